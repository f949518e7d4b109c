/*
 * Forwards each action event it receives to the given dialog's cancelBtn_actionPerformed method,
 * so a button can route its clicks there.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelBtn_actionAdapter implements ActionListener {
	TKInputIntegerDialog adaptee;

	CancelBtn_actionAdapter(TKInputIntegerDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelBtn_actionPerformed(e);
	}
}
