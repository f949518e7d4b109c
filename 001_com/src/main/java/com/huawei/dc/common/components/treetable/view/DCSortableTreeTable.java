package com.huawei.dc.common.components.treetable.view;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortButtonRenderer;
import com.huawei.dc.common.MyMouseMotionAdapter;
import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceIDDataObject;
import com.beldatra.iview.templates.filtertreetable.FilterTreeTable;

import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Sortable tree table backed by a DCTreeTableModel
 */
public class DCSortableTreeTable extends JSortTreeTable
{

    /** Default serial version UID */
    private static final long serialVersionUID = 1L;
    
    /**
     * The device ID is read from column 0 of the table passed to getSelectedDeviceIDObject, in
     * view order.
     */
    private static final int DEVICE_ID_COL_INDEX = 0;
    
    private DCTreeTableModel m_oDataModel;
    
    private DCSortButtonRenderer m_oSortRenderer;
    
    /**
     * Creates the sortable tree table for the given data model.
     * 
     * @param oTreeTableModel
     *            The TreeTable Data model
     */
    public DCSortableTreeTable(DCTreeTableModel oTreeTableModel)
    {
        super(oTreeTableModel);
        // Kept with its DC type so getDataModel can return it without a cast. The third
        // constructor never sets it, so there getDataModel returns null and doClean skips the
        // model step.
        m_oDataModel = oTreeTableModel;
    }
    
    
    /**
     * Creates the sortable tree table and applies the given cell renderer to
     * all columns.
     * 
     * @param oTreeTableModel
     *            The TreeTable Data model
     * @param oTableCellRenderer
     *            The Default Table Cell renderer
     * @param oHeaderCellRenderer
     *            The Header Cell renderer (currently not applied)
     */
    public DCSortableTreeTable(DCTreeTableModel oTreeTableModel,
            FilterTreeTable.TreeTableCellRenderer oTableCellRenderer,
            FilterTreeTable.TreeTableCellRenderer oHeaderCellRenderer)
    {
        super(oTreeTableModel);
        m_oDataModel = oTreeTableModel;
        initializeCellRenderers(oTableCellRenderer, oHeaderCellRenderer);
    }
    
    /**
     * Creates the sortable tree table from an AbstractSortTreeTableModel.
     * 
     * @param mSortTreeTableModel
     * @param isShowTreeLine
     * @param isEditable
     */
    public DCSortableTreeTable(AbstractSortTreeTableModel mSortTreeTableModel,
            boolean isShowTreeLine, boolean isEditable)
    {
        super(mSortTreeTableModel, isShowTreeLine, isEditable);
    }
    
    /**
     * Add specified Cell Renderers to the default Cell Renderers.
     * 
     * @param oTableCellRenderer
     *            Cell Renderer to replace the default for a general Data
     *            table.
     * @param oHeaderCellRenderer
     *            Cell Renderer for a Header; currently not applied.
     */
    private void initializeCellRenderers(
            FilterTreeTable.TreeTableCellRenderer oTableCellRenderer,
            FilterTreeTable.TreeTableCellRenderer oHeaderCellRenderer)
    {
        // The renderer is applied only to columns present at construction time. The header
        // renderer argument is not used.
        int iColumnCount = getColumnModel().getColumnCount();
        
        // Set the Cell Renderer, if not null.
        if (null != oTableCellRenderer)
        {
            for (int i = 0; i < iColumnCount; i++)
            {
                getColumnModel().getColumn(i).setCellRenderer(oTableCellRenderer);
            }
        }
    }
    
    /**
     * Returns 0 when no sort renderer is set.
     */
    public int getCurrentSortState(int iCurrentColumn)
    {
        if (null == m_oSortRenderer)
        {
            return 0;
        }
        return m_oSortRenderer.getState(iCurrentColumn);
    }
    
    public void setCurrentSortColumn(int iCurrentColumn)
    {
        if (null != m_oSortRenderer)
        {
            m_oSortRenderer.setSelectedColumn(iCurrentColumn);
        }
    }
    
    public void clearCurrentSort()
    {
        if (null != m_oSortRenderer)
        {
            m_oSortRenderer.clearSortFlag();
        }
    }
    
    public DCTreeTableModel getDataModel()
    {
        return m_oDataModel;
    }
    
    /**
     * Returns the device ID of the single selected row, or null if there is
     * not exactly one selected row.
     */
    public DeviceIDDataObject getSelectedDeviceIDObject(
            JSortTreeTable oDeviceTreeTable)
    {
        DeviceIDDataObject deviceIDObject = null;
        
        if (null != oDeviceTreeTable)
        {
            // The table passed in is queried, not this one. A null table, an empty table, or zero
            // or several selected rows all give null.
            int iNumOFRows = oDeviceTreeTable.getRowCount();
            int iSelectedRow = oDeviceTreeTable.getSelectedRow();
            int iSelectedRowCount = oDeviceTreeTable.getSelectedRowCount();
            
            // If there is one and only selected row.
            if (iSelectedRowCount == 1 && iNumOFRows > 0)
            {
                deviceIDObject = getDeviceIDObject(oDeviceTreeTable.getValueAt(iSelectedRow, DEVICE_ID_COL_INDEX));
            }
        }
        return deviceIDObject;
    }
    
    /**
     * A node cell must hold a DeviceIDDataObject directly, while a DeviceInfo is wrapped in a new
     * ID object. Any other value, including null, gives null.
     */
    private DeviceIDDataObject getDeviceIDObject(Object tableCellData)
    {
        DeviceIDDataObject oDCDeviceIDDataObject = null;
        
        // Get the data associated with this Cell
        if (tableCellData instanceof TreeTableNodeCellData)
        {
            TreeTableNodeCellData cellData = (TreeTableNodeCellData) tableCellData;
            Object cellDataValue = cellData.getCellDataValue();
            if (cellDataValue instanceof DeviceIDDataObject)
            {
                oDCDeviceIDDataObject = (DeviceIDDataObject) cellDataValue;
            }
        }
        else if (tableCellData instanceof DeviceInfo)
        {
            oDCDeviceIDDataObject = new DeviceIDDataObject(((DeviceInfo) tableCellData).getDevId());
        }
        
        return oDCDeviceIDDataObject;
    }
    
    /**
     * Delete the table row from table data model.
     */
    public void deleteTableRow(final int[] iarrSelectedRows)
    {
        if (null != iarrSelectedRows && iarrSelectedRows.length > 0 && null != getDataModel())
        {
            // Each selected index is taken as an index into the root's direct children.
            TreeTableNode oRootNode = getDataModel().getRoot();
            TreeTableNode[] oChildNode = new TreeTableNode[iarrSelectedRows.length];
            // 进行取子节点的操作
            for (int i = 0; i < iarrSelectedRows.length; i++)
            {
                // All children are looked up before any is removed, because each removal shifts
                // later siblings down. With indices {1, 3}, removing one by one would take child 1
                // and then the child that was at 4.
                oChildNode[i] = (TreeTableNode) oRootNode.getChildAt(iarrSelectedRows[i]);
            }
            for (int i = 0; i < iarrSelectedRows.length; i++)
            {
                oRootNode.remove(oChildNode[i]);
            }
            // Selection is restored at the first index in the array.
            refereshTable(iarrSelectedRows[0]);
        }
    }

    public void refereshTable(final int row){
    	// Deferred to the event thread so updateUI and the row count reflect the removed nodes
    	// before selection is set.
    	SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
            	updateUI();
            	// If the index now equals the row count, selection falls back to row 0. For
            	// example, 5 rows with index 4 deleted leaves 4 rows and selects row 0. An empty
            	// table gets no selection.
            	if(row != getRowCount()){
            		setRowSelectionInterval(row, row);
            	}else if(0 < getRowCount()){
            		setRowSelectionInterval(0, 0);
            	}
            }
        });
    }
    
    public void refereshTable(){
    	SwingUtilities.invokeLater(new Runnable()
    	{
    		@Override
    		public void run()
    		{
    			updateUI();
    			repaint();
    		}
    	});
    }
    
    
    
    /**
     * Expands depth-first, each parent before its descendants. The start node itself is not
     * expanded, and leaves are skipped.
     */
    public void expandTree(JTree tree, DefaultMutableTreeNode start) {
        Enumeration children = start.children();

        while (children.hasMoreElements()) {
            DefaultMutableTreeNode dtm = (DefaultMutableTreeNode)children.nextElement();
            if (!dtm.isLeaf()) {
            	
                TreePath tp = new TreePath(dtm.getPath());
                tree.expandPath(tp);
                expandTree(tree, dtm);
            }
        }
    }

    /**
     * Collapses each non-leaf parent after recursing into it. The start node itself is left as it
     * is.
     */
    public void collapseTree(JTree tree, DefaultMutableTreeNode start) {
        Enumeration children = start.children();

        while (children.hasMoreElements()) {
            DefaultMutableTreeNode dtm = (DefaultMutableTreeNode)children.nextElement();
            if (!dtm.isLeaf()) {
                TreePath tp = new TreePath(dtm.getPath());
                collapseTree(tree, dtm);
                tree.collapsePath(tp);
            }
        }
    }
    
    /**
     * 释放内存资源
     */
    public void doClean()
    {
    	//清空表格
        int iColumnCount = getColumnModel().getColumnCount();
        
        DCTreeTableCellRenderer oDefaultCellRenderer = null;
        
        for (int i = 0; i < iColumnCount; i++)
        {
            // Every column renderer must be a DCTreeTableCellRenderer, or this cast throws
            // ClassCastException.
            oDefaultCellRenderer = (DCTreeTableCellRenderer) getColumnModel().getColumn(i).getCellRenderer();
            if (null != oDefaultCellRenderer)
            {
                // Release the references held by the cell renderer
                oDefaultCellRenderer.removeAll();
            }
        }
        //清空鼠标事件
        for (MouseMotionListener oMouseMotionListener : getMouseMotionListeners()) {
        	if(oMouseMotionListener instanceof MyMouseMotionAdapter){
        		MyMouseMotionAdapter myMouseMotionAdapter = (MyMouseMotionAdapter) oMouseMotionListener;
        		myMouseMotionAdapter.clearUp();
        	}
		}
        //清空选中记录
        getSelectionModel().clearSelection();
        //清除表格数据对象
        if(null != m_oDataModel){
        	m_oDataModel.clearUp();
        	// After cleanup, getDataModel returns null, and a second doClean skips this step.
        	m_oDataModel = null;
        }
    }
}
