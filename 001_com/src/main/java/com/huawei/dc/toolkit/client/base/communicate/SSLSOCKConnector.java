/*
 * Opens an SSL client socket from the default client SSL manager's factory and attaches it to a
 * SOCKStream, so the JACE stream code reads and writes over SSL; the connection is made inside the
 * constructor.
 */
package com.huawei.dc.toolkit.client.base.communicate;

import JACE.SOCK_SAP.SOCKConnector;
import JACE.SOCK_SAP.SOCKStream;

import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.external.sf.ssl.SSLManager;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public class SSLSOCKConnector extends SOCKConnector
{
    public SSLSOCKConnector(SOCKStream so, String server_addr,
            int rport) throws SocketException, IOException
    {
        connect(so, server_addr, rport);
    }

    public void connect(SOCKStream so, String server_addr, int rport)
            throws SocketException
    {
        Socket s = null;
        SSLSocketFactory sf = null;
        try
        {
            // Any failure here or below is traced and then reaches the caller as a
            // SocketException.
            sf = SSLManager.defaultClientManager().getSSLSocketFactory();
            // The standard SSLSocketFactory call both creates the socket and connects it to the
            // host and port, so refused or unreachable servers fail here.
            s = sf.createSocket(server_addr, rport);
            so.socket(s);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
            SocketException se = new SocketException(e.toString());
            se.initCause(e);
            throw se;
        }
    }
}
