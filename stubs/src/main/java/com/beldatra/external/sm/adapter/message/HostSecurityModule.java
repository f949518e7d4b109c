// Stand-in for the other host's security service (outside code that no registry serves): the
// module that the host hands in under the name "com.beldatra.adapter.message.sm", as the host's
// module list example/modulelist.properties lists it. The host signs its user in to its own
// server, which is not here: its user is the host's administrator, who may manage every submap
// and run every operation, in the session that SessionService holds, over a connection without
// SSL to the server that the host's connection goes to (CommManageService's setting). The host
// holds no descriptions of this program's error codes, so it gives back the code itself.
package com.beldatra.external.sm.adapter.message;

import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;

public class HostSecurityModule extends BaseModule implements EmfSecurityInterface
{
    public HostSecurityModule(ModuleManager oModuleManager)
    {
        super(oModuleManager);
    }

    public int getUserID()
    {
        return 1;
    }

    public String getUsername()
    {
        return "admin";
    }

    public String getServerIP()
    {
        return System.getProperty("iview.server.host", "127.0.0.1");
    }

    public LoginMode getloginMode()
    {
        return new LoginMode();
    }

    public boolean isSubmapManagable(String submapDN)
    {
        return true;
    }

    public boolean checkUserOperation(int appId, int moduleId, String objectId, int operationId)
    {
        return true;
    }

    public String getErrorInfo(String errorCode)
    {
        return errorCode;
    }
}
