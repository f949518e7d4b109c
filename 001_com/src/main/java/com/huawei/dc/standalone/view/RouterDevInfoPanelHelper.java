/*
 * Static helpers for a tree table whose nodes carry RouterDevInfoObj user objects. They find nodes
 * by device or agent id, read selected rows back into device objects or ids, and refresh a node
 * from an incoming device notification. They also pick a device list from a navigation-tree
 * selection and export devices to a jxl sheet while driving a progress dialog. No state is kept
 * between calls; each method works only on the table, tree node or sheet passed in, and
 * handleWriteDMS relies on addDMSDeviceListIntoExportFile to fill one sheet row per device.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevInfoObj;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class RouterDevInfoPanelHelper
{
    /**
     * Rewrites the matching node's device object in place; returns without change when the
     * notification is null or no node has its id. The initialize flag is cleared first and set
     * again only after the last field, so it stays false while the fields are being rewritten and
     * also if the type lookup throws.
     */
    public static void modifyDevForNotification(AsnDCDeviceInfo oDeviceInfo, TreeTableNode rootNode) {
        if (null == oDeviceInfo) {
            return; 
		}
        int devId = oDeviceInfo.iDevId.intValue();
        //according to the id,change the element
        TreeTableNode node = getDevNode(devId, rootNode);
        if (null == node) {
            return;
        }
        RouterDevInfoObj devInfoObj = (RouterDevInfoObj)(node.getUserObject());
        devInfoObj.setIsFinishInitialize(false);
        // Each field is built as a new String from the notification's value; a null value only
        // writes a trace and leaves the previous value on the object.
        if (null != oDeviceInfo.strDevName) {
            devInfoObj.setDevName(new String(oDeviceInfo.strDevName));
        } else {
            DCDebugTracer.trace("the device name is null");
        }
        if (null != oDeviceInfo.strDevIPAddress) {
            devInfoObj.setDevAddress(new String(oDeviceInfo.strDevIPAddress));
        } else {
            DCDebugTracer.trace("the device ip is null");
        }
        // The version also needs a non-empty array, so an empty one keeps the old version, while
        // an empty patch version array would still be stored as an empty string.
        if (null != oDeviceInfo.strDevVersion && 0 < oDeviceInfo.strDevVersion.length) {
            devInfoObj.setVersion(new String(oDeviceInfo.strDevVersion));
        } else {
            DCDebugTracer.trace("the device version is null");
        }
        if (null != oDeviceInfo.strDevPatchVersion) {
            devInfoObj.setPatchVersion(new String(oDeviceInfo.strDevPatchVersion));
        } else {
            DCDebugTracer.trace("the device patch version is null");
        }
        int iDevTypeId = oDeviceInfo.iDevTypeId.intValue();
        int iDevTypeVersionId = oDeviceInfo.iDevTypeVersionId.intValue();
        // The type name comes from the device info manager singleton, looked up by both the type
        // id and the type version id.
        DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(iDevTypeId, iDevTypeVersionId);
        devInfoObj.setDevType(oDevTypeInfo.getDevTypeName());
        devInfoObj.setIsFinishInitialize(true);
    }

    /**
     * Chooses the devices by node type: 3 gives an empty array; 1 gives devices of one type and
     * type version; 2 gives devices of one version string for a type; 0 gives all devices under a
     * submap, including nested ones. Any other node type leaves the result null, so callers must
     * handle both null and empty.
     */
    public static DeviceInfo[] getDeviceListForTreeSelection(DCEventObject oEventObject) {
        DeviceInfo[] oDeviceList = null;
        IDeviceInfoManager oDeviceInfoManager = DeviceInfoManagerImpl.getInstance();
        TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo)(oEventObject.getSource());
        if (3 == oTreeNodeInfo.m_iNodeType) {
            oDeviceList = new DeviceInfo[0];
        } else if (1 == oTreeNodeInfo.m_iNodeType) {
            int iDeviceTypeID = oTreeNodeInfo.m_oDevType.getDevTypeID();
            int iDeviceTypeVersionID = oTreeNodeInfo.m_oDevType.getDevTypeVersionId();
            oDeviceList = oDeviceInfoManager.getDevicesByTypeAndVersion(iDeviceTypeID, iDeviceTypeVersionID);
        } else if (2 == oTreeNodeInfo.m_iNodeType) {
            String strVersionID = oTreeNodeInfo.m_strDeviceVersion;
            DeviceTypeInfo oDeviceTypeInfo = oTreeNodeInfo.m_oDevType;
            oDeviceList = oDeviceInfoManager.getDevicesForVersion(strVersionID, oDeviceTypeInfo);
        } else if (0 == oTreeNodeInfo.m_iNodeType) {
            SubMapNodeInfo oSubMapNodeInfo = oTreeNodeInfo.m_oSubMapNodeInfo;
            SubMapInfo oSubMapInfo = oDeviceInfoManager.getSubmapForID(oSubMapNodeInfo.m_submapId);
            oDeviceList = oDeviceInfoManager.getDevicesRecursivelyInSubMap(oSubMapInfo);
        }
        return oDeviceList;
    }

    /**
     * Turns each selected row, in selection order, into the device object of its tree node. Rows
     * with no tree path are skipped, so the list can be shorter than the selection. Unlike
     * getSelectedDevIds, agent entries and null user objects are kept.
     */
    public static List<AbstractDevInfoObj> getSelectedRowInfoLst(JSortTreeTable m_sortTreeTable) {
        JTree tree = m_sortTreeTable.getTree();
        int[] iSelectedRows = m_sortTreeTable.getSelectedRows();
        int iSelectedNodeCount = iSelectedRows.length;
        List<AbstractDevInfoObj> oRouterDevList = new ArrayList<AbstractDevInfoObj>(iSelectedNodeCount);
        for (int i = 0; i < iSelectedNodeCount; i++) {
            TreePath oTreePath = tree.getPathForRow(iSelectedRows[i]);
            if (null != oTreePath) {
                TreeTableNode tmpNode = (TreeTableNode)(oTreePath.getLastPathComponent());
                RouterDevInfoObj devInfoObj = (RouterDevInfoObj)(tmpNode.getUserObject());
                oRouterDevList.add(devInfoObj);
            }
        }
        return oRouterDevList;
    }

    /**
     * Returns ids only for selected rows that have a tree path and a non-null, non-agent device
     * object. Example: if rows 0, 2 and 3 are selected and row 2 is an agent, the result holds two
     * ids.
     */
    public static int[] getSelectedDevIds(JSortTreeTable m_sortTreeTable) {
        JTree tree = m_sortTreeTable.getTree();
        int[] iSelectedRows = m_sortTreeTable.getSelectedRows();
        int iSelectedNodeCount = iSelectedRows.length;
        Vector<RouterDevInfoObj> selectedDevInfoVec = new Vector<RouterDevInfoObj>();
        for (int i = 0; i < iSelectedNodeCount; i++) {
            TreePath oTreePath = tree.getPathForRow(iSelectedRows[i]);
            if (null != oTreePath) {
                TreeTableNode tmpNode = (TreeTableNode)(oTreePath.getLastPathComponent());
                RouterDevInfoObj devInfoObj = (RouterDevInfoObj)(tmpNode.getUserObject());
                if (null != devInfoObj && !devInfoObj.getIsAgent()) {
                    selectedDevInfoVec.add(devInfoObj);
                }
            }
        }
        // A second pass copies the kept objects' ids into a primitive array of exactly that size.
        int iDevCount = selectedDevInfoVec.size();
        int[] iSelectedDevIds = new int[iDevCount];
        for (int i = 0; i < iDevCount; i++) {
            iSelectedDevIds[i] = selectedDevInfoVec.get(i).getDevID();
        }
        return iSelectedDevIds;
    }

    public static void updateTreeTable(JSortTreeTable m_sortTreeTable) {
        DCFrameWorkUtil.updateUI(m_sortTreeTable);
    }

    /**
     * Writes each listed device to the sheet and reports per-device progress and messages to the
     * dialog. The loop stops as soon as the dialog reports it was closed, so later devices are
     * neither written nor reported.
     */
    public static void handleWriteDMS(List<AbstractDevInfoObj> oDevInfoLst, DeviceProgressDlg oExportProgressBarDlg, WritableSheet writableSheet) {
        int iSize = oDevInfoLst.size();
        // index counts every list entry, including null ones, and drives the progress; iCurrentRow
        // counts sheet rows, starts at 1, and is not advanced for a null entry.
        int index = 0, iCurrentRow = 1;
        String strDevName, strDevInfo, strErrorMsg,strDevAddr;
        int iErrorCode;
        for(Iterator iter =  oDevInfoLst.iterator();iter.hasNext();){
            if(oExportProgressBarDlg.isCloseDialog()){
                break;
            }
            index++;
            AbstractDevInfoObj oDevInfo = (RouterDevInfoObj)iter.next();
            iErrorCode = 0;
            // The message starts as the description of error code 0; a null entry replaces it with
            // the NO_DEVICES_FOUND text.
            strErrorMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
            strDevName = "";
            strDevAddr = "";
            if(null != oDevInfo) {
                strDevName = ((RouterDevInfoObj)oDevInfo).getDevName();
                strDevAddr = ((RouterDevInfoObj)oDevInfo).getDevAddress();
                try {
                    addDMSDeviceListIntoExportFile(writableSheet, ((RouterDevInfoObj)oDevInfo), iCurrentRow);
                    iCurrentRow++;
                } catch (DCException e) {
                	strErrorMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(e.getErrorCode()));
                }
            } else {
            	strErrorMsg = ResourceManager.getInstance().getResString("NO_DEVICES_FOUND");
            }
            // The dialog line has the form name(address); a null entry yields just "()".
            strDevInfo = strDevName + '(' + strDevAddr + ')';
            // The percentage uses integer division: with 3 devices it goes 33, 66, 100. iSize is
            // at least 1 whenever the loop body runs.
            int iProgress = (index * 100) / iSize;
            oExportProgressBarDlg.setProgress(iProgress);
            // Only the last list entry is reported with the final flag set; if the dialog is
            // closed early, no final report is sent.
            if (iSize == index) {
            	oExportProgressBarDlg.updateDeviceNotification(strDevInfo, strErrorMsg, true);
            } else {
            	oExportProgressBarDlg.updateDeviceNotification(strDevInfo, strErrorMsg, false);
            }
        }
    }

    /**
     * Fills columns 0 to 10 of one row using a fresh thin-bordered format. The port is written as
     * a numeric cell and every other field as a text label. Any exception while building or adding
     * cells shows an export-failed error dialog on the main frame and returns normally, leaving
     * any cells already added in the sheet.
     */
    private static void addDMSDeviceListIntoExportFile(WritableSheet writableSheet, RouterDevInfoObj oDevInfo, int iCurrentRow) throws DCException {
        try {
            WritableCellFormat titleFormat = new WritableCellFormat();
            titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            Label l = new Label(0, iCurrentRow, oDevInfo.getDevName(), titleFormat);
            writableSheet.addCell(l);
            l = new Label(1, iCurrentRow, oDevInfo.getDevAddress(), titleFormat);
            writableSheet.addCell(l);
            l = new Label(2, iCurrentRow, oDevInfo.getDevType(), titleFormat);
            writableSheet.addCell(l);
            l = new Label(3, iCurrentRow, oDevInfo.getProxyType(), titleFormat);
            writableSheet.addCell(l);
            l = new Label(4, iCurrentRow, oDevInfo.getProxyNodeType(), titleFormat);
            writableSheet.addCell(l);
            l = new Label(5, iCurrentRow, oDevInfo.getProtocolType(), titleFormat);
            writableSheet.addCell(l);
            jxl.write.Number nb = new jxl.write.Number(6, iCurrentRow, oDevInfo.getIPort(), titleFormat);
            writableSheet.addCell(nb);
            l = new Label(7, iCurrentRow, oDevInfo.getUserName(), titleFormat);
            writableSheet.addCell(l);
            // Both password fields are written as String.valueOf of the encryption result, not as
            // the stored values.
            l = new Label(8, iCurrentRow, String.valueOf(DCEncryptServiceUtil.encrypt(oDevInfo.getPassword())), titleFormat);
            writableSheet.addCell(l);
            l = new Label(9, iCurrentRow, String.valueOf(DCEncryptServiceUtil
                    .encrypt(oDevInfo.getSuper3Pass())), titleFormat);
            writableSheet.addCell(l);
            l = new Label(10, iCurrentRow, oDevInfo.getVPNName(), titleFormat);
            writableSheet.addCell(l);
        } catch (Exception e) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                    .getInstance().getResString("FILE_EXPORT_FAILED"), ResourceManager
                    .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * get the node of device base on the device id
     * @param iDevId
     * @param root
     * @return TreeTableNode
     * null:can not find device based on this id
     */
    public static TreeTableNode getDevNode(int iDevId, TreeTableNode root) {
    	// Because the walk is breadth-first, a match nearer the root wins over a deeper node with
    	// the same id.
    	TreeTableNode devNode = null;
        Enumeration nodeEnum = root.breadthFirstEnumeration();
        while (nodeEnum.hasMoreElements()) {
            TreeTableNode tmpNode = (TreeTableNode)(nodeEnum.nextElement());
            RouterDevInfoObj devInfoObj = (RouterDevInfoObj)(tmpNode.getUserObject());
            if (null != devInfoObj && devInfoObj.getDevID() == iDevId) {
            	devNode = tmpNode;
                break;
            }
        }
        return devNode;
    }

    /**
     * get the node of agent, base on the agent id
     * return null: can not find node based on the agent id
     */
    public static TreeTableNode getAgentNode(String strAgentID, TreeTableNode root) {
        // Only agent objects are compared, by agent id using equals on the stored id; the first
        // breadth-first match is returned, or null when none matches.
        TreeTableNode agentNode = null;
        Enumeration nodeEnum = root.breadthFirstEnumeration();
        while (nodeEnum.hasMoreElements()) {
            TreeTableNode tmpNode = (TreeTableNode)(nodeEnum.nextElement());
            RouterDevInfoObj devInfoObj = (RouterDevInfoObj)(tmpNode.getUserObject());
            if (null != devInfoObj && devInfoObj.getIsAgent() && devInfoObj.getAgentID().equals(strAgentID)) {
           	 	agentNode = tmpNode;
                break;
            }
        }
        return agentNode;
    }
    
    /**
     * Scans the table's rows from the top for a non-agent device with the given id and returns its
     * view row index. It returns -1 when no row matches, including when the device's node is not
     * among the table's current rows.
     */
    public static int getRowIndex(JSortTreeTable oSortTreeTable, int iDevId) {
    	int iRowIndex = -1;
    	JTree tree = oSortTreeTable.getTree();
    	int iRowCount = oSortTreeTable.getRowCount();
    	for (int i = 0; i < iRowCount; i++) {
    		TreePath oTreePath = tree.getPathForRow(i);
            if (null != oTreePath) {
                TreeTableNode tmpNode = (TreeTableNode)(oTreePath.getLastPathComponent());
                RouterDevInfoObj devInfoObj = (RouterDevInfoObj)(tmpNode.getUserObject());
                if (null != devInfoObj && !devInfoObj.getIsAgent() && iDevId == devInfoObj.getDevID()) {
                	iRowIndex = i;
                	break;
                }
            }
    	}
    	
    	return iRowIndex;
    }
}
