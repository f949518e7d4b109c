/*
 * Shows a device check report as a dialog with a tree of check nodes on the left and a tree table
 * of report rows on the right. getLeftContent turns the DevCheckNodeInfo hierarchy into
 * ConfigTreeNodeInfo nodes and flags those whose report tables hold differing values.
 * viewAllCheckItem and viewDifferentCheckItem refill the right table from m_oCurSelectedNodeInfo.
 * The second view keeps only failed nodes (status 2 or 3) or, for compare reports, differing ones,
 * then prunes empty heading rows. Rows are written by writeHyperLinkRow, which puts child rows
 * beneath through fillTableContent and fillLeafNodeTableInfo. iViewStatus (0 all, 1 different)
 * decides which view a tree selection re-runs, and the OK button exports the whole report to an
 * .xls or .csv file.
 */
package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.components.treetable.view.ReportTreeTableRenderer;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.report.devlevel.ISaveFile;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.DefaultCheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportConstant;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JFileChooser;

public class DMSReportDlg extends ReportDlg
    implements DCTreeEventListener
{
	private static final long serialVersionUID = 3037636803707460120L;

	/**
	 * Index of the detail-link cell in every row array; a row has iColumnNum + 2 cells and the
	 * last one holds the node id. It stays -1 until getColumnNum sets it, for example 4 - 2 = 2
	 * for pre- and post-check reports and 6 - 2 = 4 for compare reports.
	 */
	private int iColumnNum = -1;

	/**
	 * the table that shows the right value infomation;. Right part
	 */
	private ReportTablePanel m_oRightTablePanel = null;

	/**
	 * Constructor of DMSReportDlg
	 * 
	 * @param oDevCheckNodeInfo
	 *            DevCheckNodeInfo
	 * @param reportType
	 *            int
	 * @param task
	 *            ITask
	 */
    public DMSReportDlg(DevCheckNodeInfo oDevCheckNodeInfo,
        final int reportType, final ITask task)
    {
        // This class's field initializers run only after super returns, so m_oRightTablePanel is
        // null here even if an override assigned it while the base constructor ran.
        super(oDevCheckNodeInfo, reportType, task);

        if (null != m_oRightTableMainPanel)
        {
            // The dialog uses only the first table panel of the main panel; the other methods
            // reach the table through this field.
            m_oRightTablePanel = m_oRightTableMainPanel
                .getReportTablePanelLst().get(0);

            if (null != m_oRightTablePanel)
            {
                // The dialog opens in the "different items only" view, which also sets iColumnNum
                // before the table is refreshed.
                viewDifferentCheckItem();
                
                m_oRightTablePanel.resreshTreeTable();
            }
        }
    }

    /**
     * Recursively mirrors a DevCheckNodeInfo subtree as tree type 1 nodes. Names are shortened by
     * getSubInfo with an empty parent. For pre- and post-check reports the recursion stops at
     * check items, while compare reports descend below them too. It returns null for a null node.
     */
    @Override
    protected ConfigTreeNodeInfo getLeftContent(DevCheckNodeInfo nodeInfo)
    {
        ConfigTreeNodeInfo configTreeNodeInfo = null;
        
        if (null != nodeInfo)
        {
        	configTreeNodeInfo = new ConfigTreeNodeInfo();
        	
            configTreeNodeInfo.setTreeType(1);
            configTreeNodeInfo.setNodeID(nodeInfo.getNodeId());
            configTreeNodeInfo.getConfigNodeAttr()
                .setNodeName(getSubInfo("", nodeInfo.getNodeName()));
            configTreeNodeInfo.getConfigNodeAttrEx()
                .setStatus(nodeInfo.getStatus());

            boolean bCompareCheck = (iReportType == ReportConstant.COMPARE_CHECK_REPORT);
            boolean bCheckItem = nodeInfo.isCheckItem();

            // In compare reports, group nodes keep their own table and are flagged when any row of
            // it differs.
            if (bCompareCheck && !bCheckItem)
            {
            	CheckReportTable oCheckReportTable = nodeInfo.getCheckReportTable();
                configTreeNodeInfo.setCheckReportTable(
                    nodeInfo.getCheckReportTable());

                if (null != oCheckReportTable)
                {
                    boolean bContainsDifItem = isContainsDifItem(
                        configTreeNodeInfo.getCheckReportTable());
                    configTreeNodeInfo.getConfigNodeAttrEx()
                        .setContiansDifItem(bContainsDifItem);
                }
            }
            
            // Children are built first, so their flags are final before being attached. Each child
            // is re-parented under this node's id.
            if (!bCheckItem || bCompareCheck)
            {
                ConfigTreeNodeInfo oTmpTreeNodeInfo = null;
                boolean bContainsDif = false;

                for (int i = 0; i < nodeInfo.getDevCheckNodeInfoLst().size(); i++)
                {
                    oTmpTreeNodeInfo = getLeftContent(
                    		nodeInfo.getDevCheckNodeInfoLst().get(i));

                    // A child with no table of its own inherits this node's table, so its
                    // difference test and later lookups use the enclosing table.
                    if (null == oTmpTreeNodeInfo.getCheckReportTable())
                    {
                        oTmpTreeNodeInfo.setCheckReportTable(nodeInfo
                            .getCheckReportTable());
                    }

                    if (isContainsDifItem(oTmpTreeNodeInfo.getCheckReportTable()))
                    {
                        bContainsDif = true;
                        oTmpTreeNodeInfo.getConfigNodeAttrEx()
                            .setContiansDifItem(true);
                    }

                    oTmpTreeNodeInfo.setParentID(nodeInfo.getNodeId());
                    oTmpTreeNodeInfo.setTreeType(1);
                    configTreeNodeInfo.getNodeInfoLst().add(oTmpTreeNodeInfo);
                }

                // For a check item, the flag gathered from the children is replaced by the test on
                // its own table. For a group node, bContainsDif does not change the flag set
                // earlier.
                if (nodeInfo.isCheckItem())
                {
                    bContainsDif = isContainsDifItem(
                        nodeInfo.getCheckReportTable());
                }

                if (bContainsDif && nodeInfo.isCheckItem())
                {
                    configTreeNodeInfo.getConfigNodeAttrEx()
                        .setContiansDifItem(true);
                }
            }
        }

        if (null != configTreeNodeInfo)
        {
            // Check items reach this point without a table whenever the compare branch above was
            // skipped, so they get their own table here.
            if ((null == configTreeNodeInfo.getCheckReportTable()) && (null != nodeInfo))
            {
                if (nodeInfo.isCheckItem())
                {
                    configTreeNodeInfo.setCheckReportTable(nodeInfo
                        .getCheckReportTable());
                }
            }
        }

        return configTreeNodeInfo;
    }

	/**
	 * add components to dialog
	 */
    @Override
    protected void addAllComponent()
    {
        // Column 0 holds the tree across rows 0 to 3. Column 1 stacks the title (row 0), radio
        // buttons (row 1), table (rows 2 to 3, the only part with vertical weight) and close
        // buttons (row 4).
        GridBagLayout gridLayout = new GridBagLayout();
        setLayout(gridLayout);
        setTitle(m_resMgr.getResString("Check_Reports_Title"));
        setMinimumSize(new Dimension(750, 450));
        setSize(new Dimension(750, 450));

        // set grid bag position and add component
        GridBagConstraints rightTitleGrdBagConsts = new GridBagConstraints(1,
            0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(12, 0, 0, 12), 0, 0);
        add(m_oRightReportTitlePanel, rightTitleGrdBagConsts);

        // set grid bag position and add component
        GridBagConstraints rightRadioGrdBagConsts = new GridBagConstraints(
            1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(12, 0, 0, 12), 0, 0);
        add(m_oRightRadioBtnPanel, rightRadioGrdBagConsts);

        // set grid bag position and add component
        GridBagConstraints reportContnetScrollPaneGrdBagConsts = new GridBagConstraints(
            1, 2, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(12, 0, 0, 12), 0, 0);
        add(m_oRightTableMainPanel, reportContnetScrollPaneGrdBagConsts);

		// m_oRightTablePanel must already be set here. These listeners show the hand cursor over
		// the detail-link column and reset it when the pointer leaves the table.
		JSortTreeTable rightTable = m_oRightTablePanel.getReportTreeTable();
		rightTable.addMouseMotionListener(new ReportTableMouseMotionListener());
		rightTable.addMouseListener(new ReportTableMouseListener());
        
        GridBagConstraints leftTreeGrdBagConsts = new GridBagConstraints(0, 0,
            1, 4, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(12, 12, 0, 12), 0, 0);
        add(m_oLeftTreePanel, leftTreeGrdBagConsts);

        GridBagConstraints closeButtonPaneGrdBagConsts = new GridBagConstraints(
            1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
            new Insets(12, 12, 12, 12), 0, 0);
        add(m_oCloseBtnPanel, closeButtonPaneGrdBagConsts);
    }

    @Override
    protected void initTablePanel(String sNodeID)
    {
        // Without a task no panel is built, which leaves m_oRightTableMainPanel untouched; the
        // constructor checks it for null before use.
        if (null == m_oTask)
        {
            return;
        }
        
        // The first view starts at the report root, so the whole report is the initial selection.
        m_oCurSelectedNodeInfo = m_oDevCheckNodeInfo;

        m_oRightTableMainPanel = new ReportTableMainPanel(m_oDevCheckNodeInfo,
            getColumns(), new Dimension(495, 330), m_oTask, iReportType);

        m_oRightTablePanel = m_oRightTableMainPanel
            .getReportTablePanelLst().get(0);
    }

    /**
     * Set view status to "View All" and fill the table with all items of
     * the selected node.
     * 
     */
    @Override
    public void viewAllCheckItem()
    {
    	// iViewStatus 0 makes later tree selections re-run this view. The table is cleared first
    	// because addDataToTable only appends rows under the root.
    	iViewStatus = 0;

        m_oRightTablePanel.clearTableData();
        addDataToTable(m_oCurSelectedNodeInfo);
        m_oRightTablePanel.resreshTreeTable();
    }
    
	/** The lst stores the all current check items.*/
	List<String> curCheckItemLst = new ArrayList<String>();
	
	/**
	 * Collect the ids of all check items below the specified node.
	 */
	public void initCurCheckItem(DevCheckNodeInfo oCurSelectedNodeInfo)
	{
		// The contains check keeps each id once even when the same subtree is walked again.
		if (oCurSelectedNodeInfo.isCheckItem() && !curCheckItemLst.contains(oCurSelectedNodeInfo.getNodeId())) 
		{
			curCheckItemLst.add(oCurSelectedNodeInfo.getNodeId());
		}

		List<DevCheckNodeInfo> oDevCheckNodeInfoLst = 
			oCurSelectedNodeInfo.getDevCheckNodeInfoLst();

		if (null != oDevCheckNodeInfoLst && !oDevCheckNodeInfoLst.isEmpty()) 
		{
			DevCheckNodeInfo oTmpTreeNodeInfo = null;

			for (int i = 0; i < oDevCheckNodeInfoLst.size(); i++) 
			{
				oTmpTreeNodeInfo = oDevCheckNodeInfoLst.get(i);
				initCurCheckItem(oTmpTreeNodeInfo);
			}
		}
	}
	
	/**
	 * Initialize the m_oRightTablePanel with data for side "View Different Items Only".
	 * 
	 */
    @Override
    public void viewDifferentCheckItem()
    {
    	// The list is cleared so it holds only check items under the current selection before
    	// getLeftContent rebuilds the tree for the search.
    	iViewStatus = 1;
        curCheckItemLst.clear();
        initCurCheckItem(m_oCurSelectedNodeInfo);

        ConfigTreeNodeInfo oConfigTreeNodeInfo = getLeftContent(m_oCurSelectedNodeInfo);

        // Compare reports map each qualifying node to its check item and then prune heading rows
        // left empty. Other reports list failed nodes in pre-order, one row per node.
        if (iReportType == ReportConstant.COMPARE_CHECK_REPORT)
        {
            HashMap<String, String> nodeIdMap = new HashMap<String, String>();
            getCheckDifAndFailedItem(oConfigTreeNodeInfo, nodeIdMap);
            updateCompareTableForNodeId(m_oRightTablePanel, nodeIdMap);
            removeNode(m_oRightTablePanel.getRootNode());
        }
        else 
        {
        	List<String> nodeIdLst = new ArrayList<String>(4);
            getCheckFailedItem(oConfigTreeNodeInfo, nodeIdLst);
            updateTableForNodeId(m_oRightTablePanel, nodeIdLst);
        }
    }
    
    /** The number of nodes removed in the last pass.*/
    private int delCnt = 0;
    
    /**
     * A pass tests each node before visiting its children, so a parent left childless by a pass is
     * only removed in the next one. Passes repeat until one removes nothing, which leaves delCnt
     * at 0.
     */
    private void removeNode(TreeTableNode oTreeTableNode) 
    {
    	removeEmptySuccAndSameNode(m_oRightTablePanel.getRootNode());
		
		while (delCnt > 0) 
		{
			delCnt = 0;
			
			removeEmptySuccAndSameNode(m_oRightTablePanel.getRootNode());
		}
	}
    
    /**
     * Get failed and different node Ids with the specified root node. 
     * 
     * @param oConfigTreeNodeInfo
     * @param nodeMap
     */
    private void getCheckDifAndFailedItem(ConfigTreeNodeInfo oConfigTreeNodeInfo, HashMap<String, String> nodeMap)
    {
        // Walks the tree in pre-order. A node qualifies when its status is 2 or 3, or when it
        // holds a differing item. The map keys each qualifying node id to the id of the check item
        // whose row should be shown.
        if (null != oConfigTreeNodeInfo && null != oConfigTreeNodeInfo.getConfigNodeAttrEx())
        {
        	int iStatus = oConfigTreeNodeInfo.getConfigNodeAttrEx().getStatus();
            boolean bConstainsDifItem = false;
            
            if (null != oConfigTreeNodeInfo.getCheckReportTable())
            {
                try
                {
                    ICheckReportTableModel oICheckReportTableModel = 
                        oConfigTreeNodeInfo.getCheckReportTable().getModel();
                    // In row 0 of the node's table, the cell at index 2 is read as the compare
                    // result, and "0" counts as a difference, the value getCompareColCell shows as
                    // a compare failure. If reading it throws, for example on a table with no
                    // rows, the failure is traced and no difference is assumed.
                    int checkReuseltIndex = 2;

                    bConstainsDifItem = (
                        oICheckReportTableModel.getRow(0).get(checkReuseltIndex)).getValue().equals("0");
                }
                catch (Exception e)
                {
                	DCDebugTracer.trace(e);
                }
            }
            else
            {
                // Nodes without a table fall back on the flag set by getLeftContent.
                bConstainsDifItem = oConfigTreeNodeInfo.getConfigNodeAttrEx().isContiansDifItem();
            }
            
            if ((2 == iStatus) || (3 == iStatus) || bConstainsDifItem)
            {
                if (isCheckItem(oConfigTreeNodeInfo.getNodeID())) 
                {
                    nodeMap.put(oConfigTreeNodeInfo.getNodeID(), oConfigTreeNodeInfo.getNodeID());
                }
                else 
                {
                    // A non-check-item node is shown through the check item found from its parent
                    // id. For example, a node under "A.B.C" with "A.B" in curCheckItemLst maps to
                    // "A.B".
                    nodeMap.put(oConfigTreeNodeInfo.getNodeID(),
                        getCheckItemId(oConfigTreeNodeInfo.getParentID()));
                }
            }

            List<ConfigTreeNodeInfo> treeNodeLst = oConfigTreeNodeInfo.getNodeInfoLst();

            if (0 >= treeNodeLst.size())
            {
                return;
            }

            int nodeNum = treeNodeLst.size();

            for (int i = 0; i < nodeNum; i++)
            {
            	getCheckDifAndFailedItem(treeNodeLst.get(i), nodeMap);
            }
        }
    }
    
	/**
	 * Writes one top-level row per distinct check item in the map's values, in HashMap iteration
	 * order, so several differing sub-nodes of one check item still produce a single row.
	 */
	private void updateCompareTableForNodeId(ReportTablePanel panel,
			HashMap<String, String> nodeIdMap) 
	{
        if (null != panel && null != nodeIdMap)
        {
            panel.clearTableData();
            // Recomputed from the headers so the row arrays match the current report type.
            iColumnNum = getColumnNum(null);
            Set<Map.Entry<String, String>> entryMap = nodeIdMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entryMap.iterator();
            DevCheckNodeInfo refreshNodeInfo = null;
            Map.Entry<String, String> entry = null;
            TreeSet<String> values = new TreeSet<String> ();

            while (iterator.hasNext()) 
            {
                entry = iterator.next();
                
                if (values.contains(entry.getValue())) 
                {
                    continue;
                }
                else
                {
                    refreshNodeInfo =  m_oDevCheckNodeInfo.getSubNodeForID(entry.getValue());
                    writeHyperLinkRow(refreshNodeInfo);
                    values.add(entry.getValue());
                }
            }

            panel.resreshTreeTable();
        }
	}

    /**
     * Remove leaf nodes whose row holds exactly one non-null value,
     * then recurse into the children.
     * 
     * @param oTreeTableNode
     */
    private void removeEmptySuccAndSameNode(TreeTableNode oTreeTableNode)
    {
        // Removes a leaf whose row vector has exactly one non-null entry. For example, a
        // compare-report vector of 6 entries with 5 null ones, which is only a name, is removed.
        // Children are visited from last to first so that removing one does not shift the indexes
        // still to be visited.
        Vector obj = (Vector)oTreeTableNode.getUserObject();
        
        if (oTreeTableNode.isLeaf() && (obj != null))
        {
            int size = obj.size();
            int iNullCnt = 0;

            for (int i = 0; i < size; i++)
            {
                if (null == obj.get(i))
                {
                    iNullCnt++;
                }
            }
            
            if (iNullCnt == (size - 1))
            {
            	oTreeTableNode.removeFromParent(); 
                delCnt++;
		    }
        }
        
        int iChdCnt = oTreeTableNode.getChildCount();
        
        for (int j = iChdCnt - 1; j >= 0; j--)
        {
        	removeEmptySuccAndSameNode((TreeTableNode)oTreeTableNode.getChildAt(j));
        }
    }
    
    /**
     * check whether the node is the check item or not with the 
     * specified node id. 
     * 
     * @param strNodeID String
     * 
     * @return boolean true means is, and false means not.
     */
    public boolean isCheckItem(String strNodeID) 
    {
    	// Returns false for an empty id or one not found under the report root.
    	DevCheckNodeInfo refreshNodeInfo = getCheckNode(strNodeID);
    	
    	if (null != refreshNodeInfo) 
    	{
    		return refreshNodeInfo.isCheckItem();
    	}
    	else {
    		return false;
    	}
	}
    
    /**
     * get the check node info with the specified node id.
     * 
     * @param strNodeID String
     * 
     * @return DevCheckNodeInfo
     */
    public DevCheckNodeInfo getCheckNode(String strNodeID) 
    {
    	// Searches from the report root via getSubNodeForID. It returns null for a null or empty
    	// id, and also when the root has no children, because then the loop body never runs.
    	if (StringUtils.isNullOrEmptyStr(strNodeID)) 
    	{
			return null;
		}
    	
    	//CHECKSTYLE:OFF This variable init used
        DevCheckNodeInfo refreshNodeInfo = null;
        //CHECKSTYLE:ON This variable init used

        int nodeNum = m_oDevCheckNodeInfo.getDevCheckNodeInfoLst().size();

        for (int i = 0; i < nodeNum; i++) 
        {
        	refreshNodeInfo = m_oDevCheckNodeInfo.getSubNodeForID(strNodeID);

            if (null != refreshNodeInfo)
            {
                return refreshNodeInfo;
            }
        }

        return null;
    }
    
    /**
     * To get the check item node with the specified node id. 
     * 
     * @param strNodeID String
     * 
     * @return String
     */
    public String getCheckItemId(String strNodeID)
    {
    	// Returns the id itself when it names a check item. Otherwise it returns the first entry
    	// of curCheckItemLst that is a plain string prefix of it, and falls back to the id
    	// unchanged. With a non-empty list, strNodeID must not be null.
    	if (isCheckItem(strNodeID))
    	{
			return strNodeID;
		}
    	
    	for(String oCheckItem : curCheckItemLst)
    	{
    		if(strNodeID.startsWith(oCheckItem))
    		{
    			return oCheckItem;
    		}
    	}
    	
		return strNodeID;
	}
    
    /**
     * get the failed Node info.
     * @param oConfigTreeNodeInfo ConfigTreeNodeInfo
     * @param nodeIdVector List<String>
     */
    @Override
    protected void getCheckFailedItem(
    		ConfigTreeNodeInfo oConfigTreeNodeInfo,
    		List<String> nodeIdVector)
    {
        // Collects, in pre-order, the ids of all nodes whose status is 2 or 3. Unlike the compare
        // variant, it ignores the difference flags.
        if (null != oConfigTreeNodeInfo && null != oConfigTreeNodeInfo.getConfigNodeAttrEx())
        {
        	int iStatus = oConfigTreeNodeInfo.getConfigNodeAttrEx().getStatus();

        	if ((2 == iStatus) || (3 == iStatus))
            {
                nodeIdVector.add(oConfigTreeNodeInfo.getNodeID());
            }

            List<ConfigTreeNodeInfo> treeNodeLst = oConfigTreeNodeInfo.getNodeInfoLst();

            if (0 >= treeNodeLst.size())
            {
                return;
            }

            int nodeNum = treeNodeLst.size();

            for (int i = 0; i < nodeNum; i++)
            {
            	getCheckFailedItem(treeNodeLst.get(i), nodeIdVector);
            }
        }
    }
    
    /**
     * update Node and error Infomation.
     *
     * @param panel ReportTablePanel
     * @param nodeIdLst List<String>
     */
    private void updateTableForNodeId(ReportTablePanel panel, List<String> nodeIdLst) 
    {
        // Writes one top-level row per listed id, in list order, after clearing the table and
        // recomputing iColumnNum.
        if (null != panel && null != nodeIdLst)
        {
        	panel.clearTableData();
            iColumnNum = getColumnNum(null);
            int nodeNum = nodeIdLst.size();
            //CHECKSTYLE:OFF This variable init used.
            DevCheckNodeInfo refreshNodeInfo = null;
            //CHECKSTYLE:ON This variable init used.

            for (int i = 0; i < nodeNum; i++)
            {
                refreshNodeInfo = m_oDevCheckNodeInfo.getSubNodeForID(nodeIdLst.get(i));
                writeHyperLinkRow(refreshNodeInfo);
            }

            panel.resreshTreeTable();
        }
    }

    @Override
    protected void addActinListener()
    {
        // Registers this dialog for tree events, so that onTreeNodeSelection runs on each
        // selection in the left tree.
        m_oLeftTreePanel.addDeviceTreeEventListener(this);
    }

    @Override
    public void onTreeNodeSelection(DCEventObject eventObject)
    {
        // Events whose source is not a ConfigTreeNodeInfo are ignored. Otherwise the selected id
        // is resolved against the report root and the view chosen by iViewStatus is rebuilt for
        // it.
        Object nodeObject = eventObject.getSource();

        if (!(nodeObject instanceof ConfigTreeNodeInfo))
        {
            return;
        } 
        
        ConfigTreeNodeInfo oConfigTreeNodeInfo = (ConfigTreeNodeInfo)nodeObject;
        String nodeId = oConfigTreeNodeInfo.getNodeID();
        m_oRightTablePanel.clearTableData();
        m_oCurSelectedNodeInfo = m_oDevCheckNodeInfo.getSubNodeForID(nodeId);

        if (1 == iViewStatus)
        {
            viewDifferentCheckItem();
        }
        else
        {
            viewAllCheckItem();
        }
    }

    /**
     * Walks group nodes in post-order, writing children first and then the group itself, but only
     * when the group's own table has a differing row. A check item is always written, and the walk
     * does not go below it because writeHyperLinkRow fills its subtree.
     */
    private void addDataToTable(DevCheckNodeInfo tmpDevCheckNodeInfo)
    {
        if (null == tmpDevCheckNodeInfo)
        {
            return;
        }

        if (!tmpDevCheckNodeInfo.isCheckItem())
        {
            List<DevCheckNodeInfo> nodeLst = tmpDevCheckNodeInfo.getDevCheckNodeInfoLst();
            int checkNodeInfoNum = nodeLst.size();
            
            for (int i = 0; i < checkNodeInfoNum; i++)
            {
                addDataToTable(nodeLst.get(i));
            }

            boolean bContainsDif = isContainsDifItem(tmpDevCheckNodeInfo.getCheckReportTable());
            
            if (bContainsDif)
            {
                // iColumnNum is computed lazily, only the first time a row is written while it is
                // still unset.
                if (iColumnNum <= 0)
                {
                    iColumnNum = getColumnNum(null);
                }
                writeHyperLinkRow(tmpDevCheckNodeInfo);
            }
        }
        else 
        {
            if (iColumnNum <= 0)
            {
                iColumnNum = getColumnNum(null);
            }
            writeHyperLinkRow(tmpDevCheckNodeInfo);
        }
    }

    /**
     * Returns the first non-zero upgrade mode among the selected device type's resources, or 0
     * when all are 0 or there are none. Which non-zero mode wins depends on the set's iteration
     * order.
     */
    private int getTaskUpgradeMode() 
    {
        DeviceType devType = m_oTask.getSelectedDeviceType();

        THashSet<Resource> reslst = devType.getResources();
        int upgradeMode = 0;
        int DEFAULT_UPGRADE_MODE = 0;

        for (Resource res : reslst)
        {
            upgradeMode = res.getUpgradeMode();

            if (DEFAULT_UPGRADE_MODE != upgradeMode)
            {
                break;
            }
        }

        return upgradeMode;
    }

    // For SNMP tasks only the "CurrentConfig" node gets a detail link;
    // other nodes get an empty detail cell.
    private void writeHyperLinkRow(DevCheckNodeInfo tmpDevCheckNodeInfo)
    {
        // Builds the top-level row array: cell 0 is the short name, cell iColumnNum is the detail
        // link (or empty) and cell iColumnNum + 1 is the node id used to find the node again.
        CheckReportTable table = tmpDevCheckNodeInfo.getCheckReportTable();
        String[] cols = new String[iColumnNum + 2];
        cols[0] = getSubInfo("", tmpDevCheckNodeInfo.getNodeName());

        boolean isSnmpSupported = false;

        // The bit 0x2000 of the upgrade mode decides whether only "CurrentConfig" gets the detail
        // link.
        if (0 != (getTaskUpgradeMode() & 0x2000))
        {
            isSnmpSupported = true;
        }

        String checkId = tmpDevCheckNodeInfo.getNodeId();

        if (isSnmpSupported && !checkId.equals("CurrentConfig"))
        {
            cols[iColumnNum] = "";
        }
        else
        {
            cols[iColumnNum] = "<html><a href=\"x\">"
                + m_resMgr.getResString("CHECK_REPORT_VIEW_DETAIL") + "</a></html>";
        }

		if (null != table) {
			int rowNum = table.getRowCount();

			// A single-row table is shown inline: its values fill cells 1 to colNum, so they sit
			// before the link cell only while colNum < iColumnNum. For example, a compare table of
			// 3 values fills cells 1 to 3, and cell 3 is turned into result text.
			if (1 == rowNum) {
				ICheckReportTableModel model = table.getModel();
				int colNum = table.getColumnCount();

				for (int i = 0; i < colNum; i++) {
					cols[i + 1] = model.getValueAt(0, i).toString();
				}

				if (ReportConstant.COMPARE_CHECK_REPORT == iReportType) {
					cols[colNum] = getCompareColCell(cols[colNum]);
				}

				cols[iColumnNum + 1] = tmpDevCheckNodeInfo.getNodeId();

				// Construct report node
				TreeTableNode node = constructNode(cols);
				m_oRightTablePanel.getRootNode().add(node);
			} else {
				cols[iColumnNum + 1] = tmpDevCheckNodeInfo.getNodeId();

				// Construct report node
				TreeTableNode node = constructNode(cols);
				m_oRightTablePanel.getRootNode().add(node);

				fillTableContent(tmpDevCheckNodeInfo, node, "");
			}
		} else {
			// A node without a table gets the same top row, and its sub-nodes' rows are added
			// beneath it.
			cols[iColumnNum + 1] = tmpDevCheckNodeInfo.getNodeId();

			// Construct report node
			TreeTableNode node = constructNode(cols);
			m_oRightTablePanel.getRootNode().add(node);

			fillTableContent(tmpDevCheckNodeInfo, node, "");
		}
	}
    
    /**
     * Leaves add their table rows through fillLeafNodeTableInfo. A child with several table rows
     * or its own children gets a heading row, named relative to this node, with only cell 0 set.
     * Any other child has its rows added straight under parentNode, which flattens single-row
     * levels.
     */
    private void fillTableContent(DevCheckNodeInfo oCheckNodeInfo,
        TreeTableNode parentNode, String parentId)
    {
        if (null == oCheckNodeInfo)
        {
            return;
        }

        List<DevCheckNodeInfo> nodeLst = oCheckNodeInfo.getDevCheckNodeInfoLst();

        if (0 >= nodeLst.size())
        {
            fillLeafNodeTableInfo(oCheckNodeInfo, parentNode, parentId);
        }
        else 
        {
            int nodeNum = nodeLst.size();
            //CHECKSTYLE:OFF This variable used after assigned
            TreeTableNode node = null;
            //CHECKSTYLE:ON This variable used after assigned
            String[] cols = null;
            DevCheckNodeInfo oDevCheckNodeInfo = null;
            //CHECKSTYLE:OFF This variable used after assigned
            ICheckReportTable table = null;
            //CHECKSTYLE:ON This variable used after assigned

            for (int i = 0; i < nodeNum; i++)
            {
                oDevCheckNodeInfo = nodeLst.get(i);
                table = oDevCheckNodeInfo.getCheckReportTable();

                if ((table != null && table.getRowCount() > 1)
                    || oDevCheckNodeInfo.getDevCheckNodeInfoLst().size() > 0)
                {
                    cols = new String[iColumnNum + 2];

                    cols[0] = getSubInfo(oCheckNodeInfo.getNodeId(), oDevCheckNodeInfo
                        .getNodeId());
                    node = constructNode(cols);
                    parentNode.add(node);
                    fillTableContent(oDevCheckNodeInfo, node,
                        oCheckNodeInfo.getNodeId());
                }
                else
                {
                    fillTableContent(oDevCheckNodeInfo, parentNode,
                        oCheckNodeInfo.getNodeId());
                }
            }
        }
    }
    
    @SuppressWarnings("unchecked") 
    private void fillLeafNodeTableInfo(DevCheckNodeInfo oCheckNodeInfo,
        TreeTableNode parentNode, String parentId)
    {
		// Each table row becomes a tree row of the form [name, values..., blank white cell, blank
		// cell], with the name trimmed by parentId. A table with no rows adds nothing.
		ICheckReportTable table = oCheckNodeInfo.getCheckReportTable();

		if (table != null) {
			final int rowNumber = table.getRowCount(); // # of rows in the
														// table (could be 0)
			Vector<CheckReportTableCell> colVector = new Vector<CheckReportTableCell>();

			CheckReportTableCell tableCell = null;
			CheckReportTableCell lastTableCell = null;
			CheckReportTableCell firstCell = null;
			CheckReportTableCell newCell = null;
			CheckReportTableCell cell = null;

			int colNumber = 0;

			for (int i = 0; i < rowNumber; i++) {
				colVector.clear();
				colVector.addAll(((DefaultCheckReportTableModel) table.getModel())
						.getRow(i));

				// In compare reports the last value is the compare result. In the "different" view
				// any row whose result is not "0" is skipped, and the value kept is replaced by
				// its display text.
				if (ReportConstant.COMPARE_CHECK_REPORT == iReportType) {
					cell = colVector
							.get(colVector.size() - 1);

					if ((iViewStatus == 1)
							&& !("0".equalsIgnoreCase(cell.getValue()))) {
						continue;
					}

					newCell = getCompareColCell(cell);

					colVector.remove(colVector.size() - 1);
					colVector.add(newCell);
				}

				tableCell = new CheckReportTableCell();

				tableCell.setCellBackground(Color.WHITE);
				lastTableCell = new CheckReportTableCell();

				firstCell = new CheckReportTableCell();
				
				firstCell.setValue(getSubInfo(parentId, oCheckNodeInfo
						.getNodeId()));

				colVector.add(tableCell);
				colVector.add(lastTableCell);
				colVector.add(0, firstCell);

				colNumber = colVector.size();

				// Rows must end up with iColumnNum + 2 cells, for example 4 in a pre-check report:
				// name, one value and two blanks. A mismatch is traced, extra trailing cells are
				// removed, and short rows are left short.
				if (colNumber != (iColumnNum + 2)) {
					DCDebugTracer.trace("Data is incorrect from server.");
				}
				for (int j = colNumber - 1; j > iColumnNum + 1; j--) {
					colVector.remove(j);
				}

				addNewRow(colVector, parentNode);
			}
		}
	}

	/**
	 * Maps "0" to the compare-failure text and "1" to the success text. Any other value, null
	 * included, maps to the no-compare text. The new cell carries only the value, without the
	 * original cell's styling.
	 */
	private CheckReportTableCell getCompareColCell(CheckReportTableCell cell) 
	{
		CheckReportTableCell newCell = new CheckReportTableCell();

		if ("0".equalsIgnoreCase(cell.getValue())) {
			newCell.setValue(m_resMgr.getResString("COMPARE_FAIL"));
		} else if ("1".equalsIgnoreCase(cell.getValue())) {
			newCell.setValue(m_resMgr.getResString("COMPARE_SUCCESS"));
		} else {
			newCell.setValue(m_resMgr.getResString("NO_NEED_COMPARE"));
		}

		return newCell;
	}

	/**
	 * Same mapping as the cell version, applied to a plain string, for the inline values of
	 * single-row tables.
	 */
	private String getCompareColCell(String cellValue) 
	{
		String newCellValue = "";

		if ("0".equalsIgnoreCase(cellValue)) {
			newCellValue = m_resMgr.getResString("COMPARE_FAIL");
		} else if ("1".equalsIgnoreCase(cellValue)) {
			newCellValue = m_resMgr.getResString("COMPARE_SUCCESS");
		} else {
			newCellValue = m_resMgr.getResString("NO_NEED_COMPARE");
		}

		return newCellValue;
	}
	    
	/**
	 * With a null argument it returns subNodeId unchanged. With a non-empty parent it drops the
	 * parent's length plus one separator, so "A.B" and "A.B.C" give "C". An id not longer than
	 * that is returned whole, and the prefix itself is not checked.
	 */
	public String getSubInfo(String parentId, String subNodeId) 
	{
		if (null == parentId || null == subNodeId) {
			return subNodeId;
		}

		if ("".equals(parentId)) { 
			// Get check items first level info.
			
			int checkItemLength = subNodeId.length(); 
			
			// The middle character is skipped: for "abc.abc" of length 7, temp1 is substring(0, 3)
			// = "abc" and temp2 is substring(4) = "abc". The dot only has to appear somewhere in
			// the id.
			String temp1 = subNodeId.substring(0, checkItemLength / 2); 
			String temp2 = subNodeId.substring(checkItemLength / 2 + 1); 
			
			// An id made of two equal halves around a separator is shortened
			// to its first half, translated when a resource text exists.
			if (Collator.getInstance().equals(temp1, temp2)
					&& subNodeId.contains(".")) {
				subNodeId = temp1;                            
				
				temp2 = ResourceManager.getInstance().getResString(temp1); 
				Locale oLocale = DCResourceMng.getInstance().getLocale();
				
				// The resource text replaces the id only when it differs from it ignoring case in
				// the resource locale, so an untranslated key keeps its original spelling.
				if (!Collator.getInstance().equals(subNodeId.toLowerCase(oLocale),
						temp2.toLowerCase(oLocale))) { 
					subNodeId = temp2;
				}
			}

			return subNodeId;
		}

		int iTmpLen = parentId.length() + 1;

		if (iTmpLen < subNodeId.length()) {
			return subNodeId.substring(parentId.length() + 1);
		} else {
			return subNodeId;
		}
	}

    /**
     * getColumns returns an array on every branch here, so this returns the header count minus 2
     * and never reads its argument. The node-based search below is reached only if an override of
     * getColumns returns null.
     */
    private int getColumnNum(DevCheckNodeInfo oCheckNodeInfo)
    {
        int iColNum = -1;
        String[] tableHeader = getColumns();

        if (null != tableHeader)
        {
            iColNum = tableHeader.length - 2;
            
            return iColNum;
        }

        ICheckReportTable table = oCheckNodeInfo.getCheckReportTable();
        List<DevCheckNodeInfo>  nodeLst = oCheckNodeInfo.getDevCheckNodeInfoLst();

        if (null != table)
        { 
            iColNum = table.getColumnCount();
            return iColNum;
        }
        
        for (int i = 0; i < nodeLst.size(); i++)
        {
            iColNum = getColumnNum(nodeLst.get(i));
        }

        return iColNum;
    }

    /**
     * init the column info.
     * 
     * @return String[]
     */
    protected String[] getColumns()
    {
    	// The last two headers are always the detail link and the hidden id column. Compare
    	// reports, and any other report type, get pre, post and compare columns: 6 headers instead
    	// of 4.
    	String[] tableHeader = null;

        if (ReportConstant.PRECHECK_REPORT == iReportType)
        {
            tableHeader = new String[4];
            tableHeader[0] = m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL");
            tableHeader[1] = m_resMgr.getResString("CHECK_REPORT_PRECHECK_COL");
            tableHeader[2] = m_resMgr.getResString("CHECK_REPORT_DETAIL_LINK_COL");
            tableHeader[3] = m_resMgr.getResString("CHECK_REPORT_HIDDEN_COL");
        }
        else if (ReportConstant.POSTCHECK_REPORT == iReportType)
        {
            tableHeader = new String[4];
            tableHeader[0] = m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL");
            tableHeader[1] = m_resMgr.getResString("CHECK_REPORT_POSTCHECK_COL");
            tableHeader[2] = m_resMgr.getResString("CHECK_REPORT_DETAIL_LINK_COL");
            tableHeader[3] = m_resMgr.getResString("CHECK_REPORT_HIDDEN_COL");
        }
        else
        { //CHECKSTYLE:OFF the else block
            tableHeader = new String[6];
            tableHeader[0] = m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL");
            tableHeader[1] = m_resMgr.getResString("CHECK_REPORT_PRECHECK_COL");
            tableHeader[2] = m_resMgr.getResString("CHECK_REPORT_POSTCHECK_COL");
            tableHeader[3] = m_resMgr.getResString("CHECK_REPORT_COMPARE_COL");
            tableHeader[4] = m_resMgr.getResString("CHECK_REPORT_DETAIL_LINK_COL");
            tableHeader[5] = m_resMgr.getResString("CHECK_REPORT_HIDDEN_COL");
        } //CHECKSTYLE:ON the else block

        return tableHeader;
    }

	private class ReportTableMouseMotionListener extends MouseMotionAdapter {

		@Override
		public void mouseMoved(MouseEvent oMouseEvent) {
			// A hand cursor appears only over the detail-link column, when that cell holds a
			// String and is drawn by ReportTreeTableRenderer. Everything else gets the default
			// cursor.
			Point oPoint = oMouseEvent.getPoint();
			JSortTreeTable rightTable = m_oRightTablePanel.getReportTreeTable();

			if (rightTable.columnAtPoint(oPoint) == iColumnNum) {
				Object oRenderer = rightTable.getCellRenderer(rightTable
						.rowAtPoint(oPoint), iColumnNum);
				Object value = rightTable.getValueAt(rightTable
						.rowAtPoint(oPoint), iColumnNum);

				if (oRenderer instanceof ReportTreeTableRenderer
						&& value instanceof String) 
				{
					setCursorStatus(Cursor.HAND_CURSOR);
				}
				else {
					setCursorStatus(Cursor.DEFAULT_CURSOR);
				}
			}
			else 
			{
				setCursorStatus(Cursor.DEFAULT_CURSOR);
			}
		}
    }
    
	private class ReportTableMouseListener extends MouseAdapter {

		@Override
		public void mouseExited(MouseEvent e) {
			// Resets the cursor when the pointer leaves the table, so a hand cursor set by
			// mouseMoved does not stay.
			setCursorStatus(Cursor.DEFAULT_CURSOR);
		}
	}
    
	private void setCursorStatus(int status) 
	{
		// Any status other than HAND_CURSOR gives the default cursor.
		Cursor cur = null;

		if (Cursor.HAND_CURSOR == status) 
		{
			cur = new Cursor(Cursor.HAND_CURSOR);
		}
		else 
		{
			cur = new Cursor(Cursor.DEFAULT_CURSOR);
		}

		DCFrameWorkUtil.setCursor(this, cur);
	}

    /**
     * Handle OK Button action.
     */
    @Override
    protected void oKButtonActionPerformed()
    {
        saveTableContentToFile();
    }

    /**
     * Save record for the check report file.
     */
    private void saveTableContentToFile()
    {
        // The OK button is drawn pressed while the save dialog is open.
        m_oOKBtn.getModel().setPressed(true);
        m_oOKBtn.getModel().setRollover(true);
        m_oOKBtn.repaint();
        // Files default to a "report" folder under the configured base directory. The folder is
        // created if it is missing, and a failure while creating it ends the save with only a
        // trace.
        String strPath = ConfigurationInfo.getInstance()
            .getAbsoluteBaseDirectory()
            + File.separator + "report/";

        File fileDoc = new File(strPath);

        if (!fileDoc.exists())
        {
            try
            {
                fileDoc.mkdir();
            }
            catch (Exception ex)
            {
            	DCDebugTracer.trace(ex);
                return;
            }
        }

        DCSaveFileChooser oFileChooserDlg = null;
        oFileChooserDlg = new DCSaveFileChooser(strPath, false);
        oFileChooserDlg.setFileFilter(10);
        oFileChooserDlg.setAcceptAllFileFilterUsed(false);
        oFileChooserDlg.setEncodingEnabled(true);

        String fileName = FileUtil.getFileName(ResourceManager.getInstance()
            .getResString("CHECK_REPORT_DEFAULT_FILE_NAME"));

        // The default name is the resource file name followed by the current time, so repeated
        // saves get distinct suggestions.
        oFileChooserDlg.setDefaultFileName(fileName + getCurrentTime().toString());
        int iReturnVal = oFileChooserDlg.showSaveDialog(getContentPane());

        if (iReturnVal == JFileChooser.APPROVE_OPTION)
        {
            String strFileName = oFileChooserDlg.getFullFileName();
            ISaveFile oSaveFile = null;
            Locale oLocale = DCResourceMng.getInstance().getLocale();
            
            // The writer is chosen by a case-insensitive extension check in the resource locale.
            // Both writers receive the whole report tree, not the current selection or view. Any
            // other extension gives an error dialog and nothing is written.
            if (strFileName.toLowerCase(oLocale).endsWith(".xls"))
            {
            	oSaveFile = new DMSCheckReportExcelFile(iReportType, 
            			m_strReportGenerateTime, m_oTask, m_oDevCheckNodeInfo);
                saveRecords(strFileName, oSaveFile);
            }
            else if (strFileName.toLowerCase(oLocale).endsWith(".csv"))
            {
            	oSaveFile = new DMSCheckReportCSVFile(iReportType, 
            			m_strReportGenerateTime, m_oTask, m_oDevCheckNodeInfo);
                saveRecords(strFileName, oSaveFile);
            }
            else
            {
                DCOptionPane.showMessageDialog(this, m_resMgr
                    .getResString("CHECKREPORT_TABLE_FILE_TYPE_NOT_SUPP"), m_resMgr
                    .getResString("ERROR_MESSAGE"), 0);

            }
        }
    }
    
    /**
     * check whether the table has a row whose first two values differ.
     * @param oCheckReportTable CheckReportTable
     * @return boolean
     */
    private boolean isContainsDifItem(CheckReportTable oCheckReportTable)
    {
        // Returns true at the first row whose first two values differ as strings, for example pre
        // "1.0" against post "1.1". Tables with two or fewer columns, missing tables or models,
        // and null rows never count.
        if (null != oCheckReportTable && null != oCheckReportTable.getModel()
            && (oCheckReportTable.getColumnCount() > 2))
        {
            int iRowCount = oCheckReportTable.getModel().getRowCount();
            Vector vector = null;

            for (int i = 0; i < iRowCount; i++)
            {
                vector = oCheckReportTable.getModel().getRow(i);

                if ((null != vector)
                    && (!Collator.getInstance()
                        .equals(vector.get(0).toString(), vector.get(1)
                            .toString())))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
