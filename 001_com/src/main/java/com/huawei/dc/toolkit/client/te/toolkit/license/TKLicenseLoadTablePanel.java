/*
 * Shows one table row per NE for license backup and load, and drives those operations against the
 * server. Each row keeps its TKLicenseLoadDataStruct in model column 0, which jbInit hides from
 * view, while the other columns mirror its name, type, status, gauge, ESN, license state,
 * backup-or-load choice and file, so updates write both the struct and the matching cells. Rows
 * come in through updateTableData or addedTableData, which merge in per-NE choices and result text
 * kept in lastDataList; server reports then arrive through processStateReport,
 * updateStatusGuageMsg, processErrorMsg and processUpdateConfirm. The Query and Start buttons send
 * requests for the selected rows, and each finished selection change re-evaluates the buttons and
 * refills the frame's infoTablePanel with the selected row's struct.
 */
package com.huawei.dc.toolkit.client.te.toolkit.license;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLoadFileStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComboxRenderer;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadTablePanelInterface;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileSetEditor;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitGetLICInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetLICInfoRsp;
import com.huawei.te.toolkit.AsnToolkitLICCopyInfo;
import com.huawei.te.toolkit.AsnToolkitLICCopyReq;
import com.huawei.te.toolkit.AsnToolkitLICCopyRsp;
import com.huawei.te.toolkit.AsnToolkitLICInfo;
import com.huawei.te.toolkit.AsnToolkitLICUpdateOKReq;
import com.huawei.te.toolkit.AsnToolkitLicenseRet;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;
import com.huawei.te.toolkit.AsnToolkitUpdateLICInfo;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The table model is the panel's working state; updateTableData, addedTableData and
 * getTableDatabyID are synchronized on the panel instance, so those fills and lookups do not
 * interleave with each other.
 */
public class TKLicenseLoadTablePanel extends TKLicenseLoadTablePanelDef
    implements TKLoadTablePanelInterface {

    /**
     * Icon drawn by the button renderer in the file column, view column 7.
     */
    private Icon iconFileOpen = TKResourceManager.getIcon("fileopen.gif");

    private TKRes res = TKRes.instance();

    private JScrollPane jScrollPane1;
    private JPanel jPanel1;
    private JPanel buttonPanel;

    private TKButton queryBtn;
    private TKButton startBtn;

    /**
     * Last mouse position inside the table, written by the mouse listener and handed to setFile to
     * place the popup menu.
     */
    private Point p = new Point();
    private GridBagLayout gridBagLayout1;

    /**
     * Owning frame; its infoTablePanel receives every struct this panel changes, and the busy
     * cursor is set on it during server calls.
     */
    private TKLicenseLoadInterFrame tkframe;

    /**
     * Snapshot of row structs from earlier fills, built by recordData. replaceListData reads it to
     * carry result text, times, and for idle rows the backup-or-load choice and file, over to new
     * data with the same neID; deleteRowbyNeId drops entries.
     */
    private ArrayList lastDataList = new ArrayList();

    @SuppressWarnings("unused") private boolean isTimeout = false;

    /**
     * Status values 1 to 5 match the loadState numbers from the server; status N is stored at
     * combo index N - 1. Field initializers run in text order, so these pairs must stay above
     * statusComBox, whose builder reads them.
     */
    private TKNameValuePair normStateNVP = new TKNameValuePair(1, res.getString("NormState"));
    private TKNameValuePair abnorStateNVP = new TKNameValuePair(2, res.getString("ExcepState"));
    private TKNameValuePair copyStateNVP = new TKNameValuePair(3, res.getString("CopyState"));
    private TKNameValuePair bakStateNVP = new TKNameValuePair(4, res.getString("BakState"));
    private TKNameValuePair rollbackStateNVP = new TKNameValuePair(5,
            res.getString("RollbackState"));
    /**
     * Used as a lookup list: getItemAt(status - 1) turns a status number into its pair, so status
     * 3 gives index 2, the copy pair, and status 1 gives the normal pair.
     */
    private JComboBox statusComBox = getStatusComBox();

    /**
     * Backup is 1 and load is 2; the same number sits in the struct's bakLoad and the pair sits in
     * model column 7. Both must be declared before loadTypeComBox at 118.
     */
    private TKNameValuePair backupNVP = new TKNameValuePair(1, res.getString("Backup"));
    private TKNameValuePair loadNVP = new TKNameValuePair(2, res.getString("Load"));

    /**
     * License state pairs 1 to 3, looked up with licenseState - 1 and shown in model column 6.
     */
    private TKNameValuePair validNVP = new TKNameValuePair(1, res.getString("Valid"));
    private TKNameValuePair invalidNVP = new TKNameValuePair(2, res.getString("Invalid"));
    private TKNameValuePair partInvalidNVP = new TKNameValuePair(3, res.getString("PartInvalid"));
    /**
     * loadTypeComBox is both the lookup for bakLoad and the combo editor of the load-type column;
     * licenseStateComBox is only a lookup.
     */
    private JComboBox loadTypeComBox = getLoadTypeComBox();
    private JComboBox licenseStateComBox = getLicenseStateComBox();

    /**
     * A single menu item is shared by the selectFile popup and every menu returned by
     * getPopupMenu; Swing keeps a component in one parent, so each add moves it.
     */
    private JMenuItem setFileItem = new JMenuItem(res.getString("SelectFile"));

    private JPopupMenu selectFile = new JPopupMenu();
    /**
     * Model column order: 0 holds the struct, 1 name, 2 type, 3 status pair, 4 gauge text, 5 ESN,
     * 6 license state pair, 7 backup-or-load pair, 8 file.
     */
    private String[] tableColName =
        new String[] { "HideCol", res.getString("NeName"), res.getString("NeType"),
                res.getString("Status"), res.getString("Guage"), res.getString("ESN"),
                res.getString("LicStatus"), res.getString("LoadBak"), res.getString("File") };

    /**
     * Model whose setValueAt resets the row's file whenever the backup-or-load pair in column 7
     * changes, whether the user edits it or code writes it.
     */
    private TKSortTableModel tableModel = new TKSortTableModel(tableColName, 0) {

        public void setValueAt(Object aValue, int row, int column) {
            // Null values, negative indexes and a row equal to the row count are ignored without
            // any write.
            if (aValue == null || row < 0 || column < 0 || row == getRowCount()) {
                return;
            }

            // The old pair is read before the write, because afterwards the cell already holds the
            // new one; column 7 is expected to hold a TKNameValuePair for every row.
            int oldBakLoadValue = ((TKNameValuePair) getValueAt(row, 7)).value;
            int newBakLoadValue = oldBakLoadValue;

            if (column == 7) {
                newBakLoadValue = ((TKNameValuePair) aValue).value;
            }

            // 更新
            super.setValueAt(aValue, row, column);

            // Example: column 7 holds backup (1) and the user picks load (2); the values differ,
            // so loadFile is cleared and bakLoad becomes 2. Writing the same pair, or any other
            // column, leaves the file alone.
            if (oldBakLoadValue != newBakLoadValue) {
                TKLicenseLoadDataStruct data =
                    (TKLicenseLoadDataStruct) tableModel.getValueAt(row, 0);
                // A file chosen for one mode does not fit the other, as the chooser offers
                // directories for backup and license files for load, so the old choice is dropped.
                data.loadFile.clear();
                data.bakLoad = newBakLoadValue;

                // These nested writes go back through this override with columns 0 and 8, where
                // old and new pairs are equal, so they do not trigger another reset.
                tableModel.setValueAt(data, row, 0);
                tableModel.setValueAt(data.loadFile, row, 8);
                tkframe.infoTablePanel.updateObjectBasicInfo(data);
            }
        }
    };

    /**
     * Returns the default renderer unchanged; getCellRenderer creates a new one for each call.
     */
    class CellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);
        }
    }

    /**
     * Column indexes seen here are view indexes: jbInit removes model column 0 from the view, so
     * view column N shows model column N + 1, making view 6 the backup-or-load pair and view 7 the
     * file.
     */
    private TKSortTable loadTable = new TKSortTable(tableModel) {
        public TableCellRenderer getCellRenderer(int row, int column) {
            if (column == 7) {
                return new TKButtonRenderer("", iconFileOpen);
            }

            if (column == 6) {
                return new TKComboxRenderer();
            }

            return new CellRenderer();
        }

        // Only the load-type and file columns are editable, and only while the row's status is
        // normal (1) or exception (2); rows in copy, backup or rollback cannot be changed
        // mid-operation.
        public boolean isCellEditable(int row, int column) {
            boolean isEditable = false;

            if (column == 6 || column == 7) {
                // The status comes from model column 3 of the given row index.
                int state = ((TKNameValuePair) tableModel.getValueAt(row, 3)).value;

                if (state == normStateNVP.value || state == abnorStateNVP.value) {
                    isEditable = true;
                }
                else {
                    isEditable = false;
                }
            }
            else {
                isEditable = false;
            }

            return isEditable;
        }

        public TableCellEditor getCellEditor(int row, int column) {
            if (column == 6) {
                // A new editor is built on each call but shares loadTypeComBox, whose items are
                // the same pairs stored in column 7, so a committed choice passes the model
                // override check.
                return new DefaultCellEditor(loadTypeComBox);
            }

            if (column == 7) {
                TKFileSetEditor fileEditor = new TKFileSetEditor(TKLicenseLoadTablePanel.this);

                return fileEditor;
            }

            return super.getCellEditor(row, column);
        }
    };

    /**
     * Failures while building the components are only traced, so the panel may be left partly
     * built without the caller being told.
     */
    public TKLicenseLoadTablePanel(TKLicenseLoadInterFrame tkframe) {
        super();
        this.tkframe = tkframe;

        try {
            jbInit();
        } catch (Exception e) {
            TKDebug.trace("init license load table panel is failed...");
        }
    }

    /**
     * Called from the statusComBox field initializer, so it runs before the constructor body and
     * depends on the state pairs above it.
     */
    private JComboBox getStatusComBox() {
        JComboBox statusComBoxtemp = new JComboBox();
        statusComBoxtemp.addItem(normStateNVP);
        statusComBoxtemp.addItem(abnorStateNVP);
        statusComBoxtemp.addItem(copyStateNVP);
        statusComBoxtemp.addItem(bakStateNVP);
        statusComBoxtemp.addItem(rollbackStateNVP);
        statusComBoxtemp.setSelectedIndex(0);

        return statusComBoxtemp;
    }

    private JComboBox getLicenseStateComBox() {
        JComboBox licenseStateComBoxtemp = new JComboBox();
        licenseStateComBoxtemp.addItem(validNVP);
        licenseStateComBoxtemp.addItem(invalidNVP);
        licenseStateComBoxtemp.addItem(partInvalidNVP);
        licenseStateComBoxtemp.setSelectedIndex(0);

        return licenseStateComBoxtemp;
    }

    /**
     * Holds the backup and load pairs; the local name is shared with the license-state builder but
     * this list is for load types.
     */
    private JComboBox getLoadTypeComBox() {
        JComboBox licenseStateComBoxtemp = new JComboBox();
        licenseStateComBoxtemp.addItem(backupNVP);
        licenseStateComBoxtemp.addItem(loadNVP);
        licenseStateComBoxtemp.setSelectedIndex(0);

        return licenseStateComBoxtemp;
    }

    /**
     * Builds the layout, hides the struct column and wires listeners; the table itself is already
     * created by field initializers.
     */
    private void jbInit() {

        gridBagLayout1 = new GridBagLayout();
        queryBtn = new TKButton();
        startBtn = new TKButton();
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        buttonPanel = new JPanel();

        // 设置布局
        this.setLayout(gridBagLayout1);

        // 设置按钮
        queryBtn.setText(res.getString("Query"));
        startBtn.setText(res.getString("Start"));
        // Both buttons start disabled and are only enabled by processButtonStatus once a row is
        // selected.
        queryBtn.setEnabled(false);
        startBtn.setEnabled(false);
        queryBtn.setMnemonic('Q');
        startBtn.setMnemonic('R');

        // 设置滚动条边框
        Border border = BorderFactory.createEtchedBorder();
        // The scroll pane gets a titled etched border around the operation table.
        jScrollPane1.setBorder(BorderFactory.createTitledBorder(border, res.getString("LoadOperForm")));

        // 设置滚动条位置
        this.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        jScrollPane1.getViewport().add(loadTable, null);
        // removeColumn only removes the column from the view's column model; the model still holds
        // the struct in column 0, which is why every model access uses indexes one higher than the
        // view.
        loadTable.removeColumn(loadTable.getColumnModel().getColumn(0));
        loadTable.setRowSelectionAllowed(true);
        loadTable.getTableHeader().setReorderingAllowed(false);
        loadTable.setRowHeight(22);
        loadTable.addColumnSortAction(0);
        loadTable.addColumnSortAction(1);
        loadTable.addColumnSortAction(2);
        loadTable.addColumnSortAction(5);
        // View column 7 is the file column, given extra width for paths.
        loadTable.getColumnModel().getColumn(7).setPreferredWidth(150);

        // Pressing or releasing selects the clicked row and, on the file column, can open the file
        // popup.
        loadTable.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                p = e.getPoint();

                int row = loadTable.rowAtPoint(p);
                // Clicks below the last row give -1 and are ignored.
                if (row < 0) {
                    return;
                }

                int column = loadTable.columnAtPoint(p);

                // With two or more rows already selected the selection is kept, so a right-click
                // on one of them applies the file choice to the whole group.
                if (loadTable.getSelectedRows().length < 2)
                    loadTable.setRowSelectionInterval(row, row);

                // Which of press or release is the popup trigger differs between platforms, so
                // both handlers check isPopupTrigger.
                if (column == 7 && e.isPopupTrigger()) {
                    setFile(row, p, 1);
                }
            }

            public void mousePressed(MouseEvent e) {
                p = e.getPoint();

                int row = loadTable.rowAtPoint(p);
                if (row < 0) {
                    return;
                }

                int column = loadTable.columnAtPoint(p);

                if (loadTable.getSelectedRows().length < 2)
                    loadTable.setRowSelectionInterval(row, row);

                if (column == 7 && e.isPopupTrigger()) {
                    setFile(row, p, 1);
                }
            }
        });

        //设置按钮位置
        this.add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The one-row, two-cell grid places the right-aligned button panel in its first cell.
        jPanel1.setLayout(new GridLayout(1, 2));

        jPanel1.add(buttonPanel);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        buttonPanel.add(queryBtn, null);
        buttonPanel.add(startBtn, null);

        loadTable.getSelectionModel()
                 .addListSelectionListener(new ListSelectionListener() {
                     public void valueChanged(ListSelectionEvent e) {
                         // Intermediate events during a drag are skipped, so buttons and the info
                         // panel update once per finished selection change.
                         if (e.getValueIsAdjusting()) {
                             return;
                         }
                         // Button state runs before the info panel refresh; both read the current
                         // selection.
                         processButtonStatus();
                         processTableJoin();
                     }
                 });
        // Choosing the menu item opens the file chooser for the selected rows.
        setFileItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setFileItem_actionPerformed(e);
            }
        });
        startBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startBtn_actionPerformed();
            }
        });
        queryBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                queryBtn_actionPerformed();
            }
        });

        // 设置组件名字
        queryBtn.setName("_Button_Query");
        startBtn.setName("_Button_Start");
        loadTable.setName("_Table_Operation");
        setFileItem.setName("_MenuItem_SetFile");
    }

    /**
     * Adds one entry per row whose status is anything but normal, so rows in exception (2) count
     * as working as well as copy, backup and rollback; returns true if any entry was added.
     */
    public boolean hasWorkingObjects(TKOperResultVector resultVct) {
        boolean working = false;
        TKOperResultStruct oper = null;

        int totalRow = tableModel.getRowCount();
        TKLicenseLoadDataStruct data = null;

        for (int row = 0; row < totalRow; row++) {
            data = (TKLicenseLoadDataStruct) tableModel.getValueAt(row, 0);
            // The status is read from the struct in column 0, not from the status cell.
            if (data.status != normStateNVP.value) {
                String operObj = data.nedata.neName;
                oper =
                    new TKOperResultStruct(operObj, res.getString("Working"),
                            statusComBox.getItemAt(data.status - 1).toString());
                resultVct.addElement(oper);
                working = true;
            }
        }

        return working;
    }

    /*
     * if neList is not null, keep data in neList and delete others, else clear all table data.
     */
    public void refreshTableData(ArrayList neList) {
        // An open editor is cancelled first so it cannot write its value into a row that is about
        // to move or be removed.
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().cancelCellEditing();
        }

        int total = tableModel.getRowCount();

        if (total < 1) {
            return;
        }

        // An empty list is treated like null: every row is removed rather than none kept.
        if (null == neList || neList.size() < 1) {
            loadTable.clearSelection();

            int count = loadTable.getColumnCount();

            // The header sort flags are cleared because the table is being emptied.
            for (int i = 0; i < count; i++) {
                TableCellRenderer ren = loadTable.getColumnModel()
                                                 .getColumn(i)
                                                 .getHeaderRenderer();

                if (ren instanceof TKSortButtonRenderer) {
                    ((TKSortButtonRenderer) ren).clearSortFlag();
                }
            }

            loadTable.getTableHeader().repaint();

            tableModel.setRowCount(0);
            loadTable.repaint();
        }
        else {
            // indexs maps each loop position to the row number passed to removeRow, as in
            // deleteRowbyNeId.
            int[] indexs = tableModel.getIndexes();
            ArrayList deleteRows = new ArrayList();

            for (int i = 0; i < tableModel.getRowCount(); i++) {
                TKLicenseLoadDataStruct data = (TKLicenseLoadDataStruct) tableModel.getValueAt(i, 0);
                boolean find = false;

                // A row is kept when its neID matches any entry of neList; duplicates in neList
                // have no extra effect.
                for (int j = 0; j < neList.size(); j++) {
                    int neId = ((TKNeStruct) neList.get(j)).neID;

                    if (data.nedata.neID == neId) {
                        find = true;

                        break;
                    }
                }

                if (!find) {
                    deleteRows.add(Integer.valueOf(indexs[i]));
                }
            }

            // Rows are removed from the highest number down so earlier removals do not shift the
            // rows still to be removed; with rows 1 and 3 to delete, 3 goes first and 1 is still
            // valid.
            Collections.sort(deleteRows);

            int row = 0;

            for (int i = deleteRows.size() - 1; i >= 0; i--) {
                row = ((Integer) deleteRows.get(i)).intValue();
                tableModel.removeRow(row);
            }
        }
    }

    /**
     * Copies every current row struct into lastDataList, which replaceListData reads on the next
     * fill.
     */
    private void recordData() {
        int count = tableModel.getRowCount();

        // The id string built here is not read after the loop.
        StringBuffer neIds = new StringBuffer("aa");
        TKLoadDataStruct data = null;

        String separator = "aa";

        for (int i = 0; i < count; i++) {
            data = (TKLoadDataStruct) tableModel.getValueAt(i, 0);
            neIds.append(data.nedata.neID);
            neIds.append(separator);
            // Removing before adding keeps at most one equal entry per struct and moves it to the
            // end of the list.
            lastDataList.remove(data);

            lastDataList.add(data);
        }
    }

    /*
     * record current table data, then refill the table with the new data.
     */
    public synchronized void updateTableData(ArrayList loadInfoList) {
        TKLicenseLoadDataStruct data;

        // Any open editor is cancelled before the rows are replaced.
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().cancelCellEditing();
        }

        // Selection and sort flags are reset because all rows are about to be rebuilt in the order
        // of the new list.
        loadTable.clearSelection();

        int count = loadTable.getColumnCount();

        for (int i = 0; i < count; i++) {
            TableCellRenderer ren = loadTable.getColumnModel()
                                             .getColumn(i)
                                             .getHeaderRenderer();

            if (ren instanceof TKSortButtonRenderer) {
                ((TKSortButtonRenderer) ren).clearSortFlag();
            }
        }

        loadTable.getTableHeader().repaint();

        // The snapshot must be taken before setRowCount(0) empties the model, since
        // replaceListData matches the new data against it.
        recordData();

        ArrayList newlist = replaceListData(loadInfoList);

        tableModel.setRowCount(0);

        if (null != newlist && newlist.size() >= 1) {
            for (int i = 0; i < newlist.size(); i++) {
                data = (TKLicenseLoadDataStruct) newlist.get(i);

                Vector rowData = new Vector();
                rowData.add(data);
                rowData.add(data.nedata.neName);
                rowData.add(data.nedata.neType);
                // Status number N selects combo item N - 1; a status outside 1 to 5 gives a null
                // cell.
                rowData.add(statusComBox.getItemAt(data.status - 1));

                // A gauge above 100 is stored back as 0, so 130 shows as 0; 100 itself is kept.
                if (data.guage > 100) {
                    data.guage = 0;
                }

                rowData.add(String.valueOf(data.guage));
                rowData.add(data.neESN);
                rowData.add(licenseStateComBox.getItemAt((data.licenseStatus) - 1));
                rowData.add(loadTypeComBox.getItemAt((data.bakLoad) - 1));
                // Here column 8 gets the file's string form, while addedTableData stores the
                // loadFile object itself.
                rowData.add(data.loadFile.toString());
                tableModel.addRow(rowData);
            }

            // The selection was cleared above, so both buttons are disabled until the user selects
            // again.
            queryBtn.setEnabled(false);
            startBtn.setEnabled(false);
            loadTable.repaint();
        }
        else {
            loadTable.repaint();
        }
    }

    /**
     * Merges each incoming struct with the snapshot entry of the same neID and returns the structs
     * in input order; null or empty input gives an empty list.
     */
    private ArrayList replaceListData(ArrayList loadInfoList) {
        ArrayList newList = new ArrayList();

        if (null != loadInfoList && loadInfoList.size() >= 1) {
            for (int k = 0; k < loadInfoList.size(); k++) {
                TKLicenseLoadDataStruct data = (TKLicenseLoadDataStruct) loadInfoList.get(k);
                TKLicenseLoadDataStruct olddata = null;
                int statusValue = data.status;
                // For idle statuses (normal or exception) the user's earlier choice wins over the
                // server's; for busy statuses the server's bakLoad and file are kept.
                boolean isUpdateWithLocal = !isUpdateWithServer(statusValue);
                if (isUpdateWithLocal) {
                    // The server's file is cleared first, so an idle NE with no snapshot entry
                    // starts with no file.
                    data.loadFile.clear();
                }
                for (int c = 0; c < lastDataList.size(); c++) {
                    olddata = (TKLicenseLoadDataStruct) lastDataList.get(c);

                    if (data.nedata.neID == olddata.nedata.neID) {
                        // Result text and times are always carried over, so history survives a
                        // refill whatever the status.
                        data.resultInfo = olddata.resultInfo;
                        data.startTime = olddata.startTime;
                        data.endTime = olddata.endTime;
                        // Only in the idle case does the search stop at the first match; in the
                        // busy case the loop runs on and a later match overwrites the carried
                        // result text and times.
                        if (isUpdateWithLocal) {
                            data.bakLoad = olddata.bakLoad;
                            data.loadFile = olddata.loadFile;
                            break;
                        }
                    }
                }

                newList.add(data);
            }
        }
        return newList;
    }

    /**
     * True for copy (3), backup (4) and rollback (5), meaning the server's backup-or-load choice
     * and file should be shown; false for normal (1) and exception (2).
     */
    private boolean isUpdateWithServer(int statusValue) {
        return (statusValue != normStateNVP.value && statusValue != abnorStateNVP.value);
    }

    public void deleteRowbyNeId(int neId) {
        // Any open editor is cancelled before rows are removed.
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().cancelCellEditing();
        }

        TKLicenseLoadDataStruct data = null;

        int total = tableModel.getRowCount();

        if (total < 1) {
            return;
        }

        // indexs maps each loop position to the row number passed to removeRow.
        int[] indexs = tableModel.getIndexes(); // 索引换算为model数据
        ArrayList deleteRows = new ArrayList();

        for (int i = 0; i < tableModel.getRowCount(); i++) {
            data = (TKLicenseLoadDataStruct) tableModel.getValueAt(i, 0);

            if (data.nedata.neID == neId) {
                deleteRows.add(Integer.valueOf(indexs[i]));
                // The struct also leaves the snapshot, so a later updateTableData does not bring
                // back its result text or file for a re-added NE.
                lastDataList.remove(data);
            }
        }

        // Sorted and then removed from the highest row down, so each removal leaves the remaining
        // row numbers valid.
        Collections.sort(deleteRows);

        int row = 0;

        for (int i = deleteRows.size() - 1; i >= 0; i--) {
            row = ((Integer) deleteRows.get(i)).intValue();
            tableModel.removeRow(row);
        }
    }

    /**
     * Scans model rows and returns the first one whose struct has neID, or -1 when none matches.
     */
    public int getTableRowbyID(int neID) {
        int totalRow = tableModel.getRowCount();
        TKLicenseLoadDataStruct data = null;
        int row = -1;

        for (int r = 0; r < totalRow; r++) {
            data = (TKLicenseLoadDataStruct) tableModel.getValueAt(r, 0); // 取出原来的数据

            if (data.nedata.neID == neID) {
                row = r;

                break;
            }
        }

        return row;
    }

    /**
     * Copies a renamed or retyped NE into its struct and into columns 1 and 2; the NE is expected
     * to be present in the table.
     */
    public void updateNEInfo(TKNeStruct data) {
        int row = getTableRowbyID(data.neID);
        TKLicenseLoadDataStruct loadData = getTableDatabyID(data.neID);

        loadData.nedata.neName = data.neName;
        loadData.nedata.neType = data.neType;
        // The struct is written back so column 0 and the cells agree before the info panel is
        // refreshed.
        tableModel.setValueAt(loadData, row, 0);
        tableModel.setValueAt(data.neName, row, 1);
        tableModel.setValueAt(data.neType, row, 2);
        loadTable.repaintRow(row);
        tkframe.infoTablePanel.updateObjectBasicInfo(loadData);
    }

    /**
     * Same scan as getTableRowbyID but returns the struct, or null when no row has neID; callers
     * check both results before use.
     */
    private synchronized TKLicenseLoadDataStruct getTableDatabyID(int neID) {
        int totalRow = tableModel.getRowCount();
        TKLicenseLoadDataStruct data;
        for (int row = 0; row < totalRow; row++) {
            data = (TKLicenseLoadDataStruct) tableModel.getValueAt(row, 0); // 取出原来的数据

            if (data.nedata.neID == neID) {
                return data;
            }
        }
        return null;
    }

    /**
     * Returns the row structs in model order; the list is new, but the structs are the ones the
     * table holds.
     */
    public ArrayList getcurrentTableData() {
        TKLoadDataStruct data;

        int count = tableModel.getRowCount();
        ArrayList currentTableData = new ArrayList();

        for (int i = 0; i < count; i++) {
            data = (TKLoadDataStruct) tableModel.getValueAt(i, 0);
            currentTableData.add(data);
        }

        return currentTableData;
    }

    /**
     * Appends rows without clearing the table, cancelling edits or taking a snapshot;
     * replaceListData still merges with whatever lastDataList already holds.
     */
    public synchronized void addedTableData(ArrayList licenseLoadInfoList) {
        TKLicenseLoadDataStruct data;

        ArrayList newlist = replaceListData(licenseLoadInfoList);

        if (null != newlist && newlist.size() >= 1) {
            for (int i = 0; i < newlist.size(); i++) {
                data = (TKLicenseLoadDataStruct) newlist.get(i);

                Vector rowData = new Vector();
                rowData.add(data);
                rowData.add(data.nedata.neName);
                rowData.add(data.nedata.neType);
                rowData.add(statusComBox.getItemAt(data.status - 1));

                // As in updateTableData, a gauge above 100 is stored back as 0.
                if (data.guage > 100) {
                    data.guage = 0;
                }

                rowData.add(String.valueOf(data.guage));
                rowData.add(data.neESN);
                rowData.add(licenseStateComBox.getItemAt((data.licenseStatus) - 1));
                rowData.add(loadTypeComBox.getItemAt((data.bakLoad) - 1));
                // Unlike updateTableData, column 8 holds the loadFile object itself here.
                rowData.add(data.loadFile);
                tableModel.addRow(rowData);
            }

            loadTable.repaint();
        }
        else {
            loadTable.repaint();
        }
    }

    /**
     * Applies a progress report to the NE's row, but only while that row is in copy, backup or
     * rollback.
     */
    public void updateStatusGuageMsg(AsnToolkitStateGuageRpt stateGuage) {
        int neId = stateGuage.neID.intValue();
        int row = getTableRowbyID(neId);
        TKLicenseLoadDataStruct data = getTableDatabyID(neId);

        if (null == data || row < 0) {
            return;
        }

        int guageInt = stateGuage.guage.intValue();
        int stateInt = stateGuage.loadState.intValue();

        // A reported gauge above 100 is reset to 0, so 150 becomes 0.
        if (guageInt > 100) {
            guageInt = 0;
        }

        int oldstate = ((TKNameValuePair) tableModel.getValueAt(row, 3)).value;

        // Reports for rows in normal or exception are ignored, so a late progress message cannot
        // reopen a finished operation.
        if ((oldstate != copyStateNVP.value) && (oldstate != bakStateNVP.value) &&
                (oldstate != rollbackStateNVP.value)) {
            return;
        }

        // The current gauge is parsed from the text in column 4, which is always written as a
        // decimal string.
        int oldguage = Integer.parseInt(String.valueOf(tableModel.getValueAt(row, 4)));

        // Progress never moves backwards except to 0: with 40 shown, 30 is ignored, 60 is applied,
        // and 0 is applied as a reset.
        if ((guageInt > 0) && (guageInt < oldguage)) {
            return;
        }

        data.guage = guageInt;
        data.status = stateInt;

        tableModel.setValueAt(data, row, 0);
        tableModel.setValueAt(String.valueOf(data.guage), row, 4);
        tableModel.setValueAt(statusComBox.getItemAt((data.status) - 1), row, 3);

        loadTable.repaintRow(row);
        tkframe.infoTablePanel.updateObjectBasicInfo(data);

        // Buttons are only re-evaluated when the report changes the status, since only the status
        // affects them.
        if (stateInt != oldstate) {
            processButtonStatus();
        }
    }

    /**
     * No selection disables both buttons; otherwise Query is enabled, and Start stays enabled only
     * if every selected row is normal or exception.
     */
    private void processButtonStatus() {
        int rowInt = -1;

        try {
            rowInt = loadTable.getSelectedRow();
        } catch (Exception e) {
            // A failure while reading the selection is treated as no selection.
            rowInt = -1;
        }

        if (rowInt < 0) {
            queryBtn.setEnabled(false);
            startBtn.setEnabled(false);

            return;
        }

        queryBtn.setEnabled(true);
        startBtn.setEnabled(true);

        TKNameValuePair buttStateData = null;

        try {
            int[] selectRows = loadTable.getSelectedRows();
            for (int j = 0; j < selectRows.length; j++) {
                buttStateData = (TKNameValuePair) tableModel.getValueAt(selectRows[j], 3);

                int statusValue = buttStateData.value;

                if (statusValue == normStateNVP.value || statusValue == abnorStateNVP.value) {
                    continue;
                }
                else {
                    // One busy row among the selection is enough to disable Start; Query stays
                    // enabled.
                    startBtn.setEnabled(false);
                }
            }
        } catch (Exception e) {
            // A failure while reading the status cells disables both buttons.
            queryBtn.setEnabled(false);
            startBtn.setEnabled(false);
        }
    }

    /**
     * Turns an error report into one result entry per listed error, appends each reason to the
     * NE's result text and refreshes the info panel after each; returns null when the NE is not in
     * the table or the report lists no errors.
     */
    public Object[] processErrorMsg(AsnTkMessageRpt evtRpt, String dateInfo) {
        int neId = evtRpt.neID.intValue();
        int row = getTableRowbyID(neId);
        TKLicenseLoadDataStruct data = getTableDatabyID(neId);

        if (null == data || row < 0) {
            String info = "NELD:get null with ne-id " + neId;
            TKLogManager.writeToDebug(info);

            return null;
        }

        Iterator errorItr = evtRpt.msgList.iterator();
        TKOperResultVector resultV = new TKOperResultVector();
        TKOperResultStruct struct = null;
        String operObj = "";
        String operResult = "";
        String operReason = "";

        while (errorItr.hasNext()) {
            AsnToolkitError error = (AsnToolkitError) errorItr.next();
            operObj = data.nedata.neName;
            // The result text comes from the report as a whole and the reason from each error
            // together with the report's message type.
            operResult = TKRes.getResultInfo(evtRpt);
            operReason = TKRes.getErrorInfo(error, evtRpt.msgType.intValue());
            struct = new TKOperResultStruct(operObj, operResult, operReason);

            resultV.addElement(struct);

            // Text longer than one visible character is extended on a new line; one character or
            // less is replaced, so a lone space becomes just the new date and reason.
            if (data.resultInfo.trim().length() > 1) {
                String tmp = (data.resultInfo.endsWith("\n")) ? "" : "\n";
                data.resultInfo += tmp + dateInfo + operReason;
            }
            else {
                data.resultInfo = dateInfo + operReason;
            }

            tkframe.infoTablePanel.updateObjectResult(data);
        }

        if (resultV.size() > 0) {
            return resultV.toArray();
        }

        return null;
    }

    /**
     * Copies a full license state report from the server into the NE's struct and cells, and on
     * certain status transitions appends a finished or failed line to the result text.
     */
    public void processStateReport(AsnToolkitLICInfo asnRtn, String dateInfo) {
        int neId = asnRtn.neID.intValue();
        int row = getTableRowbyID(neId);
        TKLicenseLoadDataStruct loadData = getTableDatabyID(neId);

        if (null == loadData || row < 0) {
            String info = "LICLD:get null with ne-id " + neId;
            TKLogManager.writeToDebug(info);

            return;
        }

        int stateInt = asnRtn.loadState.intValue();

        // The old status is taken from the status cell before anything is overwritten, so
        // transitions can be detected below.
        int oldstate = ((TKNameValuePair) tableModel.getValueAt(row, 3)).value;

        // A gauge above 100 is reset to 0 here and checked again before the cell is written.
        loadData.guage = asnRtn.guage.intValue();

        if (loadData.guage > 100) {
            loadData.guage = 0;
        }

        loadData.nedata.neID = asnRtn.neID.intValue();
        loadData.status = asnRtn.loadState.intValue();
        loadData.licenseStatus = asnRtn.licenseState.intValue();
        loadData.neESN = new String(asnRtn.neESN);
        loadData.licenseContent = new String(asnRtn.licenseContent);

        int statusValue = loadData.status;
        boolean isUpdateStatus = isUpdateWithServer(statusValue);
        String asnFileName = "";
        if (null != asnRtn.fileName) {
            asnFileName = new String(asnRtn.fileName);
        }

        // The server's backup-or-load choice and file are taken only for busy statuses; for normal
        // and exception the user's local choice is kept.
        if (isUpdateStatus) {
            loadData.bakLoad = asnRtn.bakLoad.intValue();
            loadData.loadFile.update(new TKFile(asnFileName));
        }

        // A row that is idle and has no result text shows no start or end time; otherwise the
        // report's times are used.
        if ((("").equals(loadData.resultInfo))
                    && (loadData.status == 1 || loadData.status == 2)) {
            loadData.startTime = "";
            loadData.endTime = "";
        }
        else {
            loadData.startTime = new String(asnRtn.startTime);
            loadData.endTime = new String(asnRtn.endTime);
        }

        // Transitions that add a line: copy to normal with load means load finished, copy to
        // exception with load means load failed, backup to normal with backup means backup
        // finished, backup to exception with backup means backup failed; other changes add
        // nothing.
        if (stateInt != oldstate) {
            if ((loadData.bakLoad == loadNVP.value) && (oldstate == copyStateNVP.value) &&
                    (stateInt == normStateNVP.value)) {
                // Existing text longer than one visible character gets a newline unless it already
                // ends with one.
                if (loadData.resultInfo.trim().length() > 1) {
                    String tmp = (loadData.resultInfo.endsWith("\n")) ? "" : "\n";
                    loadData.resultInfo += tmp;
                }

                loadData.resultInfo = loadData.resultInfo +
                        dateInfo + res.getString("LoadLicenseFinish") +
                        "    " + loadData.loadFile;

            }
            else if ((loadData.bakLoad == loadNVP.value) && (oldstate == copyStateNVP.value) &&
                    (stateInt == abnorStateNVP.value)) {

                if (loadData.resultInfo.trim().length() > 1) {
                    String tmp = (loadData.resultInfo.endsWith("\n")) ? "" : "\n";
                    loadData.resultInfo += tmp;
                }

                loadData.resultInfo = loadData.resultInfo +
                        dateInfo + res.getString("LoadLicenseFailed") + "    " +
                        loadData.loadFile;

            }
            else if ((loadData.bakLoad == backupNVP.value) && (oldstate == bakStateNVP.value) &&
                    (stateInt == normStateNVP.value)) {

                if (loadData.resultInfo.trim().length() > 1) {
                    String tmp = (loadData.resultInfo.endsWith("\n")) ? "" : "\n";
                    loadData.resultInfo += tmp;
                }

                loadData.resultInfo = loadData.resultInfo +
                        dateInfo + res.getString("BackupLicenseFinish") + "    " +
                        loadData.loadFile;

            }
            else if ((loadData.bakLoad == backupNVP.value) && (oldstate == bakStateNVP.value) &&
                    (stateInt == abnorStateNVP.value)) {

                if (loadData.resultInfo.trim().length() > 1) {
                    String tmp = (loadData.resultInfo.endsWith("\n")) ? "" : "\n";
                    loadData.resultInfo += tmp;
                }

                loadData.resultInfo = loadData.resultInfo +
                        dateInfo + res.getString("BackupLicenseFailed") + "    " +
                        loadData.loadFile;

            }

            // The time rule is applied again because the result text may just have gained a line,
            // which makes the report's times show even for an idle row.
            if ((("").equals(loadData.resultInfo))
                        && (loadData.status == 1 || loadData.status == 2)) {
                loadData.startTime = "";
                loadData.endTime = "";
            }
            else {
                loadData.startTime = new String(asnRtn.startTime);
                loadData.endTime = new String(asnRtn.endTime);
            }

            // Result text changes are pushed to the info panel only when the status changed.
            tkframe.infoTablePanel.updateObjectResult(loadData);
        }

        // All visible cells are rewritten from the struct; the struct itself is written last, at
        // 979.
        tableModel.setValueAt(loadData.loadFile, row, 8);
        tableModel.setValueAt(loadData.nedata.neName, row, 1);
        tableModel.setValueAt(loadData.nedata.neType, row, 2);
        // A status outside 1 to 5 yields a null status cell.
        tableModel.setValueAt(statusComBox.getItemAt((loadData.status) - 1), row, 3);

        if (loadData.guage > 100) {
            loadData.guage = 0;
        }

        tableModel.setValueAt(String.valueOf(loadData.guage), row, 4);
        if (isUpdateStatus) {
            // This write goes through the model override. If the pair differs from the cell's
            // previous one, loadData.loadFile is cleared and column 8 is rewritten, so the file
            // from the server is applied again afterwards.
            tableModel.setValueAt(loadTypeComBox.getItemAt((loadData.bakLoad) - 1), row, 7);
            loadData.loadFile.update(new TKFile(asnFileName));
        }
        // The ESN and license state cells follow the report on every call, whatever the status.
        tableModel.setValueAt(loadData.neESN, row, 5);
        tableModel.setValueAt(licenseStateComBox.getItemAt((loadData.licenseStatus) - 1), row, 6);
        // The struct goes back into column 0 after all cell writes, including any file reset from
        // the column 7 write.
        tableModel.setValueAt(loadData, row, 0);

        loadTable.repaintRow(row);
        tkframe.infoTablePanel.updateObjectBasicInfo(loadData);

        // Buttons are re-evaluated only on a status change, as in updateStatusGuageMsg.
        if (stateInt != oldstate) {
            processButtonStatus();
        }
    }

    /**
     * Asks the user whether the NE should apply the updated license and sends the answer to the
     * server, doing the wait and the network call on a separate thread.
     */
    public void processUpdateConfirm(AsnToolkitUpdateLICInfo asnRtn, String dateInfo) {
        int neId = asnRtn.neID.intValue();
        int row = getTableRowbyID(neId);
        TKLicenseLoadDataStruct data = getTableDatabyID(neId);

        // Unknown NEs are logged and the request is dropped without asking the user.
        if (null == data || row < 0) {
            String info = "NELD:get null with ne-id " + neId;
            TKLogManager.writeToDebug(info);

            return;
        }

        // The date text is copied into a final local so the inner classes can read it.
        final String date = dateInfo;

        // The worker thread waits for the dialog through invokeAndWait and then makes the blocking
        // server call, so the event thread is not held during the network call.
        Thread ggwtest = new Thread() {
            public void run() {
                String info = res.getString("ConfirmUpdateLicense");
                TKOperResultVector resultV = new TKOperResultVector();

                resultV.addElement(info);

                // A one-element array carries the dialog's answer out of the Runnable, since a
                // captured local cannot be assigned from inside it.
                final int[] answer = new int[1];
                try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                String title = res.getString("Warning");
                String dlgDesc = res.getString("OperationEffact");
                TKConfirmOperationDlg confDlg =
                    new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), title, dlgDesc,
                            resultV, true, true);

                confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

                // hideDetailColumn is posted to the event thread so it runs once the dialog's
                // event loop is active.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        confDlg.hideDetailColumn();
                    }
                });

                // showDialog returns once the user answers; the number is sent to the server
                // unchanged as confirmUpdate.
                answer[0] = confDlg.showDialog();

                // The confirmation prompt is added to the NE's result text whatever the user
                // answered.
                if (data.resultInfo.trim().length() > 1) {
                    String tmp = (data.resultInfo.endsWith("\n")) ? "" : "\n";
                    data.resultInfo += tmp + date + info;
                }
                else {
                    data.resultInfo += date + info;
                }
                    }
                });
                } catch (Exception ex) {
                    // If showing the dialog fails, nothing is sent to the server.
                    TKDebug.trace("update confirm dialog is failed...");
                    return;
                }

                int willContinue = answer[0];

                // The list held the prompt for the dialog; it is emptied so it can collect failure
                // entries.
                resultV.clear();

                AsnToolkitLICUpdateOKReq req = new AsnToolkitLICUpdateOKReq();
                req.neID = BigInteger.valueOf(neId);
                req.confirmUpdate = BigInteger.valueOf(willContinue);

                AsnToolkitLicenseRet rsp = new AsnToolkitLicenseRet();

                // The command code and receiving module are passed as they are to sendCommand, as
                // in the other requests of this panel.
                char cmdCode = 0x1f05;
                byte receiveModule = 0x1f;

                // 鼠标显示忙
                TKScreenToolKit.setComponentCursorBusy(tkframe, true);
                // Blocking call made on the worker thread; the last argument, 120, is the same as
                // in the other requests.
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule,
                        120);

                // Handling of the reply runs on the event thread because it touches the cursor,
                // table and dialogs.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                TKScreenToolKit.setComponentCursorBusy(tkframe, false);

                // A transport failure shows the command result and skips the per-NE handling.
                if (!ret.isSuccess) {
                    TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, true);

                    return;
                }

                // On an NE failure the row is found by the neID in the response, the reason is
                // appended to its result text with the server time, and the struct is written
                // back.
                if (!rsp.ret.isSuccess) {
                    TKLicenseLoadDataStruct hideData =
                        getTableDatabyID(rsp.neID.intValue());
                    int operRow = getTableRowbyID(rsp.neID.intValue());

                    if (hideData == null) {
                        TKLogManager.writeToDebug("hideData is null!");
                        return;
                    }

                    String operObj = hideData.nedata.neName;
                    String operResult = res.getString("UpdateConfirmFail");
                    String operReason = TKRes.getErrorInfo(rsp.ret);
                    TKOperResultStruct struct =
                        new TKOperResultStruct(operObj, operResult, operReason);

                    resultV.addElement(struct);

                    if (hideData.resultInfo.trim().length() > 1) {
                        String tmp = (hideData.resultInfo.endsWith("\n")) ? "" : "\n";
                        hideData.resultInfo += tmp + ret.serverDateTime + "    " + operReason;
                    }
                    else {
                        hideData.resultInfo += ret.serverDateTime + "    " + operReason;
                    }

                    tkframe.infoTablePanel.updateObjectResult(hideData);
                    tableModel.setValueAt(hideData, operRow, 0);
                }

                if (resultV.size() > 0) {
                    TKOperationShowMgr.showOperationDlg(getParent(),
                            res.getString("OperResult"), resultV);
                }

                // Buttons are re-evaluated after every reply, even when nothing changed.
                processButtonStatus();
                    }
                });
            }
        };

        ggwtest.start();
    }

    /**
     * Same as choosing the popup's menu item: opens the chooser for the selected rows.
     */
    public void setFile(ActionEvent e) {
        setFileItem_actionPerformed(e);
    }

    /**
     * With flag 1 the popup is shown at p for the given row; with any flag the menu item is then
     * enabled or disabled for the current selection.
     */
    public void setFile(int row, Point p, int flag) {
        if (flag == 1) {
            if (loadTable.getSelectedRows().length < 2) {
                loadTable.setRowSelectionInterval(row, row);
            }

            // Adding the shared item again moves it back into this popup if getPopupMenu took it,
            // and does not add a second copy.
            selectFile.add(setFileItem);

            Point point = TKScreenToolKit.getPopupMenuShowupPosition(loadTable, selectFile, p.x,
                    p.y);
            selectFile.show(loadTable, point.x, point.y);
        }

        // The item starts enabled and is disabled below when any selected row fails the check.
        setFileItem.setEnabled(true);

        int[] selectedRows = loadTable.getSelectedRows();
        int updownLoadType;
        int state;
        // At least one row must be selected; the first selected row's backup-or-load value is the
        // reference for the rest.
        int firstBakLoadType = ((TKNameValuePair) tableModel.getValueAt(selectedRows[0], 7)).value;

        // 所选行须处于可操作状态且操作类型一致
        for (int i = 0; i < selectedRows.length; i++) {
            updownLoadType = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 7)).value;
            state = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 3)).value;

            // Example: two normal rows, one backup and one load, differ in type, so the item is
            // disabled; two load rows where one is in copy are disabled too.
            if (!(state == normStateNVP.value || state == abnorStateNVP.value) ||
                    updownLoadType != firstBakLoadType) {
                setFileItem.setEnabled(false);

                break;
            }
        }
    }

    /**
     * Each call builds a new menu holding the shared item, which removes that item from selectFile
     * until setFile adds it back.
     */
    public JPopupMenu getPopupMenu() {
        JPopupMenu selectFile = new JPopupMenu();
        selectFile.add(setFileItem);

        return selectFile;
    }

    /**
     * Opens a chooser set up by the first selected row's mode and writes the chosen file into
     * every selected row.
     */
    private void setFileItem_actionPerformed(ActionEvent e) {
        int[] selectedRows = loadTable.getSelectedRows();

        TKLicenseLoadDataStruct loadData =
            (TKLicenseLoadDataStruct) tableModel.getValueAt(selectedRows[0], 0);

        TKFileChooser fc = new TKFileChooser();
        // Backup (1) picks a target directory; load (2) picks a single file through the license
        // file filter.
        int operType = ((TKNameValuePair) tableModel.getValueAt(selectedRows[0], 7)).value;

        if (operType == 1) {
            fc.setDialogTitle(res.getString("SaveFile"));
            fc.setMultiSelectionEnabled(false);
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }
        else if (operType == 2) {
            fc.setMultiSelectionEnabled(false);
            fc.addFileFilter(TKFileFilterMananger.lcsFilter);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        }

        // Only a single selection starts the chooser at the row's last file, reusing its ftp login
        // if that file came from ftp.
        if (selectedRows.length == 1) {
            TKFile lastFile = loadData.loadFile.getCurrentFile();

            // The shared nullFile marker counts as no previous file.
            if (lastFile != null && lastFile != TKLoadFileStruct.nullFile) {
                if (lastFile instanceof TKFtpStruct) {
                    TKFtpStruct ftpLastFile = (TKFtpStruct) lastFile;
                    fc.initFtp(ftpLastFile.ftpIP, ftpLastFile.ftpPort, ftpLastFile.ftpUser,
                            ftpLastFile.ftpPass);
                }

                String lastFilePath = lastFile.getAbsolutePath();

                if (lastFilePath.startsWith("ftp://") || lastFilePath.startsWith("sftp://")) {
                    fc.setBrowseType(100);
                }

                if (!("").equals(lastFilePath)) {
                    fc.setCurrentDirectory(lastFile);
                }
            }
        }

        int result = fc.showFileDialog();

        if (result == JFileChooser.APPROVE_OPTION) {
            // The chooser's result is taken as a TKFtpStruct, the type stored into every selected
            // row.
            TKFtpStruct selectedFile = (TKFtpStruct) fc.getSelectedFile();

            // An open editor is cancelled so it cannot write its old value over the file cell set
            // below.
            if (null != loadTable.getCellEditor()) {
                loadTable.getCellEditor().cancelCellEditing();
            }

            // Each selected row gets the same file, both in its struct and as text in column 8.
            for (int i = 0; i < selectedRows.length; i++) {
                TKLicenseLoadDataStruct data =
                    (TKLicenseLoadDataStruct) tableModel.getValueAt(selectedRows[i], 0);

                data.loadFile.update(selectedFile);
                tableModel.setValueAt(selectedFile.toString(), selectedRows[i], 8);
                tableModel.setValueAt(data, selectedRows[i], 0);
                tkframe.infoTablePanel.updateObjectBasicInfo(data);
            }
        }
    }

    private void startBtn_actionPerformed() {
        // stopCellEditing commits a pending edit, so a load type just picked in the combo is in
        // column 7 before validation reads it.
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();

        TKLicenseLoadDataStruct startDataObj = null;
        AsnToolkitLICCopyReq req = null;
        AsnToolkitLICCopyRsp rsp = null;
        AsnToolkitLICCopyInfo copyInfo = null;

        TKOperResultVector resultV = new TKOperResultVector();

        // Validation reports missing files or load types and, for load, asks for confirmation; a
        // false result means nothing is sent.
        if (!validateSelectRow(selectedRows, resultV)) {
            return;
        }

        // Validation may leave the confirmation text in the list, so it is emptied before
        // collecting send results.
        resultV.clear();

        String operObj = "";
        String operResult = "";
        String operReason = "";

        // Each selected row is sent as its own request carrying a single copy entry, so one
        // failure does not stop the others.
        for (int i = 0; i < selectedRows.length; i++) {
            req = new AsnToolkitLICCopyReq();
            startDataObj = (TKLicenseLoadDataStruct) tableModel.getValueAt(selectedRows[i], 0);

            copyInfo = new AsnToolkitLICCopyInfo();
            copyInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            copyInfo.bakLoad = BigInteger.valueOf(startDataObj.bakLoad);

            TKLicenseLoadDataStruct obj =
                (TKLicenseLoadDataStruct) tableModel.getValueAt(selectedRows[i], 0);
            // The file's absolute path is sent as bytes; validation has already checked that
            // column 8 is not empty.
            String file = obj.loadFile.getCurrentFile().getAbsolutePath();
            copyInfo.fileName = file.getBytes();
            req.copyInfoList.add(copyInfo);

            rsp = new AsnToolkitLICCopyRsp();

            char cmdCode = 0x1f02;
            byte receiveModule = 0x1f;

            // 鼠标显示忙
            TKScreenToolKit.setComponentCursorBusy(tkframe, true);
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule,
                    120);
            TKScreenToolKit.setComponentCursorBusy(tkframe, false);

            // The server time plus four spaces prefixes each result line for this request.
            String dateInfo = ret.serverDateTime + "    ";

            // A transport failure is reported with the command's own result text and does not
            // touch the row.
            if (!ret.isSuccess) {
                operObj = startDataObj.nedata.neName;
                operResult = res.getString("StartCopyLICFail");
                operReason = ret.resultInfo;
                TKOperResultStruct struct =
                    new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
            else {
                Iterator retItr = rsp.retInfoList.iterator();

                if (null == retItr) {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));

                    return;
                }

                AsnToolkitLicenseRet asnRtn = null;
                TKLicenseLoadDataStruct HideData = null;
                int row;

                // Each returned entry is matched to its row by neID; entries for NEs not in the
                // table are skipped.
                while (retItr.hasNext()) {
                    asnRtn = (AsnToolkitLicenseRet) retItr.next();

                    HideData = getTableDatabyID(asnRtn.neID.intValue());
                    row = getTableRowbyID(asnRtn.neID.intValue());

                    if (null == HideData || row < 0) {
                        continue;
                    }

                    if (asnRtn.ret.isSuccess) {
                        // On success the struct's bakLoad is synced with the pair shown in column
                        // 7 for that row.
                        HideData.bakLoad = (((TKNameValuePair) tableModel.getValueAt(row, 7)).value);
                    }
                    else {
                        operObj = HideData.nedata.neName;
                        operResult = res.getString("StartCopyLICFail");
                        operReason = TKRes.getErrorInfo(asnRtn.ret);
                        TKOperResultStruct struct =
                            new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);

                        // Failure text is appended on a new line when the existing text is longer
                        // than one visible character, otherwise it replaces it.
                        if (HideData.resultInfo.trim().length() > 1) {
                            String tmp = (HideData.resultInfo.endsWith("\n")) ? "" : "\n";
                            HideData.resultInfo += tmp + dateInfo + operResult + "    " +
                                operReason;
                        }
                        else {
                            HideData.resultInfo = dateInfo + operResult + "    " + operReason;
                        }

                        tkframe.infoTablePanel.updateObjectResult(HideData);
                    }

                    tableModel.setValueAt(HideData, row, 0);
                }
            }
        }

        // One dialog lists all failures after every row has been sent.
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }

        processButtonStatus();

        // Focus is requested from a separate thread after the dialog has closed.
        Thread ggwtest = new Thread() {
            public void run() {
                startBtn.requestFocus();
            }
        };

        ggwtest.start();
    }

    /**
     * Returns false after showing a dialog when any selected row has no file or no backup-or-load
     * pair, or when the user declines the load confirmation.
     */
    private boolean validateSelectRow(int[] selectedRows, TKOperResultVector resultV) {
        String file;
        String nename;
        String operResult;
        String operReason;
        TKOperResultStruct struct = null;

        Object bakLoad;
        Object objfile;

        //check data
        for (int j = 0; j < selectedRows.length; j++) {
            bakLoad = tableModel.getValueAt(selectedRows[j], 7);
            file = "";
            // A missing file cell is treated as an empty file name.
            objfile = tableModel.getValueAt(selectedRows[j], 8);

            if (null != objfile) {
                file = objfile.toString();
            }

            // Only one problem is reported per row: a missing file hides a bad load type.
            if (file.trim().length() < 1) {
                nename = tableModel.getValueAt(selectedRows[j], 1).toString();
                operResult = res.getString("LoadFailure");
                operReason = res.getString("NotSelectedFile");
                struct = new TKOperResultStruct(nename, operResult, operReason);

                resultV.addElement(struct);
            }
            else if (!(bakLoad instanceof TKNameValuePair)) {
                nename = tableModel.getValueAt(selectedRows[j], 1).toString();
                operResult = res.getString("StartCopy");
                operReason = res.getString("IncorrectLoadType");
                struct = new TKOperResultStruct(nename, operResult, operReason);
                resultV.addElement(struct);
            }
        }

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(getParent(), res.getString("NotSetParam"),
                    resultV);

            // The list is emptied before returning so the caller starts with no stale entries.
            resultV.clear();

            return false;
        }

        // The first selected row's type decides whether a confirmation is needed; the popup's
        // enable rule keeps rows given a file together of one type.
        int operType = ((TKNameValuePair) tableModel.getValueAt(selectedRows[0], 7)).value;

        if (operType == 2) {
            String title = res.getString("Hint");
            String info = res.getString("BakLICInfo");
            resultV.addElement(info);

            String dlgDesc = res.getString("OperationEffact");
            TKConfirmOperationDlg confDlg =
                new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), title, dlgDesc,
                        resultV, true, true);

            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.hideDetailColumn();

            TKScreenToolKit.centerLocateToScreen(confDlg);

            int willContinue = confDlg.showDialog();
            // A dialog result of 1 aborts the start; any other result continues.
            if (willContinue == 1) {
                return false;
            }

        }

        return true;
    }

    /**
     * Sends one query for all selected rows and applies the returned license info to their rows.
     */
    private void queryBtn_actionPerformed() {
        if (null != loadTable.getCellEditor()) {
            // A pending edit is committed first so the table reflects it before rows are
            // rewritten.
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();

        TKOperResultVector resultV = new TKOperResultVector();

        AsnToolkitGetLICInfoReq req = new AsnToolkitGetLICInfoReq();

        TKLicenseLoadDataStruct queryDataObj = null;

        for (int i = 0; i < selectedRows.length; i++) {
            queryDataObj = (TKLicenseLoadDataStruct) tableModel.getValueAt(selectedRows[i], 0);
            req.neIdList.add(BigInteger.valueOf(queryDataObj.nedata.neID));
        }

        AsnToolkitGetLICInfoRsp rsp = new AsnToolkitGetLICInfoRsp();

        char cmdCode = 0x1f01;
        byte receiveModule = 0x1f;

        // 鼠标显示忙
        TKScreenToolKit.setComponentCursorBusy(tkframe, true);
        // Query stays disabled for the duration of the blocking call, which prevents a second
        // click from sending again.
        queryBtn.setEnabled(false);

        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule,
                120);

        TKScreenToolKit.setComponentCursorBusy(tkframe, false);
        queryBtn.setEnabled(true);

        if (!ret.isSuccess) {
            // A transport failure shows the result text and leaves the rows as they were.
            TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);

            return;
        }

        // licInfoList and ret are parallel lists: the Nth info entry is judged by the Nth return
        // entry.
        Iterator infoItr = rsp.licInfoList.iterator();
        Iterator retItr = rsp.ret.iterator();

        if (null == infoItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));

            return;
        }

        String dateInfo = ret.serverDateTime + "    ";

        if (null != infoItr && null != retItr) {
            processResult(resultV, infoItr, retItr, dateInfo);
        }

        // Collected failures and rollback hints are shown together in one dialog.
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(getParent(), res.getString("OperResult"),
                    resultV);
        }

        // Buttons are re-evaluated because statuses may have changed.
        processButtonStatus();
    }

    /**
     * Walks the info and return lists in step, writing each successful entry into its row and
     * collecting failures and rollback hints into resultV.
     */
    private void processResult(TKOperResultVector resultV, Iterator infoItr, Iterator retItr,
            String dateInfo) {
        TKLicenseLoadDataStruct HideData = null;
        AsnToolkitLICInfo asnInfo = null;
        AsnOneReturn asnRtn = null;
        String operObj;
        String operResult;
        String operReason;

        TKOperResultStruct struct;
        int row;

        while (infoItr.hasNext()) {
            asnInfo = (AsnToolkitLICInfo) infoItr.next();
            // The return list must have at least as many entries as the info list, in the same NE
            // order.
            asnRtn = (AsnOneReturn) retItr.next();

            HideData = getTableDatabyID(asnInfo.neID.intValue());
            row = getTableRowbyID(asnInfo.neID.intValue());

            // Entries for NEs not in the table are logged and skipped; the return entry has
            // already been consumed, so the pairing stays aligned.
            if (null == HideData || row < 0) {
                String str = "";
                if (null == HideData) {
                    str = "HideData is null.";
                }
                else {
                    str = HideData.toString();
                }
                TKLogManager.writeToDebug("HideData of TKLicenseLoadTablePanel queryBtn_actionPerformed():" +
                        str);
                TKLogManager.writeToDebug("row of TKLicenseLoadTablePanel queryBtn_actionPerformed():" +
                        row);
                continue;
            }

            // A failed entry only adds a result line and leaves the row's fields unchanged.
            if (!asnRtn.ret.isSuccess) {
                operObj = HideData.nedata.neName;
                operResult = res.getString("QueryFail");
                operReason = TKRes.getErrorInfo(asnRtn.ret);
                struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);

                if (HideData.resultInfo.trim().length() > 1) {
                    String tmp = (HideData.resultInfo.endsWith("\n")) ? "" : "\n";
                    HideData.resultInfo += tmp + dateInfo + operResult + "    " + operReason;
                }
                else {
                    HideData.resultInfo = dateInfo + operResult + "    " + operReason;
                }

                tableModel.setValueAt(HideData, row, 0);
                tkframe.infoTablePanel.updateObjectResult(HideData);

                continue;
            }

            HideData.status = asnInfo.loadState.intValue();

            int statusValue = HideData.status;
            boolean isUpdateStatus = isUpdateWithServer(statusValue);

            // As in processStateReport, the server's backup-or-load choice is taken only for busy
            // statuses.
            if (isUpdateStatus) {
                HideData.bakLoad = asnInfo.bakLoad.intValue();
            }

            HideData.guage = asnInfo.guage.intValue();
            HideData.neESN = new String(asnInfo.neESN);
            HideData.licenseStatus = asnInfo.licenseState.intValue();
            HideData.licenseContent = new String(asnInfo.licenseContent);

            // Idle rows with no result text show no times; otherwise the server's times are shown.
            if ((("").equals(HideData.resultInfo))
                        && (HideData.status == 1 || HideData.status == 2)) {
                HideData.startTime = "";
                HideData.endTime = "";
            }
            else {
                HideData.startTime = new String(asnInfo.startTime);
                HideData.endTime = new String(asnInfo.endTime);
            }

            String asnFileName = new String(asnInfo.fileName);

            // A row in copy, backup or rollback with no file name on the server gets a hint asking
            // the user to roll back.
            if ((asnFileName.length() <= 0) &&
                        (HideData.status == copyStateNVP.value ||
                        HideData.status == bakStateNVP.value ||
                        HideData.status == rollbackStateNVP.value)) {
                operObj = HideData.nedata.neName;
                operResult = res.getString("OperResult");

                operReason = res.getString("PleaseRollback");

                struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);

                if (HideData.resultInfo.trim().length() > 1) {
                    String tmp = (HideData.resultInfo.endsWith("\n")) ? "" : "\n";
                    HideData.resultInfo += tmp + dateInfo + operResult + "    " + operReason;
                }
                else {
                    HideData.resultInfo = dateInfo + operResult + "    " + operReason;
                }

                tkframe.infoTablePanel.updateObjectResult(HideData);
            }

            tableModel.setValueAt(HideData, row, 0);
            tableModel.setValueAt(HideData.nedata.neName, row, 1);
            tableModel.setValueAt(HideData.nedata.neType, row, 2);

            // This write goes through the model override, so a changed pair clears loadFile; the
            // server's file is applied afterwards at 1615.
            if (isUpdateStatus) {
                tableModel.setValueAt(loadTypeComBox.getItemAt((HideData.bakLoad) - 1), row, 7);
            }

            tableModel.setValueAt(statusComBox.getItemAt((HideData.status) - 1), row, 3);
            tableModel.setValueAt(HideData.neESN, row, 5);
            tableModel.setValueAt(licenseStateComBox.getItemAt((HideData.licenseStatus) - 1),
                row, 6);

            // A gauge above 100 is stored as 0 before it is shown.
            if (HideData.guage > 100) {
                HideData.guage = 0;
            }

            tableModel.setValueAt(String.valueOf(HideData.guage), row, 4);

            // The file is replaced from the server only for busy statuses; a missing or empty name
            // gives an empty file name.
            if (isUpdateStatus) {
                String fileName = "";
                if ((null != asnInfo.fileName) && (asnInfo.fileName.length > 0)) {
                    fileName = new String(asnInfo.fileName);
                }

                HideData.loadFile.update(fileName);
            }

            // Column 8 is always refreshed, also showing the kept local file for idle rows.
            tableModel.setValueAt(HideData.loadFile, row, 8);
            loadTable.repaintRow(row);

            tkframe.infoTablePanel.updateObjectBasicInfo(HideData);
            // Both the basic info and the license content are pushed to the info panel.
            tkframe.infoTablePanel.updateObjectLicense(HideData);
        }
    }

    /**
     * Shows the selected row's struct in the info panel, or clears it when nothing is selected or
     * the lookup fails.
     */
    private synchronized void processTableJoin() {
        TKLicenseLoadDataStruct rowDataObj = null;

        int row = -1;

        try {
            row = loadTable.getSelectedRow();

            if (row < 0) {
                tkframe.infoTablePanel.updateTableData(null);
            }
            else {
                rowDataObj = (TKLicenseLoadDataStruct) tableModel.getValueAt(row, 0);
                tkframe.infoTablePanel.updateTableData(rowDataObj);
            }
        } catch (Exception e) {
            tkframe.infoTablePanel.updateTableData(null);
        }
    }

    /**
     * Clears an NE's result text and, for normal or exception rows, its times, matching the rule
     * elsewhere that idle rows without results show no times; unknown NEs are ignored.
     */
    public void clearNEResultInfo(int neID) {
        int row = getTableRowbyID(neID);
        TKLicenseLoadDataStruct loadData = getTableDatabyID(neID);
        if (row < 0 || null == loadData) {
            return;
        }
        loadData.resultInfo = "";
        if (loadData.status == 1 || loadData.status == 2) {
            loadData.startTime = "";
            loadData.endTime = "";
        }
    }
}
