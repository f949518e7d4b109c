package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.sam.view.SAMFilesProgressDlg;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * <p>
 * Title: SaveBackupFilesProgressDlg.java
 * </p>
 * <p>
 * Description: Shows progress of SAM data backup.
 * </p>
 */
public class SaveBackupFilesProgressDlg extends SAMFilesProgressDlg
{
    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Cancelled clicked.
     */
    private boolean m_bCancelClicked = false;
    
    /**
     * Label showing the number of files.
     */
    private JLabel m_infoLbl;
    
    /**
     * Message pattern for the number of files.
     */
    private String m_strInfo = ResourceManager.getInstance().getResString(
            "SAVING_BACKUP_FILE");
    
    /**
     * Constructor.
     */
    public SaveBackupFilesProgressDlg()
    {
        // Field initializers run before this body, so m_strInfo is already loaded here.
        setSize(500, 130);
        m_infoLbl = new JLabel(MessageFormat.format(m_strInfo, "0"));
        // These constraints apply only if the content pane uses GridBagLayout: row 0, four columns
        // wide, anchored west.
        getContentPane().add(
                m_infoLbl,
                new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(10, 12, 5, 0), 0, 0));
    }
    
    /**
     * This method sets the dialog title.
     * 
     * @param strTitle String
     */
    public void setDialogTitle(String strTitle)
    {
        this.setTitle(strTitle);
    }
    
    /**
     * This method is used to close the operation.
     */
    public void closeOperation()
    {
        // Set before dispose so a caller can still read getisCancelButtonClicked after the dialog
        // is gone. Only this method sets it.
        m_bCancelClicked = true;
        setProgress(100);
        this.dispose();
    }
    
    /**
     * This method sets the progress bar's progress value.
     * 
     * @param iProgress int
     */
    public void setProgress(int iProgress)
    {
        JProgressBar oProgressBar = super.getProgressBar();
        // The default progress bar model clamps values outside its range.
        oProgressBar.setValue(iProgress);
        oProgressBar.repaint();
    }
    
    /**
     * This method updates the count for number of files.
     *
     * @param iFileCount int
     */
    public void setFileCount(int iFileCount)
    {
        // String.valueOf stops MessageFormat from grouping digits, so 1234 shows as 1234, not
        // 1,234.
        m_infoLbl.setText(MessageFormat.format(m_strInfo, String.valueOf(iFileCount)));
    }
    
    /**
     * This method gets the cancel button clicked status.
     * 
     * @return boolean
     */
    public boolean getisCancelButtonClicked()
    {
        return m_bCancelClicked;
    }
    
}
