/*
 * Modal dialog that adds one external FTP or SFTP server entry, or edits the entry selected in
 * ExternalFTPServerSettingPanel. The constructor lays out six labelled inputs and a button row,
 * then fills the type list and, when modifying, copies the selected entry and locks its name, IP,
 * type and port. Test and OK both build a candidate ExternalFTPInfo from the inputs and validate
 * it. Test sends it to SystemManager.testProtocolSetting, while OK also checks the name, stores
 * the candidate and closes. Callers then read getExternalFTPInfo, which is null after any other
 * close.
 */
package com.huawei.dc.configuration.system.externalftp;

import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.ValidationUtility;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.ProtocolConfigInfo;
import com.beldatra.imap12.util.InmLengthLimitTextField;
import com.beldatra.iview.templates.spinbox.NumericSpinnerModel;
import com.beldatra.iview.templates.spinbox.Spinner;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 
 * @ClassName: com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg
 * @Description: 管理外部FTP服务器信息的对话框
 */
public class ConfigExternalFTPDlg extends DCModalDialog
{

    private static final long serialVersionUID = -3489904853774991912L;
    /*
     * 输入框的最大长度
     */
    private static final int MAX_LENGTH = 40;
    /*
     * 默认FTP端口
     */
    private static final int DEFAULT_FTP_PORT = 21;
    /*
     * 默认SFTP端口
     */
    private static final int DEFAULT_SFTP_PORT = 22;
    // 服务器名称文本框
    private InmLengthLimitTextField m_oServerNameText;
    // 服务器IP文本框
    private IPAddressTextField m_oServerIPText;
    // 类型ComboBox
    private JComboBox m_oTypeComboBox;
    // 用户名文本框
    private InmLengthLimitTextField m_oUserNameText;
    // 密码文本框 【U2K]
    private U2kPasswordFiled m_oPasswordText;
    // 端口SpinnerModel
    private NumericSpinnerModel m_oPortNumberSpinnerModel;
    // 端口类型Spinner
    private Spinner m_oPortNumberSpinner = null;
    // 资源辅助类
    private ResourceManager m_oResMgr = ResourceManager.getInstance();
    // 管理面板
    private ExternalFTPServerSettingPanel m_oExternalFTPSettingPanel;
    // 当前第三方FTP信息
    private ExternalFTPInfo m_oExternalFTPInfo;
    // 第三方FTP名称
    private String m_strOldServerName = "";
    // 标识是添加还是修改
    private boolean m_isModify = false;

    /**
     * Constructor
     * 
     * <li>默认为新增第三方FTP</li>
     * 
     * @param oExternalFTPSettingPanel
     */
    public ConfigExternalFTPDlg(ExternalFTPServerSettingPanel oExternalFTPSettingPanel)
    {
        // Passing false selects the add layout, so the panel's selection is never read.
        this(oExternalFTPSettingPanel, false);
    }

    /**
     * Constructor
     * 
     * <li>如果是修改则必须给出选中的第三方FTP的信息</li>
     * 
     * @param oExternalFTPSettingPanel
     * @param isModify
     *            true表示修改，false表示添加
     */
    public ConfigExternalFTPDlg(ExternalFTPServerSettingPanel oExternalFTPSettingPanel, boolean isModify)
    {
        // m_isModify and the panel must be assigned before initDefaultValue, which reads both, and
        // jInit must run first because initDefaultValue fills the type combo box that jInit
        // creates.
        setSize(320, 260);
        this.m_isModify = isModify;
        this.m_oExternalFTPSettingPanel = oExternalFTPSettingPanel;
        jInit();
        initDefaultValue();
    }

    /**
     * 
     * @Description: 初始化UI
     * @return void
     */
    private void jInit()
    {

        Container oContainer = getContentPane();
        oContainer.setLayout(new GridBagLayout());
        GridBagConstraints oGridBag = new GridBagConstraints();
        // item的间距
        oGridBag.insets = new Insets(10, 10, 10, 10);
        // 向左边对齐
        oGridBag.anchor = GridBagConstraints.WEST;
        // Narrow weight and single-cell width for the label column; the input column later
        // overwrites these constraint fields, so all labels are added first.
        oGridBag.weightx = 0.1;
        oGridBag.gridwidth = 1;

        // label
        int x = 0;
        // y is the row counter; post-increment places the six labels in rows 0 to 5.
        int y = 0;

        // “服务器名称”标签
        JLabel oServerNameLbl = new JLabel(m_oResMgr.getResString("EXTERNAL_FTP_SERVER_NAME_LABEL_TEXT"));
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(oServerNameLbl, oGridBag);
        // Only the first row keeps a top inset of 10; later rows use 0, so the gap between rows
        // comes from the bottom inset alone.
        oGridBag.insets = new Insets(0, 10, 10, 10);

        // “IP地址”标签
        JLabel oServerIPLbl = new JLabel(m_oResMgr.getResString("EXTERNAL_FTP_SERVER_IP_LABEL_TEXT"));
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(oServerIPLbl, oGridBag);

        // “类型”标签
        JLabel oTypeLbl = new JLabel(m_oResMgr.getResString("EXTERNAL_FTP_TYPE_LABEL_TEXT"));
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(oTypeLbl, oGridBag);

        // “端口”标签
        JLabel oPortLbl = new JLabel(m_oResMgr.getResString("EXTERNAL_FTP_PORT_LABEL_TEXT"));
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(oPortLbl, oGridBag);

        // “用户名”标签
        JLabel oUserNameLbl = new JLabel(m_oResMgr.getResString("EXTERNAL_FTP_USER_NAME_LABEL_TEXT"));
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(oUserNameLbl, oGridBag);

        // “密码”标签
        JLabel oPasswordLbl = new JLabel(m_oResMgr.getResString("EXTERNAL_FTP_PASSWORD_LABEL_TEXT"));
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(oPasswordLbl, oGridBag);

        // item
        oGridBag.insets = new Insets(10, 10, 10, 10);
        // 水平填充
        oGridBag.fill = GridBagConstraints.HORIZONTAL;
        // 分配所有可用空间
        oGridBag.weightx = 1.0;
        // Inputs span three columns with horizontal fill and weight 1.0, so they take the width
        // the labels leave.
        oGridBag.gridwidth = 3;

        x = 1;
        // y is reset so each input lands in the same row as its label.
        y = 0;

        // “服务器名称”文本框
        m_oServerNameText = new InmLengthLimitTextField(MAX_LENGTH);
        m_oServerNameText.setToolTipText(m_oResMgr.getResString("EXTERNAL_FTP_SERVER_NAME_CANNOT_HAVE_SPECIAL_CHARACTERS"));
        m_oServerNameText.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.m_oServerNameText");
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(m_oServerNameText, oGridBag);
        oGridBag.insets = new Insets(0, 10, 10, 10);

        // “IP”文本框
        m_oServerIPText = new IPAddressTextField();
        m_oServerIPText.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.m_oServerIPText");
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(m_oServerIPText, oGridBag);

        // “类型”ComboBox
        m_oTypeComboBox = new JComboBox();
        m_oTypeComboBox.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.m_oTypeComboBox");
        // Runs on both DESELECTED and SELECTED events and sets the default port from the item the
        // event carries; because SELECTED comes second, the port ends at the new type's default.
        // The listener reads m_oPortNumberSpinnerModel, which is created below but before any item
        // is added, so no event reaches it while the model is still null.
        m_oTypeComboBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                if ("FTP".equals(e.getItem()))
                {
                    m_oPortNumberSpinnerModel.setValue(DEFAULT_FTP_PORT);
                }
                else
                {
                    m_oPortNumberSpinnerModel.setValue(DEFAULT_SFTP_PORT);
                    
                }
            }
        });
        
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(m_oTypeComboBox, oGridBag);

        
        // “端口”Spinner
        m_oPortNumberSpinnerModel = new NumericSpinnerModel(DEFAULT_FTP_PORT, 1, 65535, 1);
        m_oPortNumberSpinner = new Spinner(m_oPortNumberSpinnerModel);
        m_oPortNumberSpinner
                .setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.oPortNumberSpinner");
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(m_oPortNumberSpinner, oGridBag);

        // “用户名”文本框
        m_oUserNameText = new InmLengthLimitTextField(MAX_LENGTH);
        m_oUserNameText.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.m_oUserNameText");
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(m_oUserNameText, oGridBag);

        // “密码”框【U2K】
        m_oPasswordText = new U2kPasswordFiled(MAX_LENGTH);
        m_oPasswordText.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.m_oPasswordText");
        oGridBag.gridx = x;
        oGridBag.gridy = y++;
        add(m_oPasswordText, oGridBag);

        // “测试”，“确定”，“取消”按钮
        oGridBag.gridwidth = 4;
        oGridBag.gridx = 0;
        oGridBag.gridy = y;
        add(getBtnPanel(), oGridBag);

    }

    /**
     * 
     * @Description: “测试”，“确定”和"取消"按钮面板
     * @return JPanel 返回类型
     */
    private JPanel getBtnPanel()
    {
        JPanel oBtnPanel = new JPanel(new FlowLayout());
        // One fixed 80 by 22 size is applied as minimum, preferred and maximum, so all three
        // buttons match in the flow layout.
        Dimension oSize = new Dimension(80, 22);

        // “测试”按钮
        JButton oTestBtn = new JButton(m_oResMgr.getResString("SYS_SETTING_TEST_BTN"));
        oTestBtn.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.oTestBtn");
        oTestBtn.setMnemonic('T');
        oTestBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                testXFTP();
            }

        });
        oTestBtn.setMinimumSize(oSize);
        oTestBtn.setPreferredSize(oSize);
        oTestBtn.setMaximumSize(oSize);

        // “确定”按钮
        m_oOKBtn.setText(m_oResMgr.getResString("OK_BTN"));
        m_oOKBtn.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.m_oOKBtn");
        m_oOKBtn.setMinimumSize(oSize);
        m_oOKBtn.setPreferredSize(oSize);
        m_oOKBtn.setMaximumSize(oSize);

        // “取消”按钮
        m_oCancelBtn.setText(m_oResMgr.getResString("CANCEL_BTN"));
        m_oCancelBtn.setName("com.huawei.dc.configuration.system.externalftp.ConfigExternalFTPDlg.m_oCancelBtn");
        m_oCancelBtn.setMinimumSize(oSize);
        m_oCancelBtn.setPreferredSize(oSize);
        m_oCancelBtn.setMaximumSize(oSize);

        oBtnPanel.add(oTestBtn);
        oBtnPanel.add(m_oOKBtn);
        oBtnPanel.add(m_oCancelBtn);

        return oBtnPanel;
    }

    /**
     * 
     * @Description: 设置初始值
     *               <li>
     *               a) 修改操作：标题为：“修改FTP服务器”，显示FTP服务器信息；其中服务器名称、IP地址，类型，端口不能修改</li>
     *               <li>
     *               b) 添加操作：标题为：“添加FTP服务器”，信息可以输入。如果类型为“FTP”,端口默认为“21”；如果类型为“SFTP”,端口默认为“22”</li>
     * @return void 设定文件
     */
    private void initDefaultValue()
    {
        // Adding the first item to the empty combo box selects it, which fires the type listener
        // and sets the port to 21; this is how the add case gets its FTP default.
        m_oTypeComboBox.addItem("FTP");
        m_oTypeComboBox.addItem("SFTP");

        if (m_isModify)
        {
            //修改操作
            ExternalFTPInfo oExternalFTPInfo = m_oExternalFTPSettingPanel.getSelectedFTPInfos()[0];
            //标题为：“修改FTP服务器”显示FTP服务器信息；其中服务器名称、IP地址，类型，端口不能修改
            this.setTitle(m_oResMgr.getResString("MODIFY_EXTERNAL_FTP_DLG_TITLE"));
            m_strOldServerName = oExternalFTPInfo.getServerName();
            m_oServerNameText.setText(m_strOldServerName);
            m_oServerIPText.setText(oExternalFTPInfo.getServerIP());
            // Type is set before port because selecting a type resets the port to its default.
            // Example: a stored SFTP entry on port 2222 goes to 21 when FTP is added, then 21 and
            // 22 when SFTP is selected, then 2222 on the next line.
            m_oTypeComboBox.setSelectedItem(oExternalFTPInfo.getType());
            m_oPortNumberSpinnerModel.setValue(oExternalFTPInfo.getPort());
            m_oUserNameText.setText(oExternalFTPInfo.getUserName());
            m_oPasswordText.setPassword(oExternalFTPInfo.getPassword());
            // With name, IP, type and port locked, only the user name and password can change in
            // modify mode.
            m_oServerNameText.setEditable(false);
            m_oServerIPText.setEditable(false);
            m_oTypeComboBox.setEnabled(false);
            m_oPortNumberSpinner.setEnabled(false);

        }
        else
        {
            //添加操作
            this.setTitle(m_oResMgr.getResString("ADD_EXTERNAL_FTP_DLG_TITLE"));
            // 类型默认为FTP,端口为21
        }

    }

    /**
     * 
     * @Description: 测试FTP是否可用
     * @return void
     */
    private void testXFTP()
    {
        // An IP that fails to parse is left unset in the candidate and reported by validateField.
        ExternalFTPInfo oTmpExternalFTPInfo = constructExternalFTPInfo();

        // 验证控件是否合法
        if (!validateField(oTmpExternalFTPInfo, false))
        {
            // Test passes false, so name format and duplicates are checked only on OK.
            return;
        }
        
        //构造ProtocolConfigInfo对象
        ProtocolConfigInfo oProtocolConfigInfo = new ProtocolConfigInfo();
        //设置对应值
        oProtocolConfigInfo.setServerIP(oTmpExternalFTPInfo.getServerIP());
        oProtocolConfigInfo.setUserName(oTmpExternalFTPInfo.getUserName());
        oProtocolConfigInfo.setPassword(oTmpExternalFTPInfo.getPassword());
        oProtocolConfigInfo.setPortNumber(oTmpExternalFTPInfo.getPort());
        oProtocolConfigInfo.setServerName(oTmpExternalFTPInfo.getServerName());
        String strType = oTmpExternalFTPInfo.getType();
        AsnProtocolEnum oAsnProtocolType = new AsnProtocolEnum();
        if("SFTP".equals(strType))
        {
            // SFTP maps to protocol value 2; any other type maps to 1.
            oAsnProtocolType.value = 2;         
        }
        else
        {
            oAsnProtocolType.value = 1;           
        }
        oProtocolConfigInfo.setProtocolType(oAsnProtocolType);
        
        //调用接口进行校验
        SystemManager oSysMgr = new SystemManager();
        // The second argument is an empty string; a zero result shows success, and any other code
        // is passed to the error dialog as it is.
        int iErrorCode = oSysMgr.testProtocolSetting(oProtocolConfigInfo,"");

        //进行成功提示或者错误提示
        if (iErrorCode == 0)
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("OPERTION_SUCCESS"),
                    ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            DCOptionPane.showMessageDialog(this, iErrorCode,
                    ResourceManager.getInstance().getResString("MODIFY_FTP_USER_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 
     * @Description: 按下“确定”按钮
     * @return void
     */
    @Override
    public void oKButton_ActionPerformed()
    {
        ExternalFTPInfo oTmpExternalFTPInfo = constructExternalFTPInfo();

        // 验证控件是否合法
        if (!validateField(oTmpExternalFTPInfo, true))
        {
            return;
        }
        
        // The candidate is kept only after validation passes.
        m_oExternalFTPInfo = oTmpExternalFTPInfo;

        // Calls the superclass closeDialog directly, skipping this class's override, which would
        // clear the result just stored.
        super.closeDialog();

    }

    /**
     * 
     * @Description: 构造第三方FTP对象
     * @return ExternalFTPInfo 返回类型
     */
    private ExternalFTPInfo constructExternalFTPInfo()
    {
        ExternalFTPInfo oTmpExternalFTPInfo = new ExternalFTPInfo();
        oTmpExternalFTPInfo.setServerName(m_oServerNameText.getText());
        try
        {
            // An invalid IP is only traced, leaving the server IP at whatever ExternalFTPInfo
            // holds by default.
            oTmpExternalFTPInfo.setServerIP(m_oServerIPText.getTrimedAddress());
        }
        catch (InValideIPAddressException e)
        {
            DCDebugTracer.trace(e);
        }
        // After construction the type combo box holds FTP and SFTP with one of them selected, so a
        // selected item exists here.
        oTmpExternalFTPInfo.setType(m_oTypeComboBox.getSelectedItem().toString());
        oTmpExternalFTPInfo.setPort((Integer) m_oPortNumberSpinnerModel.getValue());
        oTmpExternalFTPInfo.setUserName(m_oUserNameText.getText());

        // 密码以字符数组形式获取
        oTmpExternalFTPInfo.setPassword(m_oPasswordText.getPasswordInChar());

        return oTmpExternalFTPInfo;
    }

    @Override
    protected void closeDialog()
    {
        // Clearing the result marks a close other than OK, so getExternalFTPInfo returns null to
        // the caller.
        this.m_oExternalFTPInfo = null;
        super.closeDialog();
    }

    /**
     * 
     * @Description: 返回配置的第三方FTP对象
     * @return ExternalFTPInfo
     */
    public ExternalFTPInfo getExternalFTPInfo()
    {
        // Null until OK succeeds, and null again after closeDialog.
        return m_oExternalFTPInfo;
    }

    /**
     * @return the m_strOldServerName
     */
    public String getOldServerName()
    {
        // Empty in add mode; in modify mode, the name the entry had when the dialog opened.
        return m_strOldServerName;
    }

    @Override
    protected String getCurrentContext()
    {
        return null;
    }

    /**
     * 
     * @Description: 验证当前输入是否合法
     * @return boolean
     */
    private boolean validateField(ExternalFTPInfo oExternalFTPInfo, boolean isVerifyServerName)
    {
        // 名称/用户名为空｜IP地址不合法
        boolean bValidate = true;
        // Checks run in the order name, user name, IP, and only the first failure is shown.
        String strServerName = m_oServerNameText.getText();
        String strUserName = m_oUserNameText.getText();

        if ("".equals(strServerName.trim()))
        {
            showMessageDialog(m_oResMgr.getResString("EXTERNAL_FTP_SERVER_NAME_INCORRECT"));
            bValidate = false;
        }
        else if ("".equals(strUserName.trim()))
        {
            showMessageDialog(m_oResMgr.getResString("USER_NAME_BLANK"));
            bValidate = false;
        }
        else if (!".   .   .".equals(m_oServerIPText.getText().trim()))
        {
            // A filled IP field is checked by parsing it; a parse failure shows the message and
            // moves focus to the field.
            try
            {

                // IP地址是否合法
                m_oServerIPText.getTrimedAddress();
            }
            catch (InValideIPAddressException e)
            {

                // IP不合法
                showMessageDialog(m_oResMgr.getResString("EXTERNAL_FTP_IP_INCORRECT"));
                m_oServerIPText.requestFocus();
                m_oServerIPText.setFocusable(true);
                bValidate = false;
            }
        }
        else if (".   .   .".equals(m_oServerIPText.getText().trim()))
        {

            // IP地址为空
            showMessageDialog(m_oResMgr.getResString("EXTERNAL_FTP_IP_INCORRECT"));
            bValidate = false;
        }
        else
        {
            bValidate = true;
        }

        //验证名称是否合法，是否重复
        if (bValidate && isVerifyServerName)
        {            
            // Name rules run only when the basic checks passed and the caller asked for them,
            // which OK does and Test does not.
            if(!ValidationUtility.validateName(strServerName, true))
            {
                // 名称不能存在特殊字符         
                showMessageDialog(m_oResMgr.getResString("EXTERNAL_FTP_SERVER_NAME_CANNOT_HAVE_SPECIAL_CHARACTERS"));
                bValidate = false;

             }
             else
             {    
                 boolean isCheckServerName = true;
                 // Keeping the original name while modifying skips the duplicate lookup, so an
                 // entry is not reported as a duplicate of itself.
                 if (m_isModify && strServerName.equals(m_strOldServerName))
                 {
                     isCheckServerName = false;
                 }
                 // isExistFTPServer receives the whole candidate, not just its name.
                 if (isCheckServerName && m_oExternalFTPSettingPanel.isExistFTPServer(oExternalFTPInfo))
                 {
                     // “服务器名称重复！”
                     showMessageDialog(m_oResMgr.getResString("EXTERNAL_FTP_SERVER_REPEAT"));
                     bValidate = false;
                 }
              }
        }

        return bValidate;
    }
    
    private void showMessageDialog(String strMessage)
    {
        // Every message from validation uses an information dialog titled with the INFO resource.
        DCOptionPane.showMessageDialog(this, strMessage, m_oResMgr.getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
    }

}
