/*
 * Builds and maintains a check-operation configuration tree made of ConfigTreeNodeInfo nodes.
 * updateCheckOpData converts each AsnTaskCheckTypeInfo entry into a subtree through the recursive
 * getTreeNodeInfoFromAsn. It hangs those subtrees under a new root, rolls selection states up with
 * setNodeSelectedState, and stores the root on the operation's config. updateConnectivityNodeInfo
 * looks for a top-level child whose ID equals "Connectivity"; if that child has no children,
 * addDeviceToTreeNode fills it with one child per device resource of the task. Selection state 0
 * means fully selected and 1 means partly selected.
 */
package com.huawei.dc.taskmgmt.util;

import com.huawei.dc.common.asndatacenter.AsnDCConnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCNodeAttr;
import com.huawei.dc.common.asndatacenter.AsnDCNodeAttrEx;
import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCNodeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCSmallFileTransfer;
import com.huawei.dc.common.asndatacenter.AsnTaskCheckOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskCheckTypeInfo;
import com.huawei.dc.common.configtree.ConfigNodeAttr;
import com.huawei.dc.common.configtree.ConfigNodeAttrEx;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ConfigTreeUtil {
    /**
     * Returns null when the parameter, its tree or the tree's child list is null, or when no
     * top-level child's node ID contains "Connectivity" as a substring.
     */
    public static ConfigTreeNodeInfo getConnectivityNode(ICheckOperationConfigParam aCheckParam) {
        ConfigTreeNodeInfo oConfigTreeNodeInfo = null;
        if (null == aCheckParam) {
            return oConfigTreeNodeInfo;
        }

        ConfigTreeNodeInfo treeInfo = aCheckParam.getConfigTreeNode();

        if (null == treeInfo) {
            return oConfigTreeNodeInfo;
        }

        List<ConfigTreeNodeInfo> allNodeList = treeInfo.getNodeInfoLst();

        if (null == allNodeList) {
            return oConfigTreeNodeInfo;
        }
        // The loop does not break, so when several children match, the last one in list order is
        // returned.
        for (ConfigTreeNodeInfo configTreeNodeInfo : allNodeList) {
            if (configTreeNodeInfo.getNodeID().indexOf("Connectivity") != -1) {
                oConfigTreeNodeInfo = configTreeNodeInfo;
            }
        }
        return oConfigTreeNodeInfo;
    }

    /**
     * Replaces the child list of aConnNode with one node per resource of the task's device type,
     * and leaves it untouched when the device type or resource set is null. A child that already
     * carries the resource's device ID is reused as it is and keeps its old sequence number. For
     * resources iterated as device 5 (existing child) then device 7 (no child), i is 0 for the
     * reuse and device 7 gets sequence number 2. Children whose device is not among the resources
     * are dropped.
     */
    public static void addDeviceToTreeNode(ConfigTreeNodeInfo aConnNode, ITask aTask) {
        DeviceType l_devType = aTask.getDeviceType();
        if (null != l_devType) {
            THashSet<Resource> l_resources = l_devType.getResources();
            ConfigTreeNodeInfo l_connNode = null;

            if (null != l_resources) {
                Resource l_res = null;
                ConnectTestInfo l_connTestInfo = null;
                ConfigNodeAttr l_nodeAttr = null;
                List<ConfigTreeNodeInfo> l_nodeList = new ArrayList<ConfigTreeNodeInfo>();
                // Null here means aConnNode had no child list yet, so every resource gets a
                // freshly built node.
                HashMap<Integer, ConfigTreeNodeInfo> devIdMap = getOrigNodeMap(aConnNode);

                // Order follows the hash set's iteration order, not insertion order, so sequence
                // numbers follow that order.
                Iterator<Resource> oResItor = l_resources.iterator();
                int i = 0;
                while (oResItor.hasNext()) {
                    l_res = oResItor.next();
                    if (null != devIdMap && null != devIdMap.get(l_res.getDeviceID())) {
                        l_nodeList.add(devIdMap.get(l_res.getDeviceID()));
                        i++;
                    } else {

                        // New nodes use the device IP both as node ID and display name and start
                        // with empty check content.
                        l_connNode = new ConfigTreeNodeInfo();

                        l_connNode.setParentID("Connectivity");
                        l_connNode.setNodeID(l_res.getDeviceIP());
                        l_connNode.setSeqNumber(i + 1);
                        l_nodeAttr = new ConfigNodeAttr();
                        l_nodeAttr.setNodeName(l_res.getDeviceIP());
                        l_connNode.setConfigNodeAttr(l_nodeAttr);

                        l_connTestInfo = new ConnectTestInfo();
                        l_connTestInfo.setDeviceId(l_res.getDeviceID());
                        l_connTestInfo.setCheckContent("");
                        l_connNode.setConfigNodeConnInfo(l_connTestInfo);

                        l_nodeList.add(l_connNode);
                        i++;
                    }
                }
                aConnNode.setNodeInfoLst(l_nodeList);
            }
        }
    }

    /**
     * Keys each existing child by the device ID in its connection info, so every child must have
     * that info set. If two children share a device ID, the later one in the list wins.
     */
    private static HashMap<Integer, ConfigTreeNodeInfo> getOrigNodeMap(ConfigTreeNodeInfo aConnNode) {
        HashMap<Integer, ConfigTreeNodeInfo> devIdMap = null;
        List<ConfigTreeNodeInfo> l_nodeList = aConnNode.getNodeInfoLst();
        if (null == l_nodeList) {
            return null;
        }

        int iDevId = -1;
        devIdMap = new HashMap<Integer, ConfigTreeNodeInfo>();
        for (ConfigTreeNodeInfo node : l_nodeList) {
            iDevId = node.getConfigNodeConnInfo().getDeviceId();
            devIdMap.put(iDevId, node);
        }
        return devIdMap;
    }

    /**
     * Converts one node and, recursively, its whole subtree in list order. Each string field is
     * copied into a new String before it is stored.
     */
    public static ConfigTreeNodeInfo getTreeNodeInfoFromAsn(AsnDCNodeInfo oAsnDCNodeInfo) {
        ConfigTreeNodeInfo l_ConfigTreeNodeInfo = new ConfigTreeNodeInfo();

        String strNodeId = new String(oAsnDCNodeInfo.strNodeID);

        String strParentId = new String(oAsnDCNodeInfo.strParentID);
        int iSeqNumber = oAsnDCNodeInfo.iSeqNumber.intValue();

        l_ConfigTreeNodeInfo.setParentID(strParentId);
        l_ConfigTreeNodeInfo.setNodeID(strNodeId);
        l_ConfigTreeNodeInfo.setSeqNumber(iSeqNumber);

        // The extended-check file path is read only when the node ID is exactly "EXTENDCHECK".
        if (strNodeId.equals("EXTENDCHECK")) {
            AsnDCSmallFileTransfer oExtendCheckFile = oAsnDCNodeInfo.oExtendCheckFile;
            if (oExtendCheckFile != null) {
                String strExtendCheckFile = new String(oExtendCheckFile.oSourcePathAndFileName);
                l_ConfigTreeNodeInfo.setExetendCheckFile(strExtendCheckFile);
            }
        }

        l_ConfigTreeNodeInfo.setNeedCompare(oAsnDCNodeInfo.bIsNeedCompare);

        if (null != oAsnDCNodeInfo.strCompareParam) {
            l_ConfigTreeNodeInfo.setCompareParam(new String(oAsnDCNodeInfo.strCompareParam));
        }
        if (null != oAsnDCNodeInfo.iCompareType) {
            // A compare type of -1 is skipped, leaving the node's default compare type.
            if (-1 != oAsnDCNodeInfo.iCompareType.intValue()) {
                l_ConfigTreeNodeInfo.setCompareType(oAsnDCNodeInfo.iCompareType.intValue());
            }
        }
        boolean isSelect = oAsnDCNodeInfo.bIsSelected;
        // Unselected nodes keep the default state of a new ConfigTreeNodeInfo;
        // setNodeSelectedState may later raise a parent to 0 or 1 from its children.
        if (isSelect) {
            // 0: fully selected
            l_ConfigTreeNodeInfo.setNodeSelectedState(0);
        }

        AsnDCConnInfo l_asnDCConnInfo = oAsnDCNodeInfo.oAsnDCConnInfo;
        if (null != l_asnDCConnInfo) {
            ConnectTestInfo l_connTestInfo = new ConnectTestInfo();

            l_connTestInfo.setCheckContent(new String(l_asnDCConnInfo.strContent));
            l_connTestInfo.setCheckMode(l_asnDCConnInfo.iCheckMode.intValue());
            l_connTestInfo.setDeviceId(l_asnDCConnInfo.iDevId.intValue());
            l_ConfigTreeNodeInfo.setConfigNodeConnInfo(l_connTestInfo);
        }

        AsnDCNodeAttr oAsnDCNodeAttr = oAsnDCNodeInfo.oAsnDCNodeAttr;
        if (null != oAsnDCNodeAttr) {
            ConfigNodeAttr l_configNodeAttr = new ConfigNodeAttr();
            l_configNodeAttr.setCmd(new String(oAsnDCNodeAttr.strCmd));
            l_configNodeAttr.setDesc(new String(oAsnDCNodeAttr.strDesc));
            l_configNodeAttr.setNodeName(new String(oAsnDCNodeAttr.strName));
            l_ConfigTreeNodeInfo.setConfigNodeAttr(l_configNodeAttr);
        }

        AsnDCNodeAttrEx l_asnAttrEx = oAsnDCNodeInfo.oAsnDCNodeAttrEx;
        if (null != l_asnAttrEx) {
            ConfigNodeAttrEx l_nodeEx = new ConfigNodeAttrEx();
            if (null != l_asnAttrEx.strCmdResult) {
                l_nodeEx.setCmdResult(new String(l_asnAttrEx.strCmdResult));
            }
            l_nodeEx.setStartTime(l_asnAttrEx.oStartTime);
            l_nodeEx.setEndTime(l_asnAttrEx.oEndTime);
            // Status is stored as the enum's value field.
            l_nodeEx.setStatus(l_asnAttrEx.oCheckResultTypeEnum.value);
            l_ConfigTreeNodeInfo.setConfigNodeAttrEx(l_nodeEx);
        }

        AsnDCNodeInfoLst l_asnNodeList = oAsnDCNodeInfo.oAsnDCNodeInfoLst;
        if (null != l_asnNodeList) {
            int l_nodeSize = l_asnNodeList.size();
            AsnDCNodeInfo l_AsnSubNode = null;
            ConfigTreeNodeInfo l_configNode = null;
            ArrayList<ConfigTreeNodeInfo> l_confNodeList = new ArrayList<ConfigTreeNodeInfo>();
            for (int i = 0; i < l_nodeSize; i++) {
                l_AsnSubNode = (AsnDCNodeInfo) l_asnNodeList.get(i);
                l_configNode = getTreeNodeInfoFromAsn(l_AsnSubNode);
                l_confNodeList.add(l_configNode);
            }
            l_ConfigTreeNodeInfo.setNodeInfoLst(l_confNodeList);
        }
        return l_ConfigTreeNodeInfo;
    }

    /**
     * Requires the operation to return a non-null config whose tree and child list are also
     * non-null. Unlike getConnectivityNode, this matches the ID exactly through a locale-sensitive
     * Collator comparison. Only the first match is handled, and a Connectivity node that already
     * has children is left as it is.
     */
    public static void updateConnectivityNodeInfo(ICheckOperation oCheckOp, ITask oTask) {
        if (null == oCheckOp) {
            return;
        }

        ICheckOperationConfigParam checkOperationConfig = oCheckOp.getCheckOperationConfig();
        ConfigTreeNodeInfo l_treeNode = checkOperationConfig.getConfigTreeNode();

        List<ConfigTreeNodeInfo> l_nodeList = l_treeNode.getNodeInfoLst();
        for (ConfigTreeNodeInfo oNode : l_nodeList) {
            if (!Collator.getInstance().equals(oNode.getNodeID(), "Connectivity")) {
                continue;
            }
            if (null == oNode.getNodeInfoLst() || oNode.getNodeInfoLst().isEmpty()) {
                addDeviceToTreeNode(oNode, oTask);
            }

            break;
        }
    }

    /**
     * Always builds a new root with an empty ID and state 0, even when oCheckOpInfoList is null,
     * in which case the root has no children. When the config is null, the built tree is
     * discarded.
     */
    public static void updateCheckOpData(AsnTaskCheckOpInfo oCheckOpInfoList, ICheckOperation oCheckOperation) {

        AsnTaskCheckTypeInfo oAsnTaskCheckTypeInfo = null;

        ICheckOperationConfigParam checkOperationConfig = oCheckOperation.getCheckOperationConfig();

        ConfigTreeNodeInfo l_configTreeInfo = new ConfigTreeNodeInfo();

        l_configTreeInfo.setNodeID("");
        l_configTreeInfo.setNodeSelectedState(0);

        if (null != oCheckOpInfoList) {
            List<ConfigTreeNodeInfo> l_nodeList = new ArrayList<ConfigTreeNodeInfo>();

            for (int i = 0; i < oCheckOpInfoList.size(); i++) {
                oAsnTaskCheckTypeInfo = (AsnTaskCheckTypeInfo) oCheckOpInfoList.get(i);
                l_nodeList.add(ConfigTreeUtil.getTreeNodeInfoFromAsn(oAsnTaskCheckTypeInfo.oAsnDCNodeInfo));
            }
            l_configTreeInfo.setNodeInfoLst(l_nodeList);
            // Selection states are rolled up only after the whole tree is built, because each
            // parent depends on its children's final states.
            setNodeSelectedState(l_configTreeInfo);
        }

        if (null != checkOperationConfig) {
            checkOperationConfig.setConfigTreeNode(l_configTreeInfo);
        }
    }

    /**
     * Recurses first, so each parent is judged on children that are already rolled up. For child
     * states 0, 1 and 2, two of three count, so the parent becomes 1. If all children are 0 or 1,
     * the parent becomes 0. If none count, the parent keeps its own state. A null node or an empty
     * child list is left unchanged.
     */
    public static void setNodeSelectedState(ConfigTreeNodeInfo aParentNode) {
        if (null == aParentNode) {
            return;
        }

        List<ConfigTreeNodeInfo> aNodeList = aParentNode.getNodeInfoLst();
        if (null == aNodeList || aNodeList.isEmpty()) {
            return;
        }

        int count = 0;

        // a child counts as selected when it is fully (0) or partly (1) selected
        for (ConfigTreeNodeInfo conTreeNodeInfo : aNodeList) {
            setNodeSelectedState(conTreeNodeInfo);

            if (0 == conTreeNodeInfo.getNodeSelectedState() || 1 == conTreeNodeInfo.getNodeSelectedState()) {
                count++;
            }
        }

        if (count == aNodeList.size()) {
            aParentNode.setNodeSelectedState(0);
        } else if (count > 0) {
            aParentNode.setNodeSelectedState(1);
        }

    }

    /**
     * Inspects only top-level children and does not recurse. It therefore depends on
     * setNodeSelectedState having already rolled deeper selections up into them. A null config or
     * tree gives false, but the tree's child list must be non-null.
     */
    public static boolean isSelectAnyCheckItem(ICheckOperationConfigParam checkOperationConfigParam) {
        boolean isSel = false;

        if (null == checkOperationConfigParam) {
            return isSel;
        }

        ConfigTreeNodeInfo oConfigTreeNodeInfo = checkOperationConfigParam.getConfigTreeNode();

        if (null == oConfigTreeNodeInfo) {
            return isSel;
        }

        List<ConfigTreeNodeInfo> allNodeList = oConfigTreeNodeInfo.getNodeInfoLst();
        for (ConfigTreeNodeInfo configTreeNodeInfo : allNodeList) {
            if (0 == configTreeNodeInfo.getNodeSelectedState() || 1 == configTreeNodeInfo.getNodeSelectedState()) {
                isSel = true;
                break;
            }
        }

        return isSel;
    }
}
