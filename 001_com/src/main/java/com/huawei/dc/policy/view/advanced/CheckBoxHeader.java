/*
 * Paints a tri-state select-all checkbox inside a JTable header cell and turns clicks on that cell
 * into checkbox toggles. Each instance is tied to one model column and to one owner, chosen by
 * constructor, whose item listener receives the toggle. Rendering registers the instance as a
 * mouse listener on the header. mousePressed arms a flag that mouseClicked consumes through
 * handleClickEvent, which calls doClick when the column and owner rules match. The owner then
 * calls handleHeaderChckBxChanges, which asks it for the selection state and sets the icon through
 * updateIcon.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.NewGroupDlg;
import com.huawei.dc.policy.mxupolicy.ModifyMxuPolicyDlg;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * 表头中的checkbox类
 * 
 * 
 */
public class CheckBoxHeader extends JCheckBox implements TableCellRenderer,
        MouseListener {
    private static final long serialVersionUID = -9037873024388634583L;

    /**
     * Every constructor sets this to the instance itself, so one object is the painted checkbox,
     * the header mouse listener and the source of the item events sent to the owner's listener.
     */
    private CheckBoxHeader m_oRendererComponent;

    /**
     * Each constructor fills exactly one of this and the two dialog fields below, the panel, the
     * new-group dialog or the policy-modification dialog. handleClickEvent and
     * handleHeaderChckBxChanges test which one is non-null to pick the clickable column and where
     * the selection state comes from.
     */
    private AdvancedMainPanel m_oAdvancedMainPanel = null;

    /**
     * 修改MXU策略的对话框对象
     */
    private ModifyMxuPolicyDlg m_oModifyMxuPolicyDlg = null;

    /**
     * 新建分组的对话框对象
     */
    private NewGroupDlg m_oNewGroupDlg = null;

    private java.awt.Color m_oColor = null;

    // 鼠标是否已在表头上按下
    private boolean mousePressed = false;

    /**
     * 全选
     */
    public static final int ALL_SELECTED = 0;

    /**
     * 部分选中
     */
    public static final int PART_SELECTED = 1;

    /**
     * 全不选
     */
    public static final int NONE_SELECTED = 2;
    
    /**
     * Model column indexes 4 to 7; checkColumn accepts a click on a panel-owned header only at one
     * of these.
     */
    private static final int TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM = 4;
    
    private static final int TABLE_COLUMN_INDEX_SAVE_BEFORE_BAKCUP = 5;
    
    private static final int TABLE_COLUMN_INDEX_CONFIG_CHANGE = 6;
    
    private static final int TABLE_COLUMN_INDEX_TIMER_BAKCUP = 7;

    /**
     * 列索引
     */
    private int m_iColumn = 0;

    /**
     * 构造函数
     * 
     * @param oItemLstner
     *            表头CheckBox的监听器
     * @param bSetEnable
     *            复选框是否可用
     * @param oAdvancedMainPanel
     *            绑定的表格容器
     * @param oColor
     *            容器背景色
     * @param iColumn
     *            列索引
     */
    public CheckBoxHeader(final ItemListener oItemLstner, final boolean bSetEnable,
            final AdvancedMainPanel oAdvancedMainPanel, final Color oColor,
            final int iColumn) {
        // The owner's listener is attached to this checkbox, so the doClick calls in
        // handleClickEvent reach it; the icon starts as none-selected until updateIcon replaces
        // it.
        m_oRendererComponent = this;
        m_oRendererComponent.addItemListener(oItemLstner);
        m_oRendererComponent.setEnabled(bSetEnable);
        m_oAdvancedMainPanel = oAdvancedMainPanel;
        m_oColor = oColor;
        m_iColumn = iColumn;
        m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
                "noneselect.gif"));
    }

    /**
     * 构造函数 新建分组对话框
     * 
     * @param oItemLstner
     *            表头CheckBox的监听器
     * @param bSetEnable
     *            复选框是否可用
     * @param oNewGroupDlg
     *            绑定的表格容器
     * @param oColor
     *            容器背景色
     * @param iColumn
     *            列索引
     */
    public CheckBoxHeader(final ItemListener oItemLstner, final boolean bSetEnable,
            final NewGroupDlg oNewGroupDlg, final Color oColor, final int iColumn) {
        m_oRendererComponent = this;
        m_oRendererComponent.addItemListener(oItemLstner);
        m_oRendererComponent.setEnabled(bSetEnable);
        m_oNewGroupDlg = oNewGroupDlg;
        m_oColor = oColor;
        m_iColumn = iColumn;
        m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
                "noneselect.gif"));
    }

    /**
     * 构造函数 MXU策略修改对话框
     * 
     * @param oItemLstner
     *            表头CheckBox的监听器
     * @param bSetEnable
     *            复选框是否可用
     * @param oModifyMxuPolicyDlg
     *            绑定的表格容器
     * @param oColor
     *            容器背景色
     * @param iColumn
     *            列索引
     */
    public CheckBoxHeader(final ItemListener oItemLstner, final boolean bSetEnable,
            final ModifyMxuPolicyDlg oModifyMxuPolicyDlg, final Color oColor,
            final int iColumn) {
        m_oRendererComponent = this;
        m_oRendererComponent.addItemListener(oItemLstner);
        m_oRendererComponent.setEnabled(bSetEnable);
        m_oModifyMxuPolicyDlg = oModifyMxuPolicyDlg;
        m_oColor = oColor;
        m_iColumn = iColumn;
        m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
                "noneselect.gif"));
    }

    /**
     * Returns a new JButton on every call. The checkbox takes the header's colours and font and
     * sits in a horizontal Box inside the button, which gets the look-and-feel header cell border,
     * centred content and the header text as tooltip. The header only paints this component, so
     * clicks arrive through the mouse listener registered here, not through the button.
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                m_oRendererComponent.setForeground(header.getForeground());
                m_oRendererComponent.setBackground(header.getBackground());
                m_oRendererComponent.setFont(header.getFont());
                // 登记表头事件监听
                header.removeMouseListener(m_oRendererComponent);
                // Rendering runs on every header paint, so the listener is removed just before
                // being added; without that each repaint would register it again and one click
                // would be handled several times.
                header.addMouseListener(m_oRendererComponent);
            }
        }
        m_oRendererComponent.setText((value == null) ? "" : value.toString());

        JButton oHeaderBtn = new JButton();
        if (200 < m_oColor.getRed()) {
            oHeaderBtn.setBackground(new Color(Math.min(255, m_oColor.getRed() + 1), m_oColor
                    .getGreen(), m_oColor.getBlue()));
        } else {
            oHeaderBtn.setBackground(new Color(m_oColor.getRed(), m_oColor
                    .getGreen(), m_oColor.getBlue()));
        }
        Box baseBox = Box.createHorizontalBox();
        baseBox.add(m_oRendererComponent);
        baseBox.setBackground(m_oRendererComponent.getForeground());
        baseBox.setBackground(m_oRendererComponent.getBackground());
        oHeaderBtn.setBackground(m_oRendererComponent.getForeground());
        oHeaderBtn.setBackground(m_oRendererComponent.getBackground());
        oHeaderBtn.add(baseBox);
        oHeaderBtn.setEnabled(true);

        oHeaderBtn.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        oHeaderBtn.setHorizontalAlignment(SwingConstants.CENTER);
        oHeaderBtn.setToolTipText(m_oRendererComponent.getText());
        return oHeaderBtn;
    }

    /**
     * The click is handled first, then the header UI update and repaint are queued on the event
     * thread so the new icon is drawn after this event ends. The casts hold because this listener
     * is only registered on a JTableHeader.
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
        handleClickEvent(e);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((JTableHeader) e.getSource()).updateUI();
                ((JTableHeader) e.getSource()).repaint();
            }
        });
    }

    @Override
    public void mouseEntered(final MouseEvent e) {}

    @Override
    public void mouseExited(final MouseEvent e) {}

    /**
     * Arms the flag that handleClickEvent consumes, so only a click preceded by a press on the
     * header can toggle the box.
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        mousePressed = true;
    }

    @Override
    public void mouseReleased(final MouseEvent e) {}

    /**
     * 返回列索引
     * 
     * @return 列索引
     */
    public int getColumn() {
        // Item listeners read this from the event source to learn which column the toggled header
        // belongs to.
        return m_iColumn;
    }

    /**
     * 处理鼠标点击事件
     * 
     * @param e
     *            鼠标事件
     */
    protected void handleClickEvent(final MouseEvent e) {
        // The flag is cleared before any other check, so each press allows at most one toggle even
        // when the click lands on another column.
        if (mousePressed) {
            mousePressed = false;
            JTableHeader header = (JTableHeader) e.getSource();

            
            JTable tableView = header.getTable();

            TableColumnModel columnModel = tableView.getColumnModel();

            // The x position becomes a view column and then a model column, so the test below
            // still matches m_iColumn after columns are moved or removed from view.
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());

            int column = tableView.convertColumnIndexToModel(viewColumn);

            // Every header checkbox registers itself on the same JTableHeader, so all of them see
            // every click; this check lets only the one bound to the clicked column respond.
            if (column != m_iColumn) {
                return;
            }
            // Only single clicks count, and each owner has its own column rule: 4 to 7 for the
            // panel, 1 for the modify dialog, 0 for the new-group dialog. doClick toggles the box
            // and fires the owner's item listener.
            if ((null != m_oAdvancedMainPanel) && (e.getClickCount() == 1)
                    && checkColumn(column)) {
                doClick();
            }
            if ((null != m_oModifyMxuPolicyDlg) && (e.getClickCount() == 1)
                    && (column == 1)) {
                doClick();
            }
            if ((null != m_oNewGroupDlg) && (e.getClickCount() == 1)
                    && (column == 0)) {
                doClick();
            }
        }
    }

    /**
     * True only for 4, 5, 6 or 7; a panel header on column 6 passes, one on column 2 does not.
     */
    private boolean checkColumn(final int column) {
        return TABLE_COLUMN_INDEX_MAX_BAKCUP_NUM == column 
                || TABLE_COLUMN_INDEX_SAVE_BEFORE_BAKCUP == column 
                || TABLE_COLUMN_INDEX_CONFIG_CHANGE == column
                || TABLE_COLUMN_INDEX_TIMER_BAKCUP == column;
    }

    /**
     * 处理行操作CheckBox的事件
     * 
     * @param iColumn
     *            列索引
     */
    public void handleHeaderChckBxChanges(final int iColumn) {
        // Stays -1 when no owner is set, and updateIcon leaves the icon unchanged for that value.
        // The owner is asked afresh each time, so the icon follows the rows rather than the
        // checkbox's own selected flag.
        int iSelectionType = -1;
        if (m_oAdvancedMainPanel != null) {
            iSelectionType = m_oAdvancedMainPanel.getHeadStatus(iColumn);
        }
        if (null != m_oModifyMxuPolicyDlg) {
            iSelectionType = m_oModifyMxuPolicyDlg.getHeardStatus();
        }
        if (null != m_oNewGroupDlg) {
            iSelectionType = m_oNewGroupDlg.getHeardStatus();
        }

        updateIcon(iSelectionType);
    }

    /**
     * 更新图标状态
     * 
     * @param iSelectionType
     *            选择类型
     */
    public void updateIcon(final int iSelectionType) {
        // Maps PART_SELECTED, NONE_SELECTED and ALL_SELECTED to part.gif, noneselect.gif and
        // all.gif; any other value keeps the current icon.
        if (PART_SELECTED == iSelectionType) {
            m_oRendererComponent.setIcon(ResourceManager.getInstance()
                    .getImage("part.gif"));
        } else if (NONE_SELECTED == iSelectionType) {
            m_oRendererComponent.setIcon(ResourceManager.getInstance()
                    .getImage("noneselect.gif"));
        } else if (ALL_SELECTED == iSelectionType) {
            m_oRendererComponent.setIcon(ResourceManager.getInstance()
                    .getImage("all.gif"));
        }
    }
}
