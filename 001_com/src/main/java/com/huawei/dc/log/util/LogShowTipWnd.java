/*
 * Shows a tip in a borderless window owned by the given frame: one label centered in the content
 * pane, whose text setShowTip replaces before pack() resizes the window to fit the label.
 */
package com.huawei.dc.log.util;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class LogShowTipWnd extends JWindow
{

    private static final long serialVersionUID = 2489212787379425955L;
    JLabel ShowTipLabel = new JLabel();

    public LogShowTipWnd(Frame parent)
    {
        super(parent);
        jbInit();
    }

    private void jbInit()
    {

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        ShowTipLabel.setText("  ");
        mainPanel.add(ShowTipLabel, BorderLayout.CENTER);

        this.getContentPane().add(mainPanel, BorderLayout.CENTER);

    }

    public void setShowTip(String strTip)
    {
        ShowTipLabel.setText(strTip);
        pack();
    }

}
