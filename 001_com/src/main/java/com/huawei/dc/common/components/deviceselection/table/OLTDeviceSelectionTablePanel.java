/*
 * Swing panel that lists OLTDevVerInfo rows chosen in a device tree and turns each row into
 * per-device Resource objects on request. The constructor builds the table, toolbar and layout in
 * a fixed order, and rows arrive either at init, through tree events read by
 * updateTableModelForEvent, or through updateResourcesInTableModel. Tree-node events are filtered
 * by the current device type and version before rows are added or removed. Deleting rows with the
 * delete button or the Delete key, or a delete command that shrinks the model, sends an
 * OLT_DEVICE_DELETION_EVENT to the event handler. The table, delete button, handler and current
 * type info are fields shared with the parent panel.
 */
package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeUtil;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.deviceinfo.OLTDevVerInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

/**
 * Rows are OLTDevVerInfo entries, each holding a list of device IDs; getCurrentDevices and
 * getCurrentResources expand them into one Resource per device found.
 */
public class OLTDeviceSelectionTablePanel extends DeviceSelectionCommTablePanel
{

	/**
	 * serial version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Device table model
	 */
	private OLTDeviceSelectionTableModel m_oDeviceTableModel = null;

	/*
	 * 初始化界面上的组件
	 */
	public OLTDeviceSelectionTablePanel()
	{
		// Order matters: addFieldsToPanel wraps m_oDeviceSelectionTable in a scroll pane and adds
		// m_oToolBar, so both the table and the toolbar must exist before it runs.
		initializeDeviceInfoManager();
		initializeEventHandler();
		// 初始化设备选择表格
		createOLTDeviceSelectionTable();
		// 创建tool bar
		createToolBar();
		// 把table panel和tool bar 加入主panel
		addFieldsToPanel();
		// 初始化表格的Action listener
		initTableActionListener();
	}

	/**
	 * 初始化事件处理器
	 */
	private void initializeEventHandler()
	{
		// sendNotificationForEvent calls notifyEvent on this handler, so it must be set before any
		// row can be deleted.
		m_oEventHandler = new DeviceSelectionTableEventHandler(this);
	}

	/*
	 * 创建OLT设备选择表格
	 */
	protected void createOLTDeviceSelectionTable()
	{

		// Create device table
		m_oDeviceTableModel = new OLTDeviceSelectionTableModel();
		m_oDeviceSelectionTable = new DCExtendedTable(m_oDeviceTableModel);

		initializeTable();
	}

	/**
	 * 初始化OLT设备选择table,设置table列的宽度,设置cell renderer,设置删除action.
	 */
	protected void initializeTable()
	{
		// Initialize header
		initializeTableHeader();
		// Allow focus
		m_oDeviceSelectionTable.setFocusable(true);
		// Allow row selection
		m_oDeviceSelectionTable.setRowSelectionAllowed(true);
		// Widths are set by fixed index 0 to 2, so the model must expose at least three columns or
		// getColumn throws.
		m_oDeviceSelectionTable.getColumnModel().getColumn(0)
				.setPreferredWidth(107);
		m_oDeviceSelectionTable.getColumnModel().getColumn(1)
				.setPreferredWidth(80);
		m_oDeviceSelectionTable.getColumnModel().getColumn(2)
				.setPreferredWidth(80);
		// Row height 21 matches the header height set in initializeTableHeader.
		m_oDeviceSelectionTable.setRowHeight(21);
		// Set cell render
		initializeTableCellRenderer();
		ActionListener oDeleteAction = new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				deleteButtonActionPerformed();
			}
		};
		// Delete key with no modifiers; WHEN_IN_FOCUSED_WINDOW fires it while the table's window
		// is focused, even if the table itself has no focus.
		KeyStroke oKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		m_oDeviceSelectionTable.registerKeyboardAction(oDeleteAction, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	private void addFieldsToPanel()
	{
		setLayout(new BorderLayout());
		m_oScrollPane = new JScrollPane(m_oDeviceSelectionTable);

		JPanel oToolBarPanel = new JPanel(new BorderLayout());
		// Placing the toolbar at NORTH of its own BorderLayout panel keeps it at its preferred
		// height at the top of the east strip instead of stretching to the full height.
		oToolBarPanel.add(m_oToolBar, BorderLayout.NORTH);

		add(m_oScrollPane, BorderLayout.CENTER);
		add(oToolBarPanel, BorderLayout.EAST);
	}

	private void initializeTableHeader()
	{
		JTableHeader oTableHeader = m_oDeviceSelectionTable.getTableHeader();
		// Column positions stay fixed, matching the index-based widths and renderers set in
		// initializeTable.
		oTableHeader.setReorderingAllowed(false);
		// Before layout getSize().width is 0, so this call fixes only the header height of 21.
		oTableHeader.setPreferredSize(new Dimension(m_oDeviceSelectionTable.getSize().width,
				21));
		m_oDeviceSelectionTable.getTableHeader().addMouseMotionListener(getToolTipRendererForHeader());
	}

	private MouseMotionAdapter getToolTipRendererForHeader()
	{
		return new MouseMotionAdapter()
		{

			@Override
			public void mouseMoved(MouseEvent e)
			{
				int oColNum = m_oDeviceSelectionTable.getColumnModel().getColumnIndexAtX(e.getX());
				// getColumnIndexAtX returns -1 when the mouse is past the last column; the
				// previous tooltip text is then kept.
				if (oColNum > -1)
				{
					m_oDeviceSelectionTable.getTableHeader().setToolTipText(
							m_oDeviceSelectionTable.getColumnName(oColNum));
				}
			}
		};
	}

	/*
	 * 初始化表格Cell Render
	 */
	private void initializeTableCellRenderer()
	{
		DCDefaultTableRenderer oRenderer = new DCDefaultTableRenderer();
		// The loop bound comes from the static DeviceSelectionTableModel.getIColumnCount(), not
		// from this table's column model, so the two counts must agree.
		for (int i = 0; i < DeviceSelectionTableModel.getIColumnCount(); i++)
		{
			m_oDeviceSelectionTable.getColumnModel().getColumn(i).setCellRenderer(oRenderer);
		}
	}

	/*
	 * 删除table中选中的行
	 */
	@Override
	protected void deleteButtonActionPerformed()
	{

		// getSelectedRows returns indexes in ascending order, which the index shift in the loop
		// below relies on.
		int[] arrSelectedRows = m_oDeviceSelectionTable.getSelectedRows();
		int iSelectedRowCount = arrSelectedRows.length;
		if (0 == iSelectedRowCount)
		{
			// no row is selected.
			return;
		}

		// Saved so resetTableSelection can place the selection near where the deleted block began.
		int iFirstSelectedRow = arrSelectedRows[0];
		int iSelectedRow;

		THashSet<Object> oSelectedResources = new THashSet<Object>();

		for (int iIndex = 0; iIndex < iSelectedRowCount; iIndex++)
		{
			// Each removal moves later rows up by one, so the loop count is subtracted: selected
			// {1,3,4} removes row 1, then 3-1=2, then 4-2=2, which are the original rows 1, 3 and
			// 4.
			iSelectedRow = arrSelectedRows[iIndex] - iIndex;
			// The resource is read before removeRow so the notification carries every deleted
			// entry.
			oSelectedResources.add(m_oDeviceTableModel.getResourceAtRow(iSelectedRow));
			m_oDeviceTableModel.removeRow(iSelectedRow);
		}

		int iRowCount = m_oDeviceTableModel.getRowCount();

		if (0 == iRowCount)
		{
			// 当前表格为空，禁用delete按钮
			m_oDeleteBtn.setEnabled(false);
		}
		else
		{
			// 当table中表格不为空时，重新设定table的选中行
			resetTableSelection(iFirstSelectedRow, iRowCount);
		}

		// 当用户执行了删除操作之后，发送通知
		if (0 != iSelectedRowCount)
		{
			// Reports the set of removed row resources to listeners.
			sendNotificationForEvent(oSelectedResources);
		}
	}

	@Override
	public void sendNotificationForEvent(THashSet<Object> oResources)
	{
		if (null == oResources)
		{
			return;
		}

		// A null set is ignored above; otherwise the set is wrapped in a deletion event and passed
		// to the handler.
		DeviceTableActionEvent oEvent = new DeviceTableActionEvent(oResources, DeviceTableActionEvent.OLT_DEVICE_DELETION_EVENT);
		m_oEventHandler.notifyEvent(oEvent);
	}

	/**
	 * 获取当前设备类型数据模型 获取当前选中设备类型的数据模型<code>DeviceType</code>
	 * @return DeviceType
	 */
	@Override
	public DeviceType getCurrentDeviceDataModel()
	{
		return createDeviceTypeModel();
	}

	/*
	 * 获取当前选中设备类型的数据模型<code>DeviceType</code>
	 * @return DeviceType 数据模型
	 */
	private DeviceType createDeviceTypeModel()
	{
		// Builds a new model on every call from m_oCurrentDeviceTypeInfo, which must be non-null,
		// and fills resources through getCurrentResources, so each call queries the device info
		// manager again.
		DeviceType oTypeModel = new DeviceType();
		oTypeModel.setDeviceTypeID(m_oCurrentDeviceTypeInfo.getDevTypeID());
		oTypeModel.setDeviceTypeName(m_oCurrentDeviceTypeInfo.getDevTypeName());
		oTypeModel.setDeviceTypeVersionID(m_oCurrentDeviceTypeInfo.getDevTypeVersionId());
		oTypeModel.setDeviceTypeVersionName(m_oCurrentDeviceTypeInfo.getDevTypeVersionName());
		oTypeModel.setResources(getCurrentResources());
		return oTypeModel;
	}

	/**
	 * OLT table中获取的是OLTDevVerInfo列表 这里需要转换成Device列表
	 */
	@Override
	public Resource[] getCurrentDevices()
	{
		// Each row's device ID list is converted with transeLst2Array and looked up in one
		// getDevices call per row. Each non-null DeviceInfo becomes a Resource whose parent is the
		// row's OLT device ID. Two rows whose lookups return 3 and 2 devices give 5 resources. The
		// Vector keeps repeated devices.
		int iResourceCount = m_oDeviceTableModel.getResourceCount();
		IDeviceInfoManager c_oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
		Resource[] arrDevices = null;
		Vector<Resource> resourceVct = new Vector<Resource>();
		Resource tmpResource = null;
		OLTDevVerInfo oLTDevVerInfo = null;
		DeviceInfo[] devInfoLst = null;
		DeviceInfo devInfo = null;
		int devLstSize = 0;
		ArrayList devIdLst = null;
		for (int i = 0; i < iResourceCount; i++)
		{
			// Get Resource from row specified by "i"
			oLTDevVerInfo = m_oDeviceTableModel.getResourceAtRow(i);
			devIdLst = oLTDevVerInfo.getDevIDLst();// 取出所有设备ID列表
			devInfoLst = c_oDeviceInfoMgr.getDevices(transeLst2Array(devIdLst));// 查询出对应设备列表
			if (null != devInfoLst)
			{
				devLstSize = devInfoLst.length;
				for (int j = 0; j < devLstSize; j++)
				{
					tmpResource = new Resource();// 设置资源
					devInfo = devInfoLst[j];
					if (null != devInfo)
					{
						tmpResource.setDeviceID(devInfo.getDevId());
						tmpResource.setDeviceName(devInfo.getDevName());
						tmpResource.setDeviceIP(devInfo.getDevIPAddress());
						tmpResource.setParentDevId(oLTDevVerInfo.getOltDevID());
						// Every resource built here gets role type 2.
						tmpResource.setRoleType(2);
						// The version is set only when the device reports one; otherwise it is
						// left unset.
						if (null != devInfo.getDevVersion())// 设备版本存在
						{
							tmpResource.setDeviceVersion(devInfo.getDevVersion().getDevVersion());
						}
						resourceVct.add(tmpResource);
					}
				}
			}
		}
		// An empty table or failed lookups yield an empty array, never null.
		arrDevices = resourceVct.toArray(new Resource[0]);
		return arrDevices;
	}

	/**
	 * 获取当前table 中的资源数据信息
	 * @return 资源列表
	 */
	@Override
	public THashSet<Resource> getCurrentResources()
	{
		// Same expansion as getCurrentDevices, but results go into a set, so whether two entries
		// for one device merge depends on Resource's equals and hashCode.
		int iResourceCount = m_oDeviceTableModel.getResourceCount();
		IDeviceInfoManager c_oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
		Resource[] arrDevices = null;
		THashSet<Resource> oResHs = new THashSet<Resource>();
		Resource tmpResource = null;
		OLTDevVerInfo oLTDevVerInfo = null;
		DeviceInfo[] devInfoLst = null;
		DeviceInfo devInfo = null;
		int devLstSize = 0;
		ArrayList devIdLst = null;
		for (int i = 0; i < iResourceCount; i++)
		{
			// 获取指定行的资源
			oLTDevVerInfo = m_oDeviceTableModel.getResourceAtRow(i);
			devIdLst = oLTDevVerInfo.getDevIDLst();// 提取设备列表信息
			devInfoLst = c_oDeviceInfoMgr.getDevices(transeLst2Array(devIdLst));// 根据设备ID查询设备信息
			if (null != devInfoLst)
			{
				devLstSize = devInfoLst.length;
				for (int j = 0; j < devLstSize; j++)
				{
					tmpResource = new Resource();// 设置资源
					devInfo = devInfoLst[j];
					if (null != devInfo)
					{
						tmpResource.setDeviceID(devInfo.getDevId());
						tmpResource.setDeviceName(devInfo.getDevName());
						tmpResource.setDeviceIP(devInfo.getDevIPAddress());
						tmpResource.setParentDevId(oLTDevVerInfo.getOltDevID());
						tmpResource.setRoleType(2);
						if (null != devInfo.getDevVersion())// 设备版本存在
						{
							tmpResource.setDeviceVersion(devInfo.getDevVersion().getDevVersion());
						}
						oResHs.add(tmpResource);
					}
				}
			}
		}
		return oResHs;
	}

	/*
	 * 通过树节点信息更新当前table中相关信息 @param resourceList 树对应资源
	 */
	@Override
	public void updateResourcesInTableModel(THashSet<Resource> resourceList, boolean isNodeSelected)
	{
		// 从Resource List中提取OLTDev/Version数据
		// 并将这些数据更新到table model中
		if (null == resourceList || 0 == resourceList.size())
		{
			return;
		}
		// This path adds or removes every extracted entry as-is, without the type and version
		// filter used for tree-node events.
		OLTDevVerInfo[] oLTVerInfoLst = DeviceTreeUtil.getOLTVerInfoLst(resourceList);
		if (null == oLTVerInfoLst)
		{
			return;
		}
		OLTDevVerInfo oLTDevVerInfo = null;
		int verInfoSize = oLTVerInfoLst.length;

		for (int i = 0; i < verInfoSize; i++)
		{
			oLTDevVerInfo = oLTVerInfoLst[i];
			if (isNodeSelected)
			{
				m_oDeviceTableModel.addResourceToModel(oLTDevVerInfo);
			}
			else
			{
				m_oDeviceTableModel.removeResourceFromModel(oLTDevVerInfo);
			}
		}
		// updateUI is called before the button state is refreshed from the new row count.
		m_oDeviceSelectionTable.updateUI();
		updateDeleteButtonStatus();
	}

	/*
	 * Table初始化时添加Resource信息
	 */
	@Override
	public void addResourcesInTableModelForInit(THashSet<Resource> oResourceList)
	{
		// 从Resource List中提取OLTDev/Version数据
		// 并将这些数据更新到table model中
		if (null == oResourceList || 0 == oResourceList.size())
		{
			return;
		}
		OLTDevVerInfo[] oOLTDevVerInfoLst = null;
		oOLTDevVerInfoLst = DeviceTreeUtil.getOLTVerInfoLst(oResourceList);
		if (null != oOLTDevVerInfoLst && oOLTDevVerInfoLst.length > 0)
		{
			// Only the first extracted entry is added at init; later entries in the array are not
			// added.
			m_oDeviceTableModel.addResourceToModel(oOLTDevVerInfoLst[0]);
		}
		int rowCount = m_oDeviceTableModel.getResourceCount();
		if (rowCount > 0)
		{
			// Selects the first row when the model is not empty.
			m_oDeviceSelectionTable.addRowSelectionInterval(0, 0);
		}
		m_oDeviceSelectionTable.updateUI();
		updateDeleteButtonStatus();
	}

	/**
	 * 当table为空时，禁用清除表格按钮，否则，按钮可用
	 */
	@Override
	public void updateDeleteButtonStatus()
	{
		if (0 == m_oDeviceTableModel.getRowCount())
		{
			m_oDeleteBtn.setEnabled(false);
		}
		else
		{
			m_oDeleteBtn.setEnabled(true);
		}
	}

	/**
	 * 设备类型下拉框变化时更新表格
	 */
	@Override
	public void updateTableForDeviceDropDownChange(DeviceTypeInfo deviceTypeInfo, String strVersion)
	{

		// 获取新设备类型和版本信息
		m_oCurrentDeviceTypeInfo = deviceTypeInfo;
		// Existing rows were matched against the old type and version, so the table is cleared
		// after the new values are stored.
		m_strCurrentDeviceVersion = strVersion;
		// 清除table中所有的数据
		clearAllResourcesFromTable();
	}

	@Override
	public void updateTableModelForEvent()
	{
		// 获取合法的树节点事件信息
		if (null == m_oDeviceTreeSelectionEvent)
		{
			return;
		}
		// TreeNodeInfo sources go through the filtered add and remove path; OLTDevVerInfo and
		// SubMapInfo sources update the model directly; any other source is ignored.
		Object source = m_oDeviceTreeSelectionEvent.getSource();
		int operType = m_oDeviceTreeSelectionEvent.getEventType();
		// 判断请求类型，如果是部分数据更新或者删除，则按照请求执行指令
		if (source instanceof TreeNodeInfo)
		{
			addResourcesToTableModel((TreeNodeInfo) source);
		}
		else if (source instanceof OLTDevVerInfo || source instanceof SubMapInfo)
		{
			// 删除事件：仅当列表数据减少时才发送通知
			int oldDataCount = m_oDeviceTableModel.getDataVector().size();
			// The row count is taken first so a delete command notifies only when rows actually
			// went away: 4 rows before and 3 after sends the event, while a delete for an entry
			// not in the table leaves 4 and sends nothing.
			m_oDeviceTableModel.updateResourceInModel(source, operType);
			if (DCConstants.DC_DEL_OLT_CMD == operType)
			{
				// 判断数量
				int newDataCount = m_oDeviceTableModel.getDataVector().size();
				if (oldDataCount > newDataCount)
				{
					// 发送通知
					THashSet<Object> sourceLst = new THashSet<Object>();
					sourceLst.add(source);
					sendNotificationForEvent(sourceLst);
					// 重新选中第一个设备
					int rowCount = m_oDeviceTableModel.getRowCount();
					if (rowCount > 0)
					{
						// After a removal the selection returns to the first row.
						resetTableSelection(0, rowCount);
					}
				}
			}
			updateDeleteButtonStatus();
			m_oDeviceSelectionTable.repaint();
		}
	}

	/*
	 * 从table中删除设备
	 */
	@Override
	public void deleteDeviceFromTable(DeviceInfo deviceInfo)
	{
		// 这里不做操作
	}

	/**
	 * 清空table中所有的数据, 并禁用删除按钮
	 */
	@Override
	public void clearAllResourcesFromTable()
	{
		// An empty table returns at once; in that case the delete button is not changed.
		if (0 == m_oDeviceTableModel.getRowCount())
		{
			// 当前table为空，无需清除
			return;
		}

		// 清空model中的数据
		m_oDeviceTableModel.getDataVector().removeAllElements();
		m_oDeviceSelectionTable.updateUI();
		// The model is now empty, so the delete button is disabled here.
		m_oDeleteBtn.setEnabled(false);
	}

	/*
	 * 拓扑树选中对应信息更新Resource到当前的环境选择table中
	 */
	private void addResourcesToTableModel(TreeNodeInfo oTreeNodeInfo)
	{
		// 从树选中对应的数据列表信息中提取设备列表，再通过设备列表获得所有的资源数据
		OLTDevVerInfo[] oLTDevVerInfoLst = null;
		// 获取选中状态
		int iNodeSelectionState = oTreeNodeInfo.getSelectedState();
		// 选中列表信息
		if (0 == iNodeSelectionState
				|| 2 == iNodeSelectionState)
		{
			oLTDevVerInfoLst = DeviceTreeUtil.getOLTVerInfoLst(oTreeNodeInfo);
		}
		oLTDevVerInfoLst = filterDevVerInfoLstByDevType(oTreeNodeInfo, oLTDevVerInfoLst);
		boolean bIsNodeSelected = false;
		if (0 == iNodeSelectionState
				|| 1 == iNodeSelectionState)
		{
			bIsNodeSelected = true;
		}

		updateResourceInTableModel(oLTDevVerInfoLst, bIsNodeSelected);
	}

	private OLTDevVerInfo[] filterDevVerInfoLstByDevType(TreeNodeInfo oTreeNodeInfo, OLTDevVerInfo[] devVerInfoLst)
	{
		// 按照当前的DevTypeID，DevVerID过滤OLTDevVerInfo
		// 仅保留设备类型ID和版本ID都匹配的OLTDevVerInfo
		if (null == devVerInfoLst)
		{
			return null;
		}

		// Requires m_oCurrentDeviceTypeInfo to be set. Filtering is skipped only when both IDs are
		// -1; otherwise both must match exactly. With type 5 and version 7, an entry (5,7) is kept
		// and (5,8) is dropped.
		int devTypeId = m_oCurrentDeviceTypeInfo.getDevTypeID();
		int devTypeVerId = m_oCurrentDeviceTypeInfo.getDevTypeVersionId();

		Vector<OLTDevVerInfo> devVerInfoVector = new Vector<OLTDevVerInfo>();
		OLTDevVerInfo oltDevVerInfo = null;
		// 过滤相应的OLT
		for (int i = 0; i < devVerInfoLst.length; i++)
		{
			oltDevVerInfo = devVerInfoLst[i];
			if ((-1 == devTypeId) && (-1 == devTypeVerId))
			{
				// 如果设备类型和版本都未指定，则不需要过滤
				devVerInfoVector.add(oltDevVerInfo);
			}
			else if (oltDevVerInfo.getIDevTypeID() == devTypeId && oltDevVerInfo.getIDevVerID() == devTypeVerId)
			{
				// 比较OLTDevVerInfo的设备类型ID和版本ID
				devVerInfoVector.add(oltDevVerInfo);
			}
		}
		// The sized array is replaced by the toArray result; an empty filter result gives a
		// zero-length array, not null.
		OLTDevVerInfo[] oltDevVerInfos = new OLTDevVerInfo[devVerInfoVector.size()];
		oltDevVerInfos = devVerInfoVector.toArray(new OLTDevVerInfo[0]);
		return oltDevVerInfos;
	}

	/*
	 * 树选中对应信息更新Resource列表到当前的环境选择table中
	 */
	private void updateResourceInTableModel(OLTDevVerInfo[] devVerInfoLst, boolean isNodeSelected)
	{
		if (null == devVerInfoLst || 0 == devVerInfoLst.length)
		{
			return;
		}
		OLTDevVerInfo oLTDevVerInfo = null;
		int verInfoLen = devVerInfoLst.length;
		for (int i = 0; i < verInfoLen; i++)
		{
			oLTDevVerInfo = devVerInfoLst[i];

			if (isNodeSelected)
			{
				addResourceToTable(oLTDevVerInfo);
			}
			else
			{
				removeResourceTable(oLTDevVerInfo);
			}
		}

		// Button state is refreshed from the model before the table repaints.
		updateDeleteButtonStatus();
		m_oDeviceSelectionTable.updateUI();
	}

	private void removeResourceTable(OLTDevVerInfo devVerInfo)
	{
		m_oDeviceTableModel.removeResourceFromModel(devVerInfo);
	}

	private void addResourceToTable(OLTDevVerInfo devVerInfo)
	{
		// Row 0 is selected before each add, so the first row is selected once rows exist.
		m_oDeviceSelectionTable.getSelectionModel().setSelectionInterval(0, 0);
		m_oDeviceTableModel.addResourceToModel(devVerInfo);
	}

	/*
	 * 把arraylist转换为整型数组
	 */
	private int[] transeLst2Array(ArrayList devIDLst)
	{
		// A null list throws NullPointerException here.
		int devCount = devIDLst.size();
		int[] devIDArrays = new int[devCount];
		for (int i = 0; i <= devCount - 1; i++)
		{
			// Each element's toString must parse as an int, so ["12", 34] gives {12, 34}; a
			// non-numeric element throws NumberFormatException.
			devIDArrays[i] = Integer.parseInt(devIDLst.get(i).toString());
		}
		return devIDArrays;
	}

}
