// Stand-in for outside code that no registry serves: an entry of a JavaHelp index file
// (its text, target and nested entries).
package com.beldatra.iview.util.helpmanagement.xml;

import java.util.List;

public class Indexitem extends HelpXmlNode
{
    String elementName()
    {
        return "indexitem";
    }

    HelpXmlNode newChild(String name)
    {
        return "indexitem".equals(name) ? new Indexitem() : null;
    }

    String keyAttribute()
    {
        return "text";
    }

    public String getText()
    {
        return key();
    }

    public Indexitem[] getIndexitem()
    {
        List<Indexitem> items = childrenOf(Indexitem.class);
        return items.toArray(new Indexitem[items.size()]);
    }

    /**
     * @return true when a nested entry has the same text and target
     */
    public boolean contains(Indexitem item)
    {
        return containsChild(item);
    }

    /**
     * @return the nested entry with that text, or null
     */
    public Indexitem getChild(String text)
    {
        return (Indexitem) childByKey(text);
    }

    public void addIndexitem(Indexitem item)
    {
        children.add(item);
    }
}
