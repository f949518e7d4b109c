package com.huawei.dc.toolkit.client.te.toolkit;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKUIStyleManager;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * View of MDI(Multiple Document Interface),implements many operations.<br>
 */

public class TKMDIMainFrame extends JFrame {
    private TKRes res = TKRes.instance();

    /**
     * Current Internal Frame.
     */
    public TKInternalFrame currentInternalFrame = null;

    private static final int ORIGINAL_WIDTH = 600;

    private static final int ORIGINAL_HEIGHT = 500;

    /**
     * X_OFF and Y_OFF are the distances of the button box from the frame's right and top edges.
     */
    private static final int X_OFF = 24;

    private static final int Y_OFF = 4;

    /**
     * Each button is 21x20. The close button starts at 2 * 21 + GAP = 44, so the box is 3 * 21 + 2
     * = 65 wide.
     */
    private static final int BOXWIDTH = 21;

    private static final int BOXHEIGHT = 20;

    private static final int GAP = 2;

    /**
     * Horizontal Gap of Internal Frame.
     */
    static final int X_INCREMENT = 25;

    /**
     * Vertical Gap of Internal Frame.
     */
    static final int Y_INCREMENT = 25;

    /**
     * CascadeInternalFrames() Height here.
     */
    static final double ORIGINAL_HEIGHT_PORTION = 0.8;

    /**
     * CascadeInternalFrames() Width here.
     */
    static final double ORIGINAL_WIDTH_PORTION = 0.8;

    /**
     * Gap To Bounds.
     */
    static final int GAP_TO_BOUNDS = 5;

    /**
     * Ensures addNotify adds insets and the menu bar height to the frame size only once.
     */
    boolean frameSizeAdjusted = false;

    private Icon maxIcon;

    private Icon iconIcon;

    private Icon closeIcon;

    private JButton maxBtn;

    private JButton closeBtn;

    private JButton iconBtn;

    private JPanel boxContainer = new JPanel(null);

    /**
     * Create a new instance of MDIMainFrame.
     */
    public TKMDIMainFrame() {

        //        Setup content pane for absolute positioning
        getContentPane().setLayout(null);

        //        Setup form size.
        setSize(ORIGINAL_WIDTH, ORIGINAL_HEIGHT);
        // This goes through the overridden setVisible below, so it is traced as well.
        setVisible(false);

        // Load/associate icon
        ImageIcon frameIcon = (ImageIcon) TKResourceManager.getMainIcon();
        // The cast requires the main icon to be an ImageIcon; any other Icon type throws here.
        setIconImage(frameIcon.getImage());

        // This runs while the width is still 600, before addNotify grows the frame. The box's x
        // position is corrected later by moveCoolbar on move and resize.
        initBoxContainer();

        // Add listeners
        TKMDIMainFrame.SymComponentAdapter aSymComponent = new TKMDIMainFrame.SymComponentAdapter();

        addComponentListener(aSymComponent);

    }

    private void initBoxContainer() {
        String sUIStyle = TKUIStyleManager.getUIStyle();

        // Any other style leaves all three icons null, so the buttons show no image.
        if (sUIStyle.equals("Metal") || sUIStyle.equals("Huawei")) {
            maxIcon = TKResourceManager.getIcon("metalrestore.gif");
            iconIcon = TKResourceManager.getIcon("metalmin.gif");
            closeIcon = TKResourceManager.getIcon("metalclose.gif");
        } else if (sUIStyle.equals("Windows")) {
            maxIcon = TKResourceManager.getIcon("windowrestore.gif");
            iconIcon = TKResourceManager.getIcon("windowmin.gif");
            closeIcon = TKResourceManager.getIcon("windowclose.gif");
        } else if (sUIStyle.equals("Motif")) {
            maxIcon = TKResourceManager.getIcon("motifrestore.gif");
            iconIcon = TKResourceManager.getIcon("motifmin.gif");
            closeIcon = TKResourceManager.getIcon("motifclose.gif");
        }

        TKMDIMainFrame.SymAction lSymAction = new TKMDIMainFrame.SymAction();
        Border handyEmptyBorder = new EmptyBorder(0, 0, 0, 0);

        // Add Icon Box
        iconBtn = new NoFocusButton(iconIcon);
        iconBtn.putClientProperty("paintActive", Boolean.TRUE);
        iconBtn.setBorder(handyEmptyBorder);
        iconBtn.setOpaque(false);
        iconBtn.setFocusPainted(false);
        iconBtn.addActionListener(lSymAction);
        iconBtn.setActionCommand("Iconify");

        iconBtn.getAccessibleContext().setAccessibleName("Iconify");

        //    		 Add Maximize Box
        maxBtn = new NoFocusButton(maxIcon);
        maxBtn.putClientProperty("paintActive", Boolean.TRUE);
        maxBtn.setOpaque(false);
        maxBtn.setFocusPainted(false);
        maxBtn.setBorder(handyEmptyBorder);
        maxBtn.addActionListener(lSymAction);
        maxBtn.setActionCommand("Maximize");

        maxBtn.getAccessibleContext().setAccessibleName("Maximize");

        // Add Close Box
        closeBtn = new NoFocusButton(closeIcon);
        closeBtn.putClientProperty("paintActive", Boolean.TRUE);
        closeBtn.setBorder(handyEmptyBorder);
        closeBtn.setOpaque(false);
        closeBtn.setFocusPainted(false);
        closeBtn.addActionListener(lSymAction);
        closeBtn.setActionCommand("Close");

        closeBtn.getAccessibleContext().setAccessibleName("Close");

        // Add the buttons to container
        boxContainer.add(iconBtn);
        iconBtn.setBounds(0, 0, BOXWIDTH, BOXHEIGHT);

        boxContainer.add(maxBtn);
        maxBtn.setBounds(BOXWIDTH + 0, 0, BOXWIDTH, BOXHEIGHT);

        boxContainer.add(closeBtn);
        closeBtn.setBounds(BOXWIDTH + BOXWIDTH + GAP, 0, BOXWIDTH, BOXHEIGHT);

        // PALETTE_LAYER sits above the default layer used by internal frames, so the box stays on
        // top of a maximized child.
        getLayeredPane().add(boxContainer, JLayeredPane.PALETTE_LAYER, 0);
        // With width 600 the box starts at x = 600 - 63 - 2 - 24 = 511.
        boxContainer.setBounds(this.getWidth() - 3 * BOXWIDTH - GAP - X_OFF,
                Y_OFF, 2 * BOXWIDTH + BOXWIDTH + GAP, BOXHEIGHT);

        // Stays hidden until a maximized frame becomes current (see updateCoolbar).
        boxContainer.setVisible(false);
    }

    /**
     * Create a new instance of MDIMainFrame with a title.
     * @param sTitle title of frame
     */
    public TKMDIMainFrame(String sTitle) {
        this();
        setTitle(sTitle);
    }

    /**
     * Event handler.
     * @param b see setVisible in java.awt.Component
     */
    public void setVisible(boolean b) {
        DCDebugTracer.trace("TKMDIMainFrame setVisible");
        super.setVisible(b);
    }

    /**
     * after window be maximized, must move coolbar top right corner of frame.
     *
     */
    public void moveCoolbar() {
        if (null != this.boxContainer) {
            // The box is placed 65 + X_OFF from the right edge; a width of 600 gives x = 511.
            this.boxContainer.setLocation(this.getWidth() - 3 * BOXWIDTH - GAP - X_OFF, Y_OFF);
        }
    }
    
    void updateCoolbar(TKInternalFrame _currentInternalFrame) {
        // The box is visible exactly when the frame is maximized, and setMyShape is applied only
        // in that case.
        boxContainer.setVisible(_currentInternalFrame.isMax);
        if (_currentInternalFrame.isMax) {
            _currentInternalFrame.setMyShape();
        }
        closeBtn.setEnabled(true);
        iconBtn.setEnabled(true);
    }

    /**
     * Set CurrentInternalFrame.
     * @param internalFrame current Internal Frame
     */
    public void setCurrentInternalFrame(TKInternalFrame internalFrame) {
        // internalFrame must not be null; it is dereferenced straight away.
        currentInternalFrame = internalFrame;

        // Replace all InternalFrameListeners   //@see:TKInternalFrameListener
        javax.swing.event.InternalFrameListener lis[] = currentInternalFrame
                .getListeners(javax.swing.event.InternalFrameListener.class);
        // Removes every InternalFrameListener, including ones registered elsewhere. Repeated calls
        // therefore leave exactly one TKInternalFrameListener instead of stacking them.
        for (int i = 0; i < lis.length; i++) {
            currentInternalFrame.removeInternalFrameListener(lis[i]);
        }
        currentInternalFrame
                .addInternalFrameListener(new TKInternalFrameListener());

        this.updateCoolbar(internalFrame);
    }

    /**
     * Get CurrentInternalFrame.
     * @return TKInternalFrame current Internal Frame
     */
    public TKInternalFrame getCurrentInternalFrame() {
        return currentInternalFrame;
    }

    /**
     * Set Box Container's Visible.
     * @param bVisible true: Visible ;
     *                 false: Invisible
     */
    public synchronized void setBoxContainerVisible(boolean bVisible) {
        boxContainer.setVisible(bVisible);
    }

    /**
     * Resize make current child FORM maximus if Box Container is visible.
     *
     */
    void resizeChildForm() {
        // if container box visible resize child form
        // to be maximum in size.
        if (boxContainer.isVisible() == true) {
            // When no frame is current, nothing is resized.
            if (currentInternalFrame != null) {
                currentInternalFrame.setMaximum(true);
            }
        }
    }

    /**
     * Set form location and move the coolbar.
     * @param mx
     * @param my
     */
    public void setLocation(int mx, int my) {
        super.setLocation(mx, my);
        // Keeps the box aligned when the frame is moved from code, not just by the component
        // listener.
        moveCoolbar();
    }

    /**
     * Cascade internal frames to span all the available space of main MDI Form.
     */
    public void cascadeInternalFrames() {

        // position to start internal frame at
        int posX = GAP_TO_BOUNDS;
        int posY = GAP_TO_BOUNDS;

        // get the size of the desktoppane.
        int desktopPaneWidth = TKMainFrame.instance.desk.getWidth();
        int desktopPaneHeight = TKMainFrame.instance.desk.getHeight();

        // hold all the form that need to be redordered.
        // get all internal form in the desktop.
        JInternalFrame[] internalFrames = TKMainFrame.instance.desk
                .getAllFrames();

        // All frames are unmaximized first, then positioned in reverse getAllFrames order. Each is
        // 80% of the desktop. On a 1000x800 desktop frames are 800x640, starting at (5,5) and
        // stepping 25. The wrap test trips once posY exceeds 155, so seven frames fit before the
        // next one restarts at (5,5).
        Vector internalFramesIn = new Vector();

        TKInternalFrame tempFrame = null;

        for (int i = 0; i < internalFrames.length; i++) {
            // Close maximize
            tempFrame = (TKInternalFrame) internalFrames[i];
            tempFrame.setMaximum(false);
            // add frame to the vector.
            internalFramesIn.add(tempFrame);
        }

        TKInternalFrame tempFrameIn = null;

        for (int i = internalFramesIn.size() - 1; i >= 0; i--) {

            tempFrameIn = (TKInternalFrame) internalFramesIn.elementAt(i);

            // set the size of internal frame to the originl width and Height.
            int internalFrameWidth = (int) (desktopPaneWidth * ORIGINAL_WIDTH_PORTION);

            int internalFrameHeight = (int) (desktopPaneHeight * ORIGINAL_HEIGHT_PORTION);

            tempFrameIn.setBounds(posX, posY, internalFrameWidth,
                    internalFrameHeight);

            //increment the variables representing the location of next
            // internal frame to be re_positioned.
            posX += X_INCREMENT;
            posY += Y_INCREMENT;

            //check if the Internal frame reaches Bottom Right of the Desktop
            // pane
            // if so set the Position for next frame to be the beginning of
            // the Top_Left of the desk top pane.
            if ((posX + internalFrameWidth > desktopPaneWidth - GAP_TO_BOUNDS)
                    || (posY + internalFrameHeight > desktopPaneHeight
                            - GAP_TO_BOUNDS)) {
                posX = GAP_TO_BOUNDS;
                posY = GAP_TO_BOUNDS;
            }
            //Unselect it
            tempFrameIn.setSelected(false);
        }

        // Null when the desktop has no frames; currentInternalFrame then becomes null as well.
        if (null != tempFrameIn) {
            tempFrameIn.setSelected(true);
        }
        currentInternalFrame = tempFrameIn;
    }

    class SymAction implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == iconBtn) {
                iconButton_actionPerformed(event);
            } else if (object == closeBtn) {
                closeButton_actionPerformed(event);
            } else if (object == maxBtn) {
                maxButton_actionPerformed(event);
            }
        }
    }

    void iconButton_actionPerformed(java.awt.event.ActionEvent event) {
        // Any exception from cascading or iconifying is traced and the remaining steps are
        // skipped, so the box may stay visible.
        TKMainFrame.instance.setTitleInfo("");
        try {
            // cascade all child forms
            cascadeInternalFrames();
            // setIcon to make current internal frame's icon
            currentInternalFrame.setIcon(true);
            boxContainer.setVisible(false);
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Requires currentInternalFrame to be set.
     */
    void closeButton_actionPerformed(java.awt.event.ActionEvent event) {
        // Close Current Internal Frame.
        currentInternalFrame.doDefaultCloseAction();
    }

    /**
     * The restore-style button: it cascades all frames out of maximized state and hides the box.
     */
    void maxButton_actionPerformed(java.awt.event.ActionEvent event) {
        TKMainFrame.instance.setTitleInfo("");
        try {
        	cascadeInternalFrames();
            boxContainer.setVisible(false);
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    class SymComponentAdapter extends java.awt.event.ComponentAdapter {

        public void componentMoved(java.awt.event.ComponentEvent event) {
            Object object = event.getSource();
            // Only events from this frame itself are handled, not those from child components.
            if (object == TKMDIMainFrame.this) {
                TKMDIMainFrame_componentMoved(event);
            }
        }

        public void componentResized(java.awt.event.ComponentEvent event) {
            Object object = event.getSource();
            if (object == TKMDIMainFrame.this) {
                TKMDIMainFrame_componentResized(event);
            }
        }
    }

    void TKMDIMainFrame_componentResized(java.awt.event.ComponentEvent event) {

        // The box is moved first, then the current child is re-maximized to the new size.
        moveCoolbar();

        resizeChildForm();
    }

    void TKMDIMainFrame_componentMoved(java.awt.event.ComponentEvent event) {
        moveCoolbar();
    }

    /**
     * A transparent button that never takes the focus.
     */
    private static class NoFocusButton extends JButton {
        public NoFocusButton(Icon icon) {
            super(icon);
            setFocusPainted(false);
        }

        public NoFocusButton() {
            super();
            setFocusPainted(false);
        }

        /**
         * A click never moves focus away from the internal frame.
         */
        public boolean isFocusable() {
            return false;
        }

        public void requestFocus() {
            // do nothing
        }

        /**
         * Not opaque and no content fill, so only the icon paints over the title area.
         */
        public boolean isOpaque() {
            return false;
        }

        public boolean isContentAreaFilled() {
            return false;
        }
    }

    private class TKInternalFrameListener implements InternalFrameListener {

        // Creates a new instance of InternalFrameListener
        public TKInternalFrameListener() {

        }

        public void internalFrameActivated(InternalFrameEvent e) {
        }

        public void internalFrameDeactivated(InternalFrameEvent e) {
        }

        /**
         * When no frames remain, the box is hidden. Otherwise frames[0] becomes current and
         * selected. The title is shown only if that frame is maximized; if not, the box is hidden.
         * currentInternalFrame is assigned directly here, so its listeners are not replaced.
         */
        public void internalFrameClosed(InternalFrameEvent e) {
            TKMainFrame mainFrame = TKMainFrame.instance;
            JInternalFrame[] frames = mainFrame.desk.getAllFrames();
            int count = frames.length;
            mainFrame.setTitleInfo("");
            if (count < 1) {
                boxContainer.setVisible(false);
            } else {
                currentInternalFrame = (TKInternalFrame) frames[0];
                currentInternalFrame.setSelected(true);
                if (!currentInternalFrame.isMax) {
                    boxContainer.setVisible(false);
                } else {
                    // 设置窗口的标题
                    mainFrame.setTitleInfo(currentInternalFrame.getTitle());
                }
            }
        }

        public void internalFrameDeiconified(InternalFrameEvent e) {
        }

        public void internalFrameIconified(InternalFrameEvent e) {
        }

        public void internalFrameOpened(InternalFrameEvent e) {
        }

        public void internalFrameClosing(InternalFrameEvent e) {
        }
    } // End internal class
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Container#addNotify()
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        // The size is recorded before super.addNotify because insets are only known once the peer
        // exists. The frame then grows so the content keeps its requested size: with 600x500,
        // insets 4/4/30/4 and a 20 px menu bar, it becomes 608x554.
        super.addNotify();

        // Only the first addNotify adjusts the size; any later call keeps the size unchanged.
        if (frameSizeAdjusted) {
            return;
        }
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets
        Insets insets = getInsets();
        JMenuBar menuBar = getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if (menuBar != null) {
            menuBarHeight = menuBar.getPreferredSize().height;
        }
        setSize(insets.left + insets.right + size.width, insets.top
                + insets.bottom + size.height + menuBarHeight);
    }
}
