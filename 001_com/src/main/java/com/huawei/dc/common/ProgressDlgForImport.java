/*
 * Progress dialog for device import whose cancel button first calls the base class button
 * handling. If a DeviceImportExport instance was given, it is then told to stop importing.
 * Finally, Swing tooltips are re-enabled application-wide.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.components.devicetreepanel.DeviceImportExport;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.dialog.ProgressDlg;

import javax.swing.ToolTipManager;

public class ProgressDlgForImport extends ProgressDlg {		
	private static final long serialVersionUID = -3205428236234014662L;
	/**
	 * Set only by the DeviceImportExport constructor; otherwise it stays null and cancel skips the
	 * stop request.
	 */
	DeviceImportExport m_oInstanceofImportExport = null;	
	/**
	 * Leaves the import reference null. Stopping the import on cancel needs the DeviceImportExport constructor.
	 */
	public ProgressDlgForImport(String strTitle, DeviceTreePanel oParentDlg) {		
		super();
		setTitle(strTitle);		
	}	
	public ProgressDlgForImport(DeviceImportExport oInstance, String strTitle) {		
		super();
		m_oInstanceofImportExport = oInstance ;
		setTitle(strTitle);		
	}	

	@Override
	protected void cancelButtonActionPerformed() {		
		super.enableDisableButtons();
		if (m_oInstanceofImportExport != null) {
			m_oInstanceofImportExport.setImportingStopped();
		}
		// ToolTipManager's shared instance controls tooltips for the whole application, not just
		// this dialog.
		ToolTipManager.sharedInstance().setEnabled(true);	
	}
	
}
