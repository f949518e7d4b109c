package com.huawei.dc.common.components.dialog;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for saving reports and files: shows directories and the files whose
 * extension is one of the given ones, ignoring case.
 */
public class ReportSaveFileFilter extends FileFilter
{
    private final String[] m_arrExtensions;

    private final String m_strDescription;

    /**
     * @param arrExtensions the extensions without the dot, e.g. "txt"
     * @param strDescription the text the chooser shows for the filter
     */
    public ReportSaveFileFilter(String[] arrExtensions, String strDescription)
    {
        m_arrExtensions = (null == arrExtensions) ? new String[0] : arrExtensions.clone();
        m_strDescription = (null == strDescription) ? "" : strDescription;
    }

    @Override
    public boolean accept(File oFile)
    {
        if (null == oFile)
        {
            return false;
        }
        if (oFile.isDirectory())
        {
            return true;
        }
        String strName = oFile.getName().toLowerCase(Locale.ENGLISH);
        for (String strExtension : m_arrExtensions)
        {
            if (null != strExtension && strName.endsWith("." + strExtension.toLowerCase(Locale.ENGLISH)))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription()
    {
        return m_strDescription;
    }
}
