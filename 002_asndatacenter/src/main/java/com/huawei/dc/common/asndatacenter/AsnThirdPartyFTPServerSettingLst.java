/*
 * A Vector of AsnThirdPartyFTPServerSetting entries that encodes as a sequence-of, one element
 * after another in list order. Decoding creates and appends a new entry for each encoded one until
 * the decoder reports the end. An element of any other type causes ClassCastException in copy,
 * serialize and print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnThirdPartyFTPServerSettingLst extends Vector implements FStruct
{
	public AsnThirdPartyFTPServerSettingLst()
	{
	}

	/**
	 * Shallow copy: the new list holds the same element objects as arg, so a change to an entry
	 * through one list shows in the other.
	 */
	public AsnThirdPartyFTPServerSettingLst(final AsnThirdPartyFTPServerSettingLst arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement((AsnThirdPartyFTPServerSetting)e.nextElement());
		}
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((AsnThirdPartyFTPServerSetting)e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// The loop stops when finishedBy returns true for the sequence number, so an encoded empty
		// list adds nothing. Entries are appended to the existing contents rather than replacing
		// them.
		while (!dec.finishedBy(seq_of_nr))
		{
			AsnThirdPartyFTPServerSetting tmp = new AsnThirdPartyFTPServerSetting();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		int ii;
		// Used to print a comma before every element except the first. An empty list prints only
		// the header line and the closing brace.
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (ii = 0; ii < indent + 2; ii++)
			os.print(' ');
			((AsnThirdPartyFTPServerSetting) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements())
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
