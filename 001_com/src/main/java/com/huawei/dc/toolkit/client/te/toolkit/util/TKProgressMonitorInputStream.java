/*
 * Wraps an InputStream and reports the running count of bytes read or skipped to a
 * TKProgressMonitor whose maximum is in.available() at construction. After every read it checks
 * for cancellation and throws InterruptedIOException carrying the bytes read so far. Closing the
 * progress dialog closes this stream through the monitor's dispose hook.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import java.awt.Component;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class TKProgressMonitorInputStream extends FilterInputStream {
	private TKProgressMonitor oProgressMonitor;
	private int iRead = 0;
	private int iSize = 0;

	public TKProgressMonitorInputStream(Component parentComponent, Object message, InputStream in, String title) {
		super(in);
		try {
			// The total is whatever available() reports now. With 0, the first setProgress(1)
			// already reaches the maximum and closes, so no dialog appears.
			iSize = in.available();
		} catch (IOException ioe) {
			iSize = 0;
		}
		oProgressMonitor = new TKProgressMonitor(title, parentComponent,
				message, null, 0, iSize) {
			// Closing the dialog closes the stream. That close calls the monitor's close again,
			// which is a no-op once the dialog is gone.
			public void dispose() {
				try {
					TKProgressMonitorInputStream.this.close();
				} catch (IOException ex) {
					ex.toString();// exception is ignored
				}
			}
		};
	}

	public TKProgressMonitorInputStream(Component parentComponent, Object message,
			InputStream in) {
		this(parentComponent, message, in, null);
	}

	public TKProgressMonitor getProgressMonitor() {
		return oProgressMonitor;
	}

	public int read() throws IOException {
		int iReadLine = in.read();
		if (iReadLine >= 0) {
			// Each byte counts as one; end of stream (-1) is not counted.
			oProgressMonitor.setProgress(++iRead);
		}
		// Cancellation is checked even after end of stream, so a cancelled read throws rather than
		// returning -1.
		if (oProgressMonitor.isCanceled()) {
			InterruptedIOException exc = new InterruptedIOException(
					"progress");
			exc.bytesTransferred = iRead;
			throw exc;
		}
		return iReadLine;
	}

	public int read(byte b[]) throws IOException {
		int iReadLine = in.read(b);
		// Only positive counts advance progress; 0 and -1 leave iRead unchanged.
		if (iReadLine > 0) {
			oProgressMonitor.setProgress(iRead += iReadLine);
		}
		if (oProgressMonitor.isCanceled()) {
			InterruptedIOException exc = new InterruptedIOException(
					"progress");
			exc.bytesTransferred = iRead;
			throw exc;
		}
		return iReadLine;
	}

	public int read(byte b[], int off, int len) throws IOException {
		int nr = in.read(b, off, len);
		if (nr > 0) {
			oProgressMonitor.setProgress(iRead += nr);
		}
		if (oProgressMonitor.isCanceled()) {
			InterruptedIOException exc = new InterruptedIOException(
					"progress");
			exc.bytesTransferred = iRead;
			throw exc;
		}
		return nr;
	}

	public long skip(long n) throws IOException {
		long nr = in.skip(n);
		if (nr > 0) {
			oProgressMonitor.setProgress(iRead = (int) (iRead + nr));
		}
		return nr;
	}

	public void close() throws IOException {
		in.close();
		oProgressMonitor.close();
	}

	public synchronized void reset() throws IOException {
		in.reset();
		// The position is derived from the remaining bytes, for example 1000 - 700 = 300. A lower
		// value does not move the bar back, because setProgress ignores values below dcLastDisp +
		// 1.
		iRead = iSize - in.available();
		oProgressMonitor.setProgress(iRead);
	}
}
