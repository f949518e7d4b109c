package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class TaskDataModel implements ITaskDataModel , IDCObjectDeallocator
{
	public String toString()
	{
		return "TaskDataModel [m_oTaskGroupList=" + m_oTaskGroupList + "]";
	}

	private TaskDataModel() 
	{
		m_oTaskGroupList = new Hashtable(0);
	}
	
	public void addTaskGroup(ITaskGroup oTaskGroup)
	{				
		// A group with id -1 is never stored. A group with an id already present replaces the
		// earlier one.
		if (-1 == oTaskGroup.getTaskGroupId())
		{
			return;
		}
		
		m_oTaskGroupList.put(oTaskGroup.getTaskGroupId(), oTaskGroup);
	}

	/**
	 * This method returns all the TaskGroup objects present in TaskDataModel
	 * @see com.huawei.dc.taskmgmt.model.ITaskDataModel#getAllTaskGroup()
	 */
	public List getAllTaskGroup()
	{
		// Returns a new list, so callers can iterate it while groups are added or removed. An
		// empty model gives an empty list.
		return new ArrayList(m_oTaskGroupList.values());
	}

	/**
	 * This method would return the task group object based on the taskGroupId passed to it;
	 * null will be returned if the TaskGroup with the specified TaskGroupId is not found.
	 * @see com.huawei.dc.taskmgmt.model.ITaskDataModel#getTaskGroup(int)
	 */
	public ITaskGroup getTaskGroup(int taskGroupId) 
	{
		
			if(null!=m_oTaskGroupList && 0!=m_oTaskGroupList.size())
			{
				return (ITaskGroup) m_oTaskGroupList.get(taskGroupId);
			}
			else
			{
				DCDebugTracer.trace("DC:: TaskDataModel(int taskGroupId)::TaskGrouplist->null/size = 0");
				return null;
			}	
		
	}	
	
	
	/**
	 * Returns the task group used for task operations on the given task group id.
	 * Ids above 256 are treated as 256, and some ids are mapped to the group
	 * of another id. Returns null if no such group is stored.
	 * 
	 * @see com.huawei.dc.taskmgmt.model.ITaskDataModel#getTaskGroup(int)
	 */
	public ITaskGroup getTaskGroupForTaskOperation(int taskGroupId) 
	{
		ITaskGroup oTaskGroup = null;
		
		// Ids above 256 all resolve like 256, so 300 and 999 both look up the group stored under
		// 256.
		taskGroupId =taskGroupId>256?256:taskGroupId;
		
		// Ids 0 and 1 share group 10, ids 4 and 13 share group 14, and ids 5 and 12 share group
		// 11. Any other id looks up its own entry. Null is returned when the resolved group is not
		// stored.
		switch(taskGroupId)
		{						
		case 0: 
		case 1: 
			oTaskGroup = (ITaskGroup)m_oTaskGroupList.get(Integer.valueOf(10)); 
			break;
		case 4: 
		case 13: 		
			oTaskGroup = (ITaskGroup)m_oTaskGroupList.get(Integer.valueOf(14)); 
			break;
		case 5: 
		case 12:
			oTaskGroup = (ITaskGroup)m_oTaskGroupList.get(Integer.valueOf(11)); 
			break;
		case 6:
			oTaskGroup = (ITaskGroup)m_oTaskGroupList.get(Integer.valueOf(6));
			break;
		default:
			oTaskGroup = (ITaskGroup)m_oTaskGroupList.get(taskGroupId);
		}
		return oTaskGroup;							
	}
	
	
	/**
	 * This method would return the task group object based on the task group name passed to it;
	 * null will be returned if the task group with the specified task group name is not found. 
	 * @see com.huawei.dc.taskmgmt.model.ITaskDataModel#getTaskGroup(String)
	 */
	public ITaskGroup getTaskGroup(String strTaskGroupName)
	{
		if (null == strTaskGroupName)
		{
			DCDebugTracer.trace("DC:: TaskDataModel::strTaskGroupName->null");
			return null;
		}
		
        if(null!=m_oTaskGroupList && 0!=m_oTaskGroupList.size())
		{
			Enumeration oTaskGroupList = m_oTaskGroupList.elements();
			
			while(oTaskGroupList.hasMoreElements())
			{
				ITaskGroup oTaskGroup =  (ITaskGroup) oTaskGroupList.nextElement();
				// The match ignores case and returns the first hit in table order, so duplicate
				// names give no defined winner.
				if(strTaskGroupName.equalsIgnoreCase(oTaskGroup.getTaskGroupName()))
				{
					return oTaskGroup;
				}
			}
		}
        else
            { 
        	    DCDebugTracer.trace("DC:: TaskDataModel(String strTaskGroupName )::TaskGrouplist->null/size = 0");
        	    return null;
            }
        	
        return null;
	}

	/**
	 * This method removes the TaskGroup object supplied to it, by removing the object 
	 * from the list containing all the TaskGroups.
	 * @see com.huawei.dc.taskmgmt.model.ITaskDataModel#removeTaskGroup(ITaskGroup)
	 */
	public void removeTaskGroup(ITaskGroup oTaskGroup)
	{	
		
		// Hashtable.contains tests values, so only a group stored as a value is removed, keyed by
		// its id.
		if(m_oTaskGroupList.contains(oTaskGroup))
		{
			m_oTaskGroupList.remove(oTaskGroup.getTaskGroupId());
		}
	}

	/**
	 * This method clears the TaskGroup list present in the TaskDataModel.
	 * @see com.huawei.dc.taskmgmt.model.ITaskDataModel#clearTaskModel()
	 */
	public void clearTaskModel()
	{
		m_oTaskGroupList.clear();
	}
	
	/**This method loops and find the task object and returns		
	 */
	public ITask getTask(int iTaskID)
	{
		if(null!=m_oTaskGroupList && 0!=m_oTaskGroupList.size())
		{
			Enumeration oTaskGroupList = m_oTaskGroupList.keys();
			while(oTaskGroupList.hasMoreElements())
			{
				Integer oTaskGroupId = (Integer) oTaskGroupList.nextElement();
				// Each stored key is resolved through the operation mapping; a key whose mapped
				// group is not stored is skipped. For example, a group stored under 0 needs group 10 present.
				// Several keys can resolve to the same group, which is then searched more than
				// once.
				ITaskGroup oTaskGroup= getTaskGroupForTaskOperation(oTaskGroupId.intValue());
				if(null == oTaskGroup)
					continue;
				ITask oTask = oTaskGroup.getTask(iTaskID);
				if(null!=oTask)
				return oTask;
			}
			DCDebugTracer.trace("TaskDataModel#getTask end.. do not found taskid="+iTaskID);
			return null;
		}
		else
		{
			DCDebugTracer.trace("TaskDataModel#getTask end.. m_oTaskGroupList is null taskid="+iTaskID);
			return null;
		}
	}
	
	/**This method loops and remove the task object and returns 
	 */
	public void removeTask(int iTaskID)
	{
		DCDebugTracer.trace("TaskDataModel#removeTask start");
		DCDebugTracer.trace("iTaskID : "+iTaskID);
		// The group's removeTask takes an array, so the single id is wrapped in a one-element
		// array.
		int arrTaskId[] = new int[1];
		arrTaskId[0] =iTaskID;
		if(m_oTaskGroupList != null && 0 != m_oTaskGroupList.size())
		{
			Enumeration oTaskGroupList = m_oTaskGroupList.keys();
			while(oTaskGroupList.hasMoreElements())
			{
				Integer oTaskGroupId = (Integer) oTaskGroupList.nextElement();
				// Like getTask, a stored key that does not resolve to a stored group is skipped. The removal may
				// then run more than once on a shared group.
				ITaskGroup oTaskGroup= getTaskGroupForTaskOperation(oTaskGroupId.intValue());
				if(null == oTaskGroup)
					continue;
				oTaskGroup.removeTask(arrTaskId);
			}
			DCDebugTracer.trace("TaskDataModel#removeTask end..");
		}
		else
		{
			DCDebugTracer.trace("TaskDataModel#removeTask end.. m_oTaskGroupList is null");
		}
	}
	
	/**This method will invoke from destructor for restting the variable to null
	 */
	public void setToNULL()
	{
		if(null!=m_oTaskGroupList)
		{
			m_oTaskGroupList.clear();
			// The static instance is also cleared, so the next getInstance builds and registers a
			// new model.
			m_oTaskGroupList = null;
		}
		m_oTaskDataModel = null;
	}
	
	/**
	 * @return Tasks Data model object
	 */
	public static synchronized ITaskDataModel getInstance()
	{
		if(null == m_oTaskDataModel)
		{
			m_oTaskDataModel = new TaskDataModel();
			// Each newly created model is registered once with the destructor, which later calls
			// setToNULL.
			DCObjectDestructor.getInstance().addObjectForDestructor((TaskDataModel)m_oTaskDataModel);			
		}
		return m_oTaskDataModel;
	}
	
	public void notifyTaskEvent(TaskEvent taskEventObj)
	{
		if(null != taskEventObj)
		{
			if(TaskEventID.RESOURCE_DELETION == taskEventObj.getTaskEventType())
			{
				Object source = taskEventObj.getSource();
				if(null != source)
					deleteResouce((List)source);
			}
			else if(TaskEventID.RESOURCE_DELETION_ONLY_IN_TASK == taskEventObj.getTaskEventType())
			{
				Object source = taskEventObj.getSource();
				if(null != source)
					deleteResouce(taskEventObj.getTaskID(), (List)source);
			}
			DCDebugTracer.trace("TaskDataModel the event id is "+ taskEventObj.getTaskEventType());			
		}
	}
	
	private void deleteResouce(int iTaskID, List oResource)
	{
		List oAllTaskGroup = getAllTaskGroup();
		for(int i =0; i < oAllTaskGroup.size(); i++)
		{
			ITaskGroup oTaskGroup = (ITaskGroup) oAllTaskGroup.get(i);
			oTaskGroup.deleteResource(iTaskID, oResource);			
		}
	}
	
	private void deleteResouce(List oResource)
	{
		List oAllTaskGroup = getAllTaskGroup();
		for(int i =0; i < oAllTaskGroup.size(); i++)
		{
			ITaskGroup oTaskGroup = (ITaskGroup) oAllTaskGroup.get(i);
			oTaskGroup.deleteResource(oResource);			
		}
	}
	
	public int getTaskCount()
	{
		List<Integer> oTaskIdList = new ArrayList<Integer>(0);
		if( 0 == m_oTaskGroupList.size())
		{
			return oTaskIdList.size();
		}
		Enumeration oTaskGroupList = m_oTaskGroupList.keys();
		int i;
		while(oTaskGroupList.hasMoreElements())
		{
			Integer oTaskGroupId = (Integer) oTaskGroupList.nextElement();
			ITaskGroup oTaskGroup= getTaskGroupForTaskOperation(oTaskGroupId.intValue());
			if(null == oTaskGroup)
				continue;
			List oTaskList = oTaskGroup.getAllTask();
			for( i =0; i < oTaskList.size(); i++)
			{
				int iTaskID = ((ITask)oTaskList.get(i)).getTaskId();				
				// Keys that resolve to the same group return the same tasks, so ids are
				// de-duplicated and each task is counted once.
				if(!oTaskIdList.contains(iTaskID))
				{
					oTaskIdList.add(iTaskID);
				}
			}					
		}		
		return oTaskIdList.size();		
	}
	
	/**
	 * Sets the current creating task name
	 */
	public void setCreatingTaskName(String strCreatingTaskName)
    {
		m_oCreatingTaskName = strCreatingTaskName;
    }
	
	/**
	 * @return curent creating task name
	 */
	public String getCreatingTaskName()
    {
		return m_oCreatingTaskName;
    }
	
	private static ITaskDataModel m_oTaskDataModel = null;
	private Hashtable m_oTaskGroupList;
	private String m_oCreatingTaskName = "";
}
