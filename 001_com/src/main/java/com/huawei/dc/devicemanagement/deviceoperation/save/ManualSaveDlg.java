/*
 * Modal dialog for a manual save. It wraps a ManualSaveOperationPanel built from the operation,
 * its selected devices and its content parameters, and places it with fixed coordinates on a null
 * layout. OK makes the panel write the chosen files into the configuration, send the save request,
 * then close the dialog; Escape anywhere in the dialog calls closeDialog. The constructor order
 * matters because the panel must exist before the Escape binding and the layout code, which both
 * use it.
 */
package com.huawei.dc.devicemanagement.deviceoperation.save;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.devicemanagement.deviceoperation.save.model.ManualSaveContentConfigParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ManualSaveDlg extends DCModalDialog {

    private static final long serialVersionUID = 1L;

    private ResourceManager m_oResMgr = ResourceManager.getInstance();

    /**
     * 填充面板
     */
    private ManualSaveOperationPanel m_oSaveOperationPanel;

    public ManualSaveDlg(ManualSaveOperation oSaveOperation, ManualSaveContentConfigParam oContentParam) {
        super();
        addKeyListenerToComponent(this);
        initSaveOperationPanel(oSaveOperation, oContentParam);
        handleEscButtonPressed();
        initializeDialog();

    }

    /**
     * Protected, so a subclass can change how the panel is built. It must run before any code that
     * uses m_oSaveOperationPanel, and it hands the panel this dialog.
     */
    protected void initSaveOperationPanel(ManualSaveOperation oSaveOperation,
            ManualSaveContentConfigParam oContentParam) {
        m_oSaveOperationPanel = new ManualSaveOperationPanel(oSaveOperation, oSaveOperation.getSelectedDeviceId(),
                oContentParam, this);
    }

    /**
     * 初始化对话框
     */
    protected void initializeDialog() {
        // With a null layout every child is placed with explicit bounds. The panel sits at (9,8)
        // with size 540x280, so its bottom edge is at 288, and the two 80x22 buttons sit below it
        // at y=290.
        getContentPane().setLayout(null);

        setSize(545, 355);

        // 设置对话框显示位置
        this.setLocation(100, 100);

        setResizable(false);
        this.setTitle(m_oResMgr.getResString("SAVE_DIALOG_TITTLE"));

        m_oSaveOperationPanel.setBounds(9, 8, 540, 280);
        getContentPane().add(m_oSaveOperationPanel);

        // This centring over the main frame replaces the fixed position of (100,100) set above.
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        this.initializeButton();

        // F1 opens the help topic named by getCurrentContext, which a subclass can override.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }

    /**
     * Invoked when a OK button is pressed from Save Operation Dialog
     */
    private void onOkButtonClick() {

        // Files are copied into the configuration before the request is sent, so the request
        // carries the current choices. The dialog is disposed only after both calls return.
        m_oSaveOperationPanel.saveFilesToConfigPara();

        m_oSaveOperationPanel.sendSaveOperationRequest();

        this.dispose();
    }

    /**
     * 设置按钮属性
     */
    private void initializeButton() {
        // OK gets its listener and the Alt+S mnemonic here; no listener is added to Cancel in this
        // class.
        m_oOKBtn.setBounds(359, 290, 80, 22);
        m_oOKBtn.setText(m_oResMgr.getResString("SAVE_DIALOG_OK_BUTTON"));
        m_oOKBtn.setName("DeviceOperation_ManualSaveDlg_m_oOKBtn");
        m_oOKBtn.setMnemonic('s');
        m_oOKBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onOkButtonClick();
            }
        });
        getContentPane().add(m_oOKBtn);

        m_oCancelBtn.setBounds(444, 290, 80, 22);
        m_oCancelBtn.setName("DeviceOperation_ManualSaveDlg_m_oCancelBtn");
        m_oCancelBtn.setText(m_oResMgr.getResString("SAVE_DIALOG_CLOSE_BUTTON"));
        getContentPane().add(m_oCancelBtn);
    }

    protected String getCurrentContext() {
        return "HELP_TOPIC_MANUAL_SAVE_OPERATION";
    }

    /**
     * Purpose: To close the dialog when Escape key is pressed
     */
    private void handleEscButtonPressed() {

        ActionListener oEscKeyHandler = createActionListenerForEscape();
        KeyStroke oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

        // Registered on the panel with WHEN_IN_FOCUSED_WINDOW, so Esc closes the dialog whichever
        // component of the dialog has focus.
        registerKeyBoardActionFor(oEscKeyStroke, oEscKeyHandler);

    }

    @Override
    protected ActionListener createActionListenerForEscape() {

        ActionListener oEscKeyHandler = new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {

                // Escape goes through closeDialog rather than the OK path, so it neither saves
                // files nor sends a request.
                closeDialog();

            }
        };

        return oEscKeyHandler;
    }

    /**
     * Purpose: To register Action KeyboardAction
     * 
     * @param oKeyStroke
     * @param oKeyHandler
     */
    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler) {
        m_oSaveOperationPanel.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

}
