package com.huawei.dc.adapter.swimap.iview.framework.modulemanagement;

import com.beldatra.iview.framework.modulemanagement.ModuleManager;

/**
 * The program's view of the host framework's module manager: the same modules, handed to the
 * constructors of the program's DCBaseModules.
 */
public class DCModuleManager extends ModuleManager
{
    public DCModuleManager(ModuleManager oShared)
    {
        super(oShared);
    }
}
