/*
 * Fills the dialog table with one row for each resource that does not support package
 * distribution, and chooses the reason text for each row. initTableData walks m_oNonSupportLst and
 * builds a row of name, displayed device ID and reason for each resource. It hands each row to
 * m_oMainDlg.addRowInModel. The reason comes from getDetailInfo, which tests the task type held by
 * the base class against bits of the resource's upgrade-mode mask.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.Vector;

/**
  * Class description: 不支持分发包操作的网元列表界面显示类
  */
public class PackageModeCheckAdapter extends UpModeChechAdapter
{
    private static final long serialVersionUID = 1L;

    /**
     * 默认构造函数
     */
    public PackageModeCheckAdapter()
    {
        super();
    }

    /**
     * 
     * 构造器
     * @param iTaskTypID  任务类型
     * @param allResoutLst      所有资源
     * @param nonSupportLst     不支持的资源
     * @param iUpgradeLevel     升级级别
     */
    public PackageModeCheckAdapter(int iTaskTypID, THashSet<Resource> allResoutLst, THashSet<Resource> nonSupportLst,
            int iUpgradeLevel)
    {
        super(iTaskTypID, allResoutLst, nonSupportLst, iUpgradeLevel);
    }

    /**
     * 初始化表格数据
     */
    @Override
    protected void initTableData()
    {
        // A null or empty non-support set leaves the table with no rows, and nothing is added to
        // the dialog model.
        if (null == m_oNonSupportLst)
        {
            return;
        }
        else if (0 == m_oNonSupportLst.size())
        {
            return;
        }

        // Rows follow the hash set's iteration order, not the order in which resources were added.
        Iterator<Resource> itor = m_oNonSupportLst.iterator();

        String sDevName = "";
        int iDevID = -1;
        int iUpMode = -1;
        while (itor.hasNext())
        {
            Vector<Object> rowVector = new Vector<Object>();
            Resource resource = itor.next();

            sDevName = resource.getDeviceName();
            iDevID = resource.getDeviceID();
            iUpMode = resource.getUpgradeMode();

            rowVector.add(sDevName);
            // The second column shows the device ID through the base class formatter rather than
            // as the raw integer.
            rowVector.add(getShowDevIdInfo(iDevID));
            rowVector.add(getDetailInfo(iUpMode));

            m_oMainDlg.addRowInModel(rowVector);
        }

    }

    /**
     * 得到不支持的原因
     * @param iUpMode 升级模式
     * @return 不支持的原因
     */
    @Override
    protected String getDetailInfo(int iUpMode)
    {
        // This is the default reason, kept when neither the task type nor the mode bits select a
        // more specific message.
        String sDetailInfo = ResourceManager.getInstance().getResString(
                "INFO_ERROR_NOT_SUPPORT_PACKAGE_TASK");

        // Task type 4 with the PACKAGE_UPGRADE bit clear picks the upgrade-specific text. A mode
        // of 0 has every bit clear, so with task type 4 it always gets this text.
        if (4 == iTaskTypeID && 0 == (iUpMode & PACKAGE_UPGRADE))
        {
            DCDebugTracer.trace("DC::A42D17028: " + iUpMode);

            sDetailInfo = ResourceManager.getInstance().getResString(
                    "INFO_ERROR_NOT_SUPPORT_PACKAGE_UPGRADE_TASK");
        }
        else if (13 == iTaskTypeID && 0 == (iUpMode & DOWNGRADE_MODE))
        {
            // This runs for task type 13 when the DOWNGRADE_MODE bit is clear. Any other task
            // type, or a set bit, keeps the default text.
            sDetailInfo = ResourceManager.getInstance().getResString(
                    "INFO_ERROR_NOT_SUPPORT_PACKAGE_DOWNGRADE_TASK");
        }
        return sDetailInfo;
    }

    /**
     * Overrides the base hook with an empty body, so it adds no behaviour to the table.
     */
    @Override
    public void eludeFindBugs()
    {
	// 空实现
    }
}
