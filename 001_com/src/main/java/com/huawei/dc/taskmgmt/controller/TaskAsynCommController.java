/*
 * Receives asynchronous server messages for task management and passes each one by command code to
 * helper, util and proxy classes or to its own handlers. It also sends the requests whose replies
 * those handlers later process. Several flows have two phases. A public method records a request
 * ID, the target panel, its progress dialog and an accumulator response, then sends the request
 * synchronously. The matching notification handler later appends streamed parts to that
 * accumulator until a part flagged as last arrives. Because the controller is a lazily created
 * singleton, these fields hold only the most recent request of each kind, and replies carrying
 * another request ID are dropped. Operation-log replies and live log notifications coordinate
 * through a shared monitor, so a notification can wait, up to a configured timeout, until the
 * older logs for its device have been fetched.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCActGroupBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupLst;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupForDevLevelReq;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupReq;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultGroupActivateForDiffusionReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCGetActGroupBoardInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetBDResetInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNumRsp;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSIBoardInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDeviceList;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortReq;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSupportISSUReq;
import com.huawei.dc.common.asndatacenter.AsnDCSupportISSURsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDeleteTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnFreeIsolationDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.asndatacenter.AsnStResErrorInfo;
import com.huawei.dc.common.asndatacenter.AsnStResErrorInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDetailsResultInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDetailsResultInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDetailsResultInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchReq;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.dialog.SynProgressDlg;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackagePanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverAndActivateDBPanel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;
import com.huawei.dc.taskmgmt.view.common.QueryBoardResetInfoDlg;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.THashSet;

import java.awt.Cursor;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import net.commustru.fstru.FStruct;

/**
 * State is kept in instance fields. packageLoadSortRsp and activeGroupRsp are accumulator objects
 * taken from the requesting panel. m_oprogressDlg is the dialog of whichever package-sort,
 * activation or recover request ran last. m_oSyncObj is an empty byte array used only as a lock
 * and wait/notify monitor. copyModifyTaskDialogMap maps task IDs to open copy or modify dialogs,
 * so a deletion notification can close them.
 */
public class TaskAsynCommController extends AbstractDCMSGReceiver implements
        ITaskAsynCommController, IDCObjectDeallocator
{
    /**
     * m_oTaskAsynCommController [TaskAsynCommController]
     */
    private static TaskAsynCommController m_oTaskAsynCommController;
    /**
     * The LogEventNotifier instance.
     */
    private ILogInfoNotifier m_oLogEventNotifier = LogInfoNotifier.getInstance();    
    /**
     * The accumulated package load sort response.
     */
    private AsnDCSimulationPackageLoadSortRsp packageLoadSortRsp;
    /**
     * The accumulated active group response.
     */
    private AsnDCDefaultActiveGroupRsp activeGroupRsp;
    /**
     * AutoProgressDlgForOptix m_oprogressDlg[AutoProgressDlgForOptix]
     */
    private AutoProgressDlgForOptix m_oprogressDlg;
    /**
     * Progress dialog for the delay-reboot and ISSU checks. Replies update it only when its dialog
     * ID equals the reply's request ID, so a newer check replaces it and replies for older
     * requests are ignored.
     */
    private ProgressDlg m_progressDlg;
    
    /**
     * LoadSimPackageTabbedPane tabbedPane[LoadSimPackageTabbedPane]
     */
    private  LoadSimPackageTabbedPane  tabbedPane;
    /**
     * {@link GroupingAtivePanel} activationPackagePanel
     */
    private  GroupingAtivePanel  activationPackagePanel;
    /**
     * requestIdForLoadPackageSort[int]
     */
    private int requestIdForLoadPackageSort = -1;
    /**
     * requestIdForActivation[int]
     */
    private int requestIdForActivation = -1;
    /**
     * m_oSyncObj[byte[]]
     */
    private byte[] m_oSyncObj = new byte[0];
    /**
     * m_oTaskTreeTable [DCSortableTreeTable] 
     */
    private DCSortableTreeTable m_oTaskTreeTable = null; 
    /**
     * {@link RecoverAndActivateDBPanel}
     */
    private RecoverAndActivateDBPanel m_oRecoverPanel;
    
    /**
     * The time of first client open.
     */
    private long firstOpenClientTime = -1;
    /**
     * The board-reseting dialog.
     */
    private QueryBoardResetInfoDlg queryResetDlg;
    /**
     * A map holding the opened copy/modification task session, in which the key is the task id and the value is the copy/modification task session.
     */
    private HashMap<Integer, CopyModifyTaskDialog> copyModifyTaskDialogMap = new HashMap<Integer, CopyModifyTaskDialog>();
    /**
     * The listener id list.
     */
    private static final int[] LISTENER_ARRAY=new int[]
                                                      {
        43871, 43833, 43920, 43921, 43922, 44088, 43946, 44051, 43957, 43943,
        43988, 43942, 43965, 43961, 43984, 43998, 44074, 43900, 44001, 44033,
        44064, 44066, 43904, 43905, 43964, 44057, 44073, 43872, 43877, 44084,
        44085, 43962, 44094, 54102
                                                      };
    /**
     * Private Constructor of Task Asynchronous Communication Controller .
     */
    private TaskAsynCommController()
    {
        // Hands the fixed listener ID array to the base receiver. It must be the first statement
        // of the constructor, before any field below is set.
        super(LISTENER_ARRAY);
        // Stamps the instance with a monotonic nanosecond reading, replacing the -1 initializer.
        // This is the only value hashCode and equals compare, so two instances are equal only when
        // they were created at the same reading.
        firstOpenClientTime = System.nanoTime();
        // Called for the effect of obtaining the upgrade-mode notification singleton together with
        // this controller; the returned reference is not kept.
        TaskAsynCommForUpModeNotify.getInstance();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves. For example,
        // 0x100000002 gives 1 XOR 0x100000002, whose low 32 bits are 3, so the result is 31 * 1 +
        // 3 = 34.
        result = prime * result
                + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (this.getClass() != obj.getClass())
        {
            return false;
        }
        final TaskAsynCommController other = (TaskAsynCommController) obj;
        // Equality rests only on the construction timestamp, consistent with hashCode. A subclass
        // instance never equals this class, because the getClass comparison above must match
        // exactly.
        if (firstOpenClientTime != other.firstOpenClientTime)
        {
            return false;
        }
        return true;
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL
	 * ()
	 */
    
    /**
     * setToNULL [void]
     * this method will be invoked when client close
     * @exception
     */
    public void setToNULL() {
        // Closes the message receiver, then clears the static reference. The next getInstance call
        // therefore builds and registers a fresh controller with a new timestamp.
        this.closeReceiver();
        m_oTaskAsynCommController=null;
    }
    
    /**
     * getInstance [ITaskAsynCommController]
     * @return
     * @exception
     */
    public static synchronized ITaskAsynCommController getInstance()
    {
        // Lazily creates the singleton. The method is synchronized, so concurrent first calls
        // cannot construct two receivers.
        if (null == m_oTaskAsynCommController)
        {
            m_oTaskAsynCommController = new TaskAsynCommController();
            // Registers the new instance with the destructor registry so that setToNULL runs at
            // client close. Registration happens once for each instance created here.
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    m_oTaskAsynCommController);
        }
        return m_oTaskAsynCommController;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#
     * getTaskList()
     */
    public void getTaskList()
    {
      TaskAsynCommControllerProxy.getTaskList();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.controller.AbstractDCMSGReceiver
     * #processMessage(com.beldatra.iview.communicate.MSGPacketExt)
     */
    protected void processMessage(MSGPacketExt oPacketExt)
    {
        DCDebugTracer.trace("receive asyn msg cmdCode="+oPacketExt.mheader.cmdCode);
        try
        {
            // Any exception thrown while handling a packet is caught here, so one bad packet does
            // not end message processing. Only the trace and the two command-code checks below
            // react to it.
            processMessagePacket(oPacketExt);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
            // For a failed packet with command code 43871, the wait cursor is reset and a
            // TASK_LIST_REFRESH event flagged as last info is still fired. Task listeners
            // therefore get a final refresh even though the packet itself was not processed.
            if (43871 == oPacketExt.mheader.cmdCode)
            {
                DCFrameWorkUtil.defaultCursor();
                final boolean bIsLastInfo = true;
                TaskEvent oTaskEvent = new TaskEvent(bIsLastInfo,
                        TaskEventID.TASK_LIST_REFRESH);
                TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
            }
            else if (44031 == oPacketExt.mheader.cmdCode)
            {
                // Code 44031 gets only this extra trace entry. Any other failing code is handled
                // by the generic trace above alone.
                DCDebugTracer.trace("TaskAsynCommController#processMessage#get 44031");
            }            
        }
    }
    
    /**
     * switchprocessMessage [void]
     * @param oPacketExt
     * @exception
     */
    private void processMessagePacket(final MSGPacketExt oPacketExt)
    {
        DCDebugTracer.trace("method TaskAsynCommController#processMessagePacket start");  
        // Clears the framework's send-command-code flag before every dispatch, whatever the
        // command code is.
        DCFrameWorkUtil.setIsNeedToSendCmdCode(false);
        // Dispatches by command code. Several codes share one handler and differ only in the extra
        // argument passed. Codes without a case fall to default and are ignored.
        switch (oPacketExt.mheader.cmdCode)
        {
            case CMFDCCmdCode.DC_DEVICE_PROGRESS_NOTIFY:
                TaskAsynCommControllerHelper.updateResourceProgressNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_LIST_TASK:
                TaskAsynCommControllerHelper.createTaskModelWithTaskList(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CREATE_TASK:
                TaskAsynCommControllerHelper.handleCreateTaskResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_MODIFY_TASK:
                TaskAsynCommControllerHelper.handleDelTaskListSuccessResponseByModify(oPacketExt);
                break;
            case CMFDCCmdCode.DC_DELETE_TASK_LST:
                TaskAsynCommControllerHelper.handleDelTaskListFailResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_PAUSE_TASK:
                TaskAsynCommControllerHelper.handlePauseTaskNotify(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CONTINUE_TASK:
                TaskAsynCommControllerHelper.handleContinueTaskNotify(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_PRE_CHECK_REPORT:
                // The check-report handler tells its three report kinds apart by the integer
                // passed: 0 for the pre-check report, 1 for the post-check report and 2 for the
                // comparison.
                TaskAsynCommControllerUtil.updateCheckReportNotification(oPacketExt, 0);
                break;
            case CMFDCCmdCode.DC_GET_POST_CHECK_REPORT:
                TaskAsynCommControllerUtil.updateCheckReportNotification(oPacketExt, 1);
                break;
            case CMFDCCmdCode.DC_COMPARE_CHECK_REPORT:
                TaskAsynCommControllerUtil.updateCheckReportNotification(oPacketExt, 2);
                break;
            case CMFDCCmdCode.DC_SIMULATION_PACKAGE_SORT:
                updatePackageLoadSortNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_ACTIVATION_GROUP_INFO:
                // The three activation-group codes (this one, the diffuse variant and the
                // device-level variant) all go to one handler. That handler picks the activation
                // or the recover panel according to which one is currently set.
                updateGroupingActivationInfoNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_ROLLBACK:
                // Rollback and NE activation share one progress handler. The integer passed
                // differs between the two cases (43946 here, 44051 for NE activation) and is the
                // only thing the handler receives to tell them apart.
                TaskAsynCommControllerUtil.updateRollbackProgressNotification(oPacketExt, 43946);
                break;
            case CMFDCCmdCode.DC_GET_ACTIVATION_GROUP_FOR_DIFFUSE:
                updateGroupingActivationInfoNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CREATE_MXU_TASK:
                TaskAsynCommControllerHelper.createMxuTaskModel(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CHECK_ACTIVATION_GROUP_INFO:
                updateCheckActivationGroupInfoNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_DELETE_TASK_NOTIFICATION:
                handleDelTaskListSuccessResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CHECK_DELAY_REBOOT_SUPPORT:
                handleDeviceDelayRebootResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CHECK_SW_FILE_COMPATIBILITY:
                TaskAsynCommControllerHelper.handleCheckLoadSoftware(oPacketExt, this);
                break;
            case CMFDCCmdCode.DC_UPGRADE_FEASIBILITY:
                TaskAsynCommControllerHelper.handleUpgradeFeasibilityCheck(oPacketExt);
                break;
            case CMFDCCmdCode.DC_HIGH_MODE_SET_FAILURE_NOTIFY:
                TaskAsynCommControllerHelper.handleHighModeSetFailureNotify(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_TASK_RES_OPR_DETAILS:
                TaskAsynCommControllerHelper.handleDeviceOperationResultResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_DEVICE_OPR_LOGS:
                processDeviceOprLogs(oPacketExt);
                break;
            case CMFDCCmdCode.DC_DEVICE_OPR_LOG_NOTIFICATION:
                processDeviceOprLogNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_SLAVE_DEV_INFO:
                TaskAsynCommControllerHelper.updateSlaveDevInfo(oPacketExt,this);
                break;
            case CMFDCCmdCode.DC_TASK_CANCEL_DEVICE_OPERATION:
                TaskAsynCommControllerHelper.handleCancelFailureResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CHECK_MEMORY_ON_DEVICE:
                TaskAsynCommControllerHelper.updateDeviceMemoryInfo(oPacketExt,this);
                break;
            case CMFDCCmdCode.DC_DELETE_FILE_ON_DEVICE:
                TaskAsynCommControllerHelper.handleDeleteFileResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_AUTO_UPGRADE_TASK:
                TaskAsynCommControllerHelper.handleBoxesAutoUpgrade(oPacketExt);
                break;
            case CMFDCCmdCode.DC_NE_ACTIVATE:
                TaskAsynCommControllerUtil.updateRollbackProgressNotification(oPacketExt, 44051);
                break;
            case CMFDCCmdCode.DC_GET_SI_BOARD_DETALS:
                queryBoardResetInfoResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CREATE_ISOLATION_TASK_INFO:
                TaskAsynCommControllerHelper.handleIsolationTaskNotify(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_ACTIVATION_GROUP_INFO_FOR_DEV_LEVEL:
                updateGroupingActivationInfoNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_DEL_DEVICE_IN_TASK_NOTIFY:
                TaskAsynCommControllerHelper.handleDelResInTask(oPacketExt);
                break;
            case CMFDCCmdCode.DC_ACT_GROUP_MISMATCH_NOTIFY:
                TaskAsynCommControllerHelper.handleActGroupMismatchNotify(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_DEVICES_MAINBOARD_NUM:
                handleMainBoardNumResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_ISSU_CHECK:
                handleDeviceISSUResponse(oPacketExt);
                break;
            case CMFDCCmdCode.DC_GET_CHECK_REPORT:
                TaskAsynCommControllerUtil.updateCheckReportNotification(oPacketExt);
                break;
            case CMFDCCmdCode.DC_CHECK_DOWNGRADE_VALIDITY:
                TaskSrcDstVersionCheck.getInstance().handleDesVersionCheck(oPacketExt);
                break;
            case CMFDCCmdCode.DC_FREE_ISOLATION_DEVICE_STATUS:
                TaskAsynCommControllerHelper.handleFreeIsolationDeviceTaskNotify(oPacketExt);
                break;
            default:break;
        }
        DCDebugTracer.trace("method TaskAsynCommController#processMessagePacket end..");
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#
     * getPackageLoadSort(AsnDCSimulationPackageLoadSortReq,
     * LoadSimPackageTabbedPane)
     */
    public void getPackageLoadSort(
            final AsnDCSimulationPackageLoadSortReq packageLoadReq,
            final LoadSimPackageTabbedPane tabbedPane)
    {
        final AsnDCSimulationPackageLoadSortReq LoadReq = packageLoadReq;
        // Records the request ID so that later sort notifications carrying any other ID are
        // dropped. The panel, its dialog and its accumulator are captured next and shared with
        // updatePackageLoadSortNotification.
        requestIdForLoadPackageSort = LoadReq.oReqID.intValue();
        this.tabbedPane = tabbedPane;
        m_oprogressDlg = tabbedPane.getProgressDlg();
        // The accumulator is the panel's own response object, and parts are appended to it in
        // place. The panel must therefore supply an object whose device list is already
        // initialized.
        packageLoadSortRsp = tabbedPane.getPackageLoadSortRsp();
        // Sends synchronously. A nonzero result is either a transport error or the server's error
        // number, as combined by sendSyncMsg.
        final int errorcode = sendSyncMsg(43942, LoadReq);
        // On send failure, the panel's worker is flagged as stopped, the dialog shows the
        // description of error -1 at 100 percent, and the panel's response is cleared. The
        // getThreadStop guard then makes any later notification for this request a no-op.
        if (errorcode != 0)
        {
            tabbedPane.setThreadStop(true);
            m_oprogressDlg.setProgress(ResourceManager.getInstance()
                    .getResString("LOAD_PACKAGE"), ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(-1)), 100);
            tabbedPane.setPackageLoadSortRsp(null);
        }
        // The dialog is made visible on both paths, so after a failed send the user sees the error
        // text set just above.
        m_oprogressDlg.setVisible(true);
    }
    
    /**
     * updatePackageLoadSortNotification [void]
     * @param oPacketExt
     * @exception
     */
    private void updatePackageLoadSortNotification(final MSGPacketExt oPacketExt)
    {
        // Drops the notification when no sort request has been made yet, or when the panel's flow
        // has already finished or failed.
        if (null == tabbedPane || tabbedPane.getThreadStop())
        {
            return;
        }
        try
        {
            // Pauses the receiving thread for half a second before decoding each part. An
            // interrupt is only traced, and processing continues.
            Thread.sleep(500);
        }
        catch (final Exception e)
        {
            DCDebugTracer.trace(e);
        }
        final AsnDCSimulationPackageLoadSortRsp packageSortRsp = new AsnDCSimulationPackageLoadSortRsp();
        final int iErrorCoide = DCFrameWorkUtil.getCommManager()
                .decodeAsn1Data(packageSortRsp, oPacketExt.getData());
        if (0 == iErrorCoide)
        {
            // Parts for an older or different request are discarded without touching the dialog or
            // the accumulator.
            if (requestIdForLoadPackageSort !=packageSortRsp.oReqID.intValue())
            {
                return;
            }
            final AsnDCSimulationPackageDeviceList packageDevListPart = packageSortRsp.oSimulationPackageInfoDeviceLst;
            final AsnDCErrorCodeInfo errorCodeInfoPart = packageSortRsp.oErrorNo;
            // Appends this part's devices and keeps only the latest error info. For example, with
            // request 7, a part of 3 devices followed by a last part of 2 devices with error 0
            // leaves 5 devices in the accumulator, which is then handed to the panel.
            packageLoadSortRsp.oSimulationPackageInfoDeviceLst
                    .addAll(packageDevListPart);
            packageLoadSortRsp.oErrorNo = errorCodeInfoPart;
            // Only the last part decides the outcome. It is judged by that part's error info,
            // since each part overwrote the previous one.
            if (packageSortRsp.bIsLastInfo)
            {
                if (packageLoadSortRsp.oErrorNo.iErrorNo.intValue() == 0)
                {
                    tabbedPane.setThreadStop(true);
                    m_oprogressDlg.setProgress(ResourceManager.getInstance()
                            .getResString("LOAD_PACKAGE"),
                            ErrorCodeReader.getInstance().getErrorDesc(
                                    BigInteger.valueOf(0)),
                            100);
                    // On success, the whole accumulated response is given back to the panel along
                    // with the reply's disable-activate-step flag. The operation-selection panel,
                    // if open, has its first-time flag cleared.
                    tabbedPane.setPackageLoadSortRsp(packageLoadSortRsp);
                   DCDebugTracer.trace("method TaskAsynCommController#updatePackageLoadSortNotification# packageSortRsp.bIsDisableActivateStep->"+packageSortRsp.bIsDisableActivateStep);
                    tabbedPane.setbIsDisableActivateStep(packageSortRsp.bIsDisableActivateStep);
                    TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
                    if (null != oTaskMgmtOperationSelecPanel)
                    {
                        oTaskMgmtOperationSelecPanel.setTheFirstTime(false);
                    }
                }
                else
                {
                    // A nonzero error on the last part stops the panel, shows that error's
                    // description and clears the panel's response, discarding every part gathered
                    // so far.
                    tabbedPane.setThreadStop(true);
                    m_oprogressDlg.setProgress(ResourceManager.getInstance()
                            .getResString("LOAD_PACKAGE"),
                            ErrorCodeReader.getInstance().getErrorDesc(
                                    BigInteger.valueOf(packageLoadSortRsp.oErrorNo.iErrorNo
                                            .intValue())), 100);
                    tabbedPane.setPackageLoadSortRsp(null);
                }
            }
        }
        else
        {
            // A decode failure ends the whole flow at once and shows the decoder's own error code,
            // without waiting for a last part.
            tabbedPane.setThreadStop(true);
            m_oprogressDlg.setProgress(ResourceManager.getInstance()
                    .getResString("LOAD_PACKAGE"), ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(iErrorCoide)), 100);
            tabbedPane.setPackageLoadSortRsp(null);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#
     * getGroupInfoForSimulationPkgTask(AsnDCDefaultActiveGroupReq,
     * ActivationPackagePanel)
     */
    public void getGroupInfoForSimulationPkgTask(
            final AsnDCDefaultActiveGroupReq groupReq,
            final ActivationPackagePanel activationPackagePanel)
    {
        // Follows the same request pattern as getPackageLoadSort, applied to activation groups.
        // Unlike the diffusion variant, it leaves the recover panel as it is; the shared handler
        // checks the activation panel first, so replies still reach this panel.
        requestIdForActivation = groupReq.oReqID.intValue();
        this.activationPackagePanel = activationPackagePanel;
        m_oprogressDlg = activationPackagePanel.getProgressDlg();
        activeGroupRsp = activationPackagePanel.getActiveGroupRspTemp();
        final int errorcode = sendSyncMsg(43943, groupReq);
        if (errorcode != 0)
        {
            activationPackagePanel.setThreadStop(true);
            m_oprogressDlg.setProgress(ResourceManager.getInstance()
                    .getResString("ACTIVATION"), ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(-1)), 100);
            activationPackagePanel.setActiveGroupRspTemp(null);
        }
        m_oprogressDlg.setVisible(true);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#queryBoardsResetInformation
     * (AsnDCGetBDResetInfoReq, String, List)
     */
    public void queryBoardsResetInformation(
            final AsnDCGetBDResetInfoReq oGetBDResetInfoReq, final String strTaskName,
            final List<Resource> unSupportQueryDevList) throws DCException
    {
        // The dialog is created before sending, sized by the number of reset-info entries, and
        // stored so that replies can be inserted into it. If the proxy throws, the exception
        // reaches the caller and the dialog is never shown.
        final AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();
        queryResetDlg = new QueryBoardResetInfoDlg(oGetBDResetInfoReq.oAsnBDResetInfoLst.size(),
                strTaskName, unSupportQueryDevList);
        TaskAsynCommControllerProxy.queryBoardsResetInformation(oGetBDResetInfoReq, strTaskName,
                unSupportQueryDevList, oAsnDCOperationRsp);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Showing the dialog is queued to the event thread, after the request has already
                // been sent.
                queryResetDlg.setVisible(true);
            }
        });
    }
    
    /**
     * handleDeviceDelayRebootResponse [void]
     * @param packetExt
     * @exception
     */
    private void handleDeviceDelayRebootResponse(MSGPacketExt packetExt)
    {
        final AsnDCDeviceBoardNotification  oAsnDCDeviceBoardNotification = new AsnDCDeviceBoardNotification();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
                oAsnDCDeviceBoardNotification, packetExt.getData());
        if (0 == iErrorCode)
        {
            // Decoding runs on the receiving thread, but every read of the decoded fields and
            // every dialog update happen on the event thread.
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    // Only non-final notifications update the dialog. The final one is decoded but
                    // has no effect here.
                    if(!oAsnDCDeviceBoardNotification.bIsFinal)
                    {
                        final int iDevId = oAsnDCDeviceBoardNotification.oVersionInfo.iDeviceId.intValue();
                        int ErrorCode = oAsnDCDeviceBoardNotification.oErrorInfo.iErrorNo.intValue();
                        if(ErrorCode == 0)
                        {
                             // When the device reported no error, its delay-reboot support value
                             // is looked up in the error-description table instead, so the dialog
                             // shows the support result as text.
                             ErrorCode = oAsnDCDeviceBoardNotification.oVersionInfo.iSupportDelayReboot.intValue();     
                        }
                        String error = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(ErrorCode));
                        DeviceInfo deviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevId);
                        String strDisplayName="";
                        if(null!=deviceInfo)
                        {
                            final String devName = deviceInfo.getDevName();
                            final String devIPAdd = deviceInfo.getDevIPAddress();
                            strDisplayName=devName + '(' + devIPAdd + ')';    
                        }
                        else
                        {
                            // A device no longer known locally is shown by its ID, and its text is
                            // replaced by the device-deleted message whatever the reply said.
                            strDisplayName = ResourceManager.getInstance().getResString("TABLE_DEVICEID") + " : " + iDevId;
                            error = ResourceManager.getInstance().getResString("DEVICE_DELETED");
                        }
                        // The dialog must exist and carry this notification's request ID, as set
                        // by checkDevicesIsSupportDelayReboot. Progress is the reported
                        // percentage.
                        if(null!=m_progressDlg && m_progressDlg.getProgressDlgId()== oAsnDCDeviceBoardNotification.oProgressInfo.oReqID.intValue())
                        {
                            m_progressDlg.setProgress(strDisplayName,
                                    error, oAsnDCDeviceBoardNotification.oProgressInfo.iPercentageProgress
                                            .intValue(), iDevId);    
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Works like the delay-reboot handler, with three differences: each reply covers one device
     * with no final flag, the text is the reply's own error description, and progress is passed as
     * -1 instead of a percentage.
     */
    private void handleDeviceISSUResponse(MSGPacketExt packetExt)
    {
        final AsnDCSupportISSURsp oAsnCheckISSURsp = new AsnDCSupportISSURsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
                oAsnCheckISSURsp, packetExt.getData());
        if (0 == iErrorCode)
        {
            SwingUtilities.invokeLater(new Runnable(){
                
                public void run()
                {
                    int iReqId = oAsnCheckISSURsp.oReqID.intValue();
                    int iDevId = oAsnCheckISSURsp.iDevId.intValue();
                    int ErrorCode = oAsnCheckISSURsp.oErrorInfo.iErrorNo.intValue();
                    String error = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(ErrorCode));
                    DeviceInfo deviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(
                            iDevId);
                    String strDisplayName="";
                    if(null!=deviceInfo)
                    {
                        final String devName = deviceInfo.getDevName();
                        final String devIPAdd = deviceInfo.getDevIPAddress();
                        strDisplayName=devName + '(' + devIPAdd + ')';    
                    }
                    else
                    {
                        strDisplayName = ResourceManager.getInstance().getResString("TABLE_DEVICEID") + " : " + iDevId;
                        error = ResourceManager.getInstance().getResString("DEVICE_DELETED");
                    }
                    if(null!=m_progressDlg && m_progressDlg.getProgressDlgId()== iReqId)
                    {
                        m_progressDlg.setProgress(strDisplayName,
                                error, -1, iDevId);    
                    }        
                    
                }
            });
        }        
    }
    
    /**
     * updateGroupingActivationInfoNotification [void]
     * @param oPacketExt
     * @exception
     */
    private void updateGroupingActivationInfoNotification(
            final MSGPacketExt oPacketExt)
    {
        DCDebugTracer.trace("method TaskAsynCommController#updateGroupingActivationInfoNotification start");
        DCDebugTracer.trace("oPacketExt.mheader.cmdCode :"+oPacketExt.mheader.cmdCode);
        // Routing rule: an activation panel set by one of the three activation request methods
        // takes the notification. Otherwise, if getRecoverGroupInfo set a recover panel, the
        // recover handler takes it. With neither set, the notification is ignored.
        if (null != activationPackagePanel)
        {
            // A stopped panel means its flow has already ended, so any later parts are ignored.
            if(activationPackagePanel.getThreadStop()){
                return;
            }
            try
            {
                Thread.sleep(500);
            }
            catch (final Exception e)
            {
                DCDebugTracer.trace(e);
            }
            final AsnDCDefaultActiveGroupRsp groupingActiveRsp = new AsnDCDefaultActiveGroupRsp();
            final int iErrorCoide = DCFrameWorkUtil.getCommManager()
                    .decodeAsn1Data(groupingActiveRsp, oPacketExt.getData());
            if (0 == iErrorCoide)
            {
                // Only replies to the most recent activation or recover request are merged, since
                // both share requestIdForActivation.
                if (requestIdForActivation != groupingActiveRsp.oReqID
                        .intValue())
                {
                    return;
                }
                final AsnDCActivationGroupLst oActiveGroupLstPart = groupingActiveRsp.oActiveGroupLst;
                final AsnDCErrorCodeInfo errorCodeInfoPart = groupingActiveRsp.oErrorNo;
                // Group lists accumulate across parts, while error info is replaced by each
                // part's. The per-device error list is read from the current part only.
                activeGroupRsp.oActiveGroupLst.addAll(oActiveGroupLstPart);
                activeGroupRsp.oErrorNo = errorCodeInfoPart;
                final AsnStResErrorInfoLst oStResErrorInfoLst = groupingActiveRsp.oStResErrorInfoLst;
                if (groupingActiveRsp.bIsLastInfo)
                {
                    if (activeGroupRsp.oErrorNo.iErrorNo.intValue() == 0)
                    {                    
                        // Even with a zero overall error, per-device errors on the last part make
                        // the outcome a failure. Each error becomes a row of the prefixed device
                        // name and the error description, the dialog shows the rows, and the
                        // panel's accumulator is cleared.
                        if (oStResErrorInfoLst.size() > 0)
                        {
                            final ArrayList rowList = new ArrayList();
                            final int errorListSize = oStResErrorInfoLst
                                    .size();
                            final String str = ResourceManager.getInstance()
                                    .getResString("ACTIVATION");
                            for (int i = 0; i < errorListSize; i++)
                            {
                                final AsnStResErrorInfo errorInfo = (AsnStResErrorInfo) oStResErrorInfoLst
                                        .get(i);
                                final Vector vecRow = new Vector(0);
                                final DeviceInfo oDeviceInfo = DeviceInfoManagerImpl
                                        .getInstance().getDevice(
                                                errorInfo.iDeviceID.intValue());
                                // A device deleted meanwhile is named by its ID.
                                final String devName = str + "_"
                                        + ((null != oDeviceInfo) ? oDeviceInfo.getDevName()
                                                : ResourceManager.getInstance().getResString("TABLE_DEVICEID")
                                                        + " : " + errorInfo.iDeviceID.intValue());
                                final String result = ErrorCodeReader
                                        .getInstance().getErrorDesc(
                                                BigInteger
                                                        .valueOf(errorInfo.oErrorInfo.iErrorNo
                                                                .intValue()));
                                vecRow.add(devName);
                                vecRow.add(result);
                                rowList.add(vecRow);
                            }
                            activationPackagePanel.setThreadStop(true);
                            m_oprogressDlg.setProgress(rowList, 100);
                            activationPackagePanel.setActiveGroupRspTemp(null);
                        }
                        else
                        {
                            activationPackagePanel.setThreadStop(true);
                            m_oprogressDlg.setProgress(ResourceManager
                                    .getInstance().getResString("ACTIVATION"),
                                    ErrorCodeReader.getInstance().getErrorDesc(
                                            BigInteger.valueOf(0)), 
                                            100);
                            // Success needs both a zero overall error and no per-device errors;
                            // only then does the full accumulated response go back to the panel.
                            activationPackagePanel.setActiveGroupRspTemp(activeGroupRsp);
                            
                        }
                    }
                    else
                    {
                        activationPackagePanel.setThreadStop(true);
                        m_oprogressDlg.setProgress(ResourceManager.getInstance()
                                .getResString("ACTIVATION"), ErrorCodeReader
                                .getInstance().getErrorDesc(
                                        BigInteger.valueOf(activeGroupRsp.oErrorNo.iErrorNo
                                                .intValue())), 100);
                        activationPackagePanel.setActiveGroupRspTemp(null);
                    }
                    
                }
            }
            else
            {
                activationPackagePanel.setThreadStop(true);
                m_oprogressDlg.setProgress(ResourceManager.getInstance()
                        .getResString("ACTIVATION"), ErrorCodeReader
                        .getInstance().getErrorDesc(
                                BigInteger.valueOf(iErrorCoide)), 100);
                activationPackagePanel.setActiveGroupRspTemp(null);
            }
            DCDebugTracer.trace("method TaskAsynCommController#updateGroupingActivationInfoNotification end..");
        }
        else if(null != m_oRecoverPanel){
            updateRecoverActivationInfoNotification(oPacketExt);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#
     * getGroupInfoForDiffusionTaskRsp(AsnDCDefaultGroupActivateForDiffusionReq,
     * ActivationPackagePanel)
     */
    public void getGroupInfoForDiffusionTaskRsp(
            final AsnDCDefaultGroupActivateForDiffusionReq req,
            final ActivationPackagePanel activationPackagePanel)
    {
        // Clearing the recover panel makes the shared notification handler send replies to the
        // activation panel. getRecoverGroupInfo does the reverse, so these two flows exclude each
        // other.
        m_oRecoverPanel = null;
        this.activationPackagePanel = activationPackagePanel;
        requestIdForActivation = req.oReqID.intValue();
        m_oprogressDlg = activationPackagePanel.getProgressDlg();
        activeGroupRsp = activationPackagePanel.getActiveGroupRspTemp();
        // Uses the same command code as getRecoverGroupInfo, so only the panel field that is set
        // decides where the replies go.
        final int errorcode = sendSyncMsg(43957, req);
        if (errorcode != 0)
        {
            activationPackagePanel.setThreadStop(true);
            m_oprogressDlg.setProgress(ResourceManager.getInstance()
                    .getResString("ACTIVATION"), ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(-1)), 100);
            activationPackagePanel.setActiveGroupRspTemp(null);
        }
        m_oprogressDlg.setVisible(true);
    }
    
    /**
     * Device-level variant of the activation request. Its panel is stored in the same
     * activationPackagePanel field, so replies go through
     * updateGroupingActivationInfoNotification. It replaces any earlier activation request's
     * panel, dialog and request ID.
     */
    public void getGroupInfoForDevLevelTaskRsp(final AsnDCDefaultActiveGroupForDevLevelReq req,
            final GroupingAtivePanel devLevelGroupingAtivePanel)
    {
        requestIdForActivation = req.oReqID.intValue();
        activationPackagePanel = devLevelGroupingAtivePanel;
        m_oprogressDlg = activationPackagePanel.getProgressDlg();
        activeGroupRsp = activationPackagePanel.getActiveGroupRspTemp();
        final int errorcode = sendSyncMsg(44066, req);
        if (errorcode != 0)
        {
            activationPackagePanel.setThreadStop(true);
            m_oprogressDlg.setProgress(ResourceManager.getInstance()
                    .getResString("ACTIVATION"), ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(-1)), 100);
            activationPackagePanel.setActiveGroupRspTemp(null);
        }
        m_oprogressDlg.setVisible(true);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#
     * getRecoverGroupInfo(AsnDCDefaultGroupActivateForDiffusionReq,
     * RecoverAndActivateDBPanel)
     */
    public void getRecoverGroupInfo(AsnDCDefaultGroupActivateForDiffusionReq oReq,
            RecoverAndActivateDBPanel oRecoverPanel)
    {
        // Clears the activation panel so that activation-group notifications reach
        // updateRecoverActivationInfoNotification. The recover panel's accumulator becomes
        // activeGroupRsp, and failure texts use the RECOVER resource instead of ACTIVATION.
        activationPackagePanel = null;
        m_oRecoverPanel = oRecoverPanel;
        requestIdForActivation = oReq.oReqID.intValue();
        m_oprogressDlg = m_oRecoverPanel.getProgressDlg();
        activeGroupRsp = m_oRecoverPanel.getRecoverGroupRspTemp();
        final int errorcode = sendSyncMsg(43957, oReq);
        if (errorcode != 0)
        {
            m_oRecoverPanel.setThreadStop(true);
            m_oprogressDlg.setProgress(ResourceManager.getInstance()
                    .getResString("RECOVER"), ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(-1)), 100);
            m_oRecoverPanel.setRecoverGroupRspTemp(null);
        }
        m_oprogressDlg.setVisible(true);
    }
    
    /**
     * updateRecoverActivationInfoNotification
     * @param oPacketExt - {@link MSGPacketExt}
     */
    private void updateRecoverActivationInfoNotification(final MSGPacketExt oPacketExt)
    {
        // Mirrors the activation handler step for step, using the recover panel, the RECOVER label
        // and the recover accumulator. It is reached only from
        // updateGroupingActivationInfoNotification when no activation panel is set.
        DCDebugTracer.trace("method TaskAsynCommController#updateRecoverActivationInfoNotification start");
        DCDebugTracer.trace("oPacketExt.mheader.cmdCode :"+oPacketExt.mheader.cmdCode);
        if (null != m_oRecoverPanel)
        {
            if(m_oRecoverPanel.getThreadStop()){
                return;
            }
            try
            {
                Thread.sleep(500);
            }
            catch (final Exception e)
            {
                DCDebugTracer.trace(e);
            }
            final AsnDCDefaultActiveGroupRsp oRecoverGroupRsp = new AsnDCDefaultActiveGroupRsp();
            final int iErrorCoide = DCFrameWorkUtil.getCommManager()
                    .decodeAsn1Data(oRecoverGroupRsp, oPacketExt.getData());
            if (0 == iErrorCoide)
            {
                if (requestIdForActivation != oRecoverGroupRsp.oReqID
                        .intValue())
                {
                    return;
                }
                final AsnDCActivationGroupLst oActiveGroupLstPart = oRecoverGroupRsp.oActiveGroupLst;
                final AsnDCErrorCodeInfo errorCodeInfoPart = oRecoverGroupRsp.oErrorNo;
                activeGroupRsp.oActiveGroupLst.addAll(oActiveGroupLstPart);
                activeGroupRsp.oErrorNo = errorCodeInfoPart;
                final AsnStResErrorInfoLst oStResErrorInfoLst = oRecoverGroupRsp.oStResErrorInfoLst;
                if (oRecoverGroupRsp.bIsLastInfo)
                {
                    if (activeGroupRsp.oErrorNo.iErrorNo.intValue() == 0)
                    {                    
                        // As in the activation flow, per-device errors on the last part turn a
                        // zero overall error into a failure list, and the recover accumulator is
                        // cleared.
                        if (oStResErrorInfoLst.size() > 0)
                        {
                            final ArrayList rowList = new ArrayList();
                            final int errorListSize = oStResErrorInfoLst
                                    .size();
                            final String str = ResourceManager.getInstance()
                                    .getResString("RECOVER");
                            for (int i = 0; i < errorListSize; i++)
                            {
                                final AsnStResErrorInfo errorInfo = (AsnStResErrorInfo) oStResErrorInfoLst
                                        .get(i);
                                final Vector vecRow = new Vector(0);
                                final DeviceInfo oDeviceInfo = DeviceInfoManagerImpl
                                        .getInstance().getDevice(
                                                errorInfo.iDeviceID.intValue());
                                // A device deleted meanwhile is named by its ID.
                                final String devName = str + "_"
                                        + ((null != oDeviceInfo) ? oDeviceInfo.getDevName()
                                                : ResourceManager.getInstance().getResString("TABLE_DEVICEID")
                                                        + " : " + errorInfo.iDeviceID.intValue());
                                final String result = ErrorCodeReader
                                        .getInstance().getErrorDesc(
                                                BigInteger
                                                        .valueOf(errorInfo.oErrorInfo.iErrorNo
                                                                .intValue()));
                                vecRow.add(devName);
                                vecRow.add(result);
                                rowList.add(vecRow);
                            }
                            m_oRecoverPanel.setThreadStop(true);
                            m_oprogressDlg.setProgress(rowList, 100);
                            m_oRecoverPanel.setRecoverGroupRspTemp(null);
                        }
                        else
                        {
                            m_oRecoverPanel.setThreadStop(true);
                            m_oprogressDlg.setProgress(ResourceManager
                                    .getInstance().getResString("RECOVER"),
                                    ErrorCodeReader.getInstance().getErrorDesc(
                                            BigInteger.valueOf(0)), 
                                            100);
                            // Only a clean last part with no per-device errors hands the merged
                            // groups back to the recover panel.
                            m_oRecoverPanel.setRecoverGroupRspTemp(activeGroupRsp);
                            
                        }
                    }
                    else
                    {
                        m_oRecoverPanel.setThreadStop(true);
                        m_oprogressDlg.setProgress(ResourceManager.getInstance()
                                .getResString("RECOVER"), ErrorCodeReader
                                .getInstance().getErrorDesc(
                                        BigInteger.valueOf(activeGroupRsp.oErrorNo.iErrorNo
                                                .intValue())), 100);
                        m_oRecoverPanel.setRecoverGroupRspTemp(null);
                    }
                    
                }
            }
            else
            {
                m_oRecoverPanel.setThreadStop(true);
                m_oprogressDlg.setProgress(ResourceManager.getInstance()
                        .getResString("RECOVER"), ErrorCodeReader
                        .getInstance().getErrorDesc(
                                BigInteger.valueOf(iErrorCoide)), 100);
                m_oRecoverPanel.setRecoverGroupRspTemp(null);
            }
            DCDebugTracer.trace("method TaskAsynCommController#updateRecoverActivationInfoNotification end..");
        }
    }
    
    
        /*
         * (non-Javadoc)
         * 
         * @see
         * com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#checkActivationGroupInfo
         * (AsnDCCheckActiveGroupInfoReq)
         */
        public int checkActivationGroupInfo(final AsnDCCheckActiveGroupInfoReq asnCheckActiveGoupInfoReq){
           // Delegates to the proxy, passing this controller, and returns the proxy's result
           // unchanged.
           return TaskAsynCommControllerProxy.checkActivationGroupInfo(asnCheckActiveGoupInfoReq, this);
        }
    
    /**
     * updateCheckActivationGroupInfoNotification [void]
     * @param oPacketExt
     * @exception
     */
    private void updateCheckActivationGroupInfoNotification(
            final MSGPacketExt oPacketExt)
    {
        DCDebugTracer.trace("method TaskAsynCommController#updateCheckActivationGroupInfoNotification start");
        try
        {
            // Waits half a second before decoding. Unlike the package and activation handlers
            // there is no request-ID or panel check, so every such packet reaches the synchronous
            // progress dialog singleton.
            Thread.sleep(500);
        }
        catch (final Exception e)
        {
            DCDebugTracer.trace(e);
        }
        final AsnDCCheckActiveGroupInfoRsp asnCheckActiveGroupInfoRsp = new AsnDCCheckActiveGroupInfoRsp();
        final int iErrorCode = DCFrameWorkUtil.getCommManager()
                .decodeAsn1Data(asnCheckActiveGroupInfoRsp, 
                        oPacketExt.getData());
        // A decode failure is reported to that dialog as an error with an empty message. Otherwise
        // the decoded response object is passed on whole.
        if (0 != iErrorCode)
        {
            SynProgressDlg.getInstance().notifyError(iErrorCode,"");
        }
        else {
            SynProgressDlg.getInstance().notifyAsnMessage(asnCheckActiveGroupInfoRsp);
        }
        DCDebugTracer.trace("method TaskAsynCommController#updateCheckActivationGroupInfoNotification end..");
    }
    
 
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#checkDevicesIsSupportDelayReboot
     * (ProgressDlg, int[])
     */
    public void checkDevicesIsSupportDelayReboot(final ProgressDlg progressDlg, int[] oDeviceIds)
    {
        // Tags the dialog with a fresh request ID, so handleDeviceDelayRebootResponse updates it
        // only for replies to this request. Storing it in m_progressDlg replaces any earlier
        // delay-reboot or ISSU dialog.
        final int iReqId = DCFrameWorkUtil.generateRequestId();
        m_progressDlg = progressDlg;
        m_progressDlg.setProgressDlgId(iReqId);
        try
        {
            TaskAsynCommControllerProxy.checkDevicesIsSupportDelayReboot(iReqId, oDeviceIds);
        }
        catch(DCException e)
        {
            // If the proxy throws, the dialog is disposed and never shown. The exception is only
            // traced, so the caller gets no signal of the failure.
            m_progressDlg.dispose();
            DCDebugTracer.trace(e);
            return;
        }
        // Showing the dialog is queued to the event thread, after the request has already been
        // sent, so early replies may update it before it appears.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_progressDlg.showDetailInfo();
                m_progressDlg.setVisible(true);
            }
        });      
    }
    
    /**
     * checkDevicesIsSupportISSU
     * @param oAsnCheckISSUReq
     * @return
     */
    public DCErrorCode checkDevicesIsSupportISSU(final ProgressDlg oProgressDlg, final AsnDCSupportISSUReq oAsnCheckISSUReq)
    {
        // The ISSU reply handler matches replies against the dialog's ID, which this method does
        // not set. The caller therefore supplies a dialog whose ID equals the request ID. The
        // dialog is shown only when the proxy returns error code 0, and the error object is
        // returned in every case.
        m_progressDlg=oProgressDlg;
        DCErrorCode oErrInfo = TaskAsynCommControllerProxy.checkDevicesIsSupportISSU(oAsnCheckISSUReq);
        if(0 == oErrInfo.getErrorCode()){
            m_progressDlg.showDetailInfo();
            m_progressDlg.setVisible(true);
        }
        return oErrInfo;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#
     * getTaskLevelDevOprResultDetails (int, gnu.trove.THashSet)
     */
    public void getTaskLevelDevOprResultDetails(final int iTaskId, final THashSet<Resource> oResourceLst) 
    {
        TaskAsynCommControllerProxy.getTaskLevelDevOprResultDetails(iTaskId, oResourceLst);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#
     * getDeviceOperationLogs(int, int, int)
     */
    public void getDeviceOperationLogs(final int iTaskID,int iDevID,int iStackID) {
        TaskAsynCommControllerProxy.getDeviceOperationLogs(iTaskID, iDevID, iStackID);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#processDeviceOprLogs
     * (com.beldatra.iview.communicate.MSGPacketExt)
     */
    
    /**
     * processDeviceOprLogs [void]
     * @param oPacketExt
     * @exception
     */
    public void processDeviceOprLogs(final MSGPacketExt oPacketExt)
    {
        // Handles replies to an operation-log fetch. Logs are applied only when the reply's task
        // still matches the current selection, and the last reply releases any live log
        // notification waiting on m_oSyncObj. A decode error is traced and the reply dropped.
        long startTime = System.currentTimeMillis(); 
        DCDebugTracer.trace("[performance] processDeviceOprLogs start : "+startTime);
        final AsnTaskDetailsResultInfoRsp oDevOprLogRsp = new AsnTaskDetailsResultInfoRsp();
        final int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oDevOprLogRsp,oPacketExt.getData());
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace("[performance] processDeviceOprLogs iErrorCode : "+iErrorCode);
            return;
        }
        /** The operation log list. */
        final AsnTaskDetailsResultInfoLst oLogList = oDevOprLogRsp.oTaskDetailsResultInfoLst;
        final int iTaskID = oDevOprLogRsp.iTaskId.intValue();
        
        final int TASKID_INDEX = 0;
        final int DEVID_INDEX = 1;                
           
        // Gets [taskId, deviceId] for the current single selection. A null or empty result means
        // nothing suitable is selected, and the reply is dropped.
        final List<Integer> oList=getTaskIDnResIDOfSelTask(iTaskID);
        if( null == oList || 0 == oList.size()){
            return;
        }
           
        DCDebugTracer.trace("[performance] processDeviceOprLogs iTaskID : "+iTaskID);
        // A reply for a task other than the selected one is dropped; for example, with task 12
        // selected, a reply for task 15 returns here.
        if (oList.get(TASKID_INDEX).intValue() != iTaskID)
        {
            return;
        }
        Resource oRes = null;
        // The resource for the reply's own device is looked up before the list is checked, so the
        // empty-list branch has a resource to mark.
        oRes = getResource(iTaskID,oDevOprLogRsp.iDevId.intValue());
        // A reply without a log list still marks the device's old data as fetched and wakes any
        // notification thread waiting on the monitor, so that thread does not sit out its full
        // timeout.
        if (null == oLogList)
        {
            synchronized(m_oSyncObj)
            {
                oRes.getLogInfoObject().setToGetOldData(true);
                DCDebugTracer.trace("[progress abnormality] processDeviceOprLogs notify");
                m_oSyncObj.notifyAll();
            }
            DCDebugTracer.trace("[performance] processDeviceOprLogs oLogList is NULL;");
            return;
        }
        /**
         * Update the fetched log info.
         */
        
         AsnTaskDetailsResultInfo oOprLogInfo = null;
         final int iSize = oLogList.size();
         DCDebugTracer.trace("[performance] processDeviceOprLogs oLogList.size : "+iSize);
         // Each log entry is applied to the resource of its own device ID, which may differ from
         // the device in the reply header.
         for (int i = 0; i < iSize; i++)
         {
             oOprLogInfo = (AsnTaskDetailsResultInfo) oLogList.get(i);
             if (null != oOprLogInfo)
             {
                 oRes = getResource(iTaskID, oOprLogInfo.oAsnTaskResource.iDeviceId
                         .intValue());   
                 if(null != oRes)
                 {
                     oRes.getLogInfoObject().updateLogInfo(oOprLogInfo, iTaskID);                     
                 }
             }
         }
         
         /**
          * Fire the DEVICE_OPR_LOG_UPDATION_EVENT.
          */
         DCDebugTracer.trace("[performance] processDeviceOprLogs oDevOprLogRsp.bIsLastLog : "+oDevOprLogRsp.bIsLastLog);
         // On the last reply, the resource of the last processed entry is marked as having its old
         // data. Waiting notification threads are woken only if one registered through
         // setGotLogNotification(true).
         if (oDevOprLogRsp.bIsLastLog && null != oRes)
         {
             oRes.getLogInfoObject().setToGetOldData(true);
             if(oRes.getLogInfoObject().hasGotLogNotification())
             {
                 DCDebugTracer.trace("[progress abnormality] processDeviceOprLogs notify hasGotLogNotification");
                 synchronized(m_oSyncObj)
                 {
                     m_oSyncObj.notifyAll();
                 }
             }
         }
         // The update event fires only when that resource is the device selected in the table;
         // logs for other devices are stored without an event.
         if(null != oRes && oList.get(DEVID_INDEX).intValue() == oRes.getDeviceID()){
             final TaskEvent oTaskEvent = new TaskEvent(oRes, iTaskID, TaskEventID.DEVICE_OPR_LOG_UPDATION_EVENT, false);
             m_oLogEventNotifier.notifyOprLogEvent(oTaskEvent);
        }
         long endTime = System.currentTimeMillis(); 
         DCDebugTracer.trace("[performance] processDeviceOprLogs end : "+endTime +" Cost : "+(endTime - startTime));
    }
    
    /**
     * getResource [Resource]
     * @param iTaskID
     * @param iRspDevID
     * @return
     * @exception
     */
    private Resource getResource(int iTaskID, int iRspDevID)
    {
        // Scans the task's resource set and stops at the first resource whose device ID matches.
        // The task must exist in the data model, since getTask's result is dereferenced directly.
        Resource oRes = null;
        final ITask oTask = TaskDataModel.getInstance().getTask(iTaskID);
        final THashSet<Resource> oResList = oTask.getDeviceType()
                .getResources();
        final Iterator<Resource> oResItor = oResList.iterator();
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();
            if (oRes.getDeviceID() == iRspDevID)
            {
                break;
            }
        }
        return oRes;
    }
    
    /**
     * Must be called before log notifications or non-isolation log replies are processed, because
     * both read this table without a null check.
     */
    public void setTaskTreeTableInstance(DCSortableTreeTable oTaskTreeTable)
    {
        m_oTaskTreeTable = oTaskTreeTable;
    }
    
    /**
     * Get the selected taskID and devID
     * @param iTaskID
     * @return
     */
    private List<Integer> getTaskIDnResIDOfSelTask(int iTaskID)
    {
        // Builds [taskId, deviceId] from the UI selection. A task unknown to the data model yields
        // an empty list.
        final List<Integer> oList = new ArrayList<Integer>();
           
        ITask oTmpTask = TaskDataModel.getInstance().getTask(iTaskID);
        if(null == oTmpTask)
        {
            return oList;
        }
        // For isolation tasks the selection comes from the isolation panel. Exactly one selected
        // node of type 2 yields both IDs; no panel, zero or several selected nodes, or another
        // node type leave the list empty.
        if(IsolationCommonOperation.isIsolationTask(oTmpTask.getTaskTypeId()))
        {
            IsolationTaskInfoPanel oIsolationTaskInfoPanel = DCFrameWorkUtil.getIsolationTaskInfoPanel();
            if(null != oIsolationTaskInfoPanel)
            {
                List<IsolationTaskInfoObj> oSelectInfoLst = oIsolationTaskInfoPanel.getSelectedNodeInfos();              
                if(1 == oSelectInfoLst.size())
                {
                    IsolationTaskInfoObj oIsolationDevInfo = oSelectInfoLst.get(0);
                    // node type 2 is a device node
                    if(2 == oIsolationDevInfo.getNodeType())
                    {
                        oList.add(oIsolationDevInfo.getTaskId());
                        oList.add(oIsolationDevInfo.getDevId());
                    }
                }
            }
        }
        else
        {
            TreeTableNode oNode = null;
            TreeTableRowData oData = null;
            Resource oTaskTableSelectedRes = null;
            int iSelectedTaskID=-1;
            //If there is selection just in the Task/Device Table while operation log trigged. 
            if (!TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable))
            {
                // Returns null rather than an empty list when the table selection is not resources
                // only. Both callers treat null and empty alike.
                return null;
            }
            final int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
            final TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(iSelectedRow);
            TreeTableNode oTaskNode = null;
            TreeTableRowData oTaskObject = null;
            Task oTask = null;
            if (null != oTreePath)
            {
                // The selected row's node is a resource node whose parent is the task node. The
                // task ID is added first and the resource's device ID second, matching indexes 0
                // and 1 used by the callers.
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if ((null != oNode))
                {
                    oTaskNode = (TreeTableNode) oNode.getParent();
                    oTaskObject = (TreeTableRowData) oTaskNode.getUserObject();
                    if (oTaskObject.getUserObject() instanceof Task)
                    {
                        oTask = (Task) oTaskObject.getUserObject();
                        iSelectedTaskID=oTask.getTaskId();
                        oList.add(iSelectedTaskID);
                    }
                    oData = (TreeTableRowData) oNode.getUserObject();
                    oTaskTableSelectedRes = (Resource) oData.getUserObject();
                    oList.add(oTaskTableSelectedRes.getDeviceID());
                }
            }
        }
        return oList;         
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#processDeviceOprLogNotification
     * (com.beldatra.iview.communicate.MSGPacketExt)
     */
    public void processDeviceOprLogNotification(final MSGPacketExt oPacketExt)
    {
        DCDebugTracer.trace("Method processDeviceOprLogNotification start");        
        // Proceeds only when exactly one table row is selected; for example, two selected rows or
        // none make it return before decoding.
        final int[] iRows = m_oTaskTreeTable.getSelectedRows();
        if (null != iRows && 
                (0 == iRows.length || 1 < iRows.length))
        {
            DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification  --> null != iRows && (0 == iRows.length || 1 < iRows.length)");
            return;
        }                
        final AsnTaskDetailsResultInfoRsp oDevOprLogRsp = new AsnTaskDetailsResultInfoRsp();
        final int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oDevOprLogRsp,
                    oPacketExt.getData());
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification  --> DCConstants.SUCCESS_RESPONSE_CODE != iErrorCode ");
            return;
        }
        int iTaskID = oDevOprLogRsp.iTaskId.intValue();
           
           final int TASKID_INDEX = 0;
           final int DEVID_INDEX = 1;
           final List<Integer> oList=getTaskIDnResIDOfSelTask(iTaskID);
           if( null == oList || 0 == oList.size())
           {
               DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification  --> null == oList || 0 == oList.size()");               
               return;
           }
           
           /** The operation log list. */
           final AsnTaskDetailsResultInfoLst oLogList = oDevOprLogRsp.oTaskDetailsResultInfoLst;
           if (oList.get(TASKID_INDEX).intValue() != iTaskID)
        {
               DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification  --> ((Integer)oList.get(TASKID_INDEX)).intValue() != iTaskID");
            return;
        }
        AsnTaskDetailsResultInfo oOprLogInfo = null;
        
        if (null == oLogList)
        {
            DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification  --> null == oLogList");
            return;
        }
        else
        {
           final int iSize = oLogList.size();
            Resource oRes = null;
            try
            {
                DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification : the size of log is "+iSize);
                for (int i = 0; i < iSize; i++)
                {
                    oOprLogInfo = (AsnTaskDetailsResultInfo) oLogList.get(i);
                    if (null != oOprLogInfo)
                    {
                        oRes = getResource(iTaskID, oOprLogInfo.oAsnTaskResource.iDeviceId
                                .intValue());
                        if (null != oRes)
                    {
                        // An entry for a device other than the selected one ends the whole method,
                        // so later entries in the same notification are not applied and no event
                        // fires.
                        if(oList.get(DEVID_INDEX).intValue() != oRes.getDeviceID())
                        {
                            return;
                        }
                            // If the device's earlier logs have already been fetched, the entry is
                            // applied at once. The notification flag is reset after each apply.
                            if(oRes.getLogInfoObject().hasGotOldData())
                            {
                                 oRes.getLogInfoObject().updateLogInfo(oOprLogInfo, iTaskID);
                                 oRes.getLogInfoObject().setGotLogNotification(false);
                            }
                            else
                            {
                                // Otherwise the flag tells processDeviceOprLogs to notify, and
                                // this thread waits on the shared monitor for up to the configured
                                // timeout. It then applies the entry either way, so a live entry
                                // lands after the older logs when the fetch finishes within the
                                // timeout.
                                oRes.getLogInfoObject().setGotLogNotification(true);
                                synchronized(m_oSyncObj)
                                {
                                    DCDebugTracer.trace("[progress abnormality] processDeviceOprLogNotification  wait ");
                                    m_oSyncObj.wait(getPreCheckItemTimeoutNumber());
                                   
                                 }
                                oRes.getLogInfoObject().updateLogInfo(oOprLogInfo, iTaskID);
                                oRes.getLogInfoObject().setGotLogNotification(false);
                            }
                        }
                    }
                }
            }
            catch (InterruptedException e)
        {
                // An interrupt while waiting stops the remaining entries from being applied. The
                // event below can still fire for the last resource handled.
                DCDebugTracer.trace(e);
            }
            

            // As in processDeviceOprLogs, the event fires only for the device selected in the
            // table.
            if (null != oRes && oList.get(DEVID_INDEX).intValue() == oRes.getDeviceID())
        {
                DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification  --> m_oLogEventNotifier.notifyOprLogEvent --- > start");
            final TaskEvent oTaskEvent = new TaskEvent(oRes, iTaskID,
                        TaskEventID.DEVICE_OPR_LOG_UPDATION_EVENT, false);
            m_oLogEventNotifier.notifyOprLogEvent(oTaskEvent);
                DCDebugTracer.trace("TaskAsynCommController#processDeviceOprLogNotification  --> m_oLogEventNotifier.notifyOprLogEvent --- > End");
        }
        }
        DCDebugTracer.trace("Method processDeviceOprLogNotification end");
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#updateDevUpgradeMode
     * (com.beldatra.iview.communicate.MSGPacketExt)
     */
    /**
     * updateDevUpgradeMode [void]
     * @param oPacketExt
     * @exception
     */
    public void updateDevUpgradeMode(MSGPacketExt oPacketExt)
    {      
        // Public entry point that is not one of the switch cases above. It decodes the
        // upgrade-mode reply and traces each device's mode with its index in the list.
        DCDebugTracer.trace("[upgrade mode] method updateDevUpgradeMode start.");   
        final AsnGetDevUpgradeModeRsp oAsnGetDevUpgradeModeRsp = new AsnGetDevUpgradeModeRsp();

        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnGetDevUpgradeModeRsp,oPacketExt.getData());
        final AsnDevUpgrModeInfoLst oDevUpgrModeInfoLst = oAsnGetDevUpgradeModeRsp.oDevUpgrModeInfoLst;
        for(int i=0; i<oDevUpgrModeInfoLst.size(); i++)
        {
            AsnDevUpgrModeInfo oDevUpgrModeInfo = (AsnDevUpgrModeInfo)oDevUpgrModeInfoLst.get(i);
            if(null != oDevUpgrModeInfo)
            {
                DCDebugTracer.trace("oDevUpgrModeInfo:iUpgradeMode-->"+oDevUpgrModeInfo.iUpgradeMode+"DevIndex:"+i);
               
            }
        }
        
        // A decode error is reported to the synchronous progress dialog. The
        // UPGRADE_MODE_VALIDATION event is still fired below with the response object in both
        // cases.
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace("[upgrade mode] updateDevUpgradeMode have error : "+iErrorCode);
            SynProgressDlg.getInstance().notifyError(iErrorCode,"");
        }
        
        TaskEvent oTaskEvent = new TaskEvent(oAsnGetDevUpgradeModeRsp,
                TaskEventID.UPGRADE_MODE_VALIDATION);
        
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
        DCDebugTracer.trace("[upgrade mode] method updateDevUpgradeMode end.");
    }
 
    /**
     * getPreCheckItemTimeoutNumber [int]
     * @return
     * @exception
     */
    private int getPreCheckItemTimeoutNumber()
    {
        DCDebugTracer.trace("TaskAsynCommController#getPreCheckItemTimeoutNumber---start");
        // Reads PRECHECK_ITEM_TIME_OUT from the config resources as the wait, in milliseconds,
        // used for log notifications. For example, "3000" gives a three-second wait, while a
        // non-numeric value gives 0, which Object.wait treats as waiting until notified.
        int timeOutNum = -1;
        String oTimeout = ResourceManager.getInstance().getResString("PRECHECK_ITEM_TIME_OUT", "config");
        try
        {
            timeOutNum = Integer.parseInt(oTimeout);
        }
        catch (NumberFormatException e)
        {
            timeOutNum = 0;
        }
        DCDebugTracer.trace("TaskAsynCommController#getPreCheckItemTimeoutNumber---end.. timeOutNum : "+timeOutNum);
        return timeOutNum;
    }
    
    
    
     
    /**
     * handleDelTaskListSuccessResponse [void]
     * @param oPacketExt
     * @exception
     */
    
    private void handleDelTaskListSuccessResponse(MSGPacketExt oPacketExt)
    {
        // The decoded message is a list of BigInteger task IDs. Each ID is removed from the data
        // model and collected for a single event.
        final AsnDeleteTaskReq oAsnDeleteTaskRsp = new AsnDeleteTaskReq();        
        final int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDeleteTaskRsp,oPacketExt.getData());
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace("handleDelTaskListFailResponse:"+iErrorCode);
            return;
        }
        final List<Integer> oTaskIDLst = new ArrayList<Integer>();
        final int iTaskCount=oAsnDeleteTaskRsp.size();
        for(int i=0;i<iTaskCount;i++)
        {
            final int iTaskId=((BigInteger)oAsnDeleteTaskRsp.get(i)).intValue();
            oTaskIDLst.add(iTaskId);
            TaskDataModel.getInstance().removeTask(iTaskId);
           // The dialog is looked up before its session entry is removed. Swapping these two lines
           // would lose the reference and leave the dialog open.
           CopyModifyTaskDialog copyModifyTaskDialog=this.copyModifyTaskDialogMap.get(iTaskId);
           delCurModifyTaskSession(iTaskId);

            // An open copy or modify dialog for a deleted task first shows the
            // task-already-deleted message, then is disposed.
            if(copyModifyTaskDialog!=null)
            {
                DCDebugTracer.trace("[DelTask] task del by other client|iTaskId="+iTaskId);
                DCOptionPane.showMessageDialog(copyModifyTaskDialog, ResourceManager.getInstance().getResString("TASK_ALREADY_DELETED"), 
                        ResourceManager.getInstance().getResString("CONFIRM_DIALOG_TITLE"),1);
                copyModifyTaskDialog.dispose();
            }
        }
        // One TASK_DELETION event carries every ID, fired after all tasks are removed; an empty
        // list still fires it.
        TaskEvent oTaskEvent = new TaskEvent(oTaskIDLst, TaskEventID.TASK_DELETION);
        TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
        // The isolation panel, if open, is closed on the event thread. The panel is fetched again
        // inside run rather than captured here.
        if(null != DCFrameWorkUtil.getIsolationTaskInfoPanel()){
            SwingUtilities.invokeLater(new Runnable(){
            
                public void run()
                {
                    DCFrameWorkUtil.getIsolationTaskInfoPanel().closeIsolationPanelByNotify();
                }
            });
        }
    }
        
    /**
     * queryBoardResetInfoResponse [void]
     * @param oPacketExt
     * @exception
     */
    
    private void queryBoardResetInfoResponse(final MSGPacketExt oPacketExt){
        // Decoded board reset info is added to the dialog created by the latest
        // queryBoardsResetInformation call; without such a dialog it is dropped. A decode failure
        // restores the default cursor.
        final AsnDCSIBoardInfoRsp  oAsnDCSIBoardInfoRsp = new AsnDCSIBoardInfoRsp();
        final int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCSIBoardInfoRsp, oPacketExt.getData());
        if(0 != iErrorCode)
        {
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            DCDebugTracer.trace("DC::TaskAsynCommController::queryBoardResetInfoResponse() :: decode failed");
            return;
        }
        if(null != queryResetDlg)
        {
            queryResetDlg.insertBoardResetInfo(oAsnDCSIBoardInfoRsp);
        }
    }
    /**
     * handleMainBoardNumResponse
     * @param oPacketExt - {@link MSGPacketExt}
     */    
   private void handleMainBoardNumResponse(final MSGPacketExt oPacketExt){
    // Forwards the decoded main-board count reply to the task table panel. A decode failure
    // restores the default cursor and traces with the board-reset message text.
    final AsnDCMainBoardNumRsp oRsp = new AsnDCMainBoardNumRsp();
    final int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oRsp, oPacketExt.getData());
    if(0 != iErrorCode)
    {
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        DCDebugTracer.trace("DC::TaskAsynCommController::queryBoardResetInfoResponse() :: decode failed");
        return;
    }
    DCFrameWorkUtil.getTaskTablePanel().handleMainBoardNumResponse(oRsp);
}
       
    /**
     * Forwards to the proxy; any DCException goes straight to the caller, and nothing is stored
     * here.
     */
    @Override
    public void refreshSWDLStatus(int iReqId,final int iTaskID,List devIDs) throws DCException
    {
        TaskAsynCommControllerProxy.refreshSWDLStatus(iReqId, iTaskID, devIDs);        
    }
    
    public void setOSPFStatus(final int iReqId,final boolean openCmd,List<Integer> devIDLst) throws DCException
    {
        TaskAsynCommControllerProxy.setOSPFStatus(iReqId,openCmd, devIDLst);
    }
    
    /* (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.controller.ITaskAsynCommController#queryOperation(AsnToleranceSearchReq)
     */
    public void queryOperation(AsnToleranceSearchReq oAsnIsolationSearchReq) throws DCException
    {
        TaskAsynCommControllerProxy.queryOperation(oAsnIsolationSearchReq);
    }
    
    /**
     * Registers an open copy or modify dialog under its task ID so that a deletion notification
     * can close it. A null dialog is ignored, and a second dialog for the same ID replaces the
     * first.
     */
    public void setCurModifyTask(final Integer taskId,final CopyModifyTaskDialog currModifyTaskDlg)
    {
        if(null==currModifyTaskDlg)
        {
            return;
        }
        this.copyModifyTaskDialogMap.put(taskId, currModifyTaskDlg);
    }
    
    /**
     * Removing an ID that has no session does nothing.
     */
    public void delCurModifyTaskSession(final Integer taskId)
    {
        this.copyModifyTaskDialogMap.remove(taskId);
    }
    
    /** 
     * Sends the message synchronously and returns the transport or response error code.
     * @param iCmdCode
     * @param oSendData
     * @return */
    private int sendSyncMsg(int iCmdCode, FStruct oSendData)
    {
        // The transport error takes precedence; the server's error number is read from the
        // synchronous reply only after a clean send. For example, transport 0 with reply error 5
        // gives 5, while transport 3 gives 3 without reading the reply.
        AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
        BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        int iErrCode = commManager.sendSyncMsgWithSyncCommand(iCmdCode,
                oSendData, oRsp);
        if (0 == iErrCode)
        {
            iErrCode = oRsp.oErrorInfo.iErrorNo.intValue();
        }
        return iErrCode;
    }

    /**
     * Runs the send inside a SyncCommand attached to the main frame and fills the caller's
     * response object in place. It throws DCException with the SEND_FAIL text for a send error,
     * and with the error description when the response carries a nonzero error.
     */
    @Override
    public void getModifySingleNEActiveGroupOperation(
            final AsnDCGetActGroupBoardInfoReq oAsnDCGetActGroupBoardInfoReq,
            final AsnDCOpertionRsp oAsnDCOpertionRsp)
            throws DCException
    {
        int iErrorCode = 0;
        
        // The iErrorCode declared inside call shadows the outer one; its value reaches the outer
        // scope only as the command's result.
        SyncCommand syncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
                int iErrorCode = commManager.sendSyncMsg(BaseCommManager
                        .getMSGHead(CMFDCCmdCode.DC_SINGLE_DEVICE_GET_ACTIVE_GROUP),
                        oAsnDCGetActGroupBoardInfoReq, oAsnDCOpertionRsp);
                return iErrorCode;
            }         
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // A null result leaves the send error at 0, so the response's own error number then
        // decides the outcome.
        if( null != syncCommand.getResult())
        {
            iErrorCode = (Integer)syncCommand.getResult();
        }
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, 
                    ResourceManager.getInstance().getResString("SEND_FAIL"));
        }
        
        iErrorCode = oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(oAsnDCOpertionRsp.oErrorInfo.iErrorNo));
        }
    }

    /**
     * Uses the same pattern as getModifySingleNEActiveGroupOperation with the set command code;
     * the board info object is sent as the request.
     */
    @Override
    public void setModifySingleNEActiveGroupOperation(
            final AsnDCActGroupBoardInfo oAsnDCGetActGroupBoardInfoResult,
            final AsnDCOpertionRsp oAsnDCOpertionRsp)
            throws DCException
    {
        int iErrorCode = 0;
        
        SyncCommand syncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
                int iErrorCode = commManager.sendSyncMsg(BaseCommManager
                        .getMSGHead(CMFDCCmdCode.DC_SINGLE_DEVICE_SET_ACTIVE_GROUP),
                        oAsnDCGetActGroupBoardInfoResult, oAsnDCOpertionRsp);
                return iErrorCode;
            }         
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if( null != syncCommand.getResult())
        {
            iErrorCode = (Integer)syncCommand.getResult();
        }
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, 
                    ResourceManager.getInstance().getResString("SEND_FAIL"));
        }
        
        iErrorCode = oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance()
                    .getErrorDesc(oAsnDCOpertionRsp.oErrorInfo.iErrorNo));
        }
  }

    /**
     * Uses the same send pattern, but errors are only traced: the method returns normally whether
     * the send or the server fails, so callers learn the server's error only from the response
     * object they passed in.
     */
    @Override
    public void setFreeIsolationDeviceOperation(
            final AsnFreeIsolationDeviceReq oAsnFreeIsolationDeviceReq,
            final AsnDCOpertionRsp oAsnDCOpertionRsp)
    {
        int iErrorCode = 0;
        SyncCommand syncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
                int iErrorCode = commManager.sendSyncMsg(BaseCommManager
                        .getMSGHead(CMFDCCmdCode.DC_FREE_ISOLATION_DEVICE_STATUS),
                        oAsnFreeIsolationDeviceReq, oAsnDCOpertionRsp);
                return iErrorCode;
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if( null != syncCommand.getResult())
        {
            iErrorCode = (Integer)syncCommand.getResult();
        }
        if (iErrorCode != 0)
        {
            DCDebugTracer.trace("setFreeIsolationDeviceOperation Send Fail:"+iErrorCode);
            return ;
        }
              
        iErrorCode = oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue();
        if (iErrorCode != 0)
        {
            DCDebugTracer.trace("setFreeIsolationDeviceOperation#oAsnDCOpertionRsp.oErrorInfo.iErrorNo:"+iErrorCode);
            return;
        }
    }
}
