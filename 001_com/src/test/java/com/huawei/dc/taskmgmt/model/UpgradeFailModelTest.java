package com.huawei.dc.taskmgmt.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.junit.Test;

public class UpgradeFailModelTest
{
    /** A table showing the model is told of a failure row added to it. */
    @Test
    public void insertedRowIsAnnounced()
    {
        UpgradeFailModel oModel = new UpgradeFailModel();
        final List<TableModelEvent> oEvents = new ArrayList<TableModelEvent>();
        oModel.addTableModelListener(oEvents::add);
        oModel.insertRow(new UpgradeFailInfo());
        assertEquals(1, oEvents.size());
        assertEquals(TableModelEvent.INSERT, oEvents.get(0).getType());
        assertEquals(0, oEvents.get(0).getFirstRow());
    }

    /** A table showing the model is told when its rows are cleared. */
    @Test
    public void clearedRowsAreAnnounced()
    {
        UpgradeFailModel oModel = new UpgradeFailModel();
        oModel.insertRow(new UpgradeFailInfo());
        final List<TableModelEvent> oEvents = new ArrayList<TableModelEvent>();
        oModel.addTableModelListener(oEvents::add);
        oModel.clear();
        assertEquals(1, oEvents.size());
    }
}
