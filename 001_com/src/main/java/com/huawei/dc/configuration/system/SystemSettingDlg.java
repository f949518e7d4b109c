/*
 * Builds and runs a modal system-settings dialog. The constructor loads the current settings once
 * from the system manager and keeps the response in oAsnSystemSettingInfoRsp. The tab builders
 * read that response: IP configuration and transfer protocol always, and file transfer service and
 * third-party FTP only in single-client mode. The IP tab switches between a single-address form
 * (optionally a master/standby pair) and an address table edited through Add/Modify/Delete. Apply
 * and OK save the tabs in a fixed order and stop at the first failure, selecting that tab. The
 * Apply button's enabled state serves as the unsaved-changes flag, and m_oIPValidationResult
 * carries the server's IP check back to the button handlers.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.ProtocolStatus;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.system.SystemSettingUtil;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPConfigPanel;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.u2000.framework.help.HelpLabel;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog is its own ActionListener: the OK, Cancel, Apply, Add, Modify and Delete buttons and
 * both NIC radio buttons all go through actionPerformed, which tells them apart by event source.
 */
public class SystemSettingDlg extends DCModalDialog implements ActionListener {
    private static final long serialVersionUID = 1L;

    /**
     * index for ip config panel
     */
    private int IPCONFIG_TAB_INDEX = 0;

    /**
     * index for FTP service Panel
     */
    private int FTP_SERVICE_TAB_INDEX = -1;

    /**
     * index for transfer protocol panel
     */
    private int TRANSFER_PROTOCOL_TAB_INDEX = -1;

    /**
     * index for purge mode panel
     */
    private int PURGE_MODE_TAB_INDEX = -1;

    /**
     * index for external server FTP panel
     */
    private int THIRD_PARTY_FTP_TAB_INDEX = -1;

    /**
     * index for concurrent configuration
     */
    private int INTERCURRENT_CONF_TAB_INDEX = -1;

    /**
     * string array for ip table column headers
     */
    private String ipTableColumnHeaderArray[] = null;

    /**
     * to display various tabs
     */
    private JTabbedPane sysConfigTabbedPane;

    /**
     * add button
     */

    private JButton addButton;

    /** Modify button */
    private JButton m_oModifyButton;

    /** Delete button */
    private JButton m_oDeleteButton;

    /** ok button */
    private JButton okButton;

    /** cancel button */
    private JButton cancelButton;

    /** Apply button */
    private JButton m_oApplyButton;

    /** Table model for the ip config table */
    private DefaultTableModel ipConfigTableModel;

    /** ip config details table */
    private JTable m_oAdressListTable;

    /** combobox for store the IP address */
    private ComboBoxWithToolTip m_oSingleMServerIPAddressCobox;
    
    /** combobox for store the IP address */
    private ComboBoxWithToolTip m_oSingleServerIPAddressCobox;

    /**
     * NAT address for the master server, editable only while the double-server box is ticked and
     * the single-NIC mode is chosen.
     */
    private IPAddressTextField m_oSingleMNatIPAddressTxt = new IPAddressTextField();
    
    /**
     * NAT address paired with the main server combobox, used when the double-server box is not
     * ticked.
     */
    private IPAddressTextField m_oSingleNatIPAddressTxt = new IPAddressTextField();

    /** text field for standby IP address */
    private IPAddressTextField m_oSingleSServerIPAddressTxt = new IPAddressTextField();

    /** text field for standby nat IP address */
    private IPAddressTextField m_oSingleSNatIPAddressTxt = new IPAddressTextField();

    /**
     * Labels are kept as fields so the double-server toggle and enableMultipleNICOptions can grey
     * them out or restore them in step with their input fields.
     */
    private JLabel oServerIPLabel = null;
    private JLabel oNatIPLabel = null;
    private JLabel mServerIPLabel = null;
    private JLabel mNatIPLabel = null;
    private JLabel sServerIPLabel = null;
    private JLabel sNatIPLabel = null;

    /** radio button for single nic configuration */
    private JRadioButton singleNICRadioButton;

    /** radio button for multiple nic configuration */
    private JRadioButton multipleNICRadioButton;

    /** list of ip configuration information */
    private ArrayList ipConfigList = null;

    /** Resource manager */
    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    /**
     * file transfer service panel
     */
    private FileTransferServicePanel m_oFileTansferServicePanel = null;

    /**
     * transfer protocol panel
     */
    private TransferProtocolPanel m_oTransferProtocolPanel = null;

    /**
     * purge mode panel
     */
    private OperationPanel m_oOperationPanel;

    /**
     * external server ftp panel
     */
    private ExternalFTPConfigPanel m_oExternalFTPConfigPanel = null;
    
    /** 第三方FTP的配置面板 */
	private ThirdPartyFTPSettingForSinglePanel m_oThirdPartyFTPConfigPanel = null;

    /**
     * Loads the settings, saves the IP list and validates the server address; created in
     * initializeSystemMananger before anything else uses it.
     */
    private ISystemManager m_oSystemMgr;

    /**
     * Mnemonics for Add, Modify, Delete and Apply; the NIC radio buttons set their own letters
     * inline.
     */
    private static final char ADD_BUTTON_MNEMONIC = 'a';

    private static final char MODIFY_BUTTON_MNEMONIC = 'm';

    private static final char DELETE_BUTTON_MNEMONIC = 'd';

    private static final char APPLY_BUTTON_MNEMONIC = 'p';

    /**
     * Kept so enableMultipleNICOptions can enable or disable the table area together with the
     * table itself.
     */
    private JScrollPane m_oTableScrollPane;

    /** to check whether IP is valid or not */
    boolean m_bValidIP = true;

    /** to store the validation result for system setting */
    private ValidationResult m_oIPValidationResult;
    
    /**
     * Chooses between one server address (the main combobox plus NAT) and a master/standby pair
     * (the M and S fields); only clickable in single-NIC mode.
     */
    private JCheckBox isDoubleServer;
    
    /**
     * Help icon beside the NAT field; it is created even when not added to the panel, because
     * later code hides or disables it unconditionally.
     */
    private HelpLabel ohelpLable = null;

    /**
     * Settings response read once in the constructor; it stays null when loading fails, and the
     * tab builders then fall back to empty defaults.
     */
    AsnSystemSettingInfoRsp oAsnSystemSettingInfoRsp = null;
    /**
     * Converts parts of the settings response into the IP list, file transfer info and external
     * FTP entries used by the tabs.
     */
    SystemSettingUtil systemSettingUtil = null;
    /**
     * Passed to ProtocolStatus.checkFileTransferStatus after each successful Apply or OK; set only
     * by the boolean constructor.
     */
    private boolean isSetThirdFtpDuringCreateTask = false;

    /**
     * Constructor
     */
    public SystemSettingDlg() {
        setTitle(getLocalisedString("SYS_SETTINGS_DIALOG_TITLE"));
        // Must run before the load below, because it creates m_oSystemMgr.
        initializeSystemMananger();

        getContentPane().setLayout(null);
        systemSettingUtil = new SystemSettingUtil();
        // Get the ip information
        try {
            // If this throws, both the response and ipConfigList stay null, and the dialog still
            // opens with empty IP fields and default panels.
            oAsnSystemSettingInfoRsp = m_oSystemMgr.getSystemSettingInfo();
            ipConfigList = systemSettingUtil.getIPConfigInfo(oAsnSystemSettingInfoRsp);
            // Runs only when the load succeeded, passing the server root directory on to the
            // toolkit.
            TKCommonUtil.setRootPath(new String(oAsnSystemSettingInfoRsp.oFTSInfo.strServerRootDir));
        } catch (DCException oDCException) {
            DCDebugTracer.trace("Get ip information failed!");
            DCDebugTracer.trace(oDCException);
        }

        // Created here, ahead of the panels, because both getSingleNICPanel and
        // initializeIpConfigTab use this combobox while the IP tab is being built.
        m_oSingleMServerIPAddressCobox = new ComboBoxWithToolTip(new DefaultComboBoxModel());
        // Editable so an address not in the list can be typed in.
        m_oSingleMServerIPAddressCobox.setEditable(true);
        // initialise tabs for system setting dialog

        sysConfigTabbedPane = new JTabbedPane();
        // The dialog uses absolute layout (null layout), so each component gets fixed bounds sized
        // to the 575 by 490 window set below.
        sysConfigTabbedPane.setBounds(12, 0, 547, 415);
        sysConfigTabbedPane.setFocusable(false);

        JPanel buttonPanel = new JPanel(null);
        buttonPanel.setBounds(10, 413, 550, 50);

        // Add OK button
        okButton = new JButton(getLocalisedString("SYS_SETTING_OK_BTN"));
        okButton.setName("SystemSetting_SystemSettingDlg_okButton");

        // Add cancel button
        cancelButton = new JButton(getLocalisedString("SYS_SETTING_CANCEL_BTN"));
        cancelButton.setName("SystemSetting_SystemSettingDlg_cancelButton");
        // Add Apply button
        m_oApplyButton = new JButton(getLocalisedString("SYS_SETTING_APPLY_BTN"));
        m_oApplyButton.setName("SystemSetting_SystemSettingDlg_m_oApplyButton");
        m_oApplyButton.setMnemonic(APPLY_BUTTON_MNEMONIC);

        String sysTabTitle = getLocalisedString("SYS_SETTING_IPCONFIG_TAB_TITLE");
        // Building the IP tab also fills every IP field and the address table from ipConfigList.
        sysConfigTabbedPane.addTab(sysTabTitle, getIPConfigurationPanel());

        // Tab indexes are counted as tabs are added. With IPCONFIG_TAB_INDEX at 0 the sum below
        // equals iTabIndex, so transfer protocol gets 1, and in single-client mode file transfer
        // service gets 2 and third-party FTP gets 3.
        int iTabIndex = IPCONFIG_TAB_INDEX;
        iTabIndex++;
        String strTransferProtocolTabTitle = m_oResourceManager
                .getResString("SYSTEM_SETTING_TRANSFER_PROTOCOL_TAB");
        sysConfigTabbedPane.addTab(strTransferProtocolTabTitle, getTransferProtocolPanel());
        // Tabs that are not added keep the index -1, which matches no real tab.
        TRANSFER_PROTOCOL_TAB_INDEX = IPCONFIG_TAB_INDEX + iTabIndex;
        sysConfigTabbedPane.setEnabledAt(TRANSFER_PROTOCOL_TAB_INDEX, true);
        // Only a single client gets the file transfer service and third-party FTP tabs; otherwise
        // their panels stay null and the matching save steps return true at once.
        if(DCFrameWorkUtil.getIsSingleClient()){
        	iTabIndex++;

            String ftpTabTitle = m_oResourceManager.getResString("SYSTEM_SETTING_FILE_TRANSFER_SETTING_TAB");
            sysConfigTabbedPane.addTab(ftpTabTitle, getFTPSettingPanel());
            FTP_SERVICE_TAB_INDEX = IPCONFIG_TAB_INDEX + iTabIndex;
            sysConfigTabbedPane.setEnabledAt(FTP_SERVICE_TAB_INDEX, true);

            iTabIndex++;
            String strThirdPartyFTPSettingTitle = m_oResourceManager.getResString("THIRD_PARTY_FTP_SETTING_TITLE");
            sysConfigTabbedPane.addTab(strThirdPartyFTPSettingTitle, getThirdPartyFTPPanel());
            THIRD_PARTY_FTP_TAB_INDEX = IPCONFIG_TAB_INDEX + iTabIndex;
            sysConfigTabbedPane.setEnabledAt(THIRD_PARTY_FTP_TAB_INDEX, true);
        }

        getContentPane().add(sysConfigTabbedPane);

        // All three bottom buttons share the dialog's actionPerformed.
        okButton.addActionListener(this);
        okButton.setBounds(new Rectangle(316, 13, 75, 22));
        buttonPanel.add(okButton);

        cancelButton.addActionListener(this);
        cancelButton.setBounds(new Rectangle(395, 13, 75, 22));
        buttonPanel.add(cancelButton);

        m_oApplyButton.addActionListener(this);
        m_oApplyButton.setBounds(new Rectangle(474, 13, 75, 22));
        buttonPanel.add(m_oApplyButton);

        getContentPane().add(buttonPanel);

        // Configure the ESC key handling
        handleEscButtonPressed();

        // Fixed window size matching the absolute bounds of the tabbed pane and the button row.
        int width = 575;
        int height = 490;

        setSize(width, height);
        // Must come after the tabs are built: filling the comboboxes fires their item listeners
        // and enableMultipleNICOptions enables Apply, so without this the dialog would open
        // already marked as changed.
        setApplyButtonEnable(false);
        // add the F1 help key for system setting
        enableHelpKeyValues(0);
        // Keeps the F1 help topic in step with the tab the user switches to.
        sysConfigTabbedPane.addChangeListener(new ChangeListener() {
        	@Override
            public void stateChanged(ChangeEvent e) {
                enableHelpKeyValues(sysConfigTabbedPane.getSelectedIndex());
            }
        }); 
    }

    /**
     * Builds the full dialog through the no-argument constructor, then records whether the
     * third-party FTP setting is being made while a task is created; the flag is only read after a
     * successful save.
     */
    @SuppressWarnings("static-access")
	public SystemSettingDlg(boolean isSetThirdFTPDuringCreateTask) {
		this();
		this.isSetThirdFtpDuringCreateTask = isSetThirdFTPDuringCreateTask;
	}

    /**
     * This method initialises the System Manager
     */
    private void initializeSystemMananger() {
        // The device-type request below runs at every dialog construction, before the settings are
        // loaded.
        m_oSystemMgr = new SystemManager();
        // get the device type from the dc server
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer(); 
    }

    /**
     * Handle the Escape button pressed event handling
     */
    private void handleEscButtonPressed() {
        // The ESC binding goes through registerKeyBoardActionFor, which binds only on the address
        // table and the transfer protocol device table, so it must run after
        // getTransferProtocolPanel has created that panel.
        ActionListener oEscKeyHandler = createActionListenerForEscape();
        KeyStroke oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        registerKeyBoardActionFor(oEscKeyStroke, oEscKeyHandler);
    }

    /**
     * Provides the Localised String corresponding to the Key
     * 
     * @param key -
     *            key
     * @return localised string
     */
    private String getLocalisedString(String key) {
        // Keys are looked up in the resource manager's default bundle; getSingleNICPanel reads one
        // help ID from a named bundle instead.
        return m_oResourceManager.getResString(key);
    }

    /**
     * The single-NIC panel must be built before the multiple-NIC panel, because building the table
     * calls initializeIpConfigTab, which writes into the single-NIC fields and the double-server
     * box.
     */
    public JPanel getIPConfigurationPanel() {
        JPanel sysInfoPanel = new JPanel(null);

        singleNICRadioButton = new JRadioButton(getLocalisedString("SYS_SETTING_SINGLE_NIC_RADIO_BTN"));
        singleNICRadioButton.setName("SystemSetting_SystemSettingDlg_singleNICRadioButton");
        singleNICRadioButton.setFocusable(false);
        singleNICRadioButton.setMnemonic('s');

        multipleNICRadioButton = new JRadioButton(getLocalisedString("SYS_SETTING_MULTIPLE_NIC_RADIO_BTN"));
        multipleNICRadioButton.setName("SystemSetting_SystemSettingDlg_multipleNICRadioButton");
        multipleNICRadioButton.setFocusable(false);
        multipleNICRadioButton.setMnemonic('m');

        // The group makes the two modes mutually exclusive; a click on either one reaches
        // actionPerformed, which re-runs enableMultipleNICOptions.
        ButtonGroup radioBtnGroup = new ButtonGroup();
        radioBtnGroup.add(singleNICRadioButton);
        radioBtnGroup.add(multipleNICRadioButton);

        singleNICRadioButton.addActionListener(this);
        multipleNICRadioButton.addActionListener(this);
        singleNICRadioButton.setBounds(10, 10, 400, 20);

        sysInfoPanel.add(singleNICRadioButton);
        multipleNICRadioButton.setBounds(10, 175, 400, 20);
        sysInfoPanel.add(multipleNICRadioButton);
        sysInfoPanel.add(getSingleNICPanel());
        sysInfoPanel.add(getMultipleNICPanel());

        // The final mode comes from scanning every entry, and overrides what initializeIpConfigTab
        // chose from the first entry alone.
        boolean isMultipleNICOptionSelected = getInitialMultipleNICRadioOptionSelection();
        multipleNICRadioButton.setSelected(isMultipleNICOptionSelected);
        singleNICRadioButton.setSelected(!isMultipleNICOptionSelected);
        // Sets the enabled state of every IP field, button, label and the table from the mode and
        // the double-server box; it needs both panels fully built.
        enableMultipleNICOptions(isMultipleNICOptionSelected);
        return sysInfoPanel;
    }

    private boolean getInitialMultipleNICRadioOptionSelection() {
        if (null == ipConfigList || 0 == ipConfigList.size()) {
            return false;
        }
        IPConfigInfo ipInfo = null;

        for (int i = 0; i < ipConfigList.size(); i++) {
            ipInfo = (IPConfigInfo) ipConfigList.get(i);
            // an NE IP address other than "-1" means a multiple NIC configuration
            if (!ipInfo.getStrNEIPAddress().equals("-1")) {
                return true;
            }
        }
        return false;
    }

    private JPanel getSingleNICPanel() {
    	
    	// Column positions depend on the UI language: Chinese gives x 110 and 270, any other
    	// language 180 and 320. The NAT fields stay at x 375 in both cases.
    	String m_strLanguage =ConfigurationInfo.getInstance().getLocale().getLanguage();
    	int iFirstColumnXnum=0;
    	int iSecondColumnXnum=0;
    	if (m_strLanguage.equals("zh")){
    	   iFirstColumnXnum = 110;
    	   iSecondColumnXnum=270;
    	}else{
    	   iFirstColumnXnum = 180;
    	   iSecondColumnXnum=320;	
    	}
    	
    	
        JPanel singleNICInfoPanel = new JPanel(null);

        Border titledBorder = BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED);
        singleNICInfoPanel.setBorder(titledBorder);
        singleNICInfoPanel.setBounds(10, 35, 525, 120);
        
        // The box starts unticked; initializeIpConfigTab ticks it when a standby entry exists, and
        // a single client never sees it.
        isDoubleServer = new JCheckBox();
        isDoubleServer.setText(getLocalisedString("SYS_SETTING_IS_DOUBLE_SERVER"));
        isDoubleServer.setSelected(false);
        isDoubleServer.setBounds(8, 10, 210, 20);
        if(DCFrameWorkUtil.getIsSingleClient()){
        	isDoubleServer.setVisible(false);
    	}
        singleNICInfoPanel.add(isDoubleServer);
        

        oServerIPLabel = new JLabel(getLocalisedString("SYS_SETTING_SINGLE_NIC_IP_ADDRESS") + ":");
        oServerIPLabel.setBounds(10, 35,150, 20);
        singleNICInfoPanel.add(oServerIPLabel);

        // Editable, so what the user types sits in the combobox editor;
        // setIpConfigInfoForSingleNIC reads the editor, not the selected item.
        m_oSingleServerIPAddressCobox = new ComboBoxWithToolTip(new DefaultComboBoxModel());
        m_oSingleServerIPAddressCobox.setEditable(true);
        m_oSingleServerIPAddressCobox.setName("SystemSetting_SystemSettingDlg_m_oSingleServerIPAddressCobox");
        m_oSingleServerIPAddressCobox.setBounds(iFirstColumnXnum, 35,120, 20);
        singleNICInfoPanel.add(m_oSingleServerIPAddressCobox);

        oNatIPLabel = new JLabel(getLocalisedString("SYS_SETTING_SINGLE_NIC_NATIP_ADDRESS") + ":");
        oNatIPLabel.setBounds(iSecondColumnXnum, 35, 150, 20);
        singleNICInfoPanel.add(oNatIPLabel);

        m_oSingleNatIPAddressTxt.setName("SystemSetting_SystemSettingDlg_m_oSingleNatIPAddressTxt");
        m_oSingleNatIPAddressTxt.setText("");
        m_oSingleNatIPAddressTxt.setBounds(375, 35, 120, 20);
        singleNICInfoPanel.add(m_oSingleNatIPAddressTxt);
        
        
        // The help ID comes from a separate help-map bundle rather than the default resources.
        String ostrHelpID = ResourceManager.getInstance().getResString("HELP_TOPIC_SYS_SETTING_SINGLE_NIC_STANDBYNATIP_ADDRESS", "helpmapfile");
    	ohelpLable = new HelpLabel("",ostrHelpID);
    	ohelpLable.setBounds(496, 35, 20, 20);
    	ohelpLable.setIcon(ResourceManager.getInstance().getImage("help1.png"));
    	// The help icon is placed on the panel only when isHelpIDFormSA returns false.
    	if(!DCFrameWorkUtil.isHelpIDFormSA()){
    		singleNICInfoPanel.add(ohelpLable);
    	}
        

        mServerIPLabel = new JLabel(getLocalisedString("SYS_SETTING_SINGLE_NIC_IP_MAINADDRESS") + ":");
        mServerIPLabel.setBounds(10, 65, 150, 20);
        singleNICInfoPanel.add(mServerIPLabel);

        // This combobox already exists from the constructor; only its name and position are set
        // here.
        m_oSingleMServerIPAddressCobox.setName("SystemSetting_SystemSettingDlg_m_oSingleMServerIPAddressCobox");
        m_oSingleMServerIPAddressCobox.setBounds(iFirstColumnXnum, 65, 120, 20);
        singleNICInfoPanel.add(m_oSingleMServerIPAddressCobox);
        
        mNatIPLabel = new JLabel(getLocalisedString("SYS_SETTING_SINGLE_NIC_NATIP_ADDRESS") + ":");
        mNatIPLabel.setBounds(iSecondColumnXnum, 65, 150, 20);
        singleNICInfoPanel.add(mNatIPLabel);
        
        m_oSingleMNatIPAddressTxt.setName("SystemSetting_SystemSettingDlg_m_oSingleServerIPAddressTxt");
        m_oSingleMNatIPAddressTxt.setBounds(375, 65, 120, 20);
        singleNICInfoPanel.add(m_oSingleMNatIPAddressTxt);

        sServerIPLabel = new JLabel(getLocalisedString("SYS_SETTING_SINGLE_NIC_STANDBYIP_ADDRESS") + ":");
        sServerIPLabel.setBounds(10, 90, 200, 20);
        singleNICInfoPanel.add(sServerIPLabel);

        m_oSingleSServerIPAddressTxt.setName("SystemSetting_SystemSettingDlg_m_oSingleServerIPAddressTxt");
        m_oSingleSServerIPAddressTxt.setBounds(iFirstColumnXnum, 90, 120, 20);
        singleNICInfoPanel.add(m_oSingleSServerIPAddressTxt);
        
        sNatIPLabel = new JLabel(getLocalisedString("SYS_SETTING_SINGLE_NIC_STANDBYNATIP_ADDRESS") + ":");
        sNatIPLabel.setBounds(iSecondColumnXnum, 90, 150, 20);
        singleNICInfoPanel.add(sNatIPLabel);
        
        m_oSingleSNatIPAddressTxt.setName("SystemSetting_SystemSettingDlg_m_oSingleServerIPAddressTxt");
        m_oSingleSNatIPAddressTxt.setBounds(375, 90, 120, 20);
        singleNICInfoPanel.add(m_oSingleSNatIPAddressTxt);
        // A single client sees only the main server address label and combobox; the NAT, master
        // and standby rows are hidden.
        if(DCFrameWorkUtil.getIsSingleClient()){
        	oNatIPLabel.setVisible(false);
        	mServerIPLabel.setVisible(false);
        	ohelpLable.setVisible(false);
        	mNatIPLabel.setVisible(false);
        	sServerIPLabel.setVisible(false);
    		sNatIPLabel.setVisible(false);
    		m_oSingleNatIPAddressTxt.setVisible(false);
    		m_oSingleMServerIPAddressCobox.setVisible(false);
    		m_oSingleMNatIPAddressTxt.setVisible(false);
    		m_oSingleSServerIPAddressTxt.setVisible(false);
    		m_oSingleSNatIPAddressTxt.setVisible(false);
    	}
        // Must run last, after every field it attaches listeners to has been created.
        initComponentAction();
        return singleNICInfoPanel;
    }

    /**
     * Wires each single-NIC input to enable Apply on change, and wires the double-server box to
     * swap which rows are usable.
     */
    private void initComponentAction() {
        // Key listeners go on the combobox's child components because typing into an editable
        // combobox's editor fires no item event until the text is committed.
        Component[] components = m_oSingleServerIPAddressCobox.getComponents();
        for (final Component oComponent : components) {
            oComponent.addKeyListener(new KeyAdapter() {

            	@Override
                public void keyReleased(KeyEvent e) {
                    setApplyButtonEnable(true);
                }
            });
        }
        m_oSingleServerIPAddressCobox.addItemListener(new ItemListener() {

        	@Override
            public void itemStateChanged(ItemEvent e) {
                setApplyButtonEnable(true);
            }
        });

        // The main NAT field gets a listener only when it is visible, which is the
        // non-single-client case.
        if(!DCFrameWorkUtil.getIsSingleClient()){
        	m_oSingleNatIPAddressTxt.addKeyListener(new KeyAdapter() {

            	@Override
            	public void keyReleased(KeyEvent arg0) {
            		setApplyButtonEnable(true);

            	}

            });
        	}
        
        m_oSingleMServerIPAddressCobox.addItemListener(new ItemListener() {

        	@Override
            public void itemStateChanged(ItemEvent e) {
                setApplyButtonEnable(true);
            }
        });

        Component[] componentsM = m_oSingleMServerIPAddressCobox.getComponents();
        for (final Component oComponent : componentsM) {
            oComponent.addKeyListener(new KeyAdapter() {
            	@Override
                public void keyReleased(KeyEvent e) {
                    setApplyButtonEnable(true);
                }
            });
        }

        m_oSingleMNatIPAddressTxt.addKeyListener(new KeyAdapter() {

        	@Override
        	public void keyReleased(KeyEvent arg0) {
        		setApplyButtonEnable(true);

        	}

        });

        m_oSingleSServerIPAddressTxt.addKeyListener(new KeyAdapter() {

        	@Override
        	public void keyReleased(KeyEvent arg0) {
        		setApplyButtonEnable(true);

        	}

        });

        m_oSingleSNatIPAddressTxt.addKeyListener(new KeyAdapter() {

        	@Override
        	public void keyReleased(KeyEvent arg0) {
        		setApplyButtonEnable(true);

        	}

        });

        // Ticked: the main server and NAT row is greyed and locked, the master and standby rows
        // open, and focus moves to the master combobox. Unticked: the reverse. These states must
        // stay consistent with enableMultipleNICOptions, which derives the same ones from both
        // flags.
        isDoubleServer.addActionListener(new ActionListener() {

        	@Override
        	public void actionPerformed(ActionEvent e) {
        		if (isDoubleServer.isSelected()) {
        			oNatIPLabel.setForeground(Color.GRAY);
        			oServerIPLabel.setForeground(Color.GRAY);
                    m_oSingleServerIPAddressCobox.setEditable(false);
                    m_oSingleServerIPAddressCobox.setEnabled(false);
                    m_oSingleNatIPAddressTxt.setEditable(false);
                    m_oSingleNatIPAddressTxt.setEnabled(false);
                    
                    sServerIPLabel.setForeground(Color.BLACK);
                    mServerIPLabel.setForeground(Color.BLACK);
                    sNatIPLabel.setForeground(Color.BLACK);
                    mNatIPLabel.setForeground(Color.BLACK);
                    
                    m_oSingleMNatIPAddressTxt.setEditable(true);
                    m_oSingleMNatIPAddressTxt.setEnabled(true);
                    
                    
                    m_oSingleMServerIPAddressCobox.setEditable(true);
                    m_oSingleMServerIPAddressCobox.setEnabled(true);
                    
                    m_oSingleSServerIPAddressTxt.setEditable(true);
                    m_oSingleSServerIPAddressTxt.setEnabled(true);
                    m_oSingleSNatIPAddressTxt.setEditable(true);
                    m_oSingleSNatIPAddressTxt.setEnabled(true);
                    setIPTextFieldFocus(m_oSingleMServerIPAddressCobox);
                    
                } else {
                	oNatIPLabel.setForeground(Color.BLACK);
        			oServerIPLabel.setForeground(Color.BLACK);
                    m_oSingleServerIPAddressCobox.setEditable(true);
                    m_oSingleServerIPAddressCobox.setEnabled(true);
                    m_oSingleNatIPAddressTxt.setEditable(true);
                    m_oSingleNatIPAddressTxt.setEnabled(true);
                    setIPTextFieldFocus(m_oSingleServerIPAddressCobox);

                    sServerIPLabel.setForeground(Color.GRAY);
        			mServerIPLabel.setForeground(Color.GRAY);
        			sNatIPLabel.setForeground(Color.GRAY);
                    mNatIPLabel.setForeground(Color.GRAY);
                    m_oSingleMNatIPAddressTxt.setEditable(false);
                    m_oSingleMNatIPAddressTxt.setEnabled(false);
                    m_oSingleMServerIPAddressCobox.setEditable(false);
                    m_oSingleMServerIPAddressCobox.setEnabled(false);
                    m_oSingleSServerIPAddressTxt.setEditable(false);
                    m_oSingleSServerIPAddressTxt.setEnabled(false);
                    m_oSingleSNatIPAddressTxt.setEditable(false);
                    m_oSingleSNatIPAddressTxt.setEnabled(false);
                }
        		// Any toggle marks the settings as changed, even if the user toggles back.
        		setApplyButtonEnable(true);

        	}

        });

    }

    /**
     * Called once, while the table is built, to load ipConfigList into the widgets. The mode is
     * taken from the first entry only: an NE address of "-1" means single-NIC. A null or empty
     * list just sets up an empty table with headers.
     */
    private void initializeIpConfigTab() {
        boolean isSingleIP = false;
        IPConfigInfo oIPConfigInfo = null;

        String dataVector[][] = null;
        if (null != ipConfigList && ipConfigList.size() > 0) {
            oIPConfigInfo = (IPConfigInfo) ipConfigList.get(0);
            isSingleIP = oIPConfigInfo.getStrNEIPAddress().equals("-1");
            int size = ipConfigList.size();

            if (isSingleIP) {
                singleNICRadioButton.setSelected(true);
                multipleNICRadioButton.setSelected(false);

                boolean hasSetMasterIpCombox = false;
                for (int i = 0; i < ipConfigList.size(); i++) {

                    oIPConfigInfo = (IPConfigInfo) ipConfigList.get(i);
                    // Property 1 is the master entry: it is added to both server comboboxes and
                    // selected, and its NAT fills both NAT fields. Property 2 is the standby,
                    // which ticks the double-server box and fills the S fields. Property 0 only
                    // adds a choice to the main combobox.
                    if (oIPConfigInfo.getProperty() == 1) {
                        m_oSingleServerIPAddressCobox.addItem(oIPConfigInfo.getStrServerIPAddress());
                        m_oSingleServerIPAddressCobox.setSelectedItem(oIPConfigInfo.getStrServerIPAddress());
                        
                        m_oSingleMServerIPAddressCobox.addItem(oIPConfigInfo.getStrServerIPAddress());
                        m_oSingleMServerIPAddressCobox.setSelectedItem(oIPConfigInfo.getStrServerIPAddress());
                        
                        hasSetMasterIpCombox = true;
                        if (!StringUtils.isNullOrEmptyStr(oIPConfigInfo.getStrNatIPAddress())) {
                            m_oSingleMNatIPAddressTxt.setText(oIPConfigInfo.getStrNatIPAddress());
                            m_oSingleNatIPAddressTxt.setText(oIPConfigInfo.getStrNatIPAddress());
                        }
                    }
                    else if (oIPConfigInfo.getProperty() == 2){
                    	// setSelected fires no ActionEvent, so the listener that re-enables the
                    	// master and standby rows does not run here; enableMultipleNICOptions sets
                    	// those states afterwards.
                    	isDoubleServer.setSelected(true);
                    	if (!StringUtils.isNullOrEmptyStr(oIPConfigInfo.getStrServerIPAddress())) {
                    		m_oSingleSServerIPAddressTxt.setText(oIPConfigInfo.getStrServerIPAddress());
                        }
                    	if (!StringUtils.isNullOrEmptyStr(oIPConfigInfo.getStrNatIPAddress())) {
                    		m_oSingleSNatIPAddressTxt.setText(oIPConfigInfo.getStrNatIPAddress());
                        }
                    }else if(oIPConfigInfo.getProperty() == 0){
                    	m_oSingleServerIPAddressCobox.addItem(oIPConfigInfo.getStrServerIPAddress());
                    }
                }

                // With several entries but none marked master, a blank is inserted at index 0 and
                // selected, so nothing is preselected. For example, two property-0 entries A and B
                // give the items "", A, B with "" shown.
                if (size > 1 && !hasSetMasterIpCombox) {
                    m_oSingleServerIPAddressCobox.insertItemAt("", 0);
                    m_oSingleServerIPAddressCobox.setSelectedIndex(0);
                    m_oSingleMServerIPAddressCobox.insertItemAt("", 0);
                    m_oSingleMServerIPAddressCobox.setSelectedIndex(0);
                }
            }

            else {
                // disable single NIC options panel
                singleNICRadioButton.setSelected(false);
                multipleNICRadioButton.setSelected(true);

                // populate ip-config info
                dataVector = new String[size][2];
                String strServerIPAddress = null;
                ArrayList<String> ipArrayLst = new ArrayList<String>();
                for (int i = 0; i < size; i++) {
                    oIPConfigInfo = (IPConfigInfo) ipConfigList.get(i);
                    dataVector[i][0] = oIPConfigInfo.getStrServerIPAddress();
                    dataVector[i][1] = oIPConfigInfo.getStrNEIPAddress();
                    strServerIPAddress = oIPConfigInfo.getStrServerIPAddress();
                    if (!ipArrayLst.contains(strServerIPAddress)) {
                        ipArrayLst.add(strServerIPAddress);
                        m_oSingleServerIPAddressCobox.addItem(strServerIPAddress);
                        m_oSingleMServerIPAddressCobox.addItem(strServerIPAddress);
                    }
                }
                
                // Both comboboxes are editable, so selecting "" leaves the editor blank instead of
                // showing the first address.
                m_oSingleServerIPAddressCobox.setSelectedItem("");
                m_oSingleMServerIPAddressCobox.setSelectedItem("");
            }
            // Fill in the table

            DefaultTableModel oDefaultTableModel = (DefaultTableModel) m_oAdressListTable.getModel();
            // In single-NIC mode dataVector is still null, which DefaultTableModel treats as no
            // rows, so the table keeps only its two column headers.
            oDefaultTableModel.setDataVector(dataVector, ipTableColumnHeaderArray);
            // Selects the first row so Modify and Delete have a target straight away.
            if (0 < m_oAdressListTable.getRowCount()) {
                m_oAdressListTable.setRowSelectionInterval(0, 0);
            }
        }

        else {
            DefaultTableModel oDefaultTableModel = (DefaultTableModel) m_oAdressListTable.getModel();
            oDefaultTableModel.setDataVector(dataVector, ipTableColumnHeaderArray);
        }

    }

    /**
     * The table sits at the left and the Add/Modify/Delete column at the right inside a 525 by 180
     * etched box below the multiple-NIC radio button.
     */
    private JPanel getMultipleNICPanel() {
        JLabel multipleNICNoteLabel;
        Border titledBorder = BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED);
        JPanel multipleNICInfoPanel = new JPanel(null);
        multipleNICInfoPanel.setBounds(10, 200, 525, 180);
        multipleNICInfoPanel.setBorder(titledBorder);
        multipleNICNoteLabel = new JLabel(getLocalisedString("SYS_SETTING_MULTIPLE_NIC_NOTE"));
        multipleNICNoteLabel.setBounds(10, 12, 515, 55);

        // This call also creates m_oAdressListTable and loads the IP data into every IP widget.
        m_oTableScrollPane = getIPConfigTableScrollPane();
        m_oTableScrollPane.setBounds(10, 15, 373, 150);
        multipleNICInfoPanel.add(m_oTableScrollPane);

        JPanel multipleNICButtonPanel = getMultipleNICButtonPanel();

        multipleNICButtonPanel.setBounds(395, 10, 120, 84);
        multipleNICInfoPanel.add(multipleNICButtonPanel);

        return multipleNICInfoPanel;
    }

    /**
     * The three buttons are stacked 30 pixels apart in a 120 by 84 panel; their clicks go to
     * actionPerformed.
     */
    private JPanel getMultipleNICButtonPanel() {
        JPanel multipleNICButtonPanel = new JPanel(null);
        addButton = new JButton(getLocalisedString("SYS_SETTING_MULTIPLE_NIC_ADD_BTN"));
        addButton.setName("SystemSetting_SystemSettingDlg_addButton");
        m_oModifyButton = new JButton(getLocalisedString("SYS_SETTING_MULTIPLE_NIC_MODIFY_BTN"));
        m_oModifyButton.setName("SystemSetting_SystemSettingDlg_m_oModifyButton");
        m_oDeleteButton = new JButton(getLocalisedString("SYS_SETTING_MULTIPLE_NIC_DELETE_BTN"));
        m_oDeleteButton.setName("SystemSetting_SystemSettingDlg_m_oDeleteButton");

        addButton.setMnemonic(ADD_BUTTON_MNEMONIC);
        m_oModifyButton.setMnemonic(MODIFY_BUTTON_MNEMONIC);
        m_oDeleteButton.setMnemonic(DELETE_BUTTON_MNEMONIC);
        addButton.setBounds(0, 4, 100, 20);
        m_oModifyButton.setBounds(0, 34, 100, 20);
        m_oDeleteButton.setBounds(0, 64, 100, 20);

        addButton.addActionListener(this);
        m_oModifyButton.addActionListener(this);
        m_oDeleteButton.addActionListener(this);

        multipleNICButtonPanel.add(addButton);
        multipleNICButtonPanel.add(m_oModifyButton);
        multipleNICButtonPanel.add(m_oDeleteButton);
        return multipleNICButtonPanel;
    }

    /**
     * ftpInfo stays null when the settings failed to load, and the panel gets that null. The panel
     * is kept so Apply can save it and getFTSRootPath can read it.
     */
    private JPanel getFTPSettingPanel(){
        FTSInfo ftpInfo = null;
        if (null != oAsnSystemSettingInfoRsp)
        {
            ftpInfo = systemSettingUtil.getProtocolConfiguration(oAsnSystemSettingInfoRsp.oFTSInfo);
        }
        m_oFileTansferServicePanel = new FileTransferServicePanel(this, ftpInfo);
    	return m_oFileTansferServicePanel;
    }
    
    /**
     * Defaults to no selected server and an empty entry array when the response, or its
     * third-party part, is missing.
     */
    private JPanel getThirdPartyFTPPanel() {
        String strSelectServerName = "";
        ExternalFTPInfo[] oExternalFTPInfos = new ExternalFTPInfo[0];
        if (null != oAsnSystemSettingInfoRsp && null != oAsnSystemSettingInfoRsp.oThirdPartyFTPSetting)
        {
            oExternalFTPInfos = systemSettingUtil.getExternalFTPConfiguration(oAsnSystemSettingInfoRsp.oThirdPartyFTPSetting.
                                             oAsnThirdPartyFTPInfoLst);
            strSelectServerName = new String(oAsnSystemSettingInfoRsp.oThirdPartyFTPSetting.strSelectedServerName);
        }
        m_oExternalFTPConfigPanel = new ExternalFTPConfigPanel(this, strSelectServerName, oExternalFTPInfos);
        return m_oExternalFTPConfigPanel;
    }

    private JPanel getTransferProtocolPanel() {
        // The panel gets the whole response, which is null if the load failed.
        m_oTransferProtocolPanel = new TransferProtocolPanel(this, oAsnSystemSettingInfoRsp);
        return m_oTransferProtocolPanel;
    }

    /**
     * Headers are built first because initializeIpConfigTab passes them to setDataVector. The
     * model refuses cell edits and selection is single-row, so rows change only through Add,
     * Modify and Delete, each acting on one row.
     */
    private JScrollPane getIPConfigTableScrollPane() {
        ipTableColumnHeaderArray = new String[2];
        ipTableColumnHeaderArray[0] = getLocalisedString("SYS_SETTING_MULTIPLE_NIC_IP_ADDRESS");
        ipTableColumnHeaderArray[1] = getLocalisedString("SYS_SETTING_MULTIPLE_NIC_NE_IP_ADDRESS");

        ipConfigTableModel = new NonEditableTableModel();
        m_oAdressListTable = new JTable(ipConfigTableModel);
        m_oAdressListTable.setName("SystemSetting_SystemSettingDlg_m_oAdressListTable");
        m_oAdressListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_oAdressListTable.setFocusable(true);
        initializeIpConfigTab();

        JScrollPane scrollPane = new JScrollPane(m_oAdressListTable);
        m_oAdressListTable.setRowSelectionAllowed(true);
        return scrollPane;
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == addButton) {
            performRowInsertion();
        } else if (e.getSource() == m_oDeleteButton) {

            performRowDeletion();
        } else if (e.getSource() == m_oModifyButton) {
            performRowModification();
        } else if (e.getSource() == multipleNICRadioButton || e.getSource() == singleNICRadioButton) {
            // The radio state has already changed when this event arrives, so reading it gives the
            // new mode.
            boolean isMultipleNICSelected = multipleNICRadioButton.isSelected();
            enableMultipleNICOptions(isMultipleNICSelected);
        } else if (e.getSource() == okButton) {
            performOKAction();
        } else if (e.getSource() == cancelButton) {

            performCancelAction();
        } else if (e.getSource() == m_oApplyButton) {
            try {
                // A true result means every step was saved. An IP check that failed on the server
                // still returns true; its outcome is in m_oIPValidationResult, which is shown
                // below after Apply is disabled.
                boolean isApplySuccess = performApplyAction();
                if (isApplySuccess) {
                	// The transfer-status check runs after every successful save, before any IP
                	// warning is shown.
                	ProtocolStatus.getInstance().checkFileTransferStatus(isSetThirdFtpDuringCreateTask);
                    setApplyButtonEnable(false);
                    if (null != m_oIPValidationResult && m_oIPValidationResult.getErrorCode() != 0) {
                        if (m_oIPValidationResult.isWarningMessage())

                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                    m_oIPValidationResult.getErrorMessage(), ResourceManager.getInstance()
                                            .getResString("WARNING"), DCOptionPane.WARNING_MESSAGE);
                        else {
                            showErrorMessage();
                        }
                    }
                }

            }

            catch (DCException e1) {
                DCDebugTracer.trace(e1);
            }
        }

    }

    /**
     * OK saves only when Apply is enabled, that is when something changed; otherwise it closes at
     * once. A failed save leaves the dialog open on the failing tab.
     */
    private void performOKAction() {
        boolean isApplySuccess;
        try {
            if (!m_oApplyButton.isEnabled()) {
                closeDialog();
                return;
            }
            isApplySuccess = performApplyAction();
            if (isApplySuccess) {
            	ProtocolStatus.getInstance().checkFileTransferStatus(isSetThirdFtpDuringCreateTask);
                if (null != m_oIPValidationResult && m_oIPValidationResult.getErrorCode() != 0) {
                    if (m_oIPValidationResult.isWarningMessage()) {
                        // A return of 0 from the confirm dialog keeps the dialog open with Apply
                        // disabled; any other return closes it. An error result always keeps the
                        // dialog open.
                        int iConfirm = showWarningMessage();
                        if (iConfirm == 0)
                            setApplyButtonEnable(false);
                        else
                            closeDialog();
                    } else {
                        setApplyButtonEnable(false);
                        showErrorMessage();
                    }
                } else { // close the dialog only if apply is successfull
                    closeDialog();
                }

            }
        } catch (DCException oDCException) {
            DCDebugTracer.trace(oDCException);
        }
    }

    /**
     * It shows the warning message
     * 
     * @return the option chosen by the user
     */
    private int showWarningMessage() {

        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), m_oIPValidationResult
                .getErrorMessage(), ResourceManager.getInstance().getResString("OPERATE_RESULT"),
                DCOptionPane.OK_CANCEL_OPTION);
        return iConfirm;
    }

    /**
     * It shows the error message
     */
    private void showErrorMessage() {
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), m_oIPValidationResult.getErrorMessage(),
                ResourceManager.getInstance().getResString("ERROR_MESSAGE_TITLE"), DCOptionPane.ERROR_MESSAGE);
    }

    /**
     * Perform the cancel action
     */
    private void performCancelAction() {
        closeDialog();

    }

    /**
     * Saves in the order IP, file transfer service, transfer protocol, purge, third-party FTP. The
     * first failing step selects its tab and stops the chain, and the steps already sent are kept.
     */
    private boolean performApplyAction() throws DCException {
        boolean bIsSuccess = true;

        bIsSuccess = setIpConfigInfo();
        if (false == bIsSuccess) {
            sysConfigTabbedPane.setSelectedIndex(IPCONFIG_TAB_INDEX);
        	refresh();
            return false;
        }

        bIsSuccess = setFtpServiceInfo();
        if (false == bIsSuccess) {
            sysConfigTabbedPane.setSelectedIndex(FTP_SERVICE_TAB_INDEX);
        	refresh();
            return false;
        }

        bIsSuccess = setTransferProtocolInfo();
        if (false == bIsSuccess) {
            sysConfigTabbedPane.setSelectedIndex(TRANSFER_PROTOCOL_TAB_INDEX);
        	refresh();
            return false;
        }

        bIsSuccess = setPurgeInfo();
        if (false == bIsSuccess) {
            sysConfigTabbedPane.setSelectedIndex(PURGE_MODE_TAB_INDEX);
        	refresh();
            return false;
        }

        bIsSuccess = setThirdPartyFTPInfo();
        if (false == bIsSuccess) {
            sysConfigTabbedPane.setSelectedIndex(THIRD_PARTY_FTP_TAB_INDEX);
        	refresh();
            return false;
        }

        // The success box appears only when the server accepted the master IP; m_bValidIP is reset
        // to true at the start of each IP save and stays true in multiple-NIC mode.
        if (true == bIsSuccess && true == m_bValidIP) {
            DCOptionPane
                    .showMessageDialog(this, ResourceManager.getInstance().getResString("OPERTION_SUCCESS"),
                            ResourceManager.getInstance().getResString("INFO"), DCOptionPane.INFORMATION_MESSAGE);
        	refresh();
        }
        return bIsSuccess;
    }

	/**
	 * Queues a revalidate of the dialog on the event thread after a save, so the layout catches up
	 * with any change the panels made.
	 */
	private void refresh() {
		SwingUtilities.invokeLater(new Runnable() {
        	@Override
			public void run() {
        		// revalidate the dialog on the event dispatch thread
        		SystemSettingDlg.this.validate();
			}			
		});		
	}

    /**
     * Turns off the panel's own confirmation before saving, so the dialog reports the whole result
     * once at the end of performApplyAction. A missing panel counts as success.
     */
    private boolean setFtpServiceInfo() {
        if (null != m_oFileTansferServicePanel) {
            m_oFileTansferServicePanel.setShowConfirmation(false);
            return m_oFileTansferServicePanel.setFTSInfo();
        } else {
            return true;
        }

    }

    /**
     * Same pattern as setFtpServiceInfo: no confirmation from the panel, and success when the
     * panel is absent.
     */
    private boolean setTransferProtocolInfo() {
        if (null != m_oTransferProtocolPanel) {
            m_oTransferProtocolPanel.setShowConfirmation(false);
            return m_oTransferProtocolPanel.setProtocolDeviceInfo();
        } else {
            return true;
        }

    }

    /**
     * Same pattern: success when the panel is null.
     */
    private boolean setPurgeInfo() {
        if (null != m_oOperationPanel) {
            m_oOperationPanel.setShowConfirmation(false);
            return m_oOperationPanel.setPurgeInfo();
        } else {
            return true;
        }

    }

    /**
     * Unlike the other steps, this panel keeps its own confirmation setting; a missing panel
     * counts as success.
     */
    private boolean setThirdPartyFTPInfo() {
        if (null != m_oExternalFTPConfigPanel) {
            return m_oExternalFTPConfigPanel.setExternalFTPInfo();
        } else {
            return true;
        }

    }

    /**
     * Sets ip configuration information
     * 
     * @return boolean
     */
    private boolean setIpConfigInfo() {
        ArrayList<IPConfigInfo> ipConfigList = new ArrayList<IPConfigInfo>();
        boolean bIsSuccess = false;
        m_bValidIP = true;
        m_oIPValidationResult = null;
        IPConfigInfo oIPConfigInfo = null;

        if (singleNICRadioButton.isSelected()) {

            if (false == setIpConfigInfoForSingleNIC(ipConfigList)) {
                return false;
            }
        } else {
        	DefaultTableModel oNonEditableTableModel = (DefaultTableModel) m_oAdressListTable.getModel();
            Vector dataVector = oNonEditableTableModel.getDataVector();
            int rowCount = dataVector.size();
            // An empty table in multiple-NIC mode is rejected before anything is sent.
            if (0 == rowCount) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString("INVALID_IP_SEGMENT"), ResourceManager.getInstance().getResString(
                        "ERROR_MESSAGE_TITLE"), DCOptionPane.ERROR_MESSAGE);
                return bIsSuccess;
            }
            Vector row = null;
            ipConfigList = new ArrayList<IPConfigInfo>(rowCount);
            for (int i = 0; i < rowCount; i++) {
                row = (Vector) dataVector.elementAt(i);
                // Each table row becomes an entry with no NAT address and property 0.
                oIPConfigInfo = new IPConfigInfo((String) row.elementAt(0), (String) row.elementAt(1), "", 0);
                ipConfigList.add(oIPConfigInfo);
            }

        }

        try {
            // On a server error the message is shown and false is returned, so performApplyAction
            // selects the IP tab and saves nothing else.
            m_oSystemMgr.setIPConfigInfo(ipConfigList);
            bIsSuccess = true;
        } catch (DCException oDCException) {
            DCOptionPane.showMessageDialog(this, oDCException.getMessage(), ResourceManager.getInstance()
                    .getResString("ERROR"), DCOptionPane.ERROR_MESSAGE);
            DCDebugTracer.trace("DC::SystemSettingDlg::setIpConfigInfo()::throw exception::"
                    + oDCException.getMessage());
            bIsSuccess = false;
        }

        return bIsSuccess;

    }

    /**
     * Reads the single-NIC fields, checks them locally and appends the master entry, plus a
     * standby entry when the double-server box is ticked, to the given list. Returns false after
     * showing an error and focusing the field at fault.
     */
    private boolean setIpConfigInfoForSingleNIC(ArrayList<IPConfigInfo> ipConfigList) {

        int iIndex = -1;

        String strLastSegment = "";
        String strMServerIP = "";
        String strSServerIP = "";
        String strMNATIP = "";
        String strSNATIP = "";
        String strSystemIP = "";

        try{
        	// An editor holds what was typed, before Enter or a focus change selects it. If it holds
        	// no item the call throws; the catch leaves the strings empty, so the checks report it.
        	strSystemIP = m_oSingleServerIPAddressCobox.getEditor().getItem().toString();
        	// With the double-server box ticked the master address comes from the M combobox;
        	// otherwise the main combobox serves as the master.
        	if (isDoubleServer.isSelected() && null != m_oSingleMServerIPAddressCobox.getEditor().getItem()) {
        		strMServerIP = m_oSingleMServerIPAddressCobox.getEditor().getItem().toString();
        	}else{
        		if (null != m_oSingleServerIPAddressCobox.getEditor().getItem()) {
        			strMServerIP = m_oSingleServerIPAddressCobox.getEditor().getItem().toString();
                }	
        		
        	}
        }catch(Exception e){
        	DCDebugTracer.trace(e);
        }
       
        
        // An address the field rejects is traced and left as an empty string, so the checks below
        // treat it like a blank field.
        try {
            strSServerIP = m_oSingleSServerIPAddressTxt.getTrimedAddress();
        } catch (InValideIPAddressException e1) {
            DCDebugTracer.trace(e1);
        }
        
        // The master NAT comes from the master row when the double-server box is ticked, and from
        // the main row otherwise.
        try {
        	if(isDoubleServer.isSelected()){
        		strMNATIP = m_oSingleMNatIPAddressTxt.getTrimedAddress();
        	}else{
        		strMNATIP = m_oSingleNatIPAddressTxt.getTrimedAddress();
        	}
        } catch (InValideIPAddressException e1) {
            DCDebugTracer.trace(e1);
        }
        
        try {
            strSNATIP = m_oSingleSNatIPAddressTxt.getTrimedAddress();
        } catch (InValideIPAddressException e1) {
            DCDebugTracer.trace(e1);
        }
        
        // The main combobox is required only when it is the active input.
        if(!isDoubleServer.isSelected()){
        	if (strSystemIP.length() == 0) {
        		DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                "SYSTEM_INFO_IP_ADDRESS_EMPTY"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
                DCOptionPane.ERROR_MESSAGE);
        		setIPTextFieldFocus(m_oSingleServerIPAddressCobox);
        		return false;
        	} 
        }
        
        if (strMServerIP.length() == 0){
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                "SYSTEM_INFO_HOST_IP_EMPTY"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
                DCOptionPane.ERROR_MESSAGE);
            if(isDoubleServer.isSelected()){
        		setIPTextFieldFocus(m_oSingleMServerIPAddressCobox);
            }else{
            	setIPTextFieldFocus(m_oSingleServerIPAddressCobox);
            }
            return false;
        }
        
         
        iIndex = strMServerIP.lastIndexOf('.');
        strLastSegment = strMServerIP.substring(iIndex + 1);
        
        if (strLastSegment.equals("255") || strLastSegment.equals("0") || iIndex == -1) {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                    "INVALID_NMS_SERVER_IP_ADDRESS"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
                    DCOptionPane.ERROR_MESSAGE);
            if(isDoubleServer.isSelected()){
                setIPTextFieldFocus(m_oSingleMServerIPAddressCobox);
            }else{
            	setIPTextFieldFocus(m_oSingleServerIPAddressCobox);
            }
            return false;
        }

        // A NAT address is optional; when one is given, its last octet must not be 0 or 255.
        if (strMNATIP.length()>0){
        	iIndex = strMNATIP.lastIndexOf('.');
        	strLastSegment = strMNATIP.substring(iIndex + 1);
        	if (strLastSegment.equals("255") || strLastSegment.equals("0")) {
        		DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
        				"INVALID_NMS_SERVER_IP_ADDRESS"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
        				DCOptionPane.ERROR_MESSAGE);
        		if(isDoubleServer.isSelected()){
        			setIPTextFieldFocus(m_oSingleMNatIPAddressTxt);
        		}else{
        			setIPTextFieldFocus(m_oSingleNatIPAddressTxt);
        		}
        		return false;
        	}
        }
        
        // Property 1 marks the master entry, which is how initializeIpConfigTab recognises it on
        // the next load. It always goes into the list first.
        IPConfigInfo oHostIPConfigInfo = new IPConfigInfo(strMServerIP, "", strMNATIP, 1);
        ipConfigList.add(oHostIPConfigInfo);
        if(!doubleServerCheck(strSServerIP,strLastSegment,strMServerIP,strSNATIP,ipConfigList)){
        	return false;
        }

        // Server-side validation runs only after every local check has passed, and only for the
        // master address. Its outcome does not block the save: this method still returns true, and
        // the result is read from m_oIPValidationResult and m_bValidIP.
        m_bValidIP = validateIPAddress(strMServerIP);

        return true;

    }
    
    /**
     * Returns true without touching the list when the double-server box is unticked. Otherwise the
     * standby must be non-empty, must not end in 0 or 255, and must differ from the master as
     * text; a standby NAT address, if given, gets the same octet check. The strLastSegment
     * argument is only used as scratch space.
     */
    private boolean doubleServerCheck(String strSServerIP, String strLastSegment,
			String strMServerIP,String strSNATIP,ArrayList<IPConfigInfo> ipConfigList) {
    	if (isDoubleServer.isSelected()){
    		if (strSServerIP.length() == 0) {
    			DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
    			"SYSTEM_INFO_STANDBY_IP_EMPTY"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
    			DCOptionPane.ERROR_MESSAGE);
    			setIPTextFieldFocus(m_oSingleSServerIPAddressTxt);
    			return false;
    		}else {
    			int iIndex = strSServerIP.lastIndexOf('.');
    			strLastSegment = strSServerIP.substring(iIndex + 1);
    			if (strLastSegment.equals("255") || strLastSegment.equals("0")) {
    				DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
    						"INVALID_NMS_SERVER_IP_ADDRESS"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
    						DCOptionPane.ERROR_MESSAGE);
    				setIPTextFieldFocus(m_oSingleSServerIPAddressTxt);
    				return false;
    			}else{
    				if (strMServerIP.equals(strSServerIP)){
    					DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
    							"INVALID_NMS_STANDBY_SERVER_IP_ADDRESS"), ResourceManager.getInstance().getResString(
    							"SYSTEM_INFO_ERROR"), DCOptionPane.ERROR_MESSAGE);
    					setIPTextFieldFocus(m_oSingleSServerIPAddressTxt);
    					return false;
    				}
    			}
    			if(strSNATIP.length()>0){
    				iIndex = strSNATIP.lastIndexOf('.');
    				strLastSegment = strSNATIP.substring(iIndex + 1);
    				if (strLastSegment.equals("255") || strLastSegment.equals("0")) {
    					DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
    							"INVALID_NMS_SERVER_IP_ADDRESS"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
    							DCOptionPane.ERROR_MESSAGE);
    					setIPTextFieldFocus(m_oSingleSNatIPAddressTxt);
    					return false;
    				}    
    			}
    			// The standby entry is appended after the master, with the standby NAT and
    			// property 0.
    			IPConfigInfo oStandbyIPConfigInfo = new IPConfigInfo(strSServerIP, "", strSNATIP, 0);
    			ipConfigList.add(oStandbyIPConfigInfo);
    		}
    	}
    	return true;
	}

	/**
     * Enables or disables all components under the Multiple NIC radio button
     * category
     * 
     * @param isSelected
     *            true or flase
     * @see java.awt.Component#isEnabled()
     */
    private void enableMultipleNICOptions(boolean isSelected) {
        addButton.setEnabled(isSelected);
        m_oModifyButton.setEnabled(isSelected);
        m_oDeleteButton.setEnabled(isSelected);

        m_oSingleServerIPAddressCobox.setEditable(!isDoubleServer.isSelected() && !isSelected);
        m_oSingleServerIPAddressCobox.setEnabled(!isDoubleServer.isSelected() && !isSelected);
        m_oSingleNatIPAddressTxt.setEditable(!isDoubleServer.isSelected() && !isSelected);
        m_oSingleNatIPAddressTxt.setEnabled(!isDoubleServer.isSelected() && !isSelected);
        ohelpLable .setEnabled(!isSelected);
        oServerIPLabel.setForeground(!isDoubleServer.isSelected() && !isSelected?Color.BLACK:Color.GRAY);
        oNatIPLabel.setForeground(!isDoubleServer.isSelected() && !isSelected?Color.BLACK:Color.GRAY);

        m_oSingleMServerIPAddressCobox.setEditable(isDoubleServer.isSelected() && !isSelected);
        m_oSingleMServerIPAddressCobox.setEnabled(isDoubleServer.isSelected() && !isSelected);
        m_oSingleMNatIPAddressTxt.setEditable(isDoubleServer.isSelected() && !isSelected);
        m_oSingleMNatIPAddressTxt.setEnabled(isDoubleServer.isSelected() && !isSelected);

        m_oSingleSServerIPAddressTxt.setEditable(isDoubleServer.isSelected() && !isSelected);
        m_oSingleSServerIPAddressTxt.setEnabled(isDoubleServer.isSelected() && !isSelected);
        m_oSingleSNatIPAddressTxt.setEditable(isDoubleServer.isSelected() && !isSelected);
        m_oSingleSNatIPAddressTxt.setEnabled(isDoubleServer.isSelected() && !isSelected);
         
        mServerIPLabel.setForeground(isDoubleServer.isSelected() && !isSelected?Color.BLACK:Color.GRAY);
        mNatIPLabel.setForeground(isDoubleServer.isSelected() && !isSelected ?Color.BLACK:Color.GRAY);
        sServerIPLabel.setForeground(isDoubleServer.isSelected() && !isSelected ?Color.BLACK:Color.GRAY);
        sNatIPLabel.setForeground(isDoubleServer.isSelected() && !isSelected ?Color.BLACK:Color.GRAY);
        
        isDoubleServer.setEnabled(!isSelected);

        m_oAdressListTable.setEnabled(isSelected);
        m_oAdressListTable.setFocusable(isSelected);
        m_oTableScrollPane.setEnabled(isSelected);
        // Every mode switch, including the one run during construction, marks the settings as
        // changed.
        setApplyButtonEnable(true);
        // enable the table and buttons for seting the focus
        if (isSelected) {
            m_oTableScrollPane.setEnabled(isSelected);
            // Despite its name this is true when the table has rows, so Modify and Delete are
            // enabled only when there is a row to act on.
            boolean bIsEmptyTable = (0 != m_oAdressListTable.getRowCount());
            m_oDeleteButton.setEnabled(bIsEmptyTable);
            m_oModifyButton.setEnabled(bIsEmptyTable);

        } else {
        	 if (isDoubleServer.isSelected()){
        		 setIPTextFieldFocus(m_oSingleMServerIPAddressCobox);
             }else{
            	 setIPTextFieldFocus(m_oSingleServerIPAddressCobox); 
             }

        }
        
    }

    /**
     * The field is made focusable first, because requestFocus does nothing on a component that
     * cannot take focus.
     */
    private void setIPTextFieldFocus(Component oServerIPAddressTxt) {
        oServerIPAddressTxt.setFocusable(true);
        oServerIPAddressTxt.requestFocus();
    }

    /**
     * Insert row into the table
     */
    private void performRowInsertion() {
        // Apply is enabled before the row dialog opens, so it stays enabled even if that dialog
        // changes nothing. The dialog gets 0 here and 1 in performRowModification, together with
        // the table it edits.
        setApplyButtonEnable(true);
        MultipleNICSettingDlg oDlg = new MultipleNICSettingDlg(0, m_oAdressListTable);
        oDlg.setVisible(true);
        refreshButtonStates();
    }

    /**
     * to validate the split ip address
     * 
     * @param ipAddress -
     *            ipAddress
     * @return boolean
     */
    private boolean validateIPAddress(String ipAddress) {
        boolean bValidIP = false;
        m_oIPValidationResult = new ValidationResult();
        int iErrCode = m_oSystemMgr.validateServerIP(ipAddress);

        if (iErrCode == 989855845) {
            sysConfigTabbedPane.setSelectedIndex(IPCONFIG_TAB_INDEX);
            m_oIPValidationResult.setErrorCode(iErrCode);
            m_oIPValidationResult
                    .setErrorMessage(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrCode)));
            m_oIPValidationResult.setWarningMessage(true);
        } else if (iErrCode == 0) {
            bValidIP = true;

        } else {
            sysConfigTabbedPane.setSelectedIndex(IPCONFIG_TAB_INDEX);
            m_oIPValidationResult.setErrorCode(iErrCode);
            m_oIPValidationResult
                    .setErrorMessage(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrCode)));
            m_oIPValidationResult.setWarningMessage(false);
        }
        return bValidIP;

    }

    /**
     * Modify values in a row
     */
    private void performRowModification() {
        setApplyButtonEnable(true);
        MultipleNICSettingDlg oDlg = new MultipleNICSettingDlg(1, m_oAdressListTable);
        oDlg.setVisible(true);
        refreshButtonStates();
    }

    /**
     * Performs row deletion
     */
    private void performRowDeletion() {
        setApplyButtonEnable(true);

        int count, selectedRowIndex = m_oAdressListTable.getSelectedRow();

        if (selectedRowIndex >= 0) {

            ipConfigTableModel.removeRow(selectedRowIndex);

            count = m_oAdressListTable.getRowCount();

            if (count > 0) {
                m_oAdressListTable.setRowSelectionInterval(0, 0);
            } else {
                m_oDeleteButton.setEnabled(false);
                m_oModifyButton.setEnabled(false);
            }

        }

    }

    /*
     * Handles the escape button pressed event
     */
    @Override
    protected ActionListener createActionListenerForEscape() {

        ActionListener oEscKeyHandler = new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent actionEvent) {
                closeDialog();
            }
        };

        return oEscKeyHandler;
    }

    /**
     * Returns the Apply Button.
     * 
     * @return JButton
     */
    public JButton getApplyButton() {
        return m_oApplyButton;
    }

    /**
     * Registers the key handler on the address table and the device table
     */
    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler) {
        if (null != m_oTransferProtocolPanel) {
            m_oAdressListTable.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_FOCUSED);
            m_oTransferProtocolPanel.getDeviceTable().registerKeyboardAction(oKeyHandler, oKeyStroke,
                    JComponent.WHEN_FOCUSED);
        }
    }

    /**
     * Closes the dialog
     */
    @Override
	protected void closeDialog() {
        DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
        setVisible(false);
        m_oSingleMServerIPAddressCobox = null;
        dispose();
    }

    /**
     * Every cell is read-only, so the address table can change only through the Add, Modify and
     * Delete buttons.
     */
    private class NonEditableTableModel extends DefaultTableModel {

        private static final long serialVersionUID = 3204437868708532261L;

        NonEditableTableModel() {

        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    /**
     * This method provides the help file name corresponding to the selected tab
     * 
     * @return String
     */
    @Override
	protected String getCurrentContext() {
        String strHelpFileName = null;
        int iSelectedIndex = sysConfigTabbedPane.getSelectedIndex();

        if (IPCONFIG_TAB_INDEX == iSelectedIndex) {
            strHelpFileName = "HELP_TOPIC_SYSTEM_SETTING_INFORMATION";
        } else if (TRANSFER_PROTOCOL_TAB_INDEX == iSelectedIndex) {
            strHelpFileName = "HELP_TOPIC_SYSTEM_SETTING_TRANSFER_PROTOCOL";
        } else if (PURGE_MODE_TAB_INDEX == iSelectedIndex) {
            strHelpFileName = "HELP_TOPIC_SYSTEM_SETTING_PURGE_MODE";

        }

        return strHelpFileName;
    }

    /**
     * To set the help id for each tab associated with system setting
     */
    private void enableHelpKeyValues(int iSelectedIndex) {
    	
        DCHelpManager oHelpManager = DCHelpManager.getInstance();
        int index=sysConfigTabbedPane.getSelectedIndex();
        if (IPCONFIG_TAB_INDEX == index) {
            oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_SYSTEM_SETTING_INFORMATION");
        } else if (TRANSFER_PROTOCOL_TAB_INDEX == index) {
            oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_SYSTEM_SETTING_TRANSFER_PROTOCOL");
        } else if (PURGE_MODE_TAB_INDEX == index) {
            oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_SYSTEM_SETTING_PURGE_MODE");
        }else if(THIRD_PARTY_FTP_TAB_INDEX == index){
        	oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_PARTY_FTP");
        }
        else if(INTERCURRENT_CONF_TAB_INDEX == index){
        	oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_SYSTEM_SETTING_CONCURRENT");
        }
        else {
        	oHelpManager.enableF1HelpKey(getContentPane(), "HELP_TOPIC_SYSTEM_SETTING_INFORMATION");
        }
        

        
    }

    /**
     * Returns the ftp server root path, an empty string if there is no file transfer service panel
     * 
     * @return
     */
    public String getFTSRootPath() {
        if (null == m_oFileTansferServicePanel) {
            return "";
        } else {
            return m_oFileTansferServicePanel.getFTSRootPath();
        }
    }

    /**
     * Enable or disable the apply button
     * 
     * @param bFlag
     *            flag
     */
    public void setApplyButtonEnable(boolean bFlag) {
        m_oApplyButton.setEnabled(bFlag);
    }

    /**
     * Does the clean up
     */
    @Override
	public void doCleanUp() {
        if (null != m_oOperationPanel) {
            m_oOperationPanel.disposePanel();
        }

        if (null != m_oTransferProtocolPanel) {
        	m_oTransferProtocolPanel.disposePanel();
        }

        if (null != m_oExternalFTPConfigPanel) {
        	m_oExternalFTPConfigPanel.disposePanel();
        }
        ipTableColumnHeaderArray = null;
        sysConfigTabbedPane = null;
        addButton = null;
        m_oModifyButton = null;
        m_oDeleteButton = null;
        okButton = null;
        cancelButton = null;
        m_oApplyButton = null;
        ipConfigTableModel = null;
        m_oAdressListTable = null;
        m_oSingleMServerIPAddressCobox = null;
        m_oSingleMNatIPAddressTxt = null;
        m_oSingleSServerIPAddressTxt = null;
        m_oSingleSNatIPAddressTxt = null;
        singleNICRadioButton = null;
        multipleNICRadioButton = null;
        ipConfigList = null;
        m_oResourceManager = null;
        
        m_oTransferProtocolPanel = null;
        m_oOperationPanel = null;
        m_oExternalFTPConfigPanel = null;
        m_oSystemMgr = null;
        m_oTableScrollPane = null;
        m_oIPValidationResult = null;
        isDoubleServer = null;
        super.doCleanUp();
    }

    /**
     * Selects a tab by raw index; getBoardTabIndex gives the third-party FTP index to pass in.
     */
    public void setTabSelectedIndex(int iTabIndex) {
        sysConfigTabbedPane.setSelectedIndex(iTabIndex);
    }

    /**
     * Gives 3 in single-client mode and -1 when the third-party FTP tab was not added.
     */
    public int getBoardTabIndex() {
        return THIRD_PARTY_FTP_TAB_INDEX;
    }

    /**
     * Runs after the row dialog closes. With a selected row all three buttons are enabled; with
     * none, Modify and Delete are disabled and Add keeps its state.
     */
    private void refreshButtonStates() {
        int iSelectedRowCount = m_oAdressListTable.getSelectedRows().length;

        if (iSelectedRowCount > 0) {
            addButton.setEnabled(true);
            m_oModifyButton.setEnabled(true);
            m_oDeleteButton.setEnabled(true);
        }

        else {
            m_oModifyButton.setEnabled(false);
            m_oDeleteButton.setEnabled(false);
        }
    }

}
