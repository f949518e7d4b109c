/*
 * Builds one left-aligned row that edits a task's load-software type: a checkbox (or, for TL1
 * tasks, a fixed prefix label), an FTP/SFTP combo box and a suffix label. The constructor stores
 * the task and the creation flag, then jInit builds the components and sets their starting state
 * from the task's current type. The checkbox and combo listeners write the type straight back into
 * the shared task whenever the user changes either one. Building the panel can itself change the
 * task's type from 0 to 1.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TransferProtocolSelectPanel extends JPanel {
    private static final long serialVersionUID = -6057702890211608627L;

    /**
     * Shared with the caller and changed in place by both listeners and by jInit; no copy is kept.
     */
    private ITask m_oTask;

    private JCheckBox m_oISFTPLoadCheckBox;

    private JComboBox m_oTransferProtocolComboBox;

    private JLabel m_oPostfixLabel;

    private JLabel m_oFrontfixLabel;

    /**
     * get FTP/SFTP select combo box
     * 
     * @return m_oTransferProtocolComboBox
     */
    public JComboBox getTransferProtocolComboBox() {
        return m_oTransferProtocolComboBox;
    }

    /**
     * The combo holds these same strings, so an equals test on the selected item tells FTP from
     * SFTP.
     */
    private static final String FTP_PROTOCOL =
            ResourceManager.getInstance().getResString("TYPE_FTP");

    private static final String SFTP_PROTOCOL =
            ResourceManager.getInstance().getResString("TYPE_SFTP");

    /**
     * Read only once, during jInit, to decide whether a type of 0 defaults to FTP.
     */
    private boolean bCreatingTask = false;
    
    /**
     * Constructor
     * 
     * @param oTask task whose load software type is edited
     * @param bCreateTask whether the task is being created
     */
    public TransferProtocolSelectPanel(ITask oTask, boolean bCreateTask) {
        m_oTask = oTask;
        bCreatingTask = bCreateTask;
        jInit();
    }

    /**
     * init all components
     */
    private void jInit() {
        FlowLayout layOut = new FlowLayout(FlowLayout.LEFT, 0, 0);
        setLayout(layOut);

        // add checkbox
        m_oISFTPLoadCheckBox = new JCheckBox();
        m_oISFTPLoadCheckBox.setText(ResourceManager.getInstance().getResString(
                "IS_FTP_LOAD_SOFTWARE"));
        m_oISFTPLoadCheckBox.setFocusable(false);
        // Checking the box enables the combo and copies its current choice into the task; any
        // choice other than FTP, including none, gives SFTP. Unchecking disables the combo and
        // resets the type to local.
        m_oISFTPLoadCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // load software type: 0 local, 1 FTP, 2 SFTP
                if (m_oISFTPLoadCheckBox.isSelected()) {
                    m_oTransferProtocolComboBox.setEnabled(true);
                    Object oSelectedProtocol = m_oTransferProtocolComboBox.getSelectedItem();
                    if (FTP_PROTOCOL.equals(oSelectedProtocol)) {
                        m_oTask.setLoadSoftwareType(1);
                    }
                    else {
                        m_oTask.setLoadSoftwareType(2);
                    }
                }
                else {
                    m_oTransferProtocolComboBox.setEnabled(false);
                    m_oTask.setLoadSoftwareType(0);
                }
            }
        });

        this.add(m_oISFTPLoadCheckBox);

        m_oFrontfixLabel = new JLabel();
        m_oFrontfixLabel.setText(ResourceManager.getInstance().getResString("TL1_IS_FTP_LOAD_SOFTWARE"));
        // For tasks with TL1 devices the checkbox is hidden and the prefix label is shown in its
        // place, so the user cannot switch transfer off. The label is created in every case
        // because setEnabled touches it.
        if (DCCommonUtil.isIncludeTL1Device(m_oTask)) {
            m_oISFTPLoadCheckBox.setVisible(false);
            this.add(m_oFrontfixLabel);
        }

        // add combox
        m_oTransferProtocolComboBox = new JComboBox();
        m_oTransferProtocolComboBox.setPreferredSize(new Dimension(60, 18));
        m_oTransferProtocolComboBox.addItem(FTP_PROTOCOL);
        m_oTransferProtocolComboBox.addItem(SFTP_PROTOCOL);
        m_oTransferProtocolComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // 1 is ItemEvent.SELECTED. The DESELECTED event for the old item is ignored, so
                // each change writes the type only once.
                if (1 == e.getStateChange()) {
                    Object oSelectedProtocol = e.getItem();
                    if (FTP_PROTOCOL.equals(oSelectedProtocol)) {
                        m_oTask.setLoadSoftwareType(1);
                    }
                    else {
                        m_oTask.setLoadSoftwareType(2);
                    }
                }
            }
        });

        this.add(m_oTransferProtocolComboBox);

        m_oPostfixLabel = new JLabel(ResourceManager.getInstance().getResString("IS_FTP_LOAD_SOFTWARE_POSTFIX"));
        this.add(m_oPostfixLabel);

        // In the T2000 domain, when a LoadSoftware operation exists, the checkbox is usable only
        // while that operation is selected.
        if (null != TaskCommUtil.getTaskOperation(m_oTask.getSupportedOperation(), "LoadSoftware")
                && m_oTask.isT2000Domain()) {
            m_oISFTPLoadCheckBox.setEnabled(TaskCommUtil.getTaskOperation(m_oTask.getSupportedOperation(),
                    "LoadSoftware").isSelected());
        }

        int iLoadSWType = m_oTask.getLoadSoftwareType();
        // A local type is promoted to FTP for TL1 tasks, or for new T2000-domain tasks. It is
        // written to the task as well, so the default is stored and not just shown.
        if (0 == iLoadSWType && (m_oTask.isContainTL1Device() || (bCreatingTask && m_oTask.isT2000Domain()))) {
            m_oTask.setLoadSoftwareType(1);
            iLoadSWType = 1;

        }
        
        // && binds tighter than ||, so the box starts unchecked either when the type is local and
        // the checkbox is visible, or when a third-party server is chosen. The second case wins
        // over any stored type.
        if (0 == iLoadSWType && m_oISFTPLoadCheckBox.isVisible()
                || TaskInfoUtil2.isSelectThirdServer(m_oTask)) {
            m_oISFTPLoadCheckBox.setSelected(false);
            m_oTransferProtocolComboBox.setEnabled(false);
        }
        else {
            m_oISFTPLoadCheckBox.setSelected(true);
            m_oTransferProtocolComboBox.setEnabled(true);
            // The type maps to the index type − 1: 1 selects FTP at index 0, and 2 selects SFTP at
            // index 1. Selecting fires the item listener, which writes the same type back.
            if (iLoadSWType <= m_oTransferProtocolComboBox.getItemCount()) {
                m_oTransferProtocolComboBox.setSelectedIndex(iLoadSWType - 1);
            }
        }
    }

    /**
     * set if it is selected
     * 
     * @param isSelected checkbox's status
     */
    public void setSelected(boolean isSelected) {
        // AbstractButton.setSelected fires no ActionEvent. So neither the task's type nor the
        // combo's enabled state follows this call.
        m_oISFTPLoadCheckBox.setSelected(isSelected);
    }

    /**
     * is it selected
     * 
     * @return checkbox's status
     */
    public boolean isSelected() {
        return m_oISFTPLoadCheckBox.isSelected();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Swing does not pass enabled state on to children, so each child is set by hand.
        super.setEnabled(isEnabled);
        m_oISFTPLoadCheckBox.setEnabled(isEnabled);
        m_oTransferProtocolComboBox.setEnabled(isEnabled);
        m_oPostfixLabel.setEnabled(isEnabled);
        m_oFrontfixLabel.setEnabled(isEnabled);
    }

    /**
     * get checkbox
     * 
     * @return m_oISFTPLoadCheckBox
     */
    public JCheckBox getFTPLoadCheckBox() {
        return m_oISFTPLoadCheckBox;
    }

    /**
     * enable or disable the protocol combo box
     * 
     * @param isEnabled whether the combo box is enabled
     */
    public void setFtpLoadCombox(boolean isEnabled) {
        // Only toggles the combo; the task's type is left as it is.
        m_oTransferProtocolComboBox.setEnabled(isEnabled);
    }
}
