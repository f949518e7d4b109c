package com.huawei.dc.adapter.swimap.iview.templates.extendedtable;

import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The program's table. Clicking the header of a sortable column (as many times as
 * setSortableClickCount says) shows the rows of a SortableTableModel sorted by that column, first
 * ascending, then the other way round; a SortButtonRenderer on that header shows the direction.
 */
public class DCExtendedTable extends JTable
{
    private static final long serialVersionUID = 1L;

    private final Set<Integer> m_oSortableColumns = new HashSet<Integer>();

    private int m_iSortableClickCount = 2;

    private int m_iSortedColumn = -1;

    private boolean m_bAscending = true;

    /** Whether the selection stays on the same rows when they are sorted. */
    private boolean m_bUpdateSelectedRow = false;

    /** Text colour of the cells while the table is disabled; null keeps the renderer's. */
    private Color m_oInvalidedForeground = null;

    /** Background of the cells changed in the table and not saved yet; null keeps the renderer's. */
    private Color m_oNotSaveBackground = null;

    /** The cells set through the table, as data row and model column. */
    private final Set<Long> m_oNotSavedCells = new HashSet<Long>();

    public DCExtendedTable(TableModel oModel)
    {
        super(oModel);
        getTableHeader().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == m_iSortableClickCount)
                {
                    sortByViewColumn(getTableHeader().columnAtPoint(e.getPoint()));
                }
            }
        });
    }

    /**
     * Makes the model columns sortable by a header click, or not.
     */
    public void setColumnSortable(int[] arrColumns, boolean bSortable)
    {
        if (null == arrColumns)
        {
            return;
        }
        for (int iColumn : arrColumns)
        {
            setColumnSortable(iColumn, bSortable);
        }
    }

    public void setColumnSortable(int iColumn, boolean bSortable)
    {
        if (bSortable)
        {
            m_oSortableColumns.add(Integer.valueOf(iColumn));
        }
        else
        {
            m_oSortableColumns.remove(Integer.valueOf(iColumn));
        }
    }

    /**
     * How many clicks on a header sort by its column.
     */
    public void setSortableClickCount(int iClickCount)
    {
        m_iSortableClickCount = iClickCount;
    }

    /**
     * Whether the table scrolls while the mouse is dragged out of it.
     */
    public void setScrolls(boolean bScrolls)
    {
        setAutoscrolls(bScrolls);
    }

    /**
     * Whether the selected rows stay selected when the rows are sorted.
     */
    public void setUpDateSelectedRow(boolean bUpdate)
    {
        m_bUpdateSelectedRow = bUpdate;
    }

    public void setInvalidedForeground(Color oColor)
    {
        m_oInvalidedForeground = oColor;
    }

    public void setNotSaveBackground(Color oColor)
    {
        m_oNotSaveBackground = oColor;
    }

    public void setColAutoResizeMode(int iMode)
    {
        setAutoResizeMode(iMode);
    }

    /**
     * Hides each column whose flag is false, keeping it in the column model.
     */
    public void setColumnShowingEnable(boolean[] arrShowing)
    {
        if (null == arrShowing)
        {
            return;
        }
        int iCount = Math.min(arrShowing.length, getColumnModel().getColumnCount());
        for (int i = 0; i < iCount; i++)
        {
            if (!arrShowing[i])
            {
                TableColumn oColumn = getColumnModel().getColumn(i);
                oColumn.setMinWidth(0);
                oColumn.setPreferredWidth(0);
                oColumn.setMaxWidth(0);
            }
        }
    }

    /**
     * The number of rows of the model.
     */
    public int getActualRowCount()
    {
        return getModel().getRowCount();
    }

    @Override
    public void setValueAt(Object oValue, int iRow, int iColumn)
    {
        super.setValueAt(oValue, iRow, iColumn);
        m_oNotSavedCells.add(Long.valueOf(getCellKey(iRow, iColumn)));
    }

    /**
     * Rows added or removed move the data rows: the changed cells are forgotten.
     */
    @Override
    public void tableChanged(TableModelEvent e)
    {
        if (null != m_oNotSavedCells && (null == e || TableModelEvent.UPDATE != e.getType()
            || TableModelEvent.HEADER_ROW == e.getFirstRow()))
        {
            m_oNotSavedCells.clear();
        }
        super.tableChanged(e);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer oRenderer, int iRow, int iColumn)
    {
        Component oComponent = super.prepareRenderer(oRenderer, iRow, iColumn);
        if (null != m_oNotSaveBackground && !isCellSelected(iRow, iColumn)
            && m_oNotSavedCells.contains(Long.valueOf(getCellKey(iRow, iColumn))))
        {
            oComponent.setBackground(m_oNotSaveBackground);
        }
        if (!isEnabled() && null != m_oInvalidedForeground)
        {
            oComponent.setForeground(m_oInvalidedForeground);
        }
        return oComponent;
    }

    private long getCellKey(int iRow, int iColumn)
    {
        int iDataRow = iRow;
        if (getModel() instanceof SortableTableModel)
        {
            int[] arrIndexes = ((SortableTableModel) getModel()).getIndexes();
            if (iRow < arrIndexes.length)
            {
                iDataRow = arrIndexes[iRow];
            }
        }
        return (((long) iDataRow) << 32) | (convertColumnIndexToModel(iColumn) & 0xffffffffL);
    }

    private boolean isSortable(int iModelColumn)
    {
        if (m_oSortableColumns.contains(Integer.valueOf(iModelColumn)))
        {
            return true;
        }
        return getModel() instanceof DCSortableTableModel
            && ((DCSortableTableModel) getModel()).isColumnSortable(iModelColumn);
    }

    private void sortByViewColumn(int iViewColumn)
    {
        if (iViewColumn < 0 || !(getModel() instanceof SortableTableModel))
        {
            return;
        }
        int iModelColumn = convertColumnIndexToModel(iViewColumn);
        if (!isSortable(iModelColumn))
        {
            return;
        }
        SortableTableModel oModel = (SortableTableModel) getModel();

        boolean bAscending;
        TableCellRenderer oHeaderRenderer = getColumnModel().getColumn(iViewColumn).getHeaderRenderer();
        if (oHeaderRenderer instanceof SortButtonRenderer)
        {
            SortButtonRenderer oSortRenderer = (SortButtonRenderer) oHeaderRenderer;
            oSortRenderer.setSelectedColumn(iModelColumn);
            bAscending = SortButtonRenderer.UP == oSortRenderer.getState(iModelColumn);
        }
        else
        {
            bAscending = !(iModelColumn == m_iSortedColumn && m_bAscending);
        }
        m_iSortedColumn = iModelColumn;
        m_bAscending = bAscending;

        // the data rows of the selection, to select them again where the sort puts them
        int[] arrSelectedDataRows = null;
        if (m_bUpdateSelectedRow)
        {
            int[] arrIndexes = oModel.getIndexes();
            int[] arrSelected = getSelectedRows();
            arrSelectedDataRows = new int[arrSelected.length];
            for (int i = 0; i < arrSelected.length; i++)
            {
                arrSelectedDataRows[i] = arrIndexes[arrSelected[i]];
            }
        }

        if (isEditing())
        {
            getCellEditor().stopCellEditing();
        }
        oModel.sortByColumn(iModelColumn, bAscending);

        if (null != arrSelectedDataRows && 0 < arrSelectedDataRows.length)
        {
            int[] arrIndexes = oModel.getIndexes();
            clearSelection();
            for (int iRow = 0; iRow < arrIndexes.length; iRow++)
            {
                for (int iDataRow : arrSelectedDataRows)
                {
                    if (arrIndexes[iRow] == iDataRow)
                    {
                        addRowSelectionInterval(iRow, iRow);
                    }
                }
            }
        }
        getTableHeader().repaint();
    }
}
