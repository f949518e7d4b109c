/*
 * Shows patches in a Swing table inside a scroll pane and runs patch operations on the rows the
 * user selects. The constructor builds the model, the table, the header, the mouse and key
 * listeners and the renderers. Callers then add, remove, refresh or clear patches through the
 * public methods. Activate, deactivate, confirm and delete share one path: collect the selected
 * patches, ask for confirmation (plus a reboot question for some patch types), send the operation
 * through the synchronous controller, and on success mark each patch as started. cleanUp nulls the
 * shared table, model and controller fields, so it must be the last call on the panel.
 */
package com.huawei.dc.devicemanagement.patchmanagement.view.patchtable;

import com.huawei.dc.common.components.deviceselection.table.DCDefaultTableRenderer;
import com.huawei.dc.common.components.table.renderer.ProgressInfoTableCellRenderer;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.patchmanagement.controller.IPatchSyncCommController;
import com.huawei.dc.devicemanagement.patchmanagement.controller.PatchAsyncCommController;
import com.huawei.dc.devicemanagement.patchmanagement.controller.PatchSyncCommController;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchProgressInfo;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * <p>Title: DC</p>
 * <p>Description: Table Panel for the Patches.</p>
 */
public class PatchTablePanel extends JPanel {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1;

    /**
     * The view over m_oPatchTableModel; its selection decides which patches the operations, the
     * popup menu and the device lookups act on.
     */
    private JTable m_oPatchTable;

    /**
     * Row indexes read from the table are passed to this model unchanged, which relies on view and
     * model rows matching; no row sorter is installed here.
     */
    private PatchTableModel m_oPatchTableModel;

    private JScrollPane m_oScrollPane;

    /**
     * Built with this panel; supplies the right-click menu and the list of supported operation IDs
     * that is checked before the Delete key acts.
     */
    private PatchManagementPopupMenuManager m_oPopupMenuManager;

    /**
     * Source of the localized titles and messages for the confirmation dialogs.
     */
    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    /**
     * Patch Synchronous Communication Controller.
     */
    private IPatchSyncCommController c_oPatchSyncCommController = PatchSyncCommController.getInstance();

    /**
     * Creates PatchTablePanel object and initializes the components in the
     * panel.
     */
    public PatchTablePanel() {
        // The table must exist before the scroll pane wraps it, so createPatchTable runs first; a
        // default GridLayout lets the single scroll pane fill the panel.
        createPatchTable();
        m_oScrollPane = new JScrollPane(m_oPatchTable);
        setLayout(new GridLayout());
        add(m_oScrollPane);
    }

    /**
     * Order matters: the model and table exist before the popup manager and listeners that use
     * them, and renderers are set once the model has fixed the column count.
     */
    private void createPatchTable() {
        m_oPatchTableModel = new PatchTableModel();
        m_oPatchTable = new JTable(m_oPatchTableModel);
        m_oPatchTable.setName("PatchManagement_PatchTablePanel_m_oPatchTable");
        m_oPatchTable.setOpaque(false);
        m_oPatchTable.setRowHeight(21);

        // Created after the table because it receives this panel; the Delete key check set up
        // below relies on it.
        m_oPopupMenuManager = new PatchManagementPopupMenuManager(this);

        initializeTableHeader();
        initializeMouseAdapters();
        initializeTableCellRenderer();
        initializeDeleteKeyEventHandler();
    }

    private void initializeTableHeader() {
        JTableHeader oTableHeader = m_oPatchTable.getTableHeader();
        oTableHeader.setReorderingAllowed(false);
        // Header height matches the 21-pixel row height; the width is taken from the table's size
        // at this moment.
        oTableHeader.setPreferredSize(new Dimension(m_oPatchTable.getSize().width, 21));
        oTableHeader.addMouseMotionListener(getToolTipRendererForHeader());
    }

    private MouseMotionAdapter getToolTipRendererForHeader() {
        return new MouseMotionAdapter() {

            /*
             * (non-Javadoc)
             * @see java.awt.event.MouseMotionAdapter#mouseMoved(java.awt.event.MouseEvent) {@inheritDoc}
             */
            @Override
            public void mouseMoved(MouseEvent e) {
                // Shows the column's own name as the header tooltip, so a truncated title can
                // still be read.
                int oColNum = m_oPatchTable.getColumnModel().getColumnIndexAtX(e.getX());
                //avoid set null value to tip when PatchInfoTable is empty and mouse is moved in the table header
                if (oColNum > -1) {
                    m_oPatchTable.getTableHeader().setToolTipText(m_oPatchTable.getColumnName(oColNum));
                }
            }
        };
    }

    private void initializeMouseAdapters() {
        // The header listener does nothing. The table gets press and click handling plus a hover
        // handler for the progress column. A second instance of the table adapter is added to the
        // panel itself, so leaving the panel also resets the cursor.
        m_oPatchTable.getTableHeader().addMouseListener(generateMouseAdapterForTableHeader());
        m_oPatchTable.addMouseListener(generateMouseAdapterForTable());
        m_oPatchTable.addMouseMotionListener(generateMouseMotionAdapter());
        addMouseListener(generateMouseAdapterForTable());
    }

    private MouseAdapter generateMouseAdapterForTableHeader() {
        return new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                patchTableHeader_MousePressed(e);
            }
        };
    }

    private MouseAdapter generateMouseAdapterForTable() {
        return new MouseAdapter() {
            // Press and click both route to the same handler, so one click can run it twice: once
            // on press and once on click.
            public void mousePressed(MouseEvent oMouseEvent) {
                patchTable_MousePressed(oMouseEvent);
            }

            public void mouseClicked(MouseEvent oMouseEvent) {
                patchTable_MousePressed(oMouseEvent);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // The cursor is set on the parent container, where the hover handler also sets it,
                // so leaving restores the default.
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getParent(), cur);
            }
        };
    }

    /**
     * Switches the cursor as the mouse moves: a hand only over column 11 cells whose result
     * DCHelpForErrCodeUtil marks as a hyperlink; anywhere else, the default cursor.
     */
    private MouseMotionAdapter generateMouseMotionAdapter() {
        return new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent oMouseEvent) {
                Point oPoint = oMouseEvent.getPoint();
                // column 11 holds the progress information
                if (m_oPatchTable.columnAtPoint(oPoint) == 11) {
                    Object oValue = m_oPatchTable.getValueAt(m_oPatchTable.rowAtPoint(oPoint), 11);
                    if (oValue instanceof PatchProgressInfo) {
                        PatchProgressInfo oProgressInfo = ((PatchProgressInfo) oValue);
                        // State 1 is also the value that makes a click on this cell do nothing, so
                        // such cells never show the hand.
                        if ((1 == oProgressInfo.getState())
                                || (!DCHelpForErrCodeUtil.isShowHyperlink(oProgressInfo.getResult()))) {
                            Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                            DCFrameWorkUtil.setCursor(getParent(), cur);
                            return;
                        }
                        Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), cur);
                        return;
                    }
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), cur);
                    return;
                }
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getParent(), cur);
            }
        };
    }

    private void patchTableHeader_MousePressed(MouseEvent oMouseEvent) {
        // Header clicks are ignored
    }

    /**
     * Handles presses and clicks on the table, and on the panel. Nothing happens unless at least
     * one row is already selected. A right click outside a multi-row selection narrows it to the
     * clicked row; a right click inside one keeps the selection, so the menu acts on all of it.
     * With exactly one selected row the flag stays false, so a right click reselects the clicked
     * row.
     */
    private void patchTable_MousePressed(MouseEvent oMouseEvent) {
        int iSelectedRow = m_oPatchTable.rowAtPoint(oMouseEvent.getPoint());
        boolean bIsClickedRowSelected = false;
        int nRows[] = m_oPatchTable.getSelectedRows();
        if (nRows.length > 0) {
            if (nRows.length > 1) {
                for (int i = 0; i < nRows.length; i++) {
                    if (nRows[i] == iSelectedRow) {
                        bIsClickedRowSelected = true;
                        break;
                    }
                }
            }

            if (!bIsClickedRowSelected) {
                if (0 != (MouseEvent.BUTTON3_MASK & oMouseEvent.getModifiers())) {
                    // if right mouse button is pressed, it sets the current
                    // selected device(on which the operation will be triggered)
                    // to the one on which the right click is done
                    ListSelectionModel selectionModel = m_oPatchTable.getSelectionModel();
                    selectionModel.setSelectionInterval(iSelectedRow, iSelectedRow);
                }
            }
            // A left click on column 11 opens details for that row's progress. It does nothing
            // while the state is 1, the state set when an operation starts. One specific result
            // code opens a text dialog with the failure reason; any other result opens the
            // error-code help.
            if (0 != (MouseEvent.BUTTON1_MASK & oMouseEvent.getModifiers())) {
                int iColumn = m_oPatchTable.columnAtPoint(oMouseEvent.getPoint());
                if (iColumn != 11) {
                    return;
                }
                Object oValue = m_oPatchTable.getValueAt(iSelectedRow, iColumn);

                if (oValue instanceof PatchProgressInfo) {
                    PatchProgressInfo oProgressInfo = ((PatchProgressInfo) oValue);
                    if (1 == oProgressInfo.getState()) {
                        return;
                    }
                    if (999293081 == oProgressInfo.getResult()) {
                        ViewCommandResultDialog dialog = new ViewCommandResultDialog(oProgressInfo.getFailureReason());
                        dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                        dialog.getContentTextArea().setLineWrap(true);
                        dialog.setVisible(true);
                    } else {
                        DCHelpForErrCodeUtil.showHelp(this, oProgressInfo.getResult());
                    }
                }
            }
            // On a right click the menu is suppressed when any selected patch matches the SPC
            // check; otherwise it is shown at the click point.
            if (0 != (MouseEvent.BUTTON3_MASK & oMouseEvent.getModifiers())) {
                if (isSPCPatch()) {
                    // 如果是SPC补丁则不显示补丁操作菜单
                    return;
                }
                // if it is a right click, pop up the menu
                showPopupMenu(oMouseEvent);
            }
        }
    }

    /**
     * Returns true as soon as one selected patch matches: its device's type info reports
     * isBMSDomain() and its name ends in an SPC version. Rows after that one are not checked. Null
     * names and names shorter than six characters are skipped.
     */
    private boolean isSPCPatch() {
        int nRows[] = m_oPatchTable.getSelectedRows();
        if (nRows.length > 0) {
            for (int i = 0; i < nRows.length; i++) {

                IPatch oPatch = getPatchAtRow(nRows[i]);
                DeviceInfo ib = DeviceInfoManagerImpl.getInstance().getDevice(oPatch.getResource().getDeviceID());
                DeviceTypeInfo devInfo = ib.getDeviceTypeInfo();

                if (devInfo.isBMSDomain()
                        && null != oPatch.getName()
                        && oPatch.getName().length() >= 6) {

                    // The last six characters, uppercased, must be SPC, then one letter or digit,
                    // then 00. A name ending in spc200 gives SPC200 and matches; one ending in
                    // SPC210 does not, since the final two must be 00.
                    Pattern oPattern = Pattern.compile("SPC[\\p{Alpha}\\p{Digit}]00"); // SPC[0-9a-zA-Z]00
                    String strVersion = oPatch.getName().substring(oPatch.getName().length() - 6,
                            oPatch.getName().length());

                    Matcher oMatcher = oPattern.matcher(strVersion.toUpperCase());
                    if (oMatcher.matches()) {
                        return true;
                    }
                }

            }

        }
        return false;
    }

    /**
     * Shows the patch operation popup menu at the mouse position.
     * @param oMouseEvent
     */
    protected void showPopupMenu(MouseEvent oMouseEvent) {
        // The menu is loaded from the manager on each right click and placed at the event's
        // coordinates, which are read as table coordinates.
        JPopupMenu oPopupMenu = m_oPopupMenuManager.load();
        oPopupMenu.show(m_oPatchTable, oMouseEvent.getX(), oMouseEvent.getY());
    }

    private void initializeTableCellRenderer() {
        // Setting the Custom Cell Renderes
        DCDefaultTableRenderer oRenderer = new DCDefaultTableRenderer();
        // One shared default renderer goes on every column first, so all columns render alike
        // before the progress column is special-cased.
        int iColumnCount = m_oPatchTableModel.getColumnCount();

        for (int i = 0; i < iColumnCount; i++) {
            m_oPatchTable.getColumnModel().getColumn(i).setCellRenderer(oRenderer);
        }

        // the progress column uses its own renderer
        m_oPatchTable.getColumnModel().getColumn(11).setCellRenderer(new ProgressInfoTableCellRenderer());
    }

    private void initializeDeleteKeyEventHandler() {
        ActionListener oDeleteKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // Delete acts only when DeletePatch is among the operations the popup manager
                // lists for the current device type; it then runs deletePatch with its
                // confirmation dialogs.
                if (isPatchOperationSupported("DeletePatch")) {
                    deletePatch();
                }
            }
        };

        KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        // WHEN_FOCUSED: the key triggers only while the table itself has keyboard focus.
        m_oPatchTable.registerKeyboardAction(oDeleteKeyHandler, oDeleteKeyStroke, JComponent.WHEN_FOCUSED);
    }

    /**
     * Returns the table for the patches
     * @return
     */
    public JTable getPatchInfoTable() {
        // The live table is returned; after cleanUp this is null.
        return m_oPatchTable;
    }

    /**
     * adds patchs to the table
     * @param oPatch Object of type IPatch
     */
    public void addPatchToTable(IPatch oPatch) {
        // After each add the view is rebuilt with updateUI and the selection is reset to the first
        // row, so any earlier selection is lost.
        m_oPatchTableModel.addPatch(oPatch);

        m_oPatchTable.updateUI();
        if (m_oPatchTableModel.getRowCount() > 0) {
            m_oPatchTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * delete patchs from tree
     * @param oPatchList
     */
    public void deletePatches(List oPatchList) {
        // A null list changes nothing; each element must be an IPatch, or the cast fails.
        if (null == oPatchList) {
            return;
        }
        // The first selected index is remembered before removal so that a nearby row can be
        // reselected. Example: the first selected row is 2 and three rows remain, so 2 + 1 <= 3
        // and row 2 is selected; with only two rows left, row 0 is selected. If nothing was
        // selected or the table ends up empty, the selection is left alone.
        int iFirstSelectedRow = -1;
        int[] arrSelectedRows = m_oPatchTable.getSelectedRows();
        if (null != arrSelectedRows && 0 < arrSelectedRows.length) {
            iFirstSelectedRow = arrSelectedRows[0];
        }
        int iPatchCount = oPatchList.size();
        for (int i = 0; i < iPatchCount; i++) {
            IPatch oPatch = (IPatch) oPatchList.get(i);
            m_oPatchTableModel.removePatch(oPatch);
        }
        if (0 < m_oPatchTable.getRowCount() && -1 != iFirstSelectedRow) {
            if ((iFirstSelectedRow + 1) <= m_oPatchTable.getRowCount()) {
                m_oPatchTable.setRowSelectionInterval(iFirstSelectedRow, iFirstSelectedRow);
            } else {
                m_oPatchTable.setRowSelectionInterval(0, 0);
            }
        }
    }

    /**
     * to check is only one patch is selected in patch table.
     * @return boolean : true if only one patch is selected in patch table else
     * false.
     */
    public boolean isSelectOneLine() {
        // Zero selected rows and several selected rows both give false.
        int[] arrSelectedRows = m_oPatchTable.getSelectedRows();
        if (null != arrSelectedRows && 1 == arrSelectedRows.length) {
            return true;
        }
        return false;
    }

    /**
     * Returns null unless exactly one row is selected; otherwise returns the device that
     * DeviceInfoManagerImpl finds for that row's patch resource.
     */
    public DeviceInfo getSelectDevInfo() {
        DeviceInfo oDeviceInfo = null;
        int[] arrSelectedRows = m_oPatchTable.getSelectedRows();
        if (null != arrSelectedRows && 1 == arrSelectedRows.length) {
            IPatch oPatch = m_oPatchTableModel.getPatchAtRow(arrSelectedRows[0]);
            oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(oPatch.getResource().getDeviceID());
        }
        return oDeviceInfo;
    }

    /**
     * Refresh patch information after the patch state changed.
     * @param patchInfo
     */
    public void refreshPathes(IPatch patchInfo) {
        // Copies state and progress from patchInfo into each row whose resource is equal and whose
        // patch ID is ==; several rows can match. Nothing is repainted here; refreshTable does
        // that.
        if (null == patchInfo) {
            return;
        }
        IPatch patch = null;
        for (int i = 0; i < m_oPatchTableModel.getDataVector().size(); i++) {
            patch = (IPatch) m_oPatchTableModel.getDataVector().get(i);
            if ((null != patch) && patch.getResource().equals(patchInfo.getResource())
                    && (patch.getPatchId() == patchInfo.getPatchId())) {
                patch.setPatchSate(patchInfo.getPatchState());
                patch.setProgressInfo(patchInfo.getProgressInfo());
            }
        }
    }

    /**
     * empty all patches information in the table
     */
    public void clearTableData() {
        m_oPatchTableModel.clearPatches();
    }

    /**
     * clean up the resources
     */
    public void cleanUp() {
        // The popup manager is cleaned up first, while its reference still exists. After the
        // fields are nulled, any later call that touches the table, the model or the controller
        // throws NullPointerException.
        m_oPopupMenuManager.cleanUp();
        c_oPatchSyncCommController = null;
        m_oPatchTableModel = null;
        m_oPatchTable = null;
        m_oPopupMenuManager = null;
    }

    public void refreshTable() {
        // updateUI is queued on the Swing event thread, so this can be called from any thread; the
        // change appears after pending events run.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oPatchTable.updateUI();
            }
        });
    }

    /**
     * returns the patch at a particular row
     * @param iRow
     * @return
     */
    public IPatch getPatchAtRow(int iRow) {
        // The row index is used directly as a model index.
        return m_oPatchTableModel.getPatchAtRow(iRow);
    }

    /**
     * Activates the selected patches.
     */
    public void activatePatch() {
        // The same code goes to the reboot check, where 10 asks about a reboot whenever any type 2
        // or 3 patch is selected, and then to the controller.
        final int iPatchOperation = 10;
        List oSelectedPatches = getSelectedPatchList();
        boolean bContinue = confirmPatchOperation(iPatchOperation, m_oResourceManager
                .getResString("PATCH_OPERATION_CONFIRM_TITLE"), m_oResourceManager
                .getResString("ACTIVATE_PATCH_CONFIRM_MSG"), oSelectedPatches);
        if (bContinue) { // If confirmed
            doPatchOperation(iPatchOperation, oSelectedPatches);
        }
    }

    /**
     * Deactivates the selected patches.
     */
    public void deactivatePatch() {
        // 14 has no branch in the reboot check, so any selected type 2 or 3 patches get their
        // reboot flag set to false.
        final int iPatchOperation = 14;
        List oSelectedPatches = getSelectedPatchList();
        boolean bContinue = confirmPatchOperation(iPatchOperation, m_oResourceManager
                .getResString("PATCH_OPERATION_CONFIRM_TITLE"), m_oResourceManager
                .getResString("DEACTIVATE_PATCH_CONFIRM_MSG"), oSelectedPatches);
        if (bContinue) { // If confirmed
            doPatchOperation(iPatchOperation, oSelectedPatches);
        }
    }

    /**
     * Confirms the selected patches.
     */
    public void confirmPatch() {
        // For 11 the reboot question is asked only if some selected type 2 or 3 patch is in state
        // 4.
        final int iPatchOperation = 11;
        List oSelectedPatches = getSelectedPatchList();
        boolean bContinue = confirmPatchOperation(iPatchOperation, m_oResourceManager
                .getResString("PATCH_OPERATION_CONFIRM_TITLE"), m_oResourceManager
                .getResString("PATCH_CONFIRM_PROMPT"), oSelectedPatches);
        if (bContinue) { // If confirmed
            doPatchOperation(iPatchOperation, oSelectedPatches);
        }
    }

    /**
     * Get IP&Ne patch detail info.
     */
    public void getIPNePatchDetailInfo() {
        // Only the first selected row's device ID is sent; with nothing selected the value is
        // Integer.MIN_VALUE.
        PatchAsyncCommController.getInstance().getIPNePatchDetailInfo(getSelectedResId());
    }

    /**
     * Deletes the selected patches.
     */
    public void deletePatch() {
        // The selection is reversed before use, so patches are confirmed, sent and marked in
        // bottom-to-top row order. Rows 1, 3 and 4 selected give the patches of rows 4, 3, 1. For
        // 15 the reboot question comes only when a type 2 or 3 patch is in state 2 or 3.
        final int iPatchOperation = 15;
        List oSelectedPatches_tmp = getSelectedPatchList();
        List oSelectedPatches = new ArrayList(0);
        int iSize = oSelectedPatches_tmp.size();
        for (int index = 0; index < iSize; index++) {
            oSelectedPatches.add(oSelectedPatches_tmp.get((iSize - 1) - index));
        }
        boolean bContinue = confirmPatchOperation(iPatchOperation, m_oResourceManager
                .getResString("PATCH_OPERATION_CONFIRM_TITLE"), m_oResourceManager
                .getResString("DELETE_PATCH_CONFIRM_MSG"), oSelectedPatches);
        if (bContinue) { // If confirmed
            doPatchOperation(iPatchOperation, oSelectedPatches);
        }
    }

    /**
     * Does the specified operation on selected patches.
     * @param iPatchOperationID
     */
    private void doPatchOperation(int iPatchOperationID, List oSelectedPatches) {
        // An empty selection is dropped here, after the caller has already shown the confirmation
        // dialog.
        if (0 == oSelectedPatches.size()) {
            return;
        }
        // Any nonzero code from the controller is shown in an error dialog and the patches keep
        // their old progress; only 0 marks them started.
        int iErrorCode = c_oPatchSyncCommController.doPatchOperation(iPatchOperationID, oSelectedPatches);
        if (0 != iErrorCode) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return; // Stop any further processing because of the failure
        }
        // If the operation was successful
        updateStatusForSelectedPatches(oSelectedPatches);
    }

    /**
     * Confirms the operation and if confirmed, further confirms the reboot (if
     * required).
     * @param iPatchOperation
     * @param strConfirmationTitle
     * @param strConfirmationMessage
     */
    protected boolean confirmPatchOperation(int iPatchOperation, String strConfirmationTitle,
            String strConfirmationMessage, List oSelectedPatches) {
        // The reboot answer does not change the result: YES on the first dialog returns true. The
        // second answer only sets the reboot flag of each type 2 or 3 patch.
        final int iConfirmOption = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                strConfirmationMessage, strConfirmationTitle, JOptionPane.YES_NO_OPTION);
        if (JOptionPane.YES_OPTION != iConfirmOption) { // If not confirmed
            return false;
        }
        // If confirmed
        confirmRebootIfRequired(iPatchOperation, oSelectedPatches, strConfirmationTitle);
        return true;
    }

    /**
     * Updates the statuses for selected patches.
     * @param oSelectedPatches
     */
    private void updateStatusForSelectedPatches(List oSelectedPatches) {
        // Each patch gets state 1 with progress 0, the same state that later stops clicks on its
        // progress cell. The patches are the model's own objects, so the table shows the change
        // once refreshTable runs.
        DCDebugTracer.trace("PatchTablePanel#updateStatusForSelectedPatches start : " + System.currentTimeMillis());
        int length = oSelectedPatches.size();
        for (int i = 0; i < length; i++) {
            IPatch oPatch = (IPatch) oSelectedPatches.get(i);
            oPatch.getProgressInfo().setState(1);
            oPatch.getProgressInfo().setProgress(0);
        }
        refreshTable();
        DCDebugTracer.trace("PatchTablePanel#updateStatusForSelectedPatches end.. : " + System.currentTimeMillis());
    }

    /**
     * Returns the selected patches from patch table.
     * @return
     */
    private List getSelectedPatchList() {
        // Patches come out in getSelectedRows order, which is ascending; the list is empty when
        // nothing is selected.
        List oPatchList = new ArrayList(0);
        int[] arrSelectedRows = m_oPatchTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length) {
            // No row selected
            return oPatchList;
        }
        for (int i = 0; i < arrSelectedRows.length; i++) {
            oPatchList.add(m_oPatchTableModel.getPatchAtRow(arrSelectedRows[i]));
        }
        return oPatchList;
    }

    private int getSelectedResId() {
        // Integer.MIN_VALUE marks that no row is selected.
        int devId = Integer.MIN_VALUE;
        int[] arrSelectedRows = m_oPatchTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length) {
            return devId;
        }
        IPatch patch = m_oPatchTableModel.getPatchAtRow(arrSelectedRows[0]);

        return patch.getResource().getDeviceID();
    }

    private void confirmRebootIfRequired(int iPatchOperation, List oSelectedPatches, String strConfirmationTitle) {
        // Patches of type 2 or 3 are gathered and their states summed up in three flags; this
        // method never changes patches of other types.
        int iSelectedPatchCount = oSelectedPatches.size();
        List oColdPatchList = new ArrayList(0);
        boolean bIsAnyActiveColdPatch = false;
        boolean bIsAnyConfirmedColdPatch = false;
        boolean bIsAnyToBeActiveColdPatch = false;
        for (int i = 0; i < iSelectedPatchCount; i++) {
            IPatch oPatch = (IPatch) oSelectedPatches.get(i);
            if ((2 == oPatch.getType()) || (3 == oPatch.getType())) {
                oColdPatchList.add(oPatch);
                switch (oPatch.getPatchState()) {
                    case 2:
                        bIsAnyActiveColdPatch = true;
                        break;
                    case 3:
                        bIsAnyConfirmedColdPatch = true;
                        break;
                    case 4:
                        bIsAnyToBeActiveColdPatch = true;
                        break;
                    default:
                        break;
                }
            }
            // Do no handling for Hot Patches
        }
        // With no type 2 or 3 patches the method returns before any reboot flag is touched.
        if (0 >= oColdPatchList.size()) {
            return;
        }
        // When to ask: operation 10 always; 11 only if a state-4 patch exists; 15 only if a
        // state-2 or state-3 patch exists; any other operation never. Example: deleting (15) two
        // such patches in states 2 and 4 sets the first flag, so the dialog appears, and answering
        // No sets both reboot flags to false.
        boolean bIsRebootRequired = false;
        if (10 == iPatchOperation) {
            bIsRebootRequired = true;
        } else if (11 == iPatchOperation) {
            if (bIsAnyToBeActiveColdPatch) {
                bIsRebootRequired = true;
            }
        } else if (15 == iPatchOperation) {
            if (bIsAnyActiveColdPatch || bIsAnyConfirmedColdPatch) {
                bIsRebootRequired = true;
            }
        }
        if (bIsRebootRequired) {
            final int iColdPatchConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), m_oResourceManager
                    .getResString("PATCH_OPERATION_CONFIRM_FOR_COLD_PATCHES"), strConfirmationTitle, JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION != iColdPatchConfirm) { // If not confirmed
                bIsRebootRequired = false;
            }
        }
        // Every gathered patch gets the same flag, which is true only if the question was asked
        // and answered YES.
        int iColdPatchesCount = oColdPatchList.size();
        for (int i = 0; i < iColdPatchesCount; i++) {
            IPatch oPatch = (IPatch) oColdPatchList.get(i);
            oPatch.setIsRebootRequired(bIsRebootRequired);
        }
    }

    /**
     * Returns false for a null or blank ID, for no device type in PatchDataModel, or for an empty
     * supported list. Otherwise it returns true only on an exact, case-sensitive match with a
     * supported operation ID.
     */
    private boolean isPatchOperationSupported(String strOperationID) {
        if (null == strOperationID || "".equals(strOperationID.trim())) {
            return false;
        }
        DeviceTypeInfo oDeviceTypeInfo = PatchDataModel.getInstance().getDeviceType();
        if (null == oDeviceTypeInfo) {
            return false;
        }
        int[] iDeviceIdLst = PatchDataModel.getInstance().getDeviceIdLst();
        // The config model is looked up from the current device type plus the device ID list held
        // by PatchDataModel.
        IDeviceTypeConfigModel oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(oDeviceTypeInfo, iDeviceIdLst);
        List oSupportedOperations = m_oPopupMenuManager.getAllSupportedMenuOperations(oDeviceTypeConfigModel);
        if ((null == oSupportedOperations) || (0 == oSupportedOperations.size())) {
            return false;
        }
        // If the operation is found in the supported list
        int iOperationCount = oSupportedOperations.size();
        for (int i = 0; i < iOperationCount; i++) {
            String strSuppOperationID = (String) oSupportedOperations.get(i);
            if (strOperationID.equals(strSuppOperationID)) {
                return true;
            }
        }
        return false;
    }

}
