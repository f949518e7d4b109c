package com.huawei.dc.common.components.tree.devicetree.model;

import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Fills Swing trees. Parents are typed as DefaultMutableTreeNode, so any mutable node can be
 * passed. The per-method docs say every population or addition leaves the affected nodes sorted.
 */
public interface IDeviceTreeModelManager {
  /**
   * populates the tree structure and gets sorted
   * @param oTreeRootNode
   * @param oDeviceTreeDescriptor
   * @param sLoginUserId
   */
  public void populateTreeModel(DefaultMutableTreeNode oTreeRootNode,
                                DeviceTreeBaseDescriptor oDeviceTreeDescriptor,
                                String sLoginUserId);

  /**
   * populates the tree structure and gets sorted
   * @param oTreeRootNode
   * @param oDeviceTreeDescriptor
   * @param sLoginUserId
   * @param oDevices
   */
  public void populateTreeModelByFilter(DefaultMutableTreeNode oTreeRootNode,
                                        DeviceTreeBaseDescriptor oDeviceTreeDescriptor,
                                        String sLoginUserId,
                                        DeviceInfo[] oDevices);

  /**
   * This method will add DeviceInformation Node object to the parent node which is
   * passed to it and sorts the tree node which it adds
   * @param parentNode
   * @param oDeviceInfo
   */
  public void addDeviceInformation(DefaultMutableTreeNode parentNode, DeviceInformation oDeviceInfo);
}
