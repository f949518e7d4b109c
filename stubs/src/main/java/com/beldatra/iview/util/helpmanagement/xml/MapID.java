// Stand-in for outside code that no registry serves: an entry of a JavaHelp map file, which
// ties a help ID (target) to a page (url).
package com.beldatra.iview.util.helpmanagement.xml;

public class MapID extends HelpXmlNode
{
    String elementName()
    {
        return "mapID";
    }

    HelpXmlNode newChild(String name)
    {
        return null;
    }

    String keyAttribute()
    {
        return "target";
    }

    public String getTarget()
    {
        return key();
    }
}
