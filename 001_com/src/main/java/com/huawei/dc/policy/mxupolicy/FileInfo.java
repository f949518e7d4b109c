package com.huawei.dc.policy.mxupolicy;

/**
 * Holds one upgrade file's name, sequence number and selection flag. The content type is kept
 * twice, as a string and as an int, and the two are set separately, so setting one never changes
 * the other.
 */
public class FileInfo {
    private String m_strFileName;

    private String m_strContentType;

    private int m_iContentType;

    private int m_iSeqNo;

    /**
     * Every new instance starts selected, and stays so until setFileSelected(false) is called.
     */
    private boolean  bFileSelected = true;  // 初始化时默认选中

    /**
     * mxu升级文件信息
     */
    public FileInfo()
    {
        
    }
    
    /**
     * 设置文件名称
     * @param strFileName 文件名称
     */
    public void setFileName(final String strFileName)
    {
        this.m_strFileName = strFileName;
    }
    
    /**
     * 获取文件名称
     * @return String 文件名称
     */
    public String getFileName()
    {
        return  this.m_strFileName;
    }
    
    /**
     * 设置文件内容类型
     * @param strContentType 文件内容类型
     */
    public void setContentType(final String strContentType)
    {
        this.m_strContentType = strContentType;
    }
    
    /**
     * 获取文件内容类型
     * @return String 文件内容类型
     */
    public String getContentType()
    {
        return  this.m_strContentType;
    }
    
    /**
     *  设置文件内容类型（int 类型）
     * @param iContentType 文件内容类型
     */
    public void setIContentType(final int iContentType)
    {
        this.m_iContentType = iContentType;
    }
    
    /**
     * 获取文件内容类型（int 类型）
     * @return int 文件内容类型
     */
    public int getIContentType()
    {
        return this.m_iContentType;
    }
    
    /**
     * 设置文件序号
     * @param iSeqNo 文件序号
     */
    public void setSeqNumber(final int iSeqNo)
    {
        this.m_iSeqNo = iSeqNo;
    }
    
    /**
     * 获取文件序号
     * @return int 文件序号
     */
    public int getSeqNumber()
    {
        return this.m_iSeqNo;
    }

    /**
     * 文件是否被选中
     * @return boolean if(true)文件被选中  if(false)文件未被选中
     */
    public boolean isFileSelected()
    {
        return bFileSelected;
    }

    
    /**
     * 设置文件的选中状态
     * @param bFileSelected  boolean if(true)文件被设置为选中  ，if(false)文件被设置为未选中
     */
    public void setFileSelected(boolean bFileSelected)
    {
        this.bFileSelected = bFileSelected;
    }
}
