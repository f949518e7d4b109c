/*
 * Shows the PAF files on a device as a three-column table of name, location and size. The
 * constructor lays out the query button and, when a device is selected, fills the table from the
 * reply cached in CustomerInfoManager. updateTab sends a GetLicenceFileInfo operation for each
 * device in deviceInfos. notifyMessage decodes the reply bytes into an AsnGetStructUpgradeFileMsg,
 * caches it and hands it to refreshData, which rebuilds the rows. Every UI refresh is posted to
 * the Swing event thread through updateCusUI.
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

public class LicenceFilePanel extends DeviceTabModulePanel
{
    private static final long serialVersionUID = -3552958669915371374L;

    /**
     * constructor
     */
    public LicenceFilePanel()
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter LicenceFilePanel.LicenceFilePanel()");

        this.initializeButtonToDefaultSettings();
        buttonPanel.setLayout(new GridBagLayout());
        // queryBtn sits in grid cell (0, 0), spans two columns and keeps its natural size. It is
        // anchored top-left with a 10-pixel margin on the top, left and right.
        buttonPanel.add(this.queryBtn,  new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                     GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        this.add(buttonPanel, BorderLayout.NORTH);

        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Exit LicenceFilePanel.LicenceFilePanel()");

        // -1 means no device is selected, so the table stays empty until a query reply arrives.
        int iDevID = getSelectedDevID();
        if (-1 == iDevID)
        {
            return;
        }

        // Loads the reply cached earlier for this device, so the tab can show the last result
        // without a new query; null leaves the table empty.
        AsnGetStructUpgradeFileMsg oData = CustomerInfoManager.getInstance().getLicenceInfo(iDevID);
        if (null != oData)
        {
            refreshData(oData);
            updateCusUI(this);
        }
    }

    /**
     * initialize component
     */
    public void initGUI()
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter LicenceFilePanel.initGUI()");

        // Headers and columns are built only while tableHeaders is null. Repeated calls from
        // refreshData's loop therefore do nothing after the first, and resetting tableHeaders to
        // null forces a rebuild.
        if (null == tableHeaders)
        {

            String licenceFileName = oCustomResManager.getResString("LicenceFileName");
            String fileLocation = oCustomResManager.getResString("LicenceFileLocation");
            String fileSize = oCustomResManager.getResString("LicenceFileSize");
            // The header order of name, location and size must match the cell order built in
            // refreshData.
            tableHeaders = new String[] {licenceFileName, fileLocation, fileSize};
            init(tableHeaders, new int[] {0, 1, 2});
        }

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit LicenceFilePanel.initGUI()");
    }

    public void updateTab()
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter LicenceFilePanel.updateTab()");
        int iTotalDevice = deviceInfos.length;
        String iOperationID = "GetLicenceFileInfo";
        // Builds one parameter per device in deviceInfos, each carrying only that device's ID.
        CustomOperationPara[] operationParas = new CustomOperationPara[iTotalDevice];
        for (int i = 0; i < iTotalDevice; i++)
        {
            operationParas[i] = new CustomOperationPara();
            operationParas[i].setDeviceID(deviceInfos[i].getDevID());
        }

        customExcutor.setOperationParas(iOperationID, operationParas);

        // issue the command
        customExcutor.execute();

        // The refresh button is disabled once the command has been issued; the reply is handled in
        // notifyMessage.
        this.setRefreshBtnState(false);
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Exit LicenceFilePanel.updateTab()");
    }

    /**
     * display the operate result to user interface
     */
    public void notifyMessage(ICustomOperationEvent event)
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter LicenceFilePanel.notifyMessage()");

        String iOperationID = event.getOperationID();
        // Events for other operations are only traced, so this panel reacts only to
        // GetLicenceFileInfo replies.
        if (null != iOperationID && iOperationID.equals("GetLicenceFileInfo"))
        {
            // Replaces the panel's device list with the one carried by the event; its first entry
            // keys the cache below.
            deviceInfos = event.getDeviceInfo(); // 得到当前选中的设备信息

            byte[] msgResult = event.getResult();

            // -1 means no failure. Any other value is looked up as an error description through
            // ErrorCodeReader, and the table is left unchanged.
            if (event.getiFailureReason() != -1)
            {
                showErrDesc(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(event.getiFailureReason())));
                updateCusUI(this);
                return;
            }

            AsnGetStructUpgradeFileMsg asnGetStructUpgradeFileMsg = new AsnGetStructUpgradeFileMsg();
            // A missing or empty result shows nothing and caches nothing, so the previous rows
            // remain.
            if (null == msgResult || 0 == msgResult.length)
            {
            }
            else
            {
                DCDebugTracer.trace(3, "CommHandleMgr", "", 
                                    "AsnGetStructUpgradeFileMsg is Null");

                FStruDecoderFixUTC deccoder = new FStruDecoderFixUTC(msgResult);

                try
                {
                    asnGetStructUpgradeFileMsg.deserialize(deccoder);
                    DCDebugTracer.trace(3, "AsnCoder", "decode()",
                                        "decode succeed");
                    // Only the first device's ID keys the cached entry, even when several devices
                    // were queried.
                    int iDevID = deviceInfos[0].getDevID();
                    CustomerInfoManager.getInstance().addCustomerInfo(
                            2, iDevID, asnGetStructUpgradeFileMsg);

                    // Clearing tableHeaders makes the initGUI call inside refreshData rebuild the
                    // headers and columns for this reply.
                    tableHeaders = null;
                    refreshData(asnGetStructUpgradeFileMsg);
                    updateCusUI(this);
                }
                catch (FStruException e)
                {
                    DCDebugTracer.trace(3, "AsnCoder", "decode()",
                                        "decode failed");
                    DCDebugTracer.trace(e);
                    showErrDesc(e.toString());
                    updateCusUI(this);
                }

            }
            DCDebugTracer.trace(3, "CommHandleMgr", "", 
                                "Exit LicenceFilePanel.notifyMessage()");
        }
        else
        {
            DCDebugTracer.trace(3, "CommHandleMgr",
                                "OperationID is wrong", iOperationID);
        }
    }

    public void refreshData(FStruct data)
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter LicenceFilePanel.refreshData()");
        // The cast throws ClassCastException for any other FStruct type; a null argument passes
        // the cast and is caught by the check below.
        AsnGetStructUpgradeFileMsg AsnDataMsg = (AsnGetStructUpgradeFileMsg)data;
        if (null == AsnDataMsg)
        {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "AsnDataMsg is null");
            return;
        }

        // A non-zero errorCode reported in the message shows its description from
        // cusErrorCodeReader and keeps the current rows.
        if (0 != AsnDataMsg.errorCode.intValue())
        {
            String strErrDesc = null;
            strErrDesc = cusErrorCodeReader.getErrorDesc(AsnDataMsg.errorCode);
            showErrDesc(strErrDesc);
            DCDebugTracer.trace(3, "CommHandleMgr",
                                "get config info operation is failed:", strErrDesc);
            return;
        }

        // An absent or empty file list returns early, leaving the previous rows on screen.
        if (null == AsnDataMsg.upgradeFileInfo || 0 == AsnDataMsg.upgradeFileInfo.size()) // 为空或长度为0
        {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "None refresh data");
            return;
        }

        AsnUpgradeFileInfoList asnUpgradeFileInfoList = AsnDataMsg.upgradeFileInfo;
        int size = AsnDataMsg.upgradeFileInfo.size();
        Object[][] updateData = new Object[size][3];
        AsnGetStructUpgradeFileTbl asnOneUpgradeFileTbl = null;
        for (int index = 0; index < size; index++)
        {
            asnOneUpgradeFileTbl = (AsnGetStructUpgradeFileTbl)asnUpgradeFileInfoList.get(index);
            if (null == asnOneUpgradeFileTbl)
            {
                DCDebugTracer.trace(1, "AsnCoder", "decode()",
                                    "there is a recore is null");
                continue;
            }

            // Runs before the first row is built so the table is set up. Later iterations skip the
            // rebuild because tableHeaders is already set.
            initGUI();
            // The size cell is a VisualData, which displays the number with the locale's digit
            // grouping. For example, 2048 shows as "2,048" in an English locale. It compares
            // numerically when the stored value is an Integer or BigInteger.
            Object[] currRow =
            {
                     getStringValue(asnOneUpgradeFileTbl.sysFileName),
                     getStringValue(asnOneUpgradeFileTbl.sysFileLocation),
                     new VisualData(asnOneUpgradeFileTbl.sysFileSize, asnOneUpgradeFileTbl.sysFileSize.toString())
                };

            updateData[index] = currRow;

        }
        // The old rows are cleared before the new ones are added, so the table holds only this
        // reply's files.
        tblModel.getDataVector().clear();
        tblModel.addRows(updateData);

        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Exit LicenceFilePanel.refreshData()");
    }

    private void updateCusUI(final JPanel parent)
    {
        // updateUI is posted to the Swing event dispatch thread, so the repaint runs there
        // whichever thread delivered the reply or built the panel.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                parent.updateUI();
            }
        });
    }
    
}
