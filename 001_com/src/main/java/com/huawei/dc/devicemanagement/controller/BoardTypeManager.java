/*
 * Reads board-type XML descriptions when first used, then answers which display name a numeric
 * board type has for a given device type and version. The private constructor picks the
 * upper-cased locale language. It then collects XML files from the jar or from a directory and
 * passes each parsed document to load, which fills one table keyed "deviceType,version".
 * getBoardTypeDescription and getBoardTypes read that table. setToNULL empties it and drops the
 * singleton, so the next getInstance rebuilds it from the files.
 */
package com.huawei.dc.devicemanagement.controller;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.util.DebugTracer;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BoardTypeManager
        implements
            IBoardTypeManager, IDCObjectDeallocator
{

    /**
     * Maps "deviceType,version" strings to an inner Hashtable of board type code to display name;
     * it stays null if no jar is available or no directory entry passes the filter.
     */
    Hashtable m_oBoardTypeHashTable;
    /**
     * Always overwritten by the constructor; it selects which DISPLAYNAME_<language> parameter
     * load reads.
     */
    private String language = "EN";
    private static IBoardTypeManager _instance = null;

    private BoardTypeManager()
    {
        // Upper-cases the configured language, so "en" becomes "EN" and load reads the attribute
        // name DISPLAYNAME_EN.
        this.language = ConfigurationInfo.getInstance().getLocale()
                .getLanguage().toUpperCase(ResourceMng.getInstance().getLocale());
        // No separator is inserted between the style directory and "boardtype".
        String boardtypeDirectoryName = ConfigurationInfo.getInstance().getStyleDirectory() + "boardtype";
        if(ConfigurationInfo.getInstance().isConfigFilesInJar())
        {
            loadFromJar(boardtypeDirectoryName);
        }
        else
        {
            // Accepts files ending in ".xml" in any letter case, plus any subdirectory; listFiles
            // applies the filter only to the directory's direct children.
            FileFilter fileFilter = new FileFilter()
            {
                public boolean accept(File aFilePath)
                {
                    if(aFilePath.isFile())
                    {
                        String strFileName = aFilePath.getName();
                        if(strFileName.toLowerCase(ResourceMng.getInstance().getLocale()).endsWith(".xml"))
                        {
                            return true;
                        }
                        return false;
                    }
                    else if(aFilePath.isDirectory())
                    {
                        return true;
                    }
                    return false;

                }
            };
            File boardTypeDirectory = new File(boardtypeDirectoryName);
            File[] boardTypeXmlFiles = boardTypeDirectory.listFiles(fileFilter);
            // The table is created only when at least one entry passes the filter; otherwise it
            // stays null.
            if(null != boardTypeXmlFiles && boardTypeXmlFiles.length > 0)
            {
                m_oBoardTypeHashTable = new Hashtable();
                Document boardTypeDocument;
                int filelistLength = boardTypeXmlFiles.length;
                for(int i = 0; i < filelistLength; i++)
                {
                    // Each accepted entry goes to loadDocumentFromFile, and entries that yield
                    // null are skipped; a later file can overwrite keys set by an earlier one.
                    boardTypeDocument = ConfigurationInfo.getInstance().loadDocumentFromFile(boardTypeXmlFiles[i].getAbsolutePath());
                    if(null != boardTypeDocument)
                    {
                        load(boardTypeDocument, m_oBoardTypeHashTable);
                    }
                }
            }
        }
    }

    /**
     * Parses every jar entry whose name starts with the directory path and ends with ".xml",
     * matched case-sensitively unlike the directory filter. The table is created before the scan,
     * so an available jar with no matching entries leaves it empty, while a null jar leaves it
     * null.
     */
    private void loadFromJar(String boardtypeDirectoryName)
    {
        JarFile jarFile = null;
        try
        {
            jarFile = ConfigurationInfo.getInstance().getDCJarFile();
            if(null == jarFile)
            {
                return;
            }
            Enumeration filesEnum = jarFile.entries();
            JarEntry entry = null;
            String fileName = "";
            m_oBoardTypeHashTable = new Hashtable();
            Document boardTypeDocument = null;
            while(filesEnum.hasMoreElements())
            {
                entry = (JarEntry) filesEnum.nextElement();
                fileName = entry.getName();
                if(fileName.startsWith(boardtypeDirectoryName) && fileName.endsWith(".xml"))
                {
                    boardTypeDocument = ConfigurationInfo.getInstance().loadDocumentFromFile(fileName);
                    if(null == boardTypeDocument)
                    {
                        continue;
                    }
                    load(boardTypeDocument, m_oBoardTypeHashTable);

                }

            }
        }
        catch(Exception e)
        {
            // Any failure during the scan is traced and ends it, keeping whatever was loaded up to
            // that point.
            DebugTracer.trace(e);
        }
        finally
        {
            try
            {
                if(null != jarFile)
                {
                    // Closing in finally releases the jar after both normal and failed scans.
                    jarFile.close();
                }
            }
            catch(IOException e)
            {
                DebugTracer.trace(e);
            }
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the new instance is
     * registered with the destructor so that setToNULL can reset it later.
     */
    public static synchronized IBoardTypeManager getInstance()
    {
        if(_instance == null)
        {
            _instance = new BoardTypeManager();
            DCObjectDestructor.getInstance().addObjectForDestructor((BoardTypeManager) _instance);
        }
        return _instance;
    }

    /**
     * Adds entries from each DESC element under the first AREADESC element to the given table and
     * returns that table, or returns null for a null document. Each DESC yields an inner
     * code-to-display-name table. It is stored under "maindevicetype,version" and under
     * "name,version" for every alternate device type, so all those keys share one inner table
     * object.
     */
    public Hashtable load(Document document, Hashtable hashTable)
    {

        if(null == document)
        {
            return null;
        }
        Element rootNode = document.getDocumentElement();
        rootNode.normalize();
        //AREADESC
        NodeList rootNodeList = rootNode.getElementsByTagName("AREADESC");
        Element areanameNode = (Element) rootNodeList.item(0);
        NodeList descNodeList = areanameNode.getElementsByTagName("DESC");
        String displayProperties = "DISPLAYNAME" + "_" + this.language;
        for(int i = 0; i < descNodeList.getLength(); i++)
        {
            Node descNode = descNodeList.item(i);
            NamedNodeMap descNodeMap = descNode.getAttributes();

            Node mainDeviceTypeAttrNode = descNodeMap.getNamedItem("maindevicetype");
            String mainDeviceType = "";
            if(mainDeviceTypeAttrNode != null)
            {
                mainDeviceType = mainDeviceTypeAttrNode.getNodeValue();
            }

            Node versionAttrNode = descNodeMap.getNamedItem("version");
            String mainVersion = "";
            if(versionAttrNode != null)
            {
                mainVersion = versionAttrNode.getNodeValue();
            }

            // Created per DESC before the alternates are registered, so entries added later in
            // this loop are also visible through the alternate keys.
            Hashtable deviceTypeHashtable = new Hashtable();

            Hashtable deviceTypeWithRebootHashtable = new Hashtable();

            NodeList alternateDeviceTypesNode = ((Element) descNode).getElementsByTagName("ALTERNATEDEVICETYPES");
            if(alternateDeviceTypesNode != null)
            {
                // Alternates are read only when exactly one ALTERNATEDEVICETYPES element exists;
                // with none or several, this block is skipped.
                if(alternateDeviceTypesNode.getLength() == 1)
                {
                    NodeList alternateDeviceTypes = ((Element) alternateDeviceTypesNode.item(0)).getElementsByTagName("DEVICETYPEDESC");
                    int alternateSupportedDeviceTypesLength = alternateDeviceTypes.getLength();
                    for(int l = 0; l < alternateSupportedDeviceTypesLength; l++)
                    {
                        NamedNodeMap alternateDeviceTypeNodeMap = alternateDeviceTypes.item(l).getAttributes();

                        Node alternateDeviceTypeNameNode = alternateDeviceTypeNodeMap.getNamedItem("name");
                        String alternateDeviceType = "";
                        if(alternateDeviceTypeNameNode != null)
                        {
                            alternateDeviceType = alternateDeviceTypeNameNode.getNodeValue();
                        }

                        Node alternateDeviceTypeVersionNode = alternateDeviceTypeNodeMap.getNamedItem("version");
                        String alternateDeviceTypeVersion = "";
                        if(alternateDeviceTypeVersionNode != null)
                        {
                            alternateDeviceTypeVersion = alternateDeviceTypeVersionNode.getNodeValue();
                        }

                        // An alternate missing its name or its version is skipped; for example,
                        // name "X" with version "V2" gives the key "X,V2".
                        if(alternateDeviceTypeVersion.length() > 0 && alternateDeviceType.length() > 0)
                        {
                            String alternateDeviceTypeWithVersion = alternateDeviceType + "," + alternateDeviceTypeVersion;
                            hashTable.put(alternateDeviceTypeWithVersion, deviceTypeHashtable);
                        }
                    }
                }
            }

            NodeList parameters = ((Element) descNode).getElementsByTagName("PARAS");
            int parametersLength = parameters.getLength();
            for(int j = 0; j < parametersLength; j++)
            {

                NodeList paramNameValueList = ((Element) parameters.item(j)).getElementsByTagName("PARA");
                int parameterLength = paramNameValueList.getLength();
                String code = "";
                String displayname = "";
                String rebootValue = "0";
                for(int k = 0; k < parameterLength; k++)
                {
                    Node parameter = paramNameValueList.item(k);
                    NamedNodeMap map = parameter.getAttributes();
                    Node nameNode = map.getNamedItem("name");
                    String name = "";
                    if(nameNode != null)
                    {
                        name = nameNode.getNodeValue();
                    }

                    Node valueNode = map.getNamedItem("value");
                    String value = "";
                    if(valueNode != null)
                    {
                        value = valueNode.getNodeValue();
                    }

                    // Within one PARAS block, the last PARA with a given name wins; names other
                    // than code, REBOOT and the current display property are ignored.
                    if(name.equals("code"))
                    {
                        code = value;
                    }
                    else if(name.equals("REBOOT"))
                    {
                        rebootValue = value;
                    }
                    else if(name.equals(displayProperties))
                    {
                        displayname = value;
                    }
                }
                // A PARAS block without a code adds no display name. A code repeated in a later
                // block replaces the earlier name, and a missing display parameter stores an empty
                // string.
                if(code.length() > 0)
                {
                    deviceTypeHashtable.put(code, displayname);
                }
                if(null != deviceTypeWithRebootHashtable && rebootValue.length() > 0)
                {
                    deviceTypeWithRebootHashtable.put(code, rebootValue);
                }

            }
            // A DESC lacking maindevicetype or version is stored only under its alternate keys; a
            // later DESC with the same key replaces the earlier inner table.
            if(mainDeviceType.length() > 0 && mainVersion.length() > 0)
            {
                String mainDeviceTypeWithVersion = mainDeviceType + "," + mainVersion;
                hashTable.put(mainDeviceTypeWithVersion, deviceTypeHashtable);
            }
        }
        return hashTable;
    }

    /**
     * Returns "-1" for board type -1 without any lookup. Otherwise the number becomes a string,
     * e.g. 12 becomes "12", and is looked up in the inner table for
     * "deviceType,deviceTypeVersion"; an unknown type or code returns that string itself. If the
     * outer table was never created, the lookup throws, the exception is traced and null is
     * returned.
     */
    public String getBoardTypeDescription(String deviceType, String deviceTypeVersion, int boardType)
    {
        String boardTypeDesc = null;
        try
        {
            if(boardType == -1)
            {
                return "-1";
            }

            String strBoardType = Integer.valueOf(boardType).toString();

            Hashtable htBoardTypes = (Hashtable) m_oBoardTypeHashTable.get(deviceType + "," + deviceTypeVersion);
            if(null != htBoardTypes)
            {
                Object boardTypeDescObj = htBoardTypes.get(strBoardType);
                if(null != boardTypeDescObj)
                {
                    boardTypeDesc = boardTypeDescObj.toString();
                }
            }
            if(null == boardTypeDesc)
            {
                boardTypeDesc = strBoardType;
            }

        }
        catch(Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
        return boardTypeDesc;
    }

    /**
     * Returns the stored inner table itself, not a copy, or null when the key is unknown; a null
     * outer table is traced and also gives null.
     */
    public Hashtable getBoardTypes(String deviceType, String deviceTypeVersion)
    {
        Hashtable hashtable = null;
        try
        {
            hashtable = (Hashtable) m_oBoardTypeHashTable.get(deviceType + "," + deviceTypeVersion);
        }
        catch(Exception ex)
        {
            DCDebugTracer.trace(ex);

        }
        return hashtable;
    }

    /**
     * Empties the outer table and drops the singleton, so the next getInstance reads the board
     * type files again.
     */
    public void setToNULL()
    {
        // The table stays unset when no board type files were found
        if(null != m_oBoardTypeHashTable)
        {
            m_oBoardTypeHashTable.clear();
        }
        _instance = null;
    }

}
