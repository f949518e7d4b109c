/*
 * Holds AsnProtocolEnum values in a raw Vector and encodes them as one SEQUENCE OF, with each
 * element serializing itself between the open and finishedBy calls.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSupportedProtocolList extends Vector implements FStruct
{
  public AsnSupportedProtocolList() { super(); }
  /**
   * Each element is wrapped in a new AsnProtocolEnum, so changing an entry's value in one list
   * leaves the other list untouched.
   */
  public AsnSupportedProtocolList(AsnSupportedProtocolList arg) {
    Enumeration e;
    for (e = arg.elements(); e.hasMoreElements();)
      this.addElement(
          new AsnProtocolEnum((AsnProtocolEnum) e.nextElement()));
  }

  public void serialize(Encoder enc) throws net.commustru.fstru.FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();

    Enumeration e;
    for (e = elements(); e.hasMoreElements();)
      (
          (AsnProtocolEnum) e.nextElement()).serialize(enc);
    enc.finishedBy(seq_of_nr);
    return;
  }

  public void deserialize(Decoder dec) throws net.commustru.fstru.FStruException
  {
    // The returned number identifies this sequence for the finishedBy checks that end the loop;
    // decoded entries are appended after existing ones.
    int seq_of_nr = dec.deserializeSequenceOf();
    while(!dec.finishedBy(seq_of_nr)) {
      AsnProtocolEnum tmp = new AsnProtocolEnum();
      tmp.deserialize(dec);
      addElement(tmp);
    }
    return;
  }

  public void print(PrintStream os, int indent)
  {
    Enumeration e;
    boolean nonePrinted = true;

    // The header always ends in a newline and the closing brace gets indent spaces with no
    // newline, so an empty list prints as two lines and a parent can add its own separator.
    os.println("{ -- SEQUENCE OF --");
    for (e = elements(); e.hasMoreElements();) {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii=0; ii < indent + 2; ii++) os.print(' ');
      (
          (AsnProtocolEnum) e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) os.println();
    }
    for (int ii=0; ii < indent; ii++) os.print(' ');
    os.print('}');
    return;
  }

  public void print(PrintStream os) {
    print(os, 0);
    return;
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
} // AsnSupportedProtocolList
