// Stand-in for the host framework's communication service (outside code that no registry
// serves), handed out as the module "communicateservice": it opens connections to the server,
// whose address is set by the system properties "iview.server.host" (default 127.0.0.1, this
// machine) and "iview.server.port" (default 9800).
package com.beldatra.iview.communicate;

import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;

import java.io.IOException;

public class CommManageService extends BaseModule
{
    public CommManageService(ModuleManager oModuleManager)
    {
        super(oModuleManager);
    }

    /**
     * Opens a new connection to the server.
     *
     * @param cServerProcID the process id of the server that the requests go to
     * @param strServerAddress "host:port"; null for the configured server
     * @return the connection, a CommHandle
     */
    public CommService newCommService(char cServerProcID, String strServerAddress) throws IOException
    {
        String strHost = System.getProperty("iview.server.host", "127.0.0.1");
        int iPort = Integer.getInteger("iview.server.port", 9800).intValue();
        if (null != strServerAddress)
        {
            int iColon = strServerAddress.lastIndexOf(':');
            strHost = strServerAddress.substring(0, iColon);
            iPort = Integer.parseInt(strServerAddress.substring(iColon + 1));
        }
        CommHandle oHandle = new CommHandle();
        oHandle.connect(strHost, iPort, '\0', cServerProcID);
        return oHandle;
    }
}
