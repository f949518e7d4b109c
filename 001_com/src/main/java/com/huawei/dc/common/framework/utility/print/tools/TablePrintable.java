/*
 * Front object for printing a table. Each constructor builds a FormatCalculator from the report
 * data and links it back to this object, while a SavePrintable output object attached later
 * through setImplRef does the drawing or saving. append, setDataOver and isOver all go through
 * that attached object, so it must be set before data is streamed in or the run is ended.
 */
package com.huawei.dc.common.framework.utility.print.tools;

import com.huawei.dc.common.framework.utility.print.FormatCalculator;
import com.huawei.dc.common.framework.utility.print.SavePrintable;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.print.PrinterException;
import java.util.Collection;
import java.util.ResourceBundle;

/**
 * 这是打印表格类 <P>
 */
public class TablePrintable {

    static ResourceBundle res = ResourceBundle
            .getBundle("com.huawei.dc.common.framework.utility.print.Res");
    private FormatCalculator m_oFormatCalculator;

    private SavePrintable m_oSavePrintable;

    public TablePrintable(String title, String userName, String summary,
            String[] tableHeaders, Collection sourceData, int totalRowCount,
            int totalDeviceCount) {
        // This constructor always passes isSave as true and leaves the column proportions null.
        m_oFormatCalculator = new FormatCalculator(title, userName, summary,
                tableHeaders, null, sourceData, totalRowCount, true,
                totalDeviceCount);
        m_oFormatCalculator.setTablePrintable(this);
    }

    public TablePrintable(String title, String userName, String summary,
            String[] tableHeaders, int[] columnWidthProportion,
            Collection sourceData, int totalRowCount, boolean isSave) {
        // Here column proportions are given and no device count is passed.
        m_oFormatCalculator = new FormatCalculator(title, userName, summary,
                tableHeaders, columnWidthProportion, sourceData, totalRowCount, isSave);
        m_oFormatCalculator.setTablePrintable(this);
    }

    public TablePrintable(String title, String userName, String summary,
            String[] tableHeaders, Collection sourceData, int totalRowCount,
            boolean isSave, int totalDeviceCount) {
        m_oFormatCalculator = new FormatCalculator(title, userName, summary,
                tableHeaders, null, sourceData, totalRowCount, isSave,
                totalDeviceCount);
        m_oFormatCalculator.setTablePrintable(this);
    }

    public FormatCalculator getFormatCalculator() {
        return m_oFormatCalculator;
    }

    public int getPageCount() {
        return m_oFormatCalculator.getPageCount();
    }

    public void append(Collection sourceData, boolean formerDataDeleteEnabled)
            throws PrinterException {
        int waitingTime = 0;
        // Blocks, polling once a second, until setImplRef has run. After more than 6000 polls,
        // about 100 minutes, it returns without adding the data.
        while (m_oSavePrintable == null) {
            try {
                Thread.sleep(1000);
                waitingTime++;
                DCDebugTracer.trace("TablePrintable --- append ---- "
                        + "waitingTime = " + waitingTime);
                DCDebugTracer.trace("\n");
            } catch (InterruptedException e) {
                DCDebugTracer.trace(e);
            }

            if (waitingTime > 6000) {
                return;
            }
        }
        // Data goes to the attached object's calculator, which need not be the one built in the
        // constructor.
        getImplRef().getFormatCalculator().append(sourceData);
    }

    public void setDataOver(boolean bOver) {
        // Throws NullPointerException if called before setImplRef.
        m_oSavePrintable.setDataOver(bOver);
    }

    public void setImplRef(SavePrintable implRef) {
        m_oSavePrintable = implRef;

        // HTML output flags its calculator before the generic init below, so an object passing
        // both checks is already marked HTML when init runs.
        if (implRef instanceof HTMLSaveImpl) {
            ((HTMLSaveImpl) implRef).formatCalculator.setIsHtml(true);
        }

        if (implRef instanceof AbstractSaveImpl) {
            ((AbstractSaveImpl) implRef).formatCalculator.init();
        }
    }

    /**
     * 检查线程是否运行周期结束
     * 
     * @return boolean
     */
    public boolean isOver() {
        // Before an output object is attached, the run is never reported as over.
        if (m_oSavePrintable == null) {
            return false;
        }

        return getImplRef().isOver();
    }

    public SavePrintable getImplRef() {
        return m_oSavePrintable;
    }
}
