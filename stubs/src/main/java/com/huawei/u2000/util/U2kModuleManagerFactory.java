// Stand-in for the other host's module factory (outside code that no registry serves).
// Its united-management module keeps the commission guide: the guide records the item files
// that products register, in order.
package com.huawei.u2000.util;

import com.huawei.u2000.inf.unitedmgr.commissionguide.UMCommissionGuideInf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class U2kModuleManagerFactory
{
    private static final UMUnitedMgrModule UNITED_MGR_MODULE = new UMUnitedMgrModule();

    public static UMUnitedMgrModule getUMUnitedMgrModule()
    {
        return UNITED_MGR_MODULE;
    }

    public static class UMUnitedMgrModule
    {
        private final CommissionGuide guide = new CommissionGuide();

        public UMCommissionGuideInf getUMCommissionGuideInf()
        {
            return guide;
        }
    }

    private static class CommissionGuide implements UMCommissionGuideInf
    {
        private final List<String> itemFiles = Collections.synchronizedList(new ArrayList<String>());

        public void registerCommissionItemFile(String itemFile)
        {
            itemFiles.add(itemFile);
        }
    }
}
