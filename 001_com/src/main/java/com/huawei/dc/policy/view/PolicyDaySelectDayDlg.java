/*
 * Shows a modal list of either the seven localized week-day names or the day numbers 1 to 31, and
 * lets the user pick several of them. The BasicPolicyPanel passed to the constructor decides which
 * list is shown through its select type, and it also receives the result. On OK, the selection is
 * checked. If it is not empty, it is joined into a comma-separated string, handed to the panel
 * through setSelectDay, and the dialog is disposed. If it is empty, an error message appears and
 * the dialog stays open. The OK and cancel buttons come from DCModalDialog; this class only labels
 * them and wires OK.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCButtonUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * 周期备份策略设置的选择周几/月几号的多选面板，支持多选
 * 
 * @see com.huawei.dc.policy.view.BasicPolicyPanel
 */
public class PolicyDaySelectDayDlg extends DCModalDialog {

    private static final long serialVersionUID = -1162255221519150296L;

    /**
     * 选择日的基本面板
     */
    private JPanel mDayPanel = null;

    /**
     * 带滚动条的选择日的面板
     */
    private JScrollPane mDayScrollPanel = null;

    /**
     * 按钮面板,显示【确定】、【取消】按钮
     */
    private JPanel mButtonPanel = null;

    /**
     * 多选提示标签
     */
    private JLabel mMultiSelLabel = null;

    /**
     * 表示具体天数的选择框
     */
    private JList mSelectDayList = null;

    /**
     * 存放周/月的变量
     */
    private Vector<String> allDay = null;

    /**
     * 默认长度
     */
    private final static int DEFAULT_LENGTH = 1;

    /**
     * 国际化消息管理类
     * 
     * @see com.huawei.dc.common.framework.utility.ResourceManager
     */
    private ResourceManager m_oRes = ResourceManager.getInstance();

    /**
     * 主面板
     */
    private BasicPolicyPanel mBasicPolicyPanel = null;

    /**
     * 本类的默认构造函数
     * 
     * @param basicPolicyPanel BasicPolicyPanel
     */
    public PolicyDaySelectDayDlg(BasicPolicyPanel basicPolicyPanel) {
        // The panel must be stored before initGUI runs, because the next line reads its select
        // type through the field; a null panel fails there with a NullPointerException.
        this.setmBasicPolicyPanel(basicPolicyPanel);
        // initSelectDay treats select type 1 as week days and 0 as days of the month.
        this.initGUI(mBasicPolicyPanel.getSelectType());
        this.addListener();
    }

    /**
     * 初始化界面
     * 
     * @param mWeekOrMonth 0,表示月，1，表示周
     */
    private void initGUI(int mWeekOrMonth) {
        this.setTitle(m_oRes.getResString("SELECT_DATE"));
        this.setLayout(new GridBagLayout());

        this.setSize(new Dimension(210, 360));

        // 日选框的主面板
        mDayPanel = new JPanel();
        mDayPanel.setPreferredSize(new Dimension(180, 230));
        mDayPanel.setMinimumSize(new Dimension(180, 230));

        // Multi-selection relies on JList's default selection mode, which allows multiple
        // intervals; nothing here changes it.
        mSelectDayList = new JList<String>();

        // 初始化
        initSelectDay(mWeekOrMonth);

        // 控制滚动条的面板
        mDayScrollPanel = new JScrollPane(mSelectDayList);
        // The scroll pane is slightly smaller than mDayPanel (170x225 inside 180x230), so it fits
        // inside the panel's preferred size; the 31-entry month list scrolls vertically.
        mDayScrollPanel.setPreferredSize(new Dimension(170, 225));
        mDayScrollPanel.setMinimumSize(new Dimension(170, 225));
        mDayScrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // mDayPanel keeps JPanel's default FlowLayout, so the GridBagConstraints object passed
        // here does not position the scroll pane.
        mDayPanel.add(mDayScrollPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
                        new Insets(1, 1, 1, 1), 0, 0));

        // 按钮面板
        mButtonPanel = new JPanel();
        // 加入按钮
        DCButtonUtil.getInstance().initButton(m_oOKBtn, m_oRes.getResString("OK_BTN"));
        DCButtonUtil.getInstance().initButton(m_oCancelBtn, m_oRes.getResString("CANCEL_BTN"));
        mButtonPanel.setPreferredSize(new Dimension(200, 25));
        mButtonPanel.setMinimumSize(new Dimension(200, 25));
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER);
        mButtonPanel.setLayout(flowLayout);
        flowLayout.setVgap(0);
        mButtonPanel.add(m_oOKBtn);
        mButtonPanel.add(m_oCancelBtn);

        // 提示可以多选
        mMultiSelLabel = new JLabel(StringUtils.getHtmlString(m_oRes.getResString("POLICY_MULTI_SELECT_DATE_LABEL")));
        // 加入组件
        this.add(mDayPanel,
                new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(12, 12, 0, 12), 0, 0));
        // The dialog's grid uses rows 1 to 3: days panel, multi-select hint, then buttons; row 0
        // holds nothing.
        this.add(mMultiSelLabel,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(8, 12, 0, 8), 0, 0));

        this.add(mButtonPanel,
                new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(12, 12, 0, 12), 0, 0));
    }

    /**
     * 初始化选择的天
     * 
     * @param mWeekOrMonth 表示是选择周几还是月几
     */
    private void initSelectDay(int mWeekOrMonth) {
        // Only the values 1 and 0 fill allDay.
        if (1 == mWeekOrMonth) {
            allDay = new Vector<String>();
            for (int i = 0; i < 7; i++) {
                // Keys POLICY_WEEK_DAY_0 to POLICY_WEEK_DAY_6 give list position i the name for
                // day i; PolicyDetailDlg maps week-day numbers through the same keys.
                allDay.add(m_oRes.getResString("POLICY_WEEK_DAY_" + i));
            }
        }
        else if (0 == mWeekOrMonth) {
            allDay = new Vector<String>();
            for (int index = 1; index <= 31; index++) {
                // Month entries are plain numbers, so a month selection comes back as, for
                // example, "1,15,31".
                allDay.add(String.valueOf(index));
            }
        }

        // Replacing the list data resets the model, so no entry starts selected.
        mSelectDayList.setListData(allDay);
    }

    /**
     * 设置主面板
     * 
     * @param mBasicPolicyPanel the mBasicPolicyPanel to set
     */
    private void setmBasicPolicyPanel(BasicPolicyPanel mBasicPolicyPanel) {
        this.mBasicPolicyPanel = mBasicPolicyPanel;
    }

    /**
     * 获得选择的天
     * 
     * @return String
     */
    public String getDaySelect() {
        // 选择的时间之间用逗号分隔。
        // 没有选择日期时返回空字符串。
        if (null == mSelectDayList || mSelectDayList.isSelectionEmpty()) {
            return "";
        }
        int mStart = 0;
        StringBuilder selectDayBuffer = new StringBuilder();
        // Selected values come back in ascending index order, so picking 31, then 1, then 15 still
        // yields "1,15,31".
        Object[] allSelectDay = mSelectDayList.getSelectedValues();
        if (null == allSelectDay) {
            return "";
        }
        for (int index = 0; index < allSelectDay.length; index++) {
            selectDayBuffer.append(allSelectDay[index].toString());
            selectDayBuffer.append(",");// 用逗号将选中的分成需要的格式
        }
        // 取字符串的所有字符
        int mEnd = selectDayBuffer.length();
        // Every value is followed by a comma, so "5" becomes "5," with length 2 and is trimmed
        // back to "5". A lone comma, which would come from an empty value string, has length 1 and
        // gives "".
        if (selectDayBuffer.length() > 1) {
            // 返回的时候去掉最后一个逗号
            return selectDayBuffer.substring(mStart, mEnd - 1);
        }
        else {
            return "";
        }
    }

    @Override
    protected String getCurrentContext() {
        return null;
    }

    /**
     * 验证是否存在选中的天
     * 
     * @return boolean
     */
    private boolean validateSecleDay() {
        // This is the same emptiness test getDaySelect makes, so after it passes,
        // handleOKButton_Clicked reads a non-empty selection.
        if (null == mSelectDayList || mSelectDayList.isSelectionEmpty()) {
            return false;
        }

        Object[] selectDays = this.mSelectDayList.getSelectedValues();
        if (null != selectDays) {
            if (selectDays.length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加消息响应，如按钮消息等
     */
    private void addListener() {
        // Only the OK button gets a listener in this class.
        m_oOKBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // 关闭之前提示
                handleOKButton_Clicked();
            }
        });
    }

    /**
     * 点击确定时的相应函数
     */
    private void handleOKButton_Clicked() {
        // Validation comes first, and dispose runs only after the value has reached the panel, so
        // an empty choice keeps the dialog open for another try.
        if (validateSecleDay()) {
            mBasicPolicyPanel.setSelectDay(getDaySelect());
            this.dispose();
        }
        else {
            // 提示选择天出错
            DCOptionPane.showMessageDialog(this,
                    m_oRes.getResString("NOT_SELECT_DATE"),
                    m_oRes.getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

}
