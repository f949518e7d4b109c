package com.huawei.dc.toolkit.client.base.util.operresult;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The dialog which is used to report the operation results.
 */

public class TKOperationShowDlg extends JDialog
{

    /**
     * The custom table cell render, which wraps long text.
     */
    private CustomTableCellRender cellRender = new CustomTableCellRender();

    // The default parent panel.
    private JPanel parentPnl = new JPanel();

    // The tables panel.
    private JPanel tablePnl = new JPanel();

    // The scroll pane.
    private JScrollPane operScrollPane = new JScrollPane();

    // The top panel.
    private JPanel topPnl = new JPanel();

    // The buttons panel.
    private JPanel btnPnl = new JPanel();

    // The information panel.
    private JPanel infoPnl = new JPanel();

    // The icon label, which shows the type of dialog.
    private JLabel iconLbl = new JLabel();

    // The panel which contains the information text area.
    private JScrollPane infoScrllPn = new JScrollPane();

    // The information text area.
    private JTextArea infoTextArea = new JTextArea();

    // The grid bag layout.
    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    // The detail button.
    private TKButton detailBtn = new TKButton();

    // The close button.
    private TKButton closeBtn = new TKButton();

    // The no detail button.
    private TKButton noDetailBtn = new TKButton();

    // The table, which is used to show the detail information of an operation.
    private JTable table = new TKTable();

    // The vector column.
    private Vector vcColumn = null;

    // The vector data.
    private Vector vcData = null;

    // The table model.
    private DefaultTableModel tableModel = null;

    // The column titles.
    private final String colOperObj = TKResourceManager.getString(
            TKOperationShowMgr.resourceFile, "OPER_OBJ");

    private final String colOperResult = TKResourceManager.getString(
            TKOperationShowMgr.resourceFile, "OPER_RES");

    private final String colReason = TKResourceManager.getString(
            TKOperationShowMgr.resourceFile, "REASON");

    // The layout.
    private static final int WindowWidth = 450;

    private static final int WindowHeightCollapse = 180;

    private static final int WindowHeightExtend = 360;

    // The dialog icons.
    private final Icon iconError = TKResourceManager.getIcon("error.gif");

    private final Icon iconInfo = TKResourceManager.getIcon("inform.gif");

    // The information string.
    public String infoStr = null;

    // The most recently created dialog instance.
    public static TKOperationShowDlg instance = null;

    /**
     * Constructor of TKOperationShowDlg.
     * 
     * @param parentFrame the parent frame.
     * @param title the title of the dialog
     * @param infoStr the information string.
     * @param vcData the vector data.
     * @param isModal Whether the dialog is modal or not.
     */
    public TKOperationShowDlg(Frame parentFrame, String title, String infoStr,
            Vector vcData, boolean isModal)
    {
        super(parentFrame, title, isModal);
        this.infoStr = infoStr;
        this.vcData = vcData;
        try
        {
            jbInit();
            extraInit();
            // Published only after both init steps succeed. On failure it is reset, so a
            // half-built dialog is never reused by the manager.
            instance = this;
            // extraInit has already replaced a null vcData with an empty vector, so this check
            // always sees a vector. The details open at once whenever there are rows.
            if (this.vcData.size() > 0)
            {
                detailBtn_actionPerformed(null);
            }
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        }
        catch (Exception ex)
        {
            instance = null;
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * The initialize function.
     */
    private void jbInit() throws Exception
    {
        detailBtn.setText(TKResourceManager.getString(
                TKOperationShowMgr.resourceFile, "DETAIL_1"));
        closeBtn.setText(TKResourceManager.getString(
                TKOperationShowMgr.resourceFile, "CLOSE"));
        noDetailBtn.setText(TKResourceManager.getString(
                TKOperationShowMgr.resourceFile, "DETAIL_2"));
        // Grouping keeps at most one of the three buttons marked selected; the close button is
        // marked below.
        ButtonGroup group = new ButtonGroup();

        group.add(detailBtn);
        group.add(closeBtn);
        group.add(noDetailBtn);
        
        // Initial the icon.
        iconLbl.setIcon(iconInfo);

        table.getTableHeader().setReorderingAllowed(false);

        infoTextArea.setWrapStyleWord(true);
        infoTextArea.setLineWrap(true);

        // ajust the layout of components.
        infoTextArea.setBorder(BorderFactory.createEmptyBorder());
        infoTextArea.setEditable(false);

        // The label background makes the read-only text area look like a label.
        infoTextArea.setBackground(UIManager.getColor("Label.background"));
        infoTextArea.setRequestFocusEnabled(false);
        infoScrllPn.setBorder(null);
        infoScrllPn.setPreferredSize(new Dimension(300, 80));

        this.setModal(true);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        this.getContentPane().add(parentPnl);
        parentPnl.setLayout(new BorderLayout(20, 20));
        parentPnl.add(topPnl, BorderLayout.NORTH);
        parentPnl.add(tablePnl, BorderLayout.CENTER);

        topPnl.setLayout(gridBagLayout1);
        topPnl.add(iconLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        5, 10, 5, 5), 0, 0));
        topPnl.add(infoScrllPn, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                        20, 10, 5, 5), 0, 0));
        topPnl.add(btnPnl, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        infoScrllPn.getViewport().add(infoTextArea);
        btnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        btnPnl.add(detailBtn);
        btnPnl.add(noDetailBtn);
        btnPnl.add(closeBtn);
        tablePnl.setLayout(new BorderLayout());
        tablePnl.add(operScrollPane, BorderLayout.CENTER);
        operScrollPane.getViewport().add(table);

        detailBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                detailBtn_actionPerformed(e);
            }

        });
        noDetailBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                noDetailBtn_actionPerformed(e);
            }

        });
        closeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                closeBtn_actionPerformed(e);
            }

        });

        // Add the ESC key adapter for all components of the dialog.
        KeyAdapter escKa = new KeyAdapter() {

            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    TKOperationShowDlg.this.dispose();
                }
            }
        };

        // Releasing ESC in any JComponent of the dialog closes it.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);

        // Give the close button the initial focus.
        closeBtn.requestFocus();
        closeBtn.setSelected(true);
        // Starts collapsed at 450 x 180 with the table hidden. The detail button grows it to 360.
        tablePnl.setVisible(false);
        noDetailBtn.setVisible(false);
        this.setSize(WindowWidth, WindowHeightCollapse);
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
        // Focus returns to the close button each time the dialog is activated.
        this.addWindowListener(new WindowAdapter() {

            public void windowActivated(WindowEvent e)
            {
                closeBtn.requestFocusInWindow();
            }
        });
    }

    /**
     * expand the detail info
     */
    protected void expandDetail()
    {
        detailBtn_actionPerformed(null);

    }

    /**
     * get row count
     * 
     * @return row count
     */
    public int getRowCount()
    {
        // Valid only after extraInit has created the model.
        return tableModel.getRowCount();
    }

    /**
     * clear all record
     */
    public void clearData()
    {
        // Empties the model while the dialog stays open, so addTableData can fill it again.
        tableModel.setRowCount(0);
        tableModel.getDataVector().removeAllElements();
    }

    /**
     * add vector data
     * 
     * @param data
     *            Vector with the data
     */
    public void addTableData(Vector data)
    {
        if (tableModel == null || data == null)
        {
            return;
        }

        if (!SwingUtilities.isEventDispatchThread())
        {
            final Vector rows = data;
            SwingUtilities.invokeLater(new Runnable() {

                public void run()
                {
                    addTableData(rows);
                }

            });
            return;
        }

        for (int i = 0; i < data.size(); i++)
        {
            // Each element of data must be a Vector holding one row in column order: object,
            // result, reason.
            tableModel.addRow((Vector) data.elementAt(i));
            // Heights of all rows are recomputed after each added row.
            setRowHeight();
        }

        // Repaint and button state are left to the event dispatch thread, since the manager may
        // call this from another thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
                table.repaint();
                detailBtn.setEnabled(tableModel.getRowCount() > 0);
            }

        });
    }

    /**
     * The extra initialization.
     */
    private void extraInit()
    {
        // Initial the columns.
        vcColumn = new Vector();
        vcColumn.addElement(colOperObj);
        vcColumn.addElement(colOperResult);
        vcColumn.addElement(colReason);

        // Initial the data.
        if (vcData == null)
        {
            vcData = new Vector();
        }

        // Initial the tables.
        tableModel = new DefaultTableModel(vcData, vcColumn) {

            // All cells are read-only; the table only reports results.
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }

        };
        table.setModel(tableModel);
        if (infoStr == null)
        {
            infoTextArea
                    .setText(
                            TKResourceManager.getString(
                                    TKOperationShowMgr.resourceFile,
                                    "OPER_OVER"));
        }
        else
        {
            infoTextArea.setText(infoStr);
        }
        // Caret at 0 keeps the scroll pane at the start of long text.
        infoTextArea.setCaretPosition(0);

        // Initial the columns' properties.
        TableColumn objTC = table.getColumn(colOperObj);
        TableColumn resultTC = table.getColumn(colOperResult);
        TableColumn reasonTC = table.getColumn(colReason);

        table.updateUI();

        objTC.setMaxWidth(1000);
        objTC.setMinWidth(60);
        // The three preferred widths add up to 110 + 120 + 220 = 450, which is the dialog width.
        objTC.setPreferredWidth(110);
        objTC.setCellRenderer(cellRender);
        

        resultTC.setMaxWidth(1000);
        resultTC.setMinWidth(50);
        resultTC.setPreferredWidth(120);
        resultTC.setCellRenderer(cellRender);

        reasonTC.setMaxWidth(1500);
        reasonTC.setMinWidth(100);
        reasonTC.setPreferredWidth(220);
        reasonTC.setCellRenderer(cellRender);

        // The detail button is usable only when there are rows.
        detailBtn.setEnabled(tableModel.getRowCount() > 0);
    }

    /**
     * The closeBtn action.
     * 
     * @param e
     *            the action event.
     */
    private void closeBtn_actionPerformed(ActionEvent e)
    {
        // Dispose the dialog.
        this.dispose();
    }

    /**
     * dispose
     * 
     */
    public void dispose()
    {
        // Cleared first so the manager stops appending rows to this dialog once it is closed.
        instance = null;

        if (vcData != null)
        {
            // DefaultTableModel keeps the vector it was built from as its data vector, so this
            // empties both the table model and the vector the caller passed in.
            vcData.clear();
        }

        clearData();
        super.dispose();
    }

    /**
     * detail Button action
     * 
     * @param e
     *            ActionEvent
     */
    public void detailBtn_actionPerformed(ActionEvent e)
    {
        // Set the size of the dialog.
        this.setSize(WindowWidth, WindowHeightExtend);
        // The table panel is shown after the resize to 360. validate then lays out the newly
        // visible panel before the repaint.
        tablePnl.setVisible(true);
        noDetailBtn.setVisible(true);
        detailBtn.setVisible(false);
        validate();
        repaint();
    }

    /**
     * no detail Button action
     * 
     * @param e
     *            ActionEvent
     * 
     */
    private void noDetailBtn_actionPerformed(ActionEvent e)
    {
        // Set the size of the dialog.
        this.setSize(WindowWidth, WindowHeightCollapse);
        // Mirror of the detail action: back to 180 pixels with the table hidden.
        tablePnl.setVisible(false);
        noDetailBtn.setVisible(false);
        detailBtn.setVisible(true);
        validate();
        repaint();
    }

    /**
     * set the height of all rows
     * 
     */
    public void setRowHeight()
    {
        int row = table.getRowCount();
        int columnCount = table.getColumnCount();

        // Only the font of this text area is used. It is the default JTextArea font, the same one
        // the cell renderer draws with, so measured widths follow what is shown.
        JTextArea ta = new JTextArea();
        Font font = ta.getFont();
        String temp = null;
        if (row < 0)
        {
            return;
        }

        // Calculate the string length of the component by the method
        // "getStringBounds" of the class "Font".
        for (int i = 0; i < row; i++)
        {
            // Each row starts at 20 pixels and takes the tallest value over all its cells.
            int maxRowHeight = 20;
            int tempRowHeight = maxRowHeight;
            for (int j = 0; j < columnCount; j++)
            {
                Object tem = table.getValueAt(i, j);
                temp = (tem == null) ? "" : tem.toString();

                Rectangle2D r2d = font.getStringBounds(temp,
                        new FontRenderContext(new AffineTransform(), true,
                                true));
                int width = (int) r2d.getWidth();
                int height = 20;
                int cellWidth = table.getColumnModel().getColumn(j)
                        .getPreferredWidth();

                // Row height is 20 pixels per wrapped line plus three lines of slack, measured
                // against the preferred column width, not the current one. Example: text 500
                // pixels wide in the reason column (220) gives 500 / 220 = 2, so 20 * (2 + 3) =
                // 100 pixels.
                tempRowHeight = height * (width / cellWidth + 3);

                if (tempRowHeight > maxRowHeight)
                {
                    maxRowHeight = tempRowHeight;
                }
            }
            table.setRowHeight(i, maxRowHeight);
        }
    }

    /**
     * The Custom TableCellRender. The table cell render, which shows the long text wrapped
     * at word boundaries.
     */
    class CustomTableCellRender extends JTextArea implements TableCellRenderer
    {
        /**
         * constructor
         */
        public CustomTableCellRender()
        {
            this.setLineWrap(true);
            this.setWrapStyleWord(true);
            this.setOpaque(true);
        }

        /**
         * Shows the cell value, or an empty text for null.
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // A null cell value shows as empty text. One renderer instance serves all three
            // columns and returns itself each time.
            this.setText((value == null) ? "" : value.toString());
            return this;
        }
    }

    /**
     * set the style of infoTextArea
     * 
     */
    public void setAlterStyle()
    {
        Font font = infoTextArea.getFont();
        // Same font name and size, only bold.
        infoTextArea.setFont(new Font(font.getFontName(), Font.BOLD, font
                .getSize()));
    }

    /**
     * dialog show method
     * 
     */
    public void dlgShow()
    {
        // Heights are recomputed before showing, so rows added since construction fit.
        setRowHeight();

        TKScreenToolKit.centerLocateToScreen(this);
        // show is skipped for a dialog already on screen, so a reused dialog is only re-centred.
        if (!isShowing())
        {
            show();
        }
    }

    /**
     * Override the method 'getMostRecentFocusOwner' in class 'Window' to set proper default focus
     * component.
     * 
     * @return The component which should be focus when activate this dialog.
     */
    public Component getMostRecentFocusOwner()
    {
        // The window uses this to pick the focus owner, so activation brings the dialog forward
        // and always focuses the close button.
        toFront();
        closeBtn.requestFocus();
        return closeBtn;
    }
}
