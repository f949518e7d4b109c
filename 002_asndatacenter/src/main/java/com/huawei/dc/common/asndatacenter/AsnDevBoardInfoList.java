/*
 * Holds a growable list of AsnDevBoardInfo records and moves it to and from the FStruct encoding
 * as a SEQUENCE OF. serialize writes each element in list order between the opening marker and
 * finishedBy. Decoding appends elements until the decoder reports the sequence finished, and print
 * and toString render the same elements as indented text.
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

public class AsnDevBoardInfoList extends Vector implements FStruct
{
  public AsnDevBoardInfoList()
  {
  }
  /**
   * Copies references only, so the new list holds the same AsnDevBoardInfo objects as arg. An
   * element of another type fails the cast with ClassCastException.
   */
  public AsnDevBoardInfoList(AsnDevBoardInfoList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnDevBoardInfo)e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnDevBoardInfo)e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
  }
  /**
   * Decoded elements are appended after any existing contents, because the list is not cleared
   * first.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int   seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDevBoardInfo  tmp = new AsnDevBoardInfo();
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
      ((AsnDevBoardInfo)e.nextElement()).print(os, indent+2);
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
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
