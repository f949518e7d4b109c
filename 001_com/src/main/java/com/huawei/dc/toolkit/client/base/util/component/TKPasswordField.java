/*
 * Password field that passes key events on only while the root pane's glass pane is hidden, and
 * selects its whole content whenever a focus event is processed while it owns focus.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.text.Document;

public class TKPasswordField extends JPasswordField {
	private static final long serialVersionUID = -2863627285629726875L;

	public TKPasswordField() {
        super();
    }

    public TKPasswordField(int columns) {
        super(columns);
    }

    public TKPasswordField(String text) {
        super(text);
    }

    public TKPasswordField(String text, int columns) {
        super(text, columns);
    }

    public TKPasswordField(Document doc, String text, int columns) {
        super(doc, text, columns);
    }

    @Override
    protected void processKeyEvent(KeyEvent event) {
        JRootPane rootpane = this.getRootPane();

        // While the glass pane shows, super is skipped, so neither key listeners nor key bindings
        // receive the keystroke.
        if (!rootpane.getGlassPane().isVisible()) {
            super.processKeyEvent(event);
        }
    }

    /**
     * 设置获取焦点时自动全选
     */
    protected void processFocusEvent(FocusEvent event) {
		// Selection happens before super hands the event to focus listeners, so they already see
		// the text selected.
		if (hasFocus()) {
    			this.selectAll();
		}
		super.processFocusEvent(event);
	}
}
