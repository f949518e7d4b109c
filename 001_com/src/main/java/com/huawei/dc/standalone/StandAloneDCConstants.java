/*
 * Collects the shared constants of the standalone mode: the fixed local login values, process
 * names and server directories, configuration and status bar keys, search table column positions,
 * search and dialog mode codes, default protocol ports, and the file name and keys for the
 * persisted login selection. Because the interface also declares run, a class can reach these
 * constants through it only by implementing that method.
 */
package com.huawei.dc.standalone;

/**
 * 定义了DC微套全量模式的一些常量
 */
public interface StandAloneDCConstants {
    public void run();

    // 登陆的常用数据
    public final static String LOGIN_USER_NAME = "admin";
    public final static int LOGIN_SESSION_ID = -1;
    public final static int LOGIN_USER_ID = -1;
    public final static String CLIENT_IP = "127.0.0.1";

    public final static int MDP_PORT = 9800;
    public final static String MDP_CONNECTION_MODE = "Common";

    /**
     * The first two are key strings; the next two are short mode codes.
     */
    public final static String DATA_CENTER_DEPLOY_MODE_KEY = "DOMAIN_CONSTANT";
    public final static String SUPPORT_DEV_SERIES = "SUPPORT_DEV_SERIES";
    public final static String STAND_ALONE_DEPLOY_MODE = "SA";
    public final static String STAND_ALONE_INTEGRATED_MODE = "INT";

    /**
     * Relative directories that use backslash separators, which act as separators only on Windows
     * file systems.
     */
    public final static String SERVER_BIN_DIR = "server\\common\\dc\\bin";
    public final static String SERVER_TK_BIN_DIR = "server\\common\\toolkit\\server";
    public final static String MDP_BIN_DIR = "server\\bin";
    public final static String SERVER_CONF_DIR = "server\\common\\dc\\conf";

    /**
     * Process names for MDP, the DC server and the toolkit server.
     */
    public final static String MDP_PROCESS = "mdp";
    public final static String DC_SERVER_PROCESS = "DCServer";
    // ToolKit进程名字
    public final static String TK_SERVER_PROCESS = "toolkit";

    /**
     * Identifiers of status bar items.
     */
    public final static String STATUS_BAR_INSTALL_MODE = "DCInstallMode";
    public final static String STATUS_BAR_CURRENT_TIME = "CurrTime";
    public final static String STATUS_BAR_SERVER_IP = "ServerIPItem";
    // 登陆时的执行模式参数
    public final static String STAND_ALONE_EXECUTION_MODE = "Data_Center_Execution_Mode";

    // DC Server超时时间
    public final static String DC_SERVER_TIMEOUT_PERIOD = "DC_Server_Timeout_Period";
    // 延迟重启可选取时间范围的取值请求
    public final static String DELAY_REBOOT_RANGE_BEGIN = "DELAY_REBOOT_RANGE_BEGIN";
    public final static String DELAY_REBOOT_RANGE_STEP = "DELAY_REBOOT_RANGE_STEP";
    public final static String DELAY_REBOOT_RANGE_END = "DELAY_REBOOT_RANGE_END";
    // 获取单板版本的超时时间
    public final static String DC_GET_BOARD_VERSION_TIMEOUT_PERIOD = "DC_Get_Board_Version_Timeout_Period";
    public final static String STAND_ALONE_DEBUG_MODE = "0";

    // 搜索表格的列索引
    public final static int SEARCH_TABLE_GATEWAY_TYPE_COLUMN_INDEX = 0;
    public final static int SEARCH_TABLE_GATEWAY_ADDRESS_COLUMN_INDEX = 1;
    public final static int SEARCH_TABLE_PORT_COLUMN_INDEX = 2;
    public final static int SEARCH_TABLE_USER_NAME_COLUMN_INDEX = 3;
    public final static int SEARCH_TABLE_PASSWORD_COLUMN_INDEX = 4;

    // 搜索类型
    public final static int GATEWAY_SEARCH = 1;
    public final static int DEVICE_SEARCH = 2;
    // 增加和修改的标志
    public final static int ADD_DIALOG = 1;
    public final static int MODIFY_DIALOG = 2;

    // 默认的模板名字
    public final static String DEFALUT_TEMPLATE_NAME = "default";
    // MML/TL1用户名和密码缺省值
    public final static String DEFAULT_MML_USERNAME_VALUE = "";
    public final static String DEFAULT_MML_USERPASS_VALUE = "";
    public final static String DEFAULT_TL1_USERNAME_VALUE = "";
    public final static String DEFAULT_TL1_USERPASS_VALUE = "";
    // 竖杠符号，正则解析式，表示一个符号的时候，需要\\
    public final static String REGEX_VERTICAL = "\\|";
    public final static String VERTICAL = "|";
    // 端口类型缺省值
    public final static int DEFAULT_MML_PORT_VALUE = 1400;
    public final static int DEFAULT_OSI_PORT_VALUE = 8888;
    public final static int DEFAULT_TL1_PORT_VALUE = 23;
    public final static int DEFAULT_TELNET_PORT_VALUE = 23;
    public final static int DEFAULT_SSH_PORT_VALUE = 22;
    // 系统预定义的无效IP地址
    public final static String EMPTY_IP_ADDR = "256.256.256.256";

    // 记录选择数据
    public final static String SELECT_DOMAIN_INFO = "SELECT_DOMAIN_INFO";// 选择的网络域
    /**
     * IS_SHOW holds yes or no; both keys are written by StandAloneDomainInfo.recordSelectionInfo
     * and read back by its initSelectionInfo.
     */
    public final static String IS_SHOW = "IS_SHOW";// 是否需要登陆时判断

    /**
     * Appended directly to the style directory path to locate the selection file.
     */
    public final static String SELECT_INFO_FOR_LOGIN_FILE_NAME = "selectionInfoForLogin.properties";
    // 最大的代理层次
    public final static int MAX_AGENT_LEVEL = 6;
    // 设备类型索引字符串
    public final static String DEVICE_TYPE_ATTRIBUTE_NAME = "m_oDevType";

    public final static int U2K_T2000_V1R2 = 0;
    public final static int U2K_T2000_V1R3 = 1;
    public final static int U2K_T2000_OFFLINE = 2;
    public final static int U2K_T2000_OFFLINE_OLD = 3;

    public final static String DEBUG_MODE = "DCStandaloneDebugMode";

    public final static String STANDALONE_FOR_WEBLCT = "StandaloneForWebLCT";

    public final static String SELECTED_DOMAIN = "SelectedDomain";
}
