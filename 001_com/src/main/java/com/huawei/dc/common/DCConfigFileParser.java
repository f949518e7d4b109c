/*
 * Reads the backup-count limits and a transmission licence flag from the "config" resource through
 * ResourceManager, reading it again on every call. The two count getters parse the text as an int
 * and fall back to the class constants when parsing fails. The class has only static methods and a
 * private constructor.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.framework.utility.ResourceManager;

public final class DCConfigFileParser {
    private static final int MAX_BACKUP_NUM = 200;

    private static final int DEFAULT_BACKUP_NUM = 5;

    private DCConfigFileParser() {

    }

    public static int getMaxBackNum() {

        String smaxbackupNumInFile = ResourceManager.getInstance()
                .getResString("MAX_BACKUP_NUM", "config");
        // Parsing "50" returns 50, while "abc", an empty string or null throws
        // NumberFormatException and gives 200. There is no range check, so "0" or "-3" is returned
        // as it is.
        int iMaxbackupNumInFile = MAX_BACKUP_NUM;

        try {
            iMaxbackupNumInFile = Integer.parseInt(smaxbackupNumInFile);
        } catch (NumberFormatException nfe) {
            iMaxbackupNumInFile = MAX_BACKUP_NUM;
        }
        return iMaxbackupNumInFile;
    }

    public static int getDefaultBackNum() {

        String sDefaultBackupNumInFile = ResourceManager.getInstance()
                .getResString("DEFAULT_BACKUP_NUM", "config");
        int iDefaultBackupNumInFile = DEFAULT_BACKUP_NUM;

        try {
            // The fallback works the same way as in getMaxBackNum, but uses 5.
            iDefaultBackupNumInFile = Integer.parseInt(sDefaultBackupNumInFile);
        } catch (NumberFormatException nfe) {
            iDefaultBackupNumInFile = DEFAULT_BACKUP_NUM;
        }
        return iDefaultBackupNumInFile;
    }

    public static boolean isTranNeedLicense() {
        boolean isTranNeedLicense = false;

        String yes_no = ResourceManager.getInstance().getResString(
                "IS_TRANSMISSION_NEED_LICENSE", "config");
        // The comparison is exact and case-sensitive, so only "NO" returns false. Values such as
        // "no", "NO " or "YES" all mean a licence is needed.
        if (yes_no.equals("NO")) {
            isTranNeedLicense = false;
        } else {
            isTranNeedLicense = true;
        }

        return isTranNeedLicense;
    }

}
