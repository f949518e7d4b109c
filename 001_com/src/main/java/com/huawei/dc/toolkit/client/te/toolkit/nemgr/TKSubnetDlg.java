package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKNameTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that creates a subnet under the selected root or subnet node (type 1) or edits the
 * selected subnet's name and remark (type 2). It opens, modal, when it is created. On OK the
 * subnet goes to the toolkit server; the tree then follows the server's tree-changed report, as it
 * does when a subnet is deleted.
 */
public class TKSubnetDlg extends JDialog
{
    /**
     * Type of the dialog: create a subnet.
     */
    public static final int TYPE_CREATE = 1;

    /**
     * Type of the dialog: edit a subnet.
     */
    public static final int TYPE_EDIT = 2;

    private static final int SUBNET_NODE_TYPE = 5;

    private TKNEmanageRes res = TKNEmanageRes.getInstance();

    private JLabel nameLabel = new JLabel();

    private TKNameTextField nameTextField = new TKNameTextField(64, TKNameTextField.SUBNET_CHAR);

    private JLabel remarkLabel = new JLabel();

    private TKTextField remarkTextField = new TKTextField();

    private JButton okBtn = new JButton();

    private JButton cancelBtn = new JButton();

    private TKObjectTreeNode selectedNode;

    private int type;

    /**
     * @param selectedNode the selected tree node: the parent of a new subnet, or the subnet to edit
     * @param type TYPE_CREATE or TYPE_EDIT
     */
    public TKSubnetDlg(TKObjectTreeNode selectedNode, int type)
    {
        super(TKResourceManager.getMainFrame(), true);
        this.selectedNode = selectedNode;
        this.type = type;
        jbInit();
        pack();
        TKScreenToolKit.centerLocateToScreen(this);
        setVisible(true);
    }

    private void jbInit()
    {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(res.getString(type == TYPE_EDIT ? "EditSubnet" : "CreateSubnet"));
        nameLabel.setText(res.getString("Name") + ":");
        remarkLabel.setText(res.getString("Remark") + ":");
        okBtn.setText(res.getString("Ok"));
        cancelBtn.setText(res.getString("Cancel"));

        if (type == TYPE_EDIT)
        {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNode.getUserObject();
            nameTextField.setText(prop.nodeName);
            remarkTextField.setText(prop.remark);
        }

        okBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okBtn_actionPerformed();
            }
        });
        cancelBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        });

        JPanel fieldPanel = new JPanel(new GridBagLayout());
        fieldPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 12, 4, 6), 0, 0));
        fieldPanel.add(nameTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 4, 12), 180, 0));
        fieldPanel.add(remarkLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(4, 12, 10, 6), 0, 0));
        fieldPanel.add(remarkTextField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 0, 10, 12), 180, 0));

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okBtn);
        buttonPanel.add(cancelBtn);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okBtn);
    }

    /**
     * Sends the subnet on a new thread, since sendCommand blocks. The dialog closes only when the
     * server reports success; otherwise it stays open with the reason shown.
     */
    void okBtn_actionPerformed()
    {
        final String name = nameTextField.getText().trim();
        if (name.equals(""))
        {
            TKOperationShowMgr.showPromptDialog(this, res.getString("PleaseSubnetNameInput"), false);
            nameTextField.requestFocus();
            return;
        }

        TKTreeNodeProp prop = (TKTreeNodeProp) selectedNode.getUserObject();
        final AsnToolkitNodeChangedInfo req = new AsnToolkitNodeChangedInfo();
        req.nodeType = BigInteger.valueOf(SUBNET_NODE_TYPE);
        req.nodeName = name.getBytes();
        req.nodeRemark = remarkTextField.getText().getBytes();
        if (type == TYPE_EDIT)
        {
            req.fatherID = BigInteger.valueOf(prop.fatherID);
            req.nodeID = BigInteger.valueOf(prop.nodeID);
        }
        else
        {
            // A new subnet has no ID yet; the server gives it one.
            req.fatherID = BigInteger.valueOf(prop.nodeID);
            req.nodeID = BigInteger.valueOf(-1);
        }
        final char cmdCode = (type == TYPE_EDIT) ? TKCommandCode.TOOLKIT_CMD_EDITSUBNET
                : TKCommandCode.TOOLKIT_CMD_ADDSUBNET;

        okBtn.setEnabled(false);
        new Thread()
        {
            public void run()
            {
                AsnSingleReturn rsp = new AsnSingleReturn();
                TKScreenToolKit.setComponentCursorBusy(TKSubnetDlg.this, true);
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
                        TKCommandCode.MODULEID_INFOMGR, 120);
                TKScreenToolKit.setComponentCursorBusy(TKSubnetDlg.this, false);
                if (!ret.isSuccess)
                {
                    TKOperationShowMgr.showOperationDlg(TKSubnetDlg.this, ret.resultInfo, false);
                    okBtn.setEnabled(true);
                    return;
                }
                if (rsp.isSuccess)
                {
                    dispose();
                }
                else
                {
                    TKOperationShowMgr.showOperationDlg(TKSubnetDlg.this, TKASNTool.getErrorInfo(rsp),
                            false);
                    okBtn.setEnabled(true);
                }
            }
        }.start();
    }
}
