/*
 * Shows a sortable tree-table model as a table with a hidden root, multi-interval row selection
 * and its own editor for the tree column. getValueAt maps a table row to the renderer tree's node
 * at that row and asks the model for that node's value in the column. The inner editor forwards
 * plain or left-button clicks to the renderer tree, shifted into the tree column's coordinates, so
 * clicks on the tree column reach the tree itself. It reports a cell as editable only on a double
 * click, and only when the table was built editable. updateUI installs a fresh editor and the tree
 * colours and font after each look-and-feel change.
 */
package com.huawei.dc.common.components.treetable.view;

import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;
import com.beldatra.iview.templates.filtertreetable.FilterTreeTable;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * <p>该类为支持树点击和单元格编辑的JSortTreeTable类</p>
 */
public class JSortTreeTable extends FilterTreeTable {
    // 树表格是否可编辑
    private boolean m_isEditable = false;
    
    private boolean m_isShowTreeLine = false;//是否显示分层的横线
    
    /**
     * Kept with its sortable type so getValueAt can ask it for a node's value by column.
     */
    protected AbstractSortTreeTableModel m_sortModel;
    
    // 构造方法，默认不可编辑
    public JSortTreeTable(AbstractSortTreeTableModel oTreeTableModel) {
        // Tree lines and editing both start off.
        this(oTreeTableModel, false, false);
    }
    
    public JSortTreeTable(AbstractSortTreeTableModel oTreeTableModel, boolean isShowGrid) {
        this(oTreeTableModel, false, false);
        // The grid setting is applied after the delegated constructor, so it takes precedence over
        // the grid state that constructor leaves.
        setShowGrid(isShowGrid);//设置表格的网格是否显示
    }
    
    /**
     * <p>带参的构造方法</p>
     * 
     * @param oTreeTableModel AbstractSortTreeTableModel，树表格模型
     * @param isShowTreeLine boolean，树表格是否画线
     * @param isEditable boolean，树表格是否可以编辑
     */
    public JSortTreeTable(AbstractSortTreeTableModel oTreeTableModel, boolean isShowTreeLine, boolean isEditable) {
        super(oTreeTableModel);
        m_sortModel = oTreeTableModel;
        m_isShowTreeLine = isShowTreeLine;
        this.m_isEditable = isEditable;
        // Registered for the column class the tree column reports, so that column is edited
        // through DCSortTreeTableCellEditor.
        setDefaultEditor(com.beldatra.iview.templates.filtertreetable.TreeTableModel.class,
            new DCSortTreeTableCellEditor());
        // With the root hidden, table row 0 shows the first visible node below the root, which the
        // editor's row shift accounts for.
        setRootVisible(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    
    @Override
    public void updateUI() {
        // Set up default JTable values
        try {
            // A failure in the base UI update is traced, not thrown, so the tree UI and editor are
            // still reinstalled.
            super.updateUI();
        }
        catch (Exception e) {
            DCDebugTracer.trace(e);
        }
        
        // Update the tree UI and reinstall the tree cell editor.
        if (rendererTree != null) {
            try {
                rendererTree.updateUI();
            }
            catch (Exception e) {
                DCDebugTracer.trace(e);
            }
            // A new editor replaces the old one after each look-and-feel change.
            setDefaultEditor(TreeTableModel.class, new DCSortTreeTableCellEditor());
        }
        // Colours and font come from the Tree defaults rather than the Table ones, so the table
        // matches its tree column.
        LookAndFeel.installColorsAndFont(this, "Tree.background", "Tree.foreground", "Tree.font");
    }
    
    /**
     * <p> Description: 树表格的单元格编辑</p>
     */
    class DCSortTreeTableCellEditor extends FilterTreeTable.TreeTableCellEditor {
        /**
         * 构造方法
         */
        public DCSortTreeTableCellEditor() {
            super(JSortTreeTable.this);
        }
        
        /**
         * 得到树表格的单元格编辑组件
         * 
         * @param oTable JTable，树表格
         * @param oValue Object，单元格值
         * @param isSelected boolean，单元格是否被选中
         * @param iRow int，单元格第几行
         * @param iColumn int，单元格列
         * @return Component，单元格编辑组件
         */
        @Override
        public Component getTableCellEditorComponent(JTable oTable, Object oValue, boolean isSelected, int iRow,
            int iColumn) {
            JTree oTree = JSortTreeTable.this.getTree();
            
            // When the root is hidden the row is raised by one before reaching the base editor,
            // e.g. table row 0 is passed on as 1.
            boolean isRootVisible = oTree.isRootVisible();
            if (!isRootVisible) {
                iRow++;
            }
            return super.getTableCellEditorComponent(oTable, oValue, isSelected, iRow, iColumn);
        }
        
        /**
         * 判断单元格是否可以编辑
         * 
         * @param oEvent EventObject，事件
         * @return boolean，是否可编辑
         */
        @Override
        public boolean isCellEditable(EventObject oEvent) {
            // Only mouse events can start editing; key and other events always return false.
            if (oEvent instanceof MouseEvent) {
                MouseEvent oMouseEvent = (MouseEvent)oEvent;
                // Only clicks with no modifiers or exactly the left-button mask are forwarded, so
                // a click with a key such as Shift held is not passed to the tree.
                if (oMouseEvent.getModifiers() == 0 || oMouseEvent.getModifiers() == InputEvent.BUTTON1_MASK) {
                    // Scans from the last column to the first and stops at the first column whose
                    // class is the tree-table class.
                    for (int iCounter = JSortTreeTable.this.getColumnCount() - 1; iCounter >= 0; iCounter--) {
                        if (JSortTreeTable.this.getColumnClass(iCounter) == TreeTableModel.class) {
                            SwingUtilities.convertMouseEvent(JSortTreeTable.this, oMouseEvent,
                                JSortTreeTable.this.rendererTree);
                            // Found the tree column 找到树列
                            MouseEvent oNewMouseEvent =
                                new MouseEvent(JSortTreeTable.this.rendererTree, oMouseEvent.getID(),
                                    oMouseEvent.getWhen(), oMouseEvent.getModifiers(),
                                    oMouseEvent.getX() - JSortTreeTable.this.getCellRect(0, iCounter, true).x,
                                    oMouseEvent.getY(), oMouseEvent.getClickCount(), oMouseEvent.isPopupTrigger());
                            // x is made relative to the tree column's left edge, e.g. a click at x
                            // 250 in a column starting at 200 reaches the tree at x 50; y is kept
                            // because tree rows line up with table rows.
                            JSortTreeTable.this.rendererTree.dispatchEvent(oNewMouseEvent);
                            break;
                        }
                    }
                }
                
                // 双击
                if (m_isEditable && oMouseEvent.getClickCount() == 2) {
                    // Reached only on a double click in an editable table; the click has already
                    // been forwarded to the tree above.
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
    }
    
    /**
     * <p>得到树</p>
     * 
     * @return JTree
     */
    @Override
    public JTree getTree() {
        // The same tree that draws the tree column and receives the forwarded clicks.
        return rendererTree;
    }
    
    /**
     * get the node of current row, the root node will be ignored, as it is invisible
     * 
     * @param row int，行号
     * @return Object，节点
     */
    private Object getNodeForRow(int row) {
        // Table rows and renderer tree rows match one to one, so the path at that row gives the
        // node; a row past the tree's visible rows gives null.
        TreePath oTreePath = super.getTree().getPathForRow(row);
        if (null != oTreePath) {
            return oTreePath.getLastPathComponent();
        }
        else {
            return null;
        }
    }
    
    /**
     * <p>Description: 根据行号和列号，获取单元格对象 </p>
     * 
     * @param iRow int，行号
     * @param iColumn int，列号
     * @return Object，单元格对象
     */
    @Override
    public Object getValueAt(int iRow, int iColumn) {
        Object oNode = getNodeForRow(iRow);
        // When the first column's heading equals the RESOURCE_NAME resource string, a flag in
        // TaskTableUtil is set on every value lookup; it does not change the returned value.
        if (m_sortModel.getColumnName(0).equals(ResourceManager.getInstance().getResString("RESOURCE_NAME"))) {
            TaskTableUtil.setbInTaskSubTablePanel(true);
        }
        // A null node from an out-of-range row is passed to the model as is.
        return m_sortModel.getValueAt(oNode, iColumn);
    }
}
