/*
 * Holds the lines of one named area, each a descriptor of the form name = value, and turns a
 * chosen line into a TKDescObject on demand. initialize stores the area name and the line list,
 * and can build a hash index from each line's name to its position. Name lookup uses that index
 * when present and otherwise scans the lines in order. getDescObjectName parses the name part of a
 * line for both the index and the scan; getStringPropertyvalue chains a name lookup with a
 * property read.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

import com.huawei.dc.toolkit.client.base.util.TKDebug;

import java.util.Hashtable;
import java.util.Vector;

public class TKAreaDescObject
{

    private Vector vctAreaContent = null;

    private String areaName = null;

    /**
     * Maps each trimmed descriptor name to its position in vctAreaContent; it is null when no
     * index was requested or when building it failed.
     */
    private Hashtable indexTable = null;

    static final int INIT_OBJECT_NAME_LENGTH = 20;

    /**
     * <p>
     * 函数名：getAreaName
     * </p>
     * 
     * @return String
     */
    public String getAreaName()
    {
        return areaName;
    }

    /**
     * <p>
     * 函数名：getAreaNameEx
     * </p>
     * 
     * @return 获取区域名
     */
    public String getAreaNameEx()
    {
        // Drops the first and last characters, so "[Net]" gives "Net"; a name shorter than two
        // characters throws StringIndexOutOfBoundsException.
        return areaName.substring(1, areaName.length() - 1);
    }

    /**
     * <p>
     * 函数名：getDescObject
     * </p>
     * 
     * @param index 索引号
     * @return 描述对象
     */
    public TKDescObject getDescObject(int index)
    {
        if (null == vctAreaContent)
        {
            return null;
        }

        if (index < 0 || index >= vctAreaContent.size())
        {
            return null;
        }
        // A new object is built on every call; a line that fails initialize yields null rather
        // than a partly filled object.
        TKDescObject descObject = new TKDescObject();
        if (descObject.initialize(this, (String) vctAreaContent.elementAt(index)))
        {
            return descObject;
        }
        else
        {
            return null;
        }
    }

    /**
     * <p>
     * 函数名：getDescObject
     * </p>
     * 
     * @param objectName 描述符名称
     * @return 描述对象
     */
    public TKDescObject getDescObject(String objectName)
    {
        if (null == vctAreaContent)
        {
            return null;
        }

        if (null == objectName)
        {
            return null;
        }
        // Trimmed to match the index keys and the scanned names, which getDescObjectName also
        // trims.
        objectName = objectName.trim();

        if (null != indexTable)
        {
            // 先从哈希表查
            Integer index = (Integer) indexTable.get(objectName);
            // A name absent from the index returns null at once, without a scan; for duplicate
            // names the index holds the last position, while the scan below returns the first.
            if (null == index)
            {
                return null;
            }
            else
            {
                String sDescObject = (String) vctAreaContent.elementAt(index);
                TKDescObject descObject = new TKDescObject();
                if (descObject.initialize(this, sDescObject))
                {
                    return descObject;
                }
                else
                {
                    return null;
                }
            }
        }

        // 遍历找
        TKDescObject descObject = new TKDescObject();

        for (int i = 0; i < vctAreaContent.size(); i++)
        {

            String sObject = (String) vctAreaContent.elementAt(i);
            if (0 != sObject.length())
            {
                String sObjectName = getDescObjectName(sObject);
                if (null != sObjectName)
                {
                    if (sObjectName.equals(objectName))
                    {
                        // The first line whose name matches decides the result; if it fails to
                        // initialize, null is returned without checking later lines.
                        if (descObject.initialize(this, sObject))
                        {
                            return descObject;
                        }
                        else
                        {
                            return null;
                        }
                    }
                }
            }
        }
        return null;

    }

    /**
     * <p>
     * 函数名：initialize
     * </p>
     * 
     * @param theAreaName      描述区域名
     * @param areaInfo         描述区域信息
     * @param bBuildIndex boolean
     * @return 初始化结果
     */
    public boolean initialize(String theAreaName, Vector areaInfo, boolean bBuildIndex)
    {
        areaName = theAreaName;

        if (null == areaInfo)
        {
            return false;
        }
        vctAreaContent = areaInfo;
        if (null == areaInfo)
        {
            return false;
        }

        if (bBuildIndex)
        {
            // Capacity is one and a half times the line count; for example, 10 lines give 15.
            indexTable = new Hashtable((int) (areaInfo.size() * 1.5));
            String sObjectName;
            for (int i = 0; i < areaInfo.size(); i++)
            {
                sObjectName = getDescObjectName((String) areaInfo.elementAt(i));
                if (null == sObjectName)
                {
                    // One line without a parsable name, including an empty line, drops the whole
                    // index and returns false. vctAreaContent stays set, so name lookups fall back
                    // to the scan.
                    indexTable = null;
                    return false;
                }
                indexTable.put(sObjectName, i);
            }
        }

        // 完成
        return true;
    }

    /**
     * <p>
     * 函数名：getStringPropertyvalue
     * </p>
     * 
     * @param sObjectName   描述符名
     * @param sPropertyName 属性名
     * @return 描述符属性字符串值
     */
    public String getStringPropertyvalue(String sObjectName, String sPropertyName)
    {
        if (null == vctAreaContent)
        {
            return null;
        }
        TKDescObject descObject = getDescObject(sObjectName);
        if (null == descObject)
        {
            return null;
        }

        String sValue;
        sValue = descObject.getStringPropertyValue(sPropertyName);

        return sValue;
    }

    /**
     * <p>
     * 函数名：getDescObjectCount
     * </p>
     * 
     * @return 描述对象个数，未初始化时为 -1
     */
    public int getDescObjectCount()
    {
        if (null == vctAreaContent)
        {
            // -1 separates an uninitialized area from an empty one, which gives 0.
            return -1;
        }
        else
        {
            return vctAreaContent.size();
        }
    }

    /**
     * <p>
     * 函数名：getDescObjectName
     * </p>
     * 
     * @param sObjectLine 描述行
     * @return 描述符名
     */
    private String getDescObjectName(String sObjectLine)
    {
        int iPos = 0;
        StringBuffer sObjectName = new StringBuffer(INIT_OBJECT_NAME_LENGTH);
        boolean bConverted = false; // \\ 特殊字符已经转义标志
        if (null == sObjectLine)
        {
            return null;
        }
        if (0 == sObjectLine.length())
        {
            return null;
        }

        // '=' 前面的内容为名称
        boolean bGetObjectName = false;

        int objectLineLength = sObjectLine.length();

        // Reads up to the first unescaped '='. A backslash escapes the next character: a doubled
        // backslash gives one backslash, and an escaped '(', ')', '|' or '=' is kept literally. An
        // unescaped '(', ')' or '|' rejects the line, as does a backslash before any other
        // character. For example, a\=b = 5 gives the name a=b, and x(1) = 2 gives null.
        for (; iPos < objectLineLength; iPos++)
        {
            char ch = sObjectLine.charAt(iPos);

            if ('\\' == ch)
            {
                if (bConverted)
                {
                    bConverted = false;
                    sObjectName.append(ch);
                }
                else
                {
                    bConverted = true;
                }
                continue;
            }

            if ('(' == ch || ')' == ch || '|' == ch)
            {
                if ((!bConverted))
                {
                    return null;
                }
                else
                {
                    sObjectName.append(ch);
                    bConverted = false;
                    continue;
                }
            }

            // 为等号
            if ('=' == ch)
            {
                if (!bConverted)
                {
                    bGetObjectName = true;

                    // The rest after '=' is trimmed and passed to TKDebug.inmAssert as a non-empty
                    // check; it does not change the name.
                    sObjectLine = sObjectLine.substring(iPos + 1);
                    sObjectLine = sObjectLine.trim();
                    TKDebug.inmAssert(sObjectLine.length() > 0);
                    break;
                }

                sObjectName.append(ch);
                bConverted = false;
                continue;
            }

            if (bConverted)
            {
                TKDebug.inmAssert(false);
                return null;
            }

            sObjectName.append(ch);
        } // for ( ; iPos < sObjectLine.length(); iPos++ )

        // A line without an unescaped '=', including one ending in a lone backslash, has no name.
        if (!bGetObjectName)
        {
            return null;
        }

        String returnString = sObjectName.toString().trim();

        // A line such as " = 3" trims to an empty name and is rejected like a missing one.
        if (0 == returnString.length())
        {
            return null;
        }

        return returnString;
    }
}
