/*
 * Callback contract for SAM file change notifications. SAMChangeEventReceiver switches on the
 * notify type against these three codes and calls the matching handler.
 */
package com.huawei.dc.sam.event;

import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;

public interface ISAMChangeEventListener
{
    public static int IMPORT_SOFTWARE = 0;

    public static int DELETE_SAM_FILE = 1;

    public static int UPDATE_SAM_FILE = 2;

    public abstract void handleImportSAMFileNotification(AsnSAMFileUpdateInfoLst samFileUpDateInfo);

    public abstract void handleDeleteSAMFileNotification(AsnSAMFileUpdateInfoLst samFileDeleteInfo);

    public abstract void handleUpdateSAMFileNotification(AsnSAMFileUpdateInfoLst samFileUpdateInfo);

}
