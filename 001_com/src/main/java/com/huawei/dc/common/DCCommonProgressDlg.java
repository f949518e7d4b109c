/*
 * Shows a waiting dialog owned by the main frame, with a prompt label above an animated icon
 * label, both placed at fixed pixel positions. The constructor sizes, titles and centres the
 * dialog, builds its content through init, and only then makes it visible.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class DCCommonProgressDlg extends JDialog
{
	public DCCommonProgressDlg() 
	{
		
		super(DCFrameWorkUtil.getMainFrame());
		this.setSize(400, 150);
		// The window's close button does nothing, so the dialog stays up until code holding a
		// reference to it disposes it.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setTitle(ResourceManager.getInstance().getResString(
				"DEVICE_ACCESS_CONTROL_TITLE"));
		this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		init();
		// This comes after init so both labels are in place on the first paint. A JDialog is
		// non-modal by default, so this call returns at once.
		this.setVisible(true);
	}
	
	private void init()
	{
		// A null layout lets each label's setBounds decide its position. A layout manager would
		// override those bounds.
		this.getContentPane().setLayout(null);
		ImageIcon progressIcon = ResourceManager.getInstance().getImage("wait_for_next.gif");
        JLabel m_oProgressLbl =new JLabel(progressIcon);
        m_oProgressLbl.setBounds(12, 40, 180, 20);
        m_oProgressLbl.setBackground(Color.red); 
        JLabel promotLbl =new JLabel();
        promotLbl.setText(ResourceManager.getInstance().getResString("WAIT_FOR_NEXT_ACTION"));
        promotLbl.setBounds(15, 20, 150, 20);
        this.add(promotLbl);
        this.add(m_oProgressLbl);
	}
}
