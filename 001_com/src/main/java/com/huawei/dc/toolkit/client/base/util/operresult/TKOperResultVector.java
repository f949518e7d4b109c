package com.huawei.dc.toolkit.client.base.util.operresult;

import java.util.Vector;

/**
 * A vector with distinct elements of operation objects.
 * 
 * @see com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct
 */
public class TKOperResultVector extends Vector {
	/**
	 * Renew the addElement method, make sure about only a distinct element (considered as distinct according to "equal" rules) can be added to a vector.
	 */
	public synchronized void addElement(TKOperResultStruct obj) {
		if (!contains(obj))
			super.addElement(obj);
	}
	
	/**
	 * Renew the insertElementAt method, make sure about only a distinct element (considered as distinct according to "equal" rules) can be added to a vector.
	 */
	public synchronized void insertElementAt(TKOperResultStruct obj, int index) {
		if (!contains(obj))
			super.insertElementAt(obj,index);
	}
	
	/**
	 * Renew the addElement method, add an array to a vector; operation result should be in accord with the format of TKOperResultStruct array.
	 * At Transition state, if the format is not consistent with TKOperResultStruct array, this method will be useful for the safety of abnormal process.
	 */
	public synchronized void addElement(Object[] objs) {
		for (int i=0;i<objs.length;i++) {
			Object obj = objs[i];
			if ((obj!=null) &&!((obj instanceof TKOperResultStruct)&&contains(obj)))
				super.addElement(obj);
		}
	}
}
