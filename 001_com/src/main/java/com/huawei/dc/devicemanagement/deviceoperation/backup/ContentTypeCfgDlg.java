package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Configuration dialog: Selecting content Types like SMS/Call Logs
 * 
 * Input Parameter: Content Config parameter
 * 
 * 
 */
public class ContentTypeCfgDlg extends DCModalDialog
{

    private ContentTypeCfgPanel m_ContentCfgPanel = null;

    /**
     * Get ContentTypeCfgPanel
     * 
     * @return m_ContentCfgPanel m_ContentCfgPanel
     */
    public ContentTypeCfgPanel getContentCfgPanel()
    {
        return m_ContentCfgPanel;
    }

    /**
     * button OK
     */
    private JButton okButton;

    /**
     * button cancel
     */
    private JButton cancelButton;
    private ResourceManager oResourceManager = ResourceManager.getInstance();

    /**
     * ContentTypeCfgDlg(Constructor)
     * 
     * @param oConfigParam
     *        Content configuration parameters
     * @param oTaskContentType
     *        Content type
     */
    public ContentTypeCfgDlg(ContentConfigParam oConfigParam, ContentType oTaskContentType)
    {
        m_ContentCfgPanel = new ContentTypeCfgPanel(oConfigParam, oTaskContentType);
        m_ContentCfgPanel.setName("DeviceOperation_ContentTypeCfgDlg_m_ContentCfgPanel"); 

        // With no layout manager, every position below is in fixed pixels. The panel spans y
        // 8–112, so the buttons at y 125 must move if the panel grows.
        getContentPane().setLayout(null);
        m_ContentCfgPanel.setBounds(12, 8, 295, 104);
        getContentPane().add(m_ContentCfgPanel);

        // Set OK Button
        okButton = new JButton();
        okButton.setName("DeviceOperation_ContentTypeCfgDlg_okButton");
        okButton.setText(oResourceManager.getResString("OK"));
        // OK sits left of Cancel: 140 + 80 leaves a 6-pixel gap before 226.
        okButton.setBounds(140, 125, 80, 21);
        getContentPane().add(okButton);

        // Set Cancel Button
        cancelButton = new JButton();
        cancelButton.setName("DeviceOperation_ContentTypeCfgDlg_cancelButton");
        cancelButton.setText(oResourceManager.getResString("CANCEL"));
        cancelButton.setBounds(226, 125, 80, 21);
        getContentPane().add(cancelButton);
        // Must run after both buttons exist, because the listeners it attaches use them.
        jInit();

    }

    /**
     * Initialize
     */
    public void jInit()
    {
        // Attach action listener for OK and Cancel buttons
        initializeButtonActions();

        // Add key listeners to button and register key stroke action
        initializeKeyStrokeActions();
    }

    // Registers key stroke event handlers for Enter and Escape

    /**
     * initializeKeyStroke ActionS
     */
    private void initializeKeyStrokeActions()
    {
        // Create an ActionListener for Enter key press event
        ActionListener oEnterKeyHandler = createActionListenerForEnter();

        // Create a KeyStroke to capture Enter key press event
        KeyStroke oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Register the Enter key action on root pane
        registerKeyBoardActionFor(oEnterKeyStroke, oEnterKeyHandler);

        // Create an ActionListener for Escape key press event
        ActionListener oEscKeyHandler = createActionListenerForEscape();

        // Create a KeyStroke to capture Escape key press event
        KeyStroke oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

        // Register the Escape key action on root pane
        registerKeyBoardActionFor(oEscKeyStroke, oEscKeyHandler);
    }

    /**
     * register key Action for Enter
     * 
     * @return oEnterKeyHandler
     *         ActionListener
     */
    private ActionListener createActionListenerForEnter()
    {
        ActionListener oEnterKeyHandler = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Enter goes through doClick, so it takes the same path as OK: the selection is
                // committed, then the dialog closes.
                okButton.doClick(); // Press OK button
            }
        };

        return oEnterKeyHandler;
    }

    /**
     * register key Action for Escape
     * 
     * @return oEscKeyHandler
     *         ActionListener
     */
    @Override
    protected ActionListener createActionListenerForEscape()
    {
        ActionListener oEscKeyHandler = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Escape closes the dialog the way Cancel does, without committing the panel's
                // selection.
                closeDialog();
            }
        };

        return oEscKeyHandler;
    }

    /**
     * Required Parameters for register KeyBoard Action
     * 
     * @param oKeyStroke
     *        KeyStroke
     * @param oKeyHandler
     *        ActionListener
     */
    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler)
    {
        // WHEN_IN_FOCUSED_WINDOW makes the key work whichever component in the dialog has focus.
        rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * initialize ButtonActions
     */
    private void initializeButtonActions()
    {
        // Action handler for Cancel button
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                cancelButton_ActionPerformed();
            }
        });

        // Action handler for OK button
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                oKButton_ActionPerformed();
            }
        });
    }

    /**
     * closeDialog
     */
    @Override
    protected void closeDialog()
    {
        setVisible(false);
        // dispose releases the window's resources once it is hidden.
        dispose();

    }

    /**
     * Cancel Button
     */
    @Override
    protected void cancelButton_ActionPerformed()
    {
        closeDialog();
    }

    /**
     * Ok Button
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        // The selection is handed to the config only here, so closing any other way discards it.
        m_ContentCfgPanel.onComboSelection();
        closeDialog();
    }

    /**
     * Help context of this dialog
     */
    @Override
    protected String getCurrentContext()
    {
        DCDebugTracer.trace("help id is empty in " + ContentTypeCfgDlg.class.getName());
        // No help id is set for this dialog; the lookup uses an empty key.
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

}
