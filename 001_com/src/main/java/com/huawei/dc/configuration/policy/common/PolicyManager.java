/*
 * Sends MXU upgrade policy set and get requests as synchronous messages through the framework's
 * communication manager, which a lazily created singleton holds. getInstance registers the
 * instance with DCObjectDestructor, through which setToNULL can later drop both the manager and
 * the instance. The two calls handle errors differently: setting returns a nonzero code from
 * either the transport or the response, while getting throws DCException with a localized message.
 */
package com.huawei.dc.configuration.policy.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoLstReq;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoResp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.math.BigInteger;

public class PolicyManager implements IDCObjectDeallocator
{
    private BaseCommManager m_oCommManager = null;

    private static PolicyManager m_oInstance = null;

    private PolicyManager()
    {
        this.m_oCommManager = DCFrameWorkUtil.getCommManager();
    }

    @Override
    public void setToNULL()
    {
        this.m_oCommManager = null;
        // Clearing the static instance makes the next getInstance build a new one with a fresh
        // communication manager and register it again.
        m_oInstance = null;
    }

    public static synchronized PolicyManager getInstance()
    {
        if (null == m_oInstance)
        {
            m_oInstance = new PolicyManager();
            //增加析构函数的临时对象
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    m_oInstance);
        }

        return m_oInstance;
    }

    public int setMxuPolicy(AsnDCMxuUpgradePolicyInfoLst oAsnMxuUpgradePolicyInfoLst)
    {
        AsnDCMxuUpgradePolicyInfoLstReq oAsnReq = new AsnDCMxuUpgradePolicyInfoLstReq();
        // Each request gets a new request id from the framework.
        int iReqId = DCFrameWorkUtil.generateRequestId();
        oAsnReq.oReqID = BigInteger.valueOf(iReqId);
        oAsnReq.oAsnMxuPolicyLst.addAll(oAsnMxuUpgradePolicyInfoLst);

        AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();

        int errorcode = this.m_oCommManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_SET_MXU_POLICY_INFO),
                oAsnReq, oAsnRsp);

        // A nonzero code from sendSyncMsg is returned before the response is read. Otherwise the
        // result is the error number carried in the response, where 0 means success.
        if (errorcode != 0)
        {
            return errorcode;
        }

        errorcode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
        
        return errorcode;
    }
    
    public AsnDCMxuUpgradePolicyInfoResp getMxuPolicy() throws DCException
    {
    	AsnDCMxuUpgradePolicyInfoResp oAsnDCMxuPolicyInfoResp = new AsnDCMxuUpgradePolicyInfoResp();
    	
    	// The get request carries no body, so null is passed in place of a request object.
    	int errorcode = this.m_oCommManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_GET_MXU_POLICY_INFO),
                null, oAsnDCMxuPolicyInfoResp);
    	
    	// A transport failure raises SEND_FAIL, and a nonzero error number in the response raises
    	// REQUEST_FAIL; both carry the code.
    	if (0 != errorcode) {
    		throw new DCException(errorcode,ResourceManager.getInstance().getResString("SEND_FAIL"));
    	}
    	
    	errorcode = oAsnDCMxuPolicyInfoResp.oErrorInfo.iErrorNo.intValue();
    	
    	//请求返回异常
    	if (0 != errorcode) {
    		throw new DCException(errorcode,ResourceManager.getInstance().getResString("REQUEST_FAIL"));
    	}
    	
    	return oAsnDCMxuPolicyInfoResp;
    }
    

}
