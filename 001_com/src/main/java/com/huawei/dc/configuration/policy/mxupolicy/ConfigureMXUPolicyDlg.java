package com.huawei.dc.configuration.policy.mxupolicy;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoResp;
import com.huawei.dc.common.asndatacenter.AsnLoadFileInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeFactory;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeUtil;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MainDeviceTreeDescriptor;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.policy.common.PolicyConfigurationAdapter;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.policy.mxupolicy.FileInfo;
import com.huawei.dc.sam.SAMUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is used to display the mxu upgrade device dialog to user and get the devicetype and version for configuration.
 * It shows the submap tree on the left side and the device type table panel on the right side.
 * user need to add filename and target version associated with devicetype.
 *
 */
public class ConfigureMXUPolicyDlg extends DCModalDialog implements IDeviceConfigChangeListener
{
	private static final long serialVersionUID = 1L;
	private IDeviceInfoManager m_oDeviceInfoMgr;
	private PolicyConfigurationAdapter m_oPolicyConfAdapter;
	/**
	 * Every localised string in the dialog comes from this manager, so it must stay set until the
	 * dialog has finished building.
	 */
	private ResourceManager m_oResourceManager = ResourceManager.getInstance();
	private DeviceTree m_oSubMapTree;
	// selected tree descriptor.
    private transient DeviceTreeBaseDescriptor 	m_oCurrentTreeDescriptor;		
    private MXUDeviceTablePanel m_DevTypeSeclectionPanel; 
    private JSplitPane m_oHorizontalSplitPane;
    private JPanel                           m_oDeviceTreePanel;
    /**
     * Domain code. It also picks the help topic: 1 maps to HELP_TOPIC_MXU_AUTO_UPGRADE and 2 to
     * HELP_TOPIC_MXU_UPGRADE_DEVICE. The constructor always overwrites it.
     */
    private int m_iDevDomain = 2;
    
    
    
    /**
     * Help topic codes
     */
    public static final int HELP_TOPIC_MXU_UPGRADE_DEVICE        = 0x2;
    public static final int HELP_TOPIC_MXU_AUTO_UPGRADE           = 0x1;
    
    @Override
    protected String getCurrentContext()
	{
		// Returns the F1 context name for domain 2. It matches the name of the constant, not its
		// value.
		return "HELP_TOPIC_MXU_UPGRADE_DEVICE";
	}
    /**
     * This constructor creates the MXUPolicy dialog and sets the parameters. It will initialize it. 
     * During creation it initializes the members and loads the already configured data. It prepares the dialog
     * to accept the input from the user. The submap tree is shown on the left side and the device type
     * panel on the right side, with two buttons.
     *
     */
    public ConfigureMXUPolicyDlg(final IDeviceInfoManager oDeviceInfoMgr, final PolicyConfigurationAdapter oPolicyConfAdapter,int iDevDomain)throws DCException
    {
        m_oDeviceInfoMgr = oDeviceInfoMgr;
        
        m_oPolicyConfAdapter = oPolicyConfAdapter;
        
        m_iDevDomain = iDevDomain; 
        
        // Provision panel which will have the tables for to display submapname ,devicetype workgroup and version
        m_DevTypeSeclectionPanel = new MXUDeviceTablePanel();
        
        // A null layout is required because the split pane and the buttons are placed with
        // setBounds. Any layout manager would ignore those bounds.
        getContentPane().setLayout(null);
       
        setModal(true);
    	
        setSize(650, 430);
    	    		        
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
                
        setTitle(getLocalisedString("CONFIGURE_MXU_POLICY"));
		
		// The panel receives the configured data before initPanel is given the tree. Keep this
		// step ahead of initializeDeviceTypeSelectionPanel.
		getAlreadyConfiguredData();
		// Registers before the tree exists. Unregistering happens in doCleanUp, so every way of
		// closing must go through it.
		DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
        createSubMapTree();
        initializeDeviceTypeSelectionPanel();
        
        addHorizontalSplitPane();
        addPanelsToSplitPanes();
        createButtons();
        enableHelpKeyValues(iDevDomain);        
    }
    
    
    /**
     * Initializes the device type selection panel with the submap tree.
     */
    private void initializeDeviceTypeSelectionPanel()
    {
         // Needs m_oSubMapTree, so createSubMapTree must run first.
         m_DevTypeSeclectionPanel.initPanel(m_oSubMapTree,m_oDeviceInfoMgr,m_iDevDomain);
            
        //Set panel minimum size
        m_DevTypeSeclectionPanel.setMinimumSize(new Dimension(450, 300));


    }

    
 
  private void createButtons()
    {
        m_oOKBtn = new JButton(getLocalisedString("SYS_SETTING_OK_BTN"));
        m_oOKBtn.setName("Policy_ConfigureMXUPolicyDlg_m_oOKBtn");
        m_oCancelBtn = new JButton(getLocalisedString("SYS_SETTING_CANCEL_BTN"));
        m_oCancelBtn.setName("Policy_ConfigureMXUPolicyDlg_m_oCancelBtn");
       
        /** Setting bounds to the OK and cancel Buttons */ 
        m_oOKBtn.setBounds(470,370, 80, 20);
        // The OK button spans x 470 to 550 and Cancel spans x 555 to 635. The right edges line up
        // with the split pane (10 + 625 = 635). Both sit at y 370, below the pane's bottom at 10 +
        // 350 = 360.
        m_oCancelBtn.setBounds(555,370, 80, 20);
        addListenersToBtns();
        add(m_oOKBtn);
        add(m_oCancelBtn);
        
    }
  
    /**
     * Adds the listeners to the buttons....
     */
    private void addListenersToBtns()
    {
        m_oOKBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                handleOkBtnActionPerformed();
            }
        });
        m_oCancelBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                handleCancelBtnActionPerformed();
            }
        });
    }

    /**
     * This method add the panels to respective split panes
     * 
     */
    private void addPanelsToSplitPanes()
    {

        /* left panel */
        m_oHorizontalSplitPane.add(m_oDeviceTreePanel, JSplitPane.LEFT);
        m_oHorizontalSplitPane.add(m_DevTypeSeclectionPanel, JSplitPane.RIGHT);
        getContentPane().add(m_oHorizontalSplitPane, null);

    }

 /**
    * This method creates the split pane and sets
    * its required properties
    * 
    */
    private void addHorizontalSplitPane()
    {

        m_oHorizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // The pane fills the 650 x 430 dialog apart from margins and the button row at y 370.
        m_oHorizontalSplitPane.setBounds(10, 10, 625, 350);
        m_oHorizontalSplitPane.setMinimumSize(new Dimension(385, 177));
        m_oHorizontalSplitPane.setPreferredSize(new Dimension(385, 634));
        m_oHorizontalSplitPane.setAutoscrolls(false);
        m_oHorizontalSplitPane.setContinuousLayout(true);
        m_oHorizontalSplitPane.setOneTouchExpandable(false);
        m_oHorizontalSplitPane.setDividerLocation(200);
        m_oHorizontalSplitPane.setDividerSize(6);
    }
        
    /**
     * This method handles the functionality required in Cancel button actionPerformed method
     */
    private void handleCancelBtnActionPerformed()
    {
        closeDialog();
    }
	
	@Override
	public void doCleanUp()
	{
		// Unregistering comes first so that no notification reaches the tree after it is nulled
		// below.
		DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
		m_oDeviceInfoMgr = null;
        m_oPolicyConfAdapter = null;
        m_oResourceManager = null;
        m_oSubMapTree = null;
        m_oCurrentTreeDescriptor = null;
        m_DevTypeSeclectionPanel = null;
		super.doCleanUp();
	}
    /**
     * Hides only when sendDataToServer returns true. A selected entry without a version or file
     * list keeps the dialog open so the user can correct it.
     */
    private void handleOkBtnActionPerformed()
    {
    	boolean isDataSent = sendDataToServer();
        if(isDataSent)
        {
        	DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
            closeDialog();
        }
        
    }
    /**
     * send the Data selected by user to the server
     * Unselected entries are sent with the policy disabled,
     * selected entries are sent with target version and file list and the policy enabled.
     */
    private boolean sendDataToServer()
    {
        boolean   bIsDataSent = false;
        // Each entry becomes one policy record. The whole list goes to the server in one call.
        HashMap<String,MXUUpgradeDataModel> oData = m_DevTypeSeclectionPanel.getData();
        Iterator<Map.Entry<String,MXUUpgradeDataModel>> oDataItr = oData.entrySet().iterator();
        AsnDCMxuUpgradePolicyInfoLst oAsnDCMxuUpgradePolicyInfoLst = new AsnDCMxuUpgradePolicyInfoLst();
        Map.Entry<String,MXUUpgradeDataModel> oDataEntry=null;
        while(	oDataItr.hasNext())
        {
            oDataEntry = oDataItr.next();
            MXUUpgradeDataModel oConfigInfo = oDataEntry.getValue();
            // An unselected entry is still sent, as a disabled record with an empty version and an
            // empty file list.
            if(oConfigInfo.getIsSelected()== false)
            {
                AsnDCMxuUpgradePolicyInfo oPolicyReq = new AsnDCMxuUpgradePolicyInfo();
            	// getBytes uses the platform default charset, the same one the loading code uses
            	// to decode these fields.
            	oPolicyReq.strSubMapId  = oConfigInfo.getSubMapID().getBytes();
                oPolicyReq.iDevicetypeId = BigInteger.valueOf(oConfigInfo.getDevTypeInfo().getDevTypeID()); 
                oPolicyReq.iDeviceTypeVerId = BigInteger.valueOf(oConfigInfo.getDevTypeInfo().getDevTypeVersionId());
            	oPolicyReq.strUpgradeDevVersion = new byte[0];
            	oPolicyReq.strUpgradeFileList = new AsnLoadFileLst();
                // policy state 1: disabled
                oPolicyReq.iPolicyState = BigInteger.valueOf(1L);
                oAsnDCMxuUpgradePolicyInfoLst.add(oPolicyReq);
            	continue;//no upgrade data needed for a disabled entry.
            }
            AsnDCMxuUpgradePolicyInfo oPolicyReq = new AsnDCMxuUpgradePolicyInfo();
            oPolicyReq.strSubMapId  = oConfigInfo.getSubMapID().getBytes();
            oPolicyReq.iDevicetypeId = BigInteger.valueOf(oConfigInfo.getDevTypeInfo().getDevTypeID()); 
            oPolicyReq.iDeviceTypeVerId = BigInteger.valueOf(oConfigInfo.getDevTypeInfo().getDevTypeVersionId());
            // If any selected entry lacks a version or file list, nothing is sent. The records
            // built so far are discarded, and that entry's submap is selected in the tree so the
            // warning points to it.
            if(null == oConfigInfo.getTargetVersion() ||
            null == oConfigInfo.getFileList())
            {
                // This needs a node for the entry's submap ID; getPath is called on the result
                // without a check.
                DefaultMutableTreeNode subMapNode =  DeviceTreeUtil.findNodeForSubmap(m_oSubMapTree, oConfigInfo.getSubMapID());
                //Get the Tree Path and set as selection path
                m_oSubMapTree.setSelectionPath(new TreePath(subMapNode.getPath()));
                DCOptionPane.showMessageDialog(this, 
            		                            MessageFormat.format(getLocalisedString("TARGET_VERSION_NOT_SELECTED"), new Object[]{subMapNode.getUserObject()}), 
            		                            getLocalisedString("ERROR_MESSAGE_TITLE"), 
            									JOptionPane.WARNING_MESSAGE);
                return bIsDataSent;
            }
            oPolicyReq.strUpgradeDevVersion = oConfigInfo.getTargetVersion().getBytes();
            List<FileInfo> strFilelst = oConfigInfo.getFileList();
            oPolicyReq.strUpgradeFileList = new AsnLoadFileLst();
    		for(int j = 0;j<strFilelst.size();j++)
    		{
    			AsnLoadFileInfo oFileInfo = new AsnLoadFileInfo();
    			oFileInfo.iDevId = BigInteger.valueOf(0);//Device id is not used for this operation.
    			oFileInfo.iContentType = BigInteger.valueOf(strFilelst.get(j).getIContentType());
    			// The sequence number from FileInfo is passed through unchanged.
    			oFileInfo.strFileName = strFilelst.get(j).getFileName().getBytes();
    			oFileInfo.iSequence = BigInteger.valueOf(strFilelst.get(j).getSeqNumber());
    			oPolicyReq.strUpgradeFileList.add(oFileInfo);
    		}
            // policy state 0: enabled
            oPolicyReq.iPolicyState = BigInteger.valueOf(0L);
            oAsnDCMxuUpgradePolicyInfoLst.add(oPolicyReq);
                                
        }
        int iErrorNo =  m_oPolicyConfAdapter.setMxuPolicy(oAsnDCMxuUpgradePolicyInfoLst);
        // Set once the request has been made, whatever the error code. A nonzero code is shown to
        // the user and the dialog still closes.
        bIsDataSent = true;
        if(0 != iErrorNo)
        {
        	// The numeric error code itself is the message content.
        	DCOptionPane.showMessageDialog(this, iErrorNo, getLocalisedString("OPERATE_RESULT"), JOptionPane.ERROR_MESSAGE);	
        }
        else
        {
        	DCOptionPane.showMessageDialog(this, getLocalisedString("OPERTION_SUCCESS"), 
                    							getLocalisedString("INFO"), 
                    							JOptionPane.INFORMATION_MESSAGE);	
        }
        
        return bIsDataSent;
    }//end of sendDataToServer
    


   /**
    * Get already configuration data from server and pass it to the device type panel.
    * Entries found are marked as selected.
    */
    private void  getAlreadyConfiguredData()throws DCException
    {
        // Keys take the form submap + device type + "(" + version + ")". For example, submap
        // "HWMAP_PHY_SUBMAP", type "T" and version "V1" give "HWMAP_PHY_SUBMAPT(V1)".
        HashMap<String,MXUUpgradeDataModel> oAlreadyConfiguredData = new HashMap<String,MXUUpgradeDataModel>(5);
        AsnDCMxuUpgradePolicyInfoResp oResp = m_oPolicyConfAdapter.getMxuPolicy();
        
        AsnDCMxuUpgradePolicyInfoLst oRespLst = oResp.oUpgradeInfoLst;
        int iSize = oRespLst.size();
		String strSubMapId ="";
		String strUpgradeVersion = "";
        for( int i=0; i< iSize ; ++i )
        {
            
        	AsnDCMxuUpgradePolicyInfo oInfo = (AsnDCMxuUpgradePolicyInfo)oRespLst.get(i);
       		strSubMapId = new String (oInfo.strSubMapId);
	       	// The server ID "S102" is stored under "HWMAP_PHY_SUBMAP" for both the key and the
	       	// model. sendDataToServer sends the model's ID back, so such an entry returns as
	       	// "HWMAP_PHY_SUBMAP".
	       	if("S102".equals(strSubMapId))
	       	{
	      		strSubMapId = "HWMAP_PHY_SUBMAP";
	       	}
            DeviceTypeInfo oDevInfo = m_oDeviceInfoMgr.getDeviceTypeInfo(oInfo.iDevicetypeId.intValue(),oInfo.iDeviceTypeVerId.intValue());
            // A record whose device type ID and version ID pair is unknown is only traced. It
            // never reaches the panel.
            if(null == oDevInfo)
            {
            	DCDebugTracer.trace("DC::no device type found for mxu policy ");
            }
            else 
            {
            	if(oDevInfo.getDevDomain() != m_iDevDomain)
                {
                	continue;//Device types of other domains are ignored here.
                }
            	String strDevType = oDevInfo.getDevTypeName();
			    String strDevTypeVersion  = oDevInfo.getDevTypeVersionName();
			     
            	String strKey = strSubMapId+strDevType+'('+strDevTypeVersion+')';
            	MXUUpgradeDataModel oData = new MXUUpgradeDataModel();
            	AsnLoadFileLst oFileLst = oInfo.strUpgradeFileList;
            	List<FileInfo> oFileInfoLst = new ArrayList<FileInfo>(oFileLst.size());
            	String strFileName = "";
               	for (int  j = 0; j < oFileLst.size(); j++ )
               	{
               		AsnLoadFileInfo oAsnFileInfo = (AsnLoadFileInfo)oFileLst.get(j) ;
               		strFileName = new String(oAsnFileInfo.strFileName);
               		FileInfo oFileInfo = new FileInfo();
               		oFileInfo.setFileName(strFileName);
               		oFileInfo.setIContentType(oAsnFileInfo.iContentType.intValue());
               		// The content type object supplies the display name. The numeric type is kept
               		// separately for sending back.
               		ContentType oContentType = SAMUtil.getFileTypeObj(oDevInfo, oAsnFileInfo.iContentType.intValue());
               		oFileInfo.setContentType(oContentType.getStrContentType());
               		oFileInfoLst.add(oFileInfo);
               	}
               	oData.setFileList(oFileInfoLst);
               	strUpgradeVersion = new String(oInfo.strUpgradeDevVersion);
               	oData.setTargetVersion(strUpgradeVersion);
               	// Loaded records count as selected. Leaving one unselected in the panel sends it
               	// back as disabled.
               	oData.setIsSelected(true);
               	oData.setFileSelected(true);
               	oData.setDevType(oDevInfo.getDevTypeName());
               	oData.setSubMapID(strSubMapId);
               	oData.setDevTypeInfo(oDevInfo);
                oAlreadyConfiguredData.put(strKey,oData);
            }
        }
        // Entries with duplicate keys overwrite each other here, so the last one in the server
        // list wins.
        m_DevTypeSeclectionPanel.setData(oAlreadyConfiguredData);
    }
    
    /**
     * Get the corresponding localized string from the resource manager
     */
    private  String getLocalisedString(String key)
    {
        return m_oResourceManager.getResString(key);
        
    }
    
        /**
     * Enable help key values to all the components of the panels.
     * 
     */
    private void enableHelpKeyValues(final int iDevDomain)
    {
        DCHelpManager oHelpManager = DCHelpManager.getInstance();
        // Any domain other than 1 or 2 gets no help key.
        switch (iDevDomain)
        {
            case HELP_TOPIC_MXU_AUTO_UPGRADE:
                oHelpManager.enableHelpKey(getContentPane(), ResourceManager.getInstance().getResString(
                        "HELP_TOPIC_MXU_AUTO_UPGRADE", "helpmapfile"));
                break;
            case HELP_TOPIC_MXU_UPGRADE_DEVICE:
                oHelpManager.enableF1HelpKey(getContentPane(), getCurrentContext());
                break;
            default :
                break;
        }//end switch 
    }//enableHelpKeyValues
    
    private void createSubMapTree()
    {
        // tree view type 3
        m_oCurrentTreeDescriptor = generateTreeDescriptor(3);
        m_oCurrentTreeDescriptor.setTreeSelectable(false);
        m_oSubMapTree = DeviceTreeFactory.createDeviceTree(m_oCurrentTreeDescriptor, m_oDeviceInfoMgr,ResourceManager.getInstance().getResString("DEVICE_TREE_PAN_ROOT_NODE"));
        m_oSubMapTree.setName("Policy_ConfigureMXUPolicyDlg_m_oSubMapTree");
        m_oSubMapTree.setModel(m_oSubMapTree.getModel());
        expandTreeAtRoot();
        m_oDeviceTreePanel = new JPanel();

        
        m_oDeviceTreePanel.setLayout(new BorderLayout());
        JScrollPane oScrollPane = new JScrollPane(m_oSubMapTree);

        Border oBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        m_oDeviceTreePanel.setMinimumSize(new Dimension(150, 300));
        m_oDeviceTreePanel.setBorder(oBorder);
        m_oDeviceTreePanel.add(oScrollPane);
        // Deferred to the event thread after construction. The null check covers a dialog that was
        // closed first, because doCleanUp nulls the tree.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                if (null != m_oSubMapTree)
                {
                    m_oSubMapTree.updateUI();
                }//end if
            }
        });
    }//createSubMapTree
    
    /**
     * Expands the first row of the tree if it is collapsed. Initially when
     * the tree appears the root is visible.
     * 
     */
    private void expandTreeAtRoot()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The dialog may be cleaned up before this runs.
                if (null == m_oSubMapTree)
                {
                    return;
                }//end if

                // Row 0 is the root node.
                TreePath rowTreePath = m_oSubMapTree.getPathForRow(0);

                if (m_oSubMapTree.isCollapsed(rowTreePath))
                {
                    m_oSubMapTree.expandPath(rowTreePath);
                }//end if
            }
        });
    }//expandTreeAtRoot
    
    private MainDeviceTreeDescriptor generateTreeDescriptor( final int iTreeViewType)
    {
        final MainDeviceTreeDescriptor oTreeDescriptor = new MainDeviceTreeDescriptor(iTreeViewType);
       
            oTreeDescriptor.setTreeSelectable(true);
       
        return oTreeDescriptor;
    }//generateTreeDescriptor
    

    /**
     * This method is called on getting the notification regarding device info change.
     * @param iEventType Device configuration event type.
     * @param oDeviceInfoList Device Info list contain info about affected devices.
     */
    @Override
    public void handleDeviceConfigNotification(final int iEventType,final AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
    	// Each affected device is applied to the tree one at a time. The tree is told to refresh
    	// only once, after the whole batch.
    	for (int i = 0;i < oDeviceInfoList.size();i++)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            m_oSubMapTree.processEvent(iEventType, oAsnDeviceInfo);
        }
    
        m_oSubMapTree.treeDidChange();//FInally update the UI
    }//end of handleDeviceConfigNotification

	@Override
	protected void closeDialog()
	{
		// Cleanup runs before the base close so that the event listener is removed even if closing
		// fails.
		doCleanUp();
		super.closeDialog();
	}
    
    
}
