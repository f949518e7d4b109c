/*
 * Builds and drives the Swing panel of a file chooser that lists directories through a TKFileModel
 * and reports the chosen files back to its TKFileChooser. setup must run first: it fetches the
 * roots, picks the first filter and builds every component through jbInit, after which the toolbar
 * actions, mouse and key listeners and the name field all converge on updateCurrentDirectory,
 * listDirectory and the approve paths. Each browse type keeps its own current directory, and back
 * history lives in two stacks, one for browse type 100, whose directory and listing actions need
 * isFtpConnected, and one shared by all other types. The list view and the detail table are filled
 * from the same filtered entries, and the selection listener keeps selectedFiles, the name field
 * and the chooser's selection in step. In save mode, isSave set through saveFile before setup,
 * typed names pass through checkSaveFile, which validates them, may navigate instead of saving,
 * and probes the disk before approving.
 */
package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.TKTextChangeAdapter;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComboBoxUI;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKInputDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKConfirmDialog;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKDataSort;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKTableSortInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.Position;

/**
 * 文件选择器界面.
 */
public class TKFileChooserUI extends TKFileChooseUIDef {
    /**
     * Only stored by setParentWin and handed back by getParentWin; nothing else in the class reads
     * it.
     */
    private Dialog parentWin;// 父窗口
    
    /**
     * 返回上层目录的动作类.
     */
    class UpFolderAction extends AbstractAction {
        /**
         * The localized tooltip text doubles as the action name, which is the label the popup menu
         * shows when installPopupMenu adds this action.
         */
        private UpFolderAction() {
            super(res.getString("upFolderButtonToolTipText"));
        }

        /**
         * Goes one level up from the current directory. For browse type 101 the climb stops at
         * TKFileUtilities.lastToolkitPath, so that path behaves as the top of the tree; for other
         * types it stops only when getParent returns null.
         */
        public void actionPerformed(ActionEvent e) {
            TKFile f = getCurrentDirectory();
            if (f == null)
                return;
            int brwType = tkFileChooser.getBrowseType();

            if (brwType == 101) {
                if (f.getPath().equals(TKFileUtilities.lastToolkitPath.getPath())) {
                    return;
                }
            }

            // updateCurrentDirectory does the listing, records the step in the back history and
            // rebuilds the directory combo, so no separate bookkeeping is needed here.
            TKFile pf = TKFileUtilities.getParent(f);
            if (pf != null) {
                updateCurrentDirectory(pf);
            }
        }
    }
    private UpFolderAction upFolderAction = new UpFolderAction();

    /**
     * 选择文件的动作类.
     */
    class ApproveSelectionAction extends AbstractAction {
        private ApproveSelectionAction() {
            super("ApproveSelectionAction");

        }

        /**
         * Routes an approve request. Save mode goes to checkSaveFile; a typed name goes to
         * checkInputFileName; otherwise the current selection decides between approving files,
         * opening a directory, or approving the directory shown in the combo.
         */
        public void actionPerformed(ActionEvent e) {
            // Button clicks and Enter in the name field set evtFromBt. Enter in the list or table
            // comes through their action maps with the view as source, leaves it false, and lets
            // an empty selection be realigned to the keyboard lead by setSelection.
            boolean evtFromBt = false;
            if (e.getSource() instanceof TKButton
                    || e.getSource() == fileNameTextField) {
                evtFromBt = true;
            }

            if (isSave) {
                checkSaveFile(evtFromBt);
                return;
            }

            String fileNameInput = fileNameTextField.getText().trim();
            // Backslashes become '/' so later checks only need one separator; where the platform
            // separator is already '/', the replace changes nothing.
            fileNameInput = fileNameInput.replace(File.separator.charAt(0), "/".charAt(0));
            // isFileNameChg is set only by the text-change adapter and is cleared whenever a
            // selection writes the name, so text the user typed takes priority over whatever is
            // selected.
            if (isFileNameChg && !fileNameInput.equals("")) {
                checkInputFileName();
                return;
            }

            if (selectedFiles == null || selectedFiles.length == 0) {

                if (!fileNameInput.equals("")) {
                    checkInputFileName();
                    return;
                }

                // With nothing selected and an empty name, any selection model other than 0
                // approves the directory held by the combo, while model 0 only realigns the
                // selection for keyboard events.
                if (tkFileChooser.getFileSelectionModel() != 0) // 只有选择文件名的模式才能选择目录
                {
                    // Browse type 100 without a connection has no meaningful directory to approve,
                    // so nothing happens.
                    if (!isFtpConnected
                            && tkFileChooser.getBrowseType() == 100) {
                        return;
                    }
                    tkFileChooser.setSelectedFile((TKFile) dirCombox.getSelectedItem());
                    tkFileChooser.approveAction();
                }
                else if (!evtFromBt) {
                    setSelection();
                    return;
                }
                return;
            }

            // A selection with no directory in it is approved as it stands. A single directory is
            // approved in models other than 0 and opened in model 0. A multiple selection that
            // contains a directory does nothing.
            TKFile selectedFile = selectedFiles[0];
            if (!isDirectorySelected()) {
                tkFileChooser.approveAction();
            }
            else {
                if (selectedFiles.length == 1) {
                    if (tkFileChooser.getFileSelectionModel() != 0) {
                        // 只有选择文件名的模式才能选择目录
                        tkFileChooser.approveAction();
                        return;
                    }
                    updateCurrentDirectory(selectedFile);
                }

            }
        }
    }
    private ApproveSelectionAction approveSelectionAction = new ApproveSelectionAction();

    /**
     * 取消选择文件的动作类.
     */
    class CancelSelectionAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            tkFileChooser.cancleAction();
        }
    }

    // 选择目录的动作类
    class DirectoryComboBoxAction extends AbstractAction {
        private DirectoryComboBoxAction() {
            super("DirectoryComboBoxAction");
        }

        /**
         * Also called with a null event by the combo's popup listener; the event is never read.
         * The identity check skips relisting when the combo still holds the very TKFile object
         * that is current.
         */
        public void actionPerformed(ActionEvent e) {
            if (!isReadyDo(false)) {
                return;
            }

            TKFile selectTkFile = (TKFile) dirCombox.getSelectedItem();
            if (selectTkFile != null
                    && getCurrentDirectory() != selectTkFile) {
                updateCurrentDirectory(selectTkFile);
            }
        }
    }
    private DirectoryComboBoxAction directoryComboBoxAction = new DirectoryComboBoxAction();

    // 选择文件类型的动作类
    class FilterComboBoxAction extends AbstractAction {
        private FilterComboBoxAction() {
            super("FilterComboBoxAction");
        }

        /**
         * The filter is recorded before the readiness check, so while browse type 100 is
         * unconnected the choice is still kept and applied by the next listing. Relisting the
         * current directory is what re-runs the filter in listDirectory.
         */
        public void actionPerformed(ActionEvent e) {
            TKFileFilter selectTkFilter = (TKFileFilter) filterComboBox.getSelectedItem();
            if (getCurrentDirectory() != null && selectTkFilter != null
                    && selectTkFilter != curFileFilter) {
                curFileFilter = selectTkFilter;

                if (!isReadyDo(false)) {
                    return;
                }

                updateCurrentDirectory(getCurrentDirectory());
            }
        }
    }
    private FilterComboBoxAction filterComboBoxAction = new FilterComboBoxAction();

    // 后退的动作类
    class BackAction extends AbstractAction {
        public BackAction() {
            super(res.getString("backDirBtnToolTipText"));
        }

        public void actionPerformed(ActionEvent e) {
            // The current directory sits on top of the stack because setCurrentDirectory pushes
            // it, and popDirectory discards that top entry when it is the same object, so this
            // normally yields the previous directory. A null result means the history is empty.
            TKFile lastDir = popDirectory();
            if (lastDir != null) {
                if (updateCurrentDirectory(lastDir)) {
                    // 此处是防止新建目录后点击后退按钮回退的是原来路径而不是新路径
                    popDirectory();
                }
            }
        }
    }
    private BackAction backAction = new BackAction();

    // 创建新目录的动作类
    class NewFolderAction extends AbstractAction {

        protected NewFolderAction() {
            super(res.getString("newdirBtnToolTipText"));
        }

        /**
         * Creating a folder is refused with a visible notice while browse type 100 is unconnected;
         * isReadyDo(true) shows the message.
         */
        public void actionPerformed(ActionEvent e) {
            if (!isReadyDo(true)) {
                return;
            }

            TKInputDialog dialog = new TKInputDialog(
                    res.getString("CreateDir"),
                    res.getString("NoticeCreateDir") + ":", "") {
                public boolean checkApproveAction(String value) {
                    String newfolder = "";
                    // Separators of either kind are normalized so the slash test below catches
                    // both, for example "a\\b" on Windows becomes "a/b" and is refused with
                    // InvaidFileNameInput4. Blank input is refused before that test.
                    if (null != value) {
                        newfolder = value.replace(File.separator.charAt(0),
                                "/".charAt(0));
                    }
                    if (value == null || value.trim().equals("")) {
                        TKOperationShowMgr.showOperationDlg(
                                TKResourceManager.getMainFrame(),
                                res.getString("NoticeCreateDir"), false);
                        return false;
                    }
                    if (newfolder.trim().indexOf("/") >= 0) {
                        TKOperationShowMgr.showOperationDlg(
                                TKResourceManager.getMainFrame(),
                                res.getString("InvaidFileNameInput4"), false);
                        return false;
                    }
                    TKFile currentDir = getCurrentDirectory();
                    // The folder is created by the model inside the validation callback, and
                    // mkDir's result is the validation result, so a failed creation is reported as
                    // a rejected value.
                    boolean isCreated = fileModel.mkDir(currentDir.getPath(),
                            newfolder);
                    return isCreated;
                }
            };

            dialog.setModal(true);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            TKScreenToolKit.centerLocateToScreen(dialog);
            dialog.setVisible(true);

            // After the modal dialog closes, a non-empty value means the folder was made. The
            // directory is relisted and the new entry is selected by a case-insensitive name match
            // in findFile.
            String newfolder = dialog.getValue();
            if (newfolder != null && !newfolder.equals("")) {
                TKFile currentDir = getCurrentDirectory();
                listDirectory(currentDir);
                findFile(newfolder);
            }

        }
    }
    private NewFolderAction newFolderAction = new NewFolderAction();

    // 刷新的动作类
    class RefreshAction extends AbstractAction {
        private RefreshAction() {
            super(res.getString("refreshBtnToolTipText"));
        }

        public void actionPerformed(ActionEvent e) {
            if (!isReadyDo(false)) {
                return;
            }

            listDirectory(getCurrentDirectory());
        }
    }
    private RefreshAction refreshAction = new RefreshAction();

    // 返回home目录（根目录）的动作类
    class GoHomeAction extends AbstractAction {
        private GoHomeAction() {
            super(res.getString("homeFolderButtonToolTipText"));
        }

        public void actionPerformed(ActionEvent e) {
            // Browse type 101 jumps straight to lastToolkitPath. Other types climb getParent to
            // the topmost ancestor, for example C:/a/b to C:/a to C:/, where getParent returns
            // null, and open it only if it differs from the current directory.
            TKFile f = getCurrentDirectory();
            int brwType = tkFileChooser.getBrowseType();
            if (brwType == 101) {
                if (!f.getPath().equals(TKFileUtilities.lastToolkitPath.getPath())) {
                    updateCurrentDirectory(TKFileUtilities.lastToolkitPath);
                }
            }
            else {
                while (TKFileUtilities.getParent(f) != null) {
                    if ((f = TKFileUtilities.getParent(f)) == null) {
                        break;
                    }
                }
                if (null != f && !f.equals(getCurrentDirectory())) {
                    updateCurrentDirectory(f);
                }
            }
        }
    }
    private GoHomeAction goHomeAction = new GoHomeAction();

    // 查看功能的监听类
    class ViewButtonListener implements ActionListener {
        
        public void actionPerformed(ActionEvent e) {
            // The old panel and the table's selected rows are captured before the switch.
            // selectedFiles is carried into the other view by fileDetailSelected or
            // fileListSelected, so the same files stay selected across views.
            JPanel oldViewPanel = currentViewPanel;
            int selectionInds[] = detailTable.getSelectedRows();

            // listViewButton is visible only while details are showing, so a hidden listViewButton
            // means the list is showing and this click switches to details.
            if (!listViewButton.isVisible()) { // 显示详细信息
                isShowDetail = true;
                if (detailsViewPanel == null) {
                    detailsViewPanel = createDetailsView();
                    detailsViewPanel.setPreferredSize(LIST_PREF_SIZE);
                }
                fileDetailSelected(selectedFiles);
                if (detailTable.getSelectedRow() >= 0) {
                    detailTable.scrollRectToVisible(detailTable.getCellRect(detailTable.getSelectedRow(),
                            0, true));

                }
                currentViewPanel = detailsViewPanel;
            }
            else { // 显示列表信息
                isShowDetail = false;
                fileListSelected(selectedFiles);
                if (jList.getSelectedIndex() >= 0) {
                    jList.scrollRectToVisible(jList.getCellBounds(jList.getSelectedIndex(),
                            jList.getSelectedIndex()));
                }
                currentViewPanel = listViewPanel;
            }
            // The panel is swapped only when it actually changed. revalidate and repaint are
            // needed because children of an already displayed container were replaced.
            if (currentViewPanel != oldViewPanel) {
                centerPanel.remove(oldViewPanel);
                centerPanel.add(currentViewPanel, BorderLayout.CENTER);
                centerPanel.revalidate();
                centerPanel.repaint();
            }

            // One of the two toggle buttons and one of the two popup items stays visible, always
            // offering the view that is not showing.
            detailViewButton.setVisible(!isShowDetail);
            listViewButton.setVisible(isShowDetail);

            pmiDetail.setVisible(!isShowDetail);
            pmiList.setVisible(isShowDetail);

            if (isShowDetail) {
                listViewButton.requestFocus();
                if (selectionInds.length == 0) {
                    detailTable.getSelectionModel().clearSelection();
                }
            }
            else {
                detailViewButton.requestFocus();
            }
        }
    }
    private ViewButtonListener viewButtonListener = new ViewButtonListener();

    // 双击列表的监听类
    class DoubleClickListener extends MouseAdapter {
        public DoubleClickListener() {
        }

        public void mouseClicked(MouseEvent e) {
            // Any even click count counts, so double and quadruple clicks act and single or triple
            // clicks do not.
            if (SwingUtilities.isLeftMouseButton(e)
                    && e.getClickCount() % 2 == 0) {
                TKFile clkFile;
                // The list uses its selected value. The table resolves the row under the pointer,
                // which stays correct after the rows have been sorted.
                if (e.getSource() instanceof JList) {
                    clkFile = (TKFile) jList.getSelectedValue();
                }
                else {
                    int row = detailTable.rowAtPoint(e.getPoint());
                    clkFile = (TKFile) detailTable.getValueAt(row, 0);
                }
                if (clkFile == null) {
                    return;
                }
                // Anything that is not a plain file, such as a directory, drive or root, is
                // opened. A file is approved directly, or in save mode goes through checkSaveFile
                // with evtFromBtn false.
                if (!clkFile.isFile()) {
                    updateCurrentDirectory(clkFile); // 如果双击目录，则显示下层目录的内容
                }
                else {
                    if (isSave) {
                        checkSaveFile(false);
                    }
                    else {
                        tkFileChooser.approveAction();
                    }
                }
            }
        }
    }
    private DoubleClickListener doubleClickListener = new DoubleClickListener();

    // 文件列表选择的监听类
    class FileSelectionListener implements ListSelectionListener {
        public FileSelectionListener() {
        }

        /**
         * Rebuilds selectedFiles from the view that fired, notes whether any directory is among
         * them, and pushes the result to the chooser, the approve button label and the name field.
         */
        public void valueChanged(ListSelectionEvent e) {
            // 获得选择的文件列表
            selectedFiles = null;
            // A fresh selection means the name field no longer holds typed input, so approve acts
            // on the selection.
            isFileNameChg = false;
            boolean isDirSelected = false;
            // The table's selection model, not a JList, is the source of events from the detail
            // view, which is why a non-JList source also reads table rows.
            if (isShowDetail || !(e.getSource() instanceof JList)) { // Detail模式
                int[] selectedRows = detailTable.getSelectedRows();
                if (selectedRows != null) {
                    selectedFiles = new TKFile[selectedRows.length];

                    for (int i = 0; i < selectedRows.length; i++) {
                        selectedFiles[i] = (TKFile) detailTable.getValueAt(selectedRows[i],
                                0);
                        if (!isDirSelected) {
                            if (selectedFiles[i].isDirectory()) {
                                isDirSelected = true;
                            }
                        }
                    }
                }
            }
            else { // 列表模式
                JList lst = (JList) e.getSource();
                if (lst.getSelectedValues().length > 0) {
                    Object[] objs = lst.getSelectedValues();

                    selectedFiles = new TKFile[objs.length];

                    for (int i = 0; i < objs.length; i++) {
                        selectedFiles[i] = (TKFile) objs[i];
                        if (!isDirSelected) {
                            if (selectedFiles[i].isDirectory()) {
                                isDirSelected = true;
                            }
                        }
                    }
                }
            }
            // The chooser is updated before the early return, so an emptied selection clears the
            // chooser's files as well.
            tkFileChooser.setSelectedFiles(selectedFiles);
            tkFileChooser.setSelectedFile(null);
            if (selectedFiles == null || selectedFiles.length == 0) {
                return;
            }
            
            // In save mode a selection containing a directory switches the button to the open
            // label and clears the chooser's files, so approving opens the directory instead of
            // saving. A selection of plain files restores the save label.
            if (isSave) {
                if (isDirSelected) {
                    approveButton.setText(approveButtonText);
                    tkFileChooser.setSelectedFiles(null);
                    return;
                }
                else {
                    approveButton.setText(saveButtonText);
                }
            }

            TKFile tkFile = selectedFiles[0];
            tkFileChooser.setSelectedFile(selectedFiles[0]);
            // Several files fill the field with quoted names, for example "\"a.txt\" \"b.txt\"".
            // One file, or any selection in selection model 1, fills in the first name. A
            // selection that includes directories in model 0 leaves the text alone.
            if (selectedFiles.length > 1 && !isDirSelected) {
                setFileName(fileNameString(selectedFiles));
            }
            else if ((selectedFiles.length == 1 && !isDirSelected)
                    || tkFileChooser.getFileSelectionModel() == 1) {
                setFileName(fileNameString(tkFile));
            }
            setDirectorySelected(isDirSelected);
        }
    }
    private FileSelectionListener fileSelectionListener = new FileSelectionListener();

    // 文件过滤器的绘制类
    class FilterComboBoxRenderer extends DefaultListCellRenderer {
        
        public Component getListCellRendererComponent(JList jList,
                Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // The super call applies the selection colours and font; the text is then replaced by
            // the filter description instead of the filter's toString.
            super.getListCellRendererComponent(jList, value, index, isSelected,
                    cellHasFocus);

            if (value instanceof TKFileFilter) {
                setText(((TKFileFilter) value).getDescription());
            }
            return this;
        }
    }

    // 文件列表项的绘制类
    class FileRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList jList,
                Object value, int index, boolean isSelected,
                boolean cellHasFocus) {

            super.getListCellRendererComponent(jList, value, index, isSelected,
                    cellHasFocus);

            // A new FileIcon wraps the cached icon on each render so every row reports the
            // directory icon's size and names line up.
            TKFile file = (TKFile) value;
            String fileName = file.getName();
            setText(fileName);
            FileIcon fIcon = new FileIcon(getFileIcon(file));
            setIcon(fIcon);
            return this;
        }
    }

    /**
     * fileModel supplies every listing, root query and mkDir call. The no-argument constructor
     * uses TKDefaultFileModel. No component exists until setup runs.
     */
    public TKFileChooserUI(TKFileModel fileModel) {
        this.fileModel = fileModel;
    }

    public TKFileChooserUI() {
        this.fileModel = new TKDefaultFileModel();
    }

    /**
     * Returns false only for browse type 100 while isFtpConnected is false; notice decides whether
     * the user sees the PleaseConnectFTPFirst message.
     */
    private boolean isReadyDo(boolean notice) {
        if (!isFtpConnected
                && tkFileChooser.getBrowseType() == 100) {
            if (notice) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("PleaseConnectFTPFirst"), false);
            }
            return false;
        }
        return true;
    }

    // 根据输入文件的情况对保存文件的校验和相应的操作
    private void checkSaveFile(boolean evtFromBtn) {
        // Validates the name field for saving. Depending on the input it shows an error, opens a
        // directory, or appends the filter's default extension, checks the target on disk and
        // approves it.
        String fileNameInput = fileNameTextField.getText().trim();
        TKFile currentDir = getCurrentDirectory();
        // curFileFilter must be set, which setup does from the chooser's filters. An empty default
        // extension yields "", otherwise ".ext".
        String defaultFilePostfix = curFileFilter.getDefaulFileExtension();
        defaultFilePostfix = defaultFilePostfix.equals("") ? ""
                : "." + defaultFilePostfix;
        // The base name is the text before its last dot, when that dot is not the first character,
        // with any leading directories removed. It is checked with the current path and default
        // extension against 255, for example "C:/work/" (8) + "report" (6) + ".txt" (4) = 18,
        // accepted.
        String tempStr = fileNameInput;
        int lastDoc = tempStr.lastIndexOf(".");
        if (lastDoc > 0) {
            tempStr = tempStr.substring(0, lastDoc);
        }
        if( tempStr.indexOf(File.separator) > 0){
            int lastSeparator = tempStr.lastIndexOf(File.separator);
            tempStr = tempStr.substring(lastSeparator+1,tempStr.length());
        }
        if (currentDir.getPath().length() + tempStr.trim().length()
                + defaultFilePostfix.length() > 255)
        {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidFileNameLength"), false);
            return;
        }
        // Names that start or end with a dot are refused, except those ending in "..", so ".."
        // passes here and is handled as a parent reference further down.
        if (!fileNameInput.endsWith("..")
                && (fileNameInput.endsWith(".") || fileNameInput.startsWith(".")))
        {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidFileNameInput2"), false);
            return;
        }
        fileNameInput = fileNameInput.replace(File.separator.charAt(0),
                "/".charAt(0));
        // After normalizing separators, any segment that starts or ends with a dot, such as "a/.b"
        // or "x./y", is refused.
        if ((fileNameInput.indexOf("/.") >= 0)
                || (fileNameInput.indexOf("./") >= 0)) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidFileNameInput2"), false);
            return;

        }

        // A selected directory is opened instead of saved, and the save label is restored. With no
        // selection and an empty name, keyboard Enter only realigns the selection and a button
        // press does nothing.
        if (selectedFiles != null && selectedFiles.length > 0) {
            TKFile selectedFile = selectedFiles[0];
            if (selectedFile.isDirectory()) {
                updateCurrentDirectory(selectedFile);
                approveButton.setText(saveButtonText);
                return;
            }
        }
        else if (fileNameInput.equals("")) {
            if (!evtFromBtn) {
                setSelection();
            }
            return;
        }

        if (fileNameInput.equals("/")) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidFileNameInput2"), false);
            return;
        }

        // A name without any slash is joined to the combo's selected directory path by plain
        // concatenation, with no separator added.
        if (fileNameInput.indexOf("/") < 0)
        // 根据输入的信息是文件名，但本地不存在
        {
            TKFile selectTkFile = (TKFile) dirCombox.getSelectedItem();
            File file = new File(fileNameInput);
            String tmpFileNameInput = fileNameInput;
            fileNameInput = selectTkFile.getPath() + fileNameInput;

            // An existing target is opened rather than overwritten. ".." goes to the parent of the
            // current directory; anything else goes to updateCurrentDirectory, which lists the
            // parent when the target is a file.
            if (new File(fileNameInput).exists())
            {
                TKFile ckFile = new TKFile(new File(fileNameInput).getAbsolutePath(), 1);
                if (tmpFileNameInput.equals(".."))
                {
                    TKFile curDir = getCurrentDirectory();
                    TKFile curParentDir = TKFileUtilities.getParent(curDir);
                    if (curParentDir != null)
                    {
                        updateCurrentDirectory(curParentDir);
                    }
                }
                else
                {
                    updateCurrentDirectory(ckFile);
                }
            }
            else
            {
                file = new File(fileNameInput);
                if (file.exists() && file.isDirectory()) {
                    TKFile ckFile = new TKFile(file.getAbsolutePath(), 1);
                    updateCurrentDirectory(ckFile);
                }
                else {
                    try {
                        // The default extension is appended unless the name already ends with it,
                        // for example with "xml": "cfg" becomes "cfg.xml" and "cfg.xml" stays.
                        // With no default extension, endsWith("") is true and nothing is added.
                        String defaultFileExt = curFileFilter.getDefaulFileExtension();
                        defaultFileExt = defaultFileExt.equals("") ? ""
                                : "." + defaultFileExt;
                        if (fileNameInput.endsWith(defaultFileExt)) {
                            defaultFileExt = "";
                        }
                        TKFile rtFile = new TKFile(fileNameInput + defaultFileExt);
                        File saveFile = new File(rtFile.getPath());
                        // checkDir is false on this branch, because a directory with this name has
                        // already been handled above.
                        if (checkSaveFile(saveFile, false))
                        {
                            approveSelectedFile(rtFile);
                        }
                    }
                    catch (Exception ex) {
                        TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                                res.getString("InvaidFileNameInput2"), false);
                    }

                }
            }
        }
        else if (!fileNameInput.endsWith("/"))
        // 根据输入的信息是路径全路径但本地不存在
        {
            // A slash inside the name makes it a path. An existing directory is opened; otherwise
            // a relative path is resolved against the current directory before the extension and
            // disk checks.
            File tempFile = new File(fileNameInput);
            if (tempFile.exists() && tempFile.isDirectory()) {
                updateCurrentDirectory(new TKFile(fileNameInput, 1));
                return;
            }
            else if (!tempFile.exists()) {
                String parentPath = getCurrentDirectory().getPath();
                // A ":" after the first character, as in a drive letter, or a leading "/" marks
                // the path as absolute. Anything else is prefixed with the current directory, for
                // example "C:/work/" + "sub/a.txt".
                if (fileNameInput.indexOf(":") > 0
                        || fileNameInput.startsWith("/")) {
                    parentPath = "";
                }
                fileNameInput = parentPath + fileNameInput;
                tempFile = null;
                tempFile = new File(fileNameInput);
                if (tempFile.exists() && tempFile.isDirectory()) {
                    updateCurrentDirectory(new TKFile(fileNameInput, 1));
                    return;
                }
            }
            String defaultFileExt = curFileFilter.getDefaulFileExtension();
            defaultFileExt = defaultFileExt.equals("") ? "" : "."
                    + defaultFileExt;
            if (fileNameInput.endsWith(defaultFileExt)) {
                defaultFileExt = "";
            }
            TKFile rtFile = new TKFile(fileNameInput + defaultFileExt);
            File saveFile = new File(rtFile.getPath());
            // checkDir is true, so an existing directory that has the final name is reported as a
            // conflict instead of being overwritten.
            if (checkSaveFile(saveFile, true)) {
                approveSelectedFile(rtFile);
            }
        }
        else
        // 根据输入的信息是路径全路径但本地存在
        {
            // A trailing slash is accepted only when it names an existing directory, which is
            // opened; anything else gets InvaidFileNameInput3.
            File file = new File(fileNameInput);
            if (file.exists() && file.isDirectory())
            // 根据输入的信息是路径全路径但本地存在且是目录
            {
                updateCurrentDirectory(new TKFile(file.getAbsolutePath(), 1));
            }
            else
            {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("InvaidFileNameInput3"), false);
                return;
            }

        }
    }

    // 保存文件时对文件名的检验，返回false则不继续，反之则继续操作
    private boolean checkSaveFile(File saveFile, boolean checkDir) {
        // Checks a save target in order: the parent must exist as a directory and be writable; an
        // existing file must not be a directory when checkDir is set, must not be read-only, and
        // must be confirmed for overwrite; a new file must be creatable. Returns true only when
        // saving may go ahead.
        try {
            // A File with no parent path gives a null getParentFile, and the resulting exception
            // ends in the catch below with the generic invalid-name message.
            File parentDir = saveFile.getParentFile();
            if (!parentDir.exists() || !parentDir.isDirectory()) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("InexistentParentPath"), false);
                return false;
            }
            if (!parentDir.canWrite()) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("InvaidNewFilePermission"), false);
                return false;
            }

            // The view moves to the target's parent first, so the existing file is visible in the
            // list while the user is asked about it.
            if (saveFile.exists()) {
                updateCurrentDirectory(new TKFile((parentDir.getAbsolutePath()),
                        1));
                if (checkDir && saveFile.isDirectory()) {
                    String noticeMsg = saveFile.getAbsolutePath() + "\n"
                            + res.getString("FileNameConflict");

                    TKOperationShowMgr.showOperationDlg(
                            TKResourceManager.getMainFrame(), noticeMsg, false);
                    return false;
                }
                boolean isReadOnly = TKFileUtilities.isReadOnly(saveFile);
                if (isReadOnly) {
                    String noticeMsg = saveFile.getAbsolutePath() + "\n"
                            + res.getString("FileReadOnly");
                    TKOperationShowMgr.showOperationDlg(
                            TKResourceManager.getMainFrame(), noticeMsg, false);
                    return false;
                }
                String noticeMsg = saveFile.getAbsolutePath() + "\n"
                        + res.getString("FileExist");
                TKConfirmDialog confDlg = new TKConfirmDialog(
                        TKResourceManager.getMainFrame(),
                        res.getString("Hint"), noticeMsg, null, true, true);
                confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                // A result of 1 stops the save; any other result lets the overwrite go ahead.
                int willContinue = confDlg.showDialog();
                if (willContinue == 1) {
                    return false;
                }
                else {
                    return true;
                }
            }
            else if (saveFile.createNewFile()) {
                try {
                    saveFile.delete();
                }
                catch (SecurityException se) {
                    DCDebugTracer.trace(se);
                }
                return true;
            }
            else {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("InvaidFileNameInput"), false);
                return false;
            }
        }
        catch (Exception ex) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidFileNameInput2"), false);
            return false;
        }
    }

    // 检查是否是多文件选择
    private void checkMutilFileiput() {
        // Handles quoted multi-file input. For example "\"a.txt\" \"b.txt\"" splits on quotes into
        // "", "a.txt", " ", "b.txt", and the blank pieces are skipped after trimming.
        String fileNameInput = fileNameTextField.getText().trim();

        fileNameInput = fileNameInput.replace(File.separator.charAt(0),
                "/".charAt(0));
        String[] fileNames = fileNameInput.split("\"");

        Vector files = new Vector();
        for (int i = 0; i < fileNames.length; i++) {
            String fileName = fileNames[i].trim();
            if (fileName.length() == 0) {
                continue;
            }
            // containsFile searches allFiles, which includes hidden and filter-rejected entries,
            // and matches names case-insensitively. The first name not found stops everything with
            // a message.
            TKFile fileCk = containsFile(fileName);
            if (fileCk == null) {
                String noticeMsg = res.getString("FileInexistent1") + "\n"
                        + fileName;
                TKOperationShowMgr.showOperationDlg(
                        TKResourceManager.getMainFrame(), noticeMsg, false);
                return;
            }

            // A directory among the names is opened and the remaining names are dropped. Files are
            // collected in the order typed, and the first becomes the chooser's single selected
            // file.
            if (fileCk.isFile()) {
                files.add(fileCk);
            }
            else if (fileCk.isDirectory()) {
                updateCurrentDirectory(fileCk);
                return;
            }
        }

        if (files.size() == 0) {
            return;
        }

        TKFile[] fs = new TKFile[files.size()];
        files.copyInto(fs);

        tkFileChooser.setSelectedFile(fs[0]);
        tkFileChooser.setSelectedFiles(fs);
        tkFileChooser.approveAction();
    }

    // 根据文件名找指定的文件
    private void findFile(String fileName) {
        // Searches whichever view is visible, selects and scrolls to the first case-insensitive
        // name match, and then returns focus to that view. No match leaves the selection
        // unchanged.
        if (isShowDetail) {
            int fileCount = detailTable.getModel().getRowCount();
            for (int i = 0; i < fileCount; i++) {
                TKFile aimFile = (TKFile) detailTable.getValueAt(i, 0);
                if (aimFile.getName().equalsIgnoreCase(fileName)) {
                    detailTable.setRowSelectionInterval(i, i);
                    detailTable.scrollRectToVisible(detailTable.getCellRect(i, 0, true));
                    break;
                }
            }
        }
        else {
            int fileCount = jList.getModel().getSize();
            for (int i = 0; i < fileCount; i++) {
                TKFile aimFile = (TKFile) jList.getModel().getElementAt(i);
                if (aimFile.getName().equalsIgnoreCase(fileName)) {
                    jList.setSelectionInterval(i, i);
                    jList.scrollRectToVisible(jList.getCellBounds(i, i));

                    break;
                }
            }
        }
        grabFocus();
    }

    /**
     * Resolves typed text when not saving. Dot and slash rules are applied first; then the text is
     * tried as an entry of the current directory or as a path, and the FileInexistent message
     * appears only when every attempt fails.
     */
    protected void checkInputFileName() {
        String fileNameInput = fileNameTextField.getText().trim();
        // Empty input and a lone separator of either kind are ignored without any message.
        if (fileNameInput.equals("") || fileNameInput.equals("\\")
                || fileNameInput.equals("/")) {
            return;
        }
        if (!fileNameInput.endsWith("..")
                && (fileNameInput.endsWith(".") || fileNameInput.startsWith(".")))
        {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidFileNameInput2"), false);
            return;
        }
        fileNameInput = fileNameInput.replace(File.separator.charAt(0),
                "/".charAt(0));
        if ((fileNameInput.indexOf("/.") >= 0)
                || (fileNameInput.indexOf("./") >= 0)) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidFileNameInput2"), false);
            return;

        }
        boolean chatchError = true;
        // A name without a slash is tried in turn as a quoted list (multi-selection only), a
        // visible directory, any listed file, "..", and finally, except for browse type 100, as a
        // directory path of its own.
        if (fileNameInput.indexOf("/") < 0) // 在当前目录查找
        {
            if (fileNameInput.indexOf("\"") >= 0
                    && tkFileChooser.isMultiSelectionEnabled()) {
                checkMutilFileiput();
                return;
            }
            else if (fileNameInput.indexOf("\"") >= 0) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("FileInexistent"), false);
                return;
            }

            // A matching directory is opened in selection model 0 and approved as the choice in
            // the other models.
            TKFile fileCk = containsDirectory(fileNameInput);
            if (fileCk != null) {
                chatchError = false;
                if (tkFileChooser.getFileSelectionModel() == 0) {
                    updateCurrentDirectory(fileCk);
                }
                else {
                    approveSelectedFile(fileCk);
                }

            }
            else {
                fileCk = containsFile(fileNameInput);

                if (fileCk != null) {
                    chatchError = false;
                    approveSelectedFile(fileCk);
                }
                else {
                    if (fileNameInput.equals("..")) {
                        TKFile curDir = getCurrentDirectory();
                        TKFile curParentDir = TKFileUtilities.getParent(curDir);
                        if (curParentDir != null) {
                            updateCurrentDirectory(curParentDir);
                        }
                        return;
                    }
                    // The name is treated as a directory path with a trailing "/" and listed with
                    // errors ignored. It is accepted only if the listing is non-empty and the
                    // first entry's parent equals that path.
                    if (tkFileChooser.getBrowseType() != 100) // 在远程主机上不能这样访问
                    {
                        fileCk = new TKFile(fileNameInput + "/", 1);
                        TKFile[] files = listFiles(fileCk, true);

                        if (files != null && files.length > 0) {
                            TKFile parentFile = TKFileUtilities.getParent(files[0]);
                            if (parentFile.equals(fileCk)) {
                                // Setting the directory records it in the back history; addItem
                                // then rebuilds the combo's ancestor chain around it.
                                setCurrentDirectory(parentFile);
                                dirComboxModel.addItem(parentFile);
                                listDirectory(files);
                                chatchError = false;
                            }
                        }
                    }
                }
            }
        }
        else {
            // The busy cursor covers the whole resolution because up to four listings may be made
            // before an answer is found.
            TKScreenToolKit.setComponentCursorBusy(tkFileChooser.getDialog(), true);
            // For browse type 100 a relative path is made absolute with a leading "/", since it is
            // not joined to the current directory first.
            if (tkFileChooser.getBrowseType() == 100
                    && !fileNameInput.startsWith("/")) // FTP时要求输入绝对路径
            {
                fileNameInput = "/" + fileNameInput;
            }
            TKFile fileCk = new TKFile(fileNameInput, 1);
            // Tried in order: as a directory, then as a file in its parent's listing, then both
            // again relative to the current directory with exactly one "/" between, for example
            // "/home/u/" and "docs/a.txt" give "/home/u/docs/a.txt".
            boolean isFileApproved = approveDirectory(fileCk);
            chatchError = !isFileApproved;
            if (!isFileApproved) {
                TKFile approveFile = approveFile(new TKFile(fileNameInput));
                chatchError = (approveFile == null);
                if (!chatchError) {
                    approveSelectedFile(approveFile);
                }
                else {
                    String parentPath = getCurrentDirectory().getPath();
                    if (parentPath.endsWith("/")) {
                        parentPath = parentPath.substring(0,
                                parentPath.length() - 1);
                    }
                    fileNameInput = parentPath + (fileNameInput.startsWith("/") ? ""
                            : "/")
                            + fileNameInput;
                    fileCk = new TKFile(fileNameInput, 1);
                    chatchError = !approveDirectory(fileCk);
                    if (chatchError) {
                        approveFile = approveFile(new TKFile(fileNameInput));
                        chatchError = (approveFile == null);
                        if (!chatchError) {
                            approveSelectedFile(approveFile);
                        }
                    }
                }
            }
            TKScreenToolKit.setComponentCursorBusy(tkFileChooser.getDialog(), false);
        }
        // chatchError stays true only when no attempt matched, so one FileInexistent message
        // covers every failure on both branches.
        if (chatchError) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("FileInexistent"), false);
        }
    }

    /**
     * The single file and a one-element array are both set before approveAction so the chooser
     * sees a consistent selection.
     */
    private void approveSelectedFile(TKFile rtFile) {
        tkFileChooser.setSelectedFile(rtFile);
        tkFileChooser.setSelectedFiles(new TKFile[] { rtFile });
        tkFileChooser.approveAction();
    }

    /**
     * Lists without the busy cursor and with errors ignored. The directory is recognized only when
     * the listing is non-empty and the first entry's parent equals it, so an existing but empty
     * directory yields false. Model 0 opens it; other models approve it.
     */
    private boolean approveDirectory(TKFile directory) {
        TKFile[] files = listFiles(directory, true, false);
        if (files != null && files.length > 0) {
            TKFile parentFile = TKFileUtilities.getParent(files[0]);
            if (parentFile.equals(directory)) {
                if (tkFileChooser.getFileSelectionModel() == 0) {
                    dirComboxModel.addItem(parentFile);
                    setCurrentDirectory(parentFile);
                    listDirectory(files);
                }
                else
                {
                    approveSelectedFile(parentFile);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * A trailing slash yields null, and a file with no parent is returned as given. Otherwise the
     * parent's listing must hold an entry with the same name and the same fileType, and that
     * listed TKFile is returned instead of the argument.
     */
    private TKFile approveFile(TKFile file) {
        if (file.getPath().endsWith("/")) {
            return null;
        }

        TKFile parentFile = TKFileUtilities.getParent(file);
        if (parentFile == null) {
            return file;
        }

        String fileName = file.getName();

        TKFile[] files = listFiles(parentFile, true, false);
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                String fileName_ = files[i].getName();
                if (fileName_.equals(fileName)
                        && file.fileType() == files[i].fileType()) {
                    return files[i];
                }
            }
        }
        return null;
    }

    /**
     * Makes the selection coincide with the lead index, the keyboard focus, after Enter with
     * nothing selected. The table is changed only when the lead is a valid row.
     */
    private void setSelection() {
        if (isShowDetail) // detailTable
        {
            int rowCount = detailTable.getRowCount();
            int leadSelectIndex = detailTable.getSelectionModel().getLeadSelectionIndex();
            if (leadSelectIndex >= 0 && leadSelectIndex < rowCount) { // 设置物理焦点和逻辑焦点重合
                detailTable.setRowSelectionInterval(leadSelectIndex,
                        leadSelectIndex);
            }
        }
        else {
            int rowCount = jList.getModel().getSize();
            int leadSelectIndex = jList.getSelectionModel().getLeadSelectionIndex();
            if (leadSelectIndex < rowCount) { // 设置物理焦点和逻辑焦点重合
                jList.setSelectedIndex(leadSelectIndex);
            }
        }

    }

    // 文件列表创建
    private JPanel createDetailsView() {
        // Builds the detail table for four columns (name, size, type, date), all four registered
        // for sorting, with shared selection, double-click and type-ahead listeners, and wraps it
        // in a scroll pane.
        JPanel p = new JPanel(new BorderLayout());
        detailTableModel = new DetailsTableModel();
        detailTable = new TKSortTable(detailTableModel);
        detailTable.getTableHeader().setReorderingAllowed(false);
        detailTable.getSelectionModel().addListSelectionListener(fileSelectionListener);
        // Single selection unless the chooser allows multiple selection, matching the list view's
        // setting.
        detailTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (tkFileChooser.isMultiSelectionEnabled()) {
            detailTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        detailTable.addColumnSortAction(0);
        detailTable.addColumnSortAction(3);
        detailTable.addColumnSortAction(2);
        detailTable.addColumnSortAction(1);

        detailTable.addMouseListener(doubleClickListener);
        detailTable.addKeyListener(detailKeyAdp);
        detailTable.setAutoscrolls(true);
        // With auto-resize off, columns keep their widths and the table scrolls horizontally;
        // fixNameColumnWidth fills any leftover space once.
        detailTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        detailTable.setShowGrid(false);
        detailTable.setIntercellSpacing(new Dimension(0, 1));
        Font font = detailTable.getFont();
        // Row height is 22 for fonts smaller than 19 points and font size plus 3 otherwise, for
        // example 12 gives 22 and 20 gives 23.
        detailTable.setRowHeight(19>font.getSize()?22:font.getSize()+3);

        TableColumnModel columnModel = detailTable.getColumnModel();
        TableColumn[] columns = new TableColumn[4];
        for (int i = 0; i < 4; i++) {
            columns[i] = columnModel.getColumn(i);
            columns[i].setPreferredWidth(TKFileChooseUIDef.COLUMN_WIDTHS[i]);
        }
        TableCellRenderer cellRenderer = new DetailsTableCellRenderer();
        detailTable.setDefaultRenderer(Object.class, cellRenderer);

        JScrollPane scrollpane = new JScrollPane(detailTable);
        LookAndFeel.installColors(scrollpane.getViewport(),
                "Table.background", "Table.foreground");

        // The listener removes itself after the first resize, so later resizes keep whatever
        // widths the user has set.
        scrollpane.addComponentListener(new ComponentAdapter() {
            // 首次调整大小时按视口宽度加宽文件名列
            public void componentResized(ComponentEvent e) {
                JScrollPane sp = (JScrollPane) e.getComponent();
                fixNameColumnWidth(sp.getViewport().getSize().width);
                sp.removeComponentListener(this);
            }
        });
        p.add(scrollpane, BorderLayout.CENTER);
        return p;
    }

    /**
     * Gives any leftover viewport width to the name column, for example a 600 px viewport and a
     * 500 px table widen the name column by 100. A table already wider than the viewport is left
     * alone.
     */
    private void fixNameColumnWidth(int viewWidth) {
        TableColumn nameCol = detailTable.getColumnModel().getColumn(0);
        int tableWidth = detailTable.getPreferredSize().width;
        if (tableWidth < viewWidth) {
            nameCol.setPreferredWidth(nameCol.getPreferredWidth()
                    + (viewWidth - tableWidth));
        }

    }

    private ListModel getListModel() {
        return listModel;
    }

    private void initJList() {
        jList = new JList() {
            // 根据前缀进行文件查找的方法重写
            public int getNextMatch(String prefix, int start, Position.Bias bias) {
                // Case-insensitive prefix match against each entry's toString, scanning from start
                // in the bias direction to the end of the list without wrapping. Returns -1 when
                // nothing matches; bad arguments throw IllegalArgumentException as the JList
                // contract requires.
                ListModel model = getModel();
                int end = model.getSize();
                if (prefix == null || start < 0 || start >= end) {
                    throw new IllegalArgumentException();
                }
                boolean backwards = (bias == Position.Bias.Backward);
                for (int i = start; backwards ? (i >= 0) : (i < end); i += (backwards ? -1
                        : 1))
                {
                    TKFile file = (TKFile) model.getElementAt(i);
                    String filename = file.toString();
                    if (filename.regionMatches(true, 0, prefix, 0, prefix.length())) {
                        return i;
                    }
                }
                return -1;
            }
        };

        jList.setCellRenderer(new FileRenderer());
        // VERTICAL_WRAP with a visible row count of -1 fills columns top to bottom with as many
        // rows as the viewport height allows.
        jList.setLayoutOrientation(JList.VERTICAL_WRAP);
        jList.setVisibleRowCount(-1);
        jList.setAutoscrolls(true);

        jList.setModel(getListModel());

        jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (tkFileChooser.isMultiSelectionEnabled()) {
            jList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        jList.addListSelectionListener(fileSelectionListener);
        jList.addMouseListener(doubleClickListener);
        jList.addKeyListener(listKeyAdp);
    }

    /**
     * Reselects, in the table, every row whose TKFile equals one of the given files. Matching uses
     * equals rather than row numbers, so it works whatever the table's sort order. Null leaves the
     * current selection in place.
     */
    private void fileDetailSelected(TKFile[] selectedFiles) {
        if(selectedFiles == null) return;
        Vector files = new Vector();
        files.addAll(Arrays.asList(selectedFiles));

        detailTable.clearSelection();
        TKFile aimFile;
        for (int i = 0; i < detailTable.getRowCount(); i++) {
            aimFile = (TKFile) detailTable.getValueAt(i, 0);
            if (files.contains(aimFile)) {
                detailTable.getSelectionModel().addSelectionInterval(i, i);
            }
        }
    }

    /**
     * Same matching as fileDetailSelected, applied to the list model's entries.
     */
    private void fileListSelected(TKFile[] selectedFiles) {
        if (selectedFiles == null) return;
        Vector files = new Vector();
        files.addAll(Arrays.asList(selectedFiles));

        jList.clearSelection();
        TKFile aimFile;
        for (int i = 0; i < listModel.getSize(); i++) {
            aimFile = (TKFile) listModel.get(i);
            if (files.contains(aimFile)) {
                jList.getSelectionModel().addSelectionInterval(i, i);
            }
        }
    }

    /**
     * Keyed by TKFile and never cleared in this class, so each file's icon is worked out once for
     * the life of the UI.
     */
    private Hashtable iconCache = new Hashtable();

    private void cacheIcon(TKFile f, Icon i) {
        if ((f != null) && (i != null)) {
            iconCache.put(f, i);
        }
    }

    private Icon getCachedIcon(TKFile f) {
        return (Icon) iconCache.get(f);
    }

    /**
     * Order of preference: floppy, drive, computer, directory, then for files a resource icon
     * named after the extension, such as "txt.gif", falling back to the generic file icon. A root
     * always gets the hard-drive icon, overriding any earlier choice.
     */
    private Icon getFileIcon(TKFile f) {
        Icon icon = getCachedIcon(f);
        if (icon != null) {
            return icon;
        }
        icon = iconOfFile;
        if (f != null) {
            if (f.isFloppy()) {
                icon = iconOfFloppyDrive;
            }
            else if (f.isDrive()) {
                icon = iconOfHardDrive;
            }
            else if (f.isComputer()) {
                icon = iconOfComputer;
            }
            else if (f.isDirectory()) {
                icon = iconOfDirectory;
            }
            else if (f.isFile()) {
                String ext = f.getExtension() + ".gif";
                Icon tempIcon = TKResourceManager.getIcon(ext);
                if (tempIcon != null) {
                    icon = tempIcon;
                }
            }
            if (f.isRoot()) {
                icon = iconOfHardDrive;
            }
        }
        cacheIcon(f, icon);
        return icon;
    }

    /**
     * Works only with multiple selection enabled. Selection model 2 selects every list entry, 1
     * selects directories, 0 selects files; any other value does nothing.
     */
    public void selectAll() {
        if (!tkFileChooser.isMultiSelectionEnabled()) {
            return;
        }
        int dirnum = listModel.getSize();
        int fileStartIndex = 0;
        if (tkFileChooser.getFileSelectionModel() == 2) {
            jList.setSelectionInterval(fileStartIndex, dirnum - 1);
            return;
        }

        if (tkFileChooser.getFileSelectionModel() == 1) {
            selectAllDirectories();
            return;
        }

        if (tkFileChooser.getFileSelectionModel() == 0) {
            selectAllFiles();
            return;
        }
    }

    public void selectAllFiles() {
        // Each file extends the range from the first file to itself, so the result is one
        // contiguous range from the first file to the last, including any non-file entries between
        // them.
        int dirnum = this.listModel.getSize();
        int fileStartIndex = -1;
        for (int i = 0; i < dirnum; i++) {
            TKFile tkFile = (TKFile) listModel.getElementAt(i);
            if (tkFile != null && tkFile.isFile()) {
                if (fileStartIndex == -1) {
                    fileStartIndex = i;
                }
                if (fileStartIndex >= 0) {
                    jList.setSelectionInterval(fileStartIndex, i);
                }
            }
        }

        fileStartIndex = -1;
        for (int i = 0; i < dirnum; i++) {
            // The table loop reuses the list's size because listDirectory fills both views from
            // the same entries, though the table rows may be in a different sort order.
            TKFile tkFile = (TKFile) detailTable.getValueAt(i, 0);
            if (tkFile != null && tkFile.isFile()) {
                if (fileStartIndex == -1) {
                    fileStartIndex = i;
                }
                detailTable.setRowSelectionInterval(fileStartIndex, i);
            }
        }
    }

    public void selectAllDirectories() {
        // Same contiguous-range approach as selectAllFiles, applied to directories in both the
        // list and the table.
        int dirnum = this.listModel.getSize();
        int fileStartIndex = -1;
        for (int i = 0; i < dirnum; i++) {
            TKFile tkFile = (TKFile) listModel.getElementAt(i);
            if (tkFile != null && tkFile.isDirectory()) {
                if (fileStartIndex == -1) {
                    fileStartIndex = i;
                }
                jList.setSelectionInterval(fileStartIndex, i);
            }
        }

        fileStartIndex = -1;
        for (int i = 0; i < dirnum; i++) {
            TKFile tkFile = (TKFile) detailTable.getValueAt(i, 0);
            if (tkFile != null && tkFile.isDirectory()) {
                if (fileStartIndex == -1) {
                    fileStartIndex = i;
                }
                detailTable.setRowSelectionInterval(fileStartIndex, i);
            }
        }
    }

    /**
     * Refreshes the up and home buttons and relists the directory with errors reported. It does
     * not change the current directory, the combo or the history.
     */
    private void listDirectory(TKFile file) {
        if (file == null)
        {
            return;
        }

        setUpHomeBtnSts(file);
        listDirectory(listFiles(file, false));
    }

    private void listDirectory(TKFile[] files) {
        // The save label and, in selection model 1, the emptied name field are reset before the
        // null check, so even a failed listing resets them.
        if(isSave) {
            approveButton.setText(saveButtonText);
        }
        if(tkFileChooser.getFileSelectionModel() == 1) {
            setFileName("");
        }
        if (files == null) {
            return;
        }
        // allFiles keeps the array exactly as passed, including hidden and filter-rejected
        // entries; the views receive only the visible subset built below.
        allFiles = files;
        listModel.clear();
        jList.setSelectedIndex(-1); // 清空焦点情况
        Vector vf = new Vector();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isHidden())
                continue;

            // 选择目录模式下不显示文件
            if (tkFileChooser.getFileSelectionModel() == 1 && files[i].isFile())
                continue;

            // The filter applies to files only, so directories stay visible and navigation remains
            // possible under any filter.
            if (null != curFileFilter && files[i].isFile() && !curFileFilter.accept(files[i]))
                continue;

            listModel.addElement(files[i]);
            vf.add(files[i]);
        }
        if (detailTableModel != null) {
            // The table is rebuilt from the same subset, in the same order, as the list. The model
            // is null only before createDetailsView has run.
            detailTableModel.updateData(vf.toArray());
        }
        grabFocus();
    }

    private void installIcons() {
        // Takes look-and-feel icons from UIManager and the navigation icons from resource gifs.
        // installComponents builds the buttons from these fields, so it must run afterwards.
        iconOfDirectory = UIManager.getIcon("FileView.directoryIcon");
        iconOfBack = TKResourceManager.getIcon("backFC.gif");

        iconOfComputer = UIManager.getIcon("FileView.computerIcon");
        iconOfFile = UIManager.getIcon("FileView.fileIcon");

        iconOfHardDrive = UIManager.getIcon("FileView.hardDriveIcon");

        iconOfNewFolder = UIManager.getIcon("FileChooser.newFolderIcon");
        iconOfFloppyDrive = UIManager.getIcon("FileView.floppyDriveIcon");

        iconOfHomeFolder = TKResourceManager.getIcon("rootFC.gif");
        iconOfUpFolder = TKResourceManager.getIcon("upFC.gif");
        iconOfDetailView = UIManager.getIcon("FileChooser.detailsViewIcon");
        iconOfRefresh = TKResourceManager.getIcon("refreshFile.gif");

        iconOfListView = UIManager.getIcon("FileChooser.listViewIcon");
    }

    private void installStrings() {
        // isSave must already be set, through saveFile before setup, so that the look-in label
        // uses the SaveTo text.
        Locale.getDefault();

        lookInLabelMnemonic = UIManager.getInt("FileChooser.lookInLabelMnemonic");
        lookInLabelText = res.getString("lookInLabelText");
        if (isSave) {
            lookInLabelText = res.getString("SaveTo");
        }

        fileNameLabelMnemonic = UIManager.getInt("FileChooser.fileNameLabelMnemonic");
        fileNameLabelText = res.getString("fileNameLabelText");

        filesOfTypeLabelMnemonic = UIManager.getInt("FileChooser.filesOfTypeLabelMnemonic");
        filesOfTypeLabelText = res.getString("filesOfTypeLabelText");

        fileNameLabelMnemonic = UIManager.getInt("FileChooser.fileNameLabelMnemonic");
        fileNameLabelText = res.getString("fileNameLabelText");
        saveOfTypeLabelText = res.getString("SaveLabelText");

        cancelButtonText = res.getString("cancelButtonText");
        approveButtonText = res.getString("OpenButtonText");
        saveButtonText = res.getString("SaveButtonText");

        fileNameHeaderText = res.getString("fileNameHeaderText");
        fileSizeHeaderText = res.getString("fileSizeHeaderText");
        fileTypeHeaderText = res.getString("fileTypeHeaderText");
        fileDateHeaderText = res.getString("fileDateHeaderText");

        listViewButtonToolTipText = res.getString("listViewButtonToolTipText");
        detailsViewButtonToolTipText = res.getString("detailsViewButtonToolTipText");
        upFolderButtonToolTipText = res.getString("upFolderButtonToolTipText");
        detailsViewButtonToolTipText = res.getString("detailsViewButtonToolTipText");
        homeFolderButtonToolTipText = res.getString("homeFolderButtonToolTipText");
        refreshBtnToolTipText = res.getString("refreshBtnToolTipText");
        newdirBtnToolTipText = res.getString("newdirBtnToolTipText");
        backDirBtnToolTipText = res.getString("backDirBtnToolTipText");
    }

    // 建立弹出菜单
    private void installPopupMenu() {
        // The two view items start hidden and are shown by ViewButtonListener. Actions are added
        // directly, so each menu item follows its action's enabled state, which checkMenuEnable
        // copies from the toolbar buttons.
        pmiDetail.setText(detailsViewButtonToolTipText);
        pmiList.setText(listViewButtonToolTipText);

        pmiDetail.addActionListener(viewButtonListener);
        pmiList.addActionListener(viewButtonListener);

        pmiDetail.setVisible(false);
        pmiList.setVisible(false);

        JMenuItem topItem = new JMenuItem("topItem");
        popupMenu.add(topItem);
        topItem.setVisible(false);
        popupMenu.add(topItem);

        popupMenu.add(backAction);
        popupMenu.add(upFolderAction);
        popupMenu.add(goHomeAction);
        popupMenu.addSeparator();
        popupMenu.add(refreshAction);
        popupMenu.add(newFolderAction);
    }

    private void installComponents() {
        // Lays out the directory row with its toolbar, the list view in the centre, and below it
        // the name row, the type row and the buttons. Order matters: initCenterPanel creates
        // jList, which initFileNameTextField copies a colour from, and createDetailsView must
        // precede setupKeyInput, which binds keys on detailTable.
        mainPanel.setBorder(new EmptyBorder(12, 12, 11, 11));
        mainPanel.setLayout(new BorderLayout(0, 11));

        JPanel topPanel = new JPanel(new BorderLayout(11, 0));
        JPanel topButtonPanel = new JPanel();
        topButtonPanel.setLayout(new BoxLayout(topButtonPanel, BoxLayout.LINE_AXIS));
        topPanel.add(topButtonPanel, BorderLayout.AFTER_LINE_ENDS);
        mainPanel.add(topPanel, BorderLayout.NORTH);

        initDirCombox(topPanel);
        // 下拉列表收起时按选中项更新当前目录
        dirCombox.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            // Closing the combo's popup applies the chosen directory; the action ignores the null
            // event.
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                directoryComboBoxAction.actionPerformed(null);
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });

        topPanel.add(dirCombox, BorderLayout.CENTER);

        backButton = new TKButton(iconOfBack);
        backButton.setMargin(shrinkWrap);
        topButtonPanel.add(backButton);
        topButtonPanel.add(Box.createRigidArea(holStrut5));
        backButton.addActionListener(backAction);
        backButton.setToolTipText(backDirBtnToolTipText);

        initUpFolderButton();
        topButtonPanel.add(upFolderButton);
        topButtonPanel.add(Box.createRigidArea(holStrut5));

        initHomeFolderButton();
        topButtonPanel.add(homeFolderButton);
        topButtonPanel.add(Box.createRigidArea(holStrut5));

        initRefreshBotton();
        topButtonPanel.add(refreshBotton);
        topButtonPanel.add(Box.createRigidArea(holStrut5));

        initNewDirButton();
        topButtonPanel.add(newdirButton);
        topButtonPanel.add(Box.createRigidArea(holStrut5));

        initDetailViewButton();
        topButtonPanel.add(detailViewButton);

        initListViewButton();
        topButtonPanel.add(listViewButton);

        // The list view is created here, before the name field, because initFileNameTextField
        // reads jList's background.
        initCenterPanel();

        JPanel bellowPanel = new JPanel();
        bellowPanel.setLayout(new BoxLayout(bellowPanel, BoxLayout.Y_AXIS));
        mainPanel.add(bellowPanel, BorderLayout.SOUTH);

        JPanel fnPanel = new JPanel();
        fnPanel.setLayout(new BoxLayout(fnPanel, BoxLayout.LINE_AXIS));
        bellowPanel.add(fnPanel);
        bellowPanel.add(Box.createRigidArea(verStrut5));
        AlignedLabel fnLabel = new AlignedLabel(fileNameLabelText);
        fnLabel.setDisplayedMnemonic(fileNameLabelMnemonic);
        fnPanel.add(fnLabel);
        initFileNameTextField(fnPanel, fnLabel);

        JPanel fotPanel = new JPanel();
        fotPanel.setLayout(new BoxLayout(fotPanel, BoxLayout.LINE_AXIS));
        bellowPanel.add(fotPanel);
        AlignedLabel fsotLabel = new AlignedLabel(filesOfTypeLabelText);
        fsotLabel.setDisplayedMnemonic(filesOfTypeLabelMnemonic);
        fotPanel.add(fsotLabel);
        initFilterCombox(fotPanel, fsotLabel);

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new ButtonAreaLayout());

        approveButton = new TKButton(approveButtonText);
        approveButton.addActionListener(approveSelectionAction);

        if (isSave) {
            approveButton.setText(saveButtonText);
            fsotLabel.setText(saveOfTypeLabelText);
        }
        buttonPanel.add(approveButton);

        cancelButton = new TKButton(cancelButtonText);
        cancelButton.addActionListener(new CancelSelectionAction());

        buttonPanel.add(cancelButton);
        // The buttons are attached only when the chooser shows control buttons;
        // setControlButtonsAreShown toggles the panel's visibility later.
        if (tkFileChooser.getControlButtonsAreShown()) {
            bellowPanel.add(buttonPanel);
        }

        // 根据组件所有者来大小优先确定
        groupLabels(new AlignedLabel[] { fnLabel, fsotLabel });
        // The detail view is built eagerly even though the list is shown first, because key
        // bindings, mouse listeners and the naming below all expect detailTable to exist.
        detailsViewPanel = createDetailsView();

        setupKeyInput();
        // In selection model 1 files are never listed, so the type row is hidden.
        if (tkFileChooser.getFileSelectionModel() == 1) { // 如果是选择目录，则隐去文件过滤器的设置
            fotPanel.setVisible(false);
        }

        // Name the components which can be tested for scripts
        dirCombox.setName("_ComboBox_Directory");
        detailTable.setName("_Table_Detail");
        detailViewButton.setName("_Button_DetailView");
        listViewButton.setName("_Button_ListView");
        upFolderButton.setName("_Button_UpFolder");
        homeFolderButton.setName("_Button_HomeFolder");
        refreshBotton.setName("_Button_Refresh");
        newdirButton.setName("_Button_NewDirectory");
        fileNameTextField.setName("_TextField_FileName");
        filterComboBox.setName("_ComboBox_FileFilter");
        approveButton.setName("_Button_Open");
        cancelButton.setName("_Button_Cancel");
    }

    private void initDirCombox(JPanel topPanel) {
        // DirectoryComboBoxModel's constructor selects rootDirs[0], so rootDirs must already be
        // filled, as setup does before jbInit.
        dirCombox = new JComboBox();
        dirComboxModel = new DirectoryComboBoxModel();
        JLabel lookInLabel = new JLabel(lookInLabelText);
        lookInLabel.setDisplayedMnemonic(lookInLabelMnemonic);
        topPanel.add(lookInLabel, BorderLayout.BEFORE_LINE_BEGINS);
        dirCombox.getAccessibleContext().setAccessibleDescription(lookInLabelText);
        dirCombox.putClientProperty("JComboBox.lightweightKeyboardNavigation",
                "Lightweight");
        lookInLabel.setLabelFor(dirCombox);
        dirCombox.setModel(dirComboxModel);
        dirCombox.setRenderer(new DirectoryComboBoxRenderer());
        dirCombox.setAlignmentX(Component.LEFT_ALIGNMENT);
        dirCombox.setAlignmentY(JComponent.TOP_ALIGNMENT);
        dirCombox.setMaximumRowCount(8);
        dirCombox.setUI(new TKComboBoxUI(true));// 设为当前实现类
    }

    private void initFilterCombox(JPanel fotPanel, AlignedLabel fsotLabel) {
        // The filter combo and the name field are registered under one mark and aligned together,
        // which is why the name field must already exist here.
        filterComboBox = new JComboBox(tkFileChooser.getFilters());
        filterComboBox.setUI(new TKComboBoxUI(true));
        String mark = "sameComboBox";
        TKComponentToolkit.addAlignComponent(mark, filterComboBox);
        TKComponentToolkit.addAlignComponent(mark, fileNameTextField);
        TKComponentToolkit.alignComponents(mark, 0);
        filterComboBox.getAccessibleContext().setAccessibleDescription(filesOfTypeLabelText);
        fsotLabel.setLabelFor(filterComboBox);
        filterComboBox.setRenderer(new FilterComboBoxRenderer());
        fotPanel.add(filterComboBox);
        filterComboBox.addActionListener(filterComboBoxAction);
    }

    private void initCenterPanel() {
        // The list view is shown first. An empty panel occupies the centre panel's line-end slot.
        centerPanel = new JPanel(new BorderLayout());
        listViewPanel = createListView();
        listViewPanel.setPreferredSize(LIST_PREF_SIZE);
        currentViewPanel = listViewPanel; // 初始加载列表面板
        centerPanel.add(listViewPanel, BorderLayout.CENTER);
        JPanel inclosurePanel = new JPanel(new BorderLayout());

        centerPanel.add(inclosurePanel, BorderLayout.AFTER_LINE_ENDS);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
    }

    private void initFileNameTextField(JPanel fnPanel, AlignedLabel fnLabel) {
        // The maximum size is unlimited in width but fixed at the preferred height, so the
        // BoxLayout row stretches the field horizontally only.
        fileNameTextField = new TKTextField(35) {
            public Dimension getMaximumSize() {
                return new Dimension(Short.MAX_VALUE,
                        super.getPreferredSize().height);
            }
        };

        fnPanel.add(fileNameTextField);
        fnLabel.setLabelFor(fileNameTextField);

        fileNameTextField.setBackground(jList.getBackground());
        fileNameTextField.setText(tkFileChooser.getDefaultFileName());
        fileNameTextField.setBorder(BorderFactory.createLoweredBevelBorder());
    }

    private void initListViewButton() {
        // Both view toggle buttons start hidden here; ViewButtonListener controls their visibility
        // afterwards.
        listViewButton = new TKButton(iconOfListView);
        listViewButton.setToolTipText(listViewButtonToolTipText);
        listViewButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        listViewButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
        listViewButton.setMargin(shrinkWrap);
        listViewButton.addActionListener(viewButtonListener);
        listViewButton.setVisible(false);
        detailViewButton.setVisible(false);
    }

    private void initDetailViewButton() {
        detailViewButton = new TKButton(iconOfDetailView);
        detailViewButton.setToolTipText(detailsViewButtonToolTipText);
        detailViewButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        detailViewButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
        detailViewButton.setMargin(shrinkWrap);
        detailViewButton.addActionListener(viewButtonListener);
    }

    private void initNewDirButton() {
        newdirButton = new TKButton(iconOfNewFolder);
        newdirButton.setToolTipText(newdirBtnToolTipText);
        newdirButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        newdirButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
        newdirButton.setMargin(shrinkWrap);
        newdirButton.addActionListener(newFolderAction);
    }

    private void initRefreshBotton() {
        refreshBotton = new TKButton(iconOfRefresh);
        refreshBotton.setToolTipText(refreshBtnToolTipText);
        refreshBotton.setAlignmentX(Component.LEFT_ALIGNMENT);
        refreshBotton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
        refreshBotton.setMargin(shrinkWrap);
        refreshBotton.addActionListener(new RefreshAction());
    }

    private void initHomeFolderButton() {
        homeFolderButton = new TKButton(iconOfHomeFolder);
        homeFolderButton.setToolTipText(homeFolderButtonToolTipText);
        homeFolderButton.getAccessibleContext().setAccessibleName(homeFolderAccessibleName);
        homeFolderButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        homeFolderButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
        homeFolderButton.setMargin(shrinkWrap);
        homeFolderButton.addActionListener(goHomeAction);
    }

    private void initUpFolderButton() {
        upFolderButton = new TKButton(iconOfUpFolder);
        upFolderButton.setToolTipText(upFolderButtonToolTipText);
        upFolderButton.getAccessibleContext().setAccessibleName(upFolderAccessibleName);
        upFolderButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        upFolderButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
        upFolderButton.setMargin(shrinkWrap);
        upFolderButton.addActionListener(upFolderAction);
    }

    /**
     * 文件列表面板的创建方法.
     */
    private JPanel createListView() {
        JPanel p = new JPanel(new BorderLayout());
        initJList();

        JScrollPane scrollpane = new JScrollPane(jList);
        p.add(scrollpane, BorderLayout.CENTER);
        return p;
    }

    private static void groupLabels(AlignedLabel[] group) {
        // Every label gets a reference to the same array, so AlignedLabel can size all of them to
        // the widest member.
        for (int i = 0; i < group.length; i++) {
            group[i].group = group;
        }
    }

    private void setupKeyInput() {
        // Focusing the name field clears both views' selections, which through
        // FileSelectionListener empties selectedFiles so that approve acts on typed text; in save
        // mode the save label is restored.
        fileNameTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                jList.clearSelection();
                detailTable.clearSelection();
                if (isSave) {
                    approveButton.setText(saveButtonText);
                }
            }
        });
        
        // InputMap
        AbstractAction selectAllAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                selectAll();
            }
        };

        // The same bindings go on both views, each active only while that view has focus: Ctrl+A
        // selects all, Backspace goes up, Home goes to the top, F5 refreshes and Enter approves.
        detailTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                KeyEvent.CTRL_MASK),
                "ctrl-all");
        detailTable.getActionMap().put("ctrl-all", selectAllAction);

        detailTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE,
                0),
                "backspace");
        detailTable.getActionMap().put("backspace", upFolderAction);
        // list
        jList.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                KeyEvent.CTRL_MASK),
                "ctrl-all");
        jList.getActionMap().put("ctrl-all", selectAllAction);

        jList.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE,
                0),
                "backspace");
        jList.getActionMap().put("backspace", upFolderAction);
        
        //home 
        detailTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "home");
        detailTable.getActionMap().put("home", goHomeAction);
        
        //F5
        detailTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "refresh");
        detailTable.getActionMap().put("refresh", refreshAction);
        
        //home 
        jList.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "home");
        jList.getActionMap().put("home", goHomeAction);
        
        //F5
        jList.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "refresh");
        jList.getActionMap().put("refresh", refreshAction);
        
        // 回车功能
        detailTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                0), "enter");
        detailTable.getActionMap().put("enter", approveSelectionAction);
        
        // 回车功能
        jList.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                "enter");
        jList.getActionMap().put("enter", approveSelectionAction);

        // 回车功能
        fileNameTextField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                0), "enter");
        // Enter in the name field runs approve with the field as source, which
        // ApproveSelectionAction treats like a button press.
        fileNameTextField.getActionMap().put("enter", approveSelectionAction);

    }

    TKFileFilter[] filters;

    public boolean getControlButtonsAreShown() {
        return isControlBtnShown;
    }

    /**
     * buttonPanel exists only after setup has built the UI, so this must not be called earlier.
     */
    public void setControlButtonsAreShown(boolean isShown) {
        isControlBtnShown = isShown;
        buttonPanel.setVisible(isShown);
    }

    /**
     * Reads the list's selection even while the detail view is showing, copying the elements into
     * a TKFile array; nothing selected gives an empty array.
     */
    public TKFile[] getSelectedFiles() {
        Object[] listFiles = jList.getSelectedValues();
        TKFile[] files = new TKFile[listFiles.length];
        System.arraycopy(listFiles, 0, files, 0, listFiles.length);

        return files;
    }

    /**
     * 返回选择的文件对象.
     */
    public TKFile getSelectedFile() {
        // Null when the list has no selection; otherwise the first selected list entry.
        Object[] listFiles = jList.getSelectedValues();
        if (listFiles.length == 0) {
            return null;
        }
        TKFile[] files = new TKFile[listFiles.length];
        System.arraycopy(listFiles, 0, files, 0, listFiles.length);

        return files[0];
    }

    public TKFileFilter getSelectedFilter() {
        return curFileFilter;
    }

    /**
     * Several files give space-separated quoted names, for example "\"a.txt\" \"b.txt\""; a single
     * file gives its bare name; null or empty gives "".
     */
    private String fileNameString(Object[] files) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; files != null && i < files.length; i++) {
            if (i > 0) {
                buf.append(" ");
            }
            if (files.length > 1) {
                buf.append("\"");
            }
            buf.append(fileNameString(files[i]));
            if (files.length > 1) {
                buf.append("\"");
            }
        }
        return buf.toString();
    }

    private String fileNameString(Object file) {
        if (file == null) {
            return null;
        }
        else {
            return ((TKFile) file).getName();
        }
    }

    /**
     * The flag is cleared after setting the text so that a name filled in by a selection is not
     * treated as typed input.
     */
    private void setFileName(String filename) {
        if (fileNameTextField != null) {
            fileNameTextField.setText(filename);
        }
        isFileNameChg = false;
    }

    public boolean isMultiSelectionEnabled() {
        return tkFileChooser.isMultiSelectionEnabled();
    }

    private void setDirectorySelected(boolean isSelected) {
        isDirectorySelected = isSelected;
    }

    private boolean isDirectorySelected() {
        return isDirectorySelected;
    }

    /**
     * Empties the list, combo, table and name field and disables back, but leaves the current
     * directories and the history stacks alone.
     */
    public void clear() {
        listModel.clear();
        rootDirs = null;
        dirComboxModel.removeAllItems();
        detailTableModel.setRowCount(0);
        detailTableModel.clear();
        backButton.setEnabled(false);
        fileNameTextField.setText("");
        dirCombox.updateUI();
        detailTable.repaint();
    }

    public void updateRootList(TKFile[] roots) {
        rootDirs = roots;
    }

    /**
     * 更新根目录.
     */
    public void update() {
        // Everything, including both back stacks, is reset before the roots are fetched again for
        // the current directory, so history starts over.
        listModel.clear();
        dirComboxModel.removeAllItems();
        detailTableModel.setRowCount(0);
        detailTableModel.clear();

        directoriesFtp.clear();
        directoriesNormal.clear();

        backButton.setEnabled(false);

        TKFile curFile = getCurrentDirectory();
        // listRoot returns roots and ordinary entries together; parseRootDirectory separates them.
        TKFile[] files = fileModel.listRoot(curFile);
        if (files != null && files.length > 0) {
            Vector fileList = new Vector();
            rootDirs = parseRootDirectory(files, fileList);
            if (rootDirs != null && rootDirs.length > 0) {
                dirComboxModel.addItem(rootDirs[0]);
                setCurrentDirectory(rootDirs[0]);
            }
            if (fileList.size() > 0) {
                if (tkFileChooser.getBrowseType() == 100) {
                    notifyFtpConnected(true);
                }
                TKFile[] tfs = new TKFile[fileList.size()];
                fileList.copyInto(tfs);
                // When the entries came from another folder than the current directory, that
                // folder becomes current, so the combo and the listing agree.
                if (tfs != null
                        && tfs.length > 0
                        && !TKFileUtilities.getParent(tfs[0]).equals(getCurrentDirectory()))
                {
                    setCurrentDirectory(TKFileUtilities.getParent(tfs[0]));
                    dirComboxModel.addItem(getCurrentDirectory());
                }
                listDirectory(tfs);
            }
        }
        fileNameTextField.setText("");
    }

    public void updateFileList(TKFile[] files, TKFile path) {
        // Replaces the contents with the given files, and with path as the current directory when
        // it is non-null. Null files leave the views empty after the label resets in
        // listDirectory.
        listModel.clear();
        dirComboxModel.removeAllItems();
        detailTableModel.setRowCount(0);
        detailTableModel.clear();

        backButton.setEnabled(false);

        if (path != null) {
            dirComboxModel.addItem(path);
            setCurrentDirectory(path);
        }
        listDirectory(files);
    }

    public void notifyFtpConnected(boolean isFtpConnected) {
        this.isFtpConnected = isFtpConnected;
    }

    private void setUpHomeBtnSts(TKFile oDirectory) {
        // For browse type 101 up and home are disabled exactly at lastToolkitPath. For other types
        // both are enabled only while the directory has a parent.
        if (null == oDirectory) {
            return;
        }
        int brwType = tkFileChooser.getBrowseType();
        if (brwType == 101) {
            if (oDirectory.getPath().equals(TKFileUtilities.lastToolkitPath.getPath())) {
                upFolderButton.setEnabled(false);
                homeFolderButton.setEnabled(false);
            }
            else {
                upFolderButton.setEnabled(true);
                homeFolderButton.setEnabled(true);
            }
        }
        else {
            upFolderButton.setEnabled(TKFileUtilities.getParent(oDirectory) != null);
            homeFolderButton.setEnabled(TKFileUtilities.getParent(oDirectory) != null);
        }
    }

    public boolean setup(TKFileChooser tkChooser) {
        // Builds the UI for the chooser and shows its first directory. Returns false, with no
        // components built, when the model reports no roots or entries for the current directory.
        tkFileChooser = tkChooser;
        TKFile curFile = getCurrentDirectory();
        if (curFile == null) {
            // With no current directory yet, an empty-path TKFile asks the model for its default
            // roots.
            curFile = new TKFile("");
        }
        TKFile[] files = fileModel.listRoot(curFile);
        Vector fileList = new Vector();
        if (files != null && files.length > 0) {
            rootDirs = parseRootDirectory(files, fileList);
            filters = tkChooser.getFilters();
            int iSize = 0;
            if (null != filters) {
                iSize = filters.length;
            }
            // When the first filter slot is null the last filter becomes current; otherwise the
            // first one does.
            if (filters != null && iSize > 0) {
                if (null == filters[0]) {
                    curFileFilter = filters[iSize - 1];
                }
                else {
                    curFileFilter = filters[0];
                }
            }
            // Failures while building the UI are traced and setup carries on.
            try {
                jbInit();
            }
            catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
            // The combo is editable only for browse type 102 or a pending save-as; the save-as
            // flag is consumed here, so it applies to a single setup.
            if (rootDirs != null && rootDirs.length > 0) {
                int brwType = tkFileChooser.getBrowseType();
                if (brwType == 101) {
                    dirCombox.setEnabled(false);
                }
                else if (brwType == 100) { // FTP时用户没有文件系统的权限，确定应该从主路径开始
                    dirCombox.setEnabled(false);
                    dirComboxModel.addItem(rootDirs[0]);
                    setCurrentDirectory(rootDirs[0]);
                }
                else {
                    if (brwType == 102 || isSaveAsOpr) {
                        dirCombox.setEnabled(true); // 本地浏览可以选择盘符
                        isSaveAsOpr = false;
                    }
                    else {
                        dirCombox.setEnabled(false);
                    }
                    dirComboxModel.addItem(rootDirs[0]);
                    setCurrentDirectory(rootDirs[0]);
                }

            }

            // Ordinary entries mean the model already listed a folder: for browse type 100 that
            // proves the connection, and their parent becomes the current directory.
            if (fileList.size() > 0) {
                if (tkFileChooser.getBrowseType() == 100) {
                    notifyFtpConnected(true);
                }
                TKFile[] tfs = new TKFile[fileList.size()];
                fileList.copyInto(tfs);
                if (tfs != null && tfs.length > 0) {
                    TKFile upPath = TKFileUtilities.getParent(tfs[0]);
                    if (upPath != null) {
                        setCurrentDirectory(upPath);
                        dirComboxModel.addItem(upPath);
                    }
                }
                listDirectory(tfs);
            }
            grabFocus();

            // History starts fresh with the current directory as its only entry, so the back
            // button stays disabled until the user moves.
            directoriesFtp.clear();
            directoriesNormal.clear();
            pushDirectory(getCurrentDirectory());
            backButton.setEnabled(false);

            return true;
        }
        return false;
    }

    /**
     * Focuses the visible view; the list takes focus only when it has entries.
     */
    private void grabFocus() {
        if (isShowDetail) {
            if (detailTable != null) {
                detailTable.requestFocus();
            }
        }
        else if (jList != null) {
            jList.getLeadSelectionIndex();
            if (listModel.size() > 0) {
                jList.requestFocus();
            }
        }
    }

    private void jbInit() throws Exception {
        // Order matters: icons and strings are read while components are built, and the popup menu
        // and mouse listeners need the built list and table.
        installIcons();
        installStrings();
        installComponents();
        installPopupMenu();
        // Popup triggers are checked on press, release and click because isPopupTrigger is true on
        // press on some platforms and on release on others.
        detailTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                checkMouseOnDetailTable(e);
            }

            public void mouseReleased(MouseEvent e) {
                checkMouseOnDetailTable(e);
            }

            public void mouseClicked(MouseEvent e) {
                checkMouseOnDetailTable(e);
            }
        });
        jList.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                checkMouseOnList(e);
            }

            public void mouseReleased(MouseEvent e) {
                checkMouseOnList(e);
            }

            public void mouseClicked(MouseEvent e) {
                checkMouseOnList(e);
            }
        });
        // The adapter sets isFileNameChg when the name text changes, which ApproveSelectionAction
        // uses to prefer typed input.
        tkTextChangeAdapter.addTextComponent(fileNameTextField);
    }

    // 弹出菜单项的可用状态与工具栏按钮保持一致
    private void checkMenuEnable() {
        backAction.setEnabled(backButton.isEnabled());
        goHomeAction.setEnabled(homeFolderButton.isEnabled());
        upFolderAction.setEnabled(upFolderButton.isEnabled());
        refreshAction.setEnabled(refreshBotton.isEnabled());
        newFolderAction.setEnabled(newdirButton.isEnabled());
    }

    private void checkMouseOnDetailTable(MouseEvent e) {
        // Syncs the menu items with the toolbar buttons, then shows the menu at the position
        // TKScreenToolKit computes for the click point.
        Point p = e.getPoint();
        if (e.isPopupTrigger()) {
            checkMenuEnable();
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(detailTable, popupMenu, p.x, p.y);
            popupMenu.show(detailTable, point.x, point.y);
        }
    }

    private void checkMouseOnList(MouseEvent e) {
        Point p = e.getPoint();
        if (e.isPopupTrigger()) {
            checkMenuEnable();
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(jList, popupMenu, p.x, p.y);
            popupMenu.show(jList, point.x, point.y);
        }
    }

    // 记录浏览过的目录，供后退使用
    private void pushDirectory(TKFile dir) {
        // Records a visited directory for the back action: browse type 100 uses its own stack and
        // records only while connected, and all other types share directoriesNormal.
        Stack directories = directoriesFtp;
        if (dir == null) {
            return;
        }
        int brwType = tkFileChooser.getBrowseType();
        if (brwType != 100) {
            directories = directoriesNormal;
        }
        else if (!isFtpConnected) {
            return;
        }
        // A directory equal to the top is not pushed again, so relisting the same folder adds no
        // history. The back button is enabled whenever an entry already existed before this push.
        if (!directories.empty()) {
            TKFile peekDir = (TKFile) directories.peek();
            TKFile currPath = getCurrentDirectory();
            if (peekDir.equals(dir)) {
                return;
            }
            if ((directories.size() > 0 || !peekDir.equals(currPath)) && backButton != null) {
                backButton.setEnabled(true);
            }
        }
        directories.push(dir);
    }

    private TKFile popDirectory() {
        // Removes and returns the previous directory. The current directory is skipped when it is
        // the very object on top, compared with ==.
        TKFile peekDir = null;
        Stack directories = directoriesFtp;
        int brwType = tkFileChooser.getBrowseType();
        if (brwType != 100) {
            directories = directoriesNormal;
        }
        if (!directories.empty()) {
            try {
                peekDir = (TKFile) directories.pop();
                // If the second pop fails on an empty stack, the exception is traced and the first
                // popped entry is returned.
                if (peekDir == getCurrentDirectory()) {
                    peekDir = (TKFile) directories.pop();
                }
            }
            catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
        }
        // The back button is disabled as soon as the history is empty.
        if (directories.empty() && backButton != null) {
            backButton.setEnabled(false);
        }
        return peekDir;
    }

    private TKFile[] parseRootDirectory(TKFile[] files, Vector outFiles) {
        // Splits the model's result into roots, returned as an array, and everything else,
        // appended to outFiles. Null or empty input returns null and leaves outFiles untouched.
        if (files == null || files.length == 0)
        {
            return null;
        }

        Vector root = new Vector();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isRoot()) {
                root.add(files[i]);
            }
            else {
                outFiles.add(files[i]);
            }
        }
        TKFile[] roots = new TKFile[root.size()];
        root.copyInto(roots);
        return roots;
    }

    public void setFileModel(TKFileModel fileModel) {
        this.fileModel = fileModel;
    }

    public TKFileModel getFileModel() {
        return fileModel;
    }

    public JPanel getFileChooserUI() {
        // Sets a small preferred size on the panel before handing it out.
        mainPanel.setPreferredSize(new Dimension(100, 30));
        return mainPanel;
    }

    public void setCurrentDirectory(TKFile curDir, int browseType) {
        // Stores the current directory for the given browse type without pushing history or
        // listing anything. The root path comes from TKCommonUtil, or from SystemManager when that
        // is null.
        TKFile _curDir = curDir;

        String strRootPath = null;
        if (null != TKCommonUtil.getRootPath()) {
            strRootPath = TKCommonUtil.getRootPath();
        }
        else {
            SystemManager oSystemManager = new SystemManager();
            strRootPath = oSystemManager.getSystemRootDirectory();
        }

        // For the FTP browse type, when lastToolkitPath does not contain the root path, the
        // working value becomes a drive TKFile for the root path.
        if (!TKFileUtilities.lastToolkitPath.toString().contains(strRootPath)
                && browseType == TKFileChooser.TKFILECHOOSER_BROWSE_FTP) {
            _curDir = new TKFile(strRootPath, 1, true, "Drive");
        }

        // A file path other than the root path is replaced by its parent directory for the non-FTP
        // stores.
        if (_curDir.isFile()&&!isCurpathSameWithRootpath(_curDir.getPath(), strRootPath)) {
            _curDir =TKFileUtilities.getParent(curDir);
        }
        if (browseType == TKFileChooser.TKFILECHOOSER_BROWSE_FTP) {
            currentFtpDir = curDir;
        }
        else if (browseType == TKFileChooser.TKFILECHOOSER_BROWSE_TOOLKIT) {
            currentTlkDir = _curDir;
        }
        else {
            currentNorDir = _curDir;
        }
    }

    /**
     * Compares two paths after giving each a trailing "/" and, when it holds a backslash, turning
     * '/' into '\\'. For example "/opt/tk" and "/opt/tk/" both become "/opt/tk/" and match.
     */
    public boolean isCurpathSameWithRootpath(String curPath, String rootPath) {
        if ('/' != curPath.charAt(curPath.length() - 1)) {
            curPath = curPath + "/";
        }
        if (curPath.contains("\\")) {
            curPath = curPath.replace('/', '\\');
        }
        if ('/' != rootPath.charAt(rootPath.length() - 1)) {
            rootPath = rootPath + "/";
        }
        if (rootPath.contains("\\")) {
            rootPath = rootPath.replace('/', '\\');
        }

        if (rootPath.equals(curPath)) {
            return true;
        }

        return false;
    }

    public void setCurrentDirectory(TKFile curDir) {
        // The push happens before the new directory is stored, so pushDirectory still sees the
        // previous current directory.
        int brwType = tkFileChooser.getBrowseType();
        pushDirectory(curDir);
        setCurrentDirectory(curDir, brwType);
    }

    public TKFile getCurrentDirectory() {
        // Browse type 100 reads currentFtpDir, 101 reads currentTlkDir, and every other type reads
        // currentNorDir.
        int brwType = tkFileChooser.getBrowseType();
        if (brwType == 100) {
            return currentFtpDir;
        }
        if (brwType == 101) {
            return currentTlkDir;
        }
        return currentNorDir;
    }

    public TKFile containsFile(String fileName) {
        // allFiles must have been filled by listDirectory. The search covers hidden and
        // filter-rejected entries too and ignores case.
        for (int i = 0; i < allFiles.length; i++) {
            TKFile f = allFiles[i];
            if (f.getName().equalsIgnoreCase(fileName.trim())) {
                return f;
            }
        }
        return null;
    }

    public TKFile containsDirectory(String dirName) {
        // Only visible, non-file entries of the list model count, compared case-insensitively with
        // the trimmed name.
        for (int i = 0; i < listModel.getSize(); i++) {
            TKFile f = (TKFile) listModel.getElementAt(i);
            if (!f.isFile() && f.getName().equalsIgnoreCase(dirName.trim())) {
                return f;
            }
        }
        return null;
    }

    protected boolean updateCurrentDirectory(TKFile f) {
        // Opens a directory: a file is turned into its parent, the directory is listed, and then
        // the current directory, history, combo and both views are updated. Listing failures show
        // a message and snap the combo back to the current directory.
        boolean isSucc = false;
        if (f == null) {
            return isSucc;
        }
        // A file's parent path is opened instead, so callers can pass a file to show the folder
        // that holds it.
        if (f.isFile() && TKFileUtilities.getParent(f) != null) {
            f = new TKFile(TKFileUtilities.getParent(f).getPath(), 1);
        }
        TKFile tempFile = f;
        TKFile[] tfs = listFiles(tempFile, false);
        if (tfs == null) {
            // Save mode reports DirectoryInexistent, a lost connection reports TKComm_Fail, and
            // browse type 102 reports DirectoryInexistent. Any other failure falls back to
            // relisting the current directory with errors ignored.
            if (isSave || !TKCommUtility.isConnected()) {
                if (isSave) {
                    TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                            res.getString("DirectoryInexistent"), false);
                    dirComboxModel.addItem(getCurrentDirectory());
                    return false;
                }
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("TKComm_Fail"), false);
                dirComboxModel.addItem(getCurrentDirectory());
                return false;
            }
            if (tkFileChooser.getBrowseType() == 102) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("DirectoryInexistent"), false);
                dirComboxModel.addItem(getCurrentDirectory());
                return false;
            }
            tfs = listFiles(getCurrentDirectory(), true);
        }
        if (tfs == null) {
            return false;
        }
        // The new current directory is taken from the first entry's parent unless that is null or
        // hidden, in which case the requested directory is used. An empty listing keeps the
        // current directory but still clears the views.
        if (tfs != null && tfs.length > 0) {
            TKFile prtF = TKFileUtilities.getParent(tfs[0]);
            if (prtF != null && !prtF.isHidden()) {
                setCurrentDirectory(prtF);
            }
            else {
                setCurrentDirectory(tempFile);
            }
            dirComboxModel.addItem(getCurrentDirectory());
        }
        listDirectory(tfs);

        return isSucc;
    }

    /**
     * Lists with the busy cursor shown and the UI locked.
     */
    private TKFile[] listFiles(TKFile tkFile, boolean isNeglectErr) {
        return listFiles(tkFile, isNeglectErr, true);
    }

    private TKFile[] listFiles(TKFile tkFile, boolean isNeglectErr, boolean isLockUI) {
        // The busy cursor is shown only while the model call runs. Any non-null result for browse
        // type 100 proves the connection and sets isFtpConnected.
        if (isLockUI) {
            TKScreenToolKit.setComponentCursorBusy(tkFileChooser.getDialog(), true);
        }

        TKFile[] fs = fileModel.listFiles(tkFile, isNeglectErr);

        if (isLockUI) {
            TKScreenToolKit.setComponentCursorBusy(tkFileChooser.getDialog(), false);
        }
        if (fs != null && tkFileChooser.getBrowseType() == 100) {
            notifyFtpConnected(true);
        }

        return fs;
    }

    public void setFileChooser(TKFileChooser fc) {
        tkFileChooser = fc;
    }

    // 文件名输入框内容是否被修改
    boolean isFileNameChg = false;

    // FTP是否已连接
    boolean isFtpConnected = false;

    // 后退使用的目录栈
    private Stack directoriesFtp = new Stack();
    private Stack directoriesNormal = new Stack();

    /**
     * Marks the name as typed whenever its text changes; setFileName clears the flag again after a
     * programmatic change.
     */
    private TKTextChangeAdapter tkTextChangeAdapter = new TKTextChangeAdapter() {
        public void onChanged() {
            isFileNameChg = true;
        }
    };

    // 文件模型信息
    private TKFileModel fileModel;
    private TKFileChooser tkFileChooser;

    // 文件树根目录
    TKFile[] rootDirs;

    // 保存过滤后文件描述（不包括隐藏文件）
    TKFile[] allFiles;

    // 当前文件目录
    TKFile currentTlkDir = new TKFile("");
    /**
     * browse type 100 starts at "/", the other browse types at an empty path, until setup or
     * navigation sets a real directory.
     */
    TKFile currentFtpDir = new TKFile("/");
    TKFile currentNorDir = new TKFile("");

    // 当前要求的文件过滤器（过滤结果也符合其它过滤器）
    TKFileFilter curFileFilter;
    
    /**
     * Maintained by FileSelectionListener; null or empty when nothing is selected.
     */
    TKFile[] selectedFiles; // 选择的文件列表

    boolean isDirectorySelected = false; // 判断选择的文件是否有目录

    boolean isShowDetail = false; // 是否显示详细信息

    /**
     * Set only by saveFile, which must be called before setup because labels and button texts are
     * chosen while the UI is built.
     */
    boolean isSave = false; // 对文件进行保存标志
    
    public Dialog getParentWin() {
        return parentWin;
    }

    public void setParentWin(Dialog parentWin) {
        this.parentWin = parentWin;
    }

    public void saveFile() {
        isSave = true;
    }

    /**
     * Read and reset by setup, where it makes the directory combo editable for that one setup.
     */
    private boolean isSaveAsOpr = false;

    public void setSaveAsOpr(boolean bvalue) {
        isSaveAsOpr = bvalue;
    }

    /**
     * Returns the full array from the last listing, before hidden entries and the filter were
     * removed.
     */
    public TKFile[] fileList() {
        return allFiles;
    }

    public TKFile[] rootList() {
        return rootDirs;
    }

    /**
     * 键盘监听对象.
     */
    private KeyAdapter listKeyAdp = new KeyAdapter() {
        // Type-ahead in the list: the pressed key's character is matched case-insensitively
        // against the start of names, searching after the selection to the end and then wrapping
        // from the top.
        public void keyPressed(KeyEvent e) {
            keyTyped(e);
        }

        public void keyTyped(KeyEvent e) {
            // Real KEY_TYPED events always carry VK_UNDEFINED, so they are skipped and the search
            // runs only for key presses forwarded by keyPressed.
            if (e.getKeyCode() == KeyEvent.VK_UNDEFINED) {
                return;
            }
            
            String typeChar = String.valueOf(e.getKeyChar());
            int selectIndex = jList.getSelectedIndex();
            int size = jList.getModel().getSize();
            
            //重新从头开始找
            if (selectIndex == size-1) {
                // A selection on the last entry restarts the search from the top. For example, in
                // apple, bin, banana, cat with bin selected, "b" selects banana; pressing it again
                // on banana checks cat, then wraps and selects bin.
                selectIndex = -1;
            }
            
            boolean hasCatch = false;
            TKFile aimFile = null;
            for(int i=selectIndex+1; i<size; i++)
            {
                aimFile = (TKFile)jList.getModel().getElementAt(i);
                if(aimFile.getName().toLowerCase().startsWith(typeChar.toLowerCase()))
                {
                    jList.setSelectionInterval(i, i);
                    jList.scrollRectToVisible(jList.getCellBounds(i, i));
                    hasCatch = true;
                    break;
                }
            }
            if (!hasCatch) {
                for(int i=0; i<selectIndex; i++)
                {
                    aimFile = (TKFile)jList.getModel().getElementAt(i);
                    if(aimFile.getName().toLowerCase().startsWith(typeChar.toLowerCase()))
                    {
                        jList.setSelectionInterval(i, i);
                        jList.scrollRectToVisible(jList.getCellBounds(i, i));
                        break;
                    }
                }
            }

        }
    };

    /**
     * Same type-ahead as listKeyAdp, applied to the table's rows in their current sort order.
     */
    private KeyAdapter detailKeyAdp = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            keyTyped(e);
        }

        public void keyTyped(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_UNDEFINED) {
                return;
            }
            
            String typeChar = String.valueOf(e.getKeyChar());
            
            int selectIndex = detailTable.getSelectedRow();
            int size = detailTable.getRowCount();
            
            //重新从头开始找
            if (selectIndex == size-1) {
                selectIndex = -1;
            }
            
            boolean hasCatch = false;
            TKFile aimFile = null;
            for(int i=selectIndex+1; i<size; i++)
            {
                aimFile = (TKFile)detailTable.getValueAt(i, 0);
                if(aimFile.getName().toLowerCase().startsWith(typeChar.toLowerCase()))
                {
                    detailTable.setRowSelectionInterval(i, i);
                    detailTable.scrollRectToVisible(detailTable.getCellRect(i, 0, true));
                    hasCatch = true;
                    break;
                }
            }
            if (!hasCatch) {
                for(int i=0; i<selectIndex; i++)
                {
                    aimFile = (TKFile)detailTable.getValueAt(i, 0);
                    if(aimFile.getName().toLowerCase().startsWith(typeChar.toLowerCase()))
                    {
                        detailTable.setRowSelectionInterval(i, i);
                        detailTable.scrollRectToVisible(detailTable.getCellRect(i, 0, true));
                        break;
                    }
                }
            }
        }
    };

    /**
     * Paints the wrapped icon but reports the directory icon's width and height, so entries with
     * different icons keep the same size.
     */
    class FileIcon implements Icon {
        Icon icon_ = null;

        public FileIcon(Icon icon) {
            icon_ = icon;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            icon_.paintIcon(c, g, x, y);
        }

        public int getIconWidth() {
            return iconOfDirectory.getIconWidth();
        }

        public int getIconHeight() {
            return iconOfDirectory.getIconHeight();
        }
    }

    // 显示指定图标
    class ButtonIcon implements Icon {
        /**
         * Paints the wrapped icon inside a fixed 18 by 18 size.
         */
        Icon icon_ = null;

        public ButtonIcon(Icon icon) {
            icon_ = icon;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            icon_.paintIcon(c, g, x, y);
        }

        public int getIconWidth() {
            return 18;
        }

        public int getIconHeight() {
            return 18;
        }
    }

    /**
     * 缩进的图标.
     */
    class IndentIcon implements Icon {
        /**
         * Directory icon shifted right by 10 px per depth level, for example depth 2 paints 20 px
         * in and reports a width 20 px larger. picObj and dpt are reassigned for each row by the
         * combo renderer.
         */
        Icon picObj = null;
        int dpt = 0;

        public IndentIcon() {
            picObj = iconOfDirectory;
        }

        public void paintIcon(Component comp, Graphics graph, int h, int v) {
            // Only left-to-right layouts are shifted; right-to-left layouts paint at the given
            // position.
            if (comp.getComponentOrientation().isLeftToRight()) {
                picObj.paintIcon(comp, graph, h + dpt * 10, v);
            }
            else {
                picObj.paintIcon(comp, graph, h, v);
            }
        }

        public int getIconWidth() {
            return picObj.getIconWidth() + dpt * 10;
        }

        public int getIconHeight() {
            return picObj.getIconHeight();
        }
    }

    /**
     * 目录下拉框的绘制类.
     */
    class DirectoryComboBoxRenderer extends DefaultListCellRenderer {
        /**
         * Shows each directory's name with its full path as tooltip and an icon indented by its
         * depth, reusing a single IndentIcon.
         */
        IndentIcon indIcn = new IndentIcon();

        public Component getListCellRendererComponent(JList argLst,
                Object valObj, int num, boolean isChoosed, boolean isFocus) {
            super.getListCellRendererComponent(argLst, valObj, num, isChoosed,
                    isFocus);
            if (valObj == null) {
                setText("");
                return this;
            }
            TKFile tkDir = (TKFile) valObj;
            String directoryName = tkDir.getName();
            setText(directoryName);
            setToolTipText(tkDir.toString());
            Icon icn = getFileIcon(tkDir);
            indIcn.picObj = icn;
            // The closed combo renders its selected item with index -1, for which getDepth returns
            // 0.
            indIcn.dpt = dirComboxModel.getDepth(num);
            setIcon(indIcn);
            return this;
        }
    }

    /**
     * 文件目录列表模型.
     */
    class DirectoryComboBoxModel extends AbstractListModel implements ComboBoxModel {
        /**
         * Holds the roots plus the ancestor chain of the current directory, each chain element
         * inserted just below its parent, with a depth for each entry that drives the indent.
         */
        Vector m_oDirectoriesVct = new Vector();
        int[] m_idepths = null;
        TKFile m_oSelectedDirectory = null;

        /**
         * 目录合并框模型的构造方法.
         */
        public DirectoryComboBoxModel() {
            // Requires rootDirs to be non-null and non-empty at construction; setup fills it
            // before jbInit builds the combo.
            setSelectedItem(rootDirs[0]);
        }

        public void removeAllItems() {
            m_oSelectedDirectory = null;
            m_oDirectoriesVct.clear();
        }

        /**
         * Directories with a null or blank name are ignored. Otherwise the list is rebuilt from
         * the roots, the chain up to the first ancestor already present is inserted below it, and
         * the directory is selected.
         */
        private void addItem(TKFile oDirectory) {
            if (oDirectory == null) {
                return;
            }
            String dirName = oDirectory.getName();
            if ((dirName == null) || dirName.trim().equals(""))
            {
                return;
            }

            setUpHomeBtnSts(oDirectory);
            m_oDirectoriesVct.clear();
            m_oDirectoriesVct.addAll(Arrays.asList(rootDirs));
            TKFile oFileInfo = oDirectory;
            Vector path = new Vector(10);
            do {
                path.addElement(oFileInfo);
            }
            while ((oFileInfo = TKFileUtilities.getParent(oFileInfo)) != null);

            int pathCount = path.size();
            int i, topIndex;
            // Example: roots C:/ and D:/ and directory C:/a/b give the path C:/a/b, C:/a, C:/. C:/
            // is found at index 0, then C:/a is inserted at 0+2-1=1 and C:/a/b at 0+2-0=2, giving
            // C:/, C:/a, C:/a/b, D:/.
            for (i = 0; i < pathCount; i++) {
                oFileInfo = (TKFile) path.get(i);
                if (m_oDirectoriesVct.contains(oFileInfo)) {
                    topIndex = m_oDirectoriesVct.indexOf(oFileInfo);
                    for (int j = i - 1; j >= 0; j--) {
                        TKFile tf = (TKFile) path.get(j);
                        m_oDirectoriesVct.insertElementAt(tf, topIndex + i - j);
                    }
                    break;
                }
            }
            calculateDepths();
            setSelectedItem(oDirectory);
        }

        private void calculateDepths() {
            // An entry's depth is one more than that of the nearest earlier entry equal to its
            // parent, and 0 when none is found. The example above gives depths 0, 1, 2, 0.
            int iLength = m_oDirectoriesVct.size();
            m_idepths = new int[iLength];
            TKFile dir = null;
            TKFile parent = null;
            for (int i = 0; i < iLength; i++) {
                dir = (TKFile) m_oDirectoriesVct.get(i);
                if (dir != null) {
                    parent = TKFileUtilities.getParent(dir);
                    m_idepths[i] = 0;
                    if (parent != null) {
                        for (int j = i - 1; j >= 0; j--) {
                            if (parent.equals((TKFile) m_oDirectoriesVct.get(j))) {
                                m_idepths[i] = m_idepths[j] + 1;
                                break;
                            }
                        }
                    }
                }
            }
        }

        public int getDepth(int i) {
            return (m_idepths != null && i >= 0 && i < m_idepths.length) ? m_idepths[i]
                    : 0;
        }

        public void setSelectedItem(Object selectedDirectory) {
            // Firing contents changed with indexes -1 and -1 is how combo box models announce a
            // change of selection.
            m_oSelectedDirectory = (TKFile) selectedDirectory;
            fireContentsChanged(this, -1, -1);
        }

        public Object getSelectedItem() {
            return m_oSelectedDirectory;
        }

        public int getSize() {
            return m_oDirectoriesVct.size();
        }

        public Object getElementAt(int index) {
            return m_oDirectoriesVct.elementAt(index);
        }
    }

    /**
     * 表格模型.
     */
    class DetailsTableModel extends DefaultTableModel implements
            TKTableSortInterface {
        /**
         * Rows are built by updateData; the TKFile itself fills column 0 so renderers and
         * selection code can read it back.
         */
        private Object[] data;

        /**
         * Header texts are copied when the model is constructed, so installStrings must have run
         * before createDetailsView.
         */
        private String[] columnNames = { fileNameHeaderText, fileSizeHeaderText, fileTypeHeaderText, fileDateHeaderText };

        public int getColumnCount() {
            return 4;
        }

        public String getColumnName(int column) {
            return columnNames[column];
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }

        // 根据列号对表格进行升、降序排列
        public void sortByColumn(int column, boolean isAscent) {
            // Sorts DefaultTableModel's dataVector in place, 1 meaning ascending and -1
            // descending, then notifies the table to redraw.
            int sortState = 1;
            if (!isAscent) {
                sortState = -1;
            }
            TKDataSort.sortTable(dataVector, column, sortState);
            fireTableDataChanged(); // 知会其它对象更新表格数据
        }

        protected void clear() {
            data = null;
        }

        /**
         * Each row holds the TKFile, a size text for files or " " for other entries, the type
         * description with a leading space, and the last-modified value. Old rows are dropped
         * first and null entries are skipped.
         */
        public void updateData(Object[] files) {
            data = files;
            setRowCount(0);
            for (int i = 0; i < data.length; i++) {
                Vector vector = new Vector();
                TKFile file = (TKFile) data[i];
                if (file != null) {
                    vector.add(file);
                    vector.add(file.isFile() ? TKFileUtilities.getFileSize(file.size())
                            : " ");
                    vector.add(" " + TKFileUtilities.getFileTypeDescription(file));
                    vector.add(file.getLastModified());
                    addRow(vector);
                }
            }
        }
    }

    // 详情的文件绘制类
    class DetailsTableCellRenderer extends DefaultTableCellRenderer {
        /**
         * Shows column 1, the size, right-aligned and TKFile cells as name plus icon; every other
         * value is drawn by the default renderer.
         */
        private static final long serialVersionUID = 1583422907730109759L;

        DetailsTableCellRenderer() {
            setFocusable(false);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            if (column == 1) {
                setHorizontalAlignment(SwingConstants.TRAILING);
            }
            else {
                setHorizontalAlignment(SwingConstants.LEADING);
            }
            return super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);
        }

        public void setValue(Object value) {
            // The icon is cleared first because one renderer instance draws every cell, and other
            // columns must not inherit a file icon.
            setIcon(null);
            if (value instanceof TKFile) { // 当前数据应由TKFile构成
                TKFile file = (TKFile) value;
                String fileName = file.getName();
                setText(fileName);
                FileIcon fIcon = new FileIcon(getFileIcon(file));
                setIcon(fIcon);
            }
            else {
                super.setValue(value);
            }
        }
    }

    /**
     * 同组内宽度对齐的Label.
     */
    class AlignedLabel extends JLabel {
        /**
         * Labels that share a group all report the group's widest natural width plus 11 px, for
         * example natural widths 60 and 85 both give 96.
         */
        private AlignedLabel[] group;

        private int maxWdh = 0;

        AlignedLabel(String str) {
            super(str);
            setAlignmentX(Component.LEFT_ALIGNMENT);
        }

        public Dimension getPreferredSize() {
            Dimension dms = super.getPreferredSize();
            return new Dimension(getMaxWidth() + 11, dms.height);
        }

        private int getMaxWidth() {
            // The maximum is computed once, on the first call after grouping, and stored in every
            // member; later text changes do not recompute it.
            if (maxWdh == 0 && group != null) {
                int val = 0;
                for (int i = 0; i < group.length; i++) {
                    val = Math.max(group[i].getSuperPreferredWidth(), val);
                }
                for (int i = 0; i < group.length; i++) {
                    group[i].maxWdh = val;
                }
            }
            return maxWdh;
        }

        private int getSuperPreferredWidth() {
            return super.getPreferredSize().width;
        }
    }

    /**
     * Places the buttons in one row at the trailing edge, each as wide as the widest button, 5 px
     * apart, 17 px below the top inset.
     */
    private static class ButtonAreaLayout implements LayoutManager {
        private int topG = 5;

        private int upM = 17; // Space between top of pane and top of buttons.

        public void addLayoutComponent(String arg, Component container) {
        }

        /**
         * Example: container 300 px wide, no insets, buttons 70 and 80 px: every button is 80
         * wide, the last starts at 220, and the one before starts at 220 - 85 = 135.
         */
        public void layoutContainer(Container comp) {
            Component[] cdn = comp.getComponents();
            if (cdn == null || cdn.length <= 0) {
                return;
            }
            int count = cdn.length;
            Dimension[] dims = new Dimension[count];
            Insets is = comp.getInsets();
            int vLoc = is.top + upM;
            int hLoc;
            int vOset;
            int maxWdh = 0;
            int num;
            for (num = 0; num < count; num++) {
                dims[num] = cdn[num].getPreferredSize();
                maxWdh = Math.max(maxWdh, dims[num].width);
            }
            if (comp.getComponentOrientation().isLeftToRight()) {
                hLoc = comp.getSize().width - is.left - maxWdh;
                vOset = topG + maxWdh;
            }
            else {
                hLoc = is.left;
                vOset = -(topG + maxWdh);
            }
            // Walking from the last component backwards puts the last one nearest the trailing
            // edge; the step is negated for right-to-left orientation.
            for (num = count - 1; num >= 0; num--) {
                cdn[num].setBounds(hLoc, vLoc, maxWdh, dims[num].height);
                hLoc -= vOset;
            }
        }

        public Dimension minimumLayoutSize(Container comp) {
            if (comp == null) {
                return new Dimension(0, 0);
            }
            Component[] cdn = comp.getComponents();
            if (cdn == null || cdn.length <= 0) {
                return new Dimension(0, 0);
            }
            int count = cdn.length;
            int high = 0;
            Insets oIsets = comp.getInsets();
            int outHigh = upM + oIsets.top + oIsets.bottom;
            int outWdh = oIsets.left + oIsets.right;
            int maxWdh = 0;
            int counter;
            for (counter = 0; counter < count; counter++) {
                Dimension aSize = cdn[counter].getPreferredSize();
                high = Math.max(high, aSize.height);
                maxWdh = Math.max(maxWdh, aSize.width);
            }
            // Minimum width covers every button at the widest width plus the gaps, for example 2 ×
            // 80 + 1 × 5 = 165 px; height is 17 px plus the insets plus the tallest button.
            return new Dimension(outWdh + count * maxWdh + (count - 1) * topG, outHigh
                    + high);
        }

        public Dimension preferredLayoutSize(Container c) {
            return minimumLayoutSize(c);
        }

        public void removeLayoutComponent(Component c) {
        }
    }

}
