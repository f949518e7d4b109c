/*
 * Keeps one shared list of SNMP parameter templates loaded from
 * StandAloneSyncCtrller.getSnmpParaInfo, and serves lookups, additions and removals on it. The
 * first getInstance call creates the instance, which loads the list, and registers it with
 * DCObjectDestructor. setToNULL clears both the static reference and the list, so the next
 * getInstance builds and loads a new model. A load failure shows an error dialog.
 */
package com.huawei.dc.standalone.snmpparams.model;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * desc: SNMP Paramater Information model
 *  
 */
public class SNMPParaInfoModel implements ISNMPParaInfoModel, IDCObjectDeallocator
{
    private static ISNMPParaInfoModel m_oModel = null;

    private List<SnmpParaInfo> m_oParaList = new ArrayList<SnmpParaInfo>(0);
    
    /**
     * Instantiates a new SNMP para info model.
     */
    private SNMPParaInfoModel()
    {
        initializeParaList();
    }

    /**
     * Returns only instance of this class: because this class is implemented as
     * singleton class.
     * @return ISNMPParaInfoModel  singleton object of SNMPParaInfoModel
     */
    public synchronized static ISNMPParaInfoModel getInstance()
    {
        if (null == m_oModel)
        {
            m_oModel = new SNMPParaInfoModel();
            // Hands the new instance to DCObjectDestructor as an IDCObjectDeallocator, whose
            // setToNULL resets this singleton.
            DCObjectDestructor.getInstance().addObjectForDestructor(
                (SNMPParaInfoModel)m_oModel);
        }
        return m_oModel;
    }

    /**
     * Initialize para list.
     * invokes getSnmpParaInfo api
     */
    private void initializeParaList()
    {
        try
        {
            m_oParaList = StandAloneSyncCtrller.getInstance().getSnmpParaInfo();
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(),
                e.getErrorCode(),
                ResourceManager.getInstance().getResString("ERROR"),
                JOptionPane.ERROR_MESSAGE);
        }
        
        // A null result becomes an empty list; after a DCException the field keeps its declared
        // empty list.
        if (null == m_oParaList)
        {
            m_oParaList = new ArrayList<SnmpParaInfo>(0);
        }
    }

    /**
     * @see ISNMPParaInfoModel#addParaInfo(SnmpParaInfo)
     */
    public void addParaInfo(SnmpParaInfo oParaInfo)
    {
        // Null is ignored, but duplicates are kept, and getParaInfo only ever returns the first of
        // them.
        if (null != oParaInfo)
        {
            m_oParaList.add(oParaInfo);
        }
    }

    /**
     * @see ISNMPParaInfoModel#getDefaultParaInfo()
     */
    public SnmpParaInfo getDefaultParaInfo()
    {
        if (null == m_oParaList || 0 >= m_oParaList.size())
        {
            return null;
        }

        // search for default parameters with SNMPv1, SNMPv2c or SNMPv3
        SnmpParaInfo oDefaultPara = getParaInfo(
            "default",
            0);
        if (null == oDefaultPara)
        {
            oDefaultPara = getParaInfo(
                "default",
                1);
        }
        if (null == oDefaultPara)
        {
            // Version code 2 (shown as "SNMPv3") is tried last. With entries ("Default", 2) and
            // ("x", 0), the third lookup returns ("Default", 2).
            oDefaultPara = getParaInfo(
                    "default",
                    2);
        }
        

        // fall back to the first parameter present in the model
        if (null == oDefaultPara)
        {
            oDefaultPara = m_oParaList.get(0);
        }

        return oDefaultPara;
    }

    /**
     * @see ISNMPParaInfoModel#getParaInfo(String, int)
     */
    public SnmpParaInfo getParaInfo(String strTemplateName, int iVersion)
    {
        int iParaCount = m_oParaList.size();
        if (0 >= iParaCount || null == strTemplateName)
        {
            return null;
        }

        SnmpParaInfo oParaInfo = null;
        for (int i = 0; i < iParaCount; i++)
        {
            oParaInfo = m_oParaList.get(i);
            // An entry whose template is null never matches, since equalsIgnoreCase(null) is
            // false.
            if (strTemplateName.equalsIgnoreCase(oParaInfo.getTemplate())
                    && iVersion == oParaInfo.getSnmpEnum())
            {
                return oParaInfo;
            }
        }
        return null;
    }

    public List<SnmpParaInfo> getParaInfoList()
    {
        return m_oParaList;
    }

    /**
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    @Override
    public void setToNULL()
    {
        m_oModel = null;
        m_oParaList = null;
    }

	public void deleteParaInfo(SnmpParaInfo oParaInfo) {
		if (null != oParaInfo)
        {
			// contains and remove use SnmpParaInfo.equals, which compares only the version and the
			// template, ignoring case. The first matching entry is removed even if it is a
			// different object.
			if(m_oParaList.contains(oParaInfo))
				m_oParaList.remove(oParaInfo);
        }
		
	}
}
