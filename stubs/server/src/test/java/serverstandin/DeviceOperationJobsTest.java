package serverstandin;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Device operations of the device view against the DC server stand-in: each job runs in a
 * DeviceOperationJobsProbe JVM, while the stand-in runs here, on a free port of this machine.
 */
public class DeviceOperationJobsTest extends DcServerCase
{
    @Rule
    public TemporaryFolder m_oFolder = new TemporaryFolder();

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

    /**
     * Get Patch of two devices from the device table's menu: its dialog comes to its end, each
     * device done with success.
     */
    @Test
    public void patchEndsForEachDevice() throws Exception
    {
        List<String> oOutput = probe("patch");
        assertTrue(oOutput.toString(), oOutput.contains("progress 100"));
        assertTrue(oOutput.toString(), oOutput.contains("result ne-a(192.0.2.1) succeeded"));
        assertTrue(oOutput.toString(), oOutput.contains("result ne-b(192.0.2.2) succeeded"));
    }

    /**
     * The Restore dialog of two devices offers each its backup file, and of a transport device,
     * whose Browse... chose a .dat file in the server's files, its reboot type; it warns of the
     * reboot at Start, and after Yes each device's restore comes to its end with success.
     */
    @Test
    public void restoreRunsToItsEndFromEachDevicesBackup() throws Exception
    {
        List<String> oOutput = probe("recover " + m_oFolder.newFile("restore.dat").getPath());
        assertTrue(oOutput.toString(), matches(oOutput, "file ne-a ne-a_\\d{14}_0"));
        assertTrue(oOutput.toString(), matches(oOutput, "file ne-b ne-b_\\d{14}_0"));
        assertTrue(oOutput.toString(), oOutput.contains("file ne-c restore.dat"));
        assertTrue(oOutput.toString(), oOutput.contains("reboot ne-c OSSU"));
        assertTrue(oOutput.toString(), matches(oOutput, "warned .+"));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-a succeeded"));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-b succeeded"));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-c succeeded"));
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

    /**
     * A backup's file viewed from the Backup Information tab: the client downloads it from the
     * server's file service with the FTP account of the file transfer settings, and shows its
     * text; it downloads into the client's temp folder. The service listens on port 21 (which
     * takes root), on a loopback address of this test's own, so that runs side by side don't meet.
     */
    @Test
    public void backupFileIsViewed() throws Exception
    {
        File oRoot = m_oFolder.newFolder("dc");
        FtpFileService oFiles = new FtpFileService(m_oStore);
        String strAddress = null;
        for (int i = 0; null == strAddress; i++)
        {
            String strTry = "127.0.21." + (1 + new Random().nextInt(254));
            try
            {
                oFiles.start(strTry, 21);
                strAddress = strTry;
            }
            catch (Exception e)
            {
                if (9 <= i)
                {
                    throw e;
                }
            }
        }
        try
        {
            List<String> oOutput = probe("viewfile " + strAddress + " " + oRoot.getPath());
            assertTrue(oOutput.toString(), oOutput.contains("file transfer settings 0"));
            assertTrue(oOutput.toString(), oOutput.contains("protocol 0"));
            assertTrue(oOutput.toString(), matches(oOutput, "listed true ne-a_\\d{14}_0"));
            assertTrue(oOutput.toString(), matches(oOutput, "downloads in " + Pattern.quote(
                new File(System.getProperty("java.io.tmpdir"), "Temp").getPath() + File.separator) + ".+"));
            assertTrue(oOutput.toString(), oOutput.contains("viewed sysname ne-a"));
        }
        finally
        {
            oFiles.stop();
        }
    }

    /**
     * The device table's menu for two transport devices offers the database items and Roll Back
     * Patch; Copy Database, and Activate Database through its dialog, end with success.
     */
    @Test
    public void databaseItemsRunForTransportDevices() throws Exception
    {
        List<String> oOutput = probe("database");
        for (String strId : new String[] {"RollbackPatch", "Rollbackdatabase", "ActivationDataBase", "CopyDataBase"})
        {
            assertTrue(oOutput.toString(), oOutput.contains("enabled " + strId + " true"));
        }
        assertTrue(oOutput.toString(), oOutput.contains("state ne-b Copy Database : The operation succeeded."));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-a Activate Database : The operation succeeded."));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-b Activate Database : The operation succeeded."));
    }

    /** Set OSPF Status with Enable opens OSPF on each device. */
    @Test
    public void ospfEnableOpensOspf() throws Exception
    {
        List<String> oOutput = probe("ospf");
        assertTrue(oOutput.toString(), oOutput.contains("state ne-a Open OSPF : The operation succeeded."));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-b Open OSPF : The operation succeeded."));
    }

    /** Set CAM with a .dat file chosen in the server's files loads it on each device. */
    @Test
    public void camRunsWithDatFile() throws Exception
    {
        File oFile = m_oFolder.newFile("cam.dat");
        List<String> oOutput = probe("cam " + oFile.getPath());
        assertTrue(oOutput.toString(), oOutput.contains("file " + oFile.getPath()));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-a Load Script : The operation succeeded."));
        assertTrue(oOutput.toString(), oOutput.contains("state ne-b Load Script : The operation succeeded."));
    }

    /**
     * Compare with Device File compares the chosen backup while the device's fresh backup is made,
     * and afterwards every backup file that the server lists, of either device, is still there.
     */
    @Test
    public void compareKeepsEveryListedBackup() throws Exception
    {
        List<String> oOutput = probe("compare " + m_oFolder.newFolder("dc").getPath());
        assertTrue(oOutput.toString(), oOutput.contains("compared true folders 3"));
        assertTrue(oOutput.toString(), matches(oOutput, "listed ne-a_\\d{14}_0 true"));
        assertTrue(oOutput.toString(), matches(oOutput, "listed ne-b_\\d{14}_0 true"));
        assertTrue(oOutput.toString(), !matches(oOutput, "listed .* false"));
    }

    /**
     * Delete Device Files on a disk that holds a cfg folder of its own and one inside another
     * folder, and a log file three folders down: the files chosen, in the disk's own cfg folder
     * and in the log folders, are the ones that the device is asked to delete, each in its own
     * folder, and their deletion comes to its end with success.
     */
    @Test
    public void deviceFileIsDeletedFromItsOwnFolder() throws Exception
    {
        List<String> oOutput = probe("devicefiles");
        assertTrue(oOutput.toString(), oOutput.contains("progress 100"));
        assertTrue(oOutput.toString(), oOutput.contains("result cfa0:/cfg/b.cfg succeeded"));
        assertTrue(oOutput.toString(), oOutput.contains("result cfa0:/log/2026/12/c.log succeeded"));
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
