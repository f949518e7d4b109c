/*
 * Edits tree cells as checkboxes bound to ISelectableNodeInfo user objects and keeps their checked
 * states consistent along the tree. getTreeCellEditorComponent loads one shared checkbox from the
 * node and places it in a new panel. A mouse release on that checkbox goes to updateNodeSelection,
 * which toggles the node under the pointer, gives all its descendants the new state, walks up
 * through the ancestors, and then ends the edit.
 */
package com.huawei.dc.common.components.tree.editor;

import com.huawei.dc.common.components.treetable.model.ISelectableNodeInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/** 
 * <pre>
 *  define TreeCellEditor interface for tree to display check box.
 * </pre>
 */
public class DCSelectableTreeEditor extends AbstractCellEditor implements TreeCellEditor {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * Tree used to find rows, paths, the selection and the background colour; mouse points are
     * converted into its coordinates.
     */
    private JTree m_oTree;

    /**
     * One checkbox serves every edit, and its listener is added once in the constructor, so each
     * edit only reloads its state and text.
     */
    private JCheckBox m_oNodeCheckBox = new JCheckBox();

    public DCSelectableTreeEditor(JTree oTree) {
        super();
        m_oTree = oTree;

        m_oNodeCheckBox.addMouseListener(generateMouseAdapter());
    }

    /**
     * Only mouseReleased acts; the other handlers are empty, so each press-release pair toggles
     * once.
     */
    private MouseAdapter generateMouseAdapter() {
        return new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent oMouseEvent) {

            }

            @Override
            public void mouseClicked(MouseEvent oMouseEvent) {

            }

            @Override
            public void mouseReleased(MouseEvent oMouseEvent) {
                updateNodeSelection(oMouseEvent);

            }

            @Override
            public void mouseEntered(MouseEvent oMouseEvent) {

            }

            @Override
            public void mouseExited(MouseEvent oMouseEvent) {

            }

        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.tree.TreeCellEditor#getTreeCellEditorComponent(javax.swing.JTree, java.lang.Object, boolean,
     * boolean, boolean, int)
     */
    public Component getTreeCellEditorComponent(JTree oTree, Object oVal, boolean bIsSelected, boolean bIsExpanded,
            boolean bIsLeaf, int iRow) {

        // The node is found by row through m_oTree, so oVal is never read.
        TreePath oTreePath = m_oTree.getPathForRow(iRow);
        DefaultMutableTreeNode oNode = (DefaultMutableTreeNode)oTreePath.getLastPathComponent();

        if (null != oNode && (oNode.getUserObject() instanceof ISelectableNodeInfo)) {
            ISelectableNodeInfo oNodeInfo = ((ISelectableNodeInfo)oNode.getUserObject());

            m_oNodeCheckBox.setSelected(oNodeInfo.isSelected());
            m_oNodeCheckBox.setBackground(m_oTree.getBackground());
            m_oNodeCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
            m_oNodeCheckBox.setText(oNodeInfo.toString());

            JPanel oPanel = new JPanel(new GridLayout());
            oPanel.add(m_oNodeCheckBox);

            Border oBorder = BorderFactory.createMatteBorder(0, 0, 0, 0, Color.gray);
            oPanel.setBorder(oBorder);

            // Both branches use the tree's background; only the foreground differs, blue for a
            // selected row.
            if (bIsSelected) {
                oPanel.setBackground(oTree.getBackground());
                oPanel.setForeground(Color.blue);
            } else {
                oPanel.setBackground(oTree.getBackground());
                oPanel.setForeground(oTree.getForeground());
            }

            return oPanel;
        }

        return new JLabel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue() {

        // Returns the user object of the tree's current selection, or an empty string when nothing
        // is selected or that node is not selectable.
        TreePath oTreePath = m_oTree.getSelectionPath();

        if (null == oTreePath) {
            return "";
        }

        DefaultMutableTreeNode oNode = (DefaultMutableTreeNode)oTreePath.getLastPathComponent();

        if (null != oNode && (oNode.getUserObject() instanceof ISelectableNodeInfo)) {
            return oNode.getUserObject();
        }
        return "";
    }

    /**
     * Starts at the toggled node itself and recurses through getParent until a null parent or a
     * non-selectable user object is reached. Checking a node checks every ancestor. Unchecking
     * clears an ancestor only when none of its direct children is checked: if P has children C and
     * D, both checked, unchecking C leaves P checked because D still is, and the walk continues
     * upward without changing anything.
     */
    private void propogateSelectionToParentNode(DefaultMutableTreeNode oNode, boolean bFlag) {
        if (null != oNode && (oNode.getUserObject() instanceof ISelectableNodeInfo)) {
            // select when checking; unselect only if no child remains selected
            if (bFlag || !isAnyChildSelectedForNode(oNode)) {
                ((ISelectableNodeInfo)oNode.getUserObject()).setSelected(bFlag);
            }

            propogateSelectionToParentNode((DefaultMutableTreeNode)oNode.getParent(), bFlag);
        }
    }

    /**
     * Only direct children are checked, not deeper descendants; a child with a null user object
     * counts as unchecked.
     */
    private boolean isAnyChildSelectedForNode(DefaultMutableTreeNode oNode) {
        int iChildCount = oNode.getChildCount();

        DefaultMutableTreeNode oChildNode = null;

        for (int i = 0; i < iChildCount; i++) {
            oChildNode = (DefaultMutableTreeNode)oNode.getChildAt(i);

            ISelectableNodeInfo oNodeInfo = (ISelectableNodeInfo)oChildNode.getUserObject();
            if (null != oNodeInfo && oNodeInfo.isSelected()) {
                return true;
            }
        }

        return false;
    }

    private void propogateSelectionToChildren(DefaultMutableTreeNode oNode, boolean bFlag) {
        // get the node and all its descendants
        Enumeration oChildEnum = oNode.breadthFirstEnumeration();
        DefaultMutableTreeNode oChildNode = null;

        // set all selectable nodes to the given state
        while (oChildEnum.hasMoreElements()) {
            oChildNode = (DefaultMutableTreeNode)oChildEnum.nextElement();

            // Non-selectable nodes are skipped, but their descendants are still visited because
            // the enumeration covers the whole subtree.
            if (oChildNode.getUserObject() instanceof ISelectableNodeInfo) {
                ((ISelectableNodeInfo)oChildNode.getUserObject()).setSelected(bFlag);
            }
        }

    }

    /**
     * Acts on the row of the tree under the mouse point.
     */
    private void updateNodeSelection(MouseEvent oMouseEvent) {
        // The event arrives in the checkbox's coordinates; after conversion, getRowForLocation
        // returns -1 for a point off every row, which gives a null path.
        Point oPoint = SwingUtilities.convertPoint(oMouseEvent.getComponent(), oMouseEvent.getPoint(), m_oTree);
        int iRow = m_oTree.getRowForLocation(oPoint.x, oPoint.y);

        TreePath oTreePath = m_oTree.getPathForRow(iRow);
        if (null == oTreePath) {
            return;
        }

        DefaultMutableTreeNode oNode = (DefaultMutableTreeNode)oTreePath.getLastPathComponent();

        if (null != oNode && (oNode.getUserObject() instanceof ISelectableNodeInfo)) {
            ISelectableNodeInfo oNodeInfo = ((ISelectableNodeInfo)oNode.getUserObject());

            boolean bFlag = oNodeInfo.isSelected();

            oNodeInfo.setSelected(!bFlag);

            // The whole subtree takes the new state, so unchecking a node also clears everything
            // below it.
            propogateSelectionToChildren(oNode, !bFlag);
            propogateSelectionToParentNode(oNode, !bFlag);

            // Notifies the editor's listeners that editing has stopped; the Swing tree UI then
            // reads getCellEditorValue.
            fireEditingStopped();
        }

    }

}
