/*
 * Top-level activation request: the activation file path, a load package path, a start time, the
 * selected packages and a Vector of ActiveGroupInfo groups. Values are stored exactly as passed,
 * so callers share the lists and the Calendar they hand in.
 */
package com.huawei.dc.taskmgmt.model;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class ActiveInfo implements IActiveInfo {

	/**
	 * Fixed serialization id, needed because IActiveInfo extends Serializable; changing it makes
	 * previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -4731601216963355089L;

	private String strActiveFilePath = "";
	private Calendar oActivationTime;
	private String strLoadPackagePath = "";
	/**
	 * Has no initial value, so getPackagesInfoList returns null until set, unlike the path strings
	 * and the group Vector, which start non-null.
	 */
	private List<SelectPackgesInfo> packagesInfoList;
	private Vector<ActiveGroupInfo> oActiveGroupLst = new Vector<ActiveGroupInfo>();

	@Override
	public void setFilePath(String strActiveFilePathName) {
		strActiveFilePath = strActiveFilePathName;
	}

	@Override
	public String getFilePath() {
		return strActiveFilePath;
	}

	@Override
	public void setLoadPackagePath(String strLoadPackagePathName) {
		strLoadPackagePath = strLoadPackagePathName;
	}

	@Override
	public String getLoadPacakgePath() {
		return strLoadPackagePath;
	}

	@Override
	public void setStartTime(Calendar oActivateTime) {
		oActivationTime = oActivateTime;
	}

	@Override
	public Calendar getStartTime() {
		return oActivationTime;
	}

	@Override
	public void setGroupList(Vector oActiveGroupInfoLst) {
		oActiveGroupLst = oActiveGroupInfoLst;
	}

	@Override
	public Vector<ActiveGroupInfo> getGroupList() {
		return oActiveGroupLst;
	}

	public void setPackagesInfoList(List<SelectPackgesInfo> packagesInfoList) {
		this.packagesInfoList = packagesInfoList;
	}

	public List<SelectPackgesInfo> getPackagesInfoList() {
		return packagesInfoList;
	}
}
