/*
 * Draws each device tree row as a panel holding a label whose icon joins a check box image, chosen
 * by the node's selected state, and a device type image. getTreeCellRendererComponent builds the
 * panel and label, initializeLabelForNode picks both images and the text, and getComposedImage
 * paints them side by side into a new image after passing the check box through a colour filter
 * built from the tree background in getFilterImage. The icon size fields are static, shared by
 * every instance, and each composition overwrites them with the sizes of the images it draws when
 * those sizes are known.
 */
package com.huawei.dc.common.components.tree.devicetree.renderer;

import com.huawei.dc.adapter.swimap.external.common.adapter.message.util.DCEmfColorFilter;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class DeviceSelectionTreeRenderer implements TreeCellRenderer {

  /**
   * Width of the check box slot: 12 at first, then the last check box image's width.
   */
  private static int SMALLICON_WIDTH = 12;

  private static int SMALLICON_HEIGHT = 12;

  /**
   * Width of the device image slot: 20 at first, then the last device image's width.
   */
  private static int MAXICON_WIDTH = 20;

  private static int MAXICON_HEIGHT = 20;

  private static final int ICON_SPACE_WIDTH = 4;

  private static final int ICON_SPACE_HEIGHT = 0;

  /**
   * Computed at class load from the initial values: 12 + 20 + 4 = 36 wide and 20 high, and
   * recomputed whenever getComposedImage changes the icon sizes.
   */
  private static int RECT_WIDTH = SMALLICON_WIDTH + MAXICON_WIDTH + ICON_SPACE_WIDTH;

  private static int RECT_HEIGHT = MAXICON_HEIGHT + ICON_SPACE_HEIGHT;

  /**
   * Replaced by a new filter on each getFilterImage call.
   */
  private DCEmfColorFilter m_oFilter = null;

  /**
   * This will create the Panel for the TreeCell.
   */
  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object aValue, boolean anIsSelected,
      boolean anIsExpanded, boolean leaf, int row, boolean hasFocus) {
    // A null value gets an empty panel, while a non-TreeNodeInfo user object gets a plain label.
    if (null == aValue) {
      return new JPanel();
    }
    // Any non-null value must be a DefaultMutableTreeNode, or the cast throws ClassCastException.
    DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) aValue;

    Object oNodeUserObject = oNode.getUserObject();
    if (!(oNodeUserObject instanceof TreeNodeInfo)) {
      return new JLabel(oNode.toString());
    }

    TreeNodeInfo deviceNodeInfo = (TreeNodeInfo) oNodeUserObject;

    // A new panel and label are built on every call, so nothing carries over between rows.
    JPanel oPanel = new JPanel();
    oPanel.setBackground(DCFrameWorkUtil.getBackgroundColor());

    int iNodeSelectedState = deviceNodeInfo.getSelectedState();

    JLabel oLabel = new JLabel();

    // The tree background becomes the fill colour of the composed icon and the colour the check
    // box is filtered against.
    initializeLabelForNode(oLabel, anIsSelected, anIsExpanded, deviceNodeInfo, iNodeSelectedState,
        tree.getBackground(), oNode, oPanel);

    oPanel.setLayout(new BorderLayout());
    oPanel.add(oLabel, BorderLayout.WEST);
    return oPanel;
  }

  /**
   * Description: sets the label's colour, its composed selection state and device type icon, and its text.
   */
  private void initializeLabelForNode(JLabel oLabel, boolean bIsSelected, boolean bIsExpanded,
      TreeNodeInfo oDeviceNodeInfo, int iNodeSelectedState, Color oBGColor, DefaultMutableTreeNode oNode,
      JPanel oPanel) {

    if (bIsSelected) {
      oLabel.setForeground(Color.BLUE);
    } else {
      oLabel.setForeground(Color.BLACK);
    }

    ImageIcon oDeviceTypeImageIcon = null;
    ImageIcon oCheckBoxIcon = null;
    // get the image icon which selected state of the Node.
    switch (iNodeSelectedState) {
      case 0:

        oCheckBoxIcon = ResourceManager.getInstance().getImage("all.gif");
        break;
      case 1:
        oCheckBoxIcon = ResourceManager.getInstance().getImage("part.gif");
        break;
      case 2:
        oCheckBoxIcon = ResourceManager.getInstance().getImage("noneselect.gif");
        break;
      default:
        oCheckBoxIcon = ResourceManager.getInstance().getImage("noneselect.gif");
        break;
    }

    DeviceInfo oDeviceInfo = new DeviceInfo();
    if (null == oDeviceNodeInfo) {
      return;
    }
    // get the image icon specified for the Device type.
    if (null != oDeviceNodeInfo.m_oDevType) {
      // The device image comes from the first source that is set: the node's own type, then a
      // device looked up by m_oDevInfo's id, then one looked up by m_oDeviceInfo's id.
      oDeviceTypeImageIcon = ResourceManager.getInstance().getNeTypeImage(oDeviceNodeInfo.getDeviceTypeInfo());
    } else if (oDeviceNodeInfo.m_oDevInfo != null) {
      oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(oDeviceNodeInfo.m_oDevInfo.m_iDeviceID);
      // If the lookup finds no device, the method returns before setting icon or text, so the
      // label stays blank.
      if (null == oDeviceInfo) {
        return;
      }
      oDeviceTypeImageIcon = ResourceManager.getInstance().getNeTypeImage(oDeviceInfo.getDeviceTypeInfo());
    } else if (oDeviceNodeInfo.m_oDeviceInfo != null) {
      oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(oDeviceNodeInfo.m_oDeviceInfo.getDeviceId());
      if (null == oDeviceInfo) {
        return;
      }
      oDeviceTypeImageIcon = ResourceManager.getInstance().getNeTypeImage(oDeviceInfo.getDeviceTypeInfo());
    }

    // get the none select image icon for the non selectable nodes.
    if (!oDeviceNodeInfo.isNodeSelectable()) {
      // Non-selectable nodes get a disabled panel and the none image, whatever their selected
      // state.
      oPanel.setEnabled(false);

      oCheckBoxIcon = ResourceManager.getInstance().getImage("noneselect.gif");
    }

    // get the specified image icon for sub device that device is connected.
    if ((4 == (oDeviceNodeInfo.m_iNodeType)) && (null != oDeviceNodeInfo.m_oDevInfo)) {

      // Node type 4 with a device reference takes the image looked up by device id, overriding the
      // one chosen above.
      oDeviceTypeImageIcon = ResourceManager.getInstance().getNeTypeImage(oDeviceNodeInfo.m_oDevInfo.m_iDeviceID);
    }

    if (null == oDeviceTypeImageIcon) {
      oDeviceTypeImageIcon = ResourceManager.getInstance().getImage("folderopen.gif");
    }

    Image iNodeImage = getComposedImage(oCheckBoxIcon, oDeviceTypeImageIcon, oBGColor);
    oLabel.setIcon(new ImageIcon(iNodeImage));
    oLabel.setText(oDeviceNodeInfo.toString());
  }

  /**
   * Description: draws the check box image and the node image side by side on the background color.
   * @return Image
   */
  private Image getComposedImage(ImageIcon chooseImage, ImageIcon nodeImage, Color oBGColor) {
    // Sizes stay 0 for an absent image, and Image.getWidth and getHeight return -1 while a size is
    // not yet known.
    int iChooseImageWidth = 0;
    int iChooseImageHeight = 0;
    int iNodeImageWidth = 0;
    int iNodeImageHeight = 0;
    Image oChooseImage = null;
    Image oNodeImage = null;

    if (null != chooseImage) {
      oChooseImage = chooseImage.getImage();
      iChooseImageWidth = oChooseImage.getWidth(null);
      iChooseImageHeight = oChooseImage.getHeight(null);
    }

    if (null != nodeImage) {
      oNodeImage = nodeImage.getImage();

      iNodeImageWidth = oNodeImage.getWidth(null);
      iNodeImageHeight = oNodeImage.getHeight(null);
    }

    // Slot sizes are replaced only by known sizes; the zeros of an absent image also pass,
    // shrinking its slot to 0.
    if ((-1 != iChooseImageWidth) && (-1 != iChooseImageHeight)) {
      SMALLICON_WIDTH = iChooseImageWidth;
      SMALLICON_HEIGHT = iChooseImageHeight;
    }

    if ((-1 != iNodeImageWidth) && (-1 != iNodeImageHeight)) {
      MAXICON_WIDTH = iNodeImageWidth;
      MAXICON_HEIGHT = iNodeImageHeight;
    }

    RECT_WIDTH = SMALLICON_WIDTH + MAXICON_WIDTH + ICON_SPACE_WIDTH;
    RECT_HEIGHT = MAXICON_HEIGHT + ICON_SPACE_HEIGHT;

    // The canvas has no alpha channel, so the background fill below shows through any transparent
    // icon pixels.
    BufferedImage oBufImage = new BufferedImage(RECT_WIDTH, RECT_HEIGHT, BufferedImage.TYPE_INT_RGB);

    Graphics2D oBufImageGraphic = (Graphics2D) oBufImage.getGraphics();

    oBufImageGraphic.setColor(oBGColor);
    oBufImageGraphic.fillRect(0, 0, RECT_WIDTH, RECT_HEIGHT);

    Color oColorTemp = oBufImageGraphic.getColor();
    oBufImageGraphic.setColor(oColorTemp);

    if (null != oChooseImage) {
      Image oFilterImage = getFilterImage(oChooseImage, oBGColor);

      // The check box sits 4 pixels in and is centred vertically; with default sizes it spans x 4
      // to 16 at y (20 - 12) / 2 = 4.
      oBufImageGraphic.drawImage(new ImageIcon(oFilterImage).getImage(), ICON_SPACE_WIDTH,
          (RECT_HEIGHT - SMALLICON_HEIGHT) / 2, SMALLICON_WIDTH, SMALLICON_HEIGHT, null, null);
    }

    if (null != oNodeImage) {
      // The device image starts right after the check box slot, at x 12 + 4 = 16 with default
      // sizes, and ends at the canvas edge 36.
      oBufImageGraphic.drawImage(new ImageIcon(oNodeImage).getImage(), SMALLICON_WIDTH + ICON_SPACE_WIDTH,
          (RECT_HEIGHT - MAXICON_HEIGHT) / 2, MAXICON_WIDTH, MAXICON_HEIGHT, null, null);
    }

    oBufImage.flush();

    return oBufImage;
  }

  /**
   * Description: applies a color filter based on the given color to the image.
   * @return Image
   */
  private Image getFilterImage(Image oImage, Color oColor) {
    // Without a colour the image is returned unfiltered.
    if (null == oColor) {
      return oImage;
    }

    m_oFilter = new DCEmfColorFilter(true, 40, 20.0, oColor);

    // Toolkit builds the new image from a FilteredImageSource, which passes the source pixels
    // through the colour filter.
    Image oNodeDrawingImage = Toolkit.getDefaultToolkit().createImage(
        new FilteredImageSource(oImage.getSource(), m_oFilter));

    oImage.flush();

    oNodeDrawingImage.flush();

    return oNodeDrawingImage;
  }
}
