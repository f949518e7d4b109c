package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

/**
 * This is the object similar to a button in our application, including the 
 * application of the floating boundary.
 * 
 */
public class TKFloatButton extends TKButton {
	/**
	 * Creates a button with no set text or icon.
	 * 
	 */
	public TKFloatButton() {
		init();
	}

	/**
	 * Creates a button with an icon.
	 * 
	 * @param icon
	 *            The icon image to be displayed on the button.
	 */
	public TKFloatButton(Icon icon) {
		super(icon);
		init();
	}

	

	/**
	 * Called by both constructors. The border shows only while the pointer is over the button.
	 */
	void init() {
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				// While the main frame is inactive, hover changes leave the border as it is.
				if (isMainFrameActive()) {
					setBorderPainted(true);
				}
			}

			public void mouseExited(MouseEvent e) {
				if (isMainFrameActive()) {
					setBorderPainted(false);
				}
			}
		});
	}
}
