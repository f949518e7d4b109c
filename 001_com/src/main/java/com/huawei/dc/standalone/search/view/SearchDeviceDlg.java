/*
 * Shows a modal dialog that lists gateways in a five-column read-only table and lets the user
 * search for gateways, edit or add entries, search for devices behind one gateway, and delete
 * rows. The constructor builds the widgets, then fills the table from the sync controller's stored
 * gateways. Button handlers start requests on the controller, and results come back through
 * onStandAloneNotification. The dialog registers itself with StandAloneNotifier before each
 * request and unregisters on a final response, on failure, or when it closes. Table edits pass
 * through refreshTable, which runs on the Swing event thread and updates button states and the
 * selection.
 */
package com.huawei.dc.standalone.search.view;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnGatewayInfo;
import com.huawei.dc.common.asndatacenter.AsnGatewayInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSearchGatewayRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.standalone.StandAloneDCConstants;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.IStandAloneNotificationListener;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.view.DeviceProgressDlg;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

public class SearchDeviceDlg extends DCModalDialog implements IStandAloneNotificationListener
{

	private static final long serialVersionUID = 1L;

	/**
	 * Shared resource lookup, used for labels, column titles and error texts.
	 */
	private ResourceManager m_oResManager;

	private DCExtendedTable m_oSearchTable;

	private DCSortableTableModel m_oSearchTableModel;

	private JScrollPane m_oSearchTableScrollPane;

	private JLabel m_oDevCountLabel;

	private String m_sdevCountText = "";

	private JButton m_oSearchGatewayButton;

	private JButton m_oSearchDeviceButton;

	private JButton m_oModifyButton;

	private JButton m_oDeleteButton;

	/**
	 * The gateway list returned by the last edit dialog; the add and modify notification handlers
	 * look up devices by IP only in this list.
	 */
	private ArrayList<T2000DevInfo> m_oT2000DevInfoList = new ArrayList<T2000DevInfo>();

    /**
     * Set from the edit dialog after each modify action, and also settable from outside through
     * setOkClicked.
     */
    private boolean m_oOkClicked ;

	private IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller;

	SearchGatewayDeviceDialog m_oSearchGatewayDeviceDialog;

	/**
	 * Empty array used only as a lock object; the same instance is handed to the add-device
	 * progress dialog so both can synchronize on it.
	 */
	private byte[] m_oSyncObject;

	private DeviceProgressDlg m_oAddDeviceProgressBarDlg;

	/**
	 * constructor
	 * 
	 * @throws DCException
	 */
	public SearchDeviceDlg() throws DCException
	{
		// Order matters: jbinit must build the table model before getGateDevices adds rows, and
		// the count label can only be filled once both exist.
		super();

		m_oResManager = ResourceManager.getInstance();
		m_oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
		m_oSyncObject = new byte[0];
		jbinit();
		getGateDevices();
		refreshDevCountLabel();

	}
	

	/**
	 * @throws DCException
	 */
	private void getGateDevices() throws DCException
	{

		// Loads the gateways already known to the controller; any DCException goes to the
		// constructor's caller, so the dialog is not created.
		List<T2000DevInfo> oT2000DevInfoLst = m_oStandAloneSyncCtrller.getGateWayDeviceInfo();
		populateGatewayInfoInTable(oT2000DevInfoLst);
		oT2000DevInfoLst = null;
	}

	/**
	 * jbinit
	 */
	private void jbinit()
	{
		// initialize the dialog
		initDialog();
		// initialize the table Model
		createTableModel();
		// initialize table
		createTable();
		// initialize Selection Model
		initializeSelectionModel();
		// initialize scroll pane
		initializeScrollPane();
		// initialize the buttons
		initButtons();
		// initialize actionListners
		initActionListners();
	}

	/**
	 * initActionListners
	 */
	private void initActionListners()
	{
		// setting listners for buttons
		searchGatewayButtonActionListener();

		searchDeviceButtonActionListener();

		modifyButtonActionListener();

		deleteButtonActionListener();

	}

	/**
	 * modifyButtonActionListener
	 */
	private void modifyButtonActionListener()
	{
		m_oModifyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				modifyButtonActionPerformed();
			}
		});
	}

	/**
	 * modifyButtonActionPerformed
	 */
	protected void modifyButtonActionPerformed()
	{
		DCDebugTracer.trace("DC::SearchDeviceDlg::modifyButtonActionPerformed");
		ArrayList<T2000DevInfo> oT2000DevInfoLst = new ArrayList<T2000DevInfo>();

		// With nothing selected, the edit dialog gets one blank entry (empty address, user and
		// password, key mode 0), so it is used to create a new gateway.
		if (0 == m_oSearchTable.getSelectedRowCount())
		{
			T2000DevInfo oT2000DevInfo = new T2000DevInfo();
			oT2000DevInfo.setGatewayAddress("");
			oT2000DevInfo.setUserName("");
			oT2000DevInfo.setPass("".toCharArray());
			oT2000DevInfo.setKeyMode(0);

			oT2000DevInfoLst.add(oT2000DevInfo);
		}

		else
		{
			// Each selected row becomes one entry, so editing several rows sends them all to the
			// edit dialog at once.
			int iSelectRows[] = m_oSearchTable.getSelectedRows();
			for (int i = 0; i < iSelectRows.length; i++)
			{
				int row = iSelectRows[i];
				T2000DevInfo oT2000DevInfo = new T2000DevInfo();
				oT2000DevInfo.setKeyMode(0);
				oT2000DevInfo.setGatewayAddress((String) m_oSearchTableModel.getValueAt(row, StandAloneDCConstants.SEARCH_TABLE_GATEWAY_ADDRESS_COLUMN_INDEX));

				// The port cell holds an Integer only when a real port was stored; the " "
				// placeholder for a port of -1 is a String, so it is skipped here.
				if (m_oSearchTableModel.getValueAt(row, StandAloneDCConstants.SEARCH_TABLE_PORT_COLUMN_INDEX) instanceof Integer)
					oT2000DevInfo.setPort((Integer) m_oSearchTableModel.getValueAt(row, StandAloneDCConstants.SEARCH_TABLE_PORT_COLUMN_INDEX));

				String strUserName = (String) m_oSearchTableModel.getValueAt(row, StandAloneDCConstants.SEARCH_TABLE_USER_NAME_COLUMN_INDEX);

				// The trim is only for the test; a blank name becomes "", while a non-blank name
				// is stored untrimmed.
				if (strUserName.trim().equals(""))
					oT2000DevInfo.setUserName("");
				else
					oT2000DevInfo.setUserName(strUserName);
				
				char[] strPass = null;

			    // The password cell may hold a char[] from a stored device or the " " String
			    // placeholder; a String is trimmed, so the placeholder becomes empty and is then
			    // stored as an empty array.
			    Object oCellValue = m_oSearchTableModel.getValueAt(row, StandAloneDCConstants.SEARCH_TABLE_PASSWORD_COLUMN_INDEX);
			    if (null != oCellValue)
			    {
			      if (oCellValue instanceof char[])
			      {
			        strPass = (char[]) oCellValue;
			      }
			      else if (oCellValue instanceof String)
			      {
			        strPass = ((String) oCellValue).trim().toCharArray();
			      }
			    }

			    if (StringUtils.isNullOrEmptyChar(strPass))
			    {
			      oT2000DevInfo.setPass("".toCharArray());
			    }
			    else
			    {
			      oT2000DevInfo.setPass(strPass);
			    }
				oT2000DevInfoLst.add(oT2000DevInfo);
			}

		}

		// Mode 1 and the built list are handed to the edit dialog; setVisible blocks until the
		// modal dialog closes, so the reads below see its final state.
		GatewayDevDlg oGatewayDevDlg = new GatewayDevDlg(1, oT2000DevInfoLst);
		oGatewayDevDlg.setVisible(true);
		m_oOkClicked = oGatewayDevDlg.isOkClicked();
		boolean isCreateFromServer = oGatewayDevDlg.isCreateGateway();
		ArrayList devList = oGatewayDevDlg.getT2000DevInfoList();
		// Replaces the list that the notification handlers search by IP, so only gateways from
		// this latest edit can match later events.
		m_oT2000DevInfoList = devList;

		if (m_oOkClicked)
		{
			// Only the first returned entry is used to find an existing row.
			T2000DevInfo oT2000DevInfo = m_oT2000DevInfoList.get(0);
			// When the edit dialog asks to create the gateway on the server, the list built before
			// the dialog opened is sent, and the table is updated later by handleAddGateWayEvent.
			if (isCreateFromServer)
				sendAddRequest(oT2000DevInfoLst);
			else
			{
				int count = m_oSearchTableModel.getRowCount();
				int index = -1;
				// The loop does not stop at a match, so if two rows share the address the last one
				// wins; for rows 1 and 4 both matching, index ends as 4.
				for (int i = 0; i < count; i++)
				{
					String strDevIP = m_oSearchTableModel.getValueAt(i, StandAloneDCConstants.SEARCH_TABLE_GATEWAY_ADDRESS_COLUMN_INDEX).toString();
					String devIP = oT2000DevInfo.getGatewayAddress();
					if (devIP.equals(strDevIP))
						index = i;
				}
				if (index > -1)
				{
					populateGatewayInfoInTable(oT2000DevInfo, index);
				}
				else
					populateGatewayInfoInTable(m_oT2000DevInfoList);
			}
		}

	}

	/**
	 * @param oT2000DevInfoLst
	 */
	private void sendAddRequest(List<T2000DevInfo> oT2000DevInfoLst)
	{
		// The listener is registered before the request is sent so that no add notification
		// arrives while the dialog is not yet listening.
		StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);
		try
		{
			// The progress dialog is created, the request sent and the total set while holding the
			// shared lock, so anything else that synchronizes on it sees a fully set-up dialog.
			synchronized (m_oSyncObject)
			{
				m_oAddDeviceProgressBarDlg = new DeviceProgressDlg(StandAloneEvent.ADD_DEVICE_NOTIFICATION, m_oSyncObject);

				int iReqId = DCFrameWorkUtil.generateRequestId();

				m_oStandAloneSyncCtrller.addDevice(iReqId, 0, 0, oT2000DevInfoLst);

				// The total equals the number of entries sent, e.g. 3 for three gateways.
				m_oAddDeviceProgressBarDlg.setTotalDev(oT2000DevInfoLst.size());
				m_oAddDeviceProgressBarDlg.setProgressBarState(true);

			}
		}
		catch (DCException e)
		{
			// On failure the listener is removed again and the progress dialog is never shown.
			StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);

			DCDebugTracer.trace("DC::SearchDeviceDlg::sendAddRequest::throw exception::" + e.getMessage());

			return;
		}
		// Shown only after the lock is released; being modal, this call blocks until the progress
		// dialog closes.
		m_oAddDeviceProgressBarDlg.setVisible(true);
	}

	/**
	 * deleteButtonActionListener
	 */
	private void deleteButtonActionListener()
	{
		m_oDeleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteButtonActionPerformed();
			}
		});
	}

	private void showMessageDlg(String strMessage)
	{
		// The argument is a resource key, not the message text itself.
		DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), m_oResManager.getResString(strMessage));
	}

	private void addGatewayInfoInTable(T2000DevInfo devInfo)
	{
		DCDebugTracer.trace("addGatewayInfoInTable begin");
		DCDebugTracer.trace("T2000DevInfo ip->" + devInfo.getGatewayAddress());

		// An existing row with the same address is updated in place (port, user, password), and
		// the type and address cells stay as they are; otherwise a new row is appended.
		int row = getExistGatewayNeRow(devInfo.getGatewayAddress());
		DCDebugTracer.trace("T2000DevInfo ip in table row ->" + row);
		if (-1 < row)
		{
			m_oSearchTableModel.setValueAt(devInfo.getPort(), row, StandAloneDCConstants.SEARCH_TABLE_PORT_COLUMN_INDEX);
			m_oSearchTableModel.setValueAt(devInfo.getUserName(), row, StandAloneDCConstants.SEARCH_TABLE_USER_NAME_COLUMN_INDEX);
			m_oSearchTableModel.setValueAt(devInfo.getPass(), row, StandAloneDCConstants.SEARCH_TABLE_PASSWORD_COLUMN_INDEX);
		}
		else
		{
			// Row order must match the column order from createTableModel: type label, address,
			// port, user name, password.
			Vector<Object> oGatewayInfo = new Vector<Object>(8);
			oGatewayInfo.addElement(ResourceManager.getInstance().getResString("IP_GATEWAY"));
			oGatewayInfo.addElement(devInfo.getGatewayAddress());
			oGatewayInfo.addElement(devInfo.getPort());
			oGatewayInfo.addElement(devInfo.getUserName());
			oGatewayInfo.addElement(devInfo.getPass());

			m_oSearchTableModel.addRow(oGatewayInfo);
		}

		refreshTable();
	}

	/**
	 * Returns the index of the first row whose address cell equals the given text under the
	 * default locale's Collator, or -1 when no row matches or the table is empty.
	 */
	private int getExistGatewayNeRow(String ip)
	{
		int rowCounts = m_oSearchTableModel.getRowCount();
		for (int i = 0; i < rowCounts; i++)
		{
			String ipAddress = m_oSearchTableModel.getValueAt(i, StandAloneDCConstants.SEARCH_TABLE_GATEWAY_ADDRESS_COLUMN_INDEX).toString();
			// The address cell is read with toString, so a null cell here would throw a
			// NullPointerException.
			if (Collator.getInstance().equals(ip, ipAddress))
			{
				return i;
			}
		}
		return -1;

	}

	/**
	 * populateGatewayInfoInTable
	 * 
	 * @param devInfo
	 * @param row
	 */
	private void populateGatewayInfoInTable(T2000DevInfo devInfo, int row)
	{
		// Overwrites all five cells of the given row, including the type label, so the row must
		// already exist.
		m_oSearchTableModel.setValueAt(ResourceManager.getInstance().getResString("IP_GATEWAY"), row, StandAloneDCConstants.SEARCH_TABLE_GATEWAY_TYPE_COLUMN_INDEX);
		m_oSearchTableModel.setValueAt(devInfo.getGatewayAddress(), row, StandAloneDCConstants.SEARCH_TABLE_GATEWAY_ADDRESS_COLUMN_INDEX);
		m_oSearchTableModel.setValueAt(devInfo.getPort(), row, StandAloneDCConstants.SEARCH_TABLE_PORT_COLUMN_INDEX);
		m_oSearchTableModel.setValueAt(devInfo.getUserName(), row, StandAloneDCConstants.SEARCH_TABLE_USER_NAME_COLUMN_INDEX);
		m_oSearchTableModel.setValueAt(devInfo.getPass(), row, StandAloneDCConstants.SEARCH_TABLE_PASSWORD_COLUMN_INDEX);
		refreshTable();
	}

	/**
	 * populateGatewayInfoInTable
	 * 
	 * @param oT2000DevInfoLst
	 */
	private void populateGatewayInfoInTable(List<T2000DevInfo> oT2000DevInfoLst)
	{
		final int iSizeOfLst = oT2000DevInfoLst.size();
		Vector<Object> oGatewayInfo = null;
		for (int i = 0; i < iSizeOfLst; i++)
		{
			T2000DevInfo oT2000DevInfo = oT2000DevInfoLst.get(i);
			// Each added row is visible to later checks, so duplicate addresses inside the same
			// list add only one row.
			if (!isDevicePresent(oT2000DevInfo.getGatewayAddress()))
			{
				oGatewayInfo = new Vector<Object>(8);
				oGatewayInfo.addElement(ResourceManager.getInstance().getResString("IP_GATEWAY"));
				oGatewayInfo.addElement(oT2000DevInfo.getGatewayAddress());
				
				
			    
			    // A port of -1 means none and is shown as " "; validateGWDevData then rejects the
			    // row because the cell holds a String, not an Integer.
			    if (-1 != oT2000DevInfo.getPort())
			    {
			      oGatewayInfo.addElement(oT2000DevInfo.getPort());
			    }
			    else
			    {
			      oGatewayInfo.addElement(" ");
			    }
			    // Null user names and passwords are also shown as " " so that no cell stays null.
			    if (null != oT2000DevInfo.getUserName())
			    {
			      oGatewayInfo.addElement(oT2000DevInfo.getUserName());
			    }
			    else
			    {
			      oGatewayInfo.addElement(" ");
			    }
			    if (null != oT2000DevInfo.getPass())
			    {
			      oGatewayInfo.addElement(oT2000DevInfo.getPass());
			    }
			    else
			    {
			      oGatewayInfo.addElement(" ");
			    }
			    
				
				m_oSearchTableModel.addRow(oGatewayInfo);
			}
		}
		refreshTable();
	}

	/**
	 * Exact, case-sensitive match on the address column; stops at the first hit.
	 */
	private boolean isDevicePresent(String strGatewayAddress)
	{
		boolean bIsDevPresent = false;
		final int iRowCOunt = m_oSearchTableModel.getRowCount(); 
		String strGateWayIpAddFrmTable = null;
		for (int i = 0; i < iRowCOunt; i++)
		{
			// The cast assumes the address column always holds Strings, which every row-adding
			// method here keeps.
			strGateWayIpAddFrmTable = (String) m_oSearchTableModel.getValueAt(i, StandAloneDCConstants.SEARCH_TABLE_GATEWAY_ADDRESS_COLUMN_INDEX);
			if (strGatewayAddress.equals(strGateWayIpAddFrmTable))
			{
				bIsDevPresent = true;
				break;
			}
		}
		return bIsDevPresent;
	}

	

	/**
	 * refreshTable
	 */
	private void refreshTable()
	{
		// Deferred to the Swing event thread, so callers on a notification thread can use it; the
		// effect shows only after pending events run.
		SwingUtilities.invokeLater(new Runnable()
		{

			public void run()
			{
				m_oSearchTable.updateUI();
				final int iRows = m_oSearchTable.getRowCount();
				if (0 != iRows)
				{
					m_oModifyButton.setEnabled(true);
					m_oDeleteButton.setEnabled(true);
					m_oSearchDeviceButton.setEnabled(true);
					// Selecting the last row fires the selection listener, which re-enables Search
					// Device for a single selection and updates the count label.
					m_oSearchTable.getSelectionModel().setSelectionInterval(iRows - 1, iRows - 1);
				}
				else
				{
					m_oDeleteButton.setEnabled(false);
					m_oSearchDeviceButton.setEnabled(false);
				}

			}
		});

	}

	/**
	 * setOkClicked
	 * 
	 * @param bFlag
	 */
	public void setOkClicked(boolean bFlag)
	{
		m_oOkClicked = bFlag;
	}

	/**
	 * searchDeviceButtonActionListener
	 */
	private void searchDeviceButtonActionListener()
	{
		m_oSearchDeviceButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				searchDeviceButtonActionPerformed();
			}
		});
	}

	/**
	 * searchDeviceButtonActionPerformed
	 */
	protected void searchDeviceButtonActionPerformed()
	{
		// Only the first selected row is used when several are selected, although the selection
		// listener disables this button in that case.
		if (0 == m_oSearchTable.getSelectedRowCount())
		{

			showMessageDlg("INCORRECT_SELECTION");
			return;
		}

		try
		{
			final int iSelectedRow = m_oSearchTable.getSelectedRow();

			final T2000DevInfo oT2000DevInfo = new T2000DevInfo();

			// Validation runs before any cell is cast, so a port placeholder or a missing password
			// is reported as a message instead of causing a ClassCastException.
			validateGWDevData(iSelectedRow);

			oT2000DevInfo.setGatewayAddress((String) m_oSearchTableModel.getValueAt(iSelectedRow, StandAloneDCConstants.SEARCH_TABLE_GATEWAY_ADDRESS_COLUMN_INDEX));

			oT2000DevInfo.setPort((Integer) m_oSearchTableModel.getValueAt(iSelectedRow, StandAloneDCConstants.SEARCH_TABLE_PORT_COLUMN_INDEX));

			oT2000DevInfo.setUserName((String) m_oSearchTableModel.getValueAt(iSelectedRow, StandAloneDCConstants.SEARCH_TABLE_USER_NAME_COLUMN_INDEX));

			oT2000DevInfo.setPass((char[]) m_oSearchTableModel.getValueAt(iSelectedRow, StandAloneDCConstants.SEARCH_TABLE_PASSWORD_COLUMN_INDEX));

			final int iRequestId = DCFrameWorkUtil.generateRequestId();
			// The dialog is built with the new request id before the search starts so it can match
			// responses to this request.
			m_oSearchGatewayDeviceDialog = new SearchGatewayDeviceDialog(StandAloneDCConstants.DEVICE_SEARCH, iRequestId);
			m_oSearchGatewayDeviceDialog.setGatewayInfo(oT2000DevInfo);
			m_oStandAloneSyncCtrller.startSearchForNGWDevice(iRequestId, oT2000DevInfo);

		}
		catch (DCException e)
		{
			DCDebugTracer.trace("DC::SearchDeviceDlg::searchDeviceButtonActionPerformed::throw exception::"
					+ e.getMessage());
			// Shows the exception text directly, which for validation failures is the already
			// resolved resource string.
			DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage());
			return;
		}
		// Reached only when the search started; it is shown after the try block, so a failure
		// never opens an empty search dialog.
		m_oSearchGatewayDeviceDialog.setVisible(true);

	}

	/**
	 * @param iSelectedRow
	 * @throws DCException
	 */
	private void validateGWDevData(int iSelectedRow) throws DCException
	{

		boolean hasError = false;
		// A String in the port column is the " " placeholder written for a port of -1, so it
		// counts as no port. Any failure throws one DCException, which the caller shows.
		if (m_oSearchTableModel.getValueAt(iSelectedRow, StandAloneDCConstants.SEARCH_TABLE_PORT_COLUMN_INDEX) instanceof String)
			hasError = true;
		// Only null or length 0 fails; the " " placeholder has length 1 and passes this check.
		String strUserName = (String) m_oSearchTableModel.getValueAt(iSelectedRow, StandAloneDCConstants.SEARCH_TABLE_USER_NAME_COLUMN_INDEX);
		if (strUserName == null || 0 == strUserName.length())
			hasError = true;
		Object oPassWord = m_oSearchTableModel.getValueAt(iSelectedRow, StandAloneDCConstants.SEARCH_TABLE_PASSWORD_COLUMN_INDEX);
		// Any value that is not a char[], such as the " " placeholder String, counts as no
		// password.
		char[] strPassWord = (oPassWord instanceof char[]) ? (char[]) oPassWord : null;
		if (StringUtils.isNullOrEmptyChar(strPassWord))
			hasError = true;
		if (hasError)
		{

			throw new DCException(m_oResManager.getResString("GATEWAY_SELECTION_NOT_EXIST"));
		}

	}

	/**
	 * searchGatewayButtonActionListener
	 */
	private void searchGatewayButtonActionListener()
	{
		m_oSearchGatewayButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				searchGatewayButtonActionPerformed();
			}
		});
	}

	/**
	 * searchGatewayButtonActionPerformed
	 */
	protected void searchGatewayButtonActionPerformed()
	{
		// Refreshes button states and selection before the modal search dialog opens.
		refreshTable();
		SearchGatewayDeviceDialog oSearchGatewayDeviceDialog = null;
		// The listener is registered before the search starts, because handleSearchGateWayEvent
		// adds the gateways that are found.
		StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);
		int iRequestId = DCFrameWorkUtil.generateRequestId();
		// Unlike the device search, this dialog also gets this dialog as a reference.
		oSearchGatewayDeviceDialog = new SearchGatewayDeviceDialog(StandAloneDCConstants.GATEWAY_SEARCH, iRequestId, this);
		try
		{
			m_oStandAloneSyncCtrller.startSearchForGWDev(iRequestId);

		}
		catch (DCException e)
		{
			DCDebugTracer.trace("DC::SearchDeviceDlg::searchGatewayButtonActionPerformed::throw exception::"
					+ e.getMessage());
			// If the search cannot start, the listener is removed and the search dialog is never
			// shown.
			StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);

			return;
		}
		oSearchGatewayDeviceDialog.setVisible(true);

	}

	/**
	 * initButtons
	 */
	private void initButtons()
	{
		// Widgets are laid out left to right on one row at y=390 with 5 pixels between them: label
		// 10 to 130, Search Gateway from 135, Modify from 290, Search Device from 445, Delete from
		// 600, Close from 685 to 765, inside the 780-wide dialog.
		int x = 10;
		int y = 390;
		int iSpace = 5;

		m_oDevCountLabel = new JLabel();
		m_sdevCountText = ResourceManager.getInstance().getResString("LBL_SELECT_DEVICE_COUNT");
		m_oDevCountLabel.setBounds(x, y, 120, 20);
		getContentPane().add(m_oDevCountLabel);
		x = x + 120 + iSpace;

		// Search Gateway Button initialization
		m_oSearchGatewayButton = new JButton();
		m_oSearchGatewayButton.setName("StandAlone_SearchDeviceDlg_m_oSearchGatewayButton");
		m_oSearchGatewayButton.setFocusable(false);
		m_oSearchGatewayButton.setBounds(x, y, 150, 20);
		m_oSearchGatewayButton.setText(m_oResManager.getResString("SEARCH_GATEWAY_BUTTON_TEXT"));
		m_oSearchGatewayButton.setMnemonic('G');

		getContentPane().add(m_oSearchGatewayButton);
		x = x + 150 + iSpace;

		// Modify Button initialization
		m_oModifyButton = new JButton();
		m_oModifyButton.setName("StandAlone_SearchDeviceDlg_m_oModifyButton");
		m_oModifyButton.setFocusable(false);
		m_oModifyButton.setBounds(x, y, 150, 20);
		m_oModifyButton.setText(m_oResManager.getResString("MODIFY_BUTTON_TEXT"));
		m_oModifyButton.setMnemonic('A');

		getContentPane().add(m_oModifyButton);
		x = x + 150 + iSpace;

		// Search Device Button initialization
		m_oSearchDeviceButton = new JButton();
		m_oSearchDeviceButton.setName("StandAlone_SearchDeviceDlg_m_oSearchDeviceButton");
		m_oSearchDeviceButton.setFocusable(false);
		m_oSearchDeviceButton.setBounds(x, y, 150, 20);
		m_oSearchDeviceButton.setText(m_oResManager.getResString("SEARCH_DEVICE_BUTTON_TEXT"));
		m_oSearchDeviceButton.setMnemonic('S');
		// Search Device and Delete start disabled and are enabled by refreshTable once the table
		// has rows.
		m_oSearchDeviceButton.setEnabled(false);

		getContentPane().add(m_oSearchDeviceButton);
		x = x + 150 + iSpace;
		// Delete Button initialization
		m_oDeleteButton = new JButton();
		m_oDeleteButton.setName("StandAlone_SearchDeviceDlg_m_oDeleteButton");
		m_oDeleteButton.setFocusable(false);
		m_oDeleteButton.setBounds(x, y, 80, 20);
		m_oDeleteButton.setText(m_oResManager.getResString("DELETE_BUTTON_TEXT"));
		m_oDeleteButton.setMnemonic('D');
		m_oDeleteButton.setEnabled(false);

		getContentPane().add(m_oDeleteButton);
		x = x + 80 + iSpace;

		// Close Button initialization
		m_oCancelBtn.setBounds(x, y, 80, 20);
		m_oCancelBtn.setName("StandAlone_SearchDeviceDlg_m_oCancelBtn");
		m_oCancelBtn.setText(m_oResManager.getResString("SEARCH_CLOSE_BTN"));
		m_oOKBtn.setName("StandAlone_SearchDeviceDlg_m_oOKBtn");
		getContentPane().add(m_oCancelBtn);

	}

	/**
	 * initDialog
	 */
	private void initDialog()
	{
		setSize(780, 450);
		// A null layout makes every setBounds in initButtons and initializeScrollPane set final
		// positions, so sizes must be changed by hand together with the dialog size.
		setLayout(null);
		setTitle(m_oResManager.getResString("SEARCH_DEVICE_DIALOG_TITLE"));
		setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), "HELP_TOPIC_NE_SEARCH");
	}

	/**
	 * createTable
	 */
	private void createTable()
	{
		m_oSearchTable = new DCExtendedTable(m_oSearchTableModel);
		m_oSearchTable.setName("StandAlone_SearchDeviceDlg_m_oSearchTable");
		m_oSearchTable.setOpaque(true);

		m_oSearchTable.setFocusable(true);
		m_oSearchTable.setRowSelectionAllowed(true);
		m_oSearchTable.getTableHeader().setReorderingAllowed(false);
		// One click on a header sorts, and only column 1, the address column, is made sortable.
		m_oSearchTable.setSortableClickCount(1);
		m_oSearchTable.setColumnSortable(1, true);
		// Search Device works on a single gateway, so it is disabled when more than one row is
		// selected.
		m_oSearchTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent oEvent)
			{
				if (m_oSearchTable.getSelectedRows().length > 1)
					m_oSearchDeviceButton.setEnabled(false);
				else
					m_oSearchDeviceButton.setEnabled(true);

				refreshDevCountLabel();
			}
		});

		TableColumnModel oTableColumnModel = m_oSearchTable.getColumnModel();

		setColumnMinWidth(oTableColumnModel);

		setColumnPrefferedWidth(oTableColumnModel);
		// Both width methods call setMinWidth, so these later values replace those set just
		// before: the minimum widths end up as 120, 120, 90, 100 and 100.
		setColumnMaxWidth(oTableColumnModel);

		// Must run after the table exists, since it walks the table's column model.
		initializeCellRenderers();
	}

	private void refreshDevCountLabel()
	{
		int iSelectedDevCount = 0;
		// The counts are passed as Strings, so MessageFormat puts them in as they are, without
		// locale number grouping; 2 selected of 5 rows gives arguments "2" and "5".
		int arrSelectedRows[] = m_oSearchTable.getSelectedRows();
		if (null != arrSelectedRows)
		{
			iSelectedDevCount = arrSelectedRows.length;
		}

		int iDevCount = m_oSearchTable.getRowCount();
		Object arMessageParam[] = new Object[2];
		arMessageParam[0] = "" + iSelectedDevCount;
		arMessageParam[1] = "" + iDevCount;
		String strDeviceCountMsg = MessageFormat.format(m_sdevCountText, arMessageParam);
		// The text goes through StringUtils.getHtmlString before it is set on the label.
		m_oDevCountLabel.setText(StringUtils.getHtmlString(strDeviceCountMsg));

	}

	/**
	 * initializeCellRenderers
	 */
	private void initializeCellRenderers()
	{
		// One renderer instance is shared by every column.
		final SearchTableCellRenderer oSearchTableCellRenderer = new SearchTableCellRenderer();
		final int iColumnCount = m_oSearchTable.getColumnModel().getColumnCount();
		for (int i = 0; i < iColumnCount; i++)
		{
			m_oSearchTable.getColumnModel().getColumn(i).setCellRenderer(oSearchTableCellRenderer);
		}
	}

	/**
	 * createTableModel
	 */
	private void createTableModel()
	{

		// The order of these five titles sets the column positions that the
		// SEARCH_TABLE_*_COLUMN_INDEX constants refer to.
		final String[] strColumnNames =
		{ m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_GATEWAY_TYPE"),
				m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_GATEWAY_ADDRESS"),
				m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_PORT"),
				m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_USER_NAME"),
				m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_PASSWORD")
		};

		// table model is created to display read-only data
		m_oSearchTableModel = new DCSortableTableModel(strColumnNames, 0)
		{
			private static final long serialVersionUID = 1L;

			/**
			 * isCellEditable
			 * 
			 * @param iRow
			 * @param iColumn
			 * @return always false
			 */
			public boolean isCellEditable(int iRow, int iColumn)
			{
				// No cell can be edited in the table itself; changes are made only through the
				// edit dialog and the notification handlers.
				return false;
			}
		};

	}

	/**
	 * setColumnMinWidth
	 * 
	 * @param oTableColumnModel
	 *            TableColumnModel
	 */
	private void setColumnMinWidth(final TableColumnModel oTableColumnModel)
	{
		oTableColumnModel.getColumn(0).setMinWidth(70);
		oTableColumnModel.getColumn(1).setMinWidth(70);
		oTableColumnModel.getColumn(2).setMinWidth(50);
		oTableColumnModel.getColumn(3).setMinWidth(50);
		oTableColumnModel.getColumn(4).setMinWidth(50);
	}

	/**
	 * setColumnPrefferedWidth
	 * 
	 * @param oTableColumnModel
	 *            TableColumnModel
	 */
	private void setColumnPrefferedWidth(final TableColumnModel oTableColumnModel)
	{
		oTableColumnModel.getColumn(0).setPreferredWidth(100);
		oTableColumnModel.getColumn(1).setPreferredWidth(100);
		oTableColumnModel.getColumn(2).setPreferredWidth(70);
		oTableColumnModel.getColumn(3).setPreferredWidth(80);
		oTableColumnModel.getColumn(4).setPreferredWidth(80);
	}

	/**
	 * setColumnMaxWidth
	 * 
	 * @param oTableColumnModel
	 *            TableColumnModel
	 */
	private void setColumnMaxWidth(final TableColumnModel oTableColumnModel)
	{
		oTableColumnModel.getColumn(0).setMinWidth(120);
		oTableColumnModel.getColumn(1).setMinWidth(120);
		oTableColumnModel.getColumn(2).setMinWidth(90);
		oTableColumnModel.getColumn(3).setMinWidth(100);
		oTableColumnModel.getColumn(4).setMinWidth(100);
	}

	/**
	 * initializeSelectionModel
	 */
	private void initializeSelectionModel()
	{
		// The selection model built here is never installed on the table, so the table keeps its
		// own default selection model.
		final DefaultListSelectionModel devSelection = new DefaultListSelectionModel();
		devSelection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * initializeScrollPane
	 */
	private void initializeScrollPane()
	{
		// initialize scroll pane
		m_oSearchTableScrollPane = new JScrollPane(m_oSearchTable);
		m_oSearchTableScrollPane.setName("StandAlone_SearchDeviceDlg_m_oSearchTableScrollPane");
		m_oSearchTableScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		m_oSearchTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);

		// Register delete key action for table
		final KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		// WHEN_IN_FOCUSED_WINDOW makes Delete act anywhere in the dialog, not only while the table
		// has focus, and it runs the same confirm-and-delete path as the button.
		m_oSearchTable.registerKeyboardAction(generateKeyListenerAdapter(), oDeleteKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		m_oSearchTableScrollPane.setBounds(10, 10, 752, 370);
		add(m_oSearchTableScrollPane);
	}

	/**
	 * generateKeyListenerAdapter
	 * 
	 * @return listener that deletes the selected rows
	 */
	private ActionListener generateKeyListenerAdapter()
	{
		return (new ActionListener()
		{
			public void actionPerformed(ActionEvent oEvent)
			{
				deleteButtonActionPerformed();
			}
		});

	}

	/**
	 * deleteButtonActionPerformed
	 */
	protected void deleteButtonActionPerformed()
	{
		// selection of rows to delete

		if (0 == m_oSearchTable.getSelectedRowCount())
		{
			showMessageDlg("INCORRECT_SELECTION");
			return;
		}

		// confirm to delete
		final int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), m_oResManager
				.getResString("SEARCH_CONFIRM_DELETE_FILES"), m_oResManager.getResString("CONFIRM"),
				JOptionPane.YES_NO_OPTION);
		/*
		 * return unless the deletion was confirmed
		 */
		if (JOptionPane.YES_OPTION != iConfirm)
		{
			return;
		}

		final int selectRows[] = m_oSearchTable.getSelectedRows();

		// Rows are removed from the highest index down so earlier removals do not shift rows still
		// to be removed; for selected rows 1 and 3, row 3 goes first, then row 1.
		for (int i = selectRows.length - 1; 0 <= i; i--)
		{
			final int row = selectRows[i];
			m_oSearchTableModel.removeRow(row);
		}

		refreshTable();
	}

	/**
	 * getCurrentContext
	 * 
	 * @return context id
	 */
	@Override
	protected String getCurrentContext()
	{
		DCDebugTracer.trace("help id is empty in " + SearchDeviceDlg.class.getName());
		return ResourceManager.getInstance().getResString("", "helpmapfile");
	}

	/**
	 * onStandAloneNotification
	 * 
	 * @param oEvent StandAloneEvent
	 */
	@Override
	public void onStandAloneNotification(StandAloneEvent oEvent)
	{
		    // Null events are ignored.
		    if (null == oEvent)
		    {
		      return;
		    }

		    switch (oEvent.getEventType())
		    {
		      // gateway added
		      case StandAloneEvent.ADD_DEVICE_NOTIFICATION:
		      {
		    	  handleAddGateWayEvent(oEvent);
		    	  break;
		      } 
		      // gateway search response
		      case 43949:
		      {
		        handleSearchGateWayEvent(oEvent);
		        break;
		      }
		      // gateway modified
		      case StandAloneEvent.MODIFY_DEVICE_NOTIFICATION:
		    	  handleModifyGateWayEvent(oEvent);
		    	  break;
		    default:
		        break;
		    }
		  

	}
	
	private void handleModifyGateWayEvent(final StandAloneEvent oStandAloneEvent)
	{
		DCDebugTracer.trace("handleModifyGateWayEvent begin");
	    
		// Events without a resource, or arriving before any edit has filled m_oT2000DevInfoList,
		// are ignored, and the listener stays registered.
		final Resource oRes = oStandAloneEvent.getResource();
		if(null == oRes)
			return;
	    
		if(m_oT2000DevInfoList.size() == 0)
			return;
		
		T2000DevInfo devInfo = getT2000DevInfoByIP(oRes.getDeviceIP());
		DCDebugTracer.trace("handleModifyGateWayEvent Device IP" +oRes.getDeviceIP());
		// The table is updated only for error code 0 and an address still in both the edit list
		// and the table; any event that gets this far unregisters the listener, whether it
		// succeeded or not.
		if(0 == oStandAloneEvent.getErrorCode())
		{
				if(devInfo != null)
				{
					int row = getExistGatewayNeRow(devInfo.getGatewayAddress());
					
					if(row<0)
						return ;
					
					populateGatewayInfoInTable(devInfo, row);
				}
		}
		
		StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);

	}
	
	private void handleAddGateWayEvent(StandAloneEvent oStandAloneEvent)
	{
		final Resource oRes = oStandAloneEvent.getResource();
		if(null == oRes)
			return;
		
		// The listener is not removed here, so it keeps getting events until closeDialog or
		// another handler removes it.
		if(m_oT2000DevInfoList.size() == 0)
			return;
		
		T2000DevInfo devInfo = getT2000DevInfoByIP(oRes.getDeviceIP());
		
		
		// A failed add (non-zero error code) leaves the table unchanged.
		if(devInfo != null && 0 == oStandAloneEvent.getErrorCode())
			addGatewayInfoInTable(devInfo);
	}

	

	/**
	 * @param oEvent
	 */
	private final void handleSearchGateWayEvent(final StandAloneEvent oEvent)	
	{
		// The response object comes from the event source; any other source type is ignored.
		final Object oUserObject = oEvent.getSource();
	    if (oUserObject instanceof AsnSearchGatewayRsp)
	    {
	      AsnSearchGatewayRsp oAsnSearchGatewayRsp = (AsnSearchGatewayRsp) oUserObject;
	      final int iErrorCode = oAsnSearchGatewayRsp.oErrorNo.iErrorNo.intValue();
	      if (0 == iErrorCode)
	      {
	    	  // Only a zero error code adds the gateways in this response; failed responses still
	    	  // count for the final check below.
	    	  createDevInfoLst(oAsnSearchGatewayRsp.oGatewayInfoLst);
	      }
	      // Partial responses keep the listener registered; only the response marked final removes
	      // it.
	      if (oAsnSearchGatewayRsp.bIsFinal)
	      {
	        StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
	      }
	    }
	}
	
	private void createDevInfoLst( final AsnGatewayInfoLst oAsnGatewayInfoLst)
	{
	    final int iSizeOfLst = oAsnGatewayInfoLst.size();
	    List<T2000DevInfo> oT2000DevInfoList = new ArrayList<T2000DevInfo>(4);
	    T2000DevInfo oT2000DevInfo = null;
	    String strIpAddress = null;
	    for (int i = 0; i < iSizeOfLst; i++)
	    {
	      oT2000DevInfo = new T2000DevInfo();
	      AsnGatewayInfo oAsnGateWayInfo = (AsnGatewayInfo) oAsnGatewayInfoLst.get(i);
	      // Only the gateway IP is copied, so rows built from search results show defaults for
	      // port, user and password until the gateway is edited.
	      strIpAddress = new String(oAsnGateWayInfo.strGatewayIP);
	      oT2000DevInfo.setGatewayAddress(strIpAddress);

	      oT2000DevInfoList.add(oT2000DevInfo);
	    }

	    // Addresses already in the table are skipped, so repeated searches do not add duplicate
	    // rows.
	    populateGatewayInfoInTable(oT2000DevInfoList);
	  
	}
	  
	@Override
	protected void closeDialog()
	{
		// Removes the listener on close in case a request never got a final response, so
		// notifications no longer reach a closed dialog.
		StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
		super.closeDialog();
	}
	
	/**
	 * Linear search of the last edit list; returns the first entry whose address equals strIP
	 * exactly, or null when none does.
	 */
	private T2000DevInfo getT2000DevInfoByIP(String strIP)
	{
		T2000DevInfo devInfo = null;
	    for (int i = 0; i < m_oT2000DevInfoList.size(); i++)
	    {
	    	devInfo = m_oT2000DevInfoList.get(i);
	      
	      if (strIP.equals(devInfo.getGatewayAddress()))
	      {
	        return devInfo;
	      }
	    }
	    return null;
	}

}
