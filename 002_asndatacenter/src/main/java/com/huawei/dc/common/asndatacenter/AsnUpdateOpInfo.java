/*
 * Encodes a boolean followed by an optional path byte string as a sequence. Unlike an explicitly
 * tagged optional, the path is written bare when non-null and simply left out when null. The
 * decoder decides whether the path is present by checking the next tag against the one built from
 * (0, 4).
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnUpdateOpInfo implements FStruct
{
	public boolean bDefaultUpdatePath;
	/**
	 * Null means absent: serialize skips it, the copy constructor leaves it null and print omits
	 * its line.
	 */
	public byte[] strUpdateToolPath = null; //OPTIONAL

	public AsnUpdateOpInfo()
	{
	}

	public AsnUpdateOpInfo(final AsnUpdateOpInfo arg) 
	{
		bDefaultUpdatePath = arg.bDefaultUpdatePath;
		if (arg.strUpdateToolPath != null) {
			strUpdateToolPath = new byte[arg.strUpdateToolPath.length];
			System.arraycopy(arg.strUpdateToolPath, 0, strUpdateToolPath, 0, arg.strUpdateToolPath.length);
		}
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeBoolean(bDefaultUpdatePath);
		{
			if (strUpdateToolPath != null) {
				enc.serializeOctetString(strUpdateToolPath);
			}
		}
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		bDefaultUpdatePath = dec.deserializeBoolean();
		{
			// When the next element does not carry this tag, the field is not assigned, so an
			// object reused for decoding keeps its old path.
			if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
				strUpdateToolPath = dec.deserializeOctetString();
			}
		}
		dec.finishedBy(seq_nr);
	}

	/**
	 * Prints the boolean as Java's true or false text, then the path line only when a path is
	 * present.
	 */
	public void print(PrintStream os, int indent)
	{
		int ii;
		os.println("{ -- SEQUENCE --");
		for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
		os.print("bDefaultUpdatePath = ");
		os.print(bDefaultUpdatePath);
		os.println(',');
		if (strUpdateToolPath != null) {
			for (ii = 0; ii < indent + 2; ii++)
				os.print(' ');
			os.print("strUpdateToolPath = ");
			os.print(FStruFormat.convertToString(strUpdateToolPath));
			os.println();
		}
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
