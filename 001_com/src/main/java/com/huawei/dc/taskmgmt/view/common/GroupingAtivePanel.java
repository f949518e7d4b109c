/*
 * Builds the Swing panel for the grouped activation step of a device task. The top strip holds a
 * default-activation-group button, an optional load-configuration-file picker and a scheduled
 * activation time, plus forced parallel activation and config-to-board checkboxes for some task
 * ids. The centre panel holds the order label, the group table from the groupTablePan field and,
 * in the simulation view, a hard/soft reset statistics table. Each constructor stores the task
 * type, the task and the activation parameters, and then jbInit builds both panels. A
 * set*For*Level method then places the table for the board-level, device-level or simulation view.
 * Checkbox listeners write choices into the shared ActivationConfigPara and into the filePath and
 * startTime fields, and the validate* methods check them afterwards.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCBDResetInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetBDResetInfoReq;
import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.BrowseGroupFileDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.RowData;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.ProgressBar;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SoftHarderBootInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.beldatra.iview.util.format.TimeFormatService;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The top level uses absolute positioning (null layout), so every child panel has explicit bounds.
 * The default-group button only calls the overridable activeGroupButtonAction hook, which does
 * nothing in this class.
 */
public class GroupingAtivePanel extends JPanel
{

    private static final long serialVersionUID = 3078937963140331710L;

    private JButton activeGroupButton;
    /**
     * Only set through setActiveGroupRspTemp and read through its getter. Nothing else in this
     * class reads it.
     */
    protected AsnDCDefaultActiveGroupRsp activeGroupRspTemp;

    private JCheckBox activeTimeCheckBoc;

    private JLabel avtiveTimeJLabel;

    private BrowseGroupFileDlg browseGroupFileDlg;

    private JPanel centerPan;
    /**
     * 加载配置文件路径
     */
    public String filePath = null;
    
    /**
     * Only created in createTopPan when isForcedAndConcurrentActivationType is true, so it stays
     * null for other tasks. isSelForceParallelActive allows for that null.
     */
    private JCheckBox  forceParallelActiveChk;
    
    private JLabel forceParallelActiveLab;

    /**
     * This class never assigns this public field, yet the layout methods, setDisableAllComp and
     * the validate* methods dereference it. It must hold a table panel before any of those run.
     */
    public GroupTablePanel groupTablePan;

    /**
     * Only created for task id 13 when the task contains operation id 30. Otherwise it stays null,
     * which getConfSendtoBoardChk can return and updateConfSendtoBoardChkByTask checks for.
     */
    private JCheckBox confSendtoBoardChk;

    private JLabel confSendtoBoardLab;
    /**
     * 是否有检查点解析失败信息。
     */
    boolean hasWarn = false;

    /**
     * While true, the activation-time checkbox listener refuses to stay ticked and shows a
     * conflict warning instead.
     */
    private boolean isSelectPsBfr;

    /**
     * Every constructor overwrites this default. In this class, 0 gives a taller centre panel, and
     * 1 or 2 give a shorter one. Value 2 also disables both activation-configuration checkboxes.
     */
    private int m_iTaskType = 2;

    /**
     * Stays null with the (taskType) and (ITask, taskType) constructors. The checkbox listeners,
     * isOSSUlActive and updateConfSendtoBoardChkByTask all write to or read from it.
     */
    private ActivationConfigPara m_oActivateConfigPara = null;

    /**
     * 加载配置文件选择框
     */
    private JTextField m_oFileTextField;

    /**
     * 进度条对象
     */
    protected ProgressBar m_oProgressbar;

    /**
     * 进度条对话框
     */
    protected AutoProgressDlgForOptix m_oprogressDlg = null;
    

    /*
     * 统计表格
     */
    private JTable m_oStatisticTable;

    /**
     * 统计表格模型
     */
    private DefaultTableModel m_oStatisticTableModel;

    /**
     * 当前任务
     */
    protected ITask m_oTask;

    /**
     * 时间选择器。
     */
    private DCDateChooser m_oTimeTextField = null;

    /**
     * initializeTimeComponent replaces this placeholder with the chooser's real empty text.
     * validateTaskTime compares against it to detect that no time was entered.
     */
    private String m_strDefaultTImeString = "    -  -     :  :  ";

    private JLabel orderJLabel;

    private JScrollPane oScrollPanl;
    /**
     * 升级开始的时间
     */
    public Calendar oStartimeCal;

    /**
     * Only convertBoardType reads these four codes. Its results 1, 2 and 3 are also the statistics
     * map keys and the statistics table column indices.
     */
    private int PKG_BD_BD = 11;

    private int PKG_BD_MSCC = 1;

    private int PKG_BD_MXC1 = 3;

    private int PKG_BD_SSCC = 2;

    private JLabel remarkJLabel;

    private JButton selectFileButton;

    private JCheckBox selectFileCheckBoc;

    private JLabel selectFileJLabel;

    /**
     * 用户选择的启动升级的时间
     */
    public Calendar startTime = null;

    private JPanel topPan;
    
    /**
     * Pixel sizes for the absolute layout. The child widths (886, 862, 850, 836) all sit inside
     * this 890-pixel panel width.
     */
    private int iGroupingAtivePanelSize = 890;
    
    private int iTopPan = 886;

    private int iGroupTablePan = 836;

    private int iCenterPan = 862;

    private int iOrderLabel = 850;

    public GroupingAtivePanel(int taskType)
    {
        // There is no task here, so m_oTask stays null. createTopPan then shows every file-picker
        // component and never builds the forced/parallel options.
        m_iTaskType = taskType;
        setLayout(null);
        setSize(iGroupingAtivePanelSize, 574);
        jbInit();
    }

    /**
     * 构造函数
     * @param iTask 当前任务
     * @param oActivateConfigPara 激活配置参数
     * @param taskType 任务类型
     */
    public GroupingAtivePanel(ITask iTask, ActivationConfigPara oActivateConfigPara, int taskType)
    {
        // Fields are assigned before jbInit because createTopPan reads m_oTask, m_iTaskType and
        // m_oActivateConfigPara while it builds the components.
        m_iTaskType = taskType;
        m_oTask = iTask;
        m_oActivateConfigPara = oActivateConfigPara;
        setLayout(null);
        setSize(iGroupingAtivePanelSize, 574);
        jbInit();
    }

    public GroupingAtivePanel(ITask iTask, int taskType)
    {
        // m_oActivateConfigPara stays null with this constructor.
        m_iTaskType = taskType;
        m_oTask = iTask;
        setLayout(null);
        setSize(iGroupingAtivePanelSize, 574);
        jbInit();
    }

    /**
     * 子类扩展多单板批量升级激活和单板热复位恢复只有激活的子类需重写此方法
     * 
     */
    public void activeGroupButtonAction()
    {
    }

    /**
     * 取消作废激活时间
     */
    protected void clearActivateTime()
    {
        // setSelected fires no ActionEvent, so the time checkbox listener does not run. The
        // chooser keeps its current enabled state; only its calendar is cleared.
        if (activeTimeCheckBoc.isSelected())
        {
            activeTimeCheckBoc.setSelected(false);
            m_oTimeTextField.setCalendar(null);
        }
    }

    /**
     * 单板类型的转换
     * 
     * @param iBoardType
     *            单板类型
     * @return 返回
     */
    private final int convertBoardType(int iBoardType)
    {
        // Maps raw board codes to the three statistics buckets. For example, 1 or 2 gives 1, 11
        // gives 2, and any other code, such as 7, gives 3.
        if ((PKG_BD_SSCC == iBoardType) //
                || (PKG_BD_MSCC == iBoardType))
        {
            iBoardType = PKG_BD_MSCC;
        }
        else
        {
            if ((PKG_BD_BD == iBoardType))
            {
                iBoardType = PKG_BD_SSCC;
            }
            else
            {
                iBoardType = PKG_BD_MXC1;
            }
        }

        return iBoardType;
    }

    /**
     * 创建中间面板
     */
    private void createCenterPan()
    {
        centerPan = new JPanel();
        centerPan.setName("TaskMgmt_GroupingActivePanel_centerPan");
        centerPan.setLayout(null);

        Border oBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            ResourceManager.getInstance().getResString("SET_ACTIVE_ORDER"));
        centerPan.setBorder(oBorder);
        // Type 0 gets height 395, and types 1 or 2 get height 289. Any other type leaves the
        // centre panel without bounds until a set*For*Level method sets them.
        if (getM_iTaskType() == 0)
        {
            centerPan.setBounds(12, 73, iCenterPan, 395);
        }
        else if ((getM_iTaskType() == 2) //
                || (getM_iTaskType() == 1))
        {
            centerPan.setBounds(12, 78, iCenterPan, 289);
        }
        orderJLabel = new JLabel();
        orderJLabel.setBounds(12, 10, iOrderLabel, 42);
        
        String oneRow = ResourceManager.getInstance().getResString("SET_ACTIVE_ORDER_1_NODE_ONE_ROW");
        // The HTML wrapper lets the JLabel wrap the long text inside its fixed 42-pixel-high
        // bounds.
        String strLabel = "<html><body>" + oneRow + "<body></html>";

        // The label is not added to any container here. setOrderJLabelPlaceForBoardLevel or
        // setOrderJLabelPlaceForDevLevel places it later.
        orderJLabel.setText(strLabel);
    }

    public void createGroupTablePan()
    {
    }

    /**
     * 创建上面面板。
     */
    private void createTopPan()
    {
        topPan = new JPanel();
        topPan.setName("TaskMgmt_GroupingActivePanel_topPan");
        topPan.setLayout(new GridBagLayout());
        JPanel oBtnPanel = new JPanel();
        
        // Computed first because it decides whether the button row is later re-added with a titled
        // border and the parallel-activation options.
        boolean isForcedAndConcurrentActivationType = isForcedAndConcurrentActivationType();
        
        oBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        topPan.setBounds(4, 0, iTopPan, 77);
        remarkJLabel = new JLabel();
        remarkJLabel.setText(ResourceManager.getInstance().getResString("GROUPING_ACTIVATION_DIALOG_NOTE"));

        // These two calls must come before the add calls below, because they create the time and
        // file components that get added.
        initializeTimeComponent();
        initializeFileComponent();

        initActiveGroupButton();
        // With a task, the file picker appears only for task ids other than 10, 0, 1, 4 and 13,
        // and not for id 5 at device level. Without a task it always appears.
        if(null != m_oTask)
        {
            oBtnPanel.add(activeGroupButton);
            if (m_oTask.getTaskTypeId() != 10
                && m_oTask.getTaskTypeId() != 0
                && m_oTask.getTaskTypeId() != 1
                && m_oTask.getTaskTypeId() != 4
                && m_oTask.getTaskTypeId() != 13
                && !(m_oTask.getTaskTypeId() == 5 && m_oTask.getUpgradeLevel() == Task.DEVICE_LEVEL))
            {
                oBtnPanel.add(selectFileCheckBoc);
                oBtnPanel.add(selectFileJLabel);
                oBtnPanel.add(m_oFileTextField);
                oBtnPanel.add(selectFileButton);
            }
        }
        else
        {
            oBtnPanel.add(activeGroupButton);
            oBtnPanel.add(selectFileCheckBoc);
            oBtnPanel.add(selectFileJLabel);
            oBtnPanel.add(m_oFileTextField);
            oBtnPanel.add(selectFileButton);
        }
        oBtnPanel.add(activeTimeCheckBoc);
        oBtnPanel.add(avtiveTimeJLabel);
        oBtnPanel.add(m_oTimeTextField);

        // GridBag row 0 holds the remark text, and row 1 holds the button/option row. Both rows
        // stretch horizontally.
        topPan.add(remarkJLabel, //
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, //
                new Insets(12, 12, 0, 0), 0, 0));
        topPan.add(oBtnPanel, // 
            new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, //
            GridBagConstraints.HORIZONTAL, //
            new Insets(0, 1, 0, 0), 0, 0));
        
        // Removing and re-adding the button row replaces its row-1 constraints with insets of 10
        // left and 16 right, so it fits the titled border added below.
        if(isForcedAndConcurrentActivationType)
        {
            topPan.remove(oBtnPanel);
            forceParallelActiveLab = new JLabel();
            forceParallelActiveLab.setText(ResourceManager.getInstance().getResString("FORCE_PARALLEL_ACTIVE_CHK"));
            initParallelActiveChkBox();
            oBtnPanel.add(forceParallelActiveChk);
            oBtnPanel.add(forceParallelActiveLab);
            
            // m_oTask is non-null here, because isForcedAndConcurrentActivationType returns false
            // for a null task.
            if ((13 == m_oTask.getTaskTypeId())
                && (isContainDeleteDBOpr(m_oTask)))
            {
                // 热复位只有在包含删除数据库时，此选项才显示
                confSendtoBoardLab = new JLabel();
                confSendtoBoardLab.setText(ResourceManager.getInstance().getResString(
                    "MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT"));
                // m_oActivateConfigPara must be non-null by now, since this initializer reads
                // isConfSendToBoard from it.
                initConfSendtoBoardChkBox();

                oBtnPanel.add( confSendtoBoardChk);
                oBtnPanel.add( confSendtoBoardLab);
                oBtnPanel.setBounds(10, 0, iCenterPan, 50);

                // 根据是否选中删除数据库操作更新此选项
                updateConfSendtoBoardChkByTask(m_oTask);
            }
            
            // The etched, titled border groups the activation options visually. It is only applied
            // in the forced/concurrent branch.
            oBtnPanel.setBorder(
                BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), //
                        DCFrameWorkUtil.getLocalizedString("ACTIVE_CONFIGURE_BORDER")));
            
            topPan.add(oBtnPanel, // 
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, //
                GridBagConstraints.HORIZONTAL, //
                new Insets(0, 10, 0, 16), 0, 0));
        }
    }
    
    /**
     * 并发激活类型激活对方板勾选框
     */
    private void initParallelActiveChkBox()
    {
        // The initial tick comes from the config parameters: it is ticked when the activation type
        // is already "OSSU".
        forceParallelActiveChk = new JCheckBox();
        forceParallelActiveChk.setPreferredSize(new Dimension(17, 18));
        forceParallelActiveChk.setSelected(isOSSUlActive());
        
        forceParallelActiveChk.addActionListener(new ActionListener(){

            /**
            * {@inheritDoc}
            */
            public void actionPerformed(ActionEvent e)
            {
                // Ticking writes "OSSU" into the config before the confirmation dialog appears.
                // Unticking writes an empty type without asking.
                if(forceParallelActiveChk.isSelected())
                {
                    m_oActivateConfigPara.setoActivationType("OSSU");
                    int iConfirm = DCOptionPane.showExtConfirmDialog(
                        DCFrameWorkUtil.getMainFrame(), //
                        DCFrameWorkUtil.getLocalizedString("FORCE_PARALLEL_ACTIVE_CONFIRM"), //
                        DCFrameWorkUtil.getLocalizedString("WARNING"), //
                        0, //
                        2);

                    // Only a return value of 0 keeps the new choice. Any other value unticks the
                    // box and resets the activation type to "", so the box and the config stay in
                    // agreement.
                    if (0 == iConfirm)
                    {
                        return;
                    }
                    else
                    {
                        forceParallelActiveChk.setSelected(false);
                        m_oActivateConfigPara.setoActivationType("");
                    }
                }
                else
                {
                    m_oActivateConfigPara.setoActivationType("");
                }      
            }
        });
        
        // At board level (type 2) the box is still built and shown, with its current state, but
        // the user cannot change it.
        if (getM_iTaskType() == 2)
        {
            //当为板级状态时，激活配置无效
            forceParallelActiveChk.setEnabled(false);
        }
    }

    private void initConfSendtoBoardChkBox()
    {
        // The initial tick mirrors isConfSendToBoard in the config parameters.
        confSendtoBoardChk = new JCheckBox();
        confSendtoBoardChk.setPreferredSize(new Dimension(17, 18));
        confSendtoBoardChk.setSelected(m_oActivateConfigPara.isConfSendToBoard());

        confSendtoBoardChk.addActionListener(new ActionListener()
        {
            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent oEvent)
            {
                // The behaviour is asymmetric: unticking needs confirmation, while ticking is
                // applied at once. Both paths keep the checkbox and setIsConfSendToBoard in
                // agreement.
                if (!confSendtoBoardChk.isSelected())
                {
                    m_oActivateConfigPara.setIsConfSendToBoard(false);
                    int iConfirm = DCOptionPane.showConfirmDialog(
                        DCFrameWorkUtil.getMainFrame(), //
                        DCFrameWorkUtil.getLocalizedString("CONF_SEND_TO_BOARD"), //
                        DCFrameWorkUtil.getLocalizedString("CONFIRM"), //
                        0);

                    // A return value of 0 keeps the box unticked. Anything else restores both the
                    // box and the config flag to true.
                    if (0 == iConfirm)
                    {
                        return;
                    }
                    else
                    {
                        confSendtoBoardChk.setSelected(true);
                        m_oActivateConfigPara.setIsConfSendToBoard(true);
                    }
                }
                else
                {
                    confSendtoBoardChk.setSelected(true);
                    m_oActivateConfigPara.setIsConfSendToBoard(true);
                }
            }
        });

        if ((getM_iTaskType() == 2))
        {
            //当为板级状态时，激活配置无效
            confSendtoBoardChk.setEnabled(false);
        }
    }

    /**
     * 获取激活时间
     * 
     * @return 上一次设置时间
     */
    public Calendar getActivateTime()
    {
        // Returns null when the box is unticked, or when the text equals the fixed blank pattern
        // under a locale-aware Collator comparison. Otherwise it parses the chooser's calendar.
        if (activeTimeCheckBoc.isSelected())
        {
            String strTime = m_oTimeTextField.getTextField().getText();
            if (0 == Collator.getInstance().compare(strTime, "  /  /       :  :  "))
            {
                return null;
            }

            // Also caches the parsed calendar in the public startTime field as a side effect.
            startTime = m_oTimeTextField.getCalendar(true);
            return startTime;
        }
        else
        {
            return null;
        }
    }

    /**
     * @return 返回默认激活组旧
     */
    public AsnDCDefaultActiveGroupRsp getActiveGroupRspTemp()
    {
        return activeGroupRspTemp;
    }

    /**
     * @return 返回激活指定时间选择框
     */
    public JCheckBox getActiveTimeCheckBoc()
    {
        return activeTimeCheckBoc;
    }

    /**
     * @return 返回 browseGroupFileDlg
     */
    public BrowseGroupFileDlg getBrowseGroupFileDlg()
    {
        return browseGroupFileDlg;
    }

    /**
     * @return 返回 fileTextField
     */
    public JTextField getFileTextField()
    {
        return m_oFileTextField;
    }

    /**
     * @return 返回任务类型
     */
    public int getM_iTaskType()
    {
        return m_iTaskType;
    }

    /**
     * @return 返回加载配置文件路径
     */
    public String getPath()
    {
        return filePath;
    }

    /**
     * @return 返回进度对话框
     */
    public AutoProgressDlgForOptix getProgressDlg()
    {
        return m_oprogressDlg;
    }

    /**
     * @return 返回 selectFileCheckBoc
     */
    public JCheckBox getSelectFileCheckBoc()
    {
        return selectFileCheckBoc;
    }

    /**
     * @return 返回 m_bThreadStop
     */
    public boolean getThreadStop()
    {
        return m_oProgressbar.getThreadStop();
    }

    /**
     * @return 返回 timeTextField
     */
    public DCDateChooser getTimeTextField()
    {
        return m_oTimeTextField;
    }

    /**
     * initializeActiveGroupButton
     * 
     */
    private void initActiveGroupButton()
    {
        // The action listener delegates to activeGroupButtonAction, so clicking does nothing
        // unless a subclass overrides that method.
        activeGroupButton = new JButton();
        activeGroupButton.setName("TaskMgmt_GroupingActivePanel_activeGroupButton");
        activeGroupButton.setPreferredSize(new Dimension(158, 21));
        activeGroupButton.setEnabled(true);
        activeGroupButton.setText(ResourceManager.getInstance().getResString("GET_DEFAULT_ACTIVATION_GROUP"));
        activeGroupButton.setMnemonic('G');
        activeGroupButton.setToolTipText(ResourceManager.getInstance().getResString("GET_DEFAULT_ACTIVATION_GROUP"));

        activeGroupButton.addActionListener(new ActionListener()
        {
            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent e)
            {
                activeGroupButtonAction();
            }
        });

    }

    /**
     * 初始化单板类型初Map
     * 
     * @return 返回单板类型的Map
     */
    private HashMap<Integer, SoftHarderBootInfo> initBoardTypeMap()
    {
        // Creates zeroed hard/soft counters for keys 1, 2 and 3. These match the outputs of
        // convertBoardType and the data columns of the statistics table.
        HashMap<Integer, SoftHarderBootInfo> oBoardTypeMap = new HashMap<Integer, SoftHarderBootInfo>();
        SoftHarderBootInfo oBootInfo = null;

        for (int i = 1; i < 4; i++)
        {
            oBootInfo = new SoftHarderBootInfo();

            oBootInfo.setHarderBootNum(0);
            oBootInfo.setSoftBootNum(0);

            oBoardTypeMap.put(i, oBootInfo);
        }

        return oBoardTypeMap;
    }

    /**
     * 初始化加载配置文件组件。
     */
    private void initializeFileComponent()
    {
        selectFileJLabel = new JLabel();
        selectFileJLabel.setText(ResourceManager.getInstance().getResString("LBL_SELECT_FILES"));
        selectFileJLabel.setToolTipText(ResourceManager.getInstance().getResString("LBL_SELECT_FILES_TOOLTIP"));

        // The field is read-only and only filled by the browse dialog or setFilePath. The
        // mouse-move listener refreshes the tooltip so a full path is readable in the 105-pixel
        // field.
        m_oFileTextField = new JTextField();
        m_oFileTextField.setName("TaskMgmt_GroupingActivePanel_m_oFileTextField");
        m_oFileTextField.setEditable(false);
        m_oFileTextField.addMouseMotionListener(new MouseMotionListener()
        {
            /**
             * {@inheritDoc}
             */
            public void mouseDragged(MouseEvent me)
            {
                ;
            }

            /**
             * {@inheritDoc}
             */
            public void mouseMoved(MouseEvent me)
            {
                m_oFileTextField.setToolTipText(m_oFileTextField.getText());
            }
        });

        selectFileButton = new JButton();
        selectFileButton.setName("TaskMgmt_GroupingActivePanel_selectFileButton");
        selectFileButton.setText("...");
        selectFileButton.setToolTipText(ResourceManager.getInstance().getResString("SELECT_FILE"));
        // Starts disabled. Only ticking selectFileCheckBoc enables it, and unticking disables it
        // again and clears the chosen path.
        selectFileButton.setEnabled(false);
        selectFileButton.addActionListener(new ActionListener()
        {
            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent e)
            {
                selectFileButtonAction();
            }
        });

        selectFileCheckBoc = new JCheckBox();
        selectFileCheckBoc.setName("TaskMgmt_GroupingActivePanel_selectFileCheckBoc");
        selectFileCheckBoc.setSelected(false);
        selectFileCheckBoc.addActionListener(new ActionListener()
        {
            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent e)
            {
                if (selectFileCheckBoc.isSelected())
                {
                    selectFileButton.setEnabled(true);
                }
                else
                {
                    selectFileButton.setEnabled(false);
                    // Clears both the displayed path and the filePath field.
                    m_oFileTextField.setText("");
                    filePath = null;
                }
            }
        });

        m_oFileTextField.setPreferredSize(new Dimension(105, 21));
        selectFileButton.setPreferredSize(new Dimension(20, 21));
        selectFileCheckBoc.setPreferredSize(new Dimension(17, 21));
    }

    /**
     * 初始化控件。
     */
    private void initializeTimeComponent()
    {
        avtiveTimeJLabel = new JLabel();
        avtiveTimeJLabel.setText(ResourceManager.getInstance().getResString("ACTIVE_TIME_FOR_FIRST"));

        m_oTimeTextField = new DCDateChooser();
        m_oTimeTextField.setName("TaskMgmt_GroupingActivePanel_m_oTimeTextField");
        m_oTimeTextField.setPreferredSize(new Dimension(200, 21));
        m_oTimeTextField.setEnabled(false);
        m_oTimeTextField.setCalendar(null);
        // Captures the chooser's blank text right after setCalendar(null), so the "no time
        // entered" check in validateTaskTime matches the chooser's own empty format.
        m_strDefaultTImeString = m_oTimeTextField.getTextField().getText();

        activeTimeCheckBoc = new JCheckBox();
        activeTimeCheckBoc.setName("TaskMgmt_GroupingActivePanel_activeTimeCheckBoc");
        activeTimeCheckBoc.setPreferredSize(new Dimension(17, 21));
        activeTimeCheckBoc.setSelected(false);
        activeTimeCheckBoc.addActionListener(new ActionListener()
        {
            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent e)
            {
                // If pause-before is set, the box is forced back off. The else branch below then
                // runs and disables and clears the chooser.
                if (isSelectPsBfr())
                {
                    showMessage(ResourceManager.getInstance().getResString(
                        "PAUSE_AND_SCHEDULED_ACTIVATE_CONFLICT_MSG"));
                    activeTimeCheckBoc.setSelected(false);
                }
                if (activeTimeCheckBoc.isSelected())
                {
                    m_oTimeTextField.setEnabled(true);

                    // A new tick pre-fills the chooser with the server's current time, not the
                    // local clock.
                    Calendar oCurrentTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);
                    m_oTimeTextField.setCalendar(oCurrentTime);
                }
                else
                {
                    m_oTimeTextField.setEnabled(false);
                    m_oTimeTextField.setCalendar(null);
                }
                m_oTimeTextField.updateUI();
            }
        });
    }

    /**
     * 初始化统计table
     */
    public void initStatisticTable()
    {
        m_oStatisticTable = new JTable();
        String[] tableColName = new String[]
        {
            "", DCFrameWorkUtil.getLocalizedString("MASTER_SLAVE_BOARD"),
            DCFrameWorkUtil.getLocalizedString("COMMON_BOARD"),
            DCFrameWorkUtil.getLocalizedString("CROSS_CONNECT_BOARD"),
        };

        // Each row has only its label cell. DefaultTableModel pads rows to the four columns, so
        // cells in columns 1 to 3 stay null until updateStatisticTable fills them.
        String[][] data = new String[][]
        {
            {
                DCFrameWorkUtil.getLocalizedString("HARD_RESET"), //
            },
            {
                DCFrameWorkUtil.getLocalizedString("SOFT_RESET"), //
            },
        };

        m_oStatisticTableModel = new DefaultTableModel(data, tableColName);
        // Overriding isCellEditable to always return false makes the statistics read-only.
        m_oStatisticTable = new JTable(m_oStatisticTableModel)
        {
            private static final long serialVersionUID = -5012582285261919437L;

            /**
             * {@inheritDoc}
             */
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };

        // Column 0 carries the row labels, so it is painted with the header background. Its cells
        // are never null, which its toString call needs.
        m_oStatisticTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer()
        {
            private static final long serialVersionUID = 7360751483860936090L;

            /**
             * {@inheritDoc}
             */
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
            {
                setBackground(table.getTableHeader().getBackground());
                setText(table.getValueAt(row, column).toString());
                return this;
            }
        });

        m_oStatisticTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * 是否使用OSSU统一激活方式
     * 
     * @return boolean
     */
    private boolean isForcedAndConcurrentActivationType()
    {
            // True only for task id 4, id 13, or id 5 at device level. A null task always gives
            // false.
            if (m_oTask != null && ((m_oTask.getTaskTypeId() == 4)
                || (m_oTask.getTaskTypeId() == 13)
                || (m_oTask.getTaskTypeId() == 5 && m_oTask.getUpgradeLevel() == Task.DEVICE_LEVEL)))
            {
                return true;
            }

        return false;
    }

    /**
     * @return 返回是否有检查点解析失败信息
     */
    public boolean isHasWarn()
    {
        return hasWarn;
    }

    /**
     * 如果设备支持查询升级后复位信息,部件升级不需要支持
     * 
     * @return true--设备支持查询tL1Mode,反之为false
     */
    private boolean isHaveSupportQueryNe()
    {
        // True as soon as any resource of the task's device type has bit 0x00010000 set in its
        // upgrade mode. An empty resource set gives false.
        THashSet<Resource> resList = m_oTask.getDeviceType().getResources();
        for (Resource res : resList)
        {
            int iUpmodeConfig = res.getUpgradeMode();
            if (0 != (iUpmodeConfig & 0x00010000))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为TL1设备。
     * 
     * @return 如果是TL1设备，则返回true；否则返回false。
     */
    private boolean isTL1Device()
    {
        // True if any resource's device id is reported as TL1 by DeviceInfoUtil. An empty set
        // gives false.
        THashSet<Resource> resList = m_oTask.getDeviceType().getResources();
        for (Resource res : resList)
        {
            if (DeviceInfoUtil.isTL1Dev(res.getDeviceID()))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isOSSUlActive()
    {
        boolean isOSSU = false;
        // Calling equals on the literal tolerates a null activation type, but
        // m_oActivateConfigPara itself must be non-null.
        if("OSSU".equals(m_oActivateConfigPara.getoActivationType()))
        {
            isOSSU = true;
        }
       
        return isOSSU;
    }

    /**
     * 是否选择加载升级操作和设置加载文件信息。
     * 
     * @return 如果选择加载升级操作并设置加载信息，则返回true；否则返回false。
     */
    private boolean isSelectLoadOperAndSetPkgFile()
    {
        // Returns true at the first selected LoadSoftwareOperation, provided the task's load file
        // list param exists and holds at least one file. Otherwise it returns false, including
        // when no such operation exists.
        List<ITaskDeviceOperation> oSupportedOperationLst = m_oTask.getSupportedOperation();
        int iSizeOfLst = oSupportedOperationLst.size();
        for (int i = 0; i < iSizeOfLst; i++)
        {
            ITaskDeviceOperation oTaskDevOp = oSupportedOperationLst.get(i);
            if (oTaskDevOp instanceof LoadSoftwareOperation)
            {
                LoadSoftwareOperation operation = (LoadSoftwareOperation) oTaskDevOp;
                boolean isSelPkgFile = m_oTask.getLoadFileInfoListParam() != null
                    && m_oTask.getLoadFileInfoListParam().getLoadFileInfoList().size() != 0;
                if (operation.isSelected() && isSelPkgFile)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return 返回 isSelectPsBfr
     */
    public boolean isSelectPsBfr()
    {
        return isSelectPsBfr;
    }
    
    /**
     * @return 返回forceParalleActive
     */
    protected boolean  isSelForceParallelActive()
    {
        // Null when the forced/concurrent options were never built for this task, which counts as
        // not selected.
        if(null == forceParallelActiveChk)
        {
            return false;
        }
        
        return forceParallelActiveChk.isSelected();
    }

    /**
     * 查询台状态按钮可用
     * 
     * @return true可用,反之为falsee
     */
    private boolean isSetQueryBtnEnable()
    {
        // All three conditions must hold. For example, a selected load operation with one file on
        // a device type that has a supporting resource and no TL1 device enables the button; any
        // TL1 resource disables it.
        if (isHaveSupportQueryNe() && isSelectLoadOperAndSetPkgFile() && !isTL1Device())
        {
            return true;
        }
        return false;
    }

    /***
     * Component initialization.
     */
    public void jbInit()
    {
        // Top first, then centre. createTopPan builds the time components that later set*For*Level
        // methods reposition, and both panels must exist before they are added.
        createTopPan();
        createCenterPan();
        add(topPan);
        add(centerPan);
    }

    /**
     * 查询台状态
     */
    private void queryBoradsResetInformation()
    {
        // Each guard traces and returns without any dialog, when there are no load params, no
        // files, or no resources.
        LoadFileInfoListParam oLoadFileInfoListParam = m_oTask.getLoadFileInfoListParam();
        if (null == oLoadFileInfoListParam)
        {
            DCDebugTracer.trace("DC::GroupingAtivePanel::queryBoradsResetInformation()"
                + "::oLoadFileInfoListParam == null");
            return;
        }

        List fileInfoList = oLoadFileInfoListParam.getLoadFileInfoList();
        if (null == fileInfoList || 0 == fileInfoList.size())
        {
            DCDebugTracer.trace("DC::GroupingAtivePanel::queryBoradsResetInformation()" + "::fileInfoList is null");
            return;
        }
        THashSet<Resource> resList = m_oTask.getDeviceType().getResources();
        if (0 == resList.size())
        {
            DCDebugTracer.trace("DC::GroupingAtivePanel::queryBoradsResetInformation()"
                + "::resList is null");
            return;
        }

        AsnDCGetBDResetInfoReq oGetBDResetInfoReq = new AsnDCGetBDResetInfoReq();
        // Fills the request with queryable devices and returns the resources that cannot be
        // queried. Those are passed on so the result dialog can list them.
        List<Resource> unSupportQueryRes = fillBDResetInfoReq(fileInfoList, resList, oGetBDResetInfoReq);

        if ((null == oGetBDResetInfoReq.oAsnBDResetInfoLst)
            || (0 == oGetBDResetInfoReq.oAsnBDResetInfoLst.size()))
        {
            // Nothing was queryable, so no request is sent. A type-0 dialog listing the
            // unsupported resources is shown instead, scheduled on the event thread.
            final QueryBoardResetInfoDlg oQueryDlg = new QueryBoardResetInfoDlg(0, m_oTask
                .getTaskName(), unSupportQueryRes);
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    oQueryDlg.setVisible(true);
                }
            });
        }
        else
        {
            try
            {
                // The request is sent asynchronously. A DCException is shown as the localized
                // error text looked up from its numeric error code.
                TaskAsynCommController.getInstance().queryBoardsResetInformation(oGetBDResetInfoReq,
                    m_oTask.getTaskName(), unSupportQueryRes);
            }
            catch (DCException e)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), //
                    ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(e.getErrorCode())), //
                    ResourceManager.getInstance().getResString(
                        "ERROR"), // 
                    0);
            }
        }
    }

    /**
     * 填充查询API.
     * 
     * @param fileInfoList
     *            列表
     * @param resList
     *            对象数组
     * @param oGetBDResetInfoReq
     *            设置对象
     * @return 返回不支持查询列表
     */
    private List<Resource> fillBDResetInfoReq(List fileInfoList, THashSet<Resource> resList,
        AsnDCGetBDResetInfoReq oGetBDResetInfoReq)
    {
        // Precondition: fileInfoList is non-empty and holds LoadFileInfo objects, because element
        // 0 is cast and read at once.
        List<Resource> unSupportQueryRes = new ArrayList<Resource>();
        LoadFileInfo oFirstLoadFileInfo = (LoadFileInfo) fileInfoList.get(0);
        // A device id of 0 on the first file means one file serves every device. Each resource
        // with bit 0x00010000 set gets an entry with that file's path, and every other resource
        // goes to the unsupported list.
        if (0 == oFirstLoadFileInfo.getDeviceId())
        {
            for (Resource res : resList)
            {
                int iUpmodeConfig = res.getUpgradeMode();
                if (0 == (iUpmodeConfig & 0x00010000))
                {
                    unSupportQueryRes.add(res);
                    continue;
                }
                else
                {
                    AsnDCBDResetInfo bdResetInfo = new AsnDCBDResetInfo();
                    bdResetInfo.iDevID = BigInteger.valueOf(res.getDeviceID());
                    // getBytes() encodes the path in the platform default charset.
                    bdResetInfo.strFilePath = oFirstLoadFileInfo.getAbsoluteFilePath().getBytes();
                    oGetBDResetInfoReq.oAsnBDResetInfoLst.add(bdResetInfo);
                }
            }
        }
        else
        {
            // Otherwise each file is matched to the first resource with the same device id, and
            // that resource's upgrade-mode bit decides. A file with no matching resource adds
            // nothing to either list.
            for (int i = 0; i < fileInfoList.size(); i++)
            {
                LoadFileInfo oLoadFileInfo = (LoadFileInfo) fileInfoList.get(i);
                boolean isSupportQuery = false;
                for (Resource res : resList)
                {
                    if (res.getDeviceID() != oLoadFileInfo.getDeviceId())
                    {
                        continue;
                    }
                    else
                    {
                        int iUpmodeConfig = res.getUpgradeMode();
                        if (0 != (iUpmodeConfig & 0x00010000))
                        {
                            isSupportQuery = true;
                        }
                        else
                        {
                            unSupportQueryRes.add(res);
                        }
                        break;
                    }
                }
                // For example, files for devices 7 and 9, where only 7's resource has the bit set,
                // give one request entry for 7 and put 9's resource in the unsupported list.
                if (isSupportQuery)
                {
                    AsnDCBDResetInfo bdResetInfo = new AsnDCBDResetInfo();
                    bdResetInfo.iDevID = BigInteger.valueOf(oLoadFileInfo.getDeviceId());
                    bdResetInfo.strFilePath = oLoadFileInfo.getAbsoluteFilePath().getBytes();
                    oGetBDResetInfoReq.oAsnBDResetInfoLst.add(bdResetInfo);
                }
            }
        }
        return unSupportQueryRes;
    }

    /**
     * 删除选择文件框。
     */
    public void removeFileComponent()
    {
        // Also removes the default-group button, not just the four file-picker components.
        removeFromParent(selectFileCheckBoc);
        removeFromParent(selectFileJLabel);
        removeFromParent(m_oFileTextField);
        removeFromParent(selectFileButton);
        removeFromParent(activeGroupButton);
    }

    private void removeFromParent(Component oComp)
    {
        // The parent check makes repeated calls harmless for components that were never added or
        // were already removed.
        if (null != oComp.getParent())
        {
            oComp.getParent().remove(oComp);
        }
    }

    /**
     * selectFileButtonAction
     * 
     */
    private void selectFileButtonAction()
    {
        try
        {
            // A new dialog is built on every click. isClickOk is read right after setVisible
            // returns, and only an OK result replaces filePath and the text field.
            browseGroupFileDlg = new BrowseGroupFileDlg();

            // Pre-fills the dialog with the current path when one is set and not empty.
            if ((null != filePath) && (!Collator.getInstance().equals(filePath, "")))
            {
                browseGroupFileDlg.getBrowsePanel().setPathFiled(filePath, false);
            }

            browseGroupFileDlg.setVisible(true);

            if (browseGroupFileDlg.isClickOk)
            {
                filePath = browseGroupFileDlg.getPath();
                m_oFileTextField.setText(filePath);
            }
        }
        catch (DCException ex)
        {
            DCDebugTracer.trace(ex);
        }
        finally
        {
            // Runs even after a DCException, so the dialog is released and disposed on every path.
            if (null != browseGroupFileDlg)
            {
                browseGroupFileDlg.setToNull();
                browseGroupFileDlg.dispose();
            }
        }
    }

    /**
     * 只有在重新指定激活组时才会用到
     * 
     * @param activeGroupRspTemp
     *            默认激活组信息
     */
    public void setActiveGroupRspTemp(AsnDCDefaultActiveGroupRsp activeGroupRspTemp)
    {
        this.activeGroupRspTemp = activeGroupRspTemp;
    }

    /**
     * 设置用于激活和板级状态对应
     */
    public void setBoundsForViewForBoardLevel()
    {
        // Needs groupTablePan assigned. It shrinks the centre panel and table for the board-level
        // view.
        centerPan.setBounds(12, 78, iCenterPan, 239);
        groupTablePan.setBounds(12, 55, iGroupTablePan, 170);
    }

    /**
     * 设置界面显示
     */
    public void setBoundsForViewForDevLevel()
    {
        // Moves the top panel up and tightens the table and centre panel for the device-level
        // view. Needs groupTablePan assigned.
        topPan.setBounds(2, 0, iTopPan, 52);
        groupTablePan.setBounds(12, 66, iGroupTablePan, 180);
        centerPan.setBounds(12, 53, iCenterPan, 261);
    }

    /**
     * 设置仿真界面显示
     */
    public void setBoundsForViewSimBoardLevel()
    {
        centerPan.setBounds(12, 78, iCenterPan, 240);
        groupTablePan.setBounds(12, 55, iGroupTablePan, 115);
        // oScrollPanl exists only after setTablePanForSimBoardLevel has run, so that method must
        // be called first.
        oScrollPanl.setBounds(12, 180, iGroupTablePan, 53);
    }

    /**
     * 
     * 禁用加载配置文件组件。
     */
    public void setCheckBoxDisenable()
    {
        // Greys out the file picker, including the label colour, but leaves the checkbox state and
        // filePath as they are.
        selectFileCheckBoc.setEnabled(false);
        m_oFileTextField.setEnabled(false);
        selectFileButton.setEnabled(false);
        selectFileJLabel.setForeground(Color.GRAY);
    }

    /**
     * 禁用所有组件。
     */
    public void setDisableAllComp()
    {
        // Disables the time and file controls, the default-group button and the group table's
        // editing. The forced-parallel and config-to-board checkboxes are left as they are.
        activeTimeCheckBoc.setEnabled(false);
        m_oTimeTextField.setEnabled(false);
        selectFileCheckBoc.setEnabled(false);
        m_oFileTextField.setEnabled(false);
        selectFileButton.setEnabled(false);
        activeGroupButton.setEnabled(false);
        groupTablePan.setViewStatus(true);
    }

    /**
     * @param filePath
     *            The filePath to set.
     */
    public void setFilePath(String filePath)
    {
        // A null argument is ignored. A non-null one updates the filePath field, checkbox, button
        // and text field.
        if (null != filePath)
        {
            // This has the same effect as a user tick followed by a browse, but it fires no
            // listener.
            this.filePath = filePath;
            selectFileCheckBoc.setSelected(true);
            selectFileButton.setEnabled(true);
            m_oFileTextField.setText(filePath);
        }
    }

    /**
     * @param hasWarn
     *            The hasWarn to set.
     */
    public void setHasWarn(boolean hasWarn)
    {
        this.hasWarn = hasWarn;
    }

    /**
     * 设置对应板级状态的labelContanir位置
     */
    public void setOrderJLabelPlaceForBoardLevel()
    {
        // Adds the label with the bounds and single-row text set in createCenterPan.
        centerPan.add(orderJLabel);
    }

    /**
     * 设置对应设备级状态的标签和时间组件位置
     */
    public void setOrderJLabelPlaceForDevLevel()
    {
        // Switches to the multi-row order text and removes the remark label from the top panel.
        // Fixed bounds are also given to the three time components.
        String rowInfo = ResourceManager.getInstance().getResString("SET_ACTIVE_ORDER_1_NODE_ROW");
        String strLabel = "<html><body>" + rowInfo + "<body></html>";
        orderJLabel.setText(strLabel);
        orderJLabel.setSize(iOrderLabel, 42);

        topPan.remove(remarkJLabel);
        centerPan.add(orderJLabel);
        avtiveTimeJLabel.setBounds(37, 20, 100, 21);
        m_oTimeTextField.setBounds(145, 20, 200, 21);
        activeTimeCheckBoc.setBounds(12, 20, 25, 21);
    }

    /**
     * @param isSelectPsBfr
     *            The isSelectPsBfr to set.
     */
    public void setSelectPsBfr(boolean isSelectPsBfr)
    {
        this.isSelectPsBfr = isSelectPsBfr;
    }

    /**
     * 设置升级开始时间
     * 
     * @param startTime
     *            升级开始时间
     */
    public void setStartTime(Calendar startTime)
    {
        if (null != startTime)
        {
            // setSelected fires no ActionEvent, so the server-time pre-fill is skipped and the
            // supplied time is shown as is. A null argument changes nothing.
            activeTimeCheckBoc.setSelected(true);
            m_oTimeTextField.setEnabled(true);
            m_oTimeTextField.setCalendar(startTime);
        }
    }

    /**
     * 设置板级状态的分组表格位置
     */
    public void setTablePanForBoardLevel()
    {
        groupTablePan.setBounds(12, 50, iGroupTablePan, 335);
        // Type 0 ends with height 335 at y 50. Other types end with height 220 at y 55, overriding
        // the first call.
        if ( 0 == getM_iTaskType())
        {
            groupTablePan.setBounds(12, 50, iGroupTablePan, 335);
        }
        else
        {
            groupTablePan.setBounds(12, 55, iGroupTablePan, 220);
        }
        centerPan.add(groupTablePan);
    }

    /**
     * 设置设备级状态的分组表格位置
     */
    public void setTablePanForDevLevel()
    {
        topPan.setBounds(4, 0, iTopPan, 52);

        // Type 0 gets the tall layout (centre height 415, table height 350). Other types get
        // centre height 312 and table height 231.
        if (0 == getM_iTaskType())
        {
            centerPan.setBounds(12, 53, iCenterPan, 415);
            groupTablePan.setBounds(12, 50, iGroupTablePan, 350);
        }
        else
        {
            centerPan.setBounds(12, 53, iCenterPan, 312);
            groupTablePan.setBounds(12, 66, iGroupTablePan, 231);
        }

        // 下发完成需要查询激活/复位和是否需要执行单板重启信息
        if ((13 == m_oTask.getTaskTypeId()) ||
            (4 == m_oTask.getTaskTypeId()))
        {
            // For task ids 13 and 4 the query button is shown, and its enabled state is computed
            // once here from isSetQueryBtnEnable. m_oTask must be non-null for this method.
            boolean isQureyBtnEnable = isSetQueryBtnEnable();
            groupTablePan.getQueryBtn().setVisible(true);
            groupTablePan.getQueryBtn().setEnabled(isQureyBtnEnable);

            groupTablePan.getQueryBtn().addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    queryBoradsResetInformation();
                }
            });
        }

        centerPan.add(groupTablePan);
    }

    /**
     * 设置仿真板级状态的分组表格和统计表格位置
     */
    public void setTablePanForSimBoardLevel()
    {
        // Builds a new statistics table model on every call, so counts from an earlier update do
        // not carry over.
        initStatisticTable();

        oScrollPanl = new JScrollPane(m_oStatisticTable);
        if ( 0 == getM_iTaskType())
        {
            groupTablePan.setBounds(12, 50, iGroupTablePan, 280);
            oScrollPanl.setBounds(12, 335, iGroupTablePan, 53);
        }
        else
        {
            groupTablePan.setBounds(12, 55, iGroupTablePan, 150);
            oScrollPanl.setBounds(12, 220, iGroupTablePan, 53);
        }
        // The scroll pane sits just below the group table: at y 335 for type 0, or y 220
        // otherwise.
        centerPan.add(oScrollPanl);

        centerPan.add(groupTablePan);
    }

    /**
     * @param m_bThreadStop
     *            The m_bThreadStop to set.
     */
    public void setThreadStop(boolean m_bThreadStop)
    {
        m_oProgressbar.setThreadStop(m_bThreadStop);
    }

    /**
     * 设置时间组件的显示个位置
     * 
     * @param x
     *            组件的起始位置x。
     * @param y
     *            起始位置y。
     * @param width
     *            组件的长度。
     * @param high
     *            组件的宽度。
     */
    public void setTimeComponentBounds(int x, int y, int width, int high)
    {
        m_oTimeTextField.setBounds(x, y, width, high);
    }

    /**
     * 显示报警信息 Parameters: strMessage void
     * 
     * @param strMessage
     *            需要显示的字符串
     */
    void showMessage(String strMessage)
    {
        DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(), strMessage);
    }

    /**
     * 统计单板类型所对应的数据
     * 
     * @param oActiveInfo
     *            激活数据
     * @param oBoardTypeMap
     *            单板所对应的Map
     */
    private void statisticBoardTypeData(ActiveInfo oActiveInfo, HashMap<Integer, SoftHarderBootInfo> oBoardTypeMap)
    {
        // Walks groups, then devices, then boards. Each board increments the counter of its
        // converted type bucket in the given map.
        Vector<ActiveDevInfo> oActDevInfoList = null;

        Vector<ActiveGroupInfo> oGroupList = oActiveInfo.getGroupList();
        for (ActiveGroupInfo oGroup : oGroupList) // 激活组
        {
            oActDevInfoList = oGroup.getActivationInfoLst();
            Vector<ActiveBoardInfo> oBoardList = null;
            for (ActiveDevInfo oActDevInfo : oActDevInfoList) // 激活设备
            {
                oBoardList = oActDevInfo.getBoardList();
                for (ActiveBoardInfo oBoardInfo : oBoardList) // 激活单板
                {
                    int iBoardType = oBoardInfo.getBoardType();

                    iBoardType = convertBoardType(iBoardType);

                    int activeMode = oBoardInfo.getActiveDeviceMode();

                    // Mode 4 counts as a soft reset and mode 5 as a hard reset; other modes are
                    // ignored. For example, a board of type 11 in mode 5 raises the hard count of
                    // key 2 by one.
                    if (4 == activeMode) // 软复位
                    {
                        // convertBoardType always returns 1, 2 or 3, so the lookup always finds a
                        // counter created by initBoardTypeMap.
                        int hardNum = oBoardTypeMap.get(iBoardType).getSoftBootNum();
                        hardNum++;
                        oBoardTypeMap.get(iBoardType).setSoftBootNum(hardNum);
                    }
                    else if (5 == activeMode) // 硬复位
                    {
                        int hardNum = oBoardTypeMap.get(iBoardType).getHarderBootNum();
                        hardNum++;
                        oBoardTypeMap.get(iBoardType).setHarderBootNum(hardNum);
                    }
                }
            }
        }
    }

    /**
     * 更新统计表格 void
     * 
     * @param oActiveInfo
     *            激活数据
     */
    public void updateStatisticTable(ActiveInfo oActiveInfo)
    {
        // A null argument leaves the table unchanged.
        if (null == oActiveInfo)
        {
            return;
        }
        // 单板类型对应统计数据的Map
        HashMap<Integer, SoftHarderBootInfo> oBoardTypeMap = initBoardTypeMap();

        // 统计统个类型的单板需要的统计值
        statisticBoardTypeData(oActiveInfo, oBoardTypeMap);

        int hardNum = 0;
        int softNum = 0;

        // 更新表格
        if ((null != m_oStatisticTable) && (null != m_oStatisticTableModel))
        {
            // Column 0 holds row labels. Columns 1 to 3 map directly to map keys 1 to 3, with hard
            // counts in row 0 and soft counts in row 1.
            for (int i = 1; i < m_oStatisticTable.getColumnCount(); i++)
            {
                hardNum = oBoardTypeMap.get(i).getHarderBootNum();
                softNum = oBoardTypeMap.get(i).getSoftBootNum();

                m_oStatisticTableModel.setValueAt(hardNum, 0, i);
                m_oStatisticTableModel.setValueAt(softNum, 1, i);
            }
            // Skipped when setTablePanForSimBoardLevel has never built the table, so only the
            // counts are computed.
            DCFrameWorkUtil.updateUI(m_oStatisticTable);
        }
    }

    /**
     * 数据验证。
     * 
     * @return ValidationResult 对象返回 true 如果验证过程没有发生，否则返回false。
     */
    public ValidationResult validateData()
    {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        // An empty group tree (root has no children) gives error code -1. Otherwise the result
        // keeps code 0.
        if (groupTablePan.getRootNode().getChildCount() == 0)
        {
            oValidationResult.setErrorCode(-1);

            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                "DOESNOT_GROUPING_FOR_DEVICES"));
        }

        return oValidationResult;
    }

    /**
     * 加载路径有效性验证。
     * 
     * @return ValidationResult 对象返回 true 如果验证过程没有发生，否则返回false。
     */
    public ValidationResult validateFilePath()
    {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        // Only a null path fails. filePath is set by the browse dialog or setFilePath, and cleared
        // when the box is unticked.
        boolean isEmptyPath = selectFileCheckBoc.isSelected() && (null == filePath);
        // For example, ticking the box without browsing leaves filePath null, so the result has
        // code -1.
        if (isEmptyPath)
        {
            oValidationResult.setErrorCode(-1);

            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                "NO_SELECT_LOAD_CONFIG_PATH"));
        }

        return oValidationResult;
    }

    /**
     * 验证是否存在分组。
     * 
     * @return ValidationResult 对象返回 true 如果验证过程没有发生，否则返回false。
     */
    public ValidationResult validateGroupingPath()
    {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        // An empty group tree fails at once, and the removed-group notice below is skipped.
        if (groupTablePan.getRootNode().getChildCount() == 0)
        {
            oValidationResult.setErrorCode(-1);

            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_GROUPING"));

            return oValidationResult;
        }

        // Only applies when the task is in high-efficiency mode 1 and some groups were removed
        // during parsing. The result stays code 0 but is marked RETURN, and an informational
        // dialog lists the groups.
        if ((null == m_oTask ? false : m_oTask.getHighefficiencyMode() == 1)
            && (null != groupTablePan.getRemoveParseGroupLst() && groupTablePan.getRemoveParseGroupLst().size() != 0))
        {
            oValidationResult.setErrorCode(0);
            oValidationResult.setErrorType(ValidationResult.RETURN);
            String strErrorMsg = "";
            strErrorMsg = ResourceManager.getInstance().getResString("INFO_HIGH_MODE_REMOVE_ACTIVATE_BREAKPOINT");
            String title = ResourceManager.getInstance().getResString("SUGGESTION");

            String[] columns =
            {
                ResourceManager.getInstance().getResString("SERIAL_NO"),
                ResourceManager.getInstance().getResString("GROUP_NAME_COLUMN"),
            };

            TaskOperationResultDialog resultDlg = new TaskOperationResultDialog(title, TaskOperationResultDialog.INFORM, true,
                columns);
            resultDlg.setMessage(strErrorMsg);
            RowData oRowData = null;

            Vector<Object> rowData = null;
            String sGroupName = "";
            for (int i = 0; i < groupTablePan.getRemoveParseGroupLst().size(); i++)
            {
                oRowData = groupTablePan.getRemoveParseGroupLst().get(i);
                if (null != oRowData)
                {
                    sGroupName = oRowData.getGroupName();

                    rowData = new Vector<Object>(2);
                    // The serial number uses the list index, so null entries leave gaps. For
                    // example, [A, null, B] gives rows "1 A" and "3 B".
                    rowData.add("" + (i + 1));
                    rowData.add(sGroupName);
                    resultDlg.addRowInModel(rowData);
                }
            }
            resultDlg.setVisible(true);
        }

        return oValidationResult;
    }

    /**
     * 验证激活时间。
     * 
     * @return ValidationResult 对象返回 true 如果验证过程没有发生，否则返回false。
     */
    public ValidationResult validateTaskTime()
    {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        if (activeTimeCheckBoc.isSelected())
        {
            // Matching the blank text captured at start-up means the box is ticked but no time is
            // set, which gives error code -1.
            if (m_oTimeTextField.getTextField().getText().equals(m_strDefaultTImeString))
            {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "ACTIVATION_START_TIME_NULL_MSG"));
            }
            else
            {
                oValidationResult = validateWithCurrentTime();
            }
        }
        return oValidationResult;
    }

    /**
     * 开始时间与当前时间做个比较。
     * 
     * @return ValidationResult 对象返回 true 如果验证过程没有发生，否则返回false。
     */
    public ValidationResult validateWithCurrentTime()
    {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        // Compared with server time, not local time. A start time equal to or earlier than the
        // server time fails with code -1, is flagged as a warning, and its message includes the
        // formatted server time.
        Calendar oCurrentTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);

        oStartimeCal = Calendar.getInstance();
        // Also stores the parsed start time in the public oStartimeCal field, whichever way
        // validation ends.
        oStartimeCal = m_oTimeTextField.getCalendar(true);

        if (oStartimeCal.equals(oCurrentTime) || oStartimeCal.before(oCurrentTime))
        {
            String sCurrentTime = TimeFormatService.getString(oCurrentTime);
            oValidationResult.setErrorCode(-1);
            oValidationResult
                .setErrorMessage(ResourceManager.getInstance().getResString(
                    "ACTIVATION_START_TIME_GREATER_CURRENT_TIME", new String[]
                    {
                        sCurrentTime,
                    }));
            oValidationResult.setWarningMessage(true);
        }
        return oValidationResult;
    }

    /**
     * @return 返回confSendtoBoardChk
     */
    public JCheckBox getConfSendtoBoardChk()
    {
        return confSendtoBoardChk;
    }

    /**
     * 判断任务中是否选项删除数据库操作
     * 
     * @param oTask
     *            根据此任务作判断
     * @return 是否删除数据库操
     */
    public boolean isDeleteDBOprSelect(ITask oTask)
    {
        // Returns the selected state of the first operation with id 30. If no such operation
        // exists, it returns false.
        boolean bIsDeleteDBOprSelect = false;

        List<ITaskDeviceOperation> oTaskOpLst = oTask.getSupportedOperation();
        for (int i = 0; i < oTaskOpLst.size(); i++)
        {
            ITaskDeviceOperation oTaskDeviceOperation = oTaskOpLst.get(i);
            if (30 == oTaskDeviceOperation.getOperationId())
            {
                bIsDeleteDBOprSelect = oTaskDeviceOperation.isSelected();
                break;
            }
        }

        return bIsDeleteDBOprSelect;
    }

    /**
     * 判断任务中是否包含删除数据库操作
     * 
     * @param oTask
     *            根据此任务作判断
     * @return 是否删除数据库操
     */
    public boolean isContainDeleteDBOpr(ITask oTask)
    {
        // Reports only whether an operation with id 30 exists, whatever its selected state.
        boolean bisContainDeleteDBOpr = false;

        List<ITaskDeviceOperation> oTaskOpLst = oTask.getSupportedOperation();
        for (int i = 0; i < oTaskOpLst.size(); i++)
        {
            ITaskDeviceOperation oTaskDeviceOperation = oTaskOpLst.get(i);
            if (30 == oTaskDeviceOperation.getOperationId())
            {
                bisContainDeleteDBOpr = true;
                break;
            }
        }

        return bisContainDeleteDBOpr;
    }

    /**
     * 根据是否选中删除数据库操作，来更新删除板的激活方式选项
     * 
     * @param oTask
     *            根据此任务作判断
     */
    public void updateConfSendtoBoardChkByTask(ITask oTask)
    {
        // 热复位中才有删除数据库操作，并且方式选项是否选择选中
        if ((!isDeleteDBOprSelect(oTask)
            && null != confSendtoBoardChk))
        {
            // The config flag is only cleared when the box was still enabled. At board level (type
            // 2) the box is already disabled, so the stored flag is left as it was.
            if (confSendtoBoardChk.isEnabled())
            {
                // 如果此时状态，将此方式变成非选中状态
                m_oActivateConfigPara.setIsConfSendToBoard(false);
            }

            // After this the box stays disabled and unticked. No code in this class re-enables it.
            confSendtoBoardChk.setEnabled(false);
            confSendtoBoardChk.setSelected(false);
        }
    }
}
