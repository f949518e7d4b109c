package com.huawei.dc.toolkit.client.base.util.sorttable;

import com.huawei.dc.toolkit.client.base.util.component.TKTooltipTable;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * This class Extend ToolTipTable to realized sorted table. It provide
 * 2 method(addColumnSortAction() and clearSortFlag()) to support sort
 * action it can set clicked column sort ascent or descend. It also
 * can clear the sort icon. For support two sort mechanism what are
 * sorted by data and not sorted by data. The JTabel can be extended
 * only if the TKSortTableModel is used. Please using TKSortTableModel
 * class if the table will be sort.
 * @see TKTooltipTable
 *
 */
public class TKSortTable extends TKTooltipTable {
    /**
     * used to rendere the header.
     */
    TKSortButtonRenderer renderer = null;

    /**
     * default Constructor.
     */
    public TKSortTable() {
        super();
    }

    /**
     * Constructor with a table model.
     * parameter m, the model of the table.
     */
    public TKSortTable(DefaultTableModel m) {
        super(m);
    }

    /**
     * this method set the action to the table header. if click the header
     * component, the sort mechanism will be called. And set the table header
     * to TKSortButtonRenderer. Using this method will add sort all column.
     */
    public void addColumnSortAction() {
        // Each call makes a new renderer; clearSortFlag clears the renderer of every column.
        renderer = new TKSortButtonRenderer();

        TableColumnModel model = getColumnModel();

        // Only columns present now get the renderer. Columns added afterwards keep their default
        // header renderer.
        for (int i = 0; i < getColumnCount(); i++) {
            model.getColumn(i).setHeaderRenderer(renderer);
        }

        JTableHeader header = getTableHeader();
        // Every call adds another listener, so calling this twice leaves two listeners on the same
        // header.
        header.addMouseListener(new TKHeaderListener(header, renderer));
    }

    /**
     * if one column could not be sort, this method can add action to a
     * specify column. The column be specified by int column.
     * parameter column, the column to be sorted.
     */
    public void addColumnSortAction(int column) {
        renderer = new TKSortButtonRenderer();

        TableColumnModel model = getColumnModel();

        model.getColumn(column).setHeaderRenderer(renderer);

        JTableHeader header = getTableHeader();
        header.addMouseListener(new TKHeaderListener(header, renderer, column));
    }

    /**
     * if invoke clearSortFlag(), the sort flag
     * (up icon,down icon) will be deleted. You also can not see the sort
     * icon at the head of every column if it is not be sorted.
     *
     */
    public void clearSortFlag() {
        // Every column's sort renderer is cleared, whichever call installed it. The header is
        // still repainted either way.
        TableColumnModel model = getColumnModel();
        for (int i = 0; i < getColumnCount(); i++) {
            TableCellRenderer ren = model.getColumn(i).getHeaderRenderer();
            if (ren instanceof TKSortButtonRenderer) {
                ((TKSortButtonRenderer) ren).clearSortFlag();
                ((TKSortButtonRenderer) ren).clearSortRender();
            }
        }

        getTableHeader().repaint();
    }

    /**
     * Return TKSortButtonRenderer object.
     */
    protected TKSortButtonRenderer getRenderer() {
        return renderer;
    }
}
