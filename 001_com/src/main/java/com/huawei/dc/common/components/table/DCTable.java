/*
 * Provides a JTable for a DCTableModel that picks cell renderers and an editor by column class and
 * gives each Boolean column a check-box header renderer. The constructor order matters: the header
 * renderers are registered as model listeners first, and only then does the model fire its own
 * change events, so each header receives an initial event. Clicks on the header are mapped to a
 * column and passed to that column's header renderer when it implements ITableNotifyMouseEvent.
 */
package com.huawei.dc.common.components.table;

import com.huawei.dc.common.components.table.editor.DCTableComboBoxCellEditor;
import com.huawei.dc.common.components.table.model.DCList;
import com.huawei.dc.common.components.table.model.DCTableModel;
import com.huawei.dc.common.components.table.renderer.DCBooleanRenderer;
import com.huawei.dc.common.components.table.renderer.DCTableCheckBoxHeader;
import com.huawei.dc.common.components.table.renderer.DCTableComboBoxCellRenderer;
import com.huawei.dc.devicemanagement.deviceoperation.util.TableProgressCellRenderer;
import com.huawei.dc.deviceoperation.util.OperationStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class DCTable extends JTable {
    private static final long serialVersionUID = -9102187318268832751L;

    public DCTable(DCTableModel oTableModel) {
        super(oTableModel);

        initTableCellRenderer(oTableModel);
        initTableHeaderRenderer(oTableModel);

        // With reordering off, view and model column indices stay equal, so the view index passed
        // to doClick matches the model index each check-box header was built with.
        getTableHeader().setReorderingAllowed(false);

        // This runs after the header renderers were added as model listeners; fired earlier, it
        // would reach none of them.
        oTableModel.fireDCTableDataChanged();
    }

    private void initTableCellRenderer(DCTableModel oTableModel) {
        setDefaultRenderer(DCList.class, new DCTableComboBoxCellRenderer());
        setDefaultEditor(DCList.class, new DCTableComboBoxCellEditor(new JComboBox<Object>()));
        setDefaultRenderer(Boolean.class, new DCBooleanRenderer());
        setDefaultRenderer(OperationStatus.class, new TableProgressCellRenderer());

    }

    private void initTableHeaderRenderer(DCTableModel oTableModel) {
        for (int i = 0; i < oTableModel.getColumnCount(); i++) {
            // At construction no column has moved yet, so this view-index lookup gives the class
            // of model column i.
            if (getColumnClass(i).equals(Boolean.class)) {
                DCTableCheckBoxHeader headerRenderer = new DCTableCheckBoxHeader(this, i);

                oTableModel.addDCTableModelListener(headerRenderer);
                // getColumn finds the column by its identifier, which defaults to the header name;
                // if two columns share a name, the first one receives the renderer.
                getColumn(getColumnName(i)).setHeaderRenderer(headerRenderer);
            }
        }

        registHeaderEvent();
    }

    private void registHeaderEvent() {
        getTableHeader().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                int iColumn = getColumnModel().getColumnIndexAtX(e.getX());

                String strColumnName = getColumnName(iColumn);

                TableCellRenderer headerRender = getColumn(strColumnName).getHeaderRenderer();
                // Header renderers that do not implement the interface get no click; the event is
                // simply ignored.
                if (headerRender instanceof ITableNotifyMouseEvent) {
                    ITableNotifyMouseEvent oNotifyObj = (ITableNotifyMouseEvent) headerRender;
                    if (null != oNotifyObj) {
                        oNotifyObj.doClick(e, iColumn);
                    }
                }
            }
        });
    }
}
