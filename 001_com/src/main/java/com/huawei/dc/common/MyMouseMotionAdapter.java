/*
 * Switches the application cursor as the mouse moves over a task tree table. The hand cursor
 * appears only when the pointer is over column 8 and that cell holds a TreeTableCellData wrapping
 * a ResourceProgressInfo that either has an error code shown as a hyperlink or is in isolation
 * state. Every other position, and every other cell content, gets the default cursor through
 * DCFrameWorkUtil. The adapter keeps the table until clearUp drops it, so clearUp belongs after
 * the listener is removed from the table, because mouseMoved reads the field on every move.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class MyMouseMotionAdapter extends MouseMotionAdapter
{
    private DCSortableTreeTable m_oTaskTreeTable = null;

    public MyMouseMotionAdapter(DCSortableTreeTable oTaskTreeTable)
    {
        this.m_oTaskTreeTable = oTaskTreeTable;
    }

    @Override
    public void mouseMoved(MouseEvent oMouseEvent)
    {
        Point oPoint = oMouseEvent.getPoint();
        // columnAtPoint gives -1 when the pointer is past the last column, which fails the column
        // test and resets the cursor.
        int iColumn = m_oTaskTreeTable.columnAtPoint(oPoint);
        // Column 8 holds the resource progress cells
        if (iColumn == 8)
        {
            // Both row and column are view indexes, which is what getValueAt expects, so sorting
            // the table does not shift the lookup.
            Object oValue = m_oTaskTreeTable.getValueAt(m_oTaskTreeTable
                    .rowAtPoint(oPoint), 8);

            if (oValue instanceof TreeTableCellData)
            {
                Object oCellVal = ((TreeTableCellData) oValue)
                        .getCellDataValue();
                if (oCellVal instanceof ResourceProgressInfo)
                {
                    ResourceProgressInfo oResProgress = (ResourceProgressInfo) oCellVal;
                    // Either condition is enough: a progress cell with a hyperlink-worthy error
                    // number or an isolated resource is shown as clickable.
                    if(DCHelpForErrCodeUtil.isShowHyperlink(oResProgress.getErrorNo())
                    		|| IsolationCommonOperation.isIsolationState(oResProgress))
                    {
                    	Cursor cur=new Cursor(Cursor.HAND_CURSOR);
    				    DCFrameWorkUtil.setCursor(cur);
                    }
                    else
                    {
                        Cursor cur=new Cursor(Cursor.DEFAULT_CURSOR);
    				    DCFrameWorkUtil.setCursor(cur);
                    }
                }
                else
                {
                    Cursor cur=new Cursor(Cursor.DEFAULT_CURSOR);
				    DCFrameWorkUtil.setCursor(cur);
                }
            }
            else
            {
                Cursor cur=new Cursor(Cursor.DEFAULT_CURSOR);
			    DCFrameWorkUtil.setCursor(cur);
            }
            
        }
        else
        {
            Cursor cur=new Cursor(Cursor.DEFAULT_CURSOR);
		    DCFrameWorkUtil.setCursor(cur);
        }
    }
    /**
     * Drops the table reference; after this mouseMoved must no longer be called.
     */
    public void clearUp()
    {
    	this.m_oTaskTreeTable=null;
    }
}
