/*
 * Shows activation groups and their elements as a two-level tree in a titled panel, and lets a
 * caller move elements out of it and back in. Construction reads the groups and each group's
 * element list from the ActivationGroupManager and builds root, group and element nodes directly
 * on DefaultMutableTreeNode objects, then defers expanding the root to the Swing event queue.
 * deleteResourcesFromCurrentGroups removes the selected element nodes and returns their elements,
 * while addElementsToCurrentGroups buckets incoming elements by group id and appends them under
 * the matching group node, or under the default group's node. getCurrentGroupsWithElements reads
 * the tree back as a map from group to elements. Nodes are changed directly rather than through
 * the tree model, so each public change ends with a deferred UI refresh.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Display the Groups and the Resources in the Activation dialog
 * 
 */
public class CurrentGroupsTreePanel extends JPanel {

    /**
     * Instance for the ResourceManager
     */
    private ResourceManager m_oResManager           = ResourceManager.getInstance();

    /**
     * Tree to Display the Groups and the Resources in it
     */
    private JTree           m_oResourceTree;

    /**
     * Tree Model for the Resource Tree
     */
    private DefaultTreeModel m_oResourceTreeModel;

    /**
     * Scroll Pane for the Tree Table
     */
    private JScrollPane     m_oResourceTreeTableScrollPane;

    /**
     * Supplies the group list, each group's elements, lookups by group id and the default group,
     * and decides which group may not be emptied.
     */
    private ActivationGroupManager m_oGroupManager;

    /**
     * Root Node
     */
    private DefaultMutableTreeNode m_oRootNode;
    /**
     * Creates an object of CurrentGroupsTreePanel.
     * 
     * @param oSelectedResourcePanelRef
     */
    public CurrentGroupsTreePanel (SelectedResourcesTablePanel oSelectedResourcePanelRef, 
                                   ActivationGroupManager oGroupManager) {
        // Must be assigned before initResourceTree, because addGroupsToTree reads the manager
        // while the tree is being built.
        m_oGroupManager = oGroupManager;
        setBorder(new TitledBorder(m_oResManager.getResString("CURRENT_GROUPS_TREE_PANEL_TITLE")));
        // With a null layout the scroll pane appears only because initResourceTree gives it
        // explicit bounds; a component without bounds would have zero size here.
        setLayout(null);
        initResourceTree();
        add(m_oResourceTreeTableScrollPane);
    }

    /**
     * Initialize the Resource Tree
     */
    private void initResourceTree () {
        m_oResourceTree = new JTree();
        m_oResourceTree.setName("DeviceOperation_CurrentGroupsTreePanel_m_oResourceTree");
        m_oResourceTree.setCellRenderer(generateRenderer());
        // The cast holds because a JTree made with the no-argument constructor is backed by a
        // DefaultTreeModel; the model is needed so setRootNode can replace its root.
        m_oResourceTreeModel = (DefaultTreeModel) m_oResourceTree.getModel();
        // Order matters: the root must exist before addGroupsToTree appends group nodes to it, and
        // expansion is queued last so it runs after the nodes are in place.
        setRootNode();
        addGroupsToTree();
        expandTreeAtRoot();

        // Tree appears in Scroll Pane
        m_oResourceTreeTableScrollPane = new JScrollPane(m_oResourceTree);
        m_oResourceTreeTableScrollPane.setName("DeviceOperation_CurrentGroupsTreePanel_" 
                                               + "m_oResourceTreeTableScrollPane");
        m_oResourceTreeTableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        m_oResourceTreeTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);
        // Fixed position and size inside the null-layout panel, leaving room for the titled border
        // at the top.
        m_oResourceTreeTableScrollPane.setBounds(15, 25, 245,230);
    }

    /**
     * Returns the tree cell renderer for the component
     * @return the tree cell renderer implemented for the component
     */
    private TreeCellRenderer  generateRenderer()
    {
        // A new panel and label are built for every cell paint, so no state carries over between
        // rows; the shown text is the user object's toString, so the group and element classes
        // decide what each row reads.
        return new TreeCellRenderer(){
            /**
             * Returns the tree cell renderer for the component
             * @return the tree cell renderer implemented for the component
             * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent
             *                                        (javax.swing.JTree, java.lang.Object,
             *                                          boolean, boolean, boolean, int, boolean)
             */
            public Component getTreeCellRendererComponent(JTree tree, Object aValue,
                                                          boolean anIsSelected, boolean anIsExpanded,
                                                          boolean leaf, int row, boolean hasFocus) {
                // Every node this class creates is a DefaultMutableTreeNode, so this branch only
                // guards against values from some other source.
                if( !(aValue instanceof DefaultMutableTreeNode))
                    return null;
                final DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) aValue;
                Object oNodeUserObject = oNode.getUserObject();
                // A node without a user object is drawn with empty text instead of failing on
                // toString.
                if(null == oNodeUserObject)
                    oNodeUserObject = "";

                JPanel oPanel = new JPanel();
                oPanel.setBackground(DCFrameWorkUtil.getBackgroundColor());

                JLabel oLabel = initializeLabelForNode (oNodeUserObject, anIsSelected, leaf, anIsExpanded);
                oLabel.setText(oNodeUserObject.toString());
                oPanel.setLayout(new BorderLayout());
                oPanel.add(oLabel);
                return oPanel;
            }
            protected JLabel initializeLabelForNode (
                                                     final Object oUserObject,
                                                     final boolean anIsSelected,
                                                     final boolean bIsLeaf,
                                                     final boolean anIsExpanded) {
                final JLabel oLabel = createLabelWithIcon(oUserObject,
                                                           bIsLeaf, anIsExpanded);
                // Selection shows only as blue text; the panel keeps the framework background
                // colour whether or not the row is selected.
                if (anIsSelected) {
                    oLabel.setForeground(Color.BLUE);
                } else {
                    oLabel.setForeground(Color.BLACK);
                }
                return oLabel;
            }
            
            protected JLabel createLabelWithIcon (
                                                  final Object oUserObject,
                                                  final boolean bIsLeaf,
                                                  final boolean anIsExpanded) {
                final JLabel oLabel = new JLabel();
                final ImageIcon  oCollapsedImageIcon = ResourceManager.getInstance().getImage("");
                oLabel.setIcon(oCollapsedImageIcon);
                return oLabel;
            }
        };
    }
    
    /**
     * Adds the Current Groups to the Tree
     */
    private void addGroupsToTree () {
        // Group nodes appear in the order of the manager's list, and each is filled with the
        // elements the manager returns for that group's id.
        List oActivationGroupInfoList = m_oGroupManager.getActivateGroupInfoLst();
        int iSize = oActivationGroupInfoList.size();
      for (int index = 0; index <iSize; index++) {
        ActivationGroupInfo oActivationGroupInfo = (ActivationGroupInfo) oActivationGroupInfoList.get(index);
          DefaultMutableTreeNode oActivationGroupInfoNode = new DefaultMutableTreeNode(oActivationGroupInfo);
          int iGroupId = oActivationGroupInfo.getGroupId();
          List oElementList = m_oGroupManager.getElementsFromGroup(iGroupId);
          // A null element list leaves the group node childless, because
          // populateElementsInGroupNode returns early.
          populateElementsInGroupNode(oActivationGroupInfoNode, oElementList);
          m_oRootNode.add(oActivationGroupInfoNode);
        }
    }

    /**
     * Expand the Tree at the Root Node
     */
    private void expandTreeAtRoot () {
        // Deferred to the event thread so it runs after the constructor finishes and the group
        // nodes have been added.
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                if (null == m_oResourceTree) {
                    return;
                }
                // The nodes were added straight to the root, not through the model, so the tree is
                // told its structure changed before the root row is looked up.
                m_oResourceTree.treeDidChange();
                // Row 0 is the root; expanding it shows the group rows, while each group stays
                // collapsed until the user opens it.
                final TreePath rowTreePath = m_oResourceTree.getPathForRow(0);
                if (m_oResourceTree.isCollapsed(rowTreePath)) {
                    m_oResourceTree.expandPath(rowTreePath);
                }
            }
       });
    }

    /**
     * Adds the Element List to the Node
     * 
     * @param oActivationGroupInfoNode
     * @param oElementList
     */
    private void populateElementsInGroupNode (DefaultMutableTreeNode oActivationGroupInfoNode,
                                              List oElementList) {
        // A null list adds nothing; an empty list has the same result through the loop.
        if(null == oElementList) {
            return;
        }
        int iSize = oElementList.size();
        for (int index = 0; index < iSize; index++) {
            ActivationElementInfo oElementInfo = (ActivationElementInfo) oElementList.get(index);
            DefaultMutableTreeNode oElementNode = new DefaultMutableTreeNode(oElementInfo);
            // New nodes go at the end, so elements keep the order of the given list after any
            // existing children.
            oActivationGroupInfoNode.add(oElementNode);
        }
    }

    /**
     * Sets the Root Node to the Tree
     */
    private void setRootNode () {
        /**
         * Adds the Root Node
         */
        m_oRootNode = new DefaultMutableTreeNode(m_oResManager.getResString("GROUPS_TREE_ROOT"));
        // Replacing the model's root discards any earlier tree; the root's text comes from the
        // resource string.
        m_oResourceTreeModel.setRoot(m_oRootNode);
        // The root row starts out selected.
        m_oResourceTree.setSelectionRow(0);
    }
    
    /**
     * Deletes the selected Resources from the Tree
     * 
     * @param oNewGroup
     * @return List - the Elements that have been deleted, stopping at the last one of a default group;
     *                null if nothing is selected
     */
    public List deleteResourcesFromCurrentGroups (ActivationGroupInfo oNewGroup) {
        // Returns null rather than an empty list when nothing is selected, so callers can tell "no
        // selection" from "nothing deleted".
        int [] arrSelecteRows = m_oResourceTree.getSelectionRows();
        if(null == arrSelecteRows || 0 == arrSelecteRows.length) {
            return null;
        }
        List oElementList = new ArrayList(0); 
        for (int i = 0; i < arrSelecteRows.length; i++) {
            TreePath oPath = m_oResourceTree.getPathForRow(arrSelecteRows[i]);
            if(null == oPath) {
                continue;
            }
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) oPath.getLastPathComponent();
            // Only element rows are removed; a selected root or group row is skipped.
            if (oNode != null
                    && oNode.getUserObject() instanceof ActivationElementInfo) {
                ActivationElementInfo oElement = (ActivationElementInfo) oNode.getUserObject();
                ActivationGroupInfo oGroup = m_oGroupManager.getGroupForId(oElement.getGroupId());
                // getSiblingCount counts the node itself, so 1 means it is the group's last
                // element. Example: a default group holding one selected element gives a count of
                // 1, the error is shown and an empty list is returned. Elements already removed
                // earlier in the loop stay removed and are in the returned list.
                if(1 == oNode.getSiblingCount() && m_oGroupManager.isDefaultGroup(oGroup)) {
                    showErrorMessage("DEFAULT_GROUP_CANNOT_BE_EMPTY");
                    refreshPanel ();
                    return oElementList;
                }
                oElementList.add(oElement);
                // The node is taken out of the tree directly, so no model event fires;
                // refreshPanel makes the change visible.
                oNode.removeFromParent();
                oNode = null;
            } 
        }
        refreshPanel ();
        return oElementList;
    }
    
    /**
     * Updates the Panel
     */
    private void refreshPanel () {
        // Queued on the event thread; rebuilding the UI delegates redraws a tree whose nodes were
        // changed without model events.
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                m_oResourceTree.updateUI();
                m_oResourceTreeTableScrollPane.updateUI();
                updateUI();
            }
       });
    }
    
    /**
     * Adds the Resources to the Already Selected Resources Tree
     * 
     * @param oElementList
     */
    public void addElementsToCurrentGroups (List oElementList) {
        // Elements are processed group by group; the map is a HashMap, so groups are visited in no
        // fixed order, while each group's elements keep their list order.
        Map oGroupMap = getGroupElementsMap (oElementList);
        Integer oGroupId = null;
        Iterator<Map.Entry<Integer, List>> oGroupItr = oGroupMap.entrySet().iterator();
        Map.Entry<Integer, List> oGroupEntry = null;
        while (oGroupItr.hasNext()) {
            oGroupEntry = oGroupItr.next();
            oGroupId = oGroupEntry.getKey();
            ActivationGroupInfo oGroup = m_oGroupManager.getGroupForId(oGroupId);
            // The node is found by equals on the group object, so a match depends on
            // ActivationGroupInfo's equals and on the manager returning an equal object for the
            // id.
            DefaultMutableTreeNode oNode = getNodeForUserObject(oGroup);
            // When no tree node matches the group, the elements fall back to the default group's
            // node.
            if(null == oNode) {
                oNode = getNodeForUserObject(m_oGroupManager.getDefaultGroup());
            }
            List oElementsForGroup = oGroupEntry.getValue();
            populateElementsInGroupNode (oNode, oElementsForGroup);
        }
        refreshPanel ();
    }
    
    /**
     * Returns the Map with GroupID as Key and List of Elements in that Group as the Value
     * 
     * @param oElementList
     * @return
     */
    private Map getGroupElementsMap (List oElementList) {
        // Null or empty input gives an empty map, so addElementsToCurrentGroups then only
        // refreshes. Example: elements e1, e2, e3 with group ids 3, 5, 3 give {3: [e1, e3], 5:
        // [e2]}.
        Map oGroupMap = new HashMap(0);
        if(null == oElementList || 0 == oElementList.size()) {
            return oGroupMap;
        }
        int iElementCount = oElementList.size();
        Integer oGroupID = null;
        List oElementsForGroup = null;
        for (int i = 0; i < iElementCount; i++) {
            ActivationElementInfo oElement = (ActivationElementInfo) oElementList.get(i);
            oGroupID = oElement.getGroupId();
            oElementsForGroup = (List) oGroupMap.get(oGroupID);
            // The first element of each group creates its bucket; later elements with the same id
            // are appended to it.
            if(null == oElementsForGroup) {
                oElementsForGroup = new ArrayList(0);
                oGroupMap.put(oGroupID, oElementsForGroup);
            }
            oElementsForGroup.add(oElement);
        }
        return oGroupMap;
    }
    
    /**
     * Returns the Tree Node for the UserObject
     * 
     * @param oUserObj
     * @return
     */
    private DefaultMutableTreeNode getNodeForUserObject (Object oUserObj) {
        if(null == oUserObj) {
            return null;
        }
        // The breadth-first walk starts at the root itself and checks all group nodes before any
        // element node, so a group object is matched at the group level first, and the first match
        // wins.
        Enumeration oChildren = m_oRootNode.breadthFirstEnumeration();
        DefaultMutableTreeNode oNode = null;
        while(oChildren.hasMoreElements()) {
            oNode = (DefaultMutableTreeNode)oChildren.nextElement();
            if(oUserObj.equals(oNode.getUserObject())) {
                return oNode;
            }
        }
        return null;
    }
    
    /**
     * Method to show the ErrorMessage in the Dialog
     */
    protected void showErrorMessage (String strErrorMessage) {
        // The argument is a resource key, looked up before it is shown.
        DCOptionPane.showMessageDialog(this, m_oResManager.getResString(strErrorMessage),
                                       m_oResManager.getResString("SYSTEM_INFO_ERROR"), 0);
    }
    
    /**
     * Method to return the Current Groups with Elements
     * 
     * @return Map - Map containing the Current Groups with Elements in them
     */
    public Map getCurrentGroupsWithElements () {
        // Keys are the group objects taken from the group nodes, in child order, and each maps to
        // its element list.
        Map oCurrentGroups = new HashMap(0);
        int iCurrentGroupCount = m_oRootNode.getChildCount();
        DefaultMutableTreeNode oGroupNode = null;
        for (int i = 0; i < iCurrentGroupCount; i++) {
            oGroupNode = (DefaultMutableTreeNode) m_oRootNode.getChildAt(i);
            if(null == oGroupNode || !(oGroupNode.getUserObject() instanceof ActivationGroupInfo)) {
                continue;
            }
            ActivationGroupInfo oGroup = (ActivationGroupInfo) oGroupNode.getUserObject();
            List oResourceList = getSelectedResourcesForGroupNode(oGroupNode);
            // getSelectedResourcesForGroupNode never returns null, so every group node gets an
            // entry, and a group with no elements maps to an empty list.
            if(null != oResourceList) {
                oCurrentGroups.put(oGroup, oResourceList);
            }
        }
        return oCurrentGroups;
    }
    
    /**
     * Method to Return the List of Selected Resources belonging to a Group Node
     * 
     * @param oGroupNode
     * @return List The List of Selected Resources for the Node
     */
    private List getSelectedResourcesForGroupNode (DefaultMutableTreeNode oGroupNode) {
        // Collects every element child of the group in display order, whatever the tree selection
        // is.
        List oCurrentResources = new ArrayList(0);
        int iResourceCount = oGroupNode.getChildCount();
        DefaultMutableTreeNode oResourceNode = null;
        for(int i = 0; i < iResourceCount; i++) {
            oResourceNode = (DefaultMutableTreeNode) oGroupNode.getChildAt(i);
            // Children whose user object is not an ActivationElementInfo are left out of the
            // result.
            if(null == oResourceNode || !(oResourceNode.getUserObject() instanceof ActivationElementInfo)) {
                continue;
            }
            ActivationElementInfo oElement = (ActivationElementInfo) oResourceNode.getUserObject();
            if(null == oElement) {
                continue;
            }
            oCurrentResources.add(oElement);
        }
        return oCurrentResources;
    }
}
