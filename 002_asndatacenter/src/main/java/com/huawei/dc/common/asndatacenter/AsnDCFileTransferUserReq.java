/*
 * Holds a user name and a password as raw bytes and encodes them as a two-element SEQUENCE of
 * octet strings in that order. deserialize reads them back in the same order, and print and
 * toString give an indented text form.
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
* This is the following part of the datacenter NE asn.1 structure:.
* strFileTransferUserName           user name
* strFileTransferPassword        password
*/
public class AsnDCFileTransferUserReq implements FStruct
{
	/**
	 * Both fields are required: serialize, print and the copy constructor use them without null
	 * checks, so both must be set first.
	 */
	public byte strFileTransferUserName[];

	public byte strFileTransferPassword[];

	public AsnDCFileTransferUserReq()
	{

	}

	/**
	 * Copies each byte array into a new one, so the copy's bytes are independent of arg's; arg's
	 * two arrays must be non-null.
	 */
	public AsnDCFileTransferUserReq(AsnDCFileTransferUserReq arg)
	{
		strFileTransferUserName = new byte[ arg.strFileTransferUserName.length ];
		System.arraycopy( arg.strFileTransferUserName, 0, strFileTransferUserName, 
		  0, arg.strFileTransferUserName.length );
		strFileTransferPassword = new byte[ arg.strFileTransferPassword.length ];
		System.arraycopy( arg.strFileTransferPassword, 0, strFileTransferPassword, 
		  0, arg.strFileTransferPassword.length );
	}

	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_nr;
		seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strFileTransferUserName);
		enc.serializeOctetString(strFileTransferPassword);
		enc.finishedBy( seq_nr );
	}

	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_nr;
		seq_nr = dec.deserializeSequence();
		// Fields are read by position, so this order must match serialize.
		strFileTransferUserName=dec.deserializeOctetString();
		strFileTransferPassword=dec.deserializeOctetString();
		dec.finishedBy( seq_nr );
	}

	/**
	 * Each value goes on its own line at indent+2 spaces, and the last line has no comma. The
	 * closing brace follows at indent spaces with no newline.
	 */
	public void print(PrintStream os,int indent)
	{
		os.println("{ -- SEQUENCE --");
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("strFileTransferUserName = "); os.print(FStruFormat.convertToString(strFileTransferUserName)); os.println(',');
		for( int ii=0; ii < indent+2; ii++ )os.print(' ');
		os.print("strFileTransferPassword = "); os.print(FStruFormat.convertToString(strFileTransferPassword)); os.println();
		for( int ii=0; ii < indent; ii++ )os.print(' ');
		os.print( '}' );
	}

	public void print(PrintStream os)
	{
		print(os,0);
	}

	/**
	 * Renders the print output into a String through an in-memory stream.
	 */
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream( baos );
		print(ps);
		ps.close();
		return baos.toString();
	}

}
