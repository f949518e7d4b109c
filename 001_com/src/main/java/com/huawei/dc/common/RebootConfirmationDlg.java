/*
 * Asks the user to confirm a reboot through one shared modal dialog and lets them switch off
 * further prompts. confirmReboot resets the result to true and shows the dialog only while
 * confirmation is required. It then returns what the buttons left: Yes keeps true, while No sets
 * false and turns prompting back on. While prompting is off, confirmReboot returns true without
 * showing anything. The static flag is shared by the checkbox handler, the cancel handler and
 * setM_bConfirmationRequired, and lasts as long as the class is loaded.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class RebootConfirmationDlg extends DCModalDialog
{
    private static final long serialVersionUID = -2635124288592258526L;

    private static RebootConfirmationDlg m_oInstance = null;

    /**
     * True means confirmReboot shows the dialog; false makes it answer true at once.
     */
    private static boolean m_bConfirmationRequired = true;

    /**
     * The answer confirmReboot returns. Only the Yes and No handlers change it after confirmReboot
     * resets it.
     */
    private static boolean m_bResult = true;

    private JButton m_oOkBtn = null;

    private JCheckBox m_oRebootCbx = null;

    private JLabel m_oMsgLabel = null;

    private JPanel m_oMainPanel = null;

    private JLabel m_oImageLabel = null;

    private RebootConfirmationDlg()
    {
        super(DCFrameWorkUtil.getMainFrame(), true);
        try
        {
            // An exception while building the dialog is only traced, so the dialog can still be
            // shown partly built.
            jbInit();
            this.pack();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    public static boolean confirmReboot()
    {

        // The result is reset before the check, so a skipped prompt, or a close that runs neither
        // button handler, reports true.
        m_bResult = true;
        if (m_bConfirmationRequired)
        {
            // The dialog is built only while the flag is true, so its checkbox starts unticked in
            // a state that agrees with the flag.
            if (null == m_oInstance)
            {
                m_oInstance = new RebootConfirmationDlg();
            }
            // The fixed size overrides the size computed by pack in the constructor; the null
            // layout does not adapt to it.
            m_oInstance.setSize(320, 160);
            m_oInstance.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
            m_oInstance.setResizable(false);
            // The dialog is modal, so this blocks until a handler disposes it, and m_bResult is
            // read only after the user has answered.
            m_oInstance.setVisible(true);
        }
        return m_bResult;
    }

    private void jbInit() throws DCException
    {
        ResourceManager resManager = ResourceManager.getInstance();
        setTitle(resManager.getResString("REBOOT_CONFIRM_TITLE"));

        setModal(true);

        TitledBorder border = new TitledBorder(BorderFactory
                .createEtchedBorder(Color.white,new Color(148, 145, 140)), "");

        m_oMainPanel = new JPanel();
        m_oMainPanel.setBorder(border);
        m_oOkBtn = new JButton();
        m_oRebootCbx = new JCheckBox();
        m_oMsgLabel = new JLabel();

        // With a null layout, every child below is placed by its own setBounds; a child added
        // without bounds would not appear.
        m_oMainPanel.setLayout(null);

        ImageIcon confirmIcon = ResourceManager.getInstance().getImage(
                "confirmImage.gif");
        m_oImageLabel = new JLabel("", confirmIcon, SwingConstants.CENTER);
        m_oImageLabel.setBounds(15, 20, 30, 30);
        m_oImageLabel.setOpaque(true);

        m_oMsgLabel.setBounds(50, 13, 400, 42);
        m_oMsgLabel.setOpaque(false);
        m_oMsgLabel.setText(resManager.getResString("REBOOT_CONFIRM_MSG"));

        m_oRebootCbx.setText(resManager.getResString("REBOOT_CONFIRM_REQ"));
        m_oRebootCbx.setBounds(40, 60, 250, 25);
        m_oRebootCbx.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                // Ticking takes effect at once, before any button press. For example, tick then
                // Yes leaves the flag false, so the next confirmReboot returns true silently.
                m_bConfirmationRequired = !m_oRebootCbx.isSelected();
            }

        });

        m_oOkBtn.setBounds(53, 95, 80, 20);
        m_oOkBtn.setText(resManager.getResString("REBOOT_CONFIRM_YES_BTN"));
        m_oOkBtn.setMnemonic('Y');
        m_oOkBtn.setHorizontalAlignment(SwingConstants.CENTER);

        m_oOkBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                okButtonActionPerformed();
            }
        });

        // The cancel button is provided by DCModalDialog
        m_oCancelBtn.setBounds(180, 95, 80, 20);
        // The cancel button gets its bounds here because the panel uses absolute positioning.
        m_oCancelBtn.setText(resManager.getResString("REBOOT_CONFIRM_NO_BTN"));
        m_oCancelBtn.setMnemonic('N');

        m_oMainPanel.add(m_oOkBtn, null);
        m_oMainPanel.add(m_oCancelBtn, null);
        m_oMainPanel.add(m_oImageLabel, null);
        m_oMainPanel.add(m_oMsgLabel, null);
        m_oMainPanel.add(m_oRebootCbx, null);

        getContentPane().add(m_oMainPanel, null);
    }

    /**
     * No answers false and undoes a tick made in this session. Tick then No restores the flag to
     * true and clears the box, so the next call still asks.
     */
    @Override
    protected void cancelButton_ActionPerformed()
    {
        m_bResult = false;
        m_bConfirmationRequired = true;
        m_oRebootCbx.setSelected(false);
        m_oInstance.dispose();
    }

    /**
     * Yes leaves the flag as the checkbox set it.
     */
    protected void okButtonActionPerformed()
    {
        m_bResult = true;
        m_oInstance.dispose();
    }

    /**
     * Keeps the checkbox showing the inverse of the flag when the dialog exists. Before it exists
     * only the flag changes, which is consistent, since the dialog is built with an unticked box
     * only while the flag is true.
     */
    public static void setM_bConfirmationRequired(boolean confirmationRequired)
    {
        m_bConfirmationRequired = confirmationRequired;
        if (null != m_oInstance)
        {
            m_oInstance.m_oRebootCbx.setSelected(!m_bConfirmationRequired);
        }
    }

    @Override
    protected String getCurrentContext() {
        return null;
    }

}
