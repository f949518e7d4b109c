/*
 * Modal dialog that shows an operation result as an icon, a short message and a collapsible detail
 * area. The constructor reads the error flag before building the layout, so the flag decides which
 * icon is loaded. Callers fill both texts with setDisplayInfo, which also shows the dialog, and
 * can then append lines with addMoreInfo. The detail button toggles between a collapsed 350x130
 * and an expanded 350x320 window and tracks its state in bShowDetail. The close button only hides
 * the dialog, while Escape disposes it, and a custom focus policy makes Tab alternate between the
 * two buttons.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * 显示操作结果对话框
 * 
 * 
 */
public class OperationResultDlg extends DCModalDialog
{
    private static final long serialVersionUID = -8581614262460060089L;

    private JPanel parentPnl = new JPanel();

    private JPanel tablePnl = new JPanel();

    private GridBagLayout gridBagLayout2 = new GridBagLayout();

    private JScrollPane operScrollPane = new JScrollPane();

    private JPanel topPnl = new JPanel();

    private JButton detailBtn = new JButton();

    private GridBagLayout gridBagLayout6 = new GridBagLayout();

    private JPanel btnPnl = new JPanel();

    private JButton closeBtn = new JButton();

    private JPanel infoPnl = new JPanel();

    private GridBagLayout gridBagLayout7 = new GridBagLayout();

    private JLabel iconLbl = new JLabel();

    private ImageIcon informImageIcon = null;

    private GridBagLayout gridBagLayout3 = new GridBagLayout();

    private JScrollPane infoScrllPn = new JScrollPane();

    private JTextArea infoTextArea = new JTextArea();

    private JTextArea detailTextArea = new JTextArea();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * True while the detail panel is expanded. Only detailBtn_actionPerformed flips it, and it
     * starts false to match tablePnl being hidden at the end of jbInit.
     */
    private boolean bShowDetail = false;

    /**
     * Read by jbInit to choose error.gif or inform.gif, so it must be assigned before jbInit runs.
     */
    private boolean bIsError = false;

    Border border1;

    /**
     * 操作结果
     * @param comp 父组件
     * @param isError 是否为错误信息
     */
    public OperationResultDlg(Component comp, boolean isError)
    {
        super(DCOptionPane.getFrameForComponent(comp), true);
        setTitle(ResourceManager.getInstance().getResString("OPERATE_RESULT"));
        // Must come before jbInit because the icon choice reads this flag.
        bIsError = isError;
        try
        {
            jbInit();
            pack();
            setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        }
        catch (Exception ex)
        {
            // A layout failure is only traced, and the dialog is still sized and made
            // non-resizable below.
            DCDebugTracer.trace(ex);
        }
        // Overrides the packed size with the same collapsed size that the detail toggle restores,
        // so the first collapse matches the initial window.
        setSize(350, 130);
        setResizable(false);
    }

    private void jbInit() throws Exception
    {
        if (bIsError)
        {
            informImageIcon = ResourceManager.getInstance().getImage("error.gif");
        }
        else
        {
            informImageIcon = ResourceManager.getInstance().getImage("inform.gif");
        }

        border1 = BorderFactory.createEmptyBorder(3, 0, 0, 0);
        iconLbl.setMaximumSize(new Dimension(40, 40));
        iconLbl.setMinimumSize(new Dimension(40, 40));
        iconLbl.setPreferredSize(new Dimension(30, 30));
        iconLbl.setRequestFocusEnabled(false);
        iconLbl.setIcon(informImageIcon);
        parentPnl.setLayout(gridBagLayout1);
        tablePnl.setLayout(gridBagLayout2);
        tablePnl.setPreferredSize(new Dimension(100, 60));
        parentPnl.setMaximumSize(new Dimension(32767, 32767));
        topPnl.setLayout(gridBagLayout3);
        detailBtn.setMaximumSize(new Dimension(135, 21));
        detailBtn.setMinimumSize(new Dimension(110, 21));
        detailBtn.setPreferredSize(new Dimension(110, 21));
        detailBtn.setRequestFocusEnabled(false);
        detailBtn.setText(ResourceManager.getInstance().getResString("OPERATE_DETAIL") + ">>");
        detailBtn.setMnemonic('D');
        detailBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                detailBtn_actionPerformed(e);
            }
        });
        btnPnl.setLayout(gridBagLayout6);
     // 改变自动获取焦点的顺序
        btnPnl.setFocusTraversalPolicy(new ButtonFocusTraversalPolicy());
        // Making the button panel a focus cycle root lets ButtonFocusTraversalPolicy govern Tab
        // and Shift+Tab among its buttons.
        btnPnl.setFocusCycleRoot(true);
        closeBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeBtn_actionPerformed(e);
            }
        });
        closeBtn.setText(ResourceManager.getInstance().getResString("OPERATION_RESULT_CLOSE_BTN"));
        closeBtn.setMnemonic('C');
        closeBtn.setPreferredSize(new Dimension(110, 21));
        closeBtn.setSelected(true);
        closeBtn.setMinimumSize(new Dimension(110, 21));
        closeBtn.setMaximumSize(new Dimension(110, 21));
        closeBtn.requestFocus();

        // ************* 按钮设置完毕 *************

        // ************ 设置操作信息 ****************
        infoPnl.setMinimumSize(new Dimension(300, 100));
        infoPnl.setRequestFocusEnabled(false);
        infoPnl.setMaximumSize(new Dimension(32676, 32676));
        infoPnl.setLayout(gridBagLayout7);

        tablePnl.setMaximumSize(new Dimension(32767, 32767));
        tablePnl.setPreferredSize(new Dimension(150, 600));
        setModal(true);
        infoTextArea.setWrapStyleWord(true);
        infoTextArea.setLineWrap(true);
        infoTextArea.setEditable(false);
        infoTextArea.setRequestFocusEnabled(false);
        infoTextArea.setBorder(BorderFactory.createEmptyBorder());
        infoTextArea.setEditable(false);
        // Using the label background makes the read-only message look like plain label text rather
        // than an input field.
        infoTextArea.setBackground(UIManager.getColor("Label.background"));
        detailTextArea.setEditable(false);
        detailTextArea.setLineWrap(true);
        detailTextArea.setWrapStyleWord(true);
        infoScrllPn.setBorder(border1);
        infoScrllPn.setMaximumSize(new Dimension(500, 500));
        infoScrllPn.setMinimumSize(new Dimension(250, 60));
        infoScrllPn.setPreferredSize(new Dimension(250, 60));
        infoScrllPn.setRequestFocusEnabled(false);
        btnPnl.setRequestFocusEnabled(false);
        topPnl.setMinimumSize(new Dimension(300, 100));
        topPnl.setPreferredSize(new Dimension(310, 110));

        // ************** 设置容器内组件 ***************
        operScrollPane.setBorder(null);
        getContentPane().add(parentPnl);
        // The internal padding of 160 adds height to the detail row when it becomes visible.
        parentPnl.add(tablePnl, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 160));
        tablePnl.add(operScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 2.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
        parentPnl.add(topPnl, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        topPnl.add(infoPnl, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHEAST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        infoPnl.add(iconLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(15, 10, 0, 10), 0, 0));
        infoPnl.add(infoScrllPn, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0));
        topPnl.add(btnPnl, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHEAST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
        // Close sits in column 1, to the right of the detail button in column 0.
        btnPnl.add(closeBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 10), 0, 0));
        btnPnl.add(detailBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), 0, 0));
        infoScrllPn.getViewport().add(infoTextArea, null);

        operScrollPane.getViewport().add(detailTextArea, null);
        // The detail row starts hidden, which is the collapsed state that bShowDetail = false
        // describes.
        tablePnl.setVisible(false);
        // Pressing Enter anywhere in the dialog activates the close button.
        getRootPane().setDefaultButton(closeBtn);

			// Escape disposes the dialog, which releases it, whereas the close button only calls
			// setVisible(false).
			ActionListener escKeyHandler = new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					dispose();
				}
			};
			KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			rootPane.registerKeyboardAction(escKeyHandler, keyStroke,
					JComponent.WHEN_IN_FOCUSED_WINDOW);

    }

    /**
     * 显示操作错误信息
     * @param strInfo 显示信息
     * @param strDetailInfo 显示详细信息
     */
    public void setDisplayInfo(String strInfo, String strDetailInfo)
    {
        // Both texts replace any earlier content, and detail lines added later with addMoreInfo
        // build on strDetailInfo.
        infoTextArea.setText(strInfo);
        detailTextArea.setText(strDetailInfo);
        // Showing is deferred to the event queue because a modal setVisible(true) blocks until the
        // dialog closes. The caller therefore returns at once and the dialog appears afterwards.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                setVisible(true);
            }
        });

    }

    /**
     * 设置错误信息
     * @param message
     */
    public void addMoreInfo(String message)
    {
        // Appends the platform line separator and then the message to the current detail text. For
        // example, "A" plus "B" gives "A\nB" on a system that uses \n. When the detail text is
        // empty, the result starts with a separator.
        StringBuffer strBufMessage = new StringBuffer();
        strBufMessage.append(detailTextArea.getText());
        strBufMessage.append(System.getProperty("line.separator"));
        strBufMessage.append(message);

        detailTextArea.setText(strBufMessage.toString());
        // Reapplies the look-and-feel delegate to the text area after its text changes.
        detailTextArea.updateUI();
    }

    /**
     * 关闭操作
     * @param e ActionEvent 事件
     */
    private void closeBtn_actionPerformed(ActionEvent e)
    {
        setVisible(false);
    }

    /**
     *  详细信息
     * @param e ActionEvent 事件
     */
    private void detailBtn_actionPerformed(ActionEvent e)
    {
        // When collapsed, the handler grows the window to 350x320, shows the detail row and flips
        // the arrows to "<<". When expanded, it shrinks the window back to 350x130, hides the row
        // and shows ">>" again.
        if (!bShowDetail)
        {
            setSize(350, 320);
            tablePnl.setVisible(true);
            detailBtn.setText("<<" + ResourceManager.getInstance().getResString("OPERATE_DETAIL"));
            bShowDetail = true;
        }
        else
        {
            setSize(350, 130);
            tablePnl.setVisible(false);
            detailBtn.setText(ResourceManager.getInstance().getResString("OPERATE_DETAIL") + ">>");
            bShowDetail = false;
        }
        // Visibility and size changes need a fresh layout pass before repainting, otherwise the
        // hidden row can keep its old space.
        validate();
        repaint();
    }

    /**
     * 获得当前上下文信息
     * @return 返回当前上下文信息
     */
    protected String getCurrentContext()
    {
        // Supplies no context and always returns null.
        return null;
    }

    /**
     * Any component other than detailBtn maps to detailBtn and detailBtn maps to closeBtn, so both
     * forward and backward traversal alternate between the two buttons. The first and default
     * components are detailBtn and the last is closeBtn.
     */
    class ButtonFocusTraversalPolicy extends
            java.awt.FocusTraversalPolicy
    {
        public Component getComponentAfter(Container aContainer, Component aComponent)
        {
            if (aComponent == detailBtn)
            {
                return closeBtn;
            }
            else
            {
                return detailBtn;
            }

        }

        public Component getComponentBefore(Container aContainer, Component aComponent)
        {
            if (aComponent == detailBtn)
            {
                return closeBtn;
            }
            else
            {
                return detailBtn;
            }
        }

        public Component getFirstComponent(Container aContainer)
        {
            return detailBtn;
        }

        public Component getLastComponent(Container aContainer)
        {
            return closeBtn;
        }

        public Component getDefaultComponent(Container aContainer)
        {
            return detailBtn;
        }
    }
}
