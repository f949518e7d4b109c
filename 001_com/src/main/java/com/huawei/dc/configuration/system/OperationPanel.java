/*
 * Panel on the system settings dialog for choosing a purge mode and, for automatic modes, how many
 * backup copies to keep. The constructor uses the given PurgeInfo or, when it is null, loads one
 * from a new SystemManager. It then builds a null-layout panel with a combo box of modes and a
 * bounded spinner. Changing either control enables the owning dialog's Apply button. The spinner
 * and its label are shown only while an automatic mode is selected. setPurgeInfo validates the
 * count, writes the choices into the same PurgeInfo, saves it and reports the result code;
 * disposePanel then drops every reference.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

/**
 * This panel shows server cleanup option values.
 */

public class OperationPanel extends JPanel
{
    private static final   long  serialVersionUID = 1L;
    /**
     * When false, a successful save shows no dialog; error dialogs are still shown.
     */
    private boolean m_bShowConfirmation = true;
    private JPanel          m_oPurgePanel;//Purge panel.
    private ComboBoxWithToolTip m_oPurgeModeComboBox;//Purge mode combo box.
    private SystemSettingDlg m_oSystemSettingDlg;
    /**
     * Same object the caller passed in, if any; setPurgeInfo mutates it before saving, so the
     * caller's reference sees the new mode and count.
     */
    private PurgeInfo          m_oPurgeModeInfo;
    private Spinner m_oSaveTimes = null;//Number of backup copies field.
    /**
     * Model behind m_oSaveTimes; validatePurgeInfo and setPurgeInfo read the backup count from its
     * value.
     */
    private NumericSpinnerModel m_oSpinmodel = null;
    private ISystemManager m_oSystemMgr ;
    private ResourceManager m_oRes = ResourceManager.getInstance();
    private JLabel m_oNoOfBackupFilesLabel;

    public OperationPanel(SystemSettingDlg oSystemSettingDlg, PurgeInfo purgeInfo)
    {

        this.m_oSystemSettingDlg = oSystemSettingDlg;
        initializeSystemManager();
        // m_oSystemMgr must exist before this check, which is why initializeSystemManager runs
        // first.
        if (null == purgeInfo)
        {
            m_oPurgeModeInfo = m_oSystemMgr.getPurgeInfo();
        }
        else
        {
            m_oPurgeModeInfo = purgeInfo;
        }
        jbinit();
    }

    private void initializeSystemManager() 
    {
        m_oSystemMgr  = new SystemManager();
    }

    private void jbinit()
    {
        setLayout(null);
        m_oPurgePanel = new JPanel(null);
        Border ConfigureProtocolBorder = BorderFactory.createTitledBorder(m_oRes.getResString("CONFIGURE_PURGE_MODE"));
        m_oPurgePanel.setBorder(ConfigureProtocolBorder);
        m_oPurgePanel.setBounds(10, 10, 525, 160);
        
        // Must come before the setBounds call below, which uses the spinner it creates.
        initBackupJSpinner();
        
        m_oSaveTimes.setBounds(220, 120, 120, 20);
        // The items are the PurgeMode objects themselves, and every reader casts the selection
        // back to PurgeMode.
        m_oPurgeModeComboBox = new ComboBoxWithToolTip(m_oPurgeModeInfo.getPurgeModeList().toArray());
        m_oPurgeModeComboBox.setName("SystemSetting_OperationPanel_m_oPurgeModeComboBox");
        m_oPurgeModeComboBox.setSelectedItem(m_oPurgeModeInfo.getSelectedPurgeMode());
        m_oPurgeModeComboBox.setBounds(220, 90, 120, 20);
        JLabel oNoteLabel = new JLabel();
        oNoteLabel.setText(m_oRes.getResString("PURGE_MODE_NOTE_LABEL"));
        oNoteLabel.setBounds(10, 10, 500, 80);
        JLabel oPurgeModeLabel = new JLabel();
        oPurgeModeLabel.setText(m_oRes.getResString("PURGE_MODE"));
        oPurgeModeLabel.setBounds(20, 90, 180, 20);
        m_oNoOfBackupFilesLabel = new JLabel();
        m_oNoOfBackupFilesLabel.setText(m_oRes.getResString("NO_OF_BACKUPS"));
        m_oNoOfBackupFilesLabel.setBounds(20, 120, 180, 20);
        
        m_oPurgePanel.add(m_oSaveTimes);
        m_oPurgePanel.add(m_oPurgeModeComboBox);
        m_oPurgePanel.add(oPurgeModeLabel);
        m_oPurgePanel.add(m_oNoOfBackupFilesLabel);
        m_oPurgePanel.add(oNoteLabel);

        add(m_oPurgePanel);
        // Added after setSelectedItem above, so setting the initial selection does not enable
        // Apply.
        m_oPurgeModeComboBox.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent oEvent)
            {
                purgeModeComboBoxChanged();
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
        // Called once directly so the spinner's visibility matches the initial mode, since no
        // listener saw that selection.
        purgeModeComboBoxChanged();
    }

    /**
     * This method will be invoked when purge mode combo box is changed.
     */
    private void purgeModeComboBoxChanged()
    {
        PurgeMode oPurgeMode = (PurgeMode)m_oPurgeModeComboBox.getSelectedItem();
        if(!oPurgeMode.isAutomaticMode())
        {
            m_oNoOfBackupFilesLabel.setVisible(false);
            m_oSaveTimes.setVisible(false);
        }
        else
        {
            m_oNoOfBackupFilesLabel.setVisible(true);
            m_oSaveTimes.setVisible(true);
        }
    }

    public void setShowConfirmation(boolean bval)
    {
        m_bShowConfirmation = bval;
    }
    
    
    /**
     * Validates and saves the purge settings.
     * The success message is shown only if confirmation is enabled.
     *
     */
    public boolean setPurgeInfo()
    {
        // On validation failure this returns false before anything in m_oPurgeModeInfo changes.
        boolean bIsSuccess = validatePurgeInfo();
        if(!bIsSuccess)
        {
            return false;
        }
        try
        {
            PurgeMode oPurgeMode = (PurgeMode)m_oPurgeModeComboBox.getSelectedItem();
            m_oPurgeModeInfo.setSelectedPurgeMode(oPurgeMode);
            // Only automatic modes store the spinner value; for other modes the count already in
            // the info is left unchanged.
            if(oPurgeMode.isAutomaticMode())
            {
                m_oPurgeModeInfo.setNumOfBackupCopies((Integer)m_oSpinmodel.getValue());
            }
            // The result code is handed to displayMessageResult; the returned boolean reflects
            // only validation and exceptions.
            int iErrorCode = m_oSystemMgr.setPurgeInfo(m_oPurgeModeInfo);
            displayMessageResult(iErrorCode);
        }
        catch (DCException oDCException)
        {
            // Shows the exception's own text, unlike the code-based dialogs used elsewhere.
            showMessageDialog(oDCException.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                              JOptionPane.ERROR_MESSAGE);
            DCDebugTracer.trace("DC::OperationPanel::setPurgeInfo()::throw exception::"+oDCException.getMessage());
            bIsSuccess = false;
        }
        return bIsSuccess;
    }
    
    /**
 * Validates purge info.
 * @return valid or not.
 */
private boolean validatePurgeInfo() 
{
    PurgeMode oPurgeMode = (PurgeMode) m_oPurgeModeComboBox.getSelectedItem();
    if (!oPurgeMode.isAutomaticMode()) {
        return true;/*no need to validate*/
    }
    // A non-Integer value fails. Otherwise the count must lie within the info's inclusive range;
    // for a range of 1 to 10, 3 passes and 11 does not.
    boolean bIsValid = false;
    Object oSelectedValue = m_oSpinmodel.getValue();
    if (oSelectedValue instanceof Integer) {
        int iCurrValue = ((Integer) oSelectedValue).intValue();
        int iMaxCount = m_oPurgeModeInfo.getMaximumBackupTimes();
        int iMinCount = m_oPurgeModeInfo.getMinimumBackupTimes();
        if (iCurrValue >= iMinCount && iCurrValue <= iMaxCount) {
            bIsValid = true;
        }
    }
    if (!bIsValid) {
        showMessageDialog(ResourceManager.getInstance().getResString(
                "INVALID_PURGE_VALUE_ERROR"), ResourceManager.getInstance().getResString(
                "ERROR"), JOptionPane.ERROR_MESSAGE);
        m_oSaveTimes.requestFocus();
        m_oSaveTimes.setFocusable(true);
    }

    return bIsValid;
}

    
    /**
     * Displays the result of saving the purge settings.
     * @param iErrorCode.
     */
    private void displayMessageResult(int iErrorCode)
    {
        // Code 0 is treated as success and, when confirmation is on, is itself passed as the
        // message code; any other code is shown as an error.
        if(iErrorCode == 0)
        {
            //show confirmation if needed.
        if(m_bShowConfirmation)
        {
                //show success message.
                showMessageDialog(0, ResourceManager.getInstance().getResString("INFO"),
                                  JOptionPane.INFORMATION_MESSAGE);
        }
        }
        else
        {
            //display failure/error message.
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("ERROR")
                                  ,JOptionPane.ERROR_MESSAGE);
        }
    }
    /**
     * Shows an error or success message.
     * @param iErrorCode
     * @param strErrorType
     * @param iMsgType
     */
    protected void showMessageDialog(int iErrorCode, String strErrorType, int iMsgType)
    {
        // Both overloads parent the message on m_oSystemSettingDlg; after disposePanel clears it,
        // they pass a null parent.
        DCOptionPane.showMessageDialog(m_oSystemSettingDlg, iErrorCode, strErrorType, iMsgType);
    }

    protected void showMessageDialog(String strMsg, String strErrorType, int iMsgType)
    {
        DCOptionPane.showMessageDialog(m_oSystemSettingDlg, strMsg, strErrorType, iMsgType);
    }
    /**
     * Clamps the stored values before building the model. The maximum is raised to the minimum
     * when smaller, then the current count is clamped into that range. Example: min 2, max 1,
     * current 0 gives max 2 and current 2. The step is 1.
     */
    private void initBackupJSpinner()
    {
        int iMaxCount = m_oPurgeModeInfo.getMaximumBackupTimes();
        int iMinCount = m_oPurgeModeInfo.getMinimumBackupTimes();
        int iCurValue = m_oPurgeModeInfo.getNumOfBackupCopies();
        if(iMaxCount < iMinCount)
        {
            iMaxCount = iMinCount;
        }
        if(iCurValue < iMinCount)
        {
            iCurValue = iMinCount;
        }
        if(iCurValue > iMaxCount)
        {
            iCurValue = iMaxCount;
        }
        m_oSpinmodel = new NumericSpinnerModel(iCurValue, iMinCount, iMaxCount, 1);
        // Anonymous subclass that enables Apply on every spinner change, then defers to the normal
        // handling.
        m_oSaveTimes = new Spinner(m_oSpinmodel)
        {
            private static final long serialVersionUID = 4978931810820716272L;

            @Override
            public void stateChanged(ChangeEvent oEvent)
            {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
                super.stateChanged(oEvent);
            }
        };
        m_oSaveTimes.setName("SystemSetting_OperationPanel_m_oSaveTimes");
        // The tooltip shows the range as min-max, for example "1-10"; 5 is only the buffer's
        // initial capacity.
        StringBuffer strToolTipText = new StringBuffer(5);
        strToolTipText.append(iMinCount);
        strToolTipText.append('-');
        strToolTipText.append(iMaxCount);
        m_oSaveTimes.setToolTipText(strToolTipText.toString());
    }

    /**
     * Nulls every field, so a later setPurgeInfo call or a listener firing would throw
     * NullPointerException; call it only once the panel is no longer used.
     */
    public void disposePanel()
    {
        m_oPurgeModeInfo = null;
        m_oPurgePanel = null;
        m_oPurgeModeComboBox = null;
        m_oSystemSettingDlg = null;
        m_oSaveTimes = null;
        m_oSpinmodel = null;
        m_oSystemMgr = null;
        m_oRes = null;
        m_oNoOfBackupFilesLabel = null;
    }
}
