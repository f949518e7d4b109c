// Stand-in for outside code that no registry serves: a JavaHelp table of contents file
// (toc.xml), read and written as a tree of Tocitems.
package com.beldatra.iview.util.helpmanagement.xml;

import java.io.IOException;
import java.util.List;

public class Toc extends HelpXmlNode
{
    private static final String PUBLIC_ID = "-//Sun Microsystems Inc.//DTD JavaHelp TOC Version 2.0//EN";

    private static final String SYSTEM_ID = "http://java.sun.com/products/javahelp/toc_2_0.dtd";

    public Toc()
    {
        attributes.put("version", "2.0");
    }

    /**
     * @param path the file, relative paths from the working directory
     * @return the table of contents in the file, or null when it is missing or unreadable
     */
    public static Toc unmarshal(String path)
    {
        Toc toc = new Toc();
        toc.attributes.clear();
        return toc.read(resolve(path)) ? toc : null;
    }

    public void marshal(String path) throws IOException
    {
        write(path, PUBLIC_ID, SYSTEM_ID);
    }

    String elementName()
    {
        return "toc";
    }

    HelpXmlNode newChild(String name)
    {
        return "tocitem".equals(name) ? new Tocitem() : null;
    }

    String keyAttribute()
    {
        return "text";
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
