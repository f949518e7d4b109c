package com.huawei.dc.common.framework.event;

/**
 * 
 * TaskTreeSelectionEvent extends the EventObject.This class is used to generate
 * the request to refresh the Task Tree
 * 
 */
public class TaskTreeSelectionEvent extends DCEventObject
{

    /**
     * This is a auto generated serial variable UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Whether the tree event is triggered automatically.
     */
    private boolean m_IsAutoTreeEvent = false;

    /**
     * This is parameterized Constructor.
     * 
     * @param oEventObject
     *            This is reference variable for the Object from which the event
     *            originates.
     */
    public TaskTreeSelectionEvent(Object oEventObject)
    {

        // The auto flag starts false. Callers raising the event automatically must call
        // setAutoTreeEvent(true) after construction.
        super(oEventObject);
    }

    /**
     * This method returns the m_IsAutoTreeEvent.
     *
     * @return m_IsAutoTreeEvent which returns whether its a automatically
     * triggered tree event.
     */
    public boolean isAutoTreeEvent()
    {
        // False unless set.
        return m_IsAutoTreeEvent;
    }

    /**
     * This method sets whether its a automatically triggered tree event.
     * @param isAutoTreeEvent
     *            sets as true/false which shows the tree event is
     *            automatically triggered or not.
     */
    public void setAutoTreeEvent(boolean isAutoTreeEvent)
    {
        this.m_IsAutoTreeEvent = isAutoTreeEvent;
    }

}
