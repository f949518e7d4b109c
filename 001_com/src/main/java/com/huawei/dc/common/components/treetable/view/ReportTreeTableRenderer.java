/*
 * Renders report tree-table cells as labels. Node cells show an icon chosen from the expanded,
 * collapsed or leaf state plus the node's text. Check-report cells show their own text in their
 * own colours, and any other value shows its toString on white. Every label is then NFC-normalized
 * and sized to 20 pixels per text line, using a per-row map that keeps the largest height seen for
 * each row index, so a cell's size never drops below the tallest cell already drawn in that row.
 * The tree taken from the table at construction decides which nodes count as expanded.
 */
package com.huawei.dc.common.components.treetable.view;

import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;

import java.awt.Color;
import java.awt.Component;
import java.text.Collator;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * 报表树表格的单元格绘制类
 * 
 */
public class ReportTreeTableRenderer implements TableCellRenderer {
    // 节点图标的对齐方式
    protected int iNodeIconAlignment = JLabel.LEFT;
    
    /**
     * Read by populateNodeIcon to test expansion; it stays null when the renderer is built with a
     * null table.
     */
    protected JTree m_oTree;
    
    protected JSortTreeTable m_oSortTreeTable;
    
    /**
     * Replaced on every render call.
     */
    protected JTable m_oTable;
    
    // 当前cell是否被选中的标记
    protected boolean bIsCurrentCellSelected = false;
    
    // 当前渲染表格的边界数据
    protected Border m_oBorder = BorderFactory.createMatteBorder(0, 0, 1, 1, Color.white);
    
    /**
     * Exposed through getAlign and setAlign.
     */
    protected int iAlign = SwingConstants.LEFT;
    
    /**
     * Keys are row indices as strings, and values are the tallest height in pixels computed so far
     * for that row; no code here removes entries.
     */
    private Map<String, Integer> m_oRowHightMap = new HashMap<String, Integer>();
    
    private static final long serialVersionUID = 1L;
    
    /**
     * <p>带参的构造方法</p>
     * 
     * @param oSortTableTree JSortTreeTable，表格
     */
    public ReportTreeTableRenderer(JSortTreeTable oSortTableTree) {
        m_oSortTreeTable = oSortTableTree;
        if (null != m_oSortTreeTable) {
            m_oTree = m_oSortTreeTable.getTree();
        }
    }
    
    /**
     * <p>带参的构造方法</p>
     * 
     * @param oSortTableTree JSortTreeTable
     * @param iAlignment int，对齐模式
     */
    public ReportTreeTableRenderer(JSortTreeTable oSortTableTree, int iAlignment) {
        this(oSortTableTree);
        // Any value other than JLabel.LEFT overrides each node's own alignment in
        // getRendererComponentForNodeCell.
        iNodeIconAlignment = iAlignment;
    }
    
    /**
     * <p>得到当前cell渲染时使用的component</p>
     * 
     * @param oTable JTable
     * @param oValue Object，节点cell对象
     * @param isSelected boolean，是否被选中，默认为false
     * @param hasFocus boolean，节点是否被聚焦显示，默认为false.    
     * @param iRow int，当前cell所在的行位置    
     * @param iCol int，当前cell所在的列位置
     * @return Component，cell渲染时使用的渲染component
     */
    public Component getTableCellRendererComponent(JTable oTable, Object oValue, boolean isSelected, boolean hasFocus,
        int iRow, int iCol) {
        m_oTable = oTable;
        bIsCurrentCellSelected = isSelected;
        Component oComponent = null;
        JLabel oLabel = null;
        if (oValue instanceof TreeTableNodeCellData) {
            TreeTableNodeCellData oTreeTableNodeCellData = (TreeTableNodeCellData)oValue;
            oComponent = getRendererComponentForNodeCell(oTreeTableNodeCellData);
        }
        else if (oValue instanceof CheckReportTableCell) {
            CheckReportTableCell oTableCellData = (CheckReportTableCell)oValue;
            oLabel = new JLabel();
            if (null != oLabel) {
                oLabel.setOpaque(true);
                String strCellValue = "";
                
                // Taken without a blank check, so an empty value gives an empty label.
                strCellValue = oTableCellData.getValue();
                
                oLabel.setText(strCellValue);
                
                oLabel.setBorder(getBorder());
            }
            
            oComponent = oLabel;
            // A missing background defaults to white and a missing foreground also to white;
            // whenever the two end up equal the text turns black, e.g. both null gives white on
            // white, corrected to black on white.
            Color oForeground = oTableCellData.getCellColor();
            Color oBackground = oTableCellData.getCellBackground();
            
            if (null != oComponent) {
                if (null != oBackground) {
                    oComponent.setBackground(oBackground);
                }
                else {
                    oComponent.setBackground(Color.WHITE);
                }
                
                if (null != oForeground) {
                    oComponent.setForeground(oForeground);
                }
                else {
                    oComponent.setForeground(Color.WHITE);
                }
                if (oComponent.getForeground().equals(oComponent.getBackground())) {
                    oComponent.setForeground(Color.BLACK);
                }
                
            }
        }
        else {
            // A null value gives empty text; the background is white and the foreground keeps the
            // label's default.
            oLabel = new JLabel();
            oLabel.setOpaque(true);
            String strVal = "";
            if (null != oValue) {
                strVal = oValue.toString();
            }
            oLabel.setText(strVal);
            oLabel.setBorder(getBorder());
            oComponent = oLabel;
            oComponent.setBackground(Color.WHITE);
        }
        
        // Every branch above yields a JLabel, so this sizing applies to all cells.
        if (oComponent instanceof JLabel) {
            oLabel = (JLabel)oComponent;
            String strValue = oLabel.getText();
            int iRowHeight = 0;
            if (null != strValue) {
                // NFC composes decomposed characters, e.g. a plain e followed by a combining acute
                // accent becomes one accented character, and the normalized text is set back on
                // the label.
                strValue = Normalizer.normalize(strValue, Normalizer.Form.NFC);
                String[] strColumns = null;
                // Line count is the number of pieces after splitting on newline; String.split
                // drops trailing empty pieces, so "a\nb\n" counts as 2 lines.
                strColumns = strValue.split("\n");
                oLabel.setText(strValue);
                // Only the component's own size is set here; the table's row height is left
                // unchanged.
                iRowHeight = getRowHeight(iRow, strColumns.length);
                oComponent.setSize(oComponent.getWidth(), iRowHeight);
            }
            else {
                // A null text counts as one line.
                iRowHeight = getRowHeight(iRow, 1);
                oComponent.setSize(oComponent.getWidth(), iRowHeight);
            }
        }
        return oComponent;
    }
    
    /**
     * Returns 20 pixels per line but never less than the height stored for the row, and stores the
     * larger value. Example: row 3 first drawn with 2 lines stores 40, a later 1-line cell in row
     * 3 still gets 40, and a 3-line cell raises it to 60.
     */
    private int getRowHeight(int iRow, int iRate) {
        String strRow = String.valueOf(iRow);
        int iReturn = 0;
        if (!m_oRowHightMap.containsKey(strRow)) {
            iReturn = 20 * iRate;
            m_oRowHightMap.put(strRow, iReturn);
        }
        else {
            iReturn = m_oRowHightMap.get(strRow);
            if (iReturn < 20 * iRate) {
                iReturn = 20 * iRate;
                m_oRowHightMap.put(strRow, iReturn);
            }
        }
        return iReturn;
    }
    
    public int getAlign() {
        return iAlign;
    }
    
    public void setAlign(int align) {
        iAlign = align;
    }
    
    /**
     * <p>为节点单元格构造渲染component</p>
     * 
     * @param oTreeTableNodeCellData TreeTableNodeCellData，cell渲染的对象
     * @return Component，cell渲染的component
     */
    protected Component getRendererComponentForNodeCell(TreeTableNodeCellData oTreeTableNodeCellData) {
        // 节点单元格的渲染控件只有图标和具体的值；因此只选择JLabel作为渲染控件
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        // The path is built from the node's ancestry so the renderer tree can report whether the
        // node is expanded.
        TreeTableNode oTreeTableNode = oTreeTableNodeCellData.getAttachedTreeNode();
        TreePath oPath = new TreePath(oTreeTableNode.getPath());
        populateNodeIcon(oLabel, oTreeTableNodeCellData, oPath);
        // With a null cell value the label shows only the icon.
        if (null != oTreeTableNodeCellData.getCellDataValue()) {
            populateValueAndToolTipForCell(oLabel, oTreeTableNodeCellData);
        }
        // 根据节点的图标的对齐方式设置单元格渲染进默认的水平对齐方式
        oLabel.setHorizontalAlignment(JLabel.LEFT != iNodeIconAlignment
                ? iNodeIconAlignment : oTreeTableNodeCellData.getNodeIconAlignment());
        // 设置图标和具体的值之间的间隙
        oLabel.setIconTextGap(8);
        // The alignment set above uses the renderer's own setting unless it is JLabel.LEFT, and
        // then takes the node data's alignment; e.g. a renderer set to RIGHT always gives RIGHT,
        // while LEFT defers to the node.
        oLabel.setBorder(getBorder());
        return oLabel;
    }
    
    /**
     * <p>设置单元格渲染的节点图标</p>
     * 
     * @param oLabel JLabel,节点单元格的渲染控件
     * @param oTreeTableNodeCellData TreeTableNodeCellData,被渲染单元格的节点数据
     * @param oPath TreePath
     */
    private void populateNodeIcon(JLabel oLabel, TreeTableNodeCellData oTreeTableNodeCellData, TreePath oPath) {
        // 处理打开状态的图标设置
        String strIconName = null;
        // Expansion comes from the renderer tree; a path that is not expanded takes the closed
        // icon.
        if (null != oPath && (m_oTree.isExpanded(oPath))) {
            strIconName = oTreeTableNodeCellData.getNodeOpenedIcon();
        }
        else {
            strIconName = oTreeTableNodeCellData.getNodeClosedIcon();
        }
        // 如果是叶子节点，则使用节点的叶子节点的渲染图标
        if (oTreeTableNodeCellData.getAttachedTreeNode().isLeaf()) {
            // The leaf state overrides both, so a leaf always uses the leaf icon.
            strIconName = oTreeTableNodeCellData.getNodeLeafIcon();
        }
        // A null or empty icon name leaves the label without an icon.
        if (null != strIconName && !Collator.getInstance().equals("", strIconName)) {
            oLabel.setIcon(ResourceManager.getInstance().getImage(strIconName));
        }
    }
    
    /**
     * <p>获取单元格的渲染控件，这里默认使用JLabel作为具体的渲染控件。实现类通常需要重写本方法完成自身的定制化需求。</p>
     * 
     * @param oTreeTableCellData TreeTableCellData 单元格对象
     * @return Component 具体进行显示的控件对象
     */
    protected Component getRendererComponentForCell(TreeTableCellData oTreeTableCellData) {
        Object oCellDataValue = oTreeTableCellData.getCellDataValue();
        // A null value yields an empty bordered label instead of calling the default builder,
        // which expects a non-null value.
        if (null != oCellDataValue) {
            return getDefaultRendererComponentForCell(oCellDataValue);
        }
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        oLabel.setBorder(getBorder());
        return oLabel;
    }
    
    /**
     * <p>Description: 获取单元格默认渲染控件，即单元格的值为非NULL时，基于该值生成默认的渲染控件</p>
     * 
     * @param oCellDataValue Object 单元格值,为非NULL
     * @return Component 渲染控件
     */
    protected Component getDefaultRendererComponentForCell(Object oCellDataValue) {
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        String strCellValue = "";
        // Progress info shows its current operation name rather than its toString; a null name
        // leaves the label blank.
        if (oCellDataValue instanceof ResourceProgressInfo) {
            strCellValue = ((ResourceProgressInfo) oCellDataValue).getCurrentOperationName();
        } 
        else {
            strCellValue = oCellDataValue.toString();
        }
        // Blank or whitespace-only text leaves both text and tooltip unset.
        if (null != strCellValue && !Collator.getInstance().equals("", strCellValue.trim())) {
            oLabel.setText(strCellValue);
            oLabel.setToolTipText(strCellValue);
        }
        oLabel.setBorder(getBorder());
        return oLabel;
    }
    
    /**
     * <p>为节点单元格设置节点具体的值，以及值的Tips提示</p>
     * 
     * @param oLabel JLabel 渲染节点的单元格的控件
     * @param oTreeTableNodeCellData TreeTableNodeCellData
     */
    private void populateValueAndToolTipForCell(JLabel oLabel, TreeTableNodeCellData oTreeTableNodeCellData) {
        // Called only after the caller has checked that the cell value is not null.
        String strCellValue = oTreeTableNodeCellData.getCellDataValue().toString();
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
    public Border getBorder() {
        return m_oBorder;
    }
    
    /**
     * <p>设置树表格的边界数据</p>
     * 
     * @param oBorder Border，设置树表格的边界数据
     */
    public void setBorder(Border oBorder) {
        // Applies to every cell built after this call.
        m_oBorder = oBorder;
    }
    
    /**
     * <p>Description: 设置节点图标的对齐模式</p>
     * <p>Detail: 设置节点图标的对齐模式,JLabel.LEFT or Jlabel.RIGHT</p>
     * 
     * @param iAlignment int 对齐模式
     */
    public void setNodeIconAlignment(int iAlignment) {
        // JLabel.LEFT hands the choice back to each node's own alignment; any other value applies
        // to all node cells.
        iNodeIconAlignment = iAlignment;
    }
}
