/*
 * Shows two text sources side by side as aligned line lists, with coloured markers on the vertical
 * scroll bars for differing rows and buttons that step between those rows. Lines are read from two
 * files or two strings into lists, compared by the ConfigFileControl singleton, and its left and
 * right models are installed through setLeftModel and setRightModel, which rebuild the ascending
 * diffListDatas list and the first and last diff row. Both lists share one selection model and
 * both panes share their scroll-bar models, so selecting or scrolling on one side moves the other.
 * VScrollBarUI paints one line per diff row and caches their Y positions, which getSelectedIndex
 * later uses to turn a press on a scroll bar into a row. Every caller in this class sets the left
 * model before the right one, because setLeftModel always rebuilds the diff list while
 * setRightModel may keep it.
 */
package com.huawei.dc.compare;

import com.huawei.dc.compare.common.LCSStrWrapper;
import com.huawei.dc.compare.common.ResourceManager;
import com.huawei.dc.compare.common.UIConstants;
import com.huawei.dc.compare.datasource.ConfigFileControl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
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
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * 某些文件显示控件
 */
public class CompareFileDialog extends JDialog {
    /**
     *0,1,2,3和5
     */
    private static final int ZERO = 0;

    /**
     *0,1,2,3和5
     */
    private static final int ONE = 1;

    /**
     *0,1,2,3和5
     */
    private static final int TWO = 2;

    /**
     *0,1,2,3和5
     */
    private static final int THREE = 3;

    /**
     *0,1,2,3和5
     */
    private static final int FIVE = 5;
	
   /**
     * -1
     */
   private static final int NEGATIVE_ONE = -1;

    /**
     * Outer panel that fills the content pane and holds pnl_bottom, the panel carrying every
     * visible control.
     */
    JPanel panel1 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel pnl_bottom = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel pnl_left = new JPanel();
    JPanel pnl_right = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    /**
     * Left and right line lists; their elements are cast to LCSStrWrapper in the selection
     * listener, in setLeftModel and in setRightModel, so the models set on them must hold only
     * that type.
     */
    JList leftList = new JList();
    JList rightList = new JList();
    JSplitPane splitPane = new JSplitPane();

    ArrayList arrayList1 = new ArrayList();
    ArrayList arrayList2 = new ArrayList();

    JTextField leftFileText = new JTextField();
    JTextField rightFileText = new JTextField();
    JPanel pnl_selectText = new JPanel();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    JTextField leftSelectText = new JTextField();
    JTextField rightSelectText = new JTextField();
    JScrollPane scpnl_left = new JScrollPane();
    JScrollPane scpnl_right = new JScrollPane();
    JPanel pnl_closeBtn = new JPanel();
    /**
     * Closes the dialog; nextBtn and preBtn move the shared selection to the next or previous diff
     * row.
     */
    JButton closeBtn = new JButton();
    JButton nextBtn = new JButton();
    JButton preBtn = new JButton();
    //是否设置leftModel
    private boolean hasSetLeftModel;
    //是否设置rightModel
    private boolean hasSetRightModel;
    //差异数据集
    private ArrayList diffListDatas;

    //初始化时获取的有差异的行号集合
    private int[] m_iDiffLines;

    //初始化时获取的有差异的行对应的Y坐标值集合
    private int[] m_iDiffYCoordinates;

    // 是否初始化
    private boolean m_isFirst = true;

    //滚动条轨道的绘制区域
    private Rectangle m_trackBounds;

    //第一个差异记录的序号
    private int m_iFirstDiffIndex = -1;

    //最后一个差异记录的序号
    private int m_iLastDiffIndex = -1;

    /* 获取实例 */
    private ResourceManager m_resMgr = ResourceManager.getInstance();

    /**
     * 构造函数
     * @param frame      - Frame
     * @param strTitle   - String
     * @param modal      - boolean
     *
     */
    public CompareFileDialog(Frame frame, String strTitle, boolean modal) {
        // Any exception from building or wiring the controls is only traced, so the dialog can
        // still open with partly built content.
        super(frame, strTitle, modal);
        try {
            jbInit();
            setControl();
            pack();
            // The fixed 800 by 600 size replaces whatever pack computed, and passing null to
            // setLocationRelativeTo centres the dialog on the screen.
            setSize(new Dimension(800, 600));
            setLocationRelativeTo(null);
            setResizable(true);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        } catch (Exception ex) {
            DCDebugTracer.trace(ex.getMessage());
        }
        //创建一个快捷键
        //ESC关闭对话框
        KeyStroke escKeyStroke = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, ZERO);
        //注册键盘事件响应
        rootPane.registerKeyboardAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, escKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * 初始化
     */
    private void jbInit() throws Exception {
        panel1.setLayout(gridBagLayout1);
        panel1.setLayout(gridBagLayout1);
        panel1.setName("_JavaPanel_panel1");
        pnl_bottom.setLayout(gridBagLayout2);
        pnl_bottom.setName("_JavaPanel_jPanel1");
        pnl_left.setRequestFocusEnabled(true);
        pnl_left.setLayout(gridBagLayout3);
        pnl_left.setName("_JavaPanel_jPanel2");
        pnl_right.setLayout(gridBagLayout4);
        pnl_right.setName("_JavaPanel_jPanel3");
        leftFileText.setEditable(false); 
        leftFileText.setName("_EditBox_leftFileText");
        rightFileText.setEditable(false);
        rightFileText.setName("_EditBox_rightFileText");
        pnl_selectText.setLayout(gridBagLayout5);
        pnl_selectText.setName("_JavaPanel_jPanel4");
        rightSelectText.setText("");
        rightSelectText.setName("_Label_jLabel2");
        leftSelectText.setName("_Label_jLabel1");
        leftFileText.setMargin(new Insets(4, 4, 4, 4));

        rightFileText.setMargin(new Insets(4, 4, 4, 4));
        leftSelectText.setText("");
        pnl_closeBtn.setName("_JavaPanel_jPanel5");
        pnl_closeBtn.setLayout(gridBagLayout1);
        // Fixed 80 by 21 size; setting minimum, maximum and preferred to the same value keeps
        // GridBagLayout from stretching or shrinking the button.
        Dimension btnSize = new Dimension(80, 21); //Dimension位置大小
        closeBtn.setMaximumSize(btnSize); //设置Component的最大尺寸
        closeBtn.setMinimumSize(btnSize); //设置Component的最小尺寸
        closeBtn.setPreferredSize(btnSize); //设置Component理想大小
        closeBtn.setText(m_resMgr.getResString("button.close")); //添加按钮显示和状态更新
        closeBtn.setName("_PushButton_closeBtn");
        // The two arrow buttons get a narrower 30 by 21 size and zero margins so the icon fills
        // the button.
        Dimension btnSize2 = new Dimension(30, 21); //Dimension位置大小
        preBtn.setMaximumSize(btnSize2); //设置Component的最大尺寸
        preBtn.setMinimumSize(btnSize2); //设置Component的最小尺寸
        preBtn.setPreferredSize(btnSize2); //设置Component理想大小
        preBtn.setName("_PushButton_preBtn");
        preBtn.setMargin(new Insets(0, 0, 0, 0)); //指定按钮边框与显示文本之间的空白
        // Icons are loaded from the classpath; getResource returns null if the image is missing
        // from the build.
        Icon upicon = new ImageIcon(getClass().getResource("/com/huawei/dc/compare/res/image/up.gif")); //ImageIcon;new ImageIcon(文件路径)
        preBtn.setIcon(upicon); //添加按钮显示和状态更新
        preBtn.setToolTipText(m_resMgr.getResString("button.previous.tooltip"));
        nextBtn.setMaximumSize(btnSize2); //设置Component的最大尺寸
        nextBtn.setMinimumSize(btnSize2); //设置Component的最小尺寸
        nextBtn.setPreferredSize(btnSize2); //设置Component理想大小
        nextBtn.setName("_PushButton_nextBtn");
        nextBtn.setMargin(new Insets(0, 0, 0, 0)); //指定按钮边框与显示文本之间的空白
        Icon downicon = new ImageIcon(getClass().getResource("/com/huawei/dc/compare/res/image/down.gif")); //ImageIcon;new ImageIcon(文件路径)
        nextBtn.setIcon(downicon); //添加按钮显示和状态更新
        nextBtn.setToolTipText(m_resMgr.getResString("button.next.tooltip"));
        getContentPane().add(panel1);
        // Grid of pnl_bottom: row 0 holds the two path fields, row 1 the navigation buttons, row 2
        // the two list panels, row 3 the two selected-line fields and row 4 the close button.
        panel1.add(pnl_bottom,
                   new GridBagConstraints(ZERO, ZERO, ONE, ONE, 1.0, 1.0,
                                          GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH, new Insets(0, 0,
                ZERO, 0), 0, 0));
        // Both path fields take weightx 1.0 so they share the width evenly; the left one keeps 18
        // pixels on its right as a gap to the right field.
        pnl_bottom.add(leftFileText,
                       new GridBagConstraints(ZERO, ZERO, ONE, ONE, 1.0, 0.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.HORIZONTAL,
                                              new Insets(8, 8, ZERO, 18), ZERO,
                                              ZERO));
        pnl_bottom.add(rightFileText,
                       new GridBagConstraints(ONE, ZERO, ONE, ONE, 1.0, 0.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.HORIZONTAL,
                                              new Insets(8, 0, ZERO, 8), ZERO,
                                              ZERO));
        JPanel nevPnl = new JPanel();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        flowLayout.setHgap(ZERO);
        flowLayout.setVgap(ZERO);
        nevPnl.setLayout(flowLayout);
        // Spans both columns so the next and previous buttons sit left-aligned above both lists.
        pnl_bottom.add(nevPnl,
                       new GridBagConstraints(ZERO, ONE, 2, ONE, 1.0, 0.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.BOTH,
        new Insets(8, 8, ZERO, 8), ZERO, ZERO));
        nevPnl.add(nextBtn);
        nevPnl.add(Box.createHorizontalStrut(4));
        nevPnl.add(preBtn);
        // Only the list row has weighty 1.0, so all extra height on resize goes to the two lists.
        pnl_bottom.add(pnl_left,
                       new GridBagConstraints(ZERO, TWO, ONE, ONE, 1.0, 1.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.BOTH,
                                              new Insets(8, 8, ZERO, 0), ZERO,
                                              ZERO));
        pnl_bottom.add(pnl_right,
                       new GridBagConstraints(ONE, TWO, ONE, ONE, 1.0, 1.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.BOTH,
                                              new Insets(8, 0, ZERO, 8), ZERO,
                                              ZERO));
        pnl_bottom.add(pnl_selectText,
                       new GridBagConstraints(ZERO, THREE, 2, ONE, 1.0, 0.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.HORIZONTAL,
                                              new Insets(8, 8, ZERO, 8), ZERO,
                                              ZERO));
        // FIVE - 1 evaluates to 4, placing the close button on the last grid row.
        pnl_bottom.add(pnl_closeBtn,
                       new GridBagConstraints(ZERO, FIVE - 1, 2, ONE, 1.0, 0.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.HORIZONTAL,
                                              new Insets(8, 8, ZERO, 8), ZERO,
                                              ZERO));
        pnl_left.add(scpnl_left,
                     new GridBagConstraints(ZERO, ZERO, ONE, ONE, 1.0, 1.0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH,
                                            new Insets(0, 0, ZERO, 0), ZERO,
                                            0));
        pnl_right.add(scpnl_right,
                      new GridBagConstraints(ZERO, ZERO, ONE, ONE, 1.0, 1.0,
                                             GridBagConstraints.CENTER,
                                             GridBagConstraints.BOTH,
                                             new Insets(0, 0, ZERO, 0), ZERO,
                                             0));
        // The left selected line goes on row 0 and the right one on row 1 of pnl_selectText, so
        // both full lines can be read one above the other.
        pnl_selectText.add(leftSelectText,
                           new GridBagConstraints(ZERO, ZERO, ONE, ONE, 1.0, 0.0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 0, ZERO, 0), ZERO,
                                                  ZERO));
        pnl_selectText.add(rightSelectText,
                           new GridBagConstraints(ZERO, ONE, ONE, ONE, 1.0, 0.0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(8, 0, ZERO, 0), ZERO,
                                                  ZERO));
        pnl_closeBtn.add(closeBtn,
                         new GridBagConstraints(ZERO, ZERO, ONE, ONE, 0.0, 0.0,
                                                GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 8, 0), ZERO, ZERO));
        // Each list is put into its scroll pane's viewport so the pane scrolls it.
        scpnl_left.getViewport().add(leftList);
        scpnl_left.setName("_ScrollPane_jScrollPane1");
        scpnl_right.getViewport().add(rightList);
        scpnl_right.setName("_ScrollPane_jScrollPane2");
        leftSelectText.setEditable(false);
        rightSelectText.setEditable(false);
        leftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A fixed row height of 21 makes every row the same height on both sides, which keeps the
        // two lists aligned row for row and lets row positions be derived from indexes.
        leftList.setFixedCellHeight(21);
        rightList.setFixedCellHeight(21);
        leftList.setCellRenderer(new CmpListRender());
        rightList.setCellRenderer(new CmpListRender());
        // The left list adopts the right list's selection model, so one selection index is shared
        // by both lists and a change on either fires the left list's listener.
        leftList.setSelectionModel(rightList.getSelectionModel());

        // Both vertical scroll bars use VScrollBarUI so the diff markers appear on each side.
        scpnl_left.getVerticalScrollBar().setUI(new VScrollBarUI());
        scpnl_right.getVerticalScrollBar().setUI(new VScrollBarUI());
        // The left scroll bars take the right bars' models, so scrolling either pane scrolls the
        // other to the same position.
        scpnl_left.getVerticalScrollBar().setModel(scpnl_right.getVerticalScrollBar().getModel());
        scpnl_left.getHorizontalScrollBar().setModel(scpnl_right.getHorizontalScrollBar().getModel());

        // A press on the left scroll bar selects the row nearest the pressed Y and scrolls it into
        // view; getSelectedIndex returns -1 until the diff positions have been painted once.
        scpnl_left.getVerticalScrollBar().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int index = getSelectedIndex(e.getY());
                leftList.setSelectedIndex(index);
                leftList.ensureIndexIsVisible(index);
            }
        });
        
        // Selecting on leftList here is enough for the right side too, because the selection model
        // is shared.
        scpnl_right.getVerticalScrollBar().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int index = getSelectedIndex(e.getY());
                leftList.setSelectedIndex(index);
                leftList.ensureIndexIsVisible(index);
            }
        });
    }

    /**
     * // 获得文件的路径并显示所选文件的内容
     *
     * @param strLeftFilePath  String
     * @param strRightFilePath String
     * @return int
     */
    public int setFilePathNE(String strLeftFilePath, String strRightFilePath) {

        // Same read, compare and display path as setFilePath, but the path fields are not filled
        // and the initial selection is not made.
        BufferedReader b1 = null;
        ArrayList leftFileInfoList = new ArrayList();

        try {
            // FileReader decodes with the platform default charset; every line is kept in order
            // without its line terminator.
            b1 = new BufferedReader(new FileReader(strLeftFilePath));
            String s1 = b1.readLine();
            while (s1 != null) {
                leftFileInfoList.add(s1);
                s1 = b1.readLine();
            }
        } catch (IOException ioexc) {
            JOptionPane.showMessageDialog(this,
                                          m_resMgr.getResString("error.message.invalid.path"),
                                          m_resMgr.getResString("error.message.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Returns -1 after the error dialog when the left file cannot be read; the right file
            // is then never opened and the current display is left as it was.
            return NEGATIVE_ONE;
        } finally {
            if (b1 != null) {
                try {
                    b1.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
        }

        BufferedReader b2 = null;
        ArrayList rightFileInfoList = new ArrayList();

        try {
            b2 = new BufferedReader(new FileReader(strRightFilePath));
            String s2 = b2.readLine();
            while (s2 != null) {
                rightFileInfoList.add(s2);
                s2 = b2.readLine();
            }
        } catch (IOException e2) {
            JOptionPane.showMessageDialog(this,
                                          m_resMgr.getResString("error.message.invalid.path"),
                                          m_resMgr.getResString("error.message.title"),
                                          JOptionPane.ERROR_MESSAGE);
            return NEGATIVE_ONE;
        } finally {
            if (b2 != null) {
                try {
                    b2.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }

        }
        // compareBetweenFile fills the singleton's left and right models, which are read back
        // right after it; the left model is installed first so the diff list is rebuilt from it.
        ConfigFileControl.getInstance().compareBetweenFile(leftFileInfoList,
                rightFileInfoList);
        setLeftModel(ConfigFileControl.getInstance().getCompareFileLeftModel());
        setRightModel(ConfigFileControl.getInstance().getCompareFileRightModel());
        /* 刷新界面 */
        getContentPane().repaint();
        // 0 means both files were read and the comparison shown.
        return ZERO;
    }

    /**
     * // 获得文件的路径并显示所选文件的内容
     *
     * @param strLeftFilePath  String
     * @param strRightFilePath String
     * @return int
     */
    public int setFilePath(String strLeftFilePath, String strRightFilePath) {
        // The paths are shown in the header fields before reading, so they appear even when
        // reading then fails; empty or null paths leave the fields unchanged.
        setLeftFileInfo(strLeftFilePath);
        setRightFileInfo(strRightFilePath);

        BufferedReader b1 = null;
        ArrayList leftFileInfoList = new ArrayList();

        try {
            b1 = new BufferedReader(new FileReader(strLeftFilePath));
            String s1 = b1.readLine();
            while (s1 != null) {
                leftFileInfoList.add(s1);
                s1 = b1.readLine();
            }
        } catch (IOException ioexc) {
            JOptionPane.showMessageDialog(this,
                                          m_resMgr.getResString("error.message.invalid.path"),
                                          m_resMgr.getResString("error.message.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // -1 means the left file could not be read; nothing is compared in that case.
            return NEGATIVE_ONE;
        } finally {
            if (b1 != null) {
                try {
                    b1.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
        }

        BufferedReader b2 = null;
        ArrayList rightFileInfoList = new ArrayList();

        try {
            b2 = new BufferedReader(new FileReader(strRightFilePath));
            String s2 = b2.readLine();
            while (s2 != null) {
                rightFileInfoList.add(s2);
                s2 = b2.readLine();
            }
        } catch (IOException e2) {
            JOptionPane.showMessageDialog(this,
                                          m_resMgr.getResString("error.message.invalid.path"),
                                          m_resMgr.getResString("error.message.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // -1 here means the left file was read but the right one was not; the models are not
            // replaced.
            return NEGATIVE_ONE;
        } finally {
            if (b2 != null) {
                try {
                    b2.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }

        }
        ConfigFileControl.getInstance().compareBetweenFile(leftFileInfoList,
                rightFileInfoList);
        setLeftModel(ConfigFileControl.getInstance().getCompareFileLeftModel());
        setRightModel(ConfigFileControl.getInstance().getCompareFileRightModel());
        // Makes the first selection, which through the selection listener also sets the button
        // states.
        initBtnStatus();
        /* 刷新界面 */
        getContentPane().repaint();
        return ZERO;
    }

    /**
     * Wires the list selection and the three buttons; called once from the constructor, after
     * jbInit has built the components.
     */
    private void setControl() {
        leftList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // With an empty model there is nothing to mirror or show, so the event is ignored.
                if (leftList.getModel().getSize() == 0) {
                    return;
                }

                // With the shared selection model this index is already the right list's index
                // too; setting it again keeps both lists on the same row.
                int iSelectedIndex = leftList.getSelectedIndex();
                //更新右侧选择值
                rightList.setSelectedIndex(iSelectedIndex);

                // Each side shows the toString of its selected wrapper in full below the lists, so
                // long lines can be read there.
                if ((null != leftSelectText) && (null != leftList.getSelectedValue())) {
                    leftSelectText.setText(((LCSStrWrapper) leftList.
                                            getSelectedValue()).
                                           toString());
                }
                if ((null != rightSelectText) && (null != rightList.getSelectedValue())) {
                    rightSelectText.setText(((LCSStrWrapper) rightList.
                                             getSelectedValue()).
                                            toString());
                }
                // Button states are recomputed on every selection change, whether it comes from a
                // click, a button or the scroll bar.
                setButtonEnabled(iSelectedIndex);
            }
        });

        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        nextBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no diff rows the button does nothing.
                if ((null != diffListDatas) && (!diffListDatas.isEmpty())) {
                    int selIndex = leftList.getSelectedIndex();
                    // With no selection yet, the first diff row is selected.
                    if (selIndex < ZERO) {
                        int index = ((DiffDatas) diffListDatas.get(ZERO)).index;
                        leftList.setSelectedIndex(index);
                        leftList.ensureIndexIsVisible(index);
                        return;
                    }

                    // diffListDatas is in ascending row order, so the first entry after the
                    // selection is the next diff; when none follows, the selection stays where it
                    // is.
                    Iterator iter = diffListDatas.iterator();
                    while (iter.hasNext()) {
                        DiffDatas element = (DiffDatas) iter.next();

                        if (selIndex < element.index) {
                            leftList.setSelectedIndex(element.index);
                            leftList.ensureIndexIsVisible(element.index);
                            return;
                        }
                    }
                }
            }
        });

        // Mirror of nextBtn: with no selection it jumps to the last diff row, otherwise to the
        // nearest diff row above.
        preBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if ((null != diffListDatas) && (!diffListDatas.isEmpty())) {
                    int selIndex = leftList.getSelectedIndex();

                    if (selIndex < ZERO) {
                        int index = ((DiffDatas) diffListDatas.get(diffListDatas.
                                size() -
                                ONE)).index;
                        leftList.setSelectedIndex(index);
                        leftList.ensureIndexIsVisible(index);
                        return;
                    }

                    // Scans from the end so the first entry below the selection found is the
                    // closest one; for diff rows 3, 8 and 15 with row 10 selected, row 8 is
                    // chosen.
                    for (int i = diffListDatas.size() - ONE; i >= ZERO; i--) {
                        DiffDatas element = (DiffDatas) diffListDatas.get(i);

                        if (selIndex > element.index) {
                            leftList.setSelectedIndex(element.index);
                            leftList.ensureIndexIsVisible(element.index);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the left header field and its tooltip with the given text; null or empty text leaves
     * both as they were.
     */
    public void setLeftFileInfo(String strFilePath) {
        if ((strFilePath == null) || strFilePath.equals("")) { // 判断文件路径是否为空
            return;
        }

        //文件名
        leftFileText.setText(strFilePath);
        leftFileText.setToolTipText(strFilePath);
    }

    /**
     * Same as setLeftFileInfo for the right header field.
     */
    public void setRightFileInfo(String strFilePath) {
        if ((strFilePath == null) || strFilePath.equals("")) { // 判断文件路径是否为空
            return;
        }

        //文件名
        rightFileText.setText(strFilePath);
        rightFileText.setToolTipText(strFilePath);
    }

    /**
     * // 获得文件的路径并显示所选文件的内容
     *
     * @param strLeftInfo    String
     * @param strLeftContent String
     * @param strRightInfo   String
     * @param strRightContent String
     */

    public void setCompareContentAndInfo(String strLeftInfo,
                                         String strLeftContent,
                                         String strRightInfo,
                                         String strRightContent) {
        // The info strings are shown as the two headers; the contents are then split into lines
        // the same way file contents are.
        setLeftFileInfo(strLeftInfo);
        setRightFileInfo(strRightInfo);

        BufferedReader b1 = null;
        ArrayList leftFileInfoList = new ArrayList();

        try {
            // The content string is read line by line, so a trailing newline adds no empty last
            // row; a read error shows the invalid-path message and the comparison still runs with
            // the lines read so far.
            b1 = new BufferedReader(new StringReader(strLeftContent));
            if (null != b1) {
                String s1 = b1.readLine();

                while (s1 != null) {
                    leftFileInfoList.add(s1);
                    s1 = b1.readLine();
                }
            }
        } catch (IOException ioexc) {
            JOptionPane.showMessageDialog(this,
                                          m_resMgr.getResString("error.message.invalid.path"),
                                          m_resMgr.getResString("error.message.title"),
                                          JOptionPane.ERROR_MESSAGE);
            if (b1 != null) {
                try {
                    b1.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
        } finally {
            if (b1 != null) {
                try {
                    b1.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
        }

        BufferedReader b2 = null;
        ArrayList rightFileInfoList = new ArrayList();

        try {
            b2 = new BufferedReader(new StringReader(strRightContent));
            if (null != b2) {
                String s2 = b2.readLine();
                while (s2 != null) {
                    rightFileInfoList.add(s2);
                    s2 = b2.readLine();
                }
            }
        } catch (IOException e2) {
            JOptionPane.showMessageDialog(this,
                                          m_resMgr.getResString("error.message.invalid.path"),
                                          m_resMgr.getResString("error.message.title"),
                                          JOptionPane.ERROR_MESSAGE);
            if (b2 != null) {
                try {
                    b2.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
        } finally {
            if (b2 != null) {
                try {
                    b2.close();
                } catch (IOException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
        }

        // Same compare and display steps as setFilePath, including the initial selection; this
        // method has no return value.
        ConfigFileControl.getInstance().compareBetweenFile(leftFileInfoList,
                rightFileInfoList);
        setLeftModel(ConfigFileControl.getInstance().getCompareFileLeftModel());
        setRightModel(ConfigFileControl.getInstance().getCompareFileRightModel());
        //初始化按钮状态
        initBtnStatus();
        //重绘panle
        getContentPane().repaint();
    }

    /**
     * 设置要比较的文件
     *
     * @param fileStringLeft String
     * @param fileStringRight String
     */
    public void setRightFileInfoDirect(String fileStringLeft,
                                       String fileStringRight) {
        // A null left text leaves both fields unchanged; a null right text leaves only the right
        // field unchanged. The tooltips are not touched.
        if (fileStringLeft == null) {
            return;
        }

        leftFileText.setText(fileStringLeft);
        if (fileStringRight == null) {
            return;
        }

        rightFileText.setText(fileStringRight);
    }

    /**
     * 设置描述
     *
     * @param description String
     */
    public void setRightFileDesc(String description) {
        // Replaces the right header text without the null or empty check of setRightFileInfo and
        // without changing its tooltip.
        rightFileText.setText(description);
    }

    /**
     * 设置左侧model
     *
     * @param leftModel DefaultComboBoxModel
     */
    public void setLeftModel(DefaultComboBoxModel leftModel) {
        // m_isFirst makes the next paintTrack recompute the cached diff positions for the new
        // model.
        leftList.setModel(leftModel);
        m_isFirst = true;

        // For example rows with types 0, 1, 0, 3 give diff entries for rows 1 and 3, with first
        // diff 1 and last diff 3.
        int size = leftModel.getSize();

        // diffListDatas keeps only rows whose type is not 0. It is rebuilt for every left model.
        diffListDatas = null;
        if ((null == diffListDatas) || (diffListDatas.size() != size)) {
            diffListDatas = new ArrayList();
            m_iFirstDiffIndex = -1;
            m_iLastDiffIndex = -1;

            LCSStrWrapper sw;
            int type;

            for (int i = ZERO; i < size; i++) {
                sw = (LCSStrWrapper) leftModel.getElementAt(i);
                type = sw.type;

                if (type != ZERO) {
                    diffListDatas.add(new DiffDatas(i, sw.type));
                    //设置最前和最后一条差异记录的序号
                    setDiffIndex(i);
                }
            }
        }

        // refresh only runs once the other side has also been set at least once; on later loads it
        // runs in both calls.
        if (hasSetRightModel) {
            refresh();
        }

        hasSetLeftModel = true;
    }

    /**
     * 设置右侧model
     *
     * @param rightModel DefaultComboBoxModel
     */
    public void setRightModel(DefaultComboBoxModel rightModel) {
        // Installs the right model and, like setLeftModel, makes the scroll-bar caches be
        // recomputed.
        rightList.setModel(rightModel);
        m_isFirst = true;

        int size = rightModel.getSize();

        // Unlike setLeftModel, the diff list is kept unless it is null or its entry count differs
        // from the right model's row count; when rebuilt, it and the first and last diff rows come
        // from the right model's types.
        if ((null == diffListDatas) || (diffListDatas.size() != size)) {
            diffListDatas = new ArrayList();
            m_iFirstDiffIndex = -1;
            m_iLastDiffIndex = -1;

            LCSStrWrapper sw;
            int type;

            for (int i = ZERO; i < size; i++) {
                sw = (LCSStrWrapper) rightModel.getElementAt(i);
                type = sw.type;

                if (type != ZERO) {
                    diffListDatas.add(new DiffDatas(i, sw.type));
                    //设置最前和最后一条差异记录的序号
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
     * 刷新
     */
    private void refresh() {
        // Widens the narrower list to the wider preferred width so both lists have the same
        // content width under their shared horizontal scroll model; for 300 and 450 the left list
        // gets fixed cells 450 wide.
        int pbW = leftList.getPreferredScrollableViewportSize().width;
        int pcW = rightList.getPreferredScrollableViewportSize().width;
        int mW = Math.max(pbW, pcW);

        if (pbW != mW) {
            leftList.setFixedCellWidth(mW);
        }

        if (pcW != mW) {
            rightList.setFixedCellWidth(mW);
        }

        // Both header fields get the same preferred width as the lists, 30 pixels high.
        Dimension txtSize = new Dimension(mW, 30);
        leftFileText.setPreferredSize(txtSize);
        rightFileText.setPreferredSize(txtSize);
    }

    //
    // 自定义滚动条UI,用于实现leftList中有差异的行
    //
    public class VScrollBarUI extends MetalScrollBarUI {
        /**
          * 画滚动条时用到的颜色
          */
        private Color thumbColor, thumbShadow, thumbHighlightColor;

        /**
         * Track height of the last paint; a change, such as after a resize, forces the diff
         * positions to be recomputed.
         */
        private int iScrollBarHeight = 0;

        /**
         * Initialize the instance variables when installUI(...) is called.
         *
         */
        protected void configureScrollBarColors() {
            // Reads the thumb colours from the UIManager defaults when the UI is installed;
            // paintThumb uses them.
            super.configureScrollBarColors();
            thumbColor = UIManager.getColor("ScrollBar.thumb");
            thumbShadow = UIManager.getColor("ScrollBar.thumbShadow");
            thumbHighlightColor = UIManager.getColor("ScrollBar.thumbHighlight");
        }

        protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
            // The plain track is painted first so the diff lines are drawn on top of it.
            super.paintTrack(g, c, trackBounds);

            if (iScrollBarHeight != trackBounds.height) {
                m_isFirst = true;
                iScrollBarHeight = trackBounds.height;
            }

            Vector tmpLineVec = null;
            Vector tmpYCoordinateVec = null;

            if (m_isFirst) {
                tmpLineVec = new Vector();
                tmpYCoordinateVec = new Vector();
            }

            Iterator iter = diffListDatas.iterator();

            while (iter.hasNext()) {
                DiffDatas element = (DiffDatas) iter.next();
                g.setColor(element.color);

                // Maps a row to a track Y by proportion; for track y 16, height 500 and 1000 rows,
                // row 250 gives 16 + 250 * 500 / 1000 = 141. The product is taken before the
                // division, so the integer result keeps precision.
                int cd = trackBounds.y +
                         element.index * trackBounds.height /
                         leftList.getModel().getSize();
                // A Y of 0 is moved to 1 so the line is not drawn on the very top edge.
                cd = (cd == ZERO) ? ONE : cd;

                // The line runs from the track's x to its width used as the end x.
                g.drawLine(trackBounds.x, cd, trackBounds.width, cd);

                if (m_isFirst) {
                    tmpYCoordinateVec.add(Integer.valueOf(cd));
                    tmpLineVec.add(Integer.valueOf(element.index));
                }
            }

            // The recorded rows and Y values are copied into parallel arrays in diff order; index
            // i of m_iDiffLines belongs to index i of m_iDiffYCoordinates.
            if (m_isFirst && (null != tmpLineVec)) {
                int iDiffLineCount = tmpLineVec.size();
                m_iDiffLines = new int[iDiffLineCount];
                m_iDiffYCoordinates = new int[iDiffLineCount];

                for (int i = 0; i < iDiffLineCount; i++) {
                    m_iDiffYCoordinates[i] = ((Integer) tmpYCoordinateVec
                                            .get(i)).intValue();
                    m_iDiffLines[i] = ((Integer) tmpLineVec.get(i)).intValue();
                }

                m_isFirst = false;

                tmpLineVec = null;
                tmpYCoordinateVec = null;
            }

            // Track bounds are kept for the proportional fallback in getSelectedIndex.
            m_trackBounds = getTrackBounds();
        }

        /**
         * Paint the scroll bar's "thumb" -- the little square that you drag
         * up and down or left and right to change the viewable area.
         */
        protected void paintThumb(Graphics pictorial, JComponent assembly,
                                  Rectangle border) {
            // A disabled scroll bar shows no thumb.
            if (!assembly.isEnabled()) {
                return;
            }

            boolean isLToR = assembly.getComponentOrientation().
                             isLeftToRight();

            // Moves the origin to the thumb's corner so all following drawing uses coordinates
            // relative to the thumb; the final translate restores it.
            pictorial.translate(border.x, border.y);

            if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
                // Draw view thumb.
                if (!isFreeStanding) {
                    // if pure java style scroll bar buttons.
                    if (!isLToR) {
                        border.width++;
                        pictorial.translate(-1, ZERO);
                    } else {
                        border.width += TWO;
                    }
                }

                // Fills a strip near each side, outlines the thumb in the shadow colour, then
                // draws highlight lines along the top, left and right edges.
                pictorial.setColor(thumbColor);
                pictorial.fillRect(border.width - FIVE, ZERO, border.width - THREE,
                                   border.height - ONE);
                pictorial.fillRect(ONE, ZERO, THREE, border.height - ONE);
                pictorial.setColor(thumbShadow);
                pictorial.drawRect(ZERO, ZERO, border.width - TWO,
                                   border.height - ONE);
                pictorial.setColor(thumbHighlightColor);
                pictorial.drawLine(ONE, ONE, border.width - THREE, ONE);
                pictorial.drawLine(ONE, ONE, ONE, border.height - ONE);
                pictorial.drawLine(border.width - THREE, ONE,
                                   border.width - THREE, border.height - ONE);

                if (!isFreeStanding) {
                    if (!isLToR) {
                        border.width--;
                        pictorial.translate(ONE, ZERO);
                    } else {
                        border.width -= TWO;
                    }
                }
            }

            pictorial.translate(-border.x, -border.y);
        }
    }

    // 差异行数据
    private static final class DiffDatas {
        // 行号
        int index;

        // 颜色
        Color color;

        public DiffDatas(int index, int type) {
            this.index = index;

            // Types 1, 2 and 3 map to the add, delete and modify colours; any other non-zero type
            // leaves color null.
            if (type == ONE) {
                color = UIConstants.ADD_COLOR;
            } else if (type == TWO) {
                color = UIConstants.DELETE_COLOR;
            } else if (type == THREE) {
                color = UIConstants.MODIFY_COLOR;
            }
        }
    }

    //
    // 一定 y 坐标对应的Index对应,处理有偏差的情况
    //
    private int getSelectedIndex(int y) {
        if ((null != m_iDiffLines) && (null != m_iDiffYCoordinates)) {
            int iDiffLineCount = m_iDiffLines.length;
            int index = -1;
            // Only markers closer than 5 pixels count as hits; an exact hit stops the search,
            // otherwise the nearest such marker wins.
            int minV = FIVE;
            int iPos = -1;

            for (int i = 0; i < iDiffLineCount; i++) {
                int tmpV = Math.abs(m_iDiffYCoordinates[i] - y);

                if (ZERO == tmpV) {
                    iPos = i;
                    break;
                }

                if (minV > tmpV) {
                    minV = tmpV;
                    iPos = i;
                }
            }

            // Y values 103 and 150 with a press at 105 pick the row drawn at 103; with no marker
            // within 4 pixels the row is derived by proportion, as in track y 10, height 400, 200
            // rows and Y 110 giving (110 - 10) * 200 / 400 = 50.
            if (iPos >= ZERO) {
                index = m_iDiffLines[iPos];
            } else {
                index = (y - m_trackBounds.y) * leftList.getModel().getSize() /
                        m_trackBounds.height;
            }

            return index;
        }

        return -1;
    }

    /**
     * 设置按钮的可用状态
     *
     * @param iSelectedIndex int
     */
    private void setButtonEnabled(int iSelectedIndex) {
        // Uses the first and last diff rows set by setDiffIndex; for diffs between rows 3 and 10,
        // row 3 or above disables previous, row 10 or below disables next, and rows between enable
        // both.
        if ((null != diffListDatas) && (!diffListDatas.isEmpty())) {
            // With a single diff row that is itself selected there is nowhere to move, so both
            // buttons are disabled.
            if ((m_iFirstDiffIndex == m_iLastDiffIndex) && (iSelectedIndex == m_iFirstDiffIndex)) {
                preBtn.setEnabled(false);
                nextBtn.setEnabled(false);
            } else if (iSelectedIndex <= m_iFirstDiffIndex) {
                preBtn.setEnabled(false);
                nextBtn.setEnabled(true);
            } else if (iSelectedIndex >= m_iLastDiffIndex) {
                preBtn.setEnabled(true);
                nextBtn.setEnabled(false);
            } else {
                preBtn.setEnabled(true);
                nextBtn.setEnabled(true);
            }
        } else {
            // Without diff rows neither button has a target.
            preBtn.setEnabled(false);
            nextBtn.setEnabled(false);
        }
    }

    /**
     * 设置差异的起始index
     *
     * @param index int
     */
    private void setDiffIndex(int index) {
        // Both values are reset to -1 whenever the diff list is rebuilt and only widened here. They
        // therefore hold the lowest and highest diff row of the current model.
        if (m_iFirstDiffIndex == -1) {
            // Rows arrive in ascending order from the model loops, so in practice the first call
            // fixes the first row and later calls only raise the last row.
            m_iFirstDiffIndex = index;
        }

        if (m_iLastDiffIndex == -1) {
            m_iLastDiffIndex = index;
        }

        if (m_iFirstDiffIndex > index) {
            m_iFirstDiffIndex = index;
        }

        if (m_iLastDiffIndex < index) {
            m_iLastDiffIndex = index;
        }
    }

    /**
     * 初始化按钮状态
     */
    private void initBtnStatus() {
        // Called after both models are set; with no selection the first diff row is selected, and
        // the selection listener then sets the buttons.
        int selIndex = leftList.getSelectedIndex();

        if (selIndex < ZERO) {
            if ((null != diffListDatas) && (!diffListDatas.isEmpty())) {
                int index = ((DiffDatas) diffListDatas.get(ZERO)).index;
                leftList.setSelectedIndex(index);
                leftList.ensureIndexIsVisible(index);
                return;
            } else {
                // Nothing is selected in this case, so the buttons are disabled here directly.
                nextBtn.setEnabled(false);
                preBtn.setEnabled(false);
                return;
            }
        }

        // With an existing selection, moves to the next diff row below it; if none follows, the
        // selection and button states are left as they were.
        Iterator iter = diffListDatas.iterator();
        while (iter.hasNext()) {
            DiffDatas element = (DiffDatas) iter.next();

            if (selIndex < element.index) {
                leftList.setSelectedIndex(element.index);
                leftList.ensureIndexIsVisible(element.index);
                return;
            }
        }
    }
}
