/*
 * Marker interface with no methods, the common listener type for toolkit events.
 */
package com.huawei.dc.toolkit.event;

import java.util.EventListener;

public interface TEEventListener extends EventListener {}
