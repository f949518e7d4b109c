/*
 * Carries out the actions a user starts on the devices selected in the device tree table, and
 * applies the progress notifications that come back for them. Most actions read the selection
 * through DeviceTablePanelUtil.getDevIdOfSelectedRow, check a privilege or ask for confirmation,
 * then pass the request to the device operation manager, a sync controller or a task dialog. Many
 * then mark the affected rows with updateDevStatus. Asynchronous replies arrive in
 * setVersionProgress, setCancelOperationProgress and handleOSPFStatusResponse, which update the
 * shared progress dialog (m_dlg or m_oCommonProgressDlg) only when its request id matches the
 * reply. The m_-prefixed collaborators are inherited from the parent panel and shared by all these
 * methods, and disposePanel sets them to null.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.DCGUIUtil;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDCOSPFStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.TempletExportUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.controller.DeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.controller.IDeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseOperation;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.CheckDeviceMemoryUtil;
import com.huawei.dc.devicemanagement.deviceoperation.save.ManualSaveOperation;
import com.huawei.dc.devicemanagement.deviceview.DeviceMainPanel;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceIDDataObject;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.SaveBackupFiles;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.search.view.SearchDeviceDlg;
import com.huawei.dc.standalone.view.AddDevicesDlg;
import com.huawei.dc.standalone.view.DeviceProgressDlg;
import com.huawei.dc.standalone.view.ModifyDeviceDialog;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.common.TaskMenuItemHandlerHelper;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The class handles all requests from the User or DeviceInfosyncc for the
 * devices in the device table
 */
//CHECKSTYLE:OFF
public class DeviceTablePanel extends AbstractDeviceTablePanel
{

    private static final long serialVersionUID = -6327976204362252613L;

    /**
     * @param oDeviceInfoManager
     * @param oDeviceOperationManager
     * @param oDeviceMainPanel
     */
    public DeviceTablePanel(IDeviceInfoManager oDeviceInfoManager,
        IDeviceOperationManager oDeviceOperationManager,
        DeviceMainPanel oDeviceMainPanel)
    // CHECKSTYLE:ON
    {
        // The parent constructor receives all three collaborators. This class declares no instance
        // state of its own, so every field used below belongs to AbstractDeviceTablePanel.
        super(oDeviceInfoManager, oDeviceOperationManager, oDeviceMainPanel);

    }

    /**
     * 设置软件升级进度
     */
    @Override
    public void setVersionProgress(
        AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification)
    {
        // 通知为空或设备表为空时不处理
        if (null == oAsnDCDeviceBoardNotification
            || 0 == m_oDeviceTreeTableModel.getRowCount())
        {
            return;
        }

        // These stay 0 for a final notification. A final notification (bIsFinal true) skips the
        // whole block below, so only intermediate progress reaches the dialog, the tree and the
        // table manager.
        int iDevId = 0;
        int ErrorCode = 0;
        int getPatchErrorCode = 0;
        if (!oAsnDCDeviceBoardNotification.bIsFinal)
        {
            iDevId = oAsnDCDeviceBoardNotification.oVersionInfo.iDeviceId
                .intValue();
            ErrorCode = oAsnDCDeviceBoardNotification.oErrorInfo.iErrorNo
                .intValue();
            getPatchErrorCode = oAsnDCDeviceBoardNotification.oPatchErrorInfo.iErrorNo
                .intValue();
            String error = "";
            String getPatchError = "";

            // The message is built in up to three steps. Success text is used only when both the
            // version code and the patch code are 0. For example, ErrorCode 0 and
            // getPatchErrorCode 7 skip this branch and the next one, so error ends up as
            // UPDATE_PATCH_VERSION text followed by the description of code 7.
            if (0 == ErrorCode && 0 == getPatchErrorCode)
            {
                error = ResourceManager.getInstance().getResString(
                    "OPERTION_SUCCESS");
            }

            // A version error replaces the default empty text. With both codes non-zero, the patch
            // text is appended after the version text below, so the user sees both failures in one
            // string.
            if (0 != ErrorCode)
            {
                error = ResourceManager.getInstance().getResString(
                    "UPDATE_NE_VERSION")
                    + ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(ErrorCode));
            }
            if (0 != getPatchErrorCode)
            {
                getPatchError = ResourceManager.getInstance().getResString(
                    "UPDATE_PATCH_VERSION")
                    + ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(getPatchErrorCode));

                error += getPatchError;
            }

            // The device is looked up again in the framework's device manager by id. If it has
            // been removed in the meantime, the display name falls back to "TABLE_DEVICEID : <id>"
            // and any computed error text is overwritten with DEVICE_DELETED.
            DeviceInfo deviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
                .getDevice(iDevId);
            String strDisplayName = "";
            if (null != deviceInfo)
            {
                String devName = deviceInfo.getDevName();
                String devIPAdd = deviceInfo.getDevIPAddress();
                strDisplayName = devName + '(' + devIPAdd + ')';
            }
            else
            {
                strDisplayName = ResourceManager.getInstance().getResString(
                    "TABLE_DEVICEID")
                    + " : " + iDevId;
                error = ResourceManager.getInstance().getResString(
                    "DEVICE_DELETED");
            }

            // The dialog is updated only when it exists and was opened for the same request id as
            // the notification. Notifications for other requests still refresh the tree and may
            // re-enable table notifications below.
            if (null != m_dlg
                && m_dlg.getProgressDlgId() == oAsnDCDeviceBoardNotification.oProgressInfo.oReqID
                    .intValue())
            {
                // The percentage comes straight from the notification. ErrorInfo wraps only the
                // version error info, not the patch error info, even though the text may include
                // both.
                m_dlg.setProgress(
                    strDisplayName,
                    error,
                    oAsnDCDeviceBoardNotification.oProgressInfo.iPercentageProgress
                        .intValue(),
                    iDevId,
                    new ErrorInfo(
                        oAsnDCDeviceBoardNotification.oErrorInfo));
            }

            // Only the main error number decides whether the version is refreshed, so a non-zero
            // patch error with a zero version error still updates the version. The value passed is
            // whatever the device manager holds for this device at this moment.
            if (0 == oAsnDCDeviceBoardNotification.oErrorInfo.iErrorNo
                .intValue())
            {
                // 操作成功时更新设备版本号
                if (null != deviceInfo)
                {
                    updateVersionInfo(deviceInfo.getDevVersion());
                }

            }

            DeviceTreePanel oDeviceTreePanel = DCFrameWorkUtil
                .getDeviceTreePanel();
            DeviceTree oDeviceTree = oDeviceTreePanel.getDeviceTree();

            // The submap notification carries only the device id, with every other field left at
            // its default. The tree handles it as event code 2 for that single device node.
            AsnDCDeviceSubmapNtfnInfo oAsnInfo = new AsnDCDeviceSubmapNtfnInfo();
            oAsnInfo.oDeviceInfo = new AsnDCDeviceInfo();
            oAsnInfo.oDeviceInfo.iDevId = BigInteger.valueOf(iDevId);
            oDeviceTree.processEvent(2, oAsnInfo);

            // Work at exactly 100 percent. A notification that jumps past 100 or never reaches it
            // leaves the table manager still ignoring notifications.
            if (100 == oAsnDCDeviceBoardNotification.oProgressInfo.iPercentageProgress
                .intValue())
            {
                // 刷新设备面板
                DCFrameWorkUtil.updateUI(m_oDeviceMainPanel);
                try
                {
                    // Blocks the calling thread for 200 ms after the UI refresh request and before
                    // notifications are switched back on. An interrupt is only traced, and the
                    // method still continues.
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                    DCDebugTracer.trace(e);
                }

                // This is the only place in this panel that switches the table manager back to
                // processing notifications.
                m_oTableManager.setIgnoreNotifications(false);
            }
        }

    }

    /**
     * 设置取消升级进度
     */
    @Override
    public void setCancelOperationProgress(
        AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification)
    {
        // Unlike setVersionProgress, this does not check whether the table is empty, and it never
        // touches the device tree or the table manager.
        if (null == oAsnDCDeviceBoardNotification)
        {
            return;
        }
        int iDevId = 0;
        int ErrorCode = 0;
        // Only non-final notifications are processed. The error description is looked up even for
        // code 0, so a successful cancel shows the description text for code 0.
        if (!oAsnDCDeviceBoardNotification.bIsFinal)
        {
            iDevId = oAsnDCDeviceBoardNotification.oVersionInfo.iDeviceId
                .intValue();
            ErrorCode = oAsnDCDeviceBoardNotification.oErrorInfo.iErrorNo
                .intValue();
            String error = ErrorCodeReader.getInstance().getErrorDesc(
                BigInteger.valueOf(ErrorCode));

            // The device-name lookup and the DEVICE_DELETED fallback match setVersionProgress. A
            // device missing from the manager always shows DEVICE_DELETED, whatever the error
            // code.
            DeviceInfo deviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
                .getDevice(iDevId);
            String strDisplayName = "";
            if (null != deviceInfo)
            {
                String devName = deviceInfo.getDevName();
                String devIPAdd = deviceInfo.getDevIPAddress();
                strDisplayName = devName + '(' + devIPAdd + ')';
            }
            else
            {
                strDisplayName = ResourceManager.getInstance().getResString(
                    "TABLE_DEVICEID")
                    + " : " + iDevId;
                error = ResourceManager.getInstance().getResString(
                    "DEVICE_DELETED");
            }

            // The notification must belong to the request id of the open dialog. This overload of
            // setProgress takes no ErrorInfo, so only the text and the percentage reach the
            // dialog.
            if (null != m_dlg
                && m_dlg.getProgressDlgId() == oAsnDCDeviceBoardNotification.oProgressInfo.oReqID
                    .intValue())
            {
                m_dlg.setProgress(
                    strDisplayName,
                    error,
                    oAsnDCDeviceBoardNotification.oProgressInfo.iPercentageProgress
                        .intValue(), iDevId);
            }
        }

    }

    /**
     * Returns the framework-wide device info manager rather than the one passed to the
     * constructor. The cast throws ClassCastException if that manager is not an
     * AbstractDeviceInfoManager.
     */
    public AbstractDeviceInfoManager getInfomanagerImpl()
    {
        return (AbstractDeviceInfoManager)(DCFrameWorkUtil
            .getDeviceInfoManager());
    }

    /**
     * This method creates a DeviceTableManager and initializes it.
     */
    public void createDeviceTableManager(
        IDeviceInfoManager oDeviceInfoManager,
        IDeviceOperationManager oDeviceOperationManager)
    {
        // The table manager is bound to this panel and the two given managers and stored in the
        // shared field. The device fetch with argument 4 runs between construction and
        // initializeTableManager, and that order is kept here.
        m_oTableManager = new DeviceTableManager(this, oDeviceInfoManager,
            oDeviceOperationManager);
        DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(4);

        // Initialize the table manager
        m_oTableManager.initializeTableManager();

    }

    /**
     * 备份
     */
    @Override
    public void backup()
    {
        // In multi-client mode, backup needs at least one of two privilege codes, 43823 or 44095.
        // In single-client mode the privilege check is skipped and only isCanDoOperation applies.
        final boolean m_backupServerPrivilege = DCFrameWorkUtil
            .hasUserOperationPrivilege(43823);
        final boolean m_backupThirdPrivilege = DCFrameWorkUtil
            .hasUserOperationPrivilege(44095);
        final boolean isBackupAllow = m_backupServerPrivilege
            || m_backupThirdPrivilege;
        if (!DCFrameWorkUtil.getIsSingleClient() && !isBackupAllow)
        {
            DCOptionPane.showMessageDialog(null, ResourceManager.getInstance()
                .getResString("NO_PRIVILEGE_BACKUP"), ResourceManager
                .getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // isCanDoOperation shows its own message for an empty selection, a busy device or an
        // unsupported device, so this method just returns.
        if (!isCanDoOperation())
        {
            return;
        }

        // 获得需要备份配置文件的网元
        // 是table中选中的网元
        final DeviceInfo[] arrDeviceInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // The whole selection, one DeviceInfo per selected row, goes to the common manual
        // operation helper. The table is repainted right afterwards, before any result is known.
        m_oDevCommonManualOpr.backup(arrDeviceInfo);

        // 更新table UI
        DCFrameWorkUtil.updateUI(this);
    }

    /**
     * 修改选中设备的信息
     */
    @Override
    public void modifyDevice()
    {
        // 判断选择操作哪个网元
        if (0 > m_oDeviceTreeTable.getSelectedRow())
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                .getResString("SELETE_Modify_NE"), DCFrameWorkUtil
                .getLocalizedString("ERROR_MESSAGE"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // 判断网元类型
        DeviceInfo[] arrDevInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // The type check uses only the first selected row. If that row is in device domain 4, the
        // whole selection goes to modifyT2000Device, which runs before the single-selection rule
        // below, so several devices can be handled together in that domain.
        final DeviceInfo oDevInfo = arrDevInfo[0];
        DeviceTypeInfo oDevTypeInfo = oDevInfo.getDeviceTypeInfo();
        int iDevDomain = oDevTypeInfo.getDevDomain();
        if (4 == iDevDomain)
        {
            modifyT2000Device(arrDevInfo);
            return;
        }

        // 多选时不进行修改
        if (1 != arrDevInfo.length)
        {
            return;
        }

        // Reads the device again from the table node for its id instead of using the array entry.
        // A missing node makes getUserObject throw, so the id must still be in the table.
        DefaultMutableTreeNode oNode = getRowForDeviceID(arrDevInfo[0]
            .getDevId());
        DeviceInfo oRowData =
            (DeviceInfo)(oNode.getUserObject());
        // 取选中网元的信息

        String strDevName = oRowData.getDevName();
        // Null names and IP addresses become empty strings, so the Resource passed to the dialog
        // never carries null for them.
        if (null == strDevName)
        {
            strDevName = "";
        }
        String strDevIP = oRowData.getDevIPAddress();
        if (null == strDevIP)
        {
            strDevIP = "";
        }

        DeviceIDDataObject oDeviceId = new DeviceIDDataObject(oRowData
            .getDevId());
        int iDeviceid = -1;
        if (null != oDeviceId)
        {
            iDeviceid = oDeviceId.getDeviceID();
        }

        // The Resource carries only name, IP and id. ModifyDeviceDialog gets everything else it
        // needs from its own lookups.
        Resource oResource = new Resource();
        oResource.setDeviceName(strDevName);
        oResource.setDeviceIP(strDevIP);
        oResource.setDeviceID(iDeviceid);

        try
        {
            // Devices whose type code is 2 get no dialog at all. The method simply ends for them.
            if (2 != oDevTypeInfo.getDeviceType())
            {
                // 打开修改窗口
                ModifyDeviceDialog oModifyDevDlg = new ModifyDeviceDialog(
                    oResource);
                // 根据SNMP版本调整窗口大小
                if (2 == oModifyDevDlg
                    .getSNMPVersion())

                {
                    oModifyDevDlg.setSize(580, 370);
                }
                else
                {

                    oModifyDevDlg.setSize(580, 250);
                }

                oModifyDevDlg.setVisible(true);
            }
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e
                .getErrorCode(), m_oResourceMgr.getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    /**
     * 恢复
     */
    @Override
    public void recover()
    {
        // Recovery is allowed in multi-client mode when any one of three privilege codes is held:
        // 43824, 43868 or 44096. Single-client mode skips the check.
        final boolean m_recoverServerPrivilege = DCFrameWorkUtil
            .hasUserOperationPrivilege(43824);
        final boolean m_recoverClientPrivilege = DCFrameWorkUtil
            .hasUserOperationPrivilege(43868);
        final boolean m_recoverThirdPrivilege = DCFrameWorkUtil
            .hasUserOperationPrivilege(44096);
        final boolean isRecoverAllow = m_recoverServerPrivilege
            || m_recoverClientPrivilege || m_recoverThirdPrivilege;
        if (!DCFrameWorkUtil.getIsSingleClient() && !isRecoverAllow)
        {
            DCOptionPane.showMessageDialog(null, ResourceManager.getInstance()
                .getResString("NO_PRIVILEGE_RECOVER"), ResourceManager
                .getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (!isCanDoOperation())
        {
            return;
        }
        // After the general checks, the selection must also pass
        // DeviceTableUtil.isOneTranNEInRecover. If it fails, the
        // NO_SUPPORT_MORE_GATE_NE_IN_RECOVER notice is shown and nothing is sent.
        boolean isOneTranNe = DeviceTableUtil.isOneTranNEInRecover(m_oDeviceTreeTable);
        if (!isOneTranNe)
        {
            DCOptionPane.showMessageDialog(null, ResourceManager
                    .getInstance().getResString("NO_SUPPORT_MORE_GATE_NE_IN_RECOVER"), ResourceManager
                    .getInstance().getResString("SUGGESTION"),
                    JOptionPane.INFORMATION_MESSAGE);
                return;
        }

        final DeviceInfo[] arrDeviceInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // The false flag separates this call from setCam, which calls the same recover with true.
        m_oDevCommonManualOpr.recover(arrDeviceInfo, false);

    }

    /**
     * <p/>
     * Desc: 对选中的网元执行恢复操作（recover 的第二个参数为 true）
     */
    public void setCam()
    {
        DCDebugTracer.trace("method cam start");
        final DeviceInfo[] arrDeviceInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);

        // Unlike recover, this runs no privilege, selection or busy-device check before calling
        // recover with true.
        m_oDevCommonManualOpr.recover(arrDeviceInfo, true);

        DCDebugTracer.trace("method cam end");
    }

    /**
     * <p/>
     * Desc: 对选中的单个网元打开telnet终端窗口
     */
    public void telnetTerminal()
    {
        final DeviceInfo[] arrDevInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // Acts only when exactly one row is selected. An empty or multiple selection returns
        // without a message.
        if (1 != arrDevInfo.length)
        {
            return;
        }
        int[] iSelectedDevIds = new int[1];
        iSelectedDevIds[0] = arrDevInfo[0].getDevId();
        m_oDevCommonManualOpr.telnetTerminal(iSelectedDevIds);
    }

    /**
     * 询问用户是否要取消操作
     * 如果是，则发送取消命令给服务器
     */
    public void cancel()
    {
        // showConfirmationDlg returns 0 for the confirming choice. Any other answer leaves
        // everything unchanged.
        final int iVal = showConfirmationDlg("CANCEL_OPERATION_CONFIRM_MSG");
        if (0 == iVal)
        {
            // The selection is kept in the shared m_oArrDevInfo field, which
            // initializeProgressDialog also receives, so a later action that reads or writes this
            // field replaces it.
            m_oArrDevInfo = DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable);

            // CHECKSTYLE:OFF
            OperationStatus oprStatus = null;
            // CHECKSTYLE:ON
            int devCount = m_oArrDevInfo.length;
            // devID和operationId对应
            HashMap<Integer, String> devIDAndOprIDMap = new HashMap<Integer, String>();

            // Maps each selected device id to the operation id recorded in BusyDeviceObjectStore.
            // A duplicate id would overwrite the earlier entry, so the map holds one operation per
            // device.
            for (int i = 0; i < devCount; i++)
            {
                oprStatus = BusyDeviceObjectStore.getInstance().getDeviceProgress(m_oArrDevInfo[i].getDevId());
                devIDAndOprIDMap.put(m_oArrDevInfo[i].getDevId(), oprStatus.getOperationId());
            }

            int iReqId = DCFrameWorkUtil.getInstallMode();
            // The progress dialog is prepared with operation code 43978 before the cancel request
            // is sent. If sending throws, the dialog is disposed and never shown.
            initializeProgressDialog(iReqId, m_oArrDevInfo,
                43978);
            try
            {
               m_oDeviceOperationMgr.cancelOperation(iReqId,devIDAndOprIDMap); 
            }
            catch (DCException e)
            {
               m_dlg.dispose();
               DCDebugTracer.trace(e);
               return;
            }
            // The dialog is shown later on the event dispatch thread, only after cancelOperation
            // has returned without an exception.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_dlg.setVisible(true);
                }
            });

        }
    }

    /**
     * Function name: rollbackSoftware Comments: when user clicks on the
     * "Rollback software" button this function is called.
     */
    public void rollbackSoftware()
    {
        // The rollback goes ahead only on YES (0). NO or closing the dialog returns.
        int iVal = DCOptionPane.showExtConfirmDialog(this, ResourceManager
            .getInstance().getResString("ROLLBACK_SOFTWARE_CONFIRM_MSG"),
            ResourceManager.getInstance().getResString("WARNING"),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (0 == iVal)
        {
            // 更新table UI
            update(this.getGraphics());

            final DeviceInfo[] arrSelectedDevInfo = DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable);
            // The selection is read after the synchronous repaint and sent in one call. A null
            // response is only traced, so the user sees no message and no row status changes.
            AsnDCOpertionRsp rollbackRsp = m_oDeviceOperationMgr
                .rollbackSoftware(arrSelectedDevInfo);

            if (rollbackRsp == null)
            {
                DCDebugTracer.trace("rollbackSoftware ->rollbackRsp is null.");
                return;
            }

            // A non-zero error number is shown as its code wrapped in a BigInteger, and the rows
            // keep their current status.
            if (0 != rollbackRsp.oErrorInfo.iErrorNo.intValue())
            {

                DCOptionPane.showMessageDialog(DeviceTablePanel.this,
                    BigInteger.valueOf(rollbackRsp.oErrorInfo.iErrorNo
                        .intValue()), ResourceManager.getInstance()
                        .getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            // On success, each selected row is marked with operation status code 37.
            updateDevStatus(arrSelectedDevInfo,
                37);
        }
    }

    /**
     * Function name: deleteDataBase Comments: when user clicks on the "Delete
     * database" menu this function is called.
     */
    public void deleteDataBase()
    {
        // The default warning text is chosen first. It is swapped for a different key when
        // DCCommonUtil says the selected devices fall into its NGWDM/MSTP group.
        String strMsg = ResourceManager.getInstance().getResString(
            "DELETE_DATABASE_CONFIRM_MSG_PTN_RTN");
        String strTitle = ResourceManager.getInstance().getResString(
            "WARNING");
        final DeviceInfo[] arrSelectedDevInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        if (DCCommonUtil.isNGWDMandMSTPDevType(arrSelectedDevInfo))
        {
            strMsg = ResourceManager.getInstance().getResString(
                "DELETE_DATABASE_CONFIRM_MSG_NGWDM_MSTP");
        }
        // OK_CANCEL_OPTION is used here, so 0 means OK.
        int iVal = DCOptionPane.showExtConfirmDialog(this, strMsg, strTitle,
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

        if (0 == iVal)
        {
            // 更新table UI
            update(this.getGraphics());

            // A non-zero return from the operation manager only reports SEND_FAIL. No per-device
            // detail is shown, and the rows are not marked.
            int iErrorcode = m_oDeviceOperationMgr
                .deleteDataBase(arrSelectedDevInfo);
            if (0 != iErrorcode)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SEND_FAIL"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            // After a successful send, the rows are marked with operation status code 22.
            updateDevStatus(arrSelectedDevInfo,
                22);
        }

    }

    /**
     * Function name: initializeDatabase Comments: when user clicks on the
     * "InitializeDATABASE" menu this function is called.
     */

    public void initializeDatabase()
    {
        String strMsg = ResourceManager.getInstance().getResString(
            "INITIALIZE_DATABASE_MSG");
        String strTitle = ResourceManager.getInstance().getResString(
            "WARNING");
        final DeviceInfo[] arrSelectedDevInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        if (DCCommonUtil.isNGWDMandMSTPDevType(arrSelectedDevInfo))
        {
            strMsg = ResourceManager.getInstance().getResString(
                "INITIALIZE_DATABASE_MSG");
        }
        int iVal = DCOptionPane.showExtConfirmDialog(this, strMsg, strTitle,
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

        if (0 == iVal)
        {
            // 更新table UI
            update(this.getGraphics());

            // The same error handling as deleteDataBase applies. Success marks the rows with
            // status code 48.
            int iErrorcode = m_oDeviceOperationMgr
                .initializeDataBase(arrSelectedDevInfo);
            if (0 != iErrorcode)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SEND_FAIL"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            updateDevStatus(arrSelectedDevInfo,
                48);
        }

    }

    /**
     * Function name: activateDataBase Comments: when user clicks on the
     * "Activate database" menu this function is called.
     */
    public void activateDataBase()
    {
        final int iVal = DCOptionPane.showExtConfirmDialog(this,
            ResourceManager.getInstance().getResString(
                "ACTIVATE_DATABASE_MSG"), ResourceManager.getInstance()
                .getResString("WARNING"), JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE);

        if (0 == iVal)
        {
            final DeviceInfo[] arrDeviceInfo = DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable);
            // Only the first selected device chooses the configuration model. A null device or a
            // device without type info stops here with only a trace.
            DeviceInfo oDeviceInfo = arrDeviceInfo[0];
            if (null == oDeviceInfo || null == oDeviceInfo
                .getDeviceTypeInfo())
            {
                DCDebugTracer
                    .trace("DC::activateDataBase error ,dev or dev type is null");
                return;
            }

            int[] iDeviceIdLst = { oDeviceInfo.getDevId() };
            // The device type and a one-element id array pick the type-specific configuration
            // model. If no model is found, the method ends without any message.
            IDeviceTypeConfigModel deviceTypeConfigmodel = DeviceXMLConfigModel
                .getInstance().getDeviceTypeConfigModel(
                    oDeviceInfo.getDeviceTypeInfo(), iDeviceIdLst);
            if (null != deviceTypeConfigmodel)
            {
                // The clone with arguments (0, 20) is cast to ActivationDataBaseOperation. It gets
                // the full selection, the table and the model before getView(0) opens it, so those
                // three must be set first.
                ActivationDataBaseOperation oActivationDataBaseOperation = (ActivationDataBaseOperation)deviceTypeConfigmodel
                    .getCloneOperationObj(0, 20);
                oActivationDataBaseOperation
                    .setSelectedRowDevId(arrDeviceInfo);
                oActivationDataBaseOperation.setDeviceTable(m_oDeviceTreeTable);
                oActivationDataBaseOperation
                    .setDeviceTableModel(m_oDeviceTreeTableModel);
                oActivationDataBaseOperation.getView(0);
            }

        }
    }

    /**
     * <p> Desc: 回退选中网元的数据库 </p>
     */
    public void rollbackdatabase()
    {
        final int iVal = showConfirmationDlg("ROLLBACK_DATABASE_CONFIRM_MSG");
        if (0 == iVal)
        {
            // 更新table UI
            update(this.getGraphics());

            // Same pattern as the other database actions: repaint, send the selection, report
            // SEND_FAIL on any non-zero code, otherwise mark the rows with status code 23.
            final DeviceInfo[] arrSelectedDevInfo = DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable);
            int iErrorcode = m_oDeviceOperationMgr
                .rollbackDataBase(arrSelectedDevInfo);
            if (0 != iErrorcode)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SEND_FAIL"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            updateDevStatus(arrSelectedDevInfo,
                23);
        }
    }

    /**
     * 开始处理此设备操作，设置设备的操作状态
     * 
     * @param oDevInfo
     * @param iOperationType
     */
    @Override
    public void setOperationStartedStatusForDevice(DeviceInfo oDevInfo,
        int iOperationType)
    {
        // BusyDeviceObjectStore is the shared record of per-device operation state, and the busy
        // check below reads it.
        final BusyDeviceObjectStore oBusyDeviceStore = BusyDeviceObjectStore
            .getInstance();

        // 设备已有操作在进行时不处理
        if (oBusyDeviceStore.isDeviceOperationInProgress(oDevInfo.getDevId()))
        {
            return;
        }
        // 设置操作状态
        OperationStatus oOprStatus = oDevInfo.getDeviceOperationStatus();
        oDevInfo.setDeviceOperationStatus(oOprStatus);
        // Resets the status object to 0 percent, marks it in progress and records the operation
        // type, then writes it into the busy store. After that, later calls for the same device
        // return early until the store clears it.
        oOprStatus.setProgress(0);
        oOprStatus.setIsProgress(true);
        oOprStatus.setOperationType(iOperationType);
        oBusyDeviceStore.updateOperationStatusForDevice(oDevInfo,oOprStatus);

        // Disables the progress-related buttons for this device id, then repaints the table so the
        // row shows 0 percent.
        handleButtonForProgress(oDevInfo.getDevId(), false);

        // 在网元中增加进度值 0
        updateTable();

    }

    /**
     * This method retrieves the version information of the selected devices.
     */
    @Override
    public synchronized void getVersion()
    {

        // The method is synchronized on the panel. An empty selection only shows
        // NO_DEVICES_SELECTED, without a title or an icon type.
        if(0 >= m_oDeviceTreeTable.getSelectedRowCount())
        {
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
        			ResourceManager.getInstance().getResString("NO_DEVICES_SELECTED"));
        	return;
        }  
        
        // A selection that contains any unsupported device is rejected as a whole, with the
        // patch-management notice.
        if(DeviceTableUtil.isConstainUnsupportNEs(m_oDeviceTreeTable))
        {
        	 DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
        			 ResourceManager.getInstance().getResString("NO_DEVICES_SUPPORT_PATCH_MANAGEMENT"));
        	 return;
        }
        m_oArrDevInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        int iTotalRows = m_oArrDevInfo.length;

        // 设备为空
        if (0 == iTotalRows)
        {
            return;
        }
        // A fresh request id ties the version replies to the progress dialog opened with operation
        // code 43829. If sending fails, the dialog is disposed and only a trace is left.
        int iReqId = DCFrameWorkUtil.generateRequestId();
        initializeProgressDialog(iReqId, m_oArrDevInfo,
            43829);
        try
        {
            DCFrameWorkUtil.getDeviceInfoManager().getDevicesVersion(iReqId,
                m_oArrDevInfo);
        }
        catch (DCException e)
        {
            m_dlg.dispose();
            DCDebugTracer.trace(e);
            return;
        }
        // The runnable runs on the event dispatch thread, so the 300 ms sleep holds up the UI
        // before the detail view and modal parent are set and the dialog is shown.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    DCDebugTracer.trace(e);
                }
                m_dlg.showDetailInfo();
                DCFrameWorkUtil.getDCModuleManager();
                // Attaches m_dlg as an inner modal dialog with mode 1 before setVisible, so that
                // setting is in place before the dialog appears.
                DCGUIUtil.setInnerModalDialogParent(
                    m_dlg,
                    1, true);
                m_dlg.setVisible(true);
            }
        });

    }

    /**
     * This method copies the database of the selected devices.
     */
    public void copyDatabase()
    {
        // Confirmation, send, SEND_FAIL on a non-zero code, otherwise status code 38. Unlike the
        // other database actions, no repaint is done before sending.
        final int iVal = showConfirmationDlg("COPY_DATABASE_CONFIRM_MSG");
        if (0 == iVal)
        {
            final DeviceInfo[] arrSelectedDevInfo = DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable);
            int iErrorcode = m_oDeviceOperationMgr
                .copyDataBase(arrSelectedDevInfo);
            if (0 != iErrorcode)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SEND_FAIL"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            updateDevStatus(arrSelectedDevInfo,
                38);
        }

    }

    /**
     * Function name: save Comments: when user clicks on the "Save" menu this
     * function is called.
     */
    public void save()
    {
        final DeviceInfo[] arrDevInfo = DeviceTablePanelUtil.getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // Only the first selected device chooses the configuration model, but setSelectedDeviceId
        // later receives the whole selection, read again from the table.
        DeviceInfo oDeviceInfo = arrDevInfo[0];
        int[] iDeviceIdLst = { oDeviceInfo.getDevId() };

        IDeviceTypeConfigModel deviceTypeConfigmodel = DeviceXMLConfigModel
            .getInstance().getDeviceTypeConfigModel(
                oDeviceInfo.getDeviceTypeInfo(), iDeviceIdLst);

        if (null != deviceTypeConfigmodel)
        {
            // The clone with arguments (0, 1) is cast to ManualSaveOperation. The panel, the
            // selection and the operation manager are given to it before getView(0) builds the
            // view.
            ManualSaveOperation oManualSave = (ManualSaveOperation)deviceTypeConfigmodel
                .getCloneOperationObj(0, 1);
            oManualSave.setManualOperation(this);
            oManualSave.setSelectedDeviceId(DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable));
            oManualSave.setDeviceOperationManager(m_oDeviceOperationMgr);
            Component oSaveOpView = oManualSave.getView(0);

            // When the view is a DCModalDialog, it is registered as an inner modal dialog with
            // mode 1 before being shown. Other component types are shown as they are.
            if (oSaveOpView instanceof DCModalDialog)
            {
                DCFrameWorkUtil.getDCModuleManager();
                DCGUIUtil.setInnerModalDialogParent((DCModalDialog)oSaveOpView,
                    1,true);
            }
            oSaveOpView.setVisible(true);

        }

    }

    /**
     * Function name: getPatch Comments: when user clicks on the "Get Patch"
     * menu this function is called.
     */
    @Override
    public void getPatch()
    {
        if (!isCanDoOperation())
        {
            return;
        }
        // Patch management opens only for a selection of a single device type. A mixed selection
        // shows a notice and stops.
        if (DeviceTableUtil
            .isDifferentDeviceTypesSelectedInTable(m_oDeviceTreeTable))
        {
            DCOptionPane
                .showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("GET_PATCH_NOT_SUPPORTED_FOR_DIFFERENT_DEV_TYPE"));
            return;
        }
        final DeviceInfo[] arrDevInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // Copies the selected device ids into an int array in table order. The patch management
        // view opens only when that array is non-empty.
        if (null != arrDevInfo && 0 < arrDevInfo.length)
        {
            int iDevCount = arrDevInfo.length;
            int[] iSelectedDevIds = new int[iDevCount];
            for (int i = 0; i < iDevCount; i++)
            {
                iSelectedDevIds[i] = arrDevInfo[i].getDevId();
            }
            m_oDeviceMainPanel.openPatchManagement(iSelectedDevIds);
        }
    }

    /**
     * This method rolls back the patch of the selected devices.
     */
    public void rollbackPatch()
    {
        final int iVal = showConfirmationDlg("ROLLBACK_PATCH_CONFIRM_MSG");
        if (0 == iVal)
        {
            // 更新table UI
            update(this.getGraphics());

            final DeviceInfo[] arrSelectedDevInfo = DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable);
            int iErrorcode = m_oDeviceOperationMgr
                .rollBackPatch(arrSelectedDevInfo);
            if (0 != iErrorcode)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SEND_FAIL"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            updateDevStatus(arrSelectedDevInfo,
                13);
        }
    }

    /**
     * This methos saves the back up files of all the selected resources from
     * the device table.
     */
    public void saveAsBackupFiles()
    {

        final List<Resource> oList = DeviceTablePanelUtil
            .getSelectedResources(m_oDeviceTreeTable);

        // A null resource list does nothing. Otherwise the device ids, in list order, go to
        // SaveBackupFiles, which carries out the save.
        if (null != oList)
        {
            final List<Integer> oDevIDList = new ArrayList<Integer>();
            final int iSize = oList.size();
            for (int i = 0; i < iSize; i++)
            {
                oDevIDList.add(oList.get(i).getDeviceID());
            }
            final SaveBackupFiles oSaveBackupFiles = new SaveBackupFiles(
                oDevIDList);
            oSaveBackupFiles.saveAsBackupFiles();
        }
    }

    /**
     * This method shows the patch upgrade dialog
     */
    @Override
    public void patchUpdate()
    {
        // Creating this task needs privilege code 43871 in multi-client mode. Single-client mode
        // skips the check.
        if (!DCFrameWorkUtil.getIsSingleClient()
            && !DCFrameWorkUtil
                .hasUserOperationPrivilege(43871))
        {
            DCOptionPane.showMessageDialog(null, ResourceManager.getInstance()
                .getResString("NO_PRIVILEGE_CREATE_TASK"), ResourceManager
                .getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // checkOtherTaskIsCreating returning true stops the method; any message for that case
        // comes from that call.
        if (checkOtherTaskIsCreating())
        {
            return;
        }

        // Without any added device types there is nothing to build a task for, so an error dialog
        // is shown and no task panel opens.
        DeviceTypeInfo[] arrDeviceTypes = m_oDeviceInfoMgr
            .getAddedDeviceTypes();
        if (0 == arrDeviceTypes.length)
        {
            final ResourceManager oResManager = ResourceManager.getInstance();
            DCOptionPane.showMessageDialog(this,
                oResManager.getResString(oResManager
                    .getResString("DEVICES_NOT_ADDED")), oResManager
                    .getResString("SYSTEM_INFO_ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The task panel opens before the task object is built. Task type id 2 marks this as a
        // patch task.
        openTaskMainPanelFromDevicepanel();
        ITask oTaskObj = new Task();
        oTaskObj.setTaskTypeId(2);
        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(
            DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        // The type list is kept only when the selection spans more than one type. For example,
        // three selected devices of one type give a list of size 1, which is cleared, so the task
        // relies on setDeviceType alone.
        if (1 == oTaskObj.getDeviceTypesList().size())
        {
            oTaskObj.setDeviceTypes(null);
        }
        oTaskObj.setDeviceType(DeviceTableUtil.createDeviceTypeModel(DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));

        boolean istrue = true;
        // The task dialog receives the prepared task and the flag true.
        TaskMenuItemHandlerHelper.createTaskDialog(oTaskObj, istrue);

    }

    /**
     * This method shows the software upgrade downgrade  dialog
     */
    @Override
    public void softwareUpgradeDowngrade()
    {
        if (!DCFrameWorkUtil.getIsSingleClient()
            && !DCFrameWorkUtil
                .hasUserOperationPrivilege(43871))
        {
            DCOptionPane.showMessageDialog(null, ResourceManager.getInstance()
                .getResString("NO_PRIVILEGE_CREATE_TASK"), ResourceManager
                .getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Same gates as patchUpdate: privilege 43871 outside single-client mode, no other task
        // being created, and at least one added device type.
        if (checkOtherTaskIsCreating())
        {
            return;
        }

        // show an error message when there is no device added
        DeviceTypeInfo[] arrDeviceTypes = m_oDeviceInfoMgr
            .getAddedDeviceTypes();
        if (0 == arrDeviceTypes.length)
        {
            final ResourceManager oResManager = ResourceManager.getInstance();
            DCOptionPane.showMessageDialog(this,
                oResManager.getResString(oResManager
                    .getResString("DEVICES_NOT_ADDED")), oResManager
                    .getResString("SYSTEM_INFO_ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        openTaskMainPanelFromDevicepanel();
        ITask oTaskObj = new Task();
        // The list is cleared for a single type as in patchUpdate. Task type id 0 is set last
        // here, unlike the other task builders, which set it first.
        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(
            DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        if (1 == oTaskObj.getDeviceTypesList().size())
        {
            oTaskObj.setDeviceTypes(null);
        }

        oTaskObj.setDeviceType(DeviceTableUtil.createDeviceTypeModel(DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        oTaskObj.setTaskTypeId(0);

        boolean istrue = true;
        TaskMenuItemHandlerHelper.createTaskDialog(oTaskObj, istrue);

    }
    
    
   
    /**
     * This method adds the devices to the device table.
     */
    @Override
    public void addDevices()
    {
        // The false argument separates this dialog from the one opened by addOffLineDevices, which
        // passes true.
        final AddDevicesDlg oAddDeviceDlg = new AddDevicesDlg(false);
        oAddDeviceDlg.setVisible(true);
    }

    /**
     * Opens the same add-devices dialog as addDevices, differing only in the constructor flag
     * true.
     */
    public void addOffLineDevices(){
    	AddDevicesDlg oAddDeviceDlg = new AddDevicesDlg(true);
    	oAddDeviceDlg.setVisible(true);
    }

    /**
     * This method communicates with stand Alone sync controller to delete the
     * selected devices.
     */
    @Override
    public void deleteDevices()
    {
    	
    	// 判断选择操作哪个网元
    	if (0 > m_oDeviceTreeTable.getSelectedRow())
    	{
    		DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
    				.getResString("SELETE_Delete_NE"), DCFrameWorkUtil
    				.getLocalizedString("ERROR_MESSAGE"),
    				JOptionPane.ERROR_MESSAGE);
    		return;
    	}

        final DeviceProgressDlg oAddDeviceProgressBarDlg;

        boolean isDevBusy = false;

        // 判断是否有正在操作的设备
        isDevBusy = DeviceTablePanelUtil.isOperationInProgressForAnyDevice(m_oDeviceTreeTable);

        if (!isDevBusy)
        {
            // 询问用户是否确认删除
            final int iConfirm = DCOptionPane.showConfirmDialog(this,
                m_oResourceMgr
                    .getResString("DELETE_DEVICES_CONFIRMATION_MSG"),
                m_oResourceMgr.getResString("CONFIRMATION_DIALOG_TITLE"),
                JOptionPane.YES_NO_OPTION);
            // Any answer other than YES cancels the deletion.
            if (JOptionPane.YES_OPTION != iConfirm)
            {
                return;
            }

            // The progress dialog and the delete request are set up while holding m_oSyncObject,
            // the same lock object handed to the dialog, so the dialog's own locking on it cannot
            // run between creation and sending.
            synchronized (m_oSyncObject)
            {
                final List<Resource> oResourceList = DeviceTablePanelUtil
                    .getSelectedResources(m_oDeviceTreeTable);

                // Dialog kind 1 is used for deletion, and its total is the number of selected
                // resources.
                oAddDeviceProgressBarDlg = new DeviceProgressDlg(
                    1, m_oSyncObject);
                oAddDeviceProgressBarDlg.setTotalDev(oResourceList.size());
                final IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller
                    .getInstance();

                try
                {
                    int iReqId = DCFrameWorkUtil.generateRequestId();
                    // The resources are deleted under a new request id with flag true. On
                    // DCException the error code is shown and the dialog is never made visible.
                    oStandAloneSyncCtrller.deleteDevices(iReqId,
                        oResourceList, true);
                }
                catch (DCException ex)
                {
                    DCOptionPane
                        .showMessageDialog(
                            DCFrameWorkUtil.getMainFrame(), ex
                                .getErrorCode(), m_oResourceMgr
                                .getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }

                // The progress bar is started while the lock is still held. Showing the dialog is
                // deferred to the event dispatch thread after the lock is released.
                oAddDeviceProgressBarDlg.setProgressBarState(true);
            }
            SwingUtilities.invokeLater(new Runnable()
            {
                public synchronized void run()
                {
                    try
                    {
                        // Any exception while showing the dialog is only traced.
                        oAddDeviceProgressBarDlg.setVisible(true);
                    }
                    catch (Exception e)
                    {
                        DCDebugTracer.trace(e);
                    }

                }
            });
        }
    }

    /**
     * This method gets the patch and platform information of the devices.
     */
    public void softwareStatistics()
    {
        final DeviceInfo[] arrDeviceInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // An empty selection returns silently.
        int iSize = arrDeviceInfo.length;
        if (0 == iSize)
        {
            return;
        }
        int iReqId = DCFrameWorkUtil.generateRequestId();

        // Dialog kind 4 is prepared with the device list, total count, request id and a running
        // bar before the request is sent, so replies for that id have a dialog to update.
        final DeviceProgressDlg oProgressDlg = new DeviceProgressDlg(
            4, m_oSyncObject);
        oProgressDlg.setName("DeviceView_DeviceTablePanel_oProgressDlg");
        oProgressDlg.setDeviceIdList(arrDeviceInfo);
        oProgressDlg.setTotalDev(arrDeviceInfo.length);
        oProgressDlg.setProgressDlgId(iReqId);
        oProgressDlg.setProgressBarState(true);

        IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller
            .getInstance();
        try
        {
            // On DCException the dialog is disposed and the exception message is shown. On success
            // the dialog is shown directly on the current thread, without invokeLater.
            oStandAloneSyncCtrller.getSoftwareStatisticsInfo(iReqId,
                arrDeviceInfo);
        }
        catch (DCException e)
        {
            oProgressDlg.dispose();
            DCOptionPane.showMessageDialog(this, e.getMessage(),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        oProgressDlg.setVisible(true);
    }

    /**
     * This method exports the device from the device table.
     */
    @Override
    public void exportDevices()
    {
        DCDebugTracer.trace("DeviceTablePanel#exportDevices start");

        String strDstString = "";
        // In single-client mode the user must have a selection and chooses a target directory.
        // Cancelling the chooser ends the export with nothing sent.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            if (0 > m_oDeviceTreeTable.getSelectedRow())
            {
                DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                        .getResString("SELETE_Export_NE"), DCFrameWorkUtil
                        .getLocalizedString("ERROR_MESSAGE"),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            DCFileChooser m_oSaveasFileChooser = new DCFileChooser();
            m_oSaveasFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("EXPORT_DEVICE_INFO"));
            m_oSaveasFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int returnValue = m_oSaveasFileChooser.showDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager
                .getInstance().getResString("OK"));
            if (JFileChooser.APPROVE_OPTION != returnValue)
            {
                return;
            }
            strDstString = m_oSaveasFileChooser.getSelectedFile().getAbsolutePath();
        }
        else
        {
            // Without single-client mode the target is derived from the system root directory, and
            // no selection check is done.
            SystemManager temp = new SystemManager();
            // 获取安装路径
            strDstString = temp.getSystemRootDirectory();       
            // A root starting with "/" gets "dc/update" appended, with a "/" inserted if needed,
            // so "/opt/sys" becomes "/opt/sys/dc/update" and "/opt/sys/" becomes
            // "/opt/sys/dc/update". Other roots get DCConstants.UPDATE, with File.separator
            // inserted unless the root already ends with "/".
            if(strDstString.startsWith("/")){
            	if(strDstString.endsWith("/"))
                {
                	strDstString += "dc/update";
                }else{					
                	strDstString += "/";
                	strDstString += "dc/update";
                }
            } else{
            	if(strDstString.endsWith("/"))
                {
                	strDstString += DCConstants.UPDATE;
                }else{					
                	strDstString += File.separator;
                	strDstString += DCConstants.UPDATE;
                }
            }
        }

        // 得到候的网元信息 包括设备域，设备id.
        final DeviceInfo[] arrDeviceInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);

        // 从界面的对象转变成发送个服务器的对象
        final AsnDCExportDeviceReq oReq = DeviceTablePanelUtil
            .getExportDeviceReq(strDstString, arrDeviceInfo);

        // 发送数据请求
        final IDeviceInfoSyncCtrller oSyncController = DeviceInfoSyncCtrller
            .getInstance();
        // The export request goes to the device info sync controller. No result is handled here.
        oSyncController.exportDevices(oReq);

        DCDebugTracer.trace("DeviceTablePanel#exportDevices end..");
    }

    /**
     * 导出设备模板，将csv模板文件复制到用户选择的目录下
     */
    @Override
    public void exportDevicesTemplate()
    {
        // The flag is set to true before the chooser is built and reset to false only when a
        // chooser was returned.
        isExportDevTemplate = true;
        DCSaveFileChooser oFileChooserDialog = DeviceTablePanelUtil
            .initExportDialog(isExportDevTemplate);
        if (null == oFileChooserDialog)
        {
            return;
        }
        isExportDevTemplate = false;

        int iRetVal = -1;
        // Anything but APPROVE_OPTION ends the method without copying.
        iRetVal = (oFileChooserDialog)
            .showSaveDialog(DCFrameWorkUtil.getMainFrame());

        if (iRetVal != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        final StringBuffer strFileName = new StringBuffer(
            (oFileChooserDialog).getSelectedFile().getAbsolutePath());

        // Appends ".csv" when the chosen path is longer than one character and does not already
        // end in ".csv", compared in lower case using the DC resource locale. For example,
        // "devices" becomes "devices.csv" while "Dev.CSV" is kept.
        if (strFileName.length() > 1
            && !strFileName
                .toString()
                .toLowerCase(DCResourceMng.getInstance().getLocale())
                .endsWith(".csv"))
        {
            strFileName.append(".csv");
        }

        // The template source is a fixed file name inside the configured style directory.
        final String oldFileName = DCConstants.S_SERIES_DEV_TEMPLATE_CSV_FILE_NAME;
        final String oldpath = ConfigurationInfo.getInstance()
            .getStyleDirectory();
        // Keeps the part of the selected path before its last separator as the target directory,
        // so "/home/u/tpl.csv" gives "/home/u".
        final String newpath = oFileChooserDialog.getSelectFilePath();
        // 去掉最后一个路径分隔符之后的部分，得到目录
        final int index = newpath.lastIndexOf(File.separatorChar);
        final String newpath2 = newpath.substring(0, index);

        // The new file name is the text after the last path separator. If there is none, index2 + 1
        // is 0 and the whole name is kept.
        final int index2 = oFileChooserDialog.getFullFileName()
            .lastIndexOf(File.separatorChar);
        String newFileName = oFileChooserDialog.getFullFileName();
        newFileName = newFileName
            .substring(index2 + 1, newFileName.length());

        // FileUtil.copyFile's boolean result alone chooses between the success notice and
        // SAVE_AS_OPERATION_FAILED.
        if (FileUtil.copyFile(oldpath, newpath2, oldFileName, newFileName))
        {
            DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString(
                    "FILE_EXPORT_SUCCESSFULLY"),
                ResourceManager.getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                ResourceManager.getInstance().getResString(
                    "SAVE_AS_OPERATION_FAILED"));
        }

    }
    
    
    
    /**
     * This method shows the  platform mimic upgroade dialog
     */
    public void mimicPackageUpgrade()
    {
        // Same privilege and task gates as the other task builders, but no check for added device
        // types.
        if (!DCFrameWorkUtil.getIsSingleClient()
            && !DCFrameWorkUtil
                .hasUserOperationPrivilege(43871))
        {
            DCOptionPane.showMessageDialog(null, ResourceManager.getInstance()
                .getResString("NO_PRIVILEGE_CREATE_TASK"), ResourceManager
                .getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (checkOtherTaskIsCreating())
        {
            return;
        }

        openTaskMainPanelFromDevicepanel();
        ITask oTaskObj = new Task();

        // Task type id 3 is set before the device types, and the single-type list is cleared as in
        // patchUpdate.
        oTaskObj.setTaskTypeId(3);
        
        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(
            DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        if (1 == oTaskObj.getDeviceTypesList().size())
        {
            oTaskObj.setDeviceTypes(null);
        }
        oTaskObj.setDeviceType(DeviceTableUtil.createDeviceTypeModel(DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        boolean istrue = true;
        TaskMenuItemHandlerHelper.createTaskDialog(oTaskObj, istrue);
    }
    
    
    /**
     * This method shows the platform and patch upgrade  dialog
     */
    public void packageUpgradedowngradetask()
    {
        // Same gates as mimicPackageUpgrade, with no check for added device types.
        if (!DCFrameWorkUtil.getIsSingleClient()
            && !DCFrameWorkUtil
                .hasUserOperationPrivilege(43871))
        {
            DCOptionPane.showMessageDialog(null, ResourceManager.getInstance()
                .getResString("NO_PRIVILEGE_CREATE_TASK"), ResourceManager
                .getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (checkOtherTaskIsCreating())
        {
            return;
        }

        openTaskMainPanelFromDevicepanel();
        ITask oTaskObj = new Task();

        // Task type id 4, with the same single-type clearing rule as the other task builders.
        oTaskObj.setTaskTypeId(4);
        
        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(
            DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        if (1 == oTaskObj.getDeviceTypesList().size())
        {
            oTaskObj.setDeviceTypes(null);
        }


        oTaskObj.setDeviceType(DeviceTableUtil.createDeviceTypeModel(DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));

        boolean istrue = true;
        TaskMenuItemHandlerHelper.createTaskDialog(oTaskObj, istrue);

    }
    
    
    
    /**
     * This method shows the software Diffusion upgrade downgrade  dialog
     */
    public void packageDiffusionUpgradeDowngrade()
    {
        // Same privilege and task gates as the other task builders, with no check for added device
        // types.
        if (!DCFrameWorkUtil.getIsSingleClient()
            && !DCFrameWorkUtil
                .hasUserOperationPrivilege(43871))
        {
            DCOptionPane.showMessageDialog(null, ResourceManager.getInstance()
                .getResString("NO_PRIVILEGE_CREATE_TASK"), ResourceManager
                .getInstance().getResString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (checkOtherTaskIsCreating())
        {
            return;
        }

        openTaskMainPanelFromDevicepanel();
        ITask oTaskObj = new Task();

        // Task type id 5. The type list set here is replaced below whenever the selection yields
        // at least one type.
        oTaskObj.setTaskTypeId(5);
        
        oTaskObj.setDeviceTypes(DeviceTableUtil.getDeviceTypeList(
            DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        if (1 == oTaskObj.getDeviceTypesList().size())
        {
            oTaskObj.setDeviceTypes(null);
        }

        oTaskObj.setDeviceType(DeviceTableUtil.createDeviceTypeModel(DeviceTablePanelUtil.getSelectedResourcesHs(m_oDeviceTreeTable)));
        /**
         * 获得选中设备的类型并去除重复的类型，
         * 将去重之后的设备类型放入任务对象中
         */ 
        List<DeviceType> oDeviceTypes =  new ArrayList<DeviceType>(); 
        // Builds a list of device types without duplicates, in first-seen order. contains relies
        // on DeviceType.equals. For example, selected devices of types A, B, A give the list [A,
        // B].
        List<Resource> resList =  DeviceTablePanelUtil.getSelectedResources(m_oDeviceTreeTable);
        int iSize = resList.size();
        for(int i=0;i<iSize;i++){
        	Resource res = resList.get(i);
        	DeviceType oDeviceType = DeviceModelAdapter.populateDeviceTypeFromDeviceID(res.getDeviceID());
        	
        	// 首先 向设备类型列表中插入第一个设备类型
        	if(0 == oDeviceTypes.size()){
        		oDeviceTypes.add(oDeviceType);
            // 之后只加入列表中还没有的类型
        	}else if(!oDeviceTypes.contains(oDeviceType)){
        		oDeviceTypes.add(oDeviceType);
        	}
        	
        	
        }
        
        // 如果设备类型列表不为空，就设置到任务中
        if(oDeviceTypes.size()>0){
        	  // Replaces any earlier type list, including one cleared for a single type, so a
        	  // non-empty selection always leaves a type list on this task, even with one type.
        	  oTaskObj.setDeviceTypes(oDeviceTypes);
        	
        }

        boolean istrue = true;
        TaskMenuItemHandlerHelper.createTaskDialog(oTaskObj, istrue);

    }

    /**
     * This method searches a device in the device table.
     */
    @Override
    public void searchDevice()
    {
        SearchDeviceDlg oSearchDeviceDlg = null;
        try
        {
            // The dialog constructor can throw DCException. Its message is shown, and no dialog
            // appears.
            oSearchDeviceDlg = new SearchDeviceDlg();
        }
        catch (DCException e)
        {

            DCOptionPane.showMessageDialog(this, e.getMessage(),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        oSearchDeviceDlg.setVisible(true);

    }

    /**
     * This method disposes the panels and releases the referenced objects
     */
    public void disposePanel()
    {
        DCDebugTracer.trace("DeviceTablePanel::disposepanel::begin");
        // Each registered listener is removed from the panel before the list is dropped.
        if (null != m_oListeners)
        {
            int iListenerCount = m_oListeners.size();
            for (int i = 0; i < iListenerCount; i++)
            {
                this.removeDevInfoSelectionListener(m_oListeners.get(i));
            }
            m_oListeners = null;
        }

        if (null != m_oDeviceTableScrollPane)
        {
            m_oDeviceTableScrollPane.removeAll();
            m_oDeviceTableScrollPane = null;
        }

        // The table manager is cleaned up before the button panel and the tree table, and each
        // reference is set to null right after its own cleanup.
        if (null != m_oTableManager)
        {
            m_oTableManager.cleanUp();
            m_oTableManager = null;
        }

        if (null != m_oButtonPanel)
        {
            m_oButtonPanel.disposePanel();
            m_oButtonPanel = null;
        }
        if (null != m_oDeviceTreeTable)
        {
            m_oDeviceTreeTable.doClean();
            m_oDeviceTreeTable = null;
        }

        m_oDeviceTree = null;
        m_oDeviceTreeTableModel = null;
        // The progress dialog is disposed if present. All remaining collaborators are then set to
        // null, so any later action method on this panel would hit null fields.
        if (null != m_dlg)
        {
            m_dlg.dispose();
        }
        m_dlg = null;
        m_oDeviceMainPanel = null;
        m_oDeviceInfoMgr = null;
        m_oResourceMgr = null;
        m_oDeviceOperationMgr = null;
        m_devInfoColumnInfo = null;
        m_oDevCommonManualOpr = null;
        // Removes all child components last, after every owned component has done its own cleanup.
        removeAll();

        DCDebugTracer.trace("DeviceTablePanel::disposepanel::end");
    }

    /**
     * This method imports the device by using the standalone sync controller
     */
    @Override
    public void importDevices()
    {
        // A null or empty file name means the user chose nothing, and the import stops.
        final DCFileChooser oFileChooserDialog = DeviceTablePanelUtil.getFileChooserDlg();
        String strFileName = DeviceTablePanelUtil.getFileName(oFileChooserDialog, this);

        if (null == strFileName || 0 == strFileName.length())
        {
            return;
        }
        List<T2000DevInfo> oResList = new ArrayList<T2000DevInfo>(0);
        List<Resource> oDMSResList = null;
        try
        {
            // The file is first parsed as a list of T2000DevInfo entries. An IOException ends the
            // import with only a trace.
            oResList = DeviceTablePanelUtil.getT2000ResourceList(strFileName);
        }
        catch (IOException e)
        {
            DCDebugTracer.trace(e);
            return;
        }

        // 创建添加设备的进度条
        DeviceProgressDlg oAddDeviceProgressBarDlg = new DeviceProgressDlg(
            0, m_oSyncObject);

        // Only when the first parse yields nothing is the file parsed again as DMS resources. An
        // empty result, an IOException or a DCException stops the import, and only the DCException
        // is shown to the user.
        if (null == oResList || 0 == oResList.size())
        {
            try
            {
                oDMSResList = DeviceTablePanelUtil.getDMSResourceList(strFileName,
                        oAddDeviceProgressBarDlg);
                if (oDMSResList == null || oDMSResList.size() == 0)
                {
                    oAddDeviceProgressBarDlg = null;
                    return;
                }
            }
            catch (IOException e)
            {
                DCDebugTracer.trace(e);
                oAddDeviceProgressBarDlg = null;
                return;
            }
            catch (DCException e)
            {
                DCDebugTracer.trace(e);
                oAddDeviceProgressBarDlg = null;
                DCOptionPane.showMessageDialog(DeviceTablePanel.this, e
                    .getMessage(), ResourceManager.getInstance()
                    .getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        final IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller
            .getInstance();
        try
        {
            int iReqID = DCFrameWorkUtil.generateRequestId();
            // A non-null DMS list means the fallback parse was used. The request id is set on the
            // dialog only in this branch, before sending.
            if (oDMSResList != null)
            {
                oAddDeviceProgressBarDlg.setProgressDlgId(iReqID);
                // Into the access domain (BMS), as its Add Devices adds them.
                oStandAloneSyncCtrller.addDevice(iReqID, oDMSResList,
                        StandAloneSyncCtrller.BMS);
                oAddDeviceProgressBarDlg.setTotalDev(oDMSResList.size());
            }
            else
            {
                // The T2000DevInfo list is sent with -1 for both int arguments, and the dialog
                // total is its size.
                oStandAloneSyncCtrller.addDevice(iReqID, -1,
                        -1, oResList);
                oAddDeviceProgressBarDlg.setTotalDev(oResList.size());
            }
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            oAddDeviceProgressBarDlg = null;
            DCOptionPane.showMessageDialog(DeviceTablePanel.this, e
                .getErrorCode(),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The bar is started, cancel is enabled and the dialog is shown only after the add request
        // was accepted.
        oAddDeviceProgressBarDlg.setProgressBarState(true);
        oAddDeviceProgressBarDlg.getCancelBtn().setEnabled(true);
        oAddDeviceProgressBarDlg.setVisible(true);

    }

    /**
     * 功能说明：设置选中网元的自动加载策略
     */
    public void setAutoLoadPolicy()
    {
        // 是table中选中的网元
        m_oArrDevInfo = DeviceTablePanelUtil
            .getDevIdOfSelectedRow(m_oDeviceTreeTable);
        // An empty selection returns silently.
        int iTotalRows = m_oArrDevInfo.length;
        if (0 >= iTotalRows)
        {
            return;
        }
        
        int iReqId = DCFrameWorkUtil.generateRequestId();
        // The dialog for operation code 43974 is prepared before sending. The request carries the
        // panel's m_iArrdeviceIds array rather than the DeviceInfo selection.
        initializeProgressDialog(iReqId, m_oArrDevInfo,
            43974);
        try
        {
            m_oDeviceOperationMgr.setAutoLoadPolicy(iReqId, m_iArrdeviceIds);
        }
        catch (DCException e1)
        {
            m_dlg.dispose();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e1
                .getMessage(), ResourceManager.getInstance()
                .getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The dialog is shown on the event dispatch thread only after the request was sent without
        // error.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_dlg.setVisible(true);
            }
        });
    }

    /**
     * The method prints the information in the device table
     */
    public void print()
    {
        // Printing is fully delegated to DeviceTableUtil with the current table.
        DeviceTableUtil.printDeviceInformation(m_oDeviceTreeTable);
    }

    /**
     * <p>
     * Desc: 选择网元，打开设置OSPF状态的对话框
     * </p>
     */
    public void setOSPFStatus()
    {
        // The selection is read only after YES (0). An empty selection then returns silently.
        int iVal = DCOptionPane.showExtConfirmDialog(this,
            ResourceManager.getInstance()
                .getResString("SET_OSPF_STATUS_CONFIRM_MSG"),
            ResourceManager.getInstance().getResString("WARNING"),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (0 == iVal)
        {
            DeviceInfo[] arrDeviceIds = DeviceTablePanelUtil
                .getDevIdOfSelectedRow(m_oDeviceTreeTable);
            final int iTotalRows = arrDeviceIds.length;
            // 设备为空
            if (iTotalRows == 0)
            {
                return;
            }

            // 把DeviceInfo的设备ID转换为Integer型
            List<Integer> devIDLst = new LinkedList<Integer>();
            // Converts the device ids to boxed Integers in table order for the OSPF dialog.
            for (int i = 0; i < arrDeviceIds.length; i++)
            {
                devIDLst.add(Integer.valueOf(arrDeviceIds[i].getDevId()));
            }

            // The dialog gets this panel and the id list. It is shown later on the event dispatch
            // thread.
            final ConfigOSPFSetDlg ospfDlg = new ConfigOSPFSetDlg(this,
                devIDLst);
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    ospfDlg.setVisible(true);
                }
            });
        }

    }

    /**
     * Handles one device's reply to an OSPF status request. It does nothing without a notification
     * or an open common progress dialog, and replies for other request ids are ignored.
     */
    public void handleOSPFStatusResponse(
        AsnDCOSPFStatusNotify asnDCOSPFStatusNotify)
    {
        if (null == asnDCOSPFStatusNotify || null == m_oCommonProgressDlg)
        {
            return;
        }
        if (m_oCommonProgressDlg.getProgressDlgId() == asnDCOSPFStatusNotify.oReqID
            .intValue())
        {
            final int iDevID = asnDCOSPFStatusNotify.iDevID.intValue();
            final int iErrorCode = asnDCOSPFStatusNotify.oErrorInfo.iErrorNo
                .intValue();
            // Starts with the description for the error number. A non-null strResult replaces it
            // with text built from strResult, so the device's own result text wins over the
            // generic description.
            String strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(
                asnDCOSPFStatusNotify.oErrorInfo.iErrorNo);
            if (null != asnDCOSPFStatusNotify.oErrorInfo.strResult)
            {
                strErrMsg = new String(
                    asnDCOSPFStatusNotify.oErrorInfo.strResult);
            }
            // A final copy is needed so the runnable can capture the message.
            final String sErrMgs = strErrMsg;
            // 反馈进度条结果信息
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // The progress dialog is refreshed on the event dispatch thread. The device's
                    // operation result below is refreshed right away on the calling thread.
                    refreshProgressDlg(iDevID, sErrMgs);
                }
            });

            // The operation type comes from the direction in the reply: 34 when OSPF was opened,
            // 35 otherwise.
            boolean bOpenOspf = asnDCOSPFStatusNotify.bOpenOSPF;
            int iOperationType = -1;
            if (bOpenOspf)
            {
                iOperationType = 34;
            }
            else
            {
                iOperationType = 35;
            }
            // The raw error code and the chosen message are both recorded against the device for
            // the derived operation type.
            refreshDeviceOperationResult(iDevID, iOperationType,
                iErrorCode, strErrMsg);

        }
    }

    /**
     * <p>
     * Desc: 删除设备上的文件
     * </p>
     */
    public void deleteMemory()
    {
        final int iVal = DCOptionPane.showExtConfirmDialog(this,
            ResourceManager.getInstance()
                .getResString("DELETE_FILES_FROM_DEVICE_CONFIRM"),
            ResourceManager.getInstance().getResString("WARNING"),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (0 == iVal)
        {
            // Works on a single selected device, then fetches that device's current record from
            // DeviceInfoManagerImpl by id for the upgrade-mode check.
            DeviceInfo deviceInfo = DeviceTablePanelUtil
                .getSelectedDevInfoLst(m_oDeviceTreeTable);
            DeviceInfo oTmpDevInfo = DeviceInfoManagerImpl.getInstance()
                .getDevice(deviceInfo.getDevId());
            // 如果设备不支持文件管理方式，刷新设备的升级方式
            if (!DeviceInfoUtil.isSupportUpgradeMode(oTmpDevInfo,
                4096))
            {
                m_bCancelPressed = false;

                // refreshUpmode reports whether the device can be reached by telnet. A null
                // validation dialog afterwards stops the method silently.
                boolean isTelnet = refreshUpmode(
                    new DeviceInfo[] { deviceInfo });
                if (null == m_oValidationProgressDlg)
                {
                    return;
                }

                // A device that is not telnet-capable gets the patch-management notice, and no
                // files are checked.
                if (!isTelnet)
                {
                    DCOptionPane
                        .showMessageDialog(
                            DCFrameWorkUtil.getMainFrame(),
                            DCFrameWorkUtil
                                .getLocalizedString("NO_DEVICES_SUPPORT_PATCH_MANAGEMENT"),
                            DCFrameWorkUtil
                                .getLocalizedString("SUGGESTION"),
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }


            // 构建Resource对象
            Resource m_oResource = new Resource();
            // Builds the single Resource for the selected device from the table's DeviceInfo, not
            // from the freshly fetched record.
            m_oResource.setDeviceID(deviceInfo.getDevId());
            m_oResource.setDeviceName(deviceInfo.getDevName());
            m_oResource.setDeviceIP(deviceInfo.getDevIPAddress());

            // The shared m_oResList is replaced by a one-element list holding this device's
            // Resource.
            m_oResList = new ArrayList<Resource>(0);
            m_oResList.add(m_oResource);

            // 统计设备存储空间
            List<String> oFileList = new ArrayList<String>(0);
            HashMap<Integer, List<String>> oFileInfoMap = new HashMap<Integer, List<String>>();
            oFileInfoMap.put(m_oResource.getDeviceID(), oFileList);
            final CheckDeviceMemoryUtil checkDevMemoryUtil = new CheckDeviceMemoryUtil(
                oFileInfoMap);
            m_oDeviceMemoryInfoMap = checkDevMemoryUtil.checkDeviceMemory();

            // The delete dialog opens only when the check returns at least one entry. An empty map
            // ends the method with no message.
            if (m_oDeviceMemoryInfoMap.size() > 0)
            {
                // 如果有要删除的文件，打开删除界面
                showDeleteDeviceFileDialog();
            }

        }
    }

    /**
     * Exports the check-item template through TempletExportUtil. The second and third constructor
     * arguments are both the EXPORT_CHECK_ITEM_MODEL resource string, and exportTemple does the
     * work.
     */
    @Override
    public void exportCheckItemTemp()
    {
        TempletExportUtil exportCheckItem = new TempletExportUtil(ResourceManager
                .getInstance().getResString("EXPORT_CHECK_ITEM_MODEL_ORG"),
                ResourceManager
                .getInstance().getResString("EXPORT_CHECK_ITEM_MODEL"),
                ResourceManager
                .getInstance().getResString("EXPORT_CHECK_ITEM_MODEL"));
        exportCheckItem.exportTemple();
    }
    
    /**
     * Shared gate for backup, recover and getPatch. The three checks run in order: empty
     * selection, any busy device, then any unsupported device. The first one that fails shows its
     * message and returns false.
     */
    private boolean isCanDoOperation()
    {
        if(0 >= m_oDeviceTreeTable.getSelectedRowCount())
        {
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                   ResourceManager.getInstance().getResString("NO_DEVICES_SELECTED"));
        	return false;
        }
        // 里面包括任务，手动操作等判断
        DeviceManagementPopupMenuManager oPopupMenuMgr = getDevicePopupMgr();
		// The popup menu manager covers both task-driven and manual operations, so this check is
		// wider than the table-only busy check used by deleteDevices.
		if (oPopupMenuMgr.isOperationInProgressForAnyDevice())
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "INFO_FOR_PART_DEVICES_IN_PROGRESS_NOTICE"));
            return false;

        }
        // This is the same unsupported-device check that getVersion runs on its own.
        if(DeviceTableUtil.isConstainUnsupportNEs(m_oDeviceTreeTable))
        {
        	 DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
        			 ResourceManager.getInstance().getResString("NO_DEVICES_SUPPORT_PATCH_MANAGEMENT"));
        	 return false;
        }
        return true;
    }

}
