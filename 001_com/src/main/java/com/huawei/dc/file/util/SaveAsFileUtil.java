/*
 * Lets the user pick a save target for a table and writes the table there as HTML, CSV or text,
 * with a progress dialog while the write runs. getSelectFileName shows a chooser pre-filled with a
 * timestamped name and keeps that chooser in a field. saveAsInFile then reads the encoding choice
 * from that chooser, so it must be called after getSelectFileName on the same object. saveAsInFile
 * wraps the rows in a TablePrintable and hands it to PrintSupportor.saveToFile. It then shows a
 * progress dialog that a background thread closes once the printable reports it is done, and
 * reports the outcome in a message dialog.
 */
package com.huawei.dc.file.util;

import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.policy.controller.PolicyUtil;
import com.huawei.dc.security.LoginInfo;
import com.beldatra.iview.templates.print.PrintSupportor;
import com.beldatra.iview.templates.print.tools.TablePrintable;

import java.io.File;
import java.util.Vector;

public class SaveAsFileUtil
{
    /**
     * Resource lookup used for the dialog texts in getSelectFileName; the other methods call
     * ResourceManager.getInstance() directly.
     */
    final ResourceManager ORES = ResourceManager.getInstance();

    /**
     * Current progress dialog; initProgressDlg replaces it on each save, and closeProgressDlg
     * disposes it but leaves the reference in place.
     */
    private SimpleProgressDlg m_oGettingDevtProgressDlg = null;

    /** Default instance of this class. */
    private SaveAsFileUtil oSaveAsFileUtil = null;

    /**
     * Chooser from the last getSelectFileName call; saveAsInFile reads the user's encoding from
     * it, so it stays null until a file has been chosen.
     */
    private DCSaveFileChooser oFileChooserDlg = null;

    public SaveAsFileUtil()
    {
        oSaveAsFileUtil = this;
    }

    /**
     * Returns the object it is called on: the constructor already stored this in oSaveAsFileUtil,
     * so for any constructed object the null branch is skipped and no second object is made.
     */
    public SaveAsFileUtil getInstance()
    {
        if ( null == oSaveAsFileUtil )
        {
            oSaveAsFileUtil = new SaveAsFileUtil();
        }
        return oSaveAsFileUtil;
    }

    /**
     * Description : To construct a DCSaveFileChooser for SaveAsOperAdapter.
     * 
     * @param strTitle
     * @return DCSaveFileChooser
     */
    public DCSaveFileChooser getSaveFileChoose(String strTitle)
    {
        // A local chooser, separate from the field of the same name; getSelectFileName stores the
        // result in the field.
        DCSaveFileChooser oFileChooserDlg = null;

        oFileChooserDlg = new DCSaveFileChooser();

        // The default name is the title passed through FileUtil.getFileName with a 14-digit
        // yyyyMMddHHmmss stamp appended, so repeated exports get distinct suggested names down to
        // the second.
        String strTime = PolicyUtil.getTime("yyyyMMddHHmmss");
        oFileChooserDlg.setFileFilter(7);
        oFileChooserDlg.setAcceptAllFileFilterUsed(false);
        oFileChooserDlg.setEncodingEnabled(false);
        strTitle = FileUtil.getFileName(strTitle);
        oFileChooserDlg.setSelectedFile(new File(strTitle + strTime));

        return oFileChooserDlg;

    }

    /**
     * Description : Get file name that need to be save.
     * 
     * @param strTitle
     * @return String
     */
    public String getSelectFileName(String strTitle)
    {
        oFileChooserDlg = getSaveFileChoose(strTitle);
        // Blocks on the main frame until the user approves or cancels; any result other than
        // APPROVE_OPTION returns null.
        int iReturnVal = oFileChooserDlg.showSaveDialog( DCFrameWorkUtil.getMainFrame());
        String strFileName = null;
        if (iReturnVal == DCSaveFileChooser.APPROVE_OPTION)
        {
            strFileName = oFileChooserDlg.getFullFileName();
            
            // Only the all lower-case or all upper-case forms of the four extensions pass. For
            // example, report.csv and REPORT.CSV are accepted, while report.Csv or report.xls
            // shows an error and yields null, which the caller must treat like a cancel.
            if (!strFileName.endsWith(".html")
                    && !strFileName.endsWith(".htm")
                    && !strFileName.endsWith(".txt")
                    && !strFileName.endsWith(".csv")
                    && !strFileName.endsWith(".HTML")
                    && !strFileName.endsWith(".HTM")
                    && !strFileName.endsWith(".TXT")
                    && !strFileName.endsWith(".CSV"))
            {            
                DCOptionPane.showMessageDialog( DCFrameWorkUtil.getMainFrame(), ORES.getResString("SAVE_FILE_TYPE_NOT_SUPP"),ORES.getResString("ERROR_MESSAGE"),DCOptionPane.ERROR_MESSAGE);
                return null;
            }   
            
            return strFileName;
        }
        else
        {
            return strFileName;
        }
    }

    /**
     * Description : Save Vector to File.
     * 
     * @param oDataVct
     * @param strHeaderName
     * @param sTableHearders
     * @param sFileName
     * @return void
     */
    public void saveAsInFile(Vector oDataVct, String strHeaderName,
            String[] sTableHearders, String sFileName)
    {
        // Construct a TablePrintable object
        TablePrintable printable = null;
        String strHeader = strHeaderName;
        // The login user name is passed to the TablePrintable along with the header text.
        LoginInfo loginInfo = DCFrameWorkUtil.getSecurityManager()
                .getLoginInfo();
        String strUserName = loginInfo.getUserName();
        try
        {
            // The row count is taken from the vector itself. Any exception here, including a null
            // vector failing on size(), is caught and shown as SAVE_VECTOR_FAILED, and nothing is
            // written.
            printable = new TablePrintable(strHeader, strUserName, " ",
                    sTableHearders, oDataVct, oDataVct.size(), true);
        }
        catch (Exception ex)
        {
            DCOptionPane.showMessageDialog( DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("SAVE_VECTOR_FAILED"),
                    ResourceManager.getInstance().getResString(
                            "INFO"), DCOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String strFileType = null;
        // Check file type.It can only be txt,html or csv type.
        if ((sFileName.endsWith(".html"))
                || (sFileName.endsWith(".htm"))
                || (sFileName.endsWith(".HTML"))
                || (sFileName.endsWith(".HTM")))
        {
            strFileType = "html";
        }
        else if ((sFileName.endsWith(".csv"))
                || (sFileName.endsWith(".CSV")))
        {
            strFileType = "csv";
        }
        else
        {
            strFileType = "txt";
        }

        // Maps the encoding chosen in the chooser to a charset name through the chooser's key map,
        // and a missing or empty mapping falls back to the system encoding. This needs
        // oFileChooserDlg to have been set by getSelectFileName first.
        String userEncoding = DCSaveFileChooser.ENCODING_KEY_VALUE_MAP.get(oFileChooserDlg.getUserEncoding());
        if (null == userEncoding || userEncoding.length() == 0)
        {
            userEncoding = FileUtil.getSystemEncoding();
        }
        // Save the table to the selected file.
        boolean bSaveSuccess = PrintSupportor.saveToFile(DCFrameWorkUtil.getMainFrame(), 
                sFileName, printable, strFileType, userEncoding);
        // Called after saveToFile returns, so the dialog is only shown if the printable still
        // reports saving or not over at that point.
        showProgressDialog(printable);
        // Report the result of the save
        if (bSaveSuccess)
        {
            // A success message appears only for the state save in one file. A true result with
            // any other state except save unsuccessfully ends without a message.
            if (!printable.getSaveState().equals("save unsuccessfully"))
            {
                if (printable.getSaveState().equals("save in one file"))
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                                    .getInstance().getResString(
                                            "FILE_EXPORT_SUCCESSFULLY"),
                            ResourceManager.getInstance().getResString(
                                    "SUGGESTION"),
                            DCOptionPane.INFORMATION_MESSAGE);
                }
            }
            else
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                                .getInstance().getResString(
                                        "SAVE_FAILURE"),
                        ResourceManager.getInstance().getResString(
                                "ERROR_MESSAGE"),
                        DCOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString(
                                "SAVE_FAILURE"),
                        ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
                        DCOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Description : Display a progress bar after export list button clicked.
     * 
     * @param printable
     * @return void
     */
    private void showProgressDialog(final TablePrintable printable)
    {
        // close already working progress dialog
        closeProgressDlg();

        // Display the progress dialog
        initProgressDlg();
        // Any earlier dialog is disposed and a new one built before this check, so the new dialog
        // exists even when no save is running.
        boolean bSaving = (printable.getSaveState().equals("saving"))
                || (!printable.isOver());
        DCDebugTracer.trace("SaveAsFileUtil#showProgressDialo bSaving:" + bSaving);
        if (bSaving)
        {
            Thread oProgress = new Thread(new Runnable()
            {
                public void run()
                {
                    // The thread polls every 100 ms until the printable reports done, then waits
                    // 400 ms before disposing the dialog. The closing call after the loop also
                    // covers the timeout and an interruption.
                    boolean bSaving = (printable.getSaveState().equals("saving"))
                            || (!printable.isOver());

                    try
                    {
                        // Constant 300 in two places, meaning a maximum processing time of 30 seconds
                        for (int i = 0; i < 300 && bSaving; i++)
                        {
                            Thread.sleep(100);
                            bSaving = (printable.getSaveState().equals("saving"))
                                    || (!printable.isOver());
                            if (!bSaving)
                            {
                                DCDebugTracer.trace("SaveAsFileUtil#showProgressDialo closeProgressDlg In Thread.");
                                Thread.sleep(400);        
                                closeProgressDlg();
                                break;
                            }
                        }                     
                    }
                    catch (InterruptedException e)
                    {
                        DCDebugTracer.trace(e);
                    }

                    // close the progress dialog
                    closeProgressDlg();
                }
            });

            // The thread is started before the dialog is shown so that it can close the dialog
            // once the save finishes.
            oProgress.setName("Export List Progress");
            oProgress.start(); // Start the thread

            if(!m_oGettingDevtProgressDlg.isVisible())
            {
                m_oGettingDevtProgressDlg.setVisible(true);
            }
        }
        // Runs on both paths, so when no save is in progress the new dialog is disposed without
        // ever being shown.
        closeProgressDlg();   
    }

    /**
     * Description : close progress bar dialog.
     * 
     * @return void
     */
    private void closeProgressDlg()
    {
        DCDebugTracer.trace("SaveAsFileUtil#showProgressDialo closeProgressDlg.");
        // Tolerates a null field and can be called more than once; the thread, the end of
        // showProgressDialog and the cancel button may all dispose the same dialog.
        if (null!= m_oGettingDevtProgressDlg)
        {
            m_oGettingDevtProgressDlg.dispose();
        }
    }

    /**
     * Description : init progress dialog.
     * 
     * @return void
     */
    private void initProgressDlg()
    {
        // The anonymous subclass overrides the cancel action, so pressing cancel disposes the
        // dialog held in the field and then runs doCleanUp from SimpleProgressDlg.
        m_oGettingDevtProgressDlg = new SimpleProgressDlg(
                ResourceManager.getInstance().getResString(
                        "EXPORT_LIST_BTN_TOOLTIP"),
                true,
                ResourceManager.getInstance().getResString(
                        "EXPORT_LIST_BTN_TOOLTIP_ING"))
        {
            private static final long serialVersionUID = 1L;

            protected void cancelRollBtnActionPerformed()
            {
                if (null == m_oGettingDevtProgressDlg)
                {
                    return;
                }
                m_oGettingDevtProgressDlg.dispose();
                doCleanUp();
            }
        };

        // Positions the dialog relative to the main frame before it is shown.
        m_oGettingDevtProgressDlg.setLocationRelativeTo( DCFrameWorkUtil.getMainFrame());
    }


}
