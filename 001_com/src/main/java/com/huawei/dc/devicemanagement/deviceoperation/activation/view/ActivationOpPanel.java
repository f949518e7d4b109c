/*
 * Builds and drives the activation settings form of a device operation. The form is a titled box
 * with optional scheduled-time and delay-reboot controls, an activation mode combo and an optional
 * activation type combo, placed above a device tree table panel. The constructor reads flags from
 * the shared ActivationConfigPara (stack devices switch off time and delay reboot) and then builds
 * the tree before the box. Later, listeners and the public update methods enable or grey out
 * widgets and set the ActivationOperation's pause-before flag. updateActivationConfigSelec copies
 * the widget state back into the config and marks the ISSU step.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.RebootComboBox;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCInmDateChooserFormat;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupManager;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperationUtil;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.modifytask.ModifyBasePanel;
import com.huawei.u2000.framework.help.HelpLabel;
import com.beldatra.imap12.util.dateChooser.InmDateDocument;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.Collator;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Every child is placed with fixed setBounds on null layouts, so moving a widget means editing its
 * numbers. On stack devices the mode label, combo and help label move into the first row, where
 * the time widgets would otherwise be.
 */
public class ActivationOpPanel extends JPanel
{

    private static final long serialVersionUID = 8921498009199208149L;

    /**
     * Built only when activation time is required. updateCompForDeLayReboot,
     * updateCompForSchecActivationTime and updateTimeInfo use it without a null check, so they
     * need the time widgets to exist.
     */
    private DCDateChooser m_oActivateTime = null;

    /**
     * Supplied by m_oRebootComboBox and built only when the activation type is required. It stays
     * null otherwise, which the null checks in isSelectISSU and updateActivationConfigSelec rely
     * on.
     */
    private ComboBoxWithToolTip m_oActivateType = null;

    /**
     * Always built by createConfigActivatePanel, but still null while createDeviceTreePanel runs,
     * because the tree is built first.
     */
    private JComboBox m_oActivateMode = null;

    private ActivationDeviceTreeTablePanel m_oDeviceTreePanel = null;
    
    /**
     * Pause-before state captured at construction; changeCompSelect and
     * updateCompForSchecActivationTime put the operation back to this value.
     */
    private final boolean isSelectPause;
    //开始时间
    public Calendar startTime = null;

    // Panel级数据
    private ActivationPanelListener m_oActionListener;

    /**
     * Shared configuration that the widgets are built from and that updateActivationConfigSelec,
     * the time listener and handleActivationTypeChange write back into.
     */
    private ActivationConfigPara m_oActivateConfigPara;

    private JPanel m_oConfigActivatePanel;

    private ResourceManager m_oResManager = ResourceManager.getInstance();

    private JCheckBox m_oTimeSelectionCheckBox = null;

    /**
     * getActivateTimeChooser replaces this with the chooser's real empty text, and updateTimeInfo
     * compares the field against it to detect an unfilled time.
     */
    private String m_strDefaultTimeString = "    -  -     :  :  ";

    /**
     * Owns the pause-before flag, the task data and the list of sibling operations searched by
     * setISSUStepStatus.
     */
    private ActivationOperation m_oActivateTaskDevOp = null;

    /**
     * initRebootType does nothing while this is null, so it must be assigned before the type combo
     * is filled.
     */
    private RebootComboBox m_oRebootComboBox;
    
    private boolean isStackDevice = false;
    
    private HelpLabel MODEhelpLable = null;
    
    private HelpLabel TYPEhelpLable = null;
    
    /**
     * When false, initRebootType drops the ISSU entry from the type list before the combo is
     * filled.
     */
    private boolean m_isSupportISSU = true; 
    // 延迟重启
    private JCheckBox m_oDelayRebootCheckBox = null;
    
    /**
     * Each item is a CodeValue whose code is the delay value and whose text is that number.
     */
    private ComboBoxWithToolTip m_oDelayRebootComboBox = null;

    /**
     * getTaskRef must return a Task, since it is cast. The required flags have to be adjusted
     * before jbInit, because createConfigActivatePanel reads them to decide which widgets exist.
     */
    public ActivationOpPanel(ActivationOperation oActivateOp, ActivationConfigPara oActivateConfigPara, boolean isSupportISSU)
    {
        setLayout(null);
        m_oActivateTaskDevOp = oActivateOp;
        m_oActivateConfigPara = oActivateConfigPara;
        m_isSupportISSU = isSupportISSU; 
        Task taskRef = (Task)oActivateConfigPara.getTaskRef();
        // Clearing both required flags here is what stops the time and delay-reboot widgets from
        // being created for stack devices.
        if(taskRef.isStackDevicePresent(3)) 
       {
           isStackDevice = true;
           m_oActivateConfigPara.setActivationTimeRequired(false);
           m_oActivateConfigPara.setDelayRebootRequired(false);
       }
        isSelectPause = oActivateOp.isPauseBeforeCurOp();
        m_oActionListener = new ActivationPanelListener(this);

        // 650 by 337 covers both children: the config box at y 10 with height 99, and the tree at
        // y 110 with height 230.
        this.setSize(650, 337);
        jbInit();
    }

    private void jbInit()
    {
        // Tree first: at this point getSelectedActivateMode returns an empty string, because the
        // mode combo is not built yet.
        createDeviceTreePanel();
        createConfigActivatePanel();
    }

    /**
     * Function : 构造激活配置面板
     * 
     */
    private void createConfigActivatePanel()
    {
        m_oConfigActivatePanel = new JPanel();
        m_oConfigActivatePanel.setName("DeviceOperation_ActivationOpPanel_m_oConfigActivatePanel");
        m_oConfigActivatePanel.setLayout(null);
        m_oConfigActivatePanel.setBounds(16, 10, 595, 99);

        // 3D边框
        TitledBorder oTitledBorder = null;
        Border oBorder = null;

        oBorder = BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
        oTitledBorder = new TitledBorder(oBorder, m_oResManager.getResString("CONFIG_ACTIVATE"));
        m_oConfigActivatePanel.setBorder(oTitledBorder);

        // The checkbox is created before the chooser so that getActivateTimeChooser can read its
        // selected state.
        if (m_oActivateConfigPara.isActivationTimeRequired())
        {
            m_oConfigActivatePanel.add(getTimeSelecCheckBox());
            m_oConfigActivatePanel.add(getActivateTimeChooser());
        }

        // Same order for delay reboot: the checkbox must exist before getDelayRebootComboBox
        // checks whether it is selected.
        if (m_oActivateConfigPara.isDelayRebootRequired())
        {
            m_oConfigActivatePanel.add(getReboootSelecCheckBox());
            m_oConfigActivatePanel.add(getDelayRebootComboBox());
        }
        m_oConfigActivatePanel.add(getActivateModeLbl());
        m_oConfigActivatePanel.add(getActivateTypeMode());
        // Help labels are added only when isHelpIDFormSA returns false.
        if(!DCFrameWorkUtil.isHelpIDFormSA())
        	{
            	m_oConfigActivatePanel.add(getMODEhelpLable());
        	}
        
        if (m_oActivateConfigPara.isActivationTypeRequired())
        {
            m_oConfigActivatePanel.add(getActivateTypeLabel());
            m_oConfigActivatePanel.add(getActivateTypeComboBox());
            if(!DCFrameWorkUtil.isHelpIDFormSA())
            	{
                	m_oConfigActivatePanel.add(getTYPEhelpLable());
            	}
        }
        // m_oActivateType is only set by getActivateTypeComboBox, so this scan is skipped when the
        // type combo was not built above.
        ComboBoxModel comboBoxModel = (null != m_oActivateType) ? m_oActivateType.getModel() : null;
        // The time checkbox is greyed out when no activation type's text, lowercased in the UI
        // locale, contains this resource string. Because only the target is lowercased, a match
        // needs the resource text already in lower case.
        String strScheduled = m_oResManager.getResString("COMMON_SCHEDULED");
        boolean found = (null == comboBoxModel);
        int size = (null != comboBoxModel) ? comboBoxModel.getSize() : 0;
        for (int i = 0; i < size; i++)
        {
            ActivationType activationType = (ActivationType)comboBoxModel.getElementAt(i);
            String strTarget = activationType.getParaValue().toString();
            if (strTarget.toLowerCase(ResourceMng.getInstance().getLocale()).indexOf(strScheduled) != -1)
            {
                found = true;
            }
        }
        if (!found && m_oTimeSelectionCheckBox != null)
        {
            m_oTimeSelectionCheckBox.setEnabled(false);
        }
        add(m_oConfigActivatePanel);

    }
    
    /**
     * 重新初始化激活类型下拉框
     */
    public void updateActiveTypeCombo()
    {
    	 // Refills the existing type combo; it has no effect when the type combo was never built.
    	 initRebootType();
    }
    /**
     * Function : 构建Device Tree
     * 
     */
    private void createDeviceTreePanel()
    {

        // Element info is worked out for the current mode, which is an empty string during
        // construction, and stored in the config before the tree reads it.
        m_oActivateConfigPara.setElementInfoLst(ActivationOperationUtil.getElementInfo(m_oActivateConfigPara,
                getSelectedActivateMode()));

        m_oDeviceTreePanel = new ActivationDeviceTreeTablePanel(this, m_oActivateConfigPara);
        m_oDeviceTreePanel.setName("DeviceOperation_ActivationOpPanel_m_oDeviceTreePanel");
        m_oDeviceTreePanel.setBounds(16, 110, 595, 230);
        add(m_oDeviceTreePanel);
    }

    /**
     * Replaces the tree with a new one built from the config as it stands. Element info is not
     * recomputed here, and the new panel is not given a name.
     */
    public void recreateDeviceTreePanel()
    {
        remove(m_oDeviceTreePanel);
        m_oDeviceTreePanel = null;
        m_oDeviceTreePanel = new ActivationDeviceTreeTablePanel(this, m_oActivateConfigPara);
        m_oDeviceTreePanel.setBounds(16, 110, 595, 230);
        add(m_oDeviceTreePanel);
    }

    /**
     * Function : 获取时间选择控件
     * 
     * @return DCDateChooser
     */
    private DCDateChooser getActivateTimeChooser()
    {
        // The date format is written to a static field of InmDateDocument before the chooser is
        // built.
        DCInmDateChooserFormat oDateFormat = new DCInmDateChooserFormat();
        InmDateDocument.defaultType = oDateFormat.getDateFormat();

        m_oActivateTime = new DCDateChooser();
        m_oActivateTime.setName("DeviceOperation_ActivationOpPanel_m_oActivateTime");
        // Clearing the calendar first lets the next line capture the chooser's own empty text as
        // the blank marker.
        m_oActivateTime.setCalendar(null);
        m_strDefaultTimeString = m_oActivateTime.getTextField().getText();

        m_oActivateTime.setEnabled(false);
        m_oActivateTime.setBounds(420, 24, 165, 21);
        m_oActivateTime.setEnabled(false);

        // When the time was already selected, the chooser shows the saved UTC time instead of
        // staying blank.
        if ((null != m_oTimeSelectionCheckBox) && m_oTimeSelectionCheckBox.isSelected())
        {
            m_oActivateTime.setEnabled(true);
            m_oActivateTime.setCalendar(m_oActivateConfigPara.getActivationUTCTime());
        }

        return m_oActivateTime;
    }

    /**
     * Function : 获取时间选择CheckBox
     * 
     * @return JCheckbox
     */
    private JCheckBox getTimeSelecCheckBox()
    {
        m_oTimeSelectionCheckBox = new JCheckBox();
        m_oTimeSelectionCheckBox.setName("DeviceOperation_ActivationOpPanel_m_oTimeSelectionCheckBox");
        m_oTimeSelectionCheckBox.setText(m_oResManager.getResString("ACTIVATE_TIME") + ':');
        m_oTimeSelectionCheckBox.setBounds(278, 24, 100, 21);
        // Initial state comes from the config's saved time-selected flag.
        m_oTimeSelectionCheckBox.setSelected(m_oActivateConfigPara.isTimeSelected());

        m_oTimeSelectionCheckBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // 选中时如果执行前暂停，则取消选中并提示冲突
                if (m_oTimeSelectionCheckBox.isSelected() && m_oActivateTaskDevOp.isPauseBeforeCurOp())
                {
                    m_oTimeSelectionCheckBox.setSelected(false);
                    DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(), 
                            m_oResManager.getResString("PAUSE_AND_SCHEDULED_ACTIVATE_CONFLICT_MSG"));
                }

                if (m_oTimeSelectionCheckBox.isSelected())
                {
                    m_oActivateTime.setEnabled(true);
                    // Default is server time plus 3600000 ms, one hour; for example, a server time
                    // of 10:00 gives 11:00. Both the chooser and the config receive the same
                    // Calendar.
                    Calendar oCurrentTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);
                    // 默认值为当前时间1小时后
                    long millsTime = oCurrentTime.getTimeInMillis() + 3600000;
                    oCurrentTime.setTimeInMillis(millsTime);

                    m_oActivateTime.setCalendar(oCurrentTime);
                    m_oActivateConfigPara.setActivationUTCTime(oCurrentTime);

                }
                else
                {
                    m_oActivateTime.setEnabled(false);
                    m_oActivateTime.setCalendar(null);
                    m_oActivateConfigPara.setActivationUTCTime(null);
                }

            }
        });

        return m_oTimeSelectionCheckBox;

    }

    /**
     * 获取选择列表
     * 
     * @return ComboBoxWithToolTip
     */
    private ComboBoxWithToolTip getDelayRebootComboBox()
    {
        // Built once and cached, so the repeated getDelayRebootComboBox calls elsewhere all act on
        // this same combo.
        if (m_oDelayRebootComboBox == null)
        {
            m_oDelayRebootComboBox = new ComboBoxWithToolTip();
            m_oDelayRebootComboBox.setName("DeviceOperation_ActivationOpPanel_m_oDelayReboot");
            m_oDelayRebootComboBox.setEnabled(false);
            m_oDelayRebootComboBox.setBounds(420, 60, 165, 21);
            m_oDelayRebootComboBox.setEnabled(false);
            //同步选项
            initDelayRebootComboBox();

            if ((null != m_oDelayRebootCheckBox) && m_oDelayRebootCheckBox.isSelected())
            {
                m_oDelayRebootComboBox.setEnabled(true);
            }
        }
        return m_oDelayRebootComboBox;
    }

    /**
     * 初始化下拉框
     */
    private void initDelayRebootComboBox()
    {
    	final int DELAY_REBOOT_RANGE_BEGIN = 1;
    	final int DELAY_REBOOT_RANGE_STEP = 1;
    	final int DELAY_REBOOT_RANGE_END = 10;
    	int begin = 0, step = 0, end = 0;
    	// If any of the three values fails to parse, all three fall back to the defaults,
    	// including values that did parse.
    	try {
    		begin = Integer.parseInt(m_oResManager.getResString("DELAY_REBOOT_RANGE_BEGIN", "config"));
        	step = Integer.parseInt(m_oResManager.getResString("DELAY_REBOOT_RANGE_STEP", "config"));
        	end = Integer.parseInt(m_oResManager.getResString("DELAY_REBOOT_RANGE_END", "config"));
		} catch (Exception e) {
			DCDebugTracer.trace(e);
			begin = DELAY_REBOOT_RANGE_BEGIN;
        	step = DELAY_REBOOT_RANGE_STEP;
        	end = DELAY_REBOOT_RANGE_END;
		}
    	
        long oDelayTime = m_oActivateConfigPara.getM_oDelayTime();
        int iselectIndex = 0;
        // Clearing first keeps a repeated call from adding the values twice.
        m_oDelayRebootComboBox.removeAllItems();
        // When begin is greater than end, the loop does not run and the combo stays empty.
        for (int i = begin; i <= end && begin <= end; i += step)
        {
            // iselectIndex holds the matching position plus one.
            if (i == oDelayTime)
            {
                iselectIndex = m_oDelayRebootComboBox.getItemCount() + 1;
            }
            CodeValue item = new CodeValue();
            item.setCode(i);
            item.setValue(String.valueOf(i));
            m_oDelayRebootComboBox.addItem(item);
        }
        // The stored position plus one, minus one, gives the index, for example the defaults
        // 1..10 with a stored 4 give index 3. With no match the result is -1, which clears the
        // selection.
        m_oDelayRebootComboBox.setSelectedIndex(iselectIndex - 1);
        m_oDelayRebootComboBox.repaint();
    }

    /**
     * 延迟激活按钮
     * 
     * @return JCheckBox
     */
    private JCheckBox getReboootSelecCheckBox()
    {
        // Built once. Its first state follows isDelayRebootRequired, then it is forced off and
        // disabled when no activation type has the id DelayReboot.
        if (null == m_oDelayRebootCheckBox)
        {
            m_oDelayRebootCheckBox = new JCheckBox();
            m_oDelayRebootCheckBox.setName("DeviceOperation_ActivationOpPanel_m_oDelayRebootCheckBox");
            m_oDelayRebootCheckBox.setText(m_oResManager.getResString("Delay_Time_Label") + ':');
            m_oDelayRebootCheckBox.setBounds(278, 60, 138, 21);
            m_oDelayRebootCheckBox.setSelected(m_oActivateConfigPara.isDelayRebootRequired());
            Boolean isSupportDelayReset = false;
            List<ActivationType> activateTypeList = m_oActivateConfigPara.getActivateTypeList();
            for (ActivationType actType : activateTypeList)
            {
                if (actType.getParaValue().getId().equals("DelayReboot"))
                {
                    isSupportDelayReset = true;
                    break;
                }
            }
            // 不支持延迟重启时禁用
            if (!isSupportDelayReset)
            {
                m_oDelayRebootCheckBox.setSelected(false);
                m_oDelayRebootCheckBox.setEnabled(false);
            }
            // An ActionListener runs on user clicks, not on setSelected calls, so methods that set
            // this box in code also set the combo's enabled state themselves.
            m_oDelayRebootCheckBox.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    if (m_oDelayRebootCheckBox.isSelected())
                    {
                        m_oDelayRebootComboBox.setEnabled(true);
                    }
                    else
                    {
                        m_oDelayRebootComboBox.setEnabled(false);
                        //没有选择默认的第一个选项
                        setDelayRebootSelectIndex();
                    }
                }
            });
        }
        return m_oDelayRebootCheckBox;
    }

    /**
     * 更新延迟激活下拉框选项
     */
    void setDelayRebootSelectIndex()
    {
        // Used after the combo exists; returns at once when it has not been built.
        if (m_oDelayRebootComboBox == null)
        {
            return;
        }
        long oDelayTime = m_oActivateConfigPara.getM_oDelayTime();
        int iselectIndex = 0;
        int length = m_oDelayRebootComboBox.getItemCount();
        for (int index = 0; index < length; index++)
        {
            CodeValue item = (CodeValue)m_oDelayRebootComboBox.getItemAt(index);
            // Unlike initDelayRebootComboBox, a missing match leaves the index at 0 instead of -1.
            // For example, a stored 0 with items 1..10 selects the item 1.
            if (item.getCode() == oDelayTime)
            {
                iselectIndex = index;
                break;
            }
        }
        m_oDelayRebootComboBox.setSelectedIndex(iselectIndex);

    }

    /**
     * 创建默认分组按钮
     * 
     * @return JButton
     */
    private JButton getDefaultGrpButton()
    {
        // No action listener is attached here; the button only carries its text, mnemonic G and
        // tooltip.
        JButton oDefaultActConfig = new JButton(m_oResManager.getResString("DEFAULT_ACTIVATION_GRP"));
        oDefaultActConfig.setMnemonic('G');
        oDefaultActConfig.setName("DeviceOperation_ActivationOpPanel_oDefaultActConfig");
        oDefaultActConfig.setToolTipText(m_oResManager.getResString("GET_DEFAULT_ACTIVATION_GROUP"));
        oDefaultActConfig.setBounds(430, 19, 186, 21);
        return oDefaultActConfig;
    }

    /**
     * Function : 判断分组配置状态按钮是否出现
     * 
     * @return void
     */
    public void setDefaultGroupingOption()
    {
        // Needs a selected mode. Each call appends a new button as the tree panel's last child,
        // which initDeviceTreePanel later removes.
        ParaValue oParavalue = (ParaValue)m_oActivateMode.getSelectedItem();
        if (oParavalue.getId().equals("GroupActivation"))
        {
            if (m_oActivateConfigPara.isDefaultGroupRequired())
            {
                m_oDeviceTreePanel.add(getDefaultGrpButton());
            }

        }
    }

    /**
     * Function : 初始化设备树的状态
     * 
     * @return void
     */
    public void initDeviceTreePanel()
    {
        Component[] oPanelComponents = m_oDeviceTreePanel.getComponents();
        int iNosComponents = oPanelComponents.length;
        // Removes the last child only when there is more than one, which undoes a button added by
        // setDefaultGroupingOption, provided it is still last.
        if (iNosComponents > 1)
        {
            m_oDeviceTreePanel.remove(iNosComponents - 1);
        }
        m_oDeviceTreePanel.revalidate();
        m_oDeviceTreePanel.repaint();
    }


    /**
     * Function : 激活类型下拉菜单
     * 
     * @return ComboBoxWithToolTip
     */
    private ComboBoxWithToolTip getActivateTypeComboBox()
    {
        m_oRebootComboBox = new RebootComboBox();
        // The wrapper gets this panel as parent before its inner combo is taken out and filled.
        m_oRebootComboBox.setParentPanel(this);

        m_oActivateType = m_oRebootComboBox.getRebootCombobox();
        m_oActivateType.setName("DeviceOperation_ActivationOpPanel_m_oActivateType");
        m_oActivateType.setBounds(111, 24, 120, 21);

        // m_oRebootComboBox is already set, so initRebootType's null check passes and the combo is
        // filled.
        initRebootType();

        return m_oActivateType;
    }

    /**
     * 是否选择了手动重启
     * 
     * @return boolean
     */
    public boolean isSelectedManualReboot()
    {
        // Needs the type combo to exist; a combo with no selection gives false.
        ActivationType oActivateType = (ActivationType)m_oActivateType.getSelectedItem();
        if (null != oActivateType)
        {
            if (oActivateType.getParaValue().getId().equals("ManualReboot"))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Function : 激活方式下拉菜单
     * 
     * @return JComboBox
     */
    private JComboBox getActivateTypeMode()
    {
        m_oActivateMode = new JComboBox<>();
        if(!isStackDevice)
        	{
        	    m_oActivateMode.setBounds(111, 60, 120, 21);
        	}
        else
        	{
        	    m_oActivateMode.setBounds(393, 24, 120, 21);
        	}
        m_oActivateMode.setActionCommand("activate_mode");
        // The listener is registered before the items are added, so selection changes made while
        // filling can already reach ActivationPanelListener.
        m_oActivateMode.addActionListener(m_oActionListener);

        addActivateModeList();

        return m_oActivateMode;
    }
    
    private HelpLabel getMODEhelpLable()
    {
        // The help topic ID comes from the helpmapfile resources; the position follows the
        // stack-device layout of the mode combo.
        String strMODEHelpID =m_oResManager.getResString("HELP_TOPIC_ACTIVATION_MODE","helpmapfile");
        MODEhelpLable = new HelpLabel("", strMODEHelpID);
        MODEhelpLable.setIcon(m_oResManager.getImage("help1.png"));
        if(!isStackDevice)
        	{
        	    MODEhelpLable.setBounds(233, 60, 20, 21);
        	}
        else
        	{
        	    MODEhelpLable.setBounds(515, 24, 20, 21);
        	}
        return MODEhelpLable;            
    }
    private HelpLabel getTYPEhelpLable()
    {
    	// Sits just after the type combo in the first row.
    	String strTYPEHelpID =m_oResManager.getResString("HELP_TOPIC_ACTIVATION_TYPE","helpmapfile");
        TYPEhelpLable = new HelpLabel("", strTYPEHelpID);
        TYPEhelpLable.setIcon(m_oResManager.getImage("help1.png"));
        TYPEhelpLable.setBounds(233, 24, 20, 21);
        return TYPEhelpLable;           
    }

    private void addActivateModeList()
    {
        List oActivateModeLst = m_oActivateConfigPara.getActivateModeList();

        // The task's view type decides below whether group activation is offered.
        ITask oTaskDataObj = m_oActivateTaskDevOp.getOperationData();

        int iSizeOfLst = oActivateModeLst.size();
        for (int i = 0; i < iSizeOfLst; ++i)
        {
            ParaValue oParaValue = (ParaValue)oActivateModeLst.get(i);

            // 视图类型为2或4时不提供分组激活
            if (((2 == oTaskDataObj.getTaskViewType())
                    || (4 == oTaskDataObj.getTaskViewType()))
                    && oParaValue.getId().equals("GroupActivation"))
            {
                continue;
            }
            else
            {
                // Ids already in the combo are skipped, so a repeat call only appends the modes
                // that are missing. For example, disableTimeComp puts back a group mode removed by
                // updateCompForSchecActivationTime.
                boolean isExist = false;
                int iSize = m_oActivateMode.getItemCount();
                for (int j = 0; j < iSize; ++j)
                {
                    ParaValue tempParaValue = (ParaValue)m_oActivateMode.getItemAt(j);
                    if (tempParaValue.getId().equals(((ParaValue)oActivateModeLst.get(i)).getId()))
                    {
                        isExist = true;
                    }
                }

                if (false == isExist)
                {
                    m_oActivateMode.addItem(oActivateModeLst.get(i));
                }
            }

        }

        // 恢复已选择的激活方式
        if (null != m_oActivateConfigPara.getSelectedActivationMode())
        {
            // A saved VirtualOperation mode means manual reboot was chosen, so that flag is set
            // again before the mode is reselected.
            if (m_oActivateConfigPara.getSelectedActivationMode().getId().equals("VirtualOperation"))
            {
                m_oActivateConfigPara.setManualReboot(true);
            }
            m_oActivateMode.setSelectedItem(m_oActivateConfigPara.getSelectedActivationMode());

        }
    }

    private JLabel getActivateTypeLabel()
    {
        JLabel oLabel = new JLabel();
        oLabel.setText(m_oResManager.getResString("ACTIVATION_TYPE") + ':');
        oLabel.setBounds(20, 24, 95, 21);
        return oLabel;
    }

    private JLabel getActivateModeLbl()
    {
        JLabel oActModeLabel = new JLabel();
        oActModeLabel.setText(m_oResManager.getResString("ACTIVATION_MODE") + ':');
        if(isStackDevice)
        	{
        	    oActModeLabel.setBounds(300, 24, 95, 21);
        	}
        else
        	{
        	    oActModeLabel.setBounds(20, 60, 95, 21);
        	}

        return oActModeLabel;
    }

    /**
     * Function : 根据界面上的选择更新激活配置的值
     * 
     * @return void
     */
    public void updateActivationConfigSelec()
    {
        // Group mode is matched ignoring case. Empty groups are dropped first, so only non-empty
        // groups are stored in the config.
        if ("GroupActivation".equalsIgnoreCase(getSelectedActivateMode()))
        {

            // 对正盘上的数据进行分组过滤
            ActivationGroupManager oManager = m_oDeviceTreePanel.getGroupManager();
            if (null != oManager)
            {
                oManager.clearEmptyGroups(); // 清除分组中的空数据组
                m_oActivateConfigPara.setElementInfoLst(oManager.getElementInfoLst());
                m_oActivateConfigPara.setActivateGroupInfoLst(oManager.getActivateGroupInfoLst());
            }
        }
        // 其它分组模式，激活配置配置与正盘没有关系
        else
        {
            // Other modes store no element or group lists, so data from an earlier group selection
            // does not carry over.
            m_oActivateConfigPara.setElementInfoLst(null);
            m_oActivateConfigPara.setActivateGroupInfoLst(null);
        }

        /**
         * 一下是激活配置的公用部分 首先更新激活方式
         **/
        if (null != m_oActivateMode)
        {
            // Needs a selected mode, since getId is called on it.
            ParaValue oParaValue = (ParaValue)m_oActivateMode.getSelectedItem();
            m_oActivateConfigPara.setActivationMode(oParaValue.getId());
        }

        // 更新激活类型
        if (null != m_oActivateType)
        {
            ActivationType oActivationType = (ActivationType)m_oActivateType.getSelectedItem();
            m_oActivateConfigPara.setSelectedActivateType(oActivationType);

            // 如果激活类型为手动重启，那么任务执行前自动暂停
            if (null != oActivationType)
            {
                // Manual reboot only ever turns pause on here; choosing another type does not turn
                // it back off.
                if (oActivationType.getParaValue().getId().equals("ManualReboot"))
                {
                    m_oActivateTaskDevOp.setIsPauseBeforeCurOp(true);
                }
            }
        }

        // 是否激活时间设置
        if (null != m_oTimeSelectionCheckBox)
        {
            // updateTimeInfo reads m_oActivateTime, which is built together with this checkbox
            // under the same flag.
            m_oActivateConfigPara.setIsTimeSelected(m_oTimeSelectionCheckBox.isSelected());
            updateTimeInfo();
        }
        if (null != m_oDelayRebootCheckBox)
        {
            m_oActivateConfigPara.setM_bIsDelayTimeSelected(m_oDelayRebootCheckBox.isSelected());
            if (null != m_oDelayRebootComboBox)
            {
                CodeValue item = (CodeValue)m_oDelayRebootComboBox.getSelectedItem();
                if (null != item)
                {
                    // Stores the selected item's code; for example, picking the item showing 5
                    // stores 5.
                    m_oActivateConfigPara.setM_oDelayTime(item.getCode());
                }
                else
                {
                    //没选择延迟激活分钟则初始化为-1
                    m_oActivateConfigPara.setM_oDelayTime(-1);
                }

            }
        }
        
        // Both branches update the ISSU step and the config flag together, so they always agree.
        if (isSelectISSU())
        {
            setISSUStepStatus(true); 
            m_oActivateConfigPara.setSelISSU(true);
            return;
        }
        
        // 设置ISSU步骤状态
        setISSUStepStatus(false);
        m_oActivateConfigPara.setSelISSU(false);
        
    }
    
    /**
     * 设置ISSU步骤状态
     * 
     * @return void
     */
    private void setISSUStepStatus(boolean status)
    {
        // Marks only the first operation whose id is 29.
        List<ITaskDeviceOperation> oprLst = m_oActivateTaskDevOp.getOpeLst();
        for (ITaskDeviceOperation oTaskper : oprLst)
        {
            if (29 == oTaskper.getOperationId())
            {
                oTaskper.setSelected(status);
                break;
            }
        }
    }

    private void updateTimeInfo()
    {
        // Matching the captured empty text means no time was entered, so the config gets a null
        // time and the field-empty flag.
        if (m_oActivateTime.getTextField().getText().equals(m_strDefaultTimeString))
        {
            m_oActivateConfigPara.setTimeFieldEmpty(true);
            m_oActivateConfigPara.setActivationUTCTime(null);
        }
        else
        {
            m_oActivateConfigPara.setTimeFieldEmpty(false);
            m_oActivateConfigPara.setActivationUTCTime(m_oActivateTime.getCalendar(true));
        }
    }

    public JComboBox getActivateMode()
    {
        return m_oActivateMode;
    }

    public ActivationDeviceTreeTablePanel getDeviceTreePanel()
    {
        return m_oDeviceTreePanel;
    }

    /**
     * Recomputes element info for the current mode and loads it into the tree; unlike
     * createDeviceTreePanel, it does not store the list in the config.
     */
    public void updateDeviceTreeTableData()
    {
        // 正盘数据有更新，设备树也相应的添加数据
        m_oDeviceTreePanel.populateResourcesToTreeTable(ActivationOperationUtil.getElementInfo(m_oActivateConfigPara,
                getSelectedActivateMode()));
    }

    /**
     * Passes the current mode so the helper can update the element list for the chosen resources.
     */
    public List addDevicesSelected(THashSet<Resource> oResourceList, List oElementInfoList)
    {
        return ActivationOperationUtil.addDevicesSelected(m_oActivateConfigPara, oResourceList, oElementInfoList,
                getSelectedActivateMode());
    }

    public List removeDevicesDeSelected(THashSet<Resource> oResourceList, List oElementInfoList)
    {
        return ActivationOperationUtil.removeDevicesDeSelected(m_oActivateConfigPara, oResourceList, oElementInfoList,
                getSelectedActivateMode());
    }

    public String getSelectedActivateMode()
    {
        // An empty string stands for 'no mode' before the combo exists.
        if(null == m_oActivateMode)
        {
            return "";
        }
        
        ParaValue oParaValue = (ParaValue)m_oActivateMode.getSelectedItem();
        
        return oParaValue.getId();
    }

    /**
     * Greys out and clears the time and delay-reboot widgets, sets the pause flag, then reruns
     * addActivateModeList to put back any mode removed earlier.
     */
    public void disableTimeComp()
    {

        // 将激活时间置空
        if (m_oActivateConfigPara.isActivationTimeRequired())
        {
            // Uses the time widgets without a null check; the required flag is what shows they
            // were built.
            m_oActivateTime.setEnabled(false);
            m_oActivateTime.setCalendar(null);

            m_oTimeSelectionCheckBox.setSelected(false);
            m_oTimeSelectionCheckBox.setEnabled(false);
        }
        // getReboootSelecCheckBox builds the box on first call, so this block depends only on the
        // delay reboot flag. Clearing the delay combo here uses index -1.
        if (m_oActivateConfigPara.isDelayRebootRequired() && getReboootSelecCheckBox() != null)
        {
            getReboootSelecCheckBox().setSelected(false);
            getReboootSelecCheckBox().setEnabled(false);
            getDelayRebootComboBox().setEnabled(false);
            getDelayRebootComboBox().setSelectedIndex(-1);
            getDelayRebootComboBox().repaint();
        }
        if (isSelectDelayReboot())
        {
            m_oActivateTaskDevOp.setIsPauseBeforeCurOp(true);
        }
        else
        {
            m_oActivateTaskDevOp.setIsPauseBeforeCurOp(m_oActivateTaskDevOp.isPauseBeforeCurOp());
        }

        addActivateModeList();

    }

    /**
     * Needs the mode combo to exist.
     */
    public void enabelActivateModeComp(boolean bEnable)
    {
        m_oActivateMode.setEnabled(bEnable);
    }

    /**
     * Needs the time checkbox to exist. Selects the first type whose id is OSSU, ignoring case, or
     * clears the type selection when none matches, then restores the pause state captured at
     * construction.
     */
    public void changeCompSelect()
    {
        m_oTimeSelectionCheckBox.setSelected(false);
        m_oTimeSelectionCheckBox.setEnabled(false);
        getReboootSelecCheckBox().setSelected(false);
        getReboootSelecCheckBox().setEnabled(false);
        getDelayRebootComboBox().setEnabled(false);
        getDelayRebootComboBox().setSelectedIndex(-1);
        getDelayRebootComboBox().repaint();
        if(m_oActivateType != null)
        {
            int iSelIndex = -1;
            int itemCount = m_oActivateType.getItemCount();
            for (int i = 0; i < itemCount; i++)
            {
                ActivationType activationType = (ActivationType)m_oActivateType.getItemAt(i);
                if (null != activationType)
                {
                    ParaValue paraValue = activationType.getParaValue();
                    if (null != paraValue)
                    {
                        String strId = paraValue.getId();
                        if (null != strId && strId.length() != 0)
                        {
                            if ("OSSU".equalsIgnoreCase(strId))
                            {
                                iSelIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
            m_oActivateType.setSelectedIndex(iSelIndex);
            m_oActivateType.repaint();
        }
        m_oActivateTaskDevOp.setIsPauseBeforeCurOp(isSelectPause);
    }

    /**
     * The time shown is the given one, or server time plus one hour. Unlike the checkbox listener,
     * this method does not write the time into the config; updateActivationConfigSelec does that
     * later.
     */
    public void updateCompForSchecActivationTime(Calendar oScheduleActivationTime)
    {

        m_oTimeSelectionCheckBox.setSelected(true);
        m_oTimeSelectionCheckBox.setEnabled(true);
        m_oActivateTime.setEnabled(true);

        if (null != oScheduleActivationTime)
        {
            m_oActivateTime.setCalendar(oScheduleActivationTime);

        }
        else
        {
            Calendar oCurrentTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);
            // 默认值为当前时间1小时后
            long millsTime = oCurrentTime.getTimeInMillis() + 3600000;
            oCurrentTime.setTimeInMillis(millsTime);

            m_oActivateTime.setCalendar(oCurrentTime);
        }

        getReboootSelecCheckBox().setSelected(false);
        getReboootSelecCheckBox().setEnabled(false);
        getDelayRebootComboBox().setEnabled(false);
        getDelayRebootComboBox().setSelectedIndex(-1);
        getDelayRebootComboBox().repaint();
        // 执行前是否暂停
        m_oActivateTaskDevOp.setIsPauseBeforeCurOp(isSelectPause);

        final int GROUP_ACTIVATE_MODE = 1;
        final int ACTIVATE_MODE_CONTAIN_GROUP2 = 2;
        final int ACTIVATE_MODE_CONTAIN_GROUP3 = 3;

        // 删除"按板卡分组"列表
        int iSize = m_oActivateMode.getItemCount();
        // With two or three modes, the entry at index 1 is dropped; for example, three modes
        // become two. The size check keeps a one-item list from being touched.
        if ((iSize == ACTIVATE_MODE_CONTAIN_GROUP2) || (iSize == ACTIVATE_MODE_CONTAIN_GROUP3))
        {
            m_oActivateMode.removeItemAt(GROUP_ACTIVATE_MODE);
        }

    }

    /**
     * Clears the time and checks the delay box but disables it, so the user can change the delay
     * value and cannot turn delay off. It also turns pause on, selects the stored delay and drops
     * mode index 1 under the same two-or-three rule.
     */
    public void updateCompForDeLayReboot()
    {
        // 将激活时间置空
        m_oActivateTime.setEnabled(false);
        m_oActivateTime.setCalendar(null);

        m_oTimeSelectionCheckBox.setSelected(false);
        m_oTimeSelectionCheckBox.setEnabled(false);

        getReboootSelecCheckBox().setSelected(true);
        getReboootSelecCheckBox().setEnabled(false);
        getDelayRebootComboBox().setEnabled(true);
        // 执行前是否暂停
        m_oActivateTaskDevOp.setIsPauseBeforeCurOp(true);
        setDelayRebootSelectIndex();
        getDelayRebootComboBox().repaint();
        // 删除 按板卡分组
        int iSize = m_oActivateMode.getItemCount();
        if ((iSize == 2) || (iSize == 3))
        {
            m_oActivateMode.removeItemAt(1);
        }
    }

    /**
     * 是否选择延迟激活
     * 
     * @return boolean
     */
    public boolean isSelectDelayReboot()
    {
        // Building the checkbox on demand means this call can create it when it does not exist
        // yet.
        if (m_oActivateConfigPara.isDelayRebootRequired())
        {
            return getReboootSelecCheckBox().isSelected();
        }
        return false;
    }

    /**
     * 
     * 是否暂停激活
     * 
     * @return boolean
     */
    public boolean isPauseBeforeCurOp()
    {
        // Reads the operation's current flag, which the update methods here may have changed.
        return m_oActivateTaskDevOp.isPauseBeforeCurOp();
    }

    /**
     * Function : 是否选择ISSU滚动升级
     * 
     * @return boolean
     */
    public boolean isSelectISSU()
    {
        if (null == m_oActivateType)
        {
            return false;
        }

        ActivationType activationType = (ActivationType)m_oActivateType.getSelectedItem();
        if (null == activationType)
        {
            return false;
        }
        ParaValue paraValue = activationType.getParaValue();
        String strId = paraValue.getId();

        if (null == strId || strId.length() == 0) { return false; }

        boolean isSel = false;

        // ISSU is matched ignoring case, unlike the exact ManualReboot match in
        // handleActivationTypeChange.
        if ("ISSU".equalsIgnoreCase(strId))
        {
            isSel = true;
        }
        
        return isSel;
    }

    public void handleActivationTypeChange(String sOperID)
    {
        // The comparison is exact and case-sensitive, and sOperID must not be null.
        boolean bSelectedManulReboot = sOperID.equals("ManualReboot"); // 是否点击了手动重启选项

        // This value only carries the VirtualOperation id for matching and adding; it has an empty
        // display name.
        ParaValue oTmpParaValue = new ParaValue();
        oTmpParaValue.setId("VirtualOperation");
        oTmpParaValue.setDisplayName("");

        m_oActivateConfigPara.setManualReboot(bSelectedManulReboot); // 标记是否选择了手动重启
        if (bSelectedManulReboot)
        {
            // Manual reboot clears the time and delay widgets, greys out the mode combo, and adds
            // and selects VirtualOperation in both the config and the combo.
            disableTimeComp(); // 时间点置灰, 部分添加虚拟选项
            enabelActivateModeComp(false); // 激活方式置灰

            m_oActivateConfigPara.addOrDeleteActivationMode("VirtualOperation", true);
            modifyActivateModeCombox(oTmpParaValue, true);
        }
        else
        {
            // Any other type re-enables the mode combo and removes VirtualOperation again;
            // removing it when it is absent changes nothing in the combo.
            enabelActivateModeComp(true); // 激活方式可用
            m_oActivateConfigPara.addOrDeleteActivationMode("VirtualOperation", false);
            modifyActivateModeCombox(oTmpParaValue, false);
        }


        Component oParentComp = getParent();
        // Only a ModifyBasePanel parent is told to enable its pause checkbox, and only when manual
        // reboot is selected.
        if (oParentComp instanceof ModifyBasePanel)
        {
            ModifyBasePanel oModifyPanel = (ModifyBasePanel)oParentComp;
            oModifyPanel.enableParseB4Checkbox(bSelectedManulReboot);
        }
    }

    private void modifyActivateModeCombox(ParaValue oParaValue, boolean bAdd)
    {
        if (null == m_oActivateMode)
        {
            return;
        }

        int itemCount = m_oActivateMode.getItemCount();
        ParaValue oTmpPara = null;
        // Matching is by id. Adding selects the existing entry or appends and selects a new one;
        // removing deletes the first match.
        for (int i = 0; i < itemCount; ++i)
        {
            oTmpPara = (ParaValue)m_oActivateMode.getItemAt(i);
            if (oTmpPara.getId().equals(oParaValue.getId()))
            {
                if (bAdd)
                {
                    m_oActivateMode.setSelectedIndex(i);
                    return ;
                }
                else
                {
                    m_oActivateMode.removeItemAt(i);
                    return;
                }
            }
        }

        
        if (bAdd)
        {
            m_oActivateMode.addItem(oParaValue);
            m_oActivateMode.setSelectedItem(oParaValue);
        }
    }

    private void initRebootType()
    {
        if (null != m_oRebootComboBox)
        {
            List oActivateTypeLst = m_oActivateConfigPara.getActivateTypeList();
            
            //注意：如果不支持ISSU，则激活类型中去掉ISSU
            if (!m_isSupportISSU)
            {
                // Only the first ISSU entry is removed from the list obtained from the config, and
                // then the list is handed on to fill the combo.
                int iSize = oActivateTypeLst.size();
                for (int i = 0; i < iSize; ++i)
                {
                    ActivationType oActivationType = (ActivationType)oActivateTypeLst.get(i);
                    String actionTypeId = oActivationType.getParaValue().getId();
                    if ("ISSU".equals(actionTypeId))
                    {
                        oActivateTypeLst.remove(i);
                        break;
                    }
                }
            }
            
            m_oRebootComboBox.initRebootComboBox(m_oActivateType, oActivateTypeLst, m_oActivateConfigPara);
        }
    }

    /**
     * 判断是否设置了开始时间，没有则返回空
     */

    public Calendar getActivateTime()
    {
        // Needs the time checkbox to exist. Returns null when it is unchecked or the text equals
        // the blank mask; otherwise it stores the chooser's calendar in startTime and returns it.
        if (m_oTimeSelectionCheckBox.isSelected())
        {
            String strTime = m_oActivateTime.getTextField().getText();

            if (0 == Collator.getInstance().compare(strTime, "  /  /       :  :  "))
            {
                return null;
            }
            startTime = m_oActivateTime.getCalendar(true);
            return startTime;
        }
        else
        {
            return null;
        }
    }
    public void enablePreUpgradeAndUpgradePatchInPostUpgrade()
    {
        // Passes straight to the operation.
        m_oActivateTaskDevOp.enablePreUpgradeAndUpgradePatchInPostUpgrade();
    }

    public void detectedPreUpgrade()
    {
         m_oActivateTaskDevOp.detectedPreUpgrade();
    }

    public void disablePreUpgradeAndUpgradePatchInPostUpgrade()
    {
        // Calls detectedPreUpgrade before disablePostUpPatch on the same operation.
        detectedPreUpgrade();
        disablePostUpPatch();
    }

    private void disablePostUpPatch()
    {
        m_oActivateTaskDevOp.disablePostUpPatch();
    }

    /**
     * getTaskInfo.
     * 
     * @return ITask
     */
    public ITask getTaskInfo()
    {
        // The same task data that addActivateModeList reads the view type from.
        return m_oActivateTaskDevOp.getOperationData();
    }

}
