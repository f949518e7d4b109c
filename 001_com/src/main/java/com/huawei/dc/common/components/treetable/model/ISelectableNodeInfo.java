package com.huawei.dc.common.components.treetable.model;

/**
 * <Description> Interface for setting selection to a node <br>
 * 
 */
public interface ISelectableNodeInfo
{
    /**
     * Set the selection to a node
     * 
     * @param isSelected boolean isSelected
     */
	void setSelected(final boolean isSelected);

    /**
     * Check whether node is selected or not
     * 
     * @return isSelected boolean isSelected
     */
	boolean isSelected();
}
