// Stand-in for the operation result utilities (outside code that no registry serves).
// One operation's result: what was operated on, the result, and why.
package com.huawei.imap12.utility.operResult;

public class InmOperResultStruct
{
    public String operObj;

    public String operResult;

    public String operReason;

    public InmOperResultStruct(String operObj, String operResult, String operReason)
    {
        this.operObj = operObj;
        this.operResult = operResult;
        this.operReason = operReason;
    }

    public String toString()
    {
        return operObj + ": " + operResult + " (" + operReason + ")";
    }
}
