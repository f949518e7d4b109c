package com.huawei.dc.common.util;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Make Button Initialization more Configurable using this button == common
 * button i.e button which is neither permit func related button nor default
 * button(ok,reset,default) related
 */
public class DCButtonUtil {
	private static DCButtonUtil instance;

	/**
	 * Get Instance
	 * @return DCButtonUtil instance of DCButtonUtil
	 */
	public static DCButtonUtil getInstance() {
		// Created on the first call and reused afterwards.
		if (null == instance) {
			instance = new DCButtonUtil();
		}
		return instance;
	}

	/**
	 * 
	 * @param button JButton 
	 * @param name String
	 */
	public void initButton(JButton button, String name) {
		// Minimum, maximum and preferred sizes are equal, which fixes the button at 75x20 in
		// layouts that honour them.
		button.setMaximumSize(new Dimension(75, 20));
		button.setMinimumSize(new Dimension(75, 20));
		button.setPreferredSize(new Dimension(75, 20));
		button.setText(name);
		button.setEnabled(true);
	}

	/**
	 * 
	 * @param button JButton
	 * @param dimension Dimension
	 * @param name String
	 */
	public void initButton(JButton button, Dimension dimension, String name) {
		// The same Dimension object is passed as minimum, maximum and preferred size.
		button.setMaximumSize(dimension);
		button.setMinimumSize(dimension);
		button.setPreferredSize(dimension);
		button.setText(name);
		button.setEnabled(true);
	}
}
