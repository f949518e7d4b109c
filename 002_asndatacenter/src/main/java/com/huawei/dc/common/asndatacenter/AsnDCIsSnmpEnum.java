/*
 * Wraps one int as an encodable enumeration with four named codes, 1 to 4. serialize and
 * deserialize pass the raw int through, and print writes it as a bare number.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 类型
 */
public class AsnDCIsSnmpEnum implements FStruct
{
	
	/**
	 * Holds zero after the no-argument constructor, which matches none of the named codes, and
	 * serialize writes any int as is without checking it against them.
	 */
	public int value;
	
	public static final int ENSNMPTYPE = 1;
	
	public static final int ENMMLTYPE = 2;
	
	public static final int ENUMGTYPE = 3;
	
	public static final int ENTELNETTYPE = 4;
	
	public AsnDCIsSnmpEnum()
	{
	}
	
	public AsnDCIsSnmpEnum( int arg )
	{
		value = arg;
	}
	
	public AsnDCIsSnmpEnum( AsnDCIsSnmpEnum arg )
	{
		value = arg.value;
	}
	
	public void serialize( Encoder enc ) throws FStruException
	{
		enc.serializeEnumeration( value );
	}
	
	public void deserialize( Decoder dec ) throws FStruException
	{
		value = dec.deserializeEnumeration();
	}
	
	/**
	 * indent is ignored, since the value fits on one line.
	 */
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
