package com.huawei.dc.common.components.treetable.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import java.awt.Color;
import java.awt.Component;
import java.text.Collator;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Renders tree table cells as new components on every call. It keeps references to the last table
 * and tree until removeAll is called.
 */
public class DCTreeTableCellRenderer implements TableCellRenderer
{
    /** The tree we are using to render the first column of tree table */
    protected JTree m_oTree;
    
    /** The sort tree table we are using to render the sort tree table */
    protected JSortTreeTable m_oSortTreeTable;
    
    /** The table we are using to render the table */
    protected JTable m_oTable;
    
    /**
     * Flag to indicate if the current cell is selected, it changes with each
     * call
     */
    protected boolean m_bIsCurrentCellSelected = false;
    
    /** Alignment for the Node Icon */
    protected int m_iNodeIconAlignment = SwingConstants.LEFT;
    
    /** Default Border for this component. */
    protected Border m_oBorder = DCConstants.DEFAULT_TABLE_CELL_BORDER;
    
    /**
     * Labels with this component name keep their own foreground colour when row colours are
     * applied.
     */
    protected static final String TASK_PROGRESS_INFO_CELL_NAME = "TaskProgressInfoCellName";
    
    /**
     * Model column indexes, checked only for ResourceProgressInfo values.
     */
    private static final int PACKAGE_STATUS_COLUMN_INDEX = 3;
    
    private static final int OPERATION_COLUMN_INDEX = 7;
    
    /**
     * This initializes the Renderer for the first column cells on the basis of
     * the tree and other properties of the renderer
     * 
     * @param oSortTableTree
     *            The Associated JSortTreeTable
     */
    public DCTreeTableCellRenderer(JSortTreeTable oSortTableTree)
    {
        m_oSortTreeTable = oSortTableTree;
        
        if (null != m_oSortTreeTable)
        {
            m_oTree = this.m_oSortTreeTable.getTree();
        }
    }
    
    /**
     * This initializes the Renderer for the first column cells on the basis of
     * the tree and alignment of the associated Node Icon.
     * 
     * @param oSortTableTree
     *            The JSortTableTree that has been expanded/collapsed
     * @param iAlignment
     *            The alignment for Node Icon.
     */
    public DCTreeTableCellRenderer(JSortTreeTable oSortTableTree, int iAlignment)
    {
        this(oSortTableTree);
        
        m_iNodeIconAlignment = iAlignment;
    }
    
    /**
     * The component to render is returned, based on the arguments of this
     * function mentioned below.
     * 
     * @param table
     *            The table whose headers and cells need to be rendered.
     * @param value
     *            The data value in the selected cell
     * @param isSelected
     *            Flag to indicate if the current cell is selected.
     * @param hasFocus
     *            Flag to indicate if the current cell is selected and current
     *            row contains the focus.
     * @param iRow
     *            The current row in the table.
     * @param iCol
     *            The current column in the table.
     * @return The Cell Component instance.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int iRow, int iCol)
    {
        // Each call overwrites these fields. The helper methods read them, so they describe the
        // cell currently being rendered.
        m_oTable = table;
        
        m_bIsCurrentCellSelected = isSelected;
        
        ResourceManager oResMgr = ResourceManager.getInstance();
        
        String strFirstColName = m_oTable.getColumnName(0);
        
        // Tables whose first column is one of these three headers keep the view column index. All
        // others are mapped to a model index using the model flag; the flag is empty if the table
        // is not a DCSortableTreeTable or has no model.
        if (!strFirstColName.equals(oResMgr.getResString("SUB_OPERATION"))
                && !strFirstColName.equals(oResMgr.getResString("RES_OPR_NAME"))
                && !strFirstColName.equals(oResMgr.getResString("SL_NO")))
        {
        	String tableName = "";
        	DCTreeTableModel tableModel = null;
        	if(m_oTable instanceof DCSortableTreeTable){
        		tableModel = ((DCSortableTreeTable)m_oTable).getDataModel();
        	}
        	
        	if(tableModel != null) {
				tableName = tableModel.getFlag();
			}
        	// From here on iCol is a model index, which is what the column constants expect.
        	iCol = TaskTableUtil.convertColumnIndexToModel(iCol, tableName);
        }
        
        Component oComponent = null;
        
        if (value instanceof TreeTableNodeCellData)
        {
            TreeTableNodeCellData treeTableNodeCellData = (TreeTableNodeCellData) value;
            oComponent = getRendererComponentForNodeCell(treeTableNodeCellData);
        }
        else if (value instanceof TreeTableCellData)
        {
            TreeTableCellData treeTableCellData = (TreeTableCellData) value;
            oComponent = getRendererComponentForCell(treeTableCellData, iCol);
        }
        else
        {
            // Fallback for plain values. A null value shows as empty text.
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            String strVal = "";
            
            if (null != value)
            {
                
                strVal = value.toString();
            }
            
            oLabel.setText(strVal);
            oLabel.setBorder(getBorder());
            
            oComponent = oLabel;
        }
        
        // Isolated rows are drawn disabled only while not selected, so a selected row keeps normal
        // emphasis.
        if (!m_bIsCurrentCellSelected && isIsolation(iRow, iCol))
        {
            oComponent.setEnabled(false);
        }

        // Progress bars return before the colour step and keep the colours they were given.
        if(oComponent instanceof JProgressBar){
        	return oComponent;
        }
        
        setBackgroundColorForComponent(oComponent);

        return oComponent;
    }
    
    /**
     * Applies the selection or table colors to the component; task progress
     * cells keep their own foreground.
     */
    protected void setBackgroundColorForComponent(Component oComponent)
    {
    	// For task progress labels only the background follows selection. Their foreground stays
    	// as created.
    	boolean isIsTaskProgressCell = checkIsTaskProgressCell(oComponent);
    	
    	if (m_bIsCurrentCellSelected)
    	{
    		oComponent.setBackground(m_oTable.getSelectionBackground());
    		if(!isIsTaskProgressCell){
    			oComponent.setForeground(Color.white);   			
    		}
    	}
    	else
    	{
    		oComponent.setBackground(m_oTable.getBackground());
    		if(!isIsTaskProgressCell){
    			oComponent.setForeground(m_oTable.getForeground());
    		}
    	}
    }
    
    /**
     * 判断该表格单元是否是任务执行情况表格
     */
    private boolean checkIsTaskProgressCell(Component oComponent){
    	boolean isInstanceofJLabel = false;
    	isInstanceofJLabel = oComponent instanceof JLabel;
    	if(!isInstanceofJLabel)
    		return false;
    	
    	JLabel jLabel = (javax.swing.JLabel)oComponent;
    	// Matches only a JLabel whose component name equals TASK_PROGRESS_INFO_CELL_NAME. A null
    	// name gives false.
    	if (jLabel.getName()!=null && jLabel.getName().equals(TASK_PROGRESS_INFO_CELL_NAME))
    		return true;

		return false;
    }
    
    /**
     * The Cell Component associated to the valid nodes of the first column is
     * rendered, based on the Cell data.
     * 
     * @param treeTableNodeCellData
     *            The Cell data values in the selected source table
     * @return The Cell renderer component
     */
    protected Component getRendererComponentForNodeCell(
            TreeTableNodeCellData treeTableNodeCellData)
    {
        JLabel oLabel = new JLabel();
        
        oLabel.setOpaque(true);
        
        TreeTableNode oTreeTableNode = treeTableNodeCellData.getAttachedTreeNode();
        
        // The expansion state is read from m_oTree, which stays null when the renderer was built
        // with a null table.
        TreePath path = new TreePath(oTreeTableNode.getPath());
        
        populateNodeIcon(oLabel, treeTableNodeCellData, path);
        
        // Set the text and tool tip values.
        if (null != treeTableNodeCellData.getCellDataValue())
        {
            populateValueAndToolTipForCell(oLabel, treeTableNodeCellData);
        }
        
        oLabel.setHorizontalAlignment(SwingConstants.LEFT != m_iNodeIconAlignment
                ? m_iNodeIconAlignment : treeTableNodeCellData.getNodeIconAlignment());
        
        // Leaves an 8-pixel gap between the node icon and the text.
        oLabel.setIconTextGap(8);
        
        oLabel.setBorder(getBorder());
        
        return oLabel;
    }
    
    /**
     * set the collapse/expand icon of Node Cell.
     * 
     * @param oLabel
     *            for rendering
     * @param oTreeTableNodeCellData
     *            The node cell data
     * @param oPath
     *            node path in tree
     */
    private void populateNodeIcon(JLabel oLabel,
            TreeTableNodeCellData oTreeTableNodeCellData, TreePath oPath)
    {
        String strIconName = null;
        if (null != oPath && m_oTree.isExpanded(oPath))
        {
            strIconName = oTreeTableNodeCellData.getNodeOpenedIcon();
        }
        else
        {
            strIconName = oTreeTableNodeCellData.getNodeClosedIcon();
        }
        
        // A leaf always gets the leaf icon, whatever its expansion state.
        if (oTreeTableNodeCellData.getAttachedTreeNode().isLeaf())
        {
            strIconName = oTreeTableNodeCellData.getNodeLeafIcon();
        }
        
        if (null != strIconName
                && !Collator.getInstance().equals("", strIconName))
        {
            // A null or empty icon name leaves the label without an icon.
            oLabel.setIcon(ResourceManager.getInstance()
                    .getImage(strIconName));
        }
    }
    
    /**
     * The Cell Component associated to the cells within a Node is rendered,
     * based on the Cell data.
     * 
     * @param treeTableCellData
     *            The Cell data values in the selected source table
     * @param col
     *            The Node's column within the Source Sort Tree Table.
     * @return The Cell renderer component
     */
    protected Component getRendererComponentForCell(
            TreeTableCellData treeTableCellData, int col)
    {
        Object cellDataValue = treeTableCellData.getCellDataValue();
        
        if (null != cellDataValue)
        {
            return getDefaultRendererComponentForCell(cellDataValue, col);
        }
        
        // Return a blank label for the cell.
        JLabel oLabel = new JLabel();
        // A null value still returns an opaque, bordered label so the row background is painted.
        oLabel.setOpaque(true);
        oLabel.setBorder(getBorder());
        
        return oLabel;
    }
    
    /**
     * Renders a non-null cell value as a label; col is the model column index.
     */
    protected Component getDefaultRendererComponentForCell(
            Object cellDataValue, int col)
    {
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        String strCellValue = "";
        
        if (cellDataValue instanceof ResourceProgressInfo)
        {
            // A ResourceProgressInfo shows text only in model columns 7 and 3. In any other column
            // the label is left empty with no tooltip.
            if (col == OPERATION_COLUMN_INDEX)
            {
                strCellValue = ((ResourceProgressInfo) cellDataValue).getCurrentOperationName();
            }
            else if (col == PACKAGE_STATUS_COLUMN_INDEX)
            {
                strCellValue = ((ResourceProgressInfo) cellDataValue).getSWDLStatus();
            }
        }
        else
        {
            strCellValue = cellDataValue.toString();
        }
        
        if (!StringUtils.isNullOrEmptyStr(strCellValue))
        {
            if (m_bIsCurrentCellSelected)
            {
                // Selected cells pass through convertColorsToWhite, and the tooltip then shows the
                // converted text as well.
                strCellValue = StringUtils.convertColorsToWhite(strCellValue);
                oLabel.setText(strCellValue);
                
            }
            else
            {
                oLabel.setText(strCellValue);
                
            }
            oLabel.setToolTipText(strCellValue);
        }
        
        // Set boarder.
        oLabel.setBorder(getBorder());
        
        return oLabel;
    }
    
    /**
     * The Cell text and tool tip values are set.
     * 
     * @param oLabel
     *            The Label whose text and tool tip need to be set.
     * @param treeTableNodeCellData
     *            The Cell data associated with the Label
     */
    private void populateValueAndToolTipForCell(JLabel oLabel,
            TreeTableNodeCellData treeTableNodeCellData)
    {
        String strCellValue = treeTableNodeCellData.getCellDataValue().toString();
        
        // Text that is empty or only whitespace leaves the label blank and without a tooltip.
        if (null != strCellValue
                && !Collator.getInstance().equals("", strCellValue.trim()))
        {
            oLabel.setText(strCellValue);
            oLabel.setToolTipText(strCellValue);
        }
    }
    
    /**
     * To get the Border of renderer
     * 
     * @return The Border
     */
    public Border getBorder()
    {
        return m_oBorder;
    }
    
    /**
     * To set the Border for renderer
     * 
     * @param border
     *            The Border to set
     */
    public void setBorder(Border border)
    {
        m_oBorder = border;
    }
    
    /**
     * To set the Node Icon Alignment.
     * 
     * @param iAlignment
     *            The Node Icon Alignment
     */
    public void setNodeIconAlignment(int iAlignment)
    {
        m_iNodeIconAlignment = iAlignment;
    }
    
    /**
     * Drops every held reference. After this the renderer cannot render node cells, because
     * m_oTree and m_oSortTreeTable are null.
     */
    public void removeAll()
    {
    	if (null != m_oTree)
    	{
    		m_oTree.removeAll();
    		m_oTree = null;
    	}
    	
    	if (null != m_oSortTreeTable)
    	{
    		m_oSortTreeTable.removeAll();
    		m_oSortTreeTable = null;
    	}
    	
    	if (null != m_oTable)
    	{
    		m_oTable.removeAll();
    		m_oTable = null;
    	}
    	
    	if (null != m_oBorder)
    	{
    		m_oBorder = null;
    	}
    }
    
    /**
     * Checks whether the node shown in the given row is an isolated resource.
     */
    private boolean isIsolation(int iRow, int iCol)
    {
        // Looks up the row in the tree of the table given at construction, not the table passed to
        // the render call. Rows without a tree path count as not isolated.
        TreePath oTreePath = m_oSortTreeTable.getTree().getPathForRow(iRow);
        
        if (null == oTreePath)
        {
            return false;
        }
        
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        
        return IsolationCommonOperation.isIsolationResource(oNode);
    }
}
