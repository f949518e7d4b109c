/*
 * Callback contract that hands implementers a list of Integer values.
 */
package com.huawei.dc.taskmgmt.controller;

import java.util.List;

public interface IUpgradeFeasibilityEventListener {
    public void onUpgradeFeasibilityEvent(List<Integer> alstNeDevTypIdLst);
}
