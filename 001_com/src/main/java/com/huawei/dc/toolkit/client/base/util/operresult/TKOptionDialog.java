/*
 * Shows a modal OK/Cancel dialog and reports which choice closed it. Callers add a message
 * component and extra buttons to panels held in fields, may set the size, then call showDialog.
 * showDialog builds a new JDialog, lays out the panels through jbInit, blocks until the dialog
 * closes and returns option_result. The OK and Cancel actions, and Escape through escKa, set
 * option_result and dispose the dialog. Closing from the title bar leaves the cancel value that
 * showDialog set at its start.
 */
package com.huawei.dc.toolkit.client.base.util.operresult;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TKOptionDialog
{
    TKRes res = TKRes.instance();

    private JPanel panel1 = new JPanel();

    private BorderLayout borderLayout1 = new BorderLayout();

    private JPanel cerPanel = new JPanel();

    private JPanel lowPanel = new JPanel();

    private JButton okButton = new TKButton();

    private JButton canButton = new TKButton();

    private JPanel btnPanel = new JPanel();

    private JLabel jLabel1 = new JLabel();

    private JDialog dialog;

    private Frame frame = null;

    private String title = "";

    private boolean modal = true;

    private int width = 300;

    private int height = 200;

    /**
     * Holds the outcome of the last showDialog call; it is reset to OPTION_CANCLE at the start of
     * each call, so only approveAction yields OPTION_OK.
     */
    private int option_result = OPTION_CANCLE;

    public static final int OPTION_OK = 0;

    public static final int OPTION_CANCLE = -1;

    public TKOptionDialog(Frame frame, String title)
    {
        this.frame = frame;
        this.title = title;
    }

    public TKOptionDialog()
    {

    }

    /**
     * <p>
     * 函数名：setSize
     * </p>
     * 
     * @param width  宽度大小
     * @param height 高度大小
     */
    public void setSize(int width, int height)
    {
        // Only jbInit reads these values, so a change takes effect on the next showDialog call;
        // the defaults are 300 by 200.
        this.width = width;
        this.height = height;
    }

    private void jbInit() throws Exception
    {
        dialog.setSize(width, height);
        // Closing from the title bar runs neither action, so option_result stays OPTION_CANCLE,
        // which showDialog sets on each call.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        panel1.setLayout(borderLayout1);
        jLabel1.setText(" ");
        lowPanel.add(btnPanel, null);
        btnPanel.add(okButton, null);
        btnPanel.add(canButton, null);
        // A single-space label placed after OK and Cancel; buttons added later by addButton follow
        // it in btnPanel.
        btnPanel.add(jLabel1, null);
        dialog.getContentPane().add(panel1);
        panel1.add(cerPanel, BorderLayout.CENTER);
        panel1.add(lowPanel, BorderLayout.SOUTH);
        // setAction copies the action's name, which neither action here sets, into the button
        // text, so the localized texts must be set after these two calls.
        okButton.setAction(new ApproveAction());
        canButton.setAction(new CancleAction());

        okButton.setText(res.getString("button_OK"));
        canButton.setText(res.getString("button_CANCEL"));

        TKComponentToolkit.addAllButtonEnterKeyAdp(dialog);

        TKComponentToolkit.addAllKeyListener(dialog, "javax.swing.JComponent", escKa);
    }

    KeyAdapter escKa = new KeyAdapter()
    {
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                cancleAction();
            }
        }

    };

    /**
     * <p>
     * 函数名：cancleAction
     * </p>
     * <p>
     * 描述：取消并关闭对话框。
     * </p>
     */
    public void cancleAction()
    {
        // Requires showDialog to have created dialog first; before that, dialog is null.
        option_result = OPTION_CANCLE;
        dialog.dispose();
    }

    /**
     * <p>
     * 函数名：approveAction
     * </p>
     * <p>
     * 描述：确认并关闭对话框。
     * </p>
     */
    public void approveAction()
    {
        option_result = OPTION_OK;
        dialog.dispose();
    }

    /**
     * <p>
     * 函数名：setMessageComponent
     * </p>
     * 
     * @param component 消息提示组件
     */
    public void setMessageComponent(Component component)
    {
        // Adds to a panel kept across calls, so the component must be added before showDialog to
        // appear in the dialog that call builds.
        cerPanel.add(component);
    }

    /**
     * <p>
     * 函数名：addButton
     * </p>
     * 
     * @param btn 添加的按钮
     */
    public void addButton(JButton btn)
    {
        btnPanel.add(btn);
    }

    private void setupUI()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            // Failures while building the layout are only traced; the dialog is still centered and
            // shown.
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * <p>
     * 函数名：showDialog
     * </p>
     * 
     * @return 选择结果，OPTION_OK 或 OPTION_CANCLE
     */
    public int showDialog()
    {
        option_result = OPTION_CANCLE;
        dialog = new JDialog(frame, title, modal);
        setupUI();
        TKScreenToolKit.centerLocateToScreen(dialog);
        // With modal always true, show blocks until an action or the close box disposes the
        // dialog; the later dispose releases it in any case before the result is read.
        dialog.show();
        dialog.dispose();
        return option_result;
    }

    class ApproveAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            approveAction();
        }

    }

    class CancleAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            cancleAction();
        }

    }

}
