// Stand-in for outside code that no registry serves: a task that an IviewUtilTimer runs.
package com.beldatra.iview.templates.utils.timer;

import java.util.TimerTask;

public abstract class IviewTimerTask extends TimerTask
{
}
