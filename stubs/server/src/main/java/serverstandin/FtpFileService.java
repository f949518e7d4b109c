// Part of the server stand-ins (see DcServerStandIn): the DC server's file service, the FTP server
// from which the client downloads the server's files itself (a backup file to view or compare,
// FTPFileTransmit), on port 21 of the server's address as the client's code has it. The work is
// Apache FtpServer's; this class only hands it the server's directory (StandInStore.fileRoot(),
// the FTP root of the file transfer settings) and the one FTP account that the client logs in
// with: the FTP user and password of those settings (System Settings > File Transfer, or FTP
// Setting's Start), both read at each login.
package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnFTSInfo;
import com.huawei.dc.common.asndatacenter.AsnFTSParam;
import com.huawei.dc.common.asndatacenter.AsnProtocolEnum;
import com.huawei.dc.common.security.DCEncryptServiceUtil;

import java.io.File;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

final class FtpFileService implements UserManager
{
    private final StandInStore m_oStore;

    private FtpServer m_oServer;

    FtpFileService(StandInStore oStore)
    {
        m_oStore = oStore;
    }

    /**
     * Listens on the address and port until stop().
     *
     * @throws FtpException, or a RuntimeException of the server's, when it can't listen there
     */
    void start(String strHost, int iPort) throws FtpException
    {
        ListenerFactory oListener = new ListenerFactory();
        oListener.setServerAddress(strHost);
        oListener.setPort(iPort);
        FtpServerFactory oFactory = new FtpServerFactory();
        oFactory.addListener("default", oListener.createListener());
        oFactory.setUserManager(this);
        NativeFileSystemFactory oFiles = new NativeFileSystemFactory();
        oFiles.setCreateHome(true);
        oFactory.setFileSystem(oFiles);
        FtpServer oServer = oFactory.createServer();
        oServer.start();
        m_oServer = oServer;
        m_oStore.addService("File service (FTP)");
    }

    void stop()
    {
        if (null != m_oServer)
        {
            m_oServer.stop();
            m_oServer = null;
        }
    }

    /**
     * @return the FTP account of the file transfer settings, its password as the client sent it
     *         (encrypted), or null while the client has set none
     */
    private AsnFTSParam account()
    {
        AsnFTSInfo oSettings = m_oStore.fileTransferSettings();
        if (null != oSettings && null != oSettings.oFTSParamList)
        {
            for (Object oParameter : oSettings.oFTSParamList)
            {
                AsnFTSParam oAccount = (AsnFTSParam) oParameter;
                if (AsnProtocolEnum.FTP == oAccount.enProtocolType.value
                    && 0 < StandInStore.text(oAccount.strUserName).length())
                {
                    return oAccount;
                }
            }
        }
        return null;
    }

    @Override
    public User getUserByName(String strName)
    {
        AsnFTSParam oAccount = account();
        File oRoot = m_oStore.fileRoot();
        if (null == oAccount || null == oRoot || !StandInStore.text(oAccount.strUserName).equals(strName))
        {
            return null;
        }
        BaseUser oUser = new BaseUser();
        oUser.setName(strName);
        oUser.setHomeDirectory(oRoot.getAbsolutePath());
        // The client downloads from it and uploads to it, as many times at once as it likes.
        oUser.setAuthorities(Arrays.<Authority>asList(new WritePermission(), new ConcurrentLoginPermission(0, 0)));
        return oUser;
    }

    @Override
    public String[] getAllUserNames()
    {
        AsnFTSParam oAccount = account();
        return (null == oAccount) ? new String[0] : new String[] {StandInStore.text(oAccount.strUserName)};
    }

    @Override
    public void delete(String strName) throws FtpException
    {
        throw new FtpException("the FTP account is the one of the file transfer settings");
    }

    @Override
    public void save(User oUser) throws FtpException
    {
        throw new FtpException("the FTP account is the one of the file transfer settings");
    }

    @Override
    public boolean doesExist(String strName)
    {
        return null != getUserByName(strName);
    }

    /**
     * Takes the account's user name with its password, which the client sent encrypted with the
     * program's local key.
     */
    @Override
    public User authenticate(Authentication oAuthentication) throws AuthenticationFailedException
    {
        AsnFTSParam oAccount = account();
        if (oAuthentication instanceof UsernamePasswordAuthentication && null != oAccount)
        {
            UsernamePasswordAuthentication oLogin = (UsernamePasswordAuthentication) oAuthentication;
            String strPassword = String.valueOf(DCEncryptServiceUtil.decrypt(
                StandInStore.text(oAccount.strPassword).toCharArray()));
            if (strPassword.equals(oLogin.getPassword()))
            {
                User oUser = getUserByName(oLogin.getUsername());
                if (null != oUser)
                {
                    return oUser;
                }
            }
        }
        throw new AuthenticationFailedException("wrong FTP user or password");
    }

    @Override
    public String getAdminName()
    {
        return "";
    }

    @Override
    public boolean isAdmin(String strName)
    {
        return false;
    }
}
