package com.huawei.dc.standalone.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import serverstandin.ProgramFiles;
import serverstandin.ServerStandIns;

/**
 * The program's start, as its users start it: StandAloneMain against the server stand-ins, each
 * start in a StandAloneStartProbe JVM of its own whose working directory holds a copy of the
 * program's style/ folder (so that what a run writes there stays out of the source tree). The
 * stand-ins run here, where the client looks for them: 127.0.0.1:9800, and the toolkit's port.
 */
public class StandAloneStartTest
{
    private static File c_oProgramDir;

    @BeforeClass
    public static void startServers() throws Exception
    {
        Thread oServers = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    ServerStandIns.main(new String[0]);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, "server stand-ins");
        oServers.setDaemon(true);
        oServers.start();
        long lEnd = System.currentTimeMillis() + 30000;
        while (!listening(9800))
        {
            assertTrue("the DC server stand-in does not listen on 9800", System.currentTimeMillis() < lEnd);
            Thread.sleep(200);
        }
        c_oProgramDir = Files.createTempDirectory("dcstart").toFile();
        ProgramFiles.copyStyle(c_oProgramDir);
        assertTrue(new File(c_oProgramDir, "var/log").mkdirs());
    }

    /**
     * The first start asks for a new password and takes it; a later start refuses any other
     * password, takes that one and lists in the device view the devices that the server holds.
     * Each time the main window shows the data center's menus and toolbar, bound to its handlers.
     */
    @Test
    public void firstStartSetsThePasswordThatLaterStartsTake() throws Exception
    {
        List<String> oFirst = probe("ModifyUserPasswordDlg", "Secret_1", "add");
        assertTrue(oFirst.toString(), oFirst.contains("added 2 devices"));
        probe("SelectDomainDlg", "Secret_2", "refused");
        List<String> oLater = probe("SelectDomainDlg", "Secret_1", "ne-1,ne-2");
        assertTrue(oLater.toString(), oLater.contains("device view: [ne-1, ne-2]") || oLater.contains("device view: [ne-2, ne-1]"));
    }

    /**
     * Runs StandAloneStartProbe and returns what it printed; fails when it does not end well.
     */
    private static List<String> probe(String strDialog, String strPassword, String strExpected)
        throws Exception
    {
        List<String> oCommand = new ArrayList<String>();
        oCommand.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        oCommand.add("--add-exports");
        oCommand.add("java.base/sun.security.action=ALL-UNNAMED");
        oCommand.add("-Duser.language=en");
        oCommand.add("-Duser.country=US");
        oCommand.add("-cp");
        oCommand.add(System.getProperty("java.class.path"));
        oCommand.add(StandAloneStartProbe.class.getName());
        oCommand.add(strDialog);
        oCommand.add(strPassword);
        oCommand.add(strExpected);
        ProcessBuilder oBuilder = new ProcessBuilder(oCommand);
        oBuilder.directory(c_oProgramDir);
        oBuilder.redirectError(ProcessBuilder.Redirect.INHERIT);
        Process oProcess = oBuilder.start();
        List<String> oOutput = new ArrayList<String>();
        BufferedReader oIn = new BufferedReader(new InputStreamReader(oProcess.getInputStream()));
        String strLine;
        while (null != (strLine = oIn.readLine()))
        {
            oOutput.add(strLine);
        }
        assertTrue("the probe did not end", oProcess.waitFor(180, TimeUnit.SECONDS));
        assertEquals(strDialog + " " + strExpected + ": "
            + oOutput.subList(Math.max(0, oOutput.size() - 60), oOutput.size()), 0, oProcess.exitValue());
        return oOutput;
    }

    private static boolean listening(int iPort)
    {
        try (Socket oSocket = new Socket("127.0.0.1", iPort))
        {
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
