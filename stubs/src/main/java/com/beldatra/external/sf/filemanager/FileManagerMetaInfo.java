// Stand-in for the platform file manager's server settings (outside code that no registry
// serves). The default server belongs to the other host, which is not here: it has a type and
// port but no address and no account, so a manager for it cannot log in.
package com.beldatra.external.sf.filemanager;

public class FileManagerMetaInfo
{
    public MetaInfo getDefaultServer()
    {
        return new MetaInfo("FTP", null, "21", null, null);
    }

    public static class MetaInfo
    {
        public final String type;

        public final String host;

        public final String port;

        public final String user;

        private final String password;

        public MetaInfo(String type, String host, String port, String user, String password)
        {
            this.type = type;
            this.host = host;
            this.port = port;
            this.user = user;
            this.password = password;
        }

        public String getPassword()
        {
            return password;
        }
    }
}
