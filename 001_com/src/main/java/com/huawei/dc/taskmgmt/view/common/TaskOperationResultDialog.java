/*
 * Shows the result of a task operation in a dialog: an icon picked by dialog type, a message area,
 * a button row and, if requested, a read-only table of per-item results in a scroll pane below.
 * Constructors store the settings, then build the frame, the message and button panel, and the
 * optional table, in that order. Callers then fill the table through the addRow methods, may apply
 * one of the customize methods, and show it with showResultDialog. In Yes/No mode the pressed
 * button is stored in a static field that showResultDialog resets before showing and reads after.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.deviceselection.table.DCDefaultTableRenderer;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.table.renderer.TooltipHeader;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class TaskOperationResultDialog extends DCModalDialog
{

    private static final long serialVersionUID = 1L;

    /**
     * Created in initMessagePanel for every dialog, so setMessage works whether or not the table
     * is shown.
     */
    private JTextArea m_oMsgTextArea;

    /**
     * Together with the model and scroll pane, built only when the dialog was created with
     * bDisplayTable true; otherwise all three stay null.
     */
    private JTable m_oResultTable = null;

    private DefaultTableModel m_oDetailsTableModel = null;

    private JScrollPane m_oScrollPane = null;

    /**
     * Starts true because the table is visible when first shown, so the Details button first reads
     * with "<<".
     */
    private boolean m_bDetailsShown = true;

    private JButton m_oDetailsBtn = null;

    private JButton m_oCloseBtn = null;

    private JButton m_oYesBtn = null;

    private JButton m_oNoBtn = null;

    /**
     * Equal to YES_AND_NO_BUTTON gives a Yes and a No button; any other value gives only the Close
     * button.
     */
    private int m_iTypeSign = 0;

    public static final int YES_AND_NO_BUTTON = 1;

    public static final int OK_OPTION = 0;

    public static final int CANCEL_OPTION = 1;

    /**
     * Static, so one value is shared by every instance; showResultDialog resets it to
     * CANCEL_OPTION before each showing.
     */
    private static int YES_OR_NO = TaskOperationResultDialog.CANCEL_OPTION;

    private static final int TABLE_COLUMN_SIZE = 2;

    private int iDlgType = 0;

    private boolean m_bDisplayDetails;

    private String[] m_strColumnNames = null;

    /**
     * Rows with an index up to this value are painted red by MyCellRenderer. It starts at 0, so
     * row 0 is red even if no row was inserted by position.
     */
    private int m_iRow = 0;

    public static final int INFORM = 0;

    public static final int ERROR = 1;

    public static final int CONFIRM = 2;

    /**
     * Shared by the Details, Close, Yes and No buttons so the button row is uniform at 90 by 20
     * pixels.
     */
    private static final Dimension BTN_SIZE = new Dimension(90, 20);

    /**
     * Leaves m_strColumnNames null, so getTableHeader falls back to the two default columns
     * (resource name and failure reason). initializeDialog must run before jbinit, because it
     * installs the content pane that jbinit adds its panels to.
     */
    public TaskOperationResultDialog(String strDlgTitle, int iType, boolean bDisplayTable)
    {
        iDlgType = iType;
        m_bDisplayDetails = bDisplayTable;
        initializeDialog();
        jbinit();
        setTitle(strDlgTitle);
    }

    /**
     * strColumns must be non-null because it is cloned; the copy keeps later changes to the
     * caller's array out of the header.
     */
    public TaskOperationResultDialog(String strDlgTitle, int iType, boolean bDisplayTable, String[] strColumns)
    {
        m_strColumnNames = strColumns.clone();
        iDlgType = iType;
        m_bDisplayDetails = bDisplayTable;
        initializeDialog();
        jbinit();
        setTitle(strDlgTitle);
    }

    /**
     * the constructuer which can show just close button or show yes and no button
     * 
     * @param strDlgTitle String
     * @param iType      int
     * @param bDisplayTable boolean 
     * @param strColumns String[]
     * @param iTypeSign int
     */
    public TaskOperationResultDialog(String strDlgTitle, int iType, boolean bDisplayTable, String[] strColumns,
            int iTypeSign)
    {
        m_strColumnNames = strColumns.clone();
        iDlgType = iType;
        m_bDisplayDetails = bDisplayTable;
        m_iTypeSign = iTypeSign;
        initializeDialog();
        jbinit();
        setTitle(strDlgTitle);
    }

    /**
     * getTableHeader is evaluated as the argument first, and it also creates m_oDetailsTableModel,
     * which initializeTable then hands to the JTable.
     */
    private void jbinit()
    {
        initMessagePanel();
        if (m_bDisplayDetails)
        {
            initializeTable(getTableHeader());
            initializeScrollPane();
        }
    }

    private void initMessagePanel()
    {
        // Create a panel for Information in particular and the client area in general.
        JPanel oMsgPanel = new JPanel();
        // Content pane is a BorderLayout; this message and button block goes to NORTH and the
        // scroll pane to CENTER, so the table takes whatever height is left.
        oMsgPanel.setLayout(new BorderLayout(15, 5));

        // choose the icon by dialog type.
        ImageIcon oIcon = null;
        // ERROR and INFORM get their own icons; any other type value, CONFIRM included, falls
        // through to the confirm image.
        if (iDlgType == ERROR)
        {
            oIcon = ResourceManager.getInstance().getImage("errorIcon.gif");
        }
        else if (iDlgType == INFORM)
        {
            oIcon = ResourceManager.getInstance().getImage("informationIcon.gif");
        }
        else
        {
            oIcon = ResourceManager.getInstance().getImage("confirmImage.gif");
        }

        JPanel oIconPanel = new JPanel();
        oIconPanel.setLayout(new BorderLayout());
        JLabel oIconLabel = new JLabel(oIcon);
        oIconLabel.setOpaque(true);
        oIconLabel.setRequestFocusEnabled(false);
        oIconPanel.add(oIconLabel, BorderLayout.NORTH);

        m_oMsgTextArea = new JTextArea();
        m_oMsgTextArea.setName("TaskMgmt_TaskOperationResultDialog_m_oMsgTextArea");
        m_oMsgTextArea.setWrapStyleWord(true);
        m_oMsgTextArea.setLineWrap(true);
        m_oMsgTextArea.setEditable(false);
        m_oMsgTextArea.setRequestFocusEnabled(false);
        m_oMsgTextArea.setBorder(BorderFactory.createEmptyBorder());
        // Matching the label background makes the read-only text area look like plain wrapped
        // label text rather than an input field.
        m_oMsgTextArea.setBackground(UIManager.getColor("Label.background"));
        oMsgPanel.add(oIconPanel, BorderLayout.WEST);
        oMsgPanel.add(m_oMsgTextArea, BorderLayout.CENTER);
        // add space between buttons


        JPanel oBtnPanel = new JPanel();
        oBtnPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));

        if (m_bDisplayDetails)
        {
            initializeDetailBtn();
            oBtnPanel.add(m_oDetailsBtn);
        }
        // In Yes/No mode no Close button is created, so m_oCloseBtn stays null; both customize
        // methods below need the Close-button mode and a displayed table.
        if (m_iTypeSign == TaskOperationResultDialog.YES_AND_NO_BUTTON)
        {
            initializeYesBtn();
            initializeNoBtn();
            oBtnPanel.add(m_oYesBtn);
            oBtnPanel.add(m_oNoBtn);
        }
        else
        {
            initializeCloseBtn();
            oBtnPanel.add(m_oCloseBtn);
        }

        JPanel oPanel = new JPanel();
        oPanel.setLayout(new BorderLayout(5, 5));
        oPanel.add(oMsgPanel, BorderLayout.CENTER);
        oPanel.add(oBtnPanel, BorderLayout.SOUTH);
        getContentPane().add(oPanel, BorderLayout.NORTH);
    }

    /**
     * Replaces the content pane with a padded BorderLayout panel; anything added before this call
     * would be lost.
     */
    private void initializeDialog()
    {
        // Set the default size for the dialog.
        setSize(500, 300);

        // Create main panel, set border and prepare for the layout
        JPanel m_mainPanel = new JPanel();
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        m_mainPanel.setLayout(new BorderLayout(5, 5));

        setContentPane(m_mainPanel);
    }

    private void initializeScrollPane()
    {
        m_oScrollPane = new JScrollPane(m_oResultTable);
        m_oScrollPane.setName("TaskMgmt_TaskOperationResultDialog_m_oScrollPane");
        Border border1 = BorderFactory.createEtchedBorder();
        m_oScrollPane.setBorder(border1);
        m_oScrollPane.setVisible(true);
        getContentPane().add(m_oScrollPane, BorderLayout.CENTER);
    }

    /**
     * The header height is fixed at 21 pixels to match the row height. The TooltipHeader replaces
     * the default header, so reordering is turned off again on the new one.
     */
    private void initializeTable(String[] strColumnNames)
    {
        m_oResultTable = new JTable(m_oDetailsTableModel);
        m_oResultTable.setName("TaskMgmt_TaskOperationResultDialog_m_oResultTable");

        // avoid to drag column
        m_oResultTable.getTableHeader().setReorderingAllowed(false);
        // set preferredSize and row height
        m_oResultTable.getTableHeader().setPreferredSize(new Dimension(m_oResultTable.getSize().width, 21));
        m_oResultTable.setRowHeight(21);

        TooltipHeader tableHeader = new TooltipHeader(m_oResultTable.getColumnModel(), strColumnNames);

        m_oResultTable.setTableHeader(tableHeader);

        // On each mouse move the table tooltip becomes the text of the cell under the pointer.
        m_oResultTable.addMouseMotionListener(generateMouseListenerAdapter());

        tableHeader.setReorderingAllowed(false);

        initializeTableCellRenderer();

    }

    /**
     * Besides choosing the header names, this builds the table model with those columns and no
     * rows, and makes every cell non-editable.
     */
    private String[] getTableHeader()
    {
        String[] arrColumnName = null;
        if (null == m_strColumnNames)
        {
            String[] strColumnNames = new String[] {
                    ResourceManager.getInstance().getResString("TASK_RESULT_RESOURCE_NAME"),
                    ResourceManager.getInstance().getResString("TASK_RESULT_FAILURE_REASON") };
            arrColumnName = strColumnNames;
        }
        else
        {
            arrColumnName = m_strColumnNames;
        }
        m_oDetailsTableModel = new DefaultTableModel(arrColumnName, 0)
        {

            private static final long serialVersionUID = -3627816039673298816L;

            @Override
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        };
        return arrColumnName;
    }

    private void initializeCloseBtn()
    {
        m_oCloseBtn = new JButton(ResourceManager.getInstance().getResString("CLOSE_BUTTON"));
        m_oCloseBtn.setName("TaskMgmt_TaskOperationResultDialog_m_oCloseBtn");
        m_oCloseBtn.setEnabled(true);
        m_oCloseBtn.setPreferredSize(BTN_SIZE);
        registerCloseBtnListener();
    }

    private void initializeYesBtn()
    {
        m_oYesBtn = new JButton(ResourceManager.getInstance().getResString("YES"));
        m_oYesBtn.setName("TaskMgmt_TaskOperationResultDialog_m_oYesBtn");
        m_oYesBtn.setEnabled(true);
        m_oYesBtn.setPreferredSize(BTN_SIZE);
        registerYesBtnListener();
    }

    private void initializeNoBtn()
    {
        m_oNoBtn = new JButton(ResourceManager.getInstance().getResString("NO"));
        m_oNoBtn.setName("TaskMgmt_TaskOperationResultDialog_m_oNoBtn");
        m_oNoBtn.setEnabled(true);
        m_oNoBtn.setPreferredSize(BTN_SIZE);
        registerNoBtnListener();
    }

    private void initializeDetailBtn()
    {
        m_oDetailsBtn = new JButton(getDetailButtonText());
        m_oDetailsBtn.setName("TaskMgmt_TaskOperationResultDialog_m_oDetailsBtn");
        m_oDetailsBtn.setMnemonic('D');
        m_oDetailsBtn.setPreferredSize(BTN_SIZE);

        registerDetailBtnListener();
    }

    /**
     * The suffix shows the direction of the next click: "<<" while the table is visible (click
     * hides), ">>" while hidden.
     */
    private String getDetailButtonText()
    {
        ResourceManager oResMgr = ResourceManager.getInstance();
        // Button should shows 'Details<<' if Details panel is showing.
        // Button should shows 'Details>>' if Details panel is not showing.
        if (m_bDetailsShown)
        {
            return oResMgr.getResString("OPERATE_DETAIL") + "<<";
        }
        else
        {
            return oResMgr.getResString("OPERATE_DETAIL") + ">>";
        }
    }

    /**
     * One DCDefaultTableRenderer instance is shared by all columns; setTableRenderer can later
     * replace it.
     */
    private void initializeTableCellRenderer()
    {
    	TableColumnModel oColumnModel = m_oResultTable.getColumnModel();

        int iColumnCount = oColumnModel.getColumnCount();

        DCDefaultTableRenderer oRenderer = new DCDefaultTableRenderer(true);

        for (int i = 0; i < iColumnCount; i++)
        {
            oColumnModel.getColumn(i).setCellRenderer(oRenderer);
        }
    }

    private void registerCloseBtnListener()
    {
        m_oCloseBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeDialog();
                // Turns tooltips back on through the shared ToolTipManager, which affects every
                // component in the application, not just this dialog.
                ToolTipManager.sharedInstance().setEnabled(true);
            }
        });
    }

    private void registerYesBtnListener()
    {
        m_oYesBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Stored before closeDialog so the value is in place when showResultDialog reads
                // it after setVisible returns.
                YES_OR_NO = OK_OPTION;
                closeDialog();
                ToolTipManager.sharedInstance().setEnabled(true);
            }
        });
    }

    private void registerNoBtnListener()
    {
        m_oNoBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                YES_OR_NO = CANCEL_OPTION;
                closeDialog();
                ToolTipManager.sharedInstance().setEnabled(true);
            }
        });
    }

    private void registerDetailBtnListener()
    {
        m_oDetailsBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ToolTipManager.sharedInstance().setEnabled(true);
                detailBtn_actionPerformed();
            }
        });
    }

    /**
     * Toggles the table. Hiding shrinks the height to the scroll pane's top plus 30 pixels, e.g. a
     * scroll pane at y = 120 gives a 500 by 150 dialog; showing restores 500 by 300. validate and
     * repaint apply the new visibility to the layout at once.
     */
    private void detailBtn_actionPerformed()
    {
        if (!m_bDetailsShown)
        {
            // Show details panel.
            m_bDetailsShown = true;
            setSize(500, 300);
            m_oScrollPane.setVisible(true);
            m_oDetailsBtn.setText(getDetailButtonText());
        }
        else
        {
            // Hide details panel.
            m_bDetailsShown = false;
            setSize(500, m_oScrollPane.getY() + 30);
            m_oScrollPane.setVisible(false);
            m_oDetailsBtn.setText(getDetailButtonText());
        }
        validate();
        repaint();
    }

    public void setMessage(String strMessage)
    {
        m_oMsgTextArea.setText(strMessage);
    }

    /**
     * Does nothing if the table is not displayed. With more than two columns, DefaultTableModel
     * pads the missing cells of the row with null.
     */
    public void addRowInModel(String strDisplayName, String strOpResult)
    {
        if (m_bDisplayDetails)
        {
            Vector<String> oRowVector = new Vector<String>(TABLE_COLUMN_SIZE);
            oRowVector.add(strDisplayName);
            oRowVector.add(strOpResult);
            m_oDetailsTableModel.addRow(oRowVector);
        }
    }

    public void addRowInModel(Vector<Object> oRowData)
    {
        if (m_bDisplayDetails)
        {
            m_oDetailsTableModel.addRow(oRowData);
        }
    }
    
    /**
     * add list of row in table
     * 
     * @param oRowsData
     *          rows date 
     */
    public void addRowsInModel(Vector<Object> oRowsData) {
        if (m_bDisplayDetails) {
            for (int i = 0; i < oRowsData.size(); i++) {
                Vector<Object> rowData = (Vector<Object>) oRowsData.get(i);
                m_oDetailsTableModel.addRow(rowData);
            }
        }
    }  

    /**
     * Besides inserting, records the position so MyCellRenderer paints every row from 0 through it
     * red; e.g. inserting at 3 makes rows 0 to 3 red once setTableRenderer is applied.
     */
    public void addRowInModel(int iInsertionPos, Vector<String> oRowData)
    {
        if (m_bDisplayDetails)
        {
            m_oDetailsTableModel.insertRow(iInsertionPos, oRowData);
            m_iRow = iInsertionPos;
        }
    }

    /**
     * A new MyCellRenderer is installed on every visible column, replacing the
     * DCDefaultTableRenderer set at construction.
     */
    public void setTableRenderer()
    {
        int iColCount = m_oResultTable.getColumnCount();
        for (int i = 0; i < iColCount; i++)
        {
            m_oResultTable.getColumnModel().getColumn(i).setCellRenderer(new MyCellRenderer());
        }
    }

    /**
     * Sets only the foreground on top of the default rendering, so selection and background behave
     * as in DefaultTableCellRenderer.
     */
    class MyCellRenderer extends DefaultTableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
        {
            Component oComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (row <= m_iRow)
            {
                setForeground(Color.RED);
            }
            else
            {
                setForeground(Color.BLACK);
            }
            return oComponent;
        }
    }

    /**
     * The function to pass parameter for help map file.
     */
    @Override
    protected String getCurrentContext()
    {
        // Overrides the base dialog's context hook by returning the resource string stored under
        // the key "helpmapfile".
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

    /**
     * Counts model rows; the model exists only when the dialog was built with the table.
     */
    public int getRowCount()
    {
        return m_oDetailsTableModel.getRowCount();
    }

    public JTable getTable()
    {
        return m_oResultTable;
    }

    /**
     * Needs a displayed table with at least three columns and the Close button. Each bound is a
     * value divided by 20: the message area gets (8, 10, 320, 20), the scroll pane (8, 35, 480,
     * 245) and the Close button (398, 290, 90, 20). Column widths 20, 250 and 120 are then set for
     * the first three columns.
     */
    public void cutomizeForHAFailureResult()
    {
        m_oDetailsBtn.setVisible(false);
        setSize(500, 400);
        m_oMsgTextArea.setBounds(160 / 20, 200 / 20, 6400 / 20, 400 / 20);
        m_oScrollPane.setBounds(160 / 20, 700 / 20, 9600 / 20, 4900 / 20);
        m_oCloseBtn.setBounds(7960 / 20, 5800 / 20, 1800 / 20, 400 / 20);
        m_oMsgTextArea.setFont(m_oCloseBtn.getFont());
        m_oResultTable.getColumnModel().getColumn(0).setPreferredWidth(20);
        m_oResultTable.getColumnModel().getColumn(1).setPreferredWidth(250);
        m_oResultTable.getColumnModel().getColumn(2).setPreferredWidth(120);
    }

    /**
     * Customizing dialog for displaying result operation of UFC
     */
    public void cutomizeForUFCResult()
    {
        m_oDetailsBtn.setVisible(false);
        setSize(550, 400);
        m_oScrollPane.setBounds(160 / 20, 1200 / 20, 10600 / 20, 5400 / 20);
        m_oCloseBtn.setBounds(8960 / 20, 6800 / 20, 1800 / 20, 400 / 20);
        m_oMsgTextArea.setFont(m_oCloseBtn.getFont());
        m_oMsgTextArea.setBounds(1300 / 20, 400 / 20, 9400 / 20, 400 / 20);
    }

    /**
     * A null cell value sets the tooltip to null, which clears it instead of showing the text
     * "null".
     */
    private void setToolTipForTable(MouseEvent oEvent)
    {
        Point oPoint = oEvent.getPoint();
        int iHitColumnIndex = m_oResultTable.columnAtPoint(oPoint);
        int iHitRowIndex = m_oResultTable.rowAtPoint(oPoint);
        // set table tip
        Object oToolTipValue = m_oResultTable.getValueAt(iHitRowIndex, iHitColumnIndex);
        m_oResultTable.setToolTipText(null == oToolTipValue ? null : oToolTipValue.toString());
    }

    private MouseMotionAdapter generateMouseListenerAdapter()
    {
        MouseMotionAdapter oMouseAdapter = new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent oEvent)
            {
                setToolTipForTable(oEvent);
            }
        };
        return oMouseAdapter;
    }

    /**
     * Same effect as showing through the Details button, except the height becomes 280 instead of
     * 300 and no validate or repaint is done here.
     */
    public void showDetail()
    {
        m_bDetailsShown = true;
        setSize(500, 280);
        m_oScrollPane.setVisible(true);
        m_oDetailsBtn.setText(getDetailButtonText());
    }

    /**
     * With three model columns the last column is removed from the view only; the model keeps it,
     * so the renderer and mouse handlers can still read the ErrorInfo from model column 2. With
     * two columns, column 1 itself holds the ErrorInfo. Any other column count leaves the table
     * unchanged. The added listeners work alongside the tooltip listener from initializeTable.
     */
    public void customizeTableForTelnetError()
    {
        int iColumnCount = m_oDetailsTableModel.getColumnCount();
        if (3 == iColumnCount)
        {
            m_oResultTable.removeColumn(m_oResultTable.getColumnModel().getColumn(iColumnCount - 1));
            m_oResultTable.getColumnModel().getColumn(1).setCellRenderer(new DetailTableRenderer());
            m_oResultTable.addMouseMotionListener(generateMouseMotionAdapter());
            m_oResultTable.addMouseListener(generateMouseAdapterForTable());
        }
        else if (2 == iColumnCount)
        {
            m_oResultTable.getColumnModel().getColumn(1).setCellRenderer(new DetailTableRenderer());
            m_oResultTable.addMouseMotionListener(generateMouseMotionAdapter());
            m_oResultTable.addMouseListener(generateMouseAdapterForTable());
        }

    }

    /**
     * Builds a fresh opaque JLabel per cell. A cell in view column 1 becomes an HTML link when its
     * row's ErrorInfo (model column 2 for three columns, column 1 for two) carries one fixed error
     * code.
     */
    class DetailTableRenderer implements TableCellRenderer
    {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int iRow, int iCol)
        {
            JLabel label = new JLabel();
            label.setOpaque(true);
            boolean bLink = false;

            int iColumnCount = m_oDetailsTableModel.getColumnCount();
            if (3 == iColumnCount && 1 == iCol)
            {
                Object oValue = m_oDetailsTableModel.getValueAt(iRow, 2);
                if (oValue instanceof ErrorInfo)
                {
                    ErrorInfo oErrorInfo = (ErrorInfo) oValue;
                    if (999293081 == oErrorInfo.getErrorCode())
                    {
                        bLink = true;
                    }
                }
            }
            else if (2 == iColumnCount && 1 == iCol)
            {
                Object oValue = m_oDetailsTableModel.getValueAt(iRow, 1);
                if (oValue instanceof ErrorInfo)
                {
                    ErrorInfo oErrorInfo = (ErrorInfo) oValue;
                    if (999293081 == oErrorInfo.getErrorCode())
                    {
                        bLink = true;
                    }
                }
            }

            if (isSelected)
            {
                label.setBackground(table.getSelectionBackground());
                label.setForeground(Color.white);
            }
            else
            {
                label.setBackground(table.getBackground());
                label.setForeground(table.getForeground());
            }

            if (null != value)
            {
                String strLabelText = value.toString();

                // In the two-column layout the cell value is the ErrorInfo itself, so its code
                // description is shown instead of its toString text.
                if (iColumnCount == TABLE_COLUMN_SIZE && bLink)
                {
                    strLabelText = ((ErrorInfo) value).getErrCodeDescription();
                }

                if (bLink)
                {
                    strLabelText = "<html><a href=\"x\">" + strLabelText + "</a>" + "</html>";
                }

                label.setText(strLabelText);

                // The tooltip always holds the raw value text, even when the label shows a
                // description or link markup.
                label.setToolTipText(value.toString());

            }

            // Border the cell to show table grid lines
            label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));

            return label;
        }
    }

    /**
     * The cursor turns to a hand only in the three-column layout, over view column 1, when
     * DCHelpForErrCodeUtil.isShowHyperlink accepts the row's error code; every other move sets the
     * default cursor through DCFrameWorkUtil.
     */
    private MouseMotionAdapter generateMouseMotionAdapter()
    {
        MouseMotionAdapter adapter = new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent oMouseEvent)
            {

                Point oPoint = oMouseEvent.getPoint();
                boolean bHandCursor = false;
                int iColumnCount = m_oDetailsTableModel.getColumnCount();
                int iCol = m_oResultTable.columnAtPoint(oPoint);
                int iRow = m_oResultTable.rowAtPoint(oPoint);

                // validate
                if (3 == iColumnCount && 1 == iCol)
                {
                    Object oValue = m_oDetailsTableModel.getValueAt(iRow, 2);
                    if (oValue instanceof ErrorInfo)
                    {
                        ErrorInfo oErrorInfo = (ErrorInfo) oValue;
                        if (DCHelpForErrCodeUtil.isShowHyperlink(oErrorInfo.getErrorCode()))
                        {
                            bHandCursor = true;
                        }
                    }
                }

                // prepare cursor
                if (bHandCursor)
                {
                    Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                    DCFrameWorkUtil.setCursor(cur);

                }
                else
                {
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(cur);
                }
            }
        };
        return adapter;
    }

    public DefaultTableModel getDetailsTableModel()
    {
        return this.m_oDetailsTableModel;
    }

    private MouseAdapter generateMouseAdapterForTable()
    {
        MouseAdapter oMouseAdapter = new MouseAdapter()
        {
            // Resets the cursor on leaving the table, since mouseMoved stops firing once the
            // pointer is outside and a hand cursor would otherwise stay.
            public void mouseExited(MouseEvent e)
            {
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
            }

            // Uses the same cell rules as DetailTableRenderer, so only a cell drawn as a link
            // opens a ViewCommandResultDialog with the ErrorInfo text; clicks anywhere else do
            // nothing.
            public void mouseClicked(MouseEvent oMouseEvent)
            {
                Point oPoint = oMouseEvent.getPoint();
                ErrorInfo oErrInfo = null;

                int iColumnCount = m_oDetailsTableModel.getColumnCount();
                int iCol = m_oResultTable.columnAtPoint(oPoint);
                int iRow = m_oResultTable.rowAtPoint(oPoint);

                if (3 == iColumnCount && 1 == iCol)
                {
                    Object oValue = m_oDetailsTableModel.getValueAt(iRow, 2);
                    if (oValue instanceof ErrorInfo)
                    {
                        ErrorInfo oErrorInfo = (ErrorInfo) oValue;
                        if (999293081 == oErrorInfo.getErrorCode())
                        {
                            oErrInfo = oErrorInfo;
                        }
                    }
                }
                else if (2 == iColumnCount && 1 == iCol)
                {
                    Object oValue = m_oDetailsTableModel.getValueAt(iRow, 1);
                    if (oValue instanceof ErrorInfo)
                    {
                        ErrorInfo oErrorInfo = (ErrorInfo) oValue;
                        if (999293081 == oErrorInfo.getErrorCode())
                        {
                            oErrInfo = oErrorInfo;
                        }
                    }
                }

                if (null != oErrInfo)
                {
                    String strMessage = oErrInfo.toString();
                    ViewCommandResultDialog dialog = new ViewCommandResultDialog(strMessage);
                    dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                    dialog.getContentTextArea().setLineWrap(true);
                    dialog.setVisible(true);
                }
            }
        };
        return oMouseAdapter;
    }

    /**
     * Method of reash the result table.
     */
    public void reashTable()
    {
        m_oResultTable.updateUI();
    }

    /**
     * Method of show the dialog and get the yes/no signal.
     * 
     * @return int
     */
    public int showResultDialog()
    {
        YES_OR_NO = CANCEL_OPTION;
        setVisible(true);
        // setVisible returns only once the dialog is closed if the dialog blocks as a modal one,
        // so the value read here is what the Yes or No listener stored. YES_OR_NO is static and is
        // reset to CANCEL_OPTION before showing, so closing without a button gives CANCEL_OPTION.
        return YES_OR_NO;
    }
}
