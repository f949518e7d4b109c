/*
 * Holds one device's row in an activation: its resource, whether it is selected, its sequence
 * number and the id of the group it belongs to. It exposes plain getters and setters, and toString
 * gives the text shown for the row.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.taskmgmt.model.Resource;

import java.io.Serializable;

/**
 * It is a element of activation.
 * 
 */
public class ActivationElementInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * New elements start selected, so a device is included unless a caller clears this.
     */
    private boolean m_bIsSelected = true;
    private Resource m_oResource;
    private int m_iSequenceId;
    /**
     * Stays 0 until assigned; ActivationGroupManager treats 0 as "no group" and moves such
     * elements into its default group.
     */
    private int m_iGroupId;

    /*
     * Default constructor of the class. Create an elements not be added to
     * group.
     */
    public ActivationElementInfo()
    {

    }

    public boolean isSelected()
    {
        return m_bIsSelected;
    }

    public void setSelected(boolean isSelected)
    {
        this.m_bIsSelected = isSelected;
    }

    public Resource getResource()
    {
        return m_oResource;
    }

    public void setResource(Resource oResource)
    {
        m_oResource = oResource;
    }

    public int getSequenceId()
    {
        return m_iSequenceId;
    }

    public void setSequenceId(int iSequenceId)
    {
        m_iSequenceId = iSequenceId;
    }

    public int getGroupId()
    {
        return m_iGroupId;

    }

    public void setGroupId(int m_groupId)
    {
        this.m_iGroupId = m_groupId;
    }

    public String toString()
    {
        String strDisplyName = "";
        // Without a resource the display text is the empty string rather than null; otherwise it
        // reads as the device name followed by its IP in parentheses.
        if (null != m_oResource)
        {
            strDisplyName = m_oResource.getDeviceName() + "("
                    + m_oResource.getDeviceIP() + ")";
        }
        return strDisplyName;
    }
}
