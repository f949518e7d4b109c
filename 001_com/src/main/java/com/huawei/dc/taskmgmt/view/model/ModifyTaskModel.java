package com.huawei.dc.taskmgmt.view.model;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.Component;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * This class is the model class for modify task dialog.
 *
 */
public class ModifyTaskModel
{
    /**
     * this member represents selected task data object.
     */
    private ITask m_oTaskDatObj = null;

    /**
     * the container which will contain list of operations supported by selected task.
     *
     */
    private  List<ITaskDeviceOperation> m_OTaskDevOperationLst = null;

    /**
     * constructor.
     * @param oTaskObj
     *            - represent selected task object..
     */
    public ModifyTaskModel(final ITask oTaskObj)
    {
        // getting the selected task data object.
        m_oTaskDatObj = oTaskObj;
        // get the operation lst.
        m_OTaskDevOperationLst = m_oTaskDatObj.getSupportedOperation();
        // set the dependent operation list for each task operation obj.
        updateDependentOpList();
    }

    /**
     * This method sets the specified data object.
     * @param oTaskObj
     *            - represent task object.
     */
    public void setTaskDataObj(final ITask  oTaskObj)
    {
        // Only the task is replaced. The operation list and its dependent lists still come from
        // the task given to the constructor.
        m_oTaskDatObj = oTaskObj;
    }

    /**
     * This method returns the task data obj.
     * @return ITask
     *            - return task data obj.
     *
     */
    public ITask getTaskDataObj()
    {
        return m_oTaskDatObj;
    }

    /**
     * This method sets the dependent operation lst of each operation obj.
     * 
     */
    private void updateDependentOpList()
    {
        // get the size of the list.
        final int iSizeOfLst = m_OTaskDevOperationLst.size();
      
        // For every operation, this collects the ids of all operations whose getDependsOnOperation
        // equals its id, in list order. Example: with ids 1, 2 and 3, where 2 and 3 depend on 1,
        // operation 1 gets [2, 3] and the others get empty lists. Every operation receives a fresh
        // list, even when empty. This takes n × n comparisons.
        ITaskDeviceOperation oTaskOpObj = null;    
        
        List<Integer> oDependentOpIdLst = null;        

        Integer oDependentOperationId = null;
        
        Integer oOperationId = null;

        for (int i = 0; i < iSizeOfLst; i++)
        {
            // get the operation obj.
            oTaskOpObj = m_OTaskDevOperationLst.get(i);
            // get the operation id of the task operations
            oOperationId = oTaskOpObj.getOperationId();
            // container to store the dependent operation ids.
            oDependentOpIdLst = new ArrayList<Integer>(10);
            // loop to check with all the task operations for the dependency.
            for (int j = 0; j < iSizeOfLst; j++)
            {
                // get the dependent operation object.
                final ITaskDeviceOperation oTaskDevOpObj = m_OTaskDevOperationLst.get(j);
                // An operation that depends on its own id lists itself.
                if (oOperationId.intValue() == oTaskDevOpObj.getDependsOnOperation())
                {
                    oDependentOperationId = oTaskDevOpObj.getOperationId();
                    // add the dependent operation as sub operations.
                    oDependentOpIdLst.add(oDependentOperationId);
                }
            }
            // set the dependent list to the each operation.
            oTaskOpObj.setDependentOperation(oDependentOpIdLst);
        }
    }

    /** 
     * This method returns the operation list.
     * @return  list
     *           - return list of operation.
     */
    public List<ITaskDeviceOperation> getOperationList()
    {
        return m_OTaskDevOperationLst;
    }

    /**
     * This method updates the operation lst according to the specified operation object.
     * @param iTaskOpId
     *            - integee task operation id.
     * @param oTaskDevOp - Task operation object.
     */
    public void updateOperationLst(final int iTaskOpId, final ITaskDeviceOperation oTaskDevOp)
    {
        // get size
        final int iSize = m_OTaskDevOperationLst.size();
        // Replaces, at the same index, the first operation whose id equals iTaskOpId, so list
        // order is kept. If no id matches, the list is unchanged and oTaskDevOp is not added.
        // Dependent lists are not recomputed for the new object.
        ITaskDeviceOperation oTaskDeviceOpObj = null;

        for (int i = 0; i < iSize; i++)
        {
            oTaskDeviceOpObj = m_OTaskDevOperationLst.get(i);
            if (iTaskOpId == oTaskDeviceOpObj.getOperationId())
            {
                m_OTaskDevOperationLst.remove(i);
                m_OTaskDevOperationLst.add(i, oTaskDevOp);
                break;
            }
        }
    }

    /**
     * This method checks if the pause control should be enabled for the specified operation.
     * @param oTaskId -
     *            Integer- specifies the operation id
     * @return Boolen
     *             - returns true if all the dependent operations are selected.
     */
    public boolean isPauseEnabled(final Integer oTaskId)
    {
        // default value is false
        boolean bIsSelected = false;
        // Scans in list order and returns true only when the operation with this id is selected
        // and some operation earlier in the list is also selected. Example: for selected A,
        // unselected B and selected C, asking for C gives true and asking for A gives false. An id
        // not in the list gives false. oTaskId must not be null.
        ITaskDeviceOperation oTaskDevOpObj = null; 
        // get the size of the list
        final int iSize = m_OTaskDevOperationLst.size();
        // is first operation selected or not.
        boolean bIsPrevOpSelec = false;
        // loop to check whether all the immediate dependent operation
        // are selected or not.
        for (int i = 0; i < iSize; i++)
        {
            // get the task operation object.
            oTaskDevOpObj = m_OTaskDevOperationLst.get(i);
            // here check if the operation is activation with manual reboot enabled.
            if (oTaskDevOpObj.getOperationId() == oTaskId.intValue() && oTaskId.intValue() == 8)
            {
                // An entry with id 8 must be an ActivationOperation or this cast throws. With
                // manual reboot, its own selection decides alone and no earlier selection is
                // needed.
                final ActivationOperation oActivateOpr = (ActivationOperation) oTaskDevOpObj;
                if (oActivateOpr.getActivateConfigPara().isManualReboot())
                {
                    bIsSelected = oTaskDevOpObj.isSelected();
                    bIsPrevOpSelec = true;
                    break;
                }
            }
            // here check whether the operation id passed matches the operation in the list.
            if (oTaskId.intValue() == oTaskDevOpObj.getOperationId())
            {
                // is operation selected or not.
                bIsSelected = oTaskDevOpObj.isSelected();
                break;
            }
            // here check whether the first operation is selected or not.
            if (!bIsPrevOpSelec && oTaskDevOpObj.isSelected())
            {
                bIsPrevOpSelec = true;
            }
            oTaskDevOpObj = null;
        }
        // here return the final result.
        return  bIsSelected &&  bIsPrevOpSelec;
    }

    /**
     * This method returns the task operation object for the specified operation id.
     * @param oTaskId
     *           - task operation id
     * @return  oTaskDevOpObj
     *           - return the task operation obj.
     */
    public ITaskDeviceOperation getTaskOpObj(final int oTaskId)
    {
        // Returns the first operation with this id, or null when none matches.
        ITaskDeviceOperation oTaskDevOpObj = null;
        final int iSize = m_OTaskDevOperationLst.size();

        for (int i = 0; i < iSize; i++)
        {
            oTaskDevOpObj = m_OTaskDevOperationLst.get(i);
            if (oTaskId == oTaskDevOpObj.getOperationId())
            {
                break;
            }
            else
            {
                oTaskDevOpObj = null;
            }
        }

        return oTaskDevOpObj;
    }

    /**
     * This method checks whether those operation / sub-operations are selected or not, before it will be transfered.
     * @param strOpr
     *            - operation id in string format. 
     * @param oUpgradeSubOpr
     *            - Upgrade Sub-Operation object.
     * @param bShowWarning
     *            - boolean variable to check whether the warning message to be shown or not.
     * @param oComponent
     *            - UI component.
     * @return bRetVal
     *            - returns the status of file selection for a particular content type
     */
    public boolean checkSelectedLoadFiles(final String strOpr, final IUpgradeSubOperation oUpgradeSubOpr,
            final boolean bShowWarning, final Component oComponent)
    {
        // The result stays true unless the sub-operation is selected, its parent operation is
        // selected and no load file is chosen for its content type. Strings are compared by locale
        // collation, not String.equals.
        boolean bRetVal = true;

        // post upgrade: patch and GTL sub-operations need their load files selected
        if (Collator.getInstance().equals(strOpr, "PostUpgrade"))
        {
            if (TaskInfoUtil.getTaskOperation(getTaskDataObj(), 33).isSelected())
            {
                String strContentType = "";
                String strMessage = "";
                // Any other sub-operation keeps the empty content type and message. It is still
                // checked, and bRetVal may turn false, but it never gets a warning.
                if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(), "UpgradePatch"))
                {
                    strContentType = "PATCH";
                    strMessage = "DESELECT_UPGRADE_PATCH_SUB_OPERTAION";
                }
                else if (Collator.getInstance()
                        .equals(oUpgradeSubOpr.getOperationIdString(), "ActiveGTL"))
                {
                    strContentType = "GTLLicense";
                    strMessage = "DESELECT_ACTIVATE_GTL_SUB_OPERTAION";
                }
                if (oUpgradeSubOpr.isSelected())
                {
                    bRetVal = TaskInfoUtil.isFileSelectedForContentType(getTaskDataObj(), strContentType);
                    // The warning appears only when the caller asks for it; the return value is
                    // the same either way.
                    if (bShowWarning && !bRetVal && !Collator.getInstance().equals("", strMessage))
                    {
                        DCOptionPane.showMessageDialog(oComponent, DCFrameWorkUtil.getLocalizedString(strMessage),
                                DCFrameWorkUtil.getLocalizedString("WARNING"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        }

        // prepare upgrade: boot ROM sub-operation needs its program file selected
        if (Collator.getInstance().equals(strOpr, "PrepareUpgrade"))
        {
            if (TaskInfoUtil.getTaskOperation(getTaskDataObj(), 32).isSelected())
            {
                String strContentType = "";
                String strMessage = "";
                if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(), "UpgradeBootROM"))
                {
                    strContentType = "PROGRAM";
                    strMessage = "DESELECT_UPGRADE_BOOT_ROM_SUB_OPERTAION";
                }
                if (oUpgradeSubOpr.isSelected())
                {
                    // For PrepareUpgrade, a startup-config file of the content type also satisfies
                    // the check.
                    bRetVal = TaskInfoUtil.isFileSelectedForContentType(getTaskDataObj(), strContentType)
                            || TaskInfoUtil2.isStartupConfigFileSelectedForContentType(getTaskDataObj(), strContentType);

                    if (bShowWarning && !bRetVal && !Collator.getInstance().equals("", strMessage))
                    {
                        DCOptionPane.showMessageDialog(oComponent, DCFrameWorkUtil.getLocalizedString(strMessage),
                                DCFrameWorkUtil.getLocalizedString("WARNING"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        }

        return bRetVal;
    }

}
