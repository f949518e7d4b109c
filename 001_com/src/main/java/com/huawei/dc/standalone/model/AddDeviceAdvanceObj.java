/*
 * Holds the SSH and SFTP options for adding a device: whether SSH is used, the pass phrases and
 * login key as char arrays, and a key mode that setbIsKeyMode maps from a flag.
 */
package com.huawei.dc.standalone.model;

public class AddDeviceAdvanceObj
{
    char[] sftpPassPhrase = "".toCharArray();
    char[] sshPassPhrase = "".toCharArray();
    char[] sshLoginKey = "".toCharArray();
    
    /**
     * Null until setbIsKeyMode is called, so getKeyMode returns null before that; true gives
     * KEY_MODE (2), false gives PWD_MODE (1).
     */
    Integer iKeyMode;
	boolean bIsSSH;
	
    public static final Integer PWD_MODE = 1;
    public static final Integer KEY_MODE = 2;

	public boolean isbIsSSH() {
		return bIsSSH;
	}

	public void setbIsSSH(boolean bIsSSH) {
		this.bIsSSH = bIsSSH;
	}

	public Integer getKeyMode() 
	{
		return iKeyMode;
	}

	public void setbIsKeyMode(boolean bIsKeyMode) 
	{
	    if (bIsKeyMode)
	    {
	        this.iKeyMode = KEY_MODE;
	    }
	    else
	    {
	        this.iKeyMode = PWD_MODE;
	    }
	}

	public char[] getSftpPassPhrase() {
		return sftpPassPhrase;
	}

	public void setSftpPassPhrase(char[] sftpPassPhrase) {
		this.sftpPassPhrase = sftpPassPhrase;
	}

	public char[] getSshPassPhrase() {
		return sshPassPhrase;
	}

	public void setSshPassPhrase(char[] sshPassPhrase) {
		this.sshPassPhrase = sshPassPhrase;
	}

	public char[] getSshLoginKey() {
		return sshLoginKey;
	}

	public void setSshLoginKey(char[] sshLoginKey) {
		this.sshLoginKey = sshLoginKey;
	}
}
