/*
 * Static helpers behind the log table panel: they build the header code/value pairs and the row
 * vectors a table shows from LogInfo records, the default and "all" filter criteria, a string cell
 * renderer, and the save dialog and file writer for txt, html or csv output. The header order from
 * createLogHeaders matches the 14-value rows from creteTableRowData, and createRowData yields the
 * same sequence minus its first two values. createSaveLogFileChooser uses getTime to suffix the
 * default file name. setLogFilter keeps the caller's combo box as a filter history whose first
 * entry is the "all" filter from createAllFilterCriteria. Scroll-bar tip helpers position a
 * JWindow beside a vertical scroll bar.
 */
package com.huawei.dc.log;

import com.huawei.dc.common.components.dialog.ReportSaveFileFilter;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.framework.utility.print.tools.TablePrintable;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.table.TableCellRenderer;

/**
 * LogInfoPanel Helper.
 */
public class LogInfoPanHelper {

    /**
     * Row label text.
     */
    public static final String STR_ROW = ResourceManager.getInstance().getResString("LOG_INFO_PAN_ROW");

    /**
     * Localized count label text, loaded once from the resource bundle when the class initializes.
     */
    public static final String STR_COUNT = ResourceManager.getInstance().getResString("LOG_INFO_PAN_COUNT");

    /**
     * Number label text.
     */
    public static final String STR_NUM = ResourceManager.getInstance().getResString("LOG_INFO_PAN_NO");

    /**
     * Localized title used for error dialogs.
     */
    public static final String LOG_INFO_ERROR = ResourceManager.getInstance().getResString("ERROR_MESSAGE_TITLE");

    public static final int MAX_DATA_NUM = 200;

    /**
     * defined the column of the device id
     */
    public static final int DEVICE_ID_COLUMN = 1;

    // defined the column of the device name
    public static final int DEVICE_NAME_COLUMN = 2;

    // defined the column of the device ip address
    public static final int DEVICE_IPADDRESS_COLUMN = 3;

    public static final int DETAIL_COLUMN = 10;

    /**
     * defined the max count in combo box
     */
    public static final int MAX_ITEM_COUNT = 10;

    /**
     * check the position of mouse.
     * @param y int
     * @param parent JScrollBar
     * @return boolean true represent mouse is in the block bar.
     *                 false represent mouse is outside the block bar.
     */
    public static boolean clickBlockBar(int y, final JScrollBar parent) {
        // Usable track height is the visible height minus twice the visible width, one width per
        // end, then minus the 20-pixel tip height; e.g. a 16x300 bar gives 300 - 32 - 20 = 248.
        double barHeight = parent.getVisibleRect().height - 2.0 * parent.getVisibleRect().width;
        double tipHeight = 20.0;
        barHeight -= tipHeight;

        // Maps the scroll value proportionally onto that track and shifts it down by one width;
        // with value 50 of maximum 100 on the bar above, startY = 50 * 248 / 100 + 16 = 140, so
        // endY is 160. The arithmetic is in double, so a zero maximum does not throw.
        int startY = 
            (int) (parent.getValue() * barHeight / parent.getMaximum() + parent.getVisibleRect().width);
        int endY = (int) (startY + tipHeight);
        // Both bounds are exclusive, so y equal to 140 or 160 in the example counts as outside.
        if ((y > startY) && (y < endY)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * show the tip window of the scroll bar.
     * @param x int
     * @param y int
     * @param parent Component
     * @param tipWnd JWindow
     */
    public static void showScrollTipWnd(int x, int y, final Component parent, JWindow tipWnd) {
        // get parent dimension and calculator widget location
        Dimension parentSize = parent.getSize();
        // Clamps y into the range from the parent's width to its height minus its width; for a
        // 16x300 parent, y = 5 becomes 16 and y = 290 becomes 284.
        if (y < parentSize.width) {
            y = parentSize.width;
        } else if ((y + parentSize.width) > parent.getSize().height) {
            y = parent.getSize().height - parentSize.width;
        }
        // getLocationOnScreen throws IllegalComponentStateException unless the parent is showing,
        // so call this only while the scroll bar is on screen.
        Point parentPos = parent.getLocationOnScreen();

        // resize Tip Window
        tipWnd.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension tipWndSize = tipWnd.getSize();
        int xPos = x + (int) parentPos.getX();
        int yPos = y + (int) parentPos.getY();
        // If the tip placed at the parent's left x would pass the right screen edge, it goes left
        // of the parent, otherwise just right of it; e.g. screen width 1920, parent at x 1900, tip
        // width 100 gives 2000 > 1920, so x becomes 1800. The vertical position stays the clamped
        // y plus the parent's screen y.
        if ((parentPos.getX() + tipWndSize.getWidth()) > screenSize.getWidth()) {
            xPos = (int) (parentPos.getX() - tipWndSize.width);
        } else {
            xPos = (int) (parentPos.getX() + parentSize.width);
        }

        // set Tip Window position
        tipWnd.setLocation(xPos, yPos);
    }

    /**
     * Create log Headers.
     * @return CodeValue[] LogTableHeaders CodeValue array, log table headers info
     */
    public static CodeValue[] createLogHeaders() {
        // Fourteen headers in display order: log id, device id, device name, device IP, type, type
        // version, user, client IP, operation type, start, end, result, failure reason and
        // operation path, matching the value order in creteTableRowData.
        CodeValue[] headerCodeValue = new CodeValue[14];

        CodeValue logidCodeValue = new CodeValue();
        logidCodeValue.setCode(0);
        logidCodeValue.setValue(ResourceManager.getInstance().getResString("LOG_INFO_TABLE_TITLE_LOG_ID"));
        headerCodeValue[0] = logidCodeValue;

        CodeValue deviceidCodeValue = new CodeValue();
        deviceidCodeValue.setCode(1);
        deviceidCodeValue.setValue(ResourceManager.getInstance().getResString("NE_ID"));
        headerCodeValue[1] = deviceidCodeValue;

        CodeValue devNameCodeValue = new CodeValue();
        devNameCodeValue.setCode(2);
        devNameCodeValue.setValue(ResourceManager.getInstance().getResString("DEVICE_NAME"));
        headerCodeValue[2] = devNameCodeValue;

        CodeValue devIPAddressCodeValue = new CodeValue();
        devIPAddressCodeValue.setCode(3);
        devIPAddressCodeValue.setValue(ResourceManager.getInstance().getResString(
                "LOG_INFO_TABLE_TITLE_DEVICE_IPADDRESS"));
        headerCodeValue[3] = devIPAddressCodeValue;

        CodeValue devTypeCodeValue = new CodeValue();
        devTypeCodeValue.setCode(4);
        devTypeCodeValue.setValue(ResourceManager.getInstance().getResString("LOG_INFO_TABLE_TITLE_DEVICE_TYPE"));
        headerCodeValue[4] = devTypeCodeValue;

        CodeValue devTypeVersionCodeValue = new CodeValue();
        devTypeVersionCodeValue.setCode(5);
        devTypeVersionCodeValue.setValue(ResourceManager.getInstance().getResString(
                "LOG_INFO_TABLE_TITLE_DEVICE_TYPE_VERSION"));
        headerCodeValue[5] = devTypeVersionCodeValue;

        CodeValue userNameCodeValue = new CodeValue();
        userNameCodeValue.setCode(6);
        userNameCodeValue.setValue(ResourceManager.getInstance().getResString("LOG_INFO_TABLE_TITLE_USER_NAME"));
        headerCodeValue[6] = userNameCodeValue;

        CodeValue clientIPAddressCodeValue = new CodeValue();
        clientIPAddressCodeValue.setCode(7);
        clientIPAddressCodeValue.setValue(ResourceManager.getInstance().getResString(
                "LOG_INFO_TABLE_TITLE_CLIENT_IPADDRESS"));
        headerCodeValue[7] = clientIPAddressCodeValue;

        CodeValue operationTypeCodeValue = new CodeValue();
        operationTypeCodeValue.setCode(8);
        operationTypeCodeValue.setValue(ResourceManager.getInstance()
                .getResString("LOG_INFO_TABLE_TITLE_DEVICE_OP_TYPE"));
        headerCodeValue[8] = operationTypeCodeValue;

        CodeValue startTimeCodeValue = new CodeValue();
        startTimeCodeValue.setCode(9);
        startTimeCodeValue.setValue(ResourceManager.getInstance()
                .getResString("LOG_INFO_TABLE_TITLE_DEVICE_START_TIME"));
        headerCodeValue[9] = startTimeCodeValue;

        CodeValue endTimeCodeValue = new CodeValue();
        endTimeCodeValue.setCode(10);
        endTimeCodeValue.setValue(ResourceManager.getInstance().getResString("LOG_INFO_TABLE_TITLE_DEVICE_END_TIME"));
        headerCodeValue[10] = endTimeCodeValue;

        CodeValue resultCodeValue = new CodeValue();
        resultCodeValue.setCode(11);
        resultCodeValue.setValue(ResourceManager.getInstance().getResString("LOG_INFO_TABLE_TITLE_DEVICE_OP_RESULT"));
        headerCodeValue[11] = resultCodeValue;

        CodeValue failureReasonCodeValue = new CodeValue();
        failureReasonCodeValue.setCode(12);
        failureReasonCodeValue.setValue(ResourceManager.getInstance().getResString(
                "LOG_INFO_TABLE_TITLE_FAILURE_REASON"));
        headerCodeValue[12] = failureReasonCodeValue;

        CodeValue operationPathCodeValue = new CodeValue();
        operationPathCodeValue.setCode(0);
        operationPathCodeValue.setValue(ResourceManager.getInstance().getResString("LOG_INFO_TABLE_TITLE_DEVICE_OP_PATH"));
        headerCodeValue[13] = operationPathCodeValue;

        return headerCodeValue;
    }

    /**
     * Create a row data.
     * @param logInfo LogInfo
     * @return Vector a row data
     */
    public static Vector createRowData(LogInfo logInfo) {
        // Builds twelve values starting at the device name, with no log id or device id, so they
        // line up with headers 2 to 13 of createLogHeaders.
        Vector rowData = new Vector();
        rowData.add(logInfo.getDeviceName()); // set the device name
        rowData.add(logInfo.getDeviceIPAddress()); // set the device ip
                                                        // address
        rowData.add(logInfo.getDeviceTypeName()); // set the device type
        rowData.add(logInfo.getDeviceTypeVersionName()); // set the device
                                                              // type version
        rowData.add(logInfo.getUserName()); // set the user name
        rowData.add(logInfo.getClientIPAddress());
        rowData.add(logInfo.getDisplayableOperationType()); // set the operation type
        // Each time is copied into a fresh Calendar and switched to local time before formatting;
        // the log must carry both start and end times, since getTime is called on each without a
        // null check.
        Calendar oCalendar = Calendar.getInstance();
        oCalendar.setTime(logInfo.getStartTime().getTime());
        DCTimeDateUtil.switchToLocalCalendar(oCalendar);
        rowData.add(DCTimeDateUtil.getLocaleDisplayTime(oCalendar)); // set the start time
        // A new Calendar is taken for the end time so the conversion does not start from the
        // already switched start calendar.
        oCalendar = Calendar.getInstance();
        oCalendar.setTime(logInfo.getEndTime().getTime());
        DCTimeDateUtil.switchToLocalCalendar(oCalendar);
        rowData.add(DCTimeDateUtil.getLocaleDisplayTime(oCalendar)); // set the end time
        rowData.add(logInfo.getDisplayableOperationResult()); // set the result
        rowData.add(logInfo.getDisplayableFailureReason()); // set the reason of failure
        rowData.add(logInfo.getOperationFullPath());
        return rowData;
    }// end createRowData

    /**
     * get current Time str.
     * @return StringBuilder current time digits, used as file name suffix
     */
    public static StringBuilder getTime() {
        // Fields are appended without separators or zero padding, so the length varies; MONTH is
        // appended as Calendar returns it, which is zero-based.
        Calendar instance = Calendar.getInstance();
        StringBuilder strTime = new StringBuilder("");
        strTime.append(instance.get(Calendar.YEAR));
        strTime.append(instance.get(Calendar.MONTH)).append(instance.get(Calendar.DATE))
                .append(instance.get(Calendar.HOUR_OF_DAY)).append(instance.get(Calendar.MINUTE))
                .append(instance.get(Calendar.SECOND));
        return strTime;
    }

    /**
     * Create log file chooser.
     * @return DCFileChooser
     */
    public static DCFileChooser createSaveLogFileChooser() {
        // The default selected file is the localized default name plus the time digits, with no
        // extension; the three filters are applied in txt, html, csv order.
        DCFileChooser oFileChooserDlg = new DCFileChooser();
        StringBuilder strTime = getTime();
        ReportSaveFileFilter oTxtFileFilter =
                new ReportSaveFileFilter(new String[] {"txt"},
                        ResourceManager.getInstance().getResString("TEXT_FILE"));
        ReportSaveFileFilter oHtmlFileFilter =
                new ReportSaveFileFilter(new String[] {"html"},
                        ResourceManager.getInstance().getResString("HTML_FILE"));
        ReportSaveFileFilter oCsvFileFilter =
                new ReportSaveFileFilter(new String[] {"csv"},
                        ResourceManager.getInstance().getResString("EXCEL_FILE"));
        oFileChooserDlg.setFileFilter(oTxtFileFilter);
        oFileChooserDlg.setFileFilter(oHtmlFileFilter);
        oFileChooserDlg.setFileFilter(oCsvFileFilter);
        oFileChooserDlg.setSelectedFile(new File(ResourceManager.getInstance().getResString(
                "LOGININFOPAN_DEFAULT_FILE")
                + strTime.toString()));
        return oFileChooserDlg;
    }

    /**
     * create Default filter criteria.
     * @return LogFilterCriteria
     */
    public static LogFilterCriteria createDefaultFilterCriteria() {
        // Device, type, version and user fields use "ALL", both IP fields use "*.*.*.*", and the
        // result condition 2 and operation type code 51 with the localized "all" label are the
        // same values createAllFilterCriteria uses.
        LogFilterCriteria filterCriteria = new LogFilterCriteria();
        String deviceTypeName = "ALL";
        String deviceTypeVersionName = "ALL";
        String strIPAddress = "*.*.*.*";
        String strDeviceName = "ALL";
        String strUserName = "ALL";
        String strClientIPAddress = "*.*.*.*";
        int logResultCondition = 2;
        CodeValue allCodeValue = new CodeValue();
        allCodeValue.setCode(51);
        allCodeValue.setValue(ResourceManager.getInstance().getResString(
                "LOG_FILTER_DIALOG_ALL"));
        filterCriteria.setDeviceTypeName(deviceTypeName);
        filterCriteria.setDeviceTypeVersionName(deviceTypeVersionName);
        filterCriteria.setDeviceName(strDeviceName);
        filterCriteria.setDeviceIPAddress(strIPAddress);
        filterCriteria.setUserName(strUserName);
        filterCriteria.setClientIPAddress(strClientIPAddress);
        filterCriteria.setOperationResult(logResultCondition);
        filterCriteria.setOperationType(allCodeValue);

        // default range: the last 24 hours of server time
        Calendar endTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);
        // A clone is adjusted so that changing the start does not also move the end.
        Calendar startTime = (Calendar) CloneUtil.getClone(endTime);
        // Setting HOUR to its value minus 24 lets the calendar's lenient normalization roll back a
        // full day; e.g. at 3 PM, HOUR 3 becomes -21, which normalizes to 3 PM on the previous
        // day.
        startTime.set(Calendar.HOUR, startTime.get(Calendar.HOUR) - 24);
        filterCriteria.setOperationStartTime(startTime);
        // This criteria pairs explicit start and end times with first and last log markers of 0,
        // while createAllFilterCriteria uses 1 and 2 with null times.
        filterCriteria.setIFirstLog(0);
        filterCriteria.setOperationEndTime(endTime);
        filterCriteria.setITheLastLog(0);
        return filterCriteria;
    }

    /**
     * create all filter criteria.
     * @return LogFilterCriteria
     */
    public static LogFilterCriteria createAllFilterCriteria() {
        // Same wildcard fields as createDefaultFilterCriteria; only the time range and the first
        // and last log markers differ. setLogFilter compares against a fresh instance of this
        // criteria with equals to detect the "all" entry.
        LogFilterCriteria filterCriteria = new LogFilterCriteria();
        String deviceTypeName = "ALL";
        String deviceTypeVersionName = "ALL";
        String strIPAddress = "*.*.*.*";
        String strDeviceName = "ALL";
        String strUserName = "ALL";
        String strClientIPAddress = "*.*.*.*";
        int logResultCondition = 2;
        CodeValue allCodeValue = new CodeValue();
        allCodeValue.setCode(51);
        allCodeValue.setValue(ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_ALL"));

        filterCriteria.setDeviceTypeName(deviceTypeName);
        filterCriteria.setDeviceTypeVersionName(deviceTypeVersionName);
        filterCriteria.setDeviceName(strDeviceName);
        filterCriteria.setDeviceIPAddress(strIPAddress);
        filterCriteria.setUserName(strUserName);
        filterCriteria.setClientIPAddress(strClientIPAddress);
        filterCriteria.setOperationResult(logResultCondition);
        filterCriteria.setOperationType(allCodeValue);
        filterCriteria.setIFirstLog(1);
        filterCriteria.setOperationStartTime(null);
        filterCriteria.setITheLastLog(2);
        filterCriteria.setOperationEndTime(null);

        return filterCriteria;
    }

    /**
     * render String cell.
     * @return TableCellRenderer
     */
    public static TableCellRenderer getTableRenderer() {
        // Each call builds a new JLabel, made opaque so the selection or table background is
        // actually painted; selected cells use white text.
        return new TableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int iRow, int iCol) {
                JLabel label = new JLabel();
                String msg = null;
                label.setOpaque(true);
                if (isSelected) {
                    label.setBackground(table.getSelectionBackground());
                    label.setForeground(Color.white);
                } else {
                    label.setBackground(table.getBackground());
                    label.setForeground(table.getForeground());
                }
                if (value instanceof String) {
                    // The description for a fixed error code is looked up on every render; a cell
                    // string equal to it is shown as blue underlined HTML link text, while the
                    // tooltip keeps the plain value.
                    String linkDesc = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(999293081L));
                    if (value.equals(linkDesc)) {
                        msg = "<html><body>"
                                + "<font color=blue><a href=''>" + linkDesc + "</a></font>"
                                + "</body></html>";
                    }
                }
                // A null value leaves the label empty with only its background, and no tooltip.
                if (null != value) {
                    if (null != msg) {
                        label.setText(msg);
                    } else {
                        label.setText(value.toString());
                    }
                    label.setToolTipText(value.toString());
                }
                return label;
            }
        };
    }

    /**
     * creteTableRowData.
     * @param logInfo LogInfo
     * @return Vector
     */
    public static Vector creteTableRowData(LogInfo logInfo) {
        // Builds the full 14-value row in createLogHeaders order; log id and device id are boxed
        // as Integer, so column DEVICE_ID_COLUMN (1) holds the device id.
        Vector singleRowDataVector = new Vector();
        singleRowDataVector.add(Integer.valueOf(logInfo.getLogId()));
        singleRowDataVector.add(Integer.valueOf(logInfo.getDeviceID()));
        singleRowDataVector.add(logInfo.getDeviceName());
        singleRowDataVector.add(logInfo.getDeviceIPAddress());
        singleRowDataVector.add(logInfo.getDeviceTypeName());
        singleRowDataVector.add(logInfo.getDeviceTypeVersionName());
        singleRowDataVector.add(logInfo.getUserName());
        singleRowDataVector.add(logInfo.getClientIPAddress());
        singleRowDataVector.add(logInfo.getDisplayableOperationType());
        Calendar oCalendar = Calendar.getInstance();
        oCalendar.setTime(logInfo.getStartTime().getTime());
        DCTimeDateUtil.switchToLocalCalendar(oCalendar);
        singleRowDataVector.add(DCTimeDateUtil.getLocaleDisplayTime(oCalendar));

        oCalendar = Calendar.getInstance();
        oCalendar.setTime(logInfo.getEndTime().getTime());
        DCTimeDateUtil.switchToLocalCalendar(oCalendar);
        singleRowDataVector.add(DCTimeDateUtil.getLocaleDisplayTime(oCalendar));

        singleRowDataVector.add(logInfo.getDisplayableOperationResult());
        singleRowDataVector.add(logInfo.getDisplayableFailureReason());
        singleRowDataVector.add(logInfo.getOperationFullPath());

        return singleRowDataVector;
    }
    
    /**
     * check whether logs exist and do not exceed the preview limit.
     * @param iTotalRows int
     * @return boolean
     */
    public static boolean checkLogCount(int iTotalRows) {
        // Rejects zero or negative counts and anything above 1000 with an error dialog; 1000
        // itself passes while 1001 shows the preview-limit message and returns false.
        boolean valid = true;
        if (iTotalRows <= 0) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("LOG_INFORMATION_EMPTY"), ResourceManager.getInstance()
                            .getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            valid = false;
        } else if (1000 < iTotalRows) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("LOG_INFORMATION_PREVIEW_MAX_ERROR"),
                    ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            valid = false;
        }
        return valid;
    }

    /**
     * saveLogToFile.
     * @param strFileName String
     * @param strColumnName String[]
     * @param totalDataVec Vector 
     */
    public static void saveLogToFile(String strFileName, String[] strColumnName, Vector totalDataVec) {
        // Every row is handed to TablePrintable, with the row count passed in both count
        // positions; if construction throws, the exception is traced and the method returns
        // without writing or showing a dialog.
        TablePrintable printable = null;
        String strHeader = ResourceManager.getInstance().getResString("LOG_DETAILS");
        String strUserName = DCFrameWorkUtil.getUserName();

        try {
            printable =
                    new TablePrintable(strHeader, strUserName, " ", strColumnName, totalDataVec, totalDataVec.size(),
                            true, totalDataVec.size());
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
            return;
        }
        String strFileType = null;
        // The extension test is case-sensitive on exact lower or upper forms, so a name such as
        // "log.Csv" or one without an extension is written as txt.
        if (strFileName.endsWith(".html") || strFileName.endsWith(".htm")
                || strFileName.endsWith(".HTML") || strFileName.endsWith(".HTM")) {
            strFileType = "html";
        } else if (strFileName.endsWith(".csv") || strFileName.endsWith(".CSV")) {
            strFileType = "csv";
        } else {
            strFileType = "txt";
        }
        // Clears PrintSupportor's static file name and type check flag before saving; this method
        // does not set it back afterwards.
        PrintSupportor.setIsCheckFileNameAndType(false);
        boolean bSaveSuccess =
                PrintSupportor.saveToFile(DCFrameWorkUtil.getMainFrame(), strFileName, printable, strFileType);

        // A false return from saveToFile is the only save failure reported to the user.
        if (!bSaveSuccess) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("SAVE_FAILURE"),
                    ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * setColumnHeaders.
     * @param logTable JTable
     */
    public static void setColumnHeaders(JTable logTable) {
        // One renderer instance is shared by every header, and only columns present at call time
        // are covered, so call this after the table's columns are set.
        SortButtonRenderer sortButtonRenderer = new SortButtonRenderer();
        for (int i = 0; i < logTable.getColumnCount(); i++) {
            logTable.getColumnModel().getColumn(i).setHeaderRenderer(sortButtonRenderer);
        }
    }

    /**
     * Add the filter to the combo box history (if not present) and select it.
     * @param filterCriteria LogFilterCriteria
     * @param filterCriteriaComBox JComboBox
     */
    public static void setLogFilter(final LogFilterCriteria filterCriteria, JComboBox filterCriteriaComBox) {
        // The log manager's display status is set to true before the combo box is touched, even
        // when the filter is already listed.
        ILogManager logManager = LogManagerImpl.getInstance();
        logManager.setDisplayStatus(true);
        boolean isAlreadyExist = false;
        boolean bAllLogFilterExist = false;
        LogFilterCriteria oAllLogFilter = LogInfoPanHelper.createAllFilterCriteria();
        // One pass checks whether index 0 already equals the "all" filter and whether the
        // requested filter is present; the loop stops at the first equal entry, which does not
        // affect the index 0 test made earlier in the same pass.
        for (int i = 0; i < filterCriteriaComBox.getItemCount(); i++) {
            LogFilterCriteria logFilter = (LogFilterCriteria) filterCriteriaComBox.getItemAt(i);
            if (null != logFilter) {
                if (i == 0 && logFilter.equals(oAllLogFilter)) {
                    bAllLogFilterExist = true;
                }
                if (logFilter.equals(filterCriteria)) {
                    isAlreadyExist = true;
                    break;
                }
            }
        }
        // detach listeners while the item list is being modified
        ActionListener[] actionListenerLst = filterCriteriaComBox.getActionListeners();
        for (ActionListener actionListener : actionListenerLst) {
            filterCriteriaComBox.removeActionListener(actionListener);
        }
        // A missing "all" filter is appended at the end, which places it at index 0 only when the
        // box started empty.
        if (!bAllLogFilterExist) {
            filterCriteriaComBox.addItem(oAllLogFilter);
        }
        if (!isAlreadyExist) {
            // When the box holds exactly ten items the one at index 9 is dropped first; inserting
            // at index 1 then keeps ten, with the "all" filter at 0 and the newest filter just
            // after it.
            if (filterCriteriaComBox.getItemCount() == MAX_ITEM_COUNT) {
                filterCriteriaComBox.removeItemAt(9);
            }
            filterCriteriaComBox.insertItemAt(filterCriteria, 1);
        }
        for (ActionListener actionListener : actionListenerLst) {
            filterCriteriaComBox.addActionListener(actionListener);
        }
        // setSelectedItem picks the entry equal to the criteria, and the tooltip shows the
        // criteria's toString text.
        if (filterCriteriaComBox.getItemCount() >= 1) {
            filterCriteriaComBox.setSelectedItem(filterCriteria);
            filterCriteriaComBox.setToolTipText(filterCriteria.toString());
        }
    }
}
