/*
 * Builds and drives a Swing form, laid out with absolute bounds, that describes a device reached
 * through a gateway: protocol (MML or TL1), device identity, gateway type and address, port, user
 * name and password. The constructor creates the widgets, fills the drop-downs with code values
 * and only then attaches listeners. After that, choosing a protocol or gateway type moves, adds
 * and removes components within fixed row slots. Callers can fill the form from an existing device
 * with populateComponents and check it with validateFields, which also records the used address in
 * a move-to-front history. They read it back through getSelectedResourceList, where MML IDs are
 * packed by parseNEIDStr. The IP history can also be changed from outside through
 * updateGatewayIPDropDown and setGatewayDropDown, and setNonModifiableCompEnable lays disabled
 * placeholder widgets over the originals when more than one device is handled.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.adapter.swimap.imap12.util.DCInmLengthLimitTextField;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.standalone.StandAloneDCConstants;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneCommUtil;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.search.view.SearchGatewayDeviceDialog;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * 
 * Panel for entering the details of a gateway device to be added.
 * 
 */
public class AddGatewayDevicesPanel extends JPanel implements
		IAddDevicePanel, IAddGatewayAddr {

	private static final long serialVersionUID = -2359714804643778308L;

	/**
	 * Resource manager through which label texts, the search tooltip and error messages are looked
	 * up by key.
	 */
	private ResourceManager m_oResMgr;

	private JLabel m_oNEIDLabel;
	private JLabel m_oNEExtIDLabel;

	private JLabel m_oNENameLabel;

	/**
	 * Red asterisk markers for required entries, each placed at x 315 beside its field row; the
	 * MML and TL1 layout methods move several of them.
	 */
	private JLabel m_oNENameLabel_Asteriskl;

	private JLabel m_oNETIDLabel;

	private JLabel m_oProtocolTypeLabel;

	private JLabel m_oProtocolTypeLabe_Asteriskl;

	private JLabel m_oGateWayTypeLabel;

	private JLabel m_oGateWayTypeLabel_Asteriskl;

	private JLabel m_oGateWayAddrLabel;

	private JLabel m_oGateWayAddrLabel_Asteriskl;

	private JLabel m_oPortLabel;

	private JLabel m_oPortLabe_Asteriskl;

	private JLabel m_oUserNameLabel;

	private JLabel m_oUserNameLabel_Asteriskl;
	
	private JTextField m_oNEIDTextField;
	/**
	 * The fields ending in 1 and the second gateway type drop-down are placeholders. reinitFields
	 * creates them empty, and reinitComponents lays them, disabled, over the hidden originals when
	 * more than one device is handled.
	 */
	private JTextField m_oNEIDTextField1;
	private JTextField m_oNEExtIDTextField;
	private JTextField m_oNEExtIDTextField1;

	private JLabel m_oPasswdLabel;

	private JLabel m_oPasswdLabel_Asteriskl;

	private JButton m_oSearchButton;

	private JTextField m_oNETIDTextField;
	private JTextField m_oNETIDTextField1;

	private IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller;

	private DCInmLengthLimitTextField m_oNENameField;
	private DCInmLengthLimitTextField m_oNENameField1;

	private ComboBoxWithToolTip m_oProtocolTypeDropDown;

	private ComboBoxWithToolTip m_oProtocolTypeDropDown1;

	private ComboBoxWithToolTip m_oGateWayTypeDropDown;

	private ComboBoxWithToolTip m_oGateWayTypeDropDown1;
	
	/**
	 * Shares one model with m_oGateWayTypeDropDown1, and realignFields places it on the port row
	 * at y 197.
	 */
	private ComboBoxWithToolTip m_oGateWayTypeDropDown2;

	/**
	 * reinitFields reassigns these to fresh one-item models, after which they no longer refer to
	 * the models behind the original drop-downs.
	 */
	private DefaultComboBoxModel m_oProtocolTypeModel;

	private DefaultComboBoxModel m_oGateWayTypeModel;

	/**
	 * History of IP gateway addresses, most recent at index 0. Its editor is m_oIPEditorField,
	 * which holds the address the form actually reads.
	 */
	private ComboBoxWithToolTip m_oGateWayIPAddressDropDown;

	private ComboBoxWithToolTip m_oGateWayIPAddressDropDown1;

	/**
	 * Free-text address list for OSI gateways. It shares the IP drop-down's slot and is in the
	 * panel only while the OSI gateway type is selected.
	 */
	private ComboBoxWithToolTip m_oGateWayAddressDropDown;

	private ComboBoxWithToolTip m_oGateWayAddressDropDown1;

	private IPAddressTextField m_oIPEditorField;

	private Spinner m_oPortField;
	private Spinner m_oPortField1;

	private NumericSpinnerModel m_oPortModel;

	private DCInmLengthLimitTextField m_oUserNameField;

	private U2kPasswordFiled m_oPasswdField;

	/**
	 * Also used as the length limit given to the NE name field.
	 */
	private static final int USER_NAME_LENGTH = 64;

	/**
	 * Zero, used both as the first index of lists and as the empty length in comparisons.
	 */
	private static final int START_INDEX = 0;

	@Override
	public int hashCode() {
		// The hash is identity-based, so it does not change when parseNEIDStr sets the NE identity.
		return System.identityHashCode(this);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality matches hashCode and is identity-based, so distinct panels never compare equal.
		return this == obj;
	}

	@Override
	public String toString() {
		// Reports m_strNEName and iNEID, which stay null and 0 until parseNEIDStr accepts a
		// subnet-NE pair.
		return "AddGatewayDevicesPanel [m_strNEName=" + m_strNEName
				+ ", m_iNEID=" + iNEID + "]";
	}	

	/**
	 * Written by parseNEIDStr only when its input has the form subnet-NE, as subnet_NE text; for
	 * example, input 3-5 gives 3_5.
	 */
	private String m_strNEName = null;

	/**
	 * NE part of the last subnet-NE pair that parseNEIDStr accepted. It is distinct from the local
	 * variable of the same name in getSelectedResourceList.
	 */
	private int iNEID;
	
	/**
	 * Device count set by devNumisOne; it starts at 0, and reinitComponents acts only when it is
	 * above 1.
	 */
	private int iDevnum;
	
	

	public AddGatewayDevicesPanel() {
		// components are positioned with absolute bounds
		setLayout(null);

		// Must come before initComponents, because initLabels and initSearchBtn read m_oResMgr,
		// which stays null until this call.
		initMgrs();

		initComponents();
	}
	
	
	public void devNumisOne(int iSize){
		// Stores the count as given. It takes effect on the next setNonModifiableCompEnable call,
		// which is where reinitComponents runs.
		iDevnum=iSize;
	}

	/**
	 * Builds fresh placeholder widgets with single empty-string items and reassigns
	 * m_oProtocolTypeModel, m_oGateWayTypeModel and m_oPortModel. The two gateway type
	 * placeholders share one model, so a selection in one shows in both.
	 */
	private void reinitFields(){		
		m_oNETIDTextField1 = new JTextField();	
		m_oNENameField1 = new DCInmLengthLimitTextField(USER_NAME_LENGTH);

		String arrProtocolType[] = { "" };

		m_oProtocolTypeModel = new DefaultComboBoxModel(arrProtocolType);
		m_oProtocolTypeDropDown1 = new ComboBoxWithToolTip(
				m_oProtocolTypeModel);

		String arrGateWayType[] = { "" };

		m_oGateWayTypeModel = new DefaultComboBoxModel(arrGateWayType);
		m_oGateWayTypeDropDown1 = new ComboBoxWithToolTip(
				m_oGateWayTypeModel);
		
		m_oGateWayTypeDropDown2 = new ComboBoxWithToolTip(
				m_oGateWayTypeModel);
		
		m_oGateWayIPAddressDropDown1 = new ComboBoxWithToolTip();		
		
		m_oNEIDTextField1 = new JTextField("");
		m_oNEExtIDTextField1 = new JTextField("");
		
		m_oPortModel = new NumericSpinnerModel(1400, 1, 65535, 1);
		m_oPortField1 = new Spinner(m_oPortModel);	
		m_oGateWayAddressDropDown1 = new ComboBoxWithToolTip();
	}
	
	/**
	 * Puts the placeholders on the rows of the default layout: protocol at y 5, TID 37, extended
	 * ID 69, name 101, gateway type 133, gateway IP 165, and the second gateway type copy on the
	 * port row at 197.
	 */
	private void realignFields(){
		m_oProtocolTypeDropDown1.setBounds(128, 5, 183, 20);
		m_oNETIDTextField1.setBounds(128, 37, 183, 20);
		m_oNEExtIDTextField1.setBounds(128, 69, 183, 20);
		m_oNENameField1.setBounds(128, 101, 183, 20);
		m_oGateWayTypeDropDown1.setBounds(128, 133, 183, 20);
		m_oGateWayIPAddressDropDown1.setBounds(128, 165, 183, 20);
		m_oGateWayTypeDropDown2.setBounds(128, 197, 183, 20);	
	}
	
	/**
	 * Adds the placeholders to the panel and removes the NE name asterisk.
	 * resetoldComponentsVisible hides the originals separately, so the placeholders show in their
	 * place.
	 */
	private void readdFields(){
		add(m_oNEIDTextField1);
		add(m_oNEExtIDTextField1);
		add(m_oNETIDTextField1);
		add(m_oNENameField1);
		add(m_oProtocolTypeDropDown1);
		add(m_oGateWayTypeDropDown1);
		add(m_oGateWayTypeDropDown2);
		add(m_oGateWayIPAddressDropDown1);
		add(m_oGateWayAddressDropDown1);
		add(m_oPortField1);
		
		remove(m_oNENameLabel_Asteriskl);
	}
	
	/**
	 * Acts on the placeholders only; setComponentsEnabled does the same for the original widgets.
	 */
	public void resetComponentsEnabled(boolean bFlag){
		m_oNEIDTextField1.setEnabled(bFlag);
		m_oNEExtIDTextField1.setEditable(bFlag);
		m_oNENameField1.setEnabled(bFlag);
		m_oProtocolTypeDropDown1.setEnabled(bFlag);
		m_oGateWayTypeDropDown1.setEnabled(bFlag);
		m_oGateWayTypeDropDown2.setEnabled(bFlag);
		m_oGateWayIPAddressDropDown1.setEnabled(bFlag);
		m_oPortField1.setEnabled(bFlag);
		m_oNETIDTextField1.setEnabled(bFlag);
	}
	
	/**
	 * Hides or shows the original identity and connection widgets that the placeholders cover; it
	 * does not touch the user name, password or search button.
	 */
	private void resetoldComponentsVisible(boolean bFlag){
		m_oNENameLabel_Asteriskl.setVisible(bFlag);
		m_oNENameField.setVisible(bFlag);
		m_oNEIDTextField.setVisible(bFlag);
		m_oNEExtIDTextField.setVisible(bFlag);
		m_oNETIDTextField.setVisible(bFlag);
		m_oProtocolTypeDropDown.setVisible(bFlag);
		m_oGateWayTypeDropDown.setVisible(bFlag);
		m_oPortField.setVisible(bFlag);
	    m_oGateWayIPAddressDropDown.setVisible(bFlag);
	}
	
	/**
	 * Runs the placeholder steps in order: create, position, add, disable, then hide the
	 * originals. Positioning needs the widgets to exist, so the order cannot be swapped. Each call
	 * made while the count is above 1 builds a new set.
	 */
	private void reinitComponents(){
		if(iDevnum > 1){
			reinitFields();
			realignFields();
			readdFields();
			resetComponentsEnabled(false);
			resetoldComponentsVisible(false);
		}
	}

	/**
	 * initManagers
	 */
	private void initMgrs() {
		// Both are obtained through getInstance and kept in fields for later calls.
		m_oResMgr = ResourceManager.getInstance();
		m_oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
	}

	/**
	 * init Components
	 */
	private void initComponents() {
		// create labels here
		initLabels();
		alignLabels();
		addLabels();
		// add images here
		initSearchBtn();
		// create fields here
		initFields();
		
		// alignFields also positions m_oSearchButton, so initSearchBtn must run before it.
		alignFields();
		
		addFields();

		// These replace the placeholder strings from initFields with code values, and the handlers
		// and readers cast selected items to that type. The protocol step also applies the
		// matching layout directly.
		populateProtocolTypeDropDown();
		populateGatewayTypeDropDown();
		populateGatewayIPDropDown();

		// Listeners are attached last, so filling the protocol and gateway type models fires none
		// of these handlers. The gateway type layout is therefore not applied here, and the form
		// starts with the IP drop-down and search button that addFields and initSearchBtn added.
		initActionListener();
	}

	private void initFields() {

		// NE ID field whose document accepts digits only.
		m_oNEIDTextField = new JTextField() {
			private static final long serialVersionUID = 6740014507733776090L;

			protected Document createDefaultModel() {
				return new NumberOnlyDocument();
			}

			class NumberOnlyDocument extends PlainDocument {

				private static final long serialVersionUID = 2028073778722416163L;

				/**
				 * Rejects the whole insertion when any character is outside 0 to 9, so typing or
				 * pasting 12a inserts nothing. There is no length limit here; parseNEIDStr
				 * enforces at most 9 digits.
				 */
				public void insertString(int offs, String str, AttributeSet a)
						throws BadLocationException {
					if (str == null) {
						return;
					}

					char[] chars = str.toCharArray();

					for (int i = 0; i < chars.length; i++) {
						if (chars[i] < '0' || chars[i] > '9') {
							return;
						}
					}
					super.insertString(offs, new String(chars), a);

				}

			}

		};

		m_oNEIDTextField
				.setName("StandAlone_AddGatewayDevicesPanel_m_oNEIDTextField");

		// Extended ID field with the same digit-only document as the NE ID field.
		m_oNEExtIDTextField = new JTextField() {

			private static final long serialVersionUID = -5147406190590773669L;

			protected Document createDefaultModel() {
				return new NumberOnlyDocument();
			}

			class NumberOnlyDocument extends PlainDocument {

				private static final long serialVersionUID = -3661586812186562893L;

				public void insertString(int ioffs, String binsStr,
						AttributeSet attrset) throws BadLocationException {
					if (binsStr == null) {
						return;
					}

					char[] chars = binsStr.toCharArray();

					for (int i = 0; i < chars.length; i++) {
						if (chars[i] < '0' || chars[i] > '9') {
							return;
						}
					}

					super.insertString(ioffs, new String(chars), attrset);

				}

			}

		};

		m_oNETIDTextField = new JTextField();

		m_oNETIDTextField
				.setName("StandAlone_AddGatewayDevicesPanel_m_oNETIDTextField");

		m_oNENameField = new DCInmLengthLimitTextField(
				USER_NAME_LENGTH);
		
		m_oNENameField.setName("StandAlone_AddGatewayDevicesPanel_m_oNENameField");

		// Placeholder items only; populateProtocolTypeDropDown replaces them with code values
		// before any handler casts the selection.
		String arrProtocolType[] = { "MML", "TL1" };

		m_oProtocolTypeModel = new DefaultComboBoxModel(arrProtocolType);
		m_oProtocolTypeDropDown = new ComboBoxWithToolTip(
				m_oProtocolTypeModel);

		String arrGateWayType[] = { "IP Gateway", "OSI Gateway" };

		m_oGateWayTypeModel = new DefaultComboBoxModel(arrGateWayType);
		m_oGateWayTypeDropDown = new ComboBoxWithToolTip(
				m_oGateWayTypeModel);
		m_oGateWayTypeDropDown.setName("StandAlone_AddGatewayDevicesPanel_m_oGateWayTypeDropDown");

		m_oGateWayIPAddressDropDown = new ComboBoxWithToolTip();
		m_oGateWayIPAddressDropDown.setName(
				"StandAlone_AddGatewayDevicesPanel_m_oGateWayIPAddressDropDown");
		// Must be editable for the combo box to show the custom editor component set below.
		m_oGateWayIPAddressDropDown.setEditable(true);

		m_oIPEditorField = new IPAddressTextField();
		m_oIPEditorField.setName(
				"StandAlone_AddGatewayDevicesPanel_m_oIPEditorField");

		// Editor that hands out m_oIPEditorField as its component but never syncs an item. getItem
		// returns null, and setItem and the listener methods do nothing, so typed text stays in
		// the IP field and is read from there through getTrimedAddress.
		m_oGateWayIPAddressDropDown.setEditor(new ComboBoxEditor() {

			@Override
			public void removeActionListener(ActionListener gLstnr) {

			}

			@Override
			public void setItem(Object gItem) {

			}

			@Override
			public void selectAll() {
			}

			@Override
			public Object getItem() {
				return null;
			}

			@Override
			public Component getEditorComponent() {
				return m_oIPEditorField;
			}

			@Override
			public void addActionListener(ActionListener gLstnr) {

			}
		});

		// Attached before updateGatewayIPDropDown runs, so the selections made there already copy
		// addresses into the IP field.
		m_oGateWayIPAddressDropDown
				.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent ae) {

						ipGatewayDropDownActionPerformed();

					}

				});
		// Refills the history from the stored list. populateGatewayIPDropDown later clears the
		// drop-down items during initComponents, but the text left in the IP field stays.
		updateGatewayIPDropDown(StandAloneCommUtil.getGateIPAddLst());

		m_oGateWayAddressDropDown = new ComboBoxWithToolTip();
		m_oGateWayAddressDropDown.setName(
				"StandAlone_AddGatewayDevicesPanel_m_oGateWayAddressDropDown");
		// Editable, so the user can type an address that is not in the list, and getSelectedItem
		// returns that typed text.
		m_oGateWayAddressDropDown.setEditable(true);

		// 1400 matches the MML default port that protocolTypeDropDownStateChange sets.
		m_oPortModel = new NumericSpinnerModel(1400, 1, 65535, 1);
		m_oPortField = new Spinner(m_oPortModel);
		m_oPortField.setName("StandAlone_AddGatewayDevicesPanel_m_oPortField");

		m_oUserNameField = new DCInmLengthLimitTextField(
				USER_NAME_LENGTH);
		m_oUserNameField.setName("StandAlone_AddGatewayDevicesPanel_m_oUserNameField");

		m_oPasswdField = new U2kPasswordFiled(40);
		m_oPasswdField.setName("StandAlone_AddGatewayDevicesPanel_m_oPasswdField");

	}

	/**
	 * Returns the NE name field.
	 */
	public DCInmLengthLimitTextField getFileNameTextField() {
		return m_oNENameField;
	}

	/**
	 * Runs on every action of the IP drop-down, including those fired by setSelectedIndex in the
	 * history methods, so a selection made in code also updates the IP field.
	 */
	protected void ipGatewayDropDownActionPerformed() {
		String strSelectedItem = (String) m_oGateWayIPAddressDropDown
				.getItemAt(m_oGateWayIPAddressDropDown
						.getSelectedIndex());

		if (null != strSelectedItem) {
			m_oIPEditorField.setText(strSelectedItem);
		}

	}

	/**
	 * Returns true when none of the given names matches a known device. On the first match it
	 * shows an error dialog and returns false. Each list entry is cast to the device-info type.
	 */
	public boolean checkDevNameExist(List oResourceLst) {

		AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl
				.getInstance();
		DeviceInfo[] arrDevInfo = oDeviceInfoMgr.getDevices();

		// With no known devices the check passes at once and the list is never read.
		if ((null == arrDevInfo) || (START_INDEX == arrDevInfo.length)) {
			return true;
		}

		int iResListSize = oResourceLst.size();
		int iDevListSize = arrDevInfo.length;

		T2000DevInfo oResource = null;
		DeviceInfo oDeviceInfo = null;

		for (int iRes = 0; iRes < iResListSize; ++iRes) {

			oResource = (T2000DevInfo) oResourceLst.get(iRes);

			for (int iDev = 0; iDev < iDevListSize; ++iDev) {

				oDeviceInfo = arrDevInfo[iDev];

				// Compares with the default locale's Collator, so names equal under its collation
				// rules count as the same device.
				if (Collator.getInstance().equals(
						oResource.getDeviceName(), oDeviceInfo.getDevName())) {
					showErrorMessage(ResourceManager.getInstance()
							.getResString("DEVICE_NAME_EXIST"));
					// Clears and focuses this panel's own name field, whichever list entry
					// matched.
					m_oNENameField.setText("");
					m_oNENameField.grabFocus();

					return false;
				}

			}

		}

		return true;
	}

	/**
	 * Align Fields on the panel here
	 */
	private void alignFields() {

		// arrange the components here after setting up null Layout to JPanel
		m_oProtocolTypeDropDown.setBounds(128, 5, 183, 20);
		// The NE ID and TID fields share this slot; the MML and TL1 layout methods keep only one
		// of them in the panel.
		m_oNEIDTextField.setBounds(128, 37, 183, 20);
		m_oNETIDTextField.setBounds(128, 37, 183, 20);		
		m_oNEExtIDTextField.setBounds(128, 69, 183, 20);
		m_oNENameField.setBounds(128, 101, 183, 20);
		m_oGateWayTypeDropDown.setBounds(128, 133, 183, 20);
		m_oGateWayIPAddressDropDown.setBounds(128, 165, 183, 20);
		// Sits inside the right end of the IP drop-down, which spans x 128 to 311.
		m_oSearchButton.setBounds(279, 165, 30, 20);
		
		// Same slot as the IP drop-down; gatewayTypeDropDownStateChange keeps only one of the two
		// in the panel.
		m_oGateWayAddressDropDown.setBounds(128, 165, 183, 20);
		
		m_oPortField.setBounds(128, 197, 183, 20);
		m_oUserNameField.setBounds(128, 229, 183, 20);
		m_oPasswdField.setBounds(128, 261, 183, 20);

		m_oProtocolTypeLabe_Asteriskl.setBounds(315, 5, 11, 20);
		m_oNENameLabel_Asteriskl.setBounds(315, 101, 11, 20);

		m_oPasswdLabel_Asteriskl.setBounds(315, 261, 11, 20);
		m_oUserNameLabel_Asteriskl.setBounds(315, 229, 11, 20);
		m_oPortLabe_Asteriskl.setBounds(315, 197, 11, 20);
		m_oGateWayTypeLabel_Asteriskl.setBounds(315, 133, 11, 20);
		m_oGateWayAddrLabel_Asteriskl.setBounds(315, 165, 11, 20);

	}
	
	
	private void addFields(){
		add(m_oNEIDTextField);
		add(m_oNEExtIDTextField);
		add(m_oNETIDTextField);
		add(m_oNENameField);
		add(m_oProtocolTypeDropDown);
		add(m_oGateWayTypeDropDown);
		add(m_oGateWayIPAddressDropDown);
		add(m_oPortField);
		add(m_oUserNameField);
		add(m_oPasswdField);
	}
	
	
	

	/**
	 * MML layout: the extended ID moves to row 37 and the NE ID to row 69, the reverse of
	 * alignFields, and the TID field is removed. Adding a component already in the panel only
	 * moves it to the end of the child list.
	 */
	private void alignFieldsForMML() {
		m_oNEExtIDTextField.setBounds(128, 37, 183, 20);
		m_oNEIDTextField.setBounds(128, 69, 183, 20);
		m_oNENameField.setBounds(128, 101, 183, 20);
		m_oGateWayTypeDropDown.setBounds(128, 133, 183, 20);
		m_oGateWayIPAddressDropDown.setBounds(128, 165, 183, 20);
		m_oSearchButton.setBounds(279, 165, 30, 20);
		m_oGateWayAddressDropDown.setBounds(128, 165, 183, 20);
		m_oPortField.setBounds(128, 197, 183, 20);
		m_oUserNameField.setBounds(128, 229, 183, 20);
		m_oPasswdField.setBounds(128, 261, 183, 20);

		m_oGateWayTypeLabel_Asteriskl.setBounds(315, 133, 11, 20);
		m_oGateWayAddrLabel_Asteriskl.setBounds(315, 165, 11, 20);
		m_oPortLabe_Asteriskl.setBounds(315, 197, 11, 20);
		m_oPasswdLabel_Asteriskl.setBounds(315, 261, 11, 20);
		m_oUserNameLabel_Asteriskl.setBounds(315, 229, 11, 20);

		add(m_oNEIDTextField);
		add(m_oNENameField);
		add(m_oNEExtIDTextField);

		remove(m_oNETIDTextField);

	}

	/**
	 * alignFieldsForTL1
	 */
	private void alignFieldsForTL1() {
		// TL1 layout: the NE ID, extended ID and name rows are removed, so the TID takes row 37.
		// The gateway, port, user and password rows each move up two rows, 64 pixels, from their
		// MML places; for example, the gateway type goes from 133 to 69.
		m_oNETIDTextField.setBounds(128, 37, 183, 20);
		m_oGateWayTypeDropDown.setBounds(128, 69, 183, 20);
		m_oGateWayIPAddressDropDown.setBounds(128, 101, 183, 20);
		m_oSearchButton.setBounds(279, 101, 30, 20);

		m_oGateWayAddressDropDown.setBounds(128, 101, 183, 20);

		m_oPortField.setBounds(128, 133, 183, 20);
		m_oUserNameField.setBounds(128, 165, 183, 20);
		m_oPasswdField.setBounds(128, 197, 183, 20);

		m_oGateWayTypeLabel_Asteriskl.setBounds(315, 69, 11, 20);
		m_oGateWayAddrLabel_Asteriskl.setBounds(315, 101, 11, 20);
		m_oPortLabe_Asteriskl.setBounds(315, 133, 11, 20);
		m_oPasswdLabel_Asteriskl.setBounds(315, 165, 11, 20);
		m_oUserNameLabel_Asteriskl.setBounds(315, 197, 11, 20);

		remove(m_oNEExtIDTextField);
		remove(m_oNEIDTextField);
		remove(m_oNENameField);
		add(m_oNETIDTextField);
	}

	/**
	 * Label counterpart of alignFieldsForMML, with each label on the same row as its field.
	 */
	public void alignLabelsForMML() {

		m_oNEExtIDLabel.setBounds(11, 37, 105, 20);
		m_oNEIDLabel.setBounds(11, 69, 105, 20);
		m_oNENameLabel.setBounds(11, 101, 105, 20);
		m_oGateWayTypeLabel.setBounds(11, 133, 105, 20);
		m_oGateWayAddrLabel.setBounds(11, 165, 105, 20);
		m_oPortLabel.setBounds(11, 197, 105, 20);
		m_oUserNameLabel.setBounds(11, 229, 105, 20);
		m_oPasswdLabel.setBounds(11, 261, 105, 20);

		add(m_oNEIDLabel);
		add(m_oNEExtIDLabel);
		add(m_oNENameLabel);

		remove(m_oNETIDLabel);

	}

	/**
	 * Label counterpart of alignFieldsForTL1: labels of removed rows leave the panel and the rest
	 * move up 64 pixels.
	 */
	public void alignLabelsForTL1() {

		m_oNETIDLabel.setBounds(11, 37, 105, 20);
		m_oGateWayTypeLabel.setBounds(11, 69, 105, 20);
		m_oGateWayAddrLabel.setBounds(11, 101, 105, 20);
		m_oPortLabel.setBounds(11, 133, 105, 20);
		m_oUserNameLabel.setBounds(11, 165, 105, 20);
		m_oPasswdLabel.setBounds(11, 197, 105, 20);

		remove(m_oNEIDLabel);
		remove(m_oNEExtIDLabel);
		remove(m_oNENameLabel);

		add(m_oNETIDLabel);

	}

	/**
	 * Label texts come from resource keys; the asterisks are plain red text.
	 */
	private void initLabels() {
		m_oNEIDLabel = new JLabel(m_oResMgr
				.getResString("DEVICE_ID_LABEL"));

		m_oNEExtIDLabel = new JLabel(m_oResMgr
				.getResString("DEVICE_EXTEND_ID_LABEL"));
		m_oNENameLabel = new JLabel(m_oResMgr
				.getResString("DEVICE_NAME_LABEL"));

		m_oNETIDLabel = new JLabel(m_oResMgr
				.getResString("NE_TID_LABEL"));

		m_oProtocolTypeLabel = new JLabel(m_oResMgr
				.getResString("PROTOCOL_TYPE_LABEL"));

		m_oGateWayTypeLabel = new JLabel(m_oResMgr
				.getResString("GATEWAY_TYPE_LABEL"));

		m_oGateWayAddrLabel = new JLabel(m_oResMgr
				.getResString("GATEWAY_ADDRESS_LABEL"));

		m_oPortLabel = new JLabel(m_oResMgr.getResString("PORT_LABEL"));
		m_oUserNameLabel = new JLabel(m_oResMgr
				.getResString("USER_NAME_LABEL"));

		m_oPasswdLabel = new JLabel(m_oResMgr
				.getResString("PASSWORD_LABEL"));

		m_oNENameLabel_Asteriskl = new JLabel("*");
		m_oProtocolTypeLabe_Asteriskl = new JLabel("*");
		m_oGateWayTypeLabel_Asteriskl = new JLabel("*");
		m_oGateWayAddrLabel_Asteriskl = new JLabel("*");
		m_oPortLabe_Asteriskl = new JLabel("*");
		m_oUserNameLabel_Asteriskl = new JLabel("*");
		m_oPasswdLabel_Asteriskl = new JLabel("*");

		m_oNENameLabel_Asteriskl.setForeground(Color.RED);
		m_oProtocolTypeLabe_Asteriskl.setForeground(Color.RED);
		m_oGateWayTypeLabel_Asteriskl.setForeground(Color.RED);
		m_oGateWayAddrLabel_Asteriskl.setForeground(Color.RED);
		m_oPortLabe_Asteriskl.setForeground(Color.RED);
		m_oUserNameLabel_Asteriskl.setForeground(Color.RED);
		m_oPasswdLabel_Asteriskl.setForeground(Color.RED);
	}

	/**
	 * Default label rows, one every 32 pixels from y 5. The NE ID and TID labels share row 37, and
	 * only one of them is in the panel at a time.
	 */
	private void alignLabels() {
		m_oProtocolTypeLabel.setBounds(11, 5, 105, 20);

		m_oNEIDLabel.setBounds(11, 37, 105, 20);

		m_oNETIDLabel.setBounds(11, 37, 105, 20);

		m_oNEExtIDLabel.setBounds(11, 69, 105, 20);

		m_oNENameLabel.setBounds(11, 101, 105, 20);

		m_oGateWayTypeLabel.setBounds(11, 133, 105, 20);

		m_oGateWayAddrLabel.setBounds(11, 165, 105, 20);

		m_oPortLabel.setBounds(11, 197, 105, 20);

		m_oUserNameLabel.setBounds(11, 229, 105, 20);

		m_oPasswdLabel.setBounds(11, 261, 105, 20);

	}

	/**
	 * The TID label is not added here; alignLabelsForTL1 adds it when TL1 is chosen.
	 */
	private void addLabels() {
		add(m_oNEIDLabel);
		add(m_oNEExtIDLabel);
		add(m_oNENameLabel);

		add(m_oNENameLabel_Asteriskl);

		add(m_oProtocolTypeLabel);

		add(m_oGateWayTypeLabel);

		add(m_oGateWayAddrLabel);

		add(m_oPortLabel);

		add(m_oUserNameLabel);
		add(m_oUserNameLabel_Asteriskl);

		add(m_oPasswdLabel);
		add(m_oPasswdLabel_Asteriskl);

	}

	private void initSearchBtn() {
		m_oSearchButton = new JButton();

		m_oSearchButton.setName("StandAlone_AddGatewayDevicesPanel_m_oSearchButton");

		// Not focusable, so clicking it leaves keyboard focus in the field being edited.
		m_oSearchButton.setFocusable(false);

		m_oSearchButton.setToolTipText(m_oResMgr.getResString("SEARCH_BUTTON"));

		m_oSearchButton.setIcon(ResourceManager.getInstance().getImage(
				"searchObject.gif"));

		// add Search Button to the panel
		add(m_oSearchButton);

	}

	/**
	 * setComponentsEnabled
	 */
	public void setComponentsEnabled(boolean bFlag) {
		// Enables or disables every original label and input, plus the search button.
		m_oNEIDLabel.setEnabled(bFlag);

		m_oNEExtIDLabel.setEnabled(bFlag);

		m_oNENameLabel.setEnabled(bFlag);

		m_oProtocolTypeLabel.setEnabled(bFlag);

		m_oGateWayTypeLabel.setEnabled(bFlag);

		m_oGateWayAddrLabel.setEnabled(bFlag);

		m_oPortLabel.setEnabled(bFlag);

		m_oUserNameLabel.setEnabled(bFlag);

		m_oPasswdLabel.setEnabled(bFlag);
		m_oNEIDTextField.setEnabled(bFlag);
		m_oNEExtIDTextField.setEditable(bFlag);
		m_oNENameField.setEnabled(bFlag);
		m_oProtocolTypeDropDown.setEnabled(bFlag);
		m_oGateWayTypeDropDown.setEnabled(bFlag);
		m_oGateWayIPAddressDropDown.setEnabled(bFlag);
		m_oPortField.setEnabled(bFlag);
		m_oUserNameField.setEnabled(bFlag);
		m_oPasswdField.setEnabled(bFlag);
		m_oSearchButton.setEnabled(bFlag);
	}

	/**
	 * populateProtocolTypeDropDown
	 */
	private void populateProtocolTypeDropDown() {

		// The model is emptied first, so repeated calls do not duplicate entries.
		CodeValue arrCodeValue[] = PopulateAddGatewayDevIntfDropDown
				.getProtocolTypes();

		int iSize = arrCodeValue.length;

		m_oProtocolTypeModel.removeAllElements();

		for (int index = START_INDEX; index < iSize; ++index) {
			m_oProtocolTypeModel.addElement(arrCodeValue[index]);
		}

		// Called directly because no listener is attached yet. The first addElement on the emptied
		// model selects that element, so this applies the layout and port for the first protocol
		// in the array.
		protocolTypeDropDownStateChange();
	}

	/**
	 * populateGatewayTypeDropDown
	 */
	private void populateGatewayTypeDropDown() {

		// Filled like the protocol model, but no layout change is applied here.
		CodeValue arrCodeValue[] = PopulateAddGatewayDevIntfDropDown
				.getGatewayTypes();

		int iSize = arrCodeValue.length;

		m_oGateWayTypeModel.removeAllElements();

		for (int index = START_INDEX; index < iSize; ++index) {
			m_oGateWayTypeModel.addElement(arrCodeValue[index]);
		}
	}

	/**
	 * populateGatewayIPsDropDown
	 */
	private void populateGatewayIPDropDown() {

		// Clears every item, including any that updateGatewayIPDropDown inserted during
		// initFields.
		m_oGateWayIPAddressDropDown.removeAllItems();

		IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl
				.getInstance();

		DeviceInfo oDevInfos[] = oDevMgr.getDevices();

		// With no known devices the drop-down stays empty.
		if ((null == oDevInfos) || (0 == oDevInfos.length)) {
			return;
		}

		int iInsertIndex = 0;

		for (DeviceInfo oDevInfo : oDevInfos) {

			// Keeps non-null devices that pass the domain check of their type info and have role
			// type 1. The null check comes first, so the other calls never see null.
			if ((null != oDevInfo)
					&& (oDevInfo.getDeviceTypeInfo().isT2000Domain())
					&& (oDevInfo.getRoleType() == 1)) {

				// The index grows with each match, so matching addresses keep their array order
				// from the top of the list.
				m_oGateWayIPAddressDropDown.insertItemAt(
						oDevInfo.getDevIPAddress(), iInsertIndex);
				++iInsertIndex;
			}
		}

	}

	private void initActionListener() {
		m_oSearchButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				searchButtonActionPerformed();
			}
		});

		m_oProtocolTypeDropDown.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				protocolTypeDropDownStateChange();
			}
		});

		m_oGateWayTypeDropDown.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				gatewayTypeDropDownStateChange();
			}
		});
	}

	/**
	 * searchButtonActionPerformed
	 */
	protected void searchButtonActionPerformed() {
		// Builds the dialog with this panel and with the same request ID that is passed to the
		// search controller. The dialog is shown only if starting the search succeeds.
		SearchGatewayDeviceDialog oSearchGatewayDeviceDialog = null;

		int iRequestId = DCFrameWorkUtil.generateRequestId();

		oSearchGatewayDeviceDialog = new SearchGatewayDeviceDialog(
				StandAloneDCConstants.GATEWAY_SEARCH, iRequestId, this);

		try {
			// start the gateway device search
			m_oStandAloneSyncCtrller
					.startSearchForGWDev(iRequestId);
		} catch (DCException e) {
			// A failed start is only traced; the user sees neither a dialog nor an error message.
			DCDebugTracer.trace("DC::searchButtonActionPerformed::throw exception::"+ e.getMessage());
			return;
		}

		oSearchGatewayDeviceDialog.setVisible(true);
	}

	/**
	 * protocolTypeDropDownStateChange
	 */
	protected void protocolTypeDropDownStateChange() {
		// Applies the protocol's layout and default port (23 for TL1, 1400 for MML) and clears the
		// user name and password. It runs on every action of the protocol drop-down, including
		// those from setSelectedItem in setProtocolTypeAndGatewayTypeItem. Codes other than 2 and
		// 4 change nothing except the queued refresh.
		CodeValue oCodeValue = (CodeValue) m_oProtocolTypeDropDown
				.getSelectedItem();

		// 4 = TL1, 2 = MML
		if (4 == oCodeValue.getCode()) {
			alignLabelsForTL1();
			alignFieldsForTL1();
			setPortValue(23);
			setUserNameValue("");
			setUserPassValue("".toCharArray());

		} else if (2 == oCodeValue.getCode()) {
			alignLabelsForMML();
			alignFieldsForMML();
			setPortValue(1400);
			setUserNameValue("");
			setUserPassValue("".toCharArray());

		}

		// The refresh is queued on the event thread, so it runs after the current event finishes.
		// updateUI resets the panel's UI delegate, which revalidates and repaints it.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				updateUI();
			}
		});
	}

	private void setPortValue(int iPort) {
		m_oPortField.setValue(iPort);
	}

	private void setUserNameValue(String strUserName) {
		m_oUserNameField.setText(strUserName);
	}

	private void setUserPassValue(char strUserPass[])
	{
		m_oPasswdField.setPassword(strUserPass);
	}

	/**
	 * gatewayTypeDropDownStateChange
	 */
	protected void gatewayTypeDropDownStateChange() {
		// Swaps the widget in the shared address slot: the OSI type shows the free-text address
		// drop-down, and the IP type shows the IP drop-down and search button.
		CodeValue oCodeValue = (CodeValue) m_oGateWayTypeDropDown
				.getSelectedItem();

		// 2 = OSI gateway, 1 = IP gateway
		if (2 == oCodeValue.getCode()) {
			remove(m_oGateWayIPAddressDropDown);
			remove(m_oSearchButton);
			add(m_oGateWayAddressDropDown);

		} else if (1 == oCodeValue.getCode()) {
			remove(m_oGateWayAddressDropDown);
			add(m_oGateWayIPAddressDropDown);
			add(m_oSearchButton);

		}

		// Resetting the UI delegate revalidates and repaints the panel so the swapped widgets
		// show.
		updateUI();
	}

	@Override
	public SnmpParaInfo getSNMPParaInfo() {
		// Always returns null, so callers get no SNMP parameters from this panel.
		return null;
	}

	/**
	 * Builds a list holding exactly one resource from the current field values, without checking
	 * them. validateFields performs the port check that the Integer cast below relies on.
	 */
	@Override
	public List<Resource> getSelectedResourceList() {
		List<Resource> oResList = new ArrayList<Resource>(0);
		Resource oResource = new Resource();
		// get selected Protocol type
		CodeValue oProtocolCode = (CodeValue) m_oProtocolTypeDropDown
				.getSelectedItem();

		// get and set device name
		oResource.setDeviceName(m_oNENameField.getText().trim());

		// iCode is reused below for the gateway type code.
		int iCode = oProtocolCode.getCode();

		Collator oEquals = Collator.getInstance();
		if (2 == iCode) {
			oResource.setProtocolType(2);

			// An MML physical ID is set only when both ID fields are filled; if either is empty,
			// the resource gets none.
			if (!oEquals.equals(m_oNEIDTextField.getText().trim(),
					"")
					&& !oEquals.equals(
							m_oNEExtIDTextField.getText().trim(), "")) {
				// Packs the extended ID and NE ID; for example, 3 and 5 give 3-5 and (3 << 16) + 5
				// = 196613. A rejected pair yields -1, which is stored as it is. This local
				// shadows the field, which parseNEIDStr sets as a side effect.
				int iNEID = parseNEIDStr(m_oNEExtIDTextField
						.getText().trim()
						+ "-"
						+ m_oNEIDTextField.getText().trim());
				oResource.setMMLProtocolPhysicalID(iNEID);
			}
		} else if (4 == iCode) {
			oResource.setProtocolType(4);

			if (!oEquals.equals(m_oNETIDTextField.getText().trim(),
					"")) {
				// The TL1 ID is set only when the TID field is non-empty.
				oResource.setTL1ProtocolPhyID(m_oNETIDTextField
						.getText().trim());
			}

		}

		CodeValue oGatewayTypeCode = (CodeValue) m_oGateWayTypeDropDown
				.getSelectedItem();

		iCode = oGatewayTypeCode.getCode();

		if (1 == iCode) {
			oResource.setGatewayType(1);
			String ipAddres = "";
			try {
				// An invalid address is traced and passed on as the empty string.
				ipAddres = m_oIPEditorField.getTrimedAddress();
			} catch (InValideIPAddressException e) {
				DCDebugTracer.trace(e);
			}
			oResource.setGatewayAddress(ipAddres);
		} else if (2 == iCode) {
			oResource.setGatewayType(2);
			// Takes whatever text the OSI drop-down holds, which is null when nothing is selected.
			oResource.setGatewayAddress((String) m_oGateWayAddressDropDown
					.getSelectedItem());
		}

		// Throws ClassCastException if the spinner value is not an Integer; validatePortValue
		// checks exactly that.
		oResource.setPortValue((Integer) m_oPortField.getValue());
		oResource.setUserName(m_oUserNameField.getText().trim());
		oResource.setPassword(m_oPasswdField.getPasswordInChar());
		oResList.add(oResource);
		return oResList;
	}

	@Override
	public void refreshPanels() {
	}

	@Override
	public void setAllFieldsBlank() {
		// Resets the port to 1400 whatever protocol is selected, and leaves the drop-downs and
		// their layout unchanged.
		m_oNEIDTextField.setText("");
		m_oNEExtIDTextField.setText("");
		m_oNETIDTextField.setText("");
		m_oNENameField.setText("");
		m_oIPEditorField.setText("");
		m_oPortField.setValue(1400);
		m_oUserNameField.setText("");
		// the password field is not cleared
	}

	@Override
	public void setSNMPParaInfo(SnmpParaInfo paraInfo) {
		// NO Implementation required
	}

	@Override
	public boolean validateFields() {
		// The checks run in this order and stop at the first failure, so the user sees at most one
		// error dialog per call. The device ID is checked first and the password last.
		boolean bValidationResult = (validateDevId() && validateGatewayAddr()
				&& validatePortValue() && validateUserName() && validatePassWd());

		// The history is updated only after all checks pass, so a rejected address never enters
		// the list.
		if (bValidationResult) {

			// update gateway drop down-history
			updateGatewayDropDownHistory();
		}

		return bValidationResult;
	}

	/**
	 * Stores the list through StandAloneCommUtil, then moves each address to the top of the
	 * drop-down, inserting it if new. For example, items A, B with list B, C end as C, B, A, and
	 * the IP field shows C, the last list entry.
	 */
	@Override
	public void updateGatewayIPDropDown(List oIPList) {

		boolean bExist = false;
		int iSize = oIPList.size();
		StandAloneCommUtil.setGateIPAddLst(oIPList);

		// The count is refreshed only after an insert, because a move removes and reinserts an
		// item without changing the size.
		int iIPCount = m_oGateWayIPAddressDropDown.getItemCount();

		for (int index = START_INDEX; index < iSize; ++index) {
			bExist = false;
			String strIP = (String) oIPList.get(index);
			for (int i = START_INDEX; i < iIPCount; ++i) {
				String strValue = (String) m_oGateWayIPAddressDropDown
						.getItemAt(i);
				if (Collator.getInstance().equals(strValue, strIP)) {
					m_oGateWayIPAddressDropDown.removeItemAt(i);
					m_oGateWayIPAddressDropDown.insertItemAt(strIP,
							START_INDEX);
					m_oGateWayIPAddressDropDown.setSelectedIndex(START_INDEX);
					bExist = true;
					break;
				}
			}

			if (!bExist) {
				m_oGateWayIPAddressDropDown.insertItemAt(strIP, START_INDEX);
				iIPCount = m_oGateWayIPAddressDropDown.getItemCount();
			}

			// Set IP Address to be updated on panel by default
			m_oIPEditorField.setText(strIP);
		}

	}

	/**
	 * Move-to-front history for the address just validated, on whichever drop-down the gateway
	 * type uses. An existing entry is moved to index 0 and selected; a new one is inserted at
	 * index 0.
	 */
	private void updateGatewayDropDownHistory() {
		boolean bExist = false;

		CodeValue oCode = (CodeValue) m_oGateWayTypeDropDown
				.getSelectedItem();
		int iCode = oCode.getCode();
		Collator oEquals = Collator.getInstance();

		if (1 == iCode) {
			String strInsertItem = "";
			try {
				// An address that cannot be read is traced and recorded as the empty string.
				strInsertItem = m_oIPEditorField.getTrimedAddress();
			} catch (InValideIPAddressException e) {
				DCDebugTracer.trace(e);
			}

			int iCount = m_oGateWayIPAddressDropDown.getItemCount();

			for (int index = START_INDEX; index < iCount; ++index) {
				String strValue = (String) m_oGateWayIPAddressDropDown
						.getItemAt(index);
				if (oEquals.equals(strValue, strInsertItem)) {
					m_oGateWayIPAddressDropDown.removeItemAt(index);
					m_oGateWayIPAddressDropDown.insertItemAt(
							strInsertItem, START_INDEX);
					m_oGateWayIPAddressDropDown.setSelectedIndex(START_INDEX);

					bExist = true;
					break;
				}
			}

			if (!bExist) {
				m_oGateWayIPAddressDropDown.insertItemAt(
						strInsertItem, START_INDEX);
			}
		}

		if (2 == iCode) {

			String strInsertItem = (String) m_oGateWayAddressDropDown
					.getSelectedItem();
			int iCount = m_oGateWayAddressDropDown.getItemCount();

			for (int index = START_INDEX; index < iCount; ++index) {
				String strValue = (String) m_oGateWayAddressDropDown
						.getItemAt(index);
				if (oEquals.equals(strValue, strInsertItem)) {
					m_oGateWayAddressDropDown.removeItemAt(index);
					m_oGateWayAddressDropDown.insertItemAt(
							strInsertItem, START_INDEX);
					m_oGateWayAddressDropDown.setSelectedIndex(START_INDEX);

					bExist = true;
					break;
				}
			}

			if (!bExist) {
				// A new OSI entry is inserted without being selected, unlike an existing entry,
				// which is moved and selected.
				m_oGateWayAddressDropDown.insertItemAt(
						strInsertItem, START_INDEX);
			}
		}
	}

	/**
	 * validatePassWd
	 */
	private boolean validatePassWd() {
		boolean bVal = false;
		char chPwd[] = m_oPasswdField.getPasswordInChar();

		// Any non-empty password passes, including one of spaces only, since it is not trimmed.
		bVal = (null != chPwd) && (START_INDEX < chPwd.length);

		if (!bVal) {
			String strMsg = m_oResMgr
					.getResString("PASSWORD_FIELD_BLANK");
			showErrorMessage(strMsg);
			m_oPasswdField.grabFocus();
		}

		return bVal;
	}

	/**
	 * validateUserName
	 */
	private boolean validateUserName() {
		boolean bVal = false;

		// The name is trimmed first, so a name of spaces only fails.
		String strUserName = m_oUserNameField.getText().trim();

		bVal = (null != strUserName)
				&& (!Collator.getInstance().equals(
						strUserName, ""));

		if (!bVal) {
			String strMsg = m_oResMgr
					.getResString("USER_NAME_BLANK");
			showErrorMessage(strMsg);
			m_oUserNameField.grabFocus();
		}

		return bVal;

	}

	/**
	 * validatePortValue
	 */
	private boolean validatePortValue() {
		boolean bVal = false;

		Object oPort = m_oPortField.getValue();

		// Only the value's type is checked here.
		bVal = (null != oPort) && (oPort instanceof Integer);

		if (!bVal) {
			String strMsg = m_oResMgr.getResString("PORT_EMPTY");
			showErrorMessage(strMsg);
		}

		return bVal;
	}

	/**
	 * validateGatewayAddr
	 */
	private boolean validateGatewayAddr() {
		boolean bVal = false;

		CodeValue oCode = (CodeValue) m_oGateWayTypeDropDown
				.getSelectedItem();
		int iCode = oCode.getCode();

		// Gateway type codes other than 1 and 2 leave the result false and show no error message.
		if (1 == iCode) {

			bVal = validateGatewayIpAddrField();

			if (!bVal) {
				String strMsg = m_oResMgr
						.getResString("GATEWAY_ADDR_EMPTY");
				showErrorMessage(strMsg);
				m_oIPEditorField.grabFocus();
			}
		} else if (2 == iCode) {
			String strGatewayAddr = (String) m_oGateWayAddressDropDown
					.getSelectedItem();

			// A null or empty address fails; OSI addresses get no format check.
			bVal = (null != strGatewayAddr)
					&& (!Collator.getInstance().equals(strGatewayAddr, ""));

			if (!bVal) {
				String strMsg = m_oResMgr
						.getResString("GATEWAY_ADDR_EMPTY");
				showErrorMessage(strMsg);
				m_oGateWayAddressDropDown.grabFocus();
			}
		}

		return bVal;
	}

	/**
	 * validateGatewayIpAddrField
	 */
	private boolean validateGatewayIpAddrField() {
		boolean bVal = false;
		bVal = m_oIPEditorField.isValid();

		return bVal;
	}

	/**
	 * validateDevId
	 */
	private boolean validateDevId() {
		// Only MML IDs are checked, and TL1 always passes. Two empty ID fields also pass, since
		// the joined text is then just the hyphen.
		CodeValue oCode = (CodeValue) m_oProtocolTypeDropDown
				.getSelectedItem();
		int iCode = oCode.getCode();

		String strDevId = null;
		String strNeId = null, strExtId = null;
		if (2 == iCode) {
			strNeId = m_oNEIDTextField.getText().trim();
			strExtId = m_oNEExtIDTextField.getText().trim();
			// One ID field filled without the other is rejected, with a message naming the empty
			// one.
			if (strExtId.equals("") && !strNeId.equals("")) {
				String strMsg = m_oResMgr
						.getResString("INVALID_DEVICE_EXTID");
				showErrorMessage(strMsg);
				return false;
			}

			if (!strExtId.equals("") && strNeId.equals("")) {
				String strMsg = m_oResMgr
						.getResString("INVALID_DEVICE_ID");
				showErrorMessage(strMsg);
				return false;
			}

			strDevId = m_oNEExtIDTextField.getText().trim() + "-"
					+ m_oNEIDTextField.getText().trim();

			if (!strDevId.equals("-") && !("".equals(strDevId))) {
				// Rejects pairs outside parseNEIDStr's ranges, for example 0-5 (subnet below 1) or
				// 40000-5 (subnet above 32767).
				if (-1 == parseNEIDStr(strDevId)) {
					String strMsg = m_oResMgr
							.getResString("INVALID_DEVICE_ID");
					showErrorMessage(strMsg);
					return false;
				}
				// Focus moves to the NE ID field only after a filled pair passes.
				m_oNEIDTextField.grabFocus();
			}
		}

		return true;
	}

	/**
	 * showErrorMessage
	 * 
	 * @param strErrorMsg
	 */
	private void showErrorMessage(String strErrorMsg) {
		// Error dialog parented to the main frame and titled with the ERROR resource text.
		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
				strErrorMsg, ResourceManager.getInstance()
						.getResString("ERROR"),
				JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public List<Resource> getT2000Resource() {
		// Always returns null.
		return null;
	}

	/**
	 * Populate all field components with Device information
	 * 
	 * @param oDevInfo
	 *            device information
	 * @param iSize
	 *            number of devices
	 */
	public void populateComponents(T2000DevInfo oDevInfo, int iSize) {
		// get and set device name
		m_oNENameField.setText(oDevInfo.getDeviceName());

		// Order matters here. Selecting the protocol and gateway type fires their change handlers,
		// which reposition widgets and reset the port, user name and password. The port and
		// credentials must therefore be written after this call, and the ID and address setters
		// read the types it has just selected.
		setProtocolTypeAndGatewayTypeItem(oDevInfo);

		setDeviceIdField(oDevInfo);

		setGatewayAddr(oDevInfo);

		// Overwrites the default port that the protocol change has just set.
		m_oPortField.setValue(oDevInfo.getPort());

		// With more than one device only the user name is blanked. The password keeps what the
		// protocol handler left, which is empty when a matching protocol was selected.
		if (iSize > 1) {
			m_oUserNameField.setText("");
		} else {
			m_oUserNameField.setText(oDevInfo.getUserName());

			m_oPasswdField.setPassword(oDevInfo.getPass());
		}
	}

	/**
	 * Selects the drop-down items whose codes equal the device's types. The loops do not stop at a
	 * match, and with no match the selection and layout stay as they were.
	 */
	private void setProtocolTypeAndGatewayTypeItem(T2000DevInfo oDevInfo) {

		int iProtocolType = oDevInfo.getProtocolType();

		int iItemCount = m_oProtocolTypeDropDown.getItemCount();

		for (int index = START_INDEX; index < iItemCount; ++index) {
			CodeValue oCodeValue = (CodeValue) m_oProtocolTypeDropDown
					.getItemAt(index);

			if (oCodeValue.getCode() == iProtocolType) {
				// setSelectedItem fires an action even when the item is already selected, so
				// protocolTypeDropDownStateChange runs for every match.
				m_oProtocolTypeDropDown.setSelectedItem(oCodeValue);
			}
		}

		int iGatewayType = oDevInfo.getGateWayType();

		iItemCount = m_oGateWayTypeDropDown.getItemCount();

		for (int index = START_INDEX; index < iItemCount; ++index) {
			CodeValue oCodeValue = (CodeValue) m_oGateWayTypeDropDown
					.getItemAt(index);

			if (oCodeValue.getCode() == iGatewayType) {
				m_oGateWayTypeDropDown.setSelectedItem(oCodeValue);
			}
		}
	}

	/**
	 * Fills the ID fields for the protocol now selected in the drop-down, so it must follow
	 * setProtocolTypeAndGatewayTypeItem.
	 */
	private void setDeviceIdField(T2000DevInfo oDevInfo) {
		CodeValue oCodeValue = (CodeValue) m_oProtocolTypeDropDown
				.getSelectedItem();

		if (2 == oCodeValue.getCode()) {
			Integer oIntVal = oDevInfo.getMMLProtocolPhyDevIdDeviceId();
			// -1: the device has no ids, and both fields stay empty.
			String strIntVal = (-1 == oIntVal.intValue()) ? null : parseNEIDInt(oIntVal);

			if (null != strIntVal) {
				final String LOCAL_DEVID_SEPARATOR = "-";
				// Splits the text from parseNEIDInt: 196613 gives 3-5, so the extended ID is 3 and
				// the NE ID is 5. A value such as 42 has no hyphen and goes into the NE ID field
				// alone.
				String[] neIDInfo = strIntVal.split(LOCAL_DEVID_SEPARATOR);
				if (neIDInfo != null && neIDInfo.length > 1) {
					m_oNEIDTextField.setText(neIDInfo[1]);
					m_oNEExtIDTextField.setText(neIDInfo[0]);
				} else {
					m_oNEIDTextField.setText(strIntVal);
				}
			}

		} else if (4 == oCodeValue.getCode()) {
			m_oNETIDTextField.setText(oDevInfo.getTL1ProtocolDevPhyId());
		}
	}

	/**
	 * setGatewayAddr
	 */
	private void setGatewayAddr(T2000DevInfo oDevInfo) {
		// Writes the address into the IP field or the OSI drop-down, depending on the gateway type
		// currently selected.
		CodeValue oCodeValue = (CodeValue) m_oGateWayTypeDropDown
				.getSelectedItem();

		if (1 == oCodeValue.getCode()) {
			m_oIPEditorField.setText(oDevInfo
					.getGatewayAddress());
		} else if (2 == oCodeValue.getCode()) {
			// On an editable drop-down, setSelectedItem shows the address even when it is not in
			// the list.
			m_oGateWayAddressDropDown.setSelectedItem(oDevInfo
					.getGatewayAddress());
		}
	}

	/**
	 * 
	 * 
	 * set all DropDown active or not
	 * 
	 */
	public void setNonModifiableCompEnable(boolean bVal) {

		// Switches the identity, protocol, gateway and port widgets and the search button, which
		// is also hidden or shown. The name, user name and password fields are not touched.
		m_oNEIDTextField.setEnabled(bVal);
		m_oNEExtIDTextField.setEnabled(bVal);
		m_oNETIDTextField.setEnabled(bVal);
		m_oProtocolTypeDropDown.setEnabled(bVal);
		m_oGateWayTypeDropDown.setEnabled(bVal);
		m_oGateWayIPAddressDropDown.setEnabled(bVal);
		m_oPortField.setEnabled(bVal);
		m_oSearchButton.setEnabled(bVal);
		m_oSearchButton.setVisible(bVal);
		m_oGateWayAddressDropDown.setEnabled(bVal);
		// When the device count is above 1, this also lays the disabled placeholders over the
		// originals, whatever bVal is.
		reinitComponents();
	}

	/**
	 * 
	 * 
	 * set GateWay DropDown based on Search
	 * 
	 */
	@Override
	public void setGatewayDropDown(String strIp) {

		// Moves a matching address to the top, selects it and puts it in the IP field; an address
		// not in the list changes nothing.
		int iItemCount = m_oGateWayIPAddressDropDown.getItemCount();

		for (int index = START_INDEX; index < iItemCount; ++index) {
			String strValue = (String) m_oGateWayIPAddressDropDown
					.getItemAt(index);

			if (Collator.getInstance().equals(strIp, strValue)) {

				m_oGateWayIPAddressDropDown.removeItemAt(index);
				m_oGateWayIPAddressDropDown.insertItemAt(strIp,
						START_INDEX);
				m_oGateWayIPAddressDropDown.setSelectedIndex(START_INDEX);

				// Set IP Address to be updated on panel by default
				m_oIPEditorField.setText(strIp);
			}
		}

	}

	/**
	 * parseNEIDStr
	 * 
	 * @param str
	 * @return the NE ID
	 */
	public int parseNEIDStr(String str) { // subnet-ID1
		String id1;
		String id0;
		int subIntID, neIntID;
		int iIndex0, iIndex1;
		// Accepts either a plain NE ID of 1 to 9 digits, returned as it is, or subnet-NE with
		// subnet 1 to 32767 and NE 1 to 65535, returned as (subnet << 16) + NE; anything else
		// gives -1. The largest pair, 32767-65535, gives 2147483647, so the sum never overflows an
		// int.
		int iNEIDMAX_LENGTH = 9;

		subIntID = neIntID = -1;
		id1 = id0 = str.trim();

		// Empty or blank input fails at once.
		if (id1.length() < 1) {
			return -1;
		}// failed

		iIndex0 = id1.indexOf('-');
		iIndex1 = id1.lastIndexOf('-');

		// More than one hyphen fails, since the first and last hyphen positions then differ.
		if (iIndex0 != iIndex1) {
			return -1;
		}
		try {
			if (iIndex0 <= -1) {
				if (id1.length() > iNEIDMAX_LENGTH) {
					return -1;
				}
				// With at most 9 digits the value always fits an int; a value below 1 fails.
				neIntID = Integer.parseInt(id1);
				if (neIntID < 1) {
					return -1;
				}

				// This branch returns before m_strNEName and iNEID are set.
				return neIntID;
			} else {
				String fs = id1.substring(0, iIndex0);
				String ls = id1.substring(iIndex0 + 1);

				if ((fs.length() > iNEIDMAX_LENGTH)
						|| (ls.length() > iNEIDMAX_LENGTH)) {
					return -1;
				}
				// An empty part, as in 5- or -5, makes parseInt throw, and the catch below turns
				// that into -1.
				subIntID = Integer.parseInt(fs);
				id1 = fs;
				neIntID = Integer.parseInt(ls);
				id0 = ls;
				if (neIntID < 1 || neIntID > 0xFFFF || subIntID < 1
						|| subIntID > Short.MAX_VALUE) {
					return -1;
				}
			}
			// The subnet goes into the high 16 bits and the NE into the low 16: 3-5 gives 196608 +
			// 5 = 196613.
			subIntID = (subIntID << 16) + neIntID;

			if (!id0.equals("")) {
				// Records the pair as subnet_NE text, for example 3_5, and stores the NE part in
				// iNEID.
				m_strNEName = id1 + '_' + id0;
			} else {
				m_strNEName = id1;
			}
			iNEID = neIntID;

			return subIntID;
		} catch (Exception e) {
			// invalid number, treated as failure
		}

		// Reached only when parsing throws.
		return -1;
	}

	/**
	 * Reverses the pair packing: values above 65535 split into subnet (high bits) and NE (low 16
	 * bits), so 196613 gives 3-5 and 65536 gives 1-0. Values up to 65535 are returned as plain
	 * decimal text.
	 */
	private String parseNEIDInt(int iID) {
		String strNEID = null;

		if (65535 < iID) {
			int iSubNetID = 0, iNEid = 0;

			iSubNetID = iID >> 16;
			iNEid = iID & 65535;

			strNEID = iSubNetID + "-" + iNEid;
		} else {
			strNEID = Integer.valueOf(iID).toString();
		}

		return strNEID;
	}

}
