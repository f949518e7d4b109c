/*
 * Static file helpers for report output: creating one directory level, deleting report files after
 * closing their workbook or writers, resolving output encodings, writing or checking a UTF-8
 * byte-order mark, copying a file through channels, and normalising paths and directory names.
 * Deletion comes in two forms: deleteReportFile throws DCException with a resource message when it
 * fails, while deleteFile only traces the failure. The encoding lookups try the value reported by
 * SaveFileChooser and fall back to the DEFAULT_OUTPUT_FILE_ENCODING entry of the config resources.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.beldatra.iview.util.SaveFileChooser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * 文件操作类
 */
public final class FileUtil {
    /**
     * 如果报表文件存储路径不存在将会创建该文件路径
     * 
     * @param fileSavePath 报表文件路径
     * @param msg 文件异常信息
     * @throws DCException DCException
     */
    public static void mkDir(String fileSavePath, String msg)
            throws DCException {
        // mkdir creates only the last level, so a missing parent makes this throw DCException with
        // the caller's msg. An existing path, whether file or directory, is accepted unchanged.
        File directory = new File(fileSavePath);
        boolean isExistsDir = directory.exists();
        if (!isExistsDir) {
            // 文件夹不存在
            // 创建文件夹,若上级目录不存在则创建失败
            boolean isSucc = directory.mkdir();
            if (!isSucc) {
                throw new DCException(msg);
            }

        }
    }

    /**
     * 删除报表文件，删除失败时抛出异常
     * 
     * @param file 要删除的文件
     * @throws DCException
     */
    public static void deleteReportFile(File file) throws DCException {
        // 参数为空时，直接返回成功
        if (null == file) {
            return;
        }
        // A null or non-existent file counts as success; only a failed delete of an existing file
        // throws.
        boolean isExistsDir = file.exists();
        if (isExistsDir) {
            boolean isSucc = file.delete();
            if (!isSucc) {
                throw new DCException(ResourceManager.getInstance()
                        .getResString("TASK_REPORT_DELETE_FAILED"));
            }
        }
    }
    
    /**
     * 删除文件，删除失败时只记录日志
     * 
     * @param file 要删除的文件
     */
    public static void deleteFile(File file)  {
        // 参数为空时，直接返回成功
        if (null == file) {
            return;
        }
        boolean isExistsDir = file.exists();
        if (isExistsDir) {
            boolean isSucc = file.delete();
            if (!isSucc) {
                DCDebugTracer.trace("Delete file failed : " + file.getName());
            }
        }
    }

    /**
     * 
     * @param fileName 要删除的文件名称
     * @throws DCException
     */
    public static void deleteReportFile(String fileName) throws DCException {
        File file = new File(fileName);
        deleteReportFile(file);
    }

    /**
     * 用于Excel
     * 
     * @param file File
     * @param workbook WritableWorkbook
     * @throws DCException DCException
     */
    public static void deleteReportFile(File file, WritableWorkbook workbook)
            throws DCException {
        // The workbook is closed first, so its writing to the file is finished before the delete
        // is attempted.
        freeExcelReference(workbook);
        deleteReportFile(file);
    }

    /**
     * 用于CSV
     * 
     * @param file 文件
     * @param oBufferedWriter 输出流
     * @param oWriter 输出流
     * @throws DCException DCException
     */
    public static void deleteReportFile(File file, BufferedWriter oBufferedWriter,
            OutputStreamWriter oWriter) throws DCException {
        // Closes the buffered writer before the writer it wraps, then deletes the file.
        IOStreamClose.closeWriter(oBufferedWriter);
        IOStreamClose.closeWriter(oWriter);
        deleteReportFile(file);

    }

    /**
     * 清除 EXCEL 指针
     * 
     * @param excelWorkbook WritableWorkbook
     */
    public static void freeExcelReference(WritableWorkbook excelWorkbook) {
        try {
            if (null != excelWorkbook) {
                // close errors are logged through traceError and not rethrown, so deleteReportFile
                // still goes on to the delete.
                excelWorkbook.close();
                excelWorkbook = null;
            }
        } catch (WriteException ignore) {
            DCDebugTracer.traceError(ignore.getMessage());
        } catch (IOException ignore) {
            DCDebugTracer.traceError(ignore.getMessage());
        }
    }

    /**
     * 得到 SystemEncoding。
     * 
     * @return sysEncoding 如果从系统中获取不到 sysEncoding，则使用配置中的默认编码。
     */
    public static String getSystemEncoding() {
        String sysEncoding = null;
        // Only a two-element array is used, with index 1 taken as the encoding name. A null array
        // or any other length falls back to the config resource.
        String[] encodingInfo = SaveFileChooser.getSystemEncodingInfo();
        if (null != encodingInfo && encodingInfo.length == 2) {
            sysEncoding = encodingInfo[1];
        }

        if (null == sysEncoding) {// 默认处理
            sysEncoding = ResourceManager.getInstance().getResString(
                    "DEFAULT_OUTPUT_FILE_ENCODING", "config");
        }
        return sysEncoding;
    }

    /**
     * 如果文件不存在则新建文件并且添加UTF-8文件标识：（EFBB BF）
     * 
     * @param file File
     */
    public static void addUTFBOMHeader(File file) {
        OutputStream ios = null;
        try {
            // A createNewFile failure is only traced; the stream is opened anyway.
            if (!file.isFile()) {
                boolean isSuccess = file.createNewFile();
                if (!isSuccess) {
                    DCDebugTracer.trace("fail to create file<"
                            + file.getAbsolutePath() + ">");
                }
            }

            // The stream is opened without append, so any existing content is replaced and
            // afterwards the file holds just the three BOM bytes.
            ios = new FileOutputStream(file);
            byte[] b = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
            ios.write(b);
        } catch (IOException ignore) {
            DCDebugTracer.trace(ignore);
        } finally {
            IOStreamClose.closeOutputStream(ios);
        }

    }

    /**
     * 判断文件是否是合法的 UTF-8 格式文件
     * 
     * @param fileName 文件名称
     * @return if true，则表示是合法的 UTF-8 文件，else false 则表示非法 UTF-8 文件。
     */
    public static boolean isUTF8File(String fileName) {
        boolean isUTF8File = false;
        File file = null;
        InputStream ios = null;
        try {
            file = new File(fileName);
            if (file.isFile()) {
                ios = new FileInputStream(file);
                byte[] b = new byte[3];
                // A single read may return fewer than 3 bytes, so len must exceed 2 before the
                // bytes are compared, and short or empty files give false. Only the BOM is
                // checked, not the rest of the content.
                int len = ios.read(b);
                // 判断首三个字节是否为 (EFBBBF)
                if (2 < len && b[0] == (byte) 0xEF && b[1] == (byte) 0xBB
                        && b[2] == (byte) 0xBF) {
                    isUTF8File = true;
                }
            }
        } catch (IOException ignore) {
            DCDebugTracer.trace(ignore);
            isUTF8File = false;
        } finally {
            IOStreamClose.closeInputStream(ios);
        }

        return isUTF8File;
    }

    /**
     * 得到 UTF-8 Encoding。
     * 
     * @return sysEncoding 返回 UTF-8 的编码。 如果从系统中获取不到 UTF-8 Encoding，则使用配置中的默认编码。
     */
    public static String getUTF8Encoding() {
        String sysEncoding = null;
        // Uses the same fallback rule as getSystemEncoding, but starts from the UTF encoding info.
        String[] encodingInfo = SaveFileChooser.getUtfEncodingInfo();
        if (null != encodingInfo && encodingInfo.length == 2) {
            sysEncoding = encodingInfo[1];
        }

        if (null == sysEncoding) {// 默认处理
            sysEncoding = ResourceManager.getInstance().getResString(
                    "DEFAULT_OUTPUT_FILE_ENCODING", "config");
        }
        return sysEncoding;
    }

    /**
     * 获取当前的文件路径
     * @return 默认文件路径，默认返回项目所加载位置
     */
    public static String getDefaultFilePath() {
        final String dot = ".";
        File file = new File(dot);
        String filePath = file.getAbsolutePath();
        // The last "." is the one File(".") appends, so this trims it and keeps the trailing
        // separator, e.g. "/opt/app/." becomes "/opt/app/".
        int index = filePath.lastIndexOf(dot);

        if (index != -1) {
            filePath = filePath.substring(0, index);
        }
        return filePath;
    }

    /**
     * 
     * 工具类，私有化构造函数
     * 
     */
    private FileUtil() {
        // 将构造函数私有化
    }

    /**
     * 修正文件名称,将空格用下划线替代
     * 
     * @param strFileName String
     * @return String
     */
    public static String getFileName(String strFileName) {

        // Replaces every space, e.g. "my report.xls" becomes "my_report.xls"; a null name throws
        // NullPointerException.
        strFileName = strFileName.replace(" ", "_");
        return strFileName;
    }

    /**
     * 通过调用后台底层文件拷贝的文件函数，将源文件中的数据拷贝进目的文件中
     * 
     * @param sourceDir String
     * @param targetdir String
     * @param sourceFile String
     * @param targetFile String
     * @return boolean
     */
    public static boolean copyFile(String sourceDir, String targetdir,
            String sourceFile, String targetFile) {
        boolean bCopySucc = false;
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(sourceDir + File.separator + sourceFile)
                    .getChannel();
            // FileOutputStream creates or truncates the target. true is returned whenever no
            // IOException occurs.
            out = new FileOutputStream(targetdir + File.separator + targetFile)
                    .getChannel();
            in.transferTo(0, in.size(), out);
            bCopySucc = true;
        } catch (IOException ioEX) {
            DCDebugTracer.trace("DC::FileUtil/copyFile:Error"
                    + " when copy file.");
            DCDebugTracer.trace(ioEX);
            bCopySucc = false;
        } finally {
            IOStreamClose.close(in);
            IOStreamClose.close(out);
        }
        return bCopySucc;
    }

    /**
     * 获取最末位目录
     * 
     * @param sInitPath String
     * @return String
     */
    public static String getPath(String sInitPath) {
        String strLastPath = sInitPath;
        // Only paths containing "." are changed; others, including null, come back as given.
        // Backslashes become "/" and the text after the last "/" is dropped, e.g. "C:\dir\a.txt"
        // gives "C:/dir", while "a.txt" or "/a.txt" give "/".
        if ((null != sInitPath) && sInitPath.contains(".")) {
            String strPathTmp = sInitPath;
            if (strPathTmp.contains("\\")) {
                strPathTmp = strPathTmp.replaceAll("\\\\", "/");
            }

            if (strPathTmp.contains("/") && strPathTmp.lastIndexOf("/") > 0) {
                strLastPath = strPathTmp.substring(0,
                        strPathTmp.lastIndexOf("/"));
            } else {
                strLastPath = "/";
            }
        }
        return strLastPath;
    }

    /**
     * @方法描述 获取文件的根目录
     * 
     * @param m_bSelectThirdPartyFTP boolean
     * @return String
     */
    public static String getRootDir(boolean m_bSelectThirdPartyFTP) {
        String strRootDir = "";
        SystemManager sysMgr = new SystemManager();
        // false uses the FTS root directory; true asks SystemManager for the browse directory of
        // the third-party FTP server named by TaskSrcDstVersionCheck.
        if (!m_bSelectThirdPartyFTP) {
            strRootDir = sysMgr.getFTSInfo().getRootDirectory();
        } else {
            strRootDir = sysMgr.getBrowseFileDir(1, TaskSrcDstVersionCheck
                    .getInstance().getThirdFTPServerName());
        }
        return strRootDir;
    }

    /**
     * @方法描述 将路径统一为 "/" 方式
     * 
     * @param strDir String
     * @return String
     */
    public static String getUnifyPath(String strDir) {
        // Runs only when a backslash is present: each backslash becomes "/", then "//" pairs are
        // collapsed in a single pass, so a\\b becomes "a//b" and then "a/b". Paths with only
        // forward slashes are returned unchanged, and a null path throws NullPointerException.
        if (strDir.contains("\\")) {
            strDir = strDir.replaceAll("\\\\", "/");
            if (strDir.contains("//")) {
                strDir = strDir.replaceAll("//", "/");
            }
        }
        return strDir;
    }

    /**
     * @方法描述 获取设备的目录名称，以设备ID开头时改为 "IP_设备ID"
     * 
     * @param strServerBckPath String
     * @param iDevId int
     * @return String
     */
    public static String getDirNameForDev(String strServerBckPath, int iDevId) {
        String strDirNameForDev = strServerBckPath;
        // 将设备名称如果带有ID的，将ID改为IP
        if (strServerBckPath.contains("_")) {
            // The part before the first "_" is compared with the device ID. On a match the name
            // becomes the device IP, "_" and the ID, and the rest is dropped, e.g. "12_router"
            // with ID 12 becomes the IP followed by "_12". Names without "_", or with a different
            // prefix, are returned unchanged.
            String sDevID = strServerBckPath.substring(0, strServerBckPath
                    .indexOf("_"));
            if (sDevID.equals(String.valueOf(iDevId))) {
                // 获取设备IP
                DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance()
                        .getDevice(iDevId);
                String strIP = oDeviceInfo.getDevIPAddress();
                strDirNameForDev = strIP + "_" + sDevID;
            }
        }
        return strDirNameForDev;
    }

}
