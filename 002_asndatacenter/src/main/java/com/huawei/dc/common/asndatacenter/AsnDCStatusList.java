/*
 * A list of AsnStatusEnum elements that encodes as a sequence-of and decodes by creating one
 * AsnStatusEnum per entry until the decoder reports the end. print writes the elements one per
 * line at indent + 2, and toString captures that printed output.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCStatusList extends java.util.Vector implements net.commustru.fstru.FStruct
{
  public AsnDCStatusList()
  {
  }

  /**
   * Copies references only. Because the elements are mutable, setting value on an element through
   * either list changes it for both.
   */
  public AsnDCStatusList(final AsnDCStatusList arg)
  {
    for (java.util.Enumeration e = arg.elements() ; e.hasMoreElements() ;)
    {
      addElement((AsnStatusEnum)e.nextElement());
    }

  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    for (java.util.Enumeration e = elements() ; e.hasMoreElements() ;)
    {
      ((AsnStatusEnum)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // New entries are appended after existing ones, so an object reused for decoding should be
    // cleared first to avoid mixing old and new statuses.
    while (! dec.finishedBy(seq_of_nr))
    {
      final AsnStatusEnum tmp = new AsnStatusEnum();
      tmp.deserialize(dec);
      addElement(tmp);
    }

  }

  public void print(final java.io.PrintStream os, int indent)
  {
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

      ((AsnStatusEnum)e.nextElement()).print(os, indent + 2);
      // Only the last element is followed by a plain newline, so the separating commas never trail
      // the final entry.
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
// class AsnDCStatusList
