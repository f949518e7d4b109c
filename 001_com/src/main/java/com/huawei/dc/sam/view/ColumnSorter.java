/*
 * Orders table rows, each a Vector of cell values, by one column for use as a sort comparator. The
 * file-size column is compared by Collator on the raw cells. Every other column treats empty
 * strings as null, places nulls after values, and compares the rest as locale-lowercased strings
 * with Collator. The sort direction is fixed at construction.
 */
package com.huawei.dc.sam.view;

import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.text.Collator;
import java.util.Comparator;
import java.util.Vector;

/**
 * 文件概述：软件管理模块文件排序辅助类.<br>
 * 功能描述：列排序时用的列比较器.<br>
 */
public class ColumnSorter implements Comparator
{
    /**
     * Index of the cell compared in each row Vector; it must be in range for every row passed to
     * compare.
     */
    private int colIndex;
    private boolean ascending;

    ColumnSorter(int colIndex, boolean ascending)
    {
        this.colIndex = colIndex;
        this.ascending = ascending;
    }

    /**
     * 方法功能描述：按指定列比较两行数据.<br>
     * @param obj1 Object ：第一行数据<br>
     * @param obj2 Object ：第二行数据<br>
     * @return int 比较结果<br>
     */
    @Override
    public int compare(Object obj1, Object obj2)
    {
        Vector vec1 = (Vector) obj1;
        Vector vec2 = (Vector) obj2;

        Object first = vec1.get(colIndex);
        Object second = vec2.get(colIndex);
        // For the file-size column, the Collator result is negated when descending; for example, a
        // result of 1 becomes -1.
        if (SAMConstant.FILE_SIZE_COLUMN_INDEX == colIndex)
        {
            int result = Collator.getInstance().compare(first, second);
            if (!(ascending))
            {
                result = -result;
            }
            return result;
        }

        // Empty strings are turned into null so that blank cells sort together with missing ones.
        Object aObj0 = first;
        if (aObj0 instanceof String)
        {
            if (((String) aObj0).isEmpty())
            {
                aObj0 = null;
            }
        }
        Object aObj1 = second;
        if (aObj1 instanceof String)
        {
            if (((String) aObj1).isEmpty())
            {
                aObj1 = null;
            }
        }

        // case 1: both null
        if (null == aObj0 && null == aObj1)
        {
            return 0;
        }

        // case 2: only one null
        if (null == aObj1)
        {
            return -1;
        }
        if (null == aObj0)
        {
            return 1;
        }
        // Both branches lowercase with the resource locale before collating, so "Abc" and "abc"
        // compare equal. Descending order is produced by swapping the arguments.
        if (aObj0 instanceof Comparable)
        {
            if (ascending)
            {
                return Collator.getInstance().compare((Object) (aObj0.toString().toLowerCase(ResourceMng.getInstance().getLocale())),
                        ((Object) (aObj1.toString().toLowerCase(ResourceMng.getInstance().getLocale()))));
            }
            return Collator.getInstance().compare((Object) (aObj1.toString().toLowerCase(ResourceMng.getInstance().getLocale())),
                    ((Object) (aObj0.toString().toLowerCase(ResourceMng.getInstance().getLocale()))));
        }
        else
        {
            if (ascending)
            {
                return Collator.getInstance().compare((aObj0.toString().toLowerCase(ResourceMng.getInstance().getLocale())),
                        (aObj1.toString().toLowerCase(ResourceMng.getInstance().getLocale())));
            }
            return Collator.getInstance().compare((aObj1.toString().toLowerCase(ResourceMng.getInstance().getLocale())),
                    (aObj0.toString().toLowerCase(ResourceMng.getInstance().getLocale())));
        }
    }
}
