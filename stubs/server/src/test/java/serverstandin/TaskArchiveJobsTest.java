package serverstandin;

import static org.junit.Assert.assertTrue;

import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;

import java.math.BigInteger;
import java.util.List;

import org.junit.Test;

/**
 * Task creation, the software archive and what the device types' setup data opens, through the
 * program's own controllers and views (TaskArchiveJobsProbe) against the DC server stand-in.
 */
public class TaskArchiveJobsTest extends DcServerCase
{
    private List<String> probe(String strJob) throws Exception
    {
        return DcServerStandInTest.probe(TaskArchiveJobsProbe.class, m_strHost, m_iPort, strJob);
    }

    /**
     * The archive's import dialog: the content types of the type's SAM operation, a file name
     * with a space refused, the file found in the server's folder, imported from that path,
     * announced to the target version lists and listed under its own name.
     */
    @Test
    public void archiveFileIsBrowsedImportedAndListed() throws Exception
    {
        List<String> oOutput = probe("archive");
        assertTrue(oOutput.toString(), oOutput.contains("content types [0, 1]"));
        assertTrue(oOutput.toString(), oOutput.contains("valid name acc v2.bin false"));
        assertTrue(oOutput.toString(), oOutput.contains("browsed accv2.bin 2,048"));
        assertTrue(oOutput.toString(), oOutput.contains("details size 2048"));
        assertTrue(oOutput.toString(), oOutput.contains("imported 1"));
        assertTrue(oOutput.toString(), oOutput.contains("file accv2.bin V200 Access NE"));
    }

    /**
     * A file deleted from the archive's window while no node of its tree is selected leaves the
     * table.
     */
    @Test
    public void archiveFileLeavesTheTableWithNoNodeSelected() throws Exception
    {
        List<String> oOutput = probe("unselected");
        assertTrue(oOutput.toString(), oOutput.contains("listed rows 1"));
        assertTrue(oOutput.toString(), oOutput.contains("selected null"));
        assertTrue(oOutput.toString(), oOutput.contains("rows after delete 0"));
    }

    /**
     * An upgrade task for two devices added in the access domain: their upgrade modes come, the
     * task is modified and copied, it waits for its start time once started, pauses (its devices
     * paused, and reading so, also in the task list loaded again; its results, asked as the task
     * list asks them, decode), its report is saved as an Excel file that holds the task and its
     * devices, none of them successful and no time of 1970, it is continued, so that its devices
     * run and read succeeded, and it is deleted.
     */
    @Test
    public void upgradeTaskRunsPausesReportsAndIsDeleted() throws Exception
    {
        List<String> oOutput = probe("task");
        assertTrue(oOutput.toString(), oOutput.contains("added acc-b Access NE domain 1"));
        assertTrue(oOutput.toString(), oOutput.contains("upgrade modes 0 true"));
        assertTrue(oOutput.toString(), oOutput.contains("modified"));
        assertTrue(oOutput.toString(), oOutput.contains("listed upgrade-1 upgrade-2 devices 2"));
        assertTrue(oOutput.toString(), oOutput.contains("started 1"));
        assertTrue(oOutput.toString(), oOutput.contains("paused 4"));
        assertTrue(oOutput.toString(), oOutput.contains("paused devices [4, 4]"));
        assertTrue(oOutput.toString(), oOutput.contains("paused results asked 0"));
        assertTrue(oOutput.toString(),
            oOutput.contains("paused rows [The operation was paused., The operation was paused.]"));
        assertTrue(oOutput.toString(), oOutput.contains("listed paused devices [4, 4]"));
        assertTrue(oOutput.toString(),
            oOutput.contains("listed paused rows [The operation was paused., The operation was paused.]"));
        assertTrue(oOutput.toString(), oOutput.contains("report true true true true"));
        assertTrue(oOutput.toString(),
            oOutput.contains("paused report successful devices 0 paused results 2 1970 false"));
        assertTrue(oOutput.toString(), oOutput.contains("continue asked Do you want to continue the selected tasks?"));
        assertTrue(oOutput.toString(),
            oOutput.contains("continued rows [The operation succeeded., The operation succeeded.]"));
        assertTrue(oOutput.toString(), oOutput.contains("left null"));
    }

    /**
     * An imported file is kept where the upgrade task's file tree and the patch task's package
     * browser look for it, and leaves there when the archive deletes it.
     */
    @Test
    public void archiveFileIsKeptInTheServersFolder() throws Exception
    {
        List<String> oOutput = probe("folder");
        assertTrue(oOutput.toString(), oOutput.contains("kept yes"));
        assertTrue(oOutput.toString(), oOutput.contains("target version dir true"));
        assertTrue(oOutput.toString(), oOutput.contains("left false"));
    }

    /** A transport device's upgrade task takes the version picked in its list, without the type. */
    @Test
    public void upgradeTaskTakesThePickedVersion() throws Exception
    {
        List<String> oOutput = probe("version");
        assertTrue(oOutput.toString(), oOutput.contains("target version V200(Optical NE) V200"));
    }

    /** A package task's wizard queries its devices' download status: each comes for task -1. */
    @Test
    public void downloadStatusComesForTheWizard() throws Exception
    {
        List<String> oOutput = probe("status");
        assertTrue(oOutput.toString(), oOutput.contains("status [1:-1, 2:-1]"));
    }

    /** A package's load order lists the boards the server holds for each device. */
    @Test
    public void mimicPackageListsTheDevicesBoards() throws Exception
    {
        AsnToolkitNodeChangedInfo oBoard = ZeroFill.all(new AsnToolkitNodeChangedInfo());
        oBoard.nodeID = BigInteger.valueOf(3);
        m_oStore.putBoard(BigInteger.ONE, oBoard);
        List<String> oOutput = probe("mimic");
        assertTrue(oOutput.toString(), oOutput.contains("boards [1:3 sim1.pkg, 2:]"));
    }

    /**
     * The report of a task that ran gives the times it ran; its View shows its start and end
     * time, also with Task Management opened again, where its Statistics count its two devices
     * as succeeded.
     */
    @Test
    public void taskReportGivesTheRunsTimes() throws Exception
    {
        List<String> oOutput = probe("times");
        assertTrue(oOutput.toString(), oOutput.contains("times true false"));
        assertTrue(oOutput.toString(), oOutput.contains("view times true true"));
        assertTrue(oOutput.toString(), oOutput.contains("listed view times true true"));
        assertTrue(oOutput.toString(), oOutput.contains("listed statistics 2 succeeded 2 not run 0"));
    }

    /**
     * Generate Check Reports on a task's devices, saved to a folder the user gave: the report is
     * written there and its result row tells it was saved.
     */
    @Test
    public void checkReportIsSavedForTheTasksDevices() throws Exception
    {
        List<String> oOutput = probe("check");
        assertTrue(oOutput.toString(), oOutput.contains("check report Saved. true"));
    }

    @Test
    public void boardTabOpensForADevice() throws Exception
    {
        List<String> oOutput = probe("board");
        assertTrue(oOutput.toString(), oOutput.contains("board tab true"));
    }

    @Test
    public void mxuPolicyListsTheMxuType() throws Exception
    {
        List<String> oOutput = probe("mxu");
        assertTrue(oOutput.toString(), oOutput.contains("mxu MXU"));
    }

    /**
     * The task list's menu items take only what was granted: a pause refused for one of two
     * devices leaves the other paused, and a continue confirmation closed without a button, after
     * one answered Yes, is no Yes (1, not 0).
     */
    @Test
    public void taskMenusTakeOnlyWhatWasGranted() throws Exception
    {
        List<String> oOutput = probe("answers");
        assertTrue(oOutput.toString(), oOutput.contains("paused of two [1]"));
        assertTrue(oOutput.toString(), oOutput.contains("continue answers 0 1"));
    }

    /** The New Task menus offer the task types for the transport and IP types; Recover asks a file. */
    @Test
    public void newTaskMenusOfferTheTaskTypes() throws Exception
    {
        List<String> oOutput = probe("menus");
        assertTrue(oOutput.toString(), oOutput.contains("task types Router [10, 2, 3, 14]"));
        assertTrue(oOutput.toString(), oOutput.contains("task types Optical NE [10, 2, 3, 14]"));
        assertTrue(oOutput.toString(), oOutput.contains("recover file name required true"));
    }
}
