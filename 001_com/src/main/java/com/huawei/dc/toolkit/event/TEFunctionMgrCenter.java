/*
 * Static command center built around funInfMap, a raw HashMap shared by all callers without
 * synchronization; TECommonNoticeMgr sends its registrations here.
 */
package com.huawei.dc.toolkit.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TEFunctionMgrCenter {

    private static HashMap funInfMap = new HashMap();

    /**
     * Collects the distinct registered entries; the event itself is not dispatched.
     */
    public static Object[] doCmd(TELocalEvent localEvent) {
        ArrayList distinctValues = new ArrayList();

        Iterator neMgrIt = funInfMap.values().iterator();

        while (neMgrIt.hasNext()) {
            Object tmpObj = neMgrIt.next();

            // Duplicates are judged by equals through ArrayList.contains; e.g. three entries with
            // values A, B, A give an array of length 2.
            if (!distinctValues.contains(tmpObj)) {
                distinctValues.add(tmpObj);
            }
        }

        Object[] retObj = new Object[distinctValues.size()];

        return retObj;

    }

}
