package serverstandin;

import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.log.logcollection.LogCollectionDialog;
import com.huawei.dc.log.logcollection.LogCollectionImportDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs System > Export Log Files and System > Import Log Files through their own dialogs, in a
 * JVM whose working directory is the client folder of an installation (client/style,
 * client/var/log, server/var/logs beside it), answers their messages as a user does, and prints
 * what they did. Run by LogFilesJobsTest.
 * <p>
 * Argument: the folder to export into. The export's entries are printed; then the trace log and
 * the server log are deleted, the about file changed, and the package imported; then a file that
 * is no package is offered to the import.
 */
public final class LogFilesJobsProbe
{
    private LogFilesJobsProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            File oFolder = new File(args[0]);
            System.out.println("export " + run(new LogCollectionDialog(), oFolder, JOptionPane.OK_OPTION));
            final File oPackage = oFolder.listFiles()[0];
            // The package is complete once the export has closed it, after its message.
            ZipFile oZip = DcClientProbe.waitFor("the package", () -> {
                try
                {
                    return new ZipFile(oPackage);
                }
                catch (java.io.IOException e)
                {
                    return null;
                }
            });
            for (ZipEntry oEntry : Collections.list(oZip.entries()))
            {
                System.out.println("entry " + oEntry.getName());
            }
            oZip.close();

            File oTrace = new File("var/log/trace.log");
            File oServerLog = new File("../server/var/logs/dc_20250101_1.log");
            File oAbout = new File("style/productstyle/conf/about/DC_package.xml");
            String strAbout = new String(Files.readAllBytes(oAbout.toPath()));
            Files.delete(oTrace.toPath());
            Files.delete(oServerLog.toPath());
            Files.write(oAbout.toPath(), (strAbout + "<!-- changed -->").getBytes());
            System.out.println("import " + run(new LogCollectionImportDialog(), oPackage, JOptionPane.YES_OPTION,
                JOptionPane.OK_OPTION));
            System.out.println("trace " + new String(Files.readAllBytes(oTrace.toPath())));
            System.out.println("server log " + new String(Files.readAllBytes(oServerLog.toPath())));
            System.out.println("about restored " + strAbout.equals(new String(Files.readAllBytes(oAbout.toPath()))));

            File oNotes = new File(oFolder, "notes.zip");
            Files.write(oNotes.toPath(), "notes".getBytes());
            String strRefused = run(new LogCollectionImportDialog(), oNotes, JOptionPane.OK_OPTION);
            System.out.println("refused " + strRefused.equals(
                DCFrameWorkUtil.getLocalizedString("MSG_LOG_COLLECTION_IMPORT_FILE_INVALID")));
            iStatus = 0;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
        }
        System.out.flush();
        Runtime.getRuntime().halt(iStatus);
    }

    /**
     * Types the path into the dialog's path field, as a user does, and clicks OK; answers the
     * messages that follow with the given options, in turn, and returns the last one's text.
     */
    private static String run(final DCModalDialog oDialog, File oPath, int... arrAnswers)
        throws Exception
    {
        DCFilePathTextField oField = DcClientProbe.component(oDialog.getContentPane(), DCFilePathTextField.class);
        oField.replaceSelection(oPath.getPath());
        final JButton oOK = button(oDialog.getContentPane(), "DCModalDialog_m_oOKBtn");
        SwingUtilities.invokeLater(() -> oOK.doClick());
        String strMessage = null;
        for (int iAnswer : arrAnswers)
        {
            strMessage = answer(iAnswer);
        }
        return strMessage;
    }

    /** The button of that name in the container, at any depth. */
    private static JButton button(Container oContainer, String strName)
    {
        for (Component oChild : oContainer.getComponents())
        {
            if (oChild instanceof JButton && strName.equals(oChild.getName()))
            {
                return (JButton) oChild;
            }
            JButton oFound = oChild instanceof Container ? button((Container) oChild, strName) : null;
            if (null != oFound)
            {
                return oFound;
            }
        }
        return null;
    }

    /** Waits for the next message, answers it and returns its text. */
    static String answer(final int iOption) throws Exception
    {
        final JOptionPane oPane = DcClientProbe.waitFor("a message", () -> {
            for (Window oWindow : Window.getWindows())
            {
                if (oWindow.isShowing() && oWindow instanceof JDialog)
                {
                    JOptionPane oFound = DcClientProbe.component(((JDialog) oWindow).getContentPane(),
                        JOptionPane.class);
                    if (null != oFound)
                    {
                        return oFound;
                    }
                }
            }
            return null;
        });
        // A message that the dialog wraps into lines comes as the text area that holds it.
        Object oMessage = oPane.getMessage();
        String strMessage = String.valueOf((oMessage instanceof JTextComponent)
            ? ((JTextComponent) oMessage).getText() : oMessage).trim();
        // The export's and the import's own threads, and the task's continue, show their messages.
        DcClientProbe.waitForDialogWaits();
        SwingUtilities.invokeAndWait(() -> oPane.setValue(Integer.valueOf(iOption)));
        DcClientProbe.waitFor("the message to close", () -> oPane.isShowing() ? null : Boolean.TRUE);
        return strMessage;
    }
}
