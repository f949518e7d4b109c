/*
 * Modal Swing dialog that lets the user build a LogFilterCriteria for the log view and hand it
 * back to the owning LogInfoPan. The constructor runs a fixed sequence: jbInit builds and
 * positions the widgets and wires the listeners, setAttribute fills the combo boxes and sets
 * default values, and populateGUIDefaultValue overwrites those defaults from the pane's current
 * filter. While the dialog is open, item listeners keep the device-name and device-IP fields
 * exclusive and switch the date choosers on or off. On OK, okBtn_actionPerformed validates the
 * input, turns empty fields into the "ALL" and "*.*.*.*" sentinels, and passes the criteria to
 * LogInfoPan.setLogFilter.
 */
package com.huawei.dc.log;

import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCInmDateChooserFormat;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.DeviceTypeVersionIdCodeValue;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.beldatra.imap12.util.InmLengthLimitTextField;
import com.beldatra.imap12.util.dateChooser.InmDateDocument;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class LogFilterDlg extends DCModalDialog
{
    private static final long serialVersionUID = 6492736516982223464L;
    /**
     * Range choices for the From and To combo boxes; each item's CodeValue code is the ordinal
     * (START_TIME 0, THE_FIRST_LOG 1, END_TIME 2, THE_LAST_LOG 3), and the listeners and restore
     * logic compare codes against these ordinals.
     */
    enum FormTOEnum
	{
		START_TIME, THE_FIRST_LOG, END_TIME, THE_LAST_LOG
	}

	private JComboBox rangeFromComBox;
	private JComboBox rangeToComBox;
	/**
	 * Owner that supplies the previous filter on open and receives the new one on OK; a null owner
	 * only skips the restore step.
	 */
	private LogInfoPan logInfoPan;
	
	private IPAddressTextField oDeviceIPAddressTxt;
	private InmLengthLimitTextField userNameTxt;
	private IPAddressTextField clientIPAddressTxt;
	private InmLengthLimitTextField oDeviceNameTxt;
	private JComboBox operationTypeComBox;
	JButton okBtn;
	private JComboBox oDeviceTypeComBox;
	private JLabel oDeviceTypeLbl;
	private JLabel oAdvanceOptionLbl;
	private JLabel resultField;
	private JLabel userNameLabel;
	private JLabel oClientIPLabel;
	private JRadioButton oDeviceNameRadBtn;
	private JRadioButton oDeviceIPRadBtn;
	private JLabel operationTypeLbl;
	private JCheckBox failureChkBox;
	private JCheckBox oSuccessChkBox;
	/**
	 * Start of the time range; it is enabled only while rangeFromComBox holds the START_TIME item,
	 * and okBtn_actionPerformed treats "enabled" as "use this time".
	 */
	private DCDateChooser startTimeTxt;
	/**
	 * End of the time range; it is enabled only while rangeToComBox holds the END_TIME item.
	 */
	private DCDateChooser endTimeTxt;
	private JLabel toLabel;
	private JLabel formLabel;

	/**
	 * The dialog is modal, so setVisible(true) blocks until the user closes it. Any exception
	 * thrown while building the dialog is traced and swallowed, leaving the dialog unshown.
	 */
	public LogFilterDlg(LogInfoPan parentFrame)
	{
		super(DCFrameWorkUtil.getMainFrame(), true);
		try
		{
			logInfoPan = parentFrame;
			setResizable(false);
			setSize(564, 363);
			setTitle(ResourceManager.getInstance().getResString(
					"LOG_FILTER_DIALOG_TITLE"));
			setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
			jbInit();
			setAttribute();
			populateGUIDefaultValue();
			
			// setAttribute adds no device-type items when none exist; in that case it has already
			// shown an error, so the dialog is never displayed.
			if (oDeviceTypeComBox.getItemCount() == 0)
			{
				setVisible(false);
			}
			else
			{
				setVisible(true);
			}
		}
		catch (Exception e)
		{
			DCDebugTracer.trace(e);
		}
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
	
	private void jbInit() throws Exception
	{
		// A null layout means every component below is placed with explicit pixel bounds; moving
		// or resizing one may need its neighbours and its parent panel adjusted too.
		getContentPane().setLayout(null);
		okBtn = new JButton();
		okBtn.setName("Log_LogFilterDlg_okBtn");
		okBtn.setBounds(new Rectangle(383, 304, 80, 21));
		okBtn
				.setText(ResourceManager.getInstance().getResString(
						"LOG_FILTER_DIALOG_OK"));
		// m_oCancelBtn is inherited from DCModalDialog; this dialog only places and labels it, and
		// its click ends up in cancelButton_ActionPerformed.
		m_oCancelBtn.setBounds(new Rectangle(467, 304, 80, 21));

		if(false == DCFrameWorkUtil.getIsSingleClient())
        {
		DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
				"HELP_TOPIC_LOGGING_FILTER");
		}
		oAdvanceOptionLbl = new JLabel();
		m_oCancelBtn.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_CANCEL"));
		m_oCancelBtn.setName("Log_LogFilterDlg_cancelBtn");
		oDeviceTypeComBox = new JComboBox();
		oDeviceTypeComBox.setName("Log_LogFilterDlg_oDeviceTypeComBox");
		oDeviceTypeComBox.setBounds(new Rectangle(137, 12, 200, 21));
		// The custom renderer also puts the full label in a tooltip, since the device type names
		// can be longer than the 200-pixel box.
		oDeviceTypeComBox.setRenderer(new CustomComboBoxRenderer());
		oDeviceTypeLbl = new JLabel();
		oDeviceTypeLbl.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_DEVICE_TYPE_LBL"));
		oDeviceTypeLbl.setBounds(new Rectangle(12, 12, 78, 20));
		oDeviceIPRadBtn = new JRadioButton();
		oDeviceIPRadBtn.setName("Log_LogFilterDlg_oDeviceIPRadBtn");
		oDeviceIPRadBtn.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_DEVICE_IPADDRESS_LBL"));
		oDeviceIPRadBtn.setBounds(new Rectangle(12, 50, 89, 25));
		oDeviceNameRadBtn = new JRadioButton();
		oDeviceNameRadBtn.setText(ResourceManager.getInstance()
				.getResString("DEVICE_NAME_LABEL"));
		oDeviceNameRadBtn.setName("Log_LogFilterDlg_oDeviceNameRadBtn");
		oDeviceNameRadBtn.setBounds(new Rectangle(12, 22, 100, 21));
		oDeviceIPAddressTxt = new IPAddressTextField();
		oDeviceIPAddressTxt.setName("Log_LogFilterDlg_oDeviceIPAddressTxt");
		oDeviceIPAddressTxt.setBounds(new Rectangle(121, 52, 140, 20));
		oDeviceIPAddressTxt.setBackground(new Color(204, 204, 204));
		oDeviceIPAddressTxt.setToolTipText(ResourceManager.getInstance()
				.getResString("LOG_FILTER_EMPTY_IP_TOOLTIP"));
		// Device names are limited to 255 characters, and a single '*' or '?' wildcard is allowed
		// (checked in validateInput).
		oDeviceNameTxt = new InmLengthLimitTextField(255);
		oDeviceNameTxt.setName("Log_LogFilterDlg_oDeviceNameTxt");
		oDeviceNameTxt.setBounds(new Rectangle(121, 22, 140, 21));
		oDeviceNameTxt.setToolTipText(ResourceManager.getInstance()
				.getResString("WILD_CARDS_SUPPORT_TOOLTIP"));
		operationTypeComBox = new JComboBox();
		operationTypeComBox.setName("Log_LogFilterDlg_operationTypeComBox");
		operationTypeComBox.setBounds(new Rectangle(111, 56, 200, 20));
		operationTypeLbl = new JLabel();
		operationTypeLbl.setBounds(new Rectangle(12, 56, 98, 20));
		operationTypeLbl.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_OPERATION_TYPE_LBL"));
		DCInmDateChooserFormat oDateFormat = new DCInmDateChooserFormat (); 
        // Sets a static default date format on InmDateDocument before the two DCDateChooser
        // instances below are constructed.
        InmDateDocument.defaultType=oDateFormat.getDateFormat();
		rangeFromComBox = new JComboBox();
		rangeFromComBox.setName("Log_LogFilterDlg_rangeFromComBox");		
		rangeFromComBox.setBounds(new Rectangle(111, 88, 200, 24));
		rangeToComBox = new JComboBox();
		rangeToComBox.setName("Log_LogFilterDlg_rangeToComBox");		
		rangeToComBox.setBounds(new Rectangle(111, 122, 200, 24));
		startTimeTxt = new DCDateChooser();	
		startTimeTxt.setName("Log_LogFilterDlg_startTimeTxt");
		startTimeTxt.setBounds(new Rectangle(315, 88, 215, 24));		
		JButton oStartbtn = startTimeTxt.getButton();
		oStartbtn.setName("Log_LogFilterDlg_oStartbtn");
		oStartbtn.setToolTipText(ResourceManager.getInstance().getResString("START_TIME_BUTTON_TOOL_TIP"));
		formLabel = new JLabel();
		formLabel.setBounds(new Rectangle(12, 88, 95, 20));
		formLabel.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_FROM_LABEL"));
		endTimeTxt = new DCDateChooser();			
		endTimeTxt.setName("Log_LogFilterDlg_endTimeTxt");
		endTimeTxt.setBounds(new Rectangle(315, 122, 215, 24));
		JButton oSuspendbtn = endTimeTxt.getButton();
		oSuspendbtn.setName("Log_LogFilterDlg_oSuspendbtn");
		oSuspendbtn.setToolTipText(ResourceManager.getInstance().getResString("END_TIME_BUTTON_TOOL_TIP"));
		toLabel = new JLabel();
		toLabel.setBounds(new Rectangle(12, 122, 60, 20));
		toLabel.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_TO_LABEL"));
		resultField = new JLabel();
		resultField.setBounds(new Rectangle(12, 24, 87, 20));
		resultField.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_RESULT_FIELD_LBL"));
		oSuccessChkBox = new JCheckBox();
		oSuccessChkBox.setName("Log_LogFilterDlg_oSuccessChkBox");		
		oSuccessChkBox.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_SUCCESSFUL_CHK_BOX"));
		oSuccessChkBox.setBounds(new Rectangle(111, 24, 90, 20));
		failureChkBox = new JCheckBox();
		failureChkBox.setName("Log_LogFilterDlg_failureChkBox");
		failureChkBox.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_FAILURE_CHK_BOX"));
		failureChkBox.setBounds(new Rectangle(266, 24, 90, 20));
		userNameLabel = new JLabel();
		userNameLabel.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_USER_NAME_TXT"));
		userNameLabel.setBounds(new Rectangle(12, 22, 70, 20));
		// User names are limited to 20 characters; an empty field becomes "ALL" on OK.
		userNameTxt = new InmLengthLimitTextField(20);
		userNameTxt.setName("Log_LogFilterDlg_userNameTxt");
		userNameTxt.setBounds(new Rectangle(91, 22, 140, 20));
		oClientIPLabel = new JLabel();
		oClientIPLabel.setText(ResourceManager.getInstance().getResString(
				"LOG_FILTER_DIALOG_CLIENTIP_TXT"));
		oClientIPLabel.setBounds(new Rectangle(12, 52, 79, 20));
		clientIPAddressTxt = new IPAddressTextField();
		clientIPAddressTxt.setName("Log_LogFilterDlg_clientIPAddressTxt");
		clientIPAddressTxt.setBounds(new Rectangle(91, 52, 140, 20));
		clientIPAddressTxt.setToolTipText(ResourceManager.getInstance()
				.getResString("LOG_FILTER_EMPTY_IP_TOOLTIP"));
		
		// Listeners are attached here, before setAttribute adds any items, so the item listeners
		// also fire as the combo boxes are first filled.
		addSubPanels();
		initActionListener();
		helpDisplay();
	}
	
	/**
	 * Groups the widgets into three titled panels (device options, user options, advanced options)
	 * and adds them, along with the device-type row and the buttons, to the content pane.
	 * Coordinates of child widgets are relative to their panel.
	 */
	private void addSubPanels()
	{
		Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
		TitledBorder oDevBorder=new TitledBorder(border1,ResourceManager.getInstance().getResString("DEVICE_OPTIONS"));
		TitledBorder oUserBorder=new TitledBorder(border1,ResourceManager.getInstance().getResString("USER_OPTIONS"));
		Border oOprnBorder=new TitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, Color.white, new Color(148, 145, 140)),
				ResourceManager.getInstance().getResString("LOG_FILTER_ADVANCE_OPTIONS"));
		JPanel oDevOptionPanel=new JPanel();
		oDevOptionPanel.setBorder(oDevBorder);
		oDevOptionPanel.setBounds(new Rectangle(12, 44,  278, 89));
		oDevOptionPanel.setLayout(null);
		
		JPanel oUserOptionPanel=new JPanel();
		oUserOptionPanel.setBorder(oUserBorder);
		oUserOptionPanel.setBounds(new Rectangle(299, 44, 247, 89));
		oUserOptionPanel.setLayout(null);
		
		this.getContentPane().add(oDeviceTypeLbl, null);

		JPanel jPanel2 = new JPanel();
		jPanel2.setBorder(oOprnBorder);
		jPanel2.setOpaque(true);
		jPanel2.setBounds(new Rectangle(12, 135,
                536, 160));
		jPanel2.setLayout(null);
		this.getContentPane().add(oAdvanceOptionLbl, null);
		jPanel2.add(resultField, null);
		jPanel2.add(oSuccessChkBox, null);
		jPanel2.add(failureChkBox, null);
		jPanel2.add(operationTypeLbl, null);
		jPanel2.add(operationTypeComBox, null);
        jPanel2.add(formLabel, null);
        jPanel2.add(rangeFromComBox, null);
        jPanel2.add(rangeToComBox, null);
        jPanel2.add(startTimeTxt, null);
        jPanel2.add(toLabel, null);
        jPanel2.add(endTimeTxt, null);
        oUserOptionPanel.add(userNameLabel, null);
		oUserOptionPanel.add(userNameTxt, null);
		oUserOptionPanel.add(oClientIPLabel, null);
		oUserOptionPanel.add(clientIPAddressTxt, null);
		this.getContentPane().add(okBtn, null);
		this.getContentPane().add(m_oCancelBtn, null);
		this.getContentPane().add(oDeviceTypeComBox, null);
		oDevOptionPanel.add(oDeviceIPRadBtn, null);
		oDevOptionPanel.add(oDeviceNameRadBtn, null);
		oDevOptionPanel.add(oDeviceNameTxt, null);
		oDevOptionPanel.add(oDeviceIPAddressTxt, null);
		this.getContentPane().add(oDevOptionPanel, null);
		this.getContentPane().add(oUserOptionPanel, null);
        this.getContentPane().add(jPanel2, null);
		// The ButtonGroup keeps exactly one of the name and IP radio buttons selected; selecting
		// one fires a DESELECTED event on the other, so both item listeners run.
		ButtonGroup buttonGroup1 = new ButtonGroup();
		buttonGroup1.add(oDeviceNameRadBtn);
		buttonGroup1.add(oDeviceIPRadBtn);
		// Makes Enter trigger OK from any field.
		this.rootPane.setDefaultButton(okBtn);
	}
	
	private void initActionListener()
	{
		okBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okBtn_actionPerformed();
			}
		});	
		
		// Fires for both user and programmatic selection changes. The device lookup runs only when
		// the event modifiers contain the MOUSE_EVENT_MASK bit, while the tooltip is updated on
		// every event.
		oDeviceTypeComBox.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (ActionEvent.MOUSE_EVENT_MASK == (ActionEvent.MOUSE_EVENT_MASK & e
						.getModifiers()))
				{
					deviceTypeComBoxActionPerformed();
				}
				if (e.getSource() instanceof JComboBox) {
					Object selectedItem = ((JComboBox) e
							.getSource()).getSelectedItem();
					if (null != selectedItem) {
						oDeviceTypeComBox.setToolTipText(selectedItem
								.toString());
					}
				}
			}
		});

		oDeviceIPRadBtn.addItemListener(new ItemListener() 
		{
			@Override
			public void itemStateChanged(ItemEvent e) 
			{
				deviceIPRadBtn_itemStateChanged(e);
			}
		});
		
		oDeviceNameRadBtn.addItemListener(new ItemListener() 
		{
			@Override
			public void itemStateChanged(ItemEvent e) 
			{
				deviceNameRadBtn_itemStateChanged(e);
			}
		});

		// Fires on every selection change, and the handler makes the user-name and client-IP
		// fields editable whatever was chosen.
		operationTypeComBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				operationTypeComBox_itemStateChanged();
			}
		});
		
		// Swing sends a DESELECTED event for the old item, then a SELECTED event for the new one;
		// the handler acts on e.getItem(), so the SELECTED event comes last and decides the final
		// state.
		rangeFromComBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				rangeFormComBox_itemStateChanged(e);
			}
		});
		
		rangeToComBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				rangeToComBox_itemStateChanged(e);
			}
		});	
	}

	/**
	 * Fills the device-type, operation-type and range combo boxes and sets initial values.
	 * populateGUIDefaultValue may later override these values from the saved filter.
	 */
	private void setAttribute()
	{
		DeviceTypeInfo[] oDeviceTypeInfos = DeviceInfoManagerImpl
                .getInstance().getExistDeviceTypes();
		// Index 0 is always a plain String ("all types"). Every later item is a
		// DeviceTypeVersionIdCodeValue whose code list holds [typeId, versionId], and the other
		// methods rely on this layout.
		if ((oDeviceTypeInfos != null) && (oDeviceTypeInfos.length > 0))
		{
			oDeviceTypeComBox.addItem(ResourceManager.getInstance()
					.getResString("LOG_FILTER_DIALOG_DEFAULT_DEVICE_TYPE"));
			DeviceTypeVersionIdCodeValue deviceTypeCodeValue = null;
			ArrayList code = null;
			for(int i = 0; i < oDeviceTypeInfos.length; i++)
			{
				deviceTypeCodeValue = new DeviceTypeVersionIdCodeValue();
				code = new ArrayList();
				code.add(oDeviceTypeInfos[i].getDevTypeID());
				code.add(oDeviceTypeInfos[i].getDevTypeVersionId());
				deviceTypeCodeValue.setCode(code);

				// For domain types the label is the bare type name. Otherwise the version is
				// appended, e.g. type "A" with version "V2" is shown as "A(V2)".
				if (oDeviceTypeInfos[i].isT2000Domain())
				{
					deviceTypeCodeValue.setValue(oDeviceTypeInfos[i]
							.getDevTypeName());
				}
				else
				{
					deviceTypeCodeValue.setValue(oDeviceTypeInfos[i]
							.getDevTypeName()
							+ "("
							+ oDeviceTypeInfos[i].getDevTypeVersionName()
							+ ")");
				}

				oDeviceTypeComBox.addItem(deviceTypeCodeValue);
			}
		}
		else
		{
			DCOptionPane
					.showMessageDialog(this, ResourceManager.getInstance()
							.getResString("NO_DEVICETYPES"), ResourceManager
							.getInstance().getResString("ERROR"),
							JOptionPane.ERROR_MESSAGE);
			// With no device types, OK stays disabled and the combo stays empty, so the
			// constructor hides the dialog.
			okBtn.setEnabled(false);
		}
		fillDataToOperTypeCombox();
		operationTypeComBox.setSelectedIndex(0);
		oSuccessChkBox.setSelected(true);
		failureChkBox.setSelected(true);
		oDeviceNameRadBtn.setSelected(true);
		
		CodeValue theFirstLog = new CodeValue();
		theFirstLog.setCode(FormTOEnum.THE_FIRST_LOG.ordinal());
		theFirstLog
				.setValue(ResourceManager.getInstance().getResString(
						"LOG_FILTER_THE_FIRST_LOG_KEY"));
		// THE_FIRST_LOG is added first and selected by default, so a new filter starts unbounded
		// at the start.
		rangeFromComBox.addItem(theFirstLog);
		
		CodeValue startTime = new CodeValue();
		startTime.setCode(FormTOEnum.START_TIME.ordinal());
		startTime.setValue(ResourceManager.getInstance().getResString(
				"LOG_FILTER_START_TIME_KEY"));
		rangeFromComBox.addItem(startTime);
		rangeFromComBox.setSelectedIndex(0);
		
		CodeValue theLastLog = new CodeValue();
		theLastLog.setCode(FormTOEnum.THE_LAST_LOG.ordinal());
		theLastLog
				.setValue(ResourceManager.getInstance().getResString(
						"LOG_FILTER_THE_LAST_LOG_KEY"));
		// THE_LAST_LOG is likewise index 0 and selected, so by default the range is unbounded at
		// the end.
		rangeToComBox.addItem(theLastLog);
		
		CodeValue endTime = new CodeValue();
		endTime.setCode(FormTOEnum.END_TIME.ordinal());
		endTime.setValue(ResourceManager.getInstance().getResString(
				"LOG_FILTER_END_TIME_KEY"));
		rangeToComBox.addItem(endTime);
		rangeToComBox.setSelectedIndex(0);
		//get current server time
		Calendar beginTime = (TaskSyncCommController.getInstance()
				.getCurrentServerTime(true));
		//beginning time is one day before the current time
		long beginT = beginTime.getTimeInMillis()-86400000L;
		// The clone is taken before beginTime is moved back, so the end chooser keeps the current
		// server time. Example: server time 10:00 gives end 10:00 and start 10:00 on the previous
		// day (86400000 ms = 24 hours).
		Calendar curTime = (Calendar)CloneUtil.getClone(beginTime);
		beginTime.setTimeInMillis(beginT);
		startTimeTxt.setCalendar(beginTime);
        // Both choosers start disabled to match the "first log" and "last log" defaults selected
        // above.
        startTimeTxt.setEnabled(false);
        endTimeTxt.setCalendar(curTime);
        endTimeTxt.setEnabled(false);
	}
	
	/**
	 * Builds the operation-type list. "All" (code 51) comes first, then the numbered types, sorted
	 * by CodeValue's natural ordering and appended after it. Codes -2 and 1 to 50 are used,
	 * skipping 26, and also 4 and 11 in single-client mode. That gives 50 entries, or 48 in
	 * single-client mode, plus "All".
	 */
	private void fillDataToOperTypeCombox()
	{
		CodeValue allCodeValue = new CodeValue();
		allCodeValue.setCode(51);
		allCodeValue.setValue(ResourceManager
				.getInstance().getResString("LOG_FILTER_DIALOG_ALL"));
		operationTypeComBox.addItem(allCodeValue);
		CodeValue codeValue;
		List<CodeValue> codeValueLst =new ArrayList<CodeValue>(51);
		for (int i = -2; i < 51; i++)
		{
			// -1 and 0 are not offered as operation types; the loop starts at -2 only to include
			// -2.
			if((-1 == i) || (0 == i))
			{
				continue;
			}
			if (DCFrameWorkUtil.getIsSingleClient() && ((4 == i) || (11 == i)))
            {
            	continue;
            }
			if(26==i){
				continue;
			}
			codeValue = new CodeValue();
			codeValue.setCode(i);
			codeValue.setValue(ResourceManager.getInstance().
					getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_"+i));
			codeValueLst.add(codeValue);
		}
		CodeValue[] oCodeValue=codeValueLst.toArray(new CodeValue[0]);
		// Only the numbered types are sorted; "All" is already in the combo, so it stays at index
		// 0.
		Arrays.sort(oCodeValue);
		for(CodeValue temp:oCodeValue){
			operationTypeComBox.addItem(temp);
		}
	}

	/**
	 * Restores the widgets from the owner's current filter so the dialog reopens with the last
	 * criteria. The sentinels it reads are the same ones okBtn_actionPerformed writes: "ALL" for
	 * names and "*.*.*.*" for IP addresses.
	 */
	private void populateGUIDefaultValue()
	{
		if(null==logInfoPan||null==logInfoPan.getLogFilter()){
			return;
		}
		LogFilterCriteria logFilter = logInfoPan.getLogFilter();
		String devTypeName = logFilter.getDeviceTypeName();
		String devVerName = logFilter.getDeviceTypeVersionName();

		Object devTypeValue = null;
		DeviceTypeVersionIdCodeValue deviceTypeCodeValue = null;
		for (int i = 0; i < oDeviceTypeComBox.getItemCount(); i++)
		{
			devTypeValue = oDeviceTypeComBox.getItemAt(i);
			// A saved type name of "ALL" matches the String entry at index 0. Any other name is
			// compared with each device type's name and trimmed version name.
			if (null != devTypeName) {
				if (devTypeValue instanceof String)
				{
					if (devTypeName.equals("ALL"))
					{
						oDeviceTypeComBox.setSelectedIndex(i);
						break;
					}
				}
				else if (devTypeValue instanceof DeviceTypeVersionIdCodeValue)
				{
					deviceTypeCodeValue = (DeviceTypeVersionIdCodeValue) devTypeValue;
					ArrayList tempArrayList = deviceTypeCodeValue.getCode();
					int iDeviceTypeId=(Integer)(tempArrayList.get(0));
		            int iDeviceVersionId=(Integer)(tempArrayList.get(1));
		    		DeviceTypeInfo oDevTypeInfo=DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDeviceTypeId, iDeviceVersionId);
		    		String deviceTypeName = oDevTypeInfo.getDevTypeName();
		    		String deviceTypeVersionName = oDevTypeInfo.getDevTypeVersionName();
		    		// Version names are compared without the part from the last "_telnet" on, e.g.
		    		// "V3_telnet" becomes "V3". This matches how okBtn_actionPerformed stores
		    		// them. A name that starts with "_telnet" (index 0) is left unchanged.
		    		int index = deviceTypeVersionName.lastIndexOf("_telnet");
		    		if (0 < index)
		    		{
		    			deviceTypeVersionName = deviceTypeVersionName.substring(0, index);
		    		}
					if (devTypeName.equals(deviceTypeName)
							&& devVerName.equals(deviceTypeVersionName))
					{
						oDeviceTypeComBox.setSelectedIndex(i);
						break;
					}
				}
			}
		}

		 //Device Name
        String sDevName=logFilter.getDeviceName();
        // "ALL" means no device-name filter, so the name radio button and text stay at their
        // defaults.
        boolean isDevNameEnable = sDevName.equals("ALL");
        if(false == isDevNameEnable)
        {
        	oDeviceNameRadBtn.setSelected(true);
        	oDeviceNameTxt.setText(sDevName);
        }

        //IP Address
        String sIPAddress=logFilter.getDeviceIPAddress();
        // Any address other than the "*.*.*.*" wildcard means the filter was by IP. Selecting the
        // IP radio button fires its listener, which clears the name field and unlocks the IP
        // field, before the address is set.
        if(!sIPAddress.equals("*.*.*.*"))
        {
        	oDeviceIPRadBtn.setEnabled(true);
        	oDeviceIPRadBtn.setSelected(true);
        	oDeviceIPAddressTxt.setEditable(true);
        	oDeviceIPAddressTxt.setText(sIPAddress);
        }
    	//Client IP Address
        String sClientIP=logFilter.getClientIPAddress();
        clientIPAddressTxt.setText(sClientIP);
		int iOperResult = logFilter.getOperationResult();
		// Result codes match okBtn_actionPerformed: 0 is failures only, 1 is successes only, 2 is
		// both. Any other value keeps both boxes checked as set by setAttribute.
		switch (iOperResult)
		{
			case 0:
			{
				failureChkBox.setSelected(true);
				oSuccessChkBox.setSelected(false);
				break;
			}
			case 1:
			{
				failureChkBox.setSelected(false);
				oSuccessChkBox.setSelected(true);
				break;
			}
			case 2:
			{
				failureChkBox.setSelected(true);
				oSuccessChkBox.setSelected(true);
				break;
			}
			default:
				break;
		}
		CodeValue operationType = logFilter.getOperationType();
		for (int i = 0; i < operationTypeComBox.getItemCount(); i++)
		{
            CodeValue operationCodeValue = (CodeValue) operationTypeComBox
                    .getItemAt(i);
            // Items are matched with CodeValue.equals. If none matches, the "All" selection from
            // setAttribute stays.
            if(operationCodeValue.equals(operationType))
            {
            	operationTypeComBox.setSelectedIndex(i);
            	break;
            }
		}
		
		Calendar startTime = logFilter.getOperationStartTime();
		for (int i = 0; i < rangeFromComBox.getItemCount(); i++) 
		{
			CodeValue codeValue = (CodeValue) rangeFromComBox.getItemAt(i);
			// A null saved start time means "from the first log". Otherwise the START_TIME item is
			// selected, which also enables the chooser through its listener, and the saved time is
			// shown. Only one item can match, so the loop needs no break.
			if ((null != startTime)
					&& (codeValue.getCode() == FormTOEnum.START_TIME.ordinal())) 
			{
				rangeFromComBox.setSelectedIndex(i);
				startTimeTxt.setEnabled(true);
				startTimeTxt.setCalendar(startTime);
			} 
			else if ((null == startTime)
					&& (codeValue.getCode() == FormTOEnum.THE_FIRST_LOG
							.ordinal())) 
			{
				rangeFromComBox.setSelectedIndex(i);
				startTimeTxt.setEnabled(false);				
			}
		}
		
		Calendar endTime = logFilter.getOperationEndTime();
		for (int i = 0; i < rangeToComBox.getItemCount(); i++) 
		{
			CodeValue codeValue = (CodeValue) rangeToComBox.getItemAt(i);
			// Same rule for the end: a null end time selects THE_LAST_LOG and disables the
			// chooser, and a saved time selects END_TIME and restores it.
			if ((null != endTime)
					&& (codeValue.getCode() == FormTOEnum.END_TIME.ordinal())) 
			{
				rangeToComBox.setSelectedIndex(i);
				endTimeTxt.setEnabled(true);
				endTimeTxt.setCalendar(endTime);
			} 
			else if ((null == endTime)
					&& (codeValue.getCode() == FormTOEnum.THE_LAST_LOG.ordinal())) 
			{
				rangeToComBox.setSelectedIndex(i);
				endTimeTxt.setEnabled(false);				
			}
		}
	}

	/**
	 * Reacts to a mouse-driven device-type change by asking the device info manager for the
	 * devices of the chosen type and version. The "all types" String entry returns at once. A null
	 * selection reaches the call with -1 and -1.
	 */
	private void deviceTypeComBoxActionPerformed()
	{
        int iDeviceTypeId=-1;
        int iDevicetYpeVersionId =-1;
        Object oDeviceTypeObj = oDeviceTypeComBox.getSelectedItem();
		if (oDeviceTypeObj instanceof String)
		{
			return;
		}
		
		if (oDeviceTypeObj instanceof DeviceTypeVersionIdCodeValue)
		{
			DeviceTypeVersionIdCodeValue oSelectedObj = (DeviceTypeVersionIdCodeValue) oDeviceTypeObj;
			ArrayList arrCodeVal=oSelectedObj.getCode();
			iDeviceTypeId=(Integer)arrCodeVal.get(0);
			iDevicetYpeVersionId=(Integer)arrCodeVal.get(1);
		}
		
		IDeviceInfoManager oDeviceInfoManagerImpl = DCFrameWorkUtil
		.getDeviceInfoManager();
		oDeviceInfoManagerImpl.getDevicesByTypeAndVersion(iDeviceTypeId, iDevicetYpeVersionId);
	}

	/**
	 * Builds a LogFilterCriteria from the widgets and passes it to the owner. The dialog closes
	 * only when setLogFilter returns true; otherwise it stays open with the user's input. Every
	 * return after waitCursor restores the default cursor first.
	 */
	void okBtn_actionPerformed()
	{
        // Validate the input values.
		if (!validateInput())
		{
			return;
		}
		DCFrameWorkUtil.waitCursor();	        
		String deviceTypeName = "";
		String deviceTypeVersionName = "";
		DeviceTypeVersionIdCodeValue deviceTypeCodeValue = null;
		Object objDeviceType = oDeviceTypeComBox.getSelectedItem();
		// The String entry means all types, stored as "ALL" for both name and version. Otherwise
		// the type and version names are looked up from the [typeId, versionId] code, and the
		// version is trimmed at "_telnet" as in populateGUIDefaultValue.
		if (objDeviceType instanceof String)
		{
			deviceTypeName = "ALL";
			deviceTypeVersionName = "ALL";
		}
		else
		{
			deviceTypeCodeValue = (DeviceTypeVersionIdCodeValue) objDeviceType;
			ArrayList tempArrayList = deviceTypeCodeValue.getCode();
			int iDeviceTypeId=(Integer)(tempArrayList.get(0));
            int iDeviceVersionId=(Integer)(tempArrayList.get(1));
    		DeviceTypeInfo oDevTypeInfo=DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDeviceTypeId, iDeviceVersionId);
			deviceTypeName = oDevTypeInfo.getDevTypeName();
			deviceTypeVersionName = oDevTypeInfo.getDevTypeVersionName();

			int index = deviceTypeVersionName.lastIndexOf("_telnet");
			if (0 < index)
			{
				deviceTypeVersionName = deviceTypeVersionName.substring(0,
						index);
			}
		}
		// /IP Address
		String strIPAddress = "";
		try
		{
			// The device IP is read only when its radio button is selected. An invalid address
			// shows the exception message and aborts, and an empty result becomes the "*.*.*.*"
			// wildcard.
			if(oDeviceIPRadBtn.isSelected())
			{
				strIPAddress = oDeviceIPAddressTxt.getTrimedAddress();
			}			
		}
		catch (InValideIPAddressException e)
		{
			DCDebugTracer.trace(e);
			DCFrameWorkUtil.defaultCursor();
			DCOptionPane.showMessageDialog(this, e.getMessage(),
					ResourceManager.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (strIPAddress.length() == 0)
		{
			strIPAddress = "*.*.*.*";
		}
		
		 //Device Name
        String strDeviceName = oDeviceNameTxt.getText();
        if (strDeviceName.length() == 0)
        {
        	strDeviceName = "ALL";
        }
		// /user name
		String strUserName = userNameTxt.getText();
		if (strUserName.length() == 0)
		{
			strUserName = "ALL";
		}		
		//Client IP Address
		String strClientIPAddress = "";
		try
		{
			// The client IP is always read. An empty value is stored as "*.*.*.*", and a malformed
			// value aborts with an error message.
			strClientIPAddress = clientIPAddressTxt.getTrimedAddress();
		}
		catch (InValideIPAddressException e)
		{
			DCDebugTracer.trace(e);
			DCFrameWorkUtil.defaultCursor();
			DCOptionPane.showMessageDialog(this, e.getMessage(),
					ResourceManager.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (strClientIPAddress.length() == 0)
		{
			strClientIPAddress = "*.*.*.*";
		}
		// result
		int logResultCondition = 0;
		if (oSuccessChkBox.isSelected())
		{
			logResultCondition = 1;
		}

		if (failureChkBox.isSelected())
		{
			logResultCondition = 0;
		}

		if (oSuccessChkBox.isSelected() && failureChkBox.isSelected())
		{
			logResultCondition = 2;
		}
		
		if((oSuccessChkBox.isSelected() == false) && (failureChkBox.isSelected() == false))
		{
			DCFrameWorkUtil.defaultCursor();
			DCOptionPane
	            	.showMessageDialog(
	                		this,
	                		ResourceManager.getInstance().getResString(
	                				"RESULT_FIELD_NOT_SELECTED"),
	                				ResourceManager.getInstance().getResString("ERROR"),
	                				JOptionPane.ERROR_MESSAGE);
			return;
		}
		// /operation type
		CodeValue operationCodeValue = (CodeValue) operationTypeComBox
				.getSelectedItem();
		
		LogFilterCriteria filterCriteria = new LogFilterCriteria();
		filterCriteria.setDeviceTypeName(deviceTypeName);
		filterCriteria.setDeviceTypeVersionName(deviceTypeVersionName);
		filterCriteria.setDeviceName(strDeviceName);
		filterCriteria.setDeviceIPAddress(strIPAddress);
		filterCriteria.setUserName(strUserName);
		filterCriteria.setClientIPAddress(strClientIPAddress);
		filterCriteria.setOperationResult(logResultCondition);
		filterCriteria.setOperationType(operationCodeValue);
		// An enabled chooser means a concrete time with flag 0. A disabled one sends a null time
		// with IFirstLog set to 1, or ITheLastLog set to 2 at the end.
		if (startTimeTxt.isEnabled()) {
			Calendar startTime = startTimeTxt.getCalendar(true);
			filterCriteria.setOperationStartTime(startTime);
			filterCriteria.setIFirstLog(0);
		} else {
			filterCriteria.setIFirstLog(1);
			filterCriteria.setOperationStartTime(null);
		}

		if (endTimeTxt.isEnabled()) {
			Calendar endTime = endTimeTxt.getCalendar(true);
			filterCriteria.setOperationEndTime(endTime);
			filterCriteria.setITheLastLog(0);
		} else {
			filterCriteria.setITheLastLog(2);
			filterCriteria.setOperationEndTime(null);
		}
		boolean operationResult = logInfoPan.setLogFilter(filterCriteria);		
		DCFrameWorkUtil.defaultCursor();
		if (operationResult)
		{
			this.dispose();
		}
	}

	/**
	 * Checks the wildcard rule on the device name and the order of the time range, showing an
	 * error and returning false on the first problem. It is called before the wait cursor is set,
	 * so its failures need no cursor reset.
	 */
	private boolean validateInput()
	{
        String strDeviceName = oDeviceNameTxt.getText();        
        if(true == oDeviceNameRadBtn.isSelected())
        {
            // only one wildcard character ('*' or '?') is allowed
        	int posstar = strDeviceName.indexOf("*");
        	int posquestion = strDeviceName.indexOf("?");
        	// Rejects a repeated '*' or a repeated '?', since indexOf and lastIndexOf then differ.
        	// For example "ab*c*" fails, and "ab*c" passes.
        	if (strDeviceName.indexOf("*") != strDeviceName.lastIndexOf("*")
        		|| strDeviceName.indexOf("?") != strDeviceName.lastIndexOf("?"))
        	{
        		DCOptionPane.showMessageDialog(this,ResourceManager.getInstance()
        				.getResString("SEARCH_DEVICE_DIALOG_ONE_WILD_CHARACTER_ALLOWED"),
        				ResourceManager.getInstance()
        				.getResString("ERROR_MESSAGE_TITLE"),
        				JOptionPane.ERROR_MESSAGE);
        		return false;
        	}
        	// Also rejects a mix of the two wildcards, e.g. "a*b?".
        	if (-1 != posquestion && -1 != posstar) {

        		DCOptionPane.showMessageDialog(this,ResourceManager.getInstance()
        				.getResString("SEARCH_DEVICE_DIALOG_ONE_WILD_CHARACTER_ALLOWED"),
        				ResourceManager.getInstance()
        				.getResString("ERROR_MESSAGE_TITLE"),
        				JOptionPane.ERROR_MESSAGE);
        		return false;
        	}
        }
		boolean isStartTimeEnabled = startTimeTxt.isEnabled();
		boolean isEndTimeEnabled = endTimeTxt.isEnabled();

		// Both calendars are read and converted to GMT whether or not the choosers are enabled.
		// They are compared only when both ends are enabled.
		Calendar oStartimeCal = Calendar.getInstance();
		oStartimeCal = startTimeTxt.getCalendar(true);
		TimeDateFormatUtil.switchGMTCalendar(oStartimeCal);

		Calendar oEndTimeCal = Calendar.getInstance();
		oEndTimeCal = endTimeTxt.getCalendar(true);
		DCTimeDateUtil.switchToGMTCalendar(oEndTimeCal);
		// The end must be strictly after the start; equal times are rejected as well as an end
		// before the start.
		if((true == isStartTimeEnabled) && (true == isEndTimeEnabled)
						&& (oEndTimeCal.equals(oStartimeCal) == true || oEndTimeCal.before(oStartimeCal)) )
    	{
			DCOptionPane
            	.showMessageDialog(
                		this,
                		ResourceManager.getInstance().getResString(
                				"LOG_FILTER_DIALOG_END_TIME_LESS_START_TIME"),
                				ResourceManager.getInstance().getResString("ERROR"),
                				JOptionPane.ERROR_MESSAGE);
    			return false;
    		}
		return true;
	}

	/**
	 * Cancel just discards the dialog; the owner's filter is left unchanged.
	 */
	@Override
	public void cancelButton_ActionPerformed()
	{
		this.dispose();
	}

	/**
	 * Selecting IP filtering clears and greys out the device name field and unlocks the IP field.
	 * Deselection does the reverse. The name button's handler mirrors this, so the two events
	 * fired by one click leave the same state.
	 */
	private void deviceIPRadBtn_itemStateChanged(ItemEvent e) 
	{
		if (e.getStateChange() == ItemEvent.SELECTED) 
		{
			oDeviceNameTxt.setEditable(false);
	    	oDeviceNameTxt.setText("");
	    	oDeviceNameTxt.setBackground(new Color(204, 204, 204));
	    	
	    	oDeviceIPAddressTxt.setEditable(true);
	    	oDeviceIPAddressTxt.setBackground(Color.WHITE);
	    	oDeviceIPAddressTxt.grabFocus();
		} 
		else 
		{
	    	oDeviceIPAddressTxt.clear();
			oDeviceIPAddressTxt.setEditable(false);
			oDeviceIPAddressTxt.setBackground(new Color(204,204,204));
			
			oDeviceNameTxt.setEditable(true);
			oDeviceNameTxt.setBackground(Color.WHITE);
			oDeviceNameTxt.grabFocus();
		}
	}

	/**
	 * Mirror of deviceIPRadBtn_itemStateChanged: selecting name filtering clears and locks the IP
	 * field and unlocks the name field.
	 */
	private void deviceNameRadBtn_itemStateChanged(ItemEvent e) 
	{
		if (e.getStateChange() == ItemEvent.SELECTED) 
		{
			oDeviceIPAddressTxt.clear();
			oDeviceIPAddressTxt.setEditable(false);
			oDeviceIPAddressTxt.setBackground(new Color(204, 204, 204));
			
			oDeviceNameTxt.setEditable(true);
			oDeviceNameTxt.setBackground(Color.WHITE);
			oDeviceNameTxt.grabFocus();			
		} 
		else 
		{
			oDeviceNameTxt.setEditable(false);
			oDeviceNameTxt.setText("");
			oDeviceNameTxt.setBackground(new Color(204,204,204));
			
			oDeviceIPAddressTxt.setEditable(true);
			oDeviceIPAddressTxt.setBackground(Color.WHITE);
			oDeviceIPAddressTxt.grabFocus();
		}
	}
	
	/**
	 * Binds F1 on the content pane to the logging-filter help topic.
	 */
	protected void helpDisplay() 
	{
		// Help topic id
		DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
				"HELP_TOPIC_LOGGING_FILTER");
	}
	
	/**
	 * Returns no context identifier for this dialog.
	 */
	@Override
	protected String getCurrentContext() {
		return null;
	}
	
	private void operationTypeComBox_itemStateChanged()
	{
		userNameTxt.setEditable(true);
		clientIPAddressTxt.setEditable(true);		
	}

	/**
	 * Enables the start chooser only when START_TIME is the item in the event. Because the
	 * SELECTED event follows the DESELECTED one, the chooser ends up enabled exactly when
	 * START_TIME is selected.
	 */
	private void rangeFormComBox_itemStateChanged(ItemEvent e) 
	{
		CodeValue codeValue = (CodeValue)e.getItem();
		
		if(codeValue.getCode() == FormTOEnum.START_TIME.ordinal()) 
		{
			startTimeTxt.setEnabled(true);
		} 
		else 
		{
			startTimeTxt.setEnabled(false);
		}		
	}
	
	/**
	 * Same rule for the end: the chooser is enabled only when the END_TIME item is selected.
	 */
	private void rangeToComBox_itemStateChanged(ItemEvent e) 
	{
		CodeValue codeValue = (CodeValue)e.getItem();
		
		if(codeValue.getCode() == FormTOEnum.END_TIME.ordinal()) 
		{
			endTimeTxt.setEnabled(true);
		} 
		else 
		{
			endTimeTxt.setEnabled(false);
		}		
	}
	
    /**
     * Renders device-type entries by their toString text and shows the highlighted entry's full
     * text as the list tooltip.
     */
    class CustomComboBoxRenderer extends BasicComboBoxRenderer 
    {
        private static final long serialVersionUID = 5270131902147424326L;

		public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus)
        {
            if (isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                // An index of -1 means the cell being drawn is the combo's own display area rather
                // than a popup row, so the list tooltip is cleared.
                if (index > -1)
                {
                    if (null != value)
                    {
                        list.setToolTipText(value.toString());
                    }
                }
                else
                {
                    list.setToolTipText(null);
                }
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setFont(list.getFont());
            // A null value is drawn as empty text.
            setText(value == null ? "" : value.toString());
            return this;
        }
    }
}
