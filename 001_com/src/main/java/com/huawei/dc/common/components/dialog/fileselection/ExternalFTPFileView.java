/*
 * Supplies directory-listing requests for a third-party FTP server during a recover operation. The
 * starting path is derived from device information held in static fields. That device data is
 * shared by every instance and must be set through getDeviceInfo or setmRecoverDevInfo before the
 * two-argument constructor runs, because that constructor calls browseFTPFilePath, which reads it
 * without a null check. The last computed path is also kept statically and reused by
 * setExternalFTPName.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCTargetFileServerTypeEnum;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;

/**
 * FTP服务器视图
 * 
 */
public class ExternalFTPFileView extends ServerFileView {
    /**
     * 外部FTP名称
     */
    private String m_strExternalFTPName = "";

    /**
     * Holds the most recent path built by browseFTPFilePath. It is returned unchanged when no
     * domain branch matches.
     */
    private static String mBrowseFTPFilePath;

    private static DeviceInfo mRecoverDevInfo = null;

    private static String mRecoverNeIp;

    private static int mRecoverNeId;

    /**
     * 构造函数
     * 
     * @param iType
     *            操作类型
     * @param strExternalFTPIP
     *            FTP服务器IP地址
     */
    public ExternalFTPFileView(int iType, String strExternalFTPIP) {
        // The browse path is computed by a static call, which is allowed before super completes.
        // The server name is assigned only after the superclass constructor has run.
        super(iType, browseFTPFilePath());
        m_strExternalFTPName = strExternalFTPIP;
    }

    /**
     * 缺省构造函数
     */
    public ExternalFTPFileView() {
    }

    /**
     * 获取恢复设备信息
     * 
     * @return 恢复设备信息
     */
    public static DeviceInfo hasDeviceInfo() {
        return mRecoverDevInfo;
    }

    /**
     * 设置恢复设备信息
     * 
     * @param recovDev
     *            恢复设备信息
     */
    public static void getDeviceInfo(DeviceInfo recovDev) {
        mRecoverDevInfo = recovDev;
    }

    /**
     * 
     * 根据恢复设备信息生成FTP浏览路径
     * 
     * @return String
     */
    public static String browseFTPFilePath() {

        // This branch keys the folder on the device IP address and device id. The later branch
        // uses the device name and adds no id.
        if(mRecoverDevInfo.getDeviceTypeInfo().isBMSDomain() || mRecoverDevInfo.getDeviceTypeInfo().isDMSDomain()){
            mRecoverNeIp = mRecoverDevInfo.getDevIPAddress();
            // The dot is escaped because split takes a regex; an unescaped dot would match every
            // character.
            String[] ipSegments = mRecoverNeIp.split("\\.");
            String bakSuffer = "backup";
            // Only a four-part dotted address gets a per-address folder. For example, an address
            // ending in .17 with device id 5 yields ftproot/dc/bak17/<address>_5. Any other shape
            // keeps the generic "backup" folder.
            if (ipSegments.length == 4) {
                bakSuffer = "bak" + ipSegments[3];
            }
            mRecoverNeId = mRecoverDevInfo.getDevId();
            DCDebugTracer.trace("split flag: " + bakSuffer);
            if (ServerFileView.isOpSysWindows()) {
                mBrowseFTPFilePath = "ftproot/dc/" + bakSuffer + "/" + mRecoverNeIp
                        + "_" + mRecoverNeId;
            } else {
                mBrowseFTPFilePath = "ftproot/dc/" + bakSuffer + "/" + mRecoverNeIp
                        + "_" + mRecoverNeId;
            }
            return mBrowseFTPFilePath;
        }
        else if(mRecoverDevInfo.getDeviceTypeInfo().isT2000Domain()){
            // Here the device name stands in for the address. A name with four dot-separated parts
            // still gets a "bak" plus last-part folder, and the path ends with the name alone.
            mRecoverNeIp = mRecoverDevInfo.getDevName();
            String[] ipSegments = mRecoverNeIp.split("\\.");
            String bakSuffer = "backup";
            if (ipSegments.length == 4) {
                bakSuffer = "bak" + ipSegments[3];
            }
            DCDebugTracer.trace("split flag: " + bakSuffer);
            if (ServerFileView.isOpSysWindows()) {
                mBrowseFTPFilePath = "ftproot/dc/" + bakSuffer + "/" + mRecoverNeIp;
            } else {
                mBrowseFTPFilePath = "ftproot/dc/" + bakSuffer + "/" + mRecoverNeIp;
            }
            return mBrowseFTPFilePath;
        }
        // Reached when neither domain test matches. It returns the path left by an earlier call,
        // or null if none was ever computed.
        return mBrowseFTPFilePath;
    }

    /**
     * 创建请求
     * 
     * @param strPath
     *            路径
     * @return 请求
     */
    @Override
    protected AsnDCGetDirReq constructReq(String strPath) {
        AsnDCGetDirReq oGetDirReq = new AsnDCGetDirReq();
        oGetDirReq.oTargetFileServerType = new AsnDCTargetFileServerTypeEnum(AsnDCTargetFileServerTypeEnum.THIRDPARTYFTP);
        // The name and path are sent as bytes in the platform default charset.
        oGetDirReq.strTargetFileServerName = m_strExternalFTPName.getBytes();
        oGetDirReq.strRootPath = strPath.getBytes();
        // Every request from this view is tagged as a recover operation aimed at a third-party FTP
        // server.
        oGetDirReq.oDeviceOperationType.value = AsnDCDeviceOperationEnum.RECOVER;
        return oGetDirReq;
    }

    /**
     * @param mRecoverDevInfo
     *            the mRecoverDevInfo to set
     */
    public static void setmRecoverDevInfo(DeviceInfo mRecoverDevInfo) {
        ExternalFTPFileView.mRecoverDevInfo = mRecoverDevInfo;
    }

    /**
     * 
     * @param strExternalFTPName
     *            FTP服务器名称
     */
    public void setExternalFTPName(String strExternalFTPName) {
        // Switching servers resets the current directory to the last computed static browse path
        // before the new name is stored.
        m_strCurrentPath = mBrowseFTPFilePath;
        m_strExternalFTPName = strExternalFTPName;
    }
}
