/*
 * Holds what one policy tree node refers to: a root carrying only a name, a policy node backed by
 * a PolicyInfo, or a submap node carrying its SubMapInfo and the id of the policy it belongs to.
 * The type set by each constructor decides which fields mean anything. getPolicyID and getSubmapID
 * read those fields by type, and toString returns the node name.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.policy.model.PolicyInfo;

/**
 * manage Policy TreeNode information
 * 
 */

public class PolicyTreeNodeInfo
{

    private int iNodeType = -1;

    /**
     * Root uses -1, the same value as the initial iNodeType and iPolicyID.
     */
    public static final int NODE_TYPE_ROOT = -1;

    public static final int NODE_TYPE_POLICY = 0;

    public static final int NODE_TYPE_SUBMAP = 1;

    private String sNodeName = "";

    private PolicyInfo oPolicyInfo = null;

    private SubMapInfo oSubMapInfo = null;

    private int iPolicyID = -1;

    public PolicyTreeNodeInfo(String sNodeName)
    {
        iNodeType = NODE_TYPE_ROOT;
        this.sNodeName = sNodeName;
    }

    public PolicyTreeNodeInfo(PolicyInfo oPolicyInfo)
    {
        iNodeType = NODE_TYPE_POLICY;
        this.oPolicyInfo = oPolicyInfo;
        // oPolicyInfo must not be null; the name is taken once here, so a later change to the
        // policy's name does not reach this node.
        this.sNodeName = oPolicyInfo.getPolicyName();
    }

    public PolicyTreeNodeInfo(int iPolicyID, final SubMapInfo oSubMapInfo)
    {
        this.iNodeType = NODE_TYPE_SUBMAP;
        this.oSubMapInfo = oSubMapInfo;
        this.iPolicyID = iPolicyID;
        this.sNodeName = oSubMapInfo.m_strSubMapName;
    }

    public int getNodeType()
    {
        return iNodeType;
    }

    public void setNodeType(int iNodeType)
    {
        this.iNodeType = iNodeType;
    }

    public String getNodeName()
    {
        return sNodeName;
    }

    public void setNodeName(String sNodeName)
    {
        this.sNodeName = sNodeName;
    }

    public PolicyInfo getPolicyInfo()
    {
        return oPolicyInfo;
    }

    public SubMapInfo getSubMapInfo()
    {
        return oSubMapInfo;
    }

    /*
     * refer to DC( NODE_TYPE_ROOT = -1;NODE_TYPE_POLICY = 0;NODE_TYPE_SUBMAP = 1)
     */
    public int getPolicyID()
    {
        // Root returns -1 and a submap node returns its stored policy id. A policy node returns
        // its policy's id, but if setToNull has cleared the policy it traces the error and stack
        // and falls through to iPolicyID, which is -1 for policy nodes.
        switch (iNodeType)
        {
            case NODE_TYPE_ROOT:
                return NODE_TYPE_ROOT;
            case NODE_TYPE_POLICY:
                if (null != oPolicyInfo)
                {
                    return oPolicyInfo.getPolicyID();
                }
                else
                {
                    DCDebugTracer.traceError(toString());
                    DCDebugTracer.traceStack();
                }
                break;
            case NODE_TYPE_SUBMAP:
                return iPolicyID;
            default:
                DCDebugTracer.trace("Error node type : " + iNodeType);
                break;
        }
        return iPolicyID;
    }

    public String getSubmapID()
    {
        // Empty string for root and policy nodes, and for any node after setToNull.
        if (null == oSubMapInfo)
            return "";

        return oSubMapInfo.m_strSubMapID;
    }

    @Override
    public String toString()
    {
        return sNodeName;
    }

    public void setToNull()
    {
        // Only the model references are dropped; type, name and iPolicyID stay, so a cleared
        // policy node later reports an error from getPolicyID and returns -1.
        oPolicyInfo = null;
        oSubMapInfo = null;
    }

}
