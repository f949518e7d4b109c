package com.huawei.dc.adapter.swimap.iview.templates.print;

import com.beldatra.iview.templates.print.tools.TablePrintable;

import java.util.Collection;

/**
 * A table of the program laid out for printing, previewing or saving to a file, over the
 * framework's TablePrintable.
 */
public class DCTablePrintable extends TablePrintable
{
    /**
     * @param sourceData the rows, each a collection or an array of cell values; only the first
     *            totalRowCount rows are taken
     * @param isSave true when the table is made to be saved to a file rather than printed
     */
    public DCTablePrintable(String title, String userName, String summary, String[] tableHeaders,
        Collection<?> sourceData, int totalRowCount, boolean isSave)
    {
        super(title, userName, summary, tableHeaders, sourceData, totalRowCount, isSave);
    }
}
