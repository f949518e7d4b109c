// Stand-in for the other host's commission guide (outside code that no registry serves).
package com.huawei.u2000.inf.unitedmgr.commissionguide;

public interface UMCommissionGuideInf
{
    /**
     * Adds the guide items that the file describes (a path relative to the configuration).
     */
    void registerCommissionItemFile(String itemFile);
}
