package com.huawei.dc.common.dcmodule;

/**
 * This class is for doing backup and recover function through NM.
 * <p/>
 */
public class BackupAndRecoverFromNM
{
    /*
     * Lazily created instance
     */
    private static BackupAndRecoverFromNM oBackupAndRecoverFromNM = null;

    /*
     * Flag indicating whether busy in EM backup
     */
    private static boolean isBusyInEMBackup = false;

    /*
     * Flag indicating whether busy in EM recover
     */
    private static boolean isBusyInEMBRecover = false;

    /**
     * Return the instance of BackupAndRecoverFromNM, creating it on first use
     *
     * @return an instance of BackupAndRecoverFromNM
     */
    public BackupAndRecoverFromNM getInstance()
    {
        // The instance is held in a static field, so all BackupAndRecoverFromNM
        // objects share it; the first call creates it and later calls
        // return the same one.
        if (null == oBackupAndRecoverFromNM)
        {
            oBackupAndRecoverFromNM = new BackupAndRecoverFromNM();
        }

        return oBackupAndRecoverFromNM;
    }

}
