/*
 * Maps numeric error codes to help topics. A topic id is a configured prefix followed by the
 * decimal code. A pipe-separated list of codes, loaded once when the class initializes, decides
 * which codes get help, and only when the client is not in single-client mode. A few codes are
 * hard-coded separately for dialog style and for showing a hyperlink.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.u2000.framework.help.HelpManager;

import java.awt.Component;
import java.util.Vector;

public class DCHelpForErrCodeUtil {
    /**
     * Prefix from the helpmapfile resources; for example, code 42 gives the prefix followed by
     * "42".
     */
    private static final String DEFUALT_ERROR_CODE_HELP_ID_PREFIX = ResourceManager.getInstance().getResString(
            "HELP_TOPIC_PREFIX_FOR_ERROR_CODE", "helpmapfile");

    private static final String HELP_SUPPORT_ERROR_CODE = ResourceManager.getInstance().getResString(
            "Help_Suport_Error_Code", "config");
    private static Vector<String> m_oErrCodeVec = null;
    
    static{
        // The pipe is escaped because split takes a regex. Entries are matched against
        // String.valueOf(code), so they must be plain decimal text with no spaces.
        String[] strErrCodes = HELP_SUPPORT_ERROR_CODE.split("\\|");
        m_oErrCodeVec= new Vector<String>();
        for(int i=0; i<strErrCodes.length;i++){
            m_oErrCodeVec.add(strErrCodes[i]);
        }
    }

    public static String getHelpIdForErrorCode(int iErrorCode) {
        return DEFUALT_ERROR_CODE_HELP_ID_PREFIX + iErrorCode;
    }

    public static boolean isShowInNormalDlg(int iErrorCode) {
        if ((1000341511 == iErrorCode)
                || (999293081 == iErrorCode)) {
            return true;
        }
        return false;
    }

    /**
     * The two hard-coded codes return true in any client mode; listed codes return true only
     * outside single-client mode.
     */
    public static boolean isShowHyperlink(int iErrorCode) {
        if ((999293081 == iErrorCode)
                || (995098636 == iErrorCode)) {
            return true;
        }
        if(m_oErrCodeVec.contains(String.valueOf(iErrorCode)) && !DCFrameWorkUtil.getIsSingleClient()){
            return true;
        }
        return false;
    }

    public static void showHelp(Component component, int iErrorCode) {
        // Uses the same list and mode test as isShowHyperlink. The hard-coded codes are not
        // checked here, so help opens for them only if they also appear in the list.
        if(m_oErrCodeVec.contains(String.valueOf(iErrorCode)) && !DCFrameWorkUtil.getIsSingleClient()){
            HelpManager.getInstance().showHelpOnDialog(component, getHelpIdForErrorCode(iErrorCode));
        }
    }
}
