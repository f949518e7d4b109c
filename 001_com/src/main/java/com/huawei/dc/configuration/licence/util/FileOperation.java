/*
 * Static file helpers: an existence check that treats a null path as absent, and a properties
 * loader that returns null instead of throwing. An eagerly created instance is held for
 * getInstance behind a private constructor.
 */
package com.huawei.dc.configuration.licence.util;

import com.huawei.dc.common.util.DCDebugTracer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class FileOperation
{

    private static FileOperation instance = new FileOperation();

    public static Properties getInformationFile(String path)
    {
        FileReader fr = null;
        if (null == path)
        {
            return null;
        }
        Properties pro = new Properties();

        try
        {
            // A null path, a missing file and any exception during loading all give null, so
            // callers only need a null check.
            if (!isFileExist(path))
            {
                return null;
            }

            fr = new FileReader(path);
            pro.load(fr);

            return pro;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            // Runs on every exit path once the reader was opened. A failure to close is only
            // traced and does not change the result.
            if (null != fr)
            {
                try
                {
                    fr.close();
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    private FileOperation()
    {
        super();
    }

    public static FileOperation getInstance()
    {
        return instance;
    }
    
    public static boolean isFileExist(String filePath)
    {
        if(filePath == null)
        {
            return false; 
        }
        return (new File(filePath)).exists();
    }

}
