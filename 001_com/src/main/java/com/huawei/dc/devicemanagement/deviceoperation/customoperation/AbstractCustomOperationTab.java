package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

import javax.swing.JPanel;

/**
 * <p>
 * It is responsible for Customer Operation Tab This File shall contain the tabs request for customers
 * </p>
 * 
 */
public abstract class AbstractCustomOperationTab extends JPanel implements ICustomOperationResult

{

    private static final long serialVersionUID = 7390239211025343586L;

    /**
     * These are operation IDs compared with ICustomOperationEvent.getOperationID() when the engine
     * routes events to panels. Changing a value changes which events a panel receives.
     */
    public static final String DEV_MAP_PROGRAM_OPERID = "GetDeviceMapProgramInfo";

    public static final String DISK_SIZE_INFO_OPERID = "GetDiskInfo";

    public static final String LICENCE_INFO_OPERID = "GetLicenceFileInfo";

    public static final String PAF_FILE_INFO_OPERID = "GetPAFFileInfo";

    public static final String CONF_FILE_INFO_OPERID = "GetConfFileInfo";

    /* execute success */
    public static final int SUCCESS = 0;

    /* connect cm failed */
    public static final long CONNECT_FAILED = 999292977;

    /**
     * These result codes are declared long, while SUCCESS is an int.
     */
    public static final long ONLY_SUPPORT_FALSH = 999292979;

    /**
     * Column counts for each tab kind, paired by name with the operation IDs above.
     */
    public static final int IMAGE_PROGRAM_COLUMNS = 4;

    public static final int DISK_INFO_COLUMNS = 4;

    public static final int LIENCE_INFO_COLUMNS = 3;

    public static final int PAF_INFO_COLUMNS = 3;

    public static final int CONFIG_INFO_COLUMNS = 3;

    /**
     * virtual method for initializing object used for customized operation
     * 
     * @param deviceInfo IDeviceInfo[]
     * @param oCustomOperation ICustomOperation
     * @return int
     */
    public abstract int initCustomoperatioTab(IDeviceInfo[] deviceInfo,
            ICustomOperation oCustomOperation);

    /**
     * This method used for set selected device
     * 
     * @param deviceInfo IDeviceInfo[]
     */
    public abstract void setSelectedDeviceInfo(IDeviceInfo[] deviceInfo);

    /**
     * when the selected device is not changed, and the current operation is equal to operation before, but the
     * operation parameter is changed, then the operator will
     * call this method to refresh tab.
     */
    public abstract void updateTab();

    /**
     * set refresh button state. If current operation client GUI locks, parameter is FALSE, else TRUE
     * 
     * @param bRefresh boolean
     */
    public abstract void setRefreshBtnState(boolean bRefresh);

    /**
     * notify the current event to CustomerInfoManager
     * 
     * @param cur custom event
     */
    public abstract void notifyEventToCustomerInfoManager(ICustomOperationEvent cur);

}
