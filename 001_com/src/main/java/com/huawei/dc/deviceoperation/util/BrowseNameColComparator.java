/*
 * Orders strings for a sortable name column using the default locale's collation at primary
 * strength, and flips the sign of the result for descending order.
 */
package com.huawei.dc.deviceoperation.util;

import java.text.Collator;
import java.util.Comparator;

public class BrowseNameColComparator implements Comparator {
    /**
     * 表示排序的升序或降序方式
     */
    private boolean m_bAscending = true;

    /**
     * <构造函数>
     * @param ascending
     *            boolean
     */
    public BrowseNameColComparator(boolean ascending) {
        m_bAscending = ascending;
    }

    /**
     * <比较函数>
     * @param lhs            Object
     * @param rhs            Object
     * @return int
     */
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be Strings. If either one is null, the pair counts as equal and 0 is
        // returned.
        if ((null != lhs) && (null != rhs)) {
            int resultManip = m_bAscending ? 1 : -1;
            String strLhs = (String) lhs;
            String strRhs = (String) rhs;
            Collator oCompare = Collator.getInstance();
            oCompare.setStrength(Collator.PRIMARY);
            // Trimming first means " Abc" and "abc" compare as 0, because primary strength usually
            // ignores case.
            int iVal = oCompare.compare(strLhs.trim(), strRhs.trim());
            return iVal * resultManip;
        }
        return 0;
    }
}
