/*
 * Declares the backup file actions an implementer performs: viewing, saving, deleting, comparing
 * files, choosing a compare side, handling a hidden component, and cleanup.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

/***************************************************************************
 * File        :  IBackupFileOperation.java
 * <p>
 * Description :Operations on backup files.
 *
 */
public interface IBackupFileOperation
{

     void viewBackupFile();

     void saveBackupFile();

     void deleteBackupFile();

     void onComponentHidden();

     void compareToNEFile();

     void selectLeftSideToCompare();

     void compareToPreviousFile();

     void doCleanUp();
}
