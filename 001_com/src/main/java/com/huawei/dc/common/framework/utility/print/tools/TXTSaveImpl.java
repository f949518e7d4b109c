/*
 * Writes the saved table as fixed-width plain text: a centred title, a centred line with save time
 * and user name, the summary lines, the total device count, and then a boxed table of header and
 * rows framed by separator lines. write() fixes the body order as total info, writeHeader, then
 * writeData. The CSV subclass overrides the two protected table methods, so one write() serves
 * both formats. Rows are written as the calculator analyzes them: writeData checks once per
 * second, stops when the data-over flag is set, and reports each finished row with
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
 * TXTPrintImpl class
 */
public class TXTSaveImpl extends AbstractSaveImpl {

    /**
     * Constructor
     * 
     * @param _formatCalculator
     *            countered the file saving format
     */
    public TXTSaveImpl(FormatCalculator _formatCalculator) {
        super(_formatCalculator);
    }

    /**
     * This method save the table body of the file
     * 
     */
    public void write(BufferedWriter out) throws IOException {

        // Two line breaks separate the preceding extra info from the total line, and two more
        // follow the total line before the table.
        out.write(FormatCalculator.lineChanger);
        out.write(FormatCalculator.lineChanger);
        // write total info
        out.write(PrintSupportor.res.getString("Total"));
        out.write(Integer.toString(formatCalculator.getTotalDeviceCount()) + " ");
        out.write(PrintSupportor.res.getString("Device(s)"));
        out.write(FormatCalculator.lineChanger);
        out.write(FormatCalculator.lineChanger);
        
        // These calls dispatch to the subclass overrides when this object is a CSVSaveImpl.
        writeHeader(out);
        // write data
        writeData(out);
        out.write(FormatCalculator.lineChanger);
        out.write(FormatCalculator.lineChanger);
    }

    /**
     * Write the title of TXT file
     */
    public void writeTitle(BufferedWriter out) throws IOException {
        String separatorLine = formatCalculator.getTxtSeparatorLine();
        int titleWidth = FormatCalculator.getTxtTextWidth(formatCalculator.getTitle());
        // The centring pad is half of what a separator-wide line has left after the title's width;
        // a width of 80 and a title width of 20 give a pad of 30. No line break follows the title,
        // because writeExtraInfo starts with one.
        out.write(FormatCalculator.getTxtBlackText((separatorLine.length()-titleWidth)/2));
        out.write(formatCalculator.getTitle());
        
    }

    /**
     * Write the extra info before the file body
     */
    public void writeExtraInfo(BufferedWriter out) throws IOException {
        out.write(FormatCalculator.lineChanger);

        int titleWidth = FormatCalculator.getTxtTextWidth(formatCalculator.getTitle());
        String separatorLine = formatCalculator.getTxtSeparatorLine();
        // Writes a line that holds only the title's centring padding, followed by a break.
        out.write(FormatCalculator.getTxtBlackText((separatorLine.length() - titleWidth) / 2));
        out.write(FormatCalculator.lineChanger);
        
        StringBuffer extraInfoBuffer = new StringBuffer(PrintSupportor.res.getString("saveTime"));
        // Four spaces separate the time from the user-name label on the same line.
        String str = formatCalculator.getTime() + "    ";
        extraInfoBuffer.append(str);
        
        // write username info
        extraInfoBuffer.append(PrintSupportor.res.getString("userName"));
        extraInfoBuffer.append(formatCalculator.getUserName());
        
        String extraInfoText = extraInfoBuffer.toString();
        
        int infoWidth = FormatCalculator.getTxtTextWidth(extraInfoText);
        
        // The same half-gap pad is written on both sides of the info text. With an odd gap the
        // integer division drops a column: a separator of 80 and an info width of 45 give a gap of
        // 35, a pad of 17 on each side, and a line of 79.
        out.write(FormatCalculator.getTxtBlackText(
                (separatorLine.length() - infoWidth) / 2));
        out.write(extraInfoText);
        out.write(FormatCalculator.getTxtBlackText(
                (separatorLine.length() - infoWidth) / 2));
        out.write(FormatCalculator.lineChanger);
        out.write(FormatCalculator.lineChanger);
        
        // Summary lines are written only when the summary text is non-empty; the lines come
        // already split from getSummaryLines.
        if (formatCalculator.getSummary().length()>0){
            // write summary
        	String[] summaryLineArray = formatCalculator.getSummaryLines();
        	for (int i=0;i<summaryLineArray.length;i++){
        		out.write(summaryLineArray[i]);
        		out.write(FormatCalculator.lineChanger);
        	}
        }
    }

    protected void writeHeader(BufferedWriter out) throws IOException {
    	writeSeparatorLine(out);
    	
    	// The header data has the same shape as an analyzed row, with one list of text lines per
    	// column.
    	LinkedList rowDataLinkedList = formatCalculator.getAnalyzeHeadData();
    	
        int cellLineCount = 0;
        
    	for (Iterator it = rowDataLinkedList.iterator(); it.hasNext();) {
    		LinkedList cellDataLinkedList = (LinkedList) it.next();
            if (cellLineCount < cellDataLinkedList.size())
                cellLineCount = cellDataLinkedList.size();
		}
    	
    	// Writes one output line per header text line, and the tallest header cell sets how many
    	// lines there are.
    	for (int j = 0; j < cellLineCount; j++) {
            Iterator it = rowDataLinkedList.iterator();
            LinkedList cellDataLinkedList = null;
            StringBuffer buff = new StringBuffer();
            for (int columnIndex = 0;
                    columnIndex < formatCalculator.getColumnWidths().length;
                    columnIndex++) {
                // Each line begins with a single '|'. Every cell then adds two spaces, its text,
                // padding, two spaces and a closing '|'.
                if (columnIndex == 0) {
                    buff.append('|');
                }
                buff.append("  ");
                cellDataLinkedList = (LinkedList) it.next();
                int columnWidth = formatCalculator.getColumnWidths()[columnIndex];
                if (j < cellDataLinkedList.size()) {
                    String lineText = (String) cellDataLinkedList.get(j);
                    buff.append(lineText);

                    // Padding fills the cell to its column width; a width of 10 and a text width
                    // of 4 give a pad of 6. A cell with no line at this index gets padding for the
                    // full width.
                    buff.append(FormatCalculator.getTxtBlackText(
                            columnWidth - FormatCalculator.getTxtTextWidth(lineText)));
                } else {
                    buff.append(FormatCalculator.getTxtBlackText(columnWidth));
                }
                buff.append("  ");
                buff.append('|');
            }
            buff.append(FormatCalculator.lineChanger);

            out.write(buff.toString());
            out.flush();
        }
    	
    	// A separator line closes the header block, and writeData adds another after every row.
    	writeSeparatorLine(out);
    }
    
    protected void writeData(BufferedWriter out) throws IOException {
        // write data
        LinkedList rowDataLinkedList;
        // Rows 0 to getTotalRowCount()-2 are written; a total of 5 gives rows 0 to 3.
        for (int i = 0; i < formatCalculator.getTotalRowCount()-1; i++) {
            // wait until the row has been analyzed or the data is over
            int realRowIndex = -1;
            // Waits once per second until row i has been analyzed. If setDataOver(true) is called,
            // the wait ends and the method returns without writing this row or a closing
            // separator.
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
            if (isOver()){
            	return;
            }
            rowDataLinkedList = formatCalculator
                    .getAnalyzedRowLinkList(realRowIndex);

            int cellLineCount = 0;
            for (Iterator it = rowDataLinkedList.iterator(); it.hasNext();) {
                LinkedList cellDataLinkedList = (LinkedList) it.next();

                if (cellLineCount < cellDataLinkedList.size()) {
                    cellLineCount = cellDataLinkedList.size();
                }
            }
            
            // Each table row prints as many lines as its tallest cell has, using the same cell
            // layout and padding as writeHeader.
            for (int j = 0; j < cellLineCount; j++) {
                Iterator it = rowDataLinkedList.iterator();
                LinkedList cellDataLinkedList = null;
                StringBuffer buff = new StringBuffer();
                for (int columnIndex = 0;
                        columnIndex < formatCalculator.getColumnWidths().length;
                        columnIndex++) {
                    if (columnIndex == 0) {
                        buff.append('|');
                    }
                    buff.append("  ");
                    cellDataLinkedList = (LinkedList) it.next();
                    int columnWidth = formatCalculator
                            .getColumnWidths()[columnIndex];
                    if (j < cellDataLinkedList.size()) {
                        String lineText = (String) cellDataLinkedList.get(j);
                        buff.append(lineText);

                        buff.append(FormatCalculator.getTxtBlackText(
                                columnWidth
                                        - FormatCalculator.getTxtTextWidth(lineText)));
                    } else {
                        buff
                                .append(FormatCalculator
                                        .getTxtBlackText(columnWidth));
                    }
                    buff.append("  ");
                    buff.append('|');
                }
                buff.append(FormatCalculator.lineChanger);

                out.write(buff.toString());
                out.flush();
            }
            // The separator follows each complete row, and only after it is the row reported as
            // printed.
            writeSeparatorLine(out);
            formatCalculator.setLastPrintedRowIndex(i);
        }// end for

    }

    protected void writeSeparatorLine(BufferedWriter out) throws IOException{
        // The separator comes from the calculator, and its length is also the width that
        // writeTitle and writeExtraInfo centre against.
        String separatorLine = formatCalculator.getTxtSeparatorLine();
        out.write(separatorLine);
        out.write(FormatCalculator.lineChanger);
    }

}
