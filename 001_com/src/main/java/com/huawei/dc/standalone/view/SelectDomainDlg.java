/*
 * Shows a dialog where the user picks one of three install domains with radio buttons and enters a
 * password for a fixed, uneditable user name. Both constructors read the current selection and
 * show flag from the StandAloneDomainInfo singleton, build the absolutely positioned components in
 * jInit, and then attach the radio listener. Each radio click maps its label to a domain code (4,
 * 2 or 3) in m_iSelectedDomain and pushes a message to the status bar item SelectDomainInfo. OK
 * publishes the code as the system property SelectedDomain and, when the password is non-empty,
 * either records a changed domain or reinitialises the menus. Cancel and the window close button
 * both go through an exit confirmation that can set the logout flag.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.components.u2kcbb.DCPasswordFiled;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.JDialogExt;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.security.ExitConfirmDlg;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;
import com.beldatra.iview.framework.statusbarmanagement.StatusBarManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 
 * 该类功能描述如下：
 * <ul>
 * <li>DisOne选择安装Domain的对话框</li>
 *
 */
public class SelectDomainDlg extends JDialogExt
{
    private static final long serialVersionUID = 3408571206388979435L;
    
    /**
     * 单机原始Domain信息
     */
    private StandAloneDomainInfo m_standaloneDomainInfo;
    
    /**
     * OptiX单选框按钮
     */
    private JRadioButton         m_optixRadioBtn;
    
    /**
     * Router单选框按钮
     */
    private JRadioButton         m_routerRadioBtn;
    
    /**
     * Access单选框按钮
     */
    private JRadioButton         m_accessRadioBtn;
    
    /**
     * 是否再次询问选择框
     */
    private JCheckBox            m_isAskCheckBox;
    
    /**
     * 本次用户单击的确定按钮时所选择的套
     */
    private int                  m_iSelectedDomain;
    
    /**
     * 登录时用户选择的原始Domain
     */
    private int                  m_iOriginalSelectedDomain;
    
    /**
     * 原先是否显示对话框的状态值 ,true：显示，false：不显示
     */
    private boolean              m_originalIsShow;
    
    /**
     * 是在登录时弹出的，还是主界面的修改安装模式时弹出的
     */
    private boolean              m_isLogin       = false;
    
    /**
     * 用户名提示
     */
    private JLabel               m_userNameLabel;
    
    /**
     * 密码提示
     */
    private JLabel               m_strPasswordLabel;
    
    /**
     * 密码编辑框
     */
    private DCPasswordFiled  strPasswordText;
    
    /**
     * 是否注销
     */
    private boolean m_isLogout = false;
    
    
    
    /**
     * 构造函数。
     * 
     * @param frame 父框
     * @param isLogin 表示是否为登录界面调用此界面
     */
    public SelectDomainDlg(JFrame frame, boolean isLogin)
    {
        // This parent-frame variant is 240 px tall with the select-domain title; the other
        // constructor is 280 px tall with the login title, and all other steps are the same.
        super(frame);
        // With a null layout every component is placed by setBounds in jInit, so resizing the
        // dialog does not reflow anything.
        getContentPane().setLayout(null);
        setSize(400, 240);
        setTitle(ResourceManager.getInstance().getResString("SELECT_DOMAIN_DLG_TITLE"));
        m_standaloneDomainInfo = StandAloneDomainInfo.getInstance();
        m_iSelectedDomain = m_standaloneDomainInfo.getSelectedDomain();
        // The starting selection is kept so oKButton_ActionPerformed can tell whether the user
        // changed it.
        m_iOriginalSelectedDomain = m_iSelectedDomain;
        m_originalIsShow = m_standaloneDomainInfo.getIsShow();
        m_isLogin = isLogin;
        // jInit must run before initListener, because the listener is attached to the radio
        // buttons that jInit creates.
        jInit();
        initListener();
    }
    
    /**
     * 构造函数。
     * 
     * @param isLogin 表示是否为登录界面调用此界面
     */
    public SelectDomainDlg(boolean isLogin)
    {
        // No parent frame is given, so JDialogExt's no-argument constructor runs implicitly.
        getContentPane().setLayout(null);
        setSize(400, 280);
        setTitle(ResourceManager.getInstance().getResString("LOGIN_DIALOG_TITLE"));
        m_standaloneDomainInfo = StandAloneDomainInfo.getInstance();
        m_iSelectedDomain = m_standaloneDomainInfo.getSelectedDomain();
        m_iOriginalSelectedDomain = m_iSelectedDomain;
        m_originalIsShow = m_standaloneDomainInfo.getIsShow();
        m_isLogin = isLogin;
        jInit();
        initListener();
    }
    
    
    /**
     * 在该方法内实现对画布上组件的初始化。
     */
    private void jInit()
    {
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(ResourceManager.getInstance().getImage("select_domain.gif"));
        iconLabel.setLocation(0, 0);
        iconLabel.setBounds(0, 0, 400, 75);
        
        Box radioBox = Box.createHorizontalBox();
        
        // The group makes the three buttons mutually exclusive, so a later selection by
        // initDefaultSelectStatus clears the default set on the first button.
        ButtonGroup group = new ButtonGroup();
        m_optixRadioBtn = new JRadioButton(ResourceManager.getInstance().getResString("OPTIX_DOMAIN_NAME"));
        m_optixRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_optixRadioBtn");
        m_optixRadioBtn.setFocusable(false);
        // This is only a fallback selection; initDefaultSelectStatus may move it once all three
        // buttons exist.
        m_optixRadioBtn.setSelected(true);
        group.add(m_optixRadioBtn);
        
        m_routerRadioBtn = new JRadioButton(ResourceManager.getInstance().getResString("ROUTER_DOMAIN_NAME"));
        m_routerRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_routerRadioBtn");
        m_routerRadioBtn.setFocusable(false);
        m_routerRadioBtn.setEnabled(true);
        
        group.add(m_routerRadioBtn);
        m_accessRadioBtn = new JRadioButton(ResourceManager.getInstance().getResString("ACCESS_DOMAIN_NAME"));
        m_accessRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_accessRadioBtn");
        m_accessRadioBtn.setFocusable(false);
        m_accessRadioBtn.setEnabled(true);
        group.add(m_accessRadioBtn);
        
        // This runs only after all three buttons are created and grouped, because it may select
        // any of them.
        initDefaultSelectStatus();
        
        radioBox.add(m_optixRadioBtn);
        radioBox.add(Box.createHorizontalStrut(30));
        radioBox.add(m_routerRadioBtn);
        radioBox.add(Box.createHorizontalStrut(30));
        radioBox.add(m_accessRadioBtn);
        // The radio row sits at y 160, below the 75 px banner and the credential panel that covers
        // y 75 to 155.
        radioBox.setBounds(30, 160, 360, 50);
        
        JPanel panel = new JPanel();
        panel.setLayout(null);
        
        m_userNameLabel = new JLabel(ResourceManager.getInstance().getResString("EXTERNAL_FTP_USER_NAME_LABEL_TEXT"),
                SwingConstants.LEFT);
        
        // The user name is fixed to admin and disabled, so only the password can be typed.
        JTextField userNameText = new JTextField("admin");
        
        userNameText.setEnabled(false);
        
        m_strPasswordLabel = new JLabel(ResourceManager.getInstance().getResString("LICENSE_AUTH_NET_PASS_LAB"),
                SwingConstants.LEFT);
        strPasswordText = new DCPasswordFiled(40);
        m_userNameLabel.setBounds(0, 5, 80, 60);
        userNameText.setBounds(70, 20, 230, 25);
        m_strPasswordLabel.setBounds(0, 40, 80, 60);
        strPasswordText.setBounds(70, 55, 230, 25);
        panel.add(m_userNameLabel);
        panel.add(userNameText);
        panel.add(m_strPasswordLabel);
        panel.add(strPasswordText);
        panel.setBounds(40, 75, 310, 80);
        // The OK and Cancel buttons come from JDialogExt; here they only get their text and a
        // position in the bottom row at y 220.
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK"));
        
        m_oOKBtn.setBounds(150, 220, 80, 20);
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL"));
        m_oCancelBtn.setBounds(260, 220, 80, 20);
        
        getContentPane().add(iconLabel);
        getContentPane().add(radioBox);
        getContentPane().add(m_oOKBtn);
        getContentPane().add(m_oCancelBtn);
        getContentPane().add(panel);
    }
    
    /**
     * 获取密码
     * 
     * @return 密码字符串数组
     */
    public char[] getStrPassword()
    {
        // Reads straight from the password field, so the result is whatever is typed when this is
        // called.
        return strPasswordText.getPassword();
    }
    
    
    
    /**
     * 设置监听,当有radio选择变化时，会更改statusbar
     */
    private void initListener()
    {
        // One shared listener serves all three buttons and tells them apart by label text, so the
        // three resource labels must differ.
        ActionListener radioBoxlistener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                
                String strText = ((JRadioButton)e.getSource()).getText();
                
                // The OPTIX label gives 4, the ROUTER label gives 2, and any other label (the
                // access button) gives 3; initDefaultSelectStatus uses the same codes in reverse.
                if (strText.equals(ResourceManager.getInstance().getResString("OPTIX_DOMAIN_NAME")))
                {
                    m_iSelectedDomain = 4;
                }
                else if (strText.equals(ResourceManager.getInstance().getResString("ROUTER_DOMAIN_NAME")))
                {
                    m_iSelectedDomain = 2;
                }
                else
                {
                    m_iSelectedDomain = 3;
                }
                
                String[] strDomainName = { strText };
                // The clicked label is the single argument filled into the
                // STAND_ALONE_STATUS_BAR_INSTALL_MODE resource string.
                String strShowInfo = ResourceManager.getInstance().getResString("STAND_ALONE_STATUS_BAR_INSTALL_MODE",
                        strDomainName);
                
                DataCenterModuleManager m_oModuleManager = DCFrameWorkUtil.getDCModuleManager();
                // Without a module manager the status bar is not updated, but the domain code
                // stored above still stands.
                if (null != m_oModuleManager)
                {
                    try
                    {
                        StatusBarManager oStatusBar = (StatusBarManager)(Object)m_oModuleManager
                                .getModule("mainstatusbarmanager");
                        
                        oStatusBar.getStatusBarItem("SelectDomainInfo").refreshItem(strShowInfo);
                    }
                    catch (ModuleManagementException e1)
                    {
                        // A failed module lookup is only traced; the selection change is kept.
                        DCDebugTracer.trace(e1);
                    }
                }
                
            }
        };
        m_optixRadioBtn.addActionListener(radioBoxlistener);
        m_routerRadioBtn.addActionListener(radioBoxlistener);
        m_accessRadioBtn.addActionListener(radioBoxlistener);
        
    }
    
    /**
     * 选择模式默认状态
     */
    private void initDefaultSelectStatus()
    {
        // Codes other than 4, 2 or 3 fall back to the first button, while m_iSelectedDomain keeps
        // the unknown code until a radio button is clicked.
        switch (m_standaloneDomainInfo.getSelectedDomain())
        {
            case 4:
                m_optixRadioBtn.setSelected(true);
                break;
            case 2:
                m_routerRadioBtn.setSelected(true);
                break;
            case 3:
                m_accessRadioBtn.setSelected(true);
                break;
            default:
                m_optixRadioBtn.setSelected(true);
                break;
        }
    }
    
    
    
    /**
     * 确定按钮
     * 
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        
        // The code is published before the password check, so the property is set even when the
        // method returns early on an empty password.
        System.getProperties().put("SelectedDomain", m_iSelectedDomain);
        
        // Only emptiness is checked: a zero-length password shows an info message and leaves the
        // dialog open.
        if (0 == strPasswordText.getPassword().length)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("AUTH_PASSWORD_EMPTY"), ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        System.getProperties().put("SelectedDomain", m_iSelectedDomain);
        // Example: with a stored 4, clicking the router button gives 2, which differs, so the new
        // code is recorded and then applied only if recording succeeds; clicking back to 4 before
        // OK takes the else branch.
        if (m_iOriginalSelectedDomain != m_iSelectedDomain)
        {
            boolean record = m_standaloneDomainInfo
                    .recordSelectionInfo(m_iSelectedDomain, true);
            if (record)
            {
                m_standaloneDomainInfo.updateSelectInfo(m_iSelectedDomain, true);
            }
            
        }
        else
        {
            // When the selection is unchanged, only the menus are reinitialised.
            m_standaloneDomainInfo.nelicMenuReInit();
        }
        // The parent's closeDialog is called directly, because this class overrides closeDialog to
        // go through the cancel confirmation.
        super.closeDialog();
    }
    
    
    
    /**
     * 取消安装。
     */
    @Override
    protected void cancelButton_ActionPerformed()
    {
        ExitConfirmDlg confirmDlg = new ExitConfirmDlg(this);

        // A result of 0 means the user confirmed the exit; any other value keeps this dialog open.
        int iChoose=confirmDlg.confirmShow();
        if(iChoose!=0)
        {
            // On a decline only the confirmation dialog is disposed; this dialog stays visible and
            // m_isLogout stays false.
            confirmDlg.dispose();
            
            return;
        }
        // The flag is set before the dialog closes, so getIsLogout reports it once closing is
        // done.
        m_isLogout=true;
        super.closeDialog();
    }
    
    /**
     * 获取是否注销的值
     * 
     * @return the m_isLogout
     */
    public boolean getIsLogout()
    {
        // False after OK or a declined cancel; true only after a confirmed cancel or close.
        return m_isLogout;
    }
    
    /**
     * 点击对话框右上角的关闭按钮的响应事件
     */
    @Override
    protected void closeDialog() 
    {
        // The window close button goes through the same confirmation as Cancel, so closing cannot
        // skip it.
        cancelButton_ActionPerformed();
    }
    
    /**
     * 获取当前对话框获得焦点时的菜单Context。
     */
    @Override
    protected String getCurrentContext()
    {
        // No menu context is provided for this dialog.
        return null;
    }
    
    
}
