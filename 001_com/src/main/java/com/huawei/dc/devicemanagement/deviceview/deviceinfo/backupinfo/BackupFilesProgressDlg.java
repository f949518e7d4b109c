package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * <p>
 * File             :   BackupFilesProgressDlg.java
 * </p>
 * <p>
 *  Description     :   This class will display a modal dialog with a progress bar indicating the status
 *                      of a backup file operation.
 * </p>
 *
 */
public class BackupFilesProgressDlg extends DCModalDialog
{

    /**
     * Unique id for this class
     */
    private static final long    serialVersionUID =  1L;

    // Instance of object Observer interface
    private IProgressbarNotification m_oProgressbarNotification;

    // Progress bar
    private JProgressBar m_progressBar = null;

    // Label to display progress information.
    private JLabel ProgressLabel = null;

    /**
     * Cancel button; closing the dialog through it notifies the observer before disposal.
     */
    private JButton oCancelButton = null;

    /**
     * Constructor
     *
     * @param oProgressbarNotification     observer object.
     */
    public BackupFilesProgressDlg(IProgressbarNotification oProgressbarNotification)
    {
        // Execute parents constructor
        super(DCFrameWorkUtil.getMainFrame(), true);

        // Initialize observer
        m_oProgressbarNotification = oProgressbarNotification;

        // Initialize components
        jbInit();
    }

    /**
     * <p>
     * <code>jbInit</code>.
     * This function Initialize components/controls in panel.
     * </p>
     *
     */
    private void jbInit()
    {
        setSize(378, 90);
        setResizable(false);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        // With a null layout the GridBagConstraints passed to add below are ignored, so positions
        // and sizes come only from the setBounds calls in the init methods.
        getContentPane().setLayout(null);
        // These three calls must run before the add calls, since they create the components being
        // added.
        initProgressBar();
        initLabel();
        initCancelBtn();

        // Add the label
        this.getContentPane().add(this.ProgressLabel,   new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                        12, 0, 12), 0, 0));

        this.getContentPane().add(this.m_progressBar,   new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                        12, 0, 12), 0, 0));
        this.getContentPane().add(this.oCancelButton,   new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,
                        12, 0, 12), 0, 0));
        // Closing from the title bar only disposes the dialog and does not go through closeDialog,
        // so the observer is not told of a cancel that way.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    private void initCancelBtn()
    {
        oCancelButton = new JButton();
        oCancelButton.setName("DeviceView_BackupFilesProgress_oCancelButton"); //$NON-NLS-1$
        // Bounds place the button to the right of the progress bar, which ends at x 265, on the
        // same row at y 30.
        oCancelButton.setBounds(270, 30, 80, 21);

        oCancelButton.setText(ResourceManager.getInstance().
                getResString("MDP_SETTING_CANCEL_BTN"));
        oCancelButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {

                // Same path as any other close: notify the observer, clean up, dispose.
                closeDialog();
            }
        });
    }

    /**
     * <p>
     * <code>initProgressBar</code>.
     * This function Initialize progress bar.
     * </p>
     *
     */
    private void initProgressBar()
    {
        // Set the progress bar range.
        m_progressBar = new JProgressBar(0, 0, 100);
        m_progressBar.setName("DeviceView_BackupFilesProgress_m_progressBar"); //$NON-NLS-1$
        m_progressBar.setOpaque(true);
        // Under the null layout these bounds decide where the bar is drawn; preferred and minimum
        // sizes below do not affect its placement.
        m_progressBar.setBounds(10, 30, 255, 21);

        // Set the size of the progress bar.
        m_progressBar.setPreferredSize(new Dimension(255,
                21));
        m_progressBar.setMinimumSize(new Dimension(255,
                21));
        m_progressBar.setBackground(getBackground());

        m_progressBar.setForeground(new Color(0, 0, 116));

        // Set the initial value of the progress bar.
        m_progressBar.setValue(0);
        m_progressBar.setStringPainted(true);
        // One pixel gray line on the bottom and right edges only.
        m_progressBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
    }

    /**
     * <p>
     * <code>initLabel</code>.
     * This function Initialize label to be displayed.
     * </p>
     *
     */
    private void initLabel()
    {
        // Create the label
        ProgressLabel = new JLabel();
        // Sits above the progress bar: label at y 10, bar at y 30, both 255 wide.
        ProgressLabel.setBounds(10, 10, 255, 21);
        ProgressLabel.setPreferredSize(new Dimension(255,
                21));
        ProgressLabel.setPreferredSize(new Dimension(255,
                21));

    }

    /**
     * <p>
     * <code>closeDialog</code>.
     * This function sends cancel event to parent(ProgressbarObserver) and cleanup dialog
     * </p>
     *
     */
    @Override
    public void closeDialog()
    {
        // The observer is optional; with none, the dialog just cleans up and closes.
        if(null != m_oProgressbarNotification)
        {
            m_oProgressbarNotification.operationCancelled();
        }

        // Must come after the notification, because doCleanUp clears the observer reference.
        doCleanUp();
        //Close current dialog with notifying observer
        this.dispose();
    }

    /**
     * <p>
     * <code>doCleanUp</code>.
     * This function destroys instance of observer class and its components
     * </p>
     *
     */
    @Override
    public void doCleanUp()
    {
        this.m_oProgressbarNotification = null;
        // After cleanup getProgressBar returns null, so callers must not update progress once the
        // dialog is closed.
        this.m_progressBar = null;
    }

    /**
     * <p>
     * <code>getProgressBar</code>.
     * This function is accessor for progress bar
     * </p>
     *
     * @return Progress Bar  returns progress bar instance.
     */
    public JProgressBar getProgressBar()
    {
        return m_progressBar;
    }

    /**
     * <p>
     * <code>setInfomation</code>.
     * This function sets the information text shown above the progress bar
     * </p>
     *
     */
    public void setInfomation(String information)
    {
        this.ProgressLabel.setText(information);
    }

    @Override
    protected String getCurrentContext()
    {
        return null;
    }
}
