/*
 * Modal dialog for editing one device: its name, the read-only IP and its SNMP parameters.
 * Construction must run in a fixed order. initMgrs sets the controller, getCurrentSnmpPara fetches
 * the device's current SNMP settings and version, and only then can the components be built, laid
 * out and added. The version chosen there decides whether the security panel exists and which
 * fixed-pixel layout is used. On OK, the input is validated and the SNMP values are gathered into
 * m_oSnmpParaInfo. A one-device request is then sent while holding a lock shared with a
 * DeviceProgressDlg, after which this dialog closes and the progress dialog opens.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.snmpparams.view.AddSNMPCommonParameterPanel;
import com.huawei.dc.standalone.snmpparams.view.AddSNMPSecurityParameterPanel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.imap12.util.InmLengthLimitTextField;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * 本类实现修改设备对话框, 包括对话框各个组件的初始化,定制以及修改设备的请求
 */
public class ModifyDeviceDialog extends DCModalDialog implements IAddDevicePanel
{

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 设备IP标签
     */
    private JLabel m_oDevIP;

    /**
     * 设备名称标签
     */
    private JLabel m_oDevName;

    /**
     * 内容窗格，用于承放所有的对话框组件
     */
    private Container m_oContainer;

    /**
     * 资源管理器
     */
    private ResourceManager m_oResMgr;

    /**
     * Filled with the device's IP and not editable. Its text is still read back into the modify
     * request.
     */
    private JTextField m_oDevIPTextField;
    /**
     * 设备名称文本框
     */
    private InmLengthLimitTextField m_oDevNameTextField;

    /**
     * SNMP版本,防止修改时前后版本不一致问题
     */
    int m_iSNMPVersion;

    /**
     * Built with the device's version and pre-filled with its current parameters. On OK it
     * supplies the SnmpParaInfo object that is sent.
     */
    private AddSNMPCommonParameterPanel m_oAddSNMPCommonParameterPanel;
    
    /**
     * SNMP安全参数面板
     */
    private AddSNMPSecurityParameterPanel m_oAddSNMPSecurityParameterPanel;

    /**
     * 设备名称长度
     */
    private static final int DEV_NAME_LENGTH = 20;

    /**
     * 要修改的资源
     */
    private Resource m_oResource;

    /**
     * SnmpParaInfo对象，用于存储从面板上获取的SNMP参数
     */
    private SnmpParaInfo m_oSnmpParaInfo;
    
    /**
     * Set in initMgrs. It must exist before getCurrentSnmpPara runs.
     */
    private IDCStandAloneSyncCtrller m_oSyncController;
    
    /**
     * 用于执行同步的对象
     */
    private byte[] m_oSyncObject;

    /**
     * 默认构造函数
     * @param oResource 资源
     * @throws DCException DC异常
     */
    public ModifyDeviceDialog(Resource oResource) throws DCException
    {
        super();
        m_oResource = oResource;
        // An empty array serves only as a lock object. The same instance is handed to the
        // DeviceProgressDlg created in the OK handler.
        m_oSyncObject = new byte[0];
        initDialog();
    }

    /**
     * 初始化资源管理器和修改设备对话框
     * @throws DCException DC异常
     */
    private void initDialog() throws DCException
    {
        // initMgrs has to run first, because getCurrentSnmpPara calls m_oSyncController, which is
        // null until initMgrs sets it.
        initMgrs();
        getCurrentSnmpPara();
        m_oContainer = getContentPane();
        // A null layout means every component needs the explicit bounds set in alignComponents.
        m_oContainer.setLayout(null);
        setTitle(m_oResMgr.getResString("MODIFY_DEVICE_DIALOG_TITLE"));
        initComponents();
        alignComponents();
        addComponents();
        // 初始化时启用F1帮助
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }
    
    /**
     * A DCException from the controller propagates out of the constructor, so no dialog is
     * created. The fetched parameters are also attached to the resource being edited.
     */
    private void getCurrentSnmpPara() throws DCException
    {
    	m_oSnmpParaInfo = m_oSyncController.getSNMPParaForResource(m_oResource);
        m_iSNMPVersion = m_oSnmpParaInfo.getSnmpEnum();
        // 为资源设置SNMP参数
        m_oResource.setSnmpParaInfo(m_oSnmpParaInfo);

    }

    /**
     * 初始化资源管理器
     */
    private void initMgrs()
    {
        m_oResMgr = ResourceManager.getInstance();
        m_oSyncController = StandAloneSyncCtrller.getInstance();
    }

    /**
     * 初始化对话框中的各个组件
     */
    private void initComponents()
    {
        m_oDevIP = new JLabel(m_oResMgr.getResString("MODIFY_DEVICE_IP"));
        m_oDevName = new JLabel(m_oResMgr.getResString("DEVICE_NAME_LABEL"));
        
        m_oDevIPTextField = new JTextField(m_oResource.getDeviceIP());
        m_oDevIPTextField.setName("StandAlone_ModifyDeviceDialog_m_oDevIPTextField");
        m_oDevIPTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oDevIPTextField));
        m_oDevIPTextField.setEditable(false);

        // The device name is limited to DEV_NAME_LENGTH (20) characters.
        m_oDevNameTextField = new InmLengthLimitTextField(DEV_NAME_LENGTH);
        m_oDevNameTextField.setName("StandAlone_ModifyDeviceDialog_m_oDevNameTextField");
        m_oDevNameTextField.addMouseMotionListener(generateMouseListenerAdapter(m_oDevNameTextField));
        

        m_oDevNameTextField.setText(m_oResource.getDeviceName());
        
        Border oTitledBorder = BorderFactory.createTitledBorder( m_oResMgr.getResString("SNMP_PARAMETER_DIALOG_TITLE"));
        m_oAddSNMPCommonParameterPanel = new AddSNMPCommonParameterPanel(m_iSNMPVersion ,oTitledBorder);
        m_oAddSNMPCommonParameterPanel.setParamValue(m_oSnmpParaInfo);
         
        // 版本值2表示SNMPv3，需要安全参数面板
        if(SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            initAddSNMPSecurityParameterPanel();
        }
        
        // 定制确定、取消按钮部分
        m_oOKBtn.setName("StandAlone_ModifyDeviceDialog_m_oOKBtn");
        m_oOKBtn.setText(m_oResMgr.getResString("OK_BTN"));
  
        m_oCancelBtn.setName("StandAlone_ModifyDeviceDialog_m_oCancelBtn");
        m_oCancelBtn.setText(m_oResMgr.getResString("CANCEL_BTN"));

    }

    /**
     * 初始化面板
     */
    private void initAddSNMPSecurityParameterPanel()
    {
        // 显示SNMP安全参数面板
    	m_oAddSNMPSecurityParameterPanel = new AddSNMPSecurityParameterPanel(m_oSnmpParaInfo);
        // The security panel is created only for version v3. Code that uses it checks the version
        // first.
        add(m_oAddSNMPSecurityParameterPanel);
    }

    /**
     * 该方法用于定制面板中各个组件在面板中的位置
     */
    private void alignComponents()
    {
        // Version 2 uses a taller layout with the security panel between the common panel and the
        // buttons; each branch sets its own dialog size.
        if(SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            //设置对话框初始大小
            setSize(580, 360);
            m_oDevIP.setBounds(12, 12, 80, 20);
            m_oDevIPTextField.setBounds(90, 12, 170, 20);
            m_oDevName.setBounds(300, 12, 80, 20);
            m_oDevNameTextField.setBounds(378, 12, 170, 20);
            //把SNMP Panel显示出来
            m_oAddSNMPCommonParameterPanel.setBounds(10, 50, 550, 100);
            //显示SNMP安全参数面板
            m_oAddSNMPSecurityParameterPanel.setBounds(10, 160, 550, 130);
            
            // Buttons sit at y=300, just below the security panel, which spans y 160 to 290.
            m_oOKBtn.setBounds(395, 300, 75, 21);
            m_oOKBtn.setFocusable(true);
            m_oCancelBtn.setBounds(480, 300, 75, 21);
            m_oCancelBtn.setFocusable(true);
        }
        else
        {
        	//设置对话框初始大小
            setSize(580, 250);
            m_oDevIP.setBounds(12, 12, 80, 20);
            m_oDevIPTextField.setBounds(90, 12, 170, 20);
            m_oDevName.setBounds(300, 12, 80, 20);
            m_oDevNameTextField.setBounds(378, 12, 170, 20);
            //把SNMP Panel显示出来
            m_oAddSNMPCommonParameterPanel.setBounds(10, 50, 550, 130);

            // Without the security panel, buttons sit at y=190, below the common panel, which
            // spans y 50 to 180.
            m_oOKBtn.setBounds(395, 190, 75, 21);
            m_oOKBtn.setFocusable(true);
            m_oCancelBtn.setBounds(480, 190, 75, 21);
            m_oCancelBtn.setFocusable(true);
        }

    }

    /**
     * 将各个组件添加到对话框中
     */
    private void addComponents()
    {
        m_oContainer.add(m_oDevIP);
        m_oContainer.add(m_oDevName);
        m_oContainer.add(m_oDevIPTextField);
        m_oContainer.add(m_oDevNameTextField);
        m_oContainer.add(m_oAddSNMPCommonParameterPanel);
        // The security panel exists only for v3. Skipping it otherwise avoids adding a null
        // component.
        if(SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
        	m_oContainer.add(m_oAddSNMPSecurityParameterPanel);
        }
        m_oContainer.add(m_oOKBtn);
        m_oContainer.add(m_oCancelBtn);
    }

    /**
     * 确定按钮响应：校验输入, 发送修改设备请求并显示进度条对话框
     * @see DCModalDialog#oKButton_ActionPerformed()
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        boolean bResult = validationResult();

        if(! bResult)
        {
            return;
        }
        
        // This local shadows the field of the same name. setSNMPParaInfo below copies it into the
        // field, which getSelectedResourceList reads, so that call must come before the request
        // list is built.
        SnmpParaInfo m_oSnmpParaInfo = m_oAddSNMPCommonParameterPanel.getSnmpParaInfo();

        if(SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
        	 // For v3, the security panel writes its values into the same object taken from the
        	 // common panel.
        	 m_oAddSNMPSecurityParameterPanel.updateSnmpParaInfo(m_oSnmpParaInfo);
        }
        
        setSNMPParaInfo(m_oSnmpParaInfo);
        
        // SNMPv3时校验加密密码和认证密码
        if (SNMPParamConstants.SNMP_V3 == m_iSNMPVersion)
        {
            // 选择了数据加密方式但加密密码为空时，提示错误
            if ((m_oSnmpParaInfo.getDataEncryptionType() != 1)
                && (null == m_oSnmpParaInfo.getEncrypPasswd() || 0 == m_oSnmpParaInfo.getEncrypPasswd().length || String
                        .valueOf(m_oSnmpParaInfo.getEncrypPasswd()).equals("")))
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString("SNMP_DATA_ENCRYPTION_PASSWOR_IS_NULL"), ResourceManager.getInstance()
                        .getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
                // Returns with this dialog still open and no request sent, so the user can correct
                // the password.
                return;
            }
            // 选择了认证方式但认证密码为空时，提示错误
            if ((m_oSnmpParaInfo.getAuthenticationType() != 1)
                    && (null == m_oSnmpParaInfo.getAuthenticationPasswd() || 0 == m_oSnmpParaInfo
                            .getAuthenticationPasswd().length || String.valueOf(m_oSnmpParaInfo.getAuthenticationPasswd())
                            .equals("")))
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString("SNMP_AUTHENTICATION_PASSWOR_IS_NULL"), ResourceManager.getInstance()
                        .getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        
        }
        
        // Always a single-element list built from the current field values.
        List<Resource> oSelResLst = getSelectedResourceList();

        DeviceProgressDlg oAddDeviceProgressBarDlg = null;
        //普通设备修改
        synchronized (m_oSyncObject)
        {
            // Creating the progress dialog, sending the request and setting its bar state all
            // happen while holding m_oSyncObject, the same object passed to that dialog.
            oAddDeviceProgressBarDlg = new DeviceProgressDlg(StandAloneEvent.MODIFY_DEVICE_NOTIFICATION,
                    m_oSyncObject);
            IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();

            // 发送修改资源请求
            try
            {
                oStandAloneSyncCtrller.modifyDevice(oSelResLst, m_oSnmpParaInfo);
            }
            catch(DCException ex)
            {
                // On failure, the error code is shown and the method returns. This dialog stays
                // open and the progress dialog created above is never made visible.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getErrorCode(), m_oResMgr
                        .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            // 显示进度条对话框
            oAddDeviceProgressBarDlg.setProgressBarState(true);
        }
        // 关闭当前对话框, 将设备总数传递给进度条对话框并显示
        closeDialog();
        // The total comes from the list size, which is always 1 here.
        oAddDeviceProgressBarDlg.setTotalDev(oSelResLst.size());
        oAddDeviceProgressBarDlg.setVisible(true);
        oSelResLst = null;
    }

    /**
     * 判断是否满足进行修改设备的条件
     * @return 返回验证结果
     */
    private boolean validationResult()
    {
        // Stops at the first failure: the name is checked first, then the common SNMP fields. The
        // v3 password checks are done in the OK handler instead.
        boolean bResult = validateDeviceName();

        if(! bResult)
        {
            return bResult;
        }

        bResult = validateSNMPPara();
       
        return bResult;
    }

    /**
     * 验证设备名称不为空
     * @return 返回验证结果
     */
    private boolean validateDeviceName()
    {
        String strName = m_oDevNameTextField.getText();

        // Whitespace-only names are rejected. The text that is sent, however, is the untrimmed
        // field value.
        if(null == strName || 0 == strName.trim().length())
        {
            final String strErrorMsg = m_oResMgr.getResString("DEVICE_NAME_EMPTY");
            showErrorMsg(strErrorMsg);
            return false;
        }

        return true;
    }

 
    /**
     * 验证SNMP参数是否合法
     * @return 验证结果
     */
    private boolean validateSNMPPara()
    {
    	// 进行SNMP参数检查
    	boolean result = m_oAddSNMPCommonParameterPanel.validateFields();
        // Only the common panel's fields are validated here.
        if(!result)
        {
            return false;
        }
        
        return true;
    }

    /**
     * 显示错误信息
     * @param strErrorMsg 错误信息
     */
    protected void showErrorMsg(final String strErrorMsg)
    {
        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), strErrorMsg);
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.common.components.dialog.DCModalDialog#getCurrentContext()
     */
    @Override
    protected String getCurrentContext()
    {
        // Help topic key used by the F1 binding set up in initDialog.
        return "HELP_TOPIC_NE_MODIFY";
    }

    //
    // 以下方法接口实现
    //
    /**
     * 得到所有SNMP参数信息
     * @return 返回所有SNMP参数信息
     * @see IAddDevicePanel#getSNMPParaInfo()
     */
    @Override
    public SnmpParaInfo getSNMPParaInfo()
    {
        // Holds the device's current parameters until the OK handler replaces them with the panel
        // values.
        return m_oSnmpParaInfo;
    }

    /*
     * (non-Javadoc)
     * @see IAddDevicePanel#getSelectedResourceList()
     */
    @Override
    public List<Resource> getSelectedResourceList()
    {
    	// Builds a new Resource instead of changing m_oResource. It carries over the original
    	// device ID and takes the name and IP from the text fields.
    	java.util.List<Resource> oResourceList = new ArrayList<Resource>(1);
    	Resource  oResource = new Resource();
    	//获取最新的设备名称填进去
    	oResource.setDeviceName(m_oDevNameTextField.getText());
    	oResource.setDeviceIP(m_oDevIPTextField.getText());
    	oResource.setDeviceID(m_oResource.getDeviceID());
    	//设置新的SNMP参数
        oResource.setSnmpParaInfo(m_oSnmpParaInfo);
        oResourceList.add(oResource);

        return oResourceList;
    }

    /*
     * (non-Javadoc)
     * @see IAddDevicePanel#refreshPanels()
     */
    @Override
    public void refreshPanels()
    {

    }

    /*
     * (non-Javadoc)
     * @see IAddDevicePanel#setSNMPParaInfo(SnmpParaInfo)
     */
    @Override
    public void setSNMPParaInfo(SnmpParaInfo oParaInfo)
    {
        this.m_oSnmpParaInfo = oParaInfo;

    }

    @Override
    public boolean validateFields()
    {
        // Always true. Input checking for this dialog is done by validationResult.
        return true;
    }
     
    /*
     * (non-Javadoc)
     * @see IAddDevicePanel#setAllFieldsBlank()
     */
    @Override
    public void setAllFieldsBlank()
    {

    }
    
    /**
     * 产生互动效果
     * 
     * @param oTextField
     *            JTextField
     * @return MouseMotionAdapter
     */
    private MouseMotionAdapter generateMouseListenerAdapter(final JTextField oTextField)
    {

        // Refreshes the tooltip on every mouse move, so the text shown follows the field's current
        // content.
        return new MouseMotionAdapter()
        {

            @Override
            public void mouseMoved(final MouseEvent oEvent)
            {

                setToolTip(oEvent, oTextField);
            }

        };

    }

    /**
     * 互动设置
     * 
     * @param oEvent
     *            MouseEvent
     * @param oTextField
     *            JTextField
     */
    private void setToolTip(final MouseEvent oEvent, final JTextField oTextField)
    {

        // The tooltip shows the trimmed text, which lets a value too long for the field be read in
        // full.
        oTextField.setToolTipText(oTextField.getText().trim());
    }

	@Override
	public List<Resource> getT2000Resource() {
		return null;
	}

	/**
	 * Fixed at construction from the device's current SNMP parameters. It is not changed by edits
	 * in the panels.
	 */
	public int getSNMPVersion() {
		return m_iSNMPVersion;
	}
}
