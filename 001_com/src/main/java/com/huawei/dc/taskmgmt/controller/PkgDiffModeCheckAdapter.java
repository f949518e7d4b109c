/*
 * Lists the resources that do not support package diffusion, one row each with name, displayed
 * device ID and reason. The reason is picked from the task type, the base class level iUpDownLevel
 * and bits of each resource's upgrade-mode mask. initTableData walks m_oNonSupportLst and calls
 * getDetailInfo for each row before adding it to m_oMainDlg. Task types 5 and 12 follow different
 * precedence rules, described at their branches, and every other task type keeps the general
 * diffusion message.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.Vector;

/**
  * Class description: 不支持分发包扩散操作的网元列表界面显示类
  */
public class PkgDiffModeCheckAdapter extends UpModeChechAdapter
{

    private static final long serialVersionUID = 1L;

    /**
     * 构造器，进行基类成员变量初始化
     * @param iTaskTypeID
     * @param allResoutLst
     * @param nonSupportLst
     * @param iUpgradeLevel
     */
    public PkgDiffModeCheckAdapter(int iTaskTypeID, THashSet<Resource> allResoutLst,
            THashSet<Resource> nonSupportLst, int iUpgradeLevel)
    {
        super(iTaskTypeID, allResoutLst, nonSupportLst, iUpgradeLevel);
    }

    /**
     * 初始化表格数据
     */
    @Override
    protected void initTableData()
    {
        // A null or empty set adds no rows.
        if (null == m_oNonSupportLst)
        {
            return;
        }
        else if (0 == m_oNonSupportLst.size())
        {
            return;
        }

        // The third cell is computed per resource, so rows in one table can show different
        // reasons.
        Iterator<Resource> itor = m_oNonSupportLst.iterator();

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

    /**
     * 根据升级模式，获取详细信息
     * @param iUpMode    升级模式
     * @return    详细信息
     */
    @Override
    public String getDetailInfo(int iUpMode)
    {
        // This is the fallback reason for task types other than 5 and 12, and for rows whose bits
        // pass every test below.
        String sDetailInfo = ResourceManager.getInstance().getResString(
                "INFO_ERROR_NOT_SUPPORT_DIFFUSE_TASK");

        // The two checks in this branch are separate if statements, so the level check runs after
        // the diffusion-upgrade check and its text wins when both fail.
        if (iTaskTypeID == 5)
        {
            if (0 == (iUpMode & PAKCAGE_DIFFUSION_UPGRADE))
            {
                // 不支持扩散升级
                sDetailInfo = ResourceManager.getInstance().getResString(
                        "INFO_ERROR_NOT_SUPPORT_DIFFUSE_UPGRADE_TASK");
            }

            // At level 1, a mode missing both PAKCAGE_DIFFUSION_UPGRADE and
            // DEVICE_LEVEL_GROUP_ACTIVATION ends with the device text. Level 2 tests
            // BOARD_LEVEL_GROUP_ACTIVATION instead, and any other level keeps the earlier result.
            if (1 == iUpDownLevel
                    && 0 == (iUpMode & DEVICE_LEVEL_GROUP_ACTIVATION))
            {
                // 不支持按设备扩散
                sDetailInfo = ResourceManager.getInstance().getResString(
                        "INFO_ERROR_NOT_SUPPORT_DIFFUSE_DEVICE_TASK");
            }
            else if (2 == iUpDownLevel
                    && 0 == (iUpMode & BOARD_LEVEL_GROUP_ACTIVATION))
            {
                // 不支持按单板扩散
                sDetailInfo = ResourceManager.getInstance().getResString(
                        "INFO_ERROR_NOT_SUPPORT_DIFFUSE_BOARD_TASK");
            }
            else
            {
                // do nothing
            }
        }
        else if (iTaskTypeID == 12)
        {
            // These checks form one else-if chain, so a clear DOWNGRADE_MODE bit takes priority.
            // For example, at level 1 a mode missing both that bit and
            // DEVICE_LEVEL_GROUP_ACTIVATION shows the downgrade text, not the device text.
            if (0 == (iUpMode & DOWNGRADE_MODE))
            {
                // 不支持扩散降级
                sDetailInfo = ResourceManager.getInstance().getResString(
                        "INFO_ERROR_NOT_SUPPORT_DIFFUSE_DOWNGRADE_TASK");
            }
            else if (1 == iUpDownLevel
                    && 0 == (iUpMode & DEVICE_LEVEL_GROUP_ACTIVATION))
            {
                // 不支持按设备扩散
                sDetailInfo = ResourceManager.getInstance().getResString(
                        "INFO_ERROR_NOT_SUPPORT_DIFFUSE_DEVICE_AND_DELETEDB_TASK");
            }
            else if (2 == iUpDownLevel
                    && 0 == (iUpMode & BOARD_LEVEL_GROUP_ACTIVATION))
            {
                // 不支持按单板扩散
                sDetailInfo = ResourceManager.getInstance().getResString(
                        "INFO_ERROR_NOT_SUPPORT_DIFFUSE_BOARD_AND_DELETEDB_TASK");
            }
            else
            {
                // do nothing
            }

        }

        return sDetailInfo;
    }

}
