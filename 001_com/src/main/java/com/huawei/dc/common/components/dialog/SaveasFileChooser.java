package com.huawei.dc.common.components.dialog;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

/**
 * Description: This Class extends DCFileChooser for saving files.
 * It restricts the chosen file to the type of the backup file and
 * validates the chosen file name, showing a message if it is invalid.
 */

public class SaveasFileChooser extends DCFileChooser
{

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1231544224067373486L;

    private boolean isCloseDialog = false;

    /**
     * This is a constructor of SaveasFileChooser
     * @param oFrame      
     *        The parent frame for this component.
     * @param strDefaultName
     *        The title of the dialog.
     * @param strFilePath
     *        the path which the file select default.
     */
    public SaveasFileChooser(Frame oFrame, String strDefaultName, String strFilePath)
    {
        super(strFilePath);
        // m_strBackupFileName must be non-null before getFileName, getFileType or setFileName with
        // the filter flag. All of them take the extension from its last path element.
        m_strBackupFileName = strFilePath;
        setTitle(strDefaultName);
    }

    /**
     * This method returns the file name along with the path 
     * selected by a user from the FileChooser Dialog.
     * @return String   The file name.
     */
    public String getFileName()
    {
        // Returns null when nothing is selected or when the return value is 1.
        if (null == getSelectedFile())
            return null;
        String strFileName = getSelectedFile().getAbsolutePath();
        if (getReturnValue() == CANCEL_OPTION)
        {
            strFileName = null;
            return strFileName;
        }
        // With no separator, lastIndexOf gives -1, and -1 + 1 = 0 keeps the whole string. For
        // backup /data/db.zip the extension is zip: /tmp/mine becomes /tmp/mine.zip, while
        // /tmp/mine.zip stays as it is. A backup name without a dot adds nothing.
        String strFullFileName = m_strBackupFileName.substring(m_strBackupFileName.lastIndexOf(java.io.File.separatorChar) + 1);
        int index = strFullFileName.lastIndexOf(".");
        String strBackupFileExtension = "";
        if (-1 == index)
        {
            strBackupFileExtension = "";
        }
        else
        {
            strBackupFileExtension = strFullFileName.substring(index + 1);
        }
        // append the file extension automatically if the file name doesn't end with it.
        if (!strFileName.endsWith("." + strBackupFileExtension) && strBackupFileExtension.length() != 0)
        {
            strFileName = strFileName + "." + strBackupFileExtension;
        }
        return strFileName;
    }

    /**
     * Returns the file type.
     * @return a <code>String</code> which indicates file extension type.
     * @param strFileName
     *        the file name
     */
    protected String getFileType(String strFileName)
    {
        // the extension is taken from the backup file name
        String strFullFileName = m_strBackupFileName
                .substring(m_strBackupFileName.lastIndexOf(java.io.File.separatorChar) + 1);
        int index = strFullFileName.lastIndexOf(".");
        String strBackupFileExtension = "";
        if (-1 == index)
        {
            strBackupFileExtension = "";
        }
        else
        {
            strBackupFileExtension = strFullFileName.substring(index + 1);
        }

        if (strFullFileName.lastIndexOf(".") == -1 && strBackupFileExtension.length() != 0)
        {
            strFullFileName = strFullFileName + "." + strBackupFileExtension;
        }
        // Besides returning the extension, this runs the validation, which may show message or
        // confirm dialogs. Its result is stored in isCloseDialog, and the extension is returned
        // whether or not it passed.
        isCloseDialog = isValidFileNameAndType(this, strFileName,strBackupFileExtension);
        return strBackupFileExtension;
    }

    /**
     * This method does validation of file selection from the save dialog.
     * It shows an message dialog if the selected file is invalid.
     * @param oWindow
     *        the parent component of the message dialogs
     * @param strFileName
     *        the full file name
     * @param strFileType
     *        file extension
     * @return <code>true</code> if the input file name is valid,
     *         else <code>false</code>.
     */

    public static boolean isValidFileNameAndType(Component oWindow, String strFileName,
                                                  String strFileType)
    {
        // check if extension has been entered
        if (!strFileName.endsWith("." + strFileType) && strFileType.length() != 0)
        {
            // The extension is added unless the name already ends with it, as getFileName does:
            // report with xls becomes report.xls, and a.b becomes a.b.xls. The checks then run in
            // order (name, existing file writable, overwrite confirmed, parent writable); the
            // first failure shows its message and returns false.
            strFileName = strFileName + "." + strFileType;
        }

        // check whether the file name is invalid
        if (!isFileNameValid(strFileName))
        {
            DCOptionPane.showMessageDialog(oWindow, ResourceManager.getInstance()
                    .getResString("PRINT_FILENAME_ERROR"), ResourceManager.getInstance()
                    .getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // determine whether the file exists
        File oFile = new File(strFileName);
        // An existing file must be writable, and overwriting it must be confirmed. Any answer but
        // Yes, including closing the prompt, returns false.
        if (oFile.exists())
        {
            // the existing file must be writable
            if (!oFile.canWrite())
            {

                DCOptionPane.showMessageDialog(oWindow, ResourceManager.getInstance()
                        .getResString("PRINT_READ_ONLY"), ResourceManager.getInstance()
                        .getResString("DEVICE_VERSION_SAVE_BTN"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // confirm if the file needs to be overwritten or not
            int iOption = DCOptionPane.showConfirmDialog(oWindow, ResourceManager
                    .getInstance().getResString("PRINT_COVER_FILE"), ResourceManager
                    .getInstance().getResString("PRINT_CONFIRM_TITLE"),
                    JOptionPane.YES_NO_OPTION);
            // check the option selected
            if (iOption != JOptionPane.YES_OPTION)
            {
                return false;
            }
        }

        // check if the parent is writable
        if (!oFile.getParentFile().canWrite())
        {
            DCOptionPane.showMessageDialog(oWindow, ResourceManager.getInstance()
                    .getResString("PRINT_NO_WRITE_PERMISSION"), ResourceManager
                    .getInstance().getResString("DEVICE_VERSION_SAVE_BTN"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * This method is used to do a validation of the file name.
     * @param strFileName
     *        the file name
     * @return <code>true</code> if file name is valid,
     *        else <code>false</code>
     */
    public static boolean isFileNameValid(String strFileName)
    {
        // check whether the file name contains invalid charecters
        File oFile = new File(strFileName);
        // Only the name after the last separator is checked, so separators and a drive colon in
        // the directory part do not fail it. For example, a?b.xls is rejected because of the ?.
        strFileName = oFile.getName();
        String[] strIllegalCharArr =
        { ":", "/", "\"", "<", ">", "|", "?", "*"
        };
        for (int i = 0; i < strIllegalCharArr.length; i++)
        {
            if (strFileName.indexOf(strIllegalCharArr[i]) != -1)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * This method is used to set the file in Save Dialog.
     * @param strDefaultName
     *        the file name
     * @param isAddExtFilter <code>boolean</code> (true) appends the current time
     *        to the default name and adds a filter for the backup file type.
     */

    public void setFileName(String strDefaultName, boolean isAddExtFilter)
    {
        // Without the flag, the argument is used as a directory exactly as given and no filter is
        // set.
        if (!isAddExtFilter)
        {
            super.setCurrentDirectory(new File(strDefaultName));
        }
        else
        {
            // An empty name returns before any filter is set.
            if ("".equals(strDefaultName))
            {
                return;
            }
            else
            {
                // Builds name_yyyyMMddHHmmss from the current local time, padding each field below
                // 10 to two digits.
                StringBuffer strDefultFileName = new StringBuffer();
                strDefultFileName.append(strDefaultName);
                strDefultFileName.append("_");
                GregorianCalendar oCurrDate = new GregorianCalendar();
                strDefultFileName.append(oCurrDate.get(Calendar.YEAR));
                // Calendar months count from 0, hence the +1: March gives 3, padded to 03.
                String strCurrMonth = Integer.valueOf(oCurrDate.get(Calendar.MONTH) + 1)
                        .toString();
                if (strCurrMonth.length() < 2)
                {
                    strCurrMonth = "0" + strCurrMonth;
                    strDefultFileName.append(strCurrMonth);
                }
                else
                {
                    strDefultFileName.append(strCurrMonth);
                }
                String strCurrDate = Integer.valueOf(oCurrDate.get(Calendar.DATE))
                        .toString();
                if (strCurrDate.length() < 2)
                {
                    strCurrDate = "0" + strCurrDate;
                    strDefultFileName.append(strCurrDate);
                }
                else
                {
                    strDefultFileName.append(strCurrDate);
                }
                // HOUR_OF_DAY runs 0 to 23, so afternoon times never repeat morning values.
                String strCurrHour = Integer.valueOf(oCurrDate.get(Calendar.HOUR_OF_DAY))
                        .toString();
                if (strCurrHour.length() < 2)
                {
                    strCurrHour = "0" + strCurrHour;
                    strDefultFileName.append(strCurrHour);
                }
                else
                {
                    strDefultFileName.append(strCurrHour);
                }
                String strCurrMin = Integer.valueOf(oCurrDate.get(Calendar.MINUTE))
                        .toString();
                if (strCurrMin.length() < 2)
                {
                    strCurrMin = "0" + strCurrMin;
                    strDefultFileName.append(strCurrMin);
                }
                else
                {
                    strDefultFileName.append(strCurrMin);
                }
                String strCurrSecond = Integer.valueOf(oCurrDate.get(Calendar.SECOND))
                        .toString();
                if (strCurrSecond.length() < 2)
                {
                    strCurrSecond = "0" + strCurrSecond;
                    strDefultFileName.append(strCurrSecond);
                }
                else
                {
                    strDefultFileName.append(strCurrSecond);
                }
                super.setSelectedFile(new File(strDefultFileName.toString()));
            }

            // determine the extension of the backup file
            String strFileName = m_strBackupFileName
                    .substring(m_strBackupFileName.lastIndexOf(java.io.File.separatorChar) + 1);
            int index = strFileName.lastIndexOf(".");
            // When the last element contains a dot, the last dot of the whole path lies in it, so
            // both indexes point at the same extension.
            int iFileExtnIndex = m_strBackupFileName.lastIndexOf(".");
            String strBackupFileExtension = "";
            if (-1 == index)
            {
                strBackupFileExtension = "";
            }
            else
            {
                strBackupFileExtension = m_strBackupFileName.substring(iFileExtnIndex + 1);
            }
            // create FileFilter based on file extension
            ReportSaveFileFilter oFileFilter = new ReportSaveFileFilter(
                    new String[]
                    { strBackupFileExtension }, 
                    strBackupFileExtension.toUpperCase(DCResourceMng.getInstance().getLocale())
                            + " " + ResourceManager.getInstance().getResString("HELP_FRAME_FILE"));
            // set the corresponding filter
            this.setFileFilter(oFileFilter);
        }
    }

    public void setFileName(String strDefaultName)
    {
        // The one-argument form always adds the timestamp and the extension filter.
        setFileName(strDefaultName, true);
    }
}
