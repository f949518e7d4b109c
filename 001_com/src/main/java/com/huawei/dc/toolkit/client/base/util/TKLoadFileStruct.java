package com.huawei.dc.toolkit.client.base.util;

import java.util.ArrayList;

/**
 * The files that a row of a load table offers and the one of them it loads now. Without files the
 * current file is nullFile, a shared marker with an empty path, so getCurrentFile never gives
 * null. The table shows the current file.
 */
public class TKLoadFileStruct
{
    /**
     * The current file while no file is set; callers compare it by identity.
     */
    public static final TKFile nullFile = new TKFile("");

    private ArrayList files = new ArrayList();

    private TKFile currentFile = nullFile;

    public TKLoadFileStruct()
    {
    }

    /**
     * The files, in the order they were added.
     */
    public TKFile[] fileList()
    {
        TKFile[] list = new TKFile[files.size()];
        files.toArray(list);
        return list;
    }

    public TKFile getCurrentFile()
    {
        return currentFile;
    }

    /**
     * null clears the current file back to nullFile.
     */
    public void setCurrentFile(TKFile file)
    {
        currentFile = (file == null) ? nullFile : file;
    }

    /**
     * Adds a file; the first file added becomes the current one. null is ignored.
     */
    public void add(TKFile file)
    {
        if (file == null)
        {
            return;
        }
        files.add(file);
        if (currentFile == nullFile)
        {
            currentFile = file;
        }
    }

    /**
     * Adds each file of the array, as add does; a null array adds nothing.
     */
    public void putFiles(TKFile[] fileArray)
    {
        if (fileArray == null)
        {
            return;
        }
        for (int i = 0; i < fileArray.length; i++)
        {
            add(fileArray[i]);
        }
    }

    /**
     * Removes all files; the current file is nullFile again.
     */
    public void clear()
    {
        files.clear();
        currentFile = nullFile;
    }

    /**
     * Replaces the files by the given ones; the first becomes the current file.
     */
    public void update(TKFile[] fileArray)
    {
        clear();
        putFiles(fileArray);
    }

    /**
     * Replaces the files by this one file, which becomes the current file.
     */
    public void update(TKFile file)
    {
        clear();
        add(file);
    }

    /**
     * Replaces the files by the file of this path.
     */
    public void update(String fileName)
    {
        update(new TKFile(fileName));
    }

    /**
     * The shown text of the current file.
     */
    public String toString()
    {
        return currentFile.toString();
    }
}
