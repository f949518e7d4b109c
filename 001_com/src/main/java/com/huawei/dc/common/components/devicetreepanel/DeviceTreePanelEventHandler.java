/*
 * Keeps a device tree panel in step with a device selection table and a device drop-down.
 * Drop-down events record the current device type and version and update the table first. Most of
 * them then rebuild the tree from a descriptor chosen from that type, the version and an optional
 * board type, and re-apply the table's current resources as the tree's selection state. Table
 * deletion events and upgrade feasibility failures change the selection state of the matching tree
 * nodes and queue a tree repaint on the Swing event thread. The version and board-type branches
 * read the stored device type, so a type event, a filter event or setCurrentEvent must have set it
 * first.
 */
package com.huawei.dc.common.components.devicetreepanel;

import com.huawei.dc.common.components.deviceselection.dropdown.DevBoardTypeEvent;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeEvent;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeListener;
import com.huawei.dc.common.components.deviceselection.table.DeviceSelectionCommTablePanel;
import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionEvent;
import com.huawei.dc.common.components.deviceselection.table.DeviceTableActionListener;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeUtil;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTypeTreeDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceVersionTreeDescriptor;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.taskmgmt.controller.IUpgradeFeasibilityEventListener;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityNotifier;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.List;

import javax.swing.SwingUtilities;

public class DeviceTreePanelEventHandler implements DeviceDropDownChangeListener,
        DeviceTableActionListener, IUpgradeFeasibilityEventListener
{
    /**
     * Both panels come from the constructor and are used on every event without a null check, so
     * neither may be null.
     */
    private DeviceTreePanel m_oDeviceTreePanel;
    private DeviceSelectionCommTablePanel m_oDeviceTablePanel;

    /**
     * Set by type events, filter events and setCurrentEvent; the version and board-type branches
     * and createTreeDescriptor dereference it.
     */
    private DeviceTypeInfo m_oCurrentDeviceType;
    /**
     * An empty string means no version, which makes createTreeDescriptor build a
     * DeviceTypeTreeDescriptor instead of a DeviceVersionTreeDescriptor.
     */
    private String m_strCurrentVersion;

    /**
     * Registers with the notifier singleton as soon as the handler is built, so upgrade
     * feasibility events can arrive before any drop-down event.
     */
    public DeviceTreePanelEventHandler(DeviceTreePanel oTreePanel,
            DeviceSelectionCommTablePanel oTablePanel, boolean bSupportAllVersions)
    {
        m_oDeviceTreePanel = oTreePanel;
        m_oDeviceTablePanel = oTablePanel;

        // register for upgrade feasibility event
        UpgradeFeasibilityNotifier.getInstance().addUpgradeFeasibilityEventListener(this);
    }

    @Override
    public void onDropDownSelecton(DeviceDropDownChangeEvent oEvent)
    {
        // The selection type picks the branch; any other type leaves the state unchanged and does
        // nothing.
        int iSelectionType = oEvent.getSelectionType();

        // 1: device type selected
        if (DeviceDropDownChangeEvent.DEVICE_TYPE_SELECTION == iSelectionType)
        {
            // A source of any other class is ignored, leaving the stored type and version
            // unchanged.
            if (!(oEvent.getSource() instanceof DeviceTypeInfo))
            {
                return;
            }

            m_oCurrentDeviceType = (DeviceTypeInfo) oEvent.getSource();

            // The version is reset before the event's version is read, so a null version clears
            // the previous one instead of keeping it.
            m_strCurrentVersion = "";
            String sDevVersion = oEvent.getDeviceVersion();
            if (null != sDevVersion)
            {
                m_strCurrentVersion = sDevVersion;
            }

            // update device selection table first and then the device tree
            m_oDeviceTablePanel.updateTableForDeviceDropDownChange(m_oCurrentDeviceType,
                    m_strCurrentVersion);

            // With no board event, the descriptor is built from the stored type and version only.
            updateTreeForDeviceDropDownChange(null);
        }
        // 4: device type changed without table update
        else if (DeviceDropDownChangeEvent.DEVICE_FILTER_SELECTION == iSelectionType)
        {
            if (!(oEvent.getSource() instanceof DeviceTypeInfo))
            {
                return;
            }

            m_oCurrentDeviceType = (DeviceTypeInfo) oEvent.getSource();
            // Records the type and clears the version, but updates neither the table nor the tree;
            // later version or board events use this type.
            m_strCurrentVersion = "";

            // do not update device selection table
        }
        // 2: device version selected
        else if (DeviceDropDownChangeEvent.DEVICE_VERSION_SELECTION == iSelectionType)
        {
            // The source is cast to String; only the version changes and the stored type is kept.
            m_strCurrentVersion = (String) oEvent.getSource();

            // A device type ID of -1 is handled apart: only the table is updated, and the tree is
            // left as it was.
            int allDevType = -1;
            if (allDevType == m_oCurrentDeviceType.getDevTypeID())
            {
                m_oDeviceTablePanel.updateTableForDeviceDropDownChange(m_oCurrentDeviceType,
                        m_strCurrentVersion);
                return;
            }

            // update device selection table first and then the device tree
            m_oDeviceTablePanel.updateTableForDeviceDropDownChange(m_oCurrentDeviceType,
                    m_strCurrentVersion);

            updateTreeForDeviceDropDownChange(null);
        }
        // 3: board type selected
        else if (DeviceDropDownChangeEvent.DEVICE_BOARD_TYPE_SELECTION == iSelectionType)
        {
            // The source carries both the chosen version and the board type.
            DevBoardTypeEvent oDevBoardTypeEvent = (DevBoardTypeEvent) oEvent.getSource();
            m_strCurrentVersion = oDevBoardTypeEvent.getSelectedVersion();

            int allDevType = -1;
            if (allDevType == m_oCurrentDeviceType.getDevTypeID())
            {
                m_oDeviceTablePanel.updateTableForDeviceDropDownChange(m_oCurrentDeviceType,
                        m_strCurrentVersion);
                return;
            }

            // update device selection table first and then the device tree
            m_oDeviceTablePanel.updateTableForDeviceDropDownChange(m_oCurrentDeviceType,
                    m_strCurrentVersion);

            // Passing the board event makes createTreeDescriptor add the board type to the
            // descriptor.
            updateTreeForDeviceDropDownChange(oDevBoardTypeEvent);
        }
    }

    /**
     * Rebuilds the tree for the stored type and version. It keeps the old tree's view type, then
     * copies the table's current resources onto the new tree as selection state.
     */
    private void updateTreeForDeviceDropDownChange(DevBoardTypeEvent oDevBoardTypeEvent)
    {
        DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();
        // Without a tree there is nothing to rebuild; the table has already been updated by the
        // caller.
        if (null == oDeviceTree)
        {
            return;
        }

        // The view type is read from the tree before it is replaced, so the rebuilt tree keeps the
        // same view.
        int iCurrentTreeDataType = oDeviceTree.getTreeDescriptor().getViewType();

        // 1, create an instance of tree descriptor based on the device and device version
        DeviceTreeBaseDescriptor oTreeDescriptor =
                createTreeDescriptor(iCurrentTreeDataType, oDevBoardTypeEvent);

        // 2, update the device tree panel with current tree descriptor
        m_oDeviceTreePanel.updateDeviceTree(oTreeDescriptor);

        // 3, get the tree object
        oDeviceTree = m_oDeviceTreePanel.getDeviceTree();

        // 4, set selection state
        THashSet<Resource> oCurrentResources = m_oDeviceTablePanel.getCurrentResources();

        // When the table is empty, the new tree is shown as built, with no state applied and no
        // extra refresh.
        if (oCurrentResources.size() != 0)
        {
            // State 0 is applied here; the deletion and upgrade paths pass 2 for the same call.
            DeviceTreeUtil.setTreeNodeSelectionStateForResources(oDeviceTree, oCurrentResources,
                    0, false);

            // 5, request to refresh tree
            oDeviceTree.updateUI();
        }
    }

    /**
     * Chooses one of four descriptors. For example, version "V1" with no board event gives a
     * DeviceVersionTreeDescriptor built from the view type, "V1" and the stored type. An empty
     * version with a board event gives a DeviceTypeTreeDescriptor built from the type ID, the
     * type's version ID and the board type.
     */
    private DeviceTreeBaseDescriptor createTreeDescriptor(int iCurrentTreeDataType,
            DevBoardTypeEvent oDevBoardTypeEvent)
    {
        DeviceTreeBaseDescriptor oTreeDescriptor = null;
        // if device version is not null, then load tree with device version
        if (null != m_strCurrentVersion && !"".equals(m_strCurrentVersion))
        {
            if (null == oDevBoardTypeEvent)
            {
                oTreeDescriptor =
                        new DeviceVersionTreeDescriptor(iCurrentTreeDataType, m_strCurrentVersion,
                                m_oCurrentDeviceType);
            }
            else
            {
                // In the board case, the version is taken from the event; it equals
                // m_strCurrentVersion because the board branch has just set it from the same
                // event.
                oTreeDescriptor =
                        new DeviceVersionTreeDescriptor(iCurrentTreeDataType,
                                oDevBoardTypeEvent.getSelectedVersion(),
                                oDevBoardTypeEvent.getDevBoardType(), m_oCurrentDeviceType);
            }
        }
        else
        {
            if (null == oDevBoardTypeEvent)
            {
                oTreeDescriptor =
                        new DeviceTypeTreeDescriptor(iCurrentTreeDataType,
                                m_oCurrentDeviceType.getDevTypeID(),
                                m_oCurrentDeviceType.getDevTypeVersionId());
            }
            else
            {
                oTreeDescriptor =
                        new DeviceTypeTreeDescriptor(iCurrentTreeDataType,
                                m_oCurrentDeviceType.getDevTypeID(),
                                m_oCurrentDeviceType.getDevTypeVersionId(),
                                oDevBoardTypeEvent.getDevBoardType());
            }

        }

        // Every descriptor is marked selectable before it is returned.
        oTreeDescriptor.setTreeSelectable(true);
        return oTreeDescriptor;
    }

    @Override
    public void onTableActionPerformed(DeviceTableActionEvent oEvent)
    {
        final int iEventType = oEvent.getEventType();

        // 1: devices deleted from the table
        if (DeviceTableActionEvent.DEVICE_DELETION_EVENT == iEventType)
        {
            // The source is expected to be a set of Resource; a null or empty set makes the call a
            // no-op.
            THashSet<Resource> oDeletedDevices = (THashSet<Resource>) oEvent.getSource();

            if (null == oDeletedDevices || oDeletedDevices.size() == 0)
            {
                return;
            }

            final DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();

            // set the device node selection state according the devices being deleted
            // so tree panel can have sync with device selection table
            DeviceTreeUtil.setTreeNodeSelectionStateForResources(oDeviceTree, oDeletedDevices,
                    2,
                    false);

            // trigger node changed event in event loop thread
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // treeDidChange is queued on the event dispatch thread; the tree reference is
                    // final so that the anonymous Runnable can capture it.
                    oDeviceTree.treeDidChange();
                }
            });
        }
        // 2: OLT device versions deleted from the table
        else if (DeviceTableActionEvent.OLT_DEVICE_DELETION_EVENT == iEventType)
        {
            // A raw List of deleted OLT device versions; a null or empty list makes the call a
            // no-op.
            List oDeletedOLTDevVerLst = (List) oEvent.getSource();

            if (null == oDeletedOLTDevVerLst || 0 == oDeletedOLTDevVerLst.size())
            {
                return;
            }

            final DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();

            // set the olt device node selection state according the OLT Device version being
            // deleted
            // so tree panel can have sync with device selection table
            DeviceTreeUtil.setTreeNodeSelectionStateForOLT(oDeviceTree, oDeletedOLTDevVerLst,
                    2);

            // trigger node changed event in event loop thread
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    oDeviceTree.treeDidChange();
                }
            });
        }

    }

    /**
     * registerForTreeSelectionEvent: register interest for tree selection event. <br/>
     * 
     * 
     * @param oEventListener
     */
    public void registerForTreeSelectionEvent(DCTreeEventListener oEventListener)
    {
        // Delegates to the tree panel, which holds the listener list.
        m_oDeviceTreePanel.addDCEventListener(oEventListener);
    }

    @Override
    public void setCurrentEvent(DeviceDropDownChangeEvent oEvent)
    {
        // Records the type and version without touching the table or the tree. Unlike a type
        // selection, a null version here keeps the previous version. A String source replaces only
        // the version, and any other source is ignored.
        if (oEvent.getSource() instanceof DeviceTypeInfo)
        {
            m_oCurrentDeviceType = (DeviceTypeInfo) oEvent.getSource();

            String sDeviceVersion = oEvent.getDeviceVersion();
            if (null != sDeviceVersion)
            {
                m_strCurrentVersion = sDeviceVersion;
            }
        }
        else if (oEvent.getSource() instanceof String)
        {
            m_strCurrentVersion = (String) oEvent.getSource();
        }
    }

    /**
     * Description:unChecked the tree Nodes.<br/>
     * 
     * 
     * @param oFailedDevList
     */
    @Override
    public void onUpgradeFeasibilityEvent(List<Integer> oFailedDevList)
    {
        // Each failed device ID is turned into a Resource, and state 2 is applied to the matching
        // nodes. For example, [5, 9] gives two resources, then a queued repaint. An empty list
        // does nothing.
        int iListSize = oFailedDevList.size();

        DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();
        if (iListSize != 0)
        {
            THashSet<Resource> oResList = new THashSet<Resource>();
            Resource oResource = null;
            for (int i = 0; i < iListSize; i++)
            {
                int iDevId = oFailedDevList.get(i);
                oResource = DeviceModelAdapter.populateResourceFromDeviceID(iDevId);
                // Resources are gathered in a set, so repeated device IDs collapse to one entry.
                oResList.add(oResource);
            }

            DeviceTreeUtil
                    .setTreeNodeSelectionStateForResources(oDeviceTree, oResList,
                            2,
                            false
            );

            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    oDeviceTree.treeDidChange();
                }
            });
        }
    }
}
