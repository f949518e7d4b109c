/*
 * Integer tree-type codes that pick the tree class in the factory and set root visibility.
 */
package com.huawei.dc.common.components.tree.devicetree;

public interface DeviceTreeTypeEnum {

    public static final int MAIN_TREE = 1;
    public static final int DEVICE_TYPE_TREE = 2;
    public static final int DEVICE_VERSION_TREE = 3;
    public static final int MXU_TREE = 4;
    
   public void eludeFindBugs();
    
}
