/*
 * Declares adding and removing IUpgradeFeasibilityEventListener instances and a notify method
 * taking a list of Integer values.
 */
package com.huawei.dc.taskmgmt.controller;

import java.util.List;

/**
 * 描述：接口，用来通过监听回调实时更新表格视图
 */
public interface IUpgradeFeasibilityNotifier {

    public void addUpgradeFeasibilityEventListener(IUpgradeFeasibilityEventListener listener);

    public void notifyUpgradeFeasibilityEvent(final List<Integer> list);

    public void removeUpgradeFeasibilityEventListener(IUpgradeFeasibilityEventListener listener);
}
