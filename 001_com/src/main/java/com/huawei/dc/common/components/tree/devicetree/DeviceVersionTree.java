package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeModelManager;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeNode;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree with device-type nodes, version nodes under them, and device nodes under the versions. It
 * is kept in step with device add (0), remove (1) and modify (2) notifications.
 */
public class DeviceVersionTree extends DeviceTree
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     *
     * @param oDescriptor
     * @param oDeviceInfoMgr
     * @param rootName
     */
    public DeviceVersionTree(DeviceTreeBaseDescriptor oDescriptor,
            IDeviceInfoManager oDeviceInfoMgr, String rootName)
    {
        super(oDescriptor, oDeviceInfoMgr, rootName);
    }

    /**
     * Constructor
     *
     * @param oDescriptor
     * @param deviceInfoList
     *            array of the <code>DeviceInfo</code> object to be associated
     *            with the tree.
     * @param rootName
     */
    public DeviceVersionTree(DeviceTreeBaseDescriptor oDescriptor,
            DeviceInfo[] deviceInfoList, String rootName)
    {
        super(oDescriptor, deviceInfoList, rootName);
    }

    /**
     * initializeTreeModelManager
     * 
     * @param oDeviceInfoMgr
     */
    @Override
    protected void initializeTreeModelManager(IDeviceInfoManager oDeviceInfoMgr)
    {
        // The model manager comes from DeviceTreeModelManager.getInstance rather than being built
        // by this tree.
        m_oTreeModelManager = DeviceTreeModelManager
                .getInstance(oDeviceInfoMgr);
    }

    /**
     * Only AsnDCDeviceSubmapNtfnInfo sources are handled. Event types other than 0, 1 and 2 fall
     * through the default case and change nothing.
     */
    @Override
    public void processEvent(int iEventType, Object oEventSource)
    {
        // if event source is not instance of AsnDCDeviceSubmapNtfnInfo, ignore
        // as it is not notification.
        // as this is trap api.
        if (!(oEventSource instanceof AsnDCDeviceSubmapNtfnInfo))
        {
            return;
        }

        // assign the source into DTO
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oEventSource;

        // 0 = add, 1 = remove, 2 = modify
        switch (iEventType)
        {
            case IDeviceConfigChangeListener.ADD_DEVICE:
            {
                addDeviceToTree(oAsnDeviceInfo);
                break;
            }
            case IDeviceConfigChangeListener.DELETE_DEVICE:
            {
                removeDeviceFromTree(oAsnDeviceInfo);
                break;
            }
            case IDeviceConfigChangeListener.MODIFY_DEVICE:
            {
                modifyDeviceInTree(oAsnDeviceInfo);
                break;
            }
            default:
            {
                break;
            }
        }
    }

    /**
     * This method adds the node for the new device in the tree.
     * 
     * @param oAsnDeviceInfo
     *            <code>AsnDCDeviceSubmapNtfnInfo</code> object for the source
     *            of the event.
     */
    private void addDeviceToTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
    {
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager
                .getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
        // Looking up the device first means a repeated add event for the same device id never
        // creates a second node.
        DeviceTreeNode oDeviceNode = (DeviceTreeNode)DeviceTreeUtil.findNodeForDevice(this, 
                oDeviceInfo.getDevId());
        if (null != oDeviceNode)
        {
            // node is already present no need to add again
            return;
        }
        
        // The version string is used as given: a blank version is not mapped to a placeholder
        // here, so it must match the version node's stored text.
        DeviceTreeNode oVersionNode = (DeviceTreeNode)DeviceTreeUtil.findNodeForDeviceVersion(
                this, oDeviceInfo.getDeviceTypeInfo(), 
                oDeviceInfo.getDevVersion().getDevVersion());
        
        // In every tree type except 3, a missing version node is created under the existing type
        // node. This class never creates type nodes.
        if (null == oVersionNode)
        {
            //If there is no node for version for tree type 3, do 
            //nothing.
            if (DeviceTreeTypeEnum.DEVICE_VERSION_TREE == m_oTreeDescriptor.getTreeType())
            {
                return;
            }
            
            //create object of version and add it as child
            oVersionNode = new DeviceTreeNode();
            TreeNodeInfo oNodeInfo = new TreeNodeInfo(oDeviceInfo.getDevVersion().getDevVersion(), 
                    oDeviceInfo.getDeviceTypeInfo());                    
            oVersionNode.setUserObject(oNodeInfo);            
            //get the parent node we need to get and add child
            DefaultMutableTreeNode oTypeNode = DeviceTreeUtil.findNodeForDeviceType(
                    this, oDeviceInfo.getDeviceTypeInfo());
            // With no type node, the new version node is dropped unattached and the device is not
            // added.
            if(null == oTypeNode)
            {
                return;
            }
            oTypeNode.add(oVersionNode);
        }
     // Set the device info in DeviceInfor.
        DeviceNodeInfo devNodeInfo = new DeviceNodeInfo();
        // Only id, IP and name are filled in here; the role type is set only on modify.
        devNodeInfo.m_iDeviceID = oDeviceInfo.getDevId();
        devNodeInfo.m_strDeviceIP = oDeviceInfo.getDevIPAddress();
        devNodeInfo.m_strDeviceName = oDeviceInfo.getDevName();
        TreeNodeInfo oDeviceNodeInfo = new TreeNodeInfo(devNodeInfo);
        
        oDeviceNode = new DeviceTreeNode(oDeviceNodeInfo);
        // The device node is appended after the version node's other children, with no sorting.
        oVersionNode.add(oDeviceNode);
    }
    
    /**
     * This method will be called by event management for remove device event
     * and based on event object it will remove the corresponding node.
     * 
     * @param oAsnDeviceInfo
     *            is an object of <code>AsnDCDeviceSubmapNtfnInfo</code> it has
     *            information of device.
     **/
    private void removeDeviceFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
    {
        // find the device from device manager
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager
                .getDevice(oAsnDeviceInfo.oDeviceInfo.iDevId.intValue());

        // The manager may no longer hold a device being removed. The notification's own data is
        // then used, so the device id is still available for the node lookup.
        if (null == oDeviceInfo)
        {
            oDeviceInfo = m_oDeviceInfoManager
                    .getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
        }

        // find the node in tree
        DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(
                this, oDeviceInfo.getDevId());

        if (null == oDeviceNode)
        {
            // if no node in tree do return
            return;
        }

        // The parent must be read before removeFromParent, which clears the node's parent link.
        DefaultMutableTreeNode oVersionNode = (DefaultMutableTreeNode)oDeviceNode
                .getParent();

        // remove device node from version node
        oDeviceNode.removeFromParent();

        // if device node is not in state 2, set it and send notification
        // to listeners
        TreeNodeInfo oDeviceNodeInfo = (TreeNodeInfo)oDeviceNode
                .getUserObject();

        // Listeners receive a node that is already detached from the tree, and are notified only
        // when its state actually changes to 2.
        if (2 != oDeviceNodeInfo.getSelectedState())
        {
            oDeviceNodeInfo.setSelected(2);
            m_oTreeListener.sendNotificationToTreeListeners(oDeviceNode);
        }

        /*
         * if version node has no children left we need to remove the same when
         * getting the event
         */
        if (DeviceTreeTypeEnum.DEVICE_VERSION_TREE != m_oTreeDescriptor
                .getTreeType())
        {
            // In tree type 3 an emptied version node is kept, matching add, which never creates
            // version nodes for that type.
            if (0 == oVersionNode.getChildCount())
            {
                // remove node for the version
                oVersionNode.removeFromParent();
            }
        }
    }

    /**
     * This method will be called by trap call back and based on event object it
     * will modifies the corresponding node.
     * 
     * @param oAsnDeviceInfo
     *            is an object of <code>AsnDCDeviceSubmapNtfnInfo</code> it has
     *            information of device.
     **/
    private void modifyDeviceInTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
    {
        // find the device from device manager
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager
                .getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);

        // find the node in tree
        DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(
                this, oDeviceInfo.getDevId());

        // Modify only updates an existing node; it never adds a missing device.
        if (null == oDeviceNode)
        {
            // if no node in tree do return
            return;
        }

        Object oDevNodeObj = oDeviceNode.getUserObject();

        // The existing TreeNodeInfo is updated in place, so selection state and other fields on it
        // survive. The display name becomes name + "(" + IP + ")", e.g. name "Core1" and IP "ip1"
        // give "Core1(ip1)".
        if (oDevNodeObj instanceof TreeNodeInfo)
        {
            // Update the node info with new values.
            TreeNodeInfo oNodeInfo = (TreeNodeInfo)oDevNodeObj;
            // update the new device IP and name in node information object.
            oNodeInfo.m_oDevInfo.m_strDeviceIP = oDeviceInfo.getDevIPAddress();
            oNodeInfo.m_oDevInfo.m_strDeviceName = oDeviceInfo.getDevName();

            // Update for Role property
            oNodeInfo.m_oDevInfo.m_iRoleType = oDeviceInfo.getRoleType();

            // Update the device name in IP concatenated form.
            oNodeInfo.updateNodeName(oNodeInfo.m_oDevInfo.m_strDeviceName + "("
                    + oNodeInfo.m_oDevInfo.m_strDeviceIP + ")");

            // set object info of device node to update render
            oDeviceNode.setUserObject(oDevNodeObj);
        }
        else
        {
            // Set the device info in DeviceInfor.
            DeviceNodeInfo devNodeInfo = new DeviceNodeInfo();
            // A user object that is not a TreeNodeInfo is replaced by a new one, including role
            // type. Its display name is not rebuilt through updateNodeName.
            devNodeInfo.m_iDeviceID = oDeviceInfo.getDevId();
            devNodeInfo.m_strDeviceIP = oDeviceInfo.getDevIPAddress();
            devNodeInfo.m_strDeviceName = oDeviceInfo.getDevName();
            devNodeInfo.m_iRoleType = oDeviceInfo.getRoleType();

            TreeNodeInfo oDeviceNodeInfo = new TreeNodeInfo(devNodeInfo);
            oDeviceNode.setUserObject(oDeviceNodeInfo);
        }
    }
}
