package com.huawei.dc.common.framework.utility.print.tools;

import com.huawei.dc.common.framework.utility.print.FormatCalculator;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * HTMLPrintImpl class
 * 
 * 
 */
public class HTMLSaveImpl extends AbstractSaveImpl {

    /**
     * Constructor
     * 
     * @param _formatCalculator
     *            countered the file saving format
     */
    public HTMLSaveImpl(FormatCalculator _formatCalculator) {
        super(_formatCalculator);
    }

    /**
     * This method save the table body of the file
     * @param out
     *            a BufferedWriter instance
     */
    public void write(BufferedWriter out) throws IOException {

        // write total info
        out.write(PrintSupportor.res.getString("Total"));
        out.write(Integer.toString(formatCalculator.getTotalDeviceCount()) + " ");
        out.write(PrintSupportor.res.getString("Device(s)"));

        // The table width is the screen width less 50 pixels, e.g. 1280 gives WIDTH="1230";
        // getScreenSize throws HeadlessException when there is no display.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Table
        out.write("<TABLE BORDER=\"2\" CELLSPACING=\"0\" CELLPADDING=\"5\" "
        		+ "   WIDTH=\"" + (screenSize.width - 50) + "\">");
        out.write("\r\n");

        // write column header
        writeTableHeaders(out);

        // Data rows must come after the header row and before the closing tags.
        writeToHtml(out);

        // end of the table
        out.write("</TABLE>");
        out.write("<BR>");
        out.write("<BR>");
        out.write("\r\n");
        // end of the document
        out.write("</BODY>");
        out.write("\r\n");
        out.write("</HTML>");
        out.write("\r\n");
    }

    /**
     * Write the title to a html file
     */
    public void writeTitle(BufferedWriter out) throws IOException {

        // HTML start mark
        out.write("<HTML>");
        out.write("\r\n");
        // header
        out.write("<HEAD>");
        out.write("\r\n");
        out.write("<TITLE>");
        out.write("\r\n");
        out.write("\r\n");
        out.write("</TITLE>");
        out.write("\r\n");
        out.write("</HEAD>");
        out.write("\r\n");

        // body
        out.write("<BODY>");
        out.write("<h1 align=\"center\">");
        out.write(formatCalculator.getTitle());
        out.write("</h1><BR>");
            	
    }

    /**
     * Write the extra info befor the file body 
     */
    public void writeExtraInfo(BufferedWriter out) throws IOException {

        // time info
        out.write("<pre>");
        out.write(PrintSupportor.res.getString("saveTime"));
        out.write(formatCalculator.getTime());
        out.write("<BR>");

        // username info
        out.write(PrintSupportor.res.getString("userName"));
        out.write(formatCalculator.getUserName());
        out.write("</pre>");
        out.write("<BR>");
        out.write("<BR>");

        BufferedReader br;
        
        // readLine splits the summary on \n, \r or \r\n, and each line gets a <BR> so its breaks
        // show in the page.
        br = new BufferedReader(new StringReader(formatCalculator.getSummary()));
       
        String lineText = null;
        while ((lineText = br.readLine()) != null) {
            out.write(lineText);
            out.write("\r\n");
            out.write("<BR>");
        }
        out.write("\r\n");

    }

    /**
     * Write the table column headers to a html file
     * 
     * @param out
     *            a BufferedWriter instance
     */
    private void writeTableHeaders(BufferedWriter out) throws IOException {

        // Table Column Headers
        out.write("<TR>");
        out.write("\r\n");
    	String[] tableHeaders = formatCalculator.getTableHeaders();
       
        for (int i = 0; i < tableHeaders.length; i++) {
            out.write("<TD \" ALIGN=\"CENTER\">");
            out.write("\r\n");
            out.write(tableHeaders[i]);
            out.write("\r\n");
            out.write("<BR>");
            out.write("</TD>");
            out.write("\r\n");
        }
        out.write("</TR>");
        out.write("\r\n");
    }

    /**
     * Write the data to a html file
     * 
     * @param out
     *            A BufferedWriter instance
     * @throws IOException
     */
    private void writeToHtml(BufferedWriter out) throws IOException{
    	for (int i = 0; i < formatCalculator.getTotalRowCount()-1; i++) {
            // The row is built in buff and written only when complete, so returning on isOver
            // leaves no unclosed <TR> in the file.
            StringBuffer buff = new StringBuffer();
            buff.append("<TR>");
            buff.append("\r\n");
            // wait until the row has been analyzed or the data is over
            int realRowIndex = -1;
            // Polls once a second until row i is analyzed or the data is marked over.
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
            LinkedList rowDataLinkedList = formatCalculator.getAnalyzedRowLinkList(realRowIndex);
            
            for (Iterator it = rowDataLinkedList.iterator(); it.hasNext();) {
                buff.append("<TD \" ALIGN=\"LEFT\">");
                buff.append("\r\n");
                LinkedList cellDataLinkedList = (LinkedList) it.next();
                
                // An empty cell gets "-" so it still shows a visible value.
                if(cellDataLinkedList.size() ==0 ){
                    buff.append("-");
                    buff.append("\r\n");
                    buff.append("<BR>");
                } else {
                	for (Iterator iterator = cellDataLinkedList.iterator(); iterator.hasNext();) {
						// Only cell text is escaped; headers and the summary are written as they
						// stand.
						String cellLineText =replaceChar((String) iterator.next());
						
				    buff.append(cellLineText);
				    buff.append("\r\n");
				    buff.append("<BR>");
				}
                }
                buff.append("</TD>");
                buff.append("\r\n");
            }
            buff.append("</TR>");
            buff.append("\r\n");
            out.write(buff.toString());
            // Flushed per row so the file grows while later rows are still being analyzed.
            out.flush();
            // Row i is recorded as written only after it has been flushed.
            formatCalculator.setLastPrintedRowIndex(i);
        }        
    }
    
    /**
     * Replace the <,> to &lt and &gt to avoid the web page shows error
     * @param cellLineText
     * @return String
     */
    private String replaceChar(String cellLineText){
    	// '<' and '>' are not regex metacharacters, so replaceAll matches them literally.
    	String covert1 = cellLineText.replaceAll("<", "&lt;");
    	return covert1.replaceAll(">", "&gt;");
    }
    
}
