// Stand-in for the host framework's message between modules (outside code that no registry
// serves): BaseModule.sendEvent hands it to the processEvent of the module it is sent to.
package com.beldatra.iview.framework.modulemanagement;

public class InternalLocalMsg
{
    public int ID;

    public Object data;

    /** The name of the sending module; set by sendEvent. */
    public String sendModule;
}
