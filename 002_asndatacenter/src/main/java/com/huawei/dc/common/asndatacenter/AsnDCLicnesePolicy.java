/*
 * Wraps one int as an encodable enumeration with two named codes, INVALID (0) and VALID (1); the
 * raw int passes through serialize, deserialize and print unchanged.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 基带板资源缺失策略
 */
public class AsnDCLicnesePolicy implements FStruct
{
	
	/**
	 * The no-argument constructor leaves this at 0, which equals INVALID, so an object that is
	 * never set encodes as INVALID.
	 */
	public int value;
	
	public static final int INVALID = 0;
	
	public static final int VALID = 1;
	
	public AsnDCLicnesePolicy()
	{
	}
	
	public AsnDCLicnesePolicy( int arg )
	{
		value = arg;
	}
	
	public AsnDCLicnesePolicy( AsnDCLicnesePolicy arg )
	{
		value = arg.value;
	}
	
	/**
	 * Any int is written as is, and the named codes are not enforced here.
	 */
	public void serialize( Encoder enc ) throws FStruException
	{
		enc.serializeEnumeration( value );
	}
	
	public void deserialize( Decoder dec ) throws FStruException
	{
		value = dec.deserializeEnumeration();
	}
	
	public void print( PrintStream os, int indent )
	{
		os.print( value );
	}
	
	public void print( PrintStream os )
	{
		print( os, 0 );
	}
	
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream( baos );
		print( ps );
		ps.close();
		return baos.toString();
	}
}
