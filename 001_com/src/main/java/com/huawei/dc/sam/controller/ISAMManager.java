/*
 * Declares the operations a SAM manager must provide: requesting SAM file lists and details,
 * importing, deleting, modifying and breaking packet files, querying versions, target version
 * directories and DC info, and registering import panels for notifications. Because it extends
 * ISAMEventNotifier, every implementation also holds SAMEvent listeners and broadcasts events to
 * them. Many request methods take an integer request id, and several are declared to throw
 * DCException, so callers must handle that failure path as well as any returned value.
 */
package com.huawei.dc.sam.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCGetASMDCInfoInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetDCInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMFileModifyRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileReq;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.sam.event.ISAMEventNotifier;
import com.huawei.dc.sam.model.ISAMDataModel;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.sam.view.SAMFileInfoImportPanel;

import java.util.ArrayList;
import java.util.List;

public interface ISAMManager extends ISAMEventNotifier
{

    public abstract int getSAMFileInfoRequest();

    /**
     * The request id, the filter arguments and the index range all go in one call, and failures
     * surface as DCException rather than as a return code.
     */
    public abstract void getSAMFileDetails( int iRequestID,
                                            boolean bSeeAll,
                                            String strMSCVersion,
                                            List<DeviceTypeInfo> oDeviceTypeInfoLst,
                                            int iStartIndex,
                                            int iEndIndex) throws DCException;

    public abstract void registerForFileDetailsNtfn(SAMFileInfoImportPanel samFileInfoPanel);

    /**
     * The unregister methods take no argument, so they cannot pick out one panel among several
     * registered ones.
     */
    public abstract void unregisterForFileDetailsNtfn();

    public abstract void registerForImportFileNtfn(SAMFileInfoImportPanel samFileInfoImportPanel);

    public abstract void unregisterForImportFileNtfn();

    public abstract void registerForWholeVersionImportNtfn(SAMFileInfoImportPanel samFileInfoImportPanel);

    public abstract void unregisterForWholeVersionImportNtfn();
    
    public abstract void registerForFileDeleteNtfn();

    public abstract void unregisterForFileDeleteNtfn();

    /**
     * Two overloads exist: one keyed by a file name and an integer source flag, the other by a
     * file info object, a message type and a counter.
     */
    public abstract void deleteTempFiles(String fileName, int fromViewOrExport);

    public abstract void deleteTempFiles(ISAMFileInfo samFileInfo, int iMessageType, int iBreakConter);

    /**
     * Returns an int and may also throw DCException, so callers must check both outcomes.
     */
    public abstract int importSoftware(AsnSAMImportFileReq importFileReq, int iRequestID) throws DCException;

    public abstract void sendSAMFiledeleteReq(int requestId, ArrayList fileDetailsLst) throws DCException;

    public abstract void addSAMFileInfoToDataModel(ISAMFileInfo samFileInfo);

    public abstract AsnSAMFileModifyRsp sendSAMFileModifyReq(SAMFileInfo samFileInfo, boolean bIsSelected);

    public abstract ISAMDataModel getDataModel();

    public abstract AsnSAMGetVersionRsp getAsnSAMGetVersionReq( SAMFileInfo samFileInfo,
                                                                int iRequestType);

    /**
     * TargetVersionPathGetter calls this and treats a null response, or an empty directory list,
     * as an empty path.
     */
    public abstract AsnDCGetTargetVersionDirRsp getAsnSAMGetTargetVersionDir(AsnDCGetTargetVersionDirReq getTargertVersionDirReq);

    public abstract AsnSAMGetVersionFileLstRsp getAsnSAMDeviceVersionFileReq(SAMFileInfo samFileInfo);

    public abstract Object getSAMSyncObj();

    public abstract boolean isLoadSoftwaresPresent(SAMFileInfo samFileInfo);

    public abstract boolean isLoadPatchFilesPresent(SAMFileInfo samFileInfo);

    public abstract void breakPacketFiles(int requestID, List<ISAMFileInfo> breakFilesList) throws DCException;

    public abstract AsnDCGetASMDCInfoInfoRsp getSAMDCInfoFiles( AsnDCGetDCInfoReq dcInfoReq);

}
