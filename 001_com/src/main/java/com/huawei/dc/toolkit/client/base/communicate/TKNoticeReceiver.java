/*
 * Receivers get a message type code and its message, returning a byte result.
 */
package com.huawei.dc.toolkit.client.base.communicate;

public interface TKNoticeReceiver {
    byte handleNotice(char messageType, TKCmdMSG message);
}
