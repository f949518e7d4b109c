/*
 * Installs a comm manager holding an unopened handle, puts a two-device map into the
 * DeviceInfoManagerImpl singleton by reflection, and checks the helper on a device type whose
 * resources point at devices 1 and 2. The first type info must have ID 3, and a task of type 13
 * must get error code 1. The device helper builds a device with a named, versioned type, and the
 * resource helper sets only a device ID.
 */
package com.huawei.dc.common.controller;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.DeviceTypeConstants;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;

import gnu.trove.THashMap;

public class DeviceInfoManagerImplHelperTest
{
    /** Devices of several types, the TL1 one listed after another, are refused for task type 13. */
    @Test
    public void laterTL1TypeIsRefusedForTaskType13() throws Exception
    {
        // The instance initializer sets m_oCommHandle so that the installed manager has a handle,
        // which the test never opens.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        THashMap<Integer, DeviceInfo> oDevices = new THashMap<Integer, DeviceInfo>();
        oDevices.put(1, device(1, 3));
        oDevices.put(2, device(2, DeviceTypeConstants.OSN6800A));
        // The singleton's device map is replaced by reflection, so lookups by device ID find
        // devices 1 and 2 only.
        Field oField = AbstractDeviceInfoManager.class.getDeclaredField("m_oDevIdDevInfoMap");
        oField.setAccessible(true);
        oField.set(DeviceInfoManagerImpl.getInstance(), oDevices);
        final DeviceType oDeviceType = new DeviceType();
        oDeviceType.addResource(resource(1));
        oDeviceType.addResource(resource(2));
        // Device 1 comes first and has type 3, so the first type info is type 3, and the OSN6800A
        // type of device 2 follows it.
        assertEquals(3, ((DeviceTypeInfo) DeviceInfoManagerImplHelper.getDevTypeInfo(oDeviceType).get(0)).getDevTypeID());
        Task oTask = new Task();
        oTask.setTaskTypeId(13);
        DeviceSelectionPanel oPanel = new DeviceSelectionPanel(false)
        {
            @Override
            public DeviceType getCurrentDeviceDataModelFromTable()
            {
                return oDeviceType;
            }
        };
        // The panel override hands the same two-resource device type to the check, so the check
        // sees the mixed types; error code 1 is the refusal.
        assertEquals(1, DeviceInfoManagerImplHelper.checkSupportOperationTheSame(oPanel, oTask).getErrorCode());
    }

    private static DeviceInfo device(int iDevId, int iTypeId)
    {
        DeviceTypeInfo oType = new DeviceTypeInfo();
        oType.setDevTypeID(iTypeId);
        oType.setDevTypeName("T" + iTypeId);
        oType.setDevTypeVersionName("V1");
        DeviceInfo oDevice = new DeviceInfo();
        oDevice.setDevId(iDevId);
        oDevice.setDevType(oType);
        return oDevice;
    }

    private static Resource resource(int iDevId)
    {
        Resource oResource = new Resource();
        oResource.setDeviceID(iDevId);
        return oResource;
    }
}
