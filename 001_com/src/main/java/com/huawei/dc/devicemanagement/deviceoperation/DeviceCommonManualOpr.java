/*
 * Runs manual operations on the devices a user selected: it turns device IDs into DeviceInfo
 * objects, gets per-device-type operation objects from DeviceXMLConfigModel, and opens dialogs for
 * save, backup, recover, version retrieval and database activation, or the task-creation wizard
 * for patch and upgrade. Recovery preparation starts a worker thread and shows a progress dialog.
 * The worker may wait on m_oSyncUpdateUpModeObj until onTaskNotification has stored the upgrade
 * modes. It then fills m_oFileInfoMap through addFileForDev and closes the dialog through
 * updateProgressValue or a direct dispose. m_oFileInfoMap lives only for one recover call. A
 * terminal launch builds an argument array and runs an external executable.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.DCGUIUtil;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfo;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.table.model.DCList;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseOperation;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ManualDeviceBackupDlg;
import com.huawei.dc.devicemanagement.deviceoperation.recover.DCRecoverDlg;
import com.huawei.dc.devicemanagement.deviceoperation.recover.IUpdateRecoverFile;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.save.ManualSaveOperation;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceIDDataObject;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.RecoverInfoManager;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.common.TaskMenuItemHandlerHelper;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;

import gnu.trove.THashSet;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * ManualOperationSupport
 *
 */

public class DeviceCommonManualOpr implements ITaskNotificationListener, IUpdateRecoverFile {

    // operation mode对象，供多个需要线程等待的操作使用
    private Object m_oSyncModeObject = new Object();

    /**
     * Callback handed to every save, backup and recover dialog or operation object built here, so
     * all of them report through the same IManualOperation.
     */
    private IManualOperation m_oManualOperation;

    // 进度条对话框对象
    private ProgressDlg m_progressDlg = null;

    // 与device操作步骤相关的文件列表
    private HashMap<Integer, DCList<RecoverFileInfo>> m_oFileInfoMap;
    
    // 进度条对话框对应的请求ID
    private int iReqIdForProgressDlg = 0;
    /**
     * 
     * 构造函数
     * 
     * @param oManualOperation
     */
    public DeviceCommonManualOpr(IManualOperation oManualOperation) {

        // The operation manager is fetched once, here; save later passes it to each
        // ManualSaveOperation it clones.
        m_oDeviceOperationMgr = DCFrameWorkUtil.getDeviceOperationManager();
        m_oManualOperation = oManualOperation;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.huawei.dc.taskmgmt.controller.ITaskNotificationListener#onTaskNotification(com.huawei.dc.taskmgmt
     * .controller .TaskEvent)
     */
    @Override
    public void onTaskNotification(TaskEvent oEvent) {

        // This listener is registered only while refreshUpmode waits. A null event, or an event
        // whose source is not an AsnGetDevUpgradeModeRsp, returns before the flag is set, so the
        // waiting thread is not woken by it.
        if (null == oEvent) {
            return;
        }

        Object oSource = oEvent.getSource();
        AsnGetDevUpgradeModeRsp asnGetDevUpgradeModeRsp = null;
        if (!(oSource instanceof AsnGetDevUpgradeModeRsp)) {
            return;
        }
        
        asnGetDevUpgradeModeRsp = (AsnGetDevUpgradeModeRsp)oSource;

        AsnDevUpgrModeInfoLst oDevUpgrModeInfoLst = asnGetDevUpgradeModeRsp.oDevUpgrModeInfoLst;

        // 获取升级模式
        AsnDevUpgrModeInfo asnDevUpgrModeInfo = null;
        // A null iUpgradeMode is stored as -1, and that -1 is written to every device listed under
        // the entry, the same as a real mode value would be.
        int iUpMode = -1;
        AsnCheckUpgradeDevInfo oCheckUpgradeDevInfo = null;
        AsnDevSetInfoLst oDevSetInfoLst = null;
        AsnDevSetInfo asnDevSetInfo = null;
        int iDevID = -1;
        IDeviceInfoManager oDeviceInfoMgr = DeviceInfoManagerImpl.getInstance();
        DeviceInfo oDevInfo = null;
        // Each mode entry carries its own list of device IDs, and the entry's mode is copied onto
        // each listed device that the DeviceInfoManager can return. Null list elements and devices
        // that getDevice does not return are skipped.
        for (int i = 0; i < oDevUpgrModeInfoLst.size(); i++) {
            asnDevUpgrModeInfo = (AsnDevUpgrModeInfo)oDevUpgrModeInfoLst.get(i);
            iUpMode = (asnDevUpgrModeInfo.iUpgradeMode == null) ? -1 : asnDevUpgrModeInfo.iUpgradeMode.intValue();
            oCheckUpgradeDevInfo = asnDevUpgrModeInfo.oCheckUpgradeDevInfo;
            oDevSetInfoLst = oCheckUpgradeDevInfo.oDevSetInfoLst;
            for (int j = 0; j < oDevSetInfoLst.size(); j++) {
                asnDevSetInfo = (AsnDevSetInfo)oDevSetInfoLst.get(j);
                if (null != asnDevSetInfo) {
                    iDevID =
                            (asnDevSetInfo.iDevId != null) ? asnDevSetInfo.iDevId.intValue() : -1;

                    // 更新升级模式
                    oDevInfo = oDeviceInfoMgr.getDevice(iDevID);
                    if (null != oDevInfo) {
                        oDevInfo.setUpgradeMode(iUpMode);
                    }
                }

            }
        }
        // The flag is set under the same lock that refreshUpmode checks before it waits. A
        // response that arrives before the wait starts is therefore still seen, and the waiting
        // thread does not block for the full timeout.
        synchronized (m_oSyncUpdateUpModeObj) {
            m_bUpModeRspReceived = true;
            m_oSyncUpdateUpModeObj.notifyAll();
        }

        // updateProgressValue(0) shows 50 + 0/2 = 50 percent on m_progressDlg, which marks the
        // mode refresh as the first half of recover preparation. It relies on prepareToRecover
        // having created that dialog.
        updateProgressValue(0, "");

    }

    /**
     * 保存功能实现
     */
    public void save(int[] iSelectedDevIds) {

        // Only the first selected device picks the device-type config and the save operation
        // object (operation id 1). All selected DeviceInfo entries are then handed to that one
        // object.
        DeviceInfo[] arrDevInfo = getSelectedDevInfos(iSelectedDevIds);

        if (null != arrDevInfo && 0 < arrDevInfo.length) {
            DeviceInfo oDeviceInfo = arrDevInfo[0];
            // 从设备配置文件中获取clone的操作对象
            IDeviceTypeConfigModel deviceTypeConfigmodel =
                    DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                            oDeviceInfo.getDevId());
            if (null != deviceTypeConfigmodel) {
                ManualSaveOperation oManualSave =
                        (ManualSaveOperation)deviceTypeConfigmodel.getCloneOperationObj(0, 1);


                // 将相关参数设置到操作对象中
                oManualSave.setSelectedDeviceId(arrDevInfo);
                oManualSave.setDeviceOperationManager(m_oDeviceOperationMgr);
                oManualSave.setManualOperation(m_oManualOperation);

                // 获取保存对话框
                Component oSaveOpView =
                        oManualSave.getView(0);
                // The save view comes from the cloned operation object, which already holds the
                // devices, the operation manager and the callback set just above.
                oSaveOpView.setVisible(true);
            }
        }

    }

    /**
     * backup功能实现
     */
    public void backup(int[] iSelectedDevIds) {

        // Resolves the IDs in their given order and delegates to the DeviceInfo overload, which
        // does nothing for an empty array.
        DeviceInfo[] arrDeviceInfo = getSelectedDevInfos(iSelectedDevIds);

        backup(arrDeviceInfo);
    }

    /**
     * backup功能实现
     */
    public void backup(DeviceInfo[] arrDeviceInfo) {

        // 如果设备信息列表不符合要求，直接返回
        if (null != arrDeviceInfo && 0 < arrDeviceInfo.length) {

            // The operation map holds operation id 2 clones, one shared object per device type and
            // version. The backup dialog gets that map and the shared callback.
            DCDebugTracer.trace("DC::do backup");

            // 获取设备信息和设备操作对象的Map映射表
            HashMap<DeviceInfo, IOperation> oDevOperationMap = getManualOperationObjLst(
                    arrDeviceInfo, 2);

            // 以Map映射表为参数，创建手动备份对话框
            ManualDeviceBackupDlg oBackupDlg = new ManualDeviceBackupDlg(oDevOperationMap,
                    m_oManualOperation);
            oBackupDlg.setVisible(true);

        }
    }

    
    /**
     * Same flow as backup, except that the dialog also carries the internal message and has its
     * inner modal parent configured before it is shown. This variant writes no debug trace.
     */
    public void backupByBlock(DeviceInfo[] arrDeviceInfo , InternalLocalMsg oInternalmsg) {

        // 如果设备信息列表不符合要求，直接返回
        if (null != arrDeviceInfo && 0 < arrDeviceInfo.length) {

            // 获取设备信息和设备操作对象的Map映射表
            HashMap<DeviceInfo, IOperation> oDevOperationMap = getManualOperationObjLst(
                    arrDeviceInfo, 2);

            // 以Map映射表为参数，创建手动备份对话框
            ManualDeviceBackupDlg oBackupDlg = new ManualDeviceBackupDlg(oDevOperationMap,
                    m_oManualOperation);
            oBackupDlg.setoInternalmsg(oInternalmsg);
            DCFrameWorkUtil.getDCModuleManager();
            // The parent is configured on the dialog before setVisible, so it is already in place
            // when the dialog appears.
            DCGUIUtil.setInnerModalDialogParent(	oBackupDlg,	1, false);
            
            
            oBackupDlg.setVisible(true);

        }
    }
    
    
    
    /**
     * recover功能实现
     */
    public void recover(int[] iSelectedDevIds) {

        // Recovering by ID always uses the non-CAM path (isCAM false).
        DeviceInfo[] arrDevInfo = getSelectedDevInfos(iSelectedDevIds);

        recover(arrDevInfo, false);
    }

    /**
     * recover功能实现
     */
    public void recover(DeviceInfo[] arrDevInfo, boolean isCAM) {
        
        
        
        
        // 判断选中的设备是否满足条件，如果不满足，则直接返回
        if (null != arrDevInfo && 0 < arrDevInfo.length) {

            DCDebugTracer.trace("DC::do recover");

            try {
                // A fresh map for each call. prepareToRecover and addFileForDev fill it, keyed by
                // device ID, and DCRecoverDlg receives it. Because the finally block sets the
                // field back to null, an addFileForDev call that comes after this method ends
                // stores nothing.
                m_oFileInfoMap = new HashMap<Integer, DCList<RecoverFileInfo>>();

                // 调用私有方法准备所需的数据信息
                prepareToRecover(arrDevInfo, isCAM);

                // 根据传入的设备信息，获取其对应的操作对象
                HashMap<DeviceInfo, IOperation> oDevOperationMap = getManualOperationObjLst(
                        arrDevInfo, 3);
                // 根据准备的数据信息和设备操作对象，创建恢复界面
                DCRecoverDlg oRecoverDlg = new DCRecoverDlg(oDevOperationMap, m_oFileInfoMap,
                        m_oManualOperation, isCAM);

                // Reached only when prepareToRecover neither threw nor was cancelled. The
                // operation objects use id 3.
                oRecoverDlg.setVisible(true);

            } catch (DCException e) {
                // 989855908 is the code prepareToRecover throws when the user cancels its progress
                // dialog. A cancel therefore ends quietly, while any other DCException is shown in
                // an error dialog and traced.
                if (989855908 != e.getErrorCode()) {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                            ResourceManager.getInstance().getResString("ERROR"),
                            0);
                    DCDebugTracer.trace(e);
                }
            } finally {
                // Runs on success, failure and cancel alike. It empties and drops the per-call
                // file map so that the next recover starts from a new one.
                if (null != m_oFileInfoMap) {
                    m_oFileInfoMap.clear();
                    m_oFileInfoMap = null;
                }
            }
        }
    }

    
    
    /**
     * Mirrors recover(DeviceInfo[], boolean), including the same cancel-code check and map
     * cleanup. The one difference is that the recover dialog also gets the internal message and an
     * inner modal parent before setVisible.
     */
    public void recoverByBlock(DeviceInfo[] arrDevInfo, boolean isCAM , InternalLocalMsg oInternalmsg) {
        // 判断选中的设备是否满足条件，如果不满足，则直接返回
        if (null != arrDevInfo && 0 < arrDevInfo.length) {


            try {
                m_oFileInfoMap = new HashMap<Integer, DCList<RecoverFileInfo>>();

                // 调用私有方法准备所需的数据信息
                prepareToRecover(arrDevInfo, isCAM);

                // 根据传入的设备信息，获取其对应的操作对象
                HashMap<DeviceInfo, IOperation> oDevOperationMap = getManualOperationObjLst(
                        arrDevInfo, 3);
                // 根据准备的数据信息和设备操作对象，创建恢复界面
                DCRecoverDlg oRecoverDlg = new DCRecoverDlg(oDevOperationMap, m_oFileInfoMap,
                        m_oManualOperation, isCAM);
                
                oRecoverDlg.setoInternalmsg(oInternalmsg);
                DCFrameWorkUtil.getDCModuleManager();
                DCGUIUtil.setInnerModalDialogParent(	oRecoverDlg,	1, false);
                
                oRecoverDlg.setVisible(true);

            } catch (DCException e) {
                if (989855908 != e.getErrorCode()) {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                            ResourceManager.getInstance().getResString("ERROR"),
                            0);
                    DCDebugTracer.trace(e);
                }
            } finally {
                if (null != m_oFileInfoMap) {
                    m_oFileInfoMap.clear();
                    m_oFileInfoMap = null;
                }
            }
        }
    }
    
    
    /**
     * getVersion功能实现
     * 
     * @param iSelectedDevIds
     */
    public synchronized void getVersion(int[] iSelectedDevIds) {
        // Synchronized so that two version requests on this instance cannot interleave while each
        // replaces the shared m_dlg field.
        DeviceInfo[] arrDevInfo = getSelectedDevInfos(iSelectedDevIds);

        if (null != arrDevInfo && 0 < arrDevInfo.length) {
            // The request ID is stored on the dialog. setVersionProgress later compares each
            // notification's oReqID with it and drops updates that belong to an older request.
            int iReqId = DCFrameWorkUtil.generateRequestId();

            // 初始化进度条对话框
            initializeProgressDialog(arrDevInfo, 43829);

            m_dlg.setProgressDlgId(iReqId);

            // 调用批量获取单板版本信息
            try {
                // If sending the batch request throws, the dialog that was just built is disposed
                // and never shown.
                DeviceInfoManagerImpl.getInstance().getDevicesVersion(iReqId, arrDevInfo);

            } catch (DCException e) {
                m_dlg.dispose();
                DCDebugTracer.trace(e);
                return;
            }
            // The dialog is shown later on the Swing event thread. The request has already been
            // sent by then, so notifications can reach m_dlg before it becomes visible.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    m_dlg.showDetailInfo();
                    m_dlg.setVisible(true);
                }
            });

        }
    }

    /**
     * 显示获取版本信息进度条对话框
     * 
     * @param oAsnDCDeviceBoardNotification
     */
    @SuppressWarnings("boxing")
    public void setVersionProgress(AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification) {

        // Only non-final notifications update a row; a notification with bIsFinal set is ignored
        // here.
        if (null == oAsnDCDeviceBoardNotification) {
            return;
        }
        if (!oAsnDCDeviceBoardNotification.bIsFinal) {
            int iDevId = oAsnDCDeviceBoardNotification.oVersionInfo.iDeviceId.intValue();
            // An error number of 0 shows the success text. Any other number is looked up as an
            // error description through ErrorCodeReader.
            int ErrorCode = oAsnDCDeviceBoardNotification.oErrorInfo.iErrorNo.intValue();

            String error = "";
            if (0 == ErrorCode) {
                error = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");
            } else {
                error = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(ErrorCode));

            }

            String strDisplayName = "";
            DeviceInfo deviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevId);

            // 如果设备管理器里仍有此设备信息，则显示名为 devName + '(' + devIPAddress + ')';
            // 否则显示设备ID，并提示设备已删除
            if (null != deviceInfo) {
                String devName = deviceInfo.getDevName();
                String devIPAdd = deviceInfo.getDevIPAddress();
                strDisplayName = devName + '(' + devIPAdd + ')';
            } else {
                // A device the manager no longer returns is shown by its ID label. Its result text
                // is replaced with the deleted-device message, whatever error number arrived.
                strDisplayName =
                        ResourceManager.getInstance().getResString("TABLE_DEVICEID") + " : "
                                + iDevId;
                error = ResourceManager.getInstance().getResString("DEVICE_DELETED");
            }

            // 如果获取单板版本信息进度条对话框仍存在，并ProgressBarId与传上来的值相同，则更新界面显示
            if (null != m_dlg
                    && m_dlg.getProgressDlgId() == oAsnDCDeviceBoardNotification.oProgressInfo.oReqID
                            .intValue()) {
                // The row is updated only while m_dlg exists and its ID equals the notification's
                // request ID. A late notification from an earlier getVersion, arriving after a
                // newer dialog replaced m_dlg, is dropped.
                m_dlg.setProgress(strDisplayName, error,
                        oAsnDCDeviceBoardNotification.oProgressInfo.iPercentageProgress.intValue(),
                        iDevId, new ErrorInfo(oAsnDCDeviceBoardNotification.oErrorInfo));
            }
        }
    }

    /**
     * Patch
     */
    public void patchUpdate(int[] iSelectedDevIds) {

        // 改变鼠标形状
        DCFrameWorkUtil.waitCursor();
        // 将任务管理服务客户端模块设置为活动模块
        DCFrameWorkUtil.getDCModuleManager().taskManagement();

        // Patch update uses task type 2. Device type data from the selection is set on the task,
        // and the wizard is opened through TaskMenuItemHandlerHelper.
        ITask oTaskObj = new Task();

        oTaskObj.setTaskTypeId(2);

        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(getSelectedResources(iSelectedDevIds)));
        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(getSelectedResourcesHs(iSelectedDevIds)));
        
        // When the device-type list holds exactly one entry it is reset to null, which leaves only
        // the model built by createDeviceTypeModel on the next line.
        if (1 == oTaskObj.getDeviceTypesList().size()) {
            oTaskObj.setDeviceTypes(null);
        }

        oTaskObj.setDeviceType(DeviceTableUtil.createDeviceTypeModel(getSelectedResourcesHs(iSelectedDevIds)));

        // 调用公用方法，打开创建任务向导不用显示
        TaskMenuItemHandlerHelper.createTaskDialog(oTaskObj, true);

    }

    /**
     * 获取用户选中节点ID，并放到该节点的devId列表中
     * 
     * @param iSelectedDevIds
     * @return
     */
    public List<Resource> getSelectedResources(int[] iSelectedDevIds) {
        // Builds one Resource per ID, in input order, keeping duplicates. A null ID array throws a
        // NullPointerException at .length.
        List<Resource> oResourcelist = new ArrayList<Resource>(0);
        int iLength = iSelectedDevIds.length;
        Resource oResource = null;

        for (int index = 0; index < iLength; index++) {
            oResource =
                    DeviceModelAdapter.populateResourceFromDeviceID(iSelectedDevIds[index]);

            oResourcelist.add(oResource);
        }
        return oResourcelist;

    }
    
    /**
     * 获取用户选中节点ID，并放到该节点的devId列表中
     * 
     * @param iSelectedDevIds
     * @return
     */
    public  THashSet<Resource> getSelectedResourcesHs(int[] iSelectedDevIds){
    	  // Same population as getSelectedResources, but the hash set merges Resources that
    	  // compare equal, whereas the list keeps every entry.
    	  THashSet<Resource> oResHs = new THashSet<Resource>();
          int iLength = iSelectedDevIds.length;
          Resource oResource = null;

          for (int index = 0; index < iLength; index++) {
              oResource =
                      DeviceModelAdapter.populateResourceFromDeviceID(iSelectedDevIds[index]);

              oResHs.add(oResource);
          }
          return oResHs;
    }

    /**
     * software upgrade / Downgrade
     */
    public void softwareUpgradeDowngrade(int[] iSelectedDevIds) {

        // 改变鼠标形状
        DCFrameWorkUtil.waitCursor();
        // 将任务管理服务客户端模块设置为活动模块
        DCFrameWorkUtil.getDCModuleManager().taskManagement();

        // Same task setup as patchUpdate, with task type 0 set after the device types.
        ITask oTaskObj = new Task();

        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(getSelectedResources(iSelectedDevIds)));
        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(getSelectedResourcesHs(iSelectedDevIds)));
        if (1 == oTaskObj.getDeviceTypesList().size()) {
            oTaskObj.setDeviceTypes(null);
        }

        oTaskObj.setDeviceType(DeviceTableUtil.createDeviceTypeModel(getSelectedResourcesHs(iSelectedDevIds)));

        oTaskObj.setTaskTypeId(0);

        // 调用公用方法，打开创建任务向导不用显示
        TaskMenuItemHandlerHelper.createTaskDialog(oTaskObj, true);

    }

    /**
     * telnet terminal
     * 
     * @param iSelectedDevIds
     */
    public void telnetTerminal(int[] iSelectedDevIds) {
        // 获取选中设备的信息
        DeviceInfo[] arrDevInfo = getSelectedDevInfos(iSelectedDevIds);

        // 如果选中的设备不止一台，则直接返回
        if (null == arrDevInfo || 1 != arrDevInfo.length) {
            // The terminal is opened for exactly one device; an empty selection or several
            // selected devices return with no message.
            return;
        }

        DeviceInfo oDevInfo = arrDevInfo[0];
        DeviceTypeInfo oDevTypeInfo = oDevInfo.getDeviceTypeInfo();

        // 获取设备对象
        DeviceInfo oRowData = arrDevInfo[0];
        // 构建命令串需要的信息
        Resource oResource = new Resource();

        String strDevName = oRowData.getDevName();
        int iDeviceid = -1;
        // A null name or IP is replaced with an empty string, so the Resource and later the
        // argument list never hold a null for these.
        if (null == strDevName) {
            strDevName = "";
        }

        oResource.setDeviceName(strDevName);

        String strDevIP = oRowData.getDevIPAddress();
        if (null == strDevIP) {
            strDevIP = "";
        }
        oResource.setDeviceIP(strDevIP);

        DeviceIDDataObject oDeviceId = new DeviceIDDataObject(oRowData.getDevId());

        if (null != oDeviceId) {
            iDeviceid = oDeviceId.getDeviceID();
        }
        oResource.setDeviceID(iDeviceid);

        List<RouterDevInfoObj> routerDevExtInfoLst = null;
        try {
            // Device type 4 fetches router extension info, which holds the protocol, port, user
            // and password. Any other type only copies the SNMP user name, and since
            // routerDevExtInfoLst then stays null, no terminal is started for it.
            if (4 == oDevTypeInfo.getDeviceType()) {
                List<Integer> devIdLst = new ArrayList<Integer>();
                devIdLst.add(oResource.getDeviceID());
                routerDevExtInfoLst =
                        StandAloneSyncCtrller.getInstance().getRouterDevExtInfo(devIdLst);
            } else {
                SnmpParaInfo snmpParaInfo =
                        StandAloneSyncCtrller.getInstance().getSNMPParaForResource(oResource);
                oResource.setUserName(snmpParaInfo.getUserName());

            }

        } catch (DCException e) {
            // On a lookup failure the error code is shown to the user and nothing is launched.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode(),
                    ResourceManager.getInstance().getResString("ERROR"),
                    0);
            return;
        }

        if (null != routerDevExtInfoLst && 0 < routerDevExtInfoLst.size()) {

            // 获取putty文件路径
            String puttyVersion = DCCommonUtil.getPuttyVer();
            RouterDevInfoObj devInfoObj = routerDevExtInfoLst.get(0);
            // Only the first router info entry is used. Telnet arguments are built first, and
            // protocol type 6 replaces them with SSH arguments.
            int protocolType = devInfoObj.getIProtocolType();
            String[] cmdArgs = getTelnetCmdArgs(oResource, puttyVersion, devInfoObj);

            // 协议类型为6时使用SSH登陆
            if (6 == protocolType) {
                cmdArgs = getSSHCmdArgs(oResource, puttyVersion, devInfoObj);
            }

            try {
                // The executable path is checked first. A missing file produces an error dialog
                // that names the path, and only the path is traced.
                File file = new File(puttyVersion);

                if (file.exists()) {

                    // Runtime.exec with a String array passes each element as a separate argument
                    // and does no tokenizing, so a user name containing spaces stays one argument.
                    // The process is kept through DCFrameWorkUtil.
                    Process oTelnetProcess = Runtime.getRuntime().exec(cmdArgs);

                    // 保存进程对象
                    DCFrameWorkUtil.setTelnetTerminalProcess(oTelnetProcess);

                } else {
                    DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("FILE_DO_NOT_EXIST",
                                    new String[] {puttyVersion}));
                    // 命令串可能含有密码，只记录putty路径
                    DCDebugTracer.trace(puttyVersion);
                }

            } catch (IOException e) {
                // An IOException from starting the process is shown with its message and traced.
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage());
                DCDebugTracer.trace(e);
            }
        }

    }

    /**
     * 获取Telnet 登陆命令串
     * 
     * @param oResource
     * @param puttyVersion
     * @return
     */
    private String getTelnetCmdStr(Resource oResource, String puttyVersion,
            RouterDevInfoObj devInfoObj) {
        String deviceIp = oResource.getDeviceIP();
        String user = devInfoObj.getUserName();
        String port = devInfoObj.getPort();

        StringBuffer telnetCommand = new StringBuffer();
        telnetCommand.append(puttyVersion).append(" ").append("-telnet -P ").append(port);
        telnetCommand.append(" ").append(deviceIp);

        // 用户名非空且不为空串
        if (null != user && !"".equals(user)) {
            telnetCommand.append(" -l ");
            telnetCommand.append(user);
        }

        return telnetCommand.toString();
    }

    /**
     * 获取Telnet 登陆命令参数
     * 
     * @param oResource
     * @param puttyVersion
     * @return
     */
    private String[] getTelnetCmdArgs(Resource oResource, String puttyVersion,
            RouterDevInfoObj devInfoObj) {
        String user = devInfoObj.getUserName();
        List<String> args = new ArrayList<String>();
        args.add(puttyVersion);
        args.add("-telnet");
        args.add("-P");
        // String.valueOf turns a null port or IP into the text "null" instead of throwing.
        args.add(String.valueOf(devInfoObj.getPort()));
        args.add(String.valueOf(oResource.getDeviceIP()));

        // 用户名非空且不为空串
        if (null != user && !"".equals(user)) {
            args.add("-l");
            args.add(user);
        }

        return args.toArray(new String[0]);
    }

    /**
     * 获取SSH 登陆命令参数
     * 
     * @param oResource
     * @param puttyVersion
     * @return
     */
    private String[] getSSHCmdArgs(Resource oResource, String puttyVersion,
            RouterDevInfoObj devInfoObj) {
        String user = devInfoObj.getUserName();
        List<String> args = new ArrayList<String>();
        args.add(puttyVersion);
        args.add("-ssh");

        // 用户名非空且不为空串
        if (null != user && !"".equals(user)) {
            args.add("-l");
            args.add(user);
        }

        args.add(String.valueOf(oResource.getDeviceIP()));

        // 协议类型为6时附加解密后的密码
        if (6 == devInfoObj.getIProtocolType()) {
            char[] pwd = DCEncryptServiceUtil.decrypt(devInfoObj.getPassword());
            if (null != pwd && !StringUtils.isNullOrEmptyChar(pwd)) {
                args.add("-pw");
                args.add(new String(pwd));
            }
            StringUtils.clearCharCipher(pwd);
        }

        return args.toArray(new String[0]);
    }

    /**
     * 获取SSH 登陆命令串
     * 
     * @param oResource
     * @param puttyVersion
     * @return
     */
    private String getSSHCmdStr(Resource oResource, String puttyVersion,
            RouterDevInfoObj devInfoObj) {
        // String form of the SSH command with the same order as getSSHCmdArgs.
        // StringBuffer.append(char[]) appends the characters themselves, not the array's identity
        // string.
        String deviceIp = oResource.getDeviceIP();
        String user = devInfoObj.getUserName();

        StringBuffer telnetCommand = new StringBuffer();
        telnetCommand.append(puttyVersion).append(" ").append("-ssh");

        // 用户名非空且不为空串
        if (null != user && !"".equals(user)) {
            telnetCommand.append(" -l ");
            telnetCommand.append(user);
        }

        telnetCommand.append(" ").append(deviceIp);

        // 协议类型为6时附加解密后的密码
        if (6 == devInfoObj.getIProtocolType()) {
            char[] pwd = DCEncryptServiceUtil.decrypt(devInfoObj.getPassword());
            if (null != pwd && !StringUtils.isNullOrEmptyChar(pwd)) {
                telnetCommand.append(" -pw ");
                telnetCommand.append(pwd);
            }
            StringUtils.clearCharCipher(pwd);
        }

        return telnetCommand.toString();
    }

    /**
     * 根据设备ID列表获取对应的设备信息
     * 
     * @param iSelectedDevIds
     * @return
     */
    private DeviceInfo[] getSelectedDevInfos(int[] iSelectedDevIds) {
        // The result has the same length and order as the input, and each slot holds exactly what
        // getDevice returned for that ID.
        DeviceInfo[] arrDevInfo = new DeviceInfo[iSelectedDevIds.length];
        DeviceInfo oDeviceInfo = null;
        for (int i = 0; i < iSelectedDevIds.length; i++) {
            oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(iSelectedDevIds[i]);
            arrDevInfo[i] = oDeviceInfo;
        }
        return arrDevInfo;
    }

    /**
     * 设备操作管理器
     */
    private IDeviceOperationManager m_oDeviceOperationMgr;

    /**
     * 获取版本信息进度条对话框
     */
    private ProgressDlg m_dlg = null;

    /**
     * 初始化进度条对话框
     * 
     * @param oDeviceInfos
     * @param iCmdCode
     */
    private void initializeProgressDialog(DeviceInfo[] oDeviceInfos, int iCmdCode) {

        // The device IDs are collected in the order of the given DeviceInfo array, and each one
        // must be non-null.
        int iNosOfDevs = oDeviceInfos.length;
        int[] iArrdeviceIds = new int[iNosOfDevs];

        for (int i = 0; i < oDeviceInfos.length; i++) {
            iArrdeviceIds[i] = oDeviceInfos[i].getDevId();
        }

        // 如果该命令是获取单板版本信息，则使用列标题，否则使用默认列
        if (43829 == iCmdCode) {
            // Command code 43829, the one getVersion passes, gets a three-column table. Any other
            // code uses ProgressDlg's default columns.
            String[] columnNames =
                    {ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                            ResourceManager.getInstance().getResString("OPERATE_RESULT"),
                            ResourceManager.getInstance().getResString("ERROR_INFO")};

            m_dlg = new ProgressDlg(iCmdCode, iArrdeviceIds, columnNames);

        } else {
            m_dlg = new ProgressDlg(iCmdCode, iArrdeviceIds);
        }
        m_dlg.setName("DeviceView_DeviceTablePanel_m_dlg");
        
        String strTitle = "";

        // Code 43829 also gets its title, an F1 help topic and the marking of telnet-error rows.
        // Code 43974 gets only a title, and any other code leaves the title empty.
        if (43829 == iCmdCode) {
            strTitle = ResourceManager.getInstance().getResString("VERSION_INFO_DLG_TITLE");
            
            DCHelpManager.getInstance().enableF1HelpKey(m_dlg.getContentPane(),"HELP_TOPIC_UPDATE_NE_VERSION");
            
            // 对telnet不可达设备的行进行标记
            m_dlg.customizeTableForTelnetError();

        } else if (43974 == iCmdCode) {
            strTitle = ResourceManager.getInstance().getResString("SET_AUTO_LOAD_TITLE");
        }

        m_dlg.setTitle(strTitle);
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window disposes the dialog.
        m_dlg.setDefaultCloseOperation(2);
    }

    /**
     * 
     * 根据传入的设备信息和操作号，获取与其对应的手动操作对象映射表
     * 
     * @param arrDevInfo
     * @param iOperationId
     * @return
     */
    public HashMap<DeviceInfo, IOperation> getManualOperationObjLst(DeviceInfo[] arrDevInfo,
            int iOperationId) {

        // Clones one operation object per device type and version key, and maps every device with
        // that key to that same object. For example, three devices of type A version V1 share one
        // clone. The cache is local to this call, and a missing config returns null, dropping
        // entries already built.
        HashMap<DeviceInfo, IOperation> oManualOperationMap =
                new HashMap<DeviceInfo, IOperation>();
        HashMap<String, IOperation> oTmpDevTypeAndOperationMap =
                new HashMap<String, IOperation>();

        for (DeviceInfo oTmpDevInfo : arrDevInfo) {
            String strDevTypeName =
                    oTmpDevInfo.getDeviceTypeInfo().getDevTypeName();
            String strDevTypeVerName =
                    oTmpDevInfo.getDeviceTypeInfo().getDevTypeVersionName();

            DeviceTypeInfo oDeviceTypeInfo = oTmpDevInfo.getDeviceTypeInfo();
            int[] iDeviceIdLst = new int[] {oTmpDevInfo.getDevId()};

            // Telnet协议兼容
            if (oTmpDevInfo.getDeviceTypeInfo().isDMSDomain()
                    && DeviceInfoUtil.isSupportUpgradeMode(oTmpDevInfo, 4096)
                    && !DeviceInfoUtil.isClusterNE(oTmpDevInfo)) {
                // A telnet-capable DMS device that is not a cluster NE gets "_telnet" added to its
                // version and type info. For example, the key A_V1 becomes A_V1_telnet, so such
                // devices get their own config and operation object.
                strDevTypeVerName = strDevTypeVerName + "_telnet";
                oDeviceTypeInfo = DCFrameWorkUtil.addPostFixTelnet(oDeviceTypeInfo);
            }

            // 以指定的机型名和机型版本来确定对应的操作对象
            String strKey = strDevTypeName + "_" + strDevTypeVerName;
            if (!oTmpDevTypeAndOperationMap.containsKey(strKey)) {

                IDeviceTypeConfigModel deviceTypeConfigModel =
                        DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                                oDeviceTypeInfo, iDeviceIdLst);

                // 如果返回的机型配置信息对象为空，则说明不存在对应的机型名和机型版本，进行提示后直接返回
                if (null == deviceTypeConfigModel) {
                    String msg = ResourceManager.getInstance().getResString(
                            "GET_XML_CONF_FILE_NO_FOUND");
                    String infoMsg = MessageFormat.format(msg, oTmpDevInfo.getDevName());
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), infoMsg,
                            ResourceManager.getInstance().getResString("INFORMATION"),
                            1);
                    return null;
                }

                // 从机型配置信息对象获取clone的操作对象
                IOperation oManualOpr =
                        deviceTypeConfigModel.getCloneOperationObj(0,
                                iOperationId);
                // 同一机型版本类型下的初始化操作对象的工作已完成，需放入内存中，以便之后使用
                oTmpDevTypeAndOperationMap.put(strKey, oManualOpr);
            }

            oDeviceTypeInfo = DCFrameWorkUtil.removePostFixTelnet(oDeviceTypeInfo);
            oManualOperationMap.put(oTmpDevInfo, oTmpDevTypeAndOperationMap.get(strKey));
        }

        oTmpDevTypeAndOperationMap.clear();
        return oManualOperationMap;
    }

    /**
     * Lock that guards m_bUpModeRspReceived. onTaskNotification notifies it when modes arrive, and
     * the recover progress dialog's cancel button notifies it too, which wakes refreshUpmode
     * early.
     */
    private Object m_oSyncUpdateUpModeObj = new Object();

    // Set once the upgrade-mode response has arrived; guarded by m_oSyncUpdateUpModeObj
    private boolean m_bUpModeRspReceived = false;

    /**
     * Clears the flag and registers this listener before sending the request, so that a fast
     * response is not lost. It then waits for the response, a cancel or DEFAULT_WAIT_TIME, and
     * finally unregisters. A failed request is only traced, and the wait still follows.
     */
    private void refreshUpmode(DeviceInfo[] arrDevInfo) {

        synchronized (m_oSyncUpdateUpModeObj) {
            m_bUpModeRspReceived = false;
        }

        // 注册一个同步回调监听器
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);

        try {
            /**
             * 更新升级模式
             * 
             */
            TaskSyncCommController.getInstance().updateDevUpgradeMode(arrDevInfo);
        } catch (DCException e) {

            DCDebugTracer.trace(e);
        }

        // 加同步，直到收到回调
        try {
            // An if rather than a loop: a single notify, from the response or from cancel, or the
            // timeout ends the wait without rechecking the flag.
            synchronized (m_oSyncUpdateUpModeObj) {
                if (!m_bUpModeRspReceived) {
                    m_oSyncUpdateUpModeObj.wait(DCConstants.DEFAULT_WAIT_TIME);
                }
            }
        } catch (InterruptedException e) {

            DCDebugTracer.trace(e);
        }
        // 注销监听器
        TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
    }

    /**
     * 功能描述：根据传入的设备ID和指定的Device对象，获取其所对应的Device对象
     * @param iDevId,oArrDevInfo
     * @return DeviceInfo 对应的Device对象
     */
    private DeviceInfo getDevInfo(int iDevId, DeviceInfo[] oArrDevInfo) {

        // Linear scan that returns the first DeviceInfo with a matching ID, or null when none
        // matches.
        for (DeviceInfo oDevInfo : oArrDevInfo) {
            if (iDevId == oDevInfo.getDevId()) {
                return oDevInfo;
            }
        }
        return null;

    }

    /**
     * 功能描述：该方法准备设备recover过程中与operation相关的文件列表
     * @param oArrDevInfo,bIsCam
     */
	private void prepareToRecover(final DeviceInfo[] oArrDevInfo, boolean bIsCam)
			throws DCException {

		Vector<DeviceInfo> oTmpDevInfoVecForGetFile = new Vector<DeviceInfo>();

		final boolean isCAM = bIsCam;
		final DeviceInfo[] oArrDevInfoTmp = oArrDevInfo;

		Vector<DeviceInfo> oDMSDevInfoVec = new Vector<DeviceInfo>();

		for (DeviceInfo oDevInfo : oArrDevInfo) {
			// On the central client every device goes into the file-fetch list, and DMS devices
			// are also queued for the upgrade-mode refresh. On the single client a DMS device goes
			// only to the refresh queue and any other device only to the file list. For example,
			// single client with A (DMS) and B gives refresh [A] and files [B].
			if (!DCFrameWorkUtil.getIsSingleClient()) {// 集中版网管，保持Vector内设备信息
				if (oDevInfo.getDeviceTypeInfo().isDMSDomain()) {
					oDMSDevInfoVec.add(oDevInfo);
				}
				oTmpDevInfoVecForGetFile.add(oDevInfo);
			} else {// 单机版网管，需判断选中设备是否为DMS域节点
				if (oDevInfo.getDeviceTypeInfo().isDMSDomain()) {
					oDMSDevInfoVec.add(oDevInfo);
				} else {
					oTmpDevInfoVecForGetFile.add(oDevInfo);
				}
            }

		}

		Vector<Integer> oAgentDevInfoVec = new Vector<Integer>();
		// Only on the single client with selected domain 2 are DMS devices sorted by router info.
		// Those without a parent are added to the file list, and those with one are kept as agent
		// IDs for the loop at the end. In any other single-client domain, DMS devices are only
		// refreshed.
		if (DCFrameWorkUtil.getIsSingleClient()
                && 2 == StandAloneDomainInfo.getInstance().getSelectedDomain()) {

			int iSize = oDMSDevInfoVec.size();

			List<Integer> devIdLst = new ArrayList<Integer>(iSize);
			DeviceInfo oDevInfo;
			for (Iterator<DeviceInfo> iter = oDMSDevInfoVec.iterator(); iter
					.hasNext();) {
				oDevInfo = iter.next();
				devIdLst.add(oDevInfo.getDevId());
			}

			List<RouterDevInfoObj> devInfoObjLst = StandAloneSyncCtrller
					.getInstance().getRouterDevExtInfo(devIdLst);
			RouterDevInfoObj oRouterDevInfo;
			for (Iterator<RouterDevInfoObj> iter = devInfoObjLst.iterator(); iter
					.hasNext();) {
				oRouterDevInfo = iter.next();
				if (null == oRouterDevInfo.getParentDevInfoObj()) {// DMS
					oDevInfo = getDevInfo(oRouterDevInfo.getDevID(),
							oArrDevInfo);
					if (null != oDevInfo) {
						oTmpDevInfoVecForGetFile.add(oDevInfo);
					}
				} else { // Agent

					oAgentDevInfoVec.add(oRouterDevInfo.getDevID());
				}
			}
		}
		// The progress dialog and worker are created only when some device needs an upgrade-mode
		// refresh or a file list. Otherwise only the agent entries below are built.
		if ((0 < oDMSDevInfoVec.size()) || (0 < oTmpDevInfoVecForGetFile.size())) {

			JLabel oLabel = new JLabel(ResourceManager.getInstance()
					.getResString(
							"GETTING_MULDEVICE_RECOVER_DLG_PROGRESSBAR_TITLE"));

			// Cancelling also notifies the upgrade-mode lock, so a worker blocked in refreshUpmode
			// stops waiting at once and then sees the cancel flag.
			m_progressDlg = new ProgressDlg(43821,
					oLabel, 20) {
				@Override
				protected void cancelButtonActionPerformed() {
					super.cancelButtonActionPerformed();
					synchronized (m_oSyncUpdateUpModeObj) {
						m_oSyncUpdateUpModeObj.notifyAll();
					}
				}

			};

			// A new request ID is set on the progress dialog before the worker starts. The worker
			// passes the same ID to RecoverInfoManager.
			iReqIdForProgressDlg = DCFrameWorkUtil.generateRequestId();

			m_progressDlg.setProgressDlgId(iReqIdForProgressDlg);
			m_progressDlg.setSize(500, 128);
			m_progressDlg
					.setTitle(ResourceManager.getInstance().getResString(
							"MULDEVICE_RECOVER_DLG_PROGRESSBAR_TITLE"));
			m_progressDlg.setName("DeviceOperation_RecoverDlg_m_dlg");

			// The worker first refreshes upgrade modes, which moves the dialog to 50 percent, then
			// stops if the dialog was cancelled. Otherwise it either builds empty CAM lists or
			// asks RecoverInfoManager for files. Every dispose is posted to the Swing event
			// thread.
			Thread oTmpThread = new Thread(new Runnable() {

				public void run() {
					/**
					 * added to get upgrade mode
					 * 
					 */
					if (0 < oDMSDevInfoVec.size())
						refreshUpmode(oDMSDevInfoVec
								.toArray(new DeviceInfo[0]));

					/**
					 * 判断是否已中断
					 */
					if (m_progressDlg.isM_bCancelOpPerformed()) {
						return;
					}
					DeviceInfo[] oTmpArrayDevInfo = oTmpDevInfoVecForGetFile
							.toArray(new DeviceInfo[0]);

					if (0 < oTmpArrayDevInfo.length) {
						if (isCAM) {
							AsnDCFileLst oFileList = new AsnDCFileLst();

							// The CAM path covers every selected device, not only the file-list
							// ones, and gives each an empty AsnDCFileLst. Each device therefore
							// gets just the no-merge row and the browse row, with index 0 + 1 = 1
							// selected.
							for (int j = 0; j < oArrDevInfoTmp.length; j++) {
								addFileForDev(oArrDevInfoTmp[j].getDevId(), oFileList);
							}

							updateProgressValue(100, "");
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									m_progressDlg.dispose();
								}
							});

						} else {

							RecoverInfoManager oRecoverMgr = RecoverInfoManager
									.getInstance();

							if (0 == iReqIdForProgressDlg) {
								iReqIdForProgressDlg = DCFrameWorkUtil
										.generateRequestId();

								m_progressDlg
										.setProgressDlgId(iReqIdForProgressDlg);
							}

				
							// Registers this instance, as its IUpdateRecoverFile, together with
							// m_oSyncModeObject on the shared RecoverInfoManager before the
							// request is sent.
							oRecoverMgr.setNotifyObj(DeviceCommonManualOpr.this,
									m_oSyncModeObject);
							int iErrCode = oRecoverMgr.openRecoverDialog(
									iReqIdForProgressDlg, oTmpArrayDevInfo);

							// A nonzero return closes the dialog right away. On zero the dialog
							// stays open until updateProgressValue reaches 100 or the user
							// cancels.
							if (0 != iErrCode) {
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										m_progressDlg.dispose();
									}
								});

							}
						}

					} else {
						// No devices need a file list, for example only refreshed DMS devices on a
						// single client outside domain 2, so the dialog is closed once the refresh
						// is done.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								m_progressDlg.dispose();
							}
						});

					}
				}

			});
			oTmpThread.setName("DeviceCommonManualOpr#prepareToRecover->m_progressDlg");
			oTmpThread.start();

			/**
			 * added to get upgrade mode
			 * 
			 */
			m_progressDlg.setVisible(true);

			/**
			 * 判断是否已中断
			 */
			if (m_progressDlg.isM_bCancelOpPerformed()) {
				// Thrown after a cancel so that both recover entry points skip the recover dialog.
				// Those callers recognise this code and show no message.
				throw new DCException(989855908, ErrorCodeReader.getInstance()
						.getErrorDesc(BigInteger.valueOf(989855908)));
			}
		}

		// Each agent device gets a list with only the no-merge entry, selected at index 0, and no
		// file request is made for it.
		for (Integer integer : oAgentDevInfoVec) {

			int iDevId = integer.intValue();

			// 处理 agent
			DCList<RecoverFileInfo> oRecoverFile = new DCList<RecoverFileInfo>();

			RecoverFileInfo oNonRecoverFileInfo = new RecoverFileInfo();
			oNonRecoverFileInfo.setDevid(iDevId);
			// 设置Index为0,用户所选的是”不并入数据“,
			// 此时根据index==0即可判断出” 不并入数据“项被选中
			oRecoverFile.addData(oNonRecoverFileInfo);
			oRecoverFile.setCurrSelectedIndex(0);
			m_oFileInfoMap.put(iDevId, oRecoverFile);
		}

	}

    /**
     * 功能描述：该方法将指定的设备Id对应的文件列表信息存入FileInfoMap中
     * @param iDevId,oFileList
     * @return 
     */
    @Override
    public void addFileForDev(int iDevId, AsnDCFileLst oFileList) {
        // 首项为”不并入数据“项,其Index为0
        DCList<RecoverFileInfo> oRecoverFile = new DCList<RecoverFileInfo>();

        // The list layout is fixed: index 0 is the no-merge entry, index 1 is the browse row, and
        // the files take index 2 onward in oFileList order.
        RecoverFileInfo oNonRecoverFileInfo = new RecoverFileInfo();
        oNonRecoverFileInfo.setDevid(iDevId);
        oRecoverFile.addData(oNonRecoverFileInfo);

        // 添加”浏览...“行
        RecoverFileInfo oBrowseInfo = new RecoverFileInfo();
        oBrowseInfo.setDevid(iDevId);
        oBrowseInfo.setFileName(ResourceManager.getInstance().getResString(
                "RECOVER_BROWSE_BTN"));
        oRecoverFile.addData(oBrowseInfo);

        // 将oFileList中的每个文件转换为RecoverFileInfo加入列表
        int iNoOfFiles = oFileList.size();
        for (int index = 0; index < iNoOfFiles; index++) {
            AsnDCFile oFile = (AsnDCFile) oFileList.get(index);
            RecoverFileInfo oRecoverFileInfo = new RecoverFileInfo();
            oRecoverFileInfo.setDevid(iDevId);
            oRecoverFileInfo.setFileName(new String(oFile.strTimeOrFileName));
            // The version is optional. It is set only when present, and the file name is always
            // copied.
            if (null != oFile.strVersion) {
                oRecoverFileInfo.setBackupVerInfo(new String(oFile.strVersion));
            }
            
            oRecoverFile.addData(oRecoverFileInfo);
        }

        // 默认选中最后一项
        oRecoverFile.setCurrSelectedIndex(iNoOfFiles + 1);

        // The field is read once into a local, so if the recover call sets it to null between the
        // check and the put, that put cannot fail. After that point lists are simply dropped.
        HashMap<Integer, DCList<RecoverFileInfo>> oFileInfoMap = m_oFileInfoMap;
        if (null != oFileInfoMap) {
            oFileInfoMap.put(iDevId, oRecoverFile);
        }
    }

    /**
     * 功能描述：该方法更新recover进度显示的值，当进度条100%时，关闭进度条
     * @param 
     * @return 
     */
    @SuppressWarnings("boxing")
	@Override
	public void updateProgressValue(int iProgressValue, String strDeviceName) {

		// 默认成功
		String strOperationResult = ErrorCodeReader.getInstance().getErrorDesc(
				BigInteger.valueOf(0));
		// 更新进度条
		m_progressDlg.setProgress(strDeviceName, strOperationResult,
				(50 + iProgressValue / 2));
		// 当进度条显示100%且未取消时，关闭进度条对话框
		if ((iProgressValue >= 100) && !m_progressDlg.isM_bCancelOpPerformed()) {
			// The shown progress is 50 + iProgressValue / 2 with integer division: 0 gives 50, 37
			// gives 68 and 100 gives 100. Only at 100 or more, and only when the dialog was not
			// cancelled, is it hidden and disposed on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					m_progressDlg.setVisible(false);
					m_progressDlg.dispose();
				}
			});

		}
	}
	 
	 /**
	     * 功能描述：Activate Database
	     * 
	     * @param iSelectedDevIds 选择的设备列表
	     */
	    public void activateDataBase(int[] iSelectedDevIds) {

	    	  // The first selected device alone chooses the device-type config, and it must be
	    	  // non-null and have type info. Otherwise only a trace is written.
	    	  DeviceInfo[] arrDeviceInfo = getSelectedDevInfos(iSelectedDevIds);
	    	
	    	  DeviceInfo oDeviceInfo = arrDeviceInfo[0];
	    	  //判断设备是否为空
	          if ((null != oDeviceInfo) && (null != oDeviceInfo.getDeviceTypeInfo()))
	          {
	              //获取设备ID
	              int[] iDeviceIdLst = new int[]{oDeviceInfo.getDevId()};
	              //获取设备机型
	              IDeviceTypeConfigModel deviceTypeConfigmodel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceInfo.getDeviceTypeInfo(), iDeviceIdLst);
	  
	              if (deviceTypeConfigmodel != null)
	              {
	             
	                  // Clones operation id 20 from that config and hands it every selected device
	                  // before asking for its view.
	                  ActivationDataBaseOperation oActivationDataBaseOperation = (ActivationDataBaseOperation)deviceTypeConfigmodel.getCloneOperationObj(0, 20);
		
		            oActivationDataBaseOperation.setSelectedRowDevId(arrDeviceInfo);
		           //获取界面     
		            oActivationDataBaseOperation.getView(0);
		            
	              }
	
	          } else
	          {
	              DCDebugTracer.trace("DC::activateDataBase error ,dev or dev type is null");
	          }

	    }
	    
	    /**
	     * 功能描述：rollbackdatabase
	     */
	    public void rollbackdatabase(){
	    	;
	    }
	    
	    /**
	     * 功能描述：deletedatabase
	     */
	    public void deleteDataBase(){
	    	;
	    }
	    
	    /**
	     * 功能描述：copydatabase
	     */
	    public void copyDatabase(){
	    	;
	    }

	   
}
