package com.huawei.dc.toolkit.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import serverstandin.ProgramFiles;
import serverstandin.ServerStandIns;

/**
 * The toolkit's jobs as its user runs them, each in a ToolkitJobProbe JVM against the server
 * stand-ins (ServerStandIns, in a JVM of their own, fresh for each test). The DC server stand-in
 * listens on a free port that the probe connects to; the toolkit finds its server through its own
 * setting, [cfghost] defaultPort of sysconfig.ini, here a copy with a free port that comes first on
 * the classpath of both JVMs. The probes need a display, as under xvfb-run.
 */
public class ToolkitJobsTest
{
    private File m_oDir;

    private File m_oConfigDir;

    private Process m_oServers;

    private int m_iDcPort;

    @Before
    public void startServers() throws Exception
    {
        m_oDir = Files.createTempDirectory("tkjobs").toFile();
        m_iDcPort = freePort();
        int iToolkitPort = freePort();
        m_oConfigDir = new File(m_oDir, "cfg");
        ProgramFiles.pointToolkitAt(m_oConfigDir, iToolkitPort);

        List<String> oCommand = java("-Diview.server.port=" + m_iDcPort, ServerStandIns.class.getName());
        m_oServers = new ProcessBuilder(oCommand).redirectErrorStream(true).start();
        BufferedReader oIn = new BufferedReader(new InputStreamReader(m_oServers.getInputStream()));
        List<String> oStarted = new ArrayList<String>();
        String strLine;
        while (null != (strLine = oIn.readLine()) && !strLine.startsWith("Toolkit server stand-in listening"))
        {
            oStarted.add(strLine);
        }
        assertTrue("the server stand-ins did not start: " + oStarted, null != strLine);
        // What the stand-ins print later is not read; it goes nowhere.
        Thread oDrain = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    while (oIn.read() >= 0)
                    {
                        continue;
                    }
                }
                catch (IOException e)
                {
                    return;
                }
            }
        });
        oDrain.setDaemon(true);
        oDrain.start();
    }

    @After
    public void stopServers() throws Exception
    {
        if (null != m_oServers)
        {
            m_oServers.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
    }

    @After
    public void deleteFiles() throws Exception
    {
        try (Stream<Path> oPaths = Files.walk(m_oDir.toPath()))
        {
            oPaths.sorted(Collections.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /**
     * The toolkit connects and registers, and its NE tree lists the devices of the T2000 domain
     * that the DC server holds, and no other device, by their names, which they keep once logged in.
     */
    @Test
    public void treeListsTheT2000DevicesOfTheDcServer() throws Exception
    {
        List<String> oOutput = probe("tree");
        assertTrue(oOutput.toString(), oOutput.contains("toolkit connected"));
        List<String> oTree = linesAfter(oOutput, "tree NE ");
        assertEquals(oOutput.toString(), linesAfter(oOutput, "T2000 device "), oTree);
        assertEquals(oOutput.toString(), 2, oTree.size());
        assertEquals(oOutput.toString(), oTree, linesAfter(oOutput, "logged-in NE "));
    }

    /**
     * The NE's page of the TL1 window fills the window beside the tree; each command typed into it
     * comes back in its message window, and an empty line sends nothing.
     */
    @Test
    public void tl1CommandsAreShownInTheMessageWindow() throws Exception
    {
        List<String> oOutput = probe("tl1");
        assertTrue(oOutput.toString(), oOutput.contains("TL1 messages: RTRV-HDR:::1;|RTRV-NE:::2;"));
    }

    /**
     * A TL1 script file opened through Open of the NE's command area is read into the command area.
     */
    @Test
    public void tl1ScriptFileOpensIntoTheCommandArea() throws Exception
    {
        List<String> oOutput = probe("tl1-open");
        assertTrue(oOutput.toString(), oOutput.contains("TL1 script: RTRV-HDR:::1;|RTRV-NE:::2;"));
    }

    /**
     * Two boards added to an NE stand in the NE tree, and the NE's board query keeps them there.
     */
    @Test
    public void boardsAddedToAnNeAreListed() throws Exception
    {
        List<String> oOutput = probe("boards");
        assertTrue(oOutput.toString(), oOutput.contains("boards added [1, 2]"));
        assertTrue(oOutput.toString(), oOutput.contains("boards queried [1, 2]"));
    }

    /**
     * A board added through the Add Board dialog whose OK is pressed twice, as by a double click, is
     * sent to the server once.
     */
    @Test
    public void boardAddedWithOkPressedTwiceIsSentOnce() throws Exception
    {
        List<String> oOutput = probe("board-twice");
        assertTrue(oOutput.toString(), oOutput.contains("boards reported added [1]"));
    }

    /**
     * A board software file, chosen through the file chooser for two boards of an NE, is loaded to
     * both; the load runs through the server's reports to the state they leave the boards in.
     * The board file dialog takes the chosen file into its table on the event thread.
     */
    @Test
    public void boardSoftwareLoadRunsToItsEndReport() throws Exception
    {
        List<String> oOutput = probe("swload");
        assertTrue(oOutput.toString(), !oOutput.contains("board files changed off the event thread"));
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row before load: state 1").size());
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row after load: state 5 at 100%").size());
        assertTrue(oOutput.toString(), oOutput.toString().contains("/fts/board.bin}"));
    }

    /**
     * Board software loaded to two boards is activated: the activation runs through the server's
     * reports to the state it leaves the boards in.
     */
    @Test
    public void boardSoftwareActivationRunsToItsEndReport() throws Exception
    {
        List<String> oOutput = probe("swactivate");
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row after load: state 1 at 100%").size());
    }

    /**
     * Set Support on an NE expanded to its boards takes effect at once: the NE, still logged in,
     * is taken into the board software window with its two boards.
     */
    @Test
    public void setSupportOnAnExpandedNeTakesEffect() throws Exception
    {
        List<String> oOutput = probe("support");
        assertTrue(oOutput.toString(), oOutput.contains("expanded NE supported false"));
        assertTrue(oOutput.toString(), oOutput.contains("rows taken in 2"));
        assertTrue(oOutput.toString(), oOutput.contains("NE logged in true"));
    }

    /**
     * The logs of two NEs are fetched over IP over DCC into the folder that the user chooses on the
     * FTP server, through the File URL button and the chooser's connection to the server.
     */
    @Test
    public void boardLogsAreFetchedOverDcc() throws Exception
    {
        List<String> oOutput = probe("log-dcc");
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row protocol IP over DCC").size());
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row after load: state 1 at 100%").size());
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row file /logs").size());
    }

    /**
     * A patch package, chosen through the file chooser, is loaded on the NE; the load runs through
     * the server's reports to the state they leave it in.
     */
    @Test
    public void patchLoadRunsToItsEndReport() throws Exception
    {
        List<String> oOutput = probe("patch");
        assertTrue(oOutput.toString(), oOutput.contains("row before load: state 1"));
        assertTrue(oOutput.toString(), oOutput.contains("row after load: state 3 at 100%"));
        assertTrue(oOutput.toString(), oOutput.toString().contains("/fts/ne.pkg}"));
    }

    /**
     * An NE licence load stops at the licence query, which the server refuses: the user sees the
     * NE's query fail, and no row to load from.
     */
    @Test
    public void licenceLoadIsRefused() throws Exception
    {
        List<String> oOutput = probe("licence");
        assertEquals(oOutput.toString(), 1, linesAfter(oOutput, "licence query failed: ").size());
        assertTrue(oOutput.toString(), oOutput.contains("licence rows 0"));
    }

    /**
     * The logs of two NEs are fetched into the folder that the user chooses through the file
     * chooser: each transfer runs through the server's reports back to the idle state, the folder
     * in the NE's row.
     */
    @Test
    public void boardLogsAreFetched() throws Exception
    {
        List<String> oOutput = probe("log");
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row after load: state 1 at 100%").size());
        assertEquals(oOutput.toString(), 2, linesAfter(oOutput, "row file fts/logs/").size());
    }

    /**
     * When the server is gone, a TL1 command fails at once, and the message window says that it
     * could not be sent, and why.
     */
    @Test
    public void tl1CommandFailsWhenTheServerIsLost() throws Exception
    {
        List<String> oOutput = probe("tl1-server-lost");
        List<String> oFailure = linesAfter(oOutput, "TL1 send failure: ");
        List<String> oReason = linesAfter(oOutput, "TL1 send failure reason: ");
        assertEquals(oOutput.toString(), 1, oFailure.size());
        assertTrue(oOutput.toString(), !"null".equals(oReason.get(0)));
        assertTrue(oOutput.toString(), linesAfter(oOutput, "TL1 messages: ").toString()
            .contains(oFailure.get(0) + ":" + oReason.get(0)));
    }

    // ------------------------------------------------------------------ helpers

    /** The rest of each line that starts with the prefix, sorted. */
    private static List<String> linesAfter(List<String> oOutput, String strPrefix)
    {
        List<String> oFound = new ArrayList<String>();
        for (String strLine : oOutput)
        {
            if (strLine.startsWith(strPrefix))
            {
                oFound.add(strLine.substring(strPrefix.length()));
            }
        }
        Collections.sort(oFound);
        return oFound;
    }

    /**
     * Runs ToolkitJobProbe for the job in a copy of the program's style/ folder and returns what it
     * printed; fails when it does not end well.
     */
    private List<String> probe(String strJob) throws Exception
    {
        File oProgram = new File(m_oDir, "program");
        ProgramFiles.copyStyle(oProgram);
        File oTemp = new File(oProgram, "tmp");
        assertTrue(oTemp.mkdirs() && new File(oProgram, "var/log").mkdirs());
        List<String> oCommand = java("-Djava.io.tmpdir=" + oTemp.getPath(), ToolkitJobProbe.class.getName(),
            "127.0.0.1", String.valueOf(m_iDcPort), strJob);
        ProcessBuilder oBuilder = new ProcessBuilder(oCommand);
        oBuilder.directory(oProgram);
        oBuilder.redirectErrorStream(true);
        Process oProcess = oBuilder.start();
        List<String> oOutput = new ArrayList<String>();
        BufferedReader oIn = new BufferedReader(new InputStreamReader(oProcess.getInputStream()));
        String strLine;
        while (null != (strLine = oIn.readLine()))
        {
            oOutput.add(strLine);
            if ("stop the server".equals(strLine))
            {
                stopServers();
                oProcess.getOutputStream().write('\n');
                oProcess.getOutputStream().flush();
            }
        }
        assertTrue("the probe did not end", oProcess.waitFor(120, TimeUnit.SECONDS));
        assertEquals(strJob + ": " + oOutput.subList(Math.max(0, oOutput.size() - 80), oOutput.size()), 0,
            oProcess.exitValue());
        return oOutput;
    }

    /** A java command with this JVM's classpath behind the config folder. */
    private List<String> java(String strProperty, String strMain, String... arrArgs)
    {
        List<String> oCommand = new ArrayList<String>();
        oCommand.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        oCommand.add("--add-exports");
        oCommand.add("java.base/sun.security.action=ALL-UNNAMED");
        oCommand.add("-Duser.language=en");
        oCommand.add("-Duser.country=US");
        oCommand.add(strProperty);
        oCommand.add("-cp");
        oCommand.add(m_oConfigDir.getPath() + File.pathSeparator + System.getProperty("java.class.path"));
        oCommand.add(strMain);
        Collections.addAll(oCommand, arrArgs);
        return oCommand;
    }

    private static int freePort() throws IOException
    {
        try (ServerSocket oSocket = new ServerSocket(0))
        {
            return oSocket.getLocalPort();
        }
    }
}
