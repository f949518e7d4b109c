/*
 * Writes a device check report into a single-sheet Excel workbook using jxl. saveAs writes a fixed
 * header block first: title, generation time, task name, device type, device IP and a blank row.
 * It then writes a column header chosen by report type, and walks the DevCheckNodeInfo tree so
 * that each leaf's table model adds rows below. Every writer method places cells at the shared
 * excelRowNum cursor, so within one saveAs call they must run in this order. The file is written
 * only if the estimated workbook size fits in the free disk space, and getIsSpaceForSave reports
 * that outcome.
 */
package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.ExcelFileWtiterHelper;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.devlevel.ISaveFile;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.DevCheckNodeInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableModel;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportConstant;

import java.awt.Color;
import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class DMSCheckReportExcelFile implements ISaveFile
{  
    private static final long serialVersionUID = 3037636803707460120L;
    protected int iReportType = -1;
    private String m_strReportGenerateTime = "";
    /**
     * Root of the node tree. saveAs reads only its child list, so the root's own report table is
     * never written.
     */
    private DevCheckNodeInfo m_oDevCheckNodeInfo = null;
    private ITask m_oTask = null;
    /**
     * Row cursor shared by all writer methods, which advance it as they add rows. saveAs resets
     * it to 0 at the start of each call.
     */
    private int excelRowNum = 0;
    private static final int CHECK_ITEM_COL = 0;
    /**
     * Result of the last free-space check. It starts true and is reset to true at each check, so
     * before any save getIsSpaceForSave reports true.
     */
    private boolean bIsMemoryAvailable = true;
    private ResourceManager m_resMgr = ResourceManager.getInstance();
    
    public DMSCheckReportExcelFile(int reportType, String reportTime, ITask task, 
    		                       DevCheckNodeInfo nodeInfo)
    {    	
    	iReportType = reportType;
    	m_strReportGenerateTime = reportTime;
    	m_oTask = task;
    	m_oDevCheckNodeInfo = nodeInfo;
    }

    @Override
    public boolean saveAs(String strFileName)
	{
		boolean isSaveSuccess = true;
		excelRowNum = 0;
		// A null child list returns false before any file is created. An empty list still produces
		// a file with only the header block.
		List<DevCheckNodeInfo> tableElements = m_oDevCheckNodeInfo.getDevCheckNodeInfoLst();
		if (null == tableElements)
	    {
			return false;
	    }
		
		WritableWorkbook workbook = null;
		File excelFile = null;
		
		// Last column index that the info rows merge to. Compare reports have four columns (item,
		// precheck, postcheck, compare), so rows span columns 0 to 3. Other report types have two
		// columns, so rows span 0 to 1.
		int mergeCellsCount = 1;
		if (iReportType == ReportConstant.COMPARE_CHECK_REPORT) 
		{
	       mergeCellsCount = 3;
		}
		
		try
		{
			excelFile = new File(strFileName);
			workbook = Workbook.createWorkbook(excelFile);
			
			WritableFont boldtitleFont = new WritableFont(WritableFont.ARIAL, 16,
                                              WritableFont.BOLD);
			boldtitleFont.setColour(Colour.PALETTE_BLACK);
			WritableCellFormat boldTitle = new WritableCellFormat(boldtitleFont);
			boldTitle.setBorder(Border.ALL, BorderLineStyle.THIN);
			
			WritableFont oBlueColorFont = new WritableFont(WritableFont.ARIAL,
			   		                                  10, WritableFont.NO_BOLD);
			oBlueColorFont.setColour(Colour.BLUE);
			
			WritableFont oRedColorFont = new WritableFont(WritableFont.ARIAL,
		    	                                      10, WritableFont.NO_BOLD);
			oRedColorFont.setColour(Colour.RED);
	     
			WritableFont oBlackColorFont = new WritableFont(WritableFont.ARIAL,
			   		                                  10, WritableFont.NO_BOLD);
			oBlackColorFont.setColour(Colour.PALETTE_BLACK);
			WritableCellFormat oBlackFont = new WritableCellFormat(oBlackColorFont);
			oBlackFont.setBorder(Border.ALL, BorderLineStyle.THIN);
	    
			WritableFont tasktitleFont = new WritableFont(WritableFont.ARIAL, 10,
			                                          WritableFont.BOLD);
			tasktitleFont.setColour(Colour.PALETTE_BLACK);
			WritableCellFormat taskTitle = new WritableCellFormat(tasktitleFont);
			taskTitle.setBorder(Border.ALL, BorderLineStyle.THIN);
	   
			String csvRptTitle = ReportCommon.getReportName(iReportType);
			WritableSheet sheet = workbook.createSheet(csvRptTitle, 0);
			//FIRST: Write the report title
			Label rptTitleCell = new Label(0, excelRowNum, csvRptTitle, boldTitle);
			sheet.addCell(rptTitleCell);
			sheet.mergeCells(0, excelRowNum, mergeCellsCount, excelRowNum);
			//SECOND: write report generation time:
			excelRowNum += 1;
			// Each info row puts a bold label in column 0 and merges its value across columns 1 to
			// mergeCellsCount, so rows 1 to 4 line up with the table below.
			Label rptDateTitleCell = 
				new Label(0, excelRowNum, m_resMgr.getResString("RPT_GENERATION_TIME"), taskTitle);
			sheet.addCell(rptDateTitleCell);
			Label rptDateValueCell = 
				new Label(1, excelRowNum, m_strReportGenerateTime, oBlackFont);
			sheet.addCell(rptDateValueCell);
			sheet.mergeCells(1, excelRowNum, mergeCellsCount, excelRowNum);
			
            //THIRD: write task name:
			excelRowNum += 1;
			Label rptTaskTitleCell = 
				new Label(0, excelRowNum, m_resMgr.getResString("TASK_NAME") + ' ' + ':', taskTitle);
			sheet.addCell(rptTaskTitleCell);
			Label rptTaskValueCell = 
				new Label(1, excelRowNum, m_oTask.getTaskName(), oBlackFont);
			sheet.addCell(rptTaskValueCell);
			sheet.mergeCells(1, excelRowNum, mergeCellsCount, excelRowNum);

			//FOURTH: write device type:
			excelRowNum += 1;
			Label rptDeviceTypeTitleCell = 
				new Label(0, excelRowNum, m_resMgr.getResString("TASK_DEVICE_TYPE"), taskTitle);
			sheet.addCell(rptDeviceTypeTitleCell);
			Label rptDeviceTypeValueCell = 
				new Label(1, excelRowNum, m_oTask.getSelectedDeviceType().getDeviceTypeName(), oBlackFont);
			sheet.addCell(rptDeviceTypeValueCell);
            sheet.mergeCells(1, excelRowNum, mergeCellsCount, excelRowNum);

			//FIFTH: write device IP:
			excelRowNum += 1;
			Label rptTotalDevicesTitleCell = 
				new Label(0, excelRowNum, m_resMgr.getResString("DEVICE_IP"), taskTitle);
			sheet.addCell(rptTotalDevicesTitleCell);
			// Only the first resource of the selected device type is reported. Appending an empty
			// string turns the IP into label text.
			Label rptTotalDevicesValueCell = 
				new Label(1, excelRowNum, m_oTask.getSelectedDeviceType().getFirstResource().getDeviceIP()+"",
						                                                            oBlackFont);
			sheet.addCell(rptTotalDevicesValueCell);
            sheet.mergeCells(1, excelRowNum, mergeCellsCount, excelRowNum);

			//SIXTH: write empty line:
			excelRowNum += 1;
			// The blank row (row 5) still gets bordered empty cells so that the grid outline runs
			// on to the table header.
			Label nulllabel1 = new Label(0, excelRowNum, "", taskTitle);
			sheet.addCell(nulllabel1);
			Label nulllabel2 = new Label(1, excelRowNum, "", oBlackFont);
			sheet.addCell(nulllabel2);
            sheet.mergeCells(1, excelRowNum, mergeCellsCount, excelRowNum);

			//SEVENTH: write excel header:
			excelRowNum += 1;
			// The header goes on row 6 without moving the cursor, and the increment below starts
			// the content at row 7. A header failure returns false, and the finally block still
			// closes the workbook.
			if(false == fillTableHeader(sheet, taskTitle))
			{
				return false;
			}
			
			//EIGHTH: write excel content
			excelRowNum += 1;
			int tableNum = tableElements.size();
			DevCheckNodeInfo oTableInfo = null;
			// Top-level nodes are written in list order. Their results are not checked, so a
			// failing table does not stop the tables after it.
			for(int i = 0; i < tableNum; i++)
			{
				oTableInfo = tableElements.get(i);
				getTableContent(sheet, oBlackFont, oTableInfo, "");
			}
			
			//check disk availiable space
			ExcelFileWtiterHelper excelHelper = new ExcelFileWtiterHelper();
			bIsMemoryAvailable = true;
			
			long lFreeMemoryAvail = 0;
			long lFileSize = 0;
			
			if(null != excelFile)
			{
				lFreeMemoryAvail = excelFile.getFreeSpace();
			}
			
			// The save is marked failed and the write is skipped when free space is zero or
			// smaller than the estimate. For example, 1000 free against 2000 estimated skips the
			// write.
			lFileSize = excelHelper.getExcelFileContentSize(workbook);
			if (0 == lFreeMemoryAvail)
			{
				isSaveSuccess = false;
				bIsMemoryAvailable = false;
			}
			else if (lFreeMemoryAvail < lFileSize)
			{
				isSaveSuccess = false;
				bIsMemoryAvailable = false;
			}
			
			if (bIsMemoryAvailable)
			{
				workbook.write();
			}
		}
		catch(Exception allException)
		{
			// Any exception from creating the file, adding cells or writing is logged and turned
			// into a false result.
			isSaveSuccess = false;
			
			//Debug info for abnormal exception
			DCDebugTracer.traceError(allException.getMessage());
		}
		finally
		{
			// Runs on every path, including the early return after a header failure, so the
			// workbook is always closed.
			ReportCommon.closeIOStream(workbook);
		}
		
		return isSaveSuccess;
	}
	
	/**
	 * Writes the column captions on the current row without moving the cursor. Pre-check and
	 * post-check reports get two columns; any other type gets all four. Returns false only when
	 * adding a cell throws.
	 */
	private boolean fillTableHeader(WritableSheet sheet, WritableCellFormat taskTitle)
	{
		boolean isSaveSuccess = true;
		try
		{
			if (ReportConstant.PRECHECK_REPORT == iReportType)
			{
			    Label checkItemCell = new Label(CHECK_ITEM_COL, excelRowNum, 
			    		   m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL"), taskTitle);
			    sheet.addCell(checkItemCell);
			    
			    Label valueCell = new Label(1, excelRowNum, 
			    		 m_resMgr.getResString("CHECK_REPORT_PRECHECK_COL"), taskTitle);
			    sheet.addCell(valueCell);
			}
			else if (ReportConstant.POSTCHECK_REPORT == iReportType)
			{
			   Label checkItemCell = new Label(CHECK_ITEM_COL, excelRowNum, 
			    		   m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL"), taskTitle);
			    sheet.addCell(checkItemCell);
			    
			    Label valueCell = new Label(1, excelRowNum, 
			    		 m_resMgr.getResString("CHECK_REPORT_POSTCHECK_COL"), taskTitle);
			    sheet.addCell(valueCell);
			}
			else
			{
				Label checkItemCell = new Label(CHECK_ITEM_COL, excelRowNum, 
			    		   m_resMgr.getResString("CHECK_REPORT_CHECK_ITEM_COL"), taskTitle);
				sheet.addCell(checkItemCell);
			    
	            Label precheckCell = new Label(1, excelRowNum, 
	            		m_resMgr.getResString("CHECK_REPORT_PRECHECK_COL"), taskTitle);
	            sheet.addCell(precheckCell);
	
	            Label postcheckCell = new Label(2, excelRowNum, 
	            		m_resMgr.getResString("CHECK_REPORT_POSTCHECK_COL"), taskTitle);
	            sheet.addCell(postcheckCell);
	
	            Label compareCell = new Label(3, excelRowNum, 
	            		m_resMgr.getResString("CHECK_REPORT_COMPARE_COL"), taskTitle);
	            sheet.addCell(compareCell);
			}
		}
		catch(Exception exception)
		{
			isSaveSuccess = false;
			
			//Debug info for abnormal exception
			DCDebugTracer.traceError(exception.getMessage());		
		}
		
		return isSaveSuccess;
	}
	
	/**
	 * Writes every row of one table model, starting at the cursor and moving it down one row per
	 * model row. Column 0 holds the converted prefix, and model column c goes to sheet column c+1,
	 * so a three-column model fills columns 0 to 3. A null model writes nothing and returns false.
	 * An exception stops the rest of the table, but rows already added stay in the sheet.
	 */
	private boolean writeTableContent(WritableSheet sheet, WritableCellFormat oBlackFont, 
			                          ICheckReportTableModel content, String prefix)
	{
		if (null == content)
		{
			return false;
		}
		
		prefix = ReportCommon.convertCheckitem(prefix);
		
		boolean result = true;
		try
		{
			int colNum = content.getColumnCount();
		    int rowNum = content.getRowCount();

			Label excelHeaderCell = null;
			ICheckReportTableCell cell = null;
			for(int row = 0; row < rowNum; row++)
			{
			    excelHeaderCell = 
			    	new Label(0, excelRowNum, prefix, ReportCommon.getWritableCellFormatDMS(Color.BLACK));
			    sheet.addCell(excelHeaderCell);
				
				for(int col = 0; col < colNum; col++)
				{
					cell = content.getValueAt(row, col);
					
					// An empty model cell still gets a white-format blank label, so its sheet cell
					// exists and carries a format.
					if(null == cell)
					{
						excelHeaderCell = 
						new Label(col + 1, excelRowNum, "", ReportCommon.getWritableCellFormatDMS(Color.white));
					}
					else
					{  
					    //just write 1024 length content for excel
					    int length = cell.getValue().length();
				
				        String cellValue = cell.getValue();
				        // Values over 1024 characters keep their first 1023 characters plus "...".
				        // For example, a 2000-character value becomes 1026 characters. The model
				        // cell gets its full value back once the label is built.
				        if (length > 1024)
				        {
				    	    DCDebugTracer.trace("DMSCheckReportExcelFile#writeTableContent lost some data");
				    	    DCDebugTracer.trace(cellValue);
					        cell.setValue(cellValue.substring(0, 1023) + "...");
				        }
				        
				        excelHeaderCell = getTableCellLabel(colNum, col, cell);
				        if (length > 1024)
				        {
				            cell.setValue(cellValue);
				        }
					}
					
					sheet.addCell(excelHeaderCell);
				}
				
				excelRowNum += 1;
			}
		}
		catch(Exception allException)
		{
			result = false;
			
			//Debug info for abnormal exception
			DCDebugTracer.traceError(allException.getMessage());
		}

		return result;
	}

	/**
	 * Picks the text and colour for one cell at the cursor row. Only the last model column of a
	 * compare report is read as a result code: "0" shows COMPARE_FAIL in red, "1" shows
	 * COMPARE_SUCCESS in black, and anything else shows NO_NEED_COMPARE. Every other cell shows
	 * its raw value in the cell's own colour.
	 */
	private Label getTableCellLabel(int colNum, int col, ICheckReportTableCell cell)
	{
		Label excelHeaderCell = null;
		if (col == colNum - 1 && ReportConstant.COMPARE_CHECK_REPORT == iReportType)
		{
            if ("0".equalsIgnoreCase(cell.getValue()))
            {
        	   excelHeaderCell = new Label(col + 1, excelRowNum, 
        			   m_resMgr.getResString("COMPARE_FAIL"), ReportCommon.getWritableCellFormatDMS(Color.RED));
            }
            else if ("1".equalsIgnoreCase(cell.getValue()))
            {
           	   excelHeaderCell = new Label(col + 1, excelRowNum, 
           			    m_resMgr.getResString("COMPARE_SUCCESS"), ReportCommon.getWritableCellFormatDMS(Color.BLACK));
               
            }
            else
            {
           	   excelHeaderCell = new Label(col + 1, excelRowNum, 
           			   m_resMgr.getResString("NO_NEED_COMPARE"), ReportCommon.getWritableCellFormatDMS(Color.BLACK));
               
            }
		}
		else
		{
            excelHeaderCell = new Label(col + 1, excelRowNum, cell.getValue(), 
			        	                              ReportCommon.getWritableCellFormatDMS(cell.getCellColor()));				       
		}
		
		return excelHeaderCell;
	}
		
	/**
	 * Walks the tree depth first. A node with children only recurses into them, so only leaves
	 * write rows, and a leaf without a report table writes nothing. The incoming prefix is
	 * replaced by the node's own id, so a leaf's rows carry the leaf id. False is returned only
	 * when this node's own table fails.
	 */
	private boolean getTableContent(WritableSheet sheet, WritableCellFormat oBlackFont, 
			                        DevCheckNodeInfo oTableInfo, String prefix)
	{  
		String nodeId = oTableInfo.getNodeId();
		prefix = "" + nodeId;
		
		List<DevCheckNodeInfo> subNodeLst = oTableInfo.getDevCheckNodeInfoLst();
		if(subNodeLst != null && 0 < subNodeLst.size())
		{
			int tableNum = subNodeLst.size();
			for(int i = 0; i < tableNum; i++)
			{
				getTableContent(sheet, oBlackFont, subNodeLst.get(i), prefix);
			}
		}
		else
		{
			CheckReportTable reportTable = oTableInfo.getCheckReportTable();
			if(null != reportTable)
			{   
				ICheckReportTableModel content = reportTable.getModel();
				
				if(false == writeTableContent(sheet, oBlackFont, content, prefix))
				{
					return false;
				}
			}
		}
		
        return true;
	}

	/**
	 * Reads false only after a save that was skipped for lack of disk space. Exceptions during a
	 * save leave it unchanged.
	 */
	@Override
	public boolean getIsSpaceForSave()
	{
		return bIsMemoryAvailable;
	}
}
