/*
 * Renders the tree column of a task tree table. Each call builds a fresh JLabel whose icon depends
 * on the row data's node type. The label text is the node's text, and its colors come from the
 * owning table according to whether that row is selected. Nodes that count as isolated resources
 * are drawn disabled unless the cell is selected. The constructor stores the table and a border,
 * and every render call reads the table again for selection state and colors.
 */
package com.huawei.dc.taskmgmt.view.tasktable;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

public class MyCellRenderer extends DCTreeTableCellRenderer implements TreeCellRenderer
{
	/**序列号*/
	private static final long serialVersionUID = 1L;
	
	/**Task表格*/
	private DCSortableTreeTable m_oTaskTreeTable;
	
	/**Border*/
	private Border m_oBorder;
	
    /**
     * Keeps the table for the per-call selection and color lookups; the etched border is built
     * once here and reused on every call.
     */
    public MyCellRenderer(DCSortableTreeTable oTaskTreeTable) 
    {
    	super(oTaskTreeTable);
    	m_oTaskTreeTable = oTaskTreeTable;
    	m_oBorder = BorderFactory.createEtchedBorder( Color.gray, Color.white);
    }
    
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus)
    {
    	// A new label per call means no icon, text or color can leak from one rendered node to the
    	// next.
    	JLabel oLabel = new JLabel();
    	oLabel.setOpaque(true);
    	oLabel.setIconTextGap(8);
    	oLabel.setBorder(m_oBorder);
    	
    	ImageIcon m_oSelectIcon ;
    	boolean isEnable = true;
    	// Stores the selection in the inherited flag, which the isolation check below reads to
    	// decide the enabled state.
    	m_bIsCurrentCellSelected = selected;
        // Expects value to be a TreeTableNode carrying TreeTableRowData; when that row data is
        // null the label gets no icon but still gets text and colors.
        TreeTableNode node = (TreeTableNode) value;
        TreeTableRowData nodeInfo = (TreeTableRowData) node.getUserObject();
                
        if(nodeInfo!=null)
        {
        	// Node type 1 uses the fixed task icon, type 2 a device icon, and every other type is
        	// treated as a board slot holding a Resource.
        	if(nodeInfo.getNodeType()==1)
        	{
        		m_oSelectIcon = ResourceManager.getInstance().getImage("backuptask.gif");
        	}
        	else if(nodeInfo.getNodeType()==2)
        	{
        		// A Resource payload picks the image registered for its device ID; any other
        		// payload falls back to the generic device icon.
        		if(nodeInfo.getUserObject() instanceof Resource)
        		{
        			Resource oResource = (Resource) nodeInfo.getUserObject();
            		int iDevID = oResource.getDeviceID();
            		m_oSelectIcon = ResourceManager.getInstance().getNeTypeImage(iDevID);	
        		}
        		else
        		{
        			m_oSelectIcon = ResourceManager.getInstance().getImage("ic_device.gif");	
        		}       		
        	}
        	else
        	{
        		Resource oResource = (Resource) nodeInfo.getUserObject();
        		// Reset types 4 and 5 build the file name from the type, so type 5 loads
        		// "ic_slot_5.gif"; every other reset type loads "ic_slot_0.gif".
        		if(oResource.getBoardResetType() == 4
        		    || oResource.getBoardResetType() ==5)
        		{
        			//长期性复位状态（卸载中0x04, 软结构变更复位中0x05）使用按复位类型命名的图标
        			m_oSelectIcon = ResourceManager.getInstance().getImage("ic_slot_" + oResource.getBoardResetType() + ".gif");
        		}
        		else
        		{
        			m_oSelectIcon = ResourceManager.getInstance().getImage("ic_slot_0.gif");
        		}
        	}      
        	oLabel.setIcon(m_oSelectIcon);
        }
        
        //隔离资源置灰
        if(IsolationCommonOperation.isIsolationResource(node)
        		|| IsolationCommonOperation.isIsolationResourceForDownGrade(node))
        {
        	// Isolated resources are enabled only while selected, so unselected rows paint grey
        	// while a selected row stays readable.
        	isEnable = m_bIsCurrentCellSelected;        	
        }
        
		// Colors follow the table's own row selection, not the selected argument; a selected row
		// gets the table's selection background with white text.
		if (m_oTaskTreeTable.isRowSelected(row)) 
		{
			oLabel.setBackground(m_oTaskTreeTable.getSelectionBackground());
			oLabel.setForeground(Color.white);
		}
		else 
		{
			oLabel.setBackground(m_oTaskTreeTable.getBackground());
			oLabel.setForeground(m_oTaskTreeTable.getForeground());
		}
		
		oLabel.setText(value.toString());
		oLabel.setBorder(null);
    	oLabel.setEnabled(isEnable);
    	return oLabel;
    }
}
