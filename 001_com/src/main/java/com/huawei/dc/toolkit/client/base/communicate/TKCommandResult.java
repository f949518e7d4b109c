/*
 * Outcome of a synchronous command. It starts as success and is changed by the sender on a
 * failure, using the id constants below.
 */
package com.huawei.dc.toolkit.client.base.communicate;

public class TKCommandResult {
    static final char SEND_CMD_SUCCESSFUL = 0;
    static final char SEND_CMD_NULL_COMM = 1;
    static final char SEND_CMD_TIME_OUT = 2;
    static final char SEND_CMD_FAIL_PARSE_ASN = 3;
    static final char SEND_CMD_CANCELED = 4;

    public boolean isSuccess = true;

    public char  rsultId    = SEND_CMD_SUCCESSFUL;
    public String resultInfo = "";
    public String serverDateTime = "";
}
