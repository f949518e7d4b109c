/*
 * Orders tree-table rows for sorting by the cell in column m_iColumnIndex, using the
 * number-and-string comparison inherited from TreeTableComparator and letting the sign of
 * m_iDirection set the order.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.boardinfo;

import com.huawei.dc.common.components.treetable.model.TreeTableComparator;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;

import java.util.Vector;

class BordInfoComparator extends TreeTableComparator {
    public BordInfoComparator() {
    }
    
    @Override
    public int compare(TreeTableNode oFirstObject, 
            TreeTableNode oSecondObject) {
        
        // A null node on either side makes the pair compare equal.
        if (null != oFirstObject && null != oSecondObject) {
            if (oFirstObject instanceof TreeTableNode
                    && oSecondObject instanceof TreeTableNode) {
                TreeTableNode oFirstNode = oFirstObject;
                TreeTableNode oSecondNode = oSecondObject;
                Object oFirstUserObject = oFirstNode.getUserObject();
                Object oSecondUserObject = oSecondNode.getUserObject();
                // Each row is a Vector of cells; when either user object is not a Vector, the
                // nodes' own text is compared instead.
                if ((oFirstUserObject instanceof Vector) 
                        && (oSecondUserObject instanceof Vector)) {
                    Vector oFirstRow = (Vector) oFirstUserObject;
                    Vector oSecondRow = (Vector) oSecondUserObject;
                    // Both cells must be non-null TreeTableNodeCellData. m_iColumnIndex must be
                    // below each row's size, since Vector.get throws for an index out of range.
                    if (null != oFirstRow.get(m_iColumnIndex) 
                            && null != oSecondRow.get(m_iColumnIndex)
                            && (oFirstRow.get(m_iColumnIndex) 
                                    instanceof TreeTableNodeCellData)
                            && (oSecondRow.get(m_iColumnIndex) 
                                    instanceof TreeTableNodeCellData)) {
                        TreeTableNodeCellData oFirstValue = 
                            (TreeTableNodeCellData) oFirstRow
                            .get(m_iColumnIndex);
                        TreeTableNodeCellData oSecondValue = 
                            (TreeTableNodeCellData) oSecondRow
                            .get(m_iColumnIndex);
                        int iReturnValue = 0;
                        iReturnValue = compareByNumberAndString(
                                oFirstValue.toString(), oSecondValue
                                .toString());
                        // Multiplying by m_iDirection reverses the result when it is negative, so
                        // one comparison serves both sort directions.
                        return (m_iDirection * iReturnValue);
                    }

                }
                // Fallback is plain String.compareTo on the nodes' text, so "Board10" sorts before
                // "Board9" because '1' comes before '9'.
                return m_iDirection
                        * oFirstObject.toString().compareTo(
                                oSecondObject.toString());
            } 
            return 0;
        }
        return 0;
    }

}
