/*
 * Sets up a policy with one device state, id 1, and a subnet map in which only subnet S1 lists
 * device 1. It then asks for the states of subnet S2, which is absent from the map, and expects an
 * empty result.
 */
package com.huawei.dc.policy.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import gnu.trove.THashMap;
import gnu.trove.TIntHashSet;

public class PolicyInfoTest
{
    /** A subnet that holds none of the policy's devices gives none. */
    @Test
    public void subnetWithoutDevicesGivesNoDevices()
    {
        PolicyInfo oPolicy = new PolicyInfo();
        DevicePolicyState oState = new DevicePolicyState();
        oState.setDevID(1);
        THashMap<Integer, DevicePolicyState> oStates = new THashMap<Integer, DevicePolicyState>();
        oStates.put(1, oState);
        oPolicy.setDevicePolicyStateHm(oStates);
        TIntHashSet oDevIDs = new TIntHashSet();
        oDevIDs.add(1);
        // The test writes straight into the map returned by getDevListForEverySubnet, so it relies
        // on that getter handing back the policy's own map.
        oPolicy.getDevListForEverySubnet().put("S1", oDevIDs);
        // S2 has no entry at all, so this covers a missing subnet, not just an empty one.
        assertEquals(0, oPolicy.getDevicePolicyStateHm("S2").size());
    }
}
