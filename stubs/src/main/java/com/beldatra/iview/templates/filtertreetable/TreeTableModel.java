// Stand-in for outside code that no registry serves: a tree model whose nodes also have
// column values, shown by a FilterTreeTable. A column whose class is TreeTableModel.class
// shows the tree itself.
package com.beldatra.iview.templates.filtertreetable;

import javax.swing.tree.TreeModel;

public interface TreeTableModel extends TreeModel
{
    int getColumnCount();

    String getColumnName(int column);

    @SuppressWarnings("rawtypes")
    Class getColumnClass(int column);

    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object value, Object node, int column);
}
