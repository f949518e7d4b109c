/*
 * Sets the contract for a tree-table row: links to a parent and ordered children, cell values
 * addressed by column index, and integer state and type codes. The models store and look up rows
 * only through this interface.
 */
package com.huawei.dc.toolkit.client.base.util.treetable;

import java.util.Vector;

public interface TKTreeRowEntry extends Comparable {
    /**
     * The state codes 1 and 2 and the type codes 8 and 16 are separate bits, so the model tests
     * state with a bitwise AND.
     */
    int ROW_EXPANDED = 1;
    int ROW_COLLAPSE = 2;
    int TYPE_OF_BRANCH = 8;
    int TYPE_OF_LEAF = 16;

    public TKTreeRowEntry getParent();

    public void setParent(TKTreeRowEntry node);

    public void insertChild(TKTreeRowEntry node);

    public void removeChild(TKTreeRowEntry node);

    public int getChildCount();

    public Vector children();

    public Object getValueAt(int idx);

    public void setValueAt(int idx, Object value);

    public Vector getValues();

    public int getRowState();

    public void setRowState(int _state);

    public int getRowType();

    public void setRowType(int rt);

    public boolean getAllowsChildren();

    public void setAllowsChildren(boolean b);

    public boolean mixColumns();

    public int minMixColumn();

    public boolean paintIcon();
}
