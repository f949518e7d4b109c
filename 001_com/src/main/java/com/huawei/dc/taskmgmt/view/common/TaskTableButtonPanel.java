/*
 * Builds the button strip above the task table: a label showing the selected task's position, the
 * total and selected task counts and the last refresh time, plus New Task, Start, Pause, Continue,
 * Copy and Generate Report buttons. The label and buttons are created first, then placed on a
 * single GridBagLayout row. Every button starts disabled. checkButtonsStatus and the New Task
 * popup enable them later, based on the table selection, the added device types, the license state
 * and the user's privilege. Selection events from the task tree come in through
 * onTreeNodeSelection, which refreshes the label first and then the buttons. The start, pause,
 * copy and report actions go to the TaskMenuItemHandler built in the constructor. The Continue
 * action goes to whatever handler the framework's global task table panel holds.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * <p>Title: TaskTableButtonPanel</p>
 * <p>Description:
 * This class handles and holds
 * the buttons for NewTask, Start , Pause ,
 * Continue , Copy and GenerateReport action.
 * This class inherits JPanel and
 * implements DCTreeEventListener.
 * </p>
 */
public class TaskTableButtonPanel extends JPanel
    implements DCTreeEventListener
{

    private static final long serialVersionUID = 1L;

    /**
     * Source of the task tree table whose selection drives both the label text and the button
     * states; it is set to null by disposePanel.
     */
    private TaskTablePanel  m_oTaskTablePanel           ;

    private JLabel          m_oTaskCountLabel           ;

    /**
     * Localized MessageFormat pattern filled in refreshSelectedTaskCountLabel with four arguments:
     * selected index, total count, selected count and refresh time.
     */
    private String          m_strTaskCountText          ;

    private JButton         m_oNewTaskButton            ;

    private JButton         m_oStartTaskButton          ;

    private JButton         m_oPauseTaskButton          ;

    private JButton         m_oContinueTaskButton       ;

    private JButton         m_oCopyTaskButton           ;

    private JButton         m_oGenerateReportButton     ;

    /**
     * Shared handler for the button actions and the New Task popup items. It is built once in the
     * constructor for the same task table panel.
     */
    private TaskMenuItemHandler m_oTaskMenuItemHandler  ;

    /**
     * Context-menu manager for the task tree table. enableButtonForMultipleSelection reloads it
     * and copies each menu item's enabled state onto the matching button.
     */
    private TaskManagementPopupMenuManager
                            m_oPopupMenuManager         ;

    /**
     * Rebuilt on every New Task click, so its items always reflect the device types present at
     * that moment.
     */
    private JPopupMenu      m_oNewTaskPopupMenu         ;

    /**
     * Menu item map keyed by the TaskTablePopupMenuIDs strings. It stays null until the first New
     * Task click, so getMenuItemForID must not run before showPopupMenuForNewTask has filled it.
     */
    private HashMap         m_oTaskMenuItemMap          ;

    /**
     * Defaults to true and is only overwritten when the client is not single-client, so in
     * single-client mode the New Task button never depends on the privilege check.
     */
    boolean                 m_hasTaskMgrPrivilege = true;

    // Date/time of the last refresh, shown in the task count label
    private String           strdate = "";

    /**
     * Constructor
     * @param oTaskTablePanel       Task table panel
     */
    public TaskTableButtonPanel(TaskTablePanel oTaskTablePanel)
    {
        // The table panel must be stored before the handler and popup manager are built, because
        // both take their tree table from it.
        this.m_oTaskTablePanel      = oTaskTablePanel;

        m_oTaskMenuItemHandler      =
            new TaskMenuItemHandler(m_oTaskTablePanel);
        m_oPopupMenuManager         =
            new TaskManagementPopupMenuManager(
                this.m_oTaskTablePanel.getTaskTreeTable(),
                m_oTaskMenuItemHandler);

        // The layout is set before any add call so that addComponentsToPanel's GridBagConstraints
        // apply. The label must exist before the buttons' states are refreshed, and every
        // component must be created before addComponentsToPanel adds it.
        jbinit();
        createTaskCountLabel();
        createNewTaskButton();
        createStartTaskButton();
        createPauseTaskButton();
        createContinueTaskButton();
        createCopyTaskButton();
        createGenerateReportButton();
        addComponentsToPanel();

        // The privilege is read after the buttons are built, which is harmless because every
        // button is created disabled. It only affects the New Task button, through
        // changeNewTaskButtonStatus.
        if(!DCFrameWorkUtil.getIsSingleClient())
        {
            m_hasTaskMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(
                43871);
        }
    }

    /**
     * Creates New Task Button
     */
    private void createNewTaskButton()
    {
        ImageIcon oIcon =       ResourceManager.getInstance().
                            getImage("Down.gif");

        m_oNewTaskButton =      new JButton(
                                ResourceManager.getInstance().
                                getResString("TASK_NEW_TASK"), oIcon);
        m_oNewTaskButton.setToolTipText(ResourceManager.getInstance().
                                        getResString("TASK_NEW_TASK"));
        // Mnemonics give Alt-key shortcuts. Each button uses a different letter: N, r, a, i, p and
        // G.
        m_oNewTaskButton.setMnemonic('N');
        m_oNewTaskButton.setMinimumSize(new Dimension(120, 23));
        m_oNewTaskButton.setPreferredSize(new Dimension(120, 23));
        // Starts disabled; checkButtonsStatus or enableTaskMenuItems turns it on later.
        m_oNewTaskButton.setEnabled(false);
        // Places the text to the left of the down-arrow icon so the button reads as a drop-down.
        m_oNewTaskButton.setHorizontalTextPosition(SwingConstants.LEFT);
        m_oNewTaskButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    showPopupMenuForNewTask();
                }
            }
        );
    }

    /**
     * Shows the popup menu of the New Task button.
     */
    protected void showPopupMenuForNewTask()
    {
        // The menu definition is loaded fresh on each click, and the item map is then read from
        // the same singleton manager.
        PopupMenuManager oPopupMenuManager =
            PopupMenuManager.getInstance();
        m_oNewTaskPopupMenu    =
            oPopupMenuManager.load(m_oTaskMenuItemHandler,
                                        "taskmgmtpopupmenufornewtaskbutton");

        // The map has to be taken before enableTaskMenuItems runs, because every getMenuItemForID
        // call there looks items up in it.
        m_oTaskMenuItemMap = oPopupMenuManager.getMenuItemMap();
        enableTaskMenuItems();
        // The y offset equal to the button height opens the menu just below the button's lower
        // edge.
        m_oNewTaskPopupMenu.show(m_oNewTaskButton, 0, m_oNewTaskButton.getHeight());
    }

    /**
     * Enables or disables menu items based on the added device
     * types.
     */
    private void enableTaskMenuItems()
    {

        // Both the added device types and the device id list are passed to each support check
        // below.
        DeviceTypeInfo[] arrDeviceTypes = DCFrameWorkUtil.
            getDeviceInfoManager().getAddedDeviceTypes();
        int[] iDeviceIdLst = DCFrameWorkUtil.getDeviceInfoManager().getAddedDeviceIdLst();

        // The New Task button is enabled only when at least one device type has been added. An
        // empty or null array disables it, subject also to changeNewTaskButtonStatus's own
        // resource and privilege checks.
        if ( ( null != arrDeviceTypes )
                &&  ( 0 != arrDeviceTypes.length))
        {
            changeNewTaskButtonStatus(true);
        }
        else
        {
            changeNewTaskButtonStatus(false);
        }

        //sw upgrade downgrade task
        if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(
                10, arrDeviceTypes , iDeviceIdLst))
        {
            // Each task type follows the same pattern: if it is supported for the added devices,
            // its item is made visible and enabled; otherwise it is only hidden.
            getMenuItemForID(TaskTablePopupMenuIDs.SW_UPGRADE_DOWNGRADE_TASK)
                            .setVisible(true);
            getMenuItemForID(TaskTablePopupMenuIDs.SW_UPGRADE_DOWNGRADE_TASK)
                            .setEnabled(true);
        }
        else
        {
            getMenuItemForID(TaskTablePopupMenuIDs.SW_UPGRADE_DOWNGRADE_TASK).setVisible(false);
        }

        //set patch update
        if( TaskModelUtil.isTaskTypeSupportedForDeviceTypes(
                2, arrDeviceTypes,iDeviceIdLst) )
        {
            getMenuItemForID(TaskTablePopupMenuIDs.PATCH_UPDATE_TASK).setVisible(true);
            getMenuItemForID(TaskTablePopupMenuIDs.PATCH_UPDATE_TASK).setEnabled(true);
        }
        else
        {
            getMenuItemForID(TaskTablePopupMenuIDs.PATCH_UPDATE_TASK).setVisible(false);
        }

        //mimic task
        if( TaskModelUtil.isTaskTypeSupportedForDeviceTypes(
                3, arrDeviceTypes,iDeviceIdLst))
        {
            getMenuItemForID(TaskTablePopupMenuIDs.MIMIC_PACKAGE_UPDATE_TASK).setVisible(true);
            getMenuItemForID(TaskTablePopupMenuIDs.MIMIC_PACKAGE_UPDATE_TASK).setEnabled(true);
        }
        else
        {
        	getMenuItemForID(TaskTablePopupMenuIDs.MIMIC_PACKAGE_UPDATE_TASK).setVisible(false);
        }

        //package upgrade downgrade task
        if( TaskModelUtil.isTaskTypeSupportedForDeviceTypes(
                14, arrDeviceTypes , iDeviceIdLst) )
        {
        	getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_UPGRADE_DOWNGRADE_TASK).setVisible(true);
        	getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_UPGRADE_DOWNGRADE_TASK).setEnabled(true);
        }
        else
        {
        	getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_UPGRADE_DOWNGRADE_TASK).setVisible(false);
        }
        
        //package diffusion task
        if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(
                11, arrDeviceTypes , iDeviceIdLst))
        {
        	//package diffusion task control
        	if (LicenseMonitor.getInstance().isControlTran()) {
        		// When license control applies, the package diffusion item is shown only while the
        		// current license status is valid, and otherwise it is both hidden and disabled.
        		if (LicenseMonitor.getInstance().isCurrStatusValid()) {
        			getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK).setVisible(true);
        			getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK).setEnabled(true);
        		}else
        		{
        			getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK).setVisible(false);
        			getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK).setEnabled(false);
        		}
       		} else
       		{
       			// Without license control, a supported diffusion task is always offered.
       			getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK).setVisible(true);
       			getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK).setEnabled(true);
       		}
           
            
        }
        else
        {
        	getMenuItemForID(TaskTablePopupMenuIDs.PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK).setVisible(false);
        }

   		//olt_agent task
   		if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(
   				7, arrDeviceTypes , iDeviceIdLst))
   		{
   			// The OLT agent item is never shown in single-client mode. Elsewhere it is shown only
   			// with a valid license.
   			if(DCFrameWorkUtil.getIsSingleClient())
   			{
     			getMenuItemForID(TaskTablePopupMenuIDs.OLT_AGENT_UPGRADE_TASK).setVisible(false);
   			}else if(LicenseMonitor.getInstance().isCurrStatusValid())
   			{
       			getMenuItemForID(TaskTablePopupMenuIDs.OLT_AGENT_UPGRADE_TASK).setVisible(true);
       			getMenuItemForID(TaskTablePopupMenuIDs.OLT_AGENT_UPGRADE_TASK).setEnabled(true);
   			}else 
   			{
     			getMenuItemForID(TaskTablePopupMenuIDs.OLT_AGENT_UPGRADE_TASK).setVisible(false);
   			}
        	
            
        }
        else
        {
        	getMenuItemForID(TaskTablePopupMenuIDs.OLT_AGENT_UPGRADE_TASK).setVisible(false);
        }
    }

    public JMenuItem getMenuItemForID( String strMenuItemID )
    {
        // An ID that is not in the map gets a new detached JMenuItem, so setVisible and setEnabled
        // calls on it have no effect on the shown popup.
        JMenuItem tempMenu = null;
        if ( null != m_oTaskMenuItemMap.get(strMenuItemID) )
        {
            tempMenu = (JMenuItem)m_oTaskMenuItemMap.get(strMenuItemID);
        }else {
            tempMenu = new JMenuItem();
        }

        return tempMenu;
    }

    /**
     * Creates Start Task Button
     */
    private void createStartTaskButton()
    {
        // Start, Pause, Continue, Copy and Generate Report are plain text buttons with no icon.
        // Each is created disabled with its label also used as its tooltip.
        m_oStartTaskButton =    new JButton(
                                    ResourceManager.getInstance().
                                    getResString("START_TASK"));
        m_oStartTaskButton.setToolTipText(ResourceManager.getInstance().
                                          getResString("START_TASK"));
        m_oStartTaskButton.setMnemonic('r');
        m_oStartTaskButton.setMinimumSize(new Dimension(110, 23));
        m_oStartTaskButton.setPreferredSize(new Dimension(110, 23));
        // It stays disabled until enableButtonForMultipleSelection finds the START_TASK menu item
        // enabled.
        m_oStartTaskButton.setEnabled(false);
        m_oStartTaskButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    m_oTaskMenuItemHandler.startTask();
                }
            }
        );

    }

    /**
     * Creates Pause Task Button
     */
    private void createPauseTaskButton()
    {
        m_oPauseTaskButton =    new JButton(
                                    ResourceManager.getInstance().
                                    getResString("PAUSE_TASK"));
        m_oPauseTaskButton.setToolTipText(ResourceManager.getInstance().
                                          getResString("PAUSE_TASK"));
        m_oPauseTaskButton.setMnemonic('a');
        m_oPauseTaskButton.setMinimumSize(new Dimension(110, 23));
        m_oPauseTaskButton.setPreferredSize(new Dimension(110, 23));
        m_oPauseTaskButton.setEnabled(false);
        m_oPauseTaskButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    m_oTaskMenuItemHandler.pauseTask();
                }
            }
        );
    }

    /**
     * Creates Continue Task Button
     */
    private void createContinueTaskButton()
    {
        m_oContinueTaskButton   =
                                new JButton(
                                    ResourceManager.getInstance().
                                    getResString("CONTINUE_TASK"));
        m_oContinueTaskButton.setToolTipText(ResourceManager.getInstance().
                                          getResString("CONTINUE_TASK"));
        m_oContinueTaskButton.setMnemonic('i');
        m_oContinueTaskButton.setMinimumSize(new Dimension(120, 23));
        m_oContinueTaskButton.setPreferredSize(new Dimension(120, 23));
        m_oContinueTaskButton.setEnabled(false);
        m_oContinueTaskButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    // Unlike the other buttons, Continue uses the handler of the framework-wide
                    // task table panel rather than m_oTaskMenuItemHandler. It does nothing if that
                    // panel or its handler is null.
                    if( null != DCFrameWorkUtil.getTaskTablePanel() )
                    {
                        TaskTablePanel oTaskTablePanel = null;
                        TaskMenuItemHandler oMenuHandle = null;

                        oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
                        oMenuHandle = oTaskTablePanel.getTaskMenuItemHandler();

                        if ( null != oMenuHandle )
                        {
                            oMenuHandle.continueTask();
                        }
                    }
                }
            }
        );
    }

    /**
     * Creates Copy Task Button
     */
    private void createCopyTaskButton()
    {
        m_oCopyTaskButton =     new JButton(
                                    ResourceManager.getInstance().
                                    getResString("COPY_TASK"));
        m_oCopyTaskButton.setToolTipText(ResourceManager.getInstance().
                                         getResString("COPY_TASK"));
        m_oCopyTaskButton.setMnemonic('p');
        m_oCopyTaskButton.setMinimumSize(new Dimension(120, 23));
        m_oCopyTaskButton.setPreferredSize(new Dimension(120, 23));
        m_oCopyTaskButton.setEnabled(false);
        m_oCopyTaskButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    m_oTaskMenuItemHandler.copyTask();
                }
            }
        );
    }

    /**
     * Creates Generate Report Button
     */
    private void createGenerateReportButton()
    {
        m_oGenerateReportButton =
            new JButton(
                ResourceManager.getInstance().
                getResString("GENERATE_TASK_REPORT_BTN"));
        m_oGenerateReportButton.setToolTipText(ResourceManager.getInstance().
                getResString("GENERATE_TASK_REPORT_BTN"));
        m_oGenerateReportButton.setMnemonic('G');
        m_oGenerateReportButton.setMinimumSize(new Dimension(170, 23));
        m_oGenerateReportButton.setPreferredSize(new Dimension(170, 23));
        m_oGenerateReportButton.setEnabled(false);
        m_oGenerateReportButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    m_oTaskMenuItemHandler.generateReport();
                }
            }
        );
    }

    /**
     * Adds Buttons and Label to Panel
     */
    private void addComponentsToPanel()
    {
        // Every component sits in row 0, one column each, from 0 to 6. The label alone has weightx
        // 1.0 and fills BOTH, so it takes all extra width while the buttons keep their preferred
        // sizes.
        this.add(m_oTaskCountLabel,
                 new GridBagConstraints(0, 0, 1, 7, 1.0D, 0.0D
                                        , GridBagConstraints.WEST,
                                        GridBagConstraints.BOTH,
                                        new Insets(10, 12, 10, 0), 0, 0));
        this.add(m_oNewTaskButton,
                 new GridBagConstraints(1, 0, 1, 7, 0.0D, 0.0D
                                        , GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        new Insets(10, 12, 10, 0), 0, 0));
        this.add(m_oStartTaskButton,
                 new GridBagConstraints(2, 0, 1, 7, 0.0D, 0.0D
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.NONE,
                                        new Insets(10, 12, 10, 0), 0, 0));
        this.add(m_oPauseTaskButton,
                 new GridBagConstraints(3, 0, 1, 7, 0.0D, 0.0D
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.NONE,
                                        new Insets(10, 12, 10, 0), 0, 0));
        this.add(m_oContinueTaskButton,
                 new GridBagConstraints(4, 0, 1, 7, 0.0D, 0.0D
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.NONE,
                                        new Insets(10, 12, 10, 0), 0, 0));
        this.add(m_oCopyTaskButton,
                 new GridBagConstraints(5, 0, 1, 7, 0.0D, 0.0D
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.NONE,
                                        new Insets(10, 12, 10, 0), 0, 0));
        // The last button gets a right inset of 12 so it does not touch the panel's right edge.
        this.add(m_oGenerateReportButton,
                 new GridBagConstraints(6, 0, 1, 7, 0.0D, 0.0D
                                        , GridBagConstraints.EAST,
                                        GridBagConstraints.NONE,
                                        new Insets(10, 12, 10, 12), 0, 0));
    }

    /**
     * Initialise the panel with specific layout
     */
    private void jbinit()
    {
        // The panel is 45 pixels high, matching the label and leaving room for the 23-pixel
        // buttons with their 10-pixel top and bottom insets.
        this.setLayout(new GridBagLayout());
        this.setMaximumSize(new Dimension(1720, 45));
        this.setMinimumSize(new Dimension(1300, 45));
        this.setPreferredSize(new Dimension(1720, 45));
    }

    /**
     * Creates Label for the Task Count
     */
    private void createTaskCountLabel()
    {
        m_oTaskCountLabel =     new JLabel();
        m_oTaskCountLabel.setPreferredSize(new Dimension(580, 45));
        m_oTaskCountLabel.setMinimumSize(new Dimension(580, 45));
        // The text pattern must be loaded before refreshSelectedTaskCountLabel formats it.
        m_strTaskCountText =    ResourceManager
            .getInstance().getResString("LBL_SELECT_TASK_COUNT");
        // setRefreshDateTime already refreshes the label, so the next call formats the same text a
        // second time.
        setRefreshDateTime();
        refreshSelectedTaskCountLabel();
    }

    /**
     * Refreshes and applies the selected tasks checked
     * in the task table's text in the Tasks Count Label.
     */
    public void refreshSelectedTaskCountLabel()
    {
        // Guards calls that arrive before createTaskCountLabel has built the label.
        if(null == m_oTaskCountLabel)
            return;

        int iSelectedTaskCount = 0 ;

        int[] arrSelectedRows =
            m_oTaskTablePanel.getTaskTreeTable().getSelectedRows();

        // The count stays 0 when the table reports no selected rows array.
        if ( null != arrSelectedRows )
        {
            iSelectedTaskCount =
                TaskTableUtil.getSelectedTaskCount(m_oTaskTablePanel.getTaskTreeTable());
        }

        int iSelectedTaskIndex = 0;

        // The index is looked up only when something is selected. For example, with no selection
        // and 12 tasks, the arguments are "0", "12", "0" and the date.
        if(iSelectedTaskCount > 0)
        {
            iSelectedTaskIndex =
            	TaskTableUtil.getIndexOfTask( m_oTaskTablePanel.getTaskTreeTable() );
        }

        int iTaskCount =    TaskTableUtil.getTotalTaskCount( m_oTaskTablePanel.getTaskTreeTable() );

        // Each number is concatenated to a String first, so MessageFormat inserts it as text
        // without number formatting. For example, 1200 shows as "1200" rather than "1,200".
        String strDeviceCountMsg = MessageFormat.format(
                                m_strTaskCountText,
                                ""+iSelectedTaskIndex,
                                ""+iTaskCount,
                                ""+iSelectedTaskCount,
                                ""+strdate);

        // The message is passed through StringUtils.getHtmlString before being set as the label
        // text.
        m_oTaskCountLabel.setText(StringUtils.getHtmlString(strDeviceCountMsg));
    }

    public void onTreeInit(DCEventObject eventObject)
    {
    }

    /**
     * The label is refreshed first, then the buttons, both from the current selection.
     */
    public void onTreeNodeSelection(DCEventObject eventObject)
    {
        refreshSelectedTaskCountLabel();
        checkButtonsStatus();
    }

    /**
     * Checks and change the enable or disable
     * status of the buttons.
     */
    public void checkButtonsStatus()
    {
        // Returns quietly after disposePanel, which sets the table panel to null.
        if ( null == this.m_oTaskTablePanel )
        {
            DCDebugTracer.trace("checkButtonsStatus#m_oTaskTablePanel is null");
            return;
        }

        if ( null == this.m_oTaskTablePanel.getTaskTreeTable() )
        {
            return;
        }

        int[] arrSelectedRows =
            this.m_oTaskTablePanel.getTaskTreeTable().getSelectedRows();

        // With no selection or an empty table, only New Task can be enabled and the other five are
        // disabled.
        if(        null                     == arrSelectedRows
                || 0                        == arrSelectedRows.length
                || 0 == m_oTaskTablePanel
                    .getTaskTreeTable()
                    .getRowCount() )
        {
            changeNewTaskButtonStatus(true);
            changeButtonsStatus(false);
            return;
        }

        // Any non-empty selection goes to enableButtonForMultipleSelection, which handles one or
        // many selected rows.
        if ( 1 <= arrSelectedRows.length )
        {
            enableButtonForMultipleSelection();
            return;
        }

        changeNewTaskButtonStatus(true);
        changeButtonsStatus(false);
    }

    /**
     * Enables the buttons in the task category
     * based on single or multiple selection of
     * tasks in the task category.
     */
    private void enableButtonForMultipleSelection()
    {
        // If the selection contains anything other than tasks, the buttons fall back to the
        // no-selection state.
        if ( false == TaskTableUtil.isATaskOnlySelection( this.m_oTaskTablePanel.getTaskTreeTable() ) )
        {
            changeNewTaskButtonStatus(true);
            changeButtonsStatus(false);
            return;
        }

        try
        {
            // Reloads the context menu for the current selection. If loading fails, the buttons
            // fall back to the no-selection state instead of keeping stale states.
            m_oPopupMenuManager.load();
        }
        catch(Exception e)
        {
            changeNewTaskButtonStatus(true);
            changeButtonsStatus(false);
            return;
        }

        // Each button copies the enabled state of its matching context-menu item, so the buttons
        // and the right-click menu agree. For example, if PAUSE_TASK is disabled in the menu,
        // Pause is disabled here too.
        boolean isNewTaskEnabled =
            m_oPopupMenuManager.getMenuItemForID(
                    TaskTablePopupMenuIDs.NEW_TASK).isEnabled();
        DCFrameWorkUtil.enableComponent(m_oNewTaskButton, isNewTaskEnabled);

        boolean isStartTaskEnabled =
            m_oPopupMenuManager.getMenuItemForID(
                    TaskTablePopupMenuIDs.START_TASK).isEnabled();
        DCFrameWorkUtil.enableComponent(m_oStartTaskButton, isStartTaskEnabled);

        boolean isPauseTaskEnabled =
            m_oPopupMenuManager.getMenuItemForID(
                    TaskTablePopupMenuIDs.PAUSE_TASK).isEnabled();
        m_oPauseTaskButton.setEnabled(isPauseTaskEnabled);
        DCFrameWorkUtil.enableComponent(m_oPauseTaskButton, isPauseTaskEnabled);

        boolean isContinueTaskEnabled =
            m_oPopupMenuManager.getMenuItemForID(
                    TaskTablePopupMenuIDs.CONTINUE_TASK).isEnabled();
        DCFrameWorkUtil.enableComponent(m_oContinueTaskButton, isContinueTaskEnabled);

        boolean isCopyTaskEnabled =
            m_oPopupMenuManager.getMenuItemForID(
                    TaskTablePopupMenuIDs.COPY_TASK).isEnabled();
        DCFrameWorkUtil.enableComponent(m_oCopyTaskButton, isCopyTaskEnabled);

        boolean isGenerateReportEnabled =
            m_oPopupMenuManager.getMenuItemForID(
                    TaskTablePopupMenuIDs.GENERATE_REPORT).isEnabled();
        DCFrameWorkUtil.enableComponent(m_oGenerateReportButton, isGenerateReportEnabled);
    }

    /**
     * Disables the buttons present in the task category
     * (the given status is not used).
     * @param bEnable       button enable status
     */
    private void changeButtonsStatus(boolean bEnable)
    {
        // Generate Report and Copy are switched off along with Start, Pause and Continue. New Task
        // is handled separately in changeNewTaskButtonStatus.
        DCFrameWorkUtil.enableComponent(m_oStartTaskButton,         false);
        DCFrameWorkUtil.enableComponent(m_oPauseTaskButton,         false);
        DCFrameWorkUtil.enableComponent(m_oContinueTaskButton,      false);
        DCFrameWorkUtil.enableComponent(m_oGenerateReportButton,    false);
        DCFrameWorkUtil.enableComponent(m_oCopyTaskButton,          false);

    }

    /**
     * Changes the New Button's enable status.
     * @param bEnable       button enable status
     */
    private void changeNewTaskButtonStatus(boolean bEnable)
    {
        // With no resources in the system, the button is disabled whatever the request.
        if (  DeviceInfoManagerImpl.getInstance().isHaveResourceInSys() )
        {
            // Both the request and the privilege must be true. For example, a request of true with
            // m_hasTaskMgrPrivilege false leaves the button disabled.
            DCFrameWorkUtil.enableComponent(m_oNewTaskButton, bEnable && m_hasTaskMgrPrivilege);
        }
        else
        {
            DCFrameWorkUtil.enableComponent(m_oNewTaskButton, false);
        }
    }

    /**
     * Enables or disables the continue task button.
     * @param bEnable       button enable status
     */
    public void enableContinueTaskBtn(boolean bEnable)
    {
        // This is a no-op if the Continue button has not been created yet.
        if ( null != m_oContinueTaskButton )
        {
            m_oContinueTaskButton.setEnabled(bEnable);
        }
    }

    public void disposePanel()
    {
        // After this call, refreshSelectedTaskCountLabel and enableTaskMenuItems must not be used,
        // since both read the fields cleared here.
        m_oTaskTablePanel           = null;
        m_oPopupMenuManager         = null;
        m_oNewTaskPopupMenu         = null;

        // The map is cleared before its reference is dropped, emptying the map object returned by
        // the popup manager.
        if ( null != m_oTaskMenuItemMap )
        {
            m_oTaskMenuItemMap.clear();
        }

        m_oTaskMenuItemMap          = null;
    }
    
    /**
     * Stores the current date and time string, then redraws the label so the new time appears at
     * once.
     */
    public void setRefreshDateTime() {
        strdate = DeviceTableUtil.getCurDateTimeStr();
        refreshSelectedTaskCountLabel();
    }

}
