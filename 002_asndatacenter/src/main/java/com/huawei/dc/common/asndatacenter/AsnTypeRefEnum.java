/*
 * Wraps one int code, with named constants 0 through 6, and encodes it as an enumeration.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTypeRefEnum implements FStruct
{
	/**
	 * Starts at 0, the DEVICEOPERATION code, when the no-argument constructor is used. Nothing
	 * here limits it to the declared constants, whether it is set directly or decoded.
	 */
	public int value;

	public static final int DEVICEOPERATION = 0;
	public static final int TASKOPERATION = 1;
	public static final int PATCHOPERATION = 2;
	public static final int CHECKOPERATION = 3;
	public static final int CUSTOMOPERATION = 4;
	public static final int OTHEROPERATION = 5;
	public static final int SEPARATOR = 6;

	public AsnTypeRefEnum()
	{
	}

	public AsnTypeRefEnum(int arg)
	{
		this.value = arg;
	}

	public AsnTypeRefEnum(final AsnTypeRefEnum arg) 
	{
		this.value = arg.value;
	}

	public void serialize(Encoder enc) throws FStruException
	{
		enc.serializeEnumeration(value);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		value = dec.deserializeEnumeration();
	}

	/**
	 * Prints only the number and ignores indent, so a nested field shows as, for example, 3 rather
	 * than a constant name.
	 */
	public void print(PrintStream os, int indent)
	{
		os.print(value);
	}

	public void print(PrintStream os)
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
}
