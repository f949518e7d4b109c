/*
 * Holds a device list as a raw Vector that starts empty; setDevList replaces the stored reference,
 * and getDevList returns it as stored.
 */
package com.huawei.dc.taskmgmt.model;

import java.util.Vector;

/**
 * 任务管理加载仿真包信息实现类
 * 
 */
public class LoadSimPackageInfo implements ILoadSimPackageInfo {

    private Vector devList = new Vector();

    /**
     * {@inheritDoc}
     */

	public void setDevList(Vector devList) {
		this.devList = devList;
	}

    /**
     * {@inheritDoc}
     */

	public Vector getDevList() {
		return devList;
	}

}
