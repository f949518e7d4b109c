/*
 * Swing panel where a user picks ping or tracert for a device and enters the test commands, either
 * typed or loaded from a file of at most 1024 bytes. The two radio buttons share one text area and
 * one path field. Switching mode saves the visible text into the buffer of the mode being left and
 * restores the other mode's text and path, so each mode keeps its own draft. initConnInfo fills
 * the panel from a given ConnectTestInfo or from the server. testIsValid checks that every line
 * starts with the mode's command word, and getConnectTestInfo packs the current mode and text into
 * a new ConnectTestInfo.
 */
package com.huawei.dc.devicemanagement.connectivity.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.controller.DeviceInfoSyncCtrller;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ConnectTestPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    JPanel m_radioPnl = null;

    JPanel m_filePnl = null;

    JPanel m_contentPnl = null;

    private JTextArea m_cmdArea = null;

    /**
     * Ping-mode command text held while tracert is shown. It is written when leaving ping mode or
     * loading from the server, and copied back into the area when ping is chosen again.
     */
    private String m_pingContent = "";

    /**
     * Tracert counterpart of m_pingContent.
     */
    private String m_tracertContent = "";

    /**
     * Path of the file last loaded in ping mode, restored into the path field when switching back
     * to ping. It is null when no file has been chosen or after Clear.
     */
    private String m_pingFieldContent = null;

    private String m_tracertFieldContent = null;

    /**
     * Mirrors the selected radio. It must be set by hand wherever the radios are selected in code,
     * because setSelected fires no action event and the listener would not update it.
     */
    private boolean isPingType = true;

    private JTextField m_fileField = null;

    /**
     * Result of the last testIsValid call.
     */
    private boolean isValid = false;
    
    private static final String PING = "ping";
    
    private static final String TRACERT = "tracert";
    
    private int devId;
    
    private JRadioButton m_pingRadio = null;
	private JRadioButton m_tracertRadio = null;
    
    private ResourceManager m_resMgr = ResourceManager.getInstance();

    private JButton m_selectButton = null;

    private JButton m_clearButton = null;

    /**
     * The panel parts are built first, and setComponentName must follow all of them because it
     * names the components they create.
     */
    public ConnectTestPanel(int aDevId) {

        devId = aDevId;

        initRadioPanel();

        initFilePnl();

        initTestContentPanel();

        setComponentName();

        this.setLayout(new GridBagLayout());
        this.add(m_radioPnl, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH,
            new Insets(0, 8, 0, 0), 0, 0));

        this.add(m_filePnl, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                0, 11, 12, 12), 0, 0));

        // The content panel is the only row weighted 1.0 in both directions, so it takes all extra
        // space when the panel grows while the other two rows keep their height.
        this.add(m_contentPnl, new GridBagConstraints(0, 2, 1, 2, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,
                12, 0, 12), 0, 0));

    }

    private void initRadioPanel() {

        DCDebugTracer.trace("Entering initRadioPanel");

        m_radioPnl = new JPanel();

        JLabel l_itemName = new JLabel(m_resMgr.getResString("CHECKMODE"));
        l_itemName.setPreferredSize(new Dimension(100, 21));
        l_itemName.setMinimumSize(new Dimension(100, 21));

        m_pingRadio = new JRadioButton(m_resMgr.getResString("PINGRADIO"));
        m_pingRadio.setFocusable(false);
        m_pingRadio.setPreferredSize(new Dimension(100, 21));
        m_pingRadio.setMinimumSize(new Dimension(100, 21));

        m_tracertRadio = new JRadioButton(m_resMgr.getResString("TRACERTRADIO"));
        m_tracertRadio.setPreferredSize(new Dimension(100, 21));
        m_tracertRadio.setMinimumSize(new Dimension(100, 21));
        m_tracertRadio.setFocusable(false);

        // Ping is the default, matching the initial value of isPingType.
        m_pingRadio.setSelected(true);

        addRadioListener();

        m_radioPnl.setLayout(new FlowLayout(FlowLayout.LEFT));

        m_radioPnl.add(l_itemName);
        m_radioPnl.add(Box.createHorizontalStrut(12));
        m_radioPnl.add(m_pingRadio);
        m_radioPnl.add(m_tracertRadio);

        DCDebugTracer.trace("Exiting initRadioPanel");
    }

    private void addRadioListener() {

        // The group makes the radios mutually exclusive, so getSelection in the listener returns
        // the button that is now selected.
        ButtonGroup l_group = new ButtonGroup();
        l_group.add(m_pingRadio);
        l_group.add(m_tracertRadio);

        final String l_pingAction = "pingAction";
        final String l_tracertAction = "tracertAction";
        m_pingRadio.setActionCommand(l_pingAction);
        m_tracertRadio.setActionCommand(l_tracertAction);

        ActionListener l_listener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                String l_choice = l_group.getSelection().getActionCommand();

                // Clicking the already active radio changes nothing. For example, pressing ping
                // while isPingType is true gives true == true and returns, so the area is not
                // overwritten with the stale saved buffer.
                if (l_pingAction.equals(l_choice) == isPingType) {
                    return;
                }

                if (l_pingAction.equals(l_choice)) {

                    // Saves the tracert draft before the area is replaced with the ping draft;
                    // without this step the edits made in tracert mode would be lost.
                    m_tracertContent = m_cmdArea.getText();

                    isPingType = true;

                    m_cmdArea.setText(m_pingContent);

                    m_fileField.setText(m_pingFieldContent);

                    m_fileField.setToolTipText(m_pingFieldContent);

                } else {

                    m_pingContent = m_cmdArea.getText();

                    isPingType = false;

                    m_cmdArea.setText(m_tracertContent);

                    // A null saved path empties the field and removes its tooltip.
                    m_fileField.setText(m_tracertFieldContent);

                    m_fileField.setToolTipText(m_tracertFieldContent);
                }
            }
        };

        m_pingRadio.addActionListener(l_listener);
        m_tracertRadio.addActionListener(l_listener);
    }

    private void initFilePnl() {
        
        DCDebugTracer.trace("Entering initFilePnl");

        m_filePnl = new JPanel();

        m_filePnl.setPreferredSize(new Dimension(420, 21));
        m_filePnl.setMinimumSize(new Dimension(420, 21));

        JLabel l_filepath = new JLabel(m_resMgr.getResString("FILEPATH"));
        l_filepath.setMinimumSize(new Dimension(120, 21));
        l_filepath.setPreferredSize(new Dimension(120, 21));

        m_fileField = new JTextField();
        m_fileField.setMinimumSize(new Dimension(120, 21));
        m_fileField.setPreferredSize(new Dimension(120, 21));
        // The path field is read-only and changes only through the file chooser and Clear.
        m_fileField.setEditable(false);
        m_fileField.setToolTipText(null);

        m_selectButton = new JButton("...");
        m_selectButton.setMaximumSize(new Dimension(20, 21));
        m_selectButton.setMinimumSize(new Dimension(20, 21));
        m_selectButton.setPreferredSize(new Dimension(20, 21));

        m_clearButton = new JButton(m_resMgr.getResString("CLEARBUTTON"));
        m_clearButton.setMaximumSize(new Dimension(70, 21));
        m_clearButton.setMinimumSize(new Dimension(70, 21));
        m_clearButton.setPreferredSize(new Dimension(70, 21));
        m_clearButton.setMnemonic('C');

        m_selectButton.setActionCommand("SelectFile");
        m_clearButton.setActionCommand("ClearContent");

        ActionListener l_listener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // One listener serves both buttons and dispatches on the action commands set
                // above.
                if (e.getActionCommand().equalsIgnoreCase("SelectFile")) {
                    selectFile();
                }

                if (e.getActionCommand().equalsIgnoreCase("ClearContent")) {
                    clearContent();
                }
            }
        };

        m_selectButton.addActionListener(l_listener);
        m_clearButton.addActionListener(l_listener);

        m_selectButton.setName("ConnectTestPanel_m_selectButton");
        m_clearButton.setName("ConnectTestPanel_m_clearButton");

        JPanel l_buttonPnl = new JPanel(new BorderLayout());
        l_buttonPnl.add(m_fileField, BorderLayout.CENTER);
        l_buttonPnl.add(m_selectButton, BorderLayout.EAST);

        BorderLayout l_border = new BorderLayout();
        l_border.setHgap(7);

        m_filePnl.setLayout(l_border);
        m_filePnl.add(l_filepath, BorderLayout.WEST);
        m_filePnl.add(l_buttonPnl, BorderLayout.CENTER);
        m_filePnl.add(m_clearButton, BorderLayout.EAST);

        DCDebugTracer.trace("Exiting initFilePnl");
    }

    private void initTestContentPanel() {

        DCDebugTracer.trace("Entering initTestContentPanel");

        m_contentPnl = new JPanel();

        JLabel l_conTestTitle = new JLabel(
            m_resMgr.getResString("TESTCOTENTBORDER"));

        m_contentPnl.setPreferredSize(new Dimension(420, 230));
        m_contentPnl.setMinimumSize(new Dimension(420, 230));

        m_cmdArea = new JTextArea();

        // Users may type commands directly as well as load them from a file.
        m_cmdArea.setEditable(true);
        m_cmdArea.setLineWrap(true);
        m_cmdArea.setWrapStyleWord(true);

        JScrollPane l_scrollPnl = new JScrollPane(m_cmdArea);

        m_contentPnl.setLayout(new BorderLayout(12, 12));
        m_contentPnl.add(l_conTestTitle, BorderLayout.NORTH);
        m_contentPnl.add(l_scrollPnl, BorderLayout.CENTER);

        DCDebugTracer.trace("Exiting initTestContentPanel");
    }

    private void setComponentName() {
        // 设置测试内容面板相关名字
        m_contentPnl.setName("ConnectTestPanel_m_contentPnl");
        m_cmdArea.setName("ConnectTestPanel_m_cmdArea");

        // 设置文件地址相关面板名字
        m_filePnl.setName("ConnectTestPanel_m_filePnl");
        m_fileField.setName("ConnectTestPanel_m_fileField");

        // 设置单选按钮面板相关名字
        m_pingRadio.setName("ConnectTestPanel_m_pingRadio");
        m_tracertRadio.setName("ConnectTestPanel_m_tracertRadio");
        m_radioPnl.setName("ConnectTestPanel_m_radioPnl");

        // 设置主面板名字
        this.setName("ConnectTestPanel");
    }

    /**
     * A non-null argument is shown as given and leaves the saved per-mode buffers untouched. Null
     * loads the device's saved tests from the server instead. The path field and the area are
     * cleared first in both cases.
     */
    public void initConnInfo(ConnectTestInfo oTestInfo) {

        DCDebugTracer.trace("Entering initConnInfo");

        m_fileField.setText("");

        m_cmdArea.setText("");

        if (null != oTestInfo) {

            // Any mode other than 0 is treated as tracert.
            if (0 == oTestInfo.getCheckMode()) {

                isPingType = true;

                m_pingRadio.setSelected(true);
                m_tracertRadio.setSelected(false);

            } else {

                isPingType = false;

                m_pingRadio.setSelected(false);
                m_tracertRadio.setSelected(true);
            }

            m_cmdArea.setText(oTestInfo.getCheckContent());

            return;

        } else {

            try {

                // A DCException from the server is only traced, which leaves the panel with the
                // cleared field and area; a null list has the same result.
                ArrayList<ConnectTestInfo> l_testInfo = DeviceInfoSyncCtrller
                    .getInstance().getConnInfoFromServer(devId);

                if (null == l_testInfo) {

                    return;
                }

                // Each entry's text is stored for its mode and shown in the area. The radio and
                // the area text left follow the last entry in the list.
                for (int i = 0; i < l_testInfo.size(); i++) {
                    if (0 == l_testInfo.get(i).getCheckMode()) {

                        isPingType = true;
                        m_pingRadio.setSelected(true);
                        m_tracertRadio.setSelected(false);
                        m_pingContent = l_testInfo.get(i).getCheckContent();
                        m_cmdArea.setText(m_pingContent);

                    } else {

                        isPingType = false;
                        m_pingRadio.setSelected(false);
                        m_tracertRadio.setSelected(true);
                        m_tracertContent = l_testInfo.get(i).getCheckContent();
                        m_cmdArea.setText(m_tracertContent);
                    }
                }

            } catch (DCException e) {

                DCDebugTracer.trace(e);
            }

            DCDebugTracer.trace("Exiting initConnInfo");

        }
    }

    private void selectFile() {

        DCDebugTracer.trace("Entering selectFile");

        String strApproveButton = m_resMgr.getResString("OPENFILE");
        String strToolTip = m_resMgr.getResString("OPENFILE");
        String strTitle = m_resMgr.getResString("SELECT_FILE");

        DCFileChooser oFileChooser = new DCFileChooser();

        oFileChooser.setFileFilter(1);

        oFileChooser.setAcceptAllFileFilterUsed(false);

        oFileChooser.setTitle(strTitle);

        oFileChooser.setApproveButtonText(strApproveButton);

        oFileChooser.setApproveButtonToolTipText(strToolTip);

        // --- 判断该操作是否文件选择操作
        PrintSupportor.setIsFileSelection(false);

        oFileChooser.setApproveButtonMnemonic('I');

        int iReturnVal = -1;

        iReturnVal = oFileChooser.showOpenDialog(this);

        // Cancel or an error in the dialog just returns, leaving the field and the area as they
        // were.
        if (JFileChooser.APPROVE_OPTION != iReturnVal) {
            return;
        }

        if (null == oFileChooser.getSelectedFile()) {

            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                m_resMgr.getResString("PRINT_FILENAME_ERROR"), m_resMgr
                    .getResString("WARNING"), JOptionPane.WARNING_MESSAGE);

            return;
        }

        // --- file size check
        File file = oFileChooser.getSelectedFile();
        // Files over 1024 bytes are rejected before anything is read, the same byte count
        // checkStrValid allows for the text. For example, a 1025-byte file shows the warning and
        // returns without touching the panel.
        if (1024 < file.length()) {

            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                m_resMgr.getResString("FILETOOBIGINFO"), m_resMgr
                    .getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        // --- file size check
        if (0 == file.length()) {

            // File.length also returns 0 for a file that does not exist, so that case ends in this
            // warning too.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                m_resMgr.getResString("FILE_EMPTY"), m_resMgr
                    .getResString("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        String sFileName = oFileChooser.getFullFileName();

        m_fileField.setText(sFileName);
        m_fileField.setToolTipText(sFileName);

        // The path is remembered only for the active mode, so switching modes later restores the
        // right path.
        if (isPingType) {

            m_pingFieldContent = sFileName;

        } else {

            m_tracertFieldContent = sFileName;
        }

        // The path is stored before reading, so if reading fails the field still shows it while
        // the area holds whatever lines were read.
        fillCommandInfo(file);

        DCDebugTracer.trace("Exiting selectFile");
    }

    private void fillCommandInfo(File file) {

        BufferedReader l_buf = null;

        // The area is emptied first because lines are appended. Each line read gets the platform
        // line separator, so the text ends with one after the last line.
        m_cmdArea.setText("");

        try {
            FileReader l_fileReader = new FileReader(file);
            l_buf = new BufferedReader(l_fileReader);

            String l_str = l_buf.readLine();

            while (null != l_str) {

                m_cmdArea.append(l_str);
                m_cmdArea.append(System.getProperty("line.separator"));

                l_str = l_buf.readLine();
            }

        } catch (IOException e) {

            // A read error is only traced, and lines appended before it stay in the area.
            DCDebugTracer.trace(e);

        } finally {

            // l_buf is null only if opening the file failed, in which case there is nothing to
            // close.
            if (null != l_buf) {
                try {
                    l_buf.close();
                } catch (IOException e) {
                    DCDebugTracer.trace("failed to close buttfer reader");
                }
            }
        }
    }

    /**
     * Clears only the active mode's saved path. The other mode's path and draft stay, and the
     * emptied area becomes this mode's draft when the user switches away.
     */
    private void clearContent() {

        if (isPingType) {
            m_pingFieldContent = null;

        } else {
            m_tracertFieldContent = null;
        }

        m_fileField.setText("");
        m_cmdArea.setText("");
    }

    /**
     * Checks the area against the command word of the active mode, using the rules in
     * checkStrValid.
     */
    public boolean testIsValid() {

        DCDebugTracer.trace("Entering isValid");

        if (isPingType) {

        	isValid = checkStrValid(PING);

        } else {

        	isValid = checkStrValid(TRACERT);
        }

        DCDebugTracer.trace("Exiting isValid");

        return isValid;
    }

    /**
     * Returns false for blank text without showing a dialog. It shows a warning and returns false
     * when the text exceeds 1024 bytes or when any line does not start with checkType after
     * lowercasing.
     */
    private boolean checkStrValid(String checkType) {

        DCDebugTracer.trace("Entering checkStrValid");
        
        boolean l_isValid = true;

        // Blank text fails quietly. The byte limit uses getBytes in the platform default charset,
        // so characters that encode to several bytes reach 1024 sooner than ASCII does.
        String testArea = m_cmdArea.getText();
        // --- 判断输入内容是否为空
        if (0 == testArea.trim().length()) {

            return false;
        }
        // --- 判断输入内容字节数是否过大
        if (1024 < testArea.getBytes().length) {

            DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(), m_resMgr
                    .getResString("CONTENT_MAXSIZE"), m_resMgr
                    .getResString("WARNING"), JOptionPane.WARNING_MESSAGE);

            resetSelectTab();

            return false;
        }

        // split drops trailing empty strings, so the separator fillCommandInfo adds after the last
        // line creates no empty line to test. A blank line in the middle does not start with
        // checkType and fails. Lines ending in a carriage return still pass, because only the
        // start is compared.
        String[] testContent = testArea.split("\n");

        boolean bStartWithstr = false;

        for (int i = 0; i < testContent.length; i++) {

            // Lowercasing with the UI locale makes the check case-insensitive, so 'PING host' and
            // 'Ping host' both pass for ping. There is no trim, so a line with leading spaces
            // fails, while the prefix test accepts words such as 'pinger'.
            bStartWithstr = testContent[i].toLowerCase(
                ResourceMng.getInstance().getLocale()).startsWith(checkType);

            if (!bStartWithstr) {

                // The first failing line shows a single warning and stops the loop.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil
                    .getCopyModifyTaskDialog(), m_resMgr
                    .getResString("CONTENTINVALID"), m_resMgr
                    .getResString("WARNING"), JOptionPane.WARNING_MESSAGE);

                resetSelectTab();

                l_isValid = false;

                break;
            }
        }

        DCDebugTracer.trace("Exiting checkStrValid");   
        
        return l_isValid;
    }

    /**
     * Builds a new record from the current mode and the area text as shown. It does no validation
     * itself; testIsValid is the separate check.
     */
    public ConnectTestInfo getConnectTestInfo() {

        DCDebugTracer.trace("Entering getTestStruct");

        ConnectTestInfo l_testStruct = new ConnectTestInfo();

        l_testStruct.setDeviceId(devId);

        if (isPingType) {

            l_testStruct.setCheckMode(0);

        } else {

            l_testStruct.setCheckMode(1);
        }

        l_testStruct.setCheckContent(m_cmdArea.getText());

        DCDebugTracer.trace("Exiting getTestStruct");

        return l_testStruct;
    }

    public String getTestContent() {

        return m_cmdArea.getText();
    }

    public boolean isPingMode() {

        return isPingType;
    }

    /**
     * Counts lines the way checkStrValid splits them. 'ping a\nping b\n' gives 2 because trailing
     * empty strings are dropped, and an empty area gives 1 because splitting an empty string
     * yields one empty element.
     */
    public int getCmdCount() {

        String testArea = m_cmdArea.getText();

        String[] testContent = testArea.split("\n");

        return testContent.length;
    }

    public JTextArea getCmdTextArea() {

        return m_cmdArea;
    }

    public JTextField getConnTextField() {

        return m_fileField;
    }

    /**
     * Only the buttons and the area are toggled. The radio buttons stay usable, so the mode can
     * still be switched while the content is read-only.
     */
    public void setContentEditable(boolean isEdit) {

        m_clearButton.setEnabled(isEdit);
        m_selectButton.setEnabled(isEdit);
        m_cmdArea.setEditable(isEdit);
    }

    private void resetSelectTab() {

        CopyModifyTaskDialog oCopyModifyTaskDialog = DCFrameWorkUtil
            .getCopyModifyTaskDialog();

        if (null == oCopyModifyTaskDialog) {

            return;
        }
    }
}
