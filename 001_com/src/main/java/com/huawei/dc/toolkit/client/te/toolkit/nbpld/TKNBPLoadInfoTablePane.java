/*
 * Shows one load entry as a two-column name/value table with rows for the NE or board name, patch
 * file, progress gauge, start/end time and result text. The entry being shown is held in the data
 * field, which every method reads. updateTableData replaces that entry and rewrites every row.
 * updateObjectBasicInfo and updateObjectResult change the table only when the passed entry equals
 * the shown one. The result value cell is the only editable cell, and a right-click on that row or
 * on its text area opens a Clear menu that empties the result through updateObjectResult.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nbpld;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKBlankRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKFileListEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKGuageRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKTable;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKTableRowResizer;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * This class is TK NBP LoadInfoTable Pane class that show the detail inforation of the target object.
 * Order of object information table, should be: Network element name.
 * 
 * Upgrade package name, the board: board name.
 * 
 * Version. Upgrade progress. Upgrade time (including start and end time) Upgrade result information.
 */
public class TKNBPLoadInfoTablePane extends JPanel {
    /**
     * Entry currently displayed; null until updateTableData receives a non-null entry, and used as
     * the equality reference for incoming updates.
     */
    TKNBPLoadDataStruct data = null;

    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

    private TKNBPRes res = TKNBPRes.instance();

    JPopupMenu clearMenu = new JPopupMenu();

    boolean ifShowPopMenu = false;

    private TKPopMenuItem clearMenuItem = new TKPopMenuItem();

    TKNBPLoadTablePane loadTablePanel;

    JScrollPane jScrollPane1 = new JScrollPane();

    String[] colNames = { res.getString("Name"), res.getString("Value") };

    /**
     * Row indexes must match the row order of tableData2 below; the renderer, editor and update
     * methods all address cells by these constants.
     */
    private static final int ROW_NENAME = 0;

    private static final int PATCHFILE_ROW = 1;

    private static final int GUAGE_ROW = 2;

    private static final int STARTTIME_ROW = 3;

    private static final int ROW_RESULTINFO = 4;

    /**
     * Column 0 holds resource labels and column 1 starts empty; setBasicInfo and the result
     * updates fill column 1, and setBasicInfo also swaps the label of the first row.
     */
    Object[][] tableData2 = {
            { res.getString("NeName"), "" }, { res.getString("PatchFile"), "" },
            { res.getString("Guage"), "" }, { res.getString("Start-EndTime"), "" },
            { res.getString("OperResult"), "", } };

    DefaultTableModel infoTableModel = new DefaultTableModel(tableData2, colNames);

    /**
     * Gauge covers 0 to 100; setBasicInfo shows 0 for any progress above 100.
     */
    TKGuageRenderer guageRender = new TKGuageRenderer(0, 100);

    TKInfoRenderer textrender = new TKInfoRenderer();

    TKInfoEditor texteditor = new TKInfoEditor();

    TKFileListEditor fileEditor = new TKFileListEditor();

    /**
     * Table whose column-1 cells use per-row renderers, and whose result value cell is the only
     * editable one, edited through texteditor.
     */
    TKTable infoTable = new TKTable(infoTableModel) {
        public boolean isCellEditable(int row, int column) {
            if (ROW_RESULTINFO == row && column == 1) {
                return true;
            }
            return false;
        }

        public TableCellEditor getCellEditor(int row, int column) {
            if (ROW_RESULTINFO == row && column == 1) {
                return texteditor;
            }
            return super.getCellEditor(row, column);
        }

        // The gauge row always gets the shared guageRender instance, so the casts in
        // updateTableData and setBasicInfo change the very renderer that paints that row; other
        // cells get a new blank renderer on each call.
        public TableCellRenderer getCellRenderer(int row, int column) {
            if (column == 1 && row == GUAGE_ROW) {
                return guageRender;
            } else if (column == 1 && row == ROW_RESULTINFO) {
                return textrender;
            }
            return new TKBlankRenderer();
        }
    };

    /**
     * Lets the result row be resized by the user; registered in jbInit.
     */
    TKTableRowResizer rowResize = new TKTableRowResizer(infoTable);

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    String neObject = res.getString("NeName");

    String bdObject = res.getString("Board");

    /**
     * Any exception from building the GUI is only traced, so the pane may be left partly built.
     */
    public TKNBPLoadInfoTablePane() {
        try {
            jbInit();
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Initi the GUI.
     * 
     */
    private void jbInit() throws Exception {
        guageRender.setValue(0);
        rowResize.addResizableRow(ROW_RESULTINFO);
        this.setLayout(gridBagLayout1);
        this.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        jScrollPane1.getViewport().add(infoTable, null);
        infoTable.getTableHeader().setReorderingAllowed(false);
        infoTable.setRowHeight(22);
        // Row 4 is ROW_RESULTINFO, made taller so several lines of result text fit.
        infoTable.setRowHeight(4, 195);
        infoTable.getColumnModel().getColumn(0).setMaxWidth(220);
        infoTable.getColumnModel().getColumn(0).setPreferredWidth(120);

        // Each createPopMenu call builds a new menu into clearMenu, and checkMouse shows whichever
        // menu clearMenu holds at that time.
        texteditor.getTextArea().add(createPopMenu());
        infoTable.add(createPopMenu());

        // All three mouse events are forwarded because Swing reports the popup trigger on press on
        // some platforms and on release on others; clicks outside the result row are ignored.
        infoTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                Point p = e.getPoint();
                int row = infoTable.rowAtPoint(p);
                if (row == ROW_RESULTINFO) {
                    checkMouse(e, infoTable);
                }
            }

            public void mouseReleased(MouseEvent e) {
                Point p = e.getPoint();
                int row = infoTable.rowAtPoint(p);
                if (row == ROW_RESULTINFO) {
                    checkMouse(e, infoTable);
                }
            }

            public void mouseClicked(MouseEvent e) {
                Point p = e.getPoint();
                int row = infoTable.rowAtPoint(p);
                if (row == ROW_RESULTINFO) {
                    checkMouse(e, infoTable);
                }
            }
        });
        // While the result cell is being edited, clicks land on the editor's text area rather than
        // the table, so this listener needs no row check.
        texteditor.getTextArea().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                checkMouse(e, texteditor.getTextArea());
            }

            public void mouseReleased(MouseEvent e) {
                checkMouse(e, texteditor.getTextArea());
            }

            public void mouseClicked(MouseEvent e) {
                checkMouse(e, texteditor.getTextArea());
            }
        });
    }

    /**
     * Update table data.
     * 
     * @param data TKNBPLoadObject:the object.
     */
    public void updateTableData(TKNBPLoadDataStruct data) {
        this.data = data;

        // Editing is stopped first so the editor's pending text is committed before the rows are
        // rewritten, and cannot later overwrite the new entry's result.
        if (infoTable.getCellEditor() != null) {
            infoTable.getCellEditor().stopCellEditing();
        }
        infoTable.setValueAt("", ROW_NENAME, 1);
        infoTable.setValueAt("", PATCHFILE_ROW, 1);

        // Resets the shared gauge renderer; with a null entry every value cell stays empty and the
        // gauge stays at 0.
        TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.getCellRenderer(GUAGE_ROW, 1);
        guageRen.setValue(0);

        infoTable.setValueAt("", STARTTIME_ROW, 1);

        infoTable.setValueAt("", ROW_RESULTINFO, 1);
        infoTable.setValueAt("", PATCHFILE_ROW, 1);

        // Only a non-null entry fills the rows; its result text goes straight into the model.
        if (data != null) {
            setBasicInfo();
            infoTableModel.setValueAt(data.resultInfo, ROW_RESULTINFO, 1);
        }

        // The repaint is queued on the event thread, so it runs after the current event completes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                infoTable.repaint();
            }
        });
    }

    /**
     * The method update object basic info.
     * 
     * @param data TKNBPLoadObject: the affect object.
     */
    synchronized protected void updateObjectBasicInfo(TKNBPLoadDataStruct data) {
        // Updates for other entries are ignored; equality compares NE ID, package flag and slot,
        // and slot only counts for board patches. The new object replaces the stored one so a
        // later Clear acts on it.
        if (this.data != null && data != null) {
            if (this.data.equals(data)) {
                this.data = data;
                setBasicInfo();
                infoTable.repaintRow(ROW_NENAME, STARTTIME_ROW);
            }
        }
    }

    private void setBasicInfo() {
        // The first row shows either the NE label and NE name, or the board label and a combined
        // name, for example NE "A", slot 3, board type "B" gives "A-3-B".
        if (data.isNEPkg) {
            infoTable.setValueAt(neObject, ROW_NENAME, 0);
            String neName = data.nedata.getNeName();
            infoTableModel.setValueAt(neName, ROW_NENAME, 1);
        } else {
            infoTable.setValueAt(bdObject, ROW_NENAME, 0);
            String bdName = data.nedata.getNeName() + "-" + data.board.slotID + "-" + data.board.boardType;
            infoTableModel.setValueAt(bdName, ROW_NENAME, 1);
        }

        TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.getCellRenderer(GUAGE_ROW, 1);
        // Only the upper bound is checked here: 150 shows 0, while 40 shows 40.
        if (data.guage <= 100) {
            guageRen.setValue(data.guage);
        } else {
            guageRen.setValue(0);
        }
        // Time row: an empty start time leaves the cell empty; a start time alone gives the start
        // label plus the time; with an end time as well, start and end are joined on one line.
        if (data.startTime.equals("")) {
            infoTableModel.setValueAt(data.startTime, STARTTIME_ROW, 1);
        }
        if (!data.startTime.equals("")) {
            infoTableModel.setValueAt(res.getString("StartTime:") + data.startTime + " ", STARTTIME_ROW, 1);
            if (!data.endTime.equals("")) {
                infoTableModel.setValueAt(res.getString("StartTime:") + data.startTime + " " + "   "
                        + res.getString("EndTime:") + data.endTime + " ", STARTTIME_ROW, 1);
            }
        }
        // The patch file cell shows the patch's toString, or stays empty when no patch file is
        // set.
        if (data.patchFile != null) {
            infoTableModel.setValueAt(data.patchFile.toString(), PATCHFILE_ROW, 1); // set
                                                                                    // patch
                                                                                    // file
                                                                                    // name
        } else {
            infoTableModel.setValueAt("", PATCHFILE_ROW, 1);
        }
    }

    /**
     * The method update object result.
     * 
     * @param data object: the affect object.
     */
    synchronized protected void updateObjectResult(TKNBPLoadDataStruct data) {
        if (this.data != null && data != null) {
            if (this.data.equals(data)) {
                // Stops an open edit of the result cell before writing, so the edited text cannot
                // overwrite the new result value when editing ends.
                if (infoTable.getEditingRow() == ROW_RESULTINFO && infoTable.getCellEditor() != null) {
                    infoTable.getCellEditor().stopCellEditing();
                }
                infoTableModel.setValueAt(data.resultInfo, ROW_RESULTINFO, 1);
                // Repaints directly when already on the event thread, otherwise queues the repaint
                // there.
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
    }

    /**
     * The method createPopMenu.
     * 
     * @return PopMenu: the PopMenu.
     */
    private javax.swing.JPopupMenu createPopMenu() {
        clearMenu = new JPopupMenu();
        clearMenuItem.setText(res.getString("Clear"));
        clearMenu.add(clearMenuItem);
        clearMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                clearMenuItem_ActionPerformed();
            }
        });

        return clearMenu;
    }

    /** Clears the result information. */
    public void clearMenuItem_ActionPerformed() {
        // Expects an entry to be shown; the text area, the entry's resultInfo and, through
        // updateObjectResult, the table cell are all set to empty.
        texteditor.getTextArea().setText("");
        data.resultInfo = "";
        updateObjectResult(data);
    }

    /**
     * Sets the load table panel.
     * 
     * @param loadTablePanel TKNBPLoadTablePane:the load table panel.
     */
    public void setLoadTablePanel(TKNBPLoadTablePane loadTablePanel) {
        this.loadTablePanel = loadTablePanel;
    }

    /**
     * If it is popup trigger, show popup menu.
     * 
     * @param e MouseEvent: the mouse event.
     * @param con Container: the current contain.
     */
    private void checkMouse(MouseEvent e, Container con) {
        // Acts only on the platform popup trigger; TKScreenToolKit computes where the menu is
        // placed relative to the container and click point.
        if (e.isPopupTrigger()) {
            int x = e.getX();
            int y = e.getY();
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(con, clearMenu, x, y);
            ifShowPopMenu = true;
            clearMenu.show(con, (int) point.getX(), (int) point.getY());
            texteditor.getTextArea().updateUI();
            // Clear is enabled only when the result cell in the table is non-empty, checked after
            // the menu is shown.
            if (infoTable.getValueAt(ROW_RESULTINFO, 1).equals("")) {
                clearMenuItem.setEnabled(false);
            } else {
                clearMenuItem.setEnabled(true);
            }
        }
    }

}
