/*
 * Shows a modal dialog where the user edits the SNMP access parameters of devices, which are
 * listed in one table per SNMP version, and sends the changes to the server. The constructor shows
 * a progress dialog and builds the version tab panel, the template name panel, the option tab pane
 * and the buttons. It then asks SNMPParamTableManager to load the parameters for every version,
 * and disposes itself without showing anything if that load returns false. Apply reads a
 * SnmpParaInfo from the tab panel, validates it and modifies the selected rows through the manager
 * while holding m_oSyncObject, which is also handed to a DeviceProgressDlg. While the dialog is
 * open it listens for device configuration events, and it writes modification events back into the
 * table through the device-ID-to-row map that the last apply filled.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.DCCommonProgressDlg;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.SNMPParamTableManager;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.view.DeviceProgressDlg;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog for set snmp params
 * 
 */
public class DeviceAccessProtocolDlg extends DCModalDialog implements ISNMPParamsDlg, IDeviceConfigChangeListener
{
    private static final long serialVersionUID = -313842703559310128L;

    /**
     * The tab panel for SNMP versions
     */
    private SNMPParamTabPanel m_SNMPTabPanel;

    /**
     * The panel for the common device access configuration part among various
     * versions
     */
    private AddSNMPCommonParameterPanel m_oAddSNMPCommonParameterPanel;

    /**
     * The panel for the snmp parameter template for the selected versions
     */
    private AddSNMPParamTemplatePanel m_oAddSNMPParamTemplatePanel;

    /**
     * The snmp version that the dialog displays
     */
    private int m_iSNMPVersion;

    /**
     * The panel for buttons
     */
    private JPanel m_oButtonPanel;

    /**
     * The instance of resource manager
     */
    private ResourceManager m_oResMgr;

    /**
     * The instance of SNMPParamTableManager
     */
    private SNMPParamTableManager m_oManager;

    /**
     * The "Apply" Button
     */
    private JButton m_oApplyBtn;

    /**
     * Synchronization Object
     */
    private byte[] m_oSyncObject;

    /**
     * To store parameters of snmp template panel
     */
    private SnmpParaInfo oSnmpParaInfo;

    /**
     * Device's row info in table, key is device's id and value is device's row
     * in table
     */
    private HashMap<Integer, Integer> m_oDeviceRowMap;

    /**
     * Declares the class object that hold the panel
     */
    private AddSNMPSecurityParameterPanel addSNMPSecurityParameterPanel;

    /**
     * Declares the class object that holds the tab pane
     */
    private JTabbedPane snmpOptionTabbedPane;

    /*
     * The progress dialog shown while the dialog is being loaded
     */
    protected DCCommonProgressDlg m_oProgressDlg = null;

    /**
     * Set to true whenever applyActionPerformed stops before the server change is done: on failed
     * validation, an empty v3 password, an empty device name or a server error. okActionPerformed
     * reads it to decide whether to close the dialog.
     */
    private boolean isApplyActionReturn = false;

    /**
     * The default constructor
     * 
     */
    public DeviceAccessProtocolDlg() throws DCException
    {
        super();
        m_oProgressDlg = new DCCommonProgressDlg();

        // The user cannot dismiss the loading indicator; only this constructor hides and disposes
        // it.
        m_oProgressDlg.setDefaultCloseOperation(DCModalDialog.DO_NOTHING_ON_CLOSE);

        // The progress dialog is shown through the event queue while construction goes on here.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // The field may already be null when this runs, because the constructor clears it
                // both on the early-exit path and just before showing the main dialog.
                if (null != m_oProgressDlg)
                {
                    m_oProgressDlg.setVisible(true);
                }
            }
        });

        // A zero-length array that serves only as a lock object; applyActionPerformed synchronizes
        // on it and passes it to DeviceProgressDlg.
        m_oSyncObject = new byte[0];
        m_oResMgr = ResourceManager.getInstance();
        m_SNMPTabPanel = new SNMPParamTabPanel(false);

        // Switching version tabs goes through refreshTable, so the Apply and OK enable state
        // follows the newly selected table.
        m_SNMPTabPanel.getTabbedPane().addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                refreshTable();
            }
        });

        // This version is read only once; the template and common panels are built with it, and
        // later tab changes do not update this field.
        m_iSNMPVersion = m_SNMPTabPanel.getSelectedVersion();
        // The panels and the option tab pane must exist before the manager fills them through
        // fillParamsInfoToPanel and before they are handed to the tab panel and laid out below.
        initAddSNMPParamTemplatePanel();
        initAddSNMPCommonParameterPanel();
        initButtonPanel();
        m_oManager = new SNMPParamTableManager(this, true);
        // On a false result the constructor disposes the progress dialog and this dialog and
        // returns early, so no notifications are registered and the dialog is never shown.
        boolean bIsHaveDev = m_oManager.populateParamsForAllVersions();
        if (!bIsHaveDev)
        {
            if (null != m_oProgressDlg)
            {
                m_oProgressDlg.dispose();
                m_oProgressDlg = null;
            }
            dispose();
            return;
        }
        fillParamsInfoToPanel();

        // The listener is registered before m_oDeviceRowMap is created;
        // handleDeviceConfigNotification null-checks the map, so an event that arrives in between
        // is ignored.
        registerForServerNotifications();

        m_SNMPTabPanel.setDevNamePanel(m_oAddSNMPParamTemplatePanel);
        m_SNMPTabPanel.setDevTableParamPanel(snmpOptionTabbedPane);
        m_SNMPTabPanel.setDevParamPanel(m_oAddSNMPCommonParameterPanel);
        m_oDeviceRowMap = new HashMap<Integer, Integer>();

        // The layout is a single column of four rows: the tab panel (row 0), the template name
        // panel (row 1), the option tabs (row 2) and the buttons (row 3). Weighty values of 0.3,
        // 0.1, 0.3 and 0 give most of the height to the tabs and the options.
        this.setLayout(new GridBagLayout());
        add(m_SNMPTabPanel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.3, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(12, 8, 5, 12), 0, 0));
        add(m_oAddSNMPParamTemplatePanel, new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.5, 0.1,
                GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 3, 0, 12), 0, 0));

        // Device snmp optional parameters
        add(snmpOptionTabbedPane, new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.5, 0.3,
                GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 12, 5, 12), 0, 0));
        add(m_oButtonPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 12, 5, 7), 0, 0));
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), this.getCurrentContext());

        this.setTitle(m_oResMgr.getResString("DEVICE_ACCESS_CONTROL_TITLE"));
        this.setResizable(false);
        this.setSize(590, 500);
        // Sets the initial button state, since no tab change event has fired yet.
        updateAppOkBtnStaus();

        if (null != m_oProgressDlg)
        {
            // The progress dialog is removed before the modal dialog appears, so the two are never
            // visible together.
            m_oProgressDlg.setVisible(false);
            m_oProgressDlg.dispose();
            m_oProgressDlg = null;
        }

        // Because the dialog is modal, this call blocks until the dialog is closed, so the
        // constructor returns only after OK or Cancel.
        this.setVisible(true);
    }

    /*
     * Inits the AddSNMPCommonParameterPanel
     */
    private void initAddSNMPCommonParameterPanel()
    {
        // Built with the version fixed at construction; it becomes the only tab of the option tab
        // pane.
        m_oAddSNMPCommonParameterPanel = new AddSNMPCommonParameterPanel(m_iSNMPVersion);
        m_oAddSNMPCommonParameterPanel.setSize(550, 300);
        addSNMPSecurityParameterPanel = new AddSNMPSecurityParameterPanel();
        snmpOptionTabbedPane = new JTabbedPane();

        /**
         * Set Non-focusable to tabbedPane
         */
        snmpOptionTabbedPane.setFocusable(false);
        // The option tab pane holds one tab, titled from the SNMP_COMMON_PARAMETERS resource.
        snmpOptionTabbedPane.addTab(m_oResMgr.getResString("SNMP_COMMON_PARAMETERS"), m_oAddSNMPCommonParameterPanel);
    }

    /*
     * Inits the AddSNMPParamTemplatePanel
     */
    private void initAddSNMPParamTemplatePanel()
    {
        m_oAddSNMPParamTemplatePanel = new AddSNMPParamTemplatePanel(m_iSNMPVersion, false);
        m_oAddSNMPParamTemplatePanel.setSize(560, 40);
    }

    /**
     * fill information into panels
     * 
     * @throws DCException
     */
    private void fillParamsInfoToPanel() throws DCException
    {
        // Takes the manager's currently selected parameter record. The common panel receives it
        // even when it is null, and the name field gets that record's device name, or is cleared
        // when there is no record.
        SnmpParaInfo oParaInfo = m_oManager.getSelectedParaInfo();
        m_oAddSNMPCommonParameterPanel.setParamValue(oParaInfo);
        if (null != oParaInfo)
        {
            m_oAddSNMPParamTemplatePanel.fillValueToName(oParaInfo.getDevResource().getDeviceName(), m_iSNMPVersion);
        }
        else
        {
            m_oAddSNMPParamTemplatePanel.fillValueToName("", m_iSNMPVersion);
        }
    }

    /**
     * Init the button panel
     */
    private void initButtonPanel()
    {
        m_oButtonPanel = new JPanel();
        // m_oOKBtn and m_oCancelBtn come from DCModalDialog; only the Apply button is created
        // here. All three get a fixed 80x21 size and are right-aligned.
        m_oOKBtn.setText(m_oResMgr.getResString("OK_BTN"));
        m_oOKBtn.setPreferredSize(new Dimension(80, 21));
        m_oOKBtn.setMinimumSize(new Dimension(80, 21));

        m_oCancelBtn.setText(m_oResMgr.getResString("CANCEL_BTN"));
        m_oCancelBtn.setPreferredSize(new Dimension(80, 21));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 21));

        m_oApplyBtn = new JButton();
        m_oApplyBtn.setText(m_oResMgr.getResString("APPLYBUTTON"));
        m_oApplyBtn.setMnemonic('P');
        m_oApplyBtn.setPreferredSize(new Dimension(80, 21));
        m_oApplyBtn.setMinimumSize(new Dimension(80, 21));

        m_oButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        m_oButtonPanel.add(m_oOKBtn);
        m_oButtonPanel.add(m_oCancelBtn);
        m_oButtonPanel.add(m_oApplyBtn);

        addMouseListener();
    }

    /**
     * add mouse listener for buttons
     */
    public void addMouseListener()
    {
        // Installs a single ActionListener on all three buttons, which dispatches on the action
        // command strings set here.
        String strOkCmd = "OkAction";
        String strCancleCmd = "CancleAction";
        String strApplyCmd = "ApplyAction";
        m_oOKBtn.setActionCommand(strOkCmd);
        m_oCancelBtn.setActionCommand(strCancleCmd);
        m_oApplyBtn.setActionCommand(strApplyCmd);
        ActionListener oListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (strOkCmd.equals(e.getActionCommand()))
                {
                    okActionPerformed();
                }
                if (strCancleCmd.equals(e.getActionCommand()))
                {
                    cancleActionPerformed();
                }
                if (strApplyCmd.equals(e.getActionCommand()))
                {
                    applyActionPerformed();
                }
            }
        };
        m_oOKBtn.addActionListener(oListener);
        m_oCancelBtn.addActionListener(oListener);
        m_oApplyBtn.addActionListener(oListener);
    }

    /**
     * Apply button event occur
     */
    private void applyActionPerformed()
    {
        // The flag is reset on each call so that an earlier failure does not block OK.
        isApplyActionReturn = false;
        final DeviceProgressDlg oAddDeviceProgressBarDlg;
        // Takes the values from the tab panel, then overrides the SNMP enum with the one chosen in
        // the template panel before validating.
        oSnmpParaInfo = m_SNMPTabPanel.getSnmpInfo();
        // Set snmp enum from template panel
        int iSnmpEnum = m_oAddSNMPParamTemplatePanel.getSnmpEnum();
        oSnmpParaInfo.setSnmpEnum(iSnmpEnum);

        if (!validInputParam())
        {
            isApplyActionReturn = true;
            return;
        }
        // For v3, any encryption or authentication type other than 1 requires a non-empty
        // password; otherwise a suggestion is shown and nothing is sent.
        if (SNMPParamConstants.SNMP_V3 == oSnmpParaInfo.getSnmpEnum())
        {
            // When encryption or authentication is used but its password is
            // empty, the system will display a message
            if (oSnmpParaInfo.getDataEncryptionType() != 1 && (null == oSnmpParaInfo.getEncrypPasswd()
                    || 0 == oSnmpParaInfo.getEncrypPasswd().length || String.valueOf(oSnmpParaInfo.getEncrypPasswd()).equals("")))
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("SNMP_DATA_ENCRYPTION_PASSWOR_IS_NULL"),
                        ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
                isApplyActionReturn = true;
                return;
            }

            // Applies the same rule to the authentication type and password.
            if (oSnmpParaInfo.getAuthenticationType() != 1 && (null == oSnmpParaInfo.getAuthenticationPasswd()
                    || 0 == oSnmpParaInfo.getAuthenticationPasswd().length || String.valueOf(oSnmpParaInfo.getAuthenticationPasswd()).equals("")))
            {

                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("SNMP_AUTHENTICATION_PASSWOR_IS_NULL"),
                        ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
                isApplyActionReturn = true;
                return;
            }

        }
        // Uses the tab selected now, not m_iSNMPVersion, to find the table whose selected rows
        // will be modified.
        int iSelectedVersion = getSelectedVersion();
        JTable oTable = getTableForVersion(iSelectedVersion);
        DefaultTableModel oTableModel = (DefaultTableModel) oTable.getModel();
        int[] rows = oTable.getSelectedRows();

        // The device name is checked only when exactly one row is selected, because only that case
        // renames the device in modifySnmpParamDetailToServer.
        if (1 == rows.length)
        // for modify a single device case, check the validity of the name
        {
            String strDevName = m_oAddSNMPParamTemplatePanel.getTemplateName();
            if (StringUtils.isNullOrEmptyStr(strDevName))
            {
                DCOptionPane.showWarningDialog(DeviceAccessProtocolDlg.this,
                        m_oResMgr.getResString("DEVICE_NAME_EMPTY"));
                isApplyActionReturn = true;
                return;
            }
        }

        // The server change and the progress dialog setup happen under the lock that is also
        // handed to the DeviceProgressDlg.
        synchronized (m_oSyncObject)
        {
            oAddDeviceProgressBarDlg = new DeviceProgressDlg(StandAloneEvent.MODIFY_DEVICE_NOTIFICATION, m_oSyncObject);
            try
            {
                modifySnmpParamDetailToServer(oTableModel, rows);
            }
            catch (DCException oExp)
            {
                // The error code of the exception is shown as the message; the progress dialog is
                // never made visible on this path.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oExp.getErrorCode(),
                        m_oResMgr.getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                isApplyActionReturn = true;
                return;
            }
            // The progress total equals the number of selected rows, which is the number of
            // devices sent.
            oAddDeviceProgressBarDlg.setTotalDev(rows.length);
            oAddDeviceProgressBarDlg.setProgressBarState(true);
        }

        // The progress dialog is shown later on the event queue, after the lock has been released.
        SwingUtilities.invokeLater(new Runnable()
        {
            public synchronized void run()
            {
                oAddDeviceProgressBarDlg.setVisible(true);
            }
        });
    }

    /**
     * Modify the params of the selected devices on server
     * 
     * @param oTableModel
     *            The model of the table
     * @param rows
     *            The selected rows
     * @throws DCException
     */
    private void modifySnmpParamDetailToServer(DefaultTableModel oTableModel, int[] rows) throws DCException
    {
        Resource oDevDetail;
        // The map is rebuilt on every apply, so notifications update only the rows sent by the
        // latest apply.
        m_oDeviceRowMap.clear();
        List<Resource> oDevList = new ArrayList<Resource>();
        oDevDetail = null;
        String strOldName = null;
        if (1 == rows.length)
        {
            // Column 0 of the table model holds the Resource. The new name is written into that
            // same object before the server call, and put back if the call fails.
            oDevDetail = (Resource) oTableModel.getValueAt(rows[0], 0);
            strOldName = oDevDetail.getDeviceName();
            String strDevName = m_oAddSNMPParamTemplatePanel.getTemplateName();
            oDevDetail.setDeviceName(strDevName);
            oSnmpParaInfo.setDevResource(oDevDetail);
            oDevList.add(oDevDetail);
            m_oDeviceRowMap.put(oDevDetail.getDeviceID(), rows[0]);
        }
        else
        {
            // With several rows (or none) the name is left unchanged and the shared parameter
            // record gets no device resource. The rows are walked from last to first, so the list
            // comes out in reverse selection order.
            for (int i = rows.length - 1; i >= 0; i--)
            {
                oDevDetail = (Resource) oTableModel.getValueAt(rows[i], 0);
                oDevList.add(oDevDetail);
                m_oDeviceRowMap.put(oDevDetail.getDeviceID(), rows[i]);
            }
        }
        try
        {
            m_oManager.modifyDeviceParaInfo(oSnmpParaInfo, oDevList);
        }
        catch (DCException oExp)
        {
            // Undoes the single-device rename on the shared Resource, then rethrows so that
            // applyActionPerformed reports the error.
            if (1 == rows.length)
            {
                oDevDetail.setDeviceName(strOldName);
            }
            throw oExp;
        }
    }

    /**
     * The inputted parameters are not empty or null
     * 
     * @return true: there are no empty or null Inputted parameters; false: there
     *         are empty or null Inputted parameters.
     */
    private boolean validInputParam()
    {
        // The get and set community strings are required only for non-v3 versions.
        if (SNMPParamConstants.SNMP_V3 != oSnmpParaInfo.getSnmpEnum())
        {
            if (StringUtils.isNullOrEmptyChar(oSnmpParaInfo.getGetCommunity()))
            {
                DCOptionPane.showWarningDialog(DeviceAccessProtocolDlg.this,
                        m_oResMgr.getResString("GET_COMMUNITY_EMPTY"));
                return false;
            }
            if (StringUtils.isNullOrEmptyChar(oSnmpParaInfo.getSetCommunity()))
            {
                DCOptionPane.showWarningDialog(DeviceAccessProtocolDlg.this,
                        m_oResMgr.getResString("SET_COMMUNITY_EMPTY"));
                return false;
            }
        }
        // The sentinel for "empty" differs by field: 0 for the port and the timeout, -1 for the
        // poll interval and the retries. So retries = 0 passes validation, while timeout = 0 is
        // rejected.
        if (0 == oSnmpParaInfo.getDevPort())
        {
            DCOptionPane.showWarningDialog(DeviceAccessProtocolDlg.this, m_oResMgr.getResString("DEVICE_PORT_EMPTY"));
            return false;
        }
        if (-1 == oSnmpParaInfo.getPollInterval())
        {
            DCOptionPane.showWarningDialog(DeviceAccessProtocolDlg.this, m_oResMgr.getResString("POLL_INTERVAL_EMPTY"));
            return false;
        }
        if (-1 == oSnmpParaInfo.getRetries())
        {
            DCOptionPane.showWarningDialog(DeviceAccessProtocolDlg.this, m_oResMgr.getResString("RETRIES_EMPTY"));
            return false;
        }
        if (0 == oSnmpParaInfo.getTimeOut())
        {
            DCOptionPane.showWarningDialog(DeviceAccessProtocolDlg.this, m_oResMgr.getResString("TIMEOUT_EMPTY"));
            return false;
        }
        return true;
    }

    /**
     * "Ok" button event occur
     */
    private void okActionPerformed()
    {
        // Closing depends on the flag that applyActionPerformed set; a failed validation or a
        // server error keeps the dialog open.
        applyActionPerformed();
        if (isApplyActionReturn)
        {
            return;
        }
        unregisterForServerNotifications();
        dispose();
    }

    /**
     * "Cancel" button event occur
     */
    private void cancleActionPerformed()
    {
        // Stops listening for device events before disposing, without sending anything.
        unregisterForServerNotifications();
        dispose();
    }

    /***************************************************************************
     * {@inheritDoc}
     */
    public JTable getTableForVersion(int iVersion)
    {
        return m_SNMPTabPanel.getTableForVersion(iVersion);
    }

    /***************************************************************************
     * {@inheritDoc}
     */
    public int getSelectedVersion()
    {
        return m_SNMPTabPanel.getSelectedVersion();
    }

    /**
     * 
     * {@inheritDoc}
     */
    public void refreshTable()
    {
        // Refreshes the table and then recomputes the Apply and OK enable state.
        m_SNMPTabPanel.refreshTable();
        updateAppOkBtnStaus();
    }

    /**
     * Updates the enable status of the apply and ok button
     */
    private void updateAppOkBtnStaus()
    {
        // Apply and OK are enabled whenever the current version's table has at least one row,
        // whether or not a row is selected.
        int iSelectedVersion = getSelectedVersion();
        JTable oTable = getTableForVersion(iSelectedVersion);
        if (0 != oTable.getRowCount())
        {
            m_oApplyBtn.setEnabled(true);
            m_oOKBtn.setEnabled(true);
        }
        else
        {
            m_oApplyBtn.setEnabled(false);
            m_oOKBtn.setEnabled(false);
        }
    }

    /*******************************************************************************************************************
     * 
     * {@inheritDoc}
     */
    protected String getCurrentContext()
    {
        return "HELP_TOPIC_NE_CONFIG_PROTOCOL";
    }

    /**
     * 
     * {@inheritDoc}
     */
    public void resetTableSelection(JTable oTable, int iFirstSelectedRow, int iTotalRowCount)
    {
        m_SNMPTabPanel.resetTableSelection(oTable, iFirstSelectedRow, iTotalRowCount);
    }

    /**
     * 
     * {@inheritDoc}
     */
    public void handleDeviceConfigNotification(int eventType, AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        // Only device detail modifications are handled
        if (2 != eventType)
        {
            return;
        }

        if (null == oDeviceInfoList || oDeviceInfoList.isEmpty())
        {
            return;
        }

        // Updates happen only after an apply has recorded device rows; the manager receives the
        // parameters sent last and the map from device ID to row.
        if (null != m_oDeviceRowMap && 0 != m_oDeviceRowMap.size())
        {
            m_oManager.updateDataToTable(oDeviceInfoList, oSnmpParaInfo, m_oDeviceRowMap);
        }

    }

    /**
     * Register for device config changed messages
     */
    public void registerForServerNotifications()
    {
        // Called once from the constructor after a successful load; both close paths remove the
        // registration again.
        DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
    }

    /**
     * UnRegister for device config changed messages
     */
    public void unregisterForServerNotifications()
    {
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
    }

}
