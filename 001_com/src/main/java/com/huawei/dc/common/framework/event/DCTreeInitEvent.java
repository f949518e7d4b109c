package com.huawei.dc.common.framework.event;

/**
 * DCTreeInitEvent extends the EventObject.This class is used to generate a
 * Event when a Device Tree initiates the process.
 */
public class DCTreeInitEvent extends DCEventObject
{
    /**
     * This is a auto generated serial variable UID.
     */
    private static final long serialVersionUID = -7690906044483198573L;

    /**
     * This is parameterised Constructor.
     * 
     * @param oUserEventObject
     *            This is reference variable for the Object from which the
     *            event ogirinates.
     */
    public DCTreeInitEvent(Object oUserEventObject)
    {
        // Carries no data beyond its source, so listeners tell it apart by its type alone.
        super(oUserEventObject);
    }
}
