/*
 * A growable list of AsnDCSimulationPackageInfoOnBoard elements that writes itself to an encoder
 * as a sequence-of, rebuilds itself from a decoder and renders itself as indented text. serialize
 * and deserialize bracket the elements with the marker number the encoder or decoder returns when
 * the sequence-of is opened. print does the formatting, and toString captures that printed text in
 * a byte buffer.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCSimulationPackageInfoOnBoardLst extends java.util.Vector implements net.commustru.fstru.FStruct
{
  public AsnDCSimulationPackageInfoOnBoardLst()
  {
  }

  /**
   * Adds the source's element references, not copies of the elements; the cast throws
   * ClassCastException if the source holds any other type.
   */
  public AsnDCSimulationPackageInfoOnBoardLst(final AsnDCSimulationPackageInfoOnBoardLst arg)
  {
    for (java.util.Enumeration e = arg.elements() ; e.hasMoreElements() ;)
    {
      addElement((AsnDCSimulationPackageInfoOnBoard)e.nextElement());
    }

  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    for (java.util.Enumeration e = elements() ; e.hasMoreElements() ;)
    {
      ((AsnDCSimulationPackageInfoOnBoard)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Decoded elements are appended after whatever the list already holds, so decoding into a
    // non-empty list keeps the old entries in front. The loop ends once the decoder reports the
    // opened sequence-of as finished.
    while (! dec.finishedBy(seq_of_nr))
    {
      final AsnDCSimulationPackageInfoOnBoard tmp = new AsnDCSimulationPackageInfoOnBoard();
      tmp.deserialize(dec);
      addElement(tmp);
    }

  }

  public void print(final java.io.PrintStream os, int indent)
  {
    // With two elements the output is the header line, element one, a comma line, element two, a
    // newline and then the brace at the outer indent. An empty list prints only the header and the
    // brace.
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (java.util.Enumeration e = elements() ; e.hasMoreElements() ;)
    {
      if (! nonePrinted)
      {
        os.println(',');
      }

      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }

      ((AsnDCSimulationPackageInfoOnBoard)e.nextElement()).print(os, indent + 2);
      if (! e.hasMoreElements())
      {
        os.println();
      }

    }

    for (int ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }

    os.print('}');
  }

  public void print(final java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
// class AsnDCSimulationPackageInfoOnBoardLst
