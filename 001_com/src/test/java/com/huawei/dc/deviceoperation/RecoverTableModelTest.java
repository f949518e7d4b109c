/*
 * Builds a recover operation with two required parameters, FileName and Board, and one device row.
 * It checks that the table model puts the progress text in column 5 of the six given column names,
 * right after the file and board columns.
 */
package com.huawei.dc.deviceoperation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ParaList;
import com.huawei.dc.devicemanagement.deviceoperation.Parameter;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverOperation;

public class RecoverTableModelTest
{
    /** With file name and board shown and no content type, the progress text stands in column 5. */
    @Test
    public void progressFollowsTwoShownColumns()
    {
        ParaList oParas = new ParaList();
        // Only these two ids are added, so no content-type parameter is among those shown.
        for (String strId : new String[] {"FileName", "Board"})
        {
            Parameter oPara = new Parameter();
            oPara.setParameterId(strId);
            oPara.setIsRequired(true);
            oParas.addParameter(oPara);
        }
        RecoverOperation oOperation = new RecoverOperation();
        oOperation.setOPerationParaList(oParas);
        // One DeviceInfo gives the model a single row, row 0.
        oOperation.setSelectedRowDevId(new DeviceInfo[] {new DeviceInfo()});
        // Six names: id, name, ip, file, board, progress, which puts progress at index 5.
        RecoverTableModel oModel = new RecoverTableModel(oOperation,
            new String[] {"id", "name", "ip", "file", "board", "progress"});
        // The expected text is read from ResourceManager, so the test follows whatever wording
        // that resource string has.
        assertEquals(ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_-1"),
            oModel.getValueAt(0, 5));
    }
}
