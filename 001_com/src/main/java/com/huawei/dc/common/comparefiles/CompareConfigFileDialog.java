/*
 * Shows two text files side by side with their differences marked. The user picks a base and a
 * target file, and setFilePath reads each file into a list of lines and passes both to
 * ConfigFileControl. The aligned models that ConfigFileControl returns fill the left and right
 * lists. The lists share one selection model and one pair of scroll bar models, so selecting or
 * scrolling in either list moves both, and refresh gives them a common cell width. setLeftModel
 * and setRightModel gather each row of nonzero type into diffListDatas, which drives the
 * next/previous buttons and the colored marks that VScrollBarUI paints on each vertical track.
 * Track painting caches each mark's y position and row, and a press on a scroll bar uses that
 * cache to jump to a row; the cache is rebuilt on the first paint after a model change or a track
 * resize.
 */
package com.huawei.dc.common.comparefiles;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.ReportSaveFileFilter;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.compare.CmpListRender;
import com.huawei.dc.compare.common.LCSStrWrapper;
import com.huawei.dc.compare.common.UIConstants;
import com.huawei.dc.compare.datasource.ConfigFileControl;
import com.huawei.dc.framework.ObjectStore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * This class is used for comparing two different history files.<br>
 * Left part is base file information, right part is target file information.
 * 
 */
public class CompareConfigFileDialog extends DCModalDialog {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -780380979587437534L;

    /**
     * ZERO is a integer with a zero digit.
     */
    private static final int ZERO = 0;

    /**
     * ONE is a integer with a single digit.
     */
    private static final int ONE = 1;

    /**
     * TWO is a integer with a single digit.
     */
    private static final int TWO = 2;

    /**
     * THREE is a integer with a single digit.
     */
    private static final int THREE = 3;

    /**
     * FIVE is a integer with a single digit.
     */
    private static final int FIVE = 5;

    /**
     * NEGATIVE_ONE is a integer with a single digit.
     */
    private static final int NEGATIVE_ONE = -1;

    static String leftFilePath = "";

    static String rightFilePath = "";

    /**
     * Enabled only while both path texts are non-empty, as decided by setCompareButtonEnable after
     * every chooser result.
     */
    private JButton comparebutton = null;

    /**
     * We put left JList here.
     */
    private JScrollPane scpnl_left;

    /**
     * We put right JList here.
     */
    private JScrollPane scpnl_right;

    /**
     * left model has set or not.
     */
    private boolean hasSetLeftModel;

    /**
     * right model has set or not.
     */
    private boolean hasSetRightModel;

    /**
     * Each record in the arraylist is a DiffData.
     */
    private ArrayList diffListDatas;

    /**
     * This array is used to record the list index of each difference.<br>
     * This array is get from the diffListDatas.
     */
    private int[] m_iDiffLines;

    /**
     * y coordinate of each difference mark in the scrollbar track.
     */
    private int[] m_iDiffYCoordinates;

    /**
     * Track rectangle of the scrollbar.
     */
    private Rectangle m_trackBounds;

    /**
     * @see #setDiffIndex(int)
     */
    private int m_iFirstDiffIndex = NEGATIVE_ONE;

    /**
     * @see #setDiffIndex(int)
     */
    private int m_iLastDiffIndex = NEGATIVE_ONE;

    /**
     * Means base file title.
     */
    private JList leftList = new JList();

    /**
     * Means target file title.
     */
    private JList rightList = new JList();

    /**
     * Means base file label.
     */
    private JTextField leftFileText = null;

    /**
     * Record full path which was chosen by user,left.
     */
    private String m_leftFilePath = null;

    /**
     * Means target file label.
     */
    private JTextField rightFileText = null;

    /**
     * Record full path which was chosen by user,right.
     */
    private String m_rightFilePath = null;

    /**
     * Shows the whole text of the selected left row, which a list cell may cut off; it is filled
     * by the left list's selection listener.
     */
    private JTextField leftSelectText = null;

    /**
     * Shows the whole text of the same row in the right list; it is filled together with
     * leftSelectText.
     */
    private JTextField rightSelectText = null;

    private JButton leftbutton = null;

    private JButton rightbutton = null;

    /**
     * Moves the shared selection to the next difference row; preBtn below moves it to the previous
     * one.
     */
    private JButton nextBtn = null;

    private JButton preBtn = null;

    /**
     * Disposes the dialog.
     */
    private JButton closeBtn = null;

    /**
     * Whether the difference mark coordinates must be recomputed on the next
     * track paint.
     */
    private boolean m_isFirst = true;

    /**
     * Supplies every label, tooltip and message text used by the dialog.
     */
    private ResourceManager resource = ResourceManager.getInstance();

    /**
     * A new chooser is built by getFileChooserDlg on each click and kept here so the listener can
     * read the chosen file after showDialog returns.
     */
    private DCFileChooser oFileRightChooserDialog = null;

    private DCFileChooser oFileLeftChooserDialog = null;

    /**
     * construction.
     * 
     * @param mainFrame
     *            main frame.
     */
    public CompareConfigFileDialog(final JFrame mainFrame) {
        // The size is set before init and the location after it, so the dialog is placed using its
        // final size.
        super(mainFrame);
        setSize(600, 500);
        setResizable(true);
        init();
        setLocationRelativeTo(mainFrame);
    }

    /**
     * dialog intialization.
     */
    private void init() {

        // An empty border that only pads the content pane, with a little more room on the right.
        Border oBorder = BorderFactory.createEmptyBorder(5, 5, 5, 8);

        JPanel oMainPanel = new JPanel();
        // Grid layout: row 0 holds the path texts and buttons across columns 0 to 9, row 1 the two
        // navigation buttons, rows 2 to 6 the two lists side by side, rows 7 and 8 the
        // selected-row texts, and row 9 the close button in column 9.
        oMainPanel.setLayout(new GridBagLayout());
        oMainPanel.setBorder(oBorder);
        setContentPane(oMainPanel);

        // One constraints object is reused for every add, so each block must reset each field it
        // depends on; values such as fill, weightx and gridheight carry over from the block
        // before.
        GridBagConstraints gridBagConst = new GridBagConstraints();
        gridBagConst.insets = new Insets(5, 5, 0, 0);
        gridBagConst.fill = GridBagConstraints.BOTH;
        gridBagConst.weightx = 0.5;
        gridBagConst.gridx = 0;
        gridBagConst.gridy = 0;
        // The base path text spans columns 0 to 3 and takes half of the spare width; the other
        // half goes to the target path text.
        gridBagConst.gridwidth = 4;
        leftFileText = new JTextField();
        leftFileText.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.leftFileText");
        // Read-only; the text changes only through a chooser or the public setters.
        leftFileText.setEditable(false);
        oMainPanel.add(leftFileText, gridBagConst);

        gridBagConst.weightx = 0;
        gridBagConst.gridx = 4;
        gridBagConst.gridy = 0;
        gridBagConst.gridwidth = 1;
        // With fill NONE the button keeps the fixed 80 by 21 size from setBtnSize instead of
        // stretching.
        gridBagConst.fill = GridBagConstraints.NONE;
        leftbutton = new JButton();
        leftbutton.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.leftbutton");
        leftbutton.setText(resource.getResString("CHOOSEFILE"));
        setBtnSize(leftbutton);
        oMainPanel.add(leftbutton, gridBagConst);

        gridBagConst.fill = GridBagConstraints.BOTH;
        gridBagConst.weightx = 0.5;
        gridBagConst.gridx = 5;
        gridBagConst.gridy = 0;
        // The target path text spans columns 5 to 7.
        gridBagConst.gridwidth = 3;
        rightFileText = new JTextField();
        rightFileText.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.rightFileText");
        rightFileText.setEditable(false);
        oMainPanel.add(rightFileText, gridBagConst);

        // add components to pane, filechoose button
        gridBagConst.fill = GridBagConstraints.NONE;
        gridBagConst.weightx = 0;
        // Column 8, just after the target path text.
        gridBagConst.gridx = THREE + FIVE;
        gridBagConst.gridy = 0;
        gridBagConst.gridwidth = 1;
        rightbutton = new JButton();
        rightbutton.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.rightbutton");
        rightbutton.setText(resource.getResString("CHOOSEFILE"));
        setBtnSize(rightbutton);
        oMainPanel.add(rightbutton, gridBagConst);

        // Column 9, the last column of the grid.
        gridBagConst.gridx = FIVE + FIVE - 1;
        gridBagConst.gridy = 0;
        gridBagConst.gridwidth = 1;
        comparebutton = new JButton();
        comparebutton.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.comparebutton");
        comparebutton.setText(resource.getResString("COMPARE"));
        setBtnSize(comparebutton);
        oMainPanel.add(comparebutton, gridBagConst);

        gridBagConst.fill = GridBagConstraints.NONE;
        gridBagConst.gridx = 0;
        gridBagConst.gridy = 1;
        gridBagConst.gridwidth = 1;
        Icon downicon = new ImageIcon(getClass().getResource(
                "/com/huawei/dc/compare/res/image/down.gif"));
        nextBtn = new JButton(downicon);
        nextBtn.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.nextBtn");
        nextBtn.setToolTipText(resource.getResString("button.next.tooltip"));
        // The icon-only navigation buttons are held at a fixed 21 by 21 square.
        nextBtn.setMinimumSize(new Dimension(21, 21));
        nextBtn.setPreferredSize(new Dimension(21, 21));
        nextBtn.setMaximumSize(new Dimension(21, 21));
        oMainPanel.add(nextBtn, gridBagConst);

        gridBagConst.gridx = 1;
        gridBagConst.gridy = 1;
        gridBagConst.gridwidth = 1;
        Icon upicon = new ImageIcon(getClass().getResource(
                "/com/huawei/dc/compare/res/image/up.gif"));
        preBtn = new JButton(upicon);
        preBtn.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.preBtn");
        preBtn.setToolTipText(resource.getResString("button.previous.tooltip"));
        preBtn.setMinimumSize(new Dimension(21, 21));
        preBtn.setPreferredSize(new Dimension(21, 21));
        preBtn.setMaximumSize(new Dimension(21, 21));
        oMainPanel.add(preBtn, gridBagConst);

        gridBagConst.fill = GridBagConstraints.BOTH;
        // The lists span rows 2 to 6 and take all of the spare height; the left list covers
        // columns 0 to 4.
        gridBagConst.gridheight = FIVE;
        gridBagConst.weighty = 1;
        gridBagConst.gridx = 0;
        gridBagConst.gridy = TWO;
        gridBagConst.gridwidth = FIVE;

        // add listBox to the pannel
        leftList.setFixedCellHeight(21);
        leftList.setCellRenderer(new CmpListRender());
        // The left list uses the right list's selection model, so a row picked in either list
        // selects the same row in both. The single-selection mode set on the next line applies to
        // that shared model.
        leftList.setSelectionModel(rightList.getSelectionModel());
        leftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scpnl_left = new JScrollPane(leftList);
        oMainPanel.add(scpnl_left, gridBagConst);

        // The right list covers columns 5 to 9.
        gridBagConst.gridx = FIVE;
        gridBagConst.gridy = TWO;
        gridBagConst.gridwidth = FIVE;

        rightList.setFixedCellHeight(21);
        rightList.setCellRenderer(new CmpListRender());
        rightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scpnl_right = new JScrollPane(rightList);
        // Each vertical scroll bar gets its own VScrollBarUI instance, but both instances read and
        // fill the same mark caches held by the dialog.
        scpnl_right.getVerticalScrollBar().setUI(new VScrollBarUI());
        oMainPanel.add(scpnl_right, gridBagConst);

        scpnl_left.getVerticalScrollBar().setUI(new VScrollBarUI());

        // The left pane uses the right pane's scroll bar models, so scrolling either pane moves
        // the other to the same value. Rows stay in step because both lists use the same 21-pixel
        // fixed cell height.
        scpnl_left.getVerticalScrollBar().setModel(
                scpnl_right.getVerticalScrollBar().getModel());
        scpnl_left.getHorizontalScrollBar().setModel(
                scpnl_right.getHorizontalScrollBar().getModel());
        // A press on the scroll bar turns the y position into a row through getSelectedIndex and
        // selects that row. Because the selection and scroll models are shared, both lists follow.
        scpnl_left.getVerticalScrollBar().addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent e) {
                int index = getSelectedIndex(e.getY());
                leftList.setSelectedIndex(index);
                leftList.ensureIndexIsVisible(index);
            }
        });
        // The right bar does the same as the left one and also acts through leftList, which has
        // the same selection model.
        scpnl_right.getVerticalScrollBar().addMouseListener(
                new MouseAdapter() {
                    public void mousePressed(final MouseEvent e) {
                        int index = getSelectedIndex(e.getY());
                        leftList.setSelectedIndex(index);
                        leftList.ensureIndexIsVisible(index);
                    }
                });
        JPanel oSelectTextPanel = new JPanel();
        oSelectTextPanel.setLayout(new BorderLayout());

        gridBagConst.weighty = 0;
        gridBagConst.gridheight = 1;
        gridBagConst.gridx = 0;
        // Row 7 spans all ten columns and gets no vertical weight, so only the lists grow in
        // height.
        gridBagConst.gridy = 7;
        gridBagConst.gridwidth = FIVE + FIVE;
        leftSelectText = new JTextField();
        leftSelectText.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.leftSelectText");
        leftSelectText.setEditable(false);
        oMainPanel.add(leftSelectText, gridBagConst);

        gridBagConst.gridx = 0;
        gridBagConst.gridy = FIVE + THREE;
        gridBagConst.gridwidth = FIVE + FIVE;
        rightSelectText = new JTextField();
        rightSelectText.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.rightSelectText");
        rightSelectText.setEditable(false);
        oMainPanel.add(rightSelectText, gridBagConst);

        gridBagConst.fill = GridBagConstraints.NONE;
        gridBagConst.gridx = FIVE + FIVE - 1;
        // Row 9, column 9: the close button sits under the compare button at the right edge.
        gridBagConst.gridy = FIVE + FIVE - 1;
        gridBagConst.gridwidth = 1;
        closeBtn = new JButton();
        closeBtn.setName("com.huawei.dc.common.comparefiles."
                + "CompareConfigFileDialog.closeBtn");
        closeBtn.setText(resource.getResString("SYSTEM_INFO_CANCEL_BTN"));
        setBtnSize(closeBtn);
        oMainPanel.add(closeBtn, gridBagConst);

        // Both path texts are empty at this point, so the compare button starts disabled.
        setCompareButtonEnable();
        // add listener
        addListener();

        // enable help
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
                getCurrentContext());

    }

    /**
     * set button size.
     * 
     * @param oBtn
     *            button
     */
    private void setBtnSize(final JButton oBtn) {
        // Minimum, preferred and maximum sizes are all set to 80 by 21, so GridBagLayout keeps
        // every text button at that size.
        Dimension oPreferredBtnSize = new Dimension(80, 21);
        oBtn.setMinimumSize(oPreferredBtnSize);
        oBtn.setPreferredSize(oPreferredBtnSize);
        oBtn.setMaximumSize(oPreferredBtnSize);
    }

    /**
     * Add listeners to the buttons and lists.
     * 
     */
    private void addListener() {
        // Opens a file chooser for the target file. It preselects the path stored under the right
        // key when that path still exists, and on approval stores the chosen absolute path in the
        // text, the tooltip, m_rightFilePath and ObjectStore.
        rightbutton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                oFileRightChooserDialog = getFileChooserDlg();
                // The last target path is kept in ObjectStore under its own key, separate from the
                // key for the base file, so each side reopens where it was last used.
                String strDefPath = (String) ObjectStore.getInstance()
                        .getObjectInstance("COMPARE_CONFIG_FILE_DIALOG");
                if (null != strDefPath) {
                    File dirSave = new File(strDefPath);
                    if (dirSave.exists()) {
                        oFileRightChooserDialog.setSelectedFile(dirSave);
                    }
                }
                // The approve button reads as the OK resource text for this showing; a result of 0
                // counts as approved.
                int returnValue = oFileRightChooserDialog.showDialog(
                        CompareConfigFileDialog.this, ResourceManager
                                .getInstance().getResString("OK"));
                // Any other result leaves the current path and text unchanged; the compare button
                // state is still checked again.
                if (ZERO != returnValue) {
                    setCompareButtonEnable();
                    return;
                }
                rightFileText.setText(oFileRightChooserDialog.getSelectedFile()
                        .getAbsolutePath());
                rightFileText.setToolTipText(oFileRightChooserDialog
                        .getSelectedFile().getAbsolutePath());
                m_rightFilePath = oFileRightChooserDialog.getSelectedFile()
                        .getAbsolutePath();

                // Stores the chosen path so the next target chooser starts from it.
                ObjectStore.getInstance().putObjectInstance(
                        "COMPARE_CONFIG_FILE_DIALOG",
                        rightFileText.getText());
                setCompareButtonEnable();
            }
        });
        // Same flow as the target button, for the base file and under the left key.
        leftbutton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                oFileLeftChooserDialog = getFileChooserDlg();
                String strDefPath = (String) ObjectStore.getInstance()
                        .getObjectInstance("COMPARE_CONFIG_FILE_DIALOG_LEFT");
                if (null != strDefPath) {
                    File dirSave = new File(strDefPath);
                    if (dirSave.exists()) {
                        oFileLeftChooserDialog.setSelectedFile(dirSave);
                    }
                }
                int returnValue = oFileLeftChooserDialog.showDialog(
                        CompareConfigFileDialog.this, ResourceManager
                                .getInstance().getResString("OK"));

                if (ZERO != returnValue) {
                    setCompareButtonEnable();
                    return;
                }
                leftFileText.setText(oFileLeftChooserDialog.getSelectedFile()
                        .getAbsolutePath());
                m_leftFilePath = oFileLeftChooserDialog.getSelectedFile()
                        .getAbsolutePath();

                leftFileText.setToolTipText(oFileLeftChooserDialog
                        .getSelectedFile().getAbsolutePath());
                ObjectStore.getInstance().putObjectInstance(
                        "COMPARE_CONFIG_FILE_DIALOG_LEFT",
                        leftFileText.getText());

                setCompareButtonEnable();
            }
        });

        comparebutton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // The test passes whenever a base path is set. setFilePath itself returns -1 for a
                // null or empty path and shows a dialog for a missing or unreadable file; its
                // return code is not used here.
                if (null != m_leftFilePath || "".equals(m_leftFilePath)) {
                    setFilePath(m_leftFilePath, m_rightFilePath);
                    setCompareButtonEnable();
                }
            }
        });

        nextBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // With no selection, "next" jumps to the first recorded difference; with none
                // recorded, nothing changes. Otherwise it picks the first difference
                // below the current row; diffListDatas is built in ascending row order. On or past
                // the last difference, nothing changes.
                int selIndex = leftList.getSelectedIndex();
                if (null == diffListDatas || diffListDatas.isEmpty()) {
                    return;
                }
                if (selIndex < 0) {
                    int index = ((DiffDatas) diffListDatas.get(0)).index;
                    leftList.setSelectedIndex(index);
                    leftList.ensureIndexIsVisible(index);
                    return;
                }
                Iterator iter = diffListDatas.iterator();
                while (iter.hasNext()) {
                    DiffDatas element = (DiffDatas) iter.next();
                    // The test is strict, so the current row is skipped even when it is a
                    // difference.
                    if (selIndex < element.index) {
                        leftList.setSelectedIndex(element.index);
                        leftList.ensureIndexIsVisible(element.index);
                        break;
                    }
                }
            }
        });

        preBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                int selIndex = leftList.getSelectedIndex();
                if (null == diffListDatas || diffListDatas.isEmpty()) {
                    return;
                }
                // With no selection, "previous" jumps to the last recorded difference.
                if (selIndex < 0) {
                    int index = ((DiffDatas) diffListDatas.get(diffListDatas
                            .size() - 1)).index;
                    leftList.setSelectedIndex(index);
                    leftList.ensureIndexIsVisible(index);
                    return;
                }
                // A backward scan finds the nearest difference above the current row; the test is
                // strict, so the current row is skipped. On or above the first difference, nothing
                // changes.
                for (int i = diffListDatas.size() - 1; i >= 0; i--) {
                    DiffDatas element = (DiffDatas) diffListDatas.get(i);
                    if (selIndex > element.index) {
                        leftList.setSelectedIndex(element.index);
                        leftList.ensureIndexIsVisible(element.index);
                        break;
                    }
                }
            }
        });

        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                dispose();
            }
        });

        // The listener is on leftList only, but JList passes on events from its selection model,
        // and that model is shared, so a click in the right list also updates both texts.
        leftList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent e) {
                // An empty model or a cleared selection is skipped so no row is read. The two texts
                // show the full content of the selected row, which the list cells may cut off.
                if (leftList.getModel().getSize() != 0 && leftList.getSelectedIndex() >= 0) {
                    int iSelectedIndex = leftList.getSelectedIndex();
                    // The selection model is shared, so this row is already selected in rightList;
                    // no further change event fires.
                    rightList.setSelectedIndex(iSelectedIndex);
                    leftSelectText
                            .setText(((LCSStrWrapper) leftList
                                    .getSelectedValue()).toString());
                    rightSelectText.setText(((LCSStrWrapper) rightList
                            .getSelectedValue()).toString());
                }
            }
        });
    }

    /**
     * Create a file chooser to select a file to compare.<br>
     * 
     * @return DCFileChooser
     */
    private DCFileChooser getFileChooserDlg() {
        PrintSupportor.setIsFileSelection(true);
        DCFileChooser oFileChooserDialog = new DCFileChooser();
        oFileChooserDialog.setTitle(resource.getResString("FILECHOOSETITLE"));
        oFileChooserDialog.setApproveButtonText(resource
                .getResString("SAVE_DIALOG_OPEN_BUTTON"));
        // Directories can be chosen as well. A directory passes the existence check in
        // setFilePath, but FileReader fails on it, so it ends in the read-error dialog.
        oFileChooserDialog.setFileSelectionMode(DCFileChooser.FILES_AND_DIRECTORIES);
        oFileChooserDialog.setApproveButtonMnemonic('O');
        oFileChooserDialog.setControlButtonsAreShown(true);
        // Leaves out the all-files filter; the txt, log and cfg filters are set in that order
        // below.
        oFileChooserDialog.setAcceptAllFileFilterUsed(false);
        ReportSaveFileFilter txtOFileFilter = new ReportSaveFileFilter(
                new String[] { "txt" }, "*.txt");
        ReportSaveFileFilter logOFileFilter = new ReportSaveFileFilter(
                new String[] { "log" }, "*.log");
        ReportSaveFileFilter cfgOFileFilter = new ReportSaveFileFilter(
                new String[] { "cfg" }, "*.cfg");
        oFileChooserDialog.setFileFilter(txtOFileFilter);
        oFileChooserDialog.setFileFilter(logOFileFilter);
        oFileChooserDialog.setFileFilter(cfgOFileFilter);
        return oFileChooserDialog;
    }

    /**
     * Enable/disable the compare button.
     * 
     */
    private void setCompareButtonEnable() {
        // A null or empty text on either side disables comparing. Any non-empty text enables it,
        // including a description set through setRightFileDesc.
        String leftFilename = leftFileText.getText();
        String rightFilename = rightFileText.getText();
        if (leftFilename == null || leftFilename.equals("")
                || rightFilename == null || rightFilename.equals("")) {
            comparebutton.setEnabled(false);
        } else {
            comparebutton.setEnabled(true);
        }

    }

    /**
     * set file path.<br>
     * Read both files, call <code>ConfigFileControl.compareBetweenFile</code>
     * and set the resulting models to the lists.
     * 
     * <br>
     * 
     * @param strLeftFilePath
     *            left file path
     * @param strRightFilePath
     *            right file path
     * @return int 0 is success <br>
     *         < 0 is failure
     * 
     */
    public int setFilePath(final String strLeftFilePath,
            final String strRightFilePath) {
        // A missing or empty path returns -1 at once, with no dialog and no file access.
        if (null == strLeftFilePath || "".equals(strLeftFilePath)
                || null == strRightFilePath || "".equals(strRightFilePath)) {
            return -1;
        }

        // Each file is read whole into a list of lines, with the line terminators removed by
        // readLine; an empty file gives an empty list.
        ArrayList leftFileInfoList = new ArrayList();
        BufferedReader leftBuffer = null;
        int iErrCode = 0;
        try {
            // The existence check shows its own error dialog and returns -1 before the reader
            // opens, so the finally block sees a null reader and closes nothing.
            iErrCode = promptForDeleteFile(strLeftFilePath);
            if (0 != iErrCode) {
                return iErrCode;
            }
            leftBuffer = new BufferedReader(new FileReader(strLeftFilePath));
            String line = leftBuffer.readLine();
            while (null != line) {
                leftFileInfoList.add(line);
                line = leftBuffer.readLine();
            }
        } catch (IOException e) {
            // On a read error the user sees a dialog and -1 is returned; the lists keep their old
            // models, and the finally block still closes the reader.
            DCOptionPane.showMessageDialog(this, resource
                    .getResString("FAIL_TO_READ_FILE"), resource
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return -1;
        } finally {
            if (leftBuffer != null) {
                try {
                    leftBuffer.close();
                } catch (IOException e) {
                    // A failure to close is only traced and does not change the result.
                    DCDebugTracer.trace(e);
                }
            }

        }

        ArrayList rightFileInfoList = new ArrayList();
        BufferedReader rightBuffer = null;
        try {
            // The target file is checked and read only after the base file was read in full; any
            // failure on the base side returns before the target file is touched.
            iErrCode = promptForDeleteFile(strRightFilePath);
            if (0 != iErrCode) {
                return iErrCode;
            }

            rightBuffer = new BufferedReader(new FileReader(strRightFilePath));
            String line = rightBuffer.readLine();
            while (null != line) {
                rightFileInfoList.add(line);
                line = rightBuffer.readLine();
            }
        } catch (IOException e) {
            DCOptionPane.showMessageDialog(this, resource
                    .getResString("FAIL_TO_READ_FILE"), resource
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return -1;
        } finally {
            if (rightBuffer != null) {
                try {
                    rightBuffer.close();
                } catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
        }

        // The compare must run first, because the two getters below read back the models built by
        // this call.
        ConfigFileControl.getInstance().compareBetweenFile(leftFileInfoList,
                rightFileInfoList);

        // The left model is set before the right one, so on the first compare the refresh of cell
        // widths runs inside setRightModel, once both flags are true.
        setLeftModel(ConfigFileControl.getInstance()
                .getCompareFileLeftModel());

        setRightModel(ConfigFileControl.getInstance()
                .getCompareFileRightModel());

        return 0;
    }

    /**
     * Check file have been exists or not.
     * 
     * @param strFilePath
     *            file path
     * @return int 0 is success <br>
     *         -1 is failure <br>
     * 
     *         <code>setFilePath()</code>
     * 
     */

    private int promptForDeleteFile(final String strFilePath) {

        // A missing file gives an error dialog, with the path passed as the single MessageFormat
        // argument, and returns -1.
        File oFile = new File(strFilePath);
        if (!oFile.exists()) {
            String strErrMsg = resource
                    .getResString("SELECT_FILE_ALREADY_BE_DELETED");
            strErrMsg = MessageFormat.format(strErrMsg, (Object[]) new String[] { strFilePath });
            DCOptionPane.showMessageDialog(this, strErrMsg, resource
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return -1;
        }
        return 0;
    }

    /**
     * set left and right files information directly.
     * @param fileStringLeft left file path.
     * @param fileStringRight right file path.
     */
    public void setRightFileInfoDirect(final String fileStringLeft,
            final String fileStringRight) {
        // A null base path sets nothing, and the target path is then ignored too. A null target
        // path leaves only the base side set. No compare runs here.
        if (fileStringLeft == null) {
            return;
        }
        leftFileText.setText(fileStringLeft);
        m_leftFilePath = fileStringLeft;
        if (fileStringRight == null) {
            return;
        }
        rightFileText.setText(fileStringRight);
        m_rightFilePath = fileStringRight;
    }

    /**
     * This method is used to set the right file desciption.<br>
     * 
     * @param description
     *            right file path
     * 
     */
    public void setRightFileDesc(final String description) {
        // The same string becomes both the shown text and the path that the compare button passes
        // to setFilePath.
        rightFileText.setText(description);
        m_rightFilePath = description;
    }

    /**
     * Set model for the left JList object.
     * 
     * <br>
     * 
     * @param leftModel
     *            ComboBoxModel<br>
     *            leftModel is this.leftList's ListModel
     * 
     */
    public void setLeftModel(final DefaultComboBoxModel leftModel) {
        // Setting m_isFirst makes the next track paint rebuild the mark caches for the new rows.
        leftList.setModel(leftModel);
        m_isFirst = true;
        int size = leftModel.getSize();
        // The difference list is rebuilt for every left model. Only rows whose type is not 0
        // become entries.
        diffListDatas = null;
        // Right after the reset to null the test always holds, so the list is rebuilt. For
        // example, rows with types 0, 1, 0, 3 give entries for rows 1 (add color) and 3 (modify
        // color), with the first index 1 and the last 3.
        if (null == diffListDatas || diffListDatas.size() != size) {
            diffListDatas = new ArrayList();
            m_iFirstDiffIndex = NEGATIVE_ONE;
            m_iLastDiffIndex = NEGATIVE_ONE;
            for (int i = 0; i < size; i++) {
                LCSStrWrapper sw = (LCSStrWrapper) leftModel.getElementAt(i);
                int type = sw.type;
                if (type != 0) {
                    diffListDatas.add(new DiffDatas(i, sw.type));
                    setDiffIndex(i);
                }
            }
        }
        // Widths are matched only once the other list has a model. On the first compare,
        // setLeftModel skips this step and setRightModel does it.
        if (hasSetRightModel) {
            refresh();
        }
        // The flag is set after the check above, so the first call of either setter never
        // refreshes.
        hasSetLeftModel = true;
    }

    /**
     * Set model for the right JList object.
     * 
     * <br>
     * 
     * @param rightModel
     *            ComboBoxModel<br>
     *            rightModel is this.rightList's ListModel
     */
    public void setRightModel(final DefaultComboBoxModel rightModel) {
        rightList.setModel(rightModel);
        m_isFirst = true;
        int size = rightModel.getSize();
        // The left-built list is kept only when its entry count equals the right model's row
        // count; otherwise it is rebuilt from the right rows. For example, 10 rows with 3
        // differences give 3 != 10, so the list is rebuilt from the right model.
        if (null == diffListDatas || diffListDatas.size() != size) {
            diffListDatas = new ArrayList();
            m_iFirstDiffIndex = NEGATIVE_ONE;
            m_iLastDiffIndex = NEGATIVE_ONE;
            for (int i = 0; i < size; i++) {
                LCSStrWrapper sw = (LCSStrWrapper) rightModel.getElementAt(i);
                int type = sw.type;
                if (type != 0) {
                    diffListDatas.add(new DiffDatas(i, sw.type));
                    setDiffIndex(i);
                }
            }
        }
        if (hasSetLeftModel) {
            refresh();
        }
        hasSetRightModel = true;
    }

    /**
     * Make both lists use the same cell width.
     * 
     */
    private void refresh() {
        // The narrower list gets the wider list's preferred width as a fixed cell width. For
        // example, widths 300 and 450 set the left cells to 450 and leave the right list as it is.
        // Equal widths keep the shared horizontal scroll model valid for both panes.
        int pbW = leftList.getPreferredScrollableViewportSize().width;
        int pcW = rightList.getPreferredScrollableViewportSize().width;
        int mW = Math.max(pbW, pcW);
        if (pbW != mW) {
            leftList.setFixedCellWidth(mW);
        }
        if (pcW != mW) {
            rightList.setFixedCellWidth(mW);
        }
    }

    /**
     * This method is called when a mouse event occur. that is mouse clicks in
     * the scrollbar.<br>
     * 
     * @param y
     *            y coordinate in scrollbar
     * @return int If it hits in a change mark, return the index of list(the
     *         index relative to compareFilesLeft or compareFilesRight)<br>
     *         return -1 to indicate failure.
     * 
     */
    private int getSelectedIndex(final int y) {
        // Both arrays are filled by VScrollBarUI.paintTrack, so until a track has been painted
        // after a compare, a press selects nothing and returns -1.
        if (null == m_iDiffLines || null == m_iDiffYCoordinates) {
            return -1;
        }

        int iDiffLineCount = m_iDiffLines.length;

        int index = -1;
        // for example: tmpV <= 5 is good, or needn't select another line.
        int minV = FIVE;
        int tmpV;
        int iPos = -1;
        // An exact hit stops the scan; otherwise the nearest mark fewer than 5 pixels away wins.
        // For example, marks at 117 and 130 with y 127 give distances 10 and 3, so the row of the
        // mark at 130 is chosen.
        for (int i = 0; i < iDiffLineCount; i++) {
            tmpV = Math.abs(m_iDiffYCoordinates[i] - y);
            if (0 == tmpV) {
                iPos = i;
                break;
            }

            if (minV > tmpV) {
                minV = tmpV;
                iPos = i;
            }
        }

        if (iPos >= 0) {
            index = m_iDiffLines[iPos];
        } else {
            // With no mark near, the row is proportional to the press height in the track. For
            // example, track top 17, height 400, 200 rows and y 117 give (100 * 200) / 400 = row
            // 50.
            index = (y - m_trackBounds.y) * leftList.getModel().getSize()
                    / m_trackBounds.height;
        }

        return index;
    }

    /**
     * This method is used to set the index.<br>
     * According to this index, we can set the m_iFirstDiffIndex and
     * m_iLastDiffIndex.
     * 
     * <br>
     * 
     * @param index
     *            is a value which will be compare with others
     * 
     *            <code>m_iFirstDiffIndex</code>
     * 
     *            <code>m_iLastDiffIndex</code>
     * 
     */
    private void setDiffIndex(final int index) {
        // -1 means no difference seen yet, so the first index given sets both bounds. Later calls
        // only widen them; for indexes 3, 7, 12 the first is 3 and the last 12.
        if (m_iFirstDiffIndex == -1) {
            this.m_iFirstDiffIndex = index;
        }
        if (m_iLastDiffIndex == -1) {
            this.m_iLastDiffIndex = index;
        }
        if (m_iFirstDiffIndex > index) {
            this.m_iFirstDiffIndex = index;
        }
        if (m_iLastDiffIndex < index) {
            this.m_iLastDiffIndex = index;
        }
    }

    /**
     * This class is used to mark the range in the ScrollBar.
     * 
     */
    public class VScrollBarUI extends MetalScrollBarUI {
        /**
         * Instance copies of the thumb colors, read from UIManager in configureScrollBarColors and
         * used only by paintThumb.
         */
        private Color thumbColor;

        private Color thumbShadow;

        private Color thumbHighlightColor;

        /**
         * Track height at the last paint. Mark positions scale with this height, so a change makes
         * the cached positions stale.
         */
        private int iScrollBarHeight = 0;

        protected void configureScrollBarColors() {
            super.configureScrollBarColors();
            thumbColor = UIManager.getColor("ScrollBar.thumb");
            thumbShadow = UIManager.getColor("ScrollBar.thumbShadow");
            thumbHighlightColor = UIManager
                    .getColor("ScrollBar.thumbHighlight");
        }

        protected void paintTrack(final Graphics g, final JComponent c,
                final Rectangle trackBounds) {
            super.paintTrack(g, c, trackBounds);
            // A resized track invalidates the cached mark positions, so they are rebuilt during
            // this paint.
            if (iScrollBarHeight != trackBounds.height) {
                m_isFirst = true;
                iScrollBarHeight = trackBounds.height;
            }

            Vector tmpLineVec = null;
            Vector tmpYCoordinateVec = null;
            // The temporary vectors exist only when the caches are being rebuilt; otherwise the
            // marks are just drawn.
            if (m_isFirst) {
                tmpLineVec = new Vector();
                tmpYCoordinateVec = new Vector();
            }

            Iterator iter = diffListDatas.iterator();
            while (iter.hasNext()) {
                DiffDatas element = (DiffDatas) iter.next();
                g.setColor(element.color);
                // Mark y = track top + row * track height / row count, multiplied before the
                // integer division. For example, track top 17, height 400, 200 rows and row 50
                // give 17 + 100 = 117.
                int cd = trackBounds.y + element.index * trackBounds.height
                        / CompareConfigFileDialog.this.leftList.getModel()
                                .getSize();
                // A mark that works out to y 0 is drawn at 1 instead, and that adjusted value is
                // the one cached.
                cd = (cd == 0 ? 1 : cd);
                // Each difference is drawn as one horizontal line in its color across the track.
                g.drawLine(trackBounds.x, cd, trackBounds.width, cd);

                if (m_isFirst) {
                    tmpYCoordinateVec.add(Integer.valueOf(cd));
                    tmpLineVec.add(Integer.valueOf(element.index));
                }
            }

            // The arrays keep the order of diffListDatas, so position i in m_iDiffYCoordinates
            // matches row m_iDiffLines[i] for getSelectedIndex.
            if (m_isFirst && null != tmpLineVec) {
                int iDiffLineCount = tmpLineVec.size();
                m_iDiffLines = new int[iDiffLineCount];
                m_iDiffYCoordinates = new int[iDiffLineCount];
                for (int i = 0; i < iDiffLineCount; i++) {
                    m_iDiffYCoordinates[i] = ((Integer) tmpYCoordinateVec
                            .get(i)).intValue();
                    m_iDiffLines[i] = ((Integer) tmpLineVec.get(i)).intValue();
                }
                // The caches live on the dialog, so once one bar has rebuilt them, the other bar's
                // paint skips the rebuild until the next model change or resize.
                m_isFirst = false;
                tmpLineVec = null;
                tmpYCoordinateVec = null;
            }

            // Saved on every paint for the proportional fallback in getSelectedIndex.
            CompareConfigFileDialog.this.m_trackBounds = getTrackBounds();
        }

        protected void paintThumb(final Graphics g, final JComponent c,
                final Rectangle trackBounds) {
            // The rectangle passed here is the thumb's bounds. A disabled bar gets no thumb.
            if (!c.isEnabled()) {
                return;
            }
            boolean isLToR = c.getComponentOrientation().isLeftToRight();
            // Drawing below uses coordinates relative to the thumb; the last line moves the origin
            // back.
            g.translate(trackBounds.x, trackBounds.y);

            if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
                // A bar that is not free-standing widens the thumb by 2, or by 1 and one pixel to
                // the left in right-to-left layout. The rectangle is changed in place, so the same
                // change is reversed after drawing.
                if (!isFreeStanding) {
                    if (!isLToR) {
                        trackBounds.width += 1;
                        g.translate(-1, 0);
                    } else {
                        trackBounds.width += 2;
                    }
                }

                // Draws the thumb face as filled strips near each side, then an outline in the
                // shadow color and top, left and right lines in the highlight color. A horizontal
                // bar gets no thumb from this method.
                g.setColor(thumbColor);
                g
                        .fillRect(trackBounds.width - FIVE, 0,
                                trackBounds.width - THREE,
                                trackBounds.height - 1);
                g.fillRect(ONE, 0, THREE, trackBounds.height - ONE);
                g.setColor(thumbShadow);

                // rectangle
                g.drawRect(0, 0, trackBounds.width - TWO,
                        trackBounds.height - 1);
                g.setColor(thumbHighlightColor);
                g.drawLine(ONE, ONE, trackBounds.width - THREE, ONE);
                g.drawLine(ONE, ONE, ONE, trackBounds.height - 1);

                g.drawLine(trackBounds.width - THREE, ONE,
                        trackBounds.width - THREE, trackBounds.height - 1);
                if (!isFreeStanding) {
                    if (!isLToR) {
                        trackBounds.width -= 1;
                        g.translate(1, 0);
                    } else {
                        trackBounds.width -= 2;
                    }
                }
            }

            g.translate(-trackBounds.x, -trackBounds.y);
        }

    }

    /**
     * A difference row and the color of its scroll bar mark, built only for rows of nonzero type.
     */
    private static final class DiffDatas {
        int index;

        Color color;

        public DiffDatas(final int index, final int type) {
            this.index = index;
            // Types 1, 2 and 3 map to the add, delete and modify colors; any other type leaves the
            // color null.
            if (type == 1) {
                this.color = UIConstants.ADD_COLOR;
            } else if (type == 2) {
                this.color = UIConstants.DELETE_COLOR;
            } else if (type == THREE) {
                this.color = UIConstants.MODIFY_COLOR;
            }
        }
    }

    /**
     * get current context.
     * @return String
     */
    @Override
    protected String getCurrentContext() {
        // Help topic key used by the F1 binding set up in init.
        return "HELP_TOPIC_NE_COMPARE_CONFIG_FILE";
    }
}
