package com.huawei.dc.common.util;

/**
 * 
 * 文件信息列表记录错误文件路径及错误编号
 * 
 *
 */

public class FileListError
{
    /**
     * 错误编号
     */
    private int m_iErrorNo;
    
    /**
     * 错误文件路径
     */
    private String m_strFilePath;
    
    
    
    /**
     * 得到文件错误编号
     * @return int
     */
    public int getErrorNo()
    {
        return m_iErrorNo;
    }
    
    
    
    /**
     * 设置文件错误编号
     * @param errorno 错误编号
     */
    public void setErrorNo(int errorno)
    {
        // Any int is stored as given; no range is checked.
        m_iErrorNo = errorno;
    }
    
    
    
    /**
     * 得到错误的文件路径
     * @return 文件路径
     */
    public String getFilePath()
    {
        return m_strFilePath;
    }
    
    
    
    /**
     * 设置错误的文件路径
     * @param path 文件路径
     */
    public void setFilePath(String path)
    {
        // The path is stored as given, null included.
        m_strFilePath = path;
    }
}
