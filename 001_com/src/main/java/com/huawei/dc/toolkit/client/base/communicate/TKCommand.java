/*
 * One queued command with its message, an output message and an optional response receiver. Data
 * checks, replies and timeouts go to the receiver. With no receiver, checkData accepts any data,
 * and handleResponse and handleTimeout return -1.
 */
package com.huawei.dc.toolkit.client.base.communicate;

import JACE.ASX.TimeValue;

public class TKCommand extends TKTask {
    public TKCmdMSG message;
    private TKCmdMSG outputData;
    public boolean isCanceled = false;
    public TKResponseReceiver responseReceiver;

    public TKCommand() {
        message = new TKCmdMSG();
        outputData = new TKCmdMSG();
        responseReceiver = null;
    }

    public TKCmdMSG getData() {
        return outputData;
    }

    public void setData(TKCmdMSG data) {
        outputData = data;
    }

    public boolean checkData(TKCmdMSG data) {
        if (responseReceiver == null) {
            return true;
        }

        // The receiver compares the incoming data with outputData, the data stored through
        // setData.
        return responseReceiver.checkData(data, outputData);
    }

    public int handleResponse(TKCmdMSG data) {
        int ret;
        if (responseReceiver != null) {
            ret = responseReceiver.messageReceived(data);
        }
        else {
            ret = -1;
        }

        return ret;
    }

    public int handleTimeout(TimeValue tv, Object obj) {
        int ret;
        if (responseReceiver != null) {
            ret = responseReceiver.timeout();
        }
        else {
            ret = -1;
        }

        return ret;
    }
}
