/*
 * Builds a Swing panel with a sortable tree table for a device-level report, and for report domain
 * 2 makes the second-to-last column a clickable link that opens command-result details. The
 * constructor path runs constructReportTree, which builds the model through initTreeTableModel and
 * the table through initTreeTable, then sets renderers, column widths and the tooltip header;
 * expandAll then opens every row. recreateTable reuses the built table, relabelling, adding or
 * removing columns, then clearing rows and refreshing on the event thread. The link editor reads
 * the task id, report type and domain stored on the panel, and the device id from the shared
 * ReportDevInfoMap, to fetch and show results in a dialog.
 */
package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCGetDetailResultRsp;
import com.huawei.dc.common.components.table.renderer.TooltipHeader;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.view.DefaultTreeTableHeaderRenderer;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.components.treetable.view.ReportTreeTableRenderer;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.compare.datasource.ConfigFileControl;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportConstant;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportDevInfoMap;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeCellRenderer;

public class ReportTablePanel extends JPanel{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced on every constructReportTree call; the link editor and tree renderer read colours
	 * and selection from whichever table is current.
	 */
	private JSortTreeTable m_oReportTreeTable;
    private DCTreeTableModel m_oReportTreeTableModel;
    private JScrollPane m_oReportTableScrollPane;
    private ResourceManager m_resMgr = ResourceManager.getInstance();
	/**
	 * Same node as the model root, so rows removed by clearTableData also disappear from here.
	 */
	private TreeTableNode m_oRootNode;
	private JTree m_oTree;
	
	/**
	 * Stays -1 during the one-argument constructor, so the domain-2 link column and hidden column
	 * are only set up by the four-argument constructor's second build.
	 */
	private int iDomain=-1;
	private int iTaskId=-1;
	private int iReportType=-1;
	 
	/**
	 * 构造函数
	 * @param ReportTableTitle 设备末梢级别报表标头
	 */
	public ReportTablePanel(String[] ReportTableTitle){
		
        setLayout(new BorderLayout());
        constructReportTree(ReportTableTitle);
        this.m_oReportTreeTable.updateUI();
        expandAll();
        add(m_oReportTableScrollPane, BorderLayout.CENTER);

    }
	
    /**
     * Calls the one-argument constructor first, which builds the table while the ids are still -1,
     * then stores the ids and builds the table again so that domain 2 gets its link editor, hidden
     * column and editable model column.
     */
    public ReportTablePanel(String[] ReportTableTitle,int iDomain,int iTaskId, int iReportType){
		this(ReportTableTitle);
		this.iDomain=iDomain;
		this.iTaskId=iTaskId;
		this.iReportType=iReportType;
	   
        this.setLayout(new BorderLayout());
        this.constructReportTree(ReportTableTitle);
        this.m_oReportTreeTable.updateUI();
        expandAll();
        this.add(m_oReportTableScrollPane, BorderLayout.CENTER);
    }
    
     /**
     * 展开所有节点
     */
    public void expandAll()
    {
    	// Refetches the tree because constructReportTree may have replaced the table since the
    	// last call.
    	m_oTree=m_oReportTreeTable.getTree();
		int rowCount = m_oTree.getRowCount();	
		try
		{
		for( int i=0;i<rowCount;i++ )
		{
			this.m_oTree.expandRow(i);
			// Expanding a row inserts its children as new visible rows, so the bound is re-read to
			// also reach them; e.g. a root with two children each holding three leaves starts with
			// few rows and ends after walking all of them, expanding nested levels as they appear.
			rowCount=this.m_oTree.getRowCount();
		}
		}catch(Exception e)
		{
		  // Any failure while expanding is only traced, leaving the tree partly expanded.
		  DCDebugTracer.trace(e);		
		}

    }
	
     /**
     * 重新构造设备信息表格
     */
    private void constructReportTree(String[] ReportTableTitle)
    {

		// initTreeTableModel returns null for fewer than two titles; the table is then built on a
		// null model.
		this.m_oReportTreeTableModel = initTreeTableModel(ReportTableTitle);
		this.m_oReportTreeTable = initTreeTable(this.m_oReportTreeTableModel);
		this.m_oTree = m_oReportTreeTable.getTree();
		
		String name = m_oReportTreeTable.getName();
		if(null != name && !name.isEmpty())
		{
			// Reuses the last two characters of an existing table name as a suffix for the tree's
			// name; a one-character name would make substring throw.
			String postfix = name.substring(name.length()-2);		
			m_oTree.setName("DeviceManager_Report_View_ReportTablePanel_m_oTree" + postfix);	
		}
		else
		{
			m_oReportTreeTable.setName("Report_View_ReportTablePanel_m_oReportTreeTable");
			m_oTree.setName("DeviceManager_Report_View_ReportTablePanel_m_oTree");
		}
		
		this.m_oReportTableScrollPane = new JScrollPane();
		
		m_oReportTreeTable.setFillsViewportHeight(true); 
		this.m_oReportTableScrollPane.setViewportView(m_oReportTreeTable);
		this.m_oRootNode=m_oReportTreeTableModel.getRoot();


	    //renders the header's style  
	    DefaultTreeTableHeaderRenderer hr = new DefaultTreeTableHeaderRenderer();
	    ReportTreeTableRenderer renderer = new ReportTreeTableRenderer(m_oReportTreeTable);
	    hr.setAlign(SwingConstants.CENTER);
	    renderer.setBorder(BorderFactory.createEmptyBorder());
	    m_oTree.setCellRenderer(new ReportTreeRenderer());
	    // Column count comes from the titles, so the titles must match the model's columns for the
	    // getColumn calls below.
	    int nColCount = ReportTableTitle.length;
	    // 第一列以外的列设置表头和单元格渲染器
	    for (int i = 1; i < nColCount; i++)
	    {
	        m_oReportTreeTable.getColumnModel().getColumn(i).setHeaderRenderer(hr);
	        m_oReportTreeTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
	        m_oReportTreeTable.getColumnModel().getColumn(i).setMinWidth(50);
	        m_oReportTreeTable.getColumnModel().getColumn(i).setPreferredWidth(100);
	    }
	    if(2 == iDomain)
	    {
	    	// With five titles, column 3 gets the link editor and column 4 is collapsed to zero
	    	// width; the editor reads that hidden last column to know which check item a link
	    	// refers to.
	    	m_oReportTreeTable.getColumnModel().getColumn(nColCount-2).setCellEditor(new ViewCMDResultLinkEditor()); 
            TableColumn hiddenColumn = m_oReportTreeTable.getColumnModel().getColumn(nColCount-1);
            hiddenColumn.setMinWidth(0);
            hiddenColumn.setPreferredWidth(0);
            hiddenColumn.setMaxWidth(0);
	    }
                
	    // The header is replaced here, after the per-column header renderers were set, and built
	    // from the same titles to show them as tooltips.
	    TooltipHeader jth = new TooltipHeader(m_oReportTreeTable.getColumnModel(),ReportTableTitle);     
	    m_oReportTreeTable.setTableHeader(jth);  
	      
        
        // 表头上的文字是不允许拖动的  
	    m_oReportTreeTable.getTableHeader().setReorderingAllowed(false);  
	    m_oReportTreeTable.getTableHeader().repaint();
	    this.m_oReportTableScrollPane.setBackground(m_oReportTableScrollPane.getBackground());	
		m_oReportTreeTable.getColumnModel().getColumn(0).setMinWidth(120);
		m_oReportTreeTable.getColumnModel().getColumn(0).setPreferredWidth(120);

    }
    
    /**
     * 创建表模型
     * @param tableHeaderFields 表头字段
     * @return
     */
    private DCTreeTableModel initTreeTableModel(String[] tableHeaderFields)
    {
        // Requires at least two titles: one tree column plus one data column; otherwise null is
        // returned.
        if (tableHeaderFields != null && tableHeaderFields.length >= 2)
        {
            int nColCount = tableHeaderFields.length;
            Class[] arrColumnTypes = new Class[nColCount];
            boolean[] arrSortableColumns = new boolean[nColCount];
            boolean[] arrEditableColumns =new boolean[nColCount];
            // 第一列为树列
            arrColumnTypes[0] = TreeTableModel.class;
            arrSortableColumns[0] = true;
            // Column 0 is marked editable so the tree column can receive clicks for expanding and
            // collapsing.
            arrEditableColumns[0] = true;
            // 其他列为字符串列
            for (int i = 1; i < nColCount; i++)
            {
                arrColumnTypes[i] = String.class;
                arrSortableColumns[i] = false;
                arrEditableColumns[i] = false;
            }
            if(2 == iDomain)
            {
                // Only the link column becomes editable, which lets the table hand its clicks to
                // ViewCMDResultLinkEditor.
                arrEditableColumns[nColCount-2] = true;
            }
            return new DCTreeTableModel(tableHeaderFields, arrColumnTypes,
                    arrSortableColumns,arrEditableColumns);
        }

        return null;
    }
    
    /**
     * 创建表格
     * @param treeTableModel 表模型
     * @return 
     */
    private JSortTreeTable initTreeTable(DCTreeTableModel treeTableModel)
    {
        JSortTreeTable oReportTreeTable = new JSortTreeTable(treeTableModel,true);
        oReportTreeTable.setBackground(Color.WHITE);
        oReportTreeTable.setOpaque(false);
         //表头不能手动拖拽
        oReportTreeTable.getTableHeader().setReorderingAllowed(false);
        // One click toggles a node instead of the default double click.
        oReportTreeTable.getTree().setToggleClickCount(1);
        //根据列的数量判断是否要使用水平滚动条,列的数量大于6时，会拖到水平滚动条
        int colNum = oReportTreeTable.getColumnCount();
        // With seven or more columns auto-resizing is turned off, so columns keep their preferred
        // width (100 each) and a horizontal scroll bar appears instead of squeezing them.
        if(colNum>6)
        {
        	oReportTreeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
        return oReportTreeTable;
    }
    
    
     
    /**
     * 关闭操作-JTREETABLE
     */
	public void disposePanel() {
		// Dereferences the root after clearing the other fields, so it must run at most once; the
		// panel is unusable afterwards because every other method reads these fields.
		this.m_oReportTreeTable=null;
		this.m_oReportTreeTableModel=null;
		this.m_oReportTableScrollPane=null;
		this.m_oRootNode.removeAllChildren();
		this.m_oRootNode=null;
		this.m_resMgr=null;
		
		
	}
	
 
	/**
	 * Reuses the existing table and model rather than rebuilding, adjusting only the view's column
	 * model to the new number of titles before clearing all rows.
	 */
	public void recreateTable(String[] ReportTableTitle) 
	 {
		 int iCnt=ReportTableTitle.length;
		 int iColumnCount=this.m_oReportTreeTable.getColumnCount();

				int iBase = 0;
		
				if(iCnt>=iColumnCount)
				{
					for(iBase=0;iBase<iColumnCount;iBase++)
					{
					this.m_oReportTreeTable.getColumnModel().getColumn(iBase).setHeaderValue(ReportTableTitle[iBase]);

				    }
					TableColumn column=null;
					int iDif=iCnt-iColumnCount;
					for(int i=0;i<iDif;i++)
					{

					// New columns take model index iBase, the next position after the existing
					// ones; e.g. four columns and six titles add columns with model indices 4 and
					// 5, which the model must be able to serve.
					column=new TableColumn(iBase);
					column.setHeaderValue(ReportTableTitle[iBase++]);
					this.m_oReportTreeTable.getColumnModel().addColumn(column);

					}
				}
				else
				{
					for(iBase = 0;iBase<iCnt;iBase++)
					{
						this.m_oReportTreeTable.getColumnModel().getColumn(iBase).setHeaderValue(ReportTableTitle[iBase]);
					}
					TableColumn column=null;
					int iDif=iColumnCount-iCnt;
					// 每次删除后后续列前移，因此总是删除第iCnt列
					for(int i=0;i<iDif;i++)
					{
					    // E.g. six columns and four titles: column index 4 is removed twice, since
					    // each removal shifts the next column into that slot.
					    column=this.m_oReportTreeTable.getColumnModel().getColumn(iCnt);
					    m_oReportTreeTable.removeColumn(column);
					}
					
				}
				     // Rows are cleared after the column change because existing rows were built
				     // for the old layout.
				     clearTableData();
				     resreshTreeTable();


	 }


	/**
	 * 获取Table的根节点
	 * @return
	 */
	public TreeTableNode getRootNode() {
		return m_oRootNode;
	}
	
	/**
	 * 清空TreeTable的table部分的数据
	 */
	public void clearTableData()
	{
	    m_oReportTreeTableModel.getRoot().removeAllChildren();
	}

	public void resreshTreeTable()
	{


		// Deferred to the Swing event thread so the refresh and expansion can be requested from
		// any thread after clearTableData or recreateTable.
		SwingUtilities.invokeLater( new Runnable(){
			public void run(){
				
				m_oReportTreeTable.getTableHeader().updateUI();
				m_oReportTreeTable.updateUI();
				m_oReportTreeTable.getTree().updateUI();
				// Expansion runs after the UI updates so rowCount reflects the refreshed tree.
				ReportTablePanel.this.expandAll();
			}
		});

		
	}
    public JSortTreeTable getReportTreeTable() {
		return m_oReportTreeTable;
	}

	public void setReportTreeTable(JSortTreeTable treeTable) {
		m_oReportTreeTable = treeTable;
	}

	/**
	 * @return the m_oReportTreeTableModel
	 */
	public DCTreeTableModel getReportTreeTableModel() {
		return m_oReportTreeTableModel;
	}
	/**
	 * Takes the key of the first entry the shared map's iterator returns, not the selected table
	 * row, and returns -1 when the map is empty.
	 */
	private int getSelectDeviceID()
	{
		ReportDevInfoMap reportDevInfoMap = ReportDevInfoMap.getInstance();
	 	Map<Integer, DevCheckInfo> devCheckReportInfo = reportDevInfoMap.getDevCheckReportInfo();
	 	
	 	Set<Entry<Integer, DevCheckInfo>> selDeviceCheckRepMap = devCheckReportInfo.entrySet();
        int devId = -1;
        Iterator<Entry<Integer, DevCheckInfo>> selDeviceCheckRepItr = selDeviceCheckRepMap.iterator();
        Entry<Integer, DevCheckInfo> selDeviceCheckRepEntry = null;
        if (selDeviceCheckRepItr.hasNext())
        {
            selDeviceCheckRepEntry = selDeviceCheckRepItr.next();
            devId = selDeviceCheckRepEntry.getKey().intValue();
        }
        return devId;
	}
    /**
     * 
     * 报表视图的节点的Editor
     *
     */
  private class ViewCMDResultLinkEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
     private static final long serialVersionUID = 1349229278805824882L;
     private JButton m_oLinkButton = null;
     /**
      * Set only when a link button is built for a row; actionPerformed uses the value captured by
      * the last such call.
      */
     private String m_strCheckItem = null;
 
    public ViewCMDResultLinkEditor() {
        m_oLinkButton = new JButton();
        m_oLinkButton.setBackground(Color.gray);
        m_oLinkButton.setRolloverEnabled(true);
        m_oLinkButton.addActionListener(this);
    }

    /*
     * get cell component
     * 
     * @see
     * javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing
     * .JTable, java.lang.Object, boolean, int, int)
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        Component oComponent = null;
        // Uses the table's last column, which in domain 2 is the hidden column holding the check
        // item for this row.
        Object lastColCell = table.getValueAt(row, table.getColumnCount()-1);
        // A button is shown only when both cells are strings and the link text is non-empty;
        // otherwise an empty label is returned, so clicking it triggers nothing.
        if (lastColCell instanceof String && value instanceof String && !value.equals("")) {
        	m_strCheckItem = lastColCell.toString();
            m_oLinkButton.setText(value.toString());
            m_oLinkButton.setToolTipText(value.toString());
            m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
            oComponent = m_oLinkButton;
        } else {
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            String strVal = "";
            oLabel.setText(strVal);
            oLabel.setBorder(getBorder());
            oComponent = oLabel;
        }

        // Both branches use selection colours because the editor is only active on the clicked,
        // selected row.
        oComponent.setBackground(m_oReportTreeTable.getSelectionBackground());
        oComponent.setForeground(Color.white);

        return oComponent;
    }

    @Override
    public void actionPerformed(ActionEvent oEvent) {
		// Called before and after the dialog so the button shows the underlined detail link text
		// whatever text getTableCellEditorComponent gave it.
		updateButtonView();
		//先区分表格的类型
		if(ReportConstant.COMPARE_CHECK_REPORT == iReportType)
		{
			//比较的执行结果明细
			List<String> cmdReslut = getCommandResultInfo();
			// A comparison report needs exactly two results, shown as pre-check against post-check
			// text; any other count, including null from a failed fetch, shows a parameter error
			// instead.
			if(null != cmdReslut && 2 ==cmdReslut.size())
			{
				CompareFileDialog dialog = new CompareFileDialog(DCFrameWorkUtil.getMainFrame(), m_resMgr.getResString("Check_Reports_Title"), true);
				dialog.setCompareContentAndInfo(
						m_resMgr.getResString("PRECHECK_COMMAND_RESULT"),
						cmdReslut.get(0), 
						m_resMgr.getResString("POSTCHECK_COMMAND_RESULT"),
						cmdReslut.get(1));
				ConfigFileControl.releaseResource();
				//显示对话框
				dialog.setVisible(true);
			}
			else
			{
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
						m_resMgr.getResString("COMPARE_PARAMETER_ERROR"),
						m_resMgr.getResString("ERROR"),	0);
			}
			
		}
		else
		{
			//巡检的执行结果明细
			List<String> cmdReslut = getCommandResultInfo();
			// For other report types only the first result is shown; a null result shows nothing,
			// since getCommandResultInfo has already reported its own failure.
			if(null != cmdReslut)
			{
				ViewCommandResultDialog dialog = new ViewCommandResultDialog(cmdReslut.get(0));
				dialog.setTitle(m_resMgr.getResString("VIEW_COMMAND_RESULT_TITLE"));
				//显示对话框
				dialog.setVisible(true);
			}
		}
		
        // 表示结束编辑
        fireEditingStopped();
        
		updateButtonView();
	
        SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				
				m_oReportTreeTable.updateUI();
				
			}
		});
        
			

    }
    
    /**
	 * 功能描述: 获取命令执行结果对象<BR>
	 * @return
	 */
	public List<String> getCommandResultInfo()
	{
		
		List<String> oTaskResultList = null;
		AsnDCGetDetailResultRsp oAsnDCGetDetailResultRsp = null;
		try {
			// Queries with the panel's task id and report type, the first device of the shared map
			// and the check item of the last edited row.
			oAsnDCGetDetailResultRsp = TaskSyncCommController.getInstance()
    								.getDetailsResultList(iTaskId, getSelectDeviceID(), iReportType,m_strCheckItem);
		} catch (DCException exception) {
			DCDebugTracer.traceError(exception.getMessage());
    		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), m_resMgr.getResString("GET_COMMAND_RESULT_ERROR"),
    				m_resMgr.getResString("ERROR"), 0);
		}

		// A response whose operation id is 3 is treated like no response and also yields null.
		if(null != oAsnDCGetDetailResultRsp
				&& 3 != oAsnDCGetDetailResultRsp.enOperationId.value )
		{
			oTaskResultList = TaskCommUtil.getCommandResultList(
					oAsnDCGetDetailResultRsp.oAsnDCGetCommandResultRsp);
		}
		return oTaskResultList;
	}

    /*
     * get cell editor`s value
     * 
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    @Override
    public Object getCellEditorValue() {
        return null;
    }

    private void updateButtonView() {
        // A zero-width matte border removes the button's outline so it looks like plain link text.
        Border oMatteBorder = BorderFactory.createMatteBorder(0, 0, 0, 0,
        m_oReportTreeTable.getBackground());
        m_oLinkButton.setBorder(oMatteBorder);
        m_oLinkButton.setBackground(m_oReportTreeTable.getBackground());

        // 下划线文字显示
        String strOplink = "<html><a href=\"x\">";
        strOplink += m_resMgr.getResString("CHECK_REPORT_VIEW_DETAIL");
        strOplink += "</a></html>";

        m_oLinkButton.setText(strOplink);
        m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);

        // Overrides the table background set above, matching the selected row the editor sits on.
        m_oLinkButton.setBackground(m_oReportTreeTable.getSelectionBackground());
        m_oLinkButton.setForeground(Color.white);

    }
}
  
  /**
   * Draws the tree column from the first element of each node's Vector user object, using a fresh
   * label per call and the table's selection colours by row.
   */
  private class ReportTreeRenderer implements TreeCellRenderer
  {
	private static final long serialVersionUID = 1L;
	
	/*
       * (non-Javadoc)
       * 
       * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
       */
      @Override
      public Component getTreeCellRendererComponent(JTree oTree, Object oValue, boolean bIsSelected,
              boolean bIsExpanded, boolean bIsLeaf, int iRow, boolean bHasFocus)
      {
          JLabel oLabel = new JLabel();
          oLabel.setOpaque(true);
          oLabel.setIconTextGap(8);
          oLabel.setBorder(getBorder());

          String strNodeDispName = "";
          if (oValue instanceof TreeTableNode)
          {
              TreeTableNode oNode = (TreeTableNode) oValue;
              // Nodes without a Vector user object, or with an empty one, display an empty name.
              if (oNode.getUserObject() instanceof Vector)
              {
                  @SuppressWarnings("unchecked")
                  Vector<Object> ver = (Vector)oNode.getUserObject();
                  if(ver.size() > 0)
                  {
	                  Object object = ver.elementAt(0);
	                  if(object instanceof TreeTableNodeCellData)
	                  {
	                	  // TreeTableNodeCellData values are shown through toString, so a null
	                	  // cell value would throw here.
	                	  strNodeDispName = ((TreeTableNodeCellData)object).getCellDataValue().toString();
	                  }
	                  else if(object instanceof CheckReportTableCell)
	                  {
	                	  strNodeDispName = ((CheckReportTableCell)object).getValue();
	                  }
	                  else
	                  {
	                	  strNodeDispName = "";
	                  }
                  }
              }
          }
          // Selection is taken from the table rather than the tree's bIsSelected flag, so tree
          // cells match the colouring of the other columns.
          if(m_oReportTreeTable.isRowSelected(iRow))
          {
              oLabel.setBackground(m_oReportTreeTable.getSelectionBackground());
              oLabel.setForeground(Color.white);
          }
          else
          {
              oLabel.setBackground(m_oReportTreeTable.getBackground());
              oLabel.setForeground(m_oReportTreeTable.getForeground());
          }
          oLabel.setText(strNodeDispName);
          // Overrides the border set on creation, leaving the label borderless.
          oLabel.setBorder(null);
          
          return oLabel;
      }
  } 

}
