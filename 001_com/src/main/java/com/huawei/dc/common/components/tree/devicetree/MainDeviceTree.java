package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeModelManager;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeNode;
import com.huawei.dc.common.components.tree.devicetree.renderer.DeviceTreeRenderer;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import java.text.Collator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree of device-type nodes and version nodes only; no per-device nodes are added here. Type and
 * version nodes that no longer have devices in the manager are pruned whenever an add or modify
 * event is processed.
 */
public class MainDeviceTree extends DeviceTree
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Compared against the localized SAM_ROOT string to decide whether add events are ignored.
     */
    private String m_sRootName = "";

    /**
     * Constructor
     * 
     * @param oDescriptor
     * @param oDeviceInfoMgr
     * @param rootName
     */
    public MainDeviceTree(DeviceTreeBaseDescriptor oDescriptor,
            IDeviceInfoManager oDeviceInfoMgr, String rootName)
    {
        super(oDescriptor, oDeviceInfoMgr, rootName);
        m_sRootName = rootName;
    }

    @Override
    protected void initializeCellRenderer()
    {
        setCellRenderer(new DeviceTreeRenderer());
    }

    @Override
    protected void initializeTreeModelManager(IDeviceInfoManager oDeviceInfoMgr)
    {
        m_oTreeModelManager = DeviceTreeModelManager
                .getInstance(oDeviceInfoMgr);
    }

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

        // Get the device ID from AsnDCDeviceSubmapNtfnInfo
        int iDeviceId = oAsnDeviceInfo.oDeviceInfo.iDevId.intValue();
        // 0 = add, 1 = remove, 2 = modify
        switch (iEventType)
        {
            case IDeviceConfigChangeListener.ADD_DEVICE:
            {
                // Collator.equals compares by the default locale's collation rules, not
                // String.equals. An ignored add also returns before the updateUI call below.
                if (Collator.getInstance().equals(m_sRootName,
                        ResourceManager.getInstance().getResString("SAM_ROOT")))
                {
                    return;
                }
                addDeviceToTree(iDeviceId);
                break;
            }
            case IDeviceConfigChangeListener.DELETE_DEVICE:
            {
                removeDeviceFromTree(oAsnDeviceInfo);
                break;
            }
            case IDeviceConfigChangeListener.MODIFY_DEVICE:
            {
                // Modify reuses the add path, so it can create missing type and version nodes and
                // prune empty ones. Unlike add, it does not record the adding device id.
                modifyDeviceInTree(iDeviceId);
                break;
            }
            default:
            {
                break;
            }
        }
        // The UI is refreshed after every handled event, but not for non-notification sources or a
        // skipped add.
        DCFrameWorkUtil.updateUI(this);
    }

    /**
     * Add the new device node in the tree.
     * 
     * @param iDeviceId
     */
    private void addNodeToTree(int iDeviceId)
    {
        // check the device info manager
        if (null == m_oDeviceInfoManager)
        {
            DCDebugTracer
                    .trace("DC::addDeviceToTree::m_oDeviceInfoManager NULL");
            return;
        }

        // get the device info from device manager
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(iDeviceId);

        // get node information
        DeviceTypeInfo oTypeInfo = oDeviceInfo.getDeviceTypeInfo();

        // If device type or version info is null, No need to proceed.
        if (null == oTypeInfo || null == oDeviceInfo.getDevVersion())
        {
            // A device without type or version info gets no nodes.
            return;
        }

        String strDeviceVersion = oDeviceInfo.getDevVersion().getDevVersion();
        // Blank or null versions are grouped under the UNKNOWN_VERSION resource string.
        // removeDeviceFromTree applies the same mapping, so its version node lookup finds the same
        // node.
        if (null == strDeviceVersion || "".equals(strDeviceVersion))
        {
            strDeviceVersion = ResourceManager.getInstance().getResString(
                    "UNKNOWN_VERSION");
        }
        // Check whether any devices are present for the device types.
        // If no device is present, remove the node.
        deleteDevTypeNode();

        // Add device type node
        // get the device type root node
        DefaultMutableTreeNode oTypeNode = DeviceTreeUtil
                .findNodeForDeviceType(this, oTypeInfo);

        // If device type node is not found in tree then do add else dont do
        // anything for tree addition
        if (null == oTypeNode)
        {
            TreeNodeInfo oDeviceTypeNode = new TreeNodeInfo(oTypeInfo);
            oTypeNode = new DeviceTreeNode(oDeviceTypeNode);

            // Add device type node to root node and sort the node.
            m_oRoot.add(oTypeNode);
            // Type nodes are kept sorted under the root; version nodes added below are not sorted.
            m_oRoot.sortNode();
        }

        // Version node
        // Check whether any devices are present for the version.
        // If no device is present, remove the node.
        deleteVersionNode(oTypeInfo, oTypeNode);

        // get node for version
        DefaultMutableTreeNode oVersionNode = DeviceTreeUtil
                .findNodeForDeviceVersion(this, oTypeInfo, strDeviceVersion);

        // if node is present no need for addition, do nothing
        if (null != oVersionNode)
        {
            // Stale version nodes under this type have already been pruned by this point, even
            // when nothing new is added.
            return;
        }

        // Version nodes are identified by version text plus type info, the same pair
        // findNodeForDeviceVersion matches on.
        TreeNodeInfo oNodeInfo = new TreeNodeInfo(strDeviceVersion, oTypeInfo);

        oVersionNode = new DeviceTreeNode(oNodeInfo);

        // set the child for the version node
        oTypeNode.add(oVersionNode);

        DCDebugTracer.trace("DC::NO exception till getSelectionRows");
    }

    /**
     * This method adds the node for the new device in the tree.
     * 
     * @param iDeviceId
     *            device id of type
     *            <code>int</code>.
     */
    private void addDeviceToTree(int iDeviceId)
    {
        // The adding device id is recorded on the controller before any node is built.
        DeviceConfigModelCtrller.getInstance().setAddingDeviceID(iDeviceId);
        addNodeToTree(iDeviceId);

    }

    /**
     * This method will be called by event management for modify device event
     * and based on event object it will add the corresponding type and version
     * nodes in tree.
     * 
     * @param iDeviceId
     *            device id of type
     *            <code>int</code>.
     */
    private void modifyDeviceInTree(int iDeviceId)
    {
        addNodeToTree(iDeviceId);
    }

    /**
     * Delete the device type node if there are no devices under that node.
     */
    private void deleteDevTypeNode()
    {
        if (null != m_oRoot)
        {
            int iCount = m_oRoot.getChildCount();

            // Nodes are collected first and removed after the loop. Removing inside the index loop
            // would shift the children and skip nodes.
            Vector<DefaultMutableTreeNode> oWillDeletedDevTypeNodeVec = new Vector<DefaultMutableTreeNode>();

            for (int i = 0; i < iCount; i++)
            {
                DefaultMutableTreeNode oDevTypeNode = (DefaultMutableTreeNode)m_oRoot
                        .getChildAt(i);
                // get DeviceTypeInfo from node object
                TreeNodeInfo oNodeInfo = (TreeNodeInfo)oDevTypeNode
                        .getUserObject();

                // get devices present for the type and version
                int iDevTypeId = oNodeInfo.getDeviceTypeInfo().getDevTypeID();
                // Whether a type node is empty is judged from the manager (type id plus type
                // version id), not from its child count.
                int iDevTypeVerId = oNodeInfo.getDeviceTypeInfo()
                        .getDevTypeVersionId();

                DeviceInfo[] oDevices = m_oDeviceInfoManager
                        .getDevicesByTypeAndVersion(iDevTypeId, iDevTypeVerId);

                // if no devices are present for that type do remove the
                // node.
                if (null == oDevices || 0 == oDevices.length)
                {
                    oWillDeletedDevTypeNodeVec.add(oDevTypeNode);
                }
            }

            for (DefaultMutableTreeNode oDevTypeNode : oWillDeletedDevTypeNodeVec)
            {
                oDevTypeNode.removeFromParent();
                oDevTypeNode = null;
            }

            if (0 < oWillDeletedDevTypeNodeVec.size())
            {
                // Refresh only when at least one type node was removed.
                updateUI();
            }

            oWillDeletedDevTypeNodeVec.clear();
        }
    }

    /**
     * Delete the Version node if there are no devices under that node.
     * 
     * @param oDevTypeInfo
     * @param oTypeNode
     */
    private void deleteVersionNode(DeviceTypeInfo oDevTypeInfo,
            DefaultMutableTreeNode oTypeNode)
    {
        if (null != oTypeNode)
        {
            int iCount = oTypeNode.getChildCount();

            // Same collect-then-remove pattern as the type nodes, for the same reason.
            Vector<DefaultMutableTreeNode> oWillDeletedVerNodeVec = new Vector<DefaultMutableTreeNode>();

            // Presence is checked against the type info passed in, not each version node's own
            // type info. Every child is assumed to hold a TreeNodeInfo.
            boolean isDevPresent = false;
            for (int i = 0; i < iCount; i++)
            {
                isDevPresent = false;
                DefaultMutableTreeNode oVerNode = (DefaultMutableTreeNode)oTypeNode
                        .getChildAt(i);

                // get node info
                TreeNodeInfo oNodeInfo = (TreeNodeInfo)oVerNode.getUserObject();

                // get devices present for the type and version
                isDevPresent = m_oDeviceInfoManager.isDevicePresentForVersion(
                        oNodeInfo.getVersion(), oDevTypeInfo);

                // if no devices are present for that version do remove the
                // node.
                if (!isDevPresent)
                {
                    oWillDeletedVerNodeVec.add(oVerNode);
                }
            }

            for (DefaultMutableTreeNode oVerNode : oWillDeletedVerNodeVec)
            {
                oVerNode.removeFromParent();
                oVerNode = null;
            }

            if (0 < oWillDeletedVerNodeVec.size())
            {
                DCFrameWorkUtil.updateUI(this);
            }

            oWillDeletedVerNodeVec.clear();
        }
    }

    /**
     * This method handles the remove device event and removes node from tree
     * for the deleted device.
     * 
     * @param oAsnDeviceInfo
     *            AsnDCDeviceSubmapNtfnInfo object for the remove node.
     */
    private void removeDeviceFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
    {
        // Remaining-device count at which this version node counts as the last one. It is 1 when
        // the manager still lists the removed device (it counts itself) and 0 when the manager no
        // longer has it. For example, with the device still listed, 1 remaining device removes the
        // node and 2 keep it.
        int iDeviceCountForVersion = 1;
        // find the device from device manager
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager
                .getDevice(oAsnDeviceInfo.oDeviceInfo.iDevId.intValue());

        if (null == oDeviceInfo)
        {
            oDeviceInfo = m_oDeviceInfoManager
                    .getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
            iDeviceCountForVersion = 0;
        }

        // get node information
        DeviceTypeInfo oTypeInfo = oDeviceInfo.getDeviceTypeInfo();

        // If device type or version info is null, No need to proceed.
        if (null == oTypeInfo || null == oDeviceInfo.getDevVersion())
        {
            return;
        }

        // Remove corresponding version and type nodes
        String strDeviceVersion = oDeviceInfo.getDevVersion().getDevVersion();

        // Version node should be considered as "UNKNOWN_VERSION" when it is
        // common/blank
        if (null == strDeviceVersion || 0 == strDeviceVersion.length())
        {
            // Same UNKNOWN_VERSION mapping as addNodeToTree, so the version node lookup matches.
            strDeviceVersion = ResourceManager.getInstance().getResString(
                    "UNKNOWN_VERSION");
        }

        // find the version node in tree
        DefaultMutableTreeNode oVersionNode = DeviceTreeUtil
                .findNodeForDeviceVersion(this, oTypeInfo, strDeviceVersion);

        // Check if only one node is there for version or not
        DeviceInfo arrRemainingDevices[] = m_oDeviceInfoManager
                .getDevicesForVersion(strDeviceVersion, oTypeInfo);

        // Selection is compared before the node is removed and its reference nulled.
        boolean bLastSelectVerNode = (null != m_oLastSelectNode && m_oLastSelectNode
                .equals(oVersionNode));

        boolean bLastSelectTypeNode = false;
        // A null device array from the manager keeps the version node.
        if (null != oVersionNode && null != arrRemainingDevices
                && iDeviceCountForVersion == arrRemainingDevices.length)
        {
            // remove it
            oVersionNode.removeFromParent();
            oVersionNode = null;
            // find and remove invalid type node
            DefaultMutableTreeNode oTypeNode = DeviceTreeUtil
                    .findNodeForDeviceType(this, oTypeInfo);

            bLastSelectTypeNode = (null != m_oLastSelectNode && m_oLastSelectNode
                    .equals(oTypeNode));

            if (null != oTypeNode)
            {
                // if only one child i.e. the one we removed, remove this node
                // as well
                if (0 == oTypeNode.getChildCount())
                {
                    // remove it
                    oTypeNode.removeFromParent();
                    // The type node goes only when the version node just removed was its last
                    // child.
                    oTypeNode = null;

                    // if last selected node was deleted focus to root
                    if (bLastSelectVerNode || bLastSelectTypeNode)
                    {
                        // If the removed version or type node was the last selection, selection
                        // falls back to the root.
                        setSelectionPath(new TreePath(m_oRoot.getPath()));
                    }
                }
                else
                {
                    // move selection to the device type node as the selected
                    // version node got deleted
                    if (bLastSelectVerNode)
                    {
                        // The type node survives, so selection moves up to it from the removed
                        // version node.
                        setSelectionPath(new TreePath(oTypeNode.getPath()));
                    }
                }
            }
        }
    }

}
