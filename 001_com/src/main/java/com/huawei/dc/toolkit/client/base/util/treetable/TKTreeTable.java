/*
 * Shows a TKTreeTableModel as a tree inside a table. Expand and collapse calls go to the model,
 * which inserts or removes child rows in its flat row list, and the table then repaints. getIcon
 * chooses each row's icon from the row's type, child count and state. Column 0 holds the tree and
 * cannot be edited, and column reordering is turned off so that column stays first.
 */
package com.huawei.dc.toolkit.client.base.util.treetable;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKTooltipTable;

import java.util.EventObject;

import javax.swing.Icon;

public class TKTreeTable extends TKTooltipTable {
    /**
     * This is the same object handed to super; tree operations use it directly so they do not have
     * to cast getModel().
     */
    TKTreeTableModel treeModel;
    TKTreeTableUI tableUI;
    // Icons
    protected transient Icon collapsedIcon;
    protected transient Icon expandedIcon;
    protected transient Icon leafIcon;

    private boolean isShowControlIcon = true;

    public TKTreeTable(Object[] columns) {
        this(new TKTreeTableModel(columns));
    }

    public TKTreeTable(TKTreeTableModel model) {
        super(model);
        treeModel = model;
        // The UI delegate is installed before the icons are set.
        setUI(TKTreeTableUI.createUI(this));

        setExpandedIcon(TKResourceManager.getIcon("ne.gif"));
        setCollapsedIcon(TKResourceManager.getIcon("ne.gif"));
        setLeafIcon(TKResourceManager.getIcon("board.gif"));

        getTableHeader().setReorderingAllowed(false);
    }

    public void expandRow(int row) {
        treeModel.expandRow(row);
        repaint();
    }

    public void collapseRow(int row) {
        treeModel.collapseRow(row);
        repaint();
    }

    /**
     * Each collapse removes rows, so the scan continues after the collapsed row with a fresh count.
     * It stops once row reaches the last index, which happens when no expanded row is left.
     */
    public void collapseAllRows() {
        int row = 0;
        while (row < getRowCount() - 1) {
            int rowCount = getRowCount();
            for (int i = row; i < rowCount; i++) {
                TKTreeRowEntry rowData = getRow(i);

                row = i;
                // The equality test collapses only rows whose state is exactly ROW_EXPANDED. The
                // model marks each descendant it removes as collapsed, so nested rows never need a
                // separate pass.
                if (rowData.getRowState() == TKTreeRowEntry.ROW_EXPANDED) {
                    collapseRow(i);
                    row = i + 1;
                    break;
                }
            }
        }
    }

    public boolean isShowControlIcon() {
        return isShowControlIcon;
    }

    public void isShowControlIcon(boolean b) {
        isShowControlIcon = b;
    }

    public Object getValueAt(int row, int column) {
        return treeModel.getValueAt(row, column);
    }

    public TKTreeRowEntry getRow(int row) {
        return treeModel.getRow(row);
    }

    //returns the deep of the objnode in the table
    public static int getDepth(TKTreeRowEntry rowEntry) {
        int depth = 0;

        if (rowEntry == null) {
            return 0;
        }

        TKTreeRowEntry parent = rowEntry.getParent();
        if (parent != null) {
            depth++;
            parent = parent.getParent();

            while (parent != null) {
                depth++;
                parent = parent.getParent();
            }
        }

        return depth;
    }

    public void setLeafIcon(Icon newIcon) {
        leafIcon = newIcon;
    }

    public void setExpandedIcon(Icon newIcon) {
        expandedIcon = newIcon;
    }

    /**
     * Sets the icon used to represent non-leaf nodes that are collapsed.
     */
    public void setCollapsedIcon(Icon newIcon) {
        collapsedIcon = newIcon;
    }

    /**
     * rowInDex is ignored, so every row gets the same collapsed icon.
     */
    public Icon getCollapsedIcon(int rowInDex) {
        return collapsedIcon;
    }

    public String getTextForIcon(int rowInDex) {
        return "";
    }

    /**
     * Example: a branch row with two children in state ROW_EXPANDED gets expandedIcon. A branch
     * row with no children gets leafIcon. An index outside the model gives a null row and also
     * gets leafIcon.
     */
    public Icon getIcon(int rowIndex) {
        TKTreeRowEntry rowData = getRow(rowIndex);
        if (rowData != null) {
            if (!rowData.getAllowsChildren() || rowData.getRowType() == TKTreeRowEntry.TYPE_OF_LEAF
                    || rowData.getChildCount() == 0) {
                return leafIcon;
            }
            else if (rowData.getRowState() == TKTreeRowEntry.ROW_COLLAPSE) {
                return collapsedIcon;
            }
            else {
                return expandedIcon;
            }
        }
        return leafIcon;
    }

    public final boolean editCellAt(int row, int column, EventObject e) {
        // Column 0 is never editable, whatever the cell editor says.
        if (column == 0) {
            return false;
        }
        else {
            return super.editCellAt(row, column, e);
        }
    }

    /**
     * Vertical grid lines are always hidden, whatever setShowVerticalLines was given.
     */
    public final boolean getShowVerticalLines() {
        return false;
    }

    public void updateRow(int row) {
        TKTreeRowEntry rowData = getRow(row);
        if (rowData == null) {
            return;
        }
        // Collapsing and then re-expanding rereads the row's current child list, so added or
        // removed children appear. The row ends in the state it began in, and a row in any other
        // state is left untouched.
        if (rowData.getRowState() == TKTreeRowEntry.ROW_EXPANDED) {
            collapseRow(row);
            expandRow(row);
        }
        else if (rowData.getRowState() == TKTreeRowEntry.ROW_COLLAPSE) {
            expandRow(row);
            collapseRow(row);
        }
    }

}
