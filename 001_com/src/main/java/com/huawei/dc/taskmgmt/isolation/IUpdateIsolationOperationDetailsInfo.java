/*
 * Declares a callback that takes an operation ID, an isolation task info object and a boolean flag
 * to update operation details.
 */
package com.huawei.dc.taskmgmt.isolation;

import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;

public interface IUpdateIsolationOperationDetailsInfo {
	public abstract void updateOprDetailsInfo(String strOperationID, IsolationTaskInfoObj oIsolationTaskInfoObj,
			boolean updateMissionOrResultDetails);
}
