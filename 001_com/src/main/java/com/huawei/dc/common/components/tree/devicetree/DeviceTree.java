/*
 * Base Swing tree that shows devices under one DeviceTreeNode root. Both constructors run the same
 * setup chain: a new model and root, single selection mode, a model manager obtained for a device
 * info manager, population of the root, a renderer chosen by the descriptor's selectable flag,
 * then mouse and key listeners. The descriptor's tree type decides root visibility. The selection
 * listener and notifyNodeSelection both update the last selected node and row. The query methods
 * walk the root depth-first and turn device nodes into Resource objects or DeviceInfo arrays,
 * looked up through the DeviceInfoManagerImpl singleton.
 */
package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.listener.DeviceTreeKeyListener;
import com.huawei.dc.common.components.tree.devicetree.listener.DeviceTreeListener;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeModel;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeModelManager;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeNode;
import com.huawei.dc.common.components.tree.devicetree.model.IDeviceTreeModelManager;
import com.huawei.dc.common.components.tree.devicetree.renderer.DeviceSelectionTreeRenderer;
import com.huawei.dc.common.components.tree.renderer.DCDefaultTreeCellRenderer;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Concrete trees are subclasses built by DeviceTreeFactory and returned as this type; all of them
 * share the setup chain and queries defined here.
 */
public abstract class DeviceTree extends JTree{

    private static final long serialVersionUID = 1L;

    /**
     * Supplies the tree type, the selectable flag and the population settings passed to the model
     * manager; it is null after disposeTree.
     */
    protected DeviceTreeBaseDescriptor m_oTreeDescriptor;
    
    /**
     * Does the actual filling of m_oRoot through populateTreeModel or populateTreeModelByFilter;
     * this class never adds nodes itself.
     */
    protected IDeviceTreeModelManager m_oTreeModelManager;    
    
    /**
     * The root node of the tree.
     */
    protected DeviceTreeNode m_oRoot;

    /**
     * The DeviceTreeListener instance. It is used to register and deregister
     * listeners on the tree.
     */
    protected DeviceTreeListener m_oTreeListener;

    /**
     * To store the most recent DeviceInfoManager instance.
     */
    protected IDeviceInfoManager m_oDeviceInfoManager;

    /**
     * To store the most recent Selected tree row.
     */
    protected int m_iLastSelectRow = -1;

    /**
     * To store the most recent Selected tree node.
     */
    protected DefaultMutableTreeNode m_oLastSelectNode = null;


    /**
     * 初始化树结构，调用initializeTree初始化Model 等
     * 
     * @param oTreeDescriptor TreeDescriptor
     * @param oDeviceInfoManager oDeviceInfoManager
     * @param  rootName  rootName
     */
    public DeviceTree(final DeviceTreeBaseDescriptor oTreeDescriptor,
                      final IDeviceInfoManager oDeviceInfoManager,
                      String rootName)
    {
    	// With a null descriptor, initializeTree returns at once, leaving a JTree with its default
    	// model, no m_oRoot and no listeners.
    	initializeTree(oTreeDescriptor, oDeviceInfoManager,rootName);
        
    }
    /**
     * @param oTreeDescriptor oTreeDescriptor
     * @param deviceInfoList deviceInfoList
     * @param rootName rootName
     */
    public DeviceTree(final DeviceTreeBaseDescriptor oTreeDescriptor,
                      final DeviceInfo[] deviceInfoList,
                      String rootName){
        // This path uses the DeviceInfoManagerImpl singleton for the model manager and never
        // assigns m_oDeviceInfoManager, so that field stays null here.
        initializeTreeByFilter(oTreeDescriptor, deviceInfoList,rootName);
        
    }


    /**
     * The order matters: initializeModel creates m_oRoot before the model manager populates it,
     * and the renderer and listeners are installed only after the nodes exist.
     */
    private void initializeTree(final DeviceTreeBaseDescriptor oTreeDescriptor,
			final IDeviceInfoManager oDeviceInfoMgr,
			String rootName) {
    	m_oTreeDescriptor = oTreeDescriptor;
    	  
        // If this returns early, m_oRoot stays null, so clearRoot, getRoot users and the query
        // methods need a tree built with a descriptor.
        if(null == m_oTreeDescriptor){
            return;
        }
        m_oDeviceInfoManager = oDeviceInfoMgr;
   
        initializeModel();       
        initializeTreeSelectionModel();       
        initializeTreeModelManager(oDeviceInfoMgr);        
        populateTreeModel(rootName);              
        initializeCellRenderer();        
        initializeTreeListener();        
        addKeyListenerToComponent();
        setShowsRootHandles(true);
	}
    /**
     * Same chain as initializeTree, except the root is filled from the given device array rather
     * than from the manager's full set.
     */
    private void initializeTreeByFilter(final DeviceTreeBaseDescriptor oTreeDescriptor,
            final DeviceInfo[] deviceInfoList,
            String rootName) {
        m_oTreeDescriptor = oTreeDescriptor;
        
        if(null == m_oTreeDescriptor){
            return;
        }
        
        initializeModel();       
        initializeTreeSelectionModel();       
        initializeTreeModelManager(DeviceInfoManagerImpl.getInstance());        
        populateTreeModelByFilter(rootName, deviceInfoList);                
        initializeCellRenderer();        
        initializeTreeListener();        
        addKeyListenerToComponent();
        setShowsRootHandles(true);
    }
    /**
     * Removes the root's nodes directly, and DefaultMutableTreeNode fires no TreeModel event for
     * this.
     */
    public void clearRoot(){
        m_oRoot.removeAllChildren();
    }
    
    public DefaultMutableTreeNode getRoot(){
        return m_oRoot;
    }
    /**
     * To initialize the model of the tree.
     */
    private void initializeModel() {
        // Swing uses large-model layout only when the row height is a positive fixed value, which
        // the next call supplies.
        setLargeModel(true);

        setRowHeight(19);

        // A fresh root is made each time, and the model below wraps this exact instance, so
        // m_oRoot and the model's root stay the same object.
        m_oRoot = new DeviceTreeNode();
       

        DeviceTreeModel oTreeModel = new DeviceTreeModel(m_oRoot);
        setModel(oTreeModel);
        /**
         * Default selection to the first row of the tree.
         */
        setSelectionRow(0);
       
        // Matches the default selection of row 0, made just above on the still empty model.
        m_iLastSelectRow = 0;
    }

    protected void initializeTreeListener() {
        
            // The listener is given this tree; it handles mouse input and also passes selection
            // notifications on to the registered DCTreeEventListeners.
            m_oTreeListener = new DeviceTreeListener(this);
            addMouseListener(m_oTreeListener);
       

    }


    /**
     * To set the customized Cell Renderer to the tree.
     */
    protected void initializeCellRenderer() {
      // Selectable trees get the selection renderer and all others get the default one;
      // setSelectable can later switch to the selection renderer.
      if(m_oTreeDescriptor.isTreeSelectable()){
          setCellRenderer(new DeviceSelectionTreeRenderer());
      }else{
          setCellRenderer(new DCDefaultTreeCellRenderer());
      }


    }
    
    protected void initializeTreeModelManager(IDeviceInfoManager oDeviceInfoMgr){
        
        // Both constructors reach this point; the manager instance is obtained for whichever
        // device info manager was passed in.
        m_oTreeModelManager = DeviceTreeModelManager.getInstance(oDeviceInfoMgr);
    }

    /**
     * Populates the tree model; the root is visible only for device type and
     * device version trees.
     */
    private void populateTreeModel(String title) {
        int iTreeType = m_oTreeDescriptor.getTreeType();
        // Only device type and device version trees show the root. For MAIN_TREE, type 1 gives
        // false here, and the factory may override this after construction.
        if(DeviceTreeTypeEnum.DEVICE_TYPE_TREE == iTreeType || DeviceTreeTypeEnum.DEVICE_VERSION_TREE == iTreeType ){
            setRootVisible(true);
        }else{
            setRootVisible(false);
        }
        
        m_oTreeModelManager.populateTreeModel(m_oRoot, m_oTreeDescriptor,title);
        
    }
    
    /**
     * Same visibility rule as populateTreeModel, but the device array limits which devices end up
     * under the root.
     */
    private void populateTreeModelByFilter(String title,final DeviceInfo[] deviceInfoList) {
        int iTreeType = m_oTreeDescriptor.getTreeType();
        if(DeviceTreeTypeEnum.DEVICE_TYPE_TREE == iTreeType || DeviceTreeTypeEnum.DEVICE_VERSION_TREE == iTreeType ){
            setRootVisible(true);
        }else{
            setRootVisible(false);
        }
        
        m_oTreeModelManager.populateTreeModelByFilter(m_oRoot, m_oTreeDescriptor,title,deviceInfoList);
        
    }
    /**
     * To initialize selection model of a tree
     */
    protected void initializeTreeSelectionModel() {
    	// Single selection makes getLastSelectedPathComponent return the one selected node, which
    	// the listener below relies on.
    	getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      // Selectable trees get no listener here, so plain row selection in them sends no
      // notification from this class.
      if(!m_oTreeDescriptor.isTreeSelectable()){
          setSelectionListenerToTree();
      }
     

    }
    
    /**
     * If the tree is selectable, need not have selection Model
     */
    private void setSelectionListenerToTree(){
        this.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(final TreeSelectionEvent oEvent) {
                DefaultMutableTreeNode oSelectedNode = (DefaultMutableTreeNode) DeviceTree.this
                        .getLastSelectedPathComponent();

                if (null != oSelectedNode) {
                    DeviceTree.this.m_oTreeListener.sendNotificationToTreeListeners( oSelectedNode);
                }
                // This is set even when the selection is cleared, so m_oLastSelectNode becomes
                // null while no notification is sent.
                m_oLastSelectNode = oSelectedNode;
                
                // Only selecting the root resets the row to 0; selecting any other node leaves
                // m_iLastSelectRow unchanged.
                if(null != oSelectedNode && oSelectedNode.equals(m_oRoot)){
                    m_iLastSelectRow = 0;
                }
                
            }
        });
    }
    
    /**
     * Fills the existing root again with the current descriptor and a new title; whether old
     * children are kept is up to the model manager.
     */
    public void updateTreeModel(String title){
        m_oTreeModelManager.populateTreeModel(m_oRoot, m_oTreeDescriptor,title);
    }
    /**
     * Allows the user to register for the tree selection evemt.
     * 
     * @param oEventListener
     *            TreeSelectionListner instance
     */
    public void registerForTreeSelectionEvent(DCTreeEventListener oEventListener) {
        // If the listener was never created (null descriptor) or was dropped by disposeTree,
        // registration is silently ignored.
        if (null != m_oTreeListener) {
            m_oTreeListener.addDCEventListener(oEventListener);
        }
    }

    /**
     * Used to unregister the user for the tree selection event.
     * 
     * @param oEventListener
     *            TreeSelectionListner instance
     */
    public void unregisterForTreeSelectionEvent(DCTreeEventListener oEventListener) {
        this.m_oTreeListener.removeDCEventListener(oEventListener);
    }
    
    /**
     * Only true swaps the renderer; false updates the descriptor but keeps the current renderer,
     * and no selection listener is added or removed either way.
     */
    public void setSelectable(boolean bFlag){
        m_oTreeDescriptor.setTreeSelectable(bFlag);
        if(bFlag){
            setCellRenderer(new DeviceSelectionTreeRenderer());
        }
    }
    /**
     * Gets the TreeDescriptor instance associated with a tree
     * 
     * @return the Tree associated with the TreeDescriptor instance.
     */
    public DeviceTreeBaseDescriptor getTreeDescriptor() {
        return m_oTreeDescriptor;
    }

    
    /**
     * Lets code report a selection itself: it notifies through notifyTreeNodeSelection and updates
     * the same last-node and row state as the selection listener.
     */
    public void notifyNodeSelection(DefaultMutableTreeNode oNode){
        m_oTreeListener.notifyTreeNodeSelection(oNode);
        m_oLastSelectNode = oNode;
        if(null != oNode && oNode.equals(m_oRoot)){
            m_iLastSelectRow = 0;
        }
    }
    
    
    public void notifyTreeInit(){
        m_oTreeListener.notifyTreeInit();
    }
    /**
     * Walks the tree depth-first (children before parents, root last) and keeps device nodes whose
     * state is anything but deselected. Example: if the root holds device A in state 1 and device
     * B in state 2, the list holds only A.
     */
    public List getSelectedResources(){
        List oSelectedResourceList = new ArrayList(0);
        
        // Only the root's direct children are counted here; an empty root returns an empty list
        // without walking.
        if(0 == m_oRoot.getChildCount()){
            return oSelectedResourceList;
        }
        IDeviceInfoManager deviceInfoManager = DeviceInfoManagerImpl.getInstance();
        DeviceInfo deviceInfo = null;
        Resource oResource = null;
        Enumeration oChildEnum = m_oRoot.depthFirstEnumeration();
        while (oChildEnum.hasMoreElements()) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oChildEnum.nextElement();
            // Every node, root included, must hold a TreeNodeInfo, or this cast throws.
            TreeNodeInfo oNodeInfo =  (TreeNodeInfo)oTreeNode.getUserObject();
            // node type 4: device node; selected state 2: deselected
            if(4 == oNodeInfo.m_iNodeType){
                if(2 != oNodeInfo.getSelectedState()){
                    oResource = new Resource();
                    // The lookup uses the DeviceInfoManagerImpl singleton, not
                    // m_oDeviceInfoManager.
                    deviceInfo = deviceInfoManager.getDevice(oNodeInfo.m_oDevInfo.m_iDeviceID);
                    // If the manager has no record, the Resource still gets the ID, IP, name and
                    // role from the node; only the physical ID and the type and version IDs stay
                    // unset.
                    if(null != deviceInfo){
                        oResource.setMMLProtocolPhysicalID(deviceInfo.getNEDevId());
                        if(null !=deviceInfo.getDeviceTypeInfo()){
                            oResource.setDevTypeId(deviceInfo.getDeviceTypeInfo().getDevTypeID());
                            oResource.setDevVersionID(deviceInfo.getDeviceTypeInfo().getDevTypeVersionId());
                        }
                    }
                    oResource.setDeviceID(oNodeInfo.m_oDevInfo.m_iDeviceID);
                    oResource.setDeviceIP(oNodeInfo.m_oDevInfo.m_strDeviceIP);
                    oResource.setDeviceName(oNodeInfo.m_oDevInfo.m_strDeviceName);
                    oResource.setRoleType(oNodeInfo.m_oDevInfo.m_iRoleType);
                    
                    oSelectedResourceList.add(oResource);
                }
               
               
            }
            
        }
        
        return oSelectedResourceList;
    }
    
    /**
     * Uses the same node-type and state test as getSelectedResources but returns the manager's
     * DeviceInfo objects. IDs the manager does not know are skipped, so the array can be shorter
     * than the number of matching nodes.
     */
    public DeviceInfo[] getSelectedDevInfoArr(){
        Vector deviceVec = new Vector(0);
        
        if(0 == m_oRoot.getChildCount()){
            return (DeviceInfo[]) deviceVec.toArray(new DeviceInfo[0]);
        }
        IDeviceInfoManager deviceInfoManager = DeviceInfoManagerImpl.getInstance();
        DeviceInfo deviceInfo = null;
        Enumeration oChildEnum = m_oRoot.depthFirstEnumeration();
        while (oChildEnum.hasMoreElements()) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oChildEnum.nextElement();
            TreeNodeInfo oNodeInfo =  (TreeNodeInfo)oTreeNode.getUserObject();
            if(4 == oNodeInfo.m_iNodeType){
                if(2 != oNodeInfo.getSelectedState()){
                    deviceInfo = deviceInfoManager.getDevice(oNodeInfo.m_oDevInfo.m_iDeviceID);
                    if(null != deviceInfo){
                        deviceVec.add(deviceInfo);
                    }
                }
               
               
            }
            
        }
        
        return (DeviceInfo[]) deviceVec.toArray(new DeviceInfo[0]);
    }
    
    /**
     * The complement of getSelectedDevInfoArr: only device nodes in the deselected state, with
     * unknown IDs skipped the same way.
     */
    public DeviceInfo[] getDeSelectedDevInfoArr(){
        Vector deviceVec = new Vector(0);
        
        if(0 == m_oRoot.getChildCount()){
            return (DeviceInfo[]) deviceVec.toArray(new DeviceInfo[0]);
        }
        IDeviceInfoManager deviceInfoManager = DeviceInfoManagerImpl.getInstance();
        DeviceInfo deviceInfo = null;
        Enumeration oChildEnum = m_oRoot.depthFirstEnumeration();
        while (oChildEnum.hasMoreElements()) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oChildEnum.nextElement();
            TreeNodeInfo oNodeInfo =  (TreeNodeInfo)oTreeNode.getUserObject();
            if(4 == oNodeInfo.m_iNodeType){
                if(2 == oNodeInfo.getSelectedState()){
                    deviceInfo = deviceInfoManager.getDevice(oNodeInfo.m_oDevInfo.m_iDeviceID);
                    if(null != deviceInfo){
                        deviceVec.add(deviceInfo);
                    }
                }
               
               
            }
            
        }
        
        return (DeviceInfo[]) deviceVec.toArray(new DeviceInfo[0]);
    }
      /**
     * To return the latest selected node in the tree
     * @return DefaultMutableTreeNode the latest selected node in the tree
     */
    public DefaultMutableTreeNode getLastSelectNode(){
        
        return m_oLastSelectNode;
    }
    public DeviceTreeListener getTreeListener() {
        return m_oTreeListener;
    }

    /**
     * Empty in this class; a subclass may override it to react to events.
     */
    public void processEvent(final int iEventType, final Object oEventSource) {

    }
    /**
     * Disposes this instance properly.
     */
    public void disposeTree() {
        // After disposal m_oRoot, the descriptor and the listener are null, so the register,
        // notify and query methods must not be called on this tree again.
        if (null != m_oDeviceInfoManager){
            m_oDeviceInfoManager = null;
        }
        if (null != m_oRoot){
            m_oRoot.removeAllChildren();
            m_oRoot = null;
        }
        if (null != m_oTreeDescriptor){
            m_oTreeDescriptor = null;
        }
        if (null != m_oTreeListener) {
            // The listener is cleared before its reference is dropped, so it lets go of its own
            // references as well.
            m_oTreeListener.setToNULL();
            m_oTreeListener =  null;
        }  
        if (null != m_oTreeModelManager) {

            m_oTreeModelManager =  null;
        }  
        if (null != this.getCellRenderer()) {

            m_oTreeModelManager =  null;
        }
        try {
            // Any exception from removing the renderer is traced and swallowed, so it does not
            // reach the caller of disposeTree.
            setCellRenderer(null);
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }
    
    protected void addKeyListenerToComponent(){
        // Key handling is delegated to a listener that holds a reference to this tree.
        this.addKeyListener(new DeviceTreeKeyListener(this));
    }
   
}
