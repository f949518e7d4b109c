/*
 * Reads the local file being uploaded and supports cancelling: after cancelTransfer, read(byte[])
 * reports end of stream.
 */
package com.huawei.dc.framework.ftp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class XFtpInputStream extends FileInputStream implements ICancelTransferListener
{

	/**
	 * Volatile, so a cancel set from another thread is seen by the thread running the copy.
	 */
	private volatile boolean m_isCancel;
	
	public XFtpInputStream(String strPath) throws FileNotFoundException
	{
		super(strPath);
		m_isCancel = false;
	}

	public void cancelTransfer()
	{
		m_isCancel = true;
	}
	
	public int read(byte[] b) throws IOException
	{
		if( m_isCancel )
		{
			return -1;
		}
		
		return super.read(b);
	}
}
