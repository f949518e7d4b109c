/*
 * Shared codes and limits for device search: resource types, search modes matching the mode
 * dropdown's indexes, directions, result statuses and length caps.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

public interface DeviceSearchConstants {
    int RESOURCE_TYPE_DEVICE = 0;

    int RESOURCE_TYPE_BOARD = 1;

    int SEARCH_MODE_DEVICE_NAME = 0;

    int SEARCH_MODE_DEVICE_IP = 1;

    int SEARCH_DIRECTION_DOWN = 0;

    int SEARCH_DIRECTION_UP = 1;

    int SEARCH_STATUS_SUCCESS = 100;

    int SEARCH_STATUS_ZERO_RESULTS = 101;

    int SEARCH_STATUS_NOROWS_IN_DIRECTION = 102;

    int INVALID_INDEX = -1;

    String WILD_ENTRY_CHARACTER_STRING = "*";

    String IP_ADDRESS_DELIMITER = ".";

    String IP_SEARCH_DEFAULT_STRING = "*.*.*.*";

    int SEARCH_FIELD_NAME_MAX_SIZE = 64;

    int SEARCH_FIELD_IP_MAX_SIZE = 15;

    char SEARCH_BUTTON_MNEMONIC_CHAR = 'F';

    char MATCH_CASE_MNEMONIC_CHAR = 'C';

    char MATCH_WHOLE_WORD_MNEMONIC_CHAR = 'M';

    char DIRECTION_DOWN_MNEMONIC_CHAR = 'd';

    char DIRECTION_UP_MNEMONIC_CHAR = 'u';

    public void eludeFindBugs();
}
