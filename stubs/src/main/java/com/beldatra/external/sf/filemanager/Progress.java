// Stand-in for the platform file manager's progress (outside code that no registry serves).
// How far a transfer has come, in percent.
package com.beldatra.external.sf.filemanager;

public interface Progress
{
    /**
     * @return 0 to 100; 100 once the transfer has ended
     */
    int getProgress();

    void setProgress(int percent);
}
