/*
 * Shows a table of configuration files (name, location, size) for devices, built from a decoded
 * ASN.1 upgrade-file message. The constructor adds the query button and, when a device is
 * selected, fills the table from a message held by CustomerInfoManager. updateTab sends the
 * "GetConfFileInfo" operation for every device in deviceInfos through the inherited executor and
 * disables refresh. Results for that operation are handled in notifyMessage, which decodes the
 * bytes, stores the message and passes it to refreshData to rebuild the rows. Each UI repaint is
 * queued on the Swing event thread through updateCusUI.
 */
package com.huawei.cmf.dc.customoperation.devicetab;

import com.huawei.cmf.dc.customoperation.asn1.AsnGetStructUpgradeFileMsg;
import com.huawei.cmf.dc.customoperation.asn1.AsnGetStructUpgradeFileTbl;
import com.huawei.cmf.dc.customoperation.asn1.AsnUpgradeFileInfoList;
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

public class ConfFileInfoPanel extends DeviceTabModulePanel {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -1422047545924322332L;

    /**
     * 功能：ConfFileInfoPanel类的构造函数
     * <br>
     */
    public ConfFileInfoPanel() {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter ConfFileInfoPanel.ConfFileInfoPanel()");

        this.initializeButtonToDefaultSettings();
        this.buttonPanel.setLayout(new GridBagLayout());
        // The query button sits in the top-left cell and spans two columns. Its weight of 1 gives
        // the spare width to that cell, but fill NONE keeps the button at its preferred size, with
        // 10-pixel insets on the top, left and right.
        this.buttonPanel.add(queryBtn, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        this.add(buttonPanel, BorderLayout.NORTH);

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit ConfFileInfoPanel.ConfFileInfoPanel()");

        // A value of -1 means no device is selected, and the stored-message lookup is then
        // skipped.
        int iDevID = this.getSelectedDevID();
        if (-1 == iDevID)
        {
            return;
        }
        // Looks up a message already stored for this device; when one exists, the table is filled
        // from it without a new query.
        AsnGetStructUpgradeFileMsg oData = CustomerInfoManager.getInstance().getConfigInfo(iDevID);
        if (null != oData)
        {
            this.refreshData(oData);
            updateCusUI(this);
        }
    }

    /**
     * 初始化表格的列头
     * <br>
     */
    public void initGUI() {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter ConfFileInfoPanel.initGUI()");

        // Headers are built only while tableHeaders is null. notifyMessage resets the field to
        // null so that the next refreshData rebuilds the columns from the resource strings.
        if(null == tableHeaders)
        {
            String ConfigFileName = oCustomResManager.getResString("ConfFileName");
            String fileSize = oCustomResManager.getResString("ConfFileSize");
            String fileLocation = oCustomResManager.getResString("ConfFileLocation");
            
            // The column order is name, location, size. This matches the order of values in each
            // row built by refreshData, not the order of the lookups above.
            tableHeaders = new String[]{ConfigFileName, fileLocation, fileSize};
    
            this.init(tableHeaders, new int[]{0, 1, 2});
        }
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit ConfFileInfoPanel.initGUI()");
    }

    /**
     * 把操作ID和设备参数传给执行器并执行
     * @see com.huawei.cmf.dc.customoperation.devicetab.DeviceTabModulePanel#updateTab()
     */
    @Override
    public void updateTab() {

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter ConfFileInfoPanel.updateTab()");

        //获取设备个数
        int iTotalDevice = deviceInfos.length;
        // This ID must equal the one checked in notifyMessage; events carrying any other ID are
        // only traced.
        String strOperationID = "GetConfFileInfo";
        CustomOperationPara[] operationParas = new CustomOperationPara[iTotalDevice];
        for (int i = 0; i < iTotalDevice; i++)
        {
            // Only the device ID is set; the custom key-value parameters stay null.
            operationParas[i] = new CustomOperationPara();
            //逐个设置设备参数
            operationParas[i].setDeviceID(deviceInfos[i].getDevID());
        }
        //把设备参数传给执行器
        customExcutor.setOperationParas(strOperationID,operationParas);
        //运行这个操作
        customExcutor.execute();
        //禁用刷新按钮
        setRefreshBtnState(false);
        
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit ConfFileInfoPanel.updateTab()");
    }

    /**
     * 通知消息
     * @see com.huawei.cmf.dc.customoperation.devicetab.DeviceTabModulePanel#notifyMessage(com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationEvent)
     */
    @Override
    public void notifyMessage(ICustomOperationEvent event) {
        
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter ConfFileInfoPanel.notifyMessage()");
        String strOperationID = event.getOperationID();
        // A null or different operation ID falls through to the else branch and only writes a
        // trace.
        if(null != strOperationID && strOperationID.equals("GetConfFileInfo"))
        {
            //获取设备信息
            deviceInfos = event.getDeviceInfo();
            //收到消息
            byte[] msgResult = event.getResult();
            // -1 marks success. Any other reason code is turned into text through ErrorCodeReader,
            // and the table rows are left unchanged.
            if(event.getiFailureReason() != -1)
            {
                showErrDesc(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(event.getiFailureReason())));
                updateCusUI(this);
                return;
            }

            AsnGetStructUpgradeFileMsg asnGetStructUpgradeFileMsg = new AsnGetStructUpgradeFileMsg();
            //缓冲区不为空时才解码
            if(null != msgResult && 0 != msgResult.length)
            {
                DCDebugTracer.trace(3, "CommHandleMgr", "", "AsnGetStructUpgradeFileMsg is Null");
                FStruDecoderFixUTC deccoder = new FStruDecoderFixUTC(msgResult);
                try
                {
                    asnGetStructUpgradeFileMsg.deserialize(deccoder);
                    DCDebugTracer.trace(3, "AsnCoder", "decode()", "decode succeed");
                    // The message is stored only under the first device's ID, with 4 as the first
                    // argument, so a multi-device event produces one stored entry.
                    int iDevID = this.deviceInfos[0].getDevID(); 
                    CustomerInfoManager.getInstance().addCustomerInfo(4, iDevID, asnGetStructUpgradeFileMsg);
                    // Forces initGUI, called from refreshData, to rebuild the column headers.
                    tableHeaders = null;
                    refreshData(asnGetStructUpgradeFileMsg);
                    updateCusUI(this);
                }
                catch(FStruException e)
                {
                    // On a decode failure, the exception message is shown and nothing is stored.
                    DCDebugTracer.trace(3, "AsnCoder", "decode()", "decode failed");
                    DCDebugTracer.trace(e);
                    showErrDesc(e.getMessage());
                    updateCusUI(this);
                }
            }
            DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit ConfFileInfoPanel.notifyMessage()");
        }
        else
        {
            DCDebugTracer.trace(3, "CommHandleMgr", "OperationID is wrong", strOperationID);
        }
    }

    /**
     * 用返回的数据刷新表格
     */
    public void refreshData(FStruct data) {
        
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter ConfFileInfoPanel.refreshData()");

        // Any other FStruct subtype throws ClassCastException here. Both callers in this class
        // pass an AsnGetStructUpgradeFileMsg.
        AsnGetStructUpgradeFileMsg AsnDataMsg = (AsnGetStructUpgradeFileMsg)data;
        if (null == AsnDataMsg)
        {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "AsnDataMsg is null");
            return;
        }
        // A non-zero errorCode from the device carries no usable list. It is mapped to text
        // through cusErrorCodeReader, and the existing rows stay in place.
        if (0 != AsnDataMsg.errorCode.intValue())
        {
            String strErrDesc = null;
            strErrDesc = cusErrorCodeReader.getErrorDesc(AsnDataMsg.errorCode);
            showErrDesc(strErrDesc);
            DCDebugTracer.trace("errorCode:" + AsnDataMsg.errorCode);
            DCDebugTracer.trace(3, "CommHandleMgr", "get config info operation is failed:", strErrDesc);
            return;
        }
        // A missing or empty list returns without clearing the table, so rows from an earlier
        // query remain visible.
        if (null == AsnDataMsg.upgradeFileInfo || 0 == AsnDataMsg.upgradeFileInfo.size())
        {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "None refresh data");
            return;
        }
        AsnUpgradeFileInfoList asnUpgradeFileInfoList = AsnDataMsg.upgradeFileInfo;
        int size = AsnDataMsg.upgradeFileInfo.size();
        // One row per list entry, with three columns in header order.
        Object updateData[][] = new Object[size][3];
        AsnGetStructUpgradeFileTbl asnOneUpgradeFileTbl = null;
        for (int index = 0; index < size; index++)
        {
            asnOneUpgradeFileTbl = (AsnGetStructUpgradeFileTbl)asnUpgradeFileInfoList.get(index);
            if(null == asnOneUpgradeFileTbl)
            {
                DCDebugTracer.trace(1, "AsnCoder", "decode()", "there is a recore is null");
                continue;
            }
            initGUI();
            Object[] currRow = {
                    getStringValue(asnOneUpgradeFileTbl.sysFileName),
                    getStringValue(asnOneUpgradeFileTbl.sysFileLocation),
                    new VisualData(asnOneUpgradeFileTbl.sysFileSize , asnOneUpgradeFileTbl.sysFileSize
                    .toString())
            };

            updateData[index] = currRow;

            tblModel.getDataVector().clear();
            tblModel.addRows(updateData);
        }
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit ConfFileInfoPanel.refreshData()");
    }

    /**
     * Queues updateUI on the Swing event dispatch thread instead of calling it on the current
     * thread.
     */
    private void updateCusUI(final JPanel panel)
    {
        SwingUtilities.invokeLater(new Runnable(){
            @Override
            public void run() {
                panel.updateUI();
            }
        });
    }
}
