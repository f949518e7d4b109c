/*
 * Renders the recovery-file column of a sort tree table. A ComboBoxOperation cell marked as shown
 * is drawn as its own combo box when not in view status. In view status it is drawn as this label,
 * carrying the selected text. Every other cell is drawn as this blank label, and colors then
 * follow the tree table's selection state.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb.renderer;

import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.taskmgmt.view.common.ComboBoxOperation;

import java.awt.Component;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class RecoverDBFileColumnRenderer extends JLabel implements TableCellRenderer, Serializable {

    private static final long serialVersionUID = -3554271648648591508L;

    /**
     * When true, shown combo cells render as plain label text instead of the live combo box.
     */
    private boolean isViewStatus;

    JSortTreeTable m_oTaskTreeTable;

    public RecoverDBFileColumnRenderer(JSortTreeTable oTaskTreeTable, boolean viewStatus) {
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Table.gridColor")));
        setOpaque(true);
        this.m_oTaskTreeTable = oTaskTreeTable;
        this.isViewStatus = viewStatus;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // One label instance is returned for many cells, so each branch that returns it sets its
        // text; otherwise a cell would show text left over from the previous one.
        Component oComp = null;
        if (value instanceof ComboBoxOperation) {
            ComboBoxOperation oComboBox = (ComboBoxOperation) value;
            if (oComboBox.getIsShow()) {
                if (!isViewStatus) {
                    oComp = oComboBox.getComboBox();
                } else {
                    oComp = this;
                    setBackground(this.m_oTaskTreeTable.getBackground());
                    // With no selected item, the text is cleared so this shared label does not
                    // keep whatever it showed last.
                    if (null != oComboBox.getSelectedItem()) {
                        setText((String) oComboBox.getSelectedItem());
                    } else {
                        setText("");
                    }

                }
            } else {
                oComp = this;
                setBackground(this.m_oTaskTreeTable.getBackground());
                setText("");
            }
        } else {
            oComp = this;
            setBackground(this.m_oTaskTreeTable.getBackground());
            setText("");
        }
        // These colors are set on this label even when the combo box is returned, so they only
        // affect cells drawn as the label.
        if (isSelected) {
            setBackground(this.m_oTaskTreeTable.getSelectionBackground());
            setForeground(this.m_oTaskTreeTable.getSelectionForeground());
        } else {
            setBackground(this.m_oTaskTreeTable.getBackground());
            setForeground(this.m_oTaskTreeTable.getForeground());
        }
        this.updateUI();
        return oComp;
    }
}
