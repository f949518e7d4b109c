// Part of the DC server stand-in (see DcServerStandIn): for each command code that the client
// sends, the type of its request body and the type of the reply that the client decodes.
package serverstandin;

import java.util.HashMap;
import java.util.Map;

import net.commustru.fstru.FStruct;

final class DcReplyTable
{
    private static final String PACKAGE = "com.huawei.dc.common.asndatacenter.";

    /**
     * code, request type ("-" when the request has no body or none that the stand-in reads),
     * reply type
     */
    private static final String[] TABLE = {
        "43811 - AsnDCDeviceLstRsp",
        "43812 - AsnDCDeviceTypeLstRsp",
        "43813 AsnDCLoginReq AsnDCLoginRsp",
        "43814 AsnDCLogoutReq AsnDCOpertionRsp",
        "43815 AsnDCSetOrGetPolicyInfoReq AsnDCSyncRsp",
        "43817 AsnDCSortColumnReq AsnDCLogOperationRsp",
        "43818 AsnDCLogFilterCriteriaReq AsnDCLogOperationRsp",
        "43819 AsnDCLogViewReq AsnDCLogViewRsp",
        "43820 AsnDCLogDeleteReq AsnDCLogOperationRsp",
        "43821 AsnDCSyncReq AsnDCSyncRsp",
        "43823 AsnDCManualBackupReq AsnDCOpertionRsp",
        "43824 AsnDCManualRecoverReqeust AsnDCOpertionRsp",
        "43827 AsnDCSetOrGetPolicyInfoReq AsnDCSyncRsp",
        "43828 AsnDCSetOrGetPolicyInfoReq AsnDCSyncRsp",
        "43829 AsnDCSyncReq AsnDCSyncRsp",
        "43830 AsnDCHandShakeReq AsnDCOpertionRsp",
        "43832 - AsnCustomOpRsp",
        "43834 AsnDCSyncReq AsnDCSyncRsp",
        "43836 AsnManualSaveReq AsnDCOpertionRsp",
        "43839 AsnDCLogoutReq AsnDCLoginRsp",
        "43842 AsnDCGetDirReq AsnDCGetDirRsp",
        "43843 - AsnDCGetSystemConfigInfo",
        "43844 AsnDCIsTaskExistReq AsnDCOpertionRsp",
        "43845 AsnDCGetTargetVersionReq AsnDCGetTargetVersionRsp",
        "43849 AsnPatchOperationReqLst AsnDCOpertionRsp",
        "43850 AsnDCDeviceIdReq AsnDCOpertionRsp",
        "43851 AsnDCGetMultipleBoardsReq AsnDCSyncRsp",
        "43852 AsnDCSyncCancelReq AsnDCSyncRsp",
        "43855 AsnDCExtendCheckReq AsnDCExtendCheckRsp",
        "43856 AsnDCIntegerLst AsnBackUpFileListResp",
        "43857 AsnDeleteBackUpFileReq AsnDCDeleteFileListResp",
        "43865 AsnDCServerIPValidationReq AsnDCOpertionRsp",
        "43866 AsnDCManualBackupReq AsnDCOpertionRsp",
        "43868 AsnDCManualRecoverReqeust AsnDCOpertionRsp",
        "43870 AsnDCIntegerLst AsnDCOpertionRsp",
        "43871 - AsnDCOpertionRsp",
        "43872 AsnCreateTaskReq AsnCreateTaskRsp",
        "43875 - AsnDevTypeVerXMLListRsp",
        "43877 AsnCreateTaskReq AsnCreateTaskRsp",
        "43878 AsnBackupPurgeInfoReq AsnBackupPurgeInfoRsp",
        "43900 AsnDeleteTaskReq AsnDeleteTaskRsp",
        "43901 - AsnSystemSettingInfoRsp",
        "43902 AsnStartTaskReq AsnStartTaskResp",
        "43903 AsnSystemIPInfoReq AsnSystemSettingRsp",
        "43904 AsnPauseTaskReq AsnPauseTaskRsp",
        "43905 AsnContinueTaskReq AsnContinueTaskRsp",
        "43906 AsnTestFTSProtocolReq AsnFTSInfoRsp",
        "43907 AsnFTSInfoReq AsnFTSInfoRsp",
        "43908 AsnDeviceProtocolInfoReq AsnDeviceProtocolInfoRsp",
        "43909 AsnRetryTaskReq AsnDCSyncRsp",
        "43913 AsnTaskMoveToCompleteReqLst AsnTaskMoveToCompleteRsp",
        "43915 - AsnServerRootPathRsp",
        "43916 - AsnGetSWFileInfoRsp",
        "43917 AsnSAMGetFileDetailsReq AsnDCSyncRsp",
        "43918 AsnSAMDeleteTempFileReq AsnDCSyncRsp",
        "43919 AsnSAMImportFileReq AsnDCSyncRsp",
        "43920 AsnCheckReportReq AsnCheckReportAckRsp",
        "43921 AsnCheckReportReq AsnCheckReportAckRsp",
        "43922 AsnCheckReportReq AsnCheckReportAckRsp",
        "43923 - AsnDCLicenseInfoRsp",
        "43924 AsnDCImportLicenseReq AsnDCOpertionRsp",
        "43925 AsnSAMFileModifyReq AsnSAMFileModifyRsp",
        "43928 AsnTaskResultReq AsnTaskResultRsp",
        "43929 AsnSAMGetVersionReq AsnSAMGetVersionRsp",
        "43930 AsnSAMGetVersionFileLstReq AsnSAMGetVersionFileLstRsp",
        "43931 AsnSNMPParaSetReq AsnDCOpertionRsp",
        "43932 AsnDelSNMPReqList AsnDelSNMPRsp",
        "43933 AsnAddDevReq AsnDCSyncRsp",
        "43934 - AsnSnmpGetParaInfoRsp",
        "43935 AsnDevDelReq AsnDCSyncRsp",
        "43936 AsnDevAddReq AsnDCOpertionRsp",
        "43937 AsnDevInfoList AsnSNMPParaDevInfoListRsp",
        "43939 AsnCustomOpReq AsnCustomOpRsp",
        "43941 AsnCustomOpReq AsnCustomOpRsp",
        "43942 AsnDCSimulationPackageLoadSortReq AsnDCSyncRsp",
        "43943 AsnDCDefaultActiveGroupReq AsnDCSyncRsp",
        "43944 AsnDCIntegerLst AsnDCOpertionRsp",
        "43945 AsnDCRollBackOperationInfoLst AsnDCOpertionRsp",
        "43946 AsnDCRollBackReq AsnContinueTaskRsp",
        "43947 AsnDCManualRecoverReqeust AsnDCOpertionRsp",
        "43948 AsnSAMFileDeleteReq AsnDCSyncRsp",
        "43949 AsnDCReq AsnDCSyncRsp",
        "43950 AsnSearchNGDeviceReq AsnDCSyncRsp",
        "43951 AsnDCSyncCancelReq AsnDCSyncRsp",
        "43952 AsnDeviceInfoReq AsnDCT2000DeviceRsp",
        "43953 AsnDCSyncCancelReq AsnDCSyncRsp",
        "43956 AsnDCSyncReq AsnDCSyncRsp",
        "43957 AsnDCDefaultGroupActivateForDiffusionReq AsnDCSyncRsp",
        "43959 AsnBoardUpgradeReq AsnDCOpertionRsp",
        "43960 - AsnBoardUpgradeInfoLst",
        "43962 AsnDevTypeInfoLst AsnDevTypeVerXMLListRsp",
        "43963 - AsnGatewayDevInfoRsp",
        "43964 AsnGetDevUpgradeModeReq AsnGetDevUpgradeModeImmediateRsp",
        "43965 AsnDCCheckActiveGroupInfoReq AsnDCCheckActiveGroupInfoRsp",
        "43966 AsnTaskDevResultReq AsnTaskDevResultRsp",
        "43967 AsnDCGetDCInfoReq AsnDCGetASMDCInfoInfoRsp",
        "43969 AsnDCCheckDevicesInfoForTaskReq AsnDCCheckDevicesInfoForTaskRsp",
        "43971 AsnDCMxuUpgradePolicyInfoLstReq AsnDCSyncRsp",
        "43972 - AsnDCMxuUpgradePolicyInfoResp",
        "43973 AsnDCBreakPacketReq AsnDCSyncRsp",
        "43974 AsnDCSyncReq AsnDCSyncRsp",
        "43975 AsnSAMImportFileReq AsnDCSyncRsp",
        "43976 AsnDCReq AsnDCSyncRsp",
        "43977 AsnDCSyncCancelReq AsnDCSyncRsp",
        "43978 AsnDCCancelOperationReq AsnDCSyncRsp",
        "43979 AsnDCGetTargetVersionDirReq AsnDCGetTargetVersionDirRsp",
        "43981 AsnDCGetSWDLStatusReq AsnDCSyncRsp",
        "43985 AsnDCDevicePolicyStateLstReq AsnDCSyncRsp",
        "43986 AsnDCBackupAndSAMReq AsnDCOpertionRsp",
        "43987 AsnDCSyncReq AsnDCSyncRsp",
        "43988 AsnDCSyncReq AsnDCSyncRsp",
        "43990 AsnSWCompatibilityCheckReq AsnDCOpertionRsp",
        "43994 - AsnDCServerTimeRsp",
        "43996 AsnDCConnectionOperationReq AsnDCConnectionOperationRsp",
        "43997 AsnDCGetConnectInfoReq AsnDCGetConnectInfoRsp",
        "43999 AsnRetryTaskReq AsnDCSyncRsp",
        "44001 AsnTaskResultReq AsnTaskResultRsp",
        "44002 AsnTaskDetailsResultInfoReq AsnDCOpertionRsp",
        "44005 AsnDCSetOSPFStatusReq AsnDCSyncRsp",
        "44007 AsnDCSyncCancelReq AsnDCOpertionRsp",
        "44008 AsnChangeGatewayIPReq AsnDCOpertionRsp",
        "44009 AsnTaskReportBoardDetailInfoReq AsnTaskReportBoardDetailInfoRsp",
        "44010 AsnDCTKOperLogReq AsnDCOpertionRsp",
        "44011 AsnHAServerSettingReq AsnHAServerSettingRsp",
        "44012 - AsnHAFailLogInfoRsp",
        "44013 - AsnGetDevSnmpParaRsp",
        "44014 AsnUpgradeFeasibilitySupportReq AsnDCOpertionRsp",
        "44017 AsnDCIntegerLst AsnDCOpertionRsp",
        "44018 AsnCancelTaskReq AsnContinueTaskRsp",
        "44023 AsnRollbackReq AsnDCOpertionRsp",
        "44025 AsnDCGetDeviceFilesReq AsnDCGetDeviceFilesRsp",
        "44029 AsnGetRouterExtInfoReq AsnGetRouterExtInfoRsp",
        "44030 AsnDCCheckDevMemoryReq AsnDCOpertionRsp",
        "44031 AsnDCFileDeleteOnDevReq AsnDCSyncRsp",
        "44032 AsnDCSyncCancelReq AsnDCSyncRsp",
        "44033 AsnT2000AutoUpgradeTaskReq AsnDCOpertionRsp",
        "44034 AsnThirdPartyFTPServerSettingReq AsnSystemSettingRsp",
        "44035 - AsnNMSServiceOperationRsp",
        "44036 - AsnNMSServiceOperationRsp",
        "44037 AsnNMSServiceOperationReq AsnNMSServiceOperationRsp",
        "44038 - AsnDCDeviceTypeLstRsp",
        "44039 AsnDCIntegerLst AsnDCOpertionRsp",
        "44042 AsnDCSyncCancelReq AsnDCOpertionRsp",
        "44043 AsnDCSyncCancelReq AsnDCOpertionRsp",
        "44044 AsnDCGetDetailResultReq AsnDCGetDetailResultRsp",
        "44047 AsnToleranceSearchReq AsnDCSyncRsp",
        "44048 AsnToleranceReq AsnToleranceRsp",
        "44049 AsnGetRootPathReq AsnGetRootPathRsp",
        "44050 AsnConfigureCompareReq AsnConfigureCompareRsp",
        "44051 AsnRetryTaskReq AsnRetryTaskRsp",
        "44053 AsnFreeIsolationBoardReq AsnDCSyncRsp",
        "44056 AsnDCDeleteIsolationDevReq AsnDCSyncRsp",
        "44057 AsnDCGetBDResetInfoReq AsnDCOpertionRsp",
        "44059 AsnDCContinueIsolationDeviceReq AsnDCOpertionRsp",
        "44062 AsnDCRetryIsolationDeviceReq AsnDCOpertionRsp",
        "44065 AsnDCRetryIsolationDeviceReq AsnDCOpertionRsp",
        "44066 AsnDCDefaultActiveGroupForDevLevelReq AsnDCSyncRsp",
        "44067 AsnDCManualRecoverReqeust AsnDCOpertionRsp",
        "44068 AsnDCIntegerLst AsnDCDeviceLstRsp",
        "44071 AsnDelDevInTaskReq AsnDelDevInTaskRsp",
        "44075 AsnContinueTaskReq AsnContinueTaskRsp",
        "44076 - AsnDCConfirmStartupStatusRsp",
        "44077 AsnGetDCExtendCheckResultReq AsnGetDCExtendCheckResultByTaskRsp",
        "44078 AsnGetOLTIDByMxUIDReq AsnGetOLTIDByMxUIDRsp",
        "44079 AsnGetProgramAreaReq AsnGetProgramAreaRsp",
        "44081 AsnRetryTaskReq AsnDCSyncRsp",
        "44082 AsnDCSyncReq AsnDCSyncRsp",
        "44083 - AsnGetExternalFTPServerInfoRsp",
        "44084 AsnDCMainBoardNumReq AsnDCSyncRsp",
        "44085 AsnDCSupportISSUReq AsnDCSyncRsp",
        "44087 AsnDCCheckDeleteThirdFTPReq AsnDCCheckDeleteThirdFTPRsp",
        "44088 AsnCheckReportReq AsnCheckReportAckRsp",
        "44090 AsnDCGetActGroupBoardInfoReq AsnDCOpertionRsp",
        "44091 AsnDCActGroupBoardInfo AsnDCOpertionRsp",
        "44092 AsnDevDefImportReq AsnDevDefImportRsp",
        "44093 - AsnDCErrorCodeInfo",
        "44094 AsnDowngradeValidityReq AsnDCSyncRsp",
        "44098 AsnDCGetAesPasswordReq AsnDCGetAesPasswordRsp",
        "44099 AsnDCExportDeviceReq AsnDCSyncRsp",
        "44100 AsnDCPasswordModifyReq AsnDCPasswordModifyRsp",
        "44101 AsnFTPConfigReq AsnFTPConfigRsp",
        "44102 AsnFTPConfigReq AsnFTPConfigRsp",
        "44103 - AsnFTPConfigInfoRsp",
        "44104 AsnFTPVerifyPassReq AsnFTPVerifyPassRsp",
        "44105 AsnDeviceInfoReq AsnDCT2000DeviceRsp",
        "54041 AsnDCIntegerLst AsnDCOpertionRsp",
        "54046 AsnDCSyncReq AsnDCSyncRsp",
        "54066 - AsnDCLoginRsp",
        "54102 AsnFreeIsolationDeviceReq AsnDCOpertionRsp",
        "54116 AsnDCMatchSwFileInfoReq AsnDCMatchSwFileInfoRsp",
    };

    /** One line of the table. */
    static final class Entry
    {
        final Class<? extends FStruct> request;

        final Class<? extends FStruct> reply;

        Entry(Class<? extends FStruct> oRequest, Class<? extends FStruct> oReply)
        {
            request = oRequest;
            reply = oReply;
        }
    }

    private static final Map<Integer, Entry> ENTRIES = new HashMap<Integer, Entry>();

    static
    {
        for (String strLine : TABLE)
        {
            String[] arrPart = strLine.split(" ");
            ENTRIES.put(Integer.valueOf(arrPart[0]),
                new Entry("-".equals(arrPart[1]) ? null : type(arrPart[1]), type(arrPart[2])));
        }
    }

    private DcReplyTable()
    {
    }

    private static Class<? extends FStruct> type(String strName)
    {
        try
        {
            return Class.forName(PACKAGE + strName).asSubclass(FStruct.class);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalStateException("no message class " + strName, e);
        }
    }

    /**
     * @return the entry for the code, or null when the client sends no such code
     */
    static Entry get(int iCmdCode)
    {
        return ENTRIES.get(Integer.valueOf(iCmdCode));
    }
}
