/*
 * Shows the PAF files on a device in a table with one row per file and columns for name, location
 * and size. On construction the query button is laid out, and if a device is selected its cached
 * PAF reply is displayed at once. updateTab issues a GetPAFFileInfo operation for every device in
 * deviceInfos. The reply reaches notifyMessage, which decodes the bytes, caches the message under
 * key 3 and passes it to refreshData to replace the rows. UI refreshes are queued on the Swing
 * event thread by updateCusUI.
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

public class PAFFileInfoPanel extends DeviceTabModulePanel
{

    private static final long serialVersionUID = -679485734473303974L;

    /**
     * constructor
     */
    public PAFFileInfoPanel()
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter PAFFileInfoPanel.PAFFileInfoPanel()");

        this.initializeButtonToDefaultSettings();
        buttonPanel.setLayout(new GridBagLayout());
        // Places queryBtn in cell (0, 0) across two columns at its natural size. It is anchored to
        // the top-left with 10-pixel top, left and right insets.
        buttonPanel.add(this.queryBtn,  new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                                     GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        this.add(buttonPanel, BorderLayout.NORTH);

        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Exit PAFFileInfoPanel.PAFFileInfoPanel()");

        // With no device selected the constructor stops here and the table starts empty.
        int iDevID = getSelectedDevID();
        if (-1 == iDevID) // 没有设备被选中
        {
            return;
        }

        // Fetches the PAF reply cached earlier for the device; null leaves the table empty until a
        // query is made.
        AsnGetStructUpgradeFileMsg oData = CustomerInfoManager.getInstance().getPafInfo(iDevID);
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
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter PAFFileInfoPanel.initGUI()");

        // Runs only while tableHeaders is null. The per-record calls in refreshData therefore
        // build the headers once, and later calls do nothing.
        if (null == tableHeaders)
        {

            String PAFFileName = oCustomResManager.getResString("PAFFileName");
            String fileSize = oCustomResManager.getResString("PAFFileSize");
            String fileLocation = oCustomResManager.getResString("PAFFileLocation");
            // The strings are fetched in a different order, but the array lists name, location and
            // size to match the cells built in refreshData.
            tableHeaders = new String[] {PAFFileName,fileLocation, fileSize};
            init(tableHeaders, new int[] {0,1, 2});
        }

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit PAFFileInfoPanel.initGUI()");
    }

    public void updateTab()
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter PAFFileInfoPanel.updateTab()");

        int iTotalDevice = deviceInfos.length;
        String strOperationID = "GetPAFFileInfo";
        // One parameter per device in deviceInfos, each holding just the device ID.
        CustomOperationPara[] operationParas = new CustomOperationPara[iTotalDevice];
        for (int i = 0; i < iTotalDevice; i++)
        {
            operationParas[i] = new CustomOperationPara();
            operationParas[i].setDeviceID(deviceInfos[i].getDevID());
        }

        customExcutor.setOperationParas(strOperationID, operationParas);

        // issue the command
        customExcutor.execute();

        // Disables the refresh button after issuing the command; the result arrives through
        // notifyMessage.
        this.setRefreshBtnState(false);
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Exit PAFFileInfoPanel.updateTab()");
    }

    /**
     * display the operate result to user interface
     */
    public void notifyMessage(ICustomOperationEvent event)
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter PAFFileInfoPanel.notifyMessage()");

        String strOperationID = event.getOperationID();
        // Only GetPAFFileInfo replies are processed; any other operation ID is traced and ignored.
        if (null != strOperationID && strOperationID.equals("GetPAFFileInfo"))
        {
            // Adopts the device list sent with the event; its first entry is used as the cache key
            // below.
            deviceInfos = event.getDeviceInfo(); // 得到当前选中的设备信息

            byte[] msgResult = event.getResult();

            // A failure reason other than -1 is shown through ErrorCodeReader, and the method
            // returns without touching the table or the cache.
            if (event.getiFailureReason() != -1)
            {
                showErrDesc(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(event.getiFailureReason())));
                updateCusUI(this);
                return;
            }

            AsnGetStructUpgradeFileMsg asnGetStructUpgradeFileMsg = new AsnGetStructUpgradeFileMsg();
            // An empty or missing result leaves both the table and the cache as they were.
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
                    // The cache entry is keyed by the first device only, however many devices were
                    // in the request.
                    int iDevID = deviceInfos[0].getDevID();
                    CustomerInfoManager.getInstance().addCustomerInfo(
                            3, iDevID, asnGetStructUpgradeFileMsg);

                    // tableHeaders is not reset here, so the headers built on first use are kept
                    // for later replies.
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
                                "Exit PAFFileInfoPanel.notifyMessage()");
        }
        else
        {
            DCDebugTracer.trace(3, "CommHandleMgr",
                                "OperationID is wrong", strOperationID);

        }
    }

    public void refreshData(FStruct data)
    {
        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Enter ConfFileInfoPanel.refreshData()");
        // Any other FStruct subtype makes this cast throw ClassCastException; null is handled by
        // the next check.
        AsnGetStructUpgradeFileMsg AsnDataMsg = (AsnGetStructUpgradeFileMsg)data;
        if (null == AsnDataMsg)
        {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "AsnDataMsg is null");
            return;
        }

        // A non-zero errorCode reports its description through cusErrorCodeReader and returns
        // without changing the rows.
        if (0 != AsnDataMsg.errorCode.intValue())
        {
            String strErrDesc = null;
            strErrDesc = cusErrorCodeReader.getErrorDesc(AsnDataMsg.errorCode);
            showErrDesc(strErrDesc);
            DCDebugTracer.trace(3, "CommHandleMgr",
                                "get config info operation is failed:", strErrDesc);
            return;
        }

        // No file list, or an empty one, returns before clearing, so the rows from the last reply
        // stay visible.
        if (null == AsnDataMsg.upgradeFileInfo || 0 == AsnDataMsg.upgradeFileInfo.size()) 
        {
            DCDebugTracer.trace(1, "AsnCoder", "decode()", "None refresh data");
            return;
        }

        AsnUpgradeFileInfoList asnUpgradeFileInfoList = AsnDataMsg.upgradeFileInfo;
        int size = AsnDataMsg.upgradeFileInfo.size();
        // Each row has three cells in header order: name, location, size.
        Object[][] updateData = new Object[size][3];
        AsnGetStructUpgradeFileTbl asnOneUpgradeFileTbl = null;
        for (int index = 0; index < size; index++)
        {
            asnOneUpgradeFileTbl = (AsnGetStructUpgradeFileTbl)asnUpgradeFileInfoList.get(index);
            // A null record is skipped, and its slot in updateData is left unset.
            if (null == asnOneUpgradeFileTbl)
            {
                DCDebugTracer.trace(1, "AsnCoder", "decode()",
                                    "there is a recore is null");
                continue;
            }

            // Ensures the table is set up before rows are added; after the first build this call
            // is a no-op.
            initGUI();
            // The size is wrapped in VisualData, which shows it with locale digit grouping. For
            // example, 1234567 shows as "1,234,567" in an English locale. It sorts numerically
            // when the stored value is an Integer or BigInteger.
            Object[] currRow =
            {
                     getStringValue(asnOneUpgradeFileTbl.sysFileName),
                     getStringValue(asnOneUpgradeFileTbl.sysFileLocation),
                     new VisualData(asnOneUpgradeFileTbl.sysFileSize, asnOneUpgradeFileTbl.sysFileSize.toString())
                };

            updateData[index] = currRow;

        }
        // Clears the existing rows first, so the table shows only the files in this reply.
        tblModel.getDataVector().clear();
        tblModel.addRows(updateData);

        DCDebugTracer.trace(3, "CommHandleMgr", "", 
                            "Exit PAFFileInfoPanel.refreshData()");
    }

    private void updateCusUI(final JPanel parent)
    {
        // Queues updateUI on the Swing event dispatch thread, so the repaint runs there regardless
        // of the calling thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                parent.updateUI();
            }
        });
    }
}
