/*
 * Encodes a request that names one task by its raw name bytes, as a sequence holding a single
 * required octet string; print and toString render it as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * 查询任务是否存在
 */
public class AsnDCIsTaskExistReq implements FStruct
{
	/**
	 * 任务名称
	 */
	public byte[] strTaskName;
	
	public AsnDCIsTaskExistReq()
	{
	}
	
	/**
	 * arg.strTaskName must be non-null, and its bytes are cloned so the copy owns its own buffer.
	 */
	public AsnDCIsTaskExistReq( AsnDCIsTaskExistReq arg )
	{
		strTaskName = new byte[ arg.strTaskName.length ];
		System.arraycopy( arg.strTaskName, 0, strTaskName, 0, arg.strTaskName.length );
	}
	
	public void serialize( Encoder enc ) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		// The name is required: there is no null check, so it must be set before encoding.
		enc.serializeOctetString( strTaskName );
		enc.finishedBy( seq_nr );
	}
	
	public void deserialize( Decoder dec ) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		// There is no presence test, so the decoder expects the octet string as the sequence's
		// first element.
		strTaskName = dec.deserializeOctetString();
		dec.finishedBy( seq_nr );
	}
	
	public void print( PrintStream os, int indent )
	{
		os.println( "{ -- SEQUENCE --" );
		for ( int ii = 0; ii < indent + 2; ++ii ) {
			os.print( ' ' );
		}
		os.print( "strTaskName = " );
		// strTaskName must be set here as well, since it is printed without a null check.
		os.print( FStruFormat.convertToString( strTaskName ) );
		os.println();
		for ( int ii = 0; ii < indent; ++ii ) {
			os.print( ' ' );
		}
		os.print( '}' );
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
