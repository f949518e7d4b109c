/*
 * Builds a two-pane Swing panel for choosing files found on a device. A tree on the left lists
 * each directory key of the given map with its file names, and a table on the right holds the
 * chosen files, each paired with a content type picked from a combo box. The constructor prepends
 * a blank default content type, lays out both panes, fills the tree from the map, then preloads
 * the table from the given LoadFileInfo list, skipping names already present. Files move from tree
 * to table through the arrow button or a double click, both checking duplicates with a locale
 * collator and sharing one flag so that a gesture shows at most one dialog. The delete button
 * removes the selected contiguous rows, running an ISSU check built from the task first, and
 * getFilesFromTable turns the rows back into numbered LoadFileInfo objects.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.deviceoperation.util.DirAndFileInfo;
import com.huawei.dc.deviceoperation.util.FileNode;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.createtask.ValidateISSU;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * <i>SelectDeviceFilePanel</i> :-this class is FileSelectionPanel from where
 * user can select file from deviceand can select content type...
 * 
 */
public class SelectDeviceFilePanel extends JPanel {

    private static final long                      serialVersionUID        = 7091220637871956768L;
    private JScrollPane                            m_oFileTreeScrollPane;
    /**
     * Overwritten by getFileTree, which builds the displayed tree over m_oFileTreeModel; the
     * instance created here is not the one placed in the scroll pane.
     */
    private JTree                                  m_oFileTree             = new JTree();
    private DefaultTreeModel                       m_oFileTreeModel;
    /**
     * Root "A" is hidden by jbinit. populateTree hangs one directory node per map key under it, so
     * the directories look like top-level entries.
     */
    private FileNode                               m_oRoot;
    /**
     * Created in getFileTable. Each row is a two-element vector of path string and ContentType,
     * the layout that isFileAlreadyAdded and getFilesFromTable read back.
     */
    private DefaultTableModel                      m_oFileTableModel       = null;
    private JTable                                 m_oFileTable            = null;
    private JScrollPane                            m_oFileTableScrollPane  = null;
    private JButton                                m_oDeleteButton         = null;
    private JButton                                m_oSelectFileButton     = null;
    /**
     * Column indices of the table: the path is in column 0 and the editable content type is in
     * column 1.
     */
    private static final int                       FILE_NAME_COLUMN        = 0;
    private static final int                       CONTENT_TYPE_COLUMN     = 1;
    /**
     * After updateContentTypeArray, index 0 holds the blank default entry and the caller's types
     * follow in their original order. The renderer, the editor and newly added rows all use this
     * array.
     */
    private ContentType[]                          m_arrContentTypes       = null;
    /**
     * Maps a directory name to the file names in that directory. The LinkedHashMap iteration order
     * becomes the order of directory nodes in the tree.
     */
    private LinkedHashMap<String, List<String>>    m_oDeviceFilesMap       = null;
    /**
     * Set once a duplicate or error dialog has appeared during the current add gesture, so later
     * files in the same gesture stay silent. Each add action clears it first.
     */
    public boolean                                 m_bMessaseAlreadyShown  = false;
    /**
     * Id and blank display name of the placeholder content type that updateContentTypeArray puts
     * at index 0. Newly added rows start with this entry.
     */
    private static final String                    DEFAULT_CONTENT_TYPE    = "";
    private static final int                       DEFAULT_CONTENT_TYPE_ID = 999;
    /**
     * Handed to ValidateISSU when rows holding a program file are deleted.
     */
    private ITask                                  m_oTask;
    
    
    /**
     * The order of steps matters. The content type array must be extended before jbinit, because
     * customizeTable passes it to the column's editor and renderer. populateTable needs the table
     * model that jbinit creates. oContentTypeList must be a ContentType[] at runtime, or the cast
     * throws ClassCastException.
     */
    public SelectDeviceFilePanel(LinkedHashMap<String, List<String>> oDeviceFilesMap, Object[] oContentTypeList,
            List<LoadFileInfo> oFileList, ITask oTask) {
        m_oDeviceFilesMap = oDeviceFilesMap;
        m_arrContentTypes = (ContentType[]) oContentTypeList;
        m_oTask = oTask;
        // add the default empty content type in front of m_arrContentTypes
        updateContentTypeArray();
        jbinit();
        // fill the table with the given files
        if (null != oFileList) {
            populateTable(oFileList);
        }
        // No row is selected at this point, so this leaves the delete button disabled.
        updateStatusOfButtons();
    }

    /**
     * This method is used to add the default empty content type at the front of the Content Types array
     * 
     */
    private void updateContentTypeArray() {
        // For example, three types A, B, C become [blank(999), A, B, C]. An empty input gives a
        // one-element array holding only the blank entry.
        ContentType[] arrTemp = new ContentType[m_arrContentTypes.length + 1];
        arrTemp[0] = new ContentType(DEFAULT_CONTENT_TYPE_ID, DEFAULT_CONTENT_TYPE);

        for (int i = 0; i < m_arrContentTypes.length; i++) {
            arrTemp[i + 1] = m_arrContentTypes[i];
        }
        m_arrContentTypes = arrTemp;
    }

    /**
     * Adds the given files with their content types to the table.
     * 
     * @param oFileList
     */
    private void populateTable(List<LoadFileInfo> oFileList) {
        // A null or empty list leaves the table unchanged. Names already in the table are skipped,
        // including repeats earlier in the same list. Each kept row takes the LoadFileInfo's
        // content type as is; a null type is later drawn as the blank default by the renderer.
        if (null != oFileList && 0 != oFileList.size()) {
            LoadFileInfo oLoadFileInfo = null;
            Vector oRowData = null;
            for (int i = 0; i < oFileList.size(); i++) {
                oLoadFileInfo = oFileList.get(i);
                oRowData = new Vector(2);

                boolean bFound = false;

                if (isFileAlreadyAdded(oLoadFileInfo.getFileName())) {
                    bFound = true;
                }
                if (!bFound) {
                    oRowData.add(oLoadFileInfo.getFileName());
                    oRowData.add(oLoadFileInfo.getContentType());
                    m_oFileTableModel.addRow(oRowData);
                }
            }

            updateStatusOfButtons();
            // updateUI re-installs the table's look-and-feel delegate, so the new rows are laid
            // out and painted afresh.
            m_oFileTable.updateUI();
        }
    }

    /**
     * method to initialize the file selection panel.
     */
    private void jbinit() {
        // The tree must be built, which creates m_oRoot, before populateTree adds nodes to it. The
        // table pane builds the model that populateTable later fills.
        initPanel(); // java swing init
        initTreePanel(); // tree
        initTableScrollPane();
        populateTree();
        // The hidden root is expanded before it is hidden so that its directory children appear as
        // the tree's rows.
        m_oFileTree.expandPath(new TreePath(m_oRoot.getPath()));
        m_oFileTree.setRootVisible(false);
        m_oFileTree.updateUI();
    }

    /**
     * <i>populateTree</i>:- this method is used for to create node for
     * populating JTree for select device file.
     */
    private void populateTree() {
        String strDirectory = null;
        String strFile = null;
        List<String> oFileList = null;
        String strPath = null;
        FileNode oDirNode = null;
        FileNode oFileNode = null;

        // Iterator for get key at time of create TreeNode
        Iterator<String> oDirectoryItr = m_oDeviceFilesMap.keySet().iterator();
        while (oDirectoryItr.hasNext()) {
            strDirectory = oDirectoryItr.next();
            oDirNode = new FileNode(new DirAndFileInfo(strDirectory, strDirectory, false), true);
            m_oRoot.add(oDirNode);
            // get the content according to Directory name
            oFileList = m_oDeviceFilesMap.get(strDirectory);
            int iSize = oFileList.size();
            for (int i = 0; i < iSize; i++) {
                strFile = oFileList.get(i);
                // The stored path is the plain concatenation of key and file name with no
                // separator added; for example, "d/" and "f.bin" give "d/f.bin". This full path,
                // not the short name, is what the table stores and compares.
                strPath = strDirectory + strFile;
                oFileNode = new FileNode(new DirAndFileInfo(strPath, strFile, true), false);
                oDirNode.add(oFileNode);
            }
            // Each directory is expanded so its files are visible right after construction.
            m_oFileTree.expandPath(new TreePath(oDirNode.getPath()));
        }
    }

    /**
     * <i>initPanel</i>:- this method is used for creating Initialize panel.
     * 
     */
    private void initPanel() {
        // The tree pane goes in grid column 0 and the table pane in column 1 of this layout, each
        // with a 5-pixel margin.
        setLayout(new GridBagLayout());
    }

    /**
     * <i>initTreePanel</i>:- this method is used for initializing the panel
     * with the device file tree and the select button
     */
    private void initTreePanel() {
        JPanel oTreePanel = new JPanel();

        m_oFileTreeScrollPane = new JScrollPane();
        oTreePanel.setLayout(new GridBagLayout());
        oTreePanel.setSize(220, 350);

        m_oFileTreeScrollPane.setName("TaskMgmt_StartupConfigPanel_oTableScrollPane");

        m_oFileTreeScrollPane.setPreferredSize(new Dimension(200, 270));
        m_oFileTreeScrollPane.setMinimumSize(new Dimension(200, 270));
        m_oFileTreeScrollPane.setViewportView(getFileTree());

        // The tree scroll pane sits at cell (0,0) of the tree panel with a 10-pixel right gap, and
        // the select button sits to its right at (1,0).
        oTreePanel.add(m_oFileTreeScrollPane,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 10), 0, 0));
        m_oSelectFileButton = new JButton();
        m_oSelectFileButton.setName("DeviceOperation_FileSelectionPanel_oSelectBtn");
        ImageIcon oIcon = ResourceManager.getInstance().getImage("play.gif");
        m_oSelectFileButton.setIcon(oIcon);
        // select button tooltip text
        m_oSelectFileButton.setToolTipText(ResourceManager.getInstance().getResString(
                "PROGRAM_SELECTION_SINGLE_BTN_TOOL_TIP"));

        m_oSelectFileButton.setPreferredSize(new Dimension(40, 25));
        m_oSelectFileButton.setMinimumSize(new Dimension(40, 25));
        oTreePanel.add(m_oSelectFileButton,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // The arrow button moves the single selected tree file into the table.
        m_oSelectFileButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                selectBtnActionPerformed();
            }
        });
        add(oTreePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * <i>getFileTree</i>:- this method is used for generate file tree and this
     * method is used for creating device tree for select file.
     * 
     * @return the file tree
     */
    private JTree getFileTree() {
        // Placeholder root; it gets no display role because jbinit hides it.
        m_oRoot = new FileNode(new DirAndFileInfo("A", "A", false), true);
        // The model is created with asksAllowsChildren true, so a node counts as a leaf from its
        // allowsChildren flag rather than from having no children.
        m_oFileTreeModel = new DefaultTreeModel(m_oRoot, true);

        m_oFileTree = new JTree(m_oFileTreeModel);
        m_oFileTree.setName("DeviceOperation_FileTreePanel_fileTree");
        // Zero turns off the tree's built-in toggle on click, because fileTree_MouseClicked
        // expands or collapses a double-clicked node itself.
        m_oFileTree.setToggleClickCount(0);
        m_oFileTree.setCellRenderer(new FileTreeCellRenderer());
        m_oFileTree.addMouseListener(new MouseAdapter() {

            // Listens on press rather than click, so the click count used by the handler comes
            // from press events.
            public void mousePressed(MouseEvent me) {
                fileTree_MouseClicked(me);
            }
        });

        return m_oFileTree;
    }

    /**
     * 
     * This method is used for initialize the table.
     * 
     */
    private void initTableScrollPane() {
        JPanel oTablePanel = new JPanel();
        m_oFileTableScrollPane = new JScrollPane();

        oTablePanel.setLayout(new GridBagLayout());
        oTablePanel.setSize(350, 350);

        m_oFileTableScrollPane.setName("TaskMgmt_StartupConfigPanel_oTableScrollPane");

        m_oFileTableScrollPane.setPreferredSize(new Dimension(320, 270));
        m_oFileTableScrollPane.setMinimumSize(new Dimension(320, 270));
        m_oFileTableScrollPane.setViewportView(getFileTable()); /* to show the table */
        // The table scroll pane sits at (0,0) of the table panel, and the delete button is
        // anchored top-right at (1,0).
        oTablePanel.add(m_oFileTableScrollPane,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 1), 0, 0));

        m_oDeleteButton = new JButton();
        m_oDeleteButton.setName("DeviceOperation_FileSelectionPanel_oSelectBtn");
        ImageIcon oIcon = ResourceManager.getInstance().getImage("delete.gif");
        m_oDeleteButton.setIcon(oIcon);
        // Delete button tooltip text
        m_oDeleteButton.setToolTipText(ResourceManager.getInstance().getResString(
                "PROGRAM_SELECTION_DELETE_BTN_TOOL_TIP"));

        m_oDeleteButton.setPreferredSize(new Dimension(25, 25));
        m_oDeleteButton.setMinimumSize(new Dimension(25, 25));
        oTablePanel.add(m_oDeleteButton,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // Removes the selected rows, subject to the ISSU check in deleteBtnActionPerformed.
        m_oDeleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                deleteBtnActionPerformed();
            }
        });

        add(oTablePanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * 
     * This method is used for initialize the file table.
     * 
     * @return JTableref.
     */
    private Component getFileTable() {
        // create New Table
        String[] arrcolHeader = {
                DCFrameWorkUtil.getLocalizedString("TASK_FILE_PATH"),
                DCFrameWorkUtil.getLocalizedString("PROGRAM_SELECTION_CONTENT_TYPE") };

        // Only CONTENT_TYPE_COLUMN is editable. Paths cannot be changed in place, and the combo
        // editor is the only way to change a cell.
        m_oFileTableModel = new DefaultTableModel(arrcolHeader, 0) {

            private static final long serialVersionUID = -6319177168985365974L;

            public boolean isCellEditable(int row, int col) {
                // Only the content type column is editable
                if (CONTENT_TYPE_COLUMN == col) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        m_oFileTable = new JTable(m_oFileTableModel);
        m_oFileTable.setName("TaskMgmt_StartupConfigPanel_m_oTable");
        // Key Listener: update the buttons on key release in the table
        m_oFileTable.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                if (m_oFileTable.hasFocus()) {
                    updateStatusOfButtons();
                }
            }
        });
        // Mouse Listener: For Mouse Click On the Table
        m_oFileTable.addMouseListener(new MouseAdapter() {

            // Mouse clicks and drags change the row selection, so both refresh the delete button.
            public void mouseClicked(MouseEvent e) {
                updateStatusOfButtons();
            }

            public void mousePressed(MouseEvent e) {
            }
        });

        // Mouse Motion Listener: For Mouse dragged On the Table
        m_oFileTable.addMouseMotionListener(new MouseMotionListener() {

            public void mouseDragged(MouseEvent event) {
                updateStatusOfButtons();
            }

            public void mouseMoved(MouseEvent event) {
                // tool tip
                Point p = event.getPoint();
                int hitColumnIndex = m_oFileTable.columnAtPoint(p);
                int hitRowIndex = m_oFileTable.rowAtPoint(p);
                Object str = m_oFileTable.getValueAt(hitRowIndex, hitColumnIndex);
                String toolTipStr = (null == str) ? null : str.toString();
                m_oFileTable.setToolTipText(toolTipStr);
            }
        });
        // Single interval selection keeps the selected rows contiguous and in ascending order,
        // which the index arithmetic in deleteBtnActionPerformed depends on.
        m_oFileTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        m_oFileTable.setRowSelectionAllowed(true);
        // To disable the drop down for table header
        m_oFileTable.getTableHeader().setReorderingAllowed(false);
        m_oFileTable.getTableHeader().setPreferredSize(new Dimension(m_oFileTable.getSize().width, 21));
        customizeTable();
        return m_oFileTable;
    }

    /**
     * 
     * This method is used to customize the table, like setting the row height and the content type editor and
     * renderer.
     * 
     */
    private void customizeTable() {
        // Sets rows and header to the same 21-pixel height, repeating the header settings made in
        // getFileTable.
        m_oFileTable.getTableHeader().setReorderingAllowed(false);
        // sets the row height
        m_oFileTable.setRowHeight(21);
        m_oFileTable.getTableHeader().setPreferredSize(new Dimension(m_oFileTable.getSize().width, 21));
        // Column 1 shows and edits content types through combo boxes over m_arrContentTypes, which
        // by now begins with the blank default. As a result, a cell's value is a ContentType
        // object.
        m_oFileTable.getColumnModel().getColumn(1).setCellEditor(new ContentTypeCellEditor(m_arrContentTypes));
        m_oFileTable.getColumnModel().getColumn(1).setCellRenderer(new ContentTypeCellRenderer(m_arrContentTypes));
    }

    /**
     * class:ContentTypeCellRenderer
     * 
     * description: This class is used as content type cell renderer to set the content type.
     */
    public class ContentTypeCellRenderer extends ComboBoxWithToolTip implements TableCellRenderer {

        /**
         * Field serialVersionUID for ContentTypeCellRenderer.
         */
        private static final long serialVersionUID = -4199488159513179661L;

        /**
         * Constructor for ContentTypeCellRenderer
         * 
         * @param oContentType
         *            Content Type
         */
        @SuppressWarnings("unchecked")
        public ContentTypeCellRenderer(Object[] oContentType) {
            // One combo instance is reused to paint every cell in the column. It starts on the
            // blank default at index 0.
            super(oContentType);
            setSelectedItem(oContentType[0]);
        }

        /**
         * @param table
         * @param value
         * @param isSelected
         * @param hasFocus
         * @return Component
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // Colours follow the table's selection state so that a selected row reads as one band.
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            // A null cell value, such as a preloaded row with no content type, is drawn as the
            // blank default taken from the outer class's array.
            if (null == value && null != m_arrContentTypes && 0 < m_arrContentTypes.length) {
                value = m_arrContentTypes[0];
            }

            // setSelectedItem makes the combo show this cell's value before the same component is
            // returned for painting.
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * 
     * This class is used for editing the content type in the cell of table.
     * 
     */
    private class ContentTypeCellEditor extends DefaultCellEditor {
        private static final long serialVersionUID = -7168605748427088912L;

        /**
         * Constructor for ContentTypeCellEditor
         * 
         * @param items
         *            Content Type
         */
        @SuppressWarnings("unchecked")
        public ContentTypeCellEditor(Object[] items) {
            // DefaultCellEditor hands back the combo's selected item when editing stops, so the
            // model stores ContentType objects.
            super(new ComboBoxWithToolTip(items));
        }
    }

    /**
     * <i>FileTreeCellRenderer</i>:- This class is used to render the device file
     * tree which is displayed in Tree.
     */
    class FileTreeCellRenderer extends JLabel implements TreeCellRenderer {

        private static final long serialVersionUID = 5577048285009800669L;
        // Icon setting for file/directory
        ImageIcon oDirIcon = ResourceManager.getInstance().getImage("folder.gif");
        ImageIcon oFileIcon = ResourceManager.getInstance().getImage("file.gif");

        /**
         * <i>FileTreeCellRenderer</i>:- Constructor for FileTreeCellRenderer.
         */
        public FileTreeCellRenderer() {
            // Opaque so that the background colours set in getTreeCellRendererComponent are
            // actually painted; a JLabel is transparent by default.
            super.setOpaque(true);
            setIconTextGap(2);
            super.setBackground(UIManager.getColor("Tree.textBackground"));
        }

        /**
         * Setting Icon according to given FileNode Object and returns Component after finding the FileNode icon.
         * 
         * <i>getTreeCellRendererComponent</i>:- Setting Icon according to
         * given FileNode Object and returns Component after finding the
         * FileNode icon.
         * 
         * @param JTree
         * @param Object
         * @param boolean
         * @param boolean
         * @param boolean
         * @param int
         * @param boolean
         * @return Component
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            // The label text is the node's toString. The icon is chosen only when the row has a
            // path and the user object is a DirAndFileInfo; otherwise the icon from the previous
            // call stays.
            setText(String.valueOf(value));
            TreePath oTreePath = tree.getPathForRow(row);
            if (oTreePath != null) {
                FileNode oTreeNode = (FileNode) value;
                // Setting icon for directory or file node
                if (oTreeNode.getUserObject() instanceof DirAndFileInfo) {
                    DirAndFileInfo dirNode = (DirAndFileInfo) oTreeNode.getUserObject();
                    if (dirNode.isFile()) {
                        setIcon(oFileIcon);
                    } else {
                        setIcon(oDirIcon);
                    }
                }
            }
            // Selected nodes use the look-and-feel selection background with a fixed light grey
            // text colour. Other nodes use the tree's own colours.
            if (selected) {
                // Setting background and font of selected Node
                setBackground(UIManager.getColor("Tree.selectionBackground"));
                setForeground(new Color(225, 225, 225));
            } else {
                setBackground(tree.getBackground());
                setForeground(tree.getForeground());
            }
            updateUI();
            return this;
        } // getTreeCellRendererComponent
    }

    /**
     * <i>fileTree_MouseClicked</i> :- this method is used for to select file
     * from action.
     * 
     */
    private void fileTree_MouseClicked(MouseEvent me) {
        Point p = me.getPoint();
        int x = (int) p.getX();
        int y = (int) p.getY();
        int row = m_oFileTree.getRowForLocation(x, y);
        if (-1 == row) {
            row = m_oFileTree.getRowForLocation((int) p.getX(), (int) p.getY());
        }
        // If the press is not within a node's bounds, the lookup is retried 17 pixels to the
        // right, and a hit found that way is marked isOperation. For example, a press at x=40
        // beside a node starting at x=50 hits it when tested at x=57.
        boolean isOperation = false;
        if (-1 == row) {
            if (row < 0) {
                isOperation = true;
                x = x + 17;
            }
            row = m_oFileTree.getRowForLocation(x, (int) p.getY());
        }

        // No row after the retry means the press missed every node, so nothing happens.
        if (row < 0) {
            return;
        }

        // Uses x after any 17-pixel shift, so the path matches the row found above.
        TreePath treepath = m_oFileTree.getPathForLocation(x, y);

        if (treepath != null) {
            FileNode treeNode = (FileNode) treepath.getLastPathComponent();

            if (null != treeNode) {
                // Work is done on a double click, or on a single click that hit a node only after
                // the shift.
                if ((me.getClickCount() == 2) || (me.getClickCount() == 1 && isOperation)) {
                    Object obj = treeNode.getUserObject();
                    DirAndFileInfo node = null;
                    if (obj instanceof DirAndFileInfo) {
                        node = (DirAndFileInfo) obj;
                    }

                    // a double click on a file adds it to the table
                    if (2 == me.getClickCount()) {
                        if (node != null && node.isFile()) {
                            addFileToTable();
                        }
                    }

                    // Expansion is toggled later on the event thread, after the current handling
                    // finishes, and only for double clicks. me and treepath are captured as
                    // effectively final locals.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            if (me.getClickCount() == 2) {
                                if (m_oFileTree.isCollapsed(treepath)) {
                                    m_oFileTree.expandPath(treepath);
                                } else {
                                    m_oFileTree.collapsePath(treepath);
                                }
                            }
                        }
                    });
                    // Asks the tree to recompute its size and repaint after the change.
                    m_oFileTree.treeDidChange();
                }
            }
        }
    }

    /**
     * <i>addFileToTable()</i> This method is used for adding the files
     * selected in the tree to the table.
     * 
     */
    private void addFileToTable() {
        // Resets the one-dialog-per-gesture flag before walking the selection.
        setMessaseAlreadyShown(false);
        TreePath[] oTreePath = m_oFileTree.getSelectionPaths();
        // An empty selection shows an error and adds nothing.
        if (oTreePath == null) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("FILE_NULL_FOR_ADD"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Each selected path is handled on its own. Directories and nodes without a DirAndFileInfo
        // are skipped, and a duplicate raises at most one information dialog per gesture. Each new
        // file goes to addSelectedFiles alone and gets the blank default type.
        for (int i = 0; i < oTreePath.length; i++) {
            FileNode oTreeNode = (FileNode) oTreePath[i].getLastPathComponent();
            Object oUserObj = oTreeNode.getUserObject();

            if (oUserObj instanceof DirAndFileInfo) {
                DirAndFileInfo oDirNode = (DirAndFileInfo) oUserObj;
                if (oDirNode.isFile()) {
                    if (isFileAlreadyAdded(oDirNode.getPath())) {
                        if (!isMessaseAlreadyShown()) {
                            DCOptionPane.showMessageDialog(this.getParent(), ResourceManager.getInstance()
                                    .getResString("FILE_ALREADY_SELECTED"), ResourceManager.getInstance().getResString(
                                    "INFORMATION"), JOptionPane.INFORMATION_MESSAGE);

                            setMessaseAlreadyShown(true);
                        }
                    } else {
                        List<String> oFileList = new ArrayList<String>(0);
                        oFileList.add(oDirNode.getPath());
                        try {
                            addSelectedFiles(oFileList);
                        } catch (DCException ex) {
                            if (!isMessaseAlreadyShown()) {
                                // The exception message is used as a resource key to look up the
                                // text shown in the error dialog.
                                DCOptionPane.showMessageDialog(this.getParent(), ResourceManager.getInstance()
                                        .getResString(ex.getMessage()),
                                        ResourceManager.getInstance().getResString("ERROR"),
                                        JOptionPane.ERROR_MESSAGE);
                                setMessaseAlreadyShown(true);
                            }
                        }
                    }
                }
            }
        }
        updateStatusOfButtons();
        m_oFileTree.clearSelection();
    }

    /**
     * <i>isFileAlreadyAdded(strNewFileName)</i>:- This method is used for checking if file
     * already added to table.
     * 
     * @param strNewFileName
     *            current file name for checking
     * 
     */
    private boolean isFileAlreadyAdded(String strNewFileName) {
        boolean bIsFileAlreadyExistInTable = false;
        Vector vec;
        String strOldFileName;
        // Compares against column 0 of every row with the default locale's Collator, so equality
        // follows collation rules rather than String.equals. The loop stops at the first match,
        // and an empty table answers false at once. Each row's first element must be a String, or
        // the cast fails.
        Vector oDataVec = m_oFileTableModel.getDataVector();
        int iSize = oDataVec.size();
        if (0 == iSize) {
            return false;
        }
        for (int i = 0; i < iSize; i++) {
            vec = (Vector) oDataVec.elementAt(i);
            strOldFileName = (String) vec.get(0);
            if (0 == Collator.getInstance().compare(strNewFileName, strOldFileName)) {
                bIsFileAlreadyExistInTable = true;
                break;
            }
        }
        return bIsFileAlreadyExistInTable;
    }

    /**
     * <i>addSelectedFiles(List<String>)</i> This method is used for to add the selected files to table
     * 
     * @param oFileList
     *            -list of file
     * @throws DCException
     */
    private void addSelectedFiles(List<String> oFileList) throws DCException {
        // Null or empty lists are ignored. Each name not yet in column 0 becomes a row with
        // m_arrContentTypes[0], the blank default, which the user then changes through the combo
        // editor.
        if (null != oFileList && 0 != oFileList.size()) {
            String strFileName = null;
            Vector oRowData = null;
            for (int i = 0; i < oFileList.size(); i++) {
                strFileName = oFileList.get(i);
                oRowData = new Vector(2);

                boolean bFound = false;

                if (isFileAlreadyAdded(strFileName)) {
                    bFound = true;
                }
                if (!bFound) {
                    oRowData.add(strFileName);
                    oRowData.add(m_arrContentTypes[0]);
                    m_oFileTableModel.addRow(oRowData);
                }

            }

            updateStatusOfButtons();
            m_oFileTable.updateUI();
        }
    }

    /**
     * 
     * This method is used for update the status of delete button according to
     * user action.
     * 
     */
    private void updateStatusOfButtons() {
        int[] iSelectedRows = m_oFileTable.getSelectedRows();
        // The delete button is enabled exactly when at least one table row is selected; for
        // example, it goes disabled once the last row is removed and nothing is selected.
        if (iSelectedRows.length >= 1) {
            // to enable the delete button
            m_oDeleteButton.setEnabled(true);
        } else {
            // to disable the delete button
            m_oDeleteButton.setEnabled(false);
        }
        m_oFileTable.repaint();
    }

    /**
     * This method is called when user press file select button.
     * 
     */
    private void selectBtnActionPerformed() {
        setMessaseAlreadyShown(false);
        // getSelectionPath returns only the first selected path, so each press of this button adds
        // at most one file.
        TreePath oTreePath = m_oFileTree.getSelectionPath();
        if (oTreePath == null) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("LOAD_FILE_NULL"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        FileNode oTreeNode = (FileNode) oTreePath.getLastPathComponent();
        DirAndFileInfo oDirNode = (DirAndFileInfo) oTreeNode.getUserObject();

        // With a directory selected, the button does nothing and shows no message.
        if (!oDirNode.isFile()) {
            return;
        }
        // A duplicate raises the information dialog and returns. Otherwise the file is added with
        // the default type, and a DCException's message is used as a resource key for an error
        // dialog.
        if (isFileAlreadyAdded(oDirNode.getPath())) {
            if (!isMessaseAlreadyShown()) {
                DCOptionPane.showMessageDialog(this.getParent(), ResourceManager.getInstance().getResString(
                        "FILE_ALREADY_SELECTED"), ResourceManager.getInstance().getResString("INFORMATION"),
                        JOptionPane.INFORMATION_MESSAGE);
                setMessaseAlreadyShown(true);
            }
            return;
        } else {
            List<String> oFileList = new ArrayList<String>(0);
            oFileList.add(oDirNode.getPath());
            try {
                addSelectedFiles(oFileList);
            } catch (DCException ex) {
                if (!isMessaseAlreadyShown()) {
                    DCOptionPane.showMessageDialog(this.getParent(), ResourceManager.getInstance().getResString(
                            ex.getMessage()), ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    setMessaseAlreadyShown(true);
                }
            }
        }
        return;
    }

    /**
     * Shared by both add paths; the flag is reset at the start of each add gesture.
     */
    public boolean isMessaseAlreadyShown() {
        return m_bMessaseAlreadyShown;
    }

    public void setMessaseAlreadyShown(boolean messaseAlreadyShown) {
        m_bMessaseAlreadyShown = messaseAlreadyShown;
    }

    /**
     * This method is used to performed the event for Delete Button.
     * 
     */
    private void deleteBtnActionPerformed() {
        // get selected rows to delete
        int[] arrSelectedRows = m_oFileTable.getSelectedRows();
        // With nothing selected there is nothing to delete.
        if (0 >= arrSelectedRows.length) {
            return;
        }
        // In this first pass, any selected row whose content type id equals "PROGRAM" requires the
        // ISSU removal check to pass. One failure cancels the whole delete before any row is
        // removed.
        ValidateISSU oValidateISSU = new ValidateISSU(m_oTask);
        for (int i = 0; i < arrSelectedRows.length; i++) {
            int iRow = arrSelectedRows[i];
            ContentType oContentType = (ContentType) m_oFileTableModel.getValueAt(iRow, 1);
            if (null != oContentType && "PROGRAM".equals(oContentType.getId())) {
                // removing a program file needs the ISSU check to pass
                if (!oValidateISSU.checkForRemoveManualAppointedStartupImage()) {
                    return;
                }
            }
        }

        for (int i = 0; i < arrSelectedRows.length; i++) {
            // Each earlier removal shifts the later rows up by one, so subtracting i gives a row's
            // current index. For example, selected rows 2, 3, 4 are removed as index 2 three
            // times. This relies on the ascending contiguous selection.
            int iRowIndex = arrSelectedRows[i] - i;
            m_oFileTableModel.removeRow(iRowIndex);
        }

        m_oFileTableModel.fireTableDataChanged();
        // Selection moves to the row now at the first removed index, or to the row above when the
        // removal reached the end. For example, deleting rows 3 and 4 out of 5 leaves 3 rows; 3
        // equals the first index, so row 2 is selected. An emptied table disables the delete
        // button.
        int iRowCount = m_oFileTable.getRowCount();
        if (iRowCount > 0) {
            if (iRowCount == arrSelectedRows[0]) {
                m_oFileTable.setRowSelectionInterval(arrSelectedRows[0] - 1, arrSelectedRows[0] - 1);
            } else {
                m_oFileTable.setRowSelectionInterval(arrSelectedRows[0], arrSelectedRows[0]);
            }
        } else {
            m_oDeleteButton.setEnabled(false);
        }
        m_oFileTable.repaint();
        updateStatusOfButtons();
    }

    /***
     * 
     * <i>getFilesFromTable()</i>:-This method is used to get Files selected from the table.
     * 
     * @return List<LoadFileInfo>
     */
    public List<LoadFileInfo> getFilesFromTable() {
        // Returns null, not an empty list, when the table has no rows. Otherwise it builds one
        // LoadFileInfo per row in table order with sequence numbers from 0; three rows give 0, 1
        // and 2. Column 1 is cast to ContentType, so it must hold a ContentType or null.
        Vector oDataVector = m_oFileTableModel.getDataVector();
        if (null != oDataVector && 0 != oDataVector.size()) {
            int iSize = m_oFileTableModel.getDataVector().size();
            List<LoadFileInfo> oFileList = new ArrayList<LoadFileInfo>(0);
            Vector vec;
            LoadFileInfo oLoadFileInfo = null;
            for (int i = 0; i < iSize; i++) {
                vec = (Vector) oDataVector.elementAt(i);
                oLoadFileInfo = new LoadFileInfo();
                oLoadFileInfo.setSequenceNo(i);
                oLoadFileInfo.setFileName(String.valueOf(vec.elementAt(0)));
                oLoadFileInfo.setContentType((ContentType) vec.elementAt(1));
                oFileList.add(oLoadFileInfo);
            }
            return oFileList;
        }

        return null;
    }

}
