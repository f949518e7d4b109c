/*
 * Shows the warning dialog for a component inside the nearest JDesktopPane that holds it and
 * returns the dialog's option code. When the component is null or has no such ancestor, it writes
 * a trace entry and returns CANCEL_OPTION without showing anything.
 */
package com.huawei.dc.common.components.dialog.operresult;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.u2000.framework.help.HelpLabel;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DCOperationShowMgr 
{   
    /**
     * The level passed to every trace call in this class.
     */
    private static int EXCEPTION = 4;

	public static int showErrorDialog(Component component, Object message, String strHelpID)
	{
		int iConfirm = JOptionPane.CANCEL_OPTION;
		
		if(null == component)
        {
	        //需要记录debug log
	        DCDebugTracer.trace(EXCEPTION, DCOperationShowMgr.class.getName(), "showErrorDialog(Component, Object, String)",
	            "the component is null,can't show a local modal error dialog");
	                
            return iConfirm;
        }
        
        // The search starts at the parent, so the component itself is never tested, even if it is
        // a JDesktopPane.
        Container parent = component.getParent();
        while(true)
        {
            if(null == parent || parent instanceof JDesktopPane)
            {
                break;
            }
            
            parent = parent.getParent();
        }
        
        if(null == parent)
        {
	        //需要记录debug log
	        DCDebugTracer.trace(EXCEPTION, DCOperationShowMgr.class.getName(), "showErrorDialog(Component, Object, String)",
	            "the component doesn't has a JDesktopPane container,can't show a local modal error dialog");
            return iConfirm;
        }
        
        HelpLabel helpLabel = new HelpLabel(ResourceManager.getInstance().getResString("DETAILCONFIGINFO"), strHelpID);
        // The help label's owner is the window that contains the component.
        helpLabel.setUAOwner(SwingUtilities.getWindowAncestor(component));
        
        DCOperationErrorDlg dlg = new DCOperationErrorDlg((JDesktopPane)parent, 
        	ResourceManager.getInstance().getResString("WARNING"), message, helpLabel);
	        
    	dlg.setVisible(true);
    	
    	// Gives 0 after the first button and 2 after the second or a plain close. If setVisible
    	// returns before the user acts, the initial 2 is returned.
    	return dlg.getConfirmValue();
	}
}
