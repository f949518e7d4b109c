package serverstandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.dc.common.util.GUIConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program's own controllers against the DC server stand-in: each job runs in a DcClientProbe
 * JVM (the program reads its config from the working directory that holds style/, and needs a
 * display, as under xvfb-run), while the stand-in runs here, on a free port of this machine.
 */
public class DcServerStandInTest
{
    private static DcServerStandIn c_oServer;

    private static String c_strHost;

    private static int c_iPort;

    @BeforeClass
    public static void startServer() throws Exception
    {
        c_strHost = System.getProperty("iview.server.host", "127.0.0.1");
        c_oServer = new DcServerStandIn(new StandInStore());
        c_iPort = c_oServer.start(c_strHost, 0);
    }

    @AfterClass
    public static void stopServer()
    {
        c_oServer.stop();
    }

    @Test
    public void addedDevicesAreListed() throws Exception
    {
        List<String> oOutput = probe("devices");
        assertTrue(oOutput.toString(), oOutput.contains("refresh 0"));
        List<String> oDevices = new ArrayList<String>();
        for (String strLine : oOutput)
        {
            if (strLine.startsWith("device "))
            {
                oDevices.add(strLine);
            }
        }
        assertEquals(oOutput.toString(), 2, oDevices.size());
        assertTrue(oDevices.toString(), oDevices.contains("device ne-a 192.0.2.1"));
        assertTrue(oDevices.toString(), oDevices.contains("device ne-b 192.0.2.2"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        List<String> oOutput = probe("login");
        assertTrue(oOutput.toString(), oOutput.contains("set 0"));
        assertTrue(oOutput.toString(), oOutput.contains("right 0"));
        assertTrue(oOutput.toString(), oOutput.contains("wrong " + GUIConstants.DCPASSWORDINCORRECT));
    }

    /**
     * Runs DcClientProbe for the job and returns what it printed; fails when it does not end well.
     */
    private static List<String> probe(String strJob) throws Exception
    {
        List<String> oCommand = new ArrayList<String>();
        oCommand.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        oCommand.add("--add-exports");
        oCommand.add("java.base/sun.security.action=ALL-UNNAMED");
        oCommand.add("-cp");
        oCommand.add(System.getProperty("java.class.path"));
        oCommand.add(DcClientProbe.class.getName());
        oCommand.add(c_strHost);
        oCommand.add(String.valueOf(c_iPort));
        oCommand.add(strJob);
        ProcessBuilder oBuilder = new ProcessBuilder(oCommand);
        oBuilder.directory(programDirectory());
        oBuilder.redirectErrorStream(true);
        Process oProcess = oBuilder.start();
        List<String> oOutput = new ArrayList<String>();
        BufferedReader oIn = new BufferedReader(new InputStreamReader(oProcess.getInputStream()));
        String strLine;
        while (null != (strLine = oIn.readLine()))
        {
            oOutput.add(strLine);
        }
        assertTrue("probe did not end", oProcess.waitFor(120, TimeUnit.SECONDS));
        assertEquals(oOutput.toString(), 0, oProcess.exitValue());
        return oOutput;
    }

    /** The folder of the program part that holds its style/ folder. */
    private static File programDirectory()
    {
        for (File oDir = new File(System.getProperty("user.dir")).getAbsoluteFile(); null != oDir;
            oDir = oDir.getParentFile())
        {
            File oProgram = new File(oDir, "001_com");
            if (new File(oProgram, "style/productstyle").isDirectory())
            {
                return oProgram;
            }
        }
        throw new IllegalStateException("no 001_com/style above " + System.getProperty("user.dir"));
    }
}
