/*
 * Shows one license load item in a vertical split: a name/value table on top (NE name, file,
 * progress gauge, start/end time, result text) and the read-only license text below.
 * updateTableData replaces the shown item, while updateObjectBasicInfo, updateObjectResult and
 * updateObjectLicense refresh parts of it only when the passed item equals the shown one. The
 * result value cell is the only editable cell, and a right-click Clear menu empties the item's
 * result and feeds it back through updateObjectResult. Text and repaint work from threads other
 * than the event dispatch thread is posted with SwingUtilities.invokeLater.
 */
package com.huawei.dc.toolkit.client.te.toolkit.license;

import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKBlankRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKGuageRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.component.TKTextArea;
import com.huawei.dc.toolkit.client.base.util.component.TKTooltipTable;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKTableRowResizer;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Panel showing the details of a license load item and the license content.
 */
public class TKLicenseDetailsTablePanel extends JPanel {

    private TKRes res = TKRes.instance();
    private JSplitPane splitPane;
    private JScrollPane detailPane;
    private JScrollPane licenseInfoPane;
    private TKInfoEditor texteditor;
    private TKTextArea licenseInfo = new TKTextArea();
    JPopupMenu clearMenu;
    private TKPopMenuItem clearMenuItem;
    private GridBagLayout gridBagLayout1;
    private String colNames[] = {res.getString("Name"), res.getString("Value")};

    /**
     * These row indices must match the row order in tableData2; the table's editable, renderer and
     * resize rules all key on them.
     */
    private static final int NENAME_ROW = 0;
    private static final int FILE_ROW = 1;
    private static final int GUAGE_ROW = 2;
    private static final int STARTTIME_ROW = 3;
    private static final int ROW_RESULTINFO = 4;
    private static final int VALUE_COLUMN = 1;

    private int neID = -1;
    /**
     * Initial model rows: each label comes from resources and each value starts empty until
     * updateTableData fills it.
     */
    private Object[][] tableData2 = {
            {res.getString("NeName"), ""}, {res.getString("File"), ""}, {res.getString("Guage"), ""},
            {res.getString("Start-EndTime"), ""}, {res.getString("OperResult"), ""}};
    /**
     * Gauge range 0 to 100; setBasicInfo shows any larger progress value as 0.
     */
    private TKGuageRenderer guageRender = new TKGuageRenderer(0, 100);
    private TKInfoRenderer textrender = new TKInfoRenderer();

    private DefaultTableModel infoTableModel = new DefaultTableModel(tableData2, colNames);
    /**
     * Only the result value cell can be edited, and every value cell gets a renderer picked by
     * row, so the gauge and result rows draw differently from plain text rows.
     */
    private TKTooltipTable infoTable = new TKTooltipTable(infoTableModel) {
        @Override
        public boolean isCellEditable(int row, int column) {
            if (row == ROW_RESULTINFO && column == VALUE_COLUMN) {
                return true;
            }
            return false;
        }

        @Override
        public TableCellEditor getCellEditor(int row, int col) {
            if (row == ROW_RESULTINFO && col == VALUE_COLUMN) {
                return texteditor;
            } else {
                return super.getCellEditor(row, col);
            }
        }

        @Override
        public TableCellRenderer getCellRenderer(int row, int col) {
            if (col == VALUE_COLUMN) {
                // set GuageRenderer and InfoRenderer
                if (row == GUAGE_ROW) {
                    return guageRender;
                } else if (row == ROW_RESULTINFO) {
                    return textrender;
                } else {
                    // A new blank renderer is built on each call for rows without a dedicated
                    // renderer.
                    return new TKBlankRenderer();
                }
            } else {
                return new TKBlankRenderer();
            }
        }
    };

    TKTableRowResizer rowResize = new TKTableRowResizer(infoTable);
    TKLicenseLoadTablePanel loadTablePanel;
    /**
     * Item currently shown; while it is null the three partial update methods return at once.
     */
    TKLicenseLoadDataStruct data = null;

    /**
     * Any exception during setup is only traced, so the panel can end up partly built without the
     * caller knowing.
     */
    public TKLicenseDetailsTablePanel() {
        try {
            this.jbInit();
        } catch (Exception e) {
            TKDebug.trace("init license info table is failed...");
        }
    }

    private void jbInit() throws Exception {
        // Registers the result row with the row resizer so that only that row can change height.
        rowResize.addResizableRow(ROW_RESULTINFO);

        licenseInfo.setEditable(false);

        splitPane = new TKSplitPane();
        gridBagLayout1 = new GridBagLayout();
        detailPane = new JScrollPane();
        licenseInfoPane = new JScrollPane();
        texteditor = new TKInfoEditor();

        this.setLayout(gridBagLayout1);
        // The split pane fills the whole panel, with weight 1.0 on both axes so it takes all extra
        // space.
        this.add(splitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        splitPane.setTopComponent(detailPane);
        splitPane.setBottomComponent(licenseInfoPane);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setDividerSize(5);
        splitPane.setDividerLocation(220);
        detailPane.getViewport().add(infoTable, null);
        infoTable.getTableHeader().setReorderingAllowed(false);
        infoTable.setRowHeight(22);
        // The result row is 112 pixels tall against 22 for the others, leaving room for multi-line
        // result text.
        infoTable.setRowHeight(ROW_RESULTINFO, 112);
        infoTable.getColumnModel().getColumn(0).setMaxWidth(170);
        infoTable.getColumnModel().getColumn(0).setPreferredWidth(120);
        licenseInfoPane.getViewport().add(licenseInfo, null);

        // createPopMenu runs twice and reassigns clearMenu and clearMenuItem on each call, so
        // those fields end up holding the second menu, which is the one checkMouse shows and
        // enables.
        texteditor.getTextArea().add(createPopMenu());
        infoTable.add(createPopMenu());

        // On the table, the popup is offered only when the pointer is over the result row.
        infoTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Point p = e.getPoint();
                int y = infoTable.rowAtPoint(p);
                if (y == ROW_RESULTINFO) {
                    checkMouse(e, infoTable);
                }
            }

            public void mouseReleased(MouseEvent e) {
                Point p = e.getPoint();
                int y = infoTable.rowAtPoint(p);
                if (y == ROW_RESULTINFO) {
                    checkMouse(e, infoTable);
                }
            }

            public void mouseClicked(MouseEvent e) {
                Point p = e.getPoint();
                int y = infoTable.rowAtPoint(p);
                if (y == ROW_RESULTINFO) {
                    checkMouse(e, infoTable);
                }
            }
        });

        // All three mouse events are checked because Swing platforms differ in which one is the
        // popup trigger.
        texteditor.getTextArea().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                TKLogManager.writeToDebug("mousePressed");
                checkMouse(e, texteditor.getTextArea());
            }

            public void mouseReleased(MouseEvent e) {
                TKLogManager.writeToDebug("mouseReleased");
                checkMouse(e, texteditor.getTextArea());
            }

            public void mouseClicked(MouseEvent e) {
                TKLogManager.writeToDebug("mouseClicked");
                checkMouse(e, texteditor.getTextArea());
            }
        });
    }

    public void setLoadTablePanel(TKLicenseLoadTablePanel panel) {
        loadTablePanel = panel;
    }

    /**
     * Stores the new item, then stops any cell edit so that pending editor text is committed
     * before the rows are overwritten. A null item blanks every value, sets the gauge to 0 and
     * empties the license text.
     */
    public void updateTableData(TKLicenseLoadDataStruct newdata) {
        data = newdata;//set data
        //Cancel the editing of the table first.
        if (null != infoTable.getCellEditor()) {
            infoTable.getCellEditor().stopCellEditing();// cancel the editing if there is
        }
        //get the new data
        if (null == newdata) {
            infoTable.setValueAt("", NENAME_ROW, VALUE_COLUMN);
            infoTable.setValueAt("", FILE_ROW, VALUE_COLUMN);
            // The cast holds because getCellRenderer returns the shared gauge renderer for this
            // cell.
            TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.getCellRenderer(GUAGE_ROW, VALUE_COLUMN);
            guageRen.setValue(0);
            infoTable.setValueAt("", STARTTIME_ROW, VALUE_COLUMN);
            infoTable.setValueAt("", ROW_RESULTINFO, VALUE_COLUMN);
            licenseInfo.setText("");
        } else {
            neID = newdata.nedata.neID;
            setBasicInfo();
            infoTable.setValueAt(newdata.resultInfo, ROW_RESULTINFO, VALUE_COLUMN);
            // The posted task reads the data field when it runs rather than newdata, so it shows
            // whichever item is current at that moment.
            if (SwingUtilities.isEventDispatchThread()) {
                licenseInfo.setText(newdata.licenseContent);
                licenseInfo.setCaretPosition(0);
                licenseInfo.repaint();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        licenseInfo.setText(data.licenseContent);
                        licenseInfo.setCaretPosition(0);
                        licenseInfo.repaint();
                    }
                });
            }
        }

        // The table repaint is always posted, even when already on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                infoTable.repaint();
            }
        });

    }

    /**
     * Refreshes the name, file, gauge and time rows only when the passed item equals the shown one
     * under the data class's equals, then repaints rows NENAME_ROW through STARTTIME_ROW.
     */
    protected synchronized void updateObjectBasicInfo(TKLicenseLoadDataStruct newdata) {
        if (this.data == null || newdata == null) {
            return;
        }
        //judge the new data and current data is same as each other or not.
        if (this.data.equals(newdata)) {
            setBasicInfo();
            infoTable.repaintRow(NENAME_ROW, STARTTIME_ROW);
        }

    }

    /**
     * Reads from the data field, not a parameter, so data must be non-null before calling.
     */
    private void setBasicInfo() {
        infoTable.setValueAt(data.nedata.neName, NENAME_ROW, VALUE_COLUMN);
        infoTable.setValueAt(data.loadFile, FILE_ROW, VALUE_COLUMN);
        TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.getCellRenderer(GUAGE_ROW, VALUE_COLUMN);
        // A gauge of 40 shows 40 and one of 150 shows 0; values at or below 100, including
        // negatives, are passed on unchanged.
        if (data.guage <= 100) {
            guageRen.setValue(data.guage);
        } else {
            guageRen.setValue(0);
        }

        // An empty start time leaves the cell empty; start "10:00" with empty end gives the
        // StartTime label, "10:00" and a space, and a non-empty end replaces that with both labels
        // and times.
        if ("".equals(data.startTime)) {
            infoTableModel.setValueAt(data.startTime, STARTTIME_ROW, VALUE_COLUMN);
        } else {
            infoTableModel.setValueAt(res.getString("StartTime:") + data.startTime + " ", STARTTIME_ROW, VALUE_COLUMN);
            if (!"".equals(data.endTime)) {
                infoTableModel.setValueAt(res.getString("StartTime:") + data.startTime + " " + "   "
                        + res.getString("EndTime:") + data.endTime + " ", STARTTIME_ROW, VALUE_COLUMN);
            }
        }

    }

    /**
     * Updates only the result cell of the shown item when the passed item equals it.
     */
    protected synchronized void updateObjectResult(final TKLicenseLoadDataStruct newdata) {
        if (this.data == null || newdata == null) {
            return;
        }
        //judge the new data and current data is same as each other or not.
        if (this.data.equals(newdata)) {
            // Stopping an open edit on the result row first commits the editor's text, so the new
            // value set next is not hidden by the open editor.
            if (infoTable.getEditingRow() == ROW_RESULTINFO && infoTable.getCellEditor() != null) {
                infoTable.getCellEditor().stopCellEditing();// stop editing the result row
            }
            infoTableModel.setValueAt(newdata.resultInfo, ROW_RESULTINFO, VALUE_COLUMN);
            if (SwingUtilities.isEventDispatchThread()) {
                infoTable.repaint();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        infoTable.repaint();
                    }
                });
            }
        }

    }

    /**
     * Replaces the license text of the shown item when the passed item equals it; like
     * updateTableData, the posted task reads the data field when it runs.
     */
    protected synchronized void updateObjectLicense(final TKLicenseLoadDataStruct newdata) {
        if (this.data == null || newdata == null) {
            return;
        }
        //judge the new data and current data is same as each other or not.
        if (this.data.equals(newdata)) {
            if (SwingUtilities.isEventDispatchThread()) {
                licenseInfo.setText(newdata.licenseContent);
                licenseInfo.setCaretPosition(0);
                licenseInfo.repaint();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        licenseInfo.setText(data.licenseContent);
                        licenseInfo.setCaretPosition(0);
                        licenseInfo.repaint();
                    }
                });
            }
        }

    }

    /**
     * Builds a one-item Clear menu and stores the menu and item in fields that checkMouse and the
     * listener use.
     */
    private JPopupMenu createPopMenu() {
        // create PopMneu label
        clearMenu = new JPopupMenu();
        clearMenuItem = new TKPopMenuItem();

        clearMenuItem.setText(res.getString("Clear"));
        clearMenu.add(clearMenuItem);

        //add actionlistener
        clearMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearMenuItem_ActionPerformed();
            }
        });
        return clearMenu;
    }

    /**
     * Empties the editor, sets the shown item's result to "" and passes that same item to
     * updateObjectResult, whose equality check it meets, so the result cell is cleared and any
     * open edit is stopped.
     */
    private void clearMenuItem_ActionPerformed() {
        texteditor.getTextArea().setText("");
        data.resultInfo = "";
        updateObjectResult(data);
    }

    /**
     * Acts only on the platform's popup trigger; the menu position comes from TKScreenToolKit for
     * the container and click point.
     */
    private void checkMouse(MouseEvent e, Container con) {
        if (e.isPopupTrigger()) {
            int x = e.getX();
            int y = e.getY();
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(con, clearMenu, x, y);
            clearMenu.show(con, (int) point.getX(), (int) point.getY());
            texteditor.getTextArea().updateUI();
            // Clear is enabled only when the result cell holds text: an empty result gives a
            // disabled item, any other text an enabled one.
            if (infoTable.getValueAt(ROW_RESULTINFO, VALUE_COLUMN).equals("")) {
                clearMenuItem.setEnabled(false);
            } else {
                clearMenuItem.setEnabled(true);
            }
        }
    }
}
