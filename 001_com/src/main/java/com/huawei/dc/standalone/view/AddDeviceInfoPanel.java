/*
 * Builds the device-entry area of the add-devices dialog: a device table panel chosen by domain,
 * with a column of add-row, delete-row and select-all buttons beside it. Every button action and
 * every table selection change ends in updateBtnState, which enables or disables the buttons from
 * the current rows, the selection and whether any selected device is still being added. It also
 * passes that state up to the owning dialog's add button. Before devices are read,
 * preCheckForAddDev rejects an empty table or an empty selection and tells the user why.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.WindowStyleSpecialButton;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AddDeviceInfoPanel extends JPanel
{
	protected ResourceManager m_oResManager = ResourceManager.getInstance();

	/**
	 * Shared by every listener below; it is set by the constructor before jInit runs.
	 */
	private AbstractDeviceInfoPanel m_devInfoPanel;

	private WindowStyleSpecialButton m_addNewRowBtn;

	private ImageIcon m_addNewRowBtnIcon = ResourceManager.getInstance()
			.getImage("insertRow.gif");

	private WindowStyleSpecialButton m_deleteRowBtn;

	private ImageIcon m_deleteRowBtnIcon = ResourceManager.getInstance()
			.getImage("delete.gif");

	private WindowStyleSpecialButton m_selectAllBtn;

	private ImageIcon m_selectAllBtnIcon = ResourceManager.getInstance()
			.getImage("selectall.gif");

	/**
	 * Receives the add-button state from updateBtnState.
	 */
	private AddDevicesDlg parantDlg = null;

	public AddDeviceInfoPanel(int iDeviceDomain ,AddDevicesDlg oParantDlg )
	{
		parantDlg = oParantDlg;
		this.setLayout(new BorderLayout());

		// 1: access domain, 4: optix domain
		switch (iDeviceDomain)
		{
		case 1:
			initAccessPnl(oParantDlg);
			break;
		case 4:
			initOptixPnl(oParantDlg);
			break;
		}
		jInit();

	}

	private void initOptixPnl(DCModalDialog oParantDlg)
	{
		this.m_devInfoPanel = new OptixDevInfoPanel(this);
	}

	private void initAccessPnl(DCModalDialog oParantDlg)
	{
		this.m_devInfoPanel = new AccessDevInfoPanel(this, oParantDlg);
	}

	private void jInit()
	{
		JPanel buttonPanel = new JPanel();

		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));

		m_addNewRowBtn = new WindowStyleSpecialButton();

		// Setting the minimum, preferred and maximum size to the same 25x21 keeps BoxLayout from
		// stretching the button to the column width.
		m_addNewRowBtn.setMinimumSize(new Dimension(25, 21));
		m_addNewRowBtn.setPreferredSize(new Dimension(25, 21));
		m_addNewRowBtn.setMaximumSize(new Dimension(25, 21));
		m_addNewRowBtn.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		m_addNewRowBtn.setIcon(m_addNewRowBtnIcon);
		m_addNewRowBtn.setToolTipText(m_oResManager
				.getResString("ADD_DEVICE_EXPORT_INSERT_NEW_BUTTON_TEXT"));
		m_addNewRowBtn.setMnemonic('N');
		m_addNewRowBtn.setName("com.huawei.dc.standalone.view.m_addNewRowBtn");
		buttonPanel.add(m_addNewRowBtn);

		m_addNewRowBtn.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				m_devInfoPanel.addNewRow(0);
				// The state is refreshed here because adding a row changes the row count that the
				// select-all check compares against.
				updateBtnState();
			}// end of public void actionPerformed(ActionEvent e)
		});

		m_deleteRowBtn = new WindowStyleSpecialButton();
		m_deleteRowBtn.setIcon(m_deleteRowBtnIcon);
		m_deleteRowBtn.setToolTipText(m_oResManager
				.getResString("ADD_DEVICE_EXPORT_DELETE_BUTTON_TEXT"));
		m_deleteRowBtn.setMnemonic('D');
		m_deleteRowBtn.setName("com.huawei.dc.standalone.view.m_deleteRowBtn");
		m_deleteRowBtn.setMinimumSize(new Dimension(25, 21));
		m_deleteRowBtn.setPreferredSize(new Dimension(25, 21));
		m_deleteRowBtn.setMaximumSize(new Dimension(25, 21));
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		buttonPanel.add(m_deleteRowBtn);

		m_deleteRowBtn.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				m_devInfoPanel.deleteRow();

				int iRowCount = m_devInfoPanel.getTreeTable()
						.getRowCount();
				// After a delete, the first remaining row is selected, so delete can be pressed
				// again at once; an empty table keeps no selection.
				if( iRowCount > 0 )
				{
					m_devInfoPanel.getTreeTable().getSelectionModel().setSelectionInterval(0, 0);
				}
			    updateBtnState();
			}
		});

		m_selectAllBtn = new WindowStyleSpecialButton();
		m_selectAllBtn.setIcon(m_selectAllBtnIcon);
		m_selectAllBtn.setToolTipText(m_oResManager
				.getResString("ADD_DEVICE_EXPORT_SELECT_ALL_BUTTON_TEXT"));
		m_selectAllBtn.setMnemonic('S');
		m_selectAllBtn.setName("com.huawei.dc.standalone.view.m_selectAllBtn");
		m_selectAllBtn.setMinimumSize(new Dimension(25, 21));
		m_selectAllBtn.setPreferredSize(new Dimension(25, 21));
		m_selectAllBtn.setMaximumSize(new Dimension(25, 21));
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		buttonPanel.add(m_selectAllBtn);

		// The glue takes up the leftover height, so the three buttons stay at the top of the
		// column.
		buttonPanel.add(Box.createVerticalGlue());

		m_selectAllBtn.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				m_devInfoPanel.selectAllRow();
			}
		});

		Box devInfoBox = Box.createHorizontalBox();
		devInfoBox.add(m_devInfoPanel);
		devInfoBox.add(Box.createRigidArea(new Dimension(10, 0)));
		devInfoBox.add(buttonPanel);

		// 添加监听事件
		this.m_devInfoPanel.getTreeTable().getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{

			public void valueChanged(ListSelectionEvent e)
			{
				updateBtnState();

			}// end of public void valueChanged(ListSelectionEvent e)

		});

		this.add(devInfoBox);
	}

	protected void updateBtnState()
	{
		int iRowCount = m_devInfoPanel.getTreeTable().getRowCount();
		int iSelectedRowCount = m_devInfoPanel.getTreeTable().getSelectedRowCount();

		boolean isAdding = isSelectRowAddingDev();

		// Delete needs at least one selected row and no selected device that is still being added.
		if (0 < iSelectedRowCount)
		{
			m_deleteRowBtn.setEnabled( !isAdding );
		}
		else
		{
			m_deleteRowBtn.setEnabled(false);
		}

		// 没有数据或是所有数据都被选中
		if (iRowCount == iSelectedRowCount)
		{
			m_selectAllBtn.setEnabled(false);
			// 存在其中一行未被选中
		}
		else
		{
			m_selectAllBtn.setEnabled(true);
		}

		// update the status of adding button
		parantDlg.changeAddBtnStatus( !isAdding );

	}// end of protected void updateBtnState()

	/**
	 * 判断选择说是否存在正在添加的设备
	 *
	 * @return
	 */
	public boolean isSelectRowAddingDev()
	{
		boolean isAdding = false;
		JTree tree = m_devInfoPanel.getTreeTable().getTree();
		int[] iSelectedRows = m_devInfoPanel.getTreeTable().getSelectedRows();

		int iSelectedNodeCount = iSelectedRows.length;
		TreeTableNode tmpNode = null;
		AbstractDevInfoObj devInfoObj = null;

		// Each selected table row is turned into its tree node through the tree's path for that
		// row; every row's user object is cast to AbstractDevInfoObj. The loop stops at the first
		// match.
		for (int i = 0; i < iSelectedNodeCount; i++)
		{
			tmpNode = (TreeTableNode) tree.getPathForRow(iSelectedRows[i])
					.getLastPathComponent();

			devInfoObj = (AbstractDevInfoObj) tmpNode.getUserObject();

			// error code marking a device that is still being added
			if (-2147483647 == devInfoObj.getErrorCode())
			{
				isAdding = true;
				break;
			}

		}// end of for(int i =0;i < iSelectedNodeCount ;i ++)

		return isAdding;
	}

	protected boolean preCheckForAddDev()
	{

		// Open cell edits are ended first, so the count and the later read see the values just
		// typed.
		m_devInfoPanel.stopAllCellEditor();

		int iRowCount = m_devInfoPanel.getTreeTable()
				.getRowCount();
		// The empty-table check comes before the selection check, so an empty table shows the
		// no-device message and not the select-a-device one.
		if (0 >= iRowCount)
		{
			DCOptionPane.showMessageDialog(
					DCFrameWorkUtil.getMainFrame(),
					m_oResManager.getResString("ADD_DEVICE_NO_DEV_INFO_ERROR"),
					m_oResManager.getResString("SUGGESTION"),
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		int iSelectedNodeCount = m_devInfoPanel.getTreeTable()
				.getSelectedRowCount();

		// 提示用户，添加设备时，要选择需要添加的设备
		if (0 == iSelectedNodeCount)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					m_oResManager.getResString("SELECT_ADDED_DEVICE"),
					m_oResManager.getResString("SUGGESTION"),
					JOptionPane.INFORMATION_MESSAGE);

			return false;
		}

		return true;
	}

	protected List getSelectedDevInfoLst()
	{

		// Returns null when the check fails, after a message has already been shown, so callers
		// must test for null before using the list.
		if (preCheckForAddDev())
		{
			return m_devInfoPanel.getSelectedDevInfoLst();
		}
		else
		{
			return null;
		}

	}

	public AbstractDeviceInfoPanel getDevInfoPanel()
	{
		return m_devInfoPanel;
	}

	protected void notifyResult(Resource res, int iErrCode)
	{
		// The resource and error code are not used; any result only triggers a button refresh,
		// since a device's adding state may have changed.
		this.updateBtnState();
	}

	public boolean isDeleteBtnEnable()
	{
		// Gives false if jInit has not yet created the button.
		if (null != m_deleteRowBtn)
		{
			return m_deleteRowBtn.isEnabled();
		}
		return false;
	}
}// end of public class AddDeviceInfoPanel extends JPanel
