/*
 * Builds a ten-column report of one task's execution results and either saves it as an HTML, CSV
 * or text file, or shows it in print preview, or prints it. The first report request asks the
 * server for the task's per-resource results, turns each into a Resource holding per-operation
 * progress, then walks the task's selected operations to build rows, caching them in
 * m_tableDataVec. Each save, preview or print wraps the cached rows and a summary text in a new
 * DCTablePrintable and passes it to DCPrintSupportor. constructData must run before
 * constructSummary, since the server call is what fills the start and end times and the resource
 * count that the summary prints. For some task types, activation and load-software rows come from
 * the task's own stored board-level info rather than from operation parameters.
 */
package com.huawei.dc.taskmgmt.view.viewtask;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCPrintSupportor;
import com.huawei.dc.adapter.swimap.iview.templates.print.DCTablePrintable;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResult;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResultLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResultRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.taskmgmt.controller.ITaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.LoadSimPackageBoardInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageDevInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageFileInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;

import gnu.trove.THashSet;

import java.io.File;
import java.security.AccessController;
import java.text.Collator;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import sun.security.action.GetPropertyAction;

/**
 * 
 * A class to handle for save and print option to the task report
 * 
 */

public class SavePrintTaskReportUtil
{
    /**
     * parent gui
     */
    private DCModalDialog m_parentDlg;

    /**
     * Resource manager for getting language resource.
     */
    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    /**
     * Task for which data to be printed
     */
    private ITask m_task;

    /**
     * Printable object for the ITask
     */
    private DCTablePrintable m_tablePrintable;

    /**
     * devInfo implementation reference
     */
    private IDeviceInfoManager devInfoImpl;

    /**
     * interface reference to synchronous controller
     */
    ITaskSyncCommController oTaskController = TaskSyncCommController
            .getInstance();

    /**
     * task start time converted to string format
     */
    private String m_strTaskStartTime = "";

    /**
     * task end time converted to string format
     */
    private String m_strTaskEndTime = "";

    /**
     * number of devices
     */
    private int m_iDevCount = 0;

    /**
     * line seperator for summary line in the report
     */
    private String m_lineSeparator;

    /**
     * table header in string array format
     */
    private String[] m_taskReportTableHeader;

    /**
     * array contains all the table data in the task
     */
    private Vector m_tableDataVec = new Vector();

    /**
     * Is Save/preview/print
     */
    private boolean isSave = true;

    /**
     * string represents YES
     */
    private String m_strYes = "";

    /**
     * string represents NO
     */
    private String m_strNo = "";

    /**
     * whether the table data still has to be built
     */
    private boolean m_isInitialize;

    /**
     * Collects only local data: the parent dialog, the task, the platform line separator, the ten
     * column headers and the yes/no labels. No server call happens here, and m_isInitialize is set
     * to true so that the first report build fetches the results and builds the rows.
     */
    public SavePrintTaskReportUtil(DCModalDialog parentDlg, ITask task)
    {
        m_parentDlg = parentDlg;
        m_task = task;
        // Reads the "line.separator" system property inside a privileged block. Every summary line
        // begins with this separator, so the summary text starts with a line break.
        m_lineSeparator = AccessController
                .doPrivileged(new GetPropertyAction("line.separator"));
        // The order here fixes the column layout. Every row built below holds exactly ten cells in
        // this order: operation, resource, IP, start, end, config item, config value, pause,
        // depends-on, result.
        m_taskReportTableHeader = new String[] {
                m_oResourceManager.getResString("TASK_REPORT_TABLE_OPERATION_NAME"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_RESOURCE_NAME"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_DEVICE_IP"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_START_TIME"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_END_TIME"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_CONFIG_ITEM"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_CONFIG_VALUE"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_IS_PAUSE"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_DEPEND_ON"),
                m_oResourceManager.getResString("TASK_REPORT_TABLE_RESULT") };

        m_strYes = m_oResourceManager.getResString("TASK_REPORT_TABLE_IS_PAUSE_YES");
        m_strNo = m_oResourceManager.getResString("TASK_REPORT_TABLE_IS_PAUSE_NO");

        // Stays true until constructData has built the rows once. It also stays true if the server
        // call fails, so the next save, preview or print tries again.
        m_isInitialize = true;

        devInfoImpl = DeviceInfoManagerImpl.getInstance();
    }

    /**
     * This method will return the execution result of the task
     * 
     * @return (Resource[]) Resource array
     */
    private Resource[] getTaskResult()
    {
        // object to get response from server
        AsnTaskResultRsp asnTaskResultRsp = new AsnTaskResultRsp();
        // Makes one server round trip. A DCException is traced and gives null, which makes
        // constructData build no rows.
        try
        { // get task execution result
            // The controller fills the response object passed in. Its task times, device result
            // list and per-operation info are read below.
            oTaskController.getTaskResultFrmServer(m_task.getTaskId(),
                    asnTaskResultRsp);

            // The task-level times are stored in fields for constructSummary. A null Calendar
            // becomes an empty string in convertTimeToString.
            m_strTaskStartTime = convertTimeToString(asnTaskResultRsp
                    .oTaskStartTime);
            m_strTaskEndTime = convertTimeToString(asnTaskResultRsp.oTaskEndTime);

            // get device task execution result list from response
            AsnTaskDevResultLst asnTaskResultLst = asnTaskResultRsp
                    .oTaskDevResultLst;
            // Counts result entries, not distinct devices. This value is the length of res, the
            // loop bound in constructOprInfo and the board-level builders, and the "total device"
            // number in the summary.
            m_iDevCount = asnTaskResultLst.size();
            // Index i in res matches index i in the server's result list, and this order sets the
            // order of device rows in the report.
            Resource[] res = new Resource[m_iDevCount];
            for (int i = 0; i < m_iDevCount; i++)
            {
                AsnTaskDevResult asnDevResult = (AsnTaskDevResult) asnTaskResultLst
                        .get(i);
                res[i] = new Resource();
                int iDevID = asnDevResult.oResourceInfo.iDeviceId
                        .intValue();
                res[i].setDeviceID(iDevID);
                // The name and IP come from the local device manager by id, not from the server
                // response.
                DeviceInfo devInfo = devInfoImpl.getDevice(iDevID);
                res[i].setDeviceName(devInfo.getDevName());
                res[i].setDeviceIP(devInfo.getDevIPAddress());
                // Frame, slot and sub-slot are set only when the server sent them, so Resource
                // keeps its own defaults otherwise. The board-level builders later match resources
                // on the slot id.
                if (null != asnDevResult.oResourceInfo.iFrameId)
                {
                    res[i].setFrameId(asnDevResult.oResourceInfo.iFrameId
                            .intValue());
                }
                if (null != asnDevResult.oResourceInfo.iSlotId)
                {
                    res[i].setSlotId(asnDevResult.oResourceInfo.iSlotId
                            .intValue());
                }
                if (null != asnDevResult.oResourceInfo.iSubSlotId)
                {
                    res[i].setSubSlotId(asnDevResult.oResourceInfo
                            .iSubSlotId.intValue());
                }
                AsnTaskDevOpInfoLst asnOprInfoLst = asnDevResult
                        .oTaskDevOpInfoLst;
                int iOprCount = asnOprInfoLst.size();
                for (int j = 0; j < iOprCount; j++)
                {
                    AsnTaskDevOpInfo asnOprInfo = (AsnTaskDevOpInfo) asnOprInfoLst
                            .get(j);
                    // format res info
                    // construct the collector perf resource info
                    ResourceProgressInfo resInfo = new ResourceProgressInfo();
                    // This id string is the key for addOprResultInfo below. constructOprInfo looks
                    // results up with devOpr.getOperationIdString(), so the two strings must be
                    // equal for a row to appear.
                    resInfo.setCurrentOperationId(new String(asnOprInfo
                            .strOpId));
                    resInfo.setState(asnOprInfo.enOpStatus.value);
                    // Converts the operation id to a display name for the task's device type. This
                    // name later fills the operation column of the first row in constructOprInfo.
                    String strOprName = TaskCommUtil.getDisplayNameForOperation(
                            m_task.getSelectedDeviceType(), resInfo
                                    .getCurrentOperationId());
                    resInfo.setCurrentOperationName(strOprName);
                    String strErrMsg = null;
                    // The server may send no result text. In that case strErrMsg stays null and is
                    // passed as null to both setErrorInfo and setFailureReason.
                    if (null != asnOprInfo.stErrorInfo.strResult)
                    {
                        strErrMsg = new String(asnOprInfo.stErrorInfo
                                .strResult);
                    }
                    resInfo.setErrorInfo(asnOprInfo.stErrorInfo.iErrorNo
                            .intValue(), strErrMsg);
                    resInfo.setFailureReason(strErrMsg);
                    // The raw operation times are stored here. Row builders format them for
                    // display later and leave the cell empty when a time is null.
                    resInfo.setStartTime(asnOprInfo.oOprStartTime);
                    resInfo.setEndTime(asnOprInfo.oOprEndTime);

                    // Each resource holds its per-operation progress keyed by operation id, so one
                    // resource can carry results for several operations.
                    res[i].addOprResultInfo(resInfo.getCurrentOperationId(),
                            resInfo);
                }
            }
            return res;
        }
        catch (DCException ex)
        {
            DCDebugTracer.trace(ex);
            // A null return tells constructData to stop. No dialog is shown, so the report ends up
            // with a summary and no rows.
            return null;
        }
    }

    /**
     * This method will construct the Printable object for the input task
     * 
     * @param isSave
     *            is the Table print is being called for save/print/preview.
     */
    private void constructTablePrintable(boolean isSave)
    {
        // Must come first. It fills m_strTaskStartTime, m_strTaskEndTime and m_iDevCount, which
        // constructSummary reads below. If the order were reversed, the summary would show empty
        // times and a device count of 0.
        constructData();
        String strFileHeader = m_oResourceManager
                .getResString("TASK_REPORT_TASK_DETAILS");
        String strUserName = DCFrameWorkUtil.getUserName();
        // A new printable is built on every call, but it wraps the same cached m_tableDataVec. Its
        // size is passed as the row count, and isSave tells the printable whether it is writing a
        // file or printing.
        m_tablePrintable = new DCTablePrintable(strFileHeader, strUserName,
                constructSummary(), m_taskReportTableHeader, m_tableDataVec,
                m_tableDataVec.size(), isSave);
    }

    /**
     * This method will display the save dialog for the report
     */
    public void save()
    {
        // reset for IsFile Selection in print supportor
        PrintSupportor.setIsFileSelection(false);

        // The default folder is a "report" directory under the application's base directory.
        String strPath = ConfigurationInfo.getInstance()
                .getAbsoluteBaseDirectory()
                + File.separator + "report/";
        // make sure the path exist
        File fileDoc = new File(strPath);
        // Creates only the last directory level. If an exception is thrown, it is traced and save
        // ends with no message to the user.
        if (!fileDoc.exists())
        {
            try
            {
                fileDoc.mkdir();
            }
            catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
                return;
            }
        }

        // The chooser opens in the report folder.
        DCSaveFileChooser oSaveFileChooserDlg = new DCSaveFileChooser(strPath,
                false);
        oSaveFileChooserDlg.setTitle(ResourceManager.getInstance().getResString(
                "SAVE_REPORT"));
        oSaveFileChooserDlg.setFileFilter(7);
        oSaveFileChooserDlg.setAcceptAllFileFilterUsed(false);
        oSaveFileChooserDlg.setEncodingEnabled(true);

        // Only a return value of 0 continues. Any other value ends save without a message.
        int iReturnVal = -1;

        iReturnVal = oSaveFileChooserDlg.showSaveDialog(m_parentDlg);
        if (iReturnVal == 0)
        {
            String strFileName = oSaveFileChooserDlg.getFullFileName();
            // Lower-casing with the application locale makes the extension check ignore case, so
            // "Report.HTML" is accepted.
            String strLowerFileName = strFileName.toLowerCase(DCResourceMng
                    .getInstance().getLocale());
            boolean bSaveSuccess = false;
            // Only .html, .htm, .txt and .csv are allowed. For example, "a.doc" shows the
            // unsupported-type dialog, and because bSaveSuccess stays false, the failure dialog
            // follows it.
            if (!(strLowerFileName.endsWith(".html")
                    || strLowerFileName.endsWith(".htm")
                    || strLowerFileName.endsWith(".txt") || strLowerFileName
                    .endsWith(".csv")))
            {
                DCOptionPane.showMessageDialog(
                        m_parentDlg,
                        m_oResourceManager
                                .getResString("AUTO_UPGRADE_DEVICE_TABLE_FILE_TYPE_NOT_SUPP"),
                        m_oResourceManager.getResString("ERROR_MESSAGE"),
                        0);
            }
            else
            {
                // The extension is checked again inside saveDataToFile to choose the output
                // format.
                bSaveSuccess = saveDataToFile(strFileName);
            }
            // The result dialogs use the main frame as parent, not the report dialog.
            if (bSaveSuccess)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("SAVE_SUCCESS"),
                        ResourceManager.getInstance().getResString("INFO"),
                        1);
            }
            else
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("SAVE_FAILURE"),
                        ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
                        0);
            }
        }

    }

    /**
     * This method will call for print/preview
     */
    public void preview()
    {
        // Setting isSave to false tells the printable it is for on-screen preview. The table rows
        // are built only on the first call and reused afterwards.
        isSave = false;
        constructTablePrintable(isSave);
        // The page count comes from the printable just built, so it reflects the current rows and
        // summary.
        DCPrintSupportor.preview(
                DCFrameWorkUtil.getMainFrame(), m_tablePrintable, m_tablePrintable
                        .getPageCount());
    }

    /**
     * Works like preview but passes the printable to DCPrintSupportor.print. It also reuses the
     * cached rows, so no second server call is made.
     */
    public void print()
    {
        isSave = false;
        constructTablePrintable(isSave);
        DCPrintSupportor.print(DCFrameWorkUtil.getMainFrame(), m_tablePrintable,
                m_tablePrintable.getPageCount());
    }

    /**
     * This method will call to save the ITask data to the input file name
     * @param strFileName
     *            File to which the ITask data to be saved
     * @return (Boolean) whether the data has been saved to the file or not
     */
    private boolean saveDataToFile(String strFileName)
    {
        // Stays false unless DCPrintSupportor reports success. Any exception is traced and leaves
        // it false, and save then shows the failure dialog.
        boolean bSaveSuccess = false;
        try
        {
            String strFileType = null;
            String strLowerFileName = strFileName.toLowerCase(DCResourceMng
                    .getInstance().getLocale());
            // Picks the format from the extension. For example, "Out.HTM" gives "html" and
            // "out.csv" gives "csv", while ".txt" and any other ending give "txt".
            if (strLowerFileName.endsWith(".html")
                    || strLowerFileName.endsWith(".htm"))
            {
                strFileType = "html";
            }
            else if (strLowerFileName.endsWith(".csv"))
            {
                strFileType = "csv";
            }
            else
            {
                strFileType = "txt";
            }
            // Sets isSave to true so the printable is built for file output, after preview or
            // print may have set it to false.
            isSave = true;
            constructTablePrintable(isSave);
            // Uses the encoding held by the chooser. When that is null, it falls back to
            // FileUtil's system encoding and registers it in the chooser's map, with the encoding
            // as both key and value.
            String sysEncoding = DCSaveFileChooser.getSystemEncoding();
            if (null == sysEncoding)
            {
                sysEncoding = FileUtil.getSystemEncoding();
                DCSaveFileChooser.ENCODING_KEY_VALUE_MAP.put(sysEncoding,
                            sysEncoding);
            }
            // Writes the printable in the chosen format and encoding to the path the user picked.
            // The returned flag becomes this method's result.
            bSaveSuccess = DCPrintSupportor.saveToFileNoCheck(DCFrameWorkUtil.getMainFrame(),
                    strFileName, m_tablePrintable, strFileType, sysEncoding);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
        return bSaveSuccess;
    }

    /**
     * This method will construct the summary for ITask
     * 
     * @return (String) formatted summary data
     */
    private String constructSummary()
    {
        String strTaskType = "";
        // Maps the task type id to a localized group name. A type not listed keeps an empty
        // string, so the line shows only its label.
        switch (m_task.getTaskTypeId())
        {
            case ITaskGroup.SOFTWARE_UPGRADE:
                strTaskType = m_oResourceManager
                        .getResString("SOFTWARE_UPGRADE_TASK_GROUP");
                break;
            case ITaskGroup.SOFTWARE_DOWNGRADE:
                strTaskType = m_oResourceManager
                        .getResString("SOFTWARE_DOWNGRADE_TASK_GROUP");
                break;
            case ITaskGroup.PATCH_UPDATE:
                strTaskType = m_oResourceManager.getResString("PATCH_UPDATE_TASK_GROUP");
                break;
            case ITaskGroup.MIMIC_PACKAGE_UPGRADE:
                strTaskType = m_oResourceManager
                        .getResString("MIMIC_PACKAGE_UPDATE_TASK_GROUP");
                break;
            case ITaskGroup.PACKAGE_UPGRADE:
                strTaskType = m_oResourceManager
                        .getResString("PACKAGE_UPDATE_TASK_GROUP");
                break;
            case ITaskGroup.PACKAGE_DIFFUSION_UPGRADE:
                strTaskType = m_oResourceManager
                        .getResString("PACKAGE_DIFFUSION_UPDATE_TASK_GROUP");
                break;
            case ITaskGroup.MXU_AUTOUPGRADE:
                strTaskType = m_oResourceManager
                        .getResString("MXU_AUTOUPGRADE_TASK_GROUP");
                break;
            case ITaskGroup.OLT_AGENT_UPGRADE:
                strTaskType = m_oResourceManager
                        .getResString("OLT_AGENTUPGRADE_TASK_GROUP");
                break;
            case ITaskGroup.PACKAGE_DIFFUSION_DOWNGRADE:
                strTaskType = m_oResourceManager
                        .getResString("PACKAGE_DIFFUSION_DOWNGRADE_TASK_GROUP");
                break;
            case ITaskGroup.PACKAGE_DOWNGRADE:
                strTaskType = m_oResourceManager
                        .getResString("PACKAGE_DOWNGRADE_TASK_GROUP");
                break;
            default:
                break;
        }
        // Each part starts with the line separator, so the summary has eight lines: type, name,
        // start, end, target version, device type, total devices and result.
        strTaskType = m_lineSeparator + m_oResourceManager.getResString(
                "TASK_REPORT_TASK_TYPE")
                + strTaskType;

        String strTaskName = m_lineSeparator
                + m_oResourceManager.getResString("TASK_REPORT_TASK_NAME")
                + m_task.getTaskName();
        // The times are the server values stored by getTaskResult. They are empty when the fetch
        // failed or returned no time.
        String strTaskStartTime = m_lineSeparator
                + m_oResourceManager.getResString("TASK_REPORT_START_TIME")
                + m_strTaskStartTime;
        String strTaskEndTime = m_lineSeparator
                + m_oResourceManager.getResString("TASK_REPORT_END_TIME")
                + m_strTaskEndTime;
        String strTargetVersion = m_lineSeparator
                + m_oResourceManager.getResString("TASK_REPORT_TARGET_VERSION")
                        + m_task.getTargetVersion();
        DeviceType devType = m_task.getSelectedDeviceType();
        String strDeviceType = "";
        // Domain 4 shows only the device type name. Any other domain adds the version name in
        // parentheses.
        if (devType.getDeviceDomain() == 4)
        {
            strDeviceType = m_lineSeparator
                    + m_oResourceManager.getResString("TASK_REPORT_DEVICE_TYPE")
                            + devType.getDeviceTypeName();
        }
        else
        {
            String strDevTypeVersion = devType.getDeviceTypeVersionName();
            // Strips a trailing "_telnet" from the version name, so "ABC_telnet" is shown as
            // "ABC".
            if (devType.getDeviceTypeVersionName().endsWith("_telnet"))
            {
                strDevTypeVersion = strDevTypeVersion.substring(0, devType
                        .getDeviceTypeVersionName().length()
                        - "_telnet".length());
            }
            strDeviceType = m_lineSeparator
                    + m_oResourceManager.getResString("TASK_REPORT_DEVICE_TYPE")
                            + devType.getDeviceTypeName() + "("
                    + strDevTypeVersion + ")";
        }

        // This is the number of result entries from getTaskResult, or 0 if the fetch failed.
        String strTotalDev = m_lineSeparator
                + m_oResourceManager.getResString("TASK_REPORT_TOTAL_DEVICE")
                        + m_iDevCount;
        // The task's own progress info, as a string, gives the overall result line.
        String strTaskResult = m_lineSeparator
                + m_oResourceManager.getResString("TASK_REPORT_TASK_RESULT")
                + m_task.getTaskProgressInfo().toString();
        String strSummary = strTaskType + strTaskName + strTaskStartTime
                + strTaskEndTime + strTargetVersion + strDeviceType + strTotalDev
                + strTaskResult;

        return strSummary;
    }

    /**
     * This method will construct the actual data for the Printable ITask object
     */
    private void constructData()
    {
        // Rows are built only once per instance. Later saves, previews and prints reuse
        // m_tableDataVec without asking the server again.
        if (m_isInitialize)
        {
            Resource[] resInfos = getTaskResult();
            // On failure, returns with m_isInitialize still true and no rows added, so a later
            // call tries again.
            if (null == resInfos)
            {
                return;
            }

            // Operations are handled in the task's list order, and that order becomes the row
            // order. Null and unselected operations add nothing.
            List devOprList = m_task.getSupportedOperation();
            int iOprCount = devOprList.size();
            for (int i = 0; i < iOprCount; i++)
            {
                ITaskDeviceOperation devOpr = (ITaskDeviceOperation) devOprList
                        .get(i);
                if (null != devOpr && devOpr.isSelected())
                {
                    // A plain Object is neither a Vector nor a HashMap, so constructOprInfo adds
                    // only the per-device main rows, with no configuration rows, when no case
                    // below replaces it.
                    Object oprParaObj = new Object();
                    // Chooses how to read the operation's configured parameters by operation id.
                    // Ids 1 and 2 give content types, 4 and 16 give check types, 6 and 9 give load
                    // files, 7 gives data files, and 8 gives activation settings.
                    switch (devOpr.getOperationId())
                    {
                        case 1:
                        case 2:
                            // Gives a Vector, so every device under this operation gets the same
                            // configuration rows.
                            oprParaObj = getContentConfigInfo(devOpr
                                    .getConfiguredPara());
                            break;
                        case 4:
                        case 16:
                            oprParaObj = getCheckTypeInfo(devOpr.getConfiguredPara());
                            break;
                        // Mimic package upgrade does not require load files info
                        // b4 activation
                        case 6:
                        case 9:
                            // For a mimic package upgrade, no load-file rows are prepared.
                            // constructOprInfo sends load-software operations for this task type
                            // to the board-level builder anyway.
                            if (m_task.getTaskTypeId() == ITaskGroup.MIMIC_PACKAGE_UPGRADE)
                            {
                                DCDebugTracer
                                        .trace("m_task.getTaskTypeId() == ITaskGroup.MIMIC_PACKAGE_UPGRADE");
                                break;
                            }
                            // Gives a HashMap keyed by device id, so each device gets only its own
                            // file rows.
                            oprParaObj = getLoadFilesInfo(devOpr.getConfiguredPara());
                            break;
                        case 7:
                            oprParaObj = getDataFilesInfo(devOpr.getConfiguredPara());
                            break;
                        case 8:
                            // Mimic package upgrade does not require activation info
                            // b4 activation
                            if (m_task.getTaskTypeId() == ITaskGroup.MIMIC_PACKAGE_UPGRADE
                                    || (m_task.getTaskTypeId() == ITaskGroup.PACKAGE_DIFFUSION_UPGRADE && m_task
                                            .getUpgradeLevel() == Task.BOARD_LEVEL))
                            {
                                DCDebugTracer
                                        .trace("m_task.getTaskTypeId()==ITaskGroup.PACKAGE_DIFFUSION_UPGRADE && m_task.getUpgradeLevel() == Task.BOARD_LEVEL");
                                break;
                            }
                            oprParaObj = getActivationInfo(devOpr.getConfiguredPara());
                            break;
                        default:
                            // do nothing
                    }
                    // Appends this operation's rows after the rows of the operations before it.
                    m_tableDataVec.addAll(constructOprInfo(devOpr, resInfos,
                            oprParaObj));
                }
            }
            // Flips the flag to false, so the block above does not run again for this instance.
            m_isInitialize = !m_isInitialize;
        }
    }

    /**
     * This method will construct the row for each operation of the task
     * 
     * @param devOpr
     *            operation
     * @param res
     *            Resource array
     * @param oprParaObj
     *            Operation configuration parameter
     * @return (Vector) vector containing the task named table data
     */
    private Vector constructOprInfo(ITaskDeviceOperation devOpr, Resource[] res,
            Object oprParaObj)
    {
        // Returns the rows for one operation. If no resource has a result for it, the vector is
        // empty.
        Vector dataVec = new Vector();

        // for mimic package task
        if (devOpr instanceof ActivationOperation
                && (m_task.getTaskTypeId() == ITaskGroup.MIMIC_PACKAGE_UPGRADE || (m_task
                        .getTaskTypeId() == ITaskGroup.PACKAGE_DIFFUSION_UPGRADE && m_task
                        .getUpgradeLevel() == Task.BOARD_LEVEL)))
        {
            dataVec = constructOprInfoForMimicPackageTask(devOpr, res);
            return dataVec;
        }

        // for mimic package task
        if (devOpr instanceof LoadSoftwareOperation
                && (m_task.getTaskTypeId() == ITaskGroup.MIMIC_PACKAGE_UPGRADE || (m_task
                        .getTaskTypeId() == ITaskGroup.PACKAGE_DIFFUSION_UPGRADE && m_task
                        .getUpgradeLevel() == Task.BOARD_LEVEL)))
        {
            dataVec = getLoadFilesInfoForMinicPackageTask(devOpr, res);
            return dataVec;
        }

        // Resources with no result for this operation are skipped entirely, so they get no row at
        // all.
        for (int i = 0; i < m_iDevCount; i++)
        {
            ResourceProgressInfo resProgressInfo = res[i]
                    .getOprResultInfo(devOpr.getOperationIdString());
            if (null != resProgressInfo)
            {
                Vector oprParaVec = new Vector();
                // A Vector holds rows shared by every device. A HashMap holds rows per device,
                // keyed by the device id as a decimal string.
                if (oprParaObj instanceof Vector)
                {
                    oprParaVec = (Vector) oprParaObj;
                }
                else if (oprParaObj instanceof HashMap)
                {
                    oprParaVec = (Vector) ((HashMap) oprParaObj).get(String
                            .valueOf(res[i].getDeviceID()));
                    // devices without configured parameters get no extra rows
                    if (null == oprParaVec)
                    {
                        oprParaVec = new Vector();
                    }
                }
                // j = -1 is the device's main row, and j >= 0 adds one row per configuration pair.
                // For example, a device with two pairs gives three rows.
                for (int j = -1; j < oprParaVec.size(); j++)
                {
                    Vector tmpRowVec = new Vector();
                    // The operation name is written only in the very first row, for the first
                    // device with a result. All following rows leave the column blank so the
                    // operation reads as a single group.
                    if (dataVec.isEmpty() && j < 0)
                    {
                        tmpRowVec.add(resProgressInfo.getCurrentOperationName());
                    }
                    else
                    {
                        tmpRowVec.add("");
                    }
                    // The main row fills the resource name, IP, formatted times, pause flag,
                    // dependencies and result. Its configuration item and value cells stay blank.
                    if (j < 0)
                    {
                        tmpRowVec.add(res[i].getDeviceName());
                        tmpRowVec.add(res[i].getDeviceIP());
                        String strStartTime = "";
                        String strEndTime = "";
                        if (null != resProgressInfo.getStartTime())
                        {
                            strStartTime = DCTimeDateUtil.getLocaleDisplayTime(resProgressInfo.getStartTime());
                        }
                        tmpRowVec.add(strStartTime);
                        if (null != resProgressInfo.getEndTime())
                        {
                            strEndTime = DCTimeDateUtil.getLocaleDisplayTime(resProgressInfo.getEndTime());
                        }
                        tmpRowVec.add(strEndTime);
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        if (devOpr.isPauseBeforeCurOp())
                        {
                            tmpRowVec.add(m_strYes);
                        }
                        else
                        {
                            tmpRowVec.add(m_strNo);
                        }
                        // Dependent operation ids become names joined by "; ". For example, ids
                        // [3, 5] give "name3; name5". A null list leaves the cell blank.
                        List dependOnOprLst = devOpr.getDependentOperation();
                        if (null != dependOnOprLst)
                        {
                            StringBuffer sbDependOnOprs = new StringBuffer("");
                            for (int n = 0; n < dependOnOprLst.size(); n++)
                            {
                                Integer devOprId = (Integer) dependOnOprLst.get(n);
                                if (n == 0)
                                {
                                    sbDependOnOprs.append(getOpreationName(devOprId
                                            .intValue(), m_task
                                            .getSelectedDeviceType()));
                                }
                                else
                                {
                                    String str = "; "
                                            + getOpreationName(devOprId.intValue(),
                                                    m_task.getSelectedDeviceType());
                                    sbDependOnOprs.append(str);
                                }
                            }
                            tmpRowVec.add(sbDependOnOprs.toString());
                        }
                        else
                        {
                            tmpRowVec.add("");
                        }
                        // The result column shows the progress info's tooltip text.
                        tmpRowVec.add(resProgressInfo.getToolTipText());
                    }
                    else
                    {
                        // A configuration row is blank except for the config item and value
                        // columns (cells six and seven), so it reads as indented under its device.
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        // Each entry must be a String[] with at least two elements: the label
                        // first and the value second.
                        String[] strConfigInfo = (String[]) oprParaVec.get(j);
                        tmpRowVec.add(strConfigInfo[0]);
                        tmpRowVec.add(strConfigInfo[1]);
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                    }
                    dataVec.add(tmpRowVec);
                }
            }
        }
        return dataVec;
    }

    /**
     * construct operation info for mimic package task
     */
    private Vector constructOprInfoForMimicPackageTask(ITaskDeviceOperation devOpr,
            Resource[] res)
    {
        // Walks the task's activation info in order of groups, then devices, then boards. Each
        // device adds one row, and each board adds up to five rows.
        Vector dataVec = new Vector();
        Vector tmpRowVec = new Vector();

        ActiveInfo activeInfo = m_task.getActivationInfo();
        Vector groupList = activeInfo.getGroupList();
        int groupCount = groupList.size();
        for (int i = 0; i < groupCount; i++)
        {
            ActiveGroupInfo groupInfo = (ActiveGroupInfo) groupList.get(i);
            Vector devList = groupInfo.getActivationInfoLst();
            int devCount = devList.size();
            for (int j = 0; j < devCount; j++)
            {
                ActiveDevInfo devInfo = (ActiveDevInfo) devList.get(j);

                String operationId = null;
                // Only the very first device of the first group shows the operation id string.
                // This column shows the id, not the display name that constructOprInfo uses.
                if (i == 0 && j == 0)
                {
                    operationId = devOpr.getOperationIdString();
                }
                else
                {
                    operationId = "";
                }

                String devName = devInfo.getDevName();
                String devIp = DeviceInfoManagerImpl.getInstance().getDevice(
                        devInfo.getDevId()).getDevIPAddress();
                // The device row leaves the pause column blank. The pause setting is shown on each
                // board row, taken from its group.
                String isPause = "";

                tmpRowVec = constructDevInfoForRow(operationId, devName, devIp,
                        isPause);
                dataVec.add(tmpRowVec);

                // add board info
                Vector boardList = devInfo.getBoardList();
                int boardCount = boardList.size();
                for (int l = 0; l < boardCount; l++)
                {
                    // The board row starts with a blank operation cell, the slot label in the
                    // resource column, and a blank IP.
                    tmpRowVec = new Vector();
                    ActiveBoardInfo boardInfo = (ActiveBoardInfo) boardList.get(l);
                    tmpRowVec.add("");
                    tmpRowVec.add(boardInfo.getSlotLabel());
                    tmpRowVec.add("");
                    
                    
                    // Uses the first resource whose device id and slot id both match this board.
                    // Frame and sub-slot are not compared.
                    for (int z = 0; z < m_iDevCount; z++)
                    {
                        Resource resource = res[z];
                        if (resource.getDeviceID() == devInfo.getDevId()
                                && resource.getSlotId() == boardInfo.getSlotId())
                        {

                            ResourceProgressInfo resProgressInfo = res[z]
                                    .getOprResultInfo(devOpr.getOperationIdString());
                            if (null == resProgressInfo)
                            {
                                // With no result for this operation, the board row is dropped. The
                                // configuration rows below are still added.
                                break;
                            }
                            tmpRowVec.add(null != resProgressInfo.getStartTime() ? DCTimeDateUtil
                                    .getLocaleDisplayTime(resProgressInfo.getStartTime()) : "");
                            tmpRowVec.add(null != resProgressInfo.getEndTime() ? DCTimeDateUtil
                                    .getLocaleDisplayTime(resProgressInfo.getEndTime()) : "");
                            tmpRowVec.add("");
                            tmpRowVec.add("");
                            // A group pause value of 0 shows the localized NO, and any other value
                            // shows YES. With this, the board row has ten cells.
                            if (groupInfo.getIsPause() == 0)
                            {
                                tmpRowVec.add(m_oResourceManager.getResString("NO"));
                            }
                            else
                            {
                                tmpRowVec.add(m_oResourceManager.getResString("YES"));
                            }
                            tmpRowVec.add("");
                            tmpRowVec.add(resProgressInfo.getToolTipText());
                            dataVec.add(tmpRowVec);
                            break;
                        }
                    }

                    // add activation time
                    if (activeInfo.getStartTime() != null)
                    {
                        String item = m_oResourceManager
                                .getResString("TASK_REPORT_ACTIVATE_TIME");
                        String value = DCTimeDateUtil.getLocaleDisplayTime(activeInfo.getStartTime());
                        tmpRowVec = constructConfiguredParaRow(item, value);
                        dataVec.add(tmpRowVec);
                    }

                    // add is delete database flag
                    String item = m_oResourceManager.getResString("IS_DELETE_DATABASE");
                    String value;
                    // A delete-database flag of 0 shows NO, and any other value shows YES.
                    if (boardInfo.getIsDeleteDatabase() == 0)
                    {
                        value = m_oResourceManager.getResString("NO");
                    }
                    else
                    {
                        value = m_oResourceManager.getResString("YES");
                    }
                    tmpRowVec = constructConfiguredParaRow(item, value);
                    dataVec.add(tmpRowVec);

                    // add grouping file path
                    item = m_oResourceManager.getResString("GROUPING_FILE_PATH");
                    value = activeInfo.getFilePath();
                    tmpRowVec = constructConfiguredParaRow(item, value);
                    dataVec.add(tmpRowVec);

                    // add group name
                    item = m_oResourceManager.getResString("TASK_REPORT_TABLE_GROUP_NAME");
                    // The group name is the localized "GROUP" label followed by the group id, so
                    // group 2 shows as that label plus "2".
                    value = m_oResourceManager.getResString("GROUP")
                            + groupInfo.getGroupId();
                    tmpRowVec = constructConfiguredParaRow(item, value);
                    dataVec.add(tmpRowVec);

                }
            }
        }
        return dataVec;
    }

    /**
     * construct a row for Item and value parameter config info
     */
    private Vector constructConfiguredParaRow(String Item, String value)
    {
        // Builds a ten-cell row with only the item at index 5 and the value at index 6 filled.
        // This matches the layout of configuration rows in constructOprInfo.
        Vector tmpRowVec;
        tmpRowVec = new Vector();
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add(Item);
        tmpRowVec.add(value);
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add("");
        return tmpRowVec;
    }

    /**
     * Builds a ten-cell row with the operation id at index 0, the name at 1, the IP at 2 and the
     * pause text at 7. It is also used for file rows, with the file name in the name column.
     */
    private Vector constructDevInfoForRow(String operationId, String devName,
            String devIp, String isPause)
    {
        Vector tmpRowVec;
        tmpRowVec = new Vector();
        tmpRowVec.add(operationId);
        tmpRowVec.add(devName);
        tmpRowVec.add(devIp);
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add("");
        tmpRowVec.add(isPause);
        tmpRowVec.add("");
        tmpRowVec.add("");
        return tmpRowVec;
    }



    /**
     * This method will return the selected check type
     * 
     * @param oOprPara
     *            Operation configuration parameter
     * @return (Vector) vector containing check type
     */
    private Vector getCheckTypeInfo(Object oOprPara)
    {
        // If the parameter is not an ICheckOperationConfigParam, the vector stays empty and no
        // configuration rows are added.
        Vector checkTypeVec = new Vector();
        if (oOprPara instanceof ICheckOperationConfigParam)
        {
            ICheckOperationConfigParam checkConfigPara = (ICheckOperationConfigParam) oOprPara;
            int iCheckTypeCount = checkConfigPara.getNumOfCheckType();
            String strCheckType = m_oResourceManager
                    .getResString("TASK_REPORT_TABLE_CHECK_TYPE");
            int iCheckTypeNum = 0;
            for (int i = 0; i < iCheckTypeCount; i++)
            {
                ICheckType checkType = checkConfigPara.getCheckType(i);
                // Numbering counts only selected types. For example, with types 0 and 2 selected
                // and 1 not, the labels are "label 1" and "label 2".
                if (null != checkType && checkType.isSelected())
                {
                    iCheckTypeNum = iCheckTypeNum + 1;
                    String[] checkTypeInfo = { strCheckType + " " + iCheckTypeNum,
                            checkType.getDisplayName() };
                    checkTypeVec.add(checkTypeInfo);
                }
            }
        }
        return checkTypeVec;
    }

    /**
     * This method will return the selected Backup type
     * 
     * @param oOprPara
     *            Operation configuration parameter
     * @return (Vector) vector containing content type
     */
    private Vector getContentConfigInfo(Object oOprPara)
    {
        // Adds rows only when the parameter is a ContentConfigParam, its selected list is
        // non-null, and content type is required. Otherwise the vector is empty.
        Vector contentTypeVec = new Vector();
        if (oOprPara instanceof ContentConfigParam)
        {
            ContentConfigParam contentPara = (ContentConfigParam) oOprPara;
            List<ContentType> contentTypeLst = contentPara.getSelectedContentType();
            if (contentTypeLst != null)
            {

                String[] contentTypeInfo = null;
                if (contentPara.isContentTypeRequired())
                {
                    for (ContentType oContentType: contentTypeLst)
                    {
                        // Adds one row per selected content type, all with the same label and each
                        // with that type's string.
                        contentTypeInfo = new String[] {
                                m_oResourceManager.getResString("TASK_REPORT_CONTENT_TYPE"),
                                oContentType.getStrContentType() };
                        contentTypeVec.add(contentTypeInfo);
                    }

                }
            }
        }
        return contentTypeVec;
    }

    /**
     * load files info for mimic package task
     */
    private Vector getLoadFilesInfoForMinicPackageTask(ITaskDeviceOperation devOpr,
            Resource[] res)
    {
        // Walks the task's stored package info. Each device adds a device row, each board adds a
        // board row when a result matches, and each file adds three rows: the file name, the new
        // version and whether it is to be loaded.
        Vector dataVec = new Vector();
        Vector tmpRowVec = new Vector();

        String item = "";
        String value = "";

        LoadSimPackageInfo simPackageInfo = m_task.getLoadSimPackageInfo();
        Vector devList = simPackageInfo.getDevList();
        int devCount = devList.size();
        for (int i = 0; i < devCount; i++)
        {
            LoadSimPackageDevInfo devInfo = (LoadSimPackageDevInfo) devList.get(i);
            String operationId = null;
            // Only the first device row carries the operation id string. All other devices leave
            // it blank.
            if (i == 0)
            {
                operationId = devOpr.getOperationIdString();
            }
            else
            {
                operationId = "";
            }
            String devName = devInfo.getDevName();
            String devIp = DeviceInfoManagerImpl.getInstance().getDevice(
                    devInfo.getDevId()).getDevIPAddress();
            String isPause = null;
            // Unlike the activation builder, the pause flag comes from the operation and is shown
            // on the device row.
            if (devOpr.isPauseBeforeCurOp())
            {
                isPause = m_strYes;
            }
            else
            {
                isPause = m_strNo;
            }
            tmpRowVec = constructDevInfoForRow(operationId, devName, devIp, isPause);
            dataVec.add(tmpRowVec);

            // add board info
            Vector boardList = devInfo.getBoardList();
            int boardCount = boardList.size();
            for (int j = 0; j < boardCount; j++)
            {
                tmpRowVec = new Vector();
                LoadSimPackageBoardInfo boardInfo = (LoadSimPackageBoardInfo) boardList
                        .get(j);
                tmpRowVec.add("");
                tmpRowVec.add(boardInfo.getSlotLabel());
                tmpRowVec.add("");
                // Matches on device id and slot id only and uses the first hit. With no result,
                // the board row is skipped, but the file rows below are still added.
                for (int z = 0; z < m_iDevCount; z++)
                {
                    Resource resource = res[z];
                    if (resource.getDeviceID() == devInfo.getDevId()
                            && resource.getSlotId() == boardInfo.getSlotId())
                    {
                        ResourceProgressInfo resProgressInfo = res[z]
                                .getOprResultInfo(devOpr.getOperationIdString());
                        if (null == resProgressInfo)
                        {
                            break;
                        }
                        tmpRowVec.add(null != resProgressInfo.getStartTime() ? DCTimeDateUtil
                                .getLocaleDisplayTime(resProgressInfo.getStartTime()) : "");
                        tmpRowVec.add(null != resProgressInfo.getEndTime() ? DCTimeDateUtil
                                .getLocaleDisplayTime(resProgressInfo.getEndTime()) : "");
                        // These four blanks cover the config item, config value, pause and
                        // depends-on cells, so the result lands in the tenth column.
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        tmpRowVec.add("");
                        tmpRowVec.add(resProgressInfo.getToolTipText());
                        dataVec.add(tmpRowVec);
                        break;
                    }
                }

                // add file info
                Vector fileList = boardInfo.getFileList();
                int fileCount = fileList.size();
                for (int k = 0; k < fileCount; k++)
                {
                    LoadSimPackageFileInfo fileInfo = (LoadSimPackageFileInfo) fileList
                            .get(k);
                    operationId = "";
                    devName = fileInfo.getFileName();
                    devIp = "";
                    isPause = "";
                    tmpRowVec = constructDevInfoForRow(operationId, devName, devIp,
                            isPause);
                    dataVec.add(tmpRowVec);

                    item = m_oResourceManager
                            .getResString("TASK_TABLE_COLUMN_NEW_SOFTWARE_VERSION");
                    value = fileInfo.getSoftwareNewVersion();
                    tmpRowVec = constructConfiguredParaRow(item, value);
                    dataVec.add(tmpRowVec);

                    item = m_oResourceManager.getResString("TASK_TABLE_COLUMN_TO_BE_LOADED");
                    // A to-be-loaded value of 0 shows NO, and any other value shows YES.
                    if (fileInfo.getToBeLoad() == 0)
                    {
                        value = m_oResourceManager.getResString("NO");
                    }
                    else
                    {
                        value = m_oResourceManager.getResString("YES");
                    }
                    tmpRowVec = constructConfiguredParaRow(item, value);
                    dataVec.add(tmpRowVec);

                }

            }
        }

        return dataVec;
    }

    /**
     * This method will return the load files info
     * 
     * @param oOprPara
     *            operation configuration parameter
     * @return (HashMap) map from device id to its configuration rows
     */
    private HashMap getLoadFilesInfo(Object oOprPara)
    {
        // Maps each device id string to a Vector of two-element String[] rows. constructOprInfo
        // reads this map per device.
        HashMap loadFilesMap = new HashMap();

        // all devices info of the task
        THashSet<Resource> oResList = m_task.getSelectedDeviceType().getResources();

        if (oOprPara instanceof LoadFileInfoListParam)
        {
            LoadFileInfoListParam loadFilesInfo = (LoadFileInfoListParam) oOprPara;
            List loadFileLst = loadFilesInfo.getLoadFileInfoList();
            String strFileNameLab = m_oResourceManager
                    .getResString("TASK_REPORT_FILE_NAME");
            String strContentTypeLab = m_oResourceManager
                    .getResString("TASK_REPORT_CONTENT_TYPE");
            String strSeqNoLab = m_oResourceManager
                    .getResString("TASK_REPORT_SEQUENCE_NO");

            // put packet info firstly
            LoadFileInfo oPacketTool = loadFilesInfo.getPacketTool();
            // The packet tool, when present, is the first row for every resource of the selected
            // device type.
            if (null != oPacketTool)
            {
                Vector loadFilesVec = new Vector();
                String strPacketToolLab = m_oResourceManager
                        .getResString("PACKET_TOOL_LABEL");
                String[] arrPacketToolInfo = { strPacketToolLab,
                        oPacketTool.getFileName() };
                loadFilesVec.add(arrPacketToolInfo);

                // traverse devices info to set the packet info
                Iterator<Resource> oResItor = oResList.iterator();
                Resource oRes = null;
                while (oResItor.hasNext())
                {
                    oRes = oResItor.next();
                    String strDevId = String.valueOf(oRes.getDeviceID());
                    if (loadFilesMap.containsKey(strDevId))
                    {
                        Vector tmpVec = (Vector) loadFilesMap.get(strDevId);
                        tmpVec.addAll(loadFilesVec);
                    }
                    else
                    {
                        // A new Vector is made for each device, so later addAll calls change only
                        // that device's list.
                        loadFilesMap.put(strDevId, new Vector(loadFilesVec));
                    }
                    oRes = null;
                }
            }

            // Each load file gives three rows in a fixed order: file name, content type and
            // sequence number.
            int iFileCount = loadFileLst.size();

            for (int i = 0; i < iFileCount; i++)
            {

                Vector loadFilesVec = new Vector();
                LoadFileInfo tmpLoadFileInfo = loadFilesInfo.getLoadFileInfo(i);
                String[] fileName = { strFileNameLab,
                        tmpLoadFileInfo.getFileName() };
                loadFilesVec.add(fileName);
                String[] contentType = { strContentTypeLab,
                        tmpLoadFileInfo.getContentType().toString() };
                loadFilesVec.add(contentType);
                String[] seqNo = { strSeqNoLab,
                        tmpLoadFileInfo.getSequenceNo() + "" };
                loadFilesVec.add(seqNo);

                // Selection level 0 adds the file to every resource of the device type. Any other
                // level adds it only to the file's own device id. For example, with devices 10 and
                // 11, a level-0 file A and a level-1 file B on device 11, device 10 gets A's rows
                // and device 11 gets A's and B's rows.
                if (0 == tmpLoadFileInfo.getFileSelectionLevel())
                {
                    // traverse devices info to set file info
                    Iterator<Resource> oResItor = oResList.iterator();
                    Resource oRes = null;
                    while (oResItor.hasNext())
                    {
                        oRes = oResItor.next();
                        String strDevId = String.valueOf(oRes.getDeviceID());
                        if (loadFilesMap.containsKey(strDevId))
                        {
                            Vector tmpVec = (Vector) loadFilesMap.get(strDevId);
                            tmpVec.addAll(loadFilesVec);
                        }
                        else
                        {
                            // Each device gets its own copy of the rows, so appending to one
                            // device's list later does not change the others.
                            loadFilesMap.put(strDevId, (Vector) CloneUtil
                                    .getClone(loadFilesVec));
                        }
                        oRes = null;
                    }
                }
                else
                {
                    String strDevId = String
                            .valueOf(tmpLoadFileInfo.getDeviceId());
                    if (loadFilesMap.containsKey(strDevId))
                    {
                        Vector tmpVec = (Vector) loadFilesMap.get(strDevId);
                        tmpVec.addAll(loadFilesVec);
                    }
                    else
                    {
                        // The vector is stored directly, which is enough here because each loop
                        // pass makes a new one.
                        loadFilesMap.put(strDevId, loadFilesVec);
                    }
                }
                loadFilesVec = null;
            }

        }
        return loadFilesMap;
    }

    /**
     * This method will return the data files info
     * 
     * @param oOprPara
     *            operation configuration parameter
     * @return (HashMap) map from device id to its configuration rows
     */
    private HashMap getDataFilesInfo(Object oOprPara)
    {
        // Builds the same three rows per file as getLoadFilesInfo, but always under the file's own
        // device id. There is no packet-tool row and no all-devices case.
        HashMap loadFilesMap = new HashMap();

        if (oOprPara instanceof LoadFileInfoListParam)
        {
            LoadFileInfoListParam loadFilesInfo = (LoadFileInfoListParam) oOprPara;
            List loadFileLst = loadFilesInfo.getLoadFileInfoList();
            String strFileNameLab = m_oResourceManager
                    .getResString("TASK_REPORT_FILE_NAME");
            String strContentTypeLab = m_oResourceManager
                    .getResString("TASK_REPORT_CONTENT_TYPE");
            String strSeqNoLab = m_oResourceManager
                    .getResString("TASK_REPORT_SEQUENCE_NO");

            int iFileCount = loadFileLst.size();

            for (int i = 0; i < iFileCount; i++)
            {

                Vector loadFilesVec = new Vector();
                LoadFileInfo tmpLoadFileInfo = loadFilesInfo.getLoadFileInfo(i);
                String[] fileName = { strFileNameLab,
                        tmpLoadFileInfo.getFileName() };
                loadFilesVec.add(fileName);
                String[] contentType = { strContentTypeLab,
                        tmpLoadFileInfo.getContentType().toString() };
                loadFilesVec.add(contentType);
                String[] seqNo = { strSeqNoLab,
                        tmpLoadFileInfo.getSequenceNo() + "" };
                loadFilesVec.add(seqNo);

                String strDevId = String.valueOf(tmpLoadFileInfo.getDeviceId());
                if (loadFilesMap.containsKey(strDevId))
                {
                    Vector tmpVec = (Vector) loadFilesMap.get(strDevId);
                    tmpVec.addAll(loadFilesVec);
                }
                else
                {
                    loadFilesMap.put(strDevId, loadFilesVec);
                }

                loadFilesVec = null;
            }

        }
        return loadFilesMap;
    }

    /**
     * This method will return the activation info
     * 
     * @param oOprPara
     *            operation configuration parameter
     * @return (HashMap) map from device id to its configuration rows
     */
    private HashMap getActivationInfo(Object oOprPara)
    {
        // The time, type and mode rows are built once and copied in front of each element's rows,
        // keyed by that element's device id.
        HashMap activationParaMap = new HashMap();
        Vector activationParaVec = new Vector();
        if (oOprPara instanceof ActivationConfigPara)
        {
            ActivationConfigPara activationConfigPara = (ActivationConfigPara) oOprPara;
            // The activation time row is added only when the time is both required and set.
            if (activationConfigPara.isActivationTimeRequired()
                    && null != activationConfigPara.getActivationUTCTime())
            {
                String[] activeTime = {
                        m_oResourceManager.getResString("TASK_REPORT_ACTIVATE_TIME"),
                        DCTimeDateUtil.getLocaleDisplayTime(activationConfigPara.getActivationUTCTime()) };
                activationParaVec.add(activeTime);
            }
            if (activationConfigPara.isActivationTypeRequired()
                    && activationConfigPara.getSelectedActivateType() != null)
            {
                String[] activationType = {
                        m_oResourceManager
                                .getResString("TASK_REPORT_ACTIVATION_TYPE"),
                        activationConfigPara.getSelectedActivateType().toString() };
                activationParaVec.add(activationType);
            }
            ParaValue activationMode = activationConfigPara
                    .getSelectedActivationMode();
            if (null != activationMode)
            {
                String[] activationModeName = {
                        m_oResourceManager
                                .getResString("TASK_REPORT_ACTIVATION_MODE"),
                        activationMode.getDisplayName() };
                activationParaVec.add(activationModeName);
            }
            List elementInfoLst = activationConfigPara.getElementInfoLst();
            int iElementCount = elementInfoLst.size();
            for (int i = 0; i < iElementCount; i++)
            {
                Vector groupNameVec = new Vector();
                groupNameVec.addAll(activationParaVec);
                ActivationElementInfo oElementInfo = null;
                oElementInfo = (ActivationElementInfo) elementInfoLst.get(i);
                // In group mode, which is checked with the default locale's Collator against the
                // id "GroupActivation", each element also gets a row with its group's name.
                if (null != activationMode && Collator.getInstance().equals(
                        activationConfigPara.getSelectedActivationMode().getId(),
                        "GroupActivation"))
                {
                    ActivationGroupInfo activationGroupInfo = activationConfigPara
                            .getGroupForId(oElementInfo.getGroupId());
                    String[] groupName = {
                            m_oResourceManager
                                    .getResString("TASK_REPORT_TABLE_GROUP_NAME"),
                            activationGroupInfo.getGroupName() };
                    groupNameVec.add(groupName);
                }

                String strDevId = String.valueOf(oElementInfo.getResource()
                        .getDeviceID());
                // Several elements on one device append again. For example, two grouped elements
                // on device 5 give time, type, mode, group A, then time, type, mode, group B.
                if (activationParaMap.containsKey(strDevId))
                {
                    Vector tmpVec = (Vector) activationParaMap.get(strDevId);
                    tmpVec.addAll(groupNameVec);
                }
                else
                {
                    activationParaMap.put(strDevId, groupNameVec);
                }
                groupNameVec = null;
            }

        }
        return activationParaMap;
    }

    /**
     * This method will return the operation name which will be added in the task
     * configuration panel
     * 
     * @param iOprId
     *            operation id of the registered main operations.
     * @param devType
     *            task device type
     * @return (String) operation name
     */
    private String getOpreationName(int iOprId, DeviceType devType)
    {
        // Finds the operation through the configuration model for the task's device type. Returns
        // null when either the model or the operation is missing.
        IDeviceTypeConfigModel oDevTypeModel = DeviceXMLConfigModel
                .getInstance().getDeviceTypeConfigModel(devType);
        if (null != oDevTypeModel)
        {
            IOperation oOperation = oDevTypeModel.getOperationObj(
                    1, iOprId);
            if (null != oOperation)
            {
                return oOperation.getOperationName();
            }
        }
        return null;
    }

    /**
     * This method will return the time
     * 
     * @param oCalendar
     *            Calendar object
     * @return (String) time in string format
     */
    private String convertTimeToString(Calendar oCalendar)
    {
        // A null Calendar gives an empty string. Otherwise DCTimeDateUtil switches it to the local
        // calendar before formatting it for display.
        if (oCalendar != null)
        {
            DCTimeDateUtil.switchToLocalCalendar(oCalendar);
            return DCTimeDateUtil.getLocaleDisplayTime(oCalendar);
        }
        return "";
    }
}
