/*
 * Builds one recover row whose reboot type list holds NoReboot and ISSU. It puts the row in a
 * table model where only the deliver-to-board cell is marked editable. The test checks that this
 * cell is locked while NoReboot is selected and editable once ISSU is. The selection is changed on
 * the list given to the row after setDataVector, and the model is expected to see the change.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.components.table.model.DCList;
import com.huawei.dc.common.components.table.model.IDCTableRowData;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;

public class DCRecoverTableModelTest
{
    /** No reboot locks deliver to board only while it is the row's reboot type. */
    @Test
    public void deliverToBoardUnlocksWhenNoRebootIsLeft()
    {
        // The device list listens on the server connection, which is here but not opened.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        DCList<ParaValue> oRebootTypes = new DCList<ParaValue>();
        for (String strId : new String[] {"NoReboot", "ISSU"})
        {
            ParaValue oRebootType = new ParaValue();
            oRebootType.setId(strId);
            // Each value is twice the list size before the add, so NoReboot gets 0 and ISSU gets
            // 2.
            oRebootType.setValue(oRebootTypes.getAllDataLst().size() * 2);
            oRebootTypes.addData(oRebootType);
        }
        DCRecoverTableRowData oRow = new DCRecoverTableRowData();
        oRow.setDevId(1);
        oRow.setRebootTypeLst(oRebootTypes);
        Vector<IDCTableRowData> oRows = new Vector<IDCTableRowData>();
        oRows.add(oRow);
        DCRecoverTableModel oModel = new DCRecoverTableModel(new DCRecoverTableInfo());
        // The editable grid has one row and eight columns, all false except the deliver-to-board
        // column, so any lock on that cell comes from the reboot type.
        boolean[][] arrEditable = new boolean[1][8];
        arrEditable[0][DCRecoverTableModel.DELEVE_TO_BOARD_COLUMN_INDEX] = true;
        oModel.setCellEditable(arrEditable);
        oModel.setDataVector(oRows);

        oRebootTypes.setCurrSelectedIndex(0);
        assertFalse(oModel.isCellEditable(0, DCRecoverTableModel.DELEVE_TO_BOARD_COLUMN_INDEX));
        oRebootTypes.setCurrSelectedIndex(1);
        assertTrue(oModel.isCellEditable(0, DCRecoverTableModel.DELEVE_TO_BOARD_COLUMN_INDEX));
    }
}
