/*
 * Builds a read-only Swing panel that lists the load files of a LoadFileInfoListParam. If a packet
 * tool exists, a non-editable field for it appears at the top. The constructor chooses one of two
 * views. If any file has selection level 1, it builds a JSortTreeTable with a task-level branch
 * and a device-level branch that groups files by device. Otherwise it builds a flat JTable of
 * numbered file names with no repeats, plus optional content-type and device-type columns. The
 * parent task's type id decides the panel and scroll pane sizes, and the tree view runs
 * getTreeTable, populateTreeTable, expandAll and updateTableView in that order, sharing
 * m_oFileTreeTableModel and m_oRootNode.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.taskmgmt.model.ITask;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * This panel shows the list of files which are members of the
 * LoadFileInfoList and a field for packettool if one exists.
 * 
 */
public class ViewLoadSoftwarepanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * Model of the flat table; it is only created in the flat-table view and stays null when the
     * tree-table view is used.
     */
    private DefaultTableModel m_oTableModel;
    /**
     * The table which will be used to show the list of load files.
     */
    
    private JTable m_oTable;
    
    /**
     * The ResourceManager instance.
     */
    private ResourceManager oResourceManager = ResourceManager.getInstance();
    
    /**
     * Parent Task Object
     */
    private ITask m_oParentTask;
    
    // treeTable instance
 	private JSortTreeTable m_oFileTreeTable = null;
 	// TreeTableModel for the JSortTreeTable
 	private DCTreeTableModel m_oFileTreeTableModel = null;
 	// Root Node
 	private TreeTableNode m_oRootNode = null;
 	
 	/**
 	 * One JLabel instance is reused for every tree cell, so each call overwrites its text before
 	 * Swing paints it; selection and focus flags are ignored, so selected cells look the same as
 	 * others.
 	 */
 	class MyCellRenderer extends JLabel implements TreeCellRenderer
 	{

		private static final long serialVersionUID = -3905322891212088102L;

		// Returns the a Label for every treeCell
 		public Component getTreeCellRendererComponent(JTree tree, Object value,
 				boolean selected, boolean expanded, boolean leaf, int row,
 				boolean hasFocus)
 		{

 			// Passing value to the method which renders the cells
 			setCellRenderer(this, value);

 			return this;
 		}
 	}
 	
 	
 	/**
 	 * Sets the label text to value.toString(); a null value would throw a NullPointerException
 	 * here.
 	 */
 	public void setCellRenderer(JLabel theLabel, Object value)
 	{

 		theLabel.setText(value.toString());
 	}
    
    /**
     * The constructor of the panel which will use to create the gui of the panel.
     * 
     * @param oLoadFileInfoList
     *            LoadFileInfoListParam object, which contains the infomation about load files.
     */
    public ViewLoadSoftwarepanel(LoadFileInfoListParam oLoadFileInfoList, ITask p_oTask)
    {
    	// Must be assigned before setBoundsForAllComponent runs, because that method reads the
    	// task type id from this field.
    	m_oParentTask = p_oTask;
        // With a null layout every child is placed only by its own setBounds call, so any new
        // component needs explicit bounds.
        setLayout(null);
        boolean bPacketFileExists = false;

        LoadFileInfo oPacketTool = oLoadFileInfoList.getPacketTool();

        // The packet tool row exists only when getPacketTool returns non-null; the flag later
        // pushes the scroll pane down below this row.
        if (null != oPacketTool)
        {
            bPacketFileExists = true;

            JLabel oPacketToolLabel = new JLabel(oResourceManager.getResString("PACKET_TOOL_LABEL") + " :");
            oPacketToolLabel.setBounds(16, 10, 120, 25);
            add(oPacketToolLabel);

            JTextField oPacketToolName = new JTextField(oPacketTool.getFileName());
            oPacketToolName.setToolTipText(oPacketTool.getFileName());
            // Moves the caret to the start so the beginning of a long file name is visible rather
            // than its end.
            oPacketToolName.setCaretPosition(0);
            oPacketToolName.setBounds(105, 10, 320, 25);
			oPacketToolName.setEditable(false);
            add(oPacketToolName);
        }

        JScrollPane scrollPane = new JScrollPane();
        setBoundsForAllComponent(scrollPane, bPacketFileExists);
        add(scrollPane);
        
        // Picks the view: the flat table when no file has selection level 1, otherwise the grouped
        // tree table.
        if(!hasSomeDeviceLevelFiles(oLoadFileInfoList) )
        {
        	// The column count is two fixed columns plus one for each optional flag; for example,
        	// both flags true gives 4 columns (sequence, program, type, device type), and only the
        	// device type flag gives 3.
        	int iIndex = 2;
        	if(oLoadFileInfoList.isContentTypeRequired())
        	{
        		iIndex+=1;
        	}
        	if(oLoadFileInfoList.isDeviceTypeInfoRequired())
        	{
        		iIndex+=1;
        	}
        	
        	String[] arrColNames = new String[iIndex];
            arrColNames[0] = oResourceManager.getResString("DEVICE_SEQ_NO");
            arrColNames[1] = oResourceManager.getResString("PROGRAM_SELECTION_PROGRAM");
            
            if(oLoadFileInfoList.isContentTypeRequired())
            {
            	arrColNames[2] = oResourceManager.getResString("LOAD_FILE_TYPE");
            }
            if(oLoadFileInfoList.isDeviceTypeInfoRequired())
            {
            	// Using length-1 puts the device type header in the last column whether or not the
            	// content type column was added, which matches the order in which
            	// populateDataInTable appends cells.
            	arrColNames[(arrColNames.length-1)] = oResourceManager.getResString("PROGRAM_SELECTION_DEVICE_TYPE");
            }
            
            m_oTableModel = new DefaultTableModel(arrColNames, 0);
            
            m_oTable = new JTable(m_oTableModel)
            {
                private static final long serialVersionUID = 1L;

                // Every cell is read-only, so the table only displays data.
                public boolean isCellEditable(int row, int column)
                {
                    return false;
                }
            };
            
            m_oTable.setName("DeviceOperation_ViewLoadSftwarepanel_m_oTable");
            m_oTable.getTableHeader().setReorderingAllowed(false);
            m_oTable.addMouseMotionListener(new MouseMotionAdapter()
                    {
                        public void mouseMoved(MouseEvent e)
                        {
                            Point oPoint = e.getPoint();
                            // The tooltip follows the pointer: it shows the cell under the mouse,
                            // an Integer sequence number is turned into text, and any other type
                            // gives an empty tooltip.
                            int iRow = m_oTable.rowAtPoint(oPoint);
                            int iColumn = m_oTable.columnAtPoint(oPoint);
                            String strValue = null;
                            if (m_oTableModel.getValueAt(iRow, iColumn) instanceof String)
                            {

                                strValue = (String) m_oTableModel.getValueAt(iRow, iColumn);
                            }
                            else if (m_oTableModel.getValueAt(iRow, iColumn) instanceof Integer)
                            {
                                strValue = String.valueOf((Integer) m_oTableModel.getValueAt(iRow, iColumn));
                            }
                            else
                            {
                                strValue = "";
                            }
                            m_oTable.setToolTipText(strValue);
                        }
                    });
            
            scrollPane.setViewportView(m_oTable);
            // Rows are filled only after the model and table exist, because populateDataInTable
            // adds rows to m_oTableModel.
            populateDataInTable(oLoadFileInfoList);
        }
        else
        {
        	m_oFileTreeTable = getTreeTable();
        	scrollPane.setViewportView(m_oFileTreeTable);
        	
        	populateTreeTable(oLoadFileInfoList);
        	// Expansion starts at the cached root after the nodes are added, because expandAll
        	// only walks children that already exist.
        	expandAll(m_oFileTreeTable.getTree(), new TreePath(m_oRootNode),true);
        	
        	// The refresh is queued on the event thread, so it runs after this constructor
        	// finishes.
        	updateTableView();
        }
        
    }
    
    /*
     *	Creates a treetable.
     */
    private JSortTreeTable getTreeTable()
    {
    	// The model must exist before the JSortTreeTable is built from it; this call also sets
    	// m_oRootNode for later population.
    	createTreeTableModel();
    	
        m_oFileTreeTable = new JSortTreeTable(m_oFileTreeTableModel);
        m_oFileTreeTable.setName("DeviceOperation_RecoverTablePanel_m_oTaskTreeTable");
        // Single selection means at most one row of the tree table can be selected at a time.
        initializeSelectionSingleModel();
        initializeTreeTable();

        return m_oFileTreeTable;
    }

    
    /*
     * Creates the treetable model
     */
    private void createTreeTableModel()
    {
    	String[] strColumnNames;
        Class<?>[] arrColumnTypes;
        boolean[] arrSortableColumns;
        boolean[] arrEditableColumns;
    	// creating the header information for the tree table model
        strColumnNames = new String[]
        {
        		DCFrameWorkUtil.getLocalizedString("FILE_SELECTION_LEVEL_TABLE_HEADER"),
        		DCFrameWorkUtil.getLocalizedString("SEQUENCE_NUMBER"), 
        		DCFrameWorkUtil.getLocalizedString("FILE_NAME"), 
        		DCFrameWorkUtil.getLocalizedString("LOAD_FILE_TYPE")
        };

       
        // datatype
        arrColumnTypes = new Class[]
        {
                TreeTableModel.class, String.class, String.class, String.class
        };

        // Sortability
        arrSortableColumns = new boolean[]
        {
                false, false, false, false
        };

        // editability
        arrEditableColumns = new boolean[]
        {
                true, false, false, false
        };

      
        // Four columns: the tree column for level, device or blank, then sequence number, file
        // name and load file type. No column is sortable, and only the tree column is marked
        // editable.
        m_oFileTreeTableModel = new DCTreeTableModel(strColumnNames, arrColumnTypes,
                arrSortableColumns, arrEditableColumns);
        // The root is cached because populateTreeTable attaches both level nodes to it and the
        // constructor expands from it.
        m_oRootNode = m_oFileTreeTableModel.getRoot();
    }
    
    /*
     * Selection Single model for the treetable. 
     */
    private void initializeSelectionSingleModel()
    {

        DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        oTaskSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_oFileTreeTable.setSelectionModel(oTaskSelection);
    }

    /*
     *	Initialize the treetable. 
     */
    private void initializeTreeTable()
    {
        m_oFileTreeTable.getTableHeader().setReorderingAllowed(false);
        m_oFileTreeTable.getTree().setCellRenderer(new MyCellRenderer());
        // Two clicks are needed to expand or collapse a node, so a single click only selects the
        // row.
        m_oFileTreeTable.getTree().setToggleClickCount(2);
        m_oFileTreeTable.setRowHeight(20);
        m_oFileTreeTable.setShowHorizontalLines(true);
        m_oFileTreeTable.setShowVerticalLines(true);
        m_oFileTreeTable.setColumnSelectionAllowed(false);
        m_oFileTreeTable.setRowSelectionAllowed(true);

    }
    
    /*
     *This method is used to populate the treetable with the data
     */
    private void populateTreeTable(LoadFileInfoListParam oLoadFileParam)
    {
    	
    	// Builds root -> task-level node -> level-0 files, and root -> device-level node -> one
    	// node per device -> that device's files.
    	TreeTableNode oTaskLevelNode = null;
    	TreeTableNode oFileLevelNode = null;
    	
    	Vector<String> oRowData = null;
	        
		//Adding TaskInfo node
		oRowData = new Vector<String>(4)
		{
			// toString returns the first cell, so anything that shows this row object as text
			// shows its label column rather than the whole vector.
			@Override
			public String toString()
			{
				return elementAt(0);
			}
		};
		
		
		// A label row fills only the first cell and leaves the other three blank, so it has the
		// same four cells as the model's columns.
		oRowData.add(DCFrameWorkUtil.getLocalizedString("TASK_LEVEL_LOAD_FILES"));
		 oRowData.add(""); 
		 oRowData.add("");
		 oRowData.add("");
		 
		oTaskLevelNode = new TreeTableNode(oRowData);
		
		
		m_oRootNode.add(oTaskLevelNode);
		//Task level file handling
			LoadFileInfo oLoadFileInfo = null;
			// Asks for the files at level 0. This is the same level that getDeviceLoadFileInfoMap
			// leaves out, so a file is not listed under both branches.
			List<LoadFileInfo> loadFileLst = DCCommonUtil.getLoadFileInfo(oLoadFileParam, 0);
			for(int i = 0, iSize = loadFileLst.size(); i<iSize;i++)
			{
				oLoadFileInfo = loadFileLst.get(i);
				
				oRowData = new Vector<String>(4)
        		{
        			@Override
        			public String toString()
        			{
        				return elementAt(0);
        			}
        		};
        		// File rows leave the tree column empty and turn the sequence number into text by
        		// string concatenation, because every cell is a String.
        		oRowData.add(""); 
        		oRowData.add(""+oLoadFileInfo.getSequenceNo());
        		oRowData.add(oLoadFileInfo.getFileName());
        		oRowData.add(oLoadFileInfo.getContentType().getStrContentType());
				oFileLevelNode = new TreeTableNode(oRowData);
	        	oTaskLevelNode.add(oFileLevelNode);
			}
			
			// Maps device id to that device's files; the device nodes follow the HashMap's
			// iteration order, not id order.
			HashMap<Integer,List<LoadFileInfo>> oHashMap = getDeviceLoadFileInfoMap(oLoadFileParam);

			//Add DeviceInfoNode
			oRowData = new Vector<String>(4)
			{
				@Override
				public String toString()
				{
					return elementAt(0);
				}
			};
			oRowData.add(DCFrameWorkUtil.getLocalizedString("DEVICE_LEVEL_LOAD_FILES"));
			 oRowData.add(""); 
			 oRowData.add("");
			 oRowData.add("");
			 
			 
			 TreeTableNode oDeviceLevelNode = new TreeTableNode(oRowData);
				
			m_oRootNode.add(oDeviceLevelNode);
       		
       		
			//Traverse each entry in HashMap to add DeviceLevel load files
       		Iterator<Map.Entry<Integer, List<LoadFileInfo>>> oFileInfoItr = oHashMap.entrySet().iterator();
       		
       		Integer oDevId = null;
    		List<LoadFileInfo> oFileList = null;
    		TreeTableNode oDevNode = null;
    		TreeTableNode oFileNode = null;
    		Vector<String> oDevRowData = null;
    		Vector<String> oFileRowData = null;
    		DeviceInfo oDevInfo = null;
    		String strResourceInfo = null;
    		String strFilePath =  null;
    		String strContentType = null;
    		Map.Entry<Integer,List<LoadFileInfo>> oFileInfoEntry = null;
    		
       		while(oFileInfoItr.hasNext())
    		{
    			//create a device tree node and add it to the device level node
    			oFileInfoEntry = oFileInfoItr.next();
    			oDevId = oFileInfoEntry.getKey();
    			oFileList = oFileInfoEntry.getValue();
    			        		
    			// Devices whose list is null or empty get no node at all.
    			if(null == oFileList || 0==oFileList.size())
    			{
    				continue;
    			}
    			
    			oDevRowData = new Vector<String>(3)
        		{
        			@Override
        			public String toString()
        			{
        				return elementAt(0);
        			}
        		};
        		
        		// The device label is name followed by the address in parentheses, so name N and
        		// address A show as N(A); the file path and type cells of this row stay blank.
        		oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oDevId);
        		strResourceInfo =  oDevInfo.getDevName() +'(' +oDevInfo.getDevIPAddress() + ')';
        		strFilePath = "";
        		strContentType = "";
        		oDevRowData.add(strResourceInfo);
        		oDevRowData.add("");
        		oDevRowData.add(strFilePath);
        		oDevRowData.add(strContentType);
        		oDevNode = new TreeTableNode(oDevRowData);
        		oDeviceLevelNode.add(oDevNode);
        		
        		/*
    			 * For each DeviceLevenl load File, create a new FileNode and add to its deviceNode 
    			 * */
        		int iFileSize = oFileList.size();
    			// Each of the device's files becomes a child of its device node, in the order the
    			// files appear in the map's list.
    			for(int i = 0; i < iFileSize ;i++)
    			{
    				oFileRowData = new Vector<String>(3)
	        		{
	        			@Override
	        			public String toString()
	        			{
	        				return elementAt(0);
	        			}
	        		};
	        		
	        		oLoadFileInfo = oFileList.get(i);
	        		strResourceInfo = "";
	        		strFilePath = oLoadFileInfo.getFileName();
	        		strContentType = oLoadFileInfo.getContentType().getStrContentType();
	        		
	        		oFileRowData.add(strResourceInfo);
		        	oFileRowData.add(""+oLoadFileInfo.getSequenceNo());
	        		oFileRowData.add(strFilePath);
	        		oFileRowData.add(strContentType);
	        		oFileNode = new TreeTableNode(oFileRowData);
	        		oDevNode.add(oFileNode);
    			}
    			
    			
    		}
    }
    
    /*
     * Function returns an HashMap containing the the load file info list, seperated device wise 
     * from the LoadFileInfoListParam
     * */
    private HashMap<Integer,List<LoadFileInfo>> getDeviceLoadFileInfoMap(LoadFileInfoListParam oLoadFileParam)
    {
    	// Groups every file whose selection level is not 0 by device id, keeping the input order
    	// within each device. For example, files for devices 7, 9, 7 give 7 -> [first, third] and
    	// 9 -> [second].
    	HashMap<Integer,List<LoadFileInfo>>oHashMap = new HashMap<Integer,List<LoadFileInfo>>(0);
    	List<LoadFileInfo> oFileList = null;
    	List oFileInfoList = oLoadFileParam.getLoadFileInfoList();
    	LoadFileInfo oLoadFileInfo = null;
    	int iSize = oFileInfoList.size();
    	for(int i = 0;i< iSize;i++)
		{
    		oLoadFileInfo = (LoadFileInfo)oFileInfoList.get(i);
    		if(0 != oLoadFileInfo.getFileSelectionLevel())
    		{
	    		int iDevID = oLoadFileInfo.getDeviceId();
	    		
	    		// A new list is created when the id is absent or mapped to null; otherwise the
	    		// existing list gets the file.
	    		if(!oHashMap.containsKey(iDevID) || null == oHashMap.get(iDevID))
	    		{
	    			oFileList = new ArrayList<LoadFileInfo>(0);
	    			oHashMap.put(iDevID, oFileList);
	    		}
	    		else
	    		{
	    			oFileList = oHashMap.get(iDevID);
	    		}
	    		oFileList.add(oLoadFileInfo);
	    			
    		}
		}
    	return oHashMap;
    }
    
    /*
     * This function expands the treetable
     */
    public void expandAll(JTree tree, TreePath parent, boolean expand)
	{
		try
		{
			// Traverse children
			TreeTableNode node = (TreeTableNode) parent.getLastPathComponent();

			if (node.getChildCount() >= 0)
			{
				// The walk is depth-first and each child is handled before its parent is expanded
				// or collapsed.
				for (Enumeration e = node.children(); e.hasMoreElements();)
				{
					TreeTableNode n = (TreeTableNode) e.nextElement();
					TreePath path = parent.pathByAddingChild(n);
					expandAll(tree, path, expand);
				}
			}
			// Expansion or collapse must be done bottom-up
			if (expand)
			{

				tree.expandPath(parent);
			}
			else
			{

				tree.collapsePath(parent);
			}
		}
		catch (Exception e)
		{

			// Exceptions, such as a node that is not a TreeTableNode, are only traced and not
			// rethrown, so the tree may end up only partly expanded.
			DCDebugTracer.trace(e);
		}
	}
    
    /**
     * This method is to update the table view.
     */
    public void updateTableView()
    {
        // Runs later on the Swing event thread so that the header, the tree table and the panel
        // are redrawn after the model is fully built.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oFileTreeTable.getTableHeader().updateUI();
                m_oFileTreeTable.updateUI();
                updateUI();
            }
        });
    }
   
    
    /*
     * Function which check if a load file belongs to device level
     * */
    private boolean hasSomeDeviceLevelFiles(LoadFileInfoListParam oLoadFileParam)
    {
    	boolean bHasSomeDeviceLevelFiles = false;
    	
    	List oFileInfoList = oLoadFileParam.getLoadFileInfoList();
    	LoadFileInfo oLoadFileInfo = null;
    	int iSize = oFileInfoList.size();
    	for(int i = 0;i< iSize;i++)
		{
    		oLoadFileInfo = (LoadFileInfo)oFileInfoList.get(i);
    		// Only level 1 switches the panel to the tree view; the loop stops at the first match.
    		if(1 == oLoadFileInfo.getFileSelectionLevel())
    		{
    			bHasSomeDeviceLevelFiles = true;
    			break;
    		}
		}
    	
    	return bHasSomeDeviceLevelFiles;
    	
    }

    /**
     * Sets the bounds for which component to be displayed
     * 
     * @param oScrollPane
     * @param bPacketFileExists
     */
    private void setBoundsForAllComponent(JScrollPane oScrollPane, boolean bPacketFileExists)
    {
        int iOMCTask = 3;
        int iCalLibDownloadTask =5;
        int iCalLibUploadTask = 4;
        int iFtpBasedRecoverTask  = 12;
    	int iFtpBasedBackupTask = 13;
    	
        // The five listed task type ids get the larger 908x560 layout; every other task type gets
        // 608x400.
        if((m_oParentTask.getTaskTypeId()!= iOMCTask) && (m_oParentTask.getTaskTypeId()!= iCalLibDownloadTask) && (m_oParentTask.getTaskTypeId()!= iCalLibUploadTask) 
        		    && (m_oParentTask.getTaskTypeId()!= iFtpBasedRecoverTask) && (m_oParentTask.getTaskTypeId()!= iFtpBasedBackupTask))
        {
            setSize(608, 400);
            if (bPacketFileExists)
            {
                // With a packet tool the scroll pane starts at y 45, below the tool row placed at
                // y 10 with height 25, and is shorter to make room.
                oScrollPane.setBounds(16, 45, 591, 330);
            }
            else
            {
                oScrollPane.setBounds(16, 20, 591, 350);
            }
        }
        else
        {
            setSize(908, 560);
            if (bPacketFileExists)
            {
                oScrollPane.setBounds(12, 41, 862, 280);
            }
            else
            {
                oScrollPane.setBounds(12, 12, 862, 304);
            }
        }
    }

    /**
     * The method which will use to populate data into the table.
     * 
     * @param oLoadFileInfoList
     *            LoadFileInfoListParam object, which contains the information about load file.
     */
    private void populateDataInTable(LoadFileInfoListParam oLoadFileInfoList)
    {
        int oSizeOfLst = oLoadFileInfoList.getNumberOfFiles();

        Vector oRowDataVec = null;
    	Vector<String> oFileNameVct = new Vector<String>(5);
    	
        for (int i = 0; i < oSizeOfLst; i++)
        {
            LoadFileInfo oLoadFileInfo = oLoadFileInfoList.getLoadFileInfo(i);
            // Files with the packet tool content type are skipped because the packet tool is
            // already shown in its own field above the table.
            if (!DCConstants.PACKET_TOOL_CONTENT_TYPE.equals(oLoadFileInfo.getContentType()))
            {
                oRowDataVec = new Vector<Object>(5);
                // The sequence number is the current row count plus one, and a repeated name adds
                // no row, so numbers stay consecutive: files A, B, A, C give rows 1 A, 2 B, 3 C.
                oRowDataVec.add(Integer.valueOf(m_oTableModel.getRowCount() + 1));
                oRowDataVec.add(oLoadFileInfo.getFileName());
                if (oLoadFileInfoList.isContentTypeRequired())
                {
                    oRowDataVec.add(oLoadFileInfo.getContentType().getStrContentType());
                }
                if (oLoadFileInfoList.isDeviceTypeInfoRequired())
                {
                    oRowDataVec.add(oLoadFileInfo.getDeviceTypeInfo());
                }
                // Each file name is shown only once
                if(!oFileNameVct.contains(oLoadFileInfo.getFileName()))
                {
                	oFileNameVct.add(oLoadFileInfo.getFileName());
                	m_oTableModel.addRow(oRowDataVec);
                }
            }
        }
        oFileNameVct.clear();
        oFileNameVct = null;
    }
}
