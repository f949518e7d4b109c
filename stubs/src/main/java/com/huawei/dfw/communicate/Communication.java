// Stand-in for the other host's communication (outside code that no registry serves).
// The global service is that host's own connection to its server, opened once and shared: here
// a connection of the host framework stand-in's communication service, to the server that its
// settings name (CommManageService: "iview.server.host", "iview.server.port").
package com.huawei.dfw.communicate;

import com.beldatra.iview.communicate.CommManageService;
import com.beldatra.iview.communicate.CommService;
import com.beldatra.iview.util.DebugTracer;

import java.io.IOException;

public class Communication
{
    private static CommService c_oGlobal = null;

    /**
     * @return the host's connection to its server, opened on the first call and again after it
     *         closed; null when the server can't be reached
     */
    public static synchronized CommService getGlobalCommService()
    {
        if (null == c_oGlobal || c_oGlobal.isClosed())
        {
            try
            {
                c_oGlobal = new CommManageService(null).newCommService('\u00ff', null);
            }
            catch (IOException e)
            {
                DebugTracer.trace(e);
                c_oGlobal = null;
            }
        }
        return c_oGlobal;
    }
}
