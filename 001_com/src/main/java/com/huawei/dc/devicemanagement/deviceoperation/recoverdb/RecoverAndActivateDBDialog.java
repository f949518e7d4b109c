/*
 * Dialog that hosts a RecoverAndActivateDBPanel built from the given RecoverDBOperation. On OK the
 * panel validates its group settings: a non-zero error code shows the message and leaves the
 * dialog open, while code 0 makes the panel write its settings back through updateRecoverConfig
 * before the dialog closes. Cancel closes it without any update.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.GroupingActiveDlg;

import javax.swing.JOptionPane;

public class RecoverAndActivateDBDialog extends GroupingActiveDlg
{
    private static final long serialVersionUID = -1429377539449982838L;
    
    /**
     * The recover database panel instance.
     */
    private RecoverAndActivateDBPanel m_oRecoverPanel = null;
    
    private RecoverDBOperation m_oRecoverDBOperation = null;
    
    public RecoverAndActivateDBDialog(RecoverDBOperation oRecoverDBOperation)
    {
        // Sets Title
        this.setTitle(ResourceManager.getInstance().getResString("CONFIGURE_RECOVER_DATABASE_OPERATION"));
        // Stored before initializeMainPan runs, because that method passes it to the new panel.
        this.m_oRecoverDBOperation = oRecoverDBOperation;
        // sets and adds panels.
        this.initializeMainPan();
        
        // Centres on the create-task dialog only when one exists; otherwise the default location
        // is kept.
        if (null != DCFrameWorkUtil.getCreateTaskDialog())
        {
            this.setLocationRelativeTo(DCFrameWorkUtil.getCreateTaskDialog());
        }
    }
    
    /**
     * Used to get the current help context from the help map file.
     */
    protected String getCurrentContext()
    {
        // Logs that no help id is set, then returns the lookup from the help map resource.
        DCDebugTracer.trace("help id is empty in "
                + RecoverAndActivateDBDialog.class.getName());
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }
    
    /**
     * Creates the recover panel and adds it to the dialog.
     * 
     */
    public void initializeMainPan()
    {
        m_oRecoverPanel = new RecoverAndActivateDBPanel(this.m_oRecoverDBOperation);
        
        m_oRecoverPanel.setName("DeviceOperation_GroupingActiveForDevDlg_mainPan");
        
        this.getContentPane().add(m_oRecoverPanel);
    }
    
    /**
     * Cancel Button Action Performed
     * 
     */
    protected void cancelButtonActionPerformed()
    {
        // Disposes the instance
        this.dispose();
    }
    
    /**
     * Action performed when ok button is clicked.
     * 
     */
    public void okButtonActionPerfromed()
    {
        // Validates the configuration
        ValidationResult oValidateResult = validateConfig();
        
        // Any non-zero code is an error; its message is shown and the dialog stays open.
        if (0 != oValidateResult.getErrorCode())
        {
            String strErrorMsg = "";
            
            strErrorMsg = oValidateResult.getErrorMessage();
            
            DCOptionPane.showMessageDialog(this,
                                                         strErrorMsg,
                                                         ResourceManager.getInstance().getResString("ERROR"),
                                                         JOptionPane.ERROR_MESSAGE);
            
            return;
        }
        
        this.dispose();
    }
    
    /**
     * Checks whether configured values are valid
     * 
     * @return ValidationResult
     */
    public ValidationResult validateConfig()
    {
        // Panel validation runs first, and updateRecoverConfig is reached only when it reports
        // code 0, so invalid values are never written back.
        ValidationResult oValidateResult = m_oRecoverPanel.validateGroupConfig();
        
        if (0 != oValidateResult.getErrorCode())
        {
            return oValidateResult;
        }
        
        m_oRecoverPanel.updateRecoverConfig();
        // The same result object is returned on both paths, so callers must check getErrorCode.
        return oValidateResult;
    }
    
    /**
     * Returns the recover panel instance.
     * 
     * @return RecoverAndActivateDBPanel
     */
    public RecoverAndActivateDBPanel getRecoverPanel()
    {
        return m_oRecoverPanel;
    }
}
