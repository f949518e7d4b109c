// Stand-in for the JACE event handler (outside code that no registry serves).
// What a TimerQueue calls when a timer expires; returning -1 cancels that timer.
package JACE.Reactor;

import JACE.ASX.TimeValue;

public interface EventHandler
{
    int handleTimeout(TimeValue tv, Object obj);
}
