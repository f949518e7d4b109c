package com.huawei.dc.toolkit.client.te.toolkit;

import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;

/**
 * Main Top handler output.<br>
 * 
 */
public class TKMainReceiver implements TKNoticeReceiver {
    /**
     * Do nothing
     */
    public void initReceiver() {

    }

    /**
     * Do nothing
     */
    public void disposeReceiver() {

    }

    /* (non-Javadoc)
     * @see com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver#
     * handleNotice(char, com.huawei.dc.toolkit.client.base.communicate.
     * TKCmdMSG)
     */
    @Override
    public byte handleNotice(char cmdCode, TKCmdMSG data) {
        // Returns 1 for every notice, whatever cmdCode and data are. This receiver holds no state,
        // so init and dispose have nothing to do.
        return 1;
    }

}
