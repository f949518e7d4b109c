/*
 * Forwards MXU upgrade policy reads and writes to the PolicyManager given at construction and adds
 * no logic of its own. Setting reports failure as a returned error code, while reading throws
 * DCException, as PolicyManager does.
 */
package com.huawei.dc.configuration.policy.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoResp;

public class PolicyConfigurationAdapter
{
    private PolicyManager m_oPolicyManager;
    
    public PolicyConfigurationAdapter(PolicyManager oPolicyManager)
    {
       m_oPolicyManager = oPolicyManager;
    }

    public int setMxuPolicy(
            AsnDCMxuUpgradePolicyInfoLst oAsnMxuUpgradePolicyInfoLst)
    {
        return m_oPolicyManager.setMxuPolicy(oAsnMxuUpgradePolicyInfoLst);
    }
    
    public AsnDCMxuUpgradePolicyInfoResp getMxuPolicy() throws DCException {
    	return m_oPolicyManager.getMxuPolicy();
    }

}
