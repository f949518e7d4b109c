/*
 * Sends patch requests to the data center through the shared comm manager. getPatches sends a
 * synchronous request carrying a request id and device ids. Before sending, it registers the async
 * controller as listener for patch-information messages, and removes it again if the send or the
 * reply reports an error. doPatchOperation sends an operation request inside a SyncCommand and
 * returns one combined error code. The class is a lazily built singleton registered with
 * DCObjectDestructor, whose setToNULL tears down the async controller too.
 */
package com.huawei.dc.devicemanagement.patchmanagement.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnPatchOperationReqLst;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.List;

/**
 * This class acts as the interface between Java and ASN Code for Patch
 * Management.
 */
public class PatchSyncCommController implements IPatchSyncCommController, IDCObjectDeallocator
{
    /**
     * Set once in the constructor. getPatches and setToNULL cast it to PatchAsyncCommController,
     * so it must be that concrete class.
     */
    private IPatchAsyncCommController m_oAsyncCommController;

    private static PatchSyncCommController m_oInstance = null;

    private PatchSyncCommController() { 
        m_oAsyncCommController = PatchAsyncCommController.getInstance();
    }
    /**
     * Retuns the singleton instance of PatchSyncCommController.
     * 
     * @return PatchSyncCommController Instance.
     */
    public synchronized static IPatchSyncCommController getInstance()
    {
        if(null == m_oInstance)
        {
            m_oInstance = new PatchSyncCommController();
            // Registering lets DCObjectDestructor call setToNULL on this instance.
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oInstance);
        }
        return m_oInstance;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.patchmanagement.controller.IPatchSyncCommController#getPatches(int, com.huawei.dc.deviceinfo.DeviceInfo[])
     */
    @Override
	public void getPatches(int iReqId, DeviceInfo[] arrDevices) throws DCException
    {
        // Null or empty device arrays are rejected before any listener is added, so nothing needs
        // undoing.
        if (null == arrDevices || 0 == arrDevices.length)
        {
            throw new DCException("No devices");
        }
        AsnDCSyncReq oAsnGetPatchReq = new AsnDCSyncReq();
        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
        oAsnGetPatchReq.oReqID = BigInteger.valueOf(iReqId);
        for (int i = 0; i < arrDevices.length; i++)
        {
            oAsnGetPatchReq.oDevIDLst.add(BigInteger.valueOf(arrDevices[i]
                    .getDevId()));
        }

        //Add messagelisternner
        DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.DC_GET_PATCH_INFORMATION, 
        		(PatchAsyncCommController) m_oAsyncCommController);
        // The listener is added before sending so messages for this request that arrive during or
        // after the send are not missed. After a successful call it stays registered.
        int iErrorCode = DCFrameWorkUtil.getCommManager()
                .sendSyncMsgWithSyncCommand(43834, oAsnGetPatchReq, oAsnRsp);
        // A nonzero code means the send itself failed. The listener is removed first so a failed
        // request leaves none behind.
        if (iErrorCode != 0)
        {
            DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_PATCH_INFORMATION,
            		(PatchAsyncCommController) m_oAsyncCommController);
            throw new DCException(iErrorCode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }
        // The send worked, but the response carries an error number, which ErrorCodeReader turns
        // into the exception's text.
        if (0 != oAsnRsp.oErrorInfo.iErrorNo.intValue())
        {
        	DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_PATCH_INFORMATION,
            		(PatchAsyncCommController) m_oAsyncCommController);
        	throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(oAsnRsp.oErrorInfo.iErrorNo));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.framework.IDCObjectDeallocator#setToNULL()
     */
    @Override
	public void setToNULL()
    {
    	 ((DCObjectDestructor) DCObjectDestructor.getInstance()).removeObjectForDestructor(
    			 (PatchAsyncCommController) m_oAsyncCommController);
    	// Clearing the static lets a later getInstance build a fresh controller.
    	m_oInstance = null; 
        if (null != m_oAsyncCommController)
        {
            ((PatchAsyncCommController) m_oAsyncCommController).setToNULL();
            m_oAsyncCommController = null;
        }
    }
    
    
	@Override
	public int doPatchOperation(int iPatchOpId, List oSelecPatchLst)
	{
		int iRetCode=0;
    	//fill the request
    	final AsnPatchOperationReqLst oAsnPatchOpReqLst = new AsnPatchOperationReqLst();
    	PatchCommUtil.fillPatchRequest(iPatchOpId, oSelecPatchLst, oAsnPatchOpReqLst);
    	final AsnDCOpertionRsp oAsnDCOperationRsp = new AsnDCOpertionRsp();
    	SyncCommand oSyncCommand = new SyncCommand()
        {
            @Override
			public Object call() throws Exception 
            {
            	int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                		BaseCommManager.getMSGHead(CMFDCCmdCode.DC_PATCH_OPERATION_DETAILS), 
                    	oAsnPatchOpReqLst, oAsnDCOperationRsp);
				return iErrorCode;
            }
        };
       
		oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
		// A null result is reported as -1.
		if(null != oSyncCommand.getResult())
		{
			iRetCode = (Integer)oSyncCommand.getResult();
		}
		else
		{
			iRetCode = -1;
		}
		// The response's error number is read only when the send returned 0, so 0 overall means
		// both steps succeeded. For example, send 0 and response error 5 returns 5; send 3 returns
		// 3 without reading the response.
		if(0 == iRetCode) 
		{
			iRetCode = oAsnDCOperationRsp.oErrorInfo.iErrorNo.intValue();
		}
		return iRetCode;
	}
    
}
