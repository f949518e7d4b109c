/*
 * Represents the activation step of a device task: it builds the screen for configuring it,
 * validates what the user entered, and renders the result as an HTML summary. setOperationData
 * must run first, because it stores the task, derives iInnerTaskTypeId and initialises the
 * ActivationConfigPara that every later step reads. That inner type ID then chooses, in getView,
 * validateOperationConfigurations, toString and getCurrentContext, between a package grouping
 * dialog or panel, a device grouping dialog or panel, and the plain activation dialog or panel.
 * Validation reads back from whichever component getView stored last, so a view must be built
 * before validating. Validation also inspects sibling operations of the task with IDs 6 and 32 to
 * keep the ISSU choice consistent with download and startup settings. Other helpers enable or
 * disable the operation with ID 32 and move an "UpgradePatch" sub operation out of and back into
 * the operation with ID 33.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.ActivationDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.ActivationOpPanel;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.ViewActivationPanel;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackageDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackagePanel;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.GroupingActiveForDevDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.GroupingActiveForDevPan;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeSubOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.iview.util.format.TimeFormatService;

import gnu.trove.THashSet;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * This class contains activation task configuration details.This class also
 * contains the dependency requirements for the activation configuration.
 */

public class ActivationOperation extends OperationAdapter implements ITaskDeviceOperation
{

    private static final long serialVersionUID = 1L;
    /**
     * Static, so it is shared by every instance of this class. disablePostUpPatch stores the
     * "UpgradePatch" sub operation it removes here, and
     * enablePreUpgradeAndUpgradePatchInPostUpgrade appends this same object back; nothing in this
     * class resets it to null.
     */
    private static IUpgradeSubOperation oUpgradePatch = null;

    /**
     * Stays -1 until setOperationId is called. getOperationIDnName reports this value together
     * with the name.
     */
    private int m_iOperationId = -1;
    private String m_strOperationName;
    private String m_strOperationIdString;
    private String m_strOperationDesc;
    /**
     * Read by getOperationIDnName, which returns null while this is false, and by
     * getViewForModifyTask, which clears the task's activation info when it is false.
     */
    private boolean m_bIsOPSelected;
    private int m_iOpDependsOnId;
    /**
     * This and the dependency and pause fields below are only stored and returned by their
     * accessors; no logic in this class reads them.
     */
    private List m_oDependentOpLst;
    private boolean m_bIsPauseB4Op;
    private int m_iOperationLevel;
    /*
     * object which hold the Activation operation config data
     */
    private ActivationConfigPara m_oActivateConfigPara = new ActivationConfigPara();
    /**
     * Stays -1 until setOperationData. Almost every branch in this class compares it against 1, 3,
     * 4, 5, 12 and 13 to choose a view, a validation path, a rendering and a help topic.
     */
    private int iInnerTaskTypeId = -1;
    /**
     * Null until setOperationData. Most methods dereference it without a check, so nearly
     * everything except the plain accessors requires setOperationData to have run.
     */
    private ITask m_oTask;
    /**
     * Kept here and also forwarded to the config object by setOPerationParaList, so both refer to
     * the same list.
     */
    private IParaList m_oParaList;

    /**
     * Only swaps the reference. Unlike setOperationData, this does not call setTaskRef or
     * initConfig on the new object, and views built earlier were constructed with the previous
     * one.
     */
    public void setActivateConfigPara(ActivationConfigPara mOActivateConfigPara)
    {
        m_oActivateConfigPara = mOActivateConfigPara;
    }

    /**
     * Transient, so it is null after deserialization. It is set by the create view (taken from the
     * dialog) and by the plain modify view. validateOperationConfigurations and
     * checkISSUwithPreUpgrade prefer it over the config object when it is present.
     */
    private transient ActivationOpPanel m_oActivationPanel = null;
    /**
     * Replaced with a new buffer on every toString call, so no text carries over between calls.
     */
    private StringBuffer oStrBufOperation;
    /**
     * Transient. Holds whichever grouping dialog or panel getView built last. Validation,
     * isConfigActiveGroup and rePopulateActivateTable test its runtime type to decide which calls
     * to make on it.
     */
    private transient Component m_oActivationGroupComponent = null;

	/**
	 * Kept only so validateActivationType can skip the ISSU check while this dialog is still
	 * visible.
	 */
	private transient ActivationDlg oActivationDlg = null;

    /**
     * Starts true, so a new operation is enabled until setEnabled(false) is called.
     */
    private boolean m_bIsEnabled = true;
    /**
     * Created lazily by getSubOperationData and discarded by setToNullSubOperationData.
     */
    private ActivationSubOpr m_oActivationSubOpr = null;

    /**
     * @return the m_bIsOPSelected
     */
    public boolean isSelected()
    {
        return m_bIsOPSelected;
    }

    /**
     * @param isSelected the m_bIsOPSelected to set
     */
    public void setSelected(boolean isSelected)
    {
        m_bIsOPSelected = isSelected;
    }

    /**
     * @return the m_oDependentOpLst
     */
    public List getDependentOperation()
    {
        return m_oDependentOpLst;
    }

    /**
     * @param oDevDependentLst the m_oDependentOpLst to set
     */
    public void setDependentOperation(List oDevDependentLst)
    {
        m_oDependentOpLst = oDevDependentLst;
    }

    /**
     * @return the m_iOpDependsOnId
     */
    public int getDependsOnOperation()
    {
        return m_iOpDependsOnId;
    }

    /**
     * @param iDevOpDependsOnId the m_iOpDependsOnId to set
     */
    public void setDependsOnOperation(int iDevOpDependsOnId)
    {
        m_iOpDependsOnId = iDevOpDependsOnId;
    }

    /**
     * @return the m_bIsPauseB4Op
     */
    public boolean isPauseBeforeCurOp()
    {
        return m_bIsPauseB4Op;
    }

    /**
     * @param bIsPauseBeforeCurOp the m_bIsPauseB4Op to set
     */
    public void setIsPauseBeforeCurOp(boolean bIsPauseBeforeCurOp)
    {
        m_bIsPauseB4Op = bIsPauseBeforeCurOp;
    }

    /**
     * This method will return the GUI Panel component for Activation operation.
     * 
     * @param iContext This parameter represents the state of screen
     * @return Activation operation panel with all GUI components
     */
    public Component getView(int iContext)
    {
        // Context 0 builds the create view, 1 the modify view and 2 the read-only view. Any other
        // value returns null. The argument passed on to each builder is the inner task type, not
        // iContext.
        Component oActivationComponent = null;
        switch (iContext)
        {
            case 0:
                oActivationComponent = getViewForCreateTask(iInnerTaskTypeId);
                break;

            case 1:
                oActivationComponent = getViewForModifyTask(iInnerTaskTypeId);
                break;

            case 2:
                oActivationComponent = getViewForViewTask(iInnerTaskTypeId);
                break;

            default:
        }
        return oActivationComponent;
    }

    /**
     * Declared as Object, but the value is the ActivationOpPanel field. It stays null until a
     * create or modify view for a plain activation task has been built.
     */
    public Object getActivationPanel()
    {
        return m_oActivationPanel;
    }

    private Component getViewForCreateTask(int taskId)
    {

        // Task type 3 and task types 5 or 12 at board level open a package grouping dialog. Types
        // 4 and 13, and 5 or 12 at device level, open a device grouping dialog. Any other type
        // opens the plain activation dialog.
        Component oActivationComponent = null;
        if (taskId == 3)
        {
            // Without load package info the package dialog cannot be filled. The user gets an
            // error dialog and getView returns null, so callers must handle a null component.
            if (m_oTask.getLoadSimPackageInfo() == null)
            {
                String strErrorMsg = "";

                strErrorMsg = ResourceManager.getInstance().getResString(
                        "NO_SELECT_LOAD_PACKAGE");
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strErrorMsg,
                        ResourceManager.getInstance().getResString("ERROR"),
                        0);
                return null;
            }
            // The dialog receives this operation itself. The "dc" string and mode 0 are passed
            // through unchanged.
            m_oActivationGroupComponent = new ActivationPackageDlg(this, "dc",
                    0);
            return m_oActivationGroupComponent;
        }
        else if ((taskId == 4) || (taskId == 13))
        {
            // Task types 4 and 13 open the device grouping dialog for the same config object and
            // task. The dialog is stored so validatePackageUpdateData can later read its main
            // panel.
            m_oActivationGroupComponent = new GroupingActiveForDevDlg(m_oActivateConfigPara, m_oTask,
                    0);
            return m_oActivationGroupComponent;

        }
        else if ((taskId == 5) || (taskId == 12))
        {
            // At device level this branch behaves like types 4 and 13. If the upgrade level is
            // neither device nor board, no branch matches and the method returns null.
            if ((m_oTask.getUpgradeLevel() == Task.DEVICE_LEVEL))
            {
                m_oActivationGroupComponent = new GroupingActiveForDevDlg(m_oActivateConfigPara,
                        m_oTask, 0);
                return m_oActivationGroupComponent;
            }
            else
                if ((m_oTask.getUpgradeLevel() == Task.BOARD_LEVEL))
                {
                    // Board level needs at least one file in the task's load file list. For
                    // example, a list param holding 0 files falls to the else branch, which shows
                    // the same NO_SELECT_LOAD_PACKAGE error as type 3.
                    if ((m_oTask.getLoadFileInfoListParam() != null)
                            && (m_oTask.getLoadFileInfoListParam().getNumberOfFiles() > 0))
                    {
                        m_oActivationGroupComponent = new ActivationPackageDlg(this,
                                "dc", 0);
                        return m_oActivationGroupComponent;
                    }
                    else
                    {
                        String strErrorMsg = "";
                        strErrorMsg = ResourceManager.getInstance().getResString(
                                "NO_SELECT_LOAD_PACKAGE");
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strErrorMsg,
                                ResourceManager.getInstance().getResString("ERROR"),
                                0);

                        return null;
                    }
                }
        }
        else
        {
            // initialise configure parameter.
            try
            {
                // Re-initialises the shared config before the dialog is created. A failure is only
                // traced, and the dialog is still built from whatever state the config holds.
                m_oActivateConfigPara.initConfig();
            }
            catch (Exception e)
            {
                DebugTracer.trace("Init configure parameter failed. ");
            }

            oActivationDlg = new ActivationDlg(m_oTask, m_oActivateConfigPara,
                    this);
            oActivationComponent = oActivationDlg;
            // The panel inside the dialog is kept, so validation later calls
            // updateActivationConfigSelec on it and checkISSUwithPreUpgrade reads its ISSU flag.
            m_oActivationPanel = oActivationDlg.getActivateOpPanel();
        }
        return oActivationComponent;
    }

    private Component getViewForViewTask(int taskId)
    {

        // Builds read-only views with mode 2. Every grouping branch disables all components of the
        // panel. Only the type 3 branch also loads the stored activation info into its statistic
        // table.
        Component oActivationComponent = null;
        if (taskId == 3)
        {

            m_oActivationGroupComponent = new ActivationPackagePanel(m_oTask, 2);
            ActivationPackagePanel acPacPan = (ActivationPackagePanel) m_oActivationGroupComponent;
            // Type 3 uses its own bounds method. The board-level branch of types 5 and 12 below
            // uses setBoundsForViewForBoardLevel instead.
            acPacPan.setBoundsForViewSimBoardLevel();

            // Fill with existing data
            acPacPan.updateStatisticTable(m_oTask.getActivationInfo());
            acPacPan.setDisableAllComp();
            return m_oActivationGroupComponent;
        }
        else
            if (( (taskId == 4))
                    || (taskId == 13))
            {
                // Task types 4 and 13 and the device-level branch of 5 and 12 produce the same
                // disabled device grouping panel.
                m_oActivationGroupComponent = new GroupingActiveForDevPan(m_oActivateConfigPara,
                        m_oTask, 2);
                GroupingActiveForDevPan acPacPan = (GroupingActiveForDevPan) m_oActivationGroupComponent;
                acPacPan.setBoundsForViewForDevLevel();
                acPacPan.setDisableAllComp();
                return m_oActivationGroupComponent;

            }
            else
                if ( (taskId == 5)
                        || (taskId == 12))
                {
                    if ( (m_oTask.getUpgradeLevel() == Task.DEVICE_LEVEL))
                    {
                        m_oActivationGroupComponent = new GroupingActiveForDevPan(
                                m_oActivateConfigPara, m_oTask, 2);
                        GroupingActiveForDevPan acPacPan = (GroupingActiveForDevPan) m_oActivationGroupComponent;
                        acPacPan.setBoundsForViewForDevLevel();
                        acPacPan.setDisableAllComp();
                        return m_oActivationGroupComponent;
                    }
                    else
                        if ( (m_oTask.getUpgradeLevel() == Task.BOARD_LEVEL))
                        {
                            m_oActivationGroupComponent = new ActivationPackagePanel(m_oTask,
                                    2);
                            ActivationPackagePanel acPacPan = (ActivationPackagePanel) m_oActivationGroupComponent;
                            acPacPan.setBoundsForViewForBoardLevel();
                            acPacPan.setDisableAllComp();
                            return m_oActivationGroupComponent;
                        }
                }
                else
                {
                    // This panel is only returned and not stored in any field, so later validation
                    // and rendering never see it.
                    oActivationComponent = new ViewActivationPanel(m_oActivateConfigPara, m_oTask);
                }
        return oActivationComponent;
    }

    private Component getViewForModifyTask(int taskId)
    {
        // Builds editable panels with mode 1. Unlike create mode, these are panels stored directly
        // in m_oActivationGroupComponent, not dialogs, and that is what the instanceof tests in
        // validation rely on.
        Component oActivationComponent = null;
        if (taskId == 3)
        {
            if (!isSelected())
            {
                // When this operation is unselected, the task's activation info is cleared first,
                // so updateStatisticTable on the next lines is called with null.
                m_oTask.setActivationInfo(null);
            }
            m_oActivationGroupComponent = new ActivationPackagePanel(m_oTask,
                    1);
            ActivationPackagePanel acPacPan = (ActivationPackagePanel) m_oActivationGroupComponent;
            acPacPan.updateStatisticTable(m_oTask.getActivationInfo());
            return m_oActivationGroupComponent;
        }
        else
            if ((taskId == 4)
                    || (taskId == 13))
            {
                // Device grouping modify view for types 4 and 13; it shares the config object with
                // this operation.
                m_oActivationGroupComponent = new GroupingActiveForDevPan(m_oActivateConfigPara,
                        m_oTask, 1);
                return m_oActivationGroupComponent;

            }
            else
                if (( (taskId == 5))
                        || (taskId == 12))
                {
                    if ( (m_oTask.getUpgradeLevel() == Task.DEVICE_LEVEL))
                    {
                        m_oActivationGroupComponent = new GroupingActiveForDevPan(
                                m_oActivateConfigPara, m_oTask, 1);
                        return m_oActivationGroupComponent;
                    }
                    else
                        if ( (m_oTask.getUpgradeLevel() == Task.BOARD_LEVEL))
                        {
                            // The board-level branch of types 5 and 12 clears unselected
                            // activation info in the same way as type 3, but it does not call
                            // updateStatisticTable.
                            if (!isSelected())
                            {
                                m_oTask.setActivationInfo(null);
                            }

                            m_oActivationGroupComponent = new ActivationPackagePanel(m_oTask,
                                    1);
                            return m_oActivationGroupComponent;
                        }
                }
                else
                {

                    // Only inner type 1 is tested for device type 1332. Every other type passes
                    // true to the panel, even when that device type is present.
                    boolean isSupportIssu = true;
                    // ISSU is not supported when ATN devices are selected
                    // in a device download and activate task.
                    if ((taskId == 1)
                            && DCCommonUtil.isContainsDevTypeID(m_oTask,
                                    1332))
                    {
                        isSupportIssu = false;
                    }
                    // The panel is kept both as the returned component and in m_oActivationPanel,
                    // so validation can push its selections into the config.
                    m_oActivationPanel = new ActivationOpPanel(this, m_oActivateConfigPara,
                            isSupportIssu);
                    oActivationComponent = m_oActivationPanel;
                }
        return oActivationComponent;
    }

    /**
     * @return the activation configuration parameters
     */
    public Object getConfiguredPara()
    {
        return m_oActivateConfigPara;
    }

    /**
     * This method will return the GUI component for grouping activation.
     * 
     * @return grouping activation component
     */
    public Object getGroupingActivationPan()
    {
        return m_oActivationGroupComponent;
    }

    /**
     * This method will validate the Activation operation.
     * 
     * @return Activation operation validation result.
     */
    public ValidationResult validateOperationConfigurations()
    {
		// Runs checkISSUwithPreUpgrade first, then takes the validation path of the grouping or
		// plain view for the inner task type. Each path stops at the first failing check. A
		// grouping configuration is written back into the task only after the time and data checks
		// have passed.
		ValidationResult oValidationResult = new ValidationResult();
		
		// checkISSUwithPreUpgrade has already shown its own error dialog, so this result carries
		// code -1 with error type NONE and no message.
		if(!checkISSUwithPreUpgrade())
        {
	      oValidationResult.setErrorCode(-1);
          oValidationResult.setErrorType(ValidationResult.NONE);
		      return oValidationResult;
        }
        
        // Start Initialise with Default Values for Validation
        oValidationResult.setErrorCode(0);
        // Default success result. It is returned unchanged when types 5 or 12 have an upgrade
        // level that is neither device nor board.
        oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                "OPERATION_SUCCESS"));
        // End Initialise with Default Values for Validation

        if (iInnerTaskTypeId == 3)
        {
            // A panel is present here after the modify or view screens. After the create screen
            // the component is an ActivationPackageDlg, which is handled in the else branch
            // through its main panel.
            if ((m_oActivationGroupComponent instanceof ActivationPackagePanel))
            {
                ActivationPackagePanel activationPackagePan = (ActivationPackagePanel) m_oActivationGroupComponent;
                // Task time is checked before the table data, and updateGroupingConfiguration runs
                // only when both return code 0.
                oValidationResult = activationPackagePan.validateTaskTime();
                if (0 != oValidationResult.getErrorCode())
                {
                    return oValidationResult;
                }
                // Validation of Package Activation Configuration table -- start
                oValidationResult = activationPackagePan.validateData();
                if (0 != oValidationResult.getErrorCode())
                {
                    return oValidationResult;
                }
                // Validation of Package Activation Configuration table -- end
                // update the activation group configuration
                activationPackagePan.updateGroupingConfiguration();
                return oValidationResult;
            }
            else
            {
                // The dialog path has no time or table checks. It only requires that the task
                // already holds activation info, then writes the dialog panel's grouping back.
                if (m_oTask.getActivationInfo() == null)
                {
                    oValidationResult.setErrorCode(-1);
                    oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                            "NO_GROUP_ACTIVATION_CONFIG"));
                    return oValidationResult;
                }
                // update the activation group configuration
                ActivationPackageDlg dlg = (ActivationPackageDlg) m_oActivationGroupComponent;
                ((ActivationPackagePanel) dlg.getMainPan()).updateGroupingConfiguration();
                return oValidationResult;
            }
        }
        else
            if ((iInnerTaskTypeId == 4)
                    || iInnerTaskTypeId == 13)
            {
                // Types 4 and 13 validate through the device grouping panel or dialog.
                return validatePackageUpdateData();

            }
            else
                // mimic pacth mode activation parse and validating
                if ( (iInnerTaskTypeId == 5)
                        || (iInnerTaskTypeId == 12))
                {
                    // Device level shares the device grouping validation. Board level repeats the
                    // type 3 checks but writes back through
                    // updateGroupingConfigurationForDiffusion.
                    if ( (m_oTask.getUpgradeLevel() == Task.DEVICE_LEVEL))
                    {
                        return validatePackageUpdateData();
                    }
                    else
                        if ( (m_oTask.getUpgradeLevel() == Task.BOARD_LEVEL))
                        {
                            if ((m_oActivationGroupComponent instanceof ActivationPackagePanel))
                            {
                                ActivationPackagePanel activationPackagePan = (ActivationPackagePanel) m_oActivationGroupComponent;
                                // Same order as for type 3: task time first, then table data, and
                                // the configuration is written back only after both pass.
                                oValidationResult = activationPackagePan.validateTaskTime();
                                if (0 != oValidationResult.getErrorCode())
                                {
                                    return oValidationResult;
                                }
                                // Validation of Package Activation Configuration
                                // table -- start
                                oValidationResult = activationPackagePan.validateData();
                                if (0 != oValidationResult.getErrorCode())
                                {
                                    return oValidationResult;
                                }
                                // Validation of Package Activation Configuration
                                // table -- end
                                // update the activation group configuration
                                activationPackagePan.updateGroupingConfigurationForDiffusion();
                                return oValidationResult;
                            }
                            else
                            {
                            	// Without activation info the board-level dialog path fails with
                            	// NO_GROUP_ACTIVATION_CONFIG before touching the dialog.
                            	if (m_oTask.getActivationInfo() == null)
                                {
                                    oValidationResult.setErrorCode(-1);
                                    oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                                            "NO_GROUP_ACTIVATION_CONFIG"));
                                    return oValidationResult;
                                }
                               // Write-back through the dialog's main panel, using the diffusion
                               // variant as in the panel branch above.
                               ActivationPackageDlg dlg = (ActivationPackageDlg) m_oActivationGroupComponent;
                                    ((ActivationPackagePanel) dlg.getMainPan()).updateGroupingConfigurationForDiffusion();
                                return oValidationResult;
                            }
                        }
                }
                else
                {
                	// The panel's current choices are copied into the config first, because every
                	// check below reads the config and not the panel.
                	if (null != m_oActivationPanel)
                	{
                		// store the panel's current selections into the configuration
                		m_oActivationPanel.updateActivationConfigSelec();
                	}
                	// Checks device selection, then the time (only if the config says a time is
                	// required), then the activation type. Each later check runs only while the
                	// code is still 0, so the first failure's message is the one returned.
                	oValidationResult = validateDeviceSelection();
                    // Validation for activation Time selection , if no device selected,
                    // then no validation required for activationTime selection.
                    if (oValidationResult.getErrorCode() == 0
                            && m_oActivateConfigPara.isActivationTimeRequired())
                    {
                        // This runs before validateActivationType. For a "ScheduledReboot" type it
                        // moves the chosen time onto the type, which is what
                        // validateActivationType then looks for.
                        oValidationResult = validateActivateTimeSelection();
                    }

                    // Validate Activation Type selection
                    if (oValidationResult.getErrorCode() == 0)
                    {
                        oValidationResult = validateActivationType();
                    }

                    return oValidationResult;
                }
        return oValidationResult;

    }

    private ValidationResult validatePackageUpdateData()
    {
        // Validates the device grouping screen. It handles either the panel from modify or view
        // mode, or the dialog from create mode, and writes the grouping and the selected device
        // type's resources back into the task and config.
        ValidationResult oValidationResult = new ValidationResult();

        // Start Initialise with Default Values for Validation
        oValidationResult.setErrorCode(0);
        oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                "OPERATION_SUCCESS"));

        if ((m_oActivationGroupComponent instanceof GroupingActiveForDevPan))
        {
            // The panel branch runs the time check, then tests the group tree, then writes the
            // grouping configuration, the selected device type and the activation selection back.
            GroupingActiveForDevPan activationPackagePan = (GroupingActiveForDevPan) m_oActivationGroupComponent;

            oValidationResult = activationPackagePan.validateTaskTime();

            if (activationPackagePan.groupTablePan.getRootNode().getChildCount() == 0)
            {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                        "DOESNOT_GROUPING_FOR_DEVICES"));
            }
            // The resources of the task's selected device type decide which devices the grouping
            // update covers.
            THashSet<Resource> oResourcesLst = m_oTask.getSelectedDeviceType().getResources();

            // update the activation group configuration
            activationPackagePan.updateGroupingConfiguration(oResourcesLst);
            activationPackagePan.updateSelectedDeviceType(m_oTask);

            activationPackagePan.updateActivationConfigSelec();

            return oValidationResult;
        }
        else
        {
            // This cast succeeds for a null component, which the next check turns into
            // DOESNOT_GROUPING_FOR_DEVICES.
            GroupingActiveForDevDlg dlg = (GroupingActiveForDevDlg) m_oActivationGroupComponent;
            // Null here means no create view was ever built for this operation.
            if (dlg == null)
            {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                        "DOESNOT_GROUPING_FOR_DEVICES"));
                return oValidationResult;
            }

            // In the dialog branch an empty group tree overrides the time result and returns at
            // once, so nothing is written back.
            oValidationResult = dlg.mainPan.validateTaskTime();

            if (dlg.mainPan.groupTablePan.getRootNode().getChildCount() == 0)
            {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                        "DOESNOT_GROUPING_FOR_DEVICES"));
                return oValidationResult;
            }
            // Grouping and selection are written through the dialog's main panel only after both
            // checks have passed.
            THashSet<Resource> oResourcesLst = m_oTask.getSelectedDeviceType().getResources();
            ((GroupingActiveForDevPan) dlg.getMainPan()).updateGroupingConfiguration(oResourcesLst);
            ((GroupingActiveForDevPan) dlg.getMainPan()).updateActivationConfigSelec();
        }
        return oValidationResult;
    }

    /**
     * This method will validate the Activation type selection
     * 
     * @return Activation type selection validation result.
     */
    private ValidationResult validateActivationType()
    {
        // Checks that a scheduled reboot has a time. Then, only when every device of the task
        // supports upgrade mode 4096 and ISSU is the chosen type, it checks that the download or
        // startup configuration includes a file of type 1.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        ActivationType oActivationType = m_oActivateConfigPara.getSelectedActivateType();

		// With no activation type chosen there is nothing to check, so the result is success.
		if(null == oActivationType)
		{
			return oValidationResult;
		}
        ParaValue oParaValue = oActivationType.getParaValue();
		
        // "ScheduledReboot" fails when the type has no scheduled time or when the config's time
        // field is empty. For example, a scheduled type whose time was never moved over by
        // validateActivateTimeSelection fails here.
        if (null!=oParaValue  && "ScheduledReboot".equals(oParaValue.getId())
                && (null == oActivationType.getScheduledActivationTime() || m_oActivateConfigPara.isTimeFieldEmpty()))
        {
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "SCHEDULED_ACTIVATE_TIME_EMPTY"));
            return oValidationResult;
        }

        // Check for all selected devices for the dependent support upgradeMode.
		DeviceType deviceType = m_oTask.getDeviceType();
		// If even one device lacks support for mode 4096, the ISSU file check below is skipped and
		// the result is success.
		boolean isSupport = deviceType.isUpgradeModeSupportedByAllDevices(4096);

		if(!isSupport)
		{
			return oValidationResult;
		}
		if(null!=oParaValue  && "ISSU".equals(oParaValue.getId()))
		{
			// skip the check while the activation dialog is still shown
			if(oActivationDlg!=null&&oActivationDlg.isVisible())
			{
				// While the activation dialog is visible, the ISSU file check is skipped and the
				// result is success.
				return oValidationResult;
			}
			
			boolean isHaveErr = false;

			// Scans the task's supported operations for the first one with ID 6. The loop breaks
			// at that operation, so at most one such operation is examined.
			List<ITaskDeviceOperation> oprLst = getOpeLst();

			for (ITaskDeviceOperation oTaskper : oprLst)
			{
				if (null == oTaskper)
				{
					continue;
				}
				//when download  operation
				if (6 == oTaskper.getOperationId())
				{
					//when in dowload operation select then must selected program file type.
					if (oTaskper.isSelected())
					{
						// A selected operation with ID 6 is assumed to be a LoadSoftwareOperation
						// whose config is a LoadFileInfoListParam.
						LoadSoftwareOperation loadSoftOpe = (LoadSoftwareOperation)oTaskper;
						LoadFileInfoListParam oLoadParam = (LoadFileInfoListParam)loadSoftOpe.getConfiguredPara();
						if (null==oLoadParam)
						{
							
							// Having no load param, or an empty file list, counts as no error
							// rather than a missing file.
							isHaveErr =false;
							break;
						}
						List<LoadFileInfo> oloadFileInfoLst = oLoadParam.getLoadFileInfoList();
						if (null==oloadFileInfoLst || oloadFileInfoLst.size()==0) 
						{
							isHaveErr = false;
							break;
						}
						
						// The outcome depends on isHasErr: false when the task has device type
						// 1332, otherwise true only when no file of type 1 is listed.
						isHaveErr = isHasErr(oloadFileInfoLst);
						break;
					}
					else //when in dowload operation not select ,if selected resource is contained ATN ,then no precondition ;other must select upgrapre check
					{
						 // With the download unselected, a task without device type 1332 starts
						 // out in error. It can only be cleared by the startup configuration of
						 // the prepare operation below.
						 boolean isContainATN = DCCommonUtil.isContainsDevTypeID(m_oTask, 1332);
						 if (isContainATN)//has ATN,no need precondition
						 {
							 isHaveErr = false;
							 break;
						 }
						 else
						 {
							// An error here is provisional; the block below can still clear it.
							isHaveErr = true;
							break;
						 }
					}
				}
			}

			
			//if in dowMoad operation not select,must select upgrade prepare ,and if selected then there must selected program file type.
			if (isHaveErr)
			{
				// Looks up the operation with ID 32 and checks the per-device file lists of its
				// StartupConfigParam, but only if that operation is selected.
				ITaskDeviceOperation oTaskPreUpgrade = TaskInfoUtil.getTaskOperation(m_oTask, 32);
				if (oTaskPreUpgrade instanceof PrepareUpgradeOperation)
				{
					PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
					
					List<IUpgradeSubOperation> oIUpgradeSubOperationLst = oPreOper.getUpgradeSubOperationList();
					// Each sub operation is cast to UpgradeSubOperation without a check. Only a
					// config that is a StartupConfigParam is inspected.
					for (int i = 0; i < oIUpgradeSubOperationLst.size(); i++)
					{
						UpgradeSubOperation oUpgradeSubOperation = (UpgradeSubOperation)oIUpgradeSubOperationLst.get(i);
						IOperationConfigPara oIOperationConfigPara = oUpgradeSubOperation.getUpgradeSubOperationConfig();
						if (oIOperationConfigPara instanceof StartupConfigParam)
						{
							if (oPreOper.isSelected())//select
							{
								StartupConfigParam oStartupConfigParam = (StartupConfigParam)oIOperationConfigPara;
								HashMap<Integer, List<LoadFileInfo>> oHashMap = oStartupConfigParam.getDeviceLoadFileInfoMap();// key = devid
								// An empty or null device map leaves the earlier error in place,
								// and so does an unselected prepare operation.
								if (null != oHashMap && oHashMap.size() > 0)
								{
									Iterator<Integer> oDevIDItr = oHashMap.keySet().iterator();
									while (oDevIDItr.hasNext())
									{
										int iDevID = oDevIDItr.next();
										List<LoadFileInfo> oLoadFileList = oHashMap.get(iDevID);
										// Each device's list overwrites the flag, and the first
										// failing device stops the scan. For example, with map {7:
										// list containing type 1, 9: list without it}, device 7
										// gives false and device 9 gives true, so the error
										// stands.
										isHaveErr = isHasErr(oLoadFileList);//program file type
										if (isHaveErr)
										{
											break;
										}
										
									}
									// Only the first StartupConfigParam that has a non-empty map
									// is examined. This break leaves the sub operation loop.
									break;
								}
							}
						}
					}
				}
			}
			
			// The error is reported only after both the download and the startup configuration
			// have had their chance to clear it.
			if (isHaveErr)
			{
				oValidationResult.setErrorCode(-1);
				oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
						"ISSU_FILE_SELECT_PPROGRAM_MSG"));
				return oValidationResult;
			}
		}
        return oValidationResult;
    }

	private boolean isHasErr(List<LoadFileInfo> oloadFileInfoLst)
	{
		// Returns whether a file list counts as missing a file of type 1. A task containing device
		// type 1332 never counts as missing one.
		boolean isHaveErr;
		boolean isHaveProgram = DCCommonUtil.isHaveTargetFileType(oloadFileInfoLst,1);
		boolean isContainATN = DCCommonUtil.isContainsDevTypeID(m_oTask, 1332);
		 if (isContainATN)
		 {
			 // Reached only when isContainATN is true, so this assigns false.
			 isHaveErr = !isContainATN;
		 }
		 else
		 {
			 // Without device type 1332, the result is true exactly when no entry of file type 1
			 // is in the list. For example, a list whose only entry has another type gives true.
			 isHaveErr = !isHaveProgram;
		 }
		return isHaveErr;
	}
	
	
    /**
     * This method will validate the Activation time selection
     * 
     * @return Activation time selection validation result.
     */
    private ValidationResult validateActivateTimeSelection()
    {
        // Validates the activation time only when a time is selected: the field must not be empty,
        // and the time must be later than the task start time, or later than the current server
        // time when the task has no start time.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        if (!m_oActivateConfigPara.isTimeSelected())
        {
            // An unselected time means immediate activation, so the result is success with no
            // further checks.
            return oValidationResult;
        }

        if (m_oActivateConfigPara.isTimeFieldEmpty())
        {
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "ACTIVATION_TIME_EMPTY"));
            return oValidationResult;
        }

        // After the empty-field return above, isTimeFieldEmpty is false here, so the choice
        // depends only on whether the task has a start time.
        if (!m_oActivateConfigPara.isTimeFieldEmpty() && null == m_oTask.getStartTime())
        {
            oValidationResult = validateWithCurrentTime();
        }
        else
            if (!m_oActivateConfigPara.isTimeFieldEmpty() && null != m_oTask.getStartTime())
            {
                // With a start time, the activation time must come strictly after it.
                Calendar oActivatetimeCal = m_oActivateConfigPara.getActivationUTCTime();
                oValidationResult = validateWithStartTime(
                        oActivatetimeCal,
                        ResourceManager.getInstance().getResString(
                                "ACTIVATION_TIME_LESSER_START_TIME"));

            }

        // The remaining steps run whatever the comparison returned, so a failing result is still
        // returned after the time has been moved.
        ActivationType oActivationType = m_oActivateConfigPara.getSelectedActivateType();

		if(null == oActivationType)
		{
			return oValidationResult;
		}
        // For a scheduled reboot the time is moved onto the activation type and cleared from the
        // config, including its selection flag. validateActivationType and appendActivatePara then
        // find it on the type.
        if ("ScheduledReboot".equals(oActivationType.getParaValue().getId()))
        {
            oActivationType.setScheduledActivationTime(m_oActivateConfigPara.getActivationUTCTime());
            m_oActivateConfigPara.setActivationUTCTime(null);
            m_oActivateConfigPara.setIsTimeSelected(false);
        }

        return oValidationResult;
    }

    private ValidationResult validateWithStartTime(Calendar oSelectedTimeCal, String strErrorMsg)
    {

        // Returns -1 with the given message when the selected time equals or precedes the task
        // start time. For example, with a start of 10:00, an activation at 10:00 fails and one at
        // 10:01 passes.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        // Calendar.equals also compares calendar settings such as the time zone, but an
        // exact-instant match still fails through the before check when the times are the same.
        if (oSelectedTimeCal.equals(m_oTask.getStartTime())
                || oSelectedTimeCal.before(m_oTask.getStartTime()))

        {
            // if the time less than start time , error code should set to -1,
            // otherwise it would be ok
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(strErrorMsg);
        }
        // when the activation time great start time ,do nothing.
        return oValidationResult;
    }

    private ValidationResult validateWithCurrentTime()
    {

        // Same rule as validateWithStartTime, but against the current server time. The error
        // message includes that time formatted for display.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        // The current time comes from TaskSyncCommController, called with true, and not from the
        // local clock.
        Calendar oCurrentTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);

        Calendar oActivatetimeCal = m_oActivateConfigPara.getActivationUTCTime();
        // The activation time must be strictly later than the server time. For example, if the
        // server reports 12:00:00, an activation time of exactly 12:00:00 fails.
        if (oActivatetimeCal.equals(oCurrentTime) || oActivatetimeCal.before(oCurrentTime))
        {
            String sCurrentTime = TimeFormatService.getString(oCurrentTime);
            // if the time less than current time , error code should set to -1,
            // otherwise it would be ok
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "ACTIVATION_TIME_LESS_CURRENT_TIME", new String[] {sCurrentTime}));

        }
        // when the activation time great current time ,do nothing.
        return oValidationResult;

    }

    /**
     * This method will validate the device selection
     * 
     * @return Activation device selection validation result.
     */
    private ValidationResult validateDeviceSelection()
    {
        // At least one element in the config's element list must be selected. A null list and a
        // list with no selected entries both fail with ACTIVATE_DEVICE_SELECTION.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        List oElementInfoLst = m_oActivateConfigPara.getElementInfoLst();
        if (null == oElementInfoLst)
        {
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "ACTIVATE_DEVICE_SELECTION"));
            return oValidationResult;
        }
        int iSizeOfLst = oElementInfoLst.size();
        ActivationElementInfo oElementInfo;
        boolean bIsDeviceSelected = false;
        // Stops at the first selected entry. For example, with three entries where the second is
        // selected, the loop ends after two iterations with success.
        for (int i = 0; i < iSizeOfLst; i++)
        {
            oElementInfo = (ActivationElementInfo) oElementInfoLst.get(i);
            if (oElementInfo.isSelected())
            {
                bIsDeviceSelected = true;
                break;
            }
        }
        if (!bIsDeviceSelected)
        {
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "ACTIVATE_DEVICE_SELECTION"));
        }
        return oValidationResult;
    }

    /**
     * This method will return the Activation operation Id.
     * 
     * @return id of Activation operation Id.
     */
    public int getOperationId()
    {

        return m_iOperationId;
    }

    /**
     * This method will set the Activation operation Id.
     * 
     * @param iOperationId id of Activation operation
     */
    public void setOperationId(int iOperationId)
    {

        m_iOperationId = iOperationId;
    }

    /**
     * This method will return the Activation operation Id.
     * 
     * @return id of Activation operation Id.
     */
    public String getOperationIdString()
    {

        return m_strOperationIdString;
    }

    /**
     * This method will set the Activation operation Id.
     * 
     * @param strOperationId id of Activation operation
     */
    public void setOperationIdString(String strOperationId)
    {

        m_strOperationIdString = strOperationId;
    }

    /**
     * This method will return the name of Activation operation
     * 
     * @return name of Activation operation
     */
    public String getOperationName()
    {

        return m_strOperationName;
    }

    /**
     * This method will set name of Activation operation.
     * 
     * @param strOperationName name of Activation operation
     */
    public void setOperationName(String strOperationName)
    {

        m_strOperationName = strOperationName;
    }

    /**
     * This method will return the description of Activation operation.
     * 
     * @return String description of Activation operation.
     */
    public String getOperationDesc()
    {

        return m_strOperationDesc;
    }

    /**
     * This method will set description of Activation operation.
     * 
     * @param strOperationDesc description of Activation operation.
     */
    public void setOperationDesc(String strOperationDesc)
    {

        m_strOperationDesc = strOperationDesc;
    }

    /**
     * This method will set parameter list of Activation operation
     * 
     * @param oParaList parameter list of Activation operation
     */
    public void setOPerationParaList(IParaList oParaList)
    {
        // The same list goes to the config, so the config and getoPerationParaList return the same
        // list.
        m_oParaList = oParaList;

        m_oActivateConfigPara.setParaList(oParaList);
    }

    /**
     * This method will get the operation level
     * 
     * @return int strOperationLevel
     */
    public int getOperationLevel()
    {
        return m_iOperationLevel;
    }

    /**
     * This method will set the operation level
     * 
     * @param iOperationLevel
     */
    public void setOperationLevel(int iOperationLevel)
    {
        m_iOperationLevel = iOperationLevel;
    }

    /**
     * This method will get the parameter list of Activation operation
     * 
     * @return IParaList parameter list of Activation operation
     */
    public IParaList getoPerationParaList()
    {
        return m_oParaList;
    }

    /**
     * @return HTML description of the activation configuration
     */
    public String toString()
    {
        // Task type 3, and types 5 or 12 at board level, render the grouping table from the task's
        // ActiveInfo. Everything else renders from the config. Both produce HTML fragments with
        // "<br>" line breaks and tables.
        oStrBufOperation = new StringBuffer();
        if ( (iInnerTaskTypeId == 3)
                || ((iInnerTaskTypeId == 5 || iInnerTaskTypeId == 12) && m_oTask.getUpgradeLevel() == Task.BOARD_LEVEL))
        {
            // The configuration is rendered from the task's activation info, whose getters are
            // called without a null check.
            appendActivateParaByT2000(oStrBufOperation);
        }
        else
        {
            appendActivatePara(oStrBufOperation);
        }
        return oStrBufOperation.toString();
    }

    /**
     * This method will appened the activation parameters to string buffer.
     * 
     * @param oStrBufOperation holds all activation parameters.
     */
    private void appendActivateParaByT2000(StringBuffer oStrBufOperation)
    {
        // Writes the optional start time, the grouping file path and then a six-column table of
        // groups, devices and boards from the task's ActiveInfo.
        if (m_oTask.getActivationInfo().getStartTime() != null)
        {
            oStrBufOperation.append(ResourceManager.getInstance().getResString(
                    "ACTIVE_START_TIME_FOR_MIMIC"));
            oStrBufOperation.append(DCTimeDateUtil.getLocaleDisplayTime(m_oTask.getActivationInfo().getStartTime()));
            oStrBufOperation.append("<br>");
        }
        oStrBufOperation.append(ResourceManager.getInstance().getResString(
                "GROUPING_FILE_PATH"));
        oStrBufOperation.append(m_oTask.getActivationInfo().getFilePath());
        // add intrblank
        oStrBufOperation.append("<br>");
        // append table
        oStrBufOperation.append(ResourceManager.getInstance().getResString(
                "GROUPING_INFO_TABLE"));
        // Six headers, matching the six cells createRowsData puts in each row.
        String colHead[] = {ResourceManager.getInstance().getResString(
                "RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("DEVICE_NAME"),
                ResourceManager.getInstance().getResString("BOARD_NALE"),
                ResourceManager.getInstance().getResString("BOARD_TYPE_T2000"),
                ResourceManager.getInstance().getResString("IS_DELETE_DATABASE"),
                ResourceManager.getInstance().getResString("PAUSE_BEFOR_CURRENT_GROUP")};
        String tableHead = "<table cellpadding=\"0\" cellspacing=\"0\" border=\"1\">";
        String columeHead = createCloumHead(colHead);
        StringBuffer rowsData = createRowsData();
        String tableLast = "</table>";
        oStrBufOperation.append(tableHead);
        oStrBufOperation.append(columeHead);
        oStrBufOperation.append(rowsData);
        oStrBufOperation.append(tableLast);

    }

    private String createCloumHead(String colHead[])
    {
        // Builds one header row with a td per label, preceded by the same "<dl><dd></dl>" prefix
        // that createRowData puts before every data row.
        StringBuffer columeHead = new StringBuffer(0);
        columeHead.append("<dl><dd></dl><tr high = 0>");
        for (int i = 0; i < colHead.length; i++)
        {
            columeHead.append("<td>" + colHead[i] + "</td>");
        }
        columeHead.append("</tr>");
        return columeHead.toString();
    }

    private StringBuffer createRowsData()
    {
        // Produces a tree laid out as rows: one row per group, then one per device in that group,
        // then one per board of that device, each filling only its own column. For example, one
        // group with one device that has two boards yields 4 rows.
        StringBuffer rowsData = new StringBuffer(0);

        ActiveInfo oActiveInfo = m_oTask.getActivationInfo();
        Vector groupList = oActiveInfo.getGroupList();
        int groupCount = groupList.size();
        ActiveGroupInfo groupInfo;
        String groupName = "";
        String isPause;
        int pause;
        Vector rowData;
        for (int i = 0; i < groupCount; i++)
        {
            groupInfo = (ActiveGroupInfo) groupList.get(i);
            groupName = "";
            // The manual group gets a fixed localized name. Other groups get the localized "GROUP"
            // text followed by the group ID, for example that text with 3 appended for group 3.
            if (DCConstants.MANUAL_ACTIVATE_GROUP_ID == groupInfo.getGroupId())
            {
                groupName = ResourceManager.getInstance().getResString(
                        "MANUAL_ACTIVATE_GROUP_NAME");
            }
            else
            {
                groupName = ResourceManager.getInstance().getResString("GROUP")
                        + groupInfo.getGroupId();
            }
            pause = groupInfo.getIsPause();
            // A pause value of 0 prints "false"; any other value prints "true".
            if (pause == 0)
            {
                isPause = "false";
            }
            else
            {
                isPause = "true";
            }
            // Group rows fill only the name and pause columns; the null cells become empty tds.
            rowData = new Vector(6);
            rowData.add(0, groupName);
            rowData.add(1, null);
            rowData.add(2, null);
            rowData.add(3, null);
            rowData.add(4, null);
            rowData.add(5, isPause);
            createRowData(rowData, rowsData);

            // device rows of the group
            Vector devList = groupInfo.getActivationInfoLst();
            ActiveDevInfo devInfo;
            int devCount = devList.size();
            String devName = "";
            for (int j = 0; j < devCount; j++)
            {
                devInfo = (ActiveDevInfo) devList.get(j);
                // dev name
                devName = devInfo.getDevName();
                // Device rows fill only the device name column.
                rowData = new Vector(6);
                rowData.add(0, null);
                rowData.add(1, devName);
                rowData.add(2, null);
                rowData.add(3, null);
                rowData.add(4, null);
                rowData.add(5, null);
                createRowData(rowData, rowsData);

                Vector boardList = devInfo.getBoardList();
                int boardCount = boardList.size();
                ActiveBoardInfo boardInfo;
                String boardName;
                String resourceType;
                String isDeleteDatabase;
                for (int l = 0; l < boardCount; l++)
                {
                    boardInfo = (ActiveBoardInfo) boardList.get(l);
                    // The board cell joins slot label and slot ID with an underscore.
                    boardName = boardInfo.getSlotLabel() + '_' + boardInfo.getSlotId();
                    resourceType = boardInfo.getResourceType();
                    // Any non-zero delete-database flag prints "yes", so a value of 2 also prints
                    // "yes".
                    if (boardInfo.getIsDeleteDatabase() != 0)
                    {
                        isDeleteDatabase = "yes";
                    }
                    else
                    {
                        isDeleteDatabase = "no";
                    }
                    rowData = new Vector(6);
                    rowData.add(0, null);
                    rowData.add(1, null);
                    rowData.add(2, boardName);
                    rowData.add(3, resourceType);
                    rowData.add(4, isDeleteDatabase);
                    rowData.add(5, null);
                    createRowData(rowData, rowsData);
                }
            }
        }
        return rowsData;
    }

    private void createRowData(Vector rowData, StringBuffer rowsData)
    {
        // Emits one row with a cell per vector entry. Null entries become empty cells, and other
        // values are appended through string concatenation, which calls their toString.
        rowsData.append("<dl><dd></dl><tr high = 0>");
        Object data;
        for (int m = 0; m < rowData.size(); m++)
        {
            data = rowData.get(m);
            if (data == null)
            {
                rowsData.append("<td></td>");

            }
            else
            {
                rowsData.append("<td>" + data + "</td>");
            }
        }
        rowsData.append("</tr>");
    }

    /**
     * This method will append the activation parameters to string buffer.
     * 
     * @param oStrBufOperation holds all activation parameters.
     */
    private void appendActivatePara(StringBuffer oStrBufOperation)
    {

        // Activation Type
        if (m_oActivateConfigPara.isActivationTypeRequired())
        {
            // Writes the activation type (only when the config requires one, printing "null" if
            // none is chosen), the mode if set, a scheduled time or delay line, and finally the
            // device table.
            oStrBufOperation.append(ResourceManager.getInstance().getResString(
                    "ACTIVATION_TYPE"));
            oStrBufOperation.append(": ");
			
			// A required but unchosen type is printed as the literal text "null".
			if(null!=m_oActivateConfigPara.getSelectedActivateType())
			{
				oStrBufOperation.append(m_oActivateConfigPara.getSelectedActivateType().toString());
			}
			else
			{
				oStrBufOperation.append("null");
			}
            oStrBufOperation.append("<br>");
        }
        // activation_mode
        if (m_oActivateConfigPara.getSelectedActivationMode() != null)
        {
            oStrBufOperation.append(ResourceManager.getInstance().getResString(
                    "ACTIVATION_MODE"));
            oStrBufOperation.append(": ");
            oStrBufOperation.append(m_oActivateConfigPara.getSelectedActivationMode().toString());
            oStrBufOperation.append("<br>");
        }
        // set activation time
		if(null!= m_oActivateConfigPara.getSelectedActivateType())
		{
			// The scheduled time appears only after validateActivateTimeSelection has moved it
			// onto the type. A "ScheduledReboot" type without a stored time adds no time line.
			if (m_oActivateConfigPara.getSelectedActivateType().getParaValue().getId().equals(
	                "ScheduledReboot")
	                && null != m_oActivateConfigPara.getSelectedActivateType()
	                        .getScheduledActivationTime())
	        {

	            oStrBufOperation.append(ResourceManager.getInstance().getResString(
	                    "ACTIVATE_TIME"));
	            oStrBufOperation.append(": ");

	            oStrBufOperation
                    .append(DCTimeDateUtil
                            .getLocaleDisplayTime(m_oActivateConfigPara.getSelectedActivateType()
                                    .getScheduledActivationTime()));
	            oStrBufOperation.append("<br>");
	        }
			// For "DelayReboot" the delay value is printed as returned by getM_oDelayTime, without
			// any formatting.
			if (m_oActivateConfigPara.getSelectedActivateType().getParaValue().getId().equals(
	                "DelayReboot"))
	        {
	
	            oStrBufOperation.append(ResourceManager.getInstance().getResString(
	                    "Delay_Time_Label"));
	            oStrBufOperation.append(": ");
	            oStrBufOperation.append(m_oActivateConfigPara.getM_oDelayTime());
	            oStrBufOperation.append("<br>");
	        }
		}
       
        // Activation devices and details
        updateSelectedDeviceDetails(oStrBufOperation);
    }

    /**
     * This method appends the table of devices with their details on which activation should be performed.
     * 
     * @param strBufOperation
     */
    private void updateSelectedDeviceDetails(StringBuffer strBufOperation)
    {
        // Five columns: group, device name, resource type, IP and version. Each row comes from
        // createRowsDataForPackageUpgrade.
        String colHead[] = {ResourceManager.getInstance().getResString(
                "GROUP_NAME_COLUMN"),
                ResourceManager.getInstance().getResString("DEVICE_NAME"),
                ResourceManager.getInstance().getResString("RESOURCE_TYPE"),
                ResourceManager.getInstance().getResString("DEVICE_IP"),
                ResourceManager.getInstance().getResString("DEVICE_VERSION") };
        String tableHead = "<table cellpadding=\"0\" cellspacing=\"0\" border=\"1\">";

        String columeHead = createCloumHead(colHead);

        // This string is empty unless the activation mode is group activation, so in every other
        // mode no table is written at all.
        String rowsData = createRowsDataForPackageUpgrade();
        // if no device selected, then this table should not be created.
        if (null == rowsData || 0 == rowsData.length())
        {
            return;
        }
        String tableLast = "</table>";
        strBufOperation.append(tableHead);
        strBufOperation.append(columeHead);
        strBufOperation.append(rowsData);
        strBufOperation.append(tableLast);
    }

    private String createRowsDataForPackageUpgrade()
    {
        // Lists each configured group followed by the devices whose group ID matches it. A device
        // whose group ID matches no group is never shown.
        StringBuffer rowsData = new StringBuffer(0);

        String strActMode = null == m_oActivateConfigPara.getSelectedActivationMode() ? null
                : m_oActivateConfigPara.getSelectedActivationMode().getId();

        // The mode ID is compared without regard to case, so "groupactivation" also qualifies.
        if (null == strActMode
                || !"GroupActivation".equalsIgnoreCase(strActMode))
        {
            return rowsData.toString();
        }

        List groupList = m_oActivateConfigPara.getActivateGroupInfoLst();

        List devList = m_oActivateConfigPara.getElementInfoLst();

        // Every device is scanned once per group. For example, groups 1 and 2 with devices x(1),
        // y(2), z(1) give the rows: group 1, x, z, group 2, y.
        int groupCount = groupList.size();

        ActivationGroupInfo oActivateGroupInfo = null;

        Vector groupData = null;

        for (int i = 0; i < groupCount; i++)
        {

            oActivateGroupInfo = (ActivationGroupInfo) groupList.get(i);
            // add groupName

            groupData = new Vector(5);
            // Group rows fill only the first of the five columns.
            groupData.add(0, oActivateGroupInfo.getGroupName());
            groupData.add(1, null);
            groupData.add(2, null);
            groupData.add(3, null);
            groupData.add(4, null);
            createRowData(groupData, rowsData);

            // Devices

            int devCount = devList.size();

            ActivationElementInfo oElementInfo = null;

            Vector devData = null;

            for (int j = 0; j < devCount; j++)
            {

                oElementInfo = (ActivationElementInfo) devList.get(j);

                if (oActivateGroupInfo.getGroupId() != oElementInfo.getGroupId())
                {
                    continue;
                }

                Resource oResource = oElementInfo.getResource();

                // Device rows leave the group column empty and take the remaining four values from
                // the element's Resource.
                devData = new Vector(5);
                devData.add(0, null);
                devData.add(1, oResource.getDeviceName());
                devData.add(2, oResource.getDeviceType());
                devData.add(3, oResource.getDeviceIP());
                devData.add(4, oResource.getDeviceVersion());
                createRowData(devData, rowsData);
            }
        }
        return rowsData.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Default serialization. The view fields are transient and come back null, and the static
        // oUpgradePatch is never written, so a deserialized operation needs getView again before
        // validation can use a component.
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Only the default fields are restored here; no transient view field is rebuilt.
        in.defaultReadObject();
    }

    /**
     * This method will return true if the operation is enabled otherwise it will return false.
     * 
     * @return boolean value true if operation is enabled.
     */
    public boolean isEnabled()
    {
        return m_bIsEnabled;
    }

    /**
     * This method will set the status of the operation whether in enabled or disabled state.
     * 
     * @param isEnabled status of the operation
     */
    public void setEnabled(boolean isEnabled)
    {
        m_bIsEnabled = isEnabled;
    }

    /**
     * @return the task of this operation
     */
    public ITask getOperationData()
    {
        return m_oTask;
    }

    /**
     * This method will return true if the operation requires configuration otherwise it will return false.
     * 
     * @return boolean value true if operation requires configuration
     */
    public boolean isConfigReq()
    {
        // Returns true unconditionally; this operation always asks for configuration.
        return true;
    }

    /**
     * This method will return true if the operation requires configuration of activation time.
     * 
     * @return boolean value true if operation requires activation time configuration
     */
    public boolean isConfigActivationTime()
    {
        return m_oActivateConfigPara.isActivationTimeRequired();
    }

    /**
     * This method will return true if the activate group is selected.
     * 
     * @return boolean value true if activate group is selected
     */
    public boolean isConfigActiveGroup()
    {
        // Only inner types 4, 13 and 5 can report a configured group. Any other type, including
        // 12, returns false.
        if (iInnerTaskTypeId == 4
                || iInnerTaskTypeId == 13
                || iInnerTaskTypeId == 5)
        {
            // True only when the stored panel, or the main panel of the stored dialog, has at
            // least one group node under its root. A missing component or one of another type
            // gives false.
            if ((m_oActivationGroupComponent instanceof GroupingActiveForDevPan))
            {
                GroupingActiveForDevPan activationPackagePan = (GroupingActiveForDevPan) m_oActivationGroupComponent;
                if (activationPackagePan.groupTablePan.getRootNode().getChildCount() == 0)
                {
                    return false;
                }
            }
            else
            {
                if (!(m_oActivationGroupComponent instanceof GroupingActiveForDevDlg))
                {
                    return false;
                }
                GroupingActiveForDevDlg dlg = (GroupingActiveForDevDlg) m_oActivationGroupComponent;
                if (dlg.mainPan.groupTablePan.getRootNode().getChildCount() == 0)
                {
                    return false;
                }
            }
            return true;
        }
        else
            return false;
    }

    public ActivationOpPanel getM_oActivationPanel()
    {
        return m_oActivationPanel;
    }

    /**
     * @return ActivationSubOpr
     */
    public ITaskSubOperation getSubOperationData()
    {
        // Created on first request and reused afterwards until setToNullSubOperationData clears
        // it.
        if (null == m_oActivationSubOpr)
        {
            m_oActivationSubOpr = new ActivationSubOpr();
        }
        return m_oActivationSubOpr;
    }

    /**
     * This method returns an ArrayList which holds the operation name and its id which is enabled and selected
     * 
     * @return ArrayList with operation name and its operation id as value
     */
    public ArrayList getOperationIDnName()
    {
        // Returns null for an unselected operation. Otherwise it returns a two-element list
        // holding the name and then the boxed operation ID.
        ArrayList oData = null;
        if (isSelected())
        {
            oData = new ArrayList();
            oData.add(getOperationName());
            oData.add(new Integer(getOperationId()));
        }
        return oData;

    }

    /**
     * Return operation List supported by the operation.
     * 
     * @return List of Operation
     */
    public List<ITaskDeviceOperation> getOpeLst()
    {
        // Delegates to the task, so setOperationData must have run first.
        return m_oTask.getSupportedOperation();
    }

    public Component getActivationPakagePanel()
    {
        return m_oActivationGroupComponent;
    }

    /**
     * Sets the pause flag of every activation group and rebuilds the group table.
     * 
     * @param highefficiencymode whether every group pauses before activation
     */
    public void rePopulateActivateTable(boolean highefficiencymode)
    {
        // Sets the pause flag of every group in the task's activation info to 1 when the argument
        // is true and to 0 otherwise. Nothing happens when the task has no activation info.
        ActiveInfo oActiveInfo = m_oTask.getActivationInfo();
        if (null != oActiveInfo)
        {
            // get all activate group information.
            Vector<ActiveGroupInfo> activeGroupList = oActiveInfo.getGroupList();
            ActiveGroupInfo oGroupInfo = null;
            int iGroupSize = activeGroupList.size();
            // set pause flag
            for (int i = 0; i < iGroupSize; i++)
            {
                oGroupInfo = activeGroupList.get(i);
                if (highefficiencymode)
                {
                    oGroupInfo.setIsPause(1);
                }
                else
                {
                    oGroupInfo.setIsPause(0);
                }
            }
            // Only a stored ActivationPackagePanel rebuilds its table. When the component is a
            // dialog, only the group data changes.
            if (m_oActivationGroupComponent instanceof ActivationPackagePanel)
            {
                // re-create the group table.
                ((ActivationPackagePanel) m_oActivationGroupComponent).createGroupTablePan();
            }
        }
    }

    /**
     * @return the activation configuration parameters
     */
    public ActivationConfigPara getActivateConfigPara()
    {
        return m_oActivateConfigPara;
    }

    public void setToNullSubOperationData()
    {
        m_oActivationSubOpr = null;

    }

    /**
     * @return the help topic for the current task type
     */
    public String getCurrentContext()
    {
        // Maps the inner task type to a help topic key. Types 0 to 5, 12 and 13 have keys; any
        // other value, including the initial -1, returns an empty string, as does a missing task.
        String sCurrentContext = "";

        if (null == m_oTask)
        {
            return sCurrentContext;
        }

        int iTaskTypeID = iInnerTaskTypeId;

        switch (iTaskTypeID)
        {
            case 0:
                sCurrentContext = "HELP_TOPIC_SW_U_ACTIVATE";
                break;
            case 1:
                sCurrentContext = "HELP_TOPIC_SW_D_ACTIVATE";
                break;
            case 2:
                sCurrentContext = "HELP_TOPIC_PATCH_U_ACTIVATE";
                break;
            case 3:
                sCurrentContext = "HELP_TOPIC_MINIC_ACTIVATE";
                break;
            case 4:
                sCurrentContext = "HELP_TOPIC_PACKAGE_U_ACTIVATE";
                break;
            case 5:
                sCurrentContext = "HELP_TOPIC_PKGDIF_U_ACTIVATE";
                break;
            case 12:
                sCurrentContext = "HELP_TOPIC_PKGDIF_D_ACTIVATE";
                break;
            case 13:
                sCurrentContext = "HELP_TOPIC_PACKAGE_D_ACTIVATE";
                break;
        }

        return sCurrentContext;
    }

    /**
     * Sets the selected devices , operations and its information.
     * 
     * @param oTask
     */
    public void setOperationData(ITask oTask)
    {
        // The task must be set first, because the inner ID and the config both come from it. Every
        // view and validation branch depends on the ID set here.
        m_oTask = oTask;
        setInnerTaskTypeId(m_oTask.getTaskTypeId());

        // The task's own type ID is kept unless TaskInfoUtil derives an inner ID, which is any
        // value other than -1. For example, a derived 13 replaces the stored type ID.
        int innerId = TaskInfoUtil.getInnerTaskTypeIDByTaskObj(m_oTask);
        if (-1 != innerId)
        {
            setInnerTaskTypeId(innerId);
        }

        // The config receives the task reference before initConfig runs.
        m_oActivateConfigPara.setTaskRef(oTask);
        m_oActivateConfigPara.initConfig();
    }

    public int getInnerTaskTypeId()
    {
        return iInnerTaskTypeId;
    }

    public void setInnerTaskTypeId(int taskTypeId)
    {
        this.iInnerTaskTypeId = taskTypeId;
    }

    /**
     * Checks the ISSU activation selection against the prepare upgrade startup configuration
     * and shows an error dialog when they do not match.
     */
    public boolean checkISSUwithPreUpgrade()
    {
		// Only devices whose type info reports domain 2 are checked, and that domain is read from
		// the task's first resource only. Every other domain returns true without showing any
		// dialog.
		Resource oResource = m_oTask.getDeviceType().getFirstResource();//Obtain device ID through resources;
		DeviceTypeInfo oDeviceTypeInfo =   DeviceInfoManagerImpl.getInstance().getDeviceTypeInfoByDevId(oResource.getDeviceID());
		//devices outside the optical network domain are not checked.
		if (oDeviceTypeInfo.getDevDomain() != 2) 
		{
			return true;
		}
		//The optical network domain to verify.
        boolean bCheckISSUwithPreUpgrade=true;

        PrepareUpgradeOperation oPreOper = null;
        StartupConfigParam oStartupConfigParam = null;

        // The StartupConfigParam comes from the operation with ID 32. It stays null when that
        // operation is missing or is not a PrepareUpgradeOperation.
        ITaskDeviceOperation oTaskPreUpgrade = TaskInfoUtil.getTaskOperation(m_oTask,32);
        if (oTaskPreUpgrade instanceof PrepareUpgradeOperation)
        {
            oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
            oStartupConfigParam =  getStartupConfigParam(oPreOper);
        }

        if (null!=oStartupConfigParam)
        {
            DCDebugTracer.trace("ActivationOperation#checkISSUwithPreUpgrade :getStartupType:"+oStartupConfigParam.getStartupType());
        }

        boolean bSelectPreOpr = false;
        if (null!=oPreOper)
        {
            bSelectPreOpr = oPreOper.isSelected();
        }

        DCDebugTracer.trace("ActivationOperation#checkISSUwithPreUpgrade start");

        // When a download operation with ID 6 is selected, only the startup type is checked and
        // the ISSU flag is never read.
        ITaskDeviceOperation oTaskLoadSoftWare = TaskInfoUtil.getTaskOperation(m_oTask,6);
        
        if (oTaskLoadSoftWare instanceof LoadSoftwareOperation)
        {
        	LoadSoftwareOperation oLoadSoftwareOperation= (LoadSoftwareOperation)oTaskLoadSoftWare;
        	if (oLoadSoftwareOperation.isSelected()) 
        	{
        		
     		   // pre start select 
     		   
     	       if (bSelectPreOpr&&oStartupConfigParam.getStartupType()  == 3) 
     	       {
     	    	// A selected prepare operation whose startup type is 3 is rejected here while the
     	    	// download is selected.
     	    	DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),DCFrameWorkUtil.getLocalizedString("NO_ISSU_ACTIVATE_AYPT_ISSU_FILE"));
     	    	return false;
     	       }
     	       
     	       // With the download selected, any other combination passes.
     	       return true;
			}
		}
        
        boolean bSelectISSU=false;
        // The ISSU flag is read from the live panel when one exists, and otherwise from the config
        // object.
        if (null != m_oActivationPanel)
        {
            bSelectISSU=m_oActivationPanel.isSelectISSU();
        }
        else
        {
            if (null != m_oActivateConfigPara)
            {
                bSelectISSU=m_oActivateConfigPara.isSelISSU();
            }
        }

        DCDebugTracer.trace("ActivationOperation#checkISSUwithPreUpgrade isSelectISSU:"+bSelectISSU);

		//When the distribution of non-selected operation, activation operation select ISSU the pop;
		if (!bSelectPreOpr && bSelectISSU)
		{
			// ISSU chosen without a selected prepare operation fails.
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil.getLocalizedString("NO_LOAD_FILE_SELECTED"));
			bCheckISSUwithPreUpgrade = false;
		}
		else if (bSelectPreOpr) //When the distribution of operation selected 
        {
			// With the prepare operation selected, the check passes only when startup type 3 goes
			// with ISSU, or when another type goes without it. For example, type 3 without ISSU
			// fails, type 1 with ISSU fails, and type 2 without ISSU passes.
			if (oStartupConfigParam.getStartupType() == 3 && !bSelectISSU)
			{
				DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),DCFrameWorkUtil.getLocalizedString("NO_ISSU_ACTIVATE_AYPT_ISSU_FILE"));
				bCheckISSUwithPreUpgrade = false;
			}
			else if(bSelectISSU) 
			{
				// Startup type 1 with ISSU gets its own message.
				if (oStartupConfigParam.getStartupType() == 1) //Only select configuration operations
				{
					DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),DCFrameWorkUtil.getLocalizedString("STARTUP_CONFIG_OPR_ERROR"));
					bCheckISSUwithPreUpgrade = false;
				}
				else if (oStartupConfigParam.getStartupType() != 3 && bSelectISSU) 
				{
					// Any other non-3 startup type with ISSU fails with a different message. The
					// bSelectISSU test repeats the enclosing condition.
					DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil.getLocalizedString("ISSU_ACTIVATE_TYPE_NO_ISSU_FILE"));
					bCheckISSUwithPreUpgrade = false;
				}
			}
		}

        DCDebugTracer.trace("ActivationOperation#checkISSUwithPreUpgrade End bCheckISSUwithPreUpgrade:"+bCheckISSUwithPreUpgrade);

        // Every false result has already shown an error dialog; the caller only converts it into
        // code -1.
        return bCheckISSUwithPreUpgrade;
    }

    private StartupConfigParam getStartupConfigParam(PrepareUpgradeOperation oPreOper)
    {
        // The loop does not break, so when several sub operations carry a StartupConfigParam, the
        // last one wins. The result is null when none does.
        StartupConfigParam oStartupConfigParam = null;
        List<IUpgradeSubOperation> oIUpgradeSubOperationLst = oPreOper.getUpgradeSubOperationList();
        for (int i = 0; i < oIUpgradeSubOperationLst.size(); i++)
        {
            // Every entry is cast to UpgradeSubOperation, so the list must contain only that type.
            UpgradeSubOperation oUpgradeSubOperation = (UpgradeSubOperation) oIUpgradeSubOperationLst
                    .get(i);
            IOperationConfigPara oIOperationConfigPara = oUpgradeSubOperation
                    .getUpgradeSubOperationConfig();
            if (oIOperationConfigPara instanceof StartupConfigParam)
            {
                oStartupConfigParam = (StartupConfigParam) oIOperationConfigPara;
            }
        }
        return oStartupConfigParam;
    }

    /**
     * Enables the prepare upgrade operation and restores the upgrade patch sub operation in post upgrade.
     */
    public void enablePreUpgradeAndUpgradePatchInPostUpgrade()
    {
        // enable the check box for prepare opration
        ITaskDeviceOperation oTaskPreUpgrade = TaskInfoUtil.getTaskOperation(m_oTask,32);
        // Re-enables the operation with ID 32 without changing its selection.
        if (null != oTaskPreUpgrade && oTaskPreUpgrade instanceof PrepareUpgradeOperation)
        {
            PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
            oPreOper.setEnabled(true);
        }

        //enable the check box for add upgrade patch sub opr in post upgrade
        ITaskDeviceOperation oTaskPostUpgrade = TaskInfoUtil.getTaskOperation(m_oTask,33);
        if (null != oTaskPostUpgrade
                && oTaskPostUpgrade instanceof PostUpgradeOperation)
        {
            PostUpgradeOperation oPostOper = (PostUpgradeOperation) oTaskPostUpgrade;
            List<IUpgradeSubOperation> oSubOprLst = oPostOper.getUpgradeSubOperationList();
            // The patch is re-added only if this class removed it earlier and the post upgrade
            // list does not already contain an "UpgradePatch" entry, so repeated calls do not add
            // duplicates.
            if (null != oUpgradePatch)
            {
                boolean bContainUpgradePatch = false;
                for (IUpgradeSubOperation oSubOpr : oSubOprLst)
                {
                    if (null != oSubOpr
                            && oSubOpr.getOperationIdString().equals("UpgradePatch"))
                    {
                        bContainUpgradePatch = true;
                        break;
                    }
                }
                if (null != oUpgradePatch && !bContainUpgradePatch)
                {
                    // The stored sub operation is appended at the end of the list, not at its
                    // former position. It stays deselected, because disablePostUpPatch cleared its
                    // selection.
                    oSubOprLst.add(oUpgradePatch);
                }
            }
        }
    }

    public void detectedPreUpgrade()
    {
        // An existing but unselected download operation with ID 6 leads to enabling the operation
        // with ID 32. A selected or missing one leads to deselecting and disabling it.
        ITaskDeviceOperation oTaskLoadSoftware = TaskInfoUtil.getTaskOperation(m_oTask,6);
        if (null != oTaskLoadSoftware && oTaskLoadSoftware instanceof LoadSoftwareOperation
                && !oTaskLoadSoftware.isSelected())
        {
            disablePreUpgrade(m_oTask, true);
        }
        else
        {
            disablePreUpgrade(m_oTask, false);
        }
    }

    /**
     * The parameter hides the field of the same name; the passed task is the one searched.
     */
    private void disablePreUpgrade(ITask m_oTask, boolean bValue)
    {
        ITaskDeviceOperation oTaskPreUpgrade = TaskInfoUtil.getTaskOperation(m_oTask,32);
        if (null != oTaskPreUpgrade && oTaskPreUpgrade instanceof PrepareUpgradeOperation)
        {
            PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
            // True only enables and keeps the current selection. False also clears the selection
            // before disabling.
            if (!bValue)
            {
                oPreOper.setSelected(bValue);
            }
            oPreOper.setEnabled(bValue);
        }
    }

    /**
     * Updates the prepare upgrade operation state and removes the upgrade patch sub operation from post upgrade.
     */
    public void disablePreUpgradeAndUpgradePatchInPostUpgrade()
    {
        //update the upgrade check box in prepare opr
        this.detectedPreUpgrade();
        //disable the upgrade patch checkbox in post upgrade opr
        this.disablePostUpPatch();
    }

    /**
     * Removes the upgrade patch sub operation from post upgrade and keeps it for later restore.
     */
    public void disablePostUpPatch()
    {
        // Finds the first "UpgradePatch" sub operation of the operation with ID 33, keeps it in
        // the static field, deselects it and removes it from the list.
        // disablePreUpgradeAndUpgradePatchInPostUpgrade calls this after detectedPreUpgrade.
        ITaskDeviceOperation oTaskPostUpgrade = TaskInfoUtil.getTaskOperation(m_oTask,33);
        if (null != oTaskPostUpgrade
                && oTaskPostUpgrade instanceof PostUpgradeOperation)
        {
            PostUpgradeOperation oPostOper = (PostUpgradeOperation) oTaskPostUpgrade;
            List<IUpgradeSubOperation> oSubOprLst = oPostOper.getUpgradeSubOperationList();
            for (IUpgradeSubOperation oSubOpr : oSubOprLst)
            {
                if (null != oSubOpr && oSubOpr.getOperationIdString().equals("UpgradePatch"))
                {
                    // Overwrites any patch stored earlier, including one removed through another
                    // instance, because the field is static.
                    oUpgradePatch = oSubOpr;
                    //set unselected
                    oSubOpr.setSelected(false);
                    //remove the upgrade patch opr from the task
                    oSubOprLst.remove(oSubOpr);

                    // Leaving right after the removal keeps the for-each from advancing over a
                    // list it has just changed. Java's standard list iterators would typically
                    // throw ConcurrentModificationException in that case.
                    break;
                }
            }
        }
        return;
    }

}
