/*
 * Collects property items with unique names for one described object under an area name, and
 * renders them as the preprocessed object name, '=', then the items separated by spaces.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

import java.util.Vector;

public class TKDescObjectEx
{

	private String sAreaObjectName;
	private String sDescObjectName;
	private Vector<TKPropertyItemEx> vctPropertyItem;
	public static final int ITEM_ADD_SUCCEED = 1;
	public static final int ITEM_ALREADY_EXIST = 2;

	/**
	 * Rejects an item whose name exactly equals an existing one (case and spaces included) and
	 * otherwise appends it; synchronization keeps the check and the append together.
	 */
	public synchronized int addPropertyItem(TKPropertyItemEx propertyItem)
	{
		String sPropertyNameInPara = propertyItem.getPropertyName();
		for (int i = 0; i < vctPropertyItem.size(); i++)
		{
			TKPropertyItemEx propertyItemExTemp = vctPropertyItem.elementAt(i);
			String sPropertyName = propertyItemExTemp.getPropertyName();
			if (sPropertyName.equals(sPropertyNameInPara))
			{
				return ITEM_ALREADY_EXIST;
			}
		}
		vctPropertyItem.add(propertyItem);
		return ITEM_ADD_SUCCEED;
	}

	public String getAreaObjectName()
	{
		return sAreaObjectName;
	}

	public void setAreaObjectName(String newSAreaObjectName)
	{
		sAreaObjectName = newSAreaObjectName;
	}

	public void setDescObjectName(String newSDescObjectName)
	{
		// The name is stored after preprocessing, so toString writes the processed form.
		sDescObjectName = TKPropertyItemEx.preProcessPropertyString(newSDescObjectName);
	}

	/**
	 * An object with no properties renders as an empty string rather than 'name='; otherwise the
	 * first item follows '=' with no space between them.
	 */
	public String toString()
	{
		StringBuffer sDesc = new StringBuffer(sDescObjectName);
		sDesc.append("=");
		if (0 == vctPropertyItem.size())
		{
			return "";
		}
		else
		{
			sDesc.append(vctPropertyItem.elementAt(0).toString());
		}

		for (int i = 1; i < vctPropertyItem.size(); i++)
		{
			sDesc.append(' ');
			sDesc.append(vctPropertyItem.elementAt(i).toString());
		}
		return sDesc.toString();
	}

	public TKDescObjectEx()
	{
		vctPropertyItem = new Vector<TKPropertyItemEx>();
	}
}
