// Stand-in for the host framework's subsystem description (outside code that no registry
// serves): one subsystem that the client loads.
package com.beldatra.iview.framework.subsystemmanagement;

public class SubsystemInfo
{
    private final String m_strId;

    public SubsystemInfo(String strId)
    {
        m_strId = strId;
    }

    public String getId()
    {
        return m_strId;
    }
}
