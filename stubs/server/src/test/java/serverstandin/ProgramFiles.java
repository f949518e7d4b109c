package serverstandin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Where the tests find the program's files: the program reads style/productstyle from its
 * working directory, 001_com.
 */
public final class ProgramFiles
{
    private ProgramFiles()
    {
    }

    /** The folder of the program part that holds its style/ folder. */
    public static File programDirectory()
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

    /** Copies the program's style/ folder into oDir, so that a run leaves the tree as it was. */
    public static void copyStyle(File oDir) throws IOException
    {
        Path oFrom = new File(programDirectory(), "style").toPath();
        Path oTo = new File(oDir, "style").toPath();
        try (Stream<Path> oPaths = Files.walk(oFrom))
        {
            for (Path oPath : (Iterable<Path>) oPaths::iterator)
            {
                Path oTarget = oTo.resolve(oFrom.relativize(oPath).toString());
                if (Files.isDirectory(oPath))
                {
                    Files.createDirectories(oTarget);
                }
                else
                {
                    Files.copy(oPath, oTarget, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Writes into the folder a copy of the toolkit's client/tkconfig/common/sysconfig.ini whose
     * [cfghost] defaultPort is the port, so that the toolkit of a JVM with that folder first on its
     * classpath connects to its server there.
     */
    public static void pointToolkitAt(File oClasspathDir, int iPort) throws IOException
    {
        String strName = "client/tkconfig/common/sysconfig.ini";
        String strConfig;
        try (InputStream oIn = ProgramFiles.class.getResourceAsStream("/" + strName))
        {
            strConfig = new String(oIn.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        strConfig = strConfig.replaceFirst("defaultPort = value\\(\\d+\\)", "defaultPort = value(" + iPort + ")");
        File oConfig = new File(oClasspathDir, strName);
        Files.createDirectories(oConfig.getParentFile().toPath());
        Files.write(oConfig.toPath(), strConfig.getBytes(StandardCharsets.ISO_8859_1));
    }
}
