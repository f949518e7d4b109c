package com.huawei.dc.toolkit.client.base.util;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * TextComponent change adapter
 * Notifies onChanged whenever text is inserted into or removed from
 * a registered text component.
 */
public abstract class TKTextChangeAdapter {
    
    // a empty constructor
    public TKTextChangeAdapter()
    {
    }
    
    // add a text control
    public TKTextChangeAdapter(JTextComponent jTextComponent) {
        // Each registration adds a new listener. Registering one component twice runs onChanged
        // twice per edit.
        jTextComponent.getDocument().addDocumentListener(new TKDocumentListener());
    }

    public void addTextComponent(JTextComponent jTextComponent)
    {
        jTextComponent.getDocument().addDocumentListener(new TKDocumentListener());
    }
    
    /**
     * run after each insert or remove, following onChanged(DocumentEvent)
     */
    public abstract void onChanged();

    /**
     * Optional hook that receives the event. It is empty by default and runs before onChanged().
     */
    public void onChanged(DocumentEvent e) {
        
    }
    
    class TKDocumentListener implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            onChanged(e);
            onChanged();
        }

        public void removeUpdate(DocumentEvent e) {
            onChanged(e);
            onChanged();
        }

        /**
         * Attribute changes are ignored; only inserted or removed text counts.
         */
        public void changedUpdate(DocumentEvent e) {
        }

    }

}
