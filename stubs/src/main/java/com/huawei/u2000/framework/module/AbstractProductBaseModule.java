// Stand-in for the other host's product module (outside code that no registry serves).
// A module that the host loads for a product: initialize() sets the product up and then tells
// it that loading has finished.
package com.huawei.u2000.framework.module;

import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;

public abstract class AbstractProductBaseModule extends BaseModule
{
    public AbstractProductBaseModule(ModuleManager moduleManager)
    {
        super(moduleManager);
    }

    public void initialize()
    {
        initializeProduct();
        postProductSystemLoadingFinished();
    }

    /**
     * @return the product's licence mapping file, or null if it has none
     */
    protected abstract String getLicenseMappingFile();

    public abstract void initializeProduct();

    /**
     * Called once the product has been set up.
     */
    protected void postProductSystemLoadingFinished()
    {
    }
}
