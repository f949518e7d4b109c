/*
 * Lets a transfer stream be told to stop; FtpProgressListener forwards cancel requests to it.
 */
package com.huawei.dc.framework.ftp;

interface ICancelTransferListener
{
	public void cancelTransfer();
}
