/*
 * Handles an action event by calling showPatchFrame, which TKMenuAction.loadBoardPatch also calls
 * directly.
 */
package com.huawei.dc.toolkit.integration.action;

import java.awt.event.ActionEvent;

/**
 * 补丁包下载
 */
public class DoPatchLoadAction
{
    public void actionPerformed(ActionEvent e)
    {
        showPatchFrame();
    }
    
    public static void showPatchFrame()
    {
    }
}
