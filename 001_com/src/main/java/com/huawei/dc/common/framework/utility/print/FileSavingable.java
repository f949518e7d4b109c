package com.huawei.dc.common.framework.utility.print;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * FileSaving model
 * 
 *
 */
public interface FileSavingable
{
    /*
     * The supported file types
     */
    public static final String HTML_TYPE = "html";

    /**
     * These values are compared with equals, so case-sensitively, against the file type given to
     * FileSavingThread.
     */
    public static final String TXT_TYPE = "txt";

    public static final String CSV_TYPE = "csv";

    /**
     * XML has no saver of this interface. FileSavingThread writes it in a single call for all
     * tables.
     */
    public static final String XML_TYPE = "xml";

    /**
     * The write method
     * 
     * @param outWTXT
     *            The bufferedWriter
     * @exception IOException
     *                If an I/O error occurs.
     */
    public void write(BufferedWriter outWTXT) throws java.io.IOException;

    /**
     * Write Title
     * 
     * @param outWTXT
     *            the buffered writer
     * @exception IOException
     *                If an I/O error occurs.
     */
    public void writeTitle(BufferedWriter outWTXT) throws java.io.IOException;

    /**
     * writeExtraInfo
     * 
     * @param outWTXT
     *            the buffered writer
     * @exception IOException
     *                If an I/O error occurs.
     */
    public void writeExtraInfo(BufferedWriter outWTXT) throws java.io.IOException;
}
