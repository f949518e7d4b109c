package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * <p> Description:This is an abstract class and used for customized operation </p>
 *
 */
public abstract class AbstractCustomOperationDialog extends DCModalDialog implements ICustomOperationResult
{
    /**
     * When user wants to confirm the customized operation, just invoked the button
     * <code>JButton</code> type
     */
    protected JButton startButton;

    /**
     * constructor
     * 
     * @param parentframe JFrame
     */
    public AbstractCustomOperationDialog(JFrame parentframe)
    {
        // jbInit relies on rootPane and on the cancel button inherited from DCModalDialog, so it
        // must run after the superclass constructor. The true flag makes this dialog modal.
        super(parentframe, true);
        try
        {
            // A setup failure is only traced, so construction still completes. A dialog built this
            // way may have no start button.
            jbInit();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * constructor
     * 
     * @param dialog DCModalDialog
     */
    public AbstractCustomOperationDialog(DCModalDialog dialog)
    {
        // This constructor is the same as the frame one, but the dialog is owned by another modal
        // dialog.
        super(dialog, true);
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * Wires F1 to helpDisplay and the start button to startButtonActionPerformed. Both are
     * subclass hooks, so a subclass must handle them as soon as the dialog is visible.
     */
    private void jbInit() throws Exception
    {
        ActionListener f1KeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent)
            {
                helpDisplay();
            }
        };
        KeyStroke f1KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
        // WHEN_IN_FOCUSED_WINDOW makes F1 work whichever child component has focus.
        rootPane.registerKeyboardAction(f1KeyHandler, f1KeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        startButton = new JButton();
        // Fixed component names keep the start and cancel buttons apart for anything that looks
        // components up by name.
        startButton.setName("DeviceOperation_AbstractCustomOperationDialog_startButton");
        startButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                startButtonActionPerformed();
            }
        });

        m_oCancelBtn.setName("DeviceOperation_AbstractCustomOperationDialog_cancelButton");
        // Closing the window disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * This method is used for initializing dialog, if user doesn't implement it, then
     * you can pay no attention to this interface.
     * 
     * @param deviceInfo IDeviceInfo[]
     * @param oCustomOperation ICustomOperation
     * 
     * @return int
     */
    protected abstract int initCustomOperationDialog(IDeviceInfo[] deviceInfo,
            ICustomOperation oCustomOperation);

    /**
     * show dialog
     */
    protected abstract void showUI();

    /**
     * This method will be invoked when the user start the operation
     */
    protected abstract void startButtonActionPerformed();

    /**
     * This method will be invoked when the user want the help
     */
    protected abstract void helpDisplay();
}
