// Stand-in for outside code that no registry serves: the help process's end of the help
// channel. It listens on a port of this machine and hands each line that a client sends
// (a help ID or a command) to HelpAdapter.
package com.beldatra.iview.util.helpmanagement;

import com.beldatra.iview.util.DebugTracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class HelpServer
{
    private static final int BACKLOG = 10;

    private final ServerSocket serverSocket;

    private final int port;

    private volatile boolean closed = false;

    /**
     * @throws IOException when the port is taken (another help server runs) or cannot be opened
     */
    public HelpServer(int port) throws IOException
    {
        this.port = port;
        serverSocket = new ServerSocket(port, BACKLOG, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable()
        {
            public void run()
            {
                accept();
            }
        }, "HelpServer");
        acceptor.start();
    }

    public int getPort()
    {
        return port;
    }

    public void close()
    {
        closed = true;
        try
        {
            serverSocket.close();
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
        }
    }

    private void accept()
    {
        while (!closed)
        {
            try
            {
                final Socket socket = serverSocket.accept();
                Thread reader = new Thread(new Runnable()
                {
                    public void run()
                    {
                        read(socket);
                    }
                }, "HelpServer client");
                reader.setDaemon(true);
                reader.start();
            }
            catch (IOException e)
            {
                if (!closed)
                {
                    DebugTracer.trace(e);
                }
            }
        }
    }

    private void read(Socket socket)
    {
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                StandardCharsets.UTF_8));
            String line;
            while (!closed && null != (line = in.readLine()))
            {
                HelpAdapter.handleMessage(line);
            }
        }
        catch (IOException e)
        {
            if (!closed)
            {
                DebugTracer.trace(e);
            }
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
                DebugTracer.trace(e);
            }
        }
    }
}
