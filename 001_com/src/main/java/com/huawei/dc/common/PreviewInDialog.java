/*
 * Shows a caller-supplied panel inside one shared modal dialog placed over the main frame.
 * getInstance creates the dialog on first use. initalise then sizes and titles it, adds the panel
 * to its content pane and makes it visible. closeDialog takes the panel out and disposes the
 * window but keeps the instance, so the next initalise reuses it with a new panel.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class PreviewInDialog extends DCModalDialog
{
    private static final long serialVersionUID = -8191702333790403233L;
    static PreviewInDialog m_oInstance = null;
    /**
     * Static, and replaced on each initalise, so only the panel currently on show is tracked.
     */
    private static JPanel m_previewPanelInst = null;

    private PreviewInDialog()
    {
        super(DCFrameWorkUtil.getMainFrame(), true);
    }

    public void initalise(JPanel previewPanel)
    {

        setSize(700, 600);

        setTitle(ResourceManager.getInstance().getResString("PRINT_PREVIEW"));

        // The fixed position is superseded by setLocationRelativeTo below, which centres the
        // dialog on the main frame.
        setLocation(200, 100);

        setModal(true);

        setResizable(false);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        setBackground(Color.blue);

        m_previewPanelInst = new JPanel();

        m_previewPanelInst = previewPanel;

        jbInit();

        // The dialog is modal, so this call blocks until the dialog closes and initalise returns
        // only afterwards.
        setVisible(true);

    }

    /**
     * Returns null until getInstance has been called.
     */
    public static DCModalDialog getPreviewDialog()
    {
        return m_oInstance;
    }

    public static PreviewInDialog getInstance()
    {
        if (null == m_oInstance)
        {
            m_oInstance = new PreviewInDialog();
        }
        return m_oInstance;
    }

    private void jbInit()
    {

        this.getContentPane().add(m_previewPanelInst);
        m_previewPanelInst.updateUI();
        this.repaint();
    }

    @Override
    public void closeDialog()
    {
        // Detaching the panel before dispose keeps it from staying in the reused dialog when a
        // later initalise adds another one.
        m_oInstance.remove(m_previewPanelInst);
        m_previewPanelInst = null;
        m_oInstance.dispose();
    }

    @Override
    protected String getCurrentContext() {
        return null;
    }

}
