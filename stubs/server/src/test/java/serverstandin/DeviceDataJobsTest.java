package serverstandin;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs on device data (export and import, device types, access parameters, proxy nodes, ids,
 * domains, the operation log, the FTP service) through the program's own views and dialogs, each
 * in a DeviceDataJobsProbe JVM, against a DC server stand-in of its own on a free port. The
 * toolkit that the program starts connects, as at the program's start, to a toolkit server
 * stand-in beside it, which shares its store.
 */
public class DeviceDataJobsTest extends DcServerCase
{
    private ToolkitServerStandIn m_oToolkit;

    private int m_iToolkitPort;

    @Before
    public void startToolkitServer() throws Exception
    {
        m_oToolkit = new ToolkitServerStandIn(m_oStore);
        m_iToolkitPort = m_oToolkit.start(m_strHost, 0);
    }

    @After
    public void stopToolkitServer()
    {
        m_oToolkit.stop();
    }

    /**
     * Two routers exported from the IP domain's view: the progress comes to its end, and the file
     * holds the header and a line for each, in the form that Import Devices reads. Two devices
     * exported from the access domain's view come back from the file with their SNMP parameters.
     */
    @Test
    public void exportedDevicesImportAgain() throws Exception
    {
        List<String> oOutput = probe("export");
        assertTrue(oOutput.toString(), oOutput.contains("progress 100"));
        assertTrue(oOutput.toString(), oOutput.contains("line Resource Name,IP Address,Device Type,Proxy Type,Proxy Node Type,Protocol Type,Port,User Name,Password,Super Password,VPN Name"));
        assertTrue(oOutput.toString(), oOutput.contains("line rt-a,192.0.2.11,Router,1,Native proxy node,5,23,admin,Secret_1,,"));
        assertTrue(oOutput.toString(), oOutput.contains("line rt-b,192.0.2.12,Router,1,Native proxy node,5,23,admin,Secret_1,,"));
        assertTrue(oOutput.toString(), oOutput.toString().contains("imported "));
        oOutput = probe("export access");
        assertTrue(oOutput.toString(), oOutput.contains("imported [an-a, 192.0.2.31, SNMPv1, read-a, write-a, 7, 2, 600, 1161]"));
        assertTrue(oOutput.toString(), oOutput.contains("imported [an-b, 192.0.2.32, SNMPv1, read-a, write-a, 7, 2, 600, 1161]"));
    }

    /**
     * Two devices saved from the access domain's view after its address column was dragged before
     * the name column: each line of the file holds the device's address.
     */
    @Test
    public void savedDevicesKeepTheirAddressesWithTheColumnsMoved() throws Exception
    {
        List<String> oOutput = probe("save moved");
        assertTrue(oOutput.toString(), oOutput.toString().matches(".*line 192\\.0\\.2\\.31 +an-a .*"));
        assertTrue(oOutput.toString(), oOutput.toString().matches(".*line 192\\.0\\.2\\.32 +an-b .*"));
    }

    /**
     * A device type file adds its type, which the program then knows; a plain text file is
     * refused with its reason.
     */
    @Test
    public void typeFileAddsItsTypesAndPlainTextIsRefused() throws Exception
    {
        List<String> oOutput = probe("types");
        assertTrue(oOutput.toString(), oOutput.contains("message Succeeded"));
        assertTrue(oOutput.toString(), oOutput.contains("message The file is not a device type file."));
        assertTrue(oOutput.toString(), oOutput.toString().contains("Switch X V200"));
    }

    /** Device Access Protocol lists the SNMP devices that the server holds. */
    @Test
    public void accessProtocolListsTheDevices() throws Exception
    {
        List<String> oOutput = probe("access");
        assertTrue(oOutput.toString(), oOutput.contains("row an-a 192.0.2.31"));
        assertTrue(oOutput.toString(), oOutput.contains("row an-b 192.0.2.32"));
    }

    /**
     * Access parameters applied to two devices in Device Access Protocol are what the dialog shows
     * when it opens again.
     */
    @Test
    public void accessParametersShowAgain() throws Exception
    {
        List<String> oOutput = probe("access change");
        assertTrue(oOutput.toString(), oOutput.contains("again an-a read-0"));
        assertTrue(oOutput.toString(), oOutput.contains("again an-b read-1"));
    }

    /**
     * Two devices selected at once in Device Access Protocol: the read community that differs
     * between them shows blank, the write community that they share shows.
     */
    @Test
    public void accessParametersOfTwoDevicesShowWhatTheyShare() throws Exception
    {
        List<String> oOutput = probe("access both");
        assertTrue(oOutput.toString(), oOutput.contains("both [] [private]"));
    }

    /**
     * A row of the transport domain's Add Devices takes the OS gateway picked under TL1 after the
     * same gateway was picked under MML, with TL1's port for it; painting its gateway address
     * leaves the program's gateway list as it was.
     */
    @Test
    public void gatewayTypeIsTakenUnderEachProtocol() throws Exception
    {
        List<String> oOutput = probe("gateway");
        assertTrue(oOutput.toString(), oOutput.contains("kept []"));
        assertTrue(oOutput.toString(), oOutput.contains("row TL1 OS Gateway []"));
    }

    /** Service Management lists the server's services, and shows a stop and a start of them. */
    @Test
    public void servicesStopAndStart() throws Exception
    {
        List<String> oOutput = probe("services");
        assertTrue(oOutput.toString(), oOutput.contains("listed DC server Running"));
        assertTrue(oOutput.toString(), oOutput.contains("stopped DC server Stopped"));
        assertTrue(oOutput.toString(), oOutput.contains("started DC server Running"));
    }

    /**
     * The first start's system settings offer this machine's addresses; OK refuses an address
     * typed that ends in .255, keeps one typed, and configures the system.
     */
    @Test
    public void firstSettingsOfferThisMachinesAddresses() throws Exception
    {
        List<String> oOutput = probe("addresses");
        assertTrue(oOutput.toString(), oOutput.contains("offered 127.0.0.1"));
        assertTrue(oOutput.toString(), oOutput.contains("message The server IP address is not valid."));
        assertTrue(oOutput.toString(), oOutput.contains("kept 127.0.0.2"));
        assertTrue(oOutput.toString(), oOutput.contains("configured true"));
    }

    /** A proxy node keeps the device added under it after the view is refreshed. */
    @Test
    public void proxyNodeKeepsItsChildAfterRefresh() throws Exception
    {
        List<String> oOutput = probe("proxy");
        assertTrue(oOutput.toString(), oOutput.contains("row proxy-1 Automatic"));
        assertTrue(oOutput.toString(), oOutput.contains("row - rt-c Direct"));
    }

    /**
     * A transport device added without ids shows no ids in Modify Device, and the dialog renames
     * it.
     */
    @Test
    public void deviceAddedWithoutIdsIsRenamed() throws Exception
    {
        List<String> oOutput = probe("rename");
        assertTrue(oOutput.toString(), oOutput.contains("renamed"));
    }

    /**
     * A transport device renamed in Modify Device to the name of another device is refused, and
     * both keep their names.
     */
    @Test
    public void deviceIsNotRenamedToATakenName() throws Exception
    {
        List<String> oOutput = probe("rename taken");
        assertTrue(oOutput.toString(), oOutput.contains("name NE-1"));
        assertTrue(oOutput.toString(), oOutput.contains("message A device with this name already exists."));
        assertTrue(oOutput.toString(), oOutput.contains("listed [NE-1, NE-2]"));
    }

    /** Each domain lists the devices that were added in it. */
    @Test
    public void eachDomainListsItsDevices() throws Exception
    {
        List<String> oOutput = probe("domains");
        assertTrue(oOutput.toString(), oOutput.contains("transport [NE-1]"));
        oOutput = probe("ip domain");
        assertTrue(oOutput.toString(), oOutput.contains("ip [rt-a]"));
    }

    /**
     * The log lists the backups just done, and its filter finds those of one device; the open log
     * drops a record that the server deletes, at the server's notice.
     */
    @Test
    public void logListsTheOperationsDone() throws Exception
    {
        List<String> oOutput = probe("logs");
        assertTrue(oOutput.toString(), oOutput.contains("filtered NE-2 3 admin"));
        assertTrue(oOutput.toString(), oOutput.stream().anyMatch(strLine -> strLine.startsWith("refreshed ")));
    }

    /**
     * The log filtered from the first to the last log (the All filter), then between the start and
     * end times that its Filter dialog then shows: that range is taken, the day before the server's
     * time to it.
     */
    @Test
    public void logFilterTakesTheTimesItShows() throws Exception
    {
        List<String> oOutput = probe("logs filter");
        assertTrue(oOutput.toString(), oOutput.contains("filter All"));
        assertTrue(oOutput.toString(), oOutput.stream().anyMatch(
            strLine -> strLine.matches("filter From=\\d{4}-\\d\\d-\\d\\d [\\d:]+; To=\\d{4}-\\d\\d-\\d\\d [\\d:]+")));
    }

    /** The system reads as configured once the system settings have set the server's address. */
    @Test
    public void systemIsConfiguredOnceItsAddressIsSet() throws Exception
    {
        List<String> oOutput = probe("configured");
        assertTrue(oOutput.toString(), oOutput.contains("configured true"));
    }

    /**
     * The FTP service reads as running when its dialog opens again after Start, which leaves the
     * SFTP account as it was; its password is changed with the right old one and not with a wrong
     * one.
     */
    @Test
    public void ftpServiceRunsAfterStartAndItsPasswordChanges() throws Exception
    {
        List<String> oOutput = probe("ftp");
        assertTrue(oOutput.toString(), oOutput.contains("user ftpuser"));
        assertTrue(oOutput.toString(), oOutput.contains("sftp sftpuser 22"));
        assertTrue(oOutput.toString(), oOutput.toString().contains("reopened [The FTP service is running."));
        assertTrue(oOutput.toString(), oOutput.contains("password Modifying the FTP password failed."));
        assertTrue(oOutput.toString(), oOutput.contains("password changed"));
    }

    /**
     * System > Import License File, Network: the program asks the licence download stand-in that
     * its download list names, which refuses, and says that the download failed.
     */
    @Test
    public void networkLicenceDownloadIsRefused() throws Exception
    {
        LicenceDownloadStandIn oLicence = new LicenceDownloadStandIn();
        String strAddress = "http://" + m_strHost + ":" + oLicence.start(m_strHost, 0) + "/licence";
        File oDir = programFolder();
        Files.write(new File(oDir, "style/productstyle/conf/dc/DowloadFileList.properties").toPath(),
            ("1=" + strAddress + "\n2=" + strAddress + "\n").getBytes(StandardCharsets.ISO_8859_1));
        // The stand-in tells each download that it refuses on the standard output.
        PrintStream oOut = System.out;
        ByteArrayOutputStream oRefused = new ByteArrayOutputStream();
        System.setOut(new PrintStream(oRefused, true));
        List<String> oOutput;
        try
        {
            oOutput = DcServerStandInTest.probeIn(oDir, DeviceDataJobsProbe.class, m_strHost, String.valueOf(m_iPort),
                "licence");
        }
        finally
        {
            System.setOut(oOut);
            oLicence.stop();
        }
        assertTrue(oOutput.toString(), oOutput.contains("message Downloading the licence file failed."));
        assertTrue(oRefused.toString(), oRefused.toString().contains("Licence download refused: GET /licence"));
    }

    /**
     * Runs DeviceDataJobsProbe for the job in a folder of its own (programFolder), and returns
     * what it printed; fails when it does not end well.
     */
    private List<String> probe(String strJob) throws Exception
    {
        return DcServerStandInTest.probeIn(programFolder(), DeviceDataJobsProbe.class, m_strHost, String.valueOf(m_iPort),
            strJob);
    }

    /**
     * A folder of its own for a probe: a copy of the program's style/ (what the program writes
     * there stays out of the source tree), its var/log, and in cfg/ the toolkit's settings that
     * point it at the toolkit server stand-in.
     */
    private File programFolder() throws Exception
    {
        File oDir = Files.createTempDirectory("datajobs").toFile();
        ProgramFiles.copyStyle(oDir);
        ProgramFiles.pointToolkitAt(new File(oDir, "cfg"), m_iToolkitPort);
        assertTrue(new File(oDir, "var/log").mkdirs());
        return oDir;
    }
}
