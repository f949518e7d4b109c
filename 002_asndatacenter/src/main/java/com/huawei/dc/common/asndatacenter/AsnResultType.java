/*
 * Wraps a single int, encoded as an ASN.1 ENUMERATED, with named constants for its expected
 * values.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnResultType implements FStruct
{
	/**
	 * Defaults to 0, which is NONE. Neither the constructors nor deserialize check that the value
	 * matches one of the constants.
	 */
	public int value;
	public static final int NONE			= 0;
	public static final int SHOWDETAILS		= 1;
	public static final int SHOWCOMPARERESULT = 2;

	public AsnResultType()
	
	{
	}

	public AsnResultType(int arg)
	
	{
		value=arg;
	}

	public AsnResultType(AsnResultType arg)
	
	{
		value=arg.value;
	}

	public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
	
	{
		enc.serializeEnumeration(value);
	}

	public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
	
	{
		value = dec.deserializeEnumeration();
	}

	/**
	 * Prints the raw number and ignores indent, so SHOWDETAILS shows as 1.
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
