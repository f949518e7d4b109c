package serverstandin;

import org.junit.After;
import org.junit.Before;

/**
 * A test whose each method has a DC server stand-in of its own, on a free port of this machine,
 * that holds only what the method adds.
 */
abstract class DcServerCase
{
    /** What the server keeps. */
    StandInStore m_oStore;

    String m_strHost;

    int m_iPort;

    private DcServerStandIn m_oServer;

    @Before
    public void startServer() throws Exception
    {
        m_strHost = System.getProperty("iview.server.host", "127.0.0.1");
        m_oStore = new StandInStore();
        m_oServer = new DcServerStandIn(m_oStore);
        m_iPort = m_oServer.start(m_strHost, 0);
    }

    @After
    public void stopServer()
    {
        m_oServer.stop();
    }
}
