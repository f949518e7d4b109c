package com.huawei.dc.deviceoperation;

import java.text.Collator;

/**
 * This class is responsible to keep the full file path and partial file path to
 * display in the recover combo box
 * 
 */
public class RecoverComboBoxFilepath
{
    /**
     * The full path is kept for use and the partial path for display. toString returns the partial
     * path, which is what a combo box renders.
     */
    private String m_strComFilePath = "";
    private String m_strPartialFilePath = "";

    /**
     * This constructor is responsible to initialise the complete file path and
     * partial file path
     * 
     * @param strCompPath
     * @param strPartialPath
     */
    public RecoverComboBoxFilepath(String strCompPath, String strPartialPath)
    {
        m_strComFilePath = strCompPath;
        m_strPartialFilePath = strPartialPath;
    }

    /**
     * This method is responsible to return the file path of combo box
     * 
     * @return string value of partial file path
     */
    @Override
    public String toString()
    {
        return m_strPartialFilePath;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Only the partial path counts, in hashCode and equals alike. Two entries with the same
        // partial path but different full paths are equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_strPartialFilePath == null) ? 0 : m_strPartialFilePath.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass instance never equals this one.
        if (getClass() != obj.getClass())
            return false;
        RecoverComboBoxFilepath other = (RecoverComboBoxFilepath) obj;
        // Non-null partial paths are compared with a Collator for the default locale, so equality
        // follows that locale's collation rather than String.equals. Two null paths are equal.
        if (m_strPartialFilePath == null)
        {
            if (other.m_strPartialFilePath != null)
                return false;
        }
        else if (!Collator.getInstance().equals(m_strPartialFilePath, other.m_strPartialFilePath))
            return false;
        return true;
    }

    /**
     * This method is responsible to get the full file path
     * 
     * @return string with full file path
     */
    public String getCompFilePath()
    {
        return m_strComFilePath;
    }
}
