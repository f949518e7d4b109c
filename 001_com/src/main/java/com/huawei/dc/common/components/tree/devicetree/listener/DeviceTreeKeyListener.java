package com.huawei.dc.common.components.tree.devicetree.listener;

import com.huawei.dc.common.components.tree.devicetree.DeviceTree;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.tree.TreePath;

/**
 * Class turns space and enter key presses on the Device tree into a mouse
 * click on the selected node.
 * 
 */
public class DeviceTreeKeyListener extends KeyAdapter {

	/**
	 * Reference to the DeviceTree.
	 */
	private DeviceTree m_oDeviceTree;

	/**
	 * Constructor
	 * 
	 * @param oDeviceTree
	 *            DeviceTree reference
	 */
	public DeviceTreeKeyListener(DeviceTree oDeviceTree) {
		this.m_oDeviceTree = oDeviceTree;
	}

	/**
	 * @param e
	 *            keyEvent
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_SPACE
				|| e.getKeyCode() == KeyEvent.VK_ENTER) {
			fireMouseEventForNode(e);
		}
	}

	/**
	 * Method to generate mouseClicked event for the selected node
	 * 
	 * @param oEvent
	 *            keyEvent
	 */
	private void fireMouseEventForNode(KeyEvent oEvent) {
		int[] arrSelectedRows = m_oDeviceTree.getSelectionRows();
		// With no selected row, no event is fired.
		if (null == arrSelectedRows || 0 == arrSelectedRows.length) {
			return;
		}

		// Only the first selected row is used.
		TreePath oTreePath = m_oDeviceTree.getPathForRow(arrSelectedRows[0]);
		Point oPoint = m_oDeviceTree
				.getRowBounds(m_oDeviceTree.getRowForPath(oTreePath))
				.getLocation();
		JCheckBox check = new JCheckBox();
		// place the point just inside the check box of the row
		Dimension d_Check = check.getPreferredSize();
		// This puts the point one pixel inside the check box. For a row at x = 40 and a 21-pixel
		// check box, x = 60, which passes 40 < x < 61 in the listener.
		oPoint.x = (oPoint.x + (int) d_Check.getWidth() - 1);

		// get the mouseEvent
		MouseEvent oMouseEvent = getMouseEventForPoint(oPoint);

		// The listener is called directly, not through the event queue.
		m_oDeviceTree.getTreeListener().mouseClicked(oMouseEvent);
	}

	/**
	 * Method creates & returns MouseEvent for the given point.
	 * 
	 * @param oPoint
	 *            the point for which mouseEvent to be created
	 * @return MouseEvent created for the point
	 */
	private MouseEvent getMouseEventForPoint(Point oPoint) {
		// Built as a button-1 press with click count 1 at the computed point.
		MouseEvent oMouseEvent = new MouseEvent(m_oDeviceTree,
				MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK,
				(int) oPoint.getX(), (int) oPoint.getY(), 1, true, 0);

		return oMouseEvent;
	}

	/**
	 * Method used to destroy the useless resources and objects in this class.
	 */
	public void dispose() {
		m_oDeviceTree = null;
	}

}
