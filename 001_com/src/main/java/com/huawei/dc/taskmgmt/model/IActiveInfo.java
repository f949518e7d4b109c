/*
 * Serializable contract for an activation request, pairing getters and setters for the activation
 * file path, load package path, start time and a raw Vector of groups.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

public interface IActiveInfo extends Serializable {

	public void setFilePath(String strActiveFilePathName);


	public String getFilePath();
	public void setLoadPackagePath(String strLoadPackagePathName);
	public String getLoadPacakgePath();

	public void setStartTime(Calendar oActivateTime);

	public Calendar getStartTime();

	public void setGroupList(Vector oActiveGroupInfoLst);

	public Vector getGroupList();
}
