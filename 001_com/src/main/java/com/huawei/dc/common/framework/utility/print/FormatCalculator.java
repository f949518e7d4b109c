/*
 * Lays out a tabular report, with a title, user name and wrapped summary, either as fixed-width
 * text for a saved file or as pages for printing. Rows are copied from the caller's collections.
 * Each cell is split into display lines that fit its column, and the rows are queued as lists of
 * cell-line lists. In print mode a page-to-row-count map is also built, and the table is placed
 * after the summary pages. Text widths count characters, with any char above 127 counting twice,
 * while print widths come from PrintableTool font metrics. More rows can be streamed in through
 * append, which waits on a TablePrintable; rows it has printed are dropped from the queue while an
 * offset keeps row indices absolute.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.framework.utility.print.tools.TablePrintable;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateFormat;
import com.huawei.dc.common.util.DCTimeDateUtil;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Row indices seen by callers are absolute: a queue position plus the count of rows already
 * trimmed. Parsing in setDetails is synchronized on the instance and trimming on the row queue,
 * because append sleeps until another thread advances the last printed row.
 */
public class FormatCalculator {
    
    public static final String lineChanger = System.getProperty("line.separator");
    
    /**
     * Used for header text and also to measure every cell and header in print mode, while DataFont
     * sets row heights and summary wrapping.
     */
    public static final Font TableHeaderFont = new Font("Dialog", Font.BOLD, 8);
    
    public static final Font DataFont = new Font("Dialog", Font.PLAIN, 8);
    
    /**
     * 数据之间的分隔符
     */
    public static final char TXTSeparatorChar = '|';
    
    /**
     * page的总数
     */
    public static final int MAX_PAGE_COUNT = 500000;
    
    /**
     * 数据每行之间的高度
     */
    public static final int ROW_DIVIDER_HEIGHT = 3;
    
    /**
     * 数据每列之间的距离
     */
    public static final int COLUMN_DIVIDER_WIDTH = 2;
    
    /**
     * 输出文本前的空格
     */
    public static final int MARGIN_WIDTH = 2;
    
    /**
     * print的title
     */
    private String m_strTitle;
    
    /**
     * template的user name
     */
    private String m_strUserName;
    
    /**
     * template的summary
     */
    private String m_strSummary;
    
    /**
     * template的table header
     */
    private String[] m_strtableHeaders;
    
    /**
     * template的table body
     */
    private Collection m_collSourceData;
    
    /**
     * summary拆分后的各行文本
     */
    private ArrayList m_arlstlineLinkedList;
    
    /**
     * Number of pages the wrapped summary occupies, set by setTotalPageCount; it stays 0 for an
     * empty summary, and initializeMapValue gives every page before the last summary page zero
     * table rows.
     */
    private int m_iTotalPageCount;
    
    /**
     * table body的总行数
     */
    private int m_iTotalRowCount = 0;
    
    /**
     * 报告中所有设备的实际个数
     */
    private int totalDeviceCount = 0;
    
    /**
     * 所有计算后的列的宽度
     */
    private int[] m_icolumnWidthProportion;
    
    /**
     * 打印模式还是保存文件生成页面的模式， true为保存文件
     */
    private boolean m_bIsSave = true;
    
    /**
     * 是否是html tag， true为html
     */
    private boolean m_bIsHtml = false;
    
    /**
     * Its negation is passed to PrintableTool.getHeadHeight in getHeight, so it changes how much
     * of each page is reserved above the table rows.
     */
    private boolean m_bRealTimePrint = false;
    
    /**
     * table body数据的副本，每行转换为ArrayList
     */
    private ArrayList<ArrayList> m_arrlstcollSourceData;
    
    /**
     * 用来检查flag，判断CurrentPageFormat和ColumnWidths是否已被设置.
     */
    private boolean m_bFlagForCheck = false;
    
    /**
     * 解析后的整个table body的表格数据
     */
    private LinkedList m_lstRowLinkedLst = new LinkedList();
    
    /**
     * 最后一个被打印的行
     */
    private int m_iLstPrintedRowIndex;
    
    /**
     * 起始空格
     */
    private int m_iInitialSpace = 0;
    
    /**
     * 是否已全部处理完毕
     */
    private boolean m_bIsComputeOver = false;
    
    /**
     * 打印到第几页的行数
     */
    private HashMap m_oPageIndexHashMap = new HashMap();
    
    /**
     * 解析后的Table Header。
     */
    private LinkedList m_lstTableHeaderLst = new LinkedList();
    
    /**
     * 解析后的Table 头的数据
     */
    private LinkedList m_lstHeadDataLst = new LinkedList();
    
    /**
     * 页面格式大小
     */
    private PageFormat m_oPageFormat;
    
    /**
     * 已删除的总行数
     */
    private int m_iTotalRemovedRowCount = 0;
    
    /**
     * 与print方式保存的文件格式化
     */
    private CSVFormatCalculator m_oCSVFormatCalculator;
    
    /**
     * TablePrintable类
     */
    private TablePrintable m_oTablePrintable = null;
    
    /**
     * Constructor.
     */
    public FormatCalculator(String title, String userName, String summary, String[] tableHeaders,
            int[] columnWidthProportion, Collection sourceData, int totalRowCount, boolean isSave) {
        
        // Null text becomes empty so later length checks, such as in getPageSummary, need no null
        // test.
        m_strTitle = title != null ? title : "";
        m_strUserName = userName != null ? userName : "";
        m_strSummary = summary != null ? summary : "";
        // Headers must not be null, since width calculation and the separator line read their
        // length.
        m_strtableHeaders = tableHeaders;
        m_icolumnWidthProportion = columnWidthProportion;
        m_iTotalRowCount = totalRowCount;
        m_bIsSave = isSave;
        m_collSourceData = sourceData;
        // Rows are copied now and parsed later by setDetails, once a page format exists.
        initializeCollSourceDataArrLst();
    }
    
    /**
     * Same as the first constructor but also records the device count, which getTotalDeviceCount
     * returns and getCsvFormatCalculator passes on.
     */
    public FormatCalculator(String title, String userName, String summary, String[] tableHeaders,
            int[] columnWidthProportion, Collection sourceData, int totalRowCount, boolean isSave, int totalDeviceCount) {
        
        m_strTitle = title != null ? title : "";
        m_strUserName = userName != null ? userName : "";
        m_strSummary = summary != null ? summary : "";
        m_strtableHeaders = tableHeaders;
        m_icolumnWidthProportion = columnWidthProportion;
        m_iTotalRowCount = totalRowCount;
        this.totalDeviceCount = totalDeviceCount;
        m_bIsSave = isSave;
        m_collSourceData = sourceData;
        initializeCollSourceDataArrLst();
    }
    
    /**
     * Prepares the save-to-file mode: a default PageFormat is created and, if no widths were
     * given, each column is sized from its header. In print mode nothing happens unless a page
     * format was already set, since m_oPageFormat stays null until then.
     */
    public void init() {
        if (m_bIsSave) {
            m_oPageFormat = new PageFormat();
            // 如果是以文件的形式输出，需要根据输入的数据确定各列的宽度
            if (m_icolumnWidthProportion == null) {
                getColumnWidth(m_oPageFormat);
            }
        }
        if (m_oPageFormat != null) {
            // The flag makes the constructor's rows parse only once, whether this or
            // setPageFormatWithCompute runs first; reset clears it.
            if (!m_bFlagForCheck) {
                setDetails(m_arrlstcollSourceData, m_oPageFormat);
                m_bFlagForCheck = true;
            }
        }
    }
    
    /**
     * Leaves the copy null when the source is null or empty, which setDetails treats as nothing to
     * parse. Each source element must be a Collection, or the cast throws ClassCastException.
     */
    private void initializeCollSourceDataArrLst() {
        if (m_collSourceData != null && m_collSourceData.size() > 0) {
            m_arrlstcollSourceData =
                    new ArrayList<ArrayList>(m_collSourceData.size());
            Iterator itrRows = m_collSourceData.iterator();
            Collection row;
            ArrayList arrlstRow;
            while (itrRows.hasNext()) {
                row = (Collection) itrRows.next();
                arrlstRow = new ArrayList(row.size());
                Iterator itrColumns = row.iterator();
                while (itrColumns.hasNext()) {
                    arrlstRow.add(itrColumns.next());
                }
                m_arrlstcollSourceData.add(arrlstRow);
            }
        }
    }
    
    /**
     * Parses a further chunk of rows. First it sleeps in one-second steps while more than 500
     * parsed rows are queued or no page format exists, until the TablePrintable reports it is
     * over. setTablePrintable must have been called, since isOver is called whenever either wait
     * condition holds.
     */
    public void append(Collection sourceData) throws PrinterException {
        int waitingTime = 0;
        while ((m_lstRowLinkedLst.size() > 500 || m_oPageFormat == null)
                && !m_oTablePrintable.isOver()) {
            try {
                Thread.sleep(1000);
                waitingTime++;
                DCDebugTracer.trace("append ---- waitingTime = " + waitingTime);
                DCDebugTracer.trace("append ---- lastPrintedRowIndex = " + m_iLstPrintedRowIndex);
                DCDebugTracer.trace("append ---- analyzedRowLinkedList.size()  = "
                        + m_lstRowLinkedLst.size());
            }
            catch (InterruptedException e) {
                DCDebugTracer.trace(e);
            }
            // Each pass drops rows the printer has passed, so the queue can shrink below 500 and
            // end the wait; the lock is the row queue itself.
            synchronized (m_lstRowLinkedLst) {
                setTotalRemovedRow();
            }
        }
        // Rows beyond the declared total row count are ignored by setDetails.
        setDetails(sourceData, m_oPageFormat);
    }
    
    /**
     * Removes from the head of the queue every row up to and including the last printed absolute
     * index, then raises the removed count by as many. Example: 100 removed and last printed 149
     * give endIndex 49, so queue positions 0 to 49 (rows 100 to 149) go and the removed count
     * becomes 150.
     */
    private void setTotalRemovedRow() {
        DCDebugTracer.trace("lastPrintedRowIndex(begin) = " + m_iLstPrintedRowIndex);
        DCDebugTracer.trace("totalRemovedRowCount(begin) = " + m_iTotalRemovedRowCount);
        // Nothing has been printed beyond what was already removed, so the queue is left as is.
        if (m_iLstPrintedRowIndex <= m_iTotalRemovedRowCount) {
            return;
        }
        
        int endIndex = m_iLstPrintedRowIndex - m_iTotalRemovedRowCount;
        int index = 0;
        Iterator removedRowIterator = m_lstRowLinkedLst.iterator();
        while (index <= endIndex) {
            removedRowIterator.next();
            removedRowIterator.remove();
            index++;
        }
        m_iTotalRemovedRowCount += (endIndex + 1);
        
        DCDebugTracer.trace("totalRemovedRowCount(end) = " + m_iTotalRemovedRowCount);
        DCDebugTracer.trace("analyzedRowLinkedList.size()(end)  = " + m_lstRowLinkedLst.size());
    }
    
    /**
     * 得到每列的宽度
     * 
     */
    private void getColumnWidth(PageFormat pageFormat) {
        // Save mode uses the widest header line in text units with a floor of 15, so "Name" gets
        // 15; print mode splits the imageable width evenly, e.g. 468 points over three headers
        // gives 156 each.
        m_icolumnWidthProportion = new int[m_strtableHeaders.length];
        for (int i = 0; i < m_strtableHeaders.length; i++) {
            if (m_bIsSave) {
                int width = getMaxWidth(m_strtableHeaders[i]);
                m_icolumnWidthProportion[i] = width < 15 ? 15 : width;
            }
            else {
                m_icolumnWidthProportion[i] =
                        (int) (pageFormat.getImageableWidth() / m_strtableHeaders.length);
            }
        }
    }
    
    /**
     * 得到文本中最宽一行的宽度
     */
    private int getMaxWidth(String lineText) {
        int maxWidth = 0;
        // Only \n separates lines here; an empty header yields 0, which getColumnWidth raises to
        // 15.
        StringTokenizer st = new StringTokenizer(lineText, "\n");
        while (st.hasMoreTokens()) {
            int width = getTxtTextWidth(st.nextToken());
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        return maxWidth;
    }
    
    /**
     * 解析表格数据并存入行列表
     */
    private synchronized void setDetails(Collection data, PageFormat pageFormat) {
        
        // Widths are computed lazily when none were given or reset cleared them.
        if (m_icolumnWidthProportion == null) {
            getColumnWidth(pageFormat);
        }
        if (data == null || data.size() == 0) {
            return;
        }
        
        int dataSize = data.size();
        if (dataSize <= 0) {
            return;
        }
        // Clamps the chunk so the absolute row count never passes m_iTotalRowCount: with 1000
        // expected, 950 parsed and 100 offered, only the first 50 are parsed.
        if (getAnalyzedRowCount() + dataSize > m_iTotalRowCount) {
            dataSize = m_iTotalRowCount - getAnalyzedRowCount();
        }
        if (dataSize <= 0) {
            return;
        }
        
        Iterator iterator = data.iterator();
        for (int rowIndex = 0; rowIndex < dataSize; rowIndex++) {
            Collection rowData = (Collection) iterator.next();
            // Each row becomes a list of cells, and each cell a list of its display lines, in
            // source column order.
            LinkedList rowLinkedList = new LinkedList();
            int columnIndex = 0;
            for (Iterator rowIterator = rowData.iterator(); rowIterator.hasNext(); columnIndex++) {
                LinkedList cellLinkedList = new LinkedList();
                
                Object objData = rowIterator.next();
                // Only String and DCTimeDateFormat values are shown; any other type, or null, gets
                // the placeholder below.
                String cellData = "";
                if (objData instanceof String) {
                    cellData = (String) objData;
                }
                else if (objData instanceof DCTimeDateFormat) {
                    cellData = ((DCTimeDateFormat) objData).toString();
                }
                
                // Null or empty text shows as "-"; a cell of only spaces is kept and yields no
                // lines in analyzeCellData.
                cellData = (cellData != null && !cellData.equals("")) ? cellData : "-";
                
                // HTML mode keeps the whole text as one unwrapped entry, so each row measures one
                // line high in calculateRowHeight.
                if (m_bIsHtml) {
                    cellLinkedList.add(cellData);
                }
                else {
                    // columnIndex selects the column width, so a row must not carry more cells
                    // than there are widths.
                    analyzeCellData(cellData, cellLinkedList, columnIndex);
                }
                rowLinkedList.add(cellLinkedList);
            }
            m_lstRowLinkedLst.add(rowLinkedList);
        }
        
        // 打印模式下，初始化页面排版
        if (!m_bIsSave) {
            // The map size is the number of pages already laid out; while m_iInitialSpace is still
            // positive the last page has room left, so layout resumes on it rather than on a new
            // page.
            int startingPageIndex = m_oPageIndexHashMap.size();
            if (startingPageIndex > 0 && m_iInitialSpace > 0) {
                startingPageIndex--;
            }
            // Starts from this chunk's first absolute row, since getAnalyzedRowCount already
            // includes the chunk.
            initializeMapValue(startingPageIndex, getAnalyzedRowCount() - dataSize, pageFormat);
        }
        
        // Once every expected row is parsed, getPageCount switches from MAX_PAGE_COUNT to the real
        // page count.
        if (getAnalyzedRowCount() == m_iTotalRowCount) {
            m_bIsComputeOver = true;
        }
    }
    
    /**
     * 将Table中的一格拆解，得到存各行指定的顺序线
     */
    protected void analyzeCellData(String cellData, LinkedList cellLinkedList, int column) {
        // Wraps one cell: capacity is the column width less MARGIN_WIDTH, line breaks are removed
        // without adding a space, and words split on spaces go to divideBySeperator. The leading
        // whitespace count, found as the position of the trimmed text, is passed on and restored
        // as spaces before the cell's closing line when it ends in the fitting branch.
        int textCapacityWidth = m_icolumnWidthProportion[column] - MARGIN_WIDTH;
        cellData = cellData.replaceAll("\n", "");
        cellData = cellData.replaceAll("\r", "");
        
        StringTokenizer st = new StringTokenizer(cellData, " ");
        String tmpStr = cellData.trim();
        int index = cellData.indexOf(tmpStr);
        if (st.hasMoreElements()) {
            String str = st.nextToken();
            divideBySeperator(st, str, cellLinkedList, textCapacityWidth, index);
        }
    }
    
    /**
     * 按空格分组字符串，重新格式化后存入列表
     * 
     */
    private void divideBySeperator(StringTokenizer st, String str, LinkedList cellLinkedList,
            int textCapacityWidth, int iSpaceCount) {
        // Greedy word wrap by recursion, one call per joined or carried word, with str holding the
        // current line. Example with capacity 8 and "aaa bbb ccc": "aaa bbb" (7) fits, adding
        // "ccc" makes 11, so "aaa bbb" is stored and "ccc" ends as the last line.
        if (str == null) {
            return;
        }
        // A single word wider than the column is cut into full lines by getLineText; its narrower
        // remainder then starts the next line with the following word.
        if (isTxtWidthGreaterThanCapacity(str, textCapacityWidth)) {
            String sub = getLineText(str, cellLinkedList, textCapacityWidth);
            if (!st.hasMoreElements()) {
                if (sub.length() > 0) {
                    cellLinkedList.add(sub);
                }
                return;
            }
            divideBySeperator(st, sub + " " + st.nextToken(), cellLinkedList, textCapacityWidth,
                    iSpaceCount);
        }
        else {
            if (st.hasMoreElements()) {
                String nextStr = st.nextToken();
                // The current text fits but the next word alone is too wide, so the current text
                // becomes its own line before the long word is cut.
                if (isTxtWidthGreaterThanCapacity(nextStr, textCapacityWidth)) {
                    cellLinkedList.add(str);
                    String sub = getLineText(nextStr, cellLinkedList, textCapacityWidth);
                    if (st.hasMoreElements()) {
                        divideBySeperator(st, sub + " " + st.nextToken(), cellLinkedList,
                                textCapacityWidth, iSpaceCount);
                    }
                    else {
                        if (sub.length() > 0) {
                            cellLinkedList.add(sub);
                        }
                    }
                }
                else {
                    String str2 = str + " " + nextStr;
                    // Both fit alone but not together, so the line breaks between them; otherwise
                    // they are joined and checked again against the next word.
                    if (isTxtWidthGreaterThanCapacity(str2, textCapacityWidth)) {
                        cellLinkedList.add(str);
                        divideBySeperator(st, nextStr, cellLinkedList, textCapacityWidth,
                                iSpaceCount);
                    }
                    else {
                        divideBySeperator(st, str2, cellLinkedList, textCapacityWidth, iSpaceCount);
                    }
                }
            }
            else {
                // Closing piece of the cell: the original leading-space count is prefixed before
                // it is stored.
                for (int i = 0; i < iSpaceCount; i++) {
                    str = " " + str;
                }
                cellLinkedList.add(str);
            }
        }
    }
    
    /**
     * 在一个连续不能间断的字符串中找到适合当前行的容量大小的最大字符串
     * 
     */
    private String getLineText(String str, LinkedList cellLinkedList, int textCapacityWidth) {
        // Cuts an unbroken string into the longest pieces that fit, storing each full piece and
        // returning the final piece only if it is strictly narrower than the capacity, so the
        // caller can join a further word. Example in save mode with capacity 8 and "abcdefghijkl":
        // "abcdefgh" is stored and "ijkl" (width 4) returned; a final piece exactly 8 wide is
        // stored and "" returned.
        char[] chars = str.toCharArray();
        int offsetIndex = 0;
        int stepDelta = 0;
        while (true) {
            stepDelta = chars.length - offsetIndex;
            if (stepDelta <= 0) {
                return "";
            }
            if (m_bIsSave) {
                // Save mode shrinks the piece one char at a time until its trimmed text width
                // fits; print mode does the same with TableHeaderFont pixel widths.
                while ((getTxtTextWidth(new String(chars, offsetIndex, stepDelta).trim()) > textCapacityWidth)) {
                    stepDelta--;
                }
            }
            else {
                while ((PrintableTool.getCharsWidth(chars, offsetIndex, stepDelta, TableHeaderFont) > textCapacityWidth)) {
                    stepDelta--;
                }
            }
            String oneLineText = new String(chars, offsetIndex, stepDelta).trim();
            offsetIndex += stepDelta;
            if (chars.length - offsetIndex <= 0) {
                if (isCapacityGreaterThanTxtWidth(oneLineText, textCapacityWidth)) {
                    return oneLineText;
                }
                else {
                    cellLinkedList.add(oneLineText);
                }
            }
            else {
                cellLinkedList.add(oneLineText);
            }
        }
        
    }
    
    /**
     * 文本宽度是否大于当前列的容量
     * 
     */
    private boolean isTxtWidthGreaterThanCapacity(String str, int textCapacityWidth) {
        // Strictly greater, so text exactly as wide as the capacity still fits on one line.
        if (m_bIsSave) {
            return getTxtTextWidth(str) > textCapacityWidth;
        }
        else {
            return PrintableTool.getTextWidth(str, TableHeaderFont) > textCapacityWidth;
        }
        
    }
    
    /**
     * 当前列的容量是否大于文本宽度
     */
    private boolean isCapacityGreaterThanTxtWidth(String str, int textCapacityWidth) {
        if (m_bIsSave) {
            // Strictly less, so getLineText hands back a remainder only when some room is left
            // after it.
            return getTxtTextWidth(str) < textCapacityWidth;
        }
        else {
            return PrintableTool.getTextWidth(str, TableHeaderFont) < textCapacityWidth;
        }
    }
    
    /**
     * Records in m_oPageIndexHashMap how many table rows each page holds, recursing one page at a
     * time from pageIndex and absolute rowIndex until every parsed row is placed. Pages before the
     * last summary page get 0 rows; on the last summary page, the first time, the table starts at
     * the summary's last printing Y plus 10. m_iInitialSpace carries the height used on the
     * current page between calls.
     */
    private void initializeMapValue(int pageIndex, int rowIndex, PageFormat pageFormat) {
        if (pageIndex < getSummaryPageCount() - 1) {
            m_oPageIndexHashMap.put(pageIndex, 0);
            initializeMapValue(pageIndex + 1, rowIndex, pageFormat);
            return;
        }
        else if (pageIndex == getSummaryPageCount() - 1 && !m_oPageIndexHashMap.containsKey(pageIndex)) {
            m_iInitialSpace += (getSummaryLastPrintingY() + 10);
        }
        
        // Usable height per page after the page header and table header space from getHeight.
        int pageHeight = (int) pageFormat.getImageableHeight() - getHeight();
        int calculatedRowHeight = 0;
        int startingRowIndex = 0;
        
        startingRowIndex = rowIndex;
        
        calculatedRowHeight = calculateRowHeight(rowIndex, pageHeight);
        // Fills rows while they fit: with a usable height of 500, a start of 0 and rows 30 high,
        // 16 rows take 480 and the 17th would reach 510, so the page holds 16.
        while ((m_iInitialSpace + calculatedRowHeight <= pageHeight)) {
            rowIndex++;
            m_iInitialSpace += calculatedRowHeight;
            if (rowIndex == getAnalyzedRowCount()) {
                break;
            }
            calculatedRowHeight = calculateRowHeight(rowIndex, pageHeight);
        }
        // After the last parsed row the used space is kept only if one more row as tall as the
        // last would fit; otherwise the next page starts empty.
        if (m_iInitialSpace + calculatedRowHeight > pageHeight) {
            m_iInitialSpace = 0;
        }
        
        int pageRowCount = rowIndex - startingRowIndex;
        Integer pageIndexKey = pageIndex;
        Integer oldPageCountValue = (Integer) m_oPageIndexHashMap.get(pageIndexKey);
        // A page resumed by a later chunk adds its new rows to the count stored before.
        if (oldPageCountValue != null) {
            pageRowCount += oldPageCountValue.intValue();
        }
        m_oPageIndexHashMap.put(pageIndexKey, pageRowCount);
        if (rowIndex == getAnalyzedRowCount()) {
            return;
        }
        initializeMapValue(pageIndex + 1, rowIndex, pageFormat);
    }
    
    /**
     * 得到Header高度和table头高度的总数
     */
    private int getHeight() {
        // Reserves three table-header-font lines plus the wrapped table header, the page head
        // height and 10 more.
        int tableHeaderHeight =
                PrintableTool.getFontHeight(TableHeaderFont) * 3 + getTableHeaderHeight();
        return PrintableTool.getHeadHeight(!m_bRealTimePrint) + 10 + tableHeaderHeight;
    }
    
    /**
     * 得到当前横向最多格子的列表中格子竖向排行的个数，来计算当前行格子的高度
     */
    public int calculateRowHeight(int rowIndex, int pageHeight) {
        // Height of one absolute row: the most lines among its first header-count cells times the
        // DataFont height, plus 6; cells of 1, 3 and 2 lines with a 10-point font give 36. The row
        // must still be queued and hold at least as many cells as there are headers.
        LinkedList rowLinkedList = getAnalyzedRowLinkList(rowIndex);
        
        int columnCount = getTableHeaders().length;
        
        LinkedList maxLineCountCellLinkedList = (LinkedList) rowLinkedList.get(0);
        for (int i = 1; i < columnCount; i++) {
            LinkedList cellLinkedList = (LinkedList) rowLinkedList.get(i);
            if (cellLinkedList.size() > maxLineCountCellLinkedList.size()) {
                maxLineCountCellLinkedList = cellLinkedList;
            }
        }
        
        // 得到一行中行数最多的cell the number of lines.
        int maxLineCount = maxLineCountCellLinkedList.size();
        return PrintableTool.getFontHeight(DataFont) * maxLineCount + 6;
    }
    
    /**
     * 将Table的头解析，得到格子中的指定顺序线
     */
    public LinkedList getAnalyzeHeadData() {
        // Headers are split only on explicit \n and cached on first use; reset does not clear this
        // cache.
        if (m_lstHeadDataLst.size() == 0) {
            for (int i = 0; i < getTableHeaders().length; i++) {
                LinkedList cellLinkedList = new LinkedList();
                analyzeCellData(getTableHeaders()[i], cellLinkedList, i, "\n");
                m_lstHeadDataLst.add(cellLinkedList);
            }
        }
        return m_lstHeadDataLst;
    }
    
    /**
     * 在Table的格子中，根据分隔符来获得指定的顺序线
     */
    protected void analyzeCellData(String cellData, LinkedList cellLinkedList, int column,
            String delimStr) {
        // Tokens between delimiter characters become lines, with \r turned into a space;
        // StringTokenizer skips empty tokens, so consecutive delimiters add no blank line.
        StringTokenizer st = new StringTokenizer(cellData, delimStr);
        while (st.hasMoreTokens()) {
            String str = st.nextToken();
            str = str.replaceAll("\r", " ");
            if (str.length() > 0) {
                cellLinkedList.add(str);
            }
        }
    }
    
    public int getTableHeaderHeight() {
        // Headers are wrapped once by column width through the three-argument analyzeCellData,
        // which a subclass may replace, and kept until reset.
        if (m_lstTableHeaderLst.size() == 0) {
            for (int i = 0; i < getTableHeaders().length; i++) {
                LinkedList cellLinkedList = new LinkedList();
                analyzeCellData(getTableHeaders()[i], cellLinkedList, i);
                m_lstTableHeaderLst.add(cellLinkedList);
            }
        }
        
        // At least one line high even if no header produced lines; the result is the most lines
        // times the header font height plus 6.
        int cellRowCount = 1;
        Iterator iterator = m_lstTableHeaderLst.iterator();
        while (iterator.hasNext()) {
            LinkedList cellLinkedList = (LinkedList) iterator.next();
            if (cellRowCount < cellLinkedList.size()) {
                cellRowCount = cellLinkedList.size();
            }
        }
        
        return cellRowCount * PrintableTool.getFontHeight(TableHeaderFont) + 6;
    }
    
    public int getLastPageRowCount() {
        // While parsing is unfinished getPageCount returns MAX_PAGE_COUNT, a key the map holds
        // only if that many pages were laid out, so this gives 0 until the real count is known.
        Object rowCountObject = m_oPageIndexHashMap.get(getPageCount() - 1);
        if (rowCountObject == null) {
            return 0;
        }
        else {
            return ((Integer) rowCountObject).intValue();
        }
    }
    
    /**
     * GET方法 得到报告中所有行的总数
     */
    public int getTotalRowCount() {
        return m_iTotalRowCount;
    }
    
    /**
     * GET 方法 得到报告中所有设备的实际个数
     */
    public int getTotalDeviceCount() {
        return totalDeviceCount;
    }
    
    public int[] getTxtColumnWidths() {
        return m_icolumnWidthProportion;
    }
    
    private int getOneLineCharCount() {
        int oneLineCharCount = 0;
        for (int i = 0; i < m_icolumnWidthProportion.length; i++) {
            oneLineCharCount += m_icolumnWidthProportion[i];
        }
        
        return oneLineCharCount;
    }
    
    public String getTxtSeparatorLine() {
        int oneLineCharCount = getOneLineCharCount();
        // Adds 5 per column and 1 to the summed widths: widths 15 and 20 give a rule of 35 + 10 +
        // 1 = 46 dashes.
        oneLineCharCount += m_strtableHeaders.length * 5 + 1;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < oneLineCharCount; i++) {
            sb.append("-");
        }
        return sb.toString();
    }
    
    public static String getTxtBlackText(int blackCount) {
        StringBuffer sb = new StringBuffer();
        // A zero or negative count gives an empty string.
        for (int i = 0; i < blackCount; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }
    
    /**
     * 得到文本的宽度
     */
    public static int getTxtTextWidth(String lineText) {
        // Counts each char once plus once more when above 127, so "ab" followed by one Chinese
        // character measures 4; every text-mode width uses this unit.
        int lineTextWidth = lineText.length();
        char[] lineCharArray = lineText.toCharArray();
        
        for (int k = 0; k < lineCharArray.length; k++) {
            if (lineCharArray[k] > 127) {
                lineTextWidth++;
            }
        }
        return lineTextWidth;
    }
    
    public String getTitle() {
        return m_strTitle;
    }
    
    public String getTime() {
        // Current time, converted to the local calendar and formatted by DCTimeDateUtil on each
        // call.
        Calendar oCalendar = Calendar.getInstance();
        DCTimeDateUtil.switchToLocalCalendar(oCalendar);
        return DCTimeDateUtil.getLocaleDisplayTime(oCalendar);
    }
    
    public String[] getTableHeaders() {
        return m_strtableHeaders;
    }
    
    public String getUserName() {
        return m_strUserName;
    }
    
    public int[] getColumnWidths() {
        return m_icolumnWidthProportion;
    }
    
    public int getAnalyzedRowCount() {
        // Absolute count: rows still queued plus rows already trimmed after printing.
        return m_lstRowLinkedLst.size() + m_iTotalRemovedRowCount;
    }
    
    public LinkedList getAnalyzedRowLinkList(int realRowIndex) {
        // Maps an absolute index to a queue position; an index not yet parsed is traced, and it or
        // an already trimmed one makes LinkedList.get throw IndexOutOfBoundsException.
        int convertIndex = realRowIndex - m_iTotalRemovedRowCount;
        if (convertIndex >= m_lstRowLinkedLst.size()) {
            DCDebugTracer.trace(" realRowIndex = " + realRowIndex);
            DCDebugTracer.trace("totalRemovedRowCount = " + m_iTotalRemovedRowCount);
        }
        return (LinkedList) m_lstRowLinkedLst.get(convertIndex);
    }
    
    public int getLastPrintedRowIndex() {
        return m_iLstPrintedRowIndex;
    }
    
    public void setTablePrintable(TablePrintable tablePrintable) {
        m_oTablePrintable = tablePrintable;
    }
    
    /**
     * The printing side reports its progress here; append trims rows up to this absolute index.
     */
    public void setLastPrintedRowIndex(int lastPrintedRowIndex) {
        this.m_iLstPrintedRowIndex = lastPrintedRowIndex;
    }
    
    public HashMap getTablePageHashMap() {
        return m_oPageIndexHashMap;
    }
    
    public boolean isComputeOver() {
        return m_bIsComputeOver;
    }
    
    public int getPageCount() {
        // Returning MAX_PAGE_COUNT until every row is parsed lets callers that page by this count
        // keep going while append still adds rows.
        if (!isComputeOver()) {
            return MAX_PAGE_COUNT;
        }
        return getTablePageHashMap().size();
    }
    
    public LinkedList getAnalyzedTableHeaderLinkedList() {
        return m_lstTableHeaderLst;
    }
    
    /**
     * Stores the format only, without wrapping the summary or parsing rows; a non-null format is
     * one of the conditions that ends append's wait.
     */
    public void setPageFormat(PageFormat pageFormat) {
        m_oPageFormat = pageFormat;
    }
    
    public void setPageFormatWithCompute(PageFormat pageFormat) {
        // Order matters: the summary is wrapped and its page count set first, because
        // initializeMapValue, reached through setDetails in print mode, reads the summary page
        // count and last printing Y.
        m_oPageFormat = pageFormat;
        getPageSummary();
        if (!m_bFlagForCheck) {
            setDetails(m_arrlstcollSourceData, pageFormat);
            m_bFlagForCheck = true;
        }
    }
    
    public ArrayList getSourceDataArrayList() {
        return m_arrlstcollSourceData;
    }
    
    public PageFormat getPageFormat() {
        return m_oPageFormat;
    }
    
    private void getPageSummary() {
        // With an empty summary the line list and summary page count are left unchanged, which for
        // a new instance means null and 0.
        if (m_strSummary.length() > 0) {
            getSummaryLines();
            setTotalPageCount();
        }
    }
    
    private void getlineLinkedList(BufferedReader reader) throws IOException {
        LinkedList lineLinkedList = new LinkedList();
        
        String oneParagraph = null;
        int stepDelta = 20;
        
        // Each paragraph is broken by DataFont pixel width, not at spaces, to the imageable width
        // less COLUMN_DIVIDER_WIDTH and 10. stepDelta starts at 20 and carries over between lines:
        // it grows until the piece reaches the capacity, then shrinks until it fits.
        int textCapacityWidth = (int) m_oPageFormat.getImageableWidth() - COLUMN_DIVIDER_WIDTH - 10;
        
        oneParagraph = reader.readLine();
        while (oneParagraph != null) {
            char[] chars = oneParagraph.toCharArray();
            int offsetIndex = 0;
            while (PrintableTool.getCharsWidth(chars, offsetIndex, chars.length - offsetIndex,
                    DataFont) > textCapacityWidth) {
                if (stepDelta > chars.length - offsetIndex) {
                    stepDelta = chars.length - offsetIndex;
                }
                while (PrintableTool.getCharsWidth(chars, offsetIndex, stepDelta, DataFont) < textCapacityWidth) {
                    stepDelta++;
                }
                while (PrintableTool.getCharsWidth(chars, offsetIndex, stepDelta, DataFont) > textCapacityWidth) {
                    stepDelta--;
                }
                String oneLineText = new String(chars, offsetIndex, stepDelta);
                lineLinkedList.add(oneLineText);
                offsetIndex += stepDelta;
            }
            // The paragraph's remainder is always added, so a blank paragraph keeps an empty line.
            lineLinkedList.add(new String(chars, offsetIndex, chars.length - offsetIndex));
            oneParagraph = reader.readLine();
        }
        m_arlstlineLinkedList = new ArrayList(lineLinkedList);
    }
    
    public String[] getSummaryLines() {
        // Rewraps the summary on every call, replacing m_arlstlineLinkedList, so m_oPageFormat
        // must already be set.
        BufferedReader bufferedReader = new BufferedReader(new StringReader(m_strSummary));
        try {
            this.getlineLinkedList(bufferedReader);
        }
        catch (IOException ex) {
            DCDebugTracer.trace("IO Error : Can not read summary text");
        }
        
        String[] lines = new String[m_arlstlineLinkedList.size()];
        int index = 0;
        Iterator iterator = m_arlstlineLinkedList.iterator();
        while (iterator.hasNext()) {
            lines[index++] = (String) iterator.next();
        }
        return lines;
    }
    
    private void setTotalPageCount() {
        // Lines per page are the imageable height less the head height, divided by the DataFont
        // height, minus 1, and pages round up: with 700, 100 and 12 that is 49 lines, so 120 lines
        // need 3 pages.
        int onePageCapacityLineCount =
                ((int) m_oPageFormat.getImageableHeight() - PrintableTool.getHeadHeight(true))
                        / PrintableTool.getFontHeight(DataFont) - 1;
        int totalLineCount = m_arlstlineLinkedList.size();
        
        if (totalLineCount % onePageCapacityLineCount == 0) {
            m_iTotalPageCount = totalLineCount / onePageCapacityLineCount;
        }
        else {
            m_iTotalPageCount = (totalLineCount / onePageCapacityLineCount) + 1;
        }
    }
    
    public int getSummaryLastPrintingY() {
        int oneLineHeight = PrintableTool.getFontHeight(DataFont);
        int pageHeight = (int) m_oPageFormat.getImageableHeight();
        int onePageCapacityLineCount =
                (pageHeight - PrintableTool.getHeadHeight(true)) / oneLineHeight - 1;
        
        // Y just below the summary on its last page: head height, one line, then that page's
        // lines. Continuing the example, the last page holds 120 - 98 = 22 lines, giving 100 + 12
        // + 264 = 376.
        int lastPageIndex = m_iTotalPageCount - 1;
        int offsetLineIndex = onePageCapacityLineCount * (lastPageIndex);
        int pageLineCount = m_arlstlineLinkedList.size() - offsetLineIndex;
        
        double lastPrintingY =
                PrintableTool.getHeadHeight(true) + oneLineHeight + oneLineHeight * pageLineCount;
        return (int) lastPrintingY;
    }
    
    public CSVFormatCalculator getCsvFormatCalculator() {
        // Built once on first request from the same inputs, in save mode, with the column widths
        // and TablePrintable current at that moment.
        if (m_oCSVFormatCalculator == null) {
            m_oCSVFormatCalculator =
                    new CSVFormatCalculator(m_strTitle, m_strUserName, m_strSummary,
                            m_strtableHeaders, m_icolumnWidthProportion, m_collSourceData,
                            m_iTotalRowCount, this.totalDeviceCount);
            m_oCSVFormatCalculator.setTablePrintable(m_oTablePrintable);
        }
        return m_oCSVFormatCalculator;
    }
    
    /**
     * 将打印模式生成的文件生成CSV
     * 
     */
    class CSVFormatCalculator extends FormatCalculator {
        
        /**
         * Passes isSave as true, so widths come from header text when none were given.
         */
        public CSVFormatCalculator(String title, String userName, String summary,
                String[] tableHeaders, int[] columnWidthProportion, Collection sourceData,
                int totalRowCount, int totalDeviceCount) {
            super(title, userName, summary, tableHeaders, columnWidthProportion, sourceData,
                    totalRowCount, true, totalDeviceCount);
        }
        
        /**
         * Each cell becomes one CSV field, wrapped in double quotes with inner quotes doubled and
         * never line-wrapped: say "hi" becomes "say ""hi""". Table headers go through it too,
         * through getTableHeaderHeight.
         */
        @Override
        protected void analyzeCellData(String cellData, LinkedList cellLinkedList, int column) {
            cellLinkedList.add("\"" + cellData.replace("\"", "\"\"") + "\"");
        }
    }
    
    /**
     * Read by getHeight during print layout, so it must be set before the page format is applied.
     */
    public void setBRealTimePrint(boolean bRealTimePrint) {
        m_bRealTimePrint = bRealTimePrint;
    }
    
    public String getSummary() {
        return m_strSummary;
    }
    
    public int getSummaryPageCount() {
        return m_iTotalPageCount;
    }
    
    public ArrayList getSummaryLineList() {
        return m_arlstlineLinkedList;
    }
    
    /**
     * Read during setDetails, so it only affects rows parsed after it is set.
     */
    public void setIsHtml(boolean isHtml) {
        m_bIsHtml = isHtml;
    }
    
    public boolean isBRealTimePrint() {
        return m_bRealTimePrint;
    }
    
    /**
     * Returns layout to its state before any parsing: the row queue, page map, wrapped headers,
     * page format and column widths are cleared and the last printed index becomes -1. init or
     * setPageFormatWithCompute must then run again, recomputing widths even if the constructor was
     * given some. Summary lines and the \n-split header cache are kept.
     */
    public void reset() {
        m_bFlagForCheck = false;
        m_lstRowLinkedLst.clear();
        m_iTotalRemovedRowCount = 0;
        m_iLstPrintedRowIndex = -1;
        m_iInitialSpace = 0;
        m_bIsComputeOver = false;
        m_oPageIndexHashMap.clear();
        m_lstTableHeaderLst.clear();
        m_oPageFormat = null;
        m_icolumnWidthProportion = null;
    }
}
