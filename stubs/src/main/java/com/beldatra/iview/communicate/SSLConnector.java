// Stand-in for the host framework's TLS connector (outside code that no registry serves).
// CommHandle opens its socket through the connector it is given, or over plain TCP when it has
// none; this one opens TLS sockets with the JDK's default SSL settings.
package com.beldatra.iview.communicate;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class SSLConnector
{
    public Socket connect(String strHost, int iPort) throws IOException
    {
        return SSLSocketFactory.getDefault().createSocket(strHost, iPort);
    }
}
