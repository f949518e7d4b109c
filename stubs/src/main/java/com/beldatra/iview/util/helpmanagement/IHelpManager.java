// Stand-in for outside code that no registry serves: the type of the framework's help
// manager (HelpManager, which 001_com holds, is the one there is).
package com.beldatra.iview.util.helpmanagement;

public interface IHelpManager
{
}
