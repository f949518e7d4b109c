// Stand-in for outside code that no registry serves: the framework's save dialog, a
// FileChooser for saving that can offer a choice of the file's character encoding.
package com.beldatra.iview.util;

import java.awt.BorderLayout;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveFileChooser extends FileChooser
{
    private static final long serialVersionUID = 1L;

    private static final String UTF8 = "UTF-8";

    /** Encoding names as the dialog offers them, mapped to their charset names. */
    public static final Map<String, String> ENCODING_KEY_VALUE_MAP =
        Collections.synchronizedMap(new LinkedHashMap<String, String>());

    static
    {
        String[] system = getSystemEncodingInfo();
        ENCODING_KEY_VALUE_MAP.put(system[0], system[1]);
        String[] utf = getUtfEncodingInfo();
        ENCODING_KEY_VALUE_MAP.put(utf[0], utf[1]);
    }

    private JComboBox<String> encodingBox = null;

    public SaveFileChooser()
    {
        super();
        setDialogType(SAVE_DIALOG);
    }

    public SaveFileChooser(String currentDirectoryPath)
    {
        super(currentDirectoryPath);
        setDialogType(SAVE_DIALOG);
    }

    public SaveFileChooser(String directoryPath, boolean isHistory)
    {
        super(directoryPath, isHistory);
        setDialogType(SAVE_DIALOG);
    }

    public SaveFileChooser(String directoryPath, boolean isSet, boolean isHistory)
    {
        super(directoryPath, isSet, isHistory);
        setDialogType(SAVE_DIALOG);
    }

    /**
     * @return the shown name and the charset name of the platform's default encoding
     */
    public static String[] getSystemEncodingInfo()
    {
        String name = Charset.defaultCharset().name();
        return new String[] { name, name };
    }

    /**
     * @return the shown name and the charset name of UTF-8
     */
    public static String[] getUtfEncodingInfo()
    {
        return new String[] { UTF8, UTF8 };
    }

    /**
     * @return the charset name of the platform's default encoding
     */
    public static String getSystemEncoding()
    {
        return getSystemEncodingInfo()[1];
    }

    /**
     * Shows or hides the choice of encoding beside the file list.
     */
    public void setEncodingEnabled(boolean enabled)
    {
        if (!enabled)
        {
            setAccessory(null);
            encodingBox = null;
            return;
        }
        String[] names;
        synchronized (ENCODING_KEY_VALUE_MAP)
        {
            names = ENCODING_KEY_VALUE_MAP.keySet().toArray(new String[0]);
        }
        encodingBox = new JComboBox<String>(names);
        encodingBox.setSelectedItem(getSystemEncodingInfo()[0]);
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
        panel.add(new JLabel("Encoding:"), BorderLayout.NORTH);
        panel.add(encodingBox, BorderLayout.CENTER);
        JPanel holder = new JPanel(new BorderLayout());
        holder.add(panel, BorderLayout.NORTH);
        setAccessory(holder);
    }

    /**
     * @return the encoding name chosen in the dialog (a key of ENCODING_KEY_VALUE_MAP), or
     *         null when the choice is not shown
     */
    public String getUserEncoding()
    {
        return (null == encodingBox) ? null : (String) encodingBox.getSelectedItem();
    }
}
