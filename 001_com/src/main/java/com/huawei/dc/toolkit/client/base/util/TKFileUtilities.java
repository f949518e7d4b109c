package com.huawei.dc.toolkit.client.base.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Path helpers of the toolkit file chooser, and the folders and FTP server it used last, shared by
 * every chooser. Paths use "/" on every platform, as TKFile stores them.
 */
public class TKFileUtilities
{
    /**
     * The folder that toolkit browsing starts in; each chooser sets it on creation and approval.
     */
    public static TKFile lastToolkitPath = new TKFile(new File("").getAbsolutePath(), TKFile.TKFILE_DIRECTORY);

    /**
     * The FTP folder that FTP browsing starts in: the server's root until a file is chosen there.
     */
    public static String lastFtpPath = "/";

    public static String ftpServer = "";

    public static int ftpPort = 21;

    public static String ftpUser = "";

    public static String ftpPass = "";

    /**
     * Files sort ascending by name; TKFile.compareTo reverses its order when this is false.
     */
    private static boolean ascentFileCompositor = true;

    private static final String FTP_HEAD = "ftp://";

    private static final String SFTP_HEAD = "sftp://";

    private static final String SFTP_KEY_HEAD = "sftp_key://";

    private static final int FTP_DEFAULT_PORT = 21;

    private static final int SFTP_DEFAULT_PORT = 22;

    private TKFileUtilities()
    {
    }

    public static boolean isAscentFileCompositor()
    {
        return ascentFileCompositor;
    }

    /**
     * The folder that holds the file or folder, as a directory; null at a root ("/", "C:/") and
     * for a path without "/". Example: "/opt/a/b.pkg" gives "/opt/a/", and "/opt/a/" gives "/opt/".
     */
    public static TKFile getParent(TKFile file)
    {
        if (file == null)
        {
            return null;
        }
        String path = file.getPath();
        if (path.endsWith("/"))
        {
            path = path.substring(0, path.length() - 1);
        }
        int pos = path.lastIndexOf('/');
        if (pos < 0)
        {
            return null;
        }
        return new TKFile(path.substring(0, pos + 1), TKFile.TKFILE_DIRECTORY);
    }

    /**
     * The last part of the path, without the "/" that ends a folder: "/opt/a/" gives "a".
     */
    public static String getFileName(TKFile file)
    {
        String path = file.getPath();
        if (path.endsWith("/") && path.length() > 1)
        {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The text after the last "." of a file's name, in its own case: "a.Pkg" gives "Pkg". A
     * folder, or a name without "." or ending in ".", gives "".
     */
    public static String getFileExtension(TKFile file)
    {
        if (file == null || file.isDirectory())
        {
            return "";
        }
        String name = getFileName(file);
        int pos = name.lastIndexOf('.');
        if (pos <= 0 || pos == name.length() - 1)
        {
            return "";
        }
        return name.substring(pos + 1);
    }

    /**
     * The shown name of a type of file, from the string resources under the type's key, such as
     * "txt", "patch" or "allFile".
     */
    public static String getFileTypeDescription(String type)
    {
        return TKRes.instance().getString(type);
    }

    /**
     * The type column of the chooser's detail view: a file by its extension, a folder or drive by
     * its own description ("Directory", "Drive").
     */
    public static String getFileTypeDescription(TKFile file)
    {
        if (file.isFile())
        {
            String extension = getFileExtension(file);
            return extension.equals("") ? TKRes.instance().getString(file.getFileTypeDescription())
                    : getFileTypeDescription(extension);
        }
        return TKRes.instance().getString(file.getFileTypeDescription());
    }

    /**
     * The shown name of a kind of file, from the string resources under its key, such as "swpPkg".
     */
    public static String getFileDescription(String key)
    {
        return TKRes.instance().getString(key);
    }

    /**
     * The size column of the chooser's detail view, in whole KB rounded up: 1 gives "1 KB".
     */
    public static String getFileSize(long size)
    {
        return ((size + 1023) / 1024) + " KB";
    }

    /**
     * True for a local file that exists and may not be written.
     */
    public static boolean isReadOnly(File file)
    {
        return file.exists() && !file.canWrite();
    }

    /**
     * A local file or folder as the chooser lists it, with its size and time of change.
     */
    public static TKFile toTKFile(File file)
    {
        TKFile tkFile = new TKFile(file.getAbsolutePath(),
                file.isDirectory() ? TKFile.TKFILE_DIRECTORY : TKFile.TKFILE_FILE);
        tkFile.size = file.length();
        tkFile.modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
        tkFile.isLocal(true);
        return tkFile;
    }

    /**
     * Reads an FTP or SFTP address, "ftp://user:password@host:port/dir/file", into a file on that
     * server: the path is "/dir/file", the server fields come from the address and isFtp is true.
     * "sftp://" and "sftp_key://" read the same way. Without a port the protocol's own is taken
     * (21, 22 for SFTP); without user or password those are empty. Any other text gives a local
     * file of that path.
     */
    public static TKFtpStruct parseFTPPath(String ftpPath)
    {
        String lower = ftpPath.toLowerCase();
        int defaultPort;
        String rest;
        if (lower.startsWith(FTP_HEAD))
        {
            defaultPort = FTP_DEFAULT_PORT;
            rest = ftpPath.substring(FTP_HEAD.length());
        }
        else if (lower.startsWith(SFTP_HEAD))
        {
            defaultPort = SFTP_DEFAULT_PORT;
            rest = ftpPath.substring(SFTP_HEAD.length());
        }
        else if (lower.startsWith(SFTP_KEY_HEAD))
        {
            defaultPort = SFTP_DEFAULT_PORT;
            rest = ftpPath.substring(SFTP_KEY_HEAD.length());
        }
        else
        {
            return new TKFtpStruct(ftpPath);
        }

        String user = "";
        String pass = "";
        // As in TKCodeArea, the first "@" ends the login part; the password may hold ":" or "/".
        int at = rest.indexOf('@');
        if (at >= 0)
        {
            String login = rest.substring(0, at);
            rest = rest.substring(at + 1);
            int colon = login.indexOf(':');
            if (colon >= 0)
            {
                user = login.substring(0, colon);
                pass = login.substring(colon + 1);
            }
            else
            {
                user = login;
            }
        }

        int slash = rest.indexOf('/');
        String server = (slash < 0) ? rest : rest.substring(0, slash);
        String path = (slash < 0) ? "/" : rest.substring(slash);

        int port = defaultPort;
        int colon = server.indexOf(':');
        if (colon >= 0)
        {
            try
            {
                port = Integer.parseInt(server.substring(colon + 1).trim());
            }
            catch (NumberFormatException e)
            {
                port = defaultPort;
            }
            server = server.substring(0, colon);
        }

        TKFtpStruct file = new TKFtpStruct(path);
        file.ftpIP = server;
        file.ftpPort = port;
        file.ftpUser = user;
        file.ftpPass = pass;
        file.isFtp = true;
        return file;
    }
}
