/*
 * Shared constants for custom operations: the string IDs naming each operation, result codes, the
 * number of data columns each query returns, and the integer indexes 0 to 4 by which
 * CustomerInfoManager selects a result map. Implementers must also supply test and init.
 */
package com.huawei.cmf.dc.customoperation.constant;

/**
 * <定义客户化操作常量>
 *
 */
public interface IOperationConstant
{
    public static String DEV_MAP_PROGRAM_OPERID = "GetDeviceMapProgramInfo";
    public static String  DISK_SIZE_INFO_OPERID = "GetDiskInfo";
    public static String LICENCE_INFO_OPERID ="GetLicenceFileInfo";
    public static String PAF_FILE_INFO_OPERID = "GetPAFFileInfo";
    public static String CONF_FILE_INFO_OPERID = "GetConfFileInfo";
    public static String DELETE_IMAGE = "DeleteImage";
    public static int SUCCESS = 0;
    public static long CONNECT_FAILED = 999292977L;
    public static long ONLY_SUPPORT_FALSH = 999292979L;

    //各种获取操作的数据列数
    public static int IMAGE_PROGRAM_COLUMNS = 4;
    public static int DISK_INFO_COLUMNS = 4;
    public static int LIENCE_INFO_COLUMNS = 3;
    public static int PAF_INFO_COLUMNS = 3;
    public static int CONFIG_INFO_COLUMNS = 3;
    
    //不同的操作索引
    public static int OPERATION_DEVMAP = 0;
    /**
     * Interface fields are implicitly final, which lets getDataHm use these indexes as switch case
     * labels; the values must stay distinct.
     */
    public static int OPERATION_DISKSIZE = 1;
    public static int OPERATION_LICENCE = 2;
    public static int OPERATION_PAF = 3;
    public static int OPERATION_CONF = 4;
    /**
     * 
     * <内部测试方法>
     *
     */
    public void test();
    /**
     * 初始化方法
     */
    public void init();
}
