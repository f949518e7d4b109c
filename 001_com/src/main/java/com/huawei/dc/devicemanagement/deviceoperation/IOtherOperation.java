/*
 * An operation that also carries a settable supported flag, which isSupported reads back.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

public interface IOtherOperation extends IOperation {

	public void setSupported(boolean bIsSupported);

	/**
	 * 
	 * @return boolean for supportedOperation
	 */
	public boolean isSupported();
}
