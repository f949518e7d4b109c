/*
 * An abstract modal dialog that lays out, at fixed pixel positions, a read-only group name field,
 * a tree table on the left, a table of selected entries on the right, and OK and Cancel buttons.
 * Subclasses fill in the dialog through overridable hooks for column names, column types, sortable
 * and editable flags, model method names, border titles, node rendering, tree clicks and the OK
 * action; most of these default to null, empty or doing nothing. The constructor calls the hooks
 * while it builds the panels, so an override runs before the subclass's own fields are initialised
 * and must not depend on them. The keyword filter is optional: after addKeyWordFilter, each edit
 * of its text passes the whole text to the abstract setTreeNodeVisibleBySearchContent. Subclasses
 * reach the built components through the getters at the end.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.tree.TreeCellRenderer;

/**
 * 功能：树和表属性抽取
 */

public abstract class NewGroupPanel extends DCModalDialog {

    private static final long serialVersionUID = -1687001306594521120L;

    private JLabel groupNameLabel;

    private JTextField groupNameText;

    private JLabel keywordlabel;

    private JTextField keywordText;

    private JButton okButton;

    private JButton cancelButton;

    private JPanel boardTreePan;

    private JPanel selectedBoardPan;

    private static final Color PANEL_BORDER_COLOR = new Color(148, 145, 140);

    private transient JSortTreeTable m_oTreeTable;

    private transient DCTreeTableModel m_oTreeTableModel;

    private transient JScrollPane m_oTreeScrollPane;

    private transient DefaultTableModel m_oSelectTableModel;

    private JTable m_oSelectTable;

    private transient JScrollPane m_oSelectScrollPane;

    private transient TreeTableNode rootNode = null;

    public NewGroupPanel() {
        // Modal dialog owned by the main frame; the null layout below means each component is
        // placed only by its own setBounds call.
        super(DCFrameWorkUtil.getMainFrame(), true);
        String title = ResourceManager.getInstance().getResString("CREATE_NEW_GROUP");
        getContentPane().setLayout(null);
        // Final size is 695 by 515; it is set before setLocationRelativeTo so the dialog is
        // centred using this size.
        setSize(535 + 160, 445 + 70);
        jbInit();
        setResizable(false);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setTitle(title);
    }

    private void jbInit() {
        groupNameLabel = new JLabel();
        groupNameLabel.setBounds(12, 12, 80, 21);
        groupNameLabel.setText(ResourceManager.getInstance().getResString("GROUP_NAME"));
        groupNameText = new JTextField();
        groupNameText.setName("TaskMgmt_NewGroupPanel_groupNameText");
        groupNameText.setBounds(96, 12, 243, 21);
        // Disabled, so the user cannot type a name here; subclasses reach the field through
        // getGroupNameText.
        groupNameText.setEnabled(false);
        // The tree panel is built first; its createTreePan call ends by queuing updateTableView,
        // which uses m_oTreeTable set inside that same method.
        boardTreePan = createTreePan();
        boardTreePan.setName("TaskMgmt_NewGroupPanel_boardTreePan");
        selectedBoardPan = createSelectTablePan();
        selectedBoardPan.setName("TaskMgmt_NewGroupPanel_selectedBoardPan");
        initializeButton();
        registerWindowCloseListeneres();
        getContentPane().add(groupNameLabel);
        getContentPane().add(groupNameText);
        getContentPane().add(boardTreePan);
        getContentPane().add(selectedBoardPan);
        getContentPane().add(okButton);
        getContentPane().add(cancelButton);
    }

    /**
     * 功能：创建关键字搜索组件
     */
    public void addKeyWordFilter() {
        // Until this method is called, keywordText is null, so getKeywordText returns null; the
        // pair sits to the right of the group name field on the same row.
        keywordlabel = new JLabel();
        keywordlabel.setBounds(353, 12, 80, 21);
        keywordlabel.setText(ResourceManager.getInstance().getResString("KEY_WORD"));
        keywordText = new JTextField();
        keywordText.setName("TaskMgmt_NewGroupPanel_groupNameText");
        keywordText.setBounds(449, 12, 225, 21);
        // Insert and remove cover typing, deleting and pasting; each passes the full current text,
        // so clearing the field passes an empty string and the subclass decides what that shows.
        keywordText.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                setTreeNodeVisibleBySearchContent(keywordText.getText());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                setTreeNodeVisibleBySearchContent(keywordText.getText());
            }

            // changedUpdate reports attribute changes rather than text changes, so it has nothing
            // to filter on.
            @Override
            public void changedUpdate(DocumentEvent e) {
                //不用处理
            }
        });
        getContentPane().add(keywordlabel);
        getContentPane().add(keywordText);
    }

    private void initializeButton() {
        okButton = new JButton();
        okButton.setName("TaskMgmt_NewGroupPanel_okButton");
        // Both buttons sit at y 450, just below the two panels, which end at 43 + 397 = 440;
        // Cancel is 84 pixels to the right of OK.
        okButton.setBounds(432 + 78, 450, 80, 21);
        okButton.setText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        okButton.setToolTipText(ResourceManager.getInstance().getResString("OK_BUTTON"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerfromed();
            }
        });

        cancelButton = new JButton();
        cancelButton.setName("TaskMgmt_NewGroupPanel_cancelButton");
        cancelButton.setBounds(516 + 78, 450, 80, 21);
        cancelButton.setText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
        cancelButton.setToolTipText(ResourceManager.getInstance().getResString("CANCEL_BUTTON"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerfromed();
            }
        });
    }

    /** 确定按钮的处理，默认不做任何事，由子类重写 */
    public void okButtonActionPerfromed() {
        // With this default the dialog stays open after OK unless an override disposes it.
        return;
    }

    /** 取消按钮的处理：关闭对话框 */
    public void cancelButtonActionPerfromed() {
        dispose();
    }

    private void registerWindowCloseListeneres() {
        ActionListener oESCKeyHandler = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Escape calls dispose directly, so an override of cancelButtonActionPerfromed
                // does not run when the dialog is closed this way.
                dispose();
            }
        };
        KeyStroke oKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the dialog has focus.
        rootPane.registerKeyboardAction(oESCKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private JPanel createTreePan() {
        JPanel oLeftPanel = new JPanel();
        oLeftPanel.setName("TaskMgmt_NewGroupPanel_oLeftPanel");
        oLeftPanel.setLayout(null);
        oLeftPanel.setBounds(12, 43, 328, 397);

        // The five hooks are read in this order and their arrays go straight into the tree-table
        // model, so a subclass must override them together.
        String[] strColumnNames = getStrColumnNamesByTree();
        Class[] arrColumnTypes = getArrColumnTypes();
        boolean[] arrSortableColumns = getArrSortableColumns();
        boolean[] arrEditableColumns = getArrEditableColumns();
        m_oTreeTableModel =
            new DCTreeTableModel(strColumnNames, arrColumnTypes, arrSortableColumns, arrEditableColumns, getMethodBoardTreeNames());
        m_oTreeTable = new JSortTreeTable(m_oTreeTableModel);
        m_oTreeTable.setName("TaskMgmt_NewGroupPanel_m_oTreeTable");
        // Every tree node is drawn by one shared MyCellRenderer, which delegates its content to
        // setCellRenderer.
        m_oTreeTable.getTree().setCellRenderer(new MyCellRenderer());
        // Clicks on the tree table are forwarded to tree_MousePressed through the adapter built
        // below.
        m_oTreeTable.addMouseListener(generateMouseAdapterForTable());
        initializeSelectionModel(m_oTreeTable);
        initializeTreeTable(m_oTreeTable);
        initializeTreeLines(m_oTreeTable);

        m_oTreeScrollPane = new JScrollPane(m_oTreeTable);
        m_oTreeScrollPane.setName("TaskMgmt_NewGroupPanel_m_oTreeScrollPane");
        m_oTreeScrollPane.setBounds(12, 18, 304, 366);

        oLeftPanel.add(m_oTreeScrollPane);

        Border oBorder =
            new TitledBorder(BorderFactory.createEtchedBorder(Color.white, PANEL_BORDER_COLOR), getRightTitle());
        oLeftPanel.setBorder(oBorder);

        // The root is read once here and cached; getRootNode returns this reference.
        rootNode = m_oTreeTableModel.getRoot();

        // Queued rather than run now, so the refresh happens on the event thread after the
        // constructor has finished.
        updateTableView();

        return oLeftPanel;
    }

    /**
     * 功能：树表中表头名称
     *
     * @return String[] 
     */
    public String[] getStrColumnNamesByTree() {
        // Default null; the tree table only gets columns when a subclass overrides this and the
        // other column hooks.
        return null;
    }

    /**
     * 功能：已选表格的表头名称
     *
     * @return String[] 
     */
    public String[] getStrColumnNamesByTable() {
        return null;
    }

    /**
     * 功能：树上面具体单元格的类型
     *
     * @return Class[] 
     */
    public Class[] getArrColumnTypes() {
        return null;
    }

    /**
     * 功能：树表模型使用的方法名
     *
     * @return String[] 
     */
    public String[] getMethodBoardTreeNames() {
        return null;
    }

    /**
     * 功能：单元格是否可编辑
     *
     * @return boolean[] 
     */
    public boolean[] getArrEditableColumns() {
        return null;
    }

    /**
     * 功能：列是否可排序
     *
     * @return boolean[] 
     */
    public boolean[] getArrSortableColumns() {
        return null;
    }

    /**
     * 功能：树部分边框的标题
     *
     * @return String 
     */
    public String getRightTitle() {
        return "";
    }

    /**
     * 功能：表部分边框的标题
     *
     * @return 标题
     */
    public String getLeftTitle() {
        return "";
    }

    private JPanel createSelectTablePan() {
        JPanel oRightPanel = new JPanel();
        oRightPanel.setName("TaskMgmt_NewGroupPanel_oRightPanel");
        oRightPanel.setLayout(null);
        oRightPanel.setBounds(349, 43, 328, 397);

        String[] strColumnNames = getStrColumnNamesByTable();
        // Starts with zero rows; subclasses add and remove selected entries through
        // getSelectTableModel.
        m_oSelectTableModel = new DefaultTableModel(strColumnNames, 0);
        m_oSelectTable = new JTable(m_oSelectTableModel) {

            private static final long serialVersionUID = 5530817846236546390L;

            @Override
            public boolean isCellEditable(int row, int column) {
                // No cell of the selected table can be edited in place; rows change only through
                // the model.
                return false;
            }
        };
        m_oSelectTable.setName("TaskMgmt_NewGroupPanel_m_oSelectTable");
        initializeSelectionModel(m_oSelectTable);
        initializeTreeTable(m_oSelectTable);

        m_oSelectScrollPane = new JScrollPane(m_oSelectTable);
        m_oSelectScrollPane.setName("TaskMgmt_NewGroupPanel_m_oSelectScrollPane");
        m_oSelectScrollPane.setBounds(12, 18, 304, 366);

        oRightPanel.add(m_oSelectScrollPane);

        Border oBorder =
            new TitledBorder(BorderFactory.createEtchedBorder(Color.white, PANEL_BORDER_COLOR), getLeftTitle());
        oRightPanel.setBorder(oBorder);

        return oRightPanel;
    }

    private void initializeTreeTable(JTable paramTable) {
        // Rows and header are both 21 pixels high; column reordering is turned off so column
        // positions always match the model's indexes.
        paramTable.setRowHeight(21);
        JTableHeader oTableHeader = paramTable.getTableHeader();
        oTableHeader.setReorderingAllowed(false);
        oTableHeader.setPreferredSize(new Dimension(paramTable.getSize().width, 21));
    }

    private void initializeTreeLines(JSortTreeTable jTable) {
        jTable.setShowHorizontalLines(true);
        jTable.setShowVerticalLines(false);
        jTable.setRowSelectionAllowed(true);
        jTable.setColumnSelectionAllowed(false);
    }

    private void initializeSelectionModel(JTable jTable) {
        // Each table gets its own single-selection model, so selecting in one table does not
        // affect the other.
        DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        oTaskSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTable.setSelectionModel(oTaskSelection);
    }

    /** 在事件线程中刷新树表及其表头 */
    public void updateTableView() {
        // The refresh is posted to the event dispatch thread, so callers on other threads do not
        // touch the components directly; updateUI reinstalls the look-and-feel delegates, which
        // redraws header and table.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                m_oTreeTable.getTableHeader().updateUI();
                m_oTreeTable.updateUI();
            }
        });
    }

    /**
     * One JLabel instance is returned for every node, and the selected, expanded and leaf flags
     * are ignored, so setCellRenderer must set every label property it uses on each call or values
     * from the previous node remain.
     */
    class MyCellRenderer extends JLabel implements TreeCellRenderer {
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
            setCellRenderer(this, value);
            return this;
        }
    }

    /**
     * 设置树节点的显示内容，默认为空，由子类重写
     * @param paramLabel 渲染用的标签
     * @param paramObj 节点值
     */
    public void setCellRenderer(JLabel paramLabel, Object paramObj) {
    }

    private MouseAdapter generateMouseAdapterForTable() {
        return new MouseAdapter() {
            // Press and release are left empty; only a full click reaches tree_MousePressed,
            // despite that method's name.
            @Override
            public void mousePressed(MouseEvent oMouseEvent) {

            }

            @Override
            public void mouseReleased(MouseEvent oMouseEvent) {

            }

            @Override
            public void mouseClicked(MouseEvent oMouseEvent) {
                tree_MousePressed(oMouseEvent);
            }
        };
    }

    /**
     * 树表鼠标点击的处理，默认为空，由子类重写
     * @param oMouseEvent 鼠标事件
     */
    public void tree_MousePressed(MouseEvent oMouseEvent) {

    }

    /**
     * @return rootNode
     */
    public TreeTableNode getRootNode() {
        return rootNode;
    }

    /**
     * @return m_oTreeTable
     */
    public JSortTreeTable getTreeTable() {
        return m_oTreeTable;
    }

    /**
     * @return m_oSelectTableModel
     */
    public DefaultTableModel getSelectTableModel() {
        return m_oSelectTableModel;
    }

    /**
     * @return groupNameText
     */
    public JTextField getGroupNameText() {
        return groupNameText;
    }

    /**
    * @return keywordText
    */
    public JTextField getKeywordText() {
        return keywordText;
    }

    /**
     * 按关键字设置树节点的可见性
     * @param keyword 关键字
     */
    public abstract void setTreeNodeVisibleBySearchContent(String keyword);
}
