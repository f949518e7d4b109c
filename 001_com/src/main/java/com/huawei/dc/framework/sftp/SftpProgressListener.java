/*
 * Reports the progress of a JSch SFTP transfer as whole percentages and lets a caller stop it.
 * init supplies the total size, and each count call adds the bytes just moved and notifies only
 * when the percentage changes. Returning false from count tells JSch to abort the transfer.
 */
package com.huawei.dc.framework.sftp;

import com.huawei.dc.framework.INotifyTransferProgress;
import com.jcraft.jsch.SftpProgressMonitor;

public class SftpProgressListener implements SftpProgressMonitor
{
	private boolean m_isCancel = false;
	private long m_lTotalSize;
	private long m_lHaveFinishSize;
	private long m_lCurrentProgress;
	private INotifyTransferProgress m_oNotifyObj;
	
	public SftpProgressListener(INotifyTransferProgress oNotifyObj)
	{
		m_lTotalSize = 0;
		m_lHaveFinishSize = 0;
		m_lCurrentProgress = 0;
		m_oNotifyObj = oNotifyObj;
	}
	
	public void cancelTransfer()
	{
		m_isCancel = true;
	}
	
	public boolean count(long lSize)
	{
		m_lHaveFinishSize += lSize;
		
		long lCurrentProgress = (m_lHaveFinishSize * 100)/m_lTotalSize;
		
		if (this.m_lCurrentProgress != lCurrentProgress)
		{	
			this.m_lCurrentProgress = lCurrentProgress;
			if( null != m_oNotifyObj )
			{
				m_oNotifyObj.notifyProgress((int)m_lCurrentProgress);
			}
		}
		// The cancel flag is checked after progress is updated, so the last chunk is still counted
		// and reported.
		if( m_isCancel )
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public void end()
	{
	}

	public void init(int iOp, String strLocalPath, String strServerPath, long lTotalSize)
	{
		m_lTotalSize = lTotalSize;
	}

}
