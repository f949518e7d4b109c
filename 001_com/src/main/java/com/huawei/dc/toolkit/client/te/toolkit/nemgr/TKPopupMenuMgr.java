/*
 * Builds the right-click menu of the object tree and carries out the chosen actions for root, NE,
 * board and subnet nodes. processPopMenu picks one of four menu builders by node type. For root,
 * NE and subnet nodes it first calls processSelItemState, which sets the selection-based items.
 * The builders read lastNode, treeMgr and treePanel, and the handlers later reuse the same state.
 * Each handler here that sends a request runs on its own thread, builds an ASN request and calls
 * TKCommUtility.sendCommand with 120 as the last argument, with the busy cursor shown during the
 * call. Failures for each object are collected in a TKOperResultVector and shown in one dialog at
 * the end, and tree repaints are posted back to the Swing event thread.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKConfigFactory;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitDelBDReq;
import com.huawei.te.toolkit.AsnToolkitDelSubnetReq;
import com.huawei.te.toolkit.AsnToolkitGetBoardListInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetBoardListInfoRsp;
import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * nodeMenu, lastNode, res and all the menu items used here are not declared in this class, so they
 * are inherited through TKPopupMenuMgrDef. Each instance serves one tree manager and one operation
 * type, fixed at construction.
 */
public class TKPopupMenuMgr extends TKPopupMenuMgrDef
{
    /**
     * Caches the tree manager's panel and JTree for the builders and handlers, then attaches one
     * listener per menu item. Several listeners start a new Thread on each click so their handlers
     * run off the Swing event thread. The rest, such as the add, property and set-login items, run
     * directly on it.
     */
    public TKPopupMenuMgr(TKTreeMgr treeMgr, int operationType) {
        this.treeMgr = treeMgr;
        treePanel = treeMgr.treePanel;
        objectSelectTree = treeMgr.jTree;
        // The builders compare operationType with 11 to decide whether board-related items are
        // added at all.
        this.operationType = operationType;

        nodeMenu.setName("_PopupMenu_Tree");

        // topItem stays hidden, yet every builder adds it first after clearing the menu.
        topItem.setVisible(false);

        createSubnetItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // 1: create subnet
                subnetItem_actionPerformed(e, 1);
            }
        });

        editSubnetItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // 2: edit subnet
                subnetItem_actionPerformed(e, 2);
            }
        });

        delSubnetItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The thread captures nothing but this instance, so delSubnet reads lastNode at
                // the moment it runs, not at the moment of the click.
                Thread thread = new Thread() {
                    public void run() {
                        delSubnet();
                    }
                };
                thread.start();
            }
        });

        delSelNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        // The ActionEvent is captured by the anonymous thread; it is effectively
                        // final, which the inner class requires.
                        delSelNEItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        loginSelNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        loginSelNEItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        logoutSelNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        logoutSelNEItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        // Runs directly on the event thread, unlike the neighbouring selection items.
        setSelLoginItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelLoginItem_actionPerformed(e);
            }
        });

        QuerySelNeBdItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        querySelNeBdItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        delAllSelBdItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        delAllSelBdItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        addNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addNEItem_actionPerformed(e);
            }
        });

        addBDItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addBDItem_actionPerformed(e);
            }
        });

        queryBDItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        queryBDItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        delSelBDItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        delSelBDItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        delNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        delNEItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        delBDItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        delBDItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        loginNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Thread thread = new Thread() {
                    public void run() {
                        loginNEItem_actionPerformed(e);
                    }
                };
                thread.start();
            }
        });

        nePropItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nePropItem_actionPerformed(e);
            }
        });

        logoutNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logoutNEItem_actionPerformed(e);
            }
        });
        setSupportItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSupportItem_actionPerformed(e);
            }
        });
        setLoginItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setLoginItem_actionPerformed(e);
            }
        });
        
        addTimerBackupNEItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addTimerBackupNEItem_actionPerformed(e);
            }
        });

        // actionToOper is an instance field initializer, and those run before this constructor
        // body, so the action is already built when it is attached here.
        itemSelectToOper.addActionListener(actionToOper);
    }

    /**
     * Acts only when the BUTTON3 bit is set in the event's modifiers; any other click returns
     * without touching the menu. If the node type matches none of the four branches, the menu is
     * still shown with whatever contents the previous build left.
     */
    protected void processPopMenu(MouseEvent e, TKTreeNodeProp np, Point p, JTree t) {
        // if right click, show popup menu
        if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
            if (np.nodeType == TKObjectTreeNode.NODE_TYPE_ROOT) { // root node
                processSelItemState(np);
                createPopupMenuForRoot(np);
            } else if (np.nodeType == TKObjectTreeNode.NODE_TYPE_NE) { // NE node
                processSelItemState(np);
                createPopupMenuForNE(np);
            } else if (np.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) { // Board node
                // Board nodes skip processSelItemState, because the board menu holds none of the
                // selection-based items.
                createPopupMenuForBoard();
            } else if (np.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) { // Subnet Node
                processSelItemState(np);
                createPopupMenuForSubnet(np);
            }

            // The click point is first adjusted through getPopupMenuShowupPosition against
            // treePanel and the menu, then used as coordinates on the tree t.
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(treePanel, nodeMenu, p.x, p.y);
            nodeMenu.show(t, point.x, point.y);
        }
    }

    /**
     * Deletes the subnet held by lastNode. It asks for confirmation, sends one delete request with
     * the subnet's nodeID and, on success, repaints the tree and removes the table rows of every
     * NE found beneath the subnet.
     */
    private void delSubnet() {
        int opret = TKOptionPane.showConfirmDialog(TKResourceManager.getMainFrame(),
                res.getString("DeleteSubnetCfmInfo"), res.getString("Hint"),
                JOptionPane.OK_CANCEL_OPTION);
        // Only a return of 0 continues; any other value, such as cancel, leaves without sending
        // anything.
        if (opret != 0) {
            return;
        }
        ArrayList subNeList = new ArrayList();
        // The NE nodes under the subnet are gathered before the request, so that the success
        // branch has their neIDs for clearing table rows.
        TKTreeMgr.getAllSubNodes(lastNode, TKObjectTreeNode.NODE_TYPE_NE, subNeList);

        // send message
        AsnToolkitDelSubnetReq req = new AsnToolkitDelSubnetReq();
        TKTreeNodeProp prop = (TKTreeNodeProp)lastNode.getUserObject();
        int subnetID = prop.nodeID;
        req.subnetID = BigInteger.valueOf(subnetID);

        AsnSingleReturn rsp = new AsnSingleReturn();
        // The operation code and receiving module tell TKCommUtility how to route the request.
        // Every request in this class goes to MODULEID_INFOMGR.
        char operType = '\u0113';
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true); 
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, operType,
                recvModule, 120);
        // The busy cursor is reset as soon as sendCommand returns, before either result branch, so
        // it is cleared on both transport failure and server-side error.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false); 
        
        // ret reports whether the exchange itself went through. rsp.isSuccess, checked only after
        // that, reports the server's own answer.
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), ret.resultInfo,
                    false);
            return;
        }

        // get result
        if (rsp.isSuccess) {
            // This method runs on a worker thread, so the tree repaint is handed to the Swing
            // event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    treePanel.objectSelectTree.updateUI();
                }
            });

            for (Iterator iterator = subNeList.iterator(); iterator.hasNext();) {
                TKObjectTreeNode neNode = (TKObjectTreeNode)iterator.next();
                TKTreeNodeProp neNodeProp = (TKTreeNodeProp)neNode.getUserObject();
                // Each NE gathered earlier has its rows removed from the internal frame's table by
                // neID.
                treeMgr.treePanel.internalFrame.deleteRowbyId(neNodeProp.nedata.neID, -1);
            }
        } else {
            // A server-side refusal is turned into display text from the response and shown in a
            // single dialog.
            String eString = TKASNTool.getErrorInfo(rsp);
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), eString, false);
        }
    }

    private void addTimerBackupNEItem_actionPerformed(ActionEvent e) {
    }


    /**
     * Refreshes the board lists of all selected visible NEs. An NE that is not logged in, or whose
     * support state for the panel's funcId is 0 or 2, only gets a result row and no request. For
     * every other NE, the server's board list is compared with the NE node's board children, and
     * boards the server no longer reports are removed from management.
     */
    private void querySelNeBdItem_actionPerformed(ActionEvent e) {
        ArrayList selectedNeList = treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE,
                true);
        if ((null == selectedNeList) || (selectedNeList.size() < 1)) {
            return;
        }

        TKOperResultVector resultV = new TKOperResultVector();
        // operResult is shared across iterations, and its last assigned value becomes the title of
        // the final dialog. A run where every request succeeds adds no rows and shows no dialog.
        String operResult = "";
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp)selectedNeList.get(i);
            String operObj = prop.nedata.neName;
            if (!prop.nedata.isLogin) {
                operResult = res.getString("OperResult");
                String operationReason = res.getString("NotLogin");
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult,
                        operationReason);
                resultV.addElement(struct);
            } else {

                int nodeSupportState = prop.nedata.supportState(treePanel.funcId);
                if ((nodeSupportState == 0)
                        || (nodeSupportState == 2)) {
                    operResult = res.getString("OperResult");
                    String operationReason = res.getString("NotSupport");
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult,
                            operationReason);
                    resultV.addElement(struct);
                    continue;
                }

                AsnToolkitGetBoardListInfoReq req = new AsnToolkitGetBoardListInfoReq();
                req.neID = BigInteger.valueOf(prop.nedata.neID);
                req.funcID = BigInteger.valueOf(treePanel.funcId);

                AsnToolkitGetBoardListInfoRsp rsp = new AsnToolkitGetBoardListInfoRsp();
                char operType = '\u0102';
                byte recvModule = TKCommandCode.MODULEID_INFOMGR;
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true); 
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, operType, recvModule,
                        120);
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false); 
                if (!ret.isSuccess) {
                    String operReason = ret.resultInfo;
                    operResult = res.getString("OperResult");
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult,
                            operReason);
                    resultV.addElement(struct);
                } else if (rsp.ret.isSuccess) {
                    ArrayList removeBdList = new ArrayList();

                    String mark1 = "**";
                    String mark2 = "+";
                    // Each reported board is encoded as a delimited key, for example NE 5 slot 12
                    // as **5+12**. The stars on both sides keep **5+1** from matching inside
                    // **5+12** or **15+1**, so indexOf can check membership in the joined string.
                    StringBuffer bdIdListStr = new StringBuffer();

                    for (Iterator bdinfoItr = rsp.nodeChangedInfoList.iterator(); bdinfoItr
                            .hasNext();) {
                        AsnToolkitNodeChangedInfo asnBdInfo = (AsnToolkitNodeChangedInfo)bdinfoItr
                                .next();
                        int neId = asnBdInfo.fatherID.intValue();
                        int slotId = asnBdInfo.nodeID.intValue();

                        String str = mark1 + neId + mark2 + slotId + mark1;
                        bdIdListStr.append(str);
                    }

                    // The tree node for this NE is looked up by nodeID. Its board children supply
                    // fatherID and nodeID in the same key format as the server's fatherID and
                    // nodeID.
                    TKObjectTreeNode node = treeMgr.getNodeByID(prop.nodeID);
                    if (null != node) {
                        Enumeration children = node.children();
                        if (TKObjectTreeNode.EMPTY_ENUMERATION != children) {
                            while (children.hasMoreElements()) {
                                TKObjectTreeNode child = (TKObjectTreeNode)children.nextElement();
                                TKTreeNodeProp nodeProp = (TKTreeNodeProp)child.getUserObject();
                                int neId = nodeProp.fatherID;
                                int slotId = nodeProp.nodeID;

                                String propMark = mark1 + neId + mark2 + slotId + mark1;
                                // A child whose key is absent from the server's list is queued for
                                // removal. Matching children are left as they are.
                                if (bdIdListStr.indexOf(propMark) < 0) {
                                    // remove board from manage
                                    removeBdList.add(nodeProp.getNodeStruct());
                                }
                            }
                        }
                        if (removeBdList.size() > 0) {
                            // Missing boards are removed in one batch through TKDeviceFactory, and
                            // only when at least one was found.
                            TKDeviceFactory.instance().removeNodes(removeBdList);
                        }
                    }
                } else {
                    String operReason = TKRes.getErrorInfo(rsp.ret);
                    operResult = res.getString("OperResult");
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult,
                            operReason);
                    resultV.addElement(struct);
                }
            }
        }
        if (!resultV.isEmpty()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operResult,
                    resultV);
        }
    }

    /**
     * Deletes every selected visible board in the whole tree, one request per board. When an
     * object manager exists, boards it reports as not removable are listed first. If all selected
     * boards are blocked, the user only sees the list. If only some are, a confirmation shows
     * them, and unless it returns 1 they are dropped and the rest are deleted. With nothing
     * blocked, a plain OK/Cancel confirmation is used instead.
     */
    private void delAllSelBdItem_actionPerformed(ActionEvent e) {
        ArrayList selectedList = treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_BOARD,
                true);
        if ((null == selectedList) || (selectedList.size() < 1)) {
            return;
        }

        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = res.getString("RemoveBoard");
        String cantRemoveBoard = res.getString("CantRemoveBoardSWPLoad");
        String operObj;
        ArrayList inremovaleList = new ArrayList();
        // Without an object manager no board is checked, so resultV stays empty and the plain
        // confirmation path is taken.
        if (null != treeMgr.getObjectMgrInterface()) {
            TKObjectMgrInterface objectMgrInterface = treeMgr.getObjectMgrInterface();
            TKTreeNodeProp prop;
            for (int i = 0; i < selectedList.size(); i++) {
                prop = (TKTreeNodeProp)selectedList.get(i);
                if (!objectMgrInterface.isObjectRemovable(prop.nedata.neID, prop.board.slotID)) {
                    inremovaleList.add(prop);
                    // The object label joins NE name, slot and board type with dashes, for example
                    // NE "A", slot 3, type "X" gives "A-3-X".
                    operObj = prop.nedata.neName + "-" + prop.board.slotID + "-"
                            + prop.board.boardType;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult,
                            cantRemoveBoard);
                    resultV.addElement(struct);
                }
            }
        }

        if (resultV.size() > 0) {
            // Equal sizes mean every selected board is blocked. For example, 3 selected and 3
            // blocked shows the notice and stops, while 3 selected and 1 blocked leads to the
            // confirmation and then 2 deletions.
            if (inremovaleList.size() == selectedList.size()) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("NtcDeleteAllBoard"), resultV);
                return;
            }
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(), res.getString("Hint"),
                    res.getString("NtcDeleteSomeBoard"), resultV, true, false);

            confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            // Only a return of 1 stops here; any other value proceeds with the removable boards.
            if (willContinue == 1) {
                return;
            }
            // The blocked entries are the same objects taken from selectedList, so removeAll drops
            // exactly those.
            selectedList.removeAll(inremovaleList);
        } else {
            int opret = TKOptionPane.showConfirmDialog(TKResourceManager.getMainFrame(),
                    res.getString("DeleteBdCfmInfo"), res.getString("Hint"),
                    JOptionPane.OK_CANCEL_OPTION);
            if (opret != 0) {
                return;
            }
        }

        // The pre-check rows are discarded so that the final dialog lists only failed deletions.
        resultV.clear();
        operResult = "";
        TKTreeNodeProp prop;
        for (int i = 0; i < selectedList.size(); i++) {
            prop = (TKTreeNodeProp)selectedList.get(i);
            operObj = prop.nedata.neName + "-" + prop.board.slotID + "-" + prop.board.boardType;

            AsnToolkitDelBDReq req = new AsnToolkitDelBDReq();
            req.neID = BigInteger.valueOf(prop.nedata.neID);
            req.slotID = BigInteger.valueOf(prop.board.slotID);

            AsnSingleReturn rsp = new AsnSingleReturn();
            char operType = '\u010a';
            byte recvModule = TKCommandCode.MODULEID_INFOMGR;

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true); 
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, operType, recvModule,
                    120);
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false); 
            
            if (!ret.isSuccess) {
                String operReason = ret.resultInfo;
                operResult = res.getString("OperResult");
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            } else if (rsp.isSuccess) {
                // On success the table row for this NE and slot is removed right away. The tree
                // repaint waits until the loop ends.
                treePanel.processTableDeleteRowbyId(req.neID.intValue(), req.slotID.intValue());
            } else {
                String operReason = TKRes.getErrorInfo(rsp);
                operResult = res.getString("OperResult");
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
        }

        // A single repaint covers all deletions and is posted to the event thread because this
        // code runs on a worker thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                objectSelectTree.updateUI();
            }
        });

        if (!resultV.isEmpty()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operResult,
                    resultV);
        }
    }

    /**
     * Deletes the selected visible boards beneath lastNode, using the same removability check and
     * confirmation steps as the whole-tree variant. It then sends requests only for boards that
     * belong to the same NE as lastNode. Unlike the whole-tree variant, it does not repaint the
     * tree afterwards.
     */
    private void delSelBDItem_actionPerformed(ActionEvent e) {
        ArrayList selectedList = TKTreeMgr.getAllVisiableNodeProp(lastNode,
                TKObjectTreeNode.NODE_TYPE_BOARD, true);
        if ((null == selectedList) || (selectedList.size() < 1)) {
            return;
        }

        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = res.getString("RemoveBoard");
        String cantRemoveBoard = res.getString("CantRemoveBoardSWPLoad");
        String operObj;
        ArrayList inremovaleList = new ArrayList();
        if (null != treeMgr.getObjectMgrInterface()) {
            TKObjectMgrInterface objectMgrInterface = treeMgr.getObjectMgrInterface();
            TKTreeNodeProp prop;
            for (int i = 0; i < selectedList.size(); i++) {
                prop = (TKTreeNodeProp)selectedList.get(i);
                if (!objectMgrInterface.isObjectRemovable(prop.nedata.neID, prop.board.slotID)) {
                    inremovaleList.add(prop);
                    operObj = prop.nedata.neName + "-" + prop.board.slotID + "-"
                            + prop.board.boardType;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult,
                            cantRemoveBoard);
                    resultV.addElement(struct);
                }
            }
        }

        if (resultV.size() > 0) {
            if (inremovaleList.size() == selectedList.size()) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("NtcDeleteAllBoard"), resultV);
                return;
            }
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(), res.getString("Hint"),
                    res.getString("NtcDeleteSomeBoard"), resultV, true, false);

            confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
            selectedList.removeAll(inremovaleList);
        } else {
            int opret = TKOptionPane.showConfirmDialog(TKResourceManager.getMainFrame(),
                    res.getString("DeleteBdCfmInfo"), res.getString("Hint"),
                    JOptionPane.OK_CANCEL_OPTION);
            if (opret != 0) {
                return;
            }
        }

        resultV.clear();
        // The node under the menu supplies the NE identity that each board is compared against.
        TKTreeNodeProp selectNodeObject = (TKTreeNodeProp)lastNode.getUserObject();
        operResult = "";
        TKTreeNodeProp prop;
        for (int i = 0; i < selectedList.size(); i++) {
            prop = (TKTreeNodeProp)selectedList.get(i);
            operObj = "";
            if (prop.nodeType != TKObjectTreeNode.NODE_TYPE_NE) {
                if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
                    // A board whose neID differs from the clicked node's is skipped silently, with
                    // no request and no result row.
                    if (selectNodeObject.nedata.neID == prop.nedata.neID) {
                        operObj = prop.nedata.neName + "-" + prop.board.slotID + "-"
                                + prop.board.boardType;
                        AsnToolkitDelBDReq req = new AsnToolkitDelBDReq();
                        req.neID = BigInteger.valueOf(prop.nedata.neID);
                        req.slotID = BigInteger.valueOf(prop.board.slotID);

                        AsnSingleReturn rsp = new AsnSingleReturn();
                        char operType = '\u010a';
                        byte recvModule = TKCommandCode.MODULEID_INFOMGR;

                        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true); 
                        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, operType,
                                recvModule, 120);
                        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false); 
                        if (!ret.isSuccess) {
                            String operReason = ret.resultInfo;
                            operResult = res.getString("OperResult");
                            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                    operResult, operReason);
                            resultV.addElement(struct);
                        } else if (rsp.isSuccess) {
                            // Success removes the table row for this NE and slot; failures from
                            // either layer become result rows.
                            treePanel.processTableDeleteRowbyId(req.neID.intValue(),
                                    req.slotID.intValue());                            
                        } else {
                            String operReason = TKRes.getErrorInfo(rsp);
                            operResult = res.getString("OperResult");
                            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                    operResult, operReason);
                            resultV.addElement(struct);
                        }
                    }
                }
            }
        }

        if (!resultV.isEmpty()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operResult,
                    resultV);
        }
    }

    /**
     * Creates the popup menu for the root node.
     * @param np
     */
    private void createPopupMenuForRoot(TKTreeNodeProp np) {
        // The menu is rebuilt on every right click. The items are shared between all four menus,
        // so any enabled state not reset here carries over from earlier settings, mainly from
        // processSelItemState.
        nodeMenu.removeAll();
        nodeMenu.add(topItem);

        // When Toolkit4T2kInterfaceMgr returns an instance, the add-NE, create-subnet and
        // delete-NE items are left out.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf == null) {
            nodeMenu.add(addNEItem);
            nodeMenu.add(createSubnetItem);
            nodeMenu.addSeparator();
            nodeMenu.add(delSelNEItem);
        }

        // With operationType 11 the board-deletion item is not added at all.
        if (operationType != 11) {
            nodeMenu.add(delAllSelBdItem);

            ArrayList selectedList = treeMgr.getAllVisiableNodePropList(
                    TKObjectTreeNode.NODE_TYPE_BOARD, true);
            if ((null == selectedList) || (selectedList.size() < 1)) {
                // This can only disable the item; whether it starts enabled was set by
                // processSelItemState just before.
                delAllSelBdItem.setEnabled(false);
            }
        }

        if (operationType != 11) {
            nodeMenu.add(QuerySelNeBdItem);
            // Like the line above, this call can only disable the query item, never enable it.
            setEnableQueryBDSelectNE();
            nodeMenu.addSeparator();
        }

        nodeMenu.add(loginSelNEItem);
        nodeMenu.add(logoutSelNEItem);
        nodeMenu.add(setSelLoginItem);
        // Only for funcId 26 is the timer item added. It is enabled when the NE list returned with
        // the false flag is non-empty.
        if(this.treeMgr.treePanel.funcId == 26)
        {
        	nodeMenu.add(addTimerBackupNEItem);
        	addTimerBackupNEItem.setEnabled(treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE, false).size() > 0);

        }
    }

    /**
     * Builds the NE menu from the NE's login state, its support state for the panel's funcId and
     * the operation type. setSupportItem is added only for a logged-in NE when that support state
     * is 2, or, with funcId 30 and np.isSupport false, when support state 12 or 11 is 2.
     */
    private void createPopupMenuForNE(TKTreeNodeProp np) {
        nodeMenu.removeAll();
        nodeMenu.add(topItem);

        logoutNEItem.setEnabled(np.nedata.isServerLogin);

        if ((np.nedata.supportState(treePanel.funcId) == 2)
                || ((treePanel.funcId == 30) && (!np.isSupport))) {
            if ((np.nedata.supportState(treePanel.funcId) == 2)) {
                if (np.nedata.isLogin) {                	
                    nodeMenu.add(setSupportItem);
                    nodeMenu.addSeparator();
                }
            } else {
                int boardSupport = np.nedata.supportState(12);
                int neSupport = np.nedata.supportState(11);
                if (((boardSupport == 2) || (neSupport == 2))
                        && (np.nedata.isLogin)) {
                    nodeMenu.add(setSupportItem);
                    nodeMenu.addSeparator();
                }
            }
        }

        if (treePanel.getOperationType() != 11) {
            boolean isNeedBoard = true;
            // Board items are left out only when funcId is 17, support state 32 is 1 and the NE is
            // logged in. A logged-out NE always gets them, but disabled.
            if ((treePanel.funcId == 17)
                    && (np.nedata.supportState(32) == 1)) {
                isNeedBoard = false;
            }
            if (!np.nedata.isLogin) {
                isNeedBoard = true;
            }

            if (isNeedBoard == true) {
                queryBDItem.setEnabled(np.nedata.isLogin);
                addBDItem.setEnabled(np.nedata.isLogin);

                nodeMenu.add(queryBDItem);
                nodeMenu.add(addBDItem);
                // For the tl1 device type the board items are still shown but are forced disabled
                // after the login-based setting.
                if (TKConfigFactory.getDevType().equals("tl1")){
                    queryBDItem.setEnabled(false);
                    addBDItem.setEnabled(false);
                }
                nodeMenu.addSeparator();
            }
        }

        nodeMenu.add(loginNEItem);
        nodeMenu.add(logoutNEItem);

        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        nodeMenu.add(setLoginItem);
        nodeMenu.add(nePropItem);
        if (inf == null) {
            nodeMenu.addSeparator();
            nodeMenu.add(delNEItem);            
        }

        // Login is enabled exactly when the NE is not logged in, and logout exactly when it is.
        // This overrides the isServerLogin value set at the start.
        loginNEItem.setEnabled(!np.nedata.isLogin);
        logoutNEItem.setEnabled(np.nedata.isLogin);

        if (treePanel.getOperationType() != 11) {
            boolean isNeedBoard = true;
            if ((treePanel.funcId == 17)
                    && (np.nedata.supportState(32) == 1)) {
                isNeedBoard = false;
            }

            if (!np.nedata.isLogin) {
                isNeedBoard = true;
            }

            if (isNeedBoard == true) {
                nodeMenu.addSeparator();
                nodeMenu.add(delSelBDItem);
                // The item is enabled when boards are selected under this node, and then only if
                // the object manager has no object for this NE with 0 as the second argument.
                ArrayList selectedList = TKTreeMgr.getAllVisiableNodeProp(lastNode,
                        TKObjectTreeNode.NODE_TYPE_BOARD, true);
                delSelBDItem.setEnabled(selectedList.size()>0);
                if (null != treeMgr.getObjectMgrInterface() && delSelBDItem.isEnabled())
                {
                    TKTreeNodeProp npcurrent = (TKTreeNodeProp)lastNode.getUserObject();
                    delSelBDItem.setEnabled(treeMgr.getObjectMgrInterface().
                            getObject(npcurrent.nedata.neID,
                                    0)==null);
                }
            }
        }

        // Only for funcId 30 is the load-query item added, enabled for a logged-in NE that is
        // supported.
        if (treePanel.funcId == 30) {
            nodeMenu.addSeparator();
            nodeMenu.add(itemSelectToOper);
            itemSelectToOper.setEnabled(np.nedata.isLogin && np.isSupport);
        }
    }

    /**
     * Builds the board menu. The delete item is always added, and the load-query item is added
     * only for funcId 30, enabled by the parent NE's login and support flags. When an object
     * manager exists, the board's removability further limits both items.
     */
    private void createPopupMenuForBoard() {
        nodeMenu.removeAll();
        nodeMenu.add(topItem);

        nodeMenu.add(delBDItem);

        if (treePanel.funcId == 30) {
            nodeMenu.addSeparator();
            nodeMenu.add(itemSelectToOper);
            // The parent of a board node is read as an NE node, since its prop must carry the
            // nedata login and support flags.
            TKTreeNodeProp np = (TKTreeNodeProp)((TKObjectTreeNode)lastNode.getParent())
                    .getUserObject();
            itemSelectToOper.setEnabled(np.nedata.isLogin && np.isSupport);
        }

        if (null != treeMgr.getObjectMgrInterface()) {
            TKTreeNodeProp np = (TKTreeNodeProp)lastNode.getUserObject();
            delBDItem.setEnabled(treeMgr.getObjectMgrInterface().isObjectRemovable(np.nedata.neID,
                    np.board.slotID));
            // Removability can only turn the load-query item off here, never back on.
            if (itemSelectToOper.isEnabled()) {
                itemSelectToOper.setEnabled(treeMgr.getObjectMgrInterface().isObjectRemovable(
                        np.nedata.neID, np.board.slotID));
            }
        }
    }

    /**
     * Builds the subnet menu, which is like the root menu plus edit and delete subnet. Board
     * selection is counted only beneath lastNode, not across the whole tree. The same two
     * interface and operationType 11 checks decide which items appear.
     */
    private void createPopupMenuForSubnet(TKTreeNodeProp np) {
        nodeMenu.removeAll();
        nodeMenu.add(topItem);

        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf == null) {
            nodeMenu.add(addNEItem);
            nodeMenu.add(createSubnetItem);
            nodeMenu.addSeparator();
            nodeMenu.add(editSubnetItem);
            nodeMenu.add(delSubnetItem);
            nodeMenu.addSeparator();
        }

        nodeMenu.add(loginSelNEItem);
        nodeMenu.add(logoutSelNEItem);
        nodeMenu.add(setSelLoginItem);
        if (operationType != 11) {
            nodeMenu.add(QuerySelNeBdItem);

            setEnableQueryBDSelectNE();
        }

        if (inf == null) {
            nodeMenu.add(delSelNEItem);
        }

        if (operationType != 11) {
            nodeMenu.add(delAllSelBdItem);

            ArrayList selectedList = TKTreeMgr.getAllVisiableNodeProp(lastNode,
                    TKObjectTreeNode.NODE_TYPE_BOARD, true);
            if ((null == selectedList) || (selectedList.size() < 1)) {
                delAllSelBdItem.setEnabled(false);
            }
        }
    }

    /**
     * Enables the selection-based items depending on whether any NE is selected below the node.
     * @param np
     */
    private void processSelItemState(TKTreeNodeProp np) {
        // Collects selected nodes of all types beneath lastNode. The six selection items are
        // enabled only when at least one of them is an NE. For example, a subnet with only boards
        // selected disables all six.
        ArrayList selectNEs = TKTreeMgr.getAllNodeProp(lastNode, TKObjectTreeNode.NODE_TYPE_ALL, true);

        boolean hasNE = false;
        for (int i = 0; i < selectNEs.size(); i++) {
            TKTreeNodeProp node = (TKTreeNodeProp)selectNEs.get(i);
            if (node.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE) {
                hasNE = true;
                break;
            }
        }
        boolean isEnableForSelItem = selectNEs.size() > 0;

        QuerySelNeBdItem.setEnabled(isEnableForSelItem && hasNE);
        delSelNEItem.setEnabled(isEnableForSelItem && hasNE);
        delAllSelBdItem.setEnabled(isEnableForSelItem && hasNE);
        loginSelNEItem.setEnabled(isEnableForSelItem && hasNE);
        logoutSelNEItem.setEnabled(isEnableForSelItem && hasNE);
        setSelLoginItem.setEnabled(isEnableForSelItem && hasNE);
        // delSelBDItem is reset to disabled first, then enabled only for an NE node that has
        // boards and a selectState of 3 or 2. createPopupMenuForNE recomputes it again when it
        // adds the item.
        delSelBDItem.setEnabled(false);
        int boardListSize = np.nedata.boardList.size();
        if (np.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE && boardListSize != 0
                && (np.selectState == 3 || np.selectState == 2)) {
            delSelBDItem.setEnabled(true);
        }

    }

    /**
     * Sends a one-element list holding lastNode's prop to the internal frame's load query. On a
     * board node this is the board's prop; on an NE node it is the NE's prop.
     */
    AbstractAction actionToOper = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
            ArrayList proList = new ArrayList();
            proList.add((TKTreeNodeProp)lastNode.getUserObject());
            treePanel.internalFrame.doLoadInfoQuery(proList);
        }
    };

    /**
     * Disables the query item at the first selected visible NE that either is not logged in or,
     * under funcId 17, has support state 32 equal to 1. It never enables the item, so with no
     * offending NE or an empty list the state from processSelItemState stays.
     */
    private void setEnableQueryBDSelectNE() {
        ArrayList selectedNeList = treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE,
                true);
        if ((null == selectedNeList) || (selectedNeList.size() < 1)) {
            return;
        }
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp)selectedNeList.get(i);

            if (treePanel.funcId == 17
                    && prop.nedata.supportState(32) == 1) {
                QuerySelNeBdItem.setEnabled(false);
                break;
            }

            if (!prop.nedata.isLogin) {
                QuerySelNeBdItem.setEnabled(false);
                break;
            }
        }
    }
}
