/*
 * Declares the callback that a destination selector uses to report a new destination or a new
 * external FTP server name, plus the three destination labels, which are loaded from resource
 * strings and compared against the selected combo box items.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.ResourceManager;

public interface IUpdateDestinationListener {
    public final static String DESTINATION_NMS_SERVER = ResourceManager.getInstance().getResString(
            "DESTINATION_NMS_SERVER");
    public final static String DESTINATION_NMS_CLIENT = ResourceManager.getInstance().getResString(
            "DESTINATION_NMS_CLIENT");
    public final static String DESTINATION_EXTERNAL_FTP_SERVER = ResourceManager.getInstance().getResString(
            "DESTINATION_EXTERNAL_FTP_SERVER");

    /**
     * A DCException thrown here makes the caller roll back to the last accepted destination.
     */
    public void updateDestination(String strDestination) throws DCException;

    public void updateExternalFTPName(String strExternalFTPName);

}
