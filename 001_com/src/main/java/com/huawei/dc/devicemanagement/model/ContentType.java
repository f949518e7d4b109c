/*
 * Serializable entry holding a numeric content type code, its display text, an optional id and
 * destination, and selected and enabled flags. Equality and hashing use the code alone, so sets
 * and lists treat entries with the same code as one entry whatever their text or id. toString
 * shows the display text.
 */
package com.huawei.dc.devicemanagement.model;

import java.io.Serializable;

public class ContentType implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_strId;

    private int m_iContentTypeCode;

    private String m_strContentType;

    private String m_strDestination;

    private boolean isSelected;

    /**
     * New entries start enabled and unselected.
     */
    private boolean m_bEnabled = true;

    /**
     * The id is left null with this constructor; use the three-argument form or setId when callers
     * look entries up by id.
     */
    public ContentType(int iContentTypeCode, String strContentType)
    {
        m_iContentTypeCode = iContentTypeCode;
        m_strContentType = strContentType;
    }

    public ContentType(int iContentTypeCode, String strContentType, String strId)
    {
        m_iContentTypeCode = iContentTypeCode;
        m_strContentType = strContentType;
        m_strId = strId;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }

    public String getDestination()
    {
        return m_strDestination;
    }

    public void setDestination(String destination)
    {
        m_strDestination = destination;
    }

    public String getId()
    {
        return m_strId;
    }

    public void setId(String OptionId)
    {
        m_strId = OptionId;
    }

    public int getContentTypeCode()
    {
        return m_iContentTypeCode;
    }

    public void setContentTypeCode(int iContentTypeCode)
    {
        m_iContentTypeCode = iContentTypeCode;
    }

    public String getStrContentType()
    {
        return m_strContentType;
    }

    public void setContentType(String strContentType)
    {
        m_strContentType = strContentType;
    }

    /**
     * Returns the display text, or null if no text was ever given.
     */
    public String toString()
    {
        return getStrContentType();
    }

    /**
     * Two content types are equal when their content type codes match.
     */
    public boolean equals(Object obj)
    {

        if (obj == null) return false;

        if (!(obj instanceof ContentType)) return false;

        ContentType devObj = (ContentType) obj;

        // Only the code is compared, so entries (5, "A") and (5, "B") are equal, and a list's
        // contains or remove treats them as one.
        if (this == obj || devObj.m_iContentTypeCode == m_iContentTypeCode) return true;

        return false;
    }

    /**
     * Uses the code as the hash, so it agrees with equals.
     */
    public int hashCode()
    {
        return m_iContentTypeCode;
    }

    /**
     * @return the m_bEnabled
     */
    public boolean isEnabled()
    {
        return m_bEnabled;
    }

    /**
     * @param mBEnabled the m_bEnabled to set
     */
    public void setEnabled(boolean mBEnabled)
    {
        m_bEnabled = mBEnabled;
    }

}
