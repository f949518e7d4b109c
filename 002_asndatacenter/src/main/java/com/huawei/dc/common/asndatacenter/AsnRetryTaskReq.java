/*
 * Holds a list of AsnTaskReq entries encoded as an ASN.1 SEQUENCE OF, and decodes it back element
 * by element until the enclosing length is used up.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

@SuppressWarnings("serial")
public class AsnRetryTaskReq extends Vector implements FStruct
{
	public AsnRetryTaskReq()
	
	{
	}

	/**
	 * Shallow copy: the new list holds the same AsnTaskReq objects as arg.
	 */
	public AsnRetryTaskReq(AsnRetryTaskReq arg)
	
	{
		Enumeration e=arg.elements();
		while (e.hasMoreElements())
			addElement((AsnTaskReq)e.nextElement());
	}

	/**
	 * Any element that is not an AsnTaskReq makes the cast throw ClassCastException.
	 */
	public void serialize(Encoder enc) throws FStruException
	
	{
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e=elements();
		while (e.hasMoreElements())
			((AsnTaskReq)e.nextElement()).serialize(enc);
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Appends to the existing contents, decoding each element into a fresh AsnTaskReq.
	 */
	public void deserialize(Decoder dec) throws FStruException
	
	{
		int seq_of_nr=dec.deserializeSequenceOf();

		while (!dec.finishedBy(seq_of_nr)) 
		{	AsnTaskReq tmp=new AsnTaskReq();
			tmp.deserialize(dec);
			addElement(tmp);
		}			
	}

	/**
	 * For two elements the output is the header line, then the first element followed by ',' and a
	 * line break, then the second element and a newline, then the closing brace indented by
	 * indent.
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
			((AsnTaskReq)e.nextElement()).print(os,indent+2);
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
