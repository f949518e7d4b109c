package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Template exporting tool class
 * 
 */
public class TempletExportUtil
{
    /**
     * Whether system is windows system
     */
    private boolean m_isWinSys = StringUtils.isWinSystem();

    /**
     * CSV file extension
     */
    private static final String CSV_TYPE = ".csv";

    /**
     * XLS file extension
     */
    private static final String XLS_TYPE = ".xls";

    /**
     * The minimum free disk space required for the export.
     */
    private static final long MIN_MEMORY = 30000L;

    /**
     * Template filename
     */
    private String strTempletName = null;

    /**
     * The name of template to be copied
     */
    private String strCopyFileName = null;

    /**
     * The title of Dialog box
     */
    private String strTitle = null;

    /**
     * Template file path
     */
    private static final String TEMPLATE_PATH = "template/dc/";

    /**
     * Constructor
     * 
     * @param copyFileName
     *            The file name of template to be copied
     * @param oDefaultTempletName
     *            Default template filename
     * @param oTitle
     *            Title of Dialog box
     */
    public TempletExportUtil(String copyFileName, String oDefaultTempletName, String oTitle)
    {
        strCopyFileName = copyFileName;
        strTempletName = oDefaultTempletName;
        strTitle = oTitle;
    }

    /**
     * Exporting the template
     */
    public void exportTemple()
    {
        // Obtaining the export dialog box
        DCSaveFileChooser oFileChooserDialog = initExportDialog();
        // The dialog is null only when the default report directory could not be created.
        if (null == oFileChooserDialog)
        {
            // File exports failed
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("FILE_EXPORT_FAILED"),
                    ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Returning value of click buttons
        int iRetVal = -1;
        iRetVal = oFileChooserDialog.showSaveDialog(DCFrameWorkUtil.getMainFrame());
        // The dialog box was not approved
        if (iRetVal != JFileChooser.APPROVE_OPTION)
        {
            DCDebugTracer.trace("ExportCheckItemTemp/exportTemple:Get export dialog error!");
            return;
        }

        // File suffix
        String strEndName = CSV_TYPE;

        // The same OS test picks the suffix of the output file and the template copied. A template
        // named strCopyFileName must exist with both .xls and .csv suffixes.
        if (m_isWinSys)
        {
            strEndName = XLS_TYPE;
        }

        // Directory and filename of the selected file
        String strDocName = oFileChooserDialog.getSelectedFile().getParent();
        String strFileName = oFileChooserDialog.getSelectedFile().getName();

        // If the filename is not ending with the suffix, adding the suffix at the end
        if (!oFileChooserDialog.getSelectedFile().getName().endsWith(strEndName))
        {
            // Example: "report" becomes "report.xls" on Windows. The check is case-sensitive, so
            // "a.XLS" still gets ".xls" added.
            strFileName = strFileName + strEndName;
        }

        if (strDocName.length() < 1)
        {
            DCDebugTracer.trace("exportTemple/exportTemple:Get document name to short!");
            return;
        }

        // Making sure the selected directory exists
        boolean isDirExist = checkDocExist(strDocName);
        if (!isDirExist)
        {
            DCDebugTracer.trace("exportTemple/exportTemple:Check document exist error!");
            return;
        }

        // Checking the export capability
        boolean isCapDir = checkTargetDirectory(strDocName);
        if (!isCapDir)
        {
            DCDebugTracer.trace("DC:exportTemple/exportTemple:Check document capability error!");
            return;
        }

        boolean copyFile = FileUtil.copyFile(getTemplatePath(), strDocName, strCopyFileName + strEndName, strFileName);
        if (copyFile)
        {
            // File exports successfully
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("FILE_EXPORT_SUCCESSFULLY"),
                    ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            // File exports failed
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("FILE_EXPORT_FAILED"),
                    ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Obtaining the template path
     * 
     * @return Template path
     */
    public static String getTemplatePath()
    {
        StringBuilder strTempletPath = new StringBuilder();
        // Template path
        String strPath = TEMPLATE_PATH;

        // "template/dc/" ends with a separator, so the configured locale becomes the last
        // directory name. Templates are looked up per locale.
        strTempletPath.append(FileUtil.getDefaultFilePath() + strPath
                + ConfigurationInfo.getInstance().getLocale());
        return strTempletPath.toString();
    }

    /**
     * Checking whether the selected file path exists, creating it if not
     * 
     * @param strDocName
     *            File directory
     * @return true if the directory exists or was created
     */
    private boolean checkDocExist(String strDocName)
    {
        File fileDoc = new File(strDocName);
        if (!fileDoc.exists())
        {
            // If the directory does not exist
            boolean bMakeDir = fileDoc.mkdir();
            if (!bMakeDir)
            {
                DCDebugTracer.trace("exportTemple/checkDocExist:Error when make new document:" + strDocName);
                return false;
            }
        }

        return true;
    }

    /**
     * Obtaining the export dialog object
     */
    private DCSaveFileChooser initExportDialog()
    {
        PrintSupportor.setIsFileSelection(false);
        // Providing the default file path and filename for the FileChooser dialog box.
        String strPath = ConfigurationInfo.getInstance().getAbsoluteBaseDirectory() + File.separator +
                "report/";

        // Setting up the directory if it doesn't exist.
        if(!checkDocExist(strPath))
        {
            return null;
        }
        
        DCSaveFileChooser oFileChooserDialog = new DCSaveFileChooser(strPath, false);

        // strTitle is used as a resource key, not as display text.
        oFileChooserDialog.setTitle(ResourceManager.getInstance().getResString(strTitle));

        // The filter follows the same OS test that exportTemple uses to pick the file suffix.
        if (m_isWinSys)
        {
            oFileChooserDialog.setFileFilter(8);
        }
        else
        {
            oFileChooserDialog.setFileFilter(2);
        }

        // Disabling the accept-all file filter
        oFileChooserDialog.setAcceptAllFileFilterUsed(false);
        String strFileName = strTempletName;
        oFileChooserDialog.setDefaultFileName(strFileName);

        return oFileChooserDialog;
    }

    /**
     * Checking whether the target directory has enough space
     * 
     * @param strPosition
     *            Target directory
     * @return true if there is enough space
     */
    public boolean checkTargetDirectory(String strPosition)
    {
        // Free space is checked only on Windows. Elsewhere this always returns true.
        if (m_isWinSys)
        {
            LocalDiskDriveDetails oDiskDriveDetails = LocalDiskDriveDetails.getInstance();
            long lFreeMemoryAvail = oDiskDriveDetails.getFreeMemoryAvail(strPosition);

            if (lFreeMemoryAvail < MIN_MEMORY)
            {
                DCDebugTracer.trace("exportTemple/checkTargetDirectory:The target directory:" + strPosition
                        + " is not enough for export!");
                // The free disk space is not enough, unable to export the data. Please select the another path.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("ERROR_MESSAGE_EXPORT_TEMPLET_MEMERY_LACK"),
                        ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }

        return true;
    }

}
