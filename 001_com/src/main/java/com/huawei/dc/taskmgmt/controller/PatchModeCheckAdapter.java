/*
 * Lists the resources that do not support patch distribution, one row each with name, address or
 * ID, and a fixed reason. The device domain of the first resource in m_oNonSupportLst decides, for
 * the whole table, whether the second column shows the IP address or the displayed device ID. The
 * same test decides whether that column's header is renamed. getColumns supplies the IP header,
 * which initTableData may then overwrite. getDetailInfo ignores the upgrade mode, so every row
 * carries the same message.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.Vector;

/**
  * Class description: 不支持补丁包分发任务的网元列表界面显示类
  */
public class PatchModeCheckAdapter extends UpModeChechAdapter
{

    // 表格第1列名称
    private static final String TABLE_COLUMN_1_NAME = ResourceManager.getInstance().getResString(
            "DEVICE_IP");

    /**
     * 构造器，进行基类成员变量初始化
     * @param iTaskTypeID       任务类型
     * @param allResoutLst      所有资源
     * @param nonSupportLst     不支持的资源
     * @param iUpgradeLevel     升级级别
     */
    public PatchModeCheckAdapter(final int iTaskTypeID, THashSet<Resource> allResoutLst,
            THashSet<Resource> nonSupportLst, int iUpgradeLevel)
    {
        super(iTaskTypeID, allResoutLst, nonSupportLst, iUpgradeLevel);
    }

    /**
     * 返回表格列名称
     */
    @Override
    protected String[] getColumns()
    {
        // Builds three columns: the base class's first and third titles around this class's
        // device-IP title. initTableData may replace the middle header after the table is built.
        return new String[] {TABLE_COLUMN_0_NAME, TABLE_COLUMN_1_NAME, TABLE_COLUMN_2_NAME};
    }

    /**
     * 初始化首表格数据
     */
    @Override
    protected void initTableData()
    {
        // A null or empty set returns here, before the domain lookup below, which needs at least
        // one element.
        if (null == m_oNonSupportLst)
        {
            return;
        }
        else if (0 == m_oNonSupportLst.size())
        {
            return;
        }
        // 查找第一个设备所属的设备域
        int iDevDomain = DeviceInfoManagerImpl.getInstance()
                .getDevice(m_oNonSupportLst.iterator().next().getDeviceID()).getDeviceTypeInfo()
                .getDevDomain();
        // Only the first resource's domain is read, so a mixed set gets one treatment for all
        // rows. With domain 4 the middle header is switched to the NE ID title.
        if (4 == iDevDomain)
        {
            m_oMainDlg.getTable().getColumnModel().getColumn(1)
                    .setHeaderValue(ResourceManager.getInstance().getResString("NE_ID"));
        }

        Iterator<Resource> itor = m_oNonSupportLst.iterator();

        String sDevName = "";
        String sDevIP = "";
        int iUpMode = -1;
        while (itor.hasNext())
        {
            Vector<Object> rowVector = new Vector<Object>();
            Resource resource = itor.next();

            sDevName = resource.getDeviceName();
            // Uses the same domain test as the header, so each row's middle cell matches the
            // header chosen above.
            if (4 == iDevDomain)
            {
                sDevIP = getShowDevIdInfo(resource.getDeviceID());
            }
            else
            {
                sDevIP = resource.getDeviceIP();
            }
            iUpMode = resource.getUpgradeMode();

            rowVector.add(sDevName);
            rowVector.add(sDevIP);
            rowVector.add(getDetailInfo(iUpMode));

            m_oMainDlg.addRowInModel(rowVector);
        }

    }

    /**
     * 获取详细描述信息
     */
    @Override
    protected String getDetailInfo(int iUpMode)
    {
        // Returns the same text for every row, whatever the mode value.
        String sDetailInfo = ResourceManager.getInstance().getResString(
                "INFO_ERROR_NOT_SUPPORT_PATCH_TASK");
        return sDetailInfo;
    }
}
