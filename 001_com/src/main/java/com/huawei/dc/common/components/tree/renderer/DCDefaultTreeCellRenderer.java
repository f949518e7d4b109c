package com.huawei.dc.common.components.tree.renderer;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * <pre>
 *  This class renders a cell in a DC tree, can be customed from outside by invoking constructor.
 * </pre>
 */
public class DCDefaultTreeCellRenderer implements TreeCellRenderer {

    /** Icon name of closed node */
    private String m_strNodeClosedIcon;

    /** Icon name of opened node */
    private String m_strNodeOpenedIcon;

    /** Icon name of leaf node */
    private String m_strLeafNodeIcon;

    /**
     * The constructor that renders a node in a DCTree use predefined resource images
     * 
     * @param strNodeClosedIcon
     *            Collapsed icon.
     * @param strNodeOpenedIcon
     *            Expanded icon.
     * @param strLeafNodeIcon
     *            Leaf Icon.
     */
    public DCDefaultTreeCellRenderer(String strNodeClosedIcon, String strNodeOpenedIcon, String strLeafNodeIcon) {
        // These are resource names. They are looked up through ResourceManager on every render,
        // not loaded here.
        super();

        this.m_strNodeClosedIcon = strNodeClosedIcon;
        this.m_strNodeOpenedIcon = strNodeOpenedIcon;
        this.m_strLeafNodeIcon = strLeafNodeIcon;
    }

    /**
     * Constructor
     */
    public DCDefaultTreeCellRenderer() {
        // Leaves and expanded nodes share the same default icon.
        this("folderclosed.gif", "folderopen.gif", "folderopen.gif");
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object,
     * boolean, boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(JTree tree, Object aValue, boolean anIsSelected,
            boolean anIsExpanded, boolean leaf, int row, boolean hasFocus) {
        // Only DefaultMutableTreeNode values are drawn; any other value yields null.
        if (!(aValue instanceof DefaultMutableTreeNode)) {
            return null;
        }

        DefaultMutableTreeNode oNode = (DefaultMutableTreeNode)aValue;
        Object oNodeUserObject = oNode.getUserObject();

        // A node without a user object is shown with empty text.
        if (null == oNodeUserObject) {
            oNodeUserObject = "";
        }

        // A new panel is created per call, with the tree background, so no state carries over
        // between cells.
        JPanel oPanel = new JPanel();
        oPanel.setBackground(tree.getBackground());

        // The text is set after the label is built, so an override of createLabelWithIcon or
        // initializeLabelForNode cannot keep its own text. It always becomes the user object's
        // toString().
        JLabel oLabel = initializeLabelForNode(oNodeUserObject, anIsSelected, leaf, anIsExpanded);
        oLabel.setText(oNodeUserObject.toString());

        oPanel.setLayout(new BorderLayout());
        oPanel.add(oLabel, BorderLayout.CENTER);

        return oPanel;
    }

    /**
     * This method is used to initialize the label displayed for the node.
     * @param oUserObject
     *            The associated user object.
     * @param anIsSelected
     *            Is this node selected
     * @param bIsLeaf
     *            Is this node leaf node
     * @param anIsExpanded
     *            Is this node expanded
     * @return Initialized JLabel.
     */
    protected JLabel initializeLabelForNode(Object oUserObject, boolean anIsSelected, boolean bIsLeaf,
            boolean anIsExpanded) {
        // The colors are fixed, blue when selected and black otherwise, whatever the tree's own
        // foreground is.
        JLabel oLabel = createLabelWithIcon(oUserObject, bIsLeaf, anIsExpanded);
        if (anIsSelected) {
            oLabel.setForeground(java.awt.Color.BLUE);
        } else {
            oLabel.setForeground(java.awt.Color.BLACK);
        }

        return oLabel;
    }

    /**
     * Custom this method if required.
     * @param oUserObject
     *            The associated user object.
     * @param bIsLeaf
     *            Is this node leaf node
     * @param anIsExpanded
     *            Is this node expanded
     * @return Create the label and add an icon to it.
     */
    protected JLabel createLabelWithIcon(Object oUserObject, boolean bIsLeaf, boolean anIsExpanded) {
        JLabel oLabel = new JLabel();

        // The leaf check comes first, so a leaf gets the leaf icon even when it is reported as
        // expanded.
        if (bIsLeaf) {
            ImageIcon oLeafNodeImageIcon = ResourceManager.getInstance().getImage(m_strLeafNodeIcon);
            oLabel.setIcon(oLeafNodeImageIcon);
        } else if (anIsExpanded) {
            ImageIcon oExpendedImageIcon = ResourceManager.getInstance().getImage(m_strNodeOpenedIcon);
            oLabel.setIcon(oExpendedImageIcon);
        } else {
            ImageIcon oCollapsedImageIcon = ResourceManager.getInstance().getImage(m_strNodeClosedIcon);
            oLabel.setIcon(oCollapsedImageIcon);
        }

        return oLabel;
    }
}
