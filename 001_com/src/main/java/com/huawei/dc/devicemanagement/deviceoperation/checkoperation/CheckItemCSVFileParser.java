/*
 * Reads check items from a comma-separated text file whose first line must be a header of three
 * localized column titles. parseFile checks the extension, picks UTF-8 or the system encoding,
 * validates the header with checkCSVFileHeader, and then lets boxCheckItem turn each remaining
 * line into a CheckItem added to the parse result. A failure at any of these steps shows an error
 * dialog and sets the result's error code to -1. The result object is created once per parser and
 * is the one returned from every parseFile call.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The CheckItemCSVFileParsers a CheckItem file Parser. Now support the CSV file
 */
public class CheckItemCSVFileParser implements ICheckItemFileParser
{

	private static final String CSV_POSTFIX = ".CSV";
	
	private static final int CHECK_NAME_COLUMN = 0;
	
	private static final int CHECK_CMD_COLUMN = 1;
	
	private static final int CHECK_DESC_COLUMN = 2;
	
	/**
	 * Created once in the constructor and never replaced, so every parseFile call on this parser
	 * adds to and returns this same object.
	 */
	private CheckItemListParseResult chekItemParseResult = null;
	
	public CheckItemCSVFileParser()
	{
		this.chekItemParseResult = new CheckItemListParseResult();
	}
	
	private void boxCheckItem(BufferedReader oBufferedReader) throws IOException
	{
	 
		CheckItem oCheckItem = null;
		// parseFile has already consumed the header line, so reading starts at the first data
		// line.
		String strLine = oBufferedReader.readLine();
		int iCellLenth = -1;
		String displayName = null;
		String cmd = null;
		String desc = null;
		while (null != strLine)
		{
		    // String.split drops trailing empty fields: "Show,," gives one cell, a line of only
		    // commas gives none (caught just below), and an empty line gives one empty cell.
		    final String[] items = strLine.split(",");
		    iCellLenth = items.length;
		    if (iCellLenth <= 0)
		    {
		    	DCDebugTracer.traceWarning("CheckItemCSVFileParser#boxCheckItem() format error check Item : " + strLine);
		        strLine = oBufferedReader.readLine();
		        continue;
		    }
		    // Missing name or command cells become empty strings, so a line "Show version" yields
		    // an item with that name and an empty command.
		    displayName = "";
		    if (CHECK_NAME_COLUMN < iCellLenth)
		    {
		        displayName = items[CHECK_NAME_COLUMN].trim();
		    }

		    cmd = "";
		    if (CHECK_CMD_COLUMN < iCellLenth)
		    {
		        cmd = items[CHECK_CMD_COLUMN].trim();
		    }

		    // A line is kept if either the name or the command is non-empty; it is skipped with a
		    // warning only when both are empty.
		    if (StringUtils.isNullOrEmptyStr(displayName) && StringUtils.isNullOrEmptyStr(cmd))
		    {
		        DCDebugTracer.traceWarning("CheckItemCSVFileParser#boxCheckItems() format error check Item " + strLine);
		        strLine = oBufferedReader.readLine();
		        continue;
		    }

		    oCheckItem = new CheckItem();
		    oCheckItem.setDisplayName(displayName);
		    oCheckItem.setCmd(cmd);
		    desc = "";
		    // The description is optional, and any fields after the third are ignored.
		    if (CHECK_DESC_COLUMN < iCellLenth)
		    {
		        desc = items[CHECK_DESC_COLUMN].trim();
		    }
		    oCheckItem.setDescription(desc);
		    chekItemParseResult.addCheckItem(oCheckItem);
		    strLine = oBufferedReader.readLine();
		}
	}	
	
	private boolean checkCSVFileHeader(String strLine)
	{
		DCDebugTracer.trace("CheckItemCSVFileParser#checkCSVFileHeader() strat");
        boolean isHeaderCorrect = true;
        // A null line means readLine found the file empty.
        if (null == strLine)
        {
        	isHeaderCorrect = false;
        	DCDebugTracer.traceError("CheckItemCSVFileParser#checkCSVFileHeader() select file is empty!");
            return isHeaderCorrect;
        }
        String[] header = strLine.split(",");
        // a header with fewer than three columns cannot match the template
        if (header.length <= CHECK_DESC_COLUMN)
        {
            return false;
        }
        // Header cells are compared exactly and without trimming against the localized titles, so
        // surrounding spaces make the check fail.
        if (!DCFrameWorkUtil.getLocalizedString("CHECK_ITEM_NAME").equals(header[CHECK_NAME_COLUMN]))
        {
        	isHeaderCorrect = false;
        	DCDebugTracer.traceError("CheckItemCSVFileParser#checkCSVFileHeader() end.. CHECK_ITEM_NAME error : " + header[CHECK_NAME_COLUMN]);
            return isHeaderCorrect;
        }
        
        if (!DCFrameWorkUtil.getLocalizedString("CHECK_ITEM_CMD").equals(header[CHECK_CMD_COLUMN]))
        {
        	 isHeaderCorrect = false;
        	 DCDebugTracer.traceError("CheckItemCSVFileParser#checkCSVFileHeader() end.. CHECK_ITEM_CMD error : " + header[CHECK_CMD_COLUMN]);
             return isHeaderCorrect;
        }
        
        if (!DCFrameWorkUtil.getLocalizedString("CHECK_ITEM_DESC").equals(header[CHECK_DESC_COLUMN]))
        {
            isHeaderCorrect = false;
            DCDebugTracer.traceError("CheckItemCSVFileParser#checkCSVFileHeader() end.. CHECK_ITEM_DESC error: " + header[CHECK_DESC_COLUMN]);
            return isHeaderCorrect;
        }
        
        DCDebugTracer.trace("CheckItemCSVFileParser#checkCSVFileHeader() end.. file Header Correct");
        return isHeaderCorrect;
	}
	
	@Override
	public CheckItemListParseResult parseFile(File file) 
	{
        DCDebugTracer.trace("CheckItemCSVFileParser#parseFile start");
        DCDebugTracer.trace("File name : " + file.getName());
        String fileName = file.getName();
        // The extension test upper-cases the name with the application's locale, so "items.csv"
        // passes as ITEMS.CSV.
        if (!fileName.toUpperCase(ResourceMng.getInstance().getLocale()).endsWith(CSV_POSTFIX))
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("ERROR_MESSAGE_FILE_FORMAT"));
            DCDebugTracer.traceError("CheckItemCSVFileParser#parseFile() File name : " + fileName);
            this.chekItemParseResult.setErrorCode(-1);
            return this.chekItemParseResult;
        }
        
        FileInputStream oInputStream = null;
        InputStreamReader oFileReader = null;
        BufferedReader oBufferedReader = null;

        try
        {
        	String encoding = null;
        	// Files detected as UTF-8 are read with the UTF-8 encoding; all others fall back to
        	// the system encoding.
        	if (FileUtil.isUTF8File(file.getPath()))
			{
        		encoding = FileUtil.getUTF8Encoding();
			}
        	else
        	{
        		encoding = FileUtil.getSystemEncoding();
        	}
        	
            oInputStream = new FileInputStream(file);
            oFileReader = new InputStreamReader(oInputStream, encoding);
            oBufferedReader = new BufferedReader(oFileReader);
            // The first line is the header; the same reader then carries on with the data lines in
            // boxCheckItem.
            String strLine = oBufferedReader.readLine();
            if (!checkCSVFileHeader(strLine)) 
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("CHECK_TEMPLATE_ERROR"));
                DCDebugTracer.traceError("CheckItemCSVFileParser#parseFile() select file Header error, File path : " + file.getPath());
                this.chekItemParseResult.setErrorCode(-1);
                return this.chekItemParseResult;
			}
            this.boxCheckItem(oBufferedReader);
           
        }
        catch (FileNotFoundException e)
        {
            // FileNotFoundException is caught before IOException because it is a subclass and its
            // clause would otherwise be unreachable.
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("ERROR_MESSAGE_CHECK_ITEM_FILE_NOT_FOUND"));
            this.chekItemParseResult.setErrorCode(-1);
            DCDebugTracer.trace(e);
        }
        catch (IOException e)
        {
        	// Items added before the read failed are not removed here; only the error code and the
        	// dialog mark the failure.
        	this.chekItemParseResult.setErrorCode(-1);
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage());
            DCDebugTracer.trace(e);
        }
        finally
        {
            try
            {
                if (null != oBufferedReader)
                {
                    // Closing the buffered reader also closes the wrapped InputStreamReader and
                    // FileInputStream; it runs after the early return on a bad header too.
                    oBufferedReader.close();
                }
            }
            catch (IOException e)
            {
                DCDebugTracer.trace(e);
            }
        }

        DCDebugTracer.trace("CheckItemCSVFileParser#parseFile end.. size" + this.chekItemParseResult.size());
        return this.chekItemParseResult;
	}

}
