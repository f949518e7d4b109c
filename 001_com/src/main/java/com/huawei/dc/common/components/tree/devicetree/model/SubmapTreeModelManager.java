package com.huawei.dc.common.components.tree.devicetree.model;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeViewTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTypeTreeDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceVersionTreeDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.FrameInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SlotInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubslotInformation;

import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>
 * Title: SubmapTreeModelManager
 * </p>
 * 
 * 
 */
public class SubmapTreeModelManager implements IDeviceTreeModelManager, IDCObjectDeallocator
{
  /**
   * To self instance
   */
  private static SubmapTreeModelManager c_oInstance;
  /**
   * Device Info Manager object
   */
  protected IDeviceInfoManager c_oDeviceInfoManager;
  /**
   * To read properties in resource file
   */
  protected ResourceManager c_oResourceManager;
  
  /**
   * if it is olt submap to show device tree need to consider olt parent
   */
  private boolean isOLTSubMap = false;

  /**
   * constructor
   */
  private SubmapTreeModelManager(IDeviceInfoManager oDeviceInfoMgr)
  {
    c_oDeviceInfoManager = oDeviceInfoMgr;
    c_oResourceManager = ResourceManager.getInstance();
  }

  /**
   * get instance of SubmapTreeModelMananger
   * 
   * @param oDeviceInfoMgr IdeviceInfoManager
   * @return SubmapTreeModelMananger
   */
  public synchronized static SubmapTreeModelManager getInstance(IDeviceInfoManager oDeviceInfoMgr)
  {
    // The argument is used only by the call that creates the instance; later calls return the
    // existing instance and ignore it. After setToNULL clears the instance, the next call builds a
    // new one from its argument.
    if (null == c_oInstance)
    {
      // Registering with DCObjectDestructor is what leads to setToNULL being called later, and it
      // happens only once, together with creation.
      c_oInstance = new SubmapTreeModelManager(oDeviceInfoMgr);
      //register destructor
      DCObjectDestructor.getInstance().addObjectForDestructor(c_oInstance);
    }
    return c_oInstance;
  }

  /**
  *
  * Populates the device tree model according to the given descriptor
  *
  * @param oTreeNode
  *            The root node of the tree model to be populated
  * @param oDescriptor
  *            Descriptor for the tree model
  * @param rootName
  * 
  * @return NONE
  */
  @Override
  public void populateTreeModel(DefaultMutableTreeNode oTreeNode, DeviceTreeBaseDescriptor oDescriptor, String rootName)
  {
    // The pair (-1, -1) of device type ID and device type version ID is the all-types selection.
    // The other populate methods test for the same pair.
    int allDevTypeId = -1;
    int allDevTypeVersionId = -1;
    if (null == oTreeNode)
    {
      return;
    }
    
    // view type 5 is the OLT view
    if (oDescriptor.getViewType() == DeviceTreeViewTypeEnum.OLT_SUBMAP_VIEW)
    {
      // Every populate helper below reads isOLTSubMap, so it has to be set before dispatching.
      // Because it lives on the shared singleton, it holds the view type of the latest
      // populateTreeModel call.
      isOLTSubMap = true;
    }
    else
    {
      isOLTSubMap = false;
    }
    // Tree types 2 and 3 cast the descriptor, so type 2 must come with a DeviceTypeTreeDescriptor
    // and type 3 with a DeviceVersionTreeDescriptor. Any type other than 2, 3 or 4 builds the main
    // tree.
    int iTreeType = oDescriptor.getTreeType();
    if (DeviceTreeTypeEnum.DEVICE_TYPE_TREE == iTreeType)
    {
      // considering DEVICE_TYPE_TREE.
      int iDeviceTypeID = ((DeviceTypeTreeDescriptor) oDescriptor).getDeviceTypeID();
      int iDeviceVersionID = ((DeviceTypeTreeDescriptor) oDescriptor).getDeviceVersionID();
      populateDeviceTypeTree(oTreeNode, iDeviceTypeID, iDeviceVersionID, ((DeviceTypeTreeDescriptor) oDescriptor).getDevBoardType());
    }
    else if (DeviceTreeTypeEnum.DEVICE_VERSION_TREE == iTreeType)
    {
      // considering DEVICE_VERSION_TREE.
      String strDeviceVersion = ((DeviceVersionTreeDescriptor) oDescriptor).getDeviceVersion();
      DeviceTypeInfo oDeviceTypeInfo = ((DeviceVersionTreeDescriptor) oDescriptor).getDeviceTypeInfo();
      // When the chosen type is the all-types entry, it is replaced by a concrete type whose
      // version map lists the requested version. If no type lists it, the all-types entry is
      // passed on unchanged. strDeviceVersion must be non-null on this path.
      if (oDeviceTypeInfo != null && oDeviceTypeInfo.getDevTypeID()==allDevTypeId
          && oDeviceTypeInfo.getDevTypeVersionId()==allDevTypeVersionId)
      {
            Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
            
            int devTypeCount = devTypeList.size();
            // the last device type that has the requested version is used
            for (int i = 0; i < devTypeCount; i++)
            {
              DeviceTypeInfo oDeviceType = (DeviceTypeInfo) devTypeList.get(i);
              if(oDeviceType.getDevTypeID()==allDevTypeId
                  && oDeviceType.getDevTypeVersionId()==allDevTypeVersionId)
              {
                // The all-types entry is skipped so that only a concrete type can replace it.
                continue;
              }

              HashMap oVersionMap = c_oDeviceInfoManager.getDeviceVersionMapByDeviceType(oDeviceType.getDevTypeID());
              if (null != oVersionMap)
              {
                Iterator oVersionIterator = oVersionMap.keySet().iterator();
                String strVersion = null;
                while (oVersionIterator.hasNext())
                {
                  strVersion = (String) oVersionIterator.next();
                  if (strDeviceVersion.equals(strVersion))
                  {
                    oDeviceTypeInfo = oDeviceType;
                    // The break only leaves the key loop; the outer loop keeps going, so a later
                    // matching type overrides an earlier one.
                    break;
                  }
                }
              }
            }
          }
      
      populateDeviceVersionTree(oTreeNode, strDeviceVersion, oDeviceTypeInfo
          , ((DeviceVersionTreeDescriptor) oDescriptor).getDeviceBoardType());
    }
    else if (DeviceTreeTypeEnum.MXU_TREE == iTreeType)
    {
      populateMXUTree(oTreeNode);
    }
    else
    {
      populateMainTree(oTreeNode);
    }
  }
  
  /**
  *
  * Populates the device tree model according to the given descriptor
  *
  * @param oRoot
  *            The root node of the tree model to be populated
  * @param oDescriptor
  *            Descriptor for the tree model
  * @param rootName
  * 
  * @return NONE
  */
  @Override
  public void populateTreeModelByFilter(DefaultMutableTreeNode oRoot, DeviceTreeBaseDescriptor oDescriptor, 
    String rootName, DeviceInfo[] deviceInfoList)
  {
  }

  /**
  *
  * Populates the device tree model
  *
  * @param oRoot
  *            The root node of the tree model to be populated
  */
  private void populateMainTree(DefaultMutableTreeNode oRoot)
  {
    TreeNodeInfo oRootNodeInfo = new TreeNodeInfo(c_oResourceManager.getResString("DEVICE_TREE_PAN_ROOT_NODE"),
                                                  true);
    oRoot.setUserObject(oRootNodeInfo);

    SubMapInfo oRootSubmapInfo = null;
    try
    {
      // In the OLT view the main tree starts from the MXU submap instead of the ordinary submap.
      if(isOLTSubMap)
      {
        oRootSubmapInfo = c_oDeviceInfoManager.getMxuSubMapInfo();
      }
      else
      {
        oRootSubmapInfo = c_oDeviceInfoManager.getSubMapInfo();
      }
      if (null == oRootSubmapInfo)
      {
        oRootNodeInfo.setNodeSelectable(false);
        return;
      }
      // With false, devices are not listed. Submap nodes are built for the whole hierarchy, and a
      // submap's selectability depends only on its child submaps.
      DefaultMutableTreeNode oSubmapNode = populateSubmapNode(oRootSubmapInfo, false);
      if (null != oSubmapNode)
      {
        oRoot.add(oSubmapNode);
      }
    }
    catch (RuntimeException e)
    {
      // A runtime failure leaves the root with its label and whatever children were added before
      // it.
      DCDebugTracer.trace(e);
    }
  }

  /**
  *
  * Populates the MXU tree model
  *
  * @param oRoot
  *            The root node of the tree model to be populated
  */
  private void populateMXUTree(DefaultMutableTreeNode oRoot)
  {
    TreeNodeInfo oRootNodeInfo = new TreeNodeInfo(c_oResourceManager.getResString("DEVICE_TREE_PAN_ROOT_NODE"),
                                                  true);
                                                  
    oRoot.setUserObject(oRootNodeInfo);

    SubMapInfo oRootSubmapInfo = null;
    try
    {
      // MXU trees always use the MXU submap, whatever isOLTSubMap holds.
      oRootSubmapInfo = c_oDeviceInfoManager.getMxuSubMapInfo();
      if (null == oRootSubmapInfo)
      {
        // Unlike the main tree, the root stays selectable when there is no MXU submap.
        oRootNodeInfo.setNodeSelectable(true);
        return;
      }
      DefaultMutableTreeNode oSubmapNode = populateMXUSubmapNode(oRootSubmapInfo);
      if (null != oSubmapNode)
      {
        oRoot.add(oSubmapNode);
      }
    }
    catch (RuntimeException e)
    {
      DCDebugTracer.trace(e);
    }
  }

  /**
  *
  * Populates the device tree model according to the given tree type
  *
  * @param oTreeNode
  *            The root node of the tree model to be populated
  * @param deviceTypeID
  *            The ID of the device, that object of which are to be shown in the tree
  *
  * @return NONE
  */
  public void populateDeviceTypeTree(DefaultMutableTreeNode oTreeNode, int deviceTypeID, int deviceVersionID,
                                     String boardType)
  {

    int allDevTypeId = -1;
    int allDevTypeVersionId = -1;
    DeviceTypeInfo deviceTypeInfo = null;

    // For the all-types selection, the root is labelled with the (-1, -1) entry taken from the
    // device type list. If the list has no such entry, the method returns without touching the
    // tree.
    if (deviceTypeID == allDevTypeId && deviceVersionID == allDevTypeVersionId)
    {
      Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
      int devTypeCount = devTypeList.size();
      for (int i = 0; i < devTypeCount; i++)
      {
        DeviceTypeInfo oDeviceType = (DeviceTypeInfo) devTypeList.get(i);
        if(oDeviceType.getDevTypeID()==allDevTypeId
            && oDeviceType.getDevTypeVersionId()==allDevTypeVersionId)
        {
          deviceTypeInfo = oDeviceType;
          break;
        }
      }
    }
    else
    {
      deviceTypeInfo = c_oDeviceInfoManager.getDeviceTypeInfo(deviceTypeID, deviceVersionID);
    }
    if (null == deviceTypeInfo)
    {
      DCDebugTracer.trace("DC::SubmapTreeModelManager::populateDeviceTypeTree:: deviceTypeInfo is null");
      return;
    }
    TreeNodeInfo oNodeInfo = new TreeNodeInfo(deviceTypeInfo, boardType);
    // The label is set before the submap lookup, so the root names the device type even when no
    // submap is found.
    oTreeNode.setUserObject(oNodeInfo);

    SubMapInfo oSubMapInfo = null;
    try
    {
      if(isOLTSubMap)
      {
        oSubMapInfo = c_oDeviceInfoManager.getMxuSubMapInfo();
      }
      else
      {
        oSubMapInfo = c_oDeviceInfoManager.getSubMapInfo();
      }
      // The root starts unselectable. It becomes selectable only when a submap node with at least
      // one child is attached below it.
      oNodeInfo.setNodeSelectable(false);
      if (null == oSubMapInfo || null == oSubMapInfo.m_strSubMapID)
      {
        oNodeInfo.setNodeSelectable(false);
        return;
      }
      DeviceTreeNode oSubmapNode = populateSubmapNodeForDeviceType(oSubMapInfo, true, deviceTypeID, deviceVersionID,
                                                                   boardType);
      // A submap node without children is dropped, and the root is then left with no children.
      if (null != oSubmapNode && oSubmapNode.getChildCount() > 0)
      {
        oTreeNode.add(oSubmapNode);
        TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) oTreeNode.getUserObject();

        if (null != oTreeNodeInfo && !oTreeNodeInfo.isNodeSelectable())
        {
          oTreeNodeInfo.setNodeSelectable(true);
        }
      }
      else
      {
        DCDebugTracer.trace("DC::SubmapTreeModelManager::populateDeviceTypeTree::" +
                            "oSubmapNode.getChildCount()<= 0");
      }
    }
    catch (RuntimeException e)
    {
      DCDebugTracer.trace(e);
    }
  }
  
  /**
   * Expands the all-types selection into one populateOLTSubmapVerNode call per concrete type in
   * the list. Version nodes of all types share oSubmapNode, and isChildxist keeps them unique.
   */
  private void populateOLTSubmapNode(DefaultMutableTreeNode oSubmapNode, SubMapInfo oSubmap, int devcieTypeID
                                   , int devcieVersionID, String devVersion, String boardType)
  {
    int allDevTypeId = -1;
    int allDevTypeVersionId = -1;
      
    if(devcieTypeID == allDevTypeId && devcieVersionID ==allDevTypeVersionId)
    {
      Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
      int count = devTypeList.size();
      
      for (int i = 0; i < count; i++)
      {
          DeviceTypeInfo devTypeInfo = (DeviceTypeInfo) devTypeList.get(i);
          // Null entries and the (-1, -1) entry itself are skipped.
          if (null != devTypeInfo && (devTypeInfo.getDevTypeID() != allDevTypeId
              || devTypeInfo.getDevTypeVersionId() != allDevTypeVersionId))
          {
            // if all version,should consider all versionID
            populateOLTSubmapVerNode(oSubmapNode, oSubmap
                 , devTypeInfo.getDevTypeID(), devTypeInfo.getDevTypeVersionId(), devVersion, boardType);
          }
        }
    }
    else
    {
      populateOLTSubmapVerNode(oSubmapNode, oSubmap, devcieTypeID, devcieVersionID, devVersion, boardType);
    }
  }

  /**
   * check if the OLT submap contains an OLT device with the parent role
   * @param oSubmap
   * @return boolean return false if submap OLT submap does not have OLT Parent device
   */
  public boolean checkIsHaveParent(SubMapInfo oSubmap)
  {
    // Only a non-null OLT submap is inspected; any other submap gives false.
    boolean bHaveParent = false;
    if (null != oSubmap)
    {
      // must be OLT submap
      if (oSubmap.m_iSubMapTypeID == DCConstants.DC_OLT_SUBMAP_TYPE_ID)
      {
        int devID = -1;
        int roleType = -1;
        DeviceInfo devInfo = null;
        TIntHashSet devIDLst = oSubmap.m_oSubMapDevIDLst;
        TIntIterator oDevIDItor = devIDLst.iterator();
        while (oDevIDItor.hasNext())
        {
          devID = oDevIDItor.next();
          // Devices are looked up through the DeviceInfoManagerImpl singleton, not through
          // c_oDeviceInfoManager.
          devInfo = DeviceInfoManagerImpl.getInstance().getDevice(devID);
          if (devInfo == null)
            continue;

          // role type 1 marks the parent OLT device
          roleType = devInfo.getRoleType();
          if (roleType == 1)
          {
            bHaveParent = true;
            break;
          }
        }
        DCDebugTracer.trace("OLT SubMapName" + oSubmap.m_strSubMapName
                            + " Do not have Parent Role OLT Device  : " + bHaveParent);
      }
    }
    return bHaveParent;
  }
  /**
   * populate the version tree node, if the olt submap has no device with version
   * ,the version node of the submap will not be added
   * @param oSubmapNode
   * @param oSubmap
   * @param devcieTypeID
   * @param devcieVersionID
   * @param devVersion
   * @param boardType
   */
  private void populateOLTSubmapVerNode(DefaultMutableTreeNode oSubmapNode, SubMapInfo oSubmap, int devcieTypeID
                                   , int devcieVersionID, String devVersion, String boardType)
  {
    // Adds at most one version node per distinct version, device type and parent submap found
    // among this submap's devices. Devices unknown to the manager or without type info are
    // skipped.
    if(null == oSubmap)
    {
      return;
    }
    TreeNodeInfo oSubMapNodeInfo = null;
    DefaultMutableTreeNode devVerTreeNode = null;
    TIntHashSet devIDLst = oSubmap.m_oSubMapDevIDLst;
    int devTypeID = -1;
    int devTypeVerID = -1;
    DeviceInfo devInfo = null;
    String devVer = "";
    String parentSubMapID = oSubmap.m_strSubMapID;
    String parentSubMapName = oSubmap.m_strSubMapName;
    
    DeviceTypeInfo devTypeInfo = null;
    TIntIterator oDevIDItor = devIDLst.iterator();
    int iDevID = -1;
    // Get the device objects in the submap and create tree node
    while (oDevIDItor.hasNext())
    {
      iDevID = oDevIDItor.next();
      devInfo = c_oDeviceInfoManager.getDevice(iDevID);
      if(null == devInfo || null == devInfo.getDeviceTypeInfo())
      {
        continue;
      }
      devTypeID = devInfo.getDeviceTypeInfo().getDevTypeID();
      devTypeVerID = devInfo.getDevTypeVersionId();
      // check if current device type match the filter type
      if((devcieTypeID != -1 && devcieVersionID != -1)
          && (devcieTypeID != devTypeID ||devcieVersionID != devTypeVerID)
          || (null != boardType && !boardType.equals(devInfo.getDevBoardType())))
      {
        // Because && binds tighter than ||, the type filter applies only when both IDs are set
        // (neither is -1). The board filter applies whenever boardType is non-null. For example,
        // IDs (-1, -1) with a board type "X" keep every device whose board type is "X".
        continue;
      }

      devTypeInfo = c_oDeviceInfoManager.getDeviceTypeInfo(devTypeID, devTypeVerID);
      devVer = "";
      if(null != devInfo.getDevVersion())
      {
        devVer = devInfo.getDevVersion().getDevVersion();
      }
      // An empty version is shown as the localized unknown-version text, so all versionless
      // devices group under one node.
      if("".equals(devVer))
      {
        devVer = c_oResourceManager.getResString("UNKNOWN_VERSION");
      }
      // The version node keeps the parent submap's ID and name. isChildxist compares the ID to
      // tell apart equal versions under different submaps.
      oSubMapNodeInfo = new TreeNodeInfo(devVer, devTypeInfo, parentSubMapID, parentSubMapName, boardType);
      devVerTreeNode = new DefaultMutableTreeNode(oSubMapNodeInfo);

      // if the submap node exsists the version node,do not add the node again.
      boolean isExist = isChildxist(oSubmapNode, oSubMapNodeInfo);
      // if user selects "Unknown", or "", display submap including devives that the version is "Unknown".
      // if devVersion is not "Unknown", or "", do not display the version which are not equal to devVersion.
      if(!isExist 
          && (devVersion.equals(c_oResourceManager.getResString("UNKNOWN_VERSION"))
              || "".equals(devVersion)
              || devVer.equals(devVersion)))
      {
        oSubmapNode.add(devVerTreeNode);
      }
    }
    
  }

  /**
   * check the node is exist
   * @param submapNode
   * @param oSubMapNodeInfo
   * @return boolean
   */
  private boolean isChildxist(DefaultMutableTreeNode submapNode, TreeNodeInfo oSubMapNodeInfo)
  {
    // Two version nodes count as the same when the version text, device type ID, type version ID
    // and parent submap ID all match; board type is not compared. Every child must hold a
    // TreeNodeInfo with these fields set. This holds because, under OLT submaps, only version
    // nodes are added before child submaps are attached.
    boolean isExist = false;
    int childCount = submapNode.getChildCount();
    DefaultMutableTreeNode tmpNode = null;
    TreeNodeInfo tmpTreeNode = null;
    for (int i = 0; i < childCount; i++)
    {
      tmpNode = (DefaultMutableTreeNode) submapNode.getChildAt(i);
      tmpTreeNode = (TreeNodeInfo) tmpNode.getUserObject();
      if (tmpTreeNode.getVersion().equals(oSubMapNodeInfo.getVersion())
            && (tmpTreeNode.getDeviceTypeInfo().getDevTypeID()
                == oSubMapNodeInfo.getDeviceTypeInfo().getDevTypeID())
            && (tmpTreeNode.getDeviceTypeInfo().getDevTypeVersionId()
                == oSubMapNodeInfo.getDeviceTypeInfo().getDevTypeVersionId())
            && (tmpTreeNode.getStrOLTParentSubMapID().equals(oSubMapNodeInfo.getStrOLTParentSubMapID())))
        {
          isExist = true;
          break;
        }
    }
    return isExist;
  }
  
  /**
  *
  * Populates the device tree model according to the given tree type
  *
  * @param oTreeNode
  *            The root node of the tree model to be populated
  * @param strVersion
  *            The device version, that object of which are to be shown in the tree
  *
  * @return NONE
  */
  public void populateDeviceVersionTree(DefaultMutableTreeNode oTreeNode, String strVersion, 
                                        DeviceTypeInfo oDeviceTypeInfo, String boardType)
  {
    DCDebugTracer.trace("Enter SubmapTreeModelMananger::populateDeviceVersionTree().");
    // Returns only when the version is empty and the type is also null; either one alone is enough
    // to go on.
    if ("".equals(strVersion) && null == oDeviceTypeInfo)
    {
      DCDebugTracer.trace("SubmapTreeModelMananger::populateDeviceVersionTree(the version is empty and " +
                          "the oDeviceTypeInfo is null).");
      return;
    }
    TreeNodeInfo oNodeInfo = null;
    
    oNodeInfo = new TreeNodeInfo(strVersion, boardType, oDeviceTypeInfo);

    oTreeNode.setUserObject(oNodeInfo);

    SubMapInfo oSubMapInfo = null;
    try
    {
      if(isOLTSubMap)
      {
        oSubMapInfo = c_oDeviceInfoManager.getMxuSubMapInfo();
      }
      else
      {
        oSubMapInfo = c_oDeviceInfoManager.getSubMapInfo();
      }
      // As in the device type tree, the root stays unselectable unless a submap node with children
      // is attached.
      oNodeInfo.setNodeSelectable(false);
      if (null == oSubMapInfo  || null == oSubMapInfo.m_strSubMapID)
      {
        DCDebugTracer.trace("SubmapTreeModelMananger::populateDeviceVersionTree(the oSubMapInfo is null).");
        return;
      }
      DeviceTreeNode oSubmapNode = populateSubmapNodeForVersion(oSubMapInfo, true, strVersion, boardType, oDeviceTypeInfo);
      
      if (null != oSubmapNode && oSubmapNode.getChildCount() > 0)
      {
        oTreeNode.add(oSubmapNode);
        TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) oTreeNode.getUserObject();
        if (null != oTreeNodeInfo && !oTreeNodeInfo.isNodeSelectable())
        {
          oTreeNodeInfo.setNodeSelectable(true);
        }
      }
      
    }
    catch (RuntimeException e)
    {
      DCDebugTracer.trace(e);
    }
  }

  /**
  *
  * Populates a node of of the device tree according to submap IDs and submap name
  *
  * @param oSubmap
  *            The submap object which has submap id, submap name
  * @param bDisplayDevices
  *            true indicating show device node else submap node
  *
  * @return the populated submap node
  */
  private DefaultMutableTreeNode populateSubmapNode(SubMapInfo oSubmap, boolean bDisplayDevices)
  {
    // A submap without an ID gets a node with no user object.
    DefaultMutableTreeNode oSubmapNode = new DefaultMutableTreeNode();
    SubMapNodeInfo submapNodeInfo = null;
    TreeNodeInfo oSubMapNodeInfo = null;
    boolean bHasAnyChildResource = false;

    // Set the submap name and subma ID in to the tree node
    if (null != oSubmap.m_strSubMapID)
    {
      submapNodeInfo = new SubMapNodeInfo();
      submapNodeInfo.m_submapId = oSubmap.m_strSubMapID;
      submapNodeInfo.m_submapName = oSubmap.m_strSubMapName;
      oSubMapNodeInfo = new TreeNodeInfo(submapNodeInfo);
      oSubmapNode.setUserObject(oSubMapNodeInfo);
    }
    if (bDisplayDevices)
    {
      DeviceInfo devInfo = null;
      DeviceNodeInfo devNodeInfo = null;
      DefaultMutableTreeNode deviceNode = null;
      TreeNodeInfo oTreeNodeInfo = null;

      // A submap counts as having resources when its device ID set is non-empty, even if none of
      // those IDs resolve to a device.
      int iSubMapDeviceCount = oSubmap.m_oSubMapDevIDLst.size();
      if (0 < iSubMapDeviceCount)
      {
        bHasAnyChildResource = true;
      }
      TIntIterator oSubMapDevIDItor = oSubmap.m_oSubMapDevIDLst.iterator();
      int iDevID = -1;
      // Get the device objects in the submap and create tree node
      while (oSubMapDevIDItor.hasNext())
      {
        iDevID = oSubMapDevIDItor.next();
        devInfo = c_oDeviceInfoManager.getDevice(iDevID);
        if (null == devInfo)
        {
          continue;
        }
        devNodeInfo = new DeviceNodeInfo();
        devNodeInfo.m_iDeviceID = devInfo.getDevId();
        devNodeInfo.m_strDeviceIP = devInfo.getDevIPAddress();
        devNodeInfo.m_strDeviceName = devInfo.getDevName();
        devNodeInfo.m_iRoleType = devInfo.getRoleType();
          
        oTreeNodeInfo = new TreeNodeInfo(devNodeInfo);
        deviceNode = new DefaultMutableTreeNode(oTreeNodeInfo);
        // added to parent as child node
          oSubmapNode.add(deviceNode);
      }
    }

    SubMapInfo oSubMapInfo = null;
    DefaultMutableTreeNode oChildSubmapNode = null;

    // Do similar operations for sub-subnaps
    for (int i = 0; i < oSubmap.m_SubMapList.size(); i++)
    {
      oSubMapInfo = oSubmap.m_SubMapList.get(i);
      oChildSubmapNode = populateSubmapNode(oSubMapInfo, bDisplayDevices);

      if (null != oChildSubmapNode)
      {
        oSubmapNode.add(oChildSubmapNode);
      }
      // Once a selectable child is found the flag stays true; later children are still added but
      // no longer checked.
      if (!bHasAnyChildResource && null != oChildSubmapNode)
      {
        bHasAnyChildResource = ( (TreeNodeInfo) oChildSubmapNode.getUserObject()).isNodeSelectable();
      }
    }
    if (null != oSubMapNodeInfo)
    {
      oSubMapNodeInfo.setNodeSelectable(bHasAnyChildResource);
    }

    return oSubmapNode;

  }

  /**
  *
  * Populates a node of of the device tree according to submap IDs and submap name
  *
  * @param oSubmap
  *            The submap object which has submap id, submap name
  *
  * @return the populated submap node
  */
  private DefaultMutableTreeNode populateMXUSubmapNode(SubMapInfo oSubmap)
  {
    // Devices are never listed in the MXU tree, and every MXU submap node with an ID is selectable
    // whether or not it holds anything.
    DefaultMutableTreeNode oSubmapNode = new DefaultMutableTreeNode();
    SubMapNodeInfo submapNodeInfo = null;
    TreeNodeInfo oSubMapNodeInfo = null;

    // Set the submap name and subma ID in to the tree node
    if (null != oSubmap.m_strSubMapID)
    {
      submapNodeInfo = new SubMapNodeInfo();
      submapNodeInfo.m_submapId = oSubmap.m_strSubMapID;
      submapNodeInfo.m_submapName = oSubmap.m_strSubMapName;
      oSubMapNodeInfo = new TreeNodeInfo(submapNodeInfo);
      oSubmapNode.setUserObject(oSubMapNodeInfo);
    }

    SubMapInfo oSubMapInfo = null;
    DefaultMutableTreeNode oChildSubmapNode = null;

    // Do similar operations for sub-subnaps
    for (int i = 0; i < oSubmap.m_SubMapList.size(); i++)
    {
      oSubMapInfo = oSubmap.m_SubMapList.get(i);
      oChildSubmapNode = populateMXUSubmapNode(oSubMapInfo);

      if (null != oChildSubmapNode)
      {
        oSubmapNode.add(oChildSubmapNode);
      }
    }
    if (null != oSubMapNodeInfo)
    {
      oSubMapNodeInfo.setNodeSelectable(true);
    }

    return oSubmapNode;

  }

  /**
  *
  * Populates a node of of the device tree according to submap IDs and submap name
  *
  * @param oSubmap
  *            The submap object which has submap id, submap name
  * @param bDisplayDevices
  *            will indicate to show devices in subent node else submap node
  * @param iDeviceType
  *            type of the device
  *
  * @return the populated submap node
  */
  private DeviceTreeNode populateSubmapNodeForDeviceType(SubMapInfo oSubmap, boolean bDisplayDevices,
      int iDeviceType, int iVersionID, String boardType)
  {
    DeviceTreeNode oSubmapNode = new DeviceTreeNode();
    SubMapNodeInfo submapNodeInfo = null;
    TreeNodeInfo oSubmapNodeInfo = null;
    boolean bHasChildDevices = false;

    // Set the submap node name and id.
    if (null != oSubmap.m_strSubMapID)
    {
      submapNodeInfo = new SubMapNodeInfo(iDeviceType, iVersionID);
      submapNodeInfo.m_submapId = oSubmap.m_strSubMapID;
      submapNodeInfo.m_submapName = oSubmap.m_strSubMapName;

      oSubmapNodeInfo = new TreeNodeInfo(submapNodeInfo, boardType);
      oSubmapNode.setUserObject(oSubmapNodeInfo);
    }
    else
    {
      DCDebugTracer.trace("DC::SubmapTreeModelManager :: populateSubmapNodeForDeviceType::" +
                          "oSubmap.m_strSubMapID is null");
    }
    // if is olt submap, nodes show olt. So not show devices in olt submapnode.
    if (bDisplayDevices && !isOLTSubMap)
    {
      // If 'Show Devices' is selected and it is NOT OLT submap, devices should be shown in tree
      populateDevicesForType(oSubmap, iDeviceType, iVersionID, boardType, oSubmapNode);
    }
    // In an OLT submap, version nodes are added instead of devices. The version is passed as "",
    // so every version of the matching types is shown.
    if(isOLTSubMap)
    {
      populateOLTSubmapNode(oSubmapNode, oSubmap, iDeviceType, iVersionID, "", boardType);
    }


    SubMapInfo oSubMapInfo = null;
    /**
     * if is olt submap, nodes show olt.If oSubmapNode has child node,it means has child nodes.
     * So bHasChildDevices=true.
     */
    if(isOLTSubMap)
    {
      if(oSubmapNode.getChildCount() > 0)
      {
        bHasChildDevices = true;
      }
    }
    else if (null != oSubmapNodeInfo)
    {
      // For ordinary submaps this reads the flag that populateDevicesToNode has just set from the
      // node's child count.
      bHasChildDevices = oSubmapNodeInfo.isNodeSelectable();
    }

    DeviceTreeNode oChildSubmapNode = null;

    // Do similar operations for sub-subnaps
    for (int i = 0; i < oSubmap.m_SubMapList.size(); i++)
    {
      oSubMapInfo = oSubmap.m_SubMapList.get(i);
      oChildSubmapNode = populateSubmapNodeForDeviceType(oSubMapInfo, bDisplayDevices, iDeviceType, iVersionID,
                                                         boardType);
      // Child submaps are attached only when selectable, so branches without matching devices are
      // pruned. populateSubmapNode, by contrast, adds every child.
      if (null != oChildSubmapNode && ( (TreeNodeInfo) oChildSubmapNode.getUserObject()).isNodeSelectable())
      {
        oSubmapNode.add(oChildSubmapNode);
      }
      if (!bHasChildDevices && null != oChildSubmapNode)
      {
        bHasChildDevices = ( (TreeNodeInfo) oChildSubmapNode.getUserObject()).isNodeSelectable();
      }
    }
    if (null != oSubmapNodeInfo)
    {
      oSubmapNodeInfo.setNodeSelectable(bHasChildDevices);
    }

    return oSubmapNode;
  }

  /**
   * When both IDs are -1, devices of every concrete type in the list go into the same node,
   * through one populateDevicesToNode call per type.
   */
  private void populateDevicesForType(SubMapInfo oSubmap, int iDeviceType, int iVersionID,
      String boardType, DefaultMutableTreeNode oSubmapNode)
  {
    int allDevTypeId = -1;
    int allDevTypeVersionId = -1;
    
    if(iDeviceType == allDevTypeId
          && iVersionID==allDevTypeVersionId)
    {
      Vector devTypeList = c_oDeviceInfoManager.getDevTypeListByDiffusionTask();
      int count = devTypeList.size();
      
      for (int i = 0; i < count; i++)
      {
        DeviceTypeInfo devTypeInfo = (DeviceTypeInfo) devTypeList.get(i);
        if(devTypeInfo.getDevTypeID()!=allDevTypeId
            || devTypeInfo.getDevTypeVersionId()!=allDevTypeVersionId)
        {
          // if all version,should consider all versionID
          populateDevicesToNode(oSubmap, devTypeInfo.getDevTypeID(), devTypeInfo.getDevTypeVersionId()
                              , boardType, oSubmapNode);
        }
      }
    }
    else
    {
      populateDevicesToNode(oSubmap, iDeviceType, iVersionID, boardType, oSubmapNode);
    }
  }

  /**
   * Adds only devices of exactly this type and version ID, and of this board type when one is
   * given. It then sets the node's selectability from its child count. The node must already carry
   * a TreeNodeInfo.
   */
  private void populateDevicesToNode(SubMapInfo oSubmap, int iDeviceType, int iVersionID, String boardType, DefaultMutableTreeNode oSubmapNode)
  {
    DeviceInfo devInfo = null;
    DeviceNodeInfo devNodeInfo = null;
    DeviceTreeNode deviceNode = null;
    TreeNodeInfo oTreeNodeInfo = null;

    TIntIterator oSubMapDevIDItor = oSubmap.m_oSubMapDevIDLst.iterator();
    int iDevID = -1;
    // Get the device objects in the submap and create tree node
    while (oSubMapDevIDItor.hasNext())
    {
      iDevID = oSubMapDevIDItor.next();
      devInfo = c_oDeviceInfoManager.getDevice(iDevID);
      // Check whether Submap device type and version equals treee device type and version.
      if(null == devInfo ||
          null == devInfo.getDeviceTypeInfo()
          || (iDeviceType != devInfo.getDeviceTypeInfo().getDevTypeID()
          || iVersionID != devInfo.getDeviceTypeInfo().getDevTypeVersionId()))
      {
        continue;
      }
      if(null != boardType && !boardType.equals(devInfo.getDevBoardType()))
      {
        continue;
      }

      devNodeInfo = new DeviceNodeInfo();
      devNodeInfo.m_iDeviceID = devInfo.getDevId();
      devNodeInfo.m_strDeviceIP = devInfo.getDevIPAddress();
      devNodeInfo.m_strDeviceName = devInfo.getDevName();
      devNodeInfo.m_iRoleType = devInfo.getRoleType();
      
      oTreeNodeInfo = new TreeNodeInfo(devNodeInfo, boardType);
      deviceNode = new DeviceTreeNode(oTreeNodeInfo);
    // added to parent as child node
      oSubmapNode.add(deviceNode);
    }
    // This counts all children, including devices added by earlier calls for other types. After
    // the all-types expansion, the flag is therefore true if any type matched.
    if (0 < oSubmapNode.getChildCount())
    {
      ( (TreeNodeInfo) oSubmapNode.getUserObject()).setNodeSelectable(true);
    }
    else
    {
      ( (TreeNodeInfo) oSubmapNode.getUserObject()).setNodeSelectable(false);
    }
  }

  /**
  *
  * Populates a node of of the device tree according to submap IDs and submap name
  *
  * @param oSubmap
  *            The submap object which has submap id, submap name
  * @param bDisplayDevices
  *            will indicate to show devices in subent node else submap node
  * @param strVersion
  *            version of the device
  *
  * @return the populated submap node
  */
  private DeviceTreeNode populateSubmapNodeForVersion(SubMapInfo oSubmap, boolean bDisplayDevices,
                                             String strVersion, String boardType, DeviceTypeInfo oDeviceTypeInfo)
  {
    DeviceTreeNode oSubmapNode = new DeviceTreeNode();
    SubMapNodeInfo submapNodeInfo = null;
    TreeNodeInfo oSubmapNodeInfo = null;
    boolean bHasChildDevices = false;

    // Set the submap node name and id.
    if (null != oSubmap.m_strSubMapID)
    {
      submapNodeInfo = new SubMapNodeInfo(strVersion, oDeviceTypeInfo);

      submapNodeInfo.m_submapId = oSubmap.m_strSubMapID;
      submapNodeInfo.m_submapName = oSubmap.m_strSubMapName;

      oSubmapNodeInfo = new TreeNodeInfo(submapNodeInfo, boardType);
      oSubmapNode.setUserObject(oSubmapNodeInfo);
    }
    // devices are only shown directly when it is NOT an OLT submap
    if (bDisplayDevices && !isOLTSubMap)
    {
      DeviceInfo devInfo = null;
      DeviceNodeInfo devNodeInfo = null;
      DeviceTreeNode deviceNode = null;
      TreeNodeInfo oTreeNodeInfo = null;
      // Get the device objects in the submap and create tree node
      TIntIterator oSubMapDevIDItor = oSubmap.m_oSubMapDevIDLst.iterator();
            int iDevId = -1;
            while (oSubMapDevIDItor.hasNext())
            {
              iDevId = oSubMapDevIDItor.next();
        devInfo = c_oDeviceInfoManager.getDevice(iDevId);

         if(devInfo == null)
           continue ;
        // oDeviceTypeInfo must be non-null whenever devices are listed. A null strVersion lists no
        // device.
        if(null == devInfo || null == strVersion
            || !oDeviceTypeInfo.equals(devInfo.getDeviceTypeInfo()))
        {
          continue;
        }
        String strDevVersion = null;
        if(null != devInfo.getDevVersion())
        {
        strDevVersion = devInfo.getDevVersion().getDevVersion();
        }
        // A device that has a version must match strVersion exactly, and must also match the board
        // type when one is given.
        if(null != strDevVersion && !"".equals(strDevVersion))
        {
          if(!strDevVersion.equals(strVersion)
            || (null != boardType && !boardType.equals(devInfo.getDevBoardType())))
          {
           continue;
          }
        }
        else if(!strVersion.equals(c_oResourceManager.getResString("UNKNOWN_VERSION")))
        {
          // a device without version only matches the "unknown version" selection
          continue;
        }
        devNodeInfo = new DeviceNodeInfo();
        devNodeInfo.m_iDeviceID = devInfo.getDevId();
        devNodeInfo.m_strDeviceIP = devInfo.getDevIPAddress();
        devNodeInfo.m_strDeviceName = devInfo.getDevName();
        devNodeInfo.m_iRoleType = devInfo.getRoleType();
          
        oTreeNodeInfo = new TreeNodeInfo(devNodeInfo, boardType);
        deviceNode = new DeviceTreeNode(oTreeNodeInfo);
        // added to parent as child node or not consider olt parent
        if(!isOLTSubMap)
        {
          oSubmapNode.add(deviceNode);
        }
      }
    }
    // Under OLT submaps no device nodes are added. The node therefore holds only the version nodes
    // added here until child submaps are attached.
    if(isOLTSubMap)
    {
      // oDeviceTypeInfo must be non-null here. If it is the all-types entry (-1, -1),
      // populateOLTSubmapVerNode skips the type filter.
      int iDeviceType = oDeviceTypeInfo.getDevTypeID();
      int iDevTypeVerID = oDeviceTypeInfo.getDevTypeVersionId();
      populateOLTSubmapVerNode(oSubmapNode, oSubmap, iDeviceType, iDevTypeVerID, strVersion, boardType);
    }
    // The direct children counted here are devices or version nodes; child submaps are handled
    // below.
    if (0 < oSubmapNode.getChildCount())
    {
      bHasChildDevices = true;
    }

    SubMapInfo oSubMapInfo = null;
    DefaultMutableTreeNode oChildSubmapNode = null;

    // Do similar operations for sub-subnaps
    for (int i = 0; i < oSubmap.m_SubMapList.size(); i++)
    {
      oSubMapInfo = oSubmap.m_SubMapList.get(i);
      oChildSubmapNode = populateSubmapNodeForVersion(oSubMapInfo, bDisplayDevices, strVersion, boardType, oDeviceTypeInfo);
      if (null != oChildSubmapNode && ( (TreeNodeInfo) oChildSubmapNode.getUserObject()).isNodeSelectable())
      {
        oSubmapNode.add(oChildSubmapNode);
      }
      if (!bHasChildDevices && null != oChildSubmapNode)
      {
        bHasChildDevices = ( (TreeNodeInfo) oChildSubmapNode.getUserObject()).isNodeSelectable();
      }
    }
    if (null != oSubmapNodeInfo)
    {
      oSubmapNodeInfo.setNodeSelectable(bHasChildDevices);
    }

    return oSubmapNode;
  }

  /***************************************************************************
  *
  * Set to NULL
  *
  * @return NONE
  *
  **************************************************************************/
  @Override
  public void setToNULL()
  {
  // Clearing c_oInstance lets the next getInstance build a new manager. A caller still holding
  // this instance will find its managers null.
  c_oDeviceInfoManager = null;
  c_oInstance = null;
  c_oResourceManager = null;
  }

  /**
  *
  *Add nodes for the device to the device node
  * @param oDeviceNode the device to which the nodes are to be added
  * @param oDeviceInfo the object for constructing the child nodes
  * 
  * @return NONE
  */
  @Override
  public void addDeviceInformation(DefaultMutableTreeNode oDeviceNode, DeviceInformation oDeviceInfo)
  {
    if (null != oDeviceInfo && null != oDeviceNode)
    {
      // The node's current user object must be a TreeNodeInfo. Its selection state is copied to
      // the replacement so the check state survives the refresh.
      int iCurrentSelection = ( (TreeNodeInfo) oDeviceNode.getUserObject()).getSelectedState();
      // replace the user objects for the tree node
      TreeNodeInfo oNewNodeInfo = new TreeNodeInfo(oDeviceInfo);
      oNewNodeInfo.setSelected(iCurrentSelection);
      oDeviceNode.setUserObject(oNewNodeInfo);
      // construct the chid nodes
      List oFrameList = oDeviceInfo.getFrameList();
      if (null != oFrameList && 0 != oFrameList.size())
      {
        int iFrameCount = oFrameList.size();
        for (int i = 0; i < iFrameCount; i++)
        {
          FrameInformation oFrame = (FrameInformation) oFrameList.get(i);
          populateFrameInformation(oDeviceNode, oFrame);
        }
      }
      else
      {
        // A device without frames becomes an unselectable leaf.
        oDeviceNode.setAllowsChildren(false);
        oNewNodeInfo.setNodeSelectable(false);
      }
    }
  }

  /**
  *
  * Populate frame nodes, slot nodes and card entries inside this node
  *
  * @param oDeviceNode
  *            The tree node for which the children have to be populated
  * @param oFrame
  *            The object which provides the information required for populating
  *            the children
  *
  * @return NONE
  */
  private void populateFrameInformation(DefaultMutableTreeNode oDeviceNode, FrameInformation oFrame)
  {
    // A null entry in the frame list is skipped without adding a node.
    if (null == oFrame)
    {
      return;
    }

    TreeNodeInfo oNodeInfo = new TreeNodeInfo(oFrame);
    DefaultMutableTreeNode oFrameNode = new DefaultMutableTreeNode(oNodeInfo);
    oDeviceNode.add(oFrameNode);

    List oBoardList = oFrame.getBoardInformationList();
    if (null != oBoardList && 0 != oBoardList.size())
    {
      int iBoardCount = oBoardList.size();
      for (int i = 0; i < iBoardCount; i++)
      {
        SlotInformation oSlotInfo = (SlotInformation) oBoardList.get(i);
        populateSlotInformation(oFrameNode, oSlotInfo);
      }
    }
    else
    {
      // A frame without boards becomes an unselectable leaf.
      oFrameNode.setAllowsChildren(false);
      oNodeInfo.setNodeSelectable(false);
    }
  }

  /**
  *
  * Populate slot nodes and card entries inside this node
  *
  * @param oFrameNode
  *            The tree node for which the children have to be populated
  * @param oSlotInfo
  *            The object which provides the information required for populating
  *            the children
  *
  * @return NONE
  */
  private void populateSlotInformation(DefaultMutableTreeNode oFrameNode, SlotInformation oSlotInfo)
  {
    if (null == oSlotInfo)
    {
      return;
    }

    TreeNodeInfo oNodeInfo = new TreeNodeInfo(oSlotInfo);
    DefaultMutableTreeNode oSlotNode = new DefaultMutableTreeNode(oNodeInfo);
    oFrameNode.add(oSlotNode);
    List oSlotList = oSlotInfo.getSubslotList();
    if (null != oSlotList && 0 != oSlotList.size())
    {
      int iSlotCount = oSlotList.size();
      for (int i = 0; i < iSlotCount; i++)
      {
        SubslotInformation oSubslotInfo = (SubslotInformation) oSlotList.get(i);
        populateSubslotInformation(oSlotNode, oSubslotInfo);
      }
    }
    else
    {
      // A slot without subslots becomes a leaf, but its selectability is left as created.
      oSlotNode.setAllowsChildren(false);
    }
  }

  /**
  *
  * Populate the subslot node inside this slot node
  *
  * @param oSlotNode
  *            The tree node for which the children have to be populated
  * @param oSlotInfo
  *            The object which provides the information required for populating
  *            the children
  *
  * @return NONE
  */
  private void populateSubslotInformation(DefaultMutableTreeNode oSlotNode, SubslotInformation oSlotInfo)
  {
    if (null == oSlotInfo)
    {
      return;
    }

    TreeNodeInfo oSubslotInfo = new TreeNodeInfo(oSlotInfo);
    DefaultMutableTreeNode oSubslotNode = new DefaultMutableTreeNode(oSubslotInfo);
    oSlotNode.add(oSubslotNode);
    // Subslots are always leaves.
    oSubslotNode.setAllowsChildren(false);
  }
}
