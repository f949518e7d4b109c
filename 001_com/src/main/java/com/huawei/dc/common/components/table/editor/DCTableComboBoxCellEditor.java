/*
 * Edits DCList cells through one shared combo box. Each time editing starts, the combo box is
 * refilled from the cell's DCList and its current choice is selected. Tooltips for the editor and
 * for its popup rows both come from getToolTipText, so a subclass can change that text in one
 * place.
 */
package com.huawei.dc.common.components.table.editor;

import com.huawei.dc.common.components.table.model.DCList;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class DCTableComboBoxCellEditor extends DefaultCellEditor {
    private static final long serialVersionUID = -2970576930866676679L;
    /**
     * One instance serves every cell, so it is emptied and refilled on each edit.
     */
    protected JComboBox m_comboBox;

    @SuppressWarnings("unchecked")
    public DCTableComboBoxCellEditor(JComboBox comboBox) {
        super(comboBox);
        comboBox.setRenderer(new CustomComboBoxRenderer());
        m_comboBox = comboBox;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Filling comes first so that the shared combo box returned by super shows this cell's
        // items rather than those of the cell edited last.
        initComboBox(value);

        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    private void initComboBox(Object value) {
        // Without this clear, items would pile up across edits; for a value that is not a DCList,
        // the box is left empty.
        m_comboBox.removeAllItems();
        if (value instanceof DCList) {
            DCList oData = (DCList) value;

            List oItemLst = oData.getAllDataLst();
            for (int i = 0; i < oItemLst.size(); i++) {
                m_comboBox.addItem(oItemLst.get(i));
            }

            // getCurrSelectedObj reads the list at its stored index; an empty list or an index of
            // -1 (set for an object outside the list) throws, which the catch handles.
            try {
                m_comboBox.setSelectedItem(oData.getCurrSelectedObj());
                m_comboBox.setToolTipText(getToolTipText(value));
            } catch (IndexOutOfBoundsException e) {
                // No item can be resolved, so the combo box is left without a selection.
                m_comboBox.setToolTipText(null);
            }
        }
    }

    protected String getToolTipText(Object value) {
        if (null != value) {
            return value.toString();
        }

        return "";
    }

    /**
     * The renderer is an inner class rather than a static one so it can call the outer
     * getToolTipText, including any subclass override.
     */
    class CustomComboBoxRenderer extends BasicComboBoxRenderer {
        private static final long serialVersionUID = -7285463945208780042L;

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                // Index -1 is the combo's closed display area rather than a popup row, so no
                // tooltip is set there.
                if (index > -1) {
                    list.setToolTipText(DCTableComboBoxCellEditor.this.getToolTipText(value));
                } else {
                    list.setToolTipText(null);
                }
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            if (isSelected && index > -1 && null != value) {
                // A selected popup row with empty text clears the tooltip. Any other text sets it.
                if ("".equals(value.toString().intern())) {
                    list.setToolTipText(null);
                } else {
                    list.setToolTipText(DCTableComboBoxCellEditor.this.getToolTipText(value));
                }
            }

            setFont(list.getFont());
            // A null item is drawn as empty text.
            setText((value == null) ? "" : value.toString());

            return this;
        }
    }
}
