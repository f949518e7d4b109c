package serverstandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The device template jobs against the DC server stand-in: TemplateJobsProbe runs in a folder that
 * holds copies of the program's style/ and template/ folders (the export makes a report/ folder
 * there), while the stand-in runs here, on a free port of this machine.
 */
public class TemplateJobsTest extends DcServerCase
{
    @Rule
    public TemporaryFolder m_oFolder = new TemporaryFolder();

    /**
     * Devices > Export Device Template, and the same item of the device table's popup menu, write
     * the templates that the program ships, their header rows the ones that the imports check;
     * filled with two devices each, Import Devices adds them all.
     */
    @Test
    public void exportedTemplatesImportTwoDevicesEach() throws Exception
    {
        List<String> oOutput = probe();
        assertEquals(oOutput.toString(), 2, Collections.frequency(oOutput, "export The file has been exported."));
        assertTrue(oOutput.toString(), oOutput.contains("template Resource Name,IP Address,Device Type,Proxy Type,"
            + "Proxy Node Type,Protocol Type,Port,User Name,Password,Super Password,VPN Name"));
        assertTrue(oOutput.toString(), oOutput.contains("template Device Type,Version,Device Name,Device IP,"
            + "Template Name,SNMP Version,Read Community,Write Community,Timeout,Retries,Poll Interval,Port,"
            + "User Name,Context Name,Context Engine ID,Data Encryption,Data Encryption Password,Authentication,"
            + "Authentication Password"));
        assertTrue(oOutput.toString(), oOutput.containsAll(Arrays.asList("device r-1 192.0.2.11 Router",
            "device r-2 192.0.2.12 Router", "device a-1 192.0.2.21 Access device", "device a-2 192.0.2.22 Access device")));
    }

    /**
     * The Export Template button of Devices > Add Devices, in the access and in the transport
     * domain, writes the template that the dialog's Import reads; filled with two devices each,
     * Import (and, in the transport domain, Add) adds them all.
     */
    @Test
    public void addDialogTemplatesImportTwoDevicesEach() throws Exception
    {
        List<String> oOutput = probe("add");
        assertEquals(oOutput.toString(), 2, Collections.frequency(oOutput, "export The file has been exported."));
        assertTrue(oOutput.toString(), oOutput.contains("template Protocol Type*,Extended ID,Device ID,Device Name,"
            + "Gateway Type*,Gateway Address*,Port*,User Name*,Password*"));
        assertTrue(oOutput.toString(), oOutput.containsAll(Arrays.asList("device a-1 192.0.2.21 Access NE",
            "device a-2 192.0.2.22 Access NE", "device ne-1 10.0.0.1 Optical NE", "device ne-2 10.0.0.2 Optical NE")));
    }

    /**
     * A blank line after the devices of the access domain's template, as an editor may leave it:
     * the Import of Devices > Add Devices comes to its end and adds the devices.
     */
    @Test
    public void addDialogImportPassesABlankLine() throws Exception
    {
        List<String> oOutput = probe("blank");
        assertTrue(oOutput.toString(), oOutput.containsAll(Arrays.asList("device a-1 192.0.2.21 Access NE",
            "device a-2 192.0.2.22 Access NE")));
    }

    /** Runs TemplateJobsProbe in a copy of the program's folders and returns what it printed. */
    private List<String> probe(String... arrJob) throws Exception
    {
        File oProgram = m_oFolder.newFolder("program");
        File oExport = m_oFolder.newFolder("export");
        ProgramFiles.copyStyle(oProgram);
        Path oTemplates = new File(ProgramFiles.programDirectory(), "template").toPath();
        try (Stream<Path> oPaths = Files.walk(oTemplates))
        {
            for (Path oPath : (Iterable<Path>) oPaths::iterator)
            {
                Files.copy(oPath, oProgram.toPath().resolve(oTemplates.getParent().relativize(oPath).toString()));
            }
        }
        List<String> oArgs = new ArrayList<String>(Arrays.asList(m_strHost, String.valueOf(m_iPort), oExport.getPath()));
        oArgs.addAll(Arrays.asList(arrJob));
        return DcServerStandInTest.probeIn(oProgram, TemplateJobsProbe.class, oArgs.toArray(new String[0]));
    }
}
