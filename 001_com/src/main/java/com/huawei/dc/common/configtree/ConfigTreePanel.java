/*
 * Hosts a check-box tree of ConfigTreeNodeInfo nodes in a scroll pane and turns mouse clicks on a
 * row's check-box area into tri-state selection changes. A press records in bAlreadyVisited
 * whether it landed outside every row. The click that follows reads that flag and resolves the
 * row. If the tree is editable, it then rewrites the clicked node and its whole subtree to one
 * state, and the parent chain is recomputed from each parent's children up to the root. Repaints
 * and listener notifications are both queued with SwingUtilities.invokeLater, and notifications
 * carry the user object of the current selection path.
 */
package com.huawei.dc.common.configtree;

import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is the Device config tree main panel. it contains a scroll Panel and a Device Tree
 * 
 * 
 */
public class ConfigTreePanel extends JPanel implements MouseListener
{

    private static final long serialVersionUID = 8434498987213434544L;
    
    /**
     * Device Tree 
     */
    private ConfigCheckTree m_oConfigTree = null;
    
    /**
     * Scroll Panel contains Device Tree
     */
    private JScrollPane m_oScrollPane = null;
   
    /**
     * Listeners told of node selections. addDeviceTreeEventListener keeps the list free of nulls
     * and duplicates, and notifyEvent walks it on the event thread when its queued task runs, so
     * it sees the list as it is at that moment.
     */
    private List<DCTreeEventListener> m_oListenerList;
    
    /**
     * Set to false by mousePressed on every press, then to true when the press hits no row;
     * clickCheckBoxAction reads it to skip check-box toggling for that click, so each click relies
     * on mousePressed having run first for the same gesture.
     */
    private boolean bAlreadyVisited = false;
    
    /**
     * Stays false with the two-argument constructor, in which case clicks never change selection
     * states but can still send notifications.
     */
    private boolean bIsTreeEditable = false;
    
    /**
     *  Constructor
     * 
     * @param oConfigTreeNodeInfo
     */
    public ConfigTreePanel(ConfigTreeNodeInfo oConfigTreeNodeInfo, ITask oTask)
    {        
        // Capacity 0 only sizes the backing array; the list grows on the first add.
        m_oListenerList = new ArrayList<DCTreeEventListener>(0);
	    m_oConfigTree = new ConfigCheckTree(oConfigTreeNodeInfo, oTask);
        m_oScrollPane = new JScrollPane(m_oConfigTree);
        setLayout(new GridBagLayout());
        setPreferredSize(new Dimension(230,300));
        setMinimumSize(new Dimension(230,300));   
        // A single cell at (0,0) with fill BOTH and weighty 1.0, so the scroll pane takes all the
        // space the panel gets, which is at least 230x300.
        add(m_oScrollPane, new GridBagConstraints(0, 0, 1, 1, 0.1, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The panel itself handles the tree's mouse events; without this registration no press or
        // click reaches mousePressed or mouseClickedConfigTree.
        m_oConfigTree.addMouseListener(this);
    }
    
    /**
     *  Constructor
     * 
     * @param oConfigTreeNodeInfo
     */
    public ConfigTreePanel(ConfigTreeNodeInfo oConfigTreeNodeInfo, boolean bIstreeEditable, ITask oTask)
    {        
        // Runs the full setup of the other constructor, then enables toggling when bIstreeEditable
        // is true.
        this(oConfigTreeNodeInfo, oTask);
        bIsTreeEditable = bIstreeEditable;
    }

    /**
     * return m_oConfigTree
     * 
     * @return the m_oConfigTree
     */
    public ConfigCheckTree getConfigTree()
    {
        return m_oConfigTree;
    }

    /**
     * set m_oConfigTree
     * 
     * @param oConfigTree the m_oConfigTree to set
     */
    public void setConfigTree(ConfigCheckTree oConfigTree)
    {
        // Only the field changes: the scroll pane still shows, and the mouse listener stays
        // registered on, the tree built in the constructor, while later clicks read rows and
        // selection from the new one.
        m_oConfigTree = oConfigTree;
    }
    
    /**
     * add the Tree Listener
     * 
     * @param oDevTreeListener
     * @return void
     */
    public void addDeviceTreeEventListener(DCTreeEventListener oDevTreeListener) 
    {
        // Null and already registered listeners are both ignored, so each listener is notified at
        // most once per event.
        if (null != oDevTreeListener && !m_oListenerList.contains(oDevTreeListener)) 
        {
            m_oListenerList.add(oDevTreeListener);
        }
    }


    /**
     * remove the Tree Listener
     * 
     * @param oDevTreeListener
     * @return void
     */
    public void removeDeviceTreeEventListener(DCTreeEventListener oDevTreeListener) 
    {
        // Removing a null or unregistered listener does nothing.
        if (null != oDevTreeListener && m_oListenerList.contains(oDevTreeListener))
        {
            m_oListenerList.remove(oDevTreeListener);
        }
    }
    
    /**
     * Resolves the clicked row, filters out pure right clicks and single clicks without the left
     * or middle button bit, and hands the rest to clickCheckBoxAction.
     */
    private void mouseClickedConfigTree(MouseEvent oMouseEvent)
    {
        DCDebugTracer.trace("Entering mouseClickedConfigTree");
        
        int mouseX = oMouseEvent.getX();
        int mouseY = oMouseEvent.getY();
        int iRow = m_oConfigTree.getRowForLocation(mouseX, mouseY);
        
        if (0 > iRow)
        {
            // The retry 20 pixels to the right lets a click up to 20 pixels left of a row's bounds
            // still count for that row; with bounds starting at x=40, a click at x=25 misses first
            // but 45 hits.
            iRow = m_oConfigTree.getRowForLocation(mouseX + 20, mouseY);
        }
        
        if (0 > iRow) 
        {
            return;
        }
        
        // Exact equality, so only a right click with no other modifier bits stops here;
        // mousePressed has already notified listeners for it.
        if (InputEvent.BUTTON3_MASK == oMouseEvent.getModifiers()) 
        {
            return;
        }
        
        // A single MOUSE_CLICKED event carrying neither the left nor the middle button bit clears
        // the tree selection instead of toggling anything.
        if ( ((0 == (oMouseEvent.getModifiers() & InputEvent.BUTTON1_MASK)) 
                && (0 == (oMouseEvent.getModifiers() & InputEvent.BUTTON2_MASK))) 
                && (MouseEvent.MOUSE_CLICKED == oMouseEvent.getID())) 
        {
            if (1 == oMouseEvent.getClickCount()) 
            {
                m_oConfigTree.setSelectionPath(null);
                return;
            }
        }
        
        clickCheckBoxAction(mouseX, iRow);
        
        DCDebugTracer.trace("Exiting mouseClickedConfigTree");
    }

    /**
     * Toggles the state when mouseX falls inside the row's check-box area, then notifies listeners
     * with the node that was selected before the toggle.
     */
    private void clickCheckBoxAction(int mouseX, int iRow)
    {
        Rectangle rec = m_oConfigTree.getRowBounds(iRow);
        // Captured before any change; a null here means no notification is sent at the end.
        DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode)m_oConfigTree.getLastSelectedPathComponent();
        
        // The press landed outside every row, so no state changes. A notification is attempted
        // only when the selection is not a DefaultMutableTreeNode or the row has no bounds, and
        // sendNotificationToTreeListeners drops it when nodeObject is null.
        if (bAlreadyVisited) 
        {
            if (!(m_oConfigTree.getLastSelectedPathComponent() instanceof DefaultMutableTreeNode)
                    || (null == rec) ) 
            {
                sendNotificationToTreeListeners(nodeObject);
            }
            
            return;
        }

        double iCheckX = rec.getMinX();
        // A fresh JCheckBox is used only for its preferred width, which stands for the width of
        // the check-box icon drawn at the row's left edge.
        JCheckBox l_checkBox = new JCheckBox();
        Dimension l_checkDimension = l_checkBox.getPreferredSize();
                
        // Strict bounds on both sides: if the row started at x=40 and the preferred width were 21,
        // clicks at x=41..60 toggle, while x=40 or 61 only notify.
        if (mouseX > iCheckX && mouseX < (iCheckX + l_checkDimension.getWidth())) 
        {
            DefaultMutableTreeNode oRowNode = (DefaultMutableTreeNode)m_oConfigTree.getPathForRow(iRow).getLastPathComponent();
            ConfigTreeNodeInfo nodeInfo = (ConfigTreeNodeInfo)oRowNode.getUserObject();            
            // Nodes of type 0, a non-editable tree and non-selectable nodes return here, before
            // both the state change and the notification.
            if(0 == nodeInfo.getNodeType() || !bIsTreeEditable || !nodeInfo.isNodeSelectable()) 
            {
                return;
            }

            int selectedState = nodeInfo.getNodeSelectedState();
            
            // breadthFirstEnumeration yields oRowNode itself first, then its whole subtree, so
            // every descendant is reset, not just the direct children.
            Enumeration<DefaultMutableTreeNode> childrens = (Enumeration) oRowNode.breadthFirstEnumeration();
            
            // The handler consumes the enumeration, so it cannot be reused afterwards.
            handleSelection(oRowNode, nodeInfo, selectedState, childrens);
            
            // Queued repaint so the icons the renderer picks from the new states show up.
            updateTree();
        }
            
        sendNotificationToTreeListeners(nodeObject);
    }
    
    /**
     * This method handles the node selection events
     * 
     * @param nodeObject - DefaultMutableTreeNode
     * @param nodeInfo - ConfigTreeNodeInfo
     * @param selectedState - int
     * @param childrens - Enumeration
     */
    @SuppressWarnings("rawtypes")
    public void handleSelection(DefaultMutableTreeNode nodeObject,ConfigTreeNodeInfo nodeInfo,
                                int selectedState, Enumeration<DefaultMutableTreeNode> childrens)
    {
        
        DCDebugTracer.trace("Entering handleSelection");
        
        // Maps the current state to the one written: 0 goes to 2 through handleAllSelect, 1 and 2
        // both go to 0 through handleNoneSelect, and any other value falls through with no effect,
        // so repeated clicks cycle 0, 2, 0.
        switch(selectedState)
        {
        case 0:
            handleAllSelect(nodeObject, nodeInfo, childrens);    
            break;
        case 1 : 
            //This case is intentionally left blank same with case 2
        case 2:
            handleNoneSelect(nodeObject, nodeInfo, childrens);    
            break;
        }
        
        DCDebugTracer.trace("Exiting handleSelection");
        
    }
    
    /**
     * This method will handle the selection event when all the child node need to be selected
     * 
     * @param nodeObject - DefaultMutableTreeNode
     * @param nodeInfo - ConfigTreeNodeInfo 
     * @param childrens - Enumeration
     */
    private void handleAllSelect(DefaultMutableTreeNode nodeObject, ConfigTreeNodeInfo nodeInfo,
                                 Enumeration<DefaultMutableTreeNode> childrens)
    {
        // The node is written before its subtree; since the breadth-first enumeration yields that
        // node first, it is written twice with the same value. A null enumeration updates only
        // this node before the ancestors are recomputed.
        nodeInfo.setNodeSelectedState(2);
        
        if (null != childrens) 
        {
            while(childrens.hasMoreElements())
            {
                ((ConfigTreeNodeInfo)childrens.nextElement().getUserObject()).setNodeSelectedState(2);            
            }
        }
        
        // Recomputes the ancestors from their children; if this node is the root, it just writes 2
        // to itself again.
        propogateSelectionToParentNode(nodeObject, 2);
    }
    
    /**
     * This method will handle the selection event when all nodes need to be deselected
     * 
     * @param nodeObject - DefaultMutableTreeNode
     * @param nodeInfo - ConfigTreeNodeInfo 
     * @param childrens - Enumeration
     */
    @SuppressWarnings("rawtypes")
    public void handleNoneSelect(DefaultMutableTreeNode nodeObject, ConfigTreeNodeInfo nodeInfo,
                                 Enumeration<DefaultMutableTreeNode> childrens)
    {
        // Same steps as handleAllSelect with state 0: the node, then every node of the
        // enumeration, then its ancestors.
        nodeInfo.setNodeSelectedState(0);
        
        if (null != childrens) 
        {
            while (childrens.hasMoreElements()) 
            {
                DefaultMutableTreeNode node = childrens.nextElement();
                ConfigTreeNodeInfo tempNode = (ConfigTreeNodeInfo) node.getUserObject();
                tempNode.setNodeSelectedState(0);            
            }    
        }
        
        propogateSelectionToParentNode(nodeObject, 0);  
    }
    
    /**
     * This method propagates the node selection event to its parent conditionally.
     * 
     * @param childNode - DefaultMutableTreeNode
     * @param typeOfSelection - int
     * @return void
     */
    public static void propogateSelectionToParentNode(DefaultMutableTreeNode childNode, int typeOfSelection)
    {
        // A node with no parent is the root and takes typeOfSelection directly. Any other node
        // keeps its own state and has its parent recomputed, which recurses upward through
        // populateNodeForChildSelection until the root is reached.
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)childNode.getParent();
        ConfigTreeNodeInfo child = null;
        
        if (null == parentNode) 
        {
            child=(ConfigTreeNodeInfo) childNode.getUserObject();
            child.setNodeSelectedState(typeOfSelection);
            return;
        }
        updateSelectionForParent(parentNode);
    }
    
    /**
     * Derives the parent's state from its direct children only, scanning them in order and
     * stopping as soon as the result is fixed.
     */
    private static void updateSelectionForParent(DefaultMutableTreeNode parentNode)
    {
        if (null == parentNode)
        {
            return;            
        }

        DefaultMutableTreeNode oChildNode = null;
        ConfigTreeNodeInfo oChildNodeInfo = null;
        boolean isAnyChildSelected = false;
        boolean isPartiallySelected = false;
        boolean isAnyChildDeselected = false;
        
        int iChildCount =  parentNode.getChildCount();
        
        
        for (int i = 0; i < iChildCount; i++) 
        {
            oChildNode = (DefaultMutableTreeNode)parentNode.getChildAt(i);
            oChildNodeInfo = (ConfigTreeNodeInfo)oChildNode.getUserObject();
            
            // Any child in state 1 makes the parent 1 at once and continues upward;
            // isPartiallySelected then stops populateNodeForChildSelection from writing the parent
            // again.
            if (1 == oChildNodeInfo.getNodeSelectedState())
            {
                isPartiallySelected = true;
                
                ((ConfigTreeNodeInfo)parentNode.getUserObject()).setNodeSelectedState(1);
                propogateSelectionToParentNode(parentNode, 1);
                break;    
            }
            
            // isAnyChildSelected records a child in state 0 and isAnyChildDeselected one in state
            // 2; once both are seen the scan stops. Example: children in states 0, 2, 0 set the
            // first flag, then the second, and break at the second child, so the parent becomes 1.
            if (0 == oChildNodeInfo.getNodeSelectedState())
            {
                isAnyChildSelected = true;
                
                if (isAnyChildDeselected) 
                {
                    break;    
                }
                
                continue;
            }
            
            else if (2 == oChildNodeInfo.getNodeSelectedState()) 
            {
                isAnyChildDeselected = true;
                
                if (isAnyChildSelected)
                {
                    break;    
                }
                
                continue;
            }
        }
        
        // A parent with no children, or whose children all hold other values, gets both flags
        // false and keeps its current state.
        populateNodeForChildSelection(parentNode, isAnyChildSelected, isPartiallySelected,
                                      isAnyChildDeselected);
    }
    
    /**
     * Writes the parent's state from the flags and repeats the recomputation one level up: both
     * kinds of child give 1, only state-0 children give 0, only state-2 children give 2.
     */
    private static void populateNodeForChildSelection(DefaultMutableTreeNode oParentNode,
                            boolean isAnyChildSelected, boolean isPartiallySelected, boolean isAnyChildDeselected)
    {
        if (null == oParentNode) 
        {
            return;
        }
        
        //Do not do anything here if some child node is selected partially.This case is handled separately
        if (isPartiallySelected) 
        {
            return;
        }
        else
        {
            ConfigTreeNodeInfo oNodeInfo = (ConfigTreeNodeInfo)oParentNode.getUserObject();
            
            if (isAnyChildSelected && isAnyChildDeselected) 
            {
                oNodeInfo.setNodeSelectedState(1);
                propogateSelectionToParentNode(oParentNode, 1);
            }
            
            else if (isAnyChildSelected && !isAnyChildDeselected) 
            {
                oNodeInfo.setNodeSelectedState(0);
                propogateSelectionToParentNode(oParentNode, 0);
            }
            
            else if (!isAnyChildSelected && isAnyChildDeselected) 
            {
                oNodeInfo.setNodeSelectedState(2);
                propogateSelectionToParentNode(oParentNode, 2);
            }
        }
    }

    /**
     * This method returns a Tree node with given ID.
     * 
     * @param sNodeId String
     * @return DefaultMutableTreeNode
     */
    public DefaultMutableTreeNode getNode(String sNodeId)
    {
        // Only the root's direct children are searched, in order, and the first whose node ID
        // equals sNodeId is returned; deeper nodes are never found, null means no match, and
        // children without a user object are skipped.
        DefaultMutableTreeNode oRootNode = this.getConfigTree()
                .getRootNode();
        DefaultMutableTreeNode oNode = null;
        ConfigTreeNodeInfo oNodeInfo = null;

        // Get child nodes of root node
        @SuppressWarnings("rawtypes")
        Enumeration oChilds = oRootNode.children();

        // Check for sNodeID matching with the child nodes ID
        while (oChilds.hasMoreElements())
        {
            oNode = (DefaultMutableTreeNode) oChilds.nextElement();
            oNodeInfo = (ConfigTreeNodeInfo) oNode.getUserObject();
            
            if (null != oNodeInfo && oNodeInfo.getNodeID().equals(sNodeId)) 
            {                
                return oNode;
            }
        }
        return null;
    }
    
    /**
     * oNode is only checked for null; the event carries the user object of the current selection
     * path, which can differ from oNode.
     */
    public void sendNotificationToTreeListeners(DefaultMutableTreeNode oNode)
    {
        if (null == oNode) 
        {
            return;
        }
        Object oUserObject = getUserObject();
        notifyEvent(new DCDeviceTreeNodeSelectionEventObject(oUserObject));
    }

    /**
     * Reads the selection at the moment of the call, before the listeners run on the event thread.
     */
    private Object getUserObject()
    {
        TreePath oPath = m_oConfigTree.getSelectionPath();
        DefaultMutableTreeNode oSelectedNode = (DefaultMutableTreeNode) oPath.getLastPathComponent();
        return oSelectedNode.getUserObject();
    }
    
    private void notifyEvent(final DCEventObject oEventObject)
    {
        // Delivery is deferred to the event dispatch thread after the current event finishes, so
        // listeners see the state changes made during this click.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                for(DCTreeEventListener oListener : m_oListenerList)
                {
                    oListener.onTreeNodeSelection(oEventObject);
                }
            }
        });
    }

    public void updateTree()
    {
        // treeDidChange re-lays out and repaints the tree; queuing it lets it run after the
        // current mouse event has been fully handled.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                m_oConfigTree.treeDidChange();
            }
        });
    }

    @Override
    public void mouseClicked(MouseEvent oMouseEvent)
    {
        mouseClickedConfigTree(oMouseEvent);
    }
    
    @Override
    public void mousePressed(MouseEvent mouseEvent)
    {
        // Reset at every press so that a flag set during an earlier gesture never affects this
        // one.
        bAlreadyVisited = false;
        
        // A pure right press, matched exactly, notifies listeners with the current selection and
        // skips the rest, leaving the flag false.
        if(InputEvent.BUTTON3_MASK == mouseEvent.getModifiers())
        {
           DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode)m_oConfigTree.getLastSelectedPathComponent();
           sendNotificationToTreeListeners(nodeObject);
           
           
           return;
        }
        
        // Same test as in mouseClickedConfigTree: a single MOUSE_CLICKED event without the left or
        // middle button bit clears the selection.
        if(((0 == (mouseEvent.getModifiers() & InputEvent.BUTTON1_MASK)) && (0 == (mouseEvent.getModifiers() & InputEvent.BUTTON2_MASK)))
                && (MouseEvent.MOUSE_CLICKED == mouseEvent.getID()))
        {
            if(1 == mouseEvent.getClickCount())
            {
                m_oConfigTree.setSelectionPath(null);
                return;
            }
        }
        
        int x = mouseEvent.getX();
        int y = mouseEvent.getY();
        
        // A press on no row gives -1, for which getRowBounds returns null, so the click that
        // follows skips toggling.
        int row = m_oConfigTree.getRowForLocation(x, y);
        Rectangle rec = m_oConfigTree.getRowBounds(row);
        if(null == rec)
        {
            bAlreadyVisited = true;
        }
        
    }
    
    /**
     * Enter, exit and release need no handling here and exist only to complete MouseListener.
     */
    @Override
    public void mouseEntered(MouseEvent mouseEvent)
    {
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent)
    {
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent)
    {
    }
    
}
