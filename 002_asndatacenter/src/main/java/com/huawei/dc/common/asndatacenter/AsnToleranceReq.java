/*
 * A Vector of AsnTaskReq entries encoded as a sequence-of in list order, using the same copy,
 * decode and print pattern as the server-setting list. deserialize appends each decoded AsnTaskReq
 * to the current contents. Every element must be an AsnTaskReq, or the casts throw
 * ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnToleranceReq extends Vector implements FStruct
{
	public AsnToleranceReq()
	{
	}

	/**
	 * Copies references only, so both lists share the same AsnTaskReq objects.
	 */
	public AsnToleranceReq(final AsnToleranceReq arg)
	{
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
		{
			addElement((AsnTaskReq)e.nextElement());
		}
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			((AsnTaskReq)e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr))
		{
			// A new AsnTaskReq is created for each element, so decoded entries never share state
			// with each other.
			AsnTaskReq tmp = new AsnTaskReq();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}

	public void print(PrintStream os, int indent)
	{
		int ii;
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
			((AsnTaskReq) e.nextElement()).print(os, indent + 2);
			// A newline is written only after the last element, so the closing brace starts its
			// own line.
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
