/*
 * Declares one compare method for ordering an implementor against another object.
 */
package com.huawei.dc.toolkit.client.base.util.sorttable;

public interface TKEntry
{

	public int compare(Object anObject);
}
