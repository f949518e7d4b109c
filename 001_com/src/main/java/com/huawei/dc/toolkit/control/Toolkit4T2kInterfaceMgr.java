/*
 * Set by TEToolkitModule's constructor, cleared by its stop, and filled by TKMenuController when
 * still null; getInstance can return null.
 */
package com.huawei.dc.toolkit.control;

/**
 * Holds the shared Toolkit4T2kInterface instance.
 */
public class Toolkit4T2kInterfaceMgr {
    private static Toolkit4T2kInterface iface = null;

    public static void setInstance(Toolkit4T2kInterface instance) {
        iface = instance;
    }

    public static Toolkit4T2kInterface getInstance() {
        return iface;
    }
}
