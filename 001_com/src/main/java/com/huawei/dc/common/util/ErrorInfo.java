/*
 * Carries one error for display: its numeric code, a description looked up from ErrorCodeReader
 * for that code at construction, a message and a help id. The text fields start as empty strings,
 * and toString combines the description with the message.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.framework.ErrorCodeReader;

import java.io.Serializable;
import java.math.BigInteger;

public class ErrorInfo implements Serializable {

	private static final long serialVersionUID = -103990799221469053L;

	/**
	 * 错误代码
	 */
	private int m_iErrorCode;

	/**
	 * 错误代码说明
	 */
	private String m_strErrCodeDescription = "";

	/**
	 * 错误提示信息
	 */
	private String m_strErrMsg = "";

	/**
	 * 错误帮助文档Id
	 */
	private String m_strHelpId = "";

	/**
	 * Takes the code and message from the ASN record. The help id stays empty, and the message
	 * also stays empty when the record has no result.
	 */
	public ErrorInfo(final AsnDCErrorCodeInfo oErrorInfo) {
		m_iErrorCode = oErrorInfo.iErrorNo.intValue();
		m_strErrCodeDescription = ErrorCodeReader.getInstance().getErrorDesc(oErrorInfo.iErrorNo);
		if (null != oErrorInfo.strResult) {
			m_strErrMsg = new String(oErrorInfo.strResult);
		}
	}

	public ErrorInfo(final int iErrCode, final String strErrMsg, final String strHelpId) {
		m_iErrorCode = iErrCode;
		m_strErrMsg = strErrMsg;
		m_strHelpId = strHelpId;
		m_strErrCodeDescription = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrCode));
	}

	public ErrorInfo(final int iErrorCode, final String strErrMsg) {
		this(iErrorCode, strErrMsg, "");
	}

	public ErrorInfo(final int iErrCode) {
		this(iErrCode, "", "");
	}

	public int getErrorCode() {
		return m_iErrorCode;
	}

	public String getErrCodeDescription() {
		return m_strErrCodeDescription;
	}

	public String getErrMsg() {
		return m_strErrMsg;
	}

	public String getHelpId() {
		return m_strHelpId;
	}

	/**
	 * An empty message gives the description alone and an empty description gives the message
	 * alone. Otherwise the result is "description(message)".
	 */
	public String toString() {
		if ("".equals(m_strErrMsg)) {
			return m_strErrCodeDescription;
		}
		if ("".equals(m_strErrCodeDescription)) {
			return m_strErrMsg;
		}
		// 错误码为999293081时，不显示错误码说明。
		if (999293081 != getErrorCode()) {
			return m_strErrCodeDescription + "(" + m_strErrMsg + ")";
		}
		return m_strErrMsg;
	}
}
