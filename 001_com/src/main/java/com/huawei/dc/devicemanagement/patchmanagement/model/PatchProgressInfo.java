/*
 * Progress record for a patch task that starts with result and progress at -1, meaning no
 * operation has run, and renders itself as localized status text: none, running, or the
 * description of the result code. A separate ErrorInfo, built from a data-center error code,
 * supplies the failure reason.
 */
package com.huawei.dc.devicemanagement.patchmanagement.model;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ProgressInfo;

import java.math.BigInteger;

public class PatchProgressInfo extends ProgressInfo
{
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 8718646135234294894L;
	private ErrorInfo m_oErrorInfo;
	
	/**
	 * Default constructor.
	 */
	public PatchProgressInfo()
	{
		m_iResult = -1;
		m_iProgress = -1;
	}
	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Result -1 is tested first, so even a running state shows the no-operation text until a
		// result is set.
		if( -1 == m_iResult )
		{
			return ResourceManager.getInstance().getResString( "NO_PATCH_OPERATION" );
		}

		if( m_iState == 1 )
		{
			return ResourceManager.getInstance().getResString( "TASK_STATE_RUNNING" );
		}
		else
		{
			// Any state other than 1 maps the numeric result through ErrorCodeReader as a
			// BigInteger code.
			return ErrorCodeReader.getInstance().getErrorDesc( BigInteger.valueOf( m_iResult ) );
		}
	}

    /**
     * @param oErrorInfo
     *            AsnDCErrorCodeInfo
     */
    public void setErrorInfo( AsnDCErrorCodeInfo oErrorInfo )
    {
        m_oErrorInfo = new ErrorInfo( oErrorInfo );
    }

    /**
     * @return ErrorInfo
     */
    public ErrorInfo getErrorInfo()
    {
        return m_oErrorInfo;
    }

    /**
     * @return String
     */
    public String getFailureReason()
    {
        // setErrorInfo must be called first; until then the field is null and this call throws
        // NullPointerException.
        return m_oErrorInfo.toString();
    }
}
