package com.huawei.dc.common.util;

/**
 * @description This interface contains all the methods which will give access
 *              to the System Operation Panel to enable/disable the menu Items.
 *              The classes which are interested in enabling/disabling
 *              The menu items clicked are required to implement this interface.
 * 
 */
public interface IDCSystemOperation 
{

    /**
     * Each method is the action behind one System Operation Panel menu item; implementers supply
     * its behavior.
     */
    void showDeviceInfoPan();

    void patchManagement();

    void browseLog();

    void search();

    void configureDefaultPolicy();

    void configurePolicy();

    void systemInformation();

    void failureInformationDlg();

    void protocolInformation();

    void saveRecordsInfo();

    void setupPage();

    void preview();

    void print();

    void showLegend();

    void refreshTree();

    void refreshTasks();

    void expandAllTasks();

    void collapseAllTasks();

    void closeLogInfoScreen();

    void closePatchManagementscreen();

    void closeWindow();

    void deleteTable();

    /**
     * Reads the flag stored by setIsLogoutExit; true means the exit was caused by logout.
     */
    boolean getIsLogoutExit();

    /**
     * Sets whether the exit is caused by logout.
     * 
     * @param isLogoutExit
     * @uml.property name="isLogoutExit"
     */
    void setIsLogoutExit(boolean isLogoutExit);
}
