package com.huawei.dc.common.util;

import com.huawei.dc.common.asndatacenter.ASNDCFileInfoStruct;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceOperationEnum;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.beldatra.iview.util.SyncCommand;

import javax.swing.JOptionPane;

/**
 * This class provides utility functions to work with file system.
 * It has utility functions to extract directory structure from server.
 *
 */
public class DCFileSystemUtil {
    /*
     * For ft client, file separator always /, after convert.
     */
    public static final char FILE_SEPARATOR_CHAR = '/';
    public static final String FILE_SEPARATOR = "/";

    /* 
     * Function to parse a path in the server and get the immediate sub directories.
     */
    public static String[] getDirectoriesFromServerPath(String strFilePath) {
        // A null path returns an empty array without contacting the server, so callers always get
        // a non-null array.
        if (null == strFilePath) {
            return new String[0];
        }
        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        /* Use AsnDCGetDirReq for getting the directory listing */
        final AsnDCGetDirReq dirGetReq = new AsnDCGetDirReq();
        // The path is encoded with the platform default charset, and the names in the reply are
        // decoded with the same default.
        dirGetReq.strRootPath = strFilePath.getBytes();
        // getFilesFromServerPath sends this identical request and message head; one reply carries
        // both oDirectories and oFiles.
        dirGetReq.oDeviceOperationType.value = AsnDCDeviceOperationEnum.RECOVER;
        final AsnDCGetDirRsp dirRsp = new AsnDCGetDirRsp();

        final SyncCommand syncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                return commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DIRECTORIES),
                        dirGetReq, dirRsp);
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        /* If the send is successful */
        if (syncCommand.getResult() != null) {
            // A null result skips this check and falls through to the error number in the reply.
            // Only a non-null, non-zero code counts as a send failure.
            int returnCode = ((Integer)syncCommand.getResult()).intValue();
            if (returnCode != 0) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), returnCode,
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return new String[0];
            }
        }

        /* if error no is not 0 */
        if (dirRsp.oErrorInfo.iErrorNo.intValue() != 0) {
            // The server can still report an error after a successful send. The user sees the
            // numeric code, and the listing is dropped.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), dirRsp.oErrorInfo.iErrorNo.intValue(),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return new String[0];
        }
        int iDirCount = dirRsp.oDirectories.size();
        String[] arrDirectories = new String[iDirCount];
        for (int i = 0; i < iDirCount; i++) {
            // Each entry is a raw byte array, decoded with the default charset.
            arrDirectories[i] = new String((byte[])dirRsp.oDirectories.get(i));
        }
        return arrDirectories;
    }
    
    /* 
     * Function to parse a path in the server and get the files.
     */
    public static String[] getFilesFromServerPath(String strFilePath) {
        // A null path returns an empty array without contacting the server.
        if (null == strFilePath) {
            return new String[0];
        }
        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        /* Use AsnDCGetDirReq for getting list of all files */
        final AsnDCGetDirReq dirGetReq = new AsnDCGetDirReq();
        dirGetReq.strRootPath = strFilePath.getBytes();
        dirGetReq.oDeviceOperationType.value = AsnDCDeviceOperationEnum.RECOVER;
        final AsnDCGetDirRsp dirRsp = new AsnDCGetDirRsp();

        final SyncCommand syncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                return commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DIRECTORIES),
                        dirGetReq, dirRsp);
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        /* If the send is successful */
        if (syncCommand.getResult() != null) {
            int returnCode = ((Integer)syncCommand.getResult()).intValue();
            if (returnCode != 0) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), returnCode,
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                return new String[0];
            }
        }

        /* if error no is not 0 */
        if (dirRsp.oErrorInfo.iErrorNo.intValue() != 0) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), dirRsp.oErrorInfo.iErrorNo.intValue(),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return new String[0];
        }
        // Only the file name of each file info entry is kept; the other fields are not returned.
        int iFileCount = dirRsp.oFiles.size();
        String[] arrFiles = new String[iFileCount];
        ASNDCFileInfoStruct oFileInfo = null;
        for (int i = 0; i < iFileCount; i++) {
            oFileInfo = (ASNDCFileInfoStruct)dirRsp.oFiles.get(i);
            arrFiles[i] = new String(oFileInfo.strFilename);
        }
        return arrFiles;
    }
    
    /*
     * Function to subtract the root directory of ft server from the given path supplied as input
     * and return the relative path.
     */
    public static String getPathRelativeToRoot(String strAbsolutePath) {
        // When a path is null or empty, or does not lie under the root, the input is returned as
        // given, without normalizing.
        String strRelativePath = strAbsolutePath;

        SystemManager sysMgr = new SystemManager();
        final String strSystemRootDir = (sysMgr.getFTSInfo()).getRootDirectory();

        /* If strAbsolutePath or strSystemRootDir is null and "", return strAbsolutePath */
        if ((null == strAbsolutePath) || ("".equals(strAbsolutePath)) || (null == strSystemRootDir)
                || ("".equals(strSystemRootDir))) {
            return strRelativePath;
        }
        String stripPrefix = normalizePath(strSystemRootDir);
        // With a trailing separator the prefix matches only whole directory names. For root
        // "/data", "/database/x" is left alone, while "/data/x" becomes "x". The root itself,
        // "/data", is not stripped.
        if (!stripPrefix.endsWith(FILE_SEPARATOR)) {
            stripPrefix = stripPrefix + FILE_SEPARATOR;
        }
        // Both sides are normalized, so a Windows-style path matches a root written with "/". For
        // example, "C:\ftp\a\b.txt" under root "C:\ftp" gives "a/b.txt".
        strAbsolutePath = normalizePath(strAbsolutePath);

        /* If prefix is present, then strip it, else leave it */
        if (strAbsolutePath.startsWith(stripPrefix)) {
            strRelativePath = strAbsolutePath.substring(stripPrefix.length());
        }
        return strRelativePath;
    }
    
    /*
     * Function to get the parent directory from a file path
     */
    public static String getParentDirectory(String strPath) {

        /* Return empty string if path is empty or null or there is no file separator */
        if ((null == strPath) || ("".equals(strPath)) || (0 > strPath.lastIndexOf(FILE_SEPARATOR_CHAR))
                || (strPath.length() <= strPath.lastIndexOf(FILE_SEPARATOR_CHAR))) {
            // Returns "" when there is no separator. "a/b/c" gives "a/b", "/a" gives "" and "a/b/"
            // gives "a/b".
            return "";
        }

        int iLastIndex = strPath.lastIndexOf(FILE_SEPARATOR_CHAR);
        return strPath.substring(0, iLastIndex);
    }
    /*
     * Function to format device folder path to unix type
     * regardless of operating system where the client is running
     */
    public static String normalizePath(String strPath) {
        if (null != strPath) {
            // Only backslashes are replaced. Doubled separators and drive letters are kept.
            strPath = strPath.replace('\\', FILE_SEPARATOR_CHAR);
        }
        return strPath;
    }
    /*
     * Function to get append server root directory to the relative path
     */
    public static String getAbsolutePath(String strRelativePath) {
        SystemManager sysMgr = new SystemManager();
        final String strSystemRootDir = (sysMgr.getFTSInfo()).getRootDirectory();
        /*
         * If strSystemRootDir is null and "" return
         */
        if ((null == strSystemRootDir) || ("".equals(strSystemRootDir))) {
            // With no root configured, the input is returned untouched and is not normalized.
            return strRelativePath;
        }
        String strAbsolutePath = normalizePath(strSystemRootDir);
        
        /* If strRelativePath is null and "" return strSystemRootDir */
        if ((null == strRelativePath) || ("".equals(strRelativePath))) {
            // A null or empty relative path yields the normalized root.
            return strAbsolutePath;
        }
        strRelativePath = normalizePath(strRelativePath);
        // This avoids a doubled separator at the join: both "/ftp/" and "/ftp" with "a" give
        // "/ftp/a". A relative path that starts with "/" still produces "//".
        if (strAbsolutePath.endsWith(FILE_SEPARATOR)) {
            strAbsolutePath += strRelativePath;
        } else {
            strAbsolutePath += FILE_SEPARATOR_CHAR + strRelativePath;
        }
        return strAbsolutePath;
    }
} /* End of class DCFileSystemUtil */
