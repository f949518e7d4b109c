package com.huawei.dc.toolkit.client.base.util.sorttable;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class TKDataSort
{

	public final static byte SORT_STATE_NONE = 0;
	public final static byte SORT_STATE_ASCEND = +1;
	public final static byte SORT_STATE_DESCEND = -1;

	/**
	 * 快速排序
	 * 
	 * @param dataVector
	 *            - 存放表格行数据的列表
	 * @param low
	 *            - 最小下标
	 * @param high
	 *            - 最大下标
	 * @param nCol
	 *            - 排序列
	 * @param sortState
	 *            - 排序正反序，-1 为反序，其他为正序
	 */
	public static void quickSortTableData(Vector dataVector, int low, int high,
			int nCol, int sortState)
	{
		if (low >= high)
		{
			return;
		}
		int k = low;
		for (int i = low + 1; i <= high; i++)
		{
			if (comp(dataVector, low, i, nCol, sortState) > 0)
			{
				k++;
				swap(dataVector, k, i);
			}
		}
		swap(dataVector, low, k);
		quickSortTableData(dataVector, k + 1, high, nCol, sortState);
		quickSortTableData(dataVector, low, k - 1, nCol, sortState);
	}

	/**
	 * 选择排序
	 * 
	 * @param dataVector
	 *            - 表格数据
	 * @param nCol
	 *            - 排序列
	 * @param sortState
	 *            - 排序正反序
	 */
	public static void selectSortTableData(Vector dataVector, int nCol,
			int sortState)
	{
		for (int i = 0; i < (dataVector.size() - 1); i++)
		{
			int k = i;
			for (int j = i + 1; j < dataVector.size(); j++)
			{
				if (comp(dataVector, k, j, nCol, sortState) > 0)
				{
					k = j;
				}
			}
			if (k != i)
			{
				swap(dataVector, k, i);
			}
		}
	}

	/**
	 * 选择排序
	 * 
	 * @param dataVector
	 *            - 存放对象的 Vector
	 * @param sortState
	 *            - 排序正反序
	 */
	public static void selectSortVector(Vector dataVector, int sortState)
	{

		for (int i = 0; i < (dataVector.size() - 1); i++)
		{
			int k = i;
			for (int j = i + 1; j < dataVector.size(); j++)
			{
				if (comp(dataVector, k, j, sortState) > 0)
				{
					k = j;
				}
			}
			if (k != i)
			{
				swap(dataVector, k, i);
			}
		}

	}

	public static void selectSortVector(Vector dataVector)
	{
		selectSortVector(dataVector, SORT_STATE_ASCEND);
	}

	/**
	 * 二分法排序法列表插入
	 * 
	 * @param list
	 *            - 目标
	 * @param anObject
	 *            - 待插对象
	 * @param sortState
	 *            - 排序正反序
	 */
	public static void insertToSortedVector(Vector list, Object anObject,
			int sortState)
	{

		if (list.size() == 0)
		{
			list.addElement(anObject);
			return;
		}

		int low = 0;
		int high = list.size() - 1;
		int mid = (low + high) / 2;

		while (low < high)
		{
			int cmpVal = comp(anObject, list.elementAt(mid), sortState);

			if (0 == cmpVal)
			{// 值相等
				break;
			}
			else if (0 > cmpVal)
			{// 待比较的值小,查找左边
				high = mid - 1;
			}
			else
			{// 待比较的值大,查找右边
				low = mid + 1;
			}
			mid = (low + high) / 2;
		}

		int cmpVal = comp(anObject, list.elementAt(mid), sortState);

		if (0 < cmpVal)
		{// 待插的值大，插入到 mid 之后
			if (mid < (list.size() - 1))
			{
				list.insertElementAt(anObject, mid + 1);
			}
			else
			{
				list.addElement(anObject);
			}
		}
		else
		{
			list.insertElementAt(anObject, mid);
		}
	}

	public static void insertToSortedVector(Vector list, Object anObject)
	{
		insertToSortedVector(list, anObject, SORT_STATE_ASCEND);
	}

	/**
	 * 比较 Vector 中两个元素的大小
	 * 
	 * @param list
	 *            - 比较的 Vector
	 * @param i
	 *            - 第一个元素的位置
	 * @param j
	 *            - 第二个元素的位置
	 * @param sortState
	 *            - 正反序
	 * @return - 小于 0 表示 list(i) 比 list(j) 小；大于 0 表示 list(i) 比 list(j) 大；0 等于
	 */
	static int comp(Vector list, int i, int j, int sortState)
	{
		Object cmp1 = list.elementAt(i);
		Object cmp2 = list.elementAt(j);
		return comp(cmp1, cmp2, sortState);

	}

	/**
	 * 比较两个对象的大小
	 * 
	 * @param cmp1
	 *            - 比较的 Object
	 * @param cmp2
	 *            - 比较的 Object
	 * @param sortState
	 *            - 正反序
	 * @return - 小于 0 表示 cmp1 比 cmp2 小；大于 0 表示 cmp1 比 cmp2 大；0 等于
	 */
	public static int comp(Object cmp1, Object cmp2, int sortState)
	{
		int compareValue;
		if ((cmp1 == null) && (cmp2 == null))
		{
			compareValue = 0;
		}
		else if (cmp1 == null)
		{
			compareValue = -1;
		}
		else if (cmp2 == null)
		{
			compareValue = +1;
		}
		else if ((cmp1 instanceof String) || (cmp2 instanceof String))
		{
			compareValue = Collator.getInstance(Locale.CHINA).compare(
					cmp1.toString(), cmp2.toString());
		}
		else if ((cmp1 instanceof Comparable) && (cmp2 instanceof Comparable))
		{
			compareValue = ((Comparable) cmp1).compareTo(cmp2);
		}
		else
		{
			compareValue = Collator.getInstance(Locale.CHINA).compare(
					cmp1.toString(), cmp2.toString());
		}
		if (sortState == SORT_STATE_DESCEND)
		{
			compareValue = -compareValue;
		}
		return compareValue;
	}

	/**
	 * 比较两行数据指定列的大小
	 * 
	 * @param v
	 *            - 比较的 Vector
	 * @param i
	 *            - 第一行的位置
	 * @param j
	 *            - 第二行的位置
	 * @param nCol
	 *            - 要比较的列号
	 * @param sortState
	 *            - 正反序
	 * @return - 小于 0 表示 v(i)[nCol] 比 v(j)[nCol] 小；大于 0 表示 v(i)[nCol]
	 *         比 v(j)[nCol] 大；0 等于
	 */
	public static int comp(Vector v, int i, int j, int nCol, int sortState)
	{

		Vector rowData1 = (Vector) v.elementAt(i);
		Vector rowData2 = (Vector) v.elementAt(j);
		Object cmp1 = rowData1.elementAt(nCol);
		Object cmp2 = rowData2.elementAt(nCol);
		return comp(cmp1, cmp2, sortState);

	}

	/*
	 * 表格数据排序 dataVector:排序数据源Vector<Vector<Object>> nCol:排序列号 ,sortState 排序方式.
	 */
	public static void sortTable(Vector dataVector, final int nCol,
			final int sortState)
	{
		Collections.sort(dataVector, new Comparator()
		{
			public int compare(Object object1, Object object2)
			{
				Vector v1 = (Vector) object1;
				Vector v2 = (Vector) object2;

				return comp(v1.elementAt(nCol), v2.elementAt(nCol), sortState);
			}
		});

	}

	public static void sortList(List dataList, final int sortState)
	{
		Collections.sort(dataList, new Comparator()
		{
			public int compare(Object object1, Object object2)
			{

				return comp(object1, object2, sortState);
			}
		});
	}

	/**
	 * 交换 Vector 中两个元素
	 * 
	 * @param v
	 *            - 目标 Vector
	 * @param i
	 *            - 第一个元素的位置
	 * @param j
	 *            - 第二个元素的位置
	 */
	public static void swap(Vector v, int i, int j)
	{
		if (i == j)
		{
			return;
		}
		Object o = v.elementAt(i);
		v.setElementAt(v.elementAt(j), i);
		v.setElementAt(o, j);
	}
}
