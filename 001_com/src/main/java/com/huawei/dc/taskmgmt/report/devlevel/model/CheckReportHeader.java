/*
 * Table header that records a row span, a column count and a list of header elements. The
 * constructor rejects a row span or column count below 1. The element list starts empty and can be
 * replaced wholesale; getHeaderElement casts its entries to ICheckReportHeaderElement.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备检查项报告表头
 */
public class CheckReportHeader implements ICheckReportHeader

{
    private static final long serialVersionUID = 1L;

    /**
     * Header元素列表
     */
    private List m_oHeaderElementList;

    /**
     * 标识表头包含多少行
     */
    private int iHeaderRowSpan = 1;

    /**
     * Fixed at construction. Nothing ties it to the size of the element list.
     */
    private int iColCount;

    /**
     * 构造函数. <br>
     * 
     * @param rowSpan 表头行数
     * @param colCount 表头列数
     */
    public CheckReportHeader(int rowSpan, int colCount) throws InvalidNumOfColException
    {
        // For example, (2, 5) is accepted, while (0, 3) or (1, 0) throws InvalidNumOfColException
        // before any field is set.
        if (1 <= rowSpan && 1 <= colCount)
        {
            iHeaderRowSpan = rowSpan;
            m_oHeaderElementList = new ArrayList(8);
            iColCount = colCount;
            return;
        }
        throw new InvalidNumOfColException();

    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeader#getColumnCount()
     */

    @Override
    public int getColumnCount()
    {
        return iColCount;
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeader#getHeaderElementList()
     */

    @Override
    public List getHeaderElementList()
    {
        return m_oHeaderElementList;
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeader#getRowSpanCount()
     */
    @Override
    public int getRowSpanCount()
    {
        return iHeaderRowSpan;
    }

    /**
     * 设置Header元素列表
     * 
     * @param headerElementList Header元素列表
     */
    @Override
    public void setHeaderElementList(List headerElementList)
    {
        // The list is stored as given; its size is not compared with the column count.
        m_oHeaderElementList = headerElementList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeader#getHeaderElement(int)
     */
    @Override
    public ICheckReportHeaderElement getHeaderElement(int col)
    {
        // Only the upper bound is checked here. A negative index reaches List.get, which also
        // throws IndexOutOfBoundsException.
        if (col >= m_oHeaderElementList.size())
        {
            throw new IndexOutOfBoundsException();
        }
        // Throws ClassCastException if the list holds anything other than header elements.
        return (ICheckReportHeaderElement) m_oHeaderElementList.get(col);
    }
}
