/*
 * Asks the user for a new value of one named variable on one NE in a modal dialog, then sends it
 * as a set-variable request. show() clears varValue, rebuilds the dialog through initDialog and
 * blocks while the modal dialog is open. OK or Enter in the field stores non-blank text in
 * varValue and disposes the dialog; Cancel, Escape and closing the window dispose it without
 * storing anything. Once show() returns, a non-empty varValue triggers sendVariable, which reports
 * any failure to the user.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.te.toolkit.AsnToolkitTL1SetVarReq;
import com.huawei.te.toolkit.AsnToolkitTL1SetVarRsp;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TKTL1SetValueDialog
{
	JPanel panel1 = new JPanel();
	JPanel jPanel1 = new JPanel();

	JLabel vaDescLab = new JLabel();
	TKTextField valueTxt = new TKTextField();

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JButton cancBt = new JButton();
	JButton okBt = new JButton();
	JLabel spaceLab = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	/**
	 * A new dialog is created on each show(), while the components above are fields that get
	 * re-added to every new dialog.
	 */
	JDialog dialog = null;
	TKTL1Res res = TKTL1Res.instance();
	private TKTL1InternalFrame tl1Frame = null;
	/**
	 * Set by an Enter press in the value field, so that only a matching release commits the value.
	 */
	boolean keyPressed = false;
	private ActionListener okAl = null;
	private ActionListener cancAl = null;
	private KeyAdapter okKa = null;

	private String varName = "";
	private String varDesc = "";

	private String title = "";

	/** 变量所在基站对象 */
	private TKNeStruct ne;

	/** 变量当前值 */
	private String varValue = "";

	/**
	 * Blocks until TKCommUtility.sendCommand returns, with the frame's cursor shown busy
	 * meanwhile. The variable name and value are encoded with the platform default charset.
	 */
	private void sendVariable()
	{

		AsnToolkitTL1SetVarReq setVarReq = new AsnToolkitTL1SetVarReq();
		setVarReq.neID = BigInteger.valueOf(ne.neID);
		setVarReq.varName = varName.getBytes();
		setVarReq.varValue = varValue.getBytes();

		// 回复
		AsnToolkitTL1SetVarRsp setVarRsp = new AsnToolkitTL1SetVarRsp();
		char cmdCode = '\u0f03';
		byte recvModule = TKCommandCode.MODULEID_TL1;
		TKScreenToolKit.setComponentCursorBusy(this.tl1Frame, true);
		TKCommandResult ret = TKCommUtility.sendCommand(setVarReq, setVarRsp, cmdCode, recvModule, 120);
		TKScreenToolKit.setComponentCursorBusy(this.tl1Frame, false);

		// There are two failure levels. A failed send shows its result text. A reply whose ret
		// reports failure is recorded to the server log with the NE name and error text, then
		// shown. Success shows nothing.
		if (!ret.isSuccess)
		{
			// 发送命令不成功
			TKOperationShowMgr.showOperationDlg(null, ret.resultInfo, true);
		}
		else
		{
			if (!setVarRsp.ret.isSuccess)
			{
				// 设置变量不成功
				String oper = this.res.getString("FailSetValue");
				String operReason = TKRes.getErrorInfo(setVarRsp.ret);
				TKLogManager.recordLog2Server(ne.neName, oper, operReason);
				TKOperationShowMgr.showOperationDlg(tl1Frame, res.getString("FailSetValue") + "\n" + operReason, true);
			}
		}
	}

	public TKTL1SetValueDialog(TKTL1InternalFrame frame, TKNeStruct ne, String variable, String varDesc)
	{
		this.tl1Frame = frame;
		this.ne = ne;
		this.varDesc = varDesc;
		this.varName = variable;
	}

	public void show()
	{
		// Reset first, so a value from an earlier show() cannot be sent again after a cancel.
		varValue = "";
		initDialog();

		dialog.pack();
		// Centres the dialog on the screen: a 1920-pixel-wide screen and a 300-pixel-wide dialog
		// give x = 960 - 150 = 810.
		dialog.setLocation((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2 - dialog.getWidth() / 2,
				(int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2 - dialog.getHeight() / 2);

		// The dialog is modal, so this returns only after one of the handlers, or the window
		// close, disposes it.
		dialog.show();

		// 取消或关闭时不发送
		if (varValue.length() > 0)
		{
			sendVariable();
		}
	}

	private void initDialog()
	{
		title = res.getString("SetValue") + ":" + ne.neName;

		dialog = new JDialog(TKResourceManager.getMainFrame(), title, true);
		dialog.setModal(true);

		vaDescLab.setForeground(okBt.getForeground());
		vaDescLab.setText(varDesc);
		valueTxt.setText("");
		cancBt.setText(res.getString("button_CANCEL"));
		okBt.setText(res.getString("button_OK"));
		spaceLab.setText("   ");
		panel1.setLayout(gridBagLayout1);
		jPanel1.setLayout(gridBagLayout2);
		jPanel1.add(vaDescLab, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 7));
		jPanel1.add(valueTxt, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 74, 0));
		panel1.add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(10, 8, 0, 7), 140, 0));
		panel1.add(jPanel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(9, 2, 11, 1), 152, 5));
		jPanel2.add(okBt, null);
		jPanel2.add(spaceLab, null);
		jPanel2.add(cancBt, null);
		dialog.getContentPane().add(panel1);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// Each listener from an earlier initDialog call is removed before its replacement is
		// added, so repeated show() calls leave one handler per component. On the first call the
		// listener fields are still null.
		okBt.removeActionListener(okAl);
		okAl = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The blank check trims, but the stored value does not. Input "  5 " is stored
				// with its spaces, while input of only spaces is rejected, cleared and refocused.
				if (valueTxt.getText().trim().length() == 0)
				{
					TKOperationShowMgr.showPromptDialog(tl1Frame, res.getString("NoValueInput"), true);
					valueTxt.setText("");
					valueTxt.requestFocus();
					return;
				}

				// 保存值
				varValue = valueTxt.getText();

				// 关闭窗口
				dialog.dispose();
			}
		};
		okBt.addActionListener(okAl);

		cancBt.removeActionListener(cancAl);
		cancAl = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dialog.dispose();
			}
		};
		cancBt.addActionListener(cancAl);

		valueTxt.removeKeyListener(okKa);
		okKa = new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					keyPressed = true;
				}
			}

			public void keyReleased(KeyEvent e)
			{
				// Requires the earlier press, so an Enter released without a press in this field
				// is ignored. The same blank rule as the OK button applies.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && keyPressed)
				{

					if (valueTxt.getText().trim().length() == 0)
					{
						TKOperationShowMgr.showPromptDialog(tl1Frame, res.getString("NoValueInput"), true);
						valueTxt.setText("");
						valueTxt.requestFocus();
						// Cleared so that the next Enter must be pressed again before it can
						// commit.
						keyPressed = false;
						return;
					}
					// 保存值
					varValue = valueTxt.getText();
					DCDebugTracer.trace("valueTxt.addKeyListener  EXIT");
					// 关闭窗口
					dialog.dispose();
				}
			}
		};
		valueTxt.addKeyListener(okKa);
		TKComponentToolkit.addAllButtonEnterKeyAdp(dialog);
		// Escape released in any JComponent of the dialog closes it without a value.
		TKComponentToolkit.addAllKeyListener(dialog, "javax.swing.JComponent", escKa);
		TKTL1TextPane.formatTextField(valueTxt);
	}

	/**
	 * Created once per instance and registered again on every initDialog; it disposes whichever
	 * dialog the field points to at that moment.
	 */
	KeyAdapter escKa = new KeyAdapter()
	{
		public void keyReleased(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				dialog.dispose();
			}
		}
	};
}
