/*
 * Shows a modal dialog for editing a timed-backup policy held in a ConfigChangePolicyInfo. The
 * dialog has a run/stop choice and two TimerCommonPanel sections: one built with true for
 * config-change backups and one built with false for the other kind. The constructor builds the
 * widgets, lays them out in four grid rows, then copies the policy into them; initData writes into
 * the radio buttons and panels that initGUI creates, so this order matters. On OK the values are
 * checked and written back into the same object passed to the constructor, then the dialog is
 * disposed, so callers read the result from that object.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.policy.model.ConfigChangePolicyInfo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 定时备份配置对话框
 */
public class TimerBakcupDlg extends DCModalDialog
{
    private static final long serialVersionUID = 3234855718729682412L;
    
    // 状态面板
    private JPanel m_oPolicyStatePanel = null;
    
    /**
     * Selected when the policy status is 0. getPolicyStatePanel creates and assigns it, so it
     * stays null until initGUI has run.
     */
    private JRadioButton oRunStatusRadioBtn = null;
    
    /**
     * Shares a ButtonGroup with the run button, so only one of the two is selected. It is chosen
     * for any status other than 0.
     */
    private JRadioButton oStopStatusRadioBtn = null;
    
    // 配置变更备份控件
    private TimerCommonPanel m_oConfigPanel = null;
    
    // 未配置变更备份控件
    private TimerCommonPanel m_oNotConfigpanel = null;
    
    // 按钮面板
    private JPanel m_oBtnPanel = null;
    
    /**
     * 宽度
     */
    private static final int WIDTH = 680;
    
    /**
     * 高度
     */
    private static final int HEIGHT = 396;
    
    /**
     * 0
     */
    private static final int ZERO = 0;
    
    /**
     * 0.0
     */
    private static final double ZERODOT = 0.0;
    
    /**
     * 1
     */
    private static final int ONE = 1;
    
    /**
     * 1.0
     */
    private static final double ONEDOT = 1.0;
    
    /**
     * 12
     */
    private static final int TWELVE = 12;
    
    /**
     * 2
     */
    private static final int TWO = 2;
    
    /**
     * 3
     */
    private static final int THREE = 3;
    
    /**
     * 6
     */
    private static final int SIX = 6;
    
    /**
     * 检测配置信息
     */
    private ConfigChangePolicyInfo m_oCofnigInfo = null;
    
    /**
     * 国际化
     */
    ResourceManager m_oRes = ResourceManager.getInstance();
    
    /**
     * 构造函数
     * @param oConfigInfo 配置信息
     */
    public TimerBakcupDlg(ConfigChangePolicyInfo oConfigInfo)
    {
        // initGUI must run first: addComponent places the panels it creates, and initData writes
        // into its radio buttons and panels.
        initGUI();
        addComponent();
        // Loads the policy last, so the values land in widgets that are already built and laid
        // out.
        initData(oConfigInfo);
        setSize(WIDTH, HEIGHT);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }
    
    /**
     * 初始化控件
     */
    private void initGUI()
    {
        // Also assigns the two radio button fields as a side effect.
        m_oPolicyStatePanel = getPolicyStatePanel();
        // true gives the config-change section with its own minute range; false on the next line
        // gives the other backup range.
        m_oConfigPanel = new TimerCommonPanel(true);
        m_oNotConfigpanel = new TimerCommonPanel(false);
        initButtonPanel();
    }
    
    /**
     * 初始化数据
     * @param oConfigInfo 配置信息
     */
    private void initData(ConfigChangePolicyInfo oConfigInfo)
    {
        // Kept even when null, so oKButton_ActionPerformed can see that there is nothing to write
        // back.
        m_oCofnigInfo = oConfigInfo;
        if (null == oConfigInfo)
        {
            // With no policy, the widgets keep their defaults: run selected and each panel's
            // initial spinner state.
            return;
        }
        
        // 策略状态
        int iStatus = oConfigInfo.getBackupPolicyStatus();
        // Only status 0 means running; for example, status 1 or any other value selects the stop
        // button.
        boolean bRunStatus = iStatus == 0;
        oRunStatusRadioBtn.setSelected(bRunStatus);
        oStopStatusRadioBtn.setSelected(!bRunStatus);
        
        // 配置变更
        int iConfigPeriod = oConfigInfo.getSpecificBackupPeriod();
        // The time is stored as a string, so a null or non-numeric value makes parseInt throw
        // NumberFormatException out of the constructor.
        int iConfigTime = Integer.parseInt(oConfigInfo.getSpecificBackupPolicyTime());
        // Set the period before the time, because setTime writes into the hour or minute model
        // picked by the currently selected period index.
        m_oConfigPanel.setPeriod(iConfigPeriod);
        m_oConfigPanel.setTime(iConfigTime);
        
        // 非配置变更
        int iNotConfigPeriod = oConfigInfo.getSpecificStaticBackupPeriod();
        int iNotConfigTime = Integer.parseInt(oConfigInfo.getSpecificStaticBackupPolicyTime());
        m_oNotConfigpanel.setPeriod(iNotConfigPeriod);
        m_oNotConfigpanel.setTime(iNotConfigTime);
    }
    
    /**
     * 初始化按钮面板
     */
    private void initButtonPanel()
    {
        // m_oOKBtn and m_oCancelBtn are inherited from DCModalDialog, not declared here; this
        // method only sizes, labels and enables them.
        m_oBtnPanel = new JPanel();
        
        // 定义确定按钮
        m_oOKBtn.setMinimumSize(new Dimension(85, 21));
        m_oOKBtn.setPreferredSize(new Dimension(85, 21));
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BTN"));
        m_oOKBtn.setEnabled(true);
        
        // 定义取消按钮
        m_oCancelBtn.setMinimumSize(new Dimension(85, 21));
        m_oCancelBtn.setPreferredSize(new Dimension(85, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL_BTN"));
        m_oCancelBtn.setEnabled(true);
        
        // The panel height equals the 21 pixel button height, which is why the flow layout's
        // vertical gap is set to 0 below.
        m_oBtnPanel.setPreferredSize(new Dimension(300, 21));
        m_oBtnPanel.setMinimumSize(new Dimension(300, 21));
        
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        
        m_oBtnPanel.setLayout(flowLayout);
        // Setting the gap after setLayout still takes effect, because the panel holds this same
        // layout object. Without it, FlowLayout's default gap would push the 21 pixel buttons past
        // the 21 pixel panel.
        flowLayout.setVgap(0);
        
        m_oBtnPanel.add(m_oOKBtn);
        m_oBtnPanel.add(m_oCancelBtn);
    }
    
    /**
     * 添加控件
     */
    private void addComponent()
    {
        // On a JDialog, setLayout is forwarded to the content pane that the adds below use, so all
        // four rows share one grid.
        setLayout(new GridBagLayout());
        setTitle(m_oRes.getResString("POLICY_TIMER_DLG_TLE"));
        // Row 0 holds the state panel with zero weight. Rows 1 to 3 get weightx 1.0 and HORIZONTAL
        // fill, so the two timer sections and the button row stretch with the dialog width.
        getContentPane().add(
                m_oPolicyStatePanel,
                new GridBagConstraints(ZERO, ZERO, ONE, ONE, ZERODOT, ZERODOT, GridBagConstraints.NORTH,
                        GridBagConstraints.HORIZONTAL, new Insets(ZERO, TWELVE, ZERO, ZERO), ZERO, ZERO));
        getContentPane().add(
                m_oConfigPanel,
                new GridBagConstraints(ZERO, ONE, ONE, ONE, ONEDOT, ZERODOT, GridBagConstraints.NORTH,
                        GridBagConstraints.HORIZONTAL, new Insets(TWELVE, TWELVE, ZERO, TWELVE), ZERO, ZERO));
        getContentPane().add(
                m_oNotConfigpanel,
                new GridBagConstraints(ZERO, TWO, ONE, ONE, ONEDOT, ZERODOT, GridBagConstraints.NORTH,
                        GridBagConstraints.HORIZONTAL, new Insets(TWELVE, TWELVE, ZERO, TWELVE), ZERO, ZERO));
        
        // The button row adds a 12 pixel bottom inset and a 6 pixel right inset, so the
        // right-aligned buttons sit close to the dialog's lower right edge.
        getContentPane().add(
                m_oBtnPanel,
                new GridBagConstraints(ZERO, THREE, ONE, ONE, ONEDOT, ZERODOT, GridBagConstraints.NORTH,
                        GridBagConstraints.HORIZONTAL, new Insets(TWELVE, TWELVE, TWELVE, SIX), ZERO, ZERO));
    }
    
    /**
     * 获取策略状态面板
     * @return JPanel 返回面板
     */
    private JPanel getPolicyStatePanel()
    {
        // Lazy creation: a second call returns the cached panel and does not recreate or reassign
        // the radio buttons.
        if (null != m_oPolicyStatePanel)
        {
            return m_oPolicyStatePanel;
        }
        JLabel m_oPolicyStateLbl = null;
        ButtonGroup oRadioBtnGroup = null;
        oRunStatusRadioBtn = null;
        oStopStatusRadioBtn = null;
        
        m_oPolicyStatePanel = new JPanel();
        m_oPolicyStatePanel.setLayout(new GridBagLayout());
        m_oPolicyStateLbl = new JLabel();
        m_oPolicyStateLbl.setText(m_oRes.getResString("NXU_MODIFY_POLICY_STATE_LBL"));
        oRunStatusRadioBtn = new JRadioButton();
        oRunStatusRadioBtn.setText(m_oRes.getResString("POLICY_STATUS_RUN"));
        // Run is the default choice when no policy is loaded.
        oRunStatusRadioBtn.setSelected(true);
        oStopStatusRadioBtn = new JRadioButton();
        oStopStatusRadioBtn.setText(m_oRes.getResString("POLICY_STATUS_STOP"));
        oRadioBtnGroup = new ButtonGroup();
        oRadioBtnGroup.add(oRunStatusRadioBtn);
        oRadioBtnGroup.add(oStopStatusRadioBtn);
        
        m_oPolicyStatePanel.add(m_oPolicyStateLbl, new GridBagConstraints(ZERO, ZERO, ONE, ONE, ZERODOT, ZERODOT,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(TWELVE, TWELVE, ZERO, ZERO), ZERO, ZERO));
        m_oPolicyStatePanel.add(oRunStatusRadioBtn, new GridBagConstraints(ONE, ZERO, ONE, ONE, ZERODOT, ZERODOT,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(TWELVE, TWELVE, ZERO, ZERO), ZERO, ZERO));
        // Only the stop column has weightx 1.0, so spare width goes to its right and the label and
        // both buttons stay packed to the left.
        m_oPolicyStatePanel.add(oStopStatusRadioBtn, new GridBagConstraints(TWO, ZERO, ONE, ONE, ONEDOT, ZERODOT,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(TWELVE, TWELVE, ZERO, ZERO), ZERO, ZERO));
        
        return m_oPolicyStatePanel;
    }
    
    /**
     * 确定按钮触发事件
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        // 获取控件的值
        boolean bRunSelected = oRunStatusRadioBtn.isSelected();
        
        // 非配置变更时间校验
        boolean isNotConfigValid = m_oNotConfigpanel.validateTimeInfo();
        // Only the second section is validated. On failure the method returns with the dialog
        // still open and nothing written, so the user can correct the value.
        if (!isNotConfigValid)
        {
            return;
        }
        // With no policy object there is nowhere to store the values, so the dialog closes without
        // saving.
        if (null == m_oCofnigInfo)
        {
            this.dispose();
            return;
        }
        // The status is written back only after validation succeeds.
        if (bRunSelected)
        {
            // Mirrors initData: 0 for run, 1 for stop.
            m_oCofnigInfo.setBackupPolicyStatus(ZERO);
        }
        else
        {
            m_oCofnigInfo.setBackupPolicyStatus(ONE);
        }
        
        // The period is stored as the combo index (0 for hours, 1 for minutes) and the time as the
        // spinner value's string form, for example period 1 with time "45".
        int iConfigPeriod = m_oConfigPanel.getPeriod();
        String sConfigTime = m_oConfigPanel.getTime();
        m_oCofnigInfo.setSpecificBackupPeriod(iConfigPeriod);
        m_oCofnigInfo.setSpecificBackupPolicyTime(sConfigTime);
        
        int iNotConfigPeriod = m_oNotConfigpanel.getPeriod();
        String sNotConfigTime = m_oNotConfigpanel.getTime();
        m_oCofnigInfo.setSpecificStaticBackupPeriod(iNotConfigPeriod);
        m_oCofnigInfo.setSpecificStaticBackupPolicyTime(sNotConfigTime);
        // Disposes only after every field is written, so the caller sees a complete update.
        this.dispose();
    }
    
    /**
     * 获取当前所在视图
     * @return String 当前所在视图
     */
    @Override
    protected String getCurrentContext()
    {
        return null;
    }
    
}
