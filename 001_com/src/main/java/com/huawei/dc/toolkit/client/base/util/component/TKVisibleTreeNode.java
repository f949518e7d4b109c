package com.huawei.dc.toolkit.client.base.util.component;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Tree node whose invisible children are hidden from the tree model.
 */
public class TKVisibleTreeNode extends DefaultMutableTreeNode {
    private boolean isVisible = true;

    public TKVisibleTreeNode() {
        this("");
    }

    public TKVisibleTreeNode(Object userObject) {
        super(userObject);
    }

    public TKVisibleTreeNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    public Vector getVisibleChildren() {
        return filterChildren();
    }

    public void setVisible(boolean b) {
        isVisible = b;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * All child queries go through filterChildren. Indexes seen by a tree model therefore count
     * visible children only, while hidden nodes stay in children.
     */
    public int getChildCount() {
        Vector v = filterChildren();

        if (v == null) {
            return 0;
        }

        return v.size();
    }

    public TreeNode getChildAt(int index) {
        Vector v = filterChildren();

        if (v == null) {
            throw new ArrayIndexOutOfBoundsException("node has no children");
        }
        TKVisibleTreeNode result = null;

        // An index at or past the visible count returns null rather than throwing. A negative
        // index throws from elementAt.
        if (v.size() > index) {
            result = (TKVisibleTreeNode) v.elementAt(index);
        }

        return result;
    }

    public int getIndex(TreeNode aChild) {
        if (aChild == null) {
            throw new IllegalArgumentException("argument is null");
        }
        Vector v = filterChildren();

        if (v == null) {
            throw new ArrayIndexOutOfBoundsException("node has no children filter");
        }

        return v.indexOf(aChild);
    }

    /**
     * Builds a new Vector on every call, so removing from the result never touches children. Every
     * child must be a TKVisibleTreeNode, or the cast throws ClassCastException.
     */
    public Vector filterChildren() {
        Vector vec = new Vector();

        if (children != null) {
            vec.addAll(children);

            for (Iterator iter = vec.iterator(); iter.hasNext();) {
                TKVisibleTreeNode item = (TKVisibleTreeNode) iter.next();

                if (!item.isVisible()) {
                    iter.remove();
                }
            }
        }

        return vec;
    }

    /**
     * Removes the child at the specified index of the visible children
     * and sets that node's parent to null.
     *
     * @param childIndex the index of the child to remove
     */
    public void remove(int childIndex) {
        // childIndex counts visible children only. It is mapped to the node, which is then removed
        // from children by identity. A negative index is ignored, and an index past the visible
        // count throws.
        Vector v = filterChildren();

        if (v == null) {
            throw new ArrayIndexOutOfBoundsException("node has no children");
        } else if (childIndex < 0) {
            return;
        }
        TKVisibleTreeNode child = (TKVisibleTreeNode) v.elementAt(childIndex);

        this.children.removeElement(child);
        v.removeElementAt(childIndex);
        child.setParent(null);
    }

    /**
     * Removes all children from this node, giving each a null parent.
     */
    public void removeAllChildren() {
        int size = 0;

        if (children == null) {
            return;
        }
        size = children.size();

        // Walks backward so each removal does not shift the indexes still to visit. Hidden
        // children are removed too.
        for (int i = size - 1; i >= 0; i--) {
            MutableTreeNode node = (MutableTreeNode) children.elementAt(i);
            children.removeElementAt(i);
            node.setParent(null);
        }
    }

    /**
     * Removes from children directly, whether the node is visible or not. The removed node's
     * parent is set to null.
     */
    public void remove(MutableTreeNode aChild) {
        if (aChild == null) {
            throw new IllegalArgumentException("argument is null");
        }

        if (children.remove(aChild)) {
            aChild.setParent(null);
        }
    }
}
