package com.huawei.dc.devicemanagement.patchmanagement.controller;

import com.huawei.dc.common.asndatacenter.AsnBoardPatchInfo;
import com.huawei.dc.common.asndatacenter.AsnBoardPatchInfoLst;
import com.huawei.dc.common.asndatacenter.AsnBoardPatchOpInfo;
import com.huawei.dc.common.asndatacenter.AsnBoardPatchOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnGetPatchNotification;
import com.huawei.dc.common.asndatacenter.AsnPatchInfo;
import com.huawei.dc.common.asndatacenter.AsnPatchInfoLst;
import com.huawei.dc.common.asndatacenter.AsnPatchOpInfo;
import com.huawei.dc.common.asndatacenter.AsnPatchOperationReq;
import com.huawei.dc.common.asndatacenter.AsnPatchOperationReqLst;
import com.huawei.dc.common.asndatacenter.AsnPatchResultInfo;
import com.huawei.dc.common.asndatacenter.AsnPatchResultInfoLst;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.patchmanagement.event.PatchEvent;
import com.huawei.dc.devicemanagement.patchmanagement.event.PatchInfoNotifier;
import com.huawei.dc.devicemanagement.patchmanagement.model.GetPatchNotification;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.model.Patch;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchProgressInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a Util class for Patch module.<br>
 * All the conversions are being taken care here.
 */
public class PatchCommUtil
{

    /**
     * This API converts a get patch notification to common  data object.
     * 
     * @param oAsnNotification
     *            Asn Get Patch Notification
     *            
     * @return  GetPatchNotification.
     */
    public static GetPatchNotification populateDataObjFromGetPatchNtfn(AsnGetPatchNotification oAsnNotification)
    {

        if (null == oAsnNotification)
        {
            return null;
        }
        GetPatchNotification oPatchNtfn = new GetPatchNotification();

        // Assumes oProgressInfo and oErrorInfo are present; only the board list is checked for
        // null.
        oPatchNtfn.setFinal(oAsnNotification.bIsFinal);
        oPatchNtfn.setDeviceID(oAsnNotification.iDevId.intValue());
        oPatchNtfn.setNtfnProgress(oAsnNotification.oProgressInfo.iPercentageProgress.intValue());
        oPatchNtfn.setRequestID(oAsnNotification.oProgressInfo.oReqID.intValue());
        oPatchNtfn.setErrorCode(oAsnNotification.oErrorInfo.iErrorNo.intValue());
        oPatchNtfn.setErrorInfo(oAsnNotification.oErrorInfo);

        AsnBoardPatchInfoLst oAsnBoardPatchLst = oAsnNotification.oAsnBoardPatchInfoLst;
        // With a null or empty board list the notification is returned and the patch model is left
        // unchanged.
        if (null == oAsnBoardPatchLst || 0 == oAsnBoardPatchLst.size())
        {
            return oPatchNtfn;
        }

        int iResourceCount = oAsnBoardPatchLst.size();

        // PatchDataModel is updated
        List oPatchListFromRsp = null;
        AsnBoardPatchInfo oAsnBoardPatch = null;
        String boardTypeName = null;
        Resource oResource = null;
        IPatchDataModel oPatchDataModel = PatchDataModel.getInstance();

        for (int i = 0; i < iResourceCount; i++)
        {
            oAsnBoardPatch = (AsnBoardPatchInfo)oAsnBoardPatchLst.get(i);
            // A fresh Resource is built per board because each patch keeps a reference to it
            // through setResource; reusing one object would leave every patch pointing at the last
            // board's frame and slot.
            oResource = DeviceModelAdapter.populateResourceFromDeviceID(oAsnNotification.iDevId.intValue());

            // If the device cannot be resolved the remaining boards are skipped, yet the
            // notification is still returned.
            if (null == oResource)
                break;

            // Frame, slot and type must be set before getBoardTypeName below, which reads them
            // from the resource.
            oResource.setFrameId(oAsnBoardPatch.iFrameId.intValue());
            oResource.setSlotId(oAsnBoardPatch.iSlotId.intValue());
            oResource.setBoardType(oAsnBoardPatch.iBoardType.intValue());

            if (null != oAsnBoardPatch.strSlotName)
            {
                boardTypeName = new String(oAsnBoardPatch.strSlotName);

                // An empty slot name is treated like a missing one and the name is taken from the
                // board type instead.
                if (boardTypeName.equals(""))
                {
                    oResource.setBoardTypeName(DeviceModelAdapter.getBoardTypeName(oResource));
                }
                else
                {
                    oResource.setBoardTypeName(boardTypeName);
                }
            }
            else
            {
                oResource.setBoardTypeName(DeviceModelAdapter.getBoardTypeName(oResource));
            }

            // The sub-slot is optional; when absent the resource keeps whatever
            // populateResourceFromDeviceID gave it.
            if (null != oAsnBoardPatch.iSubSlotId)
            {
                oResource.setSubSlotId(oAsnBoardPatch.iSubSlotId.intValue());
            }

            oPatchListFromRsp = populatePatchListForAsnBoard(oAsnBoardPatch.oPatchInfoLst, oResource);

            // The list is null when the board carries no patch list.
            oPatchDataModel.addPatches(oPatchListFromRsp);
        }

        return oPatchNtfn;
    }
    
    
    /**
     * This API will create a list of patches from the ASN patch list of a board.
     * @param oAsnPatchInfoLst Asn Patch Information List.
     * @param oResource Resource the patches belong to.
     * @return List of patches, or null if no ASN list is given.
     */
    private static List populatePatchListForAsnBoard(AsnPatchInfoLst oAsnPatchInfoLst, Resource oResource)
    {
        // Returns null, not an empty list, when the board has no list;
        // updatePatchModelWithResponse treats both alike.
        if (null == oAsnPatchInfoLst)
            return null;

        int iPatchCount = oAsnPatchInfoLst.size();
        List oPatchList = new ArrayList(0);

        IPatch oPatch = null;
        AsnPatchInfo oAsnPatch = null;
        String strPatchName = null;
        String strPatchDesc = null;
        String strPatchRelyOn = null;
        String strPatchReliedOn = null;

        for (int i = 0; i < iPatchCount; i++)
        {
            oAsnPatch = (AsnPatchInfo)oAsnPatchInfoLst.get(i);
            oPatch = new Patch();

            // Name, description, rely and relied fields must be non-null; only the version is
            // optional.
            strPatchName = new String(oAsnPatch.strPatchName);
            oPatch.setName(strPatchName);
            strPatchDesc = new String(oAsnPatch.strPatchDescription);
            oPatch.setDescription(strPatchDesc);
            oPatch.setResource(oResource);
            oPatch.setType(getPatchTypeForAsnPatchType(oAsnPatch.oPatchType.value));

            if (null != oAsnPatch.strPatchVersion)
            {
                oPatch.setVersion(new String(oAsnPatch.strPatchVersion));
            }

            strPatchRelyOn = new String(oAsnPatch.strPatchRely);
            oPatch.setRelyOn(strPatchRelyOn);
            strPatchReliedOn = new String(oAsnPatch.strPatchRelied);
            oPatch.setReliedOn(strPatchReliedOn);

            oPatch.setPatchSate(getPatchState(oAsnPatch.oPatchState.value));
            // Fresh patches start with progress state -1, the same value used to reset state after
            // a result arrives.
            oPatch.getProgressInfo().setState(-1);
            oPatchList.add(oPatch);
        }

        return oPatchList;

    }

    /**
     * This API will give the Patch state for the  corresponding ASN Patch state.
     * @param iAsnPatchState Asn Patch State.
     * @return int Patch state.
     */
    public static int getPatchState(int iAsnPatchState)
    {
        int iPatchState = -1;

        switch (iAsnPatchState)
        {
            // ASN states 1 and 2 swap, as do 4 and 5, while 3 and 6 keep their values; for example
            // ASN 4 gives 5. Any other value yields -1.
            case 1:
                iPatchState = 2;
                break;
            case 2:
                iPatchState = 1;
                break;
            case 3:
                iPatchState = 3;
                break;
            case 4:
                iPatchState = 5;
                break;
            case 5:
                iPatchState = 4;
                break;
            case 6:
                iPatchState = 6;
                break;
        }

        return iPatchState;
    }

    /**
     * This API will give the Patch type for the  corresponding ASN  patch type.
     * @param iAsnPatchType Asn Patch Type.
     * @return int Patch Type.
     */
    public static int getPatchTypeForAsnPatchType(int iAsnPatchType)
    {
        // ASN types 1 to 4 shift down by one to 0 to 3; anything else gives -1.
        switch (iAsnPatchType)
        {
            case 1:
                return 0;

            case 2:
                return 1;

            case 3:
                return 2;

            case 4:
                return 3;
        }

        return -1;
    }

    /**
     *  This API will give the ASN Patch Operation ID for the corresponding
     * Patch Operation ID.
     * @param iAsnPatchOpId Asn  Patch Operation Id
     * @return  PatchOperationID.
     */
    public static int getPatchOpId(int iAsnPatchOpId)
    {

        int iPatchOpId = -1;
        // 10 gives 1, 11 gives 3, 14 gives 2 and 15 gives 4; any other value gives -1, which
        // createPatchRequest writes into the request as it is.
        switch (iAsnPatchOpId)
        {
            case 10:
                iPatchOpId = 1;
                break;
            case 11:
                iPatchOpId = 3;
                break;
            case 14:
                iPatchOpId = 2;
                break;
            case 15:
                iPatchOpId = 4;
                break;
        }
        return iPatchOpId;
    }

    /**
     * This API will fill the Patch Operations request to execute the operations.
     * @param iPatchOpId Patch Operation ID
     * @param oSelecPatchLst Selected Patcht List.
     * @param oAsnPatchOpReqLst ASN Patch Operation Request List.
     */
    public static void fillPatchRequest(int iPatchOpId, List oSelecPatchLst, AsnPatchOperationReqLst oAsnPatchOpReqLst)
    {
        IPatch oPatchInfo = null;
        Resource oResource = null;
        // Groups the selection into one request per device and one board entry per frame and slot,
        // appending patch names. For example, two patches on device 7 slot 1 and one on device 7
        // slot 2 give one request with two board entries, the first holding two names. The list
        // must be non-null, and requests already in oAsnPatchOpReqLst are extended rather than
        // duplicated.
        int iSizeofLst = oSelecPatchLst.size();

        AsnPatchOperationReq oAsnPatchOperationReq = null;
        AsnBoardPatchOpInfo oAsnBoardPatchOpInfo = null;

        for (int i = 0; i < iSizeofLst; i++)
        {
            oPatchInfo = (IPatch)oSelecPatchLst.get(i);
            oResource = oPatchInfo.getResource();
            oAsnPatchOperationReq = getPatchRequest(oResource, oAsnPatchOpReqLst);

            if (null == oAsnPatchOperationReq)
            {
                // create a new Asn Patch Operation
                createPatchRequest(oAsnPatchOpReqLst, oPatchInfo, iPatchOpId);
            }
            else
            {

                // The reboot flag only moves from false to true, so one patch needing a reboot
                // makes the whole device request reboot.
                if (!oAsnPatchOperationReq.bIsReboot && oPatchInfo.isRebootRequired())
                {
                    oAsnPatchOperationReq.bIsReboot = true;
                }

                oAsnBoardPatchOpInfo = getBordInfoRequest(oResource, oAsnPatchOperationReq);

                if (null == oAsnBoardPatchOpInfo)
                {
                    // Create a new Board level detail and add the ASN Board
                    // level and Patch information.
                    createBoardPatchInfo(oPatchInfo, oAsnPatchOperationReq);
                }
                else
                {
                    // update the existing Board level info.
                    // Create the ASN Patch information and add it to the list.
                    AsnPatchOpInfo oAsnPatchOpInfo = new AsnPatchOpInfo();
                    // getBytes uses the platform default charset, the same one new String uses
                    // when decoding names from notifications.
                    oAsnPatchOpInfo.strPatchName = oPatchInfo.getName().getBytes();
                    oAsnBoardPatchOpInfo.oPatchInfoLst.add(oAsnPatchOpInfo);
                }

            }
        }
    }

    /**
     * This API will create a board information using a patch.
     * @param oPatchInfo Patch Information
     * @param oAsnPatchOperationReq Asn Patch Operation Request.
     */
    private static void createBoardPatchInfo(IPatch oPatchInfo, AsnPatchOperationReq oAsnPatchOperationReq)
    {
        Resource oResource = oPatchInfo.getResource();
        AsnBoardPatchOpInfo oAsnBoardPatchOpInfo = new AsnBoardPatchOpInfo();
        oAsnBoardPatchOpInfo.iBoardType = BigInteger.valueOf(oResource.getBoardType());
        oAsnBoardPatchOpInfo.iFrameId = BigInteger.valueOf(oResource.getFrameId());
        oAsnBoardPatchOpInfo.iSlotId = BigInteger.valueOf(oResource.getSlotId());
        oAsnPatchOperationReq.oAsnBoardPatchInfoLst.add(oAsnBoardPatchOpInfo);

        AsnPatchOpInfo oAsnPatchOpInfo = new AsnPatchOpInfo();
        oAsnPatchOpInfo.strPatchName = oPatchInfo.getName().getBytes();
        oAsnBoardPatchOpInfo.oPatchInfoLst.add(oAsnPatchOpInfo);

    }

    /**
     * This API will give  an ASN Board information from the given resource.
     * @param oResource Resource information
     * @param oAsnPatchOperationReq Asn Patch Operation Request.
     * @return AsnBoardPatchOpInfo ASN Board Information.
     */
    private static AsnBoardPatchOpInfo getBordInfoRequest(Resource oResource,
            AsnPatchOperationReq oAsnPatchOperationReq)
    {
        AsnBoardPatchOpInfo oAsnBoardPatchInfo = null;
        AsnBoardPatchOpInfoLst oAsnBoardPatchInfoLst = oAsnPatchOperationReq.oAsnBoardPatchInfoLst;
        int iFrameId = oResource.getFrameId();
        int iSlotId = oResource.getSlotId();

        int iSizeOfLst = oAsnBoardPatchInfoLst.size();
        AsnBoardPatchOpInfo oTempAsnBoardPatchInfo = null;

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oTempAsnBoardPatchInfo = (AsnBoardPatchOpInfo)oAsnBoardPatchInfoLst.get(i);
            // Boards match on frame and slot only; board type and sub-slot are ignored, and the
            // sub-slot is never sent.
            if (iFrameId == oTempAsnBoardPatchInfo.iFrameId.intValue()
                    && iSlotId == oTempAsnBoardPatchInfo.iSlotId.intValue())
            {
                oAsnBoardPatchInfo = oTempAsnBoardPatchInfo;
                break;
            }
        }

        return oAsnBoardPatchInfo;
    }

    /**
     * This API will create an ASN Patch Operation Request from the given Patch.
     * @param oAsnPatchOpReqLst Asn  Patch Operation Request Information
     * @param oPatchInfo Patch Information
     * @param iPatchOpId Patch Operation
     */
    private static void createPatchRequest(AsnPatchOperationReqLst oAsnPatchOpReqLst, IPatch oPatchInfo, int iPatchOpId)
    {
        Resource oResource = oPatchInfo.getResource();

        AsnPatchOperationReq oAsnPatchReq = new AsnPatchOperationReq();
        oAsnPatchReq.iDevId = BigInteger.valueOf(oResource.getDeviceID());
        oAsnPatchReq.bIsReboot = oPatchInfo.isRebootRequired();
        
        // The operation is set once when the device request is created; later patches for the same
        // device reuse it.
        oAsnPatchReq.oPatchState.value = getPatchOpId(iPatchOpId);
        
        
        AsnBoardPatchOpInfo oAsnBoardPatchOpInfo = new AsnBoardPatchOpInfo();
        oAsnBoardPatchOpInfo.iBoardType = BigInteger.valueOf(oResource.getBoardType());
        oAsnBoardPatchOpInfo.iFrameId = BigInteger.valueOf(oResource.getFrameId());
        oAsnBoardPatchOpInfo.iSlotId = BigInteger.valueOf(oResource.getSlotId());
        oAsnPatchReq.oAsnBoardPatchInfoLst.add(oAsnBoardPatchOpInfo);

        AsnPatchOpInfo oAsnPatchOpInfo = new AsnPatchOpInfo();
        oAsnPatchOpInfo.strPatchName = oPatchInfo.getName().getBytes();
        oAsnBoardPatchOpInfo.oPatchInfoLst.add(oAsnPatchOpInfo);

        oAsnPatchOpReqLst.add(oAsnPatchReq);
    }

    /**
     * This API will give  the patch request from the given resource.
     * @param oResource Resource Information
     * @param oAsnPatchOpReqLst Asn Patch Operation Request.
     * @return AsnPatchOperationReq Asn Patch Operation Request Information
     */
    private static AsnPatchOperationReq getPatchRequest(Resource oResource, AsnPatchOperationReqLst oAsnPatchOpReqLst)
    {
        int iSizeOfList = oAsnPatchOpReqLst.size();
        AsnPatchOperationReq oAsnPatchOperationReq = null;
        int iDeviceId = oResource.getDeviceID();

        AsnPatchOperationReq oTempAsnPatchOperationReq = null;

        for (int i = 0; i < iSizeOfList; i++)
        {
            oTempAsnPatchOperationReq = (AsnPatchOperationReq)oAsnPatchOpReqLst.get(i);
            // The first request with the same device ID wins.
            if (iDeviceId == oTempAsnPatchOperationReq.iDevId.intValue())
            {
                oAsnPatchOperationReq = oTempAsnPatchOperationReq;
                break;
            }
        }

        return oAsnPatchOperationReq;
    }

    /**
     * This will process the State updation of the patches of a device.
     * @param oAsnBoardPatchInfoLst Asn Board Patch Information List
     * @param iDeviceId Device Id
     * @return List of deleted patches
     */
    public static List processPatchOpStateUpdation(AsnBoardPatchInfoLst oAsnBoardPatchInfoLst, int iDeviceId)
    {
        List oDeletedPatchList = new ArrayList(0);

        // A null board list means the device reports no patches: all its model patches are fetched
        // first, then removed, and returned as deleted.
        if (null == oAsnBoardPatchInfoLst)
        {
            // All patches are get deleted.
            oDeletedPatchList = PatchDataModel.getInstance().getPatchesForDevice(iDeviceId);
            PatchDataModel.getInstance().removePatchesForDevice(iDeviceId);
            return oDeletedPatchList;
        }

        int iSizeOfLst = oAsnBoardPatchInfoLst.size();
        AsnBoardPatchInfo oAsnBoardPatchInfo = null;
        Resource oResource = null;
        List oPatchListFromRsp = null;
        List oPatchListFromModel = null;

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oAsnBoardPatchInfo = (AsnBoardPatchInfo)oAsnBoardPatchInfoLst.get(i);

            oResource = DeviceModelAdapter.populateResourceFromDeviceID(iDeviceId);

            if (null != oResource)
            {
                oResource.setFrameId(oAsnBoardPatchInfo.iFrameId.intValue());
                oResource.setSlotId(oAsnBoardPatchInfo.iSlotId.intValue());
                oResource.setBoardType(oAsnBoardPatchInfo.iBoardType.intValue());
                oResource.setBoardTypeName(DeviceModelAdapter.getBoardTypeName(oResource));

                oPatchListFromRsp = populatePatchListForAsnBoard(oAsnBoardPatchInfo.oPatchInfoLst, oResource);

                // compare the list and find the difference between old list of
                // patches and new list of patches.
                // if there is a difference that value has to be updated in the
                // model. if there is no matching patches in new list then that
                // patch is collected as deleted.

                if (0 < i)
                {
                    updateDeletePatchList(oDeletedPatchList, oResource, oPatchListFromRsp);
                }
                else
                {
                    IPatchDataModel oPatchDataModel = PatchDataModel.getInstance();

                    oPatchListFromModel = oPatchDataModel.getPatchesForDevice(iDeviceId);

                    if (null != oPatchListFromModel)
                    {
                        oDeletedPatchList.addAll(updatePatchModelWithResponse(oPatchListFromModel, oPatchListFromRsp));
                    }
                }
            }
        }

        return oDeletedPatchList;
    }

    /**
     *
     * @param oDeletedPatchList
     *            Deleted patch value
     * @param oResource
     *            resource Value
     * @param oPatchListFromRsp
     *            List of patch value
     */
    private static void updateDeletePatchList(List oDeletedPatchList, Resource oResource, List oPatchListFromRsp)
    {
        int iSizeOfLst = oDeletedPatchList.size();
        IPatch oPatchInfo;
        List oTempPatchLst = new ArrayList(0);
        List oTempToDeletePatches = new ArrayList(0);

        // Walks backwards so remove(i) does not shift entries not yet visited.
        for (int i = iSizeOfLst - 1; i >= 0; i--)
        {
            oPatchInfo = (IPatch)oDeletedPatchList.get(i);
            // Relies on Resource.equals; the resource here is rebuilt from the device ID plus this
            // board's frame, slot and type, and must compare equal to the one stored on model
            // patches.
            if (oPatchInfo.getResource().equals(oResource))
            {
                oTempPatchLst.add(oDeletedPatchList.get(i));
                oDeletedPatchList.remove(i);
            }
        }

        // Both addAll calls append, since the index passed is the current size.
        oTempToDeletePatches.addAll(oTempToDeletePatches.size(), updatePatchModelWithResponse(oTempPatchLst,
                oPatchListFromRsp));

        if (0 < oTempToDeletePatches.size())
        {
            oDeletedPatchList.addAll(oDeletedPatchList.size(), oTempToDeletePatches);
        }
    }

    /**
     *
     * @param oPatchListFromModel
     *            List of patch Details
     * @param oPatchListFromRsp
     *            List of patch from Response
     * @return List
     */
    private static List updatePatchModelWithResponse(List oPatchListFromModel, List oPatchListFromRsp)
    {
        List oDeletedPatchList = new ArrayList(0);

        int iPatchCountInModel = oPatchListFromModel.size();
        int iPatchCountInRsp = 0;

        int i = 0;
        int j = 0;
        IPatch oPatchFromModel = null;
        IPatch oPatchFromRsp = null;
        boolean isPresent = false;

        // A null or empty response deletes every model patch and also removes them from the passed
        // list; with a non-empty response the passed list is left as it is and only the returned
        // list is filled.
        if (null == oPatchListFromRsp || 0 == oPatchListFromRsp.size())
        {
            // All patches are get deleted.
            for (i = iPatchCountInModel - 1; i >= 0; --i)
            {
                oPatchFromModel = (IPatch)oPatchListFromModel.get(i);
                oDeletedPatchList.add(oPatchFromModel);
                oPatchListFromModel.remove(i);
            }

            return oDeletedPatchList;
        }

        iPatchCountInRsp = oPatchListFromRsp.size();

        // Iterates backwards, so the returned deleted patches come out in reverse model order.
        for (i = iPatchCountInModel - 1; i >= 0; --i)
        {
            oPatchFromModel = (IPatch)oPatchListFromModel.get(i);

            // Check whether this patch is there in response also.
            // If so update.
            // Otherwise collect it as deleted.
            isPresent = false;

            for (j = 0; j < iPatchCountInRsp; ++j)
            {
                oPatchFromRsp = (IPatch)oPatchListFromRsp.get(j);

                // Matched model patches are updated in place so objects held elsewhere see the new
                // values; response patches with no model match are not added here.
                if (oPatchFromModel.equals(oPatchFromRsp))
                {
                    isPresent = true;
                    oPatchFromModel.setPatchSate(oPatchFromRsp.getPatchState());
                    oPatchFromModel.setIsRebootRequired(oPatchFromRsp.isRebootRequired());
                    oPatchFromModel.setRelyOn(oPatchFromRsp.getRelyOn());
                    oPatchFromModel.setReliedOn(oPatchFromRsp.getReliedOn());
                    oPatchFromModel.setVersion(oPatchFromRsp.getVersion());
                    oPatchFromModel.setType(oPatchFromRsp.getType());
                    oPatchFromModel.setName(oPatchFromRsp.getName());
                    oPatchFromModel.setDescription(oPatchFromRsp.getDescription());
                    break;
                }
            }

            if (!isPresent)
            {
                // The patch is there but not there in the response.
                oDeletedPatchList.add(oPatchFromModel);

            }
        }

        return oDeletedPatchList;
    }

    /**
     * This API will process the result information from an request.
     * @param oAsnPatchResult  Asn Patch Result
     * @param iDeviceId Device Id
     * @param oAsnBoardPatchInfoLst Asn Board Patch Information List
     * @param oDeletedPatches List collecting the deleted patches
     */
    public static void processPatchOpResultInfo(AsnPatchResultInfoLst oAsnPatchResult, int iDeviceId,
            AsnBoardPatchInfoLst oAsnBoardPatchInfoLst, List<IPatch> oDeletedPatches)
    {
        // A null result list leaves the model untouched.
        if (null == oAsnPatchResult)
            return;

        int iSizeOfLst = oAsnPatchResult.size();
        AsnPatchResultInfo oAsnPatchResultInfo = null;
        Resource oResource = null;

        // Let's update the model with the result values and notify them.

        IPatch oPatchFromModel = null;
        String strPatchName = null;

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oAsnPatchResultInfo = (AsnPatchResultInfo)oAsnPatchResult.get(i);

            oResource = DeviceModelAdapter.populateResourceFromDeviceID(iDeviceId);

            if (null != oResource)
            {
                oResource.setFrameId(oAsnPatchResultInfo.iFrameId.intValue());
                oResource.setSlotId(oAsnPatchResultInfo.iSlotId.intValue());

                // Board type and its name are only refreshed when the result carries one.
                if (null != oAsnPatchResultInfo.iBoardType)
                {
                    oResource.setBoardType(oAsnPatchResultInfo.iBoardType.intValue());
                    oResource.setBoardTypeName(DeviceModelAdapter.getBoardTypeName(oResource));
                }

                // The name is decoded with the default charset so it matches the names stored when
                // patches were built.
                strPatchName = new String(oAsnPatchResultInfo.strPatchName);
                oPatchFromModel = PatchDataModel.getInstance().getPatch(oResource, strPatchName);

                if (null != oPatchFromModel)
                {
                    PatchProgressInfo oPatchProgressInfo = oPatchFromModel.getProgressInfo();

                    oPatchProgressInfo.setResult(oAsnPatchResultInfo.oErrorInfo.iErrorNo.intValue());
                    oPatchProgressInfo.setErrorInfo(oAsnPatchResultInfo.oErrorInfo);
                    // Progress and state are reset to -1 once a result is in.
                    oPatchProgressInfo.setProgress(-1);
                    oPatchProgressInfo.setState(-1);

                    // A patch counts as deleted only when the device now reports no board list and
                    // the operation succeeded with error 0; contains keeps it from being added
                    // twice. oDeletedPatches is only touched when both earlier conditions hold.
                    if (null == oAsnBoardPatchInfoLst && 0 == oAsnPatchResultInfo.oErrorInfo.iErrorNo.intValue()
                            && !oDeletedPatches.contains(oPatchFromModel))
                    {
                        oDeletedPatches.add(oPatchFromModel);
                    }

                    // The event is fired for every patch found, including those just marked as
                    // deleted.
                    PatchEvent oEvent = new PatchEvent(oPatchFromModel, PatchEvent.PATCH_STATUS_REFRESH_NOTIFICATION);
                    PatchInfoNotifier.getInstance().notifyPatchEvent(oEvent);
                }
            }
        }

    }
}
