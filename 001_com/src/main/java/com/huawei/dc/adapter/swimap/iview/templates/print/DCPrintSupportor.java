package com.huawei.dc.adapter.swimap.iview.templates.print;

import com.beldatra.iview.templates.print.PrintSupportor;

import java.awt.Component;

/**
 * The program's printing, previewing and saving of tables, over the framework's PrintSupportor.
 */
public final class DCPrintSupportor
{
    private DCPrintSupportor()
    {
    }

    /**
     * Prints the pages of the table, after the user confirms the print dialog.
     */
    public static void print(Component owner, DCTablePrintable printable, int pageCount)
    {
        PrintSupportor.print(owner, printable, pageCount);
    }

    /**
     * Shows the pages of the table in a preview window.
     */
    public static void preview(Component owner, DCTablePrintable printable, int pageCount)
    {
        PrintSupportor.preview(owner, printable, pageCount);
    }

    /**
     * Writes the table to the file without checking its name first.
     *
     * @param type "txt", "csv" or "html"
     * @return false when there is nothing to save
     */
    public static boolean saveToFileNoCheck(Component owner, String fileName, DCTablePrintable printable,
        String type, String encoding)
    {
        return PrintSupportor.saveToFileNoCheck(owner, fileName, printable, type, encoding);
    }
}
