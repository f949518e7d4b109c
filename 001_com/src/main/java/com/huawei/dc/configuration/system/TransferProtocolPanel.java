/*
 * Shows a table with one row per device type and a per-row combo box listing the file transfer
 * protocols that device supports, then sends the chosen protocols back through the system manager.
 * The constructor builds everything. jbinit filters the response's device list by deployed
 * subsystem. createTable builds the model and fills it through initProtocolInfo and
 * initPrococolCombox, which also fill m_oProtocolCombox and m_oProtocolConfigInfo. Those two
 * structures are shared by the renderer, the editor, the sort code and setProtocolDeviceInfo, and
 * m_oProtocolCombox must hold one box per table row, in row order. Combo changes enable the
 * dialog's Apply button, and setProtocolDeviceInfo then saves.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceProtocolInfo;
import com.huawei.dc.common.asndatacenter.AsnDCProtocolInfoList;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.system.SystemSettingUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.framework.XFtpFileOperationFactory;
import com.huawei.u2000.framework.adaptive.AdaptiveUtil;
import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * TransferProtocolPanel is used for the device transfer protocol configuration UI.
 */

public class TransferProtocolPanel extends JPanel
{
    // 构造序列化版本ID
    private static final long                      serialVersionUID           = 1L;

    /***
     * 表格中协议列的索引值
     */
    private static final int                       PROTOCOL_INFO              = 1;

    /***
     * 表格第一列的值
     */
    private static final int                       DEVICE_INFO_COL            = 0;

    /***
     * 设备类型占表格的数据行
     */
    private static final int                       DEVICE_TYPE                = 0;

    /*** Whether a confirmation is shown after the settings are saved. */
    private boolean                                m_bShowConfirmation        = true;

    /***
     * m_oDeviceProtocolConfPanel is used for device protocol settings
     */
    private JPanel                                 m_oDeviceProtocolConfPanel = null;

    /**
     * m_oDeviceTableScrollPane is used for table Scrolling
     */
    private JScrollPane                            m_oDeviceTableScrollPane   = null;

    /**
     * m_oDeviceTable for Table Creation
     */
    private JTable                                 m_oDeviceTable             = null;

    /**
     * m_oSystemSettingDlg is used for System Setting Dialog
     */
    private SystemSettingDlg                       m_oSystemSettingDlg        = null;

    /**
     * m_oProtocolConfigInfo maps each device type to its protocol information
     */
    private HashMap<DeviceTypeInfo, ProtocolInfo>  m_oProtocolConfigInfo;

    /***
     * The column index for the Protocol column.
     */
    private static final int                       PROTOCOL_COLUMN_INDEX      = 1;

    /**
     * m_oSystemMgr used for system management interface object
     */
    private ISystemManager                         m_oSystemMgr;

    /**
     * m_arrDeviceProtocolSettingInfo is in type Device Protocol Setting Information
     */
    private DevcieProtocolSettingInfo[]            m_arrDeviceProtocolSettingInfo;

    /**
     * m_oProtocolFactory used for Protocol Factory
     */
    private ProtocolFactory                        m_oProtocolFactory;

    /*** The array containing the Protocol combo boxes which are populated with the protocols. */
    private ComboBoxWithToolTip[]                  m_oProtocolCombox          = null;

    /**
     * Holds one row per device: column 0 is a DeviceTypeInfo, and column 1 is a combo box at
     * first, or the selected protocol's text once the user picks one in that row's box.
     */
    private DefaultTableModel                      m_oTableModel              = null;

    /*** The Sort button indicator for columns. */
    private SortButtonRenderer                     m_oSortButtonRenderer;

    /**
     * constructor for TransferProtocolPanel
     * @param oSystemSettingDlg is a SystemSettingDlg object
     * @param oAsnSystemSettingInfoRsp is a AsnSystemSettingInfoRsp object
     */
    public TransferProtocolPanel(final SystemSettingDlg oSystemSettingDlg,
            final AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp)
    {
        super();
        m_oProtocolFactory = ProtocolFactory.getInstance();
        m_oSystemSettingDlg = oSystemSettingDlg;
        m_oProtocolConfigInfo = new HashMap<DeviceTypeInfo, ProtocolInfo>(0);

        // The factory, dialog and map must be set before this call, since building the table fills
        // the map and jbinit disables the dialog's Apply button.
        jbinit(oAsnSystemSettingInfoRsp);
    }

    /**
     * Method is used to initialize UI for transfer protocol
     * settings
     * @param oAsnSystemSettingInfoRsp is a AsnSystemSettingInfoRsp object
     */
    private void jbinit(final AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp)
    {

        // Absolute layout: every child here is placed with setBounds.
        setLayout(null);
        // 初始化设备协议配置面板
        m_oDeviceProtocolConfPanel = new JPanel(null);

        // 初始化sysMgr对象
        initializeSystemManager();

        // Only a non-single client gets the server file transfer protocol label.
        if (!DCFrameWorkUtil.getIsSingleClient())
        {
            JPanel panel = new JPanel(null);
            JLabel oServerFileTranProLabel = new JLabel(
                    getLocalisedString("SERVER_FILE_TRANSFER_PROTOCOL_LAB"));

            oServerFileTranProLabel.setBounds(7, 20, 200, 20);
            panel.add(oServerFileTranProLabel);
            add(panel);
        }

        // Keep only the devices whose domain subsystem is deployed
        if (!DCFrameWorkUtil.getIsSingleClient() && null != oAsnSystemSettingInfoRsp
                && (!AdaptiveUtil.isSubsystemDeployed("access")
                        || !AdaptiveUtil.isSubsystemDeployed("nemgr_router") || !AdaptiveUtil
                            .isSubsystemDeployed("trans_common")))
        {
            // The filter runs only when at least one of the three subsystems is missing, and it
            // replaces the response's protocol list in place, so the caller's object sees the
            // shorter list too. Example: with access and trans_common deployed but not
            // nemgr_router, a device of domain 2 is dropped while domains 1 and 4 stay. A domain
            // value other than 1, 2 or 4 is always dropped, and so is any device whose type lookup
            // returns null.
            AsnDCProtocolInfoList oAsnDCProtocolInfoList = oAsnSystemSettingInfoRsp.oDeviceProtocolInfoList;
            AsnDCDeviceProtocolInfo oAsnDCDeviceProtocolInfo = new AsnDCDeviceProtocolInfo();
            AsnDCProtocolInfoList oAsnDCProtocolInfoListSel = new AsnDCProtocolInfoList();
            DeviceTypeInfo oDeviceTypeInfo = new DeviceTypeInfo();

            // Kept devices stay in the list's original order; only membership changes.
            for (int i = 0; i < oAsnDCProtocolInfoList.size(); i++)
            {
                oAsnDCDeviceProtocolInfo = (AsnDCDeviceProtocolInfo) oAsnDCProtocolInfoList
                        .get(i);
                oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
                        oAsnDCDeviceProtocolInfo.iDeviceTypeId.intValue(),
                        oAsnDCDeviceProtocolInfo.iDeviceVersionId.intValue());
                if (null != oDeviceTypeInfo)
                {
                    // Each device is added at most once, by the first matching branch.
                    if (AdaptiveUtil.isSubsystemDeployed("access")
                            && (oDeviceTypeInfo.getDevDomain() == 1))
                    {
                        oAsnDCProtocolInfoListSel.add(oAsnDCDeviceProtocolInfo);
                    }
                    else if (AdaptiveUtil.isSubsystemDeployed("nemgr_router")
                            && (oDeviceTypeInfo.getDevDomain() == 2))
                    {
                        oAsnDCProtocolInfoListSel.add(oAsnDCDeviceProtocolInfo);
                    }
                    else if (AdaptiveUtil.isSubsystemDeployed("trans_common")
                            && (oDeviceTypeInfo.getDevDomain() == 4))
                    {
                        oAsnDCProtocolInfoListSel.add(oAsnDCDeviceProtocolInfo);
                    }
                }
            }

            oAsnSystemSettingInfoRsp.oDeviceProtocolInfoList = oAsnDCProtocolInfoListSel;
        }

        // Builds the table and its scroll pane, which must exist before the pane is added to the
        // bordered panel just below.
        createTable(oAsnSystemSettingInfoRsp);
        // 设备协议配置面板边框
        Border oTitledBorder = BorderFactory.createTitledBorder(getLocalisedString("DEV_PROTOCOL_CONFIG"));
        m_oDeviceProtocolConfPanel.setBorder(oTitledBorder);
        // The scroll pane and note label added next use coordinates relative to this bordered
        // panel.
        m_oDeviceProtocolConfPanel.setBounds(7, 10, 528, 348);
        // add the device table scroll panel to the device protocol configuration panel
        m_oDeviceProtocolConfPanel.add(m_oDeviceTableScrollPane);
        // 设备协议配置面板说明信息
        JLabel oDevCOnfigNoteLabel = new JLabel(getLocalisedString("DEV_PROTOCOL_CONFIG_NOTE"));

        // 设备协议配置面板说明信息位置
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            oDevCOnfigNoteLabel.setBounds(10, 20, 480, 40);
        }
        else
        {
            oDevCOnfigNoteLabel.setBounds(20, 15, 480, 40);
        }

        m_oDeviceProtocolConfPanel.add(oDevCOnfigNoteLabel);
        // On a non-single client with none of the three subsystems, the protocol panel is built
        // but never shown.
        if (getIsSupportFTPFileTranProtocal())
        {
            add(m_oDeviceProtocolConfPanel);
        }

        // 初始化时，将应用按钮置灰
        m_oSystemSettingDlg.getApplyButton().setEnabled(false);
        setVisible(true);
    }

    /**
     * Method is used to initialize System Manager
     */
    private void initializeSystemManager()
    {
        // Each panel gets its own SystemManager; it serves both the initial load when no response
        // is passed and the save in setProtocolDeviceInfo.
        m_oSystemMgr = new SystemManager();
    }

    /**
     * Creates the device protocol table with its renderers, editors and listeners.
     * @param oAsnSystemSettingInfoRsp is a AsnSystemSettingInfoRsp object
     */
    private void createTable(final AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp)
    {
        // Table Creation
        createTableModel();
        // The model is created empty; rows are added afterwards by initProtocolInfo, which also
        // fills m_oProtocolCombox, used by the renderer and editor set below.
        m_oDeviceTable = new JTable(m_oTableModel);

        initProtocolInfo(oAsnSystemSettingInfoRsp);

        m_oDeviceTable.getColumnModel().getColumn(PROTOCOL_COLUMN_INDEX).setCellRenderer(
                new ProtocolColumnRenderer());

        // The editor is given the first box only because DefaultCellEditor needs a component to be
        // built; ProtocolColumnEditor hands out the box of the edited row instead. With no rows,
        // or without protocol support, the column gets no custom editor.
        if (null != m_oProtocolCombox && m_oProtocolCombox.length > 0
                && getIsSupportFTPFileTranProtocal())
        {
            m_oDeviceTable.getColumnModel().getColumn(PROTOCOL_COLUMN_INDEX)
                .setCellEditor(new ProtocolColumnEditor(m_oProtocolCombox[0]));
        }

        m_oDeviceTable.setName("SystemSetting_TransferProtocolPanel_m_oDeviceTable");
        m_oDeviceTable.getColumnModel().getColumn(DEVICE_INFO_COL).setCellRenderer(
                tableCellRenderer);
        // Type-ahead: a released key selects and scrolls to the first row whose device text starts
        // with that character, ignoring case. Example: pressing R lower-cases to "r" and picks the
        // first device whose name starts with r, searching from the top.
        m_oDeviceTable.addKeyListener(new KeyAdapter()
        {
            /**
             * @param ke KeyEvent
             */
            @Override
            public void keyReleased(final KeyEvent ke)
            {
                char keyCode = ke.getKeyChar();
                String keyStr = String.valueOf(keyCode).toLowerCase();
                // Model indexes equal view indexes here because sorting reorders the model's own
                // data vector. The scan stops early at a row with a null device cell.
                for (int i = 0; i < m_oDeviceTable.getRowCount(); i++)
                {
                    if (null == m_oDeviceTable.getModel().getValueAt(i, DEVICE_INFO_COL))
                    {
                        return;
                    }
                    String devTypeInfo = m_oDeviceTable.getModel().getValueAt(i, DEVICE_INFO_COL)
                            .toString().toLowerCase();
                    if (devTypeInfo.toLowerCase().startsWith(keyStr))
                    {
                        m_oDeviceTable.setRowSelectionInterval(i, i);
                        final Rectangle oRect = m_oDeviceTable.getCellRect(i, DEVICE_INFO_COL, true);
                        m_oDeviceTable.scrollRectToVisible(oRect);
                        return;
                    }
                }

            }

        });

        // Table Scroll panel
        m_oDeviceTableScrollPane = new JScrollPane(m_oDeviceTable);
        // The table offsets pair with the note label's position chosen in jbinit for each client
        // mode.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            m_oDeviceTableScrollPane.setBounds(13, 75, 503, 259);
        }
        else
        {
            m_oDeviceTableScrollPane.setBounds(13, 65, 503, 253);
        }

        m_oDeviceTable.setRowHeight(21);
        // Header height is matched to the 21-pixel rows.
        m_oDeviceTable.getTableHeader().setPreferredSize(
                new Dimension(m_oDeviceTable.getSize().width, 21));

        // Column order is fixed because the code addresses columns by index 0 and 1.
        m_oDeviceTable.getTableHeader().setReorderingAllowed(false);

        m_oSortButtonRenderer = new SortButtonRenderer();
        m_oSortButtonRenderer.setName("System_TransferProtocolPanel_m_oSortButtonRenderer");

        // Sorting is driven from mouse presses on the header, handled in
        // fileInfoTableHeader_MousePressed.
        m_oDeviceTable.getTableHeader().addMouseListener(generateMouseAdapterForTableHeader());

        m_oDeviceTable.getColumnModel().getColumn(DEVICE_INFO_COL).setHeaderRenderer(
                m_oSortButtonRenderer);
    }

    /*** Creates the MouseAdapter for the table header. */
    private MouseAdapter generateMouseAdapterForTableHeader()
    {
        // Only press and exit do anything: a press may sort, and leaving the header restores the
        // default cursor.
        return new MouseAdapter()
        {

            /**
             * @param oMouseEvent
             *            MouseEvent
             */
            @Override
            public void mouseClicked(final MouseEvent oMouseEvent)
            {
                // Nothing is done here.
            }

            /**
             * @param oMouseEvent
             *            MouseEvent
             */
            @Override
            public void mousePressed(final MouseEvent oMouseEvent)
            {
                fileInfoTableHeader_MousePressed(oMouseEvent);
            }

            /**
             * @param oMouseEvent
             *            MouseEvent
             */
            @Override
            public void mouseExited(final MouseEvent oMouseEvent)
            {
                setCursorState();
            }
        };
    }

    /**
     * Set Default Cursor
     */
    protected void setCursorState()
    {
        // Resets the cursor on the whole panel, not only on the header.
        DCFrameWorkUtil.setCursor(this, Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * to create table model
     */
    private void createTableModel()
    {
        // These header keys must match getColumnVector, which rebuilds the same two names after
        // each sort.
        String[] oTableColumns = new String[] {
                ResourceManager.getInstance().getResString("DEVICE_TYPE"),
                ResourceManager.getInstance().getResString("PROTOCOL") };
        m_oTableModel = new DefaultTableModel(oTableColumns, 0)
        {
            private static final long serialVersionUID = -7918896678332006306L;

            public boolean isCellEditable(final int row, final int column)
            {
                // Only the protocol column is editable; device types stay fixed.
                return column == 1;
            }

        };
    }

    /**
     * The file information table header mouse pressed implementation.
     *
     * @param oMouseEvent
     *            the o mouse event
     */
    private void fileInfoTableHeader_MousePressed(final MouseEvent oMouseEvent)
    {
        // Ignores anything but a left-button press, an empty table, and presses outside the device
        // column, the only sortable one.
        if (0 == (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
        {
            return;
        }

        if (m_oDeviceTable.getRowCount() <= 0)
        {
            return;
        }
        int iCurrentColumn = m_oDeviceTable.getTableHeader().columnAtPoint(oMouseEvent.getPoint());

        if (DEVICE_INFO_COL != iCurrentColumn)
        {
            return;
        }

        // Renderer state 1 means ascending; any other state sorts descending.
        boolean bSortType = (1 == m_oSortButtonRenderer
                .getState(iCurrentColumn)) ? true : false;

        DefaultTableModel oTableModel = m_oTableModel;

        // sortAllRowsBy swaps in the data vector through setDataVector, which makes JTable rebuild
        // its columns from the model and drop their custom renderers and editor; that is why they
        // are set again below.
        sortAllRowsBy(oTableModel, iCurrentColumn, bSortType);
        m_oSortButtonRenderer.setSelectedColumn(iCurrentColumn);

        // Re-attach the renderers and editor after the data vector was replaced
        m_oDeviceTable.getColumnModel().getColumn(1).setCellRenderer(new ProtocolColumnRenderer());
        // The editor again gets the first box only as a constructor argument.
        if (getIsSupportFTPFileTranProtocal())
        {
            m_oDeviceTable.getColumnModel().getColumn(1).setCellEditor(
                    new ProtocolColumnEditor(m_oProtocolCombox[0]));
        }
        m_oDeviceTable.getColumnModel().getColumn(DEVICE_INFO_COL).setCellRenderer(
                tableCellRenderer);
        m_oDeviceTable.getColumnModel().getColumn(DEVICE_INFO_COL).setHeaderRenderer(
                m_oSortButtonRenderer);

        m_oDeviceTable.getTableHeader().repaint();
        // updateUI reinstalls the look-and-feel delegates so the rebuilt columns and header
        // repaint with the new renderers.
        m_oDeviceTable.updateUI();
        m_oDeviceTable.repaint();
    }

    /*** A sort function. */
    public void sortAllRowsBy(final DefaultTableModel model, final int colIndex,
            final boolean ascending)
    {
        // Sorts the model's own row vectors, then hands them back with fresh column names, so each
        // row object and its cells stay the same, only reordered.
        Vector oData = model.getDataVector();
        Collections.sort(oData, new TransferProtocolPanel.ColumnSorter(colIndex, ascending));
        model.setDataVector(oData, getColumnVector());

        // m_oProtocolCombox is rebuilt in the new row order because the renderer and editor look
        // it up by row index. A row still holding its original box keeps that box; a row whose
        // cell became text is given a new box.
        m_oProtocolCombox = new ComboBoxWithToolTip[oData.size()];

        for (int i = 0; i < oData.size(); ++i)
        {
            final Object oTmpObj = ((Vector) oData.get(i)).get(1);
            if (oTmpObj instanceof ComboBoxWithToolTip)
            {
                m_oProtocolCombox[i] = (ComboBoxWithToolTip) ((Vector) oData.get(i)).get(1);
            }
            else if (oTmpObj instanceof ProtocolInfo)
            {
                DCDebugTracer.trace("ProtocolInfo");
            }
            else if (oTmpObj instanceof String)
            {
                // Rebuild the combo box for a row whose protocol was changed to a string value
                DeviceTypeInfo oDevTypeInfo = (DeviceTypeInfo) ((Vector) oData.get(i)).get(0);
                // The listener already stored the chosen ID in this ProtocolInfo, so the new box
                // opens on the user's choice. Example: a row switched to a protocol whose ID is 3
                // has protoTypeId 3 here, and constructCombox selects the item for ID 3.
                ProtocolInfo oPro = m_oProtocolConfigInfo.get(oDevTypeInfo);
                m_oProtocolCombox[i] = constructCombox(oPro);

                // Same behavior as the listener in initPrococolCombox: it writes the chosen text
                // into column 1 of the selected row, stores the matching ID in the map and enables
                // Apply.
                m_oProtocolCombox[i].addItemListener(new ItemListener()
                {

                    @Override
                    public void itemStateChanged(final ItemEvent itemevent)
                    {
                        int iRow = m_oDeviceTable.getSelectedRow();

                        final DeviceTypeInfo oDevType = (DeviceTypeInfo) m_oTableModel.getValueAt(iRow,
                                0);
                        String ss = itemevent.getItem().toString();

                        final Vector oRow = m_oTableModel.getDataVector().get(iRow);
                        oRow.setElementAt(ss, 1);
                        final int iProId = ProtocolFactory.getInstance().getProtocolID(ss);
                        final ProtocolInfo pro = m_oProtocolConfigInfo
                                .get(oDevType);
                        pro.setProtoTypeId(iProId);
                        m_oSystemSettingDlg.getApplyButton().setEnabled(true);

                    }
                });
            }
        }

        // Fires again after the boxes are rebuilt, so the repaint finds a box for every row index.
        model.fireTableDataChanged();
    }

    /*** Returns a vector that contains the column names. */
    private Vector<String> getColumnVector()
    {
        Vector<String> oColumnVct = null;
        oColumnVct = new Vector<String>(2);
        // Same keys as createTableModel, so the header texts survive a sort.
        oColumnVct.addElement(ResourceManager.getInstance().getResString("DEVICE_TYPE"));
        oColumnVct.addElement(ResourceManager.getInstance().getResString("PROTOCOL"));
        return oColumnVct;

    }

    /*** A row comparator for sorting the table. */
    private class ColumnSorter implements Comparator
    {

        /*** The current column index. */
        private int colIndex;

        /**
         * The ascending or the descending flag.
         */
        private boolean ascending;

        /**
         * The constructor of the column comparator.
         *
         * @param colIndex
         *            the col index
         * @param ascending
         *            the ascending
         */
        ColumnSorter(final int colIndex, final boolean ascending)
        {
            this.colIndex = colIndex;
            this.ascending = ascending;
        }

        /**
         * The comparison function.
         *
         * @param oFirst
         *            first parameter
         * @param oSecond
         *            second parameter
         * @return The return is an integer that tells which is greater than the other
         */
        public int compare(final Object oFirst, final Object oSecond)
        {
            Vector vecFirst = (Vector) oFirst;
            Vector vecSecond = (Vector) oSecond;

            /*
             * Extract the objects at the specified index of each vector; they are
             * compared by their string form.
             */
            Object o1 = vecFirst.get(colIndex);
            Object o2 = vecSecond.get(colIndex);

            // If either value is null, return 0.
            if (null == o1 || null == o2)
            {
                // A null on either side counts as equal.
                return 0;
            }

            // If ascending, result is case 1, descending is case -1.
            int resultManip = ascending ? 1 : -1;

            String str1 = o1.toString();
            String str2 = o2.toString();

            // PRIMARY strength in the default locale ignores case and accent differences, so
            // "router" and "Router" compare equal.
            Collator oCompare = Collator.getInstance();
            oCompare.setStrength(Collator.PRIMARY);

            // Leading and trailing spaces are ignored. With ascending false the sign is flipped,
            // e.g. a result of -1 becomes 1, which reverses the order.
            int iVal = oCompare.compare(str1.trim(), str2.trim());

            return iVal * resultManip;
        }
    }

    /**
     * @param oAsnSystemSettingInfoRsp is a AsnSystemSettingInfoRsp object
     */
    private void initProtocolInfo(final AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp)
    {
        try
        {
            AsnSystemSettingInfoRsp oAsnSystemSettingInfosRsp = oAsnSystemSettingInfoRsp;
            // A null response means none was handed in, so the data is fetched from the system
            // manager instead.
            if (null == oAsnSystemSettingInfoRsp)
            {
                oAsnSystemSettingInfosRsp = m_oSystemMgr
                        .getDeviceProtocolInfo();
            }

            /* Getting Device Protocol Configuration Information */
            SystemSettingUtil oSysSettingUtil = new SystemSettingUtil();
            // Converts the response into setting objects, and initPrococolCombox turns each of
            // them into a table row.
            m_arrDeviceProtocolSettingInfo = oSysSettingUtil
                    .getDeviceProtocolConfigInfo(oAsnSystemSettingInfosRsp);

            initPrococolCombox(m_arrDeviceProtocolSettingInfo);
        }
        catch (DCException ex)
        {
            DCDebugTracer.trace(ex);
            // A failed load shows the error code and closes the whole settings dialog.
            DCOptionPane.showMessageDialog(this, ex.getErrorCode(), ResourceManager.getInstance()
                    .getResString("PROTOCOL_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
            m_oSystemSettingDlg.dispose();
        }
    }

    /**
     * @param arrDeviceProtocolSettingInfo is a DevcieProtocolSettingInfo object
     */
    private void initPrococolCombox(final DevcieProtocolSettingInfo[] arrDeviceProtocolSettingInfo)
    {
        // Null input adds no rows and leaves m_oProtocolCombox as it was.
        if (null == arrDeviceProtocolSettingInfo)
        {
            return;
        }

        // 将设备的类型、版本封装成对象
        int iNoOfDevice = arrDeviceProtocolSettingInfo.length;
        // Resolves and stores each entry's DeviceTypeInfo before sorting; the lookup may return
        // null, and such entries are skipped below.
        for (int index = 0; index < iNoOfDevice; index++)
        {
            DevcieProtocolSettingInfo oDeviceProtocolInfo = arrDeviceProtocolSettingInfo[index];
            DeviceTypeInfo oDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager()
                    .getDeviceTypeInfo(oDeviceProtocolInfo.getDeviceTypeId(),
                            oDeviceProtocolInfo.getDeviceVersionId());
            oDeviceProtocolInfo.setODevTypeInfo(oDevTypeInfo);
        }
        DevcieProtocolSettingInfo oArray[] = arrDeviceProtocolSettingInfo;

        // Sorts the array passed in, not a copy, by the element type's natural order, so the
        // caller's array is reordered too.
        Arrays.sort(oArray);

        List<ComboBoxWithToolTip> oProtocolComboxLst = new ArrayList();
        List<DeviceTypeInfo> oDevTypeLst = new ArrayList();

        int iSize = oArray.length;

        DeviceTypeInfo oDevTypeInfo = null;
        Vector oRowVector = null;

        for (int index = 0; index < iSize; index++)
        {
            DevcieProtocolSettingInfo oDeviceProtocolInfo = oArray[index];

            oDevTypeInfo = oDeviceProtocolInfo.getODevTypeInfo();

            // Skipping here keeps rows and boxes aligned: a skipped entry adds neither a row nor a
            // box, so box i still belongs to row i.
            if (null == oDevTypeInfo)
            {
                continue;
            }

            int iProtocolType = oDeviceProtocolInfo.getProtocolType();
            oRowVector = new Vector(2);

            oRowVector.addElement(oDevTypeInfo);

            oDevTypeLst.add(oDevTypeInfo);

            ComboBoxWithToolTip oProtocolCombox = null;

            // IDs of all protocols this device supports; e.g. elements "1" and "3" become [1, 3].
            List<Integer> oProIDLst = getProcotolIdLst(oDeviceProtocolInfo.getProtocolList()
                    .toArray());

            // The current protocol's info comes from the factory and is given this device's
            // supported IDs. The same object is later stored in the map and changed by the
            // listener.
            ProtocolInfo protocolInfo = m_oProtocolFactory
                    .getProtocolInfo(iProtocolType);
            // 填充某个设备支持的协议
            protocolInfo.setProtocolTypeIdLst(oProIDLst);

            // An ID below 1 is only traced; the row is still built, and its box then has no item
            // matching the current ID.
            if (protocolInfo.getProtoTypeId() < 1)
            {
                DCDebugTracer.trace("DC:: protocol error get error oDevTypeInfo= " + oDevTypeInfo
                        + " protocaltypeid=" + protocolInfo.getProtoTypeId());
            }

            oProtocolCombox = constructCombox(protocolInfo);

            // The listener reads the table's selected row, not the box's own row, so the edited
            // row must be the selected one. It writes the chosen text over the box in column 1,
            // stores the matching ID in the device's ProtocolInfo and enables Apply. The renderer
            // keeps showing the box from m_oProtocolCombox.
            oProtocolCombox.addItemListener(new ItemListener()
            {

                @Override
                public void itemStateChanged(final ItemEvent itemevent)
                {
                    int iRow = m_oDeviceTable.getSelectedRow();

                    final DeviceTypeInfo oDevType = (DeviceTypeInfo) m_oTableModel.getValueAt(iRow, 0);
                    String ss = itemevent.getItem().toString();

                    final Vector oRow = m_oTableModel.getDataVector().get(iRow);
                    oRow.setElementAt(ss, 1);
                    final int iProId = ProtocolFactory.getInstance().getProtocolID(ss);
                    final ProtocolInfo pro = m_oProtocolConfigInfo.get(oDevType);
                    pro.setProtoTypeId(iProId);
                    m_oSystemSettingDlg.getApplyButton().setEnabled(true);
                }
            });

            // Row layout is [DeviceTypeInfo, combo box], matching the column indexes used
            // everywhere else.
            oRowVector.addElement(oProtocolCombox);
            // 向表格的Model中添加一行数据，对应设备支持的协议
            m_oTableModel.addRow(oRowVector);

            oProtocolComboxLst.add(oProtocolCombox);

            // Keyed by DeviceTypeInfo, so later lookups by a row's device cell find this same
            // ProtocolInfo.
            m_oProtocolConfigInfo.put(oDevTypeInfo, protocolInfo);

        }

        // Replaces the box array as a whole, with index i holding the box of row i.
        m_oProtocolCombox = oProtocolComboxLst.toArray(new ComboBoxWithToolTip[0]);

    }

    /**
     * @param oProtocolInfo is a ProtocolInfo object
     * @return oComBox of type ComboBoxWithToolTip
     */
    private ComboBoxWithToolTip constructCombox(final ProtocolInfo oProtocolInfo)
    {
        ComboBoxWithToolTip oComBox = new ComboBoxWithToolTip();
        String item;
        final List<Integer> oProIDLst = oProtocolInfo.getProtocolTypeIdLst();
        // Adds one item per supported ID, using the factory's text for it, and selects the item
        // equal to the current ID. Example: IDs [1, 3] with current ID 3 add two items and select
        // index 1. With no match, the box keeps its own default selection.
        for (int i = 0; i < oProIDLst.size(); i++)
        {
            item = ProtocolFactory.getInstance().getProtocolInfo(oProIDLst.get(i).intValue()).toString();
            oComBox.addItem(item);
            if (oProIDLst.get(i).intValue() == oProtocolInfo.getProtoTypeId())
            {
                oComBox.setSelectedIndex(i);
            }
        }
        return oComBox;
    }

    /*** Converts an array of protocol type values to a list of Integer IDs
     *
     * @param oArrProtcolType
     *            the protocol type values
     * @return Returns a 'List<Integer>'
     */
    private List<Integer> getProcotolIdLst(final Object[] oArrProtcolType)
    {
        List<Integer> oProIdLst = new ArrayList<Integer>();
        int iProtocolListIndex = 0;
        for (iProtocolListIndex = 0; iProtocolListIndex < oArrProtcolType.length; iProtocolListIndex++)
        {
            // Each element's text is parsed as a decimal integer; a non-numeric element makes
            // Integer.valueOf throw NumberFormatException, which is not caught here.
            Integer iProTyhpeID = Integer.valueOf(oArrProtcolType[iProtocolListIndex]
                    .toString());
            oProIdLst.add(iProTyhpeID);
        }
        return oProIdLst;
    }

    /**
     * Method getLocalisedString Returns the localised String for a resource key
     *
     * @param strkey
     *            takes String key which is used for seeking LocalisedString
     * @return strLocalisedStr Returns the localised String
     */
    private String getLocalisedString(final String strkey)
    {
        String strLocalisedStr;
        strLocalisedStr = ResourceManager.getInstance().getResString(strkey);
        return strLocalisedStr;
    }

    /**
     * Method set Show Confirmation
     * @param bval boolean value
     */
    public void setShowConfirmation(final boolean bval)
    {
        // When false, a successful save shows no information dialog; errors are still shown.
        m_bShowConfirmation = bval;
    }

    /*
     * Method set Protocol Device Information
     */
    public boolean setProtocolDeviceInfo()
    {
        try
        {
            // Rebuilds the setting array from the table's current order, one element per row, so
            // after a sort the rows are saved in sorted order.
            int iRowCount = m_oTableModel.getRowCount();
            int iErrorCode = -1;
            m_arrDeviceProtocolSettingInfo = new DevcieProtocolSettingInfo[iRowCount];

            for (int iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++)
            {
                m_arrDeviceProtocolSettingInfo[iRowIndex] = new DevcieProtocolSettingInfo();

                DeviceTypeInfo oDevTypeInfo = (DeviceTypeInfo) m_oTableModel
                        .getValueAt(iRowIndex, 0);

                // A row without a device leaves its element as freshly constructed, and that
                // element stays in the array sent for saving.
                if (null == oDevTypeInfo)
                {
                    DCDebugTracer.trace("DC:: protocol error set error device type is null");
                    continue;
                }

                m_arrDeviceProtocolSettingInfo[iRowIndex].setDeviceTypeId(oDevTypeInfo
                        .getDevTypeID());
                m_arrDeviceProtocolSettingInfo[iRowIndex].setDeviceVersion(oDevTypeInfo
                        .getDevTypeVersionId());

                ProtocolInfo oProtocolType = null;

                Object oo = m_oTableModel.getValueAt(iRowIndex, PROTOCOL_INFO);

                // A text cell means the user changed this row. The row's box in m_oProtocolCombox
                // at the same index is used instead, so that array must still be in row order.
                if (oo instanceof String)
                {
                    DCDebugTracer.trace("oDevTypeInfo : " + oDevTypeInfo + "oProtocolType : " + oo);

                    oo = m_oProtocolCombox[iRowIndex];
                }

                // A ProtocolInfo cell is used as it is.
                if (oo instanceof ProtocolInfo)
                {
                    oProtocolType = (ProtocolInfo) m_oTableModel.getValueAt(iRowIndex,
                            PROTOCOL_INFO);
                }
                else if (oo instanceof ComboBoxWithToolTip)
                {
                    // For a box, the selected text is mapped back to an ID and written into the
                    // device's ProtocolInfo from the map, and that ProtocolInfo is then saved.
                    final String sPro = (String) ((ComboBoxWithToolTip) oo).getSelectedItem();
                    oProtocolType = m_oProtocolConfigInfo.get(oDevTypeInfo);
                    final int iProID = ProtocolFactory.getInstance().getProtocolID(sPro);
                    oProtocolType.setProtoTypeId(iProID);

                }

                if (null == oProtocolType)
                {
                    DCDebugTracer.trace("DC:: protocol error set error protocol is null");
                    continue;
                }

                // As when loading, an ID below 1 is only traced and is still saved.
                if (oProtocolType.getProtoTypeId() < 1)
                {
                    DCDebugTracer.trace("DC:: protocol error set error devType= " + oDevTypeInfo
                            + " protocaltypeid=" + oProtocolType.getProtoTypeId());
                }

                m_arrDeviceProtocolSettingInfo[iRowIndex].setProtocolType(oProtocolType
                        .getProtoTypeId());
            }

            // A multi-client save passes the file transfer type from XFtpFileOperationFactory; a
            // single client always passes 1.
            if (!DCFrameWorkUtil.getIsSingleClient())
            {
                int xFtpType = XFtpFileOperationFactory.getXFtpType();
                iErrorCode = m_oSystemMgr.setDeviceProtocolInfo(m_arrDeviceProtocolSettingInfo,
                        xFtpType);
            }
            else
            {
                iErrorCode = m_oSystemMgr.setDeviceProtocolInfo(m_arrDeviceProtocolSettingInfo, 1);
            }
            // Returns true once the call finishes, even if the error code is not 0, because the
            // code is only shown to the user. false means an exception occurred, which has already
            // been shown in a dialog.
            displayMessageResult(iErrorCode);
            return true;
        }
        catch (DCException oDCException)
        {
            DCOptionPane.showMessageDialog(m_oSystemSettingDlg, oDCException.getMessage(),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            DCDebugTracer
                    .trace("DC::TransferProtocolPanel::setProtocolDeviceInfo()::throw exception::"
                            + oDCException.getMessage());

            return false;
        }
        catch (Exception e)
        {
            // Any other exception is shown, traced and gives false.
            DCOptionPane.showMessageDialog(m_oSystemSettingDlg, e.toString(),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            DCDebugTracer
                    .trace("DC::TransferProtocolPanel::setProtocolDeviceInfo()::throw exception::"
                            + e.toString());
            return false;
        }

    }

    /*
     * Method Display Message Result
     * @param iErrorCode 0 on success, otherwise the error code to show
     */
    private void displayMessageResult(final int iErrorCode)
    {
        // 0 means success, and a confirmation then appears only if enabled through
        // setShowConfirmation. Any other code is shown as an error.
        if (iErrorCode == 0)
        { // success
            if (m_bShowConfirmation)
            {
                DCOptionPane.showMessageDialog(this, 0,
                        ResourceManager.getInstance().getResString("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else
        { // error
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private void showMessageDialog(final int iErrorCode, final String strErrorType,
            final int iMsgType)
    {
        // Parents the message to the settings dialog rather than to this panel.
        DCOptionPane.showMessageDialog(m_oSystemSettingDlg, iErrorCode, strErrorType, iMsgType);
    }

    /**
     * Renders column 0 as a plain opaque label with the value's text, also set as its tooltip so
     * names cut off by the column width can be read. A selected row uses the table's selection
     * background with white text. A null value gives an empty label.
     */
    private transient TableCellRenderer tableCellRenderer = new TableCellRenderer()
                                                          {

                                                              public Component
                                                                      getTableCellRendererComponent(
                                                                              final JTable table,
                                                                              final Object value,
                                                                              final boolean isSelected,
                                                                              final boolean hasFocus,
                                                                              final int iRow,
                                                                              final int iCol)
                                                                      {
                                                                  JLabel oLabel = new JLabel();

                                                                  oLabel.setOpaque(true);
                                                                  if (isSelected)
                                                                  {
                                                                      oLabel
                                                                              .setBackground(table
                                                                                      .getSelectionBackground());
                                                                      oLabel
                                                                              .setForeground(Color.white);
                                                                  }
                                                                  else
                                                                  {
                                                                      oLabel.setBackground(table
                                                                              .getBackground());
                                                                      oLabel
                                                                              .setForeground(table
                                                                                      .getForeground());
                                                                  }

                                                                  if (null != value)
                                                                  {
                                                                      oLabel.setText(value
                                                                              .toString());
                                                                      oLabel.setToolTipText(value
                                                                              .toString());
                                                                  }

                                                                  return oLabel;
                                                              }
                                                          };

    /**
     * Draws the protocol cell as the row's own box from m_oProtocolCombox and ignores the cell
     * value, so text written by a listener still shows as the box. The array needs an element for
     * every row index the table paints.
     */
    private class ProtocolColumnRenderer extends ComboBoxWithToolTip implements TableCellRenderer
    {
        /*** tell the compiler not to generate the serial ID by calculation */
        private static final long serialVersionUID = -9083442540821584512L;

        public ProtocolColumnRenderer()
        {

        }

        public Component getTableCellRendererComponent(final JTable table, final Object value,
                final boolean isSelected, final boolean hasFocus, final int row, final int column)
        {

            // The background follows the table even for a selected row.
            m_oProtocolCombox[row].setBackground(table.getBackground());
            return m_oProtocolCombox[row];
        }
    }

    /**
     * Edits the protocol cell with the row's own box rather than the one given to the constructor;
     * choosing an item in it fires the listener that stores the choice.
     */
    private class ProtocolColumnEditor extends DefaultCellEditor
    {
        /*** tell the compiler not to generate the serial ID by calculation */
        private static final long serialVersionUID = 5908399744710383623L;

        /**
         * Creates the protocol column editor
         * @param boardComBox the combo box used by the editor
         */
        public ProtocolColumnEditor(final ComboBoxWithToolTip boardComBox)
        {
            super(boardComBox);
        }

        public ComboBoxWithToolTip getTableCellEditorComponent(final JTable table,
                final Object value, final boolean isSelected, final int row, final int column)
        {
            return m_oProtocolCombox[row];
        }

    }

    /**
     * Method is used to get Device Table
     * @return m_oDeviceTable of type JTable
     */
    public JTable getDeviceTable()
    {
        return m_oDeviceTable;
    }

    /**
     * Method is used to dispose the panel
     */
    public void disposePanel()
    {
        // Drops references so the panel's widgets and data can be collected; the panel cannot be
        // used after this.
        m_oDeviceProtocolConfPanel = null;
        m_oDeviceTableScrollPane = null;
        m_oDeviceTable = null;
        m_oSystemSettingDlg = null;
        if (null != m_oProtocolConfigInfo)
        {
            m_oProtocolConfigInfo.clear();
        }
        m_oProtocolConfigInfo = null;
        m_oSystemMgr = null;
        if ((null != m_arrDeviceProtocolSettingInfo) && (m_arrDeviceProtocolSettingInfo.length > 0))
        {
            // Empties each setting's protocol list before the array is dropped.
            for (int i = 0; i < m_arrDeviceProtocolSettingInfo.length; i++)
            {
                if (null != m_arrDeviceProtocolSettingInfo[i].getProtocolList())
                {
                    m_arrDeviceProtocolSettingInfo[i].getProtocolList().clear();
                }
            }
        }
        m_arrDeviceProtocolSettingInfo = null;
        if (null != m_oProtocolFactory)
        {
            // oProtocoltable is a static table on ProtocolFactory itself, so clearing it is not
            // limited to this panel.
            ProtocolFactory.oProtocoltable.clear();
        }
        m_oProtocolFactory = null;

    }

    /**
     * Whether the device file transfer protocol can be configured<br>
     * @return false on a server or client where none of the access, nemgr_router and
     *         trans_common subsystems is deployed, otherwise true
     */
    private boolean getIsSupportFTPFileTranProtocal()
    {
        // True in single-client mode, or when at least one of the three subsystems is deployed.
        // This decides both whether the protocol panel is shown and whether the combo box editor
        // is installed.
        if ((DCFrameWorkUtil.getIsSingleClient())
                || AdaptiveUtil.isSubsystemDeployed("access")
                || AdaptiveUtil.isSubsystemDeployed("nemgr_router")
                || AdaptiveUtil.isSubsystemDeployed("trans_common"))
        {
            return true;
        }
        return false;
    }

}
