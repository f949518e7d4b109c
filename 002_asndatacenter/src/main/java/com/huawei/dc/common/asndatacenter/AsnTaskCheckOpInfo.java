/*
 * Holds a list of AsnTaskCheckTypeInfo records in a Vector and encodes it as a sequence-of. Each
 * element encodes and decodes itself in list order inside the sequence opened here. print nests
 * each element's own output two columns deeper, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskCheckOpInfo extends Vector implements FStruct
{

  public AsnTaskCheckOpInfo()
  {
  } // End of the constructor.

  /**
   * Shares the element objects with arg and does not call the AsnTaskCheckTypeInfo copy
   * constructor, so a change to an element shows in both lists. A non-matching element throws
   * ClassCastException.
   */
  public AsnTaskCheckOpInfo(AsnTaskCheckOpInfo arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
    {
      this.addElement((AsnTaskCheckTypeInfo)e.nextElement());
    }
  } // End of the copy constructor.

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
  	Enumeration e = elements();
  	while (e.hasMoreElements())
  	{
      ((AsnTaskCheckTypeInfo)e.nextElement()).serialize(enc);
  	} // End while.
    enc.finishedBy(seq_of_nr);
  } // End serialize.

  /**
   * Builds a fresh record for each encoded element and appends it after any existing contents. The
   * loop ends when finishedBy reports the end of the sequence.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr))
    {
      AsnTaskCheckTypeInfo tmp = new AsnTaskCheckTypeInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    } // End while.
  } // End deserialize.

  /**
   * Each element is preceded by indent+2 spaces and printed with indent+2, so its closing brace
   * lines up with its own indentation. Elements are separated by ",", a newline follows the last
   * one, and "}" closes the block at indent.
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
      ((AsnTaskCheckTypeInfo)e.nextElement()).print(os, indent + 2);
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
