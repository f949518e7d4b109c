/*
 * A Vector of AsnDCNonLogicalDeviceInfo elements, encoded as a SEQUENCE OF in which each element
 * serializes itself in turn. deserialize keeps decoding elements until the codec reports the end
 * of the list. print lays the elements out one after another with commas between them.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCNonLogicalDeviceList extends Vector implements FStruct
{
	public AsnDCNonLogicalDeviceList()
	{
	}
	/**
	 * This is a shallow copy: the new list holds the same element objects as arg, so a change to
	 * an element through either list shows in both.
	 */
	public AsnDCNonLogicalDeviceList(AsnDCNonLogicalDeviceList arg)
	{
		Enumeration e;
		for (e = arg.elements(); e.hasMoreElements();)
		addElement((AsnDCNonLogicalDeviceInfo)e.nextElement());
	}
	public void serialize(Encoder enc)
	throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		for(Enumeration e = elements(); e.hasMoreElements(); ) ((AsnDCNonLogicalDeviceInfo)e.nextElement()).serialize(enc);
		enc.finishedBy(seq_of_nr);
	}
	public void deserialize(Decoder dec)
	throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// finishedBy is checked before each element, so an empty SEQUENCE OF adds nothing. Decoded
		// elements are appended after any already in the list.
		while (! dec.finishedBy(seq_of_nr))
		{
			AsnDCNonLogicalDeviceInfo tmp = new AsnDCNonLogicalDeviceInfo();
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
			// A comma goes before every element but the first, and a newline only after the last.
			// An empty list prints just the header line and then "}" at indent.
			if (! nonePrinted) os.println(',');
			nonePrinted = false;
			for (int ii = 0; ii < indent + 2; ++ii) os.print(' ');
			((AsnDCNonLogicalDeviceInfo)e.nextElement()).print(os, indent + 2);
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
