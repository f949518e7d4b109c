// Stand-in for outside code that no registry serves: the framework's date and time chooser,
// the same component as the imap12 InmDateChooser; built without a type it takes the type
// set in InmDateDocument.defaultType.
package com.beldatra.iview.templates.datechooser;

import com.beldatra.imap12.util.dateChooser.InmDateChooser;
import com.beldatra.imap12.util.dateChooser.InmDateDocument;

public class DateChooser extends InmDateChooser
{
    private static final long serialVersionUID = 1L;

    public DateChooser()
    {
        super(InmDateDocument.defaultType);
    }

    public DateChooser(byte type)
    {
        super(type);
    }
}
