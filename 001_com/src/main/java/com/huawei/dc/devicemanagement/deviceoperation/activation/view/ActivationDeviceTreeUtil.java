/*
 * Helper functions that pull activation model objects out of tree-table nodes, where each node's
 * user object is a TreeTableRowData whose cells hold the model values. Groups are found among the
 * root's direct children and read from column 0. Element info is read from column 0 or, failing
 * that, from column 1. Each lookup returns null rather than throwing when nothing matches.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;

public class ActivationDeviceTreeUtil {

    /**
     * Scans only the root's immediate children, so groups are expected one level below the root.
     * The first child whose column-0 value is an ActivationGroupInfo equal to oGroup by equals is
     * returned. If none matches, or the root has no children, the result is null.
     */
    public static TreeTableNode getNodeForGroup(TreeTableNode oRoot, ActivationGroupInfo oGroup) {
        int iGroupCount = oRoot.getChildCount();

        for (int i = 0; i < iGroupCount; ++i) {
            TreeTableNode oNode = (TreeTableNode) oRoot.getChildAt(i);
            TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();

            Object oNodeData = oRow.getColumnData(0).getCellDataValue();
            if (oNodeData instanceof ActivationGroupInfo) {
                ActivationGroupInfo oNodeGroup = (ActivationGroupInfo) oNodeData;
                if (oNodeGroup.equals(oGroup)) {
                    return oNode;
                }
            }
        }

        return null;
    }

    /**
     * Null-tolerant: a null node, a null row, a null column-0 cell or a non-group value each yield
     * null.
     */
    public static ActivationGroupInfo getGroupFromNode(TreeTableNode oNode) {
        if (null == oNode) {
            return null;
        }

        TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();
        if (null == oRow) {
            return null;
        }

        TreeTableCellData oCellData = oRow.getColumnData(0);
        if (null == oCellData) {
            return null;
        }

        Object oNodeData = oCellData.getCellDataValue();
        if (oNodeData instanceof ActivationGroupInfo) {
            return (ActivationGroupInfo) oNodeData;
        }

        return null;
    }

    /**
     * Element rows may carry the element in column 0 or in column 1. Column 1 is read only when
     * column 0 is absent or holds something else, so a row with an element in both columns returns
     * the column-0 one.
     */
    public static ActivationElementInfo getElementInfoFromNode(TreeTableNode oNode) {
        if (null == oNode) {
            return null;
        }

        TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();
        if (null == oRow) {
            return null;
        }

        TreeTableCellData oCellData = oRow.getColumnData(0);

        if (null == oCellData || !(oCellData.getCellDataValue() instanceof ActivationElementInfo)) {
            oCellData = oRow.getColumnData(1);
            if (null == oCellData || !(oCellData.getCellDataValue() instanceof ActivationElementInfo)) {
                return null;
            }
        }

        Object oNodeData = oCellData.getCellDataValue();
        if (oNodeData instanceof ActivationElementInfo) {
            return (ActivationElementInfo) oNodeData;
        }

        return null;
    }

}
