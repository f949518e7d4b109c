/*
 * Builds a modal dialog that adds devices to the domain StandAloneDomainInfo reports as selected,
 * and counts how many add requests are still pending. The constructor lays out the domain radio
 * button, an import and template row, a CardLayout holding one AddDeviceInfoPanel, and add and
 * close buttons, then registers the dialog with StandAloneNotifier. addDeviceAction sends the
 * current panel's selected rows to the sync controller and raises addDevCount by their number.
 * onStandAloneNotification passes each result to the panel and lowers the count. closeDialog will
 * not close while the count is above zero, and it unregisters the listener once it does close.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TempletExportUtil;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.IStandAloneNotificationListener;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Implements IStandAloneNotificationListener so that results of add requests arrive through
 * onStandAloneNotification; the constructor registers the dialog and closeDialog removes it.
 */
public class AddDevicesDlg extends DCModalDialog implements IStandAloneNotificationListener {

    /**
     * long serialVersionUID
     */
    private static final long serialVersionUID = -3440103913582376584L;
    
    /**
     * Radio button for domain 4; jInit adds it to the top row only when domain 4 is selected.
     */
    private JRadioButton m_optixRadioBtn;
    
    /**
     * JRadioButton m_switchRadioBtn
     */
    private JRadioButton m_switchRadioBtn;
    
    /**
     * JRadioButton m_accessRadioBtn
     */
    private JRadioButton m_accessRadioBtn;
    
    /**
     * JButton m_importBtn
     */
    private JButton m_importBtn;
    
    /**
     * JButton m_exportTempleteBtn
     */
    private JButton m_exportTempleteBtn;
    
    /**
     * the resource manager
     */
    private ResourceManager m_oResManager = ResourceManager.getInstance();
    
    /**
     * JButton m_addDevBtn
     */
    private JButton m_addDevBtn;
    
    /**
     * current displayed add device info panel.
     */
    private AddDeviceInfoPanel m_currentAddDevInfoPanel;
    
    /**
     * 增加设备时选择文件的面板
     */
    private ImportDevSelectFilePanel m_oSelectFilePanel;
    
    /**
     * 单机同步控制器
     */
    private IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
    
    /**
     * 需要添加设备的数量
     */
    private volatile int addDevCount = 0;
    
    /**
     * Lock for the read-modify-write updates of addDevCount in addDeviceAction and
     * onStandAloneNotification; volatile alone does not make += or -- atomic.
     */
    private Object oSynObj = new Object();
    
    /**
     * Constructor
     * 
     * @param isAddOffLineDevice
     *            : define whether this dialog is used for adding off-line device
     */
    public AddDevicesDlg(boolean isAddOffLineDevice) {
        getContentPane().setLayout(new BorderLayout(5, 5));
        
        setSize(950, 410);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        
        // The flag only chooses the title key; jInit builds the same layout in both cases.
        if (isAddOffLineDevice) {
            setTitle(m_oResManager.getResString("STANDALONE_ADD_OFF_LINE_DEVICE_DIALOG_TITLE"));
        }
        else {
            setTitle(m_oResManager.getResString("STANDALONE_ADD_DEVICE_DIALOG_TITLE"));
        }
        setMinimumSize(new Dimension(500, 300)); // set minimum dimension
        
        /* add notification listener */
        StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);
        
        // jInit reads the selected domain once, so the radio button and card it adds stay fixed
        // for the life of the dialog.
        jInit();
        
        // Stops the window's close control from hiding the dialog directly, so closing goes
        // through the dialog's own code, where closeDialog can refuse while adds are pending.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // F1 opens the topic that getCurrentContext picks for the selected domain; domains other
        // than 2, 3 and 4 get an empty topic.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }
    
    /**
     * jinit: initial the components
     */
    private void jInit() {

        Container container = getContentPane();
        
        // Groups the three buttons so that at most one can be selected; jInit adds at most one of
        // them to the layout, depending on the domain.
        ButtonGroup group = new ButtonGroup();
        
        m_optixRadioBtn = new JRadioButton(m_oResManager.getResString("OPTIX_DOMAIN_NAME"));
        m_optixRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_optixRadioBtn");
        
        m_switchRadioBtn = new JRadioButton(m_oResManager.getResString("SWITCH_DOMAIN_NAME"));
        m_switchRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_switchRadioBtn");
        
        m_accessRadioBtn = new JRadioButton(m_oResManager.getResString("ACCESS_DOMAIN_NAME"));
        m_accessRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_accessRadioBtn");
        // radio buttons added to the button group
        
        group.add(m_optixRadioBtn);
        group.add(m_switchRadioBtn);
        group.add(m_accessRadioBtn);
        
        // Cards are named OptixDevInfoPanel and AccessDevInfoPanel, but only the card for the
        // current domain is added below, so showing the other name has no effect.
        final CardLayout cardLayout = new CardLayout();
        final JPanel devInfoPanel = new JPanel(cardLayout);
        
        // the panel used for optix add device.
        final AddDeviceInfoPanel addOptixDevInfoPanel = new AddDeviceInfoPanel(
                4,
                AddDevicesDlg.this);
        
        // the panel used for access add device.
        final AddDeviceInfoPanel addAccessDevInfoPanel = new AddDeviceInfoPanel(
                1,
                AddDevicesDlg.this);
        
        // top radiobuttons panel
        final JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.LINE_AXIS));
        
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.PAGE_AXIS));
        centerPanel.setBorder(BorderFactory.createEtchedBorder());
        centerPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        
        // create import device info panel
        JPanel centerTopPanel = new JPanel();
        centerTopPanel.setLayout(new BoxLayout(centerTopPanel, BoxLayout.LINE_AXIS));
        
        // add select file panel to import device info panel
	    m_oSelectFilePanel = new ImportDevSelectFilePanel();
        centerTopPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        centerTopPanel.add(m_oSelectFilePanel);

        // add import button
        m_importBtn = new JButton(m_oResManager.getResString("ADD_DEVICE_EXPORT_IMPORT_BUTTON_TEXT"));
        m_importBtn.setMnemonic('I');
        m_importBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_importBtn");
        // Min, preferred and max are all 100x21, so BoxLayout cannot stretch the button along the
        // row.
        m_importBtn.setMinimumSize(new Dimension(100, 21));
        m_importBtn.setPreferredSize(new Dimension(100, 21));
        m_importBtn.setMaximumSize(new Dimension(100, 21));
        centerTopPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        centerTopPanel.add(m_importBtn);
        // The import path depends on the domain read at click time: domain 4 merges imported rows
        // into its table, and every other domain imports and then submits straight away.
        m_importBtn.addActionListener(new ActionListener(){
            public void actionPerformed(final ActionEvent e) {
                int selectedDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
                if (selectedDomain == 4) {
                    // oKButton_ActionPerformed is called from code, so the import dialog's OK
                    // logic runs without an OK click from the user.
                    ImportOptixDeviceDialog dialog = new ImportOptixDeviceDialog((OptixDevInfoPanel) addOptixDevInfoPanel.getDevInfoPanel(), m_oSelectFilePanel);
                    dialog.oKButton_ActionPerformed();
                    // When the import reports added devices, the table's empty rows are removed
                    // first and then the successfully imported devices are appended.
                    if (dialog.isAddDevice()){
                        ((OptixDevInfoPanel) addOptixDevInfoPanel.getDevInfoPanel()).deleteAllEmptyRow();
                        ((OptixDevInfoPanel) addOptixDevInfoPanel.getDevInfoPanel()).addAllRow(dialog.getImprotSuccDevLst());
                    }
                }
                else {
                    // Every domain other than 4 takes this branch and casts the access panel's
                    // table to AccessDevInfoPanel.
                    ImportAccessDeviceDialog dialog = new ImportAccessDeviceDialog((AccessDevInfoPanel) addAccessDevInfoPanel.getDevInfoPanel(), m_oSelectFilePanel);
                    String strPath="";
                    strPath = dialog.importFileTextField.getText().trim();
                    isFileAndSizeValid(strPath);
                    dialog.oKButton_ActionPerformed();
                    if (dialog.isAddDevice()) {
                        // For these domains a successful import goes straight to addDeviceAction,
                        // which submits whatever rows the current panel returns as selected.
                        addDeviceAction();
                    }
                }
            }
        });
        // add export button
        m_exportTempleteBtn = new JButton(m_oResManager.getResString("ADD_DEVICE_EXPORT_TEMPLETE_BUTTON_TEXT"));
        m_exportTempleteBtn.setMnemonic('E');
        m_exportTempleteBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_exportTempleteBtn");
        m_exportTempleteBtn.setMinimumSize(new Dimension(100, 21));
        // Preferred 115 and maximum 250 let this button widen for a longer label, unlike the
        // fixed-size import button.
        m_exportTempleteBtn.setPreferredSize(new Dimension(115, 21));
        m_exportTempleteBtn.setMaximumSize(new Dimension(250, 21));
        centerTopPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        centerTopPanel.add(m_exportTempleteBtn);
        centerTopPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        
        centerPanel.add(centerTopPanel);
        
        // export button event-handle
        m_exportTempleteBtn.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                // The localized template name, with its .xls suffix removed, becomes the export
                // file's base name, and getOrgTempleteName supplies the first argument; both names
                // are empty for domains other than 2, 3 and 4.
                String fileName = StringUtils.removePostfix(getTempleteName(), ".xls");
                TempletExportUtil exportCheckItem = new TempletExportUtil(getOrgTempleteName(), 
                        fileName, ResourceManager.getInstance().getResString("EXPORT_DEVICE_TEMPLATE_INFO"));
                exportCheckItem.exportTemple();
            }
            
        });
        
        // radiobutton event-handle
        ActionListener radioBoxlistener = new ActionListener() {
            
            // Finds the clicked button by comparing its label with the resource strings, so it
            // depends on the three domain names being different; the switch button only logs.
            public void actionPerformed(final ActionEvent e) {
                String strText = ((JRadioButton) e.getSource()).getText();
                if (strText.equals(m_oResManager.getResString("OPTIX_DOMAIN_NAME"))) {
                    cardLayout.show(devInfoPanel, "OptixDevInfoPanel");
                    m_currentAddDevInfoPanel = addOptixDevInfoPanel;
                }
                else if (strText.equals(m_oResManager.getResString("SWITCH_DOMAIN_NAME"))) {
                    DCDebugTracer.trace("device is switch domain name");
                }
                else {
                    cardLayout.show(devInfoPanel, "AccessDevInfoPanel");
                    m_currentAddDevInfoPanel = addAccessDevInfoPanel;
                }
            }
        };
        m_optixRadioBtn.addActionListener(radioBoxlistener);
        m_switchRadioBtn.addActionListener(radioBoxlistener);
        m_accessRadioBtn.addActionListener(radioBoxlistener);
        
        // add optix and access panel to center panel
        int iDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
        if (4 == iDomain) {
            topPanel.add(Box.createRigidArea(new Dimension(5, 10)));
            topPanel.add(m_optixRadioBtn);
            m_optixRadioBtn.setSelected(true);
            
            // add the optix include the optix panel, the middle below panel
            m_currentAddDevInfoPanel = addOptixDevInfoPanel;
            devInfoPanel.add(addOptixDevInfoPanel, "OptixDevInfoPanel");
        }
        else if (3 == iDomain
                || 2 == iDomain) {
            topPanel.add(Box.createRigidArea(new Dimension(5, 10)));
            topPanel.add(m_accessRadioBtn);
            m_accessRadioBtn.setSelected(true);
            
            // the access domain, the middle below panel
            m_currentAddDevInfoPanel = addAccessDevInfoPanel;
            devInfoPanel.add(addAccessDevInfoPanel, "AccessDevInfoPanel");
            
            // set import panel invisible
            if (2 == iDomain) {
                m_oSelectFilePanel.enableAllComponent(false);
                m_oSelectFilePanel.setVisible(false);
                m_importBtn.setEnabled(false);
                m_importBtn.setVisible(false);
                m_exportTempleteBtn.setEnabled(false);
                m_exportTempleteBtn.setVisible(false);
            }
        }
        // the middle below panel
        Box devInfoBox = Box.createHorizontalBox();
        devInfoBox.add(Box.createRigidArea(new Dimension(10, 0)));
        devInfoBox.add(devInfoPanel);
        devInfoBox.add(Box.createRigidArea(new Dimension(10, 0)));
        centerPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        centerPanel.add(devInfoBox);
        centerPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        
        // button panel
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
        m_addDevBtn = new JButton(m_oResManager.getResString("ADD_DEVICE_BUTTION_TEXT"));
        m_addDevBtn.setMnemonic('C');
        m_addDevBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_addDevBtn");
        m_addDevBtn.setMinimumSize(new Dimension(120, 21));
        m_addDevBtn.setPreferredSize(new Dimension(120, 21));
        m_addDevBtn.setMaximumSize(new Dimension(120, 21));
        bottomPanel.add(m_addDevBtn);
        
        m_addDevBtn.addActionListener(new ActionListener() {
            
            public void actionPerformed(final ActionEvent e) {
                // Acts on whichever panel m_currentAddDevInfoPanel holds at click time.
                addDeviceAction();
            }
        });
        
        // m_oCancelBtn comes from DCModalDialog; here it is relabelled as the close button, and
        // addDeviceAction and onStandAloneNotification disable and re-enable it while adds are
        // pending.
        m_oCancelBtn.setText(m_oResManager.getResString("CLOSE_BUTTON"));
        m_oCancelBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_oCancelBtn");
        m_oCancelBtn.setMinimumSize(new Dimension(120, 21));
        m_oCancelBtn.setPreferredSize(new Dimension(120, 21));
        m_oCancelBtn.setMaximumSize(new Dimension(120, 21));
        bottomPanel.add(m_oCancelBtn);
        
        container.add(centerPanel, BorderLayout.CENTER);
        container.add(Box.createHorizontalStrut(5), BorderLayout.EAST);
        container.add(bottomPanel, BorderLayout.SOUTH);
    }
    
    /**
     * get help topic of current context
     * 
     * @return current help topic
     */
    protected String getCurrentContext() {
        // Domains 2 and 3 share one help topic and domain 4 has another; any other value returns
        // the empty string.
        int iDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
        String sCurrentContext = "";
        switch (iDomain) {
        case 2:
        case 3:
            sCurrentContext = "HELP_TOPIC_STANDALONE_ADD_DEV_ACESSS_SWITCH";
            break;
        // Optix域
        case 4:
            sCurrentContext = "HELP_TOPIC_STANDALONE_ADD_DEV_T2000";
            break;
        default:
            sCurrentContext = "";
            break;
        }
        return sCurrentContext;
    }
    
    /**
     * action to add devices.
     */
    private void addDeviceAction() {
        List oDeviceList = null;
        oDeviceList = m_currentAddDevInfoPanel.getSelectedDevInfoLst();
        // A null or empty selection returns before the close button is disabled, so nothing
        // changes.
        if (null == oDeviceList || 0 == oDeviceList.size()) {
            return;
        }
        try {
            int iDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
            // A new request id is generated for each submission.
            int iReqId = DCFrameWorkUtil.generateRequestId();
            // Close is disabled before submitting. The DCException handler re-enables it, or
            // onStandAloneNotification does once the pending count reaches zero or less.
            m_oCancelBtn.setEnabled(false);
            // Domain 3 and the final else branch pass fixed arguments plus the SNMP parameters of
            // the first resource for the whole list; domain 4 uses the shorter overload with -1
            // and 0.
            if (iDomain == 3) {
                m_oStandAloneSyncCtrller.addDevice(iReqId,
                        41,
                        1,
                        oDeviceList,
                        ((Resource) oDeviceList.get(0)).getSnmpParaInfo(),
                        3);
            }
            else if (iDomain == 4) {
                m_oStandAloneSyncCtrller.addDevice(iReqId, -1, 0, oDeviceList);
            }
            else if (iDomain == 1) {
                DCDebugTracer.trace("device domain is switch");
            }
            else {
                m_oStandAloneSyncCtrller.addDevice(iReqId,
                        1308,
                        1,
                        oDeviceList,
                        ((Resource) oDeviceList.get(0)).getSnmpParaInfo(),
                        2);
            }
            // The count rises only after the controller call returns without DCException, by the
            // number of rows sent. For example, three rows raise it from 0 to 3, and three events
            // in onStandAloneNotification bring it back to 0.
            synchronized (oSynObj) {
                addDevCount += oDeviceList.size();
                oDeviceList = null;
            }
        }
        catch (DCException e) {
            // The controller's error code is shown as the message, and close is enabled again
            // because this call did not raise the count.
            DCOptionPane.showMessageDialog(AddDevicesDlg.this,
                    e.getErrorCode(),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            m_oCancelBtn.setEnabled(true);
            oDeviceList = null;
        }
    }
    
    /**
     * enable or disable "add device" button
     * 
     * @param status
     *            button show status
     */
    public void changeAddBtnStatus(boolean status) {
        // Guards against calls made before jInit creates the button, for example from a panel
        // built earlier in jInit.
        if (null != m_addDevBtn) {
            m_addDevBtn.setEnabled(status);
        }
    }
    
    /**
     * closeDialog: close dialog
     */
    @Override
    protected void closeDialog() {
        // While any add is pending, closing only shows a notice, and the dialog stays open and
        // registered.
        if (0 < addDevCount) {
            DCOptionPane.showMessageDialog(AddDevicesDlg.this, ResourceManager.getInstance().getResString("CLOSE_ADD_DEV_DLG_INFO"),
                    ResourceManager.getInstance().getResString("SUGGESTION"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
        else {
            super.closeDialog();
            // Unregistering after closing stops later notifications from reaching this dialog's
            // panels.
            StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
        }
    }
    
    /**
     * onStandAloneNotification :
     * listen notification.
     * 
     * @param oEvent
     *            : Collect event
     */
    public void onStandAloneNotification(StandAloneEvent oEvent) {
        if (null == oEvent) {
            DCDebugTracer.trace("AddDevicesDlg#onStandAloneNotification (null == oEvent) || (m_iEventType != oEvent.getEventType())");
            return;
        }

        DCDebugTracer.trace("AddDevicesDlg#onStandAloneNotification Event Type : "
                + oEvent.getEventType());
        // Null events and events with no resource return early, before the pending count is
        // touched.
        Resource oRes = oEvent.getResource();
        if (null == oRes) {
            return;
        }
        // Both the AddDeviceInfoPanel and its inner device table receive the resource and error
        // code.
        m_currentAddDevInfoPanel.notifyResult(oRes,oEvent.getErrorCode());
        
        //加设备对话框刷新当前表格中设备状态
        m_currentAddDevInfoPanel.getDevInfoPanel()
        .notifyResult(oRes, oEvent.getErrorCode());

        // A non-zero error code re-enables the add button; a zero code leaves the button as it is.
        if (0 != oEvent.getErrorCode()) {
            changeAddBtnStatus(true);
        }
        
        // Each event lowers the count by one, and a final event sets it to 0 whatever was pending.
        // For example, with 3 pending, two events leave 1 and a final third event leaves 0.
        synchronized (oSynObj) {
            addDevCount--;
            if (oEvent.isFinal()) {
                addDevCount = 0;
            }
        }
        
        // The test is <= 0, so close is also re-enabled when more events have arrived than devices
        // were counted.
        if (0 >= addDevCount) {
            m_oCancelBtn.setEnabled(true);
        }
        
        // Finish to add device
        if (StandAloneEvent.ADD_DEVICE_NOTIFICATION == oEvent.getEventType()) {
            // The tree refreshes only when the count is exactly 0, but the message below also
            // shows when the count has gone negative.
            if (0 == addDevCount) {
                // refresh devicetree after add device.
                DCFrameWorkUtil.getDeviceTreePanel().refreshDeviceTree();
            }

            if (addDevCount <= 0) {
                // The completion message is queued on the Swing event thread and uses the main
                // frame, not this dialog, as its parent.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        DCOptionPane.showMessageDialog(
                                DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance().getResString(
                                        "OPERATION_COMPLETED"),
                                ResourceManager.getInstance().getResString(
                                        "INFO"),
                                JOptionPane.INFORMATION_MESSAGE);
                    };
                });
            }
            
        }
    }

    /**
     * @return localized device template file name of the selected domain
     */
	private String getTempleteName() {
        // Returns the localized template name for domains 2, 3 and 4; any other domain logs a
        // trace and returns the empty string.
        String templetName = ""; // 设备信息模板名称
        
        int selectedDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
        switch (selectedDomain) {
        case 2:
            templetName = DCFrameWorkUtil.getLocalizedString("CLUSTER_NE_TEMPLET"); // 交换设备信息模板
            break;
        case 3:
            templetName = DCFrameWorkUtil.getLocalizedString("ACCESS_DOMAIN_TEMPLET"); // 接入设备信息模板
            break;
        case 4:
            templetName = DCFrameWorkUtil.getLocalizedString("OPTIX_DOMAIN_TEMPLET"); // Optix设备信息模板
            break;
        default:
            DCDebugTracer.trace("error login domain");
            break;
        }
        
        return templetName;
    }
    
    /**
     * Uses the same domain mapping as getTempleteName but reads the _ORG keys; the export handler
     * passes the result as TempletExportUtil's first argument.
     */
    private String getOrgTempleteName() {
        String templetName = ""; // 设备信息模板名称
        
        int selectedDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
        switch (selectedDomain) {
        case 2:
            templetName = DCFrameWorkUtil.getLocalizedString("CLUSTER_NE_TEMPLET_ORG"); // 交换设备信息模板
            break;
        case 3:
            templetName = DCFrameWorkUtil.getLocalizedString("ACCESS_DOMAIN_TEMPLET_ORG"); // 接入设备信息模板
            break;
        case 4:
            templetName = DCFrameWorkUtil.getLocalizedString("OPTIX_DOMAIN_TEMPLET_ORG"); // Optix设备信息模板
            break;
        default:
            DCDebugTracer.trace("error login domain");
            break;
        }
        
        return templetName;
    }
    
    /**
	 * isFileAndSizeValid: prompt the user when no import file has been selected
	 * 
	 */
	protected void isFileAndSizeValid(String sFilePath) {
		// Only the empty string triggers the warning. The caller trims the path first, so a path
		// of only spaces also counts as empty.
		if (sFilePath.equals("")) {
			DCOptionPane.showMessageDialog(
					this,
					DCFrameWorkUtil.getLocalizedString("PROMPT_SELECT_DEVICE_FILE"),
					DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
	}
    
}
