package com.huawei.dc.sam.view;

import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.sam.model.ISAMFileInfo;

import java.text.Collator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *<b>SAMFileInfoTablePanel的辅助类</b>
 */
public final class SAMFileInfoTablePanelHelper {
    /**
     * Only static helpers, so instances are not allowed.
     */
    private SAMFileInfoTablePanelHelper() {

    }

    /**
     * 查找名称与设备类型相同的子节点
     * @param oRootNode 树的根
     * @param strDevType 设备类型
     * @return 设备节点类型
     */
    public static DefaultMutableTreeNode getDeviceTypeNode(DefaultMutableTreeNode oRootNode, String strDevType) {
        DCDebugTracer.trace("Method getDeviceTypeNode srart");
        DCDebugTracer.trace("strDevType : " + strDevType);
        DCDebugTracer.trace("oRootNode");

        DefaultMutableTreeNode oDevTypeNode = null;
        boolean bNodePresent = false;
        int iDevTypeCount = oRootNode.getChildCount();

        for (int index = 0; index < iDevTypeCount; index++) {
            oDevTypeNode = (DefaultMutableTreeNode) oRootNode.getChildAt(index);

            if (oDevTypeNode.toString().equals(strDevType)) {
                bNodePresent = true;

                break;
            }
        }

        // Without the flag, a search with no match would return the last child instead of null.
        if (!bNodePresent) {
            DCDebugTracer.trace("Method getDeviceTypeNode end..");

            return null;
        } else {
            DCDebugTracer.trace("Method getDeviceTypeNode end..");
        }

        return oDevTypeNode;
    }

    /**
     * 本方法把SAMFileInfo中的值到处给SAMFileListTable在JTablePanel里面的SAMFileInfoTablePanel.
     * @param oSAMFileInfo The file info that is used to fill the available table in the
     *            SAMFileListTablePanel
     * @return The cell data of one table row, or null if the file info is null
     */
    public static Object[] fillCellDataInTable(ISAMFileInfo oSAMFileInfo) {
        if (null == oSAMFileInfo) {
            Object[] oReturn = null;

            return oReturn;
        } else {
            // Nine cells are made for one row. Column 0 is an empty string, columns 1 to 7 are
            // filled from the file info, and column 8 stays null.
            final int iNoOfColumns = 9;
            Object[] oCellData = new Object[iNoOfColumns];
            oCellData[0] = "";
            oCellData[1] = oSAMFileInfo.getFileName();
            oCellData[2] = oSAMFileInfo.getFileType();
            oCellData[3] = oSAMFileInfo.getVersion();
            oCellData[4] = oSAMFileInfo.getPatchVer();
            oCellData[5] = oSAMFileInfo.getFileSize();
            oCellData[6] = oSAMFileInfo.getFileDescription();
            oCellData[7] = oSAMFileInfo.getDeviceTypeInfo();

            return oCellData;
        }
    }

    /**
     * 这个方法设置deviceCombox用于SAMFileInfoImportPanel.
     * @param oDevTypeInfo  automatic update device type
     * @param oSAMFileImportPanel to set Device Type
     *       in Device Type Combo Box.
     */
    public static void setDeviceTypeToComboBox(DeviceTypeInfo oDevTypeInfo, SAMFileInfoImportPanel oSAMFileImportPanel) {
        ComboBoxWithToolTip oDeviceTypeComboBox = oSAMFileImportPanel.getDeviceTypeComboBox();
        // The combo box is cleared so it holds exactly this one device type, which is then
        // selected.
        oDeviceTypeComboBox.removeAllItems();
        oDeviceTypeComboBox.addItem(oDevTypeInfo);
        oDeviceTypeComboBox.setSelectedIndex(0);
    }

    /**
     * This method is used to set the Content Types to the Content Type Combo Box
     * based on the selected Content Types.
     * @param oSelContentType The selected ContentType
     * @param oSAMFileImportPanel to set Content Type
     *            in Content Type Combo Box.
     */
    public static void setContentTypeToComboBox(ContentType oSelContentType, SAMFileInfoImportPanel oSAMFileImportPanel) {
        ComboBoxWithToolTip oContentTypeComboBox = oSAMFileImportPanel.getContentTypeComboBox();
        // The combo box is cleared so it holds exactly this one content type, which is then
        // selected.
        oContentTypeComboBox.removeAllItems();
        oContentTypeComboBox.addItem(oSelContentType);
        oContentTypeComboBox.setSelectedIndex(0);
    }

    /**
     * Finds the child node whose user object text equals the given name.
     * @param oNode parent node
     * @param strNode name of the child node
     * @return the matching child node, or null if none matches
     */
    public static DefaultMutableTreeNode getTreeNode(DefaultMutableTreeNode oNode, String strNode) {
        int iChildCount = oNode.getChildCount();
        DefaultMutableTreeNode ochildNode = null;
        // Names are matched with the default locale's Collator rather than String.equals, so the
        // result follows that locale's collation rules. A child with a null user object throws.
        Collator oEquals = Collator.getInstance();

        for (int index = 0; index < iChildCount; index++) {
            ochildNode = (DefaultMutableTreeNode) oNode.getChildAt(index);

            if (oEquals.equals(ochildNode.getUserObject().toString(), strNode)) {
                return ochildNode;
            }

            // Reset on every miss so the method returns null when no child matches.
            ochildNode = null;
        }

        return ochildNode;
    }
}
