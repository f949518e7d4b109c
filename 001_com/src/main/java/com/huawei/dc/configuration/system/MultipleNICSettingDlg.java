/*
 * Modal dialog that adds a row to, or rewrites the selected row of, a caller-owned two-column
 * table of server address and network segment pairs. The constructor reads the table's selected
 * row to prefill both fields. It then builds a null-layout panel with OK and Cancel buttons.
 * Pressing OK runs checkInputData, then handleRowInsertion or handleRowModify depending on the
 * mode. Each of these checks the segment against the other rows and asks SystemManager to validate
 * the server address. The table is written and the dialog closed only when the segment is not
 * already listed.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class MultipleNICSettingDlg extends DCModalDialog 
{

	private static final long serialVersionUID = 1L;
	
	private JPanel m_oMultipleNICInfoPanel ;
	
	private JLabel m_oIPAddressLabel;
	private JLabel m_oIPAddressNELabel;
	private IPAddressTextField m_oServerIPAddressTxt =  null;
	/**
	 * Segment input made of separate parts, read one by one through getTextFieldA to
	 * getTextFieldE; getIPAddress returns the combined text that checkTable compares with column
	 * 1.
	 */
	private NetworkSegmentField m_oNeIPAddressTxt =  null;

	/**
	 * Prefill values copied from the selected row in jbInit; they stay empty when no row is
	 * selected, and the init methods then leave their fields blank.
	 */
	private String m_strIPAddress ="";
	private String m_strNeIPAddress="";

	/**
	 * The caller's table, edited in place: column 0 holds the server address and column 1 the
	 * segment. Its model must be a DefaultTableModel, or the cast in handleRowInsertion throws
	 * ClassCastException.
	 */
	private JTable m_oAdressListTable;

	/**
	 * Mode flag: 0 (ADD_TYPE) inserts a new row, and any other value, such as MODIFY_TYPE,
	 * rewrites the selected row.
	 */
	private int m_iType = 0;
	   static final int ADD_TYPE  = 0;
	   static final int MODIFY_TYPE = 1;

	
	
	/**
	 * Any row to be edited must already be selected when the dialog is built, because jbInit reads
	 * the selection only once.
	 */
	public MultipleNICSettingDlg(int iType ,JTable oAdressListTable)
	{
		m_iType = iType;
		m_oAdressListTable = oAdressListTable;
		jbInit();
	}
	
	private void jbInit()
	{
		
			if(0 == m_iType ) {
				setTitle(ResourceManager.getInstance().getResString("SYS_SETTING_MULTIPLE_NIC_ADD_TITLE"));
			}
			else {
				setTitle(ResourceManager.getInstance().getResString("SYS_SETTING_MULTIPLE_NIC_MODIFY_TITLE"));
			}
			
			// Both modes prefill from the selection, so an add dialog opened with a row selected
			// starts with that row's values; JTable.getValueAt takes view coordinates.
			int iSelRow = m_oAdressListTable.getSelectedRow();
			if(iSelRow >= 0) {
				m_strIPAddress =	m_oAdressListTable.getValueAt(iSelRow, 0).toString();
				m_strNeIPAddress =	m_oAdressListTable.getValueAt(iSelRow, 1).toString();
			}
			
			 setSize(290, 180);
			    setResizable(false);
			    // With a null layout, every child is placed by setBounds, so the 290 by 180 size
			    // must hold the panel (x 10 to 272, y 10 to 110) and the buttons at y 120.
			    setLayout(null);
			    
			    // initPanel must run first because both field initializers add to the panel it
			    // creates, and the segment field copies the server field's background, so it must
			    // come after the server field.
			    initPanel();
			    initIPAddressTxtField();
			    initNEIPAddressTxtField();
			    addButtons();
	}
	
	private void initPanel()
	{
		
		m_oMultipleNICInfoPanel = new JPanel();
		m_oMultipleNICInfoPanel.setName("Configuration_System_MultipleNICSettingDlg_m_oMultipleNICInfoPanel");
		m_oMultipleNICInfoPanel.setLayout(null);
		m_oMultipleNICInfoPanel.setBounds(10, 10, 262 , 100);
		getContentPane().add(m_oMultipleNICInfoPanel);
		m_oMultipleNICInfoPanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		
	}
	private void initIPAddressTxtField()
	{
		m_oIPAddressLabel  = new JLabel(ResourceManager.getInstance().getResString("SYS_SETTING_MULTIPLE_NIC_IP_ADDRESS")+ ":");
		m_oIPAddressLabel .setName("Configuration_System_MultipleNICSettingDlg_m_oIPAddressLabel");
		m_oIPAddressLabel.setBounds(12, 22, 150, 20);

		m_oServerIPAddressTxt =  new IPAddressTextField();
	    m_oServerIPAddressTxt.setName("Configuration_System_MultipleNICSettingDlg_m_oServerIPAddressTxt");
	    m_oServerIPAddressTxt.setBounds(130, 22, 120, 20);
	    
	    if(!m_strIPAddress.equals("")) {
	    	  m_oServerIPAddressTxt.setText(m_strIPAddress);
	    }
	    
		m_oMultipleNICInfoPanel.add(m_oIPAddressLabel);
		m_oMultipleNICInfoPanel.add(m_oServerIPAddressTxt);
	}
	private void initNEIPAddressTxtField()
	{
		
		m_oIPAddressNELabel  = new JLabel(ResourceManager.getInstance().getResString("SYS_SETTING_MULTIPLE_NIC_NE_IP_ADDRESS")+ ":");
		m_oIPAddressNELabel .setName("Configuration_System_MultipleNICSettingDlg_m_oIPAddressNELabel");
		m_oIPAddressNELabel.setBounds(12, 55, 150, 20);

		
		m_oNeIPAddressTxt = new NetworkSegmentField(false);
		m_oNeIPAddressTxt.setName("Configuration_System_MultipleNICSettingDlg_m_oNeIPAddressTxt");
		m_oNeIPAddressTxt.setBackground(m_oServerIPAddressTxt.getBackground());
		m_oNeIPAddressTxt.setBounds(130, 55, 120, 20);
		
		 if(!m_strNeIPAddress.equals("")) {
			 m_oNeIPAddressTxt.setIPAddress(m_strNeIPAddress);
		    }
	
		
		m_oMultipleNICInfoPanel.add(m_oIPAddressNELabel);
		m_oMultipleNICInfoPanel.add(m_oNeIPAddressTxt);
	  
	}
	 private void addButtons()
	 {

	        // m_oOKBtn and m_oCancelBtn are inherited from DCModalDialog; in this class only OK
	        // gets a listener.
	        m_oOKBtn.setName("Configuration_System_MultipleNICSettingDlg_m_oOKBtn");
	        m_oOKBtn.setBounds(100, 120, 80, 20);
	        m_oOKBtn.setFocusable(true);
	        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BTN"));
	        getContentPane().add(m_oOKBtn);
	        m_oOKBtn.addActionListener(new ActionListener()
	        {
	            @Override
	            public void actionPerformed(ActionEvent oEvent){

	                okBtnActionPerformed();
	            }
	        });

	        m_oCancelBtn.setName("Configuration_System_MultipleNICSettingDlg_m_oCancelBtn");
	        m_oCancelBtn.setBounds(192, 120, 80, 20);
	        m_oCancelBtn.setFocusable(true);
	        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL_BTN"));
	        getContentPane().add(m_oCancelBtn);
	        
	        
	   }
	   
	   private boolean checkInputData()
	   {
		   String strIpAdrress = "";
		   try
	       {
	           // If the field rejects its content, the exception is only traced and the address
	           // stays empty, so the empty-address message below covers that case too.
	           strIpAdrress = m_oServerIPAddressTxt.getTrimedAddress();
	       }
	       catch(InValideIPAddressException e)
	       {
	       	DCDebugTracer.trace(e);
	       }
		   
		   if (strIpAdrress.length() == 0)
	        {
	            DCOptionPane.showMessageDialog(this,ResourceManager.getInstance().getResString("SYSTEM_INFO_IP_ADDRESS_EMPTY"),
	            		ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
	                                            JOptionPane.ERROR_MESSAGE);
	            setIPTextFieldFocus(m_oServerIPAddressTxt);
	            return false;
	        }
		   else
	        {
	            {
	                int iIndex = strIpAdrress.lastIndexOf(46);
	                String strLastSegment = strIpAdrress.substring(iIndex + 1);
	                if (strLastSegment.equals("255") || strLastSegment.equals("0"))
	                {
	                    DCOptionPane.showMessageDialog(this,ResourceManager.getInstance().getResString("INVALID_NMS_SERVER_IP_ADDRESS"),
	                    		ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
	                                                    JOptionPane.ERROR_MESSAGE);
	                    setIPTextFieldFocus(m_oServerIPAddressTxt);
	                    return false;
	                }
	            }
	        }
		   
		   
		   // An empty combined segment shows the empty-segment message and moves focus to the
		   // first empty part.
		   if (0 == m_oNeIPAddressTxt.getIPAddress().length())
	        {
	           
	           handleIfNEIPaddressInvalid();
	            return false;
	        }
	        // The network segment must not start with 0 and its first octet must be below 224.
	        else if (!m_oNeIPAddressTxt.getIPAddress().startsWith("0")
	                && Integer.parseInt(m_oNeIPAddressTxt.getTextFieldA().getText()) < 224)
	        {
	            return true;
	        }
	        // Reached when the segment starts with "0" or its first part is 224 or more.
	        DCOptionPane.showMessageDialog(this,
	        		ResourceManager.getInstance().getResString("NETWORK_IP_ADDRESS_INVALID"),
							ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
	                                           JOptionPane.ERROR_MESSAGE);
	        m_oNeIPAddressTxt.grabFocus();
	        return false;
		   
		   
	   }

	   /**
	    * When validation fails, nothing is written and the dialog stays open with the offending
	    * field focused.
	    */
	   private void okBtnActionPerformed()
	    { 
	        if (checkInputData()){ 
	        	
	        	// Any mode other than 0 takes the modify path.
	        	if(0 == m_iType ) {
	        		handleRowInsertion();
	        	} else {
	        		handleRowModify();
	        	}	       
	        	}	
	    }
	   
	   private void setIPTextFieldFocus(Component oServerIPAddressTxt)
	    {
	        oServerIPAddressTxt.setFocusable(true);
	        oServerIPAddressTxt.requestFocus();
	    }
	   
	  /**
	   * Called from checkInputData when the combined segment is empty. It shows the message, then
	   * focuses the first of parts A to D that has no text, and falls back to part E when A to D
	   * all have text.
	   */
	  private void handleIfNEIPaddressInvalid()
	   {
	       DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NETWORK_IP_ADDRESS_EMPTY"),
	    		   ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
	       if(0 == m_oNeIPAddressTxt.getTextFieldA().getText().length())
	       {
	           m_oNeIPAddressTxt.getTextFieldA().requestFocus();
	           m_oNeIPAddressTxt.getTextFieldA().setFocusable(true);
	       }
	       else if(0 == m_oNeIPAddressTxt.getTextFieldB().getText().length())
	       {
	           m_oNeIPAddressTxt.getTextFieldB().requestFocus();
	           m_oNeIPAddressTxt.getTextFieldB().setFocusable(true);
	       }
	       else if(0 == m_oNeIPAddressTxt.getTextFieldC().getText().length())
	       {
	           m_oNeIPAddressTxt.getTextFieldC().requestFocus();
	           m_oNeIPAddressTxt.getTextFieldC().setFocusable(true);
	       }
	       else if(0 == m_oNeIPAddressTxt.getTextFieldD().getText().length())
	       {
	           m_oNeIPAddressTxt.getTextFieldD().requestFocus();
	           m_oNeIPAddressTxt.getTextFieldD().setFocusable(true);
	       }
	       else
	       {
	           m_oNeIPAddressTxt.getTextFieldE().requestFocus();
	           m_oNeIPAddressTxt.getTextFieldE().setFocusable(true);
	       }
	   }
	  
	  /**
	   * Reads both fields and runs the duplicate check over every row. It then asks SystemManager
	   * to validate the server address. One result code aborts with an error and refocuses the
	   * server field; another only warns, and only when the row would be added. Otherwise the pair
	   * is appended at the end, the new last row is selected and the dialog closes. If the segment
	   * is already listed, an info message is shown and the dialog stays open.
	   */
	  private void handleRowInsertion(){
		  
		  	int rowCount = m_oAdressListTable.getRowCount();
	        
	        String strIPAddress = "";
	        try
	        {
	        	strIPAddress = m_oServerIPAddressTxt.getTrimedAddress();
	        }
	        catch(InValideIPAddressException e)
	        {
	        	DCDebugTracer.trace(e);
	        }
	        String strNEIPAddress = m_oNeIPAddressTxt.getIPAddress();
	        
	
         // Passing -1 means no row is skipped, since a row index is never negative.
         boolean bIsAdd = checkTable(m_oNeIPAddressTxt.getIPAddress(),strIPAddress,-1);

  		SystemManager m_oSystemMgr = new SystemManager();
  		int errorCode = m_oSystemMgr.validateServerIP(strIPAddress);


  		// Server IP validation failed.
  		if (errorCode == 989855843) {
  			DCOptionPane.showMessageDialog(this,
  					errorCode,
  					ResourceManager
  							.getInstance()
  							.getResString(
  									"ERROR_MESSAGE_TITLE"),
  					JOptionPane.ERROR_MESSAGE);
  			m_oServerIPAddressTxt.grabFocus();
  			return;
  		}
  		// Server IP is already in use; warn only.
  		if (errorCode == 989855845 && bIsAdd) {
  			DCOptionPane.showMessageDialog(
  					DCFrameWorkUtil.getMainFrame(),
  					errorCode,
  					ResourceManager.getInstance().getResString(
  							"WARNING"),
  					JOptionPane.WARNING_MESSAGE);
  		}

	        
	         if(bIsAdd){
	        	 
	        	 ((DefaultTableModel)(m_oAdressListTable.getModel())).insertRow(rowCount,new String[]{strIPAddress,strNEIPAddress});
	             // The row was inserted at the old row count, which is now the last index, so
	             // selecting the last row selects the new pair.
	             int iNewRowCount = m_oAdressListTable.getRowCount();
	             m_oAdressListTable.setRowSelectionInterval(iNewRowCount-1,iNewRowCount-1);
	        	 super.closeDialog();
	         }else{
	        	 DCOptionPane.showMessageDialog(this,
	        			 ResourceManager.getInstance().getResString("NETWORK_IP_ADDRESS_ALREADY_CONFIGURED"),
	        			 ResourceManager.getInstance().getResString("INFO"),
	        			 JOptionPane.INFORMATION_MESSAGE);
	         }
		  
	  }
	  
		/**
		 * Same flow as handleRowInsertion, but the duplicate check skips the selected row, so a
		 * row may keep its own segment. Columns 0 and 1 of that row are then overwritten in place.
		 * On the error code it returns without refocusing any field.
		 */
		private void handleRowModify(){
			  
			// Despite its name, this holds the selected row's index, read at click time;
			// checkTable skips this row and it is the row rewritten below.
			int iRowCount = m_oAdressListTable.getSelectedRow();
			
			String serverIPAddres = "";
			try
			{
				serverIPAddres = m_oServerIPAddressTxt.getTrimedAddress();
			}
			catch(InValideIPAddressException e)
			{
				DCDebugTracer.trace(e);
			}

			boolean bIsAdd = checkTable(
					m_oNeIPAddressTxt.getIPAddress(),
					serverIPAddres,
					iRowCount);

			SystemManager m_oSystemMgr = new SystemManager();
	  		int errorCode = m_oSystemMgr.validateServerIP(serverIPAddres);

	  		// Server IP validation failed.
	  		if (errorCode == 989855843) {
	  			DCOptionPane.showMessageDialog(this,
	  					errorCode,
	  					ResourceManager
	  							.getInstance()
	  							.getResString(
	  									"ERROR_MESSAGE_TITLE"),
	  					JOptionPane.ERROR_MESSAGE);
	  			
	  			return;
	  		}
	  		// Server IP is already in use; warn only.
	  		if (errorCode == 989855845 && bIsAdd) {
	  			DCOptionPane.showMessageDialog(
	  					DCFrameWorkUtil.getMainFrame(),
	  					errorCode,
	  					ResourceManager.getInstance().getResString(
	  							"WARNING"),
	  					JOptionPane.WARNING_MESSAGE);
	  		}
	        
	         if(bIsAdd){
	        	
	        	 m_oAdressListTable.setValueAt(serverIPAddres, iRowCount, 0);
	        	 m_oAdressListTable.setValueAt(m_oNeIPAddressTxt.getIPAddress(), iRowCount, 1);
	        	 super.closeDialog();
	         }else{
	        	 DCOptionPane.showMessageDialog(this,
	        			 ResourceManager.getInstance().getResString("NETWORK_IP_ADDRESS_ALREADY_CONFIGURED"),
	        			 ResourceManager.getInstance().getResString("INFO"),
	        			 JOptionPane.INFORMATION_MESSAGE);
	         }
		  
	  }
	  
	   /**
	    * Returns false when any row other than iSelectedRow already holds neSegementIP in column
	    * 1, and true otherwise; only the segment column is compared. Example: segments A and B,
	    * selected row 1, new value B: row 1 is skipped and row 0 holds A, so the result is true.
	    */
	   private boolean checkTable(String neSegementIP,String serverIP ,int iSelectedRow)
	   {
		   boolean bIsAdd = true;
		   for (int count=0;count < m_oAdressListTable.getRowCount() ;count++){
				if(count != iSelectedRow){	
					// Reads the model with the loop index and casts the cell to String, so column
					// 1 must hold String values.
					String neIP= (String)m_oAdressListTable.getModel().getValueAt(count,1);
					if(neIP.equals(neSegementIP)){
	                bIsAdd = false;
					break;
					} 	
				}	
			}
		   
		   return bIsAdd;
		   
	   }
	   

	
	
	
	@Override
	protected String getCurrentContext() {
		return null;
	}

}
