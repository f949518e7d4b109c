/*
 * Calls the writer's private buildOneSheetDetailInfo for the name Detail1 with index 1.0. Before
 * that, reflection sets the writer's device list, total count, step info, selected operations and
 * output folder. With 3001 devices the test expects Detail1.csv to hold two lines, which means the
 * first slice takes 3000 devices and the second takes only the last.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDetailBean;

public class SwitchBMSCSVFileWriterTest
{
    /** Of 3001 devices, the second detail file holds the last device's row alone. */
    @Test
    public void eachDetailFileHoldsItsSliceOfDevices() throws Exception
    {
        SwitchBMSCSVFileWriter oWriter = new SwitchBMSCSVFileWriter(new TaskReportData(new Task(), null));
        Resource[] resLst = new Resource[3001];
        for (int i = 0; i < resLst.length; i++)
        {
            // Each slot gets its own anonymous Resource, and each has a result for step Op, so
            // every device has a row to write.
            resLst[i] = new Resource()
            {
                @Override
                public String getDeviceName()
                {
                    return "NE";
                }
            };
            resLst[i].addOprResultInfo("Op", new ResourceProgressInfo());
        }
        Map<String, Object> stepInfo = new HashMap<String, Object>();
        // Step Op maps to a one-element list of detail beans.
        stepInfo.put("Op", Arrays.asList(new TaskReportDetailBean()));
        // A proxy of the operation interface whose every method returns "Op", so it names the same
        // step as the results and stepInfo.
        Object oOpr = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ITaskDeviceOperation.class}, (p, m, a) -> "Op");
        // A fresh temporary folder, so the file read below can only be the one this call wrote.
        File dir = Files.createTempDirectory("detail").toFile();
        Object[][] fields = {{"resLst", resLst}, {"totalResCount", 3001}, {"stepInfo", stepInfo},
            {"selectOPerLst", Arrays.asList(oOpr)}, {"fileSavePath", dir.getPath()}};
        for (Object[] f : fields)
        {
            Field oField = SwitchBMSCSVFileWriter.class.getDeclaredField((String) f[0]);
            oField.setAccessible(true);
            oField.set(oWriter, f[1]);
        }
        Method oBuild = SwitchBMSCSVFileWriter.class.getDeclaredMethod("buildOneSheetDetailInfo", String.class, double.class);
        oBuild.setAccessible(true);
        // Index 1.0 picks the second slice; with 3001 devices that slice holds only the last one.
        oBuild.invoke(oWriter, "Detail1", 1.0);
        // Two lines: a header and the single device row.
        assertEquals(2, Files.readAllLines(new File(dir, "Detail1.csv").toPath()).size());
    }
}
