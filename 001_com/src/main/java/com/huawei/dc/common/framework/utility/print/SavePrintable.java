/*
 * Declares a completion query, its setter, and a FormatCalculator accessor.
 */
package com.huawei.dc.common.framework.utility.print;

public interface SavePrintable {
    public boolean isOver();

    public void setDataOver(boolean dataOver);

    public FormatCalculator getFormatCalculator();
}
