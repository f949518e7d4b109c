/*
 * Serializable holder for one OLT device version: type and version IDs, parent submap, OLT device
 * ID, name and IP, an MXU counter, and a list of device IDs. The add methods keep that list free
 * of duplicates by boxed Integer equality, while setDevIDLst replaces it with no checks.
 */
package com.huawei.dc.devicemanagement.model.deviceinfo;

import java.io.Serializable;
import java.util.ArrayList;

public class OLTDevVerInfo implements Serializable{

	private int iDevTypeID = -1;
	private int iDevVerID = -1;
	private String strDevVer = "";
	private String strParentSubMapID = "";
	private String strParentSubMapName = "";
	/**
	 * Starts at 1, and addMxuMount and moveMxuMout change it by one with no bounds.
	 */
	private int iMxuMount = 1;
	private int oltDevID = -1;
	private String strOltDevName = "";
	private String strOltDevIP= "";
	private ArrayList devIDLst = new ArrayList();

	public ArrayList getDevIDLst() {
		return devIDLst;
	}

	public void setDevIDLst(ArrayList devIDLst) {
		this.devIDLst = devIDLst;
	}

	/**
	 * Each non-null element's toString is parsed as an int, so a non-numeric element throws
	 * NumberFormatException partway through. For example, ["3", 4, null, "3"] added to an empty
	 * list gives [3, 4].
	 */
	public void addDevIDLst(ArrayList devIDList) {
		if (null == devIDList) {
			return;
		}
		
		String tempDevID = "";
		int devID = -1;
		for (int i = 0; i < devIDList.size(); i++) {
			if (null == devIDList.get(i)) {
				continue;
			}
			tempDevID = devIDList.get(i).toString();
			devID = Integer.parseInt(tempDevID);
			// The int is boxed to Integer for contains, so a String "3" put in by setDevIDLst
			// would not count as a match.
			if (!this.devIDLst.contains(devID)) {
				this.devIDLst.add(devID);
			}
		}
	}

	public void addDevID(int deviceID) {
		if (!this.devIDLst.contains(deviceID)){
			this.devIDLst.add(deviceID);
		}
	}

	/**
	 * Walking from the end lets remove(i) delete every matching entry without skipping the element
	 * that moves into index i.
	 */
	public void delDevID(int deviceID) {
		String tempDevID = "";
		int devID = -1;
		for (int i = this.devIDLst.size() -1; i >=0; i--) {
			tempDevID = this.devIDLst.get(i).toString();
			devID = Integer.parseInt(tempDevID);
			if (devID == deviceID) {
				this.devIDLst.remove(i);
			}
		}
	}

	public int getIDevTypeID() {
		return iDevTypeID;
	}

	public void setIDevTypeID(int devTypeID) {
		this.iDevTypeID = devTypeID;
	}

	public int getIDevVerID() {
		return iDevVerID;
	}

	public void setIDevVerID(int devVerID) {
		this.iDevVerID = devVerID;
	}

	public String getStrDevVer() {
		return strDevVer;
	}

	public void setStrDevVer(String strDevVer) {
		this.strDevVer = strDevVer;
	}

	public String getStrParentSubMapID() {
		return strParentSubMapID;
	}

	public void setStrParentSubMapID(String strParentSubMapID) {
		this.strParentSubMapID = strParentSubMapID;
	}

	public String getStrParentSubMapName() {
		return strParentSubMapName;
	}

	public void setStrParentSubMapName(String strParentSubMapName) {
		this.strParentSubMapName = strParentSubMapName;
	}

	public int getIMxuMount() {
		return iMxuMount;
	}

	public void setIMxuMount(int mxuMount) {
		this.iMxuMount = mxuMount;
	}
	
	public void addMxuMount() {
		iMxuMount++;
	}
	
	public void moveMxuMout() {
		iMxuMount--;
	}
	
	public int getOltDevID() {
		return oltDevID;
	}
	
	public void setOltDevID(int oltDevID) {
		this.oltDevID = oltDevID;
	}
	
	public String getOltDevName() {
		return strOltDevName;
	}
	
	public void setOltDevName(String strDevName) {
		this.strOltDevName = strDevName;
	}
	
	public String getOltDevIP() {
		return strOltDevIP;
	}
	
	public void setOltDevIP(String strDevIP) {
		this.strOltDevIP = strDevIP;
	}
}
