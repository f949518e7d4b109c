/*
 * Static helpers for a task-creation panel that lists a task's device operations in a JTable, with
 * no state of their own beyond one resource string. The task's supported-operation list is the
 * shared model: methods change the selected and enabled flags of those operations. Table rows hold
 * their own OperationDetailsObj copies of the selection flag, so updateCellEditorValue must be
 * called to keep rows in step. generateOplinkDesc picks a per-operation rule that decides whether
 * an operation counts as configured, and getLinkString renders that result as a plain or red HTML
 * link. The remaining helpers validate selections and activation times, compare task attributes,
 * adjust backup content, check the XML configuration, and test the FTP and third-party FTP
 * settings through SystemManager.
 */
package com.huawei.dc.taskmgmt.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSetting;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingInfo;
import com.huawei.dc.common.asndatacenter.AsnThirdPartyFTPServerSettingLst;
import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.system.SystemSettingUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.system.ProtocolConfigInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackageDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.GroupingActiveForDevDlg;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.backup.TaskBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PostcheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loaddata.LoadDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradefeasibility.UpgradeFeasibilityOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch.SetWorkModeOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.dc.taskmgmt.view.model.OperationDetailsObj;
import com.huawei.dc.taskmgmt.view.model.TaskMgmtOperationSelecModel;

import gnu.trove.THashSet;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Final class with only static methods. Its one field is a static final string, so callers pass
 * the task, table, model or widgets in on every call.
 */
public final class TaskMgmtOperationSelecPanelHelper
{

    /**
     * This method sets the selection flag of the table rows holding the given operation.
     * @param iOperationId
     * @param bIsSelected
     * @param m_oOperationTable
     */
    public static void updateCellEditorValue(int iOperationId,boolean bIsSelected,JTable m_oOperationTable)
    {
        // Every row is visited, with no stop at the first match, so all rows carrying the same
        // operation id change. Each row's column 0 must hold a non-null OperationDetailsObj, or
        // the cast or the id read fails.
        int iTotalRows=m_oOperationTable.getRowCount();
        OperationDetailsObj oDetailsObj=null;
        for(int i=0;i<iTotalRows;i++)
        {
            oDetailsObj=(OperationDetailsObj)m_oOperationTable.getValueAt(i,0);
            if(iOperationId==oDetailsObj.getOperationId())
            {
                // Only the row's display object changes; the ITaskDeviceOperation is not touched
                // here, so callers flip the operation's own flag separately, as updateWorkMode
                // does just before calling this.
                oDetailsObj.setIsOperationSelected(bIsSelected);
            }
        }
    }

    /**
     * This method is used to updated setWork Mode and Activation operations as they depend on each other
     * @param oTaskDevOP
     * @param m_oOperationTable
     */
    public static void updateWorkMode(ITaskDeviceOperation oTaskDevOP,JTable m_oOperationTable)
    {
        // The two operations are coupled in both directions. Selecting SetWorkMode forces
        // ActivateSoftware on, and forces its type to ISSU when it was already on. Deselecting
        // ActivateSoftware switches SetWorkMode off. Any other operation type passes through
        // unchanged. The caller must already have updated the operation's own selection, because
        // only isSelected is read.
        if(oTaskDevOP instanceof SetWorkModeOperation)
        {
            SetWorkModeOperation oSetWorkModeOp=(SetWorkModeOperation)oTaskDevOP;
            boolean isSetOperSelected= oSetWorkModeOp.isSelected();
            if(isSetOperSelected)
            {
                ITask oTask=oSetWorkModeOp.getOperationData();
                // Operations are looked up by their string id in the task's supported list, and
                // the availability check runs first so the lookup result is only cast when the
                // operation exists.
                boolean bIsOperationAvailable=TaskCommUtil.isOperationAvailable(oTask.getSupportedOperation(),"ActivateSoftware");
                if(bIsOperationAvailable)
                {
                    ActivationOperation oTaskActivateOperation=(ActivationOperation)TaskCommUtil.getTaskOperation(oTask.getSupportedOperation(),"ActivateSoftware");
                    // When activation was off, it is simply switched on and its configured
                    // activation type is left as it was. The type is forced to ISSU only in the
                    // else branch, where activation was already selected.
                    if(!oTaskActivateOperation.isSelected())
                    {
                        oTaskActivateOperation.setSelected(true);
                        // The table row holding that operation id is marked selected as well.
                        updateCellEditorValue(oTaskActivateOperation.getOperationId(),true,m_oOperationTable);
                    }else
                    {
                        // This chain expects the activation config, its selected type and that
                        // type's parameter value all to be non-null.
                        String strSelectedActivateType=oTaskActivateOperation.getActivateConfigPara().getSelectedActivateType().getParaValue().getId();
                        if(!"ISSU".equals(strSelectedActivateType))
                        {
                            ActivationConfigPara activationConfigPara=oTaskActivateOperation.getActivateConfigPara();
                            ActivationType activationTyper=activationConfigPara.getActivationTypePara("ISSU");
                            // The type is switched to ISSU before the dialog appears, so the
                            // dialog only explains a change already made and does not undo it.
                            oTaskActivateOperation.getActivateConfigPara().setSelectedActivateType(activationTyper);
                            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("ACTIVATE_OPERATION_CONFIG_DEPENDS_ON_SETWORK_MODE"));
                        }
                    }
                }
            }
        }else if(oTaskDevOP instanceof ActivationOperation)
        {
            ActivationOperation oTaskActivateOperation=(ActivationOperation)oTaskDevOP;
            boolean isSetOperSelected= oTaskActivateOperation.isSelected();
            // Only deselection matters here. Selecting ActivateSoftware on its own leaves
            // SetWorkMode as it is.
            if(!isSetOperSelected)
            {
                ITask oTask=oTaskActivateOperation.getOperationData();
                boolean bIsOperationAvailable=TaskCommUtil.isOperationAvailable(oTask.getSupportedOperation(),"SetWorkMode");
                if(bIsOperationAvailable)
                {
                    ITaskDeviceOperation oSetWorkModeOp=TaskCommUtil.getTaskOperation(oTask.getSupportedOperation(),"SetWorkMode");
                    if(oSetWorkModeOp.isSelected())
                    {
                        oSetWorkModeOp.setSelected(false);
                        // The row is set to false as well, so the table checkbox matches the
                        // operation that was just cleared.
                        updateCellEditorValue(oSetWorkModeOp.getOperationId(),false,m_oOperationTable);
                    }
                }
            }
        }
    }

    /**
     * This method provides whether the current operation is selected or not
     * @param operationId
     * @return boolean
     */
    public static boolean isSelectTargetStep(int operationId, TaskMgmtOperationSelecModel m_oTaskPanelModel)
    {
        DCDebugTracer.trace("method isSelectTargetStep start");
        DCDebugTracer.trace("operationId : " + operationId);
        boolean isSel = false;
        // When the model returns null for the id, the result stays false instead of failing.
        ITaskDeviceOperation oTaskDevOP =m_oTaskPanelModel.getTaskOpObj(operationId);
        if (null != oTaskDevOP)
        {
            isSel = oTaskDevOP.isSelected();
        }
        DCDebugTracer.trace("is sel : " + isSel);
        DCDebugTracer.trace("method isSelectTargetStep end..");
        return isSel;
    }

    /**
     * This method provides whether the selected operation are valid or not
     * @return ValidationResult
     */
    public static ValidationResult validateOperationSelection(ITask m_oTaskDataObj)
    {
        // Error code 0 means valid and -1 means invalid. The scan stops at the first selected
        // operation. An empty operation list, or one with nothing selected, yields -1 with the
        // SELECT_ANY_OPERATION message.
        ValidationResult oValidationResult=new ValidationResult();
        oValidationResult.setErrorCode(0);
        List oSuppOpLst=m_oTaskDataObj.getSupportedOperation();
        int iRows=oSuppOpLst.size();
        boolean bIsOperationSelected=false;
        for(int i=0;i<iRows;i++)
        {
            ITaskDeviceOperation oTaskOp=(ITaskDeviceOperation)oSuppOpLst.get(i);
            if(oTaskOp.isSelected())
            {
                bIsOperationSelected=true;
                break;
            }
        }
        if(!bIsOperationSelected)
        {
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString("SELECT_ANY_OPERATION"));
        }
        return oValidationResult;
    }

    /**
     * The object is treated as a GroupingActiveForDevDlg when it is one; anything else is cast to
     * ActivationPackageDlg. Either dialog's main panel supplies the activation time compared
     * against the task start time.
     */
    private static void checkTime(Object oObj,ValidationResult oValidationResult,JCheckBox m_oStartTimeCheckbox,
                                  DCDateChooser m_ostartTimeTxt,String m_strDefaultTImeString){
        GroupingActiveForDevDlg oGroupingActiveForDevDlg=null;
        ActivationPackageDlg oActivationPackageDlg=null;
        Calendar oStartTime=null;
        if(oObj instanceof GroupingActiveForDevDlg){
            oGroupingActiveForDevDlg=(GroupingActiveForDevDlg)oObj;
            oStartTime=oGroupingActiveForDevDlg.getMainPan().getActivateTime();
        }else{
            oActivationPackageDlg=(ActivationPackageDlg)oObj;
            oStartTime=oActivationPackageDlg.getMainPan().getActivateTime();
        }
        // An error is set only when all five conditions hold: the start-time box is ticked, the
        // text differs from the default string, both calendars are non-null, and activation comes
        // strictly before start. Example: start 10:00 and activation 09:30 gives -1, while equal
        // times pass because before() is false. Collator equality follows default-locale
        // collation, not String.equals.
        if(m_oStartTimeCheckbox.isSelected()&&!Collator.getInstance().equals(m_ostartTimeTxt.getTextField().getText(),m_strDefaultTImeString)&&null!=oStartTime&&null!=m_ostartTimeTxt.getCalendar()&&oStartTime.before(m_ostartTimeTxt.getCalendar())){
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(DCFrameWorkUtil.getLocalizedString("ACTIVATION_TIME_LESSER_START_TIME"));
        }
    }
    /**
     * This method provides whether the task operation is configured properly or not
     * @return ValidationResult
     */
    public static ValidationResult validateOperationConfigured(ITask m_oTaskDataObj,
            JCheckBox m_oStartTimeCheckbox,DCDateChooser m_ostartTimeTxt,String m_strDefaultTImeString)
    {
        // Each selected operation's own validateOperationConfigurations replaces the result, and
        // the first -1 returns at once. Otherwise the result of the last selected operation is
        // returned, so non-(-1) codes from earlier operations are overwritten. With nothing
        // selected, the initial code 0 comes back.
        ValidationResult oValidationResult=new ValidationResult();
        oValidationResult.setErrorCode(0);
        List oSuppOpLst=m_oTaskDataObj.getSupportedOperation();
        int iRows=oSuppOpLst.size();
        for(int i=0;i<iRows;i++)
        {
            ITaskDeviceOperation oTaskOp=(ITaskDeviceOperation)oSuppOpLst.get(i);
            if(oTaskOp.isSelected())
            {
                oValidationResult=oTaskOp.validateOperationConfigurations();
                // The activation-time check runs only when the operation's own validation did not
                // already fail. It writes into the same result object, so a -1 it sets is caught
                // by the return check that follows.
                if(-1!=oValidationResult.getErrorCode()&&oTaskOp instanceof ActivationOperation){
                     validateStartTimeAndActivateTime((ActivationOperation)oTaskOp,oValidationResult,
                      m_oStartTimeCheckbox,m_ostartTimeTxt,m_strDefaultTImeString);
                }
                if(-1==oValidationResult.getErrorCode())
                {
                    return oValidationResult;
                }
            }
        }
        return oValidationResult;
    }
    /**
     * The grouping-activation panel's runtime type decides which dialog checkTime reads. A panel
     * of any other type, or null, fails both instanceof tests and skips the time check.
     */
    private static void validateStartTimeAndActivateTime(ActivationOperation oOperation,
       ValidationResult oValidationResult,JCheckBox m_oStartTimeCheckbox,DCDateChooser m_ostartTimeTxt,String m_strDefaultTImeString){
       GroupingActiveForDevDlg oGroupingActiveForDevDlg=null;
       ActivationPackageDlg oActivationPackageDlg=null;
       if(oOperation.getGroupingActivationPan() instanceof GroupingActiveForDevDlg){
           oGroupingActiveForDevDlg=(GroupingActiveForDevDlg)oOperation.getGroupingActivationPan();
           if(null!=oGroupingActiveForDevDlg){
               checkTime(oGroupingActiveForDevDlg, oValidationResult, m_oStartTimeCheckbox, m_ostartTimeTxt,m_strDefaultTImeString);
           }
       }else if(oOperation.getGroupingActivationPan() instanceof ActivationPackageDlg){
           oActivationPackageDlg=(ActivationPackageDlg)oOperation.getGroupingActivationPan();
           if(null!=oActivationPackageDlg){
               checkTime(oActivationPackageDlg, oValidationResult, m_oStartTimeCheckbox, m_ostartTimeTxt,m_strDefaultTImeString);
           }
       }

    }
    /**
     * Sets the default selection for one operation. Disabled operations are always unselected. For
     * enabled ones, the first matching instanceof branch decides, and the final else selects
     * everything not named.
     */
    public static void selectedTaskDeviceOperation(ITaskDeviceOperation oTaskOp,int iTypeId)
    {
        if (oTaskOp.isEnabled())
        {
            if (oTaskOp instanceof UpgradeFeasibilityOperation)
            {
                // When proxied, the operation is both disabled and unselected. enableAllOperations
                // only touches operations that are currently enabled, so it will not turn this one
                // back on.
                if (CreateTaskDialog.isProxied())
                {
                    oTaskOp.setEnabled(false);
                    oTaskOp.setSelected(false);
                }
                else
                {
                    oTaskOp.setSelected(true);
                }
            }else if (oTaskOp instanceof LoadSoftwareOperation)
            {
                oTaskOp.setSelected(true);
            }
            else if (oTaskOp instanceof TaskBackupOperation)
            {
                // Backup is left unselected for type id 2 only; every other type id selects it.
                if (2 == iTypeId)
                {
                    oTaskOp.setSelected(false);
                }
                else
                {
                    oTaskOp.setSelected(true);
                }
            }

            else if (oTaskOp instanceof LoadDataOperation)
            {
                // LoadData is never preselected, even when it is enabled.
                oTaskOp.setSelected(false);
            }
            else
            {
                oTaskOp.setSelected(true);
            }
        }
        else
        {
            oTaskOp.setSelected(false);
        }
    }

    /**
     * This method checks whether the task covers more than one device type
     * @return boolean
     */
    public static boolean isMultiDevTypeTask(ITask m_oTaskDataObj)
    {
        // Returns true only for strictly more than one device type; zero or one gives false.
        if(m_oTaskDataObj.getDeviceTypes().size()>1)
        {
            return true;
        }
        return false;
    }

    /**
     *This method fill the Operation name in to the Row Vector
     * @param oRowDataVector
     * @param oTaskOp
     */
    public static void fillRowData(Vector oRowDataVector,ITaskDeviceOperation oTaskOp)
    {
        // The row layout is column 0 for the OperationDetailsObj (read back by
        // updateCellEditorValue), column 1 for the description and column 2 for the pause flag.
        // Values are appended, so the caller must pass an empty vector for each row and keep this
        // order aligned with the table columns.
        OperationDetailsObj oOperationObj=new OperationDetailsObj(oTaskOp.getOperationId(),
                oTaskOp.getOperationName(),oTaskOp.isSelected());

        oRowDataVector.add(oOperationObj);
        oRowDataVector.add(oTaskOp.getOperationDesc());
        oRowDataVector.add(oTaskOp.isPauseBeforeCurOp());
    }

    /**
     * A null or empty resource set returns early and leaves the operation unchanged. Otherwise the
     * operation stays enabled only when every resource has bit 0x80 set in its upgrade mode.
     */
    public static void updateWorkModeOperation(SetWorkModeOperation oSetWorkModeOp,THashSet<Resource> oResources,ITask m_oTaskDataObj)
    {
        if(null==oResources||0>=oResources.size())
        {
            return;
        }
        boolean bEnableOperation=true;
        Iterator<Resource> oResItor=oResources.iterator();
        Resource oRes=null;
        //Update the enabling of the operation
        while(oResItor.hasNext())
        {
            oRes=oResItor.next();
            int iUpgradeMode=oRes.getUpgradeMode();
            //disable the operation when any resource lacks the 0x80 upgrade mode flag
            if((iUpgradeMode&0x80)==0)
            {
                bEnableOperation=false;
                break;
            }
        }
        if(null!=oSetWorkModeOp)
        {
            if (!bEnableOperation)
            {
                // It is deselected before being disabled, so a greyed-out operation is never left
                // selected.
                oSetWorkModeOp.setSelected(false);
                oSetWorkModeOp.setEnabled(false);
            }
            else
            {
                oSetWorkModeOp.setEnabled(true);
            }
        }
        else
        {
            // With no operation object to hand, the change is applied by id 22 through the task's
            // operation list instead.
            updateSpecifiedOperation(22,
                    bEnableOperation,m_oTaskDataObj);
        }
    }

    /**
     * This method enables or disables the operation in the task operation list
     * @param bEnable boolean
     */
    public static void enableAllOperations(boolean bEnable,ITask m_oTaskDataObj)
    {
        //Sets the operation enabled flag.
        List oOperationLst = m_oTaskDataObj.getSupportedOperation();
        // Only operations that are enabled are touched. As a result, a call with false is one-way
        // within this method: a later call with true does not re-enable anything already disabled.
        ITaskDeviceOperation oDevOperation =null;
        int iOpCount = oOperationLst.size();
        boolean isPTNDevice=false;
        for(int i = 0;i<iOpCount;i++)
        {
            oDevOperation = (ITaskDeviceOperation) oOperationLst.get(i);
            if(oDevOperation.isEnabled())
            {
                // The PTN check depends only on the task, so every iteration gets the same answer.
                // While the task contains PTN devices, UpgradeFeasibilityOperation keeps its
                // current enabled state.
                isPTNDevice=TaskInfoUtil.isContainsPTNDevices(m_oTaskDataObj);
                if(!isPTNDevice||!(oDevOperation instanceof UpgradeFeasibilityOperation)){
                    oDevOperation.setEnabled(bEnable);
                }
            }
        }
    }

    /**
     * This method enables or disables the operation in the task operation list
     * @param bEnable boolean
     */
    public static void updateSpecifiedOperation(int iOperationId,boolean bEnable,ITask m_oTaskDataObj)
    {
        //Sets the operation enabled flag.
        List oOperationLst = m_oTaskDataObj.getSupportedOperation();
        // Finds the operation with the given id. For ids other than 33, disabling also deselects,
        // enabling only enables, and the method returns after the first match. For id 33, the
        // enabled flag is not changed at all. Instead, sub-operation selection follows bEnable,
        // and the loop carries on with no return.
        ITaskDeviceOperation oDevOperation =null;
        int iOpCount = oOperationLst.size();
        for(int i = 0;i<iOpCount;i++)
        {
            oDevOperation = (ITaskDeviceOperation) oOperationLst.get(i);
            if(iOperationId==oDevOperation.getOperationId())
            {
                if(iOperationId != 33){
                    if(!bEnable)
                    {
                        oDevOperation.setSelected(false);
                        oDevOperation.setEnabled(bEnable);
                        return;
                    }
                    oDevOperation.setEnabled(true);
                    return;
                }else{
                    // Id 33 is assumed to belong to a PostUpgradeOperation; any other class here
                    // fails the cast.
                    PostUpgradeOperation oPostOper=(PostUpgradeOperation)oDevOperation;
                    List<IUpgradeSubOperation> oSubOPerLst=oPostOper.getUpgradeSubOperationList();
                    if(null!=oSubOPerLst)
                    {
                        for (int j = 0; j < oSubOPerLst.size(); j++)
                        {
                            IUpgradeSubOperation oSubOper = oSubOPerLst.get(j);
                            // The sub-operation with the string id UpdatePackage keeps its
                            // selection whatever bEnable is.
                            if (!"UpdatePackage".equals(oSubOper.getOperationIdString()))
                            {
                                oSubOper.setSelected(bEnable);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method generate the description for oplinks.
     *
     * @param oTaskDeviceOperation ITaskDeviceOperation
     * @return String
     */
    public static String generateOplinkDesc(ITaskDeviceOperation oTaskDeviceOperation,ITask oTaskObj,
            TaskMgmtOperationSelecModel oTaskPanelModel,ComboBoxWithToolTip oTargetVersionComboBox)
    {
        // A null operation yields an empty string, not a link.
        if (null == oTaskDeviceOperation)
        {
            return "";
        }
        String desc = oTaskDeviceOperation.getOperationDesc();
        // The id is trimmed so values with surrounding spaces still match the string ids below.
        // Each known id has its own rule for link color.
        String opeId = oTaskDeviceOperation.getOperationIdString().trim();
        String strOplink = null;
        DCDebugTracer.trace("TaskMgmtOperationSelecPanelHelper#generateOplinkDesc#opeId:" + opeId);
        if ("UpdateData".equals(opeId))
        {
            strOplink = generateLinkForUpdateData(oTaskDeviceOperation, oTaskPanelModel);
        }else if ("LoadSoftware".equals(opeId))
        {
            strOplink = generateLinkForLoadSoft(oTaskDeviceOperation, oTaskObj);
        }else if ("LoadPatch".equals(opeId))
        {
            strOplink = generateLinkForLoadPatch(oTaskDeviceOperation, oTargetVersionComboBox);
        }else if ("LoadData".equals(opeId))
        {
            strOplink = generateLinkForLoadData(oTaskDeviceOperation);
        }
        else if ("ActivateSoftware".equals(opeId))
        {
            strOplink = generateLinkForActivateSoft(oTaskDeviceOperation, oTaskObj);
        }
        else if ("Recover".equals(opeId))
        {
            strOplink = generateLinkForRecover(oTaskDeviceOperation, oTaskObj);
        }
        else if ("PrepareUpgrade".equals(opeId))
        {
            strOplink = generateLinkForPrepareUpgrade(oTaskDeviceOperation, oTaskObj);
        }
        else if ("PostUpgrade".equals(opeId))
        {
            strOplink = generateLinkForPostUpgrade(oTaskDeviceOperation, oTaskObj);
        }
        else if ("PreCheck".equals(opeId))
        {
            strOplink = generateLinkForPreCheck(oTaskDeviceOperation, oTaskObj);
        }else if ("PostCheck".equals(opeId))
        {
            strOplink = generateLinkForPostCheck(oTaskDeviceOperation, oTaskObj);
        }
        else
        {
            // Operations without a dedicated rule are always shown as configured.
            strOplink = getLinkString(desc, true);
        }
        DCDebugTracer.trace("TaskMgmtOperationSelecPanelHelper#generateOplinkDesc#strOplink:" + strOplink);
        return strOplink;
    }

    /**
     * If the operation is unselected, the plain description is returned with no HTML. If selected
     * in a non-BMS task, the link is always the plain one. In a BMS task, the link is red unless
     * at least one check item is selected.
     */
    private static String generateLinkForPostCheck(ITaskDeviceOperation oTaskDeviceOperation, ITask oTaskObj)
    {
        String strOplink = "";
        PostcheckOperation postCheckOpe = (PostcheckOperation) oTaskDeviceOperation;
        if(postCheckOpe.isSelected()){
            if (oTaskObj.isBMSDomain())
            {
                if(postCheckOpe.isSelectAnyCheckItem())
                {
                    strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), true);
                }else
                {
                    strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), false);
                }
            }
            else
            {
                strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), true);
            }
        }else{
            strOplink = oTaskDeviceOperation.getOperationDesc();
        }
        return strOplink;
    }

    /**
     * Same rule as the post-check case: an unselected operation gives plain text, and a selected
     * one in a BMS task turns red when no check item is chosen.
     */
    private static String generateLinkForPreCheck(ITaskDeviceOperation oTaskDeviceOperation, ITask oTaskObj)
    {
        String strOplink = "";
        PrecheckOperation preCheckOpe = (PrecheckOperation) oTaskDeviceOperation;
        if(preCheckOpe.isSelected()){
            if (oTaskObj.isBMSDomain())
            {
                if(preCheckOpe.isSelectAnyCheckItem())
                {
                    strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), true);
                }else
                {
                    strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), false);
                }
            }
            else
            {
                strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), true);
            }
        }else{
            strOplink = oTaskDeviceOperation.getOperationDesc();
        }
        return strOplink;
    }

    /**
     * When selected, the link is plain only if at least one non-null sub-operation is selected. An
     * empty sub-operation list gives red, and a null list cannot be iterated here. When
     * unselected, the color comes from isSomeSubOperationSelected instead.
     */
    private static String generateLinkForPostUpgrade(ITaskDeviceOperation oTaskDeviceOperation, ITask oTaskObj)
    {

        String strOplink = "";
        PostUpgradeOperation oPostOper = (PostUpgradeOperation) oTaskDeviceOperation;
        if (oPostOper.isSelected())
        {
            List<IUpgradeSubOperation> oSubOprLst = oPostOper.getUpgradeSubOperationList();
            boolean isBlue = false;
            for (IUpgradeSubOperation oSubOpr : oSubOprLst)
            {
                if (null != oSubOpr && oSubOpr.isSelected())
                {
                    isBlue = true;
                    break;
                }
            }
            strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), isBlue);
            return strOplink;
        }
        else
        {
            strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), oPostOper.isSomeSubOperationSelected());
            return strOplink;
        }
    }

    /**
     * The operation's own selection is ignored; only whether some sub-operation is selected sets
     * the color.
     */
    private static String generateLinkForPrepareUpgrade(ITaskDeviceOperation oTaskDeviceOperation, ITask oTaskObj)
    {
        String strOplink = "";
        PrepareUpgradeOperation oPrepare = (PrepareUpgradeOperation) oTaskDeviceOperation;
        strOplink = getLinkString(oTaskDeviceOperation.getOperationDesc(), oPrepare.isSomeSubOperationSelected());
        return strOplink;
    }

    /**
     * The link is red only when the default is not selected and the tool path is null or empty.
     * Example: default off with path "" gives red, default off with a path gives plain, and
     * default on always gives plain.
     */
    private static String generateLinkForUpdateData(ITaskDeviceOperation oTaskDeviceOperation,
                                                    TaskMgmtOperationSelecModel oTaskPanelModel)
    {
        String strOplink = "";
        String desc = oTaskDeviceOperation.getOperationDesc();
        UpdateDataOperation updateDataOpe = (UpdateDataOperation) oTaskDeviceOperation;
        UpdateConfigParam updateConfigParam = (UpdateConfigParam)updateDataOpe.getConfiguredPara();
        if (!updateConfigParam.isDefaultSelected()&& StringUtils.isNullOrEmptyStr(updateConfigParam.getUpdateToolPathSelected()))
            {
            strOplink = getLinkString(desc, false);
        }else
        {
            strOplink = getLinkString(desc, true);
        }
        return strOplink;
    }


    /**
     * isNotConfig starts true, so for task type 3 a missing sim package info keeps the link red.
     * Otherwise the link is red when its device list is empty.
     */
    private static String generateLinkForLoadSoft(ITaskDeviceOperation oTaskDeviceOperation,
            ITask m_oTaskDataObj)
    {
        String strOplink = "";
        String desc = oTaskDeviceOperation.getOperationDesc();
        boolean isNotConfig = true;
        if (m_oTaskDataObj.getTaskTypeId() == 3)
        {
            LoadSimPackageInfo loadSimPackageInfo = m_oTaskDataObj.getLoadSimPackageInfo();
            if(loadSimPackageInfo!=null){
                isNotConfig = (0 == loadSimPackageInfo.getDevList().size());
            }
        }
        else
        {
            LoadFileInfoListParam loadFileInfoListParam = (LoadFileInfoListParam) oTaskDeviceOperation
                    .getConfiguredPara();
            // When operation 28 is selected, the link needs at least one of four file types:
            // PROGRAM, PACKAGE, code 25 or PACKETFILE. Without it, any file at all counts, so a
            // task with one file of another type is plain in this case but red in the other.
            boolean bSelectUFC = DCCommonUtil.isOprSelected(m_oTaskDataObj, 28);
            boolean bHaveProgramFile = DCCommonUtil.isHaveTargetFileType(loadFileInfoListParam.getLoadFileInfoList(),
                "PROGRAM");
            boolean bHavePackageFile = DCCommonUtil.isHaveTargetFileType(loadFileInfoListParam.getLoadFileInfoList(),
                "PACKAGE");
            boolean bHavePackageFileCode = DCCommonUtil.isHaveTargetFileType(loadFileInfoListParam.getLoadFileInfoList(),
                25);
            boolean bHavePacketFile = DCCommonUtil.isHaveTargetFileType(loadFileInfoListParam.getLoadFileInfoList(),
                "PACKETFILE");
            if(bSelectUFC){
                isNotConfig = !(bHaveProgramFile || bHavePackageFile || bHavePackageFileCode || bHavePacketFile);
            }else{
                isNotConfig = (0 == loadFileInfoListParam.getNumberOfFiles());
            }
        }
        if (isNotConfig)
        {
            strOplink = getLinkString(desc, false);
        }
        else
        {
            strOplink = getLinkString(desc, true);
        }
        return strOplink;
    }


    /**
     * The link is plain when files are configured, or when there are none but a non-blank target
     * version is chosen in the combo box. Only no files and no version gives red.
     */
    private static String generateLinkForLoadPatch(ITaskDeviceOperation oTaskDeviceOperation,
            ComboBoxWithToolTip oTargetVersionComboBox)
    {
        String strOplink = "";
        String desc = oTaskDeviceOperation.getOperationDesc();
        boolean isNotConfig = true;
        LoadFileInfoListParam loadFileInfoListParam = (LoadFileInfoListParam) oTaskDeviceOperation
                .getConfiguredPara();
        isNotConfig = (0 == loadFileInfoListParam.getNumberOfFiles());
        if (isNotConfig)
        {
            if (isSelectTargetVersion(oTargetVersionComboBox))
            {
                strOplink = getLinkString(desc, true);
            }
            else
            {
                strOplink = getLinkString(desc, false);
            }
        }
        else
        {
            strOplink = getLinkString(desc, true);
        }
        return strOplink;
    }

    /**
     * Returns false for a null combo box or a null selection. The selection's toString is trimmed,
     * so a whitespace-only version also counts as not selected.
     */
    public static boolean isSelectTargetVersion(ComboBoxWithToolTip oTargetVersionComboBox)
    {
        boolean isSel = false;
        if (null == oTargetVersionComboBox)
        {
            return isSel;
        }
        if (null == oTargetVersionComboBox.getSelectedItem())
        {
            return isSel;
        }
        String strTargetVersion = oTargetVersionComboBox.getSelectedItem().toString();
        if (!StringUtils.isNullOrEmptyStr(strTargetVersion.trim()))
        {
            isSel = true;
        }
        return isSel;
    }

    /**
     * The link is plain only when the list is non-empty and every entry has a file name or is set
     * to load the default file. Example: three entries with two configured gives a count of 2,
     * which differs from 3, so the link is red. A null or empty list is red.
     */
    private static String generateLinkForLoadData(ITaskDeviceOperation oTaskDeviceOperation)
    {
        String strOplink = "";
        String desc = oTaskDeviceOperation.getOperationDesc();
        LoadFileInfoListParam loadFileInfoListParam = (LoadFileInfoListParam) oTaskDeviceOperation
                .getConfiguredPara();
        boolean isNotHaveLoadFile = true;
        List<LoadFileInfo> m_oLoadFileInfoList = loadFileInfoListParam.getLoadFileInfoList();
        if (null != m_oLoadFileInfoList && 0 != m_oLoadFileInfoList.size())
        {
            int configureFileCount = 0;
            for (LoadFileInfo fileInfo : m_oLoadFileInfoList)
            {
                if (!StringUtils.isNullOrEmptyStr(fileInfo.getFileName())
                    || fileInfo.isLoadDefaultFile())
                {
                    configureFileCount++;
                }
            }

            isNotHaveLoadFile = !(configureFileCount == m_oLoadFileInfoList.size());
        }
        if (isNotHaveLoadFile)
        {
            strOplink = getLinkString(desc, false);
        }
        else
        {
            strOplink = getLinkString(desc, true);
        }
        return strOplink;
    }

    /**
     * Task types 3 and 5 use the getLinkStringWithMiniCAndDiffTask rule, and 13 and 4 use the
     * package rule. For other types, the inner type id decides. If it is -1 or equals the task
     * type, the link is plain. Inner 3 or 5 and inner 13 or 4 map to the same two rules as above.
     * Anything else gives plain.
     */
    private static String generateLinkForActivateSoft(ITaskDeviceOperation oTaskDeviceOperation,
            ITask m_oTaskDataObj)
    {
        String strOplink = "";
        String desc = oTaskDeviceOperation.getOperationDesc();
        if ((m_oTaskDataObj.getTaskTypeId() != 3)
            && (m_oTaskDataObj.getTaskTypeId() != 5))
        {
            if ((13 == m_oTaskDataObj
                .getTaskTypeId()) || (4 == m_oTaskDataObj
                    .getTaskTypeId()))
            {
                strOplink = getLinkStringWithPackageTask(desc, m_oTaskDataObj);
            }
            else if (-1 == TaskInfoUtil.getInnerTaskTypeIDByTaskObj(m_oTaskDataObj)
                || (m_oTaskDataObj.getTaskTypeId() == TaskInfoUtil
                    .getInnerTaskTypeIDByTaskObj(m_oTaskDataObj)))
            {
                strOplink = getLinkString(desc, true);
            }
            else
            {
                // Example: a task of type 8 whose inner type id is 13 reaches the package rule
                // here, but only through this inner-type branch.
                int innerTaskTypeId = TaskInfoUtil.getInnerTaskTypeIDByTaskObj(m_oTaskDataObj);
                if ((innerTaskTypeId == 3)
                    || (innerTaskTypeId == 5))
                {
                    strOplink = getLinkStringWithMiniCAndDiffTask(desc, m_oTaskDataObj);
                }
                else if ((13 == innerTaskTypeId)
                    || (4 == innerTaskTypeId))
                {
                    strOplink = getLinkStringWithPackageTask(desc, m_oTaskDataObj);
                }
                else
                {
                    strOplink = getLinkString(desc, true);
                }
            }
        }
        else
        {
            strOplink = getLinkStringWithMiniCAndDiffTask(desc, m_oTaskDataObj);
        }
        return strOplink;
    }

    /**
     * The link is plain only when the activation config exists and holds at least one activation
     * group; a null config or an empty group list gives red.
     */
    private static String getLinkStringWithPackageTask(String desc, ITask m_oTaskDataObj)
    {
        //package
        ActivationOperation oTaskActivateOperation = (ActivationOperation) TaskCommUtil
                .getTaskOperation(m_oTaskDataObj
                    .getSupportedOperation(), "ActivateSoftware");
        ActivationConfigPara oActivationConfigPara = oTaskActivateOperation.getActivateConfigPara();
        if (null != oActivationConfigPara
            && oActivationConfigPara.getActivateGroupInfoLst().size() > 0)
        {
            return getLinkString(desc, true);
        }
        return getLinkString(desc, false);
    }

    /**
     * For task type 5 at device upgrade level, the activation operation's isConfigActiveGroup
     * decides. Every other caller, including inner-type cases where the task type is not 5, falls
     * through to the task's ActiveInfo and needs at least one group there.
     */
    private static String getLinkStringWithMiniCAndDiffTask(String desc, ITask m_oTaskDataObj)
    {
        //minic diff
        if (m_oTaskDataObj.getTaskTypeId() == 5
            && (Task.DEVICE_LEVEL == m_oTaskDataObj.getUpgradeLevel()))
        {
            ActivationOperation oTaskActivateOperation = (ActivationOperation) TaskCommUtil
                    .getTaskOperation(m_oTaskDataObj
                        .getSupportedOperation(), "ActivateSoftware");
            if (oTaskActivateOperation.isConfigActiveGroup())
            {
                return getLinkString(desc, true);
            }
            return getLinkString(desc, false);
        }
        ActiveInfo activeInfo = m_oTaskDataObj.getActivationInfo();
        if(null!=activeInfo&&activeInfo.getGroupList().size()>0){
            return getLinkString(desc, true);
        }
        return getLinkString(desc, false);
    }

    /**
     * A null config leaves both lists null and gives red. For task type 13, a non-empty element
     * list alone is enough, and activation groups are ignored. For other types, both groups and
     * elements must be non-empty. In every passing case, the link is plain only when each element
     * has a recover file path.
     */
    public static String generateLinkForRecover(ITaskDeviceOperation oTaskDeviceOperation,
            ITask m_oTaskDataObj)
    {
        String strOplink = "";
        String desc = oTaskDeviceOperation.getOperationDesc();
        RecoverDBOperation updateDataOpe = (RecoverDBOperation) oTaskDeviceOperation;
        RecoverDBConfigPara updateConfigParam = (RecoverDBConfigPara) updateDataOpe
                .getConfiguredPara();
        List<ActivationGroupInfo> activationGroupInfoLst = null;
        List<RecoverElementInfo> recoverElementInfoLst = null;
        if (null != updateConfigParam)
        {
            activationGroupInfoLst = updateConfigParam.getActivateGroupInfoLst();
            recoverElementInfoLst = updateConfigParam.getRecoverElementInfoLst();
        }
        if (13 == m_oTaskDataObj.getTaskTypeId()
            && null != recoverElementInfoLst && recoverElementInfoLst.size() > 0)
        {
            strOplink = getLinkString(desc, isRecoverElementValid(recoverElementInfoLst));

        }
        else if (activationGroupInfoLst != null && (activationGroupInfoLst.size() > 0)
            && recoverElementInfoLst != null && recoverElementInfoLst.size() > 0)
        {
            strOplink = getLinkString(desc, isRecoverElementValid(recoverElementInfoLst));
        }
        else
        {
            strOplink = getLinkString(desc, false);
        }
        return strOplink;
    }

    /**
     * Both forms wrap the description in an anchor with href "x" inside html tags, and the
     * unconfigured form adds color='red'. Example: "Backup" with true gives <html><a
     * href="x">Backup</a></html>. The description is inserted as-is, so any markup in it is
     * rendered.
     */
    public static String getLinkString(String desc, boolean isBule)
    {
        DCDebugTracer.trace("TaskMgmtOperationSelecPanelHelper#getLinkString:" + desc + "->isBule:"
            + isBule);
        String strOplink;
        if (isBule)
        {
            strOplink = new StringBuilder().append("<html><a href=\"x\">").append(desc).append(
                "</a>").append("</html>").toString();
        }
        else
        {
            strOplink = new StringBuilder().append("<html><a href=\"x\" color = 'red'>").append(
                desc).append("</a>").append("</html>").toString();
        }
        return strOplink;
    }

    public static void updateBackupConfigParamForFTP(ITask oTaskDataObj, ContentConfigParam oBackupCfParam)
    {
        // For third-party support, Log and Trap content is deselected and disabled in the full
        // list, and removed from the selected list. Every content type, in both lists, gets the
        // BackupFolder destination.
        if(oTaskDataObj.isThirdPartySupported()){
            // exclude log and trap content
            Object[] oContentTypeArray = oBackupCfParam.getContentTypeList();
            ContentType oContentType = null;
            for (int i = 0; i < oContentTypeArray.length; i++)
            {
                oContentType = (ContentType) oContentTypeArray[i];
                if (Collator.getInstance().equals(oContentType.getId(), "Log") || Collator.getInstance().equals(oContentType.getId(), "Trap"))
                {
                    oContentType.setSelected(false);
                    oContentType.setEnabled(false);
                }
                oContentType.setDestination("BackupFolder");
                oContentTypeArray[i] = oContentType;
            }
            List<ContentType> oContentTypeList = oBackupCfParam.getSelectedContentType();
            // The selected list is walked backwards so remove(i) only shifts entries that were
            // already visited. Removed entries still get the destination set, because that call
            // follows the removal.
            for (int i = oContentTypeList.size() -1; i >= 0; i--)
            {
                oContentType = oContentTypeList.get(i);
                if (Collator.getInstance().equals(oContentType.getId(), "Log") || Collator.getInstance().equals(oContentType.getId(), "Trap"))
                {
                    oContentTypeList.remove(i);
                }
                oContentType.setDestination("BackupFolder");

            }

        }else
        {
            // Otherwise a fresh ContentConfigParam is built from the existing parameter list.
            // PATCH is preselected for task type 2, and the new object is installed only when the
            // operation returned for 2 is a TaskBackupOperation.
            ContentConfigParam oParam = new ContentConfigParam(oBackupCfParam.getParaList());
            if (oTaskDataObj.getTaskTypeId() == 2)
            {
                oParam.setSelectedContentTypeId("PATCH");
            }
            if (oTaskDataObj.getTaskDeviceOperation(2) instanceof TaskBackupOperation)
            {
                ((TaskBackupOperation) oTaskDataObj
                        .getTaskDeviceOperation(2))
                        .setConfiguredPara(oParam);
            }
        }
    }

    /**
     * A null list is invalid, while an empty list is valid. Null entries are skipped. The first
     * entry with a null or empty recover path makes the whole list invalid.
     */
    public static boolean isRecoverElementValid(List<RecoverElementInfo> oRecoverEleLst)
    {
        boolean bValid = true;
        if (null == oRecoverEleLst)
        {
            return false;
        }
        for (RecoverElementInfo oRecoverEleInfo : oRecoverEleLst)
        {
            if (null != oRecoverEleInfo
                && StringUtils.isNullOrEmptyStr(oRecoverEleInfo.getRecoverFilePath()))
            {
                bValid = false;
                break;
            }
        }
        return bValid;
    }

    /**
     * This method is used to check if Upgrade Type is Changed when user wants to attach task to pre created task
     * @param strContentType
     * @return
     */
    public static boolean checkIfUpgradeTypeChanged(ITask oTaskObj, String strContentType)
    {
        // A task with no content type yet always counts as unchanged. Otherwise, any id that does
        // not collate equal to the new content type counts as a change.
        boolean bCheckIfChanged=false;
        if(null==oTaskObj.getTaskContentType())
        {
            return false;
        }
        if(Collator.getInstance().equals(strContentType,oTaskObj.getTaskContentType().getId()))
        {
            bCheckIfChanged=false;
        }else
        {
            bCheckIfChanged=true;
        }
        return bCheckIfChanged;
    }

    /**
     * This method is used to check if the view type selected is changed for the task
     * @param iTaskViewType
     * @return
     */
    public static boolean checkIfViewTypeChanged(ITask oTaskObj,int iTaskViewType)
    {
        // View types 1 and 3 are interchangeable, as are 2 and 4, and a new type 5 never counts as
        // a change. Example: task type 3 with new type 1 gives false, task 2 with new 3 gives
        // true, and task 1 with new 5 gives false.
        boolean bViewTypeChanged=true;
        if((1==iTaskViewType||3==iTaskViewType)&&(1==oTaskObj.getTaskViewType()||3==oTaskObj.getTaskViewType()))
        {
            bViewTypeChanged=false;
        }else if((2==iTaskViewType||4==iTaskViewType)&&(2==oTaskObj.getTaskViewType()||4==oTaskObj.getTaskViewType()))
        {
            bViewTypeChanged=false;
        }else if(5==iTaskViewType)
        {
            bViewTypeChanged=false;
        }
        return bViewTypeChanged;
    }

    /**
     * This method is used to check if XML configuration at Task Type level exists or not
     * @throws DCException
     */
    public static void checkIfXMLConfigExists(ITask oTaskDataObj) throws DCException
    {
        DCDebugTracer.trace("Method TaskMgmtOperationSelecPanel#checkIfXMLConfigExists start");
        // Throws DCException when no device-type model exists for the selected device type, or
        // when the cloned operation list for the task type is null. An empty list passes, and the
        // cloned list is only checked, never stored.
        IDeviceTypeConfigModel oDevTypeModel=DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oTaskDataObj.getSelectedDeviceType());
        if(null==oDevTypeModel)
        {
            DCDebugTracer.trace("Method TaskMgmtOperationSelecPanel#checkIfXMLConfigExists Exception oDevTypeModel is null");
            throw new DCException(ResourceManager.getInstance().getResString("SUPPORTED_OPERATION_NOT_CONFIGURED"));
        }
        ITaskTypeConfiguration oTaskConfigurations=oDevTypeModel.getTaskTaskTypeConfiguration();
        List oSuportedOpList=oTaskConfigurations.getCloneTaskOperations(oTaskDataObj.getTaskTypeId(),oTaskDataObj);
        if(null==oSuportedOpList)
        {
            String msg=ResourceManager.getInstance().getResString("TASK_SUPPORTED_OPERATION_NOT_CONFIGURED");
            // The message pattern gets the device type name as argument 0 and the task type name
            // as argument 1.
            String hitMsg=MessageFormat.format(msg,""+oTaskDataObj.getSelectedDeviceType().getDeviceTypeName(),""+oTaskDataObj.getTaskTypeName());
            DCDebugTracer.trace("Method TaskMgmtOperationSelecPanel#checkIfXMLConfigExists Exception oSuportedOpList is null");
            throw new DCException(hitMsg);
        }
        DCDebugTracer.trace("Method TaskMgmtOperationSelecPanel#checkIfXMLConfigExists end..");
    }

    /**
     * 清理其他任务类型逻辑中遗留下来的数据
     */
    public static void clearDataForT2000Task(ITask oTaskObj)
    {
        // 清除其他类型遗留数据
        if ((oTaskObj.getTaskTypeId() == 3)
            || (oTaskObj.getTaskTypeId() == 5)
            || (oTaskObj.getTaskTypeId() == 4)
            || (oTaskObj.getTaskTypeId() == 12)
            || (13 == oTaskObj.getTaskTypeId()))
        {
            // Only task types 3, 5, 4, 12 and 13 are cleared. For any other type id, these five
            // values are kept.
            oTaskObj.setLoadSimPackageInfo(null);
            oTaskObj.setLoadFileInfoListParam(null);
            oTaskObj.setActivationInfo(null);
            oTaskObj.setStartTime(null);
            oTaskObj.setTargetVersion(null);
        }
    }


    /**
     * This method sets the ISSU activation type when the SetWorkMode operation is available
     * @param oTaskOp
     * @param oTaskDataObj
     */
    public static void updateActivationOperation(ITaskDeviceOperation oTaskOp,ITask oTaskDataObj)
    {
        // The passed operation is cast to ActivationOperation, so callers must only pass one. The
        // ISSU type is forced only when SetWorkMode is in the task's list, matching the coupling
        // kept in updateWorkMode.
        boolean bIsOperationAvailable=TaskCommUtil.isOperationAvailable(oTaskDataObj.getSupportedOperation(),"SetWorkMode");
        if(bIsOperationAvailable)
        {
            ActivationOperation activationOper=(ActivationOperation)oTaskOp;
            ActivationConfigPara activationConfigPara=activationOper.getActivateConfigPara();
            activationConfigPara.setSelectedActivateType(activationConfigPara.getActivationTypePara("ISSU"));
        }
    }

    /**
     * This method checks whether any resource list is changed or not
     * @param resources
     * @return
     */
    public static boolean checkIsResourceListChanged(THashSet<Resource> resources,THashSet<Resource> prevResourceList)
    {
        // A size difference means changed. With equal sizes, any resource missing from the
        // previous set means changed, based on Resource equality in THashSet. Example: {A,B}
        // against {A,C} finds B missing and returns true. Neither set may be null.
        boolean bIsChanged=false;
        int iSize=resources.size();
        int iPrevSize=prevResourceList.size();
        Resource oRes=null;
        // If the size is same compare the resources one by one
        if(iSize==iPrevSize)
        {
            Iterator<Resource> oResItor=resources.iterator();

            while(oResItor.hasNext())
            {
                oRes=oResItor.next();
                //check whether previous list doesn't contain the resource then it is changed
                if(!prevResourceList.contains(oRes))
                {
                    bIsChanged=true;
                    break;
                }
            }
        }else
        {
            bIsChanged=true;
        }
        return bIsChanged;
    }

    /**
     * This method checks the validity of Destination version
     */
    public static void validateDestinationVersion(ITask m_oTaskDataObj)
    {
        // Delegates to the TaskSrcDstVersionCheck singleton and returns nothing, so any outcome is
        // handled inside that call.
        TaskSrcDstVersionCheck.getInstance().validateDestinationVersion(m_oTaskDataObj);
    }

    /**
     * This method tests the configured FTP service settings
     */
    public static ValidationResult checkFtpStatus()
    {
        // Reads the system settings through a new SystemManager, converts the FTS part to FTSInfo,
        // then tests a login with its user name, password, port and root directory. A failed
        // settings fetch gives -1. A non-zero test code is passed through. A null FTSInfo returns
        // code 0 without any test.
        DCDebugTracer.trace("check checkFtpStatus start");
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        SystemManager sysManager = new SystemManager();
        SystemSettingUtil oSystemSettingUtil = new SystemSettingUtil();
        FTSInfo ftpInfo=null;

        try
        {
            AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = sysManager.getSystemSettingInfo();
            ftpInfo=oSystemSettingUtil.getProtocolConfiguration(oAsnSystemSettingInfoRsp.oFTSInfo);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            oValidationResult.setErrorCode(-1);
            // Here strProtocolType resolves to the static field, because the local of the same
            // name is only declared further down. Both read the FTP resource string, and it fills
            // both message arguments.
            oValidationResult.setErrorMessage(MessageFormat.format(DCFrameWorkUtil.getLocalizedString("CHEKC_FTP_MESSAGE"),strProtocolType,strProtocolType));
            oValidationResult.setErrorType(ValidationResult.INFO);
            return oValidationResult;
        }

        ProtocolConfigInfo oProtocolConfigInfo = new ProtocolConfigInfo();
        oProtocolConfigInfo.setProtocolType(new AsnProtocolEnum(1));
		String strProtocolType=ResourceManager.getInstance().getResString("FTP");

        if (null != ftpInfo)
        {
            oProtocolConfigInfo.setUserName(ftpInfo.getFTPUserName());
            oProtocolConfigInfo.setPassword(ftpInfo.getFTPPassword());
            oProtocolConfigInfo.setPortNumber(ftpInfo.getFTPPortNumber());

            // The code from testProtocolSetting is returned unchanged, so callers see that value
            // rather than -1 whenever the test itself fails.
            int iErrorCode = sysManager.testProtocolSetting(oProtocolConfigInfo,ftpInfo.getRootDirectory());
            if (iErrorCode!= 0)
            {
                oValidationResult.setErrorCode(iErrorCode);
                String strMesg = MessageFormat.format(DCFrameWorkUtil.getLocalizedString("CHEKC_FTP_MESSAGE"),strProtocolType,strProtocolType);
                oValidationResult.setErrorMessage(strMesg);
                oValidationResult.setErrorType(ValidationResult.INFO);
            }
        }
        DCDebugTracer.trace("check checkFtpStatus start end ");
        return oValidationResult;
    }

		/**
		 * Initialized once, when the class is loaded, so ResourceManager must be able to serve the
		 * FTP string by the time this class is first used.
		 */
		private static final String strProtocolType=ResourceManager.getInstance().getResString("FTP");
    /**
     * This method tests the settings of the named third-party FTP server
     * @param strThirdPartyFtpName
     * @return
     */
    public static ValidationResult checkThirdPartyFtpStatus(String strThirdPartyFtpName){
    	// Finds the third-party server whose stored name bytes equal the given name. The first
    	// match builds a ProtocolConfigInfo from its IP, user name, password, port and protocol
    	// type. A failed settings fetch returns -1, and no match returns 0 with no test.
    	DCDebugTracer.trace("check checkFtpStatus start");
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        SystemManager sysManager = new SystemManager();
        ProtocolConfigInfo oProtocolConfigInfo =null;
        try
        {
            AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = sysManager.getSystemSettingInfo();
            AsnThirdPartyFTPServerSettingInfo thirdPartyFtpSettingInfo=oAsnSystemSettingInfoRsp.oThirdPartyFTPSetting;
            AsnThirdPartyFTPServerSettingLst thirdPartyFtpSettingList=thirdPartyFtpSettingInfo.oAsnThirdPartyFTPInfoLst;
            for(int index=0; index<thirdPartyFtpSettingList.size(); index++){
            	AsnThirdPartyFTPServerSetting asnThirdPartyFTPServerSetting=(AsnThirdPartyFTPServerSetting)thirdPartyFtpSettingList.get(index);
            	// The comparison is exact and byte-for-byte. The given name is encoded with the
            	// platform default charset, so a stored name only matches when it has the same
            	// bytes.
            	if(Arrays.equals(strThirdPartyFtpName.getBytes(), asnThirdPartyFTPServerSetting.strServerName)){
            		oProtocolConfigInfo=new ProtocolConfigInfo();
            		String strServerIp=DCCommonUtil.convertByteArrayToStr(asnThirdPartyFTPServerSetting.strServerIP);
            		oProtocolConfigInfo.setServerIP(strServerIp);
            		String strUserName=DCCommonUtil.convertByteArrayToStr(asnThirdPartyFTPServerSetting.strUserName);
            		oProtocolConfigInfo.setUserName(strUserName);
            		char[] strPasswd=DCCommonUtil.convertByteArrayToChar(asnThirdPartyFTPServerSetting.strPassword);
            		// The password is converted straight to a char array and handed over without
            		// becoming a String.
            		oProtocolConfigInfo.setPassword(strPasswd);
            		oProtocolConfigInfo.setPortNumber(asnThirdPartyFTPServerSetting.iPortNum.intValue());
            		oProtocolConfigInfo.setProtocolType(asnThirdPartyFTPServerSetting.enProtocolType);
            		oProtocolConfigInfo.setServerName(strThirdPartyFtpName);
            		break;
            	}
            }
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(MessageFormat.format(DCFrameWorkUtil.getLocalizedString("THIRDPARTY_FTP_CHECK"),strThirdPartyFtpName));
            oValidationResult.setErrorType(ValidationResult.INFO);
            return oValidationResult;
        }
        // If no server matched, code 0 is returned without
        // testing.
        if(null==oProtocolConfigInfo){
        	return oValidationResult;
        }
        // An empty root directory is passed here, unlike the main FTP check, which uses the
        // configured root directory.
        int iErrorCode = sysManager.testProtocolSetting(oProtocolConfigInfo,"");
        if (iErrorCode!= 0)
        {
            oValidationResult.setErrorCode(iErrorCode);
            String strMesg = MessageFormat.format(DCFrameWorkUtil.getLocalizedString("THIRDPARTY_FTP_CHECK"),strThirdPartyFtpName);
            oValidationResult.setErrorMessage(strMesg);
            oValidationResult.setErrorType(ValidationResult.INFO);
        }
        DCDebugTracer.trace("check checkFtpStatus start end ");
        return oValidationResult;
    }
}
