package com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Modal dialog that shows UpgradeSwitchPanel with OK and Cancel. Both buttons only close it.
 */
public class UpgradeSwitchDlg extends DCModalDialog
{

	private UpgradeSwitchPanel m_UpgradeSwitchPanel =null;

	private JButton cancelButton;

	private JButton okButton;
	
	private ResourceManager oResourceManager;

	public UpgradeSwitchPanel getContentCfgPanel()
	{
		return m_UpgradeSwitchPanel;
	}

	public UpgradeSwitchDlg()
	{
		oResourceManager = ResourceManager.getInstance();
		m_UpgradeSwitchPanel = new UpgradeSwitchPanel();
		// Null layout, so every child needs absolute bounds. They fit the 326x185 size set by
		// SetWorkModeOperation: the panel ends at x=302 and Cancel at x=306.
		this.getContentPane().setLayout(null);
		m_UpgradeSwitchPanel.setBounds(12, 8, 290, 104);
		this.getContentPane().add(m_UpgradeSwitchPanel);
		okButton = new JButton();
		okButton.setName("DeviceOperation_UpgradeSwitchDlg_okButton");
		okButton.setText(oResourceManager.getResString("OK"));
		okButton.setBounds(140, 125, 80, 21);
		this.getContentPane().add(okButton);
		cancelButton = new JButton();
		cancelButton.setName("DeviceOperation_UpgradeSwitchDlg_cancelButton");
		cancelButton.setText(oResourceManager.getResString("CANCEL"));
		cancelButton.setBounds(226, 125, 80, 21);
		this.getContentPane().add(cancelButton);
		// Must run after both buttons are created, because the listeners it installs dereference
		// okButton and cancelButton.
		jInit();
	}
	/**
	 * Purpose : Initializes the button and key actions.
	 * Input Parameters: No Input Parameters.
	 * Output Parameters: No Output Parameters.
	 */

	public void jInit()
	{		
		initializeButtonActions();
		
		initializeKeyStrokeActions();
	}
	/**
	 * Registers the Enter Key and Esc Key Actions
	 */
	private void initializeKeyStrokeActions() {

		
		// registers Enter Key Action
		ActionListener oEnterKeyHandler = createActionListenerForEnter();
		KeyStroke oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		registerKeyBoardActionFor(oEnterKeyStroke, oEnterKeyHandler);

		// registers Esc Key Action
		ActionListener oEscKeyHandler = createActionListenerForEscape();
		KeyStroke oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		registerKeyBoardActionFor(oEscKeyStroke, oEscKeyHandler);		
	}

	/**
	 * Creates the Action Listener to respond to the
	 * Enter Key Action
	 * @return The Action Listener for the Enter Key
	 */
	private ActionListener createActionListenerForEnter() {

		// create the action listener
		ActionListener oEnterKeyHandler = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// doClick sends Enter through the OK button's own listeners, so the keyboard and
				// mouse paths stay identical.
				okButton.doClick();
			}
		};
		return oEnterKeyHandler;
	}
	/**
	 * creates the ActionListener for Esc Key Event.
	 * This will be called when Esc Key Event occurs.
	 * @return Action Listener for Esc Key Event.
	 */

	@Override
	protected ActionListener createActionListenerForEscape() {

		ActionListener oEscKeyHandler = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		};
		return oEscKeyHandler;
	}
	/**
	 * registers Corresponding Key Stoke Action
	 * @param oKeyStroke
	 * @param oKeyHandler
	 */
	private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler) 
	{
		// WHEN_IN_FOCUSED_WINDOW makes the key work whichever component in the dialog has focus.
		rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	/**
	 * Add  Action Listeners for appropriate components.
	 */

	private void initializeButtonActions()
	{
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_ActionPerformed();
			}
		});

		okButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{ 

				oKButton_ActionPerformed();
			}
		});
	}
	/**
	 * Hides and disposes the dialog
	 */
	@Override
	protected void closeDialog() 
	{
		// dispose releases the window's native resources, so this dialog instance is not meant to
		// be shown again.
		setVisible(false);
		dispose();		
	}
	
	/*
	 * Purpose : Performs the action for cancel button event.
	 * Input Parameters: No Input Parameters.
	 * Output Parameters: No Output Parameters. 
	 * */
	@Override
	protected void cancelButton_ActionPerformed()
	{
		closeDialog();
	}

	/*
	 * Purpose : Performs the action for okButton button event.
	 * Input Parameters: No Input Parameters.
	 * Output Parameters: No Output Parameters. 
	 * */
	@Override
	protected void oKButton_ActionPerformed()
	{
		// Nothing is read from the panel, because the operation has no parameters to save.
		closeDialog();
	}
	/*
	 * Returns the help context of this dialog, which has no help id.
	 */
	@Override
	protected String getCurrentContext() {
		DCDebugTracer.trace("help id is empty in "+UpgradeSwitchDlg.class.getName());
		return ResourceManager.getInstance().getResString("", "helpmapfile");
	}
	
	
}
