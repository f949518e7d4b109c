/*
 * Shows a modal, read-only property sheet for one network element and fills it from a device
 * query. The constructor stores the element and builds the rows. Which rows appear depends on
 * whether the element is TL1 and on whether a Toolkit4T2kInterface instance exists. The first time
 * Swing asks for the focus owner, a worker thread runs queryNE. queryNE sends a get-property
 * request with the element ID. Back on the event thread, it either writes the reply into the text
 * fields or closes the dialog and shows the error. Enter, Escape and the hidden OK and Cancel
 * buttons all just dispose the dialog.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnToolkitGetNEPropertyReq;
import com.huawei.te.toolkit.AsnToolkitGetNEPropertyRsp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TKNEPropertyDlg extends TKDialog
{
    /**
     * Resource lookup for the title, the labels and the gateway type strings written in queryNE.
     */
    private TKRes res = TKRes.instance();

    private JPanel jPanel1 = new JPanel();

    private JPanel jPanel2 = new JPanel();

    private TKButton okBtn = new TKButton();

    private TKButton cancelBtn = new TKButton();

    private JLabel jNEIDLbl = new JLabel();

    private JLabel jGateAddressLbl = new JLabel();

    private TKTextField neIDTextField = new TKTextField();

    private TKTextField jGateAddressTextField = new TKTextField();

    private JLabel jUserLbl = new JLabel();

    private JLabel jNETypeLbl = new JLabel();

    private TKTextField loginNeUserTextField = new TKTextField();

    private TKTextField neTypeTextField = new TKTextField();

    private GridBagLayout gridBagLayout2 = new GridBagLayout();

    private JLabel jNENameLbl = new JLabel();

    private TKTextField neNameTextField = new TKTextField();

    JLabel jTIDLbl = new JLabel();

    JLabel jGateTypeLbl = new JLabel();

    TKTextField jTIDTextField = new TKTextField();

    TKTextField jGateTypeTextField = new TKTextField();

    JLabel jSoftVerLbl = new JLabel();

    TKTextField jSoftVersionTextField = new TKTextField();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Seven rows of label and value pairs fit the largest layout: a non-TL1 element with the login
     * user row shown (ID, type, name, software version, gateway type, gateway address, user). The
     * negative horizontal gap of -130 makes the two columns overlap.
     */
    GridLayout gridLayout1 = new GridLayout(7, 2, -130, 10);

    JPanel jPanel3 = new JPanel();

    /**
     * The element whose ID is sent in the query. Its isTL1NE and gatewayType fields also choose
     * the rows and the gateway type text.
     */
    private TKNeStruct neData = null;

    /**
     * Set once the background query has been started, so later focus-owner calls do not start it
     * again.
     */
    private boolean queryStarted = false;

    public TKNEPropertyDlg(TKNeStruct ne)
    {
        super(TKResourceManager.getMainFrame());
        setModal(true);
        // Must be set before jbInit, which reads neData.isTL1NE to choose rows. A null ne makes
        // jbInit throw a NullPointerException.
        this.neData = ne;
        jbInit();
    }

    /*
     * Starts loading the NE properties in the background the first time the focus owner is asked for.
     */
    public Component getMostRecentFocusOwner()
    {
        // The first call starts a thread running queryNE, so the blocking send is kept off the
        // calling thread. The focus owner is reported as usual.
        if (!queryStarted)
        {
            queryStarted = true;
            new Thread()
            {
                public void run()
                {
                    queryNE();
                }
            }.start();
        }
        return super.getMostRecentFocusOwner();
    }

    /**
     * Runs on the worker thread and blocks in sendCommand until it returns. It handles three
     * outcomes: a failed send, a reply whose own ret reports failure, or a successful reply. Both
     * failures queue dispose on the event thread and show the error with this dialog as parent.
     * Success queues the field updates on the event thread.
     */
    private void queryNE()
    {
        int neId = this.neData.neID;

        AsnToolkitGetNEPropertyReq req = new AsnToolkitGetNEPropertyReq();
        req.neID = BigInteger.valueOf(neId);
        // Declared final so the event-thread Runnable below can read the reply fields after this
        // method has returned.
        final AsnToolkitGetNEPropertyRsp rsp = new AsnToolkitGetNEPropertyRsp();
        char cmdCode = '\u010c';
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;

        // The busy cursor covers only the blocking send. It is cleared right after sendCommand
        // returns, before either error path shows its message.
        TKScreenToolKit.setComponentCursorBusy(this, true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule,
                120);
        TKScreenToolKit.setComponentCursorBusy(this, false);

        // The send itself failed, and ret.resultInfo carries the message. Dispose is queued rather
        // than called here because this code runs on the worker thread.
        if (!ret.isSuccess)
        {

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    dispose();
                }
            });

            TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
            return;
        }

        // The command completed, but the reply reports failure; TKRes.getErrorInfo turns rsp.ret
        // into the message text.
        if (!rsp.ret.isSuccess)
        {

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    dispose();
                }
            });

            TKOperationShowMgr.showOperationDlg(this, TKRes.getErrorInfo(rsp.ret), false);
            return;
        }

        if (rsp.ret.isSuccess)
        {
            // The Runnable keeps every Swing update from the reply on the event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
            // A TL1 element shows the reply name in the TID field, which jbInit added in place of
            // the ID and name rows.
            if (TKNEPropertyDlg.this.neData.isTL1NE)
            {
                jTIDTextField.setText(new String(rsp.neName));
            } else
            {
                // parseNeId formats the numeric ID returned in the reply for display.
                neIDTextField.setText(TKNeStruct.parseNeId(rsp.neID.intValue()));
                neNameTextField.setText(new String(rsp.neName));
            }
            // The gateway type text comes from the locally stored neData.gatewayType, not from the
            // reply. A value of 3 selects the OSI string and any other value the IP string.
            if (TKNEPropertyDlg.this.neData.gatewayType == 3)
            {
                jGateTypeTextField.setText(TKNEPropertyDlg.this.res.getString("OSI_Gate"));
            } else
            {
                jGateTypeTextField.setText(TKNEPropertyDlg.this.res.getString("IP_Gate"));
            }
            // For a TL1 element the software version field is not in the layout, so its text is
            // set but never shown.
            jSoftVersionTextField.setText(new String(rsp.activeVersion));
            // Shown as the reply address, a colon, then the reply port, each turned into text with
            // new String.
            jGateAddressTextField.setText(new String(rsp.gateAddress) + ":" + new String(rsp.port));

            // The user field is in the layout only when no Toolkit4T2kInterface instance exists;
            // otherwise its text is set but not shown.
            loginNeUserTextField.setText(new String(rsp.userName));
            neTypeTextField.setText(new String(rsp.neType));
                }
            });
        } else
        {
            if (this.neData.isTL1NE)
            {
                jTIDTextField.setText(this.neData.TID);
            } else
            {
                neIDTextField.setText(TKNeStruct.parseNeId(this.neData.neID));
                neNameTextField.setText(this.neData.neName);
            }
            if (this.neData.gatewayType == 3)
            {
                jGateTypeTextField.setText(this.res.getString("OSI_Gate"));

                jGateAddressTextField.setText(this.neData.tp4Address + ":"
                        + this.neData.tp4Port);// ip+port
            } else
            {
                jGateTypeTextField.setText(this.res.getString("IP_Gate"));

                jGateAddressTextField.setText(this.neData.gatewayIP + ":"
                        + this.neData.ipPort);// ip+port
            }

            loginNeUserTextField.setText("");
            neTypeTextField.setText(this.neData.neType);

            String operReason = TKRes.getErrorInfo(rsp.ret);
            TKOperationShowMgr.showOperationDlg(TKNEPropertyDlg.this.getParent(), operReason,
                    false);
        }
    }

    /**
     * OK and Cancel both just close the dialog; every field is read-only, so there is nothing to
     * apply.
     */
    void okBtn_actionPerformed()
    {
        this.dispose();
    }

    void cancelBtn_actionPerformed()
    {
        this.dispose();
    }

    /**
     * Builds the layout without any data; the values arrive later from queryNE. GridLayout fills
     * row by row, two cells per row, so each label must be added directly before its field.
     */
    private void jbInit()
    {
        this.setSize(420, 320);
        TKScreenToolKit.centerLocateToScreen(this);
        this.getContentPane().setLayout(new BorderLayout());
        this.setTitle(res.getString("NeProperty"));

        okBtn.setText(res.getString("Ok"));
        okBtn.requestFocus();
        okBtn.setSelected(true);
        // Both buttons are created and wired but hidden, so the dialog is closed through the keys
        // or the window.
        okBtn.setVisible(false);
        cancelBtn.setText(res.getString("Cancel"));
        cancelBtn.setVisible(false);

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
                cancelBtn_actionPerformed();
            }
        });

        // Releasing Enter closes through OK unless Cancel has focus, and Escape closes through
        // Cancel. Every branch ends in dispose, so the choice of branch does not change the
        // result.
        this.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER && !cancelBtn.hasFocus())
                    okBtn_actionPerformed();
                else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    cancelBtn_actionPerformed();
                else if (e.getKeyCode() == KeyEvent.VK_ENTER && cancelBtn.hasFocus())
                    cancelBtn_actionPerformed();
            }
        });

        jPanel1.setLayout(gridLayout1);

        jNEIDLbl.setText(res.getString("Ne_Id") + ":");
        jNENameLbl.setText(res.getString("Ne_Name") + ":");
        jSoftVerLbl.setText(res.getString("Ne_SoftVersion") + ":");
        jGateAddressLbl.setText(res.getString("GatewayAddress") + ":");
        jUserLbl.setText(res.getString("NeLoginUser") + ":");
        jNETypeLbl.setText(res.getString("NeType") + ":");

        neIDTextField.setText("");
        jGateAddressTextField.setText("");
        loginNeUserTextField.setText("");
        neTypeTextField.setText("");
        neNameTextField.setText("");
        jSoftVersionTextField.setText("");

        // All value fields are read-only; the dialog only displays properties.
        neIDTextField.setEditable(false);
        jGateAddressTextField.setEditable(false);
        loginNeUserTextField.setEditable(false);
        neTypeTextField.setEditable(false);
        neNameTextField.setEditable(false);
        jSoftVersionTextField.setEditable(false);
        jGateTypeTextField.setEditable(false);
        jTIDTextField.setEditable(false);

        neIDTextField.setRequestFocusEnabled(false);
        jPanel2.setLayout(gridBagLayout2);

        jTIDLbl.setText(res.getString("Ne_TID") + ":");
        jGateTypeLbl.setText(res.getString("GatewayType") + ":");

        jTIDTextField.setText("");
        jGateTypeTextField.setText("");

        jPanel3.setLayout(gridBagLayout1);

        // Button row at the bottom and property grid in the centre; the grid fills horizontally
        // within the given insets.
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(
                okBtn,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 50, 10, 10), 0, 0));
        jPanel2.add(
                cancelBtn,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                        GridBagConstraints.NONE, new Insets(0, 10, 10, 50), 0, 0));
        this.getContentPane().add(jPanel3, BorderLayout.CENTER);
        jPanel3.add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(17, 31, 0, 26), 0, 7));
       
        // Queued so that the focus request runs on the event thread after construction has
        // finished.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                okBtn.requestFocus();
            }
        });
        // A TL1 element gets a TID row instead of ID and skips name and software version, giving
        // four rows (TID, type, gateway type, gateway address). Other elements get six rows, plus
        // the user row when it is shown.
        boolean isTl1 = neData.isTL1NE;
        if (isTl1)
        {
            jPanel1.add(jTIDLbl, null);
            jPanel1.add(jTIDTextField, null);
        } else
        {
            jPanel1.add(jNEIDLbl, null);
            jPanel1.add(neIDTextField, null);
        }
        jPanel1.add(jNETypeLbl, null);
        jPanel1.add(neTypeTextField, null);
        if (!isTl1)
        {
            jPanel1.add(jNENameLbl, null);
            jPanel1.add(neNameTextField, null);
            jPanel1.add(jSoftVerLbl, null);
            jPanel1.add(jSoftVersionTextField, null);
        }
        jPanel1.add(jGateTypeLbl, null);
        jPanel1.add(jGateTypeTextField, null);
        jPanel1.add(jGateAddressLbl, null);
        jPanel1.add(jGateAddressTextField, null);

        // The login user row is added only when getInstance returns null.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();

        if (inf == null)
        {
            jPanel1.add(jUserLbl, null);
            jPanel1.add(loginNeUserTextField, null);
        }

        // Hands escKa and okKa to TKComponentToolkit.addAllKeyListener with the class name
        // javax.swing.JComponent, in addition to the dialog's own key listener.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent",
                escKa);
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", okKa);

    }

    /**
     * Field initializers run before the constructor body, so both adapters already exist when
     * jbInit registers them. This one closes the dialog when Escape is released.
     */
    KeyAdapter escKa = new KeyAdapter()
    {
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                TKNEPropertyDlg.this.dispose();
            }
        }
    };

    /**
     * Closes the dialog when Enter is pressed, which comes before the release handled by the
     * dialog-level listener.
     */
    KeyAdapter okKa = new KeyAdapter()
    {
        public void keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                TKNEPropertyDlg.this.dispose();
            }
        }
    };
}
