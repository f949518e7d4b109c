package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * It is ActionListener class to perform some actions when corresponding radio
 * button is selected.
 */
public class ActivationPanelListener implements ActionListener {
    /**
     * Only one of the two fields is set, by the constructor used, so each command must come from
     * the matching panel.
     */
    private ActivationOpPanel m_oActPanelInstance;

    private ActivationDeviceTreeTablePanel m_oDeviceTreePanel;

    /**
     * Constructor for the activation operation panel
     * 
     * @param oActPanelInstance
     */
    public ActivationPanelListener(ActivationOpPanel oActPanelInstance) {
        m_oActPanelInstance = oActPanelInstance;
    }

    /**
     * Constructor for the device tree table panel
     * 
     * @param oDeviceTreePanel
     */
    public ActivationPanelListener(ActivationDeviceTreeTablePanel oDeviceTreePanel) {
        m_oDeviceTreePanel = oDeviceTreePanel;
    }

    /**
     * This method performs the required action when a radio button is selected
     * 
     * @param oE
     *            ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent oE) {
        String strActionCmd = oE.getActionCommand();
        // board_view also resets the grouping option after rebuilding the tree; device_view only
        // rebuilds. Unknown commands are ignored. A null command throws.
        if (strActionCmd.equals("board_view")) {
            m_oActPanelInstance.initDeviceTreePanel();
            m_oActPanelInstance.setDefaultGroupingOption();
        } else if (strActionCmd.equals("device_view")) {
            m_oActPanelInstance.initDeviceTreePanel();
        } else if (strActionCmd.equals("create_group")) {
            m_oDeviceTreePanel.createNewGroup();
        } else if (strActionCmd.equals("delete_group")) {
            m_oDeviceTreePanel.deleteGroup();
        } else if (strActionCmd.equals("activate_mode")) {
            m_oActPanelInstance.recreateDeviceTreePanel();
        }
    }

}
