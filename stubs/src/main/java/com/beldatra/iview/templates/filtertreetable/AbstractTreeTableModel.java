// Stand-in for outside code that no registry serves: the common part of tree table models:
// the root, the listeners and the events to them.
package com.beldatra.iview.templates.filtertreetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public abstract class AbstractTreeTableModel implements TreeTableModel
{
    protected Object root;

    protected EventListenerList listenerList = new EventListenerList();

    public AbstractTreeTableModel(Object root)
    {
        this.root = root;
    }

    public Object getRoot()
    {
        return root;
    }

    /**
     * @return the number of the root's children
     */
    public int getRowCount()
    {
        return (null == root) ? 0 : getChildCount(root);
    }

    public boolean isLeaf(Object node)
    {
        return getChildCount(node) == 0;
    }

    /**
     * Tree edits go through setValueAt; nothing to do here.
     */
    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    public int getIndexOfChild(Object parent, Object child)
    {
        if (null == parent || null == child)
        {
            return -1;
        }
        for (int i = 0; i < getChildCount(parent); i++)
        {
            if (child.equals(getChild(parent, i)))
            {
                return i;
            }
        }
        return -1;
    }

    public void addTreeModelListener(TreeModelListener listener)
    {
        if (null != listenerList)
        {
            listenerList.add(TreeModelListener.class, listener);
        }
    }

    public void removeTreeModelListener(TreeModelListener listener)
    {
        if (null != listenerList)
        {
            listenerList.remove(TreeModelListener.class, listener);
        }
    }

    /**
     * Tells the listeners that the children at the indices under the path changed.
     */
    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        if (null == listenerList)
        {
            return;
        }
        TreeModelEvent event = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener listener : listenerList.getListeners(TreeModelListener.class))
        {
            listener.treeNodesChanged(event);
        }
    }

    /**
     * Tells the listeners that everything under the path may have changed.
     */
    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
    {
        if (null == listenerList)
        {
            return;
        }
        TreeModelEvent event = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener listener : listenerList.getListeners(TreeModelListener.class))
        {
            listener.treeStructureChanged(event);
        }
    }

    @SuppressWarnings("rawtypes")
    public Class getColumnClass(int column)
    {
        return Object.class;
    }

    /**
     * Only the tree column takes clicks (which go to the tree); other cells are read-only
     * unless a subclass says otherwise.
     */
    public boolean isCellEditable(Object node, int column)
    {
        return getColumnClass(column) == TreeTableModel.class;
    }

    public void setValueAt(Object value, Object node, int column)
    {
    }
}
