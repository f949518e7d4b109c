/*
 * Static helpers shared by the report export code: they map the three check-report colours to jxl
 * Excel colours, fonts and cell formats, look up localised report and check item names, close a
 * workbook and check disk space before a file is written. The class holds no state and cannot be
 * instantiated. Failures inside jxl calls are logged through DCDebugTracer and not passed on to
 * the caller.
 */
package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell;
import com.huawei.dc.taskmgmt.report.devlevel.model.ReportConstant;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

import javax.swing.tree.TreePath;

import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * This class is use for check report to export or view report.
 */
public final class ReportCommon {
    private ReportCommon() {
        super();
    }

    private static Colour getExcelCellColour(Color color) {
        Colour oColour = null;
        // Reference comparison: POSTCHECK maps to red, PRECHECK to blue, COMPARE_FAIL to blue
        // grey, and any other colour, including an equal Color from another instance, to black.
        if (ReportConstant.POSTCHECK_COLOR == color) {
            oColour = Colour.RED;
        } else if (ReportConstant.PRECHECK_COLOR == color) {
            oColour = Colour.BLUE;
        } else if (ReportConstant.COMPARE_FAIL_COLOR == color) {
            oColour = Colour.BLUE_GREY;
        } else {
            oColour = Colour.PALETTE_BLACK;
        }

        return oColour;
    }

    /**
     * Sets the cell format background from the cell's background color
     *
     * @param cellFormat cell format
     * @param cell report table cell
     */
    public static void setExcelCellBackground(WritableCellFormat cellFormat, ICheckReportTableCell cell) {
        // Leaves the format unchanged when the format, the cell or its background colour is null;
        // a jxl write error is logged and swallowed, so the caller gets no signal.
        if (null != cellFormat && null != cell) {
            Color oColor = cell.getCellBackground();
            if (null != oColor) {
                Colour oColour = getExcelCellColour(oColor);

                try {
                    cellFormat.setBackground(oColour);
                } catch (WriteException exception) {
                    DCDebugTracer.traceError(exception.getMessage());
                }
            }
        }
    }

    /**
     * Return the cell's color is red,blue black or gray
     *
     * @param color color
     */
    public static WritableCellFormat getWritableCellFormat(Color color) {
        WritableFont oColorFont = null;
        if (ReportConstant.POSTCHECK_COLOR == color) {
            // Each call builds a new 10-point plain Arial font and format, with the text colour
            // picked by the same rules as the background mapping.
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.RED);
        } else if (ReportConstant.PRECHECK_COLOR == color) {
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
        } else if (ReportConstant.COMPARE_FAIL_COLOR == color) {
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLUE_GREY);
        } else {
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.PALETTE_BLACK);
        }
        return new WritableCellFormat(oColorFont);
    }

    /**
     * Return the cell's color is red,blue black or gray
     *
     * @param color color
     */
    public static WritableCellFormat getWritableCellFormatDMS(Color color) {
        WritableFont oColorFont = null;
        if (ReportConstant.POSTCHECK_COLOR == color) {
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.RED);
        } else if (ReportConstant.PRECHECK_COLOR == color) {
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
        } else if (ReportConstant.COMPARE_FAIL_COLOR == color) {
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLUE_GREY);
        } else {
            oColorFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.PALETTE_BLACK);
        }

        // Same font rules as getWritableCellFormat, plus a thin border on all four sides; if the
        // border cannot be set, the error is logged and the format is returned without it.
        WritableCellFormat format = new WritableCellFormat(oColorFont);
        //set all the cell's borders
        try {
            format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            DCDebugTracer.traceError(e.getMessage());
        }

        return format;
    }

    /**
     * Returns the the name of report, empty for an unknown type.
     *
     * @param iReportType int
     */
    public static String getReportName(int iReportType) {
        String reportName = "";
        ResourceManager resMgr = ResourceManager.getInstance();

        if (ReportConstant.PRECHECK_REPORT == iReportType) {
            reportName = resMgr.getResString("PRE_CHECK_REPORT");
        } else if (ReportConstant.POSTCHECK_REPORT == iReportType) {
            reportName = resMgr.getResString("POST_CHECK_REPORT");
        } else if (ReportConstant.COMPARE_CHECK_REPORT == iReportType) {
            reportName = resMgr.getResString("COMPARE_CHECK_REPORTS");
        } else {
            reportName = "";
        }

        return reportName;
    }

    /**
     * Convert All_CHECK_ITEM_FORMAT
     *
     * @param prefix String
     */
    public static String convertCheckitem(String prefix) {
        if ((null == prefix) || "".equals(prefix.trim())) {
            return "";
        }

        int checkItemLength = prefix.length();

        // The text is split around its middle character into the first length/2 characters and
        // everything after the next one. Example: "ab.ab" (length 5) gives "ab" and "ab"; "ab.cd"
        // gives "ab" and "cd".
        String temp1 = prefix.substring(0, checkItemLength / 2);
        String temp2 = prefix.substring(checkItemLength / 2 + 1);

        // A repeated key joined by a middle character, with a dot somewhere, is cut to one copy
        // and replaced by its resource text when that text differs from the key ignoring case;
        // otherwise the key is kept. Example: "ab.ab" becomes the resource text for "ab".
        if (Collator.getInstance().equals(temp1, temp2) && prefix.contains(".")) {
            prefix = temp1;
            temp2 = ResourceManager.getInstance().getResString(temp1);
            Locale oLocale = DCResourceMng.getInstance().getLocale();
            if (!Collator.getInstance().equals(prefix.toLowerCase(oLocale), temp2.toLowerCase(oLocale))) {
                prefix = temp2;
            }
        }
        else {
            // Otherwise only the text before the first dot is translated and the rest is kept.
            // Example: "ab.cd" becomes the translation of "ab" followed by ".cd"; text without a
            // dot is translated whole.
            String[] temp = prefix.split("\\.");
            String checkItem = null;
            try {
                DCSortableTreeTable m_oTaskTreeTable = DCFrameWorkUtil.getTaskTablePanel()
                        .getTaskTreeTable();
                // When exactly one task row is selected and resolves to a task, the lookup is made
                // specific to that task's device type. With no selected row or several, or on any
                // exception, the plain resource lookup is used.
                if ((null != m_oTaskTreeTable) && (m_oTaskTreeTable.getSelectedRowCount() == 1)) {
                    int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
                    TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(iSelectedRow);
                    TreeTableNode oTaskTableNode = null;
                    ITask oTaskObj = null;
                    if (null != oTreePath) {
                        oTaskTableNode = (TreeTableNode) oTreePath.getLastPathComponent();
                        if (null != oTaskTableNode) {
                            oTaskObj = TaskTableUtil.getTaskForTableNode(oTaskTableNode);
                        }
                    }
                    if (null == oTaskObj) {
                        checkItem = ResourceManager.getInstance().getResString(temp[0]);
                    } else {
                        checkItem = ResourceManager.getInstance().getSpecialResForDMS(oTaskObj.getDeviceType().getDeviceTypeName(), temp[0]);
                    }
                } else {
                    checkItem = ResourceManager.getInstance().getResString(temp[0]);
                }
            } catch (Exception e) {
                checkItem = ResourceManager.getInstance().getResString(temp[0]);
            }

            prefix = checkItem + prefix.substring(temp[0].length());

        }

        return prefix;
    }

    public static void closeIOStream(WritableWorkbook workbook) {
        // A null workbook is ignored; close errors are logged, not thrown, so the caller cannot
        // tell whether the file was completed.
        if (null != workbook) {
            //Close the workbook.
            try {
                workbook.close();
            } catch (WriteException exception) {
                DCDebugTracer.traceError(exception.getMessage());
            } catch (IOException exception) {
                DCDebugTracer.traceError(exception.getMessage());
            }
        }
    }

    /**
     * whither free disk space does exist for csv file
     *
     * @param csvFile  File
     * @param lFileSize long file size
     *
     * true or false
     */
    public static boolean isHaveFreeSpace(File csvFile, long lFileSize) {
        boolean isSaveSuccess = true;

        long lFreeMemoryAvail = 0L;

        // A null file leaves free space at 0, which reports no space; File.getFreeSpace also
        // returns 0 when the path names no partition, so such a path fails as well. Example: 500
        // bytes free for a 1000-byte file gives false, and equal sizes give true.
        if (null != csvFile) {
            lFreeMemoryAvail = csvFile.getFreeSpace();
        }

        if ((0 == lFreeMemoryAvail) || (lFreeMemoryAvail < lFileSize)) {
            isSaveSuccess = false;
        }

        return isSaveSuccess;
    }

}
