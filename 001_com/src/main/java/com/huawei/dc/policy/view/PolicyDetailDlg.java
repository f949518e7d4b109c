/*
 * Builds a read-only modal dialog that shows the backup and save schedules of one PolicyInfo in a
 * grid with four label/value pairs per row. initGUI creates the components and lays them out.
 * initData then splits the PolicyTypeInfo entries by type: 0 goes to the backup columns and 1 to
 * the save columns. For each group, the first entry supplies the period and the start and end
 * times, and all entries in the group contribute to the day list. Finally, every field still blank
 * is set to "--". The OK button only disposes the dialog.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyTypeInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 选择策略时，查看策略详情的界面
 */
public class PolicyDetailDlg extends DCModalDialog {

    /**
     * The static ResourceManager below is declared before the static block that reads it; static
     * initializers run in text order, so moving it below that block would leave it null there.
     */
    private static final long serialVersionUID = 8248042673365827896L;

    /**
     * 备份/特殊备份周期策略标签
     */
    private JLabel mPolicyBackupPeriod = null;

    /**
     * 备份/特殊备份天数策略标签
     */
    private JLabel mPolicyBackupDay = null;

    /**
     * 备份/特殊备份开始时间策略标签
     */
    private JLabel mPolicyBackupStartTime = null;

    /**
     * 备份/特殊备份结束时间策略标签
     */
    private JLabel mPolicyBackupEndTime = null;

    /**
     * 备份/特殊备份周期策略内容
     */
    private JTextField mPolicyBackupPeriodText;

    /**
     * 备份/特殊备份天数策略内容
     */
    private JTextField mPolicyBackupDayText;

    /**
     * 备份/特殊备份开始时间策略内容
     */
    private JTextField mPolicyBackupStartTimeText;

    /**
     * 备份/特殊备份结束时间策略内容
     */
    private JTextField mPolicyBackupEndTimeText;

    /**
     * 保存策略周期标签
     */
    private JLabel mPolicySavePeriod = null;

    /**
     * 保存策略天数标签
     */
    private JLabel mPolicySaveDay = null;

    /**
     * 保存策略开始时间标签
     */
    private JLabel mPolicySaveStartTime = null;

    /**
     * 保存策略结束时间标签
     */
    private JLabel mPolicySaveEndTime = null;

    /**
     * 保存周期策略内容
     */
    private JTextField mPolicySavePeriodText;

    /**
     * 保存策略天数内容
     */
    private JTextField mPolicySaveDayText;

    /**
     * 保存策略开始时间内容
     */
    private JTextField mPolicySaveStartTimeText;

    /**
     * 保存策略结束时间内容
     */
    private JTextField mPolicySaveEndTimeText;

    /**
     * 基本面板,按类型排列
     */
    private JPanel mDetailPanel = null;

    /**
     * 按钮面板
     */
    private JPanel mButtonPanel = null;

    /**
     * 国际化
     */
    private static ResourceManager mRes = ResourceManager.getInstance();

    /**
     * 月
     */
    private String sMonthPeriod = mRes.getResString("POLICY_PERIOD_MONTHLY");

    /**
     * 周
     */
    private String sWeekPeriod = mRes.getResString("POLICY_PERIOD_WEEKLY");

    /**
     * 天
     */
    private String sDayPeriod = mRes.getResString("POLICY_PERIOD_DAILY");

    /**
     * 默认为-1
     */
    private static final int DEFAULT_DAY = -1;

    /**
     * 默认长度
     */
    private static final int DEFAULT_LENGTH = 1;

    /**
     * 数组的开始索引
     */
    private static final int FIRST = 0;

    /**
     * 星期天代表的索引
     */
    private static final int SUNDAY = 0;

    /**
     * 星期六代表的索引
     */
    private static final int SATURDAY = 6;

    /**
     * 将数字转换成文字
     */
    private static String[] days = new String[7];

    static {
        // This runs once, when the class loads, and fills days[0] to days[6] from
        // POLICY_WEEK_DAY_0 to POLICY_WEEK_DAY_6; decodeDayInWeek indexes this array directly.
        for (int i = FIRST; i < days.length; i++) {
            days[i] = mRes.getResString("POLICY_WEEK_DAY_" + i);
        }
    }

    /**
     * 显示默认的数据
     */
    public PolicyDetailDlg() {
        // With no PolicyInfo, initData and initNullText never run, so every value field stays
        // empty rather than showing "--"; setNotSupportSave can fill the save fields afterwards.
        initGUI();
        addListener();
    }

    /**
     * 首先初始化界面再显示数据
     * 
     * @param oPolicyInfo PolicyInfo
     * @see com.huawei.dc.policy.model.PolicyInfo
     */
    public PolicyDetailDlg(PolicyInfo oPolicyInfo) {
        initGUI();
        // initData writes into text fields that initGUI creates, so it must come after initGUI.
        initData(oPolicyInfo);
        addListener();
    }

    /**
     * 初始化界面
     */
    private void initGUI() {
        // 对界面进行初始化
        initComponent();
        // alignComponent sizes and places the components that initComponent creates, so the two
        // calls cannot be swapped.
        alignComponent();
    }

    /**
     * 初始化组件
     */
    private void initComponent() {

        // 策略的主要面板
        mDetailPanel = new JPanel(new GridBagLayout());
        // 按钮面板
        mButtonPanel = new JPanel();
        // 备份的周期
        mPolicyBackupPeriod = new JLabel();
        mPolicyBackupPeriod.setText(mRes.getResString("POLICY_BACKUP_TYPE"));

        mPolicyBackupDay = new JLabel();
        mPolicyBackupDay.setText(mRes.getResString("POLICY_BACKUP_DATE"));

        mPolicyBackupStartTime = new JLabel();
        mPolicyBackupStartTime.setText(mRes.getResString("BACKUP") + mRes.getResString("START_TIME"));

        mPolicyBackupEndTime = new JLabel();
        mPolicyBackupEndTime.setText(mRes.getResString("BACKUP") + mRes.getResString("END_TIME"));

        // 保存的存储周期
        mPolicySavePeriod = new JLabel();
        mPolicySavePeriod.setText(mRes.getResString("POLICY_SAVE_TYPE"));

        // 保存的存储日期
        mPolicySaveDay = new JLabel();
        mPolicySaveDay.setText(mRes.getResString("POLICY_SAVE_DATE"));

        // 保存的存储开始时间
        mPolicySaveStartTime = new JLabel();
        mPolicySaveStartTime.setText(mRes.getResString("SAVE") + mRes.getResString("START_TIME"));

        // 保存的存储结束时间
        mPolicySaveEndTime = new JLabel();
        mPolicySaveEndTime.setText(mRes.getResString("SAVE") + mRes.getResString("END_TIME"));

        // 备份的周期
        mPolicyBackupPeriodText = new JTextField();

        // 备份的日期
        mPolicyBackupDayText = new JTextField();

        // 备份的开始时间
        mPolicyBackupStartTimeText = new JTextField();

        // 备份的结束时间
        mPolicyBackupEndTimeText = new JTextField();

        // The value fields are display-only; the dialog reads nothing back from them.
        mPolicyBackupPeriodText.setEditable(false);
        mPolicyBackupDayText.setEditable(false);
        mPolicyBackupStartTimeText.setEditable(false);
        mPolicyBackupEndTimeText.setEditable(false);

        // 保存的存储周期
        mPolicySavePeriodText = new JTextField();

        // 保存的存储日期
        mPolicySaveDayText = new JTextField();

        // 保存的存储开始时间
        mPolicySaveStartTimeText = new JTextField();

        // 保存的存储结束时间
        mPolicySaveEndTimeText = new JTextField();

        mPolicySavePeriodText.setEditable(false);
        mPolicySaveDayText.setEditable(false);
        mPolicySaveStartTimeText.setEditable(false);
        mPolicySaveEndTimeText.setEditable(false);

    }

    /**
     * 对dialog做布局
     */
    private void alignComponent() {
        this.setTitle(mRes.getResString("POLICY_VIEW_DETAILS"));
        this.setLayout(new BorderLayout());
        // The dialog gets a fixed size here, while the inner panels state preferred, minimum and
        // maximum sizes for BorderLayout to honour where it can.
        this.setSize(new Dimension(800, 200));

        mDetailPanel.setPreferredSize(new Dimension(750, 180));
        mDetailPanel.setMaximumSize(new Dimension(750, 180));
        mDetailPanel.setMinimumSize(new Dimension(750, 180));

        mButtonPanel.setPreferredSize(new Dimension(180, 30));
        mButtonPanel.setMaximumSize(new Dimension(180, 30));
        mButtonPanel.setMinimumSize(new Dimension(180, 30));

        m_oOKBtn.setPreferredSize(new Dimension(85, 20));
        m_oOKBtn.setMaximumSize(new Dimension(85, 20));
        // 对界面进行初始化
        alignBackupComponent();
        alignSaveComponent();

        // Grid plan: column 0 holds backup labels, column 1 backup values, column 2 save labels
        // and column 3 save values. Rows 1 to 4 hold period, day, start time and end time.
        mDetailPanel.add(mPolicyBackupPeriod, new GridBagConstraints(0,
                1,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicyBackupPeriodText, new GridBagConstraints(1,
                1,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySavePeriod, new GridBagConstraints(2,
                1,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySavePeriodText, new GridBagConstraints(3,
                1,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicyBackupDay, new GridBagConstraints(0,
                2,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicyBackupDayText, new GridBagConstraints(1,
                2,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySaveDay, new GridBagConstraints(2,
                2,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySaveDayText, new GridBagConstraints(3,
                2,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicyBackupStartTime, new GridBagConstraints(0,
                3,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        // Time fields anchor WEST with a 12-pixel left inset, unlike the period and day fields,
        // which anchor EAST with no left inset.
        mDetailPanel.add(mPolicyBackupStartTimeText, new GridBagConstraints(1,
                3,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(12, 12, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySaveStartTime, new GridBagConstraints(2,
                3,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySaveStartTimeText, new GridBagConstraints(3,
                3,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(12, 12, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicyBackupEndTime, new GridBagConstraints(0,
                4,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicyBackupEndTimeText, new GridBagConstraints(1,
                4,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(12, 12, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySaveEndTime, new GridBagConstraints(2,
                4,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0),
                0,
                0));

        mDetailPanel.add(mPolicySaveEndTimeText, new GridBagConstraints(3,
                4,
                DEFAULT_LENGTH,
                DEFAULT_LENGTH,
                1.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(12, 12, 0, 0),
                0,
                0));

        m_oOKBtn.setText(mRes.getResString("OK_BTN"));

        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        mButtonPanel.setLayout(flowLayout);
        mButtonPanel.add(m_oOKBtn);

        // Details fill the centre and the single OK button sits in the bottom strip, right-aligned
        // by its FlowLayout.
        this.add(mDetailPanel, BorderLayout.CENTER);
        this.add(mButtonPanel, BorderLayout.SOUTH);
    }

    /**
     * 对保存信息做布局
     */
    private void alignSaveComponent() {

        // Labels are 100 wide and values 270 wide, so the two label/value pairs in a row need 2 ×
        // (100 + 270) = 740 pixels of mDetailPanel's 750.
        adjustComponentSize(mPolicySavePeriod, new Dimension(100, 20));
        adjustComponentSize(mPolicySaveDay, new Dimension(100, 20));
        adjustComponentSize(mPolicySaveStartTime, new Dimension(100, 20));
        adjustComponentSize(mPolicySaveEndTime, new Dimension(100, 20));

        adjustComponentSize(mPolicySavePeriodText, new Dimension(270, 20));
        adjustComponentSize(mPolicySaveDayText, new Dimension(270, 20));
        adjustComponentSize(mPolicySaveStartTimeText, new Dimension(270, 20));
        adjustComponentSize(mPolicySaveEndTimeText, new Dimension(270, 20));
    }

    /**
     * 对备份信息做布局
     */
    private void alignBackupComponent() {

        adjustComponentSize(mPolicyBackupPeriod, new Dimension(100, 20));
        adjustComponentSize(mPolicyBackupDay, new Dimension(100, 20));
        adjustComponentSize(mPolicyBackupStartTime, new Dimension(100, 20));
        adjustComponentSize(mPolicyBackupEndTime, new Dimension(100, 20));

        adjustComponentSize(mPolicyBackupPeriodText, new Dimension(270, 20));
        adjustComponentSize(mPolicyBackupDayText, new Dimension(270, 20));
        adjustComponentSize(mPolicyBackupStartTimeText, new Dimension(270, 20));
        adjustComponentSize(mPolicyBackupEndTimeText, new Dimension(270, 20));
    }

    /**
     * 设置某一个面板大小
     * 
     * @param component 某一面板
     * @param demension 设置的大小
     * @see java.awt.Component
     */
    private void adjustComponentSize(Component component, Dimension demension) {
        // The same Dimension object serves as both preferred and minimum size, which pins the
        // component at that size in this grid.
        component.setPreferredSize(demension);
        component.setMinimumSize(demension);
    }

    /**
     * 设置监听器
     */
    private void addListener() {
        // 点击关闭事件
        m_oOKBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Closing returns nothing to the caller; the dialog only displays data.
                dispose();
            }
        });
    }

    /**
     * 要显示的数据内容
     * 
     * @param oPolicyInfo 策略数据
     * @see com.huawei.dc.policy.model.PolicyInfo
     */
    private void initData(PolicyInfo oPolicyInfo) {

        // 获得policyInfo中的数据内容
        List<PolicyTypeInfo> policyTypeList = oPolicyInfo.getPolicyTypeInfoLst();
        // Entries whose type is neither 0 nor 1 land in neither list and are not shown.
        List<PolicyTypeInfo> backupPolicyTypeList = new ArrayList<PolicyTypeInfo>();
        List<PolicyTypeInfo> savePolicyTypeList = new ArrayList<PolicyTypeInfo>();

        for (int index = 0; index < policyTypeList.size(); index++) {
            PolicyTypeInfo mPolicyTypeInfo = policyTypeList.get(index);
            // 0 表示备份策略
            if (0 == mPolicyTypeInfo.getPolicyType()) {
                backupPolicyTypeList.add(mPolicyTypeInfo);
            }

            // 1 表示保存策略
            if (1 == mPolicyTypeInfo.getPolicyType()) {
                savePolicyTypeList.add(mPolicyTypeInfo);
            }
        }

        // 数据初始化
        initBackupPolicyData(backupPolicyTypeList);
        // initNullText runs after both groups, so any field left blank by an empty group or an
        // unknown period shows "--".
        initSavePolicyData(savePolicyTypeList);
        // 对空数据列做处理
        initNullText();
    }

    /**
     * 显示保存时的数据
     * 
     * @param savePolicyTypeList List<PolicyTypeInfo>
     * @see com.huawei.dc.policy.model.PolicyTypeInfo
     */
    private void initSavePolicyData(List<PolicyTypeInfo> savePolicyTypeList) {
        // An empty group leaves its four fields blank for initNullText to fill.
        if (savePolicyTypeList.isEmpty()) {
            return;
        }

        // 获得开始时间和结束时间
        initTimeFromPolicyList(savePolicyTypeList,
                mPolicySaveStartTimeText,
                mPolicySaveEndTimeText,
                mPolicySavePeriodText);
        // 获得的日期
        initDayFromPolicyList(savePolicyTypeList, mPolicySaveDayText);
    }

    /**
     * 显示备份时的数据
     * 
     * @param backupPolicyTypeList List<PolicyTypeInfo>
     * @see com.huawei.dc.policy.model.PolicyTypeInfo
     */
    private void initBackupPolicyData(List<PolicyTypeInfo> backupPolicyTypeList) {
        if (backupPolicyTypeList.isEmpty()) {
            return;
        }

        // Backup and save data go to separate fields, so the order of these two calls has no
        // effect on the result.
        initTimeFromPolicyList(backupPolicyTypeList,
                mPolicyBackupStartTimeText,
                mPolicyBackupEndTimeText,
                mPolicyBackupPeriodText);
        initDayFromPolicyList(backupPolicyTypeList, mPolicyBackupDayText);
    }

    /**
     * 从单个的列表里面获得时间的内容,周期放到时间信息中去了。
     * 
     * @param policyTypeList List<PolicyTypeInfo>
     * @param start JTextField
     * @param end JTextField
     * @param period JTextField
     * @see com.huawei.dc.policy.model.PolicyTypeInfo
     * @see javax.swing.JTextField
     */
    private void initTimeFromPolicyList(List<PolicyTypeInfo> policyTypeList,
            JTextField start, JTextField end, JTextField period) {
        if (policyTypeList.isEmpty()) {
            return;
        }

        // Only the first entry's times and period are shown; those of later entries in the same
        // group are not displayed.
        PolicyTypeInfo tempPolicyTypeInfo = policyTypeList.get(FIRST);
        start.setText(tempPolicyTypeInfo.getPolicyTime());
        end.setText(tempPolicyTypeInfo.getEndTime());
        // 0 月，1 周，2 天
        if (0 == tempPolicyTypeInfo.getPolicyPeriod()) {
            period.setText(sMonthPeriod);
        }

        if (1 == tempPolicyTypeInfo.getPolicyPeriod()) {
            period.setText(sWeekPeriod);
        }

        if (2 == tempPolicyTypeInfo.getPolicyPeriod()) {
            period.setText(sDayPeriod);
        }
    }

    /**
     * 从列表中获得天数
     * 
     * @param policyTypeList List<PolicyTypeInfo>
     * @param mText JTextField
     * @see com.huawei.dc.policy.model.PolicyTypeInfo
     * @see javax.swing.JTextField
     */
    private void initDayFromPolicyList(List<PolicyTypeInfo> policyTypeList, JTextField mText) {
        // Week entries with days 1 and 3 give days[1] + "," + days[3], and month entries 5 and -1
        // give "5", because DEFAULT_DAY marks a month entry with no day. A daily entry (period 2)
        // shows "--" at once and discards any days already collected.
        StringBuilder dayBuffer = new StringBuilder();
        for (int saveIndex = 0; saveIndex < policyTypeList.size(); saveIndex++) {
            PolicyTypeInfo mPolicyTypeInfo = policyTypeList.get(saveIndex);
            // 以周
            if (1 == mPolicyTypeInfo.getPolicyPeriod()) {
                // An out-of-range week day decodes to "", but a comma is still appended.
                dayBuffer.append(this.decodeDayInWeek(mPolicyTypeInfo.getPolicyDayInWeek()));
                dayBuffer.append(",");
            }
            // 以月
            if (0 == mPolicyTypeInfo.getPolicyPeriod()
                    && mPolicyTypeInfo.getPolicyDayInMonth() != DEFAULT_DAY) {
                dayBuffer.append(mPolicyTypeInfo.getPolicyDayInMonth());
                dayBuffer.append(",");
            }

            // 以天
            if (2 == mPolicyTypeInfo.getPolicyPeriod()) {
                mText.setText("--");
                return;
            }
        }

        // The trailing comma is cut off. A buffer holding only a single comma, from one
        // undecodable week day, has length 1 and shows "--".
        if (dayBuffer.length() > 1) {
            mText.setText(dayBuffer.substring(FIRST, dayBuffer.length() - 1));
        }
        else {
            // 没有日期数据时显示为--
            mText.setText("--");
        }
    }

    /**
     * 不支持保存时，将为空的保存信息显示为--
     */
    public void setNotSupportSave() {
        // Only blank fields are replaced, so save values already filled in by initData keep their
        // text.
        this.initNullTextField(mPolicySavePeriodText);
        this.initNullTextField(mPolicySaveDayText);
        this.initNullTextField(mPolicySaveStartTimeText);
        this.initNullTextField(mPolicySaveEndTimeText);
    }

    /**
     * 对为空的情况进行处理
     */
    private void initNullText() {
        this.initNullTextField(mPolicySavePeriodText);
        this.initNullTextField(mPolicySaveDayText);
        this.initNullTextField(mPolicySaveStartTimeText);
        this.initNullTextField(mPolicySaveEndTimeText);
        this.initNullTextField(mPolicyBackupPeriodText);
        this.initNullTextField(mPolicyBackupDayText);
        this.initNullTextField(mPolicyBackupStartTimeText);
        this.initNullTextField(mPolicyBackupEndTimeText);
    }

    /**
     * 对所有的文字面板如果为空，则在空处填以--
     * 
     * @param mText JTextField
     * @see javax.swing.JTextField
     */
    private void initNullTextField(JTextField mText) {
        // "".endsWith(x) is true only when x is the empty string, so this replaces null or empty
        // text and leaves any other text alone.
        if (null == mText.getText() || "".endsWith(mText.getText())) {
            mText.setText("--");
        }
    }

    /**
     * 转换日期
     * 
     * @param weekDay 数字代表的日期
     * @return 文字代表的日期
     */
    private String decodeDayInWeek(int weekDay) {
        // The range 0 to 6 matches the seven-element days array, so an out-of-range value cannot
        // raise ArrayIndexOutOfBoundsException.
        if (weekDay >= SUNDAY && weekDay <= SATURDAY) {
            return days[weekDay];
        }
        else {
            return "";
        }
    }

    @Override
    protected String getCurrentContext() {
        return null;
    }
}
