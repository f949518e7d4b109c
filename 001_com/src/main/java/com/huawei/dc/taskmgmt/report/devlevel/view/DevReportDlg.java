/*
 * A modal dialog that collects file settings for a task's device check report and then starts
 * generating it. The constructor builds a TaskReportFileInfo with a timestamped default name and
 * hands it to a DevReportPanel. It then stacks a description label, the panel and the OK/Cancel
 * buttons. OK validates the panel, closes this dialog, shows a progress dialog on the event thread
 * and runs DevCheckReportCreater on a separate thread with the same file info, task and device
 * ids. Cancel only closes the dialog.
 */
package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.ReportProgressDlg;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.devlevel.DevCheckReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * DCDialog component for device report generation
 * 
 */

public class DevReportDlg extends DCModalDialog implements ActionListener {

    private static final long serialVersionUID = -5199969648259388545L;

    private static final String CANCEL_ACTION = "cancelAction";
    
    private static final String OK_ACTION = "okAction";

    private ResourceManager m_resMgr = ResourceManager.getInstance();
    
    /**
     * Device ids handed to the report creator. If the list is null or empty, no file info is
     * built.
     */
    private List<Integer> oDevIdList = null;
    
    private JPanel okCancelPanel = null;
    
    private JLabel oDescLabel = null;
    
    private ReportProgressDlg progressDlg = null;
        
    private static final int ROWHIGHT = 21;
    
    /**
     * Built by fillDevToReportInfoLst. The same object is given to the panel and later to the
     * report thread.
     */
    private TaskReportFileInfo oTaskReportFileInfo = null;
    
    private DevReportPanel devReportPanel = null;
    
    private ITask oTask = null;
    
    public DevReportDlg(ITask task, List<Integer> devIdLst, String dialogName) throws DCException{
    	super();
		
    	oTask = task;
        this.oDevIdList = devIdLst;
       
        this.setLayout(new GridBagLayout());
        
        // Must run before the panel is constructed, because the panel receives the file info built
        // here.
        fillDevToReportInfoLst();
        
        devReportPanel = new DevReportPanel(oTaskReportFileInfo);
        // Rows are stacked top to bottom: the description in row 0, the panel in row 1 taking the
        // extra space in both directions, and the buttons in row 2.
        this.add(getoDescLabel(), new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(                   12,              12, 12, 8), 0, 0));
        this.add(devReportPanel,  new GridBagConstraints(0, 1, 1, 1, 0.7, 0.7,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(                   5,               12, 0, 12), 0, 0));
        
        initOkCancelButtonPanel();
        this.add(okCancelPanel,   new GridBagConstraints(0, 2, 1, 1, 0.1, 
        		0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                new Insets(                   5,              12, 12, 8), 0, 0));
        
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), getCurrentContext());
      
        this.setTitle(dialogName);
        this.setSize(600, 400);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        this.setResizable(false);
    }

    
     /**
     * actionPerformed
     * 
     * @param e
     *            ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String strCmd = e.getActionCommand();
        
        // Commands are matched case-insensitively. Both checks run, but each button sets a
        // different command, so only one action fires.
        if (OK_ACTION.equalsIgnoreCase(strCmd)) {
            okActionPerformed();
        }

        if (CANCEL_ACTION.equalsIgnoreCase(strCmd)) {
            closeActionPerformed();
        }
        
    }

    public void closeActionPerformed() {
       this.closeDialog();
    }
    
    
    /**
     * closeDialog
     * 
     * Closes the Dialog
     */
    @Override
    public void closeDialog() {
        // setToNull runs before dispose and leaves devReportPanel null. Anything that needs the
        // panel must run before this.
        this.setToNull();
        this.dispose();
    }

    
    /**
     * Returns early on a null or empty id list, which leaves oTaskReportFileInfo null for the
     * panel. Otherwise, isolation tasks get a localized suffix in parentheses after the task type.
     * The file name is the localized default plus a yyyyMMddHHmmss timestamp. The entry is marked
     * selected with the default path and file type.
     */
    private void fillDevToReportInfoLst()
    {	
    	if((null == oDevIdList || true == oDevIdList.isEmpty()))
    	{
    		return;
    	}
    	
    	String strTaskType = "";
    	int taskType=oTask.getTaskTypeId();
    	strTaskType=TaskCommUtil.converTaskTypeToStr(taskType);
        if (IsolationCommonOperation.isIsolationTask(taskType))
        {
        	strTaskType = strTaskType + "("
        	+ ResourceManager.getInstance().getResString("ISOLATION_TASK_TYPE_POSTFIX") + ")";
        }

        String fileName = ResourceManager.getInstance().getResString("CHECK_REPORT_DEFAULT_FILE_NAME")+StringUtils.getStrNowTime("yyyyMMddHHmmss");        
        fileName = FileUtil.getFileName(fileName);
        
    	oTaskReportFileInfo = new TaskReportFileInfo(oTask.getTaskName(),
    		                                         strTaskType, fileName);
    	oTaskReportFileInfo.setSelect(true);
    	oTaskReportFileInfo.setFilePath(TaskReportFileInfo.getDefaultFilePath());
    	oTaskReportFileInfo.setFiletype(TaskReportFileInfo.getDefaultFileType());

    }

    @Override
    protected String getCurrentContext()
    {
    	return "HELP_TOPIC_TASK_VIEW_REPORT";
    }
  

    /**
     * Uses the button field inherited from DCModalDialog and creates it only if absent. This
     * dialog is added as its listener; the constructor is the only caller, so that happens once.
     */
    private void initCancelButton() {
        if (null == m_oCancelBtn) {
            m_oCancelBtn = new JButton();
        }
        m_oCancelBtn.setMaximumSize(new Dimension(90, ROWHIGHT));
        m_oCancelBtn.setMinimumSize(new Dimension(90, ROWHIGHT));
        m_oCancelBtn.setPreferredSize(new Dimension(90, ROWHIGHT));
        
        m_oCancelBtn.setText(m_resMgr.getResString("CANCEL_BTN"));
        m_oCancelBtn.setEnabled(true);
        m_oCancelBtn.setActionCommand(CANCEL_ACTION);
        m_oCancelBtn.addActionListener(this);
        m_oCancelBtn.setName("DevReportDlg_m_oCancelBtn");
    }
    
    /**
     * Each call reapplies the size and text to the same label instance.
     */
    public JLabel getoDescLabel() {
    	if (null == oDescLabel) {
    		oDescLabel = new JLabel();
        }
    	
    	oDescLabel.setMaximumSize(new Dimension(200, ROWHIGHT));
    	oDescLabel.setMinimumSize(new Dimension(200, ROWHIGHT));
    	oDescLabel.setPreferredSize(new Dimension(200, ROWHIGHT));
    	oDescLabel.setText(m_resMgr.getResString("GENERATE_CHECK_REPORT_DESC"));
    	oDescLabel.setName("DevReportDlg_oDescLabel");
    	
        return oDescLabel;
	}

	private void initOkButton() {
        if (null == m_oOKBtn) {
            m_oOKBtn = new JButton();
        }
        m_oOKBtn.setMaximumSize(new Dimension(90, ROWHIGHT));
        m_oOKBtn.setMinimumSize(new Dimension(90, ROWHIGHT));
        m_oOKBtn.setPreferredSize(new Dimension(90, ROWHIGHT));
        m_oOKBtn.setText(m_resMgr.getResString("OK_BTN"));
        m_oOKBtn.setEnabled(true);
        m_oOKBtn.setActionCommand(OK_ACTION);
        m_oOKBtn.addActionListener(this);
        m_oOKBtn.setName("DevReportDlg_m_oOKBtn");
    }

    /**
     * Function used to inilialise the Ok Cancel Button Panel
     */
    private void initOkCancelButtonPanel() {
        this.initOkButton();
        this.initCancelButton();
        okCancelPanel = new JPanel();
        okCancelPanel.setPreferredSize(new Dimension(800, 33));
        okCancelPanel.setMinimumSize(new Dimension(800, 33));
        okCancelPanel.setName("DevReportDlg_okCancelPanel");

        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        okCancelPanel.setLayout(flowLayout);

        okCancelPanel.add(m_oOKBtn);
        okCancelPanel.add(m_oCancelBtn);
    }

    /**
     * check report generation
     */
    public void okActionPerformed() {
       
    	DCDebugTracer.trace(this.getClass().getName() + " [device check report] okActionPerformed start");
       
    	// Validation must come before closeDialog, which clears devReportPanel. A true result
    	// means an error, and the dialog stays open.
    	boolean bHasError = devReportPanel.validateDataSelection();
    	
    	if(bHasError)
    	{
    		DCDebugTracer.trace(this.getClass().getName() + " [device check report] validateDataSelection error.");
    		return;
    	}
    	
    	final List<TaskReportFileInfo> taskReportInfoLst = new ArrayList<TaskReportFileInfo>();
    	taskReportInfoLst.add(oTaskReportFileInfo);
    	
    	// setToNull does not clear the file info, task or id list, so the report thread can still
    	// read them after the dialog closes.
    	closeDialog();
    	
    	String reportName = m_resMgr.getResString("GENERATE_TASK_REPORT_REPORT_DEFAULT_NAME");
    	String opeName = m_resMgr.getResString("OPERATION_RESOULT_SUTO_PROGRESS");
    	String strTitle = "";
    	// The title is still readable after dispose, and the progress dialog reuses it.
    	strTitle = getTitle();
       
    	progressDlg = new ReportProgressDlg(reportName, opeName);
    	DCHelpManager.getInstance().enableF1HelpKey(progressDlg.getContentPane(), this.getCurrentContext());
    	progressDlg.setTitle(strTitle);
       
    	progressDlg.setUserObject(taskReportInfoLst);
    	
       // Showing the progress dialog is queued on the event thread. Meanwhile the report runs on
       // its own thread, which receives the same progressDlg.
       SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run()
            {
                progressDlg.showDetailInfo();
                progressDlg.setVisible(true);
            }
        });
       
      Thread reportThread = new Thread()
       {
           @Override
           public void run()
           {
           	DevCheckReportCreater taskReportCreater = new DevCheckReportCreater(oTaskReportFileInfo, 
           			                                                                 oTask, oDevIdList, progressDlg);

           	taskReportCreater.createTasksReport();
           }
       };
       
       reportThread.setName("reportThread");
       reportThread.start();
       
       DCDebugTracer.trace(this.getClass().getName() + " [device check report] okActionPerformed end..");
       
    }
    
    /**
     * Releases the button panel and the report panel. closeDialog calls this, so it also runs when
     * OK starts a report.
     */
    public void setToNull()
    {
    	DCCleanupUtil.cleanupComponent(okCancelPanel);
    	okCancelPanel = null;
    	
    	if(null != devReportPanel){
    		devReportPanel.setToNull();
    	}
    	
    	devReportPanel = null;
    }
    
}
