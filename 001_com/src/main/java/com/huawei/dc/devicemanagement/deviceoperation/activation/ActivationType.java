/*
 * Holds the chosen activation type as a ParaValue together with an optional scheduled activation
 * time. Equality, hash code and display text depend only on the ParaValue, so two instances with
 * the same value but different scheduled times are equal.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;

import java.io.Serializable;
import java.util.Calendar;

public class ActivationType implements Serializable
{

    private static final long serialVersionUID = 1L;
    /*
     * This is the activation type.
     */
    private ParaValue m_oParaValue = null;

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Starting from 1 with prime 31, the hash is 31 plus the ParaValue's hash, or exactly 31
        // when no value is set.
        result = prime * result
                + ((m_oParaValue == null) ? 0 : m_oParaValue.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes, so an instance of a subclass never equals an ActivationType.
        if (getClass() != obj.getClass())
            return false;
        final ActivationType other = (ActivationType) obj;
        // Two instances with no value set count as equal.
        if (m_oParaValue == null)
        {
            if (other.m_oParaValue != null)
                return false;
        }
        else if (!m_oParaValue.equals(other.m_oParaValue))
            return false;
        return true;
    }

    private Calendar m_oScheduledActivationTime = null;

    /*
     * Default Constructor 
     */
    public ActivationType()
    {

    }

    public ParaValue getParaValue()
    {
        return m_oParaValue;
    }

    public void setParaValue(ParaValue paraValue)
    {
        m_oParaValue = paraValue;
    }

    public Calendar getScheduledActivationTime()
    {
        return m_oScheduledActivationTime;
    }

    public void setScheduledActivationTime(
            Calendar oScheduledActivationTime)
    {
        m_oScheduledActivationTime = oScheduledActivationTime;
    }

    public String toString()
    {
        // Requires a ParaValue to be set; the display text is that value's own text.
        return m_oParaValue.toString();
    }
}
