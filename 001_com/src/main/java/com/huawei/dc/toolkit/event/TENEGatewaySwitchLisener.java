/*
 * Marker subtype of TEEventListener that declares no methods of its own.
 */
package com.huawei.dc.toolkit.event;

public interface TENEGatewaySwitchLisener extends TEEventListener {}
