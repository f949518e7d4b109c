/*
 * Builds exports of a device tree table and answers questions about its selected rows. Most row
 * lookups go through getDeviceInfoForTableRow, which reads column 0 either as a DeviceInfo or as
 * an ID that the framework's device info manager resolves. The selection checks, the save, print
 * and preview paths and the BMS-ID and unsupported-type checks all start from it, while the
 * DeviceType helpers start from resource sets or lists instead. Save, print and preview turn rows
 * into a Vector of per-device Vectors plus header names and hand them to TablePrintable and
 * PrintSupportor. Save relies on static state and order: saveDeviceInformation must set m_strSpace
 * before the router tree is walked, and it stores the rows in m_oSaveDeviceInfoVec for a runnable
 * queued with SwingUtilities.invokeLater to read.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StIPAddress;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceIDDataObject;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.security.LoginInfo;
import com.huawei.dc.standalone.model.DCRouterDevTreeTableModel;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.beldatra.iview.templates.print.PrintSupportor;
import com.beldatra.iview.templates.print.tools.TablePrintable;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeNode;

/**
 * Holds only static members: the spacing strings, the save buffer and helpers that take the table
 * or resources as arguments.
 */
public class DeviceTableUtil
{

    /**
     * Rows of the current save, written by saveDeviceInformation and read by its queued runnable
     * when that runnable runs, not when it is queued.
     */
    private static Vector m_oSaveDeviceInfoVec = new Vector();
    /**
     * Set on each save to the HTML, CSV or TXT spacer chosen from the file extension.
     */
    private static String m_strSpace = ""; // 只有树表格时,用于保存时添加空格
    /**
     * Spacer units per tree level, read from the SPACE_COUNT resource.
     */
    private static int SPACE_COUNT = 0;
    private static String m_strSpaceForHTML = "";
    private static String m_strSpaceForTXT = "";
    private static String m_strSpaceForCSV = "";
    /**
     * Prefix for first-level child names in a router tree export; when empty, m_strSpace is used
     * instead.
     */
    private static String m_strTreeLine = "";

    static
    {
        m_strTreeLine = ResourceManager.getInstance().getResString("TREE_LINE");

        try
        {
            SPACE_COUNT = Integer.parseInt(ResourceManager.getInstance()
                    .getResString("SPACE_COUNT"));
        }
        catch (Exception e)
        {
            // Any failure to read or parse the resource, such as a non-numeric value, falls back
            // to 4.
            SPACE_COUNT = 4;
        }

        // With 4, HTML gets "&nbsp;" four times, because plain runs of spaces collapse in HTML.
        // TXT and CSV get four plain spaces.
        for (int i = 0; i < SPACE_COUNT; i++)
        {
            m_strSpaceForHTML = m_strSpaceForHTML + "&nbsp;";
            m_strSpaceForTXT = m_strSpaceForTXT + " ";
            m_strSpaceForCSV = m_strSpaceForCSV + " ";
        }

        // A resource value equal to its own key is treated as no tree line, so first-level names
        // get m_strSpace as their prefix.
        if (m_strTreeLine.equals("TREE_LINE"))
        {
            m_strTreeLine = "";
        }
    }

    /**
     * 选中的设备的类型和版本是否不一致。
     * 
     * @return boolean true:设备的类型和版本不一致。 false:设备的类型和版本一致。
     **/
    public static boolean isDifferentDeviceTypesSelectedInTable(
            JSortTreeTable oDeviceTable)
    {
        int[] arrSelectedRows = oDeviceTable.getSelectedRows();

        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length))
        {
            return false;
        }

        // The first selected row is the benchmark; if its device can't be resolved the answer is
        // false and no other row is checked.
        DeviceInfo oDeviceInfoBenchMark = getDeviceInfoForTableRow(
                oDeviceTable, arrSelectedRows[0]);

        if (null == oDeviceInfoBenchMark)
        {
            return false;
        }

        // 得到设备的类型ID作为比较的基准,所有设备类型和版本必须与该基准比较。
        int iDevTypeIdBenchMark = oDeviceInfoBenchMark.getDeviceTypeInfo()
                .getDevTypeID();
        // 得到设备的类型版本ID作为比较的基准
        int iDevTypeVersionIdBenchMark = oDeviceInfoBenchMark
                .getDeviceTypeInfo().getDevTypeVersionId();

        // Index 0 compares the benchmark with itself and passes, and rows with no resolvable
        // device are skipped. Example: type IDs 5, 5, 7 with equal version IDs return true at the
        // third row.
        for (int i = 0; i < arrSelectedRows.length; i++)
        {

            DeviceInfo oDeviceInfo = getDeviceInfoForTableRow(oDeviceTable,
                    arrSelectedRows[i]);

            if (oDeviceInfo == null)
            {
                continue;
            }

            // 得到设备的类型ID
            int iDevTypeId = oDeviceInfo.getDeviceTypeInfo().getDevTypeID();
            // 得到设备的类型版本ID
            int iDevTypeVersionId = oDeviceInfo.getDeviceTypeInfo()
                    .getDevTypeVersionId();

            // The version ID is checked before the type ID, but a difference in either one alone
            // returns true.
            if (iDevTypeVersionIdBenchMark != iDevTypeVersionId)
            {
                return true;
            }
            else
            {
                if (iDevTypeIdBenchMark != iDevTypeId)
                {
                    return true;
                }
            }
        }

        return false; // 类型和版本一致
    }

    /**
     * 根据表行得到设备对象
     * 
     * @param oDeviceTable
     *            JSortTreeTable 设备树表格
     * @param iRowIndex
     *            int 设备在表格中的索引
     * @return DeviceInfo 根据索引得到的设备对象
     **/
    public static DeviceInfo getDeviceInfoForTableRow(
            JSortTreeTable oDeviceTable, int iRowIndex)
    {
        // Depending on the table model, column 0 holds either the DeviceInfo itself or a cell
        // wrapping the device ID.
        Object valueAt = oDeviceTable.getValueAt(iRowIndex, 0);

        DeviceInfo oDeviceInfo = null;
        if (valueAt instanceof DeviceInfo)
        {
            oDeviceInfo = (DeviceInfo) valueAt;
        }
        else
        {
            // Otherwise the ID is resolved through the framework's device info manager; an ID of
            // -1 from getDeviceIDForTableRow is passed to getDevice as is.
            IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil
                    .getDeviceInfoManager();
            int iDeviceID = getDeviceIDForTableRow(oDeviceTable, iRowIndex);
            oDeviceInfo = oDeviceInfoManager.getDevice(iDeviceID);
        }
        return oDeviceInfo;
    }

    /**
     * 根据表行得到设备的ID
     * 
     * @param oDeviceTable
     *            JSortTreeTable 设备树表格
     * @param iRowIndex
     *            int 设备在表格中的索引
     * @return int 根据索引得到的设备ID
     **/
    public static int getDeviceIDForTableRow(JSortTreeTable oDeviceTable,
            int iRowIndex)
    {
        // -1 is returned for rows at or past the row count and for column 0 values of any other
        // type.
        int iDevId = -1;

        if (oDeviceTable.getRowCount() <= iRowIndex)
        {
            return iDevId;
        }
        Object valueAt = oDeviceTable.getValueAt(iRowIndex, 0);
        if (valueAt instanceof TreeTableCellData)
        {
            TreeTableCellData oCellData = (TreeTableCellData) oDeviceTable
                    .getValueAt(iRowIndex, 0);
            if (null != oCellData)
            {
                // The cell value must be a DeviceIDDataObject; any other value makes this cast
                // throw ClassCastException.
                DeviceIDDataObject oDeviceIDDataObject = (DeviceIDDataObject) oCellData
                        .getCellDataValue();
                iDevId = oDeviceIDDataObject.getDeviceID();
            }
        }
        else if (valueAt instanceof DeviceInfo)
        {
            DeviceInfo oDeviceInfo = (DeviceInfo) oDeviceTable.getValueAt(
                    iRowIndex, 0);
            iDevId = oDeviceInfo.getDevId();
        }
        return iDevId;
    }

    /**
     * 根据设备对象和表格当前的列顺序得到保存、打印、预览使用的Vector,
     * 其中每个元素是一个设备各列值组成的Vector。theDeviceInfo为null时返回null。
     **/
    public static Vector getDeviceInfoFromTable(
            DeviceInfo[] theDeviceInfo, JSortTreeTable oDeviceTable)
    {

        // Only a null array returns null; an empty array returns an empty Vector.
        if ((null == theDeviceInfo))
        {
            return null;
        }

        int deviceInfoLength = theDeviceInfo.length;
        Vector deviceVec; // 表中一个设备的信息
        Vector deviceInfoVec = new Vector(); // vec of vector
        StIPAddress oStIPAddres;

        TableColumnModel oTableColumnModel = oDeviceTable.getColumnModel();

        for (int i = 0; i < deviceInfoLength; i++)
        {
            // Null entries, such as rows whose device could not be resolved, are skipped, so the
            // result can have fewer rows than the input array.
            if (null == theDeviceInfo[i])
            {
                continue;
            }
            deviceVec = new Vector(); // 表中一个设备的信息重新初始化
            oStIPAddres = new StIPAddress();

            // Columns are walked in the user's current view order and each is mapped to its model
            // index, so the exported cells follow the on-screen order. Example: view columns with
            // model indexes 2, 1, 4 give a row of IP, name, version.
            int iLength = oTableColumnModel.getColumnCount();

            for (int index = 0; index < iLength; index++)
            {
                switch (oTableColumnModel.getColumn(index).getModelIndex())
                {
                    case 1: // 设备名称
                    {
                        deviceVec.add(theDeviceInfo[i].getDevName().trim());
                        oStIPAddres.m_strIPAddress = theDeviceInfo[i]
                                .getDevIPAddress().trim();
                        break;
                    }
                    case 2: // IP地址
                    {
                        oStIPAddres.m_strIPAddress = theDeviceInfo[i]
                                .getDevIPAddress().trim();
                        // The IP cell is produced by StIPAddress.toString rather than added as the
                        // raw trimmed string.
                        deviceVec.add(oStIPAddres.toString());
                        break;
                    }
                    case 3: // 设备类型
                    {
                        if (null != theDeviceInfo[i].getDeviceTypeInfo())
                        {
                            // A non-empty board type is appended after a dash: type text T with
                            // board type B gives T-B; with no board type only T is added.
                            String strDevTypeInfo = theDeviceInfo[i]
                                    .getDeviceTypeInfo().toString();
                            if (!StringUtils.isNullOrEmptyStr(theDeviceInfo[i]
                                    .getDevBoardType()))
                            {
                                strDevTypeInfo += "-";
                                strDevTypeInfo += theDeviceInfo[i]
                                        .getDevBoardType();
                            }

                            deviceVec.add(strDevTypeInfo);
                        }

                        break;
                    }
                    case 4: // 版本
                    {
                        deviceVec.add(theDeviceInfo[i].getDevVersion()
                                .getDevVersion().trim());
                        break;
                    }
                    case 5: // Patch版本
                    {
                        deviceVec.add(theDeviceInfo[i].getDevVersion()
                                .getPatchVersion().trim());
                        break;
                    }
                    case 6: // 操作状态
                    {
                        // A progress entry from BusyDeviceObjectStore takes precedence over the
                        // status stored on the device, so an operation in progress is reported
                        // instead.
                        OperationStatus oStatus = BusyDeviceObjectStore
                                .getInstance().getDeviceProgress(
                                        theDeviceInfo[i].getDevId());
                        if (null == oStatus)
                        {
                            oStatus = theDeviceInfo[i]
                                    .getDeviceOperationStatus();
                        }
                        deviceVec.add(oStatus.getToolTipText());
                        break;
                    }
                    // Model column 0 and any index above 6 add no cell; continue here only moves
                    // the column loop on to the next column.
                    default:
                        continue;
                }
            }

            deviceInfoVec.add(deviceVec);
            deviceVec = null; // 引用不保留,可以与deviceInfoVec完全脱离
        }

        return deviceInfoVec;
    }

    /**
     * NE 表格的保存按钮 选择设备信息要保存的位置信息
     * 
     **/

    public static void saveButtonActionPerformed(final JSortTreeTable oDeviceTable)
    {
        
        if (null == oDeviceTable)
        {
            return;
        }
        final ResourceManager oResourceManager = ResourceManager.getInstance();
        int iTotalRows = oDeviceTable.getRowCount();

        // The empty check uses the total row count, while the non-router save exports only
        // selected rows, so a table with rows but no selection still reaches the dialog.
        if (iTotalRows <= 0)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    oResourceManager.getResString("DEVICE_INFORMATION_EMPTY"),
                    oResourceManager.getResString("ERROR_MESSAGE"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The default folder is report under the configured base directory; it is created if
        // absent, and an exception while creating it ends the save silently after tracing.
        String strPath = ConfigurationInfo.getInstance()
                .getAbsoluteBaseDirectory()
                + File.separator + "report/";

        File fileDoc = new File(strPath);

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

        DCSaveFileChooser oFileChooserDlg;
        oFileChooserDlg = null;

        // 报告文件保存路径的选择框
        oFileChooserDlg = new DCSaveFileChooser(strPath, false);
        // 设置文件格式过滤器

        oFileChooserDlg.setFileFilter(7);

        oFileChooserDlg.setAcceptAllFileFilterUsed(false);
        oFileChooserDlg.setEncodingEnabled(true);
        // The default name is a resource prefix plus the current time as yyyyMMddHHmmss, then
        // passed through FileUtil.getFileName.
        String strFileName = ResourceManager.getInstance().getResString(
                "DEVICEINFOPAN_DEFAULT_FILE")
                + StringUtils.getStrNowTime("yyyyMMddHHmmss");
        strFileName = FileUtil.getFileName(strFileName);
        
        oFileChooserDlg.setSelectedFile(new File(strFileName)); // 设置文件名称

        int iReturnVal;
        iReturnVal = -1;
        iReturnVal = oFileChooserDlg.showSaveDialog(DCFrameWorkUtil
                .getMainFrame());

        if (iReturnVal == JFileChooser.APPROVE_OPTION)
        {
            strFileName = oFileChooserDlg.getFullFileName(); // 得到最终的文件名
            // The chooser's encoding key is mapped to an encoding name; a missing or empty mapping
            // falls back to the system encoding.
            String userEncoding = DCSaveFileChooser.ENCODING_KEY_VALUE_MAP
                    .get(oFileChooserDlg.getUserEncoding());
            if (null == userEncoding || userEncoding.length() == 0)
            {
                userEncoding = FileUtil.getSystemEncoding();
            }
            
            // Extension matching is case-sensitive and accepts only the all-lower or all-upper
            // forms, so a name ending in .Csv gets the unsupported-type message.
            if (strFileName.endsWith(".html") || strFileName.endsWith(".htm")
                    || strFileName.endsWith(".txt")
                    || strFileName.endsWith(".csv")
                    || strFileName.endsWith(".HTML")
                    || strFileName.endsWith(".HTM")
                    || strFileName.endsWith(".TXT")
                    || strFileName.endsWith(".CSV"))
            {
                saveDeviceInformation(oDeviceTable, strFileName, userEncoding);
            }
            else
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString(
                                "SAVE_FILE_TYPE_NOT_SUPP"),
                        ResourceManager.getInstance()
                                .getResString("ERROR_MESSAGE"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Returns the view's column names, dropping view column 0 when isReadFirstColumn is false.
     * Example: five columns with false give the names of view columns 1 to 4.
     */
    private static String[] getArrHeaderFields(JSortTreeTable oDeviceTable, boolean isReadFirstColumn)
    {
        int columnCount = oDeviceTable.getColumnCount();

        int iOffset = 0;
        if (!isReadFirstColumn)
        {
            iOffset = 1;
        }
        String[] arrHeaderFields = new String[columnCount-iOffset];
        for (int i = 0; i < columnCount-iOffset; i++)
        {
            arrHeaderFields[i] = oDeviceTable.getColumnName(i+iOffset);
        }

        return arrHeaderFields;

    }

    /**
     * Builds the rows and headers on the calling thread, then queues building the printable,
     * writing the file and showing the result message on the event thread.
     */
    private static void saveDeviceInformation(final JSortTreeTable oDeviceTable,
            final String strFileName, final String strEncoding)
    {
        if (null == oDeviceTable)
        {
            return;
        }

        // The spacer has to be chosen before the router tree is walked, because getRouterDevInfo
        // reads m_strSpace for every nested name.
        if (strFileName.endsWith(".html") || strFileName.endsWith(".htm")
                || strFileName.endsWith(".HTML") || strFileName.endsWith(".HTM"))
        {
            m_strSpace = m_strSpaceForHTML;
        }
        else if (strFileName.endsWith(".csv") || strFileName.endsWith(".CSV"))
        {
            m_strSpace = m_strSpaceForCSV;
        }
        else
        { // 认为是txt格式的
            m_strSpace = m_strSpaceForTXT;
        }
        
        boolean isReadFirstColumn = false;
        // A router tree model exports every node with the first column's header included; any
        // other model exports only the selected rows, for which getDeviceInfoFromTable writes no
        // cell for model column 0, and the first header is dropped.
        if (oDeviceTable.getTree().getModel() instanceof DCRouterDevTreeTableModel)
        {
            isReadFirstColumn = true;
            m_oSaveDeviceInfoVec = getRouterDevInfoFromTable((DCRouterDevTreeTableModel)oDeviceTable.getTree().getModel());
        }
        else
        {
            // 取选择项的索引
            int[] iSelectedRows = oDeviceTable.getSelectedRows();
            DeviceInfo[] deviceInfoList = new DeviceInfo[iSelectedRows.length];
            int iSelectedIndex = 0;
            for (int i = 0; i < iSelectedRows.length; i++)
            {
                iSelectedIndex = iSelectedRows[i];
                // Rows whose device can't be resolved stay null here and are skipped when the row
                // Vectors are built.
                deviceInfoList[i] = getDeviceInfoForTableRow(oDeviceTable,
                        iSelectedIndex);
            }

            m_oSaveDeviceInfoVec = getDeviceInfoFromTable(deviceInfoList, oDeviceTable);
        }

        final String[] arrHeaderFields = getArrHeaderFields(oDeviceTable, isReadFirstColumn);
        
        // The runnable reads m_oSaveDeviceInfoVec when it runs, so the field must still hold these
        // rows at that point.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                TablePrintable printable = null;
                String strHeader = ResourceManager.getInstance()
                        .getResString("DEVICE_DETAILS");
                String strUserName = "";
                // In multi-client mode the login info is read without null checks; in
                // single-client mode a missing security manager, login info or user name each
                // leads to admin.
                if (!DCFrameWorkUtil.getIsSingleClient())
                {
                    LoginInfo loginInfo = DCFrameWorkUtil.getSecurityManager()
                            .getLoginInfo();
                    strUserName = loginInfo.getUserName();
                }
                else
                {
                    // 单机情况用户名称admin
                    if (null != DCFrameWorkUtil.getSecurityManager()
                            && null != DCFrameWorkUtil.getSecurityManager()
                                    .getLoginInfo())
                    {
                        if (null != DCFrameWorkUtil.getSecurityManager()
                                .getLoginInfo().getUserName())
                        {
                            strUserName = DCFrameWorkUtil.getSecurityManager()
                                    .getLoginInfo().getUserName();
                        }
                        else
                        {
                            strUserName = "admin";
                        }
                    }
                    else
                    {
                        strUserName = "admin";
                    }

                }
                String strFileType = null;

                // The file type is worked out from the extension with the same rules as the spacer
                // choice: anything that is not HTML or CSV is written as txt.
                if (strFileName.endsWith(".html") || strFileName.endsWith(".htm")
                        || strFileName.endsWith(".HTML")
                        || strFileName.endsWith(".HTM"))
                {
                    strFileType = "html";
                }
                else if (strFileName.endsWith(".csv")
                        || strFileName.endsWith(".CSV"))
                {
                    strFileType = "csv";
                }
                else
                {
                    strFileType = "txt";
                }
                try
                {
                    // If TablePrintable can't be built from the rows, an info message is shown and
                    // nothing is written.
                    printable = new TablePrintable(strHeader, strUserName, "",
                            arrHeaderFields, m_oSaveDeviceInfoVec,
                            m_oSaveDeviceInfoVec.size(), true);
                }
                catch (Exception ex)
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString(
                                    "SAVE_VECTOR_FAILED"),
                            ResourceManager.getInstance().getResString("INFO"),
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                // The boolean from saveToFileNoCheck alone decides between the failure and success
                // messages.
                boolean bSaveSuccess = PrintSupportor.saveToFileNoCheck(DCFrameWorkUtil
                        .getMainFrame(), strFileName, printable, strFileType,
                        strEncoding);
                if (!bSaveSuccess)
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString(
                                    "SAVE_FAILURE"),
                            ResourceManager.getInstance()
                                    .getResString("ERROR_MESSAGE"),
                            JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    DCDebugTracer.trace("save NE list success!");
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString(
                                    "SAVE_SUCCESS"),
                            ResourceManager.getInstance().getResString("INFO"),
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }

        });
    }

    /**
     * 打印设备的信息
     */
    public static void printDeviceInformation(final JSortTreeTable oDeviceTable)
    {

        if (null == oDeviceTable)
        {
            return;
        }
        final ResourceManager oResourceManager = ResourceManager.getInstance();
        int iTotalRows = oDeviceTable.getRowCount();

        // The empty check is on total rows, while only the selected rows are printed.
        if (iTotalRows <= 0)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "DEVICE_INFORMATION_EMPTY"),
                    ResourceManager.getInstance()
                            .getResString("ERROR_MESSAGE"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // 取选择项的索引
        int[] iSelectRows = oDeviceTable.getSelectedRows();

        // Rows whose device can't be resolved stay null and are dropped by getDeviceInfoFromTable.
        DeviceInfo[] deviceIDList = new DeviceInfo[iSelectRows.length];
        int iSelectedRowIndex = 0;
        for (int i = 0; i < iSelectRows.length; i++)
        {
            iSelectedRowIndex = iSelectRows[i];
            deviceIDList[i] = DeviceTableUtil.getDeviceInfoForTableRow(
                    oDeviceTable, iSelectedRowIndex);
        }
        // Rows and headers are built on the calling thread; only building TablePrintable and
        // calling print are deferred to the event queue.
        final Vector printDeviceInfoVec = getDeviceInfoFromTable(deviceIDList,
                oDeviceTable);
        final String[] arrHeaderFields = DeviceTableUtil
                .getArrHeaderFields(oDeviceTable, false);

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                TablePrintable printable = null;
                String strHeader = oResourceManager
                        .getResString("DEVICE_DETAILS");
                String strUserName = DCFrameWorkUtil.getUserName();

                // A failure here shows PRINT_VECTOR_FAILED and nothing is printed.
                try
                {
                    printable = new TablePrintable(strHeader, strUserName, " ",
                            arrHeaderFields, printDeviceInfoVec,
                            printDeviceInfoVec.size(), false);
                }
                catch (Exception ex)
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString(
                                    "PRINT_VECTOR_FAILED"),
                            ResourceManager.getInstance().getResString("INFO"),
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                PrintSupportor.print(DCFrameWorkUtil.getMainFrame(), printable,
                        printable.getPageCount());
            }

        });
    }

    /**
     * 预览设备的信息
     */
    public static void previewDeviceInformation(final JSortTreeTable oDeviceTable)
    {

        if (null == oDeviceTable)
        {
            return;
        }
        TableModel oTableModel = oDeviceTable.getModel();

        int iTotalRows = oDeviceTable.getRowCount();

        if (iTotalRows <= 0)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "DEVICE_INFORMATION_EMPTY"),
                    ResourceManager.getInstance()
                            .getResString("ERROR_MESSAGE"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Preview covers every row index up to the model's row count rather than the selection,
        // and it runs directly on the calling thread without invokeLater.
        DeviceInfo[] deviceInfoList = new DeviceInfo[oTableModel.getRowCount()];

        for (int i = 0; i < oTableModel.getRowCount(); i++)
        {
            deviceInfoList[i] = DeviceTableUtil.getDeviceInfoForTableRow(
                    oDeviceTable, i);
        }
        Vector previewDeviceInfoVec = getDeviceInfoFromTable(deviceInfoList,
                oDeviceTable);
        TablePrintable printable = null;
        String strHeader = ResourceManager.getInstance()
                .getResString("DEVICE_DETAILS");
        String strUserName = DCFrameWorkUtil.getUserName();
        String[] arrHeaderFields = getArrHeaderFields(oDeviceTable, false);
        try
        {
            // On failure PREVIEW_VECTOR_FAILED is shown and no preview opens.
            printable = new TablePrintable(strHeader, strUserName, " ",
                    arrHeaderFields, previewDeviceInfoVec, previewDeviceInfoVec
                            .size(), false);
        }
        catch (Exception ex)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString(
                            "PREVIEW_VECTOR_FAILED"),
                    ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        PrintSupportor.preview(DCFrameWorkUtil.getMainFrame(), printable,
                printable.getPageCount());
    }

    /**
     * 根据给定的设备和设备表格某一列的索引得到该列的值,其余列返回空字符串
     * 
     * @param oDeviceInfo
     *            设备对象
     * @param iColumnIndex
     *            设备表格某一列的索引
     */
    public static Object getValueForColIndex(DeviceInfo oDeviceInfo,
            int iColumnIndex)
    {

        // A null device gives an empty string for every column.
        if (null == oDeviceInfo)
        {
            return "";
        }

        switch (iColumnIndex)
        {
            case 0:
            {
                // Column 0 returns a new DeviceIDDataObject, the same wrapper type
                // getDeviceIDForTableRow unwraps.
                return new DeviceIDDataObject(oDeviceInfo.getDevId());
            }
            case 1:
            {
                return oDeviceInfo.getDevName();
            }
            case 2:

            {
                // Column 2 reads the IP from getDevIpAddressInfo, not from getDevIPAddress as the
                // export path does.
                return oDeviceInfo.getDevIpAddressInfo().getDevIp();
            }

            case 3:
            {

                return oDeviceInfo.getDeviceTypeInfo().toString();
            }
            case 4:
            {
                String strDeviceVersion = "";

                if (null != oDeviceInfo.getDevVersion())
                {
                    strDeviceVersion = oDeviceInfo.getDevVersion()
                            .getDevVersion();
                }

                // A device with no version object gives an empty string for column 4.
                return strDeviceVersion;
            }
            case 6:
            {
                OperationStatus oStatus = BusyDeviceObjectStore.getInstance()
                        .getDeviceProgress(oDeviceInfo.getDevId());
                if (null == oStatus)
                {
                    oStatus = oDeviceInfo.getDeviceOperationStatus();
                }
                break;
            }
            // Column 5, column 6 and any other index end at the empty string below.
            default:
                break;
        }

        return "";
    }

    /**
     * 检查某个域是否和 选中的设备的域相一致
     */
    public static boolean isDevDomain(JSortTreeTable oTable, int iDeviceDomain)
    {
        int[] arrSelectedRow = oTable.getSelectedRows();

        // An empty selection returns false.
        if ((null == arrSelectedRow) || (0 == arrSelectedRow.length))
        {
            return false;
        }

        int iSize = arrSelectedRow.length;
        int iDevDomain = -1;

        // Every resolvable selected device must have the given domain, with domains 1 and 2
        // counted as matching each other. Unresolvable rows are skipped, so a selection made only
        // of such rows returns true. Example: domain 1 with selected domains 1 and 2 gives true,
        // with 1 and 3 false.
        for (int index = 0; index < iSize; index++)
        {
            DeviceInfo oDeviceInfoBenchMark = getDeviceInfoForTableRow(oTable,
                    arrSelectedRow[index]);

            if (oDeviceInfoBenchMark != null)
            {
                DeviceTypeInfo oDeviceTypeInfo = oDeviceInfoBenchMark
                        .getDeviceTypeInfo();
                iDevDomain = oDeviceTypeInfo.getDevDomain();

                if (iDeviceDomain != iDevDomain)
                {
                    if (!isDMSandBMSDevDomain(iDeviceDomain, iDevDomain))
                    {
                        return false;
                    }
                }
            }
        }

        return true; // 必须与设备域一致
    }

    /**
     * 两个域分别为1和2(任一顺序)时视为一致的域
     */
    private static boolean isDMSandBMSDevDomain(int iDeviceDomain,
            int iDevDomain)
    {
        if ((1 == iDeviceDomain)
                && (2 == iDevDomain))
        {
            return true;
        }
        if ((2 == iDeviceDomain)
                && (1 == iDevDomain))
        {
            return true;
        }

        return false;
    }

    /**
     * 检查选中的设备是否与域的列表相匹配
     */
    public static boolean isMultipleDevDomain(JSortTreeTable oTable,
            Vector<Integer> oDomainList)
    {
        boolean bState = true;

        int[] arrSelectedRow = oTable.getSelectedRows();

        if ((null == arrSelectedRow) || (0 == arrSelectedRow.length))
        {
            return false;
        }

        int iSize = arrSelectedRow.length;
        int iDevDomain = -1;

        // Stops at the first resolvable device whose domain is not in oDomainList; unresolvable
        // rows are skipped. Example: a list of 1 and 4 with domains 1 and 4 gives true, with 1 and
        // 2 false.
        for (int index = 0; index < iSize; index++)
        {
            DeviceInfo oDeviceInfoBenchMark = getDeviceInfoForTableRow(oTable,
                    arrSelectedRow[index]);

            if (oDeviceInfoBenchMark != null)
            {
                DeviceTypeInfo oDeviceTypeInfo = oDeviceInfoBenchMark
                        .getDeviceTypeInfo();
                iDevDomain = oDeviceTypeInfo.getDevDomain();

                // The int domain is autoboxed to Integer, so Vector.contains compares it with the
                // list entries by equals.
                if (!oDomainList.contains(iDevDomain))
                {
                    bState = false;
                    break;
                }
            }
        }

        return bState; // 必须与设备域一致
    }

    /**
     * 由表格中选中的多个资源创建设备类型对象
     * 
     * @param oResHs
     *            表格选中的设备对应的资源列表
     * @return DeviceType 设备类型对象
     */
    public static DeviceType createDeviceTypeModel(THashSet<Resource> oResHs)
    {
        // Null or empty input returns null.
        if (null == oResHs || 0 == oResHs.size())
        {
            return null;
        }

        Iterator<Resource> oResItor = oResHs.iterator();
        Resource oRes = null;
        DeviceType oDeviceType = null;
        // Only one resource decides the type; THashSet does not keep insertion order, so which
        // resource that is follows the set's hashing.
        if (oResItor.hasNext()) // 根据第一个资源生成设备对象
        {
            oRes = oResItor.next();

            oDeviceType = DeviceModelAdapter
                    .populateDeviceTypeFromDeviceID(oRes.getDeviceID());
        }
        if (null != oDeviceType)
        {
            // The whole set is attached to the type, not just the resource it was populated from.
            oDeviceType.setResources(oResHs);
        }
        return oDeviceType;
    }


    /**
     * 根据选中的资源来取得设备类型列表
     * 
     * @param oResources
     *            THashSet<Resource>
     * @return List<DeviceType>
     */
    public static List<DeviceType> getDeviceTypeList(
            THashSet<Resource> oResources)
    {
        // Null or empty input returns null rather than an empty list.
        if (null == oResources || 0 == oResources.size())
        {
            return null;
        }

        List<DeviceType> oList = new ArrayList<DeviceType>();
        DeviceType oDeviceType = null;
        Iterator<Resource> oResItor = oResources.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();
            // A DeviceType is populated for every resource, and the resource is added to it before
            // the duplicate check.
            oDeviceType = DeviceModelAdapter
                    .populateDeviceTypeFromDeviceID(oRes.getDeviceID());
            if (null != oDeviceType)
            {// 资源列表放到设备类型对象中
                oDeviceType.addResource(oRes);
            }
            // contains uses DeviceType's equals, so what counts as a duplicate is decided by that
            // method.
            if (!oList.contains(oDeviceType)) // 避免重复添加
            {
                oList.add(oDeviceType);
            }
        }

        return oList;
    }


    /**
     * 根据选中的资源来取得设备类型列表
     * 
     * @param oResources
     *            List<Resource>
     * @return List<DeviceType>
     */
    public static List<DeviceType> getDeviceTypeList(List<Resource> oResources)
    {
        List<DeviceType> oList = new ArrayList<DeviceType>();
        // Null or empty input returns null even though a list was already allocated.
        if (null == oResources || 0 == oResources.size())
        {
            return null;
        }

        DeviceType oDeviceType = null;
        // Resources are handled in list order, so the result keeps the order in which each
        // distinct type first appears.
        for (int i = 0; i < oResources.size(); i++)
        {
            oDeviceType = DeviceModelAdapter
                    .populateDeviceTypeFromDeviceID(oResources.get(i)
                            .getDeviceID());
            if (null != oDeviceType)
            {// 资源列表放到设备类型对象中
                oDeviceType.addResource(oResources.get(i));
            }
            if (!oList.contains(oDeviceType)) // 避免重复添加
            {
                oList.add(oDeviceType);
            }
        }

        return oList;
    }

    /**
     * 根据角色类型得到图片对象
     * 
     * @param iRoleType
     *            int
     * @return ImageIcon
     */
    public static ImageIcon getIconForRoleType(int iRoleType)
    {
        String strIconName = null;

        // 根据不同的类型生成各自的图标
        switch (iRoleType)
        {
            case 1: // 任务
            {
                strIconName = "reboottask.gif";
                break;
            }
            case 2:
            {
                strIconName = "ic_frame.gif";
                break;
            }

            default:
                strIconName = "ic_device.gif";
                break;
        }

        return ResourceManager.getInstance().getImage(strIconName);
    }

    /**
     * 转化routerDevInfo树节点的信息为存放到 Vector中
     * routerDevInfo VEC entry : strDevName, strDevAddress, strDevType,
     * strVersion, strPatchVersion, strProxyType, strProxyNodeType, strProtoType,
     * strPort, strUser, strPass, strSuper3Pass, strVPNName, strStatus
     */
    private static Vector getRouterDevInfoFromTable(
            DCRouterDevTreeTableModel oRouterDevTableModel)
    {
        Vector routerDevInfoVec = new Vector(); // Vector of vector
        // Starts at the model root with an empty prefix; rows come out in depth-first pre-order,
        // each parent before its children.
        getRouterDevInfo(oRouterDevTableModel.getRoot(), "", routerDevInfoVec);

        return routerDevInfoVec;
    }

    /**
     * 递归地把节点及其子节点的设备信息加入devInfoVec,设备名称按层级添加前缀
     */
    private static void getRouterDevInfo(TreeNode oNode,
            String strPrefixForDevName, Vector devInfoVec)
    {

        // Every node must be a TreeTableNode whose user object is a RouterDevInfoObj or null; any
        // other type makes these casts throw.
        TreeTableNode tmpNode = (TreeTableNode) oNode;
        RouterDevInfoObj devInfoObj = (RouterDevInfoObj) tmpNode.getUserObject();
        Vector deviceVec = new Vector(); // 表中一个设备的信息

        if (null != devInfoObj)
        {
            // Fourteen cells are added in the order listed for getRouterDevInfoFromTable, with the
            // depth prefix put in front of the name.
            deviceVec.add(strPrefixForDevName + devInfoObj.getDevName()); // 设备名称
            deviceVec.add(devInfoObj.getDevAddress()); // IP地址
            deviceVec.add(devInfoObj.getDevType()); // 设备类型
            deviceVec.add(devInfoObj.getVersion()); // 版本
            deviceVec.add(devInfoObj.getPatchVersion()); // Patch版本
            deviceVec.add(devInfoObj.getProxyType()); // 代理类型
            deviceVec.add(devInfoObj.getProxyNodeType());
            deviceVec.add(devInfoObj.getProtocolType()); // 协议类型
            deviceVec.add(devInfoObj.getPort()); // 端口
            deviceVec.add(devInfoObj.getUserName()); // 用户名
            // The password and super3 values are passed through DCEncryptServiceUtil.encrypt
            // before they go into the row.
            deviceVec.add(DCEncryptServiceUtil.encrypt(devInfoObj.getPassword())); // 密码
            deviceVec.add(DCEncryptServiceUtil.encrypt(devInfoObj.getSuper3Pass())); // pass
            deviceVec.add(devInfoObj.getVPNName());
            deviceVec.add(devInfoObj.getOperationStatus().getToolTipText());

            devInfoVec.add(deviceVec);
            // The prefix is a local parameter, so changing it affects only this node's children
            // and never its siblings. Example with TXT, SPACE_COUNT 4 and no tree line: level one
            // gives R1, level two four spaces then R2, level three eight spaces then R3; with a
            // tree line L, level two gives L then R2 and level three four spaces, L, then R3.
            if ("".equals(strPrefixForDevName))
            {
                if ("".equals(m_strTreeLine))
                {
                    strPrefixForDevName = m_strSpace;
                }
                else
                {
                    strPrefixForDevName = m_strTreeLine;
                }
            }
            else
            {
                strPrefixForDevName = m_strSpace + strPrefixForDevName; // deeper，添加前缀
            }
        }
        else
        {
            // root node, do nothing, no prefix for the name
            strPrefixForDevName = "";
        }

        int iChildCount = oNode.getChildCount();

        for (int i = 0; i < iChildCount; i++)
        {
            // Recursive
            getRouterDevInfo(oNode.getChildAt(i), strPrefixForDevName,
                    devInfoVec);
        }
    }

    /**
     * Returns true as soon as any resolvable selected device has a type ID in the list that
     * DeviceInfoUtil.getIDLst returns for NOT_SUPPORT_OPERATION_NE_TYPE; an empty selection gives
     * false.
     */
    public static boolean isConstainUnsupportNEs(JSortTreeTable oDeviceTable)
    {
        int[] arrSelectedRows = oDeviceTable.getSelectedRows();
        TIntArrayList oUnsurpportOprNETYpeIDs = DeviceInfoUtil.getIDLst("NOT_SUPPORT_OPERATION_NE_TYPE");

        boolean isContainMetro3000Dev = false;

        for (int i = 0; i < arrSelectedRows.length; i++)
        {

            DeviceInfo oDevice = DeviceTableUtil.getDeviceInfoForTableRow(
                    oDeviceTable, arrSelectedRows[i]);
            if (null != oDevice)
            {
                DeviceTypeInfo oDevTypeInfo = oDevice.getDeviceTypeInfo();
                if (null != oDevTypeInfo)
                {
                    int iDevType = oDevTypeInfo.getDevTypeID();
                    if (oUnsurpportOprNETYpeIDs.contains(iDevType))
                    {
                        isContainMetro3000Dev = true;
                        break;
                    }
                }
            }
        }
        return isContainMetro3000Dev;
    }
    
    /**
     * Collects the IDs of selected devices whose domain is 1, in selection order; unresolvable
     * devices or type info are skipped, and with no match the result is an empty list, not null.
     */
    public static List<Integer> getBmsDevID(JSortTreeTable oDeviceTable)
    {
        List<Integer> iDevIDLst = new ArrayList<Integer>();
        
        int[] arrSelectedRows = oDeviceTable.getSelectedRows();

        for (int i = 0; i < arrSelectedRows.length; i++)
        {

            DeviceInfo oDevice = DeviceTableUtil.getDeviceInfoForTableRow(
                    oDeviceTable, arrSelectedRows[i]);
            if (null != oDevice)
            {
                DeviceTypeInfo oDevTypeInfo = oDevice.getDeviceTypeInfo();
                if (null != oDevTypeInfo)
                {
                    int iDevTypeDomain = oDevTypeInfo.getDevDomain();
                    if (iDevTypeDomain == 1)
                    {
                        iDevIDLst.add(oDevice.getDevId());
                    }
                }
            }
        }
        
        return iDevIDLst;
    }

    /**
     * 得到当前日期时间的格式化字符串
     */
    public static String getCurDateTimeStr()
    {
        // The current local time is formatted by TimeDateFormatUtil's date-time format.
        return TimeDateFormatUtil.getFormatDateTime(Calendar.getInstance());
    }

    /**
     * 将设备表格中用户看到的列索引转换成模型列索引
     * 
     * @param iColumn
     * @return 模型列索引
     */
    public static int convertColumnIndexToModel(int iColumn)
    {
        // Uses the framework's device table panel rather than a passed table, so the result
        // follows that table's current column order. Example: with the IP column dragged to the
        // front, view index 0 returns model index 2.
        return DCFrameWorkUtil
                .getDeviceTablePanel()
                .getDeviceTreeTable()
                .getColumnModel()
                .getColumn(iColumn)
                .getModelIndex();
    }

    /**
     * 将模型列转换成用户当前看到的列,按列标题匹配;找不到时返回原索引
     * 
     * @param m_arrHeaderFields
     * @param iColumn
     * @return 当前列索引
     */
    public static int convertModelColumnIndexToCurIndex(String[] m_arrHeaderFields, int iColumn)
    {
        // iColumn first indexes m_arrHeaderFields, so it must be within that array's bounds.
        String strModelColHeader = m_arrHeaderFields[iColumn];
        TableColumnModel oTableColumnModel = null;
        // The device table's columns are searched when the device operation panel is activated;
        // otherwise the task table's columns are searched.
        if (null != DCFrameWorkUtil.getDCModuleManager()
                && DCFrameWorkUtil.getDCModuleManager()
                    .getDeviceOperationPanel().isActivated())
        {
            AbstractDeviceTablePanel oDeviceTablePanel = DCFrameWorkUtil
                .getDeviceTablePanel();
            oTableColumnModel = oDeviceTablePanel
                .getDeviceTreeTable().getColumnModel();
        }
        else
        {
            TaskTablePanel oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
            oTableColumnModel = oTaskTablePanel.getTaskTreeTable().getColumnModel();
        }
        int iLength = oTableColumnModel.getColumnCount();
        // Header text is compared exactly and the first match wins; with no match the original
        // index is returned. Example: headers Name, IP, Type with iColumn 1 look for IP, and a
        // view showing IP, Name, Type returns 0.
        for (int i = 0; i < iLength; i++)
        {
            if (oTableColumnModel.getColumn(i).getHeaderValue().toString().equals(strModelColHeader))
            {
                iColumn = i;
                break;
            }
        }
        
        return iColumn;
    }

    /**
     * Returns false when two selected devices of domain 4 have the same IP string, and true
     * otherwise, including when nothing is selected.
     */
    public static boolean isOneTranNEInRecover(DCSortableTreeTable oDeviceTable)
    {
        int[] arrSelectedRows = oDeviceTable.getSelectedRows();
        ArrayList<String> oList = new ArrayList<String>();
        String strDevIP = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {

            DeviceInfo oDevice = DeviceTableUtil.getDeviceInfoForTableRow(
                    oDeviceTable, arrSelectedRows[i]);
            if (null != oDevice)
            {
                strDevIP = oDevice.getDevIPAddress();
                DeviceTypeInfo oDevTypeInfo = oDevice.getDeviceTypeInfo();
                if (null != oDevTypeInfo)
                {
                    int iDevType = oDevTypeInfo.getDevDomain();
                    if (iDevType == 4)
                    {
                        // Only domain-4 devices are recorded, so a device of another domain with
                        // the same IP does not count.
                        if (oList.contains(strDevIP))
                        {
                            return false;
                        }
                        oList.add(strDevIP);
                    }
                }
            }
        }
        return true;
    }
    
    
}
