/*
 * Holds one tree-table row: its cell values in a Vector indexed by column, a parent link, an
 * ordered child list, and display flags for expanded/collapsed state, branch/leaf type, icon and
 * visibility. insertChild points the child's parent at this row before adding it, while
 * removeChild leaves the child's parent link as it was. Hashing and equality are built from the
 * parent's identity hash, the children and the values, so a row's hash changes whenever it is
 * re-parented, edited or given children.
 */
package com.huawei.dc.toolkit.client.base.util.treetable;

import java.util.Vector;

public class TKDefaultTreeRow implements TKTreeRowEntry {
    private boolean mixColumns = false;
    //是否显示图标
    private boolean paintIcon = true;
    private boolean isVisible = true;
    private TKTreeRowEntry parent = null;
    /**
     * Child order is the order rows appear when the model expands this row.
     */
    private Vector children = new Vector();
    private int childCount = 0;
    private Vector datas = new Vector();
    //树形行的状态；展开/折叠
    private int rowState = TKTreeRowEntry.ROW_COLLAPSE;
    //树形行的类型，树枝/树节点
    private int rowType = TKTreeRowEntry.TYPE_OF_BRANCH;
    private boolean allowsChildren = true;

    public TKDefaultTreeRow(Object[] datas) {
        this.datas = convertToVector(datas);
    }

    public TKDefaultTreeRow(Vector datas) {
        this.datas = datas;
    }

    public TKDefaultTreeRow() {
        datas = new Vector();
    }

    public void setRowState(int _rowState) {
        rowState = _rowState;
    }

    public int getRowState() {
        return rowState;
    }

    public void setDatas(Vector ds) {
        datas = ds;
    }

    public Vector getValues() {
        return datas;
    }

    /**
     * Grows the value list with nulls to reach idx: size 2 and idx 4 gives setSize(5), leaving
     * slots 2 and 3 null.
     */
    public void setValueAt(int idx, Object _vlu) {
        if (idx >= datas.size()) {
            datas.setSize(idx + 1);
        }
        datas.set(idx, _vlu);
    }

    public Object getValueAt(int idx) {
        // A column past the stored values reads as null rather than failing.
        if (idx >= datas.size()) {
            return null;
        }
        return datas.get(idx);
    }

    public TKTreeRowEntry getParent() {
        return parent;
    }

    public void setParent(TKTreeRowEntry newParent) {
        parent = newParent;
    }

    public void insertChild(TKTreeRowEntry newChild) {
        newChild.setParent(this);

        // contains goes through equals, which compares hashes. A distinct row with the same values
        // and no children, added after a sibling like it, hashes the same and is not added, though
        // its parent has already been set.
        if (!children.contains(newChild)) {
            children.add(newChild);
            childCount = childCount + 1;
        }
    }

    /**
     * The removed child keeps this row as its parent.
     */
    public void removeChild(TKTreeRowEntry newChild) {
        if (children.contains(newChild)) {
            children.remove(newChild);
            childCount = childCount - 1;
        }
    }

    public int getChildCount() {
        // The count comes from the list size, not from childCount.
        if (children == null) {
            return 0;
        } else {
            return children.size();
        }
    }

    public Vector children() {
        if (children == null) {
            return null;
        } else {
            return children;
        }
    }

    public int getRowType() {
        return rowType;
    }

    /**
     * Always 0 for this row class.
     */
    public int getObjectType() {
        return 0;
    }

    public void setRowType(int type) {
        rowType = type;
    }

    public boolean getAllowsChildren() {
        return allowsChildren;
    }

    public void setAllowsChildren(boolean allows) {
        allowsChildren = allows;
    }

    protected static Vector convertToVector(Object[] anArray) {
        // A null array yields a null Vector, not an empty one.
        if (anArray == null) {
            return null;
        }
        Vector v = new Vector(anArray.length);
        for (int i = 0; i < anArray.length; ++i) {
            v.addElement(anArray[i]);
        }
        return v;
    }

    /**
     * Orders by the other row's hash against this one's; anything that is not a row sorts first.
     */
    public int compareTo(Object o) {
        if (!(o instanceof TKTreeRowEntry)) {
            return -1;
        }
        TKTreeRowEntry obj = (TKTreeRowEntry) o;
        // Other's hash is compared against this one's, so rows order by descending hash.
        return Integer.compare(obj.hashCode(), this.hashCode());
    }

    //返回节点的hashCode，hashCode值与父节点有关
    public int hashCode() {
        // Each child's hash uses this row's identity hash rather than hashCode, so the call does
        // not recurse back up the tree. Example: no parent, no children and no values give the
        // string "HashCode011", because an empty Vector hashes to 1.
        String hashCode = "HashCode" + (parent == null ? 0 : System.identityHashCode(parent))
                + children.hashCode() + datas.hashCode();
        return hashCode.hashCode();
    }

    public boolean equals(Object o) {
        if (!(o instanceof TKDefaultTreeRow)) {
            return false;//如果不是树节点对象，则返回false
        }
        TKDefaultTreeRow obj = (TKDefaultTreeRow) o;
        // Two rows are equal exactly when their hashes match, so different rows with the same
        // parent, children and values are equal.
        return obj.hashCode() == this.hashCode();
    }

    public void setVisible(boolean isVis) {
        isVisible = isVis;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean mixColumns() {
        return mixColumns;
    }

    public void mixColumns(boolean b) {
        mixColumns = b;
    }

    /**
     * Always 0 for this row class.
     */
    public int minMixColumn() {
        return 0;
    }

    public void paintIcon(boolean b) {
        paintIcon = b;
    }

    public boolean paintIcon() {
        return paintIcon;
    }
}
