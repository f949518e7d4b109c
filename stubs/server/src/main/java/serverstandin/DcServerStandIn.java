// Stand-in for the DC server, which commands network devices and can't be had: a plain server on
// the client's own connection classes (com.beldatra.iview.communicate: MSGPacketExt frames with
// a MSGHead). Each command code that the client sends is answered with the reply type that the
// client decodes for it (DcReplyTable), its fields zero or empty and its error code 0. What the
// client adds, changes or deletes (devices, tasks, policies, settings, SNMP templates, archive
// files) is kept in a StandInStore and given back in the matching queries; the device types and
// their configuration (DeviceTypeConfig) are the server's setup data. Where the client
// waits for notifications (an operation with a request id, a task that runs, a device list), the
// stand-in sends them as the client's receivers read them: each item done with success, then the
// end. Every licence query is refused. Login: until a password has been set, the stand-in reports
// a first login, so that the client asks for a new password; after that it takes only that one.
// A client of the other host logs in with that host's session instead, which the stand-in takes
// as that host's server does; it reads the devices in that host's views (submaps): here the one
// root view, which holds every device.
// It computes nothing that would come from a device.
package serverstandin;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnAddDevReq;
import com.huawei.dc.common.asndatacenter.AsnAgentDevInfoLst;
import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnChangeGatewayIPReq;
import com.huawei.dc.common.asndatacenter.AsnCheckDevMemoryInfo;
import com.huawei.dc.common.asndatacenter.AsnCheckReport;
import com.huawei.dc.common.asndatacenter.AsnCheckReportAckRsp;
import com.huawei.dc.common.asndatacenter.AsnCheckReportReq;
import com.huawei.dc.common.asndatacenter.AsnCheckReportRsp;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfo;
import com.huawei.dc.common.asndatacenter.ASNDCFileInfoStruct;
import com.huawei.dc.common.asndatacenter.AsnContinueTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskReq;
import com.huawei.dc.common.asndatacenter.AsnCustomOpRsp;
import com.huawei.dc.common.asndatacenter.AsnDCAllPolicyInfoLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCBackUpFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacket;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketNtf;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketReq;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketResult;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryRsp;
import com.huawei.dc.common.asndatacenter.AsnDCCheckMemoryResultEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeletePolcyIDLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDevChangeNotify;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoards;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOpertionResultEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyStateLstReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceType;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceTrapResult;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceTypeLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceVersion;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.asndatacenter.AsnDCFileDeleteOnDevReq;
import com.huawei.dc.common.asndatacenter.AsnDCFileDeleteOnDevRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetBoardsRes;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetSWDLStatusReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetSubMapInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetSystemConfigInfo;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCIsTaskExistReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogDeleteReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogFilterCriteriaReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogInfo;
import com.huawei.dc.common.asndatacenter.AsnDCLogOperationRsp;
import com.huawei.dc.common.asndatacenter.AsnDCLogViewReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogViewRsp;
import com.huawei.dc.common.asndatacenter.AsnDCLoginReq;
import com.huawei.dc.common.asndatacenter.AsnDCLoginRsp;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNumRsp;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverList;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverReqeust;
import com.huawei.dc.common.asndatacenter.AsnDCMultiRequestProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoLstReq;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoResp;
import com.huawei.dc.common.asndatacenter.AsnDCOSPFStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCPasswordModifyReq;
import com.huawei.dc.common.asndatacenter.AsnDCRecoveryFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCReq;
import com.huawei.dc.common.asndatacenter.AsnDCSAMChangeNotify;
import com.huawei.dc.common.asndatacenter.AsnDCSIBoardInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnDCServerTimeRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSetAutoLoadPolicyNtf;
import com.huawei.dc.common.asndatacenter.AsnDCSetOSPFStatusReq;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackage;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDevice;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoard;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortReq;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageToLoad;
import com.huawei.dc.common.asndatacenter.AsnDCSlaveDevInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSortColumnReq;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSupportISSURsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDCT2000DeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTaskDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskNfy;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDelSNMPReqList;
import com.huawei.dc.common.asndatacenter.AsnDelSNMPRsp;
import com.huawei.dc.common.asndatacenter.AsnDeleteBackUpFileReq;
import com.huawei.dc.common.asndatacenter.AsnDeleteTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDevAddReq;
import com.huawei.dc.common.asndatacenter.AsnDevDefImportReq;
import com.huawei.dc.common.asndatacenter.AsnDevDelReq;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDevSNMPPara;
import com.huawei.dc.common.asndatacenter.AsnDevTypeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLListRsp;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfoList;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfo;
import com.huawei.dc.common.asndatacenter.AsnDeviceInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDowngradeValidityRsp;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigReq;
import com.huawei.dc.common.asndatacenter.AsnFTPVerifyPassReq;
import com.huawei.dc.common.asndatacenter.AsnFTPVerifyPassRsp;
import com.huawei.dc.common.asndatacenter.AsnFTSInfoReq;
import com.huawei.dc.common.asndatacenter.AsnGetDevSnmpParaRsp;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeReq;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.asndatacenter.AsnGetPatchNotification;
import com.huawei.dc.common.asndatacenter.AsnGetRootPathRsp;
import com.huawei.dc.common.asndatacenter.AsnGetRouterExtInfo;
import com.huawei.dc.common.asndatacenter.AsnGetRouterExtInfoReq;
import com.huawei.dc.common.asndatacenter.AsnGetRouterExtInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnGetSWFileInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnIPAddressInfo;
import com.huawei.dc.common.asndatacenter.AsnListTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperation;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperationReq;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperationResult;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperationRsp;
import com.huawei.dc.common.asndatacenter.AsnOperationInfo;
import com.huawei.dc.common.asndatacenter.AsnPauseTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMDevTypeFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMDevVerFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteReq;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileModifyReq;
import com.huawei.dc.common.asndatacenter.AsnSAMFileModifyRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileReq;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMVersion;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaDevInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaDevInfoListRsp;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaInfo;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaSetReq;
import com.huawei.dc.common.asndatacenter.AsnSNMPParaValue;
import com.huawei.dc.common.asndatacenter.AsnSWCompatibilityCheckResp;
import com.huawei.dc.common.asndatacenter.AsnSWStatisticsRsp;
import com.huawei.dc.common.asndatacenter.AsnSearchGatewayRsp;
import com.huawei.dc.common.asndatacenter.AsnSearchNGDeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnSnmpGetParaInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnStartTaskReq;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnSystemIPInfoReq;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnT2000DevInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskCommonInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResult;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskProgressNtfn;
import com.huawei.dc.common.asndatacenter.AsnTaskProgressNtfnLst;
import com.huawei.dc.common.asndatacenter.AsnTaskReq;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResultEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskResultReq;
import com.huawei.dc.common.asndatacenter.AsnTaskResultRsp;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;
import com.beldatra.iview.communicate.MSGHead;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.DebugTracer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public final class DcServerStandIn
{
    /** iErrorNo of 54066 while no password is set: the client then asks for a new one. */
    static final int ERR_FIRST_LOGIN = 1000344860;

    /** The session id of a login that comes with no session of the other host: the stand-alone's. */
    static final int NO_HOST_SESSION = -1;

    /** iErrorNo of a licence query: every one is refused. */
    static final int ERR_LICENCE_REFUSED = 1;

    /** iErrorNo of 43844 when a task of that name exists. */
    static final int ERR_TASK_NAME_EXISTS = 2;

    /** iErrorNo of 44092 when the file is not a device type file. */
    static final int ERR_NOT_A_TYPE_FILE = 3;

    /** iErrorNo of a file operation of the server that failed (an export's file not written). */
    static final int ERR_FILE_OPERATION = 989855873;

    /** iErrorNo of a paused device, in a task's progress and results: its operation was paused. */
    static final int ERR_OPERATION_PAUSED = 989855882;

    /**
     * Notifications go out this long after the reply, so that the client has handled the reply
     * before they come.
     */
    private static final long NOTIFY_DELAY_MS = 300;

    /** Codes that the client sends without wanting a reply. */
    private static final List<Integer> NO_REPLY = Arrays.asList(Integer.valueOf(CMFDCCmdCode.DC_FILE_TRANFER_PROGRESS));

    /** Device operations whose progress the client follows through 43831, device by device. */
    private static final List<Integer> DEVICE_OPERATIONS = Arrays.asList(CMFDCCmdCode.DC_BACKUP,
        CMFDCCmdCode.DC_RECOVER, CMFDCCmdCode.DC_MANUAL_SAVE, CMFDCCmdCode.DC_BACKUP_TO_CLIENT,
        CMFDCCmdCode.DC_RECOVER_FROM_CLIENT, CMFDCCmdCode.DC_ROLLBACK_PATCH, CMFDCCmdCode.DC_DELETE_DATABASE,
        CMFDCCmdCode.DC_ROLLBACK_DATABASE, CMFDCCmdCode.DC_ACTIVATE_DATABASE, CMFDCCmdCode.DC_ROLLBACK_SOFTWARE,
        CMFDCCmdCode.DC_COPY_DATABASE, CMFDCCmdCode.DC_LOAD_SCRIPT, CMFDCCmdCode.DC_INITIALIZE_DATABASE);

    /**
     * The operation type that the client reads from a device operation's notifications, by the
     * request's code (AsnDCDeviceOperationEnum); backup and restore through a third server differ.
     */
    private static final Map<Integer, Integer> DEVICE_OPERATION_TYPES = new LinkedHashMap<Integer, Integer>();

    static
    {
        int[][] arrTypes = {{CMFDCCmdCode.DC_BACKUP, AsnDCDeviceOperationEnum.BACKUP},
            {CMFDCCmdCode.DC_RECOVER, AsnDCDeviceOperationEnum.RECOVER},
            {CMFDCCmdCode.DC_MANUAL_SAVE, AsnDCDeviceOperationEnum.SAVE},
            {CMFDCCmdCode.DC_BACKUP_TO_CLIENT, AsnDCDeviceOperationEnum.BACKUPTOCLIENT},
            {CMFDCCmdCode.DC_RECOVER_FROM_CLIENT, AsnDCDeviceOperationEnum.RECOVERFRMCLIENT},
            {CMFDCCmdCode.DC_ROLLBACK_PATCH, AsnDCDeviceOperationEnum.ROLLBACKPATCH},
            {CMFDCCmdCode.DC_DELETE_DATABASE, AsnDCDeviceOperationEnum.DELETEDATABASE},
            {CMFDCCmdCode.DC_ROLLBACK_DATABASE, AsnDCDeviceOperationEnum.ROLLBACKDATABASE},
            {CMFDCCmdCode.DC_ACTIVATE_DATABASE, AsnDCDeviceOperationEnum.ACTIVATEDATABASE},
            {CMFDCCmdCode.DC_ROLLBACK_SOFTWARE, AsnDCDeviceOperationEnum.ROLLBACKSOFTWARE},
            {CMFDCCmdCode.DC_COPY_DATABASE, AsnDCDeviceOperationEnum.COPYDATABASE},
            {CMFDCCmdCode.DC_LOAD_SCRIPT, AsnDCDeviceOperationEnum.LOADSCRIPT},
            {CMFDCCmdCode.DC_INITIALIZE_DATABASE, AsnDCDeviceOperationEnum.INITDATABASE}};
        for (int[] arrType : arrTypes)
        {
            DEVICE_OPERATION_TYPES.put(Integer.valueOf(arrType[0]), Integer.valueOf(arrType[1]));
        }
    }

    /** Settings that the client sets, and the queries that read them back. */
    private static final List<Integer> SET_SETTINGS = Arrays.asList(CMFDCCmdCode.DC_SET_BACKUP_PURGE_INFO,
        CMFDCCmdCode.DC_SET_SYSTEM_IP_INFO, CMFDCCmdCode.DC_SET_FTS_INFO, CMFDCCmdCode.DC_SET_DEVICE_PROTOCOL_INFO,
        CMFDCCmdCode.DC_SET_MXU_POLICY_INFO, CMFDCCmdCode.DC_SET_HA_SERVER_SETTING,
        CMFDCCmdCode.DC_SET_THIRD_PARTY_FTP_SETTING);

    private static final List<Integer> GET_SETTINGS = Arrays.asList(CMFDCCmdCode.DC_GET_SYSTEM_CONFIG_INFO,
        CMFDCCmdCode.DC_GET_SYSTEM_SETTING, CMFDCCmdCode.DC_GET_MXU_POLICY_INFO,
        CMFDCCmdCode.DC_GET_EXTERNAL_FTP_SERVER_INFO);

    /**
     * Operations that the client follows through notifications of their own code, one a device
     * that the request names, the last marked final; with no device named, only the final one.
     */
    private static final Map<Integer, Class<? extends FStruct>> DEVICE_REPORTS =
        new LinkedHashMap<Integer, Class<? extends FStruct>>();

    static
    {
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_SEARCH_NG_DEVICE), AsnSearchNGDeviceRsp.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_SOFTWARE_STATISTICS), AsnSWStatisticsRsp.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_DEV_SWDL_STATUS), AsnDCSWDLStatusNotify.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_SET_OSPF_STATUS), AsnDCOSPFStatusNotify.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_ACTIVATE_FAILED_BOARD_DETAIL_INFO), AsnToleranceSearchRsp.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_BOARD_VERSION), AsnDCGetBoardsRes.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_DEVICES_MAINBOARD_NUM), AsnDCMainBoardNumRsp.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_ISSU_CHECK), AsnDCSupportISSURsp.class);
        DEVICE_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_SI_BOARD_DETALS), AsnDCSIBoardInfoRsp.class);
    }

    /**
     * Operations that the client follows through one notification of their own code: their end,
     * with the request's id, error 0 and nothing found.
     */
    private static final Map<Integer, Class<? extends FStruct>> END_REPORTS =
        new LinkedHashMap<Integer, Class<? extends FStruct>>();

    static
    {
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_ACTIVATION_GROUP_INFO), AsnDCDefaultActiveGroupRsp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_ACTIVATION_GROUP_FOR_DIFFUSE), AsnDCDefaultActiveGroupRsp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_ACTIVATION_GROUP_INFO_FOR_DEV_LEVEL), AsnDCDefaultActiveGroupRsp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_SEARCH_GATEWAY_DEVICE), AsnSearchGatewayRsp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_CHECK_SW_FILE_COMPATIBILITY), AsnSWCompatibilityCheckResp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_GET_SLAVE_DEV_INFO), AsnDCSlaveDevInfoRsp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_CHECK_DOWNGRADE_VALIDITY), AsnDowngradeValidityRsp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_PAUSE_TASK), AsnPauseTaskRsp.class);
        END_REPORTS.put(Integer.valueOf(CMFDCCmdCode.DC_CONTINUE_TASK), AsnContinueTaskRsp.class);
    }

    /**
     * Device operations that the client follows through AsnDCDeviceBoardNotification of their own
     * code, device by device, then a final one.
     */
    private static final List<Integer> BOARD_REPORTS = Arrays.asList(CMFDCCmdCode.DC_GET_DEVICE_VERSION,
        CMFDCCmdCode.DC_GET_MULTIPL_EDEVICE_BOARDS, CMFDCCmdCode.DC_CANCEL_OPERATION,
        CMFDCCmdCode.DC_CHECK_DELAY_REBOOT_SUPPORT);

    /** The folder, under the server's file root, of the backup files that it keeps. */
    static final String BACKUP_FOLDER = "backup";

    /** The check reports, whose report follows in pieces of the request's code. */
    private static final List<Integer> CHECK_REPORTS = Arrays.asList(CMFDCCmdCode.DC_GET_PRE_CHECK_REPORT,
        CMFDCCmdCode.DC_GET_POST_CHECK_REPORT, CMFDCCmdCode.DC_COMPARE_CHECK_REPORT, CMFDCCmdCode.DC_GET_CHECK_REPORT);

    private final StandInStore m_oStore;

    private final DeviceTypeConfig m_oDeviceTypeConfig = new DeviceTypeConfig();

    private volatile ServerSocket m_oServerSocket = null;

    private final List<Session> m_oSessions = new CopyOnWriteArrayList<Session>();

    private int m_iLastClientId = 0;

    /** Tasks started before their start time, waiting for it: task id -> their run to come. */
    private final Map<Integer, ScheduledFuture<?>> m_oWaitingTasks = new ConcurrentHashMap<Integer, ScheduledFuture<?>>();

    private final ScheduledExecutorService m_oTaskTimer = Executors.newSingleThreadScheduledExecutor(oRun -> {
        Thread oThread = new Thread(oRun, "DcServerStandIn-task timer");
        oThread.setDaemon(true);
        return oThread;
    });

    public DcServerStandIn(StandInStore oStore)
    {
        m_oStore = oStore;
    }

    /**
     * Listens on the address and takes connections until stop().
     *
     * @param iPort 0 for any free port
     * @return the port listened on
     */
    public int start(String strHost, int iPort) throws IOException
    {
        final ServerSocket oServerSocket = new ServerSocket(iPort, 50, InetAddress.getByName(strHost));
        m_oServerSocket = oServerSocket;
        m_oStore.addService("DC server");
        Thread oAcceptor = new Thread(new Runnable()
        {
            public void run()
            {
                acceptLoop(oServerSocket);
            }
        }, "DcServerStandIn-accept");
        oAcceptor.setDaemon(true);
        oAcceptor.start();
        return oServerSocket.getLocalPort();
    }

    public void stop()
    {
        ServerSocket oServerSocket = m_oServerSocket;
        m_oServerSocket = null;
        if (null != oServerSocket)
        {
            try
            {
                oServerSocket.close();
            }
            catch (IOException e)
            {
                DebugTracer.trace(e);
            }
        }
        for (Session oSession : m_oSessions)
        {
            oSession.close();
        }
    }

    private void acceptLoop(ServerSocket oServerSocket)
    {
        while (!oServerSocket.isClosed())
        {
            try
            {
                Socket oSocket = oServerSocket.accept();
                oSocket.setTcpNoDelay(true);
                Session oSession = new Session(oSocket);
                m_oSessions.add(oSession);
                oSession.start();
            }
            catch (IOException e)
            {
                if (!oServerSocket.isClosed())
                {
                    DebugTracer.trace(e);
                }
            }
        }
    }

    private synchronized int nextClientId()
    {
        return ++m_iLastClientId;
    }

    /** One client connection. */
    private final class Session
    {
        private final Socket m_oSocket;

        private final OutputStream m_oOut;

        private final ScheduledExecutorService m_oNotifier;

        /** Whether the client logged in with the other host's session. */
        private volatile boolean m_bHostSession = false;

        /** Who logged in on this connection, and to which domain (AsnDomainPEnum; 0 all). */
        private volatile String m_strUserName = "";

        private volatile int m_iDomain = 0;

        /** This client's view of the operation log. */
        private final OperationLogView m_oLogView = new OperationLogView();

        Session(Socket oSocket) throws IOException
        {
            m_oSocket = oSocket;
            m_oOut = new BufferedOutputStream(oSocket.getOutputStream());
            m_oNotifier = Executors.newSingleThreadScheduledExecutor();
        }

        void start()
        {
            Thread oReader = new Thread(new Runnable()
            {
                public void run()
                {
                    readLoop();
                }
            }, "DcServerStandIn-session " + m_oSocket.getRemoteSocketAddress());
            oReader.setDaemon(true);
            oReader.start();
        }

        private void readLoop()
        {
            try
            {
                InputStream oIn = new BufferedInputStream(m_oSocket.getInputStream());
                MSGPacketExt oPacket;
                while (null != (oPacket = MSGPacketExt.readFrom(oIn)))
                {
                    try
                    {
                        handle(this, oPacket);
                    }
                    catch (RuntimeException e)
                    {
                        DebugTracer.trace(e);
                    }
                }
            }
            catch (IOException e)
            {
                if (!m_oSocket.isClosed())
                {
                    DebugTracer.trace(e);
                }
            }
            close();
        }

        void close()
        {
            m_oSessions.remove(this);
            m_oNotifier.shutdown();
            try
            {
                m_oSocket.close();
            }
            catch (IOException e)
            {
                DebugTracer.trace(e);
            }
        }

        /**
         * Sends the reply to the request now.
         */
        void reply(MSGHead oRequest, FStruct oBody)
        {
            MSGHead oHead = new MSGHead();
            oHead.cmdCode = oRequest.cmdCode;
            oHead.msgType = MSGHead.RESPONSE;
            oHead.cmdHandle = oRequest.senderCmdHandle;
            oHead.senderCmdHandle = oRequest.cmdHandle;
            oHead.receiverProcID = oRequest.senderProcID;
            oHead.senderProcID = oRequest.receiverProcID;
            oHead.receiverModule = oRequest.senderModule;
            oHead.senderModule = oRequest.receiverModule;
            oHead.receiverDeskID = oRequest.senderDeskID;
            oHead.senderDeskID = oRequest.receiverDeskID;
            oHead.receiverProcHandle = oRequest.senderProcHandle;
            oHead.senderProcHandle = oRequest.receiverProcHandle;
            send(oHead, oBody);
        }

        /**
         * Sends the notification to this client after the reply that is being made.
         */
        void notifyLater(final int iCmdCode, final FStruct oBody)
        {
            try
            {
                notifyLater(iCmdCode, Codec.encode(oBody));
            }
            catch (FStruException e)
            {
                DebugTracer.trace(e);
            }
        }

        /**
         * Sends a notification whose body is already laid out, after the reply that is being made.
         */
        void notifyLater(final int iCmdCode, final byte[] arrBody)
        {
            try
            {
                m_oNotifier.schedule(new Runnable()
                {
                    public void run()
                    {
                        MSGHead oHead = new MSGHead();
                        oHead.cmdCode = (char) iCmdCode;
                        oHead.msgType = MSGHead.REQUEST;
                        write(oHead, arrBody);
                    }
                }, NOTIFY_DELAY_MS, TimeUnit.MILLISECONDS);
            }
            catch (java.util.concurrent.RejectedExecutionException e)
            {
                DebugTracer.trace("DcServerStandIn: connection closed, notification " + iCmdCode + " dropped");
            }
        }

        private void send(MSGHead oHead, FStruct oBody)
        {
            byte[] arrBody;
            try
            {
                arrBody = Codec.encode(oBody);
            }
            catch (FStruException e)
            {
                DebugTracer.trace(e);
                return;
            }
            write(oHead, arrBody);
        }

        private void write(MSGHead oHead, byte[] arrBody)
        {
            synchronized (m_oOut)
            {
                try
                {
                    new MSGPacketExt(oHead, arrBody).writeTo(m_oOut);
                }
                catch (IOException e)
                {
                    DebugTracer.trace(e);
                }
            }
        }
    }

    /** Sends the notification to every client connected, after the reply that is being made. */
    private void broadcastLater(int iCmdCode, FStruct oBody)
    {
        for (Session oSession : m_oSessions)
        {
            oSession.notifyLater(iCmdCode, oBody);
        }
    }

    // ================================================================ requests

    private void handle(Session oSession, MSGPacketExt oPacket)
    {
        MSGHead oHead = oPacket.mheader;
        int iCmdCode = oHead.cmdCode;
        // A client's answer to something the server asked: the stand-in asks nothing.
        if (MSGHead.RESPONSE == oHead.msgType || NO_REPLY.contains(Integer.valueOf(iCmdCode)))
        {
            return;
        }
        DcReplyTable.Entry oEntry = DcReplyTable.get(iCmdCode);
        if (null == oEntry)
        {
            // A code that the client does not send: a reply that holds only the error info.
            DebugTracer.trace("DcServerStandIn: unknown command code " + iCmdCode);
            oSession.reply(oHead, ZeroFill.newReply(AsnCustomOpRsp.class));
            return;
        }
        FStruct oRequest = (null == oEntry.request) ? null : Codec.decode(oPacket.getData(), oEntry.request);
        FStruct oReply = ZeroFill.newReply(oEntry.reply);
        copyRequestId(oRequest, oReply);
        oSession.reply(oHead, answer(oSession, iCmdCode, oRequest, oReply));
    }

    /**
     * Fills the reply from the store and queues the notifications that follow it.
     *
     * @return the reply to send: the one filled, or another where the client reads another
     */
    private FStruct answer(Session oSession, int iCmdCode, FStruct oRequest, FStruct oReply)
    {
        Integer oCode = Integer.valueOf(iCmdCode);
        if (SET_SETTINGS.contains(oCode) && null != oRequest)
        {
            m_oStore.putSettings(oRequest);
        }
        if (GET_SETTINGS.contains(oCode))
        {
            m_oStore.applySettings(oReply);
        }
        if (DEVICE_OPERATIONS.contains(oCode))
        {
            reportDeviceOperation(oSession, iCmdCode, oRequest);
        }
        if (DEVICE_REPORTS.containsKey(oCode))
        {
            reportEachDevice(oSession, iCmdCode, DEVICE_REPORTS.get(oCode), oRequest);
        }
        if (END_REPORTS.containsKey(oCode))
        {
            FStruct oEnd = ZeroFill.newReply(END_REPORTS.get(oCode));
            copyRequestId(oRequest, oEnd);
            setFinal(oEnd);
            oSession.notifyLater(iCmdCode, oEnd);
        }
        if (BOARD_REPORTS.contains(oCode))
        {
            reportDeviceBoards(oSession, iCmdCode, oRequest);
        }
        if (CHECK_REPORTS.contains(oCode))
        {
            reportCheck(oSession, iCmdCode, (AsnCheckReportReq) oRequest, (AsnCheckReportAckRsp) oReply);
        }
        switch (iCmdCode)
        {
            // ------------------------------------------------ login
            case CMFDCCmdCode.DC_CHECK_FIRST_LOGIN:
                setError(oReply, m_oStore.isPasswordSet() ? 0 : ERR_FIRST_LOGIN);
                break;
            case CMFDCCmdCode.DC_LOGIN:
                login(oSession, (AsnDCLoginReq) oRequest, (AsnDCLoginRsp) oReply);
                break;
            case CMFDCCmdCode.DC_GET_DEVICE_ACCESS_LIST:
                ((AsnDCLoginRsp) oReply).oAsnDevIdAccessLst = deviceIdList();
                break;
            case CMFDCCmdCode.DC_MODIFY_USER_PASSWORD:
                changePassword((AsnDCPasswordModifyReq) oRequest, oReply);
                break;
            // ------------------------------------------------ licence
            case 43923:
            case 43924:
                setError(oReply, ERR_LICENCE_REFUSED);
                break;
            // ------------------------------------------------ devices
            case CMFDCCmdCode.DC_GET_DEVICE_TYPES:
                ((AsnDCDeviceTypeLstRsp) oReply).oDeviceTypeLst.addAll(m_oStore.deviceTypes());
                break;
            case CMFDCCmdCode.DC_GET_EXIST_DEVICE_TYPES:
                ((AsnDCDeviceTypeLstRsp) oReply).oDeviceTypeLst.addAll(m_oStore.deviceTypesInUse());
                break;
            case CMFDCCmdCode.DC_GET_DEVICE_INFO:
                fillDomainDeviceList(oSession, (AsnDCDeviceLstRsp) oReply);
                reportSubmaps(oSession);
                break;
            case CMFDCCmdCode.DC_GET_DEVICE_SPECIFIC_CONFIG_INFO:
            case CMFDCCmdCode.DC_GET_DEVICE_TYPE_CONFIG:
                deviceTypeConfigs((AsnDevTypeInfoLst) oRequest, (AsnDevTypeVerXMLListRsp) oReply);
                break;
            case CMFDCCmdCode.DC_REFRESH_DEVICE:
                oSession.notifyLater(CMFDCCmdCode.DC_GET_DEVICE_INFO, fillDomainDeviceList(oSession, ZeroFill.newReply(AsnDCDeviceLstRsp.class)));
                reportSubmaps(oSession);
                break;
            case CMFDCCmdCode.DC_GET_DEV_INFO_BY_APPOINTED_DEV_ID:
                fillDeviceList((AsnDCDeviceLstRsp) oReply, integers((AsnDCIntegerLst) oRequest));
                break;
            case CMFDCCmdCode.DC_ADD_DEVICE:
                addDevices((AsnAddDevReq) oRequest);
                break;
            case CMFDCCmdCode.DC_DEL_DEVICE:
                deleteDevices(oSession, (AsnDevDelReq) oRequest);
                break;
            case CMFDCCmdCode.DC_MODIFY_DEVICE:
                changeDevices(oSession, (AsnDevAddReq) oRequest);
                break;
            case CMFDCCmdCode.DC_GET_T2000_DEVICE_INFO:
            case CMFDCCmdCode.DC_GET_TOOLKIT_DEVICE_INFO:
                reportT2000Devices(oSession, iCmdCode, (AsnDeviceInfoReq) oRequest);
                break;
            case CMFDCCmdCode.DC_CHANGE_GATEWAY_IP:
                changeGateway(oSession, (AsnChangeGatewayIPReq) oRequest);
                break;
            case CMFDCCmdCode.DC_GET_TELNET_PARA:
                routerExtInfo((AsnGetRouterExtInfoReq) oRequest, (AsnGetRouterExtInfoRsp) oReply);
                break;
            case CMFDCCmdCode.DC_SET_AUTO_LOAD_POLICY:
                reportAutoLoad(oSession, (AsnDCSyncReq) oRequest);
                break;
            case CMFDCCmdCode.DC_CHECK_MEMORY_ON_DEVICE:
                reportMemory(oSession, oRequest);
                break;
            case CMFDCCmdCode.DC_DELETE_FILE_ON_DEVICE:
                reportDeviceFilesDeleted(oSession, (AsnDCFileDeleteOnDevReq) oRequest);
                break;
            // ------------------------------------------------ backup files, restore, patches
            case CMFDCCmdCode.DC_BACKUP:
                keepBackupFiles((AsnDCManualBackupReq) oRequest);
                break;
            case CMFDCCmdCode.DC_GET_BACKUP_FILE_LIST:
                listBackupFiles((AsnDCIntegerLst) oRequest, (AsnBackUpFileListResp) oReply);
                break;
            case CMFDCCmdCode.DC_DELETE_BACKUP_FILES:
                deleteBackupFiles((AsnDeleteBackUpFileReq) oRequest, (AsnDCDeleteFileListResp) oReply);
                break;
            case CMFDCCmdCode.DC_GET_FILE_LIST_FOR_RECOVERY:
                reportRecoverFiles(oSession, (AsnDCSyncReq) oRequest);
                break;
            case CMFDCCmdCode.DC_GET_PATCH_INFORMATION:
                reportPatches(oSession, (AsnDCSyncReq) oRequest);
                break;
            // ------------------------------------------------ tasks
            case CMFDCCmdCode.DC_IS_TASK_NAME_EXISTS:
                if (null != oRequest && m_oStore.hasTaskNamed(((AsnDCIsTaskExistReq) oRequest).strTaskName))
                {
                    setError(oReply, ERR_TASK_NAME_EXISTS);
                }
                break;
            case CMFDCCmdCode.DC_CREATE_TASK:
            case CMFDCCmdCode.DC_MODIFY_TASK:
                putTask(iCmdCode, (AsnCreateTaskReq) oRequest);
                break;
            case CMFDCCmdCode.DC_LIST_TASK:
                listTasks(oSession);
                break;
            case CMFDCCmdCode.DC_DELETE_TASK_LST:
                deleteTasks(oSession, (AsnDeleteTaskReq) oRequest, oReply);
                break;
            case CMFDCCmdCode.DC_START_TASK:
                runTasks((AsnStartTaskReq) oRequest);
                break;
            case CMFDCCmdCode.DC_PAUSE_TASK:
                pauseTasks((Vector<?>) oRequest);
                break;
            case CMFDCCmdCode.DC_CONTINUE_TASK:
                continueTasks((Vector<?>) oRequest);
                break;
            case CMFDCCmdCode.DC_DELETE_DEVICE_IN_TASK:
                removeTaskDevices((AsnDelDevInTaskReq) oRequest, (AsnDelDevInTaskRsp) oReply);
                break;
            case CMFDCCmdCode.DC_GET_TASK_RESULT:
                taskResult((AsnTaskResultReq) oRequest, (AsnTaskResultRsp) oReply);
                break;
            case CMFDCCmdCode.DC_GET_TASK_RES_OPR_DETAILS:
                taskResult((AsnTaskResultReq) oRequest, (AsnTaskResultRsp) oReply);
                if (null != oRequest && deviceIds(((AsnTaskResultReq) oRequest).oBoardResourceLst).isEmpty())
                {
                    // The task-level view asks without resources: it reads the results from the
                    // notification alone, and only the error info of an operation reply (0).
                    oSession.notifyLater(iCmdCode, oReply);
                    return ZeroFill.newReply(AsnDCOpertionRsp.class);
                }
                break;
            case CMFDCCmdCode.DC_SIMULATION_PACKAGE_SORT:
                reportPackageLoadOrder(oSession, (AsnDCSimulationPackageLoadSortReq) oRequest);
                break;
            case CMFDCCmdCode.DC_GET_DEV_UPGRADE_MODE:
                reportUpgradeModes(oSession, (AsnGetDevUpgradeModeReq) oRequest);
                break;
            case CMFDCCmdCode.DC_CHECK_ACTIVATION_GROUP_INFO:
                checkActivationGroups((AsnDCCheckActiveGroupInfoReq) oRequest, (AsnDCCheckActiveGroupInfoRsp) oReply);
                break;
            // ------------------------------------------------ settings
            case CMFDCCmdCode.DC_SET_MXU_POLICY_INFO:
                if (null != oRequest)
                {
                    AsnDCMxuUpgradePolicyInfoResp oChanged = ZeroFill.newReply(AsnDCMxuUpgradePolicyInfoResp.class);
                    oChanged.oUpgradeInfoLst.addAll(((AsnDCMxuUpgradePolicyInfoLstReq) oRequest).oAsnMxuPolicyLst);
                    broadcastLater(CMFDCCmdCode.DC_SET_MXU_POLICY_INFO, oChanged);
                }
                break;
            case CMFDCCmdCode.DC_APACHEFTP_START:
            case CMFDCCmdCode.DC_APACHEFTP_STOP:
                if (null != oRequest)
                {
                    // Started as the client's FTP dialog reads it: 0; stopped: 1.
                    m_oStore.putFtpConfig((AsnFTPConfigReq) oRequest,
                        (CMFDCCmdCode.DC_APACHEFTP_START == iCmdCode) ? AsnStatusEnum.NOTRUN : AsnStatusEnum.INPROGRESS);
                }
                break;
            case CMFDCCmdCode.DC_GET_APACHEFTP_CFG:
                ((AsnFTPConfigInfoRsp) oReply).oAsnFTPConfigItemLst.addAll(m_oStore.ftpConfig());
                break;
            // ------------------------------------------------ SNMP templates
            case CMFDCCmdCode.DC_SET_SNMP_PARA:
                if (null != oRequest)
                {
                    m_oStore.putSnmpTemplate(((AsnSNMPParaSetReq) oRequest).oAsnSNMPParaInfo);
                }
                break;
            case CMFDCCmdCode.DC_GET_SNMP_PARA:
                ((AsnSnmpGetParaInfoRsp) oReply).oAsnSNMPParaInfoList.addAll(m_oStore.snmpTemplates());
                break;
            case CMFDCCmdCode.DC_GET_CURR_DEV_SNMP_PARA:
                deviceSnmpParameters(oRequest, (AsnSNMPParaDevInfoListRsp) oReply);
                break;
            case CMFDCCmdCode.DC_DEL_SNMP_PARA:
                deleteSnmpTemplates((AsnDelSNMPReqList) oRequest, (AsnDelSNMPRsp) oReply);
                break;
            // ------------------------------------------------ policies
            case CMFDCCmdCode.DC_CREATE_NEW_POLICY:
            case CMFDCCmdCode.DC_UPDATE_POLICY_INFO:
            case CMFDCCmdCode.DC_MOVE_DEVICE_TO_POLICY:
                putPolicy(iCmdCode, (AsnDCSetOrGetPolicyInfoReq) oRequest);
                break;
            case CMFDCCmdCode.DC_DELETE_USER_POLICY:
                deletePolicies((AsnDCSyncReq) oRequest);
                break;
            case CMFDCCmdCode.DC_SET_DEVICE_POLICY_STATUS:
                if (null != oRequest)
                {
                    m_oStore.setDevicePolicyStates(((AsnDCDevicePolicyStateLstReq) oRequest).oDevPolicyStateLst);
                }
                oSession.notifyLater(iCmdCode, policyList(requestId(oRequest)));
                break;
            case CMFDCCmdCode.DC_GET_USER_POLICY_INFO:
                oSession.notifyLater(iCmdCode, policyList(requestId(oRequest)));
                break;
            // ------------------------------------------------ software archive
            case CMFDCCmdCode.DC_SAM_IMPORT_FILE:
            case CMFDCCmdCode.DC_SAM_WHOLE_VERSION_IMPORT:
                importArchiveFile(oSession, iCmdCode, (AsnSAMImportFileReq) oRequest);
                break;
            case CMFDCCmdCode.DC_SAM_GET_SW_FILE_LST:
                oSession.notifyLater(CMFDCCmdCode.DC_SAM_GET_SW_FILE_LST, archiveList());
                break;
            case CMFDCCmdCode.DC_SAM_FILE_DELETE:
                deleteArchiveFiles(oSession, (AsnSAMFileDeleteReq) oRequest);
                break;
            case CMFDCCmdCode.DC_SAM_TARGET_VERSION_DIR:
                targetVersionDir((AsnDCGetTargetVersionDirReq) oRequest, (AsnDCGetTargetVersionDirRsp) oReply);
                break;
            case CMFDCCmdCode.DC_SAM_GET_FILE_DETAILS:
                reportFileDetails(oSession, (AsnSAMGetFileDetailsReq) oRequest);
                break;
            case CMFDCCmdCode.DC_SAM_MODIFY_FILE:
                modifyArchiveFile((AsnSAMFileModifyReq) oRequest, (AsnSAMFileModifyRsp) oReply);
                break;
            case CMFDCCmdCode.DC_SAM_GET_VERSION:
                archiveVersions((AsnSAMGetVersionReq) oRequest, (AsnSAMGetVersionRsp) oReply);
                break;
            case CMFDCCmdCode.DC_SAM_GET_VERSION_FILE_LST:
                archiveVersionFiles((AsnSAMGetVersionFileLstReq) oRequest, (AsnSAMGetVersionFileLstRsp) oReply);
                break;
            case CMFDCCmdCode.DC_BREAK_PACKET:
                breakPackets(oSession, (AsnDCBreakPacketReq) oRequest);
                break;
            // ------------------------------------------------ device data, logs, FTP
            case CMFDCCmdCode.EXPORT_DEVICE:
                exportDevices(oSession, (AsnDCExportDeviceReq) oRequest);
                break;
            case CMFDCCmdCode.DC_DEV_DEF_IMPORT:
                importDeviceTypes((AsnDevDefImportReq) oRequest, oReply);
                break;
            case CMFDCCmdCode.DC_GET_DEVICE_ACCESS_PROTOCOL:
                deviceAccessParameters(oSession, (AsnGetDevSnmpParaRsp) oReply);
                break;
            case CMFDCCmdCode.DC_GET_SERVER_TIME:
                ((AsnDCServerTimeRsp) oReply).currentServerTime = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                break;
            case CMFDCCmdCode.DC_GET_DEVICE_LOG_BY_FILTER_CRITERIA:
                if (null != oRequest)
                {
                    oSession.m_oLogView.filter((AsnDCLogFilterCriteriaReq) oRequest, m_oStore.logs());
                }
                ((AsnDCLogOperationRsp) oReply).iTotalRowNumber = BigInteger.valueOf(oSession.m_oLogView.size());
                break;
            case CMFDCCmdCode.DC_SORT_DEVICE_LOG:
                if (null != oRequest)
                {
                    oSession.m_oLogView.sort(((AsnDCSortColumnReq) oRequest).sortColumnNumber.value);
                    ((AsnDCLogOperationRsp) oReply).iSelectedRowNumber = ((AsnDCSortColumnReq) oRequest).iSelectedRowNum;
                }
                ((AsnDCLogOperationRsp) oReply).iTotalRowNumber = BigInteger.valueOf(oSession.m_oLogView.size());
                break;
            case CMFDCCmdCode.DC_GET_DEVICE_LOG_FOR_VIEW:
                if (null != oRequest)
                {
                    AsnDCLogViewReq oView = (AsnDCLogViewReq) oRequest;
                    ((AsnDCLogViewRsp) oReply).oDeviceLogInfoLst.addAll(
                        oSession.m_oLogView.rows(oView.iStartRowNumber.intValue(), oView.iEndRowNumber.intValue()));
                }
                break;
            case CMFDCCmdCode.DC_DELETE_DEVICE_LOG:
                if (null != oRequest)
                {
                    AsnDCLogDeleteReq oDelete = (AsnDCLogDeleteReq) oRequest;
                    m_oStore.deleteLogs(
                        oSession.m_oLogView.remove(oDelete.iStartRowNumber.intValue(), oDelete.iEndRowNumber.intValue()));
                }
                ((AsnDCLogOperationRsp) oReply).iTotalRowNumber = BigInteger.valueOf(oSession.m_oLogView.size());
                break;
            case CMFDCCmdCode.DC_SET_SYSTEM_IP_INFO:
                keepSingleNetworkCard((AsnSystemIPInfoReq) oRequest);
                break;
            case CMFDCCmdCode.DC_GET_SYSTEM_SETTING:
                if (!m_oStore.systemConfigured())
                {
                    offerNetworkCards((AsnSystemSettingInfoRsp) oReply);
                }
                break;
            case CMFDCCmdCode.DC_GET_SYSTEM_CONFIG_INFO:
                ((AsnDCGetSystemConfigInfo) oReply).isConfig = m_oStore.systemConfigured();
                break;
            case CMFDCCmdCode.DC_SET_FTS_INFO:
                if (null != oRequest)
                {
                    m_oStore.putFtpAccount(((AsnFTSInfoReq) oRequest).oAsnFTSInfo);
                }
                break;
            case CMFDCCmdCode.DC_CHECK_APACHEFTP_PWD:
                ((AsnFTPVerifyPassRsp) oReply).bIsSame = null != oRequest
                    && m_oStore.changeFtpPassword(((AsnFTPVerifyPassReq) oRequest).eFtptype.value,
                        ((AsnFTPVerifyPassReq) oRequest).stroldPassword, ((AsnFTPVerifyPassReq) oRequest).strnewPassword);
                break;
            case CMFDCCmdCode.DC_START_STOP_SERVICES:
                if (null != oRequest)
                {
                    boolean bStop = AsnNMSServiceOperation.STOPSERVICE
                        == ((AsnNMSServiceOperationReq) oRequest).enNMSServiceoOperation.value;
                    m_oStore.setServicesState(bStop ? AsnNMSServiceOperationResult.STOP : AsnNMSServiceOperationResult.STARTED);
                }
                ((AsnNMSServiceOperationRsp) oReply).oAsnNMSServiceList.addAll(m_oStore.services());
                break;
            case CMFDCCmdCode.DC_QUERY_SERVICE:
                ((AsnNMSServiceOperationRsp) oReply).oAsnNMSServiceList.addAll(m_oStore.services());
                break;
            case CMFDCCmdCode.DC_GET_ROOT_PATH_FOR_BROWSE:
                ((AsnGetRootPathRsp) oReply).strWorkRootPath = StandInStore.bytes(
                    new File(System.getProperty("user.dir")).getAbsolutePath());
                break;
            case CMFDCCmdCode.DC_GET_DIRECTORIES:
                listDirectory((AsnDCGetDirReq) oRequest, (AsnDCGetDirRsp) oReply);
                break;
            default:
                break;
        }
        if (CMFDCCmdCode.DC_LOGIN == iCmdCode && null != oRequest && 0 == ((AsnDCLoginRsp) oReply).oErrorInfo.iErrorNo.signum())
        {
            oSession.m_strUserName = StandInStore.text(((AsnDCLoginReq) oRequest).strUserName);
            oSession.m_iDomain = ((AsnDCLoginReq) oRequest).oAsnDomainPEnum.value;
        }
        return oReply;
    }

    // ---------------------------------------------------------------- login

    private void login(Session oSession, AsnDCLoginReq oRequest, AsnDCLoginRsp oReply)
    {
        String strPassword = (null == oRequest) ? ""
            : String.valueOf(DCEncryptServiceUtil.decrypt(new String(oRequest.strPassword).toCharArray()));
        // The other host's client brings that host's session and no password of its own.
        boolean bHostSession = null != oRequest && null != oRequest.iSessionID
            && NO_HOST_SESSION != oRequest.iSessionID.intValue();
        if (!bHostSession && !m_oStore.isPassword(strPassword))
        {
            setError(oReply, GUIConstants.DCPASSWORDINCORRECT);
            return;
        }
        oSession.m_bHostSession = bHostSession;
        oReply.iClientIdOpt = BigInteger.valueOf(nextClientId());
        oReply.oAsnDevIdAccessLst = deviceIdList();
    }

    /**
     * A client reads the submaps after the device list, the last packet final: the root view of
     * its login domain's devices.
     */
    private void reportSubmaps(Session oSession)
    {
        AsnDCGetSubMapInfoRsp oSubmaps = ZeroFill.newReply(AsnDCGetSubMapInfoRsp.class);
        oSubmaps.oAsnDCSubMapInfoLst.add(rootSubmap(oSession));
        oSubmaps.bIsFinal = true;
        oSession.notifyLater(CMFDCCmdCode.DC_GET_SUBMAP_INFO, oSubmaps);
    }

    /**
     * The root view (a submap with no parent), which holds every device of the client's login
     * domain; the other host puts each device that it manages there.
     */
    private AsnDCSubMapInfo rootSubmap(Session oSession)
    {
        AsnDCSubMapInfo oRoot = new AsnDCSubMapInfo();
        oRoot.iSubMapTypeID = BigInteger.ZERO;
        oRoot.strSubMapID = DCConstants.ROOT_SUBMAP_ID.getBytes(StandardCharsets.UTF_8);
        oRoot.strSubMapDN = oRoot.strSubMapID;
        oRoot.strSubMapName = "Root".getBytes(StandardCharsets.UTF_8);
        oRoot.strParentSubMapID = new byte[0];
        oRoot.oDeviceIDLst = new AsnDCIntegerLst();
        for (AsnDevInfo oDevice : m_oStore.devicesOfDomain(oSession.m_iDomain))
        {
            oRoot.oDeviceIDLst.add(oDevice.iDevId);
        }
        return oRoot;
    }

    /**
     * Tells each client of the devices added, with the root view that each went into.
     */
    private void broadcastDevicesAdded(List<AsnDevInfo> oAdded)
    {
        for (Session oSession : m_oSessions)
        {
            AsnDCDevChangeNotify oNotify = deviceChange(IDeviceConfigChangeListener.ADD_DEVICE, oAdded);
            AsnDCSubMapInfo oRoot = rootSubmap(oSession);
            for (Object oItem : oNotify.oDeviceInfoLst)
            {
                ((AsnDCDeviceSubmapNtfnInfo) oItem).oAsnDCSubMapInfo = oRoot;
            }
            oSession.notifyLater(CMFDCCmdCode.DC_DEV_CHANGE_NOTIFICATION, oNotify);
        }
    }

    private void changePassword(AsnDCPasswordModifyReq oRequest, FStruct oReply)
    {
        if (null == oRequest
            || !m_oStore.changePassword(plain(oRequest.strOldPassword), plain(oRequest.strNewPassword)))
        {
            setError(oReply, GUIConstants.DCPASSWORDINCORRECT);
        }
    }

    /** The password dialogs send the passwords encrypted, as the login does. */
    private static String plain(byte[] arrPassword)
    {
        return String.valueOf(DCEncryptServiceUtil.decrypt(new String(arrPassword).toCharArray()));
    }

    // ---------------------------------------------------------------- devices

    private AsnDCIntegerLst deviceIdList()
    {
        AsnDCIntegerLst oIds = new AsnDCIntegerLst();
        for (Integer oId : m_oStore.deviceIds())
        {
            oIds.add(BigInteger.valueOf(oId.intValue()));
        }
        return oIds;
    }

    /**
     * The configuration of each device type that the request names, by name and version name, and
     * the store holds; of every type when the request names none.
     */
    private void deviceTypeConfigs(AsnDevTypeInfoLst oRequest, AsnDevTypeVerXMLListRsp oReply)
    {
        for (AsnDCDeviceType oType : m_oStore.deviceTypes())
        {
            boolean bNamed = null == oRequest;
            for (int i = 0; !bNamed && i < oRequest.size(); i++)
            {
                AsnDevTypeInfo oNamed = (AsnDevTypeInfo) oRequest.get(i);
                bNamed = Arrays.equals(oType.strDevTypeName, oNamed.strDevTypeName)
                    && Arrays.equals(oType.strDevVersionName, oNamed.strDevTypeVersionName);
            }
            if (bNamed)
            {
                oReply.oAsnDevTypeVerXMLInfoList.add(
                    m_oDeviceTypeConfig.configOf(oType.strDevTypeName, oType.strDevVersionName,
                        oType.enDeviceDomain.value));
            }
        }
        oReply.bIsLastInfo = true;
    }

    private AsnDCDeviceLstRsp fillDeviceList(AsnDCDeviceLstRsp oReply, List<Integer> oIds)
    {
        oReply.oDeviceLst.clear();
        for (AsnDevInfo oDevice : m_oStore.devices(oIds))
        {
            oReply.oDeviceLst.add(StandInStore.listForm(oDevice));
        }
        oReply.bMoreDevices = false;
        return oReply;
    }

    private void addDevices(AsnAddDevReq oRequest)
    {
        if (null == oRequest)
        {
            return;
        }
        List<AsnDevInfo> oAdded = new ArrayList<AsnDevInfo>();
        for (Object oItem : oRequest.oAsnDevAddReqList)
        {
            AsnDevAddReq oAdd = (AsnDevAddReq) oItem;
            for (Object oDeviceItem : oAdd.oAsnDevInfoList)
            {
                AsnDevInfo oDevice = (AsnDevInfo) oDeviceItem;
                // The SNMP parameters and router details sent once for the group hold for each
                // device of it; a proxy node keeps its own in its proxy chain.
                if (null == oDevice.oAsnSNMPParaInfo)
                {
                    oDevice.oAsnSNMPParaInfo = oAdd.oAsnSNMPParaInfo;
                }
                if (null == oDevice.oAsnRouterExtInfo && !StandInStore.isProxyNode(oDevice))
                {
                    oDevice.oAsnRouterExtInfo = oAdd.oAsnRouterExtInfo;
                }
                AsnDevInfo oStored = m_oStore.addDevice(oDevice, oRequest.oAsnDomainPEnum.value);
                // A proxy node is no device of the device lists.
                if (!StandInStore.isProxyNode(oStored))
                {
                    oAdded.add(oStored);
                }
            }
        }
        broadcastDevicesAdded(oAdded);
    }

    private void deleteDevices(Session oSession, AsnDevDelReq oRequest)
    {
        List<AsnDevInfo> oDeleted = new ArrayList<AsnDevInfo>();
        if (null != oRequest)
        {
            for (Object oItem : oRequest.oAsnDevInfoList)
            {
                BigInteger oId = ((AsnDevInfo) oItem).iDevId;
                AsnDevInfo oDevice = (null == oId) ? null : m_oStore.deleteDevice(oId.intValue());
                if (null != oDevice)
                {
                    oDeleted.add(oDevice);
                }
            }
        }
        broadcastLater(CMFDCCmdCode.DC_DEV_CHANGE_NOTIFICATION, deviceChange(IDeviceConfigChangeListener.DELETE_DEVICE, oDeleted));
        // The end of the deletion: no device in it.
        AsnDevInfo oEnd = new AsnDevInfo();
        oEnd.iDevId = BigInteger.ZERO;
        oEnd.bFinal = true;
        oEnd._bFinal = true;
        oSession.notifyLater(CMFDCCmdCode.DC_DEL_DEVICE, ZeroFill.required(oEnd));
    }

    private void changeDevices(Session oSession, AsnDevAddReq oRequest)
    {
        List<AsnDevInfo> oChanged = new ArrayList<AsnDevInfo>();
        if (null != oRequest && null != oRequest.oAsnDevInfoList)
        {
            for (Object oItem : oRequest.oAsnDevInfoList)
            {
                AsnDevInfo oChange = (AsnDevInfo) oItem;
                // The SNMP parameters and router details sent once for the change hold for each
                // device of it, as for an add; the SNMP parameters are the new ones.
                if (null != oRequest.oAsnSNMPParaInfo)
                {
                    oChange.oAsnSNMPParaInfo = oRequest.oAsnSNMPParaInfo;
                }
                if (null == oChange.oAsnRouterExtInfo && !StandInStore.isProxyNode(oChange))
                {
                    oChange.oAsnRouterExtInfo = oRequest.oAsnRouterExtInfo;
                }
                AsnDevInfo oDevice = m_oStore.changeDevice(oChange);
                if (null != oDevice)
                {
                    oChanged.add(oDevice);
                }
            }
        }
        reportDevices(oSession, CMFDCCmdCode.DC_MODIFY_DEVICE, oChanged);
        broadcastLater(CMFDCCmdCode.DC_DEV_CHANGE_NOTIFICATION, deviceChange(IDeviceConfigChangeListener.MODIFY_DEVICE, oChanged));
    }

    private void changeGateway(Session oSession, AsnChangeGatewayIPReq oRequest)
    {
        List<AsnDevInfo> oChanged = new ArrayList<AsnDevInfo>();
        if (null != oRequest)
        {
            for (AsnDevInfo oDevice : m_oStore.devices(integers(oRequest.iDeviceIdLst)))
            {
                if (null == oDevice.oAsnT2000DevInfo)
                {
                    oDevice.oAsnT2000DevInfo = ZeroFill.required(new AsnT2000DevInfo());
                }
                oDevice.oAsnT2000DevInfo.strGatewayIP = oRequest.oAsnGatewayInfo.strGatewayIP;
                oDevice.oAsnT2000DevInfo.enGatewayType.value = oRequest.oAsnGatewayInfo.enGatewayType.value;
                oChanged.add(m_oStore.changeDevice(oDevice));
            }
        }
        reportDevices(oSession, CMFDCCmdCode.DC_CHANGE_GATEWAY_IP, oChanged);
        broadcastLater(CMFDCCmdCode.DC_DEV_CHANGE_NOTIFICATION, deviceChange(IDeviceConfigChangeListener.MODIFY_DEVICE, oChanged));
    }

    /**
     * Notifies each device under the code, the last one marked final; with no device, one final
     * notification that names none.
     */
    private void reportDevices(Session oSession, int iCmdCode, List<AsnDevInfo> oDevices)
    {
        if (oDevices.isEmpty())
        {
            AsnDevInfo oEnd = new AsnDevInfo();
            oEnd.iDevId = BigInteger.ZERO;
            oDevices = new ArrayList<AsnDevInfo>(Arrays.asList(oEnd));
        }
        for (int i = 0; i < oDevices.size(); i++)
        {
            AsnDevInfo oDevice = oDevices.get(i);
            oDevice.bFinal = (i == oDevices.size() - 1);
            oDevice._bFinal = true;
            oSession.notifyLater(iCmdCode, ZeroFill.required(oDevice));
        }
    }

    private static AsnDCDevChangeNotify deviceChange(int iType, List<AsnDevInfo> oDevices)
    {
        AsnDCDevChangeNotify oNotify = new AsnDCDevChangeNotify();
        oNotify.enNotifyType.value = iType;
        for (AsnDevInfo oDevice : oDevices)
        {
            AsnDCDeviceSubmapNtfnInfo oInfo = new AsnDCDeviceSubmapNtfnInfo();
            oInfo.oDeviceInfo = StandInStore.listForm(oDevice);
            oNotify.oDeviceInfoLst.add(oInfo);
        }
        return oNotify;
    }

    /**
     * The devices asked for, with their gateway details (empty where the client gave none), as
     * one packet that is the last. A negative id asks for every device of the T2000 domain.
     */
    private void reportT2000Devices(Session oSession, int iCmdCode, AsnDeviceInfoReq oRequest)
    {
        List<Integer> oIds = (null == oRequest) ? null : integers(oRequest.oDevIdLst);
        boolean bDomain = null == oIds || oIds.isEmpty() || oIds.contains(Integer.valueOf(-1));
        AsnDCT2000DeviceRsp oNotify = ZeroFill.newReply(AsnDCT2000DeviceRsp.class);
        oNotify.serialNumber = BigInteger.ONE;
        oNotify.bIsLast = true;
        for (AsnDevInfo oDevice : m_oStore.devices(bDomain ? null : oIds))
        {
            if (!bDomain || 4 == m_oStore.domainOf(oDevice))
            {
                // A device added without an NE id has none: -1, as the client sends none back.
                if (null != oDevice.oAsnT2000DevInfo && null == oDevice.oAsnT2000DevInfo.iNeID)
                {
                    oDevice.oAsnT2000DevInfo.iNeID = BigInteger.valueOf(-1);
                }
                oNotify.oDeviceInfoLst.add(ZeroFill.all(oDevice));
            }
        }
        oSession.notifyLater(iCmdCode, oNotify);
    }

    private void routerExtInfo(AsnGetRouterExtInfoReq oRequest, AsnGetRouterExtInfoRsp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        for (AsnDevInfo oDevice : m_oStore.devices(integers(oRequest.oAsnDevIDLst)))
        {
            AsnGetRouterExtInfo oInfo = ZeroFill.newReply(AsnGetRouterExtInfo.class);
            oInfo.iDevId = oDevice.iDevId;
            if (null != oDevice.oAsnRouterExtInfo)
            {
                oInfo.oAsnRouterExtInfo = oDevice.oAsnRouterExtInfo;
            }
            if (null != oDevice.oAsnAgentDevInfoLst)
            {
                // The client sends the proxy chain nearest first, and reads it back from the top.
                oInfo.oAsnAgentDevInfoLst = new AsnAgentDevInfoLst();
                for (int i = oDevice.oAsnAgentDevInfoLst.size() - 1; i >= 0; i--)
                {
                    oInfo.oAsnAgentDevInfoLst.add(oDevice.oAsnAgentDevInfoLst.get(i));
                }
            }
            oReply.oAsnRouterExtInfoLst.add(oInfo);
        }
    }

    /**
     * Reports each device of a device operation done with success: the device's result, error 0.
     */
    private void reportDeviceOperation(Session oSession, int iCmdCode, FStruct oRequest)
    {
        int iType = DEVICE_OPERATION_TYPES.get(Integer.valueOf(iCmdCode)).intValue();
        if (CMFDCCmdCode.DC_BACKUP == iCmdCode && oRequest instanceof AsnDCManualBackupReq
            && 0 < StandInStore.text(((AsnDCManualBackupReq) oRequest).strServerName).length())
        {
            iType = AsnDCDeviceOperationEnum.BACKUPTOTHIRDSERVER;
        }
        AsnDCManualRecoverList oRecoverList = (oRequest instanceof AsnDCManualRecoverReqeust)
            ? ((AsnDCManualRecoverReqeust) oRequest).oAsnDCManualRecoverList : null;
        if (CMFDCCmdCode.DC_RECOVER == iCmdCode && null != oRecoverList && !oRecoverList.isEmpty()
            && 0 < StandInStore.text(((AsnDCManualRecoverInfo) oRecoverList.get(0)).strServerName).length())
        {
            iType = AsnDCDeviceOperationEnum.RECOVERFROMTHIRDSERVER;
        }
        for (Integer oId : deviceIds(oRequest))
        {
            logOperation(oSession, iType, oId.intValue());
            notifyDeviceDone(oSession, iType, oId.intValue());
        }
        // A device restored with a reboot type then reports its reboot.
        if ((CMFDCCmdCode.DC_RECOVER == iCmdCode || CMFDCCmdCode.DC_RECOVER_FROM_CLIENT == iCmdCode) && null != oRecoverList)
        {
            for (Object oInfo : oRecoverList)
            {
                if (0 != ((AsnDCManualRecoverInfo) oInfo).enReboot.value)
                {
                    notifyDeviceDone(oSession, AsnDCDeviceOperationEnum.REBOOT,
                        ((AsnDCManualRecoverInfo) oInfo).iDeviceId.intValue());
                }
            }
        }
    }

    /**
     * Notifies a device's operation of the type done with success: 100 %, error 0.
     */
    private static void notifyDeviceDone(Session oSession, int iType, int iDeviceId)
    {
        AsnDCDeviceProgressNotify oNotify = new AsnDCDeviceProgressNotify();
        oNotify.enDevOperType = new AsnDCDeviceOperationEnum(iType);
        oNotify.oDeviceInfo = new AsnDCTaskDeviceReq();
        oNotify.oDeviceInfo.iDeviceId = BigInteger.valueOf(iDeviceId);
        oNotify.iDeviceProgress = BigInteger.valueOf(100);
        oNotify.iTaskProgress = BigInteger.valueOf(100);
        oNotify.oDeviceResult = ZeroFill.required(new AsnDCDeviceTrapResult());
        oSession.notifyLater(CMFDCCmdCode.DC_PROGRESS_NOTIFY, ZeroFill.required(oNotify));
    }

    /**
     * Notifies the operation done with success for each device that the request names, the last
     * one marked final, each with the request's id.
     */
    private void reportEachDevice(Session oSession, int iCmdCode, Class<? extends FStruct> oType, FStruct oRequest)
    {
        List<Integer> oIds = deviceIds(oRequest);
        if (oIds.isEmpty())
        {
            oIds.add(null);
        }
        for (int i = 0; i < oIds.size(); i++)
        {
            FStruct oNotify = ZeroFill.newReply(oType);
            copyRequestId(oRequest, oNotify);
            if (oRequest instanceof AsnDCGetSWDLStatusReq)
            {
                // The task that asked, or -1 for the wizard's device table.
                ((AsnDCSWDLStatusNotify) oNotify).iTaskID = ((AsnDCGetSWDLStatusReq) oRequest).iTaskID;
            }
            if (oNotify instanceof AsnDCOSPFStatusNotify)
            {
                // The state that the request set, and no result text, which only a device gives.
                ((AsnDCOSPFStatusNotify) oNotify).bOpenOSPF = ((AsnDCSetOSPFStatusReq) oRequest).bOpenOSPF;
                ((AsnDCOSPFStatusNotify) oNotify).oErrorInfo.strResult = null;
            }
            if (null != oIds.get(i))
            {
                setDeviceId(oNotify, BigInteger.valueOf(oIds.get(i).intValue()), 0);
            }
            if (i == oIds.size() - 1)
            {
                setFinal(oNotify);
            }
            oSession.notifyLater(iCmdCode, oNotify);
        }
    }

    /**
     * Sets the first field named for a device id, in the message or the messages inside it.
     *
     * @return true when one was set
     */
    private static boolean setDeviceId(Object oMessage, BigInteger oId, int iDepth)
    {
        if (!(oMessage instanceof FStruct) || oMessage instanceof Vector || iDepth > 8)
        {
            return false;
        }
        try
        {
            for (Field oField : ZeroFill.fields(oMessage.getClass()))
            {
                if (BigInteger.class == oField.getType() && oField.getName().toLowerCase().matches("i?dev(ice)?id"))
                {
                    oField.set(oMessage, oId);
                    return true;
                }
            }
            for (Field oField : ZeroFill.fields(oMessage.getClass()))
            {
                if (setDeviceId(oField.get(oMessage), oId, iDepth + 1))
                {
                    return true;
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /** Marks a notification final: its final flag, and the flag that says the flag is there. */
    private static void setFinal(Object oNotify)
    {
        for (String strName : new String[] {"bIsFinal", "_bIsFinal", "bFinal", "_bFinal", "bIsLastInfo",
            "bIsLastMessage"})
        {
            try
            {
                oNotify.getClass().getField(strName).setBoolean(oNotify, true);
            }
            catch (ReflectiveOperationException e)
            {
                // The notification has no such flag.
            }
        }
    }

    // ---------------------------------------------------------------- operations with notifications

    /**
     * Reports each device that the request names done with success, under the request's code:
     * its version as stored, no boards, the progress counting up to 100; then the final one.
     */
    private void reportDeviceBoards(Session oSession, int iCmdCode, FStruct oRequest)
    {
        BigInteger oReqId = requestId(oRequest);
        List<Integer> oIds = deviceIds(oRequest);
        for (int i = 0; i < oIds.size(); i++)
        {
            BigInteger oId = BigInteger.valueOf(oIds.get(i).intValue());
            AsnDCDeviceBoardNotification oDone = boardNotification(oReqId, (i + 1) * 100 / oIds.size());
            oDone.oVersionInfo = ZeroFill.required(new AsnDCDeviceVersion());
            oDone.oVersionInfo.iDeviceId = oId;
            for (AsnDevInfo oDevice : m_oStore.devices(oIds.subList(i, i + 1)))
            {
                if (null != oDevice.strDevVersion)
                {
                    oDone.oVersionInfo.strVersion = oDevice.strDevVersion;
                }
            }
            oDone.oBoardsInfo = ZeroFill.required(new AsnDCDeviceBoards());
            oDone.oBoardsInfo.iDevId = oId;
            // Its patches read with no error, as its version.
            oDone.oPatchErrorInfo = ZeroFill.required(new AsnDCErrorCodeInfo());
            oSession.notifyLater(iCmdCode, oDone);
        }
        AsnDCDeviceBoardNotification oEnd = boardNotification(oReqId, 100);
        oEnd.bIsFinal = true;
        oSession.notifyLater(iCmdCode, oEnd);
    }

    private static AsnDCDeviceBoardNotification boardNotification(BigInteger oReqId, int iProgress)
    {
        AsnDCDeviceBoardNotification oNotify = new AsnDCDeviceBoardNotification();
        oNotify.oReqID = (null == oReqId) ? BigInteger.ZERO : oReqId;
        oNotify.oProgressInfo = new AsnDCMultiRequestProgressInfo();
        oNotify.oProgressInfo.oReqID = oNotify.oReqID;
        oNotify.oProgressInfo.iPercentageProgress = BigInteger.valueOf(iProgress);
        return ZeroFill.required(oNotify);
    }

    /**
     * The check report: the reply announces one piece, and the piece follows under the same code,
     * its sequence number (4 bytes, big-endian) before the encoded report. The report holds each
     * device of the request with no alarm and nothing checked.
     */
    private void reportCheck(Session oSession, int iCmdCode, AsnCheckReportReq oRequest, AsnCheckReportAckRsp oReply)
    {
        AsnCheckReportRsp oReport = ZeroFill.newReply(AsnCheckReportRsp.class);
        if (null != oRequest)
        {
            for (Integer oId : deviceIds(oRequest))
            {
                AsnCheckReport oDevice = new AsnCheckReport();
                oDevice.iDevID = BigInteger.valueOf(oId.intValue());
                oDevice.enCheckReportType.value = oRequest.enCheckReportType.value;
                oReport.oAsnCheckReportLst.add(ZeroFill.required(oDevice));
            }
        }
        byte[] arrReport;
        try
        {
            arrReport = Codec.encode(oReport);
        }
        catch (FStruException e)
        {
            throw new IllegalStateException("cannot encode the check report", e);
        }
        byte[] arrPiece = new byte[4 + arrReport.length];
        System.arraycopy(arrReport, 0, arrPiece, 4, arrReport.length);
        oReply.iNumOfReportTable = BigInteger.ONE;
        oSession.notifyLater(iCmdCode, arrPiece);
    }

    /**
     * The load order of simulation packages: each device of each package as the request gives
     * them, unsorted, with its name and version as stored and its boards as the server holds
     * them, the package's version (the archive's, for a file of the archive) the new one; the
     * last part marked last.
     */
    private void reportPackageLoadOrder(Session oSession, AsnDCSimulationPackageLoadSortReq oRequest)
    {
        List<AsnDCSimulationPackageLoadSortRsp> oParts = new ArrayList<AsnDCSimulationPackageLoadSortRsp>();
        if (null != oRequest)
        {
            for (Object oItem : oRequest.oPackageList)
            {
                AsnDCSimulationPackage oPackage = (AsnDCSimulationPackage) oItem;
                // The package's file: its name, or the last part of its path when the name is empty.
                byte[] arrName = StandInStore.bytes(StandInStore.text(oPackage.strFileName).isEmpty()
                    ? new File(StandInStore.text(oPackage.strPath)).getName() : StandInStore.text(oPackage.strFileName));
                AsnSAMFileDeleteInfo oArchived = archiveFileNamed(arrName);
                byte[] arrVersion = (null == oArchived) ? new byte[0] : oArchived.oFileInfo.strVersion;
                for (Integer oId : integers(oPackage.iDeviceIdLst))
                {
                    AsnDCSimulationPackageDevice oDevice = ZeroFill.required(new AsnDCSimulationPackageDevice());
                    oDevice.iDeviceID = BigInteger.valueOf(oId.intValue());
                    oDevice.strPath = oPackage.strPath;
                    oDevice.strPackageFileName = oPackage.strFileName;
                    oDevice.sUpgradeVersion = arrVersion;
                    for (AsnDevInfo oStored : m_oStore.devices(Arrays.asList(oId)))
                    {
                        oDevice.strDeviceName = oStored.strDevName;
                        if (null != oStored.strDevVersion)
                        {
                            oDevice.sOriginalVersion = oStored.strDevVersion;
                        }
                        // Its boards as the server holds them, each to load the package.
                        for (AsnToolkitNodeChangedInfo oBoard : m_oStore.boards(ToolkitServerStandIn.neId(oStored)))
                        {
                            AsnDCSimulationPackageInfoOnBoard oOnBoard = new AsnDCSimulationPackageInfoOnBoard();
                            oOnBoard.oBoardInfo.iSlotId = oBoard.nodeID;
                            oOnBoard.oBoardInfo.strSlotLabel = StandInStore.bytes(String.valueOf(oBoard.nodeID));
                            oOnBoard.oBoardInfo.strBoardType = oBoard.nodeName;
                            oOnBoard.oBoardInfo.sOriginalVersion = oBoard.nodeVersion;
                            oOnBoard.oBoardInfo.sUpgradeVersion = arrVersion;
                            AsnDCSimulationPackageToLoad oLoad = new AsnDCSimulationPackageToLoad();
                            oLoad.strFileName = arrName;
                            oLoad.strSoftwareOldVersion = oBoard.nodeVersion;
                            oLoad.strSoftwareNewVersion = arrVersion;
                            oLoad.isNeedToLoad = true;
                            oOnBoard.oSimulationPackageInfoLst.add(ZeroFill.required(oLoad));
                            oDevice.oBoardList.add(ZeroFill.required(oOnBoard));
                        }
                    }
                    AsnDCSimulationPackageLoadSortRsp oPart = ZeroFill.newReply(AsnDCSimulationPackageLoadSortRsp.class);
                    oPart.oReqID = oRequest.oReqID;
                    oPart.oSimulationPackageInfoDeviceLst.add(ZeroFill.required(oDevice));
                    oParts.add(oPart);
                }
            }
        }
        if (oParts.isEmpty())
        {
            AsnDCSimulationPackageLoadSortRsp oEnd = ZeroFill.newReply(AsnDCSimulationPackageLoadSortRsp.class);
            oEnd.oReqID = requestId(oRequest);
            oParts.add(ZeroFill.required(oEnd));
        }
        oParts.get(oParts.size() - 1).bIsLastInfo = true;
        for (AsnDCSimulationPackageLoadSortRsp oPart : oParts)
        {
            oSession.notifyLater(CMFDCCmdCode.DC_SIMULATION_PACKAGE_SORT, oPart);
        }
    }

    /**
     * The upgrade modes of a task's devices: for each group of devices that the request names,
     * the modes that the setup data gives the devices of its type's domain; error 0.
     */
    private void reportUpgradeModes(Session oSession, AsnGetDevUpgradeModeReq oRequest)
    {
        AsnGetDevUpgradeModeRsp oModes = ZeroFill.newReply(AsnGetDevUpgradeModeRsp.class);
        if (null != oRequest)
        {
            for (Object oItem : oRequest.oCheckUpgradeDevInfoLst)
            {
                AsnDevUpgrModeInfo oMode = new AsnDevUpgrModeInfo();
                oMode.oCheckUpgradeDevInfo = ZeroFill.required((AsnCheckUpgradeDevInfo) oItem);
                oMode.iUpgradeMode = BigInteger.valueOf(m_oDeviceTypeConfig.upgradeMode(
                    oMode.oCheckUpgradeDevInfo.oDevVersion.oDevTypeInfo.enDeviceDomain.value));
                oModes.oDevUpgrModeInfoLst.add(oMode);
            }
        }
        oSession.notifyLater(CMFDCCmdCode.DC_GET_DEV_UPGRADE_MODE, oModes);
    }

    /**
     * The check of activation groups: the groups of the request handed back as they are, for the
     * task, as the last message. The client sends it asynchronously and reads the reply itself.
     */
    private static void checkActivationGroups(AsnDCCheckActiveGroupInfoReq oRequest, AsnDCCheckActiveGroupInfoRsp oReply)
    {
        if (null != oRequest)
        {
            oReply.iTaskId = oRequest.iTaskId;
            oReply.oActiveGroupLst.addAll(oRequest.oActiveGroupLst);
        }
        oReply.bIsLastMessage = true;
    }

    /**
     * The auto-load policy set on each device of the request: completed with success, the
     * progress counting up to 100, the last one final.
     */
    private void reportAutoLoad(Session oSession, AsnDCSyncReq oRequest)
    {
        List<Integer> oIds = deviceIds(oRequest);
        for (int i = 0; i < oIds.size(); i++)
        {
            AsnDCSetAutoLoadPolicyNtf oDone = new AsnDCSetAutoLoadPolicyNtf();
            oDone.oProgressInfo = new AsnDCMultiRequestProgressInfo();
            oDone.oProgressInfo.oReqID = oRequest.oReqID;
            oDone.oProgressInfo.iPercentageProgress = BigInteger.valueOf((i + 1) * 100 / oIds.size());
            oDone.iDevId = BigInteger.valueOf(oIds.get(i).intValue());
            oDone.enStatus = new AsnStatusEnum(AsnStatusEnum.COMPLETED);
            oDone.bIsFinal = (i == oIds.size() - 1);
            oSession.notifyLater(CMFDCCmdCode.DC_SET_AUTO_LOAD_POLICY, ZeroFill.required(oDone));
        }
    }

    /**
     * The memory check: each device of the request with nothing to delete and no directory.
     */
    private void reportMemory(Session oSession, FStruct oRequest)
    {
        AsnDCCheckDevMemoryRsp oResult = ZeroFill.newReply(AsnDCCheckDevMemoryRsp.class);
        for (Integer oId : deviceIds(oRequest))
        {
            AsnCheckDevMemoryInfo oDevice = ZeroFill.all(new AsnCheckDevMemoryInfo());
            oDevice.iDeviceID = BigInteger.valueOf(oId.intValue());
            oDevice.enCheckResult.value = AsnDCCheckMemoryResultEnum.NONEEDDELETE;
            oResult.oCheckResultlst.add(oDevice);
        }
        oSession.notifyLater(CMFDCCmdCode.DC_CHECK_MEMORY_ON_DEVICE, oResult);
    }

    /**
     * Each file that the request deletes from the device, deleted with success; the last final.
     */
    private void reportDeviceFilesDeleted(Session oSession, AsnDCFileDeleteOnDevReq oRequest)
    {
        if (null == oRequest || null == oRequest.oFileList)
        {
            return;
        }
        for (int i = 0; i < oRequest.oFileList.size(); i++)
        {
            AsnDCFileDeleteOnDevRsp oDone = ZeroFill.newReply(AsnDCFileDeleteOnDevRsp.class);
            oDone.iDeviceID = oRequest.iDeviceID;
            oDone.strFileName = (byte[]) oRequest.oFileList.get(i);
            oDone.bIsFinal = (i == oRequest.oFileList.size() - 1);
            oSession.notifyLater(CMFDCCmdCode.DC_DELETE_FILE_ON_DEVICE, oDone);
        }
    }

    // ---------------------------------------------------------------- backup files, restore, patches

    /**
     * Keeps a backup to the server of each device of the request as a backup file of the device:
     * named after the device and the time, of the content type backed up, empty, since only the
     * device could fill it, in a folder of its own among the device's, named so that the newest
     * comes last (Compare with Device File takes the last one as the fresh backup and deletes it).
     * Once the client has named the server's directory (its FTP root), the file is made there,
     * where the file service hands it out, and its name is its path, which starts with that root
     * as the client expects. A backup to a third server is kept there, not here.
     */
    private void keepBackupFiles(AsnDCManualBackupReq oRequest)
    {
        if (null == oRequest || 0 < StandInStore.text(oRequest.strServerName).length())
        {
            return;
        }
        Calendar oNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat oFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        oFormat.setTimeZone(oNow.getTimeZone());
        SimpleDateFormat oFolderFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        oFolderFormat.setTimeZone(oNow.getTimeZone());
        File oRoot = m_oStore.fileRoot();
        for (Object oItem : oRequest.oManualBackupInfo)
        {
            AsnDCManualBackupInfo oBackup = (AsnDCManualBackupInfo) oItem;
            for (AsnDevInfo oDevice : m_oStore.devices(Arrays.asList(Integer.valueOf(oBackup.iDeviceID.intValue()))))
            {
                String strName = StandInStore.text(oDevice.strDevName);
                AsnDCFile oFile = new AsnDCFile();
                oFile.iContentType = (null == oBackup.iContentType) ? BigInteger.ZERO : oBackup.iContentType;
                String strPath = BACKUP_FOLDER + "/" + oDevice.iDevId + "/" + oFolderFormat.format(oNow.getTime())
                    + "_" + oFile.iContentType + "/" + strName + "_" + oFormat.format(oNow.getTime()) + "_"
                    + oFile.iContentType;
                if (null != oRoot)
                {
                    File oOnDisk = new File(oRoot, strPath);
                    strPath = oOnDisk.getPath();
                    try
                    {
                        oOnDisk.getParentFile().mkdirs();
                        oOnDisk.createNewFile();
                    }
                    catch (IOException e)
                    {
                        throw new UncheckedIOException(e);
                    }
                }
                oFile.strTimeOrFileName = StandInStore.bytes(strPath);
                oFile.iFileSize = BigInteger.ZERO;
                oFile.time = oNow;
                oFile.iFileType = BigInteger.ZERO;
                m_oStore.putBackupFile(oDevice.iDevId.intValue(), oFile);
            }
        }
    }

    /** The backup files of the devices of the request. */
    private void listBackupFiles(AsnDCIntegerLst oRequest, AsnBackUpFileListResp oReply)
    {
        for (Integer oId : integers(oRequest))
        {
            oReply.oAsnDCFileLst.addAll(m_oStore.backupFiles(oId.intValue()));
        }
    }

    /** Deletes each backup file of the request: error 0 when the device had it, else 1. */
    private void deleteBackupFiles(AsnDeleteBackUpFileReq oRequest, AsnDCDeleteFileListResp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        for (Object oItem : oRequest.oAsnFilesPathLst)
        {
            AsnDCDeleteFileInfo oDeleted = ZeroFill.all(new AsnDCDeleteFileInfo());
            oDeleted.strFileName = ((AsnDCBackUpFileInfo) oItem).strFileName;
            boolean bHad = m_oStore.removeBackupFile(oRequest.iDeviceID.intValue(), oDeleted.strFileName);
            if (bHad)
            {
                new File(StandInStore.text(oDeleted.strFileName)).delete();
            }
            setError(oDeleted.oErrorInfo, bHad ? 0 : 1);
            oReply.oDeleteFileList.add(oDeleted);
        }
    }

    /**
     * The files that each device of the request can be restored from, the backup files kept of
     * it, device by device, the progress counting up to 100, the last one final.
     */
    private void reportRecoverFiles(Session oSession, AsnDCSyncReq oRequest)
    {
        List<Integer> oIds = deviceIds(oRequest);
        for (int i = 0; i < oIds.size(); i++)
        {
            AsnDCRecoveryFileLstRsp oFiles = new AsnDCRecoveryFileLstRsp();
            oFiles.iDevId = BigInteger.valueOf(oIds.get(i).intValue());
            oFiles.strTimeOrFileNameLst = new AsnDCFileLst();
            oFiles.strTimeOrFileNameLst.addAll(m_oStore.backupFiles(oIds.get(i).intValue()));
            oFiles.oProgressInfo.oReqID = oRequest.oReqID;
            oFiles.oProgressInfo.iPercentageProgress = BigInteger.valueOf((i + 1) * 100 / oIds.size());
            oFiles.bIsFinal = (i == oIds.size() - 1);
            oSession.notifyLater(CMFDCCmdCode.DC_GET_FILE_LIST_FOR_RECOVERY, ZeroFill.required(oFiles));
        }
    }

    /**
     * Each device of the request reports its patches with no error and no patch, since only the
     * device could name one, the progress counting up to 100; then the final one.
     */
    private void reportPatches(Session oSession, AsnDCSyncReq oRequest)
    {
        List<Integer> oIds = deviceIds(oRequest);
        for (int i = 0; i <= oIds.size(); i++)
        {
            AsnGetPatchNotification oPatches = new AsnGetPatchNotification();
            oPatches.oReqID = oRequest.oReqID;
            oPatches.oProgressInfo.oReqID = oRequest.oReqID;
            oPatches.oProgressInfo.iPercentageProgress = BigInteger.valueOf(oIds.isEmpty() ? 100
                : Math.min(i + 1, oIds.size()) * 100 / oIds.size());
            oPatches.bIsFinal = (i == oIds.size());
            oPatches.iDevId = BigInteger.valueOf(oPatches.bIsFinal ? 0 : oIds.get(i).intValue());
            oSession.notifyLater(CMFDCCmdCode.DC_GET_PATCH_INFORMATION, ZeroFill.required(oPatches));
        }
    }

    /**
     * The details of a file to import: the file as the request names it, with its size when it
     * is a file of this machine, and nothing read from it.
     */
    private static void reportFileDetails(Session oSession, AsnSAMGetFileDetailsReq oRequest)
    {
        AsnSAMGetFileDetailsRsp oDetails = ZeroFill.required(new AsnSAMGetFileDetailsRsp());
        oDetails.oSAMFileInfo = ZeroFill.all(new AsnSAMFileInfo());
        if (null != oRequest)
        {
            oDetails.oSAMFileInfo.strFileName = oRequest.strFilePath;
            File oFile = new File(StandInStore.text(oRequest.strFilePath));
            if (oFile.isFile())
            {
                oDetails.oSAMFileInfo.strSize = StandInStore.bytes(String.valueOf(oFile.length()));
            }
        }
        oSession.notifyLater(CMFDCCmdCode.DC_SAM_GET_FILE_DETAILS, oDetails);
    }

    /**
     * The folders and files in a folder of this machine, where the client picks the files to
     * import: the stand-in's working folder is the root it gives for browsing (44049).
     */
    private static void listDirectory(AsnDCGetDirReq oRequest, AsnDCGetDirRsp oReply)
    {
        File[] arrFiles = (null == oRequest) ? null : new File(StandInStore.text(oRequest.strRootPath)).listFiles();
        if (null == arrFiles)
        {
            return;
        }
        Arrays.sort(arrFiles);
        for (File oFile : arrFiles)
        {
            if (oFile.isDirectory())
            {
                oReply.oDirectories.add(StandInStore.bytes(oFile.getName()));
            }
            else
            {
                ASNDCFileInfoStruct oInfo = new ASNDCFileInfoStruct();
                oInfo.strFilename = StandInStore.bytes(oFile.getName());
                oInfo.iFileSize = BigInteger.valueOf(oFile.length());
                oReply.oFiles.add(oInfo);
            }
        }
    }

    /**
     * Each archive file of the request broken into packets with success, kept so in the archive;
     * the last notification final.
     */
    private void breakPackets(Session oSession, AsnDCBreakPacketReq oRequest)
    {
        if (null == oRequest)
        {
            return;
        }
        int iCount = oRequest.oAsnDCBreakPacketLst.size();
        for (int i = 0; i < iCount; i++)
        {
            AsnDCBreakPacket oPacket = (AsnDCBreakPacket) oRequest.oAsnDCBreakPacketLst.get(i);
            oPacket.oFileInfo.oBreakPacketResult = ZeroFill.required(new AsnDCBreakPacketResult());
            oPacket.oFileInfo.oBreakPacketResult.enStatus.value = AsnStatusEnum.COMPLETED;
            m_oStore.setBreakPacketResult(oPacket.iDevTypeId, oPacket.iDevTypeVersionId, oPacket.oFileInfo);
            AsnDCBreakPacketNtf oDone = new AsnDCBreakPacketNtf();
            oDone.oReqID = oRequest.oReqID;
            oDone.oBreakPacket = oPacket;
            oDone.bIsFinal = (i == iCount - 1);
            oDone.oProgressInfo = new AsnDCMultiRequestProgressInfo();
            oDone.oProgressInfo.oReqID = oRequest.oReqID;
            oDone.oProgressInfo.iPercentageProgress = BigInteger.valueOf((i + 1) * 100 / iCount);
            oSession.notifyLater(CMFDCCmdCode.DC_BREAK_PACKET, ZeroFill.required(oDone));
        }
    }

    // ---------------------------------------------------------------- tasks

    private void putTask(int iCmdCode, AsnCreateTaskReq oRequest)
    {
        if (null == oRequest)
        {
            return;
        }
        AsnTaskInfo oTask = m_oStore.putTask(oRequest.oTaskInfo);
        if (CMFDCCmdCode.DC_MODIFY_TASK == iCmdCode)
        {
            // The task as it was goes from the client's list, the task as it is now comes in.
            AsnDeleteTaskReq oGone = new AsnDeleteTaskReq();
            oGone.add(oTask.oTaskCommonInfo.iTaskId);
            broadcastLater(CMFDCCmdCode.DC_MODIFY_TASK, oGone);
        }
        AsnCreateTaskReq oCreated = new AsnCreateTaskReq();
        oCreated.oTaskInfo = oTask;
        broadcastLater(CMFDCCmdCode.DC_CREATE_TASK, oCreated);
    }

    private void listTasks(Session oSession)
    {
        AsnListTaskRsp oList = ZeroFill.newReply(AsnListTaskRsp.class);
        oList.oAsnListTask.addAll(m_oStore.tasks());
        oList.bIsLastInfo = true;
        oSession.notifyLater(CMFDCCmdCode.DC_LIST_TASK, oList);
    }

    /**
     * Takes the devices out of the task, and tells every client which ones.
     */
    private void removeTaskDevices(AsnDelDevInTaskReq oRequest, AsnDelDevInTaskRsp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        oReply.iTaskId = oRequest.iTaskId;
        List<Integer> oIds = deviceIds(oRequest.oDevSetInfoLst);
        if (m_oStore.removeTaskDevices(oRequest.iTaskId.intValue(), oIds))
        {
            AsnDelDevInTaskNfy oRemoved = new AsnDelDevInTaskNfy();
            oRemoved.iTaskId = oRequest.iTaskId;
            oRemoved.oDevSetInfoLst.addAll(oRequest.oDevSetInfoLst);
            broadcastLater(CMFDCCmdCode.DC_DEL_DEVICE_IN_TASK_NOTIFY, oRemoved);
        }
    }

    private void deleteTasks(Session oSession, AsnDeleteTaskReq oRequest, FStruct oReply)
    {
        AsnDeleteTaskReq oDeleted = new AsnDeleteTaskReq();
        if (null != oRequest)
        {
            for (Object oId : oRequest)
            {
                if (m_oStore.deleteTask(((BigInteger) oId).intValue()))
                {
                    oDeleted.add(oId);
                }
            }
        }
        broadcastLater(CMFDCCmdCode.DC_DELETE_TASK_NOTIFICATION, oDeleted);
        oSession.notifyLater(CMFDCCmdCode.DC_DELETE_TASK_LST, oReply);
    }

    /**
     * Runs each task: every device of it done with success, then the task completed.
     */
    private void runTasks(AsnStartTaskReq oRequest)
    {
        if (null == oRequest)
        {
            return;
        }
        List<Integer> oIds = integers(oRequest);
        for (AsnTaskInfo oTask : m_oStore.tasks())
        {
            BigInteger oId = oTask.oTaskCommonInfo.iTaskId;
            if (!oIds.contains(Integer.valueOf(oId.intValue())) || waitForStartTime(oTask))
            {
                continue;
            }
            m_oWaitingTasks.remove(Integer.valueOf(oId.intValue()));
            Calendar oStart = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            oTask.oTaskCommonInfo.enTaskStatus = new AsnStatusEnum(AsnStatusEnum.COMPLETED);
            oTask.oTaskCommonInfo.enTaskResult = new AsnTaskResultEnum(AsnTaskResultEnum.SUCCESS);
            oTask.oTaskCommonInfo.iTaskProgress = BigInteger.valueOf(100);
            // The task keeps each device's progress that its notices tell, for the task list.
            oTask.oAsnResourceProgressInfoLst = new AsnResourceProgressInfoLst();
            if (null != oTask.oTaskResourceLst)
            {
                for (Object oResource : oTask.oTaskResourceLst)
                {
                    AsnTaskProgressNtfn oItem = taskProgress(oId, AsnStatusEnum.RUNNING);
                    AsnResourceProgressInfo oDone = deviceProgress(oResource, AsnStatusEnum.COMPLETED, 100);
                    oItem.oAsnResourceProgressInfoLst.add(oDone);
                    oTask.oAsnResourceProgressInfoLst.add(oDone);
                    broadcastLater(CMFDCCmdCode.DC_DEVICE_PROGRESS_NOTIFY, taskProgressList(oItem));
                }
            }
            // The task keeps the times it ran, and its end tells them.
            oTask.oTaskCommonInfo.oStartTime = oStart;
            oTask.oTaskCommonInfo.oEndTime = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            m_oStore.putTask(oTask);
            AsnTaskProgressNtfn oEnd = taskProgress(oId, AsnStatusEnum.COMPLETED);
            oEnd.iTaskProgress = BigInteger.valueOf(100);
            oEnd.oStartTime = oStart;
            oEnd.oEndTime = oTask.oTaskCommonInfo.oEndTime;
            broadcastLater(CMFDCCmdCode.DC_DEVICE_PROGRESS_NOTIFY, taskProgressList(oEnd));
        }
    }

    /**
     * A task started before its start time waits for it, running (in progress), and runs then.
     *
     * @return true when the task waits
     */
    private boolean waitForStartTime(AsnTaskInfo oTask)
    {
        long lWait = (null == oTask.oTaskCommonInfo.oStartTime) ? 0
            : oTask.oTaskCommonInfo.oStartTime.getTimeInMillis() - System.currentTimeMillis();
        if (0 >= lWait)
        {
            return false;
        }
        final AsnStartTaskReq oRun = new AsnStartTaskReq();
        oRun.add(oTask.oTaskCommonInfo.iTaskId);
        ScheduledFuture<?> oBefore = m_oWaitingTasks.put(Integer.valueOf(oTask.oTaskCommonInfo.iTaskId.intValue()),
            m_oTaskTimer.schedule(() -> runTasks(oRun), lWait, TimeUnit.MILLISECONDS));
        if (null != oBefore)
        {
            oBefore.cancel(false);
        }
        setTaskStatus(oTask, AsnStatusEnum.INPROGRESS);
        return true;
    }

    /** Pausing stops each task that waits for its start time: it is paused, and waits no more. */
    private void pauseTasks(Vector<?> oRequest)
    {
        for (AsnTaskInfo oTask : requestedTasks(oRequest))
        {
            ScheduledFuture<?> oRun = m_oWaitingTasks.remove(Integer.valueOf(oTask.oTaskCommonInfo.iTaskId.intValue()));
            if (null != oRun && oRun.cancel(false))
            {
                setTaskStatus(oTask, AsnStatusEnum.PAUSED);
            }
        }
    }

    /** Continuing runs each paused task now. */
    private void continueTasks(Vector<?> oRequest)
    {
        AsnStartTaskReq oRun = new AsnStartTaskReq();
        for (AsnTaskInfo oTask : requestedTasks(oRequest))
        {
            if (null != oTask.oTaskCommonInfo.enTaskStatus
                && AsnStatusEnum.PAUSED == oTask.oTaskCommonInfo.enTaskStatus.value)
            {
                oTask.oTaskCommonInfo.oStartTime = null;
                m_oStore.putTask(oTask);
                oRun.add(oTask.oTaskCommonInfo.iTaskId);
            }
        }
        runTasks(oRun);
    }

    /** The stored tasks that a pause or continue request names. */
    private List<AsnTaskInfo> requestedTasks(Vector<?> oRequest)
    {
        List<AsnTaskInfo> oTasks = new ArrayList<AsnTaskInfo>();
        for (Object oItem : (null == oRequest) ? new Vector<Object>() : oRequest)
        {
            for (AsnTaskInfo oTask : m_oStore.tasks())
            {
                if (oTask.oTaskCommonInfo.iTaskId.equals(((AsnTaskReq) oItem).iTaskID))
                {
                    oTasks.add(oTask);
                }
            }
        }
        return oTasks;
    }

    /**
     * Keeps the task's status and tells every client, for the task and each of its devices (the
     * client marks the devices in progress when it starts a task, and lets a task be continued
     * or deleted only when none of them is).
     */
    private void setTaskStatus(AsnTaskInfo oTask, int iStatus)
    {
        oTask.oTaskCommonInfo.enTaskStatus = new AsnStatusEnum(iStatus);
        AsnTaskProgressNtfn oProgress = taskProgress(oTask.oTaskCommonInfo.iTaskId, iStatus);
        oTask.oAsnResourceProgressInfoLst = oProgress.oAsnResourceProgressInfoLst;
        if (null != oTask.oTaskResourceLst)
        {
            for (Object oResource : oTask.oTaskResourceLst)
            {
                oProgress.oAsnResourceProgressInfoLst.add(deviceProgress(oResource, iStatus, 0));
            }
        }
        m_oStore.putTask(oTask);
        broadcastLater(CMFDCCmdCode.DC_DEVICE_PROGRESS_NOTIFY, taskProgressList(oProgress));
    }

    /**
     * @return the progress of the task's device (resource) in the status, as the task's notices
     *         tell it and the task keeps it: a paused device's with the result and error number
     *         of a paused operation, any other with success; its software download status, which
     *         only a device gives, is unknown
     */
    private static AsnResourceProgressInfo deviceProgress(Object oResource, int iStatus, int iProgress)
    {
        AsnResourceProgressInfo oState = new AsnResourceProgressInfo();
        oState.oAsnTaskResource = (AsnTaskResource) oResource;
        oState.iResourceProgress = BigInteger.valueOf(iProgress);
        oState.enResult = new AsnTaskResultEnum(resultOf(iStatus));
        oState.enStatus = new AsnStatusEnum(iStatus);
        oState.oAsnDCErrorCodeInfo = errorOf(iStatus);
        oState.oSWDLStatus = new AsnDCSWDLStatusEnum(AsnDCSWDLStatusEnum.UNKNOW);
        return ZeroFill.required(oState);
    }

    /** @return the result of a device or operation in the status: paused when it is, else success */
    private static int resultOf(int iStatus)
    {
        return (AsnStatusEnum.PAUSED == iStatus) ? AsnTaskResultEnum.PAUSE : AsnTaskResultEnum.SUCCESS;
    }

    /**
     * @return the error info of a device or operation in the status: a paused one's says so, any
     *         other's says none (0), as nothing has failed
     */
    private static AsnDCErrorCodeInfo errorOf(int iStatus)
    {
        AsnDCErrorCodeInfo oError = ZeroFill.all(new AsnDCErrorCodeInfo());
        if (AsnStatusEnum.PAUSED == iStatus)
        {
            oError.iErrorNo = BigInteger.valueOf(ERR_OPERATION_PAUSED);
        }
        return oError;
    }

    /**
     * The results of the task's resources that the request names (all, when it names none): each
     * operation of the task with the status of the task as it stands, and its result (paused for
     * a paused task), and the times at which the task ran once it has; a task that has not run
     * has no times.
     */
    private void taskResult(AsnTaskResultReq oRequest, AsnTaskResultRsp oReply)
    {
        if (null == oRequest || null == oRequest.iTaskID)
        {
            return;
        }
        oReply.iTaskId = oRequest.iTaskID;
        List<Integer> oIds = deviceIds(oRequest.oBoardResourceLst);
        for (AsnTaskInfo oTask : m_oStore.tasks())
        {
            if (!oRequest.iTaskID.equals(oTask.oTaskCommonInfo.iTaskId) || null == oTask.oTaskResourceLst)
            {
                continue;
            }
            // A task that has run has an end time.
            AsnTaskCommonInfo oRun = oTask.oTaskCommonInfo;
            boolean bRan = null != oRun.oEndTime;
            oReply.oTaskStartTime = bRan ? oRun.oStartTime : null;
            oReply.oTaskEndTime = bRan ? oRun.oEndTime : null;
            int iStatus = oTask.oTaskCommonInfo.enTaskStatus.value;
            for (Object oItem : oTask.oTaskResourceLst)
            {
                AsnTaskResource oResource = (AsnTaskResource) oItem;
                if (!oIds.isEmpty() && !oIds.contains(Integer.valueOf(oResource.iDeviceId.intValue())))
                {
                    continue;
                }
                AsnTaskDevResult oResult = ZeroFill.required(new AsnTaskDevResult());
                oResult.oResourceInfo = oResource;
                if (null != oTask.oTaskOperationLst)
                {
                    for (Object oOperation : oTask.oTaskOperationLst)
                    {
                        AsnTaskDevOpInfo oDone = new AsnTaskDevOpInfo();
                        oDone.strOpId = ((AsnOperationInfo) oOperation).strOperationId;
                        oDone.enOpStatus = oTask.oTaskCommonInfo.enTaskStatus;
                        oDone.enOpResult = (AsnStatusEnum.PAUSED == iStatus)
                            ? new AsnTaskResultEnum(AsnTaskResultEnum.PAUSE) : oTask.oTaskCommonInfo.enTaskResult;
                        if (bRan)
                        {
                            oDone.oOprStartTime = oRun.oStartTime;
                            oDone.oOprEndTime = oRun.oEndTime;
                        }
                        oDone.stErrorInfo = errorOf(iStatus);
                        oResult.oTaskDevOpInfoLst.add(ZeroFill.required(oDone));
                    }
                }
                oReply.oTaskDevResultLst.add(oResult);
            }
        }
    }

    private static AsnTaskProgressNtfn taskProgress(BigInteger oTaskId, int iStatus)
    {
        AsnTaskProgressNtfn oProgress = new AsnTaskProgressNtfn();
        oProgress.iTaskId = oTaskId;
        oProgress.oTaskStatus = new AsnStatusEnum(iStatus);
        oProgress.oTaskResult = new AsnTaskResultEnum(AsnTaskResultEnum.SUCCESS);
        return ZeroFill.required(oProgress);
    }

    private static AsnTaskProgressNtfnLst taskProgressList(AsnTaskProgressNtfn oProgress)
    {
        AsnTaskProgressNtfnLst oList = new AsnTaskProgressNtfnLst();
        oList.add(oProgress);
        return oList;
    }

    // ---------------------------------------------------------------- SNMP templates

    /**
     * The SNMP parameters kept for each device of the request that has them.
     */
    private void deviceSnmpParameters(FStruct oRequest, AsnSNMPParaDevInfoListRsp oReply)
    {
        List<Integer> oIds = deviceIds(oRequest);
        if (oIds.isEmpty())
        {
            return;
        }
        for (AsnDevInfo oDevice : m_oStore.devices(oIds))
        {
            if (null != oDevice.oAsnSNMPParaInfo)
            {
                AsnSNMPParaDevInfo oParameters = new AsnSNMPParaDevInfo();
                oParameters.iDevId = oDevice.iDevId;
                oParameters.oSNMPParaInfo = oDevice.oAsnSNMPParaInfo;
                oReply.oAsnSNMPParaDevInfoList.add(oParameters);
            }
        }
    }

    private void deleteSnmpTemplates(AsnDelSNMPReqList oRequest, AsnDelSNMPRsp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        for (Object oItem : oRequest)
        {
            AsnSNMPParaValue oTemplate = (AsnSNMPParaValue) oItem;
            m_oStore.deleteSnmpTemplate(oTemplate.strTemplate);
            oTemplate.oErrorNo = ZeroFill.required(new AsnDCErrorCodeInfo());
            oReply.oAsnDelSNMPReqList.add(oTemplate);
        }
    }

    // ---------------------------------------------------------------- policies

    private void putPolicy(int iCmdCode, AsnDCSetOrGetPolicyInfoReq oRequest)
    {
        if (null == oRequest)
        {
            return;
        }
        AsnDCSetOrGetPolicyInfo oPolicy;
        if (CMFDCCmdCode.DC_MOVE_DEVICE_TO_POLICY == iCmdCode)
        {
            // Devices moved into the policy: the policy stays as it is and takes them.
            AsnDCSetOrGetPolicyInfo oMove = oRequest.oAsnDCSetOrGetPolicyInfo;
            oPolicy = (null == oMove.iDevicePolicyStateLst) ? null
                : m_oStore.movePolicyDevices(oMove.oAsnDCPolicyInfo.iPolicyID.intValue(), oMove.iDevicePolicyStateLst);
            if (null == oPolicy)
            {
                return;
            }
        }
        else
        {
            oPolicy = m_oStore.putPolicy(oRequest.oAsnDCSetOrGetPolicyInfo);
        }
        if (CMFDCCmdCode.DC_UPDATE_POLICY_INFO == iCmdCode)
        {
            AsnDCAllPolicyInfoLstRsp oChanged = ZeroFill.newReply(AsnDCAllPolicyInfoLstRsp.class);
            oChanged.oReqID = oRequest.oReqID;
            oChanged.bIsFinal = true;
            oChanged.oAsnDCAllPolicyInfoLst.add(oPolicy);
            broadcastLater(iCmdCode, oChanged);
            return;
        }
        AsnDCSetOrGetPolicyInfoRsp oDone = ZeroFill.newReply(AsnDCSetOrGetPolicyInfoRsp.class);
        oDone.oReqID = oRequest.oReqID;
        oDone.oAsnDCSetOrGetPolicyInfo = oPolicy;
        broadcastLater(iCmdCode, oDone);
    }

    private void deletePolicies(AsnDCSyncReq oRequest)
    {
        AsnDCDeletePolcyIDLstRsp oDeleted = ZeroFill.newReply(AsnDCDeletePolcyIDLstRsp.class);
        if (null != oRequest)
        {
            oDeleted.oReqID = oRequest.oReqID;
            for (Integer oId : integers(oRequest.oDevIDLst))
            {
                if (m_oStore.deletePolicy(oId.intValue()))
                {
                    oDeleted.oAsnDCDeletePolcyIDLst.add(BigInteger.valueOf(oId.intValue()));
                }
            }
        }
        broadcastLater(CMFDCCmdCode.DC_DELETE_USER_POLICY, oDeleted);
    }

    private AsnDCAllPolicyInfoLstRsp policyList(BigInteger oReqId)
    {
        AsnDCAllPolicyInfoLstRsp oList = ZeroFill.newReply(AsnDCAllPolicyInfoLstRsp.class);
        oList.oReqID = oReqId;
        oList.bIsFinal = true;
        oList.oAsnDCAllPolicyInfoLst.addAll(m_oStore.policies());
        return oList;
    }

    // ---------------------------------------------------------------- software archive

    private void importArchiveFile(Session oSession, int iCmdCode, AsnSAMImportFileReq oRequest)
    {
        AsnSAMImportFileRsp oDone = ZeroFill.newReply(AsnSAMImportFileRsp.class);
        if (null != oRequest && null != oRequest.oAsnSAMFileInfo.oFileInfo)
        {
            // The file comes in from where the client picked it (the file details' path); the
            // archive keeps it under its name, in its folder of the server's files.
            File oPicked = new File(StandInStore.text(oRequest.oAsnSAMFileInfo.oFileInfo.strFileName));
            oRequest.oAsnSAMFileInfo.oFileInfo.strFileName = StandInStore.bytes(oPicked.getName());
            File oFolder = m_oStore.archiveFolder();
            if (null != oFolder && oPicked.isFile())
            {
                try
                {
                    Files.createDirectories(oFolder.toPath());
                    Files.copy(oPicked.toPath(), new File(oFolder, oPicked.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                }
                catch (IOException e)
                {
                    throw new UncheckedIOException(e);
                }
            }
            for (Object oItem : oRequest.oAsnSAMFileInfo.oDevTypeIdInfoList)
            {
                AsnDevTypeIdInfo oType = (AsnDevTypeIdInfo) oItem;
                m_oStore.putArchiveFile(oType.iDevTypeId, oType.iDevTypeVerId, oRequest.oAsnSAMFileInfo.oFileInfo);
            }
            oDone.oFileInfoLst.add(oRequest.oAsnSAMFileInfo.oFileInfo);
            AsnDCSAMChangeNotify oImported = archiveChange(0);
            oImported.oSAMFileInfoLst.add(archiveChangeItem(oRequest.oAsnSAMFileInfo.oDevTypeIdInfoList,
                oRequest.oAsnSAMFileInfo.oFileInfo));
            broadcastLater(CMFDCCmdCode.DC_SAM_FILE_CHANGE_NOTIFICATION, oImported);
        }
        if (CMFDCCmdCode.DC_SAM_WHOLE_VERSION_IMPORT == iCmdCode)
        {
            oSession.notifyLater(iCmdCode, oDone);
            return;
        }
        // A single file's import ends with the request's id and error 0.
        AsnDCSyncRsp oEnd = ZeroFill.newReply(AsnDCSyncRsp.class);
        oEnd.oReqID = requestId(oRequest);
        oSession.notifyLater(iCmdCode, oEnd);
    }

    private void modifyArchiveFile(AsnSAMFileModifyReq oRequest, AsnSAMFileModifyRsp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        AsnSAMFileInfo oFile = m_oStore.modifyArchiveFile(oRequest.iDevTypeId, oRequest.iDevTypeVersionId,
            oRequest.oFileInfo);
        if (null != oFile)
        {
            oReply.oFileInfo = oFile;
        }
    }

    /**
     * The software versions that the archive holds files of for the device type and version.
     */
    private void archiveVersions(AsnSAMGetVersionReq oRequest, AsnSAMGetVersionRsp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        List<String> oSeen = new ArrayList<String>();
        for (AsnSAMFileDeleteInfo oFile : m_oStore.archiveFiles())
        {
            if (!oFile.iDevTypeId.equals(oRequest.iDevTypeId)
                || !oFile.iDevTypeVersionId.equals(oRequest.iDevTypeVersionId))
            {
                continue;
            }
            String strKey = StandInStore.text(oFile.oFileInfo.strVersion) + "\n"
                + StandInStore.text(oFile.oFileInfo.strPatchVersion);
            if (!oSeen.contains(strKey))
            {
                oSeen.add(strKey);
                AsnSAMVersion oVersion = ZeroFill.all(new AsnSAMVersion());
                oVersion.stringSWVersion = StandInStore.bytes(StandInStore.text(oFile.oFileInfo.strVersion));
                oVersion.stringPatchVersion = StandInStore.bytes(StandInStore.text(oFile.oFileInfo.strPatchVersion));
                oReply.oAsnSAMVersionLst.add(oVersion);
            }
        }
    }

    /**
     * The archive's files for the device type and version of that software version, of the
     * content type and patch version asked for when the request names them.
     */
    private void archiveVersionFiles(AsnSAMGetVersionFileLstReq oRequest, AsnSAMGetVersionFileLstRsp oReply)
    {
        if (null == oRequest)
        {
            return;
        }
        String strPatch = StandInStore.text(oRequest.strPatchVersion);
        for (AsnSAMFileDeleteInfo oFile : m_oStore.archiveFiles())
        {
            if (oFile.iDevTypeId.equals(oRequest.iDevTypeId)
                && oFile.iDevTypeVersionId.equals(oRequest.iDevTypeVersionId)
                && Arrays.equals(oRequest.strSWVersion, oFile.oFileInfo.strVersion)
                && (strPatch.isEmpty() || strPatch.equals(StandInStore.text(oFile.oFileInfo.strPatchVersion)))
                && (null == oRequest.iContentType || oRequest.iContentType.equals(oFile.oFileInfo.iFileType)))
            {
                oReply.oAsnSAMFileInfoLst.add(oFile.oFileInfo);
            }
        }
    }

    private AsnGetSWFileInfoRsp archiveList()
    {
        // Files grouped by device type and version, then by the device version they are for.
        Map<String, AsnSAMDevTypeFileInfo> oTypes = new LinkedHashMap<String, AsnSAMDevTypeFileInfo>();
        Map<String, AsnSAMDevVerFileInfo> oVersions = new LinkedHashMap<String, AsnSAMDevVerFileInfo>();
        for (AsnSAMFileDeleteInfo oFile : m_oStore.archiveFiles())
        {
            String strType = oFile.iDevTypeId + "_" + oFile.iDevTypeVersionId;
            AsnSAMDevTypeFileInfo oType = oTypes.get(strType);
            if (null == oType)
            {
                oType = ZeroFill.newReply(AsnSAMDevTypeFileInfo.class);
                oType.iDevTypeId = oFile.iDevTypeId;
                oType.iDevTypeVersionId = oFile.iDevTypeVersionId;
                oTypes.put(strType, oType);
            }
            String strVersion = strType + "_" + StandInStore.text(oFile.oFileInfo.strVersion);
            AsnSAMDevVerFileInfo oVersion = oVersions.get(strVersion);
            if (null == oVersion)
            {
                oVersion = ZeroFill.newReply(AsnSAMDevVerFileInfo.class);
                oVersion.strDevVersion = (null == oFile.oFileInfo.strVersion) ? new byte[0] : oFile.oFileInfo.strVersion;
                oVersions.put(strVersion, oVersion);
                oType.oDevVerFileInfoLst.add(oVersion);
            }
            oVersion.oFileInfoLst.add(oFile.oFileInfo);
        }
        AsnGetSWFileInfoRsp oList = ZeroFill.newReply(AsnGetSWFileInfoRsp.class);
        oList.oDevTypeFileInfoLst.addAll(oTypes.values());
        oList.bFinal = true;
        return oList;
    }

    private void deleteArchiveFiles(Session oSession, AsnSAMFileDeleteReq oRequest)
    {
        List<AsnSAMFileDeleteRsp> oDone = new ArrayList<AsnSAMFileDeleteRsp>();
        AsnDCSAMChangeNotify oGone = archiveChange(1);
        if (null != oRequest)
        {
            for (Object oItem : oRequest.oSAMFileDeleteInfoLst)
            {
                AsnSAMFileDeleteInfo oFile = (AsnSAMFileDeleteInfo) oItem;
                m_oStore.removeArchiveFile(oFile.iDevTypeId, oFile.iDevTypeVersionId, oFile.oFileInfo.strFileName);
                if (null != m_oStore.archiveFolder() && null == archiveFileNamed(oFile.oFileInfo.strFileName))
                {
                    // The file leaves the folder with the archive's last entry of its name.
                    new File(m_oStore.archiveFolder(), StandInStore.text(oFile.oFileInfo.strFileName)).delete();
                }
                AsnSAMFileDeleteRsp oDeleted = ZeroFill.newReply(AsnSAMFileDeleteRsp.class);
                oDeleted.iDevTypeId = oFile.iDevTypeId;
                oDeleted.iDevTypeVersionId = oFile.iDevTypeVersionId;
                oDeleted.oFileInfo = oFile.oFileInfo;
                oDone.add(oDeleted);
                AsnDevTypeIdInfoList oType = new AsnDevTypeIdInfoList();
                oType.add(typeId(oFile.iDevTypeId, oFile.iDevTypeVersionId));
                oGone.oSAMFileInfoLst.add(archiveChangeItem(oType, oFile.oFileInfo));
            }
        }
        if (oDone.isEmpty())
        {
            oDone.add(ZeroFill.newReply(AsnSAMFileDeleteRsp.class));
        }
        oDone.get(oDone.size() - 1).bIsFinal = true;
        for (AsnSAMFileDeleteRsp oDeleted : oDone)
        {
            oSession.notifyLater(CMFDCCmdCode.DC_SAM_FILE_DELETE, oDeleted);
        }
        broadcastLater(CMFDCCmdCode.DC_SAM_FILE_CHANGE_NOTIFICATION, oGone);
    }

    /** The archive's entry of a file of that name, for any device type, or null. */
    private AsnSAMFileDeleteInfo archiveFileNamed(byte[] arrName)
    {
        for (AsnSAMFileDeleteInfo oFile : m_oStore.archiveFiles())
        {
            if (Arrays.equals(oFile.oFileInfo.strFileName, arrName))
            {
                return oFile;
            }
        }
        return null;
    }

    /**
     * The directory of the target version's file (43979), as the package browser reads it: the
     * archive's folder and, after its last separator, the name of the archive's file of that
     * device type and version (and patch version); the folder alone when it holds none.
     */
    private void targetVersionDir(AsnDCGetTargetVersionDirReq oRequest, AsnDCGetTargetVersionDirRsp oReply)
    {
        File oFolder = m_oStore.archiveFolder();
        if (null == oRequest || null == oFolder)
        {
            return;
        }
        String strName = "";
        for (AsnSAMFileDeleteInfo oFile : m_oStore.archiveFiles())
        {
            if (oFile.iDevTypeId.equals(oRequest.iDeviceTypeId)
                && oFile.iDevTypeVersionId.equals(oRequest.iDeviceTypeVersionID)
                && Arrays.equals(oRequest.strTargetVersionName, oFile.oFileInfo.strVersion)
                && StandInStore.text(oRequest.strPatchVersionName).equals(StandInStore.text(oFile.oFileInfo.strPatchVersion)))
            {
                strName = StandInStore.text(oFile.oFileInfo.strFileName);
            }
        }
        oReply.oTargerVersionDirLst.add(StandInStore.bytes(oFolder.getPath() + File.separator + strName));
    }

    /**
     * A change of the software archive, told to every client (43989), so that the lists of target
     * versions follow it: 0 import, 1 deletion.
     */
    private static AsnDCSAMChangeNotify archiveChange(int iType)
    {
        AsnDCSAMChangeNotify oChange = new AsnDCSAMChangeNotify();
        oChange.enNotifyType.value = iType;
        oChange.bisLast = true;
        return oChange;
    }

    private static AsnSAMFileUpdateInfo archiveChangeItem(AsnDevTypeIdInfoList oTypes, AsnSAMFileInfo oFile)
    {
        AsnSAMFileUpdateInfo oItem = new AsnSAMFileUpdateInfo();
        oItem.oDevTypeIdInfoList = oTypes;
        oItem.strDevVersion = (null == oFile.strVersion) ? new byte[0] : oFile.strVersion;
        oItem.oFileInfo = oFile;
        return ZeroFill.required(oItem);
    }

    private static AsnDevTypeIdInfo typeId(BigInteger oTypeId, BigInteger oVersionId)
    {
        AsnDevTypeIdInfo oType = new AsnDevTypeIdInfo();
        oType.iDevTypeId = oTypeId;
        oType.iDevTypeVerId = oVersionId;
        return ZeroFill.required(oType);
    }

    // ---------------------------------------------------------------- device data, logs, settings

    /**
     * The devices that the client added in the domain it logged in to (all, before a login).
     */
    private AsnDCDeviceLstRsp fillDomainDeviceList(Session oSession, AsnDCDeviceLstRsp oReply)
    {
        oReply.oDeviceLst.clear();
        for (AsnDevInfo oDevice : m_oStore.devicesOfDomain(oSession.m_iDomain))
        {
            oReply.oDeviceLst.add(StandInStore.listForm(oDevice));
        }
        oReply.bMoreDevices = false;
        return oReply;
    }

    /**
     * Writes the devices of the request into a file of its folder, and reports the export's
     * progress device by device to its end; a file that cannot be written ends it with an error.
     */
    private void exportDevices(Session oSession, AsnDCExportDeviceReq oRequest)
    {
        if (null == oRequest)
        {
            return;
        }
        AsnDCExportDeviceRsp oEnd = ZeroFill.newReply(AsnDCExportDeviceRsp.class);
        oEnd.oReqID = oRequest.oReqID;
        oEnd.iProgress = BigInteger.valueOf(100);
        try
        {
            DeviceExportFile.write(oRequest, m_oStore.devices(null), m_oStore.deviceTypes());
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
            setError(oEnd, ERR_FILE_OPERATION);
            oSession.notifyLater(CMFDCCmdCode.EXPORT_DEVICE, oEnd);
            return;
        }
        int iCount = oRequest.oDCDeviceLst.size();
        for (int i = 1; i < iCount; i++)
        {
            AsnDCExportDeviceRsp oProgress = ZeroFill.newReply(AsnDCExportDeviceRsp.class);
            oProgress.oReqID = oRequest.oReqID;
            oProgress.iProgress = BigInteger.valueOf(i * 100 / iCount);
            oSession.notifyLater(CMFDCCmdCode.EXPORT_DEVICE, oProgress);
        }
        oSession.notifyLater(CMFDCCmdCode.EXPORT_DEVICE, oEnd);
    }

    /**
     * Adds the device types of the file that the request names, in the form of the server's
     * devicetypes.properties; a file that cannot be read as one is refused.
     */
    private void importDeviceTypes(AsnDevDefImportReq oRequest, FStruct oReply)
    {
        Properties oTypes = new Properties();
        try (InputStream oIn = new FileInputStream(StandInStore.text(null == oRequest ? null : oRequest.strDevDefFilePath)))
        {
            oTypes.load(new InputStreamReader(oIn, StandardCharsets.UTF_8));
            m_oStore.importDeviceTypes(oTypes);
        }
        catch (IOException | IllegalArgumentException e)
        {
            DebugTracer.trace(e);
            setError(oReply, ERR_NOT_A_TYPE_FILE);
        }
    }

    /**
     * The access parameters of each device of the client's domain that has SNMP parameters.
     */
    private void deviceAccessParameters(Session oSession, AsnGetDevSnmpParaRsp oReply)
    {
        for (AsnDevInfo oDevice : m_oStore.devicesOfDomain(oSession.m_iDomain))
        {
            AsnSNMPParaInfo oSnmp = oDevice.oAsnSNMPParaInfo;
            if (null == oSnmp)
            {
                continue;
            }
            AsnDevSNMPPara oParameters = new AsnDevSNMPPara();
            oParameters.iDevID = oDevice.iDevId;
            oParameters.iDevTypeID = oDevice.iDevTypeId;
            oParameters.strDevName = oDevice.strDevName;
            oParameters.strDevIP = oDevice.strDevIp;
            oParameters.enVersion.value = oSnmp.enVersion.value;
            oParameters.strGetCommunity = oSnmp.strGetCommunity;
            oParameters.strSetCommunity = oSnmp.strSetCommunity;
            oParameters.iTimeOut = oSnmp.iTimeOut;
            oParameters.iRetries = oSnmp.iRetries;
            oParameters.iDevPort = oSnmp.iDevPort;
            oParameters.iStatusPollInterval = oSnmp.nStatusPollInterval;
            oReply.oAsnDevSNMPParaList.add(ZeroFill.required(oParameters));
        }
    }

    /**
     * The server keeps the address of a single network card, which the client sends with no
     * device network address, with the address "-1", as the client reads a single card back.
     */
    private void keepSingleNetworkCard(AsnSystemIPInfoReq oRequest)
    {
        if (null == oRequest)
        {
            return;
        }
        for (Object oItem : oRequest.oIpAddressInfoList)
        {
            AsnIPAddressInfo oAddress = (AsnIPAddressInfo) oItem;
            if (StandInStore.text(oAddress.strNeSegementIP).isEmpty())
            {
                oAddress.strNeSegementIP = StandInStore.bytes("-1");
            }
        }
        m_oStore.putSettings(oRequest);
    }

    /**
     * Until the server's addresses are set, it offers the IPv4 addresses of this machine's network
     * cards that are up, as a single network card each (property 0), for the client to choose from.
     */
    private static void offerNetworkCards(AsnSystemSettingInfoRsp oReply)
    {
        try
        {
            for (NetworkInterface oCard : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                for (InetAddress oAddress : Collections.list(oCard.getInetAddresses()))
                {
                    if (oCard.isUp() && oAddress instanceof Inet4Address)
                    {
                        AsnIPAddressInfo oOffered = ZeroFill.all(new AsnIPAddressInfo());
                        oOffered.strServerIP = StandInStore.bytes(oAddress.getHostAddress());
                        oOffered.strNeSegementIP = StandInStore.bytes("-1");
                        oReply.oIpAddressInfoList.add(oOffered);
                    }
                }
            }
        }
        catch (SocketException e)
        {
            DebugTracer.trace(e);
        }
    }

    /**
     * Keeps the record of an operation done with success on the device for the client: who, from
     * where, what, on which device, and when.
     */
    private void logOperation(Session oSession, int iType, int iDevId)
    {
        AsnDCLogInfo oLog = new AsnDCLogInfo();
        oLog.iDeviceId = BigInteger.valueOf(iDevId);
        oLog.strUserName = StandInStore.bytes(oSession.m_strUserName);
        oLog.strClientIp = StandInStore.bytes(oSession.m_oSocket.getInetAddress().getHostAddress());
        for (AsnDevInfo oDevice : m_oStore.devices(Arrays.asList(Integer.valueOf(iDevId))))
        {
            oLog.strDeviceName = oDevice.strDevName;
            oLog.strDeviceIPAddress = oDevice.strDevIp;
            for (AsnDCDeviceType oType : m_oStore.deviceTypes())
            {
                if (oType.iDevTypeId.equals(oDevice.iDevTypeId) && oType.iDevVersionId.equals(oDevice.iDevTypeVersionId))
                {
                    oLog.strDeviceType = oType.strDevTypeName;
                    oLog.strDeviceTypeVersion = oType.strDevVersionName;
                }
            }
        }
        oLog.oDeviceOperationType.value = iType;
        oLog.oStartTime = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        oLog.oEndTime = oLog.oStartTime;
        oLog.oResult.value = AsnDCDeviceOpertionResultEnum.SUCCESS;
        m_oStore.addLog(ZeroFill.required(oLog));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Sets the error number of the reply: of the reply itself when it is an error info, else of
     * its first error info field.
     */
    static void setError(Object oReply, int iErrorNo)
    {
        if (oReply instanceof AsnDCErrorCodeInfo)
        {
            ((AsnDCErrorCodeInfo) oReply).iErrorNo = BigInteger.valueOf(iErrorNo);
            return;
        }
        for (Field oField : ZeroFill.fields(oReply.getClass()))
        {
            if (AsnDCErrorCodeInfo.class == oField.getType())
            {
                try
                {
                    ((AsnDCErrorCodeInfo) oField.get(oReply)).iErrorNo = BigInteger.valueOf(iErrorNo);
                }
                catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    /** The request id of a request that has one, else null. */
    private static BigInteger requestId(Object oRequest)
    {
        if (null == oRequest)
        {
            return null;
        }
        try
        {
            Object oId = oRequest.getClass().getField("oReqID").get(oRequest);
            return (oId instanceof BigInteger) ? (BigInteger) oId : null;
        }
        catch (ReflectiveOperationException e)
        {
            return null;
        }
    }

    /** A reply to a request with an id carries the same id. */
    private static void copyRequestId(Object oRequest, Object oReply)
    {
        BigInteger oId = requestId(oRequest);
        if (null == oId)
        {
            return;
        }
        try
        {
            Field oField = oReply.getClass().getField("oReqID");
            if (BigInteger.class == oField.getType())
            {
                oField.set(oReply, oId);
            }
        }
        catch (ReflectiveOperationException e)
        {
            // The reply has no request id.
        }
    }

    private static List<Integer> integers(Vector<?> oList)
    {
        List<Integer> oIds = new ArrayList<Integer>();
        if (null != oList)
        {
            for (Object oItem : oList)
            {
                if (oItem instanceof BigInteger)
                {
                    oIds.add(Integer.valueOf(((BigInteger) oItem).intValue()));
                }
            }
        }
        return oIds;
    }

    /**
     * The device ids that a request names: the numbers of a request that is a list of numbers,
     * and the values of the fields named for a device id anywhere inside it.
     */
    static List<Integer> deviceIds(Object oRequest)
    {
        List<Integer> oIds = new ArrayList<Integer>();
        if (oRequest instanceof AsnDCIntegerLst)
        {
            oIds.addAll(integers((AsnDCIntegerLst) oRequest));
        }
        else
        {
            collectDeviceIds(oRequest, oIds, 0);
        }
        return oIds;
    }

    private static void collectDeviceIds(Object oMessage, List<Integer> oIds, int iDepth)
    {
        if (null == oMessage || iDepth > 8)
        {
            return;
        }
        if (oMessage instanceof Vector)
        {
            for (Object oItem : (Vector<?>) oMessage)
            {
                collectDeviceIds(oItem, oIds, iDepth + 1);
            }
            return;
        }
        if (!(oMessage instanceof FStruct))
        {
            return;
        }
        for (Field oField : ZeroFill.fields(oMessage.getClass()))
        {
            try
            {
                Object oValue = oField.get(oMessage);
                String strName = oField.getName().toLowerCase();
                if (oValue instanceof BigInteger && strName.matches("i?dev(ice)?id"))
                {
                    Integer oId = Integer.valueOf(((BigInteger) oValue).intValue());
                    if (!oIds.contains(oId))
                    {
                        oIds.add(oId);
                    }
                }
                else if (oValue instanceof AsnDCIntegerLst && strName.matches(".*dev(ice)?id.*"))
                {
                    for (Integer oId : integers((AsnDCIntegerLst) oValue))
                    {
                        if (!oIds.contains(oId))
                        {
                            oIds.add(oId);
                        }
                    }
                }
                else if (oValue instanceof FStruct)
                {
                    collectDeviceIds(oValue, oIds, iDepth + 1);
                }
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }
}
