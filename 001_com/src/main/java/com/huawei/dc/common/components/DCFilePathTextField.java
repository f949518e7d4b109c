package com.huawei.dc.common.components;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * This class is used to hold all the attributes of File Text box. This also
 * holds the actual path of the file in the file system.
 */
public class DCFilePathTextField extends JTextField
{
    /*
     * Generated Serial Version UID
     */
    private static final long serialVersionUID = 1963846002192085225L;

    /**
     * A string value of the actual path of the file on the local File system
     */
    private String m_strPath;

    /**
     * Instantiates a new dC file path text field.
     */
    public DCFilePathTextField()
    {
        this(null, null, 0);
    }

    /**
     * Instantiates a new dC file path text field.
     * 
     * @param strText
     *            the str text
     */
    public DCFilePathTextField(final String strText)
    {
        this(null, strText, 0);
    }

    /**
     * Instantiates a new dC file path text field.
     * 
     * @param iColumns
     *            the columns
     */
    public DCFilePathTextField(final int iColumns)
    {
        this(null, null, iColumns);
    }

    /**
     * Instantiates a new dC file path text field.
     * 
     * @param strText
     *            the text
     * @param iColumns
     *            the number of columns
     */
    public DCFilePathTextField(final String strText, final int iColumns)
    {
        this(null, strText, iColumns);
    }

    /**
     * Instantiates a new dC file path text field.
     * 
     * @param oDoc
     *            the doc
     * @param strText
     *            the text
     * @param iColumns
     *            the columns
     */
    public DCFilePathTextField(Document oDoc, String strText, int iColumns)
    {
        super(oDoc, strText, iColumns);
    }

    /**
     * Sets the text.
     * 
     * @param strText
     *            the new text
     */
    @Override
    public void setText(final String strText)
    {
        super.setText(strText);
        // Only setText updates the stored path, so text the user types changes getText but not
        // getPath.
        m_strPath = strText;
    }

    /**
     * Returns the path of the file on the local file system
     * 
     * @return the path
     */
    public String getPath()
    {
        // Returns the last value passed to setText, which can differ from the visible text after
        // the user edits the field.
        return m_strPath;
    }
}
