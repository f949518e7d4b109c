// Stand-in for outside code that no registry serves: the framework's file dialog, a Swing
// JFileChooser that takes its filters as extension/description pairs, can start in the
// directory chosen last time, and can show the chosen directory's full path.
package com.beldatra.iview.util;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileChooser extends JFileChooser
{
    private static final long serialVersionUID = 1L;

    /** The directory of the last approved choice of any chooser that keeps history. */
    private static File historyDirectory = null;

    private final boolean isHistory;

    private boolean isPathNameShown = false;

    /**
     * Starts in the directory chosen last time (or the user's default directory).
     */
    public FileChooser()
    {
        this(null, false, true);
    }

    public FileChooser(String currentDirectoryPath)
    {
        this(currentDirectoryPath, true, false);
    }

    public FileChooser(String directoryPath, boolean isHistory)
    {
        this(directoryPath, true, isHistory);
    }

    /**
     * @param directoryPath the directory to start in
     * @param isSet true to start in directoryPath
     * @param isHistory true to start in the directory chosen last time, when there is one,
     *            and to remember this chooser's choice
     */
    public FileChooser(String directoryPath, boolean isSet, boolean isHistory)
    {
        super();
        this.isHistory = isHistory;
        File start = null;
        if (isSet && null != directoryPath && directoryPath.length() > 0)
        {
            start = new File(directoryPath);
        }
        synchronized (FileChooser.class)
        {
            if (isHistory && null != historyDirectory && historyDirectory.isDirectory())
            {
                start = historyDirectory;
            }
        }
        if (null != start)
        {
            setCurrentDirectory(start);
        }
    }

    public void setTitle(String title)
    {
        setDialogTitle(title);
    }

    /**
     * Adds one filter per extension, described by the description at the same index. The
     * first filter added becomes the selected one.
     */
    public void setFileFilter(String[] extensions, String[] descriptions)
    {
        if (null == extensions)
        {
            return;
        }
        for (int i = 0; i < extensions.length; i++)
        {
            String description = (null != descriptions && i < descriptions.length && null != descriptions[i])
                ? descriptions[i] : extensions[i];
            if (description.indexOf("*.") < 0)
            {
                description = description + " (*." + extensions[i] + ")";
            }
            FileFilter filter = new FileNameExtensionFilter(description, extensions[i]);
            addChoosableFileFilter(filter);
            if (null == getFileFilter() || getFileFilter() == getAcceptAllFileFilter())
            {
                setFileFilter(filter);
            }
        }
    }

    /**
     * @return the absolute path of the chosen file, or null when none is chosen
     */
    public String getSelectFilePath()
    {
        File file = getSelectedFile();
        if (null == file)
        {
            return null;
        }
        if (!file.isAbsolute() && null != getCurrentDirectory())
        {
            file = new File(getCurrentDirectory(), file.getPath());
        }
        return file.getAbsolutePath();
    }

    /**
     * From now on the name field shows the full path of the directory that is current or
     * chosen (for choosers of directories).
     */
    public void displayPathName()
    {
        if (isPathNameShown)
        {
            showPathName();
            return;
        }
        isPathNameShown = true;
        addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                String name = evt.getPropertyName();
                if (DIRECTORY_CHANGED_PROPERTY.equals(name) || SELECTED_FILE_CHANGED_PROPERTY.equals(name))
                {
                    showPathName();
                }
            }
        });
        showPathName();
    }

    private void showPathName()
    {
        JTextField field = getTextField(this);
        File file = (null != getSelectedFile()) ? getSelectedFile() : getCurrentDirectory();
        if (null != field && null != file)
        {
            field.setText(file.getAbsolutePath());
        }
    }

    @Override
    public void approveSelection()
    {
        super.approveSelection();
        if (isHistory)
        {
            File file = getSelectedFile();
            File directory = (null != file && file.isDirectory()) ? file : getCurrentDirectory();
            synchronized (FileChooser.class)
            {
                historyDirectory = directory;
            }
        }
    }

    /**
     * @return the first text field inside the container (the chooser's file name field), or
     *         null
     */
    public static JTextField getTextField(Container container)
    {
        for (Component child : container.getComponents())
        {
            if (child instanceof JTextField)
            {
                return (JTextField) child;
            }
            if (child instanceof Container)
            {
                JTextField field = getTextField((Container) child);
                if (null != field)
                {
                    return field;
                }
            }
        }
        return null;
    }
}
