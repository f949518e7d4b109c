/*
 * Shows a modal print preview of a Pageable document. A PreviewPanel inside a scroll pane draws
 * the current page, and a control panel underneath holds a page-count label and next, previous,
 * print and close buttons. The next and previous listeners turn the panel's page, enable or
 * disable the buttons and refresh the label. The print listener regroups the pages into a
 * PageableTool and passes it to PrintSupportor. Closing by button, Escape or the inherited close
 * path detaches the listeners and disposes the dialog. Double-clicking the page switches it
 * between its captured size and a scaled paper size.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 *
 * PreviewDialog is a modal dialog with buttons
 */
public class PreviewDialog extends DCModalDialog {

    private static final long serialVersionUID = 4078917094141115519L;

    /**
     * The panel size captured during setup; a second double-click restores the panel to this size.
     */
    private Dimension defaultSize = null;

    /**
     * True while the panel is shown at paper size; each double-click inverts it.
     */
    private boolean isMagnify = false;

    private double inchesPerMillimeter = 0.0394;

    /**
     * The 210 mm sheet width in points (72 per inch), scaled by 1.5: 0.0394 * 210 * 72 * 1.5 =
     * 893.592, which becomes 893 in the Dimension below.
     */
    private double widthInPoints = (inchesPerMillimeter) * 210 * 72 * 1.5;

    /**
     * The 297 mm height in the same way: 0.0394 * 297 * 72 * 1.5 = 1263.7944, truncated to 1263.
     */
    private double heightInPoints = (inchesPerMillimeter) * 297 * 72 * 1.5;

    /**
     * Landscape uses the same two values with width and height swapped, giving 1263 x 893 against
     * portrait's 893 x 1263.
     */
    private Dimension landscapeSize = new Dimension((int) heightInPoints, (int) widthInPoints);

    private Dimension portraitSize = new Dimension((int) widthInPoints, (int) heightInPoints);

    /**
     * Every visible label comes from this bundle, so each key used below must exist in it;
     * ResourceBundle.getString throws MissingResourceException for an absent key.
     */
    static ResourceBundle res = ResourceBundle.getBundle("com.huawei.dc.common.framework.utility.print.Res");

    private Component m_oParentWindow;

    private PreviewPanel m_oPreviewPanel;

    private JLabel m_textLabel;

    private JButton m_nextButton;

    private JButton m_previousButton;

    private JButton m_printButton;

    private JButton m_closeButton;

    private Pageable m_oPageable;

    /**
     * The listeners are kept in fields so that closeWindow can remove the exact instances that
     * were added.
     */
    private ActionListener m_oNextActionListener;

    private ActionListener m_oPreviousActionListener;

    private ActionListener m_oPrintActionListener;

    private ActionListener m_oCloseActionListener;

    /**
     * Each inner listener copies this reference in its constructor, so it must be set before any
     * listener is created.
     */
    private PreviewDialog myPreviewDialog = null;

    /**
     * Both constructors open the dialog as modal and leave all setup to initiliseDialog.
     */
    PreviewDialog(Frame oParentFrame, Pageable oDocumentToView) {
        super(oParentFrame, res.getString("Print_Preview"), true/* Modal */);
        this.m_oParentWindow = oParentFrame;
        this.initiliseDialog(oDocumentToView);
    }

    PreviewDialog(DCModalDialog oParentDialog, Pageable oDocumentToView) {
        super(oParentDialog, res.getString("Print_Preview"), true/* Modal */);
        this.m_oParentWindow = oParentDialog;
        this.initiliseDialog(oDocumentToView);
    }

    private void initiliseDialog(Pageable oDocumentToView) {
        this.m_oParentWindow = null;
        this.m_oPreviewPanel = (PreviewPanel) null;
        // This must come before the listeners are constructed below, because each of them reads
        // myPreviewDialog only once; created earlier, they would hold null.
        this.myPreviewDialog = this;
        /**
         * Initialise the labels and buttons
         */

        this.m_textLabel = new JLabel();
        this.m_nextButton = new JButton();
        this.m_previousButton = new JButton();
        this.m_printButton = new JButton();
        this.m_closeButton = new JButton();

        /**
         * Initialise the pageable
         */
        this.m_oPageable = null;

        /**
         * Initialise the Listeners
         */
        this.m_oNextActionListener = new NextActionListener();
        this.m_oPreviousActionListener = new PreviousActionListener();
        this.m_oPrintActionListener = new PrintActionListener();
        this.m_oCloseActionListener = new CloseActionListener();

        DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(), "iVIEW.topo.preview");

        /**
         * Store the pageable document and then start viewing
         */
        this.m_oPageable = oDocumentToView;

        /**
         * Add the preview panel
         */
        Container oCP = this.getContentPane();
        oCP.setLayout(new BorderLayout());
        // The panel and the pageable must both be set before getControlPanel runs, because
        // getPageText and the hasNext/hasPrevious checks read them.
        this.m_oPreviewPanel = new PreviewPanel(oDocumentToView);
        oCP.add(this.m_oPreviewPanel, BorderLayout.CENTER);
        JScrollPane scrollpane = new JScrollPane(this.m_oPreviewPanel);
        scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane takes the CENTER slot, so the panel is displayed through its viewport
        // and gains scroll bars once it is magnified beyond the window.
        oCP.add(scrollpane, BorderLayout.CENTER);
        /**
         * Add the control panel
         */
        JPanel oControlPanel = this.getControlPanel();
        oCP.add(oControlPanel, BorderLayout.SOUTH);
        // This is read before setSize and layout further down, so it holds whatever size the panel
        // has at this point.
        this.defaultSize = this.m_oPreviewPanel.getSize();

        // Double-click toggles between the default size and the paper size
        this.m_oPreviewPanel.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me) {
                // Only an exact double-click acts; a single or triple click falls through.
                if (2 == me.getClickCount()) {
                    Dimension currentSize = null;
                    // Orientation is read again on every click, so magnifying follows the current
                    // paper setting: 0 selects 893 x 1263, anything else 1263 x 893.
                    if (PrintSupportor.getOrientationOfPaper() == 0)
                        currentSize = portraitSize;
                    else
                        currentSize = landscapeSize;
                    // Starting from isMagnify false, the first double-click applies the paper size
                    // and sets the flag, and the next one restores defaultSize and clears it.
                    if (isMagnify) {
                        currentSize = defaultSize;
                    }

                    // Maximum, minimum and preferred size are all set to the same value so the
                    // scroll pane's layout cannot stretch or shrink the panel.
                    m_oPreviewPanel.setMaximumSize(currentSize);
                    m_oPreviewPanel.setMinimumSize(currentSize);
                    m_oPreviewPanel.setPreferredSize(currentSize);
                    isMagnify = !isMagnify;
                    // updateUI refreshes the scroll pane's look and so makes it pick up the
                    // panel's new size.
                    scrollpane.updateUI();
                }
            }
        });

        // The fixed 650 x 600 window is centred: on a 1920 x 1080 screen it is placed at (635,
        // 240).
        this.setSize(650, 600);
        this.setResizable(false);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        Dimension oScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((oScreenSize.width - this.getWidth()) / 2, (oScreenSize.height - this.getHeight()) / 2);
    }

    @Override
    protected void closeDialog() {
        // Routes the inherited close path through closeWindow, so listeners are detached there
        // too.
        this.closeWindow();
    }

    class CloseActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent oEvent) {
            m_previewDialog.closeWindow();
        }

        private final PreviewDialog m_previewDialog;

        /**
         * Copies the outer dialog reference, so this listener must be built after myPreviewDialog
         * is assigned.
         */
        CloseActionListener() {
            this.m_previewDialog = PreviewDialog.this.myPreviewDialog;
        }
    }

    class PrintActionListener implements ActionListener {

        private final PreviewDialog m_previewDialog;

        PrintActionListener() {
            this.m_previewDialog = PreviewDialog.this.myPreviewDialog;
        }

        @Override
        public void actionPerformed(ActionEvent aae) {

            PageableTool oPT = new PageableTool();

            // Consecutive pages that return the same Printable instance (compared with ==) are
            // merged into one run of cnt pages, using the PageFormat of the run's first page.
            int cnt = 1;
            Printable oPrint = null;
            PageFormat oPF = null;
            // Page 0 is read with no check, so the document needs at least one page; per the
            // Pageable contract an out-of-range index throws IndexOutOfBoundsException.
            oPrint = this.m_previewDialog.m_oPageable.getPrintable(0);
            oPF = this.m_previewDialog.m_oPageable.getPageFormat(0);
            for (int i = 1; i < this.m_previewDialog.m_oPageable.getNumberOfPages(); i++) {
                Printable nextPrint = null;

                nextPrint = this.m_previewDialog.m_oPageable.getPrintable(i);

                // Example: printables A, A, B for pages 0 to 2 give append(A, format of page 0, 2)
                // inside the loop and append(B, format of page 2, 1) after it.
                if (oPrint == nextPrint) {
                    cnt++;
                } else {
                    setPageableTool(oPT, oPrint, oPF, cnt);
                    cnt = 1;
                    oPrint = nextPrint;
                    oPF = this.m_previewDialog.m_oPageable.getPageFormat(i);
                }

            }

            // The loop appends a run only when the next run starts, so the final run is appended
            // here.
            setPageableTool(oPT, oPrint, oPF, cnt);

            PrintSupportor.print(this.m_previewDialog.m_oParentWindow, oPT);
            // The print button is disabled once the job has been passed to PrintSupportor.print.
            m_previewDialog.m_printButton.setEnabled(false);
            Thread restProcsThread = new Thread() {

                @Override
                public void run() {
                    try {
                        sleep(3000);
                    } catch (Exception e) {
                        DCDebugTracer.trace(e);
                    }
                }
            };
            restProcsThread.start();
        }

        private void setPageableTool(PageableTool oPT, Printable oPrint, PageFormat oPF, int cnt) {
            // A PrintableTool is appended as the result of its clone() call rather than as the
            // instance the pageable returned; any other Printable is appended unchanged.
            if (oPrint instanceof PrintableTool) {
                PrintableTool oPRTT = (PrintableTool) oPrint;
                PrintableTool newoPRTT = (PrintableTool) oPRTT.clone();
                oPT.append(newoPRTT, oPF, cnt);
            } else {
                oPT.append(oPrint, oPF, cnt);
            }
        }
    }

    class PreviousActionListener implements ActionListener {

        private final PreviewDialog m_previewDialog;

        PreviousActionListener() {
            this.m_previewDialog = PreviewDialog.this.myPreviewDialog;
        }

        @Override
        public void actionPerformed(ActionEvent aae) {
            // Turning back always leaves a following page, so next is enabled without a check,
            // while previous is disabled once the panel reports no earlier page.
            this.m_previewDialog.m_oPreviewPanel.flipPage(-1);
            if (!this.m_previewDialog.m_oPreviewPanel.hasPrevious()) {
                this.m_previewDialog.m_previousButton.setEnabled(false);
            }
            this.m_previewDialog.m_nextButton.setEnabled(true);
            String strCurrentPage = this.m_previewDialog.getPageText();
            this.m_previewDialog.m_textLabel.setText(strCurrentPage);
        }
    }

    class NextActionListener implements ActionListener {

        private final PreviewDialog m_previewDialog;

        NextActionListener() {
            this.m_previewDialog = PreviewDialog.this.myPreviewDialog;
        }

        @Override
        public void actionPerformed(ActionEvent aae) {
            // Mirror of the previous listener: next is disabled at the last page and previous is
            // enabled without a check.
            this.m_previewDialog.m_oPreviewPanel.flipPage(1);
            if (!this.m_previewDialog.m_oPreviewPanel.hasNext()) {
                this.m_previewDialog.m_nextButton.setEnabled(false);
            }
            this.m_previewDialog.m_previousButton.setEnabled(true);
            String strCurrentPage = this.m_previewDialog.getPageText();
            this.m_previewDialog.m_textLabel.setText(strCurrentPage);
        }
    }

    /**
     * Listener fields and the preview panel must already be set, because each button gets its
     * listener here and the initial enabled states come from the panel.
     */
    JPanel getControlPanel() {
        JPanel controlPanel = new JPanel();
        controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        controlPanel.setBorder(BorderFactory.createEtchedBorder());
        String strCurrentPage = this.getPageText();
        this.m_textLabel.setText(strCurrentPage);
        this.m_textLabel.setForeground(Color.black);
        controlPanel.add(this.m_textLabel);
        String sNext = res.getString("next");
        this.m_nextButton.setText(sNext);
        this.m_nextButton.addActionListener(this.m_oNextActionListener);
        this.m_nextButton.setMnemonic('N');
        controlPanel.add(this.m_nextButton);
        String sPrevious = res.getString("previous");
        this.m_previousButton.setText(sPrevious);
        this.m_previousButton.addActionListener(this.m_oPreviousActionListener);
        this.m_previousButton.setMnemonic('P');
        controlPanel.add(this.m_previousButton);
        controlPanel.add(Box.createHorizontalStrut(20));
        String sPrint = res.getString("print");
        this.m_printButton.setText(sPrint);
        this.m_printButton.addActionListener(this.m_oPrintActionListener);
        this.m_printButton.setMnemonic('R');
        controlPanel.add(this.m_printButton);
        controlPanel.add(Box.createHorizontalStrut(10));
        String sClose = res.getString("close");
        this.m_closeButton.setText(sClose);
        this.m_closeButton.addActionListener(this.m_oCloseActionListener);
        this.m_closeButton.setMnemonic('C');
        // The Escape key's release, received anywhere in the focused window, runs the same close
        // listener as the button.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true);
        this.m_closeButton.registerKeyboardAction(this.m_oCloseActionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        controlPanel.add(this.m_closeButton);
        // adjust the button sizes
        Dimension oSize = new Dimension(this.m_previousButton.getPreferredSize().width + 2, 21);
        // All four buttons share one size: the previous button's preferred width plus 2, with
        // height 21, so a previous button 80 wide makes every button 82 x 21.
        this.m_nextButton.setPreferredSize(oSize);
        this.m_previousButton.setPreferredSize(oSize);
        this.m_printButton.setPreferredSize(oSize);
        this.m_closeButton.setPreferredSize(oSize);
        /**
         * Check if we need to disable the next and previous buttons
         */
        if (!this.m_oPreviewPanel.hasNext()) {
            // A one-page document starts with both navigation buttons disabled.
            this.m_nextButton.setEnabled(false);
        }
        if (!this.m_oPreviewPanel.hasPrevious()) {
            this.m_previousButton.setEnabled(false);
        }

        return controlPanel;
    }

    /**
     * Buttons are detached and the fields are nulled before the dialog is hidden and disposed, so
     * the buttons no longer reference the listeners.
     */
    void closeWindow() {
        this.m_nextButton.removeActionListener(this.m_oNextActionListener);
        this.m_previousButton.removeActionListener(this.m_oPreviousActionListener);
        this.m_printButton.removeActionListener(this.m_oPrintActionListener);
        this.m_closeButton.removeActionListener(this.m_oCloseActionListener);
        // A new keystroke equal to the one registered in getControlPanel, released Escape with no
        // modifiers, finds and removes that binding.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true);
        this.m_closeButton.unregisterKeyboardAction(stroke);
        this.m_oNextActionListener = null;
        this.m_oPreviousActionListener = null;
        this.m_oPrintActionListener = null;
        this.m_oCloseActionListener = null;
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Builds "<TotalPages>: N , <CurrentPage>: k" from the bundle texts.
     */
    private String getPageText() {
        StringBuffer buffer = new StringBuffer(res.getString("TotalPages"));
        buffer.append(": ");
        buffer.append(this.m_oPageable.getNumberOfPages());
        buffer.append(" , ");
        buffer.append(res.getString("CurrentPage"));
        buffer.append(": ");
        // The panel's page index is zero-based, so index 0 in a 5-page document is shown as page 1
        // of 5.
        buffer.append(this.m_oPreviewPanel.getCurrentPage() + 1);
        return buffer.toString();
    }

    @Override
    protected String getCurrentContext() {
        return null;
    }

}
