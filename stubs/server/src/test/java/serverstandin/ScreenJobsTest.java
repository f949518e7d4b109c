package serverstandin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Jobs of the program's windows, done with the mouse and the keyboard in a ScreenJobsProbe JVM
 * against a DC server stand-in on a free port of this machine (a display is needed, as under
 * xvfb-run).
 */
public class ScreenJobsTest extends DcServerCase
{
    /** Initialize Database asks its question and, on OK, runs; Set OSPF Status asks and, on Yes, opens its dialog. */
    @Test
    public void databaseAndOspfQuestionsAreAskedAndAnswered() throws Exception
    {
        List<String> oOutput = probe("confirm");
        assertTrue(oOutput.toString(), oOutput.contains("asked Are you sure you want to initialize the database?"));
        assertTrue(oOutput.toString(), oOutput.contains("status Initialize Database : The operation succeeded."));
        assertTrue(oOutput.toString(), oOutput.contains("asked Are you sure you want to change the OSPF status?"));
        assertTrue(oOutput.toString(), oOutput.contains("ospf dialog"));
    }

    /** The system settings dialog that opens while a request is pending takes mouse clicks. */
    @Test
    public void settingsDialogTakesClicksWhileARequestIsPending() throws Exception
    {
        List<String> oOutput = probe("settings");
        assertTrue(oOutput.toString(), oOutput.contains("several cards true"));
    }

    /** The External FTP Servers tab shows its check box and list for choosing the upgrade tasks' server. */
    @Test
    public void externalFtpServerCanBeChosen() throws Exception
    {
        List<String> oOutput = probe("externalftp");
        assertTrue(oOutput.toString(), oOutput.contains("server choice shown true true"));
    }

    /** A new row of the IP domain's device table keeps the name and the address typed into it. */
    @Test
    public void typedNameAndAddressAreKept() throws Exception
    {
        List<String> oOutput = probe("ipdomain");
        assertTrue(oOutput.toString(), oOutput.contains("row router-a 192.0.2.7"));
    }

    /** The Telnet terminal's address field has its width and takes a typed address. */
    @Test
    public void terminalAddressIsTyped() throws Exception
    {
        List<String> oOutput = probe("terminal");
        assertTrue(oOutput.toString(), oOutput.contains("field wide true"));
        assertTrue(oOutput.toString(), oOutput.contains("address 192.0.2.9"));
    }

    /** F1 in two dialogs and in the main window opens the help window on the help page. */
    @Test
    public void helpKeyOpensTheHelpPage() throws Exception
    {
        List<String> oOutput = probe("help");
        String strPage = "help /help/en_US/resources/concept/cp_fast_entrance.html";
        assertEquals(oOutput.toString(), 3, Collections.frequency(oOutput, strPage));
    }

    /** Telnet Terminal of a router's row in the IP domain's device view starts the terminal program. */
    @Test
    public void routerTerminalStarts() throws Exception
    {
        List<String> oOutput = probe("routerterminal");
        assertTrue(oOutput.toString(), oOutput.contains("terminal started"));
        assertFalse(oOutput.toString(), oOutput.toString().contains("thrown"));
    }

    /** A device added while the device view shows the submaps goes into the one root view. */
    @Test
    public void addedDeviceGoesIntoTheRootView() throws Exception
    {
        List<String> oOutput = probe("submaps");
        assertTrue(oOutput.toString(), oOutput.contains("submap tree Devices Root"));
        assertFalse(oOutput.toString(), oOutput.toString().contains("thrown"));
    }

    /**
     * Devices added are in the default policy and in New Policy's device tree, and leave the
     * default policy for the policy made of it; after the policy tree switched nodes, a policy
     * row's popup menu opens on a right click.
     */
    @Test
    public void policyRowPopupOpensAfterNodeSwitches() throws Exception
    {
        List<String> oOutput = probe("policy");
        assertTrue(oOutput.toString(), oOutput.contains("default policy holds true"));
        assertTrue(oOutput.toString(), oOutput.toString().matches(".*device tree .*Root .*ne-a.*"));
        assertTrue(oOutput.toString(), oOutput.toString().matches(".*device tree .*Root .*ne-b.*"));
        assertTrue(oOutput.toString(), oOutput.contains("default policy holds false"));
        assertTrue(oOutput.toString(), oOutput.contains("rows 2"));
        assertTrue(oOutput.toString(), oOutput.contains("popup menu"));
        assertFalse(oOutput.toString(), oOutput.toString().contains("thrown"));
    }

    /**
     * With the policy view at the root, a change of the policy last shown leaves the rows of
     * every policy in the view.
     */
    @Test
    public void rootViewKeepsEveryPolicyAfterAChange() throws Exception
    {
        List<String> oOutput = probe("policyroot");
        assertTrue(oOutput.toString(), oOutput.contains("root rows 2"));
        assertTrue(oOutput.toString(), oOutput.contains("root rows after the change 2"));
        assertFalse(oOutput.toString(), oOutput.toString().contains("thrown"));
    }

    /** Task Management's task tree opens its popup menu on a right click. */
    @Test
    public void taskTreePopupOpensOnARightClick() throws Exception
    {
        List<String> oOutput = probe("tasktree");
        assertTrue(oOutput.toString(), oOutput.contains("task tree popup menu"));
    }

    private List<String> probe(String strJob) throws Exception
    {
        return DcServerStandInTest.probe(ScreenJobsProbe.class, m_strHost, m_iPort, strJob);
    }
}
