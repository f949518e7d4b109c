/*
 * Shows a remote directory listing in a five-column table and lets the user move between
 * directories and pick a file, whose path appears in a read-only text field. Every listing goes
 * through getDirectoryFromServer: updatetable starts an UpdateFileTable worker to send the request
 * and waits behind a progress dialog, then the table is filled and the unfiltered rows are kept in
 * oDirStorage and oFileStorage. searchFile rebuilds the visible rows from those stored lists for
 * the file type chosen in the combo, and sortTable puts directories before files once a header
 * sort has happened. The constructors must run jbInit before init, because init reads the table
 * and combo that jbInit creates. The panel has a null layout, so the owner places every component
 * through the bounds setters. For third-party server tasks the request names that server, and the
 * shown path is made relative to it.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.ErrorCodeConstants;
import com.huawei.dc.common.asndatacenter.ASNDCFileInfoStruct;
import com.huawei.dc.common.asndatacenter.AsnDCGetASMDCInfoInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetDCInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTargetFileServerTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfoLst;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.deviceoperation.util.BrowseNameColComparator;
import com.huawei.dc.deviceoperation.util.DirFileCellRendrer;
import com.huawei.dc.deviceoperation.util.DirListNode;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.util.TaskOperCommonUtil;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This class is used to browse local software list and display the information
 * in a file table
 */
public class BrowsePanel extends JPanel
{
    
    private static final long serialVersionUID = -7159992501035752787L;
    

    /**
     * ext table
     */
    private transient DCExtendedTable m_oTable = null;

    /**
     * extended table model
     */
    private transient DCSortableTableModel m_oTableModel = null;

    /**
     * previous path
     */
    private String m_strPreviousPath = "";

    /**
     * selected path
     */
    private final JTextField m_oSelectedPath = new JTextField();

    /**
     * up one level button
     */
    private JButton m_oUpOneLevel;

    /**
     * file type combo
     */
    private JComboBox m_oSelectType;

    /**
     * directory path string
     */
    private String strDirToGet;

    /**
     * first time sort flag
     */
    private boolean m_bFirstSort = true;

    /**
     * sort state
     */
    private boolean m_bSortState;

    /**
     * root directory
     */
    private String m_strRootPath = "";

    /**
     * Ftp server Address string
     */
    private String m_strTftpPath;

    /**
     * current path holder
     */
    private String m_strCurPath = null;

    /**
     * File type prompt label
     */
    private JLabel m_oSoftwareSelectTypeLabel;

    
    
    /**
     * table panel
     */
    private JPanel m_oTablePanel, m_oSelectPanel;

    /**
     * table scroll panel
     */
    private JScrollPane m_oTableScroller;

    /**
     * upfolder.gif image
     */
    private ImageIcon m_oUpIcon;

    /**
     * browser dlg used macro value
     */
    private static final int BROWSEDLG_TYPE = 0;

    /**
     * browser dlg used macro value
     */
    private static final int BROWSEDLG_MODEL_NAME = 1;

    /**
     * browser dlg used macro value
     */
    private static final int BROWSEDLG_NAME = 0;

    /**
     * browser dlg used macro value
     */
    private static final int BROWSEDLG_SIZE = 3;

    /**
     * DIR_TYPE
     */
    private static final String DIR_TYPE = "DIR";

    /**
     * FILE_TYPE
     */
    private static final String FILE_TYPE = "FILE";

    /**
     * FILE Storage format: list of files
     */
    private Vector oFileStorage = null;

    /**
     * DIR Storage format: list of dirs
     */
    private Vector oDirStorage = null;

    /**
     * JLabel selectedPathLabel
     */
    private JLabel selectedPathLabel;

    /**
     * String filterFileType
     */
    private String filterFileType;

    /**
     * int fileTypeNum
     */
    private int fileTypeNum;

    /**
     * AsnSAMFileInfoLst
     */
    private AsnSAMFileInfoLst oFileInfoLst = null;

    /**
     * PACKAGE file
     */
    private static final int PACKAGE = 1;

    /**
     * SIMULATION file
     */
    private static final int SIMULATION = 2;

    /**
     * PATCH file
     */
    private static final int PATCH = 3;

    /** taskinfo */
    private ITask oOperationData;

    /** thridFTP flag */
    private boolean bIsThridFTP = false;

    /** thridFTP Name */
    private String strThridFTPName;

    /** Progress Dlg */
    private SimpleProgressDlg m_oProgressDlg = null;
    
    /** error code */
    private static int iErrCode = 0;
    
    
    /**
     * 
     * BrowsePanel constructor
     * 
     * @param strPath for directs
     * @param filterFileType file type filter
     * @param fileTypeNum file type Number
     * @throws DCException exception
     */
    public BrowsePanel(String strPath, String filterFileType, int fileTypeNum)
        throws DCException
    {

        // Both constructors keep the same order: the root and server path first, then jbInit to
        // build the components, then init to load the first listing, because init reads the combo
        // and table that jbInit creates.
        this.setRootPath(strPath);

        // m_strTftpPath starts out equal to the root. init falls back to it when no current path
        // is set, and the table listener uses it to decide how names are joined.
        m_strTftpPath = strPath;
        this.filterFileType = filterFileType;
        this.fileTypeNum = fileTypeNum;

        // With a null layout nothing is sized here, so the owner must place each component through
        // the set...Bounds methods.
        setLayout(null);

        jbInit();

        init();

    }

    /**
     * BrowsePanel
     * @param strPath
     * @param filterFileType
     * @param fileTypeNum
     * @param oTaskObj
     * @param strInitPath
     * @throws DCException
     */
    public BrowsePanel(String strPath, String filterFileType, int fileTypeNum,
        ITask oTaskObj, String strInitPath) throws DCException
    {

        this.setRootPath(strPath);
        /*
         * To get protocol related info
         */
        oOperationData = oTaskObj;

        // Only this constructor sets m_strCurPath, from the initial path, so init opens there
        // instead of at the server path.
        m_strCurPath = FileUtil.getPath(strInitPath);

        if (null != oOperationData && oOperationData.isThirdPartySupported())
        {
            bIsThridFTP = true;
            // bIsThridFTP and the server name must be set before jbInit and init run, because the
            // first listing already goes through getDirReq, which reads both. The server name is
            // the same string as the root path.
            strThridFTPName = strPath;
        }

        m_strTftpPath = strPath;
        this.filterFileType = filterFileType;
        this.fileTypeNum = fileTypeNum;

        setLayout(null);

        // oOperationData is already set at this point, so jbInit can read the task's device
        // configuration to build the file-type list. The first constructor leaves it null.
        jbInit();

        init();

    }


    /**
     * Loads the current directory into the table.
     * 
     * @throws DCException exception
     * 
     */
    public void init()
        throws DCException
    {
        // iErrCode is static, so it is shared by every BrowsePanel. It is cleared only here and
        // set below when the first listing fails, and removeAllPathInfo reads it afterwards.
        iErrCode = 0;
        if (null == m_strCurPath || 0 >= m_strCurPath.length())
        {
            m_strCurPath = m_strTftpPath;
        }
        // m_strPreviousPath holds the directory the table shows, and the table listener joins
        // clicked names onto it. Example: a current path of "sw/v1" gives "sw", while any path
        // that begins with '/' leaves it unchanged. A successful getDirectoryFromServer then
        // overwrites it with the loaded path.
        if (m_strCurPath.equalsIgnoreCase(m_strRootPath))
        {
            m_strPreviousPath = m_strRootPath;
        }
        else if (m_strCurPath.contains("/") && m_strCurPath.indexOf("/") > 0)
        {
            int iIndex = m_strCurPath.lastIndexOf("/");
            m_strPreviousPath = m_strCurPath.substring(0, iIndex);
        }

        // false asks for a plain listing, without the extra request for target-version info.
        int iErrorCode = getDirectoryFromServer(m_strCurPath, false);

        // A failed first listing is reported by throwing, with the description looked up from the
        // error number. The rows are rebuilt only after a successful response, so the new table
        // stays empty.
        if (iErrorCode != 0)
        {
            iErrCode = iErrorCode;
            DCDebugTracer.trace("BrowsePanel#iErrorCode:" + iErrorCode);
            throw new DCException((iErrorCode),
                    ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(iErrorCode)));
        }

        // getDirectoryFromServer adds every row, so the selected type is applied here to hide
        // files whose extension does not match.
        String selectFileType = m_oSelectType.getSelectedItem().toString();

        if (selectFileType != null)
        {

            searchFile(selectFileType);

        }
        // Clearing the selection stops goUpOneLevel from treating the path field as if it ended in
        // a file name.
        int iRow = m_oTable.getSelectedRow();
        if (-1 != iRow)
        {
            // cancel any row selection
            m_oTable.removeRowSelectionInterval(iRow, iRow);
        }
        // Up is disabled only when the current path equals the root string exactly.
        setUpButtonEnable(m_strCurPath);

    }


    /**
     * Builds every child component. It reads oOperationData, so the constructors set that first,
     * and it must finish before init, which uses m_oTable and m_oSelectType.
     */
    private void jbInit()
    {

        selectedPathLabel = new JLabel(ResourceManager.getInstance()
            .getResString("SEARCH_PACKAGE"));
        m_oSelectedPath.setEditable(false);
        m_oSelectedPath.setName("TaskMgmt_BrowsePanel_m_oSelectedPath");
        // The motion listener only refreshes the field's tooltip from its text.
        m_oSelectedPath.addMouseMotionListener(getMouseMotionListener());

        m_oUpIcon = ResourceManager.getInstance().getImage("upfolder.gif");
        m_oUpOneLevel = new JButton("", m_oUpIcon);

        m_oUpOneLevel.setName("TaskMgmt_BrowsePanel_m_oUpOneLevel");

        m_oUpOneLevel.setToolTipText(ResourceManager.getInstance().getResString(
            "BROWSEDLG_UP_ONE_LEVEL"));

        // The up button's listener lets goUpOneLevel compute the parent directory and then loads
        // it.
        m_oUpOneLevel.addActionListener(getActionListener());

        m_oTablePanel = new JPanel();
        m_oTablePanel.setName("TaskMgmt_BrowsePanel_m_oTablePanel");
        m_oTablePanel.setLayout(null);
        // init table
        initTable();

        m_oSelectPanel = new JPanel();
        m_oSelectPanel.setName("TaskMgmt_BrowseDlg_m_oSelectPanel");
        m_oSelectPanel.setLayout(null);
        Border oBorder = new TitledBorder(BorderFactory.createEtchedBorder(
            Color.white, new Color(148, 145, 140)), ResourceManager
            .getInstance().getResString("SELECT_SOFTWARE"));
        m_oSelectPanel.setBorder(oBorder);

        // add table into scroller
        m_oTableScroller = new JScrollPane(m_oTable);
        m_oTableScroller.setName("TaskMgmt_BrowseDlg_m_oTableScroller");
        m_oSelectPanel.add(m_oTableScroller);

        m_oSoftwareSelectTypeLabel = new JLabel(ResourceManager.getInstance()
            .getResString("FILE_TYPE_LABEL"));

        // The entries are display strings, and searchFile later parses the extension out of the
        // selected one.
        Vector<String> fileType = new Vector<String>();
        IDeviceTypeConfigModel devTypeConfigInfo = TaskInfoUtil
            .getDevTypeConfigByTask(oOperationData);

        // Without a device configuration, only the all-files entry is offered.
        if (null == devTypeConfigInfo)
        {
            String strAllFile = ResourceManager.getInstance().getResString(
                "ALL_FILE_TYPE");
            fileType.add(strAllFile);
        }
        else
        {

            // The operation is looked up with the fixed arguments 1 and 6, and its parameter list
            // supplies the content types that become combo entries.
            IOperation oLoadSWOperationObj = devTypeConfigInfo.getOperationObj(
                1, 6);
            if (null != oLoadSWOperationObj)
            {
                IParaList oGetoPerationParaList = oLoadSWOperationObj
                    .getoPerationParaList();
                Object[] arrParaVals = ParamUtil.getInstance()
                    .getContentTypeList(oGetoPerationParaList);

                if (null != arrParaVals)
                {
                    // Each content type can add at most one entry, and initFileType filters it by
                    // domain and task type.
                    for (Object object : arrParaVals)
                    {
                        initFileType(
                            oOperationData.getTaskTypeId(),
                            fileType, 
                            oOperationData.getDeviceType().getDeviceDomain(), 
                            object);
                    }
                }
                // The all-files entry is appended last. Index 0, which initSelectTypeCombo
                // selects, is therefore the first content type whenever any was added.
                String strAllFile = ResourceManager.getInstance()
                    .getResString("ALL_FILE_TYPE");
                fileType.add(strAllFile);
            }

        }


        // The combo must exist before the add calls below and before init reads its selection.
        initSelectTypeCombo(fileType);

        add(m_oSoftwareSelectTypeLabel);
        add(m_oSelectType);
        add(m_oSelectPanel);
        add(m_oUpOneLevel);
        add(selectedPathLabel);
        add(m_oSelectedPath);

        // Only the table body gets this listener. Header clicks go to the adapter set in
        // setTableProperties.
        MouseListener mouseListener = getMouseListener();
        m_oTable.addMouseListener(mouseListener);

    }

    
    /**
     * For domain 4, only the content type matching the task type
     * (2: PATCH, 3: SIMULATION, otherwise PACKAGE) is added to the list;
     * for other domains every content type is added.
     * 
     * @param taskType
     * @param fileType
     * @param domain
     * @param object
     */
    private void initFileType(int taskType, Vector<String> fileType, int domain, Object object)
    {
        // Objects in the parameter list that are not ContentType instances are ignored and add no
        // entry.
        String contentTypeId = null;
        
        if (object instanceof ContentType)
        {
            switch (domain)
            {
                case 4:
                    switch (taskType)
                    {
                        case 2:
                            contentTypeId = "PATCH";
                            break;
                        case 3:
                            contentTypeId = "SIMULATION";
                            break;
                        default:
                            contentTypeId = "PACKAGE";
                            break;
                    }
                    addFileType(fileType, object, contentTypeId);
                    break;
                default :
                    addFileType(fileType, object, null);
                    break;
            }
        }
    }


    /**
     * Adds the display text of the content type to the file type list,
     * unless a content type id is given and does not match.
     * 
     * @param fileType
     * @param object
     * @param contentTypeId
     */
    private void addFileType(Vector<String> fileType, Object object, String contentTypeId)
    {
        // The entry has the form label(suffix): the label comes from the domain's properties and
        // the suffix from generateFilterSuffix. searchFile later treats the text between the last
        // '.' and the last ')' as the extension, so an entry with no '.' leaves the table as it
        // was when chosen.
        String id = ((ContentType) object).getId();

        // A non-null id that differs rejects this content type, while a null id accepts every
        // content type.
        if(null != contentTypeId && !contentTypeId.equals(id)){
            return;
        }

        String suffix = TaskOperCommonUtil.generateFilterSuffix(oOperationData
            .getDeviceType().getDeviceDomain(), id);
        fileType.add(ResourceManager.getInstance()
            .getResFromDomainProperties(
                oOperationData.getDeviceType().getDeviceDomain(), id)
            + "(" + suffix + ")");
    }


    /**
     * @param fileType
     * 
     */
    private void initSelectTypeCombo(Vector fileType)
    {

        // The vector becomes the combo's item list.
        m_oSelectType = new JComboBox<String>(fileType);

        m_oSelectType.setName("TaskMgmt_BrowsePanel_m_oSelectType");

        // Index 0 is selected before the listener is attached, so this first selection does not
        // run searchFile while the table is still empty.
        m_oSelectType.setSelectedIndex(0);

        m_oSelectType.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Each selection change reapplies the filter to the stored listing and sends no
                // new server request.
                selectFileTypeActionPerformed();
            }
        });

    }


    /**
     * 
     * Description:Initialize the table
     * 
     */
    private void initTable()
    {
        // The column order is type, name, version, file type, size. getDirectoryFromServer builds
        // each row vector in this same order, and the BROWSEDLG_ constants index into it.
        String[] m_arrColheader = { 
                ResourceManager.getInstance().getResString("BROWSE_DLG_TYPE"),
                ResourceManager.getInstance().getResString("BROWSE_DLG_NAME"),
                ResourceManager.getInstance().getResString("SAM_TABLE_COLUMN_VERSION"),
                ResourceManager.getInstance().getResString("SAM_TABLE_COLUMN_FILE_TYPE"),
                ResourceManager.getInstance().getResString(
                    "FILE_LIST_TABLE_FILE_SIZE") };

        // The model is created with zero rows and must exist before the table, because
        // initExtendedTable passes it in.
        m_oTableModel = new DCSortableTableModel(m_arrColheader, 0);
        // init m_oTable
        initExtendedTable();
        // alignTable and setTableProperties both work on the columns of m_oTable, so the table is
        // created first.
        alignTable();
        setTableProperties();

    }


    /**
     * Sets up header sorting and selection. The name column header gets the sort renderer that
     * tableheaderMousePressed later reads.
     */
    private void setTableProperties()
    {
        // set header render
        SortButtonRenderer sortButtonRenderer = new SortButtonRenderer();
        m_oTable.getColumnModel().getColumn(BROWSEDLG_MODEL_NAME).setHeaderRenderer(
            sortButtonRenderer);
        // the type column is not shown
        boolean[] colEnable = { 
                false, 
                true, 
                true, 
                true, 
                true };
        m_oTable.setColumnShowingEnable(colEnable);

        // one click header tigger sort action
        m_oTable.setSortableClickCount(1);

        // set col3 sortable
        m_oTable.setColumnSortable(BROWSEDLG_SIZE, true);

        // set col can not be exchanged
        m_oTable.getTableHeader().setReorderingAllowed(false);

        // set col listener
        m_oTable.getTableHeader().addMouseListener(getTableHeaderMouseAdapter());
        // set table selection mode: can select only one row one time
        m_oTable.setSelectionMode(0);
    }


    /**
     * 
     * Description: align the table
     * 
     */
    private void alignTable()
    {
        // Whole rows, not cells, are selectable, which the mouse listener relies on when it reads
        // the selected row.
        m_oTable.setColumnSelectionAllowed(false);
        m_oTable.setRowSelectionAllowed(true);

        m_oTable.setIntercellSpacing(new Dimension(0, 0)); // no margin
        m_oTable.setShowGrid(false);

        m_oTable.setFocusable(false);
        m_oTable.getBackground().darker();
        m_oTable.getTableHeader().setPreferredSize(
            new Dimension(m_oTable.getSize().width,
                21));
        // The name column holds DirListNode objects, so it gets a renderer for them instead of the
        // default text renderer.
        m_oTable.getColumnModel().getColumn(BROWSEDLG_MODEL_NAME).setCellRenderer(
            new DirFileCellRendrer());
    }


    /**
     * Creates the table as an anonymous DCExtendedTable subclass bound to m_oTableModel.
     */
    private void initExtendedTable()
    {
        // create the ext table
        m_oTable = new DCExtendedTable(m_oTableModel)
        {

            // overwrite isCellEditable: false
            public boolean isCellEditable(int row, int column)
            {
                // No cell is editable, so a double click reaches the mouse listener as navigation
                // instead of opening a cell editor.
                return false;
            }
        };

        m_oTable.setName("TaskMgmt_BrowsePanel_m_oTable");

    }


    /**
     * 
     * @return header mouse adapter that sorts on click
     */
    private MouseAdapter getTableHeaderMouseAdapter()
    {
        // Header clicks go to tableheaderMousePressed, which sorts for only one column index.
        return new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                tableheaderMousePressed(e);
            }
        };
    }


    /**
     * 
     * @return table mouse adapter that opens directories and selects files
     */
    private MouseAdapter getMouseListener()
    {
        return new MouseAdapter()
        {
            
            public void mouseReleased(MouseEvent e) 
            {
               
            }
            
            public void mouseClicked(MouseEvent e)
            {
                // bSelFile marks a single click on a file, which picks the file at once. A
                // directory opens only on a double click.
                boolean bSelFile = false;

                // get the select row
                int iSelectedRow = m_oTable.getSelectedRow();
                // Clicks that leave no row selected change nothing.
                if (-1 == iSelectedRow)
                {
                    return;
                }

                // get the selected node
                DirListNode node = (DirListNode) m_oTableModel.getValueAt(
                    iSelectedRow, BROWSEDLG_MODEL_NAME);

                // The m_bIsDirectory flag of the node in the name column decides whether the row
                // is a file or a directory.
                if (1 == e.getClickCount()
                    && !node.m_bIsDirectory)
                {
                    bSelFile = true;
                }

                // if double clicked or a file was clicked
                if (2 == e.getClickCount() || bSelFile)
                {

                    // check the current path
                    if (m_strPreviousPath.equals("/"))
                    {
                        // The new path is built from m_strPreviousPath, the directory currently
                        // listed. At "/", a name ending in ':' is used alone, so "C:" stays "C:";
                        // any other name gets a leading '/'.
                        if (node.m_strName.endsWith(":"))
                        {
                            selectedPathSetText(node.m_strName);
                        }
                        else
                        {
                            selectedPathSetText("/" + node.m_strName);
                        }
                    }
                    else if (m_strPreviousPath.startsWith(m_strTftpPath))
                    {
                        // Under the server path, parts are always joined with '/'. Example:
                        // "<server>/sw" and "a.zip" give "<server>/sw/a.zip".
                        selectedPathSetText(m_strPreviousPath + "/"
                            + node.m_strName);
                    }
                    else
                    {
                        // Elsewhere getFileSeperstor picks the separator: '/' if the directory
                        // string contains one, otherwise the platform separator.
                        selectedPathSetText(m_strPreviousPath
                            + getFileSeperstor(m_strPreviousPath)
                            + node.m_strName);
                    }

                    /*
                     * Refresh the table
                     */
                    if (node.m_bIsDirectory)
                    {
                        // The request uses the text of the path field as set just above, which
                        // selectedPathSetText may have shortened for a third-party server.
                        int errorCode = getDirectoryFromServer(
                            m_oSelectedPath.getText(), false);

                        // On failure an error dialog appears and the method returns. The table,
                        // stored rows and m_strPreviousPath keep the old listing, because
                        // getDirectoryFromServer changes them only after a successful response.
                        // The path field already shows the new directory.
                        if (0 != errorCode)
                        {
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil
                                .getTaskMgmtOperationSelecPanel(), errorCode,
                                ResourceManager.getInstance()
                                    .getResString("ERROR"),
                                0);
                            return;
                        }

                        // The new listing is unfiltered, so the selected type is applied again.
                        String selectFileType = m_oSelectType
                            .getSelectedItem().toString();

                        if (selectFileType != null)
                        {
                            searchFile(selectFileType); // Search the file
                            // according
                            // to the selected
                            // type
                        }
                        // The selection is cleared so that a leftover row does not make
                        // goUpOneLevel strip the last part of the path.
                        int iRow = m_oTable.getSelectedRow();
                        if (-1 != iRow)
                        {
                            // cancel any row selection
                            m_oTable.removeRowSelectionInterval(iRow, iRow);
                        }

                    }

                    // set button
                    m_oUpOneLevel.setEnabled(true);
                }

            }

        };
    }


    /**
     * 
     * @return up one level button listener
     */
    private ActionListener getActionListener()
    {
        return new ActionListener()
        {
            // goUpOneLevel only computes strDirToGet into the field, and the load happens on the
            // next line.
            public void actionPerformed(ActionEvent e)
            {

                // up one level
                goUpOneLevel();

                // If the load fails, the table and path keep the previous listing, and the filter
                // below redraws it from the stored rows.
                getDirectoryFromServer(strDirToGet, false);
                int iRow = m_oTable.getSelectedRow();
                if (-1 != iRow)
                {
                    // cancel any row selection
                    m_oTable.removeRowSelectionInterval(iRow, iRow);
                }
                String selectFileType = m_oSelectType.getSelectedItem()
                    .toString();

                if (selectFileType != null)
                {

                    // Search the file according to the selected type
                    searchFile(selectFileType);
                }

            }
        };

    }
    

    /**
     * 
     * @return listener updating the path tooltip on mouse move
     */
    private MouseMotionListener getMouseMotionListener()
    {
        return new MouseMotionListener()
        {
            public void mouseDragged(MouseEvent me)
            {

            }


            // Only mouse movement matters here: the tooltip is refreshed so that it always matches
            // the current path text.
            public void mouseMoved(MouseEvent me)
            {

                showToolTipText();

            }

        };
    }


    /**
     * 
     * Description: here we select a new file type
     *       
     * 
     */
    private void selectFileTypeActionPerformed()
    {

        // The combo's tooltip repeats the chosen entry. The filter then redraws rows from the
        // stored listing only, with no server request.
        String selectFileType = m_oSelectType.getSelectedItem().toString();
        m_oSelectType.setToolTipText(selectFileType);
        // search the files of the selected type
        searchFile(selectFileType);
    }


    /**
     * 
     * Description: Searching the software package
     * 
     * @param selectFileType
     * 
     */
    private void searchFile(String selectFileType)
    {

        // The extension is the text between the last '.' and the last ')' of the entry. Example:
        // "Package(*.zip)" gives "zip", and "X(*.*)" gives "*".
        int startIndex = selectFileType.lastIndexOf(".");

        int lastIndex = selectFileType.lastIndexOf(")");

        String fileType = "";
        // An entry that lacks either character, or has one of them only at index 0, returns before
        // the table is touched, so the current rows stay.
        if ((startIndex <= 0) || (lastIndex <= 0))
        {
            return;
        }
        else
        {
            fileType = selectFileType.substring(startIndex + 1, lastIndex);
        }

        // Rows are rebuilt from the stored lists, not from the table, so switching filters can
        // bring back files that an earlier filter hid.
        removeAllRows();

        // Directories are always shown, whatever the filter, and are added first in stored order.
        // A sort done earlier is not redone here.
        if (null != oDirStorage)
        {
            m_oTableModel.addRows(oDirStorage);
        }

        // With no file listing stored yet, only directories appear.
        if (null == oFileStorage)
        {
            return;
        }

        // * or 'all files' is selected then add all files
        if (Collator.getInstance().equals(fileType, "*"))
        {
            m_oTableModel.addRows(oFileStorage);
        }
        // add limited files
        else
        {
            int fileSize = oFileStorage.size();
            //Add file to table according to file types choosed
            for (int i = 0; i < fileSize; i++)
            {
                // Each stored row is the vector built in getDirectoryFromServer, and element 1 is
                // its DirListNode.
                Vector fileInfo = (Vector) oFileStorage.get(i);
                DirListNode node = (DirListNode) fileInfo.get(1);
                String fileName = node.m_strName;
                int startInde = fileName.lastIndexOf(".");
                int lastInde = fileName.length();
                // A file name without any '.' never matches a specific type.
                if (startInde == -1)
                {
                    continue;
                }

                // The extension is everything after the last '.' and is compared ignoring case.
                // Example: "a.ZIP" matches "zip", while "a.tar.gz" matches only "gz".
                if (startInde < lastInde)
                {
                    String filePostfix = fileName
                        .substring(startInde + 1, lastInde);
                    if (filePostfix.equalsIgnoreCase(fileType))
                    {
                        m_oTableModel
                            .addRow((Vector) oFileStorage.get(i));
                    }
                }
            }
            m_oTable.clearSelection();
        }
    }

    /**
     * 
     * To remove all rows in table
     * 
     */
    private void removeAllRows()
    {
        // Rows are removed one at a time from the front until the table reports none. The stored
        // lists are not touched.
        while (m_oTable.getRowCount() != 0)
        {
            m_oTableModel.removeRow(0);
        }

    }


    /**
     * Shows the last error and clears the table and path when loading failed
     * 
     */
    public void removeAllPathInfo()
    {
        // This acts only after a failed init, because iErrCode is set there and nowhere else. The
        // field is static, so it reflects the most recent init of any BrowsePanel.
        if (0 != iErrCode)
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                iErrCode);

            // The panel is reset to no rows, an empty path and a disabled Up button. The stored
            // listing remains, so a later filter change can show it again.
            removeAllRows();
            m_oSelectedPath.setText("");
            m_strPreviousPath = "";
            m_oUpOneLevel.setEnabled(false);
        }
    }
 
    /**
     * Invoked when mouse is moved over selectedSoftware writable label
     */
    protected void showToolTipText()
    {
        m_oSelectedPath.setToolTipText(m_oSelectedPath.getText());
    }
    

    /**
     * Description:directory move ahead one level
     * 		
     */
    private void goUpOneLevel()
    {
        // Computes the parent of the shown path into strDirToGet and loads nothing itself.
        char strFileSeperator;

        // get selected path
        String strSelectedPath = m_oSelectedPath.getText();

        // get the type of the selected row
        int iSelectedRow = m_oTable.getSelectedRow();

        // A selected file row means the field ends with that file's name, put there by a single
        // click, so the name is cut off first. Example: "/data/sw/a.zip" becomes "/data/sw".
        if (iSelectedRow > -1)
        {
            DirListNode node = (DirListNode) m_oTableModel.getValueAt(
                iSelectedRow, BROWSEDLG_MODEL_NAME);

            // if current item is a file then strip the file name
            if (!node.m_bIsDirectory)
            {
                int lastIndex = strSelectedPath
                    .lastIndexOf(getFileSeperstor(strSelectedPath));
                strSelectedPath = strSelectedPath.substring(0, lastIndex);
            }
        }

        // A path outside the root, on anything other than a third-party server, jumps straight to
        // the root.
        if (!strSelectedPath.startsWith(getRootPath()) && !bIsThridFTP)
        {
            strDirToGet = getRootPath();
        }
        else
        {
            // search if there is a "/" or "\\"
            int lastIndex = strSelectedPath.lastIndexOf(
                getFileSeperstor(strSelectedPath));

            strDirToGet = m_strPreviousPath;

            // there is no '/' or '\\' means we have to return to the tftp root
            if (-1 == lastIndex)
            {

                // There is no separator at all here. A third-party server returns to the previous
                // path, and any other server goes to "/".
                strFileSeperator = File.separatorChar;

                lastIndex = strSelectedPath.lastIndexOf(strFileSeperator);

                if (-1 != lastIndex)
                {
                    // Return to the root of the drive
                    strDirToGet = strSelectedPath.substring(0, lastIndex);
                }
                else if (bIsThridFTP)
                {
                    // Return to the root of the thirdFTP server
                    strDirToGet = m_strPreviousPath;
                }
                else
                {
                    strDirToGet = "/";
                }
            }
            else
            {
                // Otherwise the parent is everything before the last separator. Example:
                // "/data/sw" gives "/data", and "/sw" gives an empty string, which becomes "/".
                strDirToGet = strSelectedPath.substring(0, lastIndex);

                if (strDirToGet.equals(""))
                {
                    strDirToGet = "/";
                }
            }

        }
    }


    /**
     * Loads the directory listing from the server into the table.
     * 
     * @param strPath
     * @param isTargetVersion
     * @return error code
     */
    public int getDirectoryFromServer(String strPath, boolean isTargetVersion)
    {

        // Returns 0 on success or the error number. Callers apply the type filter afterwards,
        // because the rows added here are unfiltered.
        int iErrorCode = 0;

        // getDirectories
        AsnDCGetDirRsp dirRsp = new AsnDCGetDirRsp();

        // updatetable waits behind the progress dialog until the worker has filled dirRsp or
        // Cancel closed the dialog. On any error nothing below runs, so the table, storage, path
        // and previous path keep the old listing.
        iErrorCode = updatetable(strPath, dirRsp);
        if (iErrorCode != 0)
        {
            return iErrorCode;
        }

        // remove all of the rows in table
        removeAllRows();

        // add directories
        if (0 < dirRsp.oDirectories.size())
        {
            // A new vector is made for each listing. The stored vectors are the source that
            // searchFile rebuilds from.
            oDirStorage = new Vector();
            for (int i = 0; i < dirRsp.oDirectories.size(); i++)
            {
                DirListNode dir = null;
                // Directory names arrive as byte arrays and are decoded with the platform default
                // charset.
                dir = new DirListNode(new String((byte[]) dirRsp.oDirectories
                    .elementAt(i)), true);
                // Directory rows carry only the type, the node and an empty version, and the file
                // type and size columns are left unset.
                Vector rows = new Vector();
                rows.add(DIR_TYPE);
                rows.add(dir);
                rows.add("");
                m_oTableModel.addRow(rows);
                oDirStorage.add(rows);
            }
        }
        else
        {

            // An empty listing clears the old storage in place. If no storage existed yet it stays
            // null, which searchFile treats as nothing to add.
            if (null != oDirStorage)
                oDirStorage.removeAllElements();
        }

        // add files
        if (0 < dirRsp.oFiles.size())
        {
            oFileStorage = new Vector();

            for (int i = 0; i < dirRsp.oFiles.size(); i++)
            {
                DirListNode dir = null;

                // Each file entry is an ASNDCFileInfoStruct. Names starting with "DCInfo_" are
                // skipped, so those files appear neither in the table nor in storage.
                ASNDCFileInfoStruct oAsnFileInfo = (ASNDCFileInfoStruct) dirRsp.oFiles
                    .elementAt(i);

                // Avioding the DCInfo file

                if (!isDCInfoFile(new String(oAsnFileInfo.strFilename)))
                {
                    dir = new DirListNode(new String(oAsnFileInfo.strFilename),
                        false);
                    Vector oFileInfoRow = new Vector();
                    oFileInfoRow.add(FILE_TYPE);
                    oFileInfoRow.add(dir);

                    // A missing version, content type or size becomes an empty string, so every
                    // file row has all five columns.
                    if (null != oAsnFileInfo.strVersion)
                    {
                        oFileInfoRow.add(new String(oAsnFileInfo.strVersion));
                    }
                    else
                    {
                        oFileInfoRow.add("");
                    }
                    if (null != oAsnFileInfo.iContent)
                    {
                        // getFileType turns the content code into display text, and an unknown
                        // code gives an empty string.
                        oFileInfoRow.add(getFileType(oAsnFileInfo.iContent));
                    }
                    else
                    {
                        oFileInfoRow.add("");
                    }
                    if (null != oAsnFileInfo.iFileSize)
                    {
                        oFileInfoRow.add(oAsnFileInfo.iFileSize);
                    }
                    else
                    {
                        oFileInfoRow.add("");
                    }

                    m_oTableModel.addRow(oFileInfoRow);
                    oFileStorage.add(oFileInfoRow);
                }
            }
        }
        else
        {

            if (null != oFileStorage)
                oFileStorage.removeAllElements();
        }

        // A target-version listing also asks SAMManager for DC info on the same path, after the
        // table is already rebuilt. An error there returns with the new rows shown, while the path
        // field and previous path stay unchanged.
        if (isTargetVersion)
        {
            // A trailing separator is removed first. Example: "/sw/v1/" becomes "/sw/v1", both in
            // the request and in the path stored below.
            char strSep = getFileSeperstor(strPath);
            if (strPath.charAt(strPath.length() - 1) == strSep)
            {

                strPath = strPath.substring(0, strPath.length() - 1);

            }
            AsnDCGetDCInfoReq oAsnDCGetDCInfoReq = new AsnDCGetDCInfoReq();
            oAsnDCGetDCInfoReq.strSAMPathlst.add(strPath.getBytes());

            ISAMManager oSAMManager = SAMManager.getInstance();

            AsnDCGetASMDCInfoInfoRsp oAsnDCGetASMDCInfoInfoRsp = oSAMManager
                .getSAMDCInfoFiles(oAsnDCGetDCInfoReq);
            iErrorCode = oAsnDCGetASMDCInfoInfoRsp.oErrorInfo.iErrorNo
                .intValue();

            if (iErrorCode != 0)
            {
                return iErrorCode;
            }

            // setLoadPath reads oFileInfoLst, and only this branch changes it, so plain listings
            // leave the last target-version list in place.
            oFileInfoLst = null;
            if (null == oAsnDCGetASMDCInfoInfoRsp.oFileInfoLst)
            {
                DCDebugTracer
                    .trace("BrowsePanel::getDirectoryFromServer::oFileInfoLst is null");
            }
            else if (0 == oAsnDCGetASMDCInfoInfoRsp.oFileInfoLst.size())
            {
                DCDebugTracer
                    .trace("BrowsePanel::getDirectoryFromServer::oFileInfoLst size is zero");
            }
            else
            {
                // Only the first list of the response is kept. When the list is null or empty,
                // oFileInfoLst stays cleared.
                oFileInfoLst = (AsnSAMFileInfoLst) oAsnDCGetASMDCInfoInfoRsp.oFileInfoLst
                    .get(0);
            }
        }

        // Only a successful listing gets here. The loaded path becomes the directory the table
        // listener builds on, and the field shows it.
        m_strPreviousPath = strPath;
        // set path
        selectedPathSetText(strPath);

        // Up is only ever disabled here, at the root string or "/"; setUpButtonEnable and the
        // table listener do the enabling. After the first header sort, every reload is sorted
        // again in the last chosen direction.
        if (strPath.equals(getRootPath()) || strPath.equals("/"))
        {
            m_oUpOneLevel.setEnabled(false);
        }

        // if the data was sorted before
        if (!m_bFirstSort)
        {
            // re-sort the table with the current state
            sortTable(new BrowseNameColComparator(m_bSortState));
        }
        return iErrorCode;
    }


    /**
     * Builds the get-directory request for the given path.
     * 
     * @param strPath
     * 
     * @return AsnDCGetDirReq
     */
    private AsnDCGetDirReq getDirReq(String strPath)
    {
        AsnDCGetDirReq dirGetReq = new AsnDCGetDirReq();
        dirGetReq.oDeviceOperationType.value = 24;
        // A third-party task sets server type 1, plus the server name when TaskSrcDstVersionCheck
        // holds one. Any other task sets type 0 and sends the path unchanged.
        if (bIsThridFTP)
        {
            dirGetReq.oTargetFileServerType = 
                new AsnDCTargetFileServerTypeEnum(1);
            if (null != TaskSrcDstVersionCheck.getInstance()
                .getThirdFTPServerName())
            {
                dirGetReq.strTargetFileServerName = (TaskSrcDstVersionCheck
                    .getInstance().getThirdFTPServerName()).getBytes();
            }

            // The third-party root string, which is the one given to the constructor, or an empty
            // path is sent as "/". Any other path is sent as given, encoded with the platform
            // default charset.
            if (strThridFTPName.equals(strPath)
                || StringUtils.isNullOrEmptyStr(strPath))
            {
                dirGetReq.strRootPath = "/"
                        .getBytes();
            }
            else
            {
                dirGetReq.strRootPath = strPath.getBytes();
            }
        }
        else
        {
            dirGetReq.oTargetFileServerType = 
                new AsnDCTargetFileServerTypeEnum(0);
            dirGetReq.strRootPath = strPath.getBytes();
        }
        return dirGetReq;
    }


    /**
     * @param fileName
     * @return isDCInfoFile
     */
    private boolean isDCInfoFile(String fileName)
    {
        // True only when the name starts with "DCInfo_", case-sensitive. Example: "DCInfo_v1.xml"
        // is true, while "dcinfo_v1.xml" and "old_DCInfo_v1" are false.
        boolean isDCInfoFile = true;
        String m_strDCInfo = "DCInfo_";

        if (fileName.indexOf(m_strDCInfo) == 0)
        {
            isDCInfoFile = true;
        }
        else
        {
            isDCInfoFile = false;
        }

        return isDCInfoFile;

    }


    /**
     * 
     * @param oFileType
     * @return display text of the file type
     */
    private String getFileType(BigInteger oFileType)
    {
        String strFileType = "";

        // A small positive BigInteger hashes to its own value, so codes 1, 2 and 3 reach the
        // PACKAGE, SIMULATION and PATCH cases. Any other code gives an empty string.
        switch (oFileType.hashCode())
        {
            case PACKAGE:
                strFileType = ResourceManager.getInstance().getResString(
                    "PACKAGE_FILE_TYPE_BROWSE_TABLE");
                break;
            case SIMULATION:
                strFileType = ResourceManager.getInstance().getResString(
                    "SIMULATION_FILE_TYPE_BROWSE_TABLE");
                break;
            case PATCH:
                strFileType = ResourceManager.getInstance().getResString(
                    "PATCH_FILE_TYPE_BROWSE_TABLE");
                break;

            default:
                break;
        }
        return strFileType;
    }


    /**
     * click the head button to sort
     * @param e
     */
    private void tableheaderMousePressed(MouseEvent e)
    {
        SortButtonRenderer sortRenderer;

        // get the selected col
        int iCol = m_oTable.getTableHeader().columnAtPoint(e.getPoint());

        // Only a click whose header index equals BROWSEDLG_TYPE sorts, and clicks on any other
        // header do nothing.
        if (BROWSEDLG_TYPE == iCol)
        {
            TableCellRenderer headRender = m_oTable.getColumnModel().getColumn(
                BROWSEDLG_TYPE).getHeaderRenderer();
            // The renderer's state for the name column sets the direction: state 1 makes
            // m_bSortState true, and any other state makes it false. The same flag is reused for
            // later reloads.
            sortRenderer = (SortButtonRenderer) headRender;

            // get sort state
            m_bSortState = (sortRenderer
                .getState(BROWSEDLG_MODEL_NAME) == 1);

            // Clearing m_bFirstSort makes getDirectoryFromServer sort every later listing again.
            if (m_bFirstSort)
            {
                m_bFirstSort = false;
            }

            BrowseNameColComparator oNameColComparator = new BrowseNameColComparator(
                m_bSortState);

            // init the sort button render status
            sortTable(oNameColComparator);
            // The renderer is told the name column is sorted, then the header and table are
            // repainted so the new arrow and row order show.
            sortRenderer.setSelectedColumn(BROWSEDLG_MODEL_NAME);
            sortRenderer.repaint();
            m_oTable.getTableHeader().repaint();
            m_oTable.updateUI();
            m_oTable.repaint();
        }
    }


    /**
     * sort the table, directories first, then files
     * @param oComparator
     */
    private void sortTable(Comparator oComparator)
    {
        // Reorders the current rows into all directories, then all files, each group in comparator
        // order by name text. Only DIR and FILE rows are added back.
        int iNosRows = m_oTable.getRowCount();

        Vector oTableData = m_oTableModel.getDataVector();

        List oDiretories = new ArrayList();

        List oFiles = new ArrayList();

        Vector[] oDirRows = null;

        Vector[] oFilesRows = null;

        // Added to get the directory and file names
        // each in different array.

        for (int i = 0; i < iNosRows; i++)
        {
            // Names are collected as the toString of the node in the name column, and the
            // comparator works on these strings.
            String strType = (String) m_oTableModel.getValueAt(i,
                BROWSEDLG_TYPE);

            if (DIR_TYPE.equals(strType))
            {
                oDiretories.add(m_oTableModel.getValueAt(i, BROWSEDLG_MODEL_NAME)
                    .toString());
            }
            else if (FILE_TYPE.equals(strType))
            {
                oFiles.add(m_oTableModel.getValueAt(i, BROWSEDLG_MODEL_NAME)
                    .toString());
            }

        }

        // Sort
        if (0 != oDiretories.size())
        {
            Collections.sort(oDiretories, oComparator);

            int iNoDirs = oDiretories.size();
            // get the rows of directories

            oDirRows = new Vector[iNoDirs];
            // Each sorted name is mapped back to the first row whose name text is equal under the
            // default Collator, scanning every row, so the work grows with the square of the row
            // count.
            for (int j = 0; j < iNoDirs; j++)
            {
                String strSortedDirName = (String) oDiretories.get(j);

                for (int k = 0; k < iNosRows; k++)
                {
                    Vector rowVector = (Vector) oTableData.elementAt(k);

                    String strDirName = rowVector.elementAt(
                        BROWSEDLG_MODEL_NAME)
                        .toString();

                    if (Collator.getInstance().equals(strSortedDirName,
                        strDirName))
                    {
                        oDirRows[j] = (Vector) oTableData.elementAt(k);

                        break;
                    }

                }

            }

        }

        if (0 != oFiles.size())
        {
            // sort the files
            Collections.sort(oFiles, oComparator);
            int iNoFiles = oFiles.size();

            oFilesRows = new Vector[iNoFiles];
            for (int j = 0; j < iNoFiles; j++)
            {
                String strSortedFileName = (String) oFiles.get(j);

                for (int k = 0; k < iNosRows; k++)
                {
                    Vector rowVector = (Vector) oTableData.elementAt(k);

                    String strFileName = rowVector.elementAt(
                        BROWSEDLG_MODEL_NAME)
                        .toString();

                    if (Collator.getInstance().equals(strSortedFileName,
                        strFileName))
                    {
                        oFilesRows[j] = (Vector) oTableData.elementAt(k);

                        break;
                    }

                }

            }

        }

        // The row vectors are held in the arrays before the table is emptied, then added back in
        // sorted order.
        removeAllRows();

        // Add rows of directories

        if (null != oDirRows)
        {

            for (int l = 0; l < oDiretories.size(); l++)
            {
                m_oTableModel.addRow(oDirRows[l]);

            }
        }
        if (null != oFilesRows)
        {

            for (int l = 0; l < oFiles.size(); l++)
            {
                m_oTableModel.addRow(oFilesRows[l]);
            }
        }

    }


    // set components bounds----------------------------------------------------

    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setSelectedPathLabeltBounds(int x, int y, int width, int high)
    {
        // Each setter only forwards to setBounds. Because the panel has a null layout, a component
        // never given bounds keeps a zero size and does not show.
        selectedPathLabel.setBounds(x, y, width, high);
    }


    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setSelectedPathtBounds(int x, int y, int width, int high)
    {
        m_oSelectedPath.setBounds(x, y, width, high);
    }


    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setUpOneLeveltBounds(int x, int y, int width, int high)
    {
        m_oUpOneLevel.setBounds(x, y, width, high);
    }


    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setTablePaneltBounds(int x, int y, int width, int high)
    {
        m_oTablePanel.setBounds(x, y, width, high);
    }


    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setSelectPaneltBounds(int x, int y, int width, int high)
    {
        m_oSelectPanel.setBounds(x, y, width, high);
    }


    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setTableScrollertBounds(int x, int y, int width, int high)
    {
        // The scroller sits inside m_oSelectPanel, so these bounds are relative to that panel, not
        // to this one.
        m_oTableScroller.setBounds(x, y, width, high);
    }


    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setSoftwareSelectTypeLabeltBounds(int x, int y, int width,
        int high)
    {
        m_oSoftwareSelectTypeLabel.setBounds(x, y, width, high);
    }


    /**
     * @param x
     * @param y
     * @param width
     * @param high
     */
    public void setSelectTypetBounds(int x, int y, int width, int high)
    {
        m_oSelectType.setBounds(x, y, width, high);
    }


    // end set components bounds

    /**
     * 
     * @return the table
     */
    public DCExtendedTable getTable()
    {
        // Returns the live table, so callers see the current rows and selection.
        return m_oTable;
    }


    /**
     * 
     * @return the table model
     */
    public DCSortableTableModel getTableModel()
    {
        return m_oTableModel;
    }


    /**
     * 
     * @return the selected path field
     */
    public JTextField getSelectPath()
    {
        // The field holds the shown path, which selectedPathSetText may have shortened for a
        // third-party server.
        return m_oSelectedPath;
    }


    /**
     * 
     * @return the file type combo
     */
    public JComboBox getBrowseCheckBox()
    {
        // Returns the file-type combo that drives searchFile.
        return m_oSelectType;
    }


    /**
     * @param tftpPath
     */
    public void setUpButtonEnable(String tftpPath)
    {
        // The comparison is an exact string match. Example: with root "/data", a path of "/data/"
        // still enables Up.
        if (tftpPath.equals(getRootPath()))
        {
            m_oUpOneLevel.setEnabled(false);
        }
        else
        {
            m_oUpOneLevel.setEnabled(true);
        }

    }

    /**
     * Sets the path field and selects the given file in the table
     */
    public void setPathFiled(String text, boolean isTargetVersion)
    {
        // Loads the directory of a given path and selects its file. With isTargetVersion the whole
        // text is a directory, and the file comes from the DC info list.
        String dirPath = "";
        String fileName = "";
        String newPathStr = "";

        if (!isTargetVersion)
        {
            // A plain path is split at its last separator. Example: "/sw/v1/a.zip" gives the
            // directory "/sw/v1" and the file "a.zip", while a bare "a.zip" gives an empty
            // directory and the whole text as the file name.
            int index = text.lastIndexOf(getFileSeperstor(text));
            if (index == -1)
            {
                index = text.lastIndexOf("/");
            }
            if (index >= 0)
            {
                dirPath = text.substring(0, index);
            }
            fileName = text.substring(index + 1, text.length());
        }
        else
        {
            dirPath = text;
        }

        int iErrorCode = getDirectoryFromServer(dirPath, isTargetVersion);

        // newPathStr goes to setLoadPath as the directory to show when the file is not found.
        if (iErrorCode != 0 && bIsThridFTP)
        {
            newPathStr = "/";
        }
        else
        {
            newPathStr = dirPath;
        }

        // Up is set from the requested directory even when the listing failed.
        setUpButtonEnable(dirPath);
        // Applying the combo's current filter also updates its tooltip.
        selectFileTypeActionPerformed();

        if (iErrorCode == 0)
        {
            // If the current filter hides the file, the rows are redrawn with the all-files entry
            // and the search runs once more, while the combo keeps its selection. Only a second
            // miss shows the warning and the directory.
            if (!setLoadPath(isTargetVersion, fileName, newPathStr, text))
            {
                searchFile(ResourceManager.getInstance().getResString(
                    "ALL_FILE_TYPE"));

                if (!setLoadPath(isTargetVersion, fileName, newPathStr, text))
                {
                    DCOptionPane.showWarningDialog(DCFrameWorkUtil
                        .getMainFrame(), ResourceManager.getInstance()
                        .getResString("THE_FILE_DOESNOT_EXIST"), true);

                    selectedPathSetText(newPathStr);
                }

            }
        }
    }


    /**
     * 
     * @param isTargetVersion
     * @param fileName
     * @param dirPath
     * @param text 
     * 
     * @return whether the file was found and selected
     */
    public boolean setLoadPath(boolean isTargetVersion, String fileName,
        String dirPath, String text)
    {
        // Returns true when a matching file row was selected and its path put in the field. On
        // false, the field shows dirPath.
        String targetVersionFile = "";
        AsnSAMFileInfo oAsnSAMFileInfo = null;
        String strPath = null;
        boolean isSuccessful = true;

        // oFileInfoLst comes from the last target-version listing. Its first entry whose iFileType
        // hashes to 1 supplies the target file name, and the directory is then reloaded as a plain
        // listing and refiltered so that file's row is present.
        if (null != oFileInfoLst)
        {
            for (int i = 0; i < oFileInfoLst.size(); i++)
            {
                oAsnSAMFileInfo = (AsnSAMFileInfo) oFileInfoLst.get(i);
                if (1 == oAsnSAMFileInfo.iFileType.hashCode())
                {   
                    targetVersionFile = new String(oAsnSAMFileInfo.strFileName);
                    strPath = dirPath;

                    getDirectoryFromServer(strPath, false);
                    String selectFileType = m_oSelectType.getSelectedItem()
                        .toString();

                    if (selectFileType != null)
                    {
                        searchFile(selectFileType);//Searched according to the file type                      
                    }

                    break;
                }
            }
        }

        // i is declared outside the loop, so i equal to rowCount afterwards means that no row
        // matched.
        int i;

        int rowCount = m_oTable.getRowCount();
        for (i = 0; i < rowCount; i++)
        {
            String nodeType = (String) m_oTableModel.getValueAt(i,
                BROWSEDLG_TYPE);

            // Directory rows are skipped, and names are matched by the default Collator's equality
            // on the node name.
            if (nodeType.equals(FILE_TYPE))
            {
                DirListNode node = (DirListNode) m_oTableModel.getValueAt(i,
                    BROWSEDLG_MODEL_NAME);

                if (!isTargetVersion)
                {
                    if (Collator.getInstance().equals(node.m_strName, fileName))
                    {
                        m_oTable.changeSelection(i, i, false, true);
                        break;
                    }
                }
                else if (Collator.getInstance().equals(node.m_strName,
                    targetVersionFile))
                {
                    // The full path joins the reloaded directory and the target name. Example:
                    // "/sw/v1" and "a.zip" give "/sw/v1/a.zip".
                    if (null != oAsnSAMFileInfo
                        && 1 == oAsnSAMFileInfo.iFileType.hashCode())
                    {
                        fileName = strPath + getFileSeperstor(strPath)
                            + targetVersionFile;
                    }
                    else
                    {
                        fileName = dirPath + getFileSeperstor(strPath)
                            + targetVersionFile;
                    }
                    m_oTable.changeSelection(i, i, false, true);
                    break;
                }
            }
        }

        // A plain match shows the text exactly as passed in, and a target match shows the built
        // path.
        if (i >= rowCount)
        {
            isSuccessful = false;
            selectedPathSetText(dirPath);
        }
        else
        {
            if (!isTargetVersion)
            {
                selectedPathSetText(text);
            }
            else
            {
                selectedPathSetText(fileName);
            }

        }
        
        return isSuccessful;
        
    }


    /**
     * Returns '/' if the path contains one, otherwise the platform separator.
     * 
     * @param strPath
     * @return char
     */
    private char getFileSeperstor(String strPath)
    {
        // Any '/' anywhere wins. Example: "D:\sw/a" gives '/', while "D:\sw" gives the platform
        // separator.
        char strFileSeperator = File.separatorChar;
        char c;

        int charLength = strPath.length();
        for (int i = 0; i < charLength; i++)
        {
            c = strPath.charAt(i);
            if (c == '/')
            {
                strFileSeperator = '/';
                break;
            }
        }

        return strFileSeperator;
    }


    /**
     * Description: this method is used to set the components to null except root component for clean finalize
     * 
     */
    public void dispose()
    {
        // After this call, methods that use m_oTable or m_oTableModel would throw, so call it only
        // once the panel is no longer used. The path field, buttons and combo are kept.
        if (m_oTable != null)
        {
            m_oTable.removeAll();
            m_oTable = null;
        }
        m_oTableModel = null;
        m_oTablePanel = null;
        m_oSelectPanel = null;
        m_oTableScroller = null;
    }

    /**
     * Shows the path, relative to the third party FTP server when it is an IPv4 address
     * 
     * @param path
     */
    private void selectedPathSetText(String path)
    {
        // The path is shortened only when isIPV4 accepts the third-party name. The root itself
        // then shows as "/", and a path containing the name loses as many leading characters as
        // the name has. Example: "<server>/sw" shows "/sw". Any other path is shown unchanged.
        if (null != strThridFTPName
            && StringUtils.isIPV4(strThridFTPName))
        {
            if (strThridFTPName.equals(path))
            {
                m_oSelectedPath.setText("/");
            }
            else
            {
                int IPIndex = path.indexOf(strThridFTPName);

                if (-1 != IPIndex)
                {
                    m_oSelectedPath.setText(path.substring(strThridFTPName
                        .length(), path.length()));
                }
                else
                {
                    m_oSelectedPath.setText(path);
                }
            }

        }
        else
        {
            m_oSelectedPath.setText(path);
        }
    }

    /**
     * 
     * @param path root path
     */
    public void setRootPath(String path)
    {
        // setUpButtonEnable and getDirectoryFromServer compare the root as an exact string, and
        // goUpOneLevel uses it as a prefix.
        m_strRootPath = path;   
    }  
    
    /**
     * 
     * @return root path
     */
    private String getRootPath()
    {
        return m_strRootPath;   
    }
    
    /**
     * Disposes the progress dialog on the event thread
     */
    synchronized public void closeProgressDlg()
    {
        // Synchronized with the worker's check in UpdateFileTable.run. Dispose runs later on the
        // event thread, so the dialog is captured in a final local, and the field is cleared only
        // if it still names that dialog, which keeps any dialog a newer updatetable opened in the
        // meantime.
        if (null != m_oProgressDlg)
        {

            DCDebugTracer.trace("Getting Directory End");
            final SimpleProgressDlg oDlg = m_oProgressDlg;
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    oDlg.dispose();
                    if (m_oProgressDlg == oDlg)
                    {
                        m_oProgressDlg = null;
                    }

                }
            });
        }
    }
    
    /**
     * Fetches the directory in a worker thread while a progress dialog is shown.
     * 
     * @param strPath
     * @param dirRsp
     * @return : int
     */
    private int updatetable(String strPath, AsnDCGetDirRsp dirRsp)
    {
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        // Any dialog from an earlier listing is closed before the new one replaces m_oProgressDlg,
        // which UpdateFileTable captures when it is constructed.
        closeProgressDlg();
        m_oProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance()
            .getResString("CONNECT_THIRDPARTY_SERVER_PROGRESS_DLG_TITLE"),
            true, ResourceManager.getInstance().getResString(
            "CONNECT_THIRDPARTY_SERVER_PROGRESS_PROMPT"))
        {
            private static final long serialVersionUID = 1L;

            // Cancel closes the dialog the same way the worker does. The directory request itself
            // keeps running, and updatetable reports the listing as failed.
            protected void cancelRollBtnActionPerformed()
            {
                // A null field means the worker already closed the dialog, so Cancel does nothing
                // more.
                if (null == m_oProgressDlg)
                {
                    return;
                }

                closeProgressDlg();
                
            }
        };

        // The worker is created after m_oProgressDlg is assigned, so its m_oDlg names this dialog.
        // It is started before setVisible, which returns only once the dialog closes.
        UpdateFileTable updateFileTableThread = new UpdateFileTable(strPath,
            dirRsp);
        updateFileTableThread.start();

        m_oProgressDlg.setVisible(true);

        // The worker stores its result only once the response is filled. Without it, Cancel
        // closed the dialog first: a failure stands in, so the caller leaves the table as it is.
        oValidResult = updateFileTableThread.getValidateResult();

        if (null == oValidResult)
        {
            oValidResult = new ValidationResult();
            oValidResult.setErrorCode(ErrorCodeConstants.OPERATION_FAILED);
        }

        return oValidResult.getErrorCode();
    }


    /**
     * Worker thread that sends one directory request and fills the caller's response object.
     * updatetable reads its result after the dialog closes.
     */
    class UpdateFileTable extends Thread
    {
        /**
         * volatile so that the waiting thread sees the result the worker stores. Null means there
         * is no result yet.
         */
        private volatile ValidationResult m_oResult = null;

        private String path;

        private AsnDCGetDirRsp dirLstRsp;

        /** The progress dialog shown for this listing; a later listing has its own. */
        private final SimpleProgressDlg m_oDlg = m_oProgressDlg;


        public UpdateFileTable(String strPath, AsnDCGetDirRsp dirRsp)
        {
            path = strPath;
            dirLstRsp = dirRsp;
            setName("BrowsePanel#UpdateFileTable-Thread");
        }


        public void run()
        {
            try
            {
                // Waits 700 ms before building the request. An interrupt only ends the wait early
                // and is traced.
                sleep(700L);
            }
            catch (InterruptedException ex)
            {
                DCDebugTracer.trace(ex);
            }

            ValidationResult oResult = new ValidationResult();
            oResult.setErrorCode(0);

            int iErrorCode = 0;
            BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
            // getDirReq reads bIsThridFTP and strThridFTPName from the panel on this thread.
            AsnDCGetDirReq dirGetReq = getDirReq(path);

            // The synchronous send uses the fixed message code 43842 and fills dirLstRsp. The code
            // kept is the error number inside the response, which replaces the send's return
            // value.
            iErrorCode = commManager.sendSyncMsgWithSyncCommand(
                43842, dirGetReq, dirLstRsp);

            /*
             * Checking the Recevied Dir Rsp
             */
            iErrorCode = dirLstRsp.oErrorInfo.iErrorNo.intValue();

            oResult.setErrorCode(iErrorCode);
            // The result is stored before the dialog is closed, so updatetable finds it when
            // setVisible returns.
            m_oResult = oResult;

            // Closing the dialog here lets updatetable go on and read the result. A late worker
            // leaves a newer listing's dialog open.
            synchronized (BrowsePanel.this)
            {
                if (m_oDlg == m_oProgressDlg)
                {
                    closeProgressDlg();
                }
            }
        }


        public ValidationResult getValidateResult()
        {
            return m_oResult;

        }
    }

}
