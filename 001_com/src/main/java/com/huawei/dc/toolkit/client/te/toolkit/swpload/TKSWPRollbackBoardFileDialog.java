/*
 * Runs a modal dialog where the user picks the rollback files for one or more boards and sets a
 * software type for each file. The constructor first reads the board data to choose between the NE
 * type list and the board type list, and to decide whether automatic detection is offered. It then
 * fills the shared type combo box, builds the layout and, for a single board, preloads that
 * board's stored files. Files picked with Add get a version query on a background thread before
 * they become rows, and each edit of the type column is checked against filters from
 * TKSWPBoardFilesDialog. OK confirms, queries all versions again and writes one file array and one
 * package version into every board entry; getResultOption gives 0 after OK or clearing, -1 after
 * Cancel, and keeps 1 when the dialog is closed another way, such as with ESC.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComboxRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileFilter;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.client.base.util.text.TKCodeContent;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnToolkitGetFileVerReq;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRet;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRsp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TKSWPRollbackBoardFileDialog extends TKDialog {
    private static String UNKNOWN_VERSION = "unknown";

    private TKSWPRes res = TKSWPRes.instance();

    /**
     * Holds the files shown in the table so that addLoadFiles can skip a file already present,
     * using Vector.contains and so the file's equals; removeAction takes entries out here before
     * it deletes their rows.
     */
    private Vector filesVector = new Vector();

    /**
     * Column headings in the order given by COL_FILE_NAME, COL_FILE_VER and COL_SOFT_TYPE: the
     * file object, its version string and its type pair.
     */
    String[] tableColName = {res.getString("FileName"), res.getString("TableTilteFileVer"), res.getString("SoftType")};

    // 表格列序号
    private static final int COL_FILE_NAME = 0;

    private static final int COL_FILE_VER = 1;

    private static final int COL_SOFT_TYPE = 2;

    private static final int COL_IS_LOAD = 3;

    /**
     * Set by checkBoard when any board has kind 1 or 2; it picks the NE type list and the NE
     * filter family, so it must be settled before initSoftType fills the combo box.
     */
    private boolean is4SccBoard = false;

    /**
     * Becomes rollbackPkgVer on OK; it starts from a single board's stored value and is replaced
     * only when a query returns a non-empty mainFileVer.
     */
    private String mainVer = "";

    /**
     * Only edits to the type column are checked. The file's inferred type is worked out first: if
     * nothing could be inferred (-1) or the user picked auto (0), the value is stored as chosen.
     * Otherwise the filter for the chosen type must accept the file.
     */
    TKSortTableModel tableModel = new TKSortTableModel(tableColName, 0)
    {
        /**
         * 表格数据改变时，触发此方法，对软件类型进行校验，判断其正确性，若类型选择错误，则发出提示
         * 
         * @param aValue
         *            新值，
         * @param row
         *            行号
         * @param column
         *            列号
         */
        public void setValueAt(Object aValue, int row, int column)
        {
            if (column != COL_SOFT_TYPE)
            {
                super.setValueAt(aValue, row, column);
                return;
            }
            // Column 0 holds the file object itself, which the filters and getSofttype work on.
            TKFtpStruct file = (TKFtpStruct) getValueAt(row, 0);

            TKNameValuePair softType = getSofttype(file); // 根据文件名，
                                                          // 取得真实的软件类型信息
            TKNameValuePair oldSoftType = (TKNameValuePair) getValueAt(row, COL_SOFT_TYPE); // 旧值

            // 新值通常是用户选中的值
            if (softType.value == -1)
            {
                super.setValueAt(aValue, row, column);
                return;
            }

            TKNameValuePair nvp = (TKNameValuePair) aValue;
            if (nvp.value == 0) // 修改为自动识别不判断
            {
                super.setValueAt(aValue, row, column);
                return;
            }

            // Example: inferred NE type 2, old value type 3, user picks type 1 and its filter
            // rejects the file; the warning shows and the cell is reset to type 2. Had the old
            // value been auto or type 2, the cell would keep it.
            if (checkSoftType(file, nvp.value)) // 正确
            {
                super.setValueAt(aValue, row, column);
            }
            else
            {
                // 错误，将提示
                TKOperationShowMgr.showOperationDlg(TKSWPRollbackBoardFileDialog.this,
                        res.getString("SWPIncorrectSoftType"), false);
                // 若旧值不是自动，也不正确
                if (oldSoftType.value != softType.value && oldSoftType.value != 0)
                {
                    // A rejected choice is never stored; this only replaces an old concrete type
                    // that differs from the inferred one.
                    super.setValueAt(softType, row, column);
                }
            }
        }
    };

    /**
     * The type column draws with a combo renderer and edits through the shared softTypeComBox, so
     * each committed choice passes through tableModel.setValueAt; all other columns use
     * FileNameCellRenderer. A new renderer or editor object is made on each call.
     */
    TKSortTable fileTable = new TKSortTable(tableModel)
    {
        public TableCellRenderer getCellRenderer(int row, int column)
        {
            if (column == COL_SOFT_TYPE)
            {
                return new TKComboxRenderer();
            }
            else
            {
                return new FileNameCellRenderer();
            }
        }

        public TableCellEditor getCellEditor(int row, int column)
        {
            if (column == COL_SOFT_TYPE)
            {
                // The editor wraps the single combo box filled once by initSoftType, so its items
                // match the list chosen for these boards.
                return new DefaultCellEditor(getSoftTypeComboBox());
            }
            else
            {
                return super.getCellEditor();
            }
        }

        public String toTooltip(int row, int column)
        {
            // The tooltip is the cell value's toString, passed through the shared tooltip
            // formatter; jbInit registers only column 0 for tooltips.
            return TKComponentToolkit.formatToolTip(getValueAt(row, column).toString());
        }
    };

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel jPanel1 = new JPanel();

    JPanel jPanel2 = new JPanel();

    JPanel jPanel3 = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    BorderLayout borderLayout3 = new BorderLayout();

    JLabel jLabel1 = new JLabel();

    JPanel jPanel4 = new JPanel();

    BorderLayout borderLayout4 = new BorderLayout();

    JPanel jPanel5 = new JPanel();

    JPanel jPanel6 = new JPanel();

    TKButton btnRemove = new TKButton();

    TKButton btnAdd = new TKButton();

    TKButton btnOK = new TKButton();

    TKButton btnCancel = new TKButton();

    FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT);

    FlowLayout flowLayout3 = new FlowLayout(FlowLayout.RIGHT);

    BorderLayout borderLayout5 = new BorderLayout();

    /**
     * One margin shared by all four buttons so that they look alike.
     */
    Insets marg = new Insets(1, 10, 1, 10);

    // 备份类型
    private TKNameValuePair bdAutoTypeNVP = new TKNameValuePair(0, res.getString("Auto"));

    /**
     * Values 5 and 6 belong to this dialog; checkSoftType maps them to the values
     * TKSWPBoardFilesDialog uses before it asks for a filter, and getSofttype returns these
     * objects for board files.
     */
    private TKNameValuePair bdSoftType1NVP = new TKNameValuePair(5,
            res.getString("RollbackBdSoftType1"));

    private TKNameValuePair bdSoftType2NVP = new TKNameValuePair(6,
            res.getString("RollbackBdSoftType2"));;

    // NE类型
    private static final int NESoftType1 = 1;

    /**
     * NE values 1 to 4 are passed to TKSWPBoardFilesDialog.getFileFilter unchanged, and
     * getSofttype also probes with the literals 1 to 4.
     */
    private static final int NESoftType2 = 2;

    private static final int NESoftType3 = 3;

    private static final int NESoftType4 = 4;

    private static final int AutoSoftType = 0; // 自动识别

    /**
     * Auto for NE boards uses 0, the same value as the board auto item.
     */
    private TKNameValuePair neAutoTypeNVP = new TKNameValuePair(0, res.getString("Auto"));

    private TKNameValuePair neSoftType1 = new TKNameValuePair(NESoftType1, res.getString("RollbackNESoftType1"));

    private TKNameValuePair neSoftType2 = new TKNameValuePair(NESoftType2, res.getString("RollbackNESoftType2"));

    private TKNameValuePair neSoftType3 = new TKNameValuePair(NESoftType3, res.getString("RollbackNESoftType3"));

    private TKNameValuePair neSoftType4 = new TKNameValuePair(NESoftType4, res.getString("RollbackNESoftType4"));

    // 默认类型
    private TKNameValuePair defaultTypeNVP = new TKNameValuePair(-1, res.getString("Default"));

    /**
     * Filled once by initSoftType; item 0 is the fallback used by addLoadFiles and
     * getSoftTypeObject: the auto item when auto is supported, otherwise the first concrete type.
     */
    JComboBox softTypeComBox = new JComboBox();

    /**
     * 1 until the user acts: 0 after OK or after confirming an empty list, -1 after Cancel.
     */
    private int operationResult = 1;

    private TKSWPBoardDataStruct[] setDatas = null;

    /**
     * Cleared by checkBoard if any board lacks auto support; it controls whether the auto item is
     * offered and how addLoadFiles picks a row's type.
     */
    private boolean isSupportAuto = true;

    private String title = res.getString("DlgTitleRollbackBoardFileSetting");

    /**
     * The order matters: checkBoard sets the flags, initSoftType fills the combo box from them,
     * and jbInit builds the layout and loads data that is resolved through that combo box.
     */
    public TKSWPRollbackBoardFileDialog(TKSWPBoardDataStruct[] setDatas)
    {
        super(TKResourceManager.getMainFrame());
        setTitle(title);
        setModal(true);

        this.setDatas = setDatas;

        checkBoard();
        initSoftType();
        jbInit();

        // 按ESC键时，自动关闭对话框
        KeyAdapter escKa = new KeyAdapter() {
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    dispose();
                }
            }
        };
        // Attached to every JComponent in the dialog, so releasing ESC anywhere closes it without
        // touching operationResult, which then stays 1.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);

        TKScreenToolKit.centerLocateToScreen(this);

    }

    /**
     * Gives focus to Add when it is enabled, otherwise to Cancel, and returns the component it
     * focused.
     */
    public Component getMostRecentFocusOwner()
    {
        if (btnAdd.isEnabled())
        {
            btnAdd.requestFocus();
            return btnAdd;
        }
        else
        {
            btnCancel.requestFocus();
            return btnCancel;
        }
    }

    private void jbInit()
    {
        setSize(500, 400);
        // 注册帮助信息
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf != null)
        {
            inf.helpComponent(this.getContentPane(), "SWPRollbackBoardSet");
        }
        else
        {
            TKHelpMgr.instance().helpRootPane(this.getRootPane());
            TKHelpMgr.instance().helpComponent(this, "SWPRollbackBoardSet");
        }

        // Sorting is enabled on the type and version columns; only the file name column gets
        // tooltips.
        fileTable.addColumnSortAction(2);
        fileTable.addColumnSortAction(1);

        fileTable.registerTooltipColumn(0);

        this.getContentPane().setLayout(borderLayout1);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
        jPanel1.setLayout(borderLayout3);
        jPanel2.setBorder(BorderFactory.createEmptyBorder(5, 12, 5, 12));
        jPanel2.setLayout(borderLayout4);
        jPanel3.setLayout(borderLayout2);

        jLabel1.setText(res.getString("DescBoardFileSetting"));
        jLabel1.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        btnRemove.setText(res.getString("ButtonRemoveSelectFile"));
        btnAdd.setText(res.getString("ButtonAdd") + "...");
        btnOK.setText(res.getString("Ok"));
        btnCancel.setText(res.getString("Cancel"));

        btnAdd.setMargin(marg);
        btnRemove.setMargin(marg);
        btnOK.setMargin(marg);
        btnCancel.setMargin(marg);

        jPanel4.setLayout(borderLayout5);
        jPanel5.setLayout(flowLayout3);

        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(new JScrollPane(fileTable), BorderLayout.CENTER);
        jPanel3.add(jLabel1, BorderLayout.NORTH);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        jPanel4.add(jPanel6, BorderLayout.WEST);
        jPanel6.setLayout(flowLayout2);
        jPanel6.add(btnRemove, null);
        jPanel6.add(btnAdd, null);
        jPanel4.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(btnOK, null);
        jPanel5.add(btnCancel, null);

        btnAdd.setName("_Button_Add");
        btnRemove.setName("_Button_Remove");
        btnOK.setName("_Button_OK");
        btnCancel.setName("_Button_Cancel");
        fileTable.setName("_Table_FileList");

        // Remove starts disabled; the selection listener in initAction enables it once rows are
        // selected.
        btnRemove.setEnabled(false);

        // Listeners are attached before initData adds any rows.
        initAction();
        initData();
    }

    private void initAction()
    {
        btnRemove.addActionListener(removeAction);
        btnAdd.addActionListener(addAction);
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // setData may return without closing the dialog, for example when the user
                // declines or a version query fails.
                setData();
            }
        });

        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                operationResult = -1;
                dispose();
            }
        });

        fileTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                // Keeps Remove usable only while at least one row is selected.
                btnRemove.setEnabled(fileTable.getSelectedRowCount() > 0);
            }
        });
    }

    /**
     * 初始化对话框中表格信息，仅单个单板时显示其已设置的回退文件
     */
    private void initData()
    {
        // With no boards or with several boards the table starts empty, and OK then writes the
        // same list into every board.
        if (setDatas == null || setDatas.length == 0 || setDatas.length > 1)
        {
            return;
        }

        if (setDatas[0] != null)
        {
            // Seeding mainVer keeps the board's stored package version unless a later query
            // returns a new one.
            mainVer = setDatas[0].rollbackPkgVer;
            // Stored files keep their stored softVersion and softType, which addLoadFiles uses for
            // the version and type cells.
            addLoadFiles(setDatas[0].rbackFileList);
        }
    }

    private boolean checkSoftType(TKFile file, int softType)
    {
        // The first lookup passes the value as it is, which is right for NE values 1 to 4. Board
        // values 5 and 6 are then swapped for TKSWPBoardFilesDialog's own values. Any other value
        // keeps the first filter.
        TKFileFilter fileFilter = TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, softType);

        // 单板类型需转换为TKSWPBoardFilesDialog中对应的类型值来获取过滤器
        if (!is4SccBoard)
        {
            if (softType == bdSoftType1NVP.value)
            {
                fileFilter = TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, TKSWPBoardFilesDialog.bdSoftType1NVP.value);
            }
            else if (softType == bdSoftType2NVP.value)
            {
                fileFilter = TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, TKSWPBoardFilesDialog.bdSoftType2NVP.value);
            }
        }

        // A null filter counts as a match, so a type with no filter is always accepted.
        if (fileFilter != null)
        {
            return fileFilter.accept(file); // 符合过滤条件返回true,不符合，返回false
        }
        else
        {
            return true;
        }
    }

    /**
     * Infers a type only for files the auto filter accepts. For NE boards a stored softType of 1
     * to 4 wins; otherwise filters are tried in the order 2, 1, 3, 4 and the first match wins, so
     * a file matching both 1 and 2 gets type 2. For board files the type 1 filter is tried before
     * type 2. A null file or no match gives the default pair with value -1.
     */
    private TKNameValuePair getSofttype(TKFile file)
    {
        if (file == null)
        {
            return defaultTypeNVP;
        }

        int autoSoftType = 0;
        int fileSoftType = file.softType;

        if (is4SccBoard)
        {
            // The auto value comes from TKSWPBoardFilesDialog because the filters are keyed by
            // that class's values.
            autoSoftType = TKSWPBoardFilesDialog.neAutoTypeNVP.value;
        }
        else
        {
            autoSoftType = TKSWPBoardFilesDialog.bdAutoTypeNVP.value;
        }
        TKFileFilter autoFileFilter = TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, autoSoftType);

        if (autoFileFilter.accept(file))
        {
            if (is4SccBoard)
            {
                if (fileSoftType > 0)
                {
                    switch (fileSoftType)
                    {
                        case NESoftType1:
                            return neSoftType1;
                        case NESoftType2:
                            return neSoftType2;
                        case NESoftType3:
                            return neSoftType3;
                        case NESoftType4:
                            return neSoftType4;
                        default:
                            break;
                    }
                }

                if (TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, 2).accept(file))
                {
                    return neSoftType2;
                }
                else if (TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, 1).accept(file))
                {
                    return neSoftType1;
                }
                else if (TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, 3).accept(file))
                {
                    return neSoftType3;
                }
                else if (TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, 4).accept(file))
                {
                    return neSoftType4;
                }
            }
            else
            {
                if (TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, TKSWPBoardFilesDialog.bdSoftType1NVP.value).accept(
                        file))
                {
                    // The pairs returned here carry this dialog's own values 5 and 6, so they
                    // match the items in softTypeComBox.
                    return bdSoftType1NVP;
                }
                else if (TKSWPBoardFilesDialog.getFileFilter(is4SccBoard, TKSWPBoardFilesDialog.bdSoftType2NVP.value)
                        .accept(file))
                {
                    return bdSoftType2NVP;
                }
            }
        }

        return defaultTypeNVP;
    }

    /**
     * 当用户确定选择文件时，触发此方法，将用户选择的文件写回单板设置数据
     */
    private void setData()
    {
        // An empty table asks the user to confirm; if confirmed, every board's rollback list is
        // cleared to null and its package version to an empty string.
        if (fileTable.getRowCount() == 0)
        {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res
                    .getString("Hint"), res.getString("NoticNotSelectBoardSoft"), null, true, false);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            int willContinue = confDlg.showDialog();

            // A result of 1 leaves the dialog open with nothing written.
            if (willContinue == 1)
            {
                return;
            }

            if (setDatas != null)
            {
                for (int i = 0; i < setDatas.length; i++)
                {
                    if (setDatas[i] != null)
                    {
                        setDatas[i].rbackFileList = null;
                        setDatas[i].rollbackPkgVer = "";
                    }
                }
            }

            operationResult = 0;
            dispose();

            return;
        }

        int rowCount = fileTable.getRowCount();
        TKFtpStruct[] loadFileList = new TKFtpStruct[rowCount];
        // The chosen type value is written into each row's file object in place, so the same
        // objects inside the table and filesVector change as well, even if a later step returns
        // early.
        for (int i = 0; i < rowCount; ++i)
        {
            TKFtpStruct file = (TKFtpStruct) fileTable.getValueAt(i, COL_FILE_NAME);
            TKNameValuePair softType = (TKNameValuePair) fileTable.getValueAt(i, COL_SOFT_TYPE);
            file.softType = softType.value;
            if (null != loadFileList)
            {
                loadFileList[i] = file;
            }
        }

        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"), res.getString("ConfirmFileType"), null, true, false);
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        int willContinue = confDlg.showDialog();
        if (willContinue == 1)
        {
            return;
        }

        // Versions are queried again for every row; on failure the dialog stays open and no board
        // is changed, though the types set above stay on the file objects.
        if (null != loadFileList && loadFileList.length > 0 && !queryLoadFileVersion(loadFileList))
        {
            // 查询文件版本不成功, 不关闭对话框
            return;
        }

        // Every non-null board gets the same array reference and the same mainVer.
        if (setDatas != null)
        {
            for (int i = 0; i < setDatas.length; i++)
            {
                if (setDatas[i] != null)
                {
                    setDatas[i].rbackFileList = loadFileList;
                    setDatas[i].rollbackPkgVer = mainVer;
                }
            }
        }

        operationResult = 0;
        dispose();

        return;
    }

    /**
     * 删除动作
     */
    ActionListener removeAction = new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
            // Rows are deleted from the highest index down so earlier deletions don't shift rows
            // still to be deleted. Example: with rows 1 and 3 selected, row 3 goes first and then
            // row 1; going upward, deleting row 1 would make the old row 4 become row 3.
            int selectRows[] = fileTable.getSelectedRows();
            if (selectRows == null || selectRows.length == 0)
            {
                return;
            }

            Arrays.sort(selectRows);
            for (int i = selectRows.length - 1; i >= 0; i--)
            {
                // The file is read from the row and removed from filesVector before the row is
                // deleted, while the row still exists.
                filesVector.remove(tableModel.getValueAt(selectRows[i], COL_FILE_NAME)); // 从文件列表中删除
                tableModel.removeRow(selectRows[i]);
            }
        }
    };

    /**
     * 增加动作
     */
    ActionListener addAction = new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
            // The chooser opens where the last row's file lies. For an FTP file whose path starts
            // with ftp or sftp, the path is parsed again to get host, port and user, and the
            // chooser is switched to FTP browsing.
            TKFileChooser fc = new TKFileChooser();
            fc.setMultiSelectionEnabled(true);

            int rowCount = fileTable.getRowCount();
            if (rowCount > 0)
            {
                TKFtpStruct file = (TKFtpStruct) fileTable.getValueAt(rowCount - 1, COL_FILE_NAME);

                if (file.isFtp)
                {
                    if (file.getPath().startsWith("ftp") || file.getPath().startsWith("sftp"))
                    {
                        file = TKFileUtilities.parseFTPPath(file.getPath());
                    }
                    fc.initFtp(file.ftpIP, file.ftpPort, file.ftpUser, file.ftpPass);
                    fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
                }
                fc.setCurrentDirectory(TKFileUtilities.getParent(file));
            }

            int result = fc.showFileDialog();
            // Only an approved selection goes on to the query and the new rows.
            if (result != TKFileChooser.TKFILECHOOSER_DISPOSE_APPROVE)
            {
                return;
            }

            addNewLoadFiles(fc.getSelectedFiles());
        }
    };

    /**
     * NE boards get auto (if supported) and types 1 to 4; other boards get auto (if supported) and
     * types 5 and 6. Either way the box holds at least two items, so item 0 always exists.
     */
    private void initSoftType()
    {
        if (!is4SccBoard)
        {
            if (isSupportAuto)
            {
                softTypeComBox.addItem(bdAutoTypeNVP);
            }
            softTypeComBox.addItem(bdSoftType1NVP);
            softTypeComBox.addItem(bdSoftType2NVP);
        }
        else
        {
            if (isSupportAuto)
            {
                softTypeComBox.addItem(neAutoTypeNVP);
            }
            softTypeComBox.addItem(neSoftType1);
            softTypeComBox.addItem(neSoftType2);
            softTypeComBox.addItem(neSoftType3);
            softTypeComBox.addItem(neSoftType4);
        }
    }

    private JComboBox getSoftTypeComboBox()
    {
        return softTypeComBox;
    }

    /**
     * The query runs on a new thread. The files are added whether or not it succeeded, keeping any
     * versions that were filled in, on the event thread, where the table and filesVector are read
     * and changed.
     */
    private void addNewLoadFiles(final TKFile[] loadFileList)
    {
        // 在后台线程中查询文件版本后再加入表格
        new Thread() {
            public void run()
            {
                // The success flag is ignored here; failures are shown by the query itself and the
                // files are still added.
                queryLoadFileVersion(loadFileList);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        addLoadFiles(loadFileList);
                    }
                });
            }
        }.start();
    }

    /**
     * Null entries and files already in filesVector are skipped. Each new row holds the file, its
     * softVersion and a type pair.
     */
    public void addLoadFiles(TKFile[] files)
    {
        if (files == null || files.length == 0)
        {
            return;
        }

        for (int i = 0; i < files.length; i++)
        {
            TKFile file = files[i];
            if (file == null || filesVector.contains(file))
            {
                continue;
            }
            filesVector.add(file);

            Vector rowData = new Vector();
            rowData.add(file);
            rowData.add(file.softVersion);

            // Example: NE list without auto, a file whose filters match nothing gets item 0, type
            // 1, instead of the -1 default pair.
            if (!isSupportAuto) // 不支持自动识别时，根据文件推断软件类型
            {
                TKNameValuePair nvp = getSofttype(file);
                if (nvp.value == -1)
                {
                    rowData.add(softTypeComBox.getItemAt(0)); // 显示一个缺省默认项
                }
                else
                {
                    rowData.add(nvp);
                }
            }
            else
            {
                // With auto available, the stored softType picks a combo item; a value with no
                // item falls back to item 0, the auto item. Example: softType 3 on the NE list
                // gives type 3, while softType 7 gives auto.
                rowData.add(getSoftTypeObject(file.softType));
            }
            tableModel.addRow(rowData);
        }
        fileTable.repaint();
    }

    /**
     * The caller reads this after the modal dialog closes: 0 for OK, -1 for Cancel, 1 otherwise.
     */
    public int getResultOption()
    {
        return operationResult;
    }

    /**
     * Looks for the combo item whose value equals softType and returns item 0 when none matches.
     */
    private Object getSoftTypeObject(int softType)
    {
        int itemCount = softTypeComBox.getItemCount();
        for (int i = 0; i < itemCount; i++)
        {
            TKNameValuePair nvp = (TKNameValuePair) softTypeComBox.getItemAt(i);
            if (nvp.value == softType)
            {
                return nvp;
            }
        }
        return softTypeComBox.getItemAt(0);
    }

    /**
     * 根据单板数据确定是否为NE类单板以及是否支持自动识别
     */
    private void checkBoard()
    {
        // Without board data the defaults stay: board type list and auto supported.
        if (setDatas == null)
        {
            return;
        }

        // Both flags only switch one way, so a single NE board (kind 1 or 2) moves the whole
        // dialog to the NE list, and a single board without auto support removes auto for all.
        for (int i = 0; i < setDatas.length; i++)
        {
            if (setDatas[i] != null)
            {
                int boardKind = setDatas[i].board.boardKind; // 单板类型

                if (boardKind == 1
                        || boardKind == 2)
                {
                    is4SccBoard = true;
                }

                if (setDatas[i].isSupportAuto == false)
                {
                    isSupportAuto = false;
                }
            }
        }
    }

    /**
     * 将一组文件发送到代理端进行查询
     * 
     * @param files
     *            要查询版本的文件
     * @return 
     *         查询成功，返回true；
     *         <p>
     *         查询失败，返回false
     */
    private boolean queryLoadFileVersion(TKFile[] files)
    {
        // The title shows a wait message during the query; each return path below restores the
        // title and the busy cursor.
        setTitle(title + " - " + res.getString("WaitQueryDbSoft"));

        AsnToolkitGetFileVerReq req = new AsnToolkitGetFileVerReq();
        // 设置File
        for (int i = 0; i < files.length; i++)
        {
            // Paths are sent as bytes in the platform default charset, and returned names are
            // decoded the same way, so that they can be compared with getAbsolutePath.
            req.fileURLs.add(files[i].getAbsolutePath().getBytes());
        }

        AsnToolkitGetFileVerRsp rsp = new AsnToolkitGetFileVerRsp();
        char cmdCode = '\u1705'; // 消息号
        byte receiveModule = TKCommandCode.MODULEID_FILE; // 发送的模块
        TKScreenToolKit.setComponentCursorBusy(this, true);
        // If the whole command fails, its result text is shown and false is returned, with no
        // version changed.
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule,
                120);

        if (!ret.isSuccess)
        { // 操作失败提示失败信息
            setTitle(title);
            TKScreenToolKit.setComponentCursorBusy(this, false);
            TKOperationShowMgr.showOperationDlg(this.getParent(), ret.resultInfo, false);
            return false;
        }
        // 处理多条错误记录
        TKOperResultVector resultV = new TKOperResultVector();

        // Each returned record writes its version into every file with the same absolute path,
        // even when that record reports a failure; failed records are collected for one summary.
        for (Iterator iterator = rsp.fileVers.iterator(); iterator.hasNext();)
        {
            AsnToolkitGetFileVerRet retfile = (AsnToolkitGetFileVerRet) iterator.next();

            String absolutePath = new String(retfile.fileName);
            for (int i = 0; i < files.length; i++)
            {
                if (files[i].getAbsolutePath().equals(absolutePath))
                {
                    files[i].softVersion = new String(retfile.fileVer);
                }
            }

            if (!retfile.ret.isSuccess)
            {
                String operObj = TKCodeContent.formatFtpPath(absolutePath);
                String operResult = res.getString("QueryVersionFail");

                String operReason = TKASNTool.getErrorInfo(retfile.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
        }
        // An empty or missing mainFileVer keeps the previous mainVer.
        if (rsp.mainFileVer != null && rsp.mainFileVer.length > 0)
        {
            mainVer = new String(rsp.mainFileVer);
        }
        setTitle(title);
        // Any failed record makes the whole query count as failed after the summary is shown;
        // versions already written stay on the files.
        if (resultV.size() > 0)
        { // 有多条记录
            TKScreenToolKit.setComponentCursorBusy(this, false);
            TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("OperResult"), resultV);
            return false;
        }
        TKScreenToolKit.setComponentCursorBusy(this, false);
        return true;
    }

    /**
     * for test
     * 
     * @param args String[]
     */
    public static void main(String[] args)
    {
        // With null board data the dialog uses the board type list with auto and starts with an
        // empty table.
        TKSWPRollbackBoardFileDialog dlg = new TKSWPRollbackBoardFileDialog(null);
        dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dlg.setVisible(true);
    }

    /**
     * Used for the name and version columns; one label is reused for every cell.
     */
    private class FileNameCellRenderer extends DefaultTableCellRenderer
    {
        JLabel label = new JLabel();

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            String showText = value.toString();
            // Files of class TKFtpStruct show only their name rather than toString; other values,
            // such as version strings, show toString.
            if (value.getClass().getName().indexOf("TKFtpStruct") >= 0)
            {
                showText = ((TKFile) value).getName();
            }

            // The label is made opaque and takes the table's selection or normal colours, so
            // selected rows are highlighted.
            if (isSelected)
            {
                label.setOpaque(true);
                label.setBackground(table.getSelectionBackground());
                label.setForeground(table.getSelectionForeground());
            }
            else
            {
                label.setOpaque(true);
                label.setBackground(table.getBackground());
                label.setForeground(table.getForeground());
            }
            label.setText(showText);
            return label;
        }
    }
}
