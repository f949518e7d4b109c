/*
 * Renders a table report page by page onto a Graphics2D for Java printing, taking every layout
 * number from a shared FormatCalculator: pages, rows per page, column widths, row heights and
 * wrapped cell lines. drawPage hands the page format to the calculator once per run. drawTableInfo
 * then waits until the requested page has been paginated and draws, in order, any summary text,
 * the record count label, the header row and that page's data rows. Page indexes map to row counts
 * in the calculator's page map, and a page's first row is the sum of all earlier counts. reset
 * restores the first-draw state for another run.
 */
package com.huawei.dc.common.framework.utility.print.tools;

import com.huawei.dc.common.framework.utility.print.FormatCalculator;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.framework.utility.print.PrintableTool;
import com.huawei.dc.common.framework.utility.print.SavePrintable;
import com.huawei.dc.common.util.DCDebugTracer;

import gnu.trove.TIntHashSet;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 这是用{@link TablePrintable}的一个实现类的列表示类 <P>
 */
public class TablePrintImpl extends PrintableTool implements SavePrintable {

    /**
     * Supplies pagination and layout for every draw, and is reset together with this object.
     */
    private FormatCalculator m_oFormatCalculator;
    /**
     * When true, the first drawPage of a run splits off the rows of the last computed page.
     */
    private boolean m_bFirstForRealTimePrint = false;
    /**
     * Rows of the last computed page held back by the first drawPage when the real-time first flag
     * is set.
     */
    private LinkedList m_lstSourceData = new LinkedList();
    /**
     * True until the first drawPage of a run, so the page format is given to the calculator only
     * once per run.
     */
    private boolean m_flagForCheck = true;
    /**
     * Starting row indexes of pages drawn once; a second draw of the same page removes the entry
     * and reports that row as printed.
     */
    private TIntHashSet m_oHashSet = new TIntHashSet();

    public TablePrintImpl(boolean bRealTimePrint, FormatCalculator formatCalculator) {
        super(formatCalculator.getTitle(), formatCalculator.getUserName());
        m_oFormatCalculator = formatCalculator;

        // Real-time mode turns off the head info and marks the calculator. This skips the waiting
        // loop in drawTableInfo and, when there is no summary, the record label.
        if (bRealTimePrint) {
            setHeadInfoEnabled(false);
            m_oFormatCalculator.setBRealTimePrint(true);
        }
    }

    @Override
    public boolean isOver() {
        return isDataOver();
    }

    @Override
    public FormatCalculator getFormatCalculator() {
        return m_oFormatCalculator;
    }

    @Override
    protected void drawPage(Graphics2D g, PageFormat pageFormat, int pageIndex) {
        // Only the first call per run computes pagination from the page format, and later calls
        // reuse it.
        if (m_flagForCheck) {
            m_oFormatCalculator.setPageFormatWithCompute(pageFormat);

            // With more than one page, and when the last page does not hold every row, that page's
            // key is removed and its rows are copied out from the end of the source list, so this
            // pass stops at the page before it. For example, 230 rows with 30 on the last page
            // copy rows 200 to 229.
            if (m_bFirstForRealTimePrint && m_oFormatCalculator.getTablePageHashMap().size() > 1) {
                int lastPageRowCount = m_oFormatCalculator.getLastPageRowCount();
                m_lstSourceData.clear();
                int size = m_oFormatCalculator.getSourceDataArrayList().size();

                if (lastPageRowCount < m_oFormatCalculator.getSourceDataArrayList().size()) {
                    // The removed key is the map size minus one, so page keys must run from 0 to
                    // n-1.
                    m_oFormatCalculator.getTablePageHashMap().remove(
                            Integer.valueOf(m_oFormatCalculator.getTablePageHashMap().size() - 1));

                    for (int i = size - lastPageRowCount; i < size; i++) {
                        m_lstSourceData.add(m_oFormatCalculator.getSourceDataArrayList().get(i));
                    }
                }
            }

            m_flagForCheck = false;
        }

        drawTableInfo(g, pageFormat, pageIndex);
    }

    /**
     * <p>
     * for real time print
     * </p>
     * trhead if over or not
     */
    // count 1 为了避免线程等待，设置超时，这个值应该设置为大于表格计算的一页内容的时间。
    private void drawTableInfo(Graphics2D g, PageFormat pageFormat, int tablePageIndex) {
        // Outside real-time mode, a request for the last page so far polls once a second until the
        // calculator finishes computing, since that page may still gain rows; it returns early if
        // data is marked over.
        if (!m_oFormatCalculator.isBRealTimePrint()) {
            // 实时打印模式 不需要自动等待获取数据
            while ((tablePageIndex == m_oFormatCalculator.getTablePageHashMap().size() - 1)
                    && (!m_oFormatCalculator.isComputeOver())) {
                if (isDataOver()) {
                    return;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    DCDebugTracer.trace(e);
                }
            }
        }

        // A page beyond the map then gets up to 31 polls two seconds apart, about 62 seconds, to
        // appear, as counter runs from 0 to 30 inclusive.
        int counter = 0;

        // 如果为实时打印 tablePageIndex始终应该小于 formatCalculator.getTablePageHashMap().size() -1
        // 一旦出现tablePageIndex > formatCalculator.getTablePageHashMap().size() -1 , 表明已结束
        while ((tablePageIndex > m_oFormatCalculator.getTablePageHashMap().size() - 1) && (counter <= 30)) {
            try {
                Thread.sleep(2000);
                counter++;
                DCDebugTracer.trace(" tablePageIndex > formatCalculator.getTablePageHashMap().size() -1 : tablePageIndex =  "
                        + tablePageIndex
                        + " formatCalculator.getTablePageHashMap().size() = "
                        + m_oFormatCalculator.getTablePageHashMap().size() + "counter = " + counter);
            } catch (InterruptedException ex) {
                DCDebugTracer.trace(ex);
            }
        }

        // A page still missing after the wait means there is no more data, so the run is flagged
        // over and nothing is drawn.
        if (tablePageIndex > m_oFormatCalculator.getTablePageHashMap().size() - 1) {
            setDataOver(true);
            DCDebugTracer
                    .trace("There has setDataOver in print module!!! tablePageIndex =  "
                            + tablePageIndex
                            + " formatCalculator.getTablePageHashMap().size() = "
                            + m_oFormatCalculator.getTablePageHashMap().size());
            return;
        }

        // 表格的头
        int startingY = getHeadHeight() + 10 + PrintableTool.getFontHeight(FormatCalculator.TableHeaderFont) * 3;

        // 如果有摘要,则要打印摘要
        if (m_oFormatCalculator.getSummaryPageCount() > 0) {
            // Summary pages come first, and pages before the last summary page hold only summary
            // text. With a summary count of 2, page 0 is summary only, and page 1 draws the label
            // and the table below the summary's last printing Y.
            if (tablePageIndex < m_oFormatCalculator.getSummaryPageCount() - 1) {
                drawSummaryInfo(g, pageFormat, tablePageIndex);

                return;
            } else if (tablePageIndex == m_oFormatCalculator.getSummaryPageCount() - 1) {
                drawSummaryInfo(g, pageFormat, tablePageIndex);
                startingY = m_oFormatCalculator.getSummaryLastPrintingY();
                drawTotalRecordLabel(g, startingY);
                startingY += PrintableTool.getFontHeight(FormatCalculator.TableHeaderFont) * 3;
            }
        } else {
            // Without a summary, every non-real-time page shows the record label under the head.
            // The resulting Y equals the default above, so real-time pages put the table in the
            // same place with no label.
            if (!m_oFormatCalculator.isBRealTimePrint()) {
                startingY = getHeadHeight() + 10;
                drawTotalRecordLabel(g, startingY);
                startingY += PrintableTool.getFontHeight(FormatCalculator.TableHeaderFont) * 3;
            }
        }

        // The map stores Integer row counts by page index, and an empty page stops after the head
        // and summary.
        int pageRowCount = (Integer) m_oFormatCalculator.getTablePageHashMap().get(tablePageIndex);

        if (pageRowCount <= 0) {
            return;
        }

        drawHeaderInfo(g, pageFormat, startingY);
        startingY += m_oFormatCalculator.getTableHeaderHeight();

        // The first row of this page is the sum of earlier pages' counts: with counts 20, 25 and
        // 18, page 2 starts at row 45.
        int rowIndex = 0;

        // 计算前tablePageIndex面数据的总行数，可以由此推导出该页起始行号。
        for (int i = 0; i < tablePageIndex; i++) {
            Integer pageCountValue = (Integer) m_oFormatCalculator.getTablePageHashMap().get(i);
            rowIndex += pageCountValue.intValue();
        }

        drawTextInfo(g, pageFormat, rowIndex, pageRowCount, startingY);

        // 同一页第二次绘制时,记录最后打印的行号
        if (m_oHashSet.contains(Integer.valueOf(rowIndex))) {
            m_oFormatCalculator.setLastPrintedRowIndex(rowIndex);
            m_oHashSet.remove(Integer.valueOf(rowIndex));
        } else {
            // A first draw only notes the start row, so a page drawn twice reports its start row
            // once and is then cleared for a later pair.
            m_oHashSet.add(rowIndex);
        }
    }

    /**
     * 打印表头
     * 
     * @param g Graphics2D
     * @param pageFormat page format
     * @param startingY starting y
     */
    private void drawHeaderInfo(Graphics2D g, PageFormat pageFormat, int startingY) {
        // Each header cell is a list of wrapped lines drawn top down, with baselines at startingY
        // + 3 + fontHeight × line − descent. Cells step right through the column widths in order,
        // so each analyzed header cell needs a width.
        g.setFont(FormatCalculator.TableHeaderFont);

        // 画表头上顶线
        int leftColumnLineX = 0;
        g.drawLine(0, startingY, (int) pageFormat.getImageableWidth(), startingY);

        int column = 0;

        for (Iterator tableHeaderIterator = m_oFormatCalculator.getAnalyzedTableHeaderLinkedList().iterator(); tableHeaderIterator
                .hasNext();) {
            LinkedList cellLinkedList = (LinkedList) tableHeaderIterator.next();

            // 打印单元格中每一行内容
            int cellRow = 1;

            for (Iterator cellRowIterator = cellLinkedList.iterator(); cellRowIterator.hasNext();) {
                String tableHeaderRow = (String) cellRowIterator.next();
                g.drawString(tableHeaderRow, leftColumnLineX + 2,
                        startingY + 3 + PrintableTool.getFontHeight(FormatCalculator.TableHeaderFont) * cellRow
                                - PrintableTool.getFontDescent(FormatCalculator.TableHeaderFont));

                cellRow++;
            }

            // 画单元格左列线
            g.drawLine(leftColumnLineX, startingY, leftColumnLineX, startingY
                    + m_oFormatCalculator.getTableHeaderHeight());

            // The X position advances by the width array, while the closing right line is drawn at
            // the imageable width rather than at the sum of widths.
            leftColumnLineX += m_oFormatCalculator.getColumnWidths()[column++];
        }

        // 画表头最后一列线
        g.drawLine((int) pageFormat.getImageableWidth(), startingY, (int) pageFormat.getImageableWidth(), startingY
                + m_oFormatCalculator.getTableHeaderHeight());
    }

    /**
     * 打印文本中的每一表格
     * 
     * @param g Graphics2D
     * @param pageFormat page format
     * @param startingY starting y
     */
    private void drawTextInfo(Graphics2D g, PageFormat pageFormat, int rowIndex, int pageRowCount, int startingY) {
        // Draws pageRowCount consecutive rows from the given absolute row index, centering each
        // cell's lines vertically in its row. Each analyzed row must hold at least as many cells
        // as there are table headers.
        int realRowIndex = rowIndex;

        // 列主要数据
        g.setFont(FormatCalculator.DataFont);

        int analyzedDataStartingY = startingY;
        int columnCount = m_oFormatCalculator.getTableHeaders().length;

        for (int i = 0; i < pageRowCount; i++) {
            int leftColumnLineX = 0;
            // Row height is computed per row from its content and the page height, so rows on one
            // page can differ.
            int rowHeight = m_oFormatCalculator.calculateRowHeight(realRowIndex, (int) pageFormat.getImageableHeight());

            // 画行顶线
            g.drawLine(0, analyzedDataStartingY, (int) pageFormat.getImageableWidth(), analyzedDataStartingY);

            LinkedList rowLinkedList = m_oFormatCalculator.getAnalyzedRowLinkList(realRowIndex);

            for (int j = 0; j < columnCount; j++) {
                LinkedList cellLinkedList = (LinkedList) rowLinkedList.get(j);

                // 确定第一行应在的位置
                int middleY = analyzedDataStartingY + (rowHeight / 2);
                int lineTextSize = cellLinkedList.size() < 0 ? 0 : cellLinkedList.size();

                // 奇数行,在中轴线下移半行
                if ((lineTextSize & 1) == 1) {
                    // Example with row height 40, font height 12 and descent 3: one line gives a
                    // middle of top+26 and a baseline of top+23, while two lines give a middle of
                    // top+20 and baselines of top+11 and top+23.
                    middleY = analyzedDataStartingY + (rowHeight + PrintableTool.getFontHeight(FormatCalculator.DataFont))
                            / 2;
                }

                // 确定第一行Y向开始坐标
                int textStartingY = middleY - (PrintableTool.getFontHeight(FormatCalculator.DataFont) * (lineTextSize - 1))
                        / 2 - PrintableTool.getFontDescent(FormatCalculator.DataFont);

                // 打印单元格中每一行内容
                for (Iterator it = cellLinkedList.iterator(); it.hasNext();) {
                    String lineText = (String) it.next();

                    g.drawString(lineText, leftColumnLineX + 2, textStartingY);

                    textStartingY += PrintableTool.getFontHeight(FormatCalculator.DataFont);
                }

                // 画单元格左列线
                g.drawLine(leftColumnLineX, analyzedDataStartingY, leftColumnLineX, analyzedDataStartingY + rowHeight);
                // 改变leftColumnLine的X坐标
                leftColumnLineX += m_oFormatCalculator.getColumnWidths()[j];
            }

            // 画行最后一列线
            g.drawLine((int) pageFormat.getImageableWidth(), analyzedDataStartingY, (int) pageFormat.getImageableWidth(),
                    analyzedDataStartingY + rowHeight);

            // 改变Y坐标,画下一行
            analyzedDataStartingY += rowHeight;
            // The absolute row index advances with the Y position, so the calculator is asked
            // about consecutive rows.
            realRowIndex++;
        }

        // 画最后一行底线
        g.drawLine(0, analyzedDataStartingY, (int) pageFormat.getImageableWidth(), analyzedDataStartingY);
    }

    /**
     * 打印"记录数："
     * 
     * @param g Graphics2D
     * @param startingY startingY
     */
    private void drawTotalRecordLabel(Graphics2D g, int startingY) {
        // The text uses the data font but is placed with header font metrics, two header lines
        // below startingY. Callers then move startingY down three header lines for the table.
        g.setFont(FormatCalculator.DataFont);

        // Both label words come from the resource bundle, with the device count between them.
        String totalRecordLabel = PrintSupportor.res.getString("Total") + m_oFormatCalculator.getTotalDeviceCount() + " "
                + PrintSupportor.res.getString("Device(s)");
        g.drawString(totalRecordLabel, 1, startingY
                + PrintableTool.getFontHeight(FormatCalculator.TableHeaderFont) * 2
                - PrintableTool.getFontDescent(FormatCalculator.TableHeaderFont));
    }

    /**
     * 打印摘要信息
     * 
     * @param g Graphics2D
     * @param pf page format
     * @param pageIndex page index
     */
    private void drawSummaryInfo(Graphics2D g, PageFormat pf, int pageIndex) {
        int pageHeight = (int) pf.getImageableHeight();
        int oneLineHeight = PrintableTool.getFontHeight(FormatCalculator.DataFont);
        int onePageCapacityLineCount = (pageHeight - getHeadHeight())
                / PrintableTool.getFontHeight(FormatCalculator.DataFont) - 1;
        int offsetLineIndex = onePageCapacityLineCount * pageIndex;
        int pageLineCount = 0;

        // Each page takes a full page of lines or whatever remains: with 60 summary lines, page 1
        // draws 11.
        if (m_oFormatCalculator.getSummaryLineList().size() - offsetLineIndex > onePageCapacityLineCount) {
            pageLineCount = onePageCapacityLineCount;
        } else {
            pageLineCount = m_oFormatCalculator.getSummaryLineList().size() - offsetLineIndex;
        }

        g.setFont(FormatCalculator.DataFont);

        FontMetrics fm = g.getFontMetrics(FormatCalculator.DataFont);
        double textCapacityWidth = pf.getImageableWidth() - 2.0D;
        // printingY is raised one line before each draw, so the first baseline sits one and a half
        // lines below the head, less the descent.
        double printingY = getHeadHeight() + oneLineHeight / 2
                - PrintableTool.getFontDescent(FormatCalculator.DataFont);

        for (int i = 0; i < pageLineCount; i++) {
            String lineText = (String) m_oFormatCalculator.getSummaryLineList().get(offsetLineIndex + i);
            printingY += oneLineHeight;

            // A line wider than the imageable width minus 2 loses one trailing character at a time
            // until it fits, so it is cut rather than wrapped.
            for (double lineWidth = g.getFontMetrics().stringWidth(lineText); lineWidth > textCapacityWidth; lineWidth = fm
                    .stringWidth(lineText)) {
                lineText = lineText.substring(0, lineText.length() - 1);
            }

            g.drawString(lineText, 2, (int) printingY);
        }
    }

    @Override
    public int getPageCount() {
        return m_oFormatCalculator.getPageCount();
    }

    public boolean isBFirstForRealTimePrint() {
        return m_bFirstForRealTimePrint;
    }

    /**
     * Must be set before the first drawPage of a run, because the flag is read only on that call.
     */
    public void setBFirstForRealTimePrint(boolean bFirstForRealTimePrint) {
        m_bFirstForRealTimePrint = bFirstForRealTimePrint;
    }

    /**
     * Returns the same list that the first drawPage fills, and which that draw and reset clear.
     */
    public LinkedList getLastPageDataForFirstRealTimePrint() {
        return m_lstSourceData;
    }

    /**
     * Restores the first-draw state so the next drawPage sets the page format again, and also
     * resets the shared calculator.
     */
    public void reset() {
        m_flagForCheck = true;
        m_lstSourceData.clear();
        m_bFirstForRealTimePrint = false;
        getFormatCalculator().reset();
        m_oHashSet.clear();
    }
}
