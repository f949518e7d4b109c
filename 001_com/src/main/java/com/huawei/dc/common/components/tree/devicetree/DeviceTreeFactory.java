/*
 * Builds the concrete DeviceTree subclass chosen by the descriptor's tree type and view type, and
 * gives each one a fixed component name. createDeviceTree passes the caller's device info manager
 * to every tree. createDeviceTreeByFilter uses the DeviceInfoManagerImpl singleton and passes the
 * device array only in one case. Both return null for a null descriptor or a type and view pair
 * they do not handle.
 */
package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.policy.mxupolicy.MXUSubmapTree;

public  class DeviceTreeFactory
{
  
    public static DeviceTree createDeviceTree(final DeviceTreeBaseDescriptor oDescriptor,
            final IDeviceInfoManager oDeviceInfoMgr,String rootName){
        // A null descriptor yields null and builds no tree.
        if(null == oDescriptor){
            return null;
        }
        
         // MAIN_TREE handles only DEVICE_VIEW and SUBMAP_VIEW; any other view type falls through
         // to the null return at the end.
         if (DeviceTreeTypeEnum.MAIN_TREE == oDescriptor.getTreeType()){
             if(DeviceTreeViewTypeEnum.DEVICE_VIEW == oDescriptor.getViewType()){
                 MainDeviceTree oMainDeviceTree = new MainDeviceTree(oDescriptor, oDeviceInfoMgr,rootName);
                 // This overrides the base class's choice: type 1 is neither a device type nor a
                 // version tree, so populateTreeModel hid the root, and the device view shows it
                 // again.
                 oMainDeviceTree.setRootVisible(true);
                 oMainDeviceTree.setName("DeviceTree_DeviceTreeFactory_oMainDeviceTree");
                 return oMainDeviceTree;
             }else if(DeviceTreeViewTypeEnum.SUBMAP_VIEW == oDescriptor.getViewType()){
                 
                 MainSubmapTree oMainSubmapTree =   new MainSubmapTree(oDescriptor, oDeviceInfoMgr,rootName);
                 oMainSubmapTree.setRootVisible(false);
                 oMainSubmapTree.setName("DeviceTree_DeviceTreeFactory_oMainSubmapTree");
                 return oMainSubmapTree;
             }
         }else if(DeviceTreeTypeEnum.DEVICE_TYPE_TREE == oDescriptor.getTreeType()
                 || DeviceTreeTypeEnum.DEVICE_VERSION_TREE == oDescriptor.getTreeType()){
             
             // The cases are int constants from DeviceTreeViewTypeEnum, which Java accepts as
             // switch labels because they are compile-time constants.
             switch(oDescriptor.getViewType()){
             case DeviceTreeViewTypeEnum.DEVICE_VIEW:
            	 DeviceVersionTree oDevVersionTree = new DeviceVersionTree(oDescriptor, oDeviceInfoMgr,rootName);
            	 oDevVersionTree.setName("DeviceTree_DeviceTreeFactory_oDevVersionTree");
                 return  oDevVersionTree;
             case DeviceTreeViewTypeEnum.DEVICE_BOARD_VIEW:
            	 DeviceBoardTree oDeviceBoardTree= new DeviceBoardTree(oDescriptor, oDeviceInfoMgr,rootName);
            	 oDeviceBoardTree.setName("DeviceTree_DeviceTreeFactory_oDeviceBoardTree");
                 return oDeviceBoardTree;
                 
             case DeviceTreeViewTypeEnum.SUBMAP_VIEW:
            	 SubmapDeviceTree oSubmapDeviceTree= new SubmapDeviceTree(oDescriptor, oDeviceInfoMgr,rootName);
            	 oSubmapDeviceTree.setName("DeviceTree_DeviceTreeFactory_oSubmapDeviceTree");
                 return oSubmapDeviceTree;
             case DeviceTreeViewTypeEnum.SUBMAP_BOARD_VIEW:
            	 SubmapBoardTree oSubmapBoardTree= new SubmapBoardTree(oDescriptor, oDeviceInfoMgr,rootName);
            	 oSubmapBoardTree.setName("DeviceTree_DeviceTreeFactory_oOLTSubmapDeviceTree");
            	 return oSubmapBoardTree;
             case DeviceTreeViewTypeEnum.OLT_SUBMAP_VIEW:
            	 OLTSubmapDeviceTree oOLTSubmapDeviceTree= new OLTSubmapDeviceTree(oDescriptor, oDeviceInfoMgr,rootName);
            	 oOLTSubmapDeviceTree.setName("DeviceTree_DeviceTreeFactory_oOLTSubmapDeviceTree");
            	 return oOLTSubmapDeviceTree;
             // Any other view, such as USER_DEFINED_POLICY_TREE (6) or MXU_SUBMAP_VIEW (7), falls
             // back to a version tree, so type and version trees never produce null.
             default:
            	 DeviceVersionTree oDeviceVersionTree = new DeviceVersionTree(oDescriptor, oDeviceInfoMgr,rootName);
            	 oDeviceVersionTree.setName("DeviceTree_DeviceTreeFactory_oDeviceVersionTree");
                 return  oDeviceVersionTree;    
             
             }
             
         }else if(DeviceTreeTypeEnum.MXU_TREE == oDescriptor.getTreeType()){
             // MXU trees handle only the MXU submap view; any other view breaks out of the switch
             // and reaches the null return.
             switch(oDescriptor.getViewType())
			{	
			case DeviceTreeViewTypeEnum.MXU_SUBMAP_VIEW:			
				MXUSubmapTree oMXUSubmapTree = new MXUSubmapTree(oDescriptor, oDeviceInfoMgr,
						rootName);
				oMXUSubmapTree.setRootVisible(false);
				oMXUSubmapTree.setName("DeviceTree_DeviceTreeFactory_oMainSubmapTree");
				return oMXUSubmapTree;
			default:			
				break;
			}
		}
        // Reached for an unknown tree type such as 0, or for an unhandled view in the MAIN_TREE or
        // MXU_TREE branches.
        return null;
    }

    /**
     * @param oDescriptor oDescriptor
     * @param deviceInfoList deviceInfoList
     * @param rootName rootName
     * @return DeviceTree
     */
    public static DeviceTree createDeviceTreeByFilter(DeviceTreeBaseDescriptor oDescriptor,
            DeviceInfo[] deviceInfoList,
            String rootName) {
        // Follows the same dispatch and naming as createDeviceTree, with the DeviceInfoManagerImpl
        // singleton replacing the caller's manager.
        if(null == oDescriptor){
            return null;
        }
        
         if (DeviceTreeTypeEnum.MAIN_TREE == oDescriptor.getTreeType()){
             if(DeviceTreeViewTypeEnum.DEVICE_VIEW == oDescriptor.getViewType()){
                 MainDeviceTree oMainDeviceTree = new MainDeviceTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),rootName);
                 oMainDeviceTree.setRootVisible(true);
                 oMainDeviceTree.setName("DeviceTree_DeviceTreeFactory_oMainDeviceTree");
                 return oMainDeviceTree;
             }else if(DeviceTreeViewTypeEnum.SUBMAP_VIEW == oDescriptor.getViewType()){
                 
                 MainSubmapTree oMainSubmapTree =   new MainSubmapTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),rootName);
                 oMainSubmapTree.setRootVisible(false);
                 oMainSubmapTree.setName("DeviceTree_DeviceTreeFactory_oMainSubmapTree");
                 return oMainSubmapTree;
             }
         }else if(DeviceTreeTypeEnum.DEVICE_TYPE_TREE == oDescriptor.getTreeType()
                 || DeviceTreeTypeEnum.DEVICE_VERSION_TREE == oDescriptor.getTreeType()){
             
             switch(oDescriptor.getViewType()){
             case DeviceTreeViewTypeEnum.DEVICE_VIEW:
                 // The only branch that hands deviceInfoList to a tree constructor; every other
                 // branch ignores the list.
                 DeviceVersionTree oDevVersionTree = new DeviceVersionTree(oDescriptor, deviceInfoList,rootName);
                 oDevVersionTree.setName("DeviceTree_DeviceTreeFactory_oDevVersionTree");
                 return  oDevVersionTree;
             case DeviceTreeViewTypeEnum.DEVICE_BOARD_VIEW:
                 DeviceBoardTree oDeviceBoardTree= new DeviceBoardTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),rootName);
                 oDeviceBoardTree.setName("DeviceTree_DeviceTreeFactory_oDeviceBoardTree");
                 return oDeviceBoardTree;
                 
             case DeviceTreeViewTypeEnum.SUBMAP_VIEW:
                 SubmapDeviceTree oSubmapDeviceTree= new SubmapDeviceTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),rootName);
                 oSubmapDeviceTree.setName("DeviceTree_DeviceTreeFactory_oSubmapDeviceTree");
                 return oSubmapDeviceTree;
             case DeviceTreeViewTypeEnum.SUBMAP_BOARD_VIEW:
            	 SubmapBoardTree oSubmapBoardTree= new SubmapBoardTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),rootName);
            	 oSubmapBoardTree.setName("DeviceTree_DeviceTreeFactory_oOLTSubmapDeviceTree");
            	 return oSubmapBoardTree;
             case DeviceTreeViewTypeEnum.OLT_SUBMAP_VIEW:
            	 OLTSubmapDeviceTree oOLTSubmapDeviceTree= new OLTSubmapDeviceTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),rootName);
            	 oOLTSubmapDeviceTree.setName("DeviceTree_DeviceTreeFactory_oOLTSubmapDeviceTree");
            	 return oOLTSubmapDeviceTree;
             default:
                 // Unlike the DEVICE_VIEW case, the fallback builds from the singleton manager and
                 // not from deviceInfoList.
                 DeviceVersionTree oDeviceVersionTree = new DeviceVersionTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),rootName);
                 oDeviceVersionTree.setName("DeviceTree_DeviceTreeFactory_oDeviceVersionTree");
                 return  oDeviceVersionTree;    
             
             }
             
         }else if(DeviceTreeTypeEnum.MXU_TREE == oDescriptor.getTreeType()){
             switch(oDescriptor.getViewType())
            {   
            case DeviceTreeViewTypeEnum.MXU_SUBMAP_VIEW:            
                MXUSubmapTree oMXUSubmapTree = new MXUSubmapTree(oDescriptor, DeviceInfoManagerImpl.getInstance(),
                        rootName);
                oMXUSubmapTree.setRootVisible(false);
                oMXUSubmapTree.setName("DeviceTree_DeviceTreeFactory_oMainSubmapTree");
                return oMXUSubmapTree;
            default:            
                break;
            }
        }
        // Returns null under the same conditions as createDeviceTree.
        return null;
    }
}
