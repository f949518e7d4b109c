package com.huawei.dc.taskmgmt.view.tasktree;

/**
 * Description:  the define of the icons used in task tree
 */
public interface TaskTreeNodeIcons 
{
    /** icon for root node */
    public static final String TASK_NODE = "task.gif";
    
    /** icon for task status not run node */
    public static final String TASK_NOTRUN_NODE = "not-running.gif";
    
    /** icon for task status running node */
    public static final String TASK_RUNNING_NODE = "running.gif";
    
    /** icon for task status completed node */
    public static final String TASK_COMPLETED_NODE = "completed.gif";
        
    /** icon for upgrade software node */
    public static final String UPGRADE_SW_TASK_NODE = "software_upgrade_task.gif";
        
    /** icon for upgrade olt agent node */
    public static final String UPGRADE_OLT_AGENT_TASK_NODE = "olt_agent_upgrade_task.gif";
    
    /** icon for update patch node */
    public static final String UPGRADE_PATCH_TASK_NODE = "patch_update_task.gif";
    
    /** icon for downgrade software node */
    public static final String DOWNGRADE_SW_TASK_NODE = "software_downgrade_task.gif";
    
    /** icon for simulation package upgrade task */
    public static final String SIMULATION_PACKAGE_UPGRADE_TASK_NODE = "simulation_package_upgrade_task.gif";
    
    /** icon for package diffusion task */
    public static final String PACKAGE_DIFFUSION_TASK_NODE = "package_diffusion_task.gif";
    
    /** icon for package upgrade task */
    public static final String PACKAGE_UPGRADE_TASK_NODE = "package_upgrade_task.gif";
    
    /**
     * The constants above are image names looked up through ResourceManager.getImage, and several
     * group ids share one name, so changing a value changes all of them. Any class implementing
     * this interface must also implement eludeFindBugs.
     */
    public void eludeFindBugs();
}
