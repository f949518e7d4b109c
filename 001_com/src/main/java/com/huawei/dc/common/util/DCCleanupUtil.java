package com.huawei.dc.common.util;

import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * <br> This class is responsible for removing registered listeners and child components
 */
public class DCCleanupUtil {

	
	/**
	 * <br> This method is responsible for removing all the listeners of the component
	 * @param  oDialog reference of JDialog
	 */
	public static void cleanupComponent(JDialog oDialog) {
		cleanUpDialog(oDialog);
	}
	

	/**
	 * <br> Cleans up Button or Panel
	 * @param oComponent reference of JComponent
	 */
	public static void cleanupComponent(JComponent oComponent) {
		// Any other component type, and null, is ignored.
		if (oComponent instanceof JButton) {
			cleanUpButton((JButton) oComponent);
		} else if (oComponent instanceof JPanel) {
			cleanUpPanel((JPanel) oComponent);
		}
	}
	

	/**
	 * <br> Cleans up Dialog
	 */
	private static void cleanUpDialog(JDialog oDialog) {
		if (null == oDialog) {
			return;
		}
		// getWindowListeners returns a copy of the listener array, so removing listeners inside
		// the loop skips no entries.
		WindowListener[] oListeners = oDialog.getWindowListeners();

		for (int i = 0; i < oListeners.length; i++) {
			oDialog.removeWindowListener(oListeners[i]);
		}
		
		MouseListener[] oMouseListeners = oDialog.getMouseListeners();
		for (int i = 0; i < oMouseListeners.length; i++) {
			oDialog.removeMouseListener(oMouseListeners[i]);
		}
		
		KeyListener[] oKeyListeners = oDialog.getKeyListeners(); 
		for (int i = 0; i < oKeyListeners.length; i++) {
			oDialog.removeKeyListener(oKeyListeners[i]);
		}
		
		// With root pane checking on, JDialog.removeAll clears the content pane.
		oDialog.removeAll();
	}
	

	/**
	 * <br> Cleans up Button 
	 */
	private static void cleanUpButton(JButton oButton) {
	
		if (null == oButton) {
			return;
		}
		// Only action, mouse and key listeners are removed. Other listener kinds stay registered.
		ActionListener[] oListeners = oButton.getActionListeners(); 
		for (int i = 0; i < oListeners.length; i++) {
			oButton.removeActionListener(oListeners[i]);
		}
		
		MouseListener[] oMouseListeners = oButton.getMouseListeners();
		for (int i = 0; i < oMouseListeners.length; i++) {
			oButton.removeMouseListener(oMouseListeners[i]);
		}
		
		KeyListener[] oKeyListeners = oButton.getKeyListeners(); 
		for (int i = 0; i < oKeyListeners.length; i++) {
			oButton.removeKeyListener(oKeyListeners[i]);
		}
		
		// Removes child components added to the button; its text and icon are kept.
		oButton.removeAll();
	}
	

	/**
	 * <br> Cleans up Panel
	 * @param oPanel reference of JPanel
	 */
	public static void cleanUpPanel(JPanel oPanel) {
		
		if (null == oPanel) {
			return;
		}
		MouseListener[] oMouseListeners = oPanel.getMouseListeners();
		for (int i = 0; i < oMouseListeners.length; i++) {
			oPanel.removeMouseListener(oMouseListeners[i]);
		}
		
		ComponentListener[] oComponentListeners = oPanel.getComponentListeners();
		for (int i = 0; i < oComponentListeners.length; i++) {
			oPanel.removeComponentListener(oComponentListeners[i]);
		}
		
		KeyListener[] oKeyListeners = oPanel.getKeyListeners(); 
		for (int i = 0; i < oKeyListeners.length; i++) {
			oPanel.removeKeyListener(oKeyListeners[i]);
		}
		
		// Child components are only detached; their own listeners are not removed here.
		oPanel.removeAll();
	}
}
