package com.huawei.dc.common.components.treetable.model;

import java.util.Comparator;

/**
 * <Description> This interface needs to be implemented in order to enable the sorting functionality on the tree table <br>
 * 
 */
public interface ISortTableComparator extends Comparator<TreeTableNode>
{
	/**
     * Index of the column which is to be sorted.
     * 
     * @param iSortColumn int sorting column type
     */
	void setSortColumn(int iSortColumn);
    
    /**
     * Direction of the sorting
     * 
     * @param iDirection int direction of the sorting
     */
	void setDirection(int iDirection);
}
