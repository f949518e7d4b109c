package com.huawei.dc.common.components.dialog.fileselection;

/**
 * Callback fired when the user double-clicks a file in the selection view.
 */
public interface ISelectFileListener {

    /**
     * Double click the file
     */
    void doubleClick();
}
