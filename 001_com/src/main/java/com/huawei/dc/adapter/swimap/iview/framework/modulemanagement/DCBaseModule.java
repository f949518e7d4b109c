package com.huawei.dc.adapter.swimap.iview.framework.modulemanagement;

import com.beldatra.iview.framework.modulemanagement.BaseModule;

/**
 * A module of the program that the host framework loads from its module list, over the
 * framework's BaseModule.
 */
public abstract class DCBaseModule extends BaseModule
{
    public DCBaseModule(DCModuleManager oModuleManager)
    {
        super(oModuleManager);
    }
}
