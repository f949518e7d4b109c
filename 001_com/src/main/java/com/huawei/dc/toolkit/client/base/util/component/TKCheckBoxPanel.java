/*
 * Shows a check box at the top-left next to a wrapping, read-only text area that acts as its
 * label, and lets a mouse release on the text toggle the box. The text area takes the left panel's
 * background so it looks like plain text. setEditable enables or disables both parts together.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TKCheckBoxPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    public TKCheckBox checkBox = new TKCheckBox();
    public TKTextArea textArea = new TKTextArea();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();

    public TKCheckBoxPanel() {
        try {
            jbInit();
        } catch (Exception ex) {
            // Any layout failure is traced and swallowed, which leaves a partly built panel.
            DCDebugTracer.trace(ex);
        }
    }

    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        checkBox.setText("");
        jPanel1.setLayout(borderLayout2);
        this.add(textArea, BorderLayout.CENTER);
        this.add(jPanel1, BorderLayout.WEST);
        jPanel1.add(checkBox, BorderLayout.NORTH);
        textArea.setBackground(jPanel1.getBackground());
        textArea.setLineWrap(true);
        textArea.setEditable(false);

        textArea.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 2));
        textArea.addMouseListener(this.checkMouseAdapter);
    }

    public void setEditable(boolean editable) {
        checkBox.setEnabled(editable);
        textArea.setEnabled(editable);
    }

    /**
     * Field initializers run before the constructor body, so this adapter already exists when
     * jbInit registers it.
     */
    private TKCheckMouseAdapter checkMouseAdapter = new TKCheckMouseAdapter();

    private class TKCheckMouseAdapter extends MouseAdapter {
        public void mouseReleased(MouseEvent e) {
            // Toggling needs both parts enabled, so after setEditable(false) clicks on the text
            // are ignored.
            if (textArea.isEnabled() && checkBox.isEnabled())
                checkBox.setSelected(!checkBox.isSelected());
        }
    }
}
