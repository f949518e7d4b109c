package com.huawei.dc.devicemanagement.patchmanagement.event;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * This class is used as the Java Event Object. PatchEvent extends the
 * DCEventObject that makes this event object to dispatch to all the registered
 * listeners.
 */
public class PatchEvent extends DCEventObject
{
    /**
     * serialVersionUID used for serialization of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * PatchEvent type constant for GetPatch Notification.
     */
    public static final int GET_PATCH_NOTIFICATION = 0;

    /**
     * PatchEvent type constant for Patch deletion.
     */
    public static final int PATCH_DELETION = 1;
    
    /**
     * PatchEvent type constant for Patch operation Notification.
     */
    public static final int PATCH_OPERATION_NOTIFICATION =2;
    
    /**
     * PatchEvent type constant for Patch Refresh operation Notification.
     */
    public static final int PATCH_STATUS_REFRESH_NOTIFICATION =3;

    /**
     * Member variable which holds Patch event type.
     */
    private int m_iPatchEventType ;

   
    /**
     * To Create a PatchEvent using Object and event type.
     * 
     * @param oUserEventObject The Object for which event is intended.
     * @param iPatchEventType IPatchEvent type.
     */
    public PatchEvent(Object oUserEventObject, int iPatchEventType)
    {
        // The type is stored as given. Nothing checks it against the four constants above, so
        // listeners must handle unknown values.
        super(oUserEventObject);
        m_iPatchEventType = iPatchEventType;
    }

    /**
     * To Create a PatchEvent using event type.
     * 
     * @param iPatchEventType IPatchEvent type.
     */
    public PatchEvent(int iPatchEventType)
    {
        // Passes null as the user object, so getPatchEventType is the only content such an event
        // carries.
        super(null);
        m_iPatchEventType = iPatchEventType;
    }
    
    /**
     * Returns the patch event type attribute.
     * 
     * @return Event type that occurred in patch internals.
     */
    public int getPatchEventType()
    {
        return m_iPatchEventType;
    }
}
