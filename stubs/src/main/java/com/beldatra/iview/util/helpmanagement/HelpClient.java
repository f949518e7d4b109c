// Stand-in for outside code that no registry serves: the program's end of the help channel.
// It connects to the help process on this machine (starting that process with
// the help manager's main class when none runs yet, and telling a new one which sub help
// sets to load) and sends it help IDs and commands, one per line.
package com.beldatra.iview.util.helpmanagement;

import com.beldatra.iview.util.DebugTracer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelpClient
{
    /** How long a new help process gets to open its port. */
    private static final long START_TIMEOUT = 30000;

    private static final long RETRY_INTERVAL = 200;

    private final int port;

    private Socket socket = null;

    private Writer out = null;

    /**
     * @throws IOException when no help process runs and none could be started
     */
    public HelpClient() throws IOException
    {
        port = HelpManagerUtil.getInstance().getHelpPort();
        open();
    }

    private void open() throws IOException
    {
        if (connect())
        {
            return;
        }
        startHelpProcess();
        long deadline = System.currentTimeMillis() + START_TIMEOUT;
        while (!connect())
        {
            if (System.currentTimeMillis() > deadline)
            {
                throw new IOException("The help process did not open port " + port);
            }
            try
            {
                Thread.sleep(RETRY_INTERVAL);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while the help process started");
            }
        }
        sendStartState();
    }

    private boolean connect()
    {
        try
        {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            return true;
        }
        catch (IOException e)
        {
            socket = null;
            out = null;
            return false;
        }
    }

    /**
     * Starts the help process: this program's Java with its class path, language and
     * working directory, running the help manager's main class.
     */
    private void startHelpProcess() throws IOException
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Locale locale = Locale.getDefault();
        List<String> command = new ArrayList<String>();
        command.add(java);
        command.add("-Duser.language=" + locale.getLanguage());
        command.add("-Duser.country=" + locale.getCountry());
        command.add("-Dhelpport=" + port);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(HelpAdapter.getMainClassName());
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.directory(new File(System.getProperty("user.dir")));
        builder.redirectOutput(ProcessBuilder.Redirect.INHERIT);
        builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        builder.start();
    }

    /**
     * Tells a new help process what this program has set up so far.
     */
    private void sendStartState() throws IOException
    {
        for (String message : HelpAdapter.getStartMessages())
        {
            write(message);
        }
    }

    private void write(String message) throws IOException
    {
        out.write((null == message ? "" : message) + "\n");
        out.flush();
    }

    /**
     * Sends a help ID or a command; when the help process has gone, it is started again once
     * (but not to be told to end).
     */
    public synchronized void sendMessage(String message)
    {
        try
        {
            if (null == out)
            {
                open();
            }
            write(message);
        }
        catch (IOException e)
        {
            close();
            if (HelpAdapter.isEndCommand(message))
            {
                // No help process is left to end.
                return;
            }
            DebugTracer.trace("HelpClient: resending after " + e.getMessage());
            try
            {
                open();
                write(message);
            }
            catch (IOException again)
            {
                DebugTracer.trace(again);
                close();
            }
        }
    }

    public synchronized void close()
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
        socket = null;
        out = null;
    }
}
