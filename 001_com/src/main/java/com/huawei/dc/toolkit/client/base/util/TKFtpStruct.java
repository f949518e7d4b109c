package com.huawei.dc.toolkit.client.base.util;

/**
 * A file of the toolkit file chooser together with the FTP server it lies on. A file that is not
 * on a server keeps isFtp false and the server fields empty, so the load commands can send the
 * fields as they are.
 */
public class TKFtpStruct extends TKFile
{
    /**
     * FTP server address; empty for a local file.
     */
    public String ftpIP = "";

    /**
     * FTP server port, 21 unless the file chooser or a reply sets another.
     */
    public int ftpPort = 21;

    public String ftpUser = "";

    public String ftpPass = "";

    /**
     * True when the file lies on the FTP server rather than on the toolkit server's disk.
     */
    public boolean isFtp = false;

    /**
     * A file (not a directory) with the given path.
     */
    public TKFtpStruct(String strPath)
    {
        super(strPath);
    }

    /**
     * A file or directory with the given path; iType is TKFILE_FILE or TKFILE_DIRECTORY.
     */
    public TKFtpStruct(String strPath, int iType)
    {
        super(strPath, iType);
    }
}
