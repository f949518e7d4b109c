// Part of the host framework stand-in (outside code that no registry serves): element lookup
// for the menu and toolbar files.
package com.beldatra.iview.framework.menumanagement;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class FileElements
{
    private FileElements()
    {
    }

    /**
     * @return the child elements of that tag, in file order
     */
    public static List<Element> children(Element oParent, String strTag)
    {
        List<Element> oList = new ArrayList<Element>();
        for (Node oNode = oParent.getFirstChild(); null != oNode; oNode = oNode.getNextSibling())
        {
            if (oNode instanceof Element && strTag.equals(oNode.getNodeName()))
            {
                oList.add((Element) oNode);
            }
        }
        return oList;
    }
}
