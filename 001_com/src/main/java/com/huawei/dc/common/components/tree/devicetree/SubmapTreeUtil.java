package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfoLst;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTypeTreeDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceVersionTreeDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeNode;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class Maintains subtree of root node
 */
public class SubmapTreeUtil {
    /**
     * We maintain this here so that in case of recursion we can
     * use this when we reach leaf node of submap. This variable will not be modified
     * during any recursive call
     */
    private AsnDCDeviceInfo m_oAsnDevInfo;
    
    /**
     * This flag indicates whether the local ASN1 submap added in submap tree 
     * has submap node in it and which can further incorporate other mapped
     * ASN1/database submaps
     */
    private boolean m_bIsSubMapFound;
    
    /**
     * Reference to device tree in which sub tree data will be added 
     */
    private DeviceTree m_oDeviceTree;
    
    /**
     * boolean to indicate whether devices information need to be added or not
     */
    private boolean m_bShowDevices;
    
    /**
     * 
     * Instance of DeviceInfoManager 
     */
    private IDeviceInfoManager c_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
    
    
    /**
     * Parameterized CTOR 
     * @param oSubmapTree DeviceInfo tree to add device in it
     * @param bShowDevices boolean flag indicating whether device needed or not for tree
     */
    public SubmapTreeUtil(DeviceTree oSubmapTree, boolean bShowDevices)
    {
        m_oDeviceTree = oSubmapTree;
        m_bShowDevices = bShowDevices;
    }
       /**
        * Sequentially adds all submaps available for this ASN1 device and 
        * mapped to it in devices mapping table in device tree
       * @param oAsnDevice - AsnDevice
       * @param oAsnDCSubMapInfoLst - List of submaps
       * @param subMapInfo - submap info
       */
    public void getSubMapNodeForAsnSubmap(AsnDCDeviceInfo oAsnDevice,AsnDCSubMapInfoLst oAsnDCSubMapInfoLst,SubMapInfo subMapInfo){
        
        // A null list builds no chain, but the device is still placed using subMapInfo as given.
        if(null != oAsnDCSubMapInfoLst){
            int iSubmapInfoSize =  oAsnDCSubMapInfoLst.size();
            // Each entry becomes the only child of the previous one, turning the flat list into a
            // path. For example, list [A, B] under subMapInfo R gives R -> A -> B.
            SubMapInfo nextMapInfo = subMapInfo;
            AsnDCSubMapInfo asnDCSubMapInfo = null;
            for(int l = 0 ; l <  iSubmapInfoSize; l++){
                asnDCSubMapInfo = (AsnDCSubMapInfo) oAsnDCSubMapInfoLst.get(l);
                // Once an entry is null, every later call gets a null parent and returns null, so
                // the path stops before that entry.
                nextMapInfo = fillSubMapInfoList(nextMapInfo , asnDCSubMapInfo);
            }
            
        }
        // The head of the path is passed, not its last node, because the search walks down from
        // the top.
        addDeviceInSubmap(oAsnDevice, subMapInfo);
   }
    
    
    /**
     * Fills data for submap from AsnDcSubMapInfo
     * @param subMapInfo submap to which the new submap is added as child
     * @param asnDCSubMapInfo ASN.1 submap data
     * @return the newly created submap info, or null if an argument is null
     */
    public SubMapInfo fillSubMapInfoList(SubMapInfo subMapInfo , AsnDCSubMapInfo asnDCSubMapInfo){
        SubMapInfo nextSubMapInfo = null;
        if(null != asnDCSubMapInfo && null != subMapInfo){
            nextSubMapInfo = new SubMapInfo();
            // new String(String) throws NullPointerException on null, so both the ID and the name
            // must be set.
            nextSubMapInfo.m_strSubMapID = new String(asnDCSubMapInfo.strSubMapID);
            nextSubMapInfo.m_strSubMapName = new String(asnDCSubMapInfo.strSubMapName);
            // Appended at the end. The search and build steps follow only index 0 of m_SubMapList,
            // so on a parent that already had children the new entry is not followed.
            subMapInfo.m_SubMapList.add(nextSubMapInfo);
        }
        return nextSubMapInfo;
    }
    
    /**
     * Adds device under the given submap ID  
     * @param asnDevInfo Device Info to be added
     * @param oSubmapInfo root node from which recursion needs to be started
     */
    public void addDeviceInSubmap(AsnDCDeviceInfo asnDevInfo, SubMapInfo oSubmapInfo) 
    {
        // store the device to be added
        m_oAsnDevInfo = asnDevInfo;
        
        // find the submap info node of this submap in tree where we need to add
        // this device.
        findSubmapAndAddDevice(
                m_oDeviceTree.getRoot().getNextNode(), 
                oSubmapInfo);
    }
    
    
    
    /**
     * Finds the node of the tree to which this device needs to be added. Keep on traversing
     * the subtree until you find submap node which has ID same as submap there in device info received. 
     * Once submap node found check for further submap in submap info. If further submap is not avaialble, then 
     * device needs to be added under this submap 
     * @param oSubMapNode Submap node in which device needs to be added
     * @param oSubmapInfo Submap info obtained through ASN.1 mapping
     * @return true if both node and submap info were given, else false 
     */
    private boolean findSubmapAndAddDevice(DefaultMutableTreeNode oSubMapNode,
                                           SubMapInfo oSubmapInfo )
    {
        // Nothing is added, and m_bIsSubMapFound is left unchanged.
        if( null == oSubMapNode || null == oSubmapInfo)
        {
            return false;
        }

        // Breadth-first enumeration starts with oSubMapNode itself and reaches every depth, so
        // shallower matches are found before deeper ones.
        Enumeration treeEnum = oSubMapNode.breadthFirstEnumeration();
        int iChildCount = oSubMapNode.getChildCount();
        TreeNodeInfo treeCellObject = (TreeNodeInfo) oSubMapNode.getUserObject();
        
        //if child count is 0 then add submaps under this node, unless it is this submap itself
        if(0 == iChildCount && !(null != treeCellObject && treeCellObject.m_iNodeType==0 &&
                treeCellObject.m_oSubMapNodeInfo.m_submapId.equals(oSubmapInfo.m_strSubMapID)))
        {
            // A leaf start node gets the whole remaining path built beneath it, and the search
            // ends here so the new nodes are not visited. A leaf that is this submap is matched
            // by the loop below, so no same-ID submap is nested under it.
            addDeviceSubmapToParent(oSubMapNode, oSubmapInfo);
            return true;
        }
        DefaultMutableTreeNode treeNode = null;
        while(treeEnum.hasMoreElements())
        {
            treeNode = (DefaultMutableTreeNode)treeEnum.nextElement();
            // Every node in the subtree must carry a TreeNodeInfo, and type 0 nodes need a
            // non-null submap info and ID, or this cast or compare fails.
            treeCellObject = (TreeNodeInfo) treeNode.getUserObject();
            // node type 0 is a submap node
            if (treeCellObject.m_iNodeType==0 &&
                treeCellObject.m_oSubMapNodeInfo.m_submapId.equals(oSubmapInfo.m_strSubMapID))
            {
                if (null != oSubmapInfo.m_SubMapList && 0 != oSubmapInfo.m_SubMapList.size())
                {
                    // Descends into the matched node with the next path entry only. Its result is
                    // not checked because the flag below reflects the outcome.
                    findSubmapAndAddDevice(treeNode, oSubmapInfo.m_SubMapList.get(0));
                }
                else
                {
                    if(m_bShowDevices)
                    {
                        addDeviceToParent(treeNode, oSubmapInfo.m_strSubMapID);
                    }
                    // Set even when devices are hidden, so the fallback below does not build a
                    // second copy of the path.
                    m_bIsSubMapFound = true;
                }
                // Only the first match is used.
                break;
            }
        }
        
        // This flag is a field that is never cleared in this class. Once a nested call or an
        // earlier use of this instance has set it, no path or device is added here.
        if (!m_bIsSubMapFound)
        {
            // No node in this subtree has the ID, so the remaining path is created under the start
            // node.
            addDeviceSubmapToParent(oSubMapNode, oSubmapInfo);
        }
        // True whenever both arguments were given, whether or not a match was found.
        return true;
    }
    
    /**
     * Creates Device Node and Adds device to parent
     * @param parent parent submap node to which device needs to be added
     * @param strSubMapId subMapID to which device needs to be added
     */
    private void addDeviceToParent(DefaultMutableTreeNode parent,
                                   String strSubMapId)
    {
        DeviceInfo[] arrDevices = null;
        // Tree type 2 needs a DeviceTypeTreeDescriptor and type 3 a DeviceVersionTreeDescriptor,
        // or the casts below throw ClassCastException.
        int iTreeType=m_oDeviceTree.getTreeDescriptor().getTreeType();
        //Get the device instance for given dev id.
        DeviceInfo oDeviceInfo = c_oDeviceInfoManager.getDevice(m_oAsnDevInfo.iDevId.intValue());
        
        //If the device is not available, build it from the ASN1 data
        if(null == oDeviceInfo)
        {
            // Devices unknown to the manager are built from the ASN.1 data.
            oDeviceInfo = c_oDeviceInfoManager.getDeviceFromAsn(m_oAsnDevInfo);
        }
        
        // Wrapped in a one-element array to reuse the array-based filters. Other tree types add
        // the device without filtering.
        arrDevices  = new DeviceInfo[] {oDeviceInfo};
        
        // tree type 2 is the device type tree
        if(DeviceTreeTypeEnum.DEVICE_TYPE_TREE == iTreeType)
        {
            //Get the tree descriptor for this type of tree to get device type id.
            DeviceTypeTreeDescriptor oTypeDescriptor = 
            (DeviceTypeTreeDescriptor) m_oDeviceTree.getTreeDescriptor();
            
            arrDevices  = c_oDeviceInfoManager.filterDevicesByType(
                                     arrDevices, 
                                     oTypeDescriptor.getDeviceTypeID(),
                                     oTypeDescriptor.getDeviceVersionID());
            // A device that fails the type filter gets no node.
            if(null == arrDevices || 0 == arrDevices.length)
            {
                return;
            }
        }
        // tree type 3 is the device version tree
        else if(DeviceTreeTypeEnum.DEVICE_VERSION_TREE  == iTreeType)
        {
            //Get the tree descriptor for this type of tree to get device type info and device version.
            DeviceVersionTreeDescriptor oTypeDescriptor = 
            (DeviceVersionTreeDescriptor) m_oDeviceTree.getTreeDescriptor();
            DeviceTypeInfo oType = oTypeDescriptor.getDeviceTypeInfo();
            String strSelectedVersion = oTypeDescriptor.getDeviceVersion();
            arrDevices  = c_oDeviceInfoManager.filterDevicesByVersion(
                                    arrDevices, 
                                    strSelectedVersion,
                                    oType);
            // A device that fails the version filter gets no node.
            if(null == arrDevices || 0 == arrDevices.length)
            {
                return;
            }
            
        }
        
        // The node is filled from the ASN.1 data, not from the filtered DeviceInfo. The filters
        // only decide whether it is added.
        DeviceNodeInfo devicenNodeInfo = new DeviceNodeInfo();
        devicenNodeInfo.m_iDeviceID = m_oAsnDevInfo.iDevId.intValue();
        devicenNodeInfo.m_strDeviceIP = new String(m_oAsnDevInfo.strDevIPAddress);
        devicenNodeInfo.m_strDeviceName = new String(m_oAsnDevInfo.strDevName);
        devicenNodeInfo.m_iRoleType = m_oAsnDevInfo.enRoleType.value;
        devicenNodeInfo.lastOperationStatus = -1;
        devicenNodeInfo.lastOperationType = -1;

        DeviceTreeNode deviceNode = new DeviceTreeNode(new TreeNodeInfo(devicenNodeInfo));
        // Appended as the last child directly on the node. No tree model event is fired here.
        parent.add(deviceNode);
    }
    
    /**
     * Adds submaps recursively under each other 
     * @param parentNode parent node to which submaps need to be added
     * @param submapInfo Structure having submap info
     */
    private void addDeviceSubmapToParent(DefaultMutableTreeNode parentNode,
                                         SubMapInfo submapInfo)
    {
        // Ends the recursion when the path runs out.
        if (null == submapInfo)
        {
            return;
        }
        DeviceTreeNode submapNode = null;

        SubMapNodeInfo submapNodeInfo = new SubMapNodeInfo();
        submapNodeInfo.m_submapId = submapInfo.m_strSubMapID;
        submapNodeInfo.m_submapName = submapInfo.m_strSubMapName;

        submapNode = new DeviceTreeNode(new TreeNodeInfo(submapNodeInfo));
        // A new node is created each time, without looking for an existing sibling with the same
        // ID.
        parentNode.add(submapNode);
        
        // Only the first child is followed, so the recursion depth equals the remaining path
        // length.
        if (null != submapInfo.m_SubMapList && 0 != submapInfo.m_SubMapList.size())
        {
            addDeviceSubmapToParent(submapNode, submapInfo.m_SubMapList.get(0));
        }
        else if (!m_bIsSubMapFound)
        {
            // The device goes only under the last node of the path, and only while the flag is
            // still clear.
            if(m_bShowDevices)
            {
                addDeviceToParent(submapNode, submapInfo.m_strSubMapID);
            }
            // Marks the path end as reached, so callers up the recursion add nothing more.
            m_bIsSubMapFound = true;
        }
    }
}
