// Stand-in for the JACE OS helpers (outside code that no registry serves).
// DEBUG writes a debugging line to standard error.
package JACE.OS;

public class ACE
{
    public static void DEBUG(String msg)
    {
        System.err.println(msg);
    }
}
