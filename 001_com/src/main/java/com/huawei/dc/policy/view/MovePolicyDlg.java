/*
 * Modal dialog that moves a set of devices, given as a map from device ID to DevicePolicyState, to
 * another policy picked from a combo box. Both constructors store the map, and optionally a source
 * policy ID, then build the layout in initGUI before filling the combo in initData. The combo
 * lists an empty first entry followed by every policy except the static one (ID -1) and the
 * source. On OK, the empty entry only shows a notice. A chosen PolicyInfo must pass
 * PolicyManager's check before the devices are moved and the dialog closes.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.asndatacenter.AsnDCPolicyDevIdBakNumLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.controller.PolicyUtil;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;

import gnu.trove.THashMap;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * 转移策略至对话框
 */
public class MovePolicyDlg extends DCModalDialog
{
    private static final long serialVersionUID = 490749075747143240L;
    
    /** 通知信息 */
    private JLabel m_oNoticeInfoLbl = null;
    
    /** 目的策略标签 */
    private JLabel m_oDestPolicyLbl = null;
    
    /** 目的策略 */
    private ComboBoxWithToolTip m_oDestPolicyCombox = null;
     
    /** 按钮面板 */
    private JPanel m_oButtonPnl = null;
    
    /** 源策略 */
    private int m_iSourePolicyID = -1;
    
    /** 设备Map */
    private THashMap<Integer, DevicePolicyState> m_oDevHm = null;
    
    /**
     * 构造函数
     * @param oDevHm 设备Map
     */
    public MovePolicyDlg(THashMap<Integer, DevicePolicyState> oDevHm)
    {
        // The source ID keeps its default -1, the static policy ID, so initData leaves out no
        // policy beyond the static one.
        m_oDevHm = oDevHm;
        initGUI();
        initData();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }
    
    /**
     * 构造函数
     * @param oDevHm 设备Map
     * @param iSourcePolicyID 策略ID
     */
    public MovePolicyDlg(THashMap<Integer, DevicePolicyState> oDevHm,int iSourcePolicyID)
    {
        // This ID is left out of the target list built by initData, so the devices cannot be moved
        // to the same policy.
        m_iSourePolicyID = iSourcePolicyID;
        m_oDevHm = oDevHm;
        initGUI();
        initData();
    }
    
    /**
     * 初始化界面
     */
    private void initGUI()
    {
       // Two-column grid: notice in row 0, label and combo in row 1, separator in row 2 and
       // buttons in row 3, each spanning both columns except row 1.
       setLayout(new GridBagLayout());
       ResourceManager oRes = ResourceManager.getInstance();
       setTitle(oRes.getResString("POLICY_MOVE_DLG_TLE"));
       setSize(new Dimension(600,160));
        m_oNoticeInfoLbl = new JLabel();
        m_oNoticeInfoLbl.setText(StringUtils.getHtmlString(oRes.getResString("POLICY_MOVE_NOTICE")));
        
        m_oDestPolicyLbl = new JLabel();
        m_oDestPolicyLbl.setText(oRes.getResString("POLICY_MOVE_DEST_LBL"));
        m_oDestPolicyLbl.setPreferredSize(new Dimension(200,20));
        m_oDestPolicyLbl.setMinimumSize(new Dimension(200,20));
        
        m_oDestPolicyCombox = new ComboBoxWithToolTip();
        m_oDestPolicyCombox.setName("policy_MovePolicyDlg_m_oDestPolicyCombox");
        m_oDestPolicyCombox.setPreferredSize(new Dimension(400,20));
        m_oDestPolicyCombox.setMinimumSize(new Dimension(400,20));
        
        JSeparator oSeparator = new JSeparator(SwingConstants.HORIZONTAL);
        oSeparator.setPreferredSize(new Dimension(600,5));
        oSeparator.setMinimumSize(new Dimension(600,5));
        
        // The button panel has to exist before it is added at row 3 below.
        initButtonPanel();
        
        add(m_oNoticeInfoLbl, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(12, 12, 0, 12), 0, 0));
        add(m_oDestPolicyLbl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(
                        12, 12, 0, 0), 0, 0));
        add(m_oDestPolicyCombox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(
                        12, 12, 0, 12), 0, 0));
        add(oSeparator, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        12, 12, 0, 12), 0, 0));
        add(m_oButtonPnl, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(12, 12, 12, 7), 0, 0));
        // Centring comes after setSize, so the position uses the final 600 by 160 size.
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }
    
    /**
     * 初始化按钮面板
     */
    private void initButtonPanel()
    {
        m_oButtonPnl = new JPanel();
        // m_oOKBtn and m_oCancelBtn come from the superclass; only their size, text and enabled
        // state are set here.
        m_oOKBtn.setMinimumSize(new Dimension(85, 21));
        m_oOKBtn.setPreferredSize(new Dimension(85, 21));
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BTN"));
        m_oOKBtn.setEnabled(true);

        m_oCancelBtn.setMinimumSize(new Dimension(85, 21));
        m_oCancelBtn.setPreferredSize(new Dimension(85, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance()
                .getResString("CANCEL_BTN"));
        m_oCancelBtn.setEnabled(true);

        m_oButtonPnl.setPreferredSize(new Dimension(300, 21));
        m_oButtonPnl.setMinimumSize(new Dimension(300, 21));
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        m_oButtonPnl.setLayout(flowLayout);
        // A zero vertical gap lets the 21-pixel-high buttons fit inside the 21-pixel-high panel.
        flowLayout.setVgap(0);

        m_oButtonPnl.add(m_oOKBtn);
        m_oButtonPnl.add(m_oCancelBtn);
    }
    
    /**
     * 初始化数据
     */
    private void initData()
    {
        // 从策略管理器中取得所有策略
        List<PolicyInfo> oAllPolicyLst = PolicyManager.getInstance().getPolicyInfoLst();
        // The empty string is the first and default item; oKButton_ActionPerformed treats any
        // String selection as no target chosen.
        m_oDestPolicyCombox.addItem("");
        for(PolicyInfo oPolicy : oAllPolicyLst)
        {
            //排除静态策略
            if(null != oPolicy && oPolicy.getPolicyID() != -1)
            {
                 // 排除源策略 
                if(oPolicy.getPolicyID() != m_iSourePolicyID)
                {
                    // PolicyInfo objects themselves are added, so the selected item can be cast
                    // back to PolicyInfo on OK.
                    m_oDestPolicyCombox.addItem(oPolicy);
                }
            }
        }
    }
    
    @Override
    protected void oKButton_ActionPerformed()
    {
        // The selection is judged by its type: the String placeholder means no target, a
        // PolicyInfo is a real target, and any other item does nothing.
        Object oDestPolicy = m_oDestPolicyCombox.getSelectedItem();
        if(oDestPolicy instanceof String)
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("POLICY_MOVE_NO_DEST"),
                    ResourceManager.getInstance().getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if(oDestPolicy instanceof PolicyInfo)
        {
            PolicyInfo oPolicy = (PolicyInfo)oDestPolicy;
            // 域间检查
            AsnDCPolicyDevIdBakNumLst oAsnDevNumLst = PolicyUtil.getPolicyDevIdBakNumLst(oPolicy,m_oDevHm);
            boolean bCheckDistRoomContinue = PolicyManager.getInstance().isCheckDistRoomOK(44093, oAsnDevNumLst);
            // If PolicyManager rejects the check, nothing is moved and the dialog stays open.
            if(!bCheckDistRoomContinue)
            {
                return;
            }
            // The devices are moved only after the check passes; the dialog is disposed
            // afterwards.
            PolicyManager.getInstance().moveDeviceToPolicy(m_oDevHm, oPolicy);
            dispose();
        }
    }
    
    @Override
    protected String getCurrentContext()
    {
        // No help topic is given for this dialog.
        return null;
    }
}
