/*
 * Provides a fixed-size modal dialog for configuring activation, with OK and Cancel buttons plus
 * Escape and F1 key bindings, around a GroupingAtivePanel that subclasses supply. The constructor
 * builds the buttons and key bindings before it sizes and titles the dialog. The panel is not
 * created here, so a subclass must assign mainPan and call addMainPan. Cancel clears the panel's
 * activation time and the group tree's children before disposing, which requires mainPan to be
 * set; Escape disposes without that cleanup.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.HelpManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Subclasses supply getCurrentContext for F1 help and override okButtonActionPerfromed, which does
 * nothing here.
 */
public abstract class GroupingActiveDlg extends DCModalDialog {

	private static final long serialVersionUID = 9008956387677119829L;

	public GroupingAtivePanel mainPan;

	private ActionListener m_oEscKeyHandler;

	private KeyStroke m_oEscKeyStroke;

	private ActionListener m_oF1KeyHandler;

	private KeyStroke m_oF1KeyStroke;

	public GroupingActiveDlg() {
		super(DCFrameWorkUtil.getMainFrame(), true);
		// The null layout means the buttons rely on the absolute bounds set in initializeButton.
		// jbinit is public and overridable, and it runs here, before a subclass's constructor
		// body.
		getContentPane().setLayout(null);
		jbinit();
		setSize(890, 540);
		setResizable(false);
		setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		setTitle(ResourceManager.getInstance().getResString(
				"CONFIGURE_ACTIVATE_OPERATION"));

	}

	/**
	 * Init Dialog form
	 * 
	 */
	public void jbinit() {

		this.initializeButton();

		this.initializeKeyStrokeActions();

	}

	public void initializeMainPan() {

	}

	/**
	 * Adds whatever mainPan holds at the time of the call, so mainPan must be assigned first.
	 */
	public void addMainPan() {
		getContentPane().add(mainPan);
	}

	private void initializeButton() {
		JButton oOkButton = new JButton(ResourceManager.getInstance()
				.getResString("OK_BUTTON"));
		oOkButton.setName("TaskMgmt_GroupingActiveDlg_oOkButton");
		oOkButton.setBounds(707, 476, 80, 21);
		oOkButton.setToolTipText(ResourceManager.getInstance().getResString(
				"OK_BUTTON"));
		oOkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButtonActionPerfromed();
			}
		});

		JButton oCancelBtn = new JButton(ResourceManager.getInstance()
				.getResString("CANCEL_BUTTON"));
		oCancelBtn.setName("TaskMgmt_GroupingActiveDlg_oCancelBtn");
		oCancelBtn.setBounds(791, 476, 80, 21);
		oCancelBtn.setToolTipText(ResourceManager.getInstance().getResString(
				"CANCEL_BUTTON"));
		oCancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButtonActionPerformed();
			}
		});
		getContentPane().add(oOkButton);
		getContentPane().add(oCancelBtn);
	}

	public void okButtonActionPerfromed() {

	}

	/**
	 * Runs otherOperation before dispose so the panel is reset first; this dereferences mainPan.
	 */
	protected void cancelButtonActionPerformed() {

		otherOperation();
		dispose();
	}

	/**
	 * Resets the panel in two steps: it clears the activation time, then removes every child of
	 * the group table's root node.
	 */
	public void otherOperation() {
		// 1.mainPan.clear Activated Time
		mainPan.clearActivateTime();

		// 2.delete all children in group table
		mainPan.groupTablePan.getRootNode().removeAllChildren();
	}

	private void initializeKeyStrokeActions() {
		this.m_oEscKeyHandler = createActionListenerForEscape();
		this.m_oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		registerKeyBoardActionFor(m_oEscKeyStroke, m_oEscKeyHandler);

		this.m_oF1KeyHandler = createActionListenerForF1();
		this.m_oF1KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
		registerKeyBoardActionFor(m_oF1KeyStroke, m_oF1KeyHandler);

	}

	private ActionListener createActionListenerForF1() {
		ActionListener oF1KeyHandler = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				displayHelp();
			}
		};
		return oF1KeyHandler;
	}

	/**
	 * Escape only disposes; it skips otherOperation, so the activation time and group tree are
	 * left as they are.
	 */
	protected ActionListener createActionListenerForEscape() {
		ActionListener oEscKeyHandler = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				dispose();
			}
		};
		return oEscKeyHandler;
	}

	private void registerKeyBoardActionFor(KeyStroke oKeyStroke,
			ActionListener oKeyHandler) {
		rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * A null or empty context returns before the cursor changes. Exceptions from the help request
	 * are traced instead of thrown, and the default cursor is restored either way.
	 */
	protected void displayHelp() {
		String strContext = getCurrentContext();
		if (null == strContext || "".equals(strContext)) {
			return;
		}
		try {
			DCFrameWorkUtil.waitCursor();
			HelpManager.getInstance().enableHelp(this, strContext);
		} catch (Exception e) {
			DCDebugTracer.trace(e);
		}
		DCFrameWorkUtil.defaultCursor();
	}

	protected abstract String getCurrentContext();

}
