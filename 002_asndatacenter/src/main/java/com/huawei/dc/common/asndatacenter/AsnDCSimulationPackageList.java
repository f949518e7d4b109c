/*
 * An ordered list of AsnDCSimulationPackage elements with encode, decode and text-dump support.
 * serialize writes each element between the sequence-of marker and its matching finishedBy call.
 * deserialize creates a fresh element per entry until the decoder signals the end of that
 * sequence-of. toString reuses print with zero indent.
 */
package com.huawei.dc.common.asndatacenter;

public class AsnDCSimulationPackageList extends java.util.Vector implements net.commustru.fstru.FStruct
{
  public AsnDCSimulationPackageList()
  {
  }

  /**
   * Shallow copy: both lists then refer to the same element objects, so changing an element
   * through one list shows in the other.
   */
  public AsnDCSimulationPackageList(final AsnDCSimulationPackageList arg)
  {
    for (java.util.Enumeration e = arg.elements() ; e.hasMoreElements() ;)
    {
      addElement((AsnDCSimulationPackage)e.nextElement());
    }

  }

  public void serialize(final net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    for (java.util.Enumeration e = elements() ; e.hasMoreElements() ;)
    {
      ((AsnDCSimulationPackage)e.nextElement()).serialize(enc);
    }

    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(final net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Each pass builds a new element and lets it read its own fields. Entries are appended, not
    // substituted, so existing contents stay in place.
    while (! dec.finishedBy(seq_of_nr))
    {
      final AsnDCSimulationPackage tmp = new AsnDCSimulationPackage();
      tmp.deserialize(dec);
      addElement(tmp);
    }

  }

  public void print(final java.io.PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    // The comma goes on the line after the previous element and before the next one, so the last
    // element gets a plain newline and no trailing comma.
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

      ((AsnDCSimulationPackage)e.nextElement()).print(os, indent + 2);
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
// class AsnDCSimulationPackageList
