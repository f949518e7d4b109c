/*
 * Holds one node of a tree that shows subnets, network elements (NEs) and boards. Each node keeps
 * its own ID, name, type and remark, plus the subnet, NE or board record it stands for. The
 * constructors choose the node type. The setters copy each change into whichever record matches
 * that type. getNodeStruct and updateInfo convert to and from a TKNodeStruct. toString rebuilds
 * the display name from the record. compareTo orders subnets first, then NEs, then boards.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKBoardStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

import java.util.ArrayList;

/**
 * [Client TE 树节点对象]<br/>
 *
 */
public class TKTreeNodeProp implements Comparable {

    /**
     * The three records below start as new empty objects, so setters, toString and equals can use
     * them whichever constructor ran; each constructor replaces only the record or records it is
     * given.
     */
    public int fatherID = -1;

    public int nodeID = -1;

    public String nodeName = "";

    public int nodeType = -1;

    public String remark = "";

    public int selectState = 1;

    public boolean showState = true;

    public boolean labelFlag = false;

    // 子网信息
    public TKSubnetStruct subnetData = new TKSubnetStruct();

    // 网元信息
    public TKNeStruct nedata = new TKNeStruct();

    // 板信息
    public TKBoardStruct board = new TKBoardStruct();

    /**
     * Only changed through setNodeVersion or the NE constructor, and neither accepts an empty
     * string, so an existing version is never cleared to "".
     */
    public String nodeVersion = "";

    public boolean isExpanded = false;

    /**
     * This flag belongs to the node; getNodeStruct reads nedata.isSupport instead, not this field.
     */
    public boolean isSupport = true;

    /**
     * <Function name="getNodeStruct"> 获取节点<br/>
     *
     */
    public TKNodeStruct getNodeStruct() {
        // Builds a new struct on each call. boardList is assigned by reference, so it is the same
        // list object as nedata.boardList. The support IDs are copied into the struct's own list
        // with addAll.
        TKNodeStruct nodeStruct = new TKNodeStruct();
        nodeStruct.boardKind = this.board.boardKind;
        nodeStruct.boardList = this.nedata.boardList;
        nodeStruct.fatherID = this.fatherID;
        nodeStruct.gatewayAddress = this.nedata.gatewayIP;
        // The int port becomes a string here (9000 becomes "9000"); updateInfo parses it back.
        nodeStruct.gatewayPort = this.nedata.ipPort + "";
        nodeStruct.gatewayType = this.nedata.gatewayType;
        nodeStruct.isGateway = this.nedata.isGateway;
        nodeStruct.isLogin = this.nedata.isLogin;
        nodeStruct.isSupport = this.nedata.isSupport;
        nodeStruct.isTL1NE = this.nedata.isTL1NE;
        nodeStruct.nePass = this.nedata.nePass;
        nodeStruct.neType = this.nedata.neType;
        nodeStruct.neUserName = this.nedata.neUserName;
        nodeStruct.nodeID = this.nodeID;
        nodeStruct.nodeName = this.nodeName;
        // Calls getRemark, so the result is this node's remark field, not subnetData.subnetRemark.
        nodeStruct.nodeRemark = this.getRemark();
        nodeStruct.nodeType = this.nodeType;
        nodeStruct.nodeVersion = this.nodeVersion;
        nodeStruct.supportFuncIDList.addAll(this.nedata.supportList);
        return nodeStruct;
    }

    /**
     * <Function name="updateInfo"> 更新节点数据<br/>
     *
     */
    public void updateInfo(TKNodeStruct nodeStruct) {

        // These type checks use the node's current type, because setNodeType only runs at the end
        // of the method.
        if (this.getNodeType() == TKObjectTreeNode.NODE_TYPE_BOARD) {
            this.board.boardKind = nodeStruct.boardKind;
        }

        if (this.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE) {

            this.nedata.gatewayIP = nodeStruct.gatewayAddress;
            try {
                // If the port text is not a number, ipPort keeps its old value; the exception is
                // only traced, and the remaining fields are still updated.
                this.nedata.ipPort = Integer.parseInt(nodeStruct.gatewayPort);
            }
            catch (NumberFormatException e) {
                DCDebugTracer.trace(e);
            }

            this.nedata.gatewayType = nodeStruct.gatewayType;
            this.nedata.isGateway = nodeStruct.isGateway;
            this.nedata.isLogin = nodeStruct.isLogin;
            this.nedata.isSupport = nodeStruct.isSupport;
            this.nedata.isTL1NE = nodeStruct.isTL1NE;
            this.nedata.nePass = nodeStruct.nePass;
            this.nedata.neType = nodeStruct.neType;
            this.nedata.neUserName = nodeStruct.neUserName;

            // 浅拷贝
            ArrayList supportListTemp = new ArrayList<>(nodeStruct.supportFuncIDList);

            this.nedata.supportList.clear();
            this.nedata.supportList.addAll(supportListTemp);
        }

        // setFatherID and setNodeName still see the old node type, so they write into the old
        // type's record; setRemark runs after setNodeType and uses the new type. nodeID and
        // nodeVersion are not taken from the struct.
        this.setFatherID(nodeStruct.fatherID);
        this.setNodeName(nodeStruct.nodeName);
        this.setNodeType(nodeStruct.nodeType);
        this.setRemark(nodeStruct.nodeRemark);
    }

    // 构造方法1：初始化单板信息（节点类型 2）
    public TKTreeNodeProp(TKNeStruct neData, TKBoardStruct board) {

        // The board node shares this NE record object with the caller, so setFatherID and
        // setNodeID on the NE node change what this board sees.
        this.nedata = neData;
        this.board = board;

        if (board.boardType.trim().equals("")) {
            this.nodeName = String.valueOf(board.slotID);
        }
        else {
            // Slot 5 with type "X" gives the name "5-X"; toString later replaces this with the
            // TKCommonUtil board name for the slot.
            this.nodeName = String.valueOf(board.slotID) + '-'
                + board.boardType;
        }

        // The parent of a board is its NE, and the slot number serves as its ID.
        this.fatherID = neData.neID;
        this.nodeID = board.slotID;
        this.nodeType = TKObjectTreeNode.NODE_TYPE_BOARD;
    }

    // 构造方法2：初始化网元信息（节点类型 1）
    public TKTreeNodeProp(TKNeStruct neData) {
        this.nedata = neData;

        // A blank or all-space NE name falls back to the NE ID, for example "12".
        if (neData.neName.trim().equals("")) {
            this.nodeName = String.valueOf(neData.neID);
        }
        else {
            this.nodeName = neData.neName;
        }

        this.fatherID = neData.fatherID;
        this.nodeID = neData.neID;
        this.nodeType = TKObjectTreeNode.NODE_TYPE_NE;

        if (!"".equals(neData.actionVersion)) {
            this.nodeVersion = neData.actionVersion;
        }
    }

    // 构造方法3：初始化子网信息（节点类型 5）
    public TKTreeNodeProp(TKSubnetStruct subnetData) {
        this.subnetData = subnetData;

        this.nodeName = subnetData.subnetName;
        this.fatherID = subnetData.fatherID;
        this.nodeID = subnetData.subnetID;
        this.nodeType = TKObjectTreeNode.NODE_TYPE_SUBNET;
        this.remark = subnetData.subnetRemark;
    }

    /**
     * The type stays -1, so the setters change only this object's own fields, and toString returns
     * the name unchanged.
     */
    public TKTreeNodeProp(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNodeType() {
        return this.nodeType;
    }

    public void setNodeType(int type) {
        this.nodeType = type;
    }

    public int getFatherID() {
        return this.fatherID;
    }

    public void setFatherID(int fatherID) {
        this.fatherID = fatherID;

        // Board records have no father field, so only NE and subnet nodes copy the parent ID into
        // their record.
        if (this.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
            this.nedata.fatherID = fatherID;
        }
        else if (this.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
            this.subnetData.fatherID = fatherID;
        }
    }

    public int getNodeID() {
        return this.nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;

        if (this.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
            this.nedata.neID = nodeID;
        }
        else if (this.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
            this.subnetData.subnetID = nodeID;
        }
        else if (this.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
            this.board.slotID = nodeID;
        }
    }

    public String getNodeName() {
        return this.nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;

        if (this.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
            this.nedata.neName = nodeName;
        }
        else if (this.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
            this.subnetData.subnetName = nodeName;
        }
        else if (this.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
            // For a board, the display name is stored as the board type, so toString will show the
            // slot name followed by "-" and this name.
            this.board.boardType = nodeName;
        }
    }

    /**
     * @return 返回 remark。
     */
    public String getRemark() {
        return this.remark;
    }

    /**
     * @param remark
     *            设置 remark。
     */
    public void setRemark(String remark) {
        this.remark = remark;

        // Only subnet records keep a remark; for other types the remark lives only in this object.
        if (this.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
            this.subnetData.subnetRemark = remark;
        }
    }

    public void setNodeVersion(String version) {
        if (!"".equals(version)) {
            this.nodeVersion = version;
        }
    }

    public String getNodeVersion() {
        return this.nodeVersion;
    }

    @Override
    public String toString() {

        // Has a side effect: each call rewrites nodeName from the record, so getNodeName,
        // compareTo and equals can give different results after a call.
        if (this.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
            if (this.nedata.neName.trim().equals("")) {
                this.nodeName = String.valueOf(this.nedata.neID);
            }
            else {
                this.nodeName = this.nedata.neName;
            }
        }
        else if (this.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
            if (this.board.boardType.trim().equals("")) {
                // Uses TKCommonUtil.getBoardName for the slot rather than the raw slot number used
                // by the board constructor.
                this.nodeName = TKCommonUtil.getBoardName(this.board.slotID);
            }
            else {
                this.nodeName = TKCommonUtil.getBoardName(this.board.slotID) + '-'
                    + this.board.boardType;
            }
        }
        else if (this.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
            this.nodeName = this.subnetData.subnetName;
        }

        return this.nodeName;
    }

    @Override
    public int compareTo(Object obj) {

        if (!(obj instanceof TKTreeNodeProp)) {
            // A non-node argument always makes this node sort first.
            return -1;
        }
        TKTreeNodeProp nodeProp = (TKTreeNodeProp) obj;
        // 如果操作对象是板类型，则不需对比名称，直接使用槽位号比较
        if (nodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {

            // A board argument puts any non-board node first. Two boards compare by nodeID: IDs 3
            // and 7 give -4, so slot 3 sorts first.
            if (this.nodeType != TKObjectTreeNode.NODE_TYPE_BOARD) {
                return -1;
            }
            return this.nodeID - nodeProp.nodeID;
        }

        // 如果类型不同，不需对比名称，按照顺序“子网 网元 板”排列
        if (nodeProp.nodeType != this.nodeType) {
            // Against an NE this node sorts first unless it is a board; against a subnet it sorts last.
            if (nodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
                return (this.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) ? 1 : -1;
            }
            else if (nodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
                return 1;
            }
            else {
                // Here the argument's type is neither board, NE nor subnet, for example -1 from
                // the name-only constructor, and this node sorts first.
                return -1;
            }
        }
        // 如果对象类型相同且不为板，则使用字符串比较式 -1表示小于，0表示等于，1表示大于
        if (nodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
            return this.board.slotID - nodeProp.board.slotID;
        }
        else {
            // Same-type non-board nodes compare by String.compareTo, which is case-sensitive and
            // uses nodeName as last set, possibly by toString.
            return this.nodeName.compareTo(nodeProp.nodeName);
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof TKTreeNodeProp)) {
            return false;
        }
        TKTreeNodeProp treeNodeProp = (TKTreeNodeProp) obj;

        // Both the plain fields and all three records must match; every check uses equals on the
        // record objects.
        if (this.fatherID != treeNodeProp.getFatherID() || this.nodeID != treeNodeProp.getNodeID()
            || !this.nodeName.equals(treeNodeProp.getNodeName())) {
            return false;
        }

        if (this.nodeType != treeNodeProp.getNodeType()) {
            return false;
        }

        if (!this.remark.equals(treeNodeProp.getRemark())) {
            return false;
        }

        if (this.selectState != treeNodeProp.selectState || this.showState != treeNodeProp.showState
            || this.labelFlag != treeNodeProp.labelFlag) {
            return false;
        }

        if (!this.subnetData.equals(treeNodeProp.subnetData)) {
            return false;
        }

        if (!this.nedata.equals(treeNodeProp.nedata)) {
            return false;
        }

        if (!this.board.equals(treeNodeProp.board)) {
            return false;
        }

        return this.nodeVersion.equals(treeNodeProp.nodeVersion);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends only on the NE ID, so board nodes built from the same NE share a hash.
        // setNodeID on an NE node changes the hash of a node already stored in a hashed
        // collection.
        result = prime * result + ((this.nedata == null) ? 0 : this.nedata.neID);
        return result;
    }
}
