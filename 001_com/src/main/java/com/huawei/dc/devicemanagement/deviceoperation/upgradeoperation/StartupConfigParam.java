/*
 * Holds per-device lists of startup files keyed by device id, the chosen startup type, and the
 * content-type and startup-type option lists derived from a parameter list. setParaList fills the
 * option arrays, and the file map is created on the first addFileListToMap call.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Parameters of the startup configuration, holding the selected files per device.
 */
public class StartupConfigParam implements IOperationConfigPara
{
    private static final long serialVersionUID = -5073157889230371098L;
    /**
     * Stays null until the first addFileListToMap call, so getDeviceLoadFileInfoMap can return
     * null before then.
     */
    private HashMap<Integer, List<LoadFileInfo>> m_oDeviceLoadFileInfoMap = null;
    /**
     * Stays 1 until setStartupType is called.
     */
    private int m_iStartupType = 1;
    private IParaList m_oParaList = null;
    /**
     * Both arrays start empty and keep that value unless setParaList finds the matching parameter
     * or a setter replaces them.
     */
    private Object[] m_oContentTypeList = new Object[0];
    private Object[] m_oStartupTypeList = new Object[0];
    private IOperationPara m_oContentTypeParameter = null;
    private IOperationPara m_oStartupTypeParameter = null;

    public IParaList getParaList()
    {
        return this.m_oParaList;
    }

    public void setParaList(IParaList paraList)
    {
        this.m_oParaList = paraList;
        // paraList is dereferenced at once, so it must not be null.
        this.m_oContentTypeParameter = this.m_oParaList.getParameter(
                "ContentType");
        // Each option list is refreshed only when its parameter exists; otherwise the previous
        // array is kept.
        if( null != this.m_oContentTypeParameter )
        {
            this.m_oContentTypeList = ParamUtil.getInstance().
                getContentTypeList(this.m_oParaList);
        }

        this.m_oStartupTypeParameter = this.m_oParaList.getParameter(
                "StartupType");
        if( null != this.m_oStartupTypeParameter )
        {
            this.m_oStartupTypeList = ParamUtil.getInstance().
                getStartupTypeList(this.m_oParaList);
        }
    }

    public Object[] getContentTypeList()
    {
        return this.m_oContentTypeList;
    }

    public void setContentTypeList(Object[] oContentTypeList)
    {
        m_oContentTypeList = oContentTypeList;
    }

    public Object[] getStartupTypeList()
    {
        return m_oStartupTypeList;
    }

    public void addFileListToMap( int iDevID, List<LoadFileInfo> oFileList )
    {
        if( null == m_oDeviceLoadFileInfoMap )
        {
            m_oDeviceLoadFileInfoMap = new HashMap<Integer, List<LoadFileInfo>>(0);
        }
        // A second call with the same device id replaces the earlier list.
        m_oDeviceLoadFileInfoMap.put(iDevID, oFileList);
    }

    public List<LoadFileInfo> getFileListFromMap( int iDevID )
    {
        // Returns null both before any list has been added and for a device id that was never
        // added.
        if( null ==  m_oDeviceLoadFileInfoMap )
        {
            return null;
        }
        return m_oDeviceLoadFileInfoMap.get(iDevID);

    }

    public int getStartupType()
    {
        return m_iStartupType;
    }

    public void setStartupType(int startupType)
    {
        this.m_iStartupType = startupType;
    }

    public HashMap<Integer, List<LoadFileInfo>> getDeviceLoadFileInfoMap()
    {
        return m_oDeviceLoadFileInfoMap;
    }
    public void setDeviceLoadFileInfoMap(HashMap<Integer, 
            List<LoadFileInfo>> deviceLoadFileInfoMap)
    {
        this.m_oDeviceLoadFileInfoMap = deviceLoadFileInfoMap;
    }

}
