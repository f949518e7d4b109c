package com.huawei.dc.common.components.deviceselection.dropdown;

import com.huawei.dc.deviceinfo.DeviceTypeInfo;

import java.util.ArrayList;

/**
 * This class will hold the references for all the
 * DeviceDropDownChangeListeners registered for drop-down changes.
 * 
 * In addition to that, it will contain method to generate the event for all the
 * registered listener. Each time a selection is changed in the drop-down, the
 * <br>
 * respective notification methods (sendNotificationForXXXChange()) are invoked
 * that will generate a event and notify all the registered event listener.
 * </p>
 * 
 */
public class DeviceDropDownEventHandler implements DeviceDropDownChangeNotifier
{
    /**
     * The generic Listener list that will be used to hold a list of listeners.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList m_oEventListenerList;

    /**
     * The default listener list size of 1.
     */
    private static final int LISTENER_LIST_DEFAULT_SIZE = 1;

    /**
     * The handler constructor. Instantiates the listener list.
     * 
     * @param oPanel
     *            the drop-down panel that wants to invoke the methods
     */
    public DeviceDropDownEventHandler(DeviceSelectionDropDownPanel oPanel)
    {
        // The panel argument is not kept.
        m_oEventListenerList = new ArrayList(DeviceDropDownEventHandler.LISTENER_LIST_DEFAULT_SIZE);
    }

    /**
     * Notifies all the listeners of the listener list for the Device Type
     * selection change event
     * 
     * @param oSlctdDevType
     *            The Device Type selected
     * @param sDeviceVesion
     *            The device deviceVersion corresponding to the Device Type
     *            selected
     */
    public void sendNotificationForTypeChange(DeviceTypeInfo oSlctdDevType, String sDeviceVesion, boolean bManualEvent)
    {
        DeviceDropDownChangeEvent oEvent = new DeviceDropDownChangeEvent(oSlctdDevType, DeviceDropDownChangeEvent.DEVICE_TYPE_SELECTION);
        oEvent.setDeviceVersion(sDeviceVesion);
        notifyEvent(oEvent, bManualEvent);
    }

    /**
     * Notifies all the listeners of the listener list for the event
     * 
     * @param strSelectedVersion
     *            The device version corresponding to the Device Type selected
     */
    public void sendNotificationForVersionChange(String strSelectedVersion, boolean bManualEvent)
    {
        // A null version becomes the empty string, so this method never passes a null source to
        // the event.
        if (null == strSelectedVersion)
        {
            strSelectedVersion = ""; //$NON-NLS-1$
        }

        DeviceDropDownChangeEvent oEvent = new DeviceDropDownChangeEvent(strSelectedVersion, DeviceDropDownChangeEvent.DEVICE_VERSION_SELECTION);
        notifyEvent(oEvent, bManualEvent);
    }

    /**
     * Notifies all the listeners of the listener list for the event
     * 
     * @param strSelectedVersion
     *            The device version selected
     * @param boardType
     *            the board type selected
     * @param bManualEvent
     */
    public void sendNotificationForVersionChange(String strSelectedVersion, String boardType, boolean bManualEvent)
    {
        if (null == strSelectedVersion)
        {
            strSelectedVersion = ""; //$NON-NLS-1$
        }
        // Without a board type this sends the same event as the two-argument overload; with one,
        // the source is a DevBoardTypeEvent holding both board type and version.
        if (null == boardType)
        {
            // just version
            DeviceDropDownChangeEvent oEvent = new DeviceDropDownChangeEvent(strSelectedVersion, DeviceDropDownChangeEvent.DEVICE_VERSION_SELECTION);
            notifyEvent(oEvent, bManualEvent);
        }
        else
        {
            // version boardtype
            DevBoardTypeEvent devBoard = new DevBoardTypeEvent(boardType, strSelectedVersion);
            DeviceDropDownChangeEvent oEvent = new DeviceDropDownChangeEvent(devBoard, DeviceDropDownChangeEvent.DEVICE_BOARD_TYPE_SELECTION);
            notifyEvent(oEvent, bManualEvent);
        }
    }

    /**
     * Method to add the listener to the Device Drop Down Change Listener list.
     * 
     * @param oEventListener
     *            the event Listener
     */
    @Override
    public void addDropDownChangeListener(DeviceDropDownChangeListener oEventListener)
    {
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per event.
        if (null != oEventListener && !m_oEventListenerList.contains(oEventListener))
        {
            m_oEventListenerList.add(oEventListener);
        }
    }

    /**
     * This method will raise a known event to the listeners of the listener
     * list
     * 
     * @param oEventObject
     *            DeviceDropDownChangeEvent
     */
    @Override
    public void notifyEvent(DeviceDropDownChangeEvent oEventObject, boolean bManuualEvt)
    {
        // The count is taken before the loop, so listeners must not add or remove listeners while
        // being notified.
        int iCount = this.m_oEventListenerList.size();
        for (int index = 0; index < iCount; index++)
        {
            DeviceDropDownChangeListener oEventListener;
            oEventListener = (DeviceDropDownChangeListener)m_oEventListenerList.get(index);
            // A manual event only reaches setCurrentEvent; onDropDownSelecton is called only for
            // non-manual events.
            if (bManuualEvt)
            {
                oEventListener.setCurrentEvent(oEventObject);
            }
            else
            {
                oEventListener.onDropDownSelecton(oEventObject);
            }
        }
    }

    /**
     * Method to remove the listener from the Device Drop Down Change listener
     * list.
     * 
     * @param oEventListener
     *            the event Listener
     */
    @Override
    public void removeDeviceDropDownChangeListener(DeviceDropDownChangeListener oEventListener)
    {
        if (null != oEventListener && m_oEventListenerList.contains(oEventListener))
        {
            m_oEventListenerList.remove(oEventListener);
        }
    }

    /**
     * Clean up method to release all the held objects and references.
     */
    public void doCleanUp()
    {
        // After cleanup the list is null, so any later add, remove or notify call throws
        // NullPointerException. A second cleanup does nothing.
        if (null != m_oEventListenerList)
        {
            m_oEventListenerList.clear();
            m_oEventListenerList = null;
        }
    }

}
