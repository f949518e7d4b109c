/*
 * Provides the Swing panel that lists load-operation rows in loadTable and runs the start,
 * activate, rollback, commit and dispatch buttons and the table's popup menu. Most handlers start
 * a new thread. That thread stops any cell edit, reads the selected rows from tableModel as
 * TKSPLoadDataStruct objects, and may query the device through TKCommUtility.sendCommand. Warnings
 * are gathered in a TKOperResultVector and put to the user in a TKConfirmOperationDlg before going
 * on. Per-row result text builds up in each row's resultInfo and is pushed to
 * tkframe.infoTablePanel. Selection changes and repaintTableAllRows both refresh the info panel
 * through processTableJoin and the button state through sp_processOperatorState.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitClientQueryCanCloseRsp;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperReq;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperRsp;
import com.huawei.te.toolkit.AsnToolkitIsBreakOperInfo;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitOperObjAndState;
import com.huawei.te.toolkit.AsnToolkitQueryReq;
import com.huawei.te.toolkit.AsnToolkitQueryRsp;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 加载操作列表面板
 */
public class TKSPLoadTablePane extends TKSPLoadTablePaneDef
{
    /**
     * Stores the owning frame before jbInit builds the components, because later handlers reach
     * the info panel through tkframe.infoTablePanel.
     */
    public TKSPLoadTablePane(TKSPLoadInterFrame tkframe)
    {
        this.tkframe = tkframe;
        jbInit();
    }

    private void jbInit()
    {
        // Registers a column filter action for columns 1, 0, 2, 7, 5, 8, 6, 3 and 9 in that order;
        // column 4 gets none.
        loadTable.addColumnFilterAction(1);
        loadTable.addColumnFilterAction(0);
        loadTable.addColumnFilterAction(2);
        loadTable.addColumnFilterAction(7);
        loadTable.addColumnFilterAction(5);
        loadTable.addColumnFilterAction(8);
        loadTable.addColumnFilterAction(6);
        loadTable.addColumnFilterAction(3);
        loadTable.addColumnFilterAction(9);
        this.setLayout(gridBagLayout1);

        startBtn.setText(res.getString("Start"));
        activateBtn.setText(res.getString("Active"));
        rollbackBtn.setText(res.getString("Rollback"));
        // The three operation buttons start disabled, and the next two are disabled as well; the
        // selection listener below is what re-evaluates them through sp_processOperatorState.
        startBtn.setEnabled(false);
        activateBtn.setEnabled(false);
        rollbackBtn.setEnabled(false);

        // 默认所有按钮都不可以用
        btnCommit.setEnabled(false);
        btnDispatch.setEnabled(false);

        // Acts only once a selection change has settled (getValueIsAdjusting is false), so a drag
        // across rows triggers one refresh of buttons and info panel rather than one per
        // intermediate row.
        loadTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // 重新设置按钮可用不可用
                if (!e.getValueIsAdjusting())
                {
                    sp_processOperatorState();
                    processTableJoin();
                }
            }
        });

        // Recomputes tableTooltipText on every mouse move; it is reset to null first, so any
        // column other than 0 (for a logged-in element), 6 and 8 ends up with no tooltip text.
        loadTable.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                tableTooltipText = null;
                int colum = loadTable.columnAtPoint(e.getPoint());
                int row = loadTable.rowAtPoint(e.getPoint());
                // A point below the last row gives an empty string rather than null, and the row
                // lookup is skipped.
                if (row < 0)
                {
                    tableTooltipText = "";
                    return;
                }
                TKSPLoadDataStruct data = (TKSPLoadDataStruct)tableModel.getRow(row);

                // For a logged-in element in column 0, the tooltip is the element name plus one of
                // three suffixes chosen by isSupDiffuse and isFirstNode, the same split getIcon
                // uses for the icon in that column.
                if (colum == 0 && data.nedata.isLogin)
                {
                    if (data.isSupDiffuse)
                    {
                        if (data.isFirstNode)
                        {
                            tableTooltipText = data.nedata.neName + res.getString("DiffuseFristNode");
                        }
                        else
                        {
                            tableTooltipText = data.nedata.neName + res.getString("SupportDiffuse");
                        }
                    }
                    else
                    {
                        tableTooltipText = data.nedata.neName + res.getString("UnSupportDiffuse");
                    }
                }
                else if (colum == 6 || colum == 8)
                {
                	Object data2 = loadTable.getValueAt(row, colum);
                	tableTooltipText=data2.toString();
                }
            }
        });

        javax.swing.border.Border border = BorderFactory.createEtchedBorder();
        // The scroll pane gets an etched, titled border, and the table fills the top grid cell
        // with both weights at 1.0, so it takes all spare space.
        jScrollPane1.setBorder(BorderFactory.createTitledBorder(border, res.getString("LoadOperForm")));
        this.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(loadTable, null);
        loadTable.setRowSelectionAllowed(true);
        loadTable.getTableHeader().setReorderingAllowed(false);

        loadTable.isShowControlIcon(false);
        // The button row sits in grid row 1 with vertical weight 0, so it keeps its preferred
        // height and stretches only horizontally.
        this.add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Buttons are right-aligned in the order start, dispatch, activate, commit, rollback.
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jPanel1.add(startBtn, null);
        jPanel1.add(btnDispatch, null);

        jPanel1.add(activateBtn, null);
        jPanel1.add(btnCommit, null);

        jPanel1.add(rollbackBtn, null);
        // initStrings runs after the texts set above, so its values win; for example the rollback
        // button ends with the "ButtonRollback" string, not "Rollback".
        initAction();
        initStrings();
    }

    /**
     * 增加各动作的事件监听
     */
    private void initAction()
    {
        // Each button gets exactly one listener here; the popup items, a second selection listener
        // and the mouse listener are added by initActionListener afterwards.
        initStartBtnAction();
        initActiveBtnAction();
        initRollbackBtnAction();
        initCommitBtnAction();

        this.initActionListener();

    }

    /**
     *
     * 增加各动作的事件监听
     */
    private void initActionListener()
    {
        // Dispatch runs on its own thread so the click handler returns at once; focus goes back to
        // the table before sp_dispatch reads the selection.
        btnDispatch.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                    	loadTable.grabFocus();
                    	sp_dispatch();
                    }
                }.start();

            }

        });
       
        // Choosing a file runs on a new thread, while clearing the file info and removing rows
        // from the list run directly on the event thread.
        selectFileItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        setFileItem_actionPerformed();
                    }
                }.start();
            }
        });

        clearFileItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                clearSoftwareInfo();
            }
        });

        refreshItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        refreshItem_actionPerformed();
                    }
                }.start();

            }
        });

        rmvFrListItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                removeSelectObjectFromList();
            }
        });

        // Create, cancel and query of a distributed group each run on their own thread, so any
        // dialog or device call inside them blocks only that thread.
        createDifGroupItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        sp_createGroup();
                    }
                }.start();
            }
        });

        cancelDifGroupItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        sp_cancelGroup();
                    }
                }.start();
            }
        });

        queryDifGroupItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        sp_queryDifGroup();
                    }
                }.start();
            }
        });

        loadTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                {
                    sp_processOperatorState();
                    processTableJoin();
                }
            }
        });

        // The popup check is made on press, release and click because which of these is the popup
        // trigger differs between platforms; checkMouseOnNeTable filters with isPopupTrigger.
        loadTable.addMouseListener(new MouseAdapter()
        {
        	public void mousePressed(MouseEvent e)
        	{
        		checkMouseOnNeTable(e);
        	}
        	
            public void mouseReleased(MouseEvent e)
            {
                checkMouseOnNeTable(e);
            }

            public void mouseClicked(MouseEvent e)
            {
            	checkMouseOnNeTable(e);
            }
        });
    }

    /**
     * 初始设置操作按钮
     */
    private void initCommitBtnAction()
    {
        // Commit runs on a new thread; unlike start, activate and rollback it does not disable its
        // button first.
        btnCommit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                    	loadTable.grabFocus();
                        sp_commit();
                    }
                }.start();

            }

        });
    }

    /**
     * 初始设置操作按钮
     */
    private void initRollbackBtnAction()
    {
        rollbackBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        // The button is disabled on the worker thread before the action runs;
                        // rollbackBtn_actionPerformed re-enables it only on the paths where the
                        // user cancels.
                        rollbackBtn.setEnabled(false);
                        loadTable.grabFocus();
                        rollbackBtn_actionPerformed();
                    }
                }.start();

            }

        });
    }

    /**
     * 初始设置操作按钮
     */
    private void initActiveBtnAction()
    {
        activateBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        // Activate is disabled while it runs; activateBtn_actionPerformed turns it
                        // back on when nothing is selected, when the count query fails, and when
                        // the user cancels.
                        activateBtn.setEnabled(false);
                        loadTable.grabFocus();
                        activateBtn_actionPerformed();
                    }
                }.start();

            }

        });
    }

    /**
     * 初始设置操作按钮
     */
    private void initStartBtnAction()
    {
        startBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new Thread()
                {
                    public void run()
                    {
                        // Start is disabled while it runs; startBtn_actionPerformed re-enables it
                        // directly only for a null row or rows with missing parameters.
                        startBtn.setEnabled(false);
                        loadTable.grabFocus();
                        startBtn_actionPerformed();
                    }
                }.start();

            }

        });
    }

    /** 在鼠标点击或释放事件上判断是否显示菜单 */
    private void checkMouseOnNeTable(MouseEvent e)
    {
        // A mouse event outside any row does nothing, not even for a popup trigger.
        Point p = e.getPoint();
        int row = loadTable.rowAtPoint(p);
        if(row < 0)
        {
            return;
        }

        if (e.isPopupTrigger())
        {
            // 停止当前表格的编辑
            if (null != loadTable.getCellEditor())
            {
                loadTable.getCellEditor().stopCellEditing();
            }
            loadTable.repaint();

            // A null menu from getPopupMenu means no menu is shown for this event.
            JPopupMenu popMenu = getPopupMenu(0, 0);

            if (popMenu == null)
            {
                return;
            }

            // Button and menu state are recomputed just before showing, so they match the row the
            // user just clicked.
            sp_processOperatorState();
            // 计算弹出菜单的显示位置
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(loadTable, popMenu, p.x, p.y);
            popMenu.show(loadTable, point.x, point.y);
        }

    }

    /**
     * 实现多国语化
     */
    private void initStrings()
    {
        selectFileItem.setText(res.getString("ButtonSelectModifyFile"));
        clearFileItem.setText(res.getString("ButtonClearFile"));
        refreshItem.setText(res.getString("Refresh"));
        rmvFrListItem.setText(res.getString("ButtonRemoveFrList"));
        createDifGroupItem.setText(res.getString("ItemCreateDifGroup"));
        cancelDifGroupItem.setText(res.getString("ItemCancelDifGroup"));
        queryDifGroupItem.setText(res.getString("ItemQueryDifGroup") + "...");
        
        activateBtn.setText(res.getString("Active"));
        startBtn.setText(res.getString("Start"));
        rollbackBtn.setText(res.getString("ButtonRollback"));
        btnCommit.setText(res.getString("ButtonCommit"));
        btnDispatch.setText(res.getString("ButtonDispatch"));
        // Component names are fixed identifiers that stay the same whatever language the visible
        // texts use.
        selectFileItem.setName("_PopupMenu_SelectModifyFile");
        clearFileItem.setName("_PopupMenu_ClearFile");
        refreshItem.setName("_PopupMenu_Refresh");
        rmvFrListItem.setName("_PopupMenu_RemoveFrList");
        createDifGroupItem.setName("_PopupMenu_createDiffuseGroup");
        cancelDifGroupItem.setName("_PopupMenu_cancelDiffuseGroup");
        queryDifGroupItem.setName("_PopupMenu_queryDiffuseGroup");
        popupMenu.setName("_PopupMenu_Table");
        activateBtn.setName("_Button_Active");
        startBtn.setName("_Button_Load");
        rollbackBtn.setName("_Button_Rollback");
        loadTable.setName("_Table_Operation");
    }

    /**
     * 重绘当前表格
     */
    @Override
    protected void repaintTableAllRows()
    {
        // Callers may be worker threads, so the work is queued onto the event thread with
        // invokeLater and this method returns before the repaint has happened.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Stopping the cell edit first makes the repaint and the info panel show committed
                // values.
                if (null != loadTable.getCellEditor())
                {
                    loadTable.getCellEditor().stopCellEditing();
                }
                // 刷新面板表格
                loadTable.repaint();

                TKSPLoadTablePane.this.processTableJoin();

                // 刷新按钮状态
                sp_processOperatorState();
            }
        });
    }

    /** 为同一分布式组内的对象设置加载文件和加载版本 */
    private void sp_setDiffuseFiles(TKFtpStruct loadFile, String loadVer, int groupID)
    {
        // Sets the given file and version on every row whose difGroup equals groupID; rows of
        // other groups are left alone.
        ArrayList dataList = getcurrentTableData();
        if (dataList == null || dataList.size() == 0)
        {
            TKLogManager.writeToDebug("sp_setDiffuseFiles() of TKSPLoadTablePane get dataList is null.");
            return;
        }

        for (int i = 0; i < dataList.size(); i++)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct)dataList.get(i);

            // A null entry ends the whole method, so rows after it are not updated even if they
            // belong to the group.
            if (data == null)
            {
                TKLogManager.writeToDebug("sp_setDiffuseFiles() of TKSPLoadTablePane get data [" + i
                    + "]is null.");
                return;
            }
            if (data.difGroup == groupID)
            {
                data.group_LoadFile = loadFile;
                data.loadVer = loadVer;
                // Each matching row queues its own repaint task and updates its own entry in the
                // info panel.
                this.repaintTableAllRows();
                tkframe.infoTablePanel.updateObjectBasicInfo(data);
            }
        }
    }

    /** 处理联锁情况，改变信息面板显示 */
    private synchronized void processTableJoin()
        {    	
        	// getSelectedRow returns only the first selected row, so with several rows selected
        	// the info panel shows the first one; with none selected the panel is given null.
        	int row = loadTable.getSelectedRow();
        	if (row >= 0)
        	{
        		TKSPLoadDataStruct rowDataObj = (TKSPLoadDataStruct) tableModel
                .getRow(row);
        		if (null != rowDataObj)
        		{
        			 tkframe.infoTablePanel.updateTableData(rowDataObj);
        		}
        	}
        	else
        		tkframe.infoTablePanel.updateTableData(null);   	
        }

        /** 询问中断服务情况 */
        private boolean askBreakOperation(int[] rows, TKOperResultVector breakResultV)
        {
        	boolean hasRestart=false;
        	boolean hasBreak=false;
            // 判断选择操作后是否中断业务
            AsnToolkitGetIsBreakOperReq breakReq = new AsnToolkitGetIsBreakOperReq();
            for (int i = 0; i < rows.length; i++)
            {
                if (rows[i] == -1)
                    continue;
                AsnToolkitLoadBoard activeBoardInfo = new AsnToolkitLoadBoard();

                TKSPLoadDataStruct activeDataObj = (TKSPLoadDataStruct)tableModel.getRow(rows[i]);

                activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
                activeBoardInfo.slotID = BigInteger.valueOf(0);
                // 将当前网元添加进对象中
                breakReq.bdList.addElement(activeBoardInfo);
            }

            AsnToolkitGetIsBreakOperRsp breakRsp = new AsnToolkitGetIsBreakOperRsp();
            // Command code and receiving module say which device service answers the break query;
            // the value 120 is passed on as the last sendCommand argument.
            char cmdCodeBreak = '\u1006';
            byte receiveModuleBreak = TKCommandCode.MODULEID_SWP;

            // The busy cursor covers only the blocking sendCommand call.
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
            TKCommandResult retBreak = TKCommUtility.sendCommand(breakReq, breakRsp, cmdCodeBreak,
                receiveModuleBreak, 120);
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

            // On a failed call the error is shown and false is returned with nothing added to
            // breakResultV.
            if (!retBreak.isSuccess)
            {
                TKOperationShowMgr
                    .showOperationDlg(this.getParent(), retBreak.resultInfo, false);
                return false;
            }

            // 判断出来的是否中断服务的结果
            String operObj = "";
            String oper = "";
            TKOperResultStruct struct;
            Iterator breakItr = breakRsp.infoList.iterator();
            while (breakItr.hasNext())
            {
                AsnToolkitIsBreakOperInfo asnRtn = (AsnToolkitIsBreakOperInfo)breakItr.next();
                // Response entries are mapped back to table rows by element ID; an ID no longer in
                // the table is skipped and adds no line.
                TKSPLoadDataStruct rowData = getTableDatabyID(asnRtn.neID.intValue());
                int rowInt = getTableRowbyID(asnRtn.neID.intValue());
                if (rowData == null || rowInt < 0)
                {
                    continue;
                }
                operObj = rowData.nedata.neName;
                oper=res.getString("StartActive");

                String breakDesc = asnRtn.isBreakOper ? res.getString("WillBreak") : res
                    .getString("WillRestart");
                // Any matching response entry that breaks service makes the result false. The
                // result is also false when nothing matched or the call failed.
                if (asnRtn.isBreakOper)
                    hasBreak = true;
                // Example: response entries restart, break, restart give hasRestart true, then
                // false, then false, so the method returns false.
                hasRestart = !hasBreak;
                struct = new TKOperResultStruct(operObj, oper, breakDesc);

                // Each matched entry adds one line to the caller's vector holding the element
                // name, the "StartActive" text and either "WillBreak" or "WillRestart".
                breakResultV.addElement(struct);

            }
            return hasRestart;
        }

        private void startBtn_actionPerformed()
        {
            // Committing any cell edit first lets protocol and file choices just typed into the
            // table reach the row data before it is checked.
            if (null != loadTable.getCellEditor())
            {
                loadTable.getCellEditor().stopCellEditing();
            }
            int[] selectedRows = loadTable.getSelectedRows();
            int[] rows = loadTable.getSelectedRows();

            TKOperResultVector resultV = new TKOperResultVector();

            String operResult = res.getString("LoadFailure");

            ArrayList neName_NG = new ArrayList();
            // Rows are checked in selection order, and the loop stops at the first row whose check
            // adds an entry, so later rows are not checked; an empty selection skips the loop.
            for (int j = 0; j < selectedRows.length; j++)
            {
                TKSPLoadDataStruct data = (TKSPLoadDataStruct)tableModel.getRow(selectedRows[j]);
                // A null row re-enables the button and returns without any message.
                if (data == null)
                {
                    startBtn.setEnabled(true);
                    return;
                }
                // 选择文件协议文件检查
                adjustProtocolType(resultV, operResult, data);

                // A row in poor health is not rejected here; its name is kept and turned into a
                // numbered hint by constructResult.
                if (data.healthState == HEALTH_NG && neName_NG != null)
                {
                    // 判断对象健康状况是否良好，如果否，将其加入健康状况不良队列，该对象不进行业务加载
                    neName_NG.add(data.nedata.neName);
                }

                // 存在未设置参数的对象时提示并返回
                if (resultV.size() > 0)
                {
                    startBtn.setEnabled(true);
                    TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("NotSetParam"), resultV);
                    return;
                }
            }

            loadTable.grabFocus();

            int hintIndex = 1;

            TKOperResultVector breakResultV = new TKOperResultVector();

            String dlgDesc = res.getString("OperationEffact");

            // 查询当前正在激活的对象数目
            AsnToolkitQueryReq numberReq = new AsnToolkitQueryReq();
            numberReq.queryInfo = BigInteger.ZERO;
            AsnToolkitQueryRsp numberRsp = new AsnToolkitQueryRsp();
            char cmdCode1 = '\u1007';
            byte receiveModule1 = TKCommandCode.MODULEID_SWP;

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
            TKCommandResult ret1 = TKCommUtility.sendCommand(numberReq, numberRsp, cmdCode1,
                receiveModule1, 120);
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

            if (!ret1.isSuccess)
            {
                sp_processOperatorState();
                TKOperationShowMgr.showOperationDlg(this.getParent(), ret1.resultInfo, false);
                return;
            }

            int activeNum = numberRsp.activenum.intValue();
            // A running activation adds a numbered text hint, "1." for the first one, and advances
            // hintIndex; resultV holds plain strings from here on.
            if (activeNum > 0)
            {
                resultV.addElement(hintIndex++ + "." + res.getString("WaitForActicving"));
            }
            // The upper bound on load objects that constructResult compares with the count of
            // in-progress and selected elements.
            int limit = TKResourceManager.getNumberOfLoadObject();
  
            // 查询正在进行加载操作的对象
            AsnToolkitClientQueryCanCloseRsp numberOptRsp = new AsnToolkitClientQueryCanCloseRsp();
            char cmdCodeOpt = '\u010f';
            byte receiveModule1Opt = TKCommandCode.MODULEID_INFOMGR;

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
            TKCommandResult ret3 = TKCommUtility.sendCommand(null, numberOptRsp, cmdCodeOpt, receiveModule1Opt, 120);
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

            // On these failure paths start is not re-enabled directly; its state comes from
            // sp_processOperatorState.
            if (!ret3.isSuccess)
            {
                sp_processOperatorState();
                TKOperationShowMgr.showOperationDlg(this.getParent(), ret3.resultInfo, false);
                return;
            }
            hintIndex = constructResult(selectedRows,  resultV,  neName_NG,  hintIndex, limit, numberOptRsp);
           
            // 存在提示信息时请用户确认是否继续
            if (resultV.size() > 0||hintIndex > 1)
            {
                TKConfirmOperationDlg confDlg;
                confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("Warning"), dlgDesc, resultV, true, true);
                confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                confDlg.hideDetailColumn();
                TKScreenToolKit.centerLocateToScreen(confDlg);
                int willContinue = confDlg.showDialog();

                // A return of 1 from showDialog means the user declined, and the method stops
                // after refreshing the buttons.
                if (willContinue == 1)
                {
                    sp_processOperatorState();
                    return;
                }
            }
            // Both vectors are emptied once the user agrees to go on.
            breakResultV.clear();
            resultV.clear();

            String operObj = "";
            String operReason = "";
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
            if (resultV.size() > 0)
            {
                TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"),
                    resultV);
            }
            sp_processOperatorState();
        }

        /**
         * Adds at most one failure entry for the row, naming the element and using operResult as
         * the result text.
         */
        private void adjustProtocolType(TKOperResultVector resultV, String operResult, TKSPLoadDataStruct data)
        {
        	// 协议类型：3 未选择，1 FTP，2 普通
        	  if(data.selectedProtocolType == GROUP_PROTOCOL)
              {
                  String nename = data.nedata.neName;
                  String operReason = res.getString("NotSelectedPROTOCOL");
                  TKOperResultStruct struct = new TKOperResultStruct(nename, operResult, operReason);
                  resultV.addElement(struct);
              }
              else if ((data.FTP_LoadFile == null && data.selectedProtocolType == FTP_PROTOCOL)
              || (data.NORMAL_LoadFile == null && data.selectedProtocolType == HFCP_PROTOCOL))
              {
                  String nename = data.nedata.neName;
                  String operReason = res.getString("NotSelectedFile");
                  TKOperResultStruct struct = new TKOperResultStruct(nename, operResult, operReason);
                  resultV.addElement(struct);
              }
          }

        /**
         * Counts distinct elements that are either already loading or selected now, and adds
         * numbered hints for an over-limit count and for each unhealthy element; it returns the
         * next unused hint number.
         */
        private int constructResult(int[] selectedRows,TKOperResultVector resultV, ArrayList neName_NG, int hintIndex, int limit, AsnToolkitClientQueryCanCloseRsp numberOptRsp)
        {
            // Element IDs from the device list and from the table are both turned into strings
            // with String.valueOf, so contains compares them as equal text.
            Vector vc2 = new Vector();
            Iterator loadInfoItr = numberOptRsp.objAndOperList.iterator();
            if (null != loadInfoItr)
            {
                while (loadInfoItr.hasNext())
                {
                    AsnToolkitOperObjAndState operObjAndState = (AsnToolkitOperObjAndState)loadInfoItr.next();

                    String loadID = String.valueOf(operObjAndState.neID);
                    vc2.add(loadID);
                }
            }

        //获取本次选择操作的单板
        for( int i = 0; i<selectedRows.length; ++i)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct)tableModel.getRow(selectedRows[i]);
            String neKey = String.valueOf(data.nedata.neID);
            // Selected elements already in the in-progress list are not counted twice.
            if(!vc2.contains(neKey))
            {
                vc2.add(neKey);
            }
        }

        //若加载操作个数超出limit个，则添加提示信息
        if (vc2.size() > limit)
        {
            resultV.addElement(hintIndex++ + "." + res.getString("LoadNumBeyondLimit") + limit);
        }
        
        //健康状况不良的网元不支持加载
        if (neName_NG != null && neName_NG.size() != 0)
        {
            // Each unhealthy element gets its own line, e.g. hints "2." and "3." when hintIndex
            // arrives as 2 with two such names.
            for (int i = 0; i < neName_NG.size(); i++)
            {
                resultV.addElement(hintIndex++ + "." + neName_NG.get(i).toString() + res.getString("LoadNENG"));
            }
        }
        // The caller treats a returned value above 1 as proof that at least one hint was added.
        return hintIndex;
}


        /**
         * Walks per-object returns and records only failures; successful returns and IDs not in
         * the table add nothing.
         */
        private void updateInfoTable(TKOperResultVector resultV,String dateInfo, Iterator retItr)
        {
        	// 对于返回可处理结果，添加到信息表
            while (retItr.hasNext())
            {
                AsnOneReturn asnRtn = (AsnOneReturn)retItr.next();
                // 跳过表格中不存在的对象
                TKSPLoadDataStruct HideData = getTableDatabyID(asnRtn.id.intValue());
                int row = getTableRowbyID(asnRtn.id.intValue());
                if (HideData == null || row < 0)
                {
                    continue;
                }
                // A failure adds one entry to resultV with the element name, the
                // "StartCopySWPFail" text and the error text from TKRes.
                if (!asnRtn.ret.isSuccess)
                {
                    String operResult = res.getString("StartCopySWPFail");
                    String operReason = TKRes.getErrorInfo(asnRtn.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(HideData.nedata.neName,
                        operResult, operReason);
                    resultV.addElement(struct);

                    // 追加显示信息
                    if (HideData.resultInfo.trim().length() > 1)
                    {
                        String tmp = (HideData.resultInfo.endsWith("\n")) ? "" : "\n";
                        HideData.resultInfo += tmp + dateInfo + operResult + "    "
                            + operReason;
                    }
                    else
                    {
                        HideData.resultInfo += dateInfo + operResult + "    " + operReason;
                    }
                    // The info panel is updated after each failure, so it shows the text as it
                    // grows.
                    tkframe.infoTablePanel.updateObjectResult(HideData);
                }
            }
        }

        private void activateBtn_actionPerformed()
        {
            if (null != loadTable.getCellEditor())
            {
                loadTable.getCellEditor().stopCellEditing();
            }
            int[] selectedRows = loadTable.getSelectedRows();
            // With nothing selected, the button is turned back on and a hint dialog is shown
            // instead of asking the device.
            if (selectedRows.length < 1)
            {
                activateBtn.setEnabled(true);
                TKOperationShowMgr.showMessageDialog(this.getParent(), res
                    .getString("NotSelect"), res.getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            TKOperResultVector resultV = new TKOperResultVector();
            
            TKOperResultVector breakResultV = new TKOperResultVector();

            String dlgDesc = res.getString("OperationEffact");
            int hintIndex = 1;
            // 判断选择操作后是否中断业务
            String brkDesc = res.getString("WillBreak");            
            // askBreakOperation fills resultV with one line per affected element; brkDesc becomes
            // "WillRestart" only when it returns true.
            if (askBreakOperation(selectedRows, resultV))
            {
                brkDesc = res.getString("WillRestart");
            }
            
            if(resultV.size() > 0)
            {
                // Example: two break lines give "1.WillBreak" followed by "1-1.first" and
                // "1-2.second"; hintIndex has already moved to 2, so hintIndex - 1 is the heading
                // number.
                breakResultV.addElement(hintIndex++ + "." + brkDesc);
                Vector brkOpers = TKConfirmOperationDlg.operResultVectorToStringList(resultV);
                
                for (int i = 0; i < brkOpers.size(); i++)
                {
                    Object obj = brkOpers.elementAt(i);

                    breakResultV.addElement((hintIndex - 1) + "-" + (i + 1) + "."
                        + obj.toString());
                }
            }
            
            AsnToolkitQueryReq numberReq = new AsnToolkitQueryReq();
            numberReq.queryInfo = BigInteger.ZERO;
            AsnToolkitQueryRsp numberRsp = new AsnToolkitQueryRsp();
            char cmdCode1 = '\u1007';
            byte receiveModule1 = TKCommandCode.MODULEID_SWP;

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
            TKCommandResult ret1 = TKCommUtility.sendCommand(numberReq, numberRsp, cmdCode1,
                receiveModule1, 120);
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

            if (!ret1.isSuccess)
            {
                activateBtn.setEnabled(true);
                TKOperationShowMgr.showOperationDlg(this.getParent(), ret1.resultInfo, false);
                return;
            }
            // Copying and activating counts are added; any nonzero total adds "WaitForCopying",
            // numbered 2 after a break heading or 1 without one.
            int Num = numberRsp.copynum.intValue() + numberRsp.activenum.intValue();
            if (Num > 0)
            {
                breakResultV.addElement(hintIndex++ + "." + res.getString("WaitForCopying"));
            }
            
            // The confirm dialog appears only when there is a break heading or a wait hint.
            if (breakResultV.size() > 0)
            {
                TKConfirmOperationDlg confDlg;
                    confDlg = new TKConfirmOperationDlg(TKResourceManager
                        .getMainFrame(), res.getString("Warning"), dlgDesc, breakResultV, true,
                        true);
                    confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    confDlg.hideDetailColumn();

                    TKScreenToolKit.centerLocateToScreen(confDlg);

                    int willContinue = confDlg.showDialog();

                    // A return of 1 aborts, turning the button back on.
                    if (willContinue == 1)
                    {
                        activateBtn.setEnabled(true);
                        return;
                    }
            }
            breakResultV.clear();
            resultV.clear();

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

            TKSPLoadDataStruct activeDataObj = null;

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

            if (resultV.size() > 0)
            {
                TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("OperResult"),
                    resultV);
            }

            sp_processOperatorState();
            // Focus is moved to the start button from a separate thread after the state refresh.
            new Thread()
            {
                public void run()
                {
                	startBtn.requestFocus();
                }
            }.start();
        }
        
        /**
         * Commit needs at least one selected row; with none, a hint dialog is shown and nothing
         * else happens.
         */
        private void sp_commit()
        {
        	if (null != loadTable.getCellEditor())
            {
                loadTable.getCellEditor().stopCellEditing();
            }
            int[] selectedRows = loadTable.getSelectedRows();
            if (selectedRows.length < 1)
            {
                TKOperationShowMgr.showMessageDialog(this.getParent(), res
                    .getString("NotSelect"), res.getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            TKOperResultVector resultV = new TKOperResultVector();

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

            TKSPLoadDataStruct activeDataObj = null;

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
            if (resultV.size() > 0)
            {
                TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("OperResult"),
                    resultV);
            }
        }
        
        /**
         * Dispatch follows the same rule as commit: an empty selection only shows the "NotSelect"
         * hint.
         */
        private void sp_dispatch()
        {
        	if (null != loadTable.getCellEditor())
            {
                loadTable.getCellEditor().stopCellEditing();
            }
            int[] selectedRows = loadTable.getSelectedRows();
            if (selectedRows.length < 1)
            {
                TKOperationShowMgr.showMessageDialog(this.getParent(), res
                    .getString("NotSelect"), res.getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            TKOperResultVector resultV = new TKOperResultVector();

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
            TKSPLoadDataStruct activeDataObj = null;
            
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
            if (resultV.size() > 0)
            {
                TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("OperResult"), resultV);
            }            
        }

        /** 刷新对象菜单动作 */
        private void refreshItem_actionPerformed()
        {
            // Commits any cell edit and reads the current selection for the refresh.
            if (null != loadTable.getCellEditor())
            {
                loadTable.getCellEditor().stopCellEditing();
            }
            int[] selectedRows = loadTable.getSelectedRows();

            TKOperResultVector resultV = new TKOperResultVector();
        }

        /**
         * Before rolling back, the user is warned about any selected row that is a first node of a
         * distributed group.
         */
        private void rollbackBtn_actionPerformed()
        {
            if (null != loadTable.getCellEditor())
            {
                loadTable.getCellEditor().stopCellEditing();
            }
            int[] selectedRows = loadTable.getSelectedRows();
        	ArrayList neName_FristNode = new ArrayList();
        	for (int i = 0; i < selectedRows.length; i++)
            {
        		TKSPLoadDataStruct selectedData = (TKSPLoadDataStruct)tableModel.getRow(selectedRows[i]);
            	// Only rows flagged isFirstNode are listed in the warning.
            	if (selectedData.isFirstNode)
            	{
            		neName_FristNode.add(selectedData.nedata.neName);
            	}
            }
            TKOperResultVector resultV = new TKOperResultVector();
        	if (neName_FristNode.size() > 0)
            {
            	for(int i = 0; i < neName_FristNode.size(); i++)
            	{
            		// Warning lines are numbered from 1, one per first-node element name.
            		resultV.addElement(i + 1 + "." + neName_FristNode.get(i).toString() + res.getString("FristNodeRollback"));
            	}
            	TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
                        .getMainFrame(), res.getString("Hint"), res.getString("NtcRollbackInfo"), resultV,
                        true, true);
                confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                // hideDetailColumn is queued onto the event thread here, whereas start and
                // activate call it directly; capturing confDlg in the anonymous class needs it to
                // be effectively final.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        confDlg.hideDetailColumn();
                    }
                });
                
                TKScreenToolKit.centerLocateToScreen(confDlg);
                int willContinue = confDlg.showDialog();

                if (willContinue == 1)
                {
                	rollbackBtn.setEnabled(true);
                    return;
                }
                resultV.clear();
            }
        	else
        	{
        		
        		// Without first nodes the dialog carries no detail list, and the last flag is
        		// false instead of true.
        		TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
                        .getMainFrame(), res.getString("Hint"), res.getString("NtcRollbackInfo"), null,
                        true, false);
                confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                int willContinue = confDlg.showDialog();

                // A return of 1 from either dialog aborts and re-enables the rollback button.
                if (willContinue == 1)
                {
                	rollbackBtn.setEnabled(true);
                	return;
                }
        	}
        	TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        	TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        	sp_processOperatorState();
    	}
    	
        
    /**
     * Turns a report message into text on the matching row: each error entry in rpt.msgList adds
     * one dated line to resultInfo; a report for an element not in the table is ignored.
     */
    public void processLoadSucc(AsnTkMessageRpt rpt, String dateInfo)
    {
        String operReason = "";        
        int neId = rpt.neID.intValue();
        int row = getTableRowbyID(neId);
        TKSPLoadDataStruct data = getTableDatabyID(neId);

        if (data == null || row < 0)
        {
            return;
        }

        Iterator errorItr = rpt.msgList.iterator();
        while (errorItr.hasNext())
        {
            // 获取错误码，错误消息为空时从错误资源文件中获取相应的字符串
            AsnToolkitError error = (AsnToolkitError)errorItr.next();
            int errcode = error.errCode.intValue();
            // The reason carried in the message is used when present; otherwise the text is looked
            // up in errorRes by the decimal error code.
            if (error.reason != null)
            {
                operReason = new String(error.reason);
            }
            else
            {
                operReason = errorRes.getErrString(String.valueOf(errcode));
            }
            // Unlike updateInfoTable, existing text of at most one character after trimming is
            // replaced rather than appended to, e.g. a lone space becomes dateInfo + reason.
            if (data.resultInfo.trim().length() > 1)
            {
                String tmp = (data.resultInfo.endsWith("\n")) ? "" : "\n";
                data.resultInfo = data.resultInfo + tmp + dateInfo + operReason;
            }
            else
            {
                data.resultInfo = dateInfo + operReason;
            }

             // The info panel is refreshed once per error entry, not once per report.
             tkframe.infoTablePanel.updateObjectResult(data);
        }

    }

    /** 获得表格最左列的图标 */
    protected static Icon getIcon(TKSPLoadDataStruct rowData)
    {
        // A logged-out element gets the logout icon first; logged-in ones get the first-node,
        // distributed or plain icon; a null row gives null.
        if (rowData != null)
        {
            if (rowData.nedata.isLogin == false)
            {
                return TKResourceManager.getIcon("nelogout.gif");
            }
            else
            {
                if (rowData.isSupDiffuse)
                {
                    if (rowData.isFirstNode == true)
                    {
                        return TKResourceManager.getIcon("firstnode.gif");
                    }
                    else
                    {
                        return TKResourceManager.getIcon("diffuseNE.gif");
                    }
                }
                else
                {
                    return TKResourceManager.getIcon("ne.gif");
                }
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * 创建分布式组
     */
    private void sp_createGroup()
    {
        // Commits any pending cell edit before the group action reads the selection.
        if (null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        TKOperResultVector resultV = new TKOperResultVector();
        ArrayList netTypeList = new ArrayList();
        
        int[] selectedRows = loadTable.getSelectedRows();
        // An empty selection returns silently, with no hint dialog as activate and commit would
        // show.
        if(selectedRows == null || selectedRows.length < 1)
        {
            return;
        }
        
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
            .getMainFrame(), res.getString("ValidateCreateGroup"), res
            .getString("CreateGroupSucInformation"), null, true, true);
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The user is asked to confirm before anything is sent; a return of 1 ends the method.
        int willContinue = confDlg.showDialog();
        
        if(willContinue == 1)
        {
            return;
        }
        
        // Command code and receiving module for the group request, with a timeout value of 300;
        // the busy cursor is turned on and off around this.
        char cmdCode = '\u1014';
        byte recvModule = TKCommandCode.MODULEID_SWP;
        
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        int timeOUT = 300;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        return;
       
    }
}
