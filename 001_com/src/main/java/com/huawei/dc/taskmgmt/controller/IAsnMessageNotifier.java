package com.huawei.dc.taskmgmt.controller;

import net.commustru.fstru.FStruct;

/**
 * 
 * 
 * Interface to deliver asn notification message in task management module.
 * 
 * 
 */
public interface IAsnMessageNotifier {
    
    /**
     * 
     * Method to notify action object for ASN message.
     * 
     * 
     * @param oAsnMessage --<br>
     *            Message to post action
     * 
     * 
     */
    public void notifyAsnMessage(FStruct oAsnMessage);
    
    /**
     * 
     * Method to notify task failed or exception has occurred.
     * 
     * 
     * @param iTaskID --<br>
     *            ID of the task which has failed or exception has occurred in
     * 
     * 
     * @param iErrorCode --<br>
     *            Error code
     * 
     */
    public void notifyError(int iTaskID, String iErrorCode);
    
}
