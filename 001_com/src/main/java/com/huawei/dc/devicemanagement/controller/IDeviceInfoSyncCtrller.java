package com.huawei.dc.devicemanagement.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckRspLst;
import com.huawei.dc.common.asndatacenter.AsnGetProgramAreaRsp;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests to the server about device information. Methods declaring DCException throw it with
 * SEND_FAIL when the message exchange fails and with REQUEST_FAIL when the reply carries an error.
 * queryDevAreaInfo and exportDevices throw nothing and report errors through the reply or a
 * dialog.
 */
public interface IDeviceInfoSyncCtrller
{
    /**
     * 
     * @param iRequestId
     *            : Ask the server to return the board panel to request ID
     * @param oDeviceLst
     *            : The IDs (Integer) of the devices whose boards are requested
     * @exception DCException
     *                :if failed sending message to server or the request failed
     */
    public void getMultiDevBoards(int iRequestId, List oDeviceLst) throws DCException;

    /**
     * 向服务器发送读取连接信息的请求，获取需要进行连接检查的内容，并返回
     * @return
     * @throws DCException
     */
    public ArrayList<ConnectTestInfo> getConnInfoFromServer(int aDevId) throws DCException;

    /**
     * 告诉服务器端停止连接测试
     * @param operationType
     * @return
     * @throws DCException
     */
    public boolean sendStopConnInfo(int operationType) throws DCException;

    /**
     * 发送文件信息到服务器，进行扩展检查
     * @param oDeviceType
     * @param file
     * @param oDevTargetVersion
     * @throws DCException
     */
    public AsnDCExtendCheckRspLst sendExtendCheckFileToServer(DeviceType oDeviceType, final File file,
            String oDevTargetVersion) throws DCException;

    /**
     * 从服务器获取设备的机框或SCX区域信息
     */
    public AsnGetProgramAreaRsp queryDevAreaInfo(int iDevId);

    /**
     * @param oReq
     *            :need to export device configuration file information
     */
    public void exportDevices(AsnDCExportDeviceReq oReq);
}
