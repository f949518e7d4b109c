/*
 * Keeps AsnDCFrameInfo elements in a Vector and encodes them as a SEQUENCE OF, one element after
 * another in list order; deserialize appends decoded elements until the decoder reports the end of
 * the sequence. Every element must be an AsnDCFrameInfo, because serialize, print and the copy
 * constructor cast each element to that type.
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
* This is the following part of the datacenter NE asn.1 structure: a sequence of AsnDCFrameInfo.
*/
public class AsnDCFrameList
extends Vector
implements FStruct
{
	public AsnDCFrameList()
	{

	}

	/**
	 * Adds the same element objects as arg, so both lists share their AsnDCFrameInfo instances.
	 */
	public AsnDCFrameList(AsnDCFrameList arg)
	{
		Enumeration e = arg.elements();
		while( e.hasMoreElements() )
		{
			addElement( (AsnDCFrameInfo)e.nextElement() );
		}
	}

	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while( e.hasMoreElements() )
		{
			((AsnDCFrameInfo)e.nextElement()).serialize(enc);
		}
		enc.finishedBy( seq_of_nr );
	}

	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// finishedBy returns true once the content of the sequence is used up, so an empty
		// SEQUENCE OF adds nothing; new elements are appended after whatever the list already
		// holds.
		while( !dec.finishedBy(seq_of_nr) )
		{
			AsnDCFrameInfo tmp = new AsnDCFrameInfo();
			tmp.deserialize(dec);
			addElement( tmp );
		}
	}

	/**
	 * For two elements the output is the header, the first element, a comma and newline, the
	 * second element, a newline, then "}" at indent spaces. An empty list prints only the header
	 * and the brace.
	 */
	public void print(PrintStream os,int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while( e.hasMoreElements() )
		{
			if( !nonePrinted )os.println(',');
			nonePrinted = false;
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			((AsnDCFrameInfo)e.nextElement()).print(os,indent+2);
			if( !e.hasMoreElements() )os.println();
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
