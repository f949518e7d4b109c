/*
 * Supplies the arrays that DCTableModel's ITableInfo constructor copies; that constructor does not
 * read the sort methods or the sortable flags.
 */
package com.huawei.dc.common.components.table.model;

@SuppressWarnings("unchecked")
public interface ITableInfo {
    String[] getHeader();

    String[] getGetterMethods();

    String[] getSetterMethods();

    Class[] getColumnTypes();

    String[] getSortMethods();

    boolean[] isSortable();
}
