/*
 * Keeps a tabbed pane of device details in step with the device selection. It holds up to two
 * fixed tabs (board info, then backup info) and a run of custom-operation tabs after them. Each
 * selection event goes through onDeviceInfoSelection, which stores the event and the selected
 * device IDs before notifyEvent reads them. notifyEvent then clears and disables everything, only
 * refreshes the backup tab, or rebuilds the custom tabs from the first device's type configuration
 * and picks a tab to show. The two tab-index fields say where each fixed tab sits, with -1 meaning
 * the tab is absent, and every index test in the class relies on them.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.AbstractCustomOperationTab;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.CustomOperationEngine;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.DeviceInfoImp;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationEngine;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationInfo;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.BackupInfoPanel;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.boardinfo.BoardInfoPanel;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IOperationConfig;
import com.huawei.dc.devicemanagement.model.xmlconfig.IViewConfiguration;
import com.huawei.dc.standalone.StandAloneDomainInfo;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Device information tab panel. Shows the board and backup information tabs
 * and the custom operation tabs configured for the selected device type.
 */
public class DeviceInfoTabPanel extends JTabbedPane implements IDeviceInfoSelectionListener
{
    private static final long serialVersionUID = 1L;
    /**
     * A value of -1 means there is no board tab. removeCustomTab, selectTabAtIndex and notifyEvent
     * compare tab positions against this field and BACKUP_FILE_INFO_TAB_INDEX, so both must match
     * the order in which init adds the fixed tabs.
     */
    private int BOARD_INFO_TAB_INDEX = -1;
    private int BACKUP_FILE_INFO_TAB_INDEX = 1;
    /**
     * The custom panel whose tab was last registered with the custom operation engine. When
     * another panel processes a selection, this panel's refresh button is turned back on before
     * the other panel takes its place.
     */
    private CustomOperationPanel m_oLastSelectedCustomOperationPanel;
    /**
     * Copied from DeviceInfoTabChangeListener at the start of each full refresh in notifyEvent.
     * enableAllTabs compares it with BOARD_INFO_TAB_INDEX to decide whether the board refresh
     * button follows the enable flag.
     */
    private int iSelectedTab;
    private BoardInfoPanel m_oBoardInfoPanel;
    private BackupInfoPanel m_oBackupInfoPanel;
    /**
     * Device IDs from the latest event, set in onDeviceInfoSelection and again in
     * selectTabAtIndex. getDeviceTypeCfgModel, getDeviceInfo and getSelectedDevID all read them,
     * so they must be set before notifyEvent runs.
     */
    private int[] m_iSelectedDevIDs = null;
    /**
     * The latest event, forwarded to the board and backup panels when their tab is refreshed.
     */
    private DeviceSelectionEvent m_oEvent = null;

    /**
     * Constructor.
     */
    public DeviceInfoTabPanel()
    {
        // These values are provisional, because init assigns both indices again.
        if(DCFrameWorkUtil.getIsSingleClient()
            || DCFrameWorkUtil.checkIsBmsMiniNMS())
        {
            BOARD_INFO_TAB_INDEX = 0;
            BACKUP_FILE_INFO_TAB_INDEX = 1;
        }
        // init sets the final layout. A single client whose selected domain is 2 gets no board tab
        // and has backup at 0. Otherwise board is at 0 and backup keeps 1 (when isForiTec it
        // becomes -1 and no backup tab is added).
        init();
    }

    /**
     * Initialize the components
     */
    private void init()
    {
        if(DCFrameWorkUtil.getIsSingleClient()
            && 2 == StandAloneDomainInfo.getInstance()
                .getSelectedDomain())
        {
            // The board tab is skipped here, so the backup tab, if added, becomes tab 0.
            BOARD_INFO_TAB_INDEX = -1;
            BACKUP_FILE_INFO_TAB_INDEX = 0;
        }
        else
        {
            BOARD_INFO_TAB_INDEX = 0;
            initBoardInfo();
        }
        // The order of addTab calls fixes the tab positions, so the backup tab lands right after
        // the board tab when both exist.
        if(!DCFrameWorkUtil.isForiTec())
        {
            initBackupInfoInfo();
        }
        else
        {
            BACKUP_FILE_INFO_TAB_INDEX = -1;
        }

        // The listener gets this panel, so it can reach the index getters and the selected IDs.
        this.addChangeListener(new DeviceInfoTabChangeListener(this));
        this.setFocusable(false);

        // Scroll layout keeps a long run of custom tabs on one row instead of wrapping them.
        this.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        DCDebugTracer.trace("DC::DeviceInfoTabPanel.init()");
        /*
         * Tabs stay disabled until a device is selected.
         */
        enableAllTabs(false);

    }

    private void initBackupInfoInfo()
    {
        m_oBackupInfoPanel = new BackupInfoPanel();
        m_oBackupInfoPanel.setName("DeviceManagement_DeviceInfoTabPanel_oBackupInfoPanel");
        addTab(
            ResourceManager.getInstance().getResString("BACKUP_INFO"), m_oBackupInfoPanel);
    }

    private void initBoardInfo()
    {
        m_oBoardInfoPanel = new BoardInfoPanel();
        m_oBoardInfoPanel.setName("DeviceManagement_DeviceInfoTabPanel_boardInfoPanel");
        addTab(
            ResourceManager.getInstance().getResString("BOARD_INFO"), m_oBoardInfoPanel);
        // Also registers the board panel with the framework utility so other code can reach it.
        DCFrameWorkUtil.setBoardInfoPanel(m_oBoardInfoPanel);
    }

    /**
     * Resolves the type configuration from the first selected device only. It returns null when
     * there are no IDs, when the device is unknown to DeviceInfoManagerImpl, or when the device
     * has no type info. The full ID array is still passed to the lookup.
     */
    private IDeviceTypeConfigModel getDeviceTypeCfgModel()
    {
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        if((null != m_iSelectedDevIDs) && (0 < m_iSelectedDevIDs.length))
        {
            DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance()
                .getDevice(m_iSelectedDevIDs[0]);
            if(null == oDeviceInfo)
            {
                return oDeviceTypeConfigModel;
            }
            DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
            if(null == oDeviceTypeInfo)
            {
                return oDeviceTypeConfigModel;
            }
            oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(
                    oDeviceInfo.getDeviceTypeInfo(),
                    m_iSelectedDevIDs);
        }
        else
            return null;
        return oDeviceTypeConfigModel;
    }

    /**
     * Draws the custom tabs
     */
    @SuppressWarnings("unchecked")
    private synchronized void addCustomOpTab()
    {

        // Without a type configuration no custom tabs are added, so only the fixed tabs stay.
        IDeviceTypeConfigModel oDeviceTypeCfgModel = getDeviceTypeCfgModel();
        if(null != oDeviceTypeCfgModel)
        {
            IOperationConfig oOpConfiguration = oDeviceTypeCfgModel
                .getOperationConfiguration();
            // The argument 1 and the view-configuration arguments 3 and 4 are passed to the config
            // model as they stand.
            List oCustomOperationList = oOpConfiguration
                .getCustomOperationList(1);
            IViewConfiguration oViewConfiguration = oDeviceTypeCfgModel
                .getViewConfiguration();
            List<String> oCustomTabOpList = oViewConfiguration
                .getViewConfiguration(
                    3,
                    4);
            // An operation becomes a tab only when its ID string is also in the view list. For
            // example, operations {A, B, C} with view list {B} add one tab, B. Tabs are appended
            // after the fixed tabs, which is where removeCustomTab looks for them.
            int iSize = oCustomOperationList.size();
            for(int i = 0; i < iSize; i++)
            {
                ICustomOperationInfo oCustomOperationInfo = (ICustomOperationInfo)oCustomOperationList
                    .get(i);
                if(oCustomTabOpList.contains(oCustomOperationInfo
                    .getOperationIdString()))
                {
                    CustomOperationPanel oCustomOperationPanel = new CustomOperationPanel();
                    oCustomOperationPanel
                        .setCustomOperationInfo(oCustomOperationInfo);
                    // Each call rebuilds the device info array and records it in the framework
                    // utility before the engine builds the tab.
                    ICustomOperationEngine.CustomOpTab oTab = getCustomOpTab(oCustomOperationInfo);
                    if(null != oTab.customTab)
                    {
                        // The tab is both shown in the panel and kept on it, so removeCustomTab
                        // and enableAllTabs can reach it later.
                        oCustomOperationPanel.add(oTab.customTab);
                        oCustomOperationPanel.setCustomTab(oTab.customTab);
                        if(oCustomOperationInfo.getOperationIdString().equals(
                            "GetDeviceMapProgramInfo"))
                        {
                            DCHelpManager.getInstance().enableF1HelpKey(
                                oTab.customTab,
                                "HELP_TOPIC_MIRRORING_INFO");
                        }
                    }
                    else
                    {
                        // If the engine gives no tab, its error code is shown as a label instead.
                        // That panel then has no custom tab, so it is never registered with the
                        // engine.
                        oCustomOperationPanel.add(new JLabel(oTab.strErrorCode));
                    }
                    addTab(oCustomOperationInfo.getOperationName(),
                        oCustomOperationPanel);
                    // The single-column grid is set after the child is added and takes effect on
                    // the next layout pass, stretching the child over the panel.
                    oCustomOperationPanel.setLayout(new GridLayout(0, 1));
                }
            }
        }
    }

    // 获得选择的设备id
    private Integer getSelectedDevID()
    {
        // Returns -1 unless exactly one device is selected. For example, {4} gives 4 while {4, 5}
        // or null gives -1.
        int iDevId = -1;
        if((null != m_iSelectedDevIDs) && (1 == m_iSelectedDevIDs.length))
        {
            iDevId = m_iSelectedDevIDs[0];
        }
        return iDevId;
    }

    /**
     * One custom-operation tab's container, which is also a selection listener. setCustomTab
     * snapshots the selected device and its device info at build time, so later selections through
     * this panel use that snapshot rather than the current selection.
     */
    class CustomOperationPanel extends JPanel implements
        IDeviceInfoSelectionListener
    {
        private static final long serialVersionUID = 8323456802566717551L;
        private ICustomOperationInfo m_oCustomOperationInfo;
        private AbstractCustomOperationTab m_oAbstractCustomOperationTab;
        private Integer m_oSelectedDevice = null;
        private DeviceInfoImp[] m_oDeviceInfo = null;

        /**
         * @return the customOperationInfo
         */
        public ICustomOperationInfo getCustomOperationInfo()
        {
            return m_oCustomOperationInfo;
        }

        /**
         * @param customOperationInfo
         *            the customOperationInfo to set
         */
        public void setCustomOperationInfo(
            ICustomOperationInfo customOperationInfo)
        {
            m_oCustomOperationInfo = customOperationInfo;
        }

        public void setCustomTab(
            AbstractCustomOperationTab oAbstractCustomOperationTab)
        {
            m_oAbstractCustomOperationTab = oAbstractCustomOperationTab;
            // Taken at build time, which is just after the outer panel has stored the new IDs.
            m_oSelectedDevice = getSelectedDevID();
            m_oDeviceInfo = getDeviceInfo();
        }

        private AbstractCustomOperationTab getCustomTab()
        {
            return m_oAbstractCustomOperationTab;
        }

        /**
         * Hands the engine's listener slot to this panel's tab, but only while the tab is on
         * screen. Any exception is traced and swallowed, so a failing tab does not break the
         * selection flow.
         */
        private void processSelection()
        {
            try
            {
                // Re-enables the refresh button of the previously active custom tab, because
                // enableAllTabs had turned every custom refresh button off.
                if((null != m_oLastSelectedCustomOperationPanel)
                    && (m_oLastSelectedCustomOperationPanel.m_oAbstractCustomOperationTab instanceof AbstractCustomOperationTab))
                {
                    m_oLastSelectedCustomOperationPanel.m_oAbstractCustomOperationTab
                        .setRefreshBtnState(true);
                }

                if((null != m_oAbstractCustomOperationTab)
                    && (m_oAbstractCustomOperationTab.isShowing()))
                {
                    // Recorded only when the tab is actually showing, so hidden panels never
                    // become the last selected one.
                    m_oLastSelectedCustomOperationPanel = this;
                    CustomOperationEngine.getInstance()
                        .addCustomOperationListener(
                            m_oAbstractCustomOperationTab,
                            m_oSelectedDevice);
                    m_oAbstractCustomOperationTab
                        .setSelectedDeviceInfo(m_oDeviceInfo);
                }
            }
            catch(Exception e)
            {
                DCDebugTracer.trace(e);
            }
        }

        /**
         * @see IDeviceInfoSelectionListener#onDeviceInfoSelection(DeviceSelectionEvent eventObject)
         */
        @Override
        public void onDeviceInfoSelection(DeviceSelectionEvent oEvent)
        {
            // The work is deferred to the event dispatch thread, so isShowing is checked after
            // pending tab switches have been applied.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    processSelection();
                }
            });
        }

        /**
         * Releases the references held by this panel.
         */
        public void disposePanel()
        {
            // Drops every reference held here, including the entries of the device info array.
            // Calling it a second time only reassigns nulls.
            m_oCustomOperationInfo = null;
            m_oAbstractCustomOperationTab = null;
            m_oSelectedDevice = null;
            int length;
            if(null != m_oDeviceInfo)
            {
                length = m_oDeviceInfo.length;
                for(int i = 0; i < length; i++)
                {
                    m_oDeviceInfo[i] = null;
                }
                m_oDeviceInfo = null;
            }
        }
    }

    /**
     * Builds the tab for one custom operation against all currently selected devices that resolve.
     */
    private ICustomOperationEngine.CustomOpTab getCustomOpTab(
        ICustomOperationInfo customOperationInfo)
    {
        DeviceInfoImp[] oArrDeviceInfo = getDeviceInfo();
        // 记录单机版下选择的设备列表
        DCFrameWorkUtil.setSelDevLstInSA(oArrDeviceInfo);
        return CustomOperationEngine.getInstance().initCustomTabOperation(
            customOperationInfo,
            oArrDeviceInfo);
    }

    /**
     * Converts the selected IDs into engine-side device records. Unknown IDs are skipped, so the
     * result can be shorter than the selection: IDs {7, 9} with 9 unknown give an array of length
     * 1. No IDs give an empty array, never null.
     */
    private DeviceInfoImp[] getDeviceInfo()
    {
        int iSelectDevCount = 0;
        if(null != m_iSelectedDevIDs)
        {
            iSelectDevCount = m_iSelectedDevIDs.length;
        }
        DeviceInfoImp deviceInfo = null;
        List<DeviceInfoImp> deviceInfoImpLst = new ArrayList<DeviceInfoImp>(0);

        for(int i = 0; i < iSelectDevCount; i++)
        {
            DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance()
                .getDevice(m_iSelectedDevIDs[i]);
            if(oDeviceInfo != null)
            {
                deviceInfo = new DeviceInfoImp();
                // A device without a version object keeps the record's default version.
                if(null != oDeviceInfo.getDevVersion())
                {
                    deviceInfo.setDevVersion(oDeviceInfo.getDevVersion()
                        .getDevVersion());
                }
                deviceInfo.setDevID(oDeviceInfo.getDevId());
                deviceInfo.setDevIPAddress(oDeviceInfo.getDevIPAddress());
                deviceInfo.setDevName(oDeviceInfo.getDevName());
                // Each found device is expected to carry type info, because its type ID and name
                // are read from it directly.
                deviceInfo.setDevTypeID(oDeviceInfo.getDeviceTypeInfo()
                    .getDevTypeID());
                deviceInfo.setDevTypeName(oDeviceInfo.getDeviceTypeInfo()
                    .getDevTypeName());
                deviceInfo.setDevTypeVersionID(oDeviceInfo.getDevTypeVersionId());
                deviceInfoImpLst.add(deviceInfo);
            }
        }
        return deviceInfoImpLst.toArray(new DeviceInfoImp[0]);

    }

    /**
     * Remove all custom tabs that follow the default tabs.
     */
    private synchronized void removeCustomTab()
    {
        // Iterates from the last tab downward so that removing a tab does not shift the indices
        // still to be visited. Every tab after the default tabs must be a CustomOperationPanel, or
        // the cast fails.
        int iTabCount = getTabCount();
        // For example, with board at 0, backup at 1 and four tabs, indices 3 and 2 are removed.
        // With both indices at -1, every tab down to 0 is treated as a custom tab.
        for(int i = iTabCount - 1; i > Math.max(BOARD_INFO_TAB_INDEX, BACKUP_FILE_INFO_TAB_INDEX); i--)
        {
            CustomOperationPanel oCustomOperationPanel = (CustomOperationPanel)getComponentAt(i);
            AbstractCustomOperationTab oCustomTab = oCustomOperationPanel.getCustomTab();
            // Panels built with only an error label have no custom tab, so they are just removed
            // without unregistering anything.
            if(null != oCustomTab)
            {
                CustomOperationEngine.getInstance().removeCustomOperationListener(
                    oCustomTab);
                oCustomOperationPanel.removeAll();
                oCustomOperationPanel.disposePanel();
            }
            removeTabAt(i);
        }
    }

    /*
     * 根据设备选择事件刷新各标签页
     */
    public synchronized void notifyEvent(DeviceSelectionEvent eventObject)
    {
        int[] iSelDevIDs = null;
        // A null event changes nothing, not even the stored selection.
        if(null == eventObject)
        {
            return;
        }

        iSelDevIDs = eventObject.getSelectedDevIds();

        if(null != iSelDevIDs)
        {
            int iSelectRowCount = 0;
            iSelectRowCount = iSelDevIDs.length;
            // Zero or several devices both reset the view. For example, selecting three devices
            // removes the custom tabs, disables every tab and empties the board and backup panels.
            if(iSelectRowCount > 1 || iSelectRowCount == 0)
            {
                // Unselect all other nodes and select none.
                removeCustomTab();
                enableAllTabs(false);
                if(null != m_oBackupInfoPanel)
                {
                	//清空画面显示信息
                    m_oBackupInfoPanel.removeAllComponent();
                    m_oBackupInfoPanel.updateUI();
                }
                if(null != m_oBoardInfoPanel)
                {
                	//清空画面显示信息
                    m_oBoardInfoPanel.removeAllComponent();
                    m_oBoardInfoPanel.updateUI();
                }
                return;
            }
        }

        if(eventObject instanceof DeviceSelectionEvent)
        {
            DeviceSelectionEvent oEventObject = eventObject;
            // A null ID array gets the same reset as an empty or multiple selection.
            if(null == oEventObject.getSelectedDevIds())
            {
                removeCustomTab();
                enableAllTabs(false);
                if(null != m_oBackupInfoPanel)
                {
                    m_oBackupInfoPanel.removeAllComponent();
                    m_oBackupInfoPanel.updateUI();
                }
                if(null != m_oBoardInfoPanel)
                {
                    m_oBoardInfoPanel.removeAllComponent();
                    m_oBoardInfoPanel.updateUI();
                }
                return;
            }

            // A backup refresh event only reloads the backup tab, and only if it is the selected
            // tab. Custom tabs and enable states are left as they are.
            if(DeviceSelectionEvent.BACK_UP_REFRESH_EVENT == oEventObject.getEventType())
            {
                if(BACKUP_FILE_INFO_TAB_INDEX == getSelectedIndex())
                {
                    selectTabAtIndex(BACKUP_FILE_INFO_TAB_INDEX, false);
                }
                return;
            }
        }

        // The remembered tab index is read before tabs are rebuilt, so the user's last tab can be
        // restored afterwards.
        iSelectedTab = DeviceInfoTabChangeListener.getSelectedTabIndex();
        // Tabs are enabled before the rebuild. The checks below disable them again when the
        // selection is unusable, and in that case isRemoveTableInfo tells the chosen tab to clear
        // instead of load.
        enableAllTabs(true);

        // Remove previous custom tabs
        removeCustomTab();

        /*
         * Check the selected device and create custom tab dynamically
         */
        addCustomOpTab();
        boolean isRemoveTableInfo = false;
        // When the event comes from the tree table, the table's own row and selection counts
        // decide. Otherwise the stored IDs decide.
        if((null != eventObject.getSource())
            && (eventObject.getSource() instanceof JSortTreeTable))
        {
            JSortTreeTable table = (JSortTreeTable)eventObject.getSource();
            if(table.getRowCount() == 0)
            {
                table.clearSelection();
                DCDebugTracer
                    .trace("DC::DeviceInfoTabPanel.notifyEvent(table.getRowCount( ) == 0)");
                enableAllTabs(false);
                isRemoveTableInfo = true;
            }
            else if(table.getSelectedRowCount() != 1)
            {
                DCDebugTracer
                    .trace("DC::DeviceInfoTabPanel.notifyEvent(table.getSelectedRowCount( ) != 1)");
                enableAllTabs(false);
                isRemoveTableInfo = true;
            }
        }
        else if(null != m_iSelectedDevIDs && 0 != m_iSelectedDevIDs.length)
        {
            if(m_iSelectedDevIDs.length != 1)
            {
                DCDebugTracer
                    .trace("DC::DeviceInfoTabPanel.notifyEvent(m_iSelectedDevIDs.length != 1)");
                enableAllTabs(false);
                isRemoveTableInfo = true;
            }
            else
            {
                int iSelDevID = m_iSelectedDevIDs[0];
                // A single device with no IP address, or with both type and type-version IDs
                // unknown, keeps all tabs disabled and clears the shown tab.
                DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance()
                    .getDevice(iSelDevID);
                if((null != oDevInfo)
                		//设备IP地址为空
                    && (StringUtils.isNullOrEmptyStr(oDevInfo.getDevIPAddress()) 
                    		//或者，设备类型ID是未知类型，且设备版本ID是未知类型
                        || (DCConstants.UNKNOW_TYPE_ID == oDevInfo.getDeviceTypeInfo()
                            .getDevTypeID() && DCConstants.UNKNOW_TYPE_ID == oDevInfo
                            .getDeviceTypeInfo()
                            .getDevTypeVersionId())))
                {
                	//所有tab页面设置为灰色
                    enableAllTabs(false);
                    isRemoveTableInfo = true;
                }
            }
        }
        else
        {
            if(null == m_iSelectedDevIDs)
            {
                DCDebugTracer
                    .trace("DC::DeviceInfoTabPanel.notifyEvent(null == m_iSelectedDevIDs)");
            }
            else
            {
                DCDebugTracer
                    .trace("DC::DeviceInfoTabPanel.notifyEvent(m_iSelectedDevIDs.length = "
                        + m_iSelectedDevIDs.length + ")");
            }
            enableAllTabs(false);
            isRemoveTableInfo = true;
        }

        // Tab 0 is the fallback whenever the remembered tab cannot be used.
        int iDefaultTabToSelect = 0;
        // The board tab is disabled on its own when the first device's type does not support the
        // board-version operation, even if the other tabs stay enabled.
        if(!isGetBoardVersionSupported(eventObject) && 0 <= BOARD_INFO_TAB_INDEX)
        {
            setEnabledAt(BOARD_INFO_TAB_INDEX, false);
        }

        // The remembered index is unusable when it is negative or past the last tab. For example,
        // with 3 tabs, index 3 gives 3 < 4, so tab 0 is selected and then the first enabled tab.
        if((0 > iSelectedTab)
            || (getTabCount() < iSelectedTab + 1))
        {
            selectTabAtIndex(iDefaultTabToSelect, isRemoveTableInfo);
            for(int i = 0; i < getTabCount(); i++)
            {
                if(isEnabledAt(i))
                {

                    selectTabAtIndex(i, isRemoveTableInfo);
                    return;
                }
            }
        }
        else
        {
            // The remembered tab was disabled by the checks above.
            if(!isEnabledAt(iSelectedTab))
            {
                if(!DCFrameWorkUtil.getIsSingleClient())
                {
                    for(int i = 0; i < getTabCount(); i++)
                    {
                        // Before moving to the first enabled tab, the backup panel is given the
                        // latest event when that tab is the backup tab.
                        if(BACKUP_FILE_INFO_TAB_INDEX == i && isEnabledAt(i) && null != m_oBackupInfoPanel)
                        {
                            m_oBackupInfoPanel.onDeviceInfoSelection(m_oEvent);
                        }
                        if(isEnabledAt(i))
                        {
                            selectTabAtIndex(i, isRemoveTableInfo);
                            return;
                        }
                    }
                }
                else if(!isEnabledAt(iDefaultTabToSelect))
                {
                    // In a single client with tab 0 also disabled, the remembered tab is
                    // reselected with clearing forced.
                    selectTabAtIndex(iSelectedTab, true);
                }
                else
                {
                    selectTabAtIndex(iDefaultTabToSelect, isRemoveTableInfo);
                }
            }
            else
            {
                selectTabAtIndex(iSelectedTab, isRemoveTableInfo);
            }
        }
    }

    /**
     * Selects the given tab, or refreshes/clears it if it is already selected.
     * 
     * @param iTabIndex
     * @param isRemoveTableInfo
     */
    private void selectTabAtIndex(int iTabIndex, boolean isRemoveTableInfo)
    {
        int iCurrentSelectedIndex = getSelectedIndex();
        if(iTabIndex != iCurrentSelectedIndex)
        {
            if(0 <= iCurrentSelectedIndex)
            {
                setSelectedIndex(iTabIndex);
            }
            return;
        }
        if(BOARD_INFO_TAB_INDEX == iTabIndex)
        {
            if(isRemoveTableInfo)
            {
                m_oBoardInfoPanel.removeAllComponent();
                m_oBoardInfoPanel.updateUI();
            }
            else
            {
                m_oBoardInfoPanel.onDeviceInfoSelection(m_oEvent);
            }
        }
        else if(BACKUP_FILE_INFO_TAB_INDEX == iTabIndex)
        {
            if(isRemoveTableInfo)
            {
                // Clearing the backup panel is deferred to the event dispatch thread, after the
                // current tab work.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        m_oBackupInfoPanel.removeAll();
                        m_oBackupInfoPanel.updateUI();
                    }
                });
            }
            else
            {
            	//重新设置备份与恢复tab的页面信息
            	m_iSelectedDevIDs = m_oEvent.getSelectedDevIds();
                // An empty ID array from the stored event disables the backup tab, but the panel
                // is still given the event.
                if(null != m_iSelectedDevIDs && 0 == m_iSelectedDevIDs.length)
                {
                    setEnabledAt(iTabIndex, false);
                }
                m_oBackupInfoPanel.onDeviceInfoSelection(m_oEvent);
            }
        }
    }

    /**
     * To enable/disable all tabs depending on boolean parameter
     * 
     * @param flag
     */
    private void enableAllTabs(boolean flag)
    {
        Component deviceInfoObj;
        AbstractCustomOperationTab tabModulObj;

        int iTabCount = getTabCount();
        for(int index = 0; index < iTabCount; index++)
        {
            setEnabledAt(index, flag);

            /*
             * Set all the custom tabs to default value of button 'refresh' as
             * false
             */
            deviceInfoObj = getComponentAt(index);
            if(deviceInfoObj instanceof CustomOperationPanel)
            {
            	//获得操作数据
                tabModulObj = ((CustomOperationPanel)deviceInfoObj).getCustomTab();
                if(tabModulObj instanceof AbstractCustomOperationTab)
                {
                    tabModulObj.setRefreshBtnState(false);
                }
            }
        }

        if(null != m_oBoardInfoPanel)
        {
            if(iSelectedTab == BOARD_INFO_TAB_INDEX)
            {
                m_oBoardInfoPanel.setRefreshBtnStatus(flag);
            }
        }
    }

    /**
     * @see IDeviceInfoSelectionListener#onTreeInit(DCEventObject oEventObject)
     */
    public void onTreeInit(DCEventObject oEventObject)
    {
        return;
    }

    /**
     * Support is judged from the first device in the event, by looking up operation 5, 13 in its
     * type configuration. It is false when there are no IDs, the device is unknown, or there is no
     * configuration or operation. The operation found is treated as an IOtherOperation.
     */
    private boolean isGetBoardVersionSupported(DeviceSelectionEvent eventObject)
    {
        int[] iDevIDs = eventObject.getSelectedDevIds();
        if((null == iDevIDs) || (0 == iDevIDs.length))
        {
            return false;
        }

        // Get selected device object
        DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance()
            .getDevice(eventObject.getSelectedDevIds()[0]);

        if(null == oDeviceInfo)
        {
            return false;
        }

        IDeviceTypeConfigModel deviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
            .getDeviceTypeConfigModel(
                oDeviceInfo.getDeviceTypeInfo(),
                m_iSelectedDevIDs);
        if(null == deviceTypeConfigModel)
        {
            return false;
        }

        IOperation oGetBoardOperationObj = deviceTypeConfigModel
            .getOperationObj(
                5,
                13);

        if(null == oGetBoardOperationObj)
        {
            return false;
        }

        return ((IOtherOperation)oGetBoardOperationObj).isSupported();
    }

    /**
     * Dispose the panel.
     */
    public void disposePanel()
    {
        // Custom tabs are unregistered from the engine and disposed first; removeAll detaches the
        // remaining tabs.
        removeCustomTab();
        // The last-selected panel may already have been disposed by removeCustomTab. Disposing it
        // again only reassigns null fields.
        if(null != m_oLastSelectedCustomOperationPanel)
        {
            m_oLastSelectedCustomOperationPanel.disposePanel();
            m_oLastSelectedCustomOperationPanel = null;
        }
        if(null != m_oBoardInfoPanel)
        {
            m_oBoardInfoPanel.disposePanel();
            m_oBoardInfoPanel = null;
        }
        if(null != m_oBackupInfoPanel)
        {
            m_oBackupInfoPanel.disposePanel();
            m_oBackupInfoPanel = null;
        }
        // Detaches the remaining fixed tabs after their panels have released their own resources.
        removeAll();
    }

    /**
     * onDeviceInfoSelection gets notified when user selects a different device
     * 
     * @see IDeviceInfoSelectionListener#onDeviceInfoSelection(DeviceSelectionEvent
     * eventObject)
     */
    @Override
    public void onDeviceInfoSelection(DeviceSelectionEvent oEvent)
    {
        // The event and IDs must be stored before notifyEvent, because its helpers read these
        // fields rather than the argument.
        m_oEvent = oEvent;
        m_iSelectedDevIDs = oEvent.getSelectedDevIds();
        notifyEvent(oEvent);
    }

    public int[] getSelectedDevIds()
    {
        return m_iSelectedDevIDs;
    }

    /**
     * Returns -1 when there is no board tab.
     */
    public int getBoardInfoTabIndex()
    {
        return BOARD_INFO_TAB_INDEX;
    }

    /**
     * Returns -1 when there is no backup tab.
     */
    public int getBackupFileTabIndex()
    {
        return BACKUP_FILE_INFO_TAB_INDEX;
    }

}
