/*
 * Keeps an ordered list of AsnHAFailLogInfo records in a Vector and encodes them as a sequence-of.
 * Each record is serialized in turn through the Encoder and read back by the Decoder. Every
 * element must be an AsnHAFailLogInfo, since each method casts to that type.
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

@SuppressWarnings("all")
public class AsnHAFailLogInfoList
    extends Vector
    implements FStruct
{

  public AsnHAFailLogInfoList()
  {
    super();
  }

  public AsnHAFailLogInfoList(AsnHAFailLogInfoList arg)
  {
    Enumeration e = arg.elements();
    for (;e.hasMoreElements();)
    {

      // Adds the same record objects, not copies, so a change to a record shows up in both lists.
      addElement((AsnHAFailLogInfo)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    for (;e.hasMoreElements();)
    {
      ((AsnHAFailLogInfo)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Loops until finishedBy reports the end of the sequence-of, appending each decoded record
    // after any records the list already holds.
    for (;!dec.finishedBy(seq_of_nr);)
    {
      AsnHAFailLogInfo tmp = new AsnHAFailLogInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os,int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    for (;e.hasMoreElements();)
    {
      if (!nonePrinted)
      {
        os.println(',');
      }
      nonePrinted = false;
      // Each entry is indented two spaces beyond the list's own indent and is printed with that
      // deeper indent, so its nested braces line up beneath it.
      for (int ii=0;ii<(indent+2) ;ii++) os.print(' ');
      ((AsnHAFailLogInfo)e.nextElement()).print(os,indent+2);
      if (!e.hasMoreElements())
      {
        os.println();
      }
    }
    for (int ii=0;ii<indent ;ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os,0);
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
