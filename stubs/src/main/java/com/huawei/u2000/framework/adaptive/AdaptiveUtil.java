// Stand-in for the other host's deployment query (outside code that no registry serves).
// The host is not here; it stands for a full deployment, the one that the single client
// reports too: the access, router and transport subsystems are all deployed.
package com.huawei.u2000.framework.adaptive;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdaptiveUtil
{
    private static final Set<String> DEPLOYED = new HashSet<String>(Arrays.asList("access",
            "nemgr_router", "trans_common"));

    public static boolean isSubsystemDeployed(String subsystem)
    {
        return DEPLOYED.contains(subsystem);
    }
}
