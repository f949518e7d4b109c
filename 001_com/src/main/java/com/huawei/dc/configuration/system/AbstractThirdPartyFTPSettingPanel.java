/*
 * Base Swing panel for third-party FTP settings that turns an integer result code into a dialog on
 * the main frame. Zero means success and shows a localized info message, and any other value is
 * passed as the code to an error dialog. The success dialog can be turned off with
 * setShowConfirmation, but error dialogs are always shown.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCOptionPane;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class AbstractThirdPartyFTPSettingPanel extends JPanel implements IThirdPartyFTPSetting
{    
    private static final long serialVersionUID = 1026114696813355616L;

    /**
     * Starts true, so success messages show until setShowConfirmation(false) is called.
     */
    private boolean m_bShowConfirmation = true;

    public void setShowConfirmation( boolean val )
    {
        m_bShowConfirmation = val;
    }

    protected void displayMessageResult(int iErrorCode)
    {
        if (iErrorCode == 0)
        {
            if(m_bShowConfirmation)
            {
                showMessageDialog(DCFrameWorkUtil.getLocalizedString("OPERTION_SUCCESS"), DCFrameWorkUtil.getLocalizedString("INFO"),JOptionPane.INFORMATION_MESSAGE );
            }
        }
        else
        {
            showMessageDialog( iErrorCode, DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE );
        }       
    }    
    
    protected void showMessageDialog(String strMessgae,String strErrorType, int iMsgType)
    {
       DCOptionPane.showMessageDialog( DCFrameWorkUtil.getMainFrame(), strMessgae, strErrorType, iMsgType );
    }
    
    protected void showMessageDialog(int iErrorCode,String strErrorType, int iMsgType)
    {
       DCOptionPane.showMessageDialog( DCFrameWorkUtil.getMainFrame(), iErrorCode, strErrorType, iMsgType );
    }
    
}
