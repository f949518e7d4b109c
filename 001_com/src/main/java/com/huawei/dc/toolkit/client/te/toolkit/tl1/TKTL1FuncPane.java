/*
 * Hosts one tab per network element's TL1 session, with a two-label status bar below showing the
 * selected element's name and address. Open pages are tracked twice: by position in the tab pane
 * and by element ID string in the pages map, and adding and shutting keep both in step. Each tab
 * shows a painted close box; painting it records its origin in page4point, and mouse press and
 * release test the pointer against that origin to sink the box or close the tab. Closing asks the
 * server first: removeTL1Page builds a request, shutPages sends it, and each element reported
 * closed is passed to shutPage, which disposes the page and drops it from both indexes.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnToolkitTL1NETabOperationReq;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TKTL1FuncPane extends JPanel implements ChangeListener
{

    /**
     * Resource strings for the failure dialog and the server log entries written by shutPages.
     */
    TKTL1Res res = TKTL1Res.instance();

    public TKTL1FuncPane()
    {
        try
        {
            // If building the layout throws, the exception is only traced and the panel is left as
            // far as it got.
            jbInit();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * Hides the whole tab pane once its last tab is removed; addTL1Page makes it visible again,
     * and jbInit starts it hidden.
     */
    JTabbedPane mainTabPane = new JTabbedPane(){
        public void remove(Component c)
        {
            super.remove(c);
            TKTL1FuncPane.this.mainTabPane.setVisible(
                TKTL1FuncPane.this.mainTabPane.getTabCount() > 0);
        }
    };

    JPanel bottomPanel = new JPanel();
    JLabel westInfoLabel = new JLabel();
    JLabel eastInfoLabel = new JLabel();
    ArrayList points = new ArrayList();
    /**
     * Maps element ID string to the point where that element's close icon was last painted, filled
     * by the actionOnPoint overrides below; the tab pane paints the icon, so the point is in the
     * same coordinates as mouse events on the tab pane.
     */
    HashMap page4point = new HashMap();
    /**
     * Maps element ID string to its open page; used to refuse a second tab for the same element
     * and to resolve IDs in server replies.
     */
    HashMap pages = new HashMap();

    void jbInit() throws Exception
    {
        this.setLayout(new BorderLayout());
        this.westInfoLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        this.westInfoLabel.setRequestFocusEnabled(true);
        this.westInfoLabel.setText("  ");
        this.eastInfoLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        this.eastInfoLabel.setVerticalAlignment(SwingConstants.CENTER);
        bottomPanel.setLayout(new GridLayout());
        bottomPanel.setBorder(null);
        this.add(mainTabPane, BorderLayout.CENTER);
        this.add(bottomPanel, BorderLayout.SOUTH);
        bottomPanel.add(westInfoLabel, null);
        bottomPanel.add(eastInfoLabel, null);

        //注册左右按键的action
        mainTabPane.getActionMap().put("toRight",
            new AbstractAction("toRight")
            {
                public void actionPerformed(ActionEvent evt)
                {
                    // Right arrow wraps around: with 3 tabs and index 2 selected, 2 becomes 3,
                    // which is not below the count, so tab 0 is selected.
                    int selectIndex = mainTabPane.getSelectedIndex();
                    selectIndex++;
                    selectIndex = selectIndex >= mainTabPane.getTabCount()
                                  ? 0 : selectIndex;
                    mainTabPane.setSelectedIndex(selectIndex);
                }
            });
        // Registered in the default input map, so the arrows act only while the tab pane has
        // keyboard focus.
        mainTabPane.getInputMap().put(KeyStroke.getKeyStroke(
            KeyEvent.VK_RIGHT, 0), "toRight");
        mainTabPane.getActionMap().put("toLeft",
                                       new AbstractAction("toLeft")
                                       {
                                           public void actionPerformed(ActionEvent
            evt)
                                           {

                                               // Left arrow wraps the other way: from index 0, -1
                                               // becomes getTabCount() - 1, the last tab.
                                               int selectIndex = mainTabPane.
                                                   getSelectedIndex();
                                               selectIndex--;
                                               selectIndex
                                               = selectIndex <0
                                               ? mainTabPane.getTabCount() - 1
                                               : selectIndex;
                                               mainTabPane.setSelectedIndex(selectIndex);

                                           }
                                       });
        mainTabPane.getInputMap().put(KeyStroke.getKeyStroke(
                                          KeyEvent.VK_LEFT, 0), "toLeft");

        // Selection changes refresh the status bar and page fonts through stateChanged.
        mainTabPane.addChangeListener(this);
        mainTabPane.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                //获取是否在关闭位置
                Point mousePoint = e.getPoint();
                // Only the selected tab's recorded icon origin is tested, so the press must land
                // on the close box of the current tab.
                TKTL1TabPage selectTab = getSelectedTL1Page();
                if (selectTab == null)
                {
                    return;
                }
                String selectNeId = String.valueOf(selectTab.getNE().neID);
                Point iconPoint = (Point) page4point.get(selectNeId);
                if (iconPoint == null)
                {
                    return;
                }
                double gapX = mousePoint.getX() - iconPoint.getX();
                double gapY = mousePoint.getY() - iconPoint.getY();
                // Inclusive hit test on a 15 by 15 box: with the origin at (100,4), a press at
                // (108,10) gives gaps 8 and 6, inside, so the icon is redrawn sunken.
                if ( (gapX >= 0 && gapX <= TKTL1Icon.Width) && (gapY >= 0 &&
                    gapY <= TKTL1Icon.Height))
                {
                    //按钮凹陷
                    setCloseIcon(mainTabPane.getSelectedIndex(),
                                 TKTL1Icon.PRESS);
                }
            }

            public void mouseReleased(MouseEvent e)
            {
                // The default look is restored on every release, even off the icon, so a press
                // dragged away does not leave the box sunk.
                setCloseIcon(mainTabPane.getSelectedIndex(),
                             TKTL1Icon.DEFAULT);
                //获取是否在关闭位置
                Point mousePoint = e.getPoint();
                TKTL1TabPage selectTab = getSelectedTL1Page();
                if (selectTab == null)
                {
                    return;
                }
                String selectNeId = String.valueOf(selectTab.getNE().neID);
                Point iconPoint = (Point) page4point.get(selectNeId);
                if (iconPoint == null)
                {
                    return;
                }
                double gapX = mousePoint.getX() - iconPoint.getX();
                double gapY = mousePoint.getY() - iconPoint.getY();
                if ( (gapX >= 0 && gapX <= TKTL1Icon.Width) && (gapY >= 0 &&
                    gapY <= TKTL1Icon.Height))
                {
                    // The release alone decides closing; the close goes through the server round
                    // trip in removeTL1Page rather than removing the tab directly.
                    removeSelectTL1Page();
                }
            }

        });
        mainTabPane.setVisible(false);
    }

    /**
     * Replaces the tab's icon with a new one carrying the same element ID, so repainting keeps
     * page4point current; a negative index, meaning nothing is selected, is ignored.
     */
    private void setCloseIcon(int tabIndex, int iconType)
    {
        if (tabIndex < 0)
        {
            return;
        }
        TKTL1Icon closeIcon = new TKTL1Icon(
            String.valueOf(this.getTL1Page(tabIndex).getNE().neID), iconType)
        {
            public void actionOnPoint(int x, int y)
            {
                Point point = new Point(x, y);
                page4point.put(this.neId_icon, point);
            }
        };
        mainTabPane.setIconAt(tabIndex, closeIcon);
    }

    /**
     * Disposes every page but leaves the tabs and both maps as they are.
     */
    public void dispose()
    {
        for (int i = 0; i < this.getTL1PageCount(); i++)
        {
            TKTL1TabPage tapPage = getTL1Page(i);
            tapPage.dispose();
        }
    }

    /**
     * Returns false for any input.
     */
    public boolean checkData(TKCmdMSG inData, TKCmdMSG outData)
    {
        return false;
    }

    /**
     * Reads the page limit from tl1cfg.ini; a value outside 1..50, a missing key or an unparsable
     * string falls back to 10, so "25" gives 25 while "0" or "80" give 10.
     */
    public static final int getMaxNumOfPages()
    {
        try
        {
            int maxNum = Integer.parseInt(TKProfileFactory.getCfgString(
                "tl1cfg.ini",
                "option", "maxNumber"));
            if (maxNum <= 0 || maxNum > 50)
            {
                maxNum = 10;
            }
            return maxNum;
        }
        catch (Exception ex)
        {
            return 10;
        }
    }

    public int getTL1PageCount()
    {
        return this.mainTabPane.getTabCount();
    }

    public boolean addTL1Page(TKNeStruct ne)
    {
        TKTL1TabPage TL1Page = new TKTL1TabPage(ne);

        return addTL1Page(TL1Page);
    }

    public boolean addTL1Page(TKTL1TabPage TL1Page)
    {
        // Returns false without any message when the limit is reached or the element already has a
        // tab.
        if (this.mainTabPane.getTabCount() >= this.getMaxNumOfPages())
        {
            return false;
        }

        if (pages.get(String.valueOf(TL1Page.getNE().neID)) != null)
        {
            return false;
        }
        points.clear();
        TKTL1Icon closeIcon = new TKTL1Icon(
            String.valueOf(TL1Page.ne.neID), TKTL1Icon.DEFAULT)
        {
            public void actionOnPoint(int x, int y)
            {
                Point point = new Point(x, y);
                page4point.put(neId_icon, point);
            }
        };
        // The tab title is always neName, while the status bar may show the TID instead (see
        // setNeInfo).
        this.mainTabPane.addTab(TL1Page.getNE().neName, closeIcon, TL1Page);
        this.mainTabPane.setVisible(true);
        pages.put(String.valueOf(TL1Page.getNE().neID), TL1Page);

        TKLogManager.writeLog("Add TL1 Tab Success:" + TL1Page.getNE().neID
                              + "\t" + TL1Page.getNE().neName);

        return true;
    }

    public TKTL1TabPage getSelectedTL1Page()
    {
        // Null when there are no tabs; callers check for this.
        return (TKTL1TabPage)this.mainTabPane.getSelectedComponent();
    }

    public TKTL1TabPage getTL1Page(String neId)
    {
        return (TKTL1TabPage)pages.get(neId);
    }

    public TKTL1TabPage getTL1Page(int index)
    {
        return (TKTL1TabPage)this.mainTabPane.getComponent(index);
    }

    public void removeSelectTL1Page()
    {
        removeTL1Page( (TKTL1TabPage)this.mainTabPane.getSelectedComponent());
    }

    public void removeTL1Page(String neId)
    {
        removeTL1Page( (TKTL1TabPage)pages.get(neId));

    }

    /**
     * Local close only, with no server request; the tab is removed after dispose, and its removal
     * can fire stateChanged and hide the empty tab pane before the status bar is refreshed here.
     */
    public void shutPage(TKTL1TabPage TL1Page)
    {
        points.clear();
        TL1Page.dispose();
        this.mainTabPane.remove(TL1Page);
        pages.remove(String.valueOf(TL1Page.getNE().neID));

        TKTL1TabPage selectTab = getSelectedTL1Page();
        if (selectTab == null)
        {
            setNeInfo(null);
        }
        else
        {
            setNeInfo(selectTab.getNE());
        }
    }

    public void setNeInfo(TKNeStruct ne)
    {
        if (ne == null)
        {
            setWestText("  ");
            setEastText("  ");
        }
        else
        {
            // TL1 elements are shown by TID, others by name; gatewayType 1 shows the gateway IP
            // and port, any other value the TP4 address and port.
            String neName = ne.isTL1NE ? ne.TID : ne.neName;
            String ipGate = ne.gatewayType == 1
                            ? ne.gatewayIP + ":" + ne.ipPort
                            : ne.tp4Address + ":" + ne.tp4Port;
            setWestText(neName);
            setEastText(ipGate);
        }
    }

    public void removeTL1Page(TKTL1TabPage TL1Page)
    {
        // A null page, for example from an unknown ID in removeTL1Page(String), is ignored.
        if (TL1Page == null)
        {
            return;
        }

        AsnToolkitTL1NETabOperationReq shutReq = new
                                                        AsnToolkitTL1NETabOperationReq();
        shutReq.neIDList.add(BigInteger.valueOf(TL1Page.getNE().neID));
        int retShuts = shutPages(shutReq);
        // shutPages already calls shutPage for each element reported closed, which removes it from
        // pages, so this identity check stops the same page from being shut a second time.
        if (retShuts > 0
            && getTL1Page(String.valueOf(TL1Page.getNE().neID)) == TL1Page)
        {
            shutPage(TL1Page);
        }
    }

    /**
     * shutPages
     *
     * @param req AsnToolkitTL1NETabOperationReq
     * @return count of shuting success
     */
    public int shutPages(AsnToolkitTL1NETabOperationReq req)
    {
        // An empty ID list sends nothing and reports zero closed.
        if (req.neIDList.size() == 0)
        {
            return 0;
        }
        AsnBulkReturn shutRtn = new AsnBulkReturn();
        char cmdCode = '\u0f08';
        byte recvModule = TKCommandCode.MODULEID_TL1;
        // The main frame shows a busy cursor for the duration of the blocking send; totalWaitTime
        // is passed to sendCommand as its waiting limit.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),
                                               true);
        int totalWaitTime = 120;
        TKCommandResult shutRet = TKCommUtility.sendCommand(req, shutRtn,
            cmdCode, recvModule, totalWaitTime);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),
            false);
        // A failure of the whole request shows its result text and closes nothing.
        if (!shutRet.isSuccess)
        {
            TKOperationShowMgr.showOperationDlg(this.getParent(), shutRet.
                                                resultInfo, true);
            return 0;
        }

        int shutCount = 0;
        TKOperResultVector resultV = new TKOperResultVector();
        AsnOneReturn asnRtn;
        // Each reply entry is matched to a page by the string form of its ID, which has the same
        // format as the keys written in addTL1Page.
        for (int i = 0; i < shutRtn.size(); i++)
        {
            asnRtn = (AsnOneReturn)shutRtn.elementAt(i);
            if (asnRtn.ret.isSuccess)
            {
                shutPage(getTL1Page(String.valueOf(asnRtn.id)));
                shutCount++;
            }
            else
            {
                // Failed closes are collected for one summary dialog and also logged to the server
                // with the element name and error text.
                String neName = getTL1Page(asnRtn.id.toString()).getNE().neName;
                String operReason = TKRes.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(neName,
                    res.getString("CloseTL1Page" + "Fail"), operReason);

                //记录日志
                TKLogManager.recordLog2Server(neName,
                                              res.getString("CloseTL1PageFail"),
                                              operReason);
                resultV.addElement(struct);
            }
        }
        asnRtn = null;
        shutRtn = null;

        // All per-element failures are shown together in a single dialog after the loop.
        if (resultV.size() > 0)
        {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }

        // Only successful closes are counted; removeTL1Page treats any count above zero as a
        // possible close of its page.
        return shutCount;
    }

    public void setWestText(String info)
    {
        this.westInfoLabel.setText(info);
    }

    public void setEastText(String info)
    {
        this.eastInfoLabel.setText(info);
    }

    /**
     * stateChanged
     *
     * @param e ChangeEvent
     */
    public void stateChanged(ChangeEvent e)
    {
        TKTL1TabPage TL1Page = this.getSelectedTL1Page();
        // With exactly one tab, that tab's page is used directly instead of relying on the current
        // selection.
        if (this.getTL1PageCount() == 1)
        {
            TL1Page = (TKTL1TabPage)this.mainTabPane.getComponent(0);
        }

        // When the last tab is gone, the status bar is cleared and an open find dialog is closed,
        // since it has no page left to search.
        if (this.getTL1PageCount() == 0)
        {
            this.setNeInfo(null);
            if (TKTL1FindDialog.instance().isShowing())
            {
                TKTL1FindDialog.instance().dispose();
            }
        }
        else
        {
            //设置TL1页的字体
            TL1Page.cmdTextPane.setFont(TKTL1StyleMgr.instance().getCmdFont());
            // Fonts are re-read from the style manager on every selection change, so a changed
            // font setting reaches a page when it is next shown.
            TL1Page.msgTextPane.setFont(TKTL1StyleMgr.instance().getMsgFont());
            this.setNeInfo(TL1Page.getNE());
        }
    }

    /**
     * Painted close box for a tab, drawn raised in DEFAULT state and sunken in PRESS state. Each
     * paint reports its origin through actionOnPoint.
     */
    public static class TKTL1Icon implements Icon
    {
        protected String neId_icon = "";
        /**
         * PRESS is 0 and DEFAULT is 1; instances start as DEFAULT unless a type is given.
         */
        protected static int PRESS = 0;
        protected static int DEFAULT = 1;
        private int iconType = DEFAULT;
        public static final int Height = 15;
        public static final int Width = 15;

        public TKTL1Icon(String neId, int type)
        {
            neId_icon = neId;
            iconType = type;
        }

        public TKTL1Icon()
        {
        }

        public int getIconHeight()
        {
            return Height;
        }

        public int getIconWidth()
        {
            return Width;
        }

        /**
         * Hook called with the icon's origin on every paint; it does nothing here, and the
         * overrides in this panel store the point under neId_icon.
         */
        public void actionOnPoint(int x, int y)
        {

        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            //记录焦点
            actionOnPoint(x, y);

            int iconWidth = getIconWidth();
            int iconHeight = getIconHeight();
            // The bevel's top and left edges are white when raised and gray when pressed, and the
            // bottom and right edges take the opposite colour, so the box looks sunken while
            // pressed.
            if (iconType == DEFAULT)
            {
                g.setColor(Color.white);
            }
            else
            {
                g.setColor(Color.gray);
            }
            // Drawing uses coordinates local to the icon; the matching translate at the end
            // restores the caller's Graphics.
            g.translate(x, y);
            // Edges run to Height and Width inclusive, so the box covers 16 pixels on each side,
            // matching the inclusive hit test in the mouse listener.
            g.drawLine(0, 0, 0, iconHeight);
            g.drawLine(0, 0, iconWidth, 0);

            if (iconType == DEFAULT)
            {
                g.setColor(Color.gray);
            }
            else
            {
                g.setColor(Color.white);
            }
            g.drawLine(0, iconHeight, iconWidth, iconHeight);
            g.drawLine(iconWidth, 0, iconWidth, iconHeight);

            //画X
            int offsetA = 4;
            int offsetB = 5;
            // Pressing shrinks the far ends of each stroke by one pixel, pulling the X slightly
            // toward the top left.
            if (iconType == PRESS)
            {
                iconWidth--;
                iconHeight--;
            }
            g.setColor(Color.black);
            // Three parallel lines per diagonal make a thick X; in DEFAULT state the first
            // diagonal is (4,5)-(10,11), (4,4)-(11,11) and (5,4)-(11,10).
            g.drawLine(offsetA, offsetB, iconWidth - offsetB, iconHeight -
                       offsetA);
            g.drawLine(offsetA, offsetA, iconWidth - offsetA, iconHeight -
                       offsetA);

            g.drawLine(offsetB, offsetA, iconWidth - offsetA,
                       iconHeight - offsetB);
            // The other diagonal likewise uses (11,4)-(4,11), (11,5)-(5,11) and (10,4)-(4,10) in
            // DEFAULT state.
            g.drawLine(iconWidth - offsetA, offsetA, offsetA,
                       iconHeight - offsetA);

            g.drawLine(iconWidth - offsetA, offsetB, offsetB,
                       iconHeight - offsetA);
            g.drawLine(iconWidth - offsetB, offsetA, offsetA,
                       iconHeight - offsetB);

            g.translate( -x, -y);

        }
    }
}
