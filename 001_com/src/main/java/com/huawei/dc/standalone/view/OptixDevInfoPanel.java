/*
 * Builds the editable tree table for entering devices reached through a gateway, and turns the
 * selected rows into output device records. The constructor creates the model and takes the table
 * from the superclass. init() then attaches editors, renderers and widths to columns, finding each
 * column by its localized header text. getSelectedDevInfoLst() runs validateDevInfo() on each
 * selected row, and a failing row gets its first error message written into it. Each passing row
 * gets the next ID from the shared m_currentMaxDevID counter and is stamped with an error code
 * that makes later calls skip it.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.components.editor.AdvanceInfoLinkEditor;
import com.huawei.dc.common.components.editor.TableLinkEditor;
import com.huawei.dc.common.components.editor.TableLinkRenderer;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.AddDeviceAdvanceObj;
import com.huawei.dc.standalone.model.DCSortTreeTableModel;
import com.huawei.dc.standalone.model.OptixDevInfoObj;
import com.huawei.dc.standalone.model.OptixDevTableInfo;
import com.huawei.dc.standalone.model.T2000DevInfo;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class OptixDevInfoPanel extends DevInfoPanelExtForAddingDev
{
	private static final long serialVersionUID = -1620114284315472905L;

	/**
	 * Table returned by getTreeTable() after the model is installed; column setup, selection reads
	 * and repaints all go through this reference.
	 */
	private JSortTreeTable	m_sortTreeTable;

	/**
	 * 添加设备界面板
	 */
	AddDeviceInfoPanel oBasePanel = null;

	/**
	 * init() looks up columns on m_sortTreeTable, so it can only run after that field is taken
	 * from the initialized superclass. A first row is then added so the panel opens with one
	 * entry, and all rows are selected.
	 */
	public OptixDevInfoPanel(AddDeviceInfoPanel oBaseDevicePanel)
	{
		/**
		 * 设置设备界面板
		 */
		oBasePanel = oBaseDevicePanel;

		OptixDevTableInfo oTableInfo = new OptixDevTableInfo();
		DCSortTreeTableModel m_sortTreeTableModel = new DCSortTreeTableModel(oTableInfo);
		super.initializeTreeTable(m_sortTreeTableModel);
		m_sortTreeTable = getTreeTable();

		this.init();
		addNewRow(0);

		// 默认全选
		selectAllRow();
		
		// 默认全选
		selectAllRow();
	}

	/**
	 * 
	 * 创建树表的编辑器及渲染器
	 * 
	 */

	private void init()
	{
		// One text field instance backs the editors of the extension ID, network element ID and
		// port columns.
		DCNumberTextField numberTextField = new DCNumberTextField();

		// 扩展ID列
		TableColumn extDevIDColumn = m_sortTreeTable.getColumn((m_oResManager.getResString("DEVICE_EXTEND_ID_HEADER")));
		// JTable.getColumn throws IllegalArgumentException when no column has the given
		// identifier. So every header string used here, including the forms decorated by
		// getHeaderEndWithStar, must match the model's column names exactly, or construction
		// fails.
		extDevIDColumn.setCellEditor(new DefaultCellEditor(numberTextField));

		// 网元ID列
		TableColumn neIDColumn = m_sortTreeTable.getColumn((m_oResManager.getResString("DEVICE_ID_HEADER")));
		neIDColumn.setCellEditor(new DefaultCellEditor(numberTextField));

		// 端口号
		TableColumn portColumn = m_sortTreeTable.getColumn(getHeaderEndWithStar(m_oResManager.getResString("PORT_HEADER")));
		portColumn.setCellEditor(new DefaultCellEditor(numberTextField));
		portColumn.setPreferredWidth(50);

		// 协议类型渲染器
		ComboBoxRender protocolComboBoxReander = new ComboBoxRender();
		protocolComboBoxReander.addItem(m_oResManager.getResString("MML_PROTOCOL"));
		protocolComboBoxReander.addItem(m_oResManager.getResString("TLL_PROTOCOL"));
		
		// 协议类型
		TableColumn protocolColumn = m_sortTreeTable.getColumn(getHeaderEndWithStar(m_oResManager.getResString("PROTOCOL_TYPE_HEADER")));
		protocolColumn.setCellRenderer(protocolComboBoxReander);
		
		// 协议类型编辑器
		JComboBox protocolComboBox = new JComboBox();
		// The editor combo lists the same two localized protocol items, in the same order, as the
		// renderer above.
		protocolComboBox.addItem(m_oResManager.getResString("MML_PROTOCOL"));
		protocolComboBox.addItem(m_oResManager.getResString("TLL_PROTOCOL"));
		protocolColumn.setCellEditor(new DefaultCellEditor(protocolComboBox));

		// 网关类型渲染器
		ComboBoxRender gatewayTypeComboBoxReander = new ComboBoxRender();
		gatewayTypeComboBoxReander.addItem(m_oResManager.getResString("IP_GATEWAY_TYPE"));
		gatewayTypeComboBoxReander.addItem(m_oResManager.getResString("OS_GATEWAY_TYPE"));
		
		// 网关类型
		TableColumn gatewayTypeColumn = m_sortTreeTable.getColumn(getHeaderEndWithStar(m_oResManager.getResString("GATEWAY_TYPE_HEADER")));
		gatewayTypeColumn.setCellRenderer(gatewayTypeComboBoxReander);
		
		// 网关类型编辑器
		JComboBox gatewayTypeComboBox = new JComboBox();
		// Gateway type follows the same pattern: a display renderer and a separate editing combo,
		// filled with the same two items.
		gatewayTypeComboBox.addItem(m_oResManager.getResString("IP_GATEWAY_TYPE"));
		gatewayTypeComboBox.addItem(m_oResManager.getResString("OS_GATEWAY_TYPE"));
		gatewayTypeColumn.setCellEditor(new DefaultCellEditor(gatewayTypeComboBox));
		
		// 网关地址列
		TableColumn gatewayAddrColumn = m_sortTreeTable.getColumn(getHeaderEndWithStar(m_oResManager.getResString("GATEWAY_ADDRESS_HEADER")));
		gatewayAddrColumn.setCellEditor(new SearchGatewayAddressEditor());
		gatewayAddrColumn.setCellRenderer(new SearchGatewayAddressRender());
		gatewayAddrColumn.setPreferredWidth(150);
        
		// 网关端口号
		TableColumn protColumn = m_sortTreeTable.getColumn(getHeaderEndWithStar(m_oResManager.getResString("PORT_HEADER")));
		protColumn.setPreferredWidth(50);
				
		// 密码
		TableColumn passwordColumn = m_sortTreeTable.getColumn(getHeaderEndWithStar(m_oResManager.getResString("PASSWORD_HEADER")));
		passwordColumn.setHeaderRenderer(defaultTableHeaderRender);
		// The password cell is shown and edited as a link labelled with the CONFIGURATION string,
		// not as text.
		TableLinkRenderer linkRenderer = new TableLinkRenderer(m_oResManager.getResString("CONFIGURATION"), true);
		passwordColumn.setCellRenderer(linkRenderer);
		
		TableLinkEditor linkEditor = new TableLinkEditor(m_oResManager.getResString("CONFIGURATION"), m_sortTreeTable, true);
		passwordColumn.setCellEditor(linkEditor);

		// 高级设置
		TableColumn advanceSettingColumn = m_sortTreeTable.getColumn(m_oResManager.getResString("ADVANCE_SETTING_HEADER"));
		advanceSettingColumn.setHeaderRenderer(defaultTableHeaderRender);
		//		设置渲染器 
		TableLinkRenderer settingLinkRenderer = new TableLinkRenderer(m_oResManager.getResString("ADVANCE_SETTING_HEADER"), false);
		advanceSettingColumn.setCellRenderer(settingLinkRenderer);
		
		//	设置编辑器
		AdvanceInfoLinkEditor settinglinkEditor = new AdvanceInfoLinkEditor(m_oResManager.getResString("ADVANCE_SETTING_HEADER"), m_sortTreeTable, false);
		advanceSettingColumn.setCellEditor(settinglinkEditor);
	
		// 设备名称
		TableColumn DevNameTIDColumn = m_sortTreeTable.getColumn(m_oResManager.getResString("DEVICE_NAME_HEADER_TID"));
		DevNameTIDColumn.setMinWidth(100);
		
		// 操作结果
		TableColumn resultColumn = m_sortTreeTable.getColumn(m_oResManager.getResString("OPERATION_RESULT_HEADER"));
		resultColumn.setPreferredWidth(190);
		
		// 设备类型不显示
		TableColumn devTypeColumn = m_sortTreeTable.getColumn(m_oResManager.getResString("DEVICE_TYPE"));
		// A fixed width of 0 with resizing disabled hides the device type column from view while
		// its values stay in the model, where getSelectedDevInfoLst reads them through
		// getDevType().
		devTypeColumn.setMaxWidth(0);
		devTypeColumn.setMinWidth(0);
		devTypeColumn.setPreferredWidth(0);
		devTypeColumn.setResizable(false);
		
		// 版本不显示
		TableColumn versionColumn = m_sortTreeTable.getColumn(m_oResManager.getResString("VERSION"));
		// Version is hidden the same way and is still copied into each output record.
		versionColumn.setMaxWidth(0);
		versionColumn.setMinWidth(0);
		versionColumn.setPreferredWidth(0);
		versionColumn.setResizable(false);
		
		// The gateway flag column is hidden too; its value is passed on through getIsGateWay().
		TableColumn isGatewayColumn = m_sortTreeTable.getColumn(m_oResManager.getResString("IF_GATEWAY"));
		isGatewayColumn.setMaxWidth(0);
		isGatewayColumn.setMinWidth(0);
		isGatewayColumn.setPreferredWidth(0);
		isGatewayColumn.setResizable(false);
		
		JTableHeader oTableHeader = m_sortTreeTable.getTableHeader();
		// Header tooltips show the full column name, so titles clipped by narrow widths stay
		// readable.
		oTableHeader.addMouseMotionListener(getToolTipRendererForHeader(m_sortTreeTable));
	}
		
	private MouseMotionAdapter getToolTipRendererForHeader(final JTable oTable)
	{
		return new MouseMotionAdapter()
		{
			@Override
			public void mouseMoved(MouseEvent e)
			{
				// getColumnIndexAtX returns -1 when the pointer is past the last column; the
				// tooltip is then left as it was.
				int oColNum = oTable.getColumnModel().getColumnIndexAtX(e.getX());
				if (oColNum > -1)
					oTable.getTableHeader().setToolTipText(oTable.getColumnName(oColNum));
			}
		};
	}

	@Override
	protected List getSelectedDevInfoLst()
	{
		// Selected indexes are table rows; the tree's getPathForRow maps each one to its node,
		// whose user object holds the row's data.
		JTree tree = m_sortTreeTable.getTree();
		int[] iSelectedRows = m_sortTreeTable.getSelectedRows();
		int iSelectedNodeCount = iSelectedRows.length;
		List<T2000DevInfo> oT2000DevList = new ArrayList<T2000DevInfo>(iSelectedNodeCount);
		for (int i = 0; i < iSelectedNodeCount; i++)
		{
			TreeTableNode tmpNode = (TreeTableNode) tree.getPathForRow(iSelectedRows[i]).getLastPathComponent();
			// The cast needs every row object to be the type that getDefaultDevInfoObj creates.
			OptixDevInfoObj devInfoObj = (OptixDevInfoObj) tmpNode.getUserObject();

			if (validateDevInfo(devInfoObj))
			{
				// The shared counter is pre-incremented only for rows that pass validation.
				// Example: with the counter at 5 and valid selected rows 1 and 3, they get IDs 6
				// and 7 and the counter ends at 7. The error code -0x7fffffff then puts the row in
				// the range that validateDevInfo rejects first, so any later call skips it.
				devInfoObj.setDevID(++m_currentMaxDevID);
				devInfoObj.setErrorCode(-0x7fffffff);

				T2000DevInfo oDevInfo = new T2000DevInfo();
				oDevInfo.setDeviceID(devInfoObj.getDevID());
				oDevInfo.setDeviceName(devInfoObj.getDevName());
				// Protocol code 2 sends the row's physical ID, and code 4 sends the device name as
				// the physical ID, with an empty name sent as null. Any other code sets neither.
				oDevInfo.setProtocolType(devInfoObj.getIProtocolType());
				oDevInfo.setKeyMode(devInfoObj.getKeyMode());
				// add OPTIX ND physical ID
				if (2 == oDevInfo.getProtocolType())
				{
					oDevInfo.setMMLProtocolDevPhyId(devInfoObj.getDevPhyID());
				}
				//TL1 physical Id equals device name
				else if (4 == oDevInfo.getProtocolType())
				{
					if ("".equals(devInfoObj.getDevName()))
					{
						oDevInfo.setTL1ProtocolDevPhyId(null);
					}
					else
					{
						oDevInfo.setTL1ProtocolDevPhyId(devInfoObj.getDevName());
					}
					
				}
				
				oDevInfo.setGateWayType(devInfoObj.getIGatewayType());
				oDevInfo.setGatewayAddress(devInfoObj.getDevAddress());
				// validateDevInfo has passed only digit strings that fit in an int here.
				oDevInfo.setPort(Integer.parseInt(devInfoObj.getPort()));
				oDevInfo.setUserName(devInfoObj.getUserName());
				oDevInfo.setPass(devInfoObj.getPassword());
								
				// Advanced settings are optional; when the object is null the SSH and SFTP fields
				// of the record are not set.
				AddDeviceAdvanceObj advanceObj = devInfoObj.getAdvancedSeting();
				
				if (null != advanceObj)
				{
					oDevInfo.setSFTPPassPhrase(advanceObj.getSftpPassPhrase());
					oDevInfo.setISUseSSH(advanceObj.isbIsSSH());
					oDevInfo.setSSHLoginMode(advanceObj.getKeyMode());
					oDevInfo.setSSHLoginKey(advanceObj.getSshLoginKey());
					oDevInfo.setSSHPassPhrase(advanceObj.getSshPassPhrase());
				}				
				
				Integer devTypeId = Integer.valueOf(devInfoObj.getDevType());
				oDevInfo.setDeviceType(devTypeId);
				
				String bIsGateWay = devInfoObj.getIsGateWay();
				oDevInfo.setIsGateway(bIsGateWay);
				
				oDevInfo.setDevVersion(devInfoObj.getDevVersion());			
				DCDebugTracer.trace("add.res.id = " + oDevInfo.getDeviceID());
				oT2000DevList.add(oDevInfo);
			}
		}
		// Repaints the table so operation-result text that validateDevInfo set on rejected rows is
		// drawn.
		m_sortTreeTable.updateUI();
		return oT2000DevList;
	}

	/**
	 * Checks run in a fixed order and the first failure wins: its localized message is stored with
	 * setOprResult and false is returned, so a row reports one problem at a time. These failures
	 * leave the error code unchanged, so a corrected row is checked again on the next call.
	 */
	protected boolean validateDevInfo(AbstractDevInfoObj devInfoObj)
	{
		OptixDevInfoObj optixDevInfoObj = (OptixDevInfoObj) devInfoObj;
		String strDevId = null;
		String strNeId = null;
		String strExtId = null;

		// 当前设备错误上一操作已验证过
		if (-0x7fffffff <= devInfoObj.getErrorCode() && 0 > devInfoObj.getErrorCode())
			return false;
				
		// Only protocol code 2 checks IDs: the extension ID and the NE ID must both be blank or
		// both filled. For example, extension "1" with a blank NE ID gives INVALID_DEVICE_ID. Two
		// blanks make strDevId "-" and pass, while two filled values pass only when getDevPhyID()
		// is not -1.
		if (2 == optixDevInfoObj.getIProtocolType())
		{
			// 只有在OptixNode时才需要验证
			strNeId = optixDevInfoObj.getNEID().trim();
			strExtId = optixDevInfoObj.getDevExtID().trim();
			
			if (strExtId.equals("")&& !strNeId.equals(""))
			{
				String strMsg = m_oResManager.getResString("INVALID_DEVICE_EXTID");
				devInfoObj.setOprResult(strMsg);
				return false;
			}
			else if (!strExtId.equals("")&& strNeId.equals(""))
			{
				String strMsg = m_oResManager.getResString("INVALID_DEVICE_ID");
				devInfoObj.setOprResult(strMsg);
				return false;
			}

			strDevId = strExtId+"-"+strNeId.trim();
			if ( (!strDevId.equals("-")) && (!("").equals(strDevId)) && -1 == optixDevInfoObj.getDevPhyID())
			{
				String strMsg = m_oResManager.getResString("INVALID_DEVICE_ID");
				devInfoObj.setOprResult(strMsg);
				return false;
			}
		}

		// Address, port, user name and password must be non-blank whatever the protocol code.
		String strDevAddress = devInfoObj.getDevAddress().trim();
		if (strDevAddress.equals(""))
		{
			String strMsg = m_oResManager.getResString("GATEWAY_ADDR_EMPTY");
			devInfoObj.setOprResult(strMsg);
			return false;
		}

		String strPort = optixDevInfoObj.getPort().trim();
		if (strPort.equals(""))
		{
			String strMsg = m_oResManager.getResString("PORT_EMPTY");
			devInfoObj.setOprResult(strMsg);
			return false;
		}
		else if(!strPort.matches("[\\d][\\d]++") || !isIntPort(strPort))
		{
			String strMsg = m_oResManager.getResString("INVALID_DEVICE_PORT");
			devInfoObj.setOprResult(strMsg);
			return false;
		}
		
		String strUsrName = optixDevInfoObj.getUserName().trim();
		if (strUsrName.equals(""))
		{
			String strMsg = m_oResManager.getResString("USER_NAME_BLANK");
			devInfoObj.setOprResult(strMsg);
			return false;
		}

		char[] strPass = optixDevInfoObj.getPassword();
		// String.valueOf turns the char array into a string, so an empty array counts as blank.
		if ((String.valueOf(strPass)).equals(""))
		{
			String strMsg = m_oResManager.getResString("PASSWORD_FIELD_BLANK");
			devInfoObj.setOprResult(strMsg);
			return false;
		}
		
		// A row whose error code is 0 passes every field check above but is still refused, and no
		// message is set.
		if (0 == optixDevInfoObj.getErrorCode())
		{	
			return false;
		}
		
		return true;

	}

	/**
	 * Range check only: parseInt fails above 2147483647, so "99999999999" returns false. The
	 * digit-only format has already been tested by the regex before this call.
	 */
	private static boolean isIntPort(String strPort)
	{
		try
		{
			Integer.parseInt(strPort);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/**
	 * Returns only the root's direct children, one per top-level row, whether or not the row is
	 * selected.
	 */
	public Enumeration getAllOptixInfo()
	{
		return getRoot().children();
	}

	@Override
	protected int getDomain()
	{
		return 4;
	}

	@Override
	protected AbstractDevInfoObj getDefaultDevInfoObj()
	{
		// New rows get this type; getSelectedDevInfoLst and validateDevInfo cast row objects to
		// it, so a row of any other type would throw ClassCastException there.
		return new OptixDevInfoObj();
	}
	
	@Override
	public void checkRightForPopupMenu() {
		// The superclass sets up the menu first; the delete item is then also tied to whether the
		// add-device panel has its delete button enabled. If either the item or the panel is null,
		// the superclass state stands.
		super.checkRightForPopupMenu();
		if ((null != m_deleteRowMenuItem) && (null != oBasePanel)) 
		{
			this.m_deleteRowMenuItem.setEnabled(oBasePanel.isDeleteBtnEnable());
		}
	}

}
