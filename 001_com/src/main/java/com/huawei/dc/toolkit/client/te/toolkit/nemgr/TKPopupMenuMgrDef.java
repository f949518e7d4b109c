/*
 * Provides the tree popup menu's items and the handlers behind them for network elements (NEs),
 * boards and subnets. Single-node handlers act on lastNode, while batch handlers act on the
 * checked, visible NE nodes they get from treeMgr. Most handlers build an ASN request, send it
 * with TKCommUtility.sendCommand to the info manager module, and then check two results: the
 * command result and the device return. Failures appear through TKOperationShowMgr. Successes may
 * update node data, the tree and the table. Login-related actions first check treeMgr.maxNENumber,
 * the cap on logged-in NEs.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnSetIsNEVersionSupportedReq;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitDelBDReq;
import com.huawei.te.toolkit.AsnToolkitDelNEReq;
import com.huawei.te.toolkit.AsnToolkitGetBoardListInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetBoardListInfoRsp;
import com.huawei.te.toolkit.AsnToolkitLoginNEReq;
import com.huawei.te.toolkit.AsnToolkitLoginNERsp;
import com.huawei.te.toolkit.AsnToolkitLogoutNEReq;
import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.tree.TreePath;

/**
 * Holds the menu items and the protected action handlers. This class never adds the items to
 * nodeMenu or attaches listeners to them, and it never assigns treeMgr, treePanel,
 * objectSelectTree or lastNode, so all four must be set from outside before any handler runs.
 */
public class TKPopupMenuMgrDef {
    /**
     * Item labels are looked up through this resource object once, when the fields are
     * initialised, so each label is fixed at construction time.
     */
    protected TKNEmanageRes res = TKNEmanageRes.getInstance();

    protected JPopupMenu nodeMenu = new JPopupMenu();

    /**
     * Unlike every other item, this one has a literal label that is not taken from res.
     */
    protected JMenuItem topItem = new JMenuItem("topItem");

    /**
     * A label that ends in "..." marks an item whose handler opens a dialog rather than sending a
     * command directly.
     */
    protected JMenuItem addNEItem = new JMenuItem(res.getString("CreateNE") + "...");

    protected JMenuItem addBDItem = new JMenuItem(res.getString("AddBoard") + "...");

    protected JMenuItem queryBDItem = new JMenuItem(res.getString("QueryBoard"));

    protected JMenuItem delSelBDItem = new JMenuItem(res.getString("DelSelBoard"));

    protected JMenuItem delNEItem = new JMenuItem(res.getString("DelNe"));

    protected JMenuItem delBDItem = new JMenuItem(res.getString("DelBoard"));

    protected JMenuItem loginNEItem = new JMenuItem(res.getString("LoginNe"));

    protected JMenuItem logoutNEItem = new JMenuItem(res.getString("LogoutNe"));

    protected JMenuItem setLoginItem = new JMenuItem(res.getString("SetNeLogin") + "...");

    protected JMenuItem nePropItem = new JMenuItem(res.getString("NeProperty"));

    protected JMenuItem setSupportItem = new JMenuItem(res.getString("SetSupport"));

    protected JMenuItem QuerySelNeBdItem = new JMenuItem(res.getString("QuerySelNeBoard"));

    protected JMenuItem delSelNEItem = new JMenuItem(res.getString("DelSelNe"));

    protected JMenuItem delAllSelBdItem = new JMenuItem(res.getString("DelAllSelBoard"));

    protected JMenuItem loginSelNEItem = new JMenuItem(res.getString("LoginSelNe"));

    protected JMenuItem logoutSelNEItem = new JMenuItem(res.getString("LogoutSelNe"));

    protected JMenuItem setSelLoginItem = new JMenuItem(res.getString("SetSelNeLogin") + "...");

    protected JMenuItem createSubnetItem = new JMenuItem(res.getString("CreateSubnet") + "...");

    protected JMenuItem editSubnetItem = new JMenuItem(res.getString("EditSubnet") + "...");

    protected JMenuItem delSubnetItem = new JMenuItem(res.getString("DeleteSubnet"));

    protected JMenuItem addTimerBackupNEItem = new JMenuItem(res.getString("AddTimerBackupNE"));

    protected JMenuItem itemSelectToOper = new JMenuItem(res.getString("SelectToOper"));

    protected int operationType = -1;

    /**
     * Supplies the NE node lists, lookup of a node by NE ID, parent selection updates, and
     * maxNENumber, which the login, set-login and add-NE handlers compare against.
     */
    protected TKTreeMgr treeMgr = null;

    /**
     * Supplies funcId, which is copied into the login and board-query requests, and holds
     * lastTreePath. It also deletes table rows by NE ID and slot.
     */
    protected TKTreePanel treePanel = null;

    /**
     * Handlers repaint the tree through this field with updateUI. subnetItem_actionPerformed
     * instead reads the selection from treePanel.objectSelectTree.
     */
    protected JTree objectSelectTree = null;

    /**
     * The node that the single-node handlers act on. It is dereferenced without a null check, and
     * its user object is cast to TKTreeNodeProp, whose nedata (and board, for delBDItem) must be
     * filled in.
     */
    protected TKObjectTreeNode lastNode = null;

    /**
     * Each call builds a new property dialog from lastNode's NE data, and DISPOSE_ON_CLOSE
     * releases it when it is closed.
     */
    protected void nePropItem_actionPerformed(ActionEvent e) {
        TKNEPropertyDlg queryNEDlg = new TKNEPropertyDlg(((TKTreeNodeProp)lastNode.getUserObject()).nedata);
        queryNEDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        queryNEDlg.setVisible(true);
    }

    /**
     * Sends login command 0x0104 for lastNode's NE together with the panel's funcId, after
     * checking that the login would not push the logged-in count over maxNENumber. A success is
     * silent and the tree is not repainted here. Only failures raise a dialog.
     */
    protected void loginNEItem_actionPerformed(ActionEvent e) {
        // The busy cursor is switched on before counting, so the early return on the limit check
        // has to switch it off again itself.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        ArrayList allNeList = treeMgr.getAllNodePropList(TKObjectTreeNode.NODE_TYPE_NE, false);
        TKTreeNodeProp nodeObj = (TKTreeNodeProp) lastNode.getUserObject();
        int k = 0;
        for (int i = 0; i < allNeList.size(); i++) {
            TKTreeNodeProp allprop = (TKTreeNodeProp) allNeList.get(i);
            if (allprop.nedata.isLogin) {
                k++;
            }
        }
        // An NE that is already logged in adds nothing to the count. With maxNENumber 10 and 10
        // NEs logged in including this one, k is 10 and the login proceeds. If this NE is not
        // logged in, k becomes 11 and the login is refused.
        if (!nodeObj.nedata.isLogin) {
            k++;
        }
        if (k > treeMgr.maxNENumber) {
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("SelNETooMuch") + treeMgr.maxNENumber, false);
            return;
        }
        AsnToolkitLoginNEReq req = new AsnToolkitLoginNEReq();
        req.neID = BigInteger.valueOf(nodeObj.nedata.neID);
        req.funcID = BigInteger.valueOf(treePanel.funcId);
        AsnToolkitLoginNERsp rsp = new AsnToolkitLoginNERsp();

        char cmdCode = 0x0104;
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;
        // The cursor is cleared as soon as sendCommand returns, whatever the outcome, so the
        // cursor is normal while the error dialogs are shown.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        // ret reports whether the command exchange itself succeeded. rsp.ret carries the device's
        // answer. A device failure is turned into text by TKRes.getErrorInfo, while an exchange
        // failure shows ret.resultInfo directly.
        if (ret.isSuccess) {
            if (!rsp.ret.isSuccess) {
                String operReason = TKRes.getErrorInfo(rsp.ret);
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operReason, false);
            }
        }
        else {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), ret.resultInfo, false);
        }
    }

    /**
     * After a warning confirmation, sends 0x0111 with a one-element NE ID list and isSetSupport
     * true. Each returned success then marks lastNode's NE as logged in locally and records
     * support state 1 for the panel's funcId.
     */
    protected void setSupportItem_actionPerformed(ActionEvent e) {
        int willContinue =
            TKOptionPane
                .showConfirmDialog(TKResourceManager.getMainFrame(), TKRes.instance().getString("set_IsSupport"),
                    TKRes.instance().getString("warning_title"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Any answer other than NO_OPTION or CLOSED_OPTION counts as consent to continue.
        if (willContinue != JOptionPane.NO_OPTION && willContinue != JOptionPane.CLOSED_OPTION) {
            boolean isSupport = true;
            TKTreeNodeProp nodeObj = (TKTreeNodeProp) lastNode.getUserObject();
            AsnSetIsNEVersionSupportedReq reqSupport = new AsnSetIsNEVersionSupportedReq();
            reqSupport.neIDList.add(BigInteger.valueOf(nodeObj.nedata.neID));
            reqSupport.isSetSupport = isSupport;
            AsnBulkReturn rspSupport = new AsnBulkReturn();
            char cmdCodeSupport = 0x0111;
            byte recvModuleSupport = TKCommandCode.MODULEID_INFOMGR;
            TKCommandResult result = TKCommUtility.sendCommand(reqSupport, rspSupport, cmdCodeSupport,
                recvModuleSupport, 120);

            // 退出函数
            if (result.isSuccess != true) {
                // When the exchange fails, nothing changes locally and no dialog is shown. Only
                // the debug assertion records the failure.
                TKDebug.inmAssert(false, "queryIsSupport is fail or timeout.");
                return;
            }
            // The request carries one NE ID, but the loop handles every AsnOneReturn that comes
            // back. Each success updates the same nodeObj.
            Iterator retItr = rspSupport.iterator();
            if (null == retItr) {
                TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                return;
            }
            TKOperResultVector resultVFail = new TKOperResultVector(); // 操作结果vector
            while (retItr.hasNext()) {
                AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
                if (asnRtn.ret.isSuccess) {
                    // The local login flags and the support state change here with no separate
                    // login command being sent. The queued repaint below is what makes the change
                    // visible in the tree.
                    nodeObj.nedata.isServerLogin = true;
                    nodeObj.nedata.isLogin = true;
                    nodeObj.nedata.supportState(treePanel.funcId, 1);
                }
                else {
                    // The failure row is added to resultVFail, and the dialog opens inside the
                    // loop with the vector as it stands, so several failures open the dialog
                    // several times.
                    String Obj = nodeObj.nedata.neName;
                    String operResult = res.getString("OperFailed");
                    String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(Obj, operResult, operReason);
                    resultVFail.add(struct);
                    TKOperationShowMgr.showOperationDlg(null, res.getString("OperFailed"), resultVFail);
                }

            }

            // The repaint is queued on the Swing event thread after the loop, and it runs even
            // when every return failed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    objectSelectTree.updateUI();
                }
            });
        }
    }

    /**
     * Sends logout command 0x0105 carrying only the NE ID. No local flag or tree state is changed
     * here. Errors appear in the same way as in loginNEItem_actionPerformed.
     */
    protected void logoutNEItem_actionPerformed(ActionEvent e) {
        // 构造登出NE的命令请求结构体
        TKTreeNodeProp nodeObj = (TKTreeNodeProp) lastNode.getUserObject();
        AsnToolkitLogoutNEReq req = new AsnToolkitLogoutNEReq();
        req.neID = BigInteger.valueOf(nodeObj.nedata.neID);

        // 发送命令，并接受应答
        AsnSingleReturn rsp = new AsnSingleReturn();
        char cmdCode = 0x0105;
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        // 判断命令行处理结果和设备返回结果
        if (ret.isSuccess) {
            // The logout response is an AsnSingleReturn, which carries isSuccess itself, whereas
            // the login response nests it in rsp.ret.
            if (!rsp.isSuccess) {
                String operReason = TKRes.getErrorInfo(rsp);
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operReason, false);
            }
        }
        else {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), ret.resultInfo, false);
        }
    }

    /**
     * Applies the same logged-in limit check as loginNEItem_actionPerformed, but without a busy
     * cursor. It then opens TKLoginNESetDlg for lastNode's NE.
     */
    protected void setLoginItem_actionPerformed(ActionEvent e) {
        ArrayList allNeList = treeMgr.getAllNodePropList(TKObjectTreeNode.NODE_TYPE_NE, false);
        TKTreeNodeProp nodeObj = (TKTreeNodeProp) lastNode.getUserObject();
        int k = 0;
        for (int i = 0; i < allNeList.size(); i++) {
            TKTreeNodeProp allprop = (TKTreeNodeProp) allNeList.get(i);
            if (allprop.nedata.isLogin) {
                k++;
            }
        }
        if (!nodeObj.nedata.isLogin) {
            k++;
        }
        if (k > treeMgr.maxNENumber) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("SelNETooMuch") + treeMgr.maxNENumber, false);
            return;
        }
        // The dialog's owner is the frame that contains treePanel, found by
        // JOptionPane.getFrameForComponent.
        Frame pFrame = JOptionPane.getFrameForComponent(treePanel);
        TKLoginNESetDlg setDlg = new TKLoginNESetDlg(pFrame, (TKTreeNodeProp) lastNode
            .getUserObject());
        TKScreenToolKit.centerLocateToScreen(setDlg);
        setDlg.setVisible(true);
    }

    /**
     * Works on the tree's current selection, not on lastNode. JTree.getSelectionPath returns null
     * when nothing is selected, so a selection must exist. A TKSubnetDlg is built for node type 5
     * with either type argument, or for node type 0 only when type is 1. Any other combination
     * does nothing.
     */
    protected void subnetItem_actionPerformed(ActionEvent e, int type) {
        TKObjectTreeNode selectedNode =
            (TKObjectTreeNode) treePanel.objectSelectTree.getSelectionPath().getLastPathComponent();
        TKTreeNodeProp selectedNodeProp = (TKTreeNodeProp) selectedNode.getUserObject();
        if (5 == selectedNodeProp.nodeType
            || (0 == selectedNodeProp.nodeType && type == 1)) {
            TKSubnetDlg subnetDlg = new TKSubnetDlg(selectedNode, type);
            subnetDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        }
    }

    /**
     * Before the add dialog opens, this refuses when the logged-in count already equals or exceeds
     * the cap. With maxNENumber 10, 9 logged-in NEs pass and 10 are refused. It then passes
     * lastNode's nodeID and the panel's funcId to TKDynamicAddNEDlg.
     */
    protected void addNEItem_actionPerformed(ActionEvent e) {
        ArrayList allNeList = treeMgr.getAllNodePropList(TKObjectTreeNode.NODE_TYPE_NE, false);

        int k = 0;
        for (int i = 0; i < allNeList.size(); i++) {
            TKTreeNodeProp allprop = (TKTreeNodeProp) allNeList.get(i);
            if (allprop.nedata.isLogin) {
                k++;
            }
        }
        if (k > treeMgr.maxNENumber - 1) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("SelNETooMuch") + treeMgr.maxNENumber, false);
            return;
        }

        TKTreeNodeProp prop = (TKTreeNodeProp) lastNode.getUserObject();

        TKDynamicAddNEDlg addNeDlg = new TKDynamicAddNEDlg(prop.nodeID, treePanel.funcId);
        addNeDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addNeDlg.showDialog();

    }

    /**
     * Deletes every checked, visible NE after one OK/Cancel confirmation for the whole batch. Each
     * NE gets command 0x010e and then, if that exchange succeeded, 0x0108 with the same request.
     * On success the NE's tree node is removed and its table rows are cleared. Failures are
     * collected and shown together at the end.
     */
    protected void delSelNEItem_actionPerformed(ActionEvent e) {
        // 获取被选中的NE列表
        ArrayList selectedNeList =
            treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE, true);
        // 判断NE列表中元素的有效性
        if (null == selectedNeList || selectedNeList.size() < 1) {
            return;
        }
        // 操作结果vector
        TKOperResultVector resultV = new TKOperResultVector();
        // 用户确认，依次发送命令
        int rec =
            TKOptionPane.showConfirmDialog(TKResourceManager.getMainFrame(), res.getString("DeleteSelNeCfmInfo"),
                res.getString("Hint"), JOptionPane.OK_CANCEL_OPTION);
        // Only a return value of 0 continues. Cancel, or closing the dialog, aborts before any
        // command is sent.
        if (rec != 0) {
            return;
        }
        // operResult stays empty until a failure sets it. Together with an empty resultV, that
        // means every processed NE succeeded, and no summary dialog is shown.
        String operResult = "";
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);
            int nodeSupportState = prop.nedata.supportState(treePanel.funcId);
            // An NE that fails this test is skipped silently and adds no row to resultV.
            if ((prop.nodeType == TKObjectTreeNode.NODE_TYPE_NE) || (nodeSupportState == 0)
                || (nodeSupportState == 2)) {
                String operObj = prop.nedata.neName;
                // 构造删除NE的命令请求结构体
                AsnToolkitDelNEReq req = new AsnToolkitDelNEReq();
                req.neID = BigInteger.valueOf(prop.nedata.neID);
                AsnSingleReturn rsp = new AsnSingleReturn();
                // delete ne
                char cmdCode = 0x010e;
                byte recvModule = TKCommandCode.MODULEID_INFOMGR;
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
                TKCommandResult result = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
                // 判断命令行处理结果和设备返回结果
                if (result.isSuccess) {
                    // A new response object is created so that the reply to 0x0108 is not read
                    // from the object that held the reply to 0x010e. Only the second command's
                    // results decide success.
                    rsp = new AsnSingleReturn();
                    cmdCode = 0x0108;
                    TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
                    result = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
                    TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
                    if (result.isSuccess) {
                        if (rsp.isSuccess) {
                            // The property is marked with selectState 1 and written back onto the
                            // node found by NE ID. doParentNodeSelect then runs while the node is
                            // still attached to its parent.
                            prop.selectState = 1;
                            TKObjectTreeNode curNode = treeMgr.getNodeByID(prop.nedata.neID);
                            curNode.setUserObject(prop);
                            // 父节点逐级选定
                            treeMgr.doParentNodeSelect(curNode);

                            // Picks the path to select after removal. If curNode has children, it
                            // uses the node after curNode's last child, and if none exists, the
                            // parent. With no children it uses curNode's next node, and when
                            // curNode has no next node at all, the parent.
                            TKObjectTreeNode parent = (TKObjectTreeNode) curNode.getParent();
                            // 记录新node
                            if (curNode.getNextNode() != null) {
                                if (curNode.getChildCount() > 0) {
                                    // 跳过其子节点，取最后一个子节点之后的节点
                                    TKObjectTreeNode nextNeNode =
                                        (TKObjectTreeNode) ((TKObjectTreeNode) curNode.getLastChild()).getNextNode();
                                    if (nextNeNode != null) {
                                        treePanel.lastTreePath = new TreePath(nextNeNode.getPath());
                                    }
                                    else {
                                        treePanel.lastTreePath = new TreePath(parent.getPath());
                                    }
                                }
                                else {
                                    treePanel.lastTreePath = new TreePath(curNode.getNextNode().getPath());
                                }
                            }
                            else {
                                treePanel.lastTreePath = new TreePath(parent.getPath());
                            }

                            // 删除当前节点
                            int index = parent.getIndex(curNode);
                            parent.remove(index);
                            // 根据剩余子节点更新父节点选定状态
                            if (parent.getChildCount() > 0) {
                                TKObjectTreeNode child = (TKObjectTreeNode) parent.getFirstChild();
                                treeMgr.doParentNodeSelect(child);
                            }
                            // 处理表格删除
                            treePanel.processTableDeleteRowbyId(req.neID.intValue(), -1);

                            // treePanel.lastTreePath is read when the runnable runs, not when it
                            // is queued. So when several NEs are deleted in one batch, each queued
                            // runnable selects whatever path was stored last.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    objectSelectTree.updateUI();
                                    objectSelectTree.setSelectionPath(treePanel.lastTreePath);
                                }
                            });
                        }
                        else {
                            String operReason = TKRes.getErrorInfo(rsp);
                            operResult = res.getString("OperFailed");
                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);
                        }
                    }
                    else {
                        String operReason = result.resultInfo;
                        operResult = res.getString("OperFailed");
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);
                    }
                }
                else {
                    String operReason = result.resultInfo;
                    operResult = res.getString("OperFailed");
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(struct);
                }
            }
        }
        // Returns silently when nothing failed. Successful deletions never produce a summary.
        if ("".equals(operResult) && resultV.isEmpty()) {
            return;
        }
        // 统一显示操作结果
        TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operResult, resultV);
    }

    /**
     * Logs in every checked, visible NE after two limit checks, sending a separate 0x0104 request
     * for each one. NEs that are already logged in are still sent a request. Failures are
     * collected under the "OperResult" label, rather than "OperFailed", and shown in one dialog.
     */
    protected void loginSelNEItem_actionPerformed(ActionEvent e) {
        // 获取被选中的NE列表
        ArrayList selectedNeList =
            treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE, true);
        ArrayList allNeList = treeMgr.getAllNodePropList(TKObjectTreeNode.NODE_TYPE_NE, false);
        // 判断NE列表中元素的有效性
        if (null == selectedNeList || selectedNeList.size() < 1) {
            return;
        }
        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = "";

        int j = 0; // 当前登录网元数目中已登录的总数
        int k = 0; // 所有分组中已登录网元总数

        // This quick check rejects the selection when it alone exceeds the cap, before any
        // counting.
        if (selectedNeList.size() > treeMgr.maxNENumber) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("SelNETooMuch") + treeMgr.maxNENumber, false);
            return;
        }
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);
            if (prop.nedata.isLogin) {
                j++;
            }
        }

        for (int i = 0; i < allNeList.size(); i++) {
            TKTreeNodeProp allprop = (TKTreeNodeProp) allNeList.get(i);
            if (allprop.nedata.isLogin) {
                k++;
            }
        }
        // The projected count is the number selected, plus all NEs logged in, minus the selected
        // ones already logged in. For example, with 4 selected, 1 of them logged in, 8 logged in
        // overall and a cap of 10, the count is 4 + 8 - 1 = 11, so the whole batch is refused.
        if (selectedNeList.size() + k - j > treeMgr.maxNENumber) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("SelNETooMuch") + treeMgr.maxNENumber, false);
            return;
        }
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);
            String operObj = prop.nedata.neName;
            // 构造登录NE的命令请求结构体
            AsnToolkitLoginNEReq req = new AsnToolkitLoginNEReq();
            req.neID = BigInteger.valueOf(prop.nedata.neID);
            req.funcID = BigInteger.valueOf(treePanel.funcId);
            AsnToolkitLoginNERsp rsp = new AsnToolkitLoginNERsp();

            // 登陆若干网元
            char cmdCode = 0x0104;
            byte recvModule = TKCommandCode.MODULEID_INFOMGR;
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
            if (ret.isSuccess) {
                if (rsp.ret.isSuccess) {
                    // One repaint is queued for each successful login.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            objectSelectTree.updateUI();
                        }
                    });
                }
                else {
                    String operReason = TKRes.getErrorInfo(rsp.ret);
                    operResult = res.getString("OperResult");
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(struct);
                }
            }
            else {
                String operReason = ret.resultInfo;
                operResult = res.getString("OperResult");
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
            }
        }
        if (!resultV.isEmpty()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operResult, resultV);
        }
    }

    /**
     * Logs out every checked, visible NE with command 0x0105. An NE that is not logged in, and
     * whose support state for funcId is neither 0 nor 2, gets a local "NotLogin" failure row and
     * no command. Successes are silent, and the summary appears only if something failed.
     */
    protected void logoutSelNEItem_actionPerformed(ActionEvent e) {
        // 获取被选中的NE列表
        ArrayList selectedNeList =
            treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE, true);
        // 判断NE列表中元素的有效性
        if (null == selectedNeList || selectedNeList.size() < 1) {
            return;
        }
        // 操作结果vector
        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = "";
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);
            String operObj = prop.nedata.neName;
            int nodeSupportState = prop.nedata.supportState(treePanel.funcId);
            if (!(prop.nedata.isLogin) && (nodeSupportState != 0) && (nodeSupportState != 2)) {
                operResult = res.getString("OperFailed");
                String operationReason = res.getString("NotLogin");
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operationReason);
                resultV.addElement(struct);
            }
            else {
                // 构造登出NE的命令请求结构体
                AsnToolkitLogoutNEReq req = new AsnToolkitLogoutNEReq();
                req.neID = BigInteger.valueOf(prop.nedata.neID);
                // 发送命令，并接受应答
                AsnSingleReturn rsp = new AsnSingleReturn();
                char cmdCode = 0x0105;
                byte recvModule = TKCommandCode.MODULEID_INFOMGR;
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
                if (ret.isSuccess) {
                    if (!rsp.isSuccess) {
                        String operReason = TKRes.getErrorInfo(rsp);
                        operResult = res.getString("OperFailed");
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);
                    }
                }
                else {
                    String operReason = ret.resultInfo;
                    operResult = res.getString("OperFailed");
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(struct);
                }
            }
        }
        if (!resultV.isEmpty()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operResult, resultV);

        }
    }

    /**
     * Uses the same two limit checks as loginSelNEItem_actionPerformed. It then hands the panel's
     * funcId, lastNode's property and the selected list to TKBatchLoginNESetDlg, and sends no
     * command itself.
     */
    protected void setSelLoginItem_actionPerformed(ActionEvent e) {
        // 获取被选中的NE列表
        ArrayList selectedNeList =
            treeMgr.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE, true);
        ArrayList allNeList = treeMgr.getAllNodePropList(TKObjectTreeNode.NODE_TYPE_NE, false);
        // 判断NE列表中元素的有效性
        if (null == selectedNeList || selectedNeList.size() < 1) {
            return;
        }

        int j = 0; // 当前登录网元数目中已登录的总数
        int k = 0; // 所有分组中已登录网元总数

        if (selectedNeList.size() > treeMgr.maxNENumber) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("SelNETooMuch") + treeMgr.maxNENumber, false);
            return;
        }
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);
            if (prop.nedata.isLogin) {
                j++;
            }
        }

        for (int i = 0; i < allNeList.size(); i++) {
            TKTreeNodeProp allprop = (TKTreeNodeProp) allNeList.get(i);
            if (allprop.nedata.isLogin) {
                k++;
            }
        }
        if (selectedNeList.size() + k - j > treeMgr.maxNENumber) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("SelNETooMuch") + treeMgr.maxNENumber, false);
            return;
        }
        TKBatchLoginNESetDlg setDlg =
            new TKBatchLoginNESetDlg(treePanel.funcId, (TKTreeNodeProp) lastNode.getUserObject(),
                selectedNeList);
        setDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setDlg.setVisible(true);

    }

    /**
     * pack() runs before centering so that the dialog already has its final size when it is
     * positioned. The dialog receives treePanel and lastNode.
     */
    protected void addBDItem_actionPerformed(ActionEvent e) {
        Frame pFrame = JOptionPane.getFrameForComponent(treePanel);
        TKAddBoardDlg addBdDlg = new TKAddBoardDlg(pFrame, treePanel, lastNode);
        addBdDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addBdDlg.pack();
        TKScreenToolKit.centerLocateToScreen(addBdDlg);
        addBdDlg.setVisible(true);
    }

    /**
     * Requests lastNode's board list with command 0x0102 and the panel's funcId. Child nodes of
     * lastNode that are absent from the reply are then removed through TKDeviceFactory. Boards in
     * the reply that have no node are not added here.
     */
    protected void queryBDItem_actionPerformed(ActionEvent e) {
        // 构造获取板卡列表信息的命令请求结构体
        TKTreeNodeProp nodeObj = (TKTreeNodeProp) lastNode.getUserObject();
        AsnToolkitGetBoardListInfoReq req = new AsnToolkitGetBoardListInfoReq();
        req.neID = BigInteger.valueOf(nodeObj.nedata.neID);
        req.funcID = BigInteger.valueOf(treePanel.funcId);

        // 发送命令，并接受应答
        AsnToolkitGetBoardListInfoRsp rsp = new AsnToolkitGetBoardListInfoRsp();
        char cmdCode = 0x0102;
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        // 判断命令行处理结果
        if (ret.isSuccess) {
            // 判断设备返回结果，失败以对话框的形式显示失败信息
            if (rsp.ret.isSuccess) {
                ArrayList removeBdList = new ArrayList();
                // "**"+网元ID+"+"+槽位号+"**"，以便于找出不存在的板子
                String mark1 = "**", mark2 = "+";
                StringBuffer bdIdListStr = new StringBuffer();
                for (Iterator bdinfoItr = rsp.nodeChangedInfoList.iterator(); bdinfoItr.hasNext();) {
                    AsnToolkitNodeChangedInfo asnBdInfo = (AsnToolkitNodeChangedInfo) bdinfoItr.next();
                    int neId = asnBdInfo.fatherID.intValue();
                    int slotId = asnBdInfo.nodeID.intValue();
                    String strstr1 = mark1 + neId + mark2 + slotId + mark1;
                    bdIdListStr.append(strstr1);
                }
                // 删除多余的对象
                Enumeration children = lastNode.children();
                // A leaf node returns the shared empty enumeration, which is compared by identity
                // here so the loop can be skipped.
                if (TKObjectTreeNode.EMPTY_ENUMERATION != children) {
                    while (children.hasMoreElements()) {
                        TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();
                        TKTreeNodeProp prop = (TKTreeNodeProp) child.getUserObject();
                        int neId = prop.fatherID;
                        int slotId = prop.nodeID;
                        String propMark = mark1 + neId + mark2 + slotId + mark1;
                        // The child's fatherID and nodeID are compared against the NE and slot
                        // pairs from the reply. Any pair not found marks the child as stale.
                        if (bdIdListStr.indexOf(propMark) < 0) {
                            removeBdList.add(prop.getNodeStruct());
                        }
                    }
                }
                // Stale boards are removed in a single call, and only when at least one was found.
                if (removeBdList.size() > 0) {
                    TKDeviceFactory.instance().removeNodes(removeBdList);
                }

            }
            else {
                // 操作失败，以对话框的形式显示错误信息
                String operReason = TKRes.getErrorInfo(rsp.ret);
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operReason, false);
            }
        }
        else {
            // 以对话框的形式显示错误信息
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), ret.resultInfo, false);
        }
    }

    /**
     * Sends 0x010e first. Only after both its results succeed is the user asked to confirm, and
     * then 0x0108 is sent with the same request. Cancelling at that point leaves nothing further
     * sent. On final success only the table rows are cleared, and the tree node is not removed in
     * this method.
     */
    protected void delNEItem_actionPerformed(ActionEvent e) {
        // 构造删除NE的命令请求结构体
        TKTreeNodeProp nodeObj = (TKTreeNodeProp) lastNode.getUserObject();
        AsnToolkitDelNEReq req = new AsnToolkitDelNEReq();
        req.neID = BigInteger.valueOf(nodeObj.nedata.neID);
        AsnSingleReturn rsp = new AsnSingleReturn();
        // delete ne
        char cmdCode = 0x010e;
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult result = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        // 判断命令行处理结果和设备返回结果
        if (result.isSuccess) {
            if (rsp.isSuccess) {
                // 用户确认
                int ret =
                    TKOptionPane.showConfirmDialog(TKResourceManager.getMainFrame(), res.getString("DeleteNeCfmInfo"),
                        res.getString("Hint"), JOptionPane.OK_CANCEL_OPTION);
                if (ret != 0) {
                    return;
                }
                // A new response object keeps the second command's reply separate from the first
                // command's reply.
                rsp = new AsnSingleReturn();
                cmdCode = 0x0108;
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
                result = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
                if (result.isSuccess) {
                    if (rsp.isSuccess) {
                        // 处理表格删除
                        treePanel.processTableDeleteRowbyId(req.neID.intValue(), -1);
                    }
                    else {
                        // 操作失败，以对话框的形式显示错误信息
                        String operReason = TKRes.getErrorInfo(rsp);
                        TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operReason, false);
                    }
                }
                else {
                    // 以对话框的形式显示错误信息
                    TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), result.resultInfo, false);
                }
            }
            else {
                // 操作失败，以对话框的形式显示错误信息
                String operReason = TKRes.getErrorInfo(rsp);
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operReason, false);
            }
        }
        else {
            // 以对话框的形式显示错误信息
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), result.resultInfo, false);
        }
    }

    /**
     * Asks for confirmation before anything is sent, then sends 0x010a with the NE ID from
     * lastNode's nedata and the slot from its board. Success clears that slot's table rows. Device
     * errors are formatted by TKASNTool.getErrorInfo, not by TKRes.
     */
    protected void delBDItem_actionPerformed(ActionEvent e) {
        // 构造删除BD的命令请求结构体
        int opret =
            TKOptionPane.showConfirmDialog(TKResourceManager.getMainFrame(), res.getString("DeleteBdCfmInfo"),
                res.getString("Hint"), JOptionPane.OK_CANCEL_OPTION);
        if (opret != 0) {
            return;
        }

        TKTreeNodeProp nodeObj = (TKTreeNodeProp) lastNode.getUserObject();
        AsnToolkitDelBDReq req = new AsnToolkitDelBDReq();
        req.neID = BigInteger.valueOf(nodeObj.nedata.neID);
        // lastNode must be a board node here, because nodeObj.board is dereferenced to get the
        // slot.
        req.slotID = BigInteger.valueOf(nodeObj.board.slotID);

        // 发送命令，并接受应答
        AsnSingleReturn rsp = new AsnSingleReturn();
        char cmdCode = 0x010a;
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        // 判断命令行处理结果
        if (ret.isSuccess) {
            // 判断设备返回结果
            if (rsp.isSuccess) {
                // 处理表格删除
                treePanel.processTableDeleteRowbyId(req.neID.intValue(), req.slotID.intValue());
            }
            else {
                // 操作失败，以对话框的形式显示错误信息
                String operReason = TKASNTool.getErrorInfo(rsp);
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), operReason, false);
            }
        }
        else {
            // 以对话框的形式显示错误信息
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), ret.resultInfo, false);
        }
    }
}
