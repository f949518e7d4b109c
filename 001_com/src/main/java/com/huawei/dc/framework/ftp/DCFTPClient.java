/*
 * Extends the Apache Commons Net FTP client so that uploads and downloads report percentage
 * progress and can be cancelled. storeFile and retrieveFile open a raw data connection and wrap it
 * in a cancellable stream registered with an FtpProgressListener. They then copy the data in
 * 102400-byte chunks through Util.copyStream, which reports to that listener. The file type last
 * passed to setFileType decides whether ASCII line-ending conversion is added. Each successful
 * copy ends with completePendingCommand, and its result is returned.
 */
package com.huawei.dc.framework.ftp;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.IOStreamClose;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.io.CopyStreamEvent;
import org.apache.commons.net.io.FromNetASCIIInputStream;
import org.apache.commons.net.io.ToNetASCIIOutputStream;
import org.apache.commons.net.io.Util;

public class DCFTPClient extends FTPClient
{
	/**
	 * 文件传送方式 0--ASCII,1--Binary
	 */
	private int m_iFileType = 0;
	
	/**
	 * Returns false without transferring if the data connection cannot be opened. Otherwise the
	 * socket is closed on every path before the server's completion reply is read, because the
	 * server only knows an upload has ended once the data channel closes.
	 */
	private boolean storeFileWithListener(int command, String remote, String local, FtpProgressListener oProgressListener) throws IOException
	{
		Socket oSocket = _openDataConnection_(command, remote);
		
		if( null == oSocket ) 
		{
			DCDebugTracer.trace("DCFTPClient#storeFileWithListener open socket failed.");
			return false;
		}
		
		OutputStream o = new BufferedOutputStream(oSocket.getOutputStream(), getBufferSize());
		
		// In ASCII mode, local line endings are converted to network CRLF form on the way out.
		if (m_iFileType == ASCII_FILE_TYPE)
			o = new ToNetASCIIOutputStream(o);
		
		
		XFtpInputStream oFileInput = null;
		try
		{
			oFileInput = new XFtpInputStream(local);
			// Registering the file stream lets FtpProgressListener.cancelTransfer make its reads
			// report end of stream, which ends the copy early.
			oProgressListener.registCancelTransferListener(oFileInput);
			Util.copyStream(oFileInput, o, 102400, CopyStreamEvent.UNKNOWN_STREAM_SIZE,
					oProgressListener, false);
		}
		catch (IOException e)
		{
			try
			{
				oSocket.close();
			}
			catch (IOException f)
			{
				DCDebugTracer.trace("DCFTPClient#storeFileWithListener closed socket failed.");
				DCDebugTracer.trace(f);
			}
			
			// After the socket is closed the exception is rethrown and the pending command is not
			// completed, so the caller sees the IOException instead of a false result.
			throw e;
		}	
		finally
		{
			
			DCDebugTracer.trace("FtpFileOperation:storeFileWithListener closed socket End ");
			
			// Closing o flushes the buffered and ASCII layers, so the end of the file reaches the
			// socket before the socket is closed.
			IOStreamClose.close(oFileInput);
			IOStreamClose.close((Closeable) o);
			
			if( null != oSocket )
			{
				if (oSocket.isConnected())
				{
					oSocket.close();
				}
			}
		}
	
		return completePendingCommand();
	}
	
	/**
	 * The arguments go source first: strSrcPath is the local file and strDstPath is the remote
	 * name.
	 */
	public boolean storeFile(String strSrcPath, String strDstPath,
			FtpProgressListener oProgressListener) throws IOException
	{
		// 14 = STOR command
		return this.storeFileWithListener(14, strDstPath, strSrcPath, oProgressListener);
	}
	
	private boolean retrieveFileWithListener(String remote, String local,
			FtpProgressListener oProgressListener) throws IOException
	{
		// 13 = RETR command
		Socket oSocket = _openDataConnection_(13, remote);
		
		XFtpOutputStream o = null;
		if( null == oSocket )
		{
			return false;
		}
		o = new XFtpOutputStream(oSocket.getInputStream(), this.getBufferSize());
		// A null listener is accepted here, but the download then cannot be cancelled.
		if( null != oProgressListener )
		{
			oProgressListener.registCancelTransferListener(o);
		}
		InputStream i = o;

		if (m_iFileType == ASCII_FILE_TYPE) 
		{
			// In ASCII mode, network CRLF line endings are turned into the local form before
			// writing.
			i = new FromNetASCIIInputStream(i);
		}
		
		FileOutputStream fout = null;
		try
		{
			fout = new FileOutputStream(local);
			Util.copyStream(i, fout, 102400, CopyStreamEvent.UNKNOWN_STREAM_SIZE,
					oProgressListener, false);
		}
		catch (IOException e)
		{
			try
			{
				oSocket.close();
			}
			catch (IOException f)
			{
				DCDebugTracer.trace("DCFTPClient#retrieveFileWithListener closed socket failed.");
				DCDebugTracer.trace(f);
			}

			throw e;
		}
		finally
		{
			IOStreamClose.close(fout);
		}

		// Reached only when the copy succeeded; the data socket has to be closed before
		// completePendingCommand reads the transfer result.
		oSocket.close();

		return completePendingCommand();
	}
	
	public boolean retrieveFile(String strSrcPath, String strDstPath,
			FtpProgressListener oProgressListener) throws IOException
	{
		// The size of the first listed entry becomes the progress total. If nothing is listed the
		// total is left as it was, and with a total of 0 no percentages are reported.
		FTPFile[] files = listFiles(strSrcPath);
    	if( 0 < files.length && null != oProgressListener )
    	{
    		oProgressListener.setTotalSize(files[0].getSize());
    	}
    	
    	return this.retrieveFileWithListener(strSrcPath, strDstPath, oProgressListener);
	}
	
	@Override
	public boolean setFileType(int fileType) throws IOException
	{
		// The type is recorded before the TYPE command goes out, so both transfer methods pick the
		// matching stream wrappers.
		m_iFileType = fileType;
		return super.setFileType(fileType);
	}
}
