/*
 * Declares the client-side operations on system configuration: service status, IP settings, purge,
 * device protocols, FTS and HA settings, licences and external FTP servers. Many setters report an
 * int status, and the calls that declare DCException can fail with it. ProtocolStatus uses a
 * SystemManager through this interface to read the file-transfer service status code.
 */
package com.huawei.dc.common.framework.system;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCGetSystemConfigInfo;
import com.huawei.dc.common.asndatacenter.AsnDCImportLicenseReq;
import com.huawei.dc.common.asndatacenter.AsnDCLicenseInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnHAFailLogInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.configuration.system.DevcieProtocolSettingInfo;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.system.HAServerInfo;
import com.huawei.dc.configuration.system.ProtocolConfigInfo;
import com.huawei.dc.configuration.system.PurgeInfo;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;

import java.util.ArrayList;

public interface ISystemManager
{
    /**
     * The result carries isConfig and oErrorInfo.iErrorNo; ProtocolStatus reads both and treats
     * the error number as a service status code.
     */
    public AsnDCGetSystemConfigInfo getSystemProtocolStatus() throws DCException;

    public AsnSystemSettingInfoRsp getSystemSettingInfo() throws DCException;

    /**
     * Raw ArrayList, so the element type is not fixed by this contract; setIPConfigInfo takes the
     * same raw list form.
     */
    public ArrayList getIPConfigInfo() throws DCException;

    public void setIPConfigInfo(ArrayList arrIpConfigInfo) throws DCException;

    public String getSystemRootDirectory();

    public String getSystemServerFTPRoot();

    public int setPurgeInfo(PurgeInfo purgeInfo) throws DCException;

    public PurgeInfo getPurgeInfo();

    public int setDeviceProtocolInfo(DevcieProtocolSettingInfo[] oDevProtObj, int iCount) throws DCException;

    public AsnSystemSettingInfoRsp getDeviceProtocolInfo() throws DCException;

    public FTSInfo getFTSInfo();

    public String getBrowseFileDir(int iParentNode, String sFTPServerDir);

    public int setFTSInfo(FTSInfo ftsInfo);

    public HAServerInfo getHAServerInfo();

    public int setHAServerInfo(HAServerInfo haServerInfo) throws DCException;

    public AsnHAFailLogInfoRsp getHAFailureInfo() throws DCException;

    /**
     * Returns an int status for the given address string rather than throwing.
     */
    public int validateServerIP(String strServerIP);

    public String getServerRootPath() throws DCException;

    public int testProtocolSetting(ProtocolConfigInfo oProtocolConfigInfo,String strPath);

    public int sendLicenseInfomation(AsnDCImportLicenseReq oAsnDCImportLicenseReq);

    public AsnDCLicenseInfoRsp getLicenseInformation();

    /**
     * Both FTP setters are keyed by an EMS name id; the first takes one ExternalFTPInfo, the
     * second an array of them.
     */
    public int setThirdPartyFTPInfo(String strEmsNameId, ExternalFTPInfo oExternalFTPInfo) throws DCException;

    public int setExternalFTPConfiguration(String strEmsNameId, ExternalFTPInfo[] oExternalFTPInfos) throws DCException;

	public String getExternalFTPServerNameForUpgradeTask();

	public ExternalFTPInfo[] getExternalFTPInfos() throws DCException;
}
