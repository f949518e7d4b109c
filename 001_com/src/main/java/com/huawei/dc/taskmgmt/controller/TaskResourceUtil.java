/*
 * Converts task resources into ASN request objects and exports a task's extended check results to
 * an Excel workbook through jxl. getExtendResultInfo fetches the results synchronously and handles
 * error replies with dialogs. It then calls writeExtendedExcelFile to add one sheet per resolved
 * device, and that method also sets each Resource's extended-check flag. writeTotalSheet then
 * fills the summary sheet at index 0 from those flags, with hyperlinks to the device sheets. The
 * writes must happen in that order, because the summary depends on the flags. On success a
 * progress dialog reports the saved file path.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckResultEle;
import com.huawei.dc.common.asndatacenter.AsnExtendCheckResult;
import com.huawei.dc.common.asndatacenter.AsnExtendCheckResultLst;
import com.huawei.dc.common.asndatacenter.AsnExtendCheckResultRowLst;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultByTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultRspLst;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultRsq;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResourceLst;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.ExcelFileWtiterHelper;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.report.view.SimpleProgressDlg;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class TaskResourceUtil
{
	/**
	 * These four constants give the column indexes of the summary sheet: sequence number, device
	 * name link, IP and result.
	 */
	private static final int SEQUENCE_NO_COL = 0;
	private static final int DEV_ID_COL = 1;
	private static final int IP_COL = 2;
	private static final int DETAIL_RESULT_COL = 3;

    /**
     * 由Resource实体对象生成
     * @param oResource
     */
    public static AsnTaskResource getAsnTaskResource(Resource oResource)
    {
        // A null resource yields null rather than an empty ASN object.
        AsnTaskResource oAsnTaskResource = null;
        if (oResource != null) 
        {
            oAsnTaskResource = new AsnTaskResource();
            // Every int field is boxed into a BigInteger, as the ASN structure expects.
            oAsnTaskResource.iDeviceId = BigInteger.valueOf(oResource
                    .getDeviceID());
            oAsnTaskResource.iFrameId = BigInteger.valueOf(oResource
                    .getFrameId());
            oAsnTaskResource.iParentDevId = BigInteger.valueOf(oResource
                    .getParentDevId());
            oAsnTaskResource.iSlotId = BigInteger
                    .valueOf(oResource.getSlotId());
            oAsnTaskResource.iRoleType = BigInteger.valueOf(oResource
                    .getRoleType());
            oAsnTaskResource.iSubSlotId = BigInteger.valueOf(oResource
                    .getSubSlotId());
            oAsnTaskResource.iStackId = BigInteger.valueOf(oResource
                    .getStackId());
            if (null != oResource.getDeviceVersion()) 
            {
                // The version string becomes bytes in the platform default charset. It stays unset
                // when the version is null.
                oAsnTaskResource.strSWversion = oResource.getDeviceVersion()
                        .getBytes();
            }
            if (null != oResource.getStackDevTypeInfo())
            {
                // The device type ID and type version ID are filled only when stack type info is
                // present.
                oAsnTaskResource.iDevTypeId = BigInteger
                        .valueOf(oResource.getStackDevTypeInfo()
                                .getDevTypeID());
                oAsnTaskResource.iDevTypeVerId = BigInteger
                        .valueOf(oResource.getStackDevTypeInfo()
                                .getDevTypeVersionId());
            }
        }
        return oAsnTaskResource;
    }
    
    /**
     * 由Resource实体对象列表生成
     * @param resource
     */
    public static AsnTaskResourceLst getAsnTaskResourceLst(
            List<Resource> resource)
    {
        
        // The list argument must not be null. A null element adds a null entry, because
        // getAsnTaskResource returns null for it.
        AsnTaskResourceLst oAsnTaskResourceLst = new AsnTaskResourceLst();
        
        int iSize = resource.size();
        for (int i = 0; i < iSize; i++) 
        {
            oAsnTaskResourceLst.add(getAsnTaskResource(resource.get(i)));
        }
        
        return oAsnTaskResourceLst;
    }
    
    /**
     * 根据指定任务id获取该任务的扩展校验结果信息，并导出到指定文件
     * @param taskId
     * @param filePath
     */
    public static void getExtendResultInfo(int taskId, String filePath)
    {
        DCDebugTracer.trace("Method TaskCommUtil#getExtendResultInfo start");

        // The response is fetched synchronously on the calling thread.
        AsnGetDCExtendCheckResultByTaskRsp oDetailsResultRsp = null;

        try 
        {
            // A DCException shows its message in an error dialog and ends the export before any
            // file is created.
            oDetailsResultRsp = TaskSyncCommController.getInstance()
                    .getExtendResultInfoListByTask(taskId);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e.getCause());
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e
                    .getMessage(), ResourceManager.getInstance().getResString(
                    "ERROR_MESSAGE"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // A missing response or missing error info is reported as an information dialog using the
        // Error_Code_105 text, and nothing is written.
        if (null == oDetailsResultRsp || null == oDetailsResultRsp.oErrorInfo)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "Error_Code_105"),
                    ResourceManager.getInstance().getResString(
                            "INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
            DCDebugTracer.trace("Method TaskCommUtil#getExtendResultInfo end");
            return;
        }

        // Any nonzero error number is shown through showErrorDialog and stops the export.
        if (0 != oDetailsResultRsp.oErrorInfo.iErrorNo.intValue()) 
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    oDetailsResultRsp.oErrorInfo.iErrorNo.intValue());
            DCDebugTracer
                    .trace("Method TaskCommUtil#getExtendResultInfo return"
                            + oDetailsResultRsp.oErrorInfo.iErrorNo.intValue());
            return;
        }

        AsnGetDCExtendCheckResultRspLst resultLstByDev = oDetailsResultRsp.oAsnGetDCExtendCheckResultRspLst;
        boolean bSaveSuccess = true;
        WritableWorkbook workbook = null;

        // The workbook locale follows the application's resource locale.
        WorkbookSettings workSpace = new WorkbookSettings();
        workSpace.setLocale(DCResourceMng.getInstance().getLocale());

        ExcelFileWtiterHelper excelHelper = new ExcelFileWtiterHelper();

        /*
         * 由外用户指定
         */
        File reportFile = new File(filePath);
        
        /*
         * 总览页到分页面设备的超链
         */
        String fileName = "";
        
        if (null == reportFile)
        {
            DCDebugTracer.trace("TaskResourceUtil::getExtendResultInfo::reportFile is null");
            return;
        }
        else
        {
            // The bare file name, without its directory, is used inside the hyperlink formulas of
            // the summary sheet.
            fileName = reportFile.getName();
        }
        
        boolean bIsMemoryAvailable = true;
        
        try
        {
            // The summary sheet is created at index 0 before the device sheets, but it is filled
            // only after they are written, because its result column depends on the flags those
            // writes set.
            workbook = Workbook.createWorkbook(reportFile, workSpace);
            WritableSheet totalSheet = workbook.createSheet(ResourceManager
                    .getInstance().getResString("EXTEND_REPORT_INFO"), 0);
            /*
             * 12.分设备页面写操作信息，返回写满信息的device列表
             */
            ArrayList<Resource> resList = writeExtendedExcelFile(
                    resultLstByDev, workbook, excelHelper);
            
            /*
             * 14.前面已经修改了resList中的 extentCheckIsFailed 标志
             */
            writeTotalSheet(totalSheet, excelHelper, resList, fileName);
            
            /*
             * 写报表空间是否足够
             */
            long lFreeMemoryAvail = 0;
            // The space check runs after both sheets are built, because the size comes from the
            // workbook's content.
            long lFileSize = 0;
            
            if(null != reportFile)
            {
                // getFreeSpace returns the free bytes on the partition holding the report path, or
                // 0 when the path names no partition.
                lFreeMemoryAvail = reportFile.getFreeSpace();
            }
            
            // The size of the content not yet written is measured by the helper.
            lFileSize = excelHelper.getExcelFileContentSize(workbook);
            
            // A free space of 0, or less than the content size, marks the export as lacking space.
            // For example, 500 free bytes against a 2000-byte workbook fails.
            if(0L == lFreeMemoryAvail 
                    || lFreeMemoryAvail < lFileSize)
            {
                bIsMemoryAvailable = false;
            }
            
            if(!bIsMemoryAvailable)
            {
                // This exception is caught by the catch block just below; the flag set above then
                // picks the space message over the generic failure.
                throw new DCException(ResourceManager.getInstance().getResString(
                        "TASK_REPORT_INSUFFICIENT_MEMORY"));
            }
            
            // The file is written only after the space check passes.
            workbook.write();
        }
        catch (Exception e)
        {
            // Any failure, including the space exception above, is only traced here; the user sees
            // the result through the dialogs after the finally block.
            bSaveSuccess = false;
            DCDebugTracer.trace(e);
        }
        finally
        {
            // The workbook reference is released whether the write succeeded or failed.
            FileUtil.freeExcelReference(workbook);
        }

        // Success opens the result dialog; failure shows either the insufficient-space text or the
        // generic save-failure text.
        if (bSaveSuccess)
        {
            showOpenExtendedReportFlieDlg(filePath);
        }
        else
        {
            if(!bIsMemoryAvailable)
            {
                DCOptionPane.showMessageDialog(
                        DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString(
                                "TASK_REPORT_INSUFFICIENT_MEMORY"),
                        ResourceManager.getInstance().getResString(
                                "ERROR_MESSAGE"),
                        JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                DCOptionPane.showMessageDialog(
                        DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString(
                                "SAVE_FAILURE"),
                        ResourceManager.getInstance().getResString(
                                "ERROR_MESSAGE"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        DCDebugTracer.trace("Method TaskCommUtil#getExtendResultInfo end");
    }
    
    /**
     * Writes a header in row 0 and then one row per resource at row i + 1, in the order the device
     * sheets were produced.
     */
    private static void writeTotalSheet(WritableSheet totalSheet, 
            ExcelFileWtiterHelper excelHelper,
            ArrayList<Resource> resList,
            String fileName)
    {
        /*
         * 13.设置所有的资源的校验结果信息
         */
        ExcelFileWtiterHelper.addCell(SEQUENCE_NO_COL,  0,
                ResourceManager.getInstance().getResString("TASK_REPORT_SEQUENCE_NO"),
                excelHelper.getTeaFormat(), totalSheet);
        
        ExcelFileWtiterHelper.addCell(DEV_ID_COL, 0, 
                ResourceManager.getInstance().getResString("TASK_REPORT_DEVICE_NAME"), 
                excelHelper.getTeaFormat(), totalSheet); 
        ExcelFileWtiterHelper.addCell(IP_COL,  0,
                ResourceManager.getInstance().getResString("IP_ADDRESS"), 
                excelHelper.getTeaFormat(), totalSheet);
        ExcelFileWtiterHelper.addCell(DETAIL_RESULT_COL, 0, 
                ResourceManager.getInstance().getResString("TASK_REPORT_RESULT"), 
                excelHelper.getTeaFormat(), totalSheet);
        
        /*
         * 设置列宽
         */
        totalSheet.setColumnView(TaskResourceUtil.SEQUENCE_NO_COL,10);
        // The sequence column is 10 characters wide; the other three columns are 30.
        totalSheet.setColumnView(TaskResourceUtil.DEV_ID_COL, 30);
        totalSheet.setColumnView(TaskResourceUtil.IP_COL, 30);
        totalSheet.setColumnView(TaskResourceUtil.DETAIL_RESULT_COL, 30);
        
        for (int i = 0; i < resList.size(); i++) 
        {
            Resource resource = resList.get(i);
            ExcelFileWtiterHelper.addCell(
                    SEQUENCE_NO_COL, i + 1, 
                    String.valueOf(i + 1),
                    ExcelFileWtiterHelper.getStrFormat(), totalSheet);

            String text = null;
            try
            {
                // The formula links to cell A2 of the sheet named after the device, which is the
                // first data row below that sheet's header. For file report.xls and device NE1 it
                // reads HYPERLINK("[report.xls] 'NE1'!A2", " NE1").
                text = new StringBuilder().append("HYPERLINK(\"[")
                        .append(fileName).append("] ").append("'")
                        .append(resource.getDeviceName()).append("'!")
                        .append("A2")
                        .append("\", \" ").append(resource.getDeviceName())
                        .append("\")").toString();
        
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);
                text = resource.getDeviceName();
            }
            // If building the formula throws, the plain device name is written instead.
            ExcelFileWtiterHelper.addHyperLink(DEV_ID_COL, i + 1, text,
                    totalSheet);
            
            ExcelFileWtiterHelper.addCell(IP_COL, i + 1, 
                    resource.getDeviceIP(), 
                    ExcelFileWtiterHelper.getStrFormat(), 
                    totalSheet);
            
            // A true flag, meaning no "(YES)" cell was found for the device, writes
            // SUCCESS_RESULT. A false flag writes FAILURE_RESULT in the red format.
            if(resource.isExtendCheckFail())
            {
                ExcelFileWtiterHelper.addCell(DETAIL_RESULT_COL, i + 1, 
                        ResourceManager.getInstance().getResString(
                                "SUCCESS_RESULT"), 
                        ExcelFileWtiterHelper.getStrFormat(), totalSheet);
            }
            else
            {
                ExcelFileWtiterHelper.addCell(DETAIL_RESULT_COL, i + 1, 
                        ResourceManager.getInstance().getResString(
                                "FAILURE_RESULT"), 
                        ExcelFileWtiterHelper.getRedFormatFG(), 
                        totalSheet);
            }
        }
    }
    
    /**
     * Builds one sheet per response entry whose device ID resolves to a Resource, and returns
     * those resources in response order. Unresolved IDs are traced and skipped, so the returned
     * list can be shorter than the response.
     */
    private static ArrayList writeExtendedExcelFile(AsnGetDCExtendCheckResultRspLst resultLstByDev, 
            WritableWorkbook workbook, ExcelFileWtiterHelper excelHelper)
    {
        // Returns an empty list when there are no results.
        if(null == resultLstByDev)
        {
            return new ArrayList<Resource>();
        }
        
        // Only resolved resources are added, so the summary sheet's rows line up with the sheets
        // that were actually created.
        ArrayList<Resource> resList = new ArrayList<Resource>();
        AsnGetDCExtendCheckResultRsq asnGetDCExtendCheckResultRsq = null;
        
        AsnExtendCheckResult asnExtendCheckResult = null;
        AsnExtendCheckResultLst asnExtendCheckResultLst = null;

        AsnExtendCheckResultRowLst asnExtendCheckResultRowLst = null;

        WritableSheet resouseSheet = null;

        Resource resource = null;

        /*
         * 含有该值的行以红色显示
         */
        String EXTEND_CHECK_DISPLAY_CONDITION = "(YES)";
        
        // These formats are local to this method and separate from the helper's shared formats.
        // Red is 12-point Arial and plain is 10-point Arial.
        WritableFont RED_FONT = new WritableFont(WritableFont.ARIAL, 12, 
                WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
                Colour.RED);
        WritableCellFormat redFormatFG = new WritableCellFormat(RED_FONT); 
        
        WritableFont tenfont = new WritableFont
                (WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false,
                 UnderlineStyle.NO_UNDERLINE);
        WritableCellFormat strFormat = new WritableCellFormat( tenfont );
        
        try
        {
            // Both formats are left-aligned, thin-bordered and wrapped. If jxl rejects a setting,
            // the format is still used without it.
            redFormatFG.setAlignment(Alignment.LEFT);
            redFormatFG.setBorder(Border.ALL, BorderLineStyle.THIN);
            redFormatFG.setWrap(true);

            strFormat.setAlignment(Alignment.LEFT);
            strFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            strFormat.setWrap(true);
        }
        catch (WriteException ignore)
        {
            DCDebugTracer.trace("[ignore]" + ignore);
        }
        
        // The sheet index is i + 1, which keeps index 0 for the summary sheet.
        for (int i = 0; i < resultLstByDev.size(); i++)
        {
            asnGetDCExtendCheckResultRsq = (AsnGetDCExtendCheckResultRsq) resultLstByDev
                    .get(i);

            asnExtendCheckResult = asnGetDCExtendCheckResultRsq.oAsnExtendCheckResult;

            asnExtendCheckResultLst = asnExtendCheckResult.oAsnExtendCheckResultLst;

            // The device is looked up by the ID in the response, converted from BigInteger to int.
            resource = DeviceInfoManagerImpl.getInstance().getResourceForID(
                    asnGetDCExtendCheckResultRsq.iDevID.intValue());
            if (null == resource) 
            {
                DCDebugTracer
                        .trace("TaskCommUtil#writeExtendedExcelFile get res fail.iDevID="
                                + asnGetDCExtendCheckResultRsq.iDevID
                                        .intValue());
            }
            else
            {
                /*
                 * 初始为校验失败，如果正式有结果就设置为校验成功
                 */
                resource.setExtendCheckFail(true);
                
                // The sheet is named after the device name, and the summary hyperlink targets that
                // same name.
                resouseSheet = workbook.createSheet(resource.getDeviceName(),
                        i + 1);

                // row is the next sheet row to fill; the first result row occupies sheet row 0.
                int row = 0;
                
                // Result row 0 is treated as the header of the device sheet.
                for (int j = 0; j < asnExtendCheckResultLst.size(); j++)
                {
                    asnExtendCheckResultRowLst = (AsnExtendCheckResultRowLst) asnExtendCheckResultLst
                            .get(j);

                    // Grid lines are switched on for the sheet again for each result row.
                    resouseSheet.getSettings().setShowGridLines(true);
                    
                    // Each row's array has as many cells as that row has elements, so rows may
                    // differ in width.
                    String[] rowData = new String[asnExtendCheckResultRowLst.size()];
                    boolean isNeedRed = false;
                    for (int k = 0; k < asnExtendCheckResultRowLst.size(); k++)
                    {
                        AsnDCExtendCheckResultEle asnDCExtendCheckResultEle = (AsnDCExtendCheckResultEle) asnExtendCheckResultRowLst
                                .get(k);
                        
                        // The cell bytes are decoded with the platform default charset.
                        rowData[k] = new String(asnDCExtendCheckResultEle.strValue);
                        
                        // Any cell equal to "(YES)" after trimming, in the header row too, clears
                        // the resource's flag and marks the row for red display.
                        if (EXTEND_CHECK_DISPLAY_CONDITION.equals
                                (rowData[k].trim()))
                        {
                            isNeedRed = true;
                            resource.setExtendCheckFail(false);
                        }
                        
                        // Header cells go directly to row 0 in the helper's header format,
                        // whatever the red marking.
                        if (j == 0)
                        {
                            ExcelFileWtiterHelper.addCell(k, j, rowData[k],
                                    excelHelper.getTeaFormat(), resouseSheet);
                        }
                    }
                    
                    // For the header only the row counter advances. Each later result row is
                    // written at the current counter, so result row j lands on sheet row j.
                    if (j == 0)
                    {
                        row++;
                    }

                    else
                    {
                        for(int l = 0; l < rowData.length; l++)
                        {
                            // The whole row takes one format: red if any of its cells matched,
                            // plain otherwise.
                            if(isNeedRed)
                            {
                                ExcelFileWtiterHelper.addCell(l, row, rowData[l],
                                        redFormatFG, resouseSheet);
                            }
                            else
                            {
                                ExcelFileWtiterHelper.addCell(l, row, rowData[l],
                                        strFormat, resouseSheet);                                
                            }
                        }
                        row++;
                    }

                    /*
                     * 设置每列列宽
                     */
                    for (int c = 0; c < rowData.length; c++)
                    {
                        // Column widths are set to 30 for as many columns as the current row has,
                        // and this repeats for each row.
                        resouseSheet.setColumnView(c, 30);
                    }
                }
                // The resource is added after all its rows, so its flag is final when the summary
                // sheet reads it.
                resList.add(resource);
            }
        }
        
        return resList;
    }

    /**
     * 显示报表生成结果对话框
     * @param filePath
     */
    private static void showOpenExtendedReportFlieDlg(final String filePath)
    {
        String opeName = ResourceManager.getInstance().getResString(
                        "OPERATION_RESOULT_SUTO_PROGRESS");
        String strTitle = ResourceManager.getInstance().getResString(
                        "GENERATE_EXTEND_REPORT_INFO");
        
        // The dialog receives a one-element list holding the saved file path as its user object.
        final SimpleProgressDlg progressDlg = new SimpleProgressDlg(
                        ResourceManager.getInstance().getResString(
                                "GENERATE_REPORT_BTN"),
                        opeName);

        progressDlg.setTitle(strTitle);

        List<String> taskFilePathNameLst = new ArrayList<String>();
        taskFilePathNameLst.add(filePath);
        progressDlg.setUserObject(taskFilePathNameLst);
        
        // Display is queued on the event dispatch thread. The progress call below runs on the
        // current thread right away, without waiting for the dialog to appear.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                progressDlg.showDetailInfo();
                progressDlg.setVisible(true);
            }
        });
        
        // Progress is set straight to 100 with the save-success text, since the file has already
        // been written.
        progressDlg.setProgress(filePath, 
                ResourceManager.getInstance().getResString(
                        "SAVE_SUCCESS"), 100);
    }
}
