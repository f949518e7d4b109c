// Starts the server stand-ins that the client talks to: the DC server stand-in
// (DcServerStandIn) and the toolkit server stand-in (ToolkitServerStandIn), sharing one store,
// and the DC server's file service (FtpFileService). The DC server listens where the client's
// connection settings point (the system properties iview.server.host, default 127.0.0.1, and
// iview.server.port, default 9800); the toolkit server on the same host, at the port of the
// toolkit's config; the file service on the same host, at the FTP port 21 that the client's code
// has (which takes root); the licence download stand-in (LicenceDownloadStandIn) at the address
// of the program's licence download list. They run until the process ends.
package serverstandin;

import java.net.URI;

public final class ServerStandIns
{
    private ServerStandIns()
    {
    }

    public static void main(String[] args) throws Exception
    {
        String strHost = System.getProperty("iview.server.host", "127.0.0.1");
        int iPort = Integer.getInteger("iview.server.port", 9800).intValue();
        StandInStore oStore = new StandInStore();
        int iDcPort = new DcServerStandIn(oStore).start(strHost, iPort);
        int iToolkitPort = new ToolkitServerStandIn(oStore).start(strHost, ToolkitServerStandIn.configuredPort());
        System.out.println("DC server stand-in listening on " + strHost + ":" + iDcPort);
        System.out.println("Toolkit server stand-in listening on " + strHost + ":" + iToolkitPort);
        URI oLicence = LicenceDownloadStandIn.configuredAddress();
        new LicenceDownloadStandIn().start(oLicence.getHost(), oLicence.getPort());
        System.out.println("Licence download stand-in listening on " + oLicence.getHost() + ":" + oLicence.getPort());
        try
        {
            new FtpFileService(oStore).start(strHost, 21);
            System.out.println("File service (FTP) listening on " + strHost + ":21");
        }
        catch (Exception e)
        {
            // The other jobs go on without it; viewing a backup file then fails to connect.
            System.out.println("File service (FTP) not started on " + strHost + ":21: " + e);
        }
        Object oForever = new Object();
        synchronized (oForever)
        {
            oForever.wait();
        }
    }
}
