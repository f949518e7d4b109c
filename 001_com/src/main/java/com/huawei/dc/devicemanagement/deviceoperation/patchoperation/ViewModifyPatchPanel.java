/*
 * Swing panel with fixed bounds and absolute positioning that shows a single localized label
 * saying no configuration is required.
 */
package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab for Modify Patch operation.
 */
public class ViewModifyPatchPanel extends JPanel
{

    private static final long serialVersionUID = -6424305355797939075L;
    
    private ResourceManager oResourceManager=ResourceManager.getInstance();

    /**
     * Constructor used to initialize variables.
     */
    public ViewModifyPatchPanel()
    {
        // With a null layout, children appear only where their own setBounds puts them, so the
        // label's bounds in initLabel rely on this.
        setLayout(null);
        setBounds(20, 16, 295, 135);
        initLabel();
    }


    private void initLabel()
    {

        JLabel oDisplayTextLbl;

        oDisplayTextLbl = new JLabel();
        oDisplayTextLbl.setBounds(70, 72, 155, 20);
        // The text is read once here and the label is not refreshed afterwards.
        oDisplayTextLbl.setText(oResourceManager.getResString("NO_CONFIGURATION_REQUIRED"));
        add(oDisplayTextLbl);
    }

}
