/*
 * Keeps a sequence of AsnDevErrorInfo records and handles their SEQUENCE OF encoding and text
 * form. serialize opens the sequence, lets each element write itself in list order and closes with
 * the returned marker. deserialize builds and appends one fresh element per encoded entry until
 * the decoder says the sequence is done.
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

public class AsnDevErrorInfoList extends Vector implements FStruct
{
  public AsnDevErrorInfoList()
  {
  }
  /**
   * Shares rather than clones each element of arg. An element that is not an AsnDevErrorInfo stops
   * the copy with ClassCastException.
   */
  public AsnDevErrorInfoList(AsnDevErrorInfoList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnDevErrorInfo)e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnDevErrorInfo)e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
  }
  public void deserialize(Decoder dec) throws FStruException
  {
    int   seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDevErrorInfo  tmp = new AsnDevErrorInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * nonePrinted makes the comma line appear only between elements, never before the first. Only
   * the final element is followed by a plain newline before the closing brace.
   */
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
      ((AsnDevErrorInfo)e.nextElement()).print(os, indent+2);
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
