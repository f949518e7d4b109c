// Stand-in for the platform's SSL manager (outside code that no registry serves).
// The client manager makes SSL sockets with the JVM's default SSL context, so the trust store
// is the one that the javax.net.ssl system properties name (or the JVM's own).
package com.beldatra.external.sf.ssl;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SSLManager
{
    private static SSLManager clientManager;

    private final SSLContext context;

    private SSLManager(SSLContext context)
    {
        this.context = context;
    }

    public static synchronized SSLManager defaultClientManager() throws GeneralSecurityException
    {
        if (null == clientManager)
        {
            clientManager = new SSLManager(SSLContext.getDefault());
        }
        return clientManager;
    }

    public SSLSocketFactory getSSLSocketFactory()
    {
        return context.getSocketFactory();
    }
}
