/*
 * Holds a directory or file entry as its path, display name and file flag. toString returns only
 * the name, so a tree node holding this object displays the name.
 */
package com.huawei.dc.deviceoperation.util;

public class DirAndFileInfo {
	private String path;
	private String strName;
	private boolean isFile = false;
	
	public DirAndFileInfo(String path, String name, boolean isFile) {
		super();
		this.path = path;
		this.strName = name;
		this.isFile = isFile;
	}
	
	public String getPath() {
		return path;
	}

	public String getName() {
		return this.strName;
	}
	
	public boolean isFile() {
		return this.isFile;
	}
	
	@Override
	public String toString() { // 显示最后一个组件的名称
		return this.strName;
	}
}
