/*
 * Reads check items from the first sheet of an .xls workbook using the jxl library. parseFile
 * checks the extension and opens the workbook. It then requires the first sheet to have at least
 * four columns and a header row of three localized titles, after which boxCheckItems turns each
 * later row into a CheckItem added to the parse result. Failures show an error dialog and set the
 * result's error code to -1, and once a workbook is opened it is closed on every path.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * CheckItemExcFileParser is the parser of the excel file  
 */

public class CheckItemExcFileParser implements ICheckItemFileParser
{
	private static final String EXC_POSTFIX = ".XLS";
	
	/**
	 * Minimum column count of the first sheet; a sheet that uses only the three columns actually
	 * read fails the template check.
	 */
	private static final int TOTAL_COLUMN = 4;
	private static final int CHECK_NAME_COLUMN = 0;
	
	private static final int CHECK_CMD_COLUMN = 1;
	
	private static final int CHECK_DESC_COLUMN = 2;
	
	private static final int CHECK_DESC_INFO = 3;
	
	/**
	 * Created once in the constructor and never replaced, so every parseFile call on this parser
	 * adds to and returns this same object.
	 */
	private CheckItemListParseResult chekItemParseResult = null;
	
	public CheckItemExcFileParser()
	{
		this.chekItemParseResult = new CheckItemListParseResult();
	}
	
	
	private void boxCheckItems(Sheet sheet)
	{
		DCDebugTracer.trace("CheckItemExcFileParser#boxCheckItems start");
		final int rowNum = sheet.getRows();
		CheckItem oCheckItem = null;
		String displayName = null;
		String cmd = null;
		String desc = null;
		int iCellLenth = -1;
		// Row 0 is the header that checkHeader has already validated, so data starts at row 1.
		for (int i = 1; i < rowNum; i++)
		{
			Cell[] cell = sheet.getRow(i);
			// Each column index is checked against this row's own cell count before use, and
			// missing cells read as empty strings.
			iCellLenth = cell.length;
			if (iCellLenth <= 0)
			{
				DCDebugTracer.traceWarning("CheckItemExcFileParser#boxCheckItems() empty Line " + i);
			}
			else
			{
				displayName = "";
				if (CHECK_NAME_COLUMN < iCellLenth)
				{
		             displayName = cell[CHECK_NAME_COLUMN].getContents();	
				}
				
				cmd = "";
				if (CHECK_CMD_COLUMN < iCellLenth)
				{
		             cmd = cell[CHECK_CMD_COLUMN].getContents();	
				}
				
				// A row is kept if the name or the command is non-blank; rows where both are blank
				// are only logged.
				if (StringUtils.isNullOrEmptyStr(displayName.trim()) 
						&& StringUtils.isNullOrEmptyStr(cmd.trim()))
				{
		            DCDebugTracer.traceWarning("CheckItemExcFileParser#boxCheckItems() format error check Item  Line num " + i);
		         }
				else
				{
					oCheckItem = new CheckItem();
		            // Values are trimmed before the emptiness check, like the CSV parser, and
		            // stored trimmed.
		            oCheckItem.setDisplayName(displayName.trim());
		            oCheckItem.setCmd(cmd.trim());
		             
		            desc = "";
					if (CHECK_DESC_COLUMN < iCellLenth)
					{
						// The description is optional, and no column after the third is read.
						desc = cell[CHECK_DESC_COLUMN].getContents();	
					}
		            
		            oCheckItem.setDescription(desc.trim());
		        
		             chekItemParseResult.addCheckItem(oCheckItem);
				}
				
			}	
		}
		DCDebugTracer.trace("CheckItemExcFileParser#boxCheckItems end..");
	}
	
	/** Check header
	 *  @param cells check header 
	 *  @return boolean  check pass or not pass
	 */
	private boolean checkHeader(Cell[] cells)
	{
		DCDebugTracer.trace("CheckItemExcFileParser#checkHeader start");
		boolean isHeaderCorrect = true;
		
		// a header row with fewer than three cells cannot match the template
		if (cells.length <= CHECK_DESC_COLUMN)
		{
			return false;
		}
		
		// Header cells are compared exactly, without trimming, to the localized titles.
		if (!DCFrameWorkUtil.getLocalizedString("CHECK_ITEM_NAME").equals(cells[0].getContents()))
		{
			isHeaderCorrect = false;
			DCDebugTracer.traceError("CheckItemExcFileParser#checkHeader end.. : CHECK_ITEM_NAME error" );
			return isHeaderCorrect;
		}
		
		if (!DCFrameWorkUtil.getLocalizedString("CHECK_ITEM_CMD").equals(cells[1].getContents()))
	    {
	         isHeaderCorrect = false;
	         DCDebugTracer.traceError("CheckItemExcFileParser#checkHeader end.. : CHECK_ITEM_CMD error" );
	         return isHeaderCorrect;
	    }
	
		 if (!DCFrameWorkUtil.getLocalizedString("CHECK_ITEM_DESC").equals(cells[2].getContents()))
		 {
		      isHeaderCorrect = false;
		      DCDebugTracer.traceError("CheckItemExcFileParser#checkHeader end.. : CHECK_ITEM_DESC error" );
	          return isHeaderCorrect;
	     }
		 DCDebugTracer.trace("CheckItemExcFileParser#checkHeader end.. : file Header Correct");
		 return isHeaderCorrect;
	}
	
	@Override
	public CheckItemListParseResult parseFile(File excelFile) 
	{
	    DCDebugTracer.trace("CheckItemExcFileParser#parseFile start");
	    DCDebugTracer.trace("File name : " + excelFile.getName());
	    final String fileName = excelFile.getName();
	    // Locale-aware upper-casing makes "items.xls" match .XLS, while a name like "items.xlsx"
	    // ends in .XLSX and is rejected here.
	    if (!fileName.toUpperCase(ResourceMng.getInstance().getLocale()).endsWith(EXC_POSTFIX))
	    {
	        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
	                ResourceManager.getInstance().getResString("ERROR_MESSAGE_FILE_FORMAT"));
	        DCDebugTracer.traceError("CheckItemExcFileParser#parseFile() file Name : " + fileName);
	        chekItemParseResult.setErrorCode(-1);
	        return chekItemParseResult;
	    }
	    Workbook workbook = null;
	    try
	    {
	    	// Workbook.getWorkbook throws BiffException when the file cannot be read as an .xls
	    	// workbook.
	    	workbook = Workbook.getWorkbook(excelFile);
	    	Sheet[] sheet = workbook.getSheets();
	    	// For example, a workbook whose first sheet uses only three columns fails here, before
	    	// the header is read.
	    	if (sheet.length <= 0 || sheet[0].getColumns() < TOTAL_COLUMN)
	         {
	             DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
	                     .getResString("CHECK_TEMPLATE_ERROR"));
	             DCDebugTracer.traceError("CheckItemExcFileParser#parseFile()  sheet.length > 0 && sheet[0].getColumns() >= TOTAL_COLUMN ");
	             chekItemParseResult.setErrorCode(-1);
	             return chekItemParseResult;
	         }
	    	
	    	// Only the first sheet is validated and parsed; any other sheets are ignored.
	    	if (!checkHeader(sheet[0].getRow(0)))
	    	{
	    		 DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
	                     ResourceManager.getInstance().getResString("CHECK_TEMPLATE_ERROR"));
	    		 DCDebugTracer.traceError("CheckItemExcFileParser#parseFile() select file Header error, File path : " + excelFile.getPath());
	             chekItemParseResult.setErrorCode(-1);
	             return chekItemParseResult;
	    	}
	    	//according to sheet 
	    	boxCheckItems(sheet[0]);
	    }
	    catch (BiffException e)
	    {
	    	chekItemParseResult.setErrorCode(-1);
	        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
	                .getResString("ERROR_MESSAGE_CHECK_ITEM_FILE"));
	        DCDebugTracer.trace(e);
	    }
	    catch (FileNotFoundException e)
	    {
	    	// FileNotFoundException is caught before IOException, its superclass, so that it gets
	    	// its own message.
	    	chekItemParseResult.setErrorCode(-1);
	        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
	                .getResString("ERROR_MESSAGE_CHECK_ITEM_FILE_NOT_FOUND"));
	        DCDebugTracer.trace(e);
	    }
	    catch (IOException e)
	    {
	    	chekItemParseResult.setErrorCode(-1);
	        DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
	                .getResString("ERROR_MESSAGE_CHECK_ITEM_FILE_MEMERY_LACK"));
	        DCDebugTracer.trace(e);
	    }
	    finally
	    {
	        if (null != workbook)
	        {
	            // Closing releases the workbook's resources and also runs after the early
	            // template-error returns.
	            workbook.close();   //clean up
	        }
	    }
	    DCDebugTracer.trace("CheckItemExcFileParser#parseFile end.. : size " + chekItemParseResult.size());
	    return chekItemParseResult;
	}

}
