/*
 * Orders TreeTableNode siblings by one column of their TreeTableRowData, and is handed to
 * TreeTableNode.sortNode, which sorts with Collections.sort. compare reads the cell at
 * m_iColumnIndex from both rows and uses the first rule that fits. The rules, in order, are
 * VisualData.compareTo, TaskProgressInfo text, integer parsing when the column data type is 1, and
 * String comparison, either plain or with digit runs padded. Anything else falls back to collating
 * the nodes' toString text. Every result is multiplied by m_iDirection, so the sort column,
 * direction and column type must be set before sorting and stay shared by all comparisons of one
 * sort.
 */
package com.huawei.dc.common.components.treetable.model;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.deviceinfo.VisualData;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;

import java.text.Collator;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 这个类主要做跟表格相关的排序
 */
public class TreeTableComparator implements ISortTableComparator
{
    /**
     * Index passed to TreeTableRowData.getColumnData for both rows; an index outside a row's
     * column array makes compare throw ArrayIndexOutOfBoundsException.
     */
    protected int m_iColumnIndex;
    /**
     * Every result is multiplied by this value. With the no-argument constructor it stays 0 until
     * setDirection is called, and while it is 0 every pair compares equal, so a stable sort leaves
     * rows in their current order.
     */
    protected int m_iDirection = 0;

    /**
     * When true, String cells go through compareByNumberAndString instead of compareString.
     */
    protected boolean m_bCompareNumAndString = false;

    /**
     * Only the value 1 changes compare, making cell values be parsed as integers; the default 0
     * keeps the other rules.
     */
    protected int m_iColumnDataType;

    /**
     * 构造函数
     */
    public TreeTableComparator()
    {
        m_iColumnIndex = 0;
    }

    /**
     * 构造函数
     * @param bIsAscending -- 升序或者降序标记
     * @param iColumn -- 列
     */
    public TreeTableComparator(boolean bIsAscending, int iColumn)
    {
        m_iColumnIndex = iColumn;
        m_iDirection = bIsAscending ? 1 : -1;
    }

    /**
     * 构造函数
     * @param bIsAscending -- 升序或者降序标记
     * @param iColumn -- 列
     * @param bCompareNumAndString -- 是否以数字+字符串方式进行比较
     */
    public TreeTableComparator(boolean bIsAscending, int iColumn, boolean bCompareNumAndString)
    {
        m_iColumnIndex = iColumn;
        m_iDirection = bIsAscending ? 1 : -1;
        m_bCompareNumAndString = bCompareNumAndString;
    }

    /**
     * 比较两个 TreeTableNode  对象。
     * 如果第一个参数小于第二个参数，则返回小于 0 的数字；如果两个参数相等，则返回 0；
     * 如果第一个参数大于第二个参数，则返回大于 0 的数字。 
     * @param oFirstObject -- 待比较的第一个对象
     * @param oSecondObject -- 待比较的第二个对象
     * @return int -- 比较结果
     */
    @Override
    public int compare(TreeTableNode oFirstObject, TreeTableNode oSecondObject)
    {
        if ((null == oFirstObject) || (null == oSecondObject))
        {
            // A null node compares equal to anything, and this 0 is not scaled by the direction.
            return 0;
        }

        // 每个TreeTableNode都有一个用户对象(用户对象是 TreeTableRowData对象)
        TreeTableNode oFirstNode = oFirstObject;
        TreeTableNode oSecondNode = oSecondObject;

        // Nodes whose user object is not a TreeTableRowData, and rows with a null cell in the sort
        // column, skip every typed rule and reach the toString collation at the end.
        Object oFirstUserObject = oFirstNode.getUserObject();
        Object oSecondUserObject = oSecondNode.getUserObject();

        // 判断转换是否OK
        if ((oFirstUserObject instanceof TreeTableRowData)
                && (oSecondUserObject instanceof TreeTableRowData))
        {
            // 取出两行的数据
            TreeTableRowData oFirstRow = (TreeTableRowData)oFirstUserObject;
            TreeTableRowData oSecondRow = (TreeTableRowData)oSecondUserObject;

            // 判断空指针
            if ((null != oFirstRow.getColumnData(m_iColumnIndex))
                    && (null != oSecondRow.getColumnData(m_iColumnIndex)))
            {
                Object oFirstValue = oFirstRow.getColumnData(m_iColumnIndex).getCellDataValue();
                Object oSecondValue = oSecondRow.getColumnData(m_iColumnIndex)
                                                .getCellDataValue();

                // 比较取出的列数据，判断数据类型
                if ((oFirstValue instanceof VisualData)
                        && (oSecondValue instanceof VisualData))
                {
                    // 视察数据的比较
                    int iResult = ((VisualData)oFirstValue).compareTo((VisualData)oSecondValue);
                    return m_iDirection * iResult;
                }
                else if ((oFirstValue instanceof TaskProgressInfo)
                        && (oSecondValue instanceof TaskProgressInfo))
                {
                    // 子任务进度的比较
                    int iReturnValue = 0;
                    // TaskProgressInfo values are ordered by String.compareTo on their text, which
                    // compares character codes case-sensitively rather than by locale collation.
                    iReturnValue = (oFirstValue.toString().compareTo(oSecondValue.toString()));
                    return m_iDirection * iReturnValue;
                }else if(this.getColumnDataType()==1 && null != oFirstValue && null != oSecondValue){
                	// 整数类型的列按数值比较
                	Integer s1=Integer.valueOf(oFirstValue.toString());
                	Integer s2=Integer.valueOf(oSecondValue.toString());
                	int result = 0;
                	result=s1.compareTo(s2);
                	return m_iDirection*result;
                }
                else if ((oFirstValue instanceof String)
                        && (oSecondValue instanceof String))
                {
                    // 字符串比较
                    int iReturnValue = 0;
                    if (m_bCompareNumAndString)
                    {
                        // 以数字+字符串方式进行比较
                        iReturnValue = compareByNumberAndString(
                                oFirstValue.toString(),
                                oSecondValue.toString());
                    }
                    else
                    {
                        iReturnValue = compareString(oFirstValue, oSecondValue);
                    }

                    return m_iDirection * iReturnValue;
                }
            }
        }

        // 比较其名称
        return m_iDirection
                * Collator.getInstance().compare(
                        oFirstObject.toString(),
                        oSecondObject.toString());
    }

    /**
     * 用来比较字符串(以字母顺序比较)
     * @param oFirstValue -- 表格第1行的内容
     * @param oSecondValue -- 表格第2行的内容
     * @return int 0-两个字串相等,大于0-第一个字串大,小于0-第二个字串大
     */
    protected int compareString(Object oFirstValue, Object oSecondValue)
    {
        // 比较，不区分大小写，使用字母顺序比较
        int iReturnValue = Collator.getInstance().compare(
                ((String)oFirstValue).toLowerCase(
                        DCResourceMng.getInstance().getLocale()),
                (oSecondValue.toString()).toLowerCase(
                        DCResourceMng.getInstance().getLocale()));
        // Both values are lower-cased with the DCResourceMng locale before collating, so case
        // alone does not decide the order; the first value is cast to String, the second only
        // converted with toString.
        return iReturnValue;
    }

    /**
     * 用来比较Date
     * @param oFirstValue -- 表格第1行的内容
     * @param oSecondValue -- 表格第2行的内容
     * @return int 0-两个日期相等,大于0-第一个日期大,小于0-第二个日期大
     */
    protected int compareDate(Date oFirstValue, Date oSecondValue)
    {
        // 比较
        int iReturnValue = 0;

        // A null argument or a null first value makes the call throw; the exception is traced
        // through DCDebugTracer and 0 is returned, treating the dates as equal.
        try
        {
            iReturnValue = oFirstValue.compareTo(oSecondValue);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }

        return iReturnValue;
    }

    /**
     * 以数字+字符串方式比较
     *  @param oFirstValue -- 表格第1行的内容
     * @param oSecondValue -- 表格第2行的内容
     * @return 0-两个字串相等,大于0-第一个字串大,小于0-第二个字串大
     */
    protected int compareByNumberAndString(String oFirstValue, String oSecondValue)
    {
        String firstValue;
        String secondValue;
        // Both strings are rewritten first, so the collator sees each digit run right-aligned to
        // the same width.
        firstValue = updateNumberString(oFirstValue);
        secondValue = updateNumberString(oSecondValue);

        // 比较
        int iReturnValue = Collator.getInstance().compare(
                firstValue.toLowerCase(
                        DCResourceMng.getInstance().getLocale()),
                secondValue.toLowerCase(
                        DCResourceMng.getInstance().getLocale()));
        return iReturnValue;
    }

    /**
     * 把字符串中的连续数字加上若干个空格，凑成预定好位数。
     * @param str -- 原始字符串
     * @return 处理好后的字符串
     */
    protected String updateNumberString(String str)
    {
        // Each maximal run of ASCII digits is left-padded with spaces to 20 characters: "v9a"
        // becomes "v", 19 spaces, "9a", and "v10a" becomes "v", 18 spaces, "10a", so both numbers
        // end at the same position. Runs of 20 or more digits stay as they are.
        String digistPattern = "([0-9]+)";// 要替换的目标pattern
        String space = " "; // 填充使用的字符
        int digistWidth = 20; // 替换后的宽度

        Pattern pattern = Pattern.compile(digistPattern);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();

        while (matcher.find())
        {
            String replaceStr = setStringToFitWidth(
                    matcher.group(1),
                    space,
                    digistWidth);
            // appendReplacement copies the text between matches into sb; the replacement holds
            // only spaces and digits, so it carries no group references or escapes.
            matcher.appendReplacement(sb, replaceStr);
        }

        // appendTail adds whatever follows the last digit run; with no digits at all sb ends up
        // equal to the input.
        matcher.appendTail(sb);

        return sb.toString();
    }

    /**
     * 通过在字符串的前面指定填充的内容和宽度来调整字符串。例如：setStringToFitWidth("aaa", "x", 6)就会得到"xxxaaa"。
     * @param str -- 待处理的字符串
     * @param tag -- 填充使用的字符
     * @param length -- 替换后的宽度
     * @return String-补齐后的字符串
     */
    private String setStringToFitWidth(String str, String tag, int length)
    {
        // Only shorter strings are padded; a string already at or past the width is returned
        // unchanged, never cut. For "42" with width 20, len is 18 and the result is 18 spaces
        // followed by "42".
        if (str.length() < length)
        {
            int len = length - str.length();
            StringBuffer space = new StringBuffer("");
            for (int i = 0; i < len; i++)
            {
                space.append(tag);
            }

            space.append(str);
            str = space.toString();
        }

        return str;
    }

    /**
     * 设置JTable的某一列所属的数据类型，用作排序的时候将原本按照String排序的转化为按照int排序
     * @param iColumnDataType -- 列的数据类型
     */
    public void setColumnDataType(int iColumnDataType)
    {
        m_iColumnDataType = iColumnDataType;
    }
    /**
     * 获取当前列的数据类型
     * @return 列的数据类型
     */
    public int getColumnDataType(){
    	return m_iColumnDataType;
    }

	@Override
	public void setDirection(int direction) {
		// Any int is accepted; 1 keeps natural order, -1 reverses it, and larger magnitudes only
		// scale the signed result.
		m_iDirection=direction;
		
	}

	@Override
	public void setSortColumn(int column) {
		// Takes effect on the next compare call, so it must not change while a sort is running.
		m_iColumnIndex=column;
		
	}
}
