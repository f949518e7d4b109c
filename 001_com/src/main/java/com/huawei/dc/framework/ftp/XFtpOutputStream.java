/*
 * Buffers the download's socket stream and supports cancelling: after cancelTransfer, read(byte[])
 * reports end of stream, so a copy using it stops.
 */
package com.huawei.dc.framework.ftp;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

class XFtpOutputStream extends BufferedInputStream implements ICancelTransferListener
{

	/**
	 * Volatile, so a cancel set from another thread is seen by the reading thread.
	 */
	private volatile boolean m_isCancel;
	
	public XFtpOutputStream(InputStream in, int size)
	{
		super(in, size);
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
