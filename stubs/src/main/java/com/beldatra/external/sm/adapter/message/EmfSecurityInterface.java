// Stand-in for the other host's security service (outside code that no registry serves).
// The host hands its implementation out as the module "com.beldatra.adapter.message.sm".
package com.beldatra.external.sm.adapter.message;

public interface EmfSecurityInterface
{
    int getUserID();

    String getUsername();

    String getServerIP();

    LoginMode getloginMode();

    /**
     * @return whether the user may manage the submap with this DN
     */
    boolean isSubmapManagable(String submapDN);

    /**
     * @return whether the user may run the operation
     */
    boolean checkUserOperation(int appId, int moduleId, String objectId, int operationId);

    /**
     * @return the description of the error code, or the code itself if there is none
     */
    String getErrorInfo(String errorCode);
}
