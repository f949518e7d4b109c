package com.huawei.dc.taskmgmt.controller;

/**
 * isHighMode is true when the server reports high mode.
 */
public interface IHighModeNotifier {
    /**
     * When high mode changed,the task notifier deal it.
     * @param isHighMode whether the server is high mode.
     */
    void handleHighModeChangeNotification(boolean isHighMode);
}
