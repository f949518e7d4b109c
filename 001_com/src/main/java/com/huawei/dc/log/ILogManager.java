/*
 * Declares log access by log type: filter and sort settings that return a LogOperationResponse,
 * paged reads and deletes by start index and count, lookup of one entry by index, and a display
 * toggle.
 */
package com.huawei.dc.log;

import com.huawei.dc.common.DCException;

public interface ILogManager
{

    public void setToNULL();

    public LogOperationResponse setLogFilterCriteria(int iLogType, LogFilterCriteria oFilterCriteria)
            throws DCException;

    public LogInfo[] getViewLogInfo(int iStartIndex, int iCount) throws DCException;

    public LogOperationResponse setSortColumn(int iColumn, int iSortType) throws DCException;

    public int deleteLog(int iStartIndex, int iCount);

    public LogInfo getLogInfo(int iIndex);

    public void setDisplayStatus(boolean bDisplay);

}
