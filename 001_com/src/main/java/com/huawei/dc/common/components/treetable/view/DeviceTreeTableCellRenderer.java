/*
 * Renders each cell of a device tree table by choosing a Swing component from the value's type. A
 * DeviceInfo becomes an icon-only label, a String becomes a text label with a tooltip, and an
 * OperationStatus becomes either a progress bar or a left-aligned button showing the status text.
 * Any other value becomes a label of its toString. getTableCellRendererComponent first stores the
 * table and the selection flag in fields, and the helper methods read those fields instead of
 * parameters. Colours are applied last: progress bars keep their own, status buttons take only a
 * background, and every other component gets background and foreground from
 * setBackgroundColorForComponent.
 */
package com.huawei.dc.common.components.treetable.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.util.OperationStatus;

import java.awt.Color;
import java.awt.Component;
import java.text.Collator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * <p>该类为设备树表格的单元格绘制类</p>
 */
public class DeviceTreeTableCellRenderer extends DCTreeTableCellRenderer {
    /**
     * <p>Description:  设备树表格的单元格绘制器的构造方法</p>
     */
    public DeviceTreeTableCellRenderer(JSortTreeTable oSortTableTree) {
        super(oSortTableTree);
        m_oSortTreeTable = oSortTableTree;
        // The tree reference is taken only when a table is given; with null the tree field stays
        // unset and the super constructor also receives null.
        if (null != m_oSortTreeTable) {
            m_oTree = m_oSortTreeTable.getTree();
        }
        // Every cell starts with the shared default cell border; setBorder replaces it for all
        // cells drawn afterwards.
        m_oBorder = DCConstants.DEFAULT_TABLE_CELL_BORDER;
    }
    /**
     * <p>带参的构造方法</p>
     * 
     * @param oSortTableTree JSortTreeTable
     * @param iAlignment int iAlignment，对齐模式
     */
    public DeviceTreeTableCellRenderer(JSortTreeTable oSortTableTree, int iAlignment) {
        this(oSortTableTree);
        // Used as the horizontal alignment of the node-cell label in
        // getRendererComponentForNodeCell.
        m_iNodeIconAlignment = iAlignment;
    }
    
    /**
     * <p>得到当前cell渲染时使用的component</p>
     * 
     * @param table JTable
     * @param value Object，节点cell对象
     * @param isSelected boolean，是否被选中，默认为false
     * @param hasFocus boolean，节点是否被聚焦显示，默认为false.    
     * @param iRow int，当前cell所在的行位置    
     * @param iCol int，当前cell所在的列位置
     * @return Component，cell渲染时使用的渲染component
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int iRow, int iCol) {
        // Stored before any branch because generateLinkRenderer, generateProgressBar and
        // setBackgroundColorForComponent read the table and the selection flag from these fields.
        m_oTable = table;
        m_bIsCurrentCellSelected = isSelected;
        Component oComponent = null;
        if (value instanceof DeviceInfo) {
            oComponent = getRendererComponentForNodeCell((DeviceInfo)value);
        }
        else if (value instanceof String) {
            oComponent = getDefaultRendererComponentForCell((String)value);
        }
        else if (value instanceof OperationStatus) {
            oComponent = getRendererComponentForProgressInfo((OperationStatus)value);
        }
        else {
            // Fallback for null and unknown types; a null value shows as an empty label rather
            // than the text "null".
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            String strVal = "";
            if (null != value) {
                strVal = value.toString();
            }
            oLabel.setText(strVal);
            oLabel.setBorder(getBorder());
            oComponent = (Component)oLabel;
        }
        // A progress bar returns here so its fixed dark-blue foreground and table background are
        // not overwritten by selection colours.
        if (oComponent instanceof JProgressBar) {
            return oComponent;
        }
        // Only the button form of OperationStatus reaches this point; its foreground stays as
        // generateLinkRenderer set it (white when selected), and only the background follows the
        // selection.
        if (value instanceof OperationStatus) {
            if (m_bIsCurrentCellSelected) {
                oComponent.setBackground(m_oTable.getSelectionBackground());
            }
            else {
                oComponent.setBackground(m_oTable.getBackground());
            }
            return oComponent;
        }
        // For labels, selected cells get the selection background with white text, and unselected
        // cells get the table's own colours.
        setBackgroundColorForComponent(oComponent);
        return oComponent;
    }
    
    /**
     * <p>获取进度cell的渲染器</p>
     * 
     * @param oOperationStatus OperationStatus，进度处理信息对象    
     * @return Component，cell渲染时使用的渲染component
     */
    private Component getRendererComponentForProgressInfo(OperationStatus oOperationStatus) {
        // getIsProgress decides between a bar for a running operation and a button that shows the
        // finished result.
        if (oOperationStatus.getIsProgress()) {
            return generateProgressBar(oOperationStatus);
        }
        return generateLinkRenderer(oOperationStatus);
    }
    
    /**
     * <p>将操作结果的链接处理成可以点击的cell</p>
     * 
     * @param oOperationStatus OperationStatus，进度处理信息对象
     * @return Component，一个JButton
     */
    private Component generateLinkRenderer(OperationStatus oOperationStatus) {
        JButton oButton = new JButton();
        oButton.setBackground(m_oTable.getBackground());
        // When the cell is selected, the status text is passed through
        // StringUtils.convertColorsToWhite and the button text is made white, to match the
        // selection background.
        String valueStr = oOperationStatus.toString();
        if (m_bIsCurrentCellSelected) {
            valueStr = StringUtils.convertColorsToWhite(valueStr);
            oButton.setForeground(Color.WHITE);
        }
        oButton.setText(valueStr);
        oButton.setToolTipText(oOperationStatus.getToolTipText());
        oButton.setHorizontalAlignment(SwingConstants.LEFT);
        // A matte border of zero width on every side gives the button no visible edge, so it sits
        // like a plain cell.
        Border oMatteBorder = BorderFactory.createMatteBorder(0, 0, 0, 0, m_oTable.getGridColor());
        oButton.setBorder(oMatteBorder);
        oButton.setEnabled(true);
        return oButton;
    }
    
    /**
     * <p>将正在进行的操作以进度的cell展示</p>
     * 
     * @param oOperationStatus OperationStatus，进度处理信息对象
     * @return Component，一个进度条
     */
    private Component generateProgressBar(OperationStatus oOperationStatus) {
        // The 0 to 100 range makes getProgress act as a percentage, e.g. 45 fills 45 percent of
        // the bar.
        JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        progressBar.setOpaque(true);
        progressBar.setBackground(m_oTable.getBackground());
        progressBar.setForeground(new Color(0, 0, 115));
        progressBar.setStringPainted(true);
        // A progress of -1 leaves the bar at its initial value 0, so only the text from toString
        // tells the state.
        if (-1 != oOperationStatus.getProgress()) {
            progressBar.setValue(oOperationStatus.getProgress());
        }
        progressBar.setString(oOperationStatus.toString());
        progressBar.setToolTipText(oOperationStatus.toString());
        progressBar.setBorder(getBorder());
        return progressBar;
    }
    
    /**
     * <p>设置背景色</p>
     * 
     * @param oComponent Component，被渲染的cell
     */
    @Override
    protected void setBackgroundColorForComponent(Component oComponent) {
        if (m_bIsCurrentCellSelected) {
            oComponent.setBackground(m_oTable.getSelectionBackground());
            oComponent.setForeground(Color.white);
        }
        else {
            oComponent.setBackground(m_oTable.getBackground());
            oComponent.setForeground(m_oTable.getForeground());
        }
    }
    
    /**
     * <p>Description:  获取节点cell的渲染器</p>
     * 
     * @param oDeviceInfo DeviceInfo，被渲染的cell对应的对象
     * @return Component，渲染使用的component
     */
    protected Component getRendererComponentForNodeCell(DeviceInfo oDeviceInfo) {
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        // The image is looked up by device id against the table background; if none is found the
        // label stays without an icon.
        ImageIcon oImageICon =
            ResourceManager.getInstance().getNeTypeImage(oDeviceInfo.getDevId(), m_oTable.getBackground());
        if (null != oImageICon) {
            oLabel.setIcon(oImageICon);
        }
        // An empty string sets no text or tooltip, so node cells show only the device image.
        populateValueAndToolTipForCell(oLabel, "");// 传空字符串进去
        oLabel.setHorizontalAlignment(m_iNodeIconAlignment);
        // Keeps 8 pixels between the icon and any text.
        oLabel.setIconTextGap(8);
        oLabel.setBorder(getBorder());
        return oLabel;
    }
    
    /**
     * <p>获取单元格的渲染控件，这里默认使用JLabel作为具体的渲染控件。实现类通常需要重写本方法完成自身的定制化需求。</p>
     * 
     * @param strCellValue String 单元格值
     * @return Component 具体进行显示的控件对象
     */
    protected Component getRendererComponentForCell(String strCellValue) {
        // A null value yields an empty bordered label instead of calling the default builder,
        // which expects a non-null value.
        if (null != strCellValue) {
            return getDefaultRendererComponentForCell(strCellValue);
        }
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        oLabel.setBorder(getBorder());
        return oLabel;
    }
    
    /**
     * <p>Description: 获取单元格默认渲染控件，即单元格的值为非NULL时，基于该值生成默认的渲染控件</p>
     * 
     * @param strCellValue String 单元格值,为非NULL
     * @return Component 渲染控件
     */
    protected Component getDefaultRendererComponentForCell(String strCellValue) {
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        populateValueAndToolTipForCell(oLabel, strCellValue);
        oLabel.setBorder(getBorder());
        // White text on selection; on the main render path setBackgroundColorForComponent sets the
        // foreground again afterwards.
        if (m_bIsCurrentCellSelected) {
            oLabel.setForeground(Color.WHITE);
        }
        return oLabel;
    }
    
    /**
     * <p>为cell设置渲染控件的值和提示信息</p>
     * 
     * @param oLabel JLabel
     * @param strCellValue String 单元格值
     */
    private void populateValueAndToolTipForCell(JLabel oLabel, String strCellValue) {
        // Blank or whitespace-only values leave text and tooltip unset, e.g. "  " shows nothing,
        // while " a " is shown with its spaces. Collator.equals compares using the default
        // locale's collation rules.
        if (null != strCellValue && !Collator.getInstance().equals("", strCellValue.trim())) {
            oLabel.setText(strCellValue);
            oLabel.setToolTipText(strCellValue);
        }
    }
    
    /**
     * <p>获取单元格的四周的边界数据</p>
     * 
     * @return Border
     */
    @Override
    public Border getBorder() {
        return m_oBorder;
    }
    
    /**
     * The new border applies to every cell built after this call.
     */
    @Override
    public void setBorder(Border border) {
        m_oBorder = border;
    }
    
    /**
     * Applies to node cells rendered after this call.
     */
    @Override
    public void setNodeIconAlignment(int iAlignment) {
        m_iNodeIconAlignment = iAlignment;
    }
}
