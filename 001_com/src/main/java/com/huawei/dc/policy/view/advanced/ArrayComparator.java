package com.huawei.dc.policy.view.advanced;

import java.util.Comparator;

/**
 * Class used to compare object-array.
 *
 */

public class ArrayComparator implements Comparator<Object>
{
    /**
     * Index of the array entry that is compared. The entry must be a String in both arrays.
     */
    private int columnIndexForCompare;
    
    public ArrayComparator(int column)
    {
        columnIndexForCompare = column;
    }
    
    /**
     * Compare two array objects.
     *
     * @param o1
     *          object1
     * @param o2
     *          object2
     * @return int '=0' if equal, '>0' if the o1 is largger and '<0' if small.
     */
    public int compare(Object o1, Object o2)
    {
        Object[] obj1 = (Object[]) o1;
        Object[] obj2 = (Object[]) o2;
        
        // Uses natural String order, which is case-sensitive. A null entry throws.
        return ((String) obj1[columnIndexForCompare]).compareTo((String) obj2[columnIndexForCompare]);
    }
}
