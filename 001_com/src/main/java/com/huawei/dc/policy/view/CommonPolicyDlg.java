/*
 * Runs a modal dialog that creates, views or modifies one policy, and all its work reads or
 * changes the single PolicyInfo given at construction. That object is shared with the two
 * BasicPolicyPanel instances, with the AdvancedSettingDlg opened from the advanced-settings
 * button, and with the calling CreatePolicyDlg. The constructors run a fixed build sequence:
 * create widgets, size them, place them in a GridBagLayout, load data, then lock fields in view
 * mode. The Previous button writes the panels' schedules back into the policy and returns to
 * CreatePolicyDlg. OK validates the name, the times, the days and any same-day clash before
 * passing the policy to PolicyManager.createOrModifyPolicy and closing both dialogs.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.policy.controller.PolicyConstants;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyTypeInfo;
import com.huawei.dc.policy.view.advanced.AdvancedSettingDlg;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * 描述：策略的通用设置界面
 * */
public class CommonPolicyDlg extends DCModalDialog {
    /**
     * 对象版本号
     */
    private static final long serialVersionUID = 4991342281918752018L;
    /**
     * 策略名称标签
     */
    private JLabel m_oPolicyNameLbl = null;
    /**
     * 策略名称文本框
     */
    private JTextField m_oPolicyNameTextField = null;
    /**
     * 对备份策略进行设置的面板
     */
    private BasicPolicyPanel oBackupBasePolicyPanel = null;
    /**
     * 对保存策略进行设置的面板
     */
    private BasicPolicyPanel oSaveBasePolicyPanel = null;
    /**
     * 高级属性提示标签
     */
    private JLabel m_oHighPropertiesLbl = null;
    /**
     * 备份和保存策略标签
     */
    private JLabel m_oBackupAndSaveLbl = null;
    /**
     * 高级属性按钮
     */
    private JButton m_oHighPropertiesBtn = null;
    /**
     * 分隔符
     */
    private JSeparator m_oSeparator = null;
    /**
     * 按钮区面板
     */
    private JPanel m_oButtonPnl = null;
    /**
     * 策略实例
     */
    private PolicyInfo m_oPolicyInfo = null;
    /**
     * 上一步按钮
     */
    private JButton m_oPreBtn = null;
    /**
     * 语言资源管理器
     */
    private ResourceManager m_oRes = ResourceManager.getInstance();
    /**
     * 创建策略对话框对象实例
     */
    private CreatePolicyDlg m_oCreatePolicyDlg = null;
    /**
     * 对象操作类型，新建0 查看1 修改2
     */
    private int m_iCmdType = 0;

    /**
     * 带参数的构造函数
     *
     * @param oPolicyInfo
     * @param iCmdType
     */
    public CommonPolicyDlg(PolicyInfo oPolicyInfo, int iCmdType) {
        // Fields must be set before initGUI, because building the button panel and loading data
        // both read the policy and the command type.
        m_oPolicyInfo = oPolicyInfo;
        m_iCmdType = iCmdType;
        initGUI();
    }

    /**
     * 带参数的构造函数
     *
     * @param iCmdType
     * @param oPolicyInfo
     * @param oCreatePolicyDlg
     */
    public CommonPolicyDlg(int iCmdType, PolicyInfo oPolicyInfo, CreatePolicyDlg oCreatePolicyDlg) {
        // With this constructor the Previous button can return to oCreatePolicyDlg, and OK also
        // disposes of it; the other constructor leaves it null, so Previous only hides this
        // dialog.
        m_iCmdType = iCmdType;
        m_oPolicyInfo = oPolicyInfo;
        m_oCreatePolicyDlg = oCreatePolicyDlg;
        initGUI();
    }

    /**
     * 初始化GUI
     */
    private void initGUI() {
        // The order is required: sizing and placing need the widgets to exist, and initData needs
        // the name field. enableComponent runs last so that view mode disables whatever earlier
        // steps left enabled.
        initComponent();
        alignComponent();
        addComponent();
        initData(m_oPolicyInfo);
        // Command type 1 is view, which passes false and locks the inputs; create and modify pass
        // true, which changes nothing.
        enableComponent(m_iCmdType == 1 ? false : true);
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), getCurrentContext());
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        //根据命令类型设置窗口标题
        String sDlgTitle = "";
        // Any command type other than 0, 1 or 2 falls to the default branch and leaves the title
        // empty.
        switch (m_iCmdType) {
        case 0:
            sDlgTitle = m_oRes.getResString("POLICY_CREATE_SET_DLG_TLE");
            break;
        case 1:
            sDlgTitle = m_oRes.getResString("POLICY_VIEW_DLG_TLE");
            break;
        case 2:
            sDlgTitle = m_oRes.getResString("POLICY_MODIFY_DLG_TLE");
            break;
        default:
            break;
        }
        setTitle(sDlgTitle);

        //初始化
        m_oPolicyNameLbl = new JLabel(m_oRes.getResString("POLICY_NAME_LBL"));
        m_oPolicyNameTextField = new JTextField();
        m_oPolicyNameTextField.setName("CommonPolicyDlg_m_oPolicyNameTextField");
        // The second argument is the panel kind from the field comments: 0 is the backup schedule
        // and 1 is the save schedule. Both panels hold the same policy object.
        oBackupBasePolicyPanel = new BasicPolicyPanel(m_oPolicyInfo, 0);
        oSaveBasePolicyPanel = new BasicPolicyPanel(m_oPolicyInfo, 1);

        // The texts are wrapped through getHtmlString before going into the labels, which are
        // later given 500-pixel widths.
        m_oBackupAndSaveLbl = new JLabel(StringUtils.getHtmlString(m_oRes.getResString("BACKUP_SAVE_DEFAULT_TIME")));
        m_oHighPropertiesLbl = new JLabel(StringUtils.getHtmlString(m_oRes.getResString("POLICY_ADVANCED_SETTINGS_LBL")));
        m_oHighPropertiesBtn = new JButton();
        m_oHighPropertiesBtn.setText(m_oRes.getResString("POLICY_ADVANCED_SETTINGS_BTN"));
        m_oHighPropertiesBtn.setMnemonic(KeyEvent.VK_S);

        m_oHighPropertiesBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                handleHighPropertiesBtnAction();
            }
        });
        m_oSeparator = new JSeparator(JSeparator.HORIZONTAL);
        initButtonPanel();
    }

    /**
     * 初始化按钮面板
     */
    private void initButtonPanel() {
        // Called from initComponent, so the buttons and panel exist before alignComponent and
        // addComponent run.
        DCDebugTracer.trace("Entering initButtonPanel");
        // The Previous button gets a fixed 90x21 size by setting max, min and preferred to the
        // same value.
        m_oPreBtn = new JButton();
        m_oPreBtn.setText(m_oRes.getResString("POLICY_INFO_PREVIOUS_BUTTON"));
        m_oPreBtn.setMnemonic(KeyEvent.VK_P);
        m_oPreBtn.setMaximumSize(new Dimension(90, 21));
        m_oPreBtn.setMinimumSize(new Dimension(90, 21));
        m_oPreBtn.setPreferredSize(new Dimension(90, 21));
        m_oPreBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                preBtnEventHandle();
            }
        });

        // m_oOKBtn and m_oCancelBtn are not declared in this class; they come from the
        // DCModalDialog base, and OK routes to oKButton_ActionPerformed below.
        m_oButtonPnl = new JPanel();
        //	设置命令按钮
        m_oOKBtn.setMaximumSize(new Dimension(85, 21));
        m_oOKBtn.setMinimumSize(new Dimension(85, 21));
        m_oOKBtn.setPreferredSize(new Dimension(85, 21));
        m_oOKBtn.setText(m_oRes.getResString("OK_BTN"));
        //是否应使此 JButton 变得可用
        m_oOKBtn.setEnabled(true);
        m_oCancelBtn.setMaximumSize(new Dimension(85, 21));
        m_oCancelBtn.setMinimumSize(new Dimension(85, 21));
        m_oCancelBtn.setPreferredSize(new Dimension(85, 21));
        m_oCancelBtn.setText(m_oRes.getResString("CANCEL_BTN"));
        //是否应使此 JButton 变得可用
        m_oCancelBtn.setEnabled(true);

        m_oButtonPnl.setPreferredSize(new Dimension(300, 21));
        m_oButtonPnl.setMinimumSize(new Dimension(300, 21));
        // Right-aligned with no vertical gap, so the buttons sit flush in the 21-pixel-high panel.
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        m_oButtonPnl.setLayout(flowLayout);
        flowLayout.setVgap(0);
        // Previous is added unless the dialog views an existing policy, or modifies the default
        // policy. Examples: null policy in any mode gives Previous; view of a policy gives none;
        // modify of the default-ID policy gives none; modify of any other policy gives Previous.
        if (null == m_oPolicyInfo || m_iCmdType != 1) {
            if (null != m_oPolicyInfo && m_oPolicyInfo.getPolicyID() == PolicyConstants.DEFAULT_POLICY_ID
                    && m_iCmdType == 2) {
                // 修改ID为0的策略时不显示上一步按钮
            } else {
                m_oButtonPnl.add(m_oPreBtn);
            }
        }
        // Previous, when present, is added before OK and Cancel, so it appears to their left.
        m_oButtonPnl.add(m_oOKBtn);
        m_oButtonPnl.add(m_oCancelBtn);
    }

    /**
     * 布置所有的GUI组件
     */
    private void alignComponent() {
        // The window gets a fixed 850x550 size, while the components get only preferred and
        // minimum sizes.
        this.setLayout(new GridBagLayout());
        this.setSize(new Dimension(850, 550));

        m_oPolicyNameLbl.setPreferredSize(new Dimension(150, 20));
        m_oPolicyNameLbl.setMinimumSize(new Dimension(150, 20));
        m_oPolicyNameTextField.setPreferredSize(new Dimension(200, 20));
        m_oPolicyNameTextField.setMinimumSize(new Dimension(200, 20));
        //备份策略设置面板
        oBackupBasePolicyPanel.setPreferredSize(new Dimension(480, 150));
        oBackupBasePolicyPanel.setMinimumSize(new Dimension(480, 150));
        // 保存策略设置面板
        oSaveBasePolicyPanel.setPreferredSize(new Dimension(480, 150));
        oSaveBasePolicyPanel.setMinimumSize(new Dimension(480, 150));

        m_oHighPropertiesLbl.setPreferredSize(new Dimension(500, 50));
        m_oHighPropertiesLbl.setMinimumSize(new Dimension(500, 50));
        m_oBackupAndSaveLbl.setPreferredSize(new Dimension(500, 50));
        m_oBackupAndSaveLbl.setMinimumSize(new Dimension(500, 50));
        m_oHighPropertiesBtn.setPreferredSize(new Dimension(150, 21));
        m_oHighPropertiesBtn.setMinimumSize(new Dimension(150, 21));
        m_oSeparator.setPreferredSize(new Dimension(150, 5));
        m_oSeparator.setMinimumSize(new Dimension(150, 5));
    }

    /**
     * 将所有的GUI组件加入到主界面中
     */
    private void addComponent() {
        // The name label and text field share one FlowLayout panel, so they take a single grid
        // cell.
        JPanel oPolicyNamePanel = new JPanel();
        oPolicyNamePanel.add(m_oPolicyNameLbl);
        oPolicyNamePanel.add(m_oPolicyNameTextField);

        // i is the running grid row; each i++ moves the next component down one row.
        int i = 0;
        // Rows in order: name, the default-time note, the backup panel, the save panel, the
        // advanced label and button, the separator, the buttons. Only the two policy panels have a
        // horizontal weight of 1.0, so they take extra width.
        add(oPolicyNamePanel, new GridBagConstraints(0, i++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        add(m_oBackupAndSaveLbl, new GridBagConstraints(0, i++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 0), 0, 0));

        add(oBackupBasePolicyPanel, new GridBagConstraints(0, i++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 12, 0, 0), 0, 0));

        add(oSaveBasePolicyPanel, new GridBagConstraints(0, i++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));

        // 高级属性标签和按钮位于同一行
        add(m_oHighPropertiesLbl, new GridBagConstraints(0, i, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 12), 0, 0));

        // Uses the same row as the label above (i was not incremented there) and spans two rows.
        // The label anchors WEST and the button EAST, so they share one line.
        add(m_oHighPropertiesBtn, new GridBagConstraints(0, i++, 2, 2, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));

        add(m_oSeparator, new GridBagConstraints(0, i++, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.BOTH, new Insets(12, 12, 0, 12), 0, 0));

        add(m_oButtonPnl, new GridBagConstraints(0, i++, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 12, 12, 7), 0, 0));
    }

    /**
     * 初始化对话框的数据
     *
     * @param oPolicyInfo
     */
    private void initData(PolicyInfo oPolicyInfo) {
        // In create mode the name starts empty; view and modify show the stored name.
        if (m_iCmdType != 0) {
            String sPolicyName = oPolicyInfo.getPolicyName();
            m_oPolicyNameTextField.setText(sPolicyName);
        }

        /**
         * 对于默认策略，修改时策略名不允许编辑
         */
        if (oPolicyInfo.isDefaultPolicy() && m_iCmdType == 2) {
            // Disabling happens here rather than in enableComponent, which returns without doing
            // anything when passed true. The field therefore stays locked during modify.
            m_oPolicyNameTextField.setEnabled(false);
        }

        // A policy that already has device-type properties keeps them unchanged; only an empty or
        // null list is filled from the device types that exist.
        if (null != m_oPolicyInfo.getPolicyDevTypePropLst() && m_oPolicyInfo.getPolicyDevTypePropLst().size() != 0) {
            return;
        }
        // Gets the properties for -1 from PolicyManager; each entry below is matched against
        // existing device types by name.
        List<PolicyDevTypeProperties> oDevProLst = PolicyManager.getInstance().getDeVTypeProList(-1);

        List<String> oStrDevTypeNameLst = new ArrayList<String>();
        DeviceTypeInfo[] oDevIDLst = DeviceInfoManagerImpl.getInstance().getExistDeviceTypes();
        String strDevTypeName = "";

        // Builds a list of distinct device type names, skipping null entries and repeats, so each
        // name is counted once for the early stop below.
        if (null != oDevIDLst) {
            for (DeviceTypeInfo tmpDeviceTypeInfo : oDevIDLst) {
                if (tmpDeviceTypeInfo == null) {
                    continue;
                }
                strDevTypeName = tmpDeviceTypeInfo.getDevTypeName();
                if (!oStrDevTypeNameLst.contains(strDevTypeName)) {
                    oStrDevTypeNameLst.add(strDevTypeName);
                }
            }
        }

        // 只保留已存在设备类型的属性
        List<PolicyDevTypeProperties> oDevProLstForCurPolicy = new ArrayList<PolicyDevTypeProperties>();
        PolicyDevTypeProperties oPolicyDevTypeProperties;
        int i = 0;
        int j = 0;
        // Keeps each property whose type name matches an existing type, with no repeats. Example:
        // names [A, B] and properties [A, C, B, D]: A is kept at i=0, C is skipped, B is kept at
        // i=2, and 2 equals 2, so the loop stops before D.
        for (i = 0; i < oDevProLst.size(); i++) {
            oPolicyDevTypeProperties = oDevProLst.get(i);
            for (j = 0; j < oStrDevTypeNameLst.size(); j++) {
                if (oPolicyDevTypeProperties.getDevTypeName().equals(oStrDevTypeNameLst.get(j))
                        && !oDevProLstForCurPolicy.contains(oPolicyDevTypeProperties)) {
                    oDevProLstForCurPolicy.add(oPolicyDevTypeProperties);
                }
            }
            // Stops once the kept count equals the number of distinct names. The count can only
            // reach that number if no two properties share a name.
            if (oDevProLstForCurPolicy.size() == oStrDevTypeNameLst.size()) {
                break;
            }
        }
        // The policy gets the result of CloneUtil.getClone rather than the filtered list itself.
        List<PolicyDevTypeProperties> oCloneProLst = (List<PolicyDevTypeProperties>) CloneUtil
                .getClone(oDevProLstForCurPolicy);
        m_oPolicyInfo.setPolicyDevTypePropLst(oCloneProLst);
    }

    /**
     * --主要动作：1.设置OK按钮文本，2.把previous按钮加入到按钮区
     */
    public void reinitBtnPanel() {
        // Changes OK into a Finish button and adds Previous after OK and Cancel. AWT's add removes
        // a child from its current parent first, so an existing Previous button is moved rather
        // than added twice.
        m_oOKBtn.setText(m_oRes.getResString("POLICY_INFO_FINISH_BUTTON"));
        m_oButtonPnl.add(m_oPreBtn);
        m_oButtonPnl.repaint();
    }

    /**
     * 上一步按钮事件处理
     */
    private void preBtnEventHandle() {
        // Saves the current panel settings into the policy before leaving, so they are still there
        // when this dialog is shown again. Backup entries come before save entries.
        List<PolicyTypeInfo> oBackupPolicyTypeInfo = oBackupBasePolicyPanel.getPolicyTypeInfoList();
        List<PolicyTypeInfo> oSavePolicyTypeInfo = oSaveBasePolicyPanel.getPolicyTypeInfoList();

        List<PolicyTypeInfo> oPolicyTypeInfoLst = new ArrayList<PolicyTypeInfo>();
        oPolicyTypeInfoLst.addAll(oBackupPolicyTypeInfo);
        oPolicyTypeInfoLst.addAll(oSavePolicyTypeInfo);

        m_oPolicyInfo.setPolicyTypeInfoLst(oPolicyTypeInfoLst);

        // The dialog is hidden, not disposed, so the caller can show it again with its widgets and
        // values kept.
        setVisible(false);
        if (null != m_oCreatePolicyDlg) {
            m_oCreatePolicyDlg.setVisible(true);
        }
    }

    /**
     * -- 主要动作：验证选择的日期
     * -- 隐含逻辑：无
     */
    private boolean validateSelectDay(PolicyTypeInfo mPolicyTypeInfo) {
        // Null is invalid. Period 0 (monthly) needs a day-in-month from 0 to 31, and period 1
        // (weekly) a day-in-week from 0 to 6. Example: weekly with day 7 fails. Any other period
        // passes.
        boolean result = true;
        if (null == mPolicyTypeInfo) {
            return false;
        }
        if (mPolicyTypeInfo.getPolicyPeriod() == 0) {
            return mPolicyTypeInfo.getPolicyDayInMonth() >= 0 && mPolicyTypeInfo.getPolicyDayInMonth() <= 31;
        } else if (mPolicyTypeInfo.getPolicyPeriod() == 1) {
            return mPolicyTypeInfo.getPolicyDayInWeek() >= 0 && mPolicyTypeInfo.getPolicyDayInWeek() <= 6;
        }
        // 每天的 默认为true
        return result;
    }

    /**
     * -- 主要动作：验证策略的时间
     * -- 执行流程：结束时间为空则有效，结束时间不晚于起始时间则无效
     */
    private boolean validatePolicyTime(PolicyTypeInfo mPolicyTypeInfo) {
        // A null or empty end time means no end time, so the entry is valid. Otherwise the end
        // must be strictly after the start, in minutes.
        if (null == mPolicyTypeInfo) {
            return false;
        }

        String startTime = mPolicyTypeInfo.getPolicyTime();
        String endTime = mPolicyTypeInfo.getEndTime();
        if (null != endTime && !"".equals(endTime)) {
            // Example: start "08:00" (480) and end "08:30" (510) give 30, which is valid; equal
            // times give 0, which is invalid.
            return (parseTime(endTime) - parseTime(startTime)) > 0;

        }
        return true;
    }

    /**
     * -- 主要动作：解析时间格式，把时间转成分钟数，方便比较和验证
     *
     * @param time 时间对象
     * @return 时间转换后的分钟数
     */
    private int parseTime(String time) {
        // Expects "HH:MM": the first two characters are the hour and everything after index 3 is
        // the minutes. Example: "09:30" gives 9*60+30 = 570. A shorter or non-numeric string
        // throws from substring or parseInt.
        int realTime = 0;
        String hour = time.substring(0, 2);
        String minute = time.substring(3);
        realTime = Integer.parseInt(hour) * 60 + Integer.parseInt(minute);
        return realTime;
    }

    /**
     * 当点击OK按钮时，执行这个动作
     */
    @Override
    protected void oKButton_ActionPerformed() {
        // View mode saves nothing; OK just closes the dialog.
        if (m_iCmdType == 1) {
            dispose();
            return;
        }

        /**
         * 从已保存的策略中取回设备类型属性列表
         */
        m_oPolicyInfo.setPolicyDevTypePropLst(PolicyManager.getInstance().getPolicyInfo(m_oPolicyInfo.getPolicyID())
                .getPolicyDevTypePropLst());

        // The typed name is written to the policy before validation, so the policy keeps it even
        // if a later check fails and returns early.
        m_oPolicyInfo.setPolicyName(m_oPolicyNameTextField.getText());
        // The default policy skips the name checks; its name field cannot be edited in modify
        // mode.
        if (!m_oPolicyInfo.isDefaultPolicy()) {
            if (!isPolicyNameValid()) {
                return;
            }
        }

        List<PolicyTypeInfo> oBackupPolicyTypeInfo = oBackupBasePolicyPanel.getPolicyTypeInfoList();
        List<PolicyTypeInfo> oSavePolicyTypeInfo = oSaveBasePolicyPanel.getPolicyTypeInfoList();
        // Both lists must be non-empty, because only element 0 of each is checked for time order
        // and, below, for day range.
        boolean result = validatePolicyTime(oBackupPolicyTypeInfo.get(0))
                && validatePolicyTime(oSavePolicyTypeInfo.get(0));
        if (!result) {
            DCOptionPane.showErrorDialog(this, m_oRes.getResString("INVALIDATE_TIME"));
            return;
        }

        result = validateSelectDay(oBackupPolicyTypeInfo.get(0)) && validateSelectDay(oSavePolicyTypeInfo.get(0));

        if (!result) {
            DCOptionPane.showErrorDialog(this, m_oRes.getResString("NOT_SELECT_DATE"));
            return;
        }

        // The combined list is built here but stored on the policy only after the same-day check
        // passes.
        List<PolicyTypeInfo> oPolicyTypeLst = new ArrayList<PolicyTypeInfo>();
        oPolicyTypeLst.addAll(oBackupPolicyTypeInfo);
        oPolicyTypeLst.addAll(oSavePolicyTypeInfo);

        /**
         * 备份策略和保存策略在同一天执行时，两者的时间不能相同
         */
        if (isPolicyTimeInSameDay(oBackupPolicyTypeInfo, oSavePolicyTypeInfo)) {
            if (!isPolicyTimeValid(oBackupPolicyTypeInfo, oSavePolicyTypeInfo)) {
                return;
            }
        }
        // Command type 0 or 2 is passed on, so the manager can tell create from modify.
        m_oPolicyInfo.setPolicyTypeInfoLst(oPolicyTypeLst);
        PolicyManager.getInstance().createOrModifyPolicy(m_iCmdType, m_oPolicyInfo);

        // This dialog is disposed first and the creating dialog after it, so neither stays open
        // once the policy is saved.
        dispose();
        /**
         * 关闭创建策略属性的对话框
         */
        if (null != m_oCreatePolicyDlg) {
            m_oCreatePolicyDlg.dispose();
        }
    }

    /**
     * -- 主要动作：验证策略名字的合法性
     * -- 主要考虑: 策略名字为空、含非法字符、重复、超过50个字符
     *
     * @return
     */
    private boolean isPolicyNameValid() {
        // Checks run in order: empty, bad characters, duplicate, then length over 50. Each failure
        // shows its own message and stops.
        String sPoicyName = m_oPolicyNameTextField.getText();

        boolean bPolicyNameValid = StringUtils.isNullOrEmptyStr(sPoicyName);
        if (bPolicyNameValid) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("POLICY_NAME_NULL_CHECK"),
                    DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        /**
         * 当策略名称为数字、字母、汉字或这三者的组合时，支持保存设置
         * 当策略名称为特殊字符时，不支持保存并弹出错误提示框
         */
        boolean isPolicyNameValidName = sPoicyName.matches("[-\\w\\u4e00-\\u9fa5\\p{Space}]+");
        if (!isPolicyNameValidName) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("POLICY_NAME_TIP"),
                    DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        List<PolicyInfo> oPolicyInfoLst = PolicyManager.getInstance().getPolicyInfoLst();

        String sExistName = "";
        Collator oCol = Collator.getInstance();
        if (null != oPolicyInfoLst) {
            for (PolicyInfo oPolicy : oPolicyInfoLst) {
                if (null != oPolicy) {
                    // The policy is skipped when compared against itself, but only when its ID is
                    // not -1. A policy with ID -1 is checked against every entry.
                    if (oPolicy.getPolicyID() == m_oPolicyInfo.getPolicyID() && m_oPolicyInfo.getPolicyID() != -1) {
                        continue;
                    }
                    sExistName = oPolicy.getPolicyName();
                    // Names are compared with the default-locale Collator, so matching follows
                    // that locale's collation rules rather than exact String.equals.
                    if (oCol.equals(sPoicyName, sExistName)) {
                        DCOptionPane.showMessageDialog(this,
                                ResourceManager.getInstance().getResString("POLICY_NAME_ALREADY_EXIST"),
                                DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);

                        return false;
                    }
                }
            }
        }

        // The limit applies to the trimmed name, so spaces at either end do not count toward the
        // 50 characters.
        if (sPoicyName.trim().length() > 50) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("POLICY_NAME_TIP"),
                    DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);

            return false;
        }

        return true;
    }

    /**
     * -- 主要动作：判断的备份策略和保存策略设置的时间是否合法
     * -- 主要考虑：备份策略和保存策略的时间相等不合法提示时间相等
     */
    private boolean isPolicyTimeValid(List<PolicyTypeInfo> oBackupPolicyTypeInfo,
            List<PolicyTypeInfo> oSavePolicyTypeInfo) {
        boolean bValid = true;

        // Only the first entry of each list is compared. Example: backup "02:00" and save "02:00"
        // are equal, so the error is shown and the method returns false.
        String sBackupTime = oBackupPolicyTypeInfo.get(0).getPolicyTime();
        String sSaveTime = oSavePolicyTypeInfo.get(0).getPolicyTime();

        if (Collator.getInstance().equals(sBackupTime, sSaveTime)) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("POLICY_TIME_ERROR"),
                    DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            bValid = false;
        }

        return bValid;
    }

    /**
     * -- 主要动作：判断备份策略和保存策略设置的时间是否在同一天
     * -- 主要考虑：备份策略和保存策略日期有交集则为在同一天，没有交集则为没在同一天
     */
    private boolean isPolicyTimeInSameDay(List<PolicyTypeInfo> oBackupPolicyTypeInfo,
            List<PolicyTypeInfo> oSavePolicyTypeInfo) {
        boolean bValid = false;
        /**
         * 执行策略的时间周期0, 1, 2。 0代表 月 ， 1 代表 周 ， 2 代表 每天
         */
        int iBackupPeriod = oBackupPolicyTypeInfo.get(0).getPolicyPeriod();
        int iSavePeriod = oSavePolicyTypeInfo.get(0).getPolicyPeriod();
        // Different periods, for example monthly backup and weekly save, are treated as possibly
        // the same day without checking dates.
        if (iBackupPeriod != iSavePeriod) {
            return true;
        }

        int iDayInWeek;
        int jDayInWeek;
        // Monthly: any equal day-in-month across the two lists is a shared day. Example: backup
        // days [1, 15] and save [15] give true.
        if (iBackupPeriod == 0) {
            for (int i = 0; i < oBackupPolicyTypeInfo.size(); i++) {
                iDayInWeek = oBackupPolicyTypeInfo.get(i).getPolicyDayInMonth();
                for (int j = 0; j < oSavePolicyTypeInfo.size(); j++) {
                    jDayInWeek = oSavePolicyTypeInfo.get(j).getPolicyDayInMonth();
                    if (iDayInWeek == jDayInWeek) {
                        return true;
                    }
                }
            }
        } else if (iBackupPeriod == 1) {
            for (int i = 0; i < oBackupPolicyTypeInfo.size(); i++) {
                iDayInWeek = oBackupPolicyTypeInfo.get(i).getPolicyDayInWeek();
                for (int j = 0; j < oSavePolicyTypeInfo.size(); j++) {
                    jDayInWeek = oSavePolicyTypeInfo.get(j).getPolicyDayInWeek();
                    if (iDayInWeek == jDayInWeek) {
                        return true;
                    }
                }
            }
        } else if (iBackupPeriod == 2) {
            return true;
        }

        // Reached only when no day matches, or when the period is not 0, 1 or 2; both cases give
        // false.
        return bValid;
    }

    /**
     * 根据参数进行设置是否可编辑
     *
     * @param bEnable
     */
    private void enableComponent(boolean bEnable) {
        // Only disabling has an effect. Passing true leaves every widget as it is, which keeps the
        // name field disabled by initData for the default policy.
        if (bEnable) {
            return;
        }
        m_oPolicyNameTextField.setEnabled(bEnable);
        // The panels get the same flag, so their own inputs are locked in view mode as well.
        oBackupBasePolicyPanel.enableComponent(bEnable);
        oSaveBasePolicyPanel.enableComponent(bEnable);
    }

    /**
     * 返回当前上下文
     */
    @Override
    protected String getCurrentContext() {
        // Help topic key that initGUI registers for the F1 key on this dialog's content pane.
        return "HELP_TOPIC_SETTING_POLICY";
    }

    /**
     * 处理高级属性设置按钮事件
     */
    private void handleHighPropertiesBtnAction() {
        // The advanced dialog gets the same policy object and command type, so its edits go into
        // the policy this dialog later saves.
        final AdvancedSettingDlg oDlg = new AdvancedSettingDlg(m_oPolicyInfo, m_iCmdType);
        // The dialog is built now but shown only after the button's action handler has returned.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                oDlg.setVisible(true);
            }
        });
    }

}
