// Stand-in for the other host's communication (outside code that no registry serves).
// The global service is that host's own connection to its server; the host is not here, so
// there is none.
package com.huawei.dfw.communicate;

import com.beldatra.iview.communicate.CommService;

public class Communication
{
    /**
     * @return the host's connection to its server; null, as there is no host
     */
    public static CommService getGlobalCommService()
    {
        return null;
    }
}
