package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.devlevel.ISaveFile;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportConstant;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * This class save report to csv file. <br>
 */
public class DMSCheckReportCSVFile implements ISaveFile
{
    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = 3037636803707460120L;

    /**
     * The global variable for check report type, which has three value:<br>
     * -1: INIT_VALUE, not set value.<br>
     * 0: PRECHECK_REPORT<br>
     * 1: POSTCHECK_REPORT<br>
     * 2: COMPARE_ANALYSIS_REPORT
     */
    protected int iReportType = -1;

    /** The report generate time. */
    private String m_strReportGenerateTime = ""; //$NON-NLS-1$

    /**
     * This variable represents the root of report data.
     * From the root node, there exists a sub node tree, each node represents
     * a check item. Only the leaf nodes of the tree carry report data.
     */
    private DevCheckNodeInfo m_oDevCheckNodeInfo = null;

    /** The task data. */
    private ITask m_oTask = null;

    /**
     * Indicate storage space is available for report save. true if space is available,<br>
     * otherwise, false return value.
     */
    private boolean bIsMemoryAvailable = true;

    /**
     * Resource manager.
     */
    private ResourceManager m_resMgr = ResourceManager.getInstance();

    /**
     * iReportType picks the header layout: 0 and 1 give two columns, any other value gives four; a
     * type without a report name makes saveAs fail.
     */
    public DMSCheckReportCSVFile(final int iReportType, final String strReportGenerateTime,
            final ITask oTask, final DevCheckNodeInfo oDevCheckNodeInfo)
    {
        this.iReportType = iReportType;
        this.m_strReportGenerateTime = strReportGenerateTime;
        this.m_oTask = oTask;
        this.m_oDevCheckNodeInfo = oDevCheckNodeInfo;
    }

    @Override
    public boolean saveAs(final String strFileName)
    {
        boolean isSaveSuccess = true;

        // The root must be non-null; a null child list fails before any file is opened.
        List<DevCheckNodeInfo> tableElements = this.m_oDevCheckNodeInfo.getDevCheckNodeInfoLst();

        if (null == tableElements)
        {
            return false;
        }

        FileOutputStream oStream = null;
        OutputStreamWriter oWriter = null;
        BufferedWriter oBufferedWriter = null;
        StringBuilder strBuild = null;

        try
        {
            // create the report file.
            File file = new File(strFileName);
            // This creates or truncates the file, so it exists, possibly empty, even when a later
            // step returns false.
            oStream = new FileOutputStream(file);
            oWriter = new OutputStreamWriter(oStream, FileUtil.getSystemEncoding());

            strBuild = new StringBuilder();

            // Add the report basic information.
            // Report type,such as "pre check report";
            String title = ReportCommon.getReportName(this.iReportType);
            // Returning from inside the try still runs the finally block, which closes the open
            // streams.
            if ("".equals(title)) //$NON-NLS-1$
            {
                DCDebugTracer.traceError("==== The iReportType is error.===="); //$NON-NLS-1$
                return false;
            }

            strBuild.append(title);
            strBuild.append(DCConstants.LINE_SEPARATOR);
            strBuild.append(this.m_resMgr.getResString("RPT_GENERATION_TIME")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_strReportGenerateTime);
            strBuild.append(DCConstants.LINE_SEPARATOR);
            // task name
            strBuild.append(this.m_resMgr.getResString("TASK_NAME")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            // The task, its selected device type and that type's first resource must all be
            // non-null here.
            strBuild.append(this.m_oTask.getTaskName());
            strBuild.append(DCConstants.LINE_SEPARATOR);
            
            // device type
            strBuild.append(this.m_resMgr.getResString("TASK_DEVICE_TYPE")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_oTask.getSelectedDeviceType().getDeviceTypeName());
            strBuild.append(DCConstants.LINE_SEPARATOR);
            
            // device ip
            strBuild.append(this.m_resMgr.getResString("DEVICE_IP")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_oTask.getSelectedDeviceType().getFirstResource().getDeviceIP());
            strBuild.append(DCConstants.LINE_SEPARATOR);
            // The second separator leaves a blank line between the header block and the table.
            strBuild.append(DCConstants.LINE_SEPARATOR);

            // Fill tree element head.
            fillTableHeader(strBuild);
            
            // Only the root's children are walked; the root itself contributes no rows.
            int tableNum = tableElements.size();
            DevCheckNodeInfo oTableInfo = null;
            
            for (int i = 0; i < tableNum; i++)
            {
                // get the sub node assigned by param i. 
                oTableInfo = tableElements.get(i);
                
                getTableContent(strBuild, oTableInfo);
            }// end for i

            // Write the content only if there is enough free space for it.
            if (ReportCommon.isHaveFreeSpace(file, strBuild.toString().getBytes().length))
            {
                // Reset on every save so the result of an earlier failed save does not stick.
                this.bIsMemoryAvailable = true;

                // The buffered writer is flushed when it is closed in the finally block, so the
                // content reaches the file only then.
                oBufferedWriter = new BufferedWriter(oWriter);
                oBufferedWriter.write(strBuild.toString());
            }
            else
            {
                this.bIsMemoryAvailable = false;
                isSaveSuccess = false;
                DCDebugTracer.traceWarning("The hardware space is not enough."); //$NON-NLS-1$
            }

        }
        catch (final IOException ioException)
        {
            isSaveSuccess = false;
            DCDebugTracer.traceError(ioException.getMessage());
        }
        finally
        {
            // Resource release
            try
            {
                // Each close has its own try so a failure on one still lets the others run;
                // closing the buffered writer also closes the wrapped streams.
                if (null != oBufferedWriter)
                {
                    oBufferedWriter.close();
                }
            }
            catch (IOException e1)
            {
                DCDebugTracer.trace(e1);
            }

            try
            {
                if (null != oWriter)
                {
                    oWriter.close();
                }
            }
            catch (IOException e1)
            {
                DCDebugTracer.trace(e1);
            }

            try
            {
                if (null != oStream)
                {
                    oStream.close();
                }
            }
            catch (IOException e1)
            {
                DCDebugTracer.trace(e1);
            }
        }

        return isSaveSuccess;
    }
    
    /**
     * According to report type value(iReportType) to fill table header. <br> 
     *        
     * @param strBuild 
     *           The string buffer is to thorough save report content into csv file.
     */
    private void fillTableHeader(StringBuilder strBuild)
    {
        // Type 0 adds the pre-check column, type 1 the post-check column, and every other value
        // adds pre, post and compare columns.
        if (ReportConstant.PRECHECK_REPORT == this.iReportType)
        {
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_PRECHECK_COL")); //$NON-NLS-1$
            strBuild.append(DCConstants.LINE_SEPARATOR);
        }
        else if (ReportConstant.POSTCHECK_REPORT == this.iReportType)
        {
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_POSTCHECK_COL")); //$NON-NLS-1$
            strBuild.append(DCConstants.LINE_SEPARATOR);
        }
        else
        {
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_PRECHECK_COL")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_POSTCHECK_COL")); //$NON-NLS-1$
            strBuild.append(","); //$NON-NLS-1$
            strBuild.append(this.m_resMgr.getResString("CHECK_REPORT_COMPARE_COL")); //$NON-NLS-1$
            strBuild.append(DCConstants.LINE_SEPARATOR);
        }
    }
    
    /**
     * This method is to thorough save report content into csv file. <br> 
     *        
     * @param strBuild 
     *           The string buffer is to thorough save report content into csv file.
     * @param content 
     *           The report data of one check item.
     * @param prefix 
     *           The first column value of each report data row. 
     */
    private void writeTableContent(StringBuilder strBuild, ICheckReportTableModel content, String prefix)
    {   
        if (null == content)
        {
            return;
        }
        
        // The node id is converted once and reused as the first column of every row of this table.
        prefix= ReportCommon.convertCheckitem(prefix);
        
        int colNum = content.getColumnCount(); 
        int rowNum = content.getRowCount();
        
        ICheckReportTableCell cell = null;
        
        // Each cell is followed by a comma, so rows end with a trailing comma: prefix "A" with
        // cells x and y gives "A,x,y,". A table with zero rows writes nothing.
        for (int row = 0; row < rowNum; row++)
        {
            // Write the check item name as the first column.
            strBuild.append(prefix);
            strBuild.append(","); //$NON-NLS-1$
            
            for (int col = 0; col < colNum; col++)
            {
                cell = content.getValueAt(row, col);
                
                writeTableCellInfo(strBuild, colNum, col, cell);
            }// end for col loop.
            
            strBuild.append(DCConstants.LINE_SEPARATOR);
        }// end for row loop.
    }

    /**
     * Write table cell information. <br> 
     *        
     * @param strBuild 
     *           The string buffer is to thorough save report content into csv file.
     * @param colNum 
     *           The report cell data column number.
     * @param col
     *           The index position value of the column number.
     * @param cell
     *           The table cell value.
     */
    private void writeTableCellInfo(StringBuilder strBuild, int colNum, int col,
            ICheckReportTableCell cell)
    {
        // A missing cell still gets its comma, so the later cells stay in their columns.
        if (null == cell)
        {
            strBuild.append(""); //$NON-NLS-1$ 
            strBuild.append(","); //$NON-NLS-1$
        }
        else
        {
            // In the compare report the last column holds a code: "0" prints the fail text, "1"
            // the success text, and anything else, including null, the no-need text.
            if ((col == (colNum - 1)) && (ReportConstant.COMPARE_CHECK_REPORT == this.iReportType))
            {
                if ("0".equalsIgnoreCase(cell.getValue())) //$NON-NLS-1$
                {
                    strBuild.append(this.m_resMgr.getResString("COMPARE_FAIL")); //$NON-NLS-1$
                }
                else if ("1".equalsIgnoreCase(cell.getValue())) //$NON-NLS-1$
                {
                    strBuild.append(this.m_resMgr.getResString("COMPARE_SUCCESS")); //$NON-NLS-1$
                }
                else
                {
                    strBuild.append(this.m_resMgr.getResString("NO_NEED_COMPARE")); //$NON-NLS-1$
                }
            }
            else
            {
                // The value is passed through clearLineSeparator before it is appended, so one
                // table row stays on one CSV line.
                strBuild.append(ReportConstant.clearLineSeparator(cell.getValue()));
            }
            
            strBuild.append(","); //$NON-NLS-1$
        }
    }
    
    /**
     * Obtain report data table content. <br> 
     * 
     * @param strBuild 
     *           The string buffer is to thorough save report content into csv file.
     * @param oTableInfo
     *           One node of the node tree. Only a node without sub nodes
     *           has its report data written.
     */
    private void getTableContent(StringBuilder strBuild, DevCheckNodeInfo oTableInfo)
    {
        String nodeId = oTableInfo.getNodeId();
        List<DevCheckNodeInfo> subNodeLst = oTableInfo.getDevCheckNodeInfoLst();
        
        // A node with a null or empty child list counts as a leaf; the walk is depth-first, so
        // rows follow the tree order.
        if(null != subNodeLst && 0 < subNodeLst.size())
        {
            int tableNum = subNodeLst.size();
            
            for (int i = 0; i < tableNum; i++)
            {
                getTableContent(strBuild, subNodeLst.get(i));
            }
        }
        else
        {
            CheckReportTable reportTable = oTableInfo.getCheckReportTable();
            
            // A leaf without a report table adds no rows.
            if(null != reportTable)
            {
                // Obtain the report data of the check item.
                ICheckReportTableModel content = reportTable.getModel();
                
                writeTableContent(strBuild, content, nodeId);
            }
        }
    }

    @Override
    public boolean getIsSpaceForSave()
    {
        // Reflects only the last saveAs call; it stays true if no save has run or if an earlier
        // step returned before the space check.
        return this.bIsMemoryAvailable;
    }
}
