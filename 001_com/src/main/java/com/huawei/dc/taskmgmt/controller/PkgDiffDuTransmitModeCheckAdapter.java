/*
 * Shows every resource of the task, not only unsupported ones, with its name, displayed device ID
 * and transfer type. The constructor gives the base class an empty non-support set and level 0,
 * and initTableData reads m_oAllResourcLst instead. getDetailInfo labels each row as normal or DU
 * transfer from the DUTRANSMIT bit, but only for task types 5 and 12.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.Vector;

public class PkgDiffDuTransmitModeCheckAdapter extends UpModeChechAdapter
{

    public PkgDiffDuTransmitModeCheckAdapter(final int iTaskTypeID, THashSet<Resource> allResourceLst)
    {
        // An empty non-support set of capacity 0 and upgrade level 0 go to the base, so this
        // adapter relies only on the task type and the full resource list.
        super(iTaskTypeID, allResourceLst, new THashSet<Resource>(0), 0);
    }

    /**
     * 获取表格列标题
     * @return    表格列标题
     */
    @Override
    protected String[] getColumns()
    {
        // The third column title is fetched from resources on each call, while the second comes
        // from the base class field.
        return new String[] {TABLE_COLUMN_0_NAME, m_sTableColumn1Name,
            ResourceManager.getInstance().getResString("TRANSMIT_TYPE")};
    }

    /**
     * 获取分发包升级模式下表格的信息
     * @param iUpMode    升级模式ID
     * @return    表格信息
     */
    @Override
    public String getDetailInfo(int iUpMode)
    {
        String sDetailInfo = ResourceManager.getInstance().getResString(
                "PACKAGE_DIFFUSION_UPGRADE_MUTIL_MODE");
        // Other task types keep the multi-mode notice text in the third column for every row. For
        // types 5 or 12, a mode of 0 gives the normal-transfer label.
        if ((iTaskTypeID == 5)
                || (iTaskTypeID == 12))
        {
            // 根据升级模式的0x40000位区分普通传输和DU传输
            if (0 == (iUpMode & DUTRANSMIT))
            {
                sDetailInfo = ResourceManager.getInstance().getResString("NORMAL_TRANSMIT");
            }
            else
            {
                sDetailInfo = ResourceManager.getInstance().getResString("DUTRANSMIT");
            }
        }
        return sDetailInfo;
    }

    /**
     * 获取分发包升级模式下提示信息
     * @return    提示信息
     */
    @Override
    protected String getNoticeInfo()
    {
        // The notice uses the same resource key as the default detail text.
        return ResourceManager.getInstance().getResString("PACKAGE_DIFFUSION_UPGRADE_MUTIL_MODE");
    }

    /**
     * 初始化表格信息
     */
    @Override
    protected void initTableData()
    {
        // There is no null or empty check here, so the list given to the constructor must be
        // non-null because its iterator is taken directly. An empty list adds no rows.
        Iterator<Resource> itor = m_oAllResourcLst.iterator();

        String sDevName = "";
        int iDevID = -1;
        int iUpMode = -1;
        while (itor.hasNext())
        {
            Vector<Object> rowData = new Vector<Object>();
            Resource resource = itor.next();

            sDevName = resource.getDeviceName();
            iDevID = resource.getDeviceID();
            iUpMode = resource.getUpgradeMode();

            rowData.add(sDevName);
            rowData.add(getShowDevIdInfo(iDevID));
            rowData.add(getDetailInfo(iUpMode));
            m_oMainDlg.addRowInModel(rowData);
        }
    }
}
