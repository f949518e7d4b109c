/*
 * Builds the external FTP settings page from two sub-panels: a server list editor in the center
 * and an upgrade-task server selector below it. The upgrade-task panel is registered for update
 * events from the server panel. Saving reads every server entry and the selected server name from
 * these panels and passes them to SystemManager. Only a zero return code updates the server name
 * held by the TaskSrcDstVersionCheck singleton; any failure shows an error dialog instead.
 */
package com.huawei.dc.configuration.system.externalftp;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * external FTP Setting Panel
 *
 */
public class ExternalFTPConfigPanel extends JPanel
{
    private static final long serialVersionUID = 3208928784515751605L;
    private ExternalFTPServerSettingPanel m_oFTPServerSettingPanel = null;
    private ExternalFTPSettingForUpgradeTaskPanel m_oFTPSettingForUpgradeTaskPanel = null;
    
    /**
     * the constructor of the class
     */
    public ExternalFTPConfigPanel(SystemSettingDlg oSystemSettingDlg, String strSelectServerName, ExternalFTPInfo[] oExternalFTPInfos)
    {
        m_oFTPServerSettingPanel = new ExternalFTPServerSettingPanel(oSystemSettingDlg, oExternalFTPInfos);
        m_oFTPSettingForUpgradeTaskPanel = new ExternalFTPSettingForUpgradeTaskPanel(oSystemSettingDlg, strSelectServerName);
        
        // Registers the upgrade-task panel to receive the server panel's external FTP info update
        // events.
        m_oFTPServerSettingPanel.addUpdateExternalFTPInfoListener(m_oFTPSettingForUpgradeTaskPanel);
        // Seeds the singleton with the initial selection, so it holds a value before any save
        // happens.
        TaskSrcDstVersionCheck.getInstance().setThirdFTPServerName(strSelectServerName);
        jInit();
    }
    
    /**
     * initialize GUI elements
     */
    private void jInit()
    {
        setLayout(new BorderLayout(0, 10));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        add(m_oFTPServerSettingPanel, BorderLayout.CENTER);
        add(m_oFTPSettingForUpgradeTaskPanel, BorderLayout.SOUTH);
    }
    
    /**
     * save external FTP setting information
     * return - true save success, false save failed
     */
    public boolean setExternalFTPInfo()
    {
        boolean bIsSuccess = true;
        try
        {
            ExternalFTPInfo[] oExternalFTPInfos = m_oFTPServerSettingPanel.getAllExternalFTPInfos();
            String strSelectServerName = m_oFTPSettingForUpgradeTaskPanel.getSelectedServerName();

            SystemManager oSysMgr = new SystemManager();
            // Zero means success; any other code is passed to DCOptionPane as the message of an
            // error dialog.
            int iErrorCode = oSysMgr.setExternalFTPConfiguration(strSelectServerName, oExternalFTPInfos);
            if (0 == iErrorCode)
            {
                // The singleton changes only after a successful save, so a failed save leaves it
                // at the last saved name.
                TaskSrcDstVersionCheck.getInstance().setThirdFTPServerName(strSelectServerName);
            }
            else
            {
                DCOptionPane.showMessageDialog(this, iErrorCode, 
                        DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                bIsSuccess = false;
            }
        }
        catch (DCException oDCException)
        {
            // A DCException from reading the panels or saving is reported with its message, and
            // the singleton is left unchanged.
            DCOptionPane.showMessageDialog(this, oDCException.getMessage(), 
                    DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            bIsSuccess = false;
        }
        
        return bIsSuccess;
    }
    
    /**
     * release the sub panels
     */
    public void disposePanel()
    {
        // Call setExternalFTPInfo only before this, because it dereferences both fields.
        m_oFTPServerSettingPanel = null;
        m_oFTPSettingForUpgradeTaskPanel = null;
    }
}
