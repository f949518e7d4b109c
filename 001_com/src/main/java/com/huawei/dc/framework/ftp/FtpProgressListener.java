/*
 * Turns the byte counts of an FTP copy into whole-percent progress notifications and passes cancel
 * requests on to the stream being transferred. DCFTPClient registers its cancellable stream before
 * each copy, and for downloads it calls setTotalSize. For uploads, the file-path constructor takes
 * the total from the local file's length.
 */
package com.huawei.dc.framework.ftp;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.framework.INotifyTransferProgress;

import java.io.File;

import org.apache.commons.net.io.CopyStreamEvent;
import org.apache.commons.net.io.CopyStreamListener;

public class FtpProgressListener implements CopyStreamListener
{

	/**
	 * 要传送文件的长度
	 */
	private long m_lTotalSize;

	/**
	 * 当前完成的传送进度
	 */
	private long m_lCurrentProgress;
	
	private INotifyTransferProgress m_oNotifyObj;
	
	private ICancelTransferListener m_oCancelTransferListener;

	/**
	 * 构造函数。
	 * 
	 * @param strFilePath 源文件路径（本地路径）。
	 */
	public FtpProgressListener(String strFilePath, INotifyTransferProgress oNotifyObj)
	{
		File file = new File(strFilePath);
		// A missing file gives a length of 0, which keeps progress silent.
		m_lTotalSize = file.length();
		m_oNotifyObj = oNotifyObj;
	}
	
	public FtpProgressListener(INotifyTransferProgress oNotifyObj)
	{
		m_oNotifyObj = oNotifyObj;
	}
	
	
	public void registCancelTransferListener(ICancelTransferListener oCancelTransferListener)
	{
		this.m_oCancelTransferListener = oCancelTransferListener;
	}
	
	/**
	 * Set the total size
	 * 
	 * @param lTotalSize
	 */
	public void setTotalSize(long lTotalSize)
	{
		this.m_lTotalSize = lTotalSize;
	}
	
	public void bytesTransferred(CopyStreamEvent event)
	{
		
	}

	/**
	 * Only writes a trace until a stream has been registered.
	 */
	public void cancelTransfer()
	{
		if( null != m_oCancelTransferListener )
		{
			m_oCancelTransferListener.cancelTransfer();
		}
		else
		{
			DCDebugTracer.trace("The m_oCancelTransferListener is null.");
		}
	}
	
	/**
	 * The copy loop calls this with the running total. For example, 512 of 2048 bytes gives 25,
	 * and the notifier is called only when that whole percent changes.
	 */
	public void bytesTransferred(long lTotal, int iReadSize, long lBufferSize)
	{
		if (0 < this.m_lTotalSize)
		{
			long lCurrentProgress = (lTotal * 100)/this.m_lTotalSize;
			if (this.m_lCurrentProgress != lCurrentProgress)
			{
				this.m_lCurrentProgress = lCurrentProgress;
				if( null != m_oNotifyObj )
				{
					m_oNotifyObj.notifyProgress((int)m_lCurrentProgress);
				}
			}
		}
	}
}
