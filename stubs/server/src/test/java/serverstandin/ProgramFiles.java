package serverstandin;

import java.io.File;
import java.io.IOException;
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
}
