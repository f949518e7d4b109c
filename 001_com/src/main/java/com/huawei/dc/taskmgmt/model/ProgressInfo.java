/*
 * Holds a task's progress: a state, a result, a progress number, and the ID of a paused activation
 * group. The class is abstract, so it is used through subclasses. Setters store values without
 * checks. The constructor sets the state to 0 and both the result and the paused group to -1,
 * while progress starts at 0. toString and getToolTipText map the state and result to a localized
 * message taken from ResourceManager.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.io.Serializable;

/**
 * <p/>
 * 进度信息
 * </p>
 */
public abstract class ProgressInfo implements Serializable {
    /**
     * 实现Serializable的默认ID
     */
    private static final long serialVersionUID = 3473102476260246160L;

    /**
     * 状态
     */
    protected int m_iState;
    
    /**
     * 结果
     */
    protected int m_iResult;
    
    /**
     * 进度
     */
    protected int m_iProgress;
    
    /**
     * 暂停的激活组ID
     */
    protected int m_iPausedActivateGrp;
                      
    /**
     * 默认构造函数
     */
    public ProgressInfo() {
        this.m_iState = 0;
        this.m_iResult = -1;
        this.m_iPausedActivateGrp = -1;
    }
    
    /**
     * <p/>
     * 获得当前状态
     * </p>
     * 
     * @return 状态
     */
    public int getState() {
        return m_iState;
    }

    /**
     * <p/>
     * 设置当前状态
     * </p>
     * 
     * @param state 状态
     */
    public void setState(int state) {
        this.m_iState = state;
    }

    /**
     * <p/>
     * 获得结果
     * </p>
     * 
     * @return 结果
     */
    public int getResult() {
        return m_iResult;
    }

    /**
     * <p/>
     * 设置结果
     * </p>
     * 
     * @param result 结果
     */
    public void setResult(int result) {
        this.m_iResult = result;
    }

    /**
     * <p/>
     * 获得进度
     * </p>
     * 
     * @return 进度
     */
    public int getProgress() {
        return m_iProgress;
    }
    
    /**
     * <p/>
     * 设置进度
     * </p>
     * 
     * @param progress 进度
     */
    public void setProgress(int progress) {
        this.m_iProgress = progress;
    }
    
    public String toString() {
    	ResourceManager oResManager = ResourceManager.getInstance();
        // State 0 and state 1 are tested before the result, so the result only matters for any
        // other state. For example, state 2 with result 1 gives TASK_FAILURE_MESSAGE, but state 1
        // with result 0 still gives TASK_STATE_RUNNING.
        if(m_iState == 0) {
            return oResManager.getResString("TASK_STATE_NOT_RUN");
        }
        else if (m_iState == 1) {
            return oResManager.getResString("TASK_STATE_RUNNING");
        }
        else {
        	if(m_iResult == 0){
        		return oResManager.getResString("TASK_SUCCESS_MESSAGE");
        	}
        	else if(m_iResult == 1){
        		return oResManager.getResString("TASK_FAILURE_MESSAGE");
        	}
        	else if(m_iResult == 3)
        	{
        		return  oResManager.getResString("TASK_PARTICAL_SUCCESS_MESSAGE");
        	}
        	else
        	{
        		// Any result other than 0, 1 or 3, including the default -1 and the value 2, falls
        		// back to the generic completed text.
        		return oResManager.getResString("TASK_STATE_COMPLETED");
        	}
        }
    }

	/**
	 * Returns -1, set by the constructor, until setPausedActivateGrpID is called.
	 */
	public int getPausedActivateGrpID() {
		return m_iPausedActivateGrp;
	}
	
	public void setPausedActivateGrpID(int iPausedActivateGrpID) {
		m_iPausedActivateGrp = iPausedActivateGrpID;
	}
	
	public String getToolTipText() {
    	// Gives the same text as toString, so the tooltip follows the same state and result
    	// mapping.
    	return toString();
    }
}
