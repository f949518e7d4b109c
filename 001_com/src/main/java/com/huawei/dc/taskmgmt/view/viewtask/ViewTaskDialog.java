/*
 * Builds a dialog that shows one task in view mode: a title naming the task group and task, a
 * first tab listing the task's devices, and one ViewBasePanel tab per selected operation. The
 * constructor runs its steps in a fixed order: title and null layout, an optional
 * Save/Preview/Print strip, the Close button, the tabbed pane, the offline marker, absolute
 * bounds, and finally the tabs. Sizes depend on task type: types 13, 4, 12, 5 and 3 get a
 * 923-pixel-wide dialog, and the others a 656-pixel one with room at the top for the report
 * buttons. The report buttons and their S, V and P shortcuts call same-named methods on a
 * SavePrintTaskReportUtil by reflection, and doCleanUp drops the objects the dialog holds.
 */
package com.huawei.dc.taskmgmt.view.viewtask;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.selectdevice.ViewSelecDevWithUpgradeType;
import com.huawei.dc.devicemanagement.deviceoperation.selectdevice.ViewSelectDevice;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.TaskDataModel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Used to display the task information for a selected (in task list) task in a
 * dialog. 显示任务的详细信息
 * 
 */
public class ViewTaskDialog extends DCModalDialog
{
    /**
     * The task being shown; the layout, title and tab code all read it, and doCleanUp clears it.
     */
    private ITask m_oTaskDataObj;

    private ResourceManager m_oResourceManager;

    /* Added for serializable interface */
    private static final long serialVersionUID = 1L;

    /**
     * The QTabbed pane for showing the operations
     */
    private JTabbedPane m_oTabbedPane;

    /**
     * The deviceSelection page of task option dialog
     */
    private ViewSelectDevice m_oViewSelectDevice;

    /**
     * Target of the Save, Preview and Print actions; the listeners read this field when they fire,
     * not when they are created.
     */
    private SavePrintTaskReportUtil savePrintTaskReportUtil;

    /**
     * Created after the Close button and before setBoundsForAllComponent, which reads its
     * selection state to choose sizes.
     */
    private JRadioButton m_isOffLineRadioBtn;

    
    public ViewTaskDialog(ITask oTaskDataObj) throws DCException
    {
        m_oResourceManager = ResourceManager.getInstance();

        m_oTabbedPane = new JTabbedPane();

        this.m_oTaskDataObj = oTaskDataObj;

        // The device panel is built here, but it is only added to the tabbed pane in
        // addOperationTabs, where it becomes the first tab.
        m_oViewSelectDevice = getDeviceSelectionPanel(oTaskDataObj);

        initViewDialog();

        savePrintTaskReportUtil = new SavePrintTaskReportUtil(this, oTaskDataObj);
        // Tasks in device domain 4 get no report buttons, so the strip at the top of the dialog
        // stays empty for them.
        if(4 != oTaskDataObj.getDeviceType().getDeviceDomain())
        {
            initDialogButtons();
        }
        
        // m_oCancelBtn is inherited; it has to be labelled and added here because
        // setBoundsForAllComponent positions it later.
        addCloseButton();
        initTabbedPane();
        
        m_isOffLineRadioBtn = new JRadioButton(ResourceManager.getInstance().
                getResString("CREATE_OFF_LINE_TASK_CHECK_BOX_TEXT"));
        m_isOffLineRadioBtn.setName("com.huawei.dc.taskmgmt.view.viewtask.ViewTaskDialog.m_isOffLineRadioBtn");
        m_isOffLineRadioBtn.setSelected(oTaskDataObj.getIsOffLineTask());
        // 创建按钮组，把单选按钮加进同一个按钮组，从而可以实现多个按钮中只能有一个按钮被选中
        ButtonGroup     group = new ButtonGroup();
        group.add(m_isOffLineRadioBtn);

        // The bounds depend only on the task type and the offline flag, so they can be set before
        // any tab exists.
        setBoundsForAllComponent();

        addOperationTabs();
        // The tabbed pane was already added in initTabbedPane; adding it again to the same
        // container moves it to the end of the child list instead of duplicating it.
        getContentPane().add(m_oTabbedPane);
        
        // The offline marker is shown only for offline tasks; for other tasks it is created but
        // never added.
        if (m_isOffLineRadioBtn.isSelected())
        {
            this.getContentPane().add(m_isOffLineRadioBtn);
        }

        // Repeats the call from initViewDialog now that setBounds has given the dialog its final
        // size, so the placement uses the real dimensions.
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        // F1 opens the help topic whose ID getCurrentContext returns.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }
    
    private void setBoundsForAllComponent()
    {
        // 差异升级对话框大小
        if ((m_oTaskDataObj.getTaskTypeId() == 13
                        || m_oTaskDataObj.getTaskTypeId() == 4
                        || m_oTaskDataObj.getTaskTypeId() == 12 || m_oTaskDataObj
                        .getTaskTypeId() == 5)
                        || m_oTaskDataObj.getTaskTypeId() == 3)
        {

            // tabbedPane 885, 385
            m_oTabbedPane.setBounds(16, 12, 885, 385);

            // In the wide layout the tab pane spans x 16 to 901 and y 12 to 397, and Close spans x
            // 822 to 902. With the offline marker at y=405 the dialog grows from 480 to 490 high
            // and Close moves from y=412 down to y=425.
            if (m_isOffLineRadioBtn.isSelected())
            {
                this.setBounds(100, 100, 923, 490);

                m_isOffLineRadioBtn.setBounds(12, 405, 540, 21);

                m_oCancelBtn.setBounds(822, 425, 80, 21);
            }
            else
            {
                this.setBounds(100, 100, 923, 480);

                m_oCancelBtn.setBounds(822, 412, 80, 21);
            }

        }
        // 普通对话框大小
        else
        {
            // tabbedPane
            m_oTabbedPane.setBounds(12, 42, 626, 438);

            // In the normal layout the tab pane starts at y=42, below the report strip at y 10 to
            // 35, and ends at y=480. The offline marker goes at y=487 and Close at y=512, making
            // the dialog 575 high; without the marker it is 555 high with Close at y=492.
            if (m_isOffLineRadioBtn.isSelected())
            {
                this.setBounds(100, 100, 656, 575);
    
                m_isOffLineRadioBtn.setBounds(12, 487, 540, 21);
                m_oCancelBtn.setBounds(558, 512, 80, 21);
            }
            else
            {
                this.setBounds(100, 100, 656, 555);
    
                m_isOffLineRadioBtn.setBounds(12, 492, 400, 21);
    
                m_oCancelBtn.setBounds(558, 492, 80, 21);
            }
        }
    }

    /**
     * Gets the device selection panel
     * 
     * @param oTaskDataObj
     *            - Task data model object
     * @return ViewSelectDevice - Device selection panel
     * 
     */
    private ViewSelectDevice getDeviceSelectionPanel(ITask oTaskDataObj)
    {
        ViewSelectDevice oSelectDevice = null;
        // A null content type selects the plain device view, and any other value selects the view
        // with upgrade type; both get the same component name.
        if (null == oTaskDataObj.getTaskContentType())
        {
            oSelectDevice = new ViewSelectDevice(oTaskDataObj);
            oSelectDevice.setName("TaskMgmt_ViewTaskDialog_oSelecdevice");
        }
        else
        {
            oSelectDevice = new ViewSelecDevWithUpgradeType(oTaskDataObj);
            oSelectDevice.setName("TaskMgmt_ViewTaskDialog_oSelecdevice");
        }
        return oSelectDevice;
    }

    /**
     * Add operations tabs depending on supported operations
     */
    private void addOperationTabs()
    {
        // The list is raw, and each element is cast to ITaskDeviceOperation in the loop, so an
        // element of another type throws ClassCastException.
        List oTaskOpLst = m_oTaskDataObj.getSupportedOperation();
        boolean isSelected = false;
        int iSizeOfLst = oTaskOpLst.size();
        ITaskDeviceOperation oTaskdev = null;
        JPanel oViewBasePanel = null;
        // tab of the selected devices
        m_oTabbedPane.addTab(m_oResourceManager.getResString("SELECTED_DEVICES"), null,
                        m_oViewSelectDevice, null);

        // add other operation tabs depending on the operations present
        // 添加任务下执行的操作
        for (int i = 0; i < iSizeOfLst; i++)
        {

            oTaskdev = (ITaskDeviceOperation) oTaskOpLst.get(i);

            if (oTaskdev.isSelected())
            {
                isSelected = true;
            }
            else
            {
                isSelected = false;
            }

            if (oTaskdev.isSelected())
            {
                // The list position i, not the tab position, is passed as the operation index, so
                // only the operation at position 0 gets no pause checkbox. Unselected operations
                // get no tab, so for example if operation 1 is unselected, operation 2 becomes tab
                // 2 (after the device tab at 0) but keeps index 2.
                oViewBasePanel = new ViewBasePanel(oTaskdev, i, m_oTaskDataObj);
                oViewBasePanel.setName("TaskMgmt_ViewTaskDialog_oViewBasePanel");
                if (isSelected)
                {
                    m_oTabbedPane.addTab(oTaskdev.getOperationName(), null, oViewBasePanel, null);
                }
            }
        }
    }

    /**
     * Initializes the tabbed pane for showing task data, device information,
     * task operations, etc.
     * 
     */
    private void initTabbedPane()
    {

        // Scroll layout keeps all tabs on one row with scroll arrows instead of wrapping them into
        // several rows.
        m_oTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        getContentPane().add(m_oTabbedPane);
    }

    /**
     * Initializes the buttons - Save, Preview, Print
     */
    private void initDialogButtons()
    {
        JButton saveBtn = new JButton();
        saveBtn.setName("TaskMgmt_ViewTaskDialog_saveBtn");
        saveBtn.setIcon(ResourceManager.getInstance().getImage("save.gif"));
        saveBtn.setToolTipText(m_oResourceManager.getResString("SAVE_REPORT"));
        // Each listener is shared by a button and its keystroke, so clicking Save and pressing S
        // run the same code.
        ActionListener saveActionListener = createActionListener("save");
        saveBtn.addActionListener(saveActionListener);
        KeyStroke sKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, 0);
        registerKeyBoardActionFor(sKeyStroke, saveActionListener);
        setButtonSize(saveBtn);

        JButton previewBtn = new JButton();
        previewBtn.setName("TaskMgmt_ViewTaskDialog_previewBtn");
        previewBtn.setToolTipText(m_oResourceManager.getResString("PREVIEW_REPORT"));
        previewBtn.setIcon(ResourceManager.getInstance().getImage("preview.gif"));
        ActionListener previewActionListener = createActionListener("preview");
        previewBtn.addActionListener(previewActionListener);
        KeyStroke vKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_V, 0);
        registerKeyBoardActionFor(vKeyStroke, previewActionListener);
        setButtonSize(previewBtn);

        JButton printBtn = new JButton();
        printBtn.setName("TaskMgmt_ViewTaskDialog_printBtn");
        printBtn.setToolTipText(m_oResourceManager.getResString("PRINT_REPORT"));
        printBtn.setIcon(ResourceManager.getInstance().getImage("print.gif"));
        ActionListener printActionListener = createActionListener("print");
        printBtn.addActionListener(printActionListener);
        KeyStroke pKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_P, 0);
        registerKeyBoardActionFor(pKeyStroke, printActionListener);
        setButtonSize(printBtn);

        JPanel l_buttonPnl = new JPanel();

        // FlowLayout with a 7-pixel gap lays out three 20-pixel buttons in 7+20+7+20+7+20+7 = 88
        // pixels, which fits the 200-pixel panel. The 25-pixel height ends above the tab pane at
        // y=42.
        l_buttonPnl.setBounds(8, 10, 200, 25);
        FlowLayout l_flowLayout = new FlowLayout(FlowLayout.LEFT);
        l_flowLayout.setHgap(7);
        l_buttonPnl.setLayout(l_flowLayout);
        l_buttonPnl.add(saveBtn);
        l_buttonPnl.add(previewBtn);
        l_buttonPnl.add(printBtn);
        getContentPane().add(l_buttonPnl);
    }

    /**
     * Initializes the Close button
     */
    private void addCloseButton()
    {
        m_oCancelBtn.setText(m_oResourceManager.getResString("CLOSE"));
        m_oCancelBtn.setName("TaskMgmt_ViewTaskDialog_m_oCancelBtn");
        getContentPane().add(m_oCancelBtn);
    }

    /**
     * setButtonSize method
     * 
     * @param button
     *            JButton
     */
    public void setButtonSize(JButton button)
    {
        // All three sizes are fixed at 20 by 20, so FlowLayout, which uses the preferred size,
        // lays the icon buttons out as squares.
        button.setMaximumSize(new Dimension(20, 20));
        button.setMinimumSize(new Dimension(20, 20));
        button.setPreferredSize(new Dimension(20, 20));
    }

    /**
     * Initializes the task dialog
     */
    private void initViewDialog()
    {
        // With a null layout, every child added later needs explicit bounds, which
        // setBoundsForAllComponent and initDialogButtons supply.
        this.getContentPane().setLayout(null);
        String taskGroupName = "";
        // The group is looked up for every task type, but only the default branch uses it.
        ITaskGroup oTaskGroup = TaskDataModel.getInstance().getTaskGroupForTaskOperation(
                        m_oTaskDataObj.getTaskTypeId());
        // Types 0, 1, 4, 5, 12 and 13 take their group name from resource strings; any other type
        // uses the name of the group found above.
        switch (m_oTaskDataObj.getTaskTypeId())
        {
        case 0:
            taskGroupName = m_oResourceManager.getResString("SOFTWARE_UPGRADE_TASK_GROUP2");
            break;
        case 1:
            taskGroupName = m_oResourceManager.getResString("SOFTWARE_DOWNGRADE_TASK_GROUP2");
            break;
        case 4:
            taskGroupName = m_oResourceManager.getResString("PACKAGE_UPDATE_TASK_GROUP");
            break;
        case 5:
            taskGroupName = m_oResourceManager.getResString("PACKAGE_DIFFUSION_UPDATE_TASK_GROUP");
            break;
        case 12:
            taskGroupName = m_oResourceManager
                            .getResString("PACKAGE_DIFFUSION_DOWNGRADE_TASK_GROUP");
            break;
        case 13:
            taskGroupName = m_oResourceManager.getResString("PACKAGE_DOWNGRADE_TASK_GROUP");
            break;
        default:
            taskGroupName = oTaskGroup.getTaskGroupName();
            break;
        }
        // The three values are passed as arguments 0, 1 and 2 to MessageFormat; the task name is
        // then appended in brackets, so a formatted "T" for task "Nightly" becomes "T [Nightly]".
        Object[] objArray =
        {
                m_oResourceManager.getResString("VIEW_TASK_DIALOG_TITLE_PREFIX"), taskGroupName,
                m_oResourceManager.getResString("VIEW_TASK_DIALOG_TITLE_SUFFIX")
        };

        synchronized (this)
        {
            String strTitle = MessageFormat.format(m_oResourceManager.getResString("VIEW_TASK_DIALOG_TITLE"),
                            objArray);
            StringBuffer strBufferTitle = new StringBuffer(strTitle);
            // Writes the task name to the title bar
            strBufferTitle.append(" [");
            strBufferTitle.append(m_oTaskDataObj.getTaskName());
            strBufferTitle.append(']');

            this.setTitle(strBufferTitle.toString());
        }

        // The dialog has no size yet at this point; the constructor repeats this call once the
        // bounds are set.
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    /**
     * Returns the current context ID, depending on which HTML help file will be
     * invoked.
     * 
     * @return String - The context ID.
     */
    @Override
    protected String getCurrentContext()
    {
        // The constructor reads this ID once, when it enables the F1 help key.
        return "HELP_ID_VIEW_TASK_DLG";
    }

    /**
     * It is used to create action listener for perform operation.
     * 
     * @param strMethodName
     * @return ActionListener
     */
    private ActionListener createActionListener(String strMethodName)
    {
        // The parameter is copied into a final local so the anonymous listener can capture it.
        final String strMethodName1 = strMethodName;
        ActionListener actionListener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                try
                {
                    // Looks up a public no-argument method by name. "save", "preview" and "print"
                    // must match method names on SavePrintTaskReportUtil. A missing method, or an
                    // exception from the method itself, is traced and shown in an error dialog.
                    savePrintTaskReportUtil.getClass().getMethod(strMethodName1).invoke(savePrintTaskReportUtil);
                }
                catch (Exception e)
                {
                    // Every failure, whichever action caused it, shows the same PRINT_ERROR_HALT
                    // message; the trace is the only detail kept. An exception thrown inside the
                    // invoked method arrives wrapped in an InvocationTargetException.
                    DCDebugTracer.trace(e);
                    DCOptionPane.showMessageDialog(ViewTaskDialog.this,
                                    m_oResourceManager.getResString("PRINT_ERROR_HALT"),
                                    m_oResourceManager.getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        return actionListener;
    }

    /**
     * Register the key strock for
     * event--save,preview,print
     * 
     * @param oKeyStroke
     *            - KeyStroke
     * @param oKeyHandler
     *            - ActionListener
     */
    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler)
    {
        // WHEN_IN_FOCUSED_WINDOW fires the plain letter key whenever the dialog window has focus,
        // whichever child holds it.
        this.rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Do clean up operations for this screen.
     */
    @Override
    public void doCleanUp()
    {
        // The tabs are removed while the pane is still referenced; the fields are then set to null
        // so the dialog lets go of the task, panels and report helper before the superclass
        // cleanup runs.
        m_oTabbedPane.removeAll();

        m_oTaskDataObj = null;
        m_oResourceManager = null;
        m_oTabbedPane = null;
        m_oViewSelectDevice = null;
        savePrintTaskReportUtil = null;

        super.doCleanUp();
    }

}
