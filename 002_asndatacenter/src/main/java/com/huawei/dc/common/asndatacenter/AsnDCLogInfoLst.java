/*
 * Keeps an ordered list of log records in a raw Vector and encodes it as a sequence-of, with each
 * element written and read through the record's own serialize and deserialize. Every loop casts
 * its elements to the log record type, so any other object stored here raises ClassCastException.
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

public class AsnDCLogInfoLst extends Vector
  implements FStruct
{
  public AsnDCLogInfoLst()
  {
  }

  /**
   * Copies only the element references, so the new list and arg share the same record objects.
   */
  public AsnDCLogInfoLst(AsnDCLogInfoLst arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnDCLogInfo)e.nextElement());
  }

  public void serialize(Encoder enc)
    throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();

    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnDCLogInfo)e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec)
    throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // finishedBy is polled before each element, and decoding continues until it reports the
    // sequence-of closed, so an empty encoding adds nothing. Decoded records are appended after
    // any already in the list.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDCLogInfo tmp = new AsnDCLogInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    // Puts a comma line between entries and adds a newline only after the last entry.
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ++ii)
        os.print(' ');
      ((AsnDCLogInfo)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements())
        os.println();
    }
    for (int ii = 0; ii < indent; ++ii)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
