package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;

import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * This class is to show all the operation that selected for task as sub tree
 * 
 */
public class TaskDeviceOperationListPanel extends JPanel
{
	private static final long serialVersionUID = 4171852283742828004L;
	private Vector<List> m_oOperationSelected = new Vector<List>();

	private boolean m_bIsDeviceSelected = false;
	private GridLayout m_oGridLayout = null;
	private TaskSubOperationMainPanel m_oOprDetailsPanelInstance = null;
	private int m_iDevID = -1;
	private THashSet<Resource> m_oResList = null;
	private HashMap<Integer, HyperLinkLabel> m_oHyperLinkLabelMap = null;
	private int m_iCurrentRunningOprID = -1;
	private ITask m_oTask = null;
	private int m_bOprSelectedForDetails = -1;
	
	

	/**
	 * 
	 * Constructor
	 * 
	 */
	public TaskDeviceOperationListPanel()
	{
		m_oHyperLinkLabelMap = new HashMap<Integer, HyperLinkLabel>();
		initPanel();
	}
	
	/**
	 * This method is to initialize the panel
	 */
	private void initPanel()
	{
		m_oGridLayout = new GridLayout();
		setLayout(m_oGridLayout);
	}

	/**
	 * This method will be called when tree node is selected
	 * 
	 * @param oTaskObj task
	 * @param oEventObject event object
	 */
	public void onTreeNodeSelection(ITask oTaskObj,
			DCEventObject oEventObject)
	{
		DCDebugTracer
				.trace("[upgrade step] method TaskDeviceOperationListPanel#onTreeNodeSelection start");
		onTreeNodeSelection(oTaskObj, oEventObject, null);
		DCDebugTracer
				.trace("[upgrade step] method TaskDeviceOperationListPanel#onTreeNodeSelection end..");

	}

	/**
	 * This method will be called when tree node is selected
	 * 
	 * @param oTaskObj task
	 * @param oEventObject event object
	 * @param res
	 */
	public void onTreeNodeSelection(ITask oTaskObj,
			DCEventObject oEventObject, Resource res) // NO_UCD
	{
		m_iCurrentRunningOprID = -1;
		m_oTask = oTaskObj;
		if (oEventObject instanceof TaskEvent)
		{
			// check if event object of device resource then there is some
			// processing
			if (TaskEventID.DEVICE_SUB_OPR_NOTIFICATION == ((TaskEvent) oEventObject)
					.getTaskEventType())
			{
				// A notification for the task already shown only refreshes that operation's label
				// and the table, without rebuilding the panel.
				m_bIsDeviceSelected = true;
				if (oTaskObj.getTaskId() == ((TaskEvent) oEventObject)
						.getTaskID())
				{
					onResourceNotification(oEventObject);
					m_oTask = TaskDataModel.getInstance().getTask(
							((TaskEvent) oEventObject).getTaskID());
					return;
				}
				else
				{
					// An event for another task clears the device flag, so the rebuild below runs
					// in task mode.
					m_bIsDeviceSelected = false;// Reset
				}
			}
		}

		updateOprSelectedList();

		reInitPanel();

		updateTablepanel(res);
	}

	/**
	 * This method will update the selected resource and task list
	 */
	private void updateOprSelectedList()
	{
		List<ITaskDeviceOperation> oOprList = m_oTask
				.getSupportedOperation();
		int INDEX = 0;
		int iLen = oOprList.size();
		m_oOperationSelected.clear();
		m_oResList = m_oTask.getDeviceType().getResources();
		List<Object> oTemp = null;
		ITaskDeviceOperation oObj = null;
		for (int i = 0; i < iLen; i++)
		{
			oObj = oOprList.get(i);
			oTemp = oObj.getOperationIDnName();
			// Only selected operations with a non-empty name (index 0) are listed, kept in
			// getSupportedOperation order. Index 1 of each entry holds the Integer operation id.
			if (oObj.isSelected()
					&& null != oTemp
					&& 0 != ((String) oTemp.get(INDEX)).length())
			{
				m_oOperationSelected.add(oTemp);
			}
		}
	}

	/**
	 * This method is to update the table panel
	 * 
	 * @param res
	 */
	private void updateTablepanel(Resource res)
	{
		int INDEX = 1;
		if (m_bIsDeviceSelected)
		{
			// With no running operation the first selected operation is shown, so
			// m_oOperationSelected must hold at least one entry here.
			if ((-1) == m_iCurrentRunningOprID)
			{
				updateTable(
						((Integer) ((ArrayList) m_oOperationSelected.get(0))
								.get(INDEX)), res);
			}
			else
			{
				HyperLinkLabel oHyperLinkLabel = getHyperLinkLabel(m_iCurrentRunningOprID);
				oHyperLinkLabel.setText("<html><B>"
						+ oHyperLinkLabel.getText() + "</B></html>");
				updateTable(m_iCurrentRunningOprID, res);
			}
		}
		else
		{
			// Falls back to the first operation unless the user clicked one. That choice is kept
			// until reInitializeSelectedOpr resets it.
			if ((-1) == m_bOprSelectedForDetails)
			{
				updateTable(
						((Integer) ((ArrayList) m_oOperationSelected.get(0))
								.get(INDEX)), res);
			}
			else
			{
				updateTable(m_bOprSelectedForDetails, res);
			}
		}
	}

	/**
	 * This method is to initialize the selected variables
	 */
	public void reInitializeSelectedOpr()
	{
		// -1 means no operation was clicked, so the first selected operation is shown.
		m_bOprSelectedForDetails = - 1;
	}

	/**
	 * This method to reset the grid layout setting
	 */
	private void reInitializeLayoutSetting()
	{
		removeAll();
		m_oGridLayout.setRows(1);
		m_oGridLayout.setColumns(0);
		invalidate();
		// Rows come out as 1 + size - 1 = size, with one column. For example, 3 selected
		// operations give GridLayout(3, 1). With none it is GridLayout(0, 1), where zero rows
		// means as many as needed.
		setLayout(m_oGridLayout = new GridLayout(m_oGridLayout.getRows()
				+ m_oOperationSelected.size() - 1, 1));
		validate();
		repaint();
	}

	/**
	 * This method is to reinitialize the panel
	 */
	private synchronized void reInitPanel()
	{
		final int OPR_ID = 1;
		final int OPR_NAME = 0;
		reInitializeLayoutSetting();
		HyperLinkLabel oHyperLinkLabel = null;
		ArrayList<Object> oTemp = null;
		int iOprID = -1;
		// Not reset per iteration. In task mode with task state 0 it stays -1, which draws the
		// ready icon.
		int iOprStatus = -1;
		int iSize = m_oOperationSelected.size();
		boolean bSetCurOperIDForTaskLevel = false;
		int iCurInprogressOperID = -1;
		int iCurParseOperID = -1;
		for (int i = 0; i < iSize; i++)
		{
			oTemp = (ArrayList) m_oOperationSelected.get(i);
			iOprID = (Integer) oTemp.get(OPR_ID);
			// Labels are cached per operation id, so a label and its click listener survive
			// rebuilds until removeAllComponents clears the map.
			oHyperLinkLabel = getHyperLinkLabel(iOprID);
			oHyperLinkLabel.setText((String) oTemp.get(OPR_NAME));
			oHyperLinkLabel.setName(oHyperLinkLabel.getText() + "_Label_"
					+ "taskmgmt.view.common");

			if (m_bIsDeviceSelected)
			{
				// Requires a resource to exist for m_iDevID, because
				// getOprStatusForSelectedResource dereferences it.
				iOprStatus = getOprStatusForSelectedResource((Integer) oTemp
						.get(OPR_ID));
			}
			else
			{
				if (0 != m_oTask.getTaskProgressInfo().getState())
				{
					iOprStatus = getOprStatusForSelectedTask((Integer) oTemp
							.get(OPR_ID));
					if (1 == iOprStatus)
					{
						String str = oHyperLinkLabel.getText();
						oHyperLinkLabel.setText("<html><B>" + str + "</B></html>");
						// At task level the first in-progress operation in list order becomes the
						// running one.
						if (!bSetCurOperIDForTaskLevel)
						{
							bSetCurOperIDForTaskLevel = true;
							m_iCurrentRunningOprID = iOprID;
						}
					}
				}
			}
			oHyperLinkLabel.setOperationStatus(iOprStatus);
			oHyperLinkLabel.setOperationID(iOprID);
			int result = -1;
			if (m_bIsDeviceSelected)
			{
				result = getOprResultForSelectedDev(iOprID);
				oHyperLinkLabel.setIcon(getIconBasedOnStatus(iOprStatus,result));
			}
			else
			{
				result = getOprResultForSelectedTask(iOprID);
				oHyperLinkLabel.setIcon(getIconBasedOnStatus(iOprStatus,result));
			}
			
			// At device level the last in-progress operation is taken, and a paused (4) one only
			// when none is in progress.
			if (1 == iOprStatus&&m_bIsDeviceSelected)
				iCurInprogressOperID = iOprID;
			else if (4 == iOprStatus&&m_bIsDeviceSelected)
				iCurParseOperID = iOprID;

			add(oHyperLinkLabel);
			m_oHyperLinkLabelMap.remove(iOprID);
			m_oHyperLinkLabelMap.put(iOprID, oHyperLinkLabel);
		}
		if (-1 != iCurInprogressOperID)
			m_iCurrentRunningOprID = iCurInprogressOperID;
		else if(-1 != iCurParseOperID)
			m_iCurrentRunningOprID = iCurParseOperID;
				
		oHyperLinkLabel = null;
	}

	/**
	 * This method is to get the hyper link label for the operation, creating
	 * it if not yet cached
	 * 
	 * @param iOprID operation id
	 * @return HyperLinkLabel Object
	 */
	private HyperLinkLabel getHyperLinkLabel(int iOprID)
	{
		HyperLinkLabel oHyperLinkLabel = null;
		oHyperLinkLabel = m_oHyperLinkLabelMap.get(iOprID);
		// A new label is not cached here; reInitPanel stores it after adding it to the panel. The
		// listener is bound to this operation id for the label's lifetime.
		if (null == oHyperLinkLabel)
		{
			oHyperLinkLabel = new HyperLinkLabel();
			oHyperLinkLabel.addActionListener(new CustomActionListener(
					iOprID));
		}
		return oHyperLinkLabel;
	}

	/**
	 * error icon
	 */
	private static final ImageIcon ERROR_ICON = ResourceManager
	.getInstance().getImage("error2.gif");

	/**
	 * done icon
	 */
	private static final ImageIcon DONE_ICON = ResourceManager
			.getInstance().getImage("done.gif");
	/**
	 * ongoing icon
	 */
	private static final ImageIcon ONDO_ICON = ResourceManager
			.getInstance().getImage("ondo.gif");
	/**
	 * pause icon
	 */
	private static final ImageIcon PAUSE_ICON =  ResourceManager
			.getInstance().getImage("pause.gif");
	/**
	 * ready icon
	 */
	private static final ImageIcon READY_ICON = ResourceManager
			.getInstance().getImage("ready.gif");

	/**
	 * This is return an icon matching the status provided.
	 * 
	 * @param iOperationStatus int value
	 * @param result operation result
	 * @return icon matching the status
	 */
	private ImageIcon getIconBasedOnStatus(int iOperationStatus, int result)
	{
		ImageIcon oIcon = null;

		switch (iOperationStatus)
		{
			case 0:
				oIcon = READY_ICON;
				break;

			case 1:
				oIcon = ONDO_ICON;
				break;
			// Finished states share one icon choice: result 1 shows the error icon, and any other
			// result shows done.
			case 2:
			case 3:
				if (1 == result)
				{
					oIcon = ERROR_ICON;
				}
				else
				{
					oIcon = DONE_ICON;
				}
				break;

			case 4:
				oIcon = PAUSE_ICON;
				break;
			// Unknown statuses, including -1, show the ready icon.
			default:
				oIcon = READY_ICON;
		}

		return oIcon;
	}

	/**
	 * This method is to set the operation details panel instance
	 * 
	 * @param oOprDetailsPanel task sub operation main panel object
	 */
	public void setOperationDetailsPanelInstance(
			TaskSubOperationMainPanel oOprDetailsPanel)
	{
		m_oOprDetailsPanelInstance = oOprDetailsPanel;
	}

	/**
	 * This method is to set the value to determine if device node is selectd
	 * 
	 * @param isDeviceNodeSelected
	 */
	public void setNodeSelected(boolean isDeviceNodeSelected)
	{
		m_bIsDeviceSelected = isDeviceNodeSelected;
	}

	/**
	 * This method is to set the device id
	 * 
	 * @param iDevID
	 */
	public void setDeviceID(int iDevID)
	{
		m_iDevID = iDevID;
	}

	/**
	 * This method is to get the opration status for selected resource
	 * 
	 * @param iOprID operatio id
	 * @return operation status
	 */
	private int getOprStatusForSelectedResource(int iOprID)
	{
		DCDebugTracer
				.traceDetail("[Device Step] method getOprStatusForSelectedResource start");
		Resource oRes = getReource();

		// add for check device name
		DCDebugTracer.traceDetail("[Device Step] oRes ID"
				+ oRes.getDeviceID() + " oRes Name " + oRes.getDeviceName());

		ITaskSubOperation oTaskOprDetails = null;

		int iOprStatus = -1;

		oTaskOprDetails = oRes.getSubOprInfo(Integer.valueOf(iOprID));

		if (null != oTaskOprDetails)
		{
			iOprStatus = oTaskOprDetails.getOprStatus();
		}
		DCDebugTracer
				.traceDetail("[Device Step] method getOprStatusForSelectedResource end.. iOprStatus : "
						+ iOprStatus);

		return iOprStatus;
	}

	/**
	 * This method is to get the opration status for selected task
	 * 
	 * @param iOprID operatio id
	 * @return operation status
	 */
	private int getOprStatusForSelectedTask(int iOprID)
	{
		// Aggregates the status across all resources: any in-progress (1) wins, then any paused
		// (4), otherwise the status of the last resource visited. For example, [2, 4, 2] gives 4,
		// and [2, 3] gives 3.
		THashSet<Resource> oResList = m_oTask.getDeviceType().getResources();
		// This is not reset per resource, so a resource with neither progress nor result info
		// repeats the previous resource's status. If no resource has any info, the result is 0.
		int iOprStatus = 0;
		String strOprID = (OperationIdStore.getInstance())
				.getOperationStrId(iOprID);

		ResourceProgressInfo oResourceProgressInfo = null;
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;

		TIntArrayList oDevStateLst = new TIntArrayList();

		while (oResItor.hasNext())
		{
			oRes = oResItor.next();
			oResourceProgressInfo = oRes.getProgressInfo();
			if (null != oResourceProgressInfo
					&& strOprID.equals(oResourceProgressInfo
							.getCurrentOperationId()))
				iOprStatus = oResourceProgressInfo.getState();
			else
			{
				oResourceProgressInfo = oRes.getOprResultInfo(strOprID);
				if (null != oResourceProgressInfo)
				{
					iOprStatus = oResourceProgressInfo.getState();
				}
			}

			oDevStateLst.add(iOprStatus);

			if (1 != iOprStatus)
			{
				oDevStateLst.add(iOprStatus);
				continue;
			}
			else if (1 == iOprStatus && null != oResourceProgressInfo
					&& oResourceProgressInfo.getResult() < 0)
			{
				oDevStateLst.add(iOprStatus);
				break;
			}

		}

		if (oDevStateLst.contains(1))
		{

			return 1;
		}
		if (oDevStateLst.contains(4))
		{
			return 4;
		}

		return iOprStatus;
	}

	/**
	 * This method is to get the opration result for selected task
	 * 
	 * @param iOprID operatio id
	 * @return operation status
	 */
	private int getOprResultForSelectedTask(int iOprID)
	{
		DCDebugTracer.traceDetail("[Device Step] iOprID : " + iOprID);
		// A result of 2 on any resource wins, then 1. Otherwise the last result seen is returned,
		// or -1 when no resource has result info. For example, [0, 1, 0] gives 1.
		THashSet<Resource> oResList = m_oTask.getDeviceType().getResources();

		int iOprResult = -1;

		String strOprID = (OperationIdStore.getInstance())
				.getOperationStrId(iOprID);

		ResourceProgressInfo oResourceProgressInfo = null;
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;

		TIntArrayList oDevStateLst = new TIntArrayList();

		while (oResItor.hasNext())
		{
			oRes = oResItor.next();
			oResourceProgressInfo = oRes.getOprResultInfo(strOprID);

			if (null == oResourceProgressInfo)
				continue;
			iOprResult = oResourceProgressInfo.getResult();
			oDevStateLst.add(iOprResult);

			if (2 == oResourceProgressInfo.getResult())
				break;

		}

		if (oDevStateLst.contains(2))
		{
			return 2;
		}
		else if (oDevStateLst.contains(1))
		{
			return 1;
		}

		DCDebugTracer.traceDetail("[Device Step] iOprResult : " + iOprResult);
		return iOprResult;
	}

	/**
	 * This method is to get the operation result for selected device
	 * 
	 * @param iOprID operation id
	 * @return operation result status
	 */
	
	private int getOprResultForSelectedDev(int iOprID)
	{
		DCDebugTracer.trace("[Device Step] iOprID : " + iOprID);

		// Prefers getOprResultInfo and falls back to getResultForOperation. The value stays -1
		// when there is no resource or neither lookup finds info.
		int iOprResult = -1;

		Resource oRes = getReource();

		if (null != oRes)
		{
			DCDebugTracer
			.trace("getOprResultForSelectedDev:" + oRes);
			String strOprID = (OperationIdStore.getInstance())
					.getOperationStrId(iOprID);

			ResourceProgressInfo oResourceProgressInfo = null;

			oResourceProgressInfo = oRes.getOprResultInfo(strOprID);

			DCDebugTracer.trace("[Device Step] strOprID : " + strOprID);

			if (null != oResourceProgressInfo)
			{
				iOprResult = oResourceProgressInfo.getResult();
			}
			else
			{
				oResourceProgressInfo = oRes.getResultForOperation(strOprID);
				if (null != oResourceProgressInfo)
				{
					iOprResult = oResourceProgressInfo.getResult();
				}
				else
				{
					DCDebugTracer
							.trace("[Device Step] get ag by getResultForOperation() is null.");
				}
				DCDebugTracer
						.trace("[Device Step] getOperationStrId() get null,get ag by getResultForOperation()");

			}

			DCDebugTracer.trace("[Device Step] getOprResultInfo iOprResult : "
					+ iOprResult + "");
			// This second lookup only feeds the trace and never changes the returned result.
			oResourceProgressInfo = oRes.getResultForOperation(strOprID);
			if (null != oResourceProgressInfo)
				DCDebugTracer
						.trace("[Device Step] getResultForOperation iOprResult : "
								+ oResourceProgressInfo.getResult() + "");

		}
		DCDebugTracer.traceDetail("[Device Step] iOprResult : " + iOprResult);
		return iOprResult;

	}

	/**
	 * This method is to get the resource object related the specified device id
	 * 
	 * @return resource object
	 */
	private Resource getReource()
	{

		// Returns the resource whose device id matches. With no match it returns the last resource
		// iterated, and null only when the set is empty. m_oResList must already be filled by
		// updateOprSelectedList.
		Iterator<Resource> oResItor = m_oResList.iterator();
		Resource oRes = null;
		while (oResItor.hasNext())
		{
			oRes = oResItor.next();
			if (m_iDevID == oRes.getDeviceID())
				break;

		}
		return oRes;
	}

	/**
	 * This method is to update the operation details panel table
	 * 
	 * @param iCurrentOprID
	 */
	private void updateTable(int iCurrentOprID, Resource res)
	{
		final int OPR_ID = 1;
		switch (iCurrentOprID)
		{

			// -1 shows the first selected operation through the overload that takes no resource.
			case -1:
				m_oOprDetailsPanelInstance
						.updateOprDetailsTable(((Integer) ((ArrayList) m_oOperationSelected
								.get(0)).get(OPR_ID)).intValue());
				break;

			default:
				m_oOprDetailsPanelInstance.updateOprDetailsTable(
						iCurrentOprID, res);
				break;
		}
	}

	/**
	 * This method is to highlight the opearation label
	 */
	private void highLightCurrentOpr()
	{
		HyperLinkLabel oHyperLinkLabel = null;
		
		if (-1 != m_iCurrentRunningOprID)
		{
			oHyperLinkLabel = m_oHyperLinkLabelMap.get(m_iCurrentRunningOprID);
			String str = oHyperLinkLabel.getText();
			oHyperLinkLabel.setText("<html><B>" + str + "</B></html>");
		}
	}

	/**
	 * This method is to call when new resource notification is received
	 * 
	 * @param oEventObject event object
	 */
	public void onResourceNotification(DCEventObject oEventObject)
	{
		// The event source must be a Resource with non-null progress info.
		Resource oRes = (Resource) oEventObject.getSource();
		ResourceProgressInfo oResourceProgress = oRes.getProgressInfo();
		DCDebugTracer.trace("task device oplist panal on resource notify state "
						+ oResourceProgress.getState() + " result "
						+ oResourceProgress.getResult());
		int iOperationID = OperationIdStore.getInstance().getOperationId(
				oResourceProgress.getCurrentOperationId());

		
		m_iCurrentRunningOprID = iOperationID;
		// The label must already be cached by reInitPanel for this operation id, because the
		// lookup result is used without a null check.
		HyperLinkLabel oHyperLinkLabel = m_oHyperLinkLabelMap.get(m_iCurrentRunningOprID);
		// getState maps paused (4) to in-progress (1), so a paused notification gets the ongoing
		// icon and the highlight. State 2 and unknown states give -1, which draws the ready icon.
		int iState =getState(oResourceProgress);
		oHyperLinkLabel.setIcon(getIconBasedOnStatus(iState,oResourceProgress.getResult()));
		if(1==iState || 4 == iState)
			highLightCurrentOpr();
		else{
			String str = oHyperLinkLabel.getText();
			oHyperLinkLabel.setText(str);
		}
		updateTable(m_iCurrentRunningOprID, null);
	}
	
	private int getState(ResourceProgressInfo oResProg){
	
		int iOprStatus = -1;
		switch (oResProg.getState())
		{
			case 0:
				iOprStatus = 0;
				break;
			case 1:
				iOprStatus = 1;
				break;
			case 3:
				iOprStatus = 3;
				break;
			case 4:
				iOprStatus = 1;
				break;
			default:
		}
		return iOprStatus;
	}

	/**
	 * This method to do the cleanup of the object
	 */
	public void doCleanUp()
	{
		// After cleanup the collections and task are null, so the panel must not receive further
		// selections or notifications.
		if (null != m_oOperationSelected)
		{
			m_oOperationSelected.removeAllElements();
			m_oOperationSelected = null;
		}

		if (null != m_oGridLayout)
		{
			m_oGridLayout = null;
		}

		if (null != m_oOprDetailsPanelInstance)
		{
			m_oOprDetailsPanelInstance.doCleanUp();
		}

		if (null != m_oResList)
		{
			m_oResList.clear();
			m_oResList = null;
		}

		if (null != m_oHyperLinkLabelMap)
		{
			m_oHyperLinkLabelMap.clear();
			m_oHyperLinkLabelMap = null;
		}

		if (null != m_oTask)
		{
			m_oTask = null;
		}

	}

	/**
	 * This method is to remove all the components from panel
	 */
	public void removeAllComponents()
	{
		try
		{
			// Blocks the calling thread for 128 ms before clearing. An interrupt is traced and not
			// rethrown.
			Thread.sleep(128);
		}
		catch (InterruptedException e)
		{
			DCDebugTracer.trace(e);
		}
		// Clearing the cache means labels and listeners are created again on the next rebuild.
		if (null != m_oHyperLinkLabelMap)
			m_oHyperLinkLabelMap.clear();

		removeAll();
		DCFrameWorkUtil.updateUI(this);
	}

	/**
	 * 
	 * Custom Action Listener class
	 */
	class CustomActionListener implements ActionListener, Serializable
	{
		private static final long serialVersionUID = 7010879645338361138L;
		int iCurrentOprID = -1;

		/**
		 * 
		 * Constructor
		 * 
		 * @param iOprID operation id
		 */
		public CustomActionListener(int iOprID)
		{
			this.iCurrentOprID = iOprID;
		}

		/**
		 * This method is to perform operation on action listner
		 */
		@Override
		public void actionPerformed(ActionEvent oEvent)
		{
			// The table is updated before the choice is recorded, so later task-level rebuilds
			// keep showing this operation.
			updateTable(this.iCurrentOprID, null);
			m_bOprSelectedForDetails = this.iCurrentOprID ;
		}
	}
}
