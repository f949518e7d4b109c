/*
 * Wraps an int role code, encoded as an ASN.1 ENUMERATED, with constants naming the values 0 to 4.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnRoleTypeEnum implements FStruct
{
	/**
	 * Defaults to 0, which is NORMAL. The constructors and deserialize accept any int without a
	 * range check.
	 */
	public int value;
	public static final int NORMAL			= 0;
	public static final int PARENT			= 1;
	public static final int CHILD			= 2;
	public static final int STACK			= 3;
	public static final int CSSSTACK		= 4;

	public AsnRoleTypeEnum()
	
	{
	}

	public AsnRoleTypeEnum(int arg)
	
	{
		value=arg;
	}

	public AsnRoleTypeEnum(AsnRoleTypeEnum arg)
	
	{
		value=arg.value;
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
	 * Writes only the number and ignores indent, so a value of CHILD prints as 2.
	 */
	public void print(java.io.PrintStream os,int indent)
	
	{
		os.print(value);
	}

	public void print(java.io.PrintStream os)
	
	{
		print(os,0);
	}

	public String toString()
	
	{
		java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps=new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
