/*
 * Draws tree cells. A node whose user object is ISelectableNodeInfo is shown as a checkbox with
 * its isSelected state and text on the tree's background. Any other DefaultMutableTreeNode is
 * drawn by the parent renderer with folder icons.
 */
package com.huawei.dc.common.components.tree.renderer;

import com.huawei.dc.common.components.treetable.model.ISelectableNodeInfo;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

public class DCSelectableTreeRenderer extends DCDefaultTreeCellRenderer {

    /**
     * Tree whose background colours the checkbox; the oTree argument is only passed on to the
     * parent renderer.
     */
    private JTree m_oTree;

    public DCSelectableTreeRenderer(JTree oTree) {
        super();

        this.m_oTree = oTree;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean,
     * boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(JTree oTree, Object oValue, boolean anIsSelected,
            boolean anIsExpanded, boolean leaf, int row, boolean hasFocus) {

        // A null value or one that is not a DefaultMutableTreeNode gets an empty panel instead of
        // the parent's null.
        if (null == oValue || !(oValue instanceof DefaultMutableTreeNode)) {
            return new JPanel();
        }

        DefaultMutableTreeNode oNode = (DefaultMutableTreeNode)oValue;

        if (oNode.getUserObject() instanceof ISelectableNodeInfo) {
            return getRendererComponentForSelectableNode(oNode);
        }

        // fall back to the default renderer for non-selectable nodes
        return super.getTreeCellRendererComponent(oTree, oValue, anIsSelected, anIsExpanded, leaf, row, hasFocus);
    }

    private Component getRendererComponentForSelectableNode(DefaultMutableTreeNode oNode) {
        ISelectableNodeInfo oNodeInfo = (ISelectableNodeInfo)oNode.getUserObject();

        // A new checkbox is made on each call; as a renderer component it only paints, so its
        // checked state is for display.
        JCheckBox oChkBox = new JCheckBox();

        oChkBox.setSelected(oNodeInfo.isSelected());
        oChkBox.setBackground(m_oTree.getBackground());
        oChkBox.setHorizontalAlignment(SwingConstants.LEFT);
        oChkBox.setText(oNodeInfo.toString());

        JPanel oPanel = new JPanel(new GridLayout());
        oPanel.add(oChkBox);

        return oPanel;
    }
}
