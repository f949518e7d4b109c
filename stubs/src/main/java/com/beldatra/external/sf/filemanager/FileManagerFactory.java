// Stand-in for the platform file manager factory (outside code that no registry serves).
// Makes an FTP or SFTP file manager; the default one is for the host's default server.
package com.beldatra.external.sf.filemanager;

public class FileManagerFactory
{
    /**
     * @param type "FTP" or "SFTP" (in any case)
     * @return a file manager not yet connected, or null for another type
     */
    public static FileManager createFileManager(String type)
    {
        if ("FTP".equalsIgnoreCase(type))
        {
            return new FtpFileManager();
        }
        if ("SFTP".equalsIgnoreCase(type))
        {
            return new SftpFileManager();
        }
        return null;
    }

    /**
     * @return a file manager for the default server of FileManagerMetaInfo
     */
    public static FileManager defaultFileManager()
    {
        FileManagerMetaInfo.MetaInfo meta = new FileManagerMetaInfo().getDefaultServer();
        FileManager manager = createFileManager(meta.type);
        if (null != manager)
        {
            manager.connect(meta.host, meta.port, meta.user, meta.getPassword());
        }
        return manager;
    }
}
