/*
 * Serializable contract for an activation group: a group id, an integer pause flag and a raw
 * Vector of activation entries.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.util.Vector;

public interface IActiveGroupInfo extends Serializable {
	public void setGroupId(int iActivateGroupId);

	public int getGroupId();
    
	public void setIsPause(int iIsPause);

	public int getIsPause();    
    
	public void setActivationInfoLst(Vector oActiveInfoInfoLst);


	public Vector getActivationInfoLst();
}
