/*
 * Carries the result of parsing a check-item template: the items found and an error code. A new
 * result starts with an empty list and code 0, which counts as success. Parsers add items and set
 * a nonzero code on failure, and callers test isParseSucc before using the list.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.DCErrorCode;

import java.util.List;
import java.util.Vector;

/**
 * 解析结果
 */
public class CheckItemListParseResult
{
    /**
     * 检查项列表
     */
    private List<CheckItem> chkItemList = null;

    public List<CheckItem> getChkItemList()
    {
        // Returns the live backing list, so items added later are visible to the holder.
        return chkItemList;
    }
    
    /**
     * 解析错误码
     */
    private DCErrorCode oDCErrorCode = null;

    /**
     * 构造函数
     */
    public CheckItemListParseResult()
    {
        chkItemList = new Vector<CheckItem>();
        oDCErrorCode = new DCErrorCode(0);
    }

    /**
     * 将检查项添加到列表中
     * @param checkItem
     */
    public void addCheckItem(CheckItem checkItem)
    {
        chkItemList.add(checkItem);
    }

    /**
     * 检查项有无解析错误
     * @return
     */
    public boolean isParseSucc()
    {
        // Only code 0 means success; any other value, negative included, means failure.
        return oDCErrorCode.getErrorCode() == 0;
    }

    /**
     * 设置错误码
     * @param iErrorCode
     */
    public void setErrorCode(int iErrorCode)
    {
        oDCErrorCode.setErrorCode(iErrorCode);
    }

    /**
     * 统计 检查项个数
     * @return
     */
    public int size()
    {
        return chkItemList.size();
    }

}
