/*
 * Carries a device tree selection event: an event type matching one of the four level constants, a
 * flag for whether a node is selected, and the tree the event came from. getDeviceTypeNode finds a
 * child node by its text, and clearUpObject drops the tree reference.
 */
package com.huawei.dc.common.framework.event;

import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.util.DCDebugTracer;

import javax.swing.tree.DefaultMutableTreeNode;

public class DCDeviceTreeNodeSelectionEventObject extends DCEventObject
{
    private static final long serialVersionUID = 1L;

    public static final int DEVICE_ROOT = 0;

    public static final int DEVICE_TYPE = 1;

    public static final int DEVICE_VERSION = 2;

    public static final int DEVICE_NODE = 3;

    /**
     * Left at 0 by the one-argument constructor, which equals DEVICE_ROOT.
     */
    private int eventType;
    
    private boolean m_bisNodeSelected = false;
    
    private DeviceTree	m_oDeviceTree;  
    
    public DCDeviceTreeNodeSelectionEventObject(Object userObject)
    {
        super(userObject);
    }

    public DCDeviceTreeNodeSelectionEventObject(Object userObject,
            int eventType)
    {
        super(userObject);
        this.eventType = eventType;
    }

    public int getEventType()
    {
        return eventType;
    }

    public void setEventType(int eventType)
    {
        this.eventType = eventType;
    }

    /**
     * To determine isAnyNodeSelected
     * 
     * 
     * @param bisNodeSelected for getting isAnyNodeSelected value
     */
    public void setIsNodeSelected(boolean bisNodeSelected)
    {
        m_bisNodeSelected = bisNodeSelected;
    }

    public boolean getIsNodeSelected()
    {
        return m_bisNodeSelected;
    }
    
    public DeviceTree getDeviceTree()
    {
    	return m_oDeviceTree;
    }
    
    public void setDeviceTree(DeviceTree strDeviceTree)
    {
    	m_oDeviceTree = strDeviceTree;
    }
    
    /**
     * Scans only the direct children of oRootNode, not deeper levels, and returns the first whose
     * toString equals strDevType exactly. Returns null when there are no children or no match,
     * including when strDevType is null.
     */
    public DefaultMutableTreeNode getDeviceTypeNode(DefaultMutableTreeNode oRootNode,String strDevType)
    {  
       DCDebugTracer.trace("Method getDeviceTypeNode srart");
       DCDebugTracer.trace("strDevType : " + strDevType);
       DCDebugTracer.trace("oRootNode");
       DefaultMutableTreeNode oDevTypeNode = null;
       boolean bNodePresent = false;
       int iDevTypeCount = oRootNode.getChildCount();
       
       for(int index=0;index<iDevTypeCount;index++)
       {
     	   oDevTypeNode = (DefaultMutableTreeNode)oRootNode.getChildAt(index);
     	   if(oDevTypeNode.toString().equals(strDevType))
     	   {
     		   bNodePresent = true;
     		   break;
     	   }
       }
      
       // Without this flag the last child checked would be returned even when nothing matched.
       if(!bNodePresent)
       {
    	   DCDebugTracer.trace("Method getDeviceTypeNode end..");  
     	   return null;
       }
       
       DCDebugTracer.trace("Method getDeviceTypeNode end..");  
       return oDevTypeNode;
    } 
    
    @Override
    public void clearUpObject()
    {
        // Lets the parent release its own state first, then lets go of the tree so the event no
        // longer keeps it reachable.
        super.clearUpObject();
        m_oDeviceTree = null;
    }
}
