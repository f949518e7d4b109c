// Stand-in for the host framework's subsystem manager (outside code that no registry serves).
// The subsystems that the client loads are the ids in the system property "subsystem",
// separated by ';'; one of them (or none) is the single load mode, several the complex one.
package com.beldatra.iview.framework.subsystemmanagement;

import java.util.ArrayList;
import java.util.List;

public class SubsystemManager
{
    public enum LoadMode
    {
        single, complex
    }

    private static final SubsystemManager c_oInstance = new SubsystemManager();

    public static SubsystemManager getInstance()
    {
        return c_oInstance;
    }

    public LoadMode getClientLoadMode()
    {
        return (getAllSubsystem().size() > 1) ? LoadMode.complex : LoadMode.single;
    }

    public List<SubsystemInfo> getAllSubsystem()
    {
        List<SubsystemInfo> oList = new ArrayList<SubsystemInfo>();
        String strSubsystems = System.getProperty("subsystem");
        if (null != strSubsystems)
        {
            for (String strId : strSubsystems.split(";"))
            {
                if (!strId.trim().isEmpty())
                {
                    oList.add(new SubsystemInfo(strId.trim()));
                }
            }
        }
        return oList;
    }
}
