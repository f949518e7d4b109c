package com.huawei.dc.taskmgmt.view.tasktree;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.ITaskGroup;

/**
 * Description:  the info for task tree node 
 */
public class TaskTreeNodeInfo 
{
    /** task tree model */
    private ITaskDataModel m_oTaskDataModel;
    
    /** task group */
    private ITaskGroup m_oTaskGroup;
    
    /** node type */
    private int m_iNodeType;
    
    /** node name */
    private String m_strNodeName;
    
    /** task status */
    private int m_iTaskStatus;
    /** tree root node */
    public static final int TASK_TREE_ROOT_NODE = 0;
    
    /** tree task group node */
    public static final int TASK_TREE_TASK_GROUP_NODE = 1;
    
    /** tree task status node */
    public static final int TASK_TREE_TASK_STATUS_NODE = 2;
    
    /**
     * Count shown in brackets after a status node's name; it stays 0 unless set by the
     * four-argument constructor or setTaskCountStatus.
     */
    private int taskCount_status = 0;
    
    /**
     * the constructor function for task info class
     * @param oTaskModel, the task tree data model 
     */
    public TaskTreeNodeInfo(ITaskDataModel oTaskModel)
    {
        // The root node holds the data model but no task group, so getTaskGroup returns null for
        // it.
        m_oTaskDataModel = oTaskModel;
        
        m_iNodeType = TASK_TREE_ROOT_NODE;
        
        m_strNodeName = ResourceManager.getInstance().getResString("TASK_TREE_ROOT_NODE");
    }
    /**
     *  the constructor function for task info class 
     * @param oTaskGroup  task group
     */
    public TaskTreeNodeInfo(ITaskGroup oTaskGroup)
    {
        // A group node holds no data model, and its status stays 0, which is also the not-run
        // value, so check getNodeType before reading getTaskStatus.
        m_oTaskGroup = oTaskGroup;
        
        m_iNodeType = TASK_TREE_TASK_GROUP_NODE;
        
        // The group must be non-null; the name is taken once here and does not follow later
        // changes to the group.
        m_strNodeName = oTaskGroup.toString();
    }
    
    /**
     *  the constructor function for task info class 
     * @param oTaskGroup  task group
     * @param iTaskStatus  task status 
     */
    public TaskTreeNodeInfo(ITaskGroup oTaskGroup, int iTaskStatus)
    {   
        // The count stays 0 here, so this node shows "(0)" until setTaskCountStatus is called.
        m_oTaskGroup = oTaskGroup;
        
        m_iNodeType = TASK_TREE_TASK_STATUS_NODE;
        
        m_iTaskStatus = iTaskStatus; 
        
        // An unknown status gives an empty name, so toString shows only the count, e.g. status 7
        // with count 3 gives "(3)".
        m_strNodeName = getNodeNameForStatus(iTaskStatus); 
    }
    /**
     * the constructor function for task info class
     * @param oTaskGroup  task group
     * @param iTaskStatus  task status
     * @param taskCount  number of tasks shown with the node
     */
    public TaskTreeNodeInfo(ITaskGroup oTaskGroup, int iTaskStatus, int taskCount)
    {   
        m_oTaskGroup = oTaskGroup;
        
        m_iNodeType = TASK_TREE_TASK_STATUS_NODE;
        
        m_iTaskStatus = iTaskStatus; 
        
        m_strNodeName = getNodeNameForStatus(iTaskStatus); 
        
        taskCount_status = taskCount;
    }
    /**
     * get the name of the node  with status
     * @param iTaskStatus  task status
     * @return the corresponding name of the node with the given status
     */
    private static String getNodeNameForStatus(int iTaskStatus)
    {
        ResourceManager oResManager = ResourceManager.getInstance();
        // Statuses 1 and 2 both read as running; keep in step with getIconForTaskGroupAndStatus in
        // TaskTreeCellRenderer.
        switch(iTaskStatus)
        {
            case 0:
                return oResManager.getResString("TASK_STATUS_NOT_RUN");
                
            case 1:
            case 2:
                return oResManager.getResString("TASK_STATUS_RUNNING");
                
            case 3:
                return oResManager.getResString("TASK_STATUS_COMPLETED");
                
            default:
                return "";
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() 
    {
        // A null name gives empty text even for a status node, so its count is not shown either.
        if(null == m_strNodeName)
        {
            return "";
        }
        if(TaskTreeNodeInfo.TASK_TREE_TASK_STATUS_NODE == m_iNodeType)
        {
            // A name of "Running" with count 4 gives "Running(4)".
            return new StringBuffer(m_strNodeName).append("(").append(taskCount_status).append(")").toString();
        }
        return m_strNodeName;
    }
    
    /**
     * get the task tree data model
     * @return the task tree data model
     */
    public ITaskDataModel getTaskDataModel() 
    {
        return m_oTaskDataModel;
    }

    /**
     * get the task group 
     * @return the task group 
     */
    public ITaskGroup getTaskGroup()
    {
        return m_oTaskGroup;
    }
    
    /**
     *get the node type 
     * @return the node type 
     */
    public int getNodeType()
    {
        return m_iNodeType;
    }
    /**
     * get task status
     * @return task status
     */
    public int getTaskStatus() 
    {
        return m_iTaskStatus;
    }
    public int getTaskCountStatus()
    {
        return taskCount_status;
    }
    public void setTaskCountStatus(int taskCountStatus)
    {
        this.taskCount_status = taskCountStatus;
    }
    

}
