/*
 * Keeps an ordered list of device or subnetwork change notifications and encodes it as a SEQUENCE
 * OF, one element per entry in list order. deserialize appends decoded entries, and print lays
 * them out one per indented block.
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

//子网及设备数据的变化通知进入的数据中心的结构是AsnDCDeviceSubmapNtfnInfo

public class AsnDCDeviceSubmapNtfnInfoLst extends Vector implements FStruct {
  public AsnDCDeviceSubmapNtfnInfoLst() {
  }

  /**
   * Copies only references: both lists then share the same notification objects, and an element of
   * another type fails the cast.
   */
  public AsnDCDeviceSubmapNtfnInfoLst(AsnDCDeviceSubmapNtfnInfoLst arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((AsnDCDeviceSubmapNtfnInfo) e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr;
    seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
      ((AsnDCDeviceSubmapNtfnInfo)e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Decoded entries are added after existing ones. If finishedBy reports the end straight away,
    // nothing is added.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnDCDeviceSubmapNtfnInfo tmp = new AsnDCDeviceSubmapNtfnInfo();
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
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (ii =0; ii <indent +2; ii++) os.print(' ');
      ((AsnDCDeviceSubmapNtfnInfo)e.nextElement()).print(os,indent+2);
      // Only the last element is followed by a bare line break. An empty list prints the header
      // line and then the closing brace.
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
