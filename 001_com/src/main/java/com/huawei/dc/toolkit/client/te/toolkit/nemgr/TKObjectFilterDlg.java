/*
 * Modal dialog that lets the user pick a filter scope (whole network or selected subnet) and a
 * condition (network elements by type and name, or boards by type), and hands the choice back as a
 * TKFilterCond. The constructor fills the two combo boxes from the given lists, then jbInit builds
 * the layout, with initName setting texts and defaults and initAction wiring the keys.
 * initInterface may preload an earlier condition before showDialog centres the window and blocks
 * until OK, Cancel or Escape disposes it. OK builds filterCond from the controls, Cancel sets it
 * to null, and showDialog returns whatever filterCond then holds.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComboBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKRadioButton;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 *  表示筛选条件的设置.
 *  
 */
public class TKObjectFilterDlg extends TKDialog
{
    /*! 资源 */
    private TKNEmanageRes nemgrRes = new TKNEmanageRes();

    /*! 面板 */
    private JPanel jPanelAll = new JPanel();

    /**
     * Holds the NE type and NE name rows; whether its controls can be used follows the NE/board
     * radio choice.
     */
    private JPanel jPanelNE = new JPanel();

    /**
     * Selected by default and grouped with jrbtnBoard in btnGrpCond; choosing it enables the NE
     * fields and disables the board ones.
     */
    private TKRadioButton jrbtnNe = new TKRadioButton();

    private TKRadioButton jrbtnBoard = new TKRadioButton();

    /**
     * Holds the board type row, which starts disabled because NE mode is the default.
     */
    private JPanel jPanelBoard = new JPanel();

    /**
     * Holds the two scope radios inside the "IncludeNEsFrom" titled border.
     */
    private JPanel jPanelFrom = new JPanel();

    /**
     * Selected by default and grouped with jrbtnSubnet in btnGrpFrom; on OK its state alone
     * decides FILTER_IN_ALL versus FILTER_IN_SUBNET.
     */
    private TKRadioButton jrbtnEntire = new TKRadioButton();

    private TKRadioButton jrbtnSubnet = new TKRadioButton();

    /*! 标签 */
    private JLabel jlblNeType = new JLabel();

    private JLabel jlblNeName = new JLabel();

    /**
     * Free-text NE name; its trimmed text is stored on OK, and pressing Enter in it confirms the
     * dialog.
     */
    private TKTextField jtfNeName = new TKTextField();

    private JLabel jlblBoardType = new JLabel();

    /*! 下拉框 */
    private TKComboBox jcbNeType = new TKComboBox();

    /**
     * Replaced in the constructor by a combo built from the board type list; initName disables it
     * until board mode is chosen.
     */
    private TKComboBox jcbBoardType = new TKComboBox();

    private TitledBorder titledBorderFrom;

    private JPanel jPanelCond = new JPanel();

    private TitledBorder titledBorderCond;

    private JPanel jPanelBtn = new JPanel();

    /*! 按钮 */
    private TKButton jbtnCancel = new TKButton();

    private TKButton jbtnOK = new TKButton();

    /*! 布局 */
    private GridBagLayout gridBagLayout2 = new GridBagLayout();

    private GridBagLayout gridBagLayout3 = new GridBagLayout();

    private GridBagLayout gridBagLayout4 = new GridBagLayout();

    private GridBagLayout gridBagLayout6 = new GridBagLayout();

    private GridBagLayout gridBagLayout5 = new GridBagLayout();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Each group makes its pair of radios mutually exclusive: btnGrpFrom for scope, btnGrpCond for
     * condition type.
     */
    private ButtonGroup btnGrpFrom = new ButtonGroup();

    private ButtonGroup btnGrpCond = new ButtonGroup();

    /*! 过滤条件 */
    private TKFilterCond filterCond = null;

    /*! 操作类型 */
    private int operationType = 13;

    /**
     * 构造函数.
     *  
     */
    public TKObjectFilterDlg()
    {
        // Delegates with operation type 13 and empty lists, so both combo boxes start without
        // items.
        this(13, new ArrayList<Object>(), new ArrayList<Object>());
    }

    /**
     * 构造函数.
     * 
     * @param operationType 操作类型
     * @param neTypeList 网元类型列表
     * @param boardTypeList 单板类型列表
     */
    public TKObjectFilterDlg(int operationType, ArrayList neTypeList, ArrayList boardTypeList)
    {
        // The application's main frame is the owner, so the dialog is tied to that window.
        super(TKResourceManager.getMainFrame());
        setTitle(nemgrRes.getString("FilterNEBorder"));
        // Being modal is what makes show() in showDialog block until the dialog is disposed.
        setModal(true);
        this.operationType = operationType;
        // The combos are rebuilt from the lists before jbInit, which adds them to the panels;
        // replacing them after jbInit would leave the empty field-initializer combos on screen.
        this.jcbNeType = new TKComboBox(neTypeList.toArray());
        this.jcbBoardType = new TKComboBox(boardTypeList.toArray());
        jbInit();
        /** 增加esc取消按钮功能 */
        KeyAdapter escKa = new KeyAdapter()
        {

            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    TKObjectFilterDlg.this.dispose();
                }
            }
        };
        // The Escape listener goes to TKComponentToolkit.addAllKeyListener with the dialog and the
        // JComponent class name; closing this way leaves filterCond unchanged, so showDialog
        // returns null unless OK ran earlier.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
    }

    /*
     * 默认焦点放在"确定"按钮上.
     */
    public Component getMostRecentFocusOwner()
    {
        // Overridden so the window's focus goes to OK; each call requests focus on that button and
        // returns it.
        jbtnOK.requestFocus();
        return jbtnOK;
    }

    /**
     * 初始化.
     *  
     */
    private void jbInit()
    {

        // The dialog has a fixed starting size of 300 by 360 pixels.
        this.setSize(300, 360);
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        // Help is registered through the T2k interface when its manager returns one, otherwise
        // through the local TKHelpMgr, both under the "ObjectFilter" topic.
        if (null != inf)
        {
            inf.helpComponent(this.getContentPane(), "ObjectFilter");
        }
        else
        {
            TKHelpMgr.instance().helpRootPane(getRootPane());
            TKHelpMgr.instance().helpComponent(this, "ObjectFilter");
        }
        // initName sets layouts, texts and default selections before the panels below are filled,
        // and initAction attaches the Cancel and Enter-key handlers.
        initName();
        initAction();

        jbtnOK.setText(nemgrRes.getString("OK"));
        jbtnOK.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                jbtnOK_actionPerformed(e);
            }
        });
        jPanelBoard.setBorder(null);
        jPanelBoard.setOpaque(true);
        getContentPane().add(jPanelAll, BorderLayout.CENTER);

        jPanelFrom.setLayout(new BorderLayout());
        JPanel panelEntire = new JPanel();
        panelEntire.add(jrbtnEntire, BorderLayout.CENTER);
        jPanelFrom.add(panelEntire, BorderLayout.WEST);
        jPanelFrom.add(jrbtnSubnet, BorderLayout.CENTER);
        // In the NE grid column 0 holds the labels and column 1 the type combo (row 0) and name
        // field (row 1), which stretch horizontally.
        jPanelNE.add(
                jlblNeType,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(10, 10, 0, 0), 0, 0));
        jPanelNE.add(
                jcbNeType,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 20, 0, 0), 0, 0));
        jPanelNE.add(
                jtfNeName,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 20, 10, 0), 0, 0));
        jPanelNE.add(
                jlblNeName,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(10, 10, 10, 0), 0, 0));

        // jPanelCond stacks four rows: NE radio (gridy 0), NE panel (1), board radio (2), board
        // panel (3); they are added out of order, but gridy decides placement.
        jPanelCond.add(
                jrbtnBoard,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 4, 0, 0), 0, 0));
        jPanelCond.add(
                jPanelBoard,
                new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        0, 10, 10, 10), 0, 0));
        jPanelBoard.add(
                jcbBoardType,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 12, 0, 0), 0, 0));
        jPanelBoard.add(
                jlblBoardType,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(10, 10, 10, 0), 0, 0));
        jPanelCond.add(
                jrbtnNe,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(1, 4, 0, 0), 0, 0));
        jPanelCond.add(
                jPanelNE,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 0, 10), 2, 0));

        // jPanelAll was given a BorderLayout in initName: scope on top, conditions in the middle,
        // buttons at the bottom.
        jPanelAll.add(jPanelFrom, BorderLayout.NORTH);
        jPanelAll.add(jPanelCond, BorderLayout.CENTER);
        jPanelAll.add(jPanelBtn, BorderLayout.SOUTH);

        JPanel btnPanel = new JPanel();
        // The buttons sit in their own panel placed at the east edge, so they are right-aligned.
        jPanelBtn.setLayout(new BorderLayout());
        btnPanel.add(jbtnOK, null);
        btnPanel.add(jbtnCancel, null);
        jPanelBtn.add(btnPanel, BorderLayout.EAST);

        jPanelAll.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        this.btnGrpFrom.add(jrbtnEntire);
        this.btnGrpFrom.add(jrbtnSubnet);
        this.btnGrpCond.add(jrbtnNe);
        this.btnGrpCond.add(jrbtnBoard);

        TKComponentToolkit.instance().addButtonsFocusAdapter(new AbstractButton[]
        { jrbtnEntire, jrbtnSubnet }, 0);

        TKComponentToolkit.instance().addButtonsFocusAdapter(new AbstractButton[]
        { jrbtnEntire, jrbtnSubnet, jrbtnNe, jrbtnBoard }, 1);
        TKComponentToolkit.instance().addButtonsFocusAdapter(new AbstractButton[]
        { jbtnOK, jbtnCancel }, 0);

        // Operation type 11 deselects and disables the board radio, leaving NE filtering as the
        // only condition offered.
        if (operationType == 11)
        {
            jrbtnBoard.setSelected(false);
            jrbtnBoard.setEnabled(false);
        }
        // Fixed component names make each control findable through getName.
        jbtnCancel.setName("_Button_Cancel");
        jbtnOK.setName("_Button_OK");
        jcbBoardType.setName("_ComboBox_BoardType");
        jcbNeType.setName("_ComboBox_NeType");
        jrbtnBoard.setName("_RadioButton_Board");
        jrbtnEntire.setName("_RadioButton_Entire");
        jrbtnNe.setName("_RadioButton_NE");
        jrbtnSubnet.setName("_RadioButton_Subnet");
        jtfNeName.setName("_TextField_NeName");
    } /**
       * 初始化动作.
       *  
       */

    private void initAction()
    {
        jbtnCancel.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                jbtnCancel_actionPerformed(e);
            }
        });
        // Enter in the name field or in either combo confirms just like OK, passing a null event.
        jtfNeName.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent ke)
            {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    jbtnOK_actionPerformed(null);
                }
            }
        });
        jcbBoardType.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent ke)
            {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    jbtnOK_actionPerformed(null);
                }
            }
        });
        jcbNeType.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent ke)
            {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    jbtnOK_actionPerformed(null);
                }
            }
        });
        // For a radio, Enter confirms only if this listener saw the press while the button was
        // selected and the button is still selected on release; a release alone does nothing.
        jrbtnBoard.addKeyListener(new KeyAdapter()
        {
            boolean isPreesed = false;

            public void keyPressed(KeyEvent ke)
            {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER
                        && TKObjectFilterDlg.this.jrbtnBoard.isSelected())
                {
                    isPreesed = true;
                }
            }

            public void keyReleased(KeyEvent ke)
            {
                if (isPreesed && ke.getKeyCode() == KeyEvent.VK_ENTER
                        && TKObjectFilterDlg.this.jrbtnBoard.isSelected())
                {
                    jbtnOK_actionPerformed(null);
                }
            }
        });
        // Same press-then-release rule as the board radio, for the entire-network option.
        jrbtnEntire.addKeyListener(new KeyAdapter()
        {
            boolean isPreesed = false;

            public void keyPressed(KeyEvent ke)
            {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER
                        && TKObjectFilterDlg.this.jrbtnEntire.isSelected())
                {
                    isPreesed = true;
                }
            }

            public void keyReleased(KeyEvent ke)
            {
                if (isPreesed && ke.getKeyCode() == KeyEvent.VK_ENTER
                        && TKObjectFilterDlg.this.jrbtnEntire.isSelected())
                {
                    jbtnOK_actionPerformed(null);
                }
            }
        });
        jrbtnNe.addKeyListener(new KeyAdapter()
        {
            boolean isPreesed = false;

            public void keyPressed(KeyEvent ke)
            {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER && TKObjectFilterDlg.this.jrbtnNe.isSelected())
                {
                    isPreesed = true;
                }
            }

            public void keyReleased(KeyEvent ke)
            {
                if (isPreesed && ke.getKeyCode() == KeyEvent.VK_ENTER
                        && TKObjectFilterDlg.this.jrbtnNe.isSelected())
                {
                    jbtnOK_actionPerformed(null);
                }
            }
        });
        jrbtnSubnet.addKeyListener(new KeyAdapter()
        {
            boolean isPreesed = false;

            public void keyPressed(KeyEvent ke)
            {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER
                        && TKObjectFilterDlg.this.jrbtnSubnet.isSelected())
                {
                    isPreesed = true;
                }
            }

            public void keyReleased(KeyEvent ke)
            {
                if (isPreesed && ke.getKeyCode() == KeyEvent.VK_ENTER
                        && TKObjectFilterDlg.this.jrbtnSubnet.isSelected())
                {
                    jbtnOK_actionPerformed(null);
                }
            }
        });
    }

    /**
     * 初始化名字相关的界面元素.
     *  
     */
    private void initName()
    {
        // Both titled borders use an etched line with captions from the resource bundle.
        titledBorderFrom = new TitledBorder(BorderFactory.createEtchedBorder(), nemgrRes
                .getString("IncludeNEsFrom"));

        titledBorderCond = new TitledBorder(BorderFactory.createEtchedBorder(), nemgrRes
                .getString("Condition"));

        jPanelAll.setLayout(new BorderLayout());
        jrbtnNe.setToolTipText("");
        // NE mode is the default condition; the board label and combo are disabled further down to
        // agree with it.
        jrbtnNe.setSelected(true);
        jrbtnNe.setText(nemgrRes.getString("NEs"));
        jrbtnNe.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                jrbtnNe_actionPerformed(e);
            }
        });
        jPanelNE.setLayout(gridBagLayout3);
        jrbtnBoard.setText(nemgrRes.getString("BDs"));
        jrbtnBoard.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                jrbtnBoard_actionPerformed(e);
            }
        });
        jPanelBoard.setLayout(gridBagLayout2);
        jPanelFrom.setBorder(titledBorderFrom);
        jPanelFrom.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // Entire network is the default scope, so OK without changes yields FILTER_IN_ALL.
        jrbtnEntire.setSelected(true);
        jrbtnEntire.setText(nemgrRes.getString("EntireNetword"));
        jrbtnSubnet.setText(nemgrRes.getString("Onlysubnetselected"));
        jlblNeType.setRequestFocusEnabled(true);
        jlblNeType.setText(nemgrRes.getString("NEType") + ":");
        jlblNeName.setText(nemgrRes.getString("NEName") + ":");
        jtfNeName.setMinimumSize(new Dimension(11, 20));
        jtfNeName.setPreferredSize(new Dimension(62, 20));
        jlblBoardType.setEnabled(false);
        jlblBoardType.setRequestFocusEnabled(true);
        jlblBoardType.setText(nemgrRes.getString("BoardType") + ":");
        jcbNeType.setPreferredSize(new Dimension(25, 20));
        jcbNeType.setActionCommand("comboBoxChanged");
        jcbBoardType.setEnabled(false);
        jcbBoardType.setMinimumSize(new Dimension(25, 20));
        jcbBoardType.setPreferredSize(new Dimension(25, 20));
        jPanelCond.setLayout(gridBagLayout4);
        jPanelCond.setBorder(titledBorderCond);
        jPanelBtn.setLayout(gridBagLayout5);
        jbtnCancel.setText(nemgrRes.getString("Cancel"));
    }

    /**
     * 显示对话框，并返回用户选择的条件.
     * 
     * @return 用户选择的条件
     */
    public TKFilterCond showDialog()
    {
        // Centres the window, then show() blocks because the dialog is modal; once OK, Cancel or
        // Escape disposes it, the current filterCond is returned.
        TKScreenToolKit.centerLocateToScreen(this);
        this.show();
        return filterCond;
    }

    /**
     * 过滤方式选择<网元>单选按钮响应函数
     * 
     * @param e ActionEvent
     */
    void jrbtnNe_actionPerformed(ActionEvent e)
    {
        // The name field toggles editability rather than enabled state, so it stays focusable and
        // its text still shows in board mode.
        this.jlblNeType.setEnabled(true);
        this.jcbNeType.setEnabled(true);
        this.jlblNeName.setEnabled(true);
        this.jtfNeName.setEditable(true);

        this.jlblBoardType.setEnabled(false);
        this.jcbBoardType.setEnabled(false);
    }

    /**
     * 过滤方式选择<单板>单选按钮响应函数
     * 
     * @param e ActionEvent
     */
    void jrbtnBoard_actionPerformed(ActionEvent e)
    {
        this.jlblNeType.setEnabled(false);
        this.jcbNeType.setEnabled(false);
        this.jlblNeName.setEnabled(false);
        this.jtfNeName.setEditable(false);

        this.jlblBoardType.setEnabled(true);
        this.jcbBoardType.setEnabled(true);
    }

    /**
     * 设置"确定"按钮响应函数
     * 
     * @param e ActionEvent
     */
    void jbtnOK_actionPerformed(ActionEvent e)
    {
        // A new TKFilterCond is built on each OK, so a condition passed to initInterface is never
        // modified.
        filterCond = new TKFilterCond();
        if (this.jrbtnEntire.isSelected())
        {
            filterCond.filterFrom = TKFilterCond.FILTER_IN_ALL;
        }
        else
        {
            filterCond.filterFrom = TKFilterCond.FILTER_IN_SUBNET;
        }
        if (jrbtnNe.isSelected())
        {
            filterCond.filterType = TKFilterCond.FILTER_NE;
        }
        else
        {
            // boardType is only filled in board mode; in NE mode it keeps whatever default
            // TKFilterCond gives it, and a missing selection becomes an empty string.
            filterCond.filterType = TKFilterCond.FILTER_BOARD;
            Object boardTypeItem = this.jcbBoardType.getSelectedItem();
            filterCond.boardType = boardTypeItem == null ? "" : boardTypeItem.toString();
        }

        // NE type and name are recorded in both modes; a missing type becomes "" and the name is
        // trimmed, e.g. " ne1 " gives "ne1".
        Object neTypeItem = this.jcbNeType.getSelectedItem();
        filterCond.neType = neTypeItem == null ? "" : neTypeItem.toString();
        filterCond.neName = this.jtfNeName.getText().trim();

        // Disposing ends the modal show() call, so showDialog returns the condition just built.
        this.dispose();
    }

    /**
     * 设置"取消"按钮响应函数
     * 
     * @param e ActionEvent
     */
    void jbtnCancel_actionPerformed(ActionEvent e)
    {
        // Null tells the showDialog caller that the user cancelled.
        filterCond = null;
        this.dispose();
    }

    /**
     * 根据传入的过滤条件初始化界面
     * 
     * @param filterCond 过滤条件
     */
    public void initInterface(TKFilterCond filterCond)
    {
        // setSelected alone fires no ActionEvent; doClick also runs the radio's action listeners,
        // which is what enables or disables the NE and board fields.
        if (filterCond.filterFrom == TKFilterCond.FILTER_IN_ALL)
        {
            jrbtnEntire.setSelected(true);
            jrbtnEntire.doClick();
        }
        else
        {
            jrbtnSubnet.setSelected(true);
            jrbtnSubnet.doClick();
        }
        if (filterCond.filterType == TKFilterCond.FILTER_NE)
        {
            jrbtnNe.setSelected(true);
            jrbtnNe.doClick();
        }
        else
        {
            jrbtnBoard.setSelected(true);
            jrbtnBoard.doClick();
        }
        // An empty neType or boardType leaves the combo's current selection; any other value is
        // passed to setSelectedItem.
        if (!filterCond.neType.equals(""))
        {
            jcbNeType.setSelectedItem(filterCond.neType);
        }
        // The stored name is shown as is, without trimming.
        jtfNeName.setText(filterCond.neName);
        if (!filterCond.boardType.equals(""))
        {
            jcbBoardType.setSelectedItem(filterCond.boardType);
        }
    }

}
