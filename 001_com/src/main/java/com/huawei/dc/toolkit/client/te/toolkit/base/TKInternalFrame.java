/*
 * Base for the main window's internal frames, each of which keeps a check item in the window menu
 * in step with its selection and maximize state. Maximizing bypasses the superclass: setMaximum
 * stretches the frame over the desktop itself and records the state in isMax.
 * activateInternalFrame reads that flag to carry maximization over when the user switches frames.
 * Selecting a frame makes it the main frame's current frame, and disposing it removes its menu
 * item.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeNodeProp;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public abstract class TKInternalFrame extends JInternalFrame
{
    public TKInternalFrame()
    {
        try
        {
            // init runs during construction, before any subclass field initializers, so an
            // override must not rely on subclass fields; a failure is only traced.
            init();
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    protected void init()
    {
        this.setResizable(true);
        this.setIconifiable(true);
        this.setMaximizable(true);
        this.setClosable(true);
        this.setVisible(true);
        // This is the overriding setSelected, which also records this frame as current once the
        // main frame exists.
        this.setSelected(true);
        this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    }

    @Override
    public void dispose()
    {
        super.dispose();

        // The check lets frames be disposed when no main frame exists; removeWindowItem returns
        // false for a null windowItem.
        if (TKMainFrame.instance != null)
        {
            TKMainFrame.instance.menuBar.removeWindowItem(windowItem);
            TKMainFrame.instance.getRootPane().requestFocus();
        }
    }

    public void setIcon(boolean b)
    {
        if (b)
        {
            // Iconifying clears isMax, so this frame no longer counts as maximized.
            isMax = false;
        }

        try
        {
            super.setIcon(b);

            if (TKMainFrame.instance != null)
            {
                TKMainFrame.instance.getRootPane().requestFocus();
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    public void setMaximum(boolean b)
    {
        // Only the flag is recorded, and the superclass maximize is never invoked; when b is true,
        // TKMainFrame.instance must be set.
        isMax = b;
        if (b)
        {
            // The layout need and the height are read before setMyShape resizes the frame; a frame
            // under 100 pixels tall gets its layout rebuilt.
            boolean isNeedRevertLayout = isNeedRevertLayout();
            int height = getHeight();
            setSelected(true);
            setMyShape();
            // 窗口过小或需要时重新布局
            if (height < 100 || isNeedRevertLayout)
            {
                revertLayout();
            }
            TKMainFrame.instance.setBoxContainerVisible(true);
            TKMainFrame.instance.setCurrentInternalFrame(this);
            TKMainFrame.instance.setTitleInfo(getTitle());
        }
    }

    public abstract void revertLayout();

    public abstract boolean isNeedRevertLayout();

    public void setMyShape()
    {
        Insets insets = getInsets();

        setLocation(-insets.left, -getTitleHeight()); // 坐标修正

        // 尺寸修正，按桌面尺寸铺满
        Dimension dim = TKMainFrame.instance.getDeskSize();

        // Example: a desk of 800x600, side and bottom insets of 4 and a title height of 24 give
        // location (-4,-24) and size 808x628, so borders and title sit outside the desk and the
        // content fills it.
        int w = dim.width + insets.left + insets.right;
        int h = dim.height + insets.bottom + getTitleHeight();

        setSize(w, h);
    }

    private int getTitleHeight()
    {
        int titleHeight = 0;

        // The cast assumes a Basic-derived look and feel; title height is the north pane's
        // preferred height plus the top inset, or 0 when there is no north pane.
        BasicInternalFrameUI ui = (BasicInternalFrameUI) getUI();
        JComponent comp = ui.getNorthPane();
        if (comp != null)
        {
            Dimension dim = comp.getPreferredSize();
            Insets insets = getInsets();

            titleHeight = dim.height + insets.top;
        }

        return titleHeight;
    }

    public void setSelected(boolean selected)
    {
        try
        {
            // A veto from the superclass is traced, and the current-frame bookkeeping below is
            // then skipped.
            super.setSelected(selected);
            if (selected && TKMainFrame.instance != null)
            {
                TKMainFrame.instance.setCurrentInternalFrame(this);

            }
            // Only selection ticks the item; when another item is ticked, the shared button group
            // unticks this one.
            if (null != windowItem && selected)
            {
            	windowItem.setSelected(selected);
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    public void registryWindowMenuItem()
    {
        // The item shows the title as it is at this call, and windowItem stays null until this
        // runs.
        windowItem = new JCheckBoxMenuItem(this.getTitle());
        windowItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	activateInternalFrame(e);
            }
        });

        TKMainFrame.instance.menuBar.addWindowItem(windowItem);
    }

    
    public void activateInternalFrame(ActionEvent e)
    {   
    	TKInternalFrame currentInternalFrame = TKMainFrame.instance.getCurrentInternalFrame();
        if (this.isIcon())
        {
            this.setIcon(false);
        }

        // Carries maximization over: if the current frame is maximized, this one is maximized as
        // well; a current frame must already be set.
        if (currentInternalFrame.isMax && this.isMaximizable())
        {
            this.setMaximum(true);
        }

        this.setSelected(true);
    }
    
    public abstract void registerCmd();

    public abstract void refreshTableData(ArrayList rowlist);

    public void updateTableNEData(TKTreeNodeProp neNode)
    {
    }

    public abstract void deleteRowbyId(int operType, int nodeId);

    JMenuItem windowItem = null;

    public boolean isMax = false;
    
    public abstract void doLoadInfoQuery(ArrayList data);
    
    public TKTreePanel getObjectTreePanel(){return null;}
    
    public  Component getMostRecentFocusOwner()
    {
        if (getObjectTreePanel() == null)
        {
            return null;
        }
        else
        {
        	// When a subclass supplies a tree panel, its refresh button is offered as the focus
        	// owner.
        	return getObjectTreePanel().refreshBtn;
        }
    }
}
