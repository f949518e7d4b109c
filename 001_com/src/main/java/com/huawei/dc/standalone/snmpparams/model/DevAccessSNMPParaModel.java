/*
 * Loads SNMP parameter entries for device access from the StandAloneSyncCtrller singleton into one
 * list, and answers lookups on it by device name and SNMP version number. Each constructor fills
 * the list once. On a DCException an error dialog shows the error code, and a null result is
 * swapped for an empty list, so the lookup methods can call size() without a null check.
 * getDefaultParaInfo builds on getParaInfo, and the static getDevSNMPParaFromAsn builds sample
 * entries without touching the list.
 */
package com.huawei.dc.standalone.snmpparams.model;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

public class DevAccessSNMPParaModel implements ISNMPParaInfoModel
{
    private List<SnmpParaInfo> m_oParaList = new ArrayList<SnmpParaInfo>(0);
    
    /**
     * Loads through the no-argument getParaForDevAccess, while the boolean constructor passes its
     * flag to the overload.
     */
    public DevAccessSNMPParaModel(){
        initializeParaList();
    }
    
    /** Constructor */
    public DevAccessSNMPParaModel(boolean isAccessPanel)
    {
        // Loads the SNMP parameter information for device access
        try
        {
            m_oParaList = StandAloneSyncCtrller.getInstance().getParaForDevAccess(isAccessPanel);
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(),
                e.getErrorCode(),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
        }
        
        // A null return is normalised to an empty list; after a DCException the field keeps the
        // empty list set at its declaration.
        if (null == m_oParaList)
        {
            m_oParaList = new ArrayList<SnmpParaInfo>(0);
        }
    }

    /**
     * Loads the SNMP parameter information for device access.
     */
    public void initializeParaList()
    {
        try
        {
            // This method is public, so a later call replaces the list; if that call throws, the
            // previous list stays in place.
            m_oParaList = StandAloneSyncCtrller.getInstance().getParaForDevAccess();
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(),
                e.getErrorCode(),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
        }
        
        if (null == m_oParaList)
        {
            m_oParaList = new ArrayList<SnmpParaInfo>(0);
        }
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.standalone.snmpparams.model.ISNMPParaInfoModel#addParaInfo(com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo)
     */
    public void addParaInfo(SnmpParaInfo oParaInfo)
    {
        
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.standalone.snmpparams.model.ISNMPParaInfoModel#getDefaultParaInfo()
     */
    public SnmpParaInfo getDefaultParaInfo()
    {
        // Returns null only for an empty list; otherwise some entry is always returned.
        if (null == m_oParaList || 0 >= m_oParaList.size())
        {
            return null;
        }
        
        // search for default parameters with SNMPv1, or SNMPv2c
        SnmpParaInfo oDefaultPara = 
            getParaInfo("default", 0);
        // The numbers are the version codes SnmpParaInfo stores, with 0 giving "SNMPv1". Example:
        // for entries (name "r1", 0) and (name "DEFAULT", 1), the first lookup misses and the
        // second returns the DEFAULT entry.
        if (null == oDefaultPara)
        {
            oDefaultPara = 
                getParaInfo(
                    "default",
                    1);
        }
        
        // fall back to the first parameter present in the model
        if (null == oDefaultPara)
        {
            // Reached when no entry is named "default" for version 0 or 1; a list holding only
            // (name "r1", version 2) returns that entry.
            oDefaultPara = m_oParaList.get(0);
        }
        
        return oDefaultPara;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.standalone.snmpparams.model.ISNMPParaInfoModel#getParaInfo(java.lang.String, int)
     */
    public SnmpParaInfo getParaInfo(String strDevName, int iVersion)
    {
        int iParaCount = m_oParaList.size();
        if (0 >= iParaCount || null == strDevName)
        {
            return null;
        }
        
        SnmpParaInfo oParaInfo = null;
        for (int i = 0; i < iParaCount; i++)
        {
            oParaInfo = m_oParaList.get(i);
            // Matches the device name of the entry's Resource, not its template. The first match
            // in list order wins.
            if (strDevName.equalsIgnoreCase(oParaInfo.getDevResource().getDeviceName())
                && iVersion == oParaInfo.getSnmpEnum())
            {
                return oParaInfo;
            }
        }
        return null;
    }
    
    public List<SnmpParaInfo> getParaInfoList()
    {
        // Returns the model's own list, so caller changes show in later lookups.
        return m_oParaList;
    }
    
    public List<SnmpParaInfo> test()
    {
        SnmpParaInfo oSnmpParaInfo = null;
        List<SnmpParaInfo> oSnmpParaInfoLst = new ArrayList<SnmpParaInfo>();
        
        // Runs for index 0 only, giving one entry named "Dev0" with version 0.
        for(int i=0;i< 1;i++)
        {
            oSnmpParaInfo = getDevSNMPParaFromAsn(i);
            oSnmpParaInfoLst.add(oSnmpParaInfo);
        }
        
        return oSnmpParaInfoLst;
    }
    
    public static SnmpParaInfo getDevSNMPParaFromAsn(int value)
    {
        // For value 3 the name is "Dev3", the timeout, retries, port and poll interval are 4, and
        // the odd value gives version 1.
        final String strDevName = "Dev" + value;
        final String strDevIP = "10.78.220.194";
        final SnmpParaInfo oSnmpParaInfo = new SnmpParaInfo();
        Resource oDevDetail = new Resource();
        oDevDetail.setDeviceName(strDevName);
        oDevDetail.setDeviceIP(strDevIP);
        oDevDetail.setDeviceID(2);
        oDevDetail.setDevTypeId(1252);
        oSnmpParaInfo.setDevResource(oDevDetail);
        
        oSnmpParaInfo.setTimeOut(value + 1);
        oSnmpParaInfo.setRetries(value + 1);
        oSnmpParaInfo.setDevPort(value + 1);
        oSnmpParaInfo.setPollInterval(value + 1);
        
        if (value%2 == 0)
        {
            oSnmpParaInfo.setSnmpEnum(0);
        }
        else
        {
            oSnmpParaInfo.setSnmpEnum(1);
        }
        
        // Passing false sends the text of value through the decrypt-until-stable-then-encrypt path
        // in SnmpParaInfo.
        oSnmpParaInfo.setGetCommunity(("" + value).toCharArray(),false);
        oSnmpParaInfo.setSetCommunity(("" + value).toCharArray(),false);
        return oSnmpParaInfo;
    }

	public void deleteParaInfo(SnmpParaInfo oParaInfo) {
		
	}
}
