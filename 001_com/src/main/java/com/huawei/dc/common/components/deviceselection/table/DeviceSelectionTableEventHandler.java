package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.event.DCTreeInitEvent;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.OLTDevVerInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.taskmgmt.controller.IUpgradeFeasibilityEventListener;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will hold the references for all the DeviceTableActionListeners
 * registered for the device selection table.
 * <p>
 * In addtion to that, it will contain method to generate the event for all the
 * registered listener, and it handles the tree events and upgrade feasibility
 * events for the associated table panel.
 * </p>
 * 
 */
public class DeviceSelectionTableEventHandler implements DCTreeEventListener, DeviceTableActionNotifier, IUpgradeFeasibilityEventListener
{
    /**
     * The generic Listener list that will be used to hold a list of listeners.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList m_oTableListenerList;

    /**
     * The default listener list size of 1.
     */
    private static final int LISTENER_LIST_DEFAULT_SIZE = 1;

    /**
     * The DeviceTablePanel that is associated with the handler class.
     */
    private DeviceSelectionCommTablePanel m_oTablePanel;

    /**
     * The handler constructor. Instantiates the listener list, holds the
     * DeviceTable Panel reference and registers for upgrade feasibility
     * events.
     * 
     * @param oPanel
     *            the DeviceTable Panel that wants to invoke the methods
     */
    public DeviceSelectionTableEventHandler(DeviceSelectionCommTablePanel oPanel)
    {
        m_oTablePanel = oPanel;
        m_oTableListenerList = new ArrayList(DeviceSelectionTableEventHandler.LISTENER_LIST_DEFAULT_SIZE);
        // Registers with the shared UpgradeFeasibilityNotifier instance. doCleanUp unregisters
        // it again.
        UpgradeFeasibilityNotifier.getInstance().addUpgradeFeasibilityEventListener(this);
    }

    /**
     * When a tree node is selected, passes the selection event to the table
     * panel and updates the table model.
     * 
     * @param oEventObject
     *            DCTreeEvent.
     */
    public void onTreeNodeSelection(DCEventObject oEventObject)
    {
        if (null != oEventObject && oEventObject instanceof DCDeviceTreeNodeSelectionEventObject)
        {
            Object treeNode = oEventObject.getSource();  
            // Only node selections whose source is a TreeNodeInfo, OLTDevVerInfo or SubMapInfo
            // reach the table; any other source is ignored.
            if(treeNode instanceof TreeNodeInfo  
                    || treeNode instanceof OLTDevVerInfo  
                    || treeNode instanceof SubMapInfo )
            {
                DCDeviceTreeNodeSelectionEventObject oDeviceTreeSelectionEvent = (DCDeviceTreeNodeSelectionEventObject)oEventObject;
                // Order matters: the panel receives the event first, then is asked to rebuild the
                // table from the tree's selected node.
                m_oTablePanel.setTreeSelectionEvent(oDeviceTreeSelectionEvent);
                m_oTablePanel.updateTableModelForEvent();                
            }
        }
    }

    /**
     * Method to add the listener to the Device Table Event listener list.
     * 
     * @param oEventListener
     *            the Listener
     */
    public void addDeviceTableActionListener(DeviceTableActionListener oEventListener)
    {
        // Null and already registered listeners are ignored, so each listener gets each event
        // once.
        if (null != oEventListener && !m_oTableListenerList.contains(oEventListener))
        {
            m_oTableListenerList.add(oEventListener);
        }
    }

    /**
     * This method will raise a known event to the listeners of the listener
     * list
     * 
     * @param oEventObject
     *            the event to pass on
     */
    public void notifyEvent(DeviceTableActionEvent oEventObject)
    {
        // The count is taken before the loop, so listeners must not add or remove listeners while
        // being notified.
        int iCount = this.m_oTableListenerList.size();
        for (int index = 0; index < iCount; index++)
        {
            DeviceTableActionListener oEventListener;
            oEventListener = (DeviceTableActionListener)m_oTableListenerList.get(index);
            oEventListener.onTableActionPerformed(oEventObject);
        }
    }

    /**
     * Method to remove the listener from the Device Table Event listener list.
     * 
     * @param oEventListener
     *            the event Listener
     */
    public void removeDeviceTableActionListener(DeviceTableActionListener oEventListener)
    {
        if (null != oEventListener && m_oTableListenerList.contains(oEventListener))
        {
            m_oTableListenerList.remove(oEventListener);
        }
    }

    /**
     * @see com.huawei.dc.common.framework.interfaces.DCTreeEventListener#onTreeInit(com.huawei.dc.common.framework.event.DCEventObject)
     * @param oEventObject
     */
    @Override
    public void onTreeInit(DCEventObject oEventObject)
    {
        if (null != oEventObject && oEventObject instanceof DCTreeInitEvent)
        {
            // For task type -2 the table is cleared on every tree init; other task types keep
            // their rows.
            if (m_oTablePanel instanceof DeviceSelectionTablePanel
                    && ((DeviceSelectionTablePanel)m_oTablePanel).getTaskTypeID() == -2)
            {
                m_oTablePanel.clearAllResourcesFromTable();
            }

            Object oEventSrc = oEventObject.getSource();
            // The descriptor is stored only when the event source is a DeviceTreeBaseDescriptor.
            if (null != oEventSrc && oEventSrc instanceof DeviceTreeBaseDescriptor)
            {
                m_oTablePanel.setDeviceTreeDescriptor((DeviceTreeBaseDescriptor)oEventSrc);
            }
        }
    }

    /**
     * Deletes each device whose upgrade feasibility check failed from the
     * table.
     */
    @Override
    public void onUpgradeFeasibilityEvent(List<Integer> oFailedDevList)
    {
        // The list must not be null, and a null element throws NullPointerException when unboxed
        // to int.
        if (null == m_oTablePanel)
        {
            return;
        }
        int iListSize = oFailedDevList.size();
        DeviceInfo oDeviceInfo = null;
        for (int i = 0; i < iListSize; i++)
        {
            int iDevId = oFailedDevList.get(i);
            oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevId);
            // Devices are removed one at a time, and whatever getDevice returns is passed on
            // without a check.
            m_oTablePanel.deleteDeviceFromTable(oDeviceInfo);
        }
    }

    public void doCleanUp()
    {
        UpgradeFeasibilityNotifier.getInstance().removeUpgradeFeasibilityEventListener(this);
        if (null != m_oTablePanel)
        {
            // The table is emptied before the panel reference is dropped. A second call does
            // nothing, but add, remove or notify after cleanup throws NullPointerException.
            m_oTablePanel.clearAllResourcesFromTable();
            m_oTablePanel = null;
        }
        if (null != m_oTableListenerList)
        {
            m_oTableListenerList.clear();
            m_oTableListenerList = null;
        }
    }

}
