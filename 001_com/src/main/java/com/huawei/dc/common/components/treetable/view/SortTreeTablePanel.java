package com.huawei.dc.common.components.treetable.view;

import com.huawei.dc.common.components.treetable.ISortTreeTableListener;
import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 树表的面板。
 */
public class SortTreeTablePanel extends JPanel {
    /**
     * table.
     */
    private JSortTreeTable m_oSortTreeTable;

    /**
     * tree model.
     */
    private AbstractSortTreeTableModel m_oSortTreeTableModel;

    /**
     * the stat label.
     */
    private JLabel m_statLbl;

    /**
     * scroll pane.
     */
    private JScrollPane m_scrollPane;

    /**
     * tree table's cell is editable.
     */
    private boolean m_isEditable = false;

    /**
     * show tree line.
     */
    private boolean m_isShowTreeLine = true;

    /**
     * panel.
     */
    private JPanel m_bottomPanel;

    /**
     * root node of the tree.
     */
    private TreeTableNode m_root;

    /**
     * Stays null until registListener(listener) is called. Until then, mouse and selection events
     * are received but not forwarded.
     */
    private ISortTreeTableListener m_oSortTreeTableListener;

    /**
     * Creates a new TreeTablePanel object.
     * 
     * @param sortTreeTableModel
     *            the tree table model
     */
    public SortTreeTablePanel(final AbstractSortTreeTableModel sortTreeTableModel) {
        // Defaults to a read-only table without tree lines, whatever the field initializers say.
        this(sortTreeTableModel, false, false);
    }

    /**
     * Creates a new TreeTablePanel object.
     * 
     * @param sortTreeTableModel
     *            the tree table model
     * @param isEditable
     *            whether the tree is editable
     */
    public SortTreeTablePanel(final AbstractSortTreeTableModel sortTreeTableModel, final boolean isEditable) {
        this(sortTreeTableModel, isEditable, false);
    }

    /**
     * Creates a new TreeTablePanel object.
     * 
     * @param sortTreeTableModel
     *            the tree table model.
     * @param isEditable
     *            whether the tree is editable.
     * @param isShowTreeLine
     *            whether the tree line visible.
     */
    public SortTreeTablePanel(final AbstractSortTreeTableModel sortTreeTableModel, final boolean isEditable,
            final boolean isShowTreeLine) {
        // Fields must be set before jInit(), which reads them to build the table. registListener()
        // must run after jInit(), because it attaches to the table and scroll pane that jInit()
        // creates.
        super();
        setLayout(new BorderLayout());
        m_oSortTreeTableModel = sortTreeTableModel;
        m_isEditable = isEditable;
        m_isShowTreeLine = isShowTreeLine;
        jInit();
        registListener();
    }

    /**
     * Holds one listener only, so each call replaces the previous one. Passing null stops all
     * forwarding.
     */
    public void registListener(final ISortTreeTableListener oSortTreeTableListener)
    {
    	m_oSortTreeTableListener = oSortTreeTableListener;
    }
    
    /**
     * initialize the GUI.
     */
    private void jInit() {
        // JSortTreeTable takes the tree-line flag before the editable flag, the reverse of this
        // panel's constructor.
        m_oSortTreeTable = new JSortTreeTable(m_oSortTreeTableModel, m_isShowTreeLine, m_isEditable);
        m_oSortTreeTable.setName("com.huawei.dc.common.components.treetable.view.SortTreeTablePanel.m_oSortTreeTable"); // 注意设置组件名称

        // The tree column itself is never editable, even when m_isEditable is true.
        m_oSortTreeTable.getTree().setEditable(false);
        // Columns stay in model order because the user cannot drag them.
        m_oSortTreeTable.getTableHeader().setReorderingAllowed(false);
        m_oSortTreeTable.setShowHorizontalLines(true);
        m_oSortTreeTable.setShowVerticalLines(true);

        m_oSortTreeTable.setRowHeight(20);
        // Applies only to columns whose class is String. Other column types keep the table's
        // default renderers.
        m_oSortTreeTable.setDefaultRenderer(String.class, new DeviceTreeTableCellRenderer(m_oSortTreeTable));

        m_scrollPane = new JScrollPane(m_oSortTreeTable);
        m_scrollPane.setName("com.huawei.dc.common.components.treetable.view.SortTreeTablePanel.m_scrollPane"); // 注意设置组件名称

        m_bottomPanel = new JPanel();

        m_bottomPanel.setLayout(new BorderLayout());
        m_bottomPanel.setName("com.huawei.dc.common.components.treetable.view.SortTreeTablePanel.m_bottomPanel"); // 注意设置组件名称

        m_statLbl = new JLabel();
        m_statLbl.setName("com.huawei.dc.common.components.treetable.view.SortTreeTablePanel.m_statLbl"); // 注意设置组件名称

        m_bottomPanel.add(m_statLbl, BorderLayout.WEST);
        // The 5-pixel struts above and below put a gap around the status label.
        m_bottomPanel.add(Box.createVerticalStrut(5), BorderLayout.NORTH);
        m_bottomPanel.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
        // The root is read once here, so getRoot() does not follow a root replaced later in the
        // model. The model root must be a TreeTableNode or this cast throws ClassCastException.
        m_root = m_oSortTreeTableModel.getRoot();

        add(m_scrollPane, BorderLayout.CENTER);
        add(m_bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * regist listener.
     */
    private void registListener() {
        // stop cell editing when the table header is pressed.
        m_oSortTreeTable.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent e) {
                stopAllCellEditor();
            }

        });
        // mousePressed forwards every press, not only right clicks; the listener decides what to
        // do with it.
        m_oSortTreeTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent e) {
                handleRightClickEvent(e);
            }

            public void mouseReleased(final MouseEvent e) {
                // update the selection state unless the right button was released.
                if (0 == (InputEvent.BUTTON3_MASK & e.getModifiers())) {
                    updateSelectionState();
                }
            }
        });

        m_oSortTreeTable.addKeyListener(new MyKeyAdapter());
        // This catches presses on the empty viewport area below the last row, which the table
        // listener never sees.
        m_scrollPane.addMouseListener(new MouseAdapter() {

            public void mousePressed(final MouseEvent e) {
                handleRightClickEvent(e);
            }

            public void mouseClicked(final MouseEvent e) {
                stopAllCellEditor();
            }
        });
    }

    /**
     * Acts on key release, after the table has already moved the selection. The modifiers must
     * equal CTRL_MASK exactly, so Ctrl+Shift+A is ignored.
     */
    class MyKeyAdapter extends KeyAdapter {
        public void keyReleased(final KeyEvent e) {
            int iKeyCode = e.getKeyCode();

            if (KeyEvent.VK_A == iKeyCode && InputEvent.CTRL_MASK == e.getModifiers()) {
                updateSelectionState();
            } else if (KeyEvent.VK_UP == iKeyCode || KeyEvent.VK_DOWN == iKeyCode) {
                updateSelectionState();
            } else {
                DCDebugTracer.trace("dc won't handle the other key."); 
            }
        }
    }

    /**
     * Only acts when the panel is editable and an editor is active. The stop is deferred with
     * invokeLater so it runs after the current event has been fully dispatched.
     */
    private void stopAllCellEditor() {

        if (m_isEditable && null != m_oSortTreeTable.getCellEditor()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_oSortTreeTable.getCellEditor().stopCellEditing();
                    m_oSortTreeTable.updateUI();
                }
            });
        }
    }

    /**
     * getter method.
     * 
     * @return m_oSortTreeTable the m_oSortTreeTable to get
     */
    public JSortTreeTable getTreeTable() {
        return m_oSortTreeTable;
    }

    /**
     * getter method.
     * 
     * @return m_root the m_root to get
     */
    public TreeTableNode getRoot() {
        return m_root;
    }

    /**
     * getter method.
     * 
     * @return m_bottomPanel the m_bottomPanel to get
     */
    public JPanel getBottomPanel() {
        return m_bottomPanel;
    }

    /**
     * notify the listener to update the selection state.
     */
    private void updateSelectionState() {
        if (null != m_oSortTreeTableListener) {
        	m_oSortTreeTableListener.updateSelectionState();
        }
    }

    /**
     * handle of mouse event.
     * 
     * @param oMouseEvent
     *            the mouse event
     */
    private void handleRightClickEvent(final MouseEvent oMouseEvent) {
    	if (null != m_oSortTreeTableListener) {
    		m_oSortTreeTableListener.handleMouseClickEvent(oMouseEvent);
        }
    }

    /**
     * set the sat info on the bottom panel of window.
     * 
     * @param strStatInfo
     *            the statistics information to set
     */
    public void setStatInfo(final String strStatInfo) {
        m_statLbl.setText(strStatInfo);
    }

    /**
     * update the tree table.
     */
    public void updateTreeTable() {
        DCFrameWorkUtil.updateUI(m_oSortTreeTable);
    }

    /**
     * 全部展开树表.
     * 
     * @param oUDMTreeNode
     *            要展开的节点.
     */
    public void expandTree(final DefaultMutableTreeNode oUDMTreeNode) {
        // Depth-first recursion, so the call depth equals the subtree depth. Leaf children are
        // skipped, and every child must be a DefaultMutableTreeNode or the cast fails.
        if (null == oUDMTreeNode) {
            return;
        }
        Enumeration oChildrens = oUDMTreeNode.children();
        while (oChildrens.hasMoreElements()) {
            DefaultMutableTreeNode dtm = (DefaultMutableTreeNode) oChildrens.nextElement();
            if (dtm.isLeaf() == false) {
                TreePath tp = new TreePath(dtm.getPath());
                m_oSortTreeTable.getTree().expandPath(tp);
                expandTree(dtm);
            }
        }
    }

    /**
     * scroll to visible.
     * 
     * @param iRow
     *            row num
     * @param iCol
     *            col num
     */
    public void scrollRectToVisible(final int iRow, final int iCol) {
        // The cell rectangle includes the intercell spacing.
        m_oSortTreeTable.scrollRectToVisible(m_oSortTreeTable.getCellRect(iRow, iCol, true));
    }
}
