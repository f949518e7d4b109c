package com.huawei.dc.common.asndatacenter;

import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * A SEQUENCE OF AsnGetProgramArea held in a raw Vector. Any other element type makes the casts in
 * the copy constructor, serialize and print throw ClassCastException.
 */
public class AsnGetProgramAreaLst extends Vector implements FStruct
{
  public AsnGetProgramAreaLst()
  {
  }

  public AsnGetProgramAreaLst(AsnGetProgramAreaLst arg)
  {
    // The copy holds the same AsnGetProgramArea objects as arg, so changing one element shows in
    // both lists.
    for (java.util.Enumeration e=arg.elements();e.hasMoreElements();)
      addElement((AsnGetProgramArea)e.nextElement());
  }

  /**
   * Serializes this FStruct using the specified Encoder
   * @param enc the encoder to use for encoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void serialize(Encoder enc) throws FStruException
  {
    final int seq_of_nr=enc.serializeSequenceOf();
    for (java.util.Enumeration e=elements();e.hasMoreElements();)
      ((AsnGetProgramArea)e.nextElement()).serialize(enc);

    enc.finishedBy(seq_of_nr);
  }

  /**
   * Deserializes this FStruct using the specified Decoder
   * @param dec the decoder to use for decoding.
   * @throws FStruException FStruException when an error occurs.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    final int seq_of_nr=dec.deserializeSequenceOf();
    // Each decoded element is appended after any already held. The list is not cleared, so a
    // reused instance keeps its old entries in front.
    while(!dec.finishedBy(seq_of_nr))
    {
      final AsnGetProgramArea tmp = new AsnGetProgramArea();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os, int indent)
  {
    boolean nonePrinted=true;
    os.println("{ -- SEQUENCE OF --");
    for (java.util.Enumeration e=elements();e.hasMoreElements();)
    {
      // The separator goes before every element but the first, so no trailing comma is printed.
      if (!nonePrinted) os.println(',');
      nonePrinted=false;
      for (int ii=0;ii<indent+2;ii++) os.print(' ');
      ((AsnGetProgramArea)e.nextElement()).print(os, indent+2);
      if (!e.hasMoreElements()) os.println();
    }
    for (int ii=0;ii<indent;ii++) os.print(' ');
    os.print('}');
  }

  /**
   * Prints this FStruct to the PrintStream
   */
  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  /**
   * Returns a string with an ASN.1 representation of the FStruct
   * @return the string with the ASN.1 representation.
   */
  public String toString()
  {
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
