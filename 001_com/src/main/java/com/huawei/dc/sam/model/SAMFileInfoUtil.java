/*
 * Decides whether a software file's type allows packet breaking, and asks the server whether the
 * user's software file list matches. doesFileSupportBreakPacket reads the device-type XML
 * configuration for the file's device type and takes the operation stored under IDs 5 and 23. It
 * then checks the file type against that operation's content-type list. checkSoftWareList sends a
 * match request through a SyncCommand and returns the first nonzero error code it finds, first
 * from the send and then from the response.
 */
package com.huawei.dc.sam.model;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCMatchSwFileInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCMatchSwFileInfoRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;

/**
 * 文件概述：软件管理模块档案更新工具类.<br>
 * 功能描述：用于判断文件类型是否支持拆包.<br>
 */
public class SAMFileInfoUtil
{
	/**
     * 方法功能描述：判断文件类型是否支持拆包.<br> 
     * @param oSAMFileInfo ISAMFileInfo ：SAM档案文件对象
     * @return boolean true:支持，false:不支持
     */
    public static boolean doesFileSupportBreakPacket(ISAMFileInfo oSAMFileInfo)
    {
        DeviceTypeInfo oTypeInfo = oSAMFileInfo.getDeviceTypeInfo();
        IDeviceTypeConfigModel oDeviceTypeConfigModel;
        oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oTypeInfo, null);
        // A device type with no configuration model cannot be split, so false is returned instead
        // of going further.
        if (null == oDeviceTypeConfigModel)
        {
            return false;
        }
        // 拆包操作的配置项
        IOperation oBreakPacketOperation = oDeviceTypeConfigModel.getOperationObj(5, 23);
        // A device type without this operation configured does not support splitting.
        if (null == oBreakPacketOperation)
        {
            return false;
        }
        IParaList oGetOPerationParaList = oBreakPacketOperation.getoPerationParaList();
        // The content types listed in the operation's parameters are the file types that may be
        // split; a null list means none may be.
        Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetOPerationParaList);
        if (null == arrParaVals)
        {
            return false;
        }

        // Matching uses equals on the file type, so the type must equal a listed value exactly;
        // for file type "A" and list ["B", "A"], the second pass returns true.
        for (int j = 0; j < arrParaVals.length; j++)
        {
            if (oSAMFileInfo.getFileType().equals(arrParaVals[j]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 方法功能描述：查询软件文件列表的匹配情况.
     * @param iUserID int 用户ID
     * @return int 错误码，0表示成功
     * @throws DCException::DCException 数据操作异常
     */
    public static int checkSoftWareList(int iUserID) throws DCException
    {
        DCDebugTracer.trace("SAMFileInfoUtil#isNeedToClearSoftWareLst Start");
        final AsnDCMatchSwFileInfoReq oAsnDCMatchSwFileInfoReq = new AsnDCMatchSwFileInfoReq();
        final AsnDCMatchSwFileInfoRsp oAsnDCMatchSwFileInfoRsp = new AsnDCMatchSwFileInfoRsp();
        oAsnDCMatchSwFileInfoReq.iUserId = BigInteger.valueOf(iUserID);
        // The request and response are final so the anonymous command can use them. call() passes
        // both to sendSyncMsg and returns its error code as the command's result.
        SyncCommand syncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                int iErrorcode = DCFrameWorkUtil.getCommManager().
                        sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_SYNCH_SW_FILE_INFO),
                                oAsnDCMatchSwFileInfoReq, oAsnDCMatchSwFileInfoRsp);
                return iErrorcode;
            }
        };
        syncCommand.startCall(FrameworkUtilities.getMainFrame(), true);
        int iErrorCode = 0;
        // A null result leaves the error code at 0, so the response is then checked as if the send
        // had succeeded.
        if (null != syncCommand.getResult())
        {
            iErrorCode = ((Integer) syncCommand.getResult()).intValue();
        }
        // A nonzero send code is returned at once, and the response is not read.
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace("SAMFileInfoUtil#isNeedToClearSoftWareLst#sendSyncCmdCode:"
                    + "ASNErrorcode:" + iErrorCode);
            return iErrorCode;
        }
        // Once the send has succeeded, a nonzero error number inside the response becomes the
        // return value.
        if (0 != (oAsnDCMatchSwFileInfoRsp.oErrorInfo.iErrorNo.intValue()))
        {
            iErrorCode = oAsnDCMatchSwFileInfoRsp.oErrorInfo.iErrorNo.intValue();
            DCDebugTracer.trace("SAMFileInfoUtil#isNeedToClearSoftWareLst#oAsnDCMatchSwFileInfoRsp:" + iErrorCode);
            return iErrorCode;
        }
        // The match flag is only traced; the caller receives 0 and never the flag itself.
        DCDebugTracer.trace("SAMFileInfoUtil#isNeedToClearSoftWareLst#isMatched:"
                + oAsnDCMatchSwFileInfoRsp.isMatched);
        return iErrorCode;
    }

}
