// Stand-in for outside code that no registry serves: the framework's help set, a JavaHelp
// HelpSet read from a .hs file.
package com.beldatra.iview.util.helpmanagement;

import java.net.URL;

import javax.help.HelpSet;
import javax.help.HelpSetException;

public class IViewHelpSet extends HelpSet
{
    private static final long serialVersionUID = 1L;

    public IViewHelpSet(ClassLoader loader, URL helpSetURL) throws HelpSetException
    {
        super(loader, helpSetURL);
    }
}
