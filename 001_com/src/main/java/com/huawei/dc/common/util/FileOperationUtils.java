/*
 * Extracts only the first entry of a zip archive into the directory that holds the archive and
 * returns the written File. It returns null when the archive is empty, when its first entry is a
 * directory, when the entry name resolves outside that directory, or when an IOException occurs.
 * Both streams are closed in finally, the output stream first.
 */
package com.huawei.dc.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 * 常用文件操作工具类
 * 
 */
public final class FileOperationUtils
{
    /**
     * 
     * 工具类，隐藏其构造器
     * 
     */
    private FileOperationUtils()
    {

    }
    
    
    /**
     * 解压缩zip文件的第一个条目到zip文件所在目录下
     * @param strZipFileName 要解压缩的文件名称
     * @return 解压后的文件
     */
    public static File unZipFile(String strZipFileName)
    {
        DCDebugTracer.trace("FileOperationUtils#unZipFile start");
        DCDebugTracer.trace("strZipFileName enter : " + strZipFileName);
        final int iBuffCount = 1024;  //读取缓冲区大小
        String strUnzippedFileName = null;
        String path = "";
        File oFile = null;
        OutputStream out = null;
        ZipInputStream in = null;
        
        try
        {
            in = new ZipInputStream(new FileInputStream(strZipFileName));
            // The stream is already open under the original name; this separator swap only affects
            // how the parent directory is cut out, e.g. "/data/pkg/a.zip" gives the path
            // "/data/pkg".
            strZipFileName = strZipFileName.replace('/', File.separatorChar); 
            int iFileIndex = strZipFileName.lastIndexOf(File.separatorChar);
            if (iFileIndex != -1)
            {
                path = strZipFileName.substring(0, iFileIndex);
            }
            
            ZipEntry entry = in.getNextEntry();
            if (entry == null || entry.isDirectory())
            {
                return oFile;
            }
            strUnzippedFileName = entry.getName();
            DCDebugTracer.trace("strUnzippedFileName : " + strUnzippedFileName);
            // Comparing canonical paths rejects names such as "../x", which would resolve next to
            // the archive's directory, so nothing is written outside that directory.
            oFile = new File(path, strUnzippedFileName);
            // 条目名称不能跳出解压目录
            if (!oFile.getCanonicalFile().toPath()
                .startsWith(new File(path, ".").getCanonicalFile().toPath()))
            {
                DCDebugTracer.trace("DC::FileOperationUtils.unZipFile(invalid entry "
                    + strUnzippedFileName + ")");
                oFile = null;
                return oFile;
            }
            // canWrite is false for a file that does not exist yet, so delete is attempted in that
            // case too. A failed delete is only traced, and writing continues with a fresh File
            // object.
            if (!oFile.canWrite())  
            {
                if (!oFile.delete())
                {
                    DCDebugTracer.trace("DC::FileOperationUtils.unZipFile(fail to delete " 
                        + oFile + ")");
                }
                oFile = new File(path, strUnzippedFileName);
            }
            out = new FileOutputStream(oFile);
            byte[] buf = new byte[iBuffCount];
            int len;
            
            // read returns -1 at the end of the current entry, which ends the loop after the entry
            // has been copied in chunks of up to 1024 bytes.
            len = in.read(buf);
            while (len > 0)
            {
                out.write(buf, 0, len);
                len = in.read(buf);
            }
        }
        catch (IOException e)
        {
            DCDebugTracer.trace("unZipFile : " + strZipFileName);
            DCDebugTracer.trace(e);
            oFile = null;
        }
        finally
        {
            IOStreamClose.closeOutputStream(out);
            IOStreamClose.closeZipInputStream(in);
        }
        
        DCDebugTracer.trace("FileOperationUtils#unZipFile end..");
        // After an IOException while copying, null is returned, so a non-null result means the
        // entry was written completely.
        return oFile;
    }
}
