package com.huawei.dc.common.components.treetable.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.beldatra.iview.templates.filtertreetable.AbstractTreeTableModel;

import java.lang.reflect.Method;

/**
 * Abstract model for the tree table
 */

public abstract class AbstractSortTreeTableModel extends AbstractTreeTableModel {

    /** column names */
    private String[] m_columnNames;

    /** getter methods of each column */
    private String[] m_getterMethodNames;

    /** setter methods of each editable column */
    private String[] m_setterMethodNames;

    /** Column type */
    private Class[] m_columnTypes;

    /** root node */
    protected TreeTableNode m_oRoot;

    /** comparator for sorting */
    private ISortTableComparator m_oComparator;

    /**
     * Constructor.
     *
     * @param columnNames
     *            The names to be displayed
     */
    public AbstractSortTreeTableModel(String[] columnNames) {
        // Without getter, setter or type arrays, every cell reads as null, no column is editable,
        // and every column class is Object.
        this(columnNames, null, null, null);
    }

    /**
     * Constructor.
     *
     * @param columnNames
     *            The names to be displayed
     * @param getterMethodNames
     *            The getter method names
     * @param setterMethodNames
     *            The setter method names
     * @param cTypes
     *            The column types,used for column widget
     */
    public AbstractSortTreeTableModel(String[] columnNames, String[] getterMethodNames, String[] setterMethodNames,
            Class[] cTypes) {
        // Starts from a new, empty root node.
        this(new TreeTableNode(), columnNames, getterMethodNames, setterMethodNames, cTypes);
    }

    /**
     * Constructor.
     *
     * @param oTableInfo
     *            The table information
     */
    public AbstractSortTreeTableModel(ITableInfo oTableInfo) {
        this(oTableInfo.getHeader(), oTableInfo.getGetterMethods(), oTableInfo.getSetterMethods(),
                oTableInfo.getColumnTypes());
    }

    /**
     * Constructor.
     *
     * @param oRootNode
     *            Root node
     * @param columnNames
     *            The names to be displayed
     * @param getterMethodNames
     *            The getter method names
     * @param setterMethodNames
     *            The setter method names
     * @param cTypes
     *            The column types,used for column widget
     */
    public AbstractSortTreeTableModel(TreeTableNode oRootNode, String[] columnNames, String[] getterMethodNames,
            String[] setterMethodNames, Class[] cTypes) {
        // The root is read back from the superclass field, so m_oRoot is the same node the
        // superclass holds.
        super(oRootNode);
        m_columnNames = columnNames;
        m_getterMethodNames = getterMethodNames;
        m_setterMethodNames = setterMethodNames;
        m_columnTypes = cTypes;
        m_oRoot = (TreeTableNode)root;
        m_oComparator = new DefaultTreeTableComparator(this);
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     * An index at or past the column count gives an empty name.
     */
    public String getColumnName(int iColumn) {
        if (iColumn < m_columnNames.length) {
            return m_columnNames[iColumn];
        }
        return "";
    }

    /**
     * Reads the column value from the node's user object through the column's getter method.
     */
    public Object getValueAt(Object oNode, int iColumn) {
        // The getter is looked up by name as a public, no-argument method. Any failure, such as a
        // missing method, an index past the getter array, or an exception in the getter, is traced
        // and read as null.
        if (oNode instanceof TreeTableNode) {
            Object oUserObj = ((TreeTableNode)oNode).getUserObject();
            if (null != oUserObj) {
                try {
                    Method oMethod = oUserObj.getClass().getMethod(m_getterMethodNames[iColumn]);
                    if (null == oMethod) {
                        return null;
                    }
                    return oMethod.invoke(oUserObj);
                } catch (Exception e) {
                    DCDebugTracer.trace(e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Writes the value to the node's user object through the column's setter method.
     */
    public void setValueAt(Object oValue, Object oNode, int iColumn) {

        // Public methods are scanned from last to first, and the first one-argument method with
        // the setter name wins. Class.getMethods has no defined order, so with overloads the
        // choice is not fixed.
        boolean isFound = false;
        try {
            Object oUserObj = ((TreeTableNode)oNode).getUserObject();
            if (null != oUserObj) {
                Method[] oMethods = oUserObj.getClass().getMethods();
                for (int iMethodIndex = oMethods.length - 1; iMethodIndex >= 0; iMethodIndex--) {
                    Method oMethod = oMethods[iMethodIndex];
                    // find the setter method
                    if (oMethod.getName().equals(m_setterMethodNames[iColumn]) && (null != oMethod.getParameterTypes())
                            && (1 == oMethod.getParameterTypes().length)) {
                        // check the parameter type
                        // the same type or other type that implement
                        // interface Object
                        Class oPara = oMethod.getParameterTypes()[0];
                        // A value that is not an instance of a non-primitive parameter type is passed
                        // as null; the setter is not skipped.
                        if (!oPara.isPrimitive() && !oPara.isInstance(oValue)) {
                            oValue = null;
                        }

                        oMethod.invoke(oUserObj, oValue);
                        isFound = true;
                        break;
                    }
                }
            }

            if (isFound) {

                // The change event names the node by its parent's path and index. With no parent,
                // the path is empty.
                TreeTableNode oParent = (TreeTableNode)((TreeTableNode)oNode).getParent();

                if (null == oParent) {
                    DCDebugTracer.trace("AbstractSortTreeTableModel#setValueAt,oParent is null:" + oNode.toString());
                }

                fireTreeNodesChanged(this, getPathToRoot(oParent, 0), new int[] {getIndexOfChild(oParent, oNode) },
                        new Object[] {oNode });

            }

        } catch (Exception th) {
            DCDebugTracer.trace(th);
        }
    }

    /**
     * get the path to root node.
     * @param oNode
     *            The node used as leaf node to get the all the nodes in the path.
     * @param iDepth
     *            The depth of the node specified by oNode.
     * @return The array representing the path to root
     */
    private TreeTableNode[] getPathToRoot(TreeTableNode oNode, int iDepth) {
        // Each recursive step adds one to the depth, and the array is sized once the root is
        // reached. Each node then sits at length minus its depth. For root R, child A and
        // grandchild B: depths are 1, 2 and 3, the length is 3, and the result is [R, A, B]. If a
        // null parent is reached before m_oRoot, the array is sized by the depth so far.
        TreeTableNode[] oNodesInPath = {};

        if (null == oNode) {
            if (0 == iDepth) {
                return oNodesInPath;
            }
            oNodesInPath = new TreeTableNode[iDepth];
        } else {
            iDepth++;
            if (oNode == m_oRoot) {
                oNodesInPath = new TreeTableNode[iDepth];
            } else {
                oNodesInPath = getPathToRoot((TreeTableNode)oNode.getParent(), iDepth);
            }
            oNodesInPath[oNodesInPath.length - iDepth] = oNode;
        }

        return oNodesInPath;
    }

    /**
     * A column is editable only when a non-null setter name exists at its index.
     */
    public boolean isCellEditable(Object node, int iColumn) {
        if (null != m_setterMethodNames && iColumn < m_setterMethodNames.length
                && null != m_setterMethodNames[iColumn]) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
     */
    public Object getChild(Object oNode, int index) {
        // An index past the child count gives null.
        if (oNode instanceof TreeTableNode) {
            int iChildCount = ((TreeTableNode)oNode).getChildCount();
            if (index < iChildCount) {
                Object obj = ((TreeTableNode)oNode).getChildAt(index);

                return obj;
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
     */
    public int getChildCount(Object oNode) {
        if (oNode instanceof TreeTableNode) {
            return ((TreeTableNode)oNode).getChildCount();
        }
        return 0;
    }

    /**
     * Falls back to Object.class when no types are given or the index is past the end.
     */
    public Class getColumnClass(int iColumn) {
        if (null != m_columnTypes && iColumn < m_columnTypes.length) {
            return m_columnTypes[iColumn];
        }
        return Object.class;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.tree.TreeModel#getRoot()
     */
    public TreeTableNode getRoot() {
        return m_oRoot;
    }

    /**
     * Every column is reported as sortable.
     */
    public boolean isColumnSortable(int iColumn) {
        return true;
    }

    /**
     *
     * Set the column sorted.
     *
     * @param iColumn
     *            The column index of the model
     * @param isAscending
     *            ascending or not
     */
    public void setColumnSorted(int iColumn, boolean isAscending) {
        // +1 sorts ascending, -1 descending.
        int iDirection = (isAscending) ? 1 : -1;

        // the model column index is converted to the current column index before setting
        iColumn = DeviceTableUtil.convertModelColumnIndexToCurIndex(m_columnNames, iColumn);

        // Direction and column must be set before sorting. The whole tree is sorted from the root,
        // then one structure-changed event on the root makes views rebuild.
        m_oComparator.setDirection(iDirection);
        m_oComparator.setSortColumn(iColumn);
        m_oRoot.sortNode(m_oComparator);
        fireTreeStructureChanged(this, new Object[] {getRoot()}, null, null);
    }

    /**
     * The method used to set the comparator.
     * @param oComparator
     *          represents the comparator.
     */
    public void setComparator(ISortTableComparator oComparator) {
        // clearUp clears a DefaultTreeTableComparator and drops any other comparator set here.
        m_oComparator = oComparator;
    }

    /**
     * clear up the resouce used by this class before remove from ui frame:
     * removes the children of the root, clears the comparator, the listeners and the column data.
     */
    public void clearUp() {
        DCDebugTracer.trace("AbstractSortTreeTableModel clearUp begin");

        // After clearUp, getRoot returns null and the column arrays are null, so the model cannot
        // be used again.
        if (null != m_oRoot) {
            m_oRoot.removeAllChildren();
            m_oRoot = null;
        }
        if (null != m_oComparator) {
            if (m_oComparator instanceof DefaultTreeTableComparator) {
                ((DefaultTreeTableComparator)m_oComparator).clearUp();
            }
            m_oComparator = null;
        }
        // With the listener list gone, no further events can be delivered.
        listenerList = null;
        m_columnNames = null;
        m_getterMethodNames = null;
        m_setterMethodNames = null;
        m_columnTypes = null;
        DCDebugTracer.trace("AbstractSortTreeTableModel clearUp end ...");
    }
}
