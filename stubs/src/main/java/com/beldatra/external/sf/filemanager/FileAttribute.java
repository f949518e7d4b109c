// Stand-in for the platform file manager's file entry (outside code that no registry serves).
// A remote file or directory: its name, and for a directory the entries that were listed.
package com.beldatra.external.sf.filemanager;

import java.util.ArrayList;
import java.util.List;

public class FileAttribute
{
    private final String name;

    private final boolean directory;

    private final List<FileAttribute> children = new ArrayList<FileAttribute>();

    FileAttribute(String name, boolean directory)
    {
        this.name = name;
        this.directory = directory;
    }

    public String getName()
    {
        return name;
    }

    public boolean isDirectory()
    {
        return directory;
    }

    /**
     * @return the listed entries of a directory (empty for a file, and for a directory that was
     *         not listed)
     */
    public List<FileAttribute> getChildren()
    {
        return children;
    }

    void addChild(FileAttribute child)
    {
        children.add(child);
    }

    public String toString()
    {
        return name;
    }
}
