/*
 * Swing panel that shows the files to load for a device task in a table: a sequence number, a file
 * path, and optionally a content type and a device type chosen from combo boxes. A column of
 * buttons beside the table moves, deletes and appends rows. Construction works out the content
 * types from the task's device type or from the selected resource's configuration, then builds the
 * model, the table and the buttons. It then fills rows from the shared LoadFileInfoListParam and
 * may append patch files that the SAM server reports for the task's target version. Callers add
 * more files with addSelectedFiles and read the result back with getFilesFromTable, and deleted
 * rows are also removed from the parameter object. When a content type cell changes, the model
 * listener records the row in hitRowIndex and checks its file against license, patch and
 * image-count rules; a rejection clears isFileSelectOk, which the content type renderer later sets
 * back.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.ContentTypeMgr;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.IContentType;
import com.huawei.dc.devicemanagement.model.IContentTypeMgr;
import com.huawei.dc.devicemanagement.model.SoftwareType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.text.Collator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Panel showing the table of files to load, with buttons to reorder and
 * delete rows.
 */
public class FileTablePanel extends JPanel
{

    private static final long serialVersionUID = 1L;

    /**
     * Fixed model column indices. The content type and device type columns keep these positions
     * even when the other one is absent, as populateTableColumns lays out the headers.
     */
    private static final int ROW_NUM_COLUMN = 0;

    private static final int FILE_NAME_COLUMN = 1;

    private static final int CONTENT_TYPE_COLUMN = 2;

    private static final int DEVICE_TYPE_INFO_COLUMN = 3;

    private DefaultTableModel m_oFileTableModel = null;

    private JTable m_oFileTable = null;

    private JScrollPane m_oFileTableScrPan = null;

    /**
     * Operation type passed to the constructor. initializeContentType picks the content type
     * source for 3, 4 and 5, the file column header differs for 4, and addCurrentFilesToTable
     * filters rows differently for 5.
     */
    private int m_iOperationType = 0;

    private JButton m_oMoveUpButton = null;

    private JButton m_oMoveDownButton = null;

    private JButton m_oDeleteButton = null;

    private JButton m_oMoveToBottomButton = null;

    private JButton m_oMoveToTopButton = null;

    /**
     * Stays null until createAddButton runs; isCellEditable lets the file name column be edited
     * only once this button exists.
     */
    private JButton m_oAddRowButton = null;

    private JPanel m_oButtonPanel = null;

    private JLabel m_oFileCountLabel;

    /**
     * Number of files added through addSelectedFiles, shown in m_oFileCountLabel. Rows put in by
     * addCurrentFilesToTable or by the add button are not counted, which is why
     * deleteButton_ActionPerformed clamps it at zero.
     */
    private int m_iLoadFileCount = 0;

    private DeviceType m_oDeviceType;

    /**
     * Source of the types offered in the content type column. It stays null for operation types
     * other than 3, 4 and 5, and then updatePara leaves the content type flag as it was.
     */
    private IContentType m_oContentType;

    private LoadFileInfoListParam m_oLoadFileInfoListParam;

    /**
     * Content types offered by the combo box editor, filled in createTable only when a content
     * type column is required. Element 0 is used as the default type for new rows, empty cells and
     * rejected files.
     */
    private ContentType[] m_arrContentTypes;

    /**
     * Device types offered in the device type column; only the second constructor sets this list.
     */
    private List<DeviceTypeInfo> m_oDevTypeInfo = null;

    /**
     * Array form of m_oDevTypeInfo built in createTable; element 0 is the default device type for
     * rows and empty cells.
     */
    private DeviceTypeInfo[] m_arrDeviceTypeInfo;

    public static final String DEFAULT_CONTENT_TYPE = "";

    /**
     * Id given to the empty entry that updateContentTypeManager puts first in its software type,
     * which makes that entry element 0 of m_arrContentTypes.
     */
    private static final int DEFAULT_CONTENT_TYPE_ID = 999;

    /**
     * Resource chosen for a single device. Only the third constructor sets it, and operation type
     * 5 builds its content types from this resource's configuration.
     */
    private Resource m_oResource = null;

    /**
     * Task type copied from the task; createTable compares it with 2 to decide whether the PATCH
     * content type stays selectable.
     */
    int taskTypeId = -1;

    private FileSelectionPanel m_oFileSelectionPanel;

    private ITask m_oTask = null;

    /**
     * Localized sequence label used as the prefix of the 1-based row number in patch and image
     * warnings. Example: a warning for row index 2 starts with this label, then 3 and a colon.
     */
    private final String SERIAL = DCFrameWorkUtil
            .getLocalizedString("DEVICE_SEQ_NO");

    /**
     * Cleared by a validator when it rejects a row's content type. While false it stops the image
     * loop in the model listener, and ContentTypeCellRenderer sets it back to true when it next
     * paints the rejected row.
     */
    private boolean isFileSelectOk = true;

    /**
     * Count of program-typed rows seen during one image check pass; it is reset before each pass
     * and again whenever the limit is reached.
     */
    private int iImageFileCount = 0;

    /**
     * Limit at which valativateIMAGEFile warns; the second program-typed row counted in a pass
     * reaches it.
     */
    private static final int IMAGEFILEMAX = 2;

    /**
     * Set by checkResourceType; while false, the model listener skips the image count check
     * entirely.
     */
    private boolean isNeedToCheckImageFile = false;

    /**
     * Row of the last content type change seen by the model listener. The validators and
     * ContentTypeCellRenderer act on this row, so the listener must set it before it calls them.
     */
    private int hitRowIndex = 0;

    /**
     * constructor for FileTablePanel, using the task's selected device type
     * 
     * @param iOperationType
     *            used to create table panel
     * @param oLoadSoftwareParam
     *            list of files to load
     * @param oTask
     *            the task the files belong to
     * @throws DCException
     *             if failed to get content type
     */
    public FileTablePanel(int iOperationType,
            LoadFileInfoListParam oLoadSoftwareParam, ITask oTask)
            throws DCException
    {
        m_oTask = oTask;
        m_iOperationType = iOperationType;
        m_oDeviceType = oTask.getSelectedDeviceType();
        taskTypeId = oTask.getTaskTypeId();
        // initializeContentType must run first because updatePara reads m_oContentType. updatePara
        // must run before jbInit because the number of model columns depends on the
        // content-type-required flag. m_oResource is still null here, so a device type without a
        // content type manager gets an empty one.
        initializeContentType();
        setLayout(new BorderLayout());
        m_oLoadFileInfoListParam = oLoadSoftwareParam;
        updatePara();
        jbInit();
        // Only this constructor turns on the image count check. Level 0 is passed next, so for
        // operation types other than 5 only level 0 files from the parameter become rows.
        checkResourceType();
        addCurrentFilesToTable(0);
    }

    /**
     * constructor for FileTablePanel, with a device type column
     * 
     * @param iOperationType
     *            used to create table panel
     * @param oLoadSoftwareParam
     *            list of files to load
     * @param oDevTypeInfoLst
     *            device types offered in the device type column
     * @param oTask
     *            the task the files belong to
     * @throws DCException
     *             if failed to get content type
     */
    public FileTablePanel(int iOperationType,
            LoadFileInfoListParam oLoadSoftwareParam,
            List<DeviceTypeInfo> oDevTypeInfoLst,
            ITask oTask)
            throws DCException
    {
        m_oTask = oTask;
        m_iOperationType = iOperationType;
        m_oDeviceType = oTask.getSelectedDeviceType();
        taskTypeId = oTask.getTaskTypeId();
        initializeContentType();
        setLayout(new BorderLayout());
        m_oLoadFileInfoListParam = oLoadSoftwareParam;
        // The device type list must be stored before jbInit, because createTable builds the device
        // type column's editor and renderer from it.
        m_oDevTypeInfo = oDevTypeInfoLst;
        updatePara();
        jbInit();
        // checkResourceType is not called here, so isNeedToCheckImageFile stays false and image
        // counting stays off for this panel.
        addCurrentFilesToTable(0);
    }

    /**
     * constructor for FileTablePanel, for a single selected resource
     * 
     * @param iOperationType
     *            used to create table panel
     * @param oLoadSoftwareParam
     *            list of files to load
     * @param oSelectedResource
     *            the resource the files are chosen for
     * @param oTask
     *            the task the files belong to
     * @throws DCException
     *             if failed to get content type
     */
    public FileTablePanel(int iOperationType,
            LoadFileInfoListParam oLoadSoftwareParam,
            Resource oSelectedResource,
            ITask oTask) throws DCException
    {
        m_oTask = oTask;

        m_iOperationType = iOperationType;
        m_oDeviceType = oTask.getSelectedDeviceType();
        taskTypeId = oTask.getTaskTypeId();
        // The resource is stored before initializeContentType, so operation type 5, or a device
        // type without its own manager, builds the content types from this resource's
        // configuration.
        m_oResource = oSelectedResource;
        m_oLoadFileInfoListParam = oLoadSoftwareParam;
        // Turning the device type flag off before jbInit leaves out the device type header, editor
        // and renderer, and makes isRowExist report duplicates again.
        m_oLoadFileInfoListParam.setDeviceTypeInfoRequired(false);
        initializeContentType();
        setLayout(new BorderLayout());
        updatePara();
        jbInit();
        // Level 1 selects per-device files; with operation type 5 it also stops the SAM patch
        // lookup at the end of addCurrentFilesToTable.
        addCurrentFilesToTable(1);
    }

    private void updatePara()
    {
        // Marks the content type column as required when the chosen source has at least one
        // content data type. It never clears the flag, so a value already set on the parameter
        // object is kept.
        if (null != m_oContentType
                && 0 < m_oContentType.getContentDataTypes().size())
        {
            m_oLoadFileInfoListParam.setContentTypeRequired(true);
        }
    }

    /**
     * Function for Initialize content type read contenttype from xml
     * configuration file according to device type
     * 
     * @throws DCException
     *             if failed to get content type
     */
    private void initializeContentType() throws DCException
    {
        IContentTypeMgr oContentTypeMgr = m_oDeviceType.getContentTypeMgr();

        // A device type without its own manager falls back to one built from the selected
        // resource; with no resource that manager is empty.
        if (null == oContentTypeMgr)
        {
            oContentTypeMgr = updateContentTypeManager();
        }

        // Operation type 4 takes the configuration data types and 3 the software types. Type 5
        // always rebuilds from the resource and ignores the device type's manager, and any other
        // type leaves m_oContentType null.
        if (4 == m_iOperationType)
        {
            m_oContentType = oContentTypeMgr.getConfigData();
        }
        else if (3 == m_iOperationType)
        {
            m_oContentType = oContentTypeMgr.getSoftwareType();
        }
        else if (5 == m_iOperationType)
        {
            m_oContentType = updateContentTypeManager().getSoftwareType();
        }

    }

    /**
     * Builds a content type manager from the "SelectFileForEachDevice"
     * parameter of the selected resource's load operation.
     */
    private ContentTypeMgr updateContentTypeManager()
    {

        // Without a resource there is no configuration to read, so an empty manager is returned.
        if (null == m_oResource)
        {
            return new ContentTypeMgr();
        }

        ContentTypeMgr oMger = new ContentTypeMgr();

        SoftwareType oSW = new SoftwareType();
        // Looks up the resource's device through the device manager; the configuration model is
        // then queried for that single device id.
        DeviceTypeInfo oDeviceTypeInfo = DeviceInfoManagerImpl.getInstance()
                .getDevice(m_oResource.getDeviceID()).getDeviceTypeInfo();
        int[] iDeviceIdLst = new int[1];
        iDeviceIdLst[0] = m_oResource.getDeviceID();

        // telnet upgrade mode uses the telnet variant of the device type
        if (0 != (m_oResource.getUpgradeMode() & 0x1000)
                && oDeviceTypeInfo.getDevDomain() == 2)
        {
            oDeviceTypeInfo = DCFrameWorkUtil
                    .addPostFixTelnet(oDeviceTypeInfo);
        }
        IDeviceTypeConfigModel deviceTypeConfigModel = DeviceXMLConfigModel
                .getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo,
                        iDeviceIdLst);
        // The telnet postfix is stripped again once the configuration model has been fetched with
        // it.
        oDeviceTypeInfo = DCFrameWorkUtil
                .removePostFixTelnet(oDeviceTypeInfo);
        if (null != deviceTypeConfigModel)
        {

            // Reads operation (1, 6) from the configuration model. If that operation, its
            // parameter list or the SelectFileForEachDevice parameter is missing, the manager
            // keeps an empty software type.
            IOperation oOperationObj = deviceTypeConfigModel.getOperationObj(
                    1, 6);
            if (null != oOperationObj)
            {
                IParaList oParaList = oOperationObj.getoPerationParaList();
                if (null != oParaList
                        && 0 != oParaList.getNumOfParam())
                {
                    // 按设备向导进行解析
                    IOperationPara oDeviceLevelLoadParameter = oParaList
                            .getParameter("SelectFileForEachDevice");
                    if (null != oDeviceLevelLoadParameter)
                    {
                        List parameterValueList = oDeviceLevelLoadParameter
                                .getParameterValueList();
                        int iSize = parameterValueList.size();
                        if (0 < iSize)
                        {
                            // The empty default entry is added before the loop, so it becomes
                            // element 0 of m_arrContentTypes and the default for new rows. After
                            // it comes one entry per parameter value, built from that value's
                            // number, display name and id.
                            oSW.addContentDataType(DEFAULT_CONTENT_TYPE_ID,
                                    DEFAULT_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
                            String strContentTypeName = null;
                            String strId = null;
                            int value;
                            for (int iParaValueIndex = 0; iParaValueIndex < iSize; iParaValueIndex++)
                            {
                                strContentTypeName = ((ParaValue) parameterValueList
                                        .get(iParaValueIndex)).getDisplayName();
                                value = ((ParaValue) parameterValueList
                                        .get(iParaValueIndex)).getValue();
                                strId = ((ParaValue) parameterValueList
                                        .get(iParaValueIndex)).getId();
                                oSW.addContentDataType(value,
                                        strContentTypeName, strId);
                            }
                        }
                    }
                }
            }

        }

        oMger.setSoftwareType(oSW);

        return oMger;
    }

    private void jbInit()
    {
        ResourceManager oResManager = ResourceManager.getInstance();

        // Order matters: createTable wraps m_oFileTableModel, createButtonsInPanel adds the button
        // panel east, and the scroll pane below wraps m_oFileTable in the centre.
        createTableModel(oResManager);

        createTable();

        createButtonsInPanel(oResManager);

        m_oFileTableScrPan = new JScrollPane(m_oFileTable);

        m_oFileTableScrPan.setName("DeviceOperation_FileTablePanel_"
                + "m_oFileTableScrPan");
        m_oFileTableScrPan.getViewport().setBackground(new Color(227, 232, 233));

        add(m_oFileTableScrPan, BorderLayout.CENTER);

    }

    private void createTable()
    {
        m_oFileTable = new JTable(m_oFileTableModel);

        m_oFileTable.setName("DeviceOperation_FileTablePanel_m_oFileTable");

        // Validates content type edits. Only events for column 2 are handled, and only when the
        // device type is absent or its domain is 2. Row inserts, deletes and full data changes
        // carry TableModelEvent.ALL_COLUMNS rather than 2, so adding or removing rows does not
        // trigger validation.
        m_oFileTable.getModel().addTableModelListener(
                new TableModelListener()
                {

                    @Override
                    public void tableChanged(TableModelEvent e)
                    {
                        if (null != m_oDeviceType)
                        {
                            if (2 != m_oDeviceType
                                    .getDeviceDomain())
                            {
                                return;
                            }
                        }

                        int hitColumnIndex = e.getColumn();
                        if (2 != hitColumnIndex)
                        {
                            return;
                        }
                        // Stored in the field so the validators and the renderer can find the
                        // changed row; for a single cell update the last row is that cell's row.
                        hitRowIndex = e.getLastRow();
                        Object str = m_oFileTable.getValueAt(hitRowIndex,
                                hitColumnIndex);
                        // The license check and the patch check both run on the same non-empty
                        // value. A check that rejects the file resets the cell through the model,
                        // which fires another column 2 event and runs this listener again for the
                        // new value.
                        if (2 == hitColumnIndex && null != str
                                && !str.toString().equals(""))
                        {
                            Object file = m_oFileTable.getValueAt(hitRowIndex,
                                    1);
                            Object fileType = m_oFileTable.getValueAt(
                                    hitRowIndex, 2);
                            valativateLicFile(file.toString(),
                                    fileType.toString());
                        }
                        if (2 == hitColumnIndex && null != str
                                && !str.toString().equals(""))
                        {
                            Object file = m_oFileTable.getValueAt(hitRowIndex,
                                    1);
                            Object fileType = m_oFileTable.getValueAt(
                                    hitRowIndex, 2);
                            valativatePatchFile(file.toString(),
                                    fileType.toString());
                        }
                        // Recounts program-typed rows across the table on each content type
                        // change. The count is reset, then each row's file and type go to
                        // valativateIMAGEFile until a rejection clears isFileSelectOk and ends the
                        // loop.
                        if (isNeedToCheckImageFile)
                        {
                            iImageFileCount = 0;
                            DefaultTableModel obj = (DefaultTableModel) e
                                    .getSource();
                            Vector data = obj.getDataVector();
                            for (int index = 0; index < data.size()
                                    && isFileSelectOk; index++)
                            {
                                str = m_oFileTable.getValueAt(hitRowIndex,
                                        hitColumnIndex);
                                if (2 == hitColumnIndex && null != str
                                        && !str.toString().equals(""))
                                {
                                    Object file = m_oFileTable.getValueAt(index,
                                            1);
                                    Object fileType = m_oFileTable.getValueAt(
                                            index, 2);
                                    valativateIMAGEFile(file.toString(),
                                            fileType.toString());
                                }
                            }
                        }

                    }
                });
        // Keyboard navigation can change the selection, so the button states are refreshed after
        // each key release while the table has focus.
        m_oFileTable.addKeyListener(new KeyAdapter()
        {
            @Override
			public void keyReleased(KeyEvent e)
            {
                if (m_oFileTable.hasFocus())
                {
                    updateStatusOfButtons();
                }
            }

        });

        // Clicks and drags can change the selection, so both refresh the move and delete buttons.
        m_oFileTable.addMouseListener(new MouseAdapter()
        {
            @Override
			public void mouseClicked(MouseEvent e)
            {
                updateStatusOfButtons();
            }

            @Override
			public void mousePressed(MouseEvent e)
            {
            }

        });

        m_oFileTable.addMouseMotionListener(new MouseMotionListener()
        {
            @Override
			public void mouseDragged(MouseEvent event)
            {
                updateStatusOfButtons();
            }

            @Override
			public void mouseMoved(MouseEvent event)
            {
                // Sets the tooltip to the text of the cell under the pointer, so long paths cut
                // off by the column width can still be read.
                Point p = event.getPoint();
                int hitColumnIndex = m_oFileTable.columnAtPoint(p);
                int hitRowIndex = m_oFileTable.rowAtPoint(p);

                Object str = m_oFileTable.getValueAt(hitRowIndex,
                        hitColumnIndex);
                m_oFileTable.setToolTipText(null == str ? null : str.toString());
            }

        });

        m_oFileTable.addKeyListener(new EscapeKeyHandlerForLoadDialog());

        m_oFileTable.setRowHeight(21);

        TableColumn rowNumColumn = m_oFileTable.getColumnModel().getColumn(
                ROW_NUM_COLUMN);
        rowNumColumn.setPreferredWidth(40);
        rowNumColumn.setMaxWidth(40);

        if (m_oLoadFileInfoListParam.isContentTypeRequired())
        {
            TableColumn contentTypeColumn = m_oFileTable.getColumnModel()
                    .getColumn(CONTENT_TYPE_COLUMN);
            List oContentTypeList = m_oContentType.getContentDataTypes();

            // For tasks of any type other than 2, the PATCH content type is removed through the
            // iterator when the device type's resources include a stack device, checked with
            // argument 3. The combo box is then built without it.
            boolean bisPatchTask = (2 == taskTypeId);// patch task
            Iterator<ContentType> iterator = oContentTypeList.iterator();
            ContentType contentType = null;
            while (iterator.hasNext())
            {
                contentType = iterator.next();
                if (!bisPatchTask
                        && DeviceInfoUtil.isStackDevicePresent(
                                m_oDeviceType.getResources(),
                                3)
                        && "PATCH"
                                .equals(contentType.getId()))
                {
                    iterator.remove();
                }
            }

            // The filtered list becomes m_arrContentTypes, shared by the combo box editor and the
            // renderer; the renderer shows element 0 for empty cells.
            m_arrContentTypes = (ContentType[]) oContentTypeList
                    .toArray(new ContentType[0]);
            ComboBoxWithToolTip oFileTypeComboBox = new ComboBoxWithToolTip(
                    m_arrContentTypes);
            contentTypeColumn.setCellEditor(new DefaultCellEditor(
                    oFileTypeComboBox));
            contentTypeColumn.setCellRenderer(new ContentTypeCellRenderer(
                    m_arrContentTypes));
            contentTypeColumn.setPreferredWidth(145);
            contentTypeColumn.setMaxWidth(145);
        }
        if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
        {
            TableColumn devTypeColumn = m_oFileTable.getColumnModel()
                    .getColumn(DEVICE_TYPE_INFO_COLUMN);
            // Without a device type list the column keeps the default editor and renderer, and
            // m_arrDeviceTypeInfo stays null, so rows get no default device type.
            if (null != m_oDevTypeInfo)
            {
                m_arrDeviceTypeInfo = m_oDevTypeInfo
                        .toArray(new DeviceTypeInfo[0]);
                devTypeColumn
                        .setCellEditor(new DeviceTypeInfoCellEditor(
                                m_arrDeviceTypeInfo));
                devTypeColumn
                        .setCellRenderer(new DeviceTypeInfoCellRenderer(
                                m_arrDeviceTypeInfo));
                devTypeColumn.setPreferredWidth(145);
                devTypeColumn.setMaxWidth(145);

            }

        }

        // Single interval selection keeps the selected rows contiguous. The move handlers rely on
        // this when they treat the first and last selected index as one block.
        m_oFileTable.getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        m_oFileTable.setRowSelectionAllowed(true);

        // Column reordering is off because the code reaches columns by fixed index. The listener
        // and validators read columns 1 and 2 through JTable.getValueAt, which uses view order.
        m_oFileTable.getTableHeader().setReorderingAllowed(false);

        m_oFileTable.getTableHeader().setPreferredSize(
                new Dimension(m_oFileTable.getSize().width, 21));

    }

    /**
     * Every table has the sequence number and file name columns, plus content type and device type
     * when required. Example: with both required there are 4 headers at indices 0..3. The optional
     * headers are written at the fixed indices CONTENT_TYPE_COLUMN and DEVICE_TYPE_INFO_COLUMN, so
     * with the device type alone there are 4 headers too, and the content type one stays empty.
     */
    private String[] populateTableColumns(ResourceManager oResManager)
    {
        int iNosColumn = 2;
        if (m_oLoadFileInfoListParam.isContentTypeRequired())
        {
            iNosColumn++;
        }
        if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
        {
            iNosColumn = DEVICE_TYPE_INFO_COLUMN + 1;
        }
        String[] fileListTableColumns = new String[iNosColumn];

        fileListTableColumns[ROW_NUM_COLUMN] = oResManager
                .getResString("DEVICE_SEQ_NO");
        if (m_oLoadFileInfoListParam.isContentTypeRequired())
        {
            fileListTableColumns[CONTENT_TYPE_COLUMN] = oResManager
                    .getResString("PROGRAM_SELECTION_CONTENT_TYPE");
        }
        if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
        {
            fileListTableColumns[DEVICE_TYPE_INFO_COLUMN] = oResManager
                    .getResString("PROGRAM_SELECTION_DEVICE_TYPE");
        }
        if (m_iOperationType == 4)
        {
            fileListTableColumns[FILE_NAME_COLUMN] = oResManager
                    .getResString("PROGRAM_SELECTION_PATCH");
        }
        else
        {
            fileListTableColumns[FILE_NAME_COLUMN] = oResManager
                    .getResString("PROGRAM_SELECTION_PROGRAM");
        }
        return fileListTableColumns;
    }

    private void createTableModel(ResourceManager oResManager)
    {

        String[] fileListTableColumns = populateTableColumns(oResManager);

        // Anonymous DefaultTableModel whose only change is the editability rule below.
        m_oFileTableModel = new DefaultTableModel(fileListTableColumns, 0)
        {

            private static final long serialVersionUID = -1107166984345503238L;

            @Override
            public boolean isCellEditable(int row, int col)
            {
                // Content type and device type cells are always editable, and the file name cell
                // only after createAddButton has run; the sequence number is never editable.
                // Example: column 1 asked while m_oAddRowButton is null returns false.
                if (CONTENT_TYPE_COLUMN != col
                        && DEVICE_TYPE_INFO_COLUMN != col
                        && (col != FILE_NAME_COLUMN || null == m_oAddRowButton))
                {
                    return false;
                }
                else
                {
                    // As a side effect, asking about an editable cell selects its row and
                    // refreshes the buttons, so starting an edit also selects the row being
                    // edited.
                    m_oFileTable.setRowSelectionInterval(row, row);
                    updateStatusOfButtons();
                    return true;
                }
            }
        };

    }

    private void createButtonsInPanel(ResourceManager oResManager)
    {
        createMoveUpButton(oResManager);

        createMoveDownButton(oResManager);

        createMoveToTopButton(oResManager);

        createMoveToBottomButton(oResManager);

        createDeleteButton(oResManager);

        createFileCountLabel();

        // The button column uses absolute positioning. Each button is a 23 pixel square at x 3,
        // stepping 27 pixels down from the move-to-top button at y 0 to the delete button at y
        // 108, inside a panel 27 pixels wide.
        m_oButtonPanel = new JPanel();
        m_oButtonPanel.setPreferredSize(new Dimension(27, 299));
        m_oButtonPanel.setLayout(null);

        m_oButtonPanel.add(m_oMoveToTopButton, null);
        m_oButtonPanel.add(m_oMoveUpButton, null);
        m_oButtonPanel.add(m_oMoveDownButton, null);
        m_oButtonPanel.add(m_oMoveToBottomButton, null);
        m_oButtonPanel.add(m_oDeleteButton, null);
        m_oButtonPanel.add(m_oFileCountLabel, null);

        this.add(m_oButtonPanel, BorderLayout.EAST);

    }

    private void createMoveUpButton(ResourceManager oResManager)
    {
        m_oMoveUpButton = new JButton();

        m_oMoveUpButton.setName("DeviceOperation_FileTablePanel_"
                + "m_oMoveUpButton");
        ImageIcon moveUpIcon = ResourceManager.getInstance().getImage(
                "autoupgrade_moveup.gif");
        m_oMoveUpButton.setIcon(moveUpIcon);

        m_oMoveUpButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveUpButton_ActionPerformed();
            }

        });

        m_oMoveUpButton.setBounds(new Rectangle(3, 27, 23, 23));

        m_oMoveUpButton.setToolTipText(oResManager
                .getResString("PROGRAM_SELECTION_MOVE_UP_BTN_TOOL_TIP"));
        // The move and delete buttons all start disabled; updateStatusOfButtons enables them once
        // a row is selected.
        m_oMoveUpButton.setEnabled(false);
    }

    private void createMoveDownButton(ResourceManager oResManager)
    {
        m_oMoveDownButton = new JButton();

        m_oMoveDownButton.setName("DeviceOperation_FileTablePanel_"
                + "m_oMoveDownButton");
        ImageIcon moveDownIcon = ResourceManager.getInstance().getImage(
                "autoupgrade_movedown.gif");
        m_oMoveDownButton.setIcon(moveDownIcon);
        m_oMoveDownButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveDownButton_ActionPerformed();

            }

        });

        m_oMoveDownButton.setBounds(new Rectangle(3, 54, 23, 23));

        m_oMoveDownButton.setToolTipText(oResManager
                .getResString("PROGRAM_SELECTION_MOVE_DOWN_BTN_TOOL_TIP"));
        m_oMoveDownButton.setEnabled(false);
    }

    private void createMoveToTopButton(ResourceManager oResManager)
    {
        m_oMoveToTopButton = new JButton();

        m_oMoveToTopButton.setName("DeviceOperation_FileTablePanel_"
                + "m_oMoveToTopButton");
        m_oMoveToTopButton.setBounds(new Rectangle(3, 0, 23, 23));
        m_oMoveToTopButton.setToolTipText(oResManager
                .getResString("AUTO_UPGRADE_MOVE_UPMOST_BUTTON"));
        m_oMoveToTopButton.setVerifyInputWhenFocusTarget(true);
        m_oMoveToTopButton.setMnemonic('F');
        m_oMoveToTopButton.setEnabled(false);
        ImageIcon upMostIcon = ResourceManager.getInstance().getImage(
                "movetofirst.gif");
        m_oMoveToTopButton.setIcon(upMostIcon);
        m_oMoveToTopButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveToTopButton_ActionPerformed();
            }
        });
    }

    private void createMoveToBottomButton(ResourceManager oResManager)
    {
        m_oMoveToBottomButton = new JButton();

        m_oMoveToBottomButton.setName("DeviceOperation_FileTablePanel_"
                + "m_oMoveToBottomButton");
        m_oMoveToBottomButton.setBounds(new Rectangle(3, 81, 23, 23));
        m_oMoveToBottomButton.setToolTipText(oResManager
                .getResString("AUTO_UPGRADE_MOVE_DOWNMOST_BUTTON"));
        m_oMoveToBottomButton.setMnemonic('L');
        m_oMoveToBottomButton.setEnabled(false);
        ImageIcon downMostIcon = ResourceManager.getInstance().getImage(
                "movetolast.gif");
        m_oMoveToBottomButton.setIcon(downMostIcon);
        m_oMoveToBottomButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveToBottomButton_ActionPerformed();
            }

        });
    }

    private void createDeleteButton(ResourceManager oResManager)
    {
        m_oDeleteButton = new JButton();
        m_oDeleteButton.setName("DeviceOperation_FileTablePanel_"
                + "m_oDeleteButton");
        m_oDeleteButton.setMnemonic('D');
        ImageIcon deleteIcon = ResourceManager.getInstance().getImage(
                "delete.gif");
        m_oDeleteButton.setIcon(deleteIcon);
        m_oDeleteButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                deleteButton_ActionPerformed();
            }

        });

        m_oDeleteButton.setBounds(new Rectangle(3, 108, 23, 23));

        m_oDeleteButton.setToolTipText(oResManager
                .getResString("PROGRAM_SELECTION_DELETE_BTN_TOOL_TIP"));
        m_oDeleteButton.setEnabled(false);
    }

    /**
     * Adds a button that appends an empty row, and moves the other buttons
     * down below it.
     */
    public void createAddButton()
    {
        // Must be called after construction, because it uses m_oButtonPanel and the buttons
        // created in jbInit. Once this button exists, isCellEditable also lets the file name
        // column be edited.
        m_oAddRowButton = new JButton();
        m_oAddRowButton.setName("DeviceOperation_FileTablePanel_"
                + "m_oDeleteButton");
        m_oAddRowButton.setMnemonic('A');
        ImageIcon deleteIcon = ResourceManager.getInstance().getImage(
                "addrow.gif");
        m_oAddRowButton.setIcon(deleteIcon);
        m_oAddRowButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                addButton_ActionPerformed();
            }

        });

        m_oAddRowButton.setBounds(new Rectangle(3, 0, 23, 23));

        m_oAddRowButton.setToolTipText(DCFrameWorkUtil
                .getLocalizedString("PROGRAM_SELECTION_SINGLE_BTN_TOOL_TIP"));
        m_oAddRowButton.setEnabled(true);
        m_oButtonPanel.add(m_oAddRowButton, null);

        // The add button takes y 0, so the other buttons shift one 27 pixel step down in a new
        // order: delete, top, up, down, bottom, from y 27 to y 135.
        m_oDeleteButton.setBounds(new Rectangle(3, 27, 23, 23));
        m_oMoveToTopButton.setBounds(new Rectangle(3, 54, 23, 23));
        m_oMoveUpButton.setBounds(new Rectangle(3, 81, 23, 23));
        m_oMoveDownButton.setBounds(new Rectangle(3, 108, 23, 23));
        m_oMoveToBottomButton.setBounds(new Rectangle(3, 135, 23, 23));
    }

    protected void addButton_ActionPerformed()
    {
        // Appends a blank row numbered after the current last row, e.g. 4 when 3 rows exist, with
        // the first content type and, when required, the first device type. It reads
        // m_arrContentTypes[0], so it depends on createTable having built that array. The row is
        // not added to the parameter object or to the file count.
        Vector<Object> oRowVector = new Vector<Object>(0);
        oRowVector.add(m_oFileTableModel.getRowCount() + 1);
        oRowVector.add("");
        ContentType oContentType = m_arrContentTypes[0];
        oRowVector.add(oContentType);
        if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
        {
            DeviceTypeInfo oDevTypeInfo = m_arrDeviceTypeInfo[0];
            oRowVector.add(oDevTypeInfo);
        }
        m_oFileTableModel.addRow(oRowVector);
        // The new last row is selected so the button states and the next edit apply to it.
        m_oFileTable
                .setRowSelectionInterval(m_oFileTableModel.getRowCount() - 1,
                        m_oFileTableModel.getRowCount() - 1);
        m_oFileTable.repaint();
        updateStatusOfButtons();

    }

    private void createFileCountLabel()
    {
        // Its text is set by addSelectedFiles and deleteButton_ActionPerformed as the left text,
        // the count, a space and the right text.
        m_oFileCountLabel = new JLabel();

        m_oFileCountLabel.setMaximumSize(new Dimension(175, 25));
        m_oFileCountLabel.setMinimumSize(new Dimension(175, 25));
        m_oFileCountLabel.setPreferredSize(new Dimension(175, 25));
        m_oFileCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    private void deleteButton_ActionPerformed()
    {
        // Under single interval selection the selected indices come back ascending and contiguous.
        int[] selectedRows = m_oFileTable.getSelectedRows();

        if (0 >= selectedRows.length)
        {
            return;
        }
        int iRowIndex = -1;
        for (int i = 0; i < selectedRows.length; i++)
        {
            // Each removal shifts the later rows up by one, so the i-th selected index is reduced
            // by i. Example: selecting rows 2, 3 and 4 removes index 2 three times.
            iRowIndex = selectedRows[i] - i;

            // The parameter entry goes first because removeFileFromParam reads the row's values
            // from the model before the row is gone.
            removeFileFromParam(iRowIndex);

            m_oFileTableModel.removeRow(iRowIndex);
        }

        // Clamped at zero because the counter only tracks files added through addSelectedFiles.
        // Example: a count of 1 with three rows deleted gives 0, not -2.
        m_iLoadFileCount = Math.max(0, m_iLoadFileCount - selectedRows.length);
        m_oFileCountLabel.setText(ResourceManager.getInstance()
                .getResString("SELECT_LOAD_FILE_LABEL_LEFT_TEXT")
                + m_iLoadFileCount
                + ' '
                + ResourceManager.getInstance().getResString(
                        "SELECT_LOAD_FILE_LABEL_RIGHT_TEXT"));

        // JTable clears its selection on a full data change, so a row is selected again below.
        m_oFileTableModel.fireTableDataChanged();

        int rowCount = m_oFileTable.getRowCount();

        if (rowCount > 0)
        {
            // If the deleted block reached the end, its first index now equals the row count, so
            // the row just above it is selected. Example: with 5 rows, deleting rows 3 and 4
            // leaves 3 rows and selects row 2. Otherwise the row that moved into the first deleted
            // position is selected.
            if (rowCount == selectedRows[0])
            {
                m_oFileTable.setRowSelectionInterval(
                        selectedRows[0] - 1,
                        selectedRows[0] - 1);
            }
            else
            {
                m_oFileTable.setRowSelectionInterval(
                        selectedRows[0],
                        selectedRows[0]);
            }
            if (rowCount == 1)
            {
                m_oMoveUpButton.setEnabled(false);
                m_oMoveDownButton.setEnabled(false);
            }
        }
        else
        {
            // With an empty table nothing can be moved or deleted, and the count label is cleared.
            m_oMoveUpButton.setEnabled(false);
            m_oMoveDownButton.setEnabled(false);
            m_oDeleteButton.setEnabled(false);
            m_oFileCountLabel.setText("");
        }

        // Sequence numbers are rewritten as 1 to n to match the remaining rows.
        updateRowSequence();
        m_oFileTable.repaint();
        updateStatusOfButtons();
    }

    private void removeFileFromParam(int iRowIndex)
    {
        Vector dataVec = m_oFileTableModel.getDataVector();
        Vector vec = (Vector) dataVec.elementAt(iRowIndex);

        // Builds a LoadFileInfo from the row's sequence number, file name and, when used, content
        // type; how it is matched in the list is up to removeFileFromList. The cast needs column 0
        // to hold an Integer, which each row added in this class does.
        LoadFileInfo oFile = new LoadFileInfo();
        oFile.setSequenceNo((Integer) vec.elementAt(ROW_NUM_COLUMN));
        oFile.setFileName(String.valueOf(vec.elementAt(FILE_NAME_COLUMN)));

        if (m_oLoadFileInfoListParam.isContentTypeRequired())
        {
            oFile.setContentType((ContentType) vec
                    .elementAt(CONTENT_TYPE_COLUMN));
        }

        m_oLoadFileInfoListParam.removeFileFromList(oFile);

    }

    protected void moveToTopButton_ActionPerformed()
    {
        int[] ArrRows = m_oFileTable.getSelectedRows();
        if (0 == ArrRows.length)
        {
            return;
        }
        // The selection is one contiguous block, so its first and last index describe it fully.
        int iLastRow = ArrRows[ArrRows.length - 1];
        int iFirstRow = ArrRows[0];

        if (0 != ArrRows[0])
        {
            // Moves the whole block to index 0 and reselects it there. Example: rows 3 to 5 become
            // rows 0 to 2. Nothing happens when the block already starts at row 0.
            m_oFileTableModel.moveRow(ArrRows[0],
                    ArrRows[ArrRows.length - 1], 0);

            m_oFileTable.setColumnSelectionAllowed(false);

            m_oFileTable.setRowSelectionAllowed(true);

            m_oFileTable.setRowSelectionInterval(0, iLastRow
                    - iFirstRow);

            JScrollBar oVertScrollBar = m_oFileTableScrPan
                    .getVerticalScrollBar();
            // Scrolls to the top so the moved block is visible.
            oVertScrollBar.setValue(oVertScrollBar.getMinimum());

            updateRowSequence();
            m_oFileTable.repaint();
            updateStatusOfButtons();

        }
    }

    /**
     * Function being used to move the selected row(s) one position up.
     */
    private void moveUpButton_ActionPerformed()
    {
        int[] ArrRows = m_oFileTable.getSelectedRows();
        if (0 == ArrRows.length)
        {
            return;
        }
        int iCount = ArrRows[0];

        if (0 == iCount)
        {
            return;
        }
        int iLastCount = ArrRows[ArrRows.length - 1];

        // Moves the block up one place by inserting it at the first index minus one, then shifts
        // the selection by one. Example: rows 2 to 4 become rows 1 to 3, and the row that was at 1
        // ends up at 4.
        m_oFileTableModel.moveRow(ArrRows[0],
                ArrRows[ArrRows.length - 1], iCount - 1);

        m_oFileTable.setColumnSelectionAllowed(false);

        m_oFileTable.setRowSelectionAllowed(true);

        m_oFileTable.setRowSelectionInterval(iCount - 1, iLastCount - 1);

        // Scrolls so the new first selected row is in view.
        Rectangle oRect = m_oFileTable.getCellRect(iCount - 1,
                0, true);
        m_oFileTable.scrollRectToVisible(oRect);

        updateRowSequence();
        m_oFileTable.repaint();
        updateStatusOfButtons();

    }

    private void moveDownButton_ActionPerformed()
    {
        int[] ArrRows = m_oFileTable.getSelectedRows();
        // iCount is the number of selected rows, not an index.
        int iCount = ArrRows.length;

        if (0 == iCount)
        {
            return;
        }
        int iFirstRow = ArrRows[0];

        if (ArrRows[ArrRows.length - 1] == m_oFileTable.getRowCount() - 1)
        {
            // already at the end of the table
            return;
        }

        // Move the selected row(s) one step down
        m_oFileTableModel.moveRow(ArrRows[0],
                ArrRows[ArrRows.length - 1], iFirstRow + 1);

        m_oFileTable.setColumnSelectionAllowed(false);

        m_oFileTable.setRowSelectionAllowed(true);

        // The new block spans first plus one to first plus count. Example: rows 2 and 3 selected
        // (count 2) become rows 3 and 4, and the row that was at 4 moves up to 2.
        m_oFileTable.setRowSelectionInterval(iFirstRow + 1, iCount + iFirstRow);

        Rectangle oRect = m_oFileTable.getCellRect(iCount + iFirstRow,
                0, true);
        m_oFileTable.scrollRectToVisible(oRect);

        updateRowSequence();
        m_oFileTable.repaint();
        updateStatusOfButtons();

    }

    protected void moveToBottomButton_ActionPerformed()
    {
        int[] ArrRows = m_oFileTable.getSelectedRows();
        if (0 == ArrRows.length)
        {
            return;
        }
        int iLastRow = ArrRows[ArrRows.length - 1];
        int iFirstRow = ArrRows[0];

        // Skipped when the block already ends at the last row.
        if (m_oFileTable.getRowCount() - 1 != ArrRows[ArrRows.length - 1])
        {
            // For one selected row the target rowCount - 1 equals rowCount - length, so both
            // branches place the block so that it ends on the last row.
            if (ArrRows[0] == ArrRows[ArrRows.length - 1])
            {
                // only one row is selected
                m_oFileTableModel.moveRow(ArrRows[0],
                        ArrRows[ArrRows.length - 1],
                        m_oFileTable.getRowCount() - 1);

            }
            else
            {
                // multiple rows are selected
                m_oFileTableModel.moveRow(ArrRows[0],
                        ArrRows[ArrRows.length - 1], m_oFileTable
                                .getRowCount()
                                - ArrRows.length);
            }
            m_oFileTable.setColumnSelectionAllowed(false);

            m_oFileTable.setRowSelectionAllowed(true);

            // The interval runs from the last row back to the block's new start, which is the
            // first index plus the distance the block moved. Example: with 10 rows, rows 2 to 4
            // move to 7 to 9 and the interval is 9 to 7.
            m_oFileTable.setRowSelectionInterval(
                    m_oFileTable.getRowCount() - 1,
                    iFirstRow + (m_oFileTable.getRowCount() - 1 - iLastRow));

            JScrollBar oVertScrollBar = m_oFileTableScrPan
                    .getVerticalScrollBar();
            oVertScrollBar.setValue(oVertScrollBar.getMaximum());

            updateRowSequence();
            m_oFileTable.repaint();
            updateStatusOfButtons();

        }
    }

    private void updateRowSequence()
    {
        int rowCount = m_oFileTable.getRowCount();
        if (rowCount > 0)
        {
            for (int rowId = 0; rowId < rowCount; rowId++)
            {
                // setValueAt on column 0 fires a cell update that the model listener ignores,
                // since it only handles column 2.
                m_oFileTable.setValueAt(rowId + 1, rowId, ROW_NUM_COLUMN);
            }
        }
    }

    private void updateStatusOfButtons()
    {

        int[] updatedrows = m_oFileTable.getSelectedRows();
        int iRowCount = m_oFileTable.getRowCount();

        // Enables every button for any selection, then disables the down pair when the selection
        // includes the last row and the up pair when it includes the first. Example: one row in a
        // one-row table leaves only delete enabled.
        if (updatedrows.length >= 1)
        {
            // at least one row is selected

            m_oDeleteButton.setEnabled(true);
            m_oMoveDownButton.setEnabled(true);
            m_oMoveToBottomButton.setEnabled(true);

            m_oMoveUpButton.setEnabled(true);
            m_oMoveToTopButton.setEnabled(true);

            if (iRowCount >= 1)
            {
                int iLastSelectedRowIndex = updatedrows[updatedrows.length - 1];

                if ((iRowCount - 1) == iLastSelectedRowIndex)
                {
                    // the last row is selected
                    m_oMoveDownButton.setEnabled(false);
                    m_oMoveToBottomButton.setEnabled(false);

                }

                if (0 == updatedrows[0])
                {
                    // the first row is selected

                    m_oMoveUpButton.setEnabled(false);
                    m_oMoveToTopButton.setEnabled(false);
                }
            }

        }
        else
        {
            // no row selected

            m_oMoveUpButton.setEnabled(false);
            m_oMoveToTopButton.setEnabled(false);
            m_oMoveDownButton.setEnabled(false);
            m_oMoveToBottomButton.setEnabled(false);
            m_oDeleteButton.setEnabled(false);
        }

        m_oFileTable.repaint();
    }

    /**
     * Adds the given files to the table, with their full paths under the
     * root path.
     * 
     * @param fileList
     *            files to add
     * @param strRootPath
     *            root path the file names are relative to
     * @throws DCException
     *             if no content type is available
     */
    public void addSelectedFiles(LoadFileInfo[] fileList, String strRootPath)
            throws DCException
    {
        // The row count is read again and iRowIndex restarts for each file, so rows added earlier
        // in this call are scanned too. Example: with 3 existing rows and no match,
        // iRowIndex ends at 3 and the new row gets sequence number 4. A second file in the same
        // call then gets 5.
        int rowCount = m_oFileTableModel.getRowCount();

        Vector v = null;
        boolean bFound;
        int iRowIndex = 0;

        for (int i = 0; i < fileList.length; i++)
        {
            if (null != fileList[i])
            {
                v = new Vector<Object>(3);
                bFound = false;
                iRowIndex = 0;
                rowCount = m_oFileTableModel.getRowCount();

                // On an empty table the loop body never runs, so neither the duplicate check nor
                // the name comparison happens and the file gets sequence number 1.
                while (iRowIndex < rowCount)
                {
                    // isRowExist checks the full path against all rows at once, so it gives the
                    // same answer on each pass. A match shows an information dialog and returns,
                    // which drops this file and all later files of the call and skips the button
                    // refresh at the end.
                    if (isRowExist(fileList[i], strRootPath))
                    {
                        DCOptionPane.showMessageDialog(
                                getParent(),
                                ResourceManager.getInstance().getResString(
                                        "FILE_ALREADY_SELECTED"),
                                ResourceManager.getInstance().getResString(
                                        "INFORMATION"),
                                JOptionPane.INFORMATION_MESSAGE);

                        return;
                    }
                    else if (m_oFileTableModel.getValueAt(iRowIndex,
                            FILE_NAME_COLUMN).equals(fileList[i].getFileName()))
                    {
                        bFound = true;
                        break;
                    }
                    iRowIndex++;
                }

                if (!bFound)
                {
                    // After a full scan iRowIndex equals the row count, so the increment gives the
                    // next 1-based sequence number.
                    iRowIndex++;

                    v.add(iRowIndex); // add sequence
                    // number

                    String strFullPath = getFullFileName(strRootPath, fileList[i].getFileName());
                    v.add(strFullPath);

                    if (m_oLoadFileInfoListParam.isContentTypeRequired())
                    {
                        if (null == m_oContentType
                                .getContentDataTypes()
                                && 0 == m_oContentType
                                        .getContentDataTypes().size())
                        {
                            throw new DCException(
                                    "NO_PROGRAM_CONTENT_TYPE_FOR_DEVICE_TYPE");
                        }

                        // A file's own content type wins; otherwise element 0 of m_arrContentTypes
                        // is used.
                        if (null != fileList[i].getContentType())
                        {

                            v.add(fileList[i].getContentType());
                        }
                        else if (null != m_arrContentTypes
                                && 0 < m_arrContentTypes.length)
                        {
                            v.add(m_arrContentTypes[0]);
                        }
                    }
                    else if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
                    {
                        // An empty content type cell keeps the device type in its own column.
                        v.add(null);
                    }

                    if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
                    {
                        // Same rule for the device type: the file's own value, otherwise element 0
                        // of m_arrDeviceTypeInfo.
                        if (null != fileList[i].getDeviceTypeInfo())
                        {
                            v.add(fileList[i].getDeviceTypeInfo());
                        }
                        else if (null != m_arrDeviceTypeInfo
                                && 0 < m_arrDeviceTypeInfo.length)
                        {
                            v.add(m_arrDeviceTypeInfo[0]);
                        }
                    }

                    m_oFileTableModel.addRow(v);

                    // Only rows added here raise m_iLoadFileCount, and the label is rebuilt for
                    // each added file.
                    m_iLoadFileCount = m_iLoadFileCount + 1;
                    m_oFileCountLabel.setText(ResourceManager
                            .getInstance()
                            .getResString("SELECT_LOAD_FILE_LABEL_LEFT_TEXT")
                            + m_iLoadFileCount
                            + ' '
                            + ResourceManager
                                    .getInstance()
                                    .getResString(
                                            "SELECT_LOAD_FILE_LABEL_RIGHT_TEXT"));

                    // Scrolls to the bottom so the appended row is visible.
                    m_oFileTableScrPan
                            .getVerticalScrollBar()
                            .setValue(
                                    m_oFileTableScrPan
                                            .getVerticalScrollBar()
                                            .getMaximum());
                }
                v = null;
            }
        }
        updateStatusOfButtons();
        // updateUI reinstalls the table's look and feel delegate, which forces a full layout and
        // repaint after the batch of additions.
        m_oFileTable.updateUI();
    }

    /**
     * This function is being to to check whether the same ftp file is already
     * in the table which is going to add
     * 
     * @param oFileInfo
     *            the file which is going to add to table
     * @param strRootPath
     *            the path of FTP server
     * @return if the same ftp file is already in the table return true,else
     *         return false
     */
    private boolean isRowExist(LoadFileInfo oFileInfo, String strRootPath)
    {

        int iRowCount = m_oFileTableModel.getRowCount();

        final int FILENAME_COLUMN_INDEX = 1;

        String strFilePath = "";
        String strFileFromTree = "";

        boolean bisFileExists = false;
        Collator oEquals = Collator.getInstance();

        for (int index = 0; index < iRowCount; index++)
        {
            strFilePath = (m_oFileTableModel.getValueAt(index,
                    FILENAME_COLUMN_INDEX)).toString();
            // Both sides use forward slashes, so stored paths and tree paths compare alike
            // whatever separator they were built with. Example: a stored dir\a.bin, and root dir
            // with name a.bin, both become dir/a.bin and match.
            strFilePath = strFilePath.replace("\\", "/");
            strFileFromTree = strRootPath + "/" + oFileInfo.getFileName();
            strFileFromTree = strFileFromTree.replace("\\", "/");
            // Collator equality follows the default locale's collation rules rather than exact
            // character equality. The loop keeps going after a match, but the result stays true.
            if (oEquals.equals(strFilePath, strFileFromTree))
            {
                bisFileExists = true;
            }
        }

        // with a device type column the same file may be added again
        if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
        {
            bisFileExists = false;
        }

        return bisFileExists;
    }

    public LoadFileInfo[] getFilesFromTable()
    {
        Vector oDataVector = m_oFileTableModel.getDataVector();
        if (null != oDataVector && 0 != oDataVector.size())
        {
            // An open cell editor holds a value not yet in the model, so editing is stopped first
            // to commit it; without this, the last combo box choice or typed name would be missing
            // from the result.
            if (m_oFileTable.isEditing())
                m_oFileTable.getCellEditor().stopCellEditing();

            int iSize = m_oFileTableModel.getDataVector().size();

            LoadFileInfo[] fileList = new LoadFileInfo[iSize];

            Vector vec;
            for (int i = 0; i < iSize; i++)
            {
                vec = (Vector) oDataVector.elementAt(i);
                fileList[i] = new LoadFileInfo();
                // Each row becomes a LoadFileInfo in table order. The content type and device type
                // are copied only when their columns are required, and an empty table yields an
                // empty array rather than null.
                fileList[i].setSequenceNo((Integer) vec
                        .elementAt(ROW_NUM_COLUMN));
                fileList[i].setFileName(String.valueOf(vec
                        .elementAt(FILE_NAME_COLUMN)));

                if (m_oLoadFileInfoListParam.isContentTypeRequired())
                {

                    fileList[i].setContentType((ContentType) vec
                            .elementAt(CONTENT_TYPE_COLUMN));
                }
                if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
                {
                    fileList[i].setDeviceTypeInfo((DeviceTypeInfo) vec
                            .elementAt(DEVICE_TYPE_INFO_COLUMN));

                }
            }
            return fileList;
        }
        else
        {
            return new LoadFileInfo[0];
        }

    }

    public int getRowCount()
    {
        return m_oFileTableModel.getRowCount();
    }

    private void addCurrentFilesToTable(int fileSelectLevel)
    {
        List oLoadFileLst = m_oLoadFileInfoListParam.getLoadFileInfoList();

        if (null == oLoadFileLst
                || 0 == oLoadFileLst.size())
        {
            // no file
        }
        else
        {
            // DCCommonUtil.getLoadFileInfo supplies the candidate files for the given selection
            // level; the filter below decides which of them become rows.
            List<LoadFileInfo> oCurrentFiles = DCCommonUtil
                    .getLoadFileInfo(m_oLoadFileInfoListParam,
                            fileSelectLevel);
            int iCurrentFileCount = oCurrentFiles.size();

            Vector v = null;
            Integer oSequenceNumber = null;
            LoadFileInfo oFile = null;

            // 追加远程下载补丁时，如果文件列表中没有补丁，从SAM服务器上下载补丁
            DeviceType oDevType = m_oTask.getDeviceType();
            // The task's device type info and device ids are looked up once and reused for the
            // content type list and the SAM request below.
            DeviceTypeInfo oTmpDevTypeInfo = DeviceInfoManagerImpl
                    .getInstance().getDeviceTypeInfo(
                            oDevType.getDeviceTypeID(),
                            oDevType.getDeviceTypeVersionID());
            int[] iDeviceIdLst = TaskInfoUtil.getTaskDeviceIdLst(m_oTask,
                    oTmpDevTypeInfo);
            // oLoadPatchContentTypeLst holds the content types the configuration returns for type
            // 9. A shown row or SAM file whose content type is in it counts as a patch here.
            List oLoadPatchContentTypeLst = DeviceXMLConfigModel.getInstance()
                    .getContentTypesFromXMLConfig(oTmpDevTypeInfo,
                            9,
                            iDeviceIdLst);
            boolean bContansPatch = false;

            for (int index = 0; index < iCurrentFileCount; index++)
            {
                oFile = oCurrentFiles.get(index);
                // For operation types other than 5, only files of selection level 0 pass. For type
                // 5, only files of a non-zero level whose non-zero device id equals the selected
                // resource's device id pass. Example: type 5, level 1, device 7, resource device 7
                // passes, but the same file at level 0 does not. Files whose content type equals
                // DCConstants.PACKET_TOOL_CONTENT_TYPE are left out.
                if ((5 == m_iOperationType || 0 == oFile.getFileSelectionLevel())
                        && (5 != m_iOperationType || 0 != oFile
                                .getFileSelectionLevel())
                        && (5 != m_iOperationType
                                || 0 == oFile.getFileSelectionLevel()
                                || 0 != oFile.getDeviceId() && null != m_oResource
                                && oFile.getDeviceId() == m_oResource.getDeviceID())
                        && !DCConstants.PACKET_TOOL_CONTENT_TYPE.equals(oFile
                                .getContentType()))
                {

                    v = new Vector<Object>(0);

                    // Rows keep the sequence number stored in the file info rather than a
                    // renumbered value; oSequenceNumber keeps the last one for numbering SAM rows.
                    oSequenceNumber = oFile.getSequenceNo();
                    v.add(oSequenceNumber);

                    v.add(oFile.getFileName());

                    // A missing content type falls back to element 0 of m_arrContentTypes.
                    ContentType oContentType = oFile.getContentType();
                    if (null == oContentType
                            && null != m_arrContentTypes
                            && 0 < m_arrContentTypes.length)
                    {
                        oContentType = m_arrContentTypes[0];
                    }
                    v.add(oContentType);

                    // Once any shown row has a content type from the list, the SAM lookup below is
                    // skipped.
                    if ((null != oLoadPatchContentTypeLst) && !bContansPatch
                            && oLoadPatchContentTypeLst.contains(oContentType))
                    {
                        bContansPatch = true;
                    }

                    if (m_oLoadFileInfoListParam.isDeviceTypeInfoRequired())
                    {

                        DeviceTypeInfo oDevTypeInfo = oFile
                                .getDeviceTypeInfo();
                        if (null == oDevTypeInfo
                                && null != m_arrDeviceTypeInfo
                                && 0 < m_arrDeviceTypeInfo.length)
                        {
                            oDevTypeInfo = m_arrDeviceTypeInfo[0];
                        }

                        v.add(oDevTypeInfo);
                    }

                    m_oFileTableModel.addRow(v);
                }

            }
            String sTargetVer = m_oTask.getTargetVersion();
            // 没有补丁或者版本号位空,直接返回
            if (bContansPatch || StringUtils.isNullOrEmptyStr(sTargetVer))
                return;

            // 勾选规划远程下载补丁时，再执行补丁下载
            ITaskDeviceOperation oTaskOper = TaskInfoUtil.getTaskOperation(m_oTask, 33);
            // The lookup needs task operation 33 to be present and selected, with its UpgradePatch
            // sub-operation selected; the cast requires that operation to be a
            // PostUpgradeOperation.
            if(null == oTaskOper)
            return;
            
            PostUpgradeOperation oPostUpOper = (PostUpgradeOperation) oTaskOper ;
            boolean bSelUpPatch = oPostUpOper.isSelectSubOperationUp("UpgradePatch");

            if (!oPostUpOper.isSelected() || !bSelUpPatch)
            {
                return;
            }
            // Operation type 5 at selection level 1, which the third constructor passes, never
            // fetches patches from the SAM server.
            if (5 == m_iOperationType
                    && 1 == fileSelectLevel)
            {
                return;
            }

            // Asks the SAM manager for the file list of the task's device type at the target
            // version.
            SAMFileInfo oSAMFileInfo = new SAMFileInfo();
            oSAMFileInfo.setDeviceTypeInfo(oTmpDevTypeInfo);
            oSAMFileInfo.setVersion(sTargetVer);
            AsnSAMGetVersionFileLstRsp oAsnSAMGetVersionFileLstRsp = SAMManager
                    .getInstance().getAsnSAMDeviceVersionFileReq(oSAMFileInfo);

            int iFileSize = oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst
                    .size();
            boolean bisPatchTask = (m_oTask.getTaskTypeId() == 2);
            SystemManager sysMgr = new SystemManager();
            String sRootPath = sysMgr.getFTSInfo().getRootDirectory();
            int iFileTypeId;
            String sFullFileName = "";

            AsnSAMFileInfo oAsnFile = null;

            for (int i = 0; i < iFileSize; i++)
            {
                oAsnFile = (AsnSAMFileInfo) oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst
                        .get(i);
                // Each file's numeric type is mapped to a content type for this device type,
                // patch-task flag and device list; only files whose content type is in
                // oLoadPatchContentTypeLst become rows.
                iFileTypeId = oAsnFile.iFileType.intValue();
                ContentType oContentType = SAMUtil.getInstance().getContentType(
                        oTmpDevTypeInfo, iFileTypeId, bisPatchTask,
                        iDeviceIdLst);
                if ((null != oLoadPatchContentTypeLst)
                        && (oLoadPatchContentTypeLst.contains(oContentType)))
                {
                    Vector oRowVct = new Vector<Object>(0);
                    // Sequence numbers continue from the last row shown from the list, or from the
                    // row count when none is shown. Example: if the last row is 4, two patch files
                    // get 5 and 6.
                    oRowVct.add(oSequenceNumber = (null == oSequenceNumber
                            ? m_oFileTableModel.getRowCount() : oSequenceNumber) + 1);
                    String fullFileName = "";
                    // A root starting with / picks the non-Windows SAM directory constant,
                    // otherwise the other one; getFullFileName then joins it to the root with
                    // forward slashes.
                    if (sRootPath.startsWith("/"))
                    {
                        fullFileName = DCConstants.SAM_PATH_NOWIN + "/"
                                + new String(oAsnFile.strFileName);
                    }
                    else
                    {
                        fullFileName = DCConstants.SAM_PATH + "/"
                                + new String(oAsnFile.strFileName);
                    }
                    sFullFileName = getFullFileName(sRootPath, fullFileName);
                    oRowVct.add(sFullFileName);
                    oRowVct.add(oContentType);
                    m_oFileTableModel.addRow(oRowVct);
                }
            }
        }
    }

    public boolean isFileAlreadyAdded(String newFileName)
    {
        String oldFileName = null;

        boolean bIsFileAlreadyExistInTable = false;

        // Compares the given name with each row's file name column by locale collation and stops
        // at the first match; an empty table returns false at once. The column holds whatever form
        // each add path stored, such as full paths from addSelectedFiles, so callers must pass the
        // same form.
        Vector dataVec = m_oFileTableModel.getDataVector();

        int size = dataVec.size();

        if (0 == size)
        {
            return false;
        }

        Vector vec = null;

        for (int i = 0; i < size; i++)
        {
            vec = (Vector) dataVec.elementAt(i);

            oldFileName = (String) vec.get(FILE_NAME_COLUMN);

            if (0 == (Collator.getInstance().compare(newFileName, oldFileName)))
            {
                bIsFileAlreadyExistInTable = true;
                break;
            }

        }
        return bIsFileAlreadyExistInTable;
    }

    public void removeAllRows()
    {
        // Removes rows from the top until none remain; the parameter list, the file count and its
        // label are left untouched.
        while (m_oFileTable.getRowCount() != 0)
        {
            m_oFileTableModel.removeRow(0);
        }
    }

    public JTable getFileTable()
    {
        return m_oFileTable;
    }

    /**
     * One combo box is reused to paint every content type cell. It takes the table's selection or
     * normal colors, then shows the cell's value.
     */
    public class ContentTypeCellRenderer extends ComboBoxWithToolTip
            implements TableCellRenderer
    {

        public ContentTypeCellRenderer(Object[] oContentType)
        {
            super(oContentType);
            // Reads element 0, so the constructor needs a non-empty array.
            this.setSelectedItem(oContentType[0]);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
        {

            if (isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            // Empty cells show the default first content type.
            if (null == value
                    && null != m_arrContentTypes
                    && 0 < m_arrContentTypes.length)
            {
                value = m_arrContentTypes[0];
            }
            // a rejected file type falls back to the default content type
            if (!isFileSelectOk && hitRowIndex == row)
            {
                // Painting the rejected row resets the flag, so only the first repaint after a
                // rejection forces the default. Later repaints show the model value, which the
                // validator has already changed.
                isFileSelectOk = true;
                value = m_arrContentTypes[0];
            }

            this.setSelectedItem(value);

            return this;
        }
    }

    private class ContentTypeCellEditor extends DefaultCellEditor
    {

        public ContentTypeCellEditor(Object[] items)
        {
            super(new ComboBoxWithToolTip(items));
        }
    }

    /**
     * Paints device type cells the same way as content type cells, falling back to element 0 of
     * m_arrDeviceTypeInfo for empty cells; there is no rejection handling here.
     */
    public class DeviceTypeInfoCellRenderer extends ComboBoxWithToolTip
            implements TableCellRenderer
    {

        public DeviceTypeInfoCellRenderer(Object[] oDeviceTypeInfo)
        {
            super(oDeviceTypeInfo);
            this.setSelectedItem(oDeviceTypeInfo[0]);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
        {

            if (isSelected)
            {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            if (null == value
                    && null != m_arrDeviceTypeInfo
                    && 0 < m_arrDeviceTypeInfo.length)
            {
                value = m_arrDeviceTypeInfo[0];
            }
            this.setSelectedItem(value);

            return this;
        }
    }

    /**
     * Edits device type cells with a combo box over the given items; DefaultCellEditor ends
     * editing when an item is chosen.
     */
    private class DeviceTypeInfoCellEditor extends DefaultCellEditor
    {

        public DeviceTypeInfoCellEditor(Object[] items)
        {
            super(new ComboBoxWithToolTip(items));
        }
    }

    public void setFileSelectionPanel(FileSelectionPanel oFileSelectionPanel)
    {
        m_oFileSelectionPanel = oFileSelectionPanel;
    }

    /**
     * 根节点路径 加上文件名 组装完整的全匹配路径
     * @param sRootPath
     *            root path
     * @param sFileName
     *            file name relative to the root path
     * @return the full path, using "/" as separator
     */
    private String getFullFileName(String sRootPath, String sFileName)
    {

        String sFullFileName = "";

        // A root containing a colon is joined with a single /, added only when the root has no
        // trailing /. Example: root D:/ftp and name a.bin give D:/ftp/a.bin.
        if (sRootPath.contains(":"))
        {
            if (sRootPath.endsWith("/"))
            {
                sFullFileName = sRootPath + sFileName;
            }
            else
            {
                sFullFileName = sRootPath + "/" + sFileName;
            }
        }
        else if (!(sRootPath.endsWith("/") || sRootPath.endsWith("\\")))
        {// linux路径需要先加一个"/"
            // With no trailing separator, a plain root gets a / before the name, e.g. /home/ftp
            // and a.bin give /home/ftp/a.bin. When the task supports third parties and the root is
            // IPv4 text, the root is dropped and the result is / plus the name.
            if (m_oTask.isThirdPartySupported() && StringUtils.isIPV4(sRootPath))
            {// 如果是网元加载，Linux系统下 根节点为类似：203.0.113.10格式的IP地址，此时要单独处理一下
                sFullFileName = "/" + sFileName;
            }
            else
            {
                sFullFileName = sRootPath + "/" + sFileName;
            }
        }
        else
        {
            // A root ending in / or a backslash is joined directly. Example: ftp\ and a.bin give
            // ftp\a.bin, which the replacement below turns into ftp/a.bin.
            sFullFileName = sRootPath + sFileName;
        }

        sFullFileName = sFullFileName.replace('\\', '/');

        return sFullFileName;
    }

    private void valativateLicFile(String file, String fileType)
    {
        if (file.equals("") || fileType.equals(""))
        {
            return;
        }
        // Both license type names come from the domain 2 properties and are compared with the
        // cell's text. A GTLLicense type needs .dat somewhere in the lowercased file name, and a
        // LICENSE type needs .txt. Example: A.DAT under GTLLicense passes, a.bin does not.
        String strGTLLicense = ResourceManager.getInstance()
                .getResFromDomainProperties(2,
                        "GTLLicense");
        String strLicense = ResourceManager.getInstance()
                .getResFromDomainProperties(2,
                        "LICENSE");
        if (fileType.equals(strGTLLicense) && !file.toLowerCase().contains(".dat"))
        {
            isFileSelectOk = false;
            String errMsg = ResourceManager.getInstance().getResString(
                    "INVALID_LICENSE_FILE");
            DCOptionPane.showMessageDialog(this, errMsg, ResourceManager
                    .getInstance().getResString("WARNING"),
                    JOptionPane.WARNING_MESSAGE);

            // On rejection the flag is cleared, a warning is shown, and the type cell at
            // hitRowIndex goes back to element 0, which fires a new column 2 event.
            m_oFileTableModel.setValueAt(m_arrContentTypes[0],
                    hitRowIndex, 2);
        }
        else if (fileType.equals(strLicense)
                && !file.toLowerCase().contains(".txt"))
        {
            isFileSelectOk = false;
            String errMsg = ResourceManager.getInstance().getResString(
                    "INVALID_LICENSE_FILE");
            DCOptionPane.showMessageDialog(this, errMsg, ResourceManager
                    .getInstance().getResString("WARNING"),
                    JOptionPane.WARNING_MESSAGE);

            m_oFileTableModel.setValueAt(m_arrContentTypes[0],
                    hitRowIndex, 2);
        }

    }

    private void valativatePatchFile(String file, String fileType)
    {
        if (file.equals("") || fileType.equals(""))
        {
            return;
        }
        String strPatFile = ResourceManager.getInstance().getResString(
                "PROGRAM_SELECTION_PATCH");

        // A type text containing the localized patch label requires .pat in the lowercased name.
        // The warning names the row as the SERIAL label plus its 1-based number.
        if (fileType.contains(strPatFile)
                && !file.toLowerCase().contains(".pat"))
        {
            isFileSelectOk = false;
            String errMsg = SERIAL + (hitRowIndex + 1) + ":"
                    + ResourceManager.getInstance()
                            .getResString("INVALID_PATCH_FILE");
            DCOptionPane.showMessageDialog(this, errMsg, ResourceManager
                    .getInstance().getResString("WARNING"),
                    JOptionPane.WARNING_MESSAGE);

            // In task type 2 the rejected row is removed; otherwise its type is reset to element
            // 0. The buttons are refreshed because the rows or the selection may have changed.
            if (2 == m_oTask.getTaskTypeId())
            {
                m_oFileTableModel.removeRow(hitRowIndex);
            }
            else
            {
                m_oFileTableModel.setValueAt(m_arrContentTypes[0],
                        hitRowIndex, 2);
            }
            updateStatusOfButtons();
        }

    }

    private void valativateIMAGEFile(String file, String fileType)
    {
        if (file.equals("") || fileType.equals(""))
        {
            return;
        }
        String strProgram = ResourceManager.getInstance()
                .getResFromDomainProperties(2,
                        "PROGRAM");

        // Counts rows whose type text contains the domain 2 PROGRAM name. When the second one is
        // counted, the count restarts, isFileSelectOk is cleared (which ends the listener's row
        // loop), and the cell at hitRowIndex falls back to element 0.
        if (fileType.contains(strProgram))
        {
            iImageFileCount++;
            if (iImageFileCount >= IMAGEFILEMAX)
            {
                iImageFileCount = 0;
                isFileSelectOk = false;
                String errMsg = SERIAL + (hitRowIndex + 1) + ":"
                        + ResourceManager.getInstance()
                                .getResString("ONLY_SUPPORT_ONE_IMAGE_FILE");
                DCOptionPane.showMessageDialog(this, errMsg, ResourceManager
                        .getInstance().getResString("WARNING"),
                        JOptionPane.WARNING_MESSAGE);
                m_oFileTableModel.setValueAt(m_arrContentTypes[0],
                        hitRowIndex, 2);
            }
        }
    }

    private void checkResourceType()
    {
        // Turns image checking on when a resource of the task's device type has a device in domain
        // 2 with role type 0, stopping at the first such resource.
        isNeedToCheckImageFile = false;
        DeviceType oDeviceType = m_oTask.getDeviceType();
        THashSet<Resource> oResLst = oDeviceType.getResources();
        Iterator<Resource> oResItor = oResLst.iterator();
        Resource oResource = null;
        DeviceInfo oDeviceInfo = null;
        DeviceTypeInfo oDeviceTypeInfo = null;
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(
                    oResource.getDeviceID());
            if (null != oDeviceInfo)
            {
                oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
            }
            if (null != oDeviceTypeInfo)
            {
                if (oDeviceTypeInfo.getDevDomain() == 2)
                {
                    if (oResource.getRoleType() == 0)
                    {
                        isNeedToCheckImageFile = true;
                        break;
                    }
                }
            }
        }

    }
}
