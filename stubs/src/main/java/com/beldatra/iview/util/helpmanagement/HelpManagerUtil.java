// Stand-in for outside code that no registry serves: small services of the help manager:
// the help server's start-time file, one-off messages to a running help server, the help
// port.
package com.beldatra.iview.util.helpmanagement;

import com.beldatra.iview.util.CommonUtil;
import com.beldatra.iview.util.DebugTracer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class HelpManagerUtil
{
    private static final int DEFAULT_PORT = 5000;

    private static final HelpManagerUtil INSTANCE = new HelpManagerUtil();

    private HelpManagerUtil()
    {
    }

    public static HelpManagerUtil getInstance()
    {
        return INSTANCE;
    }

    /**
     * @return the port of the help server: the "helpport" system property, else 5000
     */
    int getHelpPort()
    {
        try
        {
            return Integer.parseInt(System.getProperty("helpport"));
        }
        catch (NumberFormatException e)
        {
            return DEFAULT_PORT;
        }
    }

    private static File timeFile(int port)
    {
        return CommonUtil.getAbsoluteFile("./help/helpserver" + port + ".time");
    }

    /**
     * Records when the help server on the port started, in ./help.
     */
    public void writeTimeStrToFile(int port, String timeStr)
    {
        File file = timeFile(port);
        try
        {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), String.valueOf(timeStr).getBytes(StandardCharsets.UTF_8));
            file.deleteOnExit();
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
        }
    }

    /**
     * Removes the start-time file of the help server on the port.
     */
    public void deleteFile(int port)
    {
        File file = timeFile(port);
        if (file.exists() && !file.delete())
        {
            DebugTracer.trace("HelpManagerUtil: could not delete " + file);
        }
    }

    /**
     * Sends one message (a help ID or a command) to the help server on the port of this
     * machine.
     */
    public void sendMsg(String message, int port)
    {
        Socket socket = null;
        try
        {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            out.write((null == message ? "" : message) + "\n");
            out.flush();
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
        }
        finally
        {
            if (null != socket)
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

    /**
     * Releases the help files for other processes. This stand-in takes no lock on them, so
     * there is nothing to release.
     */
    public void removeReadLock()
    {
    }
}
