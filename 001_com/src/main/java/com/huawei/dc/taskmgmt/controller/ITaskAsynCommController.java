package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCActGroupBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupForDevLevelReq;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupReq;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultGroupActivateForDiffusionReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetActGroupBoardInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetBDResetInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortReq;
import com.huawei.dc.common.asndatacenter.AsnDCSupportISSUReq;
import com.huawei.dc.common.asndatacenter.AsnFreeIsolationDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchReq;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackagePanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverAndActivateDBPanel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;
import com.beldatra.iview.communicate.MSGPacketExt;

import gnu.trove.THashSet;

import java.util.List;

/**
 * 
 * 
 * Interface for task asynchronous communication when the response
 * 
 * 
 */
public interface ITaskAsynCommController {
    
    /**
     * Method to get task information from M200 when the response
     * 
     * 
     */
    public void getTaskList();
    
    /**
     * 
     * Method to get package load sort , when the response
     * 
     * 
     * @param oAsnDCSimulationPackageLoadSortReq --<br>
     *            request for package load sort
     * @param oLoadSimPackageTabbedPane --<br>
     *            the panel for load sort
     */
    public void getPackageLoadSort(AsnDCSimulationPackageLoadSortReq oAsnDCSimulationPackageLoadSortReq,
            LoadSimPackageTabbedPane oLoadSimPackageTabbedPane);
    
    /**
     * Method to get group information for load simulation package task when
     * group information has been received from M200.
     * 
     * 
     * @param oAsnDCPackageLoadDefaultGroupReq --<br>
     *            A Pojo class object conatining data for server
     * 
     * 
     * @param oActivationPackagePanel --<br>
     *            Instance for ActivationPackagePanel class
     */
    public void getGroupInfoForSimulationPkgTask(AsnDCDefaultActiveGroupReq oAsnDCPackageLoadDefaultGroupReq,
            ActivationPackagePanel oActivationPackagePanel);
    
    /**
     * 
     * Send the query board and reset-information request to M2000.
     * 
     * 
     * @param oAsnDCGetBDResetInfoReq --<br>
     *            the request object which will be sent to M2000
     * @param strLevel --<br>
     *            the level of current tree (board-level or device-level)
     * @param oResources --<br>
     *            the selected resources
     * @throws DCException --<br>
     *             Data center exception type
     */
    public void queryBoardsResetInformation(AsnDCGetBDResetInfoReq oAsnDCGetBDResetInfoReq, final String strLevel,
            List<Resource> oResources) throws DCException;
    
    /**
     * Method to get group information for load simulation package task when
     * group information has been received from M200.
     * 
     * 
     * @param oAsnDCPackageLoadDefaultGroupReq --<br>
     *            A Pojo class object conatining data for server
     * 
     * 
     * @param oActivationPackagePanel --<br>
     *            Instance for ActivationPackagePanel class
     */
    public void getGroupInfoForDiffusionTaskRsp(AsnDCDefaultGroupActivateForDiffusionReq oAsnDCPackageLoadDefaultGroupReq,
            ActivationPackagePanel oActivationPackagePanel);

    /**
     * check activation group info.
     * @param groupInfoReq request.
     * @return is check result pass.
     */
    public int checkActivationGroupInfo(AsnDCCheckActiveGroupInfoReq groupInfoReq);

    /**
     * Method to check whether device(s) support delay activation/deactivation, when
     * corresponding confirmation information has been received from M200.
     * 
     * 
     * @param oProgressDlg --<br>
     *            the progress bar dialog
     * @param iDevIds --<br>
     *            the selected device indexes
     * 
     */
    public void checkDevicesIsSupportDelayReboot(ProgressDlg oProgressDlg, int[] iDevIds);
    
    /**
     * Method to check whether device(s) support ISSU, when
     * corresponding confirmation information has been received from M200.
     * @param oProgressDlg the progress dlg.
     * @param oAsnDCSupportISSUReq corresponding confirmation information has been received from M200.
     * @return result of check device ISSU
     */
    DCErrorCode checkDevicesIsSupportISSU(ProgressDlg oProgressDlg, AsnDCSupportISSUReq oAsnDCSupportISSUReq);

    /**
     * Refresh software downloading and activating task status.
     * @param iTaskID task ID.
     * @param iNEID NE ID.
     * @param oList list information.
     * @throws DCException dc exception if there is any.
     */
    public void refreshSWDLStatus(int iTaskID, int iNEID, List oList) throws DCException;

    /**
     * Get operation details for a specified task.
     * @param iTaskID --<br>
     *            Task ID
     */

    public void getTaskLevelDevOprResultDetails(int iTaskID, THashSet<Resource> resources);
    
    /**
     * Query operation.
     * @param oAsnToleranceSearchReq request
     * @throws DCException DC exception
     */
    public void queryOperation(AsnToleranceSearchReq oAsnToleranceSearchReq) throws DCException;
    
    /**
     * Method to get slave device board datas information for modify task when
     * board datas information has been received from M200.
     * 
     * 
     * 
     * @param oAsnBoardActGroupReq --<br>
     *            Contains the syVersionNo and sySlotId to get board datas
     * 
     * 
     * @param oAsnGetBoardActGroupRsp --<br>
     *            Contains the syVersionNo and sySlotId to get board datas
     * @throws DCException --<br>
     *             The exception to handle exception
     */

    public void getModifySingleNEActiveGroupOperation(AsnDCGetActGroupBoardInfoReq oAsnBoardActGroupReq,
            AsnDCOpertionRsp oAsnGetBoardActGroupRsp) throws DCException;
    
    /**
     * Method to activate slave device for modify task .
     * 
     * 
     * 
     * 
     * @param oAsnBoardActGroup --<br>
     *            Contains the data to be sent to server for resset NE
     * 
     * 
     * @param oAsnActiveGroupOptRsp --<br>
     *            Contains the oAsnActiveGroupOptRsp for set single NE
     *            ActiveGroup
     * @throws DCException --<br>
     *             The DCException will be thrown when response is not success
     */

    public void setModifySingleNEActiveGroupOperation(AsnDCActGroupBoardInfo oAsnBoardActGroup,
            AsnDCOpertionRsp oAsnActiveGroupOptRsp) throws DCException;

    /**
     * Sends the request to server for getting the task log information.
     * @param iTaskId the task id.
     * @param iBeginNumber the begin number.
     * @param iFetchNumber the fetch number.
     */
    void getDeviceOperationLogs(int iTaskId, int iBeginNumber, int iFetchNumber);
    
    /**
     * OSPF enable or disable.
     * @param iNEId the NEId.
     * @param bIsEnable the status.
     * @param lstBoardSlotId the board slot.
     * @throws DCException the exception.
     */
    public void setOSPFStatus(int iNEId, boolean bIsEnable, List<Integer> lstBoardSlotId) throws DCException;

    /**
     * get recovery group information.
     * @param oAsnDCRecoveryGroupReq request.
     * @param oRecoverAndActivateDBPanel the user interface.
     */
    public void getRecoverGroupInfo(AsnDCDefaultGroupActivateForDiffusionReq oAsnDCRecoveryGroupReq,
            RecoverAndActivateDBPanel oRecoverAndActivateDBPanel);

    /**
     * Process the log notification recieved from M2000 server.
     * @param oMsgPacketExt the packet.
     */
    public void processDeviceOprLogNotification(MSGPacketExt oMsgPacketExt);

    /**
     * Process the log recieved from M2000 server.
     * @param oMsgPacketExt the packet.
     */
    void processDeviceOprLogs(MSGPacketExt oMsgPacketExt);

    /**
     * Update the device upgrade mode from the received packet.
     * @param oMsgPacketExt the packet.
     */
    public void updateDevUpgradeMode(MSGPacketExt oMsgPacketExt);
    
    /**
     * Method to get active group info for device level activation request
     * when active group info to be set has been received from M200.
     * 
     * 
     * @param oAsnDCPackageLoadDefaultGroupDevLevelReq --<br>
     *            A Pojo class object conatining data for server
     * 
     * 
     * @param oGroupingActivePanel --<br>
     *            Instance for GroupingAtivePanel class
     */
    void getGroupInfoForDevLevelTaskRsp(AsnDCDefaultActiveGroupForDevLevelReq oAsnDCPackageLoadDefaultGroupDevLevelReq,
            GroupingAtivePanel oGroupingActivePanel);

    /**
     * 
     * Method to set current modify task
     * 
     * 
     * @param iTaskId
     *            --<br>
     *            The task ID of current modifying task
     * 
     * 
     * @param oCopyModifyTaskDlg
     *            --<br>
     *            The instance of corresponding CopyModifyTaskDlg object
     */
    public void setCurModifyTask(Integer iTaskId, CopyModifyTaskDialog oCopyModifyTaskDlg);

    /**
     * Method to delete the session of current modify task.
     * 
     * 
     * @param iTaskId --<br>
     *            The task ID of current modifying task
     */
    public void delCurModifyTaskSession(Integer iTaskId);

    /**
     * Sends the free-isolation request with a response object to be filled. Unlike the other
     * active-group operations here, it declares no DCException.
     */
    void setFreeIsolationDeviceOperation(AsnFreeIsolationDeviceReq oFreeIsolation, AsnDCOpertionRsp oOperationRsp);
}
