/*
 * Shows a fixed-size dialog with a 0–100 progress bar plus OK and Cancel buttons for an
 * asynchronous export identified by a request id. Callers report progress through updateProgress,
 * which hands each value to the Swing event thread, and they call end to close the dialog. Cancel
 * sends a synchronous cancel request carrying the stored request id. It closes the dialog only
 * when both the transport result and the response error number are zero; otherwise it shows the
 * error code and leaves the dialog open.
 */
package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.ProgressManager;
import com.huawei.dc.common.asndatacenter.AsnDCSyncCancelReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;

import java.awt.Color;
import java.awt.Rectangle;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The asynch operation progress display component which will be displayed when
 * user export history by asynch.
 * 
 *
 */
public class ASynProgressDlg extends DCModalDialog implements ProgressManager {
    
    private static final long serialVersionUID = 8579613930124633747L;

    /**
     * Range 0 to 100; values outside it are clamped by the bar's bounded range model, so 150 shows
     * as 100 and -5 as 0.
     */
    private JProgressBar m_oProgressBar = null;

    /**
     * Request id given at construction; it is sent back to the server as the cancel request's id.
     */
    private int exportRequestId;

    public ASynProgressDlg(int requestId, String strDialogTitle) {
        super(DCFrameWorkUtil.getMainFrame(),true);
        exportRequestId = requestId;
        jbInit();
        setTitle(strDialogTitle);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    private void jbInit() {
        initDialog();
        initProgressbar();
        initCancelButton();
    }

    private void initDialog() {
        this.setSize(500, 120);
        this.setResizable(false);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        // Null layout: every child below is placed with absolute bounds inside the 500x120 window.
        getContentPane().setLayout(null);
    }

    private void initProgressbar() {
        m_oProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        m_oProgressBar.setName("DeviceManagement_AutoProgressDlg_m_oProgressBar");
        m_oProgressBar.setOpaque(true);
        m_oProgressBar.setBounds(10, 15, 470, 21);
        m_oProgressBar.setBackground(this.getBackground());
        m_oProgressBar.setForeground(new Color(0, 0, 116));
        m_oProgressBar.setValue(0);
        m_oProgressBar.setStringPainted(true);
        m_oProgressBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
        getContentPane().add(m_oProgressBar, null);
    }

    private void initCancelButton() {
        m_oOKBtn.setName("ASynProgressDlg_m_oOKBtn");
        // Both buttons sit on the same row at y=55, 20 pixels apart, to the right of the bar's
        // 470-pixel width.
        m_oOKBtn.setBounds(new Rectangle(300, 55, 80, 21));
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BTN"));
        m_oCancelBtn.setName("ASynProgressDlg_m_oCancelBtn");
        m_oCancelBtn.setBounds(new Rectangle(400, 55, 80, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("MDP_SETTING_CANCEL_BTN"));
        getContentPane().add(m_oOKBtn, null);
        getContentPane().add(m_oCancelBtn, null);
    }

    /**
     * Cancel asynch opreation when user click cancel button. Also, it will send
     * cancel request to server for asynch operation
     * 
     */
    protected void cancelButton_ActionPerformed() {
        BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
        AsnDCSyncCancelReq oAsnCancelReq = new AsnDCSyncCancelReq();
        oAsnCancelReq.oReqID = BigInteger.valueOf(exportRequestId);
        AsnDCSyncRsp oAsnDCOpertionRsp = new AsnDCSyncRsp();
        // The returned code reports whether the message itself could be sent; the server's own
        // outcome arrives separately in the response's error info.
        int iErrorCode = oCommManager.sendSyncMsgWithSyncCommand(0xAB4C, oAsnCancelReq, oAsnDCOpertionRsp);
        // Transport failure: the raw code is shown and the dialog stays open, so the user can
        // retry Cancel.
        if (0 != iErrorCode) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), BigInteger.valueOf(iErrorCode), DCFrameWorkUtil.getLocalizedString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Example: transport returns 0 but the response error number is 5, so 5 is shown and the
        // dialog is not closed.
        if (0 != oAsnDCOpertionRsp.oErrorInfo.iErrorNo.intValue()) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oAsnDCOpertionRsp.oErrorInfo.iErrorNo,
                    DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        closeDialog();
    }

    /**
     * Close dialog.
     */
    public void closeDialog(){
        this.setVisible(false);
        this.dispose();
    }
    
    protected void oKButton_ActionPerformed() {
        closeDialog();
    }

    /**
     * Set the progress percent of asynch operation
     * 
     * 
     */
    private void setProgress(final int iProgress) {
        // Queued onto the event thread so updateProgress may be called from a worker thread
        // without touching Swing state off that thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                m_oProgressBar.setValue(iProgress);
                m_oProgressBar.updateUI();
                getContentPane().validate();
                getContentPane().repaint();
            }
        });
    }

    protected String getCurrentContext() {
        return "";
    }

    /**
     * Progress callback: forwards the percentage unchanged to the queued bar update.
     */
    public void updateProgress(int iProgress) {
        setProgress(iProgress);
    }

    public void end() {
        closeDialog();
    }
}
