/*
 * Holds two flags for one check box in the task-monitoring view: whether it is shown and whether
 * it is selected. Both start false; the class only stores them.
 */
package com.huawei.dc.taskmgmt.view.common;

import java.io.Serializable;

/**
 * 执行任务监控的check的设置类
 */
public class CheckBoxOperation implements Serializable {

    private static final long serialVersionUID = -6629979502882435621L;

    /** 是否显示该check */
    private boolean isShow;

    /** 是否选中该check */
    private boolean isSelect;

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
