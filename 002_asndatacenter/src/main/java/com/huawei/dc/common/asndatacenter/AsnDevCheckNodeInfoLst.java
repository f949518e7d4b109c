/*
 * Holds the children of an AsnDevCheckNodeInfo, as that class's oAsnDevCheckNodeInfoLst field, and
 * encodes them as a SEQUENCE OF. Serializing and decoding therefore recurse through nested nodes.
 * Elements are written in list order, and decoded ones are appended until the decoder reports the
 * sequence closed.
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

public class AsnDevCheckNodeInfoLst extends Vector implements FStruct
{
  public AsnDevCheckNodeInfoLst()
  {
  }
  /**
   * The copy is shallow: both lists refer to the same node objects, so a change to a node made
   * through one list shows in the other.
   */
  public AsnDevCheckNodeInfoLst(AsnDevCheckNodeInfoLst arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnDevCheckNodeInfo)e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnDevCheckNodeInfo)e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
  }
  public void deserialize(Decoder dec) throws FStruException
  {
    int   seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDevCheckNodeInfo  tmp = new AsnDevCheckNodeInfo();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * With two elements at indent 0, the output is the header line, then two spaces and the first
   * node, a comma line, two spaces and the second node, a newline and the closing brace. An empty
   * list prints only the header and the brace.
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
      ((AsnDevCheckNodeInfo)e.nextElement()).print(os, indent+2);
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
