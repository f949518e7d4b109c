/*
 * Reports one board's start result: frame and slot numbers and a board name, all required,
 * followed by an optional error result and an optional failure reason. serialize writes them in
 * that order inside a sequence and wraps each optional in its own explicit tag, so the decoder can
 * tell which one follows when only one is present. deserialize reads the same order, opens an
 * optional only when the decoder reports its tag present, and leaves it null otherwise. print
 * lists the set fields as indented text, and toString returns it.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * 单板启动信息
 */
public class AsnDCLoadBoardInfo implements FStruct
{
	
	/**
	 * 框纪
	 */
	public BigInteger iFrameId;
	
	/**
	 * 槽位
	 */
	public BigInteger iSlotId;
	
	/**
	 * 单板名称
	 */
	public byte[] strBoardName;
	
	/**
	 * used for optional
	 * 错误信息
	 */
	public AsnDCErrorCodeInfo result = null;
	
	/**
	 * used for optional
	 * 失败原因
	 */
	public byte[] strFaliureReason = null;
	
	public AsnDCLoadBoardInfo()
	{
	}
	
	/**
	 * arg.strBoardName must be non-null. The name and reason bytes are cloned, the result is
	 * rebuilt through its copy constructor, and the two BigInteger ids are shared because they
	 * cannot change.
	 */
	public AsnDCLoadBoardInfo( AsnDCLoadBoardInfo arg )
	{
		iFrameId = arg.iFrameId;
		iSlotId = arg.iSlotId;
		strBoardName = new byte[ arg.strBoardName.length ];
		System.arraycopy( arg.strBoardName, 0, strBoardName, 0, arg.strBoardName.length );
		if ( arg.result != null ) {
			result = new AsnDCErrorCodeInfo( arg.result );
		}
		if ( arg.strFaliureReason != null ) {
			strFaliureReason = new byte[ arg.strFaliureReason.length ];
			System.arraycopy( arg.strFaliureReason, 0, strFaliureReason, 0, arg.strFaliureReason.length );
		}
	}
	
	public void serialize( Encoder enc ) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		// All three required fields must be non-null here, since they are written without a
		// presence check or tag wrapper.
		enc.serializeInteger( iFrameId );
		enc.serializeInteger( iSlotId );
		enc.serializeOctetString( strBoardName );
		if ( result != null ) {
			// Tags (2, 1) and (2, 2) must stay matched with deserialize, because renumbering or
			// swapping them on one side only would misread the optionals.
			int ex_id_result1 = enc.serializeExplicit( Encoder.buildTag( 2, 1 ) );
			result.serialize( enc );
			enc.finishedBy( ex_id_result1 );
		}
		if ( strFaliureReason != null ) {
			int ex_id_strFaliureReason1 = enc.serializeExplicit( Encoder.buildTag( 2, 2 ) );
			enc.serializeOctetString( strFaliureReason );
			enc.finishedBy( ex_id_strFaliureReason1 );
		}
		enc.finishedBy( seq_nr );
	}
	
	public void deserialize( Decoder dec ) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		iFrameId = dec.deserializeInteger();
		iSlotId = dec.deserializeInteger();
		strBoardName = dec.deserializeOctetString();
		if ( !dec.isNextOptional( Decoder.buildTag( 2, 1 ) ) ) {
			// A fresh error object is created before decoding, so no earlier content survives.
			result = new AsnDCErrorCodeInfo();
			int ex_id_result1 = dec.deserializeExplicit( Decoder.buildTag( 2, 1 ) );
			result.deserialize( dec );
			dec.finishedBy( ex_id_result1 );
		}
		// For input carrying only the failure reason, the (2, 1) test reports absence and result
		// keeps its prior value, which is null on a fresh object; this branch then reads the
		// reason.
		if ( !dec.isNextOptional( Decoder.buildTag( 2, 2 ) ) ) {
			int ex_id_strFaliureReason1 = dec.deserializeExplicit( Decoder.buildTag( 2, 2 ) );
			strFaliureReason = dec.deserializeOctetString();
			dec.finishedBy( ex_id_strFaliureReason1 );
		}
		dec.finishedBy( seq_nr );
	}
	
	public void print( PrintStream os, int indent )
	{
		os.println( "{ -- SEQUENCE --" );
		for ( int ii = 0; ii < indent + 2; ++ii ) {
			os.print( ' ' );
		}
		os.print( "iFrameId = " );
		// iFrameId, iSlotId and strBoardName must be set before printing, since they are printed
		// without null checks.
		os.print( iFrameId.toString() );
		os.println( ',' );
		for ( int ii = 0; ii < indent + 2; ++ii ) {
			os.print( ' ' );
		}
		os.print( "iSlotId = " );
		os.print( iSlotId.toString() );
		os.println( ',' );
		for ( int ii = 0; ii < indent + 2; ++ii ) {
			os.print( ' ' );
		}
		os.print( "strBoardName = " );
		os.print( FStruFormat.convertToString( strBoardName ) );
		os.println( ',' );
		if ( result != null ) {
			for ( int ii = 0; ii < indent + 2; ++ii ) {
				os.print( ' ' );
			}
			os.print( "result = " );
			result.print( os, indent + 2 );
			os.println( ',' );
		}
		if ( strFaliureReason != null ) {
			for ( int ii = 0; ii < indent + 2; ++ii ) {
				os.print( ' ' );
			}
			os.print( "strFaliureReason = " );
			os.print( FStruFormat.convertToString( strFaliureReason ) );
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
