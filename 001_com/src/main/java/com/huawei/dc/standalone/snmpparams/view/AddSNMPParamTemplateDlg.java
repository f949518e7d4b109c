/*
 * Modal dialog for entering a new SNMP parameter template for the version currently selected in
 * the parent ShowSNMPParamsDlg. The constructor reads that version once and uses it to choose the
 * dialog sizes. It builds the security panel only for versions other than SNMP_V1 and SNMP_V2,
 * then adds the template panel, the common panel and the OK and Cancel buttons. On OK the panels
 * are validated in order, a SnmpParaInfo is assembled from them and passed to the parent's manager
 * through addSnmpParaInfo. A zero result shows a success message and closes the dialog; any other
 * result is shown as an error and the dialog stays open.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;

import java.awt.Cursor;
import javax.swing.JOptionPane;

/**
 * <pre>
 * Used for the add SNMP pam dialog 
 * </pre>
 * 
 */
public class AddSNMPParamTemplateDlg extends DCModalDialog
{
    private static final long serialVersionUID = 1L;
    /**
     * Looks up localized strings by key for titles, button texts and messages.
     */
    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    private ShowSNMPParamsDlg m_oParentDlg;
    private AddSNMPParamTemplatePanel m_oAddSNMPParamTemplatePanel;
    private AddSNMPSecurityParameterPanel m_oAddSNMPSecurityParameterPanel;
    private AddSNMPCommonParameterPanel m_oAddSNMPCommonParameterPanel;
    /**
     * Fixed for the dialog's lifetime; it decides which panels exist, the title, which panels are
     * validated and which fields are copied into the SnmpParaInfo.
     */
    private int m_iSNMPVersion;
    /**
     * Layout values set in the constructor: common panel height, dialog height and the y position
     * of both buttons; m_iSNMPV3SecurityPam is the security panel's y position and is set only in
     * the SNMPv3 branch.
     */
    private int m_iPanelHeight;
    private int m_iDialogHeight;
    private int m_iButtonPos;
    private int m_iSNMPV3SecurityPam;

    public AddSNMPParamTemplateDlg(ShowSNMPParamsDlg oParentDlg)
    {
        super(oParentDlg);
        m_oParentDlg = oParentDlg;

        // The version must be known before any layout value or panel is created, because every
        // size below depends on it.
        m_iSNMPVersion = m_oParentDlg.getSelectedVersion();
        // 0 = SNMPv1, 1 = SNMPv2, anything else is treated as SNMPv3
        if (SNMPParamConstants.SNMP_V1 == m_iSNMPVersion || SNMPParamConstants.SNMP_V2 == m_iSNMPVersion)
        {
            // Example: the common panel sits at y=50 with height 130, so it ends at 180; the
            // buttons go at 190 inside a 250-pixel dialog.
            m_iPanelHeight = 130;
            m_iDialogHeight = 250;
            m_iButtonPos = 190;
        }
        else
        {
            // Example: the common panel covers y 50 to 150, the security panel 160 to 290, and the
            // buttons sit at 300 inside a 370-pixel dialog.
            m_iPanelHeight = 100;
            m_iDialogHeight = 370;
            m_iButtonPos = 300;
            m_iSNMPV3SecurityPam = 160;

            // Only this branch creates the security panel, so the field stays null for SNMPv1 and
            // SNMPv2; later code reads it only when the version equals SNMP_V3.
            initAddSNMPSecurityParameterPanel();
        }

        // The dialog is sized and switched to a null layout before the panels and buttons are
        // added at their fixed bounds.
        initDialog();
        initAddSNMPParamTemplatePanel();
        initAddSNMPCommonParameterPanel();
        addButtons();
        // F1 help is registered on the content pane here, in addition to the root pane
        // registration in initDialog.
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), getCurrentContext());
    }

    /**
     * 
     * Description :初始化
     */
    private void initDialog()
    {
        // The width is fixed at 580 pixels, matching the 550 to 560 pixel panels plus margins; the
        // height comes from the constructor's version branch.
        setSize(580, m_iDialogHeight);
        if (SNMPParamConstants.SNMP_V1 == m_iSNMPVersion)
        {
            setTitle(getTitleString("SNMPV1_PARAMETER_DIALOG_TITLE"));
        }
        else if (SNMPParamConstants.SNMP_V2 == m_iSNMPVersion)
        {
            setTitle(getTitleString("SNMPV2_PARAMETER_DIALOG_TITLE"));
        }
        else
        {
            setTitle(getTitleString("SNMPV3_PARAMETER_DIALOG_TITLE"));
        }
        setModal(true);
        // With no layout manager, every child appears only where its own setBounds call places it.
        getContentPane().setLayout(null);
        setResizable(false);
        setLocationRelativeTo(m_oParentDlg);
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(), getCurrentContext());
    }

    private void initAddSNMPCommonParameterPanel()
    {
        m_oAddSNMPCommonParameterPanel = new AddSNMPCommonParameterPanel(m_iSNMPVersion);
        m_oAddSNMPCommonParameterPanel.setBounds(10, 50, 550, m_iPanelHeight);
        add(m_oAddSNMPCommonParameterPanel);
    }

    private void initAddSNMPParamTemplatePanel()
    {
        // The true flag makes the panel label its name field as a template name rather than a
        // device name.
        m_oAddSNMPParamTemplatePanel = new AddSNMPParamTemplatePanel(m_iSNMPVersion, true);
        m_oAddSNMPParamTemplatePanel.setBounds(0, 5, 560, 40);
        add(m_oAddSNMPParamTemplatePanel);
    }

    private void initAddSNMPSecurityParameterPanel()
    {
        m_oAddSNMPSecurityParameterPanel = new AddSNMPSecurityParameterPanel();
        m_oAddSNMPSecurityParameterPanel.setBounds(10, m_iSNMPV3SecurityPam, 550, 130);
        add(m_oAddSNMPSecurityParameterPanel);
    }

    @Override
    protected String getCurrentContext()
    {
        return "HELP_TOPIC_SNMP_SETTING";
    }

    @Override
    protected void oKButton_ActionPerformed()
    {
        // Validation stops at the first panel that fails; that panel has already shown its own
        // error message, so nothing more is shown here.
        boolean m_oValidate = validateFields();
        if (!m_oValidate)
        {
            return;
        }
        SnmpParaInfo oParaInfo = getCurrentParaInfo();
        // The manager's integer result is interpreted by handleResult, where zero means success.
        int iResult = m_oParentDlg.getManager().addSnmpParaInfo(oParaInfo);
        handleResult(iResult);
    }

    private boolean validateFields()
    {
        boolean bValidate = true;
        // The template name and version panel is always checked first.
        bValidate = m_oAddSNMPParamTemplatePanel.validateFields();
        if (!bValidate)
        {
            return bValidate;
        }
        // SNMPv1 and SNMPv2 check the common panel, while SNMPv3 checks only the security panel;
        // the common panel's fields are not validated for SNMPv3.
        if (SNMPParamConstants.SNMP_V3 != m_iSNMPVersion)
        {
            bValidate = m_oAddSNMPCommonParameterPanel.validateFields();
            if (!bValidate)
            {
                return bValidate;
            }
        }
        if (SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            bValidate = m_oAddSNMPSecurityParameterPanel.validateFields();
            if (!bValidate)
            {
                return bValidate;
            }
        }

        return bValidate;
    }

    /**
     * 处理结果
     * 
     * @param iResult
     * 
     */
    private void handleResult(int iResult)
    {
        // On success, the message box is shown against the main frame before the dialog is
        // disposed.
        if (0 == (iResult))
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                getTitleString("OPERATION_SUCCESSFUL"),
                getTitleString("INFO"),
                JOptionPane.INFORMATION_MESSAGE);
            closeDialog();
        }
        else
        {
            // The numeric result itself is passed as the message, and the dialog stays open so the
            // user can change the input and press OK again.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                iResult,
                getTitleString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * get dialog title
     * 
     * @param strKey String
     * @return String title String
     */
    private String getTitleString(String strKey)
    {
        return m_oResourceManager.getResString(strKey);
    }

    /**
     * Closes the dialog
     */
    @Override
    protected void closeDialog()
    {
        // The cursor is reset to the default before the dialog is disposed.
        DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
        dispose();
    }

    /**
     * 
     * Description : get SnmpParaInfo
     * 
     * @return SnmpParaInfo
     */
    private SnmpParaInfo getCurrentParaInfo()
    {
        SnmpParaInfo oParaInformation = new SnmpParaInfo();
        oParaInformation.setTemplate(m_oAddSNMPParamTemplatePanel.getTemplateName());
        oParaInformation.setVersion(m_oAddSNMPParamTemplatePanel.getVersion());
        // The enum is set from the version the dialog was opened with, while the version text
        // comes from the panel's combo box.
        oParaInformation.setSnmpEnum(m_iSNMPVersion);
        // Retries, timeout, port and poll interval are copied for every version.
        oParaInformation.setRetries(m_oAddSNMPCommonParameterPanel.getRetries());
        oParaInformation.setTimeOut(m_oAddSNMPCommonParameterPanel.getTimeOutIntervals());
        oParaInformation.setDevPort(m_oAddSNMPCommonParameterPanel.getDevicePort());
        oParaInformation.setPollInterval(m_oAddSNMPCommonParameterPanel.getPollIntervals());
        if (SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            // Security settings are copied only for SNMPv3, with the two passwords passed with
            // false as the setters' second argument.
            oParaInformation.setUserName(m_oAddSNMPSecurityParameterPanel.getDeviceUser());
            oParaInformation.setContextName(m_oAddSNMPSecurityParameterPanel.getContextName());
            oParaInformation.setDataEncryptionType(m_oAddSNMPSecurityParameterPanel.getDataEncryption());
            oParaInformation.setContextId(m_oAddSNMPSecurityParameterPanel.getContextEngineID());
            oParaInformation.setAuthenticationType(m_oAddSNMPSecurityParameterPanel.getAuthentication());
            oParaInformation.setAuthenticationPasswd(m_oAddSNMPSecurityParameterPanel.getAuthPassword(), false);
            oParaInformation.setEncrypPasswd(m_oAddSNMPSecurityParameterPanel.getEncryPassword(), false);
        }

        if (SNMPParamConstants.SNMP_V3 != m_iSNMPVersion)
        {
            // Read and write communities are copied only for versions other than SNMPv3.
            oParaInformation.setGetCommunity(m_oAddSNMPCommonParameterPanel.getGetCommunity(), false);
            oParaInformation.setSetCommunity(m_oAddSNMPCommonParameterPanel.getSetCommunity(), false);
        }
        return oParaInformation;
    }

    /**
     * add buttons
     */
    private void addButtons()
    {
        // Both buttons are inherited fields from DCModalDialog; this dialog only positions them,
        // labels them and adds them to the content pane.
        initCancelButton();
        initOkButton();
    }

    private void initOkButton()
    {
        // OK sits at x 395 and Cancel at 480, both 80 pixels wide, leaving a 5-pixel gap at the
        // version-dependent y.
        m_oOKBtn.setBounds(395, m_iButtonPos, 80, 20);
        m_oOKBtn.setFocusable(true);
        m_oOKBtn.setText(getTitleString("OK_BTN"));
        getContentPane().add(m_oOKBtn);
    }

    private void initCancelButton()
    {
        m_oCancelBtn.setBounds(480, m_iButtonPos, 80, 20);
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setText(getTitleString("CANCEL_BTN"));
        getContentPane().add(m_oCancelBtn);
    }
}
