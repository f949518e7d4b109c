/*
 * Sends one activation database request built from the rows of the activation table and shows the
 * result in the device table. The constructor takes the dialog, table model, selected devices and
 * device table from an ActivationDataBaseOperationData. sendActivationDataBaseRequest then builds
 * the request from the table row count and the RecoverModel array, calls the device operation
 * manager and processes the reply. A nonzero error number shows an error dialog and disposes the
 * activation dialog. Zero marks every selected device as in progress in BusyDeviceObjectStore and
 * queues a repaint of the device table.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.controller;

import com.huawei.dc.common.asndatacenter.AsnActivationTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverReqeust;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseOperationData;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseTableModel;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.view.ActivationDataBaseDlg;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.RecoverModel;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.util.OperationStatus;

import java.math.BigInteger;

import javax.swing.SwingUtilities;

public class ActivationDataBaseOperationController {
    
    /**
     * member variable of ActivationDataBaseTableModel.
     */
    private ActivationDataBaseTableModel m_oActivationDataBaseTableModel;
    
    
    /**
     * m_oarrActivationDataBaseModel this variable stores ActivationDataBase data
     */
    private RecoverModel m_oarrActivationDataBaseModel[];
    
    private ActivationDataBaseDlg m_oActivationDataBaseDlg;
    
    private DeviceInfo m_arrDevInfo[];
    
    /**
     * DeviceTable is to view the Device related data.
     */
    private JSortTreeTable m_oDeviceTable;
    
    
    /**
     * 
     * @param m_oActivationDataBaseModel
     * @param m_oActivationDataBaseOparetionData
     */
    public ActivationDataBaseOperationController(RecoverModel[] m_oActivationDataBaseModel,
            ActivationDataBaseOperationData m_oActivationDataBaseOparetionData) {
        
        // References are captured only here, so the data object must already be filled, and setter
        // calls made on it afterwards are not seen.
        m_oActivationDataBaseDlg = m_oActivationDataBaseOparetionData.getActivationDataBaseDlg();
        m_oActivationDataBaseTableModel = m_oActivationDataBaseOparetionData.getActivationDataBaseTableModel();
        m_oarrActivationDataBaseModel = m_oActivationDataBaseModel;
        m_arrDevInfo = m_oActivationDataBaseOparetionData.getDeviceInfos();
        m_oDeviceTable = m_oActivationDataBaseOparetionData.getDeviceTabel();

    }
    
    
    
    /**
     * sends the activation database request and processes the response
     */
    public void sendActivationDataBaseRequest() {

        // The request is built before the lock is taken, and building it needs the RecoverModel
        // array to have at least as many entries as the table has rows.
        AsnDCManualRecoverReqeust oActivationDataBaseRequest = fillAsnActivationDataBaseOperationRequest();

        // get IDeviceOperationManager
        IDeviceOperationManager deviceoperationMgr = DCFrameWorkUtil.getDeviceOperationManager();

        // This placeholder is replaced by the manager's reply inside the synchronized block.
        AsnDCOpertionRsp operationRsp = new AsnDCOpertionRsp();

        // The manager call and the response handling both run while holding the framework-wide
        // sync object, so other code locking on it waits until the dialog or status updates are
        // done.
        synchronized (DCFrameWorkUtil.getSynchronizedObject()) {


            operationRsp = deviceoperationMgr.activationDataBase(oActivationDataBaseRequest);

            processActivationDataBaseResponse(operationRsp);
        }

        
    }
    
    private void processActivationDataBaseResponse(AsnDCOpertionRsp oActivationDataBaseResp) {
        
        int iErrorCode = -1;

        // A null oErrorInfo or iErrorNo in the reply would throw a NullPointerException here.
        iErrorCode = oActivationDataBaseResp.oErrorInfo.iErrorNo.intValue();

        // Only zero counts as success. Any other value, for example 5, is shown as the message of
        // an error dialog, and then the activation dialog is disposed.
        if (0 != iErrorCode) {

            // error received. no progress.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager.getInstance()
                    .getResString("ERROR"), 0);

            // cleanup the view
            doCleanup();
        }
        else {

            updateProgresssOnDeviceTable();

        }
        
        
    }
    
    /**
     * disposes the dialog
     */
    private void doCleanup() {

        m_oActivationDataBaseDlg.dispose();

    }
    
    /**
     * sets operation type as 25.
     */
    private void updateProgresssOnDeviceTable() {

        // Every status created below gets operation type 25, is marked in progress and starts at
        // progress 0.
        int iOperationType = 25;

        OperationStatus oOperationStatus = null;

        // The loop runs over the selected devices taken from the data object, not over the table
        // rows, so it updates one status per DeviceInfo.
        for (int iRowIndex = 0; iRowIndex < m_arrDevInfo.length; iRowIndex++) {

            oOperationStatus = new OperationStatus();
            oOperationStatus.setOperationType(iOperationType);
            oOperationStatus.setIsProgress(true);
            oOperationStatus.setProgress(0);

            setOperationStatus(m_arrDevInfo[iRowIndex], oOperationStatus);

        }

    }

   
    /**
     * sets operation status
     * 
     * @param oDevInfo - DeviceInfo
     * @param oOpeartionStatus - OperationStatus
     */
    private void setOperationStatus(DeviceInfo oDevInfo, OperationStatus oOpeartionStatus) {

        // Each device's status is stored in the shared singleton store first. A table refresh is
        // then queued once per device.
        BusyDeviceObjectStore.getInstance().updateOperationStatusForDevice(oDevInfo, oOpeartionStatus);

        // update table
        updateTable();

    }
 
    /**
     * Updating table.
     */
    private void updateTable() {

        // invokeLater runs updateUI on the Swing event dispatch thread, whatever thread calls this
        // method.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                m_oDeviceTable.updateUI();

            }
        });


    }
    private AsnDCManualRecoverReqeust fillAsnActivationDataBaseOperationRequest() {
        
        
        AsnDCManualRecoverReqeust oAsnDCManualActivationDataBaseReqeust = new AsnDCManualRecoverReqeust();

        // Each request gets a fresh id from the framework's generator.
        oAsnDCManualActivationDataBaseReqeust.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());

        AsnDCManualRecoverInfo oAsnDCManualActivationDataBaseInfo = null;

        int iRowCount = m_oActivationDataBaseTableModel.getRowCount();

        // one request entry per table row
        for (int iRowIndex = 0; iRowIndex < iRowCount; iRowIndex++) {

            oAsnDCManualActivationDataBaseInfo = new AsnDCManualRecoverInfo();
            
            // Row i of the table is paired with RecoverModel entry i, which supplies the device
            // id, reboot type and deliver-to-board-reboot flag.
            oAsnDCManualActivationDataBaseInfo.iDeviceId = BigInteger.valueOf(m_oarrActivationDataBaseModel[iRowIndex]
                    .getDevId());

            oAsnDCManualActivationDataBaseInfo.enReboot
                    = new AsnActivationTypeEnum(m_oarrActivationDataBaseModel[iRowIndex].getRebootType());
            
            oAsnDCManualActivationDataBaseInfo.bDeliverToBoardReboot = 
                m_oarrActivationDataBaseModel[iRowIndex].getDeliverToBoardReboot();

            // The file name and the server name are both sent as zero-length byte arrays.
            oAsnDCManualActivationDataBaseInfo.strFileName = "".getBytes();

            oAsnDCManualActivationDataBaseInfo.strServerName = "".getBytes();
            
            // Entries are appended in row order, so the list order matches the table rows.
            oAsnDCManualActivationDataBaseReqeust.oAsnDCManualRecoverList.add(oAsnDCManualActivationDataBaseInfo);

        }

        return oAsnDCManualActivationDataBaseReqeust;
    }
}
