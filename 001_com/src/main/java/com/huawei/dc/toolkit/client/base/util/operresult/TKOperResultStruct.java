package com.huawei.dc.toolkit.client.base.util.operresult;

/**
 * <B>Operation result:</B><BR>
 * <BR>This class is used to define operation result
 * 
 * <BR>Use example:
 * <li><font color="red">TKOperResultStruct obj = new TKOperResultStruct();</font>
 * <li><font color="red">obj.operObj  = "An entry of IP address information";</font>
 * <li><font color="red">obj.operResult  =  "execution failure";</font>
 * <li><font color="red">obj.operReason  = "Parameter verification failure:port number must be in the range 1-1024";</font>
 */

public class TKOperResultStruct {
    /**
     * the operation object
     */
    public String operObj = null;

    /**
     * operation result
     */
    public String operResult = null;

    /**
     * the reason why an operation is succeeded or failed
     */
    public String operReason = null;
    public TKOperResultStruct() {

    }

    /**
     * 
     * <B>Function: </B>Constructor<BR>
     * <B>Input: </B><BR><i>operationObj</i> the operation object
     * <BR><i>operationResult</i> operation result
     * <BR><i>operationReason</i> the reason why an operation is succeeded or failed, such as for unsuccess
     */
    public TKOperResultStruct(String operationObj, String operationResult, String operationReason) {
        operObj = operationObj;
        operResult = operationResult;
        operReason = operationReason;
    }
}
