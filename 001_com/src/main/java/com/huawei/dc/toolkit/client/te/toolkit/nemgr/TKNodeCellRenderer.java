/*
 * Draws each node of the NE tree as a tri-state check box, a type icon and a text label in one
 * reused panel. Values that are not TKObjectTreeNode, or that have no user object, fall back to
 * the default tree renderer. While painting the focused cell it records the focused node in
 * tkTreeMgr.lastFocusNode, clearing it for NE and board nodes. The check state and the highlight
 * come from the node's TKTreeNodeProp, and the focus highlight consumes its labelFlag.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKTridStateIcon;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TKNodeCellRenderer extends DefaultTreeCellRenderer
{

    /**
     * Supplies the node icons and receives the last focused node.
     */
    private final TKTreeMgr tkTreeMgr;
    
    private JCheckBox checkBox = new JCheckBox();

    private JLabel label = new JLabel();
    
    private JPanel panel = new JPanel();
    
    private JLabel iconLabel = new JLabel();
    
    /**
     * One icon object is shared by every cell; its state is set again on each call before the
     * panel is returned.
     */
    private TKTridStateIcon tkTridStateIcon;
    
    private int selectState;

    public TKNodeCellRenderer(TKTreeMgr tkTreeMgr)
    {
        this.tkTreeMgr = tkTreeMgr;
        
        checkBox.setOpaque(false);
        // 1 is the initial state, and the render call maps any selectState other than 2 or 3 back
        // to 1.
        this.selectState = 1;
        tkTridStateIcon = new TKTridStateIcon(selectState);
        checkBox.setIcon(tkTridStateIcon);
        
        label.setOpaque(false);
        panel.setOpaque(false);

        // Placeholder icon until the first render sets a per-node icon.
        iconLabel.setIcon(TKResourceManager.getIcon("none.gif"));
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel.add(checkBox);
        panel.add(iconLabel);
        panel.add(label);
    }
    
    /**
     * Swing paints the returned component for each row in turn. Because one panel and its children
     * serve all rows, each call must set icon visibility, check state, text and colours again.
     */
    public Component getTreeCellRendererComponent(JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus)
    {
        
        TKObjectTreeNode focusNode = null;
        // Focus bookkeeping runs before the normal rendering. A focused NE or board node clears
        // lastFocusNode, and any other focused node is stored there.
        if (hasFocus)
        {
            if(!(value instanceof TKObjectTreeNode))			    	
                return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
                        hasFocus);
            focusNode = (TKObjectTreeNode)value;
            TKTreeNodeProp focusNodeProp = (TKTreeNodeProp) focusNode.getUserObject();
            // A focused node with a null user object returns early and leaves lastFocusNode
            // unchanged.
            if (null == focusNodeProp)
            	return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
                    hasFocus);
            if (focusNodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_NE
                    || focusNodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD)
            {
            	tkTreeMgr.lastFocusNode = null;
            }
            else
            {
            	tkTreeMgr.lastFocusNode = focusNode;
            }
        }
        
        TKObjectTreeNode node = null;

        if (value instanceof TKObjectTreeNode)
        {
            node = (TKObjectTreeNode) value;

            Object userObject = node.getUserObject();
            if (null == userObject)
            {
                return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
                    hasFocus);
            }

            TKTreeNodeProp np = (TKTreeNodeProp) userObject;
            
            // Root and board nodes show no type icon. All other nodes get one from tkTreeMgr,
            // which is passed the expanded flag.
            if (np.nodeType != TKObjectTreeNode.NODE_TYPE_ROOT && np.nodeType != TKObjectTreeNode.NODE_TYPE_BOARD) 
            {
                iconLabel.setIcon(tkTreeMgr.getNodeIcon(node, expanded));
                iconLabel.setVisible(true);
            }
            else
            {
                iconLabel.setVisible(false);
            }
            
            // For example, selectState 3 gives state 3, 2 gives 2, and 0, 1 or -1 all give 1.
            if(np.selectState == 3)
                tkTridStateIcon.setState(3);
            else if(np.selectState == 2)
                tkTridStateIcon.setState(2);
            else
                tkTridStateIcon.setState(1);
            
            label.setVisible(true);
            label.setText(userObject.toString());
            
            /**
             * 未选中的时候，判断该节点是否这focus的，如果是，进行显示
             */
            if(np.labelFlag && hasFocus)
            {
                // The highlight is shown once and labelFlag is cleared. A later repaint of the
                // same unselected cell then falls into the normal colours below.
                label.setOpaque(true);
                
                label.setForeground(
                        UIManager.getColor("Tree.selectionForeground"));
                label.setBackground(
                        UIManager.getColor("Tree.selectionBackground"));
                np.labelFlag = false;
            }
            else
            {
                // Resets the colours, since the shared label would otherwise keep the previous
                // row's highlight.
                label.setOpaque(false);
                
                label.setForeground(
                        UIManager.getColor("Tree.foreground"));
                label.setBackground(
                        UIManager.getColor("Tree.background"));
            }
            
            // A selected cell is always highlighted, overriding the normal colours set just above,
            // and it also clears labelFlag.
            if (sel)
            {
                label.setOpaque(true);
                
                label.setForeground(
                        UIManager.getColor("Tree.selectionForeground"));
                label.setBackground(
                        UIManager.getColor("Tree.selectionBackground"));
                np.labelFlag = false;
            }

            return panel;
        }
        
        return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
                hasFocus);
    }
}
