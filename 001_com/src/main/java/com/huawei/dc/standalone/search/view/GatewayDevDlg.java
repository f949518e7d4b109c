/*
 * Collects gateway connection settings (address, port, user name, password and a direct-login
 * choice) in a modal dialog and writes them onto every T2000DevInfo entry in the list passed in.
 * The constructor keeps that list and uses its first entry to pre-fill the fields, then jbInit
 * builds a fixed-position panel and the OK and Cancel buttons. On OK, validateFields runs first,
 * then a confirmation if the login box is unchecked, then each entry is changed in place and the
 * dialog hides with the OK flag set. Callers read isOkClicked, isCreateGateway and the same list
 * afterwards. With more than one entry, the address field and the login box are disabled.
 */
package com.huawei.dc.standalone.search.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.beldatra.imap12.util.InmLengthLimitTextField;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class is to add or modify Gateway device in DataCollector module. <br>
 */
public class GatewayDevDlg extends DCModalDialog {

    private static final long serialVersionUID = 1L;

    private InmLengthLimitTextField m_oUserNameTxtField = null;

    private U2kPasswordFiled m_oPassordTxtField = null;

    private NumericSpinnerModel m_oPortNumberSpinnerModel;

    private IPAddressTextField m_oGatewayIpAddrss = null;

    private JPanel m_oGatewayInfoPanel = null;

    private ResourceManager m_oResManager;

    private T2000DevInfo m_oDevInfo;

    /**
     * Replaced by the constructor argument, so the dialog works on the caller's own list and the
     * caller sees every change made on OK.
     */
    private ArrayList<T2000DevInfo> m_oDevInfoList = new ArrayList<T2000DevInfo>();

    private int m_iDialogType;

    /**
     * Holds the same first entry as m_oDevInfo. Both name the object that pre-fills the fields.
     */
    private T2000DevInfo m_oT2000DevInfo;

    private boolean m_oOKClicked;

    private IDeviceInfoManager m_oDevInfoManager = null;

    /**
     * The constant 1 serves several roles: the add-mode dialog type, a list size of exactly one,
     * and the last argument of the port spinner model.
     */
    private static final int iIncludeOne = 1;
    
    private JCheckBox m_oLoginCheckBox;
    
    //whether gateway to be created;
    private boolean isCreateGateway;

    /**
     * Constructor of GatewayDevDlg. <br>
     * 
     * @param iDialogType 1 for Add New Gateway / other for modifying Gateway
     * @param oDevInfoList - The device information list.
     */
    public GatewayDevDlg(int iDialogType, ArrayList<T2000DevInfo> oDevInfoList) {
        // The list must hold at least one entry, because get(0) on an empty list throws
        // IndexOutOfBoundsException before any component exists.
        super();

        m_oResManager = ResourceManager.getInstance();

        m_oDevInfoList = oDevInfoList;

        m_oDevInfo = m_oDevInfoList.get( 0 );
        m_oT2000DevInfo = m_oDevInfoList.get( 0 );

        this.m_iDialogType = iDialogType;

        // Kept for the duplicate-address lookup in checkIfGateWayIpExists.
        m_oDevInfoManager = DCFrameWorkUtil.getDeviceInfoManager();

        jbInit();
    }

    /**
     * Initialize the components of the dialog.<br>
     * 
     */
    private void jbInit() {
        setSize( 341, 262 );
        setResizable( false );

        // Any dialog type other than 1 gets the modify title. Type 1 also switches on the
        // duplicate-address check in validateFields.
        if (iIncludeOne == m_iDialogType) {
            setTitle( m_oResManager.getResString("ADD_DIALOG_TITLE") );// new
        } else {
            setTitle( m_oResManager.getResString("MODIFY_DIALOG_TITLE") );
        }

        setLayout( null );

        // initPanel must run before the field initialisers, since each of them adds its components
        // to m_oGatewayInfoPanel.
        initPanel();
        initUsernameTxtField();
        initPassWordTxtField();
        initGatewayIpaddressField();
        initPortField();        
        // The login box comes after the address field because its listener enables that field.
        initLoginCheckBox();

        m_oOKBtn.addActionListener( new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                okBtnActionPerformed();

            }
        });

        addButtons();

        setLocationRelativeTo( DCFrameWorkUtil.getMainFrame() );

        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }

    /**
     * Initializes the panel.<br>
     * 
     */
    private void initPanel() {
        m_oGatewayInfoPanel = new JPanel();
        m_oGatewayInfoPanel.setName( "Standalone_GatewayDevDlg_m_oGatewayInfoPanel" );
        m_oGatewayInfoPanel.setLayout( null );
        m_oGatewayInfoPanel.setBounds( 12, 12, 311, 173 );
        getContentPane().add( m_oGatewayInfoPanel );
        m_oGatewayInfoPanel.setBorder( BorderFactory.createLineBorder( Color.GRAY ) );

    }

    /**
     * The OK Button Action.<br>
     * 
     */
    private void okBtnActionPerformed() {

        try {

            // A failed check throws DCException to the catch below, so no entry is touched and the
            // dialog stays open.
            validateFields();

            String gatewayIPAddress = "";

            try {
                // An unreadable address is only traced and leaves the empty string, which the loop
                // below treats as keep-the-entry's-own-gateway.
                gatewayIPAddress = m_oGatewayIpAddrss.getTrimedAddress();
            } catch (InValideIPAddressException e) {
                DCDebugTracer.trace(e);
            }

            // An unchecked box needs confirmation. Any answer other than 0 keeps the dialog open,
            // leaves m_oOKClicked unset and leaves the entries as they were.
            isCreateGateway = m_oLoginCheckBox.isSelected();

            if (!isCreateGateway) {
                int iConfirm = DCOptionPane.showConfirmDialog( DCFrameWorkUtil.getMainFrame(), m_oResManager.getResString("LOGIN_DIRECTLY_INFO"), m_oResManager.getResString("CONFIRM"), JOptionPane.YES_NO_OPTION );

                if (JOptionPane.YES_OPTION != iConfirm) {
                    return;
                }
            }

            // New IDs start just above the current maximum and rise by one per entry. For example,
            // with a maximum of 10 and three entries, they receive 11, 12 and 13.
            int iMaxDevID = DCFrameWorkUtil.getDeviceInfoManager().getMaxDevID();

            for (T2000DevInfo oT2000DevInfo : m_oDevInfoList) {

                iMaxDevID++;
                oT2000DevInfo.setDeviceID( iMaxDevID );
                if (!gatewayIPAddress.equals( "" )) {
                    oT2000DevInfo.setGatewayAddress( gatewayIPAddress );
                }
                // Port, user name and password come from the shared fields, so every entry in a
                // batch gets identical credentials. The user name is stored as typed, untrimmed.
                oT2000DevInfo.setPort( ( (Integer) m_oPortNumberSpinnerModel.getValue() ).intValue() );
                oT2000DevInfo.setUserName( m_oUserNameTxtField.getText() );
                oT2000DevInfo.setPass( m_oPassordTxtField.getPasswordInChar() );
                oT2000DevInfo.setGateWayType( 1 );
                oT2000DevInfo.setProtocolType( 2 );
                oT2000DevInfo.setDeviceName( "" );
            }

            // The flag is set only after every entry has been updated. Callers should check
            // isOkClicked before trusting the list.
            m_oOKClicked = true;
            setVisible( false );

        } catch (DCException e) {
            DCOptionPane.showErrorDialog( DCFrameWorkUtil.getMainFrame(), m_oResManager.getResString( e.getMessage() ) );
            DCDebugTracer.trace( "DC::GatewayDevDlg::okBtnActionPerformed::throw exception::" + e.getMessage() );
        }
    }

    
    /**
     * To get the device information. <br>
     * 
     * @return ArrayList Returns the device information.
     */
    public ArrayList getT2000DevInfoList() {
        // Returns the list given to the constructor, with the changes the OK handler made in
        // place.
        return m_oDevInfoList;
    }

    /**
     * To get the device information. <br>
     * 
     * @return T2000DevInfo Returns the device information.
     */
    public T2000DevInfo getT2000DevInfo() {
        return m_oT2000DevInfo;
    }

    /**
     * To check whether OK button was clicked or not. <br>
     * 
     * @return boolean Returns whether ok button was clicked or not.
     */
    public boolean isOkClicked() {
        return m_oOKClicked;
    }

    /**
     * The Close Dialog Method to close the dialog box.<br>
     */
    @Override
    protected void closeDialog() {
        // Clearing the flag here means any close through this path, such as Cancel, makes
        // isOkClicked report false.
        DCFrameWorkUtil.setCursor( this, Cursor.getDefaultCursor() );
        setVisible(false);
        dispose();        
        m_oOKClicked = false;
    }

    /**
     * Validates the fields.<br>
     * 
     * @throws DCException
     *             throws if respective field is empty.
     */
    private void validateFields() throws DCException {

        // The address is checked only for a single entry. With several entries the field is
        // disabled and each entry keeps its own gateway address.
        if (m_oDevInfoList.size() == iIncludeOne) {
            
            String strIpField = "";

            try {
                strIpField = m_oGatewayIpAddrss.getTrimedAddress();
            } catch (InValideIPAddressException e) {
                DCDebugTracer.trace(e);
            }

            strIpField = strIpField.trim();

            if (0 == strIpField.length()) {
                throw new DCException( m_oResManager.getResString("GATEWAY_ADDR_EMPTY") );
            }

            // Duplicate addresses are rejected only when adding. Modify mode lets the entry keep
            // an address that already exists.
            if (iIncludeOne == m_iDialogType) {
                checkIfGateWayIpExists( strIpField );
            }
        }

        // The checks run in a fixed order, so only the first failing field is reported: address,
        // then user name, then password, then port.
        String strUsername = m_oUserNameTxtField.getText();

        // Trimming here only decides blankness; a name of spaces alone fails, but the stored name
        // is not trimmed.
        strUsername = strUsername.trim();

        if (0 == strUsername.length()) {
            throw new DCException( m_oResManager.getResString("USER_NAME_BLANK") );
        }

        char[] strPassword = m_oPassordTxtField.getPasswordInChar();

        if (0 >= strPassword.length) {
            throw new DCException( m_oResManager.getResString("PASSWORD_FIELD_BLANK") );
        }

        int iPort = ( (Integer) ( m_oPortNumberSpinnerModel.getValue() ) ).intValue();

        // Port 23 is refused outright, whatever the range of the spinner allows.
        if (23 == iPort) {
            throw new DCException( m_oResManager.getResString("ADD_TL1_FROM_SEARCH_ERROR") );
        }
    }

    /**
     * This method is to check whether device with same ip address already exists.<br>
     * 
     * @param strIpField ip address of the device.
     * @throws DCException if device already exists.
     */
    private void checkIfGateWayIpExists(String strIpField) throws DCException {

        DeviceInfo oDevInfo = m_oDevInfoManager.getDeviceByIP( strIpField );
        
        // A device found at the address blocks the add only when its role type is 1. A device with
        // any other role, or no device, passes.
        if (null != oDevInfo && 1 == oDevInfo.getRoleType()) {
            throw new DCException( ErrorCodeReader.getInstance().getErrorDesc( BigInteger.valueOf( 989855903 ) ) );
        }
    }

    /**
     * Add OK and CANCEL Buttons. <br>
     * Here okBtn and cancelBtn are inherited from parent class.
     */
    private void addButtons() {
        m_oOKBtn.setName("Standalone_GatewayDevDlg_m_oOKBtn");
        // The buttons sit at y 197, just under the panel, which spans y 12 to 185 within the
        // 262-pixel-high dialog.
        m_oOKBtn.setBounds( 161, 197, 80, 20 );
        m_oOKBtn.setFocusable(true);
        m_oOKBtn.setText( m_oResManager.getResString("OK_BTN") );
        
        getContentPane().add( m_oOKBtn );
        
        m_oCancelBtn.setName("Standalone_GatewayDevDlg_m_oCancelBtn");
        m_oCancelBtn.setBounds( 245, 197, 80, 20 );
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setText( m_oResManager.getResString("CANCEL_BTN") );
        
        getContentPane().add( m_oCancelBtn );
    }

    /**
     * Initialize the port field and add it to the specified panel.<br>
     * 
     */
    private void initPortField() {

        JLabel oPort = new JLabel();
        oPort.setName("Standalone_GatewayDevDlg_oPort");
        oPort.setText( m_oResManager.getResString("PORT") + ':');
        oPort.setBounds( 12, 45, 100, 21 );

        int iMinCount = 1;
        int iMaxCount = 65535;

        // When the first entry has no port (-1), the spinner starts at 1400.
        int iCurValue = 1400;
        if (-1 != m_oDevInfo.getPort()) {
            iCurValue = (Integer.valueOf( m_oDevInfo.getPort() )).intValue();
        }

        // The lower bound drops to a stored value below 1, so the spinner can show it. For
        // example, a stored 0 gives a range of 0 to 65535, and the tooltip shows that range.
        iMinCount = ( iCurValue < iMinCount ) ? iCurValue : iMinCount;

        Spinner oPortNumberSpinner = null;

        m_oPortNumberSpinnerModel = new NumericSpinnerModel( iCurValue, iMinCount, iMaxCount, iIncludeOne );

        oPortNumberSpinner = new Spinner( m_oPortNumberSpinnerModel );
        oPortNumberSpinner.setName("Standalone_GatewayDevDlg_oPortNumberSpinner");
        oPortNumberSpinner.setToolTipText( iMinCount + " - " + iMaxCount );
        oPortNumberSpinner.setBounds( 138, 45, 160, 21 );

        m_oGatewayInfoPanel.add( oPort );
        m_oGatewayInfoPanel.add( oPortNumberSpinner );
    }

    /**
     * Initialize the Gateway Ip address field and add to the specified panel.<br>
     * 
     */
    private void initGatewayIpaddressField() {

        JLabel oGatewayIpAdressLbl = new JLabel();
        oGatewayIpAdressLbl.setName("Standalone_GatewayDevDlg_oGatewayIpAdressLbl");
        oGatewayIpAdressLbl.setText(m_oResManager.getResString("GATEWAY_ADDRESS") + ":");
        oGatewayIpAdressLbl.setBounds( 12, 12, 110, 21 );

        m_oGatewayIpAddrss = new IPAddressTextField();
        m_oGatewayIpAddrss.setName("Standalone_GatewayDevDlg_m_oGatewayIpAddrss");
        // For a batch the field is cleared and disabled, so the OK handler reads an empty address
        // and writes no gateway onto the entries.
        if (m_oDevInfoList.size() > iIncludeOne) {
            m_oGatewayIpAddrss.setText( "" );
            m_oGatewayIpAddrss.setEnabled( false );
        } else if (null != m_oDevInfo.getGatewayAddress()) {
            m_oGatewayIpAddrss.setText( m_oDevInfo.getGatewayAddress() );
        }
        m_oGatewayIpAddrss.setBounds( 138, 12, 160, 21 );

        m_oGatewayInfoPanel.add( oGatewayIpAdressLbl );
        m_oGatewayInfoPanel.add( m_oGatewayIpAddrss );
    }

    /**
     * Initialize the user name txt field and add to the specified panel. <br>
     * 
     */
    private void initUsernameTxtField() {

        JLabel oUserNameLbl = new JLabel();
        oUserNameLbl.setName("Standalone_GatewayDevDlg_oUserNameLbl");
        oUserNameLbl.setText( m_oResManager.getResString("USER_NAME") + ":" );
        oUserNameLbl.setBounds( 12, 76, 100, 21 );

        m_oUserNameTxtField = new InmLengthLimitTextField( 20 );
        m_oUserNameTxtField.setName("Standalone_GatewayDevDlg_m_oUserNameTxtField");

        // A stored user name is shown trimmed, so saving again without edits writes the trimmed
        // form.
        if (null != m_oDevInfo.getUserName()) {
            m_oUserNameTxtField.setText( m_oDevInfo.getUserName().trim() );
        }
        m_oUserNameTxtField.setBounds( 138, 76, 160, 21 );

        m_oGatewayInfoPanel.add( oUserNameLbl );
        m_oGatewayInfoPanel.add( m_oUserNameTxtField );
    }

    /**
     * Initialize the password txt field and add to the specified panel. <br>
     */
    private void initPassWordTxtField() {

        JLabel oPasswordLbl = new JLabel();
        oPasswordLbl.setName("Standalone_GatewayDevDlg_oPasswordLbl");
        oPasswordLbl.setText( m_oResManager.getResString("PASSWORD") );
        oPasswordLbl.setBounds( 12, 109, 100, 21 );

        m_oPassordTxtField = new U2kPasswordFiled( 40 );
        m_oPassordTxtField.setName("Standalone_GatewayDevDlg_m_oPassordTxtField");

        // Only a non-null stored password is copied in. Otherwise the field starts empty and
        // validation will demand one.
        if (null != m_oDevInfo.getPass()) {
            m_oPassordTxtField.setPassword( m_oDevInfo.getPass() );
        }

        m_oPassordTxtField.setBounds( 138, 109, 160, 21 );

        m_oGatewayInfoPanel.add( oPasswordLbl );
        m_oGatewayInfoPanel.add( m_oPassordTxtField );
    }
    
    private void initLoginCheckBox(){
    	this.m_oLoginCheckBox = new JCheckBox();
    	this.m_oLoginCheckBox.setName("Standalone_GatewayDevDlg_m_oLoginCheckBox");
    	this.m_oLoginCheckBox.setText(m_oResManager.getResString("LOGIN_DIRECTLY"));
    	this.m_oLoginCheckBox.setBounds(12, 142, 120, 21);
    	// Checked by default, so OK skips the confirmation unless the user unchecks the box.
    	this.m_oLoginCheckBox.setSelected(true);
    	this.m_oGatewayInfoPanel.add(m_oLoginCheckBox);

    	this.m_oLoginCheckBox.addItemListener(new ItemListener(){
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Unchecking makes the address field editable and enabled. Checking the box again
				// does not reverse this.
				if(!m_oLoginCheckBox.isSelected()){
					m_oGatewayIpAddrss.setEditable( true );	
					m_oGatewayIpAddrss.setEnabled(true);
				}				
			}    		
    	});
    	
    	// For a batch the box cannot be changed, so it stays checked and the batch is saved
    	// without the confirmation.
    	if(m_oDevInfoList.size() > 1){
    		this.m_oLoginCheckBox.setEnabled( false );			// batch login
    	}
    }

    /**
     * Gets help id for dialog. <br>
     * 
     * @return String The help id string.
     */
    @Override
    protected String getCurrentContext() {
        return "HELP_TOPIC_STANDALONE_ADD_GATEWAY_DEVICE";
    }

	/**
	 * Reports the box state from the last OK attempt, and false if OK was never pressed.
	 */
	public boolean isCreateGateway() {
		return isCreateGateway;
	}
    
    
}
