/*
 * A modal dialog that works in one of two modes, picked by the dialogType string. With "MODIFYIP"
 * it shows one gateway IP field, prefilled from the given address. With any other value, including
 * the empty default left by the list constructor, it shows device name, port, user name and
 * password fields, prefilled from the first entry of a T2000DevInfo list. On OK, validateFields
 * checks the input and throws DCException on a failure, which okBtnActionPerformed catches and
 * traces, so the dialog stays open. On success the input is written into every list entry (add
 * mode) or into strIP (IP mode) and the dialog is hidden, and callers then read isOKClicked,
 * getT2000devInfoLst or getStrIP.
 */
package com.huawei.dc.standalone.search.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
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
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for adding gateway devices or modifying a device's IP address.
 */
public class ModifyNGDevDialog extends DCModalDialog {
	private static final long serialVersionUID = 1L;
	private InmLengthLimitTextField m_oUserNameTxtField = null;
	private U2kPasswordFiled m_oPassordTxtField = null;
	/**
	 * Created only by initPortField, so it stays null in IP mode; validateFields relies on that
	 * null to skip the port check.
	 */
	private NumericSpinnerModel m_oPortNumberSpinnerModel;
	private InmLengthLimitTextField m_oDeviceName = null;
	private JPanel m_oGatewayInfoPanel = null;
	private ResourceManager m_oResManager;
	/**
	 * Entries are updated in place on OK; this is null when the dialog is built with the IP
	 * constructor.
	 */
	private List<T2000DevInfo> m_oT2000DevInfoLst;
	private boolean m_bIsOKClicked;
	/**
	 * "MODIFYIP" selects IP mode; the empty default makes the list constructor open the add mode.
	 */
	private String dialogType = "";
	private IPAddressTextField m_oGatewayIpAddrss = null;
	/**
	 * Holds the address used to prefill the IP field, and is replaced by the entered address after
	 * a successful OK in IP mode.
	 */
	private String strIP = "";
	
	
	/**
	 * @param dialogType
	 * @param ipAddress
	 */
	 public ModifyNGDevDialog(String dialogType, String ipAddress) {
		 super();
        m_oResManager = ResourceManager.getInstance();
        // Both fields must be set before jbInit, because jbInit branches on dialogType and
        // initGatewayIpaddressField reads strIP.
        this.dialogType = dialogType;
        strIP = ipAddress;
        jbInit();
    }

    /**
     * @param oDevInfoLst
     */
    public ModifyNGDevDialog(List<T2000DevInfo> oDevInfoLst) {
        super();
        m_oResManager = ResourceManager.getInstance();
        // The list must be set before jbInit, since the add-mode field initialisers read its size
        // and its first entry; an empty list makes get(0) throw there.
        m_oT2000DevInfoLst = oDevInfoLst;
        jbInit();
    }

    /**
     * initPanel must run first because every field initialiser adds its components to
     * m_oGatewayInfoPanel; with a null layout all sizes and positions are fixed pixel values.
     */
    private void jbInit() {    
        setResizable(false);
        setLayout(null);
        initPanel();
        if (dialogType.equals("MODIFYIP")) {
        	setSize(321, 212);
            setTitle(m_oResManager.getResString("MODIFY_DEVICE_DIALOG_TITLE"));
        	initGatewayIpaddressField();
        } else {
        	setSize(341, 232);
            setTitle(m_oResManager.getResString("ADD_DEVICE_TO_DC_DIALOG_TITLE"));
		    // The user name, password and port initialisers always prefill from the first list
		    // entry, even when several devices are being added.
		    initUsernameTxtField();
    		initPassWordTxtField();
    		initDeviceNameField();
            initPortField();
        }
        
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
                getCurrentContext());
        
        m_oOKBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                okBtnActionPerformed();
            }
        });
        // The buttons go on the content pane below the panel, with positions that depend on the
        // mode.
        addButtons();
       
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }
    
    /**
     * Validates the input and stores it before hiding the dialog.
     */
    private void okBtnActionPerformed() {
        m_bIsOKClicked = true;
        
        try {
		    // A failed check throws here, so neither the copy below nor setVisible(false) runs and
		    // the user can correct the input; validateFields may already have shown warning
		    // dialogs.
		    validateFields();
		    if (!dialogType.equals("MODIFYIP")) {
		        // Every entry receives the same port, user name and password; only the name
		        // depends on the list size.
		        for (T2000DevInfo oT2000DevInfo : m_oT2000DevInfoLst) {
		            // Copies the value of getMMLProtocolPhyDevIdDeviceId into
		            // setMMLProtocolDevPhyId for each entry.
		            oT2000DevInfo.setMMLProtocolDevPhyId(oT2000DevInfo.getMMLProtocolPhyDevIdDeviceId());
		            // A name is stored only for a single device; with several devices the name
		            // field is disabled and each entry's name is set to null.
		            if (m_oT2000DevInfoLst.size() == 1) {
		                oT2000DevInfo.setDeviceName(m_oDeviceName.getText().trim());
		            } else {
		                oT2000DevInfo.setDeviceName(null);
		            }
		            oT2000DevInfo.setPort((Integer) m_oPortNumberSpinnerModel.getValue());
		            oT2000DevInfo.setUserName(m_oUserNameTxtField.getText());
		            oT2000DevInfo.setPass(m_oPassordTxtField.getPasswordInChar());
		        }
		    } else {
		    	try {
		    		// validateFields has already rejected an address that getTrimedAddress cannot
		    		// parse, since that leaves its string empty; if parsing fails here anyway,
		    		// strIP keeps its previous value.
		    		strIP = m_oGatewayIpAddrss.getTrimedAddress();
		    	} catch (Exception e) {
		    		DCDebugTracer.trace(e);
		    	}
		    }

		    m_bIsOKClicked = true;
		    setVisible(false);
        } catch (DCException e) {
            DCDebugTracer.trace("DC::ModifyNGDevDialog::okBtnActionPerformed::throw exception::"+e.getMessage());
        }
    }
    
    private void validateFields() throws DCException {
    	if (dialogType.equals("MODIFYIP")) {
    		String strIpField = "";
    		try {
    			// If parsing throws, strIpField stays "" and the length check below reports
    			// GATEWAY_ADDR_EMPTY.
    			strIpField = m_oGatewayIpAddrss.getTrimedAddress();
    		} catch (InValideIPAddressException e) {
    			DCDebugTracer.trace(e);
    		}
        	strIpField = strIpField.trim();
            if (0 == strIpField.length()) {
                throw new DCException(m_oResManager.getResString("GATEWAY_ADDR_EMPTY"));
            }
        } else {
            String strDeviceName = m_oDeviceName.getText();
            strDeviceName = strDeviceName.trim();

            // An empty name for a single device only produces a warning; validation continues.
            if (strDeviceName.isEmpty() && 1 == m_oT2000DevInfoLst.size()) {
                DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(), m_oResManager
                        .getResString("DEFAULT_DEVICE_NAME_INFO"));
            }

            String strUsername = m_oUserNameTxtField.getText();
        	strUsername = strUsername.trim();
            if (0 == strUsername.length()) {
                throw new DCException(m_oResManager.getResString("USER_NAME_BLANK"));
            }
            
            // The single name is wrapped in a temporary T2000DevInfo so that checkDevNameExist can
            // compare it with the names of known devices.
            if (m_oT2000DevInfoLst.size() == 1) {
              // a single device must not reuse the name of an existing device
              List oResourceLst = new ArrayList(0);

              T2000DevInfo oT2000DevInfo = new T2000DevInfo();
              oT2000DevInfo.setDeviceName(strDeviceName);
              oResourceLst.add(oT2000DevInfo);
              if (!checkDevNameExist(oResourceLst)) {
                throw new DCException(m_oResManager.getResString("DEVICE_NAME_EXIST"));
              }
            } else {
                // With several devices the user is only warned about naming, and no duplicate
                // check is made.
                DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(), 
                		m_oResManager.getResString("CREATE_MORE_DEVICE_NAME_INFO"));
            }

        	char[] strPassword = m_oPassordTxtField.getPasswordInChar();
        	// An empty password array is rejected.
        	if (0 >= strPassword.length) {
        		throw new DCException(m_oResManager.getResString("PASSWORD_FIELD_BLANK"));
        	}  
        }
        // the port field only exists in the add dialog
        if (null != m_oPortNumberSpinnerModel) {
    	// Port 23 is rejected with ADD_TL1_FROM_SEARCH_ERROR; any other value in the spinner's
    	// range of 1 to 65535 passes.
    	int iPort = ((Integer)m_oPortNumberSpinnerModel.getValue()).intValue();
        if (23 == iPort) {
        	throw new DCException(m_oResManager.getResString("ADD_TL1_FROM_SEARCH_ERROR"));
        }
        }
    }
    

    
    /**
     * The panel sizes leave a 12-pixel gap above the buttons; for example, in IP mode y 12 plus
     * height 123 ends at 135, and the buttons start at y 147.
     */
    private void initPanel() {
		m_oGatewayInfoPanel = new JPanel();
        m_oGatewayInfoPanel.setName("Standalone_GatewayDevDlg_m_oGatewayInfoPanel");
        m_oGatewayInfoPanel.setLayout(null);
        if (dialogType.equals("MODIFYIP")) {
        	m_oGatewayInfoPanel.setBounds(12, 12, 291, 123);
        } else {
        	m_oGatewayInfoPanel.setBounds(12, 12, 311, 143);
        }
        getContentPane().add(m_oGatewayInfoPanel);
        m_oGatewayInfoPanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    }
    
    /**
     * In IP mode the OK button sits at x 141 and Cancel at x 225, both 80 wide, so Cancel ends at
     * 305 inside the 321-wide dialog.
     */
    private void addButtons() { 
    	m_oOKBtn.setName("Standalone_GatewayDevDlg_m_oOKBtn");
		m_oOKBtn.setFocusable(true);
		m_oOKBtn.setText(m_oResManager.getResString("OK_BTN"));
        getContentPane().add(m_oOKBtn);
        m_oCancelBtn.setName("Standalone_GatewayDevDlg_m_oCancelBtn");
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setText(m_oResManager.getResString("CANCEL_BTN"));
        getContentPane().add(m_oCancelBtn);
	    if (dialogType.equals("MODIFYIP")) {
	        m_oOKBtn.setBounds(141, 147, 80, 20);
	        m_oCancelBtn.setBounds(225, 147,80, 20);
	    } else {
	        m_oOKBtn.setBounds(161, 167, 80, 20);
	        m_oCancelBtn.setBounds(245, 167,80, 20);
	    }
	}

    private void initPortField() { 
        JLabel oPort = new JLabel();

        oPort.setText(m_oResManager.getResString("PORT") + ':');
        oPort.setBounds(12, 45, 100, 21);
     
        int iMaxCount = 65535;
        int iMinCount = 1;
        // The spinner starts at 1400 with a step of 1 unless the first entry stores a port.
        int iCurValue=1400;
        
        T2000DevInfo t2000DevInfo = getTheFirstT2000DevInfo();
        // -1 means no stored port; for example, a stored port of 22 makes the spinner start at 22.
        if (-1 != t2000DevInfo.getPort()) {
            iCurValue = Integer.valueOf(t2000DevInfo.getPort());
        }
        Spinner oPortNumberSpinner = null;
        m_oPortNumberSpinnerModel = new NumericSpinnerModel(iCurValue, iMinCount, iMaxCount, 1);
            
	    oPortNumberSpinner=new Spinner(m_oPortNumberSpinnerModel);
        oPortNumberSpinner.setName("Standalone_GatewayDevDlg_oPortNumberSpinner");
        oPortNumberSpinner.setToolTipText(iMinCount + " - " + iMaxCount);
       
        oPortNumberSpinner.setBounds(128, 45, 160, 21);
     
        m_oGatewayInfoPanel.add(oPort);
        m_oGatewayInfoPanel.add(oPortNumberSpinner);
        // The red asterisk marks a required field; at x 292 it sits just right of the field, which
        // spans 128 to 288.
        JLabel oGatewayLabel = new JLabel("*");
        oGatewayLabel.setForeground(Color.red);
        oGatewayLabel.setBounds(292, 45, 10, 21);
        m_oGatewayInfoPanel.add(oGatewayLabel);
    }
    
    /**
     * @return the first entry of the device list, which must not be empty
     */
    private T2000DevInfo getTheFirstT2000DevInfo() {
    	   // Throws from get(0) when the list is empty.
    	   return m_oT2000DevInfoLst.get(0);
    }

    private void initDeviceNameField() {
        JLabel oDeviceNameLbl = new JLabel();

        oDeviceNameLbl.setText(m_oResManager.getResString("DEVICE_NAME_LABEL"));
        oDeviceNameLbl.setBounds(12, 12, 110, 21);

        m_oDeviceName = new InmLengthLimitTextField(20);
        m_oDeviceName.setName("Standalone_GatewayDevDlg_m_oDeviceName");

        m_oDeviceName.setBounds(128, 12, 160, 21);
        
        
        // Only a single device can be given a name; with several devices the field is disabled and
        // greyed, and OK sets every name to null.
        if (m_oT2000DevInfoLst.size() == 1) {
        	T2000DevInfo t2000DevInfo = getTheFirstT2000DevInfo();
        	if (null != t2000DevInfo.getDeviceName()) {
        		m_oDeviceName.setText(t2000DevInfo.getDeviceName().trim());
        	}
        } else {
            m_oDeviceName.setEditable(false);
            m_oDeviceName.setEnabled(false);
            m_oDeviceName.setDisabledTextColor(Color.GRAY);
            m_oDeviceName.setBackground(getBackground());
        }

        m_oGatewayInfoPanel.add(oDeviceNameLbl);
        m_oGatewayInfoPanel.add(m_oDeviceName);
    }

    private void initGatewayIpaddressField() {
        JLabel oGatewayIpAdressLbl = new JLabel();
        oGatewayIpAdressLbl.setName("Standalone_GatewayDevDlg_oGatewayIpAdressLbl");
        oGatewayIpAdressLbl.setText(m_oResManager.getResString("GATEWAY_ADDRESS")+":");
        oGatewayIpAdressLbl.setBounds(24, 50, 100, 21);

        m_oGatewayIpAddrss = new IPAddressTextField();
        m_oGatewayIpAddrss.setName("Standalone_GatewayDevDlg_m_oGatewayIpAddrss");
        // An empty strIP leaves the field blank.
        if (strIP.equals("")) {
        	m_oGatewayIpAddrss.setText("");
        } else {
        	m_oGatewayIpAddrss.setText(strIP);
        }
        m_oGatewayIpAddrss.setBounds(132, 50, 140, 21);

        m_oGatewayInfoPanel.add(oGatewayIpAdressLbl);
        m_oGatewayInfoPanel.add(m_oGatewayIpAddrss);
    }

	private void initUsernameTxtField() {
        JLabel oUserNameLbl = new JLabel();
        oUserNameLbl.setName("Standalone_GatewayDevDlg_oUserNameLbl");
        oUserNameLbl.setText(m_oResManager.getResString("USER_NAME_LABEL"));
        oUserNameLbl.setBounds(12, 76, 100, 21);

        m_oUserNameTxtField = new InmLengthLimitTextField(20);
        m_oUserNameTxtField.setName("Standalone_GatewayDevDlg_m_oUserNameTxtField");

        // Trimmed before display, and after OK the value shown is applied to every entry.
        T2000DevInfo t2000DevInfo = getTheFirstT2000DevInfo();
        if (null != t2000DevInfo.getUserName()) {
        	m_oUserNameTxtField.setText(t2000DevInfo.getUserName().trim());
        } else {
        	m_oUserNameTxtField.setText("");
        }
        m_oUserNameTxtField.setBounds(128, 76, 160, 21);

        m_oGatewayInfoPanel.add(oUserNameLbl);
        m_oGatewayInfoPanel.add(m_oUserNameTxtField);
        JLabel oGatewayLabel = new JLabel("*");
        oGatewayLabel.setForeground(Color.red);
        oGatewayLabel.setBounds(292, 76, 10, 21);
        m_oGatewayInfoPanel.add(oGatewayLabel);
    }

	private void initPassWordTxtField() {
        JLabel oPasswordLbl = new JLabel();
        oPasswordLbl.setName("Standalone_GatewayDevDlg_oPasswordLbl");
        oPasswordLbl.setText(m_oResManager.getResString("PASSWORD"));

        oPasswordLbl.setBounds(12, 109, 100, 21);

        m_oPassordTxtField = new U2kPasswordFiled(40);
        m_oPassordTxtField.setName("Standalone_GatewayDevDlg_m_oPassordTxtField");

        m_oPassordTxtField.setBounds(128, 109, 160, 21);
        T2000DevInfo t2000DevInfo = getTheFirstT2000DevInfo();
        // A null stored password shows as an empty field, which validateFields then rejects.
        if (null != t2000DevInfo.getPass()) {
        	m_oPassordTxtField.setPassword(t2000DevInfo.getPass());
        } else {
        	m_oPassordTxtField.setPassword("".toCharArray());
        }
        m_oGatewayInfoPanel.add(oPasswordLbl);
        m_oGatewayInfoPanel.add(m_oPassordTxtField);
        JLabel oPasswordLabel = new JLabel("*");
        oPasswordLabel.setForeground(Color.red);
        oPasswordLabel.setBounds(292, 109, 10, 21);
        m_oGatewayInfoPanel.add(oPasswordLabel);
    }
    
    /**
     * Returns the same list passed to the constructor, with its entries updated after a successful
     * OK.
     */
    public List<T2000DevInfo> getT2000devInfoLst() {
        return m_oT2000DevInfoLst;
    }

    /**
     * @return true if the dialog was confirmed with OK
     */
    public boolean isOKClicked() {
        // Set to true when OK is pressed, and reset to false by closeDialog.
        return m_bIsOKClicked;
    }
    
    @Override
    protected String getCurrentContext() {
    	// Used for the F1 help key; only IP mode has a help topic, and add mode returns "".
    	if (dialogType.equals("MODIFYIP")) {
    		return "HELP_TOPIC_NE_MODIFY";
    	} else {
    		return "";
    	}
    }
    
    @Override
    protected void closeDialog() {
        // Restores the cursor, hides and disposes the dialog, then clears the OK flag.
        DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
        setVisible(false);
        dispose();
        m_bIsOKClicked = false;
    }
    
    
    /**
     * @return false if any of the given names is already used by a known device
     */
    public boolean checkDevNameExist(List oResourceLst) {
        // Returns true when no candidate name matches a known device, and also when no devices are
        // known at all. Each candidate is compared with each device name using the default-locale
        // Collator, and the first match returns false. For example, a candidate "NE1" and an
        // existing device "NE1" give false. Elements of the list must be T2000DevInfo, or the cast
        // inside the loop throws.
        AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager)DeviceInfoManagerImpl.getInstance();
        DeviceInfo[] arrDevInfo = oDeviceInfoMgr.getDevices();
        if ((null == arrDevInfo) || (0 == arrDevInfo.length)) {
            return true;
        }
        int iResListSize = oResourceLst.size();
        int iDevListSize = arrDevInfo.length;
        T2000DevInfo oResource = null;
        DeviceInfo oDeviceInfo = null;
        for (int iRes = 0; iRes < iResListSize; iRes++) {
            oResource = (T2000DevInfo)oResourceLst.get(iRes);
            for (int iDev = 0; iDev < iDevListSize; iDev++) {
                oDeviceInfo = arrDevInfo[iDev];
                if (Collator.getInstance().equals(oResource.getDeviceName(), oDeviceInfo.getDevName())) {
                    return false;
                }
             }
        }       
        return true;
    }
    
    /**
     * Before OK this is the constructor's address; after a successful OK in IP mode it is the
     * entered, trimmed address.
     */
    public String getStrIP() {
		return strIP;
	}
}
