/*
 * Modal dialog that hosts an UpdateDataPanel for an UpdateConfigParam and ITask, with OK and
 * Cancel buttons placed below it at fixed positions. The constructor places the panel and buttons
 * first and calls jInit last, since jInit attaches listeners to those buttons. OK writes the panel
 * into the model, validates, and closes only on success; Cancel writes the model and closes. Enter
 * anywhere in the window acts as a click on OK.
 */
package com.huawei.dc.devicemanagement.deviceoperation.updatedata;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 
 * This class is used for defining Model (Modal Dialog) For Update Data Operation.
 * 
 */

public class UpdateDataDlg extends DCModalDialog {

    private static final long serialVersionUID = 1L;

    private ResourceManager oResourceManager;

    // update data panel of the data update popup
    private UpdateDataPanel m_oUpdateDataPanel = null;

    private JButton cancelButton;

    private JButton okButton;

    private TitledBorder oTitledBorder = null;

    private Border oborder = null;

    private ITask m_oParentTask;

    /**
     * 
     * @param oConfigPara
     *            UpdateConfigParam
     * @param oParentTask
     *            ITask
     */
    public UpdateDataDlg(UpdateConfigParam oConfigPara, ITask oParentTask) {
        super();

        m_oParentTask = oParentTask;
        oResourceManager = ResourceManager.getInstance();

        m_oUpdateDataPanel = new UpdateDataPanel(oConfigPara, m_oParentTask);
        m_oUpdateDataPanel.setName("DeviceOperation_UpdataDataDlg_m_oUpdateDataPanel");
        m_oUpdateDataPanel.setBounds(17, 10, 336, 157);
        // oborder is null here, so the titled frame uses the look-and-feel default border.
        oTitledBorder = new TitledBorder(oborder, oResourceManager.getResString("SET_UPDATE_TOOL"));
        m_oUpdateDataPanel.setBorder(oTitledBorder);

        this.setTitle(oResourceManager.getResString("UPDATE_TOOL"));
        this.getContentPane().setLayout(null);
        this.getContentPane().add(m_oUpdateDataPanel);
        // The fixed size fits the panel, which ends at y=167, and the buttons at y=180.
        this.setSize(376, 241);
        

        initOKButton();

        initCancelButton();
       
        // Must run after both buttons are built, since it registers listeners on them.
        this.jInit();

    }

    private void initCancelButton() {
        cancelButton = new JButton();
        cancelButton.setName("DeviceOperation_UpdataDataDlg_cancelButton");

        cancelButton.setText(oResourceManager.getResString("CANCEL"));
        cancelButton.setBounds(273, 180, 80, 20);
        this.getContentPane().add(cancelButton);
    }

    private void initOKButton() {
        okButton = new JButton();
        okButton.setName("DeviceOperation_UpdataDataDlg_okButton");
        okButton.setText(oResourceManager.getResString("OK"));
        okButton.setBounds(185, 180, 80, 20);
        this.getContentPane().add(okButton);
    }

    public void jInit() {

        initializeButtonActions();
        initializeKeyStrokeActions();
    }

    private void initializeKeyStrokeActions() {
        ActionListener oEnterKeyHandler = createActionListenerForEnter();
        KeyStroke oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so Enter works whichever child has
        // focus.
        registerKeyBoardActionFor(oEnterKeyStroke, oEnterKeyHandler);       

    }

    private ActionListener createActionListenerForEnter() {
        ActionListener oEnterKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // doClick runs the OK listener, so Enter follows the same validation path as a
                // mouse click.
                okButton.doClick();
            }
        };
        return oEnterKeyHandler;
    }

    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler) {
        rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void initializeButtonActions() {

        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                cancelButton_ActionPerformed();
            }
        });

        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvent) {
                oKButton_ActionPerformed();
            }
        });

    }

    protected void closeDialog() {
        // The window is hidden first and then disposed, releasing its native resources.
        setVisible(false);
        dispose();
    }

    protected void cancelButton_ActionPerformed() {
        // Cancel still calls updateDataModel, passing false where OK passes true; what the flag
        // changes is decided by the panel.
        m_oUpdateDataPanel.updateDataModel(false);
        closeDialog();
    }

    protected void oKButton_ActionPerformed() {
        m_oUpdateDataPanel.updateDataModel(true);
        boolean bUpdationState = m_oUpdateDataPanel.validateInput();
        // On failure the dialog stays open, and clearing the path is queued with invokeLater so it
        // runs after the current button event has finished.
        if (bUpdationState) {
            closeDialog();
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    m_oUpdateDataPanel.setTextField("");
                    m_oUpdateDataPanel.repaint();
                }
            });
        }

    }

    protected String getCurrentContext() {
        return ResourceManager.getInstance().getResString("", "helpmapfile");
    }

}
