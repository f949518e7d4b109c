/*
 * Builds a read-only Swing panel that shows one task: its start and end time, target version, an
 * optional activation level, an optional high-efficiency checkbox, an optional third-party FTP
 * row, a disabled upgrade/downgrade radio row and a non-editable table of the task's selected
 * devices. The constructor asks UpModeCheckController which optional rows to show and checks the
 * task type id, then places every component with absolute bounds. It then calls fillTaskInfo and
 * populateDeviceTabel, which rely on the text fields and table model created earlier in the
 * constructor. setActivateLevelToPanel must run before the constructor's final repositioning
 * block, because that block moves the activation widgets it creates.
 */
package com.huawei.dc.devicemanagement.deviceoperation.selectdevice;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.common.ThirdPartyFTPPanel;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * ViewSelectDevice:<br>
 * Read-only view of a task's settings and its selected devices.
 */
public class ViewSelectDevice extends JPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * m_oTargetVerTxtField: Object of JTextField
     */
    private JTextField m_oTargetVerTxtField = null;

    /**
     * m_oStartTimeTxtField: Object of JTextField
     */
    private JTextField m_oStartTimeTxtField = null;

    /**
     * m_oActivateLevelTxtField: txt field
     */
    private JTextField m_oActivateLevelTxtField = null;

    /**
     * m_oTableDefaultModel: object of default table model
     */
    private DefaultTableModel m_oTableDefaultModel = null;

    /**
     * m_oTable: device table
     */
    private JTable m_oTable = null;

    /**
     * m_oTablescrollPane: Object of JScrollable Pane
     */
    protected JScrollPane m_oTablescrollPane = new JScrollPane();

    /**
     * oResourceManager: resource string provider
     */
    private ResourceManager oResourceManager = ResourceManager.getInstance();

    /**
     * m_oEndTimeLabel: end time label
     */
    private JLabel m_oEndTimeLabel = null;

    /**
     * m_oEndTimeTxtField: end time text field
     */
    private JTextField m_oEndTimeTxtField = null;

    /**
     * m_oTaskDatobj: task shown in this view
     */
    private ITask m_oTaskDatobj = null;

    /**
     * activateLevelLabel: Object of Jlabel.
     */
    private JLabel activateLevelLabel = null;

    /**
     * Builds the whole view from oTaskObj; the task must not be null, since its type id is read
     * before anything is added.
     */
    @SuppressWarnings("serial")
    public ViewSelectDevice(ITask oTaskObj)
    {
        super();
        this.setSize(608, 400);
        // With a null layout every child is placed only by setBounds, so any component added
        // without bounds stays zero-sized and is not seen.
        this.setLayout(null);

        // Stored first because setActivateLevelToPanel, fillTaskInfo and populateDeviceTabel all
        // read the task from this field rather than from the parameter.
        m_oTaskDatobj = oTaskObj;
        boolean isShowHighefficiencyMode = false;
        boolean isShowThirdPartyFTPPanel = false;
        // These two flags decide both which optional rows are added and how far the table and text
        // fields are pushed down below them.
        isShowHighefficiencyMode = UpModeCheckController.getInstance().isShowHighefficiencyMode(oTaskObj);
        isShowThirdPartyFTPPanel = UpModeCheckController.getInstance().isShowThirdPartyFTP(oTaskObj);

        // For task types 3, 4, 5, 12 and 13 the table is 858 wide, leaving room for the activation
        // level at x 715; other types get a 599 wide table. Worked bounds: neither row gives y
        // 100, height 245; high-efficiency only gives y 120, height 205; FTP only gives y 130,
        // height 245; both give y 150, height 205.
        if (m_oTaskDatobj.getTaskTypeId() == 3 || m_oTaskDatobj.getTaskTypeId() == 5
                || m_oTaskDatobj.getTaskTypeId() == 4 || m_oTaskDatobj.getTaskTypeId() == 12
                || m_oTaskDatobj.getTaskTypeId() == 13)
        {
            if (isShowHighefficiencyMode)
            {
                m_oTablescrollPane.setBounds(12, 120, 858, 205);
                add(addHighEfficiencyModePanel(oTaskObj, isShowThirdPartyFTPPanel));
            }
            else
            {
                m_oTablescrollPane.setBounds(12, 100, 858, 245);
            }
            // The bounds set here replace those set just above, because the last setBounds call
            // wins; the FTP row sits at y 45 and the high-efficiency row moves down to make room
            // for it.
            if (isShowThirdPartyFTPPanel)
            {
                add(addThirdPartyFTPPanel(oTaskObj));
                if (isShowHighefficiencyMode)
                {
                    m_oTablescrollPane.setBounds(12, 150, 858, 205);
                }
                else
                {
                    m_oTablescrollPane.setBounds(12, 130, 858, 245);
                }
            }
        }
        else
        {
            // For other task types the high-efficiency panel is never added, but the flag still
            // shifts the text fields in the repositioning block further down.
            if (isShowThirdPartyFTPPanel)
            {
                m_oTablescrollPane.setBounds(12, 130, 599, 280);
                add(addThirdPartyFTPPanel(oTaskObj));
            }
            else
            {
                m_oTablescrollPane.setBounds(12, 100, 599, 280);
            }
        }
        // The radio row is added for every task type except 2 and 5; it is placed at y 18, above
        // the time and version fields.
        if (m_oTaskDatobj.getTaskTypeId() != 2 && m_oTaskDatobj.getTaskTypeId() != 5)
        {
            add(createRadiobuttonPanel(oTaskObj));
        }
        // The scroll pane is added now, with its bounds already chosen; the table only becomes its
        // viewport further down.
        this.add(m_oTablescrollPane);

        // Column order here must match the order in which populateDeviceTabel adds values to each
        // row: name, IP, type, version.
        String[] strColumns = new String[] { this.oResourceManager.getResString("DEVICE_NAME"),
                this.oResourceManager.getResString("TASK_TABLE_COLUMN_DEVICE_IP"),
                this.oResourceManager.getResString("TASK_TABLE_COLUMN_DEVICE_TYPE"),
                this.oResourceManager.getResString("DEVICE_VERSION")

        };
        // Starts with zero rows; every row comes from populateDeviceTabel.
        m_oTableDefaultModel = new DefaultTableModel(strColumns, 0);

        // The anonymous subclass returns false for every cell, so the table can be selected and
        // scrolled but never edited.
        m_oTable = new JTable(m_oTableDefaultModel)
        {

            private static final long serialVersionUID = -4450355701629066090L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        m_oTable.setName("TaskMgmt_ViewSelecDeviceView_m_oTable");
        // As the mouse moves, the tooltip is set to the text of the cell under the pointer, so
        // long names or addresses cut off by the column width can still be read.
        m_oTable.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                Point oPoint = e.getPoint();
                int iRow = m_oTable.rowAtPoint(oPoint);
                int iColumn = m_oTable.columnAtPoint(oPoint);
                String strValue = (String) m_oTableDefaultModel.getValueAt(iRow, iColumn);
                m_oTable.setToolTipText(strValue);
            }
        });
        this.m_oTablescrollPane.setViewportView(m_oTable);

        /**
         * Auto Start Time
         */
        JLabel autoStartTimeLabel = new JLabel();
        autoStartTimeLabel.setText(this.oResourceManager.getResString("START_TIME_LABEL"));
        // Default position of the start-time row for when no optional row is shown; the block
        // after the activation check moves these labels and fields when one is.
        autoStartTimeLabel.setBounds(12, 45, 100, 16);
        this.add(autoStartTimeLabel);

        /**
         * Target Version Label
         */
        JLabel targetVersionLabel = new JLabel();
        targetVersionLabel.setText(this.oResourceManager.getResString("TARGET_VERSION"));
        targetVersionLabel.setBounds(380, 45, 100, 16);
        this.add(targetVersionLabel);

        /**
         * Auto Start Time Text Box
         */
        m_oStartTimeTxtField = new JTextField();
        m_oStartTimeTxtField.setName("TaskMgmt_ViewSelecDeviceView_m_oStartTimeTxtField");
        m_oStartTimeTxtField.setBounds(118, 43, 126, 20);
        m_oStartTimeTxtField.setEditable(false);
        this.add(m_oStartTimeTxtField);

        /**
         * End Time
         */
        m_oEndTimeLabel = new JLabel();
        m_oEndTimeLabel.setText(this.oResourceManager.getResString("TASK_REPORT_END_TIME"));
        // The end-time row sits one line below the start time at y 72, with its field aligned at x
        // 118 like the start-time field.
        m_oEndTimeLabel.setBounds(12, 72, 100, 20);

        m_oEndTimeTxtField = new JTextField();
        m_oEndTimeTxtField.setBounds(118, 72, 126, 20);
        m_oEndTimeTxtField.setEditable(false);

        this.add(m_oEndTimeLabel);
        this.add(m_oEndTimeTxtField);
        /**
         * Target Version Text Box
         */
        m_oTargetVerTxtField = new JTextField();
        m_oTargetVerTxtField.setName("TaskMgmt_ViewSelecDeviceView_m_oTargetVerTxtField");
        m_oTargetVerTxtField.setBounds(486, 43, 125, 20);
        m_oTargetVerTxtField.setEditable(false);
        // packageFlag records whether the activation label and field were created, so the later
        // repositioning only touches them when they exist and are not null.
        boolean packageFlag = false;
        this.add(m_oTargetVerTxtField);

        // Task types 12 and 5 show the activation level; the helper also narrows and moves the
        // target version label and field left, replacing the bounds set just above.
        if (m_oTaskDatobj.getTaskTypeId() == 12 || m_oTaskDatobj.getTaskTypeId() == 5)
        {
            this.setActivateLevelToPanel(targetVersionLabel);
            packageFlag = true;
        }

        // Shifts the start/target row and the end row down below the optional rows. Worked values:
        // both rows give y 93/95 and an end row at 122; high-efficiency only gives 63/65 and 92;
        // FTP only gives 68/70 and 97. Each branch puts the target version field back at x 486,
        // width 125, overriding the x 433 set by setActivateLevelToPanel.
        if (isShowHighefficiencyMode)
        {
            if (isShowThirdPartyFTPPanel)
            {
                m_oTargetVerTxtField.setBounds(486, 93, 125, 20);
                m_oEndTimeTxtField.setBounds(118, 122, 126, 20);
                m_oEndTimeLabel.setBounds(12, 122, 100, 20);
                m_oStartTimeTxtField.setBounds(118, 93, 126, 20);
                targetVersionLabel.setBounds(380, 95, 100, 16);
                autoStartTimeLabel.setBounds(12, 95, 100, 16);
                if (packageFlag)
                {
                    activateLevelLabel.setBounds(615, 95, 100, 16);
                    m_oActivateLevelTxtField.setBounds(715, 93, 152, 20);
                }
            }
            else
            {
                m_oTargetVerTxtField.setBounds(486, 63, 125, 20);
                m_oEndTimeTxtField.setBounds(118, 92, 126, 20);
                m_oEndTimeLabel.setBounds(12, 92, 100, 20);
                m_oStartTimeTxtField.setBounds(118, 63, 126, 20);
                targetVersionLabel.setBounds(380, 65, 100, 16);
                autoStartTimeLabel.setBounds(12, 65, 100, 16);
                if (packageFlag)
                {
                    activateLevelLabel.setBounds(615, 65, 100, 16);
                    m_oActivateLevelTxtField.setBounds(715, 63, 152, 20);
                }
            }
        }
        else if (isShowThirdPartyFTPPanel)
        {
            m_oTargetVerTxtField.setBounds(486, 68, 125, 20);
            m_oEndTimeTxtField.setBounds(118, 97, 126, 20);
            m_oEndTimeLabel.setBounds(12, 97, 100, 20);
            m_oStartTimeTxtField.setBounds(118, 68, 126, 20);
            targetVersionLabel.setBounds(380, 70, 100, 16);
            autoStartTimeLabel.setBounds(12, 70, 100, 16);
            if (packageFlag)
            {
                activateLevelLabel.setBounds(615, 70, 100, 16);
                m_oActivateLevelTxtField.setBounds(715, 68, 152, 20);
            }
        }

        /**
         * Fill Information in View Select Device Control
         */
        fillTaskInfo();

        /**
         * Populate Device Table
         */
        populateDeviceTabel();
    }

    /**
     * Method Name: addThirdPartyFTPPanel Method Description: added Third PARTY FTP panel to Select Device View
     * 
     * @param oTaskObj
     * @return the third party FTP panel
     */
    private Component addThirdPartyFTPPanel(ITask oTaskObj)
    {
        // Placed at x 8, y 45 in the strip above the time fields; the constructor's bounds logic
        // assumes this row occupies y 45.
        ThirdPartyFTPPanel oThirdPartyFTPPanel = new ThirdPartyFTPPanel(oTaskObj);
        oThirdPartyFTPPanel.setBounds(8, 45, 470, 20);
        oThirdPartyFTPPanel.setViewComponents(false);
        return oThirdPartyFTPPanel;
    }

    /**
     * Method Name: addHighEfficiencyModePanel Method Description: added High Efficiency Mode and its Checkbox in Select
     * Device View
     * 
     * @param oTask, isShowThirdFTP
     * @return the high efficiency mode panel
     */
    private JPanel addHighEfficiencyModePanel(ITask oTask, boolean isShowThirdFTP)
    {
        JPanel oPanel = new JPanel();
        // Placed at y 70 when the FTP row takes y 45, and at y 40 otherwise; both use BorderLayout
        // with the checkbox before the label.
        if (isShowThirdFTP)
        {
            oPanel.setBounds(8, 70, 858, 16);
            oPanel.setLayout(new BorderLayout());
        }
        else
        {
            oPanel.setBounds(8, 40, 858, 16);
            oPanel.setLayout(new BorderLayout());
        }
        
        JLabel highLevelModeLbl = new JLabel();
        // Label and checkbox are disabled, so the mode is shown but cannot be changed from this
        // view.
        highLevelModeLbl.setEnabled(false);
        highLevelModeLbl.setText(ResourceManager.getInstance().getResString("LBL_HIGH_EFFICIENCY_MODE"));
        JCheckBox oCheckbox = new JCheckBox();
        oCheckbox.setEnabled(false);
        oCheckbox.setName("taskmgmt_HighEfficiencyModePanel_m_oHighefficiencyModeCheckbox");
        oCheckbox.setPreferredSize(new Dimension(21, 13));
        oCheckbox.setMinimumSize(new Dimension(21, 13));

        oPanel.add(oCheckbox, BorderLayout.BEFORE_LINE_BEGINS);
        oPanel.add(highLevelModeLbl, BorderLayout.CENTER);
        // Only a mode value of exactly 1 ticks the box; any other value leaves it unticked.
        if (1 == oTask.getHighefficiencyMode())
        {
            oCheckbox.setSelected(true);
        }
        return oPanel;
    }

    /**
     * <br>
     * Function Name : createRadiobuttonPanel<br>
     * Description : This function is to create task radio button panel on task summary panel<br>
     * 
     * @param taskObj
     * @return JPanel radio button panel
     **/
    @SuppressWarnings("serial")
    private JPanel createRadiobuttonPanel(ITask taskObj)
    {
        // Every control in this row is disabled; the row only displays which direction the task
        // takes.
        JLabel oTaskType = new JLabel(); 
        oTaskType.setName("TaskType_Label_deviceoperation.selectdevice");
        oTaskType.setOpaque(false);
        oTaskType.setText(ResourceManager.getInstance().getResString("TASK_TYPE"));
        oTaskType.setEnabled(false);
        oTaskType.setPreferredSize(new Dimension(100, 13));
        oTaskType.setMinimumSize(new Dimension(80, 13));

        JRadioButton oUpgradeRadioButton = new JRadioButton(
            ResourceManager.getInstance().getResString("UPGRADE"));
        oUpgradeRadioButton.setName("UpgradeRadioButton_deviceoperation.selectdevice");
        oUpgradeRadioButton.setEnabled(false);
        oUpgradeRadioButton.setPreferredSize(new Dimension(100, 13));
        oUpgradeRadioButton.setMinimumSize(new Dimension(100, 13));

        JRadioButton oDowngradeRadioButtonForInitDB = null;
        JRadioButton oDowngradeRadioButtonForRecoverDB = null;
        TaskSrcDstVersionCheck oTaskSrcDstVersionCheck = new TaskSrcDstVersionCheck();
        // Downgrade buttons are 240 wide, or 180 when isInChina returns true; the same value is
        // used as the left inset of those buttons in the grid.
        int iSizeForTaskTypeButton = 240;
        if (oTaskSrcDstVersionCheck.isInChina())
        {
            iSizeForTaskTypeButton = 180;
        }
        // When TaskSrcDstVersionCheck reports this task type as upgrade-or-downgrade, two
        // downgrade buttons are built (init DB and recover DB), their labels joined from two
        // resource strings. Otherwise there is a single plain downgrade button 100 wide, and
        // oDowngradeRadioButtonForInitDB stays null.
        if (oTaskSrcDstVersionCheck.getTaskTypeinfoIsUpgradeOrDowngrade(taskObj.getTaskTypeId()))
        {
            oDowngradeRadioButtonForInitDB = new JRadioButton(ResourceManager.getInstance().getResString(
                "DOWNGRADE") + ResourceManager.getInstance().getResString("INIT_DB"));
            oDowngradeRadioButtonForInitDB.setName("DowngradeRadioButton_deviceoperation.selectdevice");
            oDowngradeRadioButtonForInitDB.setEnabled(false);
            oDowngradeRadioButtonForInitDB.setPreferredSize(new Dimension(iSizeForTaskTypeButton, 13));
            oDowngradeRadioButtonForInitDB.setMinimumSize(new Dimension(iSizeForTaskTypeButton, 13));

            oDowngradeRadioButtonForRecoverDB = new JRadioButton(ResourceManager.getInstance().getResString(
                "DOWNGRADE")
                    + ResourceManager.getInstance().getResString("RECOVER_DB"));
            oDowngradeRadioButtonForRecoverDB.setName("DowngradeRadioButton_deviceoperation.selectdevice");
            oDowngradeRadioButtonForRecoverDB.setEnabled(false);
            oDowngradeRadioButtonForRecoverDB.setPreferredSize(new Dimension(iSizeForTaskTypeButton, 13));
            oDowngradeRadioButtonForRecoverDB.setMinimumSize(new Dimension(iSizeForTaskTypeButton, 13));
        }
        else
        {
            oDowngradeRadioButtonForRecoverDB = new JRadioButton(ResourceManager.getInstance().getResString(
                "DOWNGRADE"));
            oDowngradeRadioButtonForRecoverDB.setName("DowngradeRadioButton_deviceoperation.selectdevice");
            oDowngradeRadioButtonForRecoverDB.setEnabled(false);
            oDowngradeRadioButtonForRecoverDB.setPreferredSize(new Dimension(100, 13));
            oDowngradeRadioButtonForRecoverDB.setMinimumSize(new Dimension(100, 13));
        }

        // The buttons are not in a ButtonGroup, so this switch alone decides which one is ticked.
        // Types 0, 4, 5 and any unlisted type tick upgrade. Types 1, 12 and 13 tick init-DB
        // downgrade in two-button mode when the task contains a delete-DB operation, and
        // recover-DB downgrade otherwise. The && short-circuit keeps the null init-DB button from
        // being touched in single-button mode.
        switch (taskObj.getTaskTypeId())
        {
            case 0:
            case 4:
            case 5:
                oUpgradeRadioButton.setSelected(true);
                break;
            case 1:
            case 12:
            case 13:
                if (oTaskSrcDstVersionCheck.getTaskTypeinfoIsUpgradeOrDowngrade(taskObj.getTaskTypeId())
                    && (oDowngradeRadioButtonForInitDB.isSelected() || oTaskSrcDstVersionCheck
                        .isTaskContainDeleteDBOperation(taskObj)))
                {
                    oDowngradeRadioButtonForInitDB.setSelected(true);
                }
                else
                {
                    oDowngradeRadioButtonForRecoverDB.setSelected(true);
                }
                break;
            default:
                oUpgradeRadioButton.setSelected(true);
                break;
        }
        
        // GridBagLayout with each control spanning two grid columns, at gridx 0, 2, 4 and 6 from
        // left to right.
        JPanel oUpgradeTypepanel = new JPanel();
        oUpgradeTypepanel.setName("RadioButtonPanel_deviceoperation.selectdevice");
        GridBagLayout oLayout = new GridBagLayout();
        oUpgradeTypepanel.setLayout(oLayout);
        
        oUpgradeTypepanel.add(oTaskType, 
            new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 12), 0, 0)
        );
        oUpgradeTypepanel.add(oUpgradeRadioButton, 
            new GridBagConstraints(2, 0, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 100, 0, 12), 10, 0)
        );

        if (oTaskSrcDstVersionCheck.getTaskTypeinfoIsUpgradeOrDowngrade(taskObj.getTaskTypeId()))
        {
            oUpgradeTypepanel.add(oDowngradeRadioButtonForInitDB, 
                new GridBagConstraints(4, 0, 2, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, iSizeForTaskTypeButton, 0, 12), 0, 0)
            );
            oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB, 
                new GridBagConstraints(6, 0, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, iSizeForTaskTypeButton, 0, 12), 0, 0)
            );
        }
    else
        {
        oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB, 
            new GridBagConstraints(4, 0, 2, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 100, 0, 12), 0, 0)
        );
        }

        oUpgradeTypepanel.add(oTaskType, oLayout.getConstraints(oTaskType));
        oUpgradeTypepanel.add(oUpgradeRadioButton, oLayout.getConstraints(oUpgradeRadioButton));

        if (oTaskSrcDstVersionCheck.getTaskTypeinfoIsUpgradeOrDowngrade(taskObj.getTaskTypeId()))
        {
            oUpgradeTypepanel.add(oDowngradeRadioButtonForInitDB, oLayout.getConstraints(oDowngradeRadioButtonForInitDB));
            oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB, oLayout.getConstraints(oDowngradeRadioButtonForRecoverDB));
            // The panel width follows the button width: 560 preferred and 520 bounds in the
            // narrower case, 740 and 680 otherwise. The single-button row uses 320 and 300.
            if (oTaskSrcDstVersionCheck.isInChina())
            {
                oUpgradeTypepanel.setPreferredSize(new Dimension(560, 21));
                oUpgradeTypepanel.setBounds(12, 18, 520, 16);
            }
            else
            {
                oUpgradeTypepanel.setPreferredSize(new Dimension(740, 21));
                oUpgradeTypepanel.setBounds(12, 18, 680, 16);
            }
        }
        else
        {
            oUpgradeTypepanel.add(oDowngradeRadioButtonForRecoverDB, oLayout.getConstraints(oDowngradeRadioButtonForRecoverDB));
            oUpgradeTypepanel.setPreferredSize(new Dimension(320, 21));
            oUpgradeTypepanel.setBounds(12, 18, 300, 16);
        }
        return oUpgradeTypepanel;
    }

    /**
     * Method Name: setActivateLevelToPanel Method Description: set Activate Level To Panel
     * 
     * @param targetVersionLabel
     */
    private void setActivateLevelToPanel(JLabel targetVersionLabel)
    {
        // Moves the target version label from x 380 to 327, and its field from x 486 width 125 to
        // x 433 width 113, so the activation label fits at x 615.
        targetVersionLabel.setBounds(327, 45, 100, 16);
        /**
         * Target Version Text Box
         */
        m_oTargetVerTxtField.setBounds(433, 43, 113, 20);

        // Creates the two activation widgets that the constructor repositions later when
        // packageFlag is true; before this call both fields are null.
        activateLevelLabel = new JLabel();
        activateLevelLabel.setText(this.oResourceManager.getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_LABEL"));
        activateLevelLabel.setBounds(615, 45, 100, 16);
        this.add(activateLevelLabel);

        m_oActivateLevelTxtField = new JTextField();
        m_oActivateLevelTxtField
                .setName("TaskMgmt_ViewSelecDeviceView_m_oActivateLevelTxtField");
        m_oActivateLevelTxtField.setBounds(715, 43, 152, 20);
        m_oActivateLevelTxtField.setEditable(false);
        // Device-level text is shown only when the upgrade level equals Task.DEVICE_LEVEL; any
        // other value shows the board-level text.
        if (m_oTaskDatobj.getUpgradeLevel() == Task.DEVICE_LEVEL)
        {
            m_oActivateLevelTxtField.setText(this.oResourceManager
                    .getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_DEVICE"));
        }
        else
        {
            m_oActivateLevelTxtField.setText(this.oResourceManager
                    .getResString("PACKAGE_DIFFUSION_ACTIVATION_LEVEL_BOARD"));
        }
        this.add(m_oActivateLevelTxtField);
    }

    /**
     * fillTaskInfo () : Method to take inforamtion from selected task object and fill on screen
     */
    private void fillTaskInfo()
    {

        // A null start or end time leaves that field blank, with no tooltip.
        if (null != m_oTaskDatobj.getStartTime())
        {
            // Formatted for display by DCTimeDateUtil.getLocaleDisplayTime; the tooltip repeats
            // the text so it can be read when the 126-pixel field cuts it off.
            final String strStartTime = DCTimeDateUtil.getLocaleDisplayTime(m_oTaskDatobj
                    .getStartTime());
            m_oStartTimeTxtField.setText(strStartTime);
            m_oStartTimeTxtField.setToolTipText(strStartTime);
        }

        if (null != m_oTaskDatobj.getEndTime())
        {
            final String strEndTime = DCTimeDateUtil.getLocaleDisplayTime(m_oTaskDatobj.getEndTime());
            m_oEndTimeTxtField.setText(strEndTime);
            m_oEndTimeTxtField.setToolTipText(strEndTime);
        }

        // The target version is set without a null check, unlike the times.
        m_oTargetVerTxtField.setText(m_oTaskDatobj.getTargetVersion());
        // Caret at 0 keeps the start of a long version string visible instead of its end.
        m_oTargetVerTxtField.setCaretPosition(0);
        m_oTargetVerTxtField.setToolTipText(m_oTaskDatobj.getTargetVersion());
    }

    /**
     * populateDeviceTabel () : Method to take device inforamtion from selected task object and fill on screen
     */
    @SuppressWarnings("unchecked")
    private void populateDeviceTabel()
    {
        // Reads the resources of the task's selected device type; rows follow the THashSet
        // iteration order, which is hash order, not insertion order.
        DeviceType oDevTypeInfo = m_oTaskDatobj.getSelectedDeviceType();
        THashSet<Resource> oResourceLst = oDevTypeInfo.getResources();
        Iterator<Resource> oResItor = oResourceLst.iterator();
        Vector oRowDatObj = null;
        Resource oResourceObj = null;

        while (oResItor.hasNext())
        {
            oResourceObj = oResItor.next();

            // resources of role type 3 that belong to a stack are not listed
            if (oResourceObj.getRoleType() != 3 || -1 == oResourceObj.getStackId())
            {
                // Values are added in the column order set in the constructor: name, IP, type
                // name, version.
                oRowDatObj = new Vector<Object>(5);
                oRowDatObj.add(oResourceObj.getDeviceName());
                oRowDatObj.add(oResourceObj.getDeviceIP());
                oRowDatObj.add(this.getDevTypeName(oResourceObj));
                oRowDatObj.add(oResourceObj.getDeviceVersion());
                this.m_oTableDefaultModel.addRow(oRowDatObj);
            }

        }

    }

    /**
     * Looks the device up by ID in DeviceInfoManagerImpl and returns its type info as text, or an
     * empty string when either the device or its type info is missing, so that cell shows blank.
     */
    private String getDevTypeName(Resource oResourceObj)
    {
        String strDevType = "";
        DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(
                oResourceObj.getDeviceID());
        if (oDeviceInfo != null)
        {
            DeviceTypeInfo m_iDevTypeInfo = oDeviceInfo.getDeviceTypeInfo();
            if (m_iDevTypeInfo != null)
            {
                strDevType = m_iDevTypeInfo.toString();
            }
        }
        return strDevType;

    }

}
