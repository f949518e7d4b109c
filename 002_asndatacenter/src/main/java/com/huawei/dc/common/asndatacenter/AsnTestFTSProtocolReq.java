/*
 * Holds a byte string and a nested AsnFTSParam, and moves them to and from an Encoder or Decoder
 * as one sequence: the root-dir bytes first, then the nested structure. The print methods write
 * the same two members as indented text, and toString reuses print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

//FTS检测
public class AsnTestFTSProtocolReq implements FStruct
{
	/**
	 * Written and read as an octet string. It stays null until set or decoded, because the
	 * no-argument constructor allocates only the nested parameter.
	 */
	public byte[] strTFTPRootDir;
	public AsnFTSParam oAsnTestFTSProtocol;

	public AsnTestFTSProtocolReq()
	{
		oAsnTestFTSProtocol = new AsnFTSParam();
	}

	/**
	 * Deep copy: the byte array is duplicated and the nested parameter goes through its own copy
	 * constructor. arg.strTFTPRootDir must be non-null, or this throws NullPointerException.
	 */
	public AsnTestFTSProtocolReq(final AsnTestFTSProtocolReq arg) 
	{
		strTFTPRootDir = new byte[arg.strTFTPRootDir.length];
		System.arraycopy(arg.strTFTPRootDir, 0, strTFTPRootDir, 0, arg.strTFTPRootDir.length);
		oAsnTestFTSProtocol = new AsnFTSParam(arg.oAsnTestFTSProtocol);
	}

	/**
	 * Member order here must match deserialize. The number returned by serializeSequence is handed
	 * back to finishedBy once both members are written.
	 */
	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strTFTPRootDir);
		oAsnTestFTSProtocol.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		strTFTPRootDir = dec.deserializeOctetString();
		oAsnTestFTSProtocol.deserialize(dec);
		dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("strTFTPRootDir = ");
		os.print(FStruFormat.convertToString(strTFTPRootDir));
		os.println(',');
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("oAsnTestFTSProtocol = ");
		oAsnTestFTSProtocol.print(os, indent + 2);
		os.println();
		for (ii = 0; ii < indent; ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
	{
		print(os, 0);
	}

	public String toString()
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
