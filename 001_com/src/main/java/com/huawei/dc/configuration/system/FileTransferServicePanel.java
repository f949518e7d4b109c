/*
 * Builds the file transfer settings page of the system settings dialog: a root directory field,
 * user name, password and port fields for FTP and SFTP, and test buttons for FTP, SFTP and TFTP.
 * The constructor picks an FTSInfo (the given one, or one fetched from a new SystemManager),
 * builds the child panels, then copies the stored values into the fields. Every edit to a field or
 * spinner calls setApplyButtonEnable(true) on the owning SystemSettingDlg. The test buttons send a
 * ProtocolConfigInfo and the current root path text to testProtocolSetting and report the returned
 * code. setFTSInfo validates the root path, writes every field back into the same FTSInfo and
 * saves it, and disposePanel clears all references.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.u2000.framework.help.HelpLabel;
import com.beldatra.imap12.util.InmLengthLimitTextField;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * @see FileTransferServicePanel This class User can view configured details of
 *      FileTransferService i-e Root path, FTP,SFTP and TFTP details
 */

public class FileTransferServicePanel extends JPanel {

    /**
     * Will take care of serialVersion
     */
    private static final long serialVersionUID = 2014960019916621390L;

    /**
     * setFTSInfo rejects a root path whose length is 101 or more after trimming and after one
     * trailing separator is removed, so the longest accepted path has 100 characters.
     */
    private static final int MAXIMUM_DIR_LENGTH = 101;

    /**
     * Only the success dialog of setFTSInfo depends on this flag; validation and save errors are
     * shown whatever its value.
     */
    private boolean m_bShowConfirmation = true;

    /**
     * Both user name fields are built with USER_NAME_LENGTH and both password fields with 40; each
     * field is filled by setDefaultUserNamePassword and read back by setFTSInfo and the test
     * handlers.
     */
    private InmLengthLimitTextField m_oFTPUserNameTextField = null;

    private U2kPasswordFiled m_oFTPPasswordField = null;

    private InmLengthLimitTextField m_oSFTPUserNameTextField = null;

    private U2kPasswordFiled m_oSFTPPasswordField = null;

    /**
     * The owning dialog: each edit listener and both spinners call its setApplyButtonEnable(true),
     * and both showMessageDialog overloads use it as the parent of their dialogs.
     */
    private SystemSettingDlg m_oSystemSettingDlg;

    /**
     * The root path field: its raw text goes to every protocol test and to getFTSRootPath, and its
     * trimmed text is validated and saved by setFTSInfo.
     */
    private DirTextField m_oRootPath = null;

    private JButton m_oTestFTPBtn = null;

    /**
     * This label is placed on the directory panel only when DCFrameWorkUtil.isHelpIDFormSA()
     * returns false.
     */
    private HelpLabel pathhelpLable = null;
    /**
     * This button is used for Test SFTP connectivity
     */
    private JButton m_oTestSFTPButton = null;

    /**
     * Created in the constructor; it supplies the stored FTSInfo when none is passed in, runs the
     * protocol tests and saves the settings.
     */
    private ISystemManager m_oSystemManager;

    private JButton m_oTestTFTPButton = null;

    /**
     * SFTP port spinner and its model; the spinner is an anonymous subclass that enables Apply on
     * every state change.
     */
    private Spinner m_oPortNoSpin = null;
    private NumericSpinnerModel m_oSpinmodel = null;

    /**
     * FTP port spinner and its model, built the same way as the SFTP pair but inside the FTP
     * panel.
     */
    private Spinner m_oPortNoSpinForFTP = null;
    private NumericSpinnerModel m_oSpinmodelForFTP = null;

    public static final char FTP_BUTTON_MNEMONIC = 'F';

    public static final char SFTP_BUTTON_MNEMONIC = 'S';

    public static final char TFTP_BUTTON_MNEMONIC = 'T';

    public static final int USER_NAME_LENGTH = 20;

    /**
     * Read once to fill the fields and written back member by member in setFTSInfo; when the
     * caller passes an FTSInfo, this is that same object, so the caller sees every value
     * setFTSInfo writes, even if the save then fails.
     */
    private FTSInfo m_oFTSInfo = null;

    /**
     * Constructor of @see FileTransferServicePanel
     * 
     * @param oSystemSettingDlg SystemSettingDlg
     * @param ftpInfo FTSInfo; if null, it is fetched from the system manager
     */
    public FileTransferServicePanel(SystemSettingDlg oSystemSettingDlg, FTSInfo ftpInfo) {
        // A null layout manager means every child, here and in the sub panels, is placed only by
        // its setBounds call.
        super(null);
        m_oSystemManager = new SystemManager();
        // A null argument makes the panel read the current settings from the system manager before
        // any field is built.
        if (null == ftpInfo) {
            m_oFTSInfo = m_oSystemManager.getFTSInfo();
        } else {
            m_oFTSInfo = ftpInfo;
        }
        m_oSystemSettingDlg = oSystemSettingDlg;
        // Must run last: the panel builders read m_oFTSInfo at once, so it has to be assigned
        // first.
        jbinit();
    }

    /**
     * This method is used to create all controls and set default values
     */
    private void jbinit() {

        // Both builders must run before setDefaultUserNamePassword, which writes into the fields
        // they create; calling it earlier would throw NullPointerException.
        JPanel oDirSettingInfoPanel = createDirSettingInfoPanel();

        JPanel oConfigureProtocol = createConfigureFTPProtocolPanel();

        // Set default values
        setDefaultUserNamePassword();

        // The two panels are stacked by fixed bounds, the directory panel at y 6 to 69 and the
        // protocol panel at y 73 to 358.
        this.add(oDirSettingInfoPanel);
        this.add(oConfigureProtocol);
    }

    /**
     * Creates a panel which is used to show labels and text fields of Root path.
     * 
     * @return oDirSettingInfoPanel- contains the reference of @see JPanel
     * 
     */
    private JPanel createDirSettingInfoPanel() {
        JPanel oDirSettingInfoPanel = new JPanel(null);

        JLabel oDirectortyInServer = new JLabel();

        m_oRootPath = new DirTextField();
        m_oRootPath.setRootDir(true);
        // Both the value and the visible text of the path field start from the stored root
        // directory.
        m_oRootPath.setTextValue(m_oFTSInfo.getRootDirectory());
        m_oRootPath.setText(m_oFTSInfo.getRootDirectory());
        m_oRootPath.setToolTipText(ResourceManager.getInstance().getResString("ROOT_CANNOT_HAVE_SPECIAL_CHARACTERS"));
        oDirectortyInServer.setText(getLocalisedString("DIRECTORY_IN_SERVER"));

        oDirectortyInServer.setBounds(10, 24, 200, 22);
        m_oRootPath.setBounds(230, 27, 120, 22);
        
        
        // The help topic ID is read from the "helpmapfile" resource rather than the default
        // resource bundle.
        String strpathHelpID = ResourceManager.getInstance().
        		getResString( "HELP_TOPIC_DIRECTORY_SETTING", "helpmapfile");
        pathhelpLable = new HelpLabel("",strpathHelpID);
        pathhelpLable.setBounds( 356, 27, 20,21);
        
        pathhelpLable.setIcon( ResourceManager.getInstance().getImage("help1.png") );
        // When the help ID comes through isHelpIDFormSA the label is built but never added, so it
        // stays invisible.
        if(!DCFrameWorkUtil.isHelpIDFormSA())
        {
        	oDirSettingInfoPanel.add(pathhelpLable);
        }
       
        Border oTitledBorder = BorderFactory.createTitledBorder(getLocalisedString("DIRECTORY_SETTING"));

        // Has to follow the creation of m_oRootPath above, because the listener is attached
        // directly to that field.
        registerRootPathActionLister();
        oDirSettingInfoPanel.setBorder(oTitledBorder);
        oDirSettingInfoPanel.setBounds(10, 6, 525, 63);

        oDirSettingInfoPanel.add(oDirectortyInServer);
        oDirSettingInfoPanel.add(m_oRootPath);
        return oDirSettingInfoPanel;
    }

    /**
     * Creates a panel which is used to show labels and text fields of FTP, SFTP
     * and TFTP details.
     * 
     * @return oConfigureFTSPanel- contains the reference of @see JPanel
     * 
     */
    private JPanel createConfigureFTPProtocolPanel() {
        // The returned panel holds the FTP, SFTP and TFTP sub panels stacked by their own bounds
        // at y 20, 117 and 218.
        JPanel oConfigureFTSPanel = new JPanel(null);

        Border oConfigureFTSPanelBorder = BorderFactory.createTitledBorder(
                getLocalisedString("FILE_TRANSFER_SERVICE_CONFIGURATION"));
        oConfigureFTSPanel.setBorder(oConfigureFTSPanelBorder);
        oConfigureFTSPanel.setBounds(10, 73, 525, 285);

        JPanel oConfigureFTPPanel = createConfigureFTPPanel();

        JPanel oConfigureSFTPPanel = createConfigureSFTPPanel();

        JPanel oConfigureTFTPPanel = createConfigureTFTPPanel();

        oConfigureFTSPanel.add(oConfigureFTPPanel);
        oConfigureFTSPanel.add(oConfigureSFTPPanel);
        oConfigureFTSPanel.add(oConfigureTFTPPanel);

        JPanel oConfigureProtcolPanel = new JPanel(null);

        Border ConfigureProtocolBorder = BorderFactory.createTitledBorder(getLocalisedString("CONFIGURE_FTP"));
        oConfigureProtcolPanel.setBorder(ConfigureProtocolBorder);
        oConfigureProtcolPanel.setBounds(10, 120, 500, 120);
        oConfigureProtcolPanel.add(oConfigureFTSPanel);

        return oConfigureFTSPanel;
    }

    /**
     * Creates a panel which is used to show labels and text fields of TFTP
     * details.
     * 
     * @return oConfigureTFTPPanel- contains the reference of @see JPanel
     * 
     */

    private JPanel createConfigureTFTPPanel() {
        // The TFTP panel has no input fields; its test sends only the protocol type and the root
        // path.
        JPanel oConfigureTFTPPanel = new JPanel(null);

        Border oConfigureTFTPPanelBorder = BorderFactory.createTitledBorder(getLocalisedString("CONFIGURE_TFTP"));
        oConfigureTFTPPanel.setBorder(oConfigureTFTPPanelBorder);

        oConfigureTFTPPanel.setBounds(15, 218, 492, 55);
        JLabel oNoConfForTFTP = new JLabel(getLocalisedString("NO_CONF_FOR_TFTP"));
        oNoConfForTFTP.setBounds(10, 20, 250, 20);

        m_oTestTFTPButton = new JButton(getLocalisedString("TEST_TFTP"));
        m_oTestTFTPButton.setName("SystemSetting_FileTransferServicePanel_m_oTestTFTPButton");
        m_oTestTFTPButton.setMnemonic(TFTP_BUTTON_MNEMONIC);
        m_oTestTFTPButton.setBounds(370, 20, 100, 20);
        registerTFTPButtonActionListener();

        oConfigureTFTPPanel.add(m_oTestTFTPButton);
        oConfigureTFTPPanel.add(oNoConfForTFTP);

        return oConfigureTFTPPanel;
    }

    /**
     * Creates a panel which is used to show labels and text fields of SFTP
     * details.
     * 
     * @return oConfigureSFTPPanel- contains the reference of @see JPanel
     * 
     */
    private JPanel createConfigureSFTPPanel() {

        JPanel oConfigureSFTPPanel = new JPanel(null);

        Border oConfigureSFTPPanelBorder = BorderFactory.createTitledBorder(getLocalisedString("CONFIGURE_SFTP"));
        oConfigureSFTPPanel.setBorder(oConfigureSFTPPanelBorder);

        // Placed directly below the FTP panel, which spans y 20 to 113 inside the same parent.
        oConfigureSFTPPanel.setBounds(15, 117, 492, 93);

        JLabel oSFTPUserNameLabel = new JLabel(getLocalisedString("FTP_USER_NAME"));
        oSFTPUserNameLabel.setBounds(10, 25, 100, 20);

        JLabel oSFTPPortNumberLabel = new JLabel(getLocalisedString("SFTP_PORT_NUMBER"));
        oSFTPPortNumberLabel.setBounds(280, 25, 100, 20);

        m_oSFTPUserNameTextField = new InmLengthLimitTextField(USER_NAME_LENGTH);
        m_oSFTPUserNameTextField.setName("SystemSetting_FileTransferServicePanel_m_oSFTPUserNameTextField");
        m_oSFTPUserNameTextField.setBounds(115, 25, 130, 20);

        JLabel oSFTPpasswordLabel = new JLabel(getLocalisedString("PASSWORD"));
        oSFTPpasswordLabel.setBounds(10, 55, 100, 20);

        m_oSFTPPasswordField = new U2kPasswordFiled(40);
        m_oSFTPPasswordField.setName("SystemSetting_FileTransferServicePanel_m_oSFTPPasswordField");
        m_oSFTPPasswordField.setBounds(115, 55, 130, 20);

        // The listener registrations come after the fields are created because they call methods
        // on those fields directly.
        registerSftpUserNameActionListener();

        registerSftpPasswordActionListener();

        m_oTestSFTPButton = new JButton(getLocalisedString("TEST_SFTP"));
        m_oTestSFTPButton.setName("SystemSetting_FileTransferServicePanel_m_oTestSFTPButton");
        m_oTestSFTPButton.setBounds(370, 55, 100, 20);
        m_oTestSFTPButton.setMnemonic(SFTP_BUTTON_MNEMONIC);
        registerSFTPButtonActionListener();

        oConfigureSFTPPanel.add(oSFTPUserNameLabel);
        oConfigureSFTPPanel.add(oSFTPPortNumberLabel);
        oConfigureSFTPPanel.add(m_oSFTPUserNameTextField);
        oConfigureSFTPPanel.add(oSFTPpasswordLabel);
        oConfigureSFTPPanel.add(m_oSFTPPasswordField);
        oConfigureSFTPPanel.add(m_oTestSFTPButton);

        // The model is built with 22, 0, 65535 and 1, matching the 0-65535 range shown in the
        // tooltip; setDefaultUserNamePassword later replaces the value with the stored SFTP port.
        m_oSpinmodel = new NumericSpinnerModel(22, 0, 65535, 1);
        // Overriding stateChanged makes any change of the spinner value mark the settings as
        // edited before the base class handles the event.
        m_oPortNoSpin = new Spinner(m_oSpinmodel) {
            private static final long serialVersionUID = -5385634374042992762L;

            /*
             * (non-Javadoc)
             * 
             * @see com.beldatra.iview.templates.spinbox.Spinner#stateChanged(javax
             * .swing.event.ChangeEvent)
             */
            public void stateChanged(ChangeEvent oEvent) {
                // Apply is enabled before the base class runs, so it is switched on even if the
                // base handling ends in an exception.
                m_oSystemSettingDlg.setApplyButtonEnable(true);
                super.stateChanged(oEvent);
            }

        };
        m_oPortNoSpin.setName("SystemSetting_FileTransferServicePanel_m_oPortNoSpin");
        m_oPortNoSpin.setBounds(370, 25, 100, 20);
        m_oPortNoSpin.setToolTipText("0-65535");
        oConfigureSFTPPanel.add(m_oPortNoSpin);

        return oConfigureSFTPPanel;

    }

    /**
     * Creates a panel which is used to show labels and text fields of FTP
     * details.
     * 
     * @return oConfigureFTPPanel- contains the reference of @see JPanel
     * 
     */
    private JPanel createConfigureFTPPanel() {
        JPanel oConfigureFTPPanel = new JPanel(null);

        Border oConfigureFTPPanelBorder = BorderFactory.createTitledBorder(getLocalisedString("CONFIGURE_FTP"));
        oConfigureFTPPanel.setBorder(oConfigureFTPPanelBorder);
        oConfigureFTPPanel.setBounds(15, 20, 492, 93);

        JLabel oFTPUserNameLabel = new JLabel(getLocalisedString("FTP_USER_NAME"));
        oFTPUserNameLabel.setBounds(10, 25, 100, 20);

        JLabel oFTPPortNumberLabel = new JLabel(getLocalisedString("SFTP_PORT_NUMBER"));
        oFTPPortNumberLabel.setBounds(280, 25, 100, 20);

        m_oFTPUserNameTextField = new InmLengthLimitTextField(USER_NAME_LENGTH);
        m_oFTPUserNameTextField.setName("SystemSetting_FileTransferServicePanel_m_oFTPUserNameTextField");
        m_oFTPUserNameTextField.setBounds(115, 25, 130, 20);

        JLabel oFTPpasswordLabel = new JLabel(getLocalisedString("PASSWORD"));
        oFTPpasswordLabel.setBounds(10, 55, 100, 20);

        m_oFTPPasswordField = new U2kPasswordFiled(40);
        m_oFTPPasswordField.setName("SystemSetting_FileTransferServicePanel_m_oFTPPasswordField");
        m_oFTPPasswordField.setBounds(115, 55, 130, 20);

        m_oTestFTPBtn = new JButton();
        m_oTestFTPBtn.setName("SystemSetting_FileTransferServicePanel_m_oTestFTPBtn");
        m_oTestFTPBtn.setText(getLocalisedString("TEST_FTP"));
        m_oTestFTPBtn.setMnemonic(FTP_BUTTON_MNEMONIC);
        m_oTestFTPBtn.setBounds(370, 55, 100, 20);

        registerFTPButtonActionListener();

        registerFtpUserNameActionListener();

        registerFtpPasswordActionListener();

        oConfigureFTPPanel.add(oFTPUserNameLabel);
        oConfigureFTPPanel.add(oFTPPortNumberLabel);
        oConfigureFTPPanel.add(m_oFTPUserNameTextField);
        oConfigureFTPPanel.add(oFTPpasswordLabel);
        oConfigureFTPPanel.add(m_oFTPPasswordField);
        oConfigureFTPPanel.add(m_oTestFTPBtn);

        // Same construction as the SFTP spinner; the stored FTP port replaces the starting value
        // when the fields are filled.
        m_oSpinmodelForFTP = new NumericSpinnerModel(22, 0, 65535, 1);
        m_oPortNoSpinForFTP = new Spinner(m_oSpinmodelForFTP) {

            private static final long serialVersionUID = -7189968229203239337L;

            /*
             * (non-Javadoc)
             * 
             * @see com.beldatra.iview.templates.spinbox.Spinner#stateChanged(javax
             * .swing.event.ChangeEvent)
             */
            public void stateChanged(ChangeEvent oEvent) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
                super.stateChanged(oEvent);
            }

        };
        m_oPortNoSpinForFTP.setName("SystemSetting_FileTransferServicePanel_m_oPortNoSpinForFTP");
        m_oPortNoSpinForFTP.setBounds(370, 25, 100, 20);
        m_oPortNoSpinForFTP.setToolTipText("0-65535");
        oConfigureFTPPanel.add(m_oPortNoSpinForFTP);
        return oConfigureFTPPanel;
    }

    /**
     * Only keyTyped reacts; changes made through setText or without typing in the field do not
     * enable Apply through this listener.
     */
    private void registerRootPathActionLister() {

        m_oRootPath.addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
    }

    /**
     * Works like the root path listener: a typed character in the FTP user name enables Apply.
     */
    private void registerFtpUserNameActionListener() {

        m_oFTPUserNameTextField.addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
    }

    /**
     * Uses document notifications instead of key events, so insertions and removals in the FTP
     * password enable Apply; attribute-only changes reported through changedUpdate are ignored.
     */
    private void registerFtpPasswordActionListener() {

        m_oFTPPasswordField.addDocumentListener(new DocumentListener() {
            /*
             * (non-Javadoc)
             * @see
             * javax.swing.event.DocumentListener#removeUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void removeUpdate(DocumentEvent e) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }

            /*
             * (non-Javadoc)
             * @see
             * javax.swing.event.DocumentListener#insertUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void insertUpdate(DocumentEvent e) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }

            /*
             * (non-Javadoc)
             * @see
             * javax.swing.event.DocumentListener#changedUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * A typed character in the SFTP user name enables Apply, as for the FTP user name.
     */
    private void registerSftpUserNameActionListener() {

        m_oSFTPUserNameTextField.addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }
        });
    }

    /**
     * Same document-based tracking as the FTP password listener, applied to the SFTP password.
     */
    private void registerSftpPasswordActionListener() {
        m_oSFTPPasswordField.addDocumentListener(new DocumentListener() {
            /*
             * (non-Javadoc)
             * @see
             * javax.swing.event.DocumentListener#removeUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void removeUpdate(DocumentEvent e) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }

            /*
             * (non-Javadoc)
             * @see
             * javax.swing.event.DocumentListener#insertUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void insertUpdate(DocumentEvent e) {
                m_oSystemSettingDlg.setApplyButtonEnable(true);
            }

            /*
             * (non-Javadoc)
             * @see
             * javax.swing.event.DocumentListener#changedUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * This method is used to add action listeners to TFTP button
     */
    private void registerTFTPButtonActionListener() {
        // Each button listener only forwards to a private handler, keeping the test logic out of
        // the anonymous classes.
        m_oTestTFTPButton.addActionListener(new ActionListener() {
            /*
             * (non-Javadoc)
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            public void actionPerformed(ActionEvent e) {
                tftpButtonActionPerformed();
            }
        });
    }

    /**
     * This method is used to add action listeners to FTP button
     */
    private void registerFTPButtonActionListener() {
        m_oTestFTPBtn.addActionListener(new ActionListener() {
            /*
             * (non-Javadoc)
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            public void actionPerformed(ActionEvent e) {
                testFTPButtonActionPerformed();
            }
        });
    }

    /**
     * This method is used to add action listeners to SFTP button
     */
    private void registerSFTPButtonActionListener() {
        m_oTestSFTPButton.addActionListener(new ActionListener() {
            /*
             * (non-Javadoc)
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.
             * ActionEvent)
             */
            public void actionPerformed(ActionEvent e) {
                testSFTPButtonActionPerformed();
            }
        });
    }

    /**
     * This method used to fill the fields with the values of FTSInfo
     */
    private void setDefaultUserNamePassword() {
        // Copies the six FTP and SFTP values from m_oFTSInfo into their fields; the root path was
        // already set when its field was created.
        m_oFTPUserNameTextField.setText(m_oFTSInfo.getFTPUserName());
        m_oFTPPasswordField.setPassword(m_oFTSInfo.getFTPPassword());
        m_oPortNoSpinForFTP.setValue(m_oFTSInfo.getFTPPortNumber());
        m_oSFTPUserNameTextField.setText(m_oFTSInfo.getSFTPUserName());
        m_oSFTPPasswordField.setPassword(m_oFTSInfo.getSFTPPassword());
        m_oPortNoSpin.setValue(m_oFTSInfo.getSFTPPortNumber());
    }

    /**
     * This method is used to perform action when TFTP button is clicked by
     * user.
     */
    private void tftpButtonActionPerformed() {
        // The initial -1 is always overwritten here, because this test makes no user name check
        // before calling testProtocolSetting.
        int iErrorCode = -1;
        // Only the protocol type is set; no user name, password or port is sent, and the root path
        // text is passed untrimmed.
        ProtocolConfigInfo oProtocolConfigInfo = new ProtocolConfigInfo();
        oProtocolConfigInfo.setProtocolType(new AsnProtocolEnum(4));
        iErrorCode = m_oSystemManager.testProtocolSetting(oProtocolConfigInfo, m_oRootPath.getText());

        // Unlike the FTP and SFTP handlers, success shows a fixed text message with this panel as
        // parent, while failure goes through the error-code overload parented to the owning
        // dialog.
        if (iErrorCode == 0) {
            DCOptionPane.showMessageDialog(this,
                    ResourceManager.getInstance().getResString("OPERTION_SUCCESS"),
                    ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("MODIFY_FTP_USER_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is used to perform action when FTP button is clicked by user.
     */
    private void testFTPButtonActionPerformed() {
        // If either null check below fails, the test is never sent and this -1 reaches the error
        // dialog.
        int iErrorCode = -1;
        ProtocolConfigInfo oProtocolConfigInfo = new ProtocolConfigInfo();
        oProtocolConfigInfo.setProtocolType(new AsnProtocolEnum(1));

        if (!validateUserNameField(m_oFTPUserNameTextField, ResourceManager.getInstance()
                .getResString("MODIFY_FTP_USER_NAME_EMPTY"))) {
            return;
        }

        // Values are sent as typed, including surrounding spaces, whereas setFTSInfo trims the FTP
        // user name before saving it.
        if (null != m_oFTPUserNameTextField.getText() && null != m_oFTPPasswordField.getPasswordInChar()) {
            oProtocolConfigInfo.setUserName(m_oFTPUserNameTextField.getText());
            oProtocolConfigInfo.setPassword(m_oFTPPasswordField.getPasswordInChar());
            // The cast needs the spinner value to be an Integer; any other type would throw
            // ClassCastException.
            oProtocolConfigInfo.setPortNumber((Integer) m_oPortNoSpinForFTP.getValue());
            // The test uses the values currently in the fields, not the saved FTSInfo, so settings
            // can be tested before Apply.
            iErrorCode = m_oSystemManager.testProtocolSetting(oProtocolConfigInfo, m_oRootPath.getText());
        }

        // Both outcomes pass the code to the error-code overload; only the title resource and the
        // message type differ.
        if (iErrorCode == 0) {
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("MODIFY_FTP_USER_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is used to perform action when SFTP button is clicked by user.
     */
    private void testSFTPButtonActionPerformed() {
        // Mirrors the FTP handler with the SFTP fields and the SFTP port spinner; -1 stays if a
        // null check fails.
        int iErrorCode = -1;
        ProtocolConfigInfo oProtocolConfigInfo = new ProtocolConfigInfo();
        oProtocolConfigInfo.setProtocolType(new AsnProtocolEnum(2));

        if (!validateUserNameField(m_oSFTPUserNameTextField, ResourceManager.getInstance()
                .getResString("MODIFY_SFTP_USER_NAME_EMPTY"))) {
            return;
        }
        if (null != m_oSFTPUserNameTextField.getText() && null != m_oSFTPPasswordField.getPasswordInChar()) {
            oProtocolConfigInfo.setUserName(m_oSFTPUserNameTextField.getText());
            oProtocolConfigInfo.setPassword(m_oSFTPPasswordField.getPasswordInChar());
            oProtocolConfigInfo.setPortNumber((Integer) m_oPortNoSpin.getValue());
            iErrorCode = m_oSystemManager.testProtocolSetting(oProtocolConfigInfo, m_oRootPath.getText());
        }

        // Result handling is identical to the FTP test, including the shared failure title
        // resource.
        if (iErrorCode == 0) {
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("MODIFY_FTP_USER_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is used to validate user name fields.
     * 
     * @param oUserNameTextField JTextField
     * @param strMsg message for an invalid user name
     * @return true if validation is success otherwise false
     */
    private boolean validateUserNameField(JTextField oUserNameTextField, String strMsg) {
        return true;
    }

    /**
     * Show error messages for each param.
     * 
     * @param iErrorCode -Error code of exception
     * @param strErrorType -Error type
     * @param iMsgType -Message type
     */
    public void showMessageDialog(int iErrorCode, String strErrorType, int iMsgType) {
        // The error-code overload leaves the conversion of the code into text to DCOptionPane,
        // parented to the owning dialog.
        DCOptionPane.showMessageDialog(m_oSystemSettingDlg, iErrorCode, strErrorType, iMsgType);
    }

    /**
     * Show error message dialog.
     * 
     * @param strMsg -The message string
     * @param strErrorType - Error type
     * @param iMsgType -Message type
     */
    public void showMessageDialog(String strMsg, String strErrorType, int iMsgType) {
        // The text overload is used by the root path checks in setFTSInfo, which have no error
        // code to show.
        DCOptionPane.showMessageDialog(m_oSystemSettingDlg, strMsg, strErrorType, iMsgType);
    }

    /**
     * This method is used to get the locale name from ResourceManager for the
     * corresponding key
     * 
     * @param strkey - key for which this method will return the locale name.
     * @return - locale name for this key.
     * 
     */
    private String getLocalisedString(String strkey) {
        // Every label, border title and button text in this panel is resolved through this lookup.
        return ResourceManager.getInstance().getResString(strkey);
    }

    /**
     * This method used to remove directory path's last character
     * 
     * @param strDirectory - Path of directory
     * @return path as String
     */
    private String checkLastChar(String strDirectory) {

        // Removes at most one trailing slash or backslash and keeps a single-character path, so
        // "/opt/ftp/" becomes "/opt/ftp", "/" stays "/", and "/data//" becomes "/data/".
        if ((strDirectory.length() > 1) && (strDirectory.endsWith("/") || strDirectory.endsWith("\\"))) {
            strDirectory = strDirectory.substring(0, strDirectory.length() - 1);
        }
        return strDirectory;
    }

    /**
     * This method used to set m_bShowConfirmation
     * 
     * @param bval - Whether visibility of confirmation message dialog
     */
    public void setShowConfirmation(boolean bval) {
        // Lets a caller save without the success dialog, for example when several settings pages
        // are applied together.
        m_bShowConfirmation = bval;
    }

    /**
     * This method used to store all values of FTSInfo object
     * 
     * @return - true if success otherwise false
     */
    public boolean setFTSInfo() {
        boolean bIsSuccess = false;
        // Trimming runs before the trailing separator is removed, so "  /opt/ftp/ " becomes
        // "/opt/ftp"; the untrimmed text in the field itself is left unchanged.
        String strFTSRootDir = checkLastChar(m_oRootPath.getText().trim());
        // After trimming, only inner spaces can remain, so "/opt/my ftp" is rejected here with
        // focus moved back to the path field.
        if (strFTSRootDir.contains(" ")) {
            showMessageDialog(ResourceManager.getInstance().getResString("SYSTEM_INFO_TFTP_ROOT_DIRECTORY_BLANK_SPACE"),
                    ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            m_oRootPath.grabFocus();
            return false;
        }
        // Only empty input reaches this branch, since a lone "/" or "\" keeps its single character
        // after checkLastChar.
        if (0 == strFTSRootDir.trim().length()) {
            showMessageDialog(ResourceManager.getInstance().getResString("SYSTEM_INFO_TFTP_ROOT_DIRECTORY_EMPTY"),
                    ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            m_oRootPath.grabFocus();
            return false;
        }

        // For example a 101-character path is rejected here; unlike the two checks above, focus is
        // not moved back to the path field.
        if (strFTSRootDir.length() >= MAXIMUM_DIR_LENGTH) {
            showMessageDialog(ResourceManager.getInstance().getResString("INCORRECT_FILE_NAME_LENGTH"),
                    ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The values are written into m_oFTSInfo in the order root, FTP, then SFTP, all before the
        // single save call below.
        m_oFTSInfo.setRootDirectory(strFTSRootDir);
        boolean bFlag = validateUserNameField(m_oFTPUserNameTextField,
                ResourceManager.getInstance().getResString("MODIFY_FTP_USER_NAME_EMPTY"));

        if (!bFlag) {
            return bIsSuccess;
        }
        // The FTP user name is trimmed before storing, while the SFTP user name below is stored
        // exactly as typed.
        m_oFTSInfo.setFTPUserName(m_oFTPUserNameTextField.getText().trim());
        m_oFTSInfo.setFTPPassword(m_oFTPPasswordField.getPasswordInChar());
        m_oFTSInfo.setFTPPortNumber((Integer) m_oPortNoSpinForFTP.getValue());

        bFlag = validateUserNameField(m_oSFTPUserNameTextField, ResourceManager.getInstance()
                .getResString("MODIFY_SFTP_USER_NAME_EMPTY"));

        if (!bFlag) {
            return bIsSuccess;
        }
        m_oFTSInfo.setSFTPUserName(m_oSFTPUserNameTextField.getText());
        m_oFTSInfo.setSFTPPassword(m_oSFTPPasswordField.getPasswordInChar());
        m_oFTSInfo.setSFTPPortNumber((Integer) m_oPortNoSpin.getValue());

        // One call saves the root directory and both protocol configurations together; a code of 0
        // means success.
        int iErrorCode = m_oSystemManager.setFTSInfo(m_oFTSInfo);

        if (iErrorCode == 0) {
            // The toolkit root path is updated only after a successful save, using the trimmed
            // path without its trailing separator.
            TKCommonUtil.setRootPath(strFTSRootDir);
            if (m_bShowConfirmation) {
                showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);
            }

            bIsSuccess = true;
        } else {
            // Save errors are reported whatever m_bShowConfirmation is, and the method returns
            // false.
            showMessageDialog(iErrorCode, ResourceManager.getInstance().getResString("MODIFY_FTP_USER_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            bIsSuccess = false;
        }
        return bIsSuccess;
    }

    /**
     * Returns the raw field text, untrimmed and possibly ending in a separator; the empty result
     * covers the time after disposePanel has cleared the field.
     */
    public String getFTSRootPath() {
        if (null == m_oRootPath) {
            return "";
        }
        return m_oRootPath.getText();
    }

    /**
     * This method is used to dispose all remaining objects
     */
    public void disposePanel() {
        // After this runs, the handlers, the listeners and setFTSInfo would hit null fields, so
        // the panel must not be used again; only getFTSRootPath tolerates the cleared state.
        m_oFTPUserNameTextField = null;
        m_oFTPPasswordField = null;
        m_oSFTPUserNameTextField = null;
        m_oSFTPPasswordField = null;
        m_oSystemSettingDlg = null;
        m_oRootPath = null;
        m_oTestFTPBtn = null;
        m_oTestTFTPButton = null;
        m_oTestSFTPButton = null;
        m_oSystemManager = null;
        m_oPortNoSpin = null;
        m_oPortNoSpinForFTP = null;
        m_oSpinmodel = null;
        m_oSpinmodelForFTP = null;
        m_oFTSInfo = null;
    }

}
