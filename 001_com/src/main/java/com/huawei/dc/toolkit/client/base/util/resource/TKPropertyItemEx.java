/*
 * Builds the text form name(value) or name(v1|v2|...) of a property. It escapes the name and every
 * value so that the separators it adds can be told apart from literal characters. Constructors
 * check the name, the type tag and, for arrays, the value count before storing anything.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

public class TKPropertyItemEx
{
	private String sPropertyName;
	private String[] sPropertyValues;
	private int iType;

	public TKPropertyItemEx(String sPropertyName, String[] sPropertyValue,
			int iType) throws Exception
	{
		if (0 == sPropertyName.length())
		{
			throw new Exception("Property name should not be empty!");
		}
		this.sPropertyName = preProcessPropertyString(sPropertyName);

		if ((TKValueItem.STRING_TYPE != iType)
				&& (TKValueItem.OBJECT_TYPE != iType))
		{
			throw new Exception("Value type not supported!");
		}
		this.iType = iType;

		if (0 == sPropertyValue.length)
		{
			throw new Exception("Value should not be none!");
		}

		this.sPropertyValues = new String[sPropertyValue.length];
		for (int i = 0; i < sPropertyValue.length; i++)
		{
			this.sPropertyValues[i] = preProcessPropertyString(sPropertyValue[i]);
		}
	}

	/**
	 * Unlike the array form, this constructor accepts an empty value string and stores it as an
	 * empty escaped value.
	 */
	public TKPropertyItemEx(String sPropertyName, String sPropertyValue,
			int iType) throws Exception
	{
		if (0 == sPropertyName.length())
		{
			throw new Exception("Property name should not be empty!");
		}
		this.sPropertyName = preProcessPropertyString(sPropertyName);

		if ((TKValueItem.STRING_TYPE != iType)
				&& (TKValueItem.OBJECT_TYPE != iType))
		{
			throw new Exception("Value type not supported!");
		}
		this.iType = iType;

		this.sPropertyValues = new String[1];
		this.sPropertyValues[0] = preProcessPropertyString(sPropertyValue);
	}

	/**
	 * Prefixes each of ( ) = | and backslash with a backslash; for example, a|b(c) becomes
	 * a\|b\(c\). The value readers of the item classes reverse this.
	 */
	public static String preProcessPropertyString(String sPropertyValue)
	{
		StringBuffer sTemp = new StringBuffer();

		if (0 == sPropertyValue.length())
		{
			return sTemp.toString();
		}

		for (int i = 0; i < sPropertyValue.length(); i++)
		{
			char ch = sPropertyValue.charAt(i);

			if (('(' == ch) || (')' == ch) || ('=' == ch) || ('\\' == ch)
					|| ('|' == ch))
			{
				sTemp.append("\\");
			}

			sTemp.append(ch);
		}

		return sTemp.toString();
	}

	public String getPropertyName()
	{
		return this.sPropertyName;
	}

	public String toString()
	{
		StringBuffer sDesc = new StringBuffer(this.sPropertyName);
		sDesc.append("(");
		// Index 0 always exists because both constructors store at least one value; each further
		// value follows an unescaped '|'.
		sDesc.append(this.sPropertyValues[0]);

		for (int i = 1; i < this.sPropertyValues.length; i++)
		{
			sDesc.append("|");
			sDesc.append(this.sPropertyValues[i]);
		}
		sDesc.append(")");

		return sDesc.toString();
	}
}
