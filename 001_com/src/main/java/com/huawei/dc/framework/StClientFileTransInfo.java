package com.huawei.dc.framework;

/**
 * This class is used for storing the temporary information about the file operation request
 *
 */
public class StClientFileTransInfo
{
    /**
     * Defines the operation type like non, upload, download,delete, or view
     * operation.
     */
    public int m_iOperationType = -1;

    /**
     * variable used to store the backup file path of the uploaded file. This
     * will be populated only, if the file is uploaded as part of backup
     * operation
     */
    public String m_strBackupPath = "";

    /**
     * Used to store the name of the thread that is executing
     */
    public String m_strThreadName = "";
}
