package com.huawei.dc.devicemanagement.patchmanagement.view.filterpatch;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchFilterCriteria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Main Dialog on which the 
 * FilterCriteria Panel will be displayed.
 * The OK & Cancel Buttons will be added here.
 * 
 */
public class FilterDialog extends DCModalDialog
{
    private static final long serialVersionUID = 1L;

    private ResourceManager oResManager;
    
     /** Filter Criteria Panel on which the filter 
      * Criteria will be displayed
      */
    private FilterCriteriaPanel m_oFilterPanel;
    
    private PatchFilterBasePanel m_oPatchFilterPanel;

    /**
     * Constructor for FilterDialog
     * @param oPatchFilterPanel
     */
    public FilterDialog(PatchFilterBasePanel oPatchFilterPanel)
    {
        m_oPatchFilterPanel = oPatchFilterPanel;
        initDialog();        
    }    
    
    /**
     * This method initializes the Dialog
     */
    private void initDialog()
    {
        oResManager = ResourceManager.getInstance();
        // initializeDialog creates m_oFilterPanel, which addButtons reads to place the buttons, so
        // this order is fixed.
        initializeDialog();
        addButtons();
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
                 this.getCurrentContext());
    }
    
    /**
     * To add the OK & cancel Buttons
     */
    private void addButtons()
    {
        m_oCancelBtn.setText(oResManager
                .getResString("CANCEL_BTN"));
        m_oCancelBtn.setName("PatchManagement_FilterDialog_m_oCancelBtn");
        // m_oOKBtn and m_oCancelBtn come from DCModalDialog. Only OK gets a listener here.
        m_oOKBtn.setText(oResManager.getResString("OK_BTN"));
        m_oOKBtn.setName("PatchManagement_FilterDialog_m_oOKBtn");
        m_oOKBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                okBtnActionPerformed();
            }
        });
        if (m_oFilterPanel.getBoardTreePanel() != null)
        {
        m_oCancelBtn.setBounds(400, 301, 80, 20);
        m_oOKBtn.setBounds(313, 301, 80, 20);
        } 
        else
        { 
            // Without the tree, the buttons sit at y=198, inside the 295x257 dialog.
            m_oCancelBtn.setBounds(196, 198, 80, 20);
            m_oOKBtn.setBounds(109, 198, 80, 20);
        }
        this.getContentPane().add(m_oOKBtn);
        this.getContentPane().add(m_oCancelBtn);
    }
    
    /**
     * This method initializes the Size,title of the dialog.
     * Also Adds the Filter panel to it
     * 
     */
    private void initializeDialog()
    {
        this.setResizable(false);
        this.setSize(498, 365);
        this.setTitle(oResManager
                .getResString("PATCH_FILTER_DLG_TITLE"));
        this.getContentPane().setLayout(null);
        m_oFilterPanel = new FilterCriteriaPanel();
        if (m_oFilterPanel.getBoardTreePanel() == null)
        {
            // Halves 498x365 to 295x257 (249+46, 182+75) to hold the 265x173 panel placed at x=12,
            // y=12.
            this.setSize((this.getWidth() / 2 + 46), (this.getHeight() / 2 + 75));
        }
        this.getContentPane().add(m_oFilterPanel);
    }

    /**
     * Get the Context for the HELP when the dialog will be shows up
     * @return the help context key
     */
    @Override
    protected String getCurrentContext()
    {
        return "HELP_FILTER_PATCH_CONTEXT";
    }

    /**
     * When the OK Button is pressed.
     * Calls the Model to filer the patches;
     * and closes the dialog.
     */
    private void okBtnActionPerformed()
    {
        PatchFilterCriteria oCriteria = m_oFilterPanel.getFilterCriteria();
        // Null means the panel rejected the input and already showed an error. The dialog stays
        // open so a board can be selected.
        if (null == oCriteria)
        {
            return;      
        }
        m_oPatchFilterPanel.filterPatches(oCriteria);
        // The dialog closes only after filterPatches returns.
        closeDialog();        
    }

}
