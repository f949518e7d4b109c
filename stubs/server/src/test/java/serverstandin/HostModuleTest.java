package serverstandin;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * The data center module of the other host, started as the README's example starts it (the
 * host's module list, the security module that the host hands in, its plug-in login mode) in a
 * HostModuleProbe JVM, against a DC server stand-in here, on a free port of this machine.
 */
public class HostModuleTest
{
    /**
     * It logs in with the host's session, without a password of its own, and its device view
     * lists the devices that the stand-in holds: two that the stand-alone client added.
     */
    @Test
    public void hostModuleListsTheDevicesOfTheServer() throws Exception
    {
        String strHost = System.getProperty("iview.server.host", "127.0.0.1");
        DcServerStandIn oServer = new DcServerStandIn(new StandInStore());
        int iPort = oServer.start(strHost, 0);
        try
        {
            DcServerStandInTest.probe(DcClientProbe.class, strHost, iPort, "devices");
            List<String> oOutput = DcServerStandInTest.probe(HostModuleProbe.class, strHost, iPort, "ne-a,ne-b");
            assertTrue(oOutput.toString(), oOutput.contains("device view: [ne-a, ne-b]"));
        }
        finally
        {
            oServer.stop();
        }
    }
}
