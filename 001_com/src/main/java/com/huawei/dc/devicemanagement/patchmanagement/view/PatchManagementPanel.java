/*
 * Shows the patches of the devices picked in a device tree and keeps that table in step with
 * server notifications. getPatchesForSelectedDevices clears the shared patch model and table, then
 * asks the sync controller for patches under a new request id while a progress dialog tracks it.
 * GET_PATCH notifications carrying that id update the dialog and append each finished device's
 * patches to the table. Tree selections rebuild the table from the model, and device delete or
 * modify events remove patches or patch their resource fields. The filter panel is enabled only
 * while there is something to filter.
 */
package com.huawei.dc.devicemanagement.patchmanagement.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.devicemanagement.patchmanagement.controller.IPatchSyncCommController;
import com.huawei.dc.devicemanagement.patchmanagement.controller.PatchSyncCommController;
import com.huawei.dc.devicemanagement.patchmanagement.event.IPatchNotificationListener;
import com.huawei.dc.devicemanagement.patchmanagement.event.PatchEvent;
import com.huawei.dc.devicemanagement.patchmanagement.event.PatchInfoNotifier;
import com.huawei.dc.devicemanagement.patchmanagement.model.GetPatchNotification;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.util.PatchDataModelUtil;
import com.huawei.dc.devicemanagement.patchmanagement.view.filterpatch.PatchFilterBasePanel;
import com.huawei.dc.devicemanagement.patchmanagement.view.patchtable.PatchTablePanel;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.BorderLayout;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Listens to three sources: patch notifications, device tree events and device config changes. It
 * registers with the first and last itself in the constructor.
 */
public class PatchManagementPanel extends JPanel implements IPatchNotificationListener, DCTreeEventListener,
        IDeviceConfigChangeListener {
    private static final long serialVersionUID = 1L;

    private PatchTablePanel m_oPatchTablePanel;

    private PatchFilterBasePanel m_oPatchFilterPanel;

    /**
     * Shared singleton model, so clearing it here also clears it for every other user of the
     * model; cleanUp sets this reference to null.
     */
    private IPatchDataModel m_oPatchDataModel = PatchDataModel.getInstance();

    /**
     * Replaced on each get-patches request, so only the latest request's id is matched against
     * incoming progress notifications.
     */
    private ProgressDlg m_oProgressDlg;

    private IDeviceInfoManager m_oDeviceInfoManager;

    private IPatchSyncCommController m_oSyncCommController;

    /**
     * The table panel must exist before the filter panel, because the filter panel is built around
     * it. setHelpKeyValue runs last because it moves focus to the filter panel.
     */
    public PatchManagementPanel(DeviceTreePanel oDeviceTreePanel) {
        this.m_oSyncCommController = PatchSyncCommController.getInstance();
        this.m_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();

        createPatchTablePanel();
        createFilterPanel(oDeviceTreePanel);

        setLayout(new BorderLayout());

        add(m_oPatchFilterPanel, BorderLayout.NORTH);
        add(m_oPatchTablePanel, BorderLayout.CENTER);

        registerForNotifications();

        setHelpKeyValue("HELP_TOPIC_PATCH_MANAGEMENT");
    }

    private void createFilterPanel(DeviceTreePanel oDeviceTreePanel) {
        m_oPatchFilterPanel = new PatchFilterBasePanel(m_oPatchTablePanel, oDeviceTreePanel);
    }

    private void createPatchTablePanel() {
        m_oPatchTablePanel = new PatchTablePanel();
    }

    private void registerForNotifications() {
        DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);

        PatchInfoNotifier.getInstance().addPatchNotificationListener(this);
    }

    /**
     * Not called by cleanUp; callers that dispose the panel must call it themselves to stop
     * receiving patch and config events.
     */
    public void unregisterForNotifications() {
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);

        PatchInfoNotifier.getInstance().removePatchNotificationListener(this);
    }

    /**
     * The model and table are emptied and the filter panel is refreshed before validation, so a
     * null or empty id array still leaves an empty, disabled view.
     */
    public void getPatchesForSelectedDevices(int[] iSelectedDevIds) {
        m_oPatchDataModel.clearPatches();
        m_oPatchTablePanel.clearTableData();

        refreshPanel();

        if (null == iSelectedDevIds || 0 == iSelectedDevIds.length) {
            return;
        }

        // Ids unknown to the device manager are dropped; for ids {4, 9} with only 9 known, one
        // device is requested.
        List oFoundDevices = new ArrayList(iSelectedDevIds.length);

        for (int i = 0; i < iSelectedDevIds.length; i++) {
            DeviceInfo oDevice = DeviceInfoManagerImpl.getInstance().getDevice(iSelectedDevIds[i]);
            if (null != oDevice) {
                oFoundDevices.add(oDevice);
            }
        }

        if (oFoundDevices.isEmpty()) {
            return;
        }

        DeviceInfo[] arrSelectedDevices = (DeviceInfo[])oFoundDevices.toArray(new DeviceInfo[oFoundDevices.size()]);
        int[] arrSelectedDeviceIDs = new int[arrSelectedDevices.length];

        for (int i = 0; i < arrSelectedDevices.length; i++) {
            arrSelectedDeviceIDs[i] = arrSelectedDevices[i].getDevId();
        }

        // Only the first found device's type drives the filter panel, even when several devices of
        // other types are selected.
        if (0 < arrSelectedDevices.length) {
            m_oPatchFilterPanel.updateSelectedDevType(arrSelectedDevices[0].getDeviceTypeInfo());
        }

        try {
            // The dialog is created with the same request id before the request goes out, so early
            // progress notifications already find a matching dialog.
            int iReqId = DCFrameWorkUtil.generateRequestId();
            initializeProgressDialog(arrSelectedDeviceIDs, iReqId);
            m_oSyncCommController.getPatches(iReqId, arrSelectedDevices);
            // Showing the dialog is deferred to the event thread, so getPatches has returned
            // before the dialog appears.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_oProgressDlg.setVisible(true);
                }
            });

        } catch (DCException oServerError) {
            // The dialog may be null here if the failure came before initializeProgressDialog
            // assigned it.
            if (null != m_oProgressDlg) {
                m_oProgressDlg.dispose();
            }

            DCDebugTracer.trace("get patch error");
            DCDebugTracer.trace(oServerError);
        }
    }

    public void initializeProgressDialog(int[] iArrdeviceIds, int iRequestID) {
        String[] columnNames = { ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("OPERATE_RESULT"),
                ResourceManager.getInstance().getResString("ERROR_INFO") };

        // Overriding closeDialog restores the panel's F1 help topic when the dialog closes,
        // because the dialog installs its own topic.
        m_oProgressDlg = new ProgressDlg(43834, iArrdeviceIds, columnNames) {
            protected void closeDialog() {
                PatchManagementPanel.this.setHelpKeyValue("HELP_TOPIC_PATCH_MANAGEMENT");
                super.closeDialog();
            }
        };
        m_oProgressDlg.setTitle(ResourceManager.getInstance().getResString("GET_PATCH_PROGRESS_TITLE"));
        m_oProgressDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        m_oProgressDlg.setProgressDlgId(iRequestID);
        m_oProgressDlg.customizeTableForTelnetError();
        DCHelpManager.getInstance().enableF1HelpKey(m_oProgressDlg.getContentPane(), "HELP_TOPIC_PATCH_GET");
    }

    /**
     * Events with no source are ignored, since every handled type casts the source to its payload.
     */
    public void onPatchNotification(PatchEvent oEvent) {
        if ((null == oEvent) || (null == oEvent.getSource())) {
            return;
        }

        DCDebugTracer.trace("receive notification eventType=" + oEvent.getPatchEventType());

        switch (oEvent.getPatchEventType()) {
        // The source is taken to be the list of deleted patches, which are removed from the table
        // only and not from the model.
        case PatchEvent.PATCH_OPERATION_NOTIFICATION: {
            // patches deleted
            List listPatch = (List)oEvent.getSource();
            m_oPatchTablePanel.deletePatches(listPatch);

            refreshPanel();
            break;
        }
        case PatchEvent.GET_PATCH_NOTIFICATION: {
            // get-patch progress
            GetPatchNotification oPatchNtfn = (GetPatchNotification)oEvent.getSource();
            updateGetPatchProgress(oPatchNtfn);
            break;
        }
        case PatchEvent.PATCH_STATUS_REFRESH_NOTIFICATION: {
            // single patch changed
            IPatch patchInfo = (IPatch)oEvent.getSource();
            m_oPatchTablePanel.refreshPathes(patchInfo);
            refreshPanel();
            break;
        }
        default: {
        }
        }
    }

    /**
     * Non-final notifications update the dialog and may add rows; a final one only re-evaluates
     * whether the filter panel should be enabled.
     */
    private void updateGetPatchProgress(GetPatchNotification oPatchNtfn) {
        if (!oPatchNtfn.isFinal()) {
            int iErrorCode = oPatchNtfn.getErrorCode();
            int iDeviceID = oPatchNtfn.getDeviceID();
            String strErrorMessage = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
            StringBuffer strDisplayName = new StringBuffer(0);
            // The display name is written into the buffer, and the error text is replaced when the
            // device is no longer known.
            strErrorMessage = appendInformationOnDisplayName(strErrorMessage, iDeviceID, strDisplayName);

            DCDebugTracer.trace("progressDlgID = " + m_oProgressDlg.getProgressDlgId());
            // Notifications from other requests are not shown in this dialog, though their patches
            // are still added below.
            if (m_oProgressDlg.getProgressDlgId() == oPatchNtfn.getRequestID()) {

                m_oProgressDlg.setProgress(strDisplayName.toString(), strErrorMessage, oPatchNtfn.getNtfnProgress(), iDeviceID,
                        oPatchNtfn.getErrorInfo());
            }

            // Error code 0 means that device finished cleanly, so its patches are read from the
            // model and appended without clearing earlier rows.
            if (0 == oPatchNtfn.getErrorCode()) {
                getPatchesAndAddToTable(oPatchNtfn);
            }
        }

        // Enabling here depends on table rows, unlike refreshPanel, which checks the model's
        // selected resources.
        if (0 == m_oPatchTablePanel.getPatchInfoTable().getRowCount()) {
            m_oPatchFilterPanel.enableComponents(false);
        } else {
            m_oPatchFilterPanel.enableComponents(true);
        }
    }

    /**
     * Returns the possibly replaced error text while filling the caller's buffer. A known device
     * gives "name(ip)"; for an unknown id 7 it gives the TABLE_DEVICEID text followed by ":7" and
     * returns the DEVICE_DELETED text instead.
     */
    private String appendInformationOnDisplayName(String strErrorMessage, int iDeviceID, StringBuffer strDisplayName) {
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(iDeviceID);
        if (null != oDeviceInfo) {
            strDisplayName.append(oDeviceInfo.getDevName());
            strDisplayName.append('(');
            strDisplayName.append(oDeviceInfo.getDevIPAddress());
            strDisplayName.append(')');
        } else {
            strDisplayName.append(ResourceManager.getInstance().getResString("TABLE_DEVICEID"));
            strDisplayName.append(':');
            strDisplayName.append(iDeviceID);
            strErrorMessage = ResourceManager.getInstance().getResString("DEVICE_DELETED");
        }
        return strErrorMessage;
    }

    /**
     * Adds rows without clearing the table, so calls for successive devices accumulate in it.
     */
    private void getPatchesAndAddToTable(GetPatchNotification oPatchNtfn) {
        List oPatchList = m_oPatchDataModel.getPatchesForDevice(oPatchNtfn.getDeviceID());
        int iPatchCount = 0;
        IPatch oPatch = null;

        if (null == oPatchList || 0 == oPatchList.size()) {
            DCDebugTracer.trace("patch list is null");
            return;
        }

        iPatchCount = oPatchList.size();

        for (int i = 0; i < iPatchCount; i++) {
            oPatch = (IPatch)oPatchList.get(i);
            m_oPatchTablePanel.addPatchToTable(oPatch);
        }
    }

    public void onTreeInit(DCEventObject oEventObject) {
    }

    /**
     * Only device-tree selection events whose source is a TreeNodeInfo are handled.
     */
    public void onTreeNodeSelection(DCEventObject oEventObject) {
        if (null == oEventObject || !(oEventObject instanceof DCDeviceTreeNodeSelectionEventObject)
                || !(oEventObject.getSource() instanceof TreeNodeInfo)) {
            return;
        }

        refreshTableForDeviceTreeEvent((TreeNodeInfo)oEventObject.getSource());
    }

    /**
     * Any node type not matched below leaves the list empty, so the table ends up cleared.
     */
    private void refreshTableForDeviceTreeEvent(TreeNodeInfo oTreeNodeInfo) {
        List oPatchesToBeDisplayed = new ArrayList(0);

        // node types: 3 root, 1 device type, 2 device version, 0 submap
        if (3 == oTreeNodeInfo.m_iNodeType) {
            oPatchesToBeDisplayed = m_oPatchDataModel.getAllPatches();
        } else if (1 == oTreeNodeInfo.m_iNodeType) {
            // A device-type node shows all loaded patches only when they belong to that type; for
            // example, choosing a different type than the one last fetched shows an empty table.
            DeviceTypeInfo oDeviceType = m_oPatchDataModel.getDeviceType();

            if (null != oDeviceType && oDeviceType.equals(oTreeNodeInfo.m_oDevType)) {
                oPatchesToBeDisplayed = m_oPatchDataModel.getAllPatches();
            }
        } else if (2 == oTreeNodeInfo.m_iNodeType) {
            oPatchesToBeDisplayed = PatchDataModelUtil.filterPatchesForDeviceVersion(oTreeNodeInfo.getDeviceTypeInfo(),
                    oTreeNodeInfo.getVersion());
        } else if (0 == oTreeNodeInfo.m_iNodeType) {
            SubMapNodeInfo oSubMapNodeInfo = oTreeNodeInfo.m_oSubMapNodeInfo;
            // For a submap node, patches from every device in the submap and its nested submaps
            // are shown.
            oPatchesToBeDisplayed = getPatchListForSubmap(oSubMapNodeInfo.m_submapId);
        }

        // Clear the table
        m_oPatchTablePanel.clearTableData();

        int iPatchCount = oPatchesToBeDisplayed.size();
        IPatch oPatch = null;

        for (int i = 0; i < iPatchCount; i++) {
            oPatch = (IPatch)oPatchesToBeDisplayed.get(i);
            m_oPatchTablePanel.addPatchToTable(oPatch);
        }

        m_oPatchTablePanel.refreshTable();

        DeviceTypeInfo oDeviceTypeInfo = oTreeNodeInfo.getDeviceTypeInfo();

        // Nodes without their own device type take it from the device of the patch at the selected
        // row. If that device no longer exists, the table is cleared again and the filter receives
        // a null type.
        if ((null == oDeviceTypeInfo) && (!oPatchesToBeDisplayed.isEmpty())) {
            Resource oResource = m_oPatchTablePanel.getPatchAtRow(
                    m_oPatchTablePanel.getPatchInfoTable().getSelectedRow()).getResource();

            if (null != oResource) {
                DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(oResource.getDeviceID());
                if (oDeviceInfo != null) {
                    oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
                } else {
                    m_oPatchTablePanel.clearTableData();
                    DCFrameWorkUtil.updateUI(m_oPatchTablePanel);
                }
            }
        }

        m_oPatchFilterPanel.updateSelectedDevType(oDeviceTypeInfo);
    }

    /**
     * Concatenates per-device patch lists in device order. A submap with no devices, or whose
     * devices have no patches, yields an empty list rather than null.
     */
    private List getPatchListForSubmap(String strSubmapId) {
        List oPatchList = new ArrayList(0);
        DeviceInfo[] arrDevices = null;
        SubMapInfo oSubMapInfo = m_oDeviceInfoManager.getSubmapForID(strSubmapId);
        List oPatchesForDevice = null;
        arrDevices = m_oDeviceInfoManager.getDevicesRecursivelyInSubMap(oSubMapInfo);

        if (null == arrDevices || 0 == arrDevices.length) {
            return oPatchList;
        }

        for (int i = 0; i < arrDevices.length; i++) {
            if (null == arrDevices[i]) {
                continue;
            }

            oPatchesForDevice = m_oPatchDataModel.getPatchesForDevice(arrDevices[i].getDevId());

            if (null == oPatchesForDevice || 0 == oPatchesForDevice.size()) {
                continue;
            }

            oPatchList.addAll(oPatchesForDevice);
        }

        return oPatchList;
    }

    /**
     * Each deleted device's patches are collected before being removed from the model, since they
     * can no longer be looked up after removal. The table is then told to drop them in one call.
     */
    private void handleDeviceDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        if (null == oDeviceInfoList || 0 == oDeviceInfoList.size()) {
            return;
        }

        List oPatchList = new ArrayList(0);
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iDeviceCount = oDeviceInfoList.size();
        List oPatchesForDevice = null;

        for (int i = 0; i < iDeviceCount; i++) {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);

            // Entries without device info are skipped.
            if (null != oAsnDeviceInfo.oDeviceInfo) {
                oPatchesForDevice = m_oPatchDataModel.getPatchesForDevice(oAsnDeviceInfo.oDeviceInfo.iDevId.intValue());

                if (null != oPatchesForDevice) {
                    oPatchList.addAll(oPatchesForDevice);
                    m_oPatchDataModel.removePatchesForDevice(oAsnDeviceInfo.oDeviceInfo.iDevId.intValue());
                }
            }
        }

        m_oPatchTablePanel.deletePatches(oPatchList);

        refreshPanel();
    }

    /**
     * Every selected resource whose device id matches gets the new name, IP and role. Fields
     * absent (null) in the notification keep their old values. The table is not refreshed here.
     */
    private void handleDeviceModifyNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        if (null == oDeviceInfoList || 0 == oDeviceInfoList.size()) {
            return;
        }

        // Read once before the loops, so each notification entry is compared against the same
        // resource list.
        List oResourceList = m_oPatchDataModel.getSelectedResources();

        int iResourceCountFromModel = oResourceList.size();

        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iDeviceCount = oDeviceInfoList.size();
        Resource oResource = null;
        String strDeviceName = null;
        String strDeviceIP = null;
        int iRoleType = -1;

        for (int i = 0; i < iDeviceCount; i++) {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);

            for (int j = 0; j < iResourceCountFromModel; j++) {
                oResource = (Resource)oResourceList.get(j);
                if (oAsnDeviceInfo.oDeviceInfo.iDevId.intValue() == oResource.getDeviceID()) {
                    if (null != oAsnDeviceInfo.oDeviceInfo.strDevName) {
                        strDeviceName = new String(oAsnDeviceInfo.oDeviceInfo.strDevName);
                        oResource.setDeviceName(strDeviceName);
                    }

                    if (null != oAsnDeviceInfo.oDeviceInfo.strDevIPAddress) {
                        strDeviceIP = new String(oAsnDeviceInfo.oDeviceInfo.strDevIPAddress);
                        oResource.setDeviceIP(strDeviceIP);
                    }

                    if (null != oAsnDeviceInfo.oDeviceInfo.enRoleType) {
                        iRoleType = oAsnDeviceInfo.oDeviceInfo.enRoleType.value;
                        oResource.setRoleType(iRoleType);
                    }
                }
            }
        }
    }

    /**
     * The filter panel is enabled only when the model holds at least one selected resource.
     */
    public void refreshPanel() {
        if (0 >= m_oPatchDataModel.getSelectedResources().size()) {
            m_oPatchFilterPanel.enableComponents(false);
        } else {
            m_oPatchFilterPanel.enableComponents(true);
        }

        m_oPatchFilterPanel.updateUI();
        m_oPatchTablePanel.refreshTable();
    }

    /**
     * Sets the panel's references to null, so it must be the last call on this panel. It also
     * releases the sync controller and patch notifier singletons from the destructor registry.
     */
    public void cleanUp() {
        m_oDeviceInfoManager = null;
        m_oPatchDataModel = null;

        m_oProgressDlg = null;
        ((DCObjectDestructor)DCObjectDestructor.getInstance())
                .removeObjectForDestructor((PatchSyncCommController)m_oSyncCommController);
        ((PatchSyncCommController)m_oSyncCommController).setToNULL();
        m_oSyncCommController = null;

        ((DCObjectDestructor)DCObjectDestructor.getInstance()).removeObjectForDestructor((PatchInfoNotifier)PatchInfoNotifier
                .getInstance());
        ((PatchInfoNotifier)PatchInfoNotifier.getInstance()).setToNULL();

        // The table is cleared before its own cleanUp, and the filter panel is cleaned last.
        m_oPatchTablePanel.clearTableData();
        m_oPatchTablePanel.cleanUp();
        m_oPatchTablePanel = null;

        m_oPatchFilterPanel.cleanUp();
        m_oPatchFilterPanel = null;
    }

    /**
     * Focus is moved to the filter panel so that F1 help, bound to this panel, resolves to the
     * given topic.
     */
    public void setHelpKeyValue(String resString) {
        m_oPatchFilterPanel.requestFocusInWindow();
        m_oPatchFilterPanel.grabFocus();
        m_oPatchFilterPanel.requestFocus();
        DCHelpManager.getInstance().enableF1HelpKey(this, resString);
    }

    /**
     * Event types other than 1 and 2 are ignored.
     */
    public void handleDeviceConfigNotification(int iEventType, AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
        switch (iEventType) {
        case 1:
            // device deleted
            handleDeviceDeleteNotification(oDeviceInfoList);
            break;
        case 2:
            // device modified
            handleDeviceModifyNotification(oDeviceInfoList);
            break;
        default:
            break;
        }
    }
}
