/*
 * Serves table cells from a vector of row objects by calling public methods on them through
 * reflection, one getter and one setter name per column. Column names, method names and types come
 * from arrays, given directly or through ITableInfo, all indexed by model column. The header
 * array's length sets the column count, so the other arrays must be at least that long. Besides
 * the standard Swing events, the model keeps its own IDCTableModelListener list, notified after
 * each setValueAt and whenever fireDCTableDataChanged is called.
 */
package com.huawei.dc.common.components.table.model;

import com.huawei.dc.common.components.table.IDCTableModelListener;
import com.huawei.dc.common.util.DCDebugTracer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

@SuppressWarnings("unchecked")
public class DCTableModel extends AbstractTableModel {
    private static final long serialVersionUID = -7182634722580828930L;
    private String[] m_strTableHeader;
    private String[] m_getterMethodNames;
    /**
     * A null array, a short array or a null entry makes that column read-only (see
     * isCellEditable).
     */
    private String[] m_setterMethodNames;
    /**
     * When this is null, getColumnClass falls back to AbstractTableModel's Object.class.
     */
    private Class[] m_cTypes;
    private Vector<IDCTableRowData> m_dataVector;
    private Vector<IDCTableModelListener> m_listenerVec;

    public DCTableModel(String[] columnNames, String[] getterMethodNames, String[] setterMethodNames, Class[] cTypes) {
        m_strTableHeader = columnNames;
        m_getterMethodNames = getterMethodNames;
        m_setterMethodNames = setterMethodNames;
        m_cTypes = cTypes;

        m_dataVector = new Vector<IDCTableRowData>();
        m_listenerVec = new Vector<IDCTableModelListener>();
    }

    /**
     * This constructor leaves the setter and type arrays null, so every column is read-only and
     * typed Object.
     */
    public DCTableModel(String[] columnNames, String[] getterMethodNames) {
        m_strTableHeader = columnNames;
        m_getterMethodNames = getterMethodNames;

        m_dataVector = new Vector<IDCTableRowData>();
        m_listenerVec = new Vector<IDCTableModelListener>();
    }

    public DCTableModel(ITableInfo oTableInfo) {
        m_strTableHeader = oTableInfo.getHeader();
        m_getterMethodNames = oTableInfo.getGetterMethods();
        m_setterMethodNames = oTableInfo.getSetterMethods();
        m_cTypes = oTableInfo.getColumnTypes();

        m_dataVector = new Vector<IDCTableRowData>();
        m_listenerVec = new Vector<IDCTableModelListener>();
    }

    @Override
    public String getColumnName(int column) {
        return m_strTableHeader[column];
    }

    @Override
    public int getColumnCount() {
        return m_strTableHeader.length;
    }

    @Override
    public int getRowCount() {
        return m_dataVector.size();
    }

    @Override
    public Class getColumnClass(int column) {
        if (null == m_cTypes) {
            return super.getColumnClass(column);
        }
        return m_cTypes[column];
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        try {
            IDCTableRowData rowObject = m_dataVector.get(rowIndex);
            if (rowObject != null) {
                // For a DCList column the setter is never called. Instead, the getter fetches the
                // row's DCList and its current choice is changed in place. Such a column still
                // needs a setter name, or isCellEditable reports it as read-only.
                if (m_cTypes[columnIndex] == DCList.class) {
                    Method method = rowObject.getClass().getMethod(m_getterMethodNames[columnIndex], null);
                    if (method != null) {
                        DCList oData = (DCList) method.invoke(rowObject, null);
                        oData.setCurrSelectedObj(aValue);
                    }
                } else {
                    Method method =
                            rowObject.getClass().getMethod(m_setterMethodNames[columnIndex], m_cTypes[columnIndex]);
                    if (method != null) {
                        method.invoke(rowObject, aValue);
                    }
                }
            }
        } catch (SecurityException e) {
            DCDebugTracer.trace(e);
        } catch (NoSuchMethodException e) {
            DCDebugTracer.trace(e);
        } catch (IllegalArgumentException e) {
            DCDebugTracer.trace(e);
        } catch (IllegalAccessException e) {
            DCDebugTracer.trace(e);
        } catch (InvocationTargetException e) {
            DCDebugTracer.trace(e);
        }

        // Only this model's own listeners are told; no Swing TableModelEvent is fired for the
        // edit.
        fireDCTableDataChanged(rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        IDCTableRowData rowObject = m_dataVector.get(rowIndex);
        if (rowObject != null) {
            try {
                // The getter is looked up again on every call; a primitive return value comes back
                // boxed.
                Method method = rowObject.getClass().getMethod(m_getterMethodNames[columnIndex], null);
                if (method == null) {
                    return null;
                }
                return method.invoke(rowObject, null);
            } catch (SecurityException e) {
                DCDebugTracer.trace(e);
                return null;
            } catch (NoSuchMethodException e) {
                DCDebugTracer.trace(e);
                return null;
            } catch (IllegalArgumentException e) {
                DCDebugTracer.trace(e);
                return null;
            } catch (IllegalAccessException e) {
                DCDebugTracer.trace(e);
                return null;
            } catch (InvocationTargetException e) {
                DCDebugTracer.trace(e);
                return null;
            }
        }

        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A column is editable exactly when a setter name exists for it.
        if ((null == m_setterMethodNames) || (m_setterMethodNames.length <= columnIndex)
                || (null == m_setterMethodNames[columnIndex])) {
            return false;
        }

        return true;
    }

    public void setDataVector(Vector<IDCTableRowData> dataVector) {
        // The given vector is used as-is rather than copied, so later changes to it by the caller
        // fire no events; null becomes an empty vector.
        m_dataVector = dataVector != null ? dataVector : new Vector<IDCTableRowData>();

        // This signals a structure change, so a JTable that builds its columns from the model
        // recreates them.
        fireTableStructureChanged();
    }

    public Vector<IDCTableRowData> getDataVector() {
        return m_dataVector;
    }

    public void addRow(IDCTableRowData rowData) {
        m_dataVector.add(rowData);

        int insertRow = m_dataVector.size() - 1;
        fireTableRowsInserted(insertRow, insertRow);
    }

    public void removeRow(IDCTableRowData rowData) {
        int index = 0;
        // Only the first row that isSame matches is removed. The break is needed because iterating
        // further after remove would throw ConcurrentModificationException.
        for (IDCTableRowData oRowData : m_dataVector) {
            if (oRowData.isSame(rowData)) {
                m_dataVector.remove(oRowData);
                fireTableRowsDeleted(index, index);

                break;
            }

            index++;
        }
    }

    public void removeAllRow() {
        int iRowCount = getRowCount();
        // An empty table fires nothing. Otherwise the event covers rows 0 to count-1; for example,
        // 3 rows give 0 to 2.
        if (0 < iRowCount) {
            m_dataVector.removeAllElements();
            fireTableRowsDeleted(0, iRowCount - 1);
        }
    }

    public IDCTableRowData getRowData(int rowIndex) {
        return m_dataVector.get(rowIndex);
    }

    public String[] getGetterMethodNames() {
        return m_getterMethodNames;
    }

    public String[] getSetterMethodNames() {
        return m_setterMethodNames;
    }

    public void addDCTableModelListener(IDCTableModelListener oListener) {
        m_listenerVec.add(oListener);
    }

    public void fireDCTableDataChanged(int rowIndex, int columnIndex) {
        // The event covers one cell: a single row and a single column.
        TableModelEvent oEvent = new TableModelEvent(this, rowIndex, rowIndex, columnIndex);
        for (IDCTableModelListener listener : m_listenerVec) {
            listener.tableDataChanged(oEvent);
        }
    }

    /**
     * One event is sent per column, each spanning rows 0 to size; for example, 3 columns and 5
     * rows give three events, each covering rows 0 to 5.
     */
    public void fireDCTableDataChanged() {
        for (int i = 0; i < m_strTableHeader.length; i++) {
            TableModelEvent oEvent = new TableModelEvent(this, 0, m_dataVector.size(), i);
            for (IDCTableModelListener listener : m_listenerVec) {
                listener.tableDataChanged(oEvent);
            }
        }
    }
}
