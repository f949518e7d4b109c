/*
 * A modal dialog that lists deleted software files in a read-only five-column table and adds rows
 * as file-delete notifications arrive from the SAM manager. The constructor keeps the upgrade data
 * model and the deleted-file vector, registers this dialog as a SAM listener and for delete
 * notifications, and copies the current file list. It then builds the UI through jInit, which
 * calls showDeletedFileInfo to create the model and table and fill in the initial rows. onSAMEvent
 * later appends rows built the same way. closeDialog clears the fields and unregisters the
 * listener.
 */
package com.huawei.dc.configuration.policy.mxupolicy;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.policy.mxupolicy.FileInfo;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.ISAMEventListener;
import com.huawei.dc.sam.event.SAMEvent;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMFileInfo;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ShowDeletedSoftwareLstDlg extends DCModalDialog implements ISAMEventListener
{
    private static final long serialVersionUID = -6655789102584533610L;
    
    /** update Model  */
    private MXUUpgradeDataModel m_oDataModel;
    
    /** File info list */
    private Vector m_oFileInfo;
    
    /** Table model  */
    private DefaultTableModel m_oTableModel;

    /** Table */
    private JTable m_oTable;
    
    /** resource manager instance */
    private ResourceManager m_oResourceManager = ResourceManager.getInstance();
    
    /** table scroll pane */
    private JScrollPane m_oTableScrollPane = new JScrollPane();
    
    /** Current File Info List */
    private FileInfo[] m_oCurrentFileInfo;
   
    /**
     * Constructor
     * 
     * @param updateDataModel  upgrade data model 
     * @param filesDeleted files deleted
     * @param oFileLst current file list
     */
    public ShowDeletedSoftwareLstDlg(final MXUUpgradeDataModel updateDataModel, final Vector filesDeleted, 
    		FileInfo[] oFileLst)
    {
        // The model supplies the sub-map, device type and target version shown in every row.
        m_oDataModel = updateDataModel;   
        // Elements must be FileInfo objects, since addDataToTable casts each one.
        m_oFileInfo = filesDeleted;
        SAMManager.getInstance().addSAMEventListener(this);
        SAMManager.getInstance().registerForFileDeleteNtfn();
        // The copy is shallow, so later changes to the caller's array do not change the list that
        // onSAMEvent matches against, but the FileInfo elements are shared; a null array throws
        // NullPointerException.
        createCurrentFileList(oFileLst);
        setSize(500, 300);
        // A null layout means every component is placed only by its setBounds call; all of those
        // fit the 500 by 300 dialog.
        getContentPane().setLayout(null);
        setModal(true);
        
        // Set the dialog relative to main frame
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setTitle(getLocalisedString("DELETED_SOFTWARE_LIST"));
        jInit();
    }
    
    private void createCurrentFileList(FileInfo[] fileLst)
    {
        m_oCurrentFileInfo = new FileInfo[fileLst.length];
        System.arraycopy(fileLst, 0, m_oCurrentFileInfo, 0, fileLst.length);
    }

    /**
     * Creating the components
     */
    private void jInit()
    {
        // Info label
        JLabel oInfoLabel = new JLabel();
        String strText = StringUtils.getHtmlString(getLocalisedString("DELETED_SOFTWARE_INFO"));
        oInfoLabel.setText(strText);
        oInfoLabel.setBounds(10, 10, 480, 40);
        
        // The table must exist before the scroll pane is added to the content pane below.
        showDeletedFileInfo();
        // Add scroll pane
        m_oTableScrollPane.setBounds(0, 60, 495, 165);
        m_oTableScrollPane.setBorder( BorderFactory.createEtchedBorder() );
        
        /*
         * Close button to close the Dialog
         */
        JButton oCloseBtn = new JButton(getLocalisedString("CLOSE"));
        oCloseBtn.setName("Policy_ShowDeletedSoftwareLstDlg_oCloseBtn");
        oCloseBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent oEvent)
            {       		
                // Going through closeDialog rather than hiding the dialog makes sure the SAM
                // listener is removed.
                closeDialog();
            }
        });
        oCloseBtn.setBounds(380, 235, 80, 21);
        getContentPane().add(oCloseBtn);
        
        // Add the components to dialog
        getContentPane().add(oInfoLabel);
        getContentPane().add(m_oTableScrollPane);
      
    }
    
    public void closeDialog()
    {
        m_oDataModel = null;
        m_oFileInfo = null;
        m_oTableModel  = null;
        m_oTable = null;
        m_oResourceManager = null;
        m_oTableScrollPane = null;
        // Unregistering stops the SAM manager from calling onSAMEvent on this dialog after its
        // fields are cleared.
        SAMManager.getInstance().removeSAMEventListener(this);
        super.closeDialog();
    }
    
    /**
     * Displays the file information in the table 
     *
     */
    private void showDeletedFileInfo()
    {
        // The order matters: the table wraps the model, and rows are added only once both exist.
        createTableModel();
        createTable();
        addDataToTable();
    }
    
    /**
     * Add the file information to the table 
     *
     */
    private void addDataToTable()
    {
    	// An empty vector leaves the table with headers and no rows.
    	int iNoOfDeletedFiles = m_oFileInfo.size();
    	IDeviceInfoManager oDevInfoMgr = DeviceInfoManagerImpl.getInstance();
    	for (int i = 0; i < iNoOfDeletedFiles; i++)
    	{
            Vector v = new Vector(5);
            // The physical sub-map ID is shown as it is; any other ID is resolved to its name
            // through the device info manager.
            if (m_oDataModel.getSubMapID().equals("HWMAP_PHY_SUBMAP"))
            {
            	v.add("HWMAP_PHY_SUBMAP");
            }
            else
            {
            	SubMapInfo oSubMapInfo = oDevInfoMgr.getSubmapForID(m_oDataModel.getSubMapID());
            	v.add( oSubMapInfo.m_strSubMapName) ;
            }
            // A type named T with version name V1 shows as "T(V1)".
            v.add(m_oDataModel.getDevTypeInfo().getDevTypeName() + '(' + 
                    m_oDataModel.getDevTypeInfo().getDevTypeVersionName() + ')');
            v.add( m_oDataModel.getTargetVersion()) ;
            // A non-FileInfo element here throws ClassCastException.
            FileInfo oFileInfo = (FileInfo)m_oFileInfo.get(i);
    		v.add(oFileInfo.getFileName()) ;
            v.add(oFileInfo.getContentType());    
            // Values are added in the same order as the column headers: sub-map, device type,
            // upgrade version, software name, content type.
            m_oTableModel.addRow(v);  
    	}
         
    }

    /**
     * Creates the non-editable table and places it in the scroll pane
     */
    private void createTable()
    {
        m_oTable = new JTable( m_oTableModel )
        {
            private static final long serialVersionUID = 6054101796415470198L;

            // Returning false for every cell makes the whole table read-only.
            public boolean isCellEditable( final int row , final int col )
            {
                return false;// to make the table uneditable
            }
        };
        m_oTable.setName("Policy_ShowDeletedSoftwareLstDlg_m_oTable");
        
        // Columns cannot be dragged, so their order keeps matching the order in which row values
        // are built.
        m_oTable.getTableHeader().setReorderingAllowed(false);
        m_oTableScrollPane.getViewport().add(m_oTable);
        m_oTableScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
        m_oTableScrollPane.setHorizontalScrollBarPolicy(  JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
        m_oTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);
        
        m_oTable.setRowHeight(21);
        
        // The header height is set to 21 to match the row height.
        m_oTable.getTableHeader().setPreferredSize(new Dimension(m_oTable.getSize().width, 21));
        
    }



    /**
     * Initializes the table model
     *
     */
    private void createTableModel()
    {
        String[] arrColHeaders = { getLocalisedString("SEARCH_TABLE_SUBMAP"), 
        		getLocalisedString("TASK_TABLE_COLUMN_DEVICE_TYPE"),
        		getLocalisedString("UPGRADE_VERSION"),
        		getLocalisedString("TASK_TABLE_COLUMN_SOFTWARE_NAME") ,
                getLocalisedString("CONTENT_TYPE") };
        // The model starts with zero rows; rows come from addDataToTable and onSAMEvent.
        m_oTableModel = new DefaultTableModel( arrColHeaders , 0 );  
    }

    /**
     * 
     * @return the help topic resource string
     */
    protected String getCurrentContext()
    {
        // Looks up the help topic key in the "helpmapfile" resource.
        return ResourceManager.getInstance().getResString("HELP_TOPIC_DELETE_FILE_LIST", "helpmapfile");
    }
    
    /**
     * Returns the localized string for the key
     * 
     * @param strResID   the key
     * 
     * @return   the localized string
     */
    private String getLocalisedString(final String strResID)
    {
        // Uses the instance field, which closeDialog sets to null, so this is meant only for use
        // while the dialog is open.
        return m_oResourceManager.getResString(strResID);
    }
    
   
    /**
     * Adds a row for each successfully deleted file that matches the current file list
     */
	public void onSAMEvent(SAMEvent oEvent) 
	{
		// event type 1 with error code 0: file deleted without error
		if(1 == oEvent.getEventType() && 0 == oEvent.getErrorCode() )
		{
			// Events whose source is not a SAMFileInfo are ignored.
			if (oEvent.getSource() instanceof SAMFileInfo)
	        {
				ISAMFileInfo oFileInfo = (SAMFileInfo) oEvent.getSource();
				// A row is added for each matching entry, so a file name that appears twice in the
				// current list adds two rows.
				for(int i =0; i < m_oCurrentFileInfo.length;i++)
				{
					// Both conditions must hold: the event's version equals the target version,
					// and its file name equals this entry's name.
					if(m_oDataModel.getTargetVersion().equals( oFileInfo.getVersion()) 
							&& m_oCurrentFileInfo[i].getFileName().equals(oFileInfo.getFileName() ))
					{
					    Vector v = new Vector(5);
				        if (m_oDataModel.getSubMapID().equals("HWMAP_PHY_SUBMAP"))
				        {
				            v.add("HWMAP_PHY_SUBMAP");
				        }
				        else
				        {
				            SubMapInfo oSubMapInfo = DeviceInfoManagerImpl.getInstance().getSubmapForID(m_oDataModel.getSubMapID());
				            v.add( oSubMapInfo.m_strSubMapName) ;
				        }
				        v.add(m_oDataModel.getDevTypeInfo().getDevTypeName() + '(' + 
				                m_oDataModel.getDevTypeInfo().getDevTypeVersionName() + ')');
				        v.add( m_oDataModel.getTargetVersion()) ;
						v.add(oFileInfo.getFileName()) ;
				        // The content type here comes from the file type, not from a FileInfo as
				        // in addDataToTable.
				        v.add(oFileInfo.getFileType().getStrContentType());    
				        m_oTableModel.addRow(v);  
					}
				}
			}
		}
	}
}
