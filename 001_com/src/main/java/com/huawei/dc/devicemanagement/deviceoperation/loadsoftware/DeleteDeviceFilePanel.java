/*
 * Builds a tree table of a device's storage units and the files on them, and turns a row selection
 * into the enabled state of the owning dialog's select button. On construction the panel walks the
 * device memory info once: each disk becomes a child of the table root, and each file name is
 * split at "/" into nested folder nodes. Folders with the same name under the same parent are
 * merged by addNode. The copy methods rebuild detached node chains, from a selected node up to its
 * disk, with fresh row data and info objects.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeleteDeviceFilePanel extends BaseDeleteDeviceFilePanel
{
	/**
	 * Header texts for the two columns, the tree column (path) and the size column, looked up once
	 * when the class loads.
	 */
	private static String[] strColumnNames = {
	    DCFrameWorkUtil.getLocalizedString("FILE_INFO"),
	    DCFrameWorkUtil.getLocalizedString("FILE_LIST_TABLE_FILE_SIZE_EN")};

	private static Class[] arrColumnTypes = {TreeTableModel.class, Object.class, String.class};

	/**
	 * Neither column can be sorted; the tree column is marked editable and the size column is not.
	 */
	private static boolean[] arrSortableColumns = {
	    false,
	    false};
	private static boolean[] arrEditableColumns = {
	    true,
	    false};

	/**
	 * Each row created here holds exactly this many cells, indexed by the two constants below.
	 */
	private static int TABLE_COLMUN_SIZE = 2;

	private static int TABLE_SELECT_FILE_PATH = 0;
	private static int TABLE_SELECT_FILE_SIZE = 1;
	/**
	 * Source of the disks and files shown; it is read only by populateOperationTableData.
	 */
	private DeviceMemoryInfo m_oDeviceMemoryInfo = null;
	/**
	 * Dialog whose select button is enabled or disabled from the selection; the constructor casts
	 * the passed dialog to this type, so any other dialog type throws ClassCastException.
	 */
	private DeleteDeviceFileDialog m_oDeleDevFileDlg = null;

	public DeleteDeviceFilePanel(DeviceMemoryInfo oDeviceMemoryInfo, DCModalDialog dlg)
	{
	    super(arrColumnTypes, strColumnNames, arrSortableColumns, arrEditableColumns);
	    this.m_oDeviceMemoryInfo = oDeviceMemoryInfo;
	    this.m_oDeleDevFileDlg = (DeleteDeviceFileDialog)dlg;
	    // Runs after the fields are assigned because populating reads the device memory info.
	    populateOperationTableData();

	}

	protected void initOperTableLisener()
	{
	    getOperationTable().addMouseListener(new MouseAdapter()
	    {
		// Restores the default cursor on the parent container when the pointer leaves the table.
		public void mouseExited(MouseEvent e) {
		    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
		    DCFrameWorkUtil.setCursor(DeleteDeviceFilePanel.this.getParent(), cur);
		}

		public void mouseReleased(MouseEvent e)
		{
		    //判别operationTable选中的行
		    Object obj = e.getSource();
		    if (obj instanceof DCSortableTreeTable)
		    {
			DCSortableTreeTable oTempOperTable = (DCSortableTreeTable) obj;
			int[] selectRows = oTempOperTable.getSelectedRows();

			// The button ends disabled if any selected index is 0, the first table row, and
			// enabled otherwise; with no selection the loop does not run and the button keeps its
			// state.
			for (int i = 0; i < selectRows.length; i++)
			{
			    //选择的一项是根节点时灰显确定按钮
			    if (selectRows[i] == 0)
			    {
				m_oDeleDevFileDlg.getSelectButton().setEnabled(false);
				return;
			    }
			    else if (selectRows.length > 0)
			    {
				m_oDeleDevFileDlg.getSelectButton().setEnabled(true);
			    }
			    else
			    {
				m_oDeleDevFileDlg.getSelectButton().setEnabled(false);
			    }

			}


		    }
		}
	    });
	}

	public void populateOperationTableData()
	{
	    getJTable().removeAll();

	    List<DeviceDiskInfo> oDeviceDiskInfoList = this.m_oDeviceMemoryInfo.getDeviceDiskInfoList();
	    DeviceDiskInfo oDeviceDiskInfo = null;
	    List<DeviceFileInfo> oDeviceFileList = null;
	    DeviceFileInfo oDeviceFileInfo = null;
	    // Disks are appended under the root in list order, and a disk with an empty file list
	    // still gets its own node.
	    int iSize = oDeviceDiskInfoList.size();

	    for(int i = 0; i < iSize; i++)
	    {
		oDeviceDiskInfo = oDeviceDiskInfoList.get(i);
		TreeTableNode oDiskNode = createDiskNodeInTable(oDeviceDiskInfo);
		getRootNode().add(oDiskNode);
		oDeviceFileList = oDeviceDiskInfo.getOFileOnDevList();
		int iCount = oDeviceFileList.size();
		for(int j = 0; j < iCount; j++)
		{
		    oDeviceFileInfo = oDeviceFileList.get(j);
		    TreeTableNode oFileNode = createFileNodeInTable(oDeviceFileInfo);
		    // Merging through addNode lets files that share leading folders appear under one
		    // folder node, so "cfg/a" and "cfg/b" give one "cfg" with two children.
		    addNode(oDiskNode,oFileNode);
		}
	    }

	    // The table is refreshed only once, after every node has been added.
	    refreshTable();
	}

	/**
	 * A disk row fills only the path cell, with the storage name and size text; its size cell is
	 * left unset.
	 */
	public TreeTableNode createDiskNodeInTable(DeviceDiskInfo oDeviceDiskInfo)
	{
	    TreeTableRowData oDiskRow = new TreeTableRowData(TABLE_COLMUN_SIZE);
	    oDiskRow.setUserObject(oDeviceDiskInfo);

	    TreeTableNodeCellData oDiskNameCell = new TreeTableNodeCellData(oDeviceDiskInfo.getStorageNameAndSize());
	    oDiskRow.setColumnData(TABLE_SELECT_FILE_PATH, oDiskNameCell);
	    TreeTableNode oDiskNode = new TreeTableNode(oDiskRow);
	    oDiskNameCell.setAttachedTreeNode(oDiskNode);

	    return oDiskNode;
	}

	/**
	 * Searches the direct children of oDiskNode for a node with the same file name. On a
	 * match, the new node is dropped and its children are merged recursively into the
	 * match. Otherwise the node is appended directly under oDiskNode. For example, "a/b" followed
	 * by "a/c" gives a single "a" with children "b" and "c". A null argument does nothing.
	 */
	private void addNode(TreeTableNode oDiskNode, TreeTableNode oFileNode)
	{
	    if(null == oDiskNode || null == oFileNode)
	    {
		return;
	    }
	    Object oDestObj = oFileNode.getUserObject();
	    boolean bNodeExist = false;
	    if(oDestObj instanceof TreeTableRowData)
	    {
		//目标Row
		DeviceFileInfo oDestFileInfo = (DeviceFileInfo)((TreeTableRowData)oDestObj).getUserObject();
		//遍历TreeNode
		Enumeration oChildEnum = oDiskNode.children();
		while(oChildEnum.hasMoreElements())
		{
		    TreeTableNode oNode = (TreeTableNode)oChildEnum.nextElement();
		    Object obj = oNode.getUserObject();
		    if(obj instanceof TreeTableRowData)
		    {
			TreeTableRowData oRowData = (TreeTableRowData)obj;
			// Only rows that hold a DeviceFileInfo are compared; any other row is skipped.
			if(oRowData.getUserObject() instanceof DeviceFileInfo)
			{
			    DeviceFileInfo oFoundInfo = (DeviceFileInfo)oRowData.getUserObject();
			    //节点相等
			    if(oFoundInfo.getFileName().equals(oDestFileInfo.getFileName()))
			    {
				bNodeExist = true;
				//取出目标节点的子节点
				int iChildCount = oFileNode.getChildCount();
				for(int i = 0; i < iChildCount; i++)
				{
				    TreeTableNode oCNode = (TreeTableNode)oFileNode.getChildAt(i);
				    addNode(oNode,oCNode);
				}
				break;
			    }
			}
		    }
		}

	    }
	    if(!bNodeExist)
	    {
		oDiskNode.add(oFileNode);
	    }
	}

	public TreeTableNode createFileNodeInTable(DeviceFileInfo oDeviceFileInfo)
	{
	    TreeTableNode oFileNode = null;
	    String sFileName = oDeviceFileInfo.getFileName();
	    //含有子目录，切割
	    if (sFileName.indexOf("/") >= 0)
	    {
		// Splitting happens at the first "/" only, and the remainder is split again by recursion;
		// "a/b/c" gives nodes a, then b, then c, each a child of the one before.
		String sPreFile = sFileName.substring(0, sFileName.indexOf("/"));
		String sPostFile = sFileName.substring(sFileName.indexOf("/") + 1);

		// The folder part gets a new info object marked as not a file, so the recursive call shows
		// it with size 0 and an empty size cell.
		DeviceFileInfo oDevFileInfo = new DeviceFileInfo();
		oDevFileInfo.setFile(false);
		oDevFileInfo.setFileName(sPreFile);
		oDevFileInfo.setFileSize(oDeviceFileInfo.getFileSize());

		oFileNode = createFileNodeInTable(oDevFileInfo);

		// The remainder also gets a new info object with only name and size copied, so leaf nodes
		// of split paths do not hold the caller's info object.
		DeviceFileInfo oChildDevFileInfo = new DeviceFileInfo();
		oChildDevFileInfo.setFileName(sPostFile);
		oChildDevFileInfo.setFileSize(oDeviceFileInfo.getFileSize());
		TreeTableNode oSonNode = createFileNodeInTable(oChildDevFileInfo);

		oFileNode.add(oSonNode);
	    }
	    else
	    {
		//目录的文件大小设置为零
		if(!oDeviceFileInfo.isFile())
		{
		    // This sets the size on the passed object itself; for an unsplit folder name that is
		    // the entry from the device file list.
		    oDeviceFileInfo.setFileSize(0);
		}
		TreeTableRowData oFileRow = new TreeTableRowData(TABLE_COLMUN_SIZE);
		oFileRow.setUserObject(oDeviceFileInfo);
		TreeTableNodeCellData oFileNameCell = new TreeTableNodeCellData(oDeviceFileInfo.getFileName());
		int iFileSize = oDeviceFileInfo.getFileSize();
		Locale oLocal = ResourceMng.getInstance().getLocale();
		NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
		// Sizes are grouped for the user's locale, for example 1234567 in an English locale shows
		// as "1,234,567".
		String strFileSize = oNumberFormat.format(iFileSize);
		if(!oDeviceFileInfo.isFile())
		{
		    strFileSize = "";
		}
		TreeTableCellData oFileSizeCell1 = new TreeTableCellData(strFileSize);
		oFileRow.setColumnData(0, oFileNameCell);
		oFileRow.setColumnData(1, oFileSizeCell1);
		oFileNode = new TreeTableNode(oFileRow);
		oFileNameCell.setAttachedTreeNode(oFileNode);
	    }

	    return oFileNode;
	}

	/**
	 * Returns a single detached disk node whose info copies free space, total space, name and the
	 * file list reference of the given disk row; the children of the given node are not copied.
	 */
	public TreeTableNode createDiskNode(TreeTableNode oDiskNode)
	{
	    TreeTableRowData oTempDiskRow = (TreeTableRowData) oDiskNode.getUserObject();
	    DeviceDiskInfo oTempDiskInfo = (DeviceDiskInfo) oTempDiskRow.getUserObject();
	    DeviceDiskInfo m_oDiskInfo =  new DeviceDiskInfo();
	    m_oDiskInfo.setIStoragekFreeSpaceSize(oTempDiskInfo.getIStoragekFreeSpaceSize());
	    m_oDiskInfo.setIStorageSpaceSize(oTempDiskInfo.getIStorageSpaceSize());
	    m_oDiskInfo.setStrStorageName(oTempDiskInfo.getStrStorageName());
	    m_oDiskInfo.setOFileOnDevList(oTempDiskInfo.getOFileOnDevList());

	    TreeTableRowData oDiskRow = new TreeTableRowData(TABLE_COLMUN_SIZE);
	    oDiskRow.setUserObject(m_oDiskInfo);

	    TreeTableNodeCellData oDiskNameCell = new TreeTableNodeCellData(m_oDiskInfo.getStorageNameAndSize());
	    oDiskRow.setColumnData(TABLE_SELECT_FILE_PATH, oDiskNameCell);
	    TreeTableNode m_oDiskNode = new TreeTableNode(oDiskRow);
	    oDiskNameCell.setAttachedTreeNode(m_oDiskNode);

	    return m_oDiskNode;
	}

	/**
	 * Copies the given node together with its ancestors up to, but not including, the first
	 * ancestor whose row holds disk info. Every ancestor's user object is cast to
	 * TreeTableRowData, so the node must sit below a disk row. The whole subtree under the node is
	 * copied as well.
	 */
	public TreeTableNode createFileNode(TreeTableNode oFileNode)
	{
	    TreeTableNode m_oFileNode = transeformNode(oFileNode);
	    TreeTableNode oParent = (TreeTableNode)oFileNode.getParent();

	    TreeTableRowData pRowData = (TreeTableRowData)oParent.getUserObject();
	    TreeTableNode oRtnNode = null;
	    TreeTableNode oPNode = null;

	    // Trace for disk D > a > b > f: the first pass copies b and adds f' to it, the second
	    // copies a and adds b' to it, then D stops the loop.
	    while(!(pRowData.getUserObject() instanceof DeviceDiskInfo))
	    {
		oPNode = transeformNode(oParent);
		if(null == oRtnNode)
		{
		    oRtnNode = oPNode;
		    oRtnNode.add(m_oFileNode);
		}
		else
		{
		    oPNode.add(oRtnNode);
		    oRtnNode = oPNode;
		}
		oParent = (TreeTableNode)oParent.getParent();
		pRowData = (TreeTableRowData)oParent.getUserObject();
	    }

	    // After the loop this is the copy of the topmost folder, or null when the node hangs
	    // directly under its disk.
	    oRtnNode = oPNode;

	    int iChildCount = oFileNode.getChildCount();
	    for(int i = 0; i < iChildCount; i++)
	    {
		TreeTableNode oTmpNode = (TreeTableNode)oFileNode.getChildAt(i);
		TreeTableNode oCNode = createSFileNode(oTmpNode);
		m_oFileNode.add(oCNode);
	    }

	    // For D > a > b > f the result is a' > b' > f'; for D > f it is f' alone.
	    if(null != oRtnNode)
	    {
		return oRtnNode;
	    }
	    return m_oFileNode;
	}
	
	/**
	 * Makes a new node whose info copies name, size, startup flag and file flag from the given
	 * node's info, so edits to the copy do not reach the table's objects. Entries that are not
	 * files show an empty size cell.
	 */
	public TreeTableNode transeformNode(TreeTableNode oFileNode)
	{
	    TreeTableRowData oTempFileRow = (TreeTableRowData) oFileNode.getUserObject();
	    DeviceFileInfo oTempFileInfo = (DeviceFileInfo) oTempFileRow.getUserObject();
	    DeviceFileInfo oFileInfo =  new DeviceFileInfo();
	    oFileInfo.setFileName(oTempFileInfo.getFileName());
	    oFileInfo.setFileSize(oTempFileInfo.getFileSize());
	    oFileInfo.setStareupFiles(oTempFileInfo.isStartupFiles());
	    oFileInfo.setFile(oTempFileInfo.isFile());
	    
	    TreeTableRowData oFileRow = new TreeTableRowData(TABLE_COLMUN_SIZE);
	    oFileRow.setUserObject(oFileInfo);

	    TreeTableNodeCellData oFileNameCell = new TreeTableNodeCellData(oFileInfo.getFileName());
	    int iFileSize = oFileInfo.getFileSize();
	    Locale oLocal = ResourceMng.getInstance().getLocale();
	    NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
	    String strFileSize = oNumberFormat.format(iFileSize);
	    if(!oFileInfo.isFile())
	    {
		strFileSize = "";
	    }

	    TreeTableCellData oFileSizeCell = new TreeTableCellData(strFileSize);
	    oFileRow.setColumnData(TABLE_SELECT_FILE_PATH, oFileNameCell);
	    oFileRow.setColumnData(TABLE_SELECT_FILE_SIZE, oFileSizeCell);
	    TreeTableNode m_oFileNode = new TreeTableNode(oFileRow);
	    oFileNameCell.setAttachedTreeNode(m_oFileNode);
	    return m_oFileNode;
	}
	
	/**
	 * Depth-first copy of a node and all of its descendants through transeformNode, keeping child
	 * order.
	 */
	public TreeTableNode createSFileNode(TreeTableNode oFileNode)
	{
	    
	    TreeTableNode m_oFileNode = transeformNode(oFileNode);
	    int iChildCount = oFileNode.getChildCount();
	    for(int i = 0; i < iChildCount; i++)
	    {
		TreeTableNode oTmpNode = (TreeTableNode)oFileNode.getChildAt(i);
		TreeTableNode oCNode = createSFileNode(oTmpNode);
		m_oFileNode.add(oCNode);
	    }
	    return m_oFileNode;
	}

	/**
	 * Enables the select button when at least one row is selected and disables it otherwise, doing
	 * nothing while the dialog or its button is null; unlike the mouse listener, it does not treat
	 * row 0 specially.
	 */
	@Override
	    protected void handleSelectButtonState()
	{
	    int[] selectRows = super.getOperationTable().getSelectedRows();
	    int selectRowCount = selectRows.length;
	    if (m_oDeleDevFileDlg != null && m_oDeleDevFileDlg.getSelectButton() != null)
	    {
		if (selectRowCount > 0 )
		{
		    m_oDeleDevFileDlg.getSelectButton().setEnabled(true);
		}
		else
		{
		    m_oDeleDevFileDlg.getSelectButton().setEnabled(false);
		}
	    }
	}


    }
