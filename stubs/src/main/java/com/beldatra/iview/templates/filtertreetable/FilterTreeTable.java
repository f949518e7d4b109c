// Stand-in for outside code that no registry serves: a table that shows a tree in its tree
// column (the column whose class is TreeTableModel.class) and the nodes' values in the
// other columns, one row per visible node. The tree is drawn by a JTree that the table uses
// as the tree column's renderer; expanding or collapsing it changes the table's rows, and
// the table and the tree share one selection.
package com.beldatra.iview.templates.filtertreetable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class FilterTreeTable extends JTable
{
    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_ROW_HEIGHT = 18;

    /** The tree that draws the tree column. */
    protected TreeTableCellRenderer rendererTree;

    public FilterTreeTable(TreeTableModel treeTableModel)
    {
        super();
        rendererTree = new TreeTableCellRenderer(treeTableModel);
        super.setModel(new TreeTableModelAdapter(treeTableModel, rendererTree));

        SharedSelectionModel selection = new SharedSelectionModel();
        rendererTree.setSelectionModel(selection);
        setSelectionModel(selection.getListSelectionModel());

        setDefaultRenderer(TreeTableModel.class, rendererTree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(this));
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        setRowHeight(Math.max(DEFAULT_ROW_HEIGHT, getRowHeight()));
    }

    /**
     * @return the tree that the tree column shows
     */
    public JTree getTree()
    {
        return rendererTree;
    }

    public void setRootVisible(boolean visible)
    {
        rendererTree.setRootVisible(visible);
        rendererTree.setShowsRootHandles(!visible);
    }

    /**
     * Expands every node, so that all rows are shown.
     */
    public void expandAllNodes()
    {
        for (int row = 0; row < rendererTree.getRowCount(); row++)
        {
            rendererTree.expandRow(row);
        }
    }

    @Override
    public void updateUI()
    {
        super.updateUI();
        if (null != rendererTree)
        {
            rendererTree.updateUI();
            // The children of a hidden root are the rows, also those added under it since the
            // tree was made: the root stays expanded.
            Object oRoot = rendererTree.getModel().getRoot();
            if (!rendererTree.isRootVisible() && null != oRoot)
            {
                rendererTree.expandPath(new TreePath(oRoot));
            }
        }
    }

    @Override
    public void setRowHeight(int rowHeight)
    {
        super.setRowHeight(rowHeight);
        if (null != rendererTree && rendererTree.getRowHeight() != rowHeight)
        {
            rendererTree.setRowHeight(rowHeight);
        }
    }

    /**
     * While the tree column is edited the tree keeps drawing it, so the edited row is
     * reported as none for that column.
     */
    @Override
    public int getEditingRow()
    {
        return (editingColumn >= 0 && getColumnClass(editingColumn) == TreeTableModel.class) ? -1 : editingRow;
    }

    /**
     * Hands a mouse event on the table to the tree, in the tree column's coordinates, so that
     * clicks on the tree's handles expand and collapse.
     */
    private void forwardToTree(MouseEvent event)
    {
        for (int column = getColumnCount() - 1; column >= 0; column--)
        {
            if (getColumnClass(column) == TreeTableModel.class)
            {
                MouseEvent treeEvent = new MouseEvent(rendererTree, event.getID(), event.getWhen(),
                    event.getModifiersEx(), event.getX() - getCellRect(0, column, true).x,
                    event.getY(), event.getClickCount(), event.isPopupTrigger(), event.getButton());
                rendererTree.dispatchEvent(treeEvent);
                return;
            }
        }
    }

    /**
     * The JTree that draws the tree column: for each cell it draws the whole tree shifted so
     * that the cell's row shows.
     */
    public class TreeTableCellRenderer extends JTree implements TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        /** The row being drawn. */
        protected int visibleRow;

        public TreeTableCellRenderer(TreeModel model)
        {
            super(model);
        }

        @Override
        public void updateUI()
        {
            super.updateUI();
            TreeCellRenderer cellRenderer = getCellRenderer();
            if (cellRenderer instanceof DefaultTreeCellRenderer)
            {
                DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer) cellRenderer;
                renderer.setTextSelectionColor(FilterTreeTable.this.getSelectionForeground());
                renderer.setBackgroundSelectionColor(FilterTreeTable.this.getSelectionBackground());
            }
        }

        @Override
        public void setRowHeight(int rowHeight)
        {
            if (rowHeight > 0)
            {
                super.setRowHeight(rowHeight);
                if (FilterTreeTable.this.getRowHeight() != rowHeight)
                {
                    FilterTreeTable.this.setRowHeight(rowHeight);
                }
            }
        }

        /**
         * The tree is always as tall as the table, so its rows line up with the table's.
         */
        @Override
        public void setBounds(int x, int y, int width, int height)
        {
            super.setBounds(x, 0, width, FilterTreeTable.this.getHeight());
        }

        @Override
        public void paint(Graphics g)
        {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
        {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }
    }

    /**
     * The editor of the tree column: it hands clicks on to the tree, and where a subclass lets
     * the cell be edited, edits the node's text in a text field that lies right of the node's
     * handle and icon, which the tree keeps drawing. The row that getTableCellEditorComponent
     * gets counts the root even while the root is hidden.
     */
    public static class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
    {
        private static final long serialVersionUID = 1L;

        private final FilterTreeTable treeTable;

        /** Where the node's text starts in the cell. */
        private int textOffset = 0;

        private final JTextField field = new JTextField()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void setBounds(int x, int y, int width, int height)
            {
                super.setBounds(x + textOffset, y, Math.max(0, width - textOffset), height);
            }
        };

        public TreeTableCellEditor(FilterTreeTable treeTable)
        {
            this.treeTable = treeTable;
            field.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    stopCellEditing();
                }
            });
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column)
        {
            JTree tree = treeTable.rendererTree;
            int treeRow = tree.isRootVisible() ? row : row - 1;
            textOffset = 0;
            TreePath path = tree.getPathForRow(treeRow);
            if (null != path)
            {
                textOffset = tree.getPathBounds(path).x;
                Component label = tree.getCellRenderer().getTreeCellRendererComponent(tree,
                    path.getLastPathComponent(), true, tree.isExpanded(path),
                    tree.getModel().isLeaf(path.getLastPathComponent()), treeRow, false);
                if (label instanceof JLabel && null != ((JLabel) label).getIcon())
                {
                    textOffset += ((JLabel) label).getIcon().getIconWidth() + ((JLabel) label).getIconTextGap();
                }
            }
            field.setText(null == value ? "" : value.toString());
            return field;
        }

        /**
         * @return the text as edited
         */
        public Object getCellEditorValue()
        {
            return field.getText();
        }

        /**
         * Mouse events go to the tree; the cell is edited only where a subclass allows it.
         */
        @Override
        public boolean isCellEditable(EventObject event)
        {
            if (event instanceof MouseEvent)
            {
                treeTable.forwardToTree((MouseEvent) event);
            }
            return false;
        }
    }

    /**
     * The tree's selection model, whose row selection is the table's selection model, so
     * that a row chosen in one is chosen in the other.
     */
    private final class SharedSelectionModel extends DefaultTreeSelectionModel
    {
        private static final long serialVersionUID = 1L;

        /** True while one side is being brought in line with the other. */
        private boolean updating = false;

        SharedSelectionModel()
        {
            setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
            listSelectionModel.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    pathsFromRows();
                }
            });
        }

        ListSelectionModel getListSelectionModel()
        {
            return listSelectionModel;
        }

        @Override
        public void resetRowSelection()
        {
            if (!updating)
            {
                updating = true;
                try
                {
                    super.resetRowSelection();
                }
                finally
                {
                    updating = false;
                }
            }
        }

        private void pathsFromRows()
        {
            if (updating)
            {
                return;
            }
            updating = true;
            try
            {
                List<TreePath> paths = new ArrayList<TreePath>();
                int min = listSelectionModel.getMinSelectionIndex();
                int max = listSelectionModel.getMaxSelectionIndex();
                for (int row = min; row >= 0 && row <= max; row++)
                {
                    if (listSelectionModel.isSelectedIndex(row))
                    {
                        TreePath path = rendererTree.getPathForRow(row);
                        if (null != path)
                        {
                            paths.add(path);
                        }
                    }
                }
                clearSelection();
                if (!paths.isEmpty())
                {
                    addSelectionPaths(paths.toArray(new TreePath[paths.size()]));
                }
            }
            finally
            {
                updating = false;
            }
        }
    }

    /**
     * Shows the tree table model as a table: one row per visible node of the tree.
     */
    private static final class TreeTableModelAdapter extends AbstractTableModel
    {
        private static final long serialVersionUID = 1L;

        private final TreeTableModel treeTableModel;

        private final JTree tree;

        TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree)
        {
            this.treeTableModel = treeTableModel;
            this.tree = tree;
            tree.addTreeExpansionListener(new TreeExpansionListener()
            {
                public void treeExpanded(TreeExpansionEvent event)
                {
                    rowsChanged();
                }

                public void treeCollapsed(TreeExpansionEvent event)
                {
                    rowsChanged();
                }
            });
            treeTableModel.addTreeModelListener(new TreeModelListener()
            {
                public void treeNodesChanged(TreeModelEvent e)
                {
                    rowsChangedLater();
                }

                public void treeNodesInserted(TreeModelEvent e)
                {
                    rowsChangedLater();
                }

                public void treeNodesRemoved(TreeModelEvent e)
                {
                    rowsChangedLater();
                }

                public void treeStructureChanged(TreeModelEvent e)
                {
                    rowsChangedLater();
                }
            });
        }

        /**
         * The rows changed; the selected nodes stay selected where they are still shown.
         */
        private void rowsChanged()
        {
            TreePath[] selected = tree.getSelectionPaths();
            fireTableDataChanged();
            if (null != selected)
            {
                tree.setSelectionPaths(selected);
            }
        }

        /**
         * After the tree itself has taken in the model's change.
         */
        private void rowsChangedLater()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    rowsChanged();
                }
            });
        }

        private Object nodeForRow(int row)
        {
            TreePath path = tree.getPathForRow(row);
            return (null == path) ? null : path.getLastPathComponent();
        }

        public int getColumnCount()
        {
            return treeTableModel.getColumnCount();
        }

        @Override
        public String getColumnName(int column)
        {
            return treeTableModel.getColumnName(column);
        }

        @Override
        public Class<?> getColumnClass(int column)
        {
            return treeTableModel.getColumnClass(column);
        }

        public int getRowCount()
        {
            return tree.getRowCount();
        }

        public Object getValueAt(int row, int column)
        {
            return treeTableModel.getValueAt(nodeForRow(row), column);
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            return treeTableModel.isCellEditable(nodeForRow(row), column);
        }

        @Override
        public void setValueAt(Object value, int row, int column)
        {
            treeTableModel.setValueAt(value, nodeForRow(row), column);
        }
    }
}
