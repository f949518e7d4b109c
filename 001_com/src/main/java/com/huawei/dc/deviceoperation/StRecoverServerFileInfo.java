package com.huawei.dc.deviceoperation;

/**
 * This class is responsible for holding the recovery file information along with devID.
 *
 */
public class StRecoverServerFileInfo
{
    /**
     * Plain public data with no checks. Nothing here ties the lengths of the two arrays together.
     */
    public int m_iDevid;

    public String[] m_arrBackupFiles;
    
    public String[] m_arrBackupVerInfo;
}
