/*
 * Holds the shared constants of the device check report. These are combinable bit flags for check
 * presence, verification and comparison, and display colors with matching cell color-mark codes.
 * They also include report-type and view-filter codes, string status codes, export suffixes and
 * resource-key prefixes. One helper quotes a string as a CSV field. The private constructor keeps
 * the class from being instantiated.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.awt.Color;
import java.text.Normalizer;

/**
 * Report报告常量类 
 */
public final class ReportConstant {
	
    /**预检存在*/
    public static final int PRECHECK_EXIST = 0X1;
    /**后检存在*/
    public static final int POSTCHECK_EXIST = 0X1 << 1;
    /**设置端设备消息校验成功表示，预检*/
    public static final int PREVERTIFY_OK = 0X1 << 2;
    /**设备端消息校验成功失败标识，后检*/
    public static final int POSTVERTIFY_OK = 0X1 << 3;
    /**预检后检比较通过标识*/
    public static final int COMPARE_OK = 0X1 << 4;
    
    /**预检颜色标识*/
    public static final Color PRECHECK_COLOR = Color.BLUE;
    /**后检颜色标识*/
    public static final Color POSTCHECK_COLOR = Color.RED;
    /**预检后检都存在的颜色标识*/
    public static final Color PRECHECK_POSTCHECK_COLOR = Color.BLACK;
    /**设备端校验失败颜色标识*/
    public static final Color VERTIFY_FAIL_COLOR = Color.RED;
    /**预检后检比较通过，设备端校验成功，但是背景色为特殊的*/
    public static final Color VERTIFY_COMPARE_OK_COLOR = Color.BLACK;
    /**前后检比较失败*/
    public static final Color COMPARE_FAIL_COLOR = new Color(102, 102, 204);
    /** 前后检比较成功，背景色为特殊的 */
    public static final Color COMPARE_SUCCESS_BG_COLOR = Color.WHITE;
    
	/**
	 * 表格单元标识
	 */
    public static final int PRECHECK_COLOR_MARK = 0;
    /**
     * Cell color marks are single codes 0 to 5 following the numbering in
     * ICheckReportTableCell.setCheckResultMark. They are 0 pre-check, 1 post-check, 2 both, 3
     * device verification failed, 4 passed with special background and 5 comparison failed. Unlike
     * the bit flags above, they cannot be OR-ed together.
     */
    public static final int POSTCHECK_COLOR_MARK = 0x1;
    public static final int PRECHECK_POSTCHECK_COLOR_MARK = 0X2;
    public static final int VERTIFY_FAIL_COLOR_MARK = 0X3;
    public static final int COMPARE_SUCCESS_BG_COLOR_MARK = 0X4;
    public static final int COMPARE_FAIL_COLOR_MARK = 0X5;
	/**
	 * 报告类型标志
	 */
	public static final int PRECHECK_REPORT = 0;
	/**
	 * Report types are plain sequential codes 0 to 4, not flags.
	 */
	public static final int POSTCHECK_REPORT = 1;
	public static final int COMPARE_CHECK_REPORT = 2;
	public static final int UPGRADE_FEASIBILITY_REPORT = 3;
	public static final int ISSU_CHECK_REPORT = 4;	
	/**
	 * 查看巡检结果差异性报告的时候的结果类型的过滤
	 */
	public static final int VIEW_DIFFERENT_ITEM = 1;
	/**
	 * This is the filter for the difference view: 1 keeps only differing items and 0 shows all
	 * items.
	 */
	public static final int VIEW_ALL_ITEM = 0;
	
	/**
	 * 换行符
	 */
	public static final String ENTER_STRING = "\n";
	
	/**
	 * 设备端校验状态标识:
	 * 校验标识为0，表示设备端校验过程中，未发现错误，校验成功;
     * 校验标识为1，表示设备端校验失败
	 */
    public static final String VERTIFY_SUCCEED = "0";
    /**
     * Verification status travels as the strings "0" and "1", so compare it with equals rather
     * than ==.
     */
    public static final String VERTIFY_FAIL = "1";
    
    /**
     * 比较失败标识，比较成功标识
     */
    public static final String COMPARE_FAIL = "0";
    /**
     * The sense here is reversed: "0" means comparison failed and "1" succeeded, whereas for
     * verification "0" means success. NO_NEED_COMPARE adds a third value, "2".
     */
    public static final String COMPARE_SUCCESS = "1";
    
    /**
     * 报告结果显示为结果树形表格式
     */
    public static final int REPORT_TREE = 0x1;
    
    /**
     * 巡检报告无需对比检测项目
     */
    public static final String NO_NEED_COMPARE = "2";
    
    /**
     * 报告结果导出文件后缀
     */
    public static final String EXCEL_POSTFIX = ".xls";
    public static final String CSV_POSTFIX = ".csv";
    
    /**
     * 国际化key值前缀
     */
    public static final String PREFIX_KEY = "REPORT_COL_";
    /**
     * Both check-specific prefixes begin with PREFIX_KEY, so a startsWith test against PREFIX_KEY
     * alone also matches their keys.
     */
    public static final String PREFIX_PRECHECK = "REPORT_COL_PRECHECK_";
    public static final String PREFIX_POSTCHECK = "REPORT_COL_POSTCHECK_";
    
    /**
     * 巡检报告　需要另外进行特殊处理的检查项
     * 
     */
    public static final String ALARM = "alarm";

    /**
     * 启动巡检时单独处理device alarm
     */
    public static final String DEVICE_ALARM = "DeviceAlarm";

    /**
     * 启动巡检时单独处理devicestatus
     */
    public static final String DEVICE_STATUS = "devicestatus";
    
    /**
     * 私有化构造函数,禁止外部实例化
     */
    private ReportConstant()
    {
        
    }
    
    /**
     * <p>根据RFC4180规范，对字符进行转换</p>
     * <li>整个字符串用双引号包括起来</li>
     * <li>字符串中含有双引号字符时，需要将一个双引号表示为两个双引号</li>
     * 
     * @param strParam 转换前的字符串
     * @return 转换后的字符串
     */
    public static String clearLineSeparator(String strParam) {
        // Null input yields an empty string, not a quoted empty field.
        String result = "";
        if (null != strParam) {
            // The text is normalized to NFC first, then each double quote is doubled and the whole
            // value wrapped in quotes; for example, a"b becomes "a""b". Line breaks are kept,
            // which RFC 4180 allows inside a quoted field.
            result = Normalizer.normalize(strParam, Normalizer.Form.NFC);
            result = result.replace("\"", "\"\"");
            result = "\"" + result + "\"";
        }
        return result;
    }
}
