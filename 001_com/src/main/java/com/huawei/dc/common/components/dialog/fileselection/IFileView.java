package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;

import java.util.List;

/**
 * <p>
 * File selection file view interface
 * </p>
 * 
 */
public interface IFileView {
    /**
     * Default root path
     */
    public String DEFAULT_ROOT_DIR = "/";

    /**
     * Support files only, won't support DIRECTORY
     */
    public int FILES_ONLY = 1;

    /**
     * Support DIRECTORY only, won't support files
     */
    public int DIRECTORY_ONLY = 2;

    /**
     * Support files and DIRECTORY
     */
    public int FILES_AND_DIRECTORY = 3;

    /**
     * Get File info in the current path
     * 
     * @param strPath
     *            directory of the file
     * @param oFileInfoLst
     *            file list info
     * @return result
     * 
     */
    public int getFileInfoInPath(String strPath, List<DCFileInfo> oFileInfoLst);

    /**
     * Get type of the path
     * 
     * @return type
     */
    public int getType();

    /**
     * Get current path
     * 
     * @return path of current
     */
    public String getCurrentPath();

    /**
     * The path of top level to which in one view can go
     * 
     * @return path of top level
     */
    public String getRootPath();

    /**
     * If the path of top level is the root path in windows
     * <p/>
     * Notice: in Windows, UI is different from Linux.(No 'Back' button, no absolute
     * path text, and 'GO' button)
     * 
     * @return true:if top level is root path in windows
     */
    public boolean isWindows();
}
