package serverstandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.dc.common.util.GUIConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The program's own controllers against the DC server stand-in: each job runs in a DcClientProbe
 * JVM (the program reads its config from the working directory that holds style/, and needs a
 * display, as under xvfb-run), while the stand-in runs here, on a free port of this machine.
 */
public class DcServerStandInTest extends DcServerCase
{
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

    /**
     * A transport device added through its gateway as the add devices dialog does, its type left
     * to the server: the dialog's row gets its result under the id it sent, with no error, and
     * the device manager holds the device, of the transport type of the server's setup data.
     */
    @Test
    public void gatewayDeviceIsAddedUnderItsId() throws Exception
    {
        List<String> oOutput = probe("gateway");
        assertTrue(oOutput.toString(), oOutput.contains("result true 0"));
        assertTrue(oOutput.toString(), oOutput.contains("device NE-1 Optical NE"));
    }

    /**
     * A transport device added with SSH: the server's details of it, as the device table's modify
     * dialog reads them, keep SSH.
     */
    @Test
    public void gatewayDeviceKeepsSsh() throws Exception
    {
        List<String> oOutput = probe("ssh");
        assertTrue(oOutput.toString(), oOutput.contains("ssh true"));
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
     * A device modified as the device table's modify dialog does: its progress dialog reports
     * it, the device manager holds the new name and address, and the server lists it so, of its
     * type still and with its SNMP community.
     */
    @Test
    public void modifiedDeviceIsRenamed() throws Exception
    {
        List<String> oOutput = probe("modify");
        assertTrue(oOutput.toString(), oOutput.contains("result ne-renamed(192.0.2.9)"));
        assertTrue(oOutput.toString(), oOutput.contains("device ne-renamed 192.0.2.9 Access device"));
        assertTrue(oOutput.toString(), oOutput.contains("listed ne-renamed Access device"));
        assertTrue(oOutput.toString(), oOutput.contains("snmp after public"));
    }

    /**
     * A device deleted as the device table does: its progress dialog comes to its end, the device
     * manager drops it, and the server no longer lists it; the other device stays.
     */
    @Test
    public void deletedDeviceIsGone() throws Exception
    {
        List<String> oOutput = probe("delete");
        assertTrue(oOutput.toString(), oOutput.contains("progress ended"));
        assertTrue(oOutput.toString(), oOutput.contains("device ne-b"));
        assertTrue(oOutput.toString(), oOutput.contains("listed ne-b"));
        assertTrue(oOutput.toString(), !oOutput.contains("listed ne-a"));
    }

    /**
     * Two devices backed up to the server: the backup dialog offers each the content types of its
     * type's configuration, and each ends as a backup, with no failure.
     */
    @Test
    public void backupEndsForEachDevice() throws Exception
    {
        List<String> oOutput = probe("backup");
        assertTrue(oOutput.toString(), oOutput.contains("dialog ne-a content types [0, 1]"));
        assertTrue(oOutput.toString(), oOutput.contains("dialog ne-b content types [0, 1]"));
        assertTrue(oOutput.toString(), oOutput.contains("reply 0"));
        assertTrue(oOutput.toString(), oOutput.contains("ended ne-a type 3 reason 0"));
        assertTrue(oOutput.toString(), oOutput.contains("ended ne-b type 3 reason 0"));
    }

    /** A device restored from a file on the server: it ends as a restore, with no failure. */
    @Test
    public void restoreEnds() throws Exception
    {
        List<String> oOutput = probe("recover");
        assertTrue(oOutput.toString(), oOutput.contains("reply 0"));
        assertTrue(oOutput.toString(), oOutput.contains("ended ne-a type 10 reason 0"));
    }

    /**
     * A task created as the wizard does: the task view lists it, its name is taken while it
     * exists (the wizard refuses it), another is free; once deleted, it is no longer listed and
     * its name is free again.
     */
    @Test
    public void taskNameIsTakenUntilTheTaskIsDeleted() throws Exception
    {
        List<String> oOutput = probe("tasks");
        assertTrue(oOutput.toString(), oOutput.contains("free before 0"));
        assertTrue(oOutput.toString(), oOutput.contains("listed [task-1]"));
        assertTrue(oOutput.toString(), oOutput.contains("taken true"));
        assertTrue(oOutput.toString(), oOutput.contains("other 0"));
        assertTrue(oOutput.toString(), oOutput.contains("deleted true"));
        assertTrue(oOutput.toString(), oOutput.contains("free after 0"));
        assertTrue(oOutput.toString(), oOutput.contains("listed after []"));
    }

    /**
     * A software upgrade task created and started: the server starts it, and its progress brings
     * it to its end, complete and successful.
     */
    @Test
    public void upgradeTaskStarts() throws Exception
    {
        List<String> oOutput = probe("upgrade");
        assertTrue(oOutput.toString(), oOutput.contains("start failures []"));
        assertTrue(oOutput.toString(), oOutput.contains("ended upgrade-1 progress 100 result 0"));
    }

    @Test
    public void policyIsAddedChangedAndListed() throws Exception
    {
        List<String> oOutput = probe("policies");
        assertTrue(oOutput.toString(), oOutput.contains("created nightly 0@02:00 1@02:00 [ne-a, ne-b]"));
        assertTrue(oOutput.toString(), oOutput.contains("changed weekly 0@04:30 1@04:30 [ne-a, ne-b]"));
        assertTrue(oOutput.toString(), oOutput.contains("listed weekly 0@04:30 1@04:30 [ne-a, ne-b]"));
    }

    @Test
    public void logsAreQueried() throws Exception
    {
        List<String> oOutput = probe("logs");
        assertTrue(oOutput.toString(), oOutput.contains("logs 0 0"));
    }

    @Test
    public void purgeSettingIsReadBack() throws Exception
    {
        List<String> oOutput = probe("settings");
        assertTrue(oOutput.toString(), oOutput.contains("purge true 7 200"));
    }

    @Test
    public void snmpTemplateIsReadBack() throws Exception
    {
        List<String> oOutput = probe("snmp");
        assertTrue(oOutput.toString(), oOutput.contains("template lab v1 public private 3 5 10 161"));
    }

    @Test
    public void archiveFileIsImportedListedAndDeleted() throws Exception
    {
        List<String> oOutput = probe("archive");
        assertTrue(oOutput.toString(), oOutput.contains("file ne-v2.bin V200 nightly"));
        assertTrue(oOutput.toString(), oOutput.contains("files 1"));
        assertTrue(oOutput.toString(), oOutput.contains("deleted ne-v2.bin 0"));
        // Listed again after the deletion, the archive is empty.
        assertTrue(oOutput.toString(), oOutput.indexOf("deleted ne-v2.bin 0") < oOutput.indexOf("files 0"));
    }

    @Test
    public void refusedLicenceIsNotValid() throws Exception
    {
        List<String> oOutput = probe("licence");
        assertTrue(oOutput.toString(), oOutput.contains("valid false"));
        assertTrue(oOutput.toString(), oOutput.contains("valid after the dialog false"));
    }

    /**
     * Runs DcClientProbe for the job and returns what it printed; fails when it does not end well.
     */
    private List<String> probe(String strJob) throws Exception
    {
        return probe(DcClientProbe.class, m_strHost, m_iPort, strJob);
    }

    /**
     * Runs the probe class's main with host, port and the job, in the program's folder, and
     * returns what it printed; fails when it does not end well.
     */
    static List<String> probe(Class<?> oProbe, String strHost, int iPort, String strJob) throws Exception
    {
        return probeIn(ProgramFiles.programDirectory(), oProbe, strHost, String.valueOf(iPort), strJob);
    }

    /**
     * Runs the probe class's main with the arguments in the folder, with the strings of en_US as
     * the program's start sets them and the folder's cfg/ first on the classpath, and returns what
     * it printed; fails when it does not end well, or within three minutes.
     */
    static List<String> probeIn(File oDirectory, Class<?> oProbe, String... arrArgs) throws Exception
    {
        List<String> oCommand = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "--add-exports",
            "java.base/sun.security.action=ALL-UNNAMED", "-Duser.language=en", "-Duser.country=US", "-cp",
            new File(oDirectory, "cfg").getAbsolutePath() + File.pathSeparator + System.getProperty("java.class.path"),
            oProbe.getName()));
        oCommand.addAll(Arrays.asList(arrArgs));
        ProcessBuilder oBuilder = new ProcessBuilder(oCommand).directory(oDirectory)
            .redirectError(ProcessBuilder.Redirect.INHERIT);
        // As the program's start command has it: the programs of its folder come first on the path.
        oBuilder.environment().put("PATH", oDirectory.getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        final Process oProcess = oBuilder.start();
        final List<String> oOutput = Collections.synchronizedList(new ArrayList<String>());
        Thread oReader = new Thread(() -> {
            try (BufferedReader oIn = new BufferedReader(new InputStreamReader(oProcess.getInputStream())))
            {
                for (String strLine = oIn.readLine(); null != strLine; strLine = oIn.readLine())
                {
                    oOutput.add(strLine);
                }
            }
            catch (IOException e)
            {
                oOutput.add(e.toString());
            }
        });
        oReader.start();
        boolean bEnded = oProcess.waitFor(180, TimeUnit.SECONDS);
        if (!bEnded)
        {
            oProcess.destroyForcibly();
        }
        oReader.join(10000);
        assertTrue("probe did not end: " + oOutput, bEnded);
        assertEquals(oOutput.toString(), 0, oProcess.exitValue());
        return new ArrayList<String>(oOutput);
    }
}
