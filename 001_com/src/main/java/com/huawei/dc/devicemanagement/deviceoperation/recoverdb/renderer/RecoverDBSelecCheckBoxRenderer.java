/*
 * Draws a check-box column of a sort tree table as a centered icon label. A shown
 * CheckBoxOperation gets the selected or unselected image. The image is forced back to unselected
 * when the combo box in the column to its left has no selection or only blank text. Hidden cells
 * and cells of another type render with no icon and no text, and colors then follow the tree
 * table's selection state.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb.renderer;

import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.huawei.dc.taskmgmt.view.common.ComboBoxOperation;

import java.awt.Component;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class RecoverDBSelecCheckBoxRenderer extends JLabel implements TableCellRenderer, Serializable {

    /**
     * The table whose background, foreground and selection colors every rendered cell copies.
     */
    public JSortTreeTable m_oTaskTreeTable;

    private static final long serialVersionUID = 1L;

    public RecoverDBSelecCheckBoxRenderer(JSortTreeTable oTaskTreeTable) {
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Table.gridColor")));
        m_oTaskTreeTable = oTaskTreeTable;
    }

    public Component getTableCellRendererComponent(JTable oOpTable, Object value, boolean bIsSelected,
            boolean bhasFocus, int iRow, int iColumn) {
        if (value instanceof CheckBoxOperation) {
            CheckBoxOperation pause = (CheckBoxOperation) value;
            if (pause.getIsShow()) {
                // 设置checkbox图标为未选图标
                ImageIcon m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                if (pause.getIsSelect()) {
                    m_oSelectIcon = ResourceManager.getInstance().getImage("all.gif");
                    setIcon(m_oSelectIcon);
                } else {
                    setIcon(m_oSelectIcon);
                }
                try {
                    // Assumes the column to the left holds a ComboBoxOperation. A different type or
                    // column 0 throws, is traced below, and leaves the icon chosen above.
                    ComboBoxOperation comboBoxOperation = (ComboBoxOperation) oOpTable.getValueAt(iRow, iColumn - 1);
                    ComboBoxWithToolTip comboBoxWithToolTip = comboBoxOperation.getComboBox();

                    // 当下拉框值修改为空，选中置空
                    if (null != comboBoxWithToolTip && (null == comboBoxWithToolTip.getSelectedItem()
                            || comboBoxWithToolTip.getSelectedItem().toString().trim().isEmpty())) {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                        setIcon(m_oSelectIcon);
                    }
                } catch (Exception e) {
                    DCDebugTracer.trace(e);
                }
            } else {
                // Icon and text are both cleared because this same label is returned for every
                // cell of the column.
                setIcon(null);
                setText("");
            }

        } else {
            setIcon(null);
            setText("");
            setBackground(m_oTaskTreeTable.getBackground());
        }
        // Selection colors are applied last, so they take precedence over any background set in
        // the branches above.
        if (bIsSelected) {
            setBackground(m_oTaskTreeTable.getSelectionBackground());
            setForeground(m_oTaskTreeTable.getSelectionForeground());
        } else {
            setBackground(m_oTaskTreeTable.getBackground());
            setForeground(m_oTaskTreeTable.getForeground());
        }
        updateUI();
        return this;

    }
}
