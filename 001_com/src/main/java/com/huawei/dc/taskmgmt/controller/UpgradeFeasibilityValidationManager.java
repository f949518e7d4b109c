/*
 * Gathers upgrade feasibility check results that the server pushes per task and per device, and
 * shows them in a table dialog; it also builds one-off report dialogs from a single feasibility
 * response. The single instance comes from getInstance, whose constructor registers
 * TaskAsynCommController for DC_UPGRADE_FEASIBILITY messages and registers this object for task
 * notifications. onTaskNotification stores each device's rows in m_oPTNErrorDataModel (task ID,
 * then device ID) through getDevInfoMap and createErrorMsgDlgForT2000. When the message flagged
 * last arrives, fillResultDialogForTask copies that task's rows into m_oOpResultDlg, which is then
 * shown on the Swing event thread. showReportDlg chooses a report layout by which part of the
 * response is filled.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnFeasibilityBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnFeasibilityBoardInfoList;
import com.huawei.dc.common.asndatacenter.AsnT2000UpgradeFeasInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasCheckItemInfo;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasCheckItemInfoLst;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilityRsp;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Implements the task listener interface to receive server responses and the deallocator interface
 * so DCObjectDestructor can call setToNULL.
 */
public class UpgradeFeasibilityValidationManager implements ITaskNotificationListener,
        IDCObjectDeallocator
{
    /**
     * Singleton Instance of the class.
     */
    private static UpgradeFeasibilityValidationManager m_oInstance = null;

    /**
     * Result dialog shared across notifications; it is built lazily on a last message and set back
     * to null after the event thread shows it, so the next task gets a new dialog.
     */
    private TaskOperationResultDialog m_oOpResultDlg = null;

    /**
     * Lock that serializes response handling in onTaskNotification, so updates to the map, the
     * response field and the dialog from separate notifications do not interleave.
     */
    private Object m_oSyncObj = new Object();

    /**
     * Response currently being processed; it is assigned and read only inside the m_oSyncObj
     * block.
     */
    private AsnT2000UpgradeFeasInfoRsp m_oAsnT2000UpgradeFeasInfoRsp;

    /**
     * Map of task ID to the check item result rows of each device
     */
    private java.util.HashMap<Integer, HashMap<Integer, Vector<Vector<String>>>> m_oPTNErrorDataModel;

    /**
     * Private constructor for singleton class
     * Registers with AsynCommController to receive server messages
     */
    private UpgradeFeasibilityValidationManager()
    {
        // register as a listener for receiving upgrade feasibility info
        // responses from server
        DCFrameWorkUtil.getCommManager().addMessageListener(
                CMFDCCmdCode.DC_UPGRADE_FEASIBILITY,
                (TaskAsynCommController) TaskAsynCommController.getInstance());
        // After this registration, task events reach onTaskNotification. Since it runs in the
        // constructor, it happens once for each instance that is created.
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
        // Starts empty. getDevInfoMap adds one entry per task when its first device result
        // arrives, and onTaskNotification removes the entry once the task's dialog is scheduled
        // for display.
        m_oPTNErrorDataModel =
                new HashMap<Integer, HashMap<Integer, Vector<Vector<String>>>>(0);
    }

    /**
     * Returns the instance of UpgradeFeasibilityValidationManager
     * 
     * @return the UpgradeFeasibilityValidationManager object
     */
    public static synchronized UpgradeFeasibilityValidationManager getInstance()
    {
        // The method is synchronized, so concurrent first calls cannot build two instances and
        // register the listeners twice.
        if (null == m_oInstance)
        {
            m_oInstance = new UpgradeFeasibilityValidationManager();
            // The destructor later calls setToNULL, which clears m_oInstance; a later call then
            // builds a new instance and registers its listeners again.
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }
        return m_oInstance;
    }

    /**
     * Used to respond to Task Listener Event
     * 
     * @param oEvent
     *            TaskEvent instance
     */
    @Override
    public void onTaskNotification(TaskEvent oEvent)
    {
        // Null events and events whose source is any other type are ignored without taking the
        // lock or sleeping.
        if (null != oEvent && oEvent.getSource() instanceof AsnT2000UpgradeFeasInfoRsp)
        {
            try
            {
                // pause the thread briefly so that responses for each
                // resource arriving with a delay do not cause two
                // overlapping message dialogs
                Thread.sleep(300);
            }
            catch (InterruptedException ex)
            {
                // An interrupted pause is only traced, and processing continues without the full
                // delay.
                DCDebugTracer.trace(ex);
            }

            // Only one response is processed at a time. Any other notification thread waits here
            // after its own pause.
            synchronized (m_oSyncObj)
            {
                DCDebugTracer.trace("Processing start for upgrade feasibility response from server");
                m_oAsnT2000UpgradeFeasInfoRsp =
                        (AsnT2000UpgradeFeasInfoRsp) oEvent.getSource();
                if (null != m_oAsnT2000UpgradeFeasInfoRsp)
                {
                    // The task ID groups device results. bIsLast marks the message that triggers
                    // the dialog for that task.
                    int iTaskID = m_oAsnT2000UpgradeFeasInfoRsp.iTaskId.intValue();
                    boolean bLastMessage = m_oAsnT2000UpgradeFeasInfoRsp.bIsLast;
                    // -1 marks a message that has no device. Such a message stores no rows and can
                    // only trigger display when it is flagged last, for example a closing message
                    // that carries only the task ID.
                    int iDevID = -1;
                    if (null != m_oAsnT2000UpgradeFeasInfoRsp.iDevId)
                    {
                        iDevID = m_oAsnT2000UpgradeFeasInfoRsp.iDevId.intValue();

                        AsnUpgradeFeasCheckItemInfoLst oAsnUpgradeFeasCheckItemInfoLst =
                                m_oAsnT2000UpgradeFeasInfoRsp.oAsnUpgradeFeasCheckItemInfoLst;
                        // This return also skips the last-message handling and the closing trace,
                        // so a message flagged last that has no list does not show the dialog.
                        if (null == oAsnUpgradeFeasCheckItemInfoLst)
                        {
                            // Response is not there so no need to open any
                            // dialog
                            return;
                        }

                        // store the check item results of this device for
                        // the task
                        createErrorMsgDlgForT2000(oAsnUpgradeFeasCheckItemInfoLst,
                                iTaskID, iDevID, bLastMessage);
                    }

                    // The rows gathered for this task from all earlier messages are shown now,
                    // whether or not this message carried a device.
                    if (bLastMessage)
                    {
                        // fill the collected results of the task into the
                        // result dialog and show it
                        if (null == m_oOpResultDlg)
                        {
                            // There are five columns. fillResultDialogForTask fills each row with
                            // the task name and resource name, followed by the three strings
                            // stored per check item: item ID, result and suggestion.
                            String[] strColumnNames =
                            {
                                    DCFrameWorkUtil.getLocalizedString("TASK_NAME"),
                                    DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_RESOURCE_NAME"),
                                    DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_CHECK_ITEM"),
                                    DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"),
                                    DCFrameWorkUtil.getLocalizedString("SUGGESTION")
                            };
                            String strMessage =
                                    DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_OPERATION_RESULT_FAILURE_MSG");
                            String strTitle =
                                    DCFrameWorkUtil.getLocalizedString("DETAILCONFIGINFO");
                            // This dialog uses INFORMATION_MESSAGE, while initializeErrorDlg
                            // builds the single-response report dialogs with ERROR_MESSAGE. The
                            // dialog is only built when none is pending, so a dialog that is still
                            // waiting gets rows from later tasks added to it.
                            this.m_oOpResultDlg =
                                    new TaskOperationResultDialog(
                                            strTitle, JOptionPane.INFORMATION_MESSAGE,
                                            true, strColumnNames);
                            this.m_oOpResultDlg.setMessage(strMessage);
                            this.m_oOpResultDlg.cutomizeForUFCResult();
                            this.m_oOpResultDlg.setTableRenderer();
                            this.m_oOpResultDlg.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
                        }
                        // bSuccess is false when no rows were stored for the task or a stored
                        // device or row entry is null. In that case the dialog is not scheduled
                        // and the task's entry stays in the map.
                        boolean bSuccess = fillResultDialogForTask(iTaskID);
                        if (!this.m_oOpResultDlg.isVisible() && bSuccess)
                        {
                            // The task's data is dropped before display, so a repeated last
                            // message for the same task finds no entry and shows nothing.
                            this.m_oPTNErrorDataModel.remove(iTaskID);
                            // The notification runs off the event dispatch thread, so showing the
                            // Swing dialog is posted to that thread.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    UpgradeFeasibilityValidationManager.this.m_oOpResultDlg.setVisible(true);
                                    // This runs after setVisible returns, so the field is cleared
                                    // and the next task's last message creates a fresh dialog.
                                    UpgradeFeasibilityValidationManager.this.m_oOpResultDlg = null;
                                }
                            });
                        }

                    }
                }
                DCDebugTracer.trace("Processing end for upgrade feasibility response from server");
            }
        }
    }

    /**
     * fill result dialog for t2000 devices
     * 
     * @param oAsnUpgradeFeasCheckItemInfoLst
     *            Information related to check item
     * @param iTaskID
     *            Task ID
     * @param iDevID
     *            Device ID
     * @param bLastMessage
     *            Indicate if this is last message
     */
    private void createErrorMsgDlgForT2000(
            AsnUpgradeFeasCheckItemInfoLst oAsnUpgradeFeasCheckItemInfoLst,
            int iTaskID, int iDevID, boolean bLastMessage)
    {

        // On the first device result of a task, this creates and stores that task's device map.
        HashMap<Integer, Vector<Vector<String>>> oFeasibilityDevInfo =
                getDevInfoMap(iTaskID);
        Vector<Vector<String>> oCheckItemResult = new Vector<Vector<String>>(0);
        Vector<String> oRowResult = null;
        String strCheckItem = null;
        String strOperationReason = null;
        AsnUpgradeFeasCheckItemInfo oAsnUpgradeFeasCheckItemInfo = null;
        String strHandleSuggestion = null;
        // Each check item becomes a row of three strings: check item ID, result and suggestion.
        // Only the suggestion is checked for null, and a missing suggestion becomes an empty cell.
        final int iSize = oAsnUpgradeFeasCheckItemInfoLst.size();
        for (int i = 0; i < iSize; i++)
        {
            oRowResult = new Vector<String>(0);
            oAsnUpgradeFeasCheckItemInfo =
                    (AsnUpgradeFeasCheckItemInfo) oAsnUpgradeFeasCheckItemInfoLst.get(i);
            if (null != oAsnUpgradeFeasCheckItemInfo.strHandleSuggestion)
            {
                strHandleSuggestion =
                        new String(oAsnUpgradeFeasCheckItemInfo.strHandleSuggestion);
            }
            else
            {
                strHandleSuggestion = "";
            }
            strCheckItem = new String(oAsnUpgradeFeasCheckItemInfo.strCheckItemId);
            strOperationReason =
                    new String(oAsnUpgradeFeasCheckItemInfo.strResult);
            oRowResult.add(strCheckItem);
            oRowResult.add(strOperationReason);
            oRowResult.add(strHandleSuggestion);
            oCheckItemResult.add(oRowResult);
        }
        // put replaces any rows stored earlier for the same device in the same task. If device 5
        // reports twice, only the second list is kept.
        oFeasibilityDevInfo.put(iDevID, oCheckItemResult);

    }

    /**
     * Flattens a task's device map into dialog rows and returns true only when every device and
     * row entry was present. It returns false at once when the task has no entry.
     */
    private boolean fillResultDialogForTask(int iTaskID)
    {
        HashMap<Integer, Vector<Vector<String>>> oDevHashMap =
                this.m_oPTNErrorDataModel.get(iTaskID);
        if (null == oDevHashMap)
        {
            return false;
        }
        // Devices come out in HashMap key order, not in arrival order, so the dialog's device
        // order follows the keys.
        Set<Integer> oDevIDSet = oDevHashMap.keySet();
        Iterator<Integer> oDevIDItr = oDevIDSet.iterator();
        int iDevID = 0;
        DeviceInfo oDeviceInfo = null;
        String strResourceInfo = null;
        Vector<Vector<String>> oCheckItemResultVec = null;
        int iCheckItemResultVecSize = 0;
        Vector<String> oResultRow = null;
        int iResultRowSize = 0;
        // iTaskCounter is 1 only for the first row overall, so the task name appears once.
        // iDevCounter is reset for each device, so each resource name appears once. For example,
        // device A with two items and device B with one give the resource cells A, empty, B, and
        // the task name only on the first row.
        int iTaskCounter = 1;
        int iDevCounter = 1;
        // Row index passed to addRowInModel. It restarts at 0 on every call, so rows added for a
        // later task into a pending dialog are inserted at the top.
        int iRow = 0;

        while (oDevIDItr.hasNext())
        {
            iDevCounter = 1;
            iDevID = oDevIDItr.next();
            oDeviceInfo =
                    DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevID);
            // Devices in the T2000 domain show only their name. Other devices also show the ID
            // text from getShowDevIdInfo in parentheses, as in name(ID).
            if (oDeviceInfo.getDeviceTypeInfo().isT2000Domain())
            {
                strResourceInfo = oDeviceInfo.getDevName();
            }
            else
            {
                strResourceInfo =
                        oDeviceInfo.getDevName() + '('
                                + getShowDevIdInfo(iDevID) + ')';
            }
            oCheckItemResultVec = oDevHashMap.get(iDevID);
            if(null == oCheckItemResultVec)
            {
                // Returning false here leaves the rows already added to the dialog in place. The
                // caller then neither shows the dialog nor removes the task data.
                return false;
            }
            iCheckItemResultVecSize = oCheckItemResultVec.size();
            for (int i = 0; i < iCheckItemResultVecSize; i++)
            {
                Vector<String> oRowToDisplay = new Vector<String>(5);
                if (1 == iTaskCounter)
                {
                    oRowToDisplay.add(TaskDataModel.getInstance().getTask(iTaskID).getTaskName());
                }
                else
                {
                    // Later rows leave the task cell blank, so the table reads as one group per
                    // task.
                    oRowToDisplay.add("");
                }
                if (1 == iDevCounter)
                {
                    oRowToDisplay.add(strResourceInfo);
                }
                else
                {
                    oRowToDisplay.add("");
                }
                oResultRow = oCheckItemResultVec.get(i);
                if(null == oResultRow)
                {
                    return false;
                }
                iResultRowSize = oResultRow.size();
                // All stored cells are appended after the two name cells. Rows from
                // createErrorMsgDlgForT2000 hold three cells, which gives the five cells the
                // dialog columns expect.
                for(int j = 0; j < iResultRowSize; j++)
                {
                    oRowToDisplay.add(oResultRow.get(j));
                }
                m_oOpResultDlg.addRowInModel(iRow, oRowToDisplay);
                iRow++;
                iTaskCounter++;
                iDevCounter++;
            }
        }
        return true;
    }

    /**
     * Get-or-create lookup. The returned map is the one held in m_oPTNErrorDataModel, so puts into
     * it update the task's stored results directly.
     */
    private HashMap<Integer, Vector<Vector<String>>> getDevInfoMap(int iTaskID)
    {
        HashMap<Integer, Vector<Vector<String>>> oDevHashMap =
                this.m_oPTNErrorDataModel.get(iTaskID);

        if (null == oDevHashMap)
        {
            oDevHashMap =
                    new HashMap<Integer, Vector<Vector<String>>>(0);
            this.m_oPTNErrorDataModel.put(iTaskID, oDevHashMap);
        }

        return oDevHashMap;

    }

    /**
     * Builds an ERROR_MESSAGE dialog with the given columns and message. Callers then customize
     * it, add rows and show it.
     */
    private TaskOperationResultDialog initializeErrorDlg(
            String[] strColumnNames, String strMessage)
    {
        String strTitle = DCFrameWorkUtil.getLocalizedString("DETAILCONFIGINFO");
        TaskOperationResultDialog oOpResultDlg =
                new TaskOperationResultDialog(strTitle,
                        JOptionPane.ERROR_MESSAGE, true, strColumnNames);
        oOpResultDlg.setMessage(strMessage);
        return oOpResultDlg;

    }

    /**
     * Returns the ID text shown next to a device name. If the stand-alone controller throws
     * DCException, the numeric device ID is formatted with parseNEIDInt instead.
     */
    private String getShowDevIdInfo(int iDevId)
    {
        T2000DevInfo oT2000DevInfo = null;
        IDCStandAloneSyncCtrller oStandAloneSyncCtrller;
        oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
        try
        {
            oT2000DevInfo = oStandAloneSyncCtrller.getT2000DeviceInfo(iDevId);

        }
        catch (DCException oDCException)
        {
            return DeviceInfoUtil.parseNEIDInt(iDevId);
        }
        // protocol type 2 shows the physical device ID of the MML protocol
        if (2 == oT2000DevInfo.getProtocolType())
        {

            return DeviceInfoUtil.parseNEIDInt(oT2000DevInfo.getMMLProtocolPhyDevIdDeviceId());
        }
        else
        {

            // Any protocol type other than 2 shows the TL1 physical device ID string as returned.
            return oT2000DevInfo.getTL1ProtocolDevPhyId();
        }
    }

    /**
     * Shows a report for a single feasibility response. A null response gives a no-record message.
     * Otherwise the first matching case wins: a nonzero error code, then a check item list, then
     * board info, then either patch list. If none of these is set, nothing is shown.
     */
    public void showReportDlg(
            AsnUpgradeFeasibilityRsp oAsnUpgradeFeasibilityRsp)
    {
        if (null == oAsnUpgradeFeasibilityRsp)
        {
            DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("LOG_INFO_PAN_NO_RECORD_IN_ASN"),
                    DCFrameWorkUtil.getLocalizedString("SUGGESTION"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int iErrorCode = oAsnUpgradeFeasibilityRsp.iErrorNo.intValue();
        // A nonzero error code is reported on its own, even when result lists are also present.
        if(0 != iErrorCode)
        {
            showInfoMessage(iErrorCode);
        }
        else if(null != oAsnUpgradeFeasibilityRsp.oAsnUpgradeFeasCheckItemInfoLst)
        {
            //T2000
            createT2000ReportDlg(oAsnUpgradeFeasibilityRsp.oAsnUpgradeFeasCheckItemInfoLst);
        }
        else if(null != oAsnUpgradeFeasibilityRsp.oBoardInfoList)
        {
            //DMS
            createDMSReportDlg(oAsnUpgradeFeasibilityRsp.oBoardInfoList);
        }
        else if(null != oAsnUpgradeFeasibilityRsp.oAvailablePatchList || null != oAsnUpgradeFeasibilityRsp.oRequiredPatchList)
        {
            //BMS
            createBMSReportDlg(oAsnUpgradeFeasibilityRsp.oAvailablePatchList, oAsnUpgradeFeasibilityRsp.oRequiredPatchList);
        }
    }

    /**
     * Shows one row per check item in a three-column dialog, using the same cell rules as
     * createErrorMsgDlgForT2000 but without task or device columns.
     */
    private void createT2000ReportDlg(AsnUpgradeFeasCheckItemInfoLst oAsnUpgradeFeasCheckItemInfoLst)
    {
        String[] strColumnNames =
        {
                DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_CHECK_ITEM"),
                DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"),
                DCFrameWorkUtil.getLocalizedString("SUGGESTION")
        };
        TaskOperationResultDialog oDlg = initializeErrorDlg(strColumnNames, DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_OPERATION_RESULT_FAILURE_MSG"));
        oDlg.cutomizeForUFCResult();
        oDlg.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        Vector<Object> oRowData = null;
        String strCheckItem = null;
        String strOperationReason = null;
        AsnUpgradeFeasCheckItemInfo oAsnUpgradeFeasCheckItemInfo = null;
        String strHandleSuggestion = null;
        final int iSize = oAsnUpgradeFeasCheckItemInfoLst.size();
        for (int i = 0; i < iSize; i++)
        {
            oRowData = new Vector<Object>(0);
            oAsnUpgradeFeasCheckItemInfo =
                    (AsnUpgradeFeasCheckItemInfo) oAsnUpgradeFeasCheckItemInfoLst.get(i);
            if (null != oAsnUpgradeFeasCheckItemInfo.strHandleSuggestion)
            {
                strHandleSuggestion =
                        new String(oAsnUpgradeFeasCheckItemInfo.strHandleSuggestion);
            }
            else
            {
                strHandleSuggestion = "";
            }
            strCheckItem = new String(oAsnUpgradeFeasCheckItemInfo.strCheckItemId);
            strOperationReason =
                    new String(oAsnUpgradeFeasCheckItemInfo.strResult);
            oRowData.add(strCheckItem);
            oRowData.add(strOperationReason);
            oRowData.add(strHandleSuggestion);
            oDlg.addRowInModel(oRowData);
        }
        oDlg.setVisible(true);
    }

    /**
     * Shows one row per board: the localized slot label joined with the board ID, the board type,
     * a localized yes or no for bIsMatch, and the unmatched item text, which is empty when the
     * field is null.
     */
    private void createDMSReportDlg(AsnFeasibilityBoardInfoList oBoardInfoList)
    {
        String[] strColumnNames =
        {
                DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_RESOURCE_NAME"),
                DCFrameWorkUtil.getLocalizedString("BOARD_TYPE"),
                DCFrameWorkUtil.getLocalizedString("UFC_DMS_REPORT_MATCH_TABLE_HEADER"),
                DCFrameWorkUtil.getLocalizedString("UFC_DMS_REPORT_ITEM_LIST_TABLE_HEADER")
        };
        TaskOperationResultDialog oDlg = initializeErrorDlg(strColumnNames, DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_OPERATION_RESULT_FAILURE_MSG"));
        oDlg.cutomizeForUFCResult();
        oDlg.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        Vector<Object> oRowData = null;
        if (null != oBoardInfoList)
        {
            int iSize = oBoardInfoList.size();
            AsnFeasibilityBoardInfo oAsnFeasibilityBoardInfo = null;
            String strNoMatchItemList = "";
            String strBoardType = null;
            String strMatch = null;
            for (int i = 0; i < iSize; i++)
            {
                oAsnFeasibilityBoardInfo =
                        (AsnFeasibilityBoardInfo) oBoardInfoList.get(i);
                int iBoardId = oAsnFeasibilityBoardInfo.iBoardId.intValue();
                strBoardType =
                        new String(oAsnFeasibilityBoardInfo.strBoardType);
                boolean bIsMatch = oAsnFeasibilityBoardInfo.bIsMatch;
                if(bIsMatch)
                {
                    strMatch = DCFrameWorkUtil.getLocalizedString("UFC_DMS_REPORT_MATCH_YES");
                }
                else
                {
                    strMatch = DCFrameWorkUtil.getLocalizedString("UFC_DMS_REPORT_MATCH_NO");
                }
                if (null != oAsnFeasibilityBoardInfo.strUnmachedItemList)
                {
                    strNoMatchItemList =
                            new String(oAsnFeasibilityBoardInfo.strUnmachedItemList);
                }
                else
                {
                    strNoMatchItemList = "";
                }

                oRowData = new Vector<Object>(4);
                oRowData.add(DCFrameWorkUtil.getLocalizedString("SLOT_LBL") + iBoardId);
                oRowData.add(strBoardType);
                oRowData.add(strMatch);
                oRowData.add(strNoMatchItemList);
                oDlg.addRowInModel(oRowData);
            }
            oDlg.setVisible(true);
        }
        else
        {
            // When called with a null list, an error message box is shown and no table is shown.
            DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("LOG_INFO_PAN_NO_RECORD_IN_ASN"),
                    DCFrameWorkUtil.getLocalizedString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds two sections, available patches and then required patches, with a label only on the
     * first row of each section. For example, three available patches give the rows label plus p1,
     * blank plus p2 and blank plus p3. A null list gives one row carrying the no-patches text,
     * while an empty list adds no rows for that section.
     */
    private void createBMSReportDlg(DCStringList oAvailablePatchList,
            DCStringList oRequiredPatchList)
    {
        String[] strColumnNames =
        {
                DCFrameWorkUtil.getLocalizedString("BACKUP_TABLE_DEVICETYPE"),
                DCFrameWorkUtil.getLocalizedString("UFC_BMS_REPORT_CONTENT_TABLE_HEADER")
        };
        TaskOperationResultDialog oDlg = initializeErrorDlg(strColumnNames, DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_OPERATION_RESULT_FAILURE_MSG"));
        oDlg.cutomizeForUFCResult();
        oDlg.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        Vector<Object> oRowData = null;
        if(null != oAvailablePatchList)
        {
            int iSize = oAvailablePatchList.size();
            String strAvailablePatch = null;
            for (int i = 0; i < iSize; i++)
            {
                strAvailablePatch = (String)oAvailablePatchList.get(i);
                oRowData = new Vector<Object>(2);
                // The section label goes in the first column of the first row only; later rows
                // leave that column blank.
                if(0==i)
                {
                    oRowData.add(DCFrameWorkUtil.getLocalizedString("UFC_BMS_REPORT_AVAILABLE_PATCHES"));
                }
                else
                {
                    oRowData.add("");
                }
                oRowData.add(strAvailablePatch);
                oDlg.addRowInModel(oRowData);
            }
        }
        else
        {
            oRowData = new Vector<Object>(2);
            oRowData.add(DCFrameWorkUtil.getLocalizedString("UFC_BMS_REPORT_AVAILABLE_PATCHES"));
            oRowData.add(DCFrameWorkUtil.getLocalizedString("UFC_BMS_REPORT_NO_PATCHES"));
            oDlg.addRowInModel(oRowData);
        }

        if(null != oRequiredPatchList)
        {
            int iSize = oRequiredPatchList.size();
            String strRequiredPatch = null;
            for (int i = 0; i < iSize; i++)
            {
                strRequiredPatch = (String)oRequiredPatchList.get(i);
                oRowData = new Vector<Object>(2);
                if(0==i)
                {
                    oRowData.add(DCFrameWorkUtil.getLocalizedString("UFC_BMS_REPORT_REQUIRED_PATCHES"));
                }
                else
                {
                    oRowData.add("");
                }
                oRowData.add(strRequiredPatch);
                oDlg.addRowInModel(oRowData);
            }
        }
        else
        {
            oRowData = new Vector<Object>(2);
            oRowData.add(DCFrameWorkUtil.getLocalizedString("UFC_BMS_REPORT_REQUIRED_PATCHES"));
            oRowData.add(DCFrameWorkUtil.getLocalizedString("UFC_BMS_REPORT_NO_PATCHES"));
            oDlg.addRowInModel(oRowData);
        }

        oDlg.setVisible(true);
    }

    /**
     * The message text is the description that ErrorCodeReader returns for the code, shown under a
     * suggestion title as an information box.
     */
    private void showInfoMessage(int iErrorCode)
    {
        DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(),
                ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(iErrorCode)),
                DCFrameWorkUtil.getLocalizedString("SUGGESTION"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Clears the reference of this class instance
     */
    @Override
    public void setToNULL()
    {
        // Clears the dialog, the last response and the singleton reference, so the next
        // getInstance call creates a new instance.
        m_oOpResultDlg = null;
        m_oAsnT2000UpgradeFeasInfoRsp = null;
        m_oInstance = null;
    }
}
