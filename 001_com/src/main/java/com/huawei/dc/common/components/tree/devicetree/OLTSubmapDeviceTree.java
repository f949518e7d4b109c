/*
 * Keeps a Swing tree of OLT devices, grouped by submap and device version, in step with device and
 * submap change notifications, and forwards matching commands to the tree listener. processEvent
 * is the entry point. Additions find or build a version node under the device's submap, creating
 * submap nodes through constructParentSubmapNode when absent. Deletions notify the listener first
 * and then prune version and submap nodes that no longer hold a matching device. All methods share
 * the inherited device info manager, the tree descriptor that decides which devices belong in this
 * tree, and the tree listener.
 */
package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTypeTreeDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceVersionTreeDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.OLTDevVerInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Submap device tree whose leaves are OLT version nodes; which devices it accepts depends on
 * whether the inherited descriptor is a device type or a device version descriptor.
 */
public class OLTSubmapDeviceTree extends SubmapDeviceTree
{
    public OLTSubmapDeviceTree(final DeviceTreeBaseDescriptor descriptor, final IDeviceInfoManager deviceInfoMgr, final String rootName)
    {
        super(descriptor, deviceInfoMgr,rootName);
    }
    
    /**
     * Payloads that are not submap notifications are ignored before the event type is checked, so
     * an unknown payload never reaches the tree.
     */
    @Override
    public void processEvent( final int iEventType, Object oEventSource )
    {
        if ( !(oEventSource instanceof AsnDCDeviceSubmapNtfnInfo) )
        {
            return;
        }
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oEventSource;
        // based on the type of operation perform the correct methods
        
        switch ( iEventType )
        {
            case IDeviceConfigChangeListener.ADD_DEVICE:
            {
                // add device to tree
                addDeviceToTree( oAsnDeviceInfo );
                break;
            }
            case IDeviceConfigChangeListener.DELETE_DEVICE:
            {
                // remove device from tree
                removeDeviceFromTree( oAsnDeviceInfo );
                
                break;
            }
            // The tree node is removed before the listener is told, so a listener that reads the
            // tree already sees the submap gone.
            case IDeviceConfigChangeListener.DELETE_SUBMAP:
            {
            	// remove the submap from tree
            	removeSubmapNodeFromTree( oAsnDeviceInfo );
            	// delete the submap from table
            	modifySubmapTable(oAsnDeviceInfo, DCConstants.DC_DEL_SUBMAP_CMD);

                break;
            }
            // Same order as deletion: the tree is updated first and then the listener gets the
            // modify command.
            case IDeviceConfigChangeListener.MODIFY_SUBMAP:
			{
				// modify the submap in tree
				modifySubmapInTree(oAsnDeviceInfo);
				// add the submap to the table
				modifySubmapTable(oAsnDeviceInfo, DCConstants.DC_MDY_SUBMAP_CMD);
				break;
			}
            default:
            {
                // do nothing for other values
                break;
            }
        }// end case
    }
	/**
	 * 修改DeviceTable中的子网
	 * @param asnDeviceInfo
	 * @param cmd
	 */
	private void modifySubmapTable(AsnDCDeviceSubmapNtfnInfo asnDeviceInfo, int cmd) {
		// Builds a SubMapInfo carrying only the ID and name and sends it with the given command,
		// either delete or modify.
		AsnDCSubMapInfo oAsnDCSubMapInfo = asnDeviceInfo.oAsnDCSubMapInfo;
		// 新建子网Info
		SubMapInfo submapInfo = new SubMapInfo();
		// new String gives the event its own string objects for the ID and name instead of sharing
		// those held by the notification.
		submapInfo.m_strSubMapID = new String(oAsnDCSubMapInfo.strSubMapID);
		submapInfo.m_strSubMapName = new String(oAsnDCSubMapInfo.strSubMapName);

		DCDeviceTreeNodeSelectionEventObject eventObj= new DCDeviceTreeNodeSelectionEventObject( submapInfo );
		eventObj.setEventType(cmd);
		m_oTreeListener.notifyEvent( eventObj );
		
	}
    
    /**
     * 
     * <p/> Description: This method is used to add the device to the tree
     */
    private void addDeviceToTree( AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo )
    {
        // 1. get the device
    	DeviceInfo deviceInfo = m_oDeviceInfoManager.getDeviceFromAsn( oAsnDeviceInfo.oDeviceInfo );
    	// The ID is used to find the submap that owns the device in the MXU submap hierarchy.
    	int devId = deviceInfo.getDevId();
    	DeviceInfo[] devInfoLst = new DeviceInfo[]{deviceInfo};
    	// A one-element device array is grouped into version infos, so the loops below normally
    	// see one version entry holding this device's ID.
    	OLTDevVerInfo[] oltVerInfoLst = DeviceTreeUtil.getOLTVerInfoLst(devInfoLst);
    	// The submap found here supplies the ID and name of every version node created below and
    	// of the submap node looked up to hold it.
    	SubMapInfo tmpSubmapInfo = m_oDeviceInfoManager.getSubMapInfoByDevID(m_oDeviceInfoManager.getMxuSubMapInfo(), devId);
    	String parentSubmapId = tmpSubmapInfo.m_strSubMapID;
    	String parentSubmapName = tmpSubmapInfo.m_strSubMapName;

            // 查找节点
            DefaultMutableTreeNode verInfoNode = null;
            DefaultMutableTreeNode parentNode = null;
            TreeNodeInfo oSubMapNodeInfo = null;
            DeviceTypeInfo devTypeInfo = null;
            
            // -1 marks these as unset until a version node has to be created.
            int devTypeId = -1;
            int devTypeVerId = -1;
		   
			// 获取版本
			String devVer = deviceInfo.getDevVersion().getDevVersion();
		    // 获取MXU子网信息
		    SubMapInfo oMxuSubMapInfo = DeviceInfoManagerImpl.getInstance().getMxuSubMapInfo();
			        // For each device ID in each version group, the version node is looked up
			        // under that device's own parent submap.
			        for(int i=0;i<oltVerInfoLst.length;i++){
			        	ArrayList neIDList = oltVerInfoLst[i].getDevIDLst();
			        	
			        	for(int j=0;j<neIDList.size();j++){
			        		// The raw list holds boxed IDs; the cast unboxes each one.
			        		int neID = (Integer)neIDList.get(j);
				        	// 获取当前设备的真实父节点信息
			        		SubMapInfo oParentSubMapInfo = DeviceInfoManagerImpl.getInstance().getSubMapInfoByDevID(oMxuSubMapInfo,neID);
			                // 查找节点
			    			verInfoNode = DeviceTreeUtil
			    			.findNodeForOLTDevVer(this,oParentSubMapInfo, oltVerInfoLst[i].getStrDevVer());
			    			// 未找到版本节点时新建
			    			if(null == verInfoNode)
			                {
								devTypeId = deviceInfo.getDeviceTypeInfo().getDevTypeID();

					            devTypeVerId = deviceInfo.getDevTypeVersionId();
					            // A type tree accepts only devices whose type ID and type version
					            // ID equal the descriptor's; any other descriptor accepts every
					            // device.
					            if (m_oTreeDescriptor instanceof DeviceTypeTreeDescriptor)
					            {
					                DeviceTypeTreeDescriptor treeDescriptor = ((DeviceTypeTreeDescriptor) m_oTreeDescriptor);
					                if ((devTypeId != treeDescriptor.getDeviceTypeID())
					                        || (devTypeVerId != treeDescriptor.getDeviceVersionID()))
					                {
					                    // continue skips only this device ID; the loop goes on to
					                    // the next ID in the group.
					                    continue;
					                }
					            }
					            else if (m_oTreeDescriptor instanceof DeviceVersionTreeDescriptor)
					            {
					                // A version tree also needs the version string to match,
					                // ignoring case, so "V1R1" and "v1r1" are treated as the same
					                // version.
					                String devVersion = deviceInfo.getDevVersion().getDevVersion();
					                DeviceVersionTreeDescriptor treeDescriptor = ((DeviceVersionTreeDescriptor) m_oTreeDescriptor);
					                if ((devTypeId != treeDescriptor.getDeviceTypeInfo().getDevTypeID())
					                        || (devTypeVerId != treeDescriptor.getDeviceTypeInfo().getDevTypeVersionId())
					                        || (!devVersion.equalsIgnoreCase(treeDescriptor.getDeviceVersion())))
					                {
					                    continue;
					                }
					            }
					            devTypeInfo = m_oDeviceInfoManager.getDeviceTypeInfo(devTypeId, devTypeVerId);
					            // The new node is labelled with the added device's version, its
					            // type info and the parent submap found above.
					            oSubMapNodeInfo = new TreeNodeInfo(devVer, devTypeInfo, parentSubmapId, parentSubmapName);
					            verInfoNode = new DefaultMutableTreeNode( oSubMapNodeInfo );
					                
					                // 添加OLT_VER子节点到父节点下
					    			// 先获取父节点
					    			parentNode = DeviceTreeUtil.findNodeForSubmap(this, parentSubmapId);
					    			if(null == parentNode){
					    				parentNode = constructParentSubmapNode(parentSubmapId,parentSubmapName);
					    				
					    				// add the node to the root
						                getRoot().add( parentNode );
						                // Once the root has a child it is made selectable, if it
						                // was not already.
						                TreeNodeInfo root = (TreeNodeInfo) getRoot()
						                        .getUserObject();
						                // selectable
						                if ( (null != root) && (!root.isNodeSelectable()) )
						                {
						                    root.setNodeSelectable( true );
						                }
					    			}  
					    			// Searched again because constructParentSubmapNode returns the
					    			// node from the highest level it reached, not necessarily the
					    			// node for parentSubmapId.
					    			parentNode = DeviceTreeUtil.findNodeForSubmap(this, parentSubmapId);
					    			// If the submap node still cannot be found, the new version
					    			// node is dropped and not attached anywhere.
					    			if((verInfoNode != null)&&(null != parentNode)){
							    		parentNode .add(verInfoNode);
					                    TreeNodeInfo oParentInfo = (TreeNodeInfo) parentNode.getUserObject();
					                    if ( (null != oParentInfo) && ( !oParentInfo.isNodeSelectable() ) )
					                    {
					                        oParentInfo.setNodeSelectable( true );
					                    }
						            }
								}
			    			else
			    			{
			    					// An existing version node gets no new child; the listener is
			    					// told about the added OLT instead.
			    					TreeNodeInfo versinNode = (TreeNodeInfo)verInfoNode.getUserObject();
			    					// The notification is skipped only when the node's selected
			    					// state is 2; every other state sends DC_ADD_OLT_CMD with this
			    					// version group.
			    					if ( versinNode.getSelectedState() != 2)
			    		            {
			    		                // 发送通知
			    		                DCDeviceTreeNodeSelectionEventObject eventObj= new DCDeviceTreeNodeSelectionEventObject( oltVerInfoLst[i] );
					                    eventObj.setEventType(DCConstants.DC_ADD_OLT_CMD);
					                    m_oTreeListener.notifyEvent( eventObj );
			    		            }
			    				}
			        	}
			        }
		   }
/*
 * 删除OLT设备时：
 * 1) 更新相应树的节点
 * 2) 更新版本数据树
 * 2) 删除设备表中版本数据
 */
 private void removeDeviceFromTree( AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo )
    {
    	// The device is resolved from the notification and then fetched again by ID, so the checks
    	// below work on the manager's stored copy.
    	DeviceInfo devInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
        int devid= devInfo.getDevId();
    	//find the submap which the olt device belongs to 
    	DeviceInfo deviceInfo = this.m_oDeviceInfoManager.getDevice(devid);	//获取子网信息
        SubMapInfo oSubMapInfo = m_oDeviceInfoManager.getSubMapInfoByDevID(m_oDeviceInfoManager.getMxuSubMapInfo(), devid);
        // Without the stored device or its owning submap no version info can be built, so nothing
        // is sent and no node is removed.
        if (null == deviceInfo || null == oSubMapInfo ){
            return ;
        }
        // Version info for a single device, carrying its type, type version, version string,
        // parent submap and its ID as the only list entry.
        OLTDevVerInfo oltDevVerInfo = new OLTDevVerInfo();
        oltDevVerInfo.setIDevTypeID(deviceInfo.getDeviceTypeInfo().getDevTypeID());
        oltDevVerInfo.setIDevVerID(deviceInfo.getDevTypeVersionId());
        oltDevVerInfo.setStrDevVer(deviceInfo.getDevVersion().getDevVersion());
        oltDevVerInfo.setStrParentSubMapID(oSubMapInfo.m_strSubMapID);
        oltDevVerInfo.setStrParentSubMapName(oSubMapInfo.m_strSubMapName);
        oltDevVerInfo.getDevIDLst().add(Integer.valueOf(devid));

		// 发送通知
        DCDeviceTreeNodeSelectionEventObject eventObj= new DCDeviceTreeNodeSelectionEventObject( oltDevVerInfo );
        eventObj.setEventType(DCConstants.DC_DEL_OLT_CMD);
        m_oTreeListener.notifyEvent( eventObj );
		
		DeleteNodeFromTree(devInfo, oltDevVerInfo);
    }
 	
 	private void DeleteNodeFromTree(DeviceInfo devInfo, OLTDevVerInfo oltDevVerInfo){
		// 获取MXU子网信息
		SubMapInfo oMxuSubMapInfo = DeviceInfoManagerImpl.getInstance().getMxuSubMapInfo();
  	   // Each listed device ID is located through its current parent submap; here the list holds
  	   // just the deleted device.
  	   for(int i=0;i< oltDevVerInfo.getDevIDLst().size();i++){
 			//对每一个OLT设备到树中来找
 			//根据设备表中获取OLT存在的父节点
 		    int neID =	(Integer)oltDevVerInfo.getDevIDLst().get(i);
   		  SubMapInfo oSubMapInfo = DeviceInfoManagerImpl.getInstance().getSubMapInfoByDevID(oMxuSubMapInfo, neID);
   		  
 		   	DefaultMutableTreeNode verInfoNode = DeviceTreeUtil
			.findNodeForOLTDevVer(this,oSubMapInfo, oltDevVerInfo.getStrDevVer());
	  	   	// When no version node exists under that submap, nothing is pruned for this ID.
	  	   	if(null != verInfoNode){
	  	   		//根据不同的树类型进行节点比较
	  	   		int devId = devInfo.getDevId();
	  			checkAndRemoveNullNode(verInfoNode, devId);//delete this node
	  	   	}
  		}
 	}
 
 	/*
	 * 根据设备信息检查要删除的节点下是否存在同类型设备，如果不存在则删除
	 */
	private void checkAndRemoveNullNode(DefaultMutableTreeNode treeNode, int devId){
		// Prunes bottom-up: if no other matching device remains under this node, it is detached
		// and its former parent is checked the same way.
		TreeNodeInfo treeNodeInfo = (TreeNodeInfo)treeNode.getUserObject();
		// The devices under the node are read from the node's TreeNodeInfo through DeviceTreeUtil.
		DeviceInfo[] deviceInfos = DeviceTreeUtil.getDeviceListForTreeNode(treeNodeInfo);
		boolean isExistDev = checkIfExistOltDeviceUnderNode(deviceInfos,devId);
		// Example: version node V under submap S under root R, where the deleted device was the
		// only match. V is removed, then S is checked and removed, then R is checked; R has no
		// parent, so recursion stops.
		if(!isExistDev){//如果不存在与设备同一类型的另外设备，则删除该节点，递归到上级节点
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)treeNode.getParent();
			// A node without a parent, such as the root, is never removed, which ends the
			// recursion.
			if(null != parentNode){
				parentNode.remove(treeNode);
				checkAndRemoveNullNode(parentNode, devId);
			}
		}
	}
	/*
	 * 判定是否存在除了当前删除设备外的其它设备
	 */
	private boolean checkIfExistOltDeviceUnderNode(DeviceInfo[] deviceInfos, int devId){
		// Returns true as soon as one device other than devId matches the descriptor; with any
		// other descriptor type the answer stays false, so pruning continues upward.
		boolean isExistDev = false;
		int devTypeId = -1;
		int devTypeVerId = -1;
		DeviceInfo devInfo = null;
		if (m_oTreeDescriptor instanceof DeviceTypeTreeDescriptor)
        {
            DeviceTypeTreeDescriptor treeDescriptor = ((DeviceTypeTreeDescriptor) m_oTreeDescriptor);
            devTypeId = treeDescriptor.getDeviceTypeID();
            devTypeVerId = treeDescriptor.getDeviceVersionID();
    		for(int i=0;i<deviceInfos.length;i++){
    			devInfo = deviceInfos[i];
    			// Null entries in the device array are skipped.
    			if(null != devInfo){
		    		// The deleted device itself never counts, so a node that holds only that
		    		// device is reported empty.
		    		if(devId != devInfo.getDevId()
		    				&& (devTypeId == devInfo.getDeviceTypeInfo().getDevTypeID())
		        			&& (devTypeVerId == devInfo.getDeviceTypeInfo().getDevTypeVersionId())){
		    			isExistDev = true;
		    			break;
		    			
		    		}
    			}
    		}
        }
        else if (m_oTreeDescriptor instanceof DeviceVersionTreeDescriptor)
        {
            DeviceVersionTreeDescriptor treeDescriptor = ((DeviceVersionTreeDescriptor) m_oTreeDescriptor);
            devTypeId = treeDescriptor.getDeviceTypeInfo().getDevTypeID();
            devTypeVerId = treeDescriptor.getDeviceTypeInfo().getDevTypeVersionId();
            String devVersion = treeDescriptor.getDeviceVersion();
    		for(int i=0;i<deviceInfos.length;i++){
    			devInfo = deviceInfos[i];
    			if(null != devInfo){
		    		// A version tree additionally requires the same version string, ignoring case.
		    		if(devId != devInfo.getDevId()
		    				&& (devTypeId == devInfo.getDeviceTypeInfo().getDevTypeID())
		        			&& (devTypeVerId == devInfo.getDeviceTypeInfo().getDevTypeVersionId())
		        			&& devVersion.equalsIgnoreCase(devInfo.getDevVersion().getDevVersion())){
		    			isExistDev = true;
		    			break;
		    		}
    			}
    		}
        }
		return isExistDev;
	}
	 /**
	  * Reuses the node for submapID if the tree already has one, otherwise builds a new one, then
	  * recurses through the parent submaps from the MXU hierarchy.
	  */
	 private DefaultMutableTreeNode constructParentSubmapNode( final String submapID, final String submapName)
	    {
		 	String curSubmapID = submapID;
		 	String curSubmapName = submapName;
	        DefaultMutableTreeNode parentNode = null;
	    	//先查找父节点
			parentNode = DeviceTreeUtil.findNodeForSubmap(this, submapID);
   			if(null == parentNode){
   				//先新建树节点
				SubMapNodeInfo submapNodeInfo = new SubMapNodeInfo();
				submapNodeInfo.m_submapId = curSubmapID;
				submapNodeInfo.m_submapName = curSubmapName;
				parentNode = new DefaultMutableTreeNode(new TreeNodeInfo(submapNodeInfo));
	    	}
            // 递归构建
            SubMapInfo subInfo = m_oDeviceInfoManager.getSubmapForID( curSubmapID, m_oDeviceInfoManager.getMxuSubMapInfo() );
            SubMapInfo parentSubmapInfo = m_oDeviceInfoManager.getParentSubmap(m_oDeviceInfoManager.getMxuSubMapInfo(), subInfo);
            // When there is no parent submap, recursion stops and this level's node is returned.
            if(null == parentSubmapInfo)
            	return parentNode;
            String pSubmapID = parentSubmapInfo.m_strSubMapID;
            String pSubmapName = parentSubmapInfo.m_strSubMapName;
            // 到达物理根子网时停止递归
            if( "HWMAP_PHY_SUBMAP".equals(curSubmapID))
            {
                return parentNode;
            }
			// Example: submap C whose parent is HWMAP_PHY_SUBMAP. The call for C recurses once,
			// that call returns the physical root's node, C's node is added under it, and that
			// root node goes back to the caller to be hung from the tree root.
			DefaultMutableTreeNode pNode = constructParentSubmapNode( pSubmapID,pSubmapName );
            // DefaultMutableTreeNode.add first detaches a node from any earlier parent, so a
            // reused node is moved rather than duplicated.
            if(null != pNode){
   				pNode.add(parentNode);
   			}
            return pNode;
	    }
}
