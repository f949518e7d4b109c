/*
 * Text area with an undo history: each constructor attaches a listener that records every undoable
 * edit of the document into undoMgr and binds ctrl+Z to an action that undoes the latest edit. Key
 * events are dropped while the root pane's glass pane shows, and repaintX lets any thread request
 * a repaint.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Text area with ctrl_z undo support; key events are ignored while the
 * glass pane is visible.
 */
public class TKTextArea extends JTextArea {

    /**
     * Shared by the edit listener and the Undo action; it keeps the edit history for this
     * component only.
     */
    UndoManager undoMgr = new UndoManager();

    public TKTextArea() {
        super();
        installUndo();
    }

    /**
     * @param rows
     * @param columns
     */
    public TKTextArea(int rows, int columns) {
        super(rows, columns);
        installUndo();
    }

    /**
     * @param text
     */
    public TKTextArea(String text) {
        super(text);
        installUndo();
    }

    /**
     * @param text
     * @param rows
     * @param columns
     */
    public TKTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        installUndo();
    }

    /**
     * @param doc
     */
    public TKTextArea(Document doc) {
        super(doc);
        installUndo();
    }

    /**
     * @param doc
     * @param text
     * @param rows
     * @param columns
     */
    public TKTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
        installUndo();
    }

    public void repaintX() {
        // Off the event dispatch thread the repaint is queued with invokeLater instead of called
        // directly.
        if (SwingUtilities.isEventDispatchThread()) {
            this.repaint();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    TKTextArea.this.repaint();
                }
            });
        }
    }

    private void installUndo() {
        // The listener is tied to the document present when installUndo runs; a document set later
        // with setDocument is not recorded.
        getDocument().addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent evt) {
                undoMgr.addEdit(evt.getEdit());
            }
        });
        getActionMap().put("Undo", new AbstractAction("Undo") {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // canUndo guards the empty history, e.g. ctrl+Z before any typing does
                    // nothing; a CannotUndoException that still occurs is caught and traced.
                    if (undoMgr.canUndo()) {
                        undoMgr.undo();
                    }
                } catch (CannotUndoException e) {
                    DCDebugTracer.trace(e);
                }
            }
        });
        // The default input map is WHEN_FOCUSED, so ctrl+Z undoes only while this area has focus.
        getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");
    }

    /**
     * @see java.awt.Component#processKeyEvent(KeyEvent)
     */
    protected void processKeyEvent(KeyEvent e) {
        JRootPane rootpane = this.getRootPane();

        if (!rootpane.getGlassPane().isVisible()) {
            super.processKeyEvent(e);
        }
    }
}
