/*
 * Loads localized error-code descriptions from XML files into an int-keyed map and turns numeric
 * error codes into display text. A lazily created singleton does the loading at construction, and
 * only in single-client mode. It parses each .xml file listed in the
 * locale/<language>_<country>/errorcode folder under the product style directory. Each PARA
 * element inside a DESC's first PARAS element maps its numeric name attribute to its value
 * attribute. getErrorDesc answers a few codes from fixed resource strings and the rest from the
 * map; outside single-client mode it fills the map on demand from the security interface kept in
 * ObjectStore. setToNULL, reached through the destructor registry, drops both the map and the
 * instance.
 */
package com.huawei.dc.framework;

import com.huawei.dc.common.ErrorCodeConstants;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import gnu.trove.TIntObjectHashMap;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is responsible for reading the error code and creating the
 * information contained in these file into a HashMap. It is also responsible
 * for returning the required description based on the error code.
 */
public final class ErrorCodeReader implements IDCObjectDeallocator
{
    /**
     * Keys are error codes narrowed to int and values are description strings. The map is filled
     * by loadErrorCodeDescFiles and, outside single-client mode, by getErrorDesc as a cache.
     * setToNULL sets it to null.
     */
    private TIntObjectHashMap m_oErrorDescHashMap = new TIntObjectHashMap();

    /**
     * Built by getInstance and reset to null by setToNULL, so the next getInstance call builds a
     * fresh reader and reloads the files.
     */
    private static ErrorCodeReader m_oInstance = null;

    /**
     * Resolved once from the resource bundle when the class loads; returned both for code 0 and by
     * getSuccessInfo.
     */
    private static final String OPERATION_SUCCESSFUL = ResourceManager
            .getInstance().getResString("OPERATION_SUCCESSFUL");

    /**
     * Private constructor
     */
    private ErrorCodeReader()
    {
    	// Outside single-client mode no files are read, so the map starts empty and is filled only
    	// by getErrorDesc lookups.
    	if(DCFrameWorkUtil.getIsSingleClient())
    	{
    		DocumentBuilderFactory oDocumentBuilderFactory = null;
            DocumentBuilder oDocumentBuilder = null;
            try
            {
                oDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities while parsing
                oDocumentBuilderFactory.setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                oDocumentBuilderFactory.setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
                oDocumentBuilder = oDocumentBuilderFactory.newDocumentBuilder();
                loadErrorCodeDescFiles(oDocumentBuilder);
            }
            catch (ParserConfigurationException e)
            {
                // A parser configuration failure only shows a dialog; the reader is still created,
                // with an empty map.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil
                        .getMainFrame(), ResourceManager.getInstance()
                        .getResString("CONFIG_ERROR"), ResourceManager
                        .getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            }
            finally
            {
                oDocumentBuilderFactory = null;
                oDocumentBuilder = null;
            }	
    	}
    }

    /**
     * This method is used for creating or getting the single instance of this
     * class
     * 
     * @return Single instance of this class
     */
    public static synchronized ErrorCodeReader getInstance()
    {
        // getInstance is synchronized, so concurrent first calls still build and register only one
        // reader.
        if (m_oInstance == null)
        {
            m_oInstance = new ErrorCodeReader();

            // Add the created object to Destructor so that it will be nullified
            // during cleanup of application.
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    m_oInstance);
        }

        return m_oInstance;
    }

    /**
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    public void setToNULL()
    {
        // The null check lets setToNULL be called more than once without failing.
        if (null != m_oErrorDescHashMap)
        {
            m_oErrorDescHashMap.clear();
            m_oErrorDescHashMap = null;
        }
        m_oInstance = null;

    }

    /**
     * This method is responsible for loadding error code and description from
     * the file. The Map is used to store the description and numbers.
     * 
     * @param oDocumentBuilder
     *            Object this is used for XML parsing.
     */
    private void loadErrorCodeDescFiles(DocumentBuilder oDocumentBuilder)
    {
        String strParamValue = null;
        // The locale picks the language folder; for example, language "en" and country "US" give
        // "en_US".
        final Locale oLocale = ConfigurationInfo.getInstance().getLocale();
        String strErrNo = null;
        String strLangDir = null;


        // files will have extension "xml"
        strLangDir = oLocale.getLanguage() + "_" + oLocale.getCountry();

        // Accepts files whose lower-cased name ends with ".xml", so "Errors.XML" matches, and it
        // accepts any directory; listFiles only lists one level and does not descend into
        // directories.
        FileFilter oFileFilter = new FileFilter()
        {
            public final boolean accept(File oFilePath)
            {
                if (oFilePath.isFile())
                {
                    String strFileName = oFilePath.getName();

                    return (strFileName
                            .toLowerCase(ResourceMng
                                    .getInstance().getLocale())
                            .endsWith(".xml")) ? (true) : (false);
                }
                else if (oFilePath.isDirectory())
                {
                    return true;
                }
                return false;
            }
        };


       
        String strDefaultStyledir = "";

        strDefaultStyledir = ConfigurationInfo.getInstance()
                .getProductStyleDir();

        // No separator is inserted after the style directory, so its value needs a trailing
        // separator. For example, "/opt/style/" gives "/opt/style/locale/en_US/errorcode".
        String strAboutDirectoryName = strDefaultStyledir
                + "locale"
                + File.separatorChar + "" + strLangDir
                + File.separatorChar + "errorcode";

        File oAboutDirectory = new File(strAboutDirectoryName);
        // listFiles returns null when the folder is missing or unreadable; the null check below
        // then leaves the map empty.
        File[] arrayOfXmlFiles = oAboutDirectory.listFiles(oFileFilter);

        Document oDocument = null;
        Element oRootNode = null;

        NodeList oRootNodeList = null;
        Node oDescNode = null;

        /* Used for fetching error message parameter */
        NodeList oParametersList = null;

        Node oParametersNode = null;
        NodeList oParamNameValueList = null;
        Node oParameter = null;
        int iLength = 0;

        int iParaNameValueLength = 0;
        NamedNodeMap oParaMap = null;

        if (null != arrayOfXmlFiles)
        {
            int iXmlFileListLength = arrayOfXmlFiles.length;

            for (int i = 0; i < iXmlFileListLength; i++)
            {
                try
                {
                    // A file that cannot be read or parsed is skipped, and the remaining files
                    // still load.
                    oDocument = oDocumentBuilder.parse(arrayOfXmlFiles[i]);
                }
                catch (IOException e)
                {
                    oDocument = null;

                    continue;
                }
                catch (SAXException e)
                {
                    oDocument = null;

                    continue;
                }

                oRootNode = oDocument.getDocumentElement();

                oRootNode.normalize();

                // getElementsByTagName searches all descendants, so DESC elements at any depth are
                // used, not only direct children of the root.
                oRootNodeList = oRootNode
                        .getElementsByTagName("DESC");

                iLength = oRootNodeList.getLength();

                for (int j = 0; j < iLength; j++)
                {

                    oDescNode = oRootNodeList.item(j);

                    oParametersList = ((Element) oDescNode)
                            .getElementsByTagName("PARAS");

                    // Only the first PARAS element of each DESC is read; a DESC without one
                    // contributes nothing.
                    oParametersNode = oParametersList.item(0);

                    if (null == oParametersNode)
                    {
                        continue;
                    }

                    oParamNameValueList = ((Element) oParametersNode)
                            .getElementsByTagName("PARA");

                    iParaNameValueLength = oParamNameValueList.getLength();

                    for (int k = 0; k < iParaNameValueLength; k++)
                    {

                        oParameter = oParamNameValueList.item(k);
                        oParaMap = oParameter.getAttributes();

                        // A PARA element without a name attribute is skipped because it has no
                        // code to key on.
                        if (null == oParaMap.getNamedItem("name"))
                        {
                            continue;
                        }

                        strErrNo = oParaMap.getNamedItem("name")
                                .getNodeValue();

                        // When the value attribute is missing, the code text itself is stored as
                        // the description.
                        if (null == oParaMap.getNamedItem("value"))
                        {
                            strParamValue = strErrNo;
                        }
                        else
                        {
                            strParamValue = oParaMap.getNamedItem("value")
                                    .getNodeValue();
                        }
                        try
                        {
                            // The name is parsed as a Long and then narrowed to int, so
                            // "4294967297" is stored under key 1. A non-numeric name throws, the
                            // empty catch swallows it, and the entry is skipped. A duplicate code
                            // overwrites the earlier entry, so the last one read in listing order
                            // wins.
                            Long lError = new Long(strErrNo);
                            Integer oInt = lError.intValue();// Integer is
                                                                // immutable
                            m_oErrorDescHashMap.put(
                                    oInt,
                                    strParamValue);
                        }
                        catch (Exception ex)
                        {

                        }
                        finally
                        {
                            oParameter = null;
                            oParaMap = null;
                        }

                    }
                    oDescNode = null;
                }

                oRootNode = null;
                oRootNodeList = null;
                oDescNode = null;
                oParametersList = null;
                oParametersNode = null;
                oParamNameValueList = null;
                oParameter = null;
                oParaMap = null;
                oDocument = null;
            }
        }
    }

    /**
     * This method is responsible for getting the error description based on the
     * error code.
     * 
     * @param oErrorCode
     *            Error code whose description is required
     * @return String contains error description
     */
    public String getErrorDesc(BigInteger oErrorCode)
    {

        // A null code yields an empty string rather than an exception.
        if ((null == oErrorCode))
        {

            return "";
        }
        // intValue keeps only the low 32 bits, so any value whose low 32 bits are zero, such as
        // 2^32, also reports success.
        if (0 == oErrorCode.intValue())
        {

            return OPERATION_SUCCESSFUL;
        }

        Integer oInError = oErrorCode.intValue();

        DCDebugTracer.trace("getErrorDesc#oErrorCode:" + oErrorCode);
        
        // In single-client mode the answer comes only from resource strings and the preloaded map;
        // the security interface is not consulted.
        if(DCFrameWorkUtil.getIsSingleClient())
        {
        	StringBuffer strErrorCodeDesc = new StringBuffer();

            // These four cases take precedence over the map, so an XML entry for one of these
            // codes is never returned here.
            switch (oInError)
            {
                case ErrorCodeConstants.OPERATION_FAILED:
                    strErrorCodeDesc.append(ResourceManager.getInstance()
                            .getResString("Error_Code_-1"));
                    return strErrorCodeDesc.toString();

                case 106:
                    strErrorCodeDesc.append(ResourceManager.getInstance()
                            .getResString("Error_Code_106"));

                    return strErrorCodeDesc.toString();

                case ErrorCodeConstants.COMMUNICATION_ERROR:
                    strErrorCodeDesc.append(ResourceManager.getInstance()
                            .getResString("Error_Code_-3"));

                    return strErrorCodeDesc.toString();
                case ErrorCodeConstants.SERVER_NOT_REACHABLE:
                	strErrorCodeDesc.append(ResourceManager.getInstance()
                            .getResString("SERVER_NOT_REACHABLE_MESSAGE"));

                    return strErrorCodeDesc.toString();

                default:
                    // An unknown code yields its decimal text; for example, 1234 returns "1234".
                    Object oErrorInfo = m_oErrorDescHashMap.get(oInError);

                    if (null == oErrorInfo)
                    {
                        strErrorCodeDesc.append(oInError);
                    }
                    else
                    {
                        strErrorCodeDesc.append((String) oErrorInfo);
                    }
                    DCDebugTracer.trace("getErrorDesc#strErrorCodeDesc:"+strErrorCodeDesc);
                    return strErrorCodeDesc.toString();
            }
        }
        else
        {

            // The map works as a cache here: the first lookup of a code asks the security
            // interface and stores the answer, and later calls reuse it.
            Object oErrorInfo = m_oErrorDescHashMap.get(oInError);
            if (null == oErrorInfo)
            {
            	String strErrCode = oErrorCode.toString();
            	// An EmfSecurityInterface must already be registered under "securityinterface" in
            	// ObjectStore, because the result is cast and used directly.
            	Object obj = ObjectStore.getInstance().getObjectInstance(
                        "securityinterface");
                String sErrorInfo = ((EmfSecurityInterface) obj)
                .getErrorInfo(strErrCode);
                // The service's answer equals the code text when the code is unknown. That text is
                // cached as well, so a repeat call takes the map branch and logs the "can't be
                // parsed from map" trace instead.
                if(sErrorInfo.equals(oErrorCode.toString())){
                	DCDebugTracer.trace("the error code ("+strErrCode+") can't be parsed.");
                }
                m_oErrorDescHashMap.put(oInError, sErrorInfo);
                DCDebugTracer.trace("getErrorDesc#sErrorInfo:"+sErrorInfo);
                return sErrorInfo;
            }
            else
            {
            	// A cached value equal to the code's own text marks a code that was previously
            	// unknown.
            	if(oInError.toString().equals(oErrorInfo.toString())){
                	DCDebugTracer.trace("the error code ("+oInError.toString()+") can't be parsed from map.");
                }
            	DCDebugTracer.trace("getErrorDesc#oErrorInfo:"+oErrorInfo);
                return (String) oErrorInfo;
            }        	
        }
        
    }
    /**
     * This method will return the success information
     * 
     * @return success information
     */
    public String getSuccessInfo()
    {
        // Returns the same text that getErrorDesc returns for code 0.
        return OPERATION_SUCCESSFUL;
    }

   
}
