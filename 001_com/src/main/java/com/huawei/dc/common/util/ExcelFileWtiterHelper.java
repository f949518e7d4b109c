/*
 * Builds jxl cell formats for report sheets and writes text, formula, merged and grouped cells
 * into a WritableSheet. The constructor runs initSheetConfigure, which builds every format.
 * Several formats are static fields, so the static write methods use whatever the most recent
 * instance built, and they find null formats if no instance exists yet. The cell-data methods pick
 * a format from a check-result mark (blue for pre-check, red for post-check, plain otherwise) and
 * pass a Label to the private addCell. addCell, like the merge, group and hyperlink methods,
 * traces jxl write errors and swallows them instead of throwing. getExcelFileContentSize estimates
 * the size of a workbook from the bytes of its cell text.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportConstant;
import com.huawei.dc.taskmgmt.report.tasklevel.util.UpgradeInfoHelper;

import jxl.Cell;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Formula;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Excel表格的操作工具类
 */
public class ExcelFileWtiterHelper {

    
    /**
     * 默认磁盘空间大小
     */
    private static final long BANK_EXCEL_SIZE = 52 * 1024;

    
    /**
     * 蓝色字体
     */
    private final WritableFont BULE_FONT = new WritableFont(WritableFont.ARIAL,
            12, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
            jxl.format.Colour.BLUE);


    /**
     * A 12-point Arial red font. Together with BULE_FONT it backs the foreground-coloured formats
     * redFormatFG and buleFormatFG built in initSheetConfigure.
     */
    private final WritableFont RED_FONT = new WritableFont(WritableFont.ARIAL,
            12, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
            jxl.format.Colour.RED);

    
    /**
     * initSheetConfigure assigns this twice, first a 10-point font and then a 12-point font, so
     * getColorfont returns the 12-point font that teaFormat uses.
     */
    private WritableFont colorfont;

    /**
     * 字体格式
     */
    private WritableCellFormat teaFormat;

    /**
     * 字体格式
     */
    private WritableCellFormat rightLine;

    /**
     * Left-aligned with a thin full border and a PALETTE_BLACK background; setStyle applies the
     * colour through setBackground, not through the font.
     */
    private WritableCellFormat blackFormat;
    
    /**
     * 字体标题格式
     */
    private WritableCellFormat boldFormat;

    /**
     * 字体格式
     */
    private WritableCellFormat brownFormat;

    /**
     * 蓝色格式
     */
    private static WritableCellFormat buleFormat;

    /**
     * 字体格式
     */
    private WritableCellFormat leftAlign;

    /**
     * 红色格式
     */
    private static WritableCellFormat redFormat;

    /**
     * 字体格式
     */
    private static WritableCellFormat strFormat;

    /**
     * 字体颜色为红色
     */
    private static WritableCellFormat redFormatFG;

    /**
     * 字体颜色为蓝色
     */
    private static WritableCellFormat buleFormatFG;
    
    /**
     * 预检查单元格前景色的阀值
     */
    public static final int PRECHECK_COLOR_MARK = 0;
    
    /**
     * 后检查单元格前景色的阀值
     */
    public static final int POSTCHECK_COLOR_MARK = 1;


    /**
     * 比较预检查、后检查、比较检查结果
     * 
     * @param colum 输出开始列
     * @param row 输出开始行
     * @param cell 对比检查的结果
     * @param sheet sheet
     */
    public static void addAlarmCellData(int colum, int row,
            ICheckReportTableCell cell, WritableSheet sheet) {
        WritableCellFormat format;
        
        int cellContentColorMark = cell.getoCellColorMark();
        // A mark of 0 picks the blue-font format, 1 picks the red-font format, and any other value
        // picks the plain bordered strFormat; for example, a mark of 2 gives strFormat.
        if (PRECHECK_COLOR_MARK == cellContentColorMark) {
            format = buleFormatFG;
        } else if (POSTCHECK_COLOR_MARK == cellContentColorMark) {
            format = redFormatFG;
        } else {
            format = strFormat;
        }
        // The cell text goes through UpgradeInfoHelper.convertEmptyToUnSupportFlag before it is
        // written, unlike addCompareCellData, which writes its content as given.
        Label label = new Label(colum, row,
                UpgradeInfoHelper.convertEmptyToUnSupportFlag(cell.toString()),
                format);
        addCell(label, sheet);
    }

    /**
     * 比较预检查、后检查、比较检查结果
     * 
     * @param colum 输出开始列
     * @param row 输出开始行
     * @param colorMark 前景色标记
     * @param content 对比检查的结果
     * @param sheet sheet
     */
    public static void addCompareCellData(int colum, int row, int colorMark,
            String content, WritableSheet sheet) {
        WritableCellFormat format;

        // Uses the same marks as addAlarmCellData, but these formats colour the cell background
        // and left-align the text, while the FG formats colour the font and centre it.
        if (PRECHECK_COLOR_MARK == colorMark) {
            format = buleFormat;
        } else if (POSTCHECK_COLOR_MARK == colorMark) {
            format = redFormat;
        } else {
            format = strFormat;
        }
        Label label = new Label(colum, row, content, format);
        addCell(label, sheet);
    }

    /**
     * 添加一个单元格
     * 
     * @param label 标签
     * @param sheet sheet
     */
    private static void addCell(Label label, WritableSheet sheet) {
        // Write failures, including row overflow, are only traced, so the caller gets no signal
        // that the cell was not added.
        try {
            sheet.addCell(label);
        } catch (RowsExceededException ignore) {
            traceIgnoreLog(ignore);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }
    }

    /**
     * 添加一个单元格
     * @param colum 列
     * @param row 行
     * @param text 显示的文本
     * @param format 格式
     * @param sheet sheet
     */
    public static void addCell(int colum, int row, String text,
            WritableCellFormat format, WritableSheet sheet) {
        Label oLabel = new Label(colum, row, text, format);
        addCell(oLabel, sheet);
    }

    /**
     * 设置数字带框格式
     * @param colum 列
     * @param row 行
     * @param text 文本
     * @param sheet sheet
     */
    public static void addDataNumberCell(int colum, int row, String text,
            WritableSheet sheet) {
        // Builds a new font and format on every call instead of reusing a shared one, giving
        // right-aligned, wrapped text with a thin border. Errors while setting up the format are
        // traced and the label is still written.
        WritableFont tenfont = new WritableFont(WritableFont.ARIAL, 10,
                WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE);
        WritableCellFormat numberFormat = new WritableCellFormat(tenfont);
        try {
            numberFormat.setAlignment(jxl.format.Alignment.RIGHT);
            numberFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            numberFormat.setWrap(true);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }
        Label label = new Label(colum, row, text, numberFormat);
        addCell(label, sheet);
    }

    /**
     * 设置字符带框格式
     * @param colum 列
     * @param row 行
     * @param text 文本
     * @param sheet sheet
     */
    public static void addDataStrCell(int colum, int row, String text,
            WritableSheet sheet) {
        // Uses the shared static strFormat, which stays null until an instance has been
        // constructed.
        Label label = new Label(colum, row, text, strFormat);
        addCell(label, sheet);
    }

    /**
     * 健康检查结果报表 
     * 比较预检查、后检查、比较检查结果
     * 
     * @param colum 输出开始列
     * @param row 输出开始行
     * @param cell 健康检查结果单元格对象
     * @param sheet sheet
     */
    public static void addHealthCellData(int colum, int row,
            ICheckReportTableCell cell, WritableSheet sheet) {
        // The mark is read as bit flags defined in ReportConstant. The value 255 is checked first
        // and maps to the plain format before any bit is tested.
        int cellConColorMark = cell.getCheckResultMark();
        final int CHECK_MARK_DEFAULT = 255;
        boolean isHavePreCheck = false;
        isHavePreCheck = (ReportConstant.PRECHECK_EXIST == (cellConColorMark & ReportConstant.PRECHECK_EXIST));
        
        boolean isHavePostCheck = false;
        isHavePostCheck = (ReportConstant.POSTCHECK_EXIST == (cellConColorMark & ReportConstant.POSTCHECK_EXIST));
        
        boolean isCompareSuccess = false;
        isCompareSuccess = (ReportConstant.COMPARE_OK == (cellConColorMark & ReportConstant.COMPARE_OK));
        WritableCellFormat format;
        
        if (CHECK_MARK_DEFAULT == cellConColorMark) {
            format = strFormat;
        } else if (isHavePreCheck && !isHavePostCheck) {
            format = buleFormatFG;
        } else if (isHavePostCheck && !isHavePreCheck) {
            format = redFormatFG;
        } else if (isHavePreCheck && isHavePostCheck) {
            if (isCompareSuccess) {
                format = redFormat;
            } else {
                format = strFormat;
            }
        } else {
            format = strFormat;
        }
        Label label = new Label(colum, row,
                UpgradeInfoHelper.convertEmptyToUnSupportFlag(cell.toString()),
                format);
        addCell(label, sheet);
    }

    /**
     * 增加公式，用于添加超链接
     * @param colum 列
     * @param row 行
     * @param text 文本及链接地址
     * @param sheet sheet
     */
    public static void addHyperLink(int colum, int row, String text,
            WritableSheet sheet) {
        // The text is taken as a formula expression, not a plain label, and is shown in the
        // centred blue-font format. Write failures are only traced.
        Formula f = new Formula(colum, row, text, buleFormatFG);
        try {
            sheet.addCell(f);
        } catch (RowsExceededException ignore) {
            traceIgnoreLog(ignore);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }
    }

    /**
     * 获取比较不同或不相关单元格样式（字段红色）
     * @return 格式
     */
    public static WritableCellFormat getRedFormatFG() {
        return redFormatFG;
    }

    /**
     * 获取比较相同单元格样式（左对齐）
     * @return 格式
     */
    public static WritableCellFormat getStrFormat() {
        return strFormat;
    }

    /**
     * 单元格合并
     * @param oSheet sheet
     * @param iStartColum 开始单元格列
     * @param iStartRow 开始单元格行
     * @param iEndColum 结束单元格列
     * @param iEndRow 结束单元格行
     */
    public static void mergeCells(WritableSheet oSheet, int iStartColum,
            int iStartRow, int iEndColum, int iEndRow) {
        
        /*参数为异常值时，直接返回*/
        if (iStartColum < 0 || iEndColum < 0) {
            return;
        }
        try {

            // Rows are not range-checked before this call, and any jxl failure is traced and
            // swallowed.
            oSheet.mergeCells(iStartColum, iStartRow, iEndColum, iEndRow);
        } catch (RowsExceededException ignore) {
            traceIgnoreLog(ignore);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }
    }

    /**
     * 设置行分组
     * @param oSheet WritableSheet
     * @param iRowStart int
     * @param iRowEnd int
     */
    public static void setRowGroup(WritableSheet oSheet, int iRowStart,
            int iRowEnd) {
        try {
            // The false argument leaves the row group expanded rather than collapsed.
            oSheet.setRowGroup(iRowStart, iRowEnd, false);
        } catch (RowsExceededException ignore) {
            traceIgnoreLog(ignore);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }

    }

    /**
     * Each construction rebuilds all formats, including the static ones, so after it the static
     * methods use the formats of the newest instance.
     */
    public ExcelFileWtiterHelper() {

        initSheetConfigure();
    }

    
    
    /**
     * @return the blackFormat
     */
    public WritableCellFormat getBlackFormat() {
        return blackFormat;
    }

    /**
     * 获取头显示格式
     * @return 格式
     */
    public WritableCellFormat getBoldFormat() {
        return boldFormat;
    }

    /**
     * @return the brownFormat
     */
    public WritableCellFormat getBrownFormat() {
        return brownFormat;
    }

    /**
     * 获取蓝色格式
     * @return 格式
     */
    public WritableCellFormat getBuleFormat() {
        return buleFormat;
    }

    /**
     * 获取默认字体
     * @return 格式
     */
    public WritableFont getColorfont() {
        return colorfont;
    }

    /**
     * 获取工作薄内容占用的磁盘空间大小
     * 参数为非工作薄对象时，返回0
     * @param workbook WritableWorkbook
     * @return long
     */
    public long getExcelFileContentSize(WritableWorkbook workbook) {
        
        // Returns 0 for a null workbook or one with no sheets, which skips the 52 KB reserve.
        // Otherwise it returns the sum of each sheet's cell-text bytes plus 53,248 bytes; for
        // example, sheets holding 100 and 0 bytes give 53,348.
        long lFileSize = 0;
        if (null == workbook) {
            return lFileSize;
        }
        int sheetNumber = workbook.getNumberOfSheets();
        if (0 == sheetNumber) {
            return lFileSize;
        }
        
        for (int i = 0; i < sheetNumber; i++) {
            lFileSize += getSheetContentSize(workbook.getSheet(i));
        }
        
        /*加上预留的52K空间*/
        lFileSize += BANK_EXCEL_SIZE;
        
        return lFileSize;
    }
    
    /**
     * 获取居左显示格式
     * @return 格式
     */
    public WritableCellFormat getLeftAlign() {
        return leftAlign;
    }

    /**
     * 获取红色格式
     * @return 格式
     */
    public WritableCellFormat getRedFormat() {
        return redFormat;
    }

    /**
     * 获取带黄色背景区域的格式
     * @return 格式
     */
    public WritableCellFormat getRightLine() {
        return rightLine;
    }

    
    /**
     * 获取指定sheet的内容大小
     * 参数为非Sheet对象时，返回0
     * @param sheet WritableSheet
     * @return long
     */
    private long getSheetContentSize(WritableSheet sheet) {
        long lFileSize = 0L;
        if (null == sheet) {
            return lFileSize;
        }
        
        int colNumber = 0;
        Cell oneCell[] = null;
        Cell oneCellElement = null;
        String contents = null;
        int rowNumber = sheet.getRows();
        for (int i = 0; i < rowNumber; i++) {
            // Null rows count as zero columns, and null cells inside a row are skipped.
            oneCell = sheet.getRow(i);
            if (null != oneCell) {
                colNumber = oneCell.length;
            } else {
                colNumber = 0;
            }
            for (int j = 0; j < colNumber; j++) {
                if (null == oneCell) {
                    continue;
                }
                oneCellElement = oneCell[j];
                if (null == oneCellElement) {
                    continue;
                }
                // getBytes uses the platform default charset, so the count depends on that
                // charset; for example, "abc" adds 3 bytes under a single-byte charset or UTF-8.
                contents = oneCellElement.getContents();
                lFileSize += contents.getBytes().length;
            }
        }
        
        return lFileSize;
    }
    
    /**
     * @return the teaFormat
     */
    public WritableCellFormat getTeaFormat() {
        return teaFormat;
    }

    /**
     * 初始化Sheet页的格式、颜色
     */
    private void initSheetConfigure() {

        // 设置单元格背景色 浅黄色
        colorfont = new WritableFont(WritableFont.ARIAL, 10,
                WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE);

        // rightLine is built from the 10-point font before colorfont is replaced. It keeps
        // 10-point text with a tan background and only a right border.
        rightLine = new WritableCellFormat(colorfont);
        this.setStyle(rightLine, jxl.format.Colour.TAN,
                jxl.format.Alignment.CENTRE, Border.RIGHT, BorderLineStyle.THIN);

        colorfont = new WritableFont(WritableFont.ARIAL, 12,
                WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE);

        // teaFormat uses the 12-point font with a tan background, centred text and a full thin
        // border.
        teaFormat = new WritableCellFormat(colorfont);
        this.setStyle(teaFormat, jxl.format.Colour.TAN,
                jxl.format.Alignment.CENTRE, Border.ALL, BorderLineStyle.THIN);

        WritableFont tenfont = new WritableFont(WritableFont.ARIAL, 10,
                WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE);
        // strFormat and leftAlign share one 10-point font, and both are left-aligned with a full
        // thin border. Only strFormat wraps, and neither goes through setStyle, so neither has a
        // background or vertical centring.
        strFormat = new WritableCellFormat(tenfont);
        leftAlign = new WritableCellFormat(tenfont);
        try {
            strFormat.setAlignment(jxl.format.Alignment.LEFT);
            strFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            strFormat.setWrap(true);

            leftAlign.setAlignment(jxl.format.Alignment.LEFT);
            leftAlign.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }
        
        // setStyle sets the background colour, so redFormat, blackFormat, buleFormat and
        // brownFormat differ only in background while their text keeps the font's default colour.
        redFormat = new WritableCellFormat(tenfont);
        this.setStyle(redFormat, jxl.format.Colour.RED,
                jxl.format.Alignment.LEFT, Border.ALL, BorderLineStyle.THIN);


        blackFormat = new WritableCellFormat(tenfont);
        this.setStyle(blackFormat, Colour.PALETTE_BLACK,
                jxl.format.Alignment.LEFT, Border.ALL, BorderLineStyle.THIN);

        buleFormat = new WritableCellFormat(tenfont);
        this.setStyle(buleFormat, jxl.format.Colour.BLUE,
                jxl.format.Alignment.LEFT, Border.ALL, BorderLineStyle.THIN);

        brownFormat = new WritableCellFormat(tenfont);
        this.setStyle(brownFormat, jxl.format.Colour.DARK_YELLOW,
                jxl.format.Alignment.LEFT, Border.ALL, BorderLineStyle.THIN);

        // The header format: 12-point black Arial text on a tan background, left-aligned.
        WritableFont boldfont = new WritableFont(WritableFont.ARIAL, 12,
                WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE,
                jxl.format.Colour.BLACK);
        boldFormat = new WritableCellFormat(boldfont);

        this.setStyle(boldFormat, jxl.format.Colour.TAN,
                jxl.format.Alignment.LEFT, Border.ALL, BorderLineStyle.THIN);

        // The FG formats take their colour from the font rather than the background and centre the
        // text horizontally. These two and strFormat are the static formats used by
        // addAlarmCellData and addHealthCellData.
        redFormatFG = new WritableCellFormat(RED_FONT);
        try {
            redFormatFG.setAlignment(jxl.format.Alignment.CENTRE);
            redFormatFG.setBorder(Border.ALL, BorderLineStyle.THIN);
            redFormatFG.setWrap(true);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }

        buleFormatFG = new WritableCellFormat(BULE_FONT);
        try {
            buleFormatFG.setAlignment(jxl.format.Alignment.CENTRE);
            buleFormatFG.setBorder(Border.ALL, BorderLineStyle.THIN);
            buleFormatFG.setWrap(true);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }
    }

    /**
     * 设置单元格样式
     * @param teaFormat 样式对象
     * @param colour 颜色
     * @param alignment 对齐方式
     * @param border 边框样式
     * @param lineStyle 线样式
     */
    private void setStyle(WritableCellFormat teaFormat, Colour colour,
            Alignment alignment, Border border, BorderLineStyle lineStyle) {
        // All five settings sit in one try block, so if one throws, the later ones are skipped and
        // the format stays partly configured.
        try {
            teaFormat.setBackground(colour);
            teaFormat.setAlignment(alignment);
            teaFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            teaFormat.setBorder(border, lineStyle);
            teaFormat.setWrap(true);
        } catch (WriteException ignore) {
            traceIgnoreLog(ignore);
        }
    }

    /**
     * Trace忽略异常信息
     * @param e 异常
     */
    private static void traceIgnoreLog(Exception e) {
        // Prefixes the exception text with "[ignore]" so swallowed errors can be picked out in the
        // trace.
        DCDebugTracer.trace("[ignore]" + e);
    }
}
