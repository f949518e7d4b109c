/*
 * Carries one recover operation's settings: its name, description, numeric and string IDs, level,
 * the selected devices, a manual-operation handle and a parameter list. Setting the parameter list
 * also hands it to the RecoverConfigPara built in the constructor, which re-derives its required
 * flags and value lists. getConfigParam therefore always returns that same, refreshed object.
 * getView returns no component.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover;

import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.standalone.IManualOperation;

import java.awt.Component;
import java.util.ArrayList;

public class RecoverOperation extends OperationAdapter implements IDeviceOperation
{
    private static final long serialVersionUID = 1L;

    private String m_strOperationId;
    private String m_strOperationDesc;
    private String m_strOperationName;

    private int m_iOperationId;
    private int m_iOperationLevel;


    private DeviceInfo[] m_arrDevInfo;
    private IManualOperation m_oManualOperation;
    private IParaList m_oParaList;
    private RecoverConfigPara m_oRecoverConfigPara;
    private boolean m_bIsDCInitFrmTopo = false; // true if DC was initialized from the topology

    public RecoverOperation()
    {
        // Created here so getConfigParam never returns null, even before any parameter list is
        // set.
        m_oRecoverConfigPara = new RecoverConfigPara();
    }

    public int getOperationLevel()
    {
        return m_iOperationLevel;
    }

    public void setOperationLevel(int operationLevel)
    {
        m_iOperationLevel = operationLevel;
    }

    /**
     * Always null, whatever the context value.
     */
    public Component getView(int iContext)
    {
        return null;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * getSelectedRowDevId.
     */
    public void setSelectedRowDevId(DeviceInfo[] arrDevInfo)
    {
        m_arrDevInfo = arrDevInfo;
    }

    public DeviceInfo[] getSelectedRowDevId()
    {
        return m_arrDevInfo;
    }

    public String getOperationDesc()
    {
        return m_strOperationDesc;
    }

    public int getOperationId()
    {
        return m_iOperationId;
    }

    public String getOperationIdString()
    {
        return m_strOperationId;
    }

    public String getOperationName()
    {
        return m_strOperationName;
    }

    public void setOperationDesc(String strOperationDesc)
    {
        m_strOperationDesc = strOperationDesc;
    }

    public void setOperationId(int operationId)
    {
        m_iOperationId = operationId;
    }

    public void setOperationIdString(String strOperationId)
    {
        m_strOperationId = strOperationId;
    }

    public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;
    }

    public void setManualOperation(IManualOperation oManualOperation)
    {
        m_oManualOperation = oManualOperation;
    }

    public IManualOperation getManualOperation()
    {
        return m_oManualOperation;
    }

    public void setOPerationParaList(IParaList paraList)
    {
        m_oParaList = paraList;
        // Runs after the assignment so this object and the config hold the same list; a null list
        // leaves the config's previous values in place.
        m_oRecoverConfigPara.setParaList(m_oParaList);
    }

    public RecoverConfigPara getConfigParam()
    {
        return m_oRecoverConfigPara;
    }

    public IParaList getoPerationParaList()
    {
        return m_oParaList;
    }

    public boolean isDCInitFrmTopo()
    {
        return m_bIsDCInitFrmTopo;
    }

    public void setDCInitFrmTopo(boolean isDCInitFrmTopo)
    {
        m_bIsDCInitFrmTopo = isDCInitFrmTopo;
    }

    /**
     * Returns a two-element list: the name first, then the numeric ID boxed as an Integer; for
     * example, name "A" and ID 7 give ["A", 7].
     */
    public ArrayList getOperationIDnName()
    {
        ArrayList oData = new ArrayList();
        oData.add(getOperationName());
        oData.add(Integer.valueOf(getOperationId()));
        return oData;
    }

}
