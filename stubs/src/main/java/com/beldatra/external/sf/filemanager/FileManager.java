// Stand-in for the platform file manager (outside code that no registry serves).
// Moves files between this machine and a file server. connect(host, port, user, password)
// names the server, connect() logs in; the FTP and SFTP kinds hand the work on to
// commons-net and JSch. Results are 0 for success, else 1.
package com.beldatra.external.sf.filemanager;

import java.io.IOException;

public abstract class FileManager
{
    public static final int SUCCESS = 0;

    public static final int FAILURE = 1;

    /** How long connecting and each read may take, in milliseconds. */
    protected static final int TIMEOUT = 30000;

    protected String host;

    protected String port;

    protected String user;

    protected String password;

    /**
     * Names the server that connect() logs in to.
     */
    public void connect(String host, String port, String user, String password)
    {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /**
     * Logs in to the server named before; nothing happens if already logged in.
     */
    public abstract int connect();

    public abstract void disconnect();

    /**
     * Sends the local file to the remote path. However it ends, progress ends at 100.
     */
    public abstract int upload(String localPath, String remotePath, Progress progress);

    /**
     * Fetches the remote file into the local path. However it ends, progress ends at 100.
     */
    public abstract int download(String remotePath, String localPath, Progress progress);

    /**
     * Makes the remote directory; one that is there already counts as made.
     */
    public abstract int mkdir(String remotePath);

    /**
     * Describes a remote path: a file, or a directory with its entries ("." and ".." left out),
     * and theirs too when recursive is set.
     * 
     * @throws IOException if the path is not there or cannot be listed
     */
    public abstract FileAttribute listRemote(String remotePath, boolean recursive) throws IOException;

    protected int portNumber(int defaultPort)
    {
        if (null == port || port.trim().length() == 0)
        {
            return defaultPort;
        }
        return Integer.parseInt(port.trim());
    }

    protected static String baseName(String path)
    {
        String p = path;
        while (p.length() > 1 && p.endsWith("/"))
        {
            p = p.substring(0, p.length() - 1);
        }
        int index = p.lastIndexOf('/');
        return index < 0 ? p : p.substring(index + 1);
    }

    protected static String child(String dir, String name)
    {
        if (dir.length() == 0)
        {
            return name;
        }
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    protected static void report(Progress progress, long done, long total)
    {
        if (null != progress && total > 0)
        {
            progress.setProgress((int) Math.min(99L, done * 100L / total));
        }
    }

    protected static void finish(Progress progress)
    {
        if (null != progress)
        {
            progress.setProgress(100);
        }
    }
}
