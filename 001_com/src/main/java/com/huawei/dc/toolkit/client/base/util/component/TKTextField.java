/*
 * Single-line text field with ctrl+Z undo, select-all on focus and a fixed preferred height of 23
 * pixels; key events are dropped while the root pane's glass pane shows. Every constructor
 * installs the undo listener and Undo action, which share undoMgr.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class TKTextField extends JTextField {
    UndoManager undoMgr = new UndoManager();

    public TKTextField() {
        super();
        installUndo();
    }

    /**
     * @param columns
     */
    public TKTextField(int columns) {
        // Null document and text make JTextField create its default document and start empty, so
        // installUndo attaches to that document.
        super(null, null, columns);
        installUndo();
    }

    /**
     * @param text
     */
    public TKTextField(String text) {
        super(text);
        installUndo();
    }

    /**
     * @param doc
     * @param text
     * @param columns
     */
    public TKTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        installUndo();
    }

    private void installUndo() {
        // Edits of the document present at this point are recorded; a document replaced later is
        // not tracked.
        getDocument().addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent evt) {
                undoMgr.addEdit(evt.getEdit());
            }
        });
        getActionMap().put("Undo", new AbstractAction("Undo") {
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (undoMgr.canUndo()) {
                        undoMgr.undo();
                    }
                } catch (CannotUndoException e) {
                    DCDebugTracer.trace(e);
                }
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");
    }

    protected void processKeyEvent(KeyEvent e) {
        JRootPane rootpane = this.getRootPane();

        if (!rootpane.getGlassPane().isVisible()) {
            super.processKeyEvent(e);
        }
    }

    /**
     * 在 JTextField 中，当该字段具有焦点时，选择所有文本。
     * @param e
     */
    protected void processFocusEvent(FocusEvent e) {
        // Text is selected before super notifies focus listeners of the event.
        if (hasFocus()) {
            selectAll();
        }
        super.processFocusEvent(e);
    }
    
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Only the height is forced; the width still comes from super, e.g. from the column count.
        d.height = 23;
        return d;
    }
}
