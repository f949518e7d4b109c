// Stand-in for outside code that no registry serves: a JavaHelp index file (index.xml), read
// and written as a tree of Indexitems.
package com.beldatra.iview.util.helpmanagement.xml;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Index extends HelpXmlNode
{
    private static final String PUBLIC_ID = "-//Sun Microsystems Inc.//DTD JavaHelp Index Version 2.0//EN";

    private static final String SYSTEM_ID = "http://java.sun.com/products/javahelp/index_2_0.dtd";

    public Index()
    {
        attributes.put("version", "2.0");
    }

    /**
     * @return the index in the file, or null when the file is missing or unreadable
     */
    public static Index unmarshal(File file)
    {
        Index index = new Index();
        index.attributes.clear();
        return index.read(file) ? index : null;
    }

    public void marshal(String path) throws IOException
    {
        write(path, PUBLIC_ID, SYSTEM_ID);
    }

    String elementName()
    {
        return "index";
    }

    HelpXmlNode newChild(String name)
    {
        return "indexitem".equals(name) ? new Indexitem() : null;
    }

    String keyAttribute()
    {
        return "text";
    }

    public Indexitem[] getIndexitem()
    {
        List<Indexitem> items = childrenOf(Indexitem.class);
        return items.toArray(new Indexitem[items.size()]);
    }

    public boolean contains(Indexitem item)
    {
        return containsChild(item);
    }

    public Indexitem getChild(String text)
    {
        return (Indexitem) childByKey(text);
    }

    public void addIndexitem(Indexitem item)
    {
        children.add(item);
    }
}
