/*
 * Modal dialog that lists the boards of a server-supplied upgrade list in two tables and sends
 * upgrade, retry and remove requests for the selected rows through OnlineBoardManager. One tab
 * holds devices whose type passes isT2000Domain and the other holds devices whose type passes
 * isBMSDomain. The constructor stores the list and calls jbinit, which builds both models, fills
 * them through addRow and getBoardInfo, attaches one shared popup menu and mouse listeners, and
 * adds only the tabs the server deploy-domain bits allow. Each row is built by appending cells to
 * the shared mRowData vector, so the order of the fill helpers fixes the column order that the
 * index constants read back. Several lookups recover a slot number by parsing the resource-name
 * column, so they depend on the name formats written by setResourceName and hanldeSubSlotId.
 */
package com.huawei.dc.onlineboard.view;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.adapter.swimap.iview.util.DCXYConstraints;
import com.huawei.dc.adapter.swimap.iview.util.DCXYLayout;
import com.huawei.dc.common.asndatacenter.AsnBoardOperEnum;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLastOperationStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErrLst;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchModel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.onlineboard.controller.OnlineBoardManager;
import com.huawei.dc.onlineboard.model.BoardInfo;
import com.huawei.dc.onlineboard.model.DCFrameInfo;
import com.huawei.dc.onlineboard.model.OnlineBoardInfo;
import com.huawei.dc.onlineboard.model.OnlineBoardUpgradeInfo;
import com.huawei.dc.onlineboard.model.OnlineBoardUtility;
import com.huawei.dc.onlineboard.model.PkgDevInfo;
import com.huawei.dc.onlineboard.model.SubSlotInfo;
import com.huawei.dc.onlineboard.view.common.OnlineBoardUpgradePopupMenuManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class OnlineBoardUpgradeFrame extends DCModalDialog
{
    /**
     * Key under which the dialog registers itself in ObjectStore. The constructor stores the
     * instance under it and closeDialog removes the entry again.
     */
    private static final String ONLINEBOARD_UPGRADE_FRAME =
            "OnlineBoardUpgradeFrame";
    /**
     * Table for the T2K tab, with eight columns. Three of them (device id, frame id and package
     * type) are shrunk to zero width but are still read by the upgrade, remove and lookup code.
     */
    private DCExtendedTable mOnlineBoardInfoTable;
    /**
     * Table for the access tab, with the first six columns of the same layout. Only the device id
     * is hidden, and getBoardInfo writes one row per device.
     */
    private DCExtendedTable mOnlineAccessBoardInfoTable;
    private DCSortableTableModel mOnlineBoardInfoTableModel;
    private DCSortableTableModel mOnlineAccessBoardInfoTableModel;
    private JScrollPane mScrollPane;
    private JScrollPane mAccessScrollPane;
    private JPanel mJPanel;
    private JPanel mAccessJPanel;
    private JPopupMenu mUpgradePopupMenu;
    private String mstrClientLanguage = ConfigurationInfo.getInstance()
            .getLocale().getLanguage().toUpperCase();
    /**
     * The row currently being built. Each fill helper appends one cell, so the call order decides
     * which column a value lands in. Every row builder assigns a fresh Vector before appending,
     * because DefaultTableModel.addRow keeps the vector it is given as the row.
     */
    private Vector mRowData;
    private JButton mCloseBtn;
    private JButton mAccessCloseBtn;
    private JButton mSearchBtn;
    private OnlineBoardUpgradePopupMenuManager mPopupMenuManager;
    /**
     * Upgrade entries the tables were built from. getOnlineBoardUpgradeInfo searches it to turn a
     * selected row back into full board data, setBoardList replaces it, and addRowToTable appends
     * to it.
     */
    private ArrayList mOnlineBoardInfoLst;
    /**
     * Column indices shared by both tables. The access table has only columns 0 to 5, so the frame
     * id (6) and package type (7) are read only from the T2K table.
     */
    private static final int ONLINE_BOARD_DEVICE_ID_COLUMN = 0;
    private static final int ONLINE_RES_NAME_COLUMN = 1;
    private static final int ONLINE_BOARD_DEVICE_IP_COLUMN = 2;
    private static final int ONLINE_BOARD_DEVICE_TYPE_COLUMN = 3;
    private static final int ONLINE_BOARD_DEVICE_VERSION_COLUMN = 4;
    private static final int UPGRADE_STATUS_COLUMN = 5;
    private static final int ONLINE_BOARD_Frame_ID_COLUMN = 6;
    private static final int PACKAGE_TYPE_COLUMN_INDEX = 7;
    /**
     * Values returned by getSelectTab. They name the kind of tab, not the tab's position in the
     * tabbed pane.
     */
    private static final int ACC_TAB = 1;
    private static final int T2K_TAB = 0;
    /**
     * Status text colours used by getTableRenderer: green for success, black for running, and red
     * for failure and any other unrecognised text.
     */
    private static final Color TASK_STATE_NOT_RUN_COLOR = Color.BLACK;
    private static final Color TASK_STATE_FAILURE_COLOR =
            new Color(196, 48, 45);
    private static final Color TASK_STATE_SUCCESS_COLOR =
            new Color(74, 181, 80);

    private JTabbedPane mSettingTabPane = null;

    /**
     * Pending requests keyed by request id. While this map is non-empty, closeDialog asks for
     * confirmation before closing. setRequestidDevice replaces the map object itself rather than
     * its contents.
     */
    private Map<BigInteger, AsnDCSyncReq> requestidDevice = new HashMap<BigInteger, AsnDCSyncReq>();
    /**
     * True only while retry() runs. During that time onlineBoardUpgrade sends a RETRY operation
     * instead of UPGRADE.
     */
    private boolean mbRetryFlag = false;
    
    /**
     * Per-device markers for the access upgrade check and the T2K retry check. Only OTHER_STATUS
     * (0) disables a menu item, so the two constants that equal 1 behave the same.
     */
    private static final int NOT_RUN_STATUS = 1;
    private static final int NOT_RETRY_STATUS = 1;
    private static final int OTHER_STATUS = 0;

    /**
     * @param oBoardUpgradeInfoLst
     *            存储服务端返回的单板信息，包括设备ID等
     */
    public OnlineBoardUpgradeFrame(ArrayList oBoardUpgradeInfoLst)
    {
        super(DCFrameWorkUtil.getMainFrame());
        // autoMXUUpgradePolicy runs on the module fetched from ObjectStore before the dialog
        // stores its list or builds any widget.
        DataCenterModuleManager DCModuleManager = (DataCenterModuleManager) ObjectStore.getInstance().getObjectInstance("DataCenterModule");
        DCModuleManager.autoMXUUpgradePolicy();
        // The list is stored before jbinit because addRow inside jbinit reads it. A null list
        // leaves both tables empty.
        mOnlineBoardInfoLst = oBoardUpgradeInfoLst;
        getContentPane().setLayout(new DCXYLayout());
        // setLocationRelativeTo positions the dialog against the main frame, but the setLocation
        // call further down runs later and places it at a fixed point, and that position is the
        // one that stays.
        super.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        super.setSize(768, 390);
        super.setTitle(ResourceManager.getInstance().getResString("ONLINE_BOARD_UPGRADE"));
        setLocation(220, 180);
        // With DO_NOTHING_ON_CLOSE, Swing itself does not hide the dialog. The two Close buttons
        // and Esc all lead to closeDialog, which runs the pending-request prompt and the
        // ObjectStore cleanup.
        super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);
        setResizable(false);
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
                "HELP_TOPIC_ONLINE_BOARD");
        // Registration comes after jbinit, so an instance found through ObjectStore already has
        // both tables built and filled.
        jbinit();
        setOnlineBoardUpgradeFrame(this);
    }

    public static void setOnlineBoardUpgradeFrame(
            OnlineBoardUpgradeFrame onlineBoardUpgradeFrame)
    {
        // Stores the given dialog under ONLINEBOARD_UPGRADE_FRAME. The constructor calls this with
        // the new instance.
        ObjectStore.getInstance().putObjectInstance(ONLINEBOARD_UPGRADE_FRAME,
                onlineBoardUpgradeFrame);
    }

    public static OnlineBoardUpgradeFrame getOnlineBoardUpgradeFrame()
    {
        // Returns whatever ObjectStore holds under the key, cast to this class.
        return (OnlineBoardUpgradeFrame) ObjectStore.getInstance().getObjectInstance(ONLINEBOARD_UPGRADE_FRAME);
    }

    /**
     * Synchronized on the dialog. isResourceExist, isAccessResourceExist, getOperationStatus and
     * addRowToTable take the same lock.
     */
    public synchronized JTable getInfoTable()
    {
        return mOnlineBoardInfoTable;
    }
    
    /**
     * Returns the same table as getM_oOnlineAccessBoardInfoTable, but this accessor takes the
     * dialog lock.
     */
    public synchronized JTable getAccessInfoTable()
    {
        return mOnlineAccessBoardInfoTable;
    }

    /**
     * Get selected tab index
     * 
     * @return
     */
    public int getSelectTab()
    {
        // The tab kind is decided by title. If the selected tab's trimmed title equals the trimmed
        // resource text used for the T2K tab, T2K_TAB is returned, otherwise ACC_TAB. So when only
        // the access tab exists at index 0, the result is still ACC_TAB.
        if (mSettingTabPane.getTitleAt(mSettingTabPane.getSelectedIndex()).trim().equals(ResourceManager.getInstance().getResString("POLICY_ADVANCED_SETTING_TAB_OPTIX").trim()))
        {
            return T2K_TAB;
        }
        return ACC_TAB;
    }

    /**
     * @return 返回 m_oOnlineAccessBoardInfoTable
     */
    public JTable getM_oOnlineAccessBoardInfoTable()
    {
        return mOnlineAccessBoardInfoTable;
    }

    /**
     * @param m_oOnlineAccessBoardInfoTable
     *            要设置的 m_oOnlineAccessBoardInfoTable
     */
    public void setM_oOnlineAccessBoardInfoTable(DCExtendedTable m_oOnlineAccessBoardInfoTable)
    {
        this.mOnlineAccessBoardInfoTable = m_oOnlineAccessBoardInfoTable;
    }

    /**
     * @return 返回 m_oOnlineAccessBoardInfoTableModel
     */
    public DefaultTableModel getM_oOnlineAccessBoardInfoTableModel()
    {
        return mOnlineAccessBoardInfoTableModel;
    }

    /**
     * @param m_oOnlineAccessBoardInfoTableModel
     *            要设置的 m_oOnlineAccessBoardInfoTableModel
     */
    public void setM_oOnlineAccessBoardInfoTableModel(DCSortableTableModel m_oOnlineAccessBoardInfoTableModel)
    {
        this.mOnlineAccessBoardInfoTableModel = m_oOnlineAccessBoardInfoTableModel;
    }

    /**
     * Builds the widgets in a required order. The models and tables come first, because addRow
     * fills those models and both loadPopupMenu and addMouseListenerToTable attach to the tables.
     * Rows are preselected only after filling, and then each table is placed in its own panel with
     * its buttons before the panels become tabs.
     */
    private void jbinit()
    {
        mSettingTabPane = new JTabbedPane();
        mSearchBtn = new JButton();
        mSearchBtn.setName("OnlineBoard_OnlineBoardUpgradeFrame_m_oSearchBtn");
        mSearchBtn.setText(ResourceManager.getInstance().getResString("SEARCH_DEVICE_ONLINEBOARD_DIALOG_SEARCH_BUTTON"));
        // Search is offered only on the access panel. It opens the device search dialog through
        // openSearchDialog.
        mSearchBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                openSearchDialog();
            }
        });
        // Each tab has its own Close button. Both buttons and the Esc key end up in closeDialog.
        mAccessCloseBtn = new JButton();
        mAccessCloseBtn.setName("OnlineBoard_OnlineBoardUpgradeFrame_m_oAccessCloseBtn");
        mAccessCloseBtn.setText(ResourceManager.getInstance().getResString("CLOSE_BUTTON"));
        mAccessCloseBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeButtonActionPerformed();
            }
        });
        mCloseBtn = new JButton();
        mCloseBtn.setName("OnlineBoard_OnlineBoardUpgradeFrame_m_oCloseBtn");
        mCloseBtn.setText(ResourceManager.getInstance().getResString("CLOSE_BUTTON"));
        mCloseBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeButtonActionPerformed();
            }
        });

        setColumnsToTable();
        // Without a list no rows are added, and the row-0 selections below are skipped because
        // both tables are empty.
        if (null != mOnlineBoardInfoLst)
        {
            DCDebugTracer.trace("DC::OnlineBoardUpgradeFrame::begin to addRow");
            addRow();
        }
        loadPopupMenu();
        addMouseListenerToTable();
        // Row 0 is selected only in a table that has rows, because setRowSelectionInterval throws
        // on an empty table. A first right-click on a filled table therefore finds a selection.
        if(mOnlineBoardInfoTable.getRowCount() > 0)
        {
            mOnlineBoardInfoTable.setRowSelectionInterval(0,0);
        }
        if(mOnlineAccessBoardInfoTable.getRowCount() > 0)
        {
        	mOnlineAccessBoardInfoTable.setRowSelectionInterval(0,0);
        }
        // Both panels use absolute DCXYConstraints boxes inside the fixed 768 by 390 dialog, which
        // is also set not to be resizable.
        mScrollPane = new JScrollPane();
        mScrollPane.getViewport().add(mOnlineBoardInfoTable);
        mJPanel = new JPanel();
        mJPanel.setLayout(new DCXYLayout());
        mJPanel.add(mScrollPane, new DCXYConstraints(5, 5, 740, 260));
        mJPanel.add(mCloseBtn, new DCXYConstraints(650, 272, 80, 21));

        // The access panel places Search to the left of Close, while the T2K panel has only Close
        // at the same spot.
        mAccessScrollPane = new JScrollPane();
        mAccessScrollPane.getViewport().add(mOnlineAccessBoardInfoTable);
        mAccessJPanel = new JPanel();
        mAccessJPanel.setLayout(new DCXYLayout());
        mAccessJPanel.add(mAccessScrollPane, new DCXYConstraints(5, 5, 740, 260));
        mAccessJPanel.add(mSearchBtn, new DCXYConstraints(560, 272, 80, 21));
        mAccessJPanel.add(mAccessCloseBtn, new DCXYConstraints(650, 272, 80, 21));
        // tab
        int iServerDeployDomian = DCFrameWorkUtil.getServerDeployDomain();
        // The deploy domain is read as a bit set: bit value 4 adds the T2K tab and bit value 1
        // adds the access tab. For 5 both tabs appear, T2K first. For 1 only the access tab
        // appears, and for a value with neither bit no tab is added.
        boolean bAccess = (iServerDeployDomian & 1) != 0;
        boolean bTtrans = (iServerDeployDomian & 4) != 0;
        if (bTtrans)
        {
            mSettingTabPane.add(ResourceManager.getInstance().getResString("POLICY_ADVANCED_SETTING_TAB_OPTIX"), mJPanel);
        }
        if (bAccess)
        {
            mSettingTabPane.add(ResourceManager.getInstance().getResString("POLICY_ADVANCED_SETTING_TAB_ACCESS"), mAccessJPanel);
        }

        getContentPane().add(mSettingTabPane, new DCXYConstraints(12, 12, 740, 345));
        // Esc is registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so it closes the dialog
        // whichever component inside it has focus.
        escKeyHandler();
    }

    /**
     * Both models are cleared, through their data vectors directly, before the rows are
     * rebuilt. The repaint is queued on the event thread.
     */
    public void setBoardList(ArrayList oOnlineBoardInfoLst)
    {
        // The new list replaces the old one, so later getOnlineBoardUpgradeInfo lookups search
        // only the new entries.
        mOnlineBoardInfoLst = oOnlineBoardInfoLst;
        mOnlineBoardInfoTableModel.getDataVector().clear();
        mOnlineAccessBoardInfoTableModel.getDataVector().clear();
        addRow();
        // updateFrame queues a UI refresh of the T2K table only.
        updateFrame();
    }

    /**
     * One popup menu serves both tables. Its Upgrade, Retry and Remove items are looked up by ID
     * through the menu manager and are enabled or disabled on each right-click.
     */
    private void loadPopupMenu()
    {
        try
        {
            mPopupMenuManager = new OnlineBoardUpgradePopupMenuManager(this);
            mUpgradePopupMenu = mPopupMenuManager.load();
            mUpgradePopupMenu.setDoubleBuffered(false);
            mUpgradePopupMenu.setInvoker(mOnlineBoardInfoTable);
            // This second setInvoker replaces the first. The mouse handlers pass the clicked table
            // to show(), which sets the invoker for each opening anyway.
            mUpgradePopupMenu.setInvoker(mOnlineAccessBoardInfoTable);
        }
        catch (Exception oException)
        {
            // Resource is not available, so show the message dialog
            DCOptionPane.showMessageDialog(this,
                    ResourceManager.getInstance().getResString("GETRESOURCE_FAILED"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 只有选中的项都是"未执行"状态,才enable"Upgrade"
     */
    private void enableUpgradeMenuItem()
    {
        // Each selected row is checked on its own, so several rows of one device are allowed here.
        // The status is compared with the not-run text ignoring case, and one row in any other
        // status, such as running or failed, disables Upgrade.
        JMenuItem oMenuItem = mPopupMenuManager.getMenuItemForID("Upgrade");
        ResourceManager oResourceMgr = ResourceManager.getInstance();
        int[] iArrSelectedRows = mOnlineBoardInfoTable.getSelectedRows();
        boolean bEnableUpgrade = true;

        if (null == iArrSelectedRows || 0 == iArrSelectedRows.length)
        {
            bEnableUpgrade = false;
        }
        else
        {
            HashSet<String> oDevIdSet = new HashSet<String>(1);
            String strCurDevId = null;
            String strOperationStatus = null;
            for (int i = 0; i < iArrSelectedRows.length; i++)
            {
                strCurDevId = mOnlineBoardInfoTable.getValueAt(iArrSelectedRows[i], ONLINE_BOARD_DEVICE_ID_COLUMN).toString();
                if (null == strCurDevId)
                {
                    bEnableUpgrade = false;
                    break;
                }
                else
                {
                    oDevIdSet.add(strCurDevId);
                    strOperationStatus = mOnlineBoardInfoTable.getValueAt(iArrSelectedRows[i], UPGRADE_STATUS_COLUMN).toString();
                    if (null == strOperationStatus || (!strOperationStatus.equalsIgnoreCase(oResourceMgr.getResString("ONLINE_BOARD_NOT_RUN"))))
                    {
                        bEnableUpgrade = false;
                        break;
                    }
                }
            }
        }
        oMenuItem.setEnabled(bEnableUpgrade);
    }

    /**
     * Upgrade on the access tab is enabled only if at least one row is selected, no device id
     * appears twice in the selection, and every selected row shows the not-run text (ignoring
     * case). Example: rows for devices 3 and 8 that are both not run enable it. Selecting two rows
     * of device 3, or a device 8 row marked failed, disables it.
     */
    private void enableAccessUpgradeMenuItem()
    {
        JMenuItem oMenuItem = mPopupMenuManager.getMenuItemForID("Upgrade");
        ResourceManager oResourceMgr = ResourceManager.getInstance();
        int[] iArrSelectedRows = mOnlineAccessBoardInfoTable.getSelectedRows();
        boolean bEnableUpgrade = true;

        if (null == iArrSelectedRows || 0 == iArrSelectedRows.length)
        {
            bEnableUpgrade = false;
        }
        else
        {
            HashMap<String, Integer> oDevIdMap = new HashMap<String, Integer>();
            String strCurDevId = null;
            String strOperationStatus = null;
            int i = 0;
            for (i = 0; i < iArrSelectedRows.length; i++)
            {
                strCurDevId = mOnlineAccessBoardInfoTable.getValueAt(iArrSelectedRows[i], ONLINE_BOARD_DEVICE_ID_COLUMN).toString();
                // A repeated device id ends the scan at once, with the item disabled.
                if (null == strCurDevId || oDevIdMap.containsKey(strCurDevId))
                {
                    bEnableUpgrade = false;
                    break;
                }
                else
                {
                    strOperationStatus = mOnlineAccessBoardInfoTable.getValueAt(iArrSelectedRows[i], UPGRADE_STATUS_COLUMN).toString();
                    // A null status is filed as not run. Any non-null text other than the not-run
                    // text marks the device OTHER_STATUS.
                    if (null != strOperationStatus && !strOperationStatus.equalsIgnoreCase(oResourceMgr.getResString("ONLINE_BOARD_NOT_RUN")))
                    {
                        oDevIdMap.put(strCurDevId, OTHER_STATUS);
                    }
                    else
                    {
                        oDevIdMap.put(strCurDevId, NOT_RUN_STATUS);
                    }
                }
            }
            // Second pass: a single OTHER_STATUS entry is enough to disable the item.
            Iterator iter = oDevIdMap.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                Object val = entry.getValue();
                if (val instanceof Integer && ((Integer) val).intValue() == OTHER_STATUS)
                {
                    bEnableUpgrade = false;
                    break;
                }
            }
        }
        oMenuItem.setEnabled(bEnableUpgrade);
    }

    /**
     * 只有Operation Status显示为"Upgrade Failed",才enable"Retry"
     */
    private void enableRetryMenuItem()
    {
        // Uses the same two-pass scheme as the access upgrade check, but the qualifying status is
        // the upgrade-failed text. Example: failed rows of two different devices enable Retry.
        // Adding a row that is not run marks its device OTHER_STATUS and disables Retry, and two
        // rows of one device disable it as well.
        int[] iArrSelectedRows = mOnlineBoardInfoTable.getSelectedRows();
        ResourceManager oResourceMgr = ResourceManager.getInstance();
        JMenuItem oMenuItem = mPopupMenuManager.getMenuItemForID("Retry");
        // If the menu has no Retry item, there is nothing to enable or disable.
        if (null == oMenuItem)
        {
            return;
        }
        boolean bEnableRetry = true;
        // 如果列表项中没有任何一项被选中,则禁用
        if (null == iArrSelectedRows || 0 == iArrSelectedRows.length)
        {
            bEnableRetry = false;
        }

        else
        {
            HashMap<String, Integer> oDevIdMap = new HashMap<String, Integer>();
            String strCurDevId = null;
            String strOperationStatus = null;
            int i = 0;
            for (i = 0; i < iArrSelectedRows.length; i++)
            {
                strCurDevId = mOnlineBoardInfoTable.getValueAt(iArrSelectedRows[i], ONLINE_BOARD_DEVICE_ID_COLUMN).toString();
                if (null == strCurDevId || oDevIdMap.containsKey(strCurDevId))
                {
                    bEnableRetry = false;
                    break;
                }
                else
                {
                    strOperationStatus = mOnlineBoardInfoTable.getValueAt(iArrSelectedRows[i], UPGRADE_STATUS_COLUMN).toString();
                    if (null != strOperationStatus && !strOperationStatus.equalsIgnoreCase(oResourceMgr.getResString("ONLINE_BOARD_UPGRADE_FAILED")))
                    {
                        oDevIdMap.put(strCurDevId, OTHER_STATUS);
                    }
                    else
                    {
                        oDevIdMap.put(strCurDevId, NOT_RETRY_STATUS);
                    }
                }
            }
            Iterator iter = oDevIdMap.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                Object val = entry.getValue();
                if (val instanceof Integer && ((Integer) val).intValue() == OTHER_STATUS)
                {
                    bEnableRetry = false;
                    break;
                }
            }

        }
        oMenuItem.setEnabled(bEnableRetry);
    }

    /**
     * 只有Operation Status不是"未执行"、"运行中"或成功时,才enable"Retry"
     */
    private void enableAccessRetryMenuItem()
    {
        // Retry on the access tab is judged by exclusion. A row blocks it if its status is null,
        // the not-run text, the running text, or the text ErrorCodeReader gives for code 0. Any
        // other status, such as an error description returned for a device, keeps Retry enabled. A
        // device id repeated in the selection also disables it.
        int[] iArrSelectedRows = mOnlineAccessBoardInfoTable.getSelectedRows();
        ResourceManager oResourceMgr = ResourceManager.getInstance();
        JMenuItem oMenuItem = mPopupMenuManager.getMenuItemForID("Retry");
        if (null == oMenuItem)
        {
            return;
        }
        boolean bEnableRetry = true;
        // 如果列表项中没有任何一项被选中,则禁用
        if (null == iArrSelectedRows || 0 == iArrSelectedRows.length)
        {
            bEnableRetry = false;
        }
        else
        {
            HashSet<String> oDevIdSet = new HashSet<String>(1);
            String strCurDevId = null;
            String strOperationStatus = null;
            for (int i = 0; i < iArrSelectedRows.length; i++)
            {
                strCurDevId = mOnlineAccessBoardInfoTable.getValueAt(iArrSelectedRows[i], ONLINE_BOARD_DEVICE_ID_COLUMN).toString();
                if (null == strCurDevId || oDevIdSet.contains(strCurDevId))
                {
                    bEnableRetry = false;
                    break;
                }
                else
                {
                    oDevIdSet.add(strCurDevId);
                    strOperationStatus = mOnlineAccessBoardInfoTable.getValueAt(iArrSelectedRows[i], UPGRADE_STATUS_COLUMN).toString();
                    if (null == strOperationStatus
                            || (strOperationStatus.equalsIgnoreCase(oResourceMgr.getResString("ONLINE_BOARD_NOT_RUN"))) 
                            || (strOperationStatus.equalsIgnoreCase(oResourceMgr.getResString("TASK_STATUS_RUNNING")))
                            || (strOperationStatus.equalsIgnoreCase(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(0)))))
                    {
                        bEnableRetry = false;
                        break;
                    }
                }
            }
        }
        oMenuItem.setEnabled(bEnableRetry);
    }

    /**
     * 只有选中的项都不在运行中,才可以Remove
     */
    private void enableRemoveMenuItem()
    {
        // Remove stays enabled unless the selection is empty or some selected row shows the
        // running text (ignoring case). Several rows of one device may be removed together.
        int[] iArrSelectedRows = mOnlineBoardInfoTable.getSelectedRows();
        ResourceManager oResourceMgr = ResourceManager.getInstance();
        JMenuItem oMenuItem = mPopupMenuManager.getMenuItemForID("Remove");
        boolean bEnableRemove = true;

        if (null == iArrSelectedRows || 0 == iArrSelectedRows.length)
        {
            bEnableRemove = false;
        }
        else
        {
            HashSet<String> oDevIdSet = new HashSet<String>(1);
            String strCurDevId = null;
            String strOperationStatus = null;
            for (int i = 0; i < iArrSelectedRows.length; i++)
            {
                strCurDevId = mOnlineBoardInfoTable.getValueAt(iArrSelectedRows[i], ONLINE_BOARD_DEVICE_ID_COLUMN).toString();
                oDevIdSet.add(strCurDevId);
                strOperationStatus = mOnlineBoardInfoTable.getValueAt(iArrSelectedRows[i], UPGRADE_STATUS_COLUMN).toString();
                if (null == strOperationStatus || (strOperationStatus.equalsIgnoreCase(oResourceMgr.getResString("TASK_STATUS_RUNNING"))))
                {
                    bEnableRemove = false;
                    break;
                }
            }

        }
        oMenuItem.setEnabled(bEnableRemove);
    }

    /**
     * 入网规划访问单板界面不需要实现Remove功能，因此屏蔽掉了
     */
    private void enableAccessRemoveMenuItem()
    {
        JMenuItem oMenuItem = mPopupMenuManager.getMenuItemForID("Remove");
        oMenuItem.setEnabled(false);
    }

    /**
     * Each table gets a press listener for the popup and selection, a motion listener for cell
     * tooltips, and a header motion listener for column-name tooltips.
     */
    private void addMouseListenerToTable()
    {
        mOnlineBoardInfoTable.addMouseListener(getMouseAdaptor());
        mOnlineBoardInfoTable.addMouseMotionListener(getMouseMotionAdapterForTable());
        mOnlineBoardInfoTable.getTableHeader().addMouseMotionListener(getMouseMotionAdapterForHeader());

        mOnlineAccessBoardInfoTable.addMouseListener(getAccessMouseAdaptor());
        mOnlineAccessBoardInfoTable.addMouseMotionListener(getMouseMotionAdapterForAccessTable());
        mOnlineAccessBoardInfoTable.getTableHeader().addMouseMotionListener(getMouseMotionAdapterForAccessHeader());

    }

    private MouseMotionAdapter getMouseMotionAdapterForHeader()
    {
        return new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent oEvent)
            {
                setToolTipForTableHeader(oEvent);
            }
        };
    }

    private MouseMotionAdapter getMouseMotionAdapterForAccessHeader()
    {
        return new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent oEvent)
            {
                setToolTipForAccessTableHeader(oEvent);
            }
        };
    }

    private MouseMotionAdapter getMouseMotionAdapterForTable()
    {
        return new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent oEvent)
            {
                setToolTipForTable(oEvent);
            }
        };
    }

    private MouseMotionAdapter getMouseMotionAdapterForAccessTable()
    {
        return new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent oEvent)
            {
                setToolTipForAccessTable(oEvent);
            }
        };
    }

    private MouseAdapter getMouseAdaptor()
    {
        return new MouseAdapter()
        {
            public void mousePressed(MouseEvent oEvent)
            {
                // The popup handler runs first, so its enable checks see the selection as it was
                // before this press.
                onlineBoardTable_MousePressed(oEvent);
                // An existing selection is kept, so a right-click over a multi-row selection opens
                // the menu for all of those rows.
                if (0 < mOnlineBoardInfoTable.getSelectedRowCount())
                {
                    return;
                }
                // With nothing selected, a press that lacks the left-button flag selects the row
                // under the pointer.
                if (0 == (InputEvent.BUTTON1_MASK & oEvent.getModifiers()))
                {
                    int iRowIndex = mOnlineBoardInfoTable.rowAtPoint(oEvent.getPoint());
                    mOnlineBoardInfoTable.setRowSelectionInterval(iRowIndex,
                            iRowIndex);
                }
            }
        };
    }

    private MouseAdapter getAccessMouseAdaptor()
    {
        return new MouseAdapter()
        {
            public void mousePressed(MouseEvent oEvent)
            {
                // Same order as the T2K listener: the popup handler runs first, then a row is
                // selected only when none is selected yet.
                onlineAccessBoardTable_MousePressed(oEvent);
                if (0 < mOnlineAccessBoardInfoTable.getSelectedRowCount())
                {
                    return;
                }
                if (0 == (InputEvent.BUTTON1_MASK & oEvent.getModifiers()))
                {
                    int iRowIndex = mOnlineAccessBoardInfoTable.rowAtPoint(oEvent.getPoint());
                    mOnlineAccessBoardInfoTable.setRowSelectionInterval(iRowIndex,
                            iRowIndex);
                }
            }
        };
    }

    private void setToolTipForTableHeader(MouseEvent oEvent)
    {
        // The header tooltip shows the full name of the column under the pointer, even when the
        // header text is cut short by a narrow column.
        int iColumnIndex = mOnlineBoardInfoTable.getTableHeader().columnAtPoint(oEvent.getPoint());
        String strToolTip = mOnlineBoardInfoTable.getColumnName(iColumnIndex);
        mOnlineBoardInfoTable.getTableHeader().setToolTipText(strToolTip);
    }

    private void setToolTipForAccessTableHeader(MouseEvent oEvent)
    {
        int iColumnIndex = mOnlineAccessBoardInfoTable.getTableHeader().columnAtPoint(oEvent.getPoint());
        String strToolTip = mOnlineAccessBoardInfoTable.getColumnName(iColumnIndex);
        mOnlineAccessBoardInfoTable.getTableHeader().setToolTipText(strToolTip);
    }

    private void setToolTipForTable(MouseEvent oEvent)
    {
        Point oPoint = oEvent.getPoint();
        // Each mouse move resets the table tooltip to the string form of the cell under the
        // pointer.
        String strToolTipText = mOnlineBoardInfoTable.getValueAt(mOnlineBoardInfoTable.rowAtPoint(oPoint),
                mOnlineBoardInfoTable.columnAtPoint(oPoint)).toString();
        mOnlineBoardInfoTable.setToolTipText(strToolTipText);

    }

    private void setToolTipForAccessTable(MouseEvent oEvent)
    {
        Point oPoint = oEvent.getPoint();
        String strToolTipText = mOnlineAccessBoardInfoTable.getValueAt(mOnlineAccessBoardInfoTable.rowAtPoint(oPoint),
                mOnlineAccessBoardInfoTable.columnAtPoint(oPoint)).toString();
        mOnlineAccessBoardInfoTable.setToolTipText(strToolTipText);

    }

    private void onlineBoardTable_MousePressed(MouseEvent oEvent)
    {
        // Only the right button (BUTTON3) opens the menu. The three enable checks run first, so
        // the item states match this table's current selection.
        if (MouseEvent.BUTTON3 == oEvent.getButton())
        {

            enableUpgradeMenuItem();
            enableRetryMenuItem();
            enableRemoveMenuItem();
            mUpgradePopupMenu.show(mOnlineBoardInfoTable, oEvent.getX(),
                    oEvent.getY());

        }
    }

    private void onlineAccessBoardTable_MousePressed(MouseEvent oEvent)
    {
        if (MouseEvent.BUTTON3 == oEvent.getButton())
        {

            // The access variants apply the access-tab rules, and Remove is always disabled on
            // this tab.
            enableAccessUpgradeMenuItem();
            enableAccessRetryMenuItem();
            enableAccessRemoveMenuItem();
            mUpgradePopupMenu.show(mOnlineAccessBoardInfoTable, oEvent.getX(),
                    oEvent.getY());

        }
    }

    private void escKeyHandler()
    {
        ActionListener oEscKeyListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeButtonActionPerformed();
            }

        };
        KeyStroke escKeyStroke = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(oEscKeyListener, escKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void closeButtonActionPerformed()
    {
        closeDialog();
    }

    /**
     * Overrides the base close. While requests remain in requestidDevice, the user must confirm,
     * and any answer other than OK returns without cleanup, leaving the dialog open.
     */
    protected void closeDialog()
    {
        if (requestidDevice.size() > 0)
        {
            int iVal = DCOptionPane.showConfirmDialog(getGlassPane(),ResourceManager.getInstance().getResString("STOP_DELETE_SNMP"),
                    ResourceManager.getInstance().getResString("INFO"), JOptionPane.OK_CANCEL_OPTION);
            if (JOptionPane.OK_OPTION != iVal)
            {               
                return;
            }
        }
        
        // Cleanup runs in this order: the ObjectStore entry is removed, and the cursor is reset to
        // the default. The shared device-info manager is cleared only when isHaveOpenedDC reports
        // false. The base class then closes the dialog.
        ObjectStore.getInstance().removeObjectInstance(ONLINEBOARD_UPGRADE_FRAME);
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        DataCenterModuleManager DCModuleManager = (DataCenterModuleManager) ObjectStore.getInstance().getObjectInstance("DataCenterModule");
        if (!DCModuleManager.isHaveOpenedDC())
        {
            DeviceInfoManagerImpl.getInstance().setToNULL();
        }
        super.closeDialog();
    }

    /**
     * Builds both models with cells that can never be edited, and makes every column sortable. The
     * T2K table keeps device id, frame id and package type in the model for lookups but hides them
     * at zero width. The access table hides only the device id. Both render the status column with
     * getTableRenderer.
     */
    private void setColumnsToTable()
    {
        ResourceManager oResManager = ResourceManager.getInstance();

        String[] strColumns = {"NE_ID",
                oResManager.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_IP"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_TYPE"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_VERSION"),
                oResManager.getResString("ONLINE_BOARD_UPGRADE_STATUS"),
                "FRAME_ID", "PACKAGE_TYPE"};
        mOnlineBoardInfoTableModel = new DCSortableTableModel(strColumns, 0){
            public boolean isCellEditable(int row, int column) 
            { 
                return false; 
            }
        };
        mOnlineBoardInfoTable = new DCExtendedTable(mOnlineBoardInfoTableModel);
        mOnlineBoardInfoTable.setName("OnlineBoard_OnlineBoardUpgradeFrame_m_oOnlineBoardInfoTable");
        mOnlineBoardInfoTable.getTableHeader().setReorderingAllowed(false);
        mOnlineBoardInfoTable.setRowSelectionAllowed(true);
        mOnlineBoardInfoTable.setRowHeight(21);

        setColumnSortable(mOnlineBoardInfoTable, strColumns.length);
        // Visible columns 1 to 5 keep at least 80 pixels each.
        mOnlineBoardInfoTable.getColumnModel().getColumn(1).setMinWidth(80);
        mOnlineBoardInfoTable.getColumnModel().getColumn(2).setMinWidth(80);
        mOnlineBoardInfoTable.getColumnModel().getColumn(3).setMinWidth(80);
        mOnlineBoardInfoTable.getColumnModel().getColumn(4).setMinWidth(80);
        mOnlineBoardInfoTable.getColumnModel().getColumn(5).setMinWidth(80);

        // 隐藏设备ID，frameID，包类型列
        mOnlineBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_DEVICE_ID_COLUMN).setMaxWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_DEVICE_ID_COLUMN).setMinWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_DEVICE_ID_COLUMN).setPreferredWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_Frame_ID_COLUMN).setMaxWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_Frame_ID_COLUMN).setMinWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_Frame_ID_COLUMN).setPreferredWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(PACKAGE_TYPE_COLUMN_INDEX).setMaxWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(PACKAGE_TYPE_COLUMN_INDEX).setMinWidth(0);
        mOnlineBoardInfoTable.getColumnModel().getColumn(PACKAGE_TYPE_COLUMN_INDEX).setPreferredWidth(0);

        mOnlineBoardInfoTable.getColumnModel().getColumn(5).setCellRenderer(getTableRenderer());

        String[] strAccessColumns = {"NE_ID",
                oResManager.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_IP"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_TYPE"),
                oResManager.getResString("ONLINE_BOARD_DEVICE_VERSION"),
                oResManager.getResString("ONLINE_BOARD_UPGRADE_STATUS")};
        mOnlineAccessBoardInfoTableModel = new DCSortableTableModel(strAccessColumns, 0){
            public boolean isCellEditable(int row, int column) 
            { 
                return false; 
            }
        };
        mOnlineAccessBoardInfoTable = new DCExtendedTable(mOnlineAccessBoardInfoTableModel);
        mOnlineAccessBoardInfoTable.setName("OnlineBoard_OnlineBoardUpgradeFrame_m_oOnlineBoardInfoTable");
        mOnlineAccessBoardInfoTable.getTableHeader().setReorderingAllowed(false);
        mOnlineAccessBoardInfoTable.setRowSelectionAllowed(true);
        mOnlineAccessBoardInfoTable.setRowHeight(21);

        // The access table is made sortable over its six columns. The constants 0 to 5 address the
        // same kind of cell as in the T2K table.
        setColumnSortable(mOnlineAccessBoardInfoTable, strAccessColumns.length);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(1).setMinWidth(80);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(2).setMinWidth(80);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(3).setMinWidth(80);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(4).setMinWidth(80);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(5).setMinWidth(80);

        // 隐藏设备ID列
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_DEVICE_ID_COLUMN).setMaxWidth(0);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_DEVICE_ID_COLUMN).setMinWidth(0);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_DEVICE_ID_COLUMN).setPreferredWidth(0);
        mOnlineAccessBoardInfoTable.getColumnModel().getColumn(UPGRADE_STATUS_COLUMN).setCellRenderer(getTableRenderer());

    }

    /**
     * make all columns of the table sortable
     * 
     * @param sortTable
     * @param length
     */
    private void setColumnSortable(DCExtendedTable sortTable, int length)
    {
        for (int index = 0; index < length; index++)
        {
            sortTable.setColumnSortable(index, true);
        }
    }

    /**
     * Static renderer shared by both status columns; it creates a new opaque JLabel for every cell
     * it paints. The background follows the selection state, and the foreground starts white for
     * selected rows before the status text picks the final colour.
     */
    public static TableCellRenderer getTableRenderer()
    {
        return new TableCellRenderer()
        {

            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus,
                    int iRow, int iCol)
            {

                JLabel label = new JLabel();
                label.setOpaque(true);
                if (isSelected)
                {
                    label.setBackground(table.getSelectionBackground());
                    label.setForeground(Color.white);
                }
                else
                {
                    label.setBackground(table.getBackground());
                    label.setForeground(table.getForeground());
                }

                // Both success texts give green, running gives black, and not run gives the
                // table's normal foreground. Any other string gives red, including the blank
                // placeholder written when a device has no last state. A value that is not a
                // String leaves the label empty.
                if (value instanceof String)
                {
                    String operSuccess = ResourceManager.getInstance().getResString("Error_Code_0");
                    String operSuccessForT2000 = ResourceManager.getInstance().getResString("ONLINE_BOARD_UPGRADE_SUCCESSFUL");
                    String operRunning = ResourceManager.getInstance().getResString("TASK_STATUS_RUNNING");
                    String operNotRun = ResourceManager.getInstance().getResString("ONLINE_BOARD_NOT_RUN");
                    if ((value.toString().equals(operSuccess)) || value.toString().equals(operSuccessForT2000))
                    {
                        label.setText(value.toString());
                        label.setForeground(TASK_STATE_SUCCESS_COLOR);
                    }
                    else if ((value.toString().equals(operRunning)))
                    {
                        label.setText(value.toString());
                        label.setForeground(TASK_STATE_NOT_RUN_COLOR);
                    }
                    else if ((value.toString().equals(operNotRun)))
                    {
                        label.setText(value.toString());
                        label.setForeground(table.getForeground());
                    }
                    else
                    {
                        label.setText(value.toString());
                        label.setForeground(TASK_STATE_FAILURE_COLOR);
                    }
                }
                return label;
            }
        };
    }

    /**
     * Builds one AsnBoardUpgradeReq from the selected rows of the current tab and sends it in a
     * single call. The operation type is RETRY while retry() runs and UPGRADE otherwise. T2K rows
     * are turned back into full board data through getOnlineBoardUpgradeInfo, while access rows
     * carry only the device id.
     */
    public void onlineBoardUpgrade()
    {
        ResourceManager oResourceMgr = ResourceManager.getInstance();
        AsnBoardUpgradeReq oAsnBoardUpgradeReq = new AsnBoardUpgradeReq();
        int iDevId = -1;
        int iFrameId = -1;
        int iSlotId = -1;
        int iSubSlotId = -1;
        int iPkgType = -1;
        String strBoardId = null;
        // The tab kind, not the visible index, decides both which table is read and which send
        // method is used.
        int domain = getSelectTab();
        if (mbRetryFlag)
        {
            oAsnBoardUpgradeReq.enOperType = new AsnBoardOperEnum(AsnBoardOperEnum.RETRY);
        }
        else
        {
            oAsnBoardUpgradeReq.enOperType = new AsnBoardOperEnum(AsnBoardOperEnum.UPGRADE);
        }

        JTable midTable = null;
        if (domain == T2K_TAB)
        {
            midTable = mOnlineBoardInfoTable;
        }
        else
        {
            midTable = mOnlineAccessBoardInfoTable;
        }
        int[] arrSelectedRows = midTable.getSelectedRows();
        if (domain == T2K_TAB)
        {
            List<PkgDevInfo> oSelectedPkgDevLst = new LinkedList<PkgDevInfo>();
            for (int index = 0; index < arrSelectedRows.length; index++)
            {
                iDevId = (Integer) midTable.getValueAt(
                        arrSelectedRows[index], ONLINE_BOARD_DEVICE_ID_COLUMN);
                // If any row of this device, selected or not, shows running, an error box is shown
                // and the method returns. No request is sent, including for rows already
                // collected.
                if (isExistRunningBoard(iDevId))
                {
                    DCOptionPane.showMessageDialog(
                            this,
                            oResourceMgr.getResString("DEVICE_TABLE_HAVE_BOARD_RUNNING"),
                            oResourceMgr.getResString("SYSTEM_INFO_ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                iFrameId = ((Integer) midTable.getValueAt(
                        arrSelectedRows[index], ONLINE_BOARD_Frame_ID_COLUMN))
                        .intValue();
                strBoardId = midTable.getValueAt(arrSelectedRows[index],
                        ONLINE_RES_NAME_COLUMN).toString();
                iPkgType = (Integer) midTable.getValueAt(
                        arrSelectedRows[index], PACKAGE_TYPE_COLUMN_INDEX);
                // A package type 1 row is named by the device name alone and holds no slot number,
                // so its slot is -1. Other rows parse the slot from the name: for example
                // "NE7_B2_11" gives 11, and "Frame1:Slot6:SubSlot0" gives 6.
                if (iPkgType == 1)
                {
                    iSlotId = -1;
                }
                else
                {
                    String[] strToken = strBoardId.split(":SubSlot")[0].split("_|Slot");
                    iSlotId = Integer.parseInt(strToken[strToken.length - 1]);
                }
                // The sub-slot id stays -1 for every row. getOnlineBoardUpgradeInfo compares the
                // device, slot and sub-slot, but not the frame id passed in the second element.
                int[] arrBoardInfoParas = {iDevId, iFrameId, iSlotId,
                        iSubSlotId};
                OnlineBoardUpgradeInfo onlineBoardInfo = getOnlineBoardUpgradeInfo(arrBoardInfoParas);
                AsnBoardUpgradeInfoRsp oAsnBoardUpgradeInfoRsp = null;
                PkgDevInfo oPkgDevInfo = new PkgDevInfo(iDevId, iSlotId,
                        iPkgType);
                // Whole-device package rows are collected so populateOtherDevsToHm can record the
                // other rows of those devices in the manager's map.
                if (iPkgType == 1)
                {
                    oSelectedPkgDevLst.add(oPkgDevInfo);
                }
                if (null != onlineBoardInfo)
                {
                    // The board entry is always filled with UPGRADE. A retry is carried only by
                    // the request-level enOperType set above.
                    oAsnBoardUpgradeInfoRsp = OnlineBoardUtility.getInstance().fillAsnBoardUpgrade(onlineBoardInfo, new AsnBoardOperEnum(AsnBoardOperEnum.UPGRADE), iPkgType);
                }
                oAsnBoardUpgradeReq.oOnlineBoardInfoLst.add(oAsnBoardUpgradeInfoRsp);
            }
            populateOtherDevsToHm(oSelectedPkgDevLst, domain);
        }
        else
        {

            for (int index = 0; index < arrSelectedRows.length; index++)
            {
                iDevId = (Integer) midTable.getValueAt(
                        arrSelectedRows[index], ONLINE_BOARD_DEVICE_ID_COLUMN);

                // Access entries are bare: a new AsnBoardUpgradeInfoRsp with only the device id
                // set.
                AsnBoardUpgradeInfoRsp oAsnBoardUpgradeInfoRsp = new AsnBoardUpgradeInfoRsp();
                oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oDCDeviceInfo.iDevId = BigInteger.valueOf(iDevId);
                oAsnBoardUpgradeReq.oOnlineBoardInfoLst.add(oAsnBoardUpgradeInfoRsp);
            }
        }

        if (domain == T2K_TAB)
        {
            sendOnlineBoardUpgrade(oAsnBoardUpgradeReq);
        }
        else
        {
            sendOnlineAccessBoardUpgrade(oAsnBoardUpgradeReq);
        }
    }

    /**
     * 
     * @param arrBoardInfoParas DevID,FrameID,SlotID,SubSlotID
     * @return OnlineBoardUpgradeInfo
     */
    private OnlineBoardUpgradeInfo getOnlineBoardUpgradeInfo(int[] arrBoardInfoParas)
    {
        // Returns the first list entry whose device id equals element 0 and whose frames hold a
        // board with the slot in element 2. When that board has sub-slots, the sub-slot in element
        // 3 must also be among them. Returns null when the list is null or nothing matches.
        if (null == mOnlineBoardInfoLst)
        {
            return null;
        }
        int iBoardCount = mOnlineBoardInfoLst.size();
        OnlineBoardUpgradeInfo oOnlineBoardUpgradeInfo = null;
        for (int index = 0; index < iBoardCount; index++)
        {
            oOnlineBoardUpgradeInfo = (OnlineBoardUpgradeInfo) mOnlineBoardInfoLst.get(index);
            if (arrBoardInfoParas[0] == oOnlineBoardUpgradeInfo.getOnlineBoardInfo().getDCDeviceInfo().getDevId())
            {
                List<DCFrameInfo> oFrameList = oOnlineBoardUpgradeInfo.getOnlineBoardInfo().getFrameInfoLst();
                if (isFramePresentInList(oFrameList, arrBoardInfoParas))
                {
                    return oOnlineBoardUpgradeInfo;
                }
            }
        }
        return null;
    }

    private boolean isFramePresentInList(List<DCFrameInfo> frameList,
            int[] arrBoardInfoParas)
    {
        // Returns true as soon as any frame holds a matching board. A null or empty frame list
        // gives false.
        if (null == frameList || 0 == frameList.size())
        {
            return false;
        }
        int iFrameCount = frameList.size();
        DCFrameInfo oFrameInfo = null;
        for (int i = 0; i < iFrameCount; i++)
        {
            oFrameInfo = frameList.get(i);
            if (isBoardPresentInList(oFrameInfo.getBoardLst(), arrBoardInfoParas))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isBoardPresentInList(List<BoardInfo> oBoardList,
            int[] arrBoardInfoParas)
    {
        // Stops at the first board whose slot id matches. A board without a sub-slot list matches
        // outright, while one with sub-slots matches only if element 3 is among them, and later
        // boards with the same slot are not examined. Example: slot 4 with sub-slots 0 and 1 and a
        // requested sub-slot of -1 gives false.
        if (null == oBoardList || 0 == oBoardList.size())
        {
            return false;
        }
        int iBoardCount = oBoardList.size();
        BoardInfo oBoardInfo = null;
        for (int i = 0; i < iBoardCount; i++)
        {
            oBoardInfo = oBoardList.get(i);
            if (arrBoardInfoParas[2] == oBoardInfo.getSlotId())
            {
                ArrayList oSubSlotList = oBoardInfo.getSlotList();
                if (null == oSubSlotList || 0 == oSubSlotList.size())
                {
                    return true;
                }
                else
                {
                    return isSubSlotPresentInList(oSubSlotList,
                            arrBoardInfoParas);
                }
            }
        }
        return false;

    }

    private boolean isSubSlotPresentInList(ArrayList<SubSlotInfo> slotList,
            int[] arrBoardInfoParas)
    {
        // Matches element 3 against each sub-slot id in turn. A null or empty list gives false.
        if (null == slotList || 0 == slotList.size())
        {
            return false;
        }
        int iSubSlotCount = slotList.size();
        SubSlotInfo oSubSlotInfo = null;
        for (int i = 0; i < iSubSlotCount; i++)
        {
            oSubSlotInfo = slotList.get(i);
            if (arrBoardInfoParas[3] == oSubSlotInfo.getSubSlotId())
            {
                return true;
            }
        }
        return false;
    }

    private void sendOnlineBoardUpgrade(AsnBoardUpgradeReq oAsnBoardUpgradeReq)
    {
        // T2K requests go to sendUpgradeRequest and access requests to sendAccessUpgradeRequest.
        // The response is not examined here, unlike in remove().
        OnlineBoardManager.getInstance().sendUpgradeRequest(
                oAsnBoardUpgradeReq);
    }

    private void sendOnlineAccessBoardUpgrade(AsnBoardUpgradeReq oAsnBoardUpgradeReq)
    {
        OnlineBoardManager.getInstance().sendAccessUpgradeRequest(
                oAsnBoardUpgradeReq);
    }

    /**
     * Maps a last-operation enum value to the text shown in the status column. A value matching no
     * case gives a single space, which the renderer paints in the failure colour.
     */
    public synchronized String getOperationStatus(int iOperationStatus)
    {
        String strOperationStatus = " ";
        switch (iOperationStatus)
        {
        case AsnDCDeviceLastOperationStatusEnum.SUCCESS:
            strOperationStatus = ResourceManager.getInstance().getResString(
                    "ONLINE_BOARD_UPGRADE_SUCCESSFUL");
            break;
        case AsnDCDeviceLastOperationStatusEnum.FAILURE:
            strOperationStatus = ResourceManager.getInstance().getResString(
                    "ONLINE_BOARD_UPGRADE_FAILED");
            break;
        case AsnDCDeviceLastOperationStatusEnum.NOTRUN:
            strOperationStatus = ResourceManager.getInstance().getResString(
                    "ONLINE_BOARD_NOT_RUN");
            break;
        case AsnDCDeviceLastOperationStatusEnum.RUNNING:
            strOperationStatus = ResourceManager.getInstance().getResString(
                    "TASK_STATUS_RUNNING");
            break;
        default:
            break;
        }

        return strOperationStatus;
    }

    public void retry()
    {
        // The finally block clears the flag even if onlineBoardUpgrade throws, so a later plain
        // upgrade is not sent as RETRY.
        mbRetryFlag = true;
        try
        {
            onlineBoardUpgrade();
        }
        finally
        {
            mbRetryFlag = false;
        }
    }

    /**
     * Ignore the error message of Remove.
     */
    public void remove()
    {
        // Sends one REMOVE request per selected T2K row, and drops that row from the model only
        // when the response reports no error for it.
        int[] arrSelectedRows = mOnlineBoardInfoTable.getSelectedRows();
        AsnBoardUpgradeReq oAsnBoardUpgradeReq = new AsnBoardUpgradeReq();
        int iDevId = -1;
        int iFrameId = -1;
        int iSlotId = -1;
        int iSubSlotId = -1;
        int iPkgType = -1;
        OnlineBoardUpgradeInfo onlineBoardInfo = null;
        // Rows are processed from the last selected to the first, so removing a row does not shift
        // indices still waiting. Example: with rows 2 and 5 selected, row 5 goes first. In the
        // other order, removing row 2 would move the old row 5 to index 4.
        for (int index = arrSelectedRows.length - 1; index >= 0; index--)
        {

            iDevId = (Integer) mOnlineBoardInfoTable.getValueAt(arrSelectedRows[index], ONLINE_BOARD_DEVICE_ID_COLUMN);
            iFrameId = ((Integer) mOnlineBoardInfoTable.getValueAt(arrSelectedRows[index], ONLINE_BOARD_Frame_ID_COLUMN)).intValue();
            iPkgType = (Integer) mOnlineBoardInfoTable.getValueAt(arrSelectedRows[index], PACKAGE_TYPE_COLUMN_INDEX);
            String strBoardId = mOnlineBoardInfoTable.getValueAt(arrSelectedRows[index], ONLINE_RES_NAME_COLUMN).toString();
            if (1 == iPkgType)
            {
                iSlotId = -1;
            }
            else
            {
                // The slot is the text after the last "_" of the resource name built by
                // setResourceName. For example "NE1_BRD_3" gives 3. Underscores inside the device
                // name do no harm, because only the last part is read. A sub-slot row's
                // "Frame2:Slot5:SubSlot1" gives the slot after "Slot", 5.
                String[] strToken = strBoardId.split(":SubSlot")[0].split("_|Slot");
                iSlotId = Integer.parseInt(strToken[strToken.length - 1]);
            }
            int[] arrBoardInfoParas = {iDevId, iFrameId, iSlotId, iSubSlotId};
            onlineBoardInfo = getOnlineBoardUpgradeInfo(arrBoardInfoParas);
            AsnBoardUpgradeInfoRsp oAsnBoardUpgradeInfoRsp = null;
            // REMOVE is set both inside the board entry and, below, on the request itself.
            oAsnBoardUpgradeInfoRsp = OnlineBoardUtility.getInstance().fillAsnBoardUpgrade(onlineBoardInfo, new AsnBoardOperEnum(AsnBoardOperEnum.REMOVE), iPkgType);
            // A new request per row ties each response to one row, so a failed removal leaves only
            // its own row in place.
            oAsnBoardUpgradeReq = new AsnBoardUpgradeReq();
            oAsnBoardUpgradeReq.oOnlineBoardInfoLst.add(oAsnBoardUpgradeInfoRsp);
            oAsnBoardUpgradeReq.enOperType = new AsnBoardOperEnum(AsnBoardOperEnum.REMOVE);
            OnlineBoardManager onlineBoardMgr = OnlineBoardManager.getInstance();
            AsnDCOpertionRsp oAsnDCOperationRsp = onlineBoardMgr.sendUpgradeRequest(oAsnBoardUpgradeReq);
            // A failed request has shown its error and returns null; its row stays.
            if (null == oAsnDCOperationRsp)
            {
                continue;
            }
            AsnDCMultiDeviceErrLst oAsnDCMultiDeviceErrorLst = oAsnDCOperationRsp.oResultOpt;
            AsnDCMultiDeviceErr oAsnDCMultiDeviceErr = null;
            // Every error entry must carry error number 0. An empty result list also counts as
            // success.
            boolean bIsAllBoardSuccessfullyRemoved = true;
            for (int iErrorIndex = 0; iErrorIndex < oAsnDCMultiDeviceErrorLst.size(); iErrorIndex++)
            {
                oAsnDCMultiDeviceErr = (AsnDCMultiDeviceErr) oAsnDCMultiDeviceErrorLst.get(iErrorIndex);
                if (0 != oAsnDCMultiDeviceErr.oErrorInfo.iErrorNo.intValue())
                {
                    bIsAllBoardSuccessfullyRemoved = false;
                }
            }
            if (bIsAllBoardSuccessfullyRemoved)
            {
                mOnlineBoardInfoTableModel.removeRow(arrSelectedRows[index]);
            }

        }
    }

    private void updateFrame()
    {

        // Queues updateUI of the T2K table on the Swing event thread. The access table is not
        // refreshed here.
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
                mOnlineBoardInfoTable.updateUI();
            }
        });
    }

    /**
     * Fills the tables from mOnlineBoardInfoLst, then hides the id column's header piece and
     * narrows that column in both tables. Rows are appended to the current models, which is why
     * setBoardList clears them first.
     */
    public void addRow()
    {
        getBoardInfo();

        // 隐藏设备ID列
        TableColumn oColumn = mOnlineBoardInfoTable.getColumnModel().getColumn(
                ONLINE_BOARD_DEVICE_ID_COLUMN);
        mOnlineBoardInfoTable.getTableHeader().getComponent(ONLINE_BOARD_DEVICE_ID_COLUMN).setVisible(false);
        oColumn.setWidth(3);

        // 隐藏设备ID列
        TableColumn oAccessColumn = mOnlineAccessBoardInfoTable.getColumnModel().getColumn(ONLINE_BOARD_DEVICE_ID_COLUMN);
        mOnlineAccessBoardInfoTable.getTableHeader().getComponent(ONLINE_BOARD_DEVICE_ID_COLUMN).setVisible(false);
        oAccessColumn.setWidth(3);

    }

    /**
     * Fills both tables from mOnlineBoardInfoLst. A BMS device gets one access row. Every other
     * device of a known type gets one row per board, or one per sub-slot when the board has a
     * sub-slot list.
     */
    private void getBoardInfo()
    {
        OnlineBoardUpgradeInfo oBoardUpgradeInfo = null;
        OnlineBoardInfo oOnlineBoardInfo = null;
        ArrayList oDCFrameLst = null;
        DCFrameInfo oDCFrameInfo = null;
        ArrayList oDCBoardLst = null;
        BoardInfo oBoardInfo = null;
        ArrayList oSubSlotLst = null;
        boolean bisBoardExists = false;
        // A null list adds no rows.
        if (null == mOnlineBoardInfoLst)
        {
            return;
        }
        for (int index = 0; index < mOnlineBoardInfoLst.size(); index++)
        {
            oBoardUpgradeInfo = (OnlineBoardUpgradeInfo) mOnlineBoardInfoLst.get(index);
            oOnlineBoardInfo = oBoardUpgradeInfo.getOnlineBoardInfo();

            oDCFrameLst = oOnlineBoardInfo.getFrameInfoLst();
            // The package type decides the resource-name format, the duplicate check and the
            // hidden eighth column of every row built from this entry.
            int iUpgradeType = oBoardUpgradeInfo.getPkgFileType();

            DeviceTypeInfo oListedTypeInfo = getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId());
            // A device whose type id matches no known device type is skipped and gets no row in
            // either table.
            if (null == oListedTypeInfo)
            {
                continue;
            }
            if (oListedTypeInfo.isBMSDomain())
            {
                // A BMS-domain device gives one access row: id, name, IP, type name, version and
                // the not-run text, whatever its last operation state. Its frames and boards are
                // not read.
                mRowData = new Vector(0);
                handleDevID(oOnlineBoardInfo);
                setAccessResourceName(oOnlineBoardInfo);
                setIpAddress(oOnlineBoardInfo);
                DeviceTypeInfo oDevTypeInfo = getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId());
                setDeviceType(oDevTypeInfo);
                setDeviceVersion(oOnlineBoardInfo);
                mRowData.add(ResourceManager.getInstance().getResString("ONLINE_BOARD_NOT_RUN"));
                mOnlineAccessBoardInfoTableModel.addRow(mRowData);
            }
            else
            {
                for (int iFrameIndex = 0; iFrameIndex < oDCFrameLst.size(); iFrameIndex++)
                {
                    oDCFrameInfo = (DCFrameInfo) oDCFrameLst.get(iFrameIndex);
                    oDCBoardLst = oDCFrameInfo.getBoardLst();

                    for (int iBoardIndex = 0; iBoardIndex < oDCBoardLst.size(); iBoardIndex++)
                    {
                        // Each board row starts in a new vector. fillBoardInfo appends the first
                        // seven cells, and the package type becomes the eighth.
                        mRowData = new Vector(0);
                        oBoardInfo = (BoardInfo) oDCBoardLst.get(iBoardIndex);

                        fillBoardInfo(oOnlineBoardInfo, oDCFrameInfo, oBoardInfo, iUpgradeType);

                        mRowData.add(Integer.valueOf(iUpgradeType));
                        oSubSlotLst = oBoardInfo.getSlotList();
                        // For a board with sub-slots, the board row just built is not added.
                        // addSubSlotToTable adds one row per sub-slot instead.
                        if (null != oSubSlotLst && !oSubSlotLst.isEmpty())
                        {
                            addSubSlotToTable(oOnlineBoardInfo, oDCFrameInfo,oBoardInfo, oSubSlotLst, iUpgradeType);
                        }
                        else
                        {
                            // Duplicate check before adding. For isT2000Domain devices a row is
                            // skipped when isBoardExistsInSlot finds the same device and slot, or
                            // for package type 1 any row of the device.
                            if (getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId()).isT2000Domain())
                            {
                                bisBoardExists = isBoardExistsInSlot(oOnlineBoardInfo, oDCFrameInfo, oBoardInfo, iUpgradeType);
                            }
                            if (getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId()).isBMSDomain())
                            {
                                bisBoardExists = isAccessBoardExistsInSlot(oOnlineBoardInfo, oDCFrameInfo, oBoardInfo, iUpgradeType);
                            }
                            if (bisBoardExists)
                            {
                                DCDebugTracer.trace("DC::getBoardInfo::bisBoardExists");
                            }
                            else
                            {
                                DCDebugTracer.trace("DC::getBoardInfo::addRow1");
                                // Only isT2000Domain devices are added to the T2K table here. A
                                // type that is neither BMS nor isT2000Domain adds no row.
                                if (getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId()).isT2000Domain())
                                {
                                    mOnlineBoardInfoTableModel.addRow(mRowData);
                                }
                                if (getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId()).isBMSDomain())
                                {
                                    mOnlineAccessBoardInfoTableModel.addRow(mRowData);
                                }
                                DCDebugTracer.trace("DC::getBoardInfo::addRow2");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断是否board已经在表中存在
     * 
     * @param oOnlineBoardInfo
     * @param oDCFrameInfo
     * @param oBoardInfo
     * @param pkgType
     * @return
     */
    private boolean isBoardExistsInSlot(OnlineBoardInfo oOnlineBoardInfo,
            DCFrameInfo oDCFrameInfo, BoardInfo oBoardInfo, int pkgType)
    {
        // Scans the T2K table for a row with the same device id and package type. For package type
        // 1 that alone is a match, because such rows stand for the whole device. Otherwise the
        // slot parsed from the row's name must equal the board's slot: a row named
        // "Frame1:Slot6:SubSlot0" counts as slot 6. The frame id is not compared.
        String strBoardId = "";
        boolean bIsBoardExists = false;
        int iDevId = -1;
        int iSlotId = -1;
        int iUpgradeType = -1;
        for (int iRowIndex = 0; iRowIndex < mOnlineBoardInfoTable.getRowCount(); iRowIndex++)
        {
            iDevId = (Integer) mOnlineBoardInfoTable.getValueAt(iRowIndex, ONLINE_BOARD_DEVICE_ID_COLUMN);
            strBoardId = mOnlineBoardInfoTable.getValueAt(iRowIndex, ONLINE_RES_NAME_COLUMN).toString();
            iUpgradeType = (Integer) mOnlineBoardInfoTable.getValueAt(iRowIndex, PACKAGE_TYPE_COLUMN_INDEX);
            if ((iUpgradeType == pkgType) && iDevId == oOnlineBoardInfo.getDCDeviceInfo().getDevId())
            {
                if (iUpgradeType == 1)
                {
                    bIsBoardExists = true;
                    return bIsBoardExists;
                }
                else
                {
                    String[] strToken = strBoardId.split(":SubSlot")[0].split("_|Slot");
                    iSlotId = Integer.parseInt(strToken[strToken.length - 1]);

                    if ((iDevId == oOnlineBoardInfo.getDCDeviceInfo().getDevId()) && (iSlotId == oBoardInfo.getSlotId()))
                    {
                        bIsBoardExists = true;
                        return bIsBoardExists;
                    }

                }
            }
        }
        return bIsBoardExists;
    }

    /**
     * Judge whether the device already exists in the access table
     * 
     * @param oOnlineBoardInfo
     * @param oDCFrameInfo
     * @param oBoardInfo
     * @param pkgType
     * @return
     */
    private boolean isAccessBoardExistsInSlot(OnlineBoardInfo oOnlineBoardInfo, DCFrameInfo oDCFrameInfo, BoardInfo oBoardInfo, int pkgType)
    {
        // Only the device id is compared. The frame, board and package type do not take part.
        boolean bIsBoardExists = false;
        int iDevId = -1;

        for (int iRowIndex = 0; iRowIndex < mOnlineAccessBoardInfoTable.getRowCount(); iRowIndex++)
        {
            iDevId = (Integer) mOnlineAccessBoardInfoTable.getValueAt(iRowIndex, ONLINE_BOARD_DEVICE_ID_COLUMN);
            if (iDevId == oOnlineBoardInfo.getDCDeviceInfo().getDevId())
            {
                bIsBoardExists = true;
                break;
            }
        }
        return bIsBoardExists;
    }

    /**
     * 
     * Create the model of the search dialog
     * 
     * @return
     */
    private DeviceSearchModel createSearchModel()
    {
        // The search dialog is offered one resource type (device) and two modes, by name and by IP
        // address.
        DeviceSearchModel oModel = new DeviceSearchModel();
        oModel.setDeviceTypeList(getDeviceTypeList());
        oModel.setSearchModeList(getSearchModeList());
        return oModel;
    }

    /**
     * 
     * @return Vector
     */
    private Vector getDeviceTypeList()
    {
        Vector oTypeList = new Vector(2);
        oTypeList.add(ResourceManager.getInstance().getResString("SEARCH_RESOURCE_TYPE_DEVICE"));
        return oTypeList;
    }

    /**
     * 
     * @return Vector
     */
    private Vector getSearchModeList()
    {
        Vector oModeList = new Vector(2);
        oModeList.add(ResourceManager.getInstance().getResString("SEARCH_DEVICE_MODE_NAME_OPTION"));
        oModeList.add(ResourceManager.getInstance().getResString("SEARCH_DEVICE_MODE_IP_OPTION"));
        return oModeList;
    }

    private void openSearchDialog()
    {
        // Builds a fresh search model on every click and shows DeviceSearchAddDialog with this
        // dialog as its parent.
        DeviceSearchModel oSearchModel = createSearchModel();
        DeviceSearchAddDialog oDialog = new DeviceSearchAddDialog(this,
                oSearchModel);
        oDialog.setVisible(true);
    }

    /**
     * 判断是否board已经在表中存在
     * 
     * @param oOnlineBoardInfo
     * @param oDCFrameInfo
     * @param oBoardInfo
     * @param oSubSlotInfo
     * @return
     */
    private boolean isBoardExistsInSubSlot(OnlineBoardInfo oOnlineBoardInfo,
            DCFrameInfo oDCFrameInfo, BoardInfo oBoardInfo,
            SubSlotInfo oSubSlotInfo)
    {
        // Looks for a row naming the same device, frame, slot and sub-slot. The T2K table is
        // searched for isT2000Domain types, and the access table for isBMSDomain types.
        String strBoardId = "";
        boolean bIsBoardExists = false;
        int iDevId = -1;
        int iFrameId = -1;
        int iSlotId = -1;
        int iSubSlotId = -1;
        JTable midTable = null;
        if (getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId()).isT2000Domain())
        {
            midTable = mOnlineBoardInfoTable;
        }
        if (getDeviceTypeInfo(oOnlineBoardInfo.getDCDeviceInfo().getDevTypeId()).isBMSDomain())
        {
            midTable = mOnlineAccessBoardInfoTable;
        }
        for (int iRowIndex = 0; iRowIndex < midTable.getRowCount(); iRowIndex++)
        {
            iDevId = (Integer) midTable.getValueAt(iRowIndex,
                    ONLINE_BOARD_DEVICE_ID_COLUMN);
            strBoardId = midTable.getValueAt(iRowIndex,
                    ONLINE_RES_NAME_COLUMN).toString();
            // A board name such as "DEV_A_B1_7" has no colon and gives a single part, so it is
            // never compared here.
            String[] strToken = strBoardId.split(":");
            // Only names that split into exactly three parts are parsed and compared. Names
            // written without a frame have two parts.
            if (3 == strToken.length)
            {
                // Fixed offsets skip the prefixes Frame (5 characters), Slot (4) and SubSlot (7).
                // "Frame2:Slot5:SubSlot1" gives frame 2, slot 5 and sub-slot 1.
                iFrameId = Integer.parseInt(strToken[0].substring(5));
                iSlotId = Integer.parseInt(strToken[1].substring(4));
                iSubSlotId = Integer.parseInt(strToken[2].substring(7));
            }

            if ((3 == strToken.length) && (iDevId == oOnlineBoardInfo.getDCDeviceInfo().getDevId())
                    && (iFrameId == oDCFrameInfo.getFrameId())
                    && (iSlotId == oBoardInfo.getSlotId())
                    && (iSubSlotId == oSubSlotInfo.getSubSlotId()))
            {
                bIsBoardExists = true;
                break;
            }
        }
        return bIsBoardExists;
    }

    /**
     * Adds one T2K row per sub-slot that isBoardExistsInSubSlot does not already find, each in its
     * own vector. Existing sub-slot rows are left untouched.
     */
    private void addSubSlotToTable(OnlineBoardInfo oOnlineBoardInfo,
            DCFrameInfo oDCFrameInfo, BoardInfo oBoardInfo, ArrayList oSubSlotLst, int iUpgradeType)
    {
        boolean bisBoardExists = false;
        SubSlotInfo oSubSlotInfo = null;
        if (null != oSubSlotLst)
        {
            for (int iSubSlotIndex = 0; iSubSlotIndex < oSubSlotLst.size(); iSubSlotIndex++)
            {
                mRowData = new Vector(0);
                oSubSlotInfo = (SubSlotInfo) oSubSlotLst.get(iSubSlotIndex);
                bisBoardExists = isBoardExistsInSubSlot(oOnlineBoardInfo,
                        oDCFrameInfo, oBoardInfo, oSubSlotInfo);
                if (!bisBoardExists)
                {
                    fillSubSlotBoardInfo(oOnlineBoardInfo, oDCFrameInfo,
                            oBoardInfo, oSubSlotInfo, iUpgradeType);
                    mOnlineBoardInfoTableModel.addRow(mRowData);
                }
            }
        }
    }

    /**
     * Appends seven cells to mRowData in column order: device id, resource name, IP, type name,
     * version, status text and frame id. The caller appends the package type.
     */
    private void fillBoardInfo(OnlineBoardInfo onlineBoardInfo,
            DCFrameInfo oDCFrameInfo, BoardInfo oDCBoardInfo, int iUpgradeType)
    {
        DeviceTypeInfo oDevTypeInfo = null;
        handleDevID(onlineBoardInfo);

        setResourceName(onlineBoardInfo, oDCBoardInfo,iUpgradeType);
        setIpAddress(onlineBoardInfo);
        oDevTypeInfo = getDeviceTypeInfo(onlineBoardInfo.getDCDeviceInfo().getDevTypeId());
        setDeviceType(oDevTypeInfo);
        setDeviceVersion(onlineBoardInfo);
        handleLastOperationState(onlineBoardInfo);

        setFrameID(oDCFrameInfo);
    }

    /**
     * setDevversion
     * 
     * @param onlineBoardInfo
     */
    private void setDeviceVersion(OnlineBoardInfo onlineBoardInfo)
    {
        // A missing value is written as a single space, so the cell count, and with it the column
        // alignment, stays the same.
        if (null != onlineBoardInfo.getDCDeviceInfo().getDevDevVersion())
        {
            mRowData.add(onlineBoardInfo.getDCDeviceInfo().getDevDevVersion());
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * setDeviceType
     * 
     * @param oDevTypeInfo
     */
    private void setDeviceType(DeviceTypeInfo oDevTypeInfo)
    {
        // A null type info, from an unknown type id, gives a blank type cell.
        if (null != oDevTypeInfo)
        {
            mRowData.add(oDevTypeInfo.getDevTypeName());
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * set IPAddress
     * 
     * @param onlineBoardInfo
     */
    private void setIpAddress(OnlineBoardInfo onlineBoardInfo)
    {
        // The IP cell falls back to a single space when the address is null.
        if (null != onlineBoardInfo.getDCDeviceInfo().getDevIPAddress())
        {
            mRowData.add(onlineBoardInfo.getDCDeviceInfo().getDevIPAddress());
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * setResourceName
     * 
     * @param onlineBoardInfo
     * @param oDCBoardInfo
     * @param iUpgradeType
     */
    private void setResourceName(OnlineBoardInfo onlineBoardInfo,
            BoardInfo oDCBoardInfo, int iUpgradeType)
    {
        // Package type 1 names the row by the device name alone. Other types join the device name,
        // board type and slot with underscores, using "unknown" for a missing name or type.
        // Example: device "DEV_A", board "B1" and slot 7 give "DEV_A_B1_7", and the slot parsers
        // read 7 back from the last part.
        String resourceName = "";
        String devName = "unknown";
        String boardName = "unknown";
        if (null != onlineBoardInfo.getDCDeviceInfo().getDevName())
        {
            devName = onlineBoardInfo.getDCDeviceInfo().getDevName();
        }
        if (null != oDCBoardInfo.getStrBoardType())
        {
            boardName = oDCBoardInfo.getStrBoardType();
        }
        if (iUpgradeType == 1)
        {
            resourceName = devName;
        }
        else
        {
            resourceName = devName + "_" + boardName + "_"
                    + oDCBoardInfo.getSlotId();
        }
        mRowData.add(resourceName);
    }

    private void setAccessResourceName(OnlineBoardInfo onlineBoardInfo)
    {
        // Uses the device name, or "unknown" when it is null.
        String resourceName = "";
        String devName = "unknown";
        if (null != onlineBoardInfo.getDCDeviceInfo().getDevName())
        {
            resourceName = onlineBoardInfo.getDCDeviceInfo().getDevName();
        }
        else
        {
            resourceName = devName;
        }
        mRowData.add(resourceName);
    }

    /**
     * setframeid
     * 
     * @param oDCFrameInfo
     */
    private void setFrameID(DCFrameInfo oDCFrameInfo)
    {
        // A frame id of -1 is stored as 0, while hanldeSubSlotId leaves the frame out of the name
        // in that case.
        if (-1 != oDCFrameInfo.getFrameId())
        {
            mRowData.add(Integer.valueOf(oDCFrameInfo.getFrameId()));
        }
        else
        {
            mRowData.add(Integer.valueOf(0));
        }
    }

    /**
     * Sub-slot rows follow the table's columns, with the location text as the resource name:
     * device id, location text, IP, type name, version, status, frame id, package type.
     */
    private void fillSubSlotBoardInfo(OnlineBoardInfo onlineBoardInfo,
            DCFrameInfo oDCFrameInfo, BoardInfo oBoardInfo,
            SubSlotInfo oSubSlotInfo, int iUpgradeType)
    {
        handleDevID(onlineBoardInfo);
        hanldeSubSlotId(oDCFrameInfo, oBoardInfo, oSubSlotInfo);
        // Sub-slot rows use these handle helpers, which append the same cells that setIpAddress,
        // setDeviceType and setDeviceVersion append for board rows.
        handleDevIP(onlineBoardInfo);
        hanldeDevTypeName(onlineBoardInfo);
        handleDevDevVersion(onlineBoardInfo);
        handleLastOperationState(onlineBoardInfo);
        setFrameID(oDCFrameInfo);
        mRowData.add(Integer.valueOf(iUpgradeType));
    }

    /**
     * handleDevTypeName
     * 
     * @param onlineBoardInfo
     */
    private void hanldeDevTypeName(OnlineBoardInfo onlineBoardInfo)
    {
        DeviceTypeInfo oDevTypeInfo = null;

        oDevTypeInfo = getDeviceTypeInfo(onlineBoardInfo.getDCDeviceInfo().getDevTypeId());

        if (null != oDevTypeInfo)
        {
            mRowData.add(oDevTypeInfo.getDevTypeName());
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * handleLastOperationState
     * 
     * @param onlineBoardInfo
     */
    private void handleLastOperationState(OnlineBoardInfo onlineBoardInfo)
    {
        // Converts the enum through getOperationStatus. A null state gives a single space, which
        // the renderer paints in the failure colour.
        if (null != onlineBoardInfo.getDCDeviceInfo().getLastOperationState())
        {
            AsnDCDeviceLastOperationStatusEnum oAsnDCDeviceLastOperationStatus = onlineBoardInfo.getDCDeviceInfo().getLastOperationState();
            String strOperationStatus = getOperationStatus(oAsnDCDeviceLastOperationStatus.value);
            mRowData.add(strOperationStatus);
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * handleDevDevVersion
     * 
     * @param onlineBoardInfo
     */
    private void handleDevDevVersion(OnlineBoardInfo onlineBoardInfo)
    {
        if (null != onlineBoardInfo.getDCDeviceInfo().getDevDevVersion())
        {
            mRowData.add(onlineBoardInfo.getDCDeviceInfo().getDevDevVersion());
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * handleDevIP
     * 
     * @param onlineBoardInfo
     */
    private void handleDevIP(OnlineBoardInfo onlineBoardInfo)
    {
        if (null != onlineBoardInfo.getDCDeviceInfo().getDevIPAddress())
        {
            mRowData.add(onlineBoardInfo.getDCDeviceInfo().getDevIPAddress());

        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * handleDevName
     * 
     * @param onlineBoardInfo
     */
    private void handleDevName(OnlineBoardInfo onlineBoardInfo)
    {
        if (null != onlineBoardInfo.getDCDeviceInfo().getDevName())
        {
            mRowData.add(onlineBoardInfo.getDCDeviceInfo().getDevName());
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * handleDisplayInfo
     * 
     * @param oBoardInfo
     */
    private void handleDisplayInfo(BoardInfo oBoardInfo)
    {
        if (null != oBoardInfo.getStrBoardType())
        {
            String strDisplayInfo = oBoardInfo.getStrBoardType();
            mRowData.add(strDisplayInfo);
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * hanldeSubSlotId
     * 
     * @param oDCFrameInfo
     * @param oBoardInfo
     * @param oSubSlotInfo
     */
    private void hanldeSubSlotId(DCFrameInfo oDCFrameInfo, BoardInfo oBoardInfo, SubSlotInfo oSubSlotInfo)
    {
        // Writes "FrameF:SlotS:SubSlotN", or "SlotS:SubSlotN" when the frame id is -1. If the slot
        // or sub-slot is -1, the cell is a single space. Example: frame 3, slot 9 and sub-slot 2
        // give "Frame3:Slot9:SubSlot2", which isBoardExistsInSubSlot parses back into 3, 9 and 2.
        if ((-1 != oBoardInfo.getSlotId()) && (-1 != oSubSlotInfo.getSubSlotId()))
        {
            if (-1 != oDCFrameInfo.getFrameId())
            {
                mRowData.add(new StringBuilder().append("Frame").append(oDCFrameInfo.getFrameId())
                        .append(":").append("Slot")
                        .append(oBoardInfo.getSlotId()).append(":")
                        .append("SubSlot").append(oSubSlotInfo.getSubSlotId())
                        .toString());
            }
            else
            {
                mRowData.add(new StringBuilder().append("Slot").append(oBoardInfo.getSlotId()).append(":").append("SubSlot")
                        .append(oSubSlotInfo.getSubSlotId()).toString());
            }
        }
        else
        {
            mRowData.add(" ");
        }
    }

    /**
     * handleDevID
     * 
     * @param onlineBoardInfo
     */
    private void handleDevID(OnlineBoardInfo onlineBoardInfo)
    {
        // Appends the id only when it is non-zero.
        if (0 != onlineBoardInfo.getDCDeviceInfo().getDevId())
        {
            mRowData.add(Integer.valueOf(onlineBoardInfo.getDCDeviceInfo().getDevId()));
        }
    }

    /**
     * 
     * @param iDeviceTypeId
     * @return
     */
    private DeviceTypeInfo getDeviceTypeInfo(int iDeviceTypeId)
    {
        // Searches the manager's device types in turn for the given type id. When none matches, it
        // traces the id and returns null, which getBoardInfo treats as a reason to skip the
        // device. getBoardInfo and the fill helpers call it several times per board, and each call
        // walks the whole type array.
        AbstractDeviceInfoManager oDevInfoManager = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
        DeviceTypeInfo[] oArrDevTypeInfo = oDevInfoManager.getDeviceTypes();
        DeviceTypeInfo oDevTypeInfo = null;
        for (int index = 0; index < oArrDevTypeInfo.length; index++)
        {
            if (iDeviceTypeId == oArrDevTypeInfo[index].getDevTypeID())
            {
                oDevTypeInfo = oArrDevTypeInfo[index];
                break;
            }
        }
        if (null == oDevTypeInfo)
        {
            String devid = "OnlineBoardUpgradeFrame#getDeviceTypeInfo#devTypeInfo is null,iDeviceTypeId = "+iDeviceTypeId;
            DCDebugTracer.trace(devid);
            return null;
        }
        return oDevTypeInfo;
    }

    /**
     * T2000使用Devid+槽位+包类型 来判断是否存在 BMS的使用Devid来判断是否存在
     * 
     * @return row
     */
    public synchronized int isResourceExist(PkgDevInfo oPkgDevInfo)
    {
        // Returns the model row index of the matching resource, or -1 for a null argument, an
        // unknown device type or no match. For non-BMS rows the slot is parsed only when the row's
        // package type is 0, and every other type keeps -1. So a request for (12, -1, 1) matches
        // the package type 1 row of device 12.
        if (null == oPkgDevInfo)
        {
            return -1;
        }
        int devID = oPkgDevInfo.getDevID();
        int slotID = oPkgDevInfo.getSlotID();
        int pkgType = oPkgDevInfo.getPkgType();
        DefaultTableModel midModel = null;
        JTable midTable = null;
        DeviceTypeInfo devTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfoByDevId(devID);
        if (null == devTypeInfo)
        {
            String devid = "isResourceExist#devTypeInfo is null,devid = "+devID;
            DCDebugTracer.trace(devid);
            return -1;
        }
        if (devTypeInfo.isBMSDomain())
        {
            midModel = mOnlineAccessBoardInfoTableModel;
            midTable = mOnlineAccessBoardInfoTable;
            int rowCount = midModel.getRowCount();
            int devID_Table;
            for (int row = 0; row < rowCount; row++)
            {
                // Ids are read through toString and parsed, so a cell holding an Integer and one
                // holding its text compare the same way.
                devID_Table = Integer.parseInt(midModel.getValueAt(row, ONLINE_BOARD_DEVICE_ID_COLUMN).toString());
                if (devID == devID_Table)
                {
                    return row;
                }
            }
        }
        else
        {
            midModel = mOnlineBoardInfoTableModel;
            midTable = mOnlineBoardInfoTable;
            int rowCount = midModel.getRowCount();
            int devID_Table;
            for (int row = 0; row < rowCount; row++)
            {
                devID_Table = Integer.parseInt(midModel.getValueAt(row, ONLINE_BOARD_DEVICE_ID_COLUMN).toString());
                String resourceName = midTable.getValueAt(row, ONLINE_RES_NAME_COLUMN).toString();
                int pkgType_Table = Integer.parseInt(midModel.getValueAt(row, PACKAGE_TYPE_COLUMN_INDEX).toString());
                int slotID_Table = -1;
                // Only package type 0 names carry a slot. "DEV_A_B1_7" gives 7, and a sub-slot
                // row's "Frame3:Slot9:SubSlot2" gives 9.
                if (pkgType_Table == 0)
                {
                    String[] resStr = resourceName.split(":SubSlot")[0].split("_|Slot");
                    slotID_Table = Integer.parseInt(resStr[resStr.length - 1]);
                }
                if (devID == devID_Table && slotID == slotID_Table && pkgType == pkgType_Table)
                {
                    return row;
                }
            }

        }

        return -1;
    }

    /**
     * Same device-id search over the access model, without the device-type lookup. Returns the
     * first matching row or -1.
     */
    public synchronized int isAccessResourceExist(int devID)
    {
        DefaultTableModel midModel = null;
        midModel = mOnlineAccessBoardInfoTableModel;
        int rowCount = midModel.getRowCount();
        int devID_Table;
        for (int row = 0; row < rowCount; row++)
        {
            devID_Table = Integer.parseInt(midModel.getValueAt(row, ONLINE_BOARD_DEVICE_ID_COLUMN).toString());
            if (devID == devID_Table)
            {
                return row;
            }
        }
        return -1;
    }

    /**
     * Appends rows for boards not yet in the T2K table on the Swing event thread. The lock is held
     * only while the task is queued, not while the rows are added.
     */
    public synchronized void addRowToTable(ArrayList onlineBoardList)
    {
        if (null == onlineBoardList)
        {
            return;
        }
        final ArrayList onlineBrdlist = onlineBoardList;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                OnlineBoardUpgradeInfo oBoardUpgradeInfo = null;
                OnlineBoardInfo oOnlineBoardInfo = null;
                ArrayList oDCFrameLst = null;
                DCFrameInfo oDCFrameInfo = null;
                ArrayList oDCBoardLst = null;
                BoardInfo oBoardInfo = null;
                boolean bisBoardExists = false;
                // Any edit in progress is stopped before rows are appended.
                if (null != mOnlineBoardInfoTable.getCellEditor())
                {
                    mOnlineBoardInfoTable.getCellEditor().stopCellEditing();
                }
                // Unlike getBoardInfo, there is no device-type or sub-slot handling here. Each
                // board of each frame becomes one T2K row unless isBoardExistsInSlot already finds
                // it.
                for (int index = 0; index < onlineBrdlist.size(); index++)
                {
                    oBoardUpgradeInfo = (OnlineBoardUpgradeInfo) onlineBrdlist.get(index);
                    oOnlineBoardInfo = oBoardUpgradeInfo.getOnlineBoardInfo();
                    oDCFrameLst = oOnlineBoardInfo.getFrameInfoLst();
                    int iPkgType = oBoardUpgradeInfo.getPkgFileType();
                    for (int iFrameIndex = 0; iFrameIndex < oDCFrameLst.size(); iFrameIndex++)
                    {
                        oDCFrameInfo = (DCFrameInfo) oDCFrameLst.get(iFrameIndex);
                        oDCBoardLst = oDCFrameInfo.getBoardLst();
                        for (int iBoardIndex = 0; iBoardIndex < oDCBoardLst.size(); iBoardIndex++)
                        {
                            mRowData = new Vector(0);
                            oBoardInfo = (BoardInfo) oDCBoardLst.get(iBoardIndex);
                            fillBoardInfo(oOnlineBoardInfo, oDCFrameInfo, oBoardInfo, iPkgType);
                            mRowData.add(Integer.valueOf(iPkgType));
                            bisBoardExists = isBoardExistsInSlot(oOnlineBoardInfo,
                                    oDCFrameInfo, oBoardInfo, iPkgType);
                            if (bisBoardExists)
                            {
                                DCDebugTracer.trace("DC::addRowToTable::bisBoardExists");
                            }
                            else
                            {
                                // The upgrade entry is appended to mOnlineBoardInfoLst once for
                                // each new row it yields, so a device that adds three boards
                                // appears three times in the list. getOnlineBoardUpgradeInfo
                                // returns the first match it finds.
                                mOnlineBoardInfoLst.add(oBoardUpgradeInfo);
                                mOnlineBoardInfoTableModel.addRow(mRowData);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true when any T2K row of the device, selected or not, shows exactly the running
     * text.
     */
    private boolean isExistRunningBoard(int devID)
    {
        int rowCount = mOnlineBoardInfoTableModel.getRowCount();
        int devID_Table;
        ResourceManager oResourceMgr = ResourceManager.getInstance();
        String upgradeState = "";
        String running = oResourceMgr.getResString("TASK_STATUS_RUNNING");
        for (int row = 0; row < rowCount; row++)
        {
            devID_Table = Integer.parseInt(mOnlineBoardInfoTableModel.getValueAt(row, ONLINE_BOARD_DEVICE_ID_COLUMN).toString());
            if (devID == devID_Table)
            {
                upgradeState = mOnlineBoardInfoTableModel.getValueAt(row, UPGRADE_STATUS_COLUMN).toString();
                if (upgradeState.equals(running))
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * For each selected whole-device entry, records in OnlineBoardManager's shared map the other
     * T2K rows of the same device and package type that were not selected. An entry with no such
     * rows is not put, so any earlier mapping for that key is kept.
     */
    private void populateOtherDevsToHm(List<PkgDevInfo> oSelectedPkgDevInfoLst, int domainInfo)
    {
        HashMap<PkgDevInfo, List<PkgDevInfo>> oPkgDevHm = OnlineBoardManager.getInstance().getPkgDevHm();
        if (null == oSelectedPkgDevInfoLst)
        {
            return;
        }
        PkgDevInfo oSelectPkgDevInfo = null;
        for (int index = 0; index < oSelectedPkgDevInfoLst.size(); index++)
        {
            oSelectPkgDevInfo = oSelectedPkgDevInfoLst.get(index);
            List<PkgDevInfo> corrPkgDevInfoLst = getCorrelativePkgDevInfo(oSelectPkgDevInfo, oSelectedPkgDevInfoLst, domainInfo);
            if (corrPkgDevInfoLst.size() > 0)
            {
                oPkgDevHm.put(oSelectPkgDevInfo, corrPkgDevInfoLst);
            }
        }
    }
    
    /**
     * Builds a PkgDevInfo for every T2K row, parsing the slot as onlineBoardUpgrade does. It keeps
     * those that differ from the selected entry, share its device id and package type, are not in
     * the selected list and were not kept already. Equality and contains rely on
     * PkgDevInfo.equals.
     */
    private List<PkgDevInfo> getCorrelativePkgDevInfo(PkgDevInfo oSelectPkgDevInfo, List<PkgDevInfo> oSelecPkgDevInfoLst, int domainInfo)
    {
        List<PkgDevInfo> oCorrPkgDevInfoLst = new LinkedList<PkgDevInfo>();
        if (null == oSelectPkgDevInfo)
        {
            return oCorrPkgDevInfoLst;
        }
        int iDevID = -1;
        int iPkgType = -1;
        String strBoardId = "";
        int iSlotId = -1;
        JTable midTable = null;
        midTable = mOnlineBoardInfoTable;
        PkgDevInfo oPkgDevInfo = null;
        for (int i = 0; i < midTable.getRowCount(); i++)
        {
            iDevID = (Integer) midTable.getValueAt(i, ONLINE_BOARD_DEVICE_ID_COLUMN);
            strBoardId = midTable.getValueAt(i, ONLINE_RES_NAME_COLUMN).toString();
            iPkgType = (Integer) midTable.getValueAt(i, PACKAGE_TYPE_COLUMN_INDEX);
            if (iPkgType == 1)
            {
                iSlotId = -1;
            }
            else
            {
                String[] strToken = strBoardId.split(":SubSlot")[0].split("_|Slot");
                // Example: "NE4_B3_2" gives slot 2, while a package type 1 row keeps -1 because
                // its name holds only the device name.
                iSlotId = Integer.parseInt(strToken[strToken.length - 1]);
            }
            oPkgDevInfo = new PkgDevInfo(iDevID, iSlotId, iPkgType);
            if ((!(oSelectPkgDevInfo.equals(oPkgDevInfo)))
                    && (oSelectPkgDevInfo.getDevID() == oPkgDevInfo.getDevID())
                    && (oSelectPkgDevInfo.getPkgType() == oPkgDevInfo.getPkgType()) 
                    && (!oSelecPkgDevInfoLst.contains(oPkgDevInfo)) && (!oCorrPkgDevInfoLst.contains(oPkgDevInfo)))
            {
                oCorrPkgDevInfoLst.add(oPkgDevInfo);
            }

        }
        return oCorrPkgDevInfoLst;
    }

    @Override
    protected String getCurrentContext()
    {
        // The help topic reported to the base dialog is the same one bound to F1 in the
        // constructor.
        return "HELP_TOPIC_ONLINE_BOARD";
    }

    public void setRequestidDevice(Map<BigInteger, AsnDCSyncReq> requestidDevice)
    {
        // Replaces the map reference. The map given here is the one closeDialog checks for pending
        // requests.
        this.requestidDevice = requestidDevice;
    }

    public Map<BigInteger, AsnDCSyncReq> getRequestidDevice()
    {
        return requestidDevice;
    }
}
