package com.huawei.dc.sam.view;

import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * This class is used for showing progress bar in center of download/ upload dialog, with an info label on top of
 * it.
 */
public class SAMProgressBar extends JPanel {
    /**
     * progress bar.
     */
    private JProgressBar m_oProgressBar;

    /**
     * progress label
     */
    private JLabel m_oProgressLbl;

    /**
     * information label
     */
    private JLabel m_oInfoLbl;

    /**
     * progress bar serial version UID.
     */
    private static final long serialVersionUID = 7977664650384285769L;

    /**
     * Constructor. Sets the layout to Grid(2,1).
     */
    public SAMProgressBar() {
        // The top cell holds the info label. The bottom cell is filled only by setDestination.
        setLayout(new GridLayout(2, 1));
        jInit();
    }

    /**
     * This method is responsible for initializing the info label and add it at top of panel and progress bar
     */
    private void jInit() {
        m_oInfoLbl = new javax.swing.JLabel();
        m_oInfoLbl.setName("com.huawei.dc.sam.view.SAMProgressBar.m_oInfoLbl"); //$NON-NLS-1$

        m_oProgressBar = new JProgressBar(0, 100);
        m_oProgressBar.setName("com.huawei.dc.sam.view.SAMProgressBar.m_oProgressBar"); //$NON-NLS-1$

        // On a single client the bar is indeterminate, so values from setValue are stored but not
        // shown. Otherwise the percentage text is painted.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            // if single client then indeterminate progress bar else show %age completed
            m_oProgressBar.setIndeterminate(true);
        } else {
            m_oProgressBar.setStringPainted(true);
        }
        m_oProgressLbl = new JLabel(ResourceManager.getInstance().getImage("wait_for_next.gif")); //$NON-NLS-1$

        add(m_oInfoLbl);
    }

    /**
     * Set the progress of progress bar
     * 
     * @param iProgress progress value to be set
     */
    public void setValue(int iProgress) {
        // The bar's range is 0 to 100.
        m_oProgressBar.setValue(iProgress);
    }

    /**
     * Sets the info label text
     * 
     * @param strText info text.
     */
    public void setText(String strText) {
        m_oInfoLbl.setText(strText);
    }

    /**
     * Sets the source / destination for upload / download
     * 
     * @param strDestination receiver/sender.
     */
    public void setDestination(String strDestination) {
        // Only the NMS client destination shows the progress bar. Any other value, including null,
        // shows the wait animation. Removing a component that is not present does nothing.
        if (IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(strDestination)) {
            remove(m_oProgressLbl);
            add(m_oProgressBar);
        } else {
            remove(m_oProgressBar);
            add(m_oProgressLbl);
        }
    }
}
