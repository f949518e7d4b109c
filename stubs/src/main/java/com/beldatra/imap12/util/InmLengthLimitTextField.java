// Stand-in for outside code that no registry serves: a text field that holds at most a
// given number of characters; typing or pasting beyond it keeps only what fits.
package com.beldatra.imap12.util;

import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

public class InmLengthLimitTextField extends JTextField
{
    private static final long serialVersionUID = 1L;

    public InmLengthLimitTextField(int maxLength)
    {
        super();
        PlainDocument document = new PlainDocument();
        document.setDocumentFilter(new LengthLimitFilter(maxLength));
        setDocument(document);
    }
}
