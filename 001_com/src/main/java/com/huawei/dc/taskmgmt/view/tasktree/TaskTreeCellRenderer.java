/*
 * Chooses the icon for each task tree node from the TaskTreeNodeInfo stored as its user object,
 * and hands any other user object to the inherited renderer. createLabelWithIcon reads the node
 * type. The root type gets a fixed icon. Group nodes get an icon chosen by the group's id. Status
 * nodes get one chosen by the task status. Icons are looked up by their TaskTreeNodeIcons file
 * names through the shared ResourceManager instance.
 */
package com.huawei.dc.taskmgmt.view.tasktree;

import com.huawei.dc.common.components.tree.renderer.DCDefaultTreeCellRenderer;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskGroup;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Description:  the render for task tree
 */
public class TaskTreeCellRenderer  extends DCDefaultTreeCellRenderer
{            
    /* (non-Javadoc)
     * @see com.huawei.dc.common.components.tree.renderer.DCDefaultTreeCellRenderer#createLabelWithIcon(java.lang.Object, boolean, boolean)
     */
    @Override
    protected JLabel createLabelWithIcon(Object oUserObject, boolean bIsLeaf, boolean anIsExpanded) 
    {
        // Only TaskTreeNodeInfo objects get the task-specific icons here; anything else, including
        // null, takes the base class path unchanged.
        if(!(oUserObject instanceof TaskTreeNodeInfo))
        {
            return super.createLabelWithIcon(oUserObject, bIsLeaf, anIsExpanded);
        }
        
        TaskTreeNodeInfo oTaskNodeInfo = (TaskTreeNodeInfo)oUserObject;
        JLabel oLabel = new JLabel();
        // Stays null when the node type is none of the three known constants, so the label is
        // returned without an icon.
        ImageIcon oTaskNodeIcon = null;
        if(TaskTreeNodeInfo.TASK_TREE_ROOT_NODE == oTaskNodeInfo.getNodeType())
        {
            oTaskNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.TASK_NODE);            
        }
        else if(TaskTreeNodeInfo.TASK_TREE_TASK_GROUP_NODE == oTaskNodeInfo.getNodeType())
        {
            // A group node's icon depends only on its ITaskGroup id; see getIconForTaskGroup.
            oTaskNodeIcon = getIconForTaskGroup(oTaskNodeInfo.getTaskGroup());
        }
        else if(TaskTreeNodeInfo.TASK_TREE_TASK_STATUS_NODE == oTaskNodeInfo.getNodeType())
        {
           // A status node's icon depends only on the integer status; the group passed alongside
           // plays no part in the choice.
           oTaskNodeIcon = getIconForTaskGroupAndStatus(oTaskNodeInfo.getTaskGroup(), oTaskNodeInfo.getTaskStatus());
        }
        
        // Lookups return null for unmapped ids or statuses, so the icon is set only when one was
        // found.
        if(null != oTaskNodeIcon)
        {
            oLabel.setIcon(oTaskNodeIcon);
        }
        
        return oLabel;
    }

    /**
     * get the icon through task status
     * @param iTaskStatus  task status
     * @return the icon with the indicated task status
     */
    private ImageIcon getIconForTaskGroupAndStatus(ITaskGroup iTaskGroup, int iTaskStatus) 
    {
        // Statuses 1 and 2 share the running icon; for example, status 2 returns the same image as
        // status 1. Any value outside 0 to 3 yields null.
        switch(iTaskStatus) 
        {
        case 0:
            return ResourceManager.getInstance().getImage(TaskTreeNodeIcons.TASK_NOTRUN_NODE);
            
        case 1:
        case 2:
            return ResourceManager.getInstance().getImage(TaskTreeNodeIcons.TASK_RUNNING_NODE);
            
        case 3:
            return ResourceManager.getInstance().getImage(TaskTreeNodeIcons.TASK_COMPLETED_NODE);
            
        default:
            return null;
        }
    }

    /**
     *  get the icon through task group
     * @param oTaskGroup  task group
     * @return the icon with the indicated task group id
     */
    private ImageIcon getIconForTaskGroup(ITaskGroup oTaskGroup)
    {
        // The group must be non-null because its id is read straight away. Several ids share an
        // icon: 0, 6 and 10 all give the software upgrade image, 5 and 11 the diffusion image, and
        // 4 and 14 the package upgrade image.
        int iTaskGroupID = oTaskGroup.getTaskGroupId();
        ImageIcon oNodeIcon = null;
        switch (iTaskGroupID)
        {
            case 0:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.UPGRADE_SW_TASK_NODE);
                break;
                
            case 1:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.DOWNGRADE_SW_TASK_NODE);
                break;
            //patch task    
            case 2:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.UPGRADE_PATCH_TASK_NODE);
                break;
            //simulation package task    
            case 3:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.SIMULATION_PACKAGE_UPGRADE_TASK_NODE);
                break;
            case 4:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.PACKAGE_UPGRADE_TASK_NODE);
                break;
            case 5:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.PACKAGE_DIFFUSION_TASK_NODE);    
                break;
            case 6:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.UPGRADE_SW_TASK_NODE);
                break;
            case 7:    
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.UPGRADE_OLT_AGENT_TASK_NODE);
                break;
            case 10:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.UPGRADE_SW_TASK_NODE);
                break;
            case 11:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.PACKAGE_DIFFUSION_TASK_NODE);    
                break;
            case 14:
                oNodeIcon = ResourceManager.getInstance().getImage(TaskTreeNodeIcons.PACKAGE_UPGRADE_TASK_NODE);
                break;
            // Ids with no case, such as 8, 9, 12 or 13, leave the icon null.
            default:
                
                break;
        }
        return oNodeIcon;
    }

}
