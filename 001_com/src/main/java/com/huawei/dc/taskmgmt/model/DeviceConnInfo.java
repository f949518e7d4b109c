/*
 * Holds connection data for one device, namely a check mode, a device id and a content string,
 * read and written through IConnInfo.
 */
package com.huawei.dc.taskmgmt.model;

public class DeviceConnInfo implements IConnInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * Both ints start at -1 and the content at an empty string, so an unset id or mode can be told
	 * apart from zero.
	 */
	private int m_iCheckMode = -1;
	private int m_iDevID = -1;
	private String m_strContent = "";

	@Override
	public int getCheckMode() {
		return m_iCheckMode;
	}

	@Override
	public int getDevID() {
		return m_iDevID;
	}

	@Override
	public String getStrContent() {
		return m_strContent;
	}

	@Override
	public void setCheckMode(final int iCheckMode) {
		m_iCheckMode = iCheckMode;
	}

	@Override
	public void setDevID(final int idevID) {
		m_iDevID = idevID;
	}

	@Override
	public void setStrContent(final String strContent) {
		m_strContent = strContent;
	}
}
