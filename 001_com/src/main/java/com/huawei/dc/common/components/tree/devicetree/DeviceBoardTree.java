package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeModelManager;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * used for displaying data related to a set of boards. boards are grouped and displayed under their respective devices
 * 
 */
public class DeviceBoardTree extends BoardTree
{

    private static final long serialVersionUID = 1L;

    /**
     * constructor which takes in all the arguments required to construct a tree
     * 
     * @param oDescriptor
     * @param oDeviceInfoMgr
     * @param rootName
     */
    public DeviceBoardTree(DeviceTreeBaseDescriptor oDescriptor, IDeviceInfoManager oDeviceInfoMgr,
        String rootName)
    {
        super(oDescriptor, oDeviceInfoMgr, rootName);
    }

    @Override
    protected void initializeTreeModelManager(IDeviceInfoManager oDeviceInfoMgr)
    {
        // Supplies this tree's model manager, obtained from DeviceTreeModelManager.getInstance for
        // the given device manager.
        m_oTreeModelManager = DeviceTreeModelManager.getInstance(oDeviceInfoMgr);
    }

    /**
     * processes device add, delete and modify notifications and modifies the tree accordingly
     */
    @Override
    public void processEvent(int iEventType, Object oEventSource)
    {
        // Sources that are not device submap notifications, including null, are ignored.
        if (!(oEventSource instanceof AsnDCDeviceSubmapNtfnInfo)) {
            return;
        }

        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oEventSource;
        // Event types other than 0, 1 and 2 are ignored.
        switch (iEventType) {
        case IDeviceConfigChangeListener.ADD_DEVICE: // device add case
            addDeviceToTree(oAsnDeviceInfo);
            break;
        case IDeviceConfigChangeListener.DELETE_DEVICE: // device delete case
            removeDeviceFromTree(oAsnDeviceInfo);
            break;
        case IDeviceConfigChangeListener.MODIFY_DEVICE: // device modify case
            modifyDeviceInTree(oAsnDeviceInfo);
            break;
        }
    }

    /**
     * adds a device to the tree if the node is not already present. A new deviceNode is created along with the
     * corresponding version and addded to the already present hierarchy of NEType and NEVersion
     * 
     * @param oAsnDeviceInfo
     */
    private void addDeviceToTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
    {
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
        // A repeated add notification for a device already in the tree changes nothing.
        DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo.getDevId());
        if (null != oDeviceNode) {
            return;
        }

        // The device goes under the version node matching both its device type and its version
        // string.
        DefaultMutableTreeNode oVersionNode =
            DeviceTreeUtil.findNodeForDeviceVersion(this, oDeviceInfo.getDeviceTypeInfo(), oDeviceInfo
                .getDevVersion().getDevVersion());
        if (null == oVersionNode) {
            // tree type 3 never gets new version nodes
            if (DeviceTreeTypeEnum.DEVICE_VERSION_TREE == m_oTreeDescriptor.getTreeType()) {
                return;
            }

            // The new version node is attached only if the type node exists. Otherwise the method
            // returns and the device is not added.
            oVersionNode = new DefaultMutableTreeNode();
            TreeNodeInfo oNodeInfo =
                new TreeNodeInfo(oDeviceInfo.getDevVersion().getDevVersion(), oDeviceInfo.getDeviceTypeInfo());
            oVersionNode.setUserObject(oNodeInfo);

            DefaultMutableTreeNode oTypeNode = DeviceTreeUtil.findNodeForDeviceType(this, oDeviceInfo.getDeviceTypeInfo());
            if (null == oTypeNode) {
                return;
            }

            oTypeNode.add(oVersionNode);
        }

        // Built from the same four fields as in modifyDeviceInTree. Keep both in step.
        DeviceNodeInfo devNodeInfo = new DeviceNodeInfo();
        devNodeInfo.m_iDeviceID = oDeviceInfo.getDevId();
        devNodeInfo.m_strDeviceIP = oDeviceInfo.getDevIPAddress();
        devNodeInfo.m_strDeviceName = oDeviceInfo.getDevName();
        devNodeInfo.m_iRoleType = oDeviceInfo.getRoleType();
        TreeNodeInfo oDeviceNodeInfo = new TreeNodeInfo(devNodeInfo);
        oDeviceNode = new DefaultMutableTreeNode(oDeviceNodeInfo);
        oVersionNode.add(oDeviceNode);
    }

    /**
     * removes the device node from the displayed tree and also removes the version node if this was the only node under
     * that version.
     * 
     * @param oAsnDeviceInfo
     */
    private void removeDeviceFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
    {
        // The manager's stored entry is preferred. If the manager no longer holds the id, the
        // device is rebuilt from the notification.
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(oAsnDeviceInfo.oDeviceInfo.iDevId.intValue());
        if (null == oDeviceInfo) {
            oDeviceInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
        }
        DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo.getDevId());
        if (null == oDeviceNode) {
            return;
        }

        // The parent must be read before removeFromParent, which detaches the node from it.
        DefaultMutableTreeNode oVersionNode = (DefaultMutableTreeNode) oDeviceNode.getParent();
        oDeviceNode.removeFromParent();

        TreeNodeInfo oDeviceNodeInfo = (TreeNodeInfo) oDeviceNode.getUserObject();
        // move the removed node to selection state 2 and notify the listeners
        if (2 != oDeviceNodeInfo.getSelectedState()) {
            oDeviceNodeInfo.setSelected(2);
            // Listeners receive the node after it has been detached from the tree.
            m_oTreeListener.sendNotificationToTreeListeners(oDeviceNode);
        }

        // An emptied version node is pruned, except in tree type 3. That type never creates
        // version nodes, so it keeps the existing ones.
        if (DeviceTreeTypeEnum.DEVICE_VERSION_TREE != m_oTreeDescriptor.getTreeType()
            && 0 == oVersionNode.getChildCount()) {
            oVersionNode.removeFromParent();
        }
    }

    /**
     * modifies an existing device node in the tree
     * 
     * @param oAsnDeviceInfo
     */
    private void modifyDeviceInTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
    {
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
        DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo.getDevId());
        if (null == oDeviceNode) {
            return;
        }

        // The user object is replaced with a new TreeNodeInfo. Nothing from the old one, including
        // its selection state, is copied over.
        DeviceNodeInfo devNodeInfo = new DeviceNodeInfo();
        devNodeInfo.m_iDeviceID = oDeviceInfo.getDevId();
        devNodeInfo.m_strDeviceIP = oDeviceInfo.getDevIPAddress();
        devNodeInfo.m_strDeviceName = oDeviceInfo.getDevName();
        devNodeInfo.m_iRoleType = oDeviceInfo.getRoleType();
        TreeNodeInfo oDeviceNodeInfo = new TreeNodeInfo(devNodeInfo);
        oDeviceNode.setUserObject(oDeviceNodeInfo);
    }

}
