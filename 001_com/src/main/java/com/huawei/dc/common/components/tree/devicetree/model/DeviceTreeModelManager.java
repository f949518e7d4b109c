/*
 * Builds Swing tree models that group devices by device type and version, and expands a single
 * device node into its frame, slot and subslot hierarchy. A single shared instance, created by
 * getInstance with a device info manager, answers every query through that manager.
 * populateTreeModel and populateTreeModelByFilter read the descriptor's tree type and dispatch to
 * populateMainTree, populateMainTreeNew, populateDeviceType or the version builders, which nest
 * type, version and device nodes below the caller's node. Each node carries a TreeNodeInfo user
 * object whose selectable flag is cleared when the node has nothing under it. addDeviceInformation
 * is a separate path that fills frames, slots and subslots under an existing device node, and
 * setToNULL releases the instance and its collaborators.
 */
package com.huawei.dc.common.components.tree.devicetree.model;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeViewTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTypeTreeDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceVersionTreeDescriptor;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.FrameInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SlotInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubslotInformation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/*
 * The manager class for the model of the device tree. This class includes operations for
 * modifying the device tree model.
 */

public class DeviceTreeModelManager
    implements IDeviceTreeModelManager, IDCObjectDeallocator {

  /**
   * The variable holds the singleton instance of the class.
   */
  private static DeviceTreeModelManager c_oInstance;

  /**
   * The device info controller is a reference to the device info controller object.
   */
  protected IDeviceInfoManager c_oDeviceInfoManager;

  /**
   * Supplies the localized default root title and the unknown-version label; setToNULL sets it to
   * null, so the builders that read it cannot run on a released instance.
   */
  protected ResourceManager c_oResourceManager = ResourceManager.getInstance();
  
  /**
   * Maps a type key from getDevTypeIDAndVersionID to its type node during one populateMainTreeNew
   * pass, so every device of the same type lands under one node; cleared at the start of each
   * pass.
   */
  private HashMap<String, DefaultMutableTreeNode> m_oNETypeHm = new HashMap<String, DefaultMutableTreeNode>();

  /**
   * Maps type key, underscore and version to a version node; for example, type key T1 with version
   * V2 gives T1_V2, so devices sharing both values are grouped under one version node below their
   * type node.
   */
  private HashMap<String, DefaultMutableTreeNode> m_oNEVersionHm = new HashMap<String, DefaultMutableTreeNode>();

  /**
   * Rebuilds the tree from the full device list in one pass, creating type and version nodes on
   * first sight and reusing them through the two maps. Device leaves are added only when
   * isUserDefinedPolicy is true, so with false the tree stops at version level. The title replaces
   * the localized root label unless it is null or empty.
   */
  private void populateMainTreeNew(DefaultMutableTreeNode oRoot,
		    boolean isUserDefinedPolicy, String title) {
		    // Clearing both maps first keeps nodes from an earlier tree from being reused and
		    // attached again.
		    m_oNETypeHm.clear();
		    m_oNEVersionHm.clear();
		    
		    String sUnknowVersion = c_oResourceManager.getResString("UNKNOWN_VERSION");
		    
		    DeviceInfo[] oDevices = c_oDeviceInfoManager.getDevices();
		    int iDevCount = 0;
		    // A null device array leaves the count at zero, so only the root label is set.
		    if (null != oDevices) {
		      iDevCount = oDevices.length;
		    }
		    
		    DeviceInfo oDev = null;
		    DeviceTypeInfo oDevType = null; 
		    String sDevTypeKey = "";
		    String sDevVersionKey = "";
		    String sDevVersion = "";
		    
		    TreeNodeInfo oRootNode = null;
		    if (StringUtils.isNullOrEmptyStr(title)) {
			      oRootNode = new TreeNodeInfo(c_oResourceManager
			          .getResString("DEVICE_TREE_PAN_ROOT_NODE"), true);
		    } else {
			      oRootNode = new TreeNodeInfo(title, true);
		    }
		    oRoot.setUserObject(oRootNode);
		    
		    DefaultMutableTreeNode oDevTypeNode = null; 
		    DefaultMutableTreeNode oDevVerNode = null;
		    DefaultMutableTreeNode oDeviceNode = null;
		    
		    for (int i = 0; i < iDevCount; i++) { 
		      if (null != oDevices) {
		        oDev = oDevices[i];
		      }
		      if(null != oDev) {
		        oDevType = oDev.getDeviceTypeInfo();
		        if(null != oDevType) {
		          sDevTypeKey = oDevType.getDevTypeIDAndVersionID();
		          sDevVersion = "";
		          if (null != oDev.getDevVersion()) {
		            sDevVersion = oDev.getDevVersion().getDevVersion();
		          }
		          // An empty version string is shown as the localized unknown label, so such
		          // devices share one version node per type; a null version is left as is.
		          if (sDevVersion != null && sDevVersion.equals("")) {
		              sDevVersion = sUnknowVersion;
		          }
		          
		          oDevTypeNode = null;
		          oDevVerNode = null;
		          oDeviceNode = null;
		          
		          // find devType
		          oDevTypeNode = m_oNETypeHm.get(sDevTypeKey);
		          // The first device of a type creates its node and attaches it to the root; later
		          // devices with the same key reuse that node.
		          if(null == oDevTypeNode) {
		            oDevTypeNode = generateDevTypeNode(oDevType);
		            m_oNETypeHm.put(sDevTypeKey, oDevTypeNode);
		            oRoot.add(oDevTypeNode);
		          } 
		          
		          // find devVersion
		          sDevVersionKey = sDevTypeKey + "_" + sDevVersion;
		          // Version nodes are keyed by type and version together, so the same version
		          // string under two types gives two separate nodes.
		          oDevVerNode = m_oNEVersionHm.get(sDevVersionKey);
		          if(null == oDevVerNode) {
		            oDevVerNode = generateDevVersionNode(sDevVersion, oDevType);
		            m_oNEVersionHm.put(sDevVersionKey, oDevVerNode);
		            oDevTypeNode.add(oDevVerNode);
		          }
		          
		          // append device Node
		          if (isUserDefinedPolicy) {
		            // Device leaves built here carry ID, IP, name and role but no board type,
		            // unlike the ones built by populateDevice.
		            oDeviceNode = generateDeviceNode(oDev);
		            oDevVerNode.add(oDeviceNode);
		          }
		        } 
		      }
		    }
		    
		    // Sorting is left to DeviceTreeNode.sortNode and happens only when the caller's root
		    // is that class; a plain DefaultMutableTreeNode root keeps the order of the device
		    // array.
		    if( oRoot instanceof DeviceTreeNode) {
		      (( DeviceTreeNode)oRoot).sortNode();
		    }
		  }
  
  
  /**
   * Method : generateDevTypeNode Description : Generate device type Node.
   * 
   * @param oDevType DeviceTypeInfo
   * @return DefaultMutableTreeNode UI-tree node
   */
  private DefaultMutableTreeNode generateDevTypeNode(DeviceTypeInfo oDevType) {
	  DefaultMutableTreeNode oDevTypeMutableTreeNode = new DeviceTreeNode();
	  // The label and data come from the type info alone; version nodes and devices are added
	  // later as children.
	  TreeNodeInfo oDeviceTypeNode =new TreeNodeInfo(oDevType);
	  oDevTypeMutableTreeNode.setUserObject(oDeviceTypeNode);
    return oDevTypeMutableTreeNode;
  }
  
  /**
   * Method : generateDevVersionNode Description : Generate device version Node.
   * 
   * @param sDevVersion String device version
   * @param oDevTypeInfo DeviceTypeInfo
   * @return DefaultMutableTreeNode UI-tree node
   */
  private DefaultMutableTreeNode generateDevVersionNode(String sDevVersion, 
		  DeviceTypeInfo oDevTypeInfo) {
	  DefaultMutableTreeNode oDevTypeMutableTreeNode = new DeviceTreeNode();
	  // The version node stores the version text together with its type info, so it identifies a
	  // version under one specific type.
	  TreeNodeInfo oDeviceTypeNode =new TreeNodeInfo(sDevVersion, oDevTypeInfo);
	  oDevTypeMutableTreeNode.setUserObject(oDeviceTypeNode);
    return oDevTypeMutableTreeNode;
  }
  
  /**
   * Method : generateDeviceNode Description : Generate device Node.
   * 
   * @param oDevInfo DeviceInfo
   * @return DefaultMutableTreeNode UI-tree node
   */
  private DefaultMutableTreeNode generateDeviceNode(DeviceInfo oDevInfo) {
    DefaultMutableTreeNode oDevNode = new DeviceTreeNode();
    DeviceNodeInfo devNodeInfo = new DeviceNodeInfo();
    devNodeInfo.m_iDeviceID = oDevInfo.getDevId();
    devNodeInfo.m_strDeviceIP = oDevInfo.getDevIPAddress();
    devNodeInfo.m_strDeviceName = oDevInfo.getDevName();
    devNodeInfo.m_iRoleType = oDevInfo.getRoleType();
    oDevNode.setUserObject(new TreeNodeInfo(devNodeInfo));
    return oDevNode;
  }
  
  /**
   * Private so instances come only from getInstance; the device info manager given here answers
   * every query the builders make.
   */
  private DeviceTreeModelManager(IDeviceInfoManager oDeviceInfoMgr) {
    c_oDeviceInfoManager = oDeviceInfoMgr;
  }

  /**
   * Method getInstance : Returns the singleton instance of the <code>DeviceTreeModelManager</code>.
   * 
   * @param oDeviceInfoMgr IDeviceInfoManager
   * @return DeviceTreeModelManager
   */
  public static synchronized DeviceTreeModelManager getInstance(IDeviceInfoManager oDeviceInfoMgr) {

    // The manager argument is used only on the first call; later calls return the existing
    // instance and ignore it until setToNULL clears the field.
    if (null == c_oInstance) {
      c_oInstance = new DeviceTreeModelManager(oDeviceInfoMgr);
      // register the instance for destruction
      DCObjectDestructor.getInstance().addObjectForDestructor(c_oInstance);

    }

    return c_oInstance;
  }

  /**
   * Dispatches on the descriptor's tree type: a type tree is built for all types or for one type,
   * a version tree for one version string, and any other type falls back to populateMainTreeNew
   * without device leaves. A null node returns at once. The descriptor must be the subclass that
   * matches its tree type, since it is cast without a check.
   */
  @Override
  public void populateTreeModel(DefaultMutableTreeNode oTreeNode,
      DeviceTreeBaseDescriptor oDescriptor,String title) {
    // The value -1 for both type ID and version ID marks the synthetic all-types entry rather than
    // a real device type.
    int allDevTypeId = -1;
    int allDevTypeVersionId = -1;
    if (null == oTreeNode) {
      return;
    }

    int iTreeType = oDescriptor.getTreeType();

    if (DeviceTreeTypeEnum.DEVICE_TYPE_TREE == iTreeType) {
      int iDeviceTypeID = ( (DeviceTypeTreeDescriptor) oDescriptor).getDeviceTypeID();

      int iDeviceVersionID = ( (DeviceTypeTreeDescriptor) oDescriptor).getDeviceVersionID();

     
      // Both IDs at -1 ask for the tree of every type rather than one type.
      if (iDeviceTypeID == -1 && iDeviceVersionID == -1) { // Create the main tree
    	  int viewType = ( (DeviceTypeTreeDescriptor) oDescriptor).getViewType();
    	  // The user-defined policy view is built from existing device types with device leaves
    	  // and returns here, skipping the diffusion-task type list.
    	  if (DeviceTreeViewTypeEnum.USER_DEFINED_POLICY_TREE == viewType) {
    		  populateMainTree(oTreeNode,true,title);
    		  return;
    	  }
    	  
        Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
        // Sorting uses DeviceTypeInfo's natural order, so the elements must be Comparable; the
        // list returned by the manager is sorted in place.
        Collections.sort(devTypeList);
        int devTypeCount = devTypeList.size();
        for (int i = 0; i < devTypeCount; i++) {
          DeviceTypeInfo oDeviceType = (DeviceTypeInfo) devTypeList.get(i);
          // The all-types entry gets no child; it relabels the root itself with a fresh info named
          // by the ALL_TYPE constants, so the root stands for all types.
          if (oDeviceType.getDevTypeID() == allDevTypeId
              && oDeviceType.getDevTypeVersionId() == allDevTypeVersionId) {
        	  DeviceTypeInfo deviceType = new DeviceTypeInfo();
            deviceType.setDevTypeName(DCConstants.ALL_TYPE);
            deviceType.setDevTypeVersionName(DCConstants.ALL_TYPE_VERSION);
            deviceType.setDevTypeID(allDevTypeId);
            deviceType.setDevTypeVersionId(allDevTypeVersionId);
              oTreeNode.setUserObject(new TreeNodeInfo(deviceType));
          } else {
            // Each real type gets its own new child node, filled by populateDeviceType with
            // devices shown.
            DeviceTreeNode m_oDevTypeNode = new DeviceTreeNode();
            populateDeviceType(oDeviceType, ( (DeviceTypeTreeDescriptor) oDescriptor)
                .getDevBoardType(), m_oDevTypeNode, true);
            oTreeNode.add(m_oDevTypeNode);
          }
        }
      } else {
        // With a specific type requested, the caller's node itself becomes the type node; a null
        // lookup result leaves it untouched, because populateDeviceType returns early.
        DeviceTypeInfo oDeviceType = c_oDeviceInfoManager.getDeviceTypeInfo(iDeviceTypeID,
            iDeviceVersionID);
        populateDeviceType(oDeviceType, ( (DeviceTypeTreeDescriptor) oDescriptor)
            .getDevBoardType(), oTreeNode, true);
      }
    } else if (DeviceTreeTypeEnum.DEVICE_VERSION_TREE == iTreeType) {
      DeviceVersionTreeDescriptor devVerTreeDesc 
                    = ( (DeviceVersionTreeDescriptor) oDescriptor);
      String strDeviceVersionID = devVerTreeDesc.getDeviceVersion();
      String strBoardType = devVerTreeDesc.getDeviceBoardType();
      DeviceTypeInfo oDeviceTypeInfo = devVerTreeDesc.getDeviceTypeInfo();
      int viewType = devVerTreeDesc.getViewType();

      // Without a version string there is nothing to build, so the node is left as it was.
      if (null == strDeviceVersionID) {
        return;
      }
      
      // The owning type is searched for only when the descriptor's type is the all-types entry;
      // otherwise the descriptor's type info is used directly.
      if (oDeviceTypeInfo != null 
    		  && oDeviceTypeInfo.getDevTypeID() == allDevTypeId
          && oDeviceTypeInfo.getDevTypeVersionId() == allDevTypeVersionId) {
    	  
    	  if (DeviceTreeViewTypeEnum.USER_DEFINED_POLICY_TREE == viewType) {
    		  populateMainTree(oTreeNode,true,title);
    		  return;
    	  }
    	  
        Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
        int devTypeCount = devTypeList.size();
        for (int i = 0; i < devTypeCount; i++) {
          DeviceTypeInfo oDeviceType = (DeviceTypeInfo) devTypeList.get(i);
          // The all-types entry is skipped because it has no versions of its own.
          if (oDeviceType.getDevTypeID() != allDevTypeId
              || oDeviceType.getDevTypeVersionId() != allDevTypeVersionId) {
            HashMap oVersionMap = c_oDeviceInfoManager
                .getDeviceVersionMapByDeviceType(oDeviceType.getDevTypeID());
            if (null != oVersionMap) {
              Iterator oVersionIterator = oVersionMap.keySet().iterator();
              String strVersion = null;
              while (oVersionIterator.hasNext()) {
                strVersion = (String) oVersionIterator.next();
                if (strDeviceVersionID.equals(strVersion)) {
                  oDeviceTypeInfo = oDeviceType;
                  // break leaves only the inner key loop and the outer loop goes on, so when
                  // several types contain the version, the last matching type in list order is
                  // used; with no match the all-types info stays.
                  break;
                }
              }
            }
          }
        }
      }
      // A null parent makes the caller's node the version node itself and keeps it from being
      // attached anywhere else.
      populateDeviceVersion(strDeviceVersionID, strBoardType, 
          oDeviceTypeInfo, null, oTreeNode, true);
    }
    else {
        // Any other tree type builds the grouped type and version tree without device leaves.
        populateMainTreeNew(oTreeNode,false,title);
    }
  }
  
  /**
   * Same dispatch as populateTreeModel, with three differences: board type is always passed as
   * null, a version tree searches for the owning type whatever type info the descriptor holds, and
   * version leaves come from the caller's deviceInfoList instead of a query to the device info
   * manager.
   */
  @Override
  public void populateTreeModelByFilter(DefaultMutableTreeNode oTreeNode,
      DeviceTreeBaseDescriptor oDescriptor, String title, DeviceInfo[] deviceInfoList) {	  
    int allDevTypeId = -1;
    int allDevTypeVersionId = -1;
    
    if (null == oTreeNode) {
      return;
    }

    int iTreeType = oDescriptor.getTreeType();

    if (DeviceTreeTypeEnum.DEVICE_TYPE_TREE == iTreeType) {
      int iDeviceTypeID = ( (DeviceTypeTreeDescriptor) oDescriptor).getDeviceTypeID();

      int iDeviceVersionID = ( (DeviceTypeTreeDescriptor) oDescriptor).getDeviceVersionID();

     
      if (iDeviceTypeID == -1 && iDeviceVersionID == -1) { // Create the main tree
    	  int viewType = ( (DeviceTypeTreeDescriptor) oDescriptor).getViewType();
    	  if (DeviceTreeViewTypeEnum.USER_DEFINED_POLICY_TREE == viewType) {
    		  populateMainTree(oTreeNode,true,title);
    		  return;
    	  }
    	  
        Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
        Collections.sort(devTypeList);
        int devTypeCount = devTypeList.size();
        for (int i = 0; i < devTypeCount; i++) {
          DeviceTypeInfo oDeviceType = (DeviceTypeInfo) devTypeList.get(i);
          if (oDeviceType.getDevTypeID() == allDevTypeId
              && oDeviceType.getDevTypeVersionId() == allDevTypeVersionId) {
        	  DeviceTypeInfo deviceType = new DeviceTypeInfo();
            deviceType.setDevTypeName(DCConstants.ALL_TYPE);
            deviceType.setDevTypeVersionName(DCConstants.ALL_TYPE_VERSION);
            deviceType.setDevTypeID(allDevTypeId);
            deviceType.setDevTypeVersionId(allDevTypeVersionId);
              oTreeNode.setUserObject(new TreeNodeInfo(deviceType));
          } else {
            DeviceTreeNode m_oDevTypeNode = new DeviceTreeNode();
            // A null board type is passed to the type node info and to every device query made
            // below it.
            populateDeviceType(oDeviceType,  null, m_oDevTypeNode, true);
            oTreeNode.add(m_oDevTypeNode);
          }
        }
      } else {
        DeviceTypeInfo oDeviceType = c_oDeviceInfoManager.getDeviceTypeInfo(iDeviceTypeID,
            iDeviceVersionID);
        populateDeviceType(oDeviceType,  null, oTreeNode, true);
      }
    } else if (DeviceTreeTypeEnum.DEVICE_VERSION_TREE == iTreeType) {
        String strDeviceVersionID = ( (DeviceVersionTreeDescriptor) oDescriptor).getDeviceVersion();

        DeviceTypeInfo oDeviceTypeInfo = ((DeviceVersionTreeDescriptor) oDescriptor).getDeviceTypeInfo();

        if (null == strDeviceVersionID) {
          return;
        }

        // The search runs without checking for the all-types entry, so the descriptor's type info
        // is replaced whenever any real type lists the version; as above, the last match wins.
        Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
        int devTypeCount = devTypeList.size();
        for (int i = 0; i < devTypeCount; i++) {
          DeviceTypeInfo oDeviceType = (DeviceTypeInfo) devTypeList.get(i);
          if (oDeviceType.getDevTypeID() != allDevTypeId
              || oDeviceType.getDevTypeVersionId() != allDevTypeVersionId) {
            HashMap oVersionMap = c_oDeviceInfoManager
                .getDeviceVersionMapByDeviceType(oDeviceType.getDevTypeID());
            if (null != oVersionMap) {
              Iterator oVersionIterator = oVersionMap.keySet().iterator();
              String strVersion = null;
              while (oVersionIterator.hasNext()) {
                strVersion = (String) oVersionIterator.next();
                if (strDeviceVersionID.equals(strVersion)) {
                  oDeviceTypeInfo = oDeviceType;
                  break;
                }
              }
            }
          }
        }
      // deviceInfoList must not be null, since its length is read; its entries become the leaves
      // under the version node.
      populateDeviceVersionByDevLst(strDeviceVersionID, 
          oDeviceTypeInfo, oTreeNode, true, deviceInfoList);
    }
    else {
        populateMainTreeNew(oTreeNode,false,title);
    }
  }

  /**
   * Method : populateMainTree Description : Builds the tree of the existing device types.
   * 
   * @param oRoot DefaultMutableTreeNode Root node of the tree.
   */
  private void populateMainTree(DefaultMutableTreeNode oRoot, boolean isUserDefinedPolicy,String title) {
    TreeNodeInfo oRootNode=null;
    // A null or empty title falls back to the localized root label, as in populateMainTreeNew.
    if (StringUtils.isNullOrEmptyStr(title)) {
      oRootNode = new TreeNodeInfo(c_oResourceManager
          .getResString("DEVICE_TREE_PAN_ROOT_NODE"), true);
    } else {
      oRootNode = new TreeNodeInfo(title, true);
    }
    oRoot.setUserObject(oRootNode);

    // Unlike the diffusion-task list used elsewhere, this builds from the device types the manager
    // reports as existing.
    DeviceTypeInfo[] deviceTypeList =c_oDeviceInfoManager.getExistDeviceTypes();
    DefaultMutableTreeNode oDeviceTypeNode = null; 
    DeviceTypeInfo oDeviceTypeInfo = null; 
    if (null != deviceTypeList && 0 < deviceTypeList.length){
      for (int j=0;j<deviceTypeList.length;j++){
        oDeviceTypeInfo = deviceTypeList[j];

        if (null != oDeviceTypeInfo) { 
          // Type nodes here are plain DefaultMutableTreeNode objects, not DeviceTreeNode.
          oDeviceTypeNode =new DefaultMutableTreeNode();
          //check if the device type  node is filtered
          HashMap oDeviceVersionMap = c_oDeviceInfoManager
          .getDeviceVersionMapByDeviceTypeAndVersion(oDeviceTypeInfo.getDevTypeID()
              , oDeviceTypeInfo.getDevTypeVersionId()); 
          // A type with a null or empty version map is skipped, so it gets no node at all rather
          // than an unselectable one.
          if (null == oDeviceVersionMap) {
              continue;
          }
          else if (oDeviceVersionMap.keySet() != null) {
              boolean isDeviceVersionMapEmpty = oDeviceVersionMap.keySet().isEmpty();
              if (isDeviceVersionMapEmpty) {
                  continue;
              }
          }
          
          // Both branches attach the node before filling it and differ only in the device flag.
          // With false, no version nodes are attached, since populateDeviceVersion returns before
          // adding to the parent.
          if (isUserDefinedPolicy) {
              oRoot.add(oDeviceTypeNode);
              populateDeviceType(oDeviceTypeInfo,
                    null, oDeviceTypeNode,true);
          } else {
            //append node
              oRoot.add(oDeviceTypeNode);
              populateDeviceType(oDeviceTypeInfo,
                      null, oDeviceTypeNode,false);
          }
        }
      }
    }else {
      // A null or empty type list leaves a root that cannot be selected.
      oRootNode.setNodeSelectable(false);
    }
  }

  /**
   * Method : populateDeviceType Description : Update the device type node with the device type
   * information
   * 
   * @param oDeviceTypeInfo DeviceTypeInfo
   * @param strBoardType Board and Type Combination
   * @param oParentTreeNode DefaultMutableTreeNode current tree node
   */
  private void populateDeviceType(DeviceTypeInfo oDeviceTypeInfo, String strBoardType,
                               DefaultMutableTreeNode oParentTreeNode, boolean bDisplayDevices) {

    // A null type leaves the parent untouched, without even a label.
    if (null == oDeviceTypeInfo) {
      return;
    }
    // The type node's info carries the board type together with the type.
    TreeNodeInfo oDeviceTypeNode = new TreeNodeInfo(oDeviceTypeInfo, strBoardType);
    oParentTreeNode.setUserObject(oDeviceTypeNode);
    HashMap oDeviceVersionMap = c_oDeviceInfoManager
        .getDeviceVersionMapByDeviceTypeAndVersion(oDeviceTypeInfo.getDevTypeID()
            , oDeviceTypeInfo.getDevTypeVersionId());
    // A type with no versions keeps its label but is marked unselectable and gets no children.
    if (null == oDeviceVersionMap || 0 == oDeviceVersionMap.size()) {
      oDeviceTypeNode.setNodeSelectable(false);
      return;
    }

    Iterator oDeviceVersionMapIterator
                              = oDeviceVersionMap.keySet().iterator();
    DeviceTreeNode oDeviceVersionNode = null;
    while (oDeviceVersionMapIterator.hasNext()) {
    	// A new node per version reaches the tree only through populateDeviceVersion, which
    	// attaches it when devices are shown and at least one is found. Version order follows the
    	// HashMap key order, which is not defined.
    	oDeviceVersionNode = new DeviceTreeNode();     
      String strVersion = (String) oDeviceVersionMapIterator.next();
      populateDeviceVersion(strVersion, strBoardType, 
          oDeviceTypeInfo, oParentTreeNode, oDeviceVersionNode, bDisplayDevices);
    }
  }

  /**
   * Method : populateDeviceVersion Description :
   * 
   * @param strVersion String Device Version
   * @param oDeviceTypeInfo DeviceTypeInfo Device Type Information Object
   * @param strBoardType String Board Type and Device Type Combination
   * @param oParentTreeNode DefaultMutableTreeNode Parent tree node on which
   *        child node of Version has to be created.
   * @param oTreeNode DefaultMutableTreeNode Current tree node for which Version
   *        node has to be created.
   * @param bDisplayDevices boolean true -- child node is created false -- child node is not created
   */
  private void populateDeviceVersion(String strVersion, String strBoardType
      ,DeviceTypeInfo oDeviceTypeInfo, DefaultMutableTreeNode oParentTreeNode
      ,DefaultMutableTreeNode oTreeNode, boolean bDisplayDevices) {
    
    // The label is set before the device check, so a node that ends up with no devices still shows
    // its version.
    TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(strVersion, strBoardType, oDeviceTypeInfo);
    oTreeNode.setUserObject(oTreeNodeInfo);
          
    if (!bDisplayDevices) {
      return;
    }
    
    // Devices are fetched by version, board type and type; the result must not be null, since its
    // length is read.
    DeviceInfo deviceInfoList[] = c_oDeviceInfoManager
            .getDevicesForVersion(strVersion, strBoardType, oDeviceTypeInfo);
    
    // With no devices the node is unselectable and is not attached to the parent, so empty
    // versions do not appear under a type.
    if (0 >= deviceInfoList.length) {
      oTreeNodeInfo.setNodeSelectable(false);
      return;
    }
    
    // A null parent means the caller already owns this node, as in the version tree.
    if (null != oParentTreeNode) {
      oParentTreeNode.add(oTreeNode);
    }
    
    DeviceTreeNode oDeviceNode = null;
    DeviceInfo devInfo = null;
    for (int i = 0; i < deviceInfoList.length; i++) {
      devInfo = deviceInfoList[i];
      // Devices with a null or empty IP address get no leaf; the version node is already attached
      // at this point, so it stays even if every device is skipped.
      if (null != devInfo.getDevIPAddress() 
           && !"".equals(devInfo.getDevIPAddress())) {
    	  oDeviceNode = new DeviceTreeNode();
        oTreeNode.add(oDeviceNode);  
        populateDevice(oDeviceNode, devInfo);
      }     
    }
    
  }

  /**
   * Fills a version node from a caller-supplied device list rather than querying the manager; the
   * node is never attached to a parent, so it must be the caller's own node.
   */
  private void populateDeviceVersionByDevLst(String strVersion,
      DeviceTypeInfo oDeviceTypeInfo,
      DefaultMutableTreeNode oTreeNode,
      boolean bDisplayDevices, DeviceInfo deviceInfoList[]) {
    
    // This version info stores no board type, unlike the one built in populateDeviceVersion.
    TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(strVersion, oDeviceTypeInfo);
    oTreeNode.setUserObject(oTreeNodeInfo);
          
    if (!bDisplayDevices) {
      return;
    }
    
    // An empty list leaves the node labelled but unselectable.
    if (0 >= deviceInfoList.length) {
      oTreeNodeInfo.setNodeSelectable(false);
      return;
    }
    
    DefaultMutableTreeNode oDeviceNode = null;
    DeviceInfo devInfo = null;
    for (int i = 0; i < deviceInfoList.length; i++) {
      devInfo = deviceInfoList[i];
      if (null != devInfo.getDevIPAddress() 
           && !"".equals(devInfo.getDevIPAddress())) {
    	  // Leaves here are plain DefaultMutableTreeNode objects rather than DeviceTreeNode.
    	  oDeviceNode = new DefaultMutableTreeNode();
        oTreeNode.add(oDeviceNode);  
        populateDevice(oDeviceNode, devInfo);
      }     
    }
    
  }
  
  /**
   * Copies ID, IP, name, role and board type into a DeviceNodeInfo that becomes the node's user
   * object; attaching the node is left to the caller.
   */
  private void populateDevice(DefaultMutableTreeNode oDeviceNode, DeviceInfo devInfo) {
    DeviceNodeInfo devNodeInfo = new DeviceNodeInfo();
    devNodeInfo.m_iDeviceID = devInfo.getDevId();
    devNodeInfo.m_strDeviceIP = devInfo.getDevIPAddress();
    devNodeInfo.m_strDeviceName = devInfo.getDevName();
    devNodeInfo.m_iRoleType = devInfo.getRoleType();
    devNodeInfo.m_strDevBoard = devInfo.getDevBoardType();
    oDeviceNode.setUserObject(new TreeNodeInfo(devNodeInfo));
    
  }
  
  /**
   * Releases the shared instance and its collaborators; a later getInstance call creates a fresh
   * instance with the manager passed then, while this object can no longer build trees because its
   * manager and resource fields are null.
   */
  @Override
  public void setToNULL() {
    c_oInstance = null;
    c_oDeviceInfoManager = null;
    c_oResourceManager = null;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.huawei.dc.common.components.tree.devicetree.model.
   * IDeviceTreeModelManager#addDeviceInformation(javax.swing.tree.
   * DefaultMutableTreeNode,
   * com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation)
   */
  @Override
  public void addDeviceInformation(DefaultMutableTreeNode oDeviceNode,
      DeviceInformation oDeviceInfo) {
    // A null device info or a null node returns with the tree unchanged.
    if (null == oDeviceInfo) {
      return;
    }
    
    if (null == oDeviceNode) {
      return;
    }
    
    // The old user object must be a TreeNodeInfo; its check state is read first and copied onto
    // the replacement, so swapping in detailed device info keeps the current selection.
    int iCurrentSelection = ((TreeNodeInfo)oDeviceNode.getUserObject()).getSelectedState();
    TreeNodeInfo oNewNodeInfo = new TreeNodeInfo(oDeviceInfo);
    oNewNodeInfo.setSelected(iCurrentSelection);
    oDeviceNode.setUserObject(oNewNodeInfo);
    // Each frame is appended as a child in list order; existing children are not removed first.
    List oFrameList = oDeviceInfo.getFrameList();
    
    if (null != oFrameList && 0 != oFrameList.size()) {
      int iFrameCount = oFrameList.size();
      for (int i = 0; i < iFrameCount; i++) {
        FrameInformation oFrame = (FrameInformation) oFrameList
            .get(i);
        populateFrameInformation(oDeviceNode, oFrame);
      }
    } else {
      // A device with no frames becomes a leaf that cannot be selected.
      oDeviceNode.setAllowsChildren(false);
      oNewNodeInfo.setNodeSelectable(false);
    }
  }
  
  /**
   * 
   * Method          : populateFrameInformation
   * Description     : add the frame information into the check tree model
   * @param    oFrame: FrameInformation Frame information object
   * @param    oDeviceNode: DefaultMutableTreeNode device node
   */
  private void populateFrameInformation(DefaultMutableTreeNode oDeviceNode,FrameInformation oFrame) {
    // A null frame in the list is skipped without a node.
    if (null == oFrame) {
      return;
    }
    TreeNodeInfo oNodeInfo =new TreeNodeInfo(oFrame);
    // The node info is passed to the constructor as the user object, so the node is labelled from
    // the start.
    DefaultMutableTreeNode  oFrameNode =new DefaultMutableTreeNode(oNodeInfo);
    oDeviceNode.add(oFrameNode);
    
    List oBoardList = oFrame.getBoardInformationList();
    if (null != oBoardList && 0 != oBoardList.size()) {
        int iBoardCount = oBoardList.size();
        for (int i = 0; i < iBoardCount; i++) {
          SlotInformation oSlotInfo = (SlotInformation) oBoardList.get(i);
          populateSlotInformation(oFrameNode, oSlotInfo);
          
        }
    }
    else{
        // A frame without boards becomes an unselectable leaf.
        oFrameNode.setAllowsChildren(false);
        oNodeInfo.setNodeSelectable(false);
    }
  }
  
  
  /**
   * Adds a slot node under its frame and one child per subslot; a slot without subslots becomes a
   * leaf but, unlike empty frames and devices, stays selectable.
   */
  private void populateSlotInformation(DefaultMutableTreeNode oFrameNode, SlotInformation oSlotInfo) {
    if (null == oSlotInfo) {
      return;
    }
    TreeNodeInfo oNodeInfo =new TreeNodeInfo(oSlotInfo);
    DefaultMutableTreeNode  oSlotNode =new DefaultMutableTreeNode(oNodeInfo);
    oFrameNode.add(oSlotNode);
    List oSlotList = oSlotInfo.getSubslotList();
    
    if (null != oSlotList && 0 != oSlotList.size()) {
      int iSlotCount = oSlotList.size();
      for (int i = 0; i < iSlotCount; i++) {
        SubslotInformation oSubslotInfo = (SubslotInformation) oSlotList
            .get(i);
        populateSubslotInformation(oSlotNode, oSubslotInfo);      
      }
    } else{
        oSlotNode.setAllowsChildren(false);
    }
  }

  
  /**
   * Subslots are the bottom level: each becomes a leaf under its slot, and a null entry adds
   * nothing.
   */
  private void populateSubslotInformation(DefaultMutableTreeNode oSlotNode, SubslotInformation oSlotInfo) {
    if (null == oSlotInfo) {
      return;
    }
    TreeNodeInfo oSubslotInfo =new TreeNodeInfo(oSlotInfo);
    DefaultMutableTreeNode  oSubslotNode =new DefaultMutableTreeNode(oSubslotInfo);
    oSlotNode.add(oSubslotNode);
    oSubslotNode.setAllowsChildren(false);
  }
  
}
