/*
 * Describes one device by a required integer id and an optional list of integers, encoded in that
 * order as a sequence. The list is written only when non-null, and on decode it is built only when
 * the decoder reports it present, so a null field and an absent element correspond. print shows
 * the id and, if the list is present, the nested list indented two spaces deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 单个隔离设备信息
 */
public class AsnDCIsolationDeviceInfo implements FStruct
{
	
	/**
	 * 设备id
	 */
	public BigInteger iDevID;
	
	/**
	 * used for optional
	 * 隔离的单板信息
	 */
	public AsnDCIntegerLst oIsolationBDInfoLst = null;
	
	public AsnDCIsolationDeviceInfo()
	{
	}
	
	/**
	 * The id reference is shared, which is harmless because BigInteger is immutable, while the
	 * list is rebuilt through its own copy constructor.
	 */
	public AsnDCIsolationDeviceInfo( AsnDCIsolationDeviceInfo arg )
	{
		iDevID = arg.iDevID;
		if ( arg.oIsolationBDInfoLst != null ) {
			oIsolationBDInfoLst = new AsnDCIntegerLst( arg.oIsolationBDInfoLst );
		}
	}
	
	public void serialize( Encoder enc ) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		// iDevID must be non-null, since it is written without a presence check.
		enc.serializeInteger( iDevID );
		if ( oIsolationBDInfoLst != null ) {
			oIsolationBDInfoLst.serialize( enc );
		}
		enc.finishedBy( seq_nr );
	}
	
	public void deserialize( Decoder dec ) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		iDevID = dec.deserializeInteger();
		// A new list is created before decoding, so values are not appended to a previous list.
		if ( !dec.isNextOptional( Decoder.buildTag( 0, 16 ) ) ) {
			oIsolationBDInfoLst = new AsnDCIntegerLst();
			oIsolationBDInfoLst.deserialize( dec );
		}
		dec.finishedBy( seq_nr );
	}
	
	public void print( PrintStream os, int indent )
	{
		os.println( "{ -- SEQUENCE --" );
		for ( int ii = 0; ii < indent + 2; ++ii ) {
			os.print( ' ' );
		}
		os.print( "iDevID = " );
		// iDevID must be non-null here, as in serialize.
		os.print( iDevID.toString() );
		os.println( ',' );
		if ( oIsolationBDInfoLst != null ) {
			for ( int ii = 0; ii < indent + 2; ++ii ) {
				os.print( ' ' );
			}
			os.print( "oIsolationBDInfoLst = " );
			oIsolationBDInfoLst.print( os, indent + 2 );
			os.println();
		}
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
