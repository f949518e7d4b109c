package com.huawei.dc.toolkit.client.te.toolkit.swpload;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterMenuItem;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Table panel for software load operations. Toolbar buttons and menu items start their operations
 * on worker threads. Table updates and menu-state refreshes are routed to the event dispatch
 * thread where needed.
 */
public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface {

    //板件回退设置dialog

    private TKSWPRollbackSetDialog rollbackSetDialog = null;

    /**
     * Bit flags for the current operation. Bit 0x10 is read when building the activation popup
     * menu.
     */
    private int operationflg = 0;

    //资源管理器
    private TKSWPRes res = TKSWPRes.instance();

    private TKButton btnActive = new TKButton();
    private TKButton btnStop = new TKButton();
    private TKButton btnLoad = new TKButton();
    private TKButton btnActOrd = new TKButton();
    private TKButton btnRollbackSet = new TKButton();
    private TKButton btnAdv = new TKButton();
    private TKButton btnFinish = new TKButton();
    private TKButton btnRollback = new TKButton();

    //显示在toolbar的menu的菜单
    private TKPopMenuItem miUpgradeSet4Bar = new TKPopMenuItem();
    private TKPopMenuItem miSwitch4Bar = new TKPopMenuItem();
    private TKPopMenuItem miCompelAct4Bar = new TKPopMenuItem();

    //表格右键菜单
    private JPopupMenu popupMenu = new JPopupMenu();

    //点击“高级”后的菜单
    private JPopupMenu popupMenuAdv = new JPopupMenu();

    private TKPopMenuItem miSelectFile = new TKPopMenuItem();
    private TKPopMenuItem miClearFile = new TKPopMenuItem();
    private TKPopMenuItem miRefresh = new TKPopMenuItem();
    private TKPopMenuItem miRetryLoad = new TKPopMenuItem();
    private TKPopMenuItem miActOrd4Bar = new TKPopMenuItem();
    private TKPopMenuItem miRollbackSet4Bar = new TKPopMenuItem();
    private TKPopMenuItem miAdv = new TKPopMenuItem();
    private TKPopMenuItem miRmvFrList = new TKPopMenuItem();

    //升级版本比较菜单项
    private TKPopMenuItem miUpgVerCpr = new TKPopMenuItem();

    //表格模型
    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);

    //软件倒换操作
    ActionListener actionSwitch = new ActionListener() {
        // Each operation runs on a new thread so the long-running work does not block the event
        // dispatch thread. Every click starts a separate thread.
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_switch();
                }
            }).start();
        }
    };

    //软件重加载操作
    ActionListener actionRetryLoad = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    software_retryLoad();
                }
            }).start();
        }
    };

    //软件操作完成操作
    ActionListener actionFinish = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_finish();
                }
            }).start();
        }
    };

    //软件文件选择操作
    ActionListener actionSelectSoft = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // The item's action command, set in initAction, is passed through with the event to
            // the shared editor handler.
            actionPerformedByEditor(e);
        }
    };

    //软件文件清除操作
    ActionListener actionClearSoft = new ActionListener() {
        // Unlike most other actions, this runs directly on the calling thread.
        public void actionPerformed(ActionEvent e) {
            clearSoftwareInfo();
        }
    };

    //软件下载操作
    ActionListener actionLoad = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_load();
                }
            }).start();
        }
    };

    //软件激活操作
    AbstractAction actionActivate = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_activate();
                }
            }).start();
        }
    };

    //软件停止操作
    ActionListener actionStop = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_stop();
                }
            }).start();
        }
    };

    //软件回退操作
    ActionListener actionRollback = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    loadTable.grabFocus();
                    software_rollback();
                }
            }).start();
        }
    };

    //软件刷新操作
    ActionListener actionRefresh = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            (new Thread() {
                public void run() {
                    software_refresh();
                }
            }).start();
        }
    };

    //删除选择的条目操作
    ActionListener actionRemoveList = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            removeSelectObjectFromList();
        }
    };

    /**
     * Wires toolbar buttons, menu items and table listeners to their actions. It must run after
     * the components and actions exist.
     */
    private void initAction() {
        //工具栏按钮
        //将高级按钮原来的焦点回车监听器移除
        btnAdv.removeKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
        btnLoad.addActionListener(actionLoad);
        btnStop.addActionListener(actionStop);
        btnActive.addActionListener(actionActivate);
        btnRollbackSet.addActionListener(actionRollbackSet);
        miRollbackSet4Bar.addActionListener(actionRollbackSet);
        miUpgradeSet4Bar.addActionListener(actionUpgradeSet);
        btnActOrd.addActionListener(actionActOrderSet);
        miActOrd4Bar.addActionListener(actionActOrderSet);
        btnRollback.addActionListener(actionRollback);
        btnFinish.addActionListener(actionFinish);

        //表菜单
        miSelectFile.addActionListener(actionSelectSoft);
        // This command string is what actionPerformedByEditor receives from this menu item.
        miSelectFile.setActionCommand("SWP_SELECT_SOFT");
        miClearFile.addActionListener(actionClearSoft);
        miCompelAct4Bar.addActionListener(actionCompelAct);
        miSwitch4Bar.addActionListener(actionSwitch);
        miRefresh.addActionListener(actionRefresh);
        miRmvFrList.addActionListener(actionRemoveList);
        miRetryLoad.addActionListener(actionRetryLoad);
        //设置版本比较监听事件
        miUpgVerCpr.addActionListener(actionVerComp);
        //表格选中行变化时,更新按钮/菜单项的状态
        loadTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips intermediate events while a selection is still being dragged, so state is
                // recomputed once per final selection.
                if (!e.getValueIsAdjusting()) {
                    processOperatorState();
                    processTableJoin();
                }
            }
        });
        loadTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                checkMouseOnNeTable(e);
            }

            public void mouseReleased(MouseEvent e) {
                checkMouseOnNeTable(e);
            }

            public void mouseClicked(MouseEvent e) {
                checkMouseOnNeTable(e);
            }
        });
        btnAdv.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                //如果没有NE记录,禁用高级菜单中的操作项
                if (loadTable.getRowCount() == 0) {
                    miCompelAct4Bar.setEnabled(false);
                    miSwitch4Bar.setEnabled(false);
                    miUpgradeSet4Bar.setEnabled(false);
                    miRollbackSet4Bar.setEnabled(false);
                    miActOrd4Bar.setEnabled(false);
                }
                // Opens the advanced menu directly below the button, with its y offset set to the
                // button height.
                popupMenuAdv.show(btnAdv, 0, btnAdv.getHeight());
            }
        });
    }

    /**
     * Adds entries to resultV only when the NE has no rollback package. If no board has a rollback
     * file list, it adds one NE-level entry. Otherwise it adds one entry per board without a list,
     * e.g. 3 boards with 1 set give 2 board entries. An NE with no children also gets the single
     * NE-level entry.
     */
    protected static void isRollbackSet(TKSWPNEDataStruct data, TKOperResultVector resultV, String operResult) {
        String operReasonBoard = TKSWPRes.instance().getString("NotSetRollbackFileBoard");
        String operReasonNe = TKSWPRes.instance().getString("NotSetRollbackFile");

        //网元未设置回退包时,检查各板件的回退文件
        if (data.rollbackPkg == null) {
            //判断是否设置了公共包回退文件
            boolean hasSet = false;

            //没有设置回退文件的板件集合
            ArrayList<TKOperResultStruct> notSetBoardList = new ArrayList<TKOperResultStruct>();
            /*
             * 判断网元是否设置了回退文件
             */
            Iterator childrenItr = data.children().iterator();
            while (childrenItr.hasNext()) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();

                // Once any board is found with a rollback file list, hasSet stays true for the
                // rest of the loop.
                if (hasSet == false) {
                    hasSet = (bdData.rbackFileList != null);
                }

                //板件没有设置回退文件
                if (bdData.rbackFileList == null) {
                    // Board label format is neName-slotID-boardType, the same format used when
                    // listing boards for removal.
                    String operObj = data.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReasonBoard);
                    notSetBoardList.add(struct);
                }
            }
            // Board entries collected so far are discarded here, so the NE-level and board-level
            // messages are never reported together.
            if (hasSet == false) {
                //如果一个板件都没有设置回退文件,直接提示全网元没有设置回退文件,并清空notSetBoardList
                notSetBoardList.clear();
                String operObj = data.nedata.neName;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReasonNe);
                resultV.addElement(struct);
            } else {
                //如果设置了一个(以上)的板件,将未设置回退文件的板件加入resultV
                resultV.addAll(notSetBoardList);
                notSetBoardList.clear();
            }

        }
    }

    /**
     * Called on press, release and click, because Swing reports the popup trigger on press on some
     * platforms and on release on others.
     */
    private void checkMouseOnNeTable(MouseEvent e) {
        Point p = e.getPoint();
        int row = loadTable.rowAtPoint(p);
        if (row < 0) {
            return;
        }
        // With two or more rows already selected, the selection is kept so the popup acts on all
        // of them. Otherwise the row under the cursor becomes the only selection.
        if (loadTable.getSelectedRows().length < 2) {
            loadTable.setRowSelectionInterval(row, row);
        }
        if (e.isPopupTrigger()) {
            //弹出右键菜单
            JPopupMenu popMenu = getPopupMenu(0, 0);
            // No popup is shown when getPopupMenu returns null.
            if (popMenu == null) {
                return;
            }
            //根据选中状态更新菜单项
            processOperatorState();
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(loadTable, popMenu, p.x, p.y);
            popMenu.show(loadTable, point.x, point.y);
        }
    }

    private void initStrings() {
        //弹出菜单
        this.miSelectFile.setText(res.getString("ButtonSelectModifyFile"));
        this.miClearFile.setText(res.getString("ButtonClearFile"));
        this.miRefresh.setText(res.getString("Refresh"));
        this.miRetryLoad.setText(res.getString("ButtonRetryLoad"));
        this.miActOrd4Bar.setText(res.getString("ButtonActivateOrdering") + "...");
        this.miRollbackSet4Bar.setText(res.getString("ButtonRollbackSetting") + "...");
        this.miUpgradeSet4Bar.setText(res.getString("ButtonBkBDSetting") + "...");
        this.miAdv.setText(res.getString("ButtonAdvance"));
        this.miRmvFrList.setText(res.getString("ButtonRemoveFrList"));
        this.miUpgVerCpr.setText(res.getString("ButtonUpgradeVerCompare"));

        //工具栏按钮
        this.btnActive.setText(res.getString("Active"));
        this.btnLoad.setText(res.getString("Start"));
        this.btnStop.setText(res.getString("Stop"));
        this.btnRollbackSet.setText(res.getString("ButtonRollbackSetting") + "...");
        this.btnActOrd.setText(res.getString("ButtonActivateOrdering") + "...");
        this.btnAdv.setText(res.getString("ButtonAdvance"));
        this.btnFinish.setText(res.getString("ButtonFinish"));
        this.btnRollback.setText(res.getString("ButtonRollback"));

        this.miCompelAct4Bar.setText(res.getString("ButtonCompelAct"));
        this.miSwitch4Bar.setText(res.getString("ButtonSwitch"));

        //设置控件名
        this.miSelectFile.setName("_PopupMenu_SelectModifyFile");
        this.miClearFile.setName("_PopupMenu_ClearFile");
        this.miRefresh.setName("_PopupMenu_Refresh");
        this.miRetryLoad.setName("_PopupMenu_RetryLoad");
        this.miActOrd4Bar.setName("_PopupMenu_ActivateOrdering");
        this.miRollbackSet4Bar.setName("_PopupMenu_RollbackSetting");
        this.miUpgradeSet4Bar.setName("_PopupMenu_UpgradeSetting");
        this.miAdv.setName("_PopupMenu_Advanced");
        this.miRmvFrList.setName("_PopupMenu_RemoveFrList");
        this.miUpgVerCpr.setName("_PopupMenu_UpgradeVerCompare");

        this.miCompelAct4Bar.setName("_PopupMenu_CompelActivate");
        this.miSwitch4Bar.setName("_PopupMenu_Switch");
        this.popupMenu.setName("_PopupMenu_Table");
        this.popupMenuAdv.setName("_PopupMenu_Advance");

        this.btnActive.setName("_Button_Active");
        this.btnLoad.setName("_Button_Load");
        this.btnStop.setName("_Button_Stop");
        this.btnRollbackSet.setName("_Button_RollbackSetting");
        this.btnActOrd.setName("_Button_ActivateOrdering");
        this.btnAdv.setName("_Button_Advanced");
        this.btnFinish.setName("_Button_Finish");
        this.btnRollback.setName("_Button_Rollback");
        this.loadTable.setName("_Table_Operation");
    }

    /**
     * Rebuilds the table popup from scratch on every call. The operType values handled are 0, 1,
     * 2, 4, 8 and 16. Any other value leaves only the hidden top item, so the menu shows no
     * entries.
     */
    private void initPopupMenu(int operType) {
        //清空菜单项
        popupMenu.removeAll();
        //给popupMenu添加一个空的顶级目录项,用来作为菜单项添加时的基准位置
        //该顶级目录项默认为不可见
        TKFilterMenuItem topItem = new TKFilterMenuItem("topItem");
        popupMenu.add(topItem);
        topItem.setVisible(false);
        switch (operType) {
        case 0: //激活菜单有 移除列表 功能
            //获得自动升级操作flg
            boolean hasPkgBoard = ((this.operationflg & 0x10) == 16);
            if (!hasPkgBoard) {
                //自动化纯公共包
                popupMenu.add(miRmvFrList);
            }
            break;
        case 1:
            popupMenu.add(miSelectFile);//选择软件
            popupMenu.add(miClearFile);//清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miRmvFrList); //加载列表移除
            break;
        case 2:
            popupMenu.add(miSelectFile);//选择软件
            popupMenu.add(miClearFile);//清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miRmvFrList);
            break;
        // Same as cases 1, 2 and 8, plus the upgrade version comparison item.
        case 4:
            popupMenu.add(miSelectFile); //选择软件
            popupMenu.add(miClearFile); //清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miUpgVerCpr); //升级版本比较
            popupMenu.add(miRmvFrList); //加载列表移除
            break;
        case 8:
            popupMenu.add(miSelectFile); //选择软件
            popupMenu.add(miClearFile); //清除文件
            popupMenu.addSeparator();
            popupMenu.add(miRefresh);
            popupMenu.addSeparator();
            popupMenu.add(miRmvFrList); //加载列表移除
            break;
        // Retry-load mode offers only the reload item.
        case 16:
            popupMenu.add(miRetryLoad); //重加载
            break;
        default:
            break;
        }
    }//initPopupMenu

    private void removeSelectObjectFromList() {
        // Ends any active cell edit before rows are removed, so the editor is not left attached to
        // a deleted row.
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }
        //获得用户选择的表行
        int[] selectRows = loadTable.getSelectedRows();

        //收集需要更新后台状态的对象,用于提示
        TKOperResultVector resultV = new TKOperResultVector();
        for (int i = 0; i < selectRows.length; i++) {
            //获得表中对象
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectRows[i]);
            // Object type 0 is handled as an NE row and type 1 as a board row. Only objects whose
            // status needs a server-side update are listed for confirmation.
            if (data.getObjectType() == 0) {
                if (data.isSimulatePackageLoad()) {
                    if (isUpdateWithServer4PkgNE(data.status)) {
                        String operObj = data.nedata.neName;
                        // The resource key is the prefix plus the numeric status, e.g. status 3
                        // looks up "SWPNEState3".
                        resultV.addElement(operObj + " : " + res.getString("SWPNEState" + data.status));
                    }

                } else {
                    //遍历网元下的板件数据
                    Iterator boardDataList = data.children().iterator();
                    while (boardDataList.hasNext()) {
                        TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct) boardDataList.next();
                        if (isUpdateWithServer4PkgBoard(boardData.status)) {
                            String operObj = data.nedata.neName + "-" + boardData.board.slotID + "-" + boardData.board.boardType;
                            resultV.addElement(operObj + " : " + res.getString("SWPBoardState" + boardData.status));
                        }
                    }
                }
            } else if (data.getObjectType() == 1) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
                String operObj = bdData.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;

                //SCC单板
                if (bdData.isSCCBoard()) {
                    if (isUpdateWithServer4Nesoft(data.status)) {
                        resultV.addElement(operObj + ": " + res.getString("NELDState" + bdData.status));
                    }

                }
                //非SCC单板
                else {
                    if (isUpdateWithServer4Board(data.status)) {
                        resultV.addElement(operObj + ": " + res.getString("BDLDState" + bdData.status));
                    }
                }
            }
        }
        //如果有需要更新后台的操作
        if (resultV.size() > 0) {
            //显示提示信息
            String dlgDesc = res.getString("NtcRemoveObjUpgrade");

            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res.getString("Hint"), dlgDesc, resultV, true, true);

            confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            //隐藏详细信息列
            confDlg.hideDetailColumn();

            int willContinue = confDlg.showDialog();
            // A dialog result of 1 aborts the whole removal. Any other result continues, and rows
            // are removed only after this check.
            if (willContinue == 1) {
                return;
            }
        }

        //更新用户界面信息
        //将selectRows按照行号从小到大的顺序进行排序
        Arrays.sort(selectRows);
        //删除选中的行
        for (int i = selectRows.length - 1; i >= 0; i--) {
            //获得表中对象
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectRows[i]);
            //获得netID
            int neId = -1;
            if (data != null) {
                neId = data.nedata.neID;
                //清除本条对象的激活信息
                clearActivateInfo(data);
                //从表格中移除该行
                tableModel.removeRow(data);

                //如果该表格内的网元没有数据了,就在表格里移除
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct) getTableDatabyID(neId, -1);
                if (neData != null) {
                    //从网元的子节点中移除
                    neData.children().remove(data);

                    if (neData.children().isEmpty()) {
                        //移除网元节点
                        tableModel.removeRow(neData);
                        // Removing the emptied NE row also steps i past one more selected index.
                        i--;
                    }
                }
            }
        }

        loadTable.clearSelection();
        repaintTableAllRows();

    }//removeSelectObjectFromList

    /**
     * A null object is ignored. If no row matches, the whole table is repainted instead of a
     * single row. Menu state is refreshed only when asked for and only when a row is selected.
     */
    protected void updateTableObject(final TKSWPDataStruct dataStruct, boolean updateMenu) {
        if (dataStruct == null) {
            return;
        }

        final int row = getTableRowbyObject(dataStruct);
        if (row < 0) {
            //找不到对应行时,重绘整个表
            if (SwingUtilities.isEventDispatchThread()) {
                loadTable.repaint();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        loadTable.repaint();
                    }
                });
            }
            return;
        }

        if (updateMenu) {
            //如果有选择的行,更新操作状态
            int[] selectedRows = loadTable.getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        processOperatorState();
                    }
                });
            }
        }

        //board with a relating slot: update the relating slot as well
        if (dataStruct instanceof TKSWPBoardDataStruct) {
            TKSWPBoardDataStruct boardData = (TKSWPBoardDataStruct) dataStruct;
            if (boardData != null) {
                int relateSlotId = boardData.board.relatingslotID;
                // A relating slot ID of 0 or less is treated as no relating slot.
                if (relateSlotId > 0) {
                    updateRelatingSlot(boardData);
                }
            }
        }
        //只调用单行刷新,提高刷新效率
        loadTable.repaintRow(row);
    }

    /**
     * 用于安装过程中,只重绘选中板件记录
     */
    protected void updateTable(final TKSWPBoardDataStruct dataStruct) {

        if (null == dataStruct) {
            return;
        }

        //只调用单行刷新,提高刷新效率
        int row = getTableRowbyObject(dataStruct);
        if (row < 0) {
            //找不到对应行时,重绘整个表
            if (SwingUtilities.isEventDispatchThread()) {
                loadTable.repaint();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        loadTable.repaint();
                    }
                });
            }
            return;
        }
        loadTable.repaintRow(row);
    }

    /**
     * All work is posted to the event dispatch thread. Editing is stopped first so the repaint
     * shows model values rather than editor contents.
     */
    protected void repaintTableAllRows() {
        //表格放弃编辑状态,重绘以显示正确信息
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                if (null != loadTable.getCellEditor()) {
                    loadTable.getCellEditor().stopCellEditing();
                }

                if (SwingUtilities.isEventDispatchThread()) {
                    loadTable.repaint();
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            loadTable.repaint();
                        }
                    });
                }

                //刷新回退设置对话框的文件表
                if (rollbackSetDialog != null) {
                    rollbackSetDialog.tableFiles.repaint();
                }
                // Same order as in the selection listener: table join first, then operator state.
                processTableJoin();
                processOperatorState();
            }
        });
    }//repaintTableAllRows

}
