// Stand-in for the platform file manager's default progress (outside code that no registry
// serves). Keeps the percentage that the file manager reports; the title and message name the
// transfer for the window it belongs to.
package com.beldatra.external.sf.filemanager;

import java.awt.Component;

import javax.swing.Icon;

public class DefaultProgress implements Progress
{
    private final String title;

    private final String message;

    private volatile int progress = 0;

    public DefaultProgress(Component parent, String title, String message, Icon icon)
    {
        this.title = title;
        this.message = message;
    }

    public int getProgress()
    {
        return progress;
    }

    public void setProgress(int percent)
    {
        progress = Math.max(0, Math.min(100, percent));
    }

    public String toString()
    {
        return title + ": " + message + " " + progress + "%";
    }
}
