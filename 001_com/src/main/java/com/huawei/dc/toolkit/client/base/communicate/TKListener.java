package com.huawei.dc.toolkit.client.base.communicate;

/**
 * This class is derived from TKTask class.
 * It is a listener of message and task, used to handle notifications.
 */
public class TKListener extends TKTask {

    /**
     * A notice receiver.
     */
    TKNoticeReceiver noticeReceiver;

    /**
     * This function calls handeNotice function of NoticeReceiver,
     * then notice receiver could handle the notification.
     * @param cmdCode notification's code.
     * @param data notice parameter's data.
     * @return '0': receiver is null.<br>other value: return value of 
     * receiver's handeNotice function.
     */
    public int handleNotice(char cmdCode, TKCmdMSG data) {
        return (noticeReceiver == null) ? 0 : noticeReceiver.handleNotice(cmdCode, data);
    }
}
