/*
 * Calls the writer's private buildDetailInformation on a real jxl workbook. Before that,
 * reflection places the workbook, resource list and selected operations on the writer, and the
 * total count and step info on its dataHelper. An Overview sheet is created first at index 0. With
 * 3001 resources and index 1, the test expects sheet 2 to be named after the detail sheet constant
 * plus 2 and to hold two rows.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jxl.Workbook;
import jxl.write.WritableWorkbook;

import org.junit.Test;

import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDetailBean;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;

public class T2000ExcelFileWriterTest
{
    /** Of 3001 resources, the second detail sheet gets a name of its own and its slice's rows. */
    @Test
    public void eachDetailSheetHoldsItsSliceOfResources() throws Exception
    {
        T2000ExcelFileWriter oWriter = new T2000ExcelFileWriter(new TaskReportData(new Task(), null), -1);
        Resource[] resLst = new Resource[3001];
        // Arrays.fill puts one and the same Resource object in every slot, so the result added to
        // resLst[0] below is seen through all 3001 entries.
        Arrays.fill(resLst, new Resource()
        {
            @Override
            public String getDeviceName()
            {
                return "NE";
            }
        });
        // One step, that writes one row for each resource.
        resLst[0].addOprResultInfo("Op", new ResourceProgressInfo());
        Map<String, Object> stepInfo = new HashMap<String, Object>();
        stepInfo.put("Op", Arrays.asList(new TaskReportDetailBean()));
        // A proxy whose every method returns "Op", matching the step name used in the results and
        // stepInfo.
        Object oOpr = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ITaskDeviceOperation.class}, (p, m, a) -> "Op");
        // A temporary .xls file removed when the JVM exits; the workbook is only inspected in
        // memory here and is never written or closed.
        File oFile = File.createTempFile("report", ".xls");
        oFile.deleteOnExit();
        WritableWorkbook oBook = Workbook.createWorkbook(oFile);
        // The Overview sheet takes index 0, so detail sheets come after it and index 2 holds the
        // second one.
        oBook.createSheet("Overview", 0);
        set(oWriter, "workbook", oBook);
        set(oWriter, "resLst", resLst);
        set(oWriter, "selectOPerLst", Arrays.asList(oOpr));
        // totalResCount and stepInfo live on the writer's dataHelper, not on the writer, so they
        // are set on the object read from this field.
        Field oHelper = T2000ExcelFileWriter.class.getDeclaredField("dataHelper");
        oHelper.setAccessible(true);
        set(oHelper.get(oWriter), "totalResCount", 3001);
        set(oHelper.get(oWriter), "stepInfo", stepInfo);
        Method oBuild = T2000ExcelFileWriter.class.getDeclaredMethod("buildDetailInformation", String.class, int.class);
        oBuild.setAccessible(true);
        // Index 1 asks for the second slice of resources, which with 3001 holds only the last.
        oBuild.invoke(oWriter, TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO, 1);
        // The name ends in 2, one more than the index passed, so each detail sheet gets a distinct
        // name.
        assertEquals(TaskReportConstant.TASK_REPORT_SHEET_DETAIL_INFO + 2, oBook.getSheet(2).getName());
        // The table header and the last resource's row.
        assertEquals(2, oBook.getSheet(2).getRows());
    }

    /**
     * Looks the field up on the target's own runtime class, so it finds only fields declared there
     * and not those inherited from a superclass.
     */
    private static void set(Object oTarget, String strName, Object oValue) throws Exception
    {
        Field oField = oTarget.getClass().getDeclaredField(strName);
        oField.setAccessible(true);
        oField.set(oTarget, oValue);
    }
}
