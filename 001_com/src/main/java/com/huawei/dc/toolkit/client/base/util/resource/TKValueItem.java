/*
 * Base for value items, storing the type tag OBJECT_TYPE (1) or STRING_TYPE (2) that subclasses
 * pass.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

public class TKValueItem
{
	private int type;

	public static final int STRING_TYPE = 2;
	public static final int OBJECT_TYPE = 1;

	protected TKValueItem(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return this.type;
	}
}
