// Stand-in for the host framework's command processor (outside code that no registry serves):
// an object whose public methods without parameters CommandManager runs as commands of the same
// name.
package com.beldatra.iview.commstyle.commandmng;

public interface ICommandProcessor
{
}
