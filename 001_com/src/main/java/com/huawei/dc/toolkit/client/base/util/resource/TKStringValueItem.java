/*
 * Holds a string property value in escaped form. It decodes that value either into one plain
 * string or into a list of strings split at unescaped '|' characters. Decoding follows the escape
 * rule of TKPropertyItemEx.preProcessPropertyString: a backslash makes the next special character
 * literal, and a backslash before an ordinary character is rejected. A null value is reported
 * through TKDebug.inmAssert and yields null from both readers.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

import com.huawei.dc.toolkit.client.base.util.TKDebug;

import java.util.Vector;

public class TKStringValueItem extends TKValueItem
{
	private String value = null;

	public TKStringValueItem(String value)
	{
		super(TKValueItem.STRING_TYPE);

		this.value = value;
	}

	public String getStringValue()
	{
		if (null == this.value)
		{
			TKDebug.inmAssert(false,
					"");
			return null;
		}

		if (0 == this.value.length())
		{
			return "";
		}

		boolean bConverted = false;

		StringBuffer sTempValue = new StringBuffer();

		for (int iPos = 0; iPos < this.value.length(); iPos++)
		{
			char ch = this.value.charAt(iPos);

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
			else if ('\n' == ch)
			{
				if (bConverted)
				{
					sTempValue.append('\n');
					bConverted = false;
				}
				else
				{
					sTempValue.append(ch);
				}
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
	 * Example: a\|b|c yields {"a|b", "c"}. a|c| yields {"a", "c"} because an empty last piece is
	 * not added. |a yields {"", "a"}, and an empty value yields {""}.
	 */
	public String[] getValue()
	{
		if (null == this.value)
		{
			TKDebug.inmAssert(false,
					"");
			return null;
		}

		Vector values = new Vector();

		if (0 == this.value.length())
		{
			values = null;

			String[] valueItems = new String[1];
			valueItems[0] = "";
			return valueItems;
		}

		boolean bConverted = false;
		StringBuffer sTempValue = new StringBuffer();

		for (int iPos = 0; iPos < this.value.length(); iPos++)
		{
			char ch = this.value.charAt(iPos);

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
			else if (('(' == ch) || (')' == ch) || ('=' == ch))
			{
				if (!bConverted)
				{
					TKDebug.inmAssert(false);

					values = null;
					return null;
				}

				sTempValue.append(ch);
				bConverted = false;
			}
			else if ('|' == ch)
			{
				if (bConverted)
				{
					sTempValue.append(ch);
					bConverted = false;
				}
				else
				{
					// Pieces are kept untrimmed, unlike in the object item, and an empty piece
					// between two bars is added as an empty string.
					values.add(sTempValue.toString());
					sTempValue.setLength(0);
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
				sTempValue.append(ch);
			}
		}
		if (0 < sTempValue.length())
		{
			values.add(sTempValue.toString());
		}

		int iSize = values.size();
		String[] valueStrings = new String[iSize];
		for (int i = 0; i < iSize; i++)
		{
			valueStrings[i] = (String) values.elementAt(i);
		}
		return valueStrings;
	}

	public String toString()
	{
		return this.value;
	}

	public void setValue(String newValue)
	{
		this.value = newValue;
	}
}
