package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.beldatra.iview.util.SaveFileChooser;

import javax.swing.filechooser.FileFilter;

/**
 * 
 * <p>
 * This class is for Export Interface.
 * </p>
 */
public class DCSaveFileChooser extends SaveFileChooser
{
    
    private static final long serialVersionUID = 8088218103382605760L;
    
    /**
     * constructor.
     */
    public DCSaveFileChooser()
    {
        super();
    }
    
    /**
     * constructor.
     * @param currentDirectoryPath current directory path.
     */
    public DCSaveFileChooser(String currentDirectoryPath)
    {
        super(currentDirectoryPath);
    }
    
    /**
     * constructor.
     * 
     * @param directoryPath
     *            directory path
     * @param isHistory
     *            the flag of history path
     */
    public DCSaveFileChooser(String directoryPath, boolean isHistory)
    {
        super(directoryPath, isHistory);
    }
    
    /**
     * constructor.
     * 
     * @param directoryPath
     *            directory path
     * @param isSet
     *            isSet flag
     * @param isHistory
     *            the flag of history path
     */
    public DCSaveFileChooser(String directoryPath, boolean isSet, boolean isHistory)
    {
        super(directoryPath, isSet, isHistory);
    }
    
    /**
     * Get file type from file extension description.
     * 
     * @return String the file type
     */
    public String getFileType()
    {
        // Stays "" when no label matches; getFullFileName then appends nothing, since every name
        // ends with "".
        String sFileType = "";
        FileFilter oFileFilter = getFileFilter();
        String sFileDesc = oFileFilter.getDescription();
        
        // Descriptions are matched by prefix in this order, so if one localized label starts with
        // another, the earlier branch wins.
        if (sFileDesc.startsWith(ResourceManager.getInstance().getResString("TEXT_FILE")))
        {
            sFileType = ".txt";
        }
        else if (sFileDesc.startsWith(ResourceManager.getInstance().getResString("EXCEL_FILE")))
        {
            sFileType = ".csv";
        }
        else if (sFileDesc.startsWith(ResourceManager.getInstance().getResString("HTML_FILE")))
        {
            sFileType = ".html";
        }
        else if (sFileDesc.startsWith(ResourceManager.getInstance().getResString("EXCEL2_FILE")))
        {
            sFileType = ".xls";
        }
        else if (sFileDesc.startsWith(ResourceManager.getInstance().getResString("LIC_FILE")))
        {
            sFileType = ".dat";
        }
        return sFileType;
    }
    
    /**
     * Get file name with file extension.
     * 
     * @return String the file name with extension
     */
    public String getFullFileName()
    {
        String strFileName = getSelectFilePath();
        if (null == strFileName)
        {
            return "";
        }
        String sFileType = getFileType();
        // Case-insensitive check: "Report.TXT" is kept as is, while "report" becomes "report.txt".
        if (!strFileName.toLowerCase().endsWith(sFileType.toLowerCase()))
        {
            strFileName += getFileType();
        }
        return strFileName;
    }
    
    /**
     * Set file filter.
     * 
     * @param iFileType bit mask of the file types
     */
    public void setFileFilter(int iFileType)
    {
        // Bit mask: 1 txt, 2 csv, 4 html, 8 xls, 0x10 dat. For example, 3 adds the txt and csv
        // filters; 0 adds none.
        if (0 != (iFileType & 1))
        {
            setFileFilter(new String[] { "txt" },
                new String[] { ResourceManager.getInstance().getResString("TEXT_FILE") });
        }
        if (0 != (iFileType & 2))
        {
            setFileFilter(new String[] { "csv" },
                new String[] { ResourceManager.getInstance().getResString("EXCEL_FILE") });
        }
        if (0 != (iFileType & 4))
        {
            setFileFilter(new String[] { "html" },
                new String[] { ResourceManager.getInstance().getResString("HTML_FILE") });
        }
        if (0 != (iFileType & 8))
        {
            setFileFilter(new String[] { "xls" },
                new String[] { ResourceManager.getInstance().getResString("EXCEL2_FILE") });
        }
        if (0 != (iFileType & 0x10))
        {
            setFileFilter(new String[] { "dat" },
                new String[] { ResourceManager.getInstance().getResString("LIC_FILE") });
        }
    }
    
    /**
     * Set default file name.
     * 
     * @param sDefaultFileName the default file name
     */
    public void setDefaultFileName(String sDefaultFileName)
    {
        // Writes straight into the chooser's file name field.
        getTextField(this).setText(sDefaultFileName);
    }
    
}
