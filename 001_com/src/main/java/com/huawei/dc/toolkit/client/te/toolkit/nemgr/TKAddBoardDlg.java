/*
 * Modal dialog that asks for a slot number and adds a board under the NE held by the given tree
 * node. Pressing OK, or Enter in a text field or on the dialog, runs okBtn_actionPerformed. That
 * method disables OK and does the checks and the blocking send on a new thread, so the UI stays
 * responsive. On a successful reply the dialog closes. On an empty or out-of-range slot, a failed
 * send or a failed reply, it shows a message and enables OK again so the user can retry.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.te.toolkit.AsnToolkitAddBDReq;
import com.huawei.te.toolkit.AsnToolkitAddBDRsp;

import java.awt.BorderLayout;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 增加单板的类
 */
public class TKAddBoardDlg extends JDialog
{

    /**
     * Source of all localized labels and prompt texts used by this dialog.
     */
    private TKNEmanageRes res = TKNEmanageRes.getInstance();

    private JPanel jPanel1 = new JPanel();

    private JPanel jPanel2 = new JPanel();

    private JButton okBtn = new JButton();

    private JButton cancelBtn = new JButton();

    private JLabel jLabel1 = new JLabel();

    private TKIntegerTextField boardIDTextField = new TKIntegerTextField();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Supplies the funcId sent with the add-board request.
     */
    private TKTreePanel parentPane;

    /**
     * Its user object must be a TKTreeNodeProp; its nedata.neID is the NE the board is added to.
     */
    private TKObjectTreeNode parentNode;

    /**
     * @param pFrame
     *            父Frame
     * @param objectTreePane
     *            对象树面板
     * @param parentNode
     *            父节点
     */
    public TKAddBoardDlg(Frame pFrame, TKTreePanel objectTreePane,
            TKObjectTreeNode parentNode)
    {
        super(pFrame, true);
        parentPane = objectTreePane;
        this.parentNode = parentNode;
        jbInit();
    }

    /**
     * Entry point for the button and for both Enter-key paths. The enabled state of OK doubles as
     * the in-progress flag, so a second trigger while a request is running returns here.
     */
    void okBtn_actionPerformed()
    {
        if (!okBtn.isEnabled())
        {
            return;
        }
        // Disabled before the worker starts, so a quick second Enter or click sees the flag and
        // returns. Each failure branch below re-enables it.
        okBtn.setEnabled(false);
        new Thread()
        {
            public void run()
            {
                String slotStr = boardIDTextField.getText();
                // Needed because the field accepts empty text (setAcceptNull in jbInit), and
                // getValue would not reflect an empty entry.
                if (slotStr.trim().equals(""))
                {
                    TKOperationShowMgr.showPromptDialog(TKAddBoardDlg.this, res
                            .getString("PleaseSlotInput"), false);
                    boardIDTextField.requestFocus();
                    okBtn.setEnabled(true);
                    return;
                }
                int slot = boardIDTextField.getValue();
                String boardtype = "";
                // The field itself allows 0 to 9999, so this check is what rejects 0. For example,
                // "0" passes the field but stops here with SlotInputErr, while "1" and "9999" go
                // on.
                if (slot < 1 || slot > 9999)
                {
                    TKOperationShowMgr.showPromptDialog(TKAddBoardDlg.this, res
                            .getString("SlotInputErr"), false);
                    boardIDTextField.requestFocus();
                    boardIDTextField.selectAll();
                    okBtn.setEnabled(true);
                    return;
                }
                TKTreeNodeProp prop = (TKTreeNodeProp) parentNode
                        .getUserObject();
                BigInteger neID = BigInteger
                        .valueOf(prop.nedata.neID);

                AsnToolkitAddBDReq req = new AsnToolkitAddBDReq();
                req.neID = neID;
                // boardtype is never assigned another value, so the request always carries an
                // empty board type and only the slot selects the position.
                req.boardType = boardtype.getBytes();
                req.slotID = BigInteger.valueOf(slot);
                req.funcID = BigInteger.valueOf(parentPane.funcId);

                AsnToolkitAddBDRsp rsp = new AsnToolkitAddBDRsp();
                char cmdCode = '\u0109';
                byte recvModule = TKCommandCode.MODULEID_INFOMGR;
                // Busy cursor covers only the blocking send; it is cleared before any result
                // handling, on both success and failure.
                TKScreenToolKit.setComponentCursorBusy(TKAddBoardDlg.this,
                        true);
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                        cmdCode, recvModule, 120);
                TKScreenToolKit.setComponentCursorBusy(TKAddBoardDlg.this,
                        false);
                // isSuccess false means the exchange itself failed, so resultInfo is shown. A
                // received reply is judged separately by rsp.ret below.
                if (!ret.isSuccess)
                {
                    TKOperationShowMgr.showOperationDlg(TKAddBoardDlg.this,
                            ret.resultInfo, false);
                    okBtn.setEnabled(true);
                    return;
                }
                if (rsp.ret.isSuccess)
                {// 操作成功
                    // Closing on success leaves OK disabled, which is harmless because the dialog
                    // is gone.
                    dispose(); 
                    return;
                }
                else
                { // 操作失败
                    // The reply's own return block is turned into readable text for the user.
                    String operReason = TKRes.getErrorInfo(rsp.ret);
                    TKOperationShowMgr.showOperationDlg(TKAddBoardDlg.this,
                            operReason, false);
                    okBtn.setEnabled(true);
                    return;
                }
            }
        }.start();
    }

    void cancelBtn_actionPerformed()
    {
        dispose();
    }

    /**
     * 界面初始化
     */
    private void jbInit()
    {
        // Field-level range starts at 0. The stricter 1..9999 rule is enforced in
        // okBtn_actionPerformed.
        boardIDTextField.setRange(0, 9999);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        this.setTitle(res.getString("AddBoard")); //增加单板
        okBtn.setText(res.getString("Ok"));
        cancelBtn.setText(res.getString("Cancel"));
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
		// Handles keys only while the dialog itself has focus. Enter confirms unless Cancel is
		// focused, in which case it cancels; Escape always cancels.
		this.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				
        		if(e.getKeyCode() == KeyEvent.VK_ENTER && !cancelBtn.hasFocus()){
        			okBtn_actionPerformed();
        		} else if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
        			cancelBtn_actionPerformed();
        		} else if(e.getKeyCode() == KeyEvent.VK_ENTER && cancelBtn.hasFocus()){
        			cancelBtn_actionPerformed();
        		}
			}
		});
        jPanel1.setLayout(gridBagLayout1);
        jLabel1.setText(res.getString("BoardId") + ":");

        boardIDTextField.setText("");
        // Lets the field stay empty instead of forcing a number, which is why OK checks for empty
        // text first.
        boardIDTextField.setAcceptNull(true);
        
        // Deferred so the focus request runs after the dialog is shown; a direct call here, before
        // the dialog is visible, would not place the caret.
        javax.swing.SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
            	boardIDTextField.requestFocus();
            }
        });

        // gridBagLayout2 is declared further down, but field initializers run before the
        // constructor calls jbInit, so it is already set here. The same holds for escKa and okKa.
        jPanel2.setLayout(gridBagLayout2);
        jPanel2.setMaximumSize(new Dimension(Integer.MAX_VALUE,
                Integer.MAX_VALUE));
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        // Negative internal padding makes the buttons 3 pixels shorter than their preferred
        // height.
        jPanel2.add(okBtn, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
                        2, 22, 6, 14), 0, -3));
        jPanel2.add(cancelBtn, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2,
                        2, 7, 18), 9, -3));
        jPanel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(7,
                        15, 0, 53), 0, 0));
        jPanel1.add(boardIDTextField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 16, 4, 6), 169, 0));
        
        // Escape is handled on every JComponent in the dialog; Enter-to-OK is handled only on text
        // components.
        TKComponentToolkit.addAllKeyListener(this,"javax.swing.JComponent", escKa);
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.text.JTextComponent",okKa);
        // Enter on any button then acts as a click on that button; the toolkit call sets this up.
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
    }
    
    KeyAdapter escKa = new KeyAdapter(){
    	public void keyReleased(KeyEvent e) {
    		if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
    			cancelBtn_actionPerformed();	    			
			}
		}
    };
    
    /**
     * Set by any key press in a text component and cleared when it triggers OK. Without it, an
     * Enter released in the field without a matching press there would still submit.
     */
    private boolean keyPress = false;
    KeyAdapter okKa = new KeyAdapter(){
    	public void keyPressed(KeyEvent e)
    	{
    		keyPress = true;
    	}
    	public void keyReleased(KeyEvent e) {
    		// Requires an earlier press in the same or another text component, so a bare release
    		// event does not submit.
    		if(e.getKeyCode() == KeyEvent.VK_ENTER && keyPress){
    			keyPress = false;
    			okBtn_actionPerformed();
			}
    	}
    };
    GridBagLayout gridBagLayout2 = new GridBagLayout();

	

}
