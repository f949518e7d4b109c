/*
 * Reads the product package descriptor once, when the lazily created singleton is built, and
 * caches its package name, version and About-dialog class path for the getters. Every lookup walks
 * the same chain: the AREADESC element whose areaname is Package, then the DESC with a given
 * descname, the first PARAS below it, and the PARA whose name matches, whose value attribute is
 * the result. Name and version pick the PARA by the UI language, the class path by a fixed name.
 * Because the fields are filled only in the constructor, later changes to the file are not seen.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * <p>
 * Parse DC_package.xml configure file.
 * </p>
 */
public class DCParsePackageXmlUtil
{
    
    // instance object
    private static DCParsePackageXmlUtil m_instance;

    // Product name
    private String m_strPackageName = " ";

    // Version
    private String m_strVersion = " ";

    // Aboutdlg classpath
    private String m_strClassPath = "";

    /**
     * Constructor
     */
    private DCParsePackageXmlUtil()
    {
        // init runs inside the synchronized getInstance, so the fields are filled before any
        // caller can see the instance.
        init();
    }

    /**
     * Get instance object
     * 
     * @return DCParsePackageXmlUtil
     */
    public synchronized static DCParsePackageXmlUtil getInstance()
    {
        if (null == m_instance)
        {
            m_instance = new DCParsePackageXmlUtil();
        }
        return m_instance;
    }

    /**
     * Initialization.
     * 
     */
    private void init()
    {
        String strStyledir = ConfigurationInfo.getInstance().getProductStyleDir();

        // The style directory is joined with "conf" without a separator, so it must already end in
        // one; for "style/" the path is "style/conf/about/DC_package.xml".
        String strAboutDirectoryName = strStyledir + "conf" + "/" + "about/DC_package.xml";
        String strAboutDirectoryNameBak = strStyledir + "conf" + "/" + "about/DC_package_patch.xml";
        Document oDocument = null;
        oDocument = ConfigurationInfo.getInstance().loadDocumentFromFile(strAboutDirectoryName);
        // The patch file is read only when the main file yields no document; if both fail, the
        // fields keep their defaults of " ", " " and "".
        if(null == oDocument)
        {
            oDocument = ConfigurationInfo.getInstance().loadDocumentFromFile(strAboutDirectoryNameBak);    
        }
        if (null != oDocument)
        {
            m_strPackageName = getPackageName(oDocument);
            m_strVersion = getPackageVersion(oDocument);
            m_strClassPath = getAboutDlgClassPath(oDocument);
        }
    }

    /**
     * Get package version from xml file.
     * 
     * @param oDocument
     * @return packageVersion
     */
    private String getPackageVersion(Document oDocument)
    {
        String strPckVersion = " ";
        NodeList oNodeList = null;
        Node oNode = null;
        // The language code is upper-cased with the ResourceMng locale, so "en" becomes "EN" and
        // the PARA searched is DISPLAYNAME_EN.
        String strLanguage = ConfigurationInfo.getInstance().getLocale().getLanguage().toUpperCase(
            ResourceMng.getInstance().getLocale());
        Element oRootNode = oDocument.getDocumentElement();

        oNodeList = getNodeList(oRootNode, "AREADESC");
        oNode = getNodebyAttributeValue(oNodeList, "areaname", "Package");
        if (null == oNode)
        {
            return strPckVersion;
        }

        oNodeList = getNodeList((Element) oNode, "DESC");
        oNode = getNodebyAttributeValue(oNodeList, "descname", "package_version");

        oNodeList = getNodeList((Element) oNode, "PARAS");
        // Only the first PARAS element under the DESC is used.
        oNode = oNodeList.item(0);
        oNodeList = getNodeList((Element) oNode, "PARA");
        oNode = getNodebyAttributeValue(oNodeList, "name", "DISPLAYNAME_" + strLanguage);
        // getNodeValue gives " " when no PARA carries that name.
        strPckVersion = getNodeValue(oNode, "value");

        return strPckVersion;

    }

    /**
     * Get package name from xml file.
     * 
     * @param oDocument
     * @return packageName
     */
    private String getPackageName(Document oDocument)
    {

        String strPckName = " ";
        NodeList oNodeList = null;
        Node oNode = null;
        String strLanguage = ConfigurationInfo.getInstance().getLocale().getLanguage().toUpperCase(
            ResourceMng.getInstance().getLocale());
        Element oRootNode = oDocument.getDocumentElement();

        oNodeList = getNodeList(oRootNode, "AREADESC");
        oNode = getNodebyAttributeValue(oNodeList, "areaname", "Package");
        if (null == oNode)
        {
            return strPckName;
        }

        oNodeList = getNodeList((Element) oNode, "DESC");
        // Same walk as getPackageVersion, differing only in the descname searched.
        oNode = getNodebyAttributeValue(oNodeList, "descname", "package_name");

        oNodeList = getNodeList((Element) oNode, "PARAS");
        oNode = oNodeList.item(0);
        oNodeList = getNodeList((Element) oNode, "PARA");
        oNode = getNodebyAttributeValue(oNodeList, "name", "DISPLAYNAME_" + strLanguage);
        strPckName = getNodeValue(oNode, "value");

        return strPckName;
    }

    /**
     * Get about dialog class path from xml file.
     * 
     * @param oDocument
     * @return String
     */
    private String getAboutDlgClassPath(Document oDocument)
    {
        // The class path defaults to the empty string, while name and version default to a single
        // space.
        String strClassName = "";
        NodeList oNodeList = null;
        Node oNode = null;

        Element oRootNode = oDocument.getDocumentElement();

        oNodeList = getNodeList(oRootNode, "AREADESC");
        oNode = getNodebyAttributeValue(oNodeList, "areaname", "Package");
        if (null == oNode)
        {
            return strClassName;
        }

        oNodeList = getNodeList((Element) oNode, "DESC");
        oNode = getNodebyAttributeValue(oNodeList, "descname", "about_dialog_class_path");
        // Unlike the name and version walks, this one also returns early when the DESC is absent.
        if (null == oNode)
        {
            return strClassName;
        }

        oNodeList = getNodeList((Element) oNode, "PARAS");
        oNode = oNodeList.item(0);
        oNodeList = getNodeList((Element) oNode, "PARA");
        // The PARA name here is fixed, so the class path does not depend on the UI language.
        oNode = getNodebyAttributeValue(oNodeList, "name", "classpath");
        strClassName = getNodeValue(oNode, "value");

        return strClassName;
    }

    /**
     * Get node by attribute value.
     * 
     * @return Node
     */
    private Node getNodebyAttributeValue(NodeList oNodeList, String strAttributeName, String strAttributValue)
    {
        Node oNode = null;
        // The first node in list order whose attribute equals the wanted value wins; later
        // duplicates are ignored.
        for (int index = 0; index < oNodeList.getLength(); index++)
        {
            oNode = oNodeList.item(index);
            String strNodeValue = getNodeValue(oNode, strAttributeName);

            // A node lacking the attribute reads as " ", so it matches only when " " is the value
            // sought.
            if (strNodeValue.equals(strAttributValue))
            {
                return oNode;
            }
        }
        return null;
    }

    /**
     * Get node list by element and tagName
     * 
     * @param oElement
     * @param strTagName
     * @return NodeList
     */
    private NodeList getNodeList(Element oElement, String strTagName)
    {
        // getElementsByTagName matches all descendants in document order, not just direct
        // children, so nested elements with the same tag are also found.
        return oElement.getElementsByTagName(strTagName);
    }

    /**
     * Get node value by attribute name. for example: <PARA paraindex="0"
     * readonly="yes"> the node, input "paraindex" will get value "0"
     * 
     * @return String
     */
    private String getNodeValue(Node oNode, String strAttributeName)
    {
        // " " is returned for a null node or a node without the attribute.
        String strNodeValue = " ";
        if (null != oNode)
        {
            NamedNodeMap NodeValueMap = oNode.getAttributes();
            Node oNodevalue = NodeValueMap.getNamedItem(strAttributeName);
            // A present attribute replaces the " " default with its value, which may be the empty
            // string.
            if (null != oNodevalue)
            {
                strNodeValue = oNodevalue.getNodeValue();
            }
        }
        return strNodeValue;
    }

    /**
     * Obtain product information from xml file to date panel.
     * 
     * @return String
     */
    public String getPackageName()
    {
        // Getters return the values cached at construction.
        return m_strPackageName;
    }

    /**
     * Obtain version information from xml file to date panel.
     * 
     * @return String
     */
    public String getPackageVersion()
    {
        return m_strVersion;
    }

    /**
     * Get about dialog class path
     * 
     * @return String
     */
    public String getAboutDlgClassPath()
    {
        return m_strClassPath;
    }
}
