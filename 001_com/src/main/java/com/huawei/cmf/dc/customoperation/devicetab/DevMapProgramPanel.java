/*
 * Shows one device's image program files in a table with columns for name, location, size,
 * version, and current/next-boot flags, and offers a right-click menu to back up or delete the
 * selected file. The constructor fills the table from a cached message held by
 * CustomerInfoManager. updateTab asks for fresh data through customExcutor, and notifyMessage
 * decodes the ASN.1 reply, caches it and rebuilds the rows, or removes rows after a DeleteImage
 * reply. Delete sends a synchronous custom-operation request, and backup opens BackupdDlg, which
 * sends a synchronous backup-and-SAM request. Most methods share the inherited deviceInfos,
 * devcieInfo, table and tblModel, and they act on deviceInfos[0] only.
 */
package com.huawei.cmf.dc.customoperation.devicetab;

import com.huawei.cmf.dc.customoperation.asn1.AsnGetStructUpgradeFileMsg;
import com.huawei.cmf.dc.customoperation.asn1.AsnGetStructUpgradeFileTbl;
import com.huawei.cmf.dc.customoperation.asn1.AsnUpgradeFileInfoList;
import com.huawei.cmf.dc.customoperation.constant.CustomerInfoManager;
import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.asndatacenter.AsnCustomOpInfo;
import com.huawei.dc.common.asndatacenter.AsnCustomOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnCustomOpPara;
import com.huawei.dc.common.asndatacenter.AsnCustomOpParaLst;
import com.huawei.dc.common.asndatacenter.AsnCustomOpReq;
import com.huawei.dc.common.asndatacenter.AsnCustomOpRsp;
import com.huawei.dc.common.asndatacenter.AsnDCBackupAndSAMReq;
import com.huawei.dc.common.asndatacenter.AsnDCCustomBackupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnImportModeEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMT2000FileLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.FStruDecoderFixUTC;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationEvent;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.sam.view.SAMConstant;
import com.huawei.dc.sam.view.SAMFileInfoImportDlg;
import com.huawei.dc.sam.view.SAMFileInfoImportPanel;
import com.huawei.dc.sam.view.SAMFileInfoImportPanelHelper;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;
import com.beldatra.iview.util.SyncCommand;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class DevMapProgramPanel extends DeviceTabModulePanel
{
	private static final long serialVersionUID = -4510713938385708579L;
	/**
	 * Rebuilt by initMenu on every popup trigger, so showPopUpMenu must only run after initMenu
	 * has created it.
	 */
	private JPopupMenu m_oPopupMenu;

	/**
	 * Created once in the field initializer so that initGUI can remove and re-add this same
	 * instance, which keeps the table at a single registration.
	 */
	private MouseAdapter m_oTableMouseAdapter = generateMouseAdapter();

	/**
	 * Localized labels resolved once at construction; getYesOrNoValue returns these for the
	 * current/next columns.
	 */
	private String m_oYes = oCustomResManager.getResString("yes");

	private String m_oNo = oCustomResManager.getResString("no");

	/**
	 * Used by both synchronous sends: the delete request and the backup request in BackupdDlg.
	 */
	private BaseCommManager m_oCommManager = DCFrameWorkUtil.getCommManager();

	// ProgramID value
	private static final String PROGRAMID = "PROGRAM";

	/**
	 * Parameter ID that pairs with the selected row's file name in the delete request's parameter
	 * list.
	 */
	public static final String IMAGENAME_PARAID = "ImageName";

    /**
     * Parameter ID that pairs with the selected row's file location (column 1) in the delete
     * request.
     */
    public static final String IMAGELOCATION_PARAID = "ImageLocation";

    /**
     * Serves both as the operation ID sent by deleteActionPerformed and as the ID that
     * notifyMessage matches to handle delete results.
     */
    public static final String DELETE_IMAGE       = "DeleteImage";
    
    /**
     * Both privileges default to true and are only re-evaluated when more than one client can log
     * on.
     */
    private boolean backupImageFilesPrivilege = true;
    
    private boolean deleteImageFilesPrivilege = true;

	// security device types get special handling
    private boolean bIsSecurityDev = false;
    
    // SRG series devices get special handling
    private boolean bIsSRGDev = false;

 //adding static variable to print yes or no value
	private static final int YES_FLAG = 1;
	private static final int NO_FLAG = 0;
	/**
	 * getYesOrNoValue maps 1 to the yes text and 0 to the no text; initGUI tests the literal -1 to
	 * hide a column.
	 */
	private static final int NOT_SUPPORT_FLAG = -1;
	
	public DevMapProgramPanel()
	{
		// The constructor lays out the query button, works out privileges and the help key, and
		// then, only when a device is selected, works out the device flags and shows any cached
		// data.
		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Enter DevMapProgramPanel.DevMapProgramPanel()");

		this.initializeButtonToDefaultSettings();

		buttonPanel.setLayout(new GridBagLayout());

		// Places the query button at cell 0,0 across two columns, anchored top-left with 10-pixel
		// insets on the top, left and right.
		buttonPanel.add(queryBtn,
				new GridBagConstraints(0, 0, 2, 1, 1.0d, 0.0d,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, new Insets(10, 10, 0,
								10), 0, 0));

		this.add(buttonPanel, BorderLayout.NORTH);

		/// If other OM client logon, operation authority according to user authority on server side.
		if (!DCFrameWorkUtil.getIsSingleClient())
		{
			// Operation privileges are looked up by numeric ID; in single-client mode both stay
			// true.
			backupImageFilesPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43986);
			deleteImageFilesPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43941);
		}

		// set MAP helpkey
		DCHelpManager.getInstance().enableHelpKey(this,
				ResourceManager.getInstance().getResString(
						"HELP_TOPIC_MANAGE_REFLECTION"));

		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Exit DevMapProgramPanel.DevMapProgramPanel()");

		int iDevID = getSelectedDevID();
		// -1 means no device is selected; returning here leaves both device flags false and the
		// table empty. The "Exit" trace above is logged before this device-specific part runs.
		if (-1 == iDevID)
		{
			return;
		}
		
		DeviceInfo dev = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);
		// These two flags are read only by initMenu to decide whether Delete is enabled.
		bIsSecurityDev =
				ResourceManager.getInstance().isSecurityDevDevType(dev.getDeviceTypeInfo());
		// check whether the device belongs to the SRG series
		bIsSRGDev = ResourceManager.getInstance().isDevInSpecDevSeries(
				ResourceManager.getInstance().getResString(
						"SRG_Series"),
						String.valueOf(dev.getDeviceTypeInfo().getDevTypeID()));
		
		// notifyMessage stores this message under key 0 and the device ID after a successful
		// query; null means nothing is cached yet, so the table stays empty until the user
		// queries.
		AsnGetStructUpgradeFileMsg oData = CustomerInfoManager.getInstance().getDevMapInfo(iDevID) ;
		if (null != oData)
		{
			refreshData(oData);
			updateCusUI(this);
		}
	}

	/**
	 * Sets up the table headers once and hides the current/next file
	 * columns the device does not support.
	 */
	protected void initGUI(int iCurFile, int iNextFile)
	{
		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Enter DevMapProgramPanel.initGUI()");
		// Headers are null on the first call and again after notifyMessage clears them, so init
		// rebuilds the six columns, mapped one-to-one to indices 0..5, once per query result
		// rather than once per row.
		if (null == tableHeaders)
		{
			String ImageProgramFileName = oCustomResManager.getResString("ImageProgFileName");
			String fileLocation = oCustomResManager.getResString("ImageProgFileLocation");
			String fileSize = oCustomResManager.getResString("ImageProgFileSize");
			String programVersion = oCustomResManager.getResString("ImageProgVersion");
			String curFile = oCustomResManager.getResString("ImageProgCurFile");
			String nextFile = oCustomResManager.getResString("ImageProgNextFile");

			tableHeaders =
				new String[]
				             {
				ImageProgramFileName, fileLocation, fileSize,
				programVersion, curFile, nextFile
			};
			
			this.init(tableHeaders, new int[]
			                                {
					0, 1, 2, 3, 4, 5
			});
		}
		// A current-file value of -1 hides column 4 by setting its minimum, preferred and maximum
		// widths to 0. For example, a row with sysFileCurrent = -1 collapses that column. The
		// width check skips the work when the column is already hidden, and nothing in this method
		// widens it again.
		if (-1 == iCurFile)
		{
			if (0 != table.getColumnModel().getColumn(4).getMinWidth())
			{
				table.getColumnModel().getColumn(4).setMinWidth(0);
				table.getColumnModel().getColumn(4).setPreferredWidth(0);
				table.getColumnModel().getColumn(4).setMaxWidth(0);
			}

		}
		if (-1 == iNextFile)
		{
			if (0 != table.getColumnModel().getColumn(5).getMinWidth())
			{
				table.getColumnModel().getColumn(5).setMinWidth(0);
				table.getColumnModel().getColumn(5).setPreferredWidth(0);
				table.getColumnModel().getColumn(5).setMaxWidth(0);
			}
		}
		// refreshData calls this method once per row; removing before adding keeps exactly one
		// mouse listener on the table.
		table.removeMouseListener(m_oTableMouseAdapter);
		table.addMouseListener(m_oTableMouseAdapter);

		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Exit DevMapProgramPanel.initGUI()");
	}


	@Override
	public void updateTab()
	{
		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Enter DevMapProgramPanel.updateTab()");

		// Builds one parameter per device, each carrying only the device ID. With an empty
		// deviceInfos, a zero-length array is still passed and executed.
		int iTotalDevice = deviceInfos.length;
		String strOperationID = "GetDeviceMapProgramInfo";

		CustomOperationPara[] operationParas =
			new CustomOperationPara[iTotalDevice];

		for (int i = 0; i < iTotalDevice; i++)
		{
			operationParas[i] = new CustomOperationPara();
			operationParas[i].setDeviceID(deviceInfos[i].getDevID());
		}

		// The reply for this operation ID is handled in notifyMessage, which caches it and
		// rebuilds the table.
		customExcutor.setOperationParas(strOperationID, operationParas);
		customExcutor.execute();

		// The refresh button is disabled here while the query runs.
		setRefreshBtnState(false);
		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Exit DevMapProgramPanel.updateTab()");
	}

	@Override
	public void notifyMessage(ICustomOperationEvent event)
	{
		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Enter DevMapProgramPanel.notifyMessage()");

		// Events without an operation ID are ignored entirely.
		String strOperationID = event.getOperationID();

		if (null == strOperationID)
		{
			return;
		}

		/**
		 * A failed DeleteImage and any BackupImage result leave the table as it is.
		 */
		if (DELETE_IMAGE.equals(strOperationID) && event.getiFailureReason() != -1
			|| "BackupImage".equals(strOperationID))
		{
			return;
		}

		AsnGetStructUpgradeFileMsg asnGetStructUpgradeFileMsg =
			new AsnGetStructUpgradeFileMsg();
		byte[] msgResult = null;

		// deviceInfos is replaced by the event's devices before any branch runs; the menu, delete
		// and backup code later read deviceInfos[0].
		deviceInfos = event.getDeviceInfo();
		msgResult = event.getResult();

		// Any failure reason other than -1 is shown as its error text, and the table is left
		// unchanged.
		if (event.getiFailureReason() != -1)
		{
			showErrDesc(ErrorCodeReader.getInstance().getErrorDesc(
					BigInteger.valueOf(event.getiFailureReason())));
			updateCusUI(this);
			return;
		}
		/*
		 * Receiving the result decode it and initialize to the asn structure
		 * based on it refresh the GUI
		 */
		if ((null != msgResult) && (0 != msgResult.length))
		{
			FStruDecoderFixUTC deccoder = new FStruDecoderFixUTC(msgResult);

			try
			{
				/*
				 * asn.1 decode fail then FStruExcpetion will be thrown and
				 * table not will not initialized
				 */

				asnGetStructUpgradeFileMsg.deserialize(deccoder);
			
				// Operation IDs other than DeleteImage and GetDeviceMapProgramInfo are decoded but
				// otherwise ignored.
				if (!strOperationID.equals(DELETE_IMAGE))
				{
					if (strOperationID.equals("GetDeviceMapProgramInfo"))
					{
						// Only the first device's data is cached and shown, always under key 0.
						int iDevID = deviceInfos[0].getDevID();
						CustomerInfoManager.getInstance().addCustomerInfo(0, iDevID, asnGetStructUpgradeFileMsg);
						// Clearing the headers makes initGUI rebuild the table before the new rows
						// are added.
						tableHeaders = null;
						refreshData(asnGetStructUpgradeFileMsg);
						updateCusUI(this);
					}
				}
				else
				{
					// A nonzero error code in the delete reply shows a warning and keeps all rows.
					if (0 != asnGetStructUpgradeFileMsg.errorCode.intValue())
					{
						DCOptionPane.showWarningDialog(this,oCustomResManager.getResString("DELETEFAILEDINFO"),true);
						return;
					}
					// Each file listed in the reply is matched against table rows by name (column
					// 0) and location (column 1), and only the first matching row is taken. For
					// example, if the reply lists two files and only the second matches row 3,
					// then rows = {3}. Files with no matching row contribute nothing.
					AsnUpgradeFileInfoList oAsnUpgradeFileInfoList =
						asnGetStructUpgradeFileMsg.upgradeFileInfo;


					SortableTableModel oSortableTableModel = (SortableTableModel) table.getModel();

					Vector oVectorLst = oSortableTableModel.getDataVector();

					String sFileName = null;
					String sFileLoc = null;

					List<Integer> oRowLst = new ArrayList<Integer>();

					for(int i = 0; i < oAsnUpgradeFileInfoList.size(); i++)
					{

						AsnGetStructUpgradeFileTbl oAsnGetStructUpgradeFileTbl =
							(AsnGetStructUpgradeFileTbl) oAsnUpgradeFileInfoList.get(i);

						sFileName = new String(oAsnGetStructUpgradeFileTbl.sysFileName);
						sFileLoc = new String(oAsnGetStructUpgradeFileTbl.sysFileLocation);

						for (int j = 0; j < oVectorLst.size(); j++)
						{
							Vector oVector = (Vector)oVectorLst.get(j);
							String sFileNameOfTb = oVector.get(0).toString();
							String sFielLocOfTb = oVector.get(1).toString();
							if (sFileName.equals(sFileNameOfTb) && sFileLoc.equals(sFielLocOfTb))
							{

								oRowLst.add(j);
								break;
							}
						}
					}

					int[] rows = new int[oRowLst.size()];
					for (int k = 0; k < rows.length; k++)
					{
						rows[k] = oRowLst.get(k).intValue();
					}
					// The row data is collected before removeSelectedRows, because the indices no
					// longer point at these rows after removal.
					List<Object> oDataLst = getSelectDataLst(rows);
					int iDevID = deviceInfos[0].getDevID();

					// Removing the same rows from the cache keeps a later panel built from the
					// cache consistent with this table.
					CustomerInfoManager.getInstance().removeFileInfo(0,iDevID,oDataLst);
					tblModel.removeSelectedRows(rows);
					updateCusUI(this);
				}
			}
			catch (FStruException e)
			{
				// A decode failure reports the exception text and leaves the table unchanged.
				DCDebugTracer.trace(3,
						"AsnCoder", "decode()",
				"decode failed");
				DCDebugTracer.trace(e);
				showErrDesc(e.toString());
				updateCusUI(this);
			}
		}

		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Exit DevMapProgramPanel.notifyMessage()");
	}


	private List<Object> getSelectDataLst(int[] rows)
	{
		// Returns the model's row objects for the given indices, in the same order; an index
		// outside the data vector makes Vector.get throw ArrayIndexOutOfBoundsException.
		int iLen = rows.length;
		List<Object> oDataLst = new ArrayList<Object>();
		for(int i=0;i<iLen;i++)
		{
			Object oRowData = tblModel.getDataVector().get(rows[i]);
			oDataLst.add(oRowData);
		}
		return oDataLst;
	}

	public void refreshData(FStruct data)
	{
		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Enter DevMapProgramPanel.refreshData()");

		// Any FStruct that is not an AsnGetStructUpgradeFileMsg causes a ClassCastException here.
		AsnGetStructUpgradeFileMsg AsnDataMsg =
			(AsnGetStructUpgradeFileMsg) data;
		if (null == AsnDataMsg)
		{
			DCDebugTracer.trace(1,
					"AsnCoder", "decode()",
			"AsnDataMsg is null");

			return;
		}
		// A nonzero error code shows its description from cusErrorCodeReader and returns without
		// touching the rows.
		if (0 != AsnDataMsg.errorCode.intValue())
		{
			String strErrDesc = null;
			strErrDesc = cusErrorCodeReader.getErrorDesc(AsnDataMsg.errorCode);
			showErrDesc(strErrDesc);

			DCDebugTracer.trace(3, "CommHandleMgr",
					"get config info operation is failed:", strErrDesc);

			return;
		}
		// Any earlier error label is removed only once a message without an error code arrives.
		if (null != oExceptionLable)
		{
			remove(oExceptionLable);
		}
		// An absent or empty file list returns before the clear below, so the previous rows stay
		// visible.
		if (null == AsnDataMsg.upgradeFileInfo
				|| 0 == AsnDataMsg.upgradeFileInfo.size())
		{
			DCDebugTracer.trace(1,
					"AsnCoder", "decode()",
			"None refresh data");
			return;
		}

		AsnUpgradeFileInfoList asnUpgradeFileInfoList =
			AsnDataMsg.upgradeFileInfo;
		int size = AsnDataMsg.upgradeFileInfo.size();

		Object[][] updateData = new Object[size][4];

		AsnGetStructUpgradeFileTbl asnOneUpgradeFileTbl = null;

		for (int index = 0; index < size; index++)
		{
			asnOneUpgradeFileTbl =
				(AsnGetStructUpgradeFileTbl) asnUpgradeFileInfoList.get(index);
			if (null == asnOneUpgradeFileTbl)
			{
				DCDebugTracer.trace(1,
						"AsnCoder", "decode()",
				"there is a recore is null");
				continue;
			}

			// The current and next flags first go to initGUI, which hides a column on -1, and are
			// then turned into yes, no or empty text for the row.
			int curFile = asnOneUpgradeFileTbl.sysFileCurrent.intValue();
			int nextFile = asnOneUpgradeFileTbl.sysFileNext.intValue();
			initGUI(curFile, nextFile);
			Object[] currRow =
				new Object[]
				           {
						getStringValue(asnOneUpgradeFileTbl.sysFileName),
						getStringValue(asnOneUpgradeFileTbl.sysFileLocation),
						new VisualData(asnOneUpgradeFileTbl.sysFileSize, asnOneUpgradeFileTbl.sysFileSize.toString()),
						getStringValue(asnOneUpgradeFileTbl.sysFileVersion),
						this.getYesOrNoValue(curFile),
						this.getYesOrNoValue(nextFile)
			};
			updateData[index] = currRow;

		}

		// Clearing and then adding replaces every row with the decoded list.
		tblModel.getDataVector().clear();
		tblModel.addRows(updateData);

		DCDebugTracer.trace(3, "CommHandleMgr", "",
		"Exit DevMapProgramPanel.refreshData()");
	}

	private String getYesOrNoValue(int param)
	{
		// 1 gives the yes label and 0 gives the no label; any other value, including -1, gives an
		// empty string.
		if (YES_FLAG == param)
		{
			return m_oYes;
		}
		else if (NO_FLAG == param)
		{
			return m_oNo;
		}

		return "";
	}

	private void updateCusUI(final JPanel parent)
	{
		// invokeLater queues the repaint on the Swing event thread, whichever thread calls this
		// method, including the notifyMessage path.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				parent.updateUI();
			}
		});
	}




	private MouseAdapter generateMouseAdapter()
	{
		// The same handler runs on click, press and release because Swing reports isPopupTrigger
		// on press on some platforms and on release on others.
		return new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				triggerPopupMenu(e);
			}

			@Override
			public void mousePressed(MouseEvent e)
			{
				triggerPopupMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				triggerPopupMenu(e);
			}
		};
	}

	private void triggerPopupMenu(MouseEvent oMouseEvent)
	{
		int iClickedRow = table.rowAtPoint(oMouseEvent.getPoint());
		int[] nRows = table.getSelectedRows();
		// With more than one row selected, no menu appears and the selection is left alone.
		if (nRows.length > 1)
		{
			return;
		}

		ListSelectionModel selectionModel = table.getSelectionModel();

		// sets the selection interval
		selectionModel.setSelectionInterval(iClickedRow, iClickedRow);

		// The menu is rebuilt on each trigger so that enablement reflects the current busy state,
		// privileges and device flags.
		if (oMouseEvent.isPopupTrigger())
		{
			initMenu();
			showPopUpMenu(oMouseEvent.getX(), oMouseEvent.getY());
		}
	}

	/**
	 * Initializes the Menu
	 */
	private void initMenu()
	{
		// A new menu is built every time, with listeners attached fresh, so old listeners do not
		// pile up.
		m_oPopupMenu = new JPopupMenu();
		JMenuItem topoMenuItem = new JMenuItem();
		JMenuItem backupMenuItem = new JMenuItem();
		JMenuItem deleteMenuItem = new JMenuItem();

		topoMenuItem.setText("");
		backupMenuItem.setText(oCustomResManager.getResString("DEVICETABLE_POPUP_MENU_ITEM_BACKUP"));
		deleteMenuItem.setText(oCustomResManager.getResString("DEVICETABLE_POPUP_MENU_ITEM_DELETE"));

		// The first item has no text and is hidden, so only Backup and Delete are visible.
		topoMenuItem.setVisible(false);
		m_oPopupMenu.add(topoMenuItem);
		m_oPopupMenu.add(backupMenuItem);
		m_oPopupMenu.add(deleteMenuItem);

		// Both items are disabled while the first device has an operation in progress.
		boolean bMenuShouldShow = isbackupMenuItemEnable();
		backupMenuItem.setEnabled(bMenuShouldShow && backupImageFilesPrivilege);
		// Delete is also disabled for security devices, unless the device belongs to the SRG
		// series. Security and not SRG disables it; non-security or SRG leaves it to the busy and
		// privilege checks.
		deleteMenuItem.setEnabled(bMenuShouldShow && deleteImageFilesPrivilege && !(bIsSecurityDev && (!bIsSRGDev)));
		
		/*!
		 * Register to action listener on this menu item.
		 */
		backupMenuItem.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						backupImageProgram();
					}
				}
				);
		deleteMenuItem.addActionListener( new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						deleteActionPerformed();
					}
				}
				);
	}

	public void deleteActionPerformed( )
	{
		DCDebugTracer.trace(1, getClass().getName(),
				"deleteActionPerformed ", "Entering deleteActionPerformed");

		// The loop overwrites the values on each pass, so with several rows selected only the last
		// one's name and location are sent. With no rows selected, both stay empty strings.
		int[] rows = table.getSelectedRows();
		String l_fileNameValue = "";
		String l_fileLocationValue = "";

		for(int i = 0; i < rows.length; i++)
		{
			l_fileNameValue = table.getModel().getValueAt(rows[i], 0).toString();
			l_fileLocationValue = table.getModel().getValueAt(rows[i], 1).toString();
		}

		AsnCustomOpPara l_imageName = new AsnCustomOpPara();
		l_imageName.strParaID = IMAGENAME_PARAID.getBytes();
		l_imageName.strParameterValue = l_fileNameValue.getBytes();

		AsnCustomOpPara l_imageLocation = new AsnCustomOpPara();
		l_imageLocation.strParaID = IMAGELOCATION_PARAID.getBytes();
		l_imageLocation.strParameterValue = l_fileLocationValue.getBytes();


		AsnCustomOpParaLst l_customParaList = new AsnCustomOpParaLst();
		l_customParaList.add(l_imageName);
		l_customParaList.add(l_imageLocation);

		AsnTaskResource l_taskRes = new AsnTaskResource();
		// The request names only the first device and also updates the shared devcieInfo.
		devcieInfo = deviceInfos[0];
		l_taskRes.iDeviceId = BigInteger.valueOf(devcieInfo.getDevID());

		AsnCustomOpInfo l_cusInfo = new AsnCustomOpInfo();
		l_cusInfo.oCustomOpParaLst = l_customParaList;
		l_cusInfo.oTaskResource = l_taskRes;

		AsnCustomOpInfoLst l_customOpList = new AsnCustomOpInfoLst();
		l_customOpList.add(l_cusInfo);

		
		// Construct the request PDU
		AsnCustomOpReq l_customReq = new AsnCustomOpReq();
		l_customReq.oCustomOpInfoLst = l_customOpList;
		l_customReq.iUserId =
			BigInteger.valueOf(DCFrameWorkUtil.getUserId());
		// The request is fully built before confirmation, but nothing is sent if the user answers
		// anything other than Yes.
		l_customReq.strOperationId = DELETE_IMAGE.getBytes();

		// confirm the deletion

		int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
				oCustomResManager.getResString("DELETECONFIRMINFO"),
				oCustomResManager.getResString("DELETE_IMAGE_DIALOG_TITLE"),
				JOptionPane.YES_NO_OPTION);

		if(iConfirm != JOptionPane.YES_OPTION) 
		{
			DCDebugTracer.trace(1, getClass().getName(),
			"deleteActionPerformed ", "Exiting deleteActionPerformed");
			return;
		}

		// Construct the response PDU
		AsnCustomOpRsp oAsnCustomOpRsp = new AsnCustomOpRsp();
		int iErrorCode = -1;

		// The custom-operation request goes through the comm manager synchronously; the anonymous
		// command holds the request and the response object.
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call() throws Exception
			{
				return m_oCommManager.sendSyncMsg(
						BaseCommManager.getMSGHead(
								CMFDCCmdCode.DC_CUSTOM_OPERATION,
								1,
								4,
								GUIConstants.DC_SERVER_ID),
								l_customReq, oAsnCustomOpRsp);
			}

		}; // end of anonymous inner class
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
		if (syncCommand.getResult() != null)
		{
			// The call result is the transport code; only when it is 0 is the device's error
			// number in the response consulted. Either nonzero value shows the DELETEFAILED
			// warning. This method does not remove rows itself, since row removal happens in
			// notifyMessage when a DeleteImage event arrives.
			iErrorCode = ((Integer)syncCommand.getResult()).intValue();
			if (0 == iErrorCode)
			{
				iErrorCode = oAsnCustomOpRsp.oErrorInfo.iErrorNo.intValue();
			}
			if (0 != iErrorCode)
			{
				DCOptionPane.showWarningDialog(
						DCFrameWorkUtil.getMainFrame(),
						oCustomResManager.getResString("DELETEFAILED"));
			}
		}
		else
		{
			// With no call result, the code becomes 103 and no dialog is shown.
			iErrorCode = 103;
		}

		DCDebugTracer.trace(1, getClass().getName(),
		"deleteActionPerformed ", "Exiting deleteActionPerformed");
	}

	private boolean isbackupMenuItemEnable()
	{
		// Also sets the shared devcieInfo, which okBtnActionPerformed later reads for the device
		// ID.
		devcieInfo = deviceInfos[0];

		BusyDeviceObjectStore oBusyDeviceStore =
			BusyDeviceObjectStore.getInstance();
		if (oBusyDeviceStore.isDeviceOperationInProgress(devcieInfo.getDevID()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Perform show PopUp Menu
	 * @param x
	 * @param y
	 */
	protected void showPopUpMenu(int x, int y)
	{
		// Shows the menu that initMenu most recently built, at the mouse position relative to the
		// table.
		m_oPopupMenu.show(table, x, y);
	}

	/*
	 * Invoked when user click "Back-up" Popup Menu.
	 * Display the backup dialog.
	 */
	private void backupImageProgram()
	{
		// The dialog is created later on the Swing event thread rather than inside the menu's
		// action handler.
		Runnable backupImageProgramRun = new Runnable()
		{
			public void run()
			{
				BackupdDlg m_oBackupdDlg = new BackupdDlg();
				m_oBackupdDlg.setVisible(true);
				TaskCommUtil.setSamFileImportShow(0);
			}
		};
		SwingUtilities.invokeLater(backupImageProgramRun);
	}

	/**
	 * Inner dialog that reads the enclosing panel's table, deviceInfos and devcieInfo to back up
	 * the selected file to the SAM file store.
	 */
	class BackupdDlg extends SAMFileInfoImportDlg
	{
		private static final long serialVersionUID = -1776523411764067824L;
		SAMFileInfoImportPanel o_mBackupdPanel = null ;
		DeviceTypeInfo oDeviceTypeInfo = null ;
		String filePath = "";
		ContentType oContentType = null;
		/**
		 * Passed to the tree panel's setCallType to mark this call as an image-file backup.
		 */
		private static final int IMAGE_FILE_TYPE = 1 ;


		private Color originFieldBGColor = null;


		public BackupdDlg()
		{
			DCDebugTracer.trace("DevMapProgramPanel#BackupdDlg Enter") ;

			// Order matters here: initializeTextFields sets oDeviceTypeInfo and filePath, which
			// the tree-panel calls and disableCompent below rely on. Before it runs, both still
			// hold their initial values.
			TaskCommUtil.setSamFileImportShow(0);
			setCancelButtonClicked(false);

			setTitle(oCustomResManager.getResString("BACKUP_PROGRAM"));

			setOkButtonEnable(true);
			setApplyButtonEnable(false);
			// Initializing the Field with entries from the selectedrows
			initializeTextFields();

			getSAMFileTreePanel().setCallType(IMAGE_FILE_TYPE);

			getSAMFileTreePanel().setDevTypeForSaveBackupFile(oDeviceTypeInfo);

			initTreeSelection() ;

			getPanel().setVersionComponnetState(true);

			DCHelpManager.getInstance().enableHelpKey(getContentPane(),
					ResourceManager.getInstance().getResString(
							"HELP_TOPIC_BACKUP_REFLECTION",
					"helpmapfile"));

			// Repeats the disables from initializeTextFields after the tree and help setup, using
			// the filePath that was computed there.
			disableCompent();

		}

		private void disableCompent()
		{
			if (null != o_mBackupdPanel)
			{
				o_mBackupdPanel.disableFilePath(filePath) ;
				o_mBackupdPanel.disableContentType() ;
				o_mBackupdPanel.disableDeviceType() ;
			}
		}

		private void initTreeSelection()
		{
			getSAMFileTreePanel().setNodeState(oDeviceTypeInfo, true);
		}


		private void initializeTextFields()
		{
			devcieInfo = deviceInfos[0];

			// Locks the device type to the selected device's type, offering it as the only list
			// entry.
			o_mBackupdPanel = getPanel() ;  

			oDeviceTypeInfo =DeviceInfoManagerImpl.getInstance().getDevice(devcieInfo.getDevID()).getDeviceTypeInfo();
			o_mBackupdPanel.getDeviceTypeComboBox().getModel().setSelectedItem(oDeviceTypeInfo);
			List<DeviceTypeInfo> oDevTypeInfoList = new ArrayList<DeviceTypeInfo>();
			oDevTypeInfoList.add(oDeviceTypeInfo);
			o_mBackupdPanel.setDeviceTypeList(oDevTypeInfoList) ;

			ComboBoxWithToolTip o_mContentTypeComboBox = o_mBackupdPanel.getContentTypeComboBox() ;

			o_mBackupdPanel.fillContentTypeComboBox() ;

			int oCount = o_mContentTypeComboBox.getItemCount();

			o_mBackupdPanel.setFromBackImageDlg(true);

			for (int i = 0; i < oCount; i ++)
			{
				// oContentType ends as the item whose ID is "PROGRAM", or else the last item
				// checked. It stays null only when the combo box is empty, and
				// okBtnActionPerformed then sends file type 1.
				oContentType = (ContentType) o_mContentTypeComboBox.getItemAt(i);

				if (PROGRAMID.equals(oContentType.getId()))
				{
					o_mContentTypeComboBox.setSelectedItem(oContentType) ;
					break ;
				}
			}

			o_mBackupdPanel.disableContentType() ;
			o_mBackupdPanel.disableDeviceType() ;

			int selectedRow = table.getSelectedRow();

			String fileName = table.getModel().getValueAt(selectedRow, 0).toString();

			String dir = table.getModel().getValueAt(selectedRow, 1).toString();

			// Location and name are joined with no separator added, so "/d/" and "a.cc" give
			// "/d/a.cc".
			filePath = dir + fileName ;

			o_mBackupdPanel.disableFilePath(filePath) ;

			// The version field is pre-filled from table column 3.
			String fileVersion = table.getModel().getValueAt(selectedRow, 3).toString().trim();

			o_mBackupdPanel.m_oDevVersionTextField.setText(fileVersion) ;

			o_mBackupdPanel.setFromBackImageDlg(false);


			// The description area is given the panel background and made read-only.
			originFieldBGColor = o_mBackupdPanel.getBackground();
			o_mBackupdPanel.m_oDescriptionTextArea.setBackground(
					originFieldBGColor);
			o_mBackupdPanel.m_oDescriptionTextArea.setEditable(false);
		}


		// Validates the input and sends the backup request for the selected file
		@Override
		public void okBtnActionPerformed()
		{
			// Version and description are sent upper-cased. The checks below run in order (blank
			// version, space in a DMS version, invalid characters in version, patch version and
			// description), and each failure shows a message and keeps the dialog open.
			String m_oDevVersionText = o_mBackupdPanel.m_oDevVersionTextField.getText().toUpperCase();
			String m_oDescriptionText = o_mBackupdPanel.m_oDescriptionTextArea.getText().toUpperCase();

			if (0 == m_oDevVersionText.trim().length())
			{
				DCOptionPane.showMessageDialog(this,
						oCustomResManager.getResString("SAM_ERROR_BLANK_VERSION"));
				return;
			}

			// Only DMS-domain devices reject a space inside the trimmed version; for example, "V1
			// R2" fails here.
			if (DCDeviceDomainConstants.DMS == oDeviceTypeInfo.getDevDomain()
					&& o_mBackupdPanel.m_oDevVersionTextField.getText().trim()
					.contains(" "))
			{
				DCOptionPane.showMessageDialog(this,
						oCustomResManager.getResString("SAM_ERROR_VERSION_CONTAIN_SPACE"));
				return;
			}

			if (!SAMFileInfoImportPanelHelper.isNameValid(
					o_mBackupdPanel.m_oDevVersionTextField.getText().trim()))
			{
				DCOptionPane.showMessageDialog(this,
						oCustomResManager.getResString("INVALID_CHAR_IN_VERSION"));
				return;
			}
			if (!SAMFileInfoImportPanelHelper.isNameValid(
					o_mBackupdPanel.m_oDevPatchVersionTextField.getText().trim()))
			{
				DCOptionPane.showMessageDialog(this,
						oCustomResManager.getResString("INVALID_CHAR_IN_PatchVersion"));
				return ;
			}
			if (!SAMFileInfoImportPanelHelper.isNameValid(
					o_mBackupdPanel.m_oDescriptionTextArea.getText().trim()))
			{
				DCOptionPane.showMessageDialog(this,
						oCustomResManager.getResString("INVALID_CHAR_IN_DESCRIPTION"));
				return ;
			}
			// The dialog is hidden before sending; every path below then ends in dispose.
			this.setVisible(false);

			AsnDCBackupAndSAMReq oAsnDCBackupAndSAMReq = new AsnDCBackupAndSAMReq() ;
			int userID = DCFrameWorkUtil.getSecurityManager().getUserId();
			oAsnDCBackupAndSAMReq.iUserId = BigInteger.valueOf(userID) ;

			AsnDCCustomBackupInfo oAsnDCCustomBackupInfo = new AsnDCCustomBackupInfo() ;
			oAsnDCCustomBackupInfo.iDeviceID = BigInteger.valueOf(devcieInfo.getDevID()) ;

			// One type-ID entry is added per device type selected in the tree.
			List<DeviceTypeInfo> oDevTypeList =
				getSAMFileTreePanel().getSelectedDeviceTypeList();

			DeviceTypeInfo oDevTypeInfo = null ;
			int iDevTypeSize = oDevTypeList.size() ;

			for (int i = 0; i < iDevTypeSize; i ++ )
			{
				oDevTypeInfo = oDevTypeList.get(i) ;
				AsnDevTypeIdInfo oAsnDevTypeIdInfo = new AsnDevTypeIdInfo() ;
				oAsnDevTypeIdInfo.iDevTypeId =
					BigInteger.valueOf(oDevTypeInfo.getDevTypeID()) ;

				oAsnDevTypeIdInfo.iDevTypeVerId =
					BigInteger.valueOf(oDevTypeInfo.getDevTypeVersionId()) ;
				oAsnDCCustomBackupInfo.
				oSAMImportFileInfo.oDevTypeIdInfoList.add(oAsnDevTypeIdInfo);
			}

			oAsnDCCustomBackupInfo.oSAMImportFileInfo.oFileInfo.strFileName = filePath.getBytes() ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.oFileInfo.strDescription =m_oDescriptionText.trim().getBytes() ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.oFileInfo.strVersion = m_oDevVersionText.trim().getBytes() ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.oFileInfo.strBDVersion = "".getBytes();
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.oSAMT2000FileLst = new AsnSAMT2000FileLst();

			if(null != oContentType)
			{
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.oFileInfo.
			iFileType = BigInteger.valueOf(oContentType.getContentTypeCode());
			}
			else
			{
				oAsnDCCustomBackupInfo.oSAMImportFileInfo.oFileInfo.iFileType = new BigInteger("1");
			}
			int selectedRow = table.getSelectedRow();

			// The size comes from column 2; for a VisualData cell, its raw value is used instead
			// of the display text.
			Object oSize = table.getModel().getValueAt(selectedRow, 2);
			String sizeStr = "";
			if(oSize instanceof VisualData)
			{
				sizeStr = ((VisualData)oSize).value.toString();
			}
			else
			{
				sizeStr = table.getModel().getValueAt(selectedRow, 2).toString();
			}
			sizeStr = String.valueOf(sizeStr);
			int iImportMode = 0 ;
			AsnImportModeEnum oAsnImportModeEnum = new AsnImportModeEnum() ;
			// The first send uses import mode 0 with overwrite off.
			oAsnImportModeEnum.value = iImportMode ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.enImportMode = oAsnImportModeEnum ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.
			oFileInfo.strSize = sizeStr.getBytes();
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.bOverWrite = false ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.bIsClientFile = false ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo._bIsClientFile = false ;
			// The base path is the same location-plus-name string that is sent as the file name.
			String strBasePath = filePath ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.strBasePath = strBasePath.getBytes() ;
			oAsnDCCustomBackupInfo.oSAMImportFileInfo.oFileInfo.strBDVersion = "".getBytes();
			oAsnDCBackupAndSAMReq.oCustomBackupInfoLst.add(oAsnDCCustomBackupInfo) ;
			int iErrCode = backupImageProgram(oAsnDCBackupAndSAMReq);
			// If the file already exists, the user is asked to confirm. Yes resends the same
			// request with bOverWrite set to true; any other answer closes the dialog without an
			// error message.
			if (SAMConstant.FILE_ALREADY_EXISTS == iErrCode)
			{
				// file already exists: ask whether to overwrite it
                int iConfirm = -1;
                iConfirm = DCOptionPane.showConfirmDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
	                "SAM_OVERWRITE_CONFIRNMATION_MESSAGE"),
                    ResourceManager.getInstance().getResString(
                        "CONFIRMATION_DIALOG_TITLE"),
                    JOptionPane.YES_NO_OPTION);

                if (iConfirm != JOptionPane.YES_OPTION)
                {
                	dispose() ;
                	return;
                }

                oAsnDCCustomBackupInfo.oSAMImportFileInfo.bOverWrite = true ;
                iErrCode = backupImageProgram(oAsnDCBackupAndSAMReq);
           }
			// Any other nonzero code, including 103 for a missing result, is shown as its error
			// description before the dialog closes.
			if (0 != iErrCode)
			{
				DCOptionPane.showMessageDialog(this,
						ErrorCodeReader.getInstance().getErrorDesc(
								BigInteger.valueOf(iErrCode)),
								oCustomResManager.getResString("ERROR"),
								JOptionPane.ERROR_MESSAGE);

			}
			
			dispose() ;
		}

		private int backupImageProgram(
				final AsnDCBackupAndSAMReq oAsnDCBackupAndSAMReq)
		{
			// Returns the transport code when it is nonzero, otherwise the device error number
			// from the response, and 103 when the call produced no result.
			int iErrorCode = -1;
			final AsnDCOpertionRsp oAsnDCOpertionRsp =
				new AsnDCOpertionRsp();
			SyncCommand syncCommand = new SyncCommand()
			{
				public Object call() throws Exception
				{
					return m_oCommManager.sendSyncMsg(
							BaseCommManager.getMSGHead(
									CMFDCCmdCode.DC_IMAGE_SOFTWARE_BACKUP_AND_SAM),
									oAsnDCBackupAndSAMReq, oAsnDCOpertionRsp);
				}
			}; // end of anonymous inner class
			syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
			if (syncCommand.getResult() != null)
			{
				iErrorCode = ((Integer)syncCommand.getResult()).intValue();
				if (0 != iErrorCode)
				{
					return iErrorCode;
				}
				iErrorCode = oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue();
			}
			else
			{
				iErrorCode = 103;
			}
			return iErrorCode;
		}

	}
}
