package com.huawei.dc.standalone.security;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.JDialogExt;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * This class can generate a confirm dialog when exit the data configurator
 *
 */
public class ExitConfirmDlg extends JDialogExt
{

    /**
     * define the index of "OK" button
     */
    public static final int OK_BTN = 0;

    /**
     * define the index of "CANCEL" button
     */
    public static final int CANCEL_BTN = 1;

    // control the value of button click
    private int m_iClickBtn = CANCEL_BTN;

    /**
     * default constructor
     *
     * @param oParent JDialog
     */
    public ExitConfirmDlg(JDialog oParent)
    {
        // The content pane uses no layout manager, so every child below is placed by setBounds;
        // the sizes here and in jInit must be changed together.
        super(oParent);
        this.setTitle(ResourceManager.getInstance().getResString(
                "EXIT_CONFIRM_DIALOG_TITLE"));
        getContentPane().setLayout(null);
        setSize(320, 200);
        setLocationRelativeTo(oParent);
        // Closing from the window frame never runs the OK handler, so confirmShow then reports
        // CANCEL_BTN.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        jInit();
    }

    /**
     * JComponent initialize
     */
    private void jInit()
    {
        JLabel iconLbl = new JLabel();
        iconLbl.setIcon(ResourceManager.getInstance().getImage(
                "logoutdialog.gif"));
        iconLbl.setBounds(0, 0, 312, 63);

        JLabel infoLbl = new JLabel();
        infoLbl.setHorizontalAlignment(SwingConstants.CENTER);
        infoLbl.setText(ResourceManager.getInstance().getResString(
                "EXIT_CONFIRM_DIALOG_ARE_YOU_SURE_TO_EXIT"));
        infoLbl.setBounds(0, 88, 312, 20);

        // The buttons are 80 wide at x=75 and x=165, spanning 75..245, which leaves 75 pixels on
        // each side of the 320 wide dialog.
        m_oOKBtn.setBounds(75, 138, 80, 21);
        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK"));

        m_oCancelBtn.setBounds(165, 138, 80, 21);

        m_oCancelBtn.setText(ResourceManager.getInstance().getResString(
                "CANCEL"));

        getContentPane().add(iconLbl);
        getContentPane().add(infoLbl);
        getContentPane().add(m_oOKBtn);
        getContentPane().add(m_oCancelBtn);

    }

    /**
     * override abstract function
     *
     * @return String
     */
    @Override
    protected String getCurrentContext()
    {
        return null;
    }

    /**
     * define confirm button click action
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        closeDialog();
        // Only the OK path changes the result; every other way out leaves the initial CANCEL_BTN.
        m_iClickBtn = OK_BTN;
    }

    /**
     * show exit confirm dialog
     *
     * @return int
     */
    public int confirmShow()
    {
        // m_iClickBtn is never reset, so a reused instance keeps an earlier OK_BTN.
        setVisible(true);
        return m_iClickBtn;
    }

}
