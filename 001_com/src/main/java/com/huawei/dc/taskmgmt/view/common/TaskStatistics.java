/*
 * Counts the resources of a task's selected device type by progress state and result, once, when
 * the object is built, and exposes the counts through getters. The constructor reads the task name
 * and resource set, then updateResourceState walks the set a single time and puts each resource
 * into at most one bucket. Nothing resets or recomputes the counts afterwards.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;

import gnu.trove.THashSet;

import java.util.Iterator;

public class TaskStatistics
{
    private String m_strTaskName = null;

    private int    m_iTotalDevices = 0;

    private int    m_iRunningDevices = 0;

    private int    m_iNotRunningDevices = 0;

    private int    m_iSuccessfulDevices = 0;

    private int    m_iFailureDevices = 0;

    public TaskStatistics(ITask oTaskObject)
    {
        m_strTaskName = oTaskObject.getTaskName();

        DeviceType oDeviceType = oTaskObject.getSelectedDeviceType();

        THashSet<Resource> oResourcesList = oDeviceType.getResources();

        updateResourceState(oResourcesList);
    }

    private void updateResourceState(THashSet<Resource> oResourcesList)
    {
        int iSize = oResourcesList.size();
        // The total is the set size, so it can exceed the sum of the buckets: with states 0, 1, 4,
        // 2 (result 0) and 3 (result 7), the counts are one not running, two running, one
        // successful, no failures, and a total of five.
        m_iTotalDevices = iSize;

        Resource oResouce = null;

        ResourceProgressInfo oProgressInfo = null;

        for (Iterator<Resource> oResItor = oResourcesList.iterator(); oResItor
                .hasNext();)
        {
            oResouce = oResItor.next();

            oProgressInfo = oResouce.getProgressInfo();

            // State 0 is checked first, so the result of a resource that has not started is
            // ignored.
            if (oProgressInfo.getState() == 0)
            {
                m_iNotRunningDevices++;
            }
            else
            {
                // States 1 and 4 both count as running.
                if (oProgressInfo.getState() == 1
                        || oProgressInfo.getState() == 4)
                {
                    m_iRunningDevices++;
                }
                else
                {
                    // Only a state other than 0, 1 or 4 reaches the result check: result 0 is
                    // success, result 1 is failure, and any other result is counted in no bucket.
                    if (oProgressInfo.getResult() == 0)
                    {
                        m_iSuccessfulDevices++;
                    }
                    else
                    {
                        if (oProgressInfo.getResult() == 1)
                        {
                            m_iFailureDevices++;
                        }
                    }
                }
            }
        }
    }

    public int getTotalDevices()
    {
        return m_iTotalDevices;
    }

    public int getRunningDevices()
    {
        return m_iRunningDevices;
    }

    public int getNotRunningDevices()
    {
        return m_iNotRunningDevices;
    }

    public int getSuccessfulDevices()
    {
        return m_iSuccessfulDevices;
    }

    public int getFailureDevices()
    {
        return m_iFailureDevices;
    }

    public String getTaskName()
    {
        return m_strTaskName;
    }
}
