package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is File use core Task Group Model information.
 */
public class TaskGroup implements ITaskGroup
{
	//Task group name
    private String 	m_oTaskGroupName = null;
    //TaskGroup Id
    private int 	m_iTaskGroupId = -1;
    private List<ITask> 	m_oTaskList;
    
    /*
     * Ids of all task groups
     */
    private static final int[] ALL_TASK_GROUP_ID_LST = new int[]{
    	                                                  0,
    	                                                  1,
    	                                                  10,
    	                                                  7,
    	                                                  2,
    	                                                  4,
    	                                                  13,
    	                                                  14,
    	                                                  3,
    	                                                  5,
    	                                                  12,
    	                                                  11,
    	                                                  6,
    	                                                  256
    													};
      
      /**
       * <br> Description: Default constructor which is used to initialize member variables of class.</br>.      
       */
      public TaskGroup()
      {
          // Starts with capacity 0 and grows as tasks are added.
          m_oTaskList = new ArrayList<ITask>(0); 
      }
      
    @Override
    public void addTask(ITask oTask) 
    {
        if(null != oTask)
        {
            // Null tasks and tasks already present by equals are ignored, so the list holds no
            // duplicates.
            if(!m_oTaskList.contains(oTask))
            {
                m_oTaskList.add(oTask);
            }
        }
        
    }

    @Override
    public void changeTaskState(int taskID, int taskState) 
    {
       

    }

    @Override
    public void changeTaskState(ITask task, int taskState) 
    {

        
    }
    

    @Override
    public List<ITask> getAllTask() 
    {
        
        // Returns the backing list itself, so changes made through it change this group.
        return m_oTaskList;
    }

    @Override
    public List<ITask> getAllTask(int taskState)
    {
        
        return m_oTaskList;
    }

    
    /**
     * This method used to the task based on taskStatus. 
     * 
     * @param taskStatus Task currnet state. 
     * @return Retruns task list after filterinf filters based on task state.
     */
    @Override
    public List<ITask> getTasksByTaskStatus(int taskStatus)
    {
    	List<ITask> taskList = new ArrayList<ITask>();
        int         iCurTaskState = 0;
        ITask  oTask = null;
        boolean bIsTaskStarted = false;
         
         for (int i = 0; i < m_oTaskList.size(); i++ )
         {
             oTask = m_oTaskList.get(i);
             iCurTaskState = oTask.getTaskProgressInfo().getState();
             bIsTaskStarted = TaskModelUtil.isTaskStarted(oTask);
             
             // A state 4 task is matched by whether it has started, not by comparing the state.
             if(4 == iCurTaskState)
             {
                 handleTaskPaused(taskStatus, oTask, bIsTaskStarted, taskList);
             } //Check for paused status
             else 
             {
                  handleTaskProgress(taskStatus, oTask, iCurTaskState, taskList);
             } //For all other progress states
         }
        
        return taskList;
    }

    /**
     * This method used to add the task based on local task state. 
     * 
     * @param iTaskStatus Task currnet state. 
     * @param oTask  Task object.
     * @param iCurTaskState Current state.
     * @param taskList Task list.       
     */
    private void handleTaskProgress(int iTaskStatus, ITask oTask, int iCurTaskState, List<ITask> taskList)
    {
       
         // A request for status 2 also returns tasks in state 1. Every other status needs an exact
         // match.
         if(2 == iTaskStatus )
         {
             if((1 == iCurTaskState)|| (2 == iCurTaskState))
             {
                 taskList.add(oTask);
             }
         }
         else if (iTaskStatus == iCurTaskState)
         {
             taskList.add(oTask);
         } 
       
    }
    
    /**
     * This method used to add a paused task based on whether it has started. 
     * 
     * @param iTaskStatus Task currnet state. 
     * @param oTask  Task object.
     * @param bIsTaskStarted Whether the task has already started.
     * @param taskList Task list.       
     */
    private void handleTaskPaused(int iTaskStatus, ITask oTask, boolean bIsTaskStarted, List<ITask> taskList)
    {
        // An unstarted paused task is returned only for status 0, and a started one only for
        // status 2. For any other requested status, paused tasks are left out.
        if(!bIsTaskStarted && 0 == iTaskStatus )
        {
            taskList.add(oTask);
        }
        else if(bIsTaskStarted && 2 == iTaskStatus )
        {
            taskList.add(oTask);
        }
    }
    
    @Override
    public ITask getTask(int taskId)
      {
        int iLstSize = m_oTaskList.size();
         
          for(int j = 0; j < iLstSize; j++)
          {
              ITask oTask = m_oTaskList.get(j);
               
               // Returns the first task with this id, or null when none matches.
               if(taskId == oTask.getTaskId())
               {
                  return oTask;
               }
          }/* Iteration on the task list */
         
         return null;
      }

    @Override
    public ITask getTask(String taskName)
    {
        
        return null;
    }

    @Override
    public int getTaskGroupId()
    {
        
        return m_iTaskGroupId;
    }

    @Override
    public String getTaskGroupName() 
    {
        
        return m_oTaskGroupName;
    }

    @Override
    public void removeTask(int[] taskID) 
    {
        // Each id removes every task that carries it. Ids with no match are ignored.
        int     iNosIds = taskID.length;
        int     iTaskId = 0;
         
           for(int i = 0; i < iNosIds; i++)
           {
               iTaskId = taskID[i];

               int iLstSize = m_oTaskList.size();
               
               // Walks backwards so removing index j never shifts an entry that has not been
               // checked yet, and every task with this id goes, not just the first. For example,
               // with ids [3, 5, 3], removing 3 leaves [5].
               for(int j = (iLstSize - 1); j >= 0; j--)
               {
                   ITask oTask = m_oTaskList.get(j);
                   
                   if(iTaskId == oTask.getTaskId() )
                   {
                       m_oTaskList.remove(j);
                   }
               }/* Iteration on the task list */
           }/* Iteration for all the tasks to be removed. */
        
    }

    @Override
    public void removeTask(ITask[] task)
    {
        

        
    }

    @Override
    public void removeAllTasks()
    {
        
        m_oTaskList.clear();
    }

    @Override
    public void setTaskGroupId(int taskGroupId) 
    {
        
        m_iTaskGroupId = taskGroupId;
    }

    @Override
    public void setTaskGroupName(String taskGroupName)
    {
        
        m_oTaskGroupName = taskGroupName;
    }
    
    @Override
     public String toString()
     {
        // Null until setTaskGroupName is called.
        return m_oTaskGroupName;
     }
    
    
	@Override
	public void updateTask(ITask task) {
				
		
	}
	
	@Override
	public void deleteResource(List<Resource> resourceList)
	{
		int iNoOfTask = m_oTaskList.size();
        ITask oTask = null;
        THashSet<Resource> oTaskResources;
        List<ITask> oTempTaskList = new ArrayList<ITask>(4);
        
        for(int i = 0; i< iNoOfTask; i++)
        {
            oTask = m_oTaskList.get(i);
            // Resources are read before the type 6 check, so even skipped tasks need a selected
            // device type.
            oTaskResources = oTask.getSelectedDeviceType().getResources();
            
            //Skip tasks of type 6 when deleting the device
            if(6 == oTask.getTaskTypeId())
            {
            	continue;
            }
            
            // Step 1
            deleteActiveInfoFormTsk(resourceList, oTask);
         // Step 2   
            deleteDeiceFrmLst(oTaskResources, resourceList);
              
            // A task left with no resources is dropped from the group, and so is one that had none
            // to begin with.
            if(oTaskResources.size() == 0)
            {
                //Task object the task need to be removed from the task list
                oTempTaskList.add(oTask);
            }
        }
        
        // Tasks are collected during the loop and removed only afterwards, because the loop runs
        // by index up to the size read at the start. removeAll drops every entry equal to a
        // collected task.
        m_oTaskList.removeAll(oTempTaskList);
	}
	
	@Override
	public void deleteResource(int iTaskID, List<Resource> resourceList)
	{
		int iNoOfTask = m_oTaskList.size();
		ITask oTask =  null;
		THashSet<Resource> oTaskResources;
		List oTempTaskList = new ArrayList<ITask>(4);
        for(int i = 0; i< iNoOfTask; i++)
        {
            oTask = m_oTaskList.get(i);
            
            // Every task carrying this id is processed, not only the first.
            if(iTaskID == oTask.getTaskId())
            {
                // Step : 1
            	oTaskResources = oTask.getSelectedDeviceType().getResources();
            	//get the operation lis and iterate that list
            	deleteActiveInfoFormTsk(resourceList, oTask);
                //Step :2
                deleteDeiceFrmLst(oTaskResources, resourceList);
                  
                if(oTaskResources.size() == 0)
                {
                    //Task object the task need to be removed from the task list
                    oTempTaskList.add(oTask);
                }
            }
        }
        m_oTaskList.removeAll(oTempTaskList);
		
		
	}
	
	/**
	 * This method used to delete the active data after deleting the device from task list
	 * @param resourceList Delete the resource list 
	 * @param oTask Task active information form the task. 
	 */
	private void deleteActiveInfoFormTsk(List<Resource> resourceList, ITask oTask)
	{
		DCDebugTracer.trace("Method deleteActiveInfoFormTsk start");
		List<ITaskDeviceOperation>   supportedOperation = oTask.getSupportedOperation();
		for(ITaskDeviceOperation operation : supportedOperation)
		{
		   if(operation  instanceof ActivationOperation)
		   {
		      for(Resource oResource : resourceList)
			  {
			     int deleteDeviceID = oResource.getDeviceID();//delete device
			     // The whole group and element pass runs again for each deleted resource. The
			     // configured parameters of an ActivationOperation must be an
			     // ActivationConfigPara.
			     ActivationConfigPara configuredPara = (ActivationConfigPara)operation.getConfiguredPara();
			     List<ActivationGroupInfo> groupLst = configuredPara.getActivateGroupInfoLst();
			     // With no group list, only this resource is skipped, and the next resource
			     // re-reads the parameters.
			     if(null == groupLst)
			     {
			        continue;
			     }
			     // Starts empty, so only elements reached through a listed group survive the
			     // write-back below.
			     List<ActivationElementInfo> allElementLst = new ArrayList<ActivationElementInfo>(0);
			  	for(Iterator<ActivationGroupInfo>  groupIterator = groupLst.iterator();groupIterator.hasNext() ;)
				{
						    
					ActivationGroupInfo groupInfo = groupIterator.next();
					int iGroupId = groupInfo.getGroupId();
							
					List<ActivationElementInfo> elementLst = configuredPara.getElementsFromGroup(iGroupId);
					for(Iterator<ActivationElementInfo> elementLstIterator= elementLst.iterator();elementLstIterator.hasNext();)
					{
						ActivationElementInfo activationElementInfo = elementLstIterator.next();
						if((activationElementInfo.getResource().getDeviceID()) == deleteDeviceID)
						{
						    elementLstIterator.remove();
						    DCDebugTracer.trace("Delete deleteDeviceID : " + deleteDeviceID);
						}
					}
			    	//setAllElement added to the List
			    	allElementLst.addAll(elementLst);  
				}
			  	configuredPara.setElementInfoLst(allElementLst);
			  	// Runs after setElementInfoLst. Groups that then report no elements are removed
			  	// from groupLst itself.
			  	for(Iterator<ActivationGroupInfo> groupIterator = groupLst.iterator();groupIterator.hasNext() ;)
			    { 
			           ActivationGroupInfo groupInfo = groupIterator.next();
			           int iGroupId = groupInfo.getGroupId();
			           List<ActivationElementInfo> elementLst = configuredPara.getElementsFromGroup(iGroupId);
			           if(elementLst.size() == 0)
			           {
			        	  groupIterator.remove();
			        	  DCDebugTracer.trace("Delete iGroupId : " + iGroupId);
			           }
			   }
			 }
		   }
		  
		}
		DCDebugTracer.trace("Method deleteActiveInfoFormTsk end..");
	}
	
    /**
     * This method used to deleted the device from the task selected device type. 
     * 
     * @param oTaskResourcesLst  Checks for having devoice ID in task selected devices list.
     * @param oResourceList     list of devices
     */
	private void deleteDeiceFrmLst(THashSet<Resource> oTaskResourcesLst, List<Resource> oResourceList)
	{
        int     iSizeofLst = oResourceList.size();
        Resource oTaskResource = null;
        Resource oResource  = null;
        
        for(int i = 0; i< iSizeofLst; i++)
        {
        	oResource = oResourceList.get(i);
            Iterator<Resource> oResItor = oTaskResourcesLst.iterator();
            
            while(oResItor.hasNext())
            {
            	oTaskResource = oResItor.next();
                        
                // Matches by device id rather than by equals, so every task resource with that id
                // is removed.
                if(oResource.getDeviceID() == oTaskResource.getDeviceID())
                {
                	oResItor.remove();
                }
            }
        }
	}
    /**
     * This is overrided method
     * @see java.lang.Object#hashCode()
     */
	@Override
	public int hashCode() 
	{
		// Built from the group id alone, matching equals. For example, id -1 gives 31 * 1 + (-1) =
		// 30, and id 5 gives 36.
		final int prime = 31;
		int result = 1;
		result = prime * result + m_iTaskGroupId;
		return result;
	}
    /**
     * This is the overrided method of object(super) class inherited.
     * @see java.lang.Object#equals(java.lang.Object)
     */
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a TaskGroup.
		if (getClass() != obj.getClass())
			return false;
		TaskGroup other = (TaskGroup) obj;
		if (m_iTaskGroupId != other.m_iTaskGroupId)
			return false;
		return true;
	}
	
	/**
	 * This method is used to get all task group and Id list .
	 */
	public static int[] getTaskGroupIdLst() 
	{
		// The ids come in this listed order, not sorted by value.
		return ALL_TASK_GROUP_ID_LST;
	}



      
}
