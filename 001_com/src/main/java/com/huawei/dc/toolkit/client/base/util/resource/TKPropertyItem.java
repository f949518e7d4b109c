/*
 * Pairs a property name with a typed value item and forwards reads and writes to the subclass
 * chosen by the item's type tag.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

public class TKPropertyItem
{
	private String propertyName = null;
	private TKValueItem value = null;

	public TKPropertyItem(String propertyName, TKValueItem value)
	{
		this.propertyName = propertyName;
		this.value = value;
	}

	public String getPropertyName()
	{
		return propertyName;
	}

	public TKValueItem getPropertyValue()
	{
		return this.value;
	}

	public String getStringPropertyValue()
	{
		// Any type other than OBJECT_TYPE is treated as a string item, so the value must be one of
		// those two subclasses.
		if (TKValueItem.OBJECT_TYPE == this.value.getType())
		{
			return ((TKObjectValueItem) this.value).getStringValue();
		}
		else
		{
			return ((TKStringValueItem) this.value).getStringValue();
		}
	}

	public String toString()
	{
		String sPropertyString = this.propertyName;

		// Output is name(raw value), with the value still in its escaped form.
		sPropertyString += "(" + this.value.toString()
				+ ")";

		return sPropertyString;
	}

	public void setPropertyValue(String newValue)
	{
		if (TKValueItem.OBJECT_TYPE == this.value.getType())
		{
			((TKObjectValueItem) this.value).setValue(newValue);
		}
		else
		{
			((TKStringValueItem) this.value).setValue(newValue);
		}
	}
}
