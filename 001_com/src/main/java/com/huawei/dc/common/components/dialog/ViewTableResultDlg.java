/*
 * Shows rows of strings in a read-only, sortable table inside a modal dialog, and can export them
 * to an HTML, text or CSV file. The constructor forces the first header to "ID", fills the model
 * from the row list, sets renderers and column widths, and lays the table out above a two-button
 * panel. The report button opens a save chooser and checks the extension, and saveRecords then
 * exports on the event queue, where tableDataVec copies the table cells into vectors for
 * DCTablePrintable. DetailTableRenderer colours a whole row red when any cell in it reads "(YES)",
 * ignoring case and surrounding spaces.
 */
package com.huawei.dc.common.components.dialog;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCPrintSupportor;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCTablePrintable;
import com.huawei.dc.common.components.table.renderer.DCTableNumberCellRenderer;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * 用TABLE显示结果的对话框
 */
public class ViewTableResultDlg extends DCModalDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Backing model, created in initialize; the renderer reads its data vector directly to decide
     * each row's colour.
     */
    DCSortableTableModel dataModel = null;
    // 结果对应的表头
    private String[] resultTableHeader = null;

    protected JScrollPane m_oScrollPane = null;

    private JPanel m_oCloseBtnPanel = null;

    /**
     * Table view over dataModel; tableDataVec reads its cells when exporting.
     */
    private DCExtendedTable jTable = null;

    // 窗口设定为最小值
    protected final static int MIN_PANEL_WIDTH = 633;

    // 窗口设定为最大值
    protected final static int MAX_PANEL_HEIGHT = 490;

    /**
     * Opening half of the HTML wrapper that DetailTableRenderer puts around each cell's text to
     * build its tooltip.
     */
    protected static final String tipHtmlStrStart = "<html><body> <table width=98% align=center><tr><td>";

    protected static final String tipHtmlStrEnd = "</td></tr></table></body> </html>";

    // 需要使用红色显示的字体定義
    protected final Color redColor = new Color(196, 48, 45);

    // 底下按鈕的大小
    private static final Dimension BUTTON_DIMENSION = new Dimension(100, 21);

    /**
     * Wider size for the report button, whose label is longer than the other button's.
     */
    private static final Dimension BUTTON_DIMENSION1 = new Dimension(150, 21);

    /**
     * construct
     * 
     * @param tableHeader
     *            TableHeaderVector
     * @param rowList
     *            {@link List}
     */
    public ViewTableResultDlg(String[] tableHeader, List<String[]> rowList) {
        super();

        // Must run before initialize, because initialize builds the model's columns from
        // resultTableHeader.
        setTableHeader(tableHeader);

        initialize(rowList);
    }

    private void initialize(List<String[]> rowList) {

        // Starts at 633 by 490; the same size is also the preferred and minimum size, so the user
        // can enlarge the window but not shrink it.
        this.setSize(new java.awt.Dimension(MIN_PANEL_WIDTH, MAX_PANEL_HEIGHT));

        this.setLayout(new GridBagLayout());
        this.setPreferredSize(new java.awt.Dimension(MIN_PANEL_WIDTH, MAX_PANEL_HEIGHT));
        this.setMinimumSize(new java.awt.Dimension(MIN_PANEL_WIDTH, MAX_PANEL_HEIGHT));

        String[] aColumnNames = resultTableHeader;

        // The model starts with zero rows, and every cell reports itself as not editable, so the
        // table is display-only.
        dataModel = new DCSortableTableModel(aColumnNames, 0) {
            private static final long serialVersionUID = -4235149534501144674L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        // A null list gives an empty table with headers only; otherwise each array becomes one
        // row, in list order.
        if (null != rowList) {
            for (int i = 0; i < rowList.size(); i++) {
                dataModel.addRow(rowList.get(i));
            }
        }

        jTable = new DCExtendedTable(dataModel);
        // A single click on a header sorts by that column.
        jTable.setSortableClickCount(1);
        JTableHeader header = jTable.getTableHeader();
        header.setReorderingAllowed(false);
        jTable.setScrolls(false);
        jTable.setUpDateSelectedRow(true);

        jTable.setInvalidedForeground(Color.BLACK);
        jTable.setColAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        // RENDER所有内容
        {
            // Gives every column the row-colouring renderer; the first column's renderer is
            // replaced further down.
            int colCount = jTable.getColumnCount();
            for (int i = 0; i < colCount; i++) {
                TableColumn column = jTable.getColumnModel().getColumn(i);
                column.setCellRenderer(new DetailTableRenderer());
            }
        }

        jTable.setRowHeight(25);

        // 最后一栏宽度调整
        TableColumn oLastColumn = jTable.getColumnModel().getColumn(
                dataModel.getColumnCount() - 1);
        oLastColumn.setMinWidth(40);
        oLastColumn.setPreferredWidth(250);
        oLastColumn.setMaxWidth(550);

        // The ID column is kept narrow, between 50 and 100 pixels.
        TableColumn oFirstColumn = jTable.getColumnModel().getColumn(0);
        oFirstColumn.setMinWidth(50);
        oFirstColumn.setPreferredWidth(50);
        oFirstColumn.setMaxWidth(100);
        // ID栏使用数字渲染器
        oFirstColumn.setCellRenderer(new DCTableNumberCellRenderer());
        m_oScrollPane = new JScrollPane(jTable);
        // 633 - 57 by 490 - 93 gives a fixed 576 by 397 viewport, leaving room for the insets and
        // the button panel.
        m_oScrollPane.setPreferredSize(new java.awt.Dimension(MIN_PANEL_WIDTH - 57,
                MAX_PANEL_HEIGHT - 93));
        m_oScrollPane.setMinimumSize(new java.awt.Dimension(MIN_PANEL_WIDTH - 57,
                MAX_PANEL_HEIGHT - 93));

        m_oScrollPane
                .setMaximumSize(new java.awt.Dimension(MIN_PANEL_WIDTH - 57, MAX_PANEL_HEIGHT - 93));

        // The scroll pane spans grid columns 0 to 5 and rows 0 to 4 with weight 1.0, so it takes
        // any extra space when the dialog is enlarged.
        GridBagConstraints areaGrdBagConsts = new GridBagConstraints(0, 0, 6, 5, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 12, 12, 12), 0, 0);
        add(m_oScrollPane, areaGrdBagConsts);

        // JPanel
        m_oCloseBtnPanel = new JPanel();
        m_oCloseBtnPanel.setPreferredSize(new java.awt.Dimension(350, 40));
        m_oCloseBtnPanel.setMinimumSize(new java.awt.Dimension(350, 40));
        m_oCloseBtnPanel.setName("ViewTableResultDlg_m_oCloseBtnPanel");
        GridBagLayout layout = new GridBagLayout();
        m_oCloseBtnPanel.setLayout(layout);

        // JButton
        m_oOKBtn.setName("ViewTableResultDlg_m_oOKBtn");
        // The inherited OK button acts as the report button; a click on it reaches
        // oKButton_ActionPerformed.
        m_oOKBtn
                .setText(ResourceManager.getInstance().getResString("GENERATE_REPORT_BTN"));
        m_oOKBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        m_oOKBtn.setPreferredSize(BUTTON_DIMENSION1);
        m_oOKBtn.setMinimumSize(BUTTON_DIMENSION1);
        m_oOKBtn.setMaximumSize(BUTTON_DIMENSION1);

        m_oCancelBtn.setName("ViewTableResultDlg_m_oCancelBtn");
        // The inherited cancel button is labelled "OK" and closes the dialog without exporting.
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("OK"));
        m_oCancelBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        m_oCancelBtn.setPreferredSize(BUTTON_DIMENSION);
        m_oCancelBtn.setMinimumSize(BUTTON_DIMENSION);
        m_oCancelBtn.setMaximumSize(BUTTON_DIMENSION);

        // The report button is anchored east in column 0 and the other button west in column 1, so
        // the two meet near the middle of the panel.
        m_oCloseBtnPanel.add(m_oOKBtn, new GridBagConstraints(0, 0, 1, 7, 1.0, 1.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));

        m_oCloseBtnPanel.add(m_oCancelBtn, new GridBagConstraints(1, 0, 1, 7, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));

        GridBagConstraints oBtnOKGrdBagConsts = null;
        oBtnOKGrdBagConsts = new GridBagConstraints(0, 6, 6, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0);
        // The button panel sits in grid row 6 with zero weight, so it stays at the bottom right
        // and does not grow.
        add(m_oCloseBtnPanel, oBtnOKGrdBagConsts);

        // F1 opens the help topic that getCurrentContext returns.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());

        setResizable(true);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        // Escape closes the dialog whether the key is pressed or released.
        addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {

                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {

                    ViewTableResultDlg.this.dispose();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {

                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {

                    ViewTableResultDlg.this.dispose();
                }
            }
        });
    }

    /**
     * OK按钮事件处理。
     * 
     */
    @Override
    protected void oKButton_ActionPerformed() {
        // 选择文件
        DCSaveFileChooser oFileChooserDlg = new DCSaveFileChooser();
        // 设置文件类型
        oFileChooserDlg.setFileFilter(7);

        // The chooser's filter is set by a code understood by DCSaveFileChooser, and the all-files
        // filter is turned off.
        oFileChooserDlg.setTitle(ResourceManager.getInstance().getResString(
                "GENERATE_REPORT_BTN"));
        oFileChooserDlg.setAcceptAllFileFilterUsed(false);
        oFileChooserDlg.setEncodingEnabled(true);
        // The default name is the dialog title, an underscore and a fourteen-digit timestamp,
        // passed through FileUtil.getFileName.
        String fileName = FileUtil.getFileName(this.getTitle() + "_"
                + StringUtils.getStrNowTime("yyyyMMddHHmmss"));
        // 设置默认在选择文件
        oFileChooserDlg.setDefaultFileName(fileName);

        int iReturnVal = -1;
        // 显示“保存倒出文件”框
        iReturnVal = oFileChooserDlg.showSaveDialog(this);
        // Cancelling or closing the chooser returns without saving or showing a message.
        if (iReturnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }

        // 选择或输入的文件名
        String strFileName = oFileChooserDlg.getFullFileName();
        // 增加对文件名的判断
        if (!strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".html")
                && !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                        ".htm")
                && !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                        ".txt")
                && !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                        ".csv")) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                    "TASK_STATISTICS_TABLE_FILE_TYPE_NOT_SUPP"), ResourceManager
                    .getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
        } else {

            // The encoding the user picked in the chooser is passed on to the writer.
            saveRecords(strFileName, oFileChooserDlg.getUserEncoding());
        }
    }

    /**
     * 保存文件记录
     * 
     * @param strFileName
     *            文件记录路径
     * @param strEncoding
     *            字符集
     */
    private void saveRecords(final String strFileName, final String strEncoding) {
        // Reads the title now, on the calling thread, so the deferred task has it ready.
        final String title = this.getTitle();
        // The export is queued to run after the current event finishes, so the button handler
        // returns before the file is written.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                DCTablePrintable printable = null;
                // 标题名称
                String strHeader = title;
                // data
                Vector tableData = new Vector();
                // 字脚名称
                String fileHeader = null;
                // The logged-in user name goes in the printable's footer.
                String strUserName = DCFrameWorkUtil.getUserName();
                fileHeader = strUserName;
                // table RowCount
                int iRowCount = jTable.getRowCount();
                // table ColumnCount
                int iColumnCount = resultTableHeader.length;
                tableData = tableDataVec(iRowCount, iColumnCount);

                try {
                    // Takes the dialog title, the user name, a single space, the headers, the row
                    // vectors and their count. If building it throws, the error is traced and the
                    // task ends without a message to the user.
                    printable = new DCTablePrintable(strHeader, fileHeader, " ", resultTableHeader,
                            tableData, tableData.size(), true);
                } catch (Exception ex) {
                    DCDebugTracer.trace(ex);
                    return;
                }

                // 文件类型
                String strFileType = null;
                // Picks the writer format from the extension: .html or .htm gives html, .csv gives
                // csv, and anything else (here only .txt) gives txt.
                if (strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(
                        ".html")
                        || strFileName.toLowerCase(DCResourceMng.getInstance().getLocale())
                                .endsWith(".htm") || strFileName.endsWith(".HTML")
                        || strFileName.endsWith(".HTM")) {
                    strFileType = "html";
                } else if (strFileName.toLowerCase(DCResourceMng.getInstance().getLocale())
                        .endsWith(".csv")) {
                    strFileType = "csv";
                } else {
                    strFileType = "txt";
                }
                boolean bSaveSuccess = false;
                try {
                    // An exception while writing leaves bSaveSuccess false, so the user then sees
                    // the failure message.
                    bSaveSuccess = DCPrintSupportor.saveToFileNoCheck(DCFrameWorkUtil
                            .getMainFrame(), strFileName, printable, strFileType, strEncoding);
                } catch (Exception e) {
                    DCDebugTracer.trace(e);
                }
                if (bSaveSuccess) {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("SAVE_SUCCESS"),
                            ResourceManager.getInstance().getResString("INFO"),
                            JOptionPane.INFORMATION_MESSAGE);
                } else {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("SAVE_FAILURE"),
                            ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }

        });
    }

    /**
     * 得到表格的数据
     * 
     * @param iRowCount
     *            表格的行
     * @param iColumnCount
     *            表格的列
     * 
     * @return 表格的data
     */
    private Vector tableDataVec(int iRowCount, int iColumnCount) {
        // Builds one Vector of strings per table row, reading the table through its view indexes,
        // so the export follows the current sort order.
        Vector tableData = new Vector();
        for (int i = 0; i < iRowCount; i++) {
            Vector rowData = new Vector();
            for (int j = 0; j < iColumnCount; j++) {
                // A null or empty cell becomes a single space, so a row like {"3", ""} is exported
                // as {"3", " "}.
                if (null == this.jTable.getValueAt(i, j) || this.jTable.getValueAt(i, j).equals("")) {
                    rowData.add(" ");
                } else {
                    rowData.add(this.jTable.getValueAt(i, j).toString());
                }
            }
            tableData.add(rowData);
        }
        return tableData;
    }

    /**
     * 返回表格模型数据
     * 
     * @return 表格模型数据
     */
    public DefaultTableModel getDataModel() {
        // Returns the live model, so rows added through it appear in the table at once.
        return dataModel;
    }

    /**
     * 返回表格对象
     * 
     * @return 表格对象
     */
    public JTable getTable() {
        return jTable;
    }

    /**
     * 
     * @return 返回表格的表头
     */
    public String[] getTableHeader() {
        // Returns the same array the constructor received, with its first entry already changed to
        // "ID".
        return resultTableHeader;
    }

    /**
     * 设置表格的表头，第一列固定为ID
     * 
     * @param resultTableHeaderParm
     *            表头
     */
    private void setTableHeader(String[] resultTableHeaderParm) {
        // Keeps the caller's array itself rather than a copy, so the caller sees the change:
        // {"No.", "Name"} becomes {"ID", "Name"}. An empty array throws
        // ArrayIndexOutOfBoundsException here.
        resultTableHeader = resultTableHeaderParm;

        resultTableHeader[0] = "ID";
    }

    @Override
    protected String getCurrentContext() {
        // Help topic key that the F1 handler opens for this dialog.
        return "HELP_TOPIC_TASK_VIEW_COMMAND_BACK_INFO";
    }

    /**
     * 结果面板中table渲染器
     */
    class DetailTableRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 1L;

        /**
         * 返回单元格渲染组件
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,

        boolean isSelected, boolean hasFocus, int iRow, int iCol) {

            // The superclass call sets the text and the selection background; the colour rules
            // below then change only the foreground.
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, iRow, iCol);

            // Makes the label opaque so its background colour is painted.
            label.setOpaque(true);

            // Looks up the whole row in the model's data vector at the row index the table passes
            // in, so every cell of a row gets the same colour.
            Object oValue = dataModel.getDataVector().elementAt(iRow);
            // 标识是否需要标成红色
            boolean bNeedToRed = false;
            // 默认字体颜色
            label.setForeground(Color.BLACK);

            if (oValue instanceof Vector) {
                Vector row = (Vector) oValue;
                for (int i = 0; i < row.size(); i++) {
                    // Each cell is cast to String, trimmed and uppercased, so " (yes) " matches
                    // "(YES)".
                    String str = ((String) row.get(i)).trim().toUpperCase();
                    if ("(YES)".equals(str)) {
                        bNeedToRed = true;
                    }
                }
                // 需要显示红色的行
                if (bNeedToRed) {
                    label.setForeground(ViewTableResultDlg.this.redColor);
                }
                // 当行被选择时的时候
                if (isSelected) {
                    // Applied after the red rule, so a selected row shows white text even when it
                    // is flagged.
                    label.setForeground(Color.WHITE);
                }
            }
            // The tooltip shows the cell's text inside an HTML table at 98% width.
            label.setToolTipText(tipHtmlStrStart + label.getText() + tipHtmlStrEnd);

            return label;
        }
    }
}
