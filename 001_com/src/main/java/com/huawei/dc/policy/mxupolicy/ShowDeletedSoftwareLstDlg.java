package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.ISAMEventListener;
import com.huawei.dc.sam.event.SAMEvent;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * <h2>ShowDeletedSoftwareLstDlg</h2>
 * The ShowDeletedSoftwareLstDlg shows the software files of the given
 * upgrade policies on UI
 */
public class ShowDeletedSoftwareLstDlg extends DCModalDialog implements
		ISAMEventListener
{
  private static final long serialVersionUID = 1L;

  /**
   * This variable contains the table model.
   */
  private DefaultTableModel m_oTableModel;

  /**
   * This variable contains table.
   */
  private JTable            m_oTable;

  /**
   * This variable is resource manager object.
   */
  private ResourceManager   m_oResourceManager = ResourceManager.getInstance();

  /**
   * This variable is scroll pane for showing table.
   */
  private JScrollPane       m_oTableScrollPane = new JScrollPane();

  /**
   * List of upgrade policies for which deletion is requested
   */
  private List<MxuPolicyInfo> m_oMxuPolicyLst = null;

  /**
   * Constructs a <CODE> ShowDeletedSoftwareLstDlg </CODE>
   * 
   * @param oMxuPolicyLst List of upgrade policies for which deletion is requested
   */
  public ShowDeletedSoftwareLstDlg(List<MxuPolicyInfo> oMxuPolicyLst)
  {
    this.m_oMxuPolicyLst = oMxuPolicyLst;

    // The listener is added before registering for file delete notifications, and closeDialog
    // removes it again.
    SAMManager.getInstance().addSAMEventListener(this);
    SAMManager.getInstance().registerForFileDeleteNtfn();

    setSize(500, 300);

    // With a null layout, every component is placed by the setBounds calls in jInit to fit the 500
    // x 300 size set above.
    this.getContentPane().setLayout(null);
    this.setModal(true);
    // This comes after setSize so the dialog is centred using its final 500 x 300 size.
    this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    // The resource manager is already set here because field initializers run before the
    // constructor body, so localised strings can be read before jInit.
    this.setTitle(getLocalisedString("DELETED_SOFTWARE_LIST"));
    this.jInit();

  }

	 /**
	    * <H3>jInit</H3> <BR>Description : This Function is used to create dialog.
	    * 
	    * @return void
	    */
	   private void jInit()
	   {
		   JLabel oInfoLabel    = new JLabel();
		   String strText =  StringUtils.getHtmlString(getLocalisedString("DELETED_SOFTWARE_INFO"));
		   oInfoLabel.setText(strText);
		   oInfoLabel.setBounds(10, 10, 480, 40);
		   
		   // This must run before the scroll pane is added, because createTable puts the table
		   // into the scroll pane's viewport.
		   showDeletedFileInfo();
		    
		    m_oTableScrollPane.setBounds(0, 60, 495, 165);
	        m_oTableScrollPane.setBorder(BorderFactory.createEtchedBorder());
		   
			JButton oCloseBtn = new JButton(getLocalisedString("CLOSE"));
			oCloseBtn.setName("Policy_ShowDeletedSoftwareLstDlg_oCloseBtn");
			oCloseBtn.addActionListener(new  ActionListener() {
				public void actionPerformed(final ActionEvent oEvent) {
					closeDialog();						
				}
			});
			oCloseBtn.setBounds(380, 235, 80, 21);
			getContentPane().add(oCloseBtn);
			getContentPane().add(oInfoLabel);
			getContentPane().add(m_oTableScrollPane);
	   }
	   
	   /**
	    * <H3>closeDialog</H3>
	    * <BR>Description : This function is used to close dialog.
	    *
	    * @return void
	    */
	    public void closeDialog()
		  {
	         // After these lines the dialog cannot be shown again, since the table, scroll pane
	         // and resource manager are gone.
	         m_oTableModel = null;
	         m_oTable = null;
	         m_oResourceManager = null;
	         m_oTableScrollPane = null;
	         // This undoes the addSAMEventListener call from the constructor before the dialog
	         // closes.
	         SAMManager.getInstance().removeSAMEventListener(this);
	         super.closeDialog();
		  }
   
	   

		  /**
		    * <H3>showDeletedFileInfo</H3> <BR>
		    * Description : This function creates table and add MxuPolicyInfo data to it.
		    * 
		    * @return void
		    */
		   private void showDeletedFileInfo()
		   {
		      // The model must exist before the table is built on it and before rows are added to
		      // it.
		      createTableModel();
		      createTable();
		      addDataToTable();
		   }


		   /**
		    * <H3>addDataToTable</H3> <BR>
		    * Description : This function adds MxuPolicyInfo list data to table.
		    * 
		    * @return void
		    */
		   private void addDataToTable()
		   {
			IDeviceInfoManager oDevInfoMgr  = DeviceInfoManagerImpl.getInstance();
			  
		      // The policy list, each policy's device type info and its file list are read without
		      // null checks, so none may be null.
		      SubMapInfo oSubMapInfo = null;

		      String sSubmapName = "";
		      String sDevType   = "";
		      String sDestVer   = "";
		      String sFileName    = "";
		      String sContentType = "";

		      Vector v = null;
		      // MxuPolicy search data inserted
		      for (MxuPolicyInfo oMxuPolicy : m_oMxuPolicyLst )
		      {
		    	  
		    	  oSubMapInfo =  oDevInfoMgr.getSubmapForID(oMxuPolicy.getSubmapId());
					if(null != oSubMapInfo)
					{
						sSubmapName = oSubMapInfo.m_strSubMapName; 
					}
					else
					{
						// If the submap lookup returns null, the raw submap id is shown in its
						// place.
						sSubmapName = oMxuPolicy.getSubmapId();
					}
					
					// For example, device type name "A" with version name "B" gives "A(B)".
					sDevType = oMxuPolicy.getDevTypeInfo().getDevTypeName() + "(" + oMxuPolicy.getDevTypeInfo().getDevTypeVersionName() + ")";
					sDestVer  = oMxuPolicy.getUpgradeDevVersion();
					
		    	
		         // Each file gets one row, so a policy with an empty file list adds no rows.
		         List<FileInfo> oUpgradeFileInfoLst = oMxuPolicy.getUpgradeFileInfoLst();

		         for (FileInfo oFile : oUpgradeFileInfoLst)
		         {
		            // A new Vector is needed for each row because DefaultTableModel keeps the
		            // passed vector as the row itself.
		            v = new Vector(5);

		     	    sFileName    = oFile.getFileName();
				    sContentType = oFile.getContentType();
		         	
		            // The order of these five values must match the column headers in
		            // createTableModel.
		            v.add(sSubmapName);
		            v.add(sDevType);
		            v.add(sDestVer);
		            v.add(sFileName);
		            v.add(sContentType);

		            m_oTableModel.addRow(v);
		         }
		      }
		      
		   }

		   /**
		    * <H3>createTable</H3> <BR>
		    * Description : This function creates the table for the software list. <BR>
		    * 
		    * @return void
		    */
		   private void createTable()
		   {
		      // table object created
		      m_oTable = new JTable(m_oTableModel)
		      {

				private static final long serialVersionUID = -2142386765059631316L;

		         /**
		          * <H3>isCellEditable</H3> <BR>
		          * Description : This function is used to define the editable status of
		          * the table cell.
		          * 
		          * @param row
		          *          int rowIndex of cell
		          * @param col
		          *          int columnIndex of cell
		          * 
		          * @return boolean : false
		          */
		         public boolean isCellEditable(int row, int col)
		         {
		            // Every cell is read-only.
		            return false;
		         }
		      };
		      m_oTable.setName("Policy_ShowDeletedSoftwareLstDlg_m_oTable");
		      // Columns cannot be dragged, so the column order always matches the header order.
		      m_oTable.getTableHeader().setReorderingAllowed(false);

		      // to add table to the scrollpane.
		      m_oTableScrollPane.getViewport().add(m_oTable);

		      // keeps the vertical scroll bar on always
		      m_oTableScrollPane
		            .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		      // keeps the horizontal scroll bar on always
		      m_oTableScrollPane
		            .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		      // enables autoscrolling on the vertical scroll bar
		      m_oTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);

		      m_oTable.setRowHeight(21);
		      // The header height is set to 21, the same as the row height.
		      m_oTable.getTableHeader().setPreferredSize(
		            new Dimension(m_oTable.getSize().width, 21));
		   }

		   /**
		    * <H3>createTableModel</H3> <BR>
		    * Description : This function creates the table model by initializing
		    * table column names to the datamodel.
		    * 
		    * @return void
		 */
		   private void createTableModel()
		   {
		      String[] arrColHeaders = {
		            getLocalisedString("SEARCH_TABLE_SUBMAP"),
		            getLocalisedString("TASK_TABLE_COLUMN_DEVICE_TYPE"),
		            getLocalisedString("UPGRADE_VERSION"),
		            getLocalisedString("TASK_TABLE_COLUMN_SOFTWARE_NAME"),
		            getLocalisedString("CONTENT_TYPE")            
		                };

		      // The model starts with zero rows; addDataToTable adds all of them.
		      m_oTableModel = new DefaultTableModel(arrColHeaders, 0);
		   }


		   
		/**
		    * <H3>getCurrentContext</H3> <BR>
		    * Description : This method is to return the context ID of the current
		    * dialog to provide the help. <BR>
		    * 
		    * @return String : the topic ID of the topic to be displayed.
		    */
		   protected String getCurrentContext()
		   {
		      return ResourceManager.getInstance().getResString(
		            "HELP_TOPIC_DELETE_FILE_LIST", "helpmapfile");
		   }

	@Override
	public void onSAMEvent(SAMEvent oEvent) {
		
	}
	

	   /**
	    * <H3>getLocalisedString</H3> <BR>
	    * Description : This method returns localized string corresponding to the resource key
	    * obtained from resource file.
	    * 
	    * @param sResourceKey
	    *           String key to access resource obtained from resource file.
	    * @return String The localized string.
	    */
	   private String getLocalisedString(String sResourceKey)
	   {
	      return m_oResourceManager.getResString(sResourceKey);
	   }
	

}
