/*
 * Builds a fixed-size confirmation dialog with an icon, an HTML message, a check box and Yes/No
 * buttons, all placed by absolute bounds on a panel with a null layout. Each constructor runs
 * jbInit first and then sets the title and message text from resource keys. The no-argument
 * constructor also moves the label and check box and widens the window. showDlg shows the dialog
 * and, once setVisible returns, reports the outcome held in m_iRtnValue, which only the Yes
 * handler sets before closeDialog hides and disposes the window.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Color;
import java.awt.Cursor;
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

public class RebootConfirmationDlg extends DCModalDialog implements IDCObjectDeallocator
{
    private static final long serialVersionUID = 2485580089798630564L;

    private JCheckBox m_oRebootCbx = null;
    private JLabel m_oMsgLabel = null;
    private JPanel m_oMainPanel = null;
    private JLabel m_oImageLabel = null;
    /**
     * Set by the one-argument constructor before jbInit runs, so the dialog can be placed relative
     * to it; the no-argument constructor leaves it null, which makes jbInit call setModal(true)
     * instead.
     */
    DCModalDialog m_oParentDlg = null;
    ResourceManager resManager = ResourceManager.getInstance();
    /**
     * Result of showDlg: stays -1 unless okButtonActionPerformed runs, which stores 1 when the
     * check box is ticked and 0 when it is not.
     */
    private int m_iRtnValue = -1;

    public RebootConfirmationDlg(DCModalDialog oParendDlg)
    {
        m_oParentDlg = oParendDlg;
        // Any failure while building or labelling is only traced, so the dialog can still be
        // returned partly built.
        try
        {
            jbInit();
            setTitle(resManager.getResString("REBOOT_CONFIRM_TITLE"));
            String strHTMLMessage = "<html><body>" + resManager.getResString("REBOOT_CONFIRM_MSG") + "</body></html>";
            m_oMsgLabel.setText(strHTMLMessage);
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    public RebootConfirmationDlg()
    {

        try
        {
            jbInit();
            setTitle(resManager.getResString("WARNING"));
            String strHTMLMessage = "<html><body>" + resManager.getResString("REACTIVATE_CONFIRM_MSG")
                    + "</body></html>";
            m_oMsgLabel.setText(strHTMLMessage);
            // setSize overrides the width and height just given, so the label ends at (50, 10)
            // with size 280 x 60, taller than jbInit's 42, and the check box drops to y 70 below
            // it.
            m_oMsgLabel.setBounds(50, 10, 400, 60);
            m_oMsgLabel.setSize(280, 60);
            m_oRebootCbx.setBounds(40, 70, 270, 25);
            setSize(340, 160);
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    public int showDlg()
    {
        // m_iRtnValue is read after setVisible returns, which for a modal dialog is after
        // closeDialog has hidden it.
        setVisible(true);
        return m_iRtnValue;
    }

    private void jbInit() throws DCException
    {
        if (null != m_oParentDlg)
        {
            this.setLocationRelativeTo(m_oParentDlg);
        }
        else
        {
            this.setModal(true);
        }
        setSize(320, 160);
        setResizable(false);
        TitledBorder border1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "");

        m_oMainPanel = new JPanel();
        m_oMainPanel.setBorder(border1);
        m_oOKBtn = new JButton();
        m_oRebootCbx = new JCheckBox();
        m_oMsgLabel = new JLabel();
        m_oMainPanel.setLayout(null);

        // File Image
        ImageIcon confirmIcon = ResourceManager.getInstance().getImage("confirmImage.gif");
        m_oImageLabel = new JLabel("", confirmIcon, SwingConstants.CENTER);
        m_oImageLabel.setBounds(15, 20, 30, 30);
        m_oImageLabel.setOpaque(true);

        // Message
        m_oMsgLabel.setBounds(50, 13, 400, 42);
        m_oMsgLabel.setOpaque(false);
        m_oMsgLabel.setSize(260, 42);

        // Check box
        m_oRebootCbx.setText(resManager.getResString("REBOOT_CONFIRM_REQ"));
        m_oRebootCbx.setBounds(40, 60, 270, 25);

        // Ok button
        m_oOKBtn.setBounds(53, 95, 80, 20);
        m_oOKBtn.setText(resManager.getResString("REBOOT_CONFIRM_YES_BTN"));
        m_oOKBtn.setMnemonic('Y');
        m_oOKBtn.setHorizontalAlignment(SwingConstants.CENTER);
        m_oOKBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                okButtonActionPerformed();
            }
        });

        // Cancel button
        m_oCancelBtn.setBounds(180, 95, 80, 20);
        m_oCancelBtn.setText(resManager.getResString("REBOOT_CONFIRM_NO_BTN"));
        m_oCancelBtn.setMnemonic('N');

        // Main panel
        m_oMainPanel.add(m_oOKBtn, null);
        m_oMainPanel.add(m_oCancelBtn, null);
        m_oMainPanel.add(m_oImageLabel, null);
        m_oMainPanel.add(m_oMsgLabel, null);
        m_oMainPanel.add(m_oRebootCbx, null);
        getContentPane().add(m_oMainPanel, null);

    }

    protected void okButtonActionPerformed()
    {
        boolean bCheckBoxSel = m_oRebootCbx.isSelected();
        if (bCheckBoxSel)
        {
            m_iRtnValue = 1;
        }
        else
        {
            m_iRtnValue = 0;
        }
        closeDialog();
    }

    protected String getCurrentContext()
    {
        DCDebugTracer.trace("help id is empty in " + RebootConfirmationDlg.class.getName());
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

    /**
     * Empty: the interface method does nothing for this dialog.
     */
    public void setToNULL()
    {

    }

    protected void closeDialog()
    {
        try
        {
            // Hiding the dialog returns control to the blocked setVisible call in showDlg; an
            // exception from any step is traced, not thrown.
            doCleanUp();
            DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
            setModal(false);
            setVisible(false);
            dispose();
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

}
