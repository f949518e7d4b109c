/*
 * Shared path constants and helpers for collecting logs into a zip and restoring them. zipFile
 * writes every file under a directory tree as an entry named by the archive folder for its type
 * plus the bare file name. Counter counts the same files so a caller can size a progress bar.
 * getiMapInstallationPath gives the root that the relative path constants are joined to, while
 * generateZipFileName and deleteFile deal with the archive file itself.
 */
package com.huawei.dc.log.logcollection;

import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collection Utility Class
 * 
 */
public class LogCollectionUtil {
    /**
     * Paths relative to the installation root; the import joins Tracefile, Log and About to it as
     * unpack targets.
     */
    public static final String Tracefile = "client/var/log";
    public static final String Debug = "server/debug";
    public static final String Log = "server/var/logs";
    public static final String About = "client/style/productstyle/conf/about";
    public static final String MDPLOG = "server/var/logs/mrblog";
    public static final String TracefilePath = "client/var";
    public static final String DebugPath = "server";
    public static final String LogPath = "server/var";
    public static final String AboutPath = "client/style/productstyle/conf";
    public static final String DCDBPath = "server/common/dc";
    public static final String NELicDBPath = "server/common/nelic";
    /**
     * Folder names; the import compares the archive's top-level folders with LogFOLDER and
     * AboutFOLDER.
     */
    public static final String TracefileFOLDER = "log";
    public static final String DebugFOLDER = "debug";
    public static final String LogFOLDER = "logs";
    public static final String AboutFOLDER = "about";
    public static final String DCDBFOLDER = "DCDB";
    public static final String NELICDBFOLDER = "nelicdb";
    /**
     * Type indexes. The array form of zipFile passes each array position as the type, so position
     * 0 is archived as tracefile, 1 as log, 2 as about and 3 as mrblog.
     */
    public static final int TRACE_FILE_INT = 0;
    public static final int LOG_INT = 1;
    public static final int ABOUT_INT = 2;
    public static final int DCDB_INT = 3;
    public static final int NELIC_DB_INT = 4;

    /**
     * Any type outside 0 to 3 maps to an empty folder name.
     */
    public static String getArchivedFolderString(final int type) {
        switch (type) {
            case TRACE_FILE_INT:
                return "tracefile";
            case LOG_INT:
                return "log";
            case ABOUT_INT:
                return "about";
            case 3:
                return "mrblog";
            default:
                return "";
        }
    }

    /**
     * A null array writes nothing; otherwise each directory is zipped under the folder name for
     * its position.
     */
    public static void zipFile(final String[] fileDirectroyArray, final ZipOutputStream zos) throws IOException {
        if (fileDirectroyArray == null) {
            return;
        }
        for (int i = 0; i < fileDirectroyArray.length; i++) {
            zipFile(fileDirectroyArray[i], zos, i);
        }
    }

    /**
     * Recurses into subdirectories but names each entry only by folder plus file name, so files
     * from nested folders land flat under one folder, and a repeated name makes putNextEntry throw
     * a ZipException. An empty path, or one that cannot be listed as a directory, writes nothing.
     */
    public static void zipFile(final String fileDirectroy, final ZipOutputStream zos, final int type)
            throws IOException {
        if (null == fileDirectroy || "".equals(fileDirectroy)) {
            return;
        }
        File fd = new File(fileDirectroy);
        String[] fileList = fd.list();
        if (null == fileList) {
            return;
        }
        for (int i = 0; i < fileList.length; i++) {
            File file = new File(fd, fileList[i]);
            if (file.isDirectory()) {
                zipFile(file.getPath(), zos, type);
            } else {
                byte[] readBuffer = new byte[2056];
                int bytesin = 0;
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(file);

                    // The name uses File.separator, so on Windows the entries carry a backslash;
                    // the import accepts either separator.
                    ZipEntry anEntry = new ZipEntry(getArchivedFolderString(type) + File.separator + file.getName());
                    zos.putNextEntry(anEntry);
    
                    bytesin = fin.read(readBuffer);
                    while (bytesin != -1) {
                        zos.write(readBuffer, 0, bytesin);
                        bytesin = fin.read(readBuffer);
                    }
                } finally {
                    // Only the input stream is closed here; zos belongs to the caller.
                    if (null != fin) {
                        fin.close();
                    }
                }
            }
        }
    }

    /**
     * Returns the parent of the working directory. new File(".") made absolute ends in '/.', its
     * parent is the working directory, and that directory's parent is returned; working in
     * /opt/app/client gives /opt/app. An empty string comes back when no such parent exists.
     */
    public static String getiMapInstallationPath() {
        File oCurrDir = new File(".");
        File oDC_Cli_Lib = new File(oCurrDir.getAbsolutePath());
        File oDC_Cli = oDC_Cli_Lib.getParentFile();
        if (null == oDC_Cli) {
            return "";
        }
        File oIMap = oDC_Cli.getParentFile();
        if (null == oIMap) {
            return "";
        }
        return oIMap.getAbsolutePath();
    }

    /**
     * Gives fourteen digits, from year down to second, followed by .zip, so two calls within the
     * same second give the same name.
     */
    public static String generateZipFileName() {
        String pattern = "yyyyMMddHHmmss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, ResourceMng.getInstance().getLocale());
        Date today = new Date();
        String output = formatter.format(today);
        return output + "." + "zip";
    }

    /**
     * True only when the path names an existing regular file and the delete succeeds; a directory
     * is never removed.
     */
    public static boolean deleteFile(final String fileName) {
        File file = new File(fileName);

        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Each call uses a fresh Counter, because number accumulates over every directory a Counter
     * visits.
     */
    public static int getFileNumber(final String[] fileDirectroyArray) {
        return new Counter().getFileNumber(fileDirectroyArray);
    }

    public static int getFileNumber(final String fileDirectroy) {
        return new Counter().getFileNumber(fileDirectroy);
    }

    /**
     * use to count the count of files in corresponding folder
     * 
     */
    static class Counter {
        int number = 0;

        Counter(final String[] fileDirectoryArray) {
        }

        Counter(final String fileDirectoryArray) {
        }

        Counter() {
        }

        /**
         * Adds the files of every listed directory into the same number and returns the total.
         */
        public int getFileNumber(final String[] fileDirectroyArray) {
            for (int i = 0; i < fileDirectroyArray.length; i++) {
                getFileNumber(fileDirectroyArray[i]);
            }
            return number;
        }

        /**
         * Counts regular files recursively into number and returns the running total; null or
         * empty input returns 0 without changing number.
         */
        public int getFileNumber(final String fileDirectroy) {
            if (null == fileDirectroy || "".equals(fileDirectroy)) {
                return 0;
            }
            File file = new File(fileDirectroy);
            String[] fileList = file.list();
            if (null == fileList) {
                return number;
            }
            for (int i = 0; i < fileList.length; i++) {
                File child = new File(file, fileList[i]);
                if (child.isDirectory()) {
                    getFileNumber(child.getPath());
                } else {
                    number++;
                }
            }
            return number;
        }
    }
}
