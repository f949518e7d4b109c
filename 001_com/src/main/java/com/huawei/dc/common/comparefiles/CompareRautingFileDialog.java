/*
 * Builds a resizable modal dialog in which the user picks two files, one per side, and compares
 * the routes they contain. Each Choose File button opens a fresh chooser preset to the path
 * remembered in ObjectStore for that side. On approval it writes the absolute path into that
 * side's read-only text field and its m_ path field. The Compare button is enabled only while both
 * text fields are non-empty. Compare first checks that both files still exist, then startThread
 * reads and diffs them through CompareRouting on a worker thread and hands the result texts back
 * to the Swing event thread for the two text areas.
 */
package com.huawei.dc.common.comparefiles;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.ReportSaveFileFilter;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ObjectStore;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/*
 * 比较文件窗口ui布局类
 * 类说明: 路由文件比较的对话框
 */
public class CompareRautingFileDialog extends DCModalDialog {
    private static final long serialVersionUID = -4495922560065227108L;

    static String leftFilePath = "";

    static String rightFilePath = "";

    private JTextArea leftTextArea = null;

    private JTextArea rightTextArea = null;

    private JTextField leftFileText = null;

    /**
     * Absolute path of the left file, null until the left chooser is first approved; it is set
     * together with the left text field and read by the Compare handler.
     */
    private String m_leftFilePath = null;

    private JTextField rightFileText = null;

    /**
     * Same as the left path field but for the right file.
     */
    private String m_rightFilePath = null;

    private JButton leftbutton = null;

    private JButton rightbutton = null;

    private JButton comparebutton = null;

    private JButton closeBtn = null;

    /** 以下为私有变量 */
    private JScrollPane scpnl_left, scpnl_right;

    private ResourceManager resource = ResourceManager.getInstance();

    /**
     * Holds the most recently started compare worker; each call to startThread replaces it.
     */
    private Thread thread = null;

    /**
     * 构造路由文件比较对话框
     *
     * @param mainFrame MainFrame窗口
     */
    public CompareRautingFileDialog(JFrame mainFrame) {
        super(mainFrame);
        setSize(600, 500);// 设置对话框大小。w:600,h:500
        setResizable(true); // 设置对话框大小可调。
        init();
        // Called after setSize and init so the dialog is centred over the main frame using its
        // final 600 by 500 size.
        setLocationRelativeTo(mainFrame);
    }

    /**
     * 初始化(创建并布局对话框)。
     */
    private void init() {
        // 创建外边框
        Border oBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

        // 创建主面板。
        JPanel oMainPanel = new JPanel();
        oMainPanel.setLayout(new BorderLayout(5, 5));
        oMainPanel.setBorder(oBorder);
        // The main panel becomes the whole content pane, with the path row NORTH, the two text
        // areas CENTER and the close button SOUTH, so on resize only the text areas grow.
        setContentPane(oMainPanel);

        GridBagConstraints gridBagConst = new GridBagConstraints();
        // 设置组件间距
        gridBagConst.insets = new Insets(5, 5, 0, 0); // 组件间的间隔：上5，左5

        // 创建左侧文件路径输入框与选择按钮。
        JPanel oLeftTextPanel = new JPanel();
        oLeftTextPanel.setLayout(new BorderLayout(5, 0));
        leftFileText = new JTextField();
        leftFileText.setName("com.huawei.dc.common.comparefiles.CompareRautingFileDialog.leftFileText");
        // Not editable, so the text changes only through an approved chooser;
        // setCompareButtonEnable relies on these fields staying empty until a file is picked.
        leftFileText.setEditable(false);
        leftFileText.setPreferredSize(new Dimension(100, 21));
        oLeftTextPanel.add(leftFileText, BorderLayout.CENTER);
        leftbutton = new JButton();
        leftbutton.setName("com.huawei.dc.common.comparefiles.CompareRautingFileDialog.leftbutton");
        leftbutton.setText(resource.getResString("CHOOSEFILE"));
        setBtnSize(leftbutton);
        oLeftTextPanel.add(leftbutton, BorderLayout.EAST);

        JPanel oRightTextPanel = new JPanel();
        oRightTextPanel.setLayout(new BorderLayout());
        // 创建右侧文件路径输入框与选择、比较按钮。
        rightFileText = new JTextField();
        rightFileText.setName("com.huawei.dc.common.comparefiles.CompareRautingFileDialog.rightFileText");
        rightFileText.setEditable(false);
        oRightTextPanel.add(rightFileText, BorderLayout.CENTER);
        JPanel oRightBtnPanel = new JPanel();
        oRightBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        oRightBtnPanel.add(Box.createHorizontalStrut(5));
        rightbutton = new JButton();
        rightbutton.setName("com.huawei.dc.common.comparefiles.CompareRautingFileDialog.rightbutton");
        rightbutton.setText(resource.getResString("CHOOSEFILE"));
        setBtnSize(rightbutton);
        oRightBtnPanel.add(rightbutton);
        oRightBtnPanel.add(Box.createHorizontalStrut(5));
        comparebutton = new JButton();
        comparebutton.setName("com.huawei.dc.common.comparefiles.CompareRautingFileDialog.comparebutton");
        comparebutton.setText(resource.getResString("COMPARE"));
        setBtnSize(comparebutton);
        oRightBtnPanel.add(comparebutton);
        oRightTextPanel.add(oRightBtnPanel, BorderLayout.EAST);

        JPanel oTextPanel = new JPanel();
        // One row, two columns, so both halves of the path row get equal width, matching the two
        // equal text areas below.
        oTextPanel.setLayout(new GridLayout(1, 2, 5, 5));
        oTextPanel.add(oLeftTextPanel);
        oTextPanel.add(oRightTextPanel);
        oMainPanel.add(oTextPanel, BorderLayout.NORTH);

        JPanel oContentPanel = new JPanel();
        oContentPanel.setLayout(new GridLayout(1, 2, 5, 5));
        leftTextArea = new JTextArea();
        leftTextArea.setName("com.huawei.dc.common.comparefiles.CompareRautingFileDialog.leftTextArea");
        leftTextArea.setEditable(false);
        scpnl_left = new JScrollPane(leftTextArea);
        oContentPanel.add(scpnl_left);

        rightTextArea = new JTextArea();
        rightTextArea.setName("com.huawei.dc.common.comparefiles.CompareRautingFileDialog.rightTextArea");
        rightTextArea.setEditable(false);
        scpnl_right = new JScrollPane(rightTextArea);
        oContentPanel.add(scpnl_right);
        oMainPanel.add(oContentPanel, BorderLayout.CENTER);

        closeBtn = new JButton();
        closeBtn.setName("com.huawei.dc.common.comparefiles.CompareConfigFileDialog.closeBtn");
        closeBtn.setText(resource.getResString("SYSTEM_INFO_CANCEL_BTN"));
        setBtnSize(closeBtn);
        JPanel oBtnPanel = new JPanel();
        oBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        oBtnPanel.add(closeBtn);
        oMainPanel.add(oBtnPanel, BorderLayout.SOUTH);

        // 设置排列控件构造的对话框上控件的缺省动作
        setCompareButtonEnable();
        addListener();
        // Pressing F1 anywhere in the content pane opens the help topic returned by
        // getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());
    }

    /**
     * Pins the minimum, preferred and maximum size to 80 by 21 so layouts neither stretch nor
     * shrink the buttons.
     */
    private void setBtnSize(JButton oBtn) {
        // 设置按钮大小。宽为80,高为21
        Dimension oPreferredBtnSize = new Dimension(80, 21);
        oBtn.setMinimumSize(oPreferredBtnSize);
        oBtn.setPreferredSize(oPreferredBtnSize);
        oBtn.setMaximumSize(oPreferredBtnSize);
    }

    private void addListener() {
        // The right chooser reads and writes the store key ending in _LEFT, while the left chooser
        // uses the key without a suffix, so the two sides remember separate last paths, held in
        // the shared ObjectStore instance rather than in this dialog.
        rightbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) { // 取得前一次使用过的操作所在文件路径
                DCFileChooser oFileRightChooserDialog = getFileChooserDlg();
                String strDefPath = (String) ObjectStore.getInstance().getObjectInstance(
                        "COMPARE_RAUTING_FILE_DIALOG_LEFT");

                if (null != strDefPath) {
                    File dirSave = new File(strDefPath);

                    // A remembered path is preselected only if it still exists; otherwise nothing
                    // is preselected.
                    if (dirSave.exists()) {
                        oFileRightChooserDialog.setSelectedFile(dirSave);
                    }
                }

                int returnValue = oFileRightChooserDialog.showDialog(CompareRautingFileDialog.this, ResourceManager
                        .getInstance().getResString("OK"));

                // Any return other than 0 counts as not approved: the previous path and text are
                // kept and only the button state is rechecked.
                if (0 != returnValue) {
                    setCompareButtonEnable();
                    return;
                }

                // The text field, its tooltip and m_rightFilePath all receive the same absolute
                // path, which keeps the display and the compare input in step.
                rightFileText.setText(oFileRightChooserDialog.getSelectedFile().getAbsolutePath());
                rightFileText.setToolTipText(oFileRightChooserDialog.getSelectedFile().getAbsolutePath());
                m_rightFilePath = oFileRightChooserDialog.getSelectedFile().getAbsolutePath();
                ObjectStore.getInstance().putObjectInstance("COMPARE_RAUTING_FILE_DIALOG_LEFT",
                        rightFileText.getText()); // 保存文件路径，以便下次打开该路径。
                setCompareButtonEnable();
            }
        });

        // Mirrors the right button handler, using the left field, m_leftFilePath and its own store
        // key.
        leftbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) { // 取得前一次使用过的操作所在文件路径
                DCFileChooser oFileLightChooserDialog = getFileChooserDlg();
                String strDefPath = (String) ObjectStore.getInstance().getObjectInstance(
                        "COMPARE_RAUTING_FILE_DIALOG");

                if (null != strDefPath) {
                    File dirSave = new File(strDefPath);

                    if (dirSave.exists()) {
                        oFileLightChooserDialog.setSelectedFile(dirSave);
                    }
                }

                int returnValue = oFileLightChooserDialog.showDialog(CompareRautingFileDialog.this, ResourceManager
                        .getInstance().getResString("OK"));

                if (0 != returnValue) {
                    setCompareButtonEnable();
                    return;
                }

                leftFileText.setText(oFileLightChooserDialog.getSelectedFile().getAbsolutePath());
                leftFileText.setToolTipText(oFileLightChooserDialog.getSelectedFile().getAbsolutePath());
                m_leftFilePath = oFileLightChooserDialog.getSelectedFile().getAbsolutePath();
                ObjectStore.getInstance().putObjectInstance("COMPARE_RAUTING_FILE_DIALOG",
                        leftFileText.getText()); // 保存文件路径，以便下次打开该路径。
                setCompareButtonEnable();
            }
        });

        comparebutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Proceeds once a left path has been chosen. The button is enabled only when both
                // fields hold text, and each field is set together with its path, so the right
                // path is set as well by then.
                if ((null != m_leftFilePath) || "".equals(m_leftFilePath)) {
                    // Both files are checked for existence at click time, left first, and the
                    // right one only if the left passed, so at most one error dialog appears; the
                    // worker starts only when both exist.
                    int iErrCode = promptForDeleteFile(m_leftFilePath);

                    if (0 == iErrCode) {
                        iErrCode = promptForDeleteFile(m_rightFilePath);
                    }

                    if (0 == iErrCode) {
                        startThread(m_leftFilePath, m_rightFilePath);
                    }

                    // Both fields still hold text, so this leaves Compare enabled; the worker
                    // enables it again once it has filled the text areas.
                    setCompareButtonEnable();
                }
            }
        });

        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only disposes the dialog; a compare worker that has already started is not
                // stopped by this.
                dispose();
            }
        });
    }

    /**
     * Returns 0 when the path exists and -1 otherwise, after showing an error dialog whose message
     * has the path substituted as argument {0}; it only checks existence and deletes nothing.
     */
    private int promptForDeleteFile(String strFilePath) {
        File oFile = new File(strFilePath);
        String strErrMsg;

        if (!oFile.exists()) {
            strErrMsg = resource.getResString("SELECT_FILE_ALREADY_BE_DELETED");
            strErrMsg = MessageFormat.format(strErrMsg, (Object[]) new String[] { strFilePath });
            DCOptionPane.showMessageDialog(this, strErrMsg, resource.getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return -1;
        }

        return 0;
    }

    /**
     * 初始化及获取打开。保存文件对话框
     *
     * @return DCFileChooser
     */
    private DCFileChooser getFileChooserDlg() {
        PrintSupportor.setIsFileSelection(true);

        // A new chooser is built on every click, so no filter or selection carries over between
        // clicks; the remembered path comes only from ObjectStore.
        DCFileChooser oFileChooserDialog = new DCFileChooser();
        oFileChooserDialog.setTitle(resource.getResString("FILECHOOSETITLE"));// 设置标题
        oFileChooserDialog.setApproveButtonText(resource.getResString("SAVE_DIALOG_OPEN_BUTTON"));// 设置确认按钮显示文字
        // Directories can be approved as well as files; a directory passes the existence check,
        // but FileReader in CompareRouting then throws an IOException, which leaves that side's
        // list empty.
        oFileChooserDialog.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        oFileChooserDialog.setApproveButtonMnemonic('O');

        oFileChooserDialog.setControlButtonsAreShown(true);

        // 不在过滤器列表中提供“所有文件”选项。
        oFileChooserDialog.setAcceptAllFileFilterUsed(false);

        ReportSaveFileFilter txtOFileFilter = new ReportSaveFileFilter(new String[] { "txt" }, "*.txt");
        ReportSaveFileFilter logOFileFilter = new ReportSaveFileFilter(new String[] { "log" }, "*.log");
        ReportSaveFileFilter cfgOFileFilter = new ReportSaveFileFilter(new String[] { "cfg" }, "*.cfg");
        // Each setFileFilter call replaces the active filter, so txt, set last, is the filter
        // active when the chooser opens.
        oFileChooserDialog.setFileFilter(cfgOFileFilter);

        oFileChooserDialog.setFileFilter(logOFileFilter);
        oFileChooserDialog.setFileFilter(txtOFileFilter);

        return oFileChooserDialog;
    }

    /**
     * 设置是否启用比较按钮
     */
    private void setCompareButtonEnable() {
        // Reads the visible text rather than the m_ path fields; the chooser handlers write the
        // two together.
        String leftFilename = leftFileText.getText();
        String rightFilename = rightFileText.getText();

        // Both fields must be non-empty; for example, a left file chosen while the right field is
        // still empty disables Compare.
        if (null == leftFilename || leftFilename.equals("") || null == rightFilename || rightFilename.equals("")) {
            comparebutton.setEnabled(false);
        } else {
            comparebutton.setEnabled(true);
        }
    }

    /**
     * 启动线程，比较文件
     *
     * @param leftFilePath 文件的路径
     * @param rightFilePath 文件的路径
     */
    public void startThread(final String leftFilePath, final String rightFilePath) {
        // The final parameters shadow the static fields of the same name. Reading and comparing
        // the files runs on a new thread so the event thread stays responsive.
        Runnable runnable = new Runnable() {
            public void run() {
                Vector<String> leftVec = new Vector<String>();
                Vector<String> rightVec = new Vector<String>();
                // After this call each vector holds the routes found only in its own file, or
                // every route read when either file gave none.
                CompareRouting.execute(leftFilePath, rightFilePath, leftVec, rightVec);

                StringBuffer leftsb = new StringBuffer();
                StringBuffer rightsb = new StringBuffer();
                String totalRouting = resource.getResString("totalrouting");
                String routingTitle = resource.getResString("routingtitle");

                // Each side's text is a total line with the route count, then the heading only if
                // at least one route remains, then one line per route; two left-only routes give
                // four lines, and zero routes give just the total line.
                int leftSize = leftVec.size();
                int rightSize = rightVec.size();

                // 左边
                String leftTotal = StringHelper.replace(totalRouting, Integer.valueOf(leftSize)) + "\n";
                leftsb.append(leftTotal);

                if (leftSize > 0) {
                    String leftTitle = routingTitle + "\n";
                    leftsb.append(leftTitle);
                }

                // 右边
                String rightTotal = StringHelper.replace(totalRouting, Integer.valueOf(rightSize)) + "\n";
                rightsb.append(rightTotal);

                if (rightSize > 0) {
                    String rightTitle = routingTitle + "\n";
                    rightsb.append(rightTitle);
                }

                for (int i = 0; i < leftSize; i++) {
                    String leftLine = leftVec.get(i) + "\n";
                    leftsb.append(leftLine);
                }

                for (int i = 0; i < rightSize; i++) {
                    String rightLine = rightVec.get(i) + "\n";
                    rightsb.append(rightLine);
                }

                // Copied into final locals so the event-thread Runnable can read them.
                final String leftText = leftsb.toString();
                final String rightText = rightsb.toString();
                // Swing components are updated only through invokeLater on the event dispatch
                // thread, never from this worker.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        leftTextArea.setText(leftText);
                        rightTextArea.setText(rightText);
                        // Scrolls both panes back to the top so a new result shows from its first
                        // line.
                        scpnl_left.getVerticalScrollBar().setValue(0);
                        scpnl_right.getVerticalScrollBar().setValue(0);
                        comparebutton.setEnabled(true);
                    }
                });
            }
        };

        // The new worker replaces any earlier reference in thread; an earlier worker that is still
        // running is not stopped.
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 获取比较对话帮助相关上下文
     *
     * @return String 比较文件的帮助上下文
     */
    protected String getCurrentContext() {
        // Help topic key passed to enableF1HelpKey in init; a subclass can override it to point F1
        // at another topic.
        return "HELP_TOPIC_NE_COMPARE_ROUTE_FILE";
    }
}
