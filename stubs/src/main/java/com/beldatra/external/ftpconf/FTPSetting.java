// Stand-in for the other host's file transfer setting (outside code that no registry serves).
// The host is not here, so its setting is the plain one: mode 0, FTP (1 would be SFTP).
package com.beldatra.external.ftpconf;

public class FTPSetting
{
    private static final FTPSetting FILE_TRANSFER_SETTING = new FTPSetting(0);

    private final int mode;

    private FTPSetting(int mode)
    {
        this.mode = mode;
    }

    public static FTPSetting getFileTransferSetting()
    {
        return FILE_TRANSFER_SETTING;
    }

    /**
     * @return 0 for FTP, 1 for SFTP
     */
    public int getMode()
    {
        return mode;
    }
}
