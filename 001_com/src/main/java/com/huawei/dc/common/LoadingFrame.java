package com.huawei.dc.common;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * This class tracks all second layer task operations progress status
 * and shows it on screen.
 * 
 */
public class LoadingFrame extends JDialog
{
    private static final long serialVersionUID = 9024211284463621043L;
    
    /**
     * Label used to display "Loading....." text
     */ 
    JLabel loadingFrameLbl = new JLabel();
    
    /**
     * Creates the modal loading dialog.
     */    
    public LoadingFrame()
    {
        // Modal, so making the dialog visible blocks the caller until the dialog is hidden or
        // disposed.
        super(DCFrameWorkUtil.getMainFrame(), true);
        
        try
        {
            // set the mouse cursor to wait mode
            DCFrameWorkUtil.setCursor(this, Cursor
                    .getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Set size of dialog
            setSize(300,
                    155);
            // Dialog not resizable
            setResizable(false);
            
            // centers the dialog screen
            setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
            
            // Closing the window disposes the dialog rather than only hiding it.
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            
            // Loading
            String title = ResourceManager.getInstance().getResString(
                    "LOADING_FRAME_TITLE");
            
            // Fallback title used when the resource string is missing.
            if (null == title)
            {
                title = "Loading";
            }
            setTitle(title);
            jbInit();
        }
        catch (Exception ex)
        {
            // Failures are only traced. The finally block restores the default cursor in every
            // case, so the wait cursor lasts only during construction.
            DCDebugTracer.trace(ex);
        }
        finally
        {
            // change the mouse cursor to normal mode after completing
            // the operation
            DCFrameWorkUtil.setCursor(this, Cursor
                    .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * JBuilder Init function
     */
    private void jbInit() throws Exception
    {
        // Loading...
        loadingFrameLbl.setText(ResourceManager.getInstance().getResString(
                "LOADING_FRAME_LABEL"));
        // Loading image
        loadingFrameLbl.setIcon(ResourceManager.getInstance().getImage(
                "loading.gif"));
        BorderLayout layout = new BorderLayout();
        getContentPane().setLayout(layout);
        getContentPane().add(loadingFrameLbl, BorderLayout.CENTER);
    }
    
    public void repaint()
    {
        super.repaint();
        // Paints the label at once instead of waiting for the queued repaint, so the loading text
        // shows even while other work is running.
        loadingFrameLbl.paintImmediately(loadingFrameLbl.getBounds());
    }
    
    /**
     * Restores the cursor, then hides and disposes the dialog. The dialog is not meant to be shown
     * again after this.
     */
    public void closeDialog()
    {
        // restore the default mouse cursor
        DCFrameWorkUtil.setCursor(this, Cursor
                .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setVisible(false);
        dispose();
    }
}
