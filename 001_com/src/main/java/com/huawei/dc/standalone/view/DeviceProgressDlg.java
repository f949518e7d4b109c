package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCSyncCancelReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.components.deviceselection.table.DCDefaultTableRenderer;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.IStandAloneNotificationListener;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;
import com.beldatra.iview.util.SyncCommand;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * This Class is responsible for displaying the progress bar and operation
 * result during Import and Delete Devices.
 * 
 * Constructor will take <code>eventType</code> which will decide what module
 * will call the instance of this class.
 */
public class DeviceProgressDlg extends DCModalDialog implements
        IStandAloneNotificationListener {

	/**
	 * Default Serial Version ID.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * ------------------------------------------------------------------------
	 * |1| Adding Device Progress Bar Panel 
	 * ------------------------------------------------------------------------
	 * 
	 * This panel will hold Device Adding Progress Bar.
	 */
    /**
     * Panel for holding progress bar.
     */
    private JPanel m_oProgressBarPanel;

    /*
	 * ------------------------------------------------------------------------
	 * |2| Operation Results Panel 
	 * ------------------------------------------------------------------------
	 * 
	 * This Panel will hold results of Devices Operated.
	 */
    /**
     * Panel for holding Operation Results.
     */
    private JPanel m_oOperateResultPanel;

    /**
     * Progress bar for showing Add as well as Delete Device progress.
     */
    private JProgressBar m_oAddDeviceProgressBar;

    /**
     * Scrollbar for Result Table.
     */
    private JScrollPane m_oOperateResultScrollPane;

    /**
     * Table model for Result Table.
     */
    private DefaultTableModel m_oOperateResultTableModel;

    /**
     * Reference to Result Table.
     */
    private JTable m_oOperateResultTable;

    /**
     * Set this flag when show detail button is clicked.
     */
    private boolean m_bShowDetails;

    /**
     * Reference to <code>ResourceManager</code>.
     */
    private ResourceManager m_oResManager;

    /**
     * Reference to <code>ContentPane</code>.
     */
    private Container m_oContentPane;

    /**
     * It is an event type which will indicate who called this
     * <code>DeviceProgressDlg</code> instance.
     */
    private int m_iEventType;

    /**
     * Synchronise on this Object when doing sensitive Operation like
     * Update notification or displaying the result.
     */
    private Object m_oSyncObject;

    /**
     * Mnemonic of the detail button.
     */
    private static final char DETAIL_BUTTON_MNEMONIC = 'D';

    private static final char SHOW_REPORT_BUTTON_MNEMONIC = 'R';

    /**
     * Contains the deviceId's for delete functionality
     */
    private List m_oDeviceIds = new ArrayList(0);

    /**
     * refer To the Progress dialog ID.
     */
    private int m_iProgressdDlgId = -1;

    /**
     * This variable holds list of report for showing in
     * <code>SoftwareStatisticsDlg</code> Dialog.
     */
    private List m_oReportInfoList = new ArrayList(0);

    /**
     * Button for showing Statistics Report.
     */
    private JButton m_bShowReport;

    /**
     * This flag will indicate weather any of the selected devices is
     * successfully added or not.
     */
    private boolean m_bAddSuccess = true;
    /**
     * Path of a comma separated file that is read and rewritten in place with results. Null means
     * no file is written.
     */
    private String writeResoultPath = null;
    /**
     * Every resource reported with its stored error code, in arrival order.
     */
    private Vector m_oResoults = new Vector();
    
    /**
     * Kept in step with m_oOperatrionResult_delSNMPFailed: one resource per table row with the
     * same error code.
     */
    private Vector m_oDeviceList_delSNMPFailed = new Vector();
    private Vector m_oOperatrionResult_delSNMPFailed = new Vector();
    private static final int m_iErrorCode_delSNMP = 999293094;
    
    /**
     * 0 means completion follows the event's final flag. Otherwise completion is reached when the
     * table holds this many rows.
     */
    private int m_iTotalDev = 0;
    /**
     * Count of delete results shown so far as "count/total".
     */
    private int m_iStartCnt = 0;

    /**
     * Constructor
     * 
     * @param iEventType
     *            the event type indicating caller is module <br>
     * 0-Add; 1-Delete;
     */
    public DeviceProgressDlg(int iEventType, Object oSyncObject) {
        // The resource manager and event type must be set before jbinit, because the title and
        // button texts are chosen from them.
        m_oResManager = ResourceManager.getInstance();
        m_oContentPane = getContentPane();
        m_iEventType = iEventType;
        m_oSyncObject = oSyncObject;
        jbinit();
        // Notifications arrive from construction on. The listener is removed only when the dialog
        // closes, in closeDialog or the Delete cancel handler.
        StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);
    }

    /**
     * This function is meant for set the path of file which is used to write
     * the result
     */
    public void setWriteResoultPath(String writeResoultPath) {
        this.writeResoultPath = writeResoultPath;
    }

    /**
     * This method is used to set the Device ID List in the
     * <code>DeviceProgressDlg</code> so that in case of Delete Operation,
     * these Device IDs can be used.
     */
    public void setDeviceIdList(DeviceInfo[] arrDeviceinfo) {

        // Appends to the existing list, so calling this twice keeps duplicates. A null array
        // throws.
        int iSelecDevCount = arrDeviceinfo.length;

        for (int i = 0; i < iSelecDevCount; i++) {
            m_oDeviceIds.add(Integer.valueOf(arrDeviceinfo[i].getDevId()));
        }
    }

	/**
	 * This function will create main dialog and adds components. 
	 */
    private void jbinit() {
        initDialog();
        initProgressBarPanel();
        initOperateResultPanel();
        addButtons();
    }

	/**
	 * This function initializes main dialog.
	 */
    private void initDialog() {
        setSize(450, 105);
        // Starts false so that the toggle at the end of addButtons opens the dialog expanded to
        // 450x300 with the "<<" label.
        m_bShowDetails = false;
        setResizable(false);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        setDefaultCloseOperation(DCModalDialog.DO_NOTHING_ON_CLOSE);
        // Set Dialog Title
        if (StandAloneEvent.ADD_DEVICE_NOTIFICATION == m_iEventType) {
            setTitle(m_oResManager
                    .getResString("STANDALONE_ADD_PROGRESS_DIALOG_TITLE"));
        } else if (StandAloneEvent.MODIFY_DEVICE_NOTIFICATION == m_iEventType) {
            setTitle(m_oResManager
                    .getResString("STANDALONE_MODIFY_PROGRESS_DIALOG_TITLE"));
        } else if (StandAloneEvent.DELETE_DEVICE_NOTIFICATION == m_iEventType) {
            setTitle(m_oResManager
                    .getResString("STANDALONE_DELETE_PROGRESS_DIALOG_TITLE"));
        } else if (StandAloneEvent.EXPORT_DEVICE_NOTIFICATION == m_iEventType) {
            setTitle(m_oResManager
                    .getResString("STANDALONE_EXPORT_PROGRESS_DIALOG_TITLE"));
        }else if (StandAloneEvent.SOFTWARE_STATISTICS_NOTIFICATION == m_iEventType) {
            setTitle(m_oResManager
                    .getResString("SOFTWARE_STATISTIC_PROGRESS_DIALOG_TITLE"));
        }else if(StandAloneEvent.DELETE_SNMP_NOTIFICATION == m_iEventType)
        {
        	setTitle(m_oResManager
        			.getResString("DELETE_SNMP_PROGRESS_DIALOG_TITLE"));
        }else if(StandAloneEvent.SET_SNMP_NOTIFICATION == m_iEventType)
        {
        	setTitle(m_oResManager
        			.getResString("SET_SNMP_PROGRESS_DIALOG_TITLE"));
        }
        // With no layout manager every component is placed by setBounds. The result panel at y=80
        // is only visible once the dialog is expanded.
        m_oContentPane.setLayout(null);
    }

	/**
	 * This function creates operation results panel. 
	 */
	private void initOperateResultPanel() {
		m_oOperateResultPanel = new JPanel();
		m_oOperateResultPanel
				.setName("StandAlone_DeviceProgressDlg_m_oOperateResultPanel");
		m_oOperateResultPanel.setBounds(10, 80, 425, 180);
		m_oOperateResultPanel.setLayout(new BorderLayout());

		// The table must exist before renderers are set on its columns.
		initOperationResultTable();
		initializeTableCellRenderer();
		m_oContentPane.add(m_oOperateResultPanel);
	}

	/**
	 * This function initializes Table Cell Renderer.
	 */
	private void initializeTableCellRenderer() {

        int iCol = m_oOperateResultTableModel.getColumnCount();

        DCDefaultTableRenderer oRenderer = new DCDefaultTableRenderer(false);

        for (int i = 0; i < iCol; i++) {
            // One renderer instance is shared by every column.
            m_oOperateResultTable.getColumnModel().getColumn(i).setCellRenderer(
                    oRenderer);
        }
    }

	/**
	 * This function will create result table and scrollbar for the table.
	 */
	private void initOperationResultTable() {
		createOperateResultTable();
		m_oOperateResultScrollPane = new JScrollPane(m_oOperateResultTable);
		m_oOperateResultPanel.add(m_oOperateResultScrollPane,
				BorderLayout.CENTER);
	}

	/**
	 * This function creates table which will show results of Import/Export/Delete
	 * of Devices.
	 */
	private void createOperateResultTable() {
		String arrColumnNames[] = {
				m_oResManager.getResString("DEVICE_PROGRESS_TABLE_DEVICE_INFO"),
				m_oResManager.getResString("DEVICE_PROGRESS_TABLE_OPERATION_RESULT") };

		// Result cells are read-only.
		m_oOperateResultTableModel = new DefaultTableModel(arrColumnNames, 0) {
			/**
			 * Default Serial Version ID.
			 */
			private static final long serialVersionUID = -6670604764681345340L;

			/*
			 * (non-Javadoc)
			 * 
			 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
			 */
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_oOperateResultTable = new JTable(m_oOperateResultTableModel);
		m_oOperateResultTable
				.setName("StandAlone_DeviceProgressDlg_m_oOperateResultTable");

		m_oOperateResultTable.setOpaque(true);
		m_oOperateResultTable.setFocusable(true);
		m_oOperateResultTable.setRowSelectionAllowed(true);
		m_oOperateResultTable.getTableHeader().setReorderingAllowed(false);
		m_oOperateResultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * This function will create panel for displaying progress of any operation.
	 */
	private void initProgressBarPanel() {
		m_oProgressBarPanel = new JPanel();
		m_oProgressBarPanel
				.setName("StandAlone_DeviceProgressDlg_m_oProgressBarPanel");
		m_oProgressBarPanel.setLayout(null);
		m_oProgressBarPanel.setBounds(0, 0, 450, 40);

		initProgressBar();

		m_oContentPane.add(m_oProgressBarPanel);
	}

	/**
	 * This function initializes progress bar.
	 */
	private void initProgressBar() {
	    m_oAddDeviceProgressBar = new JProgressBar();
	    m_oAddDeviceProgressBar.setName("StandAlone_DeviceProgressDlg_m_oAddDeviceProgressBar");
	    m_oAddDeviceProgressBar.setBounds(10, 10, 425, 21);
	
	    // The bar starts stopped. Callers mark a running operation with setProgressBarState(true).
	    setProgressBarState(false);
	    m_oProgressBarPanel.add(m_oAddDeviceProgressBar);
	}

	/**
	 * This function creates Buttons 
	 */
	private void addButtons() {
		initCancelButton();
		initOkButton();
		initShowReportButton();
		initActionListeners();
		// Simulate press event on detail button.
		okBtnActionPerformed();
	}

	/**
	 * This function will create Show Report button. Except for Software Statistics
	 * it will always be hidden.
	 */
    private void initShowReportButton() {
        m_bShowReport = new JButton();
        m_bShowReport
                .setName("StandAlone_DeviceProgressDlg_m_bShowReport");
        m_bShowReport.setBounds(63, 42, 150, 25);
        m_bShowReport.setFocusable(true);
        m_bShowReport.setText(m_oResManager
                .getResString("SHOW_SOFTWARE_STATISTIC_REPORT"));
        m_bShowReport.setMnemonic(SHOW_REPORT_BUTTON_MNEMONIC);
        m_bShowReport.setVisible(false);
        m_bShowReport.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                showReport_ActionPerformed();
            }
        });
        getContentPane().add(m_bShowReport);
    }

    /**
     * Closes this dialog and shows the collected statistics report, or an
     * error message when no report is available.
     */
    protected void showReport_ActionPerformed() {
        // The dialog closes before the report opens. The report is shown later on the event
        // thread.
        if (null != m_oReportInfoList && 0 != m_oReportInfoList.size()) {
            closeDialog();
            final SoftwareStatisticsDlg oSoftwareStatDlg = new SoftwareStatisticsDlg(
                    m_oReportInfoList);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    oSoftwareStatDlg.setVisible(true);
                }
            });
        }
        else {
            DCOptionPane
                    .showMessageDialog(
                            this,
                            m_oResManager
                                    .getResString("SOFTWARE_STATISTIC_BLANK_REPORT_ERROR"),
                            m_oResManager.getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
        }
    }

	/**
	 * This function initializes Ok button. User will click this button to see detail
	 * result.
	 */
	private void initOkButton() {
		m_oOKBtn.setBounds(225, 42, 100, 25);
		m_oOKBtn.setName("StandAlone_DeviceProgressDlg_m_oOKBtn");
		m_oOKBtn.setFocusable(true);
		m_oOKBtn.setText(m_oResManager.getResString("OPERATE_DETAIL")
				+ " >>");
		m_oOKBtn.setMnemonic(DETAIL_BUTTON_MNEMONIC);
		getContentPane().add(m_oOKBtn);
	}

	/**
	 * This function initializes cancel button. 
	 */
	private void initCancelButton() {
		m_oCancelBtn.setBounds(335, 42, 100, 25);
		m_oCancelBtn.setName("StandAlone_DeviceProgressDlg_m_oCancelBtn");
		m_oCancelBtn.setFocusable(true);
		m_oCancelBtn.setText(m_oResManager.getResString("LEGEND_CLOSE_BTN"));
		// The close button stays disabled until the operation ends, except for Software Statistics
		// (4), where it becomes Cancel and is enabled at once.
		enableCancelBtn(false);
		if(StandAloneEvent.SOFTWARE_STATISTICS_NOTIFICATION == m_iEventType)
		{
			enableCancelBtn(true);
			m_oCancelBtn.setText(m_oResManager.getResString("CANCEL_BUTTON"));
		}
		m_oContentPane.add(m_oCancelBtn);
	}

	/**
	 * This function adds Action listeners.
	 */
	private void initActionListeners() {
		m_oOKBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent oEvent) {
				okBtnActionPerformed();
			}
		});
    }

	/* (non-Javadoc)
	 * @see com.huawei.dc.common.components.dialog.DCModalDialog#cancelButton_ActionPerformed()
	 */
	protected void cancelButton_ActionPerformed() {
		if (StandAloneEvent.DELETE_DEVICE_NOTIFICATION == m_iEventType) {
			if (0 < m_oOperatrionResult_delSNMPFailed.size()) {
				// Hidden so that the confirmation dialog is the only one showing. deleteDevices
				// shows this dialog again.
				this.setVisible(false);
				
				String strDlgTitle = m_oResManager.getResString("CONFIRM_DIALOG_TITLE");
				String[] strColumnNames = {
						m_oResManager.getResString("DEVICE_PROGRESS_TABLE_DEVICE_INFO"),
						m_oResManager.getResString("DEVICE_PROGRESS_TABLE_OPERATION_RESULT") };
				String strMessage = m_oResManager.getResString("FORCE_DELETE_NES");
				int iTypeSign = 1;
				TaskOperationResultDialog resultDialog = new TaskOperationResultDialog(
						strDlgTitle, 
						1,
						true,
						strColumnNames,
						iTypeSign);
				resultDialog.setMessage(strMessage);
				for (int i = 0; i < m_oOperatrionResult_delSNMPFailed.size(); i++) {
					resultDialog.addRowInModel((Vector) m_oOperatrionResult_delSNMPFailed.get(i));
				}
				int willContinue = resultDialog.showResultDialog();
				// 0 re-runs the delete for the collected devices. Any other answer discards them,
				// stops listening and closes.
				if (0 == willContinue) {
					m_oOperatrionResult_delSNMPFailed.clear();
					deleteDevices();
				} else {
					m_oOperatrionResult_delSNMPFailed.clear();
					m_oDeviceList_delSNMPFailed.clear();
					StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
					// This calls the base close directly. This class's closeDialog sends a
					// finished Delete back into this handler, so calling it here would loop.
					super.closeDialog();
				}
			} else {
				m_oOperatrionResult_delSNMPFailed.clear();
				m_oDeviceList_delSNMPFailed.clear();
				StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
				super.closeDialog();
			}
		} else {
			super.cancelButton_ActionPerformed();
		}
	}
	
	/**
	 * This function will show details of operations.
	 */
	protected void okBtnActionPerformed() {
		// Show Advance options
		if(!m_bShowDetails) {
			setSize(450,300);
			m_oOKBtn.setText("<< " + m_oResManager.getResString("OPERATE_DETAIL"));
			m_bShowDetails = true;
		}else {
			setSize(450,105);
			m_oOKBtn.setText(m_oResManager.getResString("OPERATE_DETAIL") + " >>");
			m_bShowDetails = false;
		}
		this.validate();
		repaint();
	}

    /*
     * (non-Javadoc)
     *
     * @see com.huawei.dc.common.components.dialog.DCModalDialog#getCurrentContext()
     */
    protected String getCurrentContext() {
        DCDebugTracer.trace("help id is empty in "
                + DeviceProgressDlg.class.getName());
        return ResourceManager.getInstance().getResString("",
                "helpmapfile");
    }

	/**
	 * Set the Progress Bar State.
	 * @param bFlag
	 * 
	 */
	public void setProgressBarState(boolean bFlag) {
		// closeDialog treats an indeterminate bar as "operation running", so a caller must set
		// true while work is in progress and false once it ends.
		m_oAddDeviceProgressBar.setIndeterminate(bFlag);
	}

	/**
	 * Sets the Text on Progress Bar.
	 * @param strMessage
	 * 
	 */
	public void setProgressBarText(String strMessage) {
		// Fills the bar to its maximum so that a text message reads as a finished state.
		m_oAddDeviceProgressBar.setValue(m_oAddDeviceProgressBar.getMaximum());
		m_oAddDeviceProgressBar.setString(strMessage);
		m_oAddDeviceProgressBar.setStringPainted(true);
	}
	
	/**
	 * This function will set values for Progress bar.
	 * @param iValue : This Value indicate percentage of current work
	 */
	public void setProgress(int iValue) {
		// Relies on the bar's default 0 to 100 range, so iValue is taken as a percentage.
		m_oAddDeviceProgressBar.setStringPainted(true);
		m_oAddDeviceProgressBar.setValue(iValue);
		m_oAddDeviceProgressBar.setString(iValue + "%");
	}

	/**
	 * This function will return table model of Result table.
	 * @return Table Model of Result Table.
	 */
	public DefaultTableModel getTableModel() {
		return m_oOperateResultTableModel;
	}

	/**
	 * Repaints Table.
	 */
	public void refreshTable() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			    // Runs on the event thread because notifications may arrive on another thread.
			    m_oOperateResultTable.updateUI();
			}

		});
	}

	/**
	 * This function will contain logic of updating notification of device. When 
	 * notification is for a device, it will add a row in result table. It will also check 
	 * Final flag, when final flag is <b>true</b> it will update result in file also.
	 * @param strDeviceInfo : This parameter holds information about device. Device ID, 
	 * Device Name etc.
	 * @param strErrorMessage : Operation result after processing for a particular device.
	 * @param bLastDevice : If this flag is <b>true</b>, it indicates that of selected
	 * devices last one has processed.
	 * 
	 */
    public void updateDeviceNotification(String strDeviceInfo, String strErrorMessage,
			boolean bLastDevice) {

		Vector<String> arrTableRow = new Vector<String>(2);

		arrTableRow.add(strDeviceInfo);
		arrTableRow.add(strErrorMessage);

		m_oOperateResultTableModel.addRow(arrTableRow);
		boolean isLastDevice = false;
		if(m_iTotalDev != 0)
		{
			// When a total has been set, the run is complete once the table holds that many rows,
			// and the event's final flag is ignored. Rows are counted, not events, so events with
			// no error description never count toward the total.
			isLastDevice = ( (m_oOperateResultTableModel.getDataVector().size()) == m_iTotalDev) ;
		}
		else
		{
			isLastDevice = bLastDevice;
		}
		if (isLastDevice) {

		    if (writeResoultPath != null) {
		    	DCDebugTracer.trace("writeResoultPath != null");
		        writeReoultToFile();
		        DCDebugTracer.trace("After ====== writeResoultPath != null");
		    }
			// Show Report Button
			if (StandAloneEvent.SOFTWARE_STATISTICS_NOTIFICATION == m_iEventType) {
				m_bShowReport.setVisible(true);
			}

			// Operation is complete, disable progress bar 
			setProgressBarState(false);

			// enable the Cancel button 
			enableCancelBtn(true);
			setProgressBarText("100%");
			if (StandAloneEvent.DELETE_DEVICE_NOTIFICATION == m_iEventType) {
				// After a delete the device tree is refreshed to drop removed devices.
				DCFrameWorkUtil.getDeviceTreePanel().refreshDeviceTree();
			}
			if (null != m_oCancelBtn) {
				m_oCancelBtn.requestFocus();
			}
		}
	}

    private void writeReoultToFile(){

        FileOutputStream oFileStream = null;
        OutputStreamWriter oFileWriter = null;
        BufferedWriter oBufferedWriter = null;
        // The whole result file is read here, before the FileOutputStream below truncates the same
        // path; opening the output first would leave nothing to read. If the file is missing, this
        // returns null and the file is recreated empty.
        Vector m_oResList = getDevinfoFromConf();
        try {
            oFileStream = new FileOutputStream(writeResoultPath);
            oFileWriter = new OutputStreamWriter(oFileStream,FileUtil.getSystemEncoding());
            oBufferedWriter = new BufferedWriter(oFileWriter);

            if (m_oResList != null) {
                for (int i = 0; i < m_oResList.size(); i++) {
                    // A failed line write is traced and the remaining lines are still attempted.
                    try {
                        oBufferedWriter.write((String) m_oResList.get(i));
                    } catch (IOException e) {
                        DCDebugTracer.trace(e);
                    }
                }
            }
        } catch (IOException e) {
			DCDebugTracer.trace(e);
        }finally{
            // Each close has its own try, so one failure does not skip the others. Closing the
            // BufferedWriter first flushes buffered text.
            try{
                if(null != oBufferedWriter)
                    oBufferedWriter.close();
            }catch(IOException ex)
            {
				DCDebugTracer.trace(ex);
            }

            try{
                if(null != oFileWriter)
                    oFileWriter.close();
            }catch(IOException ex)
            {
				DCDebugTracer.trace(ex);
            }

            try{
                if(null != oFileStream)
                    oFileStream.close();
            }catch(IOException ex)
            {
				DCDebugTracer.trace(ex);
            }
        }
    }

    private Vector getDevinfoFromConf(){

        Vector m_oResList = new Vector();
        String strLineSeperator;
        FileReader m_oFileReader = null;
        BufferedReader m_oBufferedReader = null;

		String strLineContent;
        try {
            m_oFileReader = new FileReader(writeResoultPath);
            m_oBufferedReader = new BufferedReader(m_oFileReader);

			strLineContent = null;
		} catch (FileNotFoundException ex) {
			DCDebugTracer.trace(ex);
            return null;
        }

		try{
			for (strLineContent = m_oBufferedReader.readLine(); null != strLineContent; strLineContent = m_oBufferedReader.readLine())
			{
				String strContent = insertResoult(strLineContent);
				// Each line is followed by the platform separator, so the rewritten file uses that
				// line ending whatever the input used.
				strLineSeperator = System.getProperty("line.separator");
				m_oResList.add(strContent);
				m_oResList.add(strLineSeperator);
			}
        }catch(IOException ignore)
        {
			DCDebugTracer.trace(ignore);
        }
        try {
            m_oBufferedReader.close();
        } catch (IOException ignore) {
			DCDebugTracer.trace(ignore);
        }
        try {
            m_oFileReader.close();
        } catch (IOException ignore) {
			DCDebugTracer.trace(ignore);
        }

		return m_oResList;
	}

	/**
	 * Splits a comma separated line and puts the operation result of the
	 * matching device (by IP in the first column) into the fifth column.
	 * @param strLineContent the line read from the result file
	 * @return the rebuilt line, or an empty string for an empty line
	 */
    private String insertResoult(String strLineContent) {
        // Empty lines stay empty, so the rewritten file keeps its line count.
        if(null == strLineContent || 0 == strLineContent.length())
        {
            return "";
        }

        ArrayList oHeaderList = new ArrayList(0);
        String m_strLineContent = strLineContent.trim();
        int iIndex;
        int iCounter = 0;
        int fillCommaNum;

        if(-1 == m_strLineContent.indexOf(","))
        {
            oHeaderList.add(m_strLineContent);
        }
        else
        {
			while (-1 != m_strLineContent.indexOf(",")) {
				iIndex = m_strLineContent.indexOf(",");
				if (m_strLineContent.substring(0, iIndex).trim() == null) {
					oHeaderList.add("");
				} else {
					oHeaderList.add(m_strLineContent.substring(0, iIndex)
							.trim());
				}
				iCounter++;
				m_strLineContent = m_strLineContent.substring(iIndex + 1)
						.trim();
			}
			oHeaderList.add(m_strLineContent);
        }
        if(null != m_oResoults){
            for (int i = 0; i < m_oResoults.size(); i++) {
                try {
                    // The first field is compared with the resource IP. Only the first matching
                    // resource is used. An exception for one resource is traced and the next one
                    // is tried.
                    String ip = (String) oHeaderList.get(0);
                    Resource oResource = (Resource) m_oResoults.get(i);
                    if (null != oResource && ip.equals(oResource.getDeviceIP())) {
                    	fillCommaNum = 5 - oHeaderList.size();
                    	if(0 < fillCommaNum){
                    		for(int j = 0; j < fillCommaNum; j++){
                        		oHeaderList.add("");
                        	}
                    	}
                        oHeaderList.set(4, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oResource.getAddRseoult())));
                        break;
                    }
                } catch (Exception e) {
					DCDebugTracer.trace(e);
                }
            }
        }

        // Fields are rejoined with bare commas, so spaces around separators are dropped even on
        // lines with no match. For example, "a , b" becomes "a,b".
        m_strLineContent = "";
        int j = 0;
        StringBuffer tmpLineContent = new StringBuffer("");
        for (; j < oHeaderList.size() - 1; j++) {
            tmpLineContent.append(oHeaderList.get(j));
            tmpLineContent.append(",");
        }
        tmpLineContent.append(oHeaderList.get(j));
        m_strLineContent = tmpLineContent.toString();
        return m_strLineContent;
    }

	/**
	 * This function is Standalone notification listener. This function will get called 
	 * whenever device is processed. 
	 */
	public void onStandAloneNotification(StandAloneEvent oEvent) {
		DCDebugTracer.trace("Entered in onStandAloneNotification");
		synchronized (m_oSyncObject) {

			// Null events and events of another type are ignored, so several dialogs can listen at
			// once.
			if ((null == oEvent) || (m_iEventType != oEvent.getEventType())) {
				DCDebugTracer.trace("(null == oEvent) || (m_iEventType != oEvent.getEventType())");
				return;
			}

			DCDebugTracer.trace("Event Type : " + oEvent.getEventType());

			// To collect this information incase of Software
			// statistics report.
			if (4 == oEvent
					.getEventType()) {
				// For statistics events the report list is expected to be non-null. Entries
				// accumulate across events.
				List oReportInfo = oEvent.getStatisticsReportInfoList();
				int iReportSize = oReportInfo.size();

				for (int index = 0; index < iReportSize; index++) {
					m_oReportInfoList.add(oReportInfo.get(index));
				}
			}

			// update the Progress bar and result text area.
			Resource oRes = oEvent.getResource();
			if (null == oRes) {
				return;
			}
			
			// The code is stored on the resource before it is kept, because insertResoult later
			// writes its description into the result file by matching IP.
			oRes.setAddResoult(oEvent.getErrorCode());
			m_oResoults.add(oRes);
			// Starts true and only ever changes while still true, so it ends true only if every
			// reported resource had error code 0. The first nonzero code latches it false.
			if (isAddSuccess()) {
				if (0 == oEvent.getErrorCode()) {
					// First Device Added Successfully,so set true.
					setAddSuccess(true);
				} else {
					// First Device Addition Unsuccessful,so set false.
					setAddSuccess(false);
				}
			}
			
			String strDeviceInfo = "";
			if (null != oRes.getDeviceName() && null != oRes.getDeviceIP()) {
				if (0 == oRes.getDeviceName().length()
						&& 0 == oRes.getDeviceIP().length()) {
					strDeviceInfo = "";
				} else if (0 == oRes.getDeviceIP().length()) {
					strDeviceInfo = oRes.getDeviceName();
				} else {
					strDeviceInfo = oRes.getDeviceName() + '('
							+ oRes.getDeviceIP() + ')';
				}
			}
			String strErrorMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oEvent.getErrorCode()));
			
			// Rows and resources with this error code are kept apart so that closing a Delete
			// dialog can offer to delete those devices again. They are kept whatever the
			// description lookup returns below.
			if ( m_iErrorCode_delSNMP == oEvent.getErrorCode() )
			{
				Vector<String> arrTableRow = new Vector<String>(2);
				arrTableRow.add(strDeviceInfo);
				arrTableRow.add(strErrorMsg);
				m_oOperatrionResult_delSNMPFailed.add(arrTableRow);
				m_oDeviceList_delSNMPFailed.add(oRes);
			}
			
			// No description means no table row, so this event cannot count toward m_iTotalDev.
			// Only its final flag can end the progress here.
			if (null == strErrorMsg) {
				DCDebugTracer.trace("DeviceProgressDlg::onStandAloneNotification ---> null == strErrorMsg");
				// When error message is null then only update progress bar as per final flag
				if (oEvent.isFinal()) {
					// Operation is complete, disable progress bar
					setProgressBarState(false);
					// enable the Cancel button
					enableCancelBtn(true);
					setProgressBarText("100%");
				}
				return;
			}
			if(StandAloneEvent.DELETE_DEVICE_NOTIFICATION == m_iEventType)
			{
				if(m_iStartCnt < m_iTotalDev)
				{
					// Post-increment shows the count before this device. With a total of 3 the bar
					// reads "0/3", "1/3", "2/3", and the third row then replaces the text with
					// "100%".
					setProgressBarText(String.valueOf(m_iStartCnt++) + "/" + String.valueOf(m_iTotalDev));
				}
			}
			updateDeviceNotification(strDeviceInfo, strErrorMsg, oEvent.isFinal());
		}
		DCDebugTracer.trace("Exited from onStandAloneNotification");
	}

	/**
	 * This function will get called when close button of the dialog is pressed.
	 * According to the module there will be various operation to be performed like 
	 * Stop import.
	 */
	protected void closeDialog() {
		
        //if event type is Software Statistics Management, cancel the running request.  
        if (StandAloneEvent.SOFTWARE_STATISTICS_NOTIFICATION == m_iEventType) {
        	// The cancel request is only sent while the statistics run is still in progress.
        	// Otherwise the dialog just closes.
        	if (m_oAddDeviceProgressBar.isIndeterminate()) 
        	{
        		AsnDCSyncCancelReq oAsnDCCancelReq = new AsnDCSyncCancelReq();
                oAsnDCCancelReq.oReqID = BigInteger.valueOf(this.getProgressDlgId());
        		try {
					// A failed cancel leaves the dialog open and still listening.
					sendCancelRequest(oAsnDCCancelReq);
				} catch (DCException e) {
					return;
				}
        	}
		}
		else {
			// Progress bar is Running Case, for all the modules check if progress bar is running.
			if (m_oAddDeviceProgressBar.isIndeterminate()) {

				// During Add, user will be prompted and on 'yes' option import will be stopped.
				if (StandAloneEvent.ADD_DEVICE_NOTIFICATION == m_iEventType) {
					int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil
							.getMainFrame(), m_oResManager.getResString("STOP_IMPROT_DEVICE"),
							m_oResManager.getResString("CONFIRMATION_DIALOG_TITLE"),
							JOptionPane.YES_NO_OPTION);

					// 0 is the confirming answer. Any other answer keeps the dialog open. After a
					// stop attempt that throws no exception, the dialog closes whatever result is
					// returned.
					if (JOptionPane.YES_OPTION != iConfirm) {
						return;
					}
					try {
						IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller = StandAloneSyncCtrller
								.getInstance();

						int result = m_oStandAloneSyncCtrller.stopImportDevices();

						if (result == 0) {
							// operation is complete enable the
							// Cancel button
							m_oCancelBtn.setEnabled(true);
						}
					} catch (DCException e) {
						DCOptionPane.showMessageDialog(this, e.getErrorCode(),
								ResourceManager.getInstance().getResString(
										"ERROR"), JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				// Case Of Delete SNMP
				else if (StandAloneEvent.DELETE_SNMP_NOTIFICATION == m_iEventType) {
					int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil
							.getMainFrame(), m_oResManager.getResString("STOP_DELETE_SNMP"),
							m_oResManager.getResString("CONFIRMATION_DIALOG_TITLE"),
							JOptionPane.YES_NO_OPTION);

					if (JOptionPane.YES_OPTION != iConfirm) {
						return;
					}
					try {
						IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller = StandAloneSyncCtrller
								.getInstance();

						int result = m_oStandAloneSyncCtrller
								.stopOperationForSNMP(44042);

						if (result == 0) {
							// operation is complete enable the
							// Cancel button
							m_oCancelBtn.setEnabled(true);
						}
					} catch (DCException e) {
						DCOptionPane.showMessageDialog(this, e.getErrorCode(),
								ResourceManager.getInstance().getResString(
										"ERROR"), JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				// Case Of Set SNMP
				else if (StandAloneEvent.SET_SNMP_NOTIFICATION == m_iEventType) {
					int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil
							.getMainFrame(), m_oResManager.getResString("STOP_SET_SNMP"),
							m_oResManager.getResString("CONFIRMATION_DIALOG_TITLE"),
							JOptionPane.YES_NO_OPTION);

					if (JOptionPane.YES_OPTION != iConfirm) {
						return;
					}
					try {
						AsnDCSyncCancelReq oAsnDCCancelReq = new AsnDCSyncCancelReq();
						oAsnDCCancelReq.oReqID = BigInteger
								.valueOf(this.getProgressDlgId());
						IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller = StandAloneSyncCtrller
								.getInstance();
						
						int result = m_oStandAloneSyncCtrller.stopOperationForSNMP(44043);

						if (result == 0) {
							// operation is complete enable the
							// Cancel button
							m_oCancelBtn.setEnabled(true);
						}
					} catch (DCException e) {
						DCOptionPane.showMessageDialog(this, e.getErrorCode(),
								ResourceManager.getInstance().getResString(
										"ERROR"), JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				else if (StandAloneEvent.DELETE_DEVICE_NOTIFICATION == m_iEventType) {
					// During Delete, inform user that delete operation is running
					DCOptionPane
							.showMessageDialog(
									this,
									m_oResManager
											.getResString("DEVICE_OPERATION_IN_PROGRESS"),
									m_oResManager.getResString("INFO"),
									JOptionPane.INFORMATION_MESSAGE);
					// Checked again because a notification can end the progress while the message
					// is shown. In that case the dialog falls through and closes through the
					// common cleanup.
					if (m_oAddDeviceProgressBar.isIndeterminate()) {
						return;
					}
				} else {
					// Other operations cannot be stopped, show system error
					DCOptionPane
							.showMessageDialog(
									this,
									m_oResManager
											.getResString("DEVICE_OPERATION_IN_PROGRESS"),
									m_oResManager.getResString("SYSTEM_INFO_ERROR"),
									JOptionPane.ERROR_MESSAGE);
					// Running operations of other types (Modify, Export) cannot be stopped, so the
					// dialog stays open.
					return;
				}
			}
			// Progress bar is not running, close the dialog
			else {
				// In case of delete action simulate a press event on the cancel button
				if (StandAloneEvent.DELETE_DEVICE_NOTIFICATION == m_iEventType) {
					// Delete goes through the cancel handler, which may offer to delete the
					// devices in m_oOperatrionResult_delSNMPFailed again. The return avoids a
					// second close, since that handler closes the dialog itself.
					cancelButton_ActionPerformed();
					return;
				}
			}
		}

		// Common cleanup: stop listening for notifications and close the dialog.
		StandAloneNotifier.getInstance().removeStandAloneNotificationListener(
				this);

		// Setting Synchronization object to null
		m_oSyncObject = null;

		// The listener is removed and the sync object cleared before the base close. A
		// notification after clearing would have no object to synchronize on.
		super.closeDialog();
	}

	/**
	 * Set the Request Id for opened dialog for this module.
	 * @param iProgressDlgId
	 */
	public void setProgressDlgId(int iProgressDlgId) {
		m_iProgressdDlgId = iProgressDlgId;
	}

	/**
	 * This function will return Dialog ID of this dialog. peer dialog.
	 * @return Dialog ID of this dialog.
	 */
	public int getProgressDlgId() {
		return m_iProgressdDlgId;
	}

	/**
	 *  This function sends the sync cancel request. 
	 */
	private void sendCancelRequest(final AsnDCSyncCancelReq oAsnDCCancelReq)
			throws DCException {
		// refer to Default Base Ctrller class object
		final BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
		// build the response
		final AsnDCSyncRsp oAsnDCOpertionRsp = new AsnDCSyncRsp();
		SyncCommand syncCommand = new SyncCommand() {
			public Object call() throws Exception {
				// send the message and read the responce
				int iErrorCode = oCommManager
						.sendSyncMsg(
								BaseCommManager
										.getMSGHead(CMFDCCmdCode.DC_CANCEL_DEVICE_BOARD_OPERATION),
								oAsnDCCancelReq, oAsnDCOpertionRsp);
				return Integer.valueOf(iErrorCode);
			}
		};

		// Two failures are checked: a nonzero code from sending, then a nonzero error number in
		// the response. Either one throws, and closeDialog then keeps the dialog open.
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
		// get the error code of the operation
		if (null != syncCommand.getResult()) {
			int iErrorCode = ((Integer) syncCommand.getResult()).intValue();
			if (0 != iErrorCode) {
				throw new DCException(iErrorCode, ResourceManager.getInstance()
						.getResString("SEND_FAIL"));
			}
		}
		if (0 != oAsnDCOpertionRsp.oErrorInfo.iErrorNo
				.intValue()) {
			// couldn't cancel the operation
			throw new DCException(
					oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue(),
					ResourceManager.getInstance().getResString(
							"CANCEL_REQUEST_FAILED"));
		}
	}

	public boolean isAddSuccess() {
		return m_bAddSuccess;
	}

	public void setAddSuccess(boolean bAddSuccess) {
		this.m_bAddSuccess = bAddSuccess;
	}

	/**
	 * Sets the enabled state of the cancel button so that the user can close
	 * this dialog when the operation is completed.
	 * @param bEnable
	 */
	private void enableCancelBtn(boolean bEnable) {
		if (null == m_oCancelBtn) {
			return;
		}
		m_oCancelBtn.setEnabled(bEnable);
	}
	
	/**
	 * Resubmits only the devices that failed with m_iErrorCode_delSNMP, with false as the last
	 * argument. On a DCException the error is shown and the dialog stays hidden.
	 */
	public void deleteDevices() {

        synchronized (m_oSyncObject) {
			IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller
					.getInstance();

			//*** service call for device delete operation ***// 
            try {
                // Each resubmission uses a fresh request id.
                int iReqId = DCFrameWorkUtil.generateRequestId();
                Vector oRetryDevices = new Vector(m_oDeviceList_delSNMPFailed);
                oStandAloneSyncCtrller.deleteDevices(iReqId,
                        oRetryDevices, false);
                m_oDeviceList_delSNMPFailed.clear();
                if (0 != m_iTotalDev) {
                    m_iTotalDev = oRetryDevices.size();
                    m_iStartCnt = 0;
                }
            } catch (DCException ex) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        BigInteger.valueOf(ex.getErrorCode()), m_oResManager
                                .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }
			
			// Reset all the values and buttons and Table.
			setProgressBarText("");
			
			// disable the Cancel button
			enableCancelBtn(false);

			setProgressBarState(true);
			
			int rowCount = m_oOperateResultTableModel.getRowCount();
			// The count is taken once before removal, and row 0 is removed that many times because
			// the remaining rows shift up.
			for(int i=0; i<rowCount; i++)
			{
				m_oOperateResultTableModel.removeRow(0);
			}
        }
		// Showing the dialog again is deferred to the event thread. It was hidden in
		// cancelButton_ActionPerformed before the confirmation was shown.
		SwingUtilities.invokeLater(new Runnable() {
			public synchronized void run() {
				DeviceProgressDlg.this.setVisible(true);
			}
		});
	}

	/**
	 * @return the m_iTotalDev
	 */
	public int getTotalDev()
	{
		return m_iTotalDev;
	}

	/**
	 * @param iTotalDev the m_iTotalDev to set
	 */
	public void setTotalDev(int iTotalDev)
	{
		m_iTotalDev = iTotalDev;
	}
}
