/*
 * Serializable contract for one device in a package load: its id and name, a raw Vector of board
 * entries, and the file path, rollback path and file name used for that device.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.util.Vector;


public interface ILoadSimPackageDevInfo extends Serializable 
{

	void setDevId(int iDeviceID);


	int getDevId();
    

	void setDevName(String strDeviceNameName);


	String getDevName();

	public void setBoardList(Vector oSimLoadPackageBoardInfoLst);


	public Vector getBoardList();
    

	public void setFilePath(String strFileName);


	public String getFilePath();
    
    public String getRollBackPath();
    
	public void setRollbackPath(String strRollbackPath);
	

    public void setFileName(String strFileName);

    public String getFileName();
   
}
