/*
 * Shows the configured external FTP servers in a read-only table, with Add, Modify, Delete and
 * Test buttons that are enabled according to how many rows are selected. Each add, modify or
 * delete changes the table model first, then enables the owning settings dialog's apply button,
 * then notifies the single registered IUpdateExternalFTPInfo listener if there is one. Before
 * deleting, SystemManager.checkDeleteThirdFTP asks whether the selected servers are still
 * referenced; any reference is listed in a result dialog and nothing is removed. Test builds a
 * ProtocolConfigInfo from the one selected row and reports the returned error code.
 */
package com.huawei.dc.configuration.system.externalftp;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDeleteThirdFTPInfo;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDeleteThirdFTPRsp;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDeleteThirdFTPRspSeqOf;
import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.components.table.DCTable;
import com.huawei.dc.common.components.table.model.DCTableModel;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.ProtocolConfigInfo;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 外部FTP服务器设置面板.
 * 
 */
public class ExternalFTPServerSettingPanel extends JPanel
{
	private static final long serialVersionUID = -1935344798875773443L;

	/**
	 * Its selection drives updateBtnStatus and getSelectedFTPInfos; selected view indices are
	 * passed straight to the model.
	 */
	private DCTable m_oTable;

	/**
	 * Holds ExternalFTPInfo objects as row data and is the panel's only store of the server list;
	 * every getter casts rows back to ExternalFTPInfo.
	 */
	private DCTableModel m_oTableModel;

	private JButton m_oAddBtn;

	private JButton m_oModifyBtn;

	private JButton m_oDeleteBtn;

	private JButton m_oTestBtn;

	private ResourceManager m_oResMgr = ResourceManager.getInstance();

	/**
	 * Null until addUpdateExternalFTPInfoListener is called, so every notification below checks
	 * for null first; a later registration replaces the earlier listener.
	 */
	private IUpdateExternalFTPInfo m_oUpdateExternalFTPInfo;

	/**
	 * Owning dialog whose apply button is enabled after each successful add, modify or delete.
	 */
	private SystemSettingDlg m_oSystemSettingDlg;

	/**
	 * 外部FTP服务器设置面板
	 * @param oSystemSettingDlg SystemSettingDlg.
	 * @param oExternalFTPInfos 外部FTP信息
	 */
	public ExternalFTPServerSettingPanel(SystemSettingDlg oSystemSettingDlg,
			ExternalFTPInfo[] oExternalFTPInfos)
	{
		m_oSystemSettingDlg = oSystemSettingDlg;
		// Order matters: jInit creates the model and buttons that initExternalFTPInfos and
		// updateBtnStatus use, and with no rows selected updateBtnStatus leaves Modify, Test and
		// Delete disabled.
		jInit();
		initExternalFTPInfos(oExternalFTPInfos);
		updateBtnStatus();
	}

	/**
	 * 初始化界面.
	 */
	private void jInit()
	{
		setLayout(new BorderLayout());
		Border oEmptyBorder = BorderFactory.createEmptyBorder(5, 5,
				5, 5);
		Border oTitleBorder = BorderFactory.createTitledBorder(m_oResMgr.getResString("EXTERNAL_FTP_SETTING_TITLE"));
		// Titled border outside, 5-pixel padding inside, so the table and buttons sit inset from
		// the title line.
		Border oBorder = BorderFactory.createCompoundBorder(
				oTitleBorder, oEmptyBorder);
		setBorder(oBorder);

		DCExternalFTPTableInfo oTableInfo = new DCExternalFTPTableInfo();

		// Every cell is non-editable, so rows change only through the add, modify and delete
		// dialogs.
		m_oTableModel = new DCTableModel(oTableInfo)
		{
			private static final long serialVersionUID = 4528574749271586185L;

			public boolean isCellEditable(int rowIndex, int columnIndex)
			{
				return false;
			}
		};
		m_oTable = new DCTable(m_oTableModel);
		// Recomputes button enablement on every selection change, which keeps Modify and Test
		// restricted to single-row selections.
		m_oTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				updateBtnStatus();

			}
		});
		// Widens the column named by the second header entry to a preferred 100 pixels.
		m_oTable.getColumn(oTableInfo.getHeader()[1])
				.setPreferredWidth(100);
		JScrollPane sp = new JScrollPane(m_oTable);

		add(sp, BorderLayout.CENTER);

		add(getBtnPanel(), BorderLayout.EAST);
	}

	private JPanel getBtnPanel()
	{
		JPanel btnPanel = new JPanel();
		btnPanel.setBorder(BorderFactory
				.createEmptyBorder(0, 5, 5, 0));
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.PAGE_AXIS));

		// Setting the same size as minimum, preferred and maximum stops BoxLayout from stretching
		// the buttons, so all four are 85x21 with 10-pixel vertical gaps between them.
		Dimension oBtnSize = new Dimension(85, 21);
		Dimension oBtnSpace = new Dimension(0, 10);
		m_oAddBtn = new JButton(m_oResMgr
				.getResString("SYS_SETTING_MULTIPLE_NIC_ADD_BTN"));
		m_oAddBtn.setName("com.huawei.dc.configuration.system.ExternalFTPServerSettingPanel.m_oAddBtn");
		m_oAddBtn.setMnemonic('A');
		m_oAddBtn.setMinimumSize(oBtnSize);
		m_oAddBtn.setPreferredSize(oBtnSize);
		m_oAddBtn.setMaximumSize(oBtnSize);
		m_oAddBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addFTPServer();
			}
		});
		btnPanel.add(m_oAddBtn);
		btnPanel.add(Box.createRigidArea(oBtnSpace));

		m_oModifyBtn = new JButton(m_oResMgr
				.getResString("SYS_SETTING_MULTIPLE_NIC_MODIFY_BTN"));
		m_oModifyBtn.setName("com.huawei.dc.configuration.system.ExternalFTPServerSettingPanel.m_oModifyBtn");
		m_oModifyBtn.setMnemonic('M');
		m_oModifyBtn.setMinimumSize(oBtnSize);
		m_oModifyBtn.setPreferredSize(oBtnSize);
		m_oModifyBtn.setMaximumSize(oBtnSize);
		m_oModifyBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				modifyFTPServer();
			}
		});
		btnPanel.add(m_oModifyBtn);
		btnPanel.add(Box.createRigidArea(oBtnSpace));

		m_oDeleteBtn = new JButton(m_oResMgr
				.getResString("SYS_SETTING_MULTIPLE_NIC_DELETE_BTN"));
		m_oDeleteBtn.setName("com.huawei.dc.configuration.system.ExternalFTPServerSettingPanel.m_oDeleteBtn");
		m_oDeleteBtn.setMnemonic('D');
		m_oDeleteBtn.setMinimumSize(oBtnSize);
		m_oDeleteBtn.setPreferredSize(oBtnSize);
		m_oDeleteBtn.setMaximumSize(oBtnSize);
		m_oDeleteBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteFTPServer();
			}
		});
		btnPanel.add(m_oDeleteBtn);
		btnPanel.add(Box.createRigidArea(oBtnSpace));

		m_oTestBtn = new JButton(m_oResMgr
				.getResString("SYS_SETTING_TEST_BTN"));
		m_oTestBtn.setName("com.huawei.dc.configuration.system.ExternalFTPServerSettingPanel.m_oTestBtn");
		m_oTestBtn.setMnemonic('T');
		m_oTestBtn.setMinimumSize(oBtnSize);
		m_oTestBtn.setPreferredSize(oBtnSize);
		m_oTestBtn.setMaximumSize(oBtnSize);
		m_oTestBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				testFTP();
			}
		});
		btnPanel.add(m_oTestBtn);
		return btnPanel;
	}

	/**
	 * 给Panel赋值.
	 * 
	 * @param oExternalFTPInfos 外部FTP信息
	 */
	private void initExternalFTPInfos(ExternalFTPInfo[] oExternalFTPInfos)
	{
		// The array must not be null, because the for-each dereferences it; rows are appended in
		// array order.
		for (ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos)
		{
			m_oTableModel.addRow(oExternalFTPInfo);
		}
	}

	/**
	 * 获取选中的FTP服务器.
	 * 
	 * @return 选中的FTP信息
	 */
	public ExternalFTPInfo[] getSelectedFTPInfos()
	{
		// Returns rows in selection order; an empty selection yields a zero-length array, which
		// deleteFTPServer and testFTP then pass on or reject.
		int[] iSelectRows = m_oTable.getSelectedRows();
		ExternalFTPInfo[] oSelectExternalFTPInfos = new ExternalFTPInfo[iSelectRows.length];
		for (int i = 0; i < iSelectRows.length; i++)
		{
			oSelectExternalFTPInfos[i] = (ExternalFTPInfo) m_oTableModel
					.getRowData(iSelectRows[i]);
		}

		return oSelectExternalFTPInfos;
	}

	/**
	 * 获取所有外部FTP信息.
	 * 
	 * @return 所有外部FTP信息
	 */
	public ExternalFTPInfo[] getAllExternalFTPInfos()
	{
		// Builds a new array on each call, in model row order, so callers may keep or iterate it
		// while the table changes.
		int iRowCount = m_oTableModel.getRowCount();
		ExternalFTPInfo[] oExternalFTPInfos = new ExternalFTPInfo[iRowCount];
		for (int i = 0; i < iRowCount; i++)
		{
			oExternalFTPInfos[i] = (ExternalFTPInfo) m_oTableModel.getRowData(i);
		}

		return oExternalFTPInfos;
	}

	/**
	 * 通过外部FTP服务器名称获取ExternalFTPInfo.
	 * 
	 * @param strServerName FTP服务器名称
	 * @return ExternalFTPInfo
	 */
	private ExternalFTPInfo getExternalFTPInfoByServerName(String strServerName)
	{
		// Linear scan that returns the first row whose server name equals the argument, or null
		// when none matches; the argument must be non-null because equals is called on it.
		int iRowCount = m_oTableModel.getRowCount();
		for (int i = 0; i < iRowCount; i++)
		{
			ExternalFTPInfo oExternalFTPInfo = (ExternalFTPInfo) m_oTableModel
					.getRowData(i);
			if (strServerName.equals(oExternalFTPInfo.getServerName()))
			{
				return oExternalFTPInfo;
			}
		}

		return null;
	}

	/**
	 * 判断是否存在指定外部FTP服务器.
	 * 
	 * @param oExternalFTPInfo 外部FTP信息
	 * @return true 存在
	 */
	public boolean isExistFTPServer(ExternalFTPInfo oExternalFTPInfo)
	{
		// Equality here is whatever ExternalFTPInfo.isSame decides; the scan stops at the first
		// row that matches.
		ExternalFTPInfo[] oExternalFTPInfos = getAllExternalFTPInfos();
		for (ExternalFTPInfo oTmpExternalFTPInfo : oExternalFTPInfos)
		{
			if (oTmpExternalFTPInfo.isSame(oExternalFTPInfo))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * 更新按钮状态.
	 */
	private void updateBtnStatus()
	{
		// Example: 0 selected rows disables Modify, Test and Delete; 1 enables all three; 3
		// enables only Delete, since modify and test work on a single server. Add is never
		// disabled.
		int iSelectRowCount = m_oTable.getSelectedRowCount();
		// no row has been selected
		if (0 >= iSelectRowCount)
		{
			m_oModifyBtn.setEnabled(false);
			m_oTestBtn.setEnabled(false);
			m_oDeleteBtn.setEnabled(false);
		}
		// only one row has been selected
		else if (1 == iSelectRowCount)
		{
			m_oModifyBtn.setEnabled(true);
			m_oTestBtn.setEnabled(true);
			m_oDeleteBtn.setEnabled(true);
		}
		// more than one row has been selected
		else
		{
			m_oModifyBtn.setEnabled(false);
			m_oTestBtn.setEnabled(false);
			m_oDeleteBtn.setEnabled(true);
		}
	}

	/**
	 * 增加一个外部FTP服务器的配置.
	 */
	public void addFTPServer()
	{
		ConfigExternalFTPDlg oDlg = new ConfigExternalFTPDlg(this);
		oDlg.setVisible(true);
		// The result is read after setVisible returns; null means the dialog produced nothing, and
		// then the table, the apply button and the listener are all left untouched.
		ExternalFTPInfo oExternalFTPInfo = oDlg.getExternalFTPInfo();
		if (null != oExternalFTPInfo)
		{
			m_oTableModel.addRow(oExternalFTPInfo);
			// new added one row, so need updating m_oSystemSettingDlg's station
			m_oSystemSettingDlg.setApplyButtonEnable(true);
			if(null != m_oUpdateExternalFTPInfo)
			{
				m_oUpdateExternalFTPInfo.addExternalFTPInfo(oExternalFTPInfo);
			}
		}
	}

	/**
	 * 修改一个外部FTP服务器的配置.
	 */
	public void modifyFTPServer()
	{
		ConfigExternalFTPDlg oDlg = new ConfigExternalFTPDlg(this, true);
		oDlg.setVisible(true);

		// The row to change is found by the name it had before editing, because the dialog may
		// have changed the server name itself.
		String strServerName = oDlg.getOldServerName();
		ExternalFTPInfo oExternalFTPInfo = getExternalFTPInfoByServerName(strServerName);
		ExternalFTPInfo oTmpExternalFTPInfo = oDlg.getExternalFTPInfo();
		if (null != oTmpExternalFTPInfo)
		{
			// The six fields are copied into the existing row object rather than replacing it, so
			// the model keeps the same object and only needs a repaint.
			oExternalFTPInfo.setServerName(oTmpExternalFTPInfo.getServerName());
			oExternalFTPInfo.setServerIP(oTmpExternalFTPInfo.getServerIP());
			oExternalFTPInfo.setType(oTmpExternalFTPInfo.getType());
			oExternalFTPInfo.setPort(oTmpExternalFTPInfo.getPort());
			oExternalFTPInfo.setUserName(oTmpExternalFTPInfo.getUserName());
			oExternalFTPInfo.setPassword(oTmpExternalFTPInfo.getPassword());
			// update table's data after modified one of the row.
			m_oTable.updateUI();
			// modified one row, so need updating m_oSystemSettingDlg's station
			m_oSystemSettingDlg.setApplyButtonEnable(true);
			if(null != m_oUpdateExternalFTPInfo)
			{
				// The listener receives the old name together with the updated row, since the
				// stored name has already been overwritten.
				m_oUpdateExternalFTPInfo.modifyExternalFTPInfo(strServerName, oExternalFTPInfo);
			}
		}
	}

	/**
	 * 删除一个外部FTP服务器的配置.
	 */
	public void deleteFTPServer()
	{
		// 查询是否需要删除
		int iConfirm = DCOptionPane.showConfirmDialog(this, m_oResMgr
				.getResString("DELETE_EXTERNAL_FTP_PROMPT_INFO"), m_oResMgr
				.getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
		// Any answer other than the confirming one, including closing the dialog, leaves the table
		// unchanged.
		if (iConfirm != JOptionPane.OK_OPTION)
		{
			return;
		}

		SystemManager oSysMgr = new SystemManager();
		ExternalFTPInfo[] oSelectExternalFTPInfos = getSelectedFTPInfos();
		AsnDCCheckDeleteThirdFTPRspSeqOf oAsnCheckDeleteThirdFTPInfoLst = new AsnDCCheckDeleteThirdFTPRspSeqOf();
		try
		{
			AsnDCCheckDeleteThirdFTPRsp oRsp = oSysMgr
					.checkDeleteThirdFTP(oSelectExternalFTPInfos);
			// A nonzero error number from the server aborts the delete with an error dialog, and a
			// DCException is shown as an information message; both leave the table unchanged.
			int iErrorCode = oRsp.oErrorInfo.iErrorNo.intValue();
			if (0 != iErrorCode)
			{
				DCOptionPane.showErrorDialog(this, iErrorCode);
				return;
			}
			oAsnCheckDeleteThirdFTPInfoLst = oRsp.oDCCheckDeleteThirdFTPInfoLst;
		}
		catch (DCException e)
		{
			DCOptionPane.showMessageDialog(this, e.getErrorCode(), m_oResMgr
					.getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		int iSize = oAsnCheckDeleteThirdFTPInfoLst.size();
		// If any selected server is still referenced, only the result dialog is shown and none of
		// the selected servers is removed, not even the unreferenced ones.
		if (0 < iSize)
		{
			String[] strColumns =
			{ m_oResMgr.getResString("EXTERNAL_FTP_SERVER_NAME"),
					m_oResMgr.getResString("BACKUP_TABLE_DEVICETYPE"),
					m_oResMgr.getResString("USER_ROT_EXTERNAL_FTP") };
			TaskOperationResultDialog oResultDlg = new TaskOperationResultDialog(
					m_oResMgr.getResString("SUGGESTION"),
					0, true, strColumns);
			oResultDlg.setMessage(m_oResMgr.getResString("EXTERNAL_FTP_DELETE_PROMPT"));

			// Example: server S1 with tasks T1 and T2 and policy P1 gives rows [S1, task label,
			// T1], ["", "", T2] and ["", policy label, P1]; the name and each type label appear
			// only on the first row of their group.
			for (int i = 0; i < iSize; i++)
			{
				AsnDCCheckDeleteThirdFTPInfo oAsnFTPInfo = (AsnDCCheckDeleteThirdFTPInfo) oAsnCheckDeleteThirdFTPInfoLst.get(i);
				String strServerName = new String(oAsnFTPInfo.strSelectedServerName);
				boolean isAddServerName = false;

				DCStringList oTaskNameLst = oAsnFTPInfo.strTaskNameLst;
				int iNameSize = oTaskNameLst.size();
				for (int j = 0; j < iNameSize; j++)
				{
					Vector<Object> rowData = new Vector<Object>();
					// Task and policy names arrive as byte arrays and are decoded with the
					// platform default charset.
					String strTaskName = new String((byte[]) oTaskNameLst.get(j));
					if (!isAddServerName)
					{
						rowData.add(strServerName);
						rowData.add(m_oResMgr.getResString("EXTERNAL_TYPE_TASK"));
						isAddServerName = true;
					}
					else
					{
						rowData.add("");
						rowData.add("");
					}
					rowData.add(strTaskName);
					oResultDlg.addRowInModel(rowData);
				}

				boolean isAddPolicyType = false;
				DCStringList oPolicyNameLst = oAsnFTPInfo.strPolicyNameLst;
				iNameSize = oPolicyNameLst.size();
				for (int j = 0; j < iNameSize; j++)
				{
					String strPolicyName = new String((byte[]) oPolicyNameLst.get(j));
					Vector<Object> rowData = new Vector<Object>();
					// The server name goes here only when no task row already carried it.
					if (!isAddServerName)
					{
						rowData.add(strServerName);
						isAddServerName = true;
					}
					else
					{
						rowData.add("");
					}

					if (!isAddPolicyType)
					{
						rowData.add(m_oResMgr.getResString("EXTERNAL_TYPE_POLICY"));
						isAddPolicyType = true;
					}
					else
					{
						rowData.add("");
					}
					rowData.add(strPolicyName);
					oResultDlg.addRowInModel(rowData);
				}

				boolean isUsedByDisasterRecovery = oAsnFTPInfo.bIsUsedByDisasterRecovery;
				if (isUsedByDisasterRecovery)
				{
					String strHaServerTab = m_oResMgr.getResString("POLICY_MANAGEMENT_HA_SERVER_TAB");
					Vector<Object> rowData = new Vector<Object>();

					// This row carries the server name only when neither tasks nor policies exist
					// for the server, and it puts the same tab label in both the type column and
					// the name column.
					if (!isAddServerName)
					{
						rowData.add(strServerName);
					}
					else
					{
						rowData.add("");
					}
					rowData.add(strHaServerTab);
					rowData.add(strHaServerTab);
					oResultDlg.addRowInModel(rowData);
				}
			}

			oResultDlg.setVisible(true);
			return;
		}

		// Rows are removed by object, and the apply button and listener are updated once per
		// deleted server.
		for (ExternalFTPInfo oSelectExternalFTPInfo : oSelectExternalFTPInfos)
		{
			m_oTableModel.removeRow(oSelectExternalFTPInfo);
			// deleted one row, so need updating m_oSystemSettingDlg's station
			m_oSystemSettingDlg.setApplyButtonEnable(true);
			if(null != m_oUpdateExternalFTPInfo)
			{
				m_oUpdateExternalFTPInfo.deleteExteranlFTPInfo(oSelectExternalFTPInfo);
			}
		}

		// repaint the table after deleted one of the row.
		m_oTable.updateUI();
	}

	/**
	 * 测试一个外部FTP服务器.
	 */
	public void testFTP()
	{
		ExternalFTPInfo[] oSelectExternalFTPInfos = getSelectedFTPInfos();
		// Any selection other than exactly one row does nothing, which matches Test being disabled
		// in those cases.
		if (1 == oSelectExternalFTPInfos.length)
		{
			ExternalFTPInfo oExternalFTPInfo = oSelectExternalFTPInfos[0];
			ProtocolConfigInfo oProtocolConfigInfo = new ProtocolConfigInfo();
			oProtocolConfigInfo.setServerIP(oExternalFTPInfo.getServerIP());
			oProtocolConfigInfo.setUserName(oExternalFTPInfo.getUserName());
			oProtocolConfigInfo.setPassword(oExternalFTPInfo.getPassword());
			oProtocolConfigInfo.setPortNumber(oExternalFTPInfo.getPort());
			oProtocolConfigInfo.setServerName(oExternalFTPInfo.getServerName());

			String strType = oExternalFTPInfo.getType();
			AsnProtocolEnum oAsnProtocolType = new AsnProtocolEnum();
			// "SFTP" maps to protocol value 2, and every other type, including null, maps to 1.
			if ("SFTP".equals(strType))
			{
				oAsnProtocolType.value = 2;
			}
			else
			{
				oAsnProtocolType.value = 1;
			}
			oProtocolConfigInfo.setProtocolType(oAsnProtocolType);

			SystemManager oSysMgr = new SystemManager();
			// An error code of 0 means the test succeeded; any other code is shown in an error
			// dialog under the modify-FTP-user error title.
			int iErrorCode = oSysMgr.testProtocolSetting(oProtocolConfigInfo, "");
			if (iErrorCode == 0)
			{
				DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
						.getResString("OPERTION_SUCCESS"), ResourceManager
						.getInstance().getResString("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
			}
			else
			{
				DCOptionPane.showMessageDialog(this, iErrorCode, ResourceManager
						.getInstance().getResString("MODIFY_FTP_USER_ERROR"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * 注册外部FTP信息更新监听器，并把当前所有外部FTP信息通知给它.
	 * @param oUpdateExternalFTPInfo IUpdateExternalFTPInfo
	 */
	public void addUpdateExternalFTPInfoListener(IUpdateExternalFTPInfo oUpdateExternalFTPInfo)
	{
		// Every existing row is replayed as an add, so the new listener starts with the full
		// current list and later hears only individual changes.
		m_oUpdateExternalFTPInfo = oUpdateExternalFTPInfo;
		ExternalFTPInfo[] oExternalFTPInfos = getAllExternalFTPInfos();
		for (ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos)
		{
			m_oUpdateExternalFTPInfo.addExternalFTPInfo(oExternalFTPInfo);
		}
	}
}
