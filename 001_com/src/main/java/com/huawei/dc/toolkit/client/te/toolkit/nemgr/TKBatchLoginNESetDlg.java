/*
 * Modal dialog that takes one NE login user name and password and sets them on every NE in a list
 * of tree-node properties. OK or Enter in a text field calls startSubmit. startSubmit uses the
 * volatile submitting flag to allow one run at a time and runs okBtn_actionPerformed on a new
 * thread. That method checks the inputs and sends one blocking request per NE that supports
 * funcId, collecting one result row per NE. It then, on the Swing thread, shows the table under
 * the dialog's parent and closes the dialog.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitLoginNESetReq;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class TKBatchLoginNESetDlg extends JDialog {
    private TKRes res = TKRes.instance();

    private JPanel jPanel1 = new JPanel();

    private JPanel jPanel2 = new JPanel();

    private TKButton okBtn = new TKButton();

    private TKButton cancelBtn = new TKButton();

    private JLabel jLabel3 = new JLabel();

    private JLabel jLabel4 = new JLabel();

    private TKTextField loginNeUserTextField = new TKTextField();

    /**
     * Created in jbInit rather than here because its constructor takes this dialog.
     */
    private U2kPasswordFiled neUserPasswordField = null;

    private GridBagLayout gridBagLayout2 = new GridBagLayout();

    // 被选网元列表
    ArrayList selectedNeList = null;

    private TKTreeNodeProp nodeObj = null;

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    GridBagLayout gridBagLayout3 = new GridBagLayout();

    /**
     * Passed to supportState for each NE to decide whether a request is sent at all.
     */
    private int funcId = 0;

    /**
     * Set by startSubmit and cleared only when input checks fail, so a user can correct input and
     * retry. After a full run it stays true until dispose, which blocks repeat submissions.
     */
    private volatile boolean submitting = false;

    public TKBatchLoginNESetDlg(int funcID, TKTreeNodeProp nodeObj,
            ArrayList selectedNeList) {
        super(TKResourceManager.getMainFrame(), true);
        this.nodeObj = nodeObj;
        this.selectedNeList = selectedNeList;
        this.funcId = funcID;
        jbInit();
    }

    /**
     * Blocks on each NE in turn. Both the OK button and okKa call this on a separate thread.
     */
    void okBtn_actionPerformed() {
        String user = loginNeUserTextField.getText();
        // The password comes from the field's char array, and is later sent as bytes in the
        // default charset.
        String pwd = String.valueOf(neUserPasswordField.getPasswordInChar());

        // 参数判断
        if (user.trim().equals("")) {
            loginNeUserTextField.requestFocus();
            TKOperationShowMgr.showOperationDlg(this, res
                    .getString("UserInfoFail"), false);
            // Cleared on the return path only, so startSubmit will accept the next OK or Enter.
            submitting = false;
            return;
        }
        if (pwd.equals("")) {
            neUserPasswordField.requestFocus();
            TKOperationShowMgr.showOperationDlg(this, res
                    .getString("PwdInfoFail"), false);
            submitting = false;
            return;
        }
        
        final TKOperResultVector resultV = new TKOperResultVector();
        TKOperResultStruct struct;
        // Reused across iterations; each branch assigns it before building its row.
        String operResult = "";
        // 遍历每个网元，发命令
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);
            String operObj = prop.nedata.neName;

            long neId = prop.nedata.neID;
            // A support state of 0 means no request is sent; a failure row is recorded instead.
            if (prop.nedata.supportState(this.funcId) == 0) {
                operResult = res.getString("OperFailed");
                String operationReason = res.getString("NotSupport");
                struct = new TKOperResultStruct(operObj, operResult,
                        operationReason);
                resultV.addElement(struct);
            } else {
                AsnToolkitLoginNESetReq req = new AsnToolkitLoginNESetReq();
                req.neID = BigInteger.valueOf(neId);
                req.userName = user.getBytes();
                req.userPwd = pwd.getBytes();

                AsnSingleReturn rsp = new AsnSingleReturn();
                char cmdCode = '\u0106';
                byte recvModule = TKCommandCode.MODULEID_INFOMGR;

                // Busy cursor is set and cleared around each single send, not around the whole
                // loop.
                TKScreenToolKit.setComponentCursorBusy(this, true);
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                        cmdCode, recvModule, 120);
                TKScreenToolKit.setComponentCursorBusy(this, false);
                // A failed exchange reports the transport's resultInfo. A received reply is judged
                // by its own isSuccess below.
                if (!ret.isSuccess) {
                    String operReason = ret.resultInfo;
                    operResult = res.getString("OperFailed");
                    struct = new TKOperResultStruct(operObj, operResult,
                            operReason);
                    resultV.addElement(struct);
                } else if (rsp.isSuccess) {
                    String operReason = res.getString("SetSelNeLoginSuccess");
                    operResult = res.getString("OperSuccess");
                    struct = new TKOperResultStruct(operObj, operResult,
                            operReason);
                    resultV.addElement(struct);
                } else { // 操作失败
                    // The reply's return block is turned into readable failure text.
                    String operReason = TKRes.getErrorInfo(rsp);
                    operResult = res.getString("OperFailed");
                    struct = new TKOperResultStruct(operObj, operResult,
                            operReason);
                    resultV.addElement(struct);
                }
            }
        }

        // Showing the results and disposing are posted to the Swing thread because this method
        // runs on the worker thread started by startSubmit.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The vector is empty only when the selected list is, in which case the dialog
                // just closes.
                if (!resultV.isEmpty()) {
                    // Parented to the dialog's parent because this dialog is disposed right after.
                    TKOperationShowMgr.showOperationDlg(TKBatchLoginNESetDlg.this.getParent(), res
                            .getString("SetSelNeLogin"), resultV);
                }
                dispose();
            }
        });
    }

    /**
     * Both callers are Swing listeners running on the event dispatch thread, so checking and
     * setting the flag there lets only one worker run per submission.
     */
    private void startSubmit() {
        if (submitting) {
            return;
        }
        submitting = true;
        Thread run = new Thread() {
            public void run() {
                okBtn_actionPerformed();
            }
        };
        run.start();
    }

    void cancelBtn_actionPerformed() {
        dispose();
    }

    private void jbInit() {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(gridBagLayout3);
        this.setTitle(res.getString("SetSelNeLogin")); //设置选中网元的NE登录账号
        okBtn.setText(res.getString("Ok"));
        cancelBtn.setText(res.getString("Cancel"));
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startSubmit();
            }
        });
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelBtn_actionPerformed();
            }
        });
        jPanel1.setLayout(gridBagLayout1);
        jLabel3.setText(res.getString("NeLoginUser") + ":");
        jLabel4.setText(res.getString("NeLoginPwd") + ":");
        loginNeUserTextField.setText("");
        // Minimum length 0 lets the field itself accept an empty password; the empty check in
        // okBtn_actionPerformed rejects it instead.
        neUserPasswordField = new U2kPasswordFiled(TKBatchLoginNESetDlg.this);        
        neUserPasswordField.setMinLength(0);
        neUserPasswordField.setPassword("".toCharArray());

        // Deferred so the focus request takes effect after the dialog becomes visible.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                loginNeUserTextField.requestFocus();
            }
        });
        jPanel2.setLayout(gridBagLayout2);
        jPanel2.add(okBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 50, 0, 10), 0, 0));
        jPanel2.add(cancelBtn, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
                        10, 0, 50), 0, 0));
        getContentPane().add(jPanel1,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 2, 0), 2, -9));
        jPanel1.add(loginNeUserTextField, new GridBagConstraints(1, 0, 1, 1,
                1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(6, 12, 11, 27), 107, 2));
        jPanel1.add(neUserPasswordField, new GridBagConstraints(1, 1, 1, 1, 1.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 12, 5, 27), 167, 2));
        jPanel1.add(jLabel3, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6,
                        12, 0, 12), 0, 0));
        jPanel1.add(jLabel4, new GridBagConstraints(0, 1, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(7, 12, 7, 12), 0, 0));
        getContentPane().add(jPanel2,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(1, 0, 9, 0), -5, 0));
        
        // Escape closes from any component. okKa listens only on text components, so Enter on a
        // button is left to the button adapter added next.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.text.JTextComponent", okKa);
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);

        // Fixed size is set before centering, so centering uses these dimensions.
        setSize(new Dimension(275, 164));
        TKScreenToolKit.centerLocateToScreen(this);
    }

    KeyAdapter escKa = new KeyAdapter(){
    	public void keyReleased(KeyEvent e) {
    		if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
    			cancelBtn_actionPerformed();	    			
			}
		}
    };
    
    /**
     * Submits on key press rather than release; escKa acts on release.
     */
    KeyAdapter okKa = new KeyAdapter(){
    	public void keyPressed(KeyEvent e)
    	{
    		// Any other key is ignored. A repeated Enter while a run is in progress is absorbed by
    		// the submitting flag.
    		if(e.getKeyCode() == KeyEvent.VK_ENTER){
    			startSubmit();
    		}
    	}
    };
}
