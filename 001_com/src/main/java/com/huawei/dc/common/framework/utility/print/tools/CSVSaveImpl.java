/*
 * Writes the saved table as comma-separated text. It reuses the inherited TXTSaveImpl.write for
 * the outer layout (total line, header, then data) and overrides the title, extra info, header and
 * data output. All output goes through the CSV-specific calculator taken from the one passed in.
 * Rows are written as they become available: writeData checks the calculator's analyzed row count
 * once per second, stops when the data-over flag is set, and reports each finished row with
 * setLastPrintedRowIndex.
 */
package com.huawei.dc.common.framework.utility.print.tools;

import com.huawei.dc.common.framework.utility.print.FormatCalculator;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * CSV Save Implement class
 * 
 * 
 */
public class CSVSaveImpl extends TXTSaveImpl {

    /**
     * csv save imple constructor
     * 
     * @param formatCalculator
     *            Print format calculator
     */
    public CSVSaveImpl(FormatCalculator formatCalculator) {
        // The CSV calculator is taken from the argument, so every formatCalculator call here and
        // in the inherited write goes to it rather than to the calculator passed in.
        super(formatCalculator.getCsvFormatCalculator());
    }
    
    /**
     * Write the csv file title to the file
     */
    public void writeTitle(BufferedWriter out) throws IOException{
        // The title takes its own line with no centring padding, unlike the TXT version.
        out.write(formatCalculator.getTitle());
        out.write(FormatCalculator.lineChanger);
    }

    /**
     * Write the extra info before the file body 
     */
    public void writeExtraInfo(BufferedWriter out) throws IOException{ 
        //time info
        StringBuffer extraInfoBuffer1 = new StringBuffer(PrintSupportor.res.getString("saveTime"));
        extraInfoBuffer1.append(formatCalculator.getTime());
        out.write(extraInfoBuffer1.toString());
        out.write(FormatCalculator.lineChanger);
        
        //username info
        StringBuffer extraInfoBuffer2 = new StringBuffer(PrintSupportor.res.getString("userName").trim());
        extraInfoBuffer2.append(formatCalculator.getUserName().trim());
        out.write(extraInfoBuffer2.toString());
        out.write(FormatCalculator.lineChanger);
        
        //write summary
        out.write("\"" + formatCalculator.getSummary() + "\"");
        // The summary is written as one double-quoted value, and this line ends with the platform
        // separator rather than lineChanger.
        out.write(System.getProperty("line.separator"));
    }
    
    protected void writeHeader(BufferedWriter out) throws IOException {
        // The loop length comes from the TXT column widths, so tableHeaders needs at least that
        // many entries.
        int[] columnWidthArray = formatCalculator.getTxtColumnWidths();
        String[] tableHeaders = formatCalculator.getTableHeaders(); 
        //write headers
        for (int i = 0; i < columnWidthArray.length; i++) {
            String ss = tableHeaders[i];
            //delete enter in the title
            ss = ss.replaceAll("\n", "");
            ss = ss.replaceAll("\r", "");
            out.write(ss);
            if(i != columnWidthArray.length - 1){
                // 44 is ','
                out.write(44);
            }
        }
        out.write(FormatCalculator.lineChanger);
    }

    protected void writeData(BufferedWriter out) throws IOException {
        // write data
        LinkedList rowDataLinkedList;
        // Rows 0 to getTotalRowCount()-2 are written; a total of 5 gives rows 0 to 3.
        for (int i = 0; i < formatCalculator.getTotalRowCount()-1; i++) {
            // wait until the row has been analyzed or the data is over
            int realRowIndex = -1;
            // Waits once per second until row i is analyzed; if setDataOver(true) is called, the
            // wait ends and the method returns without writing this row.
            while (!isOver()) {
                realRowIndex = i;
                if (realRowIndex >= 0 && realRowIndex < formatCalculator.getAnalyzedRowCount()){
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    DCDebugTracer.trace(e);
                }
            }
            if(isOver()){
            	return;
            }
            
            rowDataLinkedList = formatCalculator.getAnalyzedRowLinkList(realRowIndex);

            int cellLineCount = 0;
            
            // cellLineCount is the largest line count among the row's cells; cells [a,b] and [c]
            // give two output lines, "a,c" and "b,".
            for (Iterator it = rowDataLinkedList.iterator(); it.hasNext();) {
                LinkedList cellDataLinkedList = (LinkedList) it.next();
                if (cellLineCount < cellDataLinkedList.size())
                    cellLineCount = cellDataLinkedList.size();
            }
            
            for (int j = 0; j < cellLineCount; j++) {
                Iterator it = rowDataLinkedList.iterator();
                LinkedList cellDataLinkedList;
                StringBuffer buff = new StringBuffer();
                // Cells are taken in header order; a cell with no line at index j adds an empty
                // value, but its comma is still written, so every line has the same number of
                // fields.
                for (int columnIndex = 0; columnIndex < formatCalculator.getTableHeaders().length; columnIndex++) {
                    cellDataLinkedList = (LinkedList) it.next();
                    if (j < cellDataLinkedList.size()) {
                        String lineText = (String) cellDataLinkedList.get(j);

                        buff.append(lineText);
                    }
                    if (columnIndex != formatCalculator.getColumnWidths().length - 1)
                        buff.append(',');
                }
                
                buff.append(FormatCalculator.lineChanger);
                
                out.write(buff.toString());
                out.flush();
            }
            
           // Reported only after every line of the row has been written and flushed.
           formatCalculator.setLastPrintedRowIndex(i);

        }
    }
}
