/*
 * Shows a modal dialog that edits one or more gateway devices and submits the changes to the
 * stand-alone sync controller. The constructor builds two tabs: a device-property panel, and an
 * advanced panel holding an SFTP pass phrase and STelnet (SSH) login settings. Both tabs are
 * filled from the given device list, and the SSH controls are enabled or locked by the checkbox,
 * the radio buttons and whether more than one device is being edited. On OK, the name and field
 * checks run first. The panel input and advanced options are then written into the device objects,
 * which are sent with the ID lists while holding a lock shared with a progress dialog; the dialog
 * closes only on success.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.adapter.swimap.imap12.util.DCInmLengthLimitTextField;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * 修改网关设备对话框，包含设备属性页和高级选项（SFTP / STelnet）页。
 */
public class ModifyGatewayDevDlg extends DCModalDialog {

    /**
     * The class UID.
     */
    private static final long serialVersionUID = -6928973800367240642L;

    /**
     * The single device-property panel; the constructor calls setNonModifiableCompEnable on it and
     * OK calls validateFields, so both need it built first by addGateWayPanel.
     */
    AddGatewayDevicesPanel m_oGatewayDevPanel = null;

    // 设备编辑窗口中各个列表用于回显的界面相关数据的保存后刷新出来的
    List<AddGatewayDevicesPanel> m_oGatewayDevPanelLst = new ArrayList<AddGatewayDevicesPanel>();

    /**
     * Device IDs copied index by index from the constructor argument and passed unchanged to
     * modifyT2000Device, together with the type and version ID lists below.
     */
    List<Integer> m_iDeviceIdLst = new ArrayList<Integer>();

    List<Integer> m_iDevTypeIdLst = new ArrayList<Integer>();

    List<Integer> m_iDevVerIdLst = new ArrayList<Integer>();

    /**
     * Zero-length array used only as a monitor; the same instance is handed to DeviceProgressDlg
     * so the modify call and the progress dialog synchronize on one lock.
     */
    byte[] m_oSyncObject;

    /**
     * The last device of the list passed in; its name becomes m_strOrigDevName.
     */
    private T2000DevInfo m_oT2000DevInfo = null;

    /**
     * Name the device had when the dialog opened; checkDevNameExist skips the duplicate scan when
     * the name field still holds it.
     */
    private String m_strOrigDevName = null;

    /**
     * Name text field taken from the device panel; OK rejects it when blank, and the duplicate
     * check reads, clears and focuses it.
     */
    private DCInmLengthLimitTextField m_oDevNameField;

    private JTabbedPane advanceOptionTabbedPane;

    /**
     * Tab positions: the device tab is added first at 0, and the constructor sets the advanced tab
     * to 0 + 1 = 1.
     */
    private int MODIFY_GATEWAY_TAB_INDEX = 0;

    private int ADVANCE_OPTION_TAB_INDEX = -1;

    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    private U2kPasswordFiled sftpPassPhraseFiled = null;

    // 界面监听事件返回
    private List<T2000DevInfo> returnValue;

    /**
     * Starts true, is set to false once the advanced panel is built, and returns to true only when
     * Cancel is pressed; getIsCanel reports it.
     */
    private boolean bIsCancel = true;

    private JPanel sftpConfigPanel = null;

    private JPanel stlentConfigPanel = null;

    JLabel lable_sshLoginKey;

    JLabel lable_sshPassPhrase;

    JTextArea keyTextArea;

    JCheckBox checkBox_isUseSSH;

    JRadioButton radio_KeyMode;

    JRadioButton radio_PasswordMode;

    private JButton importkeyBtn;

    Box radioBox;

    JScrollPane field_SSHLoginKey;

    U2kPasswordFiled field_SSHPassPhrase;

    private boolean bIsUseSSH = false;

    private boolean bIsKeyMode = false;

    String ssh_key = "";

    String ssh_passWord = "";

    String sftp_pwd = "";

    /**
     * Login mode codes compared with equals against getSSHLoginMode and stored by updateValue: 1
     * for password login, 2 for key login.
     */
    private static Integer PWD_MODE = 1;

    private static Integer KEY_MODE = 2;

    /**
     * True when more than one device is edited; it locks all advanced-option inputs and makes
     * updateValue skip writing them.
     */
    private boolean isMultiDevice = false;

    /**
     * 功能描述:通过添加网元窗口的到的数据进行该窗口的初始设置
     * 
     * @param oDevInfoLst 要修改的设备信息列表
     * @param iDevIdLst 设备ID列表
     * @param iDevTypeIdLst 设备类型ID列表
     * @param iDevVersionIdLst 设备版本ID列表
     */
    public ModifyGatewayDevDlg(List<T2000DevInfo> oDevInfoLst, List<Integer> iDevIdLst,
            List<Integer> iDevTypeIdLst, List<Integer> iDevVersionIdLst) {
        // Null layout, so the tabbed pane and the OK and Cancel buttons are placed by the absolute
        // bounds set below.
        getContentPane().setLayout(null);
        // The loop runs over the device list, so each of the three ID lists needs at least as many
        // entries as there are devices, or get throws IndexOutOfBoundsException.
        for (int index = 0; index < oDevInfoLst.size(); index++) {
            m_iDeviceIdLst.add(index, iDevIdLst.get(index));
            m_iDevTypeIdLst.add(index, iDevTypeIdLst.get(index));
            m_iDevVerIdLst.add(index, iDevVersionIdLst.get(index));
        }
        // Must be decided before the advanced panel is built, because sshCheckBoxEvent and
        // initDialogByT2000DevInfo read it while the tab is being created.
        if (m_iDevVerIdLst.size() > 1) {
            isMultiDevice = true;
        }

        m_oT2000DevInfo = oDevInfoLst.get(oDevInfoLst.size() - 1);
        m_strOrigDevName = m_oT2000DevInfo.getDeviceName();
        m_oSyncObject = new byte[0];
        setTitle(ResourceManager.getInstance().getResString("MODIFY_DEVICE_DIALOG_TITLE"));
        // Places the inherited OK and Cancel buttons at y = 380, below the tabbed pane, which ends
        // at y = 370.
        addButtons();
        // F1 opens the help topic key returned by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
        advanceOptionTabbedPane = new JTabbedPane();
        advanceOptionTabbedPane.setFocusable(false);
        String modifyTabTitle = ModifyGatewayDevDlg.this.getLocalisedString("MODIFY_DEVICE_DIALOG_TITLE");
        // addGateWayPanel also adds the panel to the dialog, but a Swing component has only one
        // parent, so this addTab moves it into the first tab.
        advanceOptionTabbedPane.addTab(modifyTabTitle, addGateWayPanel(oDevInfoLst));

        int iTabIndex = MODIFY_GATEWAY_TAB_INDEX;
        iTabIndex++;
        String advanceOptionTabTitle = m_oResourceManager.getResString("ADVANCE_SETTING_HEADER");
        advanceOptionTabbedPane.addTab(advanceOptionTabTitle, getAdvanceOptionPanel(oDevInfoLst));
        // With MODIFY_GATEWAY_TAB_INDEX at 0 and iTabIndex incremented once, this yields 1, the
        // index of the advanced tab just added.
        ADVANCE_OPTION_TAB_INDEX = MODIFY_GATEWAY_TAB_INDEX + iTabIndex;
        advanceOptionTabbedPane.setEnabledAt(ADVANCE_OPTION_TAB_INDEX, true);
        getContentPane().add(advanceOptionTabbedPane);

        // Overridden at once by the 450 x 445 size below, which is the size the dialog ends up
        // with.
        setSize(349, 365);
        int width = 450;
        int height = 445;
        this.setSize(width, height);
        advanceOptionTabbedPane.setBounds(0, 0, 435, 370);

        // Listeners are attached only after both tabs exist, because the OK handler reads the
        // device panel, the name field and the SSH controls.
        initializeButtonActions(oDevInfoLst);
        // Runs after addGateWayPanel has assigned m_oGatewayDevPanel; called earlier, it would hit
        // null.
        m_oGatewayDevPanel.setNonModifiableCompEnable(false);
    }

    /**
     * 功能描述：创建设备属性面版 注意: 设备面板只能创建1个。
     * 
     * @param oDevInfoLst 要修改的设备信息列表
     * @return 设备属性面板
     */
    private JPanel addGateWayPanel(List<T2000DevInfo> oDevInfoLst) {
        // Cleared so the list holds only the panel built here; getT2000DeviceList later reads its
        // entry at index 0.
        m_oGatewayDevPanelLst.clear();

        // 获取设备的数量
        int iSize = oDevInfoLst.size();
        // Bounded at one, so only one panel is ever created, whatever the number of devices.
        int initSize = 1;
        for (int index = 0; index < initSize; index++) {
            m_oGatewayDevPanel = new AddGatewayDevicesPanel();
            // First fill uses the first device with a count of 1; the call below fills the same
            // panel again from the last device with the real count, e.g. 3 devices gives
            // populateComponents(last, 3).
            m_oGatewayDevPanel.populateComponents(oDevInfoLst.get(index), 1);
            m_oGatewayDevPanelLst.add(index, m_oGatewayDevPanel);
        }

        m_oGatewayDevPanel.devNumisOne(iSize);
        m_oGatewayDevPanel.setName("StandAlone_ModifyGetwayDevDlg_m_oGatewayDevPanel");

        m_oGatewayDevPanel.populateComponents(oDevInfoLst.get(oDevInfoLst.size() - 1), iSize);
        // Taken after the final populate, so the field shows the last device's name, matching
        // m_strOrigDevName.
        m_oDevNameField = m_oGatewayDevPanel.getFileNameTextField();
        // 给此对话框添加组件
        add(m_oGatewayDevPanel);
        return m_oGatewayDevPanel;
    }

    /**
     * 功能描述：根据给出的key值从资源文件中取得相应的名字.
     * 
     * @param key 资源键
     * @return 名字
     */
    private String getLocalisedString(String key) {
        return m_oResourceManager.getResString(key);
    }

    /**
     * 获取高级选项设置面板
     * 
     * @param oDevInfoLst 用于回显的设备信息列表
     * @return 高级选项面板
     */
    public JPanel getAdvanceOptionPanel(List<T2000DevInfo> oDevInfoLst) {
        // Null layout; the SFTP and STelnet sub-panels carry their own bounds, with STelnet
        // starting at y = 55 just below the 50-pixel SFTP box.
        JPanel advanceOptionPanel = new JPanel(null);

        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        advanceOptionPanel.setLayout(null);
        // Must run before initStelnetConfigPanel, because in multi-device mode sshCheckBoxEvent
        // disables sftpPassPhraseFiled, which would still be null otherwise.
        initSftpConfigPanel();
        advanceOptionPanel.add(sftpConfigPanel);

        initStelnetConfigPanel();
        advanceOptionPanel.add(stlentConfigPanel);
        // As with the device panel, the later addTab call reparents this panel into the second
        // tab.
        this.add(advanceOptionPanel);
        // The cancel flag is set to false here once the panel is built, and to true when Cancel
        // is pressed.
        setIsCancel(false);

        // 初始化显示数据
        initDialogByT2000DevInfo(oDevInfoLst);
        return advanceOptionPanel;
    }

    // 初始化SSH子面板;
    private void initStelnetConfigPanel() {

        // Builds the STelnet box: a checkbox placed over the top edge of a titled border, then a
        // grid of mode radios, key label, key text area with an Import button, pass phrase label
        // and field.
        stlentConfigPanel = new JPanel();
        stlentConfigPanel.setLayout(new GridBagLayout());

        stlentConfigPanel.setBounds(10, 55, 415, 265);
        stlentConfigPanel.setPreferredSize(new Dimension(415, 265));
        stlentConfigPanel.setMinimumSize(new Dimension(415, 265));

        JPanel jp = new JPanel();
        jp.setPreferredSize(new Dimension(410, 235));
        jp.setMinimumSize(new Dimension(410, 235));
        jp.setMaximumSize(new Dimension(410, 235));
        jp.setLayout(new GridBagLayout());

        Border oSSHTitledBorder = BorderFactory.createTitledBorder("");
        checkBox_isUseSSH = new JCheckBox(ResourceManager.getInstance().getResString(
                "STELNET_CONFIGURATION"));
        jp.setBorder(oSSHTitledBorder);

        // 创建各个组件
        lable_sshLoginKey = new JLabel(ResourceManager.getInstance().getResString(
                "STELNET_LOGIN_KEY_LAB"));
        lable_sshPassPhrase = new JLabel(ResourceManager.getInstance().getResString(
                "STELNET_PASS_PHRASE_LAB"));
        keyTextArea = new JTextArea();
        keyTextArea.setLineWrap(true);

        field_SSHLoginKey = new JScrollPane(keyTextArea);

        importkeyBtn = new JButton(ResourceManager.getInstance().getResString("IMPORT"));

        field_SSHPassPhrase = new U2kPasswordFiled(40);

        radio_KeyMode = new JRadioButton(ResourceManager.getInstance().getResString(
                "STELNET_MODE_LAB_KEY_MODE"));
        radio_PasswordMode = new JRadioButton(ResourceManager.getInstance().getResString(
                "STELNET_MODE_LAB_PWD_MODE"));

        // 组装 compentents
        checkBox_isUseSSH.setMinimumSize(new Dimension(90, 21));
        checkBox_isUseSSH.setMaximumSize(new Dimension(90, 21));

        radioBox = Box.createHorizontalBox();

        ButtonGroup group = new ButtonGroup();

        radio_PasswordMode.setMinimumSize(new Dimension(115, 21));
        radio_PasswordMode.setMaximumSize(new Dimension(115, 21));
        radio_KeyMode.setMinimumSize(new Dimension(100, 21));
        radio_KeyMode.setMaximumSize(new Dimension(100, 21));

        radio_PasswordMode.setFocusable(false);
        radio_KeyMode.setFocusable(false);

        group.add(radio_PasswordMode);
        // The button group makes the password and key radios mutually exclusive.
        group.add(radio_KeyMode);

        radioBox.add(radio_PasswordMode);
        radioBox.add(radio_KeyMode);
        radioBox.setMinimumSize(new Dimension(300, 31));
        radioBox.setMaximumSize(new Dimension(300, 31));

        lable_sshLoginKey.setMinimumSize(new Dimension(90, 31));
        lable_sshLoginKey.setMaximumSize(new Dimension(90, 31));
        lable_sshLoginKey.setPreferredSize(new Dimension(90, 31));

        field_SSHLoginKey.setMinimumSize(new Dimension(300, 81));
        field_SSHLoginKey.setMaximumSize(new Dimension(300, 81));
        field_SSHLoginKey.setPreferredSize(new Dimension(300, 81));

        lable_sshPassPhrase.setMinimumSize(new Dimension(90, 31));
        lable_sshPassPhrase.setMaximumSize(new Dimension(90, 31));
        lable_sshPassPhrase.setPreferredSize(new Dimension(90, 31));

        field_SSHPassPhrase.setMinimumSize(new Dimension(300, 21));
        field_SSHPassPhrase.setMaximumSize(new Dimension(300, 21));
        field_SSHPassPhrase.setPreferredSize(new Dimension(300, 21));

        Dimension dimn = new Dimension(70, 21);
        importkeyBtn.setMaximumSize(dimn);
        importkeyBtn.setMinimumSize(dimn);
        importkeyBtn.setPreferredSize(dimn);

        // Listeners are attached before the initial sshCheckBoxEvent call, and setSelected calls
        // made later in initDialogByT2000DevInfo do not fire action events, so those paths set
        // enablement directly.
        initListener();

        jp.add(radioBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // 第二行容纳key 和 password text
        jp.add(lable_sshLoginKey, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0));

        jp.add(field_SSHLoginKey, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        jp.add(importkeyBtn, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        // 加入passphrase　text
        jp.add(lable_sshPassPhrase, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        jp.add(field_SSHPassPhrase, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        // The negative top inset lifts the checkbox onto the border of the box below, which shares
        // grid cell 0,0 with it.
        stlentConfigPanel.add(checkBox_isUseSSH, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(-135, 5, 100, 0), 0,
                0));

        stlentConfigPanel.add(jp, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Starting state before stored values are loaded: with one device, mode radios and key
        // inputs disabled; with several, every advanced input, the checkbox and the SFTP field
        // disabled.
        sshCheckBoxEvent(false);
    }

    /**
     * Toggles only the key-mode inputs and their labels; the mode radios and the SSH checkbox are
     * left alone.
     */
    private void setStelnetInputComponentState(boolean isEnable) {
        keyTextArea.setEnabled(isEnable);
        importkeyBtn.setEnabled(isEnable);
        field_SSHPassPhrase.setEnabled(isEnable);
        lable_sshLoginKey.setEnabled(isEnable);
        lable_sshPassPhrase.setEnabled(isEnable);
    }

    /**
     * 根据设备信息初始化对话框
     * 
     */
    private void initDialogByT2000DevInfo(List<T2000DevInfo> oDevInfoLst) {
        if (null == oDevInfoLst) {
            return;
        }
        // Only the first device supplies the shown values, even when several devices are edited.
        T2000DevInfo tempElement = oDevInfoLst.get(0);
        // SFTP pass phrase is shown as stored; the SSH login key below is decrypted with
        // DCEncryptServiceUtil before being put in the text area.
        sftpPassPhraseFiled.setPassword(tempElement.getSFTPPassPhrase());

        // 回显时根据SSH标识位，来使组件的状态是否可编辑;
        boolean isSSH = tempElement.isUseSSH();
        checkBox_isUseSSH.setSelected(isSSH);
        // Key mode enables the key inputs for a single device; password mode enables only the
        // radios, leaving the key inputs disabled from the initial sshCheckBoxEvent(false); with
        // SSH off, password is pre-selected but everything stays locked.
        if (isSSH) {
            if (KEY_MODE.equals(tempElement.getSSHLoginMode())) {
                // 如果设备的SSH为密钥模式
                radio_KeyMode.setSelected(true);
                // In multi-device mode the not-operator yields false, so the stored key is shown
                // but cannot be edited.
                radio_KeyMode.setEnabled(!isMultiDevice);
                radio_PasswordMode.setEnabled(!isMultiDevice);
                setStelnetInputComponentState(!isMultiDevice);
                keyTextArea.setText(String.valueOf(DCEncryptServiceUtil.decrypt(tempElement
                        .getSSHLoginKey())));
                field_SSHPassPhrase.setPassword(tempElement.getSSHPassPhrase());

            } else if (PWD_MODE.equals(tempElement.getSSHLoginMode())) {
                // 如果是密码模式
                radio_PasswordMode.setSelected(true);
                radio_KeyMode.setEnabled(!isMultiDevice);
                radio_PasswordMode.setEnabled(!isMultiDevice);
            }
        } else {
            radio_PasswordMode.setSelected(true);
            radio_KeyMode.setEnabled(false);
            radio_PasswordMode.setEnabled(false);
            setStelnetInputComponentState(false);
        }
    }

    private void initListener() {
        // One listener serves both radios and tells them apart by comparing the button label with
        // the localized resource text, so both labels must stay distinct.
        ActionListener radioBoxlistener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JRadioButton tempRadio = (JRadioButton) e.getSource();
                String strText = tempRadio.getText();
                if (strText.equals(ResourceManager.getInstance().getResString(
                        "STELNET_MODE_LAB_KEY_MODE"))) {
                    radio_PasswordMode.setSelected(false);
                    bIsKeyMode = true;
                } else if (strText.equals(ResourceManager.getInstance().getResString(
                        "STELNET_MODE_LAB_PWD_MODE"))) {
                    radio_KeyMode.setSelected(false);
                    bIsKeyMode = false;
                }
                // Enables or disables the key inputs to match the radio now selected.
                setRadioState();
            }
        };
        radio_KeyMode.addActionListener(radioBoxlistener);
        radio_PasswordMode.addActionListener(radioBoxlistener);
        checkBox_isUseSSH.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Reads the checkbox state after the click and applies the same enablement rules
                // used at start-up.
                boolean checkBoxIsCheck = checkBox_isUseSSH.isSelected();
                sshCheckBoxEvent(checkBoxIsCheck);
            }
        });

        importkeyBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                importbtnActionPerformed(event);
            }
        });
    }

    private void importbtnActionPerformed(ActionEvent event) {
        selectKeyFile();
    }

    /**
     * 功能描述：STelnet配置中点击“导入”后选择密钥文件
     * 
     * @用到的表：无
     */
    private void selectKeyFile()
    {
        DCDebugTracer.trace("Entering selectFile");

        // Approve button and tooltip share the same resource text.
        String strApproveButton = ResourceManager.getInstance().getResString("OPENFILE");
        String strToolTip = ResourceManager.getInstance().getResString("OPENFILE");
        String strTitle = ResourceManager.getInstance().getResString("SELECT_FILE");

        DCFileChooser oFileChooser = new DCFileChooser();
        oFileChooser.setFileFilter(16384);

        oFileChooser.setAcceptAllFileFilterUsed(false);
        oFileChooser.setTitle(strTitle);
        oFileChooser.setApproveButtonText(strApproveButton);
        oFileChooser.setApproveButtonToolTipText(strToolTip);
        PrintSupportor.setIsFileSelection(false);
        oFileChooser.setApproveButtonMnemonic('I');
        int iReturnVal = -1;
        iReturnVal = oFileChooser.showOpenDialog(this);
        // Cancel or an error in the chooser leaves the key text area unchanged, with no message.
        if (JFileChooser.APPROVE_OPTION != iReturnVal)
        {
            return;
        }

        if (null == oFileChooser.getSelectedFile())
        {
            // 弹出警告框
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                    .getInstance().getResString("PRINT_FILENAME_ERROR"), ResourceManager
                    .getInstance().getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        File file = oFileChooser.getSelectedFile();
        // A zero-length file is rejected with a warning before anything is read, so the existing
        // key text is kept.
        if (0 == file.length())
        {
            // 弹出警告框
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                    .getInstance().getResString("FILE_EMPTY"), ResourceManager.getInstance()
                    .getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        fillCommandInfo(file);

        DCDebugTracer.trace("Exiting selectFile");
    }

    /**
     * 功能描述：将文件内容逐行填入密钥文本框
     * 
     * @param file 密钥文件
     */
    private void fillCommandInfo(File file) {
        BufferedReader l_buf = null;

        // Cleared before reading, so if an IOException interrupts the read, the area keeps only
        // the lines read so far; the error is only traced.
        keyTextArea.setText("");
        try
        {
            FileReader l_fileReader = new FileReader(file);
            l_buf = new BufferedReader(l_fileReader);
            String l_str = l_buf.readLine();
            while (null != l_str)
            {
                // Each line is appended followed by the platform line separator, so lines a and b
                // become a, separator, b, separator, with a trailing separator.
                keyTextArea.append(l_str);
                keyTextArea.append(System.getProperty("line.separator"));
                l_str = l_buf.readLine();
            }
        } catch (IOException e)
        {
            DCDebugTracer.trace(e);
        } finally
        {
            try
            {
                // l_buf stays null when opening the file fails, so close is attempted only for a
                // reader that was created.
                if (null != l_buf)
                {
                    l_buf.close();
                }
            } catch (IOException e)
            {
                DCDebugTracer.trace("failed to close buttfer reader");
            }
        }

    }

    private void sshCheckBoxEvent(boolean checkBoxIsCheck) {
        // Single device: the radios follow the checkbox. When checked with no radio chosen,
        // password mode is selected; key inputs open only if key mode is already chosen.
        // Unchecking closes the key inputs.
        if (!isMultiDevice) {
            radio_KeyMode.setEnabled(checkBoxIsCheck);
            radio_PasswordMode.setEnabled(checkBoxIsCheck);
            if (checkBoxIsCheck) {
                if (!radio_KeyMode.isSelected() && !radio_PasswordMode.isSelected()) {
                    radio_PasswordMode.setSelected(true);
                }
                if (radio_KeyMode.isSelected()) {
                    setStelnetInputComponentState(checkBoxIsCheck);
                }
            } else {
                setStelnetInputComponentState(checkBoxIsCheck);
            }
        } else {
            // Several devices: every advanced input is disabled whatever the argument, including
            // the SSH checkbox and the SFTP pass phrase field.
            radio_KeyMode.setEnabled(false);
            radio_PasswordMode.setEnabled(false);
            field_SSHLoginKey.setEnabled(false);
            field_SSHPassPhrase.setEnabled(false);
            lable_sshLoginKey.setEnabled(false);
            lable_sshPassPhrase.setEnabled(false);
            checkBox_isUseSSH.setEnabled(false);
            sftpPassPhraseFiled.setEnabled(false);
            keyTextArea.setEnabled(false);
            importkeyBtn.setEnabled(false);
        }
    }

    /**
     * Key inputs are usable only while key mode is selected; password mode needs no key or pass
     * phrase.
     */
    private void setRadioState() {
        if (radio_KeyMode.isSelected()) {
            keyTextArea.setEnabled(true);
            field_SSHPassPhrase.setEnabled(true);
            importkeyBtn.setEnabled(true);
            lable_sshLoginKey.setEnabled(true);
            lable_sshPassPhrase.setEnabled(true);
        } else {
            keyTextArea.setEnabled(false);
            field_SSHPassPhrase.setEnabled(false);
            importkeyBtn.setEnabled(false);
            lable_sshLoginKey.setEnabled(false);
            lable_sshPassPhrase.setEnabled(false);
        }
    }

    /**
     * 初始化SFTP子面板;
     * 
     */
    private void initSftpConfigPanel() {
        sftpConfigPanel = new JPanel();
        // Height 50 ends at y = 56, where the STelnet panel begins at y = 55.
        sftpConfigPanel.setBounds(10, 6, 415, 50);
        sftpConfigPanel.setLayout(null);
        Border oSftpTitledBorder = BorderFactory.createTitledBorder(ResourceManager.getInstance()
                .getResString("SFTP_CONFIGURATION_LBL"));
        sftpConfigPanel.setBorder(oSftpTitledBorder);
        JLabel oFTPpasswordLabel = new JLabel(ResourceManager.getInstance().getResString(
                "PASS_PHRASE"));
        sftpPassPhraseFiled = new U2kPasswordFiled(40);
        sftpPassPhraseFiled.setPreferredSize(new Dimension(100, 21));
        sftpPassPhraseFiled.setMinimumSize(new Dimension(100, 21));
        oFTPpasswordLabel.setBounds(15, 20, 80, 21);
        // The field begins 92 pixels right of the label's left edge, leaving room for the 80-pixel
        // label.
        sftpPassPhraseFiled.setBounds(15 + 92, 20, 295, 21);
        sftpConfigPanel.add(oFTPpasswordLabel);
        sftpConfigPanel.add(sftpPassPhraseFiled);
    }

    /**
     * 功能描述：界面点“OK”后返回修改信息的List集合
     * 
     * @用到的表：无
     * @param oDevInfoLst 修改后的设备信息列表
     */
    private void setCellEditorValue(List<T2000DevInfo> oDevInfoLst) {
        // Keeps the updated list for getCellEditorValue; it stays null until OK gets past
        // updateValue.
        this.returnValue = oDevInfoLst;
    }

    /**
     * 功能描述：获得界面中修改的值
     * 
     * @用到的表：无
     * @return List<T2000DevInfo>
     */
    public List<T2000DevInfo> getCellEditorValue() {
        return this.returnValue;
    }

    /**
     * 功能描述 ：获得修改后的值
     * 
     * @param oDevInfoLst List<T2000DevInfo>
     * @return 密钥模式下密钥为空时返回false
     */
    private boolean updateValue(List<T2000DevInfo> oDevInfoLst) {
        // With several devices the locked advanced options are not applied. Otherwise the dialog
        // values go to the device. A missing key stops the loop at the first
        // device, after its SFTP pass phrase, SSH flag and key mode have already been set.
        if (isMultiDevice) {
            return true;
        }
        for (int i = 0; i < oDevInfoLst.size(); i++) {

            // Each device receives the same dialog values, read freshly from the controls.
            oDevInfoLst.get(i).setSFTPPassPhrase(sftpPassPhraseFiled.getPasswordInChar());
            oDevInfoLst.get(i).setISUseSSH(checkBox_isUseSSH.isSelected());
            if (checkBox_isUseSSH.isSelected()) {
                if (radio_KeyMode.isSelected()) {
                    oDevInfoLst.get(i).setSSHLoginMode(KEY_MODE);
                    // An empty key in key mode shows a warning and returns false; the OK handler
                    // then returns with the dialog still open.
                    if (StringUtils.isNullOrEmptyStr(keyTextArea.getText())) {
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                ResourceManager.getInstance()
                                        .getResString("STELNET_MODE_KEY_TEXT_CHECK"),
                                ResourceManager.getInstance().getResString("WARNING"),
                                JOptionPane.WARNING_MESSAGE);
                        return false;
                    } else {
                        oDevInfoLst.get(i).setSSHLoginKey(keyTextArea.getText().toCharArray());
                    }
                    oDevInfoLst.get(i).setSSHPassPhrase(field_SSHPassPhrase.getPasswordInChar());
                } else if (radio_PasswordMode.isSelected()) {
                    // Password mode stores code 1 and replaces any stored key and pass phrase with
                    // empty arrays.
                    oDevInfoLst.get(i).setSSHLoginMode(PWD_MODE);
                    oDevInfoLst.get(i).setSSHLoginKey("".toCharArray());
                    oDevInfoLst.get(i).setSSHPassPhrase("".toCharArray());
                } else {
                    // SSH on with neither radio selected: the key and pass phrase are cleared, but
                    // the login mode is left as it was.
                    oDevInfoLst.get(i).setSSHLoginKey("".toCharArray());
                    oDevInfoLst.get(i).setSSHPassPhrase("".toCharArray());
                }
            } else {
                // With SSH off, the device is reset to password mode with empty key and pass
                // phrase.
                oDevInfoLst.get(i).setSSHLoginMode(PWD_MODE);
                oDevInfoLst.get(i).setSSHLoginKey("".toCharArray());
                oDevInfoLst.get(i).setSSHPassPhrase("".toCharArray());
            }
        }
        return true;
    }

    public boolean getIsCanel() {
        return bIsCancel;
    }

    private void setIsCancel(boolean isCancel) {
        this.bIsCancel = isCancel;
    }

    /**
     * Adds buttons to the dialog The OK and cancel buttons are created in this library.
     */
    private void addButtons() {
        // Cancel is placed at x = 356, 90 pixels right of OK, so the two 75-pixel buttons leave a
        // 15-pixel gap.
        m_oOKBtn.setBounds(266, 380, 75, 21);
        m_oCancelBtn.setBounds(386 - 30, 380, 75, 21);
        m_oOKBtn.setName("StandAlone_ModifyGetwayDevDlg_m_oOKBtn");
        m_oCancelBtn.setName("StandAlone_ModifyGetwayDevDlg_m_oCancelBtn");
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BTN"));
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL_BTN"));

        this.add(m_oOKBtn);
        this.add(m_oCancelBtn);
    }

    /**
     * Creates and attaches action listeners to OK and Cancel buttons.
     */
    private void initializeButtonActions(final List<T2000DevInfo> oDevInfoLst) {

        m_oCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // The flag is set before the inherited cancel handling runs.
                setIsCancel(true);
                cancelButton_ActionPerformed();
            }
        });

        m_oOKBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // The listener captures the original device list passed to the constructor, so
                // every OK press works on the same device objects.
                oKButton_ActionPerformed(oDevInfoLst);
            }
        });
    }

    /**
     * Invoked when OK button is clicked.
     */
    protected void oKButton_ActionPerformed(List<T2000DevInfo> oDevInfoLst) {
        boolean bValidationResult = false;
        boolean bisDeviceNameExists = false;

        // Validation runs first, but a blank name is rejected below even when validation already
        // failed.
        bValidationResult = m_oGatewayDevPanel.validateFields();

        // 设备名不能为空
        if (Collator.getInstance().equals(m_oDevNameField.getText().trim(), "")) {
            showErrorMsg("NE_NAME_EMPTY");
            m_oDevNameField.grabFocus();
            return;
        }

        if (bValidationResult) {
            List<T2000DevInfo> oT2000DeviceList = getT2000DeviceList(m_oGatewayDevPanelLst,
                    oDevInfoLst);
            // A false result means a duplicate name was found and reported, so the dialog stays
            // open for a new name.
            bisDeviceNameExists = checkDevNameExist(oT2000DeviceList);
            if (!bisDeviceNameExists) {
                return;
            }
            DeviceProgressDlg oModifyDeviceProgressBarDlg;

            // The lock is held while the progress dialog is created, the devices are modified and
            // the progress state is set; returning from inside releases it.
            synchronized (m_oSyncObject) {
                // 2: 修改设备
                oModifyDeviceProgressBarDlg = new DeviceProgressDlg(StandAloneEvent.MODIFY_DEVICE_NOTIFICATION,
                        m_oSyncObject);
                oModifyDeviceProgressBarDlg.setTotalDev(oT2000DeviceList.size());
                // 设备管理
                IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller
                        .getInstance();
                try {
                    // getT2000DeviceList has already updated the same device objects in place, so
                    // a false result here leaves those panel edits applied while nothing is sent.
                    if (!updateValue(oT2000DeviceList)) {
                        return;
                    }
                    setCellEditorValue(oT2000DeviceList);
                    oDevInfoLst = getCellEditorValue();
                    oStandAloneSyncCtrller.modifyT2000Device(oDevInfoLst, m_iDeviceIdLst,
                            m_iDevTypeIdLst, m_iDevVerIdLst);
                } catch (DCException ex) {

                    // 弹出错误对话框，说明错误原因
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ex.getErrorCode(),
                            ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                oModifyDeviceProgressBarDlg.setProgressBarState(true);
            }
            // Only reached on success: the editing dialog closes first, then the progress dialog
            // appears outside the lock.
            this.closeDialog();
            oModifyDeviceProgressBarDlg.setVisible(true);
            oT2000DeviceList = null;

        }

    }

    /**
     * 功能描述: 检查修改后的设备名是否与已有设备重名
     * 
     * @用到的表：无
     * @param oResourceLst arraylst
     * @return 名字可用时返回true
     */
    public boolean checkDevNameExist(List oResourceLst) {
        // Returns true when the name may be used and false after reporting a duplicate.
        IDeviceInfoManager oDeviceInfoMgr = DeviceInfoManagerImpl.getInstance();

        String strDevName = m_oDevNameField.getText();

        DeviceInfo[] arrDevInfo = oDeviceInfoMgr.getDevices();
        // With no known devices there is nothing to collide with, so any name passes.
        if ((null == arrDevInfo) || (0 == arrDevInfo.length)) {
            return true;
        }
        int iResListSize = oResourceLst.size();
        int iDevListSize = arrDevInfo.length;

        T2000DevInfo oResource = null;
        DeviceInfo oDeviceInfo = null;

        // An unchanged name passes at once, so a device is not reported as a duplicate of itself;
        // comparison uses the default-locale Collator, not String.equals.
        if (Collator.getInstance().equals(strDevName, this.m_strOrigDevName)) {
            return true;
        }

        // Checks each edited device's name, not the field text, against every known device; the
        // first match reports the duplicate, clears the field and returns false.
        for (int iRes = 0; iRes < iResListSize; iRes++) {
            oResource = (T2000DevInfo) oResourceLst.get(iRes);

            for (int iDev = 0; iDev < iDevListSize; iDev++) {
                oDeviceInfo = arrDevInfo[iDev];

                if (Collator.getInstance().equals(oResource.getDeviceName(),
                        oDeviceInfo.getDevName())) {
                    showErrorMsg("DEVICE_NAME_EXIST");
                    m_oDevNameField.setText("");
                    m_oDevNameField.grabFocus();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 根据设备属性面板中的输入，生成修改后的设备信息列表；只有一个设备时才修改名字、协议和网关等信息。
     */
    private List<T2000DevInfo> getT2000DeviceList(
            List<AddGatewayDevicesPanel> oAddDevicePanelList, List<T2000DevInfo> oDevInfoLst) {
        int iDevSize = oDevInfoLst.size();
        // Fewer than two devices counts as single mode, the only case where name, protocol,
        // gateway and port are copied from the panel.
        boolean bOnlyOneDevice = iDevSize <= 1 ? true : false;
        String strUserName = "";
        char[] strPwd = "".toCharArray();
        // 获取选中的网元列表
        ArrayList oResourceList = (ArrayList) oAddDevicePanelList.get(0).getSelectedResourceList();
        Resource oResource = null;
        if (oResourceList.get(0) instanceof Resource) {
            oResource = (Resource) oResourceList.get(0);
            strUserName = oResource.getUserName();
            strPwd = oResource.getPassword();
        }
        // 方便遍历设置数据
        List<T2000DevInfo> oT2000DevList = new ArrayList<T2000DevInfo>(0);
        // Updates the given device objects in place and collects the same objects into a new list
        // in their original order, e.g. 3 devices give 3 entries with only user name and password
        // changed.
        for (int index = 0; index < iDevSize; index++) {
            T2000DevInfo oDevInfo = oDevInfoLst.get(index);
            if (bOnlyOneDevice) {
                // 只有名一个对象时候，可以修改网关类型、名字、端口号等信息；
                oDevInfo.setDeviceName(oResource.getDeviceName());
                oDevInfo.setProtocolType(oResource.getProtocolType());
                // 2: MML协议, 4: TL1协议
                if (2 == oDevInfo.getProtocolType()) {

                    // The physical ID is copied only for the protocol now selected; the other
                    // protocol's ID stays as it was.
                    oDevInfo.setMMLProtocolDevPhyId(oResource.getMMLProtocolPhysicalID());
                } else if (4 == oDevInfo.getProtocolType()) {

                    oDevInfo.setTL1ProtocolDevPhyId(oResource.getTL1ProtocolPhyID());
                }
                oDevInfo.setGateWayType(oResource.getGatewayType());
                oDevInfo.setGatewayAddress(oResource.getGatewayAddress());
                oDevInfo.setPort(oResource.getPortValue());
            }
            // 以下为设备属性中用更改过的属性；即应该在批量任务中有显示；
            oDevInfo.setUserName(oResource.getUserName());
            oDevInfo.setPass(oResource.getPassword());
            oT2000DevList.add(oDevInfo);
        }
        return oT2000DevList;
    }

    /**
     * 功能描述：弹出错误信息对话框
     * 
     * @param strErrorMsg 错误信息的资源键 @用到的表：无
     */
    protected void showErrorMsg(String strErrorMsg) {
        // The argument is a resource key, resolved to localized text before display.
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                .getInstance().getResString(strErrorMsg));
    }

    /*
     * 返回当前功能的帮助主题.
     */
    @Override
    protected String getCurrentContext() {
        // Help topic key given to the F1 handler registered in the constructor.
        return "HELP_TOPIC_NE_MODIFY";
    }

}
