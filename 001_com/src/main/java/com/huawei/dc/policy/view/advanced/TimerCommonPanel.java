/*
 * Builds one titled section of the timed-backup dialog: an info line, a period combo box whose
 * index 0 means hours and 1 means minutes, and a spinner holding the time in that unit. The
 * constructor flag picks the title, the text and the allowed minute range, and an hour range is
 * derived from that minute range. Each range feeds its own spinner model, and the spinner switches
 * between the two models whenever the period changes, converting and clamping the current value.
 * Callers set the period before the time, read both back as an index and a string, and call
 * validateTimeInfo before saving.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.policy.controller.PolicyConstants;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 定时备份公用面板
 */
public class TimerCommonPanel extends JPanel
{
    
    private static final long serialVersionUID = 2539949778523592522L;
    
    /**
     * 国际化
     */
    private ResourceManager m_oRes = ResourceManager.getInstance();
    
    // 标题
    private String m_sBorderTitle = "";
    
    // 配置提示信息
    private JLabel m_oInfoLbl = null;
    
    // 设置时间周期文本
    private JLabel m_oPeriodLbl = null;
    
    // 周期
    private ComboBoxWithToolTip m_oPeriodCombox = null;
    
    // 设置时间文本
    private JLabel m_oTimeLbl = null;
    
    // 时间
    private Spinner m_oTimeSpinner = null;
    
    // 小时数据模型
    private NumericSpinnerModel m_oHourTimeModel = null;
    
    // 分钟数据模型
    private NumericSpinnerModel m_oMinuteTimeModel = null;
    
    // 配置变更备份
    private boolean m_bConfigChangeBackup = false;
    
    // 1小时=60分钟
    private int HOUR_MIN_VAL = 1;
    
    /**
     * initMinAndMaxValue recomputes the hour bounds from the minute bounds before any model is
     * built, so these initial values are always replaced.
     */
    private int HOUR_MAX_VAL = 24;
    
    private int MINUTE_MIN_VAL = 1;
    
    /**
     * The minute bounds come from PolicyConstants through initMinAndMax. They are instance fields
     * because the two sections use different ranges.
     */
    private int MINUTE_MAX_VAL = 1440;
    
    /**
     * 构造函数
     * @param bConfigChangeBackup 配置变更备份
     */
    public TimerCommonPanel(boolean bConfigChangeBackup)
    {
        // The flag must be stored before initGUI, which reads it to pick the range, title and
        // text.
        m_bConfigChangeBackup = bConfigChangeBackup;
        initGUI();
    }
    
    /**
     * 初始化控件
     */
    private void initGUI()
    {
        // Bounds must be known before initComponent, because the spinner models are created with
        // them.
        initMinAndMax();
        
        initComponent();
        addComponent();
        // Adds the hour item and then the minute item, fixing index 0 as hours and index 1 as
        // minutes; the listener, setPeriod and setTime all rely on this order.
        initData();
        // The listener is attached only after the items exist, so it never sees the combo's
        // initial fill.
        addComponentActionListener();
    }
    
    /**
     * 初始化数据
     */
    private void initData()
    {
        m_oPeriodCombox.addItem(m_oRes.getResString("POLICY_CONFIG_CHANGE_HOUR_TIME_UNIT"));
        m_oPeriodCombox.addItem(m_oRes.getResString("POLICY_CONFIG_CHANGE_MINUTE_TIME_UNIT"));
    }
    
    /**
     * 添加控件监听器
     */
    private void addComponentActionListener()
    {
        // Converts the spinner's value when the unit changes. For example, 90 minutes switched to
        // hours gives 90/60 = 1 by integer division, and 2 hours switched to minutes gives 120;
        // each result is then clamped to that unit's bounds.
        m_oPeriodCombox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // 每次切换只在取消选中事件中换算一次
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    return;
                }
                // The cast expects the current model to hold an Integer. getSelectedIndex below is
                // read as the unit being switched to, so index 0 divides minutes into hours.
                int iVal = (Integer) m_oTimeSpinner.getModel().getValue();
                
                int iPeriod = m_oPeriodCombox.getSelectedIndex();
                if (0 == iPeriod)
                {
                    iVal = iVal / 60;
                    if (iVal < HOUR_MIN_VAL)
                    {
                        iVal = HOUR_MIN_VAL;
                    }
                    if (iVal > HOUR_MAX_VAL)
                    {
                        iVal = HOUR_MAX_VAL;
                    }
                    // The converted value is set on the model before the spinner switches to it,
                    // so the spinner shows the converted value.
                    m_oHourTimeModel.setValue(iVal);
                    m_oTimeSpinner.setModel(m_oHourTimeModel);
                }
                else
                {
                    // Clamping after the multiplication keeps the result inside the minute range;
                    // for example, 1 hour becomes 60, which a 30 minute minimum leaves unchanged.
                    iVal = iVal * 60;
                    if (iVal < MINUTE_MIN_VAL)
                    {
                        iVal = MINUTE_MIN_VAL;
                    }
                    if (iVal > MINUTE_MAX_VAL)
                    {
                        iVal = MINUTE_MAX_VAL;
                    }
                    m_oMinuteTimeModel.setValue(iVal);
                    m_oTimeSpinner.setModel(m_oMinuteTimeModel);
                }
            }
        });
        
    }
    
    /**
     * 初始化最大和最小值
     */
    private void initMinAndMax()
    {
        if (m_bConfigChangeBackup)
        {
            
            // 1-60 分钟
            initMinAndMaxValue(PolicyConstants.POLICY_CONFIG_MINUTE_MIN, PolicyConstants.POLICY_CONFIG_MIHUTE_MAX);
        }
        else
        {
            
            // 30-43200分钟
            initMinAndMaxValue(PolicyConstants.POLICY_NOT_CONFIG_MINUTE_MIN, PolicyConstants.POLICY_NOT_CONFIG_MINUTE_MAX);
        }
        
    }
    
    /**
     * 初始化最大值和最小值
     * @param iMinVlue 最小值
     * @param iMaxValue 最大值
     */
    private void initMinAndMaxValue(int iMinVlue, int iMaxValue)
    {
        // 分钟单位
        MINUTE_MIN_VAL = iMinVlue;
        MINUTE_MAX_VAL = iMaxValue;
        
        // 转换为小时单位
        if (0 >= iMinVlue / 60)
        {
            // A minimum below 60 minutes truncates to 0 hours, so the hour floor is raised to 1;
            // for example, 30 minutes gives an hour minimum of 1.
            HOUR_MIN_VAL = 1;
        }
        else
        {
            HOUR_MIN_VAL = iMinVlue / 60;
        }
        if (0 >= iMaxValue / 60)
        {
            HOUR_MAX_VAL = 1;
        }
        else
        {
            // Integer division rounds down; for example, 43200 minutes gives 720 hours and 90
            // minutes gives 1 hour.
            HOUR_MAX_VAL = iMaxValue / 60;
        }
    }
    
    /**
     * 初始化组件
     */
    private void initComponent()
    {
        // 提示信息
        m_oInfoLbl = new JLabel();
        if (m_bConfigChangeBackup)
        {
            m_sBorderTitle = m_oRes.getResString("POLICY_TIMER_DLG_CONFIG_BORDER_TLE");
            
            m_oInfoLbl.setText(m_oRes.getResString("POLICY_TIMER_DLG_CONFIG_INFO"));
        }
        else
        {
            m_sBorderTitle = m_oRes.getResString("POLICY_TIMER_DLG_NOT_CONFIG_BORDER_TLE");
            m_oInfoLbl.setText(m_oRes.getResString("POLICY_TIMER_DLG_NOT_CONFIG_INFO"));
        }
        
        // The title comes from the flag branch above, so the border has to be built after it.
        Border oBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                PolicyConstants.PANEL_BORDER_COLOR),
                m_sBorderTitle);
        setBorder(oBorder);
        
        // 周期
        m_oPeriodLbl = new JLabel();
        m_oPeriodLbl.setText(m_oRes.getResString("POLICY_CONFIG_CHANGE_TIME_UNIT_LABEL"));
        m_oPeriodLbl.setPreferredSize(new Dimension(130, 20));
        m_oPeriodLbl.setMinimumSize(new Dimension(130, 20));
        
        // 设置时间文本
        m_oTimeLbl = new JLabel();
        m_oTimeLbl.setText(m_oRes.getResString("POLICY_CONFIG_CHANGE_TIME_LABEL"));
        m_oPeriodCombox = new ComboBoxWithToolTip();
        m_oPeriodCombox.setPreferredSize(new Dimension(130, 20));
        m_oPeriodCombox.setMinimumSize(new Dimension(130, 20));
        
        // 时间文本框数据模型，默认为分钟
        m_oHourTimeModel = new NumericSpinnerModel(1, HOUR_MIN_VAL, HOUR_MAX_VAL, 1);
        // Separate models keep each unit's bounds. The spinner starts on the minute model until
        // setPeriod or the listener switches it.
        m_oMinuteTimeModel = new NumericSpinnerModel(60, MINUTE_MIN_VAL, MINUTE_MAX_VAL, 1);
        
        m_oTimeSpinner = new Spinner(m_oMinuteTimeModel);
        m_oTimeSpinner.setPreferredSize(new Dimension(130, 20));
        m_oTimeSpinner.setMinimumSize(new Dimension(130, 20));
    }
    
    /**
     * 添加组件
     */
    private void addComponent()
    {
        setLayout(new GridBagLayout());
        
        // The info line spans five columns with weightx 1.0, so it takes the panel's extra width.
        add(m_oInfoLbl,
                new GridBagConstraints(0, 0, 5, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(12, 12, 0, 0), 0, 0));
        
        add(m_oPeriodLbl, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        add(m_oPeriodCombox, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        
        add(m_oTimeLbl, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
        add(m_oTimeSpinner, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 12, 0), 0, 0));
    }
    
    /***
     * 设置周期
     * @param iPeriod 周期
     */
    public void setPeriod(int iPeriod)
    {
        // Indexes at or past the item count are ignored, leaving the current unit and model in
        // place; with two items, only 0 and 1 get through.
        if (iPeriod >= m_oPeriodCombox.getItemCount())
        {
            return;
        }
        // Selecting an index can run the listener's unit conversion. The explicit model set below
        // then makes sure the spinner shows the model for this index, even when the selection did
        // not change.
        m_oPeriodCombox.setSelectedIndex(iPeriod);
        if (0 == iPeriod)
        {
            m_oTimeSpinner.setModel(m_oHourTimeModel);
        }
        else
        {
            m_oTimeSpinner.setModel(m_oMinuteTimeModel);
        }
    }
    
    /**
     * 取周期
     * @return 周期
     */
    public int getPeriod()
    {
        // Returns 0 for hours and 1 for minutes, following the item order in initData.
        return m_oPeriodCombox.getSelectedIndex();
    }
    
    /**
     * 设置时间
     * @param iTime 时间
     */
    public void setTime(int iTime)
    {
        // Writes to the model for the selected unit, so call setPeriod first; otherwise the value
        // can land in the model the spinner is not showing.
        int iPeriod = m_oPeriodCombox.getSelectedIndex();
        if (0 == iPeriod)
        {
            m_oHourTimeModel.setValue(iTime);
        }
        else
        {
            m_oMinuteTimeModel.setValue(iTime);
        }
    }
    
    /**
     * 取时间
     * @return 时间
     */
    public String getTime()
    {
        // Returns the shown value in the selected unit, for example "2" for two hours, so callers
        // need getPeriod to read it correctly.
        return String.valueOf(m_oTimeSpinner.getValue());
    }
    
    /**
     * 对配置的数据进行校验
     * @return boolean 是否验证成功，true验证成功，false验证失败
     */
    public boolean validateTimeInfo()
    {
        boolean bValid = true;
        // 分钟单位时，时间不能小于最小值
        int iConfigPeriod = getPeriod();
        int iTime = (Integer) m_oTimeSpinner.getValue();
        // Only the minute unit is checked against its minimum; for example, with a 30 minute
        // minimum, 20 shows the message and returns false, while hour values pass this check.
        if (iConfigPeriod == 1 && iTime < MINUTE_MIN_VAL)
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("STATIC_BACKUP_TIME_ERROR"),
                    ResourceManager.getInstance().getResString("INFORMATION"),
                    JOptionPane.INFORMATION_MESSAGE);
            bValid = false;
        }
        return bValid;
    }
}
