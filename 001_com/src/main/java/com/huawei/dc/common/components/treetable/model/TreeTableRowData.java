/*
 * Holds one tree-table row: an array of TreeTableCellData, one per column, plus a user object, a
 * node type, a node status and a device ID. Cells are read by column index, as TreeTableComparator
 * does through getColumnData, and the row's text is the String value of its first cell. equals and
 * hashCode rest only on the user object, while compareTo reports every pair as equal. clearData
 * empties the cells but keeps the array and the other fields.
 */
package com.huawei.dc.common.components.treetable.model;

public class TreeTableRowData implements Comparable
{
    /**
     * Its length is fixed by the constructor; every column index given to the setters and getters
     * must be below it.
     */
    private TreeTableCellData[] columnData = null;
    /**
     * The only field equals and hashCode look at.
     */
    private Object m_oUserObject;
    //节点类型
    private int nodeType = -1;
    //记录是否是子任务
    public static final int TASK_NODE_TYPE = 1;
    //记录是否是设备节点
    public static final int DEVICE_NODE_TYPE = 2;
    //记录是否是板卡节点
    public static final int BOARD_NODE_TYPE = 3;
    //记录是否是操作节点
    public static final int OPERATION_TYPE = 4;
    //记录是否是子操作节点
    public static final int SUBOPERATION_TYPE = 5;
    //保存节点的状态
    private int iNodeStatus = -1;
    //记录板卡重启无板卡需要过滤
    public static final int RESET_NO_BOARD = 0;
    //记录设备节点的ID
    private int iDevID = -1;

    /**
     * 构造函数
     * @param noOfColumns -- 列数
     */
    public TreeTableRowData(int noOfColumns)
    {
        // All slots start null; getColumnData returns null for a column never set, which the
        // comparator treats as having no typed data.
        columnData = new TreeTableCellData[noOfColumns];
    }
    
    /**
     * 构造函数
     * @param noOfColumns -- 列数
     * @param nodeType    -- 节点类型
     */
    public TreeTableRowData(int noOfColumns, int nodeType)
    {
    	this.nodeType = nodeType;
        columnData = new TreeTableCellData[noOfColumns];
    }
    
    public TreeTableRowData(TreeTableCellData[] treeTableColumnData, int nodeType)
    {
        this.nodeType = nodeType;
        // The given array is stored, not copied, so later changes through either reference are
        // seen by both.
        columnData = treeTableColumnData;
    }

    /**
     * 构造函数
     * @param treeTableColumnData -- 节点的所有列
     */
    public TreeTableRowData(TreeTableCellData[] treeTableColumnData)
    {
        columnData = treeTableColumnData;
    }
    
    /**
     * 设置节点类型
     * @param nodeType 
     */
    public void setNodeType(int nodeType)
    {
        this.nodeType = nodeType;
    }
    
    /**
     * 设置节点状态 
     * @param iStatus 
     */
    public void setNodeStatus(int iStatus)
    {
    	iNodeStatus = iStatus;
    }
    
    /**
     * 获取节点状态 
     * @return 
     */
    public int getNodeStatus()
    {
    	return iNodeStatus;
    }
    
    /**
     * 获取节点类型 
     * @return
     */
    public int getNodeType()
    {
    	return nodeType;
    }

  
    /**
     * 设置某一列的数据
     * @param colIndex -- 列索引号
     * @param cellData -- 列数据对象.
     */
    public void setColumnData(int colIndex, TreeTableCellData cellData)
    {
        // A null cell is ignored, so this setter cannot reset a column to null; only clearData
        // does that.
        if (null != cellData)
        {
            columnData[colIndex] = cellData;
        }
    }

    /**
     * 得到某一列数据.
     * @param colIndex -- 列索引号
     * @return -- 列数据对象
     */
    public TreeTableCellData getColumnData(int colIndex)
    {
        return columnData[colIndex];
    }

    /**
     * 比较两行数据，总是返回0
     * @param o
     * @return 
     */
    public int compareTo(Object o)
    {
        // Both branches return 0, so a stable sort by this ordering leaves rows in their given
        // order.
        if (this.equals(o))
        {
            return 0;
        }
        return 0;
    }

    /**
     * 返回哈希值
     * @return 
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Two rows with null user objects both hash to 31 * 1 + 0 = 31.
        result = prime * result + ((m_oUserObject == null) ? 0 : m_oUserObject.hashCode());
        return result;
    }

    /**
     * 比较两个对象是否相等
     * @param obj
     * @return 
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        TreeTableRowData other = (TreeTableRowData)obj;
        // Two rows whose user objects are both null are equal, whatever their cells hold.
        if (m_oUserObject == null)
        {
            if (other.m_oUserObject != null)
            {
                return false;
            }
        }
        else if (!m_oUserObject.equals(other.m_oUserObject))
        {
            return false;
        }
        return true;
    }

    /**
     * 获取用户的数据 .
     * @return 
     */
    public Object getUserObject()
    {
        return m_oUserObject;
    }

    /**
     * 设置用户的数据
     * @param userObject
     */
    public void setUserObject(Object userObject)
    {
        m_oUserObject = userObject;
    }

    /**
     * 获得这个节点的字符串表示的对象.
     * @return -- 返回的字符串.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        String cellDataValue = "";
        // Needs at least one column; a null first cell, or a first value that is not a String,
        // gives an empty string.
        TreeTableCellData firstNode = columnData[0];

        if (firstNode == null)
        {
            return "";
        }

        Object dataValue = firstNode.getCellDataValue();

        if (dataValue instanceof String)
        {
            // 判断是否为字符串类型
            cellDataValue = (String)dataValue;
        }
        return cellDataValue;
    }
	
	/**
	 * @return the iDevID
	 */
	public int getDevID() 
	{
		return iDevID;
	}
	
	/**
	 * @param iDevID the iDevID to set
	 */
	public void setDevID(int iDevID) 
	{
		this.iDevID = iDevID;
	}
	
	/**
     * 清除
     */
    public void clearData()
    {
        if (null == columnData)
        {
            return;
        }
        
        // Each non-null cell is cleared before its slot is nulled; the array keeps its length, so
        // setColumnData can refill it afterwards.
        int length = columnData.length;
        for (int i = 0; i < length; i++)
        {
            if (null != columnData[i])
            {
                columnData[i].clearData();
                columnData[i] = null;
            }
        }
    }
}
