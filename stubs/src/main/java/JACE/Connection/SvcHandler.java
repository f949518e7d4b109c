// Stand-in for the JACE service handler (outside code that no registry serves).
// A task that serves one connection: the Connector hands it the connected stream and then
// opens it.
package JACE.Connection;

import JACE.ASX.Task;
import JACE.ASX.TimeValue;
import JACE.SOCK_SAP.SOCKStream;

public abstract class SvcHandler extends Task
{
    protected SOCKStream stream_;

    public void setHandle(SOCKStream stream)
    {
        this.stream_ = stream;
    }

    /**
     * A handler that schedules no timer of its own: a timer on it ends at once.
     */
    public int handleTimeout(TimeValue tv, Object obj)
    {
        return -1;
    }
}
