package com.huawei.dc.configuration.servicemanagement;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperation;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperationReq;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperationRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.table.renderer.SimpleTableCellRenderer;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * This dialog is used for starting or stopping the services.
 * 
 */
public class ServiceInfoDialog extends DCModalDialog {
    /**
     * indicate object of serialVersionUID
     */
    private static final long serialVersionUID = 6839845867951548416L;

    /**
     * Indicate m_olabel
     */
    private JLabel m_olabel;

    /**
     * Indicate m_oServiceTablePanel
     */
    private JPanel m_oServiceTablePanel;

    /**
     * Indicate m_oServiceTable
     */
    private JTable m_oServiceTable;

    /**
     * indicate object of ScrollPane
     */
    private JScrollPane m_oScrollPane;

    /**
     * Indicate m_oServiceTableModel
     */
    private DefaultTableModel m_oServiceTableModel;

    /**
     * Indicate m_oServiceInfoList
     */
    private List<ServiceInfo> m_oServiceInfoList;

    /**
     * Indicate m_oServiceStopButton
     */
    private JRadioButton m_oServiceStopButton;

    /**
     * indicate object of m_oServiceStartButton
     */
    private JRadioButton m_oServiceStartButton;

    /**
     * Indicate m_oButtonGroup
     */
    private ButtonGroup m_oButtonGroup;

    /**
     * indicate object of TitleJLabel
     */
    public static final String TitleJLabel = "JTITLE_SERVICE_OPERATION_SELECT";

    /**
     * indicate object of dynamic key value SERVICE_TABLE_HEADER_ID 
     */
    public static final String SERVICE_TABLE_HEADER_ID = "SERVICE_TABLE_HEADER_ID";

    /**
     * indicate object of dynamic key value SERVICE_TABLE_HEADER_NAME 
     */
    public static final String SERVICE_TABLE_HEADER_NAME = "SERVICE_TABLE_HEADER_NAME";

    /**
     * indicate object of dynamic key value SERVICE_TABLE_HEADER_STATUS
     */
    public static final String SERVICE_TABLE_HEADER_STATUS = "SERVICE_TABLE_HEADER_STATUS";

    /**
     * indicate object of dynamic key value SERVICE_TABLE_HEADER_ERROR_REASON 
     */
    public static final String SERVICE_TABLE_HEADER_ERROR_REASON = "SERVICE_TABLE_HEADER_ERROR_REASON";

    /**
     * indicate object of dynamic key value TITLE_SERVICE_STOP_BUTTON 
     */
    public static final String TITLE_SERVICE_STOP_BUTTON = "BUTTON_SERVICE_STOP";

    /**
     * indicate object of dynamic key value TITLE_SERVICE_START_BUTTON 
     */
    public static final String TITLE_SERVICE_START_BUTTON = "BUTTON_SERVICE_START";

    /**
     * indicate object of dynamic key value SERVICE_STATUS_FAILURE 
     */
    public static final String SERVICE_STATUS_FAILURE = "SERVICE_STATUS_FAILURE";

    /**
     * indicate object of SERVICESTATUS_START 
     */
    public static final String SERVICESTATUS_START = "SERVICE_STATUS_START";

    /**
     * indicate object of SERVICESTATUS_STOP 
     */
    public static final String SERVICESTATUS_STOP = "SERVICE_STATUS_STOP";

    /**
     * indicate object of dynamic key value WARNING_SERVICE_MANANGEMENT 
     */
    public static final String WARNING_SERVICE_MANANGEMENT = "WARNINGS_SERVICE_MANAGEMENT";

    /**
     * indicate object of dynamic key value WARNING_STOP_SERVICE_MANAGEMENT 
     */
    public static final String WARNING_STOP_SERVICE_MANAGEMENT = "WARNINGS_STOP_SERVICE_MANAGEMENT";

    /**
     * indicate object of dynamic key value OK_BUTTON_NAME 
     */
    public static final String OK_BUTTON_NAME = "OK_BUTTON";

    /**
     * indicate object of dynamic key value APPLY_BUTTON_NAME 
     */
    public static final String APPLY_BUTTON_NAME = "SERVICE_MGR_APPLY_BTN";

    /**
     * indicate object of dynamic key value TITLE_DIALOG 
     */
    public static final String TITLE_DIALOG = "SERVICE_MANAGEMENT_DIALOG_TITLE";

    /**
     * error code: an upgrade task is running
     */
    public static final int ERRCODE_UPGRADE_RUNNING = 989859177;

    /**
     * error code: the backup task does not exist
     */
    public static final int ERRCODE_BACKUP_TASK_NOT_EXIST = 989859176;

    /**
     * error code: an upgrade task is running under someone else's control
     */
    public static final int UPGRADE_TASK_RUNING = 989855805;

    /**
     * indicate object of dynamic key value BMS_POLL_SERVICE_ID 
     */
    public static final int BMS_POLL_SERVICE_ID = 0x01;

    /**
     * indicate object of dynamic key value DC_SAVE_BACKUP_SERVICE_ID 
     */
    public static final int DC_SAVE_BACKUP_SERVICE_ID = 0x00;

    /**
     * indicate object of ButtonPanel
     */
    private JPanel m_oBntPanl = null;

    /**
     * indicate object of ApplyBtn
     */
    private JButton m_oApplyBtn = null;

    /**
     * indicate object of progressBar
     */
    private JProgressBar m_oProgressBar = null;

    /**
     * indicate object of operation
     */
    public int operation;

    /**
     * Create a new service info dialog
     * 
     * @param oserviceInfoList
     *            List object
     */
    public ServiceInfoDialog(List<ServiceInfo> oserviceInfoList) {
        // The list is kept by reference and read by jbInit through populateTableData, so it must
        // be assigned before jbInit runs.
        this.m_oServiceInfoList = oserviceInfoList;
        this.jbInit();
        // F1 opens the help topic returned by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(), getCurrentContext());
    }

    /**
     * This method is used for initialize all components
     */
    public void jbInit() {
        // initPanel must run first because it creates the table and m_oServiceTableModel that
        // populateTableData fills.
        this.initPanel();
        populateTableData(this.m_oServiceInfoList);
        this.refreshTable();
    }

    /**
     * This method is used for initializing the panel.
     */
    public void initPanel() {
        this.setSize(new Dimension(400, 300));
        this.setTitle(DCFrameWorkUtil.getLocalizedString(TITLE_DIALOG));
        // createComponent must run before addComponent and addKeyListener, since both use the
        // components it creates.
        this.createComponent();
        this.addComponent();
        this.addKeyListener();
    }

    /**
     * Create all necessary components
     */
    public void createComponent() {
        m_oServiceTablePanel = new JPanel();
        m_oServiceTablePanel.setLayout(new GridBagLayout());

        m_olabel = new JLabel(DCFrameWorkUtil.getLocalizedString(TitleJLabel));
        m_oScrollPane = new JScrollPane();
        // getServiceTable also creates m_oServiceTableModel, so the model exists only after this
        // line.
        m_oScrollPane.setViewportView(this.getServiceTable());
        m_oProgressBar = new JProgressBar();
        m_oProgressBar.setMinimumSize(new Dimension(370, 19));
        m_oProgressBar.setPreferredSize(new Dimension(370, 19));

        // Initial the Ok Button
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString(OK_BUTTON_NAME));

        // Initial the cancel Button
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BUTTON"));

        // Initial the apply Button
        m_oApplyBtn = new JButton(DCFrameWorkUtil.getLocalizedString(APPLY_BUTTON_NAME));
        m_oApplyBtn.setMnemonic('A');
        m_oBntPanl = new JPanel();
        m_oBntPanl.setName("ServiceInfoDialog_m_oBntPanl");
        m_oBntPanl.setLayout(new FlowLayout(FlowLayout.RIGHT));
        m_oBntPanl.setMinimumSize(new Dimension(300, 30));
        m_oBntPanl.setPreferredSize(new Dimension(300, 30));
        m_oBntPanl.add(m_oOKBtn);
        m_oBntPanl.add(m_oCancelBtn);
        m_oBntPanl.add(m_oApplyBtn);

        m_oButtonGroup = new ButtonGroup();

        m_oServiceStartButton = new JRadioButton(DCFrameWorkUtil.getLocalizedString(TITLE_SERVICE_START_BUTTON));
        // Start is preselected, so an untouched dialog sends operation 2 (start).
        m_oServiceStartButton.setSelected(true);
        m_oServiceStartButton.setFocusable(false);

        m_oServiceStopButton = new JRadioButton(DCFrameWorkUtil.getLocalizedString(TITLE_SERVICE_STOP_BUTTON));

        m_oServiceStopButton.setFocusable(false);

        // The group keeps exactly one radio selected, so doServiceChange treats anything other
        // than Start as Stop.
        m_oButtonGroup.add(m_oServiceStartButton);
        m_oButtonGroup.add(m_oServiceStopButton);

        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));

        m_oOKBtn.setPreferredSize(new Dimension(80, 20));

        m_oApplyBtn.setPreferredSize(new Dimension(80, 20));

        m_oServiceTablePanel.setPreferredSize(new Dimension(370, 220));
    }

    /**
     * Show or hide the progress bar.
     * 
     * @param bVisible true: show the progress bar. false: hide the progress bar.
     * @param sPrompt The text of progress bar.
     */
    private void visibleProgress(final boolean bVisible, final String sPrompt) {

        // The progress bar is changed later on the event dispatch thread, not before this method
        // returns.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (bVisible) {
                    m_oProgressBar.setVisible(true);
                    m_oProgressBar.setString(sPrompt);
                    m_oProgressBar.setStringPainted(true);
                    // Indeterminate because no step count or percentage is available for the
                    // remote call.
                    m_oProgressBar.setIndeterminate(true);
                } else {
                    m_oProgressBar.setVisible(bVisible);
                }
            }
        });
    }

    /**
     * Adding KeyListener
     * 
     */
    private void addKeyListener() {
        // Adding the Listener to the m_oServiceTable
        addKeyListenerToComponent(m_oServiceTable);

        // A listener on Start alone is enough. Choosing Stop deselects Start through the group,
        // and ItemListener fires on deselection too, so any change re-enables Apply.
        m_oServiceStartButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                m_oApplyBtn.setEnabled(true);
            }

        });

        // The return value is ignored here; on failure doServiceChange has already shown the error
        // and re-enabled the buttons.
        m_oApplyBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                doServiceChange();

            }

        });
    }

    /**
     * Add all the necessary components to the panel
     * 
     */
    public void addComponent() {
        m_oServiceTablePanel.add(m_olabel, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        m_oServiceTablePanel.add(m_oServiceStartButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 30, 0, 10), 0, 0));

        m_oServiceTablePanel.add(m_oServiceStopButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 40, 0, 10), 0, 0));

        m_oServiceTablePanel.add(m_oScrollPane, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
        this.getContentPane().setLayout(new GridBagLayout());
        this.getContentPane().add(m_oServiceTablePanel, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.getContentPane().add(m_oProgressBar,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(10, 0, 0, 10), 0, 0));
        this.getContentPane().add(m_oBntPanl,
                new GridBagConstraints(0, 2, 2, 1, 2.0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(10, 0, 10, 10), 0, 0));
        // The bar stays hidden until an operation is sent.
        visibleProgress(false, "");
    }

    /**
     * Get m_oServiceTable
     * 
     * @return Return the service table
     */
    public Component getServiceTable() {
        String[] servieTableHeader = { DCFrameWorkUtil.getLocalizedString(SERVICE_TABLE_HEADER_ID),
                DCFrameWorkUtil.getLocalizedString(SERVICE_TABLE_HEADER_NAME),
                DCFrameWorkUtil.getLocalizedString(SERVICE_TABLE_HEADER_STATUS),
                DCFrameWorkUtil.getLocalizedString(SERVICE_TABLE_HEADER_ERROR_REASON) };

        this.m_oServiceTableModel = new DefaultTableModel(servieTableHeader, 0) {
            /**
             * indicate object of serialVersionUID
             */
            private static final long serialVersionUID = -6984343840134109879L;

            /**
             * TableModel is Cell Editable
             */
            public boolean isCellEditable(final int row, final int col) {
                // All cells are read-only; the table only displays results.
                return false;
            }

        };
        this.m_oServiceTable = new JTable(this.m_oServiceTableModel);

        this.m_oServiceTable.setRowSelectionAllowed(false);
        // This removes the ID column from the view only. The model still holds the ID at index 0,
        // which updateTableForResponse reads, and status and reason remain at model indices 2 and
        // 3.
        this.m_oServiceTable.removeColumn(this.m_oServiceTable.getColumnModel().getColumn(0));

        // add custom renderer to the service table
        SimpleTableCellRenderer tableCellRenderer = new SimpleTableCellRenderer();
        this.m_oServiceTable.setDefaultRenderer(Object.class, tableCellRenderer);

        return this.m_oServiceTable;

    }

    /**
     * Populate List data to table
     * 
     * @param serviceInfoList
     *            List Object.
     */
    private void populateTableData(final List<ServiceInfo> serviceInfoList) {
        m_oServiceTable.removeAll();
        Vector oRowDataVector = null;
        Iterator itService = serviceInfoList.iterator();
        ServiceInfo serviceInfo = null;
        while (itService.hasNext()) {
            oRowDataVector = new Vector(10);
            serviceInfo = (ServiceInfo) itService.next();

            // The ID is stored as an Integer because updateTableForResponse casts column 0 back to
            // Integer.
            oRowDataVector.add(Integer.valueOf(serviceInfo.getServiceId()));
            oRowDataVector.add(serviceInfo.getServiceName());
            oRowDataVector.add(getStatusString(serviceInfo.getStatus()));
            // The error reason is filled in after the remote operation.
            oRowDataVector.add("");
            // The four values match the four header columns, in the same order.
            m_oServiceTableModel.addRow(oRowDataVector);
        }

    }

    /**
     * Get String for status
     * 
     * @param statusInt
     *            integer value for status
     * @return String representation of status
     */
    public String getStatusString(final int statusInt) {
        // Any status other than 1, 2 or 3 is shown as an empty string.
        String status = "";
        switch (statusInt) {
        // Status codes: 1 is failure, 2 is started, 3 is stopped.
        case 1:
            status = DCFrameWorkUtil.getLocalizedString(SERVICE_STATUS_FAILURE);
            break;
        case 2:
            status = DCFrameWorkUtil.getLocalizedString(SERVICESTATUS_START);
            break;

        case 3:
            status = DCFrameWorkUtil.getLocalizedString(SERVICESTATUS_STOP);
            break;

        default:
            break;

        }
        return status;
    }

    /**
     * Get String value for Reason int value
     * 
     * @param reasonInt
     *            Reason integer value for the activation failure
     * @return Return the String representation value of reasonInt
     */
    public String getFailureReason(final int reasonInt) {
        // The int error code is widened to a BigInteger to look up its description.
        return ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(reasonInt));
    }

    /**
     * Refresh the service table on the event dispatch thread.
     * 
     */
    public void refreshTable() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Guard for a call made before getServiceTable has created the table.
                if (null != m_oServiceTable) {
                    m_oServiceTable.updateUI();
                }
            }
        });
    }

    @Override
    protected void oKButton_ActionPerformed() {
        // Apply stays disabled after a successful apply, because only OK is re-enabled. OK then
        // closes without sending the request again.
        if (!this.m_oApplyBtn.isEnabled()) {
            closeDialog();
            return;
        }
        boolean bSuc = this.doServiceChange();

        // On failure the dialog stays open so the user can retry.
        if (bSuc) {
            closeDialog();
        }

    }

    @Override
    protected void cancelButton_ActionPerformed() {
        closeDialog();

    }

    /**
     * Start or stop service
     * 
     * @return true: no error occurred. false: the operation failed.
     */
    private boolean doServiceChange() {
        // Both buttons are disabled to block a second submission. They are re-enabled on a
        // declined confirmation or an exception.
        m_oApplyBtn.setEnabled(false);
        m_oOKBtn.setEnabled(false);
        String sPrompt = "";
        if (m_oServiceStartButton.isSelected()) {
            // Operation values are 2 for start and 1 for stop. The same value goes to
            // checkUpgradeRunning and AsnNMSServiceOperation.
            operation = 2;
            sPrompt = DCFrameWorkUtil.getLocalizedString("START_SERVIER_PROMPT");
        } else {
            operation = 1;
            sPrompt = DCFrameWorkUtil.getLocalizedString("STOP_SERVIER_PROMPT");
        }

        try {
            boolean bOperation = true;
            if (1 == operation) {
                // Stopping always asks for confirmation. A return of 0 counts as yes; any other
                // value cancels.
                int confirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                        .getInstance().getResString(WARNING_STOP_SERVICE_MANAGEMENT), ResourceManager.getInstance()
                        .getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                if (confirm != JOptionPane.YES_OPTION) {
                    bOperation = false;
                }
            } else {
                // start
                if (checkUpgradeRunning(operation)) {
                    int confirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                            .getInstance().getResString(WARNING_SERVICE_MANANGEMENT), ResourceManager.getInstance()
                            .getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                    if (confirm != JOptionPane.YES_OPTION) {
                        bOperation = false;
                    }
                }
            }
            if (bOperation) {
                visibleProgress(true, sPrompt);
                operateService();
            } else {
                m_oOKBtn.setEnabled(true);
                m_oApplyBtn.setEnabled(true);
            }
            // This also returns true when the user declined, so OK closes the dialog in that case.
            return true;

        } catch (DCException ex) {
            visibleProgress(false, "");
            m_oOKBtn.setEnabled(true);
            m_oApplyBtn.setEnabled(true);
            // checkUpgradeRunning throws UPGRADE_TASK_RUNING after the user declines its own
            // prompt, so no second message is shown for that code.
            if (UPGRADE_TASK_RUNING != ex.getErrorCode()) {
                // The dialog shows the numeric error code, not the exception text.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getErrorCode(), ResourceManager
                        .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
    }

    /**
     * Send command to start or stop service.
     * 
     * @throws DCException
     *             send message or get response fail.
     */
    public void operateService() throws DCException {
        final AsnNMSServiceOperationReq asnNMSOperationRea = new AsnNMSServiceOperationReq();
        final AsnNMSServiceOperationRsp asnNMSServiceOperationRsp = new AsnNMSServiceOperationRsp();
        // operation must already be 1 or 2 here; it is set by doServiceChange.
        asnNMSOperationRea.enNMSServiceoOperation = new AsnNMSServiceOperation(operation);

        SyncCommand oSyncCommand = new SyncCommand() {
            public Object call() throws Exception {
                // Header 44037 carries the operation request. The response object is filled in
                // place and read after the call.
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_START_STOP_SERVICES),
                        asnNMSOperationRea, asnNMSServiceOperationRsp);
            }
        };
        int iErrorCode = 0;
        // getResult is read right after this call, so it relies on startCall returning only once
        // the send has finished.
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // A null result counts as a send failure, with code -1.
        if (null != oSyncCommand.getResult()) {
            iErrorCode = ((Integer) oSyncCommand.getResult()).intValue();
        } else {
            iErrorCode = -1;
        }

        // There are two failure levels: the transport result first, then the error code the server
        // returns in the response.
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }

        // iErrCode is read only after the send succeeded, because the response is filled only
        // then.
        iErrorCode = asnNMSServiceOperationRsp.iErrCode.intValue();
        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErrorCode)));
        }
        // A missing service list yields an empty list, which marks every row OPERATIONFAILED.
        List<ServiceInfo> oserviceInfoList = ServiceUtil.getServiceListFromAsn(asnNMSServiceOperationRsp.oAsnNMSServiceList);
        updateTableForResponse(oserviceInfoList);

        visibleProgress(false, "");
        // Only OK is re-enabled; Apply stays disabled until the radio selection changes.
        m_oOKBtn.setEnabled(true);
        refreshTable();
        // Other panels are refreshed on the event dispatch thread, and each may be absent, hence
        // the null checks.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (null != DCFrameWorkUtil.getDeviceTreePanel()) {
                    DCFrameWorkUtil.getDeviceTreePanel().refreshDeviceTree();
                }

                if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
                    DCFrameWorkUtil.getDeviceTablePanel().refreshSelectedDevCountLabel();
                }
            }
        });

    }

    /**
     * Update the status and reason of table.
     * 
     * @param oserviceInfoList
     *            The operation result content.
     */
    private void updateTableForResponse(final List<ServiceInfo> oserviceInfoList) {
        int iRowCount = m_oServiceTableModel.getRowCount();
        int iSize = oserviceInfoList.size();
        ServiceInfo oServiceInfo = null;
        String strMessage = null;
        String strStatus = null;
        for (int i = 0; i < iRowCount; i++) {
            // strMessage is reset for each row so that a row with no matching service can be
            // detected. strStatus is not reset, but it is read only when strMessage was set in the
            // same pass.
            strMessage = null;
            // Get value of number
            int iServiceID = ((Integer) m_oServiceTableModel.getValueAt(i, 0)).intValue();
            for (int j = 0; j < iSize; j++) {
                oServiceInfo = oserviceInfoList.get(j);
                // Rows are matched to the response by service ID, not by position. This is rows ×
                // services comparisons.
                if (oServiceInfo.getServiceId() == iServiceID) {
                    strMessage = getFailureReason(oServiceInfo.getErrcode());
                    strStatus = getStatusString(oServiceInfo.getStatus());
                    break;
                }
            }

            // With no match, the status is left unchanged and only the reason is set. Example:
            // rows with IDs 0 and 1 and a response listing only ID 1 give row 0 the
            // OPERATIONFAILED text.
            if (null == strMessage) {
                m_oServiceTableModel.setValueAt(DCFrameWorkUtil.getLocalizedString("OPERATIONFAILED"), i, 3);
            } else {
                m_oServiceTableModel.setValueAt(strStatus, i, 2);
                m_oServiceTableModel.setValueAt(strMessage, i, 3);
            }
        }
    }

    /**
     * Check whether there is an upgrade task running.
     * 
     * @param operation
     *            value of service operation (1: stop, 2: start)
     * @return true : the server reports that an upgrade task is running.
     *         false : there isn't task running, or the user confirmed to go on while someone controls the upgrade.
     * @throws DCException
     *             send message or get response fail.
     */
    public boolean checkUpgradeRunning(int operation) throws DCException {
        // Before Stop Service , ignore checking upgrading task and backup task.
        if (1 == operation) {
            // Stopping never queries the server and never asks for extra confirmation here.
            return false;
        }
        final AsnNMSServiceOperationRsp asnNMSServiceOperationRsp = new AsnNMSServiceOperationRsp();
        SyncCommand oSyncCommand = new SyncCommand() {
            public Object call() throws Exception {
                // Header 44035 is sent with no request body; only the response is read.
                return DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_QUERY_TASK), null,
                        asnNMSServiceOperationRsp);
            }
        };
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        int iErrorCode = 0;
        if (null != oSyncCommand.getResult()) {
            iErrorCode = ((Integer) oSyncCommand.getResult()).intValue();
        } else {
            iErrorCode = -1;
        }

        if (iErrorCode != 0) {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }

        iErrorCode = asnNMSServiceOperationRsp.iErrCode.intValue();

        // Outcomes: 0 returns false and ERRCODE_UPGRADE_RUNNING returns true. UPGRADE_TASK_RUNING
        // prompts the user and returns false if confirmed, otherwise it is thrown. Any other
        // non-zero code is thrown.
        if ((0 != iErrorCode && ERRCODE_UPGRADE_RUNNING != iErrorCode)) {
            if (UPGRADE_TASK_RUNING == iErrorCode) {
                // someone controls upgrade and upgrade control is lost, prompt
                int confirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                        .getInstance().getResString("WARNINGS_START_SERVICE_MANAGEMENT"), ResourceManager.getInstance()
                        .getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                // Confirming here lets the start go ahead without the second warning in
                // doServiceChange.
                if (confirm == JOptionPane.YES_OPTION) {
                    return false;
                }
            }
            // A declined UPGRADE_TASK_RUNING also ends here; doServiceChange catches it without
            // showing a message.
            throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErrorCode)));
        }

        // upgrade task is running, or backup task not exist
        return ((ERRCODE_UPGRADE_RUNNING == iErrorCode) || (ERRCODE_BACKUP_TASK_NOT_EXIST == iErrorCode));
    }

    /**
     * Get the current window context.
     * 
     * @return The context string of service management window.
     */
    protected String getCurrentContext() {
        // Help topic key passed to enableF1HelpKey.
        return "HELP_TOPIC_SERVICE_INFO";
    }

}
