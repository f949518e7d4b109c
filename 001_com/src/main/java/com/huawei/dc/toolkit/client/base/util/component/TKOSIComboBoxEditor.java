/*
 * A combo box editor that edits items as plain text in a TKTextField whose document is a
 * TKTextDocument made with 40 and its Hex_Doc setting.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTextDocument;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 *  Combo box editor backed by a text field with a length-limited document.
 *
 */

public class TKOSIComboBoxEditor implements ComboBoxEditor {


    private TKTextField nsapTextField = new TKTextField();
    private TKTextDocument doc;


    public TKOSIComboBoxEditor() {

        doc= new TKTextDocument(40,TKTextDocument.Hex_Doc);
       nsapTextField.setText("");
       // The new document replaces the field's default one, so later text passes through
       // TKTextDocument.
       nsapTextField.setDocument(doc);
    }

    public Component getEditorComponent() {
        return nsapTextField;
    }


    public void setItem(Object anObject) {
        // A null item keeps the text that is already shown.
        if( null != anObject) {
            nsapTextField.setText(anObject.toString());
        }
    }


    public Object getItem() {
        // Returns the field's current text as a String, not the object given to setItem.
        return nsapTextField.getText();
    }


    public void selectAll() {
        nsapTextField.setSelectionStart(0);
        nsapTextField.setSelectionEnd(nsapTextField.getText().length());
    }


    public void addActionListener(ActionListener l) {
    }


    public void removeActionListener(ActionListener l) {
    }
}
