/*
 * Represents a frame with its ID, an optional label, a type and the list of its boards, and
 * encodes them as one SEQUENCE in that order with the board list nested inside. deserialize reads
 * the fields in the same order and fills the board list that the constructor created. The copy
 * constructor copies the label bytes and builds a new board list from arg's.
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
* This is the following part of the datacenter NE asn.1 structure:.
* iFrameId           ID of the frame
* strFrameLabel      Label of the frame
* iFrameType         Frame type
* oBoardList         Board information list
*/
public class AsnDCFrameInfo implements FStruct
{
	public BigInteger iFrameId;

	/**
	 * Optional; null means no label is written or printed.
	 */
	public byte strFrameLabel[] = null;

	public BigInteger iFrameType;

	/**
	 * Both constructors create this list, so serialize, deserialize and print use it without a
	 * null check.
	 */
	public AsnDCBoardList oBoardList;

	public AsnDCFrameInfo()
	{

		oBoardList = new AsnDCBoardList();

	}

	/**
	 * arg.oBoardList must not be null, because its copy constructor is called on it.
	 */
	public AsnDCFrameInfo(AsnDCFrameInfo arg)
	{
		iFrameId=arg.iFrameId;
		if( arg.strFrameLabel != null )
		{
			strFrameLabel = new byte[ arg.strFrameLabel.length ];
			System.arraycopy( arg.strFrameLabel, 0, strFrameLabel, 
			  0, arg.strFrameLabel.length );
		}
		iFrameType=arg.iFrameType;
		oBoardList = new AsnDCBoardList( arg.oBoardList );
	}

	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr;
		seq_nr = enc.serializeSequence();
		enc.serializeInteger(iFrameId);
		if( strFrameLabel != null )
		{
			enc.serializeOctetString(strFrameLabel);
		}
		enc.serializeInteger(iFrameType);
		oBoardList.serialize(enc);
		enc.finishedBy( seq_nr );
	}

	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr;
		seq_nr = dec.deserializeSequence();
		iFrameId=dec.deserializeInteger();
		// The label is read only when isNextOptional returns false; otherwise strFrameLabel keeps
		// its value, which is null for a new object.
		if( !dec.isNextOptional(Decoder.buildTag(0, 4 )) )
		{
			strFrameLabel=dec.deserializeOctetString();
		}
		iFrameType=dec.deserializeInteger();
		// Decodes into the list the constructor created rather than into a new one.
		oBoardList.deserialize(dec);
		dec.finishedBy( seq_nr );
	}

	/**
	 * Prints the nested board list at indent+2 so its lines line up under this structure's fields.
	 */
	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("iFrameId = "); os.print(iFrameId.toString()); os.println(',');
		if( strFrameLabel != null )
		{
			for( int ii=0; ii < indent+2; ii++ )os.print(' ');
			os.print("strFrameLabel = "); os.print(FStruFormat.convertToString(strFrameLabel)); os.println(',');
		}
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("iFrameType = "); os.print(iFrameType.toString()); os.println(',');
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("oBoardList = "); oBoardList.print(os,indent+2); os.println();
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
