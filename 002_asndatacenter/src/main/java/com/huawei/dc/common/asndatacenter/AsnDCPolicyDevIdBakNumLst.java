/*
 * A Vector of AsnDCPolicyDevIdBakNum elements, encoded as a SEQUENCE OF in which each element
 * serializes itself. deserialize decodes elements until the codec signals the end of the list.
 * print writes the elements in order with commas between them.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicyDevIdBakNumLst extends Vector implements FStruct
{
	public AsnDCPolicyDevIdBakNumLst()
	{
	}
	/**
	 * This is a shallow copy: both lists refer to the same element objects, so changing an
	 * element's fields affects both lists.
	 */
	public AsnDCPolicyDevIdBakNumLst(AsnDCPolicyDevIdBakNumLst arg)
	{
		Enumeration e;
		for (e = arg.elements(); e.hasMoreElements();)
		addElement((AsnDCPolicyDevIdBakNum)e.nextElement());
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		for(Enumeration e = elements(); e.hasMoreElements(); ) ((AsnDCPolicyDevIdBakNum)e.nextElement()).serialize(enc);
		enc.finishedBy(seq_of_nr);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// The end is tested before each element, so an empty SEQUENCE OF decodes to no elements.
		// New elements are appended after existing ones.
		while (! dec.finishedBy(seq_of_nr))
		{
			AsnDCPolicyDevIdBakNum tmp = new AsnDCPolicyDevIdBakNum();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}
	public void print(java.io.PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = elements(); e.hasMoreElements(); ) 
		{
			// With two elements the output is the header line, then the first element followed by
			// ",", then the second element followed by a newline, then "}" at indent.
			if (! nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
			((AsnDCPolicyDevIdBakNum)e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) os.println();
		}
		for (int ii = 0; ii < indent; ++ii) os.print(' ');
		os.print('}');
	}
	public void print(java.io.PrintStream os)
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
