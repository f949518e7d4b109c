package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.IDCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 *A class which gives confirmation to the user . This shall display information about delayed reboot
 */

public class PauseConfirmationDlg extends DCModalDialog implements IDCObjectDeallocator{

	/**
	 * serialVersion UID 
	 */
	private static final long serialVersionUID = -5321606104067909396L;
	
	
	
	/**
	 * singleton instance
	 */
	private static PauseConfirmationDlg m_oInstance = null;
	
	/**
	 * whether to show the confirmation dialog
	 */
	private static boolean m_bConfirmationRequired = true;
	
	/**
	 * to store whether user pressed yes or no
	 */
	private static boolean m_bResult = true;

	/**
	 * object of Jcheckbox component
	 */
	private JCheckBox m_oCheckBox = null;
	
	/**
	 * object of JLabel component
	 */
	private JLabel m_oMsgLabel = null;	
	
	/**
	 * main panel to which all the components are added	
	 */
	private JPanel m_oMainPanel = null;
	
	/**
	 * Object of JLabel used for holding the icon
	 */
	private JLabel m_oImageLabel = null;
	
	/**
	 * constructor
	 */
	private PauseConfirmationDlg ()
	{
	     try {
	            // Registering with the destructor lets setToNULL clear the static state.
	            // Registration happens before jbInit, so it holds even if initialisation throws
	            // and the exception is only traced.
	            IDCObjectDestructor oDCObjectDestructor = DCObjectDestructor.getInstance();
	            oDCObjectDestructor.addObjectForDestructor(this);
	          jbInit();
	          pack();
	        }
	        catch(Exception ex) {
	            DCDebugTracer.trace(ex);
	        }
	}
	
	/**
	 * Method displays the dialog and takes the result 
	 */
	public static boolean confirmPauseDeselection()
	{
	   	/* 
	   	 *initialize result variable to true
	   	 */
		m_bResult = true;
			   
		//show the dialog if requred
	   	if (m_bConfirmationRequired)
	   	{
	   	    // One dialog is created lazily and reused, so the checkbox state carries over between
	   	    // showings.
	   	    if(null == m_oInstance) {
	   	        m_oInstance = new PauseConfirmationDlg ();
	   	    }
	   	    // This size is set after the pack call in the constructor, so 380x160 replaces the
	   	    // packed size.
	   	    m_oInstance.setSize(380,160);
	   	    m_oInstance.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
	   	    m_oInstance.setResizable(false);
		    // The dialog is modal, so this blocks until OK or closeDialog hides it; m_bResult then
		    // holds the user's choice.
		    m_oInstance.setVisible(true);
	   	 }
	   	
	   	 //return the result
	   	 return m_bResult;
	}


	/**
	 * Initializes the dailog and also the components
	 * @throws DCException
	 */
	private void jbInit() throws DCException
	{
	    ResourceManager resManager = ResourceManager.getInstance();
	    setTitle(resManager.getResString("CONFIRM_SUPPORT_DELAY_REBOOT"));
	    setModal(true);
	    TitledBorder oBorder = new TitledBorder(
	            BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"");
	    m_oMainPanel = new JPanel();
	    m_oMainPanel.setBorder(oBorder);
	    m_oOKBtn = new JButton();
	    m_oCheckBox = new JCheckBox();
	    m_oMsgLabel = new JLabel();
	    m_oMainPanel.setLayout(null);
	    final ImageIcon oConfirmIcon = ResourceManager.getInstance().getImage("confirmImage.gif");
	    m_oImageLabel = new JLabel("",oConfirmIcon,SwingConstants.CENTER);
	    m_oImageLabel.setBounds(15,20 ,30,30);
	    m_oImageLabel.setOpaque(true);	
	    m_oMsgLabel.setBounds(50,13 ,450,42);
	    m_oMsgLabel.setOpaque(false);    
	    m_oMsgLabel.setText(resManager.getResString("INFO_HIGH_MODE_REMOVE_ACTIVATE_BREAKPOINT"));	    
	    m_oCheckBox.setText(resManager.getResString("REBOOT_CONFIRM_REQ"));
	    m_oCheckBox.setBounds(40,60 ,250,25);
	    m_oCheckBox.addActionListener(new java.awt.event.ActionListener()
	    {
	        public void actionPerformed(ActionEvent actionEvent)
	        {
	            // Ticking the box suppresses later dialogs at once. A No answer undoes this in
	            // closeDialog, so suppression only survives a Yes.
	            m_bConfirmationRequired = !m_oCheckBox.isSelected();
	        }
	    });
	    m_oOKBtn.setBounds(53,95,80,20);
	    m_oOKBtn.setText(resManager.getResString("REBOOT_CONFIRM_YES_BTN"));
	    m_oOKBtn.setMnemonic('Y');
	    m_oOKBtn.setHorizontalAlignment(SwingConstants.CENTER);
	    m_oOKBtn.addActionListener(new java.awt.event.ActionListener()
	    {
	        public void actionPerformed(ActionEvent actionEvent)
	        {
	            okButtonActionPerformed();
	        }
	    });
	    m_oCancelBtn.setBounds(180,95,80,20);
	    m_oCancelBtn.setText(resManager.getResString("REBOOT_CONFIRM_NO_BTN"));
	    m_oCancelBtn.setMnemonic('N');
	    m_oMainPanel.add(m_oOKBtn, null);
	    m_oMainPanel.add(m_oCancelBtn, null);
	    m_oMainPanel.add(m_oImageLabel,null);	    
	    m_oMainPanel.add(m_oMsgLabel,null);
	    m_oMainPanel.add(m_oCheckBox, null);	    
	    getContentPane().add(m_oMainPanel, null);
	}
		
	/**
	 * Action performed when Cancel button is pressed
	 * @see DCModalDialog#closeDialog()
	 */
	protected void closeDialog() 	
	{
	    // No returns false and also restores the prompt and unticks the box, so the next call asks
	    // again.
	    m_bResult = false;
	    m_bConfirmationRequired = true;	    
	    m_oInstance.setVisible(false);    	    
	    m_oCheckBox.setSelected(false);
	}
	
	/**
	 * Action performed when OK button is pressed
	 */
	protected void okButtonActionPerformed()
	{
	    // Yes leaves m_bConfirmationRequired as the checkbox last set it.
	    m_bResult = true; 
	    m_oInstance.setVisible(false);
	}

    /**
     * This method returns Current context for Help
     * Derived from DCModalDialog
     * used to give context help for Help system
     * 
     * @return String Current context
     */
    protected String getCurrentContext()
    {
        DCDebugTracer.trace("help id is empty in " + PauseConfirmationDlg.class.getName());
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

    
	    /**
    * Clears the static object references. This method is called from the
    * DCObjectDestructor.
    * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
    */
    public void setToNULL() {
        // Dropping the instance forces the next confirmPauseDeselection to build a fresh dialog
        // with the prompt enabled.
        m_bConfirmationRequired = true;
        m_oInstance = null;
    }
    
    /**
     * reinitizlizes the value of some of the static variable
     */
    public static void reInitValues() {
        // This gives the same reset as setToNULL, but statically, without needing an instance.
        m_bConfirmationRequired = true;
        m_oInstance = null;
    }
    
}
