package com.huawei.dc.common.util;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.zip.ZipInputStream;

/**
 * This class is to close IOStream
 * 
 */
public final class IOStreamClose 
{
    /**
     * Private constructor.
     */
    private IOStreamClose()
    {
        super();
    }
    
    /**
     * Close the dataInputStream.
     * @param oInputStream DataInputStream
     */
    public static void closeDataInputStream(DataInputStream oInputStream)
    {
        // All typed variants delegate to close(Closeable) and differ only in the parameter type
        // they accept.
        close(oInputStream);
    }   
    
    /**
     * Close the dataOutputStream.
     * @param oOutputStream DataOutputStream
     */
    public static void closeDataOutputStream(DataOutputStream oOutputStream)
    {
        close(oOutputStream);
    }
    
    /**
     * Close the Writer.
     * @param oWriter Writer
     */
    public static void closeWriter(Writer oWriter)
    {
        close(oWriter);
    }
    
    /**
     * Close the Reader.
     * @param oReader Reader
     */
    public static void closeReader(Reader oReader)
    {
        close(oReader);
    }
    /**
     * Close the OutputStream.
     * @param oOutputStream OutputStream
     */
    public static void closeOutputStream(OutputStream oOutputStream)
    {
        close(oOutputStream);
    }
    
    /**
     * Close the InputStream.
     * @param oInputStream inputstream.
     */
    public static void closeInputStream(InputStream oInputStream)
    {
        close(oInputStream);
    }
    
    /**
     * Close the ZipInputStream.
     * @param oInputStream inputstream.
     */
    public static void closeZipInputStream(ZipInputStream oInputStream)
    {
        close(oInputStream);
    }
    
    
    /**
     * Method to close the IO Stream.
     * @param closeable Closeable
     */
    public static void close(Closeable closeable)
    {
        // null is accepted and ignored, so a stream that was never opened can be passed from a
        // finally block.
        if(null != closeable)
        {
            try 
            {
                // An IOException from close is traced and swallowed, so this call cannot replace
                // an exception that is already propagating.
                closeable.close();
                closeable = null;
            } 
            catch (IOException e) 
            {
                DCDebugTracer.trace(e);
            }
        }
    }
}
