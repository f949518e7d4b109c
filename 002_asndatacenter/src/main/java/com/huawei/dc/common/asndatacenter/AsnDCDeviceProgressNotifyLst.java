/*
 * Holds an ordered list of progress reports and encodes it as a SEQUENCE OF, one element per
 * report in list order. deserialize appends decoded reports, and print shows them as an indented
 * block.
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

//设备任务进度上报数据结构列表

public class AsnDCDeviceProgressNotifyLst extends Vector implements FStruct {
  public AsnDCDeviceProgressNotifyLst() {
  }

  /**
   * Shallow copy: the new list holds the same report objects as arg. Any element that is not a
   * progress report makes the cast throw ClassCastException.
   */
  public AsnDCDeviceProgressNotifyLst(AsnDCDeviceProgressNotifyLst arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnDCDeviceProgressNotify) e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr;
    seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnDCDeviceProgressNotify)e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Elements are appended after any already in the list. The loop ends when finishedBy reports
    // the end of the SEQUENCE OF opened above.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDCDeviceProgressNotify tmp = new AsnDCDeviceProgressNotify();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    int ii;
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      // Commas go between elements only. For two elements, the output is the header line, then
      // both bodies indented by indent + 2; the first is followed by a comma and line break, the
      // last by a plain line break.
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      ((AsnDCDeviceProgressNotify)e.nextElement()).print(os,indent+2);
      if(!e.hasMoreElements())os.println();
    }
    for (ii =0; ii <indent ; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
