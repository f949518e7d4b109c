/*
 * A modal dialog that asks whether to open or close OSPF on a list of devices and then starts that
 * request. initGUI builds a row of radio buttons and a row with the OK and Cancel buttons. The OK
 * handler reads the radio choice, creates a progress dialog and a request id, sends the request
 * through TaskAsynCommController, hands the progress dialog to the device table panel and shows it
 * once this dialog is disposed. If sending fails with DCException, the progress dialog is dropped
 * and an error message is shown instead.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class ConfigOSPFSetDlg extends DCModalDialog
{
    private static final long serialVersionUID = 1L;
    
    private JLabel m_oOperationTypeLbl = null;
    private JRadioButton m_oOpenRadBtn = null;
    private JRadioButton m_oCloseRadBtn = null;
    
    /**
     * Keeps the two radio buttons mutually exclusive.
     */
    private ButtonGroup oRadBtnOption = null;
    
    /**
     * Device IDs to configure; the same list goes to both the progress dialog and the request.
     */
    private List<Integer> m_oDevIDLst = null;
    
    /**
     * Receives the progress dialog once the request has been sent.
     */
    private DeviceTablePanel m_oDeviceTablePanel = null;

    /**
     * Constructor
     * 
     * @param oDeviceTablePanel panel that receives the progress dialog
     * @param devIDLst IDs of the devices to configure
     */
    public ConfigOSPFSetDlg(DeviceTablePanel oDeviceTablePanel, List<Integer> devIDLst)
    {
        m_oDeviceTablePanel = oDeviceTablePanel;
        m_oDevIDLst = devIDLst;
        // Builds the whole layout at construction, so the dialog is ready when it is shown.
        initGUI();
    }
    
    private void initGUI()
    {
        ResourceManager resMg = ResourceManager.getInstance();
        setTitle(resMg.getResString("TITLE_OSPF_DLG_SET_OSPF"));
        setSize(410, 120);

        JPanel mainPanel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        mainPanel.setLayout(gridBagLayout);
        // Row 0 holds the radio choice and row 1 the buttons; the 12-pixel top inset on row 1
        // separates them.
        mainPanel.add(getRadioPanel(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(getBtnPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 0, 0, 12), 0, 0));
        getContentPane().add(mainPanel);
        // Binds F1 on the panel to the topic returned by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(mainPanel, getCurrentContext());
    }
    
    private JPanel getBtnPanel()
    {
        ResourceManager resMg = ResourceManager.getInstance();
        JPanel m_oBtnPanel = new JPanel();
        FlowLayout jPaneLayout = new FlowLayout(FlowLayout.RIGHT, 5, 0);
        // With right-to-left orientation the FlowLayout puts the first added component rightmost,
        // so Cancel, added first, sits at the right edge with OK to its left.
        m_oBtnPanel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        m_oBtnPanel.setLayout(jPaneLayout);
        m_oBtnPanel.setPreferredSize(new Dimension(410, 25));
        m_oBtnPanel.setMinimumSize(new Dimension(410, 25));

        // m_oOKBtn and m_oCancelBtn are inherited from DCModalDialog; this method only labels and
        // sizes them.
        m_oOKBtn.setText(resMg.getResString("OK_BUTTON"));
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setMinimumSize(new Dimension(80, 20));

        m_oCancelBtn.setText(resMg.getResString("CANCEL_BUTTON"));
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));
        
        m_oBtnPanel.add(m_oCancelBtn);
        m_oBtnPanel.add(m_oOKBtn);

        return m_oBtnPanel;
    }
    
    private JPanel getRadioPanel()
    {
        ResourceManager resMg = ResourceManager.getInstance();
        m_oOperationTypeLbl = new JLabel(resMg.getResString("LBL_OSPF_OPRATION_TYPE"));
        m_oOperationTypeLbl.setPreferredSize(new Dimension(100, 20));
        m_oOperationTypeLbl.setMinimumSize(new Dimension(100, 20));

        m_oOpenRadBtn = new JRadioButton();
        m_oOpenRadBtn.setName("ConfigOSPFSetDlg_m_oOpenRadBtn");
        m_oOpenRadBtn.setText(resMg.getResString("RAD_OSPF_TYPE_OPEN"));
        // Open is preselected, so the OK handler sends an open request unless the user picks
        // close.
        m_oOpenRadBtn.setSelected(true);
        m_oOpenRadBtn.setPreferredSize(new Dimension(100, 20));
        m_oOpenRadBtn.setMinimumSize(new Dimension(100, 20));

        m_oCloseRadBtn = new JRadioButton();
        m_oCloseRadBtn.setName("ConfigOSPFSetDlg_m_oCloseRadBtn");
        m_oCloseRadBtn.setText(resMg.getResString("RAD_OSPF_TYPE_CLOSE"));
        m_oCloseRadBtn.setPreferredSize(new Dimension(100, 20));
        m_oCloseRadBtn.setMinimumSize(new Dimension(100, 20));

        // Putting both buttons in one group means selecting one clears the other.
        oRadBtnOption = new ButtonGroup();
        oRadBtnOption.add(m_oOpenRadBtn);
        oRadBtnOption.add(m_oCloseRadBtn);
        
        JPanel radioPanel = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        radioPanel.setLayout(gridBagLayout);
        radioPanel.setPreferredSize(new Dimension(410, 20));
        
        radioPanel.add(m_oOperationTypeLbl,
                new GridBagConstraints(0, 0, 1,
                        1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0),
                        0, 0));
        radioPanel.add(m_oOpenRadBtn, new GridBagConstraints(1, 0,
                1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0),
                0, 0));
        radioPanel.add(m_oCloseRadBtn, new GridBagConstraints(2, 0,
                1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0),
                0, 0));
        return radioPanel;
    }
    
    /**
     * Gets the help topic ID based on the current context. 
     * 
     * @return the help topic ID based on Dialog usage
     *
     */
    @Override
    protected String getCurrentContext()
    {
        // Help topic that initGUI binds to the F1 key.
        return "HELP_TOPIC_DEVICE_SET_OSPF"; //$NON-NLS-1$
    }
    
    /**
     * Sends the OSPF status request for the selected devices and shows its progress.
     * 
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        // Only the open button is read: when it is not selected, the request is a close.
        boolean bOpenCmd = m_oOpenRadBtn.isSelected();
        String sDlgTitle = ResourceManager.getInstance().getResString("TITLE_OSPF_DLG_OPEN");
        if (!bOpenCmd )
        {
            sDlgTitle = ResourceManager.getInstance().getResString("TITLE_OSPF_DLG_CLOSE");
        }
        
        // The same request id goes to the progress dialog and to setOSPFStatus, so both carry one
        // identifier.
        int iReqId = DCFrameWorkUtil.generateRequestId();       
        final CommonProgressDlg commonFileCheckResultDlg = new CommonProgressDlg(44005, m_oDevIDLst);
        commonFileCheckResultDlg.setProgressDlgId(iReqId);
        commonFileCheckResultDlg.setTitle(sDlgTitle);

        try
        {
            {   
             // The request is sent first; if it throws DCException, the progress dialog is never
             // handed to the table panel or shown.
             TaskAsynCommController.getInstance().setOSPFStatus(iReqId, bOpenCmd, m_oDevIDLst);  
             m_oDeviceTablePanel.setCommonProgressDlg(commonFileCheckResultDlg);
             // invokeLater delays showing the progress dialog until the current event has been
             // handled, so dispose below runs before it appears.
             SwingUtilities.invokeLater(new Runnable()
                 {
                     @Override
                     public void run()
                     {
                         commonFileCheckResultDlg.setVisible(true);
                     }
                 });
            }
        }
        catch (DCException e)
        {
            // The progress dialog was created but never shown; disposing it frees its resources
            // before the error message appears.
            commonFileCheckResultDlg.dispose();
            DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
        // Runs both after success and after a DCException has been handled.
        dispose();
    }
}
