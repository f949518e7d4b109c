package com.huawei.dc.devicemanagement.deviceoperation.updatedata;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/*******************************************************************************
 *  PURPOSE: provides the ui to view all the configuration of update data operation. <br>
 ******************************************************************************/
public class ViewUpdatePanel extends JPanel
{
    private static final long serialVersionUID = -1580325111787120726L;

    private ResourceManager oResourceManager =  ResourceManager.getInstance();

    private JLabel contentTypeLabel;

    // label that shows content selected and its type
    private JTextPane m_oContentSelectedLbl;

    // object to hold configuration parameter
    private UpdateConfigParam m_oConfigPara;

    // flag to tell whether Default update tool is selected or not 
    private boolean m_bIsDefaultUpdateTool = false;
    
    public ViewUpdatePanel(UpdateConfigParam oConfigPara)
    {
        m_oConfigPara = oConfigPara;

        // With a null layout, the label and the text pane are placed only by their bounds.
        setLayout(null);

        setBounds(20, 16, 295, 135);
        m_bIsDefaultUpdateTool = m_oConfigPara.isDefaultSelected();
        
        // The displayed text is chosen in this order: no-configuration text, then the DEFAULT
        // text, then the stored tool path.
        String strDisplayText = checkIfParameterRequired();
        if (null == strDisplayText)
        {
            strDisplayText = checkUpdatePathConfigured();
        }
        initLabel(strDisplayText);

    }

    /**
     * Returns the "no configuration required" text when no update tool is required,
     * otherwise null.
     *  
     * @return
     */
    private String checkIfParameterRequired()
	{
		String strDisplayText = null;
		if (	!m_oConfigPara.isM_bIsDefaultUpdateToolRequired()
			&& !m_oConfigPara.isM_bIsUserDefinedUpdateToolRequired())
		{
			strDisplayText = oResourceManager
					.getResString("NO_CONFIGURATION_REQUIRED");
		}
		return strDisplayText;
	}
    
    // this method inits the labels, sets their text and bounds and adds them to the panel
    private void initLabel(String strContentDisplay)
    {
        m_oContentSelectedLbl = new JTextPane();
        
        m_oContentSelectedLbl.setName("DeviceOperation_ViewUpdatePanel_m_oContentSelectedLbl");
        m_oContentSelectedLbl.setLayout(new BorderLayout());

        m_oContentSelectedLbl.setBounds(140, 72, 200, 75);
        m_oContentSelectedLbl.setText(strContentDisplay);
        m_oContentSelectedLbl.setEditable(false);
        // A non-opaque pane lets the panel background show through, so the pane reads like a
        // label.
        m_oContentSelectedLbl.setOpaque(false);
        m_oContentSelectedLbl.setToolTipText(strContentDisplay);

        m_oContentSelectedLbl.setAlignmentX(0.0F);

        contentTypeLabel = new JLabel();

        contentTypeLabel.setBounds(40, 72, 155, 20);
        contentTypeLabel.setText(oResourceManager.getResString("UPDATE_TOOL_SET"));

        // The pane takes the label's font so that both pieces of text look the same.
        m_oContentSelectedLbl.setFont(contentTypeLabel.getFont());

        add(contentTypeLabel);
        add(m_oContentSelectedLbl);
    }

    // this method returns the text of the configured update tool
    private String checkUpdatePathConfigured()
    {
        String strDisplayText = null;
        if (m_bIsDefaultUpdateTool)
        {
            strDisplayText = oResourceManager.getResString("DEFAULT");
        }
      
        else
        {
            // A null stored path leaves the pane empty.
            strDisplayText = m_oConfigPara.getUpdateToolPathSelected();
        }

        return strDisplayText;
    }
}
