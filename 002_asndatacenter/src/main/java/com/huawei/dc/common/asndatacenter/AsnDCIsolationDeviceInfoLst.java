/*
 * Holds device entries as a list that encodes itself as a sequence-of, with each element
 * delegating to its own serialize. deserialize creates one fresh entry per encoded item until the
 * decoder reports the end. print nests each entry's block two spaces deeper and separates entries
 * with commas.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 隔离设备信息表
 */
public class AsnDCIsolationDeviceInfoLst extends Vector implements FStruct
{
	
	public AsnDCIsolationDeviceInfoLst()
	{
		super();
	}
	
	/**
	 * Only the element references are copied, so both lists hold the same entry objects, and a
	 * change to an entry through one list shows through the other.
	 */
	public AsnDCIsolationDeviceInfoLst( AsnDCIsolationDeviceInfoLst arg )
	{
		super();
		for ( Enumeration e = arg.elements(); e.hasMoreElements(); ) {
			addElement( ( AsnDCIsolationDeviceInfo )e.nextElement() );
		}
	}
	
	public void serialize( Encoder enc ) throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		for ( Enumeration e = elements(); e.hasMoreElements(); ) {
			( ( AsnDCIsolationDeviceInfo )e.nextElement() ).serialize( enc );
		}
		enc.finishedBy( seq_of_nr );
	}
	
	public void deserialize( Decoder dec ) throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// Entries are appended after any already in the list, and the loop ends at once for an
		// empty sequence.
		while ( !dec.finishedBy( seq_of_nr ) ) {
			AsnDCIsolationDeviceInfo tmp = new AsnDCIsolationDeviceInfo();
			tmp.deserialize( dec );
			addElement( tmp );
		}
	}
	
	public void print( PrintStream os, int indent )
	{
		boolean nonePrinted = true;
		os.println( "{ -- SEQUENCE OF --" );
		for ( Enumeration e = elements(); e.hasMoreElements(); ) {
			if ( !nonePrinted ) {
				os.println( ',' );
			}
			nonePrinted = false;
			for ( int ii = 0; ii < indent + 2; ++ii ) {
				os.print( ' ' );
			}
			( ( AsnDCIsolationDeviceInfo )e.nextElement() ).print( os, indent + 2 );
			// Only the last entry is followed by a line end here; the others get theirs from the
			// comma printed on the next pass.
			if( !e.hasMoreElements() )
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
