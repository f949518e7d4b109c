/*
 * Tests two table helpers on a tree table whose nodes carry a task or a device resource as their
 * user object, built through the node helper. The first test hangs a task node with one device
 * node under the root after the table exists. It expects getNodeForResourceInTask to return that
 * exact node. The second test puts a resource with a null current operation id under a
 * load-software task, selects the resource row, and expects isRollbackEnableT2kPkgTask to return
 * false without throwing.
 */
package com.huawei.dc.taskmgmt.view.tasktable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;

public class TaskTableUtilTest
{
    /** The node of a device is found under the row of its task. */
    @Test
    public void resourceNodeIsFoundUnderItsTask()
    {
        DCTreeTableModel oModel = new DCTreeTableModel(new String[] {"name"}, new Class[] {String.class},
            new boolean[] {false}, new boolean[] {false});
        DCSortableTreeTable oTable = new DCSortableTreeTable(oModel);
        Task oTask = new Task();
        Resource oResource = new Resource();
        // Device id 7 gives the resource an id that the lookup can match against.
        oResource.setDeviceID(7);
        TreeTableNode oTaskNode = node(oTask);
        TreeTableNode oDevNode = node(oResource);
        oTaskNode.add(oDevNode);
        ((TreeTableNode) oTable.getTree().getModel().getRoot()).add(oTaskNode);
        // assertSame requires the very node object that was added, not an equal one.
        assertSame(oDevNode, TaskTableUtil.getNodeForResourceInTask(oTable, oResource, oTask));
    }

    /** A device that has no current operation yet offers no rollback, and throws nothing. */
    @Test
    public void deviceWithoutCurrentOperationOffersNoRollback()
    {
        DCTreeTableModel oModel = new DCTreeTableModel(new String[] {"name"}, new Class[] {String.class},
            new boolean[] {false}, new boolean[] {false});
        Task oTask = new Task();
        LoadSoftwareOperation oLoad = new LoadSoftwareOperation();
        oLoad.setOperationIdString("LoadSoftware");
        oTask.getSupportedOperation().add(oLoad);
        Resource oResource = new Resource();
        // A null current operation id is the edge case under test.
        oResource.getProgressInfo().setCurrentOperationId(null);
        TreeTableNode oTaskNode = node(oTask);
        oTaskNode.add(node(oResource));
        // Here the task node is added to the model before the table is built, unlike the first
        // test.
        oModel.getRoot().add(oTaskNode);
        DCSortableTreeTable oTable = new DCSortableTreeTable(oModel);
        // Expanding row 0, the task, makes its resource visible as row 1. Without it, selecting
        // row 1 would have no row to select.
        oTable.getTree().expandRow(0);
        oTable.setRowSelectionInterval(1, 1);
        assertFalse(TaskTableUtil.isRollbackEnableT2kPkgTask(oTable));
    }

    /**
     * Wraps a user object in one-column row data inside a tree node, the shape both tests need for
     * task and resource nodes.
     */
    private static TreeTableNode node(Object oUserObject)
    {
        // The 1 matches the single column that each test model declares.
        TreeTableRowData oRow = new TreeTableRowData(1);
        oRow.setUserObject(oUserObject);
        return new TreeTableNode(oRow);
    }
}
