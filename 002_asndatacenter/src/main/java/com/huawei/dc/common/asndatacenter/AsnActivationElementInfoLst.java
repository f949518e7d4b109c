/*
 * Keeps an ordered list of AsnActivationElementInfo records and maps it to a sequence-of.
 * serialize writes each element in list order inside one sequence-of. deserialize decodes fresh
 * elements and appends them until the decoder reports the end of that sequence-of. print and
 * toString give an indented text view; every entry must be an AsnActivationElementInfo, because
 * each method casts it.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnActivationElementInfoLst extends Vector implements FStruct{

    public AsnActivationElementInfoLst()
	{
	 super();
	}

    /**
     * The new list holds the same element objects as arg, so editing an element through one list
     * changes it in the other.
     */
    public AsnActivationElementInfoLst(AsnActivationElementInfoLst arg)
	{
		Enumeration e = arg.elements();
		while(e.hasMoreElements())
		{
			addElement((AsnActivationElementInfo)e.nextElement());

        }
	}


        public void serialize(Encoder enc) throws FStruException
	{
    int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
    while(e.hasMoreElements())
    {
      ((AsnActivationElementInfo)e.nextElement()).serialize(enc);
        }
    enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // The loop stops when finishedBy reports the sequence-of consumed, so an empty encoded list
    // adds nothing. Entries already in the list are kept.
    while(!dec.finishedBy(seq_of_nr))
    {
      AsnActivationElementInfo tmp = new AsnActivationElementInfo();
      tmp.deserialize(dec);
      addElement(tmp);
        }
  }

    /**
     * Entries are joined by a comma and a line break, and the last one is followed by a line
     * break. An empty list yields only the header line and the closing brace.
     */
    public void print(java.io.PrintStream os,int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while(e.hasMoreElements())
    {
      if(!nonePrinted) os.println(',');
      nonePrinted = false;
      for(int ii=0;ii<indent+2;ii++) os.print(' ');
      ((AsnActivationElementInfo)e.nextElement()).print(os,indent+2);
      if(!e.hasMoreElements()) os.println();
        }
    for(int ii=0;ii<indent;ii++) os.print(' ');
    os.print('}');
  }

    public void print(java.io.PrintStream os)
  {
    print(os,0);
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
