/*
 * Shows a destination combo box and, when the external FTP destination is chosen, a second combo
 * box filled with the configured external FTP servers. A selection change runs updateDestination,
 * which loads the server list, notifies the registered listener and records the choice as the new
 * previous destination. If the list is empty, loading fails or the listener throws, the panel
 * reselects the last accepted destination. The previous destination and the listener are shared
 * state between the combo box handlers and the public getters.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SelectDestinationPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private IUpdateDestinationListener m_oUpdateDestListener;

    private ComboBoxWithToolTip m_oDestinationCombox;

    private ComboBoxWithToolTip m_oThirdFTPServerCombox;

    /**
     * This is the rollback target; it starts as the server label, which is always the first combo
     * item.
     */
    private String m_oPreSelectDestination = IUpdateDestinationListener.DESTINATION_NMS_SERVER;

    private JLabel m_oDestLabel;

    private boolean m_isSupportClient = false;
    private boolean m_isSupportExternalFTP = false;

    /**
     * With both flags false the destination combo holds only the NMS server item.
     */
    public SelectDestinationPanel() {
        this("", false, false);
    }

    public SelectDestinationPanel(boolean isSupportClient, boolean isSupportExternalFTP) {
        this("", isSupportClient, isSupportExternalFTP);
    }

    /**
     * The flags must be assigned before jInit, because jInit reads them to decide which items to
     * add.
     */
    public SelectDestinationPanel(String strLabelName, boolean isSupportClient, boolean isSupportExternalFTP) {
        m_isSupportClient = isSupportClient;
        m_isSupportExternalFTP = isSupportExternalFTP;
        jInit();
        setDestLabelText(strLabelName);
    }

    /**
     * Uses a single-row GridBag layout: the label in column 0, the destination combo in columns 1
     * to 2 with a small weight, and the FTP server combo in columns 3 to 7 with weight 1.0 and
     * horizontal fill, so that combo takes up any extra width.
     */
    private void jInit() {
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConst = new GridBagConstraints();

        gridBagConst.weightx = 0;
        gridBagConst.gridx = 0;
        gridBagConst.gridy = 0;
        gridBagConst.gridwidth = 1;
        gridBagConst.anchor = GridBagConstraints.WEST;
        m_oDestLabel = new JLabel();
        add(m_oDestLabel, gridBagConst);

        m_oDestinationCombox = new ComboBoxWithToolTip();
        m_oDestinationCombox
                .setName("com.huawei.dc.devicemanagement.deviceoperation.common.SelectFileServerPanel.m_oDestinationCombox");
        m_oDestinationCombox.addItem(IUpdateDestinationListener.DESTINATION_NMS_SERVER);
        /**
         * support the client resource when it's true
         */
        if (m_isSupportClient) m_oDestinationCombox.addItem(IUpdateDestinationListener.DESTINATION_NMS_CLIENT);

        if (m_isSupportExternalFTP) m_oDestinationCombox.addItem(IUpdateDestinationListener.DESTINATION_EXTERNAL_FTP_SERVER);

        m_oDestinationCombox.addActionListener(new ActionListener() {
            // Holds the timestamp of the last handled event; it is updated only after
            // updateDestination returns.
            private long m_iSelectTime = 0;

            @Override
            public void actionPerformed(ActionEvent e) {
                // ignore repeated events carrying the same timestamp
                if (m_iSelectTime != e.getWhen()) {
                    updateDestination(m_oDestinationCombox.getSelectedItem());
                    m_iSelectTime = e.getWhen();
                }
            }
        });
        m_oDestinationCombox.setPreferredSize(new Dimension(150, 21));
        gridBagConst.weightx = 0.001;
        gridBagConst.gridx = 1;
        gridBagConst.gridy = 0;
        gridBagConst.gridwidth = 2;
        gridBagConst.insets = new Insets(0, 5, 0, 0);
        add(m_oDestinationCombox, gridBagConst);

        m_oThirdFTPServerCombox = new ComboBoxWithToolTip() {
            @Override
            public void setSelectedItem(Object anObject) {
                // item already selected
                if (super.getSelectedItem().equals(anObject)) {
                    return;
                }

                super.setSelectedItem(anObject);
                String externalFTPServer = getExternalFTPServerName();
                // The server name is empty unless the destination combo currently shows the
                // external FTP label and the selected item is an ExternalFTPInfo.
                if (null != externalFTPServer && !"".equals(externalFTPServer)) {
                    // change the file tree when the external FTP server changed
                    m_oUpdateDestListener.updateExternalFTPName(getExternalFTPServerName());
                }

            }
        };
        m_oThirdFTPServerCombox
                .setName("com.huawei.dc.devicemanagement.deviceoperation.common.SelectFileServerPanel.m_oThirdFTPServerCombox");
        m_oThirdFTPServerCombox.setPreferredSize(new Dimension(100, 21));
        gridBagConst.weightx = 1.0;
        gridBagConst.gridx = 3;
        gridBagConst.gridy = 0;
        gridBagConst.gridwidth = 5;
        gridBagConst.fill = GridBagConstraints.HORIZONTAL;
        gridBagConst.insets = new Insets(0, 5, 0, 0);
        add(m_oThirdFTPServerCombox, gridBagConst);
        // The server combo stays hidden until an external FTP destination has been loaded
        // successfully.
        m_oThirdFTPServerCombox.setVisible(false);
    }

    /**
     * Dynamic update Destination
     */
    private void updateDestination(Object oDestination) {
        DCDebugTracer.trace("SelectDestinationPanel#updateDestination:" + oDestination);
        // The NMS server and client labels only hide the server combo. Any other value is treated
        // as the external FTP destination.
        if (IUpdateDestinationListener.DESTINATION_NMS_SERVER.equals(oDestination)) {
            m_oThirdFTPServerCombox.setVisible(false);
        } else if (IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(oDestination)) {
            m_oThirdFTPServerCombox.setVisible(false);
        } else {
            SystemManager oSysMgr = new SystemManager();
            try {
                // Clears the earlier list so that choosing the external destination again does not
                // duplicate servers.
                m_oThirdFTPServerCombox.removeAllItems();
                ExternalFTPInfo[] oExternalFTPInfos = oSysMgr.getExternalFTPInfos();
                // With no server configured, an error is shown and the destination combo goes back
                // to the previous choice, and the listener is not notified.
                if (0 == oExternalFTPInfos.length) {
                    DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("THIRD_PARTY_FTP_NOT_CONFIGURED_CONFIRM_MSG"));
                    m_oDestinationCombox.setSelectedItem(m_oPreSelectDestination);
                    return;
                }
                DCDebugTracer.trace("SelectDestinationPanel#oExternalFTPInfos size:" + oExternalFTPInfos.length);
                for (ExternalFTPInfo oExternalFTPInfo : oExternalFTPInfos) {
                    m_oThirdFTPServerCombox.addItem(oExternalFTPInfo);

                }
                // Preselects the first configured server. For example, with two servers
                // configured, the first one becomes the selection.
                m_oThirdFTPServerCombox.setSelectedIndex(0);
            }
            catch (DCException e) {
                DCDebugTracer.trace(e);
                // On a lookup failure the error code is shown and the old destination is restored,
                // and the listener is not called.
                DCOptionPane.showMessageDialog(this, e.getErrorCode(), ResourceManager.getInstance().getResString(
                        "FAIL_TO_GET_EXTERNAL_FTP_SERVER_INFO"), JOptionPane.ERROR_MESSAGE);
                m_oDestinationCombox.setSelectedItem(m_oPreSelectDestination);
                return;
            }

            m_oThirdFTPServerCombox.setVisible(true);
        }

        // Without a registered listener, the change is accepted at once.
        if (null != m_oUpdateDestListener) {
            try {
                m_oUpdateDestListener.updateDestination(String.valueOf(oDestination));
            }
            catch (DCException e) {
                DCOptionPane.showMessageDialog(this, e.getMessage(), ResourceManager.getInstance().getResString(
                        "INFO"), JOptionPane.INFORMATION_MESSAGE);
                m_oDestinationCombox.setSelectedItem(m_oPreSelectDestination);
                if (null != m_oThirdFTPServerCombox) {
                    // restore m_oThirdFTPServerCombox only when previous destination isn't external ftp
                    if (!IUpdateDestinationListener.DESTINATION_EXTERNAL_FTP_SERVER.equals(m_oPreSelectDestination)) {
                        m_oThirdFTPServerCombox.setVisible(false);
                    }
                }
                return;
            }
        }
        // Recorded only after every check and the listener have accepted it, so later rollbacks
        // return to the last accepted destination.
        m_oPreSelectDestination = oDestination.toString();
    }

    /**
     * Set selected destination
     * 
     */
    public void setSelectedDestination(String strDestination) {
        // Selecting an item this way goes through the same action listener and updateDestination
        // path as a user choice.
        m_oDestinationCombox.setSelectedItem(strDestination);
    }

    /**
     * Set label name show in panel
     * 
     */
    public void setDestLabelText(String strText) {
        m_oDestLabel.setText(strText);
    }

    /**
     * Add listener
     * 
     */
    public void addUpdateDestinationListener(IUpdateDestinationListener oListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        m_oUpdateDestListener = oListener;
    }

    /**
     * Get selected destination
     * 
     */
    public String getDestination() {
        // Returns the display label of the selected item, which is one of the listener's
        // resource-string constants.
        return m_oDestinationCombox.getSelectedItem().toString();
    }

    /**
     * Get Extenal FTP Server name
     * 
     */
    public String getExternalFTPServerName() {
        // Returns the empty string when the destination is not the external FTP label or when no
        // ExternalFTPInfo is selected.
        if (IUpdateDestinationListener.DESTINATION_EXTERNAL_FTP_SERVER.equals(getDestination())) {
            Object oSelectFTPInfo = m_oThirdFTPServerCombox.getSelectedItem();
            if (oSelectFTPInfo instanceof ExternalFTPInfo) {
                ExternalFTPInfo oExternalFTPInfo = (ExternalFTPInfo) oSelectFTPInfo;
                return oExternalFTPInfo.getServerName();
            }
        }
        return "";
    }
}
