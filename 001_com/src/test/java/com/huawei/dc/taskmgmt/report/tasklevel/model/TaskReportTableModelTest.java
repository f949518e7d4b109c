/*
 * Attaches a listener to a new task report table model, inserts one report file row, and expects
 * exactly one insert event for row 0. A JTable on the model would therefore be told to show the
 * new row.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.junit.Test;

import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

public class TaskReportTableModelTest
{
    /** A table showing the model is told of a report row added to it. */
    @Test
    public void insertedRowIsAnnounced()
    {
        TaskReportTableModel oModel = new TaskReportTableModel();
        final List<TableModelEvent> oEvents = new ArrayList<TableModelEvent>();
        // Each event is collected so both its count and its contents can be checked.
        oModel.addTableModelListener(oEvents::add);
        oModel.insertRow(new TaskReportFileInfo("task", "type", "file"));
        assertEquals(1, oEvents.size());
        assertEquals(TableModelEvent.INSERT, oEvents.get(0).getType());
        // The first row is 0 because the model was empty before the insert.
        assertEquals(0, oEvents.get(0).getFirstRow());
    }
}
