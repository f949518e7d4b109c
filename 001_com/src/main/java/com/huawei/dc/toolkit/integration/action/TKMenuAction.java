/*
 * A shared menu object whose four methods each call a matching action class's static show method
 * directly, bypassing actionPerformed. The nested holder creates the instance on the first
 * getInstance call, and class initialization makes that thread-safe without locking.
 */
package com.huawei.dc.toolkit.integration.action;

public class TKMenuAction
{
    private TKMenuAction()
    {
    }

    private static class InstanceHolder
    {
        static final TKMenuAction m_oInstance = new TKMenuAction();
    }

    public static TKMenuAction getInstance()
    {
        return InstanceHolder.m_oInstance;
    }

    public void loadBoardSoft()
    {
        DoSMSWPLoadAction.showSPFrame();
    }

    public void loadBoardPatch()
    {
        DoPatchLoadAction.showPatchFrame();
    }

    public void tkLicenseManage()
    {
        DoLicenseAction.showLicenseFrame();
    }

    public void tkLogManage()
    {
        DoSLUAction.showSLUFrame();
    }
}
