/*
 * Renders tree nodes whose user object is a TreeNodeInfo as a panel holding a label with the user
 * object's text, showing a root icon for node type 3 and a device type image otherwise; any other
 * value yields null.
 */
package com.huawei.dc.common.components.tree.devicetree.renderer;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class DeviceTreeRenderer implements TreeCellRenderer
{

  /**
   * Loaded once when the renderer is created and reused for every root row.
   */
  private final ImageIcon m_oRootNodeImageIcon = ResourceManager.getInstance().getImage("rooticon.gif");

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object aValue, boolean anIsSelected,
      boolean anIsExpanded, boolean leaf, int row, boolean hasFocus)
  {
    if (!(aValue instanceof DefaultMutableTreeNode))
    {
      // internal error;
      return null;
    }

    DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) aValue;

    Object oNodeUserObject = oNode.getUserObject();
    if (!(oNodeUserObject instanceof TreeNodeInfo))
    {
      return null;
    }
    TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) oNodeUserObject;

    JPanel oPanel = new JPanel();
    oPanel.setBackground(DCFrameWorkUtil.getBackgroundColor());
    JLabel oLabel = createLabelForNode(oTreeNodeInfo, anIsSelected, anIsExpanded);

    // Text is set after createLabelForNode returns, so any text that an override of that method
    // sets is replaced here.
    oLabel.setText(oNodeUserObject.toString());

    oPanel.setLayout(new BorderLayout());
    oPanel.add(oLabel);

    return oPanel;
  }

  /**
   * Description: Create the label and display the tree icons.
   *
   * @return JLabel
   */
  protected JLabel createLabelForNode(TreeNodeInfo oTreeNodeInfo, boolean anIsSelected, boolean anIsExpanded)
  {
    JLabel oLabel = new JLabel();

    if (anIsSelected)
    {
      oLabel.setForeground(Color.BLUE);
    }
    else
    {
      oLabel.setForeground(Color.BLACK);
    }

    // Node type 3 takes the preloaded root icon; any other type takes the image found for its
    // device type info.
    if (3 == oTreeNodeInfo.m_iNodeType)
    {
      oLabel.setIcon(m_oRootNodeImageIcon);
    }
    else
    {
      DeviceTypeInfo oDevTypeInfo = oTreeNodeInfo.getDeviceTypeInfo();

      ImageIcon oImage = ResourceManager.getInstance().getNeTypeImage(oDevTypeInfo);
      oLabel.setIcon(oImage);
    }

    return oLabel;
  }
}
