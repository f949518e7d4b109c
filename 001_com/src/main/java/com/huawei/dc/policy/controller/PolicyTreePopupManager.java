/*
 * Builds the right-click menu for the policy tree and sets which of its items are enabled or
 * visible for the selected node. The constructor loads the menu once through the shared
 * PopupMenuManager and keeps its ID-to-item map, so every later lookup goes through
 * getMenuItemForID. Each loadMenu call reuses that same menu: it first resets every item from the
 * privilege check, then narrows them for a policy node or a submap node. The start and stop items
 * depend on counts of device states in the policy. The move item depends on the devices selected
 * in the panel and on the number of policies.
 */
package com.huawei.dc.policy.controller;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.view.PolicyTreeNodeInfo;
import com.huawei.dc.policy.view.PolicyTreePanel;

import gnu.trove.THashMap;
import gnu.trove.TIntArrayList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>
 * Title: 策略管理树上右键事件
 * </p>
 */

public class PolicyTreePopupManager
{
    /**
     * Source of the policy tree and of the selected device IDs; clearUpObject sets it to null, so
     * loadMenu must not run after that.
     */
    private PolicyTreePanel m_oPolicyTreePanel = null;


    /**
     * Raw map from menu item ID to menu item, filled from the loaded menu file; it is read by ID
     * on every lookup.
     */
    private HashMap m_oPolicyMenuItemMap;

    private static final String POLICY_TREE_POPUP_MENU_FILE = "policytreepopupmenu";

    private JTree m_oPolicyTree = null;

    /**
     * Starts true, and checkUserPrivileges leaves it unchanged in single-client mode, so there the
     * menu is always fully enabled.
     */
    private boolean m_hasPolicyMgrPrivilege = true;

    /**
     * The single menu instance returned by every loadMenu call; its item states carry over between
     * calls until they are reset.
     */
    private JPopupMenu m_oPolicyTreePopupMenu;

    /**
     * The handler is passed to the loader together with the menu file name, and the item map is
     * fetched from the same manager right after loading.
     */
    public PolicyTreePopupManager(PolicyTreeMenuItemHandler oPolicyTreeMenuItemHandler)
    {
        // 保存策略树面板
        m_oPolicyTreePanel = oPolicyTreeMenuItemHandler.getPolicyTreePanel();
        // 加载右键菜单文件
        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        m_oPolicyTreePopupMenu = oPopupMenuManager.load(oPolicyTreeMenuItemHandler, POLICY_TREE_POPUP_MENU_FILE);
        // 保存右键菜单
        m_oPolicyMenuItemMap = oPopupMenuManager.getMenuItemMap();
    }

    /**
     * 查询用户是否有策略管理权限
     */
    private void checkUserPrivileges()
    {
        // 单机版策略管理无需权限
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            // Returning here skips the assignment below, so the flag keeps its current value.
            return;
        }
        // 判断是否有策略管理权限
        m_hasPolicyMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43976);
    }

    /**
     * 加载菜单
     * 
     * @return 菜单
     */
    public JPopupMenu loadMenu()
    {
        // 检查权限
        checkUserPrivileges();
        // 首先激活所有菜单项
        enableAllMenuItem(m_hasPolicyMgrPrivilege);
        // These three items are hidden for submap nodes, and the menu is reused, so they must be
        // shown again here or they would stay hidden after a submap popup.
        MenuUtil.visibleMenuItem(getMenuItemForID("ModifyPolicy"), true);
        MenuUtil.visibleMenuItem(getMenuItemForID("ViewPolicy"), true);
        MenuUtil.visibleMenuItem(getMenuItemForID("DeletePolicy"), true);
        // 获取当前选中的树节点
        m_oPolicyTree = m_oPolicyTreePanel.getPolicyTree();

        // Assumes a node is selected; with no selection, getSelectionPath returns null and this
        // line throws.
        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath().getLastPathComponent();

        // Each tree node must carry a PolicyTreeNodeInfo as its user object, or the cast fails.
        PolicyTreeNodeInfo oPolicyNodeInfo = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
        // 有权限，并且点击在策略节点上
        if (m_hasPolicyMgrPrivilege && oPolicyNodeInfo.getNodeType() == PolicyTreeNodeInfo.NODE_TYPE_POLICY)
        {
            // 策略节点
            enablePolicyNodeMenu(oPolicyNodeInfo);
        }
        else if (m_hasPolicyMgrPrivilege && oPolicyNodeInfo.getNodeType() == PolicyTreeNodeInfo.NODE_TYPE_SUBMAP)
        {
            // 子网节点
            enableSubmapNodeMenu(oPolicyNodeInfo);
        }
        // Without privilege, or for any other node type, items keep the state set by
        // enableAllMenuItem.
        return m_oPolicyTreePopupMenu;
    }

    /**
     * 激活策略节点右键菜单项
     * 
     * @param oPolicyNodeInfo 树节点策略信息
     */
    private void enablePolicyNodeMenu(PolicyTreeNodeInfo oPolicyNodeInfo)
    {
        // 获取策略信息
        int iPolicyID = oPolicyNodeInfo.getPolicyID();
        // The default policy cannot be deleted, so its delete item is disabled even when
        // privileged.
        if (iPolicyID == PolicyConstants.DEFAULT_POLICY_ID)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("DeletePolicy"), false);
        }
        // 设置新建菜单项状态
        setCreateMenuState();
        // 设置启动，停止策略保存菜单项状态
        setStartAndStopMenuState(iPolicyID, "");
        // 设置移动菜单项状态
        setMoveMenuState(iPolicyID, "");
    }

    /**
     * 激活子网节点右键菜单项
     * 
     * @param oPolicyNodeInfo 树节点策略信息
     */
    private void enableSubmapNodeMenu(PolicyTreeNodeInfo oPolicyNodeInfo)
    {
        // 获取策略信息
        int iPolicyID = oPolicyNodeInfo.getPolicyID();
        // The submap ID is used below to narrow the device states to this submap, whereas policy
        // nodes pass an empty ID.
        SubMapInfo oSubmap = oPolicyNodeInfo.getSubMapInfo();

        // Modify, view and delete act on a whole policy, so they are hidden rather than disabled
        // on a submap node.
        MenuUtil.visibleMenuItem(getMenuItemForID("ModifyPolicy"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("ViewPolicy"), false);
        MenuUtil.visibleMenuItem(getMenuItemForID("DeletePolicy"), false);
        setStartAndStopMenuState(iPolicyID, oSubmap.m_strSubMapID);
        setMoveMenuState(iPolicyID, oSubmap.m_strSubMapID);
    }

    /**
     * 激活所有右键菜单项
     * 
     * @param bEnable true为激活，false为禁用
     */
    private void enableAllMenuItem(boolean bEnable)
    {
        // Goes through every item loaded from the menu file, so an item added to that file is
        // reset here without any code change.
        Iterator<String> oMenuItemIterator = m_oPolicyMenuItemMap.keySet().iterator();
        while (oMenuItemIterator.hasNext())
        {
            String strMenuItemID = oMenuItemIterator.next();
            JMenuItem oMenuItem = getMenuItemForID(strMenuItemID);
            MenuUtil.enableMenuItem(oMenuItem, bEnable);
        }
    }

    /**
     * New policy stays as enableAllMenuItem left it unless the device manager reports no devices
     * or a null array.
     */
    private void setCreateMenuState()
    {
        DeviceInfo[] oDevInfos = DeviceInfoManagerImpl.getInstance().getDevices();
        if (null == oDevInfos || oDevInfos.length == 0)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("NewPolicy"), false);
        }
    }

    /**
     * 设置START,STOP_SAVE,START,STOP备份菜单项状态
     * 
     * @param iPolicyID int ，策略ID
     * @param sSubmapID String
     */
    private void setStartAndStopMenuState(int iPolicyID, String sSubmapID)
    {
        // 获取策略对象
        PolicyInfo oPolicyInfo = PolicyManager.getInstance().getPolicyInfo(iPolicyID);
        // 获取策略设备动作状态
        int iSaveRun = 0;
        // One counter per outcome; any state value not matched by a case below is counted nowhere,
        // yet it still counts toward iLength.
        int iSaveStop = 0;
        int iSaveNotSupport = 0;
        int iBackupRun = 0;
        int iBackupStop = 0;
        int ibackupNotsupport = 0;
        // Device states for the whole policy, or for a single submap when sSubmapID is set; the
        // policy returned by getPolicyInfo must not be null.
        THashMap<Integer, DevicePolicyState> oDevHm = oPolicyInfo.getDevicePolicyStateHm(sSubmapID);
        // With no devices, all four items are disabled and the method returns before the
        // deployment-domain check.
        if (null == oDevHm || oDevHm.size() == 0)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("StartSavePolicy"), false);
            MenuUtil.enableMenuItem(getMenuItemForID("StopSavePolicy"), false);
            MenuUtil.enableMenuItem(getMenuItemForID("StartBackupPolicy"), false);
            MenuUtil.enableMenuItem(getMenuItemForID("StopBackupPolicy"), false);
            return;
        }

        // Total device count, which the enable rules below compare against the per-state sums.
        int iLength = oDevHm.size();

        int iSaveState = -1;
        int iBackupState = -1;
        Set<Map.Entry<Integer, DevicePolicyState>> oDevSet = oDevHm.entrySet();
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
        Map.Entry<Integer, DevicePolicyState> element = null;
        DevicePolicyState oDev = null;
        while (oDevItor.hasNext())
        {
            element = oDevItor.next();
            oDev = element.getValue();
            // 支持配置变更保存以呈现出来的为准
            boolean bSupportSave = oPolicyInfo.isDevSupportSavePolicy(oDev, 1);
            // 配置变更保存策略状态
            iSaveState = oDev.getSavePolicyState();
            // 获取定时备份的状态
            iBackupState = oDev.getBakcupPolicyState();
            if (bSupportSave)
            {
                // 0为运行，1为停止
                switch (iSaveState)
                {
                    case 0:
                        iSaveRun++;
                        break;
                    case 1:
                        iSaveStop++;
                        break;
                    default:
                        break;
                }
            }
            else
            {
                iSaveNotSupport++;
            }
            // 0为运行，1为停止，3为不支持
            switch (iBackupState)
            {
                case 0:
                    iBackupRun++;
                    break;
                case 1:
                    iBackupStop++;
                    break;
                // Case 3 falls into default, which only breaks, so it counts the device just once.
                case 3:
                    ibackupNotsupport++;
                default:
                    break;
            }
        }

        // An item is disabled when every device is already in the target state or does not support
        // it. For example, with 3 devices, 2 saving and running and 1 not supporting save, run +
        // not supported = 3, so Start is off, while stop + not supported = 1, so Stop is on.
        boolean bStartSaveEnable = (iSaveRun == iLength || iSaveRun + iSaveNotSupport == iLength) ? false : true;
        boolean bStopSaveEnable = (iSaveStop == iLength || iSaveStop + iSaveNotSupport == iLength) ? false : true;
        boolean bStartbackupEnable = (iBackupRun == iLength || iBackupRun + ibackupNotsupport == iLength) ? false : true;
        boolean bstopbackupEnable = (iBackupStop == iLength || iBackupStop + ibackupNotsupport == iLength) ? false : true;

        MenuUtil.enableMenuItem(getMenuItemForID("StartSavePolicy"), bStartSaveEnable);
        MenuUtil.enableMenuItem(getMenuItemForID("StopSavePolicy"), bStopSaveEnable);
        MenuUtil.enableMenuItem(getMenuItemForID("StartBackupPolicy"), bStartbackupEnable);
        MenuUtil.enableMenuItem(getMenuItemForID("StopBackupPolicy"), bstopbackupEnable);

        // 服务器既未部署接入域(1)也未部署路由域(2)时，禁用配置变更保存菜单项
        int iServerDeployDomian = DCFrameWorkUtil.getServerDeployDomain();
        // Bit 0 marks the access domain and bit 1 the route domain; value 3 has both, and 0 has
        // neither.
        boolean bAccess = (iServerDeployDomian & 1) != 0;
        boolean bRoute = (iServerDeployDomian & 2) != 0;

        // This runs after the count-based settings and overrides them for the two save items only.
        if (!bAccess && !bRoute)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("StartSavePolicy"), false);
            MenuUtil.enableMenuItem(getMenuItemForID("StopSavePolicy"), false);
        }
    }

    /**
     * Only ever disables MovePolicy. It does so when no devices are selected under this policy or
     * submap, or when the policy count is exactly 0 or 2.
     */
    private void setMoveMenuState(int iPolicyID, String sSubmapID)
    {
        TIntArrayList oDevLst = m_oPolicyTreePanel.getSelectedDevIDLst(iPolicyID, sSubmapID);

        // 获取策略数量
        int oPolicyLstSize = PolicyManager.getInstance().getPolicyCount();

        if (null == oDevLst || oDevLst.size() == 0 || 0 == oPolicyLstSize || 2 == oPolicyLstSize)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("MovePolicy"), false);
        }
    }

    /**
     * 根据右键菜单项ID,获取菜单项
     * 
     * @param strMenuItemID 菜单项ID，与配置文件中菜单项的ID相同
     * @return JMenuItem
     */
    public JMenuItem getMenuItemForID(String strMenuItemID)
    {
        // Returns null for an ID not defined in the menu file, and assumes every map value is a
        // JMenuItem.
        return (JMenuItem) m_oPolicyMenuItemMap.get(strMenuItemID);
    }

    /**
     * 清除缓存
     */
    public void clearUpObject()
    {
        // Releases the panel and tree references; the menu and item map are kept.
        m_oPolicyTreePanel = null;
        m_oPolicyTree = null;
    }

}
