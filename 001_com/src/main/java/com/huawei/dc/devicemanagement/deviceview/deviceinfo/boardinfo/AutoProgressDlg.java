/*
 * A modal progress dialog over the main frame, with a text label, a progress bar and a cancel
 * button, shown while a board-information task runs. Other code in the package sets the label text
 * through setInfomation and reaches the bar through getProgressBar, since nothing in this class
 * moves the bar past zero. Cancelling goes through closeDialog, which stops the owning panel's
 * progress bar, withdraws notification registration 43850, may switch the selected tab and
 * disposes the dialog. closeDialog clears the owning panel reference when it finishes, so its
 * cleanup runs only once.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.boardinfo;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceInfoTabPanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class AutoProgressDlg extends DCModalDialog {
    private static final long serialVersionUID = 1L;
    private JProgressBar m_progressBar = null;
    private JButton m_oCancelButton;
    /**
     * Panel that owns this dialog; it stays set until closeDialog finishes and is null afterwards.
     */
    private BoardInfoPanel boardInfoPanel = null;
    private JLabel progressLabel = new JLabel("");
    
    /**
     * Builds a modal dialog owned by the main frame and lays out every component at once, so the
     * dialog is complete before any caller shows it.
     */
    public AutoProgressDlg(BoardInfoPanel boardInfoPanel)   {
        super(DCFrameWorkUtil.getMainFrame(), true);
        this.boardInfoPanel = boardInfoPanel;
        jbInit();
    }
    
    /**
     * The init methods must run before the add calls, because each add uses a field they create.
     * Positions come from the setBounds calls, since initDialog removes the content pane's layout
     * manager.
     */
    private void jbInit()  {
        initDialog();
        initLabel();
        initProgressbar();
        initCancelButton();
        getContentPane().add(progressLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(5, 12, 5, 12), 0, 0));
        getContentPane().add(m_progressBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(5, 12, 0, 12), 0, 0));
        getContentPane().add(m_oCancelButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(5, 12, 0, 12), 0, 0));
        // Closing the window disposes the dialog and frees its resources rather than only hiding
        // it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    
    private void initDialog()   {
        // Fixed size; the cancel button's right edge at 270 + 80 = 350 pixels fits inside the
        // 378-pixel width.
        setSize(378, 90);
        setResizable(false);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        // With no layout manager, each component must be given explicit bounds or it is not
        // placed.
        getContentPane().setLayout(null);
    }
    
    private void initLabel()    {
        progressLabel.setBounds(10, 10, 255, 21);
        progressLabel.setPreferredSize(new Dimension(255, 21));
        progressLabel.setPreferredSize(new Dimension(255, 21));
    }
    
    private void initProgressbar()  {
        // The range is 0 to 6000 and percentage text is painted, so a value of 3000 shows 50%.
        m_progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 6000);
        m_progressBar.setName("DeviceView_AutoProgressDlg_m_progressBar");
        m_progressBar.setOpaque(true);
        m_progressBar.setBounds(10, 30, 255, 21);
        m_progressBar.setPreferredSize(new Dimension(255, 21));
        m_progressBar.setMinimumSize(new Dimension(255, 21));
        m_progressBar.setBackground(getBackground());
        m_progressBar.setForeground(new Color(0, 0, 116));
        m_progressBar.setValue(0);
        m_progressBar.setStringPainted(true);
        m_progressBar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
    }
    
    private void initCancelButton() {
        m_oCancelButton = new JButton();
        m_oCancelButton.setName("DeviceView_AutoProgressDlg_m_oCancelButton");
        m_oCancelButton.setBounds(270, 30, 80, 21);
        m_oCancelButton.setPreferredSize(new Dimension(80, 21));
        m_oCancelButton.setMinimumSize(new Dimension(80, 21));
        m_oCancelButton.setText(ResourceManager.getInstance().getResString("MDP_SETTING_CANCEL_BTN"));
        // Clicking cancel runs the same cleanup as closing the dialog.
        m_oCancelButton.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent event) {
                closeDialog();
            }
        });
        getContentPane().add(m_oCancelButton, null);
    }
    
    /**
     * Replaces the label text above the bar; an empty string leaves the label blank.
     */
    public void setInfomation(String info)  {
        progressLabel.setText(info);
    }
    
    @Override
    public void closeDialog()   {
        // After a first call has cleared boardInfoPanel, any later call returns here and does
        // nothing.
        if (null == boardInfoPanel) {
            return;
        }
        boardInfoPanel.stopProcessBar();
        IDeviceInfoManager oDeviceManager = DCFrameWorkUtil.getDeviceInfoManager();
        oDeviceManager.unRegisterForNotification(43850);
        // Must run before boardInfoPanel is cleared, because changeTabSelection and
        // getInfoTabbedPanel both dereference it.
        changeTabSelection();
        dispose();
        boardInfoPanel = null;
    }
    
    private void changeTabSelection() {
        DeviceInfoTabPanel deviceInfoTabbedPanel = getInfoTabbedPanel();
        if (null != deviceInfoTabbedPanel) {
            // Acts only when the board panel is the tab being shown, and then selects the index
            // reported by getBoardInfoTabIndex.
            if (deviceInfoTabbedPanel.getSelectedComponent() == boardInfoPanel) {
                deviceInfoTabbedPanel.setSelectedIndex(deviceInfoTabbedPanel.getBoardInfoTabIndex());
            }
        }
    } 
    
    private DeviceInfoTabPanel getInfoTabbedPanel() {
        DeviceInfoTabPanel deviceInfoTabPanel = null;
        // Returns null unless the board panel sits directly inside a DeviceInfoTabPanel; in that
        // case changeTabSelection leaves the tabs unchanged.
        Container parent = boardInfoPanel.getParent();
        if (parent instanceof DeviceInfoTabPanel) {
            deviceInfoTabPanel = (DeviceInfoTabPanel) parent;
        }
        return deviceInfoTabPanel;
    }
    
    @Override
    protected String getCurrentContext() {
        // No help context is given for this dialog.
        return null;
    }

    /**
     * Package-private, so code in this package can set the bar's value.
     */
    JProgressBar getProgressBar()   {
        return m_progressBar;
    }
    
}
