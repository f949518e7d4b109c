/*
 * Holds one row of the file-selection table: a name node, which carries the directory flag, plus
 * display strings for version, content type, size and modification time. Equality, hashing and
 * isSame depend only on the name node, so rows with the same node count as the same entry whatever
 * their other fields. compareTo orders directories before files and then by name ignoring case;
 * ServerFileView relies on this when it sorts a listing. The size is reformatted with the locale's
 * number format when it is set.
 */
package com.huawei.dc.common.components.dialog.fileselection.model;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.components.table.model.IDCTableRowData;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceoperation.util.DirListNode;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 文件信息
 */
public class DCFileInfo implements IDCTableRowData, Comparable<IDCTableRowData>
{
    /**
     * 文件名节点
     */
    private DirListNode m_oNameNode;
    
    /**
     * 文件的绝对路径
     */
    private String m_strAbsolutePath = "";
    
    /**
     * 版本
     */
    private String m_strVersion = "";
    
    /**
     * 内容类型
     */
    private String m_strContentType = "";
    
    /**
     * 大小
     */
    private String m_strSize = "";
    
    /**
     * 最后修改时间
     */
    private String m_strTime = "";
    
    /**
     * locale
     */
    Locale oLocal = DCResourceMng.getInstance().getLocale();
    
    /**
     * 数字格式化
     */
    NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);

    /**
     * 设置名称
     * @param oNameNode 名称
     */
    public void setNameNode(DirListNode oNameNode)
    {
        this.m_oNameNode = oNameNode;
    }
    
    /**
     * 获取名称
     * @return 名称
     */
    public DirListNode getNameNode()
    {
        return m_oNameNode;
    }
    
    /**
     * 获取绝对路径
     * @return 绝对路径
     */
    public String getAbsolutePath()
    {
        return m_strAbsolutePath;
    }
    
    /**
     * 设置绝对路径
     * @param strAbsolutePath 绝对路径
     */
    public void setAbsolutePath(String strAbsolutePath)
    {
        this.m_strAbsolutePath = strAbsolutePath;
    }
    
    /**
     * 获取版本
     * @return 版本
     */
    public String getVersion()
    {
        return m_strVersion;
    }
    
    /**
     * @param version 版本
     */
    public void setVersion(String version)
    {
        this.m_strVersion = version;
    }
    
    /**
     * 获取内容类型
     * @return 内容类型
     */
    public String getContentType()
    {
        return m_strContentType;
    }
    
    /**
     * 设置内容类型
     * @param contentType 内容类型
     */
    public void setContentType(String contentType)
    {
        this.m_strContentType = contentType;
    }
    
    /**
     * 获取大小
     * @return 大小
     */
    public String getSize()
    {
        return m_strSize;
    }
    
    /**
     * 设置大小
     * @param strSize 大小
     */
    public void setSize(String strSize)
    {
        try
        {
            // Applies locale digit grouping, e.g. "1234567" becomes "1,234,567" in an English
            // locale. A value that cannot be parsed as a long, including null, is stored unchanged
            // and the exception message is traced.
            m_strSize = oNumberFormat.format(Long.valueOf(strSize));
        }
        catch (Exception e)
        {
            m_strSize = strSize;
            DCDebugTracer.trace(e.getMessage());
        }
    }
    
    /**
     * 最后修改时间
     * @return 最后修改时间
     */
    public String getModifiedTime()
    {
        return m_strTime;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Uses only the name node, matching equals, so equal rows get equal hash codes.
        result = prime * result
                + ((m_oNameNode == null) ? 0 : m_oNameNode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        DCFileInfo other = (DCFileInfo)obj;
        if (m_oNameNode == null)
        {
            if (other.m_oNameNode != null)
            {
                return false;
            }
        }
        else if (!m_oNameNode.equals(other.m_oNameNode))
        {
            return false;
        }
        return true;
    }

    /**
     * 设置最后修改时间
     * @param time 最后修改时间
     */
    public void setModifiedTime(String time)
    {
        m_strTime = time;
    }

    /**
     * 是否是相同的对象
     */
    @Override
    public boolean isSame(IDCTableRowData rowData)
    {
        return equals(rowData);
    }
    
    /**
     * 比较大小
     */
    @Override
    public int compareTo(IDCTableRowData rowData)
    {
        // A non-equal DCFileInfo needs a non-null name node on both sides. Rows of any other type
        // compare as 0, so they keep their order in a stable sort.
        if (equals(rowData))
        {
            return 0;
        }
        if (rowData instanceof DCFileInfo)
        {
            DirListNode oNameNode = ((DCFileInfo)rowData).getNameNode();
            // Directories sort first: a directory against a file returns -1, a file against a
            // directory 1. Two of the same kind compare by name ignoring case, so "b" comes before
            // "C".
            if (m_oNameNode.m_bIsDirectory && !oNameNode.m_bIsDirectory)
            {
                return -1;
            }        
            else if (!m_oNameNode.m_bIsDirectory && oNameNode.m_bIsDirectory)
            {
                return 1;
            }
            else
            {
                return m_oNameNode.m_strName.compareToIgnoreCase(oNameNode.m_strName);
            }
        }
        return 0;
    }
}
