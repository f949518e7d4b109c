package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.model.ITask;

import java.util.List;

/**
 * ITaskTypeConfiguration
 * 
 */
public interface ITaskTypeConfiguration
{
    /**
     *get all TaskTypes
     */
    int[] getTaskTypes();
    
    /**
     * get Task Operation through the operation name and the task type
     * @param p_iTaskType TaskType
     * @param p_sTaskName OperationName
     * @return ITaskDeviceOperation
     */
    public ITaskDeviceOperation getTaskOperation(int p_iTaskType,String p_sTaskName);
    
    /**
     * Get a list of operation,according to task type and task.<br>
     * 
     * @param p_iTaskType a task type, one of the taskTypes.<br>
     * @param p_oTask a task, for ontest task sub-type.<br>
     * @return a list of operations(uiTaskParam), according to task type and task.<br>
     */
    public List getTaskOperations(int p_iTaskType,ITask p_oTask);
    
    /**
     * add single ITaskDeviceOperation
     * @param p_iTaskType TaskType
     * @param p_oTaskDeviceOperation ITaskDeviceOperation
     */
    public void addTaskOperation(int p_iTaskType,ITaskDeviceOperation p_oTaskDeviceOperation);
    
    /**
     * Get a list of operation,according to task type and task.<br>
     * 
     * @param p_iTaskType a task type, one of the taskTypes.<br>
     * @param p_oTask a task, for the task sub-type.<br>
     * @return a list of operations(uiTaskParam), according to task type, operation ids and run pattern.<br>
     */
    public List getCloneTaskOperations(int p_iTaskType,ITask p_oTask);

    /**
     * whether support board level task or not 
     * @param p_iTaskType TaskType
     * @return true if board level task is supported
     */
    public boolean isSupportBoardLevelTask(int p_iTaskType);

    /**
     *  get UiTaskRunPara
     * @param p_iTaskType TaskType
     * @return IParaList
     */
    public IParaList getParaList(int p_iTaskType);

    /**
     * set UiTaskRunPara
     * @param p_iTaskType TaskType
     * @param p_oUiTaskRunPara
     */
    public void setParaList(int p_iTaskType,IParaList p_oUiTaskRunPara);

}
