package com.huawei.dc.taskmgmt;

/**
 * 
 * This class is the interface that will be implemented by all Panel, which will
 * be added in tabbedPain of TaskManagementMainPanel
 * 
 */
public interface ITaskManagement {
    /**
     * 
     * This method will return the title of the Panel
     * 
     * @return String --<br>
     *         Title of the Panel
     * 
     */
    public String getTitle();

    /**
     * 
     * This method will be called when the corresponding tab is closed
     * 
     */
    public void disposePanel();

    /**
     * 
     * This method will be called when user click on refresh button of
     * TaskManagementMainPanel. It will be used to refresh the corresponding
     * Panel
     * 
     */
    public void refreshTaskManagement();
}
