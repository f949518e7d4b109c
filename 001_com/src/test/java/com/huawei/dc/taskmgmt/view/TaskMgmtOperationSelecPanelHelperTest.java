/*
 * Checks that selecting the work mode also selects the activation operation it depends on. The
 * test builds a task that holds an activation operation with id 8, a selected work-mode operation
 * that carries that task as its data, and a one-row table whose cell is an unselected details
 * object for id 8. It then calls updateWorkMode. Both the activation in the task and the table
 * row's details object must end up selected.
 */
package com.huawei.dc.taskmgmt.view;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch.SetWorkModeOperation;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.model.OperationDetailsObj;

public class TaskMgmtOperationSelecPanelHelperTest
{
    /** Selecting the work mode selects activation in its table row as well as in the task. */
    @Test
    public void workModeSelectsTheActivationRow()
    {
        ActivationOperation oActivation = new ActivationOperation();
        oActivation.setOperationIdString("ActivateSoftware");
        // Id 8 is the same id the row's details object gets below, so the operation and the row
        // refer to the same operation.
        oActivation.setOperationId(8);
        SetWorkModeOperation oWorkMode = new SetWorkModeOperation();
        oWorkMode.setOperationIdString("SetWorkMode");
        // The work mode starts selected, because that is the state whose effect the test checks.
        oWorkMode.setSelected(true);
        List<ITaskDeviceOperation> oOperations = new ArrayList<ITaskDeviceOperation>();
        oOperations.add(oActivation);
        Task oTask = new Task();
        oTask.setSupportedOperation(oOperations);
        // The task given as operation data is the only link from the work-mode operation to the
        // activation in the task's supported operations.
        oWorkMode.setOperationData(oTask);
        DefaultTableModel oModel = new DefaultTableModel(new Object[] {"operation"}, 0);
        // The row starts unselected, so the second assertion can only pass if updateWorkMode
        // changed it.
        oModel.addRow(new Object[] {new OperationDetailsObj(8, "activate", false)});
        JTable oTable = new JTable(oModel);
        TaskMgmtOperationSelecPanelHelper.updateWorkMode(oWorkMode, oTable);
        assertTrue(oActivation.isSelected());
        assertTrue(((OperationDetailsObj) oTable.getValueAt(0, 0)).isOperationSelected());
    }
}
