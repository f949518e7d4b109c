/*
 * Sends a user name and password to the server as the login for one network element, taken from
 * the tree node passed to the constructor. The constructor stores the node and calls jbInit, which
 * lays out a read-only NE name, a user field, a password field and OK/Cancel buttons. The OK
 * button and Enter in any text field both go to startSend, while Cancel and Escape close the
 * dialog. startSend runs okBtn_actionPerformed on a new thread, and the event-thread flag sending
 * drops any further presses until that run ends. okBtn_actionPerformed checks the input, makes one
 * blocking request and reports the result, and only a successful reply closes the dialog.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitLoginNESetReq;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TKLoginNESetDlg
        extends JDialog {
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();
    private TKRes res = TKRes.instance();
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private TKButton okBtn = new TKButton();
    private TKButton cancelBtn = new TKButton();
    private JLabel jLabel1 = new JLabel();
    private TKTextField neIDTextField = new TKTextField();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private TKTextField loginNeUserTextField = new TKTextField();
    /**
     * Stays null until jbInit creates it with this dialog as its owner; okBtn_actionPerformed
     * reads it, so it must not run before jbInit.
     */
    private U2kPasswordFiled neUserPasswordField = null;
    private GridBagLayout gridBagLayout2 = new GridBagLayout();
    /**
     * Supplies both nedata.neID for the request and nodeName for the display field; it is
     * dereferenced during construction, so a null node fails right away.
     */
    private TKTreeNodeProp nodeObj = null;
    
    
    /**
     * nodeObj must be stored before jbInit, because jbInit reads nodeObj.nodeName to fill the name
     * field.
     */
    public TKLoginNESetDlg(Frame pFrame, TKTreeNodeProp nodeObj) {
        super(pFrame, true);
        this.nodeObj = nodeObj;
        setResizable(false);
        jbInit();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * Although these are declared after the constructor, field initialisers run before the
     * constructor body, so these layouts and escKa/okKa already exist when jbInit uses them.
     */
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();

    /**
     * Runs on the worker thread started by startSend, not on the event thread; it checks the
     * input, then sends, then reports, and it stops at the first failed check.
     */
    void okBtn_actionPerformed() {
        long neId = nodeObj.nedata.neID;
        String user = loginNeUserTextField.getText();// 用户名
        String pwd = String.valueOf(neUserPasswordField.getPasswordInChar());// 密码
        if (user.trim().equals("")) {
            loginNeUserTextField.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res
                    .getString("UserInfoFail"), false);
            return;
        }
        // The length is measured after trimming, so " ab " becomes "ab" with length 2 and is
        // rejected. The untrimmed text is still what gets sent.
        if (user.trim().length() < 4) {
            TKLogManager.writeToDebug("$$$$user's name less than 4");
            loginNeUserTextField.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res
                    .getString("UserInfoShort"), false);
            return;
        }
        // Only a completely empty password is rejected; it is not trimmed, so "  " passes this
        // check.
        if (pwd.equals("")) {
            neUserPasswordField.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res
                    .getString("PwdInfoFail"), false);
            return;
        }
        AsnToolkitLoginNESetReq req = new AsnToolkitLoginNESetReq();
        req.neID = BigInteger.valueOf(neId);
        // getBytes() with no argument encodes with the platform default charset, so non-ASCII
        // names depend on the client's locale.
        req.userName = user.getBytes();
        req.userPwd = pwd.getBytes();
        AsnSingleReturn rsp = new AsnSingleReturn();
        char cmdCode = (char) 0x0106;
        byte recvModule = (byte) 0x01;
        TKScreenToolKit.setComponentCursorBusy(this, true);
        // Blocks until the exchange completes and fills rsp; the busy cursor is set just before
        // and cleared just after this call.
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
                recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(this, false);
        // Failures are reported at two levels: ret covers the exchange itself and shows
        // ret.resultInfo, while rsp.isSuccess covers the server's answer. Either failure leaves
        // the dialog open so the user can retry.
        if (!ret.isSuccess) {
            // 提示错误信息
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                    ret.resultInfo, false);
            return;
        }
        if (rsp.isSuccess) {
            TKOperationShowMgr.showOperationDlg(this.getParent(), res
                    .getString("SetSelNeLoginSuccess"), false);
            dispose();
        } else {
            // 提示应答返回的错误码
            String operReason = TKRes.getErrorInfo(rsp);
            TKOperationShowMgr.showOperationDlg(this.getParent(), operReason,
                    false);
        }
    }

    /**
     * Only disposes the dialog; a send thread already running is not stopped and will still show
     * its result against the parent.
     */
    void cancelBtn_actionPerformed() {
        this.dispose();

    }

    // Read and written only on the event thread.
    private boolean sending = false;

    /**
     * Called on the event thread from the OK button and the Enter key. The flag is checked and set
     * there, and it is cleared through invokeLater inside finally, so every read and write stays
     * on that thread and the flag resets even if okBtn_actionPerformed throws.
     */
    private void startSend() {
        if (sending) {
            return;
        }
        sending = true;
        new Thread() {
            public void run() {
                try {
                    okBtn_actionPerformed();
                } finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            sending = false;
                        }
                    });
                }
            }
        }.start();
    }

    private void jbInit() {
        // The frame icon is set only when the dialog has no icons yet and the client runs in
        // single-client mode.
        if (this.getIconImages().size() < 1) {
            if (DCFrameWorkUtil.getIsSingleClient()) {
                this.setIconImage(ResourceManager.getInstance().getImage(
                        "frameicon.gif").getImage());
            }
        }
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.getContentPane().setLayout(gridBagLayout3);
        this.setTitle(res.getString("SetNeLogin"));

        okBtn.setText(res.getString("Ok"));
        cancelBtn.setText(res.getString("Cancel"));
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A press starts a thread for the blocking send unless one is still running.
                startSend();
            }
        });
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed();
            }
        });
        jPanel1.setLayout(gridBagLayout1);
        jLabel1.setText(res.getString("NeName") + ":");
        neIDTextField.setText(this.nodeObj.nodeName);
        neIDTextField.setEditable(false);
        neIDTextField.setRequestFocusEnabled(false);
        jLabel3.setText(res.getString("NeLoginUser") + ":");
        jLabel4.setText(res.getString("NeLoginPwd") + ":");
        loginNeUserTextField.setText("");
        neUserPasswordField = new U2kPasswordFiled(this);
        // With a minimum length of 0 the field enforces nothing itself; the empty-password check
        // is done in okBtn_actionPerformed.
        neUserPasswordField.setMinLength(0);
        neUserPasswordField.setPassword(""
                .toCharArray());

        // Deferred through the event queue so focus is requested after construction returns, not
        // while the field is still being built.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                loginNeUserTextField.requestFocus();
            }
        });
        jPanel2.setLayout(gridBagLayout2);
        // The content pane has two rows: jPanel1 holds the labelled fields and jPanel2 holds the
        // buttons.
        this.getContentPane().add(
                jPanel1,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 2, 0), 2, -9));
        jPanel2.add(okBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 50, 0, 10), 0, 0));
        jPanel2
                .add(cancelBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 10, 0, 50), 0, 0));
        // In jPanel1, column 0 holds the labels and column 1 the fields; row 0 is the NE name, row
        // 1 the user and row 2 the password.
        jPanel1.add(jLabel1,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(15, 12, 0, 14), 4, -3));
        jPanel1.add(neIDTextField,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(8, 1, 5, 12), 107, 0));
        jPanel1.add(loginNeUserTextField,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 1, 1, 12), 107, 0));
        jPanel1.add(neUserPasswordField, new GridBagConstraints(1, 2, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 1, 5, 12), 133, 0));
        jPanel1.add(jLabel3,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(6, 12, 0, 5), 0, 0));
        jPanel1.add(jLabel4,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(7, 12, 7, 12), 0, 0));
        this.getContentPane().add(
                jPanel2,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                        new Insets(6, 0, 4, 0), -5, 0));

        // 对可接受esc事件的组件添加esc快捷键
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent",
                escKa);
        // 对可接受回车事件的文本组件添加相应快捷键
        TKComponentToolkit.addAllKeyListener(this,
                "javax.swing.text.JTextComponent", okKa);
        // 为按钮添加回车事件
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
        // A fixed 240 by 164 size, together with setResizable(false) in the constructor, keeps the
        // dialog at this size.
        this.setSize(new Dimension(240, 164));
    }

    /**
     * Attached to every JComponent in the dialog, so Escape on any focused component cancels; it
     * reacts on key release, whereas Enter reacts on key press.
     */
    KeyAdapter escKa = new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
            if ((e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
                cancelBtn_actionPerformed();
            }
        }
    };

    /**
     * Goes through startSend rather than calling okBtn_actionPerformed directly, so Enter and the
     * OK button share the same guard against overlapping sends.
     */
    KeyAdapter okKa = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                startSend();
            }
        }
    };
}
