/*
 * Pairs a numeric file-type code with its display text, and defines the codes 0 to 3 (CSV, TXT,
 * HTML, XLS), suffixes for three of them and their localized descriptions. The descriptions are
 * looked up through ResourceManager once, when the class is initialized. toString returns the
 * description, so the object reads as its localized text wherever it is turned into a string.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.bean;

import com.huawei.dc.common.framework.utility.ResourceManager;

public class FileType extends TaskReportBean
{
    /**
     * 序列号
     */
    private static final long serialVersionUID = 4288555862425878685L;

    /** CSV文件类型 **/
    public static final int CSV_FILE_CODE = 0;

    /** TXT文件类型 **/
    public static final int TXT_FILE_CODE = 1;

    /** HTML文件类型 **/
    public static final int HTML_FILE_CODE = 2;

    /** XLS文件类型 **/
    public static final int XLS_FILE_CODE = 3;

    /** CVS file suffix **/
    public static final String CVS_FILE_SUFFIX = ".csv";

    /** TXT file suffix **/
    public static final String TXT_FILE_SUFFIX = ".txt";

    /** XLS file suffix **/
    public static final String XLS_FILE_SUFFIX = ".xls";

    /** CVS文件描述**/
    public static final String CSV_FILE_DESC = ResourceManager.getInstance().getResString(
            "CSV_FILE_DESC_KEY");

    /** TXT文件描述**/
    public static final String TXT_FILE_DESC = ResourceManager.getInstance().getResString(
            "TXT_FILE_DESC_KEY");

    /** HTML文件描述**/
    public static final String HTML_FILE_DESC = ResourceManager.getInstance().getResString(
            "HTML_FILE_DESC_KEY");

    /** XLS文件描述**/
    public static final String XLS_FILE_DESC = ResourceManager.getInstance().getResString(
            "XLS_FILE_DESC_KEY");

    private final int code;

    private final String desc;

    /**
     * The code is stored as given, with no check that it matches one of the constants.
     */
    public FileType(int iFileCode, String strFileDesc)
    {
        code = iFileCode;
        desc = strFileDesc;
    }

    /**
     * @return Returns the code.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * @return Returns the desc.
     */
    public String getDesc()
    {
        return desc;
    }

    @Override
    public String toString()
    {
        return desc;
    }

}
