package com.huawei.dc.common.components.devicetreepanel;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeFactory;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeViewTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeModel;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeNode;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.sam.model.ISAMFileInfo;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Panel that shows a device tree in a scroll pane, with an optional tool bar above it, and
 * rebuilds the tree when its descriptor changes or device configuration notifications arrive.
 */
public class DeviceTreePanel extends JPanel implements IDeviceConfigChangeListener {
    private static final long serialVersionUID = 1L;

    /**
     * the device tree object
     */
    protected DeviceTree m_oDeviceTree;
    
    /**
     * JScrollPane on which device tree is being displayed.
     */
    private JScrollPane m_oTreeScrollPane;
    
    /**
     * the Device Info Manager instance
     */
    protected IDeviceInfoManager c_oDeviceInfoMgr;
    
    /**
     * the device operation manager instance
     */
    protected IDeviceOperationManager c_oDeviceOperationManager;
    
    /**
     * the current tree descriptor
     */
    protected DeviceTreeBaseDescriptor m_oCurrentTreeDescriptor;
    
    /**
     * the tool bar panel
     */
    private DeviceTreeToolBarPanel m_oToolBarPanel;
    
    /**
     * the button model of the tool bar
     */
    private DeviceTreeToolBarModel m_oButtonModel;
    
    /**
     * the list of the DC Tree event listeners
     */
    private ArrayList m_oDeviceTreeListeners;
    
    /**
     * the default size of the listner list. 
     */
    private static final int LISTENER_LIST_DEFAULT_SIZE = 1;

    /** the device submap notification type for adding a device */
    public static final int DEVICE_NOTIFICATION_TYPE_ADD = 0;
    
    /** the device submap notification type for deleting a device */
    public static final int DEVICE_NOTIFICATION_TYPE_DELETE = 1;
    
    /** the device submap notification type for modifying a device */
    public static final int DEVICE_NOTIFICATION_TYPE_MODIFY = 2;
    
    /** the root name of the current tree*/
    public String rootName = ""; //$NON-NLS-1$
    
    /** search text  field on which search functionality is available*/
    private JTextField m_oSearchTextField;
    
    public JTextField getSearchTextField() {
		return m_oSearchTextField;
	}

	public void setSearchTextField(JTextField oSearchTextField) {
		this.m_oSearchTextField = oSearchTextField;
	}

	/**
     * the constructor of the DeviceTreePanel class
     * @param oButtonModel the button model of the tool bar. this parameter can be null if there is no tool bar
     * @param oTreeDescriptor the tree descriptor of the device tree
     * @param strRootName the root name of the tree
     */
    public DeviceTreePanel(final DeviceTreeToolBarModel oButtonModel, final DeviceTreeBaseDescriptor oTreeDescriptor, final String strRootName) {
        super();
        
        // Managers must be fetched first, because jInit builds the tree and tool bar with the
        // device info manager.
        initializeDeviceManagers();
        
        this.m_oCurrentTreeDescriptor = oTreeDescriptor;
        this.m_oButtonModel = oButtonModel;
        rootName = strRootName;
        
        // The tree must exist before the mouse listener below is attached, so jInit has to run
        // before that.
        jInit();
        registerForNotifications();
        initializeTreeListeners();
       
        // The tree built here gets the listener now; trees rebuilt later get it in
        // updateDeviceTree and updateDeviceTreeByFilter.
        addTreeMouseListener();
    }


	/**
	 * Runs on press, release and click alike, so the selected-device count is refreshed whichever
	 * of these events changes the selection.
	 */
	private void generateMouseAdapterForTree(final MouseEvent e) {
		if(null != DCFrameWorkUtil.getDeviceTablePanel()) {
	    	DCFrameWorkUtil.getDeviceTablePanel().refreshSelectedDevCountLabel();
	    }
	}
    
    
    /**
     * Attaches the mouse listener that refreshes the selected-device count to the current tree.
     */
    private void addTreeMouseListener() {
        this.m_oDeviceTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(final MouseEvent e) {
                generateMouseAdapterForTree(e);
            }

            @Override
            public void mousePressed(final MouseEvent e) {
                generateMouseAdapterForTree(e);
            }

            @Override
            public void mouseClicked(final MouseEvent e) {
                generateMouseAdapterForTree(e);
            }
        });
    }

    /**
     * Either manager may come back null; registerForNotifications skips the operation manager when
     * it is null.
     */
    protected void initializeDeviceManagers() {
        this.c_oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
        this.c_oDeviceOperationManager = DCFrameWorkUtil.getDeviceOperationManager(); 
        
    }
    /**
     * creates all the UI components like tree and tool bar
     */
    private void jInit() {
            setLayout(new BorderLayout());
            
            createDeviceTree();
            
            // A null or empty model means the panel shows no tool bar.
            if (null != this.m_oButtonModel
                && !this.m_oButtonModel.isEmpty()) {
                createToolBarWithButtons();
            }
            
            m_oTreeScrollPane = new JScrollPane();

            m_oTreeScrollPane.setViewportView(m_oDeviceTree);
           
            add(m_oTreeScrollPane, BorderLayout.CENTER);

        
    }
    
    /**
     * This method creates tool bar with buttons
     */
    private void createToolBarWithButtons() {
        
    	this.m_oToolBarPanel = new DeviceTreeToolBarPanel(this, this.c_oDeviceInfoMgr, this.m_oButtonModel);

    	add(this.m_oToolBarPanel, BorderLayout.NORTH);
        this.m_oToolBarPanel.updateUI();
        this.updateUI();
        
    }

    
    /**
     * create the device tree object
     */
    protected void createDeviceTree() {
        // Expansion is deferred by expandTreeAtRoot, so the tree is not expanded yet when this
        // method returns.
        this.m_oDeviceTree = DeviceTreeFactory.createDeviceTree(this.m_oCurrentTreeDescriptor, this.c_oDeviceInfoMgr,rootName);
        this.m_oDeviceTree.setName("DeviceTreePanel_DeviceTreePanel_m_oDeviceTree");
        expandTreeAtRoot();
    }
    
    /**
     * to expand the tree by default,
     * at least the first level is expanded. 
     */
    private void expandTreeAtRoot(){
		//expand the Root of the tree
   	 SwingUtilities.invokeLater(new Runnable() {		    
		    @Override
		    public void run(){
		    	// The runnable runs later on the event thread and reads the field at that moment,
		    	// so disposePanel may have cleared it by then.
		    	if(null == m_oDeviceTree) {
		    		DCDebugTracer.trace("DC:: m_oDeviceTree is null!");
		    		return;
		    	}
                //reset the model so that the tree refers to the model attached to it
                m_oDeviceTree.setModel(m_oDeviceTree.getModel());
                // Row 0 is the root row, so this expands the first level.
                final TreePath rowTreePath = m_oDeviceTree.getPathForRow(0);
                if(m_oDeviceTree.isCollapsed(rowTreePath)){
                	m_oDeviceTree.expandPath(rowTreePath);
                }
                // for view type 3 the second level is expanded as well
                if (m_oCurrentTreeDescriptor.getViewType() == DeviceTreeViewTypeEnum.SUBMAP_VIEW)  
                          {
                	 // With the root expanded, row 1 is the root's first child.
                	 final TreePath rowTreePathNext = m_oDeviceTree.getPathForRow(1);
                	 if(m_oDeviceTree.isCollapsed(rowTreePathNext)){
                		 m_oDeviceTree.expandPath(rowTreePathNext);
                	 }
                }  
                // Runs after the expansion so that it is shown.
                m_oDeviceTree.updateUI();
		    }
	    });
   }
    
    /**
     * creates a new array list(specific size) for the current tree listners list
     */
    private void initializeTreeListeners() {
    	// Holds every listener added through addDCEventListener, so each rebuilt tree can be given
    	// the same listeners.
    	m_oDeviceTreeListeners = new ArrayList(LISTENER_LIST_DEFAULT_SIZE);
    }
    
    /**
     * register this instance for Device Manager notifiations
     */
    private void registerForNotifications() {
    	//registration to events related to device configuration changes 
        DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
        
        //device operation notifications
        if (null != this.c_oDeviceOperationManager) {
            // Registration is paired with unrgisterForNotifications, which also removes it from
            // the config event receiver.
            this.c_oDeviceOperationManager.registerNotification(this);
        }
    }
    
    /**
     * unregisters this instance for Device Manager notifiations
     */
    public void unrgisterForNotifications() {
    	//registration to events related to device configuration changes 
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
        
        //device operation notifications
        if (null != this.c_oDeviceOperationManager) {
            this.c_oDeviceOperationManager.unRegisterNotification(this);
        }
    }
        
    /**
     * Refresh the device tree with current tree descriptor
     * @param iViewType - view type
     */
    public synchronized void refreshDeviceTree(final int iViewType) {
        
        //store the tree descriptor for the current device tree
    	DeviceTreeBaseDescriptor oDescriptor = null;
        // The live tree's descriptor takes precedence; the stored one is used only when no tree
        // exists.
        if(null != this.m_oDeviceTree) {
            oDescriptor = this.m_oDeviceTree.getTreeDescriptor();
        } else {
            oDescriptor = this.m_oCurrentTreeDescriptor;
        }
            
        //refresh tree only when view type passed matches current tree descriptor treetype
        if(null != oDescriptor && oDescriptor.getTreeType() == iViewType ) {
            // A view type that differs from the current tree type leaves the tree untouched.
            updateDeviceTree(oDescriptor);
        }
    }
    
    
    /**
     * Refresh the device tree with current tree descriptor
     */
    public synchronized void refreshDeviceTree() {
    	
    	DeviceTreeBaseDescriptor oDescriptor = null;
        if(null != this.m_oDeviceTree) {
            oDescriptor = this.m_oDeviceTree.getTreeDescriptor();
        } else {
            oDescriptor = this.m_oCurrentTreeDescriptor;
        }
            
        updateDeviceTree(oDescriptor);
    }
    
    /**
     * Adds a instance of DCTreeEventListener to the listeners array.
     * @param oEventListener
     *            the reference of the DCTreeEventListener instance to be added
     */
    public void addDCEventListener(final DCTreeEventListener oEventListener) {
        if(null != this.m_oDeviceTree) {
            this.m_oDeviceTree.registerForTreeSelectionEvent(oEventListener);
        }
        // Duplicates are kept, so adding the same listener twice registers it twice on each
        // rebuilt tree.
        this.m_oDeviceTreeListeners.add(oEventListener);
    }
    
    /**
     * Removes all DCTreeEventListener from the listeners array. 
     */
    private void removeAllDCEventListeners() {
        if(null != this.m_oDeviceTreeListeners) {
            final int iSize = this.m_oDeviceTreeListeners.size();
            // Runs backwards because removeDCEventListener removes from this same list; a forward
            // loop would skip the element after each removal.
            for(int i=iSize-1;i>=0;i--){
                final DCTreeEventListener oEventListener = (DCTreeEventListener) this.m_oDeviceTreeListeners.get(i);
                removeDCEventListener(oEventListener);
            }            
        }
    }
    
    /**
     * Removes a instance of DCTreeEventListener from the listeners array.
     * @param oEventListener
     *            the reference of the DCTreeEventListener instance to be
     *            removed
     */
    public void removeDCEventListener(final DCTreeEventListener oEventListener) {
        if(null != this.m_oDeviceTree) {
            this.m_oDeviceTree.unregisterForTreeSelectionEvent(oEventListener);
        }
        if(null != this.m_oDeviceTreeListeners) {
            // ArrayList.remove drops only the first occurrence of the listener.
            this.m_oDeviceTreeListeners.remove(oEventListener);
        }
    }
   
    
    /**
     * get the device tree object
     * @return the device tree object
     */
    public DeviceTree getDeviceTree() {
        return this.m_oDeviceTree;
    } 
    
    /**
     * select the node indicated by the path, or the first row if the path is not shown
     * @param oPath - The Path to be selected
     */
    public void setDeviceTreeNode(final TreePath oPath) {
        int iRowIndex = -1;
        
        // JTree returns -1 when the path is not in the tree or lies under a collapsed node.
        iRowIndex = m_oDeviceTree.getRowForPath(oPath);
        
        if (-1 != iRowIndex) {
            this.m_oDeviceTree.setSelectionPath(oPath);
        } else {
            // Row 0 is the root, so a hidden or unknown path selects the root.
            this.m_oDeviceTree.setSelectionRow(0);
        }
    }
    
   /**
    * update the device tree with the new tree descriptor
    * @param oTreeDescriptor - the new tree descriptor
    */
    public synchronized void updateDeviceTree(final DeviceTreeBaseDescriptor oTreeDescriptor) {
        // Always sends the root selection notification when the tree is not selectable.
        updateDeviceTree(oTreeDescriptor, true);
    }

    /**
     * update the device tree with the new tree descriptor
     * 
     * @param oTreeDescriptor -
     *            the new tree descriptor
     * @param bSendNotification -
     *            sends a notification to inform that node is selected.
     */
    public void updateDeviceTree(final DeviceTreeBaseDescriptor oTreeDescriptor, final boolean bSendNotification) {
        if(null != this.m_oDeviceTree) {
            // The old tree is removed and disposed before the factory is called, so a failed
            // rebuild leaves no tree at all.
            this.m_oTreeScrollPane.remove(this.m_oDeviceTree);
            this.m_oDeviceTree.disposeTree();
        }
        
         
        this.m_oDeviceTree = DeviceTreeFactory.createDeviceTree(oTreeDescriptor, this.c_oDeviceInfoMgr,rootName);
        // On failure m_oDeviceTree stays null and m_oCurrentTreeDescriptor keeps the previous
        // descriptor.
        if(null == this.m_oDeviceTree) {
            return;
        }
        this.m_oDeviceTree.setName("DeviceTreePanel_DeviceTreePanel_m_oDeviceTree");
        addTreeMouseListener();
        
        this.m_oCurrentTreeDescriptor = oTreeDescriptor;
        
        // Listeners must be registered before notifyNodeSelection below, or they would miss the
        // root selection.
        populateTreeListeners();

        
        // A tree the user cannot select announces its root as the selection instead.
        if (bSendNotification && !oTreeDescriptor.isTreeSelectable()) {

            this.m_oDeviceTree.notifyNodeSelection(m_oDeviceTree.getRoot());
        }        
        
        // A failure while swapping the viewport only gets traced; expansion still runs.
        try {
            this.m_oTreeScrollPane.setViewportView(this.m_oDeviceTree);
        	}catch(Exception e) {
        		DCDebugTracer.trace("handle exception,not issue.");
        	}
        
                
        // to expand the tree by default.
    	expandTreeAtRoot();
    }
   
    /**
     * Same steps as updateDeviceTree, but the tree is built from the given device list and root
     * name; the rootName parameter hides the field, which stays unchanged.
     */
    public void updateDeviceTreeByFilter(final DeviceTreeBaseDescriptor oTreeDescriptor, final boolean bSendNotification,final DeviceInfo[] deviceInfoList, final String rootName) {
        if(null != this.m_oDeviceTree) {
            this.m_oTreeScrollPane.remove(this.m_oDeviceTree);
            this.m_oDeviceTree.disposeTree();
        }       
         
        this.m_oDeviceTree = DeviceTreeFactory.createDeviceTreeByFilter(oTreeDescriptor, deviceInfoList,rootName);
        if(null == this.m_oDeviceTree) {
            return;
        }
        this.m_oDeviceTree.setName("DeviceTreePanel_DeviceTreePanel_m_oDeviceTree");
        addTreeMouseListener();
             
        this.m_oCurrentTreeDescriptor = oTreeDescriptor;
        
        populateTreeListeners();

        if (bSendNotification && !oTreeDescriptor.isTreeSelectable()) {
            this.m_oDeviceTree.notifyNodeSelection(m_oDeviceTree.getRoot());
        }
        
        try {
        	this.m_oTreeScrollPane.setViewportView(this.m_oDeviceTree);
        }catch(Exception e) {
        	DCDebugTracer.trace("handle exception,not issue.");
        }
                        
        // to expand the tree by default.
        expandTreeAtRoot();
    }
    /**
     * update the tool bar
     * @param oToolBarModel - the new tool bar model
     */
    public void updateToolBar(final DeviceTreeToolBarModel oToolBarModel) {
        // The old tool bar is taken off the panel before the new one is added in the same NORTH
        // slot.
        if (null != this.m_oToolBarPanel) {
            remove(this.m_oToolBarPanel);
        }
        
        this.m_oButtonModel = oToolBarModel;
        
        // The model is used as passed; the null and empty check made in jInit does not apply on
        // this path.
        createToolBarWithButtons();

    }
    
    /**
     * adds all the listeners registered with DeviceTreePanel to tree 
     */
    private void populateTreeListeners() {
        // Each stored listener goes to the new tree once per occurrence in the list.
        final int iListenerCount = this.m_oDeviceTreeListeners.size();
            
        for(int i=0;i<iListenerCount;i++) {
            this.m_oDeviceTree.registerForTreeSelectionEvent((DCTreeEventListener)this.m_oDeviceTreeListeners.get(i));
        }
    }
    
    /**
     * Dispose all the components being used by the DeviceTreePanel instance
     */
    public void disposePanel() {
        // Both the config change and the operation manager registrations are removed here,
        // before the manager reference is cleared.
        unrgisterForNotifications();
        
        if(null != this.m_oDeviceTree) {
            this.m_oDeviceTree.removeAll();
            this.m_oDeviceTree.disposeTree();
            this.m_oDeviceTree = null;
        }
        
        if(null != this.m_oToolBarPanel) {
            this.m_oToolBarPanel.disposePanel();
            this.m_oToolBarPanel = null;
        }
        
        this.c_oDeviceInfoMgr = null;
        this.m_oTreeScrollPane = null;
        this.c_oDeviceOperationManager = null;
        
        this.m_oCurrentTreeDescriptor = null;
        this.m_oButtonModel = null;
        
        // The tree is already null at this point, so this only empties the list; the panel must
        // not be used after this method, since later calls such as addDCEventListener find a null
        // list.
        removeAllDCEventListeners() ;
        this.m_oDeviceTreeListeners = null;
        
        removeAll();

    }
    
    /**
     * handle the configurtaion notification changes made for the devices
     * @param iEventType - device operation type	[device create, delete, update]
     * @param oDeviceInfoList - Info list for changed devices
     */
    @Override
    public void handleDeviceConfigNotification(final int iEventType, final AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
    	
    	//return when the tree root is the SAM root
    	if(rootName.equals(ResourceManager.getInstance().getResString("SAM_ROOT"))) {
    		// Panels whose root name equals the SAM_ROOT resource string ignore device
    		// configuration changes.
    		return;
    	}
    	AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
 
        
        // Each entry is handed to the tree separately with the same event type; an empty list
        // leads straight to the UI refresh.
        for (int i = 0; i < oDeviceInfoList.size(); i++) {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);            
            
            if (null != this.m_oDeviceTree) {
            this.m_oDeviceTree.processEvent(iEventType, oAsnDeviceInfo);
            }
        }

        // The UI is refreshed once after all entries, not once per entry.
        if (null != this.m_oDeviceTree) {
            DCFrameWorkUtil.updateUI(this.m_oDeviceTree);
        }
        DCFrameWorkUtil.updateUI(this);

    }
    
    /**
     * gets the toolbar panel
     */
    public DeviceTreeToolBarPanel getToolBarPanel(){
    	return m_oToolBarPanel;
    }
    
    public List getSelectedResources(){
    	
    	return m_oDeviceTree.getSelectedResources();
    }
    
    /**
     * Updates the SAM tree with the new sub node under the device type with the
     * device version
     * @param oDeviceTypeInfo the device type
     * @param oSAMFileInfo the SAM file info providing the device version
     */
    public void updateSAMDeviceTreeNode(final DeviceTypeInfo oDeviceTypeInfo, final ISAMFileInfo oSAMFileInfo) {
    	
    	// Adds at most one type node and one version node; repeating a call with the same type and
    	// version changes nothing.
    	final DefaultMutableTreeNode oRootNode = m_oDeviceTree.getRoot();
  	  	final String strDeviceVersion = oSAMFileInfo.getVersion();
  	  	boolean bisDevVersionNodeExist = false;
  	  	    
  	  	// The device type is matched by comparing its toString with each root child's toString.
  	  	DefaultMutableTreeNode oDeviceTypeNode = getDeviceTypeNode(oRootNode, oDeviceTypeInfo.toString());
  	  	
  	  	//Device type is not there in tree
  	  	if(null == oDeviceTypeNode) {
  	  		final TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(oDeviceTypeInfo);
  	  		oDeviceTypeNode = new DefaultMutableTreeNode();
  	  		oDeviceTypeNode.setUserObject(oTreeNodeInfo);
  	  		oRootNode.add(oDeviceTypeNode);
  	  	}
  	  	
  	  //check whether the version node is already present under the device type
  	  bisDevVersionNodeExist = isDeviceVersionNodeExists(oDeviceTypeNode, oSAMFileInfo.getVersion());
  	  
  	  //if the version node is not present then add it
  	  if(!bisDevVersionNodeExist) {
  		  // A type node created just above has no children, so it always gets its version node
  		  // here, and the refresh below covers both additions.
  		  final DefaultMutableTreeNode oDeviceVersionNode = new DefaultMutableTreeNode();
  		  final TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(strDeviceVersion,oDeviceTypeInfo); 
  		  oDeviceVersionNode.setUserObject(oTreeNodeInfo);
  		  oDeviceTypeNode.add(oDeviceVersionNode);
  		  DCFrameWorkUtil.updateUI(m_oDeviceTree);
  	  }
    }
    
    /**
     * Returns the first root child whose toString equals strDevType, or null when none does.
     */
    public DefaultMutableTreeNode getDeviceTypeNode(final DefaultMutableTreeNode oRootNode, final String strDevType) {
    	DefaultMutableTreeNode oDevTypeNode = null;
        boolean bNodePresent = false;
          
        final int iDevTypeCount = oRootNode.getChildCount();
        for (int index = 0; index < iDevTypeCount; index++) {
        	oDevTypeNode = (DefaultMutableTreeNode) oRootNode.getChildAt(index);
             
            if (oDevTypeNode.toString().equals(strDevType)) {
                bNodePresent = true;
                break;
            }
        } //end iDevtype for loop
        // The flag is needed because after a failed search oDevTypeNode still holds the last child
        // checked.
        if(!bNodePresent) {
        	return null;
        }
        return oDevTypeNode;
    }
    
    //check whether device version node is present or not
    private boolean isDeviceVersionNodeExists(final DefaultMutableTreeNode oDeviceTypeNode, final String strVersion) {
        DefaultMutableTreeNode oDevVersionNode = null;
        boolean isDevVersionExist = false;
          
        // Compares each child's toString with the version string; only direct children are
        // checked.
        final int iDevVersionCount = oDeviceTypeNode.getChildCount();
        for (int index = 0; index < iDevVersionCount; index++) {
        	oDevVersionNode = (DefaultMutableTreeNode) oDeviceTypeNode.getChildAt(index);
             
            if (oDevVersionNode.toString().equals(strVersion)) {
            	isDevVersionExist = true;
                break;
            }
        } //end iDevVersion for loop
        return isDevVersionExist;
    }
    
    /**
    *
    * This method activates filters on tree based on search content and the type of node.
    * Nodes of type 4 are shown when their name contains the search content.
    * Any other node is made in-visible if it has no visible descendant node after applying filter,
    * and visible otherwise.
    * @param strContent : Search content to be filtered.
     */
   
    public void setTreeNodeVisibleBySearchContent(final String strContent) {
       // strContent must not be null; an empty string turns the filter off and makes every node
       // visible.
       final DeviceTreeModel oDeviceTreeModel = (DeviceTreeModel)m_oDeviceTree.getModel();
       //whenever user enter the empty content deactivate filter
       if(strContent.equals("")) //$NON-NLS-1$
          {
          oDeviceTreeModel.activateFilter(false);
          }
       else
          oDeviceTreeModel.activateFilter(true);
        
       // Depth-first enumeration is postorder, so every child is handled before its parent, and
       // the parent's visible child count is already up to date when the parent is reached.
       Enumeration oChildEnum = m_oDeviceTree.getRoot().depthFirstEnumeration();
       while(oChildEnum.hasMoreElements()) {
          //      get the node object
          final DeviceTreeNode oTreeNode = (DeviceTreeNode)oChildEnum.nextElement();                
          final TreeNodeInfo oNodeInfo = (TreeNodeInfo)oTreeNode.getUserObject();
          if(strContent.equals("")) //$NON-NLS-1$
             {
             oTreeNode.setVisible(true);
             oNodeInfo.setVisible(true);             
             continue;
             }
          // Nodes other than type 4 are not matched by name; they stay visible only while at least
          // one child stays visible.
          if(4 != oNodeInfo.m_iNodeType) 
            {
             //if the node has any decedent node after applying filter oTreeNode will be visible.
             if(oTreeNode.getChildCount(true)>0)
                {
                oTreeNode.setVisible(true);
                oNodeInfo.setVisible(true);

                continue;
                }
             else
                {
                oTreeNode.setVisible(false);
                oNodeInfo.setVisible(false);
                continue; 
                }
             }
            else
              //nodes of type 4 are matched by name against the search string.
              {
              // Case-insensitive substring match, for example "ne4" matches a node named "NE40".
              if(oNodeInfo.m_nodeName.toLowerCase().indexOf(strContent.toLowerCase())  >=0 )
                 {
                 oTreeNode.setVisible(true);
                 oNodeInfo.setVisible(true);
                 continue;
                 }
               else
                  {
                  oTreeNode.setVisible(false);
                  oNodeInfo.setVisible(false);
                  continue;
                  }
              }
          }
       // The model is reloaded after all visibility flags are set, and the tree is then expanded
       // along the visible nodes.
       oChildEnum = null;
       //Refresh tree with list of visible node and apply expand collapse  
       oDeviceTreeModel.reload();
       //              expandAll the tree
       expandAll(m_oDeviceTree,new TreePath(m_oDeviceTree.getRoot()), oDeviceTreeModel.isActivatedFilter());
       return;
    }
    
    /**
     * This method expands all the visible nodes in the tree
     * @param tree : Object of JTree.
     * @param parent : Object of parent node 
     * @param activateFilter : filter activated
     */
    private void expandAll(final JTree tree, final TreePath parent ,final boolean activateFilter) {
       try
           {
           // Recurses only into visible children, so filtered-out branches stay collapsed.
           final DeviceTreeNode node = (DeviceTreeNode) parent.getLastPathComponent();
           if (node.getChildCount() >= 0) {
               for (final Enumeration e = node.children(); e.hasMoreElements();) {
                    final DeviceTreeNode n = (DeviceTreeNode) e.nextElement();
                   if(null==n)
                     return;
                   if ( n.isVisible())
                    {
                     final TreePath path = parent.pathByAddingChild(n);
                     expandAll(tree, path, activateFilter);
                   }
                 }
           }
           // Each path is expanded after its subtree, so expansion runs from the deepest node up
           // to the root; an exception is traced and ends expansion at that level.
           tree.expandPath(parent);
           }
       catch(final Exception e)
        {DCDebugTracer.trace(e);}
    
    }
}
