/*
 * Declares the three callbacks, add, modify by old name and delete, through which a view keeps its
 * list of external FTP servers in step.
 */
package com.huawei.dc.configuration.system.externalftp;

public interface IUpdateExternalFTPInfo
{
    /**
     * 添加第三方FTP服务器
     * 
     * 
     */
    public void addExternalFTPInfo(ExternalFTPInfo externalFTPInfo);

    /**
     * 修改第三方FTP服务器
     * 
     * 
     */
    public void modifyExternalFTPInfo(String strOldServerName, ExternalFTPInfo oExternalFTPInfo);

    /**
     * 删除第三方FTP服务器
     * 
     * 
     */
    public void deleteExteranlFTPInfo(ExternalFTPInfo externalFTPInfo);
}
