/*
 * Checks that compare infos hash and compare by device id alone. Two infos for device 5 with
 * different compare results collapse into one set entry. Changing the compare result after
 * insertion still lets the set find and remove that entry.
 */
package com.huawei.dc.taskmgmt.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SnmpConfComInfoTest
{
    /** One device's compare infos are one entry in a hash set, whatever their compare results. */
    @Test
    public void infosOfOneDeviceAreOneHashEntry()
    {
        SnmpConfComInfo oSame = new SnmpConfComInfo();
        oSame.setDevId(5);
        oSame.setCompareResult(1);
        SnmpConfComInfo oDifferent = new SnmpConfComInfo();
        oDifferent.setDevId(5);
        oDifferent.setCompareResult(2);

        Set<SnmpConfComInfo> oInfos = new HashSet<SnmpConfComInfo>();
        oInfos.add(oSame);
        oInfos.add(oDifferent);
        // The second add finds the first equal, so the size stays at 1.
        assertEquals(1, oInfos.size());

        // Changing the result after insertion must not change the hash, or remove would look in
        // the wrong bucket and miss the entry.
        oSame.setCompareResult(3);
        assertTrue(oInfos.remove(oSame));
    }
}
