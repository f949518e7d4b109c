package com.huawei.dc.toolkit.client.base.communicate;

/**
 * 客户端通信常量
 * 
 * 包括监听器与命令通知状态
 * 
 */
public interface TKCommConstant
{
    /**
     * 最大握手时间
     */
    public static final int MAX_HANDSHAKE = 36000;

    /**
     * 缺省协议版本
     */
    public final static byte DEFAULTVER = (byte) 0x01;

    /**
     * 缺省发送模块号
     */
    public final static byte DEFAULT_SENDMODULE = (byte) 0x01;

    /**
     * 缺省接收模块号
     */
    public final static byte DEFAULT_RECEIVMODULE = (byte) 0x01;

    /**
     * Connector State for uninitialized
     */
    public final static byte UN_CONNECTED = (byte) 0x00;

    /**
     * Connector State for connected
     */
    public final static byte CONNECTED = (byte) 0x01;

    /**
     * Connector State for connecting
     */
    public final static byte CONNECTING = (byte) 0x02;

    /**
     * Register State for unregistered
     */
    public final static byte UNREGISTER = (byte) 0x00;

    /**
     * Register State for registered
     */
    public final static byte REGISTERED = (byte) 0x01;

    /**
     * Register State for registering
     */
    public final static byte REGISTERING = (byte) 0x02;

    /**
     * 线程数
     */
    public final static int DEFAULT_THREAD_NUMBER = 4;

    /**
     * 默认超时时间
     */
    public final static int DEFAULT_TIMEOUT = 60;

    /**
     * 最小超时时间
     */
    public final static int DEFAULT_MINIUM_TIMEOUT = 20;

    /**
     * 监测级别
     */
    public final static byte HIGH_REGISTER_LEVEL = (byte) 0x01;

    /**
     * 监测级别
     */
    public final static byte NORMAL_REGISTER_LEVEL = (byte) 0x02;

    /**
     * 监测级别
     */
    public final static byte LOW_REGISTER_LEVEL = (byte) 0x03;

    /**
     * Listener type for uninitialized
     */
    public final static char INMCOMM_UNCONNECT_NOTIFY = (char) 0x0001;

    /**
     * Listener type for connected
     */
    public final static char INMCOMM_CONNECTED_NOTIFY = (char) 0x0002;

    /**
     * Listener type for connecting
     */
    public final static char INMCOMM_CONNECTING_NOTIFY = (char) 0x0003;

    /**
     * Listener type for unregister
     */
    public final static char INMCOMM_UNREGISTER_NOTIFY = (char) 0x0004;

    /**
     * Listener type for registered
     */
    public final static char INMCOMM_REGISTERED_NOTIFY = (char) 0x0005;

    /**
     * Listener type for registering
     */
    public final static char INMCOMM_REGISTERING_NOTIFY = (char) 0x0006;

    /**
     * 请求码
     */
    public final static char REG_CMD_CODE = (char) 0x029a;

    /**
     * 通知码
     */
    public final static char AUTO_CMD_CODE = (char) 0x022b;

    /**
     * 最大缓冲区
     */
    public final static int MAX_BUFFER_LENGTH = 1024000;

    /**
     * 错误状态:失败
     */
    public final static byte COMM_FAIL = (byte) 0x00;

    /**
     * 错误状态:OK
     */
    public final static byte COMM_OK = (byte) 0x01;

    /****************************** command code define ********************************************/

    // 文件浏览模块定义，从0x1701 到0x17ff
    /** 管理工具下基准流水号 */
    public static final char CMDCODE_BASE_FILE_BROWSE = (char) 0x1700;

    /** 管理工具下最大流水号 */
    public static final char CMDCODE_END_FILE_BROWSE = (char) 0x17ff;

    /** 模块ID定义 */
    public static final byte MODULEID_FILE = (byte) 0x17;

    /** 这个命令是服务器返回示教盒上的文件。 */
    public static final char TOOLKIT_CMD_BROWSE_FILE_TOOLKIT = (char) 0x1701;

    /** 这个命令是服务器返回FTP上的所有文件 */
    public static final char TOOLKIT_CMD_BROWSE_FILE_FTP = (char) 0x1702;

    /** 创建FTP服务器上的文件 */
    public static final char TOOLKIT_CMD_CREATE_FILE_FTP = (char) 0x1703;

    /** 创建示教盒上的文件 */
    public static final char TOOLKIT_CMD_CREATE_FILE_TOOLKIT = (char) 0x1704;

    /** 命令类型：请求 */
    public static final int TOOLKIT_CMD_TYPE_REQUEST = 0x0001;

    /** 命令类型：响应 */
    public static final int TOOLKIT_CMD_TYPE_RESPONSE = 0x0002;

    /** 命令类型：上报 */
    public static final int TOOLKIT_CMD_TYPE_REPORT = 0x0004;

    /** 解台提示没有打开发放权 */
    public static final String TOOLKIT_CMD_NOTREC = "**3841*";

    /**
     * Any class implementing this interface must supply eludeFindBugs. The constants alone would
     * require no method.
     */
    void eludeFindBugs();
}
