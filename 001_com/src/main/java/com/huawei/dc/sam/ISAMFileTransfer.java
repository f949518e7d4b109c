/*
 * Callback contract through which a single file transfer reports success, failure or cancellation.
 */
package com.huawei.dc.sam;

public interface ISAMFileTransfer
{
    void onSuccess();
    void onFailure(int iSAMFileErrorcode);
    void onCancel();
}
