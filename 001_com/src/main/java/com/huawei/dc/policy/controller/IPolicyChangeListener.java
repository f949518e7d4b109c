/*
 * Declares the change codes for policy and device events, plus the single callback through which a
 * listener receives a PolicyEventObject for a device configuration notification.
 */
package com.huawei.dc.policy.controller;

public interface IPolicyChangeListener {

    public static final int POLICY_ADD = 0;

    public static final int POLICY_DELETE = 1;

    public static final int POLICY_MODIFY = 2;

    public static final int DEVICE_MOVE = 4;

    public static final int DEVICE_DELETE = 5;

    public static final int POLICY_STATE_CHANGE = 6;

    public static final int SUBNET_DELETE = 7;

    public void handleDeviceConfigNotification(PolicyEventObject oEvent);
}
