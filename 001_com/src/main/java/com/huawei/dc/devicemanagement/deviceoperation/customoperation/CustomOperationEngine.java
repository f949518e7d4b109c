/*
 * Acts as the single shared engine for customized device operations: it loads an operation's
 * resource class by name, instantiates it by reflection and sets it up either as a dialog shown
 * from the menu or as a tab panel handed back to the caller. It also holds the current operation
 * ID and parameters, which execute and cancel forward to the device operation manager. Listeners
 * are kept in a static list plus a map from listener to device ID, and notifyMessage passes each
 * event only to listeners whose device and class match. getInstance creates the list and map, so
 * it must run before any listener is registered, and setOperationParas must run before execute or
 * cancel can reach the device manager.
 */
package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

import com.huawei.cmf.dc.customoperation.devicetab.DeviceTabModulePanel;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p> Description:This is an implement of <code>ICustomOperationEngine</code> </p>
 *
 */
public class CustomOperationEngine implements ICustomOperationEngine, IDCObjectDeallocator
{
    /**
     * Created lazily in getInstance and cleared by setToNULL; the static list and map below are
     * created and cleared together with it.
     */
    private static CustomOperationEngine c_oCustomOperationEngine = null;
    
    /**
     * Holds ICustomOperationResult listeners in registration order; notifyMessage walks it by
     * index while holding this list's lock.
     */
    private static List m_oNotificationListenerList = null;

    /**
     * Captured once when the engine is constructed; execute and cancel both delegate to it.
     */
    private IDeviceOperationManager oDeviceOpMgr = DeviceOperationManagerImpl.getInstance();

    /**
     * Set together with m_oOperationParas by setOperationParas; both must be non-null for execute
     * or cancel to call the device manager.
     */
    private String m_strOperationID;

    private IOperationPara[] m_oOperationParas;

    /**
     * Refers to the dialog built by the latest menu operation; set to null when the resource class
     * is not a dialog.
     */
    private AbstractCustomOperationDialog m_oAbstractCustomOperationDialog = null;

    /**
     * Refers to the tab built by the latest tab operation; initCustomTabOperation copies it into
     * the returned CustomOpTab, so null there means creation or initialization did not succeed.
     */
    private AbstractCustomOperationTab m_oAbstractCustomOperationTab = null;

    /**
     * Maps each listener to the device ID it was registered with, -1 meaning no device;
     * notifyMessage compares this ID with the event's device.
     */
    private static Hashtable<ICustomOperationResult, Integer> m_oListernerMap = null;

    /**
     * Default Constructor
     */
    private CustomOperationEngine()
    {

    }

    /**
     * Get the instance of class <code>CustomOperationEngine</code>
     * 
     * @return <code>ICustomOperationEngine</code>
     */
    public static synchronized ICustomOperationEngine getInstance()
    {
        // The method is synchronized, so concurrent first calls still build only one engine, and
        // the list and map are created in the same step.
        if (null == c_oCustomOperationEngine)
        {
            m_oNotificationListenerList = new ArrayList(0);
            c_oCustomOperationEngine = new CustomOperationEngine();
            // Handed to the destructor as an IDCObjectDeallocator, the interface whose setToNULL
            // this class implements.
            DCObjectDestructor.getInstance().addObjectForDestructor(c_oCustomOperationEngine);

            m_oListernerMap = new Hashtable<ICustomOperationResult, Integer>();
        }
        return c_oCustomOperationEngine;
    }

    /**
     * cancel the current operation maybe a complex customized operation, for example, it contains three
     * proced operation1.send foo1 to device if send successfully, then go to next step2.send foo2 to
     * device if send successfully,then go to next stepif it success, return
     * DeviceOperationConstants.OPERATION_SUCCESSfoo3 and foo4 has the same prcedure
     * 
     * @return String the return string
     */
    public String cancel()
    {
        // The ID is checked before the parameters, so when both are missing the ID error text is
        // returned; the result is either localized error text or the device manager's reply.
        if (null == m_strOperationID)
        {
            return ResourceManager.getInstance().getResString("INVALID_CUSTOM_OPERATION_ID");
        }
        if (null == m_oOperationParas)
        {
            return ResourceManager.getInstance().getResString("INVALID_CUSTOM_OPERATION_PARA");
        }
        return oDeviceOpMgr.cancelCustomOperation(m_strOperationID, m_oOperationParas);
    }

    /**
     * execute the current operation maybe a complex customized operation, for example, it contains three
     * proced operation1.send foo1 to device if send successfully, then go to next step2.send foo2 to
     * device if send successfully,then go to next stepif it success, return
     * DeviceOperationConstants.OPERATION_SUCCESSfoo3 and foo4 has the same prcedure
     * 
     * @return String the return string
     */
    public String execute()
    {
        if (null == m_strOperationID)
        {
            return ResourceManager.getInstance().getResString("INVALID_CUSTOM_OPERATION_ID");
        }
        if (null == m_oOperationParas)
        {
            return ResourceManager.getInstance().getResString("INVALID_CUSTOM_OPERATION_PARA");
        }
        // Same checks and result contract as cancel, but the stored operation is executed instead.
        return oDeviceOpMgr.executeCustomOperation(m_strOperationID, m_oOperationParas);
    }

    /**
     * set the parameter for the current operation
     * 
     * @param strOperationID the operation identifier
     * @param operationParas IOperationPara[]
     */
    public void setOperationParas(String strOperationID, IOperationPara[] operationParas)
    {
        // No validation here; every CustomOperation delegates to this one engine, so the most
        // recent caller's ID and parameters are the ones execute and cancel use.
        m_strOperationID = strOperationID;
        m_oOperationParas = operationParas;
    }

    /**
     * the instance of CustomOperationEngine will be set NULL, namely, c_oCustomOperationEngine = null;
     */
    public void setToNULL()
    {
        m_strOperationID = null;
        m_oOperationParas = null;

        // Clearing the static references lets the next getInstance build a fresh engine with an
        // empty list and map.
        c_oCustomOperationEngine = null;
        if (null != m_oNotificationListenerList)
        {
            m_oNotificationListenerList.clear();
            m_oNotificationListenerList = null;
        }
        if (null != m_oListernerMap)
        {
            m_oListernerMap.clear();
            m_oListernerMap = null;
        }
    }

    /**
     * when click MenuOperation
     * 
     * @param oClassObj java Class type
     * @param customOperationInfo ICustomOperationInfo
     * @param deviceInfo IDeviceInfo[]
     */
    private void onMenuOperation(Class oClassObj, ICustomOperationInfo customOperationInfo,
            IDeviceInfo[] deviceInfo)
    {
        // getObject returns null on any failure, which fails the instanceof test below, so a
        // failed instantiation shows getObject's deferred message and then this branch's message
        // as well.
        Object object = getObject(oClassObj);
        if (object instanceof AbstractCustomOperationDialog)
        {
            m_oAbstractCustomOperationDialog = (AbstractCustomOperationDialog) object;
            CustomOperation oCustomOperation = new CustomOperation();
            // The int returned by the dialog's initialization is ignored; the dialog is registered
            // and shown whatever it returns.
            m_oAbstractCustomOperationDialog.initCustomOperationDialog(deviceInfo, oCustomOperation);
            // Register Listener
            int iDevId = -1;
            // Only the first selected device is used; with a null or empty array the listener is
            // registered under -1.
            if (null != deviceInfo && 0 < deviceInfo.length)
            {
                iDevId = deviceInfo[0].getDevID();
            }

            addCustomOperationListener(m_oAbstractCustomOperationDialog, iDevId);

            m_oAbstractCustomOperationDialog.showUI();
            // The listener is removed as soon as showUI returns, so the dialog receives
            // notifications only while showUI is running.
            removeCustomOperationListener(m_oAbstractCustomOperationDialog);
            return;
        }
        else
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("CUSTOM_OPERATION_RESOURCE_INVALID"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            m_oAbstractCustomOperationDialog = null;
        }
    }

    /**
     * when click TabOperation
     * 
     * @param oClassObj java Class type
     * @param customOperationInfo ICustomOperationInfo
     * @param deviceInfo IDeviceInfo[]
     * @return the tab's Error String, if success, return null
     */
    private String onTabOperation(Class oClassObj, ICustomOperationInfo customOperationInfo,
            IDeviceInfo[] deviceInfo)
    {

        Object object = getObject(oClassObj);
        String strError = null;
        // The tab path returns its error instead of showing it; null means the tab was created and
        // initialized.
        if (object instanceof AbstractCustomOperationTab)
        {
            m_oAbstractCustomOperationTab = (AbstractCustomOperationTab) object;
            CustomOperation oCustomOperation = new CustomOperation();
            try
            {
                m_oAbstractCustomOperationTab.initCustomoperatioTab(deviceInfo, oCustomOperation);
            }
            catch (Exception e)
            {
                // Clearing the field on failure makes initCustomTabOperation return a null tab
                // alongside this error text.
                m_oAbstractCustomOperationTab = null;
                return ResourceManager.getInstance().getResString("CUSTOM_OPERATION_OBJECT_INIT_FAILED");
            }
        }
        else
        {
            strError = ResourceManager.getInstance().getResString("CUSTOM_OPERATION_RESOURCE_INVALID");
            m_oAbstractCustomOperationTab = null;
        }

        return strError;
    }

    /**
     * Returns a new instance of the class or null; each failure kind is traced and a different
     * localized error is queued with invokeLater so it appears on the event dispatch thread
     * without blocking this caller.
     */
    private Object getObject(Class oClassObj)
    {
        Object oNewInstance = null;
        if (null == oClassObj)
        {
            DCDebugTracer.trace("getObject::oClassObj is null");
            return oNewInstance;
        }
        try
        {
            // Class.newInstance needs an accessible no-argument constructor; it raises
            // InstantiationException for abstract classes or interfaces and IllegalAccessException
            // when the constructor is not accessible.
            oNewInstance = oClassObj.newInstance();
        }
        catch (InstantiationException e)
        {
            DCDebugTracer.trace("getObject::" + e.getMessage());
            DCDebugTracer.trace("getObject-oClassObj::" + oClassObj);
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    DCOptionPane.showMessageDialog(
                            DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString(
                                    "CUSTOM_OPERATION_OBJECT_INSTANTIATE_EXCEPTION"),
                            ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
            });
            return oNewInstance;
        }
        catch (IllegalAccessException e)
        {
            DCDebugTracer.trace(e);
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    DCOptionPane.showMessageDialog(
                            DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString(
                                    "CUSTOM_OPERATION_OBJECT_CREATE_ILLEGAL_ACCESS_EXCEPTION"),
                            ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
            });
            return oNewInstance;
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                            .getInstance().getResString("CUSTOM_OPERATION_OBJECT_CREATION_FAILED"),
                            ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
            });
            return oNewInstance;
        }
        return oNewInstance;
    }

    /**
     * This method is used for initialze custom dialog operation
     * 
     * @param customOperationInfo ICustomOperationInfo
     * @param deviceInfo IDeviceInfo[]
     */
    public void initCustomDialogOperation(ICustomOperationInfo customOperationInfo, IDeviceInfo[] deviceInfo)
    {
        String strResourceClass = customOperationInfo.getResourceClass();
        Class oClassObj = null;
        try
        {
            oClassObj = Class.forName(strResourceClass);
            // Only flag 0 (menu) is accepted here; for example a resource configured with flag 1
            // gets the unknown-flag error and no dialog. The class is loaded before the flag is
            // checked, so a missing class reports not found whatever the flag.
            switch (customOperationInfo.getWhereToShow())
            {
                // shown from the menu
                case 0:
                {
                    onMenuOperation(oClassObj, customOperationInfo, deviceInfo);
                    break;
                }
                default:
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                            .getInstance().getResString(
                                    "CUSTOM_OPERATION_UNKNOWN_AVAILABLE_IN_FLAG_IN_XML_FILE"),
                            ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                    break;
                }
            }
        }
        catch (ClassNotFoundException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("CUSTOM_OPERATION_RESOURCE_NOT_FOUND"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is used for initialze custom tab operation
     * 
     * @param customOperationInfo ICustomOperationInfo
     * @param deviceInfo IDeviceInfo[]
     * @return tab info
     */
    public CustomOpTab initCustomTabOperation(ICustomOperationInfo customOperationInfo,
            IDeviceInfo[] deviceInfo)
    {
        String strResourceClass = customOperationInfo.getResourceClass();
        Class oClassObj = null;
        CustomOpTab oCustomOpTab = new CustomOpTab();
        try
        {
            oClassObj = Class.forName(strResourceClass);
            // The counterpart of the dialog path: only flag 1 (tab) is accepted, and every problem
            // is returned in strErrorCode instead of being shown.
            switch (customOperationInfo.getWhereToShow())
            {
                // shown as a tab
                case 1:
                {
                    oCustomOpTab.strErrorCode = onTabOperation(oClassObj, customOperationInfo, deviceInfo);
                    // Read after onTabOperation, so it is null whenever that call reported an
                    // error.
                    oCustomOpTab.customTab = m_oAbstractCustomOperationTab;
                    break;
                }

                default:
                {
                    oCustomOpTab.strErrorCode = ResourceManager.getInstance().getResString(
                            "CUSTOM_OPERATION_UNKNOWN_AVAILABLE_IN_FLAG_IN_XML_FILE");
                    break;
                }
            }
        }
        catch (ClassNotFoundException e)
        {
            oCustomOpTab.strErrorCode = ResourceManager.getInstance().getResString(
                    "CUSTOM_OPERATION_RESOURCE_NOT_FOUND");
        }

        return oCustomOpTab;
    }

    /**
     * add CustomOperation Listener
     * 
     * @param customOperationResult ICustomOperationResult
     * @param oDevId Integer
     */
    public void addCustomOperationListener(ICustomOperationResult customOperationResult, Integer oDevId)
    {
        // A listener already present is ignored, so it keeps the device ID it was first registered
        // with; it must be removed before being added under another device.
        if (null != customOperationResult)
        {
            if (!m_oNotificationListenerList.contains(customOperationResult))
            {
                synchronized (m_oNotificationListenerList)
                {
                    m_oNotificationListenerList.add(customOperationResult);
                    // Hashtable rejects null keys and values, so oDevId must be non-null; list and
                    // map are updated under the same lock to stay in step.
                    m_oListernerMap.put(customOperationResult, oDevId);
                }
            }
        }
    }

    /**
     * remove CustomOperation Listener
     * 
     * @param customOperationResult ICustomOperationResult
     */
    public void removeCustomOperationListener(ICustomOperationResult customOperationResult)
    {
        // Does nothing after setToNULL has cleared the list, and clears the map entry in the same
        // locked step as the list entry.
        if (null != customOperationResult && null != m_oNotificationListenerList)
        {
            synchronized (m_oNotificationListenerList)
            {
                m_oNotificationListenerList.remove(customOperationResult);
                if (null != m_oListernerMap)
                {
                    m_oListernerMap.remove(customOperationResult);
                }
            }

        }
    }

    /**
     * This is the implement of <code>ICustomOperationNotification</code> The event is passed to every
     * listener registered for the event's device whose operation type matches
     * 
     * @param event ICustomOperationEvent
     */
    public void notifyMessage(ICustomOperationEvent event)
    {
        synchronized (m_oNotificationListenerList)
        {
            // The size is read once; callbacks run while the lock is held, so other threads cannot
            // add or remove listeners during dispatch.
            int noOfListener = m_oNotificationListenerList.size();
            for (int index = 0; index < noOfListener; index++)
            {
                Object oListenerObj = m_oNotificationListenerList.get(index);
                //Check current event is whether the select device
                IDeviceInfo[] deviceInfo = event.getDeviceInfo();
                int iDevId = -1;
                if (null != m_oListernerMap.get(oListenerObj))
                {
                    iDevId = m_oListernerMap.get(oListenerObj);
                }

                // The event must carry exactly one device whose ID equals the listener's; for a
                // listener registered with 7, an event for devices [7] matches while [7, 8] or [5]
                // does not.
                boolean bIsCurDevId = (null != deviceInfo && 1 == deviceInfo.length && deviceInfo[0]
                        .getDevID() == iDevId);

                // Matching uses the listener's runtime simple class name, so a subclass with a
                // different name gets no events.
                boolean bMatchType = isMatchOperationType(oListenerObj.getClass().getSimpleName(), event
                        .getOperationID());

                if (bIsCurDevId && bMatchType)
                {
                    // An exception from one listener is traced and does not stop delivery to the
                    // remaining listeners.
                    try
                    {
                        ((ICustomOperationResult) oListenerObj).notifyMessage(event);
                    }
                    catch (Exception e)
                    {
                        DCDebugTracer.trace(e);
                        DCDebugTracer.trace("CustomOperationEngine::notifyMessage::throw exception::"
                                + e.getMessage());
                    }
                }

                // Enabled whenever the operation type matches, even when the event is for a
                // different device.
                if (oListenerObj instanceof DeviceTabModulePanel && bMatchType)
                {
                    ((DeviceTabModulePanel) oListenerObj).setRefreshBtnState(true);
                }
            }
        }
    }

    /**
     * Maps a listener class's simple name to the operation IDs it accepts; for example
     * DevMapProgramPanel accepts its map-program ID plus DeleteImage and BackupImage, and any
     * class name not listed yields false.
     */
    private boolean isMatchOperationType(String operationName, String sOperID)
    {
        boolean bMatch = false;
        if ("DevMapProgramPanel".equals(operationName))
        {
            bMatch = (AbstractCustomOperationTab.DEV_MAP_PROGRAM_OPERID.equals(sOperID))
                    || ("DeleteImage".equals(sOperID)) || ("BackupImage".equals(sOperID));
        }
        else if ("DiskSizeInfoPanel".equals(operationName))
        {
            bMatch = (AbstractCustomOperationTab.DISK_SIZE_INFO_OPERID.equals(sOperID));
        }
        else if ("LicenceFilePanel".equals(operationName))
        {
            bMatch = (AbstractCustomOperationTab.LICENCE_INFO_OPERID.equals(sOperID));
        }
        else if ("ConfFileInfoPanel".equals(operationName))
        {
            bMatch = (AbstractCustomOperationTab.CONF_FILE_INFO_OPERID.equals(sOperID));
        }

        return bMatch;
    }
}
