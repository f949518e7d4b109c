/*
 * Callbacks a listener receives when a tree initialises or a node is selected.
 */
package com.huawei.dc.common.framework.interfaces;

import com.huawei.dc.common.framework.event.DCEventObject;

public interface DCTreeEventListener
{
	void onTreeNodeSelection(DCEventObject eventObj);
	
	void onTreeInit(DCEventObject eventObj);
}
