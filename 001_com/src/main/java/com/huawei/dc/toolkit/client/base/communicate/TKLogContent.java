package com.huawei.dc.toolkit.client.base.communicate;

import net.commustru.fstru.FStruct;

/**
 * This class defines the log's format.
 */
public class TKLogContent {
    /**
     * Log's Header.
     */
    public StringBuffer header;

    /**
     * ASN1 Type's instance.
     */
    public FStruct ASN1Type;

    /**
     * The constructor of TKLogContent
     * It creates header of log.
     */
    public TKLogContent() {
        header = new StringBuffer();
    }
}
