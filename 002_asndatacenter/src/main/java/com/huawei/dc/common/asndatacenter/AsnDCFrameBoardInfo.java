/*
 * Encodes a frame ID, a slot ID and an optional sub-slot ID as a SEQUENCE of integers and decodes
 * them back in the same order; print and toString render the record as indented text.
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
* This is the following part of the datacenter NE asn.1 structure:.
* iFrameId           Frame ID
* iSlotId            Slot ID
* iSubSlotId        SubSlot ID 
*/
public class AsnDCFrameBoardInfo implements FStruct
{
	/**
	 * iFrameId and iSlotId are required: serialize and print use them without null checks.
	 */
	public BigInteger iFrameId;

	public BigInteger iSlotId;

	/**
	 * Optional; null means it is left out of both the encoding and the printed form.
	 */
	public BigInteger iSubSlotId = null;

	public AsnDCFrameBoardInfo()
	{

	}

	/**
	 * BigInteger values are immutable, so sharing the references gives an independent copy.
	 */
	public AsnDCFrameBoardInfo(AsnDCFrameBoardInfo arg)
	{
		iFrameId=arg.iFrameId;
		iSlotId=arg.iSlotId;
		if( arg.iSubSlotId != null )
		{
			iSubSlotId=arg.iSubSlotId;
		}
	}

	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr;
		seq_nr = enc.serializeSequence();
		enc.serializeInteger(iFrameId);
		enc.serializeInteger(iSlotId);
		if( iSubSlotId != null )
		{
			enc.serializeInteger(iSubSlotId);
		}
		enc.finishedBy( seq_nr );
	}

	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr;
		seq_nr = dec.deserializeSequence();
		iFrameId=dec.deserializeInteger();
		iSlotId=dec.deserializeInteger();
		// The sub-slot ID is read only when isNextOptional returns false for the tag it would
		// carry; otherwise iSubSlotId keeps its current value.
		if( !dec.isNextOptional(Decoder.buildTag(0, 2 )) )
		{
			iSubSlotId=dec.deserializeInteger();
		}
		dec.finishedBy( seq_nr );
	}

	/**
	 * Each field goes on its own line at indent+2 spaces; the closing brace sits at indent spaces
	 * with no newline, so the caller places whatever follows.
	 */
	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("iFrameId = "); os.print(iFrameId.toString()); os.println(',');
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("iSlotId = "); os.print(iSlotId.toString()); os.println(',');
		if( iSubSlotId != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("iSubSlotId = "); os.print(iSubSlotId.toString()); os.println();
		}
		for( int ii=0; ii < indent; ii++ )os.print(' ');
		os.print( '}' );
	}

	public void print(PrintStream os)
	{
		print(os,0);
	}

	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream( baos );
		print(ps);
		ps.close();
		return baos.toString();
	}

}
