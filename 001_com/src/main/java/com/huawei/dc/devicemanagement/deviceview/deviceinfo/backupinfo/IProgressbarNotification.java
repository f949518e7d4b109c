package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

/***************************************************************************
 * File        :   IProgressbarNotification.java
 * <p>
 * Description :IProgressbarNotification is an event listener notified by the progress dialog.
 * This interface is used to send UI operation generated events e.g.
 *  cancel etc to parent panel.
 */
public interface IProgressbarNotification
{

    /***************************************************************************
     * This will be called when user cancels ongoing operation.
     */
    public void operationCancelled();

}
