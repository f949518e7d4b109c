// Stand-in for the host framework's message listener (outside code that no registry serves):
// gets the messages that CommHandle delivers for the command codes it was added for.
package com.beldatra.iview.communicate;

public interface MSGListener
{
    void onMessage(MSGPacketExt packet);
}
