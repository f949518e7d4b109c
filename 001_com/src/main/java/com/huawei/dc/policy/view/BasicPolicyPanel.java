/*
 * Builds a Swing form for one policy type's schedule: a period combo (monthly, weekly, daily), a
 * read-only day list filled through a dialog, start and optional end time choosers, and run/stop
 * radio buttons. Both constructors create the controls, lay them out in a three-row GridBagLayout,
 * fill them from a PolicyTypeInfo or a generated default, and only then attach the period
 * listener. The combo's index doubles as the period code 0, 1 or 2 used by the model. On the way
 * out, getPolicyTypeInfoList parses the day text under the current period and yields one
 * PolicyTypeInfo per day, all sharing the same period, times and status.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.policy.controller.PolicyConstants;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyTypeInfo;
import com.beldatra.imap12.util.dateChooser.InmDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** 策略基本信息面板，用于策略的添加和修改
 */
public class BasicPolicyPanel extends JPanel
{
    private static final long serialVersionUID = -2808109370918383293L;
    
    /**
     * 定义策略类型
     */
    private int m_iPolicyType = 0;
    
    /**
     * 定义策略类型对象
     */
    private PolicyTypeInfo m_oPolicyTypeInfo = null;
    
    /**
     * Set only by the editing constructor; null marks a new policy, and initData then leaves the
     * day text empty instead of rebuilding it from stored entries.
     */
    private PolicyInfo mPolicyInfo = null;
    
    /**
     * 定义策略面板的标签
     */
    private JLabel m_oPolicyTypeLbl = null;
    
    /**
     * 定义策略面板的标签
     */
    private JLabel m_oPeriodLbl = null;
    
    /**
     * 定义策略面板的标签
     */
    private JLabel m_oDayLbl = null;
    
    /**
     * 定义策略面板的标签
     */
    private JLabel mTimeLabel = null;
    
    private JLabel mStartTimeLbl = null;
    
    private JLabel mEndTimeLbl = null;
    
    /**
     * 定义策略面板的标签
     */
    private JLabel m_oPolicyStatusLbl = null;
    
    /**
     * Ticked state decides whether the end chooser is enabled, and through that whether
     * getPolicyTypeInfo writes an end time or an empty one.
     */
    private JCheckBox mEnableEndTimeChoose = null;
    
    /**
     * 定义策略面板的下拉框：选择周期
     */
    private JComboBox m_oPeriodCombox = null;
    
    /**
     * Read-only text holding the chosen days separated by commas; getChooseDay parses it, so its
     * format must follow the selected period.
     */
    private JTextField mSelectDay = null;
    
    /**
     * 定义时间选择控件
     */
    private InmDateChooser mStartTimeChooser = null;
    
    private InmDateChooser mEndTimeChooser = null;
    
    private JButton mSelectButton = null;
    
    /**
     * Replaced by a new dialog on every click of the day button.
     */
    private PolicyDaySelectDayDlg mSelectDayList = null;
    
    private JRadioButton oRunPolicyStatusRadioBtn = null;
    
    private JRadioButton oStopPolicyStatusRadioBtn = null;
    
    private ButtonGroup m_oRadioBtnGroup = null;
    
    private ResourceManager m_oRes = ResourceManager.getInstance();
    
    /**
     * Display texts compared against the combo's selected item; the combo's index, not these
     * texts, is what becomes the stored period code.
     */
    private String sMonthPeriod = m_oRes.getResString("POLICY_PERIOD_MONTHLY");
    
    private String sWeekPeriod = m_oRes.getResString("POLICY_PERIOD_WEEKLY");
    
    private String sDayPeriod = m_oRes.getResString("POLICY_PERIOD_DAILY");
    
    /**
     * Returned when no day is chosen, so getPolicyTypeInfoList still produces exactly one entry,
     * with day -1.
     */
    private static final int[] DEFAULT_DAY = {-1};
    
    /** <默认构造函数，用于新建策略>
     *<如果没有传入策略类型信息，则启用默认的入参 ,并初始化控件>
     * @param oPolicyTypeInfo 策略类型对象
     * @param iPolicyType 策略类型
     */
    public BasicPolicyPanel(PolicyTypeInfo oPolicyTypeInfo, int iPolicyType)
    {
        // Null is accepted here: initData then builds default values, while m_oPolicyTypeInfo
        // itself stays null.
        m_oPolicyTypeInfo = oPolicyTypeInfo;
        m_iPolicyType = iPolicyType;
        
        initGUI();
        initData(m_oPolicyTypeInfo);
        
        // Attached last so that filling and selecting the combo in initData cannot reach
        // policyPeriodChanged and clear the day text.
        addActionListener();
    }
    
    /** <修改策略构造函数，使用传入的策略信息进行控件初始化>
     * @param oPolicyInfo 策略对象
     * @param iPolicyType 策略类型
     */
    public BasicPolicyPanel(PolicyInfo oPolicyInfo, int iPolicyType)
    {
        mPolicyInfo = oPolicyInfo;
        // oPolicyInfo must not be null; if this lookup yields null, initData falls back to the
        // defaults exactly as for a new policy.
        m_oPolicyTypeInfo = oPolicyInfo.getPolicyTypeInfo(iPolicyType);
        m_iPolicyType = iPolicyType;
        initGUI();
        initData(m_oPolicyTypeInfo);
        
        // Registering after initData matters here: the day text rebuilt from the stored policy
        // would otherwise be wiped by the combo's selection events.
        addActionListener();
    }
    
    /** <初始化整个界面>
     */
    private void initGUI()
    {
        // Order matters: alignComponent and addComponent both use the controls that initComponent
        // creates.
        initComponent();
        alignComponent();
        addComponent();
    }
    
    /** <初始化界面组件>
     */
    private void initComponent()
    {
        String sBorderTitle = "";
        String sPeridLbl = "";
        // Type 0 uses the _BACKUP/BACKUP_ resource texts and type 1 the _SAVE/SAVE_ texts; any
        // other type leaves the border title and the first label empty.
        if (m_iPolicyType == 0)
        {
            sBorderTitle = m_oRes.getResString("POLICY_BORDER_TITLE_BACKUP");
            sPeridLbl = m_oRes.getResString("BACKUP_PERIOD_LBL");
        }
        else if (m_iPolicyType == 1)
        {
            sBorderTitle = m_oRes.getResString("POLICY_BORDER_TITLE_SAVE");
            sPeridLbl = m_oRes.getResString("SAVE_PERIOD_LBL");
        }
        
        Border oBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
            PolicyConstants.PANEL_BORDER_COLOR),
            sBorderTitle);
        this.setBorder(oBorder);
        
        m_oPolicyTypeLbl = new JLabel(sPeridLbl);
        m_oPeriodLbl = new JLabel(m_oRes.getResString("POLICYINFOPAN_PERIOD_LBL"));
        m_oDayLbl = new JLabel(m_oRes.getResString("POLICYINFOPAN_DATE_LBL"));
        mTimeLabel = new JLabel(m_oRes.getResString("POLICYINFOPAN_TIME_LBL"));
        mStartTimeLbl = new JLabel(m_oRes.getResString("START_TIME"));
        mEndTimeLbl = new JLabel(m_oRes.getResString("END_TIME"));
        m_oPolicyStatusLbl = new JLabel(m_oRes.getResString("POLICY_STATUS_LABEL"));
        
        mSelectDay = new JTextField();
        mSelectDay.setText("");
        mSelectDay.setEditable(false);
        
        mSelectButton = new JButton("...");//$NON-NLS-1$ JButton显示文本
        // The period combo is still null at this point, so this call always disables the button;
        // initData calls enableSelectButton again once the combo has items.
        enableSelectButton();
        mSelectButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The dialog receives this panel; the chosen days reach the form only through
                // setSelectDay.
                getSelectDay();
            }
        });
        
        mEnableEndTimeChoose = new JCheckBox();
        // Starts unticked to match the disabled end chooser below; the listener keeps the
        // chooser's enabled state equal to the box.
        mEnableEndTimeChoose.setSelected(false);
        mEnableEndTimeChoose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                enableEndTimeChooser();
            }
        });
        
        // 初始化策略周期选择框
        m_oPeriodCombox = new JComboBox();
        m_oPeriodCombox.setName("policy_BasicPolicyPanel_m_oPeriodCombox");
        m_oPeriodCombox.setName("policy_BasicPolicyPanel_m_oDayCombox");
        
        // 初始化策略时间控件
        if (!DCTimeDateUtil.is12HrFormat())
        {
            mStartTimeChooser = new InmDateChooser((byte) 6);// 设置时间选择控件为24小时制
        }
        else
        {
            mStartTimeChooser = new InmDateChooser((byte) 14);// 设置时间选择控件为12小时制
        }
        mStartTimeChooser.setName("policy_BasicPolicyPanel_m_oTimeChooser");
        // 初始化结束时间控件
        if (!DCTimeDateUtil.is12HrFormat())
        {
            mEndTimeChooser = new InmDateChooser((byte) 6);// 设置时间选择控件为24小时制
        }
        else
        {
            mEndTimeChooser = new InmDateChooser((byte) 14);// 设置时间选择控件为12小时制
        }
        mEndTimeChooser.setName("policy_BasicPolicyPanel_m_oTimeChooser");
        // While disabled, getPolicyTypeInfo stores an empty end time regardless of what the
        // chooser shows.
        mEndTimeChooser.setEnabled(false);
        // 初始化策略状态按钮
        oRunPolicyStatusRadioBtn = new JRadioButton();
        oRunPolicyStatusRadioBtn.setName("policy_BasicPolicyPanel_oRunPolicyStatusRadioBtn");
        oRunPolicyStatusRadioBtn.setText(m_oRes.getResString("POLICY_STATUS_RUN"));
        
        oStopPolicyStatusRadioBtn = new JRadioButton();
        oStopPolicyStatusRadioBtn.setName("policy_BasicPolicyPanel_oStopPolicyStatusRadioBtn");
        oStopPolicyStatusRadioBtn.setText(m_oRes.getResString("POLICY_STATUS_STOP"));
        
        // The group keeps the two status buttons mutually exclusive; initData selects one of them
        // from the stored status.
        m_oRadioBtnGroup = new ButtonGroup();
        m_oRadioBtnGroup.add(oRunPolicyStatusRadioBtn);
        m_oRadioBtnGroup.add(oStopPolicyStatusRadioBtn);
    }
    
    /** <设置面板组件大小>
     */
    private void alignComponent()
    {
        // 设置面板布局
        this.setLayout(new GridBagLayout());
        
        // 设置标签
        m_oPolicyTypeLbl.setPreferredSize(new Dimension(100, 20));
        m_oPolicyTypeLbl.setMinimumSize(new Dimension(100, 20));
        
        m_oPeriodLbl.setPreferredSize(new Dimension(50, 20));
        m_oPeriodLbl.setMinimumSize(new Dimension(50, 20));
        
        m_oDayLbl.setPreferredSize(new Dimension(50, 20));
        m_oDayLbl.setMinimumSize(new Dimension(50, 20));
        
        mTimeLabel.setPreferredSize(new Dimension(130, 20));
        mTimeLabel.setMinimumSize(new Dimension(130, 20));
        
        mStartTimeLbl.setPreferredSize(new Dimension(60, 20));
        mStartTimeLbl.setMinimumSize(new Dimension(60, 20));
        
        mEndTimeLbl.setPreferredSize(new Dimension(60, 20));
        mEndTimeLbl.setMinimumSize(new Dimension(60, 20));
        
        m_oPolicyStatusLbl.setPreferredSize(new Dimension(220, 20));
        m_oPolicyStatusLbl.setMinimumSize(new Dimension(220, 20));
        
        // 设置周期和日期控件
        m_oPeriodCombox.setPreferredSize(new Dimension(160, 20));
        m_oPeriodCombox.setMinimumSize(new Dimension(160, 20));
        
        mSelectDay.setPreferredSize(new Dimension(160, 20));
        mSelectDay.setMinimumSize(new Dimension(160, 20));
        
        mSelectButton.setPreferredSize(new Dimension(20, 20));
        mSelectButton.setMinimumSize(new Dimension(20, 20));
        
        // The checkbox is 40 pixels high while the other controls are about 20, so it sets the
        // height of the time row.
        mEnableEndTimeChoose.setPreferredSize(new Dimension(40, 40));
        mEnableEndTimeChoose.setMinimumSize(new Dimension(40, 40));
        
        // 设置时间控件
        mStartTimeChooser.setPreferredSize(new Dimension(160, 21));
        mStartTimeChooser.setMinimumSize(new Dimension(160, 21));
        mEndTimeChooser.setPreferredSize(new Dimension(160, 21));
        mEndTimeChooser.setMinimumSize(new Dimension(160, 21));
    }
    
    /** <添加布局组件到面板>
     */
    private void addComponent()
    {
        // 添加第一排控件
        add(m_oPolicyTypeLbl, new GridBagConstraints(0,
            0,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0),
            0,
            0));
        // Row 0 uses columns 0 to 5 for the type label, period label, period combo, day label, day
        // text and day button; row 1 repeats the same column pattern for the time controls.
        add(m_oPeriodLbl, new GridBagConstraints(1,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0),
            0,
            0));
        
        // The 80-pixel right inset keeps a gap between the combo and the day label column.
        add(m_oPeriodCombox, new GridBagConstraints(2,
            0,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 10, 0, 80),
            0,
            0));
        
        add(m_oDayLbl, new GridBagConstraints(3,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 5, 0, 12),
            0,
            0));
        add(mSelectDay, new GridBagConstraints(4,
            0,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 0, 0, 0),
            0,
            0));
        add(mSelectButton, new GridBagConstraints(5,
            0,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 0, 0, 0),
            0,
            0));
        
        // 添加第二排控件
        add(mTimeLabel, new GridBagConstraints(0,
            1,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0),
            0,
            0));
        
        add(mStartTimeLbl, new GridBagConstraints(1,
            1,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0),
            0,
            0));
        add(mStartTimeChooser, new GridBagConstraints(2,
            1,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 10, 0, 0),
            0,
            0));
        
        add(mEndTimeLbl, new GridBagConstraints(3,
            1,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 5, 0, 0),
            0,
            0));
        add(mEndTimeChooser, new GridBagConstraints(4,
            1,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 0, 0, 0),
            0,
            0));
        // Column 5 of the time row mirrors the day button above it, placing the end-time checkbox
        // at the far right.
        add(mEnableEndTimeChoose, new GridBagConstraints(5,
            1,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 0, 0, 0),
            0,
            0));
        // 添加第三排控件
        add(m_oPolicyStatusLbl, new GridBagConstraints(0,
            2,
            1,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0),
            0,
            0));
        // Each status button spans two columns, run over 1 and 2 and stop over 3 and 4, lining up
        // under the combo and day columns.
        add(oRunPolicyStatusRadioBtn, new GridBagConstraints(1,
            2,
            2,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0),
            0,
            0));
        add(oStopPolicyStatusRadioBtn, new GridBagConstraints(3,
            2,
            2,
            1,
            1.0,
            0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0),
            0,
            0));
    }
    
    /**
     * 打开日期选择对话框
     */
    private void getSelectDay()
    {
        // Any earlier dialog held in mSelectDayList is simply replaced by the new one.
        mSelectDayList = new PolicyDaySelectDayDlg(this);
        mSelectDayList.setVisible(true);
    }
    
    /**
     * Returns 0 for the monthly text, 1 for weekly and also 1 for any other item, the daily text
     * included; the local strings repeat the lookups stored in the same-named fields. A selected
     * item is required, since getSelectedItem().toString() is called directly.
     */
    public int getSelectType()
    {
        String sMonthPeriod = m_oRes.getResString("POLICY_PERIOD_MONTHLY");
        String sWeekPeriod = m_oRes.getResString("POLICY_PERIOD_WEEKLY");
        
        String selectText = m_oPeriodCombox.getSelectedItem().toString();
        if (selectText.equals(sMonthPeriod))
        {
            return 0;
        }
        else if (selectText.equals(sWeekPeriod))
        {
            return 1;
        }
        else
        {
            return 1;
        }
    }
    
    /**
     * Replaces the whole day text; for getChooseDay it must be integers for monthly or
     * POLICY_WEEK_DAY_ resource texts for weekly, separated by commas without spaces.
     */
    public void setSelectDay(String selectDays)
    {
        mSelectDay.setText(selectDays);
    }
    
    /** <初始化界面控件值>
     * @param oPolicyTypeInfo 策略类型
     */
    private void initData(PolicyTypeInfo oPolicyTypeInfo)
    {
        // 如果传入的策略类型为空
        if (null == oPolicyTypeInfo)
        {
            // 首次打开
            initDefaultData();
            
            // initDefaultData calls back into this method with a filled default, so the combo is
            // populated on that second pass rather than here.
            return;
        }
        
        // 添加策略周期下拉框的数据
        m_oPeriodCombox.addItem(sMonthPeriod);
        m_oPeriodCombox.addItem(sWeekPeriod);
        m_oPeriodCombox.addItem(sDayPeriod);
        
        int iPolicyPeriod = oPolicyTypeInfo.getPolicyPeriod();
        m_oPeriodCombox.setSelectedIndex(iPolicyPeriod);
        
        int iPolicyStatus = oPolicyTypeInfo.getPolicyStatus();
        // Status 0 means run and any other value selects stop; getPolicyTypeInfo writes back 0 for
        // run and 1 otherwise.
        boolean bPolicyRun = (iPolicyStatus == 0);
        oRunPolicyStatusRadioBtn.setSelected(bPolicyRun);
        oStopPolicyStatusRadioBtn.setSelected(!bPolicyRun);
        
        // 时间显示
        setPolicyTimeChooser(oPolicyTypeInfo.getPolicyTime(), mStartTimeChooser);
        // The end time is written even when absent: in 24-hour mode the empty or null text goes
        // straight into the field, in 12-hour mode it becomes 00:01, and the chooser is then
        // disabled below.
        setPolicyTimeChooser(oPolicyTypeInfo.getEndTime(), mEndTimeChooser);
        
        // An end time counts as present only when it is non-null and non-empty; only then is the
        // box ticked and the chooser enabled.
        if (null == oPolicyTypeInfo.getEndTime() || "".equals(oPolicyTypeInfo.getEndTime()))
        {
            mEnableEndTimeChoose.setSelected(false);
            mEndTimeChooser.setEnabled(false);
            
        }
        else
        {
            mEnableEndTimeChoose.setSelected(true);
            mEndTimeChooser.setEnabled(true);
        }
        
        // 这是修改并且初始化已选择的天数
        if (null == mPolicyInfo)
        {
            // New policy: the day text stays empty and the button follows the selected period.
            enableSelectButton();
            return;
        }
        // Editing: the day list is rebuilt from every stored entry of this type before the button
        // state is refreshed.
        String selectDay = getSelectDayFromPolicyInfo();
        setSelectDay(selectDay);
        enableSelectButton();
    }
    
    /**
     * Converts the day text into day codes under the current period. Example: monthly with "1,15"
     * gives [1, 15]; weekly parts go through parseDayInWeek, and empty text gives DEFAULT_DAY.
     */
    private int[] getChooseDay()
    {
        String chooseDay = mSelectDay.getText();
        if (null == chooseDay || chooseDay.equals(""))
        {
            return DEFAULT_DAY;
        }
        
        // String.split drops trailing empty parts, so a text of "," yields no parts and an empty
        // array, which produces no entries at all.
        String[] chooseDays = chooseDay.split(",");
        int[] days = new int[chooseDays.length];
        Object value = m_oPeriodCombox.getSelectedItem();
        
        if (value instanceof String)
        {
            // 获取m_oPeriodCombox下拉框的内容
            String selectedDay = m_oPeriodCombox.getSelectedItem().toString();
            if (selectedDay.toString().equals(sMonthPeriod))
            {
                for (int i = 0; i < chooseDays.length; i++)
                {
                    // parseInt throws NumberFormatException for any part that is not a plain
                    // integer, such as a week-day name or a part with spaces.
                    days[i] = Integer.parseInt(chooseDays[i]);
                }
            }
            else if (selectedDay.toString().equals(sWeekPeriod))
            {
                for (int i = 0; i < chooseDays.length; i++)
                {
                    days[i] = parseDayInWeek(chooseDays[i]);
                }
            }
            // For the daily period neither loop runs, so the array holds one zero per part.
            return days;
        }
        else
        {
            // With no selection getSelectedItem gives null, which fails the instanceof test.
            return DEFAULT_DAY;
        }
    }
    
    /**
     * Inverse of the POLICY_WEEK_DAY_ lookup in getSelectDayFromPolicyInfo: text equal to the
     * resource for n, 0 to 6, returns n; any other text returns -1.
     */
    private int parseDayInWeek(String weekDay)
    {
        int day = -1;
        if (weekDay.equals(m_oRes.getResString("POLICY_WEEK_DAY_0")))
        {
            day = 0;
        }
        else if (weekDay.equals(m_oRes.getResString("POLICY_WEEK_DAY_1")))
        {
            day = 1;
        }
        else if (weekDay.equals(m_oRes.getResString("POLICY_WEEK_DAY_2")))
        {
            day = 2;
        }
        else if (weekDay.equals(m_oRes.getResString("POLICY_WEEK_DAY_3")))
        {
            day = 3;
        }
        else if (weekDay.equals(m_oRes.getResString("POLICY_WEEK_DAY_4")))
        {
            day = 4;
        }
        else if (weekDay.equals(m_oRes.getResString("POLICY_WEEK_DAY_5")))
        {
            day = 5;
        }
        else if (weekDay.equals(m_oRes.getResString("POLICY_WEEK_DAY_6")))
        {
            day = 6;
        }
        return day;
    }
    
    /**
     * Joins the days of every stored entry whose type matches this panel, each formatted by that
     * entry's own period: weekly as the week-day resource text, monthly as the day number, daily
     * as nothing. Example: monthly entries for days 1 and 15 build "1,15," and the last character
     * is dropped, giving "1,15".
     */
    private String getSelectDayFromPolicyInfo()
    {
        if (null == mPolicyInfo)
        {
            return "";
        }
        
        StringBuffer dayBuffer = new StringBuffer();
        List<PolicyTypeInfo> policyTypeInfoList = mPolicyInfo.getPolicyTypeInfoLst();
        if (null == policyTypeInfoList || policyTypeInfoList.size() == 0)
        {
            return "";
        }
        else
        {
            PolicyTypeInfo policyTypeInfo = null;
            for (int index = 0; index < policyTypeInfoList.size(); index++)
            {
                policyTypeInfo = policyTypeInfoList.get(index);
                
                // 过滤掉不同策略类型的数据
                if (m_iPolicyType != policyTypeInfo.getPolicyType())
                {
                    continue;
                }
                
                // 解析日期
                if (policyTypeInfo.getPolicyPeriod() == 1)// 按周，所以这里取星期
                {
                    int iDayInWeek = policyTypeInfo.getPolicyDayInWeek();
                    dayBuffer.append(m_oRes.getResString("POLICY_WEEK_DAY_" + iDayInWeek));
                }
                else if (policyTypeInfo.getPolicyPeriod() == 0)//按月
                {
                    dayBuffer.append(policyTypeInfo.getPolicyDayInMonth());
                }
                else if(policyTypeInfo.getPolicyPeriod() == 2)//按天
                {
                    // A daily entry adds only the separator, so one daily entry yields "," which
                    // trims to an empty string.
                    dayBuffer.append("");
                }
                dayBuffer.append(",");
            }
        }
        
        // With no matching entries the buffer is empty, and without this check substring(0, -1)
        // would throw.
        if (dayBuffer.length() < 1)
        {
            return "";
        }
        return dayBuffer.substring(0, dayBuffer.length() - 1);
    }
    
    /** <初始化界面控件默认值>
     */
    private void initDefaultData()
    {
        // 定义一个默认的策略
        PolicyTypeInfo oDefaultPolicy = new PolicyTypeInfo();
        
        // Period 2 selects the daily item, index 2, and status 0 selects run.
        oDefaultPolicy.setPolicyPeriod(2);
        oDefaultPolicy.setPolicyStatus(0);
        
        String sPolicyTime = "";
        if (m_iPolicyType == 0)
        {
            sPolicyTime = "02:00";
        }
        else if (m_iPolicyType == 1)
        {
            sPolicyTime = "01:00";
        }
        else
        {
            sPolicyTime = "00:01";
            // Any type other than 0 or 1 falls back to 00:01, and the type is traced.
            DCDebugTracer.trace("initDefaultData#m_iPolicyType =" + m_iPolicyType);
        }
        
        oDefaultPolicy.setPolicyTime(sPolicyTime);
        
        // Only the controls take these defaults; m_oPolicyTypeInfo stays null.
        initData(oDefaultPolicy);
    }
    
    private void setPolicyTimeChooser(String policyTime, InmDateChooser timeChooser)
    {
        // 24-hour mode writes the text unchanged, null or empty included.
        if (!timeChooser.is12_HourLock())
        {
            timeChooser.getTextField().setText(policyTime);
        }
        else
        {
            // 12-hour mode needs "HH:mm" at fixed positions, hour in characters 0 to 1 and minute
            // in 3 to 4. Example: "02:00" gives hour 2 and minute 0, set as HOUR_OF_DAY, so the
            // stored text is read as 24-hour. A shorter or non-numeric text throws.
            if (null == policyTime || 0 == policyTime.length())
            {
                policyTime = "00:01";
                DCDebugTracer.trace("setPolicyTimeChooser#policyTime is null,set to 00:01");
            }
            DCDebugTracer.trace("setPolicyTimeChooser:" + policyTime);
            Calendar oCalObj = timeChooser.getCalendar(true);
            String strHour = policyTime.substring(0, 2);
            int iHour = Integer.parseInt(strHour);
            String strMinute = policyTime.substring(3, 5);
            int iMinute = Integer.parseInt(strMinute);
            oCalObj.set(Calendar.HOUR_OF_DAY, iHour);
            oCalObj.set(Calendar.MINUTE, iMinute);
            timeChooser.setCalendar(oCalObj);
        }
        
    }
    
    /** <添加JComboBox的监听事件>
     */
    private void addActionListener()
    {
        // Fires on each later selection change and hands off to policyPeriodChanged.
        m_oPeriodCombox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                policyPeriodChanged();
            }
        });
    }

    /**<获取策略类型对象>
     * @param periodDay 周期内的日期
     * @return PolicyTypeInfo
     */
    public PolicyTypeInfo getPolicyTypeInfo(int periodDay)
    {
        // Built fresh from the current state of the controls; nothing is read back from
        // m_oPolicyTypeInfo.
        PolicyTypeInfo oPolicyTypeInfo = new PolicyTypeInfo();
        oPolicyTypeInfo.setPolicyType(m_iPolicyType);

        // 根据index 设置策略时间周期
        int iPeriod = m_oPeriodCombox.getSelectedIndex();
        // The combo index is stored directly as the period code: 0 monthly, 1 weekly, 2 daily.
        oPolicyTypeInfo.setPolicyPeriod(iPeriod);

        // 根据index 设置策略时间周期的第几日
        switch (iPeriod)
        {
            // periodDay goes to the day of month for period 0 and the day of week for period 1;
            // for daily it is ignored.
            case 0:
                oPolicyTypeInfo.setPolicyDayInMonth(periodDay);
                break;

            case 1:
                oPolicyTypeInfo.setPolicyDayInWeek(periodDay);
                break;

            default:

                break;
        }

        // 时间转换为24小时制
        String mStartTime = DCTimeDateUtil.convertTo24HrFormat(mStartTimeChooser.getText());
        if (mStartTimeChooser.isEnabled())
        {
            oPolicyTypeInfo.setPolicyTime(mStartTime);
        }
        else
        {
            oPolicyTypeInfo.setPolicyTime("");
        }

        String mEndTime = DCTimeDateUtil.convertTo24HrFormat(mEndTimeChooser.getText());
        if (mEndTimeChooser.isEnabled())
        {
            oPolicyTypeInfo.setEndTime(mEndTime);
        }
        else
        {
            oPolicyTypeInfo.setEndTime("");
        }

        // Run stores 0; stop, or neither button selected, stores 1.
        int iStatus = oRunPolicyStatusRadioBtn.isSelected() ? 0 : 1;
        oPolicyTypeInfo.setPolicyStatus(iStatus);

        return oPolicyTypeInfo;
    }

    /**
     * Builds one entry per parsed day, identical except for the day field. Example: weekly with
     * two day names gives two entries with different days of the week; empty day text gives one
     * entry with day -1.
     */
    public List<PolicyTypeInfo> getPolicyTypeInfoList()
    {
        List<PolicyTypeInfo> policyTypeInfoList = new ArrayList<PolicyTypeInfo>();
        
        int[] days = getChooseDay();
        for (int i = 0; i < days.length; i++)
        {
            PolicyTypeInfo policyTypeInfo = getPolicyTypeInfo(days[i]);
            policyTypeInfoList.add(policyTypeInfo);
        }
        return policyTypeInfoList;
    }

    /** <策略周期改变时，刷新日期选择按钮并清空已选日期>
     */
    private void policyPeriodChanged()
    {
        // Clearing is needed because days chosen under one period do not parse under another: a
        // week-day name read as monthly would make parseInt throw.
        enableSelectButton();
        mSelectDay.setText("");
    }
    
    // 当选中按天时，日期选择按钮置为不可用
    private void enableSelectButton()
    {
        // Only a missing combo or the daily item disables the button; any other selected item
        // enables it, and once the combo exists it must have a selected item.
        if (null == m_oPolicyTypeInfo && null == m_oPeriodCombox)
        {
            mSelectButton.setEnabled(false);
        }
        else if (null == m_oPeriodCombox)
        {
            mSelectButton.setEnabled(false);
        }
        else
        {
            String iSelectedItem = m_oPeriodCombox.getSelectedItem().toString();
            
            if (iSelectedItem.equals(sDayPeriod))
            {
                mSelectButton.setEnabled(false);
            }
            else
            {
                mSelectButton.setEnabled(true);
            }
        }
    }
    
    private void enableEndTimeChooser()
    {
        // Keeps the end chooser's enabled state equal to the checkbox, which decides whether an
        // end time is stored.
        mEndTimeChooser.setEnabled(mEnableEndTimeChoose.isSelected());
    }
    
    public void enableComponent(boolean bEnable)
    {
        m_oPeriodCombox.setEnabled(bEnable);
        // The button is turned off first and re-evaluated only when enabling, so a daily period
        // keeps it disabled even after enabling.
        mSelectButton.setEnabled(false);
        if (bEnable)
        {
            enableSelectButton();
        }
        mStartTimeChooser.setEnabled(bEnable);
        // The end chooser comes back only when the panel is enabled and the box is ticked, the
        // same rule the checkbox listener applies.
        mEndTimeChooser.setEnabled(bEnable && mEnableEndTimeChoose.isSelected());
        mEnableEndTimeChoose.setEnabled(bEnable);
        oRunPolicyStatusRadioBtn.setEnabled(bEnable);
        oStopPolicyStatusRadioBtn.setEnabled(bEnable);
    }
}
