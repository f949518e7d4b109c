/*
 * Fixed, non-floating toolbar that is visible on creation, with 3 pixels of margin on the left, 2
 * on the right and none above or below.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import java.awt.Insets;

import javax.swing.JToolBar;

public class TKToolBar extends JToolBar
{

    private static final int STR_START = 0;

    private static final int STR_END = 1;

    public TKToolBar()
    {
        this.setVisible(true);
        this.setFloatable(false); //不必浮动
        this.setMargin(new Insets(0, 3, 0, 2));
    }
    
    public void setButtonVisible(String id, boolean visible){}
}
