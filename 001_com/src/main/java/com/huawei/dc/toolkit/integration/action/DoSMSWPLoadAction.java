/*
 * Writes a debug log line and then calls showSPFrame on each action event;
 * TKMenuAction.loadBoardSoft calls showSPFrame directly, without that log line.
 */
package com.huawei.dc.toolkit.integration.action;

import com.huawei.dc.toolkit.client.base.util.TKLogManager;

import java.awt.event.ActionEvent;

/**
 * 软件包下载
 */
public class DoSMSWPLoadAction
{
    public void actionPerformed(ActionEvent e)
    {
        TKLogManager.writeToDebug("showSPFrame is begin");
        showSPFrame();
    }
    
    public static void showSPFrame()
    {
    }
}
