package com.huawei.dc.common.framework.utility.print;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The template class for pageable
 * 
 *
 */
public class PageableTool implements Pageable
{
    /**
     * This class is the encapsulation of customer printing object's data,
     * include the Printable object, pages' counter, and PageFormat object.
     */
    private static class BookPage
    {
        /** The Printable object */
        private Printable m_printable = null;

        /** The PageFormat object */
        private PageFormat m_pageFormat = null;

        /** The pages' counter */
        private int m_iPageCount = 0;

        /**
         * Get the customer printing object's Printable.
         * 
         * @return the customer printing object's Printable
         */
        Printable getPrintable()
        {
            return m_printable;
        }

        /**
         * Get the customer printing object's PageFormat.
         * 
         * @return the customer printing object's PageFormat
         */
        PageFormat getPageFormat()
        {
            return m_pageFormat;
        }

        /**
         * Get the customer printing object's pages' counter.
         * 
         * @return the customer printing object's pages' counter
         */
        int getPageCount()
        {
            // For a PrintableTool, its live page count is used and the count given to the
            // constructor is ignored.
            if (m_printable instanceof PrintableTool)
            {
                PrintableTool printableTool = (PrintableTool) m_printable;
                return printableTool.getPageCount();
            }

            return m_iPageCount;
        }

        /**
         * Constructor for it's all data. For multiple page
         * 
         * @param printable
         *            the Printable object
         * @param pageFormat
         *            the PageFormat object
         * @param pageCount
         *            the pages' counter
         */
        BookPage(Printable printable, PageFormat pageFormat, int pageCount)
        {
            m_printable = printable;
            m_pageFormat = pageFormat;
            m_iPageCount = pageCount;
        }
    }

    /** The collection of BookPage object */
    private LinkedList<BookPage> m_lstBookPage = new LinkedList<BookPage>();

    /**
     * Get the customer printing object's pages' counter.
     * 
     * @return the customer printing object's pages' counter
     */
    @Override
    public int getNumberOfPages()
    {
        // Recomputed on every call, so a PrintableTool whose count changes moves the total. An
        // empty list gives 0.
        BookPage bookPage = null;
        int totalPageCount = 0;
        for (Iterator iterator = m_lstBookPage.iterator(); iterator.hasNext();)
        {
            bookPage = (BookPage) iterator.next();
            totalPageCount += bookPage.getPageCount();
        }
        return totalPageCount;
    }

    /**
     * Get the customer printing object's PageFormat.
     * 
     * @param pageIndex
     *            the index of page
     * @return the customer printing object's PageFormat
     */
    @Override
    public PageFormat getPageFormat(int pageIndex)
    {
        BookPage bookPage = getBookPage(pageIndex);

        return bookPage.getPageFormat();
    }

    /**
     * Get the customer printing object's Printable.
     * 
     * @param pageIndex
     *            the index of page
     * @return the customer printing object's Printable
     */
    @Override
    public Printable getPrintable(int pageIndex)
    {
        BookPage bookPage = getBookPage(pageIndex);

        return bookPage.getPrintable();
    }

    /**
     * Add a customer printing object.
     * 
     * @param printable
     *            the Printable object
     * @param pageFormat
     *            the PageFormat object
     * @param pageCount
     *            the pages' counter
     */
    public void append(Printable printable, PageFormat pageFormat, int pageCount)
    {

        BookPage bookPage = new BookPage(printable, pageFormat, pageCount);
        // Pages follow the order of append calls. Each entry covers the next getPageCount() page
        // indexes.
        m_lstBookPage.add(bookPage);
    }

    /**
     * Get the BookPage object by page index.
     * 
     * @param pageIndex
     *            the index of page
     * @return the BookPage object
     */
    private BookPage getBookPage(int pageIndex)
    {
        // An index out of range is clamped to the first or last page rather than rejected. With no
        // entries the loop never runs and null is returned.
        int totalPageCount = getNumberOfPages();
        if (pageIndex < 0)
        {
            pageIndex = 0;
        } else if (pageIndex >= totalPageCount)
        {
            pageIndex = totalPageCount - 1;
        }

        // Example: entries with 2 and 3 pages. Indexes 0-1 map to the first entry and 2-4 to the
        // second. Index 7 is clamped to 4, and -1 to 0.
        int summingPageCount = 0;
        BookPage bookPage = null;

        for (Iterator iterator = m_lstBookPage.iterator(); iterator.hasNext();)
        {
            bookPage = (BookPage) iterator.next();
            summingPageCount += bookPage.getPageCount();

            // An entry with zero pages never satisfies this test, so it is passed over.
            if (pageIndex < summingPageCount)
            {
                break;
            }
        }

        return bookPage;
    }
}
