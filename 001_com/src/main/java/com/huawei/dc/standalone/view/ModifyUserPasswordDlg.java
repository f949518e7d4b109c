/*
 * Collects a new password twice (and, outside first login, the current one), checks it locally,
 * sends it to the server in a password-modify request and closes only when the reply reports
 * success. The no-argument constructor builds the ordinary change form through jInit(). The
 * boolean constructor builds the first-login form through jInit(boolean), which adds optical,
 * router and access domain radio buttons. initListener keeps that choice in m_iSelectedDomain, and
 * it is recorded after a successful change. In both forms OK, Cancel and window closing lead into
 * oKButton_ActionPerformed and cancelButton_ActionPerformed. In first-login mode cancelling asks
 * for exit confirmation and sets a logout flag that callers read through getIsLogout().
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.asndatacenter.AsnDCPasswordModifyReq;
import com.huawei.dc.common.asndatacenter.AsnDCPasswordModifyRsp;
import com.huawei.dc.common.components.u2kcbb.DCPasswordFiled;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.JDialogExt;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.security.ExitConfirmDlg;
import com.beldatra.iview.util.SyncCommand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class ModifyUserPasswordDlg extends JDialogExt {
    private static final long serialVersionUID = 1L;

    // 待修改的独立用户信息
    private StandAloneDomainInfo m_standaloneDomainInfo;
    private ISecurityManager m_osecurityManager;

    // 旧口令输入框
    private DCPasswordFiled strPasswordTextField;

    // 新口令输入框
    private DCPasswordFiled m_modifyPasswordField;

    // 新口令重复输入框
    private DCPasswordFiled m_reModifyPasswordField;

    /**
     * Chooses between the two modes: when true the old-password field is never created, so every
     * read of strPasswordTextField happens only while this flag is false.
     */
    private boolean isFisrtLogin = false;

    /**
     * Set only when a first-login user confirms exit on the Cancel path; it stays false after a
     * successful change.
     */
    private boolean isLogout = false;

    /**
     * Domain code picked in first-login mode, using 4 for optical, 2 for router and 3 for access
     * as in initDefaultSelectStatus; it starts as the stored selection and is written back only
     * after a successful change.
     */
    private int m_iSelectedDomain;

    // 专业领域：光网络
    private JRadioButton m_optixRadioBtn;

    // 专业领域：路由器
    private JRadioButton m_routerRadioBtn;

    // 专业领域：接入
    private JRadioButton m_accessRadioBtn;

    /** 确定按钮 */
    private JButton m_oOKBtn = new JButton();

    /** 取消按钮 */
    private JButton m_oCancelBtn = new JButton();

    /**
     * 修改用户口令窗口对象 This method is to deal with Constructor.
     * 
     */
    public ModifyUserPasswordDlg() {
        // This form leaves m_standaloneDomainInfo and the radio buttons null and adds no radio
        // listener; nothing on its path reads them because isFisrtLogin stays false.
        super(DCFrameWorkUtil.getMainFrame());
        getContentPane().setLayout(null);
        this.setSize(400, 300);
        this.setTitle(ResourceManager.getInstance().getResString("UPDATE_DIALOG_TITLE"));
        // jInit() runs afterwards and replaces this with HIDE_ON_CLOSE, so that setting is the one
        // in effect.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        this.jInit();
    }

    /**
     * 带参数的修改用户口令窗口对象，用于特殊化首次登陆窗口样式 This method is to deal with Constructor.
     * 
     * @param isFisrtLogin boolean
     */
    public ModifyUserPasswordDlg(boolean isFisrtLogin) {
        super(DCFrameWorkUtil.getMainFrame());
        getContentPane().setLayout(null);
        this.isFisrtLogin = isFisrtLogin;
        this.setSize(400, 300);
        setTitle(ResourceManager.getInstance().getResString("INIT_USER_PASSWORD"));
        // The domain info must be fetched before jInit(isFisrtLogin), because
        // initDefaultSelectStatus inside it reads m_standaloneDomainInfo; initListener must come
        // after jInit because it attaches to the radio buttons jInit creates.
        m_standaloneDomainInfo = StandAloneDomainInfo.getInstance();
        m_iSelectedDomain = m_standaloneDomainInfo.getSelectedDomain();
        // With DO_NOTHING_ON_CLOSE the close button only fires windowClosing, which goes through
        // cancelButton_ActionPerformed and its exit confirmation.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.jInit(isFisrtLogin);
        this.initListener();
    }

    /*
     * 装载初始化专业领域口令框
     */
    private void jInit(boolean isFisrtLogin) {

        // Positions use absolute bounds throughout because the content pane and the panel have
        // null layouts; this form has no old-password row.
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(ResourceManager.getInstance().getImage("select_domain.gif"));
        iconLabel.setLocation(0, 0);
        iconLabel.setBounds(0, 0, 400, 75);
        JPanel panel = new JPanel();
        panel.setLayout(null);

        JLabel m_modifyPasswordLabel = new JLabel(
                ResourceManager.getInstance().getResString(
                        "PASSWORD_DIALOG_NEW_PASSWORD_LABEL"), JLabel.LEFT);
        JLabel m_reModifyPasswordLabel = new JLabel(ResourceManager.getInstance()
                .getResString("FIRST_LOGIN_SET_PASSWORD_CONFIRM"), JLabel.LEFT);

        /*
         * 首次登录提示标签
         */
        JLabel promptLabel = new JLabel(ResourceManager.getInstance().getResString(
                "FIRST_LOGIN_PROMPT_LABEL"), JLabel.CENTER);
        m_modifyPasswordField = new DCPasswordFiled(40);
        m_reModifyPasswordField = new DCPasswordFiled(40);

        promptLabel.setBounds(40, 15, 300, 40);
        m_modifyPasswordLabel.setBounds(25, 50, 120, 40);
        m_modifyPasswordField.setBounds(140, 57, 205, 25);
        m_reModifyPasswordLabel.setBounds(25, 85, 120, 40);
        m_reModifyPasswordField.setBounds(140, 90, 205, 25);

        Box radioBox = Box.createHorizontalBox();

        ButtonGroup group = new ButtonGroup();

        m_optixRadioBtn = new JRadioButton(ResourceManager.getInstance().getResString(
                "OPTIX_DOMAIN_NAME"));
        m_optixRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_optixRadioBtn");
        // Non-focusable buttons are left out of the focus cycle, so Tab moves only between the
        // password fields and the OK and Cancel buttons.
        m_optixRadioBtn.setFocusable(false);
        // The shared ButtonGroup keeps at most one domain selected at a time.
        group.add(m_optixRadioBtn);

        m_routerRadioBtn = new JRadioButton(ResourceManager.getInstance().getResString(
                "ROUTER_DOMAIN_NAME"));
        m_routerRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_routerRadioBtn");
        m_routerRadioBtn.setFocusable(false);
        group.add(m_routerRadioBtn);

        m_accessRadioBtn = new JRadioButton(ResourceManager.getInstance().getResString(
                "ACCESS_DOMAIN_NAME"));
        m_accessRadioBtn.setName("com.huawei.dc.standalone.view.AddDevicesDlg.m_accessRadioBtn");
        m_accessRadioBtn.setFocusable(false);
        group.add(m_accessRadioBtn);

        // 根据当前选中的领域设置选中状态
        initDefaultSelectStatus();

        radioBox.add(m_optixRadioBtn);
        radioBox.add(Box.createHorizontalStrut(30));
        radioBox.add(m_routerRadioBtn);
        radioBox.add(Box.createHorizontalStrut(30));
        radioBox.add(m_accessRadioBtn);
        radioBox.setBounds(30, 175, 400, 50);
        radioBox.setVisible(true);

        panel.add(m_modifyPasswordLabel);
        panel.add(m_modifyPasswordField);
        panel.add(m_reModifyPasswordLabel);
        panel.add(m_reModifyPasswordField);
        panel.add(promptLabel);
        panel.setBounds(10, 60, 350, 120);

        // prompt() must run after both new-password fields exist, because it attaches listeners to
        // them.
        prompt();

        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK"));
        m_oOKBtn.setBounds(165, 225, 80, 20);

        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL"));
        m_oCancelBtn.setBounds(275, 225, 80, 20);

        m_oOKBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The handler is queued with invokeLater, so it runs on the event thread after
                // this click event has finished processing.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        oKButton_ActionPerformed();
                    }
                });

            }

        });
        m_oCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        cancelButton_ActionPerformed();
                    }
                });

            }
        });
        // Closing the window is handled like Cancel, so in this mode it also asks for exit
        // confirmation.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                cancelButton_ActionPerformed();
            }
        });
        getContentPane().add(iconLabel);
        getContentPane().add(panel);
        // JDialog.add goes to the content pane by default, so the radio box sits with the other
        // components.
        this.add(radioBox);
        getContentPane().add(m_oOKBtn);
        getContentPane().add(m_oCancelBtn);

    }

    /**
     * Registers one shared listener on both new-password fields; the first focus on either sets
     * the format hint as the tooltip on both and enables it, and because focusLost does nothing
     * the hint stays on afterwards.
     */
    public void prompt() {
        FocusListener prompt = new FocusListener() {

            public void focusGained(FocusEvent e) {
                m_modifyPasswordField.setToolTipText(ResourceManager.getInstance().getResString(
                        "MODIFY_PASSWORD_FOMRMAT"));
                m_reModifyPasswordField.setToolTipText(ResourceManager.getInstance().getResString(
                        "MODIFY_PASSWORD_FOMRMAT"));
                m_modifyPasswordField.setTooltipEnabled(true);
                m_reModifyPasswordField.setTooltipEnabled(true);

            }

            public void focusLost(FocusEvent e) {
            }
        };
        this.m_modifyPasswordField.addFocusListener(prompt);
        this.m_reModifyPasswordField.addFocusListener(prompt);
    }

    /*
     * 装载初始化修改口令框
     */
    private void jInit() {

        // Runs after the constructor's setDefaultCloseOperation, so HIDE_ON_CLOSE is the setting
        // in effect; windowClosing still goes through cancelButton_ActionPerformed.
        this.setDefaultCloseOperation(HIDE_ON_CLOSE);

        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(ResourceManager.getInstance().getImage("select_domain.gif"));
        iconLabel.setLocation(0, 0);
        iconLabel.setBounds(0, 0, 400, 75);
        JPanel panel = new JPanel();
        panel.setLayout(null);

        JLabel m_strPasswordLabel = new JLabel(ResourceManager.getInstance().getResString(
                "ORIGINAL_USER_PASSWORD"), JLabel.LEFT);
        // Created only in this form; oKButton_ActionPerformed reads it only when isFisrtLogin is
        // false.
        strPasswordTextField = new DCPasswordFiled(40);
        JLabel m_modifyPasswordLabel = new JLabel(
                ResourceManager.getInstance().getResString(
                        "PASSWORD_DIALOG_NEW_PASSWORD_LABEL"), JLabel.LEFT);
        JLabel m_reModifyPasswordLabel = new JLabel(ResourceManager.getInstance().getResString(
                "MODIFY_USER_PASSWORD_CONFIRM"), JLabel.LEFT);

        m_modifyPasswordField = new DCPasswordFiled(40);
        m_reModifyPasswordField = new DCPasswordFiled(40);

        m_strPasswordLabel.setBounds(0, 5, 140, 40);
        strPasswordTextField.setBounds(150, 10, 195, 25);
        m_modifyPasswordLabel.setBounds(0, 40, 140, 40);
        m_modifyPasswordField.setBounds(150, 47, 195, 25);
        m_reModifyPasswordLabel.setBounds(0, 80, 140, 40);
        m_reModifyPasswordField.setBounds(150, 85, 195, 25);

        panel.add(m_strPasswordLabel);
        panel.add(strPasswordTextField);
        panel.add(m_modifyPasswordLabel);
        panel.add(m_modifyPasswordField);
        panel.add(m_reModifyPasswordLabel);
        panel.add(m_reModifyPasswordField);

        panel.setBounds(10, 80, 350, 120);
        prompt();
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK"));
        m_oOKBtn.setBounds(150, 220, 80, 20);

        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL"));
        m_oCancelBtn.setBounds(260, 220, 80, 20);

        m_oOKBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        oKButton_ActionPerformed();
                    }
                });
            }
        });
        m_oCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        cancelButton_ActionPerformed();
                    }
                });
            }
        });
        // Closing behaves like Cancel, which in this mode just closes through the parent's
        // closeDialog.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                cancelButton_ActionPerformed();
            }
        });
        getContentPane().add(iconLabel);
        getContentPane().add(panel);
        getContentPane().add(m_oOKBtn);
        getContentPane().add(m_oCancelBtn);

    }

    /**
     * 初始化默认的选中状态.
     * 
     */
    private void initDefaultSelectStatus() {
        // Any code other than 4, 2 or 3 selects the optical button, but m_iSelectedDomain keeps
        // the stored code until the user clicks a button.
        switch (m_standaloneDomainInfo.getSelectedDomain()) {
        case 4: // 光网络
            m_optixRadioBtn.setSelected(true);
            break;

        case 2: // 路由器
            m_routerRadioBtn.setSelected(true);
            break;

        case 3: // 接入
            m_accessRadioBtn.setSelected(true);
            break;

        default:
            m_optixRadioBtn.setSelected(true);
            break;
        }
    }

    /**
     * 功能描述: 获取输入的新口令
     * 
     * @return 新口令
     */

    public char[] getPassword() {
        // Reads the first new-password field, which this dialog never clears, so the value can
        // still be read after a successful close.
        return m_modifyPasswordField.getPassword();

    }

    private void initListener() {
        // Maps the clicked button back to a code by comparing its text with the same resource
        // strings used as labels; text that matches neither optical nor router falls to 3. For
        // example, clicking the router button sets 2.
        ActionListener radioBoxlistener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String strText = ((JRadioButton) e.getSource()).getText();
                if (strText.equals(ResourceManager.getInstance().getResString("OPTIX_DOMAIN_NAME"))) {
                    m_iSelectedDomain = 4;
                } else if (strText.equals(ResourceManager.getInstance().getResString(
                        "ROUTER_DOMAIN_NAME"))) {
                    m_iSelectedDomain = 2;
                } else { // 接入
                    m_iSelectedDomain = 3;
                }
            }
        };
        m_optixRadioBtn.addActionListener(radioBoxlistener);
        m_routerRadioBtn.addActionListener(radioBoxlistener);
        m_accessRadioBtn.addActionListener(radioBoxlistener);
    }

    @Override
    protected void oKButton_ActionPerformed() {
        // 获得当前输入的口令
        BaseCommManager commManager = DCFrameWorkUtil.getCommManager();

        AsnDCPasswordModifyReq asnDCPasswordModifyReq = new AsnDCPasswordModifyReq();

        // sendSyncMsg fills this response, and it is read after the call to decide success.
        AsnDCPasswordModifyRsp asnDCPasswordModifyRsp = new AsnDCPasswordModifyRsp();
        char[] newUserPassword = m_modifyPasswordField.getPassword();
        String reModifyPassword = String.valueOf(m_reModifyPasswordField.getPassword());

        // The new password is converted to bytes with the platform default charset before any
        // check; a rejected attempt simply discards this request.
        asnDCPasswordModifyReq.strNewPassword = String.valueOf(newUserPassword).getBytes();

        // 首次登录时原口令为空
        if (!isFisrtLogin) { // 不是首次登陆，需要比较旧口令
            String oldUserPassword = String.valueOf(strPasswordTextField.getPassword());
            asnDCPasswordModifyReq.strOldPassword = oldUserPassword.getBytes();
            // All three fields must be non-empty here; first-login mode skips this check and
            // relies on the comparisons and checkNewPassword that follow.
            if (0 == strPasswordTextField.getPassword().length
                    || 0 == m_modifyPasswordField.getPassword().length
                    || 0 == m_reModifyPasswordField.getPassword().length) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("AUTH_PASSWORD_EMPTY"),
                        ResourceManager.getInstance().getResString(
                                "CHECK_FILE_TRANSFER_STATUS"),
                        JOptionPane.INFORMATION_MESSAGE);

                return;
            }
        } else {
            asnDCPasswordModifyReq.strOldPassword = "".getBytes();
        }
        // 再次确认密码不相同
        if (m_reModifyPasswordField.getPassword().length != (m_modifyPasswordField.getPassword().length)) {

            // A length mismatch is caught first, for example 'abc' against 'abcd'; entries of
            // equal length but different content fall through to the content comparison below,
            // which shows the same message under a different title.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "CONFIRM_PASSWORD_FAILED_ERROR"),
                    ResourceManager.getInstance().getResString(
                            "CHECK_FILE_TRANSFER_STATUS"),
                    JOptionPane.INFORMATION_MESSAGE);

            return;
        }
        // 再次确认密码不相同
        if (!String.valueOf(newUserPassword).equals(reModifyPassword)) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "CONFIRM_PASSWORD_FAILED_ERROR"),
                    ResourceManager.getInstance().getResString(
                            "MODIFY_FTP_USER_ERROR"),
                    JOptionPane.INFORMATION_MESSAGE);

            return;
        }

        /*
         * 对新口令进行字符检查
         */

        boolean passwordIsRight = m_modifyPasswordField.checkNewPassword(newUserPassword);
        // A false result returns here without this method showing any message.
        if (!passwordIsRight) {

            return;
        }

        // call() returns the send code boxed as an Integer, which is why getResult() is cast
        // below.
        SyncCommand syncCommand = new SyncCommand() {

            @Override
            public Object call() throws Exception {
                // 发送修改口令请求，命令码44100，超时25000毫秒
                int errorcode = commManager.sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_MODIFY_USER_PASSWORD),
                        asnDCPasswordModifyReq, asnDCPasswordModifyRsp,
                        25000);
                return errorcode;
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // A non-zero send return code is traced and leaves the dialog open. Otherwise success or
        // failure is decided by the error number in the response below.
        if (syncCommand.getResult() != null) {
            int returnCode = (Integer) syncCommand.getResult();
            if (returnCode != 0) {
                DCDebugTracer.trace("send syn msg error cmdcode=44100");
                return;
            }

        }

        // The server's error number decides the outcome, and 0 means success; ErrorCodeReader
        // turns it into a resource key, which is then resolved to display text.
        int errorcode = asnDCPasswordModifyRsp.oErrorInfo.iErrorNo.intValue();
        if (!isFisrtLogin) {
            String errMsg = ErrorCodeReader.getInstance()
                    .getErrorDesc(BigInteger.valueOf(errorcode));

            if (errorcode != 0) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString(errMsg),
                        ResourceManager.getInstance().getResString("PROMPT_FOR_OPIICAL"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // On success the same lookup for code 0 supplies the confirmation text shown before
            // the dialog closes.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                    .getInstance().getResString(errMsg), ResourceManager.getInstance()
                    .getResString("PROMPT_FOR_OPIICAL"), JOptionPane.INFORMATION_MESSAGE);
        } else {
            // The domain selection is recorded only after the password change succeeded.
            if (errorcode != 0) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString(ErrorCodeReader.getInstance()
                                .getErrorDesc(BigInteger.valueOf(errorcode))),
                        ResourceManager.getInstance().getResString("PROMPT_FOR_OPIICAL"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // updateSelectInfo runs only if recordSelectionInfo returned true; in either case the
            // dialog then closes.
            boolean record = m_standaloneDomainInfo.recordSelectionInfo(m_iSelectedDomain, true);
            if (record) {
                m_standaloneDomainInfo.updateSelectInfo(m_iSelectedDomain, true);
            }
        }

        if (errorcode != 0) {
            return;
        }

        // Calls the parent's closeDialog directly, because this class overrides closeDialog with
        // an empty body.
        super.closeDialog();
    }

    @Override
    protected void cancelButton_ActionPerformed() {
        // Any answer other than YES disposes the confirmation dialog and leaves this one open.
        if (isFisrtLogin) {
            ExitConfirmDlg confirmDlg = new ExitConfirmDlg(this);
            if (confirmDlg.confirmShow() != JOptionPane.YES_OPTION) {
                confirmDlg.dispose();
                return;
            }
            // isLogout is set before closing, so the caller can read it from getIsLogout() once
            // the dialog is gone.
            isLogout = true;
            super.closeDialog();
        } else {
            super.closeDialog();
        }

    }

    /**
     *Description:获取是否注销登录标志
     * @return 是否注销登录
     */

    public boolean getIsLogout() {
        return isLogout;
    }

    /**
     * The empty body means a call to closeDialog() on this dialog does nothing; the handlers above
     * close it through super.closeDialog().
     */
    @Override
    protected void closeDialog() {
    }

    @Override
    protected String getCurrentContext() {
        // No context string is supplied for this dialog.
        return null;
    }

}
