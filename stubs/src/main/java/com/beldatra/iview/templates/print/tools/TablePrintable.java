// Stand-in for outside code that no registry serves: a table (title, user, summary, column
// headers and rows) laid out on printed pages through java.awt.print, and written to a text,
// CSV or HTML file. While PrintSupportor saves it, getSaveState tells how far the save is.
package com.beldatra.iview.templates.print.tools;

import com.beldatra.iview.templates.print.PrintSupportor;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class TablePrintable implements Printable
{
    /** Save states, as getSaveState tells them. */
    public static final String STATE_NONE = "";

    public static final String STATE_SAVING = "saving";

    public static final String STATE_SAVED = "save in one file";

    public static final String STATE_FAILED = "save unsuccessfully";

    private static final Font TITLE_FONT = new Font(Font.DIALOG, Font.BOLD, 12);

    private static final Font TEXT_FONT = new Font(Font.DIALOG, Font.PLAIN, 8);

    private static final Font HEADER_FONT = new Font(Font.DIALOG, Font.BOLD, 8);

    private static final int CELL_PADDING = 6;

    private final String title;

    private final String userName;

    private final String summary;

    private final String[] headers;

    private final List<String[]> rows = new ArrayList<String[]>();

    private final String time;

    private volatile String saveState = STATE_NONE;

    private volatile boolean saving = false;

    /**
     * @param sourceData the rows, each a collection or an array of cell values (or a single
     *            value); only the first totalRowCount rows are taken
     * @param isSave true when the table is made to be saved to a file rather than printed
     */
    public TablePrintable(String title, String userName, String summary, String[] tableHeaders,
        Collection<?> sourceData, int totalRowCount, boolean isSave)
    {
        this.title = (null == title) ? "" : title;
        this.userName = (null == userName) ? "" : userName;
        this.summary = (null == summary) ? "" : summary.trim();
        this.headers = (null == tableHeaders) ? new String[0] : tableHeaders.clone();
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (null != sourceData)
        {
            for (Object row : sourceData)
            {
                if (rows.size() >= totalRowCount)
                {
                    break;
                }
                rows.add(cells(row));
            }
        }
    }

    private String[] cells(Object row)
    {
        Object[] values;
        if (row instanceof Collection)
        {
            values = ((Collection<?>) row).toArray();
        }
        else if (row instanceof Object[])
        {
            values = (Object[]) row;
        }
        else
        {
            values = new Object[] { row };
        }
        String[] cells = new String[Math.max(headers.length, values.length)];
        for (int i = 0; i < cells.length; i++)
        {
            cells[i] = (i < values.length && null != values[i]) ? values[i].toString() : "";
        }
        return cells;
    }

    private int columnCount()
    {
        int count = headers.length;
        for (String[] row : rows)
        {
            count = Math.max(count, row.length);
        }
        return count;
    }

    private static String cell(String[] row, int column)
    {
        return (column < row.length) ? row[column] : "";
    }

    // ------------------------------------------------------------------ printing

    /**
     * @return the number of pages in the current page format
     */
    public int getPageCount()
    {
        return new Layout(PrintSupportor.getPageFormat()).pageCount;
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
    {
        Layout layout = new Layout(pageFormat);
        if (pageIndex < 0 || pageIndex >= layout.pageCount)
        {
            return NO_SUCH_PAGE;
        }
        Graphics2D g = (Graphics2D) graphics.create();
        try
        {
            g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g.setColor(java.awt.Color.BLACK);
            int y = 0;
            if (0 == pageIndex)
            {
                g.setFont(TITLE_FONT);
                FontMetrics titleMetrics = g.getFontMetrics();
                y += titleMetrics.getAscent();
                g.drawString(title, 0, y);
                y += titleMetrics.getDescent() + titleMetrics.getLeading();
                g.setFont(TEXT_FONT);
                FontMetrics metrics = g.getFontMetrics();
                for (String line : infoLines())
                {
                    y += metrics.getHeight();
                    g.drawString(line, 0, y - metrics.getDescent());
                }
                y += metrics.getHeight() / 2;
            }
            y = drawRow(g, layout, headers, HEADER_FONT, y);
            g.drawLine(0, y, layout.tableWidth, y);
            int first = layout.firstRowOf(pageIndex);
            int last = Math.min(rows.size(), first + layout.rowsOnPage(pageIndex));
            for (int i = first; i < last; i++)
            {
                y = drawRow(g, layout, rows.get(i), TEXT_FONT, y);
            }
        }
        finally
        {
            g.dispose();
        }
        return PAGE_EXISTS;
    }

    private List<String> infoLines()
    {
        List<String> lines = new ArrayList<String>();
        lines.add(userName + "    " + time);
        if (summary.length() > 0)
        {
            lines.add(summary);
        }
        return lines;
    }

    private int drawRow(Graphics2D g, Layout layout, String[] row, Font font, int y)
    {
        g.setFont(font);
        FontMetrics metrics = g.getFontMetrics();
        int baseline = y + metrics.getAscent();
        int x = 0;
        for (int column = 0; column < layout.widths.length; column++)
        {
            Graphics2D clip = (Graphics2D) g.create(x, y, Math.max(1, layout.widths[column] - CELL_PADDING / 2),
                layout.lineHeight);
            clip.drawString(cell(row, column), 0, baseline - y);
            clip.dispose();
            x += layout.widths[column];
        }
        return y + layout.lineHeight;
    }

    /**
     * Column widths and rows per page for one page format.
     */
    private final class Layout
    {
        final int[] widths;

        final int tableWidth;

        final int lineHeight;

        final int rowsOnFirstPage;

        final int rowsPerPage;

        final int pageCount;

        Layout(PageFormat pageFormat)
        {
            Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
            FontMetrics text = g.getFontMetrics(TEXT_FONT);
            FontMetrics header = g.getFontMetrics(HEADER_FONT);
            FontMetrics titleMetrics = g.getFontMetrics(TITLE_FONT);
            g.dispose();

            int columns = columnCount();
            int[] natural = new int[columns];
            int total = 0;
            for (int column = 0; column < columns; column++)
            {
                int width = header.stringWidth(column < headers.length ? headers[column] : "");
                for (String[] row : rows)
                {
                    width = Math.max(width, text.stringWidth(cell(row, column)));
                }
                natural[column] = width + CELL_PADDING;
                total += natural[column];
            }
            int available = Math.max(1, (int) pageFormat.getImageableWidth());
            widths = new int[columns];
            int used = 0;
            for (int column = 0; column < columns; column++)
            {
                // Too wide a table is narrowed in proportion; the cells' text is cut off.
                widths[column] = (total > available) ? natural[column] * available / total : natural[column];
                used += widths[column];
            }
            tableWidth = used;

            lineHeight = Math.max(text.getHeight(), header.getHeight());
            int height = Math.max(lineHeight, (int) pageFormat.getImageableHeight());
            int titleBlock = titleMetrics.getHeight() + infoLines().size() * text.getHeight() + text.getHeight() / 2;
            rowsPerPage = Math.max(1, height / lineHeight - 1);
            rowsOnFirstPage = Math.max(1, (height - titleBlock) / lineHeight - 1);
            int rest = Math.max(0, rows.size() - rowsOnFirstPage);
            pageCount = 1 + (rest + rowsPerPage - 1) / rowsPerPage;
        }

        int firstRowOf(int page)
        {
            return (0 == page) ? 0 : rowsOnFirstPage + (page - 1) * rowsPerPage;
        }

        int rowsOnPage(int page)
        {
            return (0 == page) ? rowsOnFirstPage : rowsPerPage;
        }
    }

    // ------------------------------------------------------------------ saving

    /**
     * @return "saving" while PrintSupportor writes the table to a file, then "save in one
     *         file" or "save unsuccessfully"; "" before any save
     */
    public String getSaveState()
    {
        return saveState;
    }

    /**
     * @return false while a save runs
     */
    public boolean isOver()
    {
        return !saving;
    }

    /**
     * Marks the start of a save (called by PrintSupportor).
     */
    public void saveStarted()
    {
        saving = true;
        saveState = STATE_SAVING;
    }

    /**
     * Marks the end of a save (called by PrintSupportor).
     */
    public void saveFinished(boolean success)
    {
        saveState = success ? STATE_SAVED : STATE_FAILED;
        saving = false;
    }

    /**
     * Writes the table as "txt" (aligned columns), "csv" or "html".
     */
    public void write(Writer out, String type) throws IOException
    {
        String newline = System.getProperty("line.separator");
        if ("html".equalsIgnoreCase(type))
        {
            writeHtml(out, newline);
            return;
        }
        boolean csv = "csv".equalsIgnoreCase(type);
        out.write(csv ? csvField(title) : title);
        out.write(newline);
        for (String line : infoLines())
        {
            out.write(csv ? csvField(line) : line);
            out.write(newline);
        }
        out.write(newline);
        int columns = columnCount();
        int[] widths = new int[columns];
        for (int column = 0; column < columns && !csv; column++)
        {
            widths[column] = (column < headers.length) ? headers[column].length() : 0;
            for (String[] row : rows)
            {
                widths[column] = Math.max(widths[column], cell(row, column).length());
            }
        }
        writeLine(out, headers, columns, widths, csv, newline);
        for (String[] row : rows)
        {
            writeLine(out, row, columns, widths, csv, newline);
        }
        out.flush();
    }

    private static void writeLine(Writer out, String[] row, int columns, int[] widths, boolean csv, String newline)
        throws IOException
    {
        StringBuilder line = new StringBuilder();
        for (int column = 0; column < columns; column++)
        {
            String value = cell(row, column).replace('\r', ' ').replace('\n', ' ');
            if (csv)
            {
                if (column > 0)
                {
                    line.append(',');
                }
                line.append(csvField(value));
            }
            else
            {
                line.append(value);
                for (int pad = value.length(); pad < widths[column] + 2 && column < columns - 1; pad++)
                {
                    line.append(' ');
                }
            }
        }
        out.write(line.toString());
        out.write(newline);
    }

    private static String csvField(String value)
    {
        if (value.indexOf(',') < 0 && value.indexOf('"') < 0 && value.indexOf('\n') < 0)
        {
            return value;
        }
        return '"' + value.replace("\"", "\"\"") + '"';
    }

    private void writeHtml(Writer out, String newline) throws IOException
    {
        out.write("<html><head><title>" + html(title) + "</title></head><body>" + newline);
        out.write("<h3>" + html(title) + "</h3>" + newline);
        for (String line : infoLines())
        {
            out.write("<p>" + html(line) + "</p>" + newline);
        }
        out.write("<table border=\"1\" cellspacing=\"0\" cellpadding=\"2\">" + newline + "<tr>");
        int columns = columnCount();
        for (int column = 0; column < columns; column++)
        {
            out.write("<th>" + html(cell(headers, column)) + "</th>");
        }
        out.write("</tr>" + newline);
        for (String[] row : rows)
        {
            out.write("<tr>");
            for (int column = 0; column < columns; column++)
            {
                String value = cell(row, column);
                out.write("<td>" + (value.length() == 0 ? "&nbsp;" : html(value)) + "</td>");
            }
            out.write("</tr>" + newline);
        }
        out.write("</table></body></html>" + newline);
        out.flush();
    }

    private static String html(String text)
    {
        StringBuilder escaped = new StringBuilder(text.length());
        for (char c : text.toCharArray())
        {
            switch (c)
            {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    escaped.append(c);
                    break;
            }
        }
        return escaped.toString();
    }
}
