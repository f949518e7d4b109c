package serverstandin;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Device operations of the device view against the DC server stand-in: each job runs in a
 * DeviceOperationJobsProbe JVM, while the stand-in runs here, on a free port of this machine.
 */
public class DeviceOperationJobsTest
{
    private DcServerStandIn m_oServer;

    private String m_strHost;

    private int m_iPort;

    @Before
    public void startServer() throws Exception
    {
        m_strHost = System.getProperty("iview.server.host", "127.0.0.1");
        m_oServer = new DcServerStandIn(new StandInStore());
        m_iPort = m_oServer.start(m_strHost, 0);
    }

    @After
    public void stopServer()
    {
        m_oServer.stop();
    }

    /**
     * Get Version of two devices: the device table takes each device's report, and the manual
     * operations after it get each device's version with no error, then the end.
     */
    @Test
    public void versionEndsForEachDevice() throws Exception
    {
        List<String> oOutput = probe("version");
        assertTrue(oOutput.toString(), oOutput.contains("version ne-a error 0 patch error 0 progress 50"));
        assertTrue(oOutput.toString(), oOutput.contains("version ne-b error 0 patch error 0 progress 100"));
        assertTrue(oOutput.toString(), oOutput.contains("final"));
    }

    /** Get Patch of two devices: its dialog comes to its end, each device done with success. */
    @Test
    public void patchEndsForEachDevice() throws Exception
    {
        List<String> oOutput = probe("patch");
        assertTrue(oOutput.toString(), oOutput.contains("progress 100"));
        assertTrue(oOutput.toString(), oOutput.contains("result ne-a(192.0.2.1) succeeded"));
        assertTrue(oOutput.toString(), oOutput.contains("result ne-b(192.0.2.2) succeeded"));
    }

    /** The files to restore two devices from are the backups of each, and the list ends. */
    @Test
    public void restoreOffersEachDeviceItsBackups() throws Exception
    {
        List<String> oOutput = probe("recover");
        assertTrue(oOutput.toString(), oOutput.contains("reply 0"));
        assertTrue(oOutput.toString(), matches(oOutput, "files ne-a \\[ne-a_\\d{14}_0\\]"));
        assertTrue(oOutput.toString(), matches(oOutput, "files ne-b \\[ne-b_\\d{14}_0\\]"));
        assertTrue(oOutput.toString(), oOutput.contains("progress [50, 100]"));
    }

    /**
     * A device's backup is listed as its backup file, with its content type, and once deleted is
     * no longer listed.
     */
    @Test
    public void backupFileIsListedAndDeleted() throws Exception
    {
        List<String> oOutput = probe("backupfiles");
        assertTrue(oOutput.toString(), oOutput.contains("list 0"));
        assertTrue(oOutput.toString(),
            matches(oOutput, "backup files \\[ne-a_\\d{14}_0\\] content type 0 size 0 type 0 time true"));
        assertTrue(oOutput.toString(), oOutput.contains("delete 0"));
        assertTrue(oOutput.toString(), oOutput.contains("deleted true 0"));
        assertTrue(oOutput.toString(), oOutput.contains("backup files after []"));
    }

    private static boolean matches(List<String> oOutput, String strPattern)
    {
        for (String strLine : oOutput)
        {
            if (strLine.matches(strPattern))
            {
                return true;
            }
        }
        return false;
    }

    private List<String> probe(String strJob) throws Exception
    {
        return DcServerStandInTest.probe(DeviceOperationJobsProbe.class, m_strHost, m_iPort, strJob);
    }
}
