/*
 * An MDI window for managing archived software files. It shows a split pane with a device tree on
 * the left (root, device type nodes, version nodes) and, on the right, a search panel above a file
 * table with its button strip. The tree is built from the shared data model's map of device types
 * to version maps. refreshSAMPanel asks the manager for fresh file info, waits on the manager's
 * sync object, then refills the table and rebuilds the tree. A press on the tree adjusts the
 * selection and shows a popup menu from the popup manager, and deleteAllFiles picks the files
 * under the selected node by its depth and hands them to SAMUtil after a confirmation. Window
 * callbacks toggle menu and toolbar state and open or close the software info panel, and setToNull
 * resets the shared singletons and disposes the child panels.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MainDeviceTreeDescriptor;
import com.huawei.dc.common.components.tree.devicetree.renderer.DeviceTreeRenderer;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.SAMChangeEventReceiver;
import com.huawei.dc.sam.model.ISAMDataModel;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.view.search.SAMSearchPanel;
import com.beldatra.mdi.ExtendedWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class SoftwareArchiveMgmtPanel extends ExtendedWindow
{
	private static final long serialVersionUID = 1L;

	private JSplitPane m_oHorizontalSplitPane;

	private DeviceTreePanel m_oDeviceTreePanel;

	private JPanel m_oParentPanel;

	private SAMFileInfoTablePanel m_oFileInfoTablePanel;

	private SAMSearchPanel m_oSAMSearchPanel;

	/**
	 * The tree component of m_oDeviceTreePanel, captured by updateDeviceTree. It stays null until
	 * that method gets past its null-map check, and the mouse handler, row expansion and deletion
	 * code all read it.
	 */
	private DeviceTree m_oSAMDeviceTree;

	private SAMDeviceTreePopupManager m_oSAMDeviceTreePopupMenuMgr;

	/**
	 * Replaced by a fresh loadMenu result on every press that reaches the menu code, rather than
	 * built once.
	 */
	private JPopupMenu m_oSAMDeviceTreePopupMenu;

	private ISAMManager m_oSAMManager;

	private DataCenterModuleManager m_oDCModuleMgr;

	/**
	 * Renderer icons, loaded through ResourceManager once per panel when the object is created.
	 * MySAMTreeRenderer picks one of the three by the node's type.
	 */
	private final ImageIcon m_oDeviceTypeVersionImageIcon = ResourceManager
			.getInstance().getImage("versiontreenodeicon.gif");

	private final ImageIcon m_oDeviceTypeImageIcon = ResourceManager
			.getInstance().getImage("folderclosed.gif");

	private final ImageIcon m_oRootNodeImageIcon = ResourceManager
			.getInstance().getImage("rooticon.gif");

	/**
	 * Kept so setToNull can remove exactly this listener from the tree.
	 */
	private MouseListener m_oMouseListener;

	public SoftwareArchiveMgmtPanel(DataCenterModuleManager anDCModuleMgr)
	{

		m_oDCModuleMgr = anDCModuleMgr;

		MainDeviceTreeDescriptor oDeviceTreeDescriptor = new MainDeviceTreeDescriptor(
				1);

		m_oDeviceTreePanel = new DeviceTreePanel(null, oDeviceTreeDescriptor,
				ResourceManager.getInstance().getResString("SAM_ROOT"));

		m_oDeviceTreePanel
				.setName("Componenets_DataCenterMainPanel_oDeviceTreePanel");

		// The renderer is installed on the tree panel's tree before jbinit builds and lays out the
		// nodes.
		MySAMTreeRenderer oTreeRenderer = new MySAMTreeRenderer();

		m_oDeviceTreePanel.getDeviceTree().setCellRenderer(oTreeRenderer);

		// Only the singleton is requested here, before the manager's file info request is sent.
		SAMChangeEventReceiver.getInstance();

		m_oSAMManager = SAMManager.getInstance();

		// Sends the request for file info. jbinit runs right after without waiting, so the first
		// tree build uses whatever the data model holds at that moment; a later refreshSAMPanel
		// rebuilds it.
		m_oSAMManager.getSAMFileInfoRequest();

		jbinit();

		// samDeviceTree_MousePressed calls loadMenu on this manager, so it must exist before the
		// first popup press reaches that code.
		initializePopupMenuManager();

	}

	/**
	 * This constructor takes the module manager that the framework holds, for the window
	 * callbacks windowActivated, windowDeactivated, windowClosed and windowOpened. Unlike the
	 * other constructor, it sets no tree renderer and sends no file info request.
	 */
	public SoftwareArchiveMgmtPanel(ISAMManager anOISAMManager,
			final DeviceTreePanel anDeviceTreePanel)
	{
		m_oDCModuleMgr = DCFrameWorkUtil.getDCModuleManager();
		m_oSAMManager = anOISAMManager;
		m_oDeviceTreePanel = anDeviceTreePanel;
		// Registers for file delete notifications on the passed-in manager before the UI is built.
		initializeSAMManager();
		jbinit();
		initializePopupMenuManager();
	}

	private void initializeSAMManager()
	{
		m_oSAMManager.registerForFileDeleteNtfn();
	}

	/**
	 * Order matters here. The table panel must exist before the search panel, which is constructed
	 * with it, and before initParentPanel, which takes its button panel. The split pane must exist
	 * before addPanelsToSplitPanes fills it with the tree panel and the parent panel. F1 is bound
	 * to the HELP_TOPIC_SAM topic last.
	 */
	private void jbinit()
	{
		createDeviceTreePanel();
		initTablePanel();
		initSearchPanel();
		initParentPanel();

		addHorizontalSplitPane();
		addPanelsToSplitPanes();
		setLayout(new GridLayout());
		setName("Componenets_DataCenterMainPanel_m_oSoftwareArchiveMgmtPanel");
		setTitle(ResourceManager.getInstance().getResString(
				"SOFTWARE_ARCHIVE_MANAGEMENT_TAB"));
		DCHelpManager.getInstance().enableF1HelpKey(this,
				"HELP_TOPIC_SAM");
	}

	/**
	 * Lays out the right-hand side: the search panel at the top and, in the center, a nested panel
	 * holding the file table with the table's button panel pinned below it.
	 */
	private void initParentPanel()
	{
		m_oParentPanel = new JPanel();
		m_oParentPanel
				.setName("SAM_SoftwareArchiveMgmtPanel_m_oParentPanel");
		m_oParentPanel.setBorder(BorderFactory
				.createLineBorder(java.awt.Color.black));
		m_oParentPanel.setLayout(new BorderLayout());
		m_oParentPanel.add(m_oSAMSearchPanel, BorderLayout.NORTH);

		JPanel tempPanel = new JPanel();
		tempPanel
				.setName("SAM_SoftwareArchiveMgmtPanel_tempPanel");
		tempPanel.setLayout(new BorderLayout());

		// The button panel belongs to the table panel but is placed here, outside the table area,
		// at a fixed 150 by 40 preferred and minimum size.
		JPanel m_ButtonPane = m_oFileInfoTablePanel.getButtonPanel();
		m_ButtonPane
				.setName("SAM_SoftwareArchiveMgmtPanel_m_ButtonPane");
		m_ButtonPane.setPreferredSize(new Dimension(150, 40));
		m_ButtonPane.setMinimumSize(new Dimension(150, 40));

		tempPanel.add(m_oFileInfoTablePanel, BorderLayout.CENTER);
		tempPanel.add(m_ButtonPane, BorderLayout.SOUTH);
		m_oParentPanel.add(tempPanel, BorderLayout.CENTER);

	}

	private void initSearchPanel()
	{
		m_oSAMSearchPanel = new SAMSearchPanel(m_oFileInfoTablePanel);
		m_oSAMSearchPanel
				.setName("SAM_SoftwareArchiveMgmtPanel_m_oSAMSearchPanel");
		m_oSAMSearchPanel.setPreferredSize(new Dimension(150, 40));
		m_oSAMSearchPanel.setMinimumSize(new Dimension(150, 40));
	}

	private void initTablePanel()
	{
		m_oFileInfoTablePanel = new SAMFileInfoTablePanel(this);
		// Published in ObjectStore under the key SAMFileInfoTablePanel so other code can look it
		// up; setToNull removes the same key.
		ObjectStore.getInstance().putObjectInstance(
				"SAMFileInfoTablePanel", m_oFileInfoTablePanel);
		m_oFileInfoTablePanel
				.setName("SAM_SoftwareArchiveMgmtPanel_m_oFileInfoTablePanel");
		m_oFileInfoTablePanel.setPreferredSize(new Dimension(500, 350));
		m_oFileInfoTablePanel.setMinimumSize(new Dimension(500, 550));
	}

	private void createDeviceTreePanel()
	{
		m_oDeviceTreePanel.setMinimumSize(new Dimension(200, 200));
		m_oDeviceTreePanel.setPreferredSize(new Dimension(230, 200));
		m_oDeviceTreePanel.setBorder(BorderFactory
				.createLineBorder(java.awt.Color.black));
		m_oDeviceTreePanel
				.setName("SAM_SoftwareArchiveMgmtPanel_m_oDeviceTreePanel");

		// The tree is filled here, during jbinit, from the data model's current contents.
		updateDeviceTree();
	}

	/**
	 * Rebuilds the tree from SAMDataModel's map of DeviceTypeInfo to an inner map whose keys are
	 * the versions. All children of the root are removed. Then one device type node is added per
	 * non-null key, and one version node per distinct version text under it. If the map is null,
	 * the method returns at once, and the tree, m_oSAMDeviceTree and its listener stay as they
	 * were.
	 */
	private void updateDeviceTree()
	{
		ISAMDataModel oSAMDataModel = SAMDataModel.getInstance();
		ConcurrentHashMap oDeviceTypeMap = oSAMDataModel.getSAMDevTypeMap();
		if (null == oDeviceTypeMap)
		{
			return;
		}
		DeviceTypeInfo oDevTypeInfo;
		ConcurrentHashMap oDeviceVersionMap = null;
		Iterator oDeviceVersionIterator;
		DefaultMutableTreeNode oDevTypeNode;
		if (null != m_oSAMDeviceTree)
		{
			m_oSAMDeviceTree.getRoot().removeAllChildren();
			// Removing every mouse listener before adding a fresh one keeps repeated rebuilds from
			// stacking handlers, so one press runs the handler once.
			MouseListener[] oListners = m_oSAMDeviceTree.getMouseListeners();
			for (int i = 0; i < oListners.length; i++)
			{
				m_oSAMDeviceTree.removeMouseListener(oListners[i]);
			}
			m_oSAMDeviceTree = null;
		}
		m_oSAMDeviceTree = m_oDeviceTreePanel.getDeviceTree();
		m_oMouseListener = generateMouseAdapterForTree();
		m_oSAMDeviceTree.addMouseListener(m_oMouseListener);
		String strDeviceVersion = " "; // NO I18N
		boolean bisDevVersionNodeExist;
		oDevTypeInfo = null;
		oDeviceVersionIterator = null;
		oDevTypeNode = null;
		bisDevVersionNodeExist = false;
		// After this the root has no children, so getDeviceTypeNode below only finds nodes added
		// earlier in this same loop.
		removeAllVersionNodes();

		Iterator<Map.Entry<DeviceTypeInfo, ConcurrentHashMap>> oDevTypeItr = oDeviceTypeMap
				.entrySet().iterator();
		Map.Entry<DeviceTypeInfo, ConcurrentHashMap> oDevTypeEntry = null;
		while (oDevTypeItr.hasNext())
		{
			oDevTypeEntry = oDevTypeItr.next();
			oDevTypeInfo = oDevTypeEntry.getKey();
			DCDebugTracer.trace("updateDeviceTree() oDevTypeInfo:"
					+ oDevTypeInfo);
			if (null == oDevTypeInfo)
			{
				continue;
			}
			oDeviceVersionMap = oDevTypeEntry.getValue();
			oDeviceVersionIterator = oDeviceVersionMap.keySet().iterator();
			// Matching is by text: DefaultMutableTreeNode.toString gives its user object's
			// toString, which is compared with oDevTypeInfo.toString(). Two keys with equal text
			// therefore share one device type node, and their versions are merged under it.
			oDevTypeNode = getDeviceTypeNode(oDevTypeInfo.toString());
			if (null == oDevTypeNode)
			{ // create device type node
				final DefaultMutableTreeNode oRootNode = m_oSAMDeviceTree
						.getRoot();
				TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(oDevTypeInfo);
				oDevTypeNode = new DefaultMutableTreeNode();
				oDevTypeNode.setUserObject(oTreeNodeInfo);
				oRootNode.add(oDevTypeNode);
			}
			while (oDeviceVersionIterator.hasNext())
			{
				// Versions come from the inner map's keys by toString. Because isVersionNodeExists
				// compares texts, a version "V1" reaching the same shared node from two keys gets
				// only one node.
				strDeviceVersion = (oDeviceVersionIterator.next()).toString();
				bisDevVersionNodeExist = isVersionNodeExists(oDevTypeNode,
						strDeviceVersion);
				if (!bisDevVersionNodeExist)
				{ // if version node is not there
					addVersionNode(oDevTypeNode, oDevTypeInfo,
							strDeviceVersion);
				}
			}

		}

	}

	/**
	 * Wraps the press handling in a fresh adapter so updateDeviceTree can attach a new listener on
	 * each rebuild.
	 */
	private MouseListener generateMouseAdapterForTree()
	{
		return new MouseAdapter()
		{
			/**
			 * mousePressed method, that overrides the Mouse Pressed event of
			 * the Mouse Adapter.
			 * 
			 * @param oMouseEvent
			 *            MouseEvent
			 */
			public void mousePressed(MouseEvent oMouseEvent)
			{
				samDeviceTree_MousePressed(oMouseEvent);
			}
		};
	}

	/**
	 * Adjusts the selection to the pressed row and shows the popup menu at the press point. Any
	 * press that the platform marks as a popup trigger, or that lacks the left button flag, goes
	 * on, for example a middle-button press.
	 */
	protected void samDeviceTree_MousePressed(MouseEvent oMouseEvent)
	{
		// A plain left-button press does not open the popup menu.
		if (!oMouseEvent.isPopupTrigger()
				&& 0 != (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
		{
			return;
		}

		// getClosestRowForLocation picks the nearest row, so a press on blank space below the last
		// row acts on that last row.
		int iClickedRow = m_oSAMDeviceTree.getClosestRowForLocation(
				oMouseEvent.getX(), oMouseEvent.getY());
		boolean bIsClickedRowSelected = false;

		int[] nRows = m_oSAMDeviceTree.getSelectionRows();
		// An existing selection is kept only when more than one row is selected and the pressed
		// row is one of them. Example: with rows 2 and 4 selected, a press on row 4 keeps both,
		// while a press on row 3 leaves only row 3 selected.
		if (null != nRows && nRows.length > 1)
		{
			bIsClickedRowSelected = isClickedRowSelected(iClickedRow, nRows);
		}

		if (!bIsClickedRowSelected)
		{

			TreeSelectionModel selectionModel = m_oSAMDeviceTree
					.getSelectionModel();
			selectionModel.setSelectionPath(m_oSAMDeviceTree
					.getPathForRow(iClickedRow));
		}

		// The menu is loaded only after the selection is settled, and is shown in the tree's
		// coordinates.
		getMenuItems();

		m_oSAMDeviceTreePopupMenu.show(m_oSAMDeviceTree,
				oMouseEvent.getX(), oMouseEvent.getY());

	}

	/**
	 * Linear scan of the selected rows that stops at the first match; an empty array gives false.
	 */
	private boolean isClickedRowSelected(int iClickedRow, int[] nRows)
	{
		boolean bRetval = false;

		for (int i = 0; i < nRows.length; i++)
		{
			if (nRows[i] == iClickedRow)
			{
				bRetval = true;
				break;
			}

		}
		return bRetval;
	}

	/**
	 * Called on every press that reaches the menu code, so the menu shown is always the latest one
	 * loaded.
	 */
	private void getMenuItems()
	{

		m_oSAMDeviceTreePopupMenu = m_oSAMDeviceTreePopupMenuMgr.loadMenu();

	}

	private void initializePopupMenuManager()
	{
		m_oSAMDeviceTreePopupMenuMgr = new SAMDeviceTreePopupManager(this);

	}

	/**
	 * Removes all device type nodes and their version nodes from the tree.
	 */
	private void removeAllVersionNodes()
	{
		DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();
		DefaultMutableTreeNode oRootTreeNode = oDeviceTree.getRoot();
		int iDeviceTypesCount = oRootTreeNode.getChildCount();
		// Children are removed from the last index down, so a removal never shifts the index of
		// the nodes still to visit.
		for (int i = iDeviceTypesCount - 1; i >= 0; i--)
		{
			DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oRootTreeNode
					.getChildAt(i);
			int iVersionCount = oTreeNode.getChildCount();
			for (int j = iVersionCount - 1; j >= 0; j--)
			{
				DefaultMutableTreeNode oVerTreeNode = (DefaultMutableTreeNode) oTreeNode
						.getChildAt(j);
				oTreeNode.remove(oVerTreeNode);
			}
			oRootTreeNode.remove(i);
			// The tree's UI is refreshed once per removed device type.
			oDeviceTree.updateUI();
		}
	}

	/**
	 * Searches for a device type node in the tree.
	 * 
	 * @param strDevType
	 *            String device type which needs to be searched
	 * @return DefaultMutableTreeNode if the node is found, <code>null</code>
	 *         otherwise
	 */
	private DefaultMutableTreeNode getDeviceTypeNode(String strDevType)
	{
		DefaultMutableTreeNode oRootNode = m_oSAMDeviceTree.getRoot();
		int iDevTypeCount = oRootNode.getChildCount();
		boolean bNodePresent = false;
		DefaultMutableTreeNode oDevTypeNode = null;
		for (int index = 0; index < iDevTypeCount; index++)
		{
			oDevTypeNode = (DefaultMutableTreeNode) oRootNode
					.getChildAt(index);
			if (oDevTypeNode.toString().equals(strDevType))
			{
				bNodePresent = true;
				break;
			}
		}
		// The flag is needed because, when nothing matches, oDevTypeNode still holds the last
		// child examined; without the check that unmatched child would be returned.
		if (!bNodePresent)
		{
			return null;
		}
		return oDevTypeNode;
	}

	/**
	 * Searches if the version node exists in the tree.
	 * 
	 * @param oDevTypeNode
	 *            DefaultMutableTreeNode
	 * @param strDevVersion
	 *            String
	 * @return boolean
	 */
	private boolean isVersionNodeExists(DefaultMutableTreeNode oDevTypeNode,
			String strDevVersion)
	{
		// Linear search by text over the direct children only; a node with no children gives
		// false.
		int iDevVersionCount = oDevTypeNode.getChildCount();
		DefaultMutableTreeNode oDevVersionNode = null;
		boolean bisDevVersionExists = false;
		for (int index = 0; index < iDevVersionCount; index++)
		{
			oDevVersionNode = (DefaultMutableTreeNode) oDevTypeNode
					.getChildAt(index);
			if (oDevVersionNode.toString().equals(strDevVersion))
			{
				bisDevVersionExists = true;
				break;
			}
		}
		return bisDevVersionExists;
	}

	/**
	 * Adds the version node to devicetype node.
	 * 
	 * @param oDevTypeNode
	 *            DefaultMutableTreeNode
	 * @param oDevTypeInfo
	 *            DeviceTypeInfo
	 * @param strVersion
	 *            String
	 */
	private void addVersionNode(DefaultMutableTreeNode oDevTypeNode,
			DeviceTypeInfo oDevTypeInfo, String strVersion)
	{
		DefaultMutableTreeNode oDevVersionNode = new DefaultMutableTreeNode();
		// The version node's user object carries both the version text and its device type, which
		// getFileListForDeletion reads back through getVersion and getDeviceTypeInfo.
		TreeNodeInfo oTreeNodeInfo = new TreeNodeInfo(strVersion, oDevTypeInfo);
		oDevVersionNode.setUserObject(oTreeNodeInfo);
		oDevTypeNode.add(oDevVersionNode);
	}

	/**
	 * JSplitPane.add with LEFT and RIGHT sets the left and right components. The split pane then
	 * becomes the window's only child, and the GridLayout makes it fill the window.
	 */
	private void addPanelsToSplitPanes()
	{
		m_oHorizontalSplitPane
				.add(m_oDeviceTreePanel, JSplitPane.LEFT);
		m_oHorizontalSplitPane.add(m_oParentPanel, JSplitPane.RIGHT);
		add(m_oHorizontalSplitPane, null);
	}

	private void addHorizontalSplitPane()
	{
		m_oHorizontalSplitPane = new JSplitPane(
				JSplitPane.HORIZONTAL_SPLIT);
		m_oHorizontalSplitPane
				.setName("SAM_SoftwareArchiveMgmtPanel_m_oHorizontalSplitPane");
		m_oHorizontalSplitPane.setMinimumSize(new Dimension(285, 77));
		m_oHorizontalSplitPane.setPreferredSize(new Dimension(285, 534));
		m_oHorizontalSplitPane.setAutoscrolls(false);
		m_oHorizontalSplitPane.setContinuousLayout(true);
		m_oHorizontalSplitPane.setOneTouchExpandable(false);
		// The divider starts 200 pixels from the left, equal to the tree panel's minimum width and
		// below its preferred 230.
		m_oHorizontalSplitPane.setDividerLocation(200);
		m_oHorizontalSplitPane.setDividerSize(6);
		setLayout(new GridLayout());

	}

	/**
	 * Queued to the event thread, so it runs after the current event and after the rebuild that
	 * precedes it. It selects row 0, the topmost visible row, and expands that row if it is
	 * collapsed.
	 */
	private void expandTreeAtRoot()
	{
		SwingUtilities.invokeLater(new Runnable()
		{

			public void run()
			{
				m_oSAMDeviceTree.treeDidChange();

				TreePath rowTreePath = m_oSAMDeviceTree.getPathForRow(0);

				m_oSAMDeviceTree.setSelectionRow(0);
				if (m_oSAMDeviceTree.isCollapsed(rowTreePath))
					m_oSAMDeviceTree.expandPath(rowTreePath);
			}
		});
	}

	/**
	 * Requests the SAM file info again, waits for it and refreshes the tree
	 * and the table.
	 */
	public void refreshSAMPanel()
	{
		ISAMManager oSAMManager = SAMManager.getInstance();
		ISAMDataModel oSAMDataModel = SAMDataModel.getInstance();
		// The device type map is cleared before the request, so the rebuilt tree holds only what
		// the model has after the wait. If nothing arrives in time, the tree comes up with no
		// device types under the root.
		oSAMDataModel.getSAMDevTypeMap().clear();
		try
		{
			synchronized (oSAMManager.getSAMSyncObj())
			{
				oSAMManager.getSAMFileInfoRequest();
				DCFrameWorkUtil.setCursor(Cursor
						.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The request is sent while holding the monitor, so a notify from code that
				// synchronizes on the same object cannot come before the wait starts. wait
				// releases the monitor and returns on a notify or after
				// DCConstants.DEFAULT_WAIT_TIME milliseconds, and both cases go on to the rebuild.
				oSAMManager.getSAMSyncObj().wait(
						DCConstants.DEFAULT_WAIT_TIME);
				DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
			}
		} catch (InterruptedException ex)
		{
			// An interrupt is only traced. The rebuild below still runs, but the cursor reset
			// inside the block is skipped, leaving the defaultCursor call in
			// updataDevTreeAndTable.
			DCDebugTracer.trace(ex);
		}
		updataDevTreeAndTable(oSAMDataModel);
	}

	/**
	 * Refills the table from the model's full file list and rebuilds the tree. It then queues row
	 * 0 expansion and a tree UI refresh on the event thread, and the two queued tasks run in that
	 * order.
	 */
	private void updataDevTreeAndTable(ISAMDataModel oSAMDataModel)
	{

		ArrayList oFileInfoLst = oSAMDataModel.getFileInfoLst();
		if (null != m_oFileInfoTablePanel)
		{
			m_oFileInfoTablePanel.populateAllFileInfoFromDataModel(oFileInfoLst);
		}

		updateDeviceTree();
		expandTreeAtRoot();

		// Clearing the table header of the sort arrow marks.
		m_oFileInfoTablePanel.clearSortFlag();
		

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oSAMDeviceTree.updateUI();
			}
		});
		DCFrameWorkUtil.defaultCursor();

	}

	/**
	 * jbinit binds F1 to HELP_TOPIC_SAM; this call binds it to the given topic key through the
	 * same help manager.
	 */
	public void setHelpKeyValue(String strHelpKeyValue)
	{
		DCHelpManager.getInstance()
				.enableF1HelpKey(this, strHelpKeyValue);
	}

	/**
	 * Collects the files under the selected tree node and, after a yes/no confirmation, passes
	 * them to SAMUtil for deletion. An empty list returns before any dialog is shown, and any
	 * answer other than yes deletes nothing.
	 */
	public void deleteAllFiles()
	{
		ArrayList<ISAMFileInfo> oFileList = getFileListForDeletion();
		if (0 == oFileList.size())
		{
			return;
		}

		int iConfirm = -1;

		iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil
				.getMainFrame(), DCFrameWorkUtil
				.getLocalizedString("SAM_CONFIRM_DELETE_FILES"),
				DCFrameWorkUtil.getLocalizedString("CONFIRM"),
				JOptionPane.YES_NO_OPTION);

		if (iConfirm != JOptionPane.YES_OPTION)
		{
			return;
		}

		SAMUtil.getInstance().samFileDelete(oFileList);
	}

	/**
	 * Chooses the file list by the selected node's depth. Level 0 (the root) gives every file in
	 * the model, level 1 (a device type) the files of that type, and level 2 (a version) the files
	 * of that type and version. A node deeper than level 2 gives the empty list created here. It
	 * needs a selected node whose user object is a TreeNodeInfo.
	 */
	private ArrayList<ISAMFileInfo> getFileListForDeletion()
	{
		DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode) m_oSAMDeviceTree
				.getLastSelectedPathComponent();
		TreeNodeInfo oNodeInfo = (TreeNodeInfo) nodeObject.getUserObject();
		ISAMDataModel oSAMDataModel = SAMDataModel.getInstance();
		ArrayList<ISAMFileInfo> oFileList = new ArrayList<ISAMFileInfo>(0);
		DeviceTypeInfo oDevTypeInfo = oNodeInfo.getDeviceTypeInfo();
		String strVersion = oNodeInfo.getVersion();
		if (0 == nodeObject.getLevel())
		{
			oFileList = oSAMDataModel.getFileInfoLst();
		}
		else if (1 == nodeObject.getLevel())
		{
			oFileList = oSAMDataModel.getFileInfoLst(oDevTypeInfo);
		}
		else if (2 == nodeObject.getLevel())
		{
			oFileList = oSAMDataModel.getFileInfoLst(oDevTypeInfo, strVersion,
					null);
		}
		return oFileList;
	}

	public DeviceTreePanel getSAMDeviceTreePanel()
	{
		return m_oDeviceTreePanel;
	}

	/**
	 * Updates SAM file info. In the tree and Table.
	 * 
	 * @param oDeviceTypeInfo
	 *            DeviceTypeInfo
	 * @param oSAMFileInfo
	 *            ISAMFileInfo
	 */
	public void updateSAMFileInfo(DeviceTypeInfo oDeviceTypeInfo,
			ISAMFileInfo oSAMFileInfo)
	{
		m_oDeviceTreePanel.updateSAMDeviceTreeNode(oDeviceTypeInfo,
				oSAMFileInfo);
		m_oFileInfoTablePanel.updateFileInfoTable(oDeviceTypeInfo, oSAMFileInfo);
	}

	/**
	 * While this window is active, the SoftwareArchiveManagement menu item and toolbar button are
	 * disabled and the refreshTree button is enabled. Showing the toolbar icons is queued to the
	 * event thread.
	 */
	@Override
	public void windowActivated()
	{
		super.windowActivated();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oDCModuleMgr.setToolBarIconVisible(true);
			}
		});
		MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(),
				"SoftwareArchiveManagement", false);
		DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt")
				.setEnabled(false);
		DCFrameWorkUtil.getToolBarButton("refreshTree")
				.setEnabled(true);
	}

	@Override
	public void windowDeactivated()
	{
		// Re-enables the menu item and toolbar button that windowActivated disabled. refreshTree
		// is left as it is, and the toolbar icons are hidden later on the event thread.
		super.windowDeactivated();
		MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(),
				"SoftwareArchiveManagement", true);
		DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt")
				.setEnabled(true);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oDCModuleMgr.setToolBarIconVisible(false);
			}
		});
	}

	/**
	 * Hides the toolbar icons later on the event thread and closes the SoftwareInfoPanel that
	 * windowOpened opens.
	 */
	public void windowClosed()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oDCModuleMgr.setToolBarIconVisible(false);
			}
		});
		m_oDCModuleMgr
				.closePanel("SoftwareInfoPanel");
	}

	public void windowOpened()
	{
		/*
		 * Opens only the software info panel.
		 */
		m_oDCModuleMgr.openPanel("SoftwareInfoPanel");
		// Showing the toolbar icons is queued, so it happens after the panel is opened.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oDCModuleMgr.setToolBarIconVisible(true);
			}
		});
	}

	/**
	 * Tears the window down in order. The table listener is detached first, then the SAM manager,
	 * data model and SAMUtil singletons are reset and the tree panel is unregistered from config
	 * change events. Each child panel is then disposed and its field cleared. It must run at most
	 * once, since a second call would reach m_oSAMManager after it has been set to null.
	 */
	public void setToNull()
	{
		// Detached while m_oSAMManager still refers to the manager, before that singleton is reset
		// below.
		m_oSAMManager.removeSAMEventListener(m_oFileInfoTablePanel);

		((SAMManager) SAMManager.getInstance()).setToNULL();
		((SAMDataModel) SAMDataModel.getInstance()).setToNULL();
		((DCObjectDestructor) (DCObjectDestructor
				.getInstance()))
				.removeObjectForDestructor(SAMUtil
						.getInstance());
		SAMUtil.getInstance().setToNULL();
		DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(
				m_oDeviceTreePanel);
		if (null != m_oSAMDeviceTreePopupMenuMgr)
		{
			m_oSAMDeviceTreePopupMenuMgr.cleanUp();
			m_oSAMDeviceTreePopupMenuMgr = null;
		}
		if (null != m_oSAMSearchPanel)
		{
			m_oSAMSearchPanel.disposePanel();
			m_oSAMSearchPanel = null;
		}
		if (null != m_oFileInfoTablePanel)
		{
			// Removes the ObjectStore entry added in initTablePanel before the panel is disposed.
			ObjectStore.getInstance().removeObjectInstance(
					"SAMFileInfoTablePanel");
			m_oFileInfoTablePanel.disposePanel();
			m_oFileInfoTablePanel = null;
		}
		m_oParentPanel.removeAll();
		m_oParentPanel = null;
		m_oSAMDeviceTreePopupMenu = null;
		if (null != m_oDeviceTreePanel)
		{
			// The listener is detached before the panel that owns the tree is disposed.
			m_oSAMDeviceTree.removeMouseListener(m_oMouseListener);
			m_oMouseListener = null;
			m_oDeviceTreePanel.disposePanel();
			m_oDeviceTreePanel = null;
		}
		if (null != m_oHorizontalSplitPane)
		{
			m_oHorizontalSplitPane.removeAll();
			m_oHorizontalSplitPane = null;
		}
		m_oSAMDeviceTree = null;
		removeAll();
		m_oSAMManager = null;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.beldatra.mdi.ExtendedWindow#getWindowBounds()
	 */
	public Rectangle getWindowBounds()
	{
		// Fixed bounds at the origin, sized by the DCConstants window width and height; each call
		// makes a new Rectangle.
		Rectangle oRect = new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH,
				DCConstants.DC_WINDOW_HEIGHT);
		return oRect;
	}

	/**
	 * Renders each node as a fresh JLabel, with blue text when selected and black otherwise, and
	 * an icon chosen by m_iNodeType from the three icons the enclosing panel loads. Only the first
	 * constructor installs this renderer.
	 */
	class MySAMTreeRenderer extends DeviceTreeRenderer
	{

		/**
		 * @param anOTreeNodeInfo
		 *            TreeNodeInfo
		 * @param anIsSelected
		 *            boolean
		 * @param anIsExpanded
		 *            boolean
		 * @return JLabel
		 */
		@Override
		public JLabel createLabelForNode(TreeNodeInfo anOTreeNodeInfo,
				boolean anIsSelected, boolean anIsExpanded)
		{
			JLabel oLabel = new JLabel();
			if (anIsSelected)
			{
				oLabel.setForeground(Color.BLUE);
			}
			else
			{
				oLabel.setForeground(Color.BLACK);
			}
			// node type 3: root node, 2: device type version node
			if (3 == anOTreeNodeInfo.m_iNodeType)
			{
				oLabel.setIcon(m_oRootNodeImageIcon);
			}
			else if (2 == anOTreeNodeInfo.m_iNodeType)
			{
				oLabel.setIcon(m_oDeviceTypeVersionImageIcon);
			}
			else
			{
				// Every other node type value gets the closed folder icon.
				oLabel.setIcon(m_oDeviceTypeImageIcon);
			}
			return oLabel;
		}

	}

}
