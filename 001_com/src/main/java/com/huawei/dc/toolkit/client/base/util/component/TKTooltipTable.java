package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TKTooltipTable extends TKTable {
/**
 * Text for the last cell the mouse moved over; null shows no tooltip.
 */
private String m_sTooltipText = "";
  //ToolTip set
  private String m_sRegRowColumn = "**";
  /**
   * Registration lists are strings of entries wrapped in "**", so row 1 is "**1**" and does not
   * match inside "**12**".
   */
  private String m_sRegRow = "**";
  private String m_sRegColumn = "**";
  private String m_sSperator = "$";
  private boolean m_bShowAllCell = false;

  public TKTooltipTable() {
      super();
      setupTooltip();
  }

  /**
   * @param rowData
   * @param columnNames
   */
  public TKTooltipTable(Object[][] rowData, String[] columnNames) {
      super(rowData, columnNames);
	  setupTooltip();
  }

  /**
   * @param rowData
   * @param columnNames
   */
  public TKTooltipTable(Vector rowData, Vector columnNames) {
      super(rowData, columnNames);
	  setupTooltip();
  }
  /**
   * @param dm
   * @param cm
   * @param sm
   */
  public TKTooltipTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
      super(dm, cm, sm);
	  setupTooltip();
  }
  /**
   * @param dm
   * @param cm
   */
  public TKTooltipTable(TableModel dm, TableColumnModel cm) {
      super(dm, cm);
	  setupTooltip();
  }
  /**
   * @param dm
   */
  public TKTooltipTable(TableModel dm) {
      super(dm);
	  setupTooltip();
  }
	/**
	 * @see javax.swing.JComponent#getToolTipText()
	 */
	public String getToolTipText(){
		// Overridden so the tooltip is whatever the last mouse move computed, not the placeholder
		// set in setupTooltip.
		return m_sTooltipText;
	}	

	private void setupTooltip() {
		//设置非空提示，使表格注册到ToolTip机制中，下面的listener设置的提示才能出现
		setToolTipText("NULL");
		addMouseMotionListener(new MouseMotionAdapter(){
			/**
			 * @see java.awt.event.MouseMotionAdapter#mouseMoved(java.awt.event.MouseEvent)
			 */
			public void mouseMoved(MouseEvent e) {
				m_sTooltipText = null;
				int colum = columnAtPoint(e.getPoint());
				int row = rowAtPoint(e.getPoint());
				// Outside any cell the tooltip is cleared.
				if ((colum < 0) || (row < 0)){
				    m_sTooltipText = null;
				    return;
				}
				// Must match the format the register methods append. Example: row 2, column 5
				// gives "**2$5**".
				String regRC = "**" + row + m_sSperator + colum + "**";
				String regR = "**" + row + "**";
				String regC = "**" + colum + "**";
				//如果m_sregRowColumn包括当前行列，或者仅有行，或者仅有列则表格是许提示。
				if (m_bShowAllCell || 													//如果设置为true，则表明所有都显示。
						(m_sRegRowColumn.indexOf(regRC) >= 0) || 	
						(m_sRegRow.indexOf(regR) >= 0) ||
						(m_sRegColumn.indexOf(regC) >= 0)){
					m_sTooltipText = toTooltip(row, colum);
				}				
			}
		});	
	}
	
	/**
	 * 在ToolTip的列表中添加一行和一列存在的元素。该元素在鼠标移过对应单元格时，被显示ToolTip提示。
	 * @param row  	行
	 * @param column 列
	 * @return void 
	 */
	public void registerTooltipRowAndColumn(int row, int column){
		// Entries are appended without checking for duplicates; a repeated registration is
		// harmless to matching.
		m_sRegRowColumn = m_sRegRowColumn + "**" + row + m_sSperator + column + "**";
	}
	/**
	 * 在ToolTip的列表中添加一行存在的元素。该元素在鼠标移过对应单元格时，被显示ToolTip提示。
	 * @param row  	行
	 * @return void 
	 */
	public void registerTooltipRow(int row){
		m_sRegRow = m_sRegRow + "**" + row + "**";
	}	
	/**
	 * 在ToolTip的列表中添加一列存在的元素。该元素在鼠标移过对应单元格时，被显示ToolTip提示。
	 * @param column 列
	 * @return void 
	 */
	public void registerTooltipColumn(int column){
		m_sRegColumn = m_sRegColumn + "**" + column + "**";
	}
	/**
	 * 设置是否所有单元格都显示ToolTip。
	 * @param bShowAllCell 需要true，否则是false；
	 * @return void 
	 */
	public void registerTooltipAllCell(boolean bShowAllCell){
		// When true, every cell shows a tooltip whatever has been registered.
		m_bShowAllCell = bShowAllCell;
	}
	/**
	 * 返回该位置下的tooltip值
	 * @param row int 行
	 * @param column int 列
	 * @return String
	 */	
	public String toTooltip(int row, int column){
		Object value = getValueAt(row, column);
		// A null cell value gives a null tooltip, so nothing is shown for that cell.
		return value == null ? null : value.toString();
	}
}
