package com.huawei.dc.taskmgmt.report.devlevel.controller;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * This is the definition for the check report notification event which is a DC Event.
 *
 */
public class ReportNotificationEvent extends DCEventObject {

    private static final long serialVersionUID = 1L;

    private boolean bIsLastMsg;

    private int iProgressErrorCode;

    /**
     * -1 marks an event without a total. Any other value makes the listener treat the event as a
     * total-count event and skip its error code.
     */
    private int iTotalPackageCount = -1;

    /**
     * Creates an event with the given progress error code.
     */
    public ReportNotificationEvent(final int iErrorCode) {
        // The event has no source object. The listener treats error code 0 as success.
        super(null);
        iProgressErrorCode = iErrorCode;
    }

    /**
     * @return the bIsLastMsg
     */
    public boolean isLastMsg() {
        return bIsLastMsg;
    }

    /**
     * @param isLastMsg the bIsLastMsg to set
     */
    public void setLastMsg(final boolean isLastMsg) {
        bIsLastMsg = isLastMsg;
    }

    /**
     * @return the iProgressErrorCode
     */
    public int getProgressErrorCode() {
        return iProgressErrorCode;
    }

    public int getTotalPackageCount() {
        return iTotalPackageCount;
    }

    public void setTotalPackageCount(int iTotalPackageCount) {
        this.iTotalPackageCount = iTotalPackageCount;
    }
}
