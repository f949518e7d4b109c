/*
 * Lists drives and directory contents as TKFile arrays, and creates directories and files on the
 * local file system. listRoot puts each file system root first, then appends the children that
 * listFiles finds for the given file. When listFiles returns null it uses the first root's
 * children instead. listFiles skips hidden entries and sorts the rest; mkDir reports each failure
 * in a dialog, while createFile only traces exceptions and returns false.
 */
package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * 默认的文件操作实现类
 */
public class TKDefaultFileModel implements TKFileModel {
    TKRes res = TKRes.instance();

    /**
     * (non-Javadoc)
     * @see com.huawei.dc.toolkit.client.base.util.filechooser.TKFileModel#listRoot(com.huawei.dc.toolkit.client.base.util.TKFile)
     */
    public TKFile[] listRoot(TKFile tkFile) {
        File[] file = File.listRoots();
        TKFile[] root = new TKFile[file.length];

        for (int i = 0; i < file.length; i++) {
            // 处理root显示
            String path = file[i].getAbsolutePath();
            // Swaps the platform separator for '/', so on Windows a root such as C:\ becomes C:/.
            path =
                    path.replace(File.separator.toCharArray()[0],
                            "/".toCharArray()[0]);
            root[i] = new TKFile(path, 1, true, "Drive");
        }

        TKFile[] files = listFiles(tkFile, true);
        TKFile[] rtFiles = null;

        // null rootlist
        if (files == null) {
            // listFiles returns null when tkFile is a plain file or does not exist, and the first
            // root's listing stands in.
            files = listFiles(root[0], true);
        }
        // An empty array, which results when every child is hidden, leaves only the roots in the
        // result.
        if (files != null && files.length > 0) {
            rtFiles = new TKFile[files.length + root.length];
            System.arraycopy(root, 0, rtFiles, 0, root.length);
            System.arraycopy(files, 0, rtFiles, root.length, files.length);
            return rtFiles;
        }

        return root;
    }

    /**
     * (non-Javadoc)
     * @see com.huawei.dc.toolkit.client.base.util.filechooser.TKFileModel#listFiles(com.huawei.dc.toolkit.client.base.util.TKFile, boolean)
     */
    public TKFile[] listFiles(TKFile tkFile, boolean isIgnoreError) {
        File[] fs;

        if (tkFile.isComputer()) {
            fs = File.listRoots();
        } else {
            File f = new File(tkFile.getPath());

            // 如果当前是文件，返回null(该方法是获得该目录底下的文件)
            if (f.isFile()) {
                return null;
            }
            if (!f.exists()) {
                return null;
            }
            fs = f.listFiles();
        }

        // An empty or unreadable directory yields one placeholder entry named file inside it,
        // flagged through isHidden(true). For example, the path C:\data gives C:/data/file, so
        // callers get a one-element array here rather than null.
        if (fs == null || fs.length == 0) {
            String directory = tkFile.getPath();
            directory =
                    directory.replace(File.separator.toCharArray()[0],
                            "/".toCharArray()[0]);
            directory =
                    directory.endsWith("/") ? directory : directory
                            + "/";
            TKFile[] files = new TKFile[1];
            files[0] = new TKFile(directory + "file");
            files[0].isHidden(true);

            return files;
        }

        Vector vFiles = new Vector();

        for (int i = 0; i < fs.length; i++) {
            if (fs[i].isHidden()) {
                continue;
            } // 过滤隐藏目录
            vFiles.add(TKFileUtilities.toTKFile(fs[i]));
        }

        TKFile[] files = new TKFile[vFiles.size()];
        vFiles.copyInto(files);

        if (files != null) {
            // Arrays.sort on objects needs TKFile to be Comparable and orders the entries by that
            // natural ordering.
            Arrays.sort(files);
        }

        return files;
    }

    /**
     * 
     * @see com.huawei.dc.toolkit.client.base.util.filechooser.TKFileModel#mkDir(java.lang.String, java.lang.String)
     */
    public boolean mkDir(String path, String newDir) {
        File file = new File(path);
        File crtDir = new File(file, newDir);

        // The write check is made on the parent path, and canWrite is false for a path that does
        // not exist, so a missing parent also ends here with the permission message.
        if (!file.canWrite()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidNewDirPermission"), false);

            return false;
        }

        try {
            if (crtDir.exists()) {
                TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                        res.getString("FileNameConflict"), false);

                return false;
            } else {
                // The result of mkdir is not used; the exists check below decides success, so a
                // name the file system rejects ends with the invalid-name dialog.
                crtDir.mkdir();
            }
        } catch (Exception ex) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidDirNameInput"), false);

            return false;
        }

        if (!crtDir.exists()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("InvaidDirNameInput"), false);

            return false;
        }

        return true;
    }

    /** 
     * @see com.huawei.dc.toolkit.client.base.util.filechooser.TKFileModel#createFile(java.lang.String, java.lang.String)
     */
    public boolean createFile(String path, String fileName) {
        File dir = new File(path);
        // mkdir creates only one missing level, so a path whose own parent is also missing makes
        // this method return false.
        if (!dir.exists()) {
            try {
                if (!dir.mkdir()) {
                    return false;
                }
            } catch (Exception ex) {
                DCDebugTracer.trace(ex);
                return false;
            }
        }
        File file = new File(path + File.separator + fileName);

        try {
            // createNewFile returns false when the file already exists, so an existing name gives
            // a false result and no dialog or trace.
            return file.createNewFile();
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
            return false;
        }

    }

}
