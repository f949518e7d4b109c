/*
 * Renders one table header cell as a button whose icon shows whether the Boolean cells of its
 * column are all checked, partly checked or unchecked, and lets a click check or uncheck them
 * together. The constructors copy the header look from UIManager and keep the table, its
 * DCTableModel and the column index. doClick and tableDataChanged act only for that column, and
 * both end in updateSelectState. That method rescans the column, picks the icon and the enabled
 * state, and repaints the header and the table.
 */
package com.huawei.dc.common.components.table.renderer;

import com.huawei.dc.common.components.table.DCTable;
import com.huawei.dc.common.components.table.IDCTableModelListener;
import com.huawei.dc.common.components.table.ITableNotifyMouseEvent;
import com.huawei.dc.common.components.table.model.DCTableModel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;

public class DCTableCheckBoxHeader extends JButton implements TableCellRenderer,
        ITableNotifyMouseEvent, IDCTableModelListener
{

    private static final long serialVersionUID = 6444859778552477823L;

    /**
     * 部分选icon
     */
    private final ImageIcon PART_ICON = ResourceManager.getInstance().getImage("part.gif");
    /**
     * 全选icon
     */
    private final ImageIcon ALL_ICON = ResourceManager.getInstance().getImage("all.gif");

    /**
     * 不选icon
     */
    private final ImageIcon NON_SELECTED_ICON = ResourceManager.getInstance().getImage(
            "noneselect.gif");

    // 当前checkbox所在的列
    private int m_iCurrentColumnIndex = -1;

    /**
     * Table whose header and body are repainted after each state change; its model is cached in
     * m_oTableModel.
     */
    private DCTable m_oTable;

    private DCTableModel m_oTableModel;

    /**
     * 构造函数
     * 
     * @param iColumn
     *            指定的列
     */
    public DCTableCheckBoxHeader(DCTable table, int iColumn)
    {
        Color headerColor = UIManager.getColor("TableHeader.background");
        // 背景色在表头背景色基础上略作偏移
        setBackground(new Color(headerColor.getRed(), headerColor.getGreen(),
                headerColor.getBlue() - 1));
        setForeground(UIManager.getColor("TableHeader.foreground"));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setFont(UIManager.getFont("TableHeader.font"));
        setHorizontalAlignment(SwingConstants.CENTER);
        setIcon(NON_SELECTED_ICON);

        m_oTable = table;
        // The table's model must be a DCTableModel, or this cast throws ClassCastException during
        // construction.
        m_oTableModel = (DCTableModel) m_oTable.getModel();

        m_iCurrentColumnIndex = iColumn;

    }

    /**
     * 构造函数
     * 
     * @param iColumn
     *            指定的列
     * @param isDisableEdit
     *            是否禁止编辑
     */
    public DCTableCheckBoxHeader(DCTable table, int iColumn, boolean isDisableEdit)
    {
        Color headerColor = UIManager.getColor("TableHeader.background");
        // 背景色在表头背景色基础上略作偏移
        setBackground(new Color(headerColor.getRed(), headerColor.getGreen(),
                headerColor.getBlue() - 1));
        setForeground(UIManager.getColor("TableHeader.foreground"));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setFont(UIManager.getFont("TableHeader.font"));
        setHorizontalAlignment(SwingConstants.CENTER);
        setIcon(NON_SELECTED_ICON);
        // A disabled header ignores clicks in doClick, but the next updateSelectState sets the
        // enabled state again from the cells and replaces this value.
        setEnabled(!isDisableEdit);
        m_oTable = table;
        m_oTableModel = (DCTableModel) m_oTable.getModel();
        m_iCurrentColumnIndex = iColumn;
    }

    /**
     * 重写父类的表头的采样的方法的实现，这样就表现为checkbox了。
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        // The same button is returned on every call, so only its text changes per header cell; a
        // null value shows as the text "null".
        this.setText(String.valueOf(value));
        return this;
    }

    /**
     * 更新表头checkBox的状态
     * 
     * @param model
     * @param column
     */
    protected void updateSelectState(DCTableModel model, int column)
    {
        int iRowCount = model.getRowCount();

        // 是否有选中的
        boolean isHasSelected = false;

        boolean isHasNoSelected = false;

        // 是否有可以配置的
        boolean isHasEnable = false;

        boolean isHasDisable = false;

        // A single pass gathers four flags: whether any Boolean cell is true, any is false, any is
        // editable and any is not editable.
        for (int i = 0; i < iRowCount; i++)
        {
            Object oValue = model.getValueAt(i, column);
            // Only Boolean cells count, so null or other values affect neither the icon nor the
            // enabled state; a column with no Boolean cells shows the unselected icon and stays
            // enabled.
            if (null != oValue && oValue instanceof Boolean)
            {
                // 有选中的
                if (((Boolean) oValue))
                {
                    isHasSelected = true;
                }
                else
                {
                    // 有未选中的
                    isHasNoSelected = true;
                }

                if (model.isCellEditable(i, column))
                {
                    // 有可以配置的
                    isHasEnable = true;
                }
                else
                {
                    // 有不可以配置的
                    isHasDisable = true;
                }
            }
        }

        // Example: cells true, false, true set both flags, so the partial icon is shown; true,
        // true gives the all icon; false, false or no Boolean cells gives the unselected icon.
        if (isHasSelected && isHasNoSelected)
        {
            // 有选中的，又有不选中的
            setIcon(PART_ICON);
        }
        else if (isHasSelected)
        {
            // 都选中
            setIcon(ALL_ICON);
        }
        else
        {
            // 全是没选中的，或者没有
            setIcon(NON_SELECTED_ICON);
        }

        // Example: with three Boolean cells that are all read-only, only isHasDisable is set and
        // the header is disabled; one editable cell is enough to enable it.
        if (isHasDisable && !isHasEnable)
        {
            // 都是不能配置的，置为不可用
            setEnabled(false);
        }
        else
        {
            setEnabled(true);
        }

        // The header is refreshed as well as the body, because the header button is painted
        // through the renderer and not as a live component.
        if (null != m_oTable)
        {
            DCFrameWorkUtil.updateUI(m_oTable.getTableHeader());
            m_oTable.repaint();
        }
    }

    /**
     * 鼠标点击表头的动作的实现
     */
    public void doClick(MouseEvent me, int column)
    {
        // 如果当前点击了当前checkbox的标头，并且置为可用，才进行操作
        if (m_iCurrentColumnIndex != column || false == isEnabled())
        {
            // 点击的不是这一列的表头
            return;
        }
        int iRowCount = m_oTableModel.getRowCount();

        boolean isSelected = false;
        boolean isHasNotSelected = false;

        // First pass: decides the new value from editable cells only; it stops at the first
        // editable cell not seen as true, and then every editable cell will be checked.
        for (int i = 0; i < iRowCount; i++)
        {
            if (m_oTableModel.isCellEditable(i, m_iCurrentColumnIndex))
            {
                Object oValue = m_oTableModel.getValueAt(i, m_iCurrentColumnIndex);
                if (oValue instanceof Boolean)
                {
                    isSelected = ((Boolean) oValue).booleanValue();
                }
                // 是否有未选中的，如果所有条目都选中，再点表头才是全部取消
                if (!isSelected)
                {
                    isHasNotSelected = true;
                    // Example: editable cells true, false, true set isHasNotSelected at the second
                    // row, so all become true; if every editable cell is true, the flag stays
                    // false and all become false.
                    break;
                }
            }
        }

        // Second pass: writes the chosen value into every editable cell that is not null, while
        // read-only cells and null cells keep their values.
        for (int i = 0; i < iRowCount; i++)
        {
            if (m_oTableModel.isCellEditable(i, m_iCurrentColumnIndex))
            {
                Object oValue = m_oTableModel.getValueAt(i, m_iCurrentColumnIndex);
                if (null != oValue)
                {
                    m_oTableModel.setValueAt(isHasNotSelected, i, m_iCurrentColumnIndex);
                }
            }
        }

        // Rescans the column so the icon matches the values just written, whatever change events
        // setValueAt fires.
        updateSelectState(m_oTableModel, column);

    }

    /**
     * 当表格的值改变时，留给子类的接口. 响应表格的事件，然后更新表头的check
     * 
     * @param e
     */
    public void tableDataChanged(TableModelEvent e)
    {
        int iColumn = e.getColumn();

        // Events for other columns are ignored; a whole-row event reports column -1 and so
        // refreshes nothing unless this header was built for column -1.
        if (m_iCurrentColumnIndex != iColumn)
        {
            // 变化的不是这一列
            return;
        }
        
        // The instanceof check guards the cast, because only a DCTableModel source can be
        // rescanned.
        if (e.getSource() instanceof DCTableModel)
        {
            updateSelectState((DCTableModel) e.getSource(), iColumn);
        }
    }
}
