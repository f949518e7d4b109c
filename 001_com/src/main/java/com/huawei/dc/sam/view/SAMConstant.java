/*
 * Collects shared values for the software management views: search directions, dialog mnemonics,
 * string validation and search status codes, and column positions of the file information table.
 * It also holds file name and filter patterns, content type IDs, and operation and panel
 * identifiers. Apart from one declared method, the interface holds only constants.
 */
package com.huawei.dc.sam.view;

/**
 * 文件概述: 软件管理模块常量.<br>
 * 软件管理模块常量.<br>
 */
public interface SAMConstant
{
    /**
     * Search direction values, where down is 0 and up is 1.
     */
    public static final int SEARCH_DIRECTION_DOWN = 0;

    public static final int SEARCH_DIRECTION_UP = 1;

    public static final String WILD_ENTRY_CHARACTER_STRING = "*";

    /**
     * Maximum length allowed for the search field.
     */
    public static final int SEARCH_FIELD_NAME_MAX_SIZE = 30;

    public static final char SEARCH_BUTTON_MNEMONIC_CHAR = 'F';

    public static final char MATCH_CASE_MNEMONIC_CHAR = 'C';

    public static final char MATCH_WHOLE_WORD_MNEMONIC_CHAR = 'M';

    public static final char DIRECTION_DOWN_MNEMONIC_CHAR = 'd';

    public static final char DIRECTION_UP_MNEMONIC_CHAR = 'u';

    public static final char WHOLE_VERSION_MNEMONIC_CHAR = 'w';

    public static final char SINGLE_RESOURCE_MNEMONIC_CHAR = 's';

    /**
     * Validation result codes: 9 marks a valid value, and 10 to 14 each name one kind of rejected
     * string, so a caller can tell the cases apart by number.
     */
    public static final int VALID_VALUE_FLAG = 9;

    public static final int VALIDATE_STRING_INVALID_DOT_AT_END_ERROR = 10;

    public static final int VALIDATE_STRING_INVALID_WILD_CHAR_IN_NAME_ERROR = 11;

    public static final int VALIDATE_STRING_MULTIPLE_WILD_CHAR_IN_NAME_ERROR = 12;

    public static final int VALIDATE_STRING_INVALID_WILD_CHAR_IN_EXT_ERROR = 13;

    public static final int VALIDATE_STRING_EMPTY_VALUE_ERROR = 14;

    // search status
    public static final int SAM_SEARCH_STATUS_ZERO_RESULTS = 101;

    /**
     * INVALID_INDEX is -1, which is outside the column indices below, since those start at 0.
     */
    public static final int INVALID_INDEX = -1;

    public static final int SEARCH_STATUS_SUCCESS = 100;

    // for file information table
    public static final int FILE_INFO_TABLE_COLUMN_SIZE = 9;

    public static final int ICON_COLUMN_INDEX = 0;

    public static final int FILE_NAME_COLUMN_INDEX = 1;

    public static final int FILE_TYPE_COLUMN_INDEX = 2;

    public static final int VERSION_COLUMN_INDEX = 3;

    public static final int PATCH_VERSION_COLUMN_INDEX = 4;

    /**
     * ColumnSorter compares this column's cells directly with Collator and skips its null and
     * lowercase handling.
     */
    public static final int FILE_SIZE_COLUMN_INDEX = 5;

    public static final int DESCRIPTION_COLUMN_INDEX = 6;

    public static final int DEVICE_TYPE_COLUMN_INDEX = 7;

    public static final int DBVERSION_COLUMN_INDEX = 8;

    public static final int FILE_ALREADY_EXISTS = 989855899;

    /**
     * The version and description fields both cap at 100.
     */
    public static final int VERSION_FIELD_MAX_SIZE = 100;

    public static final int DESC_FIELD_MAX_SIZE = 100;

    /**
     * 更新工具文件名
     */
    public static final String UPDATE_TOOL_FILE_NAME = "update";

    /**
     * 标准后缀名.
     */
    public static final String UPDATE_TOOL_FILE_NAME_EXT = ".zip";

    /**
     * 标准后缀名描述.
     */
    public static final String UPDATE_TOOL_FILE_NAME_EXT_DESC = "*.zip";

    /**
     * T2000打包工具后缀名
     */
    public static final String T2000_PACKAGE_FILE_NAME_EXT = ".pkg";

    /**
     * T2000打包工具后缀名描述
     */
    public static final String T2000_PACKAGE_FILE_NAME_EXT_DESC = "*.pkg";

    /**
     * 所有文件.
     */
    public static final String ALL_FILE_EXT_DESC = "*.*";

    /**
     * 打包工具文件名
     */
    public static final String PKG_TOOL_FILE_NAME = "createbin";

    /**
     * ".exe"文件后缀名
     */
    public static final String TOOL_FILE_WINDOWS_EXT = ".exe";

    /**
     * "ini"文件名
     */
    public static final String WHOLE_FOLDER_INI_FILE_NAME = "ver_desc.ini";

    /**
     * 程序文件后缀名.
     */
    public static final String DMS_PROGRAM_FILE_SUFFIX = "*.cc";

    /**
     * These patterns use the "*.ext" filter form, unlike the bare ".zip" and ".pkg" extensions
     * declared above.
     */
    public static final String DMS_PATCH_FILE_SUFFIX = "*.pat";

    public static final String DMS_LICENSE_FILE_FILE = "*.txt";

    /**
     * 程序文件后缀名.
     */
    public static final String BMS_PROGRAM_FILE_SUFFIX = "*.lma";

    public static final String BMS_PACKET_FILE_SUFFIX = "*.Packet";

    public static final String BMS_PACKET2_FILE_SUFFIX = "*.bin";

    /**
     * Same pattern as UPDATE_TOOL_FILE_NAME_EXT_DESC.
     */
    public static final String BMS_PACKET3_FILE_SUFFIX = "*.zip";

    public static final String BMS_WHOLE_FOLDER_INI_FILE_SUFFIX = "*.ini";

    /**
     * 整包文件的内容类型ID.
     */
    public static final int WHOLE_VERSION = 1;

    /**
     * DBUPDATE工具内容类型ID.
     */
    public final static int DBTOOL_CONTENT_TYPE = 2;

    /**
     * PKTTOOL工具内容类型ID.
     */
    public final static int PKTTOOL_CONTENT_TYPE = 3;

    /**
     * T2000结构类型(出现在文件显示列表).
     */
    public static final int T2000_DOMAIN_TYPE = 4;

    /**
     * DBUPDATE工具内容类型Name.
     */
    public static final String DBTOOL_CONTENT_TYPE_ID = "DBUPDATE";

    /**
     * PKTTOOL工具内容类型Name.
     */
    public static final String PKTTOOL_CONTENT_TYPE_ID = "PACKETTOOL";

    /**
     * 原子资源.
     */
    public static final int SINGLE_RESOURCE = 0;

    /**
     * A negative value, kept distinct from the content type IDs 1 to 4 declared above.
     */
    public static final int DBUPDATE_TOOL_CONTENT_TYPE_VALUE = -2;

    /**
     * Equal to the Update and Import IDs in ISAMPopupMenuItemIDs.
     */
    public static final String SAM_UPDATE_OPERATION = "Update";

    public static final String SAM_IMPORT_OPERATION = "Import";

    /**
     * Panel purpose values: 0 for importing a file and 1 for saving a backup file.
     */
    public static final int SAM_PANEL_FOR_IMPORT_FILE = 0;

    public static final int SAM_PANEL_FOR_SAVE_BACKUP_FILE = 1;

    public static final String CONSTANTS_SAM = "E7799E213F4D6E5B4CA20B5A0ADA52DA";

    /**
     * 避免FindBugs报 :I类没有定义任何函数
     */
    void eludeFindBugs();
}
