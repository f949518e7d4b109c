/*
 * Forwards an action event to showSLUFrame, which TKMenuAction.tkLogManage also calls.
 */
package com.huawei.dc.toolkit.integration.action;

import java.awt.event.ActionEvent;

public class DoSLUAction {
    public void actionPerformed(ActionEvent e) {
        showSLUFrame();
    }

    public static void showSLUFrame() {
    }
}
