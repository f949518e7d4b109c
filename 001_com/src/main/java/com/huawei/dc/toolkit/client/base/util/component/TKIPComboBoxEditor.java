package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * Combo box editor that edits through a TKIpTextField and exchanges values as text.
 */
public class TKIPComboBoxEditor implements ComboBoxEditor {
    private TKIpTextField neIPTextField = new TKIpTextField(); 

    /**
     * Initializes the IP selector editor.
     * 
     */
    public TKIPComboBoxEditor() {
        neIPTextField.setText("");
    }

    /**
     * Retrieves the component of the IP selector, which may be edited by the
     * user.
     * 
     * @return The TKIPTextField editor component.
     */
    public Component getEditorComponent() {
        return neIPTextField;
    }

    /**
     * Sets the absolute item of the editor component. This object is expected
     * to be a String object.
     * 
     * @param anObject
     *            The object edited by the IP selector.
     */
    public void setItem(Object anObject) {
        // A null item leaves the previous text in place instead of clearing it.
        if (anObject != null) {
            neIPTextField.setText(anObject.toString());
        }
    }

    /**
     * Returns the current value edited in the IP selector. This is a String
     * object.
     */
    public Object getItem() {
        // Always returns a String, whatever type of object was passed to setItem.
        return neIPTextField.getText();
    }

    /**
     * Selects the whole text of the editor component.
     */
    public void selectAll() {
        neIPTextField.setSelectionStart(0);
        neIPTextField.setSelectionEnd(neIPTextField.getDocument().getLength());
    }

    /**
     * Does nothing; the IP selector does not register action listeners.
     * 
     * @param l
     *            The ignored listener.
     */
    public void addActionListener(ActionListener l) {
    }

    /**
     * Does nothing; the IP selector does not register action listeners.
     * 
     * @param l
     *            The ignored listener.
     */
    public void removeActionListener(ActionListener l) {
    }
}
