/*
 * Serializable contract for a selected package per device type: type name, file path, file name
 * and rollback path.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;


public interface ISelectPackagesInfo extends Serializable {
	
	void setDevTypeName(String strDevTypeName);
	void setFilePath(String strFilePaithName);
    void setFileName(String strFileNmaeName);
    void setRollBackPath(String strRollBackPathName);
    
	String getDevTypeName();
	String getFilePath();
	String getFileName();
	String getRollBackPath();


}
