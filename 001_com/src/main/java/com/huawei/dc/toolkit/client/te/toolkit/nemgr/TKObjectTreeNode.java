/*
 * Tree node whose kind is read from its user object, a TKTreeNodeProp, rather than kept on the
 * node itself; the constants name the kinds used in the tree.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.component.TKVisibleTreeNode;

public class TKObjectTreeNode extends TKVisibleTreeNode
{
    public static final int NODE_TYPE_ALL = -1;

    public static final int NODE_TYPE_ROOT = 0;

    public static final int NODE_TYPE_SUBNET = 5;

    public static final int NODE_TYPE_NE = 1;

    public static final int NODE_TYPE_BOARD = 2;

    private int nodeType = NODE_TYPE_NE;

    public TKObjectTreeNode()
    {
        super();
    }

    public TKObjectTreeNode(Object usrObject, boolean allowsChildren)
    {
        super(usrObject, allowsChildren);
    }

    public TKObjectTreeNode(Object usrObject)
    {
        super(usrObject);
    }

    public int getNodeType()
    {
        // The user object must be a TKTreeNodeProp or null; a null one is traced and treated as an
        // NE node.
        TKTreeNodeProp prop = (TKTreeNodeProp)getUserObject();
        if (null == prop)
        {
            DCDebugTracer.trace("TKObjectTreeMode::getNodeType::prop == null");
            return TKObjectTreeNode.NODE_TYPE_NE;
        }

        return prop.getNodeType();
    }

}
