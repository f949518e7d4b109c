package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.report.devlevel.controller.CheckReportNotifier;
import com.huawei.dc.taskmgmt.report.devlevel.controller.CheckReportProgressController;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This class display the pro bar dialog.<br>
 */
public class AutoProgressDlg extends DCModalDialog
{
    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /** Define the progress bar filed. */
    private JProgressBar m_oProgressBar = null;

    /** The cancel button of dialog. */
    private JButton m_oCancelButton;

    /** The controller of progress. */
    private CheckReportProgressController m_oController;

    /**
     * The constructor of AutoProgressDlg.<br>
     * 
     * @param oController
     *            The controller of the check report progress
     * @param strDialogTitle
     *            The title of dialog
     */
    public AutoProgressDlg(final CheckReportProgressController oController, final String strDialogTitle)
    {
        // Modal over the main frame, so input to the rest of the application is blocked while the
        // dialog is shown.
        super(DCFrameWorkUtil.getMainFrame(), true);
        m_oController = oController;
        // Child components are built and added before the title is set; the dialog is not shown
        // here.
        this.jbInit();

        this.setTitle(strDialogTitle);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * The function of initializing.<br>
     */
    private void jbInit()
    {
        this.initDialog();
        this.initProgressbar();
        this.initCancelButton();
    }

    /**
     * Initial the dialog.<br>
     */
    private void initDialog()
    {
        this.setSize(500, 120);
        this.setResizable(false);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        // The null layout makes every component keep its setBounds rectangle; the 470-wide bar at
        // x=10 fits inside the 500-wide fixed-size dialog.
        this.getContentPane().setLayout(null);
    }

    /**
     * Initial the progress bar.<br>
     */
    private void initProgressbar()
    {
        // Horizontal bar with range 0..100; the bar's model clamps values outside that range to
        // the nearest bound.
        m_oProgressBar = new JProgressBar(0, 0, 100);
        m_oProgressBar.setName("DeviceManagement_AutoProgressDlg_m_oProgressBar");
        m_oProgressBar.setOpaque(true);
        m_oProgressBar.setBounds(10, 15, 470, 21);
        m_oProgressBar.setBackground(this.getBackground());
        m_oProgressBar.setForeground(new Color(0, 0, 116));
        m_oProgressBar.setValue(0);
        m_oProgressBar.setStringPainted(true);
        m_oProgressBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
        this.getContentPane().add(m_oProgressBar, null);
    }

    /**
     * Initial cancel button and the cancel button's action listener.<br>
     */
    private void initCancelButton()
    {
        m_oCancelButton = new JButton();
        m_oCancelButton.setName("DeviceManagement_AutoProgressDlg_m_oCancelButton");
        m_oCancelButton.setBounds(new Rectangle(400, 55, 80, 21));
        m_oCancelButton.setText(ResourceManager.getInstance().getResString("MDP_SETTING_CANCEL_BTN"));
        m_oCancelButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent event)
            {
                // Cancel only closes the dialog through closeDialog, which also unregisters the
                // controller.
                closeDialog();
            }

        });
        this.getContentPane().add(m_oCancelButton, null);
    }

    /**
     * Close current dialog and unregister the listener.<br>
     * 
     */
    @Override
    public void closeDialog()
    {
        // Unregister first so the controller no longer receives task notifications once the dialog
        // is gone.
        CheckReportNotifier.getInstance().removeTaskNotificationListener(this.m_oController);
        this.setVisible(false);

        // Clear all panel and release the relative reference of panel.
        this.dispose();
    }

    /**
     * Display progress bar and set display value.<br> 
     *        
     * @param iProgress
     *            The value used to display on the progress bar 
     */
    public void setProgress(final int iProgress)
    {
        // Callers may be on any thread; the update is queued to the event dispatch thread, and
        // queued values are applied in call order.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                m_oProgressBar.setValue(iProgress);
                m_oProgressBar.updateUI();
                AutoProgressDlg.this.getContentPane().validate();
                AutoProgressDlg.this.getContentPane().repaint();
            }
        });
    }

    @Override
    protected String getCurrentContext()
    {
        // No current context for this dialog.
        return "";
    }

}
