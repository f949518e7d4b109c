package com.huawei.dc.standalone.model;

import com.huawei.dc.standalone.snmpparams.model.SNMPParaInfoModel;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;

public class AccessDevInfoObj extends AbstractDevInfoObj
{
    
    private String m_strSNMPPara = "SNMPv1:default";
    
    /**
     * device snmp parameters information object
     */
    private SnmpParaInfo m_oSnmpParaInfo = null;
    /**
     * info used for table display
     */
    private static final AccessDevTableInfo oAccessDevTableInfo = new AccessDevTableInfo();
    
    /**
     * Default Constructor
     */
    public AccessDevInfoObj()
    {
        super();
        // Each new object takes the current default parameter set from SNMPParaInfoModel.
        m_oSnmpParaInfo = SNMPParaInfoModel.getInstance().getDefaultParaInfo();
    }

    /**
     * Set SnmpPara for Device
     * @param snmpPara object of SnmpParaInfo
     */
    public void setSNMPPara(SnmpParaInfo snmpPara)
    {
        m_oSnmpParaInfo = snmpPara;
    }

    /**
     * Get Set device SNMP Para
     * @return device SNMP Para info
     */
    public SnmpParaInfo getSNMPPara()
    {
        return m_oSnmpParaInfo;
    }

    /**
     *  Get Set device SNMP Para Name
     *  @return SNMP Para Name
     */
    public String getSNMPParaName()
    {
        // Throws NullPointerException if the parameter info is null.
        return m_oSnmpParaInfo.toString();
    }

    /** 
     * @see com.huawei.dc.common.components.treetable.ITreeTableNodeInfo#getSortMethods()
     */
    public String[] getSortMethods()
    {
       return oAccessDevTableInfo.getSortMethods();
    }
}
