package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.NumberTextField;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.LogInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskDeviceLogInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * This class implements the Panel for two Panels like Task Device Operation
 * Log and Isolation Operation Log. Has been reused to implement both the two
 * logs. Operations like updating the Log Info from device are generic, but
 * which notifications are processed differs between the two logs. Hence, a
 * flag is added to implement these operations.
 * 
 */

public class TaskDeviceOperationLogPanel extends JPanel implements
		ITaskNotificationListener, DCTreeEventListener
{
	/** The global SerialVersionUID for this class */
	private static final long serialVersionUID = 6014216003374227589L;
	/** The object of javax.swing.JEditorPane that shall hold the Log information */
	private JEditorPane m_oLogInformation = null;
	/** The object of javax.swing.JScrollPane that holds m_oLogInformation as its view */
	private JScrollPane m_oScrollPane = null;
	/** The object of javax.swing.JButton used while navigating the Log pages */
	private JButton m_oNextButton = null;
	/** The object of javax.swing.JButton used while navigating the Log pages */
	private JButton m_oPreButton = null;
	/** The object of javax.swing.JButton used to jump to the entered page */
	private JButton m_oGoToButton = null;
	/** The field holding the page number to jump to */
	private NumberTextField m_oGoToFiled = null;
	/**
	 * The object of javax.swing.JLabel holding information on
	 * (Current/Total)-Page(s)
	 */
	private JLabel m_oTotalPage = null;
	/**
	 * The object of java.swing.JPanel holding the javax.swing.JButton object to
	 * navigate between the pages
	 */
	private JPanel m_oButtonPanel = null;
	/**
	 * Start of the HTML Tags appended with Log information while added to
	 * m_oLogInformation
	 */
	private static final String HTML_START_TAG = "<html><head></head><body>";
	/** End of the HTML TAGS appended with Log information  */
	private static final String HTML_CLOSE_TAG = "</body></html>";
	/** Task ID, used to process the notifications */
	private int m_iTaskID = -1;
	/** Device ID, used to process the notifications */
	private int m_iDevID = -1;
	/** Stack ID, used to process the notifications */
	private int m_iStackID = -1;
	/**
	 * This attribute value is set to <b>true</b> if Isolation Operations Log,
	 * otherwise <b>false</b>. Specified from the Class Constructor while the
	 * object initialized
	 */
	boolean m_isIsolation = false;

	/**
	 * The resource whose log the navigation buttons page through. It is set on node selection, and
	 * it is null before that and after disposePanel.
	 */
	private Resource m_oCurrentResource = null;

	/**
	 * Constructor of the default type
	 */
	public TaskDeviceOperationLogPanel()
	{
		// Defaults to the task operation log, not the isolation log.
		this(false);
	}

	/**
	 * Constructor of the type taking flag as param to differentiate between the
	 * Task Operation Log and Isolation Operation Log
	 * 
	 * @param isIsolation
	 *            if true then created Log panel belongs to Isolation else
	 *            otherwise
	 */
	public TaskDeviceOperationLogPanel(boolean isIsolation)
	{
		m_isIsolation = isIsolation;
		// Registers before the panel is built. It stays registered until doCleanUp removes it.
		LogInfoNotifier.getInstance().addListenerToProcessResponse(this);
		initPanel();
	}

	private void initPanel()
	{
		this.setLayout(new BorderLayout());
		m_oLogInformation = new JEditorPane();
		m_oLogInformation.setContentType("text/html");
		m_oLogInformation.setEditable(false);
		m_oLogInformation.setName("Text_Area_taskmgmt.view.common");
		m_oScrollPane = new JScrollPane(m_oLogInformation);
		createButtonPanel();
		this.add(m_oScrollPane, BorderLayout.CENTER);
		this.add(m_oButtonPanel,BorderLayout.SOUTH);
	}

	private void createButtonPanel()
	{
		m_oButtonPanel = new JPanel();
		m_oButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		m_oButtonPanel.setName("TaskDeviceOperationLogPanel_ButtonPanel");
		m_oPreButton = new JButton(ResourceManager.getInstance().getResString(
				"NE_Operation_Log_Pre_Button"));
		m_oPreButton.setMinimumSize(new Dimension(60, 23));
		m_oPreButton.setName("TaskDeviceOperationLogPanel_PreButton");
		m_oPreButton.setEnabled(false);
		m_oNextButton = new JButton(ResourceManager.getInstance().getResString(
				"NE_Operation_Log_Next_Button"));
		m_oNextButton.setMinimumSize(new Dimension(60, 23));
		m_oNextButton.setName("TaskDeviceOperationLogPanel_NextButton");
		m_oNextButton.setEnabled(false);
		m_oGoToButton = new JButton(ResourceManager.getInstance().getResString(
				"NE_Operation_Log_Go_Button"));
		m_oGoToButton.setMinimumSize(new Dimension(60, 23));
		m_oGoToButton.setName("TaskDeviceOperationLogPanel_GoToButton");
		m_oGoToButton.setEnabled(false);
		m_oGoToFiled = new NumberTextField();
		m_oGoToFiled.setMinimumSize(new Dimension(60, 23));
		m_oGoToFiled.setPreferredSize(new Dimension(40, 23));
		m_oGoToFiled.setName("TaskDeviceOperationLogPanel_GoToFiled");
		m_oGoToFiled.setEnabled(false);
		m_oTotalPage = new JLabel();
		m_oTotalPage.setMinimumSize(new Dimension(60, 23));
		m_oTotalPage.setName("TaskDeviceOperationLogPanel_TotalPage");
		m_oButtonPanel.add(m_oPreButton);		
		m_oButtonPanel.add(m_oNextButton);		
		m_oButtonPanel.add(m_oGoToFiled);		
		m_oButtonPanel.add(m_oGoToButton);		
		m_oButtonPanel.add(m_oTotalPage);
		initCompnentAction();
	}

	/**
	 * Initialise all buttons actions
	 */
	private void initCompnentAction()
	{
		initPreButtonAction();
		initNextButtonAction();
		initGoToButtonAction();
	}

	private void initPreButtonAction()
	{
		m_oPreButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				if ((null != m_oCurrentResource)&&(m_oPreButton.isEnabled()))
				{					
					// The page is moved on the resource's own log object, then the whole page is
					// redrawn from it.
					m_oCurrentResource.getLogInfoObject().removeCurrentPage();
					addLogInformation(m_oCurrentResource);
				}
			}
		});
	}

	private void initNextButtonAction()
	{
		m_oNextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				if ((null != m_oCurrentResource)&&(m_oNextButton.isEnabled()))
				{					
					m_oCurrentResource.getLogInfoObject().addCurrentPage();
					addLogInformation(m_oCurrentResource);
				}
			}
		});
	}

	private void initGoToButtonAction()
	{
		m_oGoToButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				if ((null != m_oCurrentResource)&&(m_oGoToButton.isEnabled()))
				{
					String goToPage=m_oGoToFiled.getText();
					int goToPageNum=0;
					try
					{
						goToPageNum=Integer.parseInt(goToPage);
					}
					catch(NumberFormatException e)
					{
						// empty or non-numeric input is reported as an invalid page
						goToPageNum=0;
					}
					// Page 0, which also stands for unparsable input, and pages beyond the total
					// are rejected with an error dialog. Nothing is changed in that case.
					if (0 == goToPageNum
							|| goToPageNum > m_oCurrentResource
									.getLogInfoObject().getTotalPage())
					{
						DCOptionPane
								.showErrorDialog(
										null,
										ResourceManager
												.getInstance()
												.getResString(
														"NE_Operation_Log_ErrorPage"));
					}
					else
					{
						m_oCurrentResource
								.getLogInfoObject()
								.setCurrentPage(goToPageNum);
						addLogInformation(m_oCurrentResource);
					}
				}
			}
		});
	}

	/**
	 * This API is used to show the Log info of the given resource in the
	 * editor pane. The JLabel shall be holding information on CurrentPage of
	 * TotalPage(s).
	 * 
	 * @param oRes
	 *            object of {@link Resource}
	 */
	public void addLogInformation(Resource oRes)
	{
		StringBuffer str = new StringBuffer("");
		TaskDeviceLogInfo oTaskDeviceLogInfo = null;
		if (null != oRes)
		{
			oTaskDeviceLogInfo = oRes.getLogInfoObject();
			str.append(oTaskDeviceLogInfo.getLogInfo());						
			m_oTotalPage.setText(oTaskDeviceLogInfo.getPageContent());
			setButtonEnable(oTaskDeviceLogInfo.getCurrentPage(),
					oTaskDeviceLogInfo.getTotalPage());
			m_oButtonPanel.setVisible(true);
			if (oTaskDeviceLogInfo.getCurrentPage() == oTaskDeviceLogInfo
					.getCurrentPage())
			{
				// An empty log hides the navigation panel but still clears the pane.
				if (str.toString().equals(""))
				{
					m_oButtonPanel.setVisible(false);
				}
				setLogInfo(str.toString());
			}			
		}
		else
		{
			// With no resource, the pane is emptied and navigation is hidden.
			m_oButtonPanel.setVisible(false);
			setLogInfo(str.toString());			
		}
	}

	/**
	 * This API is used to stop listening for Log notifications and release the
	 * editor pane and scroll pane.
	 */
	public void doCleanUp()
	{
		LogInfoNotifier.getInstance().removeNotificationListener(this);
		if (null != m_oLogInformation)
		{
			m_oLogInformation.removeAll();
			m_oLogInformation = null;
		}
		if (null != m_oScrollPane)
		{
			m_oScrollPane = null;
		}
	}

	/**
	 * This API is used to clear the Log information and hide the page
	 * navigation panel.
	 */
	public void clearLogInforamtion()
	{
		setLogInfo("");
		m_oButtonPanel.setVisible(false);
	}

	/**
	 * A notification is processed only when its task kind matches this panel. The isolation panel
	 * drops events for unknown tasks, while the task panel accepts them.
	 */
	public void onTaskNotification(TaskEvent oEvent)
	{
		boolean isUpdateLogInfo = true;
		ITask oTask = TaskDataModel.getInstance().getTask(m_iTaskID);
		if (m_isIsolation)
		{
			if(null == oTask || !IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId()))
			{
				isUpdateLogInfo = false;
			}
		}
		else
		{
			if(null != oTask && IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId()))
			{
				isUpdateLogInfo = false;
			}
		}
		if (isUpdateLogInfo && oEvent.getSource() instanceof Resource)
		{
			Resource oRes = (Resource)oEvent.getSource();
			// Only the device and stack chosen in onTreeNodeSelection are shown. Until a node is
			// selected, the ids stay -1.
			if (m_iTaskID == oEvent.getTaskID() && m_iDevID == oRes.getDeviceID()
					&& m_iStackID == oRes.getStackId())
			{
				// Only the last page is rewritten as new log text arrives, so a user who has paged
				// back keeps reading the page they chose. The page label and buttons are still
				// refreshed below.
				if (oRes.getLogInfoObject().getCurrentPage() == oRes
						.getLogInfoObject().getLastPage())
				{
					setLogInfo(oRes.getLogInfoObject().getLogInfo());
				}
				m_oTotalPage.setText(oRes.getLogInfoObject().getPageContent());
				setButtonEnable(oRes.getLogInfoObject().getCurrentPage(), oRes.getLogInfoObject().getTotalPage());
				if(!m_oButtonPanel.isVisible())
				{
					m_oButtonPanel.setVisible(true);
				}
			}			
		}
	}
	
	private void updateLogUI()
	{
		// The scroll happens later on the event thread so that the maximum reflects the text just
		// set. The null check covers doCleanUp or disposePanel clearing the scroll pane before
		// this runs.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (null != m_oScrollPane)
				{
					m_oScrollPane.getVerticalScrollBar().setValue(
							m_oScrollPane.getVerticalScrollBar().getMaximum());
				}
				repaint();
			}
		});
	}

	public void onTreeInit(DCEventObject eventObject)
	{}

	public void onTreeNodeSelection(DCEventObject eventObject)
	{
		if(eventObject instanceof TaskEvent)
		{
			TaskEvent oTaskEvent = (TaskEvent) eventObject;
			// Isolation progress events reach this listener too. They are ignored so they don't
			// wipe the log being shown.
			if (TaskEventID.DC_UPDATE_ISOLATION_OPERATION_PROGRESS == oTaskEvent
					.getTaskEventType())
			{
				return;
			}
			// The old log is cleared before the source is examined, so a node type 3 selection or
			// a source that is not a resource leaves the pane empty.
			this.clearLogInforamtion();
			m_iTaskID = -1;
			m_iDevID = -1;
			m_iStackID = -1;
			m_oCurrentResource = null;
			Resource oRes = null;
			if (oTaskEvent.getSource() instanceof Resource)
			{
				oRes = (Resource) oTaskEvent.getSource();
			}else if((oTaskEvent.getSource() instanceof IsolationTaskInfoObj))
			{
				IsolationTaskInfoObj taskInfoObj=(IsolationTaskInfoObj)oTaskEvent.getSource();
				if(3==taskInfoObj.getNodeType())
				{
					return;
				}
				oRes = taskInfoObj.getResource();
			}
			else
			{
				oRes = null;
			}
			if (null != oRes)
			{
				// The resource's cached log is reset, and the ids are stored before the request,
				// so the reply's notification matches this selection.
				oRes.getLogInfoObject().setToGetOldData(false);  
				oRes.getLogInfoObject().clearLogInfo();
				m_iTaskID = oTaskEvent.getTaskID();
				m_iDevID = oRes.getDeviceID();
				m_iStackID = oRes.getStackId();
				m_oCurrentResource=oRes;
				ITask oTask = TaskDataModel.getInstance().getTask(m_iTaskID);
				if (null != oTask && oTask.isT2000Domain() && oRes.isBoard())
				{
					// Board logs are not requested for T2000 domain tasks
					DCDebugTracer.trace("DC::TaskOprDetailsController::"
							+ "onTreeNodeSelection::m_iTaskID = " + m_iTaskID
							+ ";deviceID = " + oRes.getDeviceID()
							+ ";deviceName = " + oRes.getDeviceName());
					// The ids are already updated here, so later notifications for this board are
					// still applied even though no request is sent.
					return;
				}
				else
				{
					// This request is asynchronous. The log is filled in later by
					// onTaskNotification.
					TaskAsynCommController.getInstance().getDeviceOperationLogs(oTaskEvent.getTaskID(), oRes.getDeviceID(),oRes.getStackId());				
				}
			}			
		}		
	}
	
	/**
	 * This API is used to set the JButton and the page field as Enabled/Disabled
	 * based on the Current & Total page sent in param.
	 * @param currentPage integer value denoting current page
	 * @param totalPage integer value denoting Total Page
	 */
	private void setButtonEnable(int currentPage,int totalPage)
	{
		// Previous is available only past page 1, and Next is unavailable only on the last page.
		if (currentPage > 1)
		{
			m_oPreButton.setEnabled(true);
		}
		else
		{
			m_oPreButton.setEnabled(false);
		}
		if (currentPage == totalPage)
		{
			m_oNextButton.setEnabled(false);
		}
		else
		{
			m_oNextButton.setEnabled(true);
		}
		// Jumping to a page is offered only when there is more than one page.
		if(totalPage>1)
		{
			m_oGoToFiled.setEnabled(true);
			m_oGoToButton.setEnabled(true);
		}
		else
		{
			m_oGoToFiled.setEnabled(false);
			m_oGoToButton.setEnabled(false);
		}
		// An empty field, or one above the total, is reset to the total page count. For example,
		// with 5 pages and 8 entered, the field shows 5.
		if((null!=m_oCurrentResource))
		{
			int iTotalPageNum = m_oCurrentResource.getLogInfoObject().getTotalPage();
			if(m_oGoToFiled.getText().equals("")||(m_oGoToFiled.getIntValue()>iTotalPageNum))
			{
				String strTotalPageNum="";
				try
				{
					strTotalPageNum=String.valueOf(iTotalPageNum);
					m_oGoToFiled.setText(strTotalPageNum);
				}
				catch(Exception e)
				{
					DCDebugTracer.trace(e);
				}
				
			}
		}
	}
	
	/**
	 * Drops the references only. The panel stays registered with LogInfoNotifier until doCleanUp
	 * is called.
	 */
	public void disposePanel()
	{
		m_oLogInformation = null;
		m_oScrollPane = null;
		m_oCurrentResource = null;
	}
	
	public void setToNULL()
	{
		disposePanel();
	}
	
	/**
	 * The text is wrapped in the HTML tags so the pane renders it as HTML.
	 */
	private void setLogInfo(String strLog)
	{
		DCDebugTracer.trace("TaskDeviceOperationLogPanel#setLogInfo Start:");
		String strHTMLTags = HTML_START_TAG +strLog+HTML_CLOSE_TAG;
		try
		{
			if (null != m_oLogInformation)
			{
				m_oLogInformation.setText(strHTMLTags);
			}
		}
		catch (Exception e)
		{
			DCDebugTracer.trace(e);			
			DCDebugTracer.trace("recreate m_oLogInformation and print : " + strHTMLTags);
			if (null != m_oLogInformation)
			{
				m_oScrollPane.remove(m_oLogInformation);
				m_oLogInformation.removeAll();
			}
			m_oLogInformation = null;
			m_oLogInformation = new JEditorPane();
			m_oLogInformation.setContentType("text/html");
			m_oLogInformation.setEditable(false);
			m_oLogInformation.setName("Text_Area_taskmgmt.view.common");
			m_oScrollPane.setViewportView(m_oLogInformation);
			m_oLogInformation.setText(strHTMLTags);
		}
		// Runs on both paths, so every update scrolls to the end and repaints.
		updateLogUI();
		DCDebugTracer.trace("TaskDeviceOperationLogPanel#setLogInfo End:");
	}
}
