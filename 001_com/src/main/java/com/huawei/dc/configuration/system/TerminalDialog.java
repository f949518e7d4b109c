/*
 * Shows a modal dialog where the user picks Telnet or SSH, enters a device IP address and a port,
 * and on OK starts an external terminal program with these values as arguments. Changing the
 * protocol resets the port to 23 or 22 and retitles the bordered centre panel. On OK, the code
 * checks that an IP was entered and that the executable path from DCCommonUtil.getPuttyVer exists.
 * It then runs the program and passes the started Process to
 * DCFrameWorkUtil.setTelnetTerminalProcess.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class TerminalDialog extends DCModalDialog
{
    private static final long serialVersionUID = 4508874492928001372L;
    private JLabel            m_oDeviceIPLabel;
    private JLabel            oProtocolLabel;
    /**
     * Its items are the localized labels in INTERFACE_VALUES. The selected label chooses the
     * default port and, lowercased, becomes the protocol switch of the launched command.
     */
    private ComboBoxWithToolTip      oProtocolLabelComboBox      = null;
    private JLabel            m_oPortLabel;
    private TitledBorder oBorder;
    private JPanel            cenPanel;
    private IPAddressTextField  m_oDeviceIPTextField;
    private static final int  DEFAULT_TELNET_PORT_VALUE = 23;
    private static final int DEFAULT_SSH_PORT_VALUE=22;
    private Spinner             m_oPortField;
    private NumericSpinnerModel m_oPortModel;
   
    private static final String DEVICE_IP_EMPTY           = "DEVICE_IP_EMPTY";
    private static final String TITLE_DIALGOG             = "TERMINAL_TOOL_TITLE";
    private static final String PROTOCOL_TYPE_LABEL       = "PROTOCOL_TYPE_LABEL";
    private static final String TELNET_CONFIGURATION      = "TELNET_CONFIGURATION";	
    private static final String STELNET_CONFIGURATION     = "STELNET_CONFIGURATION";
    
    /**
     * Telnet comes first, so the combo box starts on Telnet, matching the port spinner's starting
     * value of 23.
     */
    private static final String INTERFACE_VALUES[]     	 = {			
    																DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_TELNET"), 
                                                                	DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_SSH") };

    
    public TerminalDialog()
    {
        jbinit();
        DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(),getCurrentContext() );
    }

    private void jbinit()
    {
        this.setSize(new Dimension(400, 220));
        this.setLayout(new GridBagLayout());
        this.setTitle(DCFrameWorkUtil.getLocalizedString(TITLE_DIALGOG));
        // createComponent must run first, because addComponent adds the fields it creates, which
        // would otherwise still be null.
        createComponent();
        addComponent();
    }

    

    public void createComponent()
    {
    	 oProtocolLabel = new JLabel(DCFrameWorkUtil .getLocalizedString(PROTOCOL_TYPE_LABEL));
         oProtocolLabel.setPreferredSize(new Dimension(100, 23));       
         oProtocolLabelComboBox = new ComboBoxWithToolTip(INTERFACE_VALUES);
         oProtocolLabelComboBox.setSize(new Dimension(50, 23));

         oProtocolLabelComboBox.addActionListener(new ActionListener()
         {
        	 // time of the last handled event, so one selection is processed only once
        	 private long selectWhen = -1;

        	 public void actionPerformed(ActionEvent e)
        	    {
    			  // selectWhen starts at -1, so the first event always passes. A later event with
    			  // the same timestamp as the last handled one is dropped.
    			  if(selectWhen != e.getWhen() )
  				  { 
        			  updateCenterPanel();
        			  selectWhen = e.getWhen();
        		  }
        	 
        	    }
         });
         
        m_oDeviceIPLabel = new JLabel(DCFrameWorkUtil
                .getLocalizedString("STANDALONE_DEVICE_IP_LABEL"));
        m_oDeviceIPLabel.setPreferredSize(new Dimension(100, 23));
        m_oDeviceIPTextField = new IPAddressTextField();
        m_oDeviceIPTextField.setName("StandAlone_AddTelnetDevicePanel_m_oDeviceIPTextField");
        m_oDeviceIPTextField.setPreferredSize(new Dimension(90, 23));
        m_oPortLabel = new JLabel(DCFrameWorkUtil.getLocalizedString
                ("PORT_LABEL"));
        m_oPortLabel.setPreferredSize(new Dimension(50, 23));
        
        // The spinner model is built with the Telnet default 23 and the bounds 1 and 65535, the
        // range of valid TCP ports.
        m_oPortModel = new NumericSpinnerModel(DEFAULT_TELNET_PORT_VALUE, 1,
                 65535,1); 
        m_oPortField = new Spinner(m_oPortModel);
        
        m_oPortField.setName("StandAlone_AddTelnetDevicePanel_m_oPortField");
        m_oPortField.setPreferredSize(new Dimension(120, 23));
        // m_oOKBtn and m_oCancelBtn are not declared in this class, so they come from
        // DCModalDialog. This code only names, labels and sizes them.
        m_oOKBtn.setName("StandAlone_ModifyDeviceDialog_m_oOKBtn");
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BTN"));
        m_oOKBtn.setPreferredSize(new Dimension(80, 23));

        m_oCancelBtn.setName("StandAlone_ModifyDeviceDialog_m_oCancelBtn");
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BTN"));
        m_oCancelBtn.setPreferredSize(new Dimension(80, 23));
        
        
        cenPanel = new JPanel();
       // The border is kept in oBorder so that updateCenterPanel can change its title later. It
       // starts with the Telnet title to match the first combo entry.
       oBorder= BorderFactory.createTitledBorder(DCFrameWorkUtil
        		.getLocalizedString(TELNET_CONFIGURATION));
        cenPanel.setBorder(oBorder);
        

    }
    
    private void updateCenterPanel()
    {
    	
    	String item= (String)oProtocolLabelComboBox.getSelectedItem();
    	
    	// Only an exact match with the localized Telnet label selects Telnet. Every other
    	// selection, which with two items means SSH, takes the else branch and gets port 22.
    	if(DCFrameWorkUtil.getLocalizedString("ADD_ROUTER_DEV_PROTOCOL_TELNET").equals(item))
    	{    			
    		m_oPortField.setValue(DEFAULT_TELNET_PORT_VALUE);
    		oBorder.setTitle(DCFrameWorkUtil
        			.getLocalizedString(TELNET_CONFIGURATION));
    	}
    	else
    	{    		
			m_oPortField.setValue(DEFAULT_SSH_PORT_VALUE);
    		oBorder.setTitle(DCFrameWorkUtil.getLocalizedString(STELNET_CONFIGURATION));
    	}       	
    	// The panel paints its border title, so the panel is repainted to show the new text.
    	cenPanel.repaint();
    }

    public void addComponent()
    {       
        // The content pane has three GridBag rows, each 4 columns wide: the protocol chooser in
        // row 0, the centre panel in row 1 and the buttons in row 2.
        getContentPane().add(
                                 createUpPanel(),
                                 new GridBagConstraints(0, 0, 4, 1, 0, 0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                                         new Insets(12, 0, 0, 0), 0, 0));             
        addComponentToCenterPanel();       
        getContentPane().add(
                                 cenPanel,
                                 new GridBagConstraints(0, 1, 4, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                                         12, 5, 0, 5), 0, 0));
        getContentPane().add(
                                 createDownPanel(),
                                 new GridBagConstraints(0, 2, 4, 1, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                                         new Insets(12, 12, 0, 0), 0, 0));

    }

    private void addComponentToCenterPanel()
    {
        // The layout is set before the children are added, so the GridBagConstraints passed with
        // each add reach a GridBagLayout.
        cenPanel.setLayout(new GridBagLayout());
        // The IP label and the port label each take weightx 0.5, so extra width is split between
        // their two columns. The field and the spinner keep their preferred sizes.
        cenPanel.add(m_oDeviceIPLabel,
                         new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                                 5, 0, 12, 0), 0, 0));
        cenPanel.add(m_oDeviceIPTextField, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        cenPanel.add(m_oPortLabel, new GridBagConstraints(2, 0, 1, 1, 0.5, 0, GridBagConstraints.EAST, 
                GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        cenPanel.add(m_oPortField, new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0),
                     0, 0));
    }

    private JPanel createDownPanel()
    {
        JPanel downPanel = new JPanel();
        downPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        downPanel.add(m_oOKBtn);
        downPanel.add(Box.createVerticalStrut(0));
        downPanel.add(m_oCancelBtn);

        return downPanel;
    }

    private JPanel createUpPanel()
    {
        JPanel upPanel = new JPanel();
        upPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        upPanel.add(oProtocolLabel);
       upPanel.add(oProtocolLabelComboBox);
        return upPanel;
    }
     
    protected String getCurrentContext()
    {    	
        return "HELP_TOPIC_TERMINAL";
    }
    
    protected void oKButton_ActionPerformed()
    {
    	
		// If no IP was entered, a warning has already been shown and nothing is launched.
		if(!validateIPAddressField())
    	{
			return;
    	}
		String deviceIp="";
        try
        {
            // If the field's address is invalid, the exception is only traced and deviceIp stays
            // empty.
            deviceIp = m_oDeviceIPTextField.getTrimedAddress();
        }
        catch(InValideIPAddressException e)
        {
            DCDebugTracer.trace(e);           
        }
        String port=String.valueOf(m_oPortField.getValue());
        
        String puttyVersion= DCCommonUtil.getPuttyVer();
        StringBuffer telnetCommand = new StringBuffer();
        // This single string joins the path, switch, -P, port and IP with spaces. For example, a
        // Telnet label with port 23 gives "path -telnet -P 23 IP". The string is used only in the
        // trace when the executable is missing.
        telnetCommand.append(puttyVersion)
        	.append(" -")
		    .append(((String)oProtocolLabelComboBox.getSelectedItem()).toLowerCase())
		    .append(" -P ")
		    .append(port)
		    .append(' ')
		    .append(deviceIp);        
        String telnetCmd=telnetCommand.toString();     
        try
		{
			File file = new File(puttyVersion);
			// If the executable is absent, the user sees an error naming the path, the command is
			// traced, and no process is started.
			if(!file.exists())
			{
				DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString("FILE_DO_NOT_EXIST",
						new String[] { puttyVersion }));
				DCDebugTracer.trace(telnetCmd);
				return;
			}
			// The path and each argument are passed as separate array elements, so spaces in
			// them are kept intact.
			Process oTelnetProcess = Runtime.getRuntime().exec(new String[] { puttyVersion,
					"-" + ((String)oProtocolLabelComboBox.getSelectedItem()).toLowerCase(), "-P", port, deviceIp });
			// This line is reached only after exec has returned, so only a process that actually
			// started is stored.
			DCFrameWorkUtil.setTelnetTerminalProcess(oTelnetProcess);	
		}
		catch (IOException e)
		{
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e
					.getMessage());
			DCDebugTracer.trace(e);
		}
    }    
 
    private boolean validateIPAddressField()
    {
    	boolean bValidate = true;
    	String strIpAdrress = "";
		try
		{
			// If reading the address throws, the exception is traced and the value stays empty, so
			// the check below treats it like an empty field.
			strIpAdrress = m_oDeviceIPTextField.getTrimedAddress();
		}
		catch (InValideIPAddressException e)
		{			
			DCDebugTracer.trace(e);
		}
    	if (strIpAdrress.length() == 0)
    	{
    		DCOptionPane.showMessageDialog(TerminalDialog.this, DCFrameWorkUtil.getLocalizedString(DCFrameWorkUtil.getLocalizedString(DEVICE_IP_EMPTY)),
					DCFrameWorkUtil.getLocalizedString("WARNING"),
					JOptionPane.WARNING_MESSAGE);
			// Focus returns to the IP field so the user can type the address straight away.
			m_oDeviceIPTextField.requestFocus();
			m_oDeviceIPTextField.setFocusable(true);
    		bValidate = false;
    	}
    	return bValidate;
    }
  

}
