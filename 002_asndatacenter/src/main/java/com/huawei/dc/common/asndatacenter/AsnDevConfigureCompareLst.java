/*
 * Carries a list of AsnDevConfigureCompare results and converts it to and from a SEQUENCE OF. Each
 * element writes its own two-integer SEQUENCE between the list's opening and closing markers.
 * Decoding reads elements until finishedBy reports the end and appends each new record. print
 * nests each element's text two spaces deeper than the list.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevConfigureCompareLst extends Vector implements FStruct
{
  public AsnDevConfigureCompareLst()
  {
  }
  public AsnDevConfigureCompareLst(AsnDevConfigureCompareLst arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnDevConfigureCompare)e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnDevConfigureCompare)e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
  }
  /**
   * Appends to whatever the list already holds, so an encoded list with no elements leaves the
   * contents as they were.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int   seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDevConfigureCompare  tmp = new AsnDevConfigureCompare();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    int ii;
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      ((AsnDevConfigureCompare)e.nextElement()).print(os, indent+2);
      if (!e.hasMoreElements())
        os.println();
    }
    for (ii=0; ii<indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }
  /**
   * Renders through print into an in-memory buffer and turns the bytes into a String with the
   * platform default charset.
   */
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
