/*
 * Lists the operations of the task or device node selected in the isolation task tree, as
 * clickable labels laid out one per grid row. onTreeNodeSelection routes each TaskEvent. A task
 * node first triggers an asynchronous request, and its list is built when a task operation details
 * event arrives. A device node's list is fetched synchronously. Progress events restyle the
 * existing labels, and any other node clears the panel. Labels are cached per operation ID and
 * reused across rebuilds. m_iTaskId, m_iDevId, m_oSelectedTaskInfoObj and m_currSelectedOprId form
 * the shared state that decides what is on screen and which operation's details the linked details
 * panel shows.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.isolation.IUpdateIsolationOperationDetailsInfo;
import com.huawei.dc.taskmgmt.isolation.model.IsolationDevOprDetailInfoObj;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.common.HyperLinkLabel;

import gnu.trove.THashSet;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * 该类负责显示隔离任务节点或设备节点的操作列表.
 */
public class IsolationOperationListPanel extends JPanel implements DCTreeEventListener
{
	/**
	 * default SerialVersionUID.
	 */
	private static final long serialVersionUID = -4289154375712329164L;
	
	/**
	 * Task and device IDs of the list now shown; -1 means none, and they let a repeated selection
	 * of the same node skip the rebuild.
	 */
	private int m_iTaskId = -1;
	
	private int m_iDevId = -1;
	
	/**
	 * Cache of labels keyed by operation ID; each label's click listener is bound to that ID when
	 * it is created.
	 */
	private HashMap<Integer,HyperLinkLabel> m_oHyperLinkLabelMap = null;
	
	/**
	 * Starts with 7 rows, and each rebuild resets the row count to the number of operations
	 * listed.
	 */
	private GridLayout m_gridLayout;
	
	/**
	 * Set through setOperationDetailsPanel; it is used without a null check, so it must be set
	 * before any selection event.
	 */
	private IUpdateIsolationOperationDetailsInfo m_oOprDetailsPanel;
	
	/**
	 * The node from the latest event; click listeners and progress updates use it as the target
	 * for details.
	 */
	private IsolationTaskInfoObj m_oSelectedTaskInfoObj;
	
	/**
	 * ID of the operation whose details are currently shown; progress updates for task nodes send
	 * it back to the details panel.
	 */
	private int m_currSelectedOprId = -1;
	
	/**
	 * Constructor.
	 */
	public IsolationOperationListPanel()
	{
		super();
		m_gridLayout = new GridLayout(7,1);
		this.setLayout(m_gridLayout);
		m_oHyperLinkLabelMap = new HashMap<Integer, HyperLinkLabel>(7);
	}
	
	/**
	 * 选中节点变化时,重新获取并显示该设备的操作列表.
	 * @param oSelectedTaskInfoObj IsolationTaskInfoObj
	 */
	private void updateDevOperationLst(IsolationTaskInfoObj oSelectedTaskInfoObj)
	{
		// A task node counts as the same when only its task ID matches, and a device node when
		// both task and device IDs match; if it is the same, nothing is changed.
		boolean isSame = false;
		if(IsolationTaskInfoObj.TASK_NODE == oSelectedTaskInfoObj.getNodeType())
		{
			if(m_iTaskId == oSelectedTaskInfoObj.getTaskId())
			{
				isSame = true;	
			}
		}
		else
		{
			if(m_iTaskId == oSelectedTaskInfoObj.getTaskId() 
				&& m_iDevId == oSelectedTaskInfoObj.getDevId())
			{
				isSame = true;
			}
		}
		if(!isSame)
		{
			this.removeAll();
		
			m_iTaskId = oSelectedTaskInfoObj.getTaskId();
			m_iDevId = oSelectedTaskInfoObj.getDevId();
			
			// The device's type info chooses the localized text for each operation name.
			DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(m_iDevId);
            List<IsolationDevOprDetailInfoObj> oprDetailsLst = null;
            try
            {
            	// Synchronous call, so the UI thread waits for the operation details of this task
            	// and resource.
            	oprDetailsLst = TaskSyncCommController.getInstance().getIsolationDevOperationDetails(m_iTaskId,
                                                                               oSelectedTaskInfoObj.getResource());
            }
            catch(DCException e)
            {
            	// On failure the IDs are reset to -1, so selecting the same node again retries the
            	// fetch; the panel stays empty.
            	DCDebugTracer.trace(e);
            	m_iTaskId = -1;
            	m_iDevId = -1;
            	return ;
            }
            if(null != oprDetailsLst)
            {
                int iOprCount = oprDetailsLst.size();
                
                // Fits the grid to the operation count: three operations give three rows, one
                // label each, in list order.
                if(m_gridLayout.getRows() != iOprCount)
                {
                	m_gridLayout.setRows(iOprCount);
                }
                IsolationDevOprDetailInfoObj tmpOprDetails = null;
                
                // The first operation in the list becomes the default entry shown in the details
                // panel.
                String strFirstOprId = "";
                for(int i = 0; i < iOprCount; i++)
                {
                    tmpOprDetails = oprDetailsLst.get(i);
                    DCDebugTracer.trace("DC::IsolationOperationListPanel.updateDevOperationLst(taskId = " 
                                        + m_iTaskId  + ", devId = " + oSelectedTaskInfoObj.getDevId() 
                                        + ", devName = " + oSelectedTaskInfoObj.getResName() + ", operationName = " 
                                        + tmpOprDetails.getName() + ", status = " + tmpOprDetails.getStatus() 
                                        + ", result = " + tmpOprDetails.getResult());
                    
                    // Converts the operation name into the integer ID used as the label cache key
                    // and for click handling.
                    int iOprId = OperationIdStore.getInstance().getOperationId(tmpOprDetails.getName());
                     HyperLinkLabel tmpLinkLbl = getHyperLinkLabel(iOprId);
                    
                    if(0 == i)
                    {
                        strFirstOprId = tmpOprDetails.getName();
                    }
                    
                    tmpLinkLbl.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationDevOperationListPanel." 
                                       + tmpOprDetails.getName() + "LinkLbl");
                    tmpLinkLbl.setText(ResourceManager.getInstance().getResString(oDevInfo.getDeviceTypeInfo(),tmpOprDetails.getName()));
                    tmpLinkLbl.setOperationID(iOprId);
                    tmpLinkLbl.setOperationStatus(tmpOprDetails.getStatus());                    
                    
                    tmpLinkLbl.setIcon(getIconBasedOnStatus(tmpOprDetails.getStatus(), tmpOprDetails.getResult()));
                    this.add(tmpLinkLbl);
                }
                m_currSelectedOprId = OperationIdStore.getInstance().getOperationId(strFirstOprId); //设置正在显示详细信息面板的操作的操作ID
               
                // refresh is false here because this is a new selection rather than a progress
                // update.
                m_oOprDetailsPanel.updateOprDetailsInfo(strFirstOprId,oSelectedTaskInfoObj,false);
                DCFrameWorkUtil.updateUI(this);
            }
		}
	}
	
	/**
	 * Only sends the request for task level results; the list itself is built when an event of
	 * type DC_UPDATE_ISOLATION_TASK_OPERATION_DETAILS reaches onTreeNodeSelection.
	 */
	private void getTaskOperationLst(IsolationTaskInfoObj oSelectedTaskInfoObj)
	{
		ITask oTask = TaskDataModel.getInstance().getTask(oSelectedTaskInfoObj.getTaskId());
		THashSet<Resource> oResList = oTask.getDeviceType().getResources();
		TaskAsynCommController.getInstance().getTaskLevelDevOprResultDetails(oTask.getTaskId(), oResList);
	}
	
	/**
	 * 更新列表中对应任务操作的状态信息.
	 * @param oSelectedTaskInfoObj IsolationTaskInfoObj
	 * @param isCreate boolean
	 */
	private void updateTaskOperationLst(IsolationTaskInfoObj oSelectedTaskInfoObj, boolean isCreate)
	{	
		// With isCreate the panel is cleared and re-bound to the task; without it, m_iTaskId must
		// already name the task, and the cached labels are restyled in place.
		if(isCreate)
		{
			this.removeAll();
			m_iTaskId = oSelectedTaskInfoObj.getTaskId();
			m_iDevId = -1;
			
		}
		ITask oTask = TaskDataModel.getInstance().getTask(m_iTaskId);
		List<ITaskDeviceOperation> oOprList = oTask.getSupportedOperation();
		int iLen = oOprList.size();
		ITaskDeviceOperation oObj = null;
		
		Vector<HyperLinkLabel> linkLblVec =  new Vector<HyperLinkLabel>();
		int iOprStatus = -1;
		
		boolean isFirst = true;
		String strFirstOprId = "";
		
		for(int i = 0; i < iLen; i++)
		{
			oObj = oOprList.get(i);
			// Only operations marked as selected on the task get a label.
			if(oObj.isSelected())
			{
				HyperLinkLabel oHyperLinkLabel = getHyperLinkLabel(oObj.getOperationId());
				
				if(isFirst)
				{
					strFirstOprId = oObj.getOperationIdString();
					isFirst = false;
				}
				
				// The text is reset from the plain name on every pass, so bold from an earlier
				// state 1 disappears once the state changes.
				oHyperLinkLabel.setText(oObj.getOperationName());
				oHyperLinkLabel.setName("com.huawei.dc.taskmgmt.isolation.view." 
						+ "IsolationDevOperationListPanel." + oObj.getOperationName() + "LinkLbl");
				
				// Combines the state of this operation across all of the task's resources.
				iOprStatus = getOprStatusForSelectedTask(oTask,oObj.getOperationId());
				// State 1 is shown by wrapping the text in HTML bold.
				if(1 == iOprStatus)
				{
					String str = oHyperLinkLabel.getText();
	                oHyperLinkLabel.setText("<html><B>"+str+"</B></html>");
				}
				
			    oHyperLinkLabel.setOperationID(oObj.getOperationId());
				oHyperLinkLabel.setOperationStatus(iOprStatus);
				
				oHyperLinkLabel.setIcon(getIconBasedOnStatus(iOprStatus,
						getOprResultForSelectedTask(oTask,oObj.getOperationId())));
				
				if(isCreate)
				{
				   linkLblVec.add(oHyperLinkLabel);	
				}
			}						
		}
		
		if(isCreate)
		{
			// Labels are collected first and added only after the loop, so the grid rows can be
			// set to their count before adding.
			int iOprCount = linkLblVec.size();
			if(m_gridLayout.getRows() != iOprCount)
			{
				m_gridLayout.setRows(iOprCount);
			}
			for(int i = 0; i < iOprCount; i++)
			{
				this.add(linkLblVec.get(i));
			}
			linkLblVec.clear();
			m_currSelectedOprId = OperationIdStore.getInstance().getOperationId(strFirstOprId); //设置正在显示详细信息面板的操作的操作ID
			
			m_oOprDetailsPanel.updateOprDetailsInfo(strFirstOprId,oSelectedTaskInfoObj,false);
		}
		
		// Runs in both modes, so in-place restyling is redrawn as well.
		DCFrameWorkUtil.updateUI(this);
		
	}
	
	/**
	 * 获取指定操作ID对应的超链接标签.
	 * @param iOprID int 操作ID
	 * @return HyperLinkLabel 超链接GUI标签
	 */
	private HyperLinkLabel getHyperLinkLabel(int iOprID)
	{
		// Reuses the label already cached for the ID, or creates one with a listener bound to that
		// ID, so each operation ID keeps the same label instance.
		HyperLinkLabel oHyperLinkLabel = null;
		
		oHyperLinkLabel = m_oHyperLinkLabelMap.get(iOprID);
		
		if(null == oHyperLinkLabel)
		{
		    oHyperLinkLabel = new HyperLinkLabel();
		    oHyperLinkLabel.addActionListener(new CustomActionListener(iOprID));
		    m_oHyperLinkLabelMap.put(iOprID,oHyperLinkLabel);
		}
		return oHyperLinkLabel;
	}
	
	/**
	 * 根据操作状态和结果选择图标.
	 */
	private ImageIcon getIconBasedOnStatus(int iOperationStatus, int result)
	{
		// States 2 and 3 share an icon choice: result 1 gives error2.gif and anything else gives
		// done.gif; for example state 3 with result 0 gives done.gif. States outside 0 to 4 fall
		// back to ready.gif.
		ImageIcon oIcon = null;
		switch(iOperationStatus)
		{				
			case 0:
				oIcon = ResourceManager.getInstance().getImage("ready.gif");
				break;
			case 1:
				oIcon = ResourceManager.getInstance().getImage("ondo.gif");
				break;
			case 2:
			case 3:
				if(1 == result)
				{
					oIcon = ResourceManager.getInstance().getImage("error2.gif");
				}
				else
				{
					oIcon = ResourceManager.getInstance().getImage("done.gif");
				}
				break;
			case 4:
				oIcon = ResourceManager.getInstance().getImage("pause.gif");
				break;
			default:
				oIcon = ResourceManager.getInstance().getImage("ready.gif");
				break;
		}
		return oIcon;
	}
	/**
	 * Tree Initialization.
	 * @param eventObject The data about the node creation
	 */
	@Override
	public void onTreeInit(DCEventObject eventObject)
	{
	}

	/**
	 * select the taskInfoObj in tree which (selected,deselect etc).
	 * @param eventObject The data about the node selection
	 */
	@Override
	public void onTreeNodeSelection(DCEventObject eventObject)
	{
		// Events that are not TaskEvents are ignored and leave the panel as it is.
		if(eventObject instanceof TaskEvent)
		{
			TaskEvent oTaskEvent = (TaskEvent)eventObject;
			if(oTaskEvent.getSource() instanceof IsolationTaskInfoObj)
	        {
	            m_oSelectedTaskInfoObj = (IsolationTaskInfoObj)oTaskEvent.getSource();
	           
	            // Progress events restyle the current list instead of rebuilding it.
	            if(TaskEventID.DC_UPDATE_ISOLATION_OPERATION_PROGRESS == oTaskEvent.getTaskEventType())
	            {
	                updateProgressInfo(m_oSelectedTaskInfoObj);
	            }
	            else
	            {
	                // 节点类型: 1 为任务, 2 为设备
	                if(IsolationTaskInfoObj.TASK_NODE == m_oSelectedTaskInfoObj.getNodeType() )
	                {
	                	if(TaskEventID.DC_UPDATE_ISOLATION_TASK_OPERATION_DETAILS == oTaskEvent.getTaskEventType())
	                	{
		                	updateTaskOperationLst(m_oSelectedTaskInfoObj,true);
	                	}
	                	else
	                	{
	                		// Any other event on a task node only starts the request; the list is
	                		// built later from the details event handled above.
	                		getTaskOperationLst(m_oSelectedTaskInfoObj);
	                	}
	                }
	                else if(IsolationTaskInfoObj.DEVICE_NODE == m_oSelectedTaskInfoObj.getNodeType())
	                {
	                    updateDevOperationLst(m_oSelectedTaskInfoObj);
	                }
	                else
	                {
	                	invisibleOprLstAndDetails();
	                }
	            }
	        }
			else
			{
				// A TaskEvent whose source is not an isolation node clears both the list and the
				// details.
				invisibleOprLstAndDetails();
			}
		}
	}
	 /**
	  * 清除操作面板和操作详细信息面板信息
	  */
	private void invisibleOprLstAndDetails()
	{
		// Resetting the IDs makes the next selection rebuild even if it is the node that was shown
		// before.
		m_iTaskId = -1;
        m_iDevId = -1;
        this.removeAll();
        DCFrameWorkUtil.updateUI(this);
        // An empty ID and a null object tell the details panel that nothing is selected.
        m_oOprDetailsPanel.updateOprDetailsInfo("",null,false);
	}
	 /**
	  * 更新操作面板和详细信息面板
	  * @param oSelectTaskInfoObj oSelectTaskInfoObj
	  */
	private void updateProgressInfo(IsolationTaskInfoObj oSelectTaskInfoObj)
    {
        // The details target defaults to the operation already shown and changes only when a
        // device's current operation is in state 1.
        int iCurrentRunOprId = m_currSelectedOprId; // 获取正在运行的操作ID
        if(IsolationTaskInfoObj.TASK_NODE == oSelectTaskInfoObj.getNodeType())
        {
        	// A task node restyles every label from the aggregated resource states.
        	updateTaskOperationLst(oSelectTaskInfoObj,false); 
        }
        else
        {
        	ResourceProgressInfo oProgressInfo = oSelectTaskInfoObj.getResource().getProgressInfo();
            if(null != oProgressInfo)
            {
                int iOprId = OperationIdStore.getInstance().getOperationId(oProgressInfo.getCurrentOperationId());
                HyperLinkLabel oHyperLinkLabel = getHyperLinkLabel(iOprId);
                oHyperLinkLabel.setOperationStatus(oProgressInfo.getState());
                
                if(1 == oProgressInfo.getState())
                {
                    iCurrentRunOprId = iOprId; // 获取正在运行的操作ID
                    String str = oHyperLinkLabel.getText();
                    // Bold is added only when the text does not already start with "<html>", so
                    // repeated progress events do not nest the tags.
                    if(!(str.startsWith("<html>".toLowerCase(DCResourceMng.getInstance().getLocale())))){
                       oHyperLinkLabel.setText("<html><B>"+str+"</B></html>");
                    }
                }
                else
                {
                    String str = oHyperLinkLabel.getText();
                    // Strips exactly the wrapper added for state 1, for example turning
                    // "<html><B>X</B></html>" back into "X".
                    if(null != str && str.startsWith("<html><B>") && str.endsWith("</B></html>"))
                    {
                        oHyperLinkLabel.setText(str.substring("<html><B>".length(),
                                                              str.length() - "</B></html>".length()));
                    }
                }
              
                oHyperLinkLabel.setIcon(getIconBasedOnStatus(
                                                             oProgressInfo.getState(), oProgressInfo.getResult()));
                DCFrameWorkUtil.updateUI(this);
            }
        }
        // refresh true tells the details panel this is a progress refresh; m_currSelectedOprId
        // itself is not changed here.
        m_oOprDetailsPanel.updateOprDetailsInfo(OperationIdStore.getInstance().getOperationStrId(iCurrentRunOprId),
                                                m_oSelectedTaskInfoObj, true);
        
    }
	
	public void setOperationDetailsPanel(IUpdateIsolationOperationDetailsInfo oOprDetailsPanel)
	{
		m_oOprDetailsPanel = oOprDetailsPanel;
	}
	
	/**
	 * For each resource, the state comes from its live progress when that progress concerns this
	 * operation, and otherwise from its stored result for the operation. The last state found is
	 * kept, and the scan stops at the first state 1. With no matching data, or an empty set, it
	 * returns 0. Because set order is not fixed, which non-1 state wins depends on iteration
	 * order.
	 */
	private int getOprStatusForSelectedTask(ITask oTask ,int iOprID)
	{
		THashSet<Resource> oResList = oTask.getDeviceType().getResources();
		
		int iOprStatus = 0;
		String strOprID = OperationIdStore.getInstance().getOperationStrId(iOprID);
		
		ResourceProgressInfo oResourceProgressInfo = null;
		
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;
		//设备中有一个在执行某个操作，则设置为在执行
		while(oResItor.hasNext())
		{
			oRes = oResItor.next();
			oResourceProgressInfo = oRes.getProgressInfo();
			if(null != oResourceProgressInfo && strOprID.equals(oResourceProgressInfo.getCurrentOperationId()))
			{
				iOprStatus = oResourceProgressInfo.getState();
			}
			else
			{
				oResourceProgressInfo = oRes.getOprResultInfo(strOprID);
				if(null != oResourceProgressInfo)
				{
					iOprStatus = oResourceProgressInfo.getState();
				}
			}
			if(1 == iOprStatus)
			{
				break;
			}
		}
		return iOprStatus;
	}
	
	/**
	 * Returns -1 when no resource has a stored result for the operation. Otherwise it returns the
	 * result of the last resource found, except that a result of 1 ends the scan and is returned
	 * at once.
	 */
	private int getOprResultForSelectedTask(ITask oTask ,int iOprID)
	{
		THashSet<Resource> oResList = oTask.getDeviceType().getResources();
		
		int iOprResult = -1;
		String strOprID = OperationIdStore.getInstance().getOperationStrId(iOprID);
		
		ResourceProgressInfo oResourceProgressInfo = null;
		
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;
		//设备中有一个操作结果失败，则设置操作的结果为失败
		while(oResItor.hasNext())
		{
			oRes = oResItor.next();
			oResourceProgressInfo = oRes.getOprResultInfo(strOprID);
			if(null != oResourceProgressInfo)
			{
				iOprResult = oResourceProgressInfo.getResult();
				if(1 == oResourceProgressInfo.getResult())
				{
					break;
				}
			}
		}
		return iOprResult;
	}
	/**
	 * Click handler bound to a single operation ID; it records that ID as the shown operation and
	 * displays its details for the last selected node, with refresh false.
	 */
	class CustomActionListener implements ActionListener,Serializable
	{
		/**
		 * default SerialVersionUID.
		 */
		private static final long serialVersionUID = 7010879645338361138L;
		
		int iCurrentOprID = -1;
		public CustomActionListener(int iOprID)
		{
			iCurrentOprID = iOprID;
		}
		
		@Override
		public void actionPerformed(ActionEvent oEvent)
		{
			m_currSelectedOprId = iCurrentOprID; //设置正在显示详细信息面板的操作的操作ID
		    m_oOprDetailsPanel.updateOprDetailsInfo(
	            OperationIdStore.getInstance().getOperationStrId(iCurrentOprID),
		                                          m_oSelectedTaskInfoObj,false);
		}
	}
}
