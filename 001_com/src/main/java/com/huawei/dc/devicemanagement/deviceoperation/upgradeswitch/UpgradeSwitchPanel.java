/*
 * Builds a null-layout panel holding an inner panel with one label, used by UpgradeSwitchDlg and
 * by SetWorkModeOperation's views. The label starts with the NO_CONFIGURATION_REQUIRED text, and
 * setLableText replaces it, as the context-2 view does.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch;

import com.huawei.dc.common.framework.utility.ResourceManager;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UpgradeSwitchPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	
	private JLabel m_oLabel;
	
	private ResourceManager m_oResourceManager;
	
	public UpgradeSwitchPanel()
	{
		m_oResourceManager = ResourceManager.getInstance();
		// initPanel must run before the label is created, since it sets this panel's null layout
		// and supplies the inner panel the label is added to.
		JPanel panel = initPanel();
		
		m_oLabel = new JLabel();
		m_oLabel.setName("DeviceOperation_UpgradeSwitchPanel_m_oLabel");
		m_oLabel.setBounds(8, 15, 350, 47);
		m_oLabel.setText(m_oResourceManager.getResString("NO_CONFIGURATION_REQUIRED"));
		panel.add(m_oLabel);
	}

	private JPanel initPanel()
	{
		this.setLayout(null);
		// Default bounds that callers replace with setBounds: the dialog and the operation's views
		// each apply their own.
		this.setBounds(200, 120, 500, 139);

		JPanel panel = new JPanel();
		panel.setFocusCycleRoot(true);
		panel.setLayout(null);
		panel.setBounds(5, 15, 275, 74);
		
		this.add(panel);
		return panel;
	}
	
	 /**
     * @param strValue the text to show in the label
     */
    public void setLableText(String strValue)
    {
    	m_oLabel.setText(strValue);
    }
	
}
