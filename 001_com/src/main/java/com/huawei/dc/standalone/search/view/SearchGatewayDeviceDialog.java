/*
 * Shows a Swing search dialog in one of two modes, chosen by the dialog type: a gateway search
 * (400 wide, result table collapsed) or a device search (600 wide, result table shown). The
 * constructor registers the dialog with the StandAloneNotifier singleton. onStandAloneNotification
 * sends each search response to the handler for the current mode, which appends rows to the table
 * model that both modes share. On the final response the handler fixes the progress bar and
 * deregisters the dialog. The Stop button cancels the search through the sync controller. In
 * device mode, Add to DC turns the selected rows into T2000DevInfo objects and submits them
 * through addDevice.
 */
package com.huawei.dc.standalone.search.view;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDevInfoList;
import com.huawei.dc.common.asndatacenter.AsnGatewayInfo;
import com.huawei.dc.common.asndatacenter.AsnGatewayInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSearchGatewayRsp;
import com.huawei.dc.common.asndatacenter.AsnSearchNGDeviceRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.standalone.StandAloneDCConstants;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneCommUtil;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.IStandAloneNotificationListener;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.view.DeviceProgressDlg;
import com.huawei.dc.standalone.view.IAddGatewayAddr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Dialog showing the progress and the results of a gateway search or a device search.
 * <p>
 * The search results arrive as notifications until the search is finished, so the user can stop a running search.
 */

public class SearchGatewayDeviceDialog extends DCModalDialog implements IStandAloneNotificationListener
{

    /** Serialization version number. */
    private static final long serialVersionUID = 1L;
    /**
     * Its text switches between the STOP_BUTTON and CLOSE_BUTTON resource strings, and in device
     * mode stopButtonActionPerformed compares this text to choose between cancelling and closing.
     */
    private JButton m_oStopButton;
    private JButton m_oDetailsButton;
    private JButton m_oAddToDCButton;
    /**
     * Tells whether the result panel is expanded: false at start for a gateway search, true for a
     * device search; detailButtonActionPerformed flips it together with the button text and the
     * dialog height.
     */
    private boolean m_bShowDetails = false;
    private JPanel m_oDeviceInfoPanel;
    private DCExtendedTable m_oDeviceInfoTable;
    /**
     * Shared by both modes; its columns depend on which create method built it: two gateway
     * columns or five device columns.
     */
    private DCSortableTableModel m_oDeivceInfoTableModel;
    /**
     * Index of the address in the two-column gateway table; the gateway type is in column 0.
     */
    private static final int GATEWAY_ADDR_COL = 1;
    private JScrollPane m_oScrollPane;
    /**
     * Set only by the IAddGatewayAddr constructor; when it is null, a gateway stop skips the
     * drop-down update and only closes.
     */
    private IAddGatewayAddr m_oAddGatewayDevicesPanel;
    private JProgressBar m_progressBar = null;
    private ResourceManager m_oResManager;
    /**
     * Compared with GATEWAY_SEARCH and DEVICE_SEARCH; jbinit builds the result table only for
     * these two values.
     */
    private int m_iDialogType;
    /**
     * Every component's bounds are computed from this width, e.g. the Stop button x is 400 - 118 =
     * 282 for a gateway search.
     */
    private int m_iDialogWidth;
    /**
     * Id of the running search, passed back to cancelSearchOperation when the user stops it.
     */
    private int m_iRequestId;
    private IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller;
    /** gateway whose address is given to the devices added to DC */
    private T2000DevInfo m_oT2000DevInfo;
    /**
     * Column indices of the device table; their order must match getDeviceSearchResultColumns.
     */
    private static final int DEVICE_INFO_TABLE_ID = 0;
    private static final int DEVICE_INFO_TABLE_NAME = 1;
    private static final int DEVICE_INFO_TABLE_PORT = 2;
    private static final int DEVICE_INFO_TABLE_USER_NAME = 3;
    private static final int DEVICE_INFO_TABLE_PASSWORD = 4;
    /** sync object */
    private byte[] m_oSyncObject;
    /**
     * Replaced by a new instance on every successful Add to DC submission.
     */
    private DeviceProgressDlg m_oAddDeviceProgressBarDlg;
    private static final char DETAIL_BUTTON_MNEMONIC = 'D';
    /**
     * The column1 in the devInfo table stores the name of the device.
     */
    private static final int COLUMN_DEVICENAME = 1;
    /**
     * The column0 in the devInfo table stores the id of the device.
     */
    private static final int COLUMN_DEVICEID = 0;
    /** The statndalone notification listener. */
    private IStandAloneNotificationListener m_oStandALoneNotificationLstner = null;

    /**
     * Constructor to be invoked when search gateway is requested
     * @param iDialogType type of the dialog
     * @param iReqId requestId
     * @param oComp is the instance of IAddgatewayAddrPanel interface
     */
    public SearchGatewayDeviceDialog(int iDialogType, int iReqId, IAddGatewayAddr oComp)
    {
        // The base constructor has already registered the listener and built the whole UI, so the
        // panel is still null while jbinit runs.
        this(iDialogType, iReqId);
        m_oAddGatewayDevicesPanel = oComp;
        m_oSyncObject = new byte[0];
    }

    /**
     * Constructor taking the parent dialog listening for stand-alone notifications.
     * @param iDialogType type of the dialog
     * @param iRequestId requestId
     * @param oParentDialog parent dialog box
     */
    public SearchGatewayDeviceDialog(int iDialogType, int iRequestId, IStandAloneNotificationListener oParentDialog)
    {
        // Sets the parent listener only after the UI is built and this dialog is registered.
        this(iDialogType, iRequestId);
        this.m_oStandALoneNotificationLstner = oParentDialog;
    }

    /**
     * Constructor to be invoked when  search NGdevices is requested for IP
     * @param iDialogType type of the dialog
     * @param iRequestId requestId
     */
    public SearchGatewayDeviceDialog(int iDialogType, int iRequestId)
    {
        super();
        this.m_oResManager = ResourceManager.getInstance();

        this.m_iDialogType = iDialogType;
        this.m_iRequestId = iRequestId;
        // Singleton controller used both to cancel searches and to submit added devices.
        this.m_oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
        // Registration comes before any response can be routed; the final-response handlers, the
        // stop handlers, a failed add and closeDialog each remove it again.
        StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);
        m_oSyncObject = new byte[0];
        // type 1: gateway search, otherwise device search
        if (StandAloneDCConstants.GATEWAY_SEARCH == this.m_iDialogType)
        {
            // A gateway search starts narrow and collapsed (height 101 in initDialog); a device
            // search starts wide with the table shown (height 390).
            m_iDialogWidth = 400;
            m_bShowDetails = false;
        }
        else
        {
            m_iDialogWidth = 600;
            m_bShowDetails = true;
        }

        // Must run after the width and m_bShowDetails are set, because every bound and the initial
        // Details text depend on them.
        jbinit();
    }

    /**
     * Initialise and display progressbar  and default button.
     */
    private void jbinit()
    {
        // Buttons are created first: initDialog makes the Details button visible for a gateway
        // search, and the device table's mouse listener refers to m_oAddToDCButton.
        initButtons();
        initDialog();
        initializeProgressBar();
        // device search shows the device table along with AddToDCButton,
        // gateway search hides its table until the details are requested
        if (StandAloneDCConstants.DEVICE_SEARCH == m_iDialogType)
        {
            // In device mode the Add to DC button sits below the table panel (y 330 against the
            // panel's bottom at 70 + 250 = 320).
            initSearchDeviceTable();
            m_oAddToDCButton.setVisible(true);
            m_oDeviceInfoPanel.setVisible(true);
        }
        else if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
        {
            initSearchGatewayTable();
            m_oAddToDCButton.setVisible(false);
            m_oDeviceInfoPanel.setVisible(false);
        }

        // Listeners are attached only now, after both buttons exist.
        initActionListeners();
        // set the name for each component

        m_oOKBtn.setName("StandAlone_SearchGatewayDeviceDialog_m_oOKBtn");
        m_oCancelBtn.setName("StandAlone_SearchGatewayDeviceDialog_m_oCancelBtn");

    }

    /**
     * Initialise the different ActionListeners
     */
    private void initActionListeners()
    {
        detailButtonActionListener();
        stopButtonActionListener();
    }

    /**
     * Implement listener for Details Button
     */
    private void detailButtonActionListener()
    {
        m_oDetailsButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent oEvent)
                {
                    detailButtonActionPerformed();
                }
            });

    }

    /**
     * Details Button Action.
     */
    protected void detailButtonActionPerformed()
    {
        // Expanding sets the height to 390 for a device search or 360 for a gateway search.
        // Collapsing sets it to 101, which leaves only the progress bar and the button row at y
        // 40.
        if (!m_bShowDetails)
        {
            m_bShowDetails = true;
            // The arrows point the way the next press will move the panel: "<<" to collapse, ">>"
            // to expand.
            m_oDetailsButton.setText("<< " + m_oResManager.getResString("OPERATE_DETAIL"));

            m_oDeviceInfoPanel.setVisible(true);
            if (StandAloneDCConstants.DEVICE_SEARCH == m_iDialogType)
            {
                setSize(m_iDialogWidth, 390);
            }
            else if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
            {
                setSize(m_iDialogWidth, 360);
            }
            // With the null layout the new visibility and size take effect only after validate,
            // and repaint draws them at once.
            validate();
            repaint();
        }
        else
        {
            m_bShowDetails = false;
            m_oDetailsButton.setText(m_oResManager.getResString("OPERATE_DETAIL") + " >>");
            m_oDeviceInfoPanel.setVisible(false);
            // Same collapsed height for both modes, matching the initial gateway height from
            // initDialog.
            setSize(m_iDialogWidth, 101);
            validate();
            repaint();
        }
    }

    /**
     * Implement listner for Stop Button.
     */
    private void stopButtonActionListener()
    {

        m_oStopButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    stopButtonActionPerformed();
                }
            });
    }

    /**
     * Action to be performed for Stop Button.
     * Stops a gateway search; for a device search, stops the search or closes the dialog once the search has ended.
     */
    protected void stopButtonActionPerformed()
    {
        // gateway search
        if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
        {

            // A gateway search has no Close state check here: even after the final response has
            // set the text to Close, a press still sends a cancel before closing.
            handleSearchGatewayStop();

        }// device search
        else
        {
            // The text becomes Close only after handleStopSearchNGWDevices has cancelled
            // successfully, so a second press closes the dialog instead of cancelling again.
            if (Collator.getInstance().equals(m_oStopButton.getText(), m_oResManager.getResString("CLOSE_BUTTON")))
            {
                closeDialog();
                return;
            }
            handleStopSearchNGWDevices();
        }
    }

    /**
     * Handle to stop the seach of the NG devices.
     */
    private void handleStopSearchNGWDevices()
    {
        // The listener is removed before the cancel, so no later device responses reach this
        // dialog, even if the cancel throws.
        StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
        try
        {
            // Cancel the search NG device operation
            m_oStandAloneSyncCtrller
                    .cancelSearchOperation(this.m_iRequestId, 43953);
        }
        catch (DCException e)
        {
            // On failure the button keeps its Stop text, so the user can press it again to retry
            // the cancel.
            DCDebugTracer.trace("DC::handleStopSearchNGWDevices::throw exception::" + e.getMessage());
            return;
        }
        // / Set individual control for the stop button after the search Stop Action peformed.

        m_oStopButton.setText(m_oResManager.getResString("CLOSE_BUTTON"));
        // The Details button, hidden during a device search, is shown once the search is stopped.
        m_oDetailsButton.setVisible(true);
        m_progressBar.setIndeterminate(false);
        // The bar is switched from indeterminate to full so that it reads as finished, with
        // SEARCH_STOP as its text.
        m_progressBar.setValue(m_progressBar.getMaximum());
        m_progressBar.setString(m_oResManager.getResString("SEARCH_STOP"));
        m_progressBar.setStringPainted(true);
        refreshTable();
    }

    /**
     * Handle to stop the seach of the Gateway  devices.

     */
    private void handleSearchGatewayStop()
    {

        // Cancel the search gateway operation
        try
        {
            // The listeners are removed and the dialog is closed only if this cancel succeeds; on
            // a DCException the dialog stays open and registered.
            m_oStandAloneSyncCtrller
                    .cancelSearchOperation(m_iRequestId, 43951);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace("DC::handleSearchGatewayStop::throw exception::" + e.getMessage());

            return;
        }

        // The parent listener is removed as well as this dialog; it is null unless the
        // parent-dialog constructor was used.
        StandAloneNotifier.getInstance().removeStandAloneNotificationListener(m_oStandALoneNotificationLstner);
        StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
        if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
        {
            // get the row count of the table
            int iCount = m_oDeivceInfoTableModel.getRowCount();
            List oIPList = new ArrayList(0);
            // add the Ip address in from the gateway table
            for (int index = 0; index < iCount; index++)
            {
                // Collects the address column of every row in model order, e.g. three found
                // gateways give a three-element list.
                String strIP = (String) m_oDeivceInfoTableModel.getValueAt(index, GATEWAY_ADDR_COL);
                oIPList.add(strIP);
            }
            // combobox updation for ip gateway
            // call back method in gateway panel is called with all IP address in the table
            if (null != m_oAddGatewayDevicesPanel)
            {
                // Clears the address list shared through StandAloneCommUtil before the panel
                // receives the new addresses.
                StandAloneCommUtil.getGateIPAddLst().clear();
                m_oAddGatewayDevicesPanel.updateGatewayIPDropDown(oIPList);
                // setting the IP address in the combobox in the same row
                // when user selected one
                if (0 < iCount)
                {
                    // getSelectedRow returns -1 when nothing is selected; otherwise the selected
                    // address is also preselected in the panel's drop-down.
                    int iSelectedRow = m_oDeviceInfoTable.getSelectedRow();
                    if (-1 != iSelectedRow)
                    {
                        m_oAddGatewayDevicesPanel.setGatewayDropDown((String) m_oDeivceInfoTableModel.getValueAt(
                                iSelectedRow, GATEWAY_ADDR_COL));
                    }
                }
            }
        }
        // Reached only after a successful cancel; closeDialog deregisters this dialog once more
        // before closing.
        closeDialog();
    }

    /**
     * @param oDevInfo T2000DevInfo object pointing to the gateway site
     */
    public void setGatewayInfo(T2000DevInfo oDevInfo)
    {
        // Must be called before Add to DC: addDevicetoDc copies this device's gateway address into
        // every device it builds.
        this.m_oT2000DevInfo = oDevInfo;
    }

    /**
     * Initialise the Buttons to be shown according to condition.
     */
    private void initButtons()
    {
        // The order sets nothing up for later calls; each button only adds itself to the content
        // pane.
        initStopButton();
        initDetailsButton();
        initAddToDCButton();
    }

    /**
     * Initialises AddToDc button with its properties and adds to the container. Also adds the action listener for the button.
     */
    private void initAddToDCButton()
    {
        m_oAddToDCButton = new JButton();
        m_oAddToDCButton.setName("Standalone_SearchGatewayDeviceDialog_m_oAddToDCButton");
        m_oAddToDCButton.setText(m_oResManager.getResString("ADD_DEVICE_TO_DC_BUTTON_TEXT"));
        m_oAddToDCButton.setMnemonic('C');
        // Right-aligned below the table: for the 600-wide device dialog x = 600 - 158 = 442, and
        // the 140-pixel button ends at 582.
        m_oAddToDCButton.setBounds(m_iDialogWidth - 158, 330, 140, 20);
        getContentPane().add(m_oAddToDCButton);
        // Starts enabled; after that the device table's mouse listener enables it only while rows
        // are selected.
        m_oAddToDCButton.setEnabled(true);

        m_oAddToDCButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent oEvent)
                {
                    addDevicetoDc();
                }
            });
    }

    /**
     * Add the selected devices from search_result. This action method creates a request of type Add_Device for adding the selected devices(selected in the
     * search_result) to Device_Manager.
     */
    private void addDevicetoDc()
    {
        // With no row selected, the INCORRECT_SELECTION message is shown and nothing is sent.
        if (0 == m_oDeviceInfoTable.getSelectedRowCount())
        {
            showMessageDlg("INCORRECT_SELECTION");
            return;
        }
        // Opens the modify dialog for the selected rows; if the user cancels, nothing is added. On
        // OK the edited values are written into the table, and the loop below reads them back.
        boolean isAddSelected = modifyDeviceData(m_oDeviceInfoTable.getSelectedRows());
        if (!isAddSelected)
        {
            return;
        }
        // The selection is read again after the modify dialog has written its changes to the same
        // rows.
        int iSelectedRows[] = m_oDeviceInfoTable.getSelectedRows();
        List<T2000DevInfo> oT2000DevInfoLst = new ArrayList<T2000DevInfo>(iSelectedRows.length);
        try
        {
            // New device ids continue from the current maximum: with a maximum of 7 and three
            // selected rows, the devices get 8, 9 and 10.
            int iMaxDevID = DCFrameWorkUtil.getDeviceInfoManager().getMaxDevID();

            for (int iSelectedRow : iSelectedRows)
            {
                // A missing port, user name or password throws; the catch below shows the
                // message and returns, so no device of the selection is added.
                validateDeviceInfoData(iSelectedRow);
                T2000DevInfo oT2000DevInfo = new T2000DevInfo();
                iMaxDevID = iMaxDevID + 1;
                oT2000DevInfo.setDeviceID(iMaxDevID);

                // Phy ID is same as NE_ID
                oT2000DevInfo.setMMLProtocolDevPhyId(DeviceInfoUtil
                        .parseNEIDStr((String) m_oDeviceInfoTable.getValueAt(iSelectedRow, COLUMN_DEVICEID)));

                // A blank or null name is stored as an empty string, not left unset.
                String strDevName = (String) m_oDeviceInfoTable.getValueAt(iSelectedRow, COLUMN_DEVICENAME);
                if ((null != strDevName) && (0 != strDevName.trim().length()))
                {
                    oT2000DevInfo.setDeviceName(strDevName.trim());
                }
                else
                {
                    oT2000DevInfo.setDeviceName("");
                }

                // validateDeviceInfoData has already rejected a null or String port, so in
                // practice this sets every port that is an Integer.
                if (m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PORT) instanceof Integer)
                {
                    Integer oPortNum = (Integer) m_oDeviceInfoTable
                            .getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PORT);
                    oT2000DevInfo.setPort(oPortNum);
                }
                String strUserName = (String) m_oDeviceInfoTable
                        .getValueAt(iSelectedRow, DEVICE_INFO_TABLE_USER_NAME);

                if ((null != strUserName) && (0 != strUserName.trim().length()))
                {
                    oT2000DevInfo.setUserName(strUserName.trim());
                }

                // The password is set only when the cell holds a non-empty char array.
                Object strPassword = m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PASSWORD);
                if (strPassword instanceof char[])
                {
                    if (!StringUtils.isNullOrEmptyChar((char[]) strPassword))

                    {
                        oT2000DevInfo.setPass((char[]) strPassword);
                    }
                }

                // Reads the gateway set by setGatewayInfo; every device in the batch gets the same
                // gateway address.
                oT2000DevInfo.setGatewayAddress(m_oT2000DevInfo.getGatewayAddress());

                oT2000DevInfo.setGateWayType(1);
                oT2000DevInfo.setProtocolType(2);

                // Key mode 0 when DCFrameWorkUtil reports a single client, 1 otherwise.
                if (DCFrameWorkUtil.getIsSingleClient())
                {
                    oT2000DevInfo.setKeyMode(0);
                }
                else
                {
                    oT2000DevInfo.setKeyMode(1);
                }

                oT2000DevInfoLst.add(oT2000DevInfo);
            }// end of for loop.

            // Registers this dialog again before the request is sent; the catch below removes it
            // if any step throws.
            StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);
            // The DeviceProgressDlg receives the same lock object, and holding it across creation,
            // the addDevice call and the progress setup keeps these steps together for any code
            // that synchronizes on that object.
            synchronized (m_oSyncObject)
            {
                m_oAddDeviceProgressBarDlg = new DeviceProgressDlg(StandAloneEvent.ADD_DEVICE_NOTIFICATION, m_oSyncObject);
                // A fresh request id, separate from m_iRequestId, which still identifies the
                // search.
                int iReqId = DCFrameWorkUtil.generateRequestId();
                m_oStandAloneSyncCtrller.addDevice(iReqId, 0, 0, oT2000DevInfoLst);
                // The progress total is the number of submitted devices, which equals the number
                // of selected rows.
                m_oAddDeviceProgressBarDlg.setTotalDev(oT2000DevInfoLst.size());
                m_oAddDeviceProgressBarDlg.setProgressBarState(true);
            }
        }
        catch (DCException e)
        {
            // Any DCException, from validation, reading the maximum id or addDevice, ends here.
            // The list is submitted only after the whole loop, so a validation failure adds no
            // device at all.
            StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
            DCDebugTracer.trace("DC::addDevicetoDc::throw exception::" + e.getMessage());
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage());

            return;
        }
        // Shown outside the synchronized block and only when the submission did not throw.
        m_oAddDeviceProgressBarDlg.setVisible(true);
    }

    /**
     * Checks that port, user name and password of a row are filled in.
     * @param iSelectedRow row to check
     * @throws DCException if a value is missing
     */
    private void validateDeviceInfoData(int iSelectedRow) throws DCException
    {
        // A port cell holding a String counts as missing just like null; only a non-String value,
        // in practice an Integer, passes.
        Object oPortVal = m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PORT);

        if ((null == oPortVal) || (oPortVal instanceof String))
        {
            throw new DCException(m_oResManager.getResString("PORT_EMPTY"));
        }
        Object oUserName = m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_USER_NAME);
        // A non-null user name is cast to String, and whitespace-only names count as blank.
        if ((null == oUserName) || (0 == ((String) oUserName).trim().length()))
        {
            throw new DCException(m_oResManager.getResString("USER_NAME_BLANK"));
        }

        Object oPassword = m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PASSWORD);
        // The password is checked only when it is a char array; a null or other value passes this
        // check.
        if (oPassword instanceof char[])
        {
            if (StringUtils.isNullOrEmptyChar((char[]) oPassword))
            {
                throw new DCException(m_oResManager.getResString("PASSWORD_FIELD_BLANK"));
            }
        }

    }

    /**
     * Initialises DetailsButton with its properties and adds to the container.
     */

    private void initDetailsButton()
    {
        // The starting text matches m_bShowDetails: gateway mode starts collapsed ("Details >>"),
        // device mode starts expanded ("<< Details").
        if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
        {
            m_oDetailsButton = new JButton(m_oResManager.getResString("OPERATE_DETAIL") + " >>");
        }
        else
        {
            m_oDetailsButton = new JButton("<< " + m_oResManager.getResString("OPERATE_DETAIL"));
        }
        m_oDetailsButton.setName("Standalone_SearchGatewayDeviceDialog_m_oDetailsButton");
        m_oDetailsButton.setMnemonic(DETAIL_BUTTON_MNEMONIC);
        // Hidden at first; initDialog shows it at once for a gateway search, and
        // handleStopSearchNGWDevices shows it after a device search is stopped.
        m_oDetailsButton.setVisible(false);
        // Placed just left of the Stop button: it spans width - 224 to width - 124, and Stop
        // starts at width - 118.
        m_oDetailsButton.setBounds(m_iDialogWidth - 224, 40, 100, 20);
        add(m_oDetailsButton);
    }

    /**
     * renderers for search result table
     */
    private void initializeCellRenderers()
    {
        // One renderer instance is shared by all columns of whichever table was just created.
        SearchTableCellRenderer oSearchTableCellRenderer = new SearchTableCellRenderer();
        int iColumnCount = m_oDeviceInfoTable.getColumnModel().getColumnCount();
        for (int i = 0; i < iColumnCount; i++)
        {
            m_oDeviceInfoTable.getColumnModel().getColumn(i).setCellRenderer(oSearchTableCellRenderer);
        }
    }

    /**
     * Shows the modify device dialog for the selected rows and writes the changes back to the table.
     * @return true if the user confirmed with OK
     */
    private boolean modifyDeviceData(int[] selectedRows)
    {
        // Builds a snapshot of the selected rows with the same field rules as addDevicetoDc, but
        // without id, gateway or protocol values, for the modify dialog to edit.
        List<T2000DevInfo> oT2000DevsInfoLst = null;

        // A null or empty selection returns false, the same result as the user pressing Cancel.
        if ((selectedRows == null) || (selectedRows.length == 0))
        {
            return false;
        }

        oT2000DevsInfoLst = new ArrayList<T2000DevInfo>(selectedRows.length);

        for (int iSelectedRow : selectedRows)
         {
            T2000DevInfo oT2000DevInfo = new T2000DevInfo();

            oT2000DevInfo.setMMLProtocolDevPhyId(DeviceInfoUtil
                    .parseNEIDStr((String) m_oDeviceInfoTable.getValueAt(iSelectedRow, COLUMN_DEVICEID)));

            String strDevName = (String) m_oDeviceInfoTable.getValueAt(iSelectedRow, COLUMN_DEVICENAME);
            if ((null != strDevName) && (0 != strDevName.trim().length()))
            {
                oT2000DevInfo.setDeviceName(strDevName.trim());
            }

            if (m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PORT) instanceof Integer)
            {
                Integer oPortNum = (Integer) m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PORT);
                oT2000DevInfo.setPort(oPortNum);
            }

            String strUserName = (String) m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_USER_NAME);

            if ((null != strUserName) && (0 != strUserName.trim().length()))
            {
                oT2000DevInfo.setUserName(strUserName.trim());
            }

            Object strPassword = m_oDeviceInfoTable.getValueAt(iSelectedRow, DEVICE_INFO_TABLE_PASSWORD);
            if (strPassword instanceof char[])
            {
                if (!StringUtils.isNullOrEmptyChar((char[]) strPassword))
                {
                    oT2000DevInfo.setPass((char[]) strPassword);
                }
            }

            oT2000DevsInfoLst.add(oT2000DevInfo);

        }
        ModifyNGDevDialog oModifyNGDialog = new ModifyNGDevDialog(oT2000DevsInfoLst);
        oModifyNGDialog.setVisible(true);
        // Read right after setVisible returns; only an OK result changes the table.
        boolean bIsOkSelected = oModifyNGDialog.isOKClicked();
        if (bIsOkSelected)
        {
            List<T2000DevInfo> oT2DevInfoLst = oModifyNGDialog.getT2000devInfoLst();
            // The edited list is written back to the same rows in the same order as selectedRows.
            updateDataInTable(selectedRows, oT2DevInfoLst);
        }
        return bIsOkSelected;
    }

    /**
     * @param iSelectedRows
     *            selected rows
     * @param oT2000DevInfoLst
     *            object containing changed data
     */
    private void updateDataInTable(int[] iSelectedRows, List<T2000DevInfo> oT2000DevInfoLst)
    {
        // The i-th list element goes to row iSelectedRows[i], so the list must be no longer than
        // the selection.
        int i = 0;
        for (T2000DevInfo oT2000DevInfo : oT2000DevInfoLst)
        {
            // The id is written back in the form produced by parseNEIDInt, the same form addRows
            // uses, while reads turn it into a number with parseNEIDStr.
            m_oDeivceInfoTableModel.setValueAt(DeviceInfoUtil.parseNEIDInt(Integer.valueOf(oT2000DevInfo
                    .getMMLProtocolPhyDevIdDeviceId())), iSelectedRows[i], COLUMN_DEVICEID);
            m_oDeivceInfoTableModel.setValueAt(oT2000DevInfo.getDeviceName(), iSelectedRows[i], COLUMN_DEVICENAME);
            m_oDeivceInfoTableModel.setValueAt(oT2000DevInfo.getPort(), iSelectedRows[i], DEVICE_INFO_TABLE_PORT);
            m_oDeivceInfoTableModel.setValueAt(oT2000DevInfo.getUserName(), iSelectedRows[i], DEVICE_INFO_TABLE_USER_NAME);
            m_oDeivceInfoTableModel.setValueAt(oT2000DevInfo.getPass(), iSelectedRows[i], DEVICE_INFO_TABLE_PASSWORD);
            i++;
        }
        // The model is updated directly; refreshTable posts one repaint after all the rows are
        // written.
        refreshTable();
    }

    /**
     * Show message dialog.
     * @param strMessage
     *            message to show in the dialog
     */
    private void showMessageDlg(String strMessage)
    {
        // The argument is a resource key, looked up here before the error dialog is shown.
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), m_oResManager.getResString(strMessage));
    }

    /**
     * Initialises the Searrch dialog with its properties depending on the type of search.
     */
    private void initDialog()
    {
        // A gateway search starts at height 101 (collapsed), a device search at 390 (table shown);
        // each mode gets its own F1 help topic.
        String strTitle = null;
        int iHeight;
        if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
        {
            strTitle = m_oResManager.getResString("SEARCH_GATEWAY_PROGRESS_TITLE");
            DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(), "HELP_TOPIC_NE_SEARCH_GATEWAY");
            // Visible right away, so the user can expand the gateway results while the search is
            // still running.
            this.m_oDetailsButton.setVisible(true);
            iHeight = 101;

        }
        else
        {
            strTitle = m_oResManager.getResString("SEARCH_DEVICE_PROGRESS_TITLE");
            DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
                    "EHLP_TOPIC_NE_SEARCH_NON_GATEWAY");
            iHeight = 390;

        }
        setTitle(strTitle);
        setSize(m_iDialogWidth, iHeight);
        // With the null layout every component relies on its own setBounds call, all derived from
        // m_iDialogWidth.
        this.setLayout(null);
        // Centred on the main frame after the size is set, so the centring uses the final size.
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    /**
     * Creates the Stop button for dialog.
     */
    private void initStopButton()
    {
        m_oStopButton = new JButton();
        m_oStopButton.setName("Standalone_SearchGatewayDeviceDialog_m_oStopButton");
        m_oStopButton.setText(m_oResManager.getResString("STOP_BUTTON"));
        // Top-right of the dialog, e.g. x 282 in the 400-wide gateway dialog, and on the same row
        // (y 40) as Details.
        m_oStopButton.setBounds(m_iDialogWidth - 118, 40, 100, 20);
        getContentPane().add(m_oStopButton);
    }

    /**
     * Creates the progressbar for the Search Dalog.
     */
    private void initializeProgressBar()
    {
        // progessbar will be show in both cases.
        m_progressBar = new JProgressBar();
        m_progressBar.setName("Standalone_SearchGatewayDeviceDialog_m_progressBar");
        // The bar starts at x 12 and is width - 30 wide, so it ends 18 pixels from the right edge.
        m_progressBar.setBounds(12, 12, m_iDialogWidth - 30, 21);
        String strMessage = null;
        if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
        {
            strMessage = m_oResManager.getResString("SEARCH_GATEWAY_PROGRESS_TITLE");
        }
        else
        {
            strMessage = m_oResManager.getResString("SEARCH_DEVICE_PROGRESS_TITLE");
        }

        m_progressBar.setString(strMessage + "...");
        m_progressBar.setStringPainted(true);
        // Indeterminate until a stop or a final response sets it to full and fixes its text.
        m_progressBar.setIndeterminate(true);
        getContentPane().add(m_progressBar);
    }

    /**
     * Creates the details table also.
     */
    private void initSearchDeviceTable()
    {

        // The scroll pane fills the 250-pixel-high panel, which sits at y 70, below the progress
        // bar and the button row.
        m_oDeviceInfoPanel = new JPanel();
        m_oDeviceInfoPanel.setName("Standalone_SearchGatewayDeviceDialog_m_oDeviceInfoPanel");
        m_oScrollPane = new JScrollPane();
        createDeviceInfoTable();
        m_oScrollPane.getViewport().add(m_oDeviceInfoTable);
        m_oDeviceInfoPanel.setLayout(null);
        m_oScrollPane.setBounds(0, 0, m_iDialogWidth - 30, 250);
        m_oDeviceInfoPanel.add(m_oScrollPane);

        getContentPane().add(m_oDeviceInfoPanel);
        m_oDeviceInfoPanel.setBounds(12, 70, m_iDialogWidth - 30, 250);
        // Queues a repaint of the empty table through the event dispatch thread.
        refreshTable();
    }

    /**
     * Creates the details table also.
     */
    private void initSearchGatewayTable()
    {

        // Same panel layout as the device table, but built around the two-column gateway table.
        m_oDeviceInfoPanel = new JPanel();
        m_oDeviceInfoPanel.setName("Standalone_SearchGatewayDeviceDialog_m_oDeviceInfoPanel");
        m_oScrollPane = new JScrollPane();
        createGatewayInfoTable();
        m_oScrollPane.getViewport().add(m_oDeviceInfoTable);
        m_oDeviceInfoPanel.setLayout(null);
        m_oScrollPane.setBounds(0, 0, m_iDialogWidth - 30, 250);
        m_oDeviceInfoPanel.add(m_oScrollPane);
        getContentPane().add(m_oDeviceInfoPanel);
        m_oDeviceInfoPanel.setBounds(12, 70, m_iDialogWidth - 30, 250);
        refreshTable();
    }

    /**
     * Creates the gateway result table, having the gateway type and the gateway address columns.
     */
    private void createGatewayInfoTable()
    {
        String arrColumns[] = getGatewaySearchResultColumns();

        m_oDeivceInfoTableModel = new DCSortableTableModel(arrColumns, 0)
        {
            // Cells cannot be edited in the table; changes go through the modify dialog, which
            // writes to the model with setValueAt.
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        };

        m_oDeviceInfoTable = new DCExtendedTable(m_oDeivceInfoTableModel);
        m_oDeviceInfoTable.setName("Standalone_SearchGatewayDeviceDialog_m_oDeviceInfoTable");
        initializeCellRenderers();
    }

    /**
     * creates the Table which will display search result
     */
    private void createDeviceInfoTable()
    {

        String oArrColumns[] = null;
        oArrColumns = getDeviceSearchResultColumns();
        m_oDeivceInfoTableModel = new DCSortableTableModel(oArrColumns, 0)
        {
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        };

        m_oDeviceInfoTable = new DCExtendedTable(m_oDeivceInfoTableModel);

        // the device name column is hidden
        m_oDeviceInfoTable.getColumnModel().getColumn(1).setMaxWidth(0);
        m_oDeviceInfoTable.getColumnModel().getColumn(1).setMinWidth(0);
        m_oDeviceInfoTable.getColumnModel().getColumn(1).setPreferredWidth(0);

        m_oDeviceInfoTable.setName("Standalone_SearchGatewayDeviceDialog_m_oDeviceInfoTable");

        // One click on a header sorts, and only the NE ID column is made sortable.
        m_oDeviceInfoTable.setSortableClickCount(1);
        m_oDeviceInfoTable.setColumnSortable(DEVICE_INFO_TABLE_ID, true);

        initializeCellRenderers();

        m_oDeviceInfoTable.addMouseListener(new MouseAdapter()
            {
                // Checked on every mouse release, so Add to DC is enabled only while at least one
                // row is selected.
                public void mouseReleased(MouseEvent oMouseEvent)
                {
                    int iRowCount = m_oDeviceInfoTable.getSelectedRowCount();
                    if (iRowCount > 0)
                    {
                        m_oAddToDCButton.setEnabled(true);
                    }
                    else
                    {
                        m_oAddToDCButton.setEnabled(false);
                    }

                }
            });
    }

    /**
     * Add rows to device info table. This will be invoked for each device of a search NG device response.
     * @param oAsnDevInfo received device info
     */
    public void addRows(AsnDevInfo oAsnDevInfo)
    {
        // Only the NE ID cell, converted by parseNEIDInt, is filled; the name, port, user name and
        // password columns get no value here.
        Vector oRowVector = new Vector(4);

        oRowVector.add(DeviceInfoUtil.parseNEIDInt(oAsnDevInfo.oAsnT2000DevInfo.iNeID.intValue()));
        m_oDeivceInfoTableModel.addRow(oRowVector);
    }

    /**
     * This method returns the string columns to be shown in search result Table.
     */
    private String[] getDeviceSearchResultColumns()
    {
        // The order must match DEVICE_INFO_TABLE_ID through DEVICE_INFO_TABLE_PASSWORD (0 to 4),
        // which all reads and writes use.
        String[] oArrDeviceSerachResultCoulumn =
            { m_oResManager.getResString("NE_ID"), m_oResManager.getResString("DEVICE_NAME"),
                    m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_PORT"),
                    m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_USER_NAME"),
                    m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_PASSWORD") };
        return oArrDeviceSerachResultCoulumn;
    }

    /**
     * This method returns the string columns to be shown in search result Table.
     */
    private String[] getGatewaySearchResultColumns()
    {
        // Gateway type in column 0, address in column 1 (GATEWAY_ADDR_COL), matching the rows
        // built by updateGatewayInfoTable.
        String[] arrGatewaySearchTableCol =
            { m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_GATEWAY_TYPE"),
                    m_oResManager.getResString("SEARCH_DEVICE_TABLE_COLUMN_GATEWAY_ADDRESS") };
        return arrGatewaySearchTableCol;
    }

    /**
     * Gets the dialogs context id
     * @return String object
     */
    protected String getCurrentContext()
    {
        // Traces a note, then returns the lookup of an empty key in the helpmapfile resource
        // bundle.
        DCDebugTracer.trace("help id is empty in " + SearchGatewayDeviceDialog.class.getName());
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

    /**
     * Handles the stand-alone search responses.
     */
    public void onStandAloneNotification(StandAloneEvent oEvent)
    {
        // A null event is ignored.
        if (null == oEvent)
        {
            return;
        }

        switch (oEvent.getEventType())
        {

            // search gateway response
            case 43949 :
                // Each response type is handled only by a dialog in the matching mode; every other
                // event type falls through to the empty default.
                if (StandAloneDCConstants.GATEWAY_SEARCH == m_iDialogType)
                {
                    handleSearchGateWayEvent(oEvent);
                }
                break;

            // search NG device response
            case 43950 :
                if (StandAloneDCConstants.DEVICE_SEARCH == m_iDialogType)
                {
                    handleSearchNGEvent(oEvent);
                }
                break;
            default :
        }
    }

    /**
     * @param oEvent
     */
    private void handleSearchNGEvent(StandAloneEvent oEvent)
    {
        // Any source other than an AsnSearchNGDeviceRsp is ignored.
        Object oUserObject = oEvent.getSource();
        if (oUserObject instanceof AsnSearchNGDeviceRsp)
        {
            AsnSearchNGDeviceRsp oAsnSearchNGDeviceRsp = (AsnSearchNGDeviceRsp) oUserObject;

            if (null != oAsnSearchNGDeviceRsp.oAsnDevInfoList)
            {
                // Rows are appended from every response, including the final one, before the final
                // flag is checked.
                updateTableWithDevInfo(oAsnSearchNGDeviceRsp.oAsnDevInfoList);
            }
            if (oAsnSearchNGDeviceRsp.bIsFinal)
            {
                // A user stop removes this listener first, so the button still reads Stop here.
                // This call therefore cancels through handleStopSearchNGWDevices and switches the
                // button to Close.
                stopButtonActionPerformed();

                if (null == m_oDeivceInfoTableModel)
                {
                    return;
                }
                // This overwrites the SEARCH_STOP text set by the stop handler; an empty table
                // adds the no-devices-found note.
                if (0 == m_oDeivceInfoTableModel.getRowCount())
                {
                    m_progressBar.setString(m_oResManager.getResString("OPERATION_COMPLETED") + " : "
                            + m_oResManager.getResString("SEARCH_DEVICE_NO_DEVICES_FOUND"));
                }
                else
                {
                    m_progressBar.setString(m_oResManager.getResString("OPERATION_COMPLETED"));
                }

                m_progressBar.setStringPainted(true);
                StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
            }
        }
    }

    /**
     * @param oAsnDevInfoList
     *            received device details res
     */
    private void updateTableWithDevInfo(AsnDevInfoList oAsnDevInfoList)
    {
        // One row per list element, each cast to AsnDevInfo, then a single repaint after all of
        // them.
        int iSizeOfLst = oAsnDevInfoList.size();
        for (int i = 0; i < iSizeOfLst; i++)
        {
            AsnDevInfo oAsnDevInfo = (AsnDevInfo) oAsnDevInfoList.get(i);
            addRows(oAsnDevInfo);
        }
        refreshTable();
    }

    /**
     * repaint search result table
     */
    private void refreshTable()
    {
        // The repaint is posted to the Swing event dispatch thread, so it runs after this method
        // returns, whatever thread calls it.
        javax.swing.SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_oDeviceInfoTable.repaint();
                }
            });
    }

    /**
     * @param oEvent
     */
    private void handleSearchGateWayEvent(StandAloneEvent oEvent)
    {
        // Any source other than an AsnSearchGatewayRsp is ignored.
        Object oUserObject = oEvent.getSource();

        if (oUserObject instanceof AsnSearchGatewayRsp)
        {
            AsnSearchGatewayRsp oAsnSearchGatewayRsp = (AsnSearchGatewayRsp) oUserObject;

            if (null != oAsnSearchGatewayRsp.oGatewayInfoLst)
            {
                updateGatewayInfoTable(oAsnSearchGatewayRsp.oGatewayInfoLst);
            }

            // Read from every response, but only a final response with a nonzero code shows it,
            // after the table and progress text are complete.
            int iErrorCode = oAsnSearchGatewayRsp.oErrorNo.iErrorNo.intValue();
            if (oAsnSearchGatewayRsp.bIsFinal)
            {
                // / search completed: the response has the final flag set

                m_progressBar.setValue(m_progressBar.getMaximum());
                // The bar switches from indeterminate to a full bar that reads as finished.
                m_progressBar.setIndeterminate(false);

                // An empty table gives the completed text plus the no-devices-found note.
                if (0 == m_oDeivceInfoTableModel.getRowCount())
                {
                    m_progressBar.setString(m_oResManager.getResString("OPERATION_COMPLETED") + " : "
                            + m_oResManager.getResString("SEARCH_DEVICE_NO_DEVICES_FOUND"));
                }
                else
                {
                    m_progressBar.setString(m_oResManager.getResString("OPERATION_COMPLETED"));
                }

                m_progressBar.setStringPainted(true);
                // Pressing it afterwards still goes through handleSearchGatewayStop, which sends a
                // cancel and, only if that succeeds, hands the addresses to the panel and closes.
                m_oStopButton.setText(m_oResManager.getResString("CLOSE_BUTTON"));
                if (0 != iErrorCode)
                {
                    // The numeric error code itself is passed as the message, with the ERROR
                    // resource string as the title.
                    DCOptionPane.showMessageDialog(this, iErrorCode, ResourceManager.getInstance()
                            .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
                // Only this dialog is deregistered here; it stays open until the user presses
                // Close.
                StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
            }
        }
    }

    /**
     * @param oGatewayInfoLst
     *            list of received gateway info.
     */
    private void updateGatewayInfoTable(AsnGatewayInfoLst oGatewayInfoLst)
    {
        int iSize = oGatewayInfoLst.size();

        for (int index = 0; index < iSize; index++)
        {
            AsnGatewayInfo oGatewayInfo = (AsnGatewayInfo) oGatewayInfoLst.get(index);
            // Builds the address text from strGatewayIP.
            String strGatewayAddr = new String(oGatewayInfo.strGatewayIP);
            Vector oVector = new Vector(2);
            // The type column always holds the IP_GATEWAY resource string.
            oVector.add(ResourceManager.getInstance().getResString("IP_GATEWAY"));
            oVector.add(strGatewayAddr);
            m_oDeivceInfoTableModel.addRow(oVector);
            // A repaint is queued after each added row, not once per response.
            refreshTable();
        }
    }

    /**
     * Every close path, including the stop handlers, deregisters this dialog before the base class
     * closes it, so a closed dialog gets no more search notifications.
     */
    protected void closeDialog()
    {
        StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
        super.closeDialog();
    }
}
