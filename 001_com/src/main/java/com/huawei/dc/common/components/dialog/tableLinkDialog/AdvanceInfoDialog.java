/*
 * A modal Swing dialog that edits advanced connection settings for a device: an SFTP pass phrase,
 * plus optional STelnet settings in password mode or key mode, where key mode adds a login key and
 * a pass phrase. Construction builds both panels, wires the listeners, loads any existing
 * AddDeviceAdvanceObj into the controls and then shows the dialog. The STelnet check box enables
 * the two mode radio buttons, and the key-mode radio button enables the key area, the import
 * button and the pass phrase field. The import button reads a chosen file into the key area. OK
 * builds a fresh AddDeviceAdvanceObj, rejects key mode with an empty key, stores the object for
 * getCellEditorValue and closes, while Cancel only raises the cancel flag.
 */
package com.huawei.dc.common.components.dialog.tableLinkDialog;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.standalone.model.AddDeviceAdvanceObj;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Results come back through two getters: getCellEditorValue returns the object built by a
 * successful OK, and getIsCanel reports whether the Cancel button was pressed.
 */
public class AdvanceInfoDialog extends DCModalDialog
{

    private static final long serialVersionUID = 1L;

    /**
     * Created in initSftpConfigPanel, which must run before initDialogByObj writes the stored pass
     * phrase into this field.
     */
    private U2kPasswordFiled sftpPassPhraseFiled = null;

    /**
     * Stays null until OK passes validation in updateValue.
     */
    private AddDeviceAdvanceObj returnValue;

    /**
     * Starts true, is set to false in initDlg before the dialog is shown, and is set back to true
     * only by the Cancel button.
     */
    private boolean bIsCancel = true;

    private JPanel sftpConfigPanel = null;

    private JPanel stlentConfigPanel = null;

    JLabel lable_sshLoginKey;

    JLabel lable_sshPassPhrase;

    /**
     * Turns STelnet on or off; its listener forwards the new selection to sshCheckBoxEvent.
     */
    JCheckBox checkBox_isUseSSH;

    /**
     * The two mode buttons share a ButtonGroup and one action listener, so selecting one clears
     * the other.
     */
    JRadioButton radio_KeyMode;

    JRadioButton radio_PasswordMode;

    Box radioBox;

    JScrollPane field_SSHLoginKey;

    U2kPasswordFiled field_SSHPassPhrase;

    /**
     * Holds the login key text; it is shown inside the field_SSHLoginKey scroll pane, which is the
     * component actually placed in the grid.
     */
    JTextArea keyTextArea;

    private JButton importkeyBtn;

    String ssh_key = "";

    String ssh_passWord = "";

    String sftp_pwd = "";

    public AdvanceInfoDialog()
    {
        initDlg(null);
    }

    public AdvanceInfoDialog(AddDeviceAdvanceObj obj)
    {
        initDlg(obj);
    }

    /**
     * Order matters: both panels must exist before initListener and initDialogByObj touch their
     * fields, the cancel flag is cleared before showing, and setVisible comes last so the controls
     * already hold the loaded values.
     */
    private void initDlg(AddDeviceAdvanceObj obj)
    {
        this.setSize(440, 375);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        this.setTitle(ResourceManager.getInstance().getResString("ADVANCE_SETTING_HEADER"));
        JPanel mainPanel = new JPanel();
        // With a null layout every child is placed by its own setBounds, so the panels and buttons
        // below depend on their fixed coordinates.
        mainPanel.setLayout(null);

        m_oOKBtn = new JButton(ResourceManager.getInstance().getResString("SYSTEM_INFO_OK_BTN"));
        m_oCancelBtn = new JButton(ResourceManager.getInstance().getResString("SYSTEM_INFO_CANCEL_BTN"));
        m_oOKBtn.setBounds(245, 310, 80, 21);
        m_oCancelBtn.setBounds(335, 310, 80, 21);
        mainPanel.add(m_oOKBtn);
        mainPanel.add(m_oCancelBtn);
        initSftpConfigPanel();
        mainPanel.add(sftpConfigPanel);

        initStelnetConfigPanel();

        mainPanel.add(stlentConfigPanel);
        this.add(mainPanel);
        initializeButtonActions();
        setIsCancel(false);
        initDialogByObj(obj);
        this.setVisible(true);
    }

    /**
     * Builds the STelnet area: an inner panel with an untitled border holds the mode buttons, the
     * key area with its import button, and the pass phrase field, while the check box is overlaid
     * on the border as its heading.
     */
    private void initStelnetConfigPanel()
    {
        stlentConfigPanel = new JPanel();
        stlentConfigPanel.setLayout(new GridBagLayout());
        stlentConfigPanel.setBounds(10, 55, 415, 265);
        stlentConfigPanel.setPreferredSize(new Dimension(415, 265));
        stlentConfigPanel.setMinimumSize(new Dimension(415, 265));

        JPanel jp = new JPanel();
        jp.setPreferredSize(new Dimension(410, 235));
        jp.setMinimumSize(new Dimension(410, 235));
        jp.setMaximumSize(new Dimension(410, 235));
        jp.setLayout(new GridBagLayout());

        // The border has an empty title because the check box added below takes the place of the
        // title text.
        Border oSSHTitledBorder = BorderFactory.createTitledBorder("");
        checkBox_isUseSSH = new JCheckBox(ResourceManager.getInstance().getResString(
                "STELNET_CONFIGURATION"));

        jp.setBorder(oSSHTitledBorder);

        lable_sshLoginKey = new JLabel(ResourceManager.getInstance().getResString("STELNET_LOGIN_KEY_LAB"));
        lable_sshPassPhrase = new JLabel(ResourceManager.getInstance()
                .getResString("STELNET_PASS_PHRASE_LAB"));

        keyTextArea = new JTextArea();
        keyTextArea.setLineWrap(true);
        field_SSHLoginKey = new JScrollPane(keyTextArea);

        importkeyBtn = new JButton(ResourceManager.getInstance().getResString("IMPORT"));
        field_SSHPassPhrase = new U2kPasswordFiled(40);

        radio_KeyMode = new JRadioButton(ResourceManager.getInstance()
                .getResString("STELNET_MODE_LAB_KEY_MODE"));
        radio_PasswordMode = new JRadioButton(ResourceManager.getInstance().getResString(
                "STELNET_MODE_LAB_PWD_MODE"));

        checkBox_isUseSSH.setMinimumSize(new Dimension(90, 21));
        checkBox_isUseSSH.setMaximumSize(new Dimension(90, 21));

        radioBox = Box.createHorizontalBox();
        ButtonGroup group = new ButtonGroup();
        radio_PasswordMode.setMinimumSize(new Dimension(115, 21));
        radio_PasswordMode.setMaximumSize(new Dimension(115, 21));

        radio_KeyMode.setMinimumSize(new Dimension(100, 21));
        radio_KeyMode.setMaximumSize(new Dimension(100, 21));

        // Turning off focus on the radio buttons means keyboard focus never stops on the mode
        // buttons.
        radio_PasswordMode.setFocusable(false);
        radio_KeyMode.setFocusable(false);
        group.add(radio_PasswordMode);
        group.add(radio_KeyMode);

        radioBox.add(radio_PasswordMode);
        radioBox.add(radio_KeyMode);
        radioBox.setMinimumSize(new Dimension(300, 31));
        radioBox.setMaximumSize(new Dimension(300, 31));

        lable_sshLoginKey.setMinimumSize(new Dimension(90, 31));
        lable_sshLoginKey.setMaximumSize(new Dimension(90, 31));
        lable_sshLoginKey.setPreferredSize(new Dimension(90, 31));

        field_SSHLoginKey.setMinimumSize(new Dimension(300, 81));
        field_SSHLoginKey.setMaximumSize(new Dimension(300, 81));
        field_SSHLoginKey.setPreferredSize(new Dimension(300, 81));

        lable_sshPassPhrase.setMinimumSize(new Dimension(90, 31));
        lable_sshPassPhrase.setMaximumSize(new Dimension(90, 31));
        lable_sshPassPhrase.setPreferredSize(new Dimension(90, 31));
        field_SSHPassPhrase.setMinimumSize(new Dimension(300, 21));
        field_SSHPassPhrase.setMaximumSize(new Dimension(300, 21));
        field_SSHPassPhrase.setPreferredSize(new Dimension(300, 21));
        Dimension dimn = new Dimension(70, 21);
        importkeyBtn.setMaximumSize(dimn);
        importkeyBtn.setMinimumSize(dimn);
        importkeyBtn.setPreferredSize(dimn);
        // Listeners are attached here because every component they reference has been created by
        // this point.
        initListener();
        // Grid rows: 0 holds the mode buttons across two columns, 1 the key label, 2 the key area
        // with the import button in column 1, 3 the pass phrase label, and 4 the pass phrase field
        // across two columns.
        jp.add(radioBox, new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        jp.add(lable_sshLoginKey, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0));
        jp.add(field_SSHLoginKey, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        jp.add(importkeyBtn, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        jp.add(lable_sshPassPhrase, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        jp.add(field_SSHPassPhrase, new GridBagConstraints(0, 4, 2, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        // The check box and the inner panel share cell (0,0); the top inset of -135 and bottom
        // inset of 100 shift the check box upward, so it sits over the top edge of the border
        // rather than at the centre of the cell.
        stlentConfigPanel.add(checkBox_isUseSSH, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(-135, 5, 100, 0), 0, 0));
        stlentConfigPanel.add(jp, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Starts with the radio buttons and every key input disabled; initDialogByObj may enable
        // them again for a stored object.
        sshCheckBoxEvent(false);
    }

    /**
     * With a null object the controls keep their construction state: STelnet off, no mode selected
     * and everything disabled. If SSH is on but the stored mode matches neither constant, no
     * branch runs and the radio buttons stay disabled from construction.
     */
    private void initDialogByObj(AddDeviceAdvanceObj obj)
    {
        if (null == obj)
        {
            return;
        }

        sftpPassPhraseFiled.setPassword(obj.getSftpPassPhrase());

        checkBox_isUseSSH.setSelected(obj.isbIsSSH());

        if (obj.isbIsSSH())
        {
            // Only key mode restores the login key and pass phrase; password mode leaves the key
            // inputs disabled as they were built.
            if (AddDeviceAdvanceObj.KEY_MODE.equals(obj.getKeyMode()))
            {
                radio_KeyMode.setSelected(true);
                radio_KeyMode.setEnabled(true);
                radio_PasswordMode.setEnabled(true);
                setStelnetInputComponentState(true);
                keyTextArea.setText(String.valueOf(obj.getSshLoginKey()));
                field_SSHPassPhrase.setPassword(obj.getSshPassPhrase());
            }
            else if (AddDeviceAdvanceObj.PWD_MODE.equals(obj.getKeyMode()))
            {
                radio_PasswordMode.setSelected(true);
                radio_KeyMode.setEnabled(true);
                radio_PasswordMode.setEnabled(true);
            }
        }
        else
        {
            radio_PasswordMode.setSelected(true);
            radio_KeyMode.setEnabled(false);
            radio_PasswordMode.setEnabled(false);
            setStelnetInputComponentState(false);
        }

    }

    /**
     * One listener serves both radio buttons and identifies the clicked one by comparing its text
     * with the localized labels. setRadioState then enables or disables the key inputs to match
     * the selected mode.
     */
    private void initListener()
    {
        ActionListener radioBoxlistener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                String strText = ((JRadioButton) e.getSource()).getText();
                if (strText.equals(ResourceManager.getInstance().getResString("STELNET_MODE_LAB_KEY_MODE")))
                {
                    radio_PasswordMode.setSelected(false);
                }
                else if (strText.equals(ResourceManager.getInstance().getResString(
                        "STELNET_MODE_LAB_PWD_MODE")))
                {
                    radio_KeyMode.setSelected(false);
                }
                setRadioState();
            }
        };
        radio_KeyMode.addActionListener(radioBoxlistener);
        radio_PasswordMode.addActionListener(radioBoxlistener);
        checkBox_isUseSSH.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                sshCheckBoxEvent(checkBox_isUseSSH.isSelected());
            }
        });

        importkeyBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                importbtnActionPerformed(event);
            }
        });
    }

    private void importbtnActionPerformed(ActionEvent event)
    {
        // 选择密钥文件并将其内容显示在密钥文本框中
        selectKeyFile();
    }

    /**
     * Lets the user pick a key file. The method stops without changing the key area if the chooser
     * returns anything other than 0, if no file is selected, or if the file has zero length. The
     * last two cases show a warning.
     */
    private void selectKeyFile()
    {
        DCDebugTracer.trace("Entering selectFile");
        String strApproveButton = ResourceManager.getInstance().getResString("OPENFILE");
        String strToolTip = ResourceManager.getInstance().getResString("OPENFILE");
        String strTitle = ResourceManager.getInstance().getResString("SELECT_FILE");
        DCFileChooser oFileChooser = new DCFileChooser();
        oFileChooser.setFileFilter(16384);
        oFileChooser.setAcceptAllFileFilterUsed(false);
        oFileChooser.setTitle(strTitle);
        oFileChooser.setApproveButtonText(strApproveButton);
        oFileChooser.setApproveButtonToolTipText(strToolTip);
        PrintSupportor.setIsFileSelection(false);
        oFileChooser.setApproveButtonMnemonic('I');
        int iReturnVal = -1;
        iReturnVal = oFileChooser.showOpenDialog(this);
        if (0 != iReturnVal)
        {
            return;
        }

        if (null == oFileChooser.getSelectedFile())
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("PRINT_FILENAME_ERROR"),
                    ResourceManager.getInstance().getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        File file = oFileChooser.getSelectedFile();

        // File.length also returns 0 for a file that does not exist, so that case gets the same
        // empty-file warning and the key area keeps its earlier text.
        if (0 == file.length())
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("FILE_EMPTY"),
                    ResourceManager.getInstance().getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        fillCommandInfo(file);

        DCDebugTracer.trace("Exiting selectFile");
    }

    /**
     * Reads the file with the platform default charset and appends each line followed by the
     * platform line separator. For example, a file with lines "A" and "B" becomes "A", separator,
     * "B", separator, so the text always ends with one separator.
     */
    private void fillCommandInfo(File file)
    {
        FileReader l_fileReader = null;
        BufferedReader l_buf = null;
        // 将上一次的内容清空
        keyTextArea.setText("");
        try
        {
            l_fileReader = new FileReader(file);
            l_buf = new BufferedReader(l_fileReader);
            String l_str = l_buf.readLine();
            while (null != l_str)
            {
                // 确保一行一行的显示
                keyTextArea.append(l_str);
                keyTextArea.append(System.getProperty("line.separator"));
                l_str = l_buf.readLine();
            }
        }
        catch (IOException e)
        {
            // On a read error, the text area is cleared so that no partial key is kept, and the
            // failure is traced.
            keyTextArea.setText("");
            DCDebugTracer.trace(e);
        }
        finally
        {
            // Closing the BufferedReader also closes the FileReader it wraps. l_buf is null only
            // when opening the FileReader failed, and then nothing is open.
            if (null != l_buf)
            {
                try
                {
                    l_buf.close();
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace("failed to close buttfer reader");
                }
            }
        }
    }

    /**
     * When enabling, password mode is selected if no mode is chosen yet, and the key inputs are
     * turned on only for key mode. In password mode they keep the disabled state from the last
     * time STelnet was turned off.
     */
    private void sshCheckBoxEvent(boolean isEnable)
    {
        radio_KeyMode.setEnabled(isEnable);
        radio_PasswordMode.setEnabled(isEnable);
        if (isEnable)
        {
            if (!radio_KeyMode.isSelected() && !radio_PasswordMode.isSelected())
            {
                radio_PasswordMode.setSelected(true);
            }
            if (radio_KeyMode.isSelected())
            {
                setStelnetInputComponentState(true);
            }
        }
        else
        {
            setStelnetInputComponentState(isEnable);
        }
    }

    /**
     * Toggles the key area, the import button, the pass phrase field and both labels together; the
     * radio buttons are handled separately by the callers.
     */
    private void setStelnetInputComponentState(boolean isEnable)
    {
        keyTextArea.setEnabled(isEnable);
        importkeyBtn.setEnabled(isEnable);
        field_SSHPassPhrase.setEnabled(isEnable);
        lable_sshLoginKey.setEnabled(isEnable);
        lable_sshPassPhrase.setEnabled(isEnable);
    }

    /**
     * If neither radio button is selected, nothing changes.
     */
    private void setRadioState()
    {
        if (radio_KeyMode.isSelected())
        {
            setStelnetInputComponentState(true);
        }
        else if (radio_PasswordMode.isSelected())
        {
            setStelnetInputComponentState(false);
        }
    }

    /**
     * Uses a null layout: the label spans x 15 to 95 and the field spans x 107 to 402 inside the
     * 415-pixel-wide bordered panel.
     */
    private void initSftpConfigPanel()
    {
        sftpConfigPanel = new JPanel();
        sftpConfigPanel.setBounds(10, 6, 415, 50);

        sftpConfigPanel.setLayout(null);

        Border oSftpTitledBorder = BorderFactory.createTitledBorder(ResourceManager.getInstance().getResString(
                "SFTP_CONFIGURATION_LBL"));
        sftpConfigPanel.setBorder(oSftpTitledBorder);
        JLabel oFTPpasswordLabel = new JLabel(ResourceManager.getInstance().getResString("PASS_PHRASE"));
        sftpPassPhraseFiled = new U2kPasswordFiled(40);
        sftpPassPhraseFiled.setPreferredSize(new Dimension(100, 21));
        sftpPassPhraseFiled.setMinimumSize(new Dimension(100, 21));

        oFTPpasswordLabel.setBounds(15, 20, 80, 21);

        sftpPassPhraseFiled.setBounds(107, 20, 295, 21);

        sftpConfigPanel.add(oFTPpasswordLabel);
        sftpConfigPanel.add(sftpPassPhraseFiled);
    }

    private void initializeButtonActions()
    {

        m_oCancelBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                cancelButton_ActionPerformed();
            }
        });

        m_oOKBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                oKButton_ActionPerformed();
            }
        });

    }

    /**
     * Description : <CODE>setCellEditorValue</CODE> sets the cell editor value
     * 
     * @param value
     *            the value to be set
     */
    private void setCellEditorValue(AddDeviceAdvanceObj value)
    {
        returnValue = value;
    }

    /**
     * Description : <CODE>getCellEditorValue</CODE> gets the cell editor value
     * 
     * @return an <CODE>AddDeviceAdvanceObj</CODE>
     */
    public AddDeviceAdvanceObj getCellEditorValue()
    {
        return returnValue;
    }

    /**
     * A new object is built on every click, so the object passed to the constructor is never
     * modified. If validation fails, the dialog stays open and returnValue keeps its previous
     * value.
     */
    @Override
    protected void oKButton_ActionPerformed()
    {
        AddDeviceAdvanceObj advanceObj = new AddDeviceAdvanceObj();
        if (!updateValue(advanceObj))
        {
            return;
        }

        setCellEditorValue(advanceObj);
        closeDialog();

    }

    /**
     * Copies the control values into obj and returns false only when key mode is chosen with an
     * empty key text. Every path that is not key mode stores empty arrays for the key and pass
     * phrase. In the branch where STelnet is on but no mode is selected, setbIsKeyMode is never
     * called, so the flag keeps whatever value a new AddDeviceAdvanceObj starts with.
     */
    private boolean updateValue(AddDeviceAdvanceObj obj)
    {

        // The SFTP pass phrase is copied before validation. On failure the caller discards obj, so
        // this partial copy has no effect.
        obj.setSftpPassPhrase(sftpPassPhraseFiled.getPasswordInChar());
        obj.setbIsSSH(checkBox_isUseSSH.isSelected());
        if (checkBox_isUseSSH.isSelected())
        {
            if (radio_KeyMode.isSelected())
            {
                obj.setbIsKeyMode(true);
                if (StringUtils.isNullOrEmptyStr(keyTextArea.getText()))
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("STELNET_MODE_KEY_TEXT_CHECK"),
                            ResourceManager.getInstance().getResString("WARNING"),
                            JOptionPane.WARNING_MESSAGE);
                    return false;
                }
                // The text area content, including the trailing line separators added on import,
                // is stored as a new char array.
                obj.setSshLoginKey(keyTextArea.getText().toCharArray());
                obj.setSshPassPhrase(field_SSHPassPhrase.getPasswordInChar());
            }
            else if (radio_PasswordMode.isSelected())
            {
                obj.setbIsKeyMode(false);
                obj.setSshLoginKey("".toCharArray());
                obj.setSshPassPhrase("".toCharArray());
            }
            else
            {
                obj.setSshLoginKey("".toCharArray());
                obj.setSshPassPhrase("".toCharArray());
            }

        }
        else
        {
            obj.setbIsKeyMode(false);
            obj.setSshLoginKey("".toCharArray());
            obj.setSshPassPhrase("".toCharArray());
        }
        return true;
    }

    /**
     * The cancel flag is raised before closing, and returnValue is left untouched.
     */
    @Override
    protected void cancelButton_ActionPerformed()
    {
        setIsCancel(true);
        closeDialog();
    }

    public boolean getIsCanel()
    {
        return bIsCancel;
    }

    private void setIsCancel(boolean isCancel)
    {
        bIsCancel = isCancel;
    }

    /**
     * No context string is supplied to the base dialog.
     */
    @Override
    protected String getCurrentContext()
    {
        return null;
    }

}
