/*
 * A Vector of AsnResourceProgressInfo items encoded as an ASN.1 SEQUENCE OF. serialize writes the
 * elements in list order, and deserialize appends decoded elements until the enclosing length is
 * used up.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

@SuppressWarnings("serial")
public class AsnResourceProgressInfoLst extends Vector implements FStruct
{
	public AsnResourceProgressInfoLst()
	
	{
	}

	/**
	 * Shallow copy: the new list holds the same element objects as arg, so a change to an element
	 * shows in both lists.
	 */
	public AsnResourceProgressInfoLst(AsnResourceProgressInfoLst arg)
	
	{
		Enumeration e=arg.elements();
		while (e.hasMoreElements())
			addElement((AsnResourceProgressInfo)e.nextElement());
	}

	/**
	 * Every element must be an AsnResourceProgressInfo, or the cast throws ClassCastException. An
	 * empty list encodes as an empty SEQUENCE OF.
	 */
	public void serialize(Encoder enc) throws FStruException
	
	{
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e=elements();
		while (e.hasMoreElements())
			((AsnResourceProgressInfo)e.nextElement()).serialize(enc);
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Appends to whatever the list already holds. An empty SEQUENCE OF adds nothing.
	 */
	public void deserialize(Decoder dec) throws FStruException
	
	{
		int seq_of_nr=dec.deserializeSequenceOf();

		while (!dec.finishedBy(seq_of_nr)) 
		{	AsnResourceProgressInfo tmp=new AsnResourceProgressInfo();
			tmp.deserialize(dec);
			addElement(tmp);
		}			
	}

	/**
	 * A ',' line break separates the elements, and a plain newline follows the last one. An empty
	 * list prints just the header line and the closing brace.
	 */
	public void print(java.io.PrintStream os,int indent)
	
	{
		int ii;
		boolean nonePrinted=true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e=elements();
		while (e.hasMoreElements())
		{	if (!nonePrinted)
				os.println(',');
			nonePrinted=false;
			for (ii=0;ii<indent+2;ii++)
				os.print(' ');
			((AsnResourceProgressInfo)e.nextElement()).print(os,indent+2);
			if (!e.hasMoreElements())
				os.println();
		}
		for (ii=0;ii<indent;ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(java.io.PrintStream os)
	
	{
		print(os,0);
	}

	public String toString()
	
	{
		java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps=new java.io.PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
