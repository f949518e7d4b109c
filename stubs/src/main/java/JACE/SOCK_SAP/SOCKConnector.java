// Stand-in for the JACE socket connector (outside code that no registry serves).
// Opens a TCP connection and hands the socket to a SOCKStream.
package JACE.SOCK_SAP;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public class SOCKConnector
{
    public SOCKConnector()
    {
    }

    public void connect(SOCKStream so, String serverAddr, int port) throws SocketException, IOException
    {
        so.socket(new Socket(serverAddr, port));
    }
}
