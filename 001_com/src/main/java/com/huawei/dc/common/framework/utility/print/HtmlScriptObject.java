package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.util.DCDebugTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;

import javax.print.DocFlavor;

/**
 * This is the html script object. The document type is html and the data is the
 * file manipulated by a file reader.
 * 
 *
 */
class HtmlScriptObject implements ScriptObject
{
    /**
     * Read fresh on every getPrintData() call.
     */
    private File m_htmlFile = null;

    /**
     * Create a script with the given file.
     * 
     * @param htmlFile
     *            the html file
     */
    HtmlScriptObject(File htmlFile)
    {
        m_htmlFile = htmlFile;
    }

    /**
     * This method is implemented according to its definition in the interface.
     * Here it returns text html.
     * 
     * @see ScriptObject#getDocFlavor()
     */
    @Override
    public DocFlavor getDocFlavor()
    {
        // Must stay a READER flavour, because getPrintData() hands back a Reader.
        return DocFlavor.READER.TEXT_HTML;
    }

    /**
     * This method is implemented according to its definition in the interface
     * and returns a BufferedReader.
     * 
     * @see ScriptObject#getPrintData()
     */
    @Override
    public Object getPrintData()
    {
        Reader readerPrintData = null;
        try
        {
            // A new reader is opened on each call, and the caller must close it. FileReader uses
            // the platform default charset.
            readerPrintData = new BufferedReader(new FileReader(m_htmlFile));
        } catch (FileNotFoundException e)
        {
            DCDebugTracer.trace(e);
        }

        // Null when the file cannot be opened, so callers must check for null.
        return readerPrintData;
    }
}
