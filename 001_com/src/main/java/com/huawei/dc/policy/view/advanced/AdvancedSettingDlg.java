/*
 * Modal dialog for editing per-device-type advanced settings of a scheduled policy, working on a
 * clone of the policy it is given. initGUI fills a new, empty policy with default device-type
 * properties, filters them through getDevTypePro and isDevTypeExist, and hands the result to one
 * AllDomainTablePanel above an OK/Cancel row. On OK, unless in view mode, the panel's list is
 * collected and a resource-allocation check is run through PolicyManager. Only if that check
 * passes is the list written to the policy PolicyManager holds under the same ID.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.common.asndatacenter.AsnDCPolicyDevIdBakNumLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.controller.PolicyUtil;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.huawei.dc.policy.model.PolicyInfo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 功能描述：预约计划高级设置对话框
 */
public class AdvancedSettingDlg extends DCModalDialog {

    private static final long serialVersionUID = 2213043491313379537L;

    /**
    * 接入NE Tab索引定义
    */
    public static final int TAB_INDEX_ACCESS = 0;
    
    /**
    * OptiX NE Tab索引定义
    */
    public static final int TAB_INDEX_OPTIX = 1;
    
    /**
    * Router NE Tab索引定义
    */
    public static final int TAB_INDEX_ROUTE = 2;
    
    /**
    * 全域NE Tab索引定义
    */
    public static final int TAB_INDEX_ALLDOMAIN = 3;
    
    /**
     * Tabbed窗体
     */
    private JTabbedPane m_oSettingTabPane = null;
    
    /**
     * 接入设备
     */
    AdvancedMainPanel m_oAccessNEPanel = null;
    
    /**
     * OptiX设备
     */
    AdvancedMainPanel m_oOptixNEPanel = null;
    
    /**
     * Router NE
     */
    AdvancedMainPanel m_oRouteNEPanel = null;
    
    /**
     * 全域NE
     */
    AdvancedMainPanel m_oAllDomainNEPanel = null;
    
    /**
     * 按钮Panel
     */
    private JPanel m_oButtonPnl = null;
    
    /**
     * 策略信息（副本）
     */
    private PolicyInfo m_oPolicyInfo = null;
    
    /**
     * Command type passed to the panel; the value 1 is treated as view-only by
     * oKButton_ActionPerformed, which then saves nothing.
     */
    private int m_iCmdType = 0;
    
    /**
     * 构造方法
     * @param oPolicyInfo:策略信息，对话框使用其副本
     * @param iCmdType
     */
    public AdvancedSettingDlg(PolicyInfo oPolicyInfo, int iCmdType)
    {
        // The dialog edits a clone, so changes made in the panels do not reach the caller's
        // object; Cancel simply discards them, and OK stores results through PolicyManager
        // instead.
        m_oPolicyInfo = (PolicyInfo) CloneUtil.getClone(oPolicyInfo);
        m_iCmdType = iCmdType;
        initGUI();
    }
    
    /**
     * 初始化组件
     */
    private void initGUI()
    {
        setResizable(true);
        setSize(new Dimension(850, 550));
        setTitle(ResourceManager.getInstance().getResString(
            "POLICY_ADVANCED_SETTING_DLG_TLE"));
        
        // Two-row GridBag: row 0 holds the settings panel with weights 1.0 so it absorbs all
        // resizing, row 1 holds the buttons with weight 0 anchored east.
        setLayout(new GridBagLayout());
        m_oSettingTabPane = new JTabbedPane();
        
        // 初始化对话框底部按钮面板
        initButtonPanel();
        // 初始化各个面板
        if ((null == m_oPolicyInfo.getPolicyDevTypePropLst() || m_oPolicyInfo.getPolicyDevTypePropLst().size() == 0)
            && m_oPolicyInfo.getPolicyID() == -1)
        {
            // A policy with ID -1 and no properties is treated as new: defaults are fetched for ID
            // -1, cloned and set on the policy, so the panel never edits the list PolicyManager
            // returned.
            List<PolicyDevTypeProperties> oDevProLst = PolicyManager.getInstance().getDeVTypeProList(-1);
            List<PolicyDevTypeProperties> oCloneProLst = (List<PolicyDevTypeProperties>) CloneUtil.getClone(oDevProLst);
            m_oPolicyInfo.setPolicyDevTypePropLst(oCloneProLst);
        }
        
        // Read after the default fill above, so the panel receives the same ID whether or not
        // defaults were added.
        int iPolicyID = m_oPolicyInfo.getPolicyID();
        // 设置全域设备类型属性列表
        List<PolicyDevTypeProperties> oAllDomainDevProLst = getDevTypePro();
        // 全域
        m_oAllDomainNEPanel = new AllDomainTablePanel(TAB_INDEX_ALLDOMAIN, iPolicyID, oAllDomainDevProLst, m_iCmdType);
        
        // 布局方式
        getContentPane().add(m_oAllDomainNEPanel,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                18, 12, 12, 12), 0, 0));
        // 把按钮面板放置在底部
        getContentPane().add(
            m_oButtonPnl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 12, 12, 12), 0, 0));
        
        // 加载帮助
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
        
    }
    
    /**
     * 初始化对话框底部按钮面板
     */
    private void initButtonPanel()
    {
        DCDebugTracer.trace("Entering initButtonPanel");
        
        m_oButtonPnl = new JPanel();
        
        // 设置OK按钮属性
        m_oOKBtn.setMaximumSize(new Dimension(85, 21));
        m_oOKBtn.setMinimumSize(new Dimension(85, 21));
        m_oOKBtn.setPreferredSize(new Dimension(85, 21));
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BTN"));
        m_oOKBtn.setEnabled(true);
        
        // 设置Cancel按钮属性
        m_oCancelBtn.setMaximumSize(new Dimension(85, 21));
        m_oCancelBtn.setMinimumSize(new Dimension(85, 21));
        m_oCancelBtn.setPreferredSize(new Dimension(85, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL_BTN"));
        m_oCancelBtn.setEnabled(true);
        
        m_oButtonPnl.setPreferredSize(new Dimension(300, 21));
        m_oButtonPnl.setMinimumSize(new Dimension(300, 21));
        
        // Vertical gap is zeroed because the panel is only 21 pixels high, the same as the
        // buttons; FlowLayout's default gap would push them past that height.
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        m_oButtonPnl.setLayout(flowLayout);
        flowLayout.setVgap(0);
        
        // 把OK按钮添加到按钮Panel中
        m_oButtonPnl.add(m_oOKBtn);
        // 把取消按钮添加到按钮Panel中
        m_oButtonPnl.add(m_oCancelBtn);
    }
    
    /**
     * 功能描述：确定按钮的响应方法
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        // 如果是查看，则直接退出
        if (m_iCmdType == 1)
        {
            // View mode closes at once, skipping both the resource check and the store.
            dispose();
            return;
        }       
                       
        // 存储
        List<PolicyDevTypeProperties> oDevProLst = new ArrayList<PolicyDevTypeProperties>();
        if (null != m_oAllDomainNEPanel)
        {
            // resetDevTypeProLst runs before the panel's m_oDevProLst field is read, so whatever
            // it updates in that list is included in what is stored.
            m_oAllDomainNEPanel.resetDevTypeProLst();
            // 存储全域高级设置
            oDevProLst.addAll(m_oAllDomainNEPanel.m_oDevProLst);
        }
        
        // 生成AsnPolicyDevIdBakNumLst对象，用于检测设备属性表中设备对应的资源分配
        AsnDCPolicyDevIdBakNumLst oAsnDevNumLst = PolicyUtil.getPolicyDevIdBakNumLst(m_oPolicyInfo, m_oPolicyInfo.getDevicePolicyStateHm());
        
        // 检测资源分配情况       
        boolean bCheckDistRoomContinue = PolicyManager.getInstance().isCheckDistRoomOK(44093, oAsnDevNumLst);
        // A failed allocation check returns with the dialog still open and nothing stored, so the
        // user can adjust and press OK again.
        if (!bCheckDistRoomContinue)
        {
            return;
        }
        
        
        // The edited list goes onto the policy PolicyManager holds for this ID, not onto the
        // dialog's clone; that managed policy is what keeps the change after dispose.
        PolicyManager.getInstance().getPolicyInfo(m_oPolicyInfo.getPolicyID()).setPolicyDevTypePropLst(oDevProLst);
        dispose();
    }
    
    
    
    /**
     * 设置默认策略设备类型属性.
     * <p>
     *          
     * @return 默认策略设备类型属性,如果无法获取不返回空
     */
    private List<PolicyDevTypeProperties> getDevTypePro()
    {
        List<PolicyDevTypeProperties> oDevTypeProLst = new ArrayList<PolicyDevTypeProperties>();
        int iDevTypeID = 0;
        int iDevTypeVerID = 0;
        IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
        DeviceTypeInfo oDevTypeInfo = null;
        
        // The loop dereferences this list, so it must be non-null here; initGUI fills it only for
        // a new policy that had none.
        List<PolicyDevTypeProperties> mOPolicyDevTypePropLst = m_oPolicyInfo.getPolicyDevTypePropLst();
        for (PolicyDevTypeProperties oDevTypePro : mOPolicyDevTypePropLst)
        {
            iDevTypeID = oDevTypePro.getDevTypeID();
            // Type info is looked up by type ID plus that type's current version ID; a property
            // whose type has no info (null) is dropped in every case.
            iDevTypeVerID = oDevMgr.getDeviceTypeVersionId(iDevTypeID);
            oDevTypeInfo = oDevMgr.getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);
            if (null == oDevTypeInfo)
            {
                continue;
            }
            // 默认预约第一次加载时存储所有设备信息            
            // 默认策略必须包含该设备类型，否则忽略该设备类型
            if (m_oPolicyInfo.isDefaultPolicy())
            {
                // A default policy keeps every property that has type info, without checking the
                // existing device types.
                oDevTypeProLst.add(oDevTypePro);
                continue;
            }
            
            // 判断该设备类型是否存在于当前现存的设备类型中
            if (isDevTypeExist(iDevTypeID))
            {
                // For other policies a property survives only if its type is among the existing
                // device types. Example: properties for types 10 and 20, with only 10 existing,
                // yield a list holding just type 10.
                oDevTypeProLst.add(oDevTypePro);
            }
        }
        // The result may be empty but never null, since it is built here from a fresh ArrayList.
        return oDevTypeProLst;
    }
    
    /**
     * 判断设备类型是否存在于当前现存的设备类型列表中
     * <p>
     *          
     * @param iDevTypeID 设备类型
     * @return 存在返回true，否则false
     */
    private boolean isDevTypeExist(int iDevTypeID)
    {
        DeviceTypeInfo[] oDevTypes = DeviceInfoManagerImpl.getInstance().getExistDeviceTypes();
        // A null or empty array of existing types returns false, so a non-default policy then
        // keeps no properties at all.
        if (null == oDevTypes || oDevTypes.length == 0)
        {
            return false;
        }
        DeviceTypeInfo oDevType = null;
        for (int i = 0; i < oDevTypes.length; i++)
        {
            oDevType = oDevTypes[i];
            // Linear scan that skips null entries and stops at the first matching type ID.
            if (null != oDevType && oDevType.getDevTypeID() == iDevTypeID)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Help topic key that initGUI registers for the F1 key on the content pane.
     */
    @Override
    protected String getCurrentContext()
    {
        return "HELP_TOPIC_POLICY_ADVANCED_SETTING";
    }
}
