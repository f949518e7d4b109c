package com.huawei.dc.policy.controller;

/**
 * Defines a method <code>notifyEvent</code> which will be implemented in a
 * class that wants to listen for operation events on the nodes that has been
 * selected in the tree.
 */
public interface PolicyTreeEventListener {
	/**
	 * Called on tree node selection; notifyEvent receives operation events on the selected nodes.
	 */
	public void onTreeNodeSelection(PolicyEventObject oPolicyEventObj);
	
	public void notifyEvent(PolicyEventObject oPolicyEventObj);	

}
