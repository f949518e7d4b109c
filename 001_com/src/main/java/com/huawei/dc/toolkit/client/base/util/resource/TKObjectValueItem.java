/*
 * Holds one property value written as escaped object names and turns it either into plain text or
 * into descriptor objects looked up through the area object given at construction. Both readers
 * walk the raw string with the same escape rule: a backslash makes the next character literal, and
 * only ( ) = | and backslash may follow it. getStringValue treats every unescaped special
 * character as an error. getValue instead uses an unescaped '|' as the separator between names.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

import com.huawei.dc.toolkit.client.base.util.TKDebug;

import java.util.Vector;

public class TKObjectValueItem extends TKValueItem
{
	/**
	 * Raw, still-escaped text; setValue replaces it and toString returns it unchanged.
	 */
	private String sObjectNames = null;

	private TKAreaDescObject areaObject;

	public TKObjectValueItem(TKAreaDescObject areaObject, String sObjectName)
	{
		super(TKValueItem.OBJECT_TYPE);
		this.areaObject = areaObject;
		this.sObjectNames = sObjectName;
	}

	/**
	 * Example: a\(1\) yields a(1). An unescaped '|', or a backslash before a plain letter, is
	 * reported through TKDebug.inmAssert and the method then returns null.
	 */
	public String getStringValue()
	{
		if (null == this.sObjectNames)
		{
			return null;
		}

		boolean bConverted = false;

		StringBuffer sTempValue = new StringBuffer();

		for (int iPos = 0; iPos < this.sObjectNames.length(); iPos++)
		{
			char ch = this.sObjectNames.charAt(iPos);

			if ('\\' == ch)
			{
				if (bConverted)
				{
					sTempValue.append(ch);
					bConverted = false;
				}
				else
				{
					bConverted = true;
				}
			}
			else if (('(' == ch) || (')' == ch) || ('=' == ch)
					|| ('|' == ch))
			{
				if (!bConverted)
				{
					TKDebug.inmAssert(false);
					return null;
				}

				sTempValue.append(ch);
				bConverted = false;
			}
			else
			{
				if (bConverted)
				{
					TKDebug.inmAssert(false);
					return null;
				}
				sTempValue.append(ch);
			}
		}

		return sTempValue.toString();
	}

	/**
	 * Example: "x | y" is split at the bare '|', each piece is trimmed to "x" and "y", and each is
	 * resolved with getDescObject. A null or empty string returns null rather than an empty array.
	 */
	public TKDescObject[] getValue()
	{
		Vector values = new Vector();

		if ((null == this.sObjectNames) || (0 == this.sObjectNames.length()))
		{
			values = null;
			return null;
		}

		boolean bConverted = false;
		String sTempValue = "";

		for (int iPos = 0; iPos < this.sObjectNames.length(); iPos++)
		{
			char ch = this.sObjectNames.charAt(iPos);

			if ('\\' == ch)
			{
				if (bConverted)
				{
					sTempValue += ch;
					bConverted = false;
				}
				else
				{
					bConverted = true;
				}
			}
			else if (('(' == ch) || (')' == ch) || ('=' == ch))
			{
				if (!bConverted)
				{
					TKDebug.inmAssert(false);

					values = null;
					return null;
				}

				sTempValue += ch;
				bConverted = false;
			}
			else if ('|' == ch)
			{
				if (bConverted)
				{
					sTempValue += ch;
					bConverted = false;
				}
				else
				{
					sTempValue = sTempValue.trim();

					TKDescObject descObjectTemp = this.areaObject
							.getDescObject(sTempValue);

					if (null != descObjectTemp)
					{
						values.add(descObjectTemp);
					}
					else
					{
						// A name that does not resolve is reported but left out, so the array can
						// hold fewer entries than there are names.
						TKDebug.inmAssert(false);
					}

					sTempValue = "";
				}
			}
			else
			{
				if (bConverted)
				{
					TKDebug.inmAssert(false);

					values = null;
					return null;
				}
				sTempValue += ch;
			}
		}

		// The last name has no trailing '|', so it is resolved here; an unresolved last name is
		// left out with no TKDebug call.
		sTempValue = sTempValue.trim();

		if (0 < sTempValue.length())
		{
			sTempValue = sTempValue.trim();
			TKDescObject descObjectTemp = this.areaObject
					.getDescObject(sTempValue);

			if (null != descObjectTemp)
			{
				values.add(descObjectTemp);
			}
		}

		int iSize = values.size();
		TKDescObject[] descTemp = null;
		descTemp = new TKDescObject[iSize];
		for (int i = 0; i < iSize; i++)
		{
			descTemp[i] = (TKDescObject) values.elementAt(i);
		}

		return descTemp;
	}

	public String toString()
	{
		return this.sObjectNames;
	}

	public void setValue(String newValue)
	{
		this.sObjectNames = newValue;
	}
}
