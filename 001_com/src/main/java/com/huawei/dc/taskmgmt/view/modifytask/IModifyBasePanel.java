package com.huawei.dc.taskmgmt.view.modifytask;

import com.huawei.dc.taskmgmt.view.ValidationResult;

/***********************************************************************
 *
 * Purpose:
 *    This interface is used for form the modify task panel.
 *    The panel used to select check item or upgrade type should implement
 *    this interface.
 *
 ***********************************************************************/
public interface IModifyBasePanel
{
    /**
     * This method will get call automatically where there is any change in the
     * device selection view on the task tree to change the view base on the selection
     * of the device.
     */
    void updateOperationView();
    
    /**
     * This method will get call automatically when task modification is completed.
     * @return   the modification status
     */
    int updateOperationData();
    
    /**
     * This method will determine if user action will be restricted for one of modification
     * in the user selection in respective panel or spawned dailog of the respective panel.
     * Used for modification validation.
     * @param isFromFinishBtn
     * @return
     *      The status of evaluation with user action as follows:
     *         ValidationResult
     */
    ValidationResult validateSelection(boolean isFromFinishBtn);
}
