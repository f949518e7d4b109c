package com.huawei.dc.common.asndatacenter;

import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * A SEQUENCE OF AsnGetDCExtendCheckResultRsq held in a raw Vector. Every element must be of that
 * type, or the casts in the copy constructor, serialize and print throw ClassCastException.
 */
public class AsnGetDCExtendCheckResultRspLst extends Vector implements FStruct
{
  public AsnGetDCExtendCheckResultRspLst()
  {
  }

  public AsnGetDCExtendCheckResultRspLst(AsnGetDCExtendCheckResultRspLst arg)
  {
    // Elements are shared with arg, not copied.
    for (java.util.Enumeration e=arg.elements();e.hasMoreElements();)
      addElement((AsnGetDCExtendCheckResultRsq)e.nextElement());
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
      ((AsnGetDCExtendCheckResultRsq)e.nextElement()).serialize(enc);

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
    // Reads elements until finishedBy reports the list's contents consumed. Decoded elements are
    // appended after any already held, because the list is not cleared first.
    while(!dec.finishedBy(seq_of_nr))
    {
      final AsnGetDCExtendCheckResultRsq tmp = new AsnGetDCExtendCheckResultRsq();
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
      if (!nonePrinted) os.println(',');
      nonePrinted=false;
      for (int ii=0;ii<indent+2;ii++) os.print(' ');
      ((AsnGetDCExtendCheckResultRsq)e.nextElement()).print(os, indent+2);
      // The last element ends its line here. Earlier elements get their newline from the comma
      // printed at the top of the next pass.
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
