/*
 * Builds a scrollable settings page for turning on a high-availability backup to an external FTP
 * server and choosing that server plus a backup period, day and time. The constructor checks the
 * user's privilege, creates the system manager, loads the stored HAServerInfo, builds the Apply
 * button, checkbox and policy panel, lays them out, and then fills the widgets from the stored
 * info. This order matters because later steps read fields set by earlier ones. Listeners on the
 * checkbox, dropdowns and time chooser enable Apply after an edit. Apply copies the widget values
 * into a new HAServerInfo, sends it to the system manager and reports the result in a dialog.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.configuration.system.HAServerInfo;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.beldatra.imap12.util.dateChooser.InmDateChooser;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The scroll pane's viewport holds one GridBag panel with the enable checkbox, the policy panel, a
 * separator and the Apply button.
 */
public class HAServerSettingPanel extends JScrollPane{
	 private static final long serialVersionUID = -4349389091687044863L;
	 /**
	  * Reads the stored HA settings and the external FTP list, and receives the saved settings;
	  * disposePanel sets it to null.
	  */
	 private ISystemManager m_oSystemMgr = null;

	 private JCheckBox m_oHAServerSettingCheckBox = null;
	 private JPanel m_oBackupPolicyPanel = null;
	 private JLabel m_oServerNameLbl = null;
	 private ComboBoxWithToolTip m_oServerNameComboBox = null;
	 private JLabel m_oBackupPolicyInfoLbl = null;
	 private JLabel m_oPeriodLabel = null;
	 private ComboBoxWithToolTip m_oPeriodDropDown = null;
	 private JLabel m_oDayLabel = null;
	 private ComboBoxWithToolTip m_oDayDropDown = null;
	 private JLabel m_oTimeLabel = null;
	 private InmDateChooser m_oDateTimeSpinner = null;
	 
	 /**
	  * The three day models are built on first use and reused on every later period switch, so
	  * switching back and forth does not rebuild them.
	  */
	 private DefaultComboBoxModel m_oWeeklyDaysModel = null;
	 private DefaultComboBoxModel m_oMonthlyDaysModel = null;
	 private DefaultComboBoxModel m_oDailyDaysEmptyModel = null;

	 /**
	  * Controls only the success dialog; displayMessageResult shows error dialogs whatever this
	  * holds.
	  */
	 private boolean m_bShowConfirmation = true;
	 /**
	  * Loaded once in jbinit and used for the initial widget values and for preselecting the
	  * server name; Apply builds a separate object and does not replace this one.
	  */
	 private HAServerInfo m_oServerInfo = null;
	 private JButton m_oApplyBtn = null;
	 private JPanel m_mainPolicyPanel =null;
	 /**
	  * Stays true in single-client mode because checkUserPrivilege returns before changing it.
	  */
	 private boolean m_hasPolicyMgrPrivilege = true;
	 /**
	  * Set by setAplLicener so the shared Apply listener is attached to the dropdowns only once,
	  * however often the checkbox is ticked.
	  */
	 private boolean m_bAplListenerAdded = false;

	    public HAServerSettingPanel()
	    {
	        super();
	        // Runs before jbinit because the checkbox's enabled state and setDefaultValues both
	        // read m_hasPolicyMgrPrivilege.
	        checkUserPrivilege();
	        // The system manager must exist before jbinit, which reads the stored HA settings and
	        // the FTP list through it.
	        initializeSystemManager();
	        jbinit();
	    }
	    
	    private void initializeSystemManager()
	    {
	        m_oSystemMgr = new SystemManager();
	    }
	    /**
	     * In single-client mode the flag keeps its current value; otherwise the framework decides
	     * from an operation privilege code.
	     */
	    public void checkUserPrivilege()
	    {
	        if(DCFrameWorkUtil.getIsSingleClient())
	        {
	            return;
	        }

	        m_hasPolicyMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43976);
	    }


	    private void jbinit()
	    {
	        // Loaded first because the server list preselection and setDefaultValues both read it.
	        m_oServerInfo = m_oSystemMgr.getHAServerInfo();
	        // Created before the other widgets because their listeners, addComponent and
	        // setDefaultValues all use the Apply button.
	        initApplyBtn();
	        initializeCheckBox();
	        initializeBackupPolicyPanel();
	        addComponent();
	        setComponentsName();
	        // Setting the stored values fires the widgets' listeners, which enable Apply along the
	        // way.
	        setDefaultValues();
	        // set the HA policy help topic
	        DCHelpManager.getInstance().enableF1HelpKey(this,
	             "HELP_TOPIC_POLICY_HA_POLICY");
	        // Runs last, so Apply is disabled after loading whatever setDefaultValues and the
	        // listeners it fired left behind, and it lights up only after a real user edit.
	        m_oApplyBtn.setEnabled(false);
	    }

	    /**
	     * Rows are 0 for the checkbox, 1 for the policy panel, 3 for the separator and 4 for
	     * Apply, with row 2 left empty. Apply's large weighty takes the spare height, so
	     * everything stays near the top.
	     */
	    private void addComponent(){
	    	 m_mainPolicyPanel =new JPanel();
	    	m_mainPolicyPanel.setLayout(new GridBagLayout());
	    	
	    	// Horizontal fill still widens the panel past 150; this mainly fixes its height at
	    	// 250.
	    	m_oBackupPolicyPanel.setPreferredSize(new Dimension(150, 250));
	    	
	    	m_mainPolicyPanel.add(m_oHAServerSettingCheckBox,
	                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE,new Insets(12, 12, 0, 0),
	                    0, 0));

	    	m_mainPolicyPanel.add(m_oBackupPolicyPanel,
	                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
	                    GridBagConstraints.NORTH,
	                    GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 12),
	                    0, 0));
	    	JSeparator oSeparator =new JSeparator(JSeparator.HORIZONTAL);
	    	
	    	m_mainPolicyPanel.add(oSeparator,
	                new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0,
	                    GridBagConstraints.NORTH,
	                    GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 12),
	                    0, 0));
	    	
	    	m_mainPolicyPanel.add(m_oApplyBtn, new GridBagConstraints(0, 4, 2, 1, 1.0, 10.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(12, 12, 12, 12), 0, 0));
	    	
	    	this.getViewport().setView(m_mainPolicyPanel);
	    	this.setAutoscrolls(true);
	    }
	    /**
	     * method to set default values to all the fields
	     */
	    private void setDefaultValues()
	    {
	        // The checkbox starts unselected, so a stored enabled state turns it on here and fires
	        // its item listener. That reloads the FTP server list and attaches the Apply listeners
	        // as if the user had ticked it, and it can untick the box again if no server is
	        // configured.
	        m_oHAServerSettingCheckBox.setSelected(m_oServerInfo.isEnable());
	        if (m_oHAServerSettingCheckBox.isSelected())
	        {
	            enableAllComponents(m_hasPolicyMgrPrivilege);
	            int iPolicyPeriod = m_oServerInfo.getPolicyPeriod();
	            setPeriodToDropDown(iPolicyPeriod);
	            // Falls back to the first period when no entry ended up selected.
	            if (-1 == m_oPeriodDropDown.getSelectedIndex())
	            {
	                m_oPeriodDropDown.setSelectedIndex(0);
	            }
	            
	            // Rebuilds the day list for the chosen period; this resets the day selection to
	            // index 0 before the stored day is applied.
	            initializeDayDropdownForPeriod((
	                    (CodeValue)m_oPeriodDropDown.getSelectedItem()).getCode());
	            // 2 = daily period, which has no day selection
	            if (2 != iPolicyPeriod)
	            {            
	                // Daily is skipped because its day model is empty, and selecting index 0 in an
	                // empty combo box throws IllegalArgumentException. The stored day is an index
	                // into the weekly or monthly list; for example, monthly day 15 is stored as
	                // 14.
	                m_oDayDropDown.setSelectedIndex(
	                        m_oServerInfo.getPolicyDay());
	            }
	            setPolicyTimeChooser(m_oServerInfo.getPolicyTime());
	        }
	        else
	        {
	            enableAllComponents(false);
	        }
	        // Depends on both the stored enable flag and the privilege; the constructor still
	        // disables Apply right after this method returns.
	        m_oApplyBtn.setEnabled(m_oServerInfo.isEnable()&&m_hasPolicyMgrPrivilege);
	    }

	    /**
	     * Linear search by code. For example, stored code 2 matches the second entry, daily. A
	     * code with no matching entry, such as 0, leaves the current selection unchanged.
	     */
	    private void setPeriodToDropDown(int iPolicyPeriod)
	    {
	    	int iSize = m_oPeriodDropDown.getItemCount();
	        for (int i = 0; i < iSize; i++)
	        {
	            CodeValue oCodeValue =
	                (CodeValue)m_oPeriodDropDown.getItemAt(i);
	            if (iPolicyPeriod == oCodeValue.getCode())
	            {
	                m_oPeriodDropDown.setSelectedItem(oCodeValue);
	                break;
	            }
	        }
	    }

	    /**
	     * Expects policyTime as "HH:mm", with the hour at characters 0 and 1 and the minutes at 3
	     * and 4. A string shorter than five characters makes substring throw, and non-digits make
	     * parseInt throw.
	     */
	    private void setPolicyTimeChooser(String policyTime)
	    {
	        // 24-hour chooser: set the text directly
	        if(!m_oDateTimeSpinner.is12_HourLock())
	        {
	            // In 24-hour mode the stored text matches the display format, so it is written as
	            // it is.
	            m_oDateTimeSpinner.getTextField().setText(policyTime);
	        }
	        else
	        {
	            // 12-hour chooser: parse "HH:mm" into the calendar
	            Calendar oCalObj = m_oDateTimeSpinner.getCalendar();
	            String strHour = policyTime.substring(0,2);
	            int iHour = Integer.parseInt(strHour);
	            String strMinute = policyTime.substring(3,5);
	            int iMinute = Integer.parseInt(strMinute);
	            // For example, "07:30" sets HOUR_OF_DAY to 7 and MINUTE to 30; the date fields
	            // keep the chooser's current values.
	            oCalObj.set(Calendar.HOUR_OF_DAY,iHour);
	            oCalObj.set(Calendar.MINUTE,iMinute);
	            // Writing the calendar back makes the chooser redisplay the new hour and minute in
	            // 12-hour form.
	            m_oDateTimeSpinner.setCalendar(oCalObj);
	        }
	    }
	    /**
	     * Sets names to all the components to be used while recording
	     *
	     */
	    private void setComponentsName()
	    {
	        // These fixed names identify the components, so renaming a string affects anything
	        // that looks the components up by name.
	        m_oHAServerSettingCheckBox.setName(
	            "SystemSetting_HAServerSettingPanel_m_oHAServerSettingCheckBox");
	        m_oServerNameComboBox.setName(
	            "SystemSetting_HAServerSettingPanel_m_oServerNameComboBox");
	        m_oBackupPolicyPanel.setName(
	            "SystemSetting_HAServerSettingPanel_m_oBackupPolicyPanel");
	        m_oPeriodDropDown.setName(
	            "SystemSetting_HAServerSettingPanel_m_oPeriodDropDown");
	        m_oDayDropDown.setName(
	            "SystemSetting_HAServerSettingPanel_m_oDayDropDown");
	        m_oDateTimeSpinner.setName(
	            "SystemSetting_HAServerSettingPanel_m_oDateTimeSpinner");
	    }
	    private void initializeCheckBox()
	    {
	        m_oHAServerSettingCheckBox = new JCheckBox();
	        m_oHAServerSettingCheckBox.setText(
	                DCFrameWorkUtil.getLocalizedString(
	                        "POLICY_HA_SERVER_ENABLE"));

	                        m_oHAServerSettingCheckBox.setFocusable(false);
	                        // Ticking the box first checks for a configured external FTP server.
	                        // If that check fails, the box is unticked again, which re-enters this
	                        // listener in the unselected branch and disables the fields.
	                        m_oHAServerSettingCheckBox.addItemListener(new ItemListener() {
	                @Override
	                    public void itemStateChanged(ItemEvent itemevent)
	                {
	                    if (m_oHAServerSettingCheckBox.isSelected())
	                    {
	                    	//判断是否配置第三方ftp
	                    	if(isConfigExternalFTP())
	                    	{
	                    	    enableAllComponents(true);
		                        //enable the apply button
		                        setAplLicener();
	                    	}else{
	                    		m_oHAServerSettingCheckBox.setSelected(false);
	    	                   
	                    	}
	                        

	                    }
	                    else
	                    {
	                        enableAllComponents(false);
	                    }

	                    // Runs for every state change, including the untick that follows a
	                    // rejected tick, so Apply is enabled in both cases.
	                    if(null != m_oApplyBtn)
	                    {
	                        m_oApplyBtn.setEnabled(true);
	                    }

	                }
	            });
	                        // Users without the privilege can see the box but cannot change it,
	                        // and the tick handler cannot fire for them.
	                        m_oHAServerSettingCheckBox.setPreferredSize(new Dimension(250, 20));
	                        //disable checkbox when current user have no privilege
	                        m_oHAServerSettingCheckBox.setEnabled(m_hasPolicyMgrPrivilege);

	    }
	    
	    /**
	     * Initialize Bakup settings panel
	     */

	    private void initializeBackupPolicyPanel()
	    {
	        // Uses a titled GridBag panel. The info label spans row 0, and rows 1 to 4 pair a
	        // label in column 0 with its field in column 1: server, period, day and time.
	        m_oBackupPolicyPanel = new JPanel();
	        m_oBackupPolicyPanel.setLayout(new GridBagLayout());
	        Border oHABackupPolicyBorder = BorderFactory.createTitledBorder(
	                DCFrameWorkUtil.getLocalizedString("HA_BACKUP_POLICY_TITLE"));
	        m_oBackupPolicyPanel.setBorder(oHABackupPolicyBorder);

	        // Must run before the adds below, because the component fields are null until it
	        // creates them.
	        initializeBackupPolicyPanelComponents();

	        m_oBackupPolicyPanel.add(m_oBackupPolicyInfoLbl,
	                new GridBagConstraints(0, 0, 5, 1, 1.0, 1.0,
	                    GridBagConstraints.NORTH,
	                    GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 12),
	                    0, 0));
	        m_oBackupPolicyPanel.add(m_oServerNameLbl,
	                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE,new Insets(12, 12, 0, 0),
	                    0, 0));
	        m_oBackupPolicyPanel.add(m_oServerNameComboBox,
	                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE, new Insets(12, 12, 0, 12),
	                    0, 0));
	        m_oBackupPolicyPanel.add(m_oPeriodLabel,
	                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE,
	                    new Insets(12, 12, 0, 0), 0, 0));
	        m_oBackupPolicyPanel.add(m_oPeriodDropDown,
	                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE, new Insets(12, 12, 0, 12),
	                    0, 0));
	        m_oBackupPolicyPanel.add(m_oDayLabel,
	                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE, new Insets(12, 12, 0, 0),
	                    0, 0));
	        m_oBackupPolicyPanel.add(m_oDayDropDown,
	                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE, new Insets(12, 12, 0, 12),
	                    0, 0));
	        m_oBackupPolicyPanel.add(m_oTimeLabel,
	                new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE, new Insets(12, 12, 12, 0),
	                    0, 0));
	        m_oBackupPolicyPanel.add(m_oDateTimeSpinner,
	                new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
	                    GridBagConstraints.WEST,
	                    GridBagConstraints.NONE, new Insets(12, 12, 12, 12),
	                    0, 0));
	    }

	    private void initApplyBtn()
	    {
	        // Apply starts disabled; a click saves the settings and disables it again until the
	        // next edit.
	        m_oApplyBtn = new JButton();
	        m_oApplyBtn.setMinimumSize(new Dimension(85, 21));
	        m_oApplyBtn.setMnemonic('P');
	        m_oApplyBtn.setPreferredSize(new Dimension(85, 21));
	        m_oApplyBtn.setText(
	            ResourceManager.getInstance().getResString("APPLYBUTTON"));
	        m_oApplyBtn.setEnabled(false);
	        m_oApplyBtn.addActionListener(new ActionListener()
	        {
	            @Override
	            public void actionPerformed(ActionEvent actionEvent)
	            {
	                okButton_ActionPerformed();
	            }
	        });
	    }

	    /**
	     * Event Method for ActionEvent of Apply Button
	     */
	    private void okButton_ActionPerformed()
	    {
	        // The return value is ignored, so Apply is disabled after a failed save as well as
	        // after a successful one.
	        setHAServerInfo();
	        m_oApplyBtn.setEnabled(false);
	    }

	    /**
	     * Initialize components for the backup policy panel
	     */

	    private void initializeBackupPolicyPanelComponents()
	    {
	        // Day fields must exist before policyPeriodChanged, which fills the day dropdown for
	        // the period selected first.
	        initializeBakcupPolicyInfoFields();
	        initializeServerNameFields();
	        initializePeriodFields();
	        initializeDayFields();
	        initializeTimeFields();
	        // With weekly as the first period, this leaves the day dropdown holding the seven
	        // weekday entries with index 0 selected.
	        policyPeriodChanged();
	    }


	    private void initializeBakcupPolicyInfoFields()
	    {
	        m_oBackupPolicyInfoLbl = new JLabel(
	                DCFrameWorkUtil.getLocalizedString(
	                        "POLICY_HA_BACKUP_POLICY_LBL"));
	        // Forces a 150 by 50 size so the explanatory text gets two rows of height.
	        m_oBackupPolicyInfoLbl.setPreferredSize(new Dimension(150, 50));
	        m_oBackupPolicyInfoLbl.setPreferredSize(new Dimension(150, 50));
	    }

	    private void initializeServerNameFields()
	    {
	    	m_oServerNameLbl = new JLabel(ResourceManager.getInstance().
	                getResString("SELECT_EXTERNAL_FTP_SERVER"));
	        m_oServerNameLbl.setPreferredSize(new Dimension(150, 20));
	        
	        m_oServerNameComboBox = new ComboBoxWithToolTip();
	        m_oServerNameComboBox.setPreferredSize(new Dimension(150, 20));
	        
	        // Added before the items, so the automatic selection of the first added server also
	        // enables Apply; jbinit disables it again at the end.
	        m_oServerNameComboBox.addItemListener(new ItemListener(){
	            @Override
	            public void itemStateChanged(ItemEvent e) {
	            	m_oApplyBtn.setEnabled(true);
	            }
	        });
	        
	        try {
	        	// Preselects the server whose name equals the stored one; with duplicate names the
	        	// last match wins. equals is called on the stored name, so it has to be non-null.
	        	ExternalFTPInfo[] oExternalFTPInfos = m_oSystemMgr.getExternalFTPInfos();
	        	String strServerName = m_oServerInfo.getServerName();
	        	int index = 0;
	        	int iSelectIndex = -1;
	        	for(ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos)
	        	{
	        		if(strServerName.equals(oExternalFTPInfo.getServerName())){
	        			iSelectIndex = index;
	        		}
	        		
	        		m_oServerNameComboBox.addItem(oExternalFTPInfo);
	        		index++;
	        	}
	        	if(0 <= iSelectIndex){
	        		m_oServerNameComboBox.setSelectedIndex(iSelectIndex);;
	        	}
				
			} catch (DCException e) {
				DCDebugTracer.trace(e);
			}
	    }
	    
	    private void initializePeriodFields()
	    {
	        m_oPeriodLabel = new JLabel(
	                DCFrameWorkUtil.getLocalizedString(
	                        "CONFIGURE_POLICY_PERIOD_LABEL"));
	        m_oPeriodLabel.setPreferredSize(new Dimension(150, 20));
	        
	        m_oPeriodDropDown = new ComboBoxWithToolTip();
	        populatePeriodOptions();
	        // Attached after populatePeriodOptions, so selecting the first added option cannot
	        // call policyPeriodChanged before the day dropdown exists.
	        m_oPeriodDropDown.addActionListener(new ActionListener(){

	            @Override
	            public void actionPerformed(ActionEvent arg0)
	            {
	                policyPeriodChanged();
	            }
	        });
	        m_oPeriodDropDown.setPreferredSize(new Dimension(150, 20));
	    }

	    /**
	     * Only weekly and daily are offered; the monthly code 0 handled in
	     * initializeDayDropdownForPeriod cannot be picked here.
	     */
	    private void populatePeriodOptions()
	    {
	        // period codes: 1 = weekly, 2 = daily
	        m_oPeriodDropDown.addItem(getCodeValueFor(1,
	                        DCFrameWorkUtil.getLocalizedString("POLICY_PERIOD_WEEKLY")));
	        m_oPeriodDropDown.addItem(getCodeValueFor(2,
	                DCFrameWorkUtil.getLocalizedString("POLICY_PERIOD_DAILY")));
	    }

	    /**
	     * Method called when the backup period dropdown changes
	     */
	    private void policyPeriodChanged()
	    {
	        // Re-enabling first undoes the disable done by the daily branch; choosing daily
	        // disables the dropdown again right after.
	        m_oDayDropDown.setEnabled(true);
	        int iSelectedItem = 
	            ((CodeValue)m_oPeriodDropDown.getSelectedItem()).getCode();
	        initializeDayDropdownForPeriod(iSelectedItem);
	    }
	    
	    private CodeValue getCodeValueFor(int iCode, String strValue)
	    {
	        CodeValue oCodeValue = new CodeValue();
	        oCodeValue.setCode(iCode);
	        oCodeValue.setValue(strValue);
	        return oCodeValue;
	    }
	    
	    /**
	     * Replaces the day dropdown's model to match the period; any other code leaves the
	     * dropdown as it is.
	     */
	    private void initializeDayDropdownForPeriod(int iPeriodType)
	    {
	        // period codes: 0 = monthly, 1 = weekly, 2 = daily
	        switch(iPeriodType)
	        {
	            case 1:
	                populateDaysForWeeklyPeriod();
	                break;
	            case 0:
	                populateDaysForMonthlyPeriod();
	                break;
	            case 2:
	                populateDaysForDailyPeriod();
	                break;
	        }
	    }
	    
	    /**
	     * Method to add weekdays to the day field
	     */
	    private void populateDaysForWeeklyPeriod()
	    {
	        // Entry i has code i and the localized text for key POLICY_WEEK_DAY_i, for i from 0 to
	        // 6. Selecting index 0 on every switch discards the previous day choice.
	        if (null == m_oWeeklyDaysModel)
	        {
	            CodeValue  m_weekDaysCodeValue [] = new CodeValue[7];
	            for (int i = 0; i < 7; i++)
	            {

	            	m_weekDaysCodeValue[i] = getCodeValueFor(i,
	                    DCFrameWorkUtil.getLocalizedString("POLICY_WEEK_DAY_"+i));
	            }
	            m_oWeeklyDaysModel = new DefaultComboBoxModel(m_weekDaysCodeValue);
	        }
	        m_oDayDropDown.setModel(m_oWeeklyDaysModel);
	        m_oDayDropDown.setSelectedIndex(0);
	    }

	    private void populateDaysForMonthlyPeriod()
	    {
	        // Holds the strings "1" to "31", with day i at index i minus 1, so the saved policy
	        // day is the day of the month minus one.
	        if (null == m_oMonthlyDaysModel)
	        {
	            String[] arrMonthlyDays = 
	                new String[31];
	            for (int i = 1; i <= 31; i++)
	            {
	                arrMonthlyDays[i - 1] = String.valueOf(i);
	            }
	            m_oMonthlyDaysModel = new DefaultComboBoxModel(arrMonthlyDays);
	        }

	        m_oDayDropDown.setModel(m_oMonthlyDaysModel);
	        m_oDayDropDown.setSelectedIndex(0);
	    }

	    /**
	     * With the empty model getSelectedIndex returns -1, which setHAServerInfo stores as the
	     * policy day for a daily period.
	     */
	    private void populateDaysForDailyPeriod()
	    {
	        if (null == m_oDailyDaysEmptyModel)
	        {
	            m_oDailyDaysEmptyModel = new DefaultComboBoxModel();
	        }
	        m_oDayDropDown.setModel(m_oDailyDaysEmptyModel);
	        m_oDayDropDown.setEnabled(false);
	    }

	    /**
	     * Method to create day label and day combo box components
	     */
	    private void initializeDayFields()
	    {
	        // Seven visible rows fit the weekly list without scrolling; the 31 monthly entries
	        // scroll.
	        m_oDayLabel = new JLabel(DCFrameWorkUtil.getLocalizedString(
	                "CONFIGURE_POLICY_DATE_LABEL"));
	        m_oDayLabel.setPreferredSize(new Dimension(150, 20));
	        m_oDayDropDown = new ComboBoxWithToolTip();
	        int iDropDownMaxRowCount = 7;
	        m_oDayDropDown.setMaximumRowCount(iDropDownMaxRowCount);
	        m_oDayDropDown.addActionListener(new ActionListener(){

	            @Override
	            public void actionPerformed(ActionEvent arg0){
	            }
	        });
	        m_oDayDropDown.setPreferredSize(new Dimension(150,20));
	    }
	    
	    /**
	     * Method to create intialize date picker
	     */
	    private void initializeTimeFields()
	    {
	        m_oTimeLabel = new JLabel(DCFrameWorkUtil.getLocalizedString(
	                "CONFIGURE_POLICY_TIME_LABEL"));
	        m_oTimeLabel.setPreferredSize(new Dimension(150, 20));

	        // The chooser's constructor argument follows the user's 12-hour or 24-hour setting,
	        // and setPolicyTimeChooser and getFormattedPolicyTime branch on the chosen mode.
	        if(!DCTimeDateUtil.is12HrFormat())
	        {
	            m_oDateTimeSpinner = new InmDateChooser((byte) 6);
	            m_oDateTimeSpinner.setPreferredSize(new Dimension(150, 21));
	        }
	        else
	        {
	            m_oDateTimeSpinner = new InmDateChooser((byte) 14);
	            m_oDateTimeSpinner.setPreferredSize(new Dimension(150, 21));
	        }
	        
	        // Typing or deleting in the time field enables Apply, and so does the setText in
	        // setPolicyTimeChooser during loading. changedUpdate reports attribute changes only,
	        // so it is ignored.
	        m_oDateTimeSpinner.addDocumentListener(new DocumentListener() {
				
				@Override
				public void removeUpdate(DocumentEvent e) {
					m_oApplyBtn.setEnabled(true);
					
				}
				
				@Override
				public void insertUpdate(DocumentEvent e) {
					DCDebugTracer.trace("modify time and enable apply button!");
					m_oApplyBtn.setEnabled(true);
					
				}
				
				@Override
				public void changedUpdate(DocumentEvent e) {
					
				}
			});
	    }

	    /**
	     * Passing false hides only the success dialog after Apply; failures are still reported.
	     */
	    public void setShowConfirmation(boolean bVal)
	    {
	        m_bShowConfirmation = bVal;
	    }
	    
	    /**
	     * Returns false only when DCException is thrown; a nonzero error code from the system
	     * manager shows an error dialog and still returns true. With the box unticked, only the
	     * enable flag is set. For example, weekly with day index 3 saves period 1, day 3 and the
	     * time converted to 24-hour form.
	     */
	    public boolean setHAServerInfo()
	    {
	        boolean bIsSuccess = true;
	        try
	        {
	            HAServerInfo oHAServerInfo = new HAServerInfo();
	            oHAServerInfo.setEnable(m_oHAServerSettingCheckBox.isSelected());
	            if (m_oHAServerSettingCheckBox.isSelected())
	            {
	            	// Relies on a selected server; the tick handler keeps the box ticked only
	            	// after it has loaded at least one entry, and the combo box selects the first
	            	// entry it adds.
	            	ExternalFTPInfo oExternalFTPInfo = (ExternalFTPInfo)m_oServerNameComboBox.getSelectedItem();
	                oHAServerInfo.setServerName(oExternalFTPInfo.getServerName());
	                oHAServerInfo.setPolicyPeriod(((CodeValue)m_oPeriodDropDown.getSelectedItem()).getCode());
	                oHAServerInfo.setPolicyDay(m_oDayDropDown.getSelectedIndex());
	                oHAServerInfo.setPolicyTime(getFormattedPolicyTime());
	            }

	            // The system manager returns 0 on success and an error code otherwise.
	            int iErrorCode = m_oSystemMgr.setHAServerInfo(oHAServerInfo);

	            displayMessageResult(iErrorCode);

	        }
	        catch (DCException oDCException)
	        {
	            showMessageDialog(oDCException.getMessage(),
	                DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
	            bIsSuccess = false;
	        }
	        return bIsSuccess;
	    }
	    
	    /**
	     * cleans up references
	     */
	    public void disposePanel()
	    {
	        // The panel must not be used after this, because the listeners and setHAServerInfo
	        // dereference the fields cleared here.
	        m_oSystemMgr = null;
	        m_oHAServerSettingCheckBox = null;

	        // disposing the panels
	        DCCleanupUtil.cleanUpPanel(m_oBackupPolicyPanel);

	        // disposing components
	        m_oBackupPolicyPanel = null;
	        m_oPeriodLabel = null;
	        m_oPeriodDropDown  = null;
	        m_oDayLabel = null;
	        m_oDayDropDown = null;
	        m_oTimeLabel = null;
	        m_oDateTimeSpinner = null;
	        m_oWeeklyDaysModel = null;
	        m_oMonthlyDaysModel = null;
	        m_oDailyDaysEmptyModel = null;
	    }
	    /**
	     * @purpose display the operation result after saving the changes
	     *          of HA server
	     */
	    private void displayMessageResult(int iErrorCode)
	    {
	        // Zero means the save succeeded; any other value is passed to the code-based dialog
	        // overload.
	        if (iErrorCode == 0)
	        {
	            if (m_bShowConfirmation)
	            {
	                showMessageDialog(
	                    DCFrameWorkUtil.getLocalizedString("OPERTION_SUCCESS"),
	                    DCFrameWorkUtil.getLocalizedString("INFO"),
	                    JOptionPane.INFORMATION_MESSAGE);
	            }
	        }
	        else
	        {
	            showMessageDialog(iErrorCode,
	                DCFrameWorkUtil.getLocalizedString("ERROR"),
	                JOptionPane.ERROR_MESSAGE);
	        }
	    }
	    
	    /**
	     * Both overloads show a dialog over the framework's main frame; this one takes a ready
	     * message, and the other passes an error code to DCOptionPane.
	     */
	    private void showMessageDialog(String strMessgae,
	            String strErrorType,int iMsgType)
	    {
	        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strMessgae,
	                strErrorType,iMsgType);
	    }
	    
	    private void showMessageDialog(int iErrorCode,
	            String strErrorType,int iMsgType)
	    {
	        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorCode,
	                strErrorType,iMsgType);
	    }
	    
	    private void enableAllComponents(boolean bEnable)
	    {
	        // Neither the checkbox nor Apply is changed here, so the box stays available to switch
	        // the fields back on.
	        m_oPeriodDropDown.setEnabled(bEnable);
	        m_oDayDropDown.setEnabled(bEnable);
	        m_oDateTimeSpinner.setEnabled(bEnable);
	        m_oServerNameComboBox.setEnabled(bEnable);
	    }
	    
	    /**
	     * Enables the apply button when the period or day selection changes
	     */
	    private void setAplLicener()
	    {
	      // Without this guard each tick would add another listener, and every dropdown change
	      // would run the handler once per tick.
	      if (m_bAplListenerAdded)
	      {
	          return;
	      }
	      m_bAplListenerAdded = true;
	      // One shared listener enables Apply for any period or day selection change, including
	      // the day model swaps caused by a period change.
	      ItemListener apItemListener = new ItemListener(){
	          @Override
	          public void itemStateChanged(ItemEvent arg0)
	          {
	              m_oApplyBtn.setEnabled(true);
	          }
	      };
	      m_oPeriodDropDown.addItemListener(apItemListener);
	      m_oDayDropDown.addItemListener(apItemListener);
	    }

	    /**
	     * If the user is using 12 hour format then the hour has to be retrieved
	     * from the date format and merged to the formatted text
	     * @return String
	     */
	    private String getFormattedPolicyTime()
	    {
	        // Combines the field's text with the chooser's hour so the saved time is in 24-hour
	        // form whichever display mode is in use.
	        String strTimeInTextField = m_oDateTimeSpinner.getTextField().getText();
	        String strFormattedTime = 
	                DCTimeDateUtil.convertTo24HrFormat(strTimeInTextField, 
	                        m_oDateTimeSpinner.getHour());
	        return strFormattedTime;
	    }
	    
	    /** get third FTP Server list
	     * @return true - have config first  false - don't have config
	     */
	   private boolean isConfigExternalFTP(){
	     	
	    	// Clears the server list before rereading it, so every false return leaves the combo
	    	// box empty. With no servers, a multi-client user only gets a hint. A single-client
	    	// user can open system settings on the tab from getBoardTabIndex, after which the list
	    	// is read again. True means at least one server was loaded and one is selected.
	    	SystemManager oSysMgr = new SystemManager();
	    	
	    	try 
	    	{
	    		//clear existing items
	    		m_oServerNameComboBox.removeAllItems();
	    		
	    		ExternalFTPInfo[] oExternalFTPInfos = oSysMgr.getExternalFTPInfos();
	    	
	    		if(0 == oExternalFTPInfos.length)
	    		{
	    			
	    			// for multiclient
	    			if(!DCFrameWorkUtil.getIsSingleClient())
	    			{
	    				DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NOT_CONFIG_EXTERNAL_FTP"), 
	    						ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
	    				return false;
	    			}
	    			
	    			//prompt user configure external FTP first
	    			int iConfirm = 
	    				DCOptionPane.showConfirmDialog(
	    						DCFrameWorkUtil.getMainFrame(),
	    						ResourceManager.getInstance().getResString("THIRD_PARTY_FTP_NOT_CONFIGURED_CONFIRM_MSG"), 
	    				ResourceManager.getInstance().getResString("CONFIRM"),
	    				JOptionPane.YES_NO_OPTION);

	    			if(JOptionPane.YES_OPTION != iConfirm)
	    			{
	    				return false;
	    			}
	    			
	    			// The list is read again once setVisible returns, so servers added in the
	    			// dialog count.
	    			SystemSettingDlg oSystemSettingDlg = new SystemSettingDlg();
	    			oSystemSettingDlg.setTabSelectedIndex(oSystemSettingDlg.getBoardTabIndex());
	    			oSystemSettingDlg.setVisible(true);
	    			
	    			oExternalFTPInfos = oSysMgr.getExternalFTPInfos();
	    			
	    			if(0 == oExternalFTPInfos.length)
	    			{
	    				DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NOT_CONFIG_EXTERNAL_FTP"), 
	    						ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
	    				return false;
	    			}
	    		}
	    		
	    		/*有配置第三方Ftp，设置第三方FTP服务器 */
	    		String strServerName = m_oServerInfo.getServerName();
	        	int index = 0;
	        	int iSelectIndex = -1;
	        	// Preselects the stored server the same way initializeServerNameFields does; with
	        	// no match the first added entry stays selected.
	        	for(ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos)
	        	{
	        		if(strServerName.equals(oExternalFTPInfo.getServerName())){
	        			iSelectIndex = index;
	        		}
	        		
	        		m_oServerNameComboBox.addItem(oExternalFTPInfo);
	        		index++;
	        	}
	        	if(0 <= iSelectIndex){
	        		m_oServerNameComboBox.setSelectedIndex(iSelectIndex);;
	        	}
	    		return true;
	    		
	    	} catch (DCException e) 
	    	{
	    		DCDebugTracer.trace(e);
	    		
			// Shows the exception's error code with a failure title and returns false, so the tick
			// handler unticks the box.
			DCOptionPane.showMessageDialog(this, e.getErrorCode(), 
						ResourceManager.getInstance().getResString("FAIL_TO_GET_EXTERNAL_FTP_SERVER_INFO"),
                JOptionPane.ERROR_MESSAGE);
	    		return false;
	    	}

	    }
}
