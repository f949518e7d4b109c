/*
 * Copies an existing task under a new name and hands the copy to CopyModifyTaskDialog for editing.
 * The constructor builds the components and positions them. It then checks the source task's
 * device progress to decide whether to offer a choice between copying all devices or only the
 * failed ones. On OK, the name must pass local format and length checks and then a controller
 * lookup for duplicates. Only then is the source task cloned, renamed and given ID -1; when the
 * failed-only option is chosen, the clone loses the devices that did not fail and any activation
 * groups left empty.
 */
package com.huawei.dc.taskmgmt.view.copytask;

import com.huawei.dc.adapter.swimap.imap12.util.DCInmLengthLimitTextField;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.ValidationUtility;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.ITaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialogHelper;

import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * Uses absolute positioning through a null layout, so every component's bounds are set by hand and
 * must stay in step with the dialog size.
 */
public class CopyTaskDlg extends DCModalDialog {
    
    /**
     * Placeholder until OK is pressed; setDefaultConfigurationForTask replaces it with the clone,
     * and getCopyModifyTaskDialogInstance passes whatever it holds at that moment.
     */
    private ITask m_oNewTask = new Task();

    //Name of the task
    private DCInmLengthLimitTextField m_oNameTextField;

    private JLabel m_oTaskNameLabel;

    /**
     * Source task; it is read to choose the layout and is cloned on OK, and all later renaming and
     * pruning go through the clone in m_oNewTask.
     */
    private ITask m_oExitingTask;

    private ResourceManager oRes = ResourceManager.getInstance();

    /**
     * Initialised through the overridable getInstance, so a subclass that overrides it changes
     * which controller answers the duplicate-name check.
     */
    private ITaskSyncCommController m_oTaskController = getInstance();

    /**
     * Mode value passed to CopyModifyTaskDialog alongside the copied task.
     */
    private int COPY_TASK = 1;
    
    private ButtonGroup m_oButtonGroup = null;

    private JRadioButton m_oAllDevButton = null;

    private JRadioButton m_oFailDevButton = null;
    
    /**
     * Device error numbers that count as not failed in addComponents,
     * setDefaultConfigurationForTask and isNotFailled; any other error number is treated as a
     * failure.
     */
    private int DEVICE_PROGRESS_PAUSE = 989855882;
    private int DEVICE_PROGRESS_SUCCESS = 0;
    private int DEVICE_PROGRESS_NO_RUN = -1;
    
    /**
     * Order matters: initCopyDialog creates the components that alignComponents positions, and
     * addComponents runs last because it may override the OK and Cancel bounds set by
     * alignComponents.
     */
    public CopyTaskDlg(ITask oTask) {
        super();
        initCopyDialog(oTask);
        alignComponents();
        addComponents();
       DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), this.getCurrentContext());
    }

    private void initCopyDialog(ITask oTask) {
        setResizable(false);
        this.setSize(284, 134);
        this.setTitle(oRes.getResString("COPY_TASK_DIALOG_TITTLE"));
        this.getContentPane().setLayout(null);
        m_oExitingTask = oTask;
        initComponents();
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    /**
     * initializes the components
     */
    private void initComponents() {
        m_oTaskNameLabel = new JLabel(oRes.getResString("ENTER_NAME_FOR_NEW_TASK"));
        // The field accepts up to 255 characters, but checkForTaskNameLength rejects a trimmed
        // name longer than 50, so the tighter limit is only enforced when OK is pressed.
        m_oNameTextField = new DCInmLengthLimitTextField(255);
        m_oNameTextField.setName("TaskMgmt_CopyTaslDlg_m_oNameTextField"); //$NON-NLS-1$
        SimpleDateFormat oTimeStampFormat = new SimpleDateFormat("yyMMddHHmmss");
        Date oTimeStamp = new Date();
        // The default name is the localized TASK text, an underscore and a 12-digit timestamp with
        // two digits each for year, month, day, hour, minute and second, so two dialogs opened
        // within the same second suggest the same name.
        m_oNameTextField.setText(ResourceManager.getInstance().getResString("TASK") + '_'
                + oTimeStampFormat.format(oTimeStamp));
        
        m_oButtonGroup = new ButtonGroup();
        m_oFailDevButton = new JRadioButton(DCFrameWorkUtil.getLocalizedString("TASKMGMT_COPYTASKDLG_M_OFAILDEVBUTTON"));
        m_oFailDevButton.setName("TaskMgmt_CopyTaslDlg_m_oFailDevButton"); //$NON-NLS-1$
        m_oAllDevButton = new JRadioButton(DCFrameWorkUtil.getLocalizedString("TASKMGMT_COPYTASKDLG_M_OALLDEVBUTTON"));
        // All devices is the default; when addComponents leaves the radio buttons out, this
        // selection remains, so the copy keeps every device.
        m_oAllDevButton.setSelected(true);
        m_oAllDevButton.setName("TaskMgmt_CopyTaslDlg_m_oAllDevButton"); //$NON-NLS-1$
        m_oButtonGroup.add(m_oAllDevButton);
        m_oButtonGroup.add(m_oFailDevButton);
        
        m_oOKBtn.setText(oRes.getResString("OK"));
        m_oOKBtn.setName("TaskMgmt_CopyTaslDlg_m_oOKBtn"); //$NON-NLS-1$
        m_oCancelBtn.setText(oRes.getResString("CANCEL"));
        m_oCancelBtn.setName("TaskMgmt_CopyTaslDlg_m_oCancelBtn"); //$NON-NLS-1$
    }

    private void addComponents() {
        // Becomes true only if some device failed; the radio buttons are shown only in that case.
        boolean isFailed = false;
    	DeviceType oDeviceType = m_oExitingTask.getDeviceType();
    	THashSet<Resource> oResources = oDeviceType.getResources();
    	
    	int iTaskState = m_oExitingTask.getTaskProgressInfo().getState();
    	int iTaskResult = m_oExitingTask.getTaskProgressInfo().getResult();
    	
        // Task finished successfully: no failed devices to offer
        if ((iTaskState == 3) && (iTaskResult == 0)) {
        	isFailed = false;
        } else {
        	// Stops at the first resource whose error number is outside the three not-failed
        	// codes; an empty resource set leaves isFailed false and the compact layout is used.
        	Iterator<Resource> oResItor = oResources.iterator();
        	Resource oResource = null;
        	ResourceProgressInfo oResourceProgressInfo = null;
        	
        	while (oResItor.hasNext()) {
        		oResource = oResItor.next();
        		oResourceProgressInfo = oResource.getProgressInfo();
                // Not run, successful and paused devices do not count as failed
        		if ((oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_NO_RUN)
        				|| (oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_SUCCESS)
        				|| (oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_PAUSE)) {
        			continue;
        		} else {
        			isFailed = true;
        			break;
        		}
        	}
        }
        
    	if (isFailed) {
            this.getContentPane().add(m_oTaskNameLabel);
            this.getContentPane().add(m_oNameTextField);
            this.getContentPane().add(m_oAllDevButton);
            this.getContentPane().add(m_oFailDevButton);
            this.getContentPane().add(m_oOKBtn);
            this.getContentPane().add(m_oCancelBtn);
    	} else {
            // Without the radio row the dialog is 29 pixels shorter, 134 down to 105, and OK and
            // Cancel move up from y 72 to y 41, the row the radio buttons would have used.
            this.setSize(284, 105);
    		m_oOKBtn.setBounds(81, 41, 90, 20);
    		m_oCancelBtn.setBounds(176, 41, 90, 20);
            this.getContentPane().add(m_oTaskNameLabel);
            this.getContentPane().add(m_oNameTextField);
            this.getContentPane().add(m_oOKBtn);
            this.getContentPane().add(m_oCancelBtn);
    	}
    }

    private void alignComponents() {
        m_oTaskNameLabel.setBounds(10, 11, 110, 21);
        m_oNameTextField.setBounds(117, 11, 150, 21);
        m_oAllDevButton.setBounds(10, 41, 110, 21);
        m_oFailDevButton.setBounds(117, 41, 110, 21);
        m_oOKBtn.setBounds(81, 72, 90, 20);
        m_oCancelBtn.setBounds(176, 72, 90, 20);
    }

    /**
     * This method overrides the parent modal dialog class' method. This method
     * has logic to validate the task name and instantiates another dialog if
     * name is valid.
     */
    @Override
	protected void oKButton_ActionPerformed() {
        String sTaskName = m_oNameTextField.getText();
        boolean bTaskNameValid = validateTaskName(sTaskName);
        // When validation fails nothing is cloned and the dialog stays open; the failing check has
        // already shown its own error.
        if (bTaskNameValid) {
            this.createNewTask(sTaskName);
        }
    }

    /**
     * @return ITaskSyncCommController object
     */
    protected ITaskSyncCommController getInstance() {
        return TaskSyncCommController.getInstance();
    }

    /**
     * This method will check whether the task name entered by the user is valid
     * or contains invalid characters.
     * 
     * @return true if the task name is valid else false
     */
    private boolean validateTaskName(String strTaskName) {
        return validateForEmptyStringTaskName(strTaskName);
    }

    /**
     * This validation is to perform for task if not null or empty.
     * 
     * @param strTaskName
     *            A string value of Task Name
     * @return true if the task name is valid else false
     */
    private boolean validateForEmptyStringTaskName(String strTaskName) {
        // Only an empty string takes the blank branch; a name made of spaces passes this test and
        // is left to the later checks.
        if (strTaskName.length() > 0) {
            // The checks short-circuit in this order, so at most one error dialog appears, and the
            // controller is asked about duplicates only after the format and length checks pass.
            if(checkForSpecialCharacters(strTaskName) || checkForTaskNameLength(strTaskName) ||
                    checkWhetherNameAlreadyExist(strTaskName)){
                return false;
            }
        } else {
            String strMessage = oRes.getResString("TASK_NAME_CANNOT_BE_BLANK");
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), strMessage);
            return false;
        }

        return true;
    }

    /**
     * This method checks whether a task with the given name already exists.
     * 
     * @param strTaskName
     *            Name of the task given by user
     * @return
     *          true if the check reports an error code else false
     */
    private boolean checkWhetherNameAlreadyExist(String strTaskName) {
        // Any nonzero code means rejection; the code itself, wrapped as a BigInteger, is handed to
        // the error dialog instead of a text message.
        int iErroCode = m_oTaskController.checkIfTaskNameExist(strTaskName);
        if (0 != iErroCode) {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), BigInteger.valueOf(iErroCode));
            return true;
        }
        return false;
    }

    /**
     * This method is to validate task name with special symbols.
     * 
     * @param strTaskName
     *            Name of the task given by user
     * @return
     *          false if task name doesn't contain any special character  else true
     */
    private boolean checkForSpecialCharacters(String strTaskName){
        boolean isValidName = ValidationUtility.validateName(strTaskName, false);
        if (!isValidName) {
            String strMessage = oRes.getResString("TASK_NAME_TIP");
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), strMessage);
            return true;
        }
        return false;
    }

    /**
     * This method will check if the trimmed task name is longer than 50 characters.
     * 
     * @param strTaskName
     *            The task name given by user
     * @return true if the task name exceeds the limit else false
     */
    private boolean checkForTaskNameLength(String strTaskName){
        // Despite its name, isValidName is true when the name is too long; trimming means leading
        // and trailing spaces do not count, so 48 letters padded with five spaces passes.
        boolean isValidName = strTaskName.trim().length() > 50;
        if (isValidName) {            
            String strMessage = oRes.getResString("TASK_NAME_TIP");
            showErrorMessage(strMessage);
            return true;

        }
        return false;
    }

    /**
     * Creates the copied task and opens the dialog to modify it.
     * 
     * @param strTaskName
     *            The name of the task entered by user
     */
    private void createNewTask(String strTaskName) {
        setDefaultConfigurationForTask(strTaskName);
        try
        {
            // If building the edit dialog throws, dispose is never reached, so this dialog stays
            // open with the error code shown and OK can be pressed again, which re-clones from the
            // source task.
            this.getCopyModifyTaskDialogInstance();
        }
        catch (DCException ex)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getErrorCode(), ResourceManager.getInstance().getResString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Closes this dialog and shows the dialog for modifying the copied task.
     */
    protected void getCopyModifyTaskDialogInstance() throws DCException
    {
        ITask oModifyTask = m_oNewTask;
        CopyModifyTaskDialog oCopyModifyTaskDialog = new CopyModifyTaskDialog(oModifyTask,
                ResourceManager.getInstance().getResString("COPY_TASK_DIALOG_TITTLE"), 43872, COPY_TASK);

        // This dialog is disposed before the edit dialog is shown, so the two are never visible
        // together.
        this.dispose();
        oCopyModifyTaskDialog.setVisible(true);
    }

    /**
     * This method will set the defaults selected by the system for creating the
     * task.
     * 
     * @param strTaskName
     *            Name of the newly created task.
     */
    private void setDefaultConfigurationForTask(String strTaskName) {
        m_oNewTask = (ITask)CloneUtil.getClone(m_oExitingTask);
        m_oNewTask.setTaskName(strTaskName);
        // The source task's ID is not carried over; -1 is set in its place.
        m_oNewTask.setTaskId(-1);
        CopyModifyTaskDialogHelper.getPackageStatesFromTaskObject(m_oExitingTask.getDeviceType()
                .getResources(), m_oNewTask.getDeviceType().getResources());
        // Copy with failed devices only: remove the devices that did not fail
        if (m_oFailDevButton.isSelected()) {
        	DCDebugTracer.trace("copy task with failed NE");
        	DeviceType oDeviceType = m_oNewTask.getDeviceType();
        	if (null == oDeviceType) {
                return;
            }
        	THashSet<Resource> oResources = oDeviceType.getResources();
        	if (null == oResources) {
        		return;
        	}
        	Iterator<Resource> oResItor = oResources.iterator();
        	Resource oResource = null;
        	ResourceProgressInfo oResourceProgressInfo = null;
        	while (oResItor.hasNext()) {
        		oResource = oResItor.next();
        		oResourceProgressInfo = oResource.getProgressInfo();
                // Not run, successful and paused devices do not count as failed
        		if ((oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_NO_RUN)
        				|| (oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_SUCCESS)
        				|| (oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_PAUSE)) {
        			// Removing through the iterator lets the loop continue over the same set while
        			// it shrinks.
        			oResItor.remove();
        		}
        	}
            // Runs after the resource pruning and before the temporary device type checks, so a
            // null temporary type or resource set only skips the last step.
            removeNotFailedNEInActivateGroup(m_oNewTask);
        	DeviceType oTemporaryDeviceType = m_oNewTask.getTemporaryDevType();
        	if (null == oTemporaryDeviceType) {
                return;
            }
        	THashSet<Resource> oTemporaryResources = oTemporaryDeviceType.getResources();
        	if (null == oTemporaryResources) {
        		return;
        	}
        	Iterator<Resource> oTmpResItor = oTemporaryResources.iterator();
        	while (oTmpResItor.hasNext()) {
        		oResource = oTmpResItor.next();
        		// Temporary resources flagged by isUpgradeFail are removed from the clone's
        		// temporary device type.
        		if (oResource.isUpgradeFail()) {
        			oTmpResItor.remove();
        		}
        	}
        }
    }
    
    /**
     * Drops activation elements whose device did not fail, then deletes groups left without
     * elements and shifts later group IDs down to close the gaps. Example: groups 1, 2, 3 and 4
     * with surviving elements in 1, 3 and 4. Group 1 stays; group 2 is removed and iChangeValue
     * becomes 1; group 3 becomes 2 and group 4 becomes 3. Each shifted group is renamed as the
     * ACTIVATION_GROUP_NAME_KEY text, an underscore and its new ID.
     */
    private void removeNotFailedNEInActivateGroup(ITask oTask) {
        // 8: activation operation
        ITaskDeviceOperation oActivationOperation = TaskInfoUtil.getTaskOperation(oTask, 8);
        // instanceof is false for null, so a task without an activation operation also returns
        // here.
        if (false == (oActivationOperation instanceof ActivationOperation))
        {
            return;
        }
        
        ActivationOperation oActivateOpr = (ActivationOperation)oActivationOperation;
        ActivationConfigPara oActivationPara = oActivateOpr.getActivateConfigPara();
        if  (null == oActivationPara)
        {
            return;
        }
        List oElementInfoLst = oActivationPara.getElementInfoLst();
        if  (null == oElementInfoLst)
        {
            return;
        }
        Iterator<ActivationElementInfo> oEleItor = oElementInfoLst.iterator();
        ActivationElementInfo oActiationElement = null;
        int iGroupID = -1;
        Resource oRes = null;
        // Holds the old group IDs that still have at least one element; each ID is added once.
        TIntArrayList oExistGroupIDLst = new TIntArrayList();
        boolean bNeedCheckNullGroup = false;
        
        while (oEleItor.hasNext()) {
            oActiationElement = oEleItor.next();
            if (null == oActiationElement) {
                continue;
            }
            iGroupID = oActiationElement.getGroupId();
            oRes = oActiationElement.getResource();
            
            // A null resource is not counted as not failed, so its element stays and keeps its
            // group alive.
            if (isNotFailled(oRes)) {
                bNeedCheckNullGroup = true;
                oEleItor.remove();
            } else {
                if (!oExistGroupIDLst.contains(iGroupID)) {
                    oExistGroupIDLst.add(iGroupID);
                }
            }
        }
        // 没有移除成功的NE  不需要检测组在是否存在
        if (!bNeedCheckNullGroup) {
            return;
        }
        List<ActivationGroupInfo> oActGropuInfoLst = oActivationPara.getActivateGroupInfoLst();
        if  (null == oActGropuInfoLst)
        {
            return;
        }
        
        Iterator<ActivationGroupInfo> oActGroupItor = oActGropuInfoLst.iterator();
        ActivationGroupInfo oActGroupInfo = null;
        boolean bNextModify = false;
        int iChangeValue = 0;
        ResourceManager oResMgr = ResourceManager.getInstance();
        
        while (oActGroupItor.hasNext())
        {
            oActGroupInfo = oActGroupItor.next();
            iGroupID = oActGroupInfo.getGroupId();
            // Compares against old IDs; the list never receives the new IDs, which works because
            // each group is tested before its own ID changes.
            if (!oExistGroupIDLst.contains(iGroupID))
            {
                oActGroupItor.remove();
                bNextModify = true;
                iChangeValue++;
                continue;
            }
            // bNextModify is set only together with incrementing iChangeValue, so this holds once
            // any earlier group has been removed.
            if (bNextModify && (iChangeValue > 0))
            {
                int iNewID = iGroupID - iChangeValue;
                oActGroupInfo.setGroupId(iNewID);
                oActGroupInfo.setGroupName(oResMgr.getResString("ACTIVATION_GROUP_NAME_KEY") + "_" + iNewID);
                // Re-points the element from the old ID to the new one so it stays attached to its
                // renamed group.
                modifyGroupInElement(oElementInfoLst, iGroupID, iNewID);
            }
        }
    }
    
    /**
     * Sets the group ID of the first non-null element carrying iOldGroupID to iNewGroupID and then
     * stops; null or empty lists are left alone.
     */
    private void modifyGroupInElement(List oElementInfoLst, int iOldGroupID, int iNewGroupID) 
    {
        if (null == oElementInfoLst || oElementInfoLst.isEmpty())
        {
            return;
        }
        
        ActivationElementInfo oActiationElement = null;
        int iGroupID = -1;
        Iterator<ActivationElementInfo> oEleItor = oElementInfoLst.iterator();
        
        while (oEleItor.hasNext())
        {
            oActiationElement = oEleItor.next();
            if (null == oActiationElement)
            {
                continue;
            }
            iGroupID = oActiationElement.getGroupId();
            if (iGroupID == iOldGroupID)
            {
                oActiationElement.setGroupId(iNewGroupID);
                break;
            }
        }
    }
    
    /**
     * Returns true only for a non-null resource whose error number is one of the three not-failed
     * codes; a null resource gives false.
     */
    private boolean isNotFailled(Resource oRes) {
        boolean bNotFailed = false;
        if (null == oRes) {
            return bNotFailed;
        }
        ResourceProgressInfo oResourceProgressInfo = oRes.getProgressInfo();
        if ((oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_NO_RUN)
                || (oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_SUCCESS)
                || (oResourceProgressInfo.getErrorNo() == DEVICE_PROGRESS_PAUSE)) {
            bNotFailed = true;
            return bNotFailed;
        }
        return bNotFailed;
    }
    
    /**
     * Shows the message over the main frame; checkForTaskNameLength reports through here, while
     * the other checks call DCOptionPane directly.
     */
    public void showErrorMessage(String strMessage) {
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), strMessage);
    }

    @Override
    protected String getCurrentContext() {
        // Help topic key that the constructor registers for the F1 key.
        return "HELP_TOPIC_COPY_TASK";
    }
}
