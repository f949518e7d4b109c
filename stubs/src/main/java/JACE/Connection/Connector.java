// Stand-in for the JACE connector (outside code that no registry serves).
// Connects a service handler to host:port over TCP, hands it the stream and opens it.
package JACE.Connection;

import JACE.SOCK_SAP.SOCKConnector;
import JACE.SOCK_SAP.SOCKStream;

import java.io.IOException;
import java.net.SocketException;

public class Connector
{
    protected String host;

    protected int port;

    public Connector(String host, int port)
    {
        open(host, port);
    }

    public void open(String host, int port)
    {
        this.host = host;
        this.port = port;
    }

    /**
     * Connects sh and then calls its open(null).
     */
    public void connect(SvcHandler sh) throws SocketException, IOException
    {
        connectSvcHandler(sh);
        activateSvcHandler(sh);
    }

    protected int connectSvcHandler(SvcHandler sh) throws SocketException, IOException
    {
        SOCKStream stream = new SOCKStream();
        new SOCKConnector().connect(stream, host, port);
        sh.setHandle(stream);
        return 0;
    }

    protected int activateSvcHandler(SvcHandler sh)
    {
        return sh.open(null);
    }
}
