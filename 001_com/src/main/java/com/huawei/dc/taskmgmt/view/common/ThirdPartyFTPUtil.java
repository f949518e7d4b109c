package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;

public class ThirdPartyFTPUtil {
    /**
     * Orders the servers with the SFTP ones first, followed by the FTP ones.
     * 
     * @param oExternalFTPInfosTmp servers to sort
     * @return sorted servers, of the same length as the input
     */
    public static ExternalFTPInfo[] sortExternalFTPInfo(ExternalFTPInfo[] oExternalFTPInfosTmp) {
        // The result keeps the input length, but only "SFTP" and "FTP" entries are copied, so
        // entries of any other type leave null slots at the end. A null array or null type throws.
        ExternalFTPInfo[] oExternalFTPInfos = new ExternalFTPInfo[oExternalFTPInfosTmp.length];

        int index = 0;
        for (int i = 0; i < oExternalFTPInfosTmp.length; i++) {
            if (oExternalFTPInfosTmp[i].getType().equals("SFTP")) {
                oExternalFTPInfos[index] = oExternalFTPInfosTmp[i];
                index++;
            }
        }

        // This pass continues from where the SFTP pass stopped, and each pass keeps input order
        // within its group.
        for (int i = 0; i < oExternalFTPInfosTmp.length; i++) {
            if (oExternalFTPInfosTmp[i].getType().equals("FTP")) {
                oExternalFTPInfos[index] = oExternalFTPInfosTmp[i];
                index++;
            }
        }

        return oExternalFTPInfos;
    }
}
