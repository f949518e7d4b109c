/*
 * Supplies the print module's localized labels as a ListResourceBundle, which PrintableTool loads
 * by this base name. Every value is fetched once from the shared ResourceManager when the class
 * initializes, so later changes there are not reflected.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.util.ListResourceBundle;

public class Res extends ListResourceBundle{
    /**
     * Must stay above contents: static initializers run in text order, and contents calls this
     * manager while it is being built.
     */
    private static ResourceManager resMgr = ResourceManager.getInstance();
    /**
     * Keys are case-sensitive, so "CurrentPage" and "currentPage" are separate entries. The
     * lowercase ones used by the page header map to the with-colon texts so a value can follow
     * directly, and "Total" gets a trailing space.
     */
    static final Object[][] contents = {
        // LOCALIZE THIS
        {"next", resMgr.getResString("PRINT_NEXT")},
        {"previous",resMgr.getResString("PRINT_PREVIOUS")},
        {"print",resMgr.getResString("PRINT_PRINT")},
        {"close", resMgr.getResString("PRINT_CLOSE")},
        {"TotalPages", resMgr.getResString("PRINT_TOTAL_PAGES")},
        {"CurrentPage", resMgr.getResString("PRINT_CURRENT_PAGE")},
        {"over_view",resMgr.getResString("PRINT_OVER_VIEW")},
        {"Print_Preview",resMgr.getResString("PRINT_PRINT_PREVIEW")},
        {"EmptyPage",resMgr.getResString("PRINT_EMPTY_PAGE")},
        {"ZeroPrinter",resMgr.getResString("PRINT_ZERO_PRINTER")},
        {"PrintErrorTitle",resMgr.getResString("PRINT_PRINT_ERROR_TITLE")},
        {"CanNotPrintFile",resMgr.getResString("PRINT_CAN_NOT_PRINT_FILE")},
        {"Total",resMgr.getResString("PRINT_TOTAL") + " "},
        {"Device(s)",resMgr.getResString("PRINT_RECORDS")},
        {"PrintExit",resMgr.getResString("PRINT_PRINT_EXIT")},
        {"FILE_TYPE",resMgr.getResString("PRINT_FILE_TYPE")},
        {"NOT_HTML_TXT",resMgr.getResString("PRINT_NOT_HTML_TXT")},
        {"SAVE_EXIT",resMgr.getResString("PRINT_SAVE_EXIT")},
        {"printTime",resMgr.getResString("PRINT_PRINT_TIME")},
        {"saveTime",resMgr.getResString("PRINT_SAVE_TIME")},
        {"userName",resMgr.getResString("PRINT_USER_NAME")},
        {"confirmTitle",resMgr.getResString("PRINT_CONFIRM_TITLE")},
        {"coverFile",resMgr.getResString("PRINT_COVER_FILE")},
        {"readOnly",resMgr.getResString("PRINT_READ_ONLY")},
        {"ErrorHalt",resMgr.getResString("PRINT_ERROR_HALT")},
        {"Error",resMgr.getResString("PRINT_ERROR")},
        {"checkFileValid",resMgr.getResString("PRINT_CHECK_FILE_VALID")},
        {"totalPages", resMgr.getResString("PRINT_TOTAL_PAGES_WITH_COLON")},
        {"currentPage", resMgr.getResString("PRINT_CURRENT_PAGE_WITH_COLON")},
        {"FILENAME_ERROR",resMgr.getResString("PRINT_FILENAME_ERROR")},
        {"GO_TO",resMgr.getResString("PRINT_GO_TO")},
        {"POS_PAGE",resMgr.getResString("PRINT_POS_PAGE")},
        {"NO_WRITE_PERMISSION",resMgr.getResString("PRINT_NO_WRITE_PERMISSION")},
        {"access_denied",resMgr.getResString("ACCESS_DENIED_OR_LOW_DISK_SPACE")}

    };

    /**
     * Returns the shared array itself; ListResourceBundle reads it when it first builds its lookup
     * table.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
}
