/*
 * Wraps one int that the codec writes and reads as an enumeration, with SIMILATIONPACKAGE (0) and
 * PACKAGE (1) as the named values.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPKGFileTypeEnum implements FStruct
{
	public int value;
	/**
	 * value keeps Java's default of 0 here, which equals SIMILATIONPACKAGE.
	 */
	public AsnDCPKGFileTypeEnum()
	{
	}
	public AsnDCPKGFileTypeEnum(int arg)
	{
		value = arg;
	}
	public AsnDCPKGFileTypeEnum(AsnDCPKGFileTypeEnum arg)
	{
		value = arg.value;
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		enc.serializeEnumeration(value);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		// Stores whatever int the decoder returns, without comparing it to the two constants.
		value = dec.deserializeEnumeration();
	}
	public void print(java.io.PrintStream os, int indent)
	{
		// Prints only the bare number, so indent has no effect.
		os.print(value);
	}
	public void print(java.io.PrintStream os)
	{
		print(os, 0);
	}
	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
	public static final int SIMILATIONPACKAGE = 0;
	public static final int PACKAGE = 1;
}
