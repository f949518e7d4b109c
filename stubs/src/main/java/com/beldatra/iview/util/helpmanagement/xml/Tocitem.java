// Stand-in for outside code that no registry serves: an entry of a JavaHelp table of contents
// (its text, target, image and nested entries).
package com.beldatra.iview.util.helpmanagement.xml;

import java.util.List;

public class Tocitem extends HelpXmlNode
{
    String elementName()
    {
        return "tocitem";
    }

    HelpXmlNode newChild(String name)
    {
        return "tocitem".equals(name) ? new Tocitem() : null;
    }

    String keyAttribute()
    {
        return "text";
    }

    public String getText()
    {
        return key();
    }

    public Tocitem[] getTocitem()
    {
        List<Tocitem> items = childrenOf(Tocitem.class);
        return items.toArray(new Tocitem[items.size()]);
    }

    public boolean contains(Tocitem item)
    {
        return containsChild(item);
    }

    public Tocitem getChild(String text)
    {
        return (Tocitem) childByKey(text);
    }

    public void addTocitem(Tocitem item)
    {
        children.add(item);
    }
}
