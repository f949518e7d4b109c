// Stand-in for outside code that no registry serves: a password field that holds at most a
// given number of characters.
package com.beldatra.imap12.util;

import javax.swing.JPasswordField;
import javax.swing.text.PlainDocument;

public class InmLengthLimitPasswordField extends JPasswordField
{
    private static final long serialVersionUID = 1L;

    public InmLengthLimitPasswordField(int maxLength)
    {
        super();
        PlainDocument document = new PlainDocument();
        document.setDocumentFilter(new LengthLimitFilter(maxLength));
        setDocument(document);
    }
}
