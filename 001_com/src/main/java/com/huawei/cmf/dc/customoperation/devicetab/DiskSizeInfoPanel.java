/*
 * Shows a device's storage entries (name, type, total size, free size) in the shared table of
 * DeviceTabModulePanel. A query sends a GetDiskInfo custom operation for every selected device and
 * disables the query button. The reply arrives in notifyMessage, which decodes the ASN bytes,
 * caches the message in CustomerInfoManager under the first device's ID and passes it to
 * refreshData. refreshData either shows an error label or builds the table through init when
 * needed and replaces its rows. The constructor reuses a cached message when exactly one device is
 * selected, so the tab shows data before any new query.
 */
package com.huawei.cmf.dc.customoperation.devicetab;

import com.huawei.cmf.dc.customoperation.asn1.AsnGetSpaceInfoMsg;
import com.huawei.cmf.dc.customoperation.asn1.AsnGetSpaceInfoTbl;
import com.huawei.cmf.dc.customoperation.asn1.AsnSpaceInfoList;
import com.huawei.cmf.dc.customoperation.constant.CustomerInfoManager;
import com.huawei.dc.common.asndatacenter.FStruDecoderFixUTC;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationEvent;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigInteger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * This class display disk size information
 *
 */
public class DiskSizeInfoPanel extends DeviceTabModulePanel {
    private static final long serialVersionUID = 2181071893775739501L;

    /**
     * constructor for DiskSizeInfoPanel
     */
    public DiskSizeInfoPanel() {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DiskSizeInfoPanel.DiskSizeInfoPanel()");

        // initializeButtonToDefaultSettings must run first: it creates queryBtn and wires it to
        // updateTab, and the GridBag add below needs that button to exist.
        initializeButtonToDefaultSettings();
        buttonPanel.setLayout(new GridBagLayout());
        // The button sits at grid 0,0 spanning two columns, anchored top-left with a 10-pixel
        // margin on top, left and right; NONE keeps it at its fixed 50x25 size.
        buttonPanel.add(queryBtn, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        add(buttonPanel, BorderLayout.NORTH);

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DiskSizeInfoPanel.DiskSizeInfoPanel()");
        // if selected device info
        int iDevID = getSelectedDevID();
        // getSelectedDevID gives -1 unless exactly one device is selected, so with none or several
        // selected the panel shows only the button.
        if (-1 == iDevID) {
            return;
        }
        // A null result means nothing is cached for this device yet; otherwise the cached message
        // is shown at once.
        AsnGetSpaceInfoMsg oData = CustomerInfoManager.getInstance().getDiskInfo(iDevID);
        // event without result
        if (null != oData) {
            refreshData(oData);
            updateCusUI(this);
        }
    }

    /**
     * init GUI
     */
    public void initGUI() {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DevMapProgramPanel.initGUI()");
        // Headers are set only here and in the 999292979 branch of refreshData; once the field is
        // set this method does nothing, so init, which rebuilds the model and table, runs at most
        // once through this path.
        if (null == tableHeaders) {
            // table headers
            String diskName = oCustomResManager.getResString("DiskName");
            String diskType = oCustomResManager.getResString("DiskType");
            String TotalSize = oCustomResManager.getResString("DiskTotalSize");
            String remainSize = oCustomResManager.getResString("DiskRemainSize");

            tableHeaders = new String[] {diskName, diskType, TotalSize, remainSize};
            // init
            init(tableHeaders, new int[] {0, 1, 2, 3});
        }
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DiskSizeInfoPanel.initGUI()");
    }

    /**
     * send request
     */
    public void updateTab() {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DiskSizeInfoPanel.updateTab()");
        // Get device selected
        int iTotalDevice = deviceInfos.length;
        String strOperationID = "GetDiskInfo";

        CustomOperationPara[] operationParas = new CustomOperationPara[iTotalDevice];
        for (int i = 0; i < iTotalDevice; i++) {
            operationParas[i] = new CustomOperationPara();
            operationParas[i].setDeviceID(deviceInfos[i].getDevID());
        }

        // Set custom operation paras
        this.customExcutor.setOperationParas(strOperationID, operationParas);
        // Use custom operation class to send
        customExcutor.execute();

        // The button is disabled right after sending, so further clicks cannot start another
        // request.
        this.setRefreshBtnState(false);
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DiskSizeInfoPanel.updateTab()");
    }

    /**
     * notify message
     */
    public void notifyMessage(ICustomOperationEvent event) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DiskSizeInfoPanel.notifyMessage()");
        String strOperationID = event.getOperationID();
        // Events with any other operation ID, including null, are only traced and ignored.
        if (null != strOperationID && (strOperationID.equals("GetDiskInfo"))) {
            // The device list is replaced by the one in the event, so the cache key below and
            // later queries use the devices this reply belongs to.
            deviceInfos = event.getDeviceInfo();
            byte[] msgResult = event.getResult();
            // if result not returned correctly
            if (event.getiFailureReason() != -1) {
                showErrDesc(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(event.getiFailureReason())));
                updateCusUI(this);
                return;
            }
            AsnGetSpaceInfoMsg asnGetSpaceInfoMsg = new AsnGetSpaceInfoMsg();
            // A null or empty result leaves the panel unchanged.
            if (msgResult != null && 0 != msgResult.length) {
                DCDebugTracer.trace(3, "CommHandleMgr", "", "AsnGetStructUpgradeFileMsg is Null");
                FStruDecoderFixUTC deccoder = new FStruDecoderFixUTC(msgResult);
                try {
                    asnGetSpaceInfoMsg.deserialize(deccoder);
                    DCDebugTracer.trace(3, "AsnCoder", "decode()", "decode succeed");
                    // The message is cached under the first device only, with key 1; the event
                    // must carry at least one device or this index fails.
                    int iDevID = this.deviceInfos[0].getDevID();
                    CustomerInfoManager.getInstance().addCustomerInfo(1, iDevID, asnGetSpaceInfoMsg);
                    refreshData(asnGetSpaceInfoMsg);
                    updateCusUI(this);
                } catch (FStruException e) {
                    DCDebugTracer.trace(3, "AsnCoder", "decode()", "decode failed");
                    DCDebugTracer.trace(e);
                    // On a decode failure the exception text itself becomes the error label.
                    showErrDesc(e.toString());
                    updateCusUI(this);
                }
            }
            DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DiskSizeInfoPanel.notifyMessage()");
        } else {
            DCDebugTracer.trace(3, "CommHandleMgr", "OperationID is wrong", strOperationID);
        }

    }

    /**
     * refresh data
     *
     * @param data the returned result
     */
    public void refreshData(FStruct data) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DiskSizeInfoPanel.refreshData()");

        // A null argument passes the cast and is handled below.
        AsnGetSpaceInfoMsg AsnDataMsg = (AsnGetSpaceInfoMsg)data;
        if (null == AsnDataMsg) {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "AsnDataMsg is null");
            return;

        }
        // Any error code other than 0 and 999292979 shows its description and returns before the
        // rows are touched.
        if ((0 != AsnDataMsg.errorCode.intValue()) && (999292979 != AsnDataMsg.errorCode.intValue())) {
            // There is some error in the result
            String strErrDesc = null;
            strErrDesc = cusErrorCodeReader.getErrorDesc(AsnDataMsg.errorCode);
            showErrDesc(strErrDesc);
            DCDebugTracer.trace(3, "CommHandleMgr", "get config info operation is failed:", strErrDesc);
            return;
        } else if (999292979 == AsnDataMsg.errorCode.intValue()) {
			String strErrDesc = null;
			strErrDesc = cusErrorCodeReader.getErrorDesc(AsnDataMsg.errorCode);
			// For 999292979 the description is shown first, but init then removes that label and
			// puts the table back in the center, so the rows below are still filled.
			showErrDesc(strErrDesc);
			// table headers
            String diskName = oCustomResManager.getResString("DiskName");
            String diskType = oCustomResManager.getResString("DiskType");
            String TotalSize = oCustomResManager.getResString("DiskTotalSize");
            String remainSize = oCustomResManager.getResString("DiskRemainSize");

            tableHeaders = new String[] {diskName, diskType, TotalSize, remainSize};
            // init
            init(tableHeaders, new int[] {0, 1, 2, 3});
			DCDebugTracer.trace(3, "CommHandleMgr", "The device only support to view flash", strErrDesc);
		}
        // On success initGUI builds the table only on the first call, while no headers are set
        // yet.
        if (0 == AsnDataMsg.errorCode.intValue()) {
            DCDebugTracer.trace(3, "CommHandleMgr", "operation is success", "");
            initGUI();
        }
        if ((null != AsnDataMsg.spaceInfo) && (0 != AsnDataMsg.spaceInfo.size())) {
            AsnSpaceInfoList array = AsnDataMsg.spaceInfo;

            int size = AsnDataMsg.spaceInfo.size();
            Object[][] updateData = new Object[size][4];
            Object[] currRow = null;
            AsnGetSpaceInfoTbl rTemp = null;
            for (int index = 0; index < size; index++) {
                rTemp = (AsnGetSpaceInfoTbl)array.get(index);
                // A null record is skipped, leaving its slot in updateData null.
                if (null == rTemp) {
                    DCDebugTracer.trace(1, "AsnCoder", "decode()", "there is a recore is null");
                    continue;
                }
                // The multiply uses long arithmetic, so it cannot overflow an int: a totalSpace of
                // 2048 becomes 2097152. VisualData keeps the BigInteger and the text, and
                // MyCellRender right-aligns such cells.
                long totalSpace = rTemp.totalSpace.intValue() * 1024l;
                String totalSpaceStr = String.valueOf(totalSpace);
                long spaceFree = rTemp.spaceFree.intValue() * 1024l;
                String spaceFreeStr = String.valueOf(spaceFree);
                currRow = new Object[] { getStringValue(rTemp.storageName), getStringValue(rTemp.storageType),
                    new VisualData(new BigInteger(totalSpaceStr), totalSpaceStr),
                    new VisualData(new BigInteger(spaceFreeStr), spaceFreeStr) };
                updateData[index] = currRow;
            }
            // Old rows are cleared first, so each reply replaces the table content instead of
            // adding to it.
            tblModel.getDataVector().clear();
            tblModel.addRows(updateData);
            DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DiskSizeInfoPanel.refreshData()");
        } else {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "None refresh data");
        }
    }

    private void updateCusUI(final JPanel parent) {
        // updateUI is queued on the Swing event thread and runs after the current code returns, so
        // it sees every change made before it.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                parent.updateUI();
            }

        });
    }
}
