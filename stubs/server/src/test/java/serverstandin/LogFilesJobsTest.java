package serverstandin;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * System > Export Log Files, then System > Import Log Files of its package, each path typed, in
 * an installation of the layout the program expects: it runs in a folder named client, that holds
 * style/ and var/log, with server/var/logs beside it. The jobs run in a LogFilesJobsProbe JVM; they need no
 * server.
 */
public class LogFilesJobsTest
{
    @Rule
    public TemporaryFolder m_oInstallation = new TemporaryFolder();

    @Test
    public void exportedLogsAreImportedBack() throws Exception
    {
        File oClient = m_oInstallation.newFolder("client");
        ProgramFiles.copyStyle(oClient);
        File oTrace = new File(oClient, "var/log/trace.log");
        File oServerLog = new File(m_oInstallation.getRoot(), "server/var/logs/dc_20250101_1.log");
        oTrace.getParentFile().mkdirs();
        oServerLog.getParentFile().mkdirs();
        Files.write(oTrace.toPath(), "client trace".getBytes());
        Files.write(oServerLog.toPath(), "server log".getBytes());

        List<String> oOutput = probe(oClient, m_oInstallation.newFolder("export").getPath());
        assertTrue(oOutput.toString(), oOutput.contains("entry tracefile/trace.log"));
        assertTrue(oOutput.toString(), oOutput.contains("entry logs/dc_20250101_1.log"));
        assertTrue(oOutput.toString(), oOutput.contains("entry about/DC_package.xml"));
        assertTrue(oOutput.toString(), oOutput.contains("trace client trace"));
        assertTrue(oOutput.toString(), oOutput.contains("server log server log"));
        assertTrue(oOutput.toString(), oOutput.contains("about restored true"));
        assertTrue(oOutput.toString(), oOutput.contains("refused true"));
    }

    /** Runs LogFilesJobsProbe in the folder and returns what it printed; fails when it fails. */
    private static List<String> probe(File oDirectory, String strArgument) throws Exception
    {
        return DcServerStandInTest.probeIn(oDirectory, LogFilesJobsProbe.class, strArgument);
    }
}
