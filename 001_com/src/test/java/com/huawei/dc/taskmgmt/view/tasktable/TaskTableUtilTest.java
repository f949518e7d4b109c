package com.huawei.dc.taskmgmt.view.tasktable;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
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
        oResource.setDeviceID(7);
        TreeTableNode oTaskNode = node(oTask);
        TreeTableNode oDevNode = node(oResource);
        oTaskNode.add(oDevNode);
        ((TreeTableNode) oTable.getTree().getModel().getRoot()).add(oTaskNode);
        assertSame(oDevNode, TaskTableUtil.getNodeForResourceInTask(oTable, oResource, oTask));
    }

    private static TreeTableNode node(Object oUserObject)
    {
        TreeTableRowData oRow = new TreeTableRowData(1);
        oRow.setUserObject(oUserObject);
        return new TreeTableNode(oRow);
    }
}
