/*
 * Handles a received message, supplies a timeout, and checks a response against its request.
 */
package com.huawei.dc.toolkit.client.base.communicate;

public interface TKResponseReceiver {
    byte messageReceived(TKCmdMSG message);

    int timeout();

    boolean checkData(TKCmdMSG request, TKCmdMSG response);
}
