/*
 * Builds the device-selection page of the create-task dialog: a task name field, an optional
 * upgrade/downgrade radio row, an embedded DeviceSelectionPanel and an off-line check box, all in
 * one GridBagLayout whose rows start at m_iLayoutYConstraint. The constructor ties the page to a
 * shared ITask model, and the radio buttons rewrite that model's task type id and refresh the
 * dialog title. Drop-down and device-table events arrive through onDropDownSelecton and
 * onTableActionPerformed, which rebuild the tree toolbar, enable or disable the recover-DB
 * downgrade button and show, hide or restore the off-line check box. validateInput runs an ordered
 * chain of checks, writes the current selection into the task and returns the first result with a
 * non-zero error code. doCleanUp detaches the table listener that the constructor registered.
 */
package com.huawei.dc.taskmgmt.view.createtask;

import com.huawei.dc.adapter.swimap.imap12.util.DCInmLengthLimitTextField;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeReq;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeEvent;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeListener;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceSelectionDropDownPanel;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionCommTablePanel;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionTableEventHandler;
import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionEvent;
import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionListener;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeButtonInfo;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeToolBarModel;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImplHelper;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.ValidationUtility;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.StandAloneCommonOpr;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.taskmgmt.controller.ITaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskDevSelectionValidationManager;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityNotifier;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.dc.taskmgmt.view.common.TaskBasePanel;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class represents create task dialog device selected panel.
 *
 */
public class CreateTaskDeviceSelectionPanel extends TaskBasePanel
    implements DeviceDropDownChangeListener, IDeviceVersionEventregisterInterface,
    DeviceTableActionListener {
    /**
     * serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Its own component limits it to 255 characters, but validateTaskName rejects any trimmed name
     * longer than 50.
     */
    private DCInmLengthLimitTextField m_oTaskNameTextField = null;

    // device selection view.
    public DeviceSelectionPanel m_oDeviceSelectionPanel = null;

    /**
     * Built once per task type by getToolBarModelForTask, then cleared and refilled in place by
     * updateToolBarModel, so the selection panel keeps using the same object.
     */
    private DeviceTreeToolBarModel m_oToolBarModel;

    /**
     * Task data model.
     */
    protected ITask m_oTaskDataObj = null;

    /**
     * Device xml configuration model.
     */
    protected IDeviceXMLConfigModel m_oDevXMLConfigModel = null;
    /**
     * Device type last chosen in the drop-down or derived from the table; assigned only in
     * onDropDownSelecton and setCurrentEvent, and read by the constructor's check box test and by
     * validateDeviceSelection.
     */
    protected DeviceTypeInfo m_oDevTypeInfo = null;
    /**
     * Raw list of IDeviceVersionChangeListener objects, notified in insertion order; duplicates
     * are kept and each copy is called.
     */
    protected ArrayList m_oVersionChangeListenerlist;
    /**
     * Selection type of a drop-down event whose source is a version string rather than a
     * DeviceTypeInfo.
     */
    private static final int DEVICE_VERSION_CHANGE = 2;
    /**
     * Downgrade kinds passed to TaskSrcDstVersionCheck.setDownGradeType: 0 from the recover-DB
     * radio button, 1 from the init-DB one.
     */
    private static final int DOWNGRADE_RECOVER_DB = 0;
    private static final int DOWNGRADE_DELETE_DB = 1;
    /**
     * Holds the task-type radio buttons; created only for task types 0, 1, 4, 5, 12 and 13, and
     * left empty for type 5 because createRadioButtonPanel adds nothing for that type.
     */
    protected JPanel m_oUpgradeTypepanel = null;
    private JRadioButton m_oUpgradeRadioButton = null;
    /**
     * Created only when TaskSrcDstVersionCheck reports the task type as upgrade-or-downgrade;
     * otherwise it stays null and the recover-DB button is shown alone, labelled with the plain
     * downgrade text.
     */
    private JRadioButton oDowngradeRadioButtonForInitDB = null;
    private JRadioButton oDowngradeRadioButtonForRecoverDB = null;
    /**
     * Its item listener copies every selection change into the task model; its visibility and
     * selection are also driven by setOffLineCheckBox, enableOfflineCheckBox and
     * onDropDownSelecton.
     */
    private JCheckBox m_isOffLineCheckBox;

    /**
     * Create Task dialog.
     */
    private CreateTaskDialog m_oCreateTaskDlg = null;

    /**
     * Resource Manager.
     */
    private ResourceManager m_oResMngr = ResourceManager.getInstance();

    /**
     * Version string of unknown.
     */
    private static final String UNKNOWN_VERSION = ResourceManager.getInstance().getResString(
        "UNKNOWN_VERSION");

    // label to prompt user obtain version number manually.
    private static JLabel lObtainVersionManually = new JLabel();
    /**
     * Grid row of the task name: 1 when a radio row sits above it (and for task type 7), else 0.
     * The later rows are offsets from it: selection panel at +1 spanning seven rows, check box at
     * +8, manual-version label at +9.
     */
    protected int m_iLayoutYConstraint = 0;
    /**
     * Used both as the system property key and as one of the values compared in the static block.
     */
    public static final String DC_OFFLINE_TASK = "offlinetask";
    // default state of the off line task check box
    private static boolean m_boffLineTask = false;
    /**
     * Off-line choice to restore when the check box comes back; starts at the class default, is
     * updated by the item listener only while bNeedToChange is true, and is set directly in
     * onDropDownSelecton.
     */
    private boolean bOffLineSelState = false;
    //set this flag to false when system auto check and select 
    //and set to true when user click on checkbox directly
    private boolean bNeedToChange = true;
    /**
     * Reads the default off-line state once per class load. Only the exact string "true"
     * (Boolean.TRUE.toString()) turns it on; the value "offlinetask" in any letter case, any other
     * string, a non-String value (the cast throws ClassCastException) and any other exception all
     * leave it false.
     */
    static
    {
        try
        {
            Object oCreateTaskMode = DCFrameWorkUtil.getSystemProperty(DC_OFFLINE_TASK);
            DCDebugTracer.traceError("DC::CreateTask#DC_OFFLINE_TASK : " + oCreateTaskMode);
            if (DC_OFFLINE_TASK.equalsIgnoreCase((String) oCreateTaskMode))
            {
                m_boffLineTask = false;
            }
            else if (Boolean.TRUE.toString().equals(oCreateTaskMode))
            {
                m_boffLineTask = true;
            }
            else
            {
                m_boffLineTask = false;
            }

            DCDebugTracer.traceError("DC:: DCDebugTracer#isTrace: " + m_boffLineTask);
        }
        catch (Exception oException)
        {
            DCDebugTracer.trace("DC::CreateTask#DC_OFFLINE_TASK : " + oException);
            m_boffLineTask = false;
        }
    }

    /**
     * Constructor.
     * 
     * @param oDialog Parent Dialog
     * @param oTask Task data Model
     * @throws DCException if any error occurs.
     */
    public CreateTaskDeviceSelectionPanel(CreateTaskDialog oDialog, ITask oTask)
        throws DCException
    {
    	// The remembered choice starts at the class-wide default, so a restore in
    	// onDropDownSelecton has a value even before the user touches the box.
    	bOffLineSelState = m_boffLineTask;
        m_oCreateTaskDlg = oDialog;
        m_oTaskDataObj = oTask;
        m_oVersionChangeListenerlist = new ArrayList(0);

        GridBagLayout gridBagLayout = new GridBagLayout();

        setLayout(gridBagLayout);
        m_isOffLineCheckBox = new JCheckBox(ResourceManager.getInstance().getResString(
            "CREATE_OFF_LINE_TASK_CHECK_BOX_TEXT"));
        m_isOffLineCheckBox.setSelected(m_boffLineTask);
        m_isOffLineCheckBox
            .setName("com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel.m_isOffLineCheckBox");
        m_isOffLineCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
            	// Only changes the user makes update the remembered state: code that toggles the
            	// box clears bNeedToChange first, so its change is not remembered. The task flag
            	// on the next line follows the box in every case.
            	if(bNeedToChange)
            	{
            		bOffLineSelState = m_isOffLineCheckBox.isSelected();
            	}
                m_oTaskDataObj.setIsOffLineTask(m_isOffLineCheckBox.isSelected());
            }
        });

        // Must run before the toolbar and selection panel are built; it is protected, so a
        // subclass may supply another model.
        initializeConfigModel();

        // Task type 7 gets an empty toolbar here, and updateToolBarModel leaves it empty.
        m_oToolBarModel = getToolBarModelForTask(oTask.getTaskTypeId());
        m_oDeviceSelectionPanel = getDeviceSelectionPanel();

        // View type passed to the selection panel: 3 by default, 1 on a single client, and always
        // 5 for task type 7.
        int iViewType = 3;

        if (DCFrameWorkUtil.getIsSingleClient())
        {
            iViewType = 1;
        }
        // The flags accumulate, so isType3To13 ends up true for task types 3, 4, 5, 12 and 13; for
        // example type 12 sets isType3Or5Or4Or12, which carries into the last flag.
        boolean isType3 = oTask.getTaskTypeId() == 3;
        boolean isType3Or5 = oTask.getTaskTypeId() == 5;
        boolean isType3Or5Or4 = oTask.getTaskTypeId() == 4; 
        boolean isType3Or5Or4Or12 = oTask.getTaskTypeId() == 12;
        boolean isType3To13 = oTask.getTaskTypeId() == 13;
        isType3Or5 = (isType3 || isType3Or5) ? true : false;
        isType3Or5Or4 = (isType3Or5 || isType3Or5Or4) ? true : false;
        isType3Or5Or4Or12 = (isType3Or5Or4 || isType3Or5Or4Or12) ? true : false;
        isType3To13 = (isType3Or5Or4Or12 || isType3To13) ? true : false;
        // These types and the final else branch pass the same arguments; only type 7 gets the
        // fixed view type 5. This page is passed as the last argument in every branch.
        if (isType3To13)
        {
        	m_oDeviceSelectionPanel.initDeviceSelectionPanel(m_oToolBarModel, true, false,
        		iViewType, oTask.getTaskTypeId(), this);
        }
        else if(oTask.getTaskTypeId() == 7)
        {
        	m_oDeviceSelectionPanel.initDeviceSelectionPanel(m_oToolBarModel, true, false,
                    5, oTask.getTaskTypeId(), this);
        }
        else
        {
	        m_oDeviceSelectionPanel.initDeviceSelectionPanel(m_oToolBarModel, true, false,
	            iViewType, oTask.getTaskTypeId(), this);
        }

        // Same accumulation, here for task types 0, 1, 4, 5, 12 and 13; they get the radio row at
        // grid row 0, which moves the rest of the page down by one row.
        boolean isType0 = m_oTaskDataObj.getTaskTypeId() == 0;
        boolean isType0Or1 = m_oTaskDataObj.getTaskTypeId() == 1;
        boolean isType0Or1Or5 = m_oTaskDataObj.getTaskTypeId() == 5;
        boolean isType0Or1Or5Or12 = m_oTaskDataObj.getTaskTypeId() == 12;
        boolean isType0Or1Or5Or12Or4 = m_oTaskDataObj.getTaskTypeId() == 4;
        boolean isType0To13 = m_oTaskDataObj.getTaskTypeId() == 13;
        isType0Or1 = (isType0 || isType0Or1)? true : false;
        isType0Or1Or5 = (isType0Or1 || isType0Or1Or5) ? true : false;
        isType0Or1Or5Or12 = (isType0Or1Or5 || isType0Or1Or5Or12) ? true : false;
        isType0Or1Or5Or12Or4 = (isType0Or1Or5Or12 || isType0Or1Or5Or12Or4)? true : false;
        isType0To13 = (isType0Or1Or5Or12Or4 || isType0To13)? true : false;
        if (isType0To13)
        {
            createRadioButtonPanel();
            add(m_oUpgradeTypepanel, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.WEST, new java.awt.Insets(12, 0, 0,
                    0), 0, 0));

            m_iLayoutYConstraint = 1;
        }
        else if(m_oTaskDataObj.getTaskTypeId() == 7)
        {
        	// Type 7 has no radio row but still starts at row 1, leaving row 0 empty.
        	m_iLayoutYConstraint = 1;
        }
        else
        {
            m_iLayoutYConstraint = 0;
        }

        m_oDeviceSelectionPanel.refreshViewForCurrentDeviceSelection();

        JLabel oTaskNameLabel = new JLabel();
        oTaskNameLabel.setText(ResourceManager.getInstance().getResString("TASK_NAME") + ':');
        oTaskNameLabel.setBounds(12, 8, 75, 20);
        oTaskNameLabel.setPreferredSize(new Dimension(75, 20));
        oTaskNameLabel.setMinimumSize(new Dimension(75, 20));
        add(oTaskNameLabel, new GridBagConstraints(0, m_iLayoutYConstraint, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.CENTER, new java.awt.Insets(12, 0, 0,
                0), 0, 0));

        m_oTaskNameTextField = new DCInmLengthLimitTextField(255);

        m_oTaskNameTextField.setToolTipText(ResourceManager.getInstance()
            .getResString("TASK_NAME_TIP"));
        m_oTaskNameTextField
            .setName("TaskMgmt_CreateTaskDeviceSelectionPanel_m_oTaskNameTextField");

        // The default name is the TASK resource text, an underscore and a 12-digit stamp with two
        // digits each for year, month, day, hour, minute and second.
        SimpleDateFormat oTimeStampFormat = new SimpleDateFormat("yyMMddHHmmss");
        Date oTimeStamp = new Date();
        m_oTaskNameTextField.setText(m_oResMngr.getResString("TASK") + '_'
            + oTimeStampFormat.format(oTimeStamp));

        m_oTaskNameTextField.setPreferredSize(new Dimension(151, 20));
        m_oTaskNameTextField.setMinimumSize(new Dimension(151, 20));
        add(m_oTaskNameTextField, new GridBagConstraints(1, m_iLayoutYConstraint, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(12, 12, 0, 0),
            0, 0));

        // device selection view.
        m_oDeviceSelectionPanel.setPreferredSize(new Dimension(700, 312));
        m_oDeviceSelectionPanel.setMinimumSize(new Dimension(700, 312));

        // Spans six columns and seven rows (m_iLayoutYConstraint + 1 to + 7). It is the only
        // component added with non-zero weights, so it takes all extra space when the dialog
        // grows.
        add(m_oDeviceSelectionPanel, new GridBagConstraints(0, m_iLayoutYConstraint + 1, 6, 7, 1.0,
            1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), 0, 0));

        // The check box is added to the page only for domain 4 device types, single clients or
        // task type 2. Otherwise it is never shown, but validateInput still copies its initial
        // selection into the task. m_oDevTypeInfo must already be non-null at this point.
        boolean isT2000orSingeClientorPatch = m_oDevTypeInfo.getDevDomain() == 4
	                || DCFrameWorkUtil.getIsSingleClient()
	                || m_oTaskDataObj.getTaskTypeId() == 2; 
        if (isT2000orSingeClientorPatch)
        {
            add(m_isOffLineCheckBox, new GridBagConstraints(0, m_iLayoutYConstraint + 8, 6, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(5, 0,
                    0, 0), 0, 0));

        }

        // Re-applies the class default for a domain 4 type when the box is visible and this is not
        // a single client.
        boolean isT2000orOfflineVisibleorNoSingleClient = m_oDevTypeInfo.getDevDomain() == 4
	                && m_isOffLineCheckBox.isVisible()
	                && !DCFrameWorkUtil.getIsSingleClient(); 
        if (isT2000orOfflineVisibleorNoSingleClient)
        {
            m_isOffLineCheckBox.setSelected(m_boffLineTask);
            
        }

        String strObtainVerManually = ResourceManager.getInstance().getResString(
            "OBTAIN_NEVER_MANUALLY_FOR_T2000");

        // Task type 4 uses its own text for the manual-version hint.
        if (m_oTaskDataObj.getTaskTypeId() == 4)
        {
            strObtainVerManually = ResourceManager.getInstance().getResString(
                "OBTAIN_NEVER_MANUALLY_FOR_T2000_PKGUPGRADE");
        }

        initLObtainVersionManually(strObtainVerManually);

        DCFrameWorkUtil.setCreateTaskDeviceSelectionPanel(this);

        // Table actions come back through onTableActionPerformed; doCleanUp removes this listener
        // again.
        DeviceSelectionTableEventHandler oDeviceSelectionTableEventHandler = m_oDeviceSelectionPanel
            .getDeviceTablePanel().getEventHandler();
        oDeviceSelectionTableEventHandler.addDeviceTableActionListener(this);
    }

    /**
     * The full constructor runs first. The optional step then preselects devices of the task's own
     * device type, which needs the selection panel built above.
     */
    public CreateTaskDeviceSelectionPanel(CreateTaskDialog oDialog, ITask oTask,
        boolean bInitDeviceSelection) throws DCException
    {
        this(oDialog, oTask);

        if (bInitDeviceSelection)
        {
            initializeDeviceSelectionForDeviceType(oTask.getDeviceType());
        }

    }

    /***********************************************************************
     * Enable offline check box
     * 
     * @param visible
     **********************************************************************/
    public void enableOfflineCheckBox(boolean visible)
    {
    	// Changes visibility only and leaves the selection and the task flag as they are;
    	// setOffLineCheckBox changes the selection as well.
    	if(null != m_isOffLineCheckBox)
    	{
    		m_isOffLineCheckBox.setVisible(visible);	
    	}		
    }

    /**
     * Shows the red bold hint only for task types 2 to 5, at row m_iLayoutYConstraint + 9. The
     * label is static and shared by every instance, so each construction rewrites its text, and
     * Swing moves the label into the panel that added it last.
     */
    private void initLObtainVersionManually(String strObtainVerManually)
    {
        if (m_oTaskDataObj.getTaskTypeId() == 2
            || m_oTaskDataObj.getTaskTypeId() == 3
                || m_oTaskDataObj.getTaskTypeId() == 4
                    || m_oTaskDataObj.getTaskTypeId() == 5)
        {
            lObtainVersionManually.setText("<html>" + "<b><Font color = #C4302D>"
                + strObtainVerManually + "</html>");

            add(lObtainVersionManually, new GridBagConstraints(0, m_iLayoutYConstraint + 9, 6, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(
                    5, 2, 0, 0), 0, 0));
        }
    }

    /**
     * For type 5 the panel is created but stays empty, so the radio fields stay null and
     * setDownGradeRadioState returns at once.
     */
    private void createRadioButtonPanel()
    {
        m_oUpgradeTypepanel = new JPanel();
        m_oUpgradeTypepanel.setName("RadioButtonPanel_createtask.CreateTaskDeviceSelectionPanel");
        GridBagLayout oLayout = new GridBagLayout();
        m_oUpgradeTypepanel.setLayout(oLayout);
        if (m_oTaskDataObj.getTaskTypeId() != 5)
        {
            JLabel oTaskType = new JLabel();
            oTaskType.setName("TaskType_Label_createtask.CreateTaskDeviceSelectionPanel");
            oTaskType.setOpaque(false);
            oTaskType.setText(m_oResMngr.getResString("TASK_TYPE"));
            oTaskType.setPreferredSize(new Dimension(100, 21));
            oTaskType.setMinimumSize(new Dimension(80, 21));

            // Upgrade is selected at first; the task type id changes only when a radio button is
            // clicked.
            m_oUpgradeRadioButton = new JRadioButton(m_oResMngr.getResString("UPGRADE"));
            m_oUpgradeRadioButton.setName("UpgradeRadioButton_createtask.CreateTaskDeviceSelectionPanel");
            m_oUpgradeRadioButton.setSelected(true);

            m_oUpgradeRadioButton.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent e)
                {
                    setTaskTypeID(true);
                    
                    // Returning to upgrade from type 13 lands on type 4. That type shows the check
                    // box again with the remembered off-line state, and the manual-version hint
                    // that the downgrade buttons hid.
                    if (m_oTaskDataObj.getTaskTypeId() == 4)
                    {
                        m_isOffLineCheckBox.setVisible(true);
                        m_isOffLineCheckBox.setSelected(bOffLineSelState);
                        lObtainVersionManually.setVisible(true);
                    }
                }
            });

            // Left inset of the two downgrade buttons when three buttons share the row.
            int iSizeForTaskTypeButton = 240;

            if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(
                m_oTaskDataObj.getTaskTypeId()))
            {
                // Three-button layout: upgrade, downgrade with the init-DB text, and downgrade
                // with the recover-DB text.
                oDowngradeRadioButtonForInitDB = new JRadioButton(m_oResMngr
                    .getResString("DOWNGRADE")
                    + m_oResMngr.getResString("INIT_DB"));
                oDowngradeRadioButtonForInitDB.setName("DowngradeRadioButton_createtask.CreateTaskDeviceSelectionPanel");
                oDowngradeRadioButtonForInitDB.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Example: a type 4 task becomes type 13 here, so the check below is true
                        // and the off-line box is cleared and hidden. bNeedToChange is dropped
                        // around that call, so the user's earlier choice stays in bOffLineSelState
                        // for a later return to upgrade.
                        setTaskTypeID(false);
                        TaskSrcDstVersionCheck.getInstance().setDownGradeType(
                            DOWNGRADE_DELETE_DB, m_oTaskDataObj);
                        
                        if (m_oTaskDataObj.getTaskTypeId() == 13)
                        {
                            bNeedToChange = false;
                            setOffLineCheckBox(false);
                            bNeedToChange = true;
                            lObtainVersionManually.setVisible(false);
                        }
                        
                    }
                });
                oDowngradeRadioButtonForRecoverDB = new JRadioButton(m_oResMngr
                    .getResString("DOWNGRADE")
                    + m_oResMngr.getResString("RECOVER_DB"));
                oDowngradeRadioButtonForRecoverDB.setName("DowngradeRadioButton_createtask.CreateTaskDeviceSelectionPanel");
            }
            else
            {
                // Two-button layout: the recover-DB button carries the plain downgrade label, and
                // both buttons get fixed 100x21 sizes.
                m_oUpgradeRadioButton.setPreferredSize(new Dimension(100, 21));
                m_oUpgradeRadioButton.setMinimumSize(new Dimension(100, 21));
                oDowngradeRadioButtonForRecoverDB = new JRadioButton(m_oResMngr
                    .getResString("DOWNGRADE"));
                oDowngradeRadioButtonForRecoverDB.setName("DowngradeRadioButton_createtask.CreateTaskDeviceSelectionPanel");
                oDowngradeRadioButtonForRecoverDB.setPreferredSize(new Dimension(100, 21));
                oDowngradeRadioButtonForRecoverDB.setMinimumSize(new Dimension(100, 21));
                
            }
            // Shared by both layouts. On top of what the init-DB button does, it clears the task's
            // third-party support flag and FTP info before switching the type.
            oDowngradeRadioButtonForRecoverDB.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    m_oTaskDataObj.setThirdPartySupported(false);
                    m_oTaskDataObj.setThirdPartyFTPInfo(null);
                    setTaskTypeID(false);
                    TaskSrcDstVersionCheck.getInstance().setDownGradeType(DOWNGRADE_RECOVER_DB,
                        m_oTaskDataObj);
                    
                    if (m_oTaskDataObj.getTaskTypeId() == 13)
                    {
                        bNeedToChange = false;
                        setOffLineCheckBox(false);
                        bNeedToChange = true;
                        lObtainVersionManually.setVisible(false);
                    }    
                }
            });

            // One group, so only one mode is selected at a time.
            ButtonGroup oButtonGroupMode = new ButtonGroup();
            oButtonGroupMode.add(m_oUpgradeRadioButton);
            if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(
                m_oTaskDataObj.getTaskTypeId()))
            {
                oButtonGroupMode.add(oDowngradeRadioButtonForInitDB);
                oButtonGroupMode.add(oDowngradeRadioButtonForRecoverDB);
            }
            else
            {
                oButtonGroupMode.add(oDowngradeRadioButtonForRecoverDB);
            }
            // The label sits at column 0, upgrade at column 2 with a 100-pixel left inset, and the
            // downgrade buttons from column 4 on; each spans two columns.
            m_oUpgradeTypepanel.add(oTaskType, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            m_oUpgradeTypepanel.add(m_oUpgradeRadioButton, new GridBagConstraints(2, 0, 2, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 100, 0, 12),
                10, 0));
            if (TaskSrcDstVersionCheck.getInstance().getTaskTypeinfoIsUpgradeOrDowngrade(
                m_oTaskDataObj.getTaskTypeId()))
            {

                m_oUpgradeTypepanel.add(oDowngradeRadioButtonForInitDB, new GridBagConstraints(4,
                    0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(12, iSizeForTaskTypeButton, 0, 12), 0, 0));
                m_oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB, new GridBagConstraints(6,
                    0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(12, iSizeForTaskTypeButton, 0, 12), 0, 0));
            }
            else
            {
                m_oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB, new GridBagConstraints(4,
                    0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(12, 100, 0, 12), 0, 0));
            }

        }
    }

    /**
     * Maps the current id to its upgrade or downgrade partner. Upgrade gives 0 for 0/1, 4 for 4/13
     * and 5 for 5/12; downgrade gives 1, 13 and 12 for the same pairs; any other id becomes 0 or
     * 1. Clicking the same button twice leaves the id unchanged. The dialog title and help key
     * then follow the new id.
     */
    private void setTaskTypeID(boolean bIsUpgradeRadioButtonSelected)
    {
        if (bIsUpgradeRadioButtonSelected)
        {
            switch (m_oTaskDataObj.getTaskTypeId())
            {
            case 0:
            case 1:
                m_oTaskDataObj.setTaskTypeId(0);
                break;
            case 4:
            case 13:
                m_oTaskDataObj.setTaskTypeId(4);
                break;
            case 5:
            case 12:
                m_oTaskDataObj.setTaskTypeId(5);
                break;
            default:
                m_oTaskDataObj.setTaskTypeId(0);
            }
        }
        else
        {
            switch (m_oTaskDataObj.getTaskTypeId())
            {
            case 0:
            case 1:
                m_oTaskDataObj.setTaskTypeId(1);
                break;
            case 4:
            case 13:
                m_oTaskDataObj.setTaskTypeId(13);
                break;
            case 5:
            case 12:
                m_oTaskDataObj.setTaskTypeId(12);
                break;
            default:
                m_oTaskDataObj.setTaskTypeId(1);
            }
        }

        refreshTaskDialogTitle();
        TaskInfoUtil2.setHelpKey(m_oCreateTaskDlg.getContentPane(), m_oTaskDataObj);
    }

    /**
     * Button ids in order: 0, 2, 1, 3, 4, separator, 6, 7, separator, 8, 9. updateToolBarModel
     * replaces this list once a device type is chosen.
     */
    private DeviceTreeToolBarModel getToolBarModelForTask(int iTaskType)
    {
        DeviceTreeToolBarModel oButtonModel = new DeviceTreeToolBarModel();
        if(7 == iTaskType )
        {
          return oButtonModel;           
        }

        DeviceTreeButtonInfo oDeviceButton = new DeviceTreeButtonInfo(0);
        oButtonModel.addButton(oDeviceButton);

        DeviceTreeButtonInfo oDeviceBoardButton = new DeviceTreeButtonInfo(2);
        oButtonModel.addButton(oDeviceBoardButton);

        DeviceTreeButtonInfo oSubmapButton = new DeviceTreeButtonInfo(1);
        oButtonModel.addButton(oSubmapButton);

        DeviceTreeButtonInfo oSubMapBoardButton = new DeviceTreeButtonInfo(3);
        oButtonModel.addButton(oSubMapBoardButton);

        DeviceTreeButtonInfo oSearchButton = new DeviceTreeButtonInfo(4);
        oButtonModel.addButton(oSearchButton);
        oButtonModel.addVerticalSeperator();
        DeviceTreeButtonInfo oImportButton = new DeviceTreeButtonInfo(6);
        oButtonModel.addButton(oImportButton);

        DeviceTreeButtonInfo oExportButton = new DeviceTreeButtonInfo(7);
        oButtonModel.addButton(oExportButton);
        oButtonModel.addVerticalSeperator();
        DeviceTreeButtonInfo oExpendButton = new DeviceTreeButtonInfo(8);
        oButtonModel.addButton(oExpendButton);

        DeviceTreeButtonInfo oCollapseButton = new DeviceTreeButtonInfo(9);
        oButtonModel.addButton(oCollapseButton);

        return oButtonModel;
    }

    /**
     * Gets the device selection panel.
     * 
     * @return DeviceSelectionPanel, device selection panel.
     */
    protected DeviceSelectionPanel getDeviceSelectionPanel()
    {
        // Factory called once from the constructor; a subclass may override it to supply another
        // panel, which receives this page as its owner.
        return new DeviceSelectionPanel(this);
    }

    public DeviceSelectionPanel getDeviceSelectionPanelForFilter()
    {
        // The same object as the public m_oDeviceSelectionPanel field.
        return m_oDeviceSelectionPanel;
    }

    /**
     * Gets the updated task data.
     * 
     * @return updated task data model.
     */
    public ITask getUpdatedTaskObj()
    {
        // Returns the task object this page edits, so callers see every later change the page
        // makes to it.
        return this.m_oTaskDataObj;
    }

    /**
     * Initialize task data model.
     * 
     * @param taskDataObj task data model.
     */
    public void initPanelComponent(ITask taskDataObj) throws DCException
    {
        // Only replaces the model reference; widgets and listeners built in the constructor still
        // act on whatever the field holds when they run.
        m_oTaskDataObj = taskDataObj;
    }

    /**
     * Validates operation configuration.
     * 
     * @return true, if selected operation valid, else false.
     */
    public boolean validateOperationConfig()
    {
        // A null device array fails and an empty array passes. Otherwise the first device without
        // an XML device-type configuration fails the whole check and ends the loop.
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        int deviceId = -1;
        boolean validateSuccess = true;
        DeviceSelectionCommTablePanel selectTable = m_oDeviceSelectionPanel.getDeviceTablePanel();
        Resource[] resouces = selectTable.getCurrentDevices();
        if (null == resouces)
        {
            return validateSuccess = false;
        }
        for (int i = 0; i < resouces.length; i++)
        {
            deviceId = resouces[i].getDeviceID();
            oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                deviceId);

            if (null == oDeviceTypeConfigModel)
            {
                validateSuccess = false;
                break;
            }
        }
        return validateSuccess;
    }

    /**
     * Validates the panel.
     * 
     * @return ValidationResult validation result.
     */
    public ValidationResult validateInput()
    {
        // The checks run in a fixed order and the first non-zero error code is returned: parent
        // role count, task name (which also stores the name), selected rows, XML configuration;
        // then the task model is updated and the device, support-operation and version checks
        // follow. Reordering changes which message the user sees first.
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        oValidResult = validateTaskNeRoleType();
        if (0 != oValidResult.getErrorCode())
        {
            return oValidResult;
        }

        oValidResult = validateTaskName();
        if (0 != oValidResult.getErrorCode())
        {
            return oValidResult;
        }

        // Only these six types need at least one selected table row. A missing selection yields
        // error code 2 with the INFO type and the warning flag off.
        int taskTypeId = m_oTaskDataObj.getTaskTypeId();

        if (5 == taskTypeId
            || 4 == taskTypeId
            || 13 == taskTypeId
            || 12 == taskTypeId
            || 0 == taskTypeId
            || 1 == taskTypeId)
        {
            // current selection devices count in tree.
            int iSelectedCount = m_oDeviceSelectionPanel.getDeviceTablePanel()
                .getDeviceSelectionTable().getSelectedRowCount();

            if (0 >= iSelectedCount)
            {
                oValidResult.setErrorMessage(m_oResMngr.getResString("NO_DEVICES_SELECTED"));
                oValidResult.setErrorType(ValidationResult.INFO);
                oValidResult.setErrorCode(2);

                oValidResult.setWarningMessage(false);
                return oValidResult;
            }
        }

        if (!validateOperationConfig())
        {
            oValidResult.setErrorMessage(m_oResMngr.getResString("XML_CONF_FILE_NO_FOUND"));
            oValidResult.setErrorType(ValidationResult.INFO);
            oValidResult.setErrorCode(2);
            oValidResult.setWarningMessage(false);
            return oValidResult;
        }

        // store the tree view type in the task data.
        setViewTypeForTaskData();

        // The off-line flag and the device type are written into the task before the later checks
        // run, because several of them read these values from the task and not from the widgets.
        m_oTaskDataObj.setIsOffLineTask(m_isOffLineCheckBox.isSelected());

        // updating task data object
        updateTaskDataModel();

        // an off line patch task only accepts devices of domain 4
        if (2 == m_oTaskDataObj.getTaskTypeId())
        {
            // Off-line type 2 tasks accept only devices of domain 4.
            oValidResult = validateDevInOfflineModeTask();
            if (0 != oValidResult.getErrorCode())
            {
                return oValidResult;
            }
        }

        // validate device selection
        TaskDevSelectionValidationManager oTaskDevSelMag = new TaskDevSelectionValidationManager();
        oValidResult = oTaskDevSelMag.validateDeviceSelection(m_oTaskDataObj, true, true,
            m_oCreateTaskDlg);
        if (0 != oValidResult.getErrorCode())
        {
            return oValidResult;
        }

        oValidResult = DeviceInfoManagerImplHelper.checkSupportOperationTheSame(
            m_oDeviceSelectionPanel, m_oTaskDataObj);

        if (0 != oValidResult.getErrorCode())
        {
            return oValidResult;
        }

        oValidResult = validateDeviceSelection();
        if (0 != oValidResult.getErrorCode())
        {
            return oValidResult;
        }

        // On-line tasks get three more checks; off-line tasks skip them and go straight to the
        // device-type check.
        if (!m_oTaskDataObj.getIsOffLineTask())
        {
            if (isContainUnknownVersionDev())
            {
                // This path shows its message in its own information dialog and sets the error
                // type to NONE.
                oValidResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "SELECTED_DEVICE_NO_VERSION"));
                oValidResult.setErrorType(ValidationResult.NONE);

                DCOptionPane.showMessageDialog(m_oCreateTaskDlg, ResourceManager.getInstance()
                    .getResString("SELECTED_DEVICE_NO_VERSION"), ResourceManager.getInstance()
                    .getResString("INFO"), 1);
                return oValidResult;
            }

            // Validatin olt selected device count 
            oValidResult = validataSelectetDevcieCount();
            // The up-mode check runs only when the count check passed, and only for types 2, 4, 5,
            // 12 and 13.
            if (0 == oValidResult.getErrorCode())
            {

                int iTaskTypeID = m_oTaskDataObj.getTaskTypeId();

                if (iTaskTypeID == 4
                    || iTaskTypeID == 13
                        || iTaskTypeID == 5
                            || iTaskTypeID == 12
                                || iTaskTypeID == 2)
                {

                    oValidResult = UpModeCheckController.getInstance().checkUpMode(m_oTaskDataObj,
                        m_oDeviceSelectionPanel);

                }

            }
        }

        // The device-type check runs last and only when nothing earlier failed.
        if (0 == oValidResult.getErrorCode())
        {
            oValidResult = checkTheSameDeviceType(m_oTaskDataObj);
        }

        return oValidResult;
    }
    
    public String getShowDevIdInfo(int devId)
    {
    	// Formats a device id for display from the stand-alone device record: protocol type 2 uses
    	// the parsed MML physical device id, any other protocol the TL1 physical id string, and a
    	// DCException during lookup falls back to parsing devId itself.
    	IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
    	T2000DevInfo oT2000DevInfo = null;
    	try
    	{
    		oT2000DevInfo = oStandAloneSyncCtrller.getT2000DeviceInfo(devId);
    	}
    	catch (DCException e) 
    	{
    		return DeviceInfoUtil.parseNEIDInt(devId);
		}
		if(2 == oT2000DevInfo.getProtocolType())
		{
			return DeviceInfoUtil.parseNEIDInt(oT2000DevInfo.getMMLProtocolPhyDevIdDeviceId());
		}
		else
		{
			return oT2000DevInfo.getTL1ProtocolDevPhyId();
		}
    }
    
    private ValidationResult validateDeviceSelection()
    {
        ValidationResult oValidResult = new ValidationResult();

        oValidResult.setErrorCode(0);

        // Delegates to DeviceInfoManagerImpl; the result built above is replaced by the returned
        // one.
        oValidResult = DeviceInfoManagerImpl.getInstance().validateDeviceSelection(
            m_oDeviceSelectionPanel, m_oTaskDataObj, m_oDevTypeInfo);

        return oValidResult;
    }

    private ValidationResult validateDevInOfflineModeTask()
    {
        ValidationResult oValidResult = new ValidationResult();

        oValidResult.setErrorCode(0);

        // in case of task is not of off line mode. 
        if (!m_oTaskDataObj.getIsOffLineTask())
        {
            return oValidResult;
        }

        // An empty selection passes. For an off-line task, each selected device's domain is looked
        // up by id, and the first one that is not 4 ends the loop with error code -1.
        Resource[] resources = m_oDeviceSelectionPanel.getCurrentDevices();
        int iDeviceDomain = -1;
        for (int index = 0; index < resources.length; index++)
        {
            iDeviceDomain = -1;
            iDeviceDomain = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfoByDevId(
                resources[index].getDeviceID()).getDevDomain();

            if (iDeviceDomain != 4)
            {
                oValidResult.setErrorCode(-1);
                oValidResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "NOSUPPORT_OFFLINE_TASK_DEV"));
                oValidResult.setErrorType(ValidationResult.INFO);
                break;
            }
        }

        return oValidResult;
    }

    /**
     * Validates that at most one NE parent role is selected.
     * @return Error result
     */
    private ValidationResult validateTaskNeRoleType()
    {
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        // Only types 12 and 5 are checked. Resources with role type 1 are counted, and the check
        // fails with -1 as soon as a second one is met; for example roles 1, 0, 1 fail at the
        // third resource in iteration order.
        int taskTypeId = m_oTaskDataObj.getTaskTypeId();
        // if user selct more than one NE parent role then need to prompt  
        // user with specified warning message.
        if (12 != taskTypeId
            && 5 != taskTypeId)
        {
            return oValidResult;
        }
        // gats all selection devices
        DeviceSelectionCommTablePanel m_oDeviceTablePanel = m_oDeviceSelectionPanel
            .getDeviceTablePanel();
        THashSet<Resource> resLst = m_oDeviceTablePanel.getCurrentResources();
        Iterator<Resource> oResItor = resLst.iterator();
        Resource oResource = null;
        
        int iNumberOfNeParnet = 0; 
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            
            if(1 == oResource.getRoleType())
            {
                iNumberOfNeParnet ++;
            }
            
            // number of ne parent should be one at all time
            if(iNumberOfNeParnet >= 2)
            {
                oValidResult.setErrorCode(-1);
                oValidResult.setErrorMessage(m_oResMngr.getResString("TASK_NE_ONLY_ONE_PARNET"));
                break;
            }
        }
        return oValidResult;
    }
    /**
     * Validates task name.
     * 
     * @return ValidationResult, validation result.
     */
    private ValidationResult validateTaskName()
    {
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        // The text is trimmed first. Blank text fails with the blank message; names that
        // ValidationUtility rejects or that are longer than 50 characters fail with the tip
        // message. Only a name passing both goes on to the existence check, which also stores it;
        // for example "  Task_1  " is checked and stored as "Task_1".
        String strTaskName = m_oTaskNameTextField.getText();
        if (null != strTaskName)
        {
            strTaskName = strTaskName.trim();
        }

        if (null != strTaskName && 0 != strTaskName.length())
        {
            boolean isValidName = ValidationUtility.validateName(strTaskName, false);

            if (isValidName == false)
            {
                oValidResult.setErrorCode(-1);
                oValidResult.setErrorMessage(m_oResMngr.getResString("TASK_NAME_TIP"));
            }
            else if (strTaskName.trim().length() > 50)
            {
                oValidResult.setErrorCode(-1);
                oValidResult.setErrorMessage(m_oResMngr.getResString("TASK_NAME_TIP"));
            }
            else
            {
                oValidResult = validateTaskNameExists(strTaskName);
            }
        }
        else
        {
            oValidResult.setErrorCode(-1);
            oValidResult.setErrorMessage(m_oResMngr.getResString("TASK_NAME_CANNOT_BE_BLANK"));
        }
        return oValidResult;
    }
    /**
     * In case of olt selected device count more then specified count then need prompt user 
     * with warning.
     * @return validation result.
     */
    private ValidationResult validataSelectetDevcieCount()
    {
        // Only task type 7 is limited. The limit comes from the config resource Olt_Device_Total,
        // and 2000 is used when it cannot be read or parsed.
        int totalDevCount = 2000;
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);
        int taskTypeId = m_oTaskDataObj.getTaskTypeId();

        // only task type 7 limits the number of selected devices
        if (7 != taskTypeId)
        {
           return oValidResult;
        }
        try
        {
            String OLT_DEV_TOTAL = m_oResMngr.getResString("Olt_Device_Total", "config");
            totalDevCount = Integer.parseInt(OLT_DEV_TOTAL);
        }
        catch (NumberFormatException nfe)
        {
            totalDevCount = 2000;
        }
        catch (Exception ex)
        {
            totalDevCount = 2000;
        }
        // Device selection is more then specified count need to prompt user
        THashSet<Resource> resourceLst = m_oTaskDataObj.getDeviceType().getResources();
        // Counts the task's device type resources written by updateTaskDataModel. With the default
        // limit, 2001 devices fail, and the message is built with 2000 for its %d pattern.
        if (resourceLst.size() > totalDevCount)
        {
            oValidResult.setErrorCode(-1);
            String errorMsg = m_oResMngr.getResStringFromPattern("OLT_MAX_DEVICE_ERROR_MSG", "%d",
                totalDevCount + "");
            oValidResult.setErrorMessage(errorMsg);
            return oValidResult;
        }
        else
        {
            return oValidResult;
        }
    }

    /**
     * Validates task name exists or not.
     * 
     * @param strTaskName task name.
     * @return validation result.
     */
    private ValidationResult validateTaskNameExists(String strTaskName)
    {
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        ITaskSyncCommController oTaskController = getTaskController();
        // The controller's code is returned unchanged. A non-zero code also gets its description
        // from ErrorCodeReader, while zero stores the name in the task; this is the only place the
        // page sets the task name.
        int iErroCode = oTaskController.checkIfTaskNameExist(strTaskName);

        oValidResult.setErrorCode(iErroCode);

        if (0 != iErroCode)
        {
            oValidResult
                .setErrorMessage(ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErroCode)));
        }
        else
        {
            m_oTaskDataObj.setTaskName(strTaskName);
        }

        return oValidResult;
    }

    /**
     * Protected, so a subclass can supply another controller.
     */
    protected ITaskSyncCommController getTaskController()
    {
        return TaskSyncCommController.getInstance();
    }

    /**
     * Update task data objects.
     */
    private void updateTaskDataModel()
    {
        int allDevTypeId = -1;
        int allDevTypeVersionId = -1;

        // Takes the device type shown by the table and stores it in the task. With no selected
        // resource the method returns early, and the task keeps its earlier device type.
        DeviceType oDevType = m_oDeviceSelectionPanel.getCurrentDeviceDataModelFromTable();

        Resource oRes = oDevType.getFirstResource();
        if (null == oRes)
        {
            DCDebugTracer.trace("updateTaskDataModel:oRes is null");
            return;
        }

        DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oRes.getDeviceID());

        int iSelDevTypeID = oDevInfo.getDeviceTypeInfo().getDevTypeID();
        int iSelDevTypeVerID = oDevInfo.getDeviceTypeInfo().getDevTypeVersionId();

        // The table reports the all-types entry (-1/-1): it is replaced by the concrete type and
        // version of the first selected device, found in the diffusion device type list. If no
        // entry matches, -1/-1 is stored.
        if (oDevType.getDeviceTypeID() == allDevTypeId
            && oDevType.getDeviceTypeVersionID() == allDevTypeVersionId)
        {
            IDeviceInfoManager deviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
            Vector devTypeList = deviceInfoManager.getDevTypeListByDiffusionTask();

            int devTypeCount = devTypeList.size();
            for (int i = 0; i < devTypeCount; i++)
            {
                DeviceTypeInfo devTypeInfo = (DeviceTypeInfo) devTypeList.get(i);

                // The list may contain the all-types entry itself, which must never be chosen.
                if (devTypeInfo.getDevTypeID() == allDevTypeId
                    && devTypeInfo.getDevTypeVersionId() == allDevTypeVersionId)
                {
                    continue;
                }

                if (devTypeInfo.getDevTypeID() == iSelDevTypeID
                    && devTypeInfo.getDevTypeVersionId() == iSelDevTypeVerID)
                {
                    oDevType.setDeviceTypeID(devTypeInfo.getDevTypeID());
                    oDevType.setDeviceTypeVersionID(devTypeInfo.getDevTypeVersionId());
                    oDevType.setDeviceTypeName(devTypeInfo.getDevTypeName());
                    oDevType.setDeviceTypeVersionName(devTypeInfo.getDevTypeVersionName());
                    break;
                }
            }
        }

        m_oTaskDataObj.setDeviceType(oDevType);
    }

    /**
     * Sets the view type for task data model.
     */
    protected void setViewTypeForTaskData()
    {

        // Without a tree, the task keeps its earlier view type.
        DeviceTree oTree = m_oDeviceSelectionPanel.getDeviceTree();

        if (null != oTree)
        {
            int taskViewType = oTree.getTreeDescriptor().getViewType();
            m_oTaskDataObj.setTaskViewType(taskViewType);
        }
    }

    /**
     * Gets the title for the dialog.
     * 
     * @return java.lang.String, title string.
     */
    public java.lang.String getTaskDialogTitle()
    {
        // Produces "<selection title> [<task type name>]"; it runs again after each radio change,
        // so the title shows the current type name.
        StringBuffer strTitle = new StringBuffer(10);
        strTitle.append(m_oResMngr.getResString("TASK_DIALOG_TASK_DEVICE_SELECTION"));
        strTitle.append(" [");
        strTitle.append(m_oTaskDataObj.getTaskTypeName());
        strTitle.append(']');
        return strTitle.toString();
    }

    /**
     * Refresh dialog title.
     */
    private void refreshTaskDialogTitle()
    {
        m_oCreateTaskDlg.setTitle(getTaskDialogTitle());
    }

    /**
     * 
     * @param oDevDropDownChangeEvent : type is used to distingush the drop down selection type.
     * one is device type and version selection, another is device version changed.
     * source: for device type and version change event, the event source is device type information.
     * for device vesion change event, the event source is identify string.
     */
    public void onDropDownSelecton(DeviceDropDownChangeEvent oDevDropDownChangeEvent)
    {
    	// bNeedToChange stays false for the whole method and the finally block restores it, so
    	// check box changes made here never overwrite the remembered user choice, even on an early
    	// return or an exception.
    	bNeedToChange = false;
    	try
    	{
    		DeviceSelectionDropDownPanel m_oDeviceSelectionDropDownPanel = 
    		    m_oDeviceSelectionPanel.getDeviceSelectionDropDownPanel();
            DeviceTypeInfo lastDeviceTypeInfo = 
    		m_oDeviceSelectionDropDownPanel.getLastDeviceTypeInfo();
	        // Version-only events (type 2) just notify listeners when the source string is not
	        // empty; their source is not a DeviceTypeInfo, so the next test ends the method.
	        if (DEVICE_VERSION_CHANGE == oDevDropDownChangeEvent.getSelectionType())
	        {
	            String StrDevVersion = oDevDropDownChangeEvent.getSource().toString();
	            if (0 != StrDevVersion.length())
	            {
	                onDeviceVersionChangeNoify(StrDevVersion);
	            }
	        }
	        if (!(oDevDropDownChangeEvent.getSource() instanceof DeviceTypeInfo))
	        {
	            return;
	        }
	        // Stored before delegation; the constructor and validateDeviceSelection read this
	        // field.
	        m_oDevTypeInfo = (DeviceTypeInfo) oDevDropDownChangeEvent.getSource();
	
	        m_oDeviceSelectionPanel.onDropDownSelecton(m_oDevTypeInfo);
	        // notify the listeners of the selected device version
	        String sDevVersion = oDevDropDownChangeEvent.getDeviceVersion();
	        if (null != sDevVersion)
	        {
	            onDeviceVersionChangeNoify(sDevVersion);
	        }
	
	        int allDevTypeId = -1;
	        int allDevTypeVersionId = -1;
	        IDeviceTypeConfigModel oDevTypeConfigModel = null;
	
	        // For the all-types entry the recover-DB downgrade button is enabled, type 2 tasks
	        // hide and clear the off-line box, and the toolbar and tree are left unchanged.
	        if (m_oDevTypeInfo.getDevTypeID() == allDevTypeId
	            && m_oDevTypeInfo.getDevTypeVersionId() == allDevTypeVersionId)
	        {
	            setDownGradeRadioState(null);
	            if(null != m_oTaskDataObj)
	            {
	            	if (2 == m_oTaskDataObj.getTaskTypeId())
	            	{
	            		setOffLineCheckBox(false);                               
	            	}
	            }
	            return;
	        }
	
	        if (null == m_oTaskDataObj)
	        {
	            return;
	        }
	
	        String o_strDevTypeName = m_oDevTypeInfo.getDevTypeName();
	        // The configuration is looked up for this type together with the task's device ids;
	        // board support is then read for the current task type.
	        int[] iDeviceIdLst = TaskInfoUtil.getTaskDeviceIdLst(m_oTaskDataObj, m_oDevTypeInfo);
	        // get the device configuration for the device type.
	        oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
	            m_oDevTypeInfo, iDeviceIdLst);
	
	        ITaskTypeConfiguration oTaskTypeConfiguration = oDevTypeConfigModel
	            .getTaskTaskTypeConfiguration();
	        boolean bIsBoardTaskSupport = oTaskTypeConfiguration.isSupportBoardLevelTask(m_oTaskDataObj
	            .getTaskTypeId());
	
	        DeviceTree oTree = m_oDeviceSelectionPanel.getDeviceTree();
	        int iTreeViewType = oTree.getTreeDescriptor().getViewType();
	
	        // reset the tree view type if the current device type does not
	        // support board task.
	        if (!bIsBoardTaskSupport
	            && (2 == iTreeViewType || 4 == iTreeViewType))
	        {
	            oTree.getTreeDescriptor().setViewType(1);
	        }
	
	        // The rebuilt model is pushed to the selection panel, then the downgrade button is
	        // enabled or disabled from the same configuration.
	        updateToolBarModel(bIsBoardTaskSupport);
	        m_oDeviceSelectionPanel.updateToolBarPanel(m_oToolBarModel);
	        setDownGradeRadioState(oDevTypeConfigModel);
	
	        if(null != m_oTaskDataObj)
	        {
	            boolean isSupportOffLine = false;
	            String[] strDevTypesForOffLine = new String[0];
	            // On a single client the list is the off-line types for this task type. Otherwise
	            // the general supported list is used only for task types 4 and 2; for other types
	            // the list stays empty and the box is hidden.
	            if (DCFrameWorkUtil.getIsSingleClient())
	            {
	                strDevTypesForOffLine = StandAloneCommonOpr.getInstance().getSupportedOffLineDevTypes(
	                        m_oTaskDataObj.getTaskTypeId());
	            }
	            else
	            {
	                String[] m_strDevTypes = new String[0];
	                
	                if (0 == strDevTypesForOffLine.length)
	                {
	                    m_strDevTypes = StandAloneCommonOpr.getInstance().getSupportedDevTypes();    
	                }
	                
	                if (4 == m_oTaskDataObj.getTaskTypeId()
	                    || 2 == m_oTaskDataObj.getTaskTypeId())
	                {
	                    strDevTypesForOffLine = m_strDevTypes;
	                }
	            }
	        
	            // Matched on the type name alone, so every version of a listed type counts.
	            for (int i = 0; i < strDevTypesForOffLine.length; i++)
	            {
	                // here we support all device version
	                if(o_strDevTypeName.equals(strDevTypesForOffLine[i]))
	                {
	                    isSupportOffLine = true;
	                    break;
	                }
	            }
	            
	            DCDebugTracer.trace("CreateTaskDeviceSelectionPanel#onDropDownSelecton" + m_oDevTypeInfo.getDevDomain());
	            if (isSupportOffLine)
	            {
	                // Type 2 with a domain 4 type: the box is shown and set to the class default,
	                // and for events not flagged as manual the remembered state replaces it.
	                if(2 == m_oTaskDataObj.getTaskTypeId())
	                {
	                    if(m_oDevTypeInfo.getDevDomain() == 4)
	                    {
	                        enableOfflineCheckBox(true);
	                        m_isOffLineCheckBox.isSelected();
	                        m_isOffLineCheckBox.setSelected(m_boffLineTask);
	                        if(!m_oDeviceSelectionDropDownPanel.isManualEvent())
	                        {
	                            m_isOffLineCheckBox.setSelected(bOffLineSelState);
	                        }
	                        return;
	                    }
	                    else
	                    {
	                        // Leaving a domain 4 type saves the current box state before hiding
	                        // it; with no previous type the remembered state goes back to the
	                        // default. bNeedToChange is false here, so only these lines change it.
	                        if(null != lastDeviceTypeInfo 
	                           && 
	                           (lastDeviceTypeInfo.getDevDomain() == 4))
	                        {
	                            bOffLineSelState = m_isOffLineCheckBox.isSelected();
	                        }
	                        if(null == lastDeviceTypeInfo)
	                        {
	                            bOffLineSelState = m_boffLineTask;
	                        }
	                        setOffLineCheckBox(false);  
	                        return;
	                    }
	                }
	                
	                // Other task types: a domain 4 type only resets the selection and keeps the
	                // current visibility, while other domains show the box with its current
	                // selection.
	                if(m_oDevTypeInfo.getDevDomain() == 4)
	                {
	                    m_isOffLineCheckBox.setSelected(m_boffLineTask);
	                    if(!m_oDeviceSelectionDropDownPanel.isManualEvent())
	                    {
	                        m_isOffLineCheckBox.setSelected(bOffLineSelState);
	                    }
	                    return;
	                }
	                // other device domains show the check box
	                enableOfflineCheckBox(true);
	                return;
	            }
	            else
	            {
	                // An unsupported type name hides and clears the box.
	                setOffLineCheckBox(false);
	                return;
	            }
	        }
    	}
    	finally
    	{
    		bNeedToChange = true;
    	}
    }

    /**
     * Update toolbar model with device type configuration.
     * 
     * @param isBoardSupported true if device type supports board task, else false.
     */
    private void updateToolBarModel(boolean isBoardSupported)
    {
        // Type 7 keeps its empty toolbar. For other types the list is cleared in place and
        // refilled: id 1 first unless a single client hides submaps, then 0, then 2 and 3 only
        // with board support, then 4, separator, 6, 7, separator, 8, 9. Example: a multi-client
        // without board support gets 1, 0, 4, separator, 6, 7, separator, 8, 9.
        if (m_oTaskDataObj.getTaskTypeId() == 7)
        {

            return;
        }

        List oButtonList = m_oToolBarModel.getComponentList();
        oButtonList.clear();

        // the single client only shows the submap button when submaps are to be shown
        if (!DCFrameWorkUtil.getIsSingleClient() || DCFrameWorkUtil.isShowSubMap())
        {
            DeviceTreeButtonInfo oSubmapButton = new DeviceTreeButtonInfo(1);
            m_oToolBarModel.addButton(oSubmapButton);
        }

        DeviceTreeButtonInfo oDeviceButton = new DeviceTreeButtonInfo(0);
        m_oToolBarModel.addButton(oDeviceButton);

        if (isBoardSupported)
        {
            DeviceTreeButtonInfo oDeviceBoardButton = new DeviceTreeButtonInfo(2);
            m_oToolBarModel.addButton(oDeviceBoardButton);
        }

        if (isBoardSupported)
        {
            DeviceTreeButtonInfo oSubmapBoardButton = new DeviceTreeButtonInfo(3);
            m_oToolBarModel.addButton(oSubmapBoardButton);
        }

        DeviceTreeButtonInfo oSearchButton = new DeviceTreeButtonInfo(4);
        m_oToolBarModel.addButton(oSearchButton);

        m_oToolBarModel.addVerticalSeperator();
        DeviceTreeButtonInfo oImportButton = new DeviceTreeButtonInfo(6);
        m_oToolBarModel.addButton(oImportButton);

        DeviceTreeButtonInfo oExportButton = new DeviceTreeButtonInfo(7);
        m_oToolBarModel.addButton(oExportButton);

        m_oToolBarModel.addVerticalSeperator();

        DeviceTreeButtonInfo oExpendButton = new DeviceTreeButtonInfo(8);
        m_oToolBarModel.addButton(oExpendButton);

        DeviceTreeButtonInfo oCollapseButton = new DeviceTreeButtonInfo(9);
        m_oToolBarModel.addButton(oCollapseButton);
    }

    /**
     * Device verion change notification.
     * 
     * @param strVersion device version string.
     */
    public void onDeviceVersionChangeNoify(String strVersion)
    {
        // notify all device version change listeners.
        int iListenerSize = m_oVersionChangeListenerlist.size();
        IDeviceVersionChangeListener oDevVersionChangeListener = null;
        // The count is fixed before the loop, so a listener added during a notification is not
        // called in this round.
        for (int index = 0; index < iListenerSize; index++)
        {
            oDevVersionChangeListener = (IDeviceVersionChangeListener) m_oVersionChangeListenerlist
                .get(index);
            oDevVersionChangeListener.deviceVersionChangeNotification(strVersion);
        }
    }

    /**
     * Add device version change listener.
     * 
     * @param oDeviceVersionChangeListener - A object which implements IDeviceVersionChangeListener
     *        interface.
     */
    public void addDeviceVersionChangelistener(
        IDeviceVersionChangeListener oDeviceVersionChangeListener)
    {
        // No duplicate check: adding a listener twice makes it receive each notification twice.
        m_oVersionChangeListenerlist.add(oDeviceVersionChangeListener);
    }

    /**
     * Remove device version change Listener.
     * 
     * @param oDeviceVersionChangeListener - A object which implements IDeviceVersionChangeListener
     *        interface.
     */
    public void removeDeviceVersionChangelistener(
        IDeviceVersionChangeListener oDeviceVersionChangeListener)
    {
        // Removes one matching entry per call.
        m_oVersionChangeListenerlist.remove(oDeviceVersionChangeListener);
    }

    protected void initializeConfigModel()
    {
        m_oDevXMLConfigModel = DeviceXMLConfigModel.getInstance();
    }

    /**
     * Initialize device selections.
     * 
     * @param oDeviceType.
     */
    public void initializeDeviceSelectionForDeviceType(DeviceType oDeviceType)
    {
        // The task type id and a fixed 0 are passed along with the device type; the import button
        // is coloured red afterwards.
        m_oDeviceSelectionPanel.initializePanelForDeviceType(oDeviceType, m_oTaskDataObj
            .getTaskTypeId(), 0);
        m_oDeviceSelectionPanel.setImportButtonColor(Color.RED);
    }

    public void setCurrentEvent(DeviceDropDownChangeEvent oEvent)
    {
        // Type info events go through the same path as drop-down selections; the event's version
        // is notified inside onDropDownSelecton and once more here. String events act like
        // version-only drop-down events.
        if (oEvent.getSource() instanceof DeviceTypeInfo)
        {
            m_oDevTypeInfo = (DeviceTypeInfo) oEvent.getSource();
            onDropDownSelecton(oEvent);

            String sDeviceVesion = oEvent.getDeviceVersion();
            if (null != sDeviceVesion)
            {
                onDeviceVersionChangeNoify(sDeviceVesion);
            }
        }
        else if (oEvent.getSource() instanceof String)
        {
            String StrDevVersion = oEvent.getSource().toString();
            if (0 != StrDevVersion.length())
            {
                onDeviceVersionChangeNoify(StrDevVersion);
            }
        }

    }

    public DCModalDialog getCreateTaskDlg()
    {
        return m_oCreateTaskDlg;
    }

    public void onTableActionPerformed(DeviceTableActionEvent oEvent)
    {
        // Event type 1 is ignored. For other actions, if DeviceTableUtil returns exactly one
        // device type for the current table devices, a DeviceTypeInfo copied from it is sent to
        // onDropDownSelecton as a type 1 event, so the toolbar, downgrade button and off-line box
        // follow the table. Zero or several types change nothing.
        if (1 == oEvent.getEventType())
        {
            return;
        }

        Resource[] aryRes = m_oDeviceSelectionPanel.getDeviceTablePanel().getCurrentDevices();

        List<DeviceType> devTypeLst = DeviceTableUtil.getDeviceTypeList(Arrays.asList(aryRes));
        if (null != devTypeLst && devTypeLst.size() == 1)
        {
            DeviceType devType = devTypeLst.get(0);
            DeviceTypeInfo devTypeInfo = new DeviceTypeInfo();
            devTypeInfo.setDevDomain(devType.getDeviceDomain());
            devTypeInfo.setDevTypeID(devType.getDeviceTypeID());
            devTypeInfo.setDevTypeName(devType.getDeviceTypeName());
            devTypeInfo.setDevTypeVersionId(devType.getDeviceTypeVersionID());
            devTypeInfo.setDevTypeVersionName(devType.getDeviceTypeVersionName());

            onDropDownSelecton(new DeviceDropDownChangeEvent(devTypeInfo, 1));
        }
    }

    private boolean isContainUnknownVersionDev()
    {
        // Only single clients with selected domain 2 and an on-line task are checked.
        if (!DCFrameWorkUtil.getIsSingleClient()
            || StandAloneDomainInfo.getInstance().getSelectedDomain() != 2
            || m_oTaskDataObj.getIsOffLineTask())
        {
            return false;
        }

        DeviceType oDevType = m_oDeviceSelectionPanel.getCurrentDeviceDataModelFromTable();
        THashSet<Resource> oSelectedRes = oDevType.getResources();
        for (Resource oRes : oSelectedRes)
        {
            // A version that is empty or equal to the UNKNOWN_VERSION resource text counts as
            // unknown; a null version does not, because both equals calls return false for it.
            if ("".equals(oRes.getDeviceVersion()) || UNKNOWN_VERSION.equals(oRes.getDeviceVersion()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Is current task an off line task
     * @return true for off line task
     */
    public boolean isOffLineTask()
    {
        // Unlike isSelectOffline there is no null guard; the constructor always builds the box.
        return m_isOffLineCheckBox.isSelected();
    }

    private ValidationResult checkTheSameDeviceType(ITask oTaskDataObj)
    {
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);
        DeviceType devType = oTaskDataObj.getDeviceType();
        if (null == devType)
        {
            return oValidResult;
        }

        // check that the selected devices share one upgrade mode for task types 0, 1, 2 and 7
        // when the device domain is 2.
        if ((oTaskDataObj.getTaskTypeId() == 0
            || oTaskDataObj.getTaskTypeId() == 1
            || oTaskDataObj.getTaskTypeId() == 2 
            || oTaskDataObj.getTaskTypeId() == 7) 
                && devType.getDeviceDomain() == 2)
        {
            AsnGetDevUpgradeModeReq oAsnGetDevUpgradeModeReq = TaskCommUtil
                    .getDevUpgradeModeReqest(oTaskDataObj);
            if (null != oAsnGetDevUpgradeModeReq.oCheckUpgradeDevInfoLst
                    && oAsnGetDevUpgradeModeReq.oCheckUpgradeDevInfoLst.size() > 1)
            {
                devType = oTaskDataObj.getSelectedDeviceType();
                THashSet<Resource> reslst = devType.getResources();
                int upgradeMode = 0;
                int iDefaultUpgradeCnt = 0;
                int iSnmpCount = 0;
                int iTelnetCount = 0;
                final int DEFAULT_UPGRADE_MODE = 0;
                Iterator<Resource> oResItor = reslst.iterator();
                Resource oRes = null;
                while (oResItor.hasNext())
                {
                    oRes = oResItor.next();

                    upgradeMode = oRes.getUpgradeMode();

                    // Mode 0 counts as default. Otherwise bit 0x2000 is tested before bit 0x1000,
                    // so a mode with both bits is counted once. A non-zero mode with neither bit
                    // joins no group.
                    if (DEFAULT_UPGRADE_MODE == upgradeMode)
                    {
                        iDefaultUpgradeCnt++;
                    }
                    else if (0 != (upgradeMode & 0x2000))
                    {
                        iSnmpCount++;
                    }
                    else if (0 != (upgradeMode & 0x1000))
                    {
                        iTelnetCount++;
                    }
                }
                int totalCnt = reslst.size();
                DCDebugTracer.trace("iDefaultUpgradeCnt " + iDefaultUpgradeCnt);
                DCDebugTracer.trace("iSnmpCount "+iSnmpCount);
                DCDebugTracer.trace("iTelnetCount " + iTelnetCount);
                
                // Passes when the default devices plus either one group cover every resource.
                // Example: modes 0, 0x2000, 0x1000 give a total of 3 against 2 and 2, so the check
                // fails with -1; modes 0, 0x2000, 0x2000 give 3 against 3 and pass.
                if(totalCnt !=iSnmpCount+ iDefaultUpgradeCnt && totalCnt != iTelnetCount+ iDefaultUpgradeCnt){//When modes are mixed.It means device type do not support same operation. 
                    DCDebugTracer.trace("device type do not support same operation");
                    oValidResult.setErrorCode(-1);
                    oValidResult.setErrorMessage(ResourceManager.getInstance().getResString("SUPPORT_OPERATIONS_DIFFER"));
                }
            }
        }
        return oValidResult;
    }

    /**
     * Is select off line task
     * @return true if selected
     */
    public boolean isSelectOffline()
    {
        // Null-guarded form of isOffLineTask.
        if(null != m_isOffLineCheckBox)
        {
            return m_isOffLineCheckBox.isSelected();
        }
        return false;
    }   
    
    public void doCleanUp()
    {
    	// Undoes the table listener registration from the constructor, detaches the handler from
    	// the upgrade notifier, cleans up the handler, disposes the selection panel and then
    	// removes every child component.
    	DeviceSelectionTableEventHandler oDeviceSelectionTableEventHandler =
    	    m_oDeviceSelectionPanel.getDeviceTablePanel().getEventHandler();
    	oDeviceSelectionTableEventHandler.removeDeviceTableActionListener(this);
    	
    	//remove the event listener added in DeviceSelectionDownPanel 
    	//to device selection tableEventHandler class.
    	UpgradeFeasibilityNotifier.getInstance().removeUpgradeFeasibilityEventListener(
    	    oDeviceSelectionTableEventHandler);
    	
    	oDeviceSelectionTableEventHandler.doCleanUp();
    	oDeviceSelectionTableEventHandler = null;
    	m_oDeviceSelectionPanel.disposePanel();
    	
    	removeAll();
    }
    
    private void setOffLineCheckBox(boolean value)
    {
        // Selection and visibility are set together, so hiding also clears the box and showing
        // also selects it. The item listener copies the new state into the task, and into
        // bOffLineSelState unless the caller dropped bNeedToChange.
        m_isOffLineCheckBox.setSelected(value);
        m_isOffLineCheckBox.setVisible(value);	
    }
    
    private void setDownGradeRadioState(IDeviceTypeConfigModel devTypeConfigModel)
    {
    	// Returns at once when the recover-DB button was never created. No configuration (the
    	// all-types entry) enables it; otherwise it is enabled only when the configured task types
    	// include the key that TaskSrcDstVersionCheck.iTaskTypeKey gives for 13 or for 1.
    	if(null == oDowngradeRadioButtonForRecoverDB)
    	{
    		return;
    	}
    	if(null == devTypeConfigModel)
    	{
    		oDowngradeRadioButtonForRecoverDB.setEnabled(true);
    	}   
    	if(null != devTypeConfigModel)
    	{    		
	        ITaskTypeConfiguration taskInfo = devTypeConfigModel
	            .getTaskTaskTypeConfiguration();
	        int[] taskTypeIdArr = taskInfo.getTaskTypes();
	        boolean isEnableDownGradeRadio = false;
	        for (int i = 0; i < taskTypeIdArr.length; i++)
	        {
	            if (TaskSrcDstVersionCheck.getInstance().iTaskTypeKey(
	                13, m_oTaskDataObj) == taskTypeIdArr[i]
	                || TaskSrcDstVersionCheck.getInstance().iTaskTypeKey(
	                    1, m_oTaskDataObj) == taskTypeIdArr[i])
	            {
	                isEnableDownGradeRadio = true;
	                break;
	            }
	        }
	        if (isEnableDownGradeRadio)
	        {
	        	oDowngradeRadioButtonForRecoverDB.setEnabled(true);
	        }
	        else 
	        {
	        	oDowngradeRadioButtonForRecoverDB.setEnabled(false);
			}  
    	}
    }
}
