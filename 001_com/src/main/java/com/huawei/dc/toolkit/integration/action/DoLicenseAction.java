/*
 * Handles an action event by calling showLicenseFrame, which TKMenuAction.tkLicenseManage also
 * calls directly.
 */
package com.huawei.dc.toolkit.integration.action;

import java.awt.event.ActionEvent;

/**
 * 购买并下载license
 */
public class DoLicenseAction
{
    public void actionPerformed(ActionEvent e)
    {
        showLicenseFrame();
    }

    public static void showLicenseFrame() {
    }
}
