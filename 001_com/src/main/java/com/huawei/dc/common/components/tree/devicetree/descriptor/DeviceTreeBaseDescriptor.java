package com.huawei.dc.common.components.tree.devicetree.descriptor;

/**
 * Base class for various tree descriptor classes
 */
public abstract class DeviceTreeBaseDescriptor {

	/** Type of the tree for which this descriptor is used. */
	protected int m_iTreeType;
	
	/** Type of viewer this tree will use to view data. */
	protected int m_iViewType;
	
	/** Flag indicating if the nodes of this tree are selectable or not. */
	protected boolean m_bIsSelectable;
	
	/**
	 * Constructs instance of class with specified parameters.
	 * @param iTreeType Type of the tree
	 * @param iViewType Type of viewer tree will use to view data
	 */
	public DeviceTreeBaseDescriptor(int iTreeType, int iViewType)
	{
		// Subclasses pass the tree type: 1 main, 2 device type, 3 device version, 4 MXU.
		// SubmapTreeUtil picks its device filter and descriptor cast from this value.
		m_iTreeType = iTreeType;
		m_iViewType = iViewType;
		// Nodes stay unselectable until setTreeSelectable(true) is called.
		m_bIsSelectable = false;
	}
	
	/**
	 * @return Returns tree type
	 */
	public int getTreeType()
	{
		return m_iTreeType;
	}
	
	/**
	 * @return Returns view type
	 */
	public int getViewType()
	{
		return m_iViewType;
	}
	
	/**
	 * Sets type of the tree
	 * @param iTreeType Tree type
	 */
	public void setTreeType(int iTreeType)
	{
		// Setting type 2 or 3 on a descriptor of another class makes the descriptor cast in
		// SubmapTreeUtil fail.
		m_iTreeType = iTreeType;
	}
	
	/**
	 * Sets view type 
	 * @param iViewType View type
	 */
	public void setViewType(int iViewType)
	{
		m_iViewType = iViewType;
	}
	
	/**
	 * @return Returns true if the nodes of the tree can be selected else false.
	 */
	public boolean isTreeSelectable()
	{
		return m_bIsSelectable;
	}
	
	/**
	 * Sets if the nodes of the tree constructed with this descriptor can be selected or not.
	 * @param isSelectable Flag indicating selectable nodes or not.
	 */
	public void setTreeSelectable(boolean isSelectable)
	{
		m_bIsSelectable = isSelectable;
	}
}
