// Stand-in for outside code that no registry serves: a JavaHelp map file (map.jhm), read and
// written as a list of MapIDs.
package com.beldatra.iview.util.helpmanagement.xml;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Map extends HelpXmlNode
{
    private static final String PUBLIC_ID = "-//Sun Microsystems Inc.//DTD JavaHelp Map Version 2.0//EN";

    private static final String SYSTEM_ID = "http://java.sun.com/products/javahelp/map_2_0.dtd";

    public Map()
    {
        attributes.put("version", "2.0");
    }

    /**
     * @return the map in the file, or null when the file is missing or unreadable
     */
    public static Map unmarshal(File file)
    {
        Map map = new Map();
        map.attributes.clear();
        return map.read(file) ? map : null;
    }

    /**
     * @param path the file, relative paths from the working directory
     */
    public static Map unmarshal(String path)
    {
        return unmarshal(resolve(path));
    }

    public void marshal(String path) throws IOException
    {
        write(path, PUBLIC_ID, SYSTEM_ID);
    }

    String elementName()
    {
        return "map";
    }

    HelpXmlNode newChild(String name)
    {
        return "mapID".equals(name) ? new MapID() : null;
    }

    String keyAttribute()
    {
        return "target";
    }

    public MapID[] getMapID()
    {
        List<MapID> ids = childrenOf(MapID.class);
        return ids.toArray(new MapID[ids.size()]);
    }

    /**
     * @return true when an entry has the same target and url
     */
    public boolean contains(MapID id)
    {
        return containsChild(id);
    }

    /**
     * @return the entry for that target, or null
     */
    public MapID getChild(String target)
    {
        return (MapID) childByKey(target);
    }

    public void addMapID(MapID id)
    {
        children.add(id);
    }
}
