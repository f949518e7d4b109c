/*
 * Checks that two config tree nodes with different IDs and selection states but the same node name
 * compare equal, give the same hash code and become one entry in a HashSet; the node helper gives
 * each node that shared name.
 */
package com.huawei.dc.common.configtree;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ConfigTreeNodeInfoTest
{
    /** Nodes with the same display text are equal, so a hash set keeps one of them. */
    @Test
    public void nodesWithTheSameTextHashAlike()
    {
        ConfigTreeNodeInfo oFirst = node("1");
        ConfigTreeNodeInfo oSecond = node("2");
        // Only the second node's selected state is changed, so equality and hashing must not
        // depend on it.
        oSecond.setNodeSelectedState(0);
        assertEquals(oFirst, oSecond);
        assertEquals(oFirst.hashCode(), oSecond.hashCode());
        Set<ConfigTreeNodeInfo> oNodes = new HashSet<ConfigTreeNodeInfo>();
        oNodes.add(oFirst);
        oNodes.add(oSecond);
        assertEquals(1, oNodes.size());
    }

    private static ConfigTreeNodeInfo node(String strID)
    {
        ConfigTreeNodeInfo oNode = new ConfigTreeNodeInfo();
        oNode.setNodeID(strID);
        oNode.getConfigNodeAttr().setNodeName("CHECK_BOARD_STATE");
        return oNode;
    }
}
