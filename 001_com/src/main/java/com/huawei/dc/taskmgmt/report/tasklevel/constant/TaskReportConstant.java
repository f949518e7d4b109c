/*
 * Holds the report text and fixed codes for task-level reports as public static final fields of a
 * class that cannot be instantiated. Most String fields are filled once, in declaration order,
 * when the class is first initialized. Each of those asks the ResourceManager singleton for the
 * string under a key, which in most cases matches the field name; a few use a different key. The
 * other fields are literal strings, ints and a long, plus the platform line separator. Every field
 * is final and holds an immutable String or a primitive, so callers share the values without any
 * call order beyond touching the class.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.constant;

import com.huawei.dc.common.framework.utility.ResourceManager;

/**
 * Declared final with only a private constructor, so no subclass or instance can exist and every
 * field is reached statically as TaskReportConstant.NAME.
 */
public final class TaskReportConstant {
    /**
     * Private and empty so that no code outside the class can create an instance; nothing here
     * depends on instance state.
     */
    private TaskReportConstant() {
    }

    /**
     * Every lookup in this class runs during class initialization, before any field can be read
     * from outside. If ResourceManager.getInstance() or getResString throws here or in any later
     * initializer, initialization fails with ExceptionInInitializerError. Later attempts to use
     * the class then fail with NoClassDefFoundError, so the resource manager must be ready before
     * any code first touches this class. These values come from method calls, so they are not
     * compile-time constants and callers read them at run time.
     */
    public static final String TASK_REPORT_USER_NAME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_USER_NAME");
    public static final String TASK_REPORT_SAVE_TIME_OF_REPORT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_SAVE_TIME_OF_REPORT");
    public static final String TASK_REPORT_TASK_TYPE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TASK_TYPE");
    public static final String TASK_REPORT_TASK_NAME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TASK_NAME");
    /**
     * Fields ending in _0 and _1 look up separate keys, such as TASK_REPORT_DEVICE_TYPE_0 here and
     * TASK_REPORT_DEVICE_TYPE_1 further down. The two of each pair may therefore hold different
     * text and cannot be swapped for each other without checking both keys.
     */
    public static final String TASK_REPORT_DEVICE_TYPE_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_DEVICE_TYPE_0");
    public static final String TASK_REPORT_START_TIME_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_START_TIME_0");
    public static final String TASK_REPORT_START_TIME_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_START_TIME_1");
    public static final String TASK_REPORT_END_TIME_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_END_TIME_0");
    public static final String TASK_REPORT_END_TIME_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_END_TIME_1");
    public static final String TASK_REPORT_TOTAL_TIME_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TOTAL_TIME_0");
    public static final String TASK_REPORT_TOTAL_TIME_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TOTAL_TIME_1");
    public static final String TASK_REPORT_TARGET_VERSION_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TARGET_VERSION_0");
    public static final String TASK_REPORT_TARGET_VERSION_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TARGET_VERSION_1");
    public static final String TASK_REPORT_TASK_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TASK_RESULT");
    public static final String TASK_REPORT_TOTAL_DEVICE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TOTAL_DEVICE");
    public static final String TASK_REPORT_SUCCESSFUL_DEVICE_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_SUCCESSFUL_DEVICE_0");
    public static final String TASK_REPORT_SUCCESSFUL_DEVICE_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_SUCCESSFUL_DEVICE_1");
    public static final String TASK_REPORT_FAILED_DEVICE_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_FAILED_DEVICE_0");
    public static final String TASK_REPORT_FAILED_DEVICE_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_FAILED_DEVICE_1");
    public static final String TASK_REPORT_SEQUENCE_NO = ResourceManager.getInstance()
            .getResString("TASK_REPORT_SEQUENCE_NO");
    public static final String TASK_REPORT_RESOURCE_NAME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_RESOURCE_NAME");
    public static final String TASK_REPORT_DEVICE_IP = ResourceManager.getInstance()
            .getResString("TASK_REPORT_DEVICE_IP");
    public static final String TASK_REPORT_DEVICE_TYPE_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_DEVICE_TYPE_1");
    public static final String TASK_REPORT_VERSION_BEFORE_UPGRADE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_VERSION_BEFORE_UPGRADE");
    public static final String TASK_REPORT_VERSION_AFTER_UPGRADE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_VERSION_AFTER_UPGRADE");
    public static final String TASK_REPORT_OPERATION_NAME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_OPERATION_NAME");
    public static final String TASK_REPORT_SHEET_UPGRADE_REPORT_INFO = ResourceManager.getInstance()
            .getResString("TASK_REPORT_SHEET_UPGRADE_REPORT_INFO");
    public static final String TASK_REPORT_SHEET_DETAIL_INFO = ResourceManager.getInstance()
            .getResString("TASK_REPORT_SHEET_DETAIL_INFO");
    public static final String TASK_REPORT_CONFIGURATION_ITEM = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CONFIGURATION_ITEM");
    public static final String TASK_REPORT_CONFIGURATION_VALUE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CONFIGURATION_VALUE");
    public static final String TASK_REPORT_PAUSE_BEFORE_CURRENT_OPERATION = ResourceManager.getInstance()
            .getResString("TASK_REPORT_PAUSE_BEFORE_CURRENT_OPERATION");
    public static final String TASK_REPORT_DEPEND_ON = ResourceManager.getInstance()
            .getResString("TASK_REPORT_DEPEND_ON");
    /**
     * Looks up the same key, TASK_REPORT_TASK_RESULT, as the field of that name above. Both fields
     * are filled from that one key, so editing that resource entry changes what both fields
     * return.
     */
    public static final String TASK_REPORT_TASK_RESULT_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TASK_RESULT");
    /**
     * Uses the key TASK_REPORT_RESULT, which no other field here looks up; it is not the same key
     * as the TASK_REPORT_TASK_RESULT lookups just above.
     */
    public static final String TASK_REPORT_RESULT_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_RESULT");
    public static final String TASK_REPORT_TABLE_IS_PAUSE_YES = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TABLE_IS_PAUSE_YES");
    public static final String TASK_REPORT_TABLE_IS_PAUSE_NO = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TABLE_IS_PAUSE_NO");
    public static final String TASK_REPORT_TABLE_GROUP_NAME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TABLE_GROUP_NAME");
    public static final String TASK_REPORT_ACTIVATION_MODE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ACTIVATION_MODE");
    public static final String TASK_REPORT_ACTIVATION_TYPE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ACTIVATION_TYPE");
    public static final String TASK_REPORT_ACTIVATE_TIME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ACTIVATE_TIME");
    public static final String TASK_REPORT_TABLE_CHECK_TYPE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_TABLE_CHECK_TYPE");
    public static final String TASK_REPORT_CONTENT_TYPE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CONTENT_TYPE");
    public static final String TASK_REPORT_FILE_NAME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_FILE_NAME");
    public static final String PACKET_TOOL_LABEL = ResourceManager.getInstance().getResString("PACKET_TOOL_LABEL");
    /**
     * These two look up the PAUSE_BEFORE_CURRENT_OPERATION_YES and _NO keys. Those keys are
     * separate from TASK_REPORT_TABLE_IS_PAUSE_YES and _NO above, so the two yes/no pairs come
     * from four independent entries.
     */
    public static final String PAUSE_BEFORE_CURRENT_OPERATION_YES = ResourceManager.getInstance()
            .getResString("PAUSE_BEFORE_CURRENT_OPERATION_YES");
    public static final String PAUSE_BEFORE_CURRENT_OPERATION_NO = ResourceManager.getInstance()
            .getResString("PAUSE_BEFORE_CURRENT_OPERATION_NO");
    public static final String TASK_REPORT_HEADER_GATEWAY_IP = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEADER_GATEWAY_IP");
    public static final String TASK_REPORT_HEADER_DEV_ID = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEADER_DEV_ID");
    public static final String TASK_REPORT_HEADER_PRE_POST_CHECK = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEADER_PRE_POST_CHECK");
    public static final String TASK_REPORT_CHECK_ITEM_0 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_ITEM_0");
    public static final String TASK_REPORT_CHECK_CHECK_CONTENT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_CHECK_CONTENT");
    public static final String TASK_REPORT_CHECK_STATUS_BEFORE_UPGRADE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_STATUS_BEFORE_UPGRADE");
    public static final String TASK_REPORT_CHECK_RESULT_BEFORE_UPGRADE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_RESULT_BEFORE_UPGRADE");
    public static final String TASK_REPORT_CHECK_SUGGEST = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_SUGGEST");
    public static final String TASK_REPORT_CHECK_STATUS_AFTER_UPGRADE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_STATUS_AFTER_UPGRADE");
    public static final String TASK_REPORT_CHECK_RESULT_AFTER_UPGRADE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_RESULT_AFTER_UPGRADE");
    public static final String TASK_REPORT_CHECK_BOARD = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_BOARD");
    public static final String TASK_REPORT_CHECK_BOARD_SOFTWARE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_BOARD_SOFTWARE");
    public static final String TASK_REPORT_CHECK_EXTENDED_BIOS = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_EXTENDED_BIOS");
    public static final String TASK_REPORT_CHECK_FPGA = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_FPGA");
    public static final String TASK_REPORT_CHECK_VERIFICATION_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_VERIFICATION_RESULT");
    public static final String TASK_REPORT_CHECK_START_END_TIME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_START_END_TIME");
    public static final String TASK_REPORT_CHECK_STATUS_COMPARISON = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_STATUS_COMPARISON");
    public static final String DIRECTORY_TASK_CREATION_FAILED = ResourceManager.getInstance()
            .getResString("DIRECTORY_TASK_CREATION_FAILED");
    public static final String TASK_REPORT_STATUS_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_STATUS_RESULT");
    public static final String TASK_REPORT_DEVICE_NAME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_DEVICE_NAME");
    public static final String TASK_REPORT_UPGRADE_COST_TIME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_UPGRADE_COST_TIME");
    public static final String TASK_REPORT_OPERATION_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_OPERATION_RESULT");
    public static final String TASK_REPORT_CHECK_ITEM_1 = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_ITEM_1");
    public static final String TASK_REPORT_PRECHECK_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_PRECHECK_RESULT");
    public static final String TASK_REPORT_POSTCHECK_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_POSTCHECK_RESULT");
    public static final String TASK_REPORT_STATUS_COMPARE_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_STATUS_COMPARE_RESULT");
    public static final String TASK_REPORT_UPGRADE_SUCCESS = ResourceManager.getInstance()
            .getResString("TASK_REPORT_UPGRADE_SUCCESS");
    public static final String TASK_REPORT_UPGRADE_FAILED = ResourceManager.getInstance()
            .getResString("TASK_REPORT_UPGRADE_FAILED");
    public static final String TASK_REPORT_COLOR_DESCRIPTION = ResourceManager.getInstance()
            .getResString("TASK_REPORT_COLOR_DESCRIPTION");

    /**
     * PRE_CONTENT, POST_CONTENT and PRE_POST_CONTENT are three distinct lookups.
     * TASK_REPORT_PRE_POST_CHECK below uses a different key from TASK_REPORT_HEADER_PRE_POST_CHECK
     * above, so the two fields are filled independently.
     */
    public static final String TASK_REPORT_PRE_CONTENT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_PRE_CONTENT");
    public static final String TASK_REPORT_POST_CONTENT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_POST_CONTENT");
    public static final String TASK_REPORT_PRE_POST_CONTENT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_PRE_POST_CONTENT");
    public static final String TASK_REPORT_PRE_POST_CHECK = ResourceManager.getInstance()
            .getResString("TASK_REPORT_PRE_POST_CHECK");
    public static final String TASK_REPORT_NE = ResourceManager.getInstance().getResString("TASK_REPORT_NE");
    public static final String TASK_REPORT_UPGRADE_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_UPGRADE_RESULT");
    public static final String TASK_REPORT_CHECK_BOARD_VERSION = ResourceManager.getInstance()
            .getResString("TASK_REPORT_CHECK_BOARD_VERSION");
    public static final String TASK_REPORT_BOARD = ResourceManager.getInstance().getResString("TASK_REPORT_BOARD");
    public static final String TASK_REPORT_HEALTH_CONTENT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEALTH_CONTENT");

    /**
     * Six lookups that give a PRE and a POST variant of each of the HEALTH_STATUS, RESULT and
     * ADVICE keys. Each variant has its own key, so the matching pre and post fields are never
     * forced to share text.
     */
    public static final String TASK_REPORT_HEALTH_PRE_HEALTH_STATUS = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEALTH_PRE_HEALTH_STATUS");
    public static final String TASK_REPORT_HEALTH_PRE_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEALTH_PRE_RESULT");
    public static final String TASK_REPORT_HEALTH_PRE_ADVICE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEALTH_PRE_ADVICE");
    public static final String TASK_REPORT_HEALTH_POST_HEALTH_STATUS = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEALTH_POST_HEALTH_STATUS");
    public static final String TASK_REPORT_HEALTH_POST_RESULT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEALTH_POST_RESULT");
    public static final String TASK_REPORT_HEALTH_POST_ADVICE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_HEALTH_POST_ADVICE");

    /**
     * Seven lookups, one per TASK_REPORT_ALARM_ key. Each is read separately, so a missing or
     * changed entry affects only its own field.
     */
    public static final String TASK_REPORT_ALARM_NUM = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_NUM");
    public static final String TASK_REPORT_ALARM_BID = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_BID");
    public static final String TASK_REPORT_ALARM_EID = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_EID");
    public static final String TASK_REPORT_ALARM_SEVERITY = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_SEVERITY");
    public static final String TASK_REPORT_ALARM_STATE = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_STATE");
    public static final String TASK_REPORT_ALARM_START_TIME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_START_TIME");
    public static final String TASK_REPORT_ALARM_END_TIME = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_END_TIME");

    /**
     * TASK_REPORT_HEALTH and TASK_REPORT_ALARM hold looked-up text. HEALTH and ALARM further down
     * hold the fixed codes "HEALTH" and "ALARM", so the two sets are not interchangeable.
     */
    public static final String TASK_REPORT_HEALTH = ResourceManager.getInstance().getResString("TASK_REPORT_HEALTH");
    public static final String TASK_REPORT_ALARM = ResourceManager.getInstance().getResString("TASK_REPORT_ALARM");
    /**
     * Looked up with the key EXTENDCHECK, which is also the literal value of EXT_CHECK below.
     * Unlike most lookups here, the key lacks the TASK_REPORT_ prefix.
     */
    public static final String TASK_REPORT_EXTCHECK = ResourceManager.getInstance().getResString("EXTENDCHECK");
    public static final String TASK_REPORT_CHECK_OK = ResourceManager.getInstance().getResString("TASK_REPORT_CHECK_OK");
    public static final String TASK_REPORT_CHECK_NG = ResourceManager.getInstance().getResString("TASK_REPORT_CHECK_NG");

    /**
     * Five more independent lookups, each under a key that contains ALARM and equals the field
     * name.
     */
    public static final String TASK_REPORT_ALARM_BEF = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_BEF");
    public static final String TASK_REPORT_ALARM_AFT = ResourceManager.getInstance()
            .getResString("TASK_REPORT_ALARM_AFT");
    public static final String TASK_REPORT_NEW_ALARM = ResourceManager.getInstance()
            .getResString("TASK_REPORT_NEW_ALARM");
    public static final String TASK_REPORT_DEL_ALARM = ResourceManager.getInstance()
            .getResString("TASK_REPORT_DEL_ALARM");
    public static final String TASK_REPORT_SAME_ALARM = ResourceManager.getInstance()
            .getResString("TASK_REPORT_SAME_ALARM");

    /**
     * Five lookups whose keys, like their field names, carry the ISOLATION_TASK_ prefix instead of
     * TASK_REPORT_.
     */
    public static final String ISOLATION_TASK_BOARD_INFO = ResourceManager.getInstance()
            .getResString("ISOLATION_TASK_BOARD_INFO");

    public static final String ISOLATION_TASK_BOARD_NAME = ResourceManager.getInstance()
            .getResString("ISOLATION_TASK_BOARD_NAME");

    public static final String ISOLATION_TASK_IS_ISOLATION_BOARD = ResourceManager.getInstance()
            .getResString("ISOLATION_TASK_IS_ISOLATION_BOARD");

    public static final String ISOLATION_TASK_BOARD_CURRENT_OPR = ResourceManager.getInstance()
            .getResString("ISOLATION_TASK_BOARD_CURRENT_OPR");

    public static final String ISOLATION_TASK_BOARD_OPR_RESULT = ResourceManager.getInstance()
            .getResString("ISOLATION_TASK_BOARD_OPR_RESULT");

    /**
     * COMMA and the other literal String, int and long fields below are compile-time constants.
     * javac copies their values into each class that reads them, so changing one requires
     * recompiling those classes, unlike the looked-up fields above.
     */
    public static final String COMMA = ",";
    /**
     * Read once from the line.separator system property during class initialization, for example a
     * line feed on Linux or carriage return plus line feed on Windows. A later change to the
     * property is not seen here. Because the value comes from a method call, it is not inlined
     * into callers.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final long DEFAULT_WAIT_TIME = 50;
    //The health alarms check type.
    public static final String ALARM = "ALARM";
    public static final String HEALTH = "HEALTH";
    /**
     * Same text as the key that TASK_REPORT_EXTCHECK looks up, but kept here as the raw literal
     * rather than as the looked-up value.
     */
    public static final String EXT_CHECK = "EXTENDCHECK";
    /**
     * DeviceStatus, MxuStatus and DeviceAlarm are mixed-case literals, unlike the upper-case codes
     * just above. A comparison through String.equals matches only that exact casing, so
     * "devicestatus" would not match DEVICE_STATUS.
     */
    public static final String DEVICE_STATUS = "DeviceStatus";
    public static final String MXU_STATUS = "MxuStatus";
    public static final String DEVICE_ALARM = "DeviceAlarm";

    public static final int FIXED_DEVICES_SHEET_NUMBER = 3000;

    /**
     * Three distinct codes, 0, 1 and 2. Code that tells them apart by value relies on their being
     * different, so a further report code would need a value not yet taken, such as 3.
     */
    public static final int PRECHECK_REPORT = 0;
    public static final int POSTCHECK_REPORT = 1;
    public static final int COMPARE_CHECK_REPORT = 2;

    /**
     * Looked up with the key SUB_OPERATION rather than a key matching the field name. As the last
     * initializer, it runs after every other field in the class has been set.
     */
    public static final String TASK_REPORT_TABLE_UPGARDE_SUB_OPERATION = ResourceManager.getInstance()
            .getResString("SUB_OPERATION");
}
