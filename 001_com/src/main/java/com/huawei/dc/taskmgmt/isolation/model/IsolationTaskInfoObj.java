/*
 * Represents one node of the isolation task tree table: a task, a device under it, or a slot of a
 * device. The node's kind is not stored but derived from which ids are set. Plain setters fill the
 * resource columns. getCurrentOperation and getProgressInfo pull live values from an attached
 * Resource when one is present, and otherwise return whatever was last set. The icon is chosen
 * from the same ids and cached once found, and sort method names come from one
 * IsolationTaskTableInfo shared by every node.
 */
package com.huawei.dc.taskmgmt.isolation.model;

import com.huawei.dc.common.components.treetable.ITreeTableNodeInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ProgressInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import javax.swing.Icon;

public class IsolationTaskInfoObj implements ITreeTableNodeInfo
{
	/**
	 * Node kinds returned by getNodeType. The kind is derived from the slot and device ids, never
	 * stored.
	 */
	public final static int TASK_NODE = 1;
    public final static int DEVICE_NODE = 2;
    public final static int SLOT_NODE = 3;

    private int m_iTaskType = -1;

    /**
     * Cached icon. It stays null until getNodeIcon finds a match and is not recomputed after that.
     */
    private Icon m_oTaskTypeIcon = null;

    private int m_iTaskId = -1;
    
    /**
     * -1 marks the device id as unset. getNodeType and getNodeIcon treat any other value as a
     * device node, unless a slot id is also set.
     */
    private int m_iDevId = -1;

    private int m_iSlotId = -1;

    /**
     * Used only to build the slot icon file name; for example, slot type 0 gives ic_slot_0.gif.
     */
    private int m_iSlotType = 0;

    // Task resource name 
    private String m_strResName = "";

    //Task resource address 
    private String m_strResAddress = "";

    //Task resource type  
    private String m_strResType = "";

    //Task original version 
    private String m_strOriginalVersion = "";

    //Task target version
    private String m_strTargetVersion = "";

    //Task package loading status 
    private String m_strLoadingState = "";

    //Task current operation name
    private String m_strCurrentOperation = "";

    //Task Progress Information
    private ProgressInfo m_oProgressInfo;
    
    /**
     * Localized yes or no text for the isolation board column. setIsolationBoard fills it, and
     * setIsolationBoardState can overwrite it directly.
     */
    private String m_strIsolationBoardState = "";
    
    /**
     * resource's data model
     */
    private Resource m_oResource;

    private boolean m_isIsolationBoard = false;
    
    /**
     * parent object
     */
    private IsolationTaskInfoObj m_oParentObj = null;

    /**
     * table info providing the sort methods
     */
    private static final IsolationTaskTableInfo m_oTaskTableInfo = new IsolationTaskTableInfo();
    
   
    
    /**
     * default constructor
     */
    public IsolationTaskInfoObj()
    {

    }

    /**
     * constructor with parameter
     * @param oParentObj isolationTaskInfoObj
     */
    public IsolationTaskInfoObj( final IsolationTaskInfoObj oParentObj )
    {
        // Sets only the parent link; every other field keeps its default, so the node reads as
        // TASK_NODE until a device or slot id is set.
        m_oParentObj = oParentObj;
    }

    public int getNodeType()
    {
        // The slot id is tested first, so a node with both ids set is a slot node. For example,
        // devId 5 with slotId -1 gives DEVICE_NODE, while devId 5 with slotId 2 gives SLOT_NODE.
        if ( -1 != m_iSlotId )
        {
            return SLOT_NODE;
        }
        else if ( -1 != m_iDevId )
        {
            return DEVICE_NODE;
        }
        else
        {
            return TASK_NODE;
        }
    }

    public int getTaskType()
    {
        return m_iTaskType;
    }
    public void setTaskType( int taskType )
    {
        m_iTaskType = taskType;
    }
    public Icon getNodeIcon()
    {
        // Once an icon is cached, changing the slot, device or task type afterwards does not
        // change it.
        if ( null == m_oTaskTypeIcon )
        {
            if ( -1 != m_iSlotId )
            {
                m_oTaskTypeIcon = ResourceManager.getInstance().getImage(
                        "ic_slot_" + m_iSlotType + ".gif");
            }
            else if ( -1 != m_iDevId )
            {
                m_oTaskTypeIcon = ResourceManager.getInstance()
                        .getNeTypeImage( m_iDevId );
            }
            else
            {      
				// Task nodes map their task type through
				// IsolationCommonOperation.getCommonTaskTypeId before an icon is chosen.
				int iCommonTaskType = IsolationCommonOperation
						.getCommonTaskTypeId(m_iTaskType);
            	// common task type ids mapped to their task icons
            	switch ( iCommonTaskType )
            	{
            	   case 4:
            	   case 13:
            		   m_oTaskTypeIcon = ResourceManager.getInstance()
                         .getImage( "package_upgrade_task.gif" );
            		   break;
            	   case 5:
            	   case 12:
            		   m_oTaskTypeIcon = ResourceManager.getInstance()
                         .getImage( "package_diffusion_task.gif" );
            		   break;
            	   // Any other common type leaves the icon null, so the lookup repeats on every
            	   // call and null is returned.
            	   default:
            		   break;
            	}
            }
        }
        return m_oTaskTypeIcon;
    }

    public int getTaskId()
    {
        return m_iTaskId;
    }

    public void setTaskId( int taskId )
    {
        this.m_iTaskId = taskId;
    }

    public int getDevId()
    {
        return m_iDevId;
    }

    public void setDevId( int devId )
    {
        this.m_iDevId = devId;
    }

    public int getSlotId()
    {
        return m_iSlotId;
    }

    public void setSlotId( int slotId )
    {
        this.m_iSlotId = slotId;
    }

    public int getSlotType()
    {
        return m_iSlotType;
    }

    public void setSlotType( int slotType )
    {
        this.m_iSlotType = slotType;
    }

    public String getResName()
    {
        return m_strResName;
    }

    public void setResName( String resName )
    {
        this.m_strResName = resName;
    }

    public String getResAddress()
    {
        return m_strResAddress;
    }

    public void setResAddress( String resAddress )
    {
        this.m_strResAddress = resAddress;
    }

    public String getResType()
    {
    	return m_strResType;
    }

    public void setResType( String resType )
    {
    	this.m_strResType = resType;
    }

    public String getOriginalVersion()
    {
        return m_strOriginalVersion;
    }

    public void setOriginalVersion( String originalVersion )
    {
    	this.m_strOriginalVersion = originalVersion;
    }

    public String getTargetVersion()
    {
        return m_strTargetVersion;
    }

    public void setTargetVersion( String targetVersion )
    {
    	this.m_strTargetVersion = targetVersion;
    }

    public String getLoadingState()
    {
        return m_strLoadingState;
    }

    public void setLoadingState( String loadingState )
    {
    	this.m_strLoadingState = loadingState;
    }

    public String getCurrentOperation()
    {
    	if ( null != m_oResource )
        {
    		// With a Resource attached, the name is re-read from its progress info, overwriting
    		// any value given to setCurrentOperation. Without a Resource, the last set value is
    		// returned.
    		m_strCurrentOperation = m_oResource.getProgressInfo()
                    .getCurrentOperationName();
        }
        return m_strCurrentOperation;
    }

    public void setCurrentOperation( String currentOperation )
    {
    	this.m_strCurrentOperation = currentOperation;
    }

    public ProgressInfo getProgressInfo()
    {
        if ( null != m_oResource )
        {
            // Same rule as getCurrentOperation: an attached Resource's progress info replaces the
            // field, which getStrOprStatus then reads.
            m_oProgressInfo = m_oResource.getProgressInfo();
        }
        return m_oProgressInfo;
    }

    public void setProgressInfo( ProgressInfo progressInfo )
    {
        m_oProgressInfo = progressInfo;
    }
    
    /**
     * Reads only the field and never consults the Resource. It returns an empty string until
     * setProgressInfo or getProgressInfo has filled m_oProgressInfo.
     */
    public String getStrOprStatus()
    {
        if ( null == m_oProgressInfo )
        {
            return "";
        }
        return m_oProgressInfo.toString();
    }

    public void setResource( Resource oRes )
    {
        m_oResource = oRes;
    }

    public Resource getResource()
    {
        return m_oResource;
    }

    public String toString()
    {
        String strReturn = getResName();
        // Slot nodes append an underscore and the board name that DeviceInfoManagerImpl gives for
        // the slot id. Task and device nodes show the resource name alone.
        if(SLOT_NODE==getNodeType())
        {
            return strReturn+"_"+DeviceInfoManagerImpl.getInstance().getBoardNameForT2000(getSlotId());
        }
        else
        {
            return strReturn;
        }
    }

	public boolean isIsolationBoard() {
		return m_isIsolationBoard;
	}

	/**
	 * Sets the flag and the localized yes or no text together. setIsolationBoardState changes only
	 * the text and leaves this flag as it was.
	 */
	public void setIsolationBoard(boolean isolationBoard) {
		m_isIsolationBoard = isolationBoard;
		if(m_isIsolationBoard)
			m_strIsolationBoardState = ResourceManager.getInstance().getResString("ISOLATION_TASK_IS_ISOLATION_BOARD_YES");
		else
			m_strIsolationBoardState = ResourceManager.getInstance().getResString("ISOLATION_TASK_IS_ISOLATION_BOARD_NO");
	}

	public String getIsolationBoardState() {
		return m_strIsolationBoardState;
	}

	public void setIsolationBoardState(String isolationBoardState) {
		m_strIsolationBoardState = isolationBoardState;
	}

    /**
     * parent object setter
     * @param oParentObj isolationTaskInfoObj
     */
    public void setParentObj( final IsolationTaskInfoObj oParentObj )
    {
        m_oParentObj = oParentObj;
    }

    /**
     * parent object getter
     * @return isolationTaskInfoObj
     */
    public IsolationTaskInfoObj getParentObj()
    {
        return m_oParentObj ;
    }

    /**
     * get TreeNode string array sort methods
     * 
     */
    public String[] getSortMethods()
    {
        // Every node shares one static IsolationTaskTableInfo, so this returns the same array of
        // nine sort method names each time.
        return m_oTaskTableInfo.getSortMethods();
    }
}
