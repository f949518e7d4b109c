// Part of the host framework stand-in (outside code that no registry serves): element and text
// lookup for the menu and toolbar files.
package com.beldatra.iview.framework.menumanagement;

import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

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

    /**
     * @return the string bundle that the file's root names in its "bundle" attribute; null for none
     */
    public static ResourceBundle bundle(Element oRoot)
    {
        String strBundle = oRoot.getAttribute("bundle");
        return strBundle.isEmpty() ? null
            : ResourceMng.getInstance().getResourceBundleFromPropertyFile(strBundle);
    }

    /**
     * @return the text of the element's "text" attribute (else its "name") in the bundle; the key
     *         itself when there is no bundle
     */
    public static String text(ResourceBundle oRes, Element oElem)
    {
        String strKey = oElem.getAttribute("text");
        if (strKey.isEmpty())
        {
            strKey = oElem.getAttribute("name");
        }
        return (null == oRes) ? strKey : oRes.getString(strKey);
    }
}
