/*
 * Holds a list of byte arrays in a Vector and encodes it as a sequence-of, with each array written
 * and read as one octet string in list order. print renders the list as indented text, and
 * toString captures that text in memory.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskCheckItemList extends Vector implements FStruct
{

  public AsnTaskCheckItemList()
  {
  } // End of the constructor.

  /**
   * Copies references only: each byte array is cast and added as is, so the copy and arg share the
   * same arrays. An element that is not a byte[] throws ClassCastException.
   */
  public AsnTaskCheckItemList(AsnTaskCheckItemList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
    {
      this.addElement((byte[])e.nextElement());
    }
  } // End of the copy constructor.

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
  	Enumeration e = elements();
  	while (e.hasMoreElements())
  	{
      enc.serializeOctetString((byte[])e.nextElement());
  	} // End while.
    enc.finishedBy(seq_of_nr);
  } // End serialize.

  /**
   * Appends to whatever the vector already holds and does not clear it first. The loop stops when
   * finishedBy reports the end of the sequence opened by deserializeSequenceOf.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr))
    {
      byte[] tmp = dec.deserializeOctetString();
      addElement(tmp);
    } // End while.
  } // End deserialize.

  /**
   * With indent 0 and elements a and b, the output is the header line, then two spaces and a, then
   * ",", a newline, two spaces and b, then a newline and "}" with no trailing newline. An empty
   * list prints the header line and then "}".
   */
  public void print(java.io.PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements())
    {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for(int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print(net.commustru.util.FStruFormat.convertToString(
               (byte[])e.nextElement()));
      if (!e.hasMoreElements()) os.println();
    }
    for(int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os,0);
  }

  @Override
  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  } // End toString.

}
