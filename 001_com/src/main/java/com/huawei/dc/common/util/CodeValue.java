package com.huawei.dc.common.util;

/**
 * Pairs an int code with display text. toString returns the text, so components that render this
 * object show the text.
 */
public class CodeValue implements Comparable<CodeValue> {

	/**
	 * Default Constructor.
	 */
	public CodeValue() {
	}

	/**
	 * <DESCRIPTION> Constructor Method that initializes objects' attributes.
	 * </DESCRIPTION>
	 * 
	 * @param iCode
	 * @param strVal
	 */
	public CodeValue(int iCode, String strVal) {
		super();
		m_iCode = iCode;
		m_strValue = strVal;
	}

	/**
	 * <DESCRIPTION> getCode.</DESCRIPTION>
	 * 
	 * @return the code
	 */
	public int getCode() {
		return m_iCode;
	}

	/**
	 * <DESCRIPTION>setCode</DESCRIPTION>
	 * 
	 * @param aCode
	 */
	public void setCode(int aCode) {
		m_iCode = aCode;
	}

	/**
	 * <DESCRIPTION> getValue.</DESCRIPTION>
	 * 
	 * @return the value
	 */
	public String getValue() {
		return m_strValue;
	}

	/**
	 * <DESCRIPTION> setValue.</DESCRIPTION>
	 * 
	 * @param aValue
	 */
	public void setValue(String aValue) {
		m_strValue = aValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return m_strValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals()
	 */
	public boolean equals(Object obj) {
		// Equality and hashCode use only the code, so two instances with the same code and
		// different text are equal.
		if (this == obj) {
			return true;
		}
		if (obj instanceof CodeValue) {
			CodeValue devObj = (CodeValue) obj;
			if (devObj.m_iCode == this.m_iCode) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <DESCRIPTION> hashCode.
	 * </DESCRIPTION>
	 * 
	 * @return the code
	 */
	public int hashCode() {
		return m_iCode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(CodeValue obj) {
		// Ordering is by text, not by code. A null argument returns 1, so this instance sorts
		// after null.
		int iValue = 1;
		if (obj == null) {
			return iValue;
		}
		iValue = StringUtils.compareStr(m_strValue, obj.getValue());
		return iValue;
	}

	/**
	 * Member Field Declaration
	 */

	private int m_iCode;

	private String m_strValue;

}
