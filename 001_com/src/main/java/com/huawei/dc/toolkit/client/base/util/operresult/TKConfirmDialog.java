/*
 * Shows a yes/no confirmation dialog with an information message above a collapsible table of
 * operation results, and showDialog returns OK_OPTION (0) or CANCEL_OPTION (1). The constructor
 * turns the TKOperResultVector into rows of cells, jbInit builds the layout in its collapsed
 * state, and extraInit then fills the table models from those rows. The detail buttons switch the
 * window between 180 and 360 pixels high and show or hide the table panel. In one-column mode a
 * second table holding only the reasons is filled, and hideDetailColumn shows it in place of the
 * three-column table. The static helpers convert result vectors into table rows or display
 * strings.
 */
package com.huawei.dc.toolkit.client.base.util.operresult;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCTextAreaCellRenderer;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Confirm Dialog
 * to display operation results if an error or exception occurs during the operation.
 * 
 * @see TKOperResultStruct for operation result strut define 
 */

public class TKConfirmDialog extends JDialog {
    
    /*********************** Constant Definition ***********************/
    /**
     * if the user clicked OK
     */
    private int OK_OPTION = 0;
    
    /**
     * <li>if the user clicked Cancel
     */
    public static final int CANCEL_OPTION = 1;
    
    /**
     * <li>if the dialog box is closed using the X
     */
    private int YES_OR_NO = CANCEL_OPTION;
    
    /**
     * <li>res objects
     */
    private static TKRes res = TKRes.instance();
    
    /**
     * Resource file supplying the column headings, the detail button labels and the default
     * message, read through TKResourceManager.
     */
    static String resourceFile = "operres.ini";
    
    
    /*********************** GUI Definition ***********************/
    private JPanel parentPnl = new JPanel();
    
    private JPanel tablePnl = new JPanel();
    
    private JScrollPane operScrollPane = new JScrollPane();
    
    private JPanel topPnl = new JPanel();

    private JPanel btnPnl = new JPanel();
    
    private JPanel infoPnl = new JPanel();
    
    private JLabel iconLbl = new JLabel();
    
    private JScrollPane infoScrllPn = new JScrollPane();
    
    private JTextArea infoTextArea = new JTextArea();
    
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    
    private JButton detailBtn = new JButton();
    
    private JButton noBtn = new JButton();
    
    private JButton okBtn = new JButton();
    
    private JButton noDetailBtn = new JButton();
    
    private JScrollPane operScrollPane2 = new JScrollPane();

    /**
     * One-column table; it gets a model only when oneColumn_ is true, and it is shown only after
     * hideDetailColumn.
     */
    private JTable table2 = new TKTable();

    private DefaultTableModel tableModel2 = null;

    /**
     * Three-column table (object, result, reason), built from vcData in every case.
     */
    private JTable table = new TKTable();

    private Vector vcColumn = null;

    /**
     * Row data shared with tableModel, so clearing it in dispose empties the table's rows as well.
     */
    private Vector vcData = null;
    
    private DefaultTableModel tableModel = null;
    
    /**
     * <li>column names
     */
    private final String colOperObj = TKResourceManager.getString(
            resourceFile, "OPER_OBJ");

    /**
     * These headings also serve as the column identifiers that extraInit passes to getColumn, so
     * the three strings must differ for each lookup to find its own column.
     */
    private final String colOperResult = TKResourceManager.getString(resourceFile, "OPERATION");
    
    private final String colConfMsg = TKResourceManager.getString(resourceFile, "DESC");
    
    /**
     * The width stays fixed at 400, and only the height changes between collapsed (180) and
     * expanded (360).
     */
    private static final int WindowWidth = 400;//default 400
    
    private static final int WindowHeightCollapse = 180;
    
    private static final int WindowHeightExtend = 360;
    
    private static final String iconFile = "inform.gif";
    
    /**
     * <li> Information details
     */
    private String infoStr = null;
    
    /**
     * <li>
     * TRUE: Display operation results in a table with one column; FALSE: Display operation results in a table with three columns
     */
    private boolean oneColumn_ = false;
    
    /**************************Processor Definition *********************************/
    
    /**
     * <B>Function: </B>Constructor<BR>
     * <B>Input: </B><BR><i>parentFrame</i> parent frame of the dialogx
     * <BR><i>title</i> title of the dialog box
     * <BR><i>infoStr</i> informational message, if null, the default prompt message is used.
     * <BR><i>vcrData</i> the data of vector of the data of the adding to the table, which should be composed of TKOperResultStruct.
     * <BR><i>isModal</i> whether the dialog is modal
     */
    public TKConfirmDialog(Frame parentFrame, String title, String infoStr, TKOperResultVector vcrData, boolean isModal) {
        // Delegates with oneColumn false, so only the three-column table is filled.
        this(parentFrame, title, infoStr, vcrData, isModal, false);
    }

    /**
     * <B>Function: </B>Constructor<BR>
     * <B>Input: </B><BR><i>parentFrame</i> parent frame of the dialogx
     * <BR><i>title</i> title of the dialog box
     * <BR><i>infoStr</i> informational message, if null, the default prompt message is used.
     * <BR><i>vcrData</i> the data of vector of the data of the adding to the table, which should be composed of TKOperResultStruct.
     * <BR><i>isModal</i> whether the dialog is modal
     * <BR><i>oneColumn</i> optional,by default three columns shown
     */
    public TKConfirmDialog(Frame parentFrame, String title, String infoStr, TKOperResultVector vcrData, boolean isModal, boolean oneColumn) {
        // call the constructor of the superclass
        super(parentFrame, title, isModal);
        this.infoStr = infoStr;
        // The rows must exist before jbInit and extraInit run, because extraInit builds both table
        // models from vcData. The converter returns a new Vector, so the caller's
        // TKOperResultVector is not changed by the later clearing in dispose.
        vcData = operResultVectorToCommonVector(vcrData);
        oneColumn_ = oneColumn;
        try {
            // Any exception during setup is only traced, which can leave a partly built dialog
            // that can still be shown.
            jbInit();
            extraInit();
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
    }

    private void jbInit() throws Exception {
        detailBtn.setText(TKResourceManager.getString(resourceFile, "DETAIL_1"));
        noBtn.setText(res.getString("button_NO"));
        noDetailBtn.setText(TKResourceManager.getString(resourceFile, "DETAIL_2"));
        okBtn.setText(res.getString("button_YES"));

        ButtonGroup group = new ButtonGroup();
        group.add(detailBtn);
        group.add(noBtn);
        group.add(noDetailBtn);
        group.add(okBtn);
        iconLbl.setIcon(TKResourceManager.getIcon(iconFile));

        table.getTableHeader().setReorderingAllowed(false);
        table2.getTableHeader().setReorderingAllowed(false);
        infoTextArea.setWrapStyleWord(true);
        infoTextArea.setLineWrap(true);
        infoTextArea.setBorder(BorderFactory.createEmptyBorder());
        infoTextArea.setEditable(false);
         infoTextArea
         .setBackground(UIManager.getColor("Label.background"));
        infoTextArea.setRequestFocusEnabled(false);

        infoScrllPn.setBorder(null);
        infoScrllPn.setPreferredSize(new Dimension(300, 80));
        // This makes the dialog modal whatever isModal was passed. showDialog relies on this,
        // because show() must block until a button disposes the dialog before YES_OR_NO is read.
        setModal(true);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(parentPnl);

        parentPnl.setLayout(new BorderLayout(20,20));
        parentPnl.add(topPnl, java.awt.BorderLayout.NORTH);
        parentPnl.add(tablePnl, java.awt.BorderLayout.CENTER);
        topPnl.setLayout(gridBagLayout1);
        topPnl.add(iconLbl,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(5, 10, 5, 5), 0, 0));
        topPnl.add(infoScrllPn,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(20, 10, 5, 5), 0, 0));
        topPnl.add(btnPnl,
                new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
        infoScrllPn.getViewport().add(infoTextArea);

        btnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        btnPnl.add(detailBtn);
        btnPnl.add(noDetailBtn);
        btnPnl.add(okBtn);
        btnPnl.add(noBtn);

        tablePnl.setLayout(new BorderLayout());
        // Both scroll panes share tablePnl: the three-column table sits in the NORTH slot and the
        // one-column table in CENTER. Only one of them is meant to be visible at a time.
        tablePnl.add(operScrollPane2, java.awt.BorderLayout.CENTER);
        tablePnl.add(operScrollPane, java.awt.BorderLayout.NORTH);
        
        operScrollPane.getViewport().add(table);
        
        operScrollPane2.getViewport().add(table2);
        table.setFocusable(false);
        table2.setFocusable(false);

        detailBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                detailBtn_actionPerformed(e);

            }
        });

        noDetailBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                noDetailBtn_actionPerformed(e);

            }
        });

       noBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                noBtn_actionPerformed(e);
            }
        });

        okBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                okBtn_actionPerformed(e);

            }

        });
        // Escape disposes the dialog without touching YES_OR_NO, so showDialog then returns its
        // last value, which is CANCEL_OPTION unless OK was chosen earlier.
        KeyAdapter escKa = new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                
                    TKConfirmDialog.this.dispose();
                }
            }

        };
        // Attaches the Escape handler to the dialog's components of JComponent type, so the key
        // works whichever component has focus.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
        
        // The dialog starts collapsed, with the result tables and the hide-detail button hidden.
        // operScrollPane2 stays hidden even when expanded unless hideDetailColumn is called.
        tablePnl.setVisible(false);
        noDetailBtn.setVisible(false);
        operScrollPane2.setVisible(false);
        setSize(WindowWidth, WindowHeightCollapse);
        // Centres the dialog on the screen using its collapsed size. For example, on a 1920x1080
        // screen, x = 960 - 200 = 760 and y = 540 - 90 = 450.
        setLocation((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth()
                / 2
                - getWidth()
                / 2, (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()
                / 2
                - getHeight() / 2);
        
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
        addWindowListener(new WindowAdapter() {
            // Focus goes to No when the window opens, so the keyboard starts on the cancel choice.
            public void windowOpened(WindowEvent e) {
                noBtn.requestFocusInWindow();
            } } );

    }

    private void extraInit() {
        // A null message falls back to the OPER_OVER resource text.
        if (infoStr == null) {
            infoTextArea.setText(TKResourceManager.getString(resourceFile,
                    "OPER_OVER"));

        } else {
            infoTextArea.setText(infoStr);
        }
        // Moving the caret to 0 keeps a long message scrolled to its start rather than its end.
        infoTextArea.setCaretPosition(0);

        try {
            vcColumn = new Vector();
            vcColumn.addElement(colOperObj);
            vcColumn.addElement(colOperResult);
            vcColumn.addElement(colConfMsg);

            if (vcData == null) {
                vcData = new Vector();
            }
            
            // The model uses vcData directly rather than a copy. The anonymous subclass makes
            // every cell read-only.
            tableModel = new DefaultTableModel(vcData, vcColumn) {
                public boolean isCellEditable(int row, int col) {
                    return false;
                }

            };

            table.setModel(tableModel);
            
            TableColumn objTC = table.getColumn(colOperObj);
            TableColumn resultTC = table.getColumn(colOperResult);
            TableColumn reasonTC = table.getColumn(colConfMsg);
            
            objTC.setMaxWidth(1000);
            objTC.setMinWidth(60);
            objTC.setPreferredWidth(110);
            objTC.setCellRenderer(new DCTextAreaCellRenderer());
            
            resultTC.setMaxWidth(1000);
            resultTC.setMinWidth(50);
            resultTC.setCellRenderer(new DCTextAreaCellRenderer());
            
            reasonTC.setMaxWidth(1500);
            reasonTC.setMinWidth(100);
            reasonTC.setPreferredWidth(200);
            reasonTC.setCellRenderer(new DCTextAreaCellRenderer());
            
            // With no result rows there is nothing to expand, so the detail button is disabled.
            detailBtn.setEnabled(tableModel.getRowCount() > 0);
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }

        if (!oneColumn_) return; // When there are three columns, all operations have been performed; the statement below does not need to be executed.

        try {
            Vector vcColumn2 = new Vector();
            vcColumn2.addElement(colConfMsg);

            // The one-column model gets new one-cell rows, so vcData keeps its three-cell rows for
            // the first table.
            tableModel2 = new DefaultTableModel(commonVectorToReasonVector(vcData), vcColumn2) {

                public boolean isCellEditable(int row, int col) {
                    return false;
                }

            };

            table2.setModel(tableModel2);

            TableColumn reasonTC2 = table2.getColumn(colConfMsg);
            reasonTC2.setMaxWidth(1600);
            reasonTC2.setMinWidth(100);
            reasonTC2.setPreferredWidth(500);
            reasonTC2.setCellRenderer(new DCTextAreaCellRenderer());
            // This recomputes the detail button state from table2. Its row count equals vcData's,
            // so the result matches the earlier check.
            detailBtn.setEnabled(tableModel2.getRowCount() > 0);
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * Records cancel before disposing, so showDialog returns CANCEL_OPTION once show() unblocks.
     */
    private void noBtn_actionPerformed(ActionEvent e) {
        YES_OR_NO = CANCEL_OPTION;
        dispose();
    }
    
    /**
     * Clearing vcData also empties tableModel's rows, because the model holds that same Vector.
     */
    public void dispose()
    {
        if(vcData != null)
        {
            vcData.clear();
        }
        super.dispose();
    }
    
    /**
     * Expands the window and swaps the detail button for the hide-detail button. validate() lays
     * out the newly visible panel before it is repainted.
     */
    private void detailBtn_actionPerformed(ActionEvent e) {
        setSize(WindowWidth, WindowHeightExtend);
        tablePnl.setVisible(true);
        noDetailBtn.setVisible(true);
        detailBtn.setVisible(false);
        validate();
        repaint();
    }
    
    private void noDetailBtn_actionPerformed(ActionEvent e) {
        setSize(WindowWidth, WindowHeightCollapse);
        tablePnl.setVisible(false);
        noDetailBtn.setVisible(false);
        detailBtn.setVisible(true);
        validate();
        repaint();
    }
    
    /**
     * Records OK before disposing, so the value returned by showDialog is set in time.
     */
    private void okBtn_actionPerformed(ActionEvent e) {
        YES_OR_NO = OK_OPTION;
        dispose();
    }
    
    /**
     * <B>Function: </B>Initiate and display dialog<BR>
     * <B>Input: </B><BR>
     * <B>Output: </B><i>int</i><i>YES_OR_NO</i><BR>
     */
    public int showDialog() {
        // Blocks while the modal dialog is open, and returns the choice that the button handlers
        // stored before disposing.
        show();
        return YES_OR_NO;
    }

    /**
     * Shows the one-column pane in place of the three-column one, then expands through the detail
     * handler, which ignores its null event.
     */
    public void hideDetailColumn() {
        operScrollPane.setVisible(false);
        operScrollPane2.setVisible(true);
        detailBtn_actionPerformed(null);
    }

    /**
     * Each TKOperResultStruct becomes a three-cell row with nulls replaced by "". Any other
     * element becomes a one-cell row holding that element, even null. For example, new
     * TKOperResultStruct("Port 1", "failed", null) gives the row ["Port 1", "failed", ""]. A null
     * argument yields an empty Vector.
     */
    public static Vector operResultVectorToCommonVector(TKOperResultVector data) {
        Vector vc = new Vector();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                Object obj = data.elementAt(i);
                Vector rowData = new Vector();
                if (obj instanceof TKOperResultStruct) {
                    TKOperResultStruct objStruct = (TKOperResultStruct) data
                            .elementAt(i);
                    if (objStruct.operObj != null)
                        rowData.addElement(objStruct.operObj);
                    else
                        rowData.addElement("");
                    if (objStruct.operResult != null)
                        rowData.addElement(objStruct.operResult);
                    else
                        rowData.addElement("");
                    if (objStruct.operReason != null)
                        rowData.addElement(objStruct.operReason);
                    else
                        rowData.addElement("");
                } else {
                    rowData.add(obj);
                }
                vc.addElement(rowData);
            }
        }
        return vc;
    }

    /**
     * One-cell rows for the one-column table: each row of vcData gives its reason, or its object
     * when it has no reason. vcData's own rows are left whole.
     */
    public static Vector commonVectorToReasonVector(Vector vcData) {
        Vector vcData2 = new Vector();
        for (int i = 0; i < vcData.size(); i++) {
            Vector rowData = (Vector) vcData.elementAt(i);
            // Cell 2 is the reason. Rows from operResultVectorToCommonVector for a struct always
            // have three cells, and an absent reason is "" rather than null, so it stays "". The
            // fallback to cell 0 applies only to shorter rows or a null third cell.
            Object cell = (rowData.size() > 2) ? rowData.elementAt(2) : null;
            Vector rowData2 = new Vector();
            rowData2.addElement((cell == null) ? rowData.elementAt(0) : cell);
            vcData2.addElement(rowData2);
        }
        return vcData2;
    }

    /**
     * Builds one display string per element as "(object)result-reason", leaving out each null
     * part. For example, ("Port 1", "failed", "timeout") gives "(Port 1)failed-timeout". An
     * element that is not a struct uses its toString() value.
     */
    public static Vector operResultVectorToStringList(TKOperResultVector data) {
        Vector vc = new Vector();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                Object obj = data.elementAt(i);
                String rowData = "";
                if (obj instanceof TKOperResultStruct) {
                    TKOperResultStruct objStruct = (TKOperResultStruct) data
                            .elementAt(i);
                    if (objStruct.operObj != null)
                        rowData = rowData + "(" + objStruct.operObj + ")";
                    if (objStruct.operResult != null)
                        rowData = rowData + objStruct.operResult + "-";
                    if (objStruct.operReason != null)
                        rowData = rowData + objStruct.operReason;
                } else {
                    rowData = obj.toString();
                }
                vc.addElement(rowData);
            }
        }
        return vc;
    }

    KeyAdapter escKa = new KeyAdapter() {

        public void keyReleased(KeyEvent e) {
            if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                
                noBtn_actionPerformed(null);
            }
        }

    };

}
